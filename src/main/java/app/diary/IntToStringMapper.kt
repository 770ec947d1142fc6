/*
 * Converts an Int to its decimal string as an arch Function.
 */
package app.diary

import androidx.arch.core.util.Function

object IntToStringMapper : Function<Int, String> {
    override fun apply(input: Int): String {
        return input.toString()
    }
}

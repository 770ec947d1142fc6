/*
 * Wraps each string, null included, in a new SingleEvent so every mapped value is a fresh event.
 */
package app.media.picker.option

import androidx.arch.core.util.Function
import app.base.flow.SingleEvent

class BucketNameMapper : Function<String?, SingleEvent<String?>> {
    override fun apply(input: String?): SingleEvent<String?> = SingleEvent(input)
}

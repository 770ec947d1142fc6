/*
 * Converts dp to pixels at system density, rounded: 3 dp at 2.75 gives 8.
 */
package common.util

import android.content.res.Resources
import kotlin.math.roundToInt

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

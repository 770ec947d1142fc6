package shared.util.ext.android.ktx.common

import android.view.View
import com.torrerix.and.wq.app.R

/** The measured width of the view, in pixels. */
fun View.viewWidth() = measuredWidth

/** Ends an expression body that has nothing to return. */
fun Any?.doNothing() = Unit

/** The drawable of a journal's cover type (1 to 6; anything else gets the plain cover). */
fun iconRes(icon: Int) = when (icon) {
    1 -> R.drawable.jou_ic_cover_1
    2 -> R.drawable.jou_ic_cover_2
    3 -> R.drawable.jou_ic_cover_3
    4 -> R.drawable.jou_ic_cover_4
    5 -> R.drawable.jou_ic_cover_5
    6 -> R.drawable.jou_ic_cover_6
    else -> R.drawable.jou_ic_cover_0
}

/** The background of a notepad's cover type (1 to 6; anything else gets the plain one). */
fun notepadBgRes(key: Int) = when (key) {
    1 -> R.drawable.not_bg_cover_1
    2 -> R.drawable.not_bg_cover_2
    3 -> R.drawable.not_bg_cover_3
    4 -> R.drawable.not_bg_cover_4
    5 -> R.drawable.not_bg_cover_5
    6 -> R.drawable.not_bg_cover_6
    else -> R.drawable.not_bg_cover_0
}

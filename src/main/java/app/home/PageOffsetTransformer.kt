/*
 * Shifts each page vertically by offsetPx per unit of position; e.g. position -1 moves it down
 * offsetPx.
 */
package app.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** 按页面位置纵向平移页面 */
class PageOffsetTransformer(val offsetPx: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationY = -offsetPx * position
    }
}

/*
 * Sets each item's bottom offset to minus 18dp and leaves the top, left and right offsets as they
 * arrive.
 */
package app.diary.card

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx

open class DiaryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // negative offset lets neighbouring cards overlap
        (0 - dpToPx(18)).run { outRect.bottom = this }
    }
}

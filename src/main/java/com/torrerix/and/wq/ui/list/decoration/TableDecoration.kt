/*
 * Reserves a gap under each row that the position predicate does not call a title, and paints that
 * gap light grey. getItemOffsets and onDraw use the same skip rule, so the line fills exactly the
 * space it reserved.
 */
package com.torrerix.and.wq.ui.list.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a hairline under every row of a sectioned table except its title rows. */
class TableDecoration(recyclerView: RecyclerView, private val isTitle: (Int) -> Boolean) : RecyclerView.ItemDecoration() {
    /**
     * Half the density, floored, but at least one pixel: density 3 gives 1, 4 gives 2, and 1.5
     * gives 0, which becomes 1.
     */
    private val height = maxOf(1, recyclerView.resources.displayMetrics.density.toInt() / 2)
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (position == RecyclerView.NO_POSITION || isTitle(position)) 0 else height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || isTitle(position)) continue
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}

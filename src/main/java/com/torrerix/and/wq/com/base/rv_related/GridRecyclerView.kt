/*
 * Lets a GridLayoutAnimationController animate RecyclerView children by grid position. For each
 * child laid out with a GridLayoutManager and an adapter set, it fills the child's animation
 * parameters with index, count, and a row and column computed from spanCount.
 */
package com.torrerix.and.wq.com.base.rv_related

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that gives a grid layout animation (gridLayoutAnimation) the row and column of each child. */
class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun attachLayoutAnimationParameters(child: View, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val grid = layoutManager as? GridLayoutManager
        // Without a grid layout manager or an adapter, RecyclerView's default parameters are used.
        if (grid == null || adapter == null) return super.attachLayoutAnimationParameters(child, params, index, count)
        // Reuses the child's grid parameters when present, otherwise creates them and stores them
        // on the child's LayoutParams.
        val animationParams = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        val columns = grid.spanCount
        animationParams.count = count
        animationParams.index = index
        animationParams.columnsCount = columns
        // Rounds up. For 10 children in 3 columns, (10 + 2) / 3 gives 4 rows.
        animationParams.rowsCount = (count + columns - 1) / columns
        // Assumes each child takes one span. Index 7 with 3 columns gives column 1 and row 2.
        animationParams.column = index % columns
        animationParams.row = index / columns
    }
}

package com.torrerix.and.wq.com.base.rv_related

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView on a grid whose layout animation (a gridLayoutAnimation) places each child by its row and column. */
class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun attachLayoutAnimationParameters(child: View?, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val grid = layoutManager as? GridLayoutManager ?: return super.attachLayoutAnimationParameters(child, params, index, count)
        val animation = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        animation.count = count
        animation.index = index
        animation.columnsCount = grid.spanCount
        animation.rowsCount = (count + grid.spanCount - 1) / grid.spanCount
        animation.column = index % grid.spanCount
        animation.row = index / grid.spanCount
    }
}

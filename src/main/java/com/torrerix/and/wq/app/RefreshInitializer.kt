package com.torrerix.and.wq.app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.DimensionStatus
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.max

object RefreshInitializer : DefaultRefreshInitializer {

    /**
     * Runs for every SmartRefreshLayout, since WqApplication registers this object as the default
     * initializer.
     */
    override fun initialize(context: Context, layout: RefreshLayout) {
        // Throws ClassCastException for any RefreshLayout that is not a SmartRefreshLayout.
        val refreshLayout = layout as SmartRefreshLayout
        refreshLayout.f = 500

        // header height: 48dp, re-measures and re-lays out an attached header
        val headerHeight = SmartUtil.dp2px(48f)
        // Nothing is re-measured when the stored value already equals the new height.
        if (headerHeight != refreshLayout.n0) {
            val targetStatus = DimensionStatus.l
            // When the current status refuses replacement, the height is left as it was.
            if (refreshLayout.o0.canReplaceWith(targetStatus)) {
                refreshLayout.n0 = headerHeight
                val header = refreshLayout.y0
                if (header != null && refreshLayout.J0 && refreshLayout.o0.b) {
                    val spinnerStyle = header.spinnerStyle
                    if (spinnerStyle != SpinnerStyle.h && !spinnerStyle.c) {
                        val view = refreshLayout.y0.view
                        val layoutParams = view.layoutParams
                        // Falls back to SmartRefreshLayout.S0 when the view's params carry no
                        // margins.
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.S0
                        // Width is kept and height is exact. For example, 48dp at density 3 is
                        // 144px, and 8px top and bottom margins leave 128px. max clamps the result
                        // at 0 when the margins exceed the height.
                        view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(
                                        max(refreshLayout.n0 - params.bottomMargin - params.topMargin, 0),
                                        View.MeasureSpec.EXACTLY))
                        val left = params.leftMargin
                        // The subtracted term depends on the spinner style, so the two styles are
                        // placed differently.
                        val top = params.topMargin + refreshLayout.r0 -
                                (if (spinnerStyle == SpinnerStyle.d) refreshLayout.n0 else 0)
                        view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
                    }
                    refreshLayout.o0 = targetStatus
                    val height = refreshLayout.n0
                    refreshLayout.y0.onInitialized(refreshLayout.D0, height, (refreshLayout.t0 * height).toInt())
                } else {
                    refreshLayout.o0 = DimensionStatus.k
                }
            }
        }

        // footer height: 30dp, re-measures and re-lays out an attached footer
        val footerHeight = SmartUtil.dp2px(30f)
        if (footerHeight != refreshLayout.p0) {
            val targetStatus = DimensionStatus.l
            if (refreshLayout.q0.canReplaceWith(targetStatus)) {
                refreshLayout.p0 = footerHeight
                val footer = refreshLayout.z0
                if (footer != null && refreshLayout.J0 && refreshLayout.q0.b) {
                    val spinnerStyle = footer.spinnerStyle
                    if (spinnerStyle != SpinnerStyle.h && !spinnerStyle.c) {
                        val view = refreshLayout.z0.view
                        val layoutParams = view.layoutParams
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.S0
                        view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(
                                        max(refreshLayout.p0 - params.bottomMargin - params.topMargin, 0),
                                        View.MeasureSpec.EXACTLY))
                        val left = params.leftMargin
                        // The footer is positioned up from the layout's measured bottom, not down
                        // from its top.
                        val top = refreshLayout.measuredHeight + params.topMargin - refreshLayout.s0 -
                                (if (spinnerStyle != SpinnerStyle.d) refreshLayout.p0 else 0)
                        view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
                    }
                    refreshLayout.q0 = targetStatus
                    val height = refreshLayout.p0
                    refreshLayout.z0.onInitialized(refreshLayout.D0, height, (refreshLayout.u0 * height).toInt())
                } else {
                    refreshLayout.q0 = DimensionStatus.k
                }
            }
        }

        // Set after the header re-layout above, so that layout used the value held before this
        // call.
        refreshLayout.r0 = SmartUtil.dp2px(12f)
        refreshLayout.v0 = 0.6f
        refreshLayout.Q = false
        refreshLayout.P = true
    }
}

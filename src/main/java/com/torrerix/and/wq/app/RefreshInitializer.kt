package com.torrerix.and.wq.app

import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer

object RefreshInitializer : DefaultRefreshInitializer {

    /**
     * Runs for every SmartRefreshLayout, since WqApplication registers this object as the default
     * initializer.
     */
    override fun initialize(context: Context, layout: RefreshLayout) {
        // Throws ClassCastException for any RefreshLayout that is not a SmartRefreshLayout.
        val refreshLayout = layout as SmartRefreshLayout
        refreshLayout.setReboundDuration(500)

        // header height: 48dp, re-measures and re-lays out an attached header
        refreshLayout.setHeaderHeight(48f)

        // footer height: 30dp, re-measures and re-lays out an attached footer
        refreshLayout.setFooterHeight(30f)

        // Set after the header re-layout above, so that layout used the value held before this
        // call.
        refreshLayout.setHeaderInsetStart(12f)
        refreshLayout.setHeaderTriggerRate(0.6f)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setEnableOverScrollBounce(true)
    }
}

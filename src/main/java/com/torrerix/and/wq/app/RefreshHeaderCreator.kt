package com.torrerix.and.wq.app

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

object RefreshHeaderCreator : DefaultRefreshHeaderCreator {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // These are static fields, so they change every ClassicsHeader and are reassigned each
        // time a header is built.
        ClassicsHeader.J = "  ··    "
        ClassicsHeader.L = "  ····  "
        ClassicsHeader.K = "  ······"
        ClassicsHeader.M = ""
        ClassicsHeader.N = "\uD83D\uDC1E\uD83D\uDC1B\uD83D\uDD77"

        return ClassicsHeader(context).apply {
            d_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            // Null-safe call: skipped when g is not set.
            g?.requestRemeasureHeightFor(this)

            v = false
            s.visibility = View.GONE
            // Called again because hiding the view can change the header's height.
            g?.requestRemeasureHeightFor(this)

            m = 0
            l(16F)
            k(0f)
        }

    }

}

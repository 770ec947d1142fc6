/*
 * Supplies the default pull-down header for refresh layouts. Each call overwrites ClassicsHeader's
 * global label strings and then returns a header with small text, no last-update line and no
 * lingering finish state.
 */
package com.torrerix.and.wq.app

import android.content.Context
import android.util.TypedValue
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

object RefreshHeaderCreator : DefaultRefreshHeaderCreator {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // These static labels apply to every ClassicsHeader. They are set before construction so
        // that the header created below picks them up.
        ClassicsHeader.REFRESH_HEADER_PULLING = "  ··    "
        ClassicsHeader.REFRESH_HEADER_LOADING = "  ····  "
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "  ······"
        ClassicsHeader.REFRESH_HEADER_RELEASE = ""
        ClassicsHeader.REFRESH_HEADER_FINISH = "\uD83D\uDC1E\uD83D\uDC1B\uD83D\uDD77"

        return ClassicsHeader(context).apply {
            // Also asks the attached kernel, if any, to re-measure the header.
            setTextSizeTitle(TypedValue.COMPLEX_UNIT_DIP, 12F)

            // Hides the last-update line; the header's height is re-measured again.
            setEnableLastTime(false)

            // A zero duration lets the header retract right after a refresh completes, unlike the
            // footer's 300 ms.
            setFinishDuration(0)
            setDrawableSize(16F)
            setDrawableMarginRight(0f)
        }

    }

}

/*
 * Supplies the default pull-up footer for refresh layouts. Each call rewrites ClassicsFooter's
 * shared label strings and then builds a compact footer with small text and icons.
 */
package com.torrerix.and.wq.app

import android.content.Context
import android.util.TypedValue
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

object RefreshFooterCreator : DefaultRefreshFooterCreator {

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // These are static fields shared by every ClassicsFooter. They are assigned before the
        // constructor runs, so they are in place when the footer below is built.
        ClassicsFooter.REFRESH_FOOTER_PULLING = "  ··    "
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "  ····  "
        ClassicsFooter.REFRESH_FOOTER_LOADING = "  ······"
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = ""
        ClassicsFooter.REFRESH_FOOTER_FINISH = "\uD83E\uDD40\uD83E\uDD40\uD83E\uDD40"

        return ClassicsFooter(context).apply {
            // Also asks the attached kernel, if any, to re-measure the footer.
            setTextSizeTitle(TypedValue.COMPLEX_UNIT_DIP, 12F)

            // Keeps the finished state on screen for 300 ms before the footer retracts.
            setFinishDuration(300)
            setDrawableSize(16F)
            setDrawableMarginRight(0f)
        }

    }

}

package com.torrerix.and.wq.app

import android.content.Context
import android.util.TypedValue
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

object RefreshFooterCreator : DefaultRefreshFooterCreator {

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // Static fields shared by every ClassicsFooter, reassigned on each creation.
        ClassicsFooter.y = "  ··    "
        ClassicsFooter.z = "  ····  "
        ClassicsFooter.A = "  ······"
        ClassicsFooter.B = ""
        ClassicsFooter.C = "\uD83E\uDD40\uD83E\uDD40\uD83E\uDD40"

        return ClassicsFooter(context).apply {
            d_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            // Requested after the text size changes. It is skipped when g is null.
            g?.requestRemeasureHeightFor(this)

            m = 300
            l(16F)
            k(0f)
        }

    }

}

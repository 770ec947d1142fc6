/*
 * Builds a WebViewDialogBinding from an inflated dialog view. It looks up the WebView, the top-bar
 * background, the title TextView and the close Button by id, in that order. Each lookup must
 * succeed before the next one runs. The first missing view ends the chain, and the thrown
 * NullPointerException names that view's resource. BaseWebViewDialog passes this object to
 * ViewBindingField as its factory.
 */
package com.torrerix.and.wq.app.base.dialog

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.and.wq.base.R
import com.torrerix.and.wq.base.databinding.WebViewDialogBinding

internal object WebViewBinder : (View) -> WebViewDialogBinding {
    override fun invoke(view: View): WebViewDialogBinding {
        // holds the id of the view being looked up, so a failure reports the missing one
        var id: Int = R.id.main_web_content_wv
        // The nullable casts turn a missing view into null, while a view of the wrong type still
        // throws ClassCastException.
        val mainWebContentWv = view.findViewById<View?>(id) as WebView?
        val webView: WebView
        if (mainWebContentWv != null) {
            webView = mainWebContentWv
            id = R.id.top_bar_background_view
            val topBarBackgroundView = view.findViewById<View?>(id)
            if (topBarBackgroundView != null) {
                id = R.id.top_bar_center_title_tv
                val topBarCenterTitleTv = view.findViewById<View?>(id) as TextView?
                if (topBarCenterTitleTv != null) {
                    id = R.id.top_bar_left_close_btn
                    val topBarLeftCloseBtn = view.findViewById<View?>(id) as Button?
                    if (topBarLeftCloseBtn != null) {
                        // The root view must itself be a ConstraintLayout, or this cast throws.
                        return WebViewDialogBinding(view as ConstraintLayout, webView, topBarBackgroundView, topBarCenterTitleTv, topBarLeftCloseBtn)
                    }
                }
            }
        }
        val resName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}

/*
 * Stores the views of the web-view dialog: the WebView and a top bar with background, title and
 * close button. It has no bind or inflate method, so whoever builds it passes each view directly.
 */
package com.torrerix.and.wq.base.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The binding of base_dialog_webview; WebViewBinder builds it. */
public final class WebViewDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WebView webView;
    public final View topBarBackgroundView;
    public final TextView topBarCenterTitleTv;
    public final Button topBarLeftCloseBtn;

    /**
     * Any view fits the View parameter topBarBackgroundView, so only its position keeps it apart
     * from the others.
     */
    public WebViewDialogBinding(ConstraintLayout root, WebView webView, View topBarBackgroundView,
                                TextView topBarCenterTitleTv, Button topBarLeftCloseBtn) {
        this.root = root;
        this.webView = webView;
        this.topBarBackgroundView = topBarBackgroundView;
        this.topBarCenterTitleTv = topBarCenterTitleTv;
        this.topBarLeftCloseBtn = topBarLeftCloseBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

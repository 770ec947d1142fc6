/*
 * Copies each page title the WebView reports into the owner dialog's top bar; a null title keeps
 * the old text.
 */
package app.base.dialog

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.torrerix.and.wq.app.base.dialog.BaseWebViewDialog

internal class TitleChromeClient(private val owner: BaseWebViewDialog) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        title?.let {
            owner.binding.topBarCenterTitleTv.text = it
        }
    }
}

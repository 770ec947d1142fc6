/*
 * Shows a web page in a WebView inside a dialog fragment, with a close button that pops the back
 * stack. The URL comes from the "webUrl" argument, falls back to the same key in saved state, and
 * is saved again so a recreated dialog can reload it. The binding is built lazily through
 * ViewBindingField with WebViewBinder as its factory. The WebView is set up and loaded once the
 * view exists, paused and resumed with the fragment, and torn down in onDestroyView before the
 * base class runs.
 */
package com.torrerix.and.wq.app.base.dialog

import android.os.Bundle
import android.view.View
import com.torrerix.and.wq.app.base.fragment.ViewBindingField
import app.base.flow.StretchedDialogFragment
import app.base.dialog.TitleChromeClient
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.util.showToast
import com.torrerix.and.wq.base.R
import com.torrerix.and.wq.base.databinding.WebViewDialogBinding
import kotlinx.coroutines.launch

class BaseWebViewDialog : StretchedDialogFragment(R.layout.base_dialog_webview) {

    private val bindingDelegate: ViewBindingField<WebViewDialogBinding> =
        ViewBindingField(this, WebViewBinder)

    internal val binding: WebViewDialogBinding by bindingDelegate

    /**
     * Kept for the fragment's whole life, so a recreated view reuses the same client.
     */
    private val chromeClient by lazy {
        TitleChromeClient(this)
    }

    private lateinit var finalAvailableUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        val argUrl = arguments?.getString("webUrl")
        val cacheUrl = savedInstanceState?.getString("webUrl")
        // The argument wins over saved state: a blank argument with saved "x" loads "x". When both
        // are null or blank, the dialog shows a toast, pops itself and leaves finalAvailableUrl
        // unset.
        if (argUrl.isNullOrBlank()) {
            if (cacheUrl.isNullOrBlank()) {
                showToast("web url is illegal!")
                popBackStack()
            } else {
                finalAvailableUrl = cacheUrl
            }
        } else {
            finalAvailableUrl = argUrl
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBarLeftCloseBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }
        viewLifecycleScope.launch {
            binding.webView.apply {
                // Lets pages use localStorage and sessionStorage.
                settings.domStorageEnabled = true
                webChromeClient = chromeClient
                // Unset when onCreate found no usable URL; the dialog is then on its way out.
                if (::finalAvailableUrl.isInitialized) loadUrl(finalAvailableUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        // Pauses the WebView before the base class, the reverse of the order in onResume.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaching the chrome client stops the destroyed WebView from keeping a reference to the
        // long-lived lazy client.
        binding.webView.apply {
            stopLoading()
            webChromeClient = null
            destroy()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The URL is unset when onCreate found no usable URL.
        if (::finalAvailableUrl.isInitialized) {
            outState.putString("webUrl", finalAvailableUrl)
        }
        super.onSaveInstanceState(outState)
    }

}

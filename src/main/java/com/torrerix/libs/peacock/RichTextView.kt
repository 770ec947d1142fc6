/*
 * Hosts a bundled HTML page in a WebView and drives it through JavaScript. Construction enables
 * scripts, adds the bridge object and starts loading the asset page. When progress first reaches
 * 100, the view marks itself loaded and runs the init script. Until then, evaluateWhenReady holds
 * back every other script by reposting itself. The page calls back through bridge methods that
 * forward to listener fields, and the navigation client hands every other link to an outside app.
 * RichText and Image are hand-written Parcelables whose read order must match their write order
 * field for field.
 */
package com.torrerix.libs.peacock

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("SetJavaScriptEnabled")
open class RichTextView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.webViewStyle
) :
    WebView(context, attrs, defStyleAttr) {
    // Set only by ProgressChromeClient and never reset, so a later reload does not make scripts
    // wait again.
    private var pageLoaded = false

    var onImageClickListener: OnImageClickListener? = null

    // Declared above init so it is already set when init calls registerJsInterface.
    val jsInterfaceName = "AndPeacockJavascriptInterface"

    init {
        // This static setting applies to every WebView in the app process, not just this one.
        setWebContentsDebuggingEnabled(false)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        webChromeClient = ProgressChromeClient()
        webViewClient = NavigationClient()
        settings.javaScriptEnabled = true

        // Must come before loadUrl, since WebView exposes an added interface object only to pages
        // loaded after it was added.
        registerJsInterface()

        loadUrl("file:///android_asset/rich-text.html")
    }

    open fun registerJsInterface() {
        addJavascriptInterface(JsBridge(), jsInterfaceName)
    }

    open fun getInitJavascript(): String {
        return "Peacock.initForViewMode('android', '" +
                "$jsInterfaceName.onClickImg');"
    }

    fun setRichTextHtmlStr(html: String) {
        try {
            evaluateWhenReady("Peacock.setRichTextHtmlStr('${html.toJsStringContent()}');")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    // Escapes a value for a single-quoted JavaScript literal; backslashes go first, or the
    // backslashes added for quotes and line breaks would be doubled. Example: It's with a trailing
    // newline becomes It\'s\n. U+2028 and U+2029 are escaped because older JavaScript treats them
    // as line ends inside strings.
    protected fun String.toJsStringContent(): String =
        replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

    // Retries every 100 ms until the page has loaded and been initialised.
    fun evaluateWhenReady(script: String, callback: ValueCallback<String>? = null) {
        // pageLoaded is set in the same callback that sends the init script, so a queued script is
        // only sent after init.
        if (pageLoaded) {
            evaluateJavascript(script, callback)
        } else {
            postDelayed({ evaluateWhenReady(script, callback) }, 100)
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress can reach 100 more than once; the flag keeps init to a single run.
            if (newProgress == 100 && !pageLoaded) {
                pageLoaded = true
                evaluateJavascript(getInitJavascript(), null)
            }
        }
    }

    inner class NavigationClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            // Only the bundled page stays in the WebView. Other URLs are opened from the
            // application context, which needs FLAG_ACTIVITY_NEW_TASK, and true keeps the WebView
            // from loading them.
            if (url == "file:///android_asset/rich-text.html") {
                return false
            }
            // A link that no installed app opens is logged and left alone.
            runCatching { context?.applicationContext?.startActivity(
                Intent(Intent.ACTION_VIEW, request?.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ) }.onFailure { Logger.logThrowable(it) }
            return true
        }
    }

    // Open so the editor's bridge inherits onClickImg, and inner so it reads this view's current
    // listener.
    open inner class JsBridge {
        @JavascriptInterface
        fun onClickImg(id: String?) {
            onImageClickListener?.onImageClick(id)
        }
    }

    interface OnImageClickListener {
        fun onImageClick(id: String?)

        companion object {
            const val defaultValue = 0
        }
    }

    // The parcel holds rawTxt, the image count, each image inline, then clean and dirty.
    @Keep
    data class RichText(
        val rawTxt: String = "",
        val images: List<Image> = listOf(),
        val clean: String = "",
        val dirty: String = ""
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(rawTxt)
                writeInt(images.size)
                // Images are written inline with their own writer, so the reader must call
                // Image.createFromParcel the count's number of times, before reading clean.
                images.forEach { it.writeToParcel(this, 0) }
                writeString(clean)
                writeString(dirty)
            }
        }

        companion object CREATOR : Parcelable.Creator<RichText> {
            override fun createFromParcel(parcel: Parcel): RichText = RichText(
                parcel.readString()!!,
                mutableListOf<Image>().also { list ->
                    repeat(parcel.readInt()) {
                        list += Image.createFromParcel(parcel)
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<RichText?> = arrayOfNulls(size)
        }
    }

    // url is a var, while hashCode uses only the fixed id, so changing url does not move an Image
    // to another hash bucket.
    @Keep
    data class Image(
        val id: String = "",
        var url: String = "",
        val src: String = "",
        val width: Int = 0,
        val height: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(id)
                writeString(url)
                writeString(src)
                writeInt(width)
                writeInt(height)
            }
        }

        /**
         * Compares all five fields; images that are equal here share an id, so they also share a
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Image

            if (id != other.id) return false
            if (url != other.url) return false
            if (src != other.src) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }

    /**
     * Collects image clicks in [scope], dropping any click that comes within [timeout] ms
     * of the last one passed on to [action].
     */
    fun launchDebounced(
        scope: CoroutineScope,
        timeout: Long = 500,
        action: suspend (String?) -> Unit
    ) {
        // Lives in this call's closure, so each launchDebounced call has its own window; starting
        // at 0 lets the first click through.
        var lastEmitTime = 0L
        callbackFlow<String?> {
            // Replaces any listener already set, and awaitClose sets it to null when the
            // collecting coroutine ends.
            onImageClickListener = object : OnImageClickListener {
                override fun onImageClick(id: String?) {
                    // trySend does not suspend, as this callback runs on the bridge thread; a
                    // click is dropped if the flow's buffer is full.
                    trySend(id)
                }
            }
            awaitClose { onImageClickListener = null }
        }.filter {
            val now = System.currentTimeMillis()
            // Example with timeout 500: clicks at 1000, 1300 and 1600 ms pass, drop and pass,
            // because 1300 minus 1000 is 300 and 1600 minus 1000 is 600.
            if (now - lastEmitTime >= timeout) {
                lastEmitTime = now
                true
            } else {
                false
            }
        }.onEach(action)
            .launchIn(scope)
    }
}

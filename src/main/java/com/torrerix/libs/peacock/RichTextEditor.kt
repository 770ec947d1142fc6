/*
 * Turns the read-only rich text view into an editor: it swaps in a bridge that also carries
 * image-deletion and text-style events, and starts the page in edit mode with callback paths built
 * from the bridge name. Each command becomes a script string queued through evaluateWhenReady, so
 * it can be called before the page has loaded. String arguments go through toJsStringContent
 * first. Style toggles suspend until the page's result comes back, while page events arrive on the
 * bridge and go to whichever listener is set at that moment.
 */
package com.torrerix.libs.peacock

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import app.callback.BooleanResultCallback
import app.callback.TextStylesFlow
import app.log.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class RichTextEditor(context: Context, attrs: AttributeSet?) :
    RichTextView(context, attrs) {
    /**
     * Read on every deletion event from the page; while it is null, those events are dropped.
     */
    var onImageDeletedListener: OnImageDeletedListener? = null

    var onTextStylesListener: OnTextStylesListener? = null

    private val toggleBoldScript = "Peacock.toggleBoldEditing()"
    private val toggleItalicScript = "Peacock.toggleItalicEditing()"
    private val toggleUnderlineScript = "Peacock.toggleUnderlineEditing()"
    private val toggleStrikeThroughScript = "Peacock.toggleStrikeThroughEditing()"

    /**
     * The base init block calls this before this class's own fields are set, so it may only rely
     * on base state such as jsInterfaceName.
     */
    override fun registerJsInterface() {
        addJavascriptInterface(EditorJsBridge(), jsInterfaceName)
    }

    // Every whitespace character is turned into a space so the call runs as a single line.
    override fun getInitJavascript(): String =
        """Peacock.initForEditMode('android',
      'RtBox.blur();$jsInterfaceName.onClickImg',
      '$jsInterfaceName.onImgDeleted',
      '$jsInterfaceName.onTextStyles')
    """.trimIndent().replace(Regex("\\s"), " ")

    /**
     * The try covers only the first attempt; if the page is not ready, the retries that
     * evaluateWhenReady posts run later, outside it.
     */
    fun setEditable(editable: Boolean) {
        try {
            // The Boolean goes into the script as the literal true or false, so it needs no
            // escaping.
            evaluateWhenReady("Peacock.setContentEditable($editable)")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    fun setPlaceholder(placeholder: String) {
        try {
            // Example: the placeholder It's becomes It\'s here, so the apostrophe does not close
            // the quoted argument.
            evaluateWhenReady("Peacock.setPlaceholder('${placeholder.toJsStringContent()}')")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    fun highlightImage(id: String) {
        try {
            evaluateWhenReady("Peacock.toggleImgElementHighlight('${id.toJsStringContent()}')")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    // The page toggles the highlight, so the same call clears it.
    fun unhighlightImage(id: String) = highlightImage(id)

    /**
     * Width and height go in unquoted and first, then url and id, while updateImage sends id, url,
     * width, height, so each call must match its own page function.
     */
    fun insertImage(image: Image) {
        try {
            evaluateWhenReady("Peacock.insertImgElement(${image.width}, ${image.height}, " +
                    "'${image.url.toJsStringContent()}', '${image.id.toJsStringContent()}')")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    fun updateImage(image: Image) {
        try {
            evaluateWhenReady("Peacock.updateImgElement('${image.id.toJsStringContent()}', " +
                    "'${image.url.toJsStringContent()}', ${image.width}, ${image.height})")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    fun removeImage(id: String) {
        try {
            evaluateWhenReady("Peacock.deleteImgElement('${id.toJsStringContent()}')")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    // Takes the focus off the editing box once the keyboard is hidden.
    fun blur() = evaluateWhenReady("RtBox.blur()")

    // Each resumes with the style's new state as the page returns it.
    suspend fun toggleBold(): Boolean =
        suspendCancellableCoroutine { evaluateWhenReady(toggleBoldScript, BooleanResultCallback(it, this)) }

    suspend fun toggleItalic(): Boolean =
        suspendCancellableCoroutine { evaluateWhenReady(toggleItalicScript, BooleanResultCallback(it, this)) }

    suspend fun toggleUnderline(): Boolean =
        suspendCancellableCoroutine { evaluateWhenReady(toggleUnderlineScript, BooleanResultCallback(it, this)) }

    suspend fun toggleStrikeThrough(): Boolean =
        suspendCancellableCoroutine { evaluateWhenReady(toggleStrikeThroughScript, BooleanResultCallback(it, this)) }

    /** The active styles at the caret, as the page reports them, while collected. */
    fun stylesFlow(): Flow<String?> = callbackFlow { TextStylesFlow(this@RichTextEditor)(this) }

    inner class EditorJsBridge : JsBridge() {

        @JavascriptInterface
        fun onImgDeleted(src: String?) {
            // The listener is read at call time, so setting or clearing it takes effect from the
            // next event.
            onImageDeletedListener?.onImageDeleted(src)
        }

        @JavascriptInterface
        fun onTextStyles(styles: String?) {
            onTextStylesListener?.onTextStylesChanged(styles)
        }
    }

    interface OnImageDeletedListener {
        fun onImageDeleted(src: String?)
    }

    interface OnTextStylesListener {
        fun onTextStylesChanged(styles: String?)

        companion object {
            const val defaultStyle = 0
        }
    }
}

package com.torrerix.libs.peacock

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import app.log.Logger

class RichTextEditor(context: Context, attrs: AttributeSet?) :
    RichTextView(context, attrs) {
    var onImageDeletedListener: OnImageDeletedListener? = null

    var onTextStylesListener: OnTextStylesListener? = null

    private val toggleBoldScript = "Peacock.toggleBoldEditing()"
    private val toggleItalicScript = "Peacock.toggleItalicEditing()"
    private val toggleUnderlineScript = "Peacock.toggleUnderlineEditing()"
    private val toggleStrikeThroughScript = "Peacock.toggleStrikeThroughEditing()"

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

    fun setEditable(editable: Boolean) {
        try {
            evaluateWhenReady("Peacock.setContentEditable($editable)")
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }

    fun setPlaceholder(placeholder: String) {
        try {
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

    private fun String.toJsStringContent(): String =
        replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

    inner class EditorJsBridge : JsBridge() {

        @JavascriptInterface
        fun onImgDeleted(src: String?) {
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

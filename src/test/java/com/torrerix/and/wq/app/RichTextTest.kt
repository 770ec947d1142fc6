/*
 * Checks the Kotlin half of the rich-text views by reading, through each view's shadow, the last
 * script it evaluated. Where the page would reply, the test feeds the reply in by hand, through
 * the saved ValueCallback, the registered interface object or the chrome client's progress. A view
 * holds calls until loaded() reports 100 percent progress, so scripts show up only after that.
 * Suspending calls run in an Unconfined scope, so each has sent its script by the time async
 * returns and is complete as soon as the answer is fed.
 */
package com.torrerix.and.wq.app

import android.app.Activity
import app.callback.RichTextJsonCallback
import com.torrerix.libs.peacock.RichTextEditor
import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rich-text core under the diary reader and editor. Robolectric's WebView runs no JavaScript: these
 * follow the scripts the Kotlin side sends and play the page's answers through the bridge and the callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class RichTextTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs each coroutine on the calling thread up to its first suspension, and resumes
     * it inline when a callback delivers. getCompleted is then safe right after feeding an answer.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Only the most recent script is visible, so each check must come straight after the call that
     * produced it.
     */
    private val RichTextView.js: String? get() = shadowOf(this).lastEvaluatedJavascript
    /**
     * Looks up the object the view registered under that name. Tests cast it to the view's own
     * bridge type before calling it.
     */
    private val RichTextView.bridge get() = shadowOf(this).getJavascriptInterface("AndPeacockJavascriptInterface")

    /** The page reports it has loaded, as the WebView would. */
    private fun <V : RichTextView> loaded(view: V) = view.also { shadowOf(it).webChromeClient.onProgressChanged(it, 100) }

    @Test
    fun viewLoadsThePageAndHoldsCallsUntilItIsReady() {
        // A real activity gives the view a window to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RichTextView(activity, null).also { activity.setContentView(it) }
        // The page is a bundled asset and starts loading when the view is built.
        assertEquals("file:///android_asset/rich-text.html", shadowOf(view).lastLoadedUrl)
        view.setRichTextHtmlStr("<p>it's\nnew</p>")
        idle(300)
        // Even after 300 ms nothing has been evaluated: the html call is held until the page
        // reports it is loaded.
        assertNull(view.js)

        loaded(view)
        // The first script after loading is the view-mode init, naming the bridge method for image
        // clicks.
        assertEquals("Peacock.initForViewMode('android', 'AndPeacockJavascriptInterface.onClickImg');", view.js)
        // The held html call is sent only after this further idle.
        idle(100)
        // A line break would end the JS string: it goes escaped.
        assertEquals("Peacock.setRichTextHtmlStr('<p>it\\'s\\nnew</p>');", view.js)
    }

    @Test
    fun editorSendsOneScriptPerCall() {
        val editor = loaded(RichTextEditor(context, null))
        // The replace collapses runs of spaces, so the comparison ignores how the script is
        // spaced.
        assertEquals("Peacock.initForEditMode('android', 'RtBox.blur();AndPeacockJavascriptInterface.onClickImg', " +
                "'AndPeacockJavascriptInterface.onImgDeleted', 'AndPeacockJavascriptInterface.onTextStyles')",
            editor.js!!.replace(Regex(" +"), " "))
        val image = RichTextView.Image("i1", "img_uploading_m.svg", width = 400, height = 300)
        // Each lambda runs and is compared with the latest script. In every string argument,
        // quotes gain a backslash and line breaks become \n, as setPlaceholder and updateImage's
        // URL show. highlightImage and unhighlightImage both send the same toggle.
        listOf<Pair<() -> Unit, String>>(
            { editor.setEditable(false) } to "Peacock.setContentEditable(false)",
            { editor.setPlaceholder("某君's\n") } to "Peacock.setPlaceholder('某君\\'s\\n')",
            { editor.setRichTextHtmlStr("<p>a</p>") } to "Peacock.setRichTextHtmlStr('<p>a</p>');",
            { editor.highlightImage("i1") } to "Peacock.toggleImgElementHighlight('i1')",
            { editor.unhighlightImage("i1") } to "Peacock.toggleImgElementHighlight('i1')",
            { editor.insertImage(image) } to "Peacock.insertImgElement(400, 300, 'img_uploading_m.svg', 'i1')",
            { editor.updateImage(image.copy(url = "http://h/a'b.png")) } to "Peacock.updateImgElement('i1', 'http://h/a\\'b.png', 400, 300)",
            { editor.removeImage("i1") } to "Peacock.deleteImgElement('i1')",
            { editor.blur() } to "RtBox.blur()",
        ).forEach { (call, script) -> call(); assertEquals(script, editor.js) }
    }

    @Test
    fun togglesResumeWithTheStateThePageReturns() {
        val editor = loaded(RichTextEditor(context, null))
        listOf(
            Triple(suspend { editor.toggleBold() }, "Peacock.toggleBoldEditing()", "true"),
            Triple(suspend { editor.toggleItalic() }, "Peacock.toggleItalicEditing()", "false"),
            Triple(suspend { editor.toggleUnderline() }, "Peacock.toggleUnderlineEditing()", "true"),
            Triple(suspend { editor.toggleStrikeThrough() }, "Peacock.toggleStrikeThroughEditing()", "null"),
        ).forEach { (toggle, script, answer) ->
            val state = scope.async { toggle() }
            // The script is already out while the coroutine waits for the page's answer.
            assertEquals(script, editor.js)
            // Plays the page's reply through the callback saved with the script.
            shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue(answer)
            // Only the text true gives true. false and null both give false.
            assertEquals(answer == "true", state.getCompleted())
        }
    }

    @Test
    fun bridgeCallsBecomeFlowValues() {
        val editor = loaded(RichTextEditor(context, null))
        val styles = mutableListOf<String?>()
        // Every value the bridge emits is added to styles while collecting runs.
        val collecting = editor.stylesFlow().onEach { styles += it }.launchIn(scope)
        (editor.bridge as RichTextEditor.EditorJsBridge).onTextStyles("bold,strikeThrough")
        // After cancelling, later bridge calls no longer reach the list, which is why italic is
        // missing.
        collecting.cancel()
        (editor.bridge as RichTextEditor.EditorJsBridge).onTextStyles("italic")
        assertEquals(listOf("bold,strikeThrough"), styles)

        // Image clicks: a second click within 500 ms is dropped.
        val view = loaded(RichTextView(context, null))
        val clicks = mutableListOf<String?>()
        // launchDebounced hands each click that gets through to the block. Two back-to-back clicks
        // let only the first through.
        view.launchDebounced(scope) { clicks += it }
        (view.bridge as RichTextView.JsBridge).onClickImg("i1")
        (view.bridge as RichTextView.JsBridge).onClickImg("i2")
        assertEquals(listOf("i1"), clicks)
    }

    @Test
    fun getRichTextAnswerIsParsed() {
        val editor = loaded(RichTextEditor(context, null))
        // Sends getRichText through evaluateWhenReady with a RichTextJsonCallback that resumes c.
        // It then checks the script and feeds json to the saved callback, and reads the result at
        // once thanks to Unconfined.
        fun answer(json: String?) = scope.async {
            suspendCancellableCoroutine { c ->
                editor.evaluateWhenReady("Peacock.getRichText();", RichTextJsonCallback(c, editor, "", editor))
            }
        }.also { assertEquals("Peacock.getRichText();", editor.js); shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue(json) }
            .getCompleted()

        val image = RichTextView.Image("i1", "http://h/u.png", "http://h/u.png", 400, 300)
        // The JSON fields rawTxt, images, clean and dirty fill RichText in that order. Each
        // image's id, url, src, width and height match the expected Image.
        assertEquals(RichTextView.RichText("a\nb", listOf(image), "<p>a</p><img id=\"i1\">", "<p>a</p><img id=\"i1\" class=\"rt-highlight\">"),
            answer("""{"rawTxt":"a\nb","images":[{"id":"i1","url":"http://h/u.png","src":"http://h/u.png","width":400,"height":300}],""" +
                    """"clean":"<p>a</p><img id=\"i1\">","dirty":"<p>a</p><img id=\"i1\" class=\"rt-highlight\">"}"""))
        // An answer that is no RichText becomes an empty one; no answer at all stays null.
        assertEquals(RichTextView.RichText(), answer("\"oops\""))
        // The literal null yields a null result, not an empty RichText.
        assertNull(answer("null"))
    }

    @Test
    fun shippedPageDefinesWhatTheKotlinSideCalls() {
        val page = context.assets.open("rich-text.html").reader().readText()
        // Each name must appear exactly as four spaces, the name, a colon and "function (". A
        // change in the page's formatting fails this check.
        listOf("initForViewMode", "initForEditMode", "setRichTextHtmlStr", "setContentEditable", "setPlaceholder",
            "toggleImgElementHighlight", "toggleBoldEditing", "toggleItalicEditing", "toggleUnderlineEditing",
            "toggleStrikeThroughEditing", "insertHrElement", "insertText", "insertImgElement", "updateImgElement",
            "deleteImgElement", "getRichText").forEach { assertTrue(it, page.contains("    $it: function (")) }
        // RtBox and Peacock are the globals the editor's scripts call.
        assertTrue(page.contains("var RtBox = document.getElementById('rt-box');") && page.contains("var Peacock = "))
        // The placeholders the editor puts in an image's src, relative to the page.
        listOf("img_uploading_m.svg", "img_upload_fail.svg").forEach { assertTrue(context.assets.open(it).readBytes().isNotEmpty()) }
    }
}

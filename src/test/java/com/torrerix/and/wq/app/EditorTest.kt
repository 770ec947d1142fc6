/*
 * Exercises the diary editor screen under Robolectric: start() starts the backend, gets a user
 * from signedIn() and creates the "Summer" journal, and each test opens the editor through a
 * journal's or the world's write button. The tests then play the web page's part: they report load
 * progress, answer the pending JavaScript callback and call the JS bridge directly.
 * ScriptLogWebView logs every script the editor sends, so assertions compare that ordered log with
 * the expected Peacock calls and then read what the backend stored. tap() and clickImage() sleep
 * before acting and idle afterwards, so queued work settles between steps.
 */
package com.torrerix.and.wq.app

import android.Manifest
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.data.image.ImageData
import app.diary.card.DiaryListAdapter
import app.media.picker.option.BucketOptionViewHolder
import backend.Backend
import backend.Journal
import backend.createJournal
import backend.diaries
import backend.images
import backend.writeDiary
import backend.writeNotepadDiary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.torrerix.and.wq.app.base.navigateToEdit
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.and.wq.app.journal.DiariesFragment
import com.torrerix.and.wq.app.journal.databinding.JouFragmentDiariesBinding
import com.torrerix.and.wq.app.media.picker.ui.ImageSelectFragment
import com.torrerix.and.wq.app.world.databinding.WorFragmentDiariesBinding
import com.torrerix.libs.peacock.RichTextEditor
import com.torrerix.libs.peacock.RichTextView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.google.android.material.R as MaterialR

/** Robolectric's WebView runs no JavaScript and keeps only the last script: this one keeps them all, in order. */
@Implements(WebView::class)
class ScriptLogWebView : ShadowWebView() {
    /**
     * Grows by one entry for each evaluateJavascript call, in call order, and is never cleared, so
     * tests read last(), takeLast(n), or drop(size) from a count taken earlier to see only the
     * newer scripts.
     */
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        // Calling the parent keeps Robolectric's record of the last callback, and answer() depends
        // on that record to reply to the editor.
        super.evaluateJavascript(script, callback)
    }
}

/**
 * The diary editor against the backend stand-in. The page's part is played here: it reports it has loaded,
 * answers the scripts that wait for an answer, and calls the bridge as its JS would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptLogWebView::class])
class EditorTest {
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var summer: Journal
    private val today = LocalDate.now()
    /**
     * Placeholder file names the editor uses as image URLs; they appear in insert and update
     * scripts, and saving refuses page content that still lists either of them.
     */
    private val uploading = "img_uploading_m.svg"
    private val failed = "img_upload_fail.svg"
    /**
     * These bytes are written into the fake media file and into a temp file, and the downloaded
     * upload must match them byte for byte.
     */
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 1, 2, 3)

    @Before
    fun start() {
        backend = startBackend()
        user = signedIn(backend)
        summer = backend.createJournal(user, "Summer")
        // Registers FakeMediaProvider under the MediaStore authority, so the resolver's insert and
        // query in the image test reach a provider that keeps rows.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // Without this grant the image picker cannot list the device images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    private val EditorFragment.page get() = Shadow.extract<ScriptLogWebView>(binding.richTextEditor)
    private val EditorFragment.scripts get() = page.scripts
    /**
     * The !! holds only after editor() has waited for the live data to become non-null.
     */
    private val EditorFragment.diary get() = viewModel.diaryLiveData.value!!

    /** The page answers the last script, as its JS would. */
    private fun EditorFragment.answer(value: String) { page.lastEvaluatedJavascriptCallback.onReceiveValue(value); idle(100) }

    private fun EditorFragment.clickImage(id: String) {
        // Waits just over 500 ms before each bridge click, the same spacing tap() uses.
        Thread.sleep(510)
        (page.getJavascriptInterface("AndPeacockJavascriptInterface") as RichTextEditor.EditorJsBridge).onClickImg(id)
        // Lets the bridge call and any sheet it opens settle before the caller inspects scripts or
        // dialogs.
        idle(500)
    }

    /** What getRichText() answers for a page with [clean] and images at [urls]. */
    private fun richText(clean: String, urls: List<String> = emptyList(), raw: String = "text") =
        Gson().toJson(RichTextView.RichText(raw, urls.mapIndexed { i, url -> RichTextView.Image("i$i", url, url, 10, 10) }, clean, clean))

    /**
     * Each tap sleeps 510 ms first, so two taps in a row are never less than half a second apart.
     */
    private fun tap(view: View) { Thread.sleep(510); view.performClick(); idle(500) }

    /** Starts on the board and opens the editor by [how]; the page reports it has loaded, and the day's diary comes. */
    private fun openEditor(how: MainActivity.() -> Unit): Pair<MainActivity, EditorFragment> {
        val app = launchApp()
        waitUntil { app.screen is MainFragment }
        return app to app.editor(how)
    }

    /**
     * Navigation through [how] must end on an EditorFragment, or waitUntil keeps polling.
     */
    private fun MainActivity.editor(how: MainActivity.() -> Unit): EditorFragment {
        how()
        waitUntil { screen is EditorFragment }
        val editor = screen as EditorFragment
        // Progress 100 on the WebView's chrome client stands for the page reporting it has loaded,
        // which the editor awaits before it sends content.
        editor.binding.richTextEditor.let { shadowOf(it).webChromeClient.onProgressChanged(it, 100) }
        // The diary arrives only after the load report, so this wait must come after
        // onProgressChanged.
        waitUntil { editor.viewModel.diaryLiveData.value != null }
        idle(500)
        return editor
    }

    /** The journal's write button, on its diaries. */
    private val fromJournal: MainActivity.() -> Unit = {
        if (screen !is DiariesFragment) nav.navigate(R.id.jou_nav_graph, bundleOf("pageId" to 3, "journalId" to summer.code))
        idle(500)
        tap(JouFragmentDiariesBinding.bind(screen.requireView()).bottomNavWritingBtn)
    }

    /**
     * Opens the world graph and taps its new-diary button; the editor then gets a diary with no
     * book (see weatherAndMoodArePickedOnTheSlidingPanel).
     */
    private val fromWorld: MainActivity.() -> Unit = {
        nav.navigate(R.id.wor_nav_graph)
        idle(500)
        tap(WorFragmentDiariesBinding.bind(screen.requireView()).wmBottomNewDiaBtn)
    }

    /**
     * Reads the most recent dialog each time it is called, so a new alert replaces the one seen
     * before.
     */
    private fun MainActivity.alert() = ShadowDialog.getLatestDialog() as AlertDialog
    private val AlertDialog.title get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /**
     * single() throws when zero or several diaries exist, so every save assertion also checks that
     * exactly one diary was written.
     */
    private fun saved() = backend.diaries.values.single()

    @Test
    fun opensTheDaysDiaryOfTheBook() {
        // Weather 4 and mood 7 are set on the stored diary, and the editor is expected to show
        // both as checked buttons and as drawable levels.
        backend.writeDiary(user, summer, today.toString(), "<p>it's old</p>", isPublic = true).apply { weather = 4; mood = 7 }
        val (app, editor) = openEditor(fromJournal)
        // The apostrophe in the content comes out escaped as \' inside the single-quoted JS string
        // argument.
        assertTrue("Peacock.setRichTextHtmlStr('<p>it\\'s old</p>');" in editor.scripts)
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), editor.binding.topDateStringTv.text.toString())
        assertEquals(listOf(R.id.pick_weather4_btn), editor.binding.weatherPicker.getCheckedButtonIds())
        assertEquals(listOf(R.id.pick_mood7_btn), editor.binding.moodPicker.getCheckedButtonIds())
        // Each icon's drawable level equals the picked id: 4 for weather and 7 for mood.
        assertEquals(4 to 7, editor.binding.topCurWeatherIv.drawable.level to editor.binding.topCurMoodIv.drawable.level)
        // a written diary: the weather and mood panel stays hidden
        assertTrue(editor.binding.weatherMoodPickerCl.translationY < 0)

        // a book the user may not write into: the editor closes
        val elsewhere = backend.createJournal(backend.register("86", "13900000000", "Ann", ""), "Elsewhere")
        // Pops the editor first so that the next navigation starts from the diaries screen.
        app.nav.popBackStack()
        idle(500)
        app.nav.navigateToEdit("2024.05.01", elsewhere.code)
        // Navigation lands on the editor at first; the editor then leaves once it finds the
        // journal belongs to another user.
        assertEquals(R.id.editorFragment, app.nav.currentDestination!!.id)
        waitUntil { app.nav.currentDestination!!.id != R.id.editorFragment }
        assertTrue(app.screen is DiariesFragment)

        // the own notepad is a book too
        val notepad = backend.writeNotepadDiary(user, "2024-05-01", "<p>notes</p>").journalCode!!
        // Opening by date and notepad code reuses editor(), which still waits for the load report
        // and the diary.
        val notes = app.editor { nav.navigateToEdit("2024.05.01", notepad) }
        assertTrue("Peacock.setRichTextHtmlStr('<p>notes</p>');" in notes.scripts)
    }

    @Test
    fun weatherAndMoodArePickedOnTheSlidingPanel() {
        val (app, editor) = openEditor(fromWorld)
        val screen = editor.binding
        // no diary that day: an empty one, for no book, with the panel slid in at once
        assertEquals("" to "", editor.diary.id to editor.diary.bookId)
        // translationY 0 means the panel is fully slid in; a written diary keeps it negative
        // instead.
        assertEquals(0f, screen.weatherMoodPickerCl.translationY)
        screen.weatherPicker.findViewById<View>(R.id.pick_weather3_btn).performClick()
        screen.moodPicker.findViewById<View>(R.id.pick_mood12_btn).performClick()
        idle(100)
        // The clicks update the view model's diary right away, and the top icons follow with
        // levels 3 and 12.
        assertEquals(3 to 12, editor.diary.weatherId to editor.diary.moodId)
        assertEquals(3 to 12, screen.topCurWeatherIv.drawable.level to screen.topCurMoodIv.drawable.level)
        assertEquals(listOf(R.id.pick_weather3_btn), screen.weatherPicker.getCheckedButtonIds())
        // the date bar slides it out and in again
        tap(screen.topDateWmBgView)
        // The first tap on the date bar moves the panel up by more than 200 px; the second returns
        // it to 0.
        assertTrue(screen.weatherMoodPickerCl.translationY < -200f)
        tap(screen.topDateWmBgView)
        assertEquals(0f, screen.weatherMoodPickerCl.translationY)

        // Saving sends getRichText(); the answer below supplies the page content, and the editor
        // then closes.
        tap(screen.topPublicSaveBtn)
        editor.answer(richText("<p>sunny</p>"))
        waitUntil { app.screen !is EditorFragment }
        // A diary from the world has no journal code (null) and is saved as public, with today's
        // date and the picked ids.
        assertEquals(listOf(null, today.toString(), 3, 12, true), saved().run { listOf(journalCode, date, weather, mood, isPublic) })
    }

    @Test
    fun textStylesToggleAndFollowTheCaret() {
        val (_, editor) = openEditor(fromJournal)
        val buttons = listOf(R.id.style_bold_btn, R.id.style_italic_btn, R.id.style_underline_btn, R.id.style_strikethrough_btn)
            .map { editor.requireView().findViewById<com.google.android.material.button.MaterialButton>(it) }
        // Each style button sends its own toggle script, named after the style.
        buttons.zip(listOf("Bold", "Italic", "Underline", "StrikeThrough")).forEach { (button, style) ->
            button.performClick()
            idle(100)
            assertEquals("Peacock.toggle${style}Editing()", editor.scripts.last())
            // the page's answer is the state shown
            editor.answer("false")
            assertFalse(button.isChecked)
        }
        (editor.page.getJavascriptInterface("AndPeacockJavascriptInterface") as RichTextEditor.EditorJsBridge).onTextStyles("bold,strikeThrough")
        idle(400)
        assertEquals(listOf(true, false, false, true), buttons.map { it.isChecked })
    }

    @Test
    fun aDividerLineAndTheCurrentTimeGoIn() {
        val (_, editor) = openEditor(fromJournal)
        tap(editor.binding.insertSplitLineBtn)
        assertEquals("Peacock.insertHrElement()", editor.scripts.last())
        tap(editor.binding.insertCurrentTimeBtn)
        // The inserted time must have the form [hh:mm:ss], two digits per field, inside a
        // single-quoted insertText call.
        assertTrue(editor.scripts.last(), editor.scripts.last().matches(Regex("Peacock\\.insertText\\('\\[\\d\\d:\\d\\d:\\d\\d]'\\)")))
    }

    @Test
    fun aPickedImageGoesInUploadingThenWithItsUrlAndIsSaved() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Inserts an 800x600 image row under DCIM/ whose size equals the byte array's length.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "a.png"); put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/"); put(MediaStore.MediaColumns.SIZE, png.size.toLong())
            put(MediaStore.MediaColumns.WIDTH, 800); put(MediaStore.MediaColumns.HEIGHT, 600)
        })!!.also { uri ->
            // the file the provider keeps the image in (its output stream needs java.io opened to Robolectric)
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); java.io.File(it.getString(0)) }
                .apply { parentFile!!.mkdirs() }.writeBytes(png)
        }
        val (app, editor) = openEditor(fromJournal)
        tap(editor.binding.openToPickImageBtn)
        val picker = app.screen as ImageSelectFragment
        // The editor opens the picker for one image, unnumbered, with the GIF option offered and
        // enabled.
        assertEquals(listOf(1, false, true, true), picker.requireArguments().run {
            listOf(getInt("maxCount"), getBoolean("numbered"), getBoolean("gifOption"), getBoolean("gifEnable")) })
        // The picker loads its list asynchronously; the test waits for exactly one item (the
        // inserted image) before selecting it.
        waitUntil { (picker.binding.optionItemStageRv.adapter?.itemCount ?: 0) == 1 }
        idle(500)
        (picker.binding.optionItemStageRv.findViewHolderForAdapterPosition(0) as BucketOptionViewHolder).binding.selection.performClick()
        idle(100)
        picker.binding.selectionConfirmBtn.performClick()
        idle(500)

        // The editor files the picked image under a generated id, and that same id appears in both
        // the insert and update scripts.
        val id = editor.viewModel.imageMap.keys.single()
        // The upload runs in the background, so the test waits until the update script replaces
        // the uploading placeholder.
        waitUntil { editor.scripts.last().startsWith("Peacock.updateImgElement") }
        // The backend now holds exactly one image, and its id builds the URL the editor must
        // report.
        val url = backend.url("/media/image?id=${backend.images.keys.single()}")
        assertEquals(listOf("Peacock.insertImgElement(800, 600, '$uploading', '$id')", "Peacock.updateImgElement('$id', '$url', 800, 600)"),
            editor.scripts.takeLast(2))
        // Fetches the URL over HTTP to check that the uploaded bytes reached the backend
        // unchanged.
        assertArrayEquals(png, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        // saved with its image: content_html_images is a JSON array of the URLs
        tap(editor.binding.topPublicSaveBtn)
        // The answer lists the uploaded URL as the page's only image, and the saved content keeps
        // the img tag as the page sent it.
        editor.answer(richText("<p><img src=\"$url\"></p>", listOf(url)))
        waitUntil { app.screen is DiariesFragment }
        assertEquals("<p><img src=\"$url\"></p>", saved().content)
    }

    @Test
    fun aFailedUploadShowsTheFailedPlaceholderAndTheImageSheetRetriesCancelsOrDeletes() {
        val (app, editor) = openEditor(fromJournal)
        val file = java.io.File.createTempFile("picked", ".png").apply { writeBytes(png) }
        // Keeps the real upload route so it can be restored after the forced failure.
        val upload = backend.routes.getValue("POST /media/upload")
        // Every upload now throws a 500 refusal, so the editor must fall back to the failed
        // placeholder.
        backend.routes["POST /media/upload"] = { throw Backend.Refusal(500, "disk full") }
        // the picker's answer, as it hands it on
        editor.parentFragmentManager.setFragmentResult("selection", bundleOf("result" to arrayListOf(ImageData(
            android.net.Uri.parse("content://media/external/images/media/7"), 800, 600, png.size.toLong(), "file://${file.path}",
            "a.png", "image/png", "DCIM", "png"))))
        idle(100)
        val id = editor.viewModel.imageMap.keys.single()
        waitUntil { editor.scripts.last() == "Peacock.updateImgElement('$id', '$failed', 800, 600)" }
        // Restores the real upload route, so the retry below succeeds.
        backend.routes["POST /media/upload"] = upload
        val highlight = "Peacock.toggleImgElementHighlight('$id')"
        // Clicking an image highlights it first, and only then is the sheet read as the latest
        // dialog.
        fun sheet(): BottomSheetDialog {
            editor.clickImage(id)
            assertEquals(highlight, editor.scripts.last())
            return ShadowDialog.getLatestDialog() as BottomSheetDialog
        }

        // retry, offered for a failed upload only: uploading again; closing the sheet takes the highlight off
        var dialog = sheet()
        // Counts the log before retrying, so later checks see only the scripts sent after it.
        val before = editor.scripts.size
        dialog.findViewById<View>(R.id.retry_btn)!!.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        idle(100)
        assertFalse(dialog.isShowing)
        // Waits until the backend has the image and the latest script carries its URL.
        waitUntil { backend.images.size == 1 && editor.scripts.last().contains(backend.url("/media/image")) }
        // the placeholder goes up while uploading, unless the upload has already answered; the highlight comes off
        assertTrue(editor.scripts.drop(before).first().let { it.contains(uploading) || it.contains(backend.url("/media/image")) })
        assertTrue(highlight in editor.scripts.drop(before))

        dialog = sheet()
        // After a successful upload the sheet no longer offers retry.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.retry_btn)!!.visibility)
        dialog.findViewById<View>(R.id.cancel_btn)!!.performClick()
        idle(100)
        // Cancel toggles the highlight again, so the last two scripts are both highlight toggles.
        assertEquals(listOf(highlight, highlight), editor.scripts.takeLast(2))
        assertFalse(dialog.isShowing)

        dialog = sheet()
        dialog.findViewById<View>(R.id.delete_btn)!!.performClick()
        idle(100)
        // Delete removes the element and then toggles the highlight off.
        assertEquals(listOf("Peacock.deleteImgElement('$id')", highlight), editor.scripts.takeLast(2))
    }

    @Test
    fun publishingAddsTheDiaryToTheJournalsList() {
        val (app, editor) = openEditor(fromJournal)
        // A new diary's button shows the publish label; a diary that is already public shows the
        // save label (see the back-dialog test).
        assertEquals("发布", editor.binding.topPublicSaveBtn.text.toString())
        tap(editor.binding.topPublicSaveBtn)
        // The save button asks the page for its rich text and waits for the answer before saving.
        assertEquals("Peacock.getRichText();", editor.scripts.last())
        editor.answer(richText("<p>new</p>"))
        waitUntil { app.screen is DiariesFragment }
        val diary = saved()
        // Published from a journal, the diary carries the journal's code, today's date, the page
        // content and isPublic true.
        assertEquals(listOf(summer.code, today.toString(), "<p>new</p>", true), listOf(diary.journalCode, diary.date, diary.content, diary.isPublic))
        val list = JouFragmentDiariesBinding.bind(app.screen.requireView()).diaryListRv
        // The list on the diaries screen must show exactly the new diary, with no others.
        waitUntil { (list.adapter as? DiaryListAdapter)?.items?.map { it.id } == listOf(diary.code) }
    }

    @Test
    fun theBackDialogSavesPrivateOrPublicOrLeavesWithoutSaving() {
        // not public yet: saving keeps it private
        val (app, first) = openEditor(fromJournal)
        tap(first.binding.topCancelBackBtn)
        // A diary that is not yet public gets the title offering to save it as private first.
        assertEquals("是否先保存为非公开状态？", app.alert().title)
        app.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        // The positive button also requests the page content, and the answer here goes into the
        // private save.
        first.answer(richText("<p>mine</p>"))
        waitUntil { app.screen is DiariesFragment }
        assertEquals("<p>mine</p>" to false, saved().run { content to isPublic })

        // the same day again is that diary; leaving without saving changes nothing
        var editor = app.editor(fromJournal)
        // Reopening on the same day loads the saved diary, not a new empty one.
        assertEquals(saved().code, editor.diary.id)
        app.onBackPressedDispatcher.onBackPressed()
        idle(100)
        // The negative button leaves without saving, so the stored diary stays as it was.
        app.alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { app.screen is DiariesFragment }

        // once public, the dialog saves it public
        saved().isPublic = true
        editor = app.editor(fromJournal)
        assertEquals("保存", editor.binding.topPublicSaveBtn.text.toString())
        tap(editor.binding.topCancelBackBtn)
        // Once public, the title asks only whether to save, and saving keeps it public.
        assertEquals("是否保存？", app.alert().title)
        app.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        editor.answer(richText("<p>changed</p>"))
        waitUntil { app.screen is DiariesFragment }
        assertEquals("<p>changed</p>" to true, saved().run { content to isPublic })
    }

    @Test
    fun savingIsRefusedOverTheLimitsAndWhileImagesAreNotUploaded() {
        val (app, editor) = openEditor(fromJournal)
        // Each page answer breaks one rule: 40001 characters against the 40000 limit, 51 images
        // against 50, an image still uploading, and one that failed.
        listOf(
            richText("<p>x</p>", raw = "x".repeat(40001)) to "已超出最多40000个字的限制",
            richText("<p>x</p>", List(51) { backend.url("/media/image?id=$it") }) to "已超出最多50张图的限制",
            richText("<p>x</p>", listOf(uploading)) to "还有图片正在上传中，请稍后...",
            richText("<p>x</p>", listOf(failed)) to "有图片上传失败，请点击它重试或删除",
        ).forEach { (page, message) ->
            tap(editor.binding.topPublicSaveBtn)
            editor.answer(page)
            // Each refusal sets errorEvent to its own message, and the editor stays open for the
            // next try.
            assertEquals(message, editor.viewModel.errorEvent.value!!.content)
        }
        // The snackbar shows the last refusal's message.
        assertEquals("有图片上传失败，请点击它重试或删除",
            app.window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString())
        // No refused save reached the backend.
        assertTrue(backend.diaries.isEmpty() && app.screen is EditorFragment)
    }
}

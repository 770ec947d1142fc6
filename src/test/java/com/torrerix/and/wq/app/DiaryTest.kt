package com.torrerix.and.wq.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuAdapter
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.flow.navigateToRead
import app.diary.card.DiaryListAdapter
import com.torrerix.and.wq.app.world.databinding.WorFragmentDiariesBinding
import backend.collectionsOf
import backend.Backend
import backend.Journal
import backend.Comment
import backend.Diary
import backend.createJournal
import backend.diaries
import backend.home
import backend.notepadOf
import backend.writeNotepadDiary
import backend.reading
import backend.writeDiary
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.and.wq.app.diary.ReadingFragment
import com.torrerix.and.wq.app.diary.ReportFragment
import com.torrerix.and.wq.app.diary.databinding.DiaReadingHeadDiaryMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var friend: Backend.User
    private lateinit var summer: Journal

    @Before
    fun start() {
        backend = startBackend()
        user = signedIn(backend)
        friend = backend.register("86", "13900000000", "Ann", "")
        // This membership lets the user read the friend's Summer diaries; a journal without it
        // leaves the reader empty.
        summer = backend.createJournal(user, "Summer").apply { memberIds += friend.id }
    }

    /**
     * Each diary is dated 2024-05-01 in Summer, and private unless asked; the reader shows the
     * date as 2024.05.01.
     */
    private fun write(author: Backend.User, content: String = "<p>hello</p>", isPublic: Boolean = false) =
        backend.writeDiary(author, summer, "2024-05-01", content, isPublic)

    private fun Diary.comment(author: Backend.User, content: String) =
        Comment(backend.newId(), code, author.id, null, content).also { backend.reading.comments += it }

    /** Opens the reader as the diary lists do, and waits for the diary. */
    private fun read(diary: Diary): Pair<MainActivity, ReadingFragment> {
        val app = launchApp()
        waitUntil { app.screen is MainFragment }
        app.nav.navigateToRead(diary.code)
        idle(500)
        val reader = app.screen as ReadingFragment
        // Both the diary and its comments must have arrived, or the head and comment rows may not
        // exist yet.
        waitUntil { reader.viewModel.diary.value != null && reader.viewModel.comments.value != null }
        idle(500)
        return app to reader
    }

    private val ReadingFragment.adapter get() = binding.contentDetailRv.adapter as ReadingFragment.CommentAdapter

    /**
     * findViewHolderForAdapterPosition returns a row only after it is scrolled to and laid out;
     * the !! fails the test if it is still unbound.
     */
    private fun ReadingFragment.holder(position: Int): RecyclerView.ViewHolder {
        val list = binding.contentDetailRv
        list.scrollToPosition(position)
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun ReadingFragment.row(position: Int) = holder(position).itemView

    /**
     * Position 0 is the diary head. A likers row follows at 1 when the diary has likers, raising
     * headerCount from 1 to 2. Comment rows start at headerCount.
     */
    private fun ReadingFragment.head() = DiaReadingHeadDiaryMainBinding.bind(row(0))

    /** The comment row showing [comment]. */
    private fun ReadingFragment.commentRow(comment: Comment) =
        (holder(adapter.headerCount + adapter.items.indexOfFirst { it.id == comment.code }) as ReadingFragment.CommentAdapter.CommentHolder).itemBinding

    /**
     * Waits 510 ms of real time before each click, then runs the looper 500 ms, so taps are spaced
     * and their posted work lands.
     */
    private fun tap(view: View) { Thread.sleep(510); view.performClick(); idle(500) }

    /**
     * Depth-first search: returns this view if it is a ListView, else the first ListView below it,
     * else null.
     */
    private fun View.listView(): ListView? = this as? ListView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.listView() }

    /** The popup menu shown now. */
    private fun menu(): MenuAdapter {
        val global = WindowManagerGlobal.getInstance()
        // Window roots are searched newest first, so the popup on top wins. firstNotNullOf throws,
        // failing the test, when no window holds a menu list.
        return global.viewRootNames.reversed().firstNotNullOf { global.getRootView(it).listView()?.adapter as? MenuAdapter }
    }

    private fun ReadingFragment.moreMenu(): List<String> {
        tap(binding.bottomMoreActBtn)
        // Reads the titles in shown order and leaves the menu open for pick.
        return menu().let { menu -> (0 until menu.count).map { menu.getItem(it).title.toString() } }
    }

    /**
     * Runs the item whose title matches exactly; first throws when none does.
     */
    private fun pick(title: String) = menu().let { menu ->
        menu.adapterMenu.performItemAction((0 until menu.count).map { menu.getItem(it) }.first { it.title == title }, 0)
        idle(500)
    }

    private fun ReadingFragment.send(text: String) {
        binding.bottomInputCiv.realEditText.setText(text)
        tap(binding.bottomInputCiv.confirmButton)
    }

    private fun positive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun readingShowsTheDiaryItsLikersAndComments() {
        val diary = write(friend, "<p>it's fine</p>", isPublic = true).apply { weather = 3; mood = 5; likerIds += friend.id }
        diary.comment(friend, "first")
        val (_, reader) = read(diary)

        assertEquals(1, diary.viewCount)
        assertEquals(View.VISIBLE, reader.binding.bottomILikeItBtn.visibility)
        val head = reader.head()
        assertEquals("2024.05.01", head.formattedDateTv.text.toString())
        // Weather and mood ids arrive as drawable levels.
        assertEquals(3, head.theWeatherIv.drawable.level)
        assertEquals(5, head.authorMoodIv.drawable.level)
        assertEquals("1 阅读", head.stateOrCountTv.text.toString())
        assertEquals("by Ann", head.authorNameTv.text.toString())
        assertEquals("来自《Summer》", head.bookNameTv.text.toString())
        // the body goes to the page once it has loaded
        shadowOf(head.richTextView).webChromeClient.onProgressChanged(head.richTextView, 100)
        idle(200)
        // The apostrophe is escaped so the body stays inside the single-quoted script string.
        assertEquals("Peacock.setRichTextHtmlStr('<p>it\\'s fine</p>');", shadowOf(head.richTextView).lastEvaluatedJavascript)
        assertEquals("Ann", reader.row(1).findViewById<TextView>(R.id.liking_user_names_tv).text.toString())
        val comment = reader.commentRow(backend.reading.comments.single())
        assertEquals("Ann", comment.userNicknameTv.text.toString())
        assertEquals("first", comment.commentTxtTv.text.toString())
    }

    @Test
    fun moreCommentsLoadAfterTheLastOne() {
        val diary = write(friend)
        // Twelve comments, c0 oldest to c11 newest.
        repeat(12) { diary.comment(friend, "c$it") }
        val (_, reader) = read(diary)
        // The first page holds ten, newest first: c11 down to c2.
        assertEquals((11 downTo 2).map { "c$it" }, reader.adapter.items.map { it.content })
        reader.onLoadMore(reader.binding.contentDetailSrl)
        waitUntil { reader.adapter.items.size == 12 }
        // The next page appends the two oldest at the end.
        assertEquals(listOf("c1", "c0"), reader.adapter.items.takeLast(2).map { it.content })
    }

    @Test
    fun likingAddsTheUserToTheLikersAndUnlikingTakesThemOff() {
        val diary = write(friend)
        val (_, reader) = read(diary)
        assertEquals(1, reader.adapter.headerCount)

        tap(reader.binding.bottomILikeItBtn)
        waitUntil { user.id in diary.likerIds }
        assertEquals(2, reader.adapter.headerCount)
        assertEquals("Tester", reader.row(1).findViewById<TextView>(R.id.liking_user_names_tv).text.toString())
        // Liking sends one notice, of type 1, to the diary's author.
        assertEquals(listOf(1 to friend.id), backend.home.notices.map { it.type to it.toId })

        tap(reader.binding.bottomILikeItBtn)
        waitUntil { diary.likerIds.isEmpty() }
        assertEquals(1, reader.adapter.headerCount)
        assertFalse(reader.viewModel.currentDiary.isLiked)
    }

    @Test
    fun collectingAndLettingGo() {
        val diary = write(friend)
        val (_, reader) = read(diary)
        val favorite = reader.head().favoriteBtn
        tap(favorite)
        waitUntil { diary.code in backend.collectionsOf(user.id) }
        assertTrue(favorite.isChecked)
        tap(favorite)
        waitUntil { backend.collectionsOf(user.id).isEmpty() }
        assertFalse(reader.viewModel.currentDiary.favorite)
    }

    @Test
    fun aCommentAndAReplyComeOnTop() {
        val diary = write(friend)
        val hers = diary.comment(friend, "hi")
        val (_, reader) = read(diary)
        val input = reader.binding.bottomInputCiv

        // The comment button opens the input with the plain hint, not a reply hint.
        tap(reader.binding.bottomCommentBtn)
        assertEquals(View.VISIBLE, input.visibility)
        assertEquals("说点什么吧…", input.realEditText.hint.toString())
        reader.send("nice")
        waitUntil { backend.reading.comments.size == 2 }
        idle(1000)
        // A comment sent from the bottom button replies to nothing; it goes first in the list and
        // the input closes.
        assertNull(backend.reading.comments.last().repliedId)
        assertEquals("nice", reader.adapter.items.first().content)
        assertEquals(View.GONE, input.visibility)

        // Tapping a comment's body turns the input into a reply, naming its author in the hint.
        tap(reader.commentRow(hers).commentForeVgCl)
        assertEquals("回复 Ann：", input.realEditText.hint.toString())
        reader.send("thanks")
        waitUntil { backend.reading.comments.size == 3 }
        idle(1000)
        // the reply carries the replied comment's id
        assertEquals(hers.code, backend.reading.comments.last().repliedId)
        assertEquals("回复Ann：thanks", reader.commentRow(backend.reading.comments.last()).commentTxtTv.text.toString())
        // One comment and one reply leave three notices, in this order of types.
        assertEquals(listOf(2, 2, 3), backend.home.notices.map { it.type })
    }

    @Test
    fun aCommentIsDeletedOnlyByItsAuthorOrTheDiarysOwner() {
        val hersDiary = write(friend)
        val hers = hersDiary.comment(friend, "a long comment to be cut")
        val mine = hersDiary.comment(user, "a long comment of mine, cut")
        val (app, reader) = read(hersDiary)
        // another user's comment under another user's diary: report only
        assertEquals(View.GONE, reader.commentRow(hers).bgDeleteTv.visibility)
        assertEquals(View.VISIBLE, reader.commentRow(hers).bgReportTv.visibility)
        assertEquals(View.GONE, reader.commentRow(mine).bgReportTv.visibility)

        tap(reader.commentRow(mine).bgDeleteTv)
        // The prompt quotes the first 12 characters, "a long comme", then three dots.
        assertEquals("确定删除内容为：“a long comme...”的评论？",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        positive()
        waitUntil { mine !in backend.reading.comments }
        assertEquals(listOf(hers.code), reader.adapter.items.map { it.id })

        val myDiary = write(user).also { it.comment(friend, "hello") }
        app.nav.popBackStack()
        idle(500)
        app.nav.navigateToRead(myDiary.code)
        idle(500)
        val mineReader = app.screen as ReadingFragment
        waitUntil { mineReader.viewModel.comments.value?.size == 1 }
        idle(300)
        // On their own diary the user may delete the friend's comment.
        assertEquals(View.VISIBLE, mineReader.commentRow(backend.reading.comments.last()).bgDeleteTv.visibility)
    }

    @Test
    fun aCommentOrADiaryIsReportedWithAReason() {
        val diary = write(friend)
        val hers = diary.comment(friend, "spam")
        val (app, reader) = read(diary)

        tap(reader.commentRow(hers).bgReportTv)
        // The report screen carries the comment's id.
        val report = app.screen as ReportFragment
        assertEquals(hers.code, report.commentId)
        val send = report.binding.reportSendBtn
        assertFalse(send.isEnabled)
        report.binding.reportContentInputEt.setText("  \n ")
        // Whitespace-only text keeps send disabled; real text enables it.
        assertFalse(send.isEnabled)
        report.binding.reportContentInputEt.setText("advertising")
        assertTrue(send.isEnabled)
        tap(send)
        waitUntil { app.screen is ReadingFragment }
        // A comment report is stored as type 3 with the typed reason.
        assertEquals(listOf(Triple(hers.code, 3, "advertising")), backend.reading.reports.map { Triple(it.objectCode, it.type, it.reason) })

        // Another user's diary offers two items; the first reports the diary, which is stored as
        // type 2.
        assertEquals(listOf("举报", "屏蔽"), reader.moreMenu())
        pick("举报")
        val diaryReport = app.screen as ReportFragment
        assertEquals(diary.code, diaryReport.diaryId)
        diaryReport.binding.reportContentInputEt.setText("rude")
        tap(diaryReport.binding.reportSendBtn)
        waitUntil { backend.reading.reports.size == 2 }
        assertEquals(diary.code to 2, backend.reading.reports.last().let { it.objectCode to it.type })
    }

    @Test
    fun ownDiaryMenuMakesPublicModifiesAndDeletes() {
        val diary = write(user)
        val (app, reader) = read(diary)
        // The user's own private diary offers three items; the third makes it public and then
        // disappears.
        assertEquals(listOf("修改", "删除", "公开"), reader.moreMenu())
        pick("公开")
        waitUntil { diary.isPublic }
        waitUntil { reader.viewModel.currentDiary.isPublic }
        assertEquals("1 阅读", reader.head().stateOrCountTv.text.toString())
        assertEquals(listOf("修改", "删除"), reader.moreMenu())

        // The first item opens the editor with the date, written as 2024.05.01, and the journal's
        // code.
        pick("修改")
        val entry = app.nav.currentBackStackEntry!!
        assertEquals(R.id.editorFragment, entry.destination.id)
        assertEquals("2024.05.01" to summer.code, entry.arguments!!.getString("dateStr") to entry.arguments!!.getString("bookId"))
        // The editor has loaded this very diary, not a new one for that date.
        waitUntil { (app.screen as? EditorFragment)?.viewModel?.diaryLiveData?.value?.id == diary.code }
        app.nav.popBackStack()
        idle(500)

        (app.screen as ReadingFragment).moreMenu()
        pick("删除")
        positive()
        waitUntil { app.screen is MainFragment }
        assertFalse(diary.code in backend.diaries)
        assertTrue(summer.diaries.isEmpty())
    }

    @Test
    fun othersDiaryMenuReportsAndBlocks() {
        // The notepad's name becomes the book name the reader shows.
        backend.notepadOf(friend.id).apply { name = "Ann's days"; named = true }
        val diary = backend.writeNotepadDiary(friend, "2024-05-01", "<p>hello</p>", isPublic = true)
        val other = write(friend, isPublic = true)
        val (app, reader) = read(diary)
        assertEquals("来自《Ann's days》", reader.head().bookNameTv.text.toString())
        assertEquals(listOf("举报", "屏蔽"), reader.moreMenu())
        // The second item blocks the diary for this user and leaves the reader.
        pick("屏蔽")
        waitUntil { app.screen is MainFragment }
        assertEquals(setOf(diary.code), backend.reading.blocks[user.id])
        // the world list, loaded afresh, leaves the blocked diary out
        app.nav.navigate(R.id.wor_nav_graph)
        idle(500)
        val world = WorFragmentDiariesBinding.bind(app.screen.requireView()).wmDiaryListRv
        // Only the diary that was not blocked remains in the world list.
        waitUntil { (world.adapter as? DiaryListAdapter)?.items?.map { it.id } == listOf(other.code) }
    }

    @Test
    fun linksInTheDiaryOpenOutsideTheApp() {
        val (_, reader) = read(write(friend))
        val view = reader.head().richTextView
        // Asks the page's client whether it takes over a tapped main-frame load of url.
        fun open(url: String) = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertFalse(open("file:///android_asset/rich-text.html"))
        assertNull(started.nextStartedActivity)
        // An https link is taken from the web view and opened with an ACTION_VIEW intent.
        assertTrue(open("https://example.org/a"))
        val intent = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/a", intent.action to intent.dataString)
        // one that no installed app opens is left alone
        started.checkActivities(true)
        // With activity checking on, no app resolves this scheme, yet the link is taken and no
        // exception escapes.
        assertTrue(open("nowhere:a"))
    }

    @Test
    fun aMissingOrBlankIdGoesBack() {
        val app = launchApp()
        waitUntil { app.screen is MainFragment }
        // A missing id and an empty id are both refused with a toast, and the main screen stays.
        listOf("weiq://app.diary/read", "weiq://app.diary/read?id=").forEach { link ->
            app.nav.navigate(Uri.parse(link))
            idle(500)
            assertEquals("diary id is illegal!", ShadowToast.getTextOfLatestToast())
            assertTrue(app.screen is MainFragment)
        }
    }

    @Test
    fun aReportWithoutAnythingToReportGoesBack() {
        val (app, _) = read(write(friend))
        // The report action with neither a comment id nor a diary id is refused with a toast, and
        // the app goes back to the reader.
        app.nav.navigate(R.id.diaActionReading2Report)
        idle(500)
        assertEquals("reported object id is illegal!", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen is ReadingFragment)
    }

    @Test
    fun aDiaryTheUserMayNotReadShowsNothing() {
        val elsewhere = backend.createJournal(friend, "Elsewhere")
        val diary = backend.writeDiary(friend, elsewhere, "2024-05-01", "secret")
        val app = launchApp()
        waitUntil { app.screen is MainFragment }
        app.nav.navigateToRead(diary.code)
        idle(2000)
        val reader = app.screen as ReadingFragment
        // No diary arrives, so the list stays empty, liking is hidden and no read is counted.
        assertNull(reader.viewModel.diary.value)
        assertEquals(0, reader.adapter.itemCount)
        assertEquals(View.GONE, reader.binding.bottomILikeItBtn.visibility)
        assertEquals(0, diary.viewCount)
    }

    @Test
    fun aCommentThatFailsKeepsTheInputOpen() {
        val diary = write(friend)
        val (_, reader) = read(diary)
        tap(reader.binding.bottomCommentBtn)
        backend.diaries -= diary.code
        reader.send("late")
        idle(1500)
        // After the failure the input stays open, keeping the typed text, and nothing is added to
        // the list.
        assertEquals(View.VISIBLE, reader.binding.bottomInputCiv.visibility)
        assertEquals("late", reader.binding.bottomInputCiv.input)
        assertTrue(reader.adapter.items.isEmpty())
    }
}

/*
 * Robolectric tests drive the journal screens and the public diary feed against a test backend,
 * which each test seeds before launch and inspects after taps. Each test follows the same path:
 * `start` rebuilds the backend, the signed-in user and a second user, and the test writes journals
 * and diaries into it. It then launches the app, waits for the board, and reaches a screen either
 * through a pager card or through `openJournal`. It drives that screen's views through their
 * bindings, waits for the asynchronous loads, and asserts both the views and the backend objects
 * those actions changed. The share tests also depend on the `ShareSDK` recorder being cleared and
 * reset to a successful outcome before each test.
 */
package com.torrerix.and.wq.app

import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.diary.card.DiaryListAdapter
import app.journal.widget.CreateEntranceView
import app.journal.widget.JournalBrowseEntranceView
import app.journal.widget.SearchEntranceView
import backend.Backend
import backend.Comment
import backend.createJournal
import backend.diaries
import backend.home
import backend.reading
import backend.writeDiary
import cn.sharesdk.framework.ShareSDK
import com.mob.MobSDK
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torrerix.and.wq.app.journal.CalendarFragment
import com.torrerix.and.wq.app.journal.CreateFragment
import com.torrerix.and.wq.app.journal.DetailFragment
import com.torrerix.and.wq.app.journal.DiariesFragment
import com.torrerix.and.wq.app.journal.SearchFragment
import com.torrerix.and.wq.app.journal.databinding.JouDetailGridHeadPartBinding
import com.torrerix.and.wq.app.journal.databinding.JouFragmentCreateBinding
import com.torrerix.and.wq.app.journal.databinding.JouFragmentDiariesBinding
import com.torrerix.and.wq.app.share.JournalFragment
import com.torrerix.and.wq.app.world.databinding.WorFragmentDiariesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.torrerix.and.wq.app.world.DiariesFragment as WorldDiariesFragment

@RunWith(RobolectricTestRunner::class)
class JournalTest {
    /**
     * Rebuilt in `start` for every test, so no journal, diary or member list carries over between
     * tests.
     */
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var friend: Backend.User
    /**
     * Read once per test instance, so every date a test writes or expects is counted from the same
     * day, even if the run crosses midnight.
     */
    private val today = LocalDate.now()

    @Before
    fun start() {
        // The backend has to exist before the user is signed in and the second user is registered
        // on it.
        backend = startBackend()
        user = signedIn(backend)
        friend = backend.register("86", "13900000000", "Ann", "")
        // Clears the recorded shares and resets the outcome, because the invite test switches it
        // to `ERROR` partway through.
        ShareSDK.shares.clear()
        ShareSDK.outcome = ShareSDK.Outcome.COMPLETE
    }

    /** The board, once its pager shows the stored journals and the four cards after them. */
    private fun launchBoard() = launchApp().also { app ->
        waitUntil {
            // A safe cast, so the condition stays false and keeps waiting while another screen is
            // still on top.
            val board = app.screen as? MainFragment
            val journals = board?.viewModel?.journals?.value
            // The journals list is null until the board has loaded. With two stored journals, for
            // example, this waits for 2 + 4 = 6 pager items.
            journals != null && board.binding.jmJournalsViewPager.adapter?.itemCount == journals.size + 4
        }
    }

    /** Opens the journal graph as the board's cards do; the router moves on to the screen of [pageId]. */
    private fun MainActivity.openJournal(pageId: Int, journalId: String = ""): Fragment {
        // The `pageId` picks the screen, as the tests use it: 1 opens create, 2 search, 3 diaries
        // and 4 detail. Only 3 and 4 are given a `journalId`, so the others keep the empty
        // default.
        nav.navigate(R.id.jou_nav_graph, bundleOf("pageId" to pageId, "journalId" to journalId))
        idle(500)
        return screen
    }

    /**
     * Counts a view as bold through either the typeface style bit or the paint's fake bold, and a
     * null typeface counts as style 0. Because infix `and` binds tighter than `!=`, a
     * `BOLD_ITALIC` style (3) masked with `BOLD` (1) gives 1, which is true.
     */
    private val TextView.bold get() = (typeface?.style ?: 0) and Typeface.BOLD != 0 || paint.isFakeBoldText

    /**
     * `LocalDate.toString` gives the ISO `yyyy-MM-dd` form in which diaries are written to the
     * backend.
     */
    private fun apiDay(date: LocalDate) = date.toString()
    /**
     * Route key handed to `backend.answering` when a test loads the next page of a journal's
     * diaries.
     */
    private val diaryListRoute = "GET /diary/listbyjournal"

    /**
     * Adds two comments from the second user to one diary, with texts "c0" and "c1", so that
     * diary's row shows a count of "2".
     */
    private fun twoComments(diaryCode: String) = repeat(2) { backend.reading.comments += Comment(backend.newId(), diaryCode, friend.id, null, "c$it") }
    private val View.commentCount get() = findViewById<TextView>(R.id.diary_comment_count_tv).text.trim().toString()
    /**
     * The dotted `yyyy.MM.dd` form the screens display and pass to the editor, unlike `apiDay`.
     */
    private fun shownDay(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))

    private fun DetailFragment.head(): JouDetailGridHeadPartBinding {
        // The head row is not bound until the detail view model holds the journal.
        waitUntil { viewModel.journal.value != null }
        idle(200)
        // Binds anew on every call, so a test that calls `head()` again after an edit reads the
        // head as it is now rather than a stale binding.
        return JouDetailGridHeadPartBinding.bind(binding.jdContentRecyclerView.row(0))
    }

    @Test
    fun boardCardsLeadThroughTheRouterToTheirScreens() {
        // Owned by the second user with the signed-in user as a member, which makes it the
        // member's open journal. `waiting` has only its owner.
        val summer = backend.createJournal(friend, "Summer").apply { memberIds += user.id }
        val waiting = backend.createJournal(user, "Winter")
        val app = launchBoard()
        val (_, editor) = app.diaryScreens()
        // Selects the pager page at `position`, taps the view that `tap` picks on that page's
        // card, records the screen it leads to, then presses back and checks that the board is on
        // top again.
        fun open(position: Int, tap: (View) -> View): Fragment {
            val pager = app.board.binding.jmJournalsViewPager
            waitUntil { (pager.adapter?.itemCount ?: 0) > position }
            idle(500)
            // Switches without smooth scrolling, so the card at `position` is laid out before its
            // view holder is looked up in the pager's inner RecyclerView.
            pager.setCurrentItem(position, false)
            idle(500)
            tap((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView).performClick()
            idle(500)
            return app.screen.also {
                // the router has left the back stack: back returns to the board
                app.onBackPressedDispatcher.onBackPressed()
                idle(500)
                assertTrue(app.screen is MainFragment)
            }
        }
        // a member's open journal: its diaries, whose write card opens the editor for it
        val diaries = open(0) { (it as JournalBrowseEntranceView).binding.journalIconIv }
        assertEquals(summer.code, diaries.requireArguments().getString("journalId"))
        assertTrue(diaries is DiariesFragment)
        // Row 0 of the diaries list is the write card. Its button has to open the editor with
        // `bookId` set to this journal.
        JouFragmentDiariesBinding.bind(app.openJournal(3, summer.code).requireView()).diaryListRv.row(0).findViewById<View>(R.id.fore_real_btn).performClick()
        app.assertOpenedAndBack(editor, "bookId" to summer.code)
        // Leaves the diaries screen so that the next `open` starts from the board.
        app.onBackPressedDispatcher.onBackPressed()
        idle(500)
        // a journal still waiting for its first friend: share, to invite one
        val share = open(1) { (it as JournalBrowseEntranceView).binding.journalIconIv }
        assertTrue(share is JournalFragment)
        assertEquals(waiting.inviteCode, share.requireArguments().getString("jouCode"))
        // The enter button on the same card leads to the detail screen instead of the diaries.
        assertTrue(open(0) { (it as JournalBrowseEntranceView).binding.enterBtn } is DetailFragment)
        assertTrue(open(2) { (it as CreateEntranceView).binding.createEntranceIv } is CreateFragment)
        assertTrue(open(3) { (it as SearchEntranceView).binding.searchEntranceIv } is SearchFragment)
    }

    /**
     * The cast throws if the board is not the screen on top.
     */
    private val MainActivity.board get() = screen as MainFragment

    @Test
    fun createdJournalWithItsThemeShowsOnTheBoard() {
        val app = launchBoard()
        val create = app.openJournal(1) as CreateFragment
        val form = JouFragmentCreateBinding.bind(create.requireView())
        // Stays disabled while the name field is empty.
        assertFalse(form.tryCreateFinishBtn.isEnabled)
        // the name weighs at most 20: a CJK character counts 2
        form.journalNameInputEt.setText("秋天的日记本，写给一年后的我们")
        // The text is cut at weight 20: six CJK characters, a full-width comma and three more CJK
        // characters make 10 characters at 2 each, so the rest is dropped.
        assertEquals("秋天的日记本，写给一", form.journalNameInputEt.text.toString())
        form.journalNameInputEt.setText("Autumn")
        assertTrue(form.tryCreateFinishBtn.isEnabled)
        // Theme 3 is picked here and asserted as `coverType` 3 once the journal is created.
        create.requireView().findViewById<View>(R.id.theme3_icon_view).performClick()
        form.tryCreateFinishBtn.performClick()
        // Finishing the form returns to the board, which only passes this check after it has
        // reloaded with the new journal.
        waitUntil { (app.screen as? MainFragment)?.viewModel?.journals?.value?.map { it.name } == listOf("Autumn") }
        val made = backend.home.journals.single()
        assertEquals(3 to user.id, made.coverType to made.ownerId)
    }

    @Test
    fun searchFindsAJournalByItsCodeAndJoinsIt() {
        val summer = backend.createJournal(friend, "Summer", 2)
        val app = launchBoard()
        val search = (app.openJournal(2) as SearchFragment).binding
        // A five-character prefix of the invite code leaves the search button disabled, and the
        // full code enables it.
        search.journalCodeInputEt.setText(summer.inviteCode.take(5))
        idle()
        assertFalse(search.searchTheJournalBtn.isEnabled)
        search.journalCodeInputEt.setText(summer.inviteCode)
        idle()
        assertTrue(search.searchTheJournalBtn.isEnabled)
        search.searchTheJournalBtn.performClick()
        waitUntil { search.resultJNameTv.text.toString() == "Summer" }
        idle(1500)
        // Reads as members over limit: only the owner has joined, and the limit shown is 20.
        assertEquals("1/20", search.resultJMCountTv.text.toString())
        assertEquals(View.GONE, search.searchScrollV.visibility)
        assertTrue(search.jsTopJoinFinishBtn.isShown && search.jsTopJoinFinishBtn.isEnabled)
        search.jsTopJoinFinishBtn.performClick()
        waitUntil { app.screen is MainFragment }
        // Joining appends the signed-in user after the owner in `memberIds`.
        assertEquals(listOf(friend.id, user.id), summer.memberIds)
    }

    @Test
    fun aFullJournalShowsItsHintAndCannotBeJoined() {
        // A limit of 1 with the owner already in makes the journal full before the search.
        val summer = backend.createJournal(friend, "Summer").apply { memberLimit = 1 }
        val search = (launchBoard().openJournal(2) as SearchFragment).binding
        // The code is entered in lower case, and the hint below still appears, so the lookup finds
        // the journal in that form too.
        search.journalCodeInputEt.setText(summer.inviteCode.lowercase())
        idle()
        search.searchTheJournalBtn.performClick()
        waitUntil { search.resultJHintTv.text.isNotEmpty() }
        idle(1500)
        assertEquals("该日记本成员已满，无法加入", search.resultJHintTv.text.toString())
        assertFalse(search.jsTopJoinFinishBtn.isEnabled)
        assertEquals(listOf(friend.id), summer.memberIds)
    }

    @Test
    fun detailShowsTheJournalAndItsMembersWithTheAdminMarked() {
        // The third argument to `createJournal` is the theme, so the theme 5 radio button has to
        // be checked.
        val summer = backend.createJournal(user, "Summer", 5).apply { description = "Our summer"; memberIds += friend.id }
        val detail = launchBoard().openJournal(4, summer.code) as DetailFragment
        val head = detail.head()
        assertEquals("Summer" to "Our summer", head.jouNameShowOrEdit.text.toString() to head.jouDescShowOrEdit.text.toString())
        assertTrue(head.dTheme5RadioBtn.isChecked)
        assertEquals("2/20", head.memberCountAndLimit.text.toString())
        // The admin shown in the head is the signed-in user who owns the journal, and `bold` marks
        // them.
        assertEquals("Tester", head.adminNameTv.text.toString())
        assertTrue(head.adminNameTv.bold)
        // Each member other than the admin gets its own plain `TextView` row after the head.
        val member = detail.binding.jdContentRecyclerView.row(1) as TextView
        assertEquals("Ann", member.text.toString())
        assertFalse(member.bold)
    }

    @Test
    fun theAdminRenamesRedescribesAndRethemesTheJournal() {
        val summer = backend.createJournal(user, "Summer")
        val detail = launchBoard().openJournal(4, summer.code) as DetailFragment
        val head = detail.head()
        val editor = detail.binding
        // Opens the bottom editor with `button` and checks it shows the current value `was`. A
        // single space leaves confirm disabled. The helper then confirms `text` and waits until
        // the toolbar replaces the editor again.
        fun edit(button: View, was: String, text: String) {
            button.performClick()
            idle()
            assertTrue(editor.jdBottomEditorCl.isShown && !editor.jdBottomToolbarCl.isShown)
            assertEquals(was, editor.jdModifyInputEt.text.toString())
            editor.jdModifyInputEt.setText(" ")
            idle()
            assertFalse(editor.jdModifyConfirmBtn.isEnabled)
            editor.jdModifyInputEt.setText(text)
            idle()
            editor.jdModifyConfirmBtn.performClick()
            waitUntil { editor.jdBottomToolbarCl.isShown }
        }
        edit(head.adminUpdateJNameBtn, "Summer", "Summer 2024")
        edit(head.adminUpdateJDescBtn, "", "By the sea")
        // Both edits must reach the backend's journal object, not only the screen.
        assertEquals("Summer 2024" to "By the sea", summer.name to summer.description)
        idle(1000)
        assertEquals("Summer 2024", detail.head().jouNameShowOrEdit.text.toString())
        detail.head().dTheme4RadioBtn.performClick()
        // Waits on both the backend cover type and the icon in the view model, since one can
        // update before the other.
        waitUntil { summer.coverType == 4 && detail.viewModel.journal.value?.icon == 4 }
    }

    @Test
    fun renameAndThemeAreOffForAMemberWhoIsNotAdmin() {
        val summer = backend.createJournal(friend, "Summer").apply { memberIds += user.id }
        val head = (launchBoard().openJournal(4, summer.code) as DetailFragment).head()
        assertEquals(View.GONE, head.adminUpdateJNameBtn.visibility)
        assertEquals(View.GONE, head.adminUpdateJDescBtn.visibility)
        assertFalse(head.adminNameTv.bold)
        // None of the theme radio buttons may be enabled for a non-admin, checked child by child.
        assertTrue((0 until head.jdhThemeRadioGroup.childCount).none { head.jdhThemeRadioGroup.getChildAt(it).isEnabled })
    }

    @Test
    fun quittingLeavesTheJournalAndReturnsToTheBoard() {
        val summer = backend.createJournal(friend, "Summer").apply { memberIds += user.id }
        val app = launchBoard()
        val detail = app.openJournal(4, summer.code) as DetailFragment
        detail.head()
        // With a non-admin admin and one member, row 0 is the head and row 1 the member, so the
        // quit button is in row 2.
        detail.binding.jdContentRecyclerView.row(2).findViewById<View>(R.id.quit_the_journal_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { (app.screen as? MainFragment)?.viewModel?.journals?.value?.isEmpty() == true }
        assertEquals(listOf(friend.id), summer.memberIds)
        // After quitting, the detail screen must not be left in the back stack behind the board.
        assertNotEquals(R.id.journalDetailFragment, app.nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun journalDiariesLoadPageByPageAndOpenTheReaderAndTheEditor() {
        val summer = backend.createJournal(user, "Summer").apply { memberIds += friend.id }
        // Writes 12 diaries dated from today back 11 days, with bold-wrapped content, so the first
        // page of 10 leaves two for the next page.
        repeat(12) { backend.writeDiary(friend, summer, apiDay(today.minusDays(it.toLong())), "<b>day $it</b>") }
        // The first entry in `summer.diaries` is the day-0 diary, which is the one the first row's
        // count and reader check refer to.
        twoComments(summer.diaries.first().first)
        val app = launchBoard()
        val (reader, editor) = app.diaryScreens()
        val diaries = app.openJournal(3, summer.code) as DiariesFragment
        val screen = JouFragmentDiariesBinding.bind(diaries.requireView())
        val list = screen.diaryListRv
        waitUntil { (list.adapter as? DiaryListAdapter)?.items?.size == 10 }
        assertEquals("Summer", screen.topJournalNameTv.text.toString())
        // One more than the 10 items, because row 0 is the write card.
        assertEquals(11, list.adapter!!.itemCount)
        // Opening the diaries leaves the signed-in user with no unread diaries in this journal.
        assertEquals(0, summer.unreadFor(user.id))
        // Calls the load-more callback directly instead of dragging the list, which brings the
        // total from 10 to 12.
        diaries.onLoadMore(screen.refreshLoadMoreSrl)
        waitUntil { (list.adapter as DiaryListAdapter).items.size == 12 }
        // The content keeps its markup, so the tags are stripped before comparing with the oldest
        // diary's text.
        assertEquals("day 11", (list.adapter as DiaryListAdapter).items.last().content.removeSurrounding("<b>", "</b>"))

        val first = list.row(1)
        // The abstract shows the text without the bold tags.
        assertEquals("day 0", first.findViewById<TextView>(R.id.diary_abstract_tv).text.toString())
        assertEquals("来自《Summer》", first.findViewById<TextView>(R.id.diary_extraInfo0_tv).text.toString())
        assertEquals("2", first.commentCount)
        touch(first)
        app.assertOpenedAndBack(reader, "diaryId" to summer.diaries.first().first)
        JouFragmentDiariesBinding.bind(app.screen.requireView()).bottomNavWritingBtn.performClick()
        // The editor opened from the write button gets today's shown date and this journal's code.
        app.assertOpenedAndBack(editor, "dateStr" to shownDay(today), "bookId" to summer.code)
    }

    @Test
    fun anEmptyJournalShowsTheWriteCardAndTheEmptyFoot() {
        val summer = backend.createJournal(user, "Summer")
        val diaries = launchBoard().openJournal(3, summer.code) as DiariesFragment
        val list = JouFragmentDiariesBinding.bind(diaries.requireView()).diaryListRv
        // An empty journal still lists two rows: the write card and the empty foot.
        waitUntil { list.adapter?.itemCount == 2 }
        assertTrue(list.row(0).findViewById<View>(R.id.fore_real_btn).isShown)
        assertTrue(list.row(1).findViewById<View>(R.id.empty_iv).isShown)
    }

    @Test
    fun aDayPickedInTheCalendarFiltersTheDiariesAndStepsByDay() {
        val summer = backend.createJournal(user, "Summer")
        // Two diaries fall on the 1st, one on the 2nd and eight in the month before, 11 in all, so
        // the unfiltered first page holds 10.
        val first = today.withDayOfMonth(1)
        backend.writeDiary(user, summer, apiDay(first), "first A")
        backend.writeDiary(user, summer, apiDay(first), "first B")
        backend.writeDiary(user, summer, apiDay(first.plusDays(1)), "second")
        repeat(8) { backend.writeDiary(user, summer, apiDay(first.minusMonths(1)), "last month") }
        val app = launchBoard()
        val diaries = app.openJournal(3, summer.code) as DiariesFragment
        val screen = JouFragmentDiariesBinding.bind(diaries.requireView())
        val adapter = { screen.diaryListRv.adapter as? DiaryListAdapter }
        waitUntil { adapter()?.items?.size == 10 }
        screen.bottomNavCalendarBtn.performClick()
        idle(500)
        val calendar = app.screen as CalendarFragment
        val days = calendar.binding.dayCardGridRv
        // One cell per day of the current month. Row 0 is the 1st, so row 2 is the 3rd, which has
        // no diary.
        waitUntil { days.adapter?.itemCount == today.lengthOfMonth() }
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy.MM")), calendar.binding.calYearMonthTv.text.toString())
        assertTrue(days.row(0).findViewById<View>(R.id.has_writing_iv).isShown)
        assertFalse(days.row(2).findViewById<View>(R.id.has_writing_iv).isShown)
        days.row(0).performClick()
        idle(500)
        assertTrue(app.screen is DiariesFragment)
        // After picking the 1st, only that day's two diaries remain, with the later-written "first
        // B" listed first.
        waitUntil { adapter()!!.items.map { it.content } == listOf("first B", "first A") }
        // the next page keeps to the day
        backend.answering(diaryListRoute) { diaries.onLoadMore(screen.refreshLoadMoreSrl) }
        assertEquals(listOf("first B", "first A"), adapter()!!.items.map { it.content })
        assertEquals(shownDay(first), screen.bottomCurrentDateTv.text.toString())
        // While a day is picked, the forward step is shown in place of the write button.
        assertTrue(screen.bottomDateForwardBtn.isShown && !screen.bottomNavWritingBtn.isShown)
        screen.bottomDateForwardBtn.performClick()
        waitUntil { adapter()!!.items.map { it.content } == listOf("second") }
        // the next step waits for the refresh's ending to finish, as a user's tap would
        waitUntil { screen.refreshLoadMoreSrl.state == RefreshState.None }
        Thread.sleep(510)
        screen.bottomDateForwardBtn.performClick()
        waitUntil { adapter()!!.items.isEmpty() }
        // Stepping forward twice lands on the 3rd, which has no diaries, so row 1 shows the empty
        // foot.
        assertEquals(shownDay(first.plusDays(2)), screen.bottomCurrentDateTv.text.toString())
        assertTrue(screen.diaryListRv.row(1).findViewById<View>(R.id.empty_iv).isShown)
    }

    @Test
    fun invitingSharesTheJournalCardAndTellsTheOutcome() {
        val summer = backend.createJournal(user, "Summer")
        val app = launchBoard()
        val detail = app.openJournal(4, summer.code) as DetailFragment
        detail.head()
        detail.binding.jdBottomInviteBtn.performClick()
        idle(500)
        val share = app.screen as JournalFragment
        // Opening the share screen sets the policy flag on `MobSDK` before any share is made.
        assertEquals(true, MobSDK.policyGranted)
        assertEquals("一起来写日记本「Summer」吧！\n邀请码：${summer.inviteCode}",
            share.requireView().findViewById<TextView>(R.id.sha_journal_card_tv).text.toString())
        share.requireView().findViewById<View>(R.id.sha_2_wc_session_btn).performClick()
        // Every share the screen sends is recorded in `ShareSDK.shares` as a platform name paired
        // with its parameters.
        waitUntil { ShareSDK.shares.isNotEmpty() }
        idle()
        val (platform, params) = ShareSDK.shares.single()
        assertEquals("Wechat", platform)
        // The shared card is written to an image file, which has to exist and be non-empty.
        assertTrue(File(params.imagePath!!).length() > 0)
        assertEquals("已分享成功 :)", ShadowToast.getTextOfLatestToast())
        // Makes the next share fail, so the toast that follows has to report failure.
        ShareSDK.outcome = ShareSDK.Outcome.ERROR
        share.requireView().findViewById<View>(R.id.sha_2_sn_weibo_btn).performClick()
        waitUntil { ShareSDK.shares.size == 2 }
        idle()
        assertEquals("SinaWeibo", ShareSDK.shares.last().first)
        assertEquals("分享失败了 :(", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun worldShowsPublicDiariesPageByPageAndOpensTheReaderAndTheEditor() {
        val summer = backend.createJournal(friend, "Summer")
        // Written without `isPublic`, so it must not appear in the public feed.
        val hidden = backend.writeDiary(friend, summer, apiDay(today), "private")
        repeat(12) { backend.writeDiary(friend, summer, apiDay(today.minusDays(it.toLong())), "public $it", isPublic = true) }
        // The two comments go on the newest public diary, whose row is checked for a count of "2".
        twoComments(backend.diaries.values.single { it.content == "public 0" }.code)
        val app = launchBoard()
        val (reader, editor) = app.diaryScreens()
        // The public feed is reached through its own graph, not through the board.
        app.nav.navigate(R.id.wor_nav_graph)
        idle(500)
        val world = app.screen as WorldDiariesFragment
        val screen = WorFragmentDiariesBinding.bind(world.requireView())
        val adapter = { screen.wmDiaryListRv.adapter as? DiaryListAdapter }
        waitUntil { adapter()?.items?.size == 10 }
        world.onLoadMore(screen.wmRefreshLoadMoreSrl)
        waitUntil { adapter()!!.items.size == 12 }
        // The private diary is in none of the 12 loaded items.
        assertTrue(adapter()!!.items.none { it.id == hidden.code })
        assertEquals("public 11", adapter()!!.items.last().content)

        assertEquals("2", screen.wmDiaryListRv.row(1).commentCount)
        touch(screen.wmDiaryListRv.row(1))
        // The reader opens with the id of the first item in the adapter, the one whose row was
        // touched.
        app.assertOpenedAndBack(reader, "diaryId" to adapter()!!.items.first().id)
        WorFragmentDiariesBinding.bind(app.screen.requireView()).wmBottomNewDiaBtn.performClick()
        // No `bookId` is passed from the feed, only today's shown date.
        app.assertOpenedAndBack(editor, "dateStr" to shownDay(today))
    }
}

/*
 * Robolectric tests cover the notepad flows against a test backend: naming a notepad, the merged
 * diary list and its calendar filter, the detail screen, matching requests, recommendations,
 * another user's diaries and dismissing a match. `start` gives the signed-in user and a second
 * user a named notepad each. Tests then change flags such as `matchOn`, `named` or the matches, or
 * write diaries, before opening the app. `openNotepad` reaches the notepad through the board's
 * last card, and `awaitScreen` waits for each screen the flow lands on. Assertions check the
 * views, the view models and the backend's notepad, request and notice records that the taps
 * changed.
 */
package com.torrerix.and.wq.app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.calendar.MergedDiariesViewModel
import app.diary.card.DiaryListAdapter
import app.notepad.entrance.NotepadEntranceView
import backend.Backend
import backend.Notepad
import backend.diaries
import backend.home
import backend.matchNotepads
import backend.notepadOf
import backend.notepadStore
import backend.writeNotepadDiary
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torrerix.and.wq.app.notepad.CalendarFragment
import com.torrerix.and.wq.app.notepad.DetailFragment
import com.torrerix.and.wq.app.notepad.MatchDismissFragment
import com.torrerix.and.wq.app.notepad.MatchRequestFragment
import com.torrerix.and.wq.app.notepad.MergedDiariesFragment
import com.torrerix.and.wq.app.notepad.NamingCreateFragment
import com.torrerix.and.wq.app.notepad.OthersDiariesFragment
import com.torrerix.and.wq.app.notepad.RecommendedFragment
import com.torrerix.and.wq.app.notepad.TurnOnMatchFragment
import com.torrerix.and.wq.app.notepad.databinding.NotDetailListHeadNpMineBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentMergedDiariesBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentOthersDiariesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class NotepadTest {
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var ann: Backend.User
    /**
     * The notepads of the signed-in user and of the second user. Tests mutate them directly to set
     * up matching state and read them back afterwards.
     */
    private lateinit var mine: Notepad
    private lateinit var hers: Notepad
    private val today = LocalDate.now()

    @Before
    fun start() {
        backend = startBackend()
        user = signedIn(backend)
        ann = backend.register("86", "13900000000", "Ann", "")
        // Cover type 2 is what makes the detail head's theme 2 radio button checked.
        mine = backend.notepadOf(user.id).apply { name = "Mine"; named = true; coverType = 2 }
        // The description is what the recommendation card and the dismiss summary are expected to
        // show.
        hers = backend.notepadOf(ann.id).apply { name = "Hers"; named = true; coverType = 5; description = "Ann's days" }
    }

    /** Starts on the board and taps its notepad card, the last page of its pager. */
    private fun openNotepad(): MainActivity {
        val app = launchApp()
        // Waits for the board's notepad first, since the card cannot be tapped before it has
        // loaded.
        waitUntil { (app.screen as? MainFragment)?.viewModel?.notepad?.value != null }
        val pager = (app.screen as MainFragment).binding.jmJournalsViewPager
        // No journals are seeded in these tests, so the pager holds four cards and the notepad
        // card is at index 3.
        waitUntil { pager.adapter!!.itemCount == 4 }
        idle(500)
        pager.setCurrentItem(3, false)
        idle(500)
        ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView as NotepadEntranceView)
            .binding.notepadNameTv.performClick()
        idle(500)
        return app
    }

    private inline fun <reified T : Fragment> MainActivity.awaitScreen(): T {
        // Waits both for the screen type and for its view, because the caller binds to
        // `requireView()` right away.
        waitUntil { screen is T && screen.view != null }
        idle(200)
        return screen as T
    }

    /** Picks the one item of the popup menu just shown and tells its title. */
    private fun pickTheMenuItem(): String {
        idle()
        // Searches the popup's views depth-first and returns the first `ListView` found, or null.
        fun View.list(): ListView? = this as? ListView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.list() }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.list()!!
        // Reads the title of item 0 before clicking it, so callers can assert which action they
        // triggered.
        return (list.adapter.getItem(0) as MenuItem).title.toString().also { list.performItemClick(null, 0, 0) }
    }

    /**
     * Null until the adapter is a `DiaryListAdapter`, so `waitUntil` comparisons stay false until
     * the list has loaded.
     */
    private fun RecyclerView.contents() = (adapter as? DiaryListAdapter)?.items?.map { it.content }

    private fun apiDay(date: LocalDate) = date.toString()
    private fun shownDay(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))

    /**
     * Route key for the notepad diary list, used with `refusingOnce` and `answering`.
     */
    private val diaryListRoute = "GET /personjournal/diarylist"

    /**
     * `ViewModelProvider(this)` returns the instance already stored for the fragment, so this
     * reads the state the screen itself is using.
     */
    private val MergedDiariesFragment.vm get() = ViewModelProvider(this)[MergedDiariesViewModel::class.java]

    private fun MergedDiariesFragment.screen() = NotFragmentMergedDiariesBinding.bind(requireView())

    @Test
    fun namingTheNotepadCreatesItAndOpensItsDiaries() {
        // An unnamed notepad makes the card open the naming screen instead of the diaries.
        mine.named = false
        val app = openNotepad()
        val naming = app.awaitScreen<NamingCreateFragment>()
        assertFalse(naming.binding.namingConfirmBtn.isEnabled)
        naming.binding.notepadNameEt.setText("My days")
        naming.binding.namingConfirmBtn.performClick()
        val diaries = app.awaitScreen<MergedDiariesFragment>()
        waitUntil { diaries.screen().topNotepadNameTv.text.toString() == "My days" }
        assertTrue(mine.named)
        app.onBackPressedDispatcher.onBackPressed()
        idle(500)
        assertTrue(app.screen is MainFragment)
    }

    @Test
    fun mergedDiariesLoadPageByPageWithTheMatchedOnesAndOpenTheReaderAndTheEditor() {
        // Matched, so the second user's diaries are merged into this list, while the third user's
        // stay out.
        matchNotepads(mine, hers)
        // The user's diaries start yesterday, so the second user's diary from today is listed
        // first. With 11 plus 1, two are left after the first page of 10.
        repeat(11) { backend.writeNotepadDiary(user, apiDay(today.minusDays(it + 1L)), "mine $it") }
        backend.writeNotepadDiary(ann, apiDay(today), "hers")
        val bo = backend.register("86", "13700000000", "Bo", "").also { backend.notepadOf(it.id).named = true }
        backend.writeNotepadDiary(bo, apiDay(today), "not matched")
        val app = openNotepad()
        val (reader, editor) = app.diaryScreens()
        val diaries = app.awaitScreen<MergedDiariesFragment>()
        val list = diaries.screen().mergedDiariesRv
        waitUntil { list.contents()?.size == 10 }
        assertEquals("Mine", diaries.screen().topNotepadNameTv.text.toString())
        // The newest-first order puts the second user's diary ahead of the user's newest one.
        assertEquals(listOf("hers", "mine 0"), list.contents()!!.take(2))
        // a page that fails to come is asked for again
        backend.refusingOnce(diaryListRoute) { diaries.onLoadMore(diaries.screen().refreshLoadMoreSrl) }
        // The earlier request was refused, so this call must still bring in the last two diaries.
        diaries.onLoadMore(diaries.screen().refreshLoadMoreSrl)
        waitUntil { list.contents()?.size == 12 }
        assertEquals("mine 10", list.contents()!!.last())
        // Row 0 is the write card, so row 1 holds the first diary, the one from the matched
        // notepad.
        val hersRow = list.row(1)
        assertEquals("来自《Hers》", hersRow.findViewById<TextView>(R.id.diary_extraInfo0_tv).text.toString())
        touch(hersRow)
        app.assertOpenedAndBack(reader, "diaryId" to backend.diaries.values.first { it.content == "hers" }.code)
        app.awaitScreen<MergedDiariesFragment>().screen().mergedDiariesRv.row(0).findViewById<View>(R.id.fore_real_btn).performClick()
        // The write card opens the editor with today's shown date and the user's own notepad code.
        app.assertOpenedAndBack(editor, "dateStr" to shownDay(today), "bookId" to mine.code)
        app.awaitScreen<MergedDiariesFragment>().screen().bottomNavDetailBtn.performClick()
        app.awaitScreen<DetailFragment>()
    }

    @Test
    fun aDayPickedInTheCalendarFiltersTheDiariesAndStepsByDay() {
        // Diaries on the 1st, the 2nd and the month before, 11 in all, so the unfiltered first
        // page holds 10.
        val first = today.withDayOfMonth(1)
        backend.writeNotepadDiary(user, apiDay(first), "first A")
        backend.writeNotepadDiary(user, apiDay(first), "first B")
        backend.writeNotepadDiary(user, apiDay(first.plusDays(1)), "second")
        repeat(8) { backend.writeNotepadDiary(user, apiDay(first.minusMonths(1)), "last month") }
        val app = openNotepad()
        val diaries = app.awaitScreen<MergedDiariesFragment>()
        val screen = diaries.screen()
        waitUntil { screen.mergedDiariesRv.contents()?.size == 10 }
        screen.bottomNavCalendarBtn.performClick()
        val calendar = app.awaitScreen<CalendarFragment>()
        val days = calendar.binding.calDateCardGridRv
        waitUntil { days.adapter?.itemCount == today.lengthOfMonth() }
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy.MM")), calendar.binding.topCurrentYMTv.text.toString())
        // Clearing is disabled while no day has been picked.
        assertFalse(calendar.binding.topClearPickedBtn.isEnabled)
        assertTrue(days.row(0).findViewById<View>(R.id.has_writing_iv).isShown)
        assertFalse(days.row(2).findViewById<View>(R.id.has_writing_iv).isShown)
        calendar.binding.topMonthBackwardBtn.performClick()
        waitUntil { calendar.binding.topCurrentYMTv.text.toString() == first.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy.MM")) }
        waitUntil { days.adapter?.itemCount == first.minusMonths(1).lengthOfMonth() }
        // The month before has one day with writing, the day all eight of its diaries share, which
        // is `first.minusMonths(1).dayOfMonth`.
        assertEquals(listOf(first.minusMonths(1).dayOfMonth), (days.adapter as CalendarFragment.DayAdapter).items.filter { it.hasWriting }.map { it.day })
        calendar.binding.topCurrentYMTv.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val month = picker.findViewById<NumberPicker>(R.id.month_number_picker)!!
        // Calls the picker's listener directly, because setting a `NumberPicker` value in code
        // does not fire it.
        shadowOf(month).onValueChangeListener.onValueChange(month, month.value, today.monthValue)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { days.adapter?.itemCount == today.lengthOfMonth() }
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy.MM")), calendar.binding.topCurrentYMTv.text.toString())
        days.row(0).performClick()
        idle(500)
        assertTrue(app.screen is MergedDiariesFragment)
        waitUntil { screen.mergedDiariesRv.contents() == listOf("first B", "first A") }
        // the next page keeps to the day
        backend.answering(diaryListRoute) { diaries.onLoadMore(screen.refreshLoadMoreSrl) }
        assertEquals(listOf("first B", "first A"), screen.mergedDiariesRv.contents())
        assertEquals(shownDay(first), screen.bottomCurrentDateTv.text.toString())
        // While a day is picked, the forward step replaces the write button.
        assertTrue(screen.bottomDateForwardBtn.isShown && !screen.bottomNavWritingBtn.isShown)
        screen.bottomDateForwardBtn.performClick()
        waitUntil { screen.mergedDiariesRv.contents() == listOf("second") }
        // the next step waits for the refresh's ending to finish, as a user's tap would
        waitUntil { screen.refreshLoadMoreSrl.state == RefreshState.None }
        Thread.sleep(510)
        screen.bottomDateForwardBtn.performClick()
        waitUntil { screen.mergedDiariesRv.contents()?.isEmpty() == true }
        // The 3rd has no diaries, so row 1 is the empty foot after the write card.
        assertTrue(screen.mergedDiariesRv.row(1).findViewById<View>(R.id.empty_iv).isShown)

        screen.bottomCurrentDateTv.performClick()
        val again = app.awaitScreen<CalendarFragment>()
        assertTrue(again.binding.topClearPickedBtn.isEnabled)
        // Clearing the pick returns the unfiltered list of 10 and brings the write button back.
        again.binding.topClearPickedBtn.performClick()
        idle(500)
        waitUntil { screen.mergedDiariesRv.contents()?.size == 10 }
        assertTrue(screen.bottomNavWritingBtn.isShown)
    }

    @Test
    fun detailShowsTheNotepadAndItsMatchesAndEditsNameAndTheme() {
        matchNotepads(mine, hers)
        mine.description = "My days"
        val app = openNotepad()
        app.awaitScreen<MergedDiariesFragment>().screen().bottomNavDetailBtn.performClick()
        val detail = app.awaitScreen<DetailFragment>()
        val list = detail.binding.notepadRecyclerView
        // Two rows: the head for the user's notepad and one row for the single matched notepad.
        waitUntil { list.adapter?.itemCount == 2 }
        fun head() = NotDetailListHeadNpMineBinding.bind(list.row(0))
        waitUntil { head().notepadNameTv.text.toString() == "Mine" }
        assertEquals("My days", head().notepadDescTv.text.toString())
        assertTrue(head().theme2RadioBtn.isChecked)
        // Reads as matches over limit: one match, limit 10.
        assertEquals("1/10", head().matchNumAndLimit.text.toString())
        val row = list.row(1)
        assertEquals("Hers", row.findViewById<TextView>(R.id.notepad_name_tv).text.toString())
        assertEquals("by Ann", row.findViewById<TextView>(R.id.author_name_tv).text.toString())

        head().updateNameBtn.performClick()
        idle()
        val input = detail.binding.bottomInputCiv
        assertTrue(input.isShown)
        assertEquals("Mine", input.realEditText.text.toString())
        input.realEditText.setText("Renamed")
        input.confirmButton.performClick()
        // The new name has to be stored in the backend and the input bar has to close before the
        // head is checked.
        waitUntil { mine.name == "Renamed" && !input.isShown }
        waitUntil { head().notepadNameTv.text.toString() == "Renamed" }
        head().theme4RadioBtn.performClick()
        // Picking theme 4 changes the stored cover type.
        waitUntil { mine.coverType == 4 }

        list.row(1).performClick()
        val others = app.awaitScreen<OthersDiariesFragment>()
        // Tapping a matched notepad's row opens its diaries with that notepad's code as the
        // argument.
        assertEquals(hers.code, others.requireArguments().getString("notepadId"))
    }

    @Test
    fun turningMatchingOnLeadsToRecommendationsWhereAMatchIsAskedForAndMatchingTurnsOff() {
        // With matching on for the second user's notepad, it can appear among the recommendations.
        hers.matchOn = true
        val app = openNotepad()
        // Waits for the view model's notepad before tapping, so the button acts on the loaded
        // matching state, which is off here and leads to the turn-on screen.
        app.awaitScreen<MergedDiariesFragment>().apply { waitUntil { vm.notepadLiveData.value != null } }.screen().matchingFloatBtn.performClick()
        app.awaitScreen<TurnOnMatchFragment>().requireView().findViewById<View>(R.id.turn_on_match_btn).performClick()
        val recommended = app.awaitScreen<RecommendedFragment>()
        assertTrue(mine.matchOn)
        val screen = recommended.binding
        waitUntil { screen.currentNotepadAuthorTv.text.toString() == "by Ann" }
        assertEquals("Ann's days", screen.currentNotepadDescTv.text.toString())
        // No diaries, requests or matches exist yet, so every number in the stats line is 0.
        assertEquals("0 篇公开日记 · 0 次匹配请求 · 0 次成功匹配", screen.currentNotepadSttTv.text.toString())
        screen.bottomMatchItBtn.performClick()
        waitUntil { !screen.bottomMatchItBtn.isEnabled }
        assertEquals("已发送匹配请求", screen.bottomMatchItBtn.text.toString())
        val request = backend.notepadStore.requests.single()
        // The new request is queued as unread on the second user's notepad.
        assertEquals(listOf(request.code), hers.unreadRequests)
        // A single notice is created, and it links to the request screen with the request code as
        // its parameter.
        assertEquals("weiq://app.notepad/request" to "requestId=${request.code}", backend.home.notices.single().let { it.page to it.param })

        screen.bottomMoreActBtn.performClick()
        // The menu here has one item. Picking it turns matching off and returns to the merged
        // diaries.
        assertEquals("关闭匹配", pickTheMenuItem())
        val diaries = app.awaitScreen<MergedDiariesFragment>()
        assertFalse(mine.matchOn)
        // Waits until the view model's notepad is the user's own and shows matching off, so that
        // the float button leads back to the turn-on screen.
        waitUntil { !diaries.vm.notepad.isMatchOpened && diaries.vm.notepad.code == mine.code }
        diaries.screen().matchingFloatBtn.performClick()
        app.awaitScreen<TurnOnMatchFragment>()
    }

    @Test
    fun recommendationsLeaveOutNotepadsWithMatchingOffAndAnUnmatchedOneAsksToMatch() {
        mine.matchOn = true
        hers.matchOn = true
        // A third user's notepad is named but never has `matchOn` set, and it must not be
        // recommended.
        backend.notepadOf(backend.register("86", "13700000000", "Bo", "").id).apply { name = "Off"; named = true }
        // Twelve public diaries and one private one, so the second user's first page shows 10.
        repeat(12) { backend.writeNotepadDiary(ann, apiDay(today.minusDays(it.toLong())), "public $it", isPublic = true) }
        backend.writeNotepadDiary(ann, apiDay(today), "private")
        val app = openNotepad()
        app.awaitScreen<MergedDiariesFragment>().apply { waitUntil { vm.notepad.isMatchOpened } }.screen().matchingFloatBtn.performClick()
        val recommended = app.awaitScreen<RecommendedFragment>()
        val pager = recommended.binding.notepadDisplayViewPager
        // Waits until the recommendation paging has ended or one notepad is found, whichever comes
        // first.
        waitUntil { recommended.viewModel.hasNextPage.not() || recommended.viewModel.recommendedNotepads.size == 1 }
        idle(500)
        assertEquals(listOf("Hers"), recommended.viewModel.recommendedNotepads.map { it.name })
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val others = app.awaitScreen<OthersDiariesFragment>()
        val screen = NotFragmentOthersDiariesBinding.bind(others.requireView())
        waitUntil { screen.publicDiariesRv.contents()?.size == 10 }
        assertEquals("Hers", screen.topNotepadNameTv.text.toString())
        // The more-actions button is hidden while the notepads are not matched.
        assertFalse(screen.bottomMoreActBtn.isShown)
        // With no write card, the 10 diaries fill rows 0 to 9 and the foot strip is row 10.
        assertEquals("匹配后可以看到更多日记", screen.publicDiariesRv.row(10).findViewById<TextView>(R.id.dia_list_foot_strip_tv).text.toString())
    }

    @Test
    fun aMatchedNotepadShowsAllItsDiariesPageByPageUntilTheMatchIsDismissed() {
        matchNotepads(mine, hers)
        // None of these diaries is public. They are visible only because the notepads are matched.
        repeat(11) { backend.writeNotepadDiary(ann, apiDay(today.minusDays(it.toLong())), "hers $it") }
        val app = openNotepad()
        val diaries = app.awaitScreen<MergedDiariesFragment>()
        waitUntil { diaries.screen().mergedDiariesRv.contents()?.size == 10 }
        // Opens the other notepad's diaries through the global action rather than through the
        // detail screen.
        app.nav.navigate(R.id.actionGlobal2OthersNpDiaries, bundleOf("notepadId" to hers.code))
        val others = app.awaitScreen<OthersDiariesFragment>()
        var screen = NotFragmentOthersDiariesBinding.bind(others.requireView())
        waitUntil { screen.publicDiariesRv.contents()?.size == 10 }
        assertTrue(screen.bottomMoreActBtn.isShown)
        others.onLoadMore(screen.refreshLoadMoreSrl)
        waitUntil { screen.publicDiariesRv.contents()?.size == 11 }
        // Once all 11 are loaded, the adapter counts no extra row beyond the items.
        assertEquals(11, screen.publicDiariesRv.adapter!!.itemCount)

        screen.bottomMoreActBtn.performClick()
        val dismiss = app.awaitScreen<MatchDismissFragment>()
        val summary = dismiss.requireView().findViewById<View>(R.id.match_notepad_info_sdv)
        waitUntil { summary.findViewById<TextView>(R.id.book_appearance_tv).text.toString() == "Hers" }
        assertEquals("Ann's days", summary.findViewById<TextView>(R.id.introduction_tv).text.toString())
        dismiss.requireView().findViewById<View>(R.id.bottom_more_act_btn).performClick()
        assertEquals("解除匹配", pickTheMenuItem())
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Binds again to the diaries screen that is shown once the dialog has closed.
        screen = NotFragmentOthersDiariesBinding.bind(app.awaitScreen<OthersDiariesFragment>().requireView())
        assertTrue(mine.matches.isEmpty() && hers.matches.isEmpty())
        // Without the match, none of these private diaries is visible, and the more-actions button
        // is gone.
        waitUntil { !screen.bottomMoreActBtn.isShown && screen.publicDiariesRv.contents()?.isEmpty() == true }

        app.onBackPressedDispatcher.onBackPressed()
        val back = app.awaitScreen<MergedDiariesFragment>()
        // After a refresh the merged list is empty, because the user wrote no diaries and the
        // other notepad is no longer merged.
        back.onRefresh(back.screen().refreshLoadMoreSrl)
        waitUntil { back.screen().mergedDiariesRv.contents()?.isEmpty() == true }
    }

    /** Ann asks to match with the user's notepad; the notice leads to the request. */
    private fun MainActivity.openRequestFromItsNotice(): MatchRequestFragment {
        mine.matchOn = true
        hers.matchOn = true
        // Calls the apply route directly as the second user, targeting the user's notepad, which
        // creates the request and its notice.
        backend.routes["POST /personjournal/applymatch"]!!(Backend.Call(mapOf("journal_code" to mine.code), ann.id, null))
        (screen as MainFragment).binding.jmNavMessagesBtn.performClick()
        val messages = awaitScreen<MessageFragment>().binding.msgNoticeRecyclerV
        messages.row(0).performClick()
        // The return type tells `awaitScreen` to wait for a `MatchRequestFragment`.
        return awaitScreen()
    }

    @Test
    fun aMatchRequestOpensFromItsNoticeAndAgreeingMatchesTheNotepads() {
        val app = launchApp().apply { waitUntil { (screen as? MainFragment)?.viewModel?.notepad?.value != null } }
        val request = app.openRequestFromItsNotice()
        val screen = request.requireView()
        val agree = screen.findViewById<TextView>(R.id.match_agree_or_state_btn)
        waitUntil { agree.isShown && agree.isEnabled }
        assertEquals(backend.notepadStore.requests.single().code, request.requireArguments().getString("requestId"))
        assertEquals("Hers", screen.findViewById<TextView>(R.id.book_appearance_tv).text.toString())
        // Opening the request clears the unread requests on both notepads.
        assertTrue(hers.unreadRequests.isEmpty() && mine.unreadRequests.isEmpty())
        agree.performClick()
        waitUntil { agree.text.toString() == "已同意" }
        assertFalse(agree.isEnabled || screen.findViewById<View>(R.id.match_ignore_btn).isShown)
        // Agreeing records the match on both notepads.
        assertTrue(hers.code in mine.matches && mine.code in hers.matches)
        screen.findViewById<View>(R.id.match_applicant_info_sdv).performClick()
        // Tapping the applicant's summary opens their notepad's diaries.
        assertEquals(hers.code, app.awaitScreen<OthersDiariesFragment>().requireArguments().getString("notepadId"))
    }

    @Test
    fun anIgnoredRequestLeavesNoMatchAndCannotBeAnsweredAgain() {
        val app = launchApp().apply { waitUntil { (screen as? MainFragment)?.viewModel?.notepad?.value != null } }
        val screen = app.openRequestFromItsNotice().requireView()
        val ignore = screen.findViewById<View>(R.id.match_ignore_btn)
        waitUntil { ignore.isShown }
        ignore.performClick()
        val state = screen.findViewById<TextView>(R.id.match_agree_or_state_btn)
        waitUntil { state.text.toString() == "已忽略" }
        assertTrue(mine.matches.isEmpty() && hers.matches.isEmpty())
        val answer = backend.routes["POST /personjournal/handlerequest"]!!
        // Answers the already-ignored request again through the route. `runCatching` keeps the
        // thrown `Refusal` so its code can be checked.
        val again = runCatching { answer(Backend.Call(mapOf("request_code" to backend.notepadStore.requests.single().code, "request_state" to "2"), user.id, null)) }
        assertEquals(409, (again.exceptionOrNull() as Backend.Refusal).code)
    }
}

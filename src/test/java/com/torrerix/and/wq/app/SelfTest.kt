/*
 * Walks the personal section end to end under Robolectric: my page, nickname, settings, web pages,
 * logout, feedback, my writings, the month calendar and favorites. Each test seeds the Backend
 * started in setup, starts signed in, and reaches its screen through openMyPage, openSettings or
 * openMyWritings, which build on one another. Lists are read through BaseRecyclerAdapter items.
 * Navigation into the reader is checked against a destination added to the graph at runtime, by
 * its id and its diaryId argument.
 */
package com.torrerix.and.wq.app

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.BaseLoadingDialog
import app.diary.card.DiaryListAdapter
import app.network.ApiConfig
import app.ui.widget.adapter.BaseRecyclerAdapter
import backend.Backend
import backend.collectionsOf
import backend.createJournal
import backend.feedback
import backend.feedbackOf
import backend.writeDiary
import com.torrerix.and.wq.app.base.dialog.BaseWebViewDialog
import com.torrerix.and.wq.app.self.FbRecord
import com.torrerix.and.wq.app.self.FeedbackFragment
import com.torrerix.and.wq.app.self.MonthlyCalFragment
import com.torrerix.and.wq.app.self.MyFavoriteFragment
import com.torrerix.and.wq.app.self.MyWritingsFragment
import com.torrerix.and.wq.app.self.SettingFragment
import com.torrerix.and.wq.app.self.databinding.SelfCalGridItemMonthBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMonthlyCalBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMyFavoriteBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMyWritingsBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentSettingBinding
import com.torrerix.and.wq.app.sign.UselessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import com.torrerix.and.wq.app.self.MainFragment as MyPageFragment

@RunWith(RobolectricTestRunner::class)
class SelfTest {
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var friend: Backend.User
    /**
     * One date for the whole test, so day() values and the calendar's current year agree.
     */
    private val today = LocalDate.now()

    @Before
    fun start() {
        backend = startBackend()
        user = signedIn(backend)
        // A second account whose diaries, posts and collections must not show as the user's.
        friend = backend.register("86", "13900000000", "Ann", "")
    }

    /** Starts signed in on the board and opens my page with the board's self button. */
    private fun openMyPage(): Pair<MainActivity, MyPageFragment> {
        val app = launchApp()
        // The app has to reach the board first, since the self button lives on its binding.
        waitUntil { app.screen is MainFragment }
        (app.screen as MainFragment).binding.jmNavSelfModuleBtn.performClick()
        waitUntil { app.screen is MyPageFragment }
        idle(400)
        // The idle lets the page's own loading run before tests read it.
        return app to app.screen as MyPageFragment
    }

    private fun openSettings(): Pair<MainActivity, SelfFragmentSettingBinding> {
        val (app, page) = openMyPage()
        page.binding.semBottomNavSettingBtn.performClick()
        idle(500)
        // Binds the settings fragment's existing view, so the test reads the views on screen.
        return app to SelfFragmentSettingBinding.bind((app.screen as SettingFragment).requireView())
    }

    private fun openMyWritings(): Pair<MainActivity, MyWritingsFragment> {
        val (app, page) = openMyPage()
        page.binding.semMyWritingDoc.performClick()
        idle(500)
        return app to app.screen as MyWritingsFragment
    }

    /** The reader comes with the diary graph: a plain destination under its deep link stands for it. */
    private fun MainActivity.reader() = screen.findNavController().let { nav ->
        FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
            // A generated id cannot clash with the graph's own ids. The deep link's {diaryId}
            // placeholder turns the opened diary's id into the diaryId argument.
            id = View.generateViewId(); setClassName(Fragment::class.java.name); addDeepLink("weiq://app.diary/read?id={diaryId}")
        }.also { nav.graph.addDestination(it) }.id
    }

    private fun MainActivity.assertReaderOpenedOn(reader: Int, diaryId: String) {
        idle(500)
        // The reader is checked through the back stack entry, not the fragment, which is a plain
        // Fragment.
        val entry = screen.findNavController().currentBackStackEntry!!
        assertEquals(reader, entry.destination.id)
        assertEquals(diaryId, entry.arguments!!.getString("diaryId"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as? BaseRecyclerAdapter<T>)?.items.orEmpty()

    /**
     * ISO yyyy-MM-dd text for the date daysAgo before today: day(0) is today and day(1) is
     * yesterday.
     */
    private fun day(daysAgo: Int) = today.minusDays(daysAgo.toLong()).toString()

    @Test
    fun myPageShowsMyCountAndNewestDiaryOnItsCardAndTheEmptyFavoritesCard() {
        val summer = backend.createJournal(user, "Summer", 3)
        backend.writeDiary(user, summer, day(1), "older")
        // The newest diary carries markup. The card is expected to show its plain text.
        backend.writeDiary(user, summer, day(0), "<b>newest</b>", isPublic = true)
        val (_, page) = openMyPage()
        // Two diaries, so the count reads "2 篇".
        waitUntil { page.binding.semMyWritingCountTv.text == "2 篇" }
        assertEquals("昵称：Tester", page.binding.semNicknameDisplayTv.text)
        assertEquals("0 篇", page.binding.semCollectedCountTv.text)
        val mine = page.binding.semMyWritingDoc.binding
        assertEquals("newest", mine.nameText.text.toString())
        assertEquals(View.VISIBLE, mine.weatherImage.visibility)
        // The stacked-card background is checked by the resource it was created from.
        assertEquals(R.drawable.self_bg_stacked_card, shadowOf(page.binding.semMyWritingDoc.background).createdFromResId)
        val collected = page.binding.semCollectedDoc
        // With nothing collected, the favorites card hides its title and uses the no-favor
        // background.
        assertEquals(View.GONE, collected.binding.nameText.visibility)
        assertEquals(R.drawable.self_bg_stacked_card_no_favor, shadowOf(collected.background).createdFromResId)
    }

    @Test
    fun aNewNicknameIsStoredAndShown() {
        val (_, page) = openMyPage()
        page.binding.semNicknameUpdateBtn.performClick()
        idle(100)
        val input = page.binding.semBottomInputCiv
        assertEquals(View.VISIBLE, input.visibility)
        // The input opens filled with the current nickname.
        assertEquals("Tester", input.input)
        input.realEditText.setText("Newbie")
        input.confirmButton.performClick()
        waitUntil { input.visibility == View.GONE }
        assertEquals("昵称：Newbie", page.binding.semNicknameDisplayTv.text)
        // The new name is checked in the ApiConfig account name, the preferences entry and the
        // backend user.
        assertEquals("Newbie", ApiConfig.accountName)
        assertEquals("Newbie", RuntimeEnvironment.getApplication().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
            .getString("acnm", null))
        assertEquals("Newbie", user.nickname)
    }

    @Test
    fun settingsShowTheVersionAndOpenTheAgreementAndPrivacyPages() {
        val (app, settings) = openSettings()
        // The version label shows the app's version after its prefix.
        assertEquals("版本 1.0.0", settings.sesAppVersionTv.text)
        // Each link opens the web dialog on a fixed base address followed by the page key. Closing
        // it returns to settings.
        for ((link, page) in listOf(settings.sesUserAgreementTv to "yhxy", settings.sesPrivacyPolicyTv to "yszq")) {
            link.performClick()
            idle(500)
            val web = app.screen as BaseWebViewDialog
            assertEquals("https://www.docs-site.example/xx01x01x0/$page", shadowOf(web.binding.webView).lastLoadedUrl)
            web.binding.topBarLeftCloseBtn.performClick()
            idle(500)
            assertTrue(app.screen is SettingFragment)
        }
    }

    @Test
    fun aBlankPageAddressClosesTheWebPageWithItsToast() {
        val (app, _) = openSettings()
        // A URL of only a space goes straight to the web dialog.
        app.screen.findNavController().navigate(R.id.baseWebViewDialog, bundleOf("webUrl" to " "))
        idle(500)
        assertEquals("web url is illegal!", ShadowToast.getTextOfLatestToast())
        // The dialog closes itself and settings is current again.
        assertTrue(app.screen is SettingFragment)
    }

    @Test
    fun confirmedLogoutEndsTheSessionAndGoesBackToSign() {
        val (app, settings) = openSettings()
        settings.sesAccountLogoutBtn.performClick()
        idle(100)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("确定要退出当前账号吗？", shadowOf(dialog).message)
        // Confirming is what ends the session. The test expects the sign screen afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { app.screen is UselessFragment }
        // The backend holds no session, and the stored session entry is gone from preferences.
        assertTrue(backend.sessions.isEmpty())
        assertEquals(null, RuntimeEnvironment.getApplication().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
            .getString("ssid", null))
    }

    @Test
    fun feedbackListsMyPostsAndRepliesNewestAtTheBottomAndSendsANewPost() {
        // Eleven posts, then a reply of type 2 that is newer than all of them, then the friend's
        // post, which must not be listed.
        repeat(11) { backend.feedback(user, "post $it") }
        backend.feedback(user, "thanks, fixed", type = 2)
        backend.feedback(friend, "not mine")
        val (app, settings) = openSettings()
        settings.sesNav2FeedbackBtn.performClick()
        idle(500)
        val feedback = app.screen as FeedbackFragment
        val list = feedback.binding.fbRecordStageRv
        // The first page holds 10 of the user's 12 records.
        waitUntil { list.adapter?.itemCount == 10 }
        // the reply is the newest: the bottom row, a reply row; above it my latest post
        assertTrue(list.findViewHolderForAdapterPosition(0) is FeedbackFragment.RepliedRecordHolder)
        assertEquals("thanks, fixed", list.row(0).findViewById<TextView>(R.id.content).text)
        assertTrue(list.findViewHolderForAdapterPosition(1) is FeedbackFragment.PostedRecordHolder)
        assertEquals("post 10", list.row(1).findViewById<TextView>(R.id.content).text)
        // A pull here loads the older records, bringing the list to all 12 of the user's.
        feedback.onRefresh(feedback.binding.fbRecordPagerSrl)
        waitUntil { list.adapter?.itemCount == 12 }
        // Adapter items run newest first while position 0 is drawn at the bottom, so post 0, the
        // oldest, is last.
        assertEquals("post 0", list.items<FbRecord>().last().content)

        val input = feedback.binding.inputEt
        assertFalse(feedback.binding.sendBtn.isEnabled)
        // Text of only spaces and a line break keeps send disabled.
        input.setText("  \n ")
        assertFalse(feedback.binding.sendBtn.isEnabled)
        input.setText("More themes, please")
        assertTrue(feedback.binding.sendBtn.isEnabled)
        feedback.binding.sendBtn.performClick()
        // Sending adds one record, puts it first, clears the input and stores it on the backend.
        waitUntil { list.adapter?.itemCount == 13 }
        assertEquals("More themes, please", list.items<FbRecord>().first().content)
        assertEquals("", input.text.toString())
        assertEquals("More themes, please", backend.feedbackOf(user.id).last().content)

        feedback.binding.cancelNavBackBtn.performClick()
        idle(500)
        assertTrue(app.screen is SettingFragment)
    }

    @Test
    fun myWritingsFilterByJournalPageBothWaysAndOpenTheReader() {
        val summer = backend.createJournal(user, "Summer")
        // The friend is made a member of Winter and writes in it, yet that diary must stay out of
        // the user's counts.
        val winter = backend.createJournal(user, "Winter").apply { memberIds += friend.id }
        // Only summer 0 is private. With the private Winter diary that gives 13 diaries, 2 of them
        // private.
        repeat(12) { backend.writeDiary(user, summer, day(it + 1), "summer $it", isPublic = it > 0) }
        backend.writeDiary(user, winter, day(20), "winter")
        backend.writeDiary(friend, winter, day(0), "not mine")
        val (app, writings) = openMyWritings()
        val reader = app.reader()
        val screen = SelfFragmentMyWritingsBinding.bind(writings.requireView())
        val list = screen.smwDiaryListRv
        // The first page shows 10. Load more brings the other 3.
        waitUntil { list.items<Any>().size == 10 && screen.smwJournalNameTv.text.isNotEmpty() }
        assertEquals("全部", screen.smwJournalNameTv.text)
        assertEquals("13 篇，2 篇未公开", screen.smwCountInJournalTv.text)
        writings.onLoadMore(screen.smwRefreshLoadMoreSrl)
        waitUntil { list.items<Any>().size == 13 }

        screen.smwJournalNameTv.performClick()
        idle(300)
        // An open filter sits at translationY 0. After a pick it moves back down.
        assertEquals(0f, screen.smwJouNameFilterLl.translationY)
        // Row 2 of the journal list is Winter.
        screen.smwJournalNameRv.row(2).findViewById<View>(R.id.smw_li_jou_name_btn).performClick()
        waitUntil { list.items<Any>().size == 1 }
        idle(300)
        assertEquals("Winter", screen.smwJournalNameTv.text)
        assertEquals("1 篇，1 篇未公开", screen.smwCountInJournalTv.text)
        assertTrue(screen.smwJouNameFilterLl.translationY > 0)

        // a pull brings the diaries written since, above the ones shown
        val newer = backend.writeDiary(user, winter, day(0), "winter again")
        // The refresh is expected to put the new Winter diary above the one already shown.
        writings.onRefresh(screen.smwRefreshLoadMoreSrl)
        waitUntil { list.items<Any>().size == 2 }
        assertEquals("winter again", list.row(0).findViewById<TextView>(R.id.diary_abstract_tv).text.toString())
        touch(list.row(0))
        // Touching the row opens the reader on that diary's code.
        app.assertReaderOpenedOn(reader, newer.code)
    }

    @Test
    fun aMonthPickedOnTheCalendarFiltersMyWritings() {
        val year = today.year
        val summer = backend.createJournal(user, "Summer")
        backend.writeDiary(user, summer, "$year-01-10", "january")
        backend.writeDiary(user, summer, "$year-03-05", "march 5")
        backend.writeDiary(user, summer, "$year-03-20", "march 20")
        val (app, writings) = openMyWritings()
        val screen = SelfFragmentMyWritingsBinding.bind(writings.requireView())
        // All three diaries of the year show before the calendar is opened.
        waitUntil { screen.smwDiaryListRv.items<Any>().size == 3 }
        fun openCalendar(): SelfFragmentMonthlyCalBinding {
            // More than half a second of wall-clock time passes before each press of the calendar
            // button.
            Thread.sleep(510)
            screen.smwBottomCalendarBtn.performClick()
            idle(500)
            return SelfFragmentMonthlyCalBinding.bind((app.screen as MonthlyCalFragment).requireView())
        }
        // Months are laid out in order, so month n sits at row n - 1.
        fun SelfFragmentMonthlyCalBinding.month(number: Int) =
            SelfCalGridItemMonthBinding.bind(smcMonthCardGridRv.row(number - 1))

        var calendar = openCalendar()
        waitUntil { calendar.smcMonthCardGridRv.adapter?.itemCount == 12 }
        assertEquals("$year", calendar.smcCurrentYearTv.text)
        assertEquals("1", calendar.month(1).smcGItemMonthTv.text)
        // Months with diaries show at alpha 0.4, empty ones at 0.1.
        assertEquals(0.4f, calendar.month(1).smcGItemMonthTv.alpha)
        // an empty month is dimmed and does nothing on tap
        val february = calendar.month(2)
        assertEquals(0.1f, february.smcGItemMonthTv.alpha)
        february.root.performClick()
        idle(500)
        assertTrue(app.screen is MonthlyCalFragment)
        // March has two diaries, so tapping it returns to my writings filtered to that month.
        calendar.month(3).root.performClick()
        idle(500)
        assertTrue(app.screen is MyWritingsFragment)
        waitUntil { screen.smwDiaryListRv.items<Any>().size == 2 }
        // The month filter is carried as the search keyword year-03.
        assertEquals("$year-03", writings.viewModel.searchKeyword)
        // the loading shown for the refresh goes with it
        Thread.sleep(100); idle(100)
        // No loading dialog is left among the child fragments once the refresh is done.
        assertTrue(writings.childFragmentManager.fragments.none { it is BaseLoadingDialog })

        calendar = openCalendar()
        waitUntil { calendar.smcMonthCardGridRv.adapter?.itemCount == 12 }
        calendar.smcYearBackwardBtn.performClick()
        // The previous year has no diaries, so January dims to 0.1.
        waitUntil { calendar.smcCurrentYearTv.text == "${year - 1}" && calendar.month(1).smcGItemMonthTv.alpha == 0.1f }
    }

    @Test
    fun favoritesRefreshLoadMoreAndOpenTheReader() {
        val summer = backend.createJournal(friend, "Summer")
        val diaries = (0 until 12).map { backend.writeDiary(friend, summer, day(it), "collected $it", isPublic = true) }
        // Collected in writing order, so collected 11 is the last one added, though it is the
        // oldest by date.
        backend.collectionsOf(user.id) += diaries.map { it.code }
        val (app, page) = openMyPage()
        waitUntil { page.binding.semCollectedCountTv.text == "12 篇" }
        // The card shows the last-collected diary, not the newest by date.
        assertEquals("collected 11", page.binding.semCollectedDoc.binding.nameText.text.toString())
        page.binding.semCollectedDoc.performClick()
        idle(500)
        val favorites = app.screen as MyFavoriteFragment
        val reader = app.reader()
        val screen = SelfFragmentMyFavoriteBinding.bind(favorites.requireView())
        val list = screen.secCollectedDiaryRv
        waitUntil { list.items<Any>().size == 10 }
        favorites.onLoadMore(screen.secRefreshLoadMoreSrl)
        waitUntil { list.items<Any>().size == 12 }
        // The list also runs from last collected to first.
        assertEquals(listOf("collected 11", "collected 0"), (list.adapter as DiaryListAdapter).items.let { listOf(it.first().content, it.last().content) })
        touch(list.row(0))
        // Row 0 is collected 11, which is diaries.last().
        app.assertReaderOpenedOn(reader, diaries.last().code)
    }
}

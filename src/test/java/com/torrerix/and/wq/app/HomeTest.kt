/*
 * Exercises the home board and the message list under Robolectric with a backend started by
 * startBackend(), a signed-in user and a second user, "Ann". The board's pager holds one card per
 * journal followed by four fixed cards (create, join, world, notepad), so launchBoard() waits
 * until the item count equals the journal count plus four. page() scrolls the pager to a position
 * and returns that card's view, and openMessages() taps the messages button and waits for a given
 * row count. Further tests cover push client-id syncing, notices delivered by push, and the
 * notification-settings tip.
 */
package com.torrerix.and.wq.app

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.journal.widget.CreateEntranceView
import app.journal.widget.JournalBrowseEntranceView
import app.journal.widget.SearchEntranceView
import app.notepad.entrance.NotepadEntranceView
import app.world.diary.BrowseEntranceView
import backend.Backend
import backend.createJournal
import backend.home
import backend.notepadOf
import backend.notify
import com.torrerix.and.wq.app.databinding.AppMessageListItemBinding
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
import push.PushStandIn

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: Backend
    private lateinit var user: Backend.User
    private lateinit var friend: Backend.User

    @Before
    fun start() {
        backend = startBackend()
        user = signedIn(backend)
        // The second user supplies notices, journal membership and diaries that the signed-in user
        // sees.
        friend = backend.register("86", "13900000000", "Ann", "")
    }

    /**
     * These casts throw when another screen is showing, so callers use them only after waiting for
     * that screen.
     */
    private val MainActivity.board get() = screen as MainFragment
    private val MainActivity.messages get() = screen as MessageFragment

    /** Starts signed in and waits for the board's first load. */
    /** The board, once its pager shows the stored journals and the four cards after them. */
    private fun launchBoard() = launchApp().also { app ->
        waitUntil {
            // Polls until the board has loaded its journals and the pager shows all of them plus
            // the four trailing cards.
            val board = app.screen as? MainFragment
            val journals = board?.viewModel?.journals?.value
            journals != null && board.binding.jmJournalsViewPager.adapter?.itemCount == journals.size + 4
        }
    }

    /** The card at [position] of the board's pager, once shown. */
    private fun MainActivity.page(position: Int): View {
        val pager = board.binding.jmJournalsViewPager
        // Waits for the adapter to reach the position before scrolling, or the holder lookup below
        // would find nothing.
        waitUntil { pager.adapter!!.itemCount > position }
        idle(500)
        pager.setCurrentItem(position, false)
        idle(500)
        // ViewPager2 keeps its items in an inner RecyclerView, its first child, and that holder's
        // itemView is the card.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.openMessages(rows: Int): MessageFragment {
        board.binding.jmNavMessagesBtn.performClick()
        // The rows counted are the adapter's rows, so an empty list counts its footer as one row.
        waitUntil { (screen as? MessageFragment)?.binding?.msgNoticeRecyclerV?.adapter?.itemCount == rows }
        return messages
    }

    @Test
    fun boardShowsTheStoredJournalsAndRefreshes() {
        val summer = backend.createJournal(user, "Summer", 2)
        summer.memberIds += friend.id
        summer.diaries += listOf("d1" to friend.id, "d2" to friend.id, "d3" to user.id)
        // This notice is what turns on the board's new-message dot.
        backend.notify(user, friend, 1, "赞了你的日记", "weiq://app.journal/main")
        val app = launchBoard()
        assertTrue(app.board.binding.jmLocalDateTimeTv.text.isNotBlank())
        assertEquals(View.VISIBLE, app.board.binding.jmNewMsgDotIv.visibility)
        val card = (app.page(0) as JournalBrowseEntranceView).binding
        assertEquals("Summer", card.journalNameTv.text)
        // The card's unread text reads 2 for this journal.
        assertEquals("2 篇未读", card.unreadCountTv.text)
        assertEquals("邀请码 ${summer.inviteCode}", card.inviteCodeTv.text)
        // Summer, which has Ann as a member, hides the inactive group; Winter, which has none,
        // shows it below.
        assertEquals(View.GONE, card.inactivateGroup.visibility)
        // the journal, then the create, join, world and notepad cards
        assertEquals(5, app.board.binding.jmJournalsViewPager.adapter!!.itemCount)

        backend.createJournal(user, "Winter")
        app.board.onRefresh()
        // onRefresh() reloads from the backend, and the new journal raises the count to six.
        waitUntil { app.board.binding.jmJournalsViewPager.adapter!!.itemCount == 6 }
        val winter = (app.page(1) as JournalBrowseEntranceView).binding
        assertEquals("Winter", winter.journalNameTv.text)
        assertEquals(View.VISIBLE, winter.inactivateGroup.visibility)
        // With two journals, positions 2 to 4 are create, join and world, so position 4 is the
        // world card.
        assertTrue(app.page(4) is BrowseEntranceView)
    }

    @Test
    fun cardsLeadToTheirGraphs() {
        val summer = backend.createJournal(user, "Summer").apply { memberIds += friend.id }
        backend.notepadOf(user.id).apply { name = "My notes"; named = true; unreadRequests += "r1" }
        val app = launchBoard()
        val nav = app.board.findNavController()
        // The graphs come with their own areas; plain destinations under their ids stand for them here.
        for (id in listOf(R.id.jou_nav_graph, R.id.wor_nav_graph, R.id.not_nav_graph)) {
            // Each added destination is a plain Fragment under the graph's id, so navigation to it
            // succeeds inside the test.
            nav.graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                .apply { this.id = id; setClassName(Fragment::class.java.name) })
        }
        // Taps the chosen view on a card, checks the destination reached, pops back, and returns
        // the arguments, or an empty Bundle if there were none.
        fun open(position: Int, graph: Int, tap: (View) -> View) = tap(app.page(position)).let { view ->
            view.performClick()
            idle(500)
            val entry = nav.currentBackStackEntry!!
            assertEquals(graph, entry.destination.id)
            nav.popBackStack()
            idle(500)
            entry.arguments ?: Bundle()
        }
        val diaries = open(0, R.id.jou_nav_graph) { (it as JournalBrowseEntranceView).binding.journalIconIv }
        // The icon opens the journal graph with pageId 3 and the journal's code, and the other
        // cards differ only in pageId.
        assertEquals(3, diaries.getInt("pageId"))
        assertEquals(summer.code, diaries.getString("journalId"))
        assertEquals(4, open(0, R.id.jou_nav_graph) { (it as JournalBrowseEntranceView).binding.enterBtn }.getInt("pageId"))
        assertEquals(1, open(1, R.id.jou_nav_graph) { (it as CreateEntranceView).binding.createEntranceIv }.getInt("pageId"))
        assertEquals(2, open(2, R.id.jou_nav_graph) { (it as SearchEntranceView).binding.searchEntranceIv }.getInt("pageId"))
        open(3, R.id.wor_nav_graph) { (it as BrowseEntranceView).binding.browseEntranceIv }
        val notepad = (app.page(4) as NotepadEntranceView).binding
        assertEquals("My notes", notepad.notepadNameTv.text)
        // The unread request on the notepad shows the mark on its card.
        assertEquals(View.VISIBLE, notepad.hasMatchUnreadIv.visibility)
        // The notepad is already named, so its card passes hasNamingInit true.
        assertTrue(open(4, R.id.not_nav_graph) { (it as NotepadEntranceView).binding.notepadNameTv }.getBoolean("hasNamingInit"))
    }

    @Test
    fun createAndJoinCardsAreDisabledAtFiveJournals() {
        repeat(5) { backend.createJournal(user, "Journal $it") }
        val app = launchBoard()
        // With five journals, positions 5 and 6 are the create and join cards.
        val create = (app.page(5) as CreateEntranceView).binding
        assertEquals("最多只能拥有 5 个日记本", create.createTipTxtTv.text)
        // At the limit the entrance icons have no click listeners at all.
        assertFalse(create.createEntranceIv.hasOnClickListeners())
        val search = (app.page(6) as SearchEntranceView).binding
        assertEquals("最多只能加入 5 个日记本", search.searchTipTxtTv.text)
        assertFalse(search.searchEntranceIv.hasOnClickListeners())
    }

    @Test
    fun messagesLoadPageByPageWithTheReceiverColoured() {
        // Eleven notices plus one reply make twelve; the first page shows ten of them.
        repeat(11) { backend.notify(user, friend, 1, "赞了你的日记 $it", "weiq://app.journal/main") }
        backend.notify(user, friend, 3, "谢谢", "weiq://app.journal/main", target = user)
        val app = launchBoard()
        val messages = app.openMessages(10)
        val list = messages.binding.msgNoticeRecyclerV
        val row = AppMessageListItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Ann", row.msgFromUserTv.text.toString())
        val content = row.msgContentTxtTv.text as Spanned
        // The reply text is prefixed with the receiver's name.
        assertEquals("回复Tester：谢谢", content.toString())
        val span = content.getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        // The coloured span covers the receiver's name: "回复" takes two characters and "Tester"
        // six, so the span runs from 2 to 8.
        assertEquals(2 to 8, content.getSpanStart(span) to content.getSpanEnd(span))

        // Loading more brings in the last two rows, twelve in total.
        messages.onLoadMore(messages.binding.msgRefreshLoadMoreSrl)
        waitUntil { list.adapter!!.itemCount == 12 }
        // The oldest notice, numbered 0, comes last, so the list is ordered newest first.
        assertEquals("赞了你的日记 0", (list.adapter as MessageFragment.MessageAdapter).items.last().content)
        messages.binding.msgBottomBackNavBtn.performClick()
        idle(500)
        assertTrue(app.screen is MainFragment)
    }

    @Test
    fun tappingANoticeOpensItsLinkAndBackReturns() {
        backend.notify(user, friend, 4, "写了一篇新日记", "weiq://app.journal/main")
        val app = launchBoard()
        val messages = app.openMessages(1)
        // Tapping the notice opens its link, which leads to the board; back returns to the
        // messages.
        messages.binding.msgNoticeRecyclerV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(500)
        assertTrue(app.screen is MainFragment)
        app.onBackPressedDispatcher.onBackPressed()
        idle(500)
        assertTrue(app.screen is MessageFragment)
    }

    @Test
    fun anEmptyMessageListShowsTheFooter() {
        val adapter = launchBoard().openMessages(1).binding.msgNoticeRecyclerV.adapter as MessageFragment.MessageAdapter
        assertTrue(adapter.items.isEmpty())
        // With no items, the adapter's single row at position 0 is the footer.
        assertEquals(adapter.footerType, adapter.getItemViewType(0))
    }

    @Test
    fun pushSyncsTheClientIdAndItsNoticesReachTheBoard() {
        val app = launchBoard()
        val push = PushStandIn()
        push.handOverClientId("cid-0")
        push.handOverClientId("cid-1")
        // Two client ids are handed over in a row; the backend must end up with the later one.
        waitUntil { backend.home.clientIds[user.id] == "cid-1" }
        assertEquals(View.GONE, app.board.binding.jmNewMsgDotIv.visibility)
        // A delivered comment push turns the new-message dot on.
        push.deliver("comment")
        idle()
        assertEquals(View.VISIBLE, app.board.binding.jmNewMsgDotIv.visibility)
        backend.createJournal(user, "Spring")
        push.deliver("new_diary")
        // A new_diary push reloads the journals, so the newly created one appears.
        waitUntil { app.board.viewModel.journals.value!!.size == 1 }
    }

    @Test
    fun notificationTipOpensTheSettingsAndCloses() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications turned off, the board shows the tip that opens the settings.
        shadowOf(manager).setNotificationsEnabled(false)
        val app = launchBoard()
        val board = app.board.binding
        assertEquals(View.VISIBLE, board.jmNoticeEnableTipTv.visibility)
        board.jmNoticeEnableTipTv.performClick()
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings intent targets this app's details page through its package URI.
        assertEquals("package:com.torrerix.and.wq.app", intent.dataString)
        // The close button hides the tip.
        board.jmNoticeTipCloseBtn.performClick()
        idle()
        assertEquals(View.GONE, board.jmNoticeEnableTipTv.visibility)
    }
}

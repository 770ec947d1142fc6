/*
 * Builds the home screen: a horizontally paged list of journals followed by four footer entries
 * (create, search, browse tip, notepad), plus the messages and self buttons and a tip for turning
 * on notifications. Journals and the notepad come from MainViewModel as observed values, and
 * JournalListObserver pushes list changes into JournalAdapter through JournalListUpdateCallback.
 * Refreshes come from pull-to-refresh, from a new-diary broadcast and from the first view
 * creation, and all go through onRefresh. The two broadcast receivers are registered in onResume
 * and unregistered in onPause, so they only run while the fragment is resumed.
 */
package com.torrerix.and.wq.app

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrerix.and.wq.app.databinding.AppFragmentMainBinding
import com.torrerix.and.wq.app.journal.R as JournalR
import kotlinx.coroutines.launch
import app.home.JournalListObserver
import app.home.JournalPagerLayoutListener
import app.home.NotepadObserver
import app.home.MainViewModel
import app.home.PageOffsetTransformer
import app.base.flow.BaseFragment
import app.base.flow.BottomSpacingDecoration
import app.base.flow.NavOptionsHolder
import app.base.flow.viewLifecycleScope
import app.calendar2.model.Journal
import app.journal.widget.CreateEntranceView
import app.journal.widget.JournalBrowseEntranceView
import app.journal.widget.SearchEntranceView
import shared.android.common.module.main.journal.widget.createEntranceSetup
import shared.android.common.module.main.journal.widget.enterJournal
import shared.android.common.module.main.journal.widget.openJournal
import shared.android.common.module.main.journal.widget.searchEntranceSetup
import app.notepad.entrance.NotepadEntranceView
import shared.android.common.module.main.notepad.widget.notepadEntrance
import app.world.diary.BrowseEntranceView
import shared.android.common.module.main.world.browseEntranceSetup
import shared.android.common.module.time.format.localDateTimeText
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.BaseSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.FootSectionHolder
import shared.util.ext.android.ktx.common.doNothing
import common.util.dpToPx as dp
import shared.util.ext.android.ktx.common.iconRes
import com.torrerix.and.wq.app.base.flow.launchOnClick
import shared.util.ext.android.ktx.common.notepadBgRes
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.fragment.viewBinding
import shared.util.ext.android.ktx.common.viewWidth

/**
 * 主页面：日记本翻页列表、消息与个人入口、通知开启提示。
 */
class MainFragment : BaseFragment(R.layout.app_fragment_main),
  SwipeRefreshLayout.OnRefreshListener {

  val viewModel: MainViewModel by viewModels()
  val binding by viewBinding(AppFragmentMainBinding::bind)
  /**
   * Set to true before the new-diary refresh and the first empty-list refresh. onRefresh itself
   * does not read it; it stays public on the fragment, which is passed to JournalListObserver and
   * JournalPagerLayoutListener.
   */
  var forceRefresh = false

  /**
   * Any of the three interaction actions registered in onResume only ever turns the dot on.
   * Turning it off is left to the hasNewMsg observer.
   */
  private val interactionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      updateNewMsgDot(true)  // 收到交互信息，及时切换圆点提示显示
    }
  }
  /**
   * Handles the new-diary action. It refreshes without showing the pull-to-refresh spinner.
   */
  private val diaryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      forceRefresh = true
      onRefresh()  // 收到新日记提醒，及时同步日记内容
    }
  }

  /** 按翻页容器宽度逐步增大页面偏移，直到剩余宽度不足以显示一页 */
  val pageOffset by lazy {
    val pagerWidth = binding.jmJournalsViewPager.viewWidth()
    // Example, taking widths in the same units as the dp values: minPageArea is 350 + 2 × 48 =
    // 446. For a 500-wide pager the visible width is 464, so the loop runs. At offset 48, 452
    // remains and the loop goes on. At offset 60 only 440 remains, so it steps back and the result
    // is 48.
    var offset = initialOffset
    val visibleWidth = pagerWidth - offset
    if (visibleWidth > minPageArea) {
      do {
        if (offset >= maxOffset) {
          break
        }
        offset += offsetStep
        val remaining = pagerWidth - offset
        if (remaining < minPageArea) {
          offset -= offsetStep
          break
        }
      } while (minPageArea != remaining)
    } else if (visibleWidth < minPageArea) {
      // A pager narrower than one page plus both gaps gets no offset. When the visible width
      // exactly equals minPageArea, the initial offset is kept.
      offset = 0
    }
    offset
  }

  /**
   * Built from the lazily computed offset, so it must first be read only after the pager has its
   * real width.
   */
  val itemDecoration by lazy { BottomSpacingDecoration(pageOffset) }

  /**
   * Changes visibility only when the requested state differs from the current one, so repeated
   * calls with the same value do nothing.
   */
  private fun updateNewMsgDot(hasNew: Boolean) {
    if (hasNew && binding.jmNewMsgDotIv.visibility != View.VISIBLE) {
      binding.jmNewMsgDotIv.visibility = View.VISIBLE
    } else if (!hasNew && binding.jmNewMsgDotIv.visibility == View.VISIBLE) {
      binding.jmNewMsgDotIv.visibility = View.GONE
    }
  }

  /**
   * The coroutine runs in the view lifecycle scope, so it is dropped with the view. The spinner is
   * cleared only after refreshMainHomeData returns, whichever way the refresh was started.
   */
  override fun onRefresh() {
    viewLifecycleScope.launch {
      viewModel.refreshMainHomeData()
      binding.jmPageRefresherSrl.isRefreshing = false
    }.doNothing()
  }

  /**
   * 绑定事件并观察数据
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The date/time text is set once per view creation and is not updated afterwards.
    binding.jmLocalDateTimeTv.text = localDateTimeText()
    binding.jmNavSelfModuleBtn.launchOnClick(viewLifecycleScope) {
      findNavController().navigate(Uri.parse("weiq://app.self/main"), NavOptionsHolder.navOptions)
    }
    binding.jmNavMessagesBtn.launchOnClick(viewLifecycleScope) {
      findNavController().navigate(Uri.parse("weiq://app.message/main"), NavOptionsHolder.navOptions)
    }
    viewModel.hasNewMsg.observeValue(viewLifecycleOwner) { hasNew ->
      updateNewMsgDot(hasNew)
    }
    val pager = binding.jmJournalsViewPager
    // pageOffset is lazy and keeps the first width it reads for the fragment's lifetime. Computing
    // it only after layout keeps a pre-layout width from being frozen into it. Otherwise
    // JournalPagerLayoutListener is handed the pager and this fragment to finish setup later.
    if (pager.isLaidOut) {
      val offset = pageOffset
      // With a zero offset the pager keeps its default paging and gets no transformer or
      // decoration.
      if (offset > 0) {
        // 前后预加载一项目
        pager.offscreenPageLimit = 1
        // Splits the leftover width evenly on both sides of the page. With a 500 pager, offset 48
        // and page 350: (500 − 48 − 350) / 2 = 51, so the transformer gets 99.
        val padding = (pager.viewWidth() - offset - pageWidth) / 2
        // 设置页面转换器
        pager.setPageTransformer(PageOffsetTransformer(padding + offset))
        // 添加项装饰
        pager.addItemDecoration(itemDecoration)
      }
      // 以当前日记本数据创建适配器
      val adapter = JournalAdapter(viewModel.journals.value ?: emptyList())
      val callback = JournalListUpdateCallback(adapter)
      pager.adapter = adapter
      viewModel.journals.observeValue(viewLifecycleOwner,
        JournalListObserver(pager, adapter, callback, this))
      // Notepad changes go straight to the adapter, where only the notepad footer reads that
      // value.
      viewModel.notepad.observeValue(viewLifecycleOwner, NotepadObserver(adapter))
    } else {
      // 尚未布局时，待布局完成后再初始化
      pager.viewTreeObserver
        .addOnGlobalLayoutListener(JournalPagerLayoutListener(pager, this))
    }
    val context = requireContext()
    val isNotificationEnabled: Boolean
    // From API 24 (N) the system manager reports the app-level notification switch directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      val manager = context.getSystemService(NotificationManager::class.java)
      isNotificationEnabled = manager.areNotificationsEnabled()
    } else {
      // Starts as true, so any failure in the reflective check below counts as enabled.
      var isEnabled = true
      val checkOpNoThrowMethod = "checkOpNoThrow"
      val opPostNotificationValue = "OP_POST_NOTIFICATION"
      val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      val appInfo = context.applicationInfo
      val pkg = context.applicationContext.packageName
      val uid = appInfo.uid
      try {
        // Looks up the hidden checkOpNoThrow(int, int, String) method and the OP_POST_NOTIFICATION
        // constant by reflection, since neither is part of the public API on these versions.
        val clazz = Class.forName(AppOpsManager::class.java.name)
        val checkOpNoThrowParams = arrayOfNulls<Class<*>>(3)
        checkOpNoThrowParams[0] = Integer.TYPE
        checkOpNoThrowParams[1] = Integer.TYPE
        checkOpNoThrowParams[2] = String::class.java
        val method = clazz.getMethod(checkOpNoThrowMethod, *checkOpNoThrowParams)
        val opPostNotificationParams = clazz.getDeclaredField(opPostNotificationValue)
        // Field.get ignores its argument for a static field, so passing a Class object here still
        // reads the constant.
        val opPostNotificationValueInt = opPostNotificationParams[Int::class.java] as Int
        val value = method.invoke(manager, opPostNotificationValueInt, uid, pkg) as Int
        // Only MODE_ALLOWED counts as enabled. Modes such as ignored or errored all show the tip.
        isEnabled = value == AppOpsManager.MODE_ALLOWED
      } catch (e: Exception) {
        // 无法检查时视为已开启
      }
      isNotificationEnabled = isEnabled
    }
    if (!isNotificationEnabled) {
      binding.jmNoticeTipVGroup.visibility = View.VISIBLE
      // 关闭通知提示
      binding.jmNoticeTipCloseBtn.launchOnClick(viewLifecycleScope) {
        // Hides the tip for this view only. It is checked again the next time the view is created.
        binding.jmNoticeTipVGroup.visibility = View.GONE
      }
      // 前往系统设置开启通知
      binding.jmNoticeEnableTipTv.launchOnClick(viewLifecycleScope) {
        // Opens the system's detail screen for this package, where the user can change
        // notification settings.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", requireContext().packageName, null)))
      }
    } else {
      binding.jmNoticeTipVGroup.visibility = View.GONE
    }
    // 设置下拉刷新监听
    binding.jmPageRefresherSrl.setOnRefreshListener(this@MainFragment)
    // 无日记本数据时显示刷新状态并强制刷新
    if (viewModel.journals.value.isNullOrEmpty()) {
      // Posted so the spinner and refresh start after the view is attached and laid out, not
      // during onViewCreated.
      view.post {
        binding.jmPageRefresherSrl.isRefreshing = true
        forceRefresh = true
        onRefresh()  // 异步初次加载，Fragment正常加载完成再显示刷新状态
      }
    } else {
      // With journals already held, the refresh runs in the background without the spinner.
      onRefresh()
    }
  }

  override fun onResume() {
    super.onResume()
    // 互动消息：点赞、评论、回复
    val interactions = IntentFilter()
    interactions.addAction("action.received.liking.transmission")
    interactions.addAction("action.received.comment.transmission")
    interactions.addAction("action.received.cmt_reply.transmission")
    // Registered on the activity with NOT_EXPORTED, so broadcasts from other apps are not
    // delivered. Each onResume registration is matched by the unregister in onPause. Skipping
    // either step would leave a receiver registered, or make unregisterReceiver throw for a
    // receiver that was never registered.
    ContextCompat.registerReceiver(requireActivity(), interactionReceiver, interactions, ContextCompat.RECEIVER_NOT_EXPORTED)
    val diaries = IntentFilter()
    diaries.addAction("action.received.new_diary.transmission")
    ContextCompat.registerReceiver(requireActivity(), diaryReceiver, diaries, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  override fun onPause() {
    // Must run before super.onPause, while the activity is still reachable and the receivers from
    // onResume are still registered.
    requireActivity().unregisterReceiver(diaryReceiver)
    requireActivity().unregisterReceiver(interactionReceiver)
    super.onPause()
  }

  inner class JournalAdapter(journals: List<Journal>) :
    BaseRecyclerAdapter<Journal>(journals) {
    /**
     * Every non-footer position uses the same journal browse view.
     */
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): BaseSectionHolder<*> {
      return JournalItemViewHolder(JournalBrowseEntranceView(parent.context))
    }

    /**
     * Each addFooter() call yields a separate type for one footer entry.
     * onCreateSpecialViewHolder maps these four types to their holders.
     */
    val createViewType: Int = addFooter()
    /**
     * The four types are assigned in this declaration order when the adapter is constructed. Any
     * footer type not matched in onCreateDefViewHolder falls through to the base class.
     */
    val searchViewType: Int = addFooter()
    val tipViewType: Int = addFooter()
    val notepadViewType: Int = addFooter()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FootSectionHolder<*> {
      if (viewType == createViewType) {
        return CreateEntranceViewHolder(CreateEntranceView(parent.context))
      } else if (viewType == searchViewType) {
        return SearchEntranceViewHolder(SearchEntranceView(parent.context))
      } else if (viewType == tipViewType) {
        return TipViewHolder(BrowseEntranceView(parent.context))
      } else if (viewType == notepadViewType) {
        return NotepadViewHolder(NotepadEntranceView(parent.context))
      }
      return super.onCreateDefViewHolder(parent, viewType)
    }

    inner class JournalItemViewHolder(view: JournalBrowseEntranceView) :
      BaseSectionHolder<JournalBrowseEntranceView>(view)

    inner class NotepadViewHolder(view: NotepadEntranceView) :
      FootSectionHolder<NotepadEntranceView>(view)

    inner class TipViewHolder(view: BrowseEntranceView) :
      FootSectionHolder<BrowseEntranceView>(view)

    inner class SearchEntranceViewHolder(view: SearchEntranceView) :
      FootSectionHolder<SearchEntranceView>(view)

    inner class CreateEntranceViewHolder(view: CreateEntranceView) :
      FootSectionHolder<CreateEntranceView>(view)

    override fun onBindItemHolder(holder: BaseSectionHolder<*>, position: Int) {
      if (holder is JournalItemViewHolder) {
        // getOrNull skips binding when the position is past the current items, leaving the view as
        // it was.
        items.getOrNull(position)?.let { journal ->
          val view = holder.view
          val controller = findNavController()
          val lifecycleScope = viewLifecycleScope
          view.binding.journalIconIv.setImageResource(iconRes(journal.icon))
          // Click handlers are set again on every bind, so a recycled view always acts on the
          // journal it currently shows.
          view.binding.journalIconIv.launchOnClick(lifecycleScope) {
            controller.openJournal(journal)
          }
          view.binding.journalNameTv.text = journal.name
          view.binding.enterBtn.launchOnClick(lifecycleScope) {
            controller.enterJournal(journal)
          }
          view.binding.unreadCountTv.text = view.context.getString(JournalR.string.jou_main_unread_count_format, journal.unreadCount)
          view.binding.inviteCodeTv.text = view.context.getString(JournalR.string.jou_main_invite_code_format, journal.inviteCode)
          // The inactive overlay is shown for every journal whose isActive is false.
          view.binding.inactivateGroup.visibility = if (journal.isActive) View.GONE else View.VISIBLE
        }
      }
    }

    override fun bindSpecialHolder(holder: FootSectionHolder<*>, position: Int) {
      val controller = findNavController()
      if (holder is CreateEntranceViewHolder) {
        val view = holder.view
        val journalCount = items.size
        val lifecycleScope = viewLifecycleScope
        // With five or more journals, creating is disabled: the click listener is removed and the
        // disabled image and text are shown. With four, the enabled branch binds a click that
        // starts creation setup.
        if (journalCount >= 5) {
          view.binding.createEntranceIv.setOnClickListener(null)
          view.binding.createEntranceIv.setImageResource(JournalR.drawable.jou_entrance_create_disable)
          view.binding.createTipTxtTv.text = view.context.getString(JournalR.string.jou_main_new_disable_tip_txt)
        } else {
          view.binding.createTipTxtTv.text = view.context.getString(JournalR.string.jou_main_new_enable_tip_txt)
          view.binding.createEntranceIv.setImageResource(JournalR.drawable.jou_entrance_create_enable)
          view.binding.createEntranceIv.launchOnClick(lifecycleScope) {
            controller.createEntranceSetup(lifecycleScope)
          }
        }
      } else if (holder is SearchEntranceViewHolder) {
        val view = holder.view
        val journalCount = items.size
        val lifecycleScope = viewLifecycleScope
        // Uses the same limit of five as the create entry. Below it, searching to join is enabled;
        // at five or more, it is disabled.
        if (journalCount < 5) {
          view.binding.searchTipTxtTv.text = view.context.getString(JournalR.string.jou_main_join_enable_tip_txt)
          view.binding.searchEntranceIv.setImageResource(JournalR.drawable.jou_entrance_search_enable)
          view.binding.searchEntranceIv.launchOnClick(lifecycleScope) {
            controller.searchEntranceSetup(lifecycleScope)
          }
        } else {
          view.binding.searchEntranceIv.setOnClickListener(null)
          view.binding.searchTipTxtTv.text = view.context.getString(JournalR.string.jou_main_join_disable_tip_txt)
          view.binding.searchEntranceIv.setImageResource(JournalR.drawable.jou_entrance_search_disable)
        }
      } else if (holder is TipViewHolder) {
        val view = holder.view
        val lifecycleScope = viewLifecycleScope
        view.binding.browseEntranceIv.launchOnClick(lifecycleScope) {
          controller.browseEntranceSetup()
        }
      } else if (holder is NotepadViewHolder) {
        // While the notepad value is null, the footer is left unbound and keeps whatever it last
        // showed.
        viewModel.notepad.value?.let { notepad ->
          val view = holder.view
          val lifecycleScope = viewLifecycleScope
          view.binding.notepadNameTv.setBackgroundResource(notepadBgRes(notepad.coverType))
          view.binding.notepadNameTv.text = notepad.name
          view.binding.notepadNameTv.launchOnClick(lifecycleScope) {
            controller.notepadEntrance(notepad, lifecycleScope)
          }
          // The match marker is shown only for a positive unread count.
          view.binding.hasMatchUnreadIv.visibility = if (notepad.matchUnreadCount > 0) View.VISIBLE else View.GONE
        }
      }
    }
  }

  class JournalListUpdateCallback(private val adapter: JournalAdapter) : ListUpdateCallback {
    /**
     * Inserting or removing journals changes items.size, which decides whether the create and
     * search footers are enabled. Their types are therefore passed to notifyViewTypeChanged on
     * every insert and removal.
     */
    override fun onInserted(position: Int, count: Int) {
      adapter.notifyItemRangeInserted(position, count)
      adapter.notifyViewTypeChanged(adapter.searchViewType)
      adapter.notifyViewTypeChanged(adapter.createViewType)
    }

    override fun onRemoved(position: Int, count: Int) {
      adapter.notifyItemRangeRemoved(position, count)
      adapter.notifyViewTypeChanged(adapter.searchViewType)
      adapter.notifyViewTypeChanged(adapter.createViewType)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
      adapter.notifyItemMoved(fromPosition, toPosition)
      // Both ends of a move are also marked changed with a false payload, so they are bound again
      // after moving.
      adapter.notifyItemRangeChanged(fromPosition, 1, false)
      adapter.notifyItemRangeChanged(toPosition, 1, false)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
      // Changes keep the count the same, so the footers are left alone.
      adapter.notifyItemRangeChanged(position, count, payload)
    }
  }

  class JournalDiffCallback : DiffUtil.ItemCallback<Journal>() {
    override fun areContentsTheSame(oldItem: Journal, newItem: Journal): Boolean {
      // Compares exactly the five fields that onBindItemHolder displays, so any change to one of
      // them rebinds that journal.
      return oldItem.isActive == newItem.isActive && oldItem.name == newItem.name &&
        oldItem.icon == newItem.icon && oldItem.unreadCount == newItem.unreadCount &&
        oldItem.inviteCode == newItem.inviteCode
    }

    override fun areItemsTheSame(oldItem: Journal, newItem: Journal): Boolean {
      // Journals are matched by id, so a renamed journal is updated in place rather than removed
      // and inserted again.
      return oldItem.id == newItem.id
    }
  }

  companion object {
    /**
     * Public because onViewCreated uses it to center the page. Each value is converted once on
     * first use and then kept.
     */
    val pageWidth by lazy { dp(350) }
    private val pageGap by lazy { dp(48) }
    private val initialOffset by lazy { dp(36) }
    private val maxOffset by lazy { dp(144) }
    private val offsetStep by lazy { dp(12) }
    /**
     * The smallest pager width that fits one page with a full gap on each side. The pageOffset
     * loop stops before the remaining width drops below it.
     */
    private val minPageArea by lazy { pageWidth + pageGap * 2 }
  }
}

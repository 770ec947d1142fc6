/*
 * Sets up the journal ViewPager2 once its view has been laid out and has a width: optional peeking
 * of neighbouring pages, then the adapter, then observers that feed journal and notepad changes
 * into it.
 */
package app.home

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.MainFragment
import shared.util.ext.android.ktx.common.viewWidth

/** 布局完成后初始化日记 ViewPager2 */
class JournalPagerLayoutListener(
    val view: View,
    val fragment: MainFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so this setup runs only once despite later layout passes.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val pager = view as ViewPager2

        /** 显示部分前一页和后一页 */
        if (fragment.pageOffset > 0) {
            pager.offscreenPageLimit = 1
            // E.g. width 1080, pageOffset 60, pageWidth 900: marginPx 60, offset 120, so the page
            // at position 1 is shifted by -120 px.
            val marginPx = (pager.viewWidth() - fragment.pageOffset - MainFragment.pageWidth) / 2
            val offset = fragment.pageOffset + marginPx
            pager.setPageTransformer { page, position -> page.translationY = -offset * position }
            pager.addItemDecoration(fragment.itemDecoration)
        }

        val adapter = fragment.JournalAdapter(fragment.viewModel.journals.value ?: emptyList())
        val updateCallback = MainFragment.JournalListUpdateCallback(adapter)
        pager.adapter = adapter

        fragment.viewModel.journals.observeValue(fragment.viewLifecycleOwner,
            JournalListObserver(pager, adapter, updateCallback, fragment))
        fragment.viewModel.notepad.observeValue(fragment.viewLifecycleOwner, NotepadObserver(adapter))
    }
}

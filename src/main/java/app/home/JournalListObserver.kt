/*
 * Hands each new journal list to the pager's adapter for diffing, then smoothly returns the pager
 * to its first page, after a 300 ms delay, when a forced refresh is pending or the number of
 * journals changed.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2
import app.base.flow.viewLifecycleScope
import app.calendar2.model.Journal
import com.torrerix.and.wq.app.MainFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 日记列表更新时刷新适配器，数量变化或强制刷新时回到第一页 */
class JournalListObserver(
    val pager: ViewPager2,
    val adapter: MainFragment.JournalAdapter,
    val updateCallback: MainFragment.JournalListUpdateCallback,
    val fragment: MainFragment,
) : (List<Journal>) -> Unit {
    override fun invoke(journals: List<Journal>) {
        // Read before submitList so it counts the old list; e.g. 5 shown and 6 arriving sets
        // countChanged.
        val itemCount = adapter.items.size
        val countChanged = journals.size != itemCount
        adapter.submitList(journals, MainFragment.JournalDiffCallback(), fragment.viewLifecycleScope, updateCallback)
        if (fragment.forceRefresh || countChanged) {
            fragment.forceRefresh = false
            fragment.viewLifecycleScope.launch {
                delay(300)
                pager.setCurrentItem(0, true)
            }
        }
    }
}

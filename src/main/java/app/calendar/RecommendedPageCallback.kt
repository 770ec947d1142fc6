/*
 * Keeps the RecommendedFragment's view model in step with a ViewPager2: selecting a page records
 * its position and current notepad, and settling near the end of the list triggers loading the
 * next page.
 */
package app.calendar

import androidx.viewpager2.widget.ViewPager2
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.notepad.RecommendedFragment
import kotlinx.coroutines.launch

class RecommendedPageCallback(private val fragment: RecommendedFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.run {
            viewModel.recommendedNotepads.getOrNull(position)?.let {
                viewModel.mutableCurrentNotepad.value = it
            }
            viewModel.selectedPosition = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            //需求：手指滑了，手指松了，并且滑动到了倒数第二个，则加载新的数据
            fragment.run {
                // For example, with 10 notepads, settling on position 8 or 9 loads more, provided
                // a next page exists and no load is already running.
                if (viewModel.selectedPosition >= (viewModel.recommendedNotepads.size - 2)
                    && viewModel.hasNextPage && !viewModel.loadingMore
                ) {
                    viewLifecycleScope.launch {
                        viewModel.nextPageNotepads()
                    }
                }
            }
        }
    }
}

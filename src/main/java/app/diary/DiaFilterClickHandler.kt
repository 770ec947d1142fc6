/*
 * Handles a tap on a journal filter row. It toggles the fragment's filter panel, then, in the
 * view-lifecycle scope, shows loading, stores the chosen position and reloads diaries.
 */
package app.diary

import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.self.MyWritingsFragment
import kotlinx.coroutines.launch

class DiaFilterClickHandler(
    private val filter: DiaFilter,
    private val adapter: MyWritingsFragment.JournalNameAdapter,
    private val holder: MyWritingsFragment.JournalNameAdapter.JournalNameViewHolder,
    private val position: Int
) {
    fun onClick() {
        MyWritingsFragment.toggleFilterPanel(adapter.fragment)
        viewLifecycleScope(adapter.fragment).launch {
            showGlobalLoading(adapter.fragment)
            adapter.fragment.run {
                viewModel.checkedFilterIndex.value = position
                // 处理筛选变化
                viewModel.searchKeyword = ""
                viewModel.initOrRefreshByFilterChanged()
            }
        }
    }

}

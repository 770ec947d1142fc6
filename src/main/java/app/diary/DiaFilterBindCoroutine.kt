package app.diary

import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.self.MyWritingsFragment
import kotlinx.coroutines.launch

class DiaFilterBindCoroutine(
    private val parentScope: DiaFilter,
    private val bindingContext: MyWritingsFragment.JournalNameAdapter,
    private val item: MyWritingsFragment.JournalNameAdapter.JournalNameViewHolder,
    private val position: Int
) {
    /**
     * Toggles the filter panel at once, before the launch; loading and reload then run in the
     * fragment's view lifecycle scope.
     */
    fun bind() {
        MyWritingsFragment.toggleFilterPanel(bindingContext.fragment)
        viewLifecycleScope(bindingContext.fragment).launch {
            showGlobalLoading(bindingContext.fragment)
            bindingContext.fragment.run {
                // Index and cleared keyword are set before the refresh call, so an earlier month
                // keyword is not kept.
                viewModel.checkedFilterIndex.value = position
                // 处理筛选变化
                viewModel.searchKeyword = ""
                viewModel.initOrRefreshByFilterChanged()
            }
        }
    }

}

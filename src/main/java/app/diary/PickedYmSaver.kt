/*
 * Applies a month picked by the user as the writings list's search keyword and refreshes the list
 * under the loading dialog.
 */
package app.diary

import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.self.MyWritingsFragment

class PickedYmSaver(private val pickedYm: String, private val fragment: MyWritingsFragment) {
    /**
     * Stores the month as the search keyword, then refreshes. Replacing non-digits turns a matched
     * 2023/05 into 2023-05.
     */
    suspend fun save() {
        // Uses showGlobalLoading's default 3000 ms limit, and the dialog is dismissed explicitly
        // below once the refresh call returns.
        fragment.showGlobalLoading()
        fragment.run {
            // 不符合格式时，提取年月并把非数字字符替换为短横线，提取不到则用 0000-00
            viewModel.searchKeyword =
                if (pickedYm.matches(YearMonthPatterns.dashedYearMonth)) {
                    pickedYm
                } else {
                    // 从文本中截取出一个年月
                    YearMonthPatterns.looseYearMonth
                        .find(pickedYm)?.value?.replace(Regex("\\D"), "-") ?: "0000-00"
                }
            viewModel.initOrRefreshByFilterChanged()
        }
        fragment.dismissGlobalLoading()
    }
}

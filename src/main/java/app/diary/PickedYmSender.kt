/*
 * Sends the chosen month's yearMonth string to the previous screen as a fragment result under the
 * key "ccYmStr", then calls popBackStack to leave this fragment.
 */
package app.diary

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.self.MonthlyCalFragment

internal class PickedYmSender(
    private val item: MonthSttData,
    private val adapter: MonthlyCalFragment.MonthCardAdapter,
    private val holder: MonthlyCalFragment.MonthCardAdapter.MonthCardViewHolder
) {

    suspend fun run() {
        adapter.fragment.run {
            val bundle = bundleOf("ccYmStr" to item.yearMonth)
            setFragmentResult("ccYmStr", bundle)
            popBackStack()
        }
    }
}

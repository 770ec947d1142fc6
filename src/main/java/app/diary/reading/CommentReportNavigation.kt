/*
 * Opens the report screen for one comment by navigating along the diaActionReading2Report action,
 * with the comment's id as the only argument.
 */
package app.diary.reading

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.data.diary.Comment
import com.torrerix.and.wq.app.diary.R
import com.torrerix.and.wq.app.diary.ReadingFragment

class CommentReportNavigation (
    private val commentViewer: ReadingFragment.CommentAdapter.CommentHolder,
    private val commentItem: Comment
) {
    fun run() {
        val fragment = commentViewer.adapter.fragment
        val navController = fragment.findNavController()

        // The report destination must read the id under this exact key.
        val actionParams = bundleOf("commentId" to commentItem.id)
        navController.navigate(R.id.diaActionReading2Report, actionParams, null, null)
    }
}

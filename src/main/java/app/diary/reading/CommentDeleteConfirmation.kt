/*
 * Asks the user to confirm before a comment is deleted. It reaches the fragment through the
 * holder's adapter. Cancel closes the dialog. Confirm passes the fragment, adapter and comment to
 * DeleteCommentClickListener, which removes the row and starts the delete.
 */
package app.diary.reading

import androidx.appcompat.app.AlertDialog
import app.data.diary.Comment
import com.torrerix.and.wq.app.diary.ReadingFragment

class CommentDeleteConfirmation (
    private val commentViewer: ReadingFragment.CommentAdapter.CommentHolder,
    private val commentItem: Comment
) {
    fun run() {
        val adapter = commentViewer.adapter
        val fragment = adapter.fragment

        // Long comments are shortened for the confirmation message
        val contentBrief = if (commentItem.content.length > 12) {
            // A 20-character comment shows its first 12 characters followed by "...", while a
            // comment of exactly 12 characters is shown whole.
            commentItem.content.take(12) + "..."
        }
        else {
            commentItem.content
        }

        val confirmDialog = AlertDialog.Builder(fragment.requireContext()).apply {
            setTitle("评论删除确认")
            setMessage("确定删除内容为：“${contentBrief}”的评论？")
            setNegativeButton("取消", CancelClickListener)
            setPositiveButton("确定", DeleteCommentClickListener(fragment, adapter, commentItem))
        }
        confirmDialog.show()
    }
}

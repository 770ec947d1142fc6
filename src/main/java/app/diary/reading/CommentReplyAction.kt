/*
 * Starts a reply by storing the comment as the view model's replyingComment before the fragment
 * shows its input.
 */
package app.diary.reading

import app.data.diary.Comment
import com.torrerix.and.wq.app.diary.ReadingFragment

class CommentReplyAction (
    private val commentViewer: ReadingFragment.CommentAdapter.CommentHolder,
    private val commentItem: Comment
) {
    fun run() {
        val fragment = commentViewer.adapter.fragment
        fragment.viewModel.replyingComment = commentItem
        fragment.showInput()
    }
}

/*
 * Deletes a comment after its confirmation is accepted. The row is removed from the adapter's list
 * first, and then deleteCommentCoroutine runs on the IO dispatcher in the view model's scope.
 * Nothing here puts the row back once it is removed.
 */
package app.diary.reading

import android.content.DialogInterface
import app.ui.widget.adapter.BaseRecyclerAdapter
import androidx.lifecycle.viewModelScope
import com.torrerix.and.wq.app.diary.ReadingFragment
import app.data.diary.Comment
import app.log.Logger
import com.torrerix.and.wq.app.GlobalCoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteCommentClickListener (
    val fragment: ReadingFragment,
    val adapter: BaseRecyclerAdapter<Comment>,
    val dataItem: Comment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        // Remove the comment from the adapter's list

        var index = adapter.items.indexOf(dataItem)

        // An index of -1 means the comment is already absent from the list. The list is then left
        // unchanged, but the delete job is still launched.
        if (index != -1) {
            val items = adapter.items.toMutableList()
            items.remove(dataItem)
            adapter.items = items.toList()
            // Header rows come before the data, so the list index is offset by headerCount: with
            // one header, the item at index 2 is adapter position 3.
            adapter.notifyItemRemoved(adapter.headerCount + index)
        }

        // DeleteComment

        val viewModel = fragment.viewModel
        val commentId = dataItem.id

        // Only launch failures reach this catch; a failed delete is logged by the job's handler.
        try {
            // The view model's scope keeps the delete running after the dialog closes.
            viewModel.viewModelScope.launch(Dispatchers.IO + GlobalCoroutineExceptionHandler()) {
                deleteCommentCoroutine(commentId)
            }
        }
        catch (e: Throwable) {
            Logger.logThrowable(e)
        }
    }
}

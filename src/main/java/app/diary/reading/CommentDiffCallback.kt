/*
 * Lets DiffUtil match comments by id, then rebind a matched comment only when its content, author
 * nickname or reply-to nickname changes.
 */
package app.diary.reading

import androidx.recyclerview.widget.DiffUtil
import app.data.diary.Comment

open class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean =
        oldItem.content == newItem.content &&
                oldItem.user.nickname == newItem.user.nickname &&
                oldItem.replyToUser.nickname == newItem.replyToUser.nickname
}

/*
 * Tells DiffUtil how to compare Diary items: identity by id and content by a fixed set of fields.
 */
package app.diary.card

import androidx.recyclerview.widget.DiffUtil
import app.data.diary.Diary

open class DiaryDiffCallback : DiffUtil.ItemCallback<Diary>() {
    /**
     * Items are matched by id alone, even if every other field changed.
     */
    override fun areItemsTheSame(oldItem: Diary, newItem: Diary): Boolean { return newItem.let { update -> oldItem.let { old ->
        old.id == update.id
    } } }

    /**
     * Only these eight fields count. A change in any other field, such as likedCount, commentCount
     * or nickname, leaves the item reported as unchanged.
     */
    override fun areContentsTheSame(oldItem: Diary, newItem: Diary): Boolean { return newItem.let { update -> oldItem.let { old ->
        old.content == update.content && old.isPublic == update.isPublic && old.weatherId == update.weatherId && old.moodId == update.moodId
        && old.bookTypeId == update.bookTypeId && old.dateStr == update.dateStr && old.illegalInfo == update.illegalInfo
        && old.bookName == update.bookName
    } } }
}

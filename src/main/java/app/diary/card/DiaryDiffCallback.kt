package app.diary.card

import androidx.recyclerview.widget.DiffUtil
import app.mod.diary.Diary

open class DiaryDiffCallback : DiffUtil.ItemCallback<Diary>() {
    /**
     * Items are matched by code alone, even if every other field changed.
     */
    override fun areItemsTheSame(oldItem: Diary, newItem: Diary): Boolean { return newItem.let { update -> oldItem.let { old ->
        old.code == update.code
    } } }

    /**
     * Counts and nickname are not compared, so a change only there does not mark the item changed.
     */
    override fun areContentsTheSame(oldItem: Diary, newItem: Diary): Boolean { return newItem.let { update -> oldItem.let { old ->
        old.content == update.content && old.stateFlag == update.stateFlag && old.weatherId == update.weatherId && old.moodId == update.moodId
        && old.kindId == update.kindId && old.dateStr == update.dateStr && old.extraInfo == update.extraInfo
        && old.bookName == update.bookName
    } } }
}

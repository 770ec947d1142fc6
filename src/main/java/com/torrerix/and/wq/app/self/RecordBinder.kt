/*
 * Writes a record's content and formatted time into either holder type. The branches repeat
 * because the two bindings are distinct types. Other holders and the position are ignored.
 */
package com.torrerix.and.wq.app.self

import app.ui.widget.list.RecordViewHolder

internal object RecordBinder : (RecordViewHolder<*>, FbRecord, Int) -> Unit {
    override fun invoke(holder: RecordViewHolder<*>, item: FbRecord, position: Int) {
        if (holder is FeedbackFragment.PostedRecordHolder) {
            val binding = holder.binding
            binding.content.text = item.content
            binding.formatTime.text = item.formattedTime
        } else if (holder is FeedbackFragment.RepliedRecordHolder) {
            val binding = holder.binding
            binding.content.text = item.content
            binding.formatTime.text = item.formattedTime
        }
    }
}

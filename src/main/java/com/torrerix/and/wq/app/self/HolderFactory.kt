/*
 * Turns a view type into a holder: 1 builds PostedRecordHolder, and every other value builds
 * RepliedRecordHolder.
 */
package com.torrerix.and.wq.app.self

import android.view.ViewGroup
import app.ui.widget.list.RecordViewHolder

internal object HolderFactory : (ViewGroup, Int) -> RecordViewHolder<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): RecordViewHolder<*> =
        if (viewType == 1) {
            FeedbackFragment.PostedRecordHolder(parent)
        } else {
            FeedbackFragment.RepliedRecordHolder(parent)
        }
}

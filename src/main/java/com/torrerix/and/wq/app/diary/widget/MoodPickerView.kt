/*
 * A single-choice toggle group that inflates the mood picker layout into itself and publishes the
 * picked mood id as LiveData. The mutable holder stays internal for the listener to fill, while
 * outside code only observes it. The listener is added once the view is attached to a window and
 * removed before detaching, so a detached picker gets no selection callbacks.
 */
package com.torrerix.and.wq.app.diary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reading.picker.MoodPickerListener
import app.ui.widget.ButtonToggleConsGroup
import com.torrerix.and.wq.app.diary.R

class MoodPickerView(
    context: Context,
    attrs: AttributeSet?
) : ButtonToggleConsGroup(context, attrs, 0, 0) {

    internal val _liveMoodId = MutableLiveData<Int>()
    private val listener = MoodPickerListener(this)

    /**
     * Same object as _liveMoodId, typed read-only so observers outside the module cannot post ids.
     */
    val liveMoodId: LiveData<Int> = _liveMoodId

    /** What [MoodPickerListener] writes the picked id into. */
    internal val moodIdLive get() = _liveMoodId

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        View.inflate(context, R.layout.dia_view_mood_picker, this)

        isSelectionRequired = true
        isSingleSelection = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listeners.add(listener)
    }

    override fun onDetachedFromWindow() {
        listeners.remove(listener)
        super.onDetachedFromWindow()
    }
}

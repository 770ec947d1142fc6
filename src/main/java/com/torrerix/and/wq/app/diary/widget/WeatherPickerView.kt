/*
 * A single-choice toggle group that inflates the weather picker layout into itself and publishes
 * the picked weather id as LiveData. The mutable holder stays internal for its listener to fill,
 * while outside code only observes it. The listener lives in the group's listeners only between
 * attach and detach, so a picker off screen gets no selection callbacks.
 */
package com.torrerix.and.wq.app.diary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reading.picker.WeatherPickerListener
import app.ui.widget.ButtonToggleConsGroup
import com.torrerix.and.wq.app.diary.R

class WeatherPickerView(
    context: Context,
    attrs: AttributeSet?,
) : ButtonToggleConsGroup(context, attrs, 0, 0) {

    internal val _liveWeatherId = MutableLiveData<Int>()
    private val listener = WeatherPickerListener(this)

    /**
     * Same object as _liveWeatherId, typed read-only so observers outside the module cannot post
     * ids.
     */
    val liveWeatherId: LiveData<Int> = _liveWeatherId

    /** What [WeatherPickerListener] writes the picked id into. */
    internal val weatherIdLive get() = _liveWeatherId

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        View.inflate(context, R.layout.dia_view_weather_picker, this)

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

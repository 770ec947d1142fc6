/*
 * Turns the checked button of a weather toggle group into a weather number from 1 to 12 and stores
 * it in the picker's weatherIdLive. Uncheck events are ignored, and any id other than buttons 2 to
 * 12 maps to 1.
 */
package app.reading.picker

import app.ui.widget.ButtonToggleConsGroup
import com.torrerix.and.wq.app.diary.R
import com.torrerix.and.wq.app.diary.widget.WeatherPickerView

class WeatherPickerListener(private val pickerView: WeatherPickerView) : ButtonToggleConsGroup.ToggleGroupListener {
    override fun onGroupCheckedChanged(group: ButtonToggleConsGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        // 把选中的按钮换算成天气编号
        pickerView.weatherIdLive.value = when (checkedId) {
            R.id.pick_weather12_btn -> 12
            R.id.pick_weather11_btn -> 11
            R.id.pick_weather10_btn -> 10
            R.id.pick_weather9_btn -> 9
            R.id.pick_weather8_btn -> 8
            R.id.pick_weather7_btn -> 7
            R.id.pick_weather6_btn -> 6
            R.id.pick_weather5_btn -> 5
            R.id.pick_weather4_btn -> 4
            R.id.pick_weather3_btn -> 3
            R.id.pick_weather2_btn -> 2
            else -> 1
        }
    }
}

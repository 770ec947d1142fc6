/*
 * Turns the checked button of a mood toggle group into a mood number from 1 to 12 and stores it in
 * the picker's moodIdLive. Uncheck events are ignored, and any id other than buttons 2 to 12 maps
 * to 1.
 */
package app.reading.picker

import app.ui.widget.ButtonToggleConsGroup
import com.torrerix.and.wq.app.diary.R
import com.torrerix.and.wq.app.diary.widget.MoodPickerView

class MoodPickerListener(private val pickerView: MoodPickerView) : ButtonToggleConsGroup.ToggleGroupListener {
    override fun onGroupCheckedChanged(group: ButtonToggleConsGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        // 把选中的按钮换算成心情编号
        pickerView.moodIdLive.value = when (checkedId) {
            R.id.pick_mood12_btn -> 12
            R.id.pick_mood11_btn -> 11
            R.id.pick_mood10_btn -> 10
            R.id.pick_mood9_btn -> 9
            R.id.pick_mood8_btn -> 8
            R.id.pick_mood7_btn -> 7
            R.id.pick_mood6_btn -> 6
            R.id.pick_mood5_btn -> 5
            R.id.pick_mood4_btn -> 4
            R.id.pick_mood3_btn -> 3
            R.id.pick_mood2_btn -> 2
            else -> 1
        }
    }
}

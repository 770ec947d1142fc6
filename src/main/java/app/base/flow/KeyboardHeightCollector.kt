/*
 * Converts each upstream Unit tick into a soft keyboard height by comparing the layout view's
 * current height with a baseline height stored on the shared height provider. It sets the global
 * keyboard-visible flag before forwarding the height downstream, so the flag already matches each
 * value that collectors receive.
 */
package app.base.flow

import com.torrerix.and.wq.app.base.SoftInputKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.absoluteValue

class KeyboardHeightCollector(
    private val collector: FlowCollector<Int>,
    private val heightFlow: KeyboardHeightFlow
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val height = heightFlow.provider.layoutView.value.height
        val visibleHeight = (heightFlow.provider.layoutHeight - height).absoluteValue
        // Changes no larger than the navigation bar only move the baseline and report no keyboard
        val keyboardHeight = if (visibleHeight in 1..heightFlow.provider.navigationBarHeight.value)
            // For example, with a baseline of 2000, a current height of 1900 and a 120-pixel bar,
            // the difference of 100 reports 0 and the baseline becomes 1900. A zero difference
            // also reports 0 but leaves the baseline unchanged.
            0.also { heightFlow.provider.layoutHeight = height } else visibleHeight
        SoftInputKeyboard.keyboardVisible = keyboardHeight > 0
        collector.emit(keyboardHeight)
    }
}

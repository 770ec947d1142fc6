/*
 * Toggles one image option's selection when tapped, keeping viewModel.selectedOptions, each
 * option's selectIndex and the grid rows in step. It finds the option's position in the loaded
 * options, applies the toggle or limit rule, and collects changed rows in a position-to-option
 * map. That map is sent last as notifyItemChanged payloads.
 */
package app.media.picker.option

import app.picker.option.ImageOption
import app.picker.option.SelectableOption
import com.torrerix.and.wq.app.media.picker.ui.ImageSelectFragment

internal class OptionSelectionToggle(val fragment: ImageSelectFragment, val option: ImageOption) :
    () -> Unit {
    override operator fun invoke() {
        val viewModel = fragment.viewModel
        var map: MutableMap<Int, SelectableOption<*>>? = null
        val index = viewModel.options.indexOf(option)
        // An option not among the loaded options changes nothing.
        if (index != -1) {
            if (!option.isSelectable) { /// 不可被选择
                viewModel.message.value = option.canNotReason
            } else {
                map = mutableMapOf()
                val selectionIndex = viewModel.selectedOptions.indexOf(option.data)
                if (option.selectIndex != selectionIndex) { /// stale selection index: only resync it
                    option.selectIndex = selectionIndex
                    map[index] = option
                } else {
                    val selectSucc: Boolean
                    if (option.selectIndex < 0) {
                        // Full selection: with maxCount above 1 the limit message is posted; with
                        // maxCount 1 or less the old selection is replaced, so tapping B while A
                        // is selected deselects A and selects B at index 0.
                        if (viewModel.selectedOptions.size >= viewModel.maxCount) {
                            if (viewModel.maxCount > 1) {
                                viewModel.message.value = viewModel.maxCountMessage.value
                                selectSucc = false
                            } else { /// 在限制最大可选数为1时，默认替换成新选择的option
                                viewModel.selectedOptions.forEach {
                                    val op = viewModel.buildOption(it)
                                    // Rows are found with indexOf on options, so an entry that is
                                    // not loaded gets no refresh.
                                    val opIndex = viewModel.options.indexOf(op)
                                    op.selectIndex = -1
                                    if (opIndex != -1) {
                                        map[opIndex] = op
                                    }
                                }
                                viewModel.selectedOptions.clear()
                                option.selectIndex = viewModel.selectedOptions.size
                                selectSucc = viewModel.selectedOptions.add(option.data)
                            }
                        } else {
                            // A new pick is appended with selectIndex equal to the old list size:
                            // with two already selected it gets 2.
                            option.selectIndex = viewModel.selectedOptions.size
                            selectSucc = viewModel.selectedOptions.add(option.data)
                        }
                    } else {
                        // Deselection shifts every later selected entry down one: removing B from
                        // [A, B, C] leaves C at list index 1, so its built option's selectIndex is
                        // decremented.
                        var selectedIndex = option.selectIndex + 1
                        while (selectedIndex < viewModel.selectedOptions.size) {
                            val op = viewModel.buildOption(viewModel.selectedOptions[selectedIndex])
                            val opIndex = viewModel.options.indexOf(op)
                            op.selectIndex--
                            if (opIndex != -1) {
                                map[opIndex] = op
                            }
                            selectedIndex++
                        }
                        option.selectIndex = -1
                        selectSucc = viewModel.selectedOptions.remove(option.data)
                    }
                    // A failed add or remove leaves this row out of the refresh.
                    if (selectSucc) {
                        map[index] = option
                    }
                }
            }
        }
        if (!map.isNullOrEmpty()) {
            map.forEach {
                if (it.key > -1) {
                    fragment.binding.optionItemStageRv.adapter?.notifyItemChanged(it.key, it.value)
                }
            }
        }
    }
}

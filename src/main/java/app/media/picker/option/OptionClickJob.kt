package app.media.picker.option

import app.picker.option.ImageOption
import app.picker.option.SelectableOption
import com.torrerix.and.wq.app.media.picker.ui.ImageSelectFragment

/**
 * Toggles one option in viewModel.selectedOptions and refreshes only the rows whose selection
 * number changed.
 */
internal class OptionClickJob(val fragment: ImageSelectFragment, val option: ImageOption) :
    () -> Unit {
    override operator fun invoke() {
        val viewModel = fragment.viewModel
        val f = option
        // Stays null if the option is not in options or cannot be selected, so no row is
        // refreshed.
        var map: MutableMap<Int, SelectableOption<*>>? = null
        val index = viewModel.options.indexOf(f)
        if (index != -1) {
            if (!f.isSelectable) { /// 不可被选择
                viewModel.message.value = f.canNotReason
            } else {
                map = mutableMapOf()
                // This is -1 when the option's data is not currently selected.
                val selectionIndex = viewModel.selectedOptions.indexOf(f.data)
                if (f.selectIndex != selectionIndex) { /// stale selection index: only resync it
                    f.selectIndex = selectionIndex
                    map[index] = f
                } else {
                    val selectSucc: Boolean
                    if (f.selectIndex < 0) {
                        if (viewModel.selectedOptions.size >= viewModel.maxCount) {
                            // With a max above 1, a full selection rejects the click and shows the
                            // max-count message.
                            if (viewModel.maxCount > 1) {
                                viewModel.message.value = viewModel.maxCountMessage.value
                                selectSucc = false
                            } else { /// 在限制最大可选数为1时，默认替换成新选择的option
                                viewModel.selectedOptions.forEach {
                                    val op = viewModel.buildOption(it)
                                    val opIndex = viewModel.options.indexOf(op)
                                    op.selectIndex = -1
                                    if (opIndex != -1) {
                                        map[opIndex] = op
                                    }
                                }
                                viewModel.selectedOptions.clear()
                                // The list was just cleared, so the new option always gets number
                                // 0.
                                f.selectIndex = viewModel.selectedOptions.size
                                selectSucc = viewModel.selectedOptions.add(f.data)
                            }
                        } else {
                            // A new selection is numbered by its place at the end, e.g. with 2
                            // selected it gets 2.
                            f.selectIndex = viewModel.selectedOptions.size
                            selectSucc = viewModel.selectedOptions.add(f.data)
                        }
                    } else {
                        // Every later selection moves down one: removing number 1 of 4 turns 2 and
                        // 3 into 1 and 2.
                        var selectedIndex = f.selectIndex + 1
                        while (selectedIndex < viewModel.selectedOptions.size) {
                            val op = viewModel.buildOption(viewModel.selectedOptions[selectedIndex])
                            val opIndex = viewModel.options.indexOf(op)
                            op.selectIndex--
                            if (opIndex != -1) {
                                map[opIndex] = op
                            }
                            selectedIndex++
                        }
                        f.selectIndex = -1
                        selectSucc = viewModel.selectedOptions.remove(f.data)
                    }
                    // The clicked row is refreshed only when the add or remove succeeded.
                    if (selectSucc) {
                        map[index] = f
                    }
                }
            }
        }
        if (!map.isNullOrEmpty()) {
            map.forEach {
                if (it.key > -1) {
                    // The option is passed as the change payload for that row.
                    fragment.binding.optionItemStageRv.adapter?.notifyItemChanged(it.key, it.value)
                }
            }
        }
    }
}

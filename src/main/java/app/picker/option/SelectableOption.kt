/*
 * Declares what a pickable wrapper exposes: payload, selection position, eligibility and reason.
 */
package app.picker.option

interface SelectableOption<out T> {

    val data: T

    val isSelectable: Boolean

    var selectIndex: Int

    val canNotReason: String?

}

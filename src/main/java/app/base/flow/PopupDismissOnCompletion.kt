/*
 * Extension that calls dismiss on the keyboard height provider and takes no completion cause.
 */
package app.base.flow

import com.torrerix.and.wq.app.base.SoftInputKeyboard

fun SoftInputKeyboard.HeightProvider.popupDismissOnCompletion() {
    dismiss()
}

/*
 * Singleton dialog button handler that cancels whichever dialog was clicked.
 */
package app.calendar

import android.content.DialogInterface

object CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

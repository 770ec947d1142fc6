/*
 * A stateless button listener that cancels whichever dialog it is attached to.
 */
package app.diary

import android.content.DialogInterface

object CancelDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

/*
 * Shared, stateless dialog button listener that cancels the clicked dialog.
 */
package app.diary.reading

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

/*
 * Shared dialog button listener that calls cancel, so any cancel listener on the dialog also runs.
 */
package app.diary.reading

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

package app.calendar2

import android.content.DialogInterface

/**
 * Stateless and shared; closes the dialog whichever button was pressed.
 */
object DismissClickListener: DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, mode: Int) {
        di.dismiss()
    }
}

/*
 * Shows a short Snackbar on the given view for each event whose consumed message is non-null and
 * not blank, and ignores null events.
 */
package app.media.picker.option

import android.view.View
import androidx.lifecycle.Observer
import app.base.flow.SingleEvent
import com.google.android.material.snackbar.Snackbar

/**
 * SnackBar观察者
 */
class SnackbarObserver(private val view: View) : Observer<SingleEvent<String?>?> {
    override fun onChanged(message: SingleEvent<String?>?) {
        message?.consume()?.takeIf { it.isNotBlank() }?.let {
            Snackbar.make(view, it, Snackbar.LENGTH_SHORT).show()
        }
    }
}

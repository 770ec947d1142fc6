package app.base.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.widget.OnLayoutListenerRemover
import app.ui.widget.ResumeOnLayoutChange
import app.ui.widget.ShowSoftInputTask
import kotlinx.coroutines.suspendCancellableCoroutine

/** Focuses this input and brings up the soft keyboard for it. */
fun EditText.showSoftInputQuickly() = ShowSoftInputTask(this, context.getSystemService(Context.INPUT_METHOD_SERVICE)).run()

/** Puts the soft keyboard of this view's window away. */
fun View.hideKeyboard() =
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

/** Suspends until this view's layout grows back at the bottom, as it does once the keyboard is gone. */
suspend fun View.awaitUntilScrolledBottom() = suspendCancellableCoroutine { continuation ->
    val listener = ResumeOnLayoutChange(continuation)
    addOnLayoutChangeListener(listener)
    continuation.invokeOnCancellation(OnLayoutListenerRemover(listener, this))
}

/*
 * Each invocation makes a new click listener that hides the given CloseableInputView.
 */
package app.base.widget

import android.view.View

internal class ClickListenerFactory(private val view: CloseableInputView) : () -> View.OnClickListener {

    override fun invoke(): View.OnClickListener = View.OnClickListener {
        view.hide()
    }
}

/*
 * TextWatcher that forwards text from onTextChanged into TextChangesFlow's producer channel; the
 * before and after callbacks do nothing.
 */
package app.base.flow

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

class TextChangesWatcher(private val channel: ProducerScope<CharSequence>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // trySend never suspends, which suits the UI callback, and the isActive check skips
        // sending once the producer scope is cancelled.
        if (channel.isActive) {
            channel.trySend(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

}

/*
 * Adapts a lambda into a LiveData Observer that receives every value, nulls included.
 */
package app.base.flow

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}

/*
 * Returns the ViewModelStore of whatever owner the wrapped function yields, and throws if that
 * owner is not a ViewModelStoreOwner.
 */
package com.torrerix.and.wq.app.notepad

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.invoke() as ViewModelStoreOwner).viewModelStore
    }
}

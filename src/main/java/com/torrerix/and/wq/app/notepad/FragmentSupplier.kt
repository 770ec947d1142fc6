/*
 * Wraps a fragment as a function that returns it, for ViewModelStoreSupplier.
 */
package com.torrerix.and.wq.app.notepad

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}

package app.base.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the fragment's current view: cancelled when the view is destroyed. */
val Fragment.viewLifecycleScope
    get() = viewLifecycleOwner.lifecycleScope

package com.torrerix.and.wq.app.base.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/** The lifecycle of the fragment's current view. */
val Fragment.viewLifecycle: Lifecycle
    get() = viewLifecycleOwner.lifecycle

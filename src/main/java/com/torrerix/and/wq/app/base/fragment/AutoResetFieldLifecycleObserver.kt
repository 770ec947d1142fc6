/*
 * A lifecycle observer whose only callback, onDestroy, throws a NullPointerException.
 */
package com.torrerix.and.wq.app.base.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoResetFieldLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}

package com.torrerix.and.wq.app.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.util.dpToPx

val Int.dp: Int
    get() = dpToPx(this)

/** Calls [block] with each value the live data holds while [owner] is active. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

val Float.dp: Float
    get() = this * android.content.res.Resources.getSystem().displayMetrics.density

/** A lazy value for the main thread only: no locking. */
fun <T> unsafeLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

package com.torrerix.and.wq.app.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.util.dpToPx

val Int.dp: Int
    get() = dpToPx(this)

/** Calls [block] with each value the live data holds while [owner] is active. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

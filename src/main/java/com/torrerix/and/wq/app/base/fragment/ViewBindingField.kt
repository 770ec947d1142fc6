/*
 * Acts as a property delegate that builds a ViewBinding from a fragment's view on first read and
 * caches it. A read checks that the fragment is at least CREATED and that viewLifecycle is at
 * least INITIALIZED, then calls the factory on requireView(). A forever-observer on
 * viewLifecycleOwnerLiveData clears the cache when the owner becomes null, so the next view gets a
 * fresh binding. Both observers are removed when the fragment itself is destroyed.
 */
package com.torrerix.and.wq.app.base.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.torrerix.and.wq.app.base.flow.viewLifecycle
import kotlin.reflect.KProperty

class ViewBindingField<T : ViewBinding>(
    fragment: Fragment,
    private val bindingFactory: (View) -> T
) {

    private var cachedBinding: T? = null

    /**
     * A cached binding is returned without any state checks.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        cachedBinding ?: run {
            val state = thisRef.lifecycle.currentState
            check(state >= Lifecycle.State.CREATED) {
                "should never call ViewBindingDelegate get until the state of fragment lifecycle is at least CREATED!"
            }
            val viewLifecycleState = thisRef.viewLifecycle.currentState
            check(viewLifecycleState >= Lifecycle.State.INITIALIZED) {
                "should never call ViewBindingDelegate get until the state of view lifecycle is at least INITIALIZED!"
            }
            // requireView() throws IllegalStateException if the fragment has no view at this
            // point.
            bindingFactory(thisRef.requireView()).also {
                cachedBinding = it
            }
        }

    // drops the cached binding once the fragment's view is gone
    private val viewLifecycleObserver = Observer<LifecycleOwner?> {
        if (null == it && null != cachedBinding) {
            cachedBinding = null
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // observeForever has no owner to end it, so the observer must be removed here
            // explicitly.
            fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
            fragment.lifecycle.removeObserver(this)
        }
    }

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

}

fun <T : ViewBinding> Fragment.viewBinding(bindingFactory: (View) -> T) = ViewBindingField(this, bindingFactory)

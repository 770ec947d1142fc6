/*
 * Observer that copies each non-null value into a MediatorLiveData, so a null leaves the
 * mediator's last value in place.
 */
package app.base.flow

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LiveDataForwarder<T>(private val liveData: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            liveData.value = value
        }
    }
}

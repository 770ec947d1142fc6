/*
 * ViewModel that exposes keyboard height as read-only LiveData.
 */
package app.base.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class StateViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The field's type is LiveData over a MutableLiveData, so outside code can observe it but
     * cannot set it, and it starts with no value.
     */
    val keyboardLiveData: LiveData<Int> = MutableLiveData()

}

package app.base.flow

import androidx.activity.result.ActivityResultCallback

/** Runs [onTrue] for a true result (a permission granted), else [onFalse]. */
class ConditionalResultCallback(
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) onTrue() else onFalse()
    }
}

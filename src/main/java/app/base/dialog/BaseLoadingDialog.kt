/*
 * Shows a loading dialog fragment that dismisses itself after a time limit taken from its
 * arguments, 3000 ms by default, and optionally when its root view is tapped. The tap handler and
 * the timer are both launched in viewLifecycleScope.
 */
package app.base.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.base.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BaseLoadingDialog : DialogFragment(R.layout.base_dialog_loading) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is replaced.
        setStyle(STYLE_NORMAL, R.style.BaseStretchedDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A missing argument bundle or key counts as false, so taps do nothing unless enabled.
        if (arguments?.getBoolean("dismissOnTouch") == true) {
            view.launchOnClick(viewLifecycleScope) {
                dismiss()
            }
        }
        // Dismisses itself once the maximum showing time has passed
        val maxShowingMillis = arguments?.getLong("maxShowingMillis", 3000L) ?: 3000L
        viewLifecycleScope.launch {
            delay(maxShowingMillis)
            dismiss()
        }
    }
}

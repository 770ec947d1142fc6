/*
 * Base for full-window dialog screens: the stretched style is set while the fragment is created,
 * and the window is sized to the screen once the dialog starts.
 */
package app.base.flow

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.torrerix.and.wq.base.R

/** A dialog destination that shows the given layout stretched over the whole window. */
open class StretchedDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is built, which happens after
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseStretchedDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

package app.base.flow

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.base.dialog.BaseLoadingDialog

private const val LOADING_TAG = "globalLoading"

/** Shows the loading dialog over this screen; it goes by itself after [maxMillis]. */
fun Fragment.showGlobalLoading(maxMillis: Long = 3000L) = BaseLoadingDialog()
    .apply { arguments = bundleOf("maxShowingMillis" to maxMillis) }.show(childFragmentManager, LOADING_TAG)

fun Fragment.dismissGlobalLoading() = (childFragmentManager.findFragmentByTag(LOADING_TAG) as? DialogFragment)?.dismiss()

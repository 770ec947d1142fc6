package app.base.flow

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The screens' base: a fragment that shows the given layout. */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)

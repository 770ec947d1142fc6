/*
 * Shows a short toast; requireContext throws when the fragment is detached.
 */
package com.torrerix.and.wq.app.base.util

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

package com.torrerix.and.wq.app.base

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves this screen or dialog destination. */
fun Fragment.popBackStack() = findNavController().popBackStack()

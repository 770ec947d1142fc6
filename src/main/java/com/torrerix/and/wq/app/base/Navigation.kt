package com.torrerix.and.wq.app.base

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.base.flow.NavSlideOptionsBuilder

/** Leaves this screen or dialog destination. */
fun Fragment.popBackStack() = findNavController().popBackStack()

/** Single-top, sliding in from the side. */
val horSlideOptions = lazy { navOptions(NavSlideOptionsBuilder) }

package com.torrerix.and.wq.app.base

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.base.flow.NavSlideOptionsBuilder
import com.torrerix.and.wq.app.data.util.yyyy_MM_dd

/** Leaves this screen or dialog destination. */
fun Fragment.popBackStack() = findNavController().popBackStack()

/** Single-top, sliding in from the side. */
val horSlideOptions = lazy { navOptions(NavSlideOptionsBuilder) }

/** Opens the editor on the diary of [dateStr] ("yyyy.MM.dd"; today when null) in the journal or notepad [bookId]. */
fun NavController.navigateToEdit(dateStr: String?, bookId: String) =
    navigate(Uri.parse("weiq://app.diary/edit?date=${dateStr ?: yyyy_MM_dd()}&bookId=$bookId"))

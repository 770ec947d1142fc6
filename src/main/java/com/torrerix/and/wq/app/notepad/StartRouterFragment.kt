/*
 * On creation, navigates straight to merged diaries when the hasNamingInit argument is true, and
 * otherwise to naming creation.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class StartRouterFragment: Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments give null, and a missing key gives false; both choose naming creation.
        val hasNamingInit = this.arguments?.getBoolean("hasNamingInit")
        findNavController().navigate(
            if (hasNamingInit == true) {
                R.id.notActionRouter2MergedDiaries
            } else {
                R.id.notActionRouter2NamingCreate
            },
            null, null, null)
    }
}

/*
 * A fragment with no layout that only forwards navigation when created, choosing one of four
 * routes from pageId and whether journalId is blank, and passing the id on to the two routes that
 * take one.
 */
package com.torrerix.and.wq.app.journal

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class EmptyRouterFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, pageId falls back to 1 and journalId to blank, so the create route
        // opens.
        val pageId = arguments?.getInt("pageId") ?: 1
        val journalId = arguments?.getString("journalId") ?: ""

        if (journalId.isBlank()) {
            val navId =
                (if (pageId == 2) R.id.jouActionRouter2Search else R.id.jouActionRouter2Create)
            findNavController().navigate(navId)
        } else {
            val navId =
                (if (pageId == 4) R.id.jouActionRouter2Detail else R.id.jouActionRouter2Diaries)
            val bundle = bundleOf("journalId" to journalId)
            findNavController().navigate(navId, bundle)
        }
    }
}

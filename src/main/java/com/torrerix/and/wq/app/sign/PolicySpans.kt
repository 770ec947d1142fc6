/*
 * Clickable text spans that open a policy page inside the web-view dialog. Each subclass fixes one
 * page address and inherits the click handling.
 */
package com.torrerix.and.wq.app.sign

import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Opens a policy document in the web-view dialog. */
open class PolicyDocumentSpan(private val fragment: Fragment, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The dialog destination must read the address under the key webUrl. findNavController
        // throws IllegalStateException if the fragment is not hosted by a NavHostFragment.
        fragment.findNavController().navigate(R.id.baseWebViewDialog, bundleOf("webUrl" to url))
    }
}

class PrivacyPolicySpan(fragment: Fragment) : PolicyDocumentSpan(fragment, "https://www.docs-site.example/xx01x01x0/yszq")

class UserAgreementSpan(fragment: Fragment) : PolicyDocumentSpan(fragment, "https://www.docs-site.example/xx01x01x0/yhxy")

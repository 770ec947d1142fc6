/*
 * Shows a screen whose one button navigates to the next destination with two shared-element views.
 * Until the user has agreed once, it also shows a blocking privacy dialog over that screen.
 * onViewCreated starts both. initPrivacyPolicy reads a flag from the private "dangerous"
 * preferences file and posts the dialog. The dialog's show listener then swaps its message for the
 * spanned text that buildPrivacyText builds from the same string resource. Agreeing writes the
 * flag back to that file and key, so later visits skip the dialog, and declining finishes the
 * whole activity.
 */
package com.torrerix.and.wq.app.sign

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.sign.databinding.SignFragmentUselessBinding

class UselessFragment : BaseFragment(R.layout.sign_fragment_useless) {

    /**
     * Bound through ViewBinder, which throws if any of its four required views is missing from the
     * layout.
     */
    private val binding: SignFragmentUselessBinding by viewBinding(ViewBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPrivacyPolicy(view)
        // Each click navigates with the texture background and the button as shared elements. The
        // transition names come from string resources, so the destination must give its views the
        // same names for them to animate across.
        binding.suGoNextBtn.launchOnClick(viewLifecycleScope) {
            val extras = FragmentNavigatorExtras(
                binding.suXhTextureBgView to getString(R.string.sign_textures_bg_trans_name),
                binding.suGoNextBtn to getString(R.string.sign_go_next_btn_trans_name)
            )
            findNavController().navigate(
                R.id.signActionUseless2Main,
                null, null, extras
            )
        }
    }

    // Shows the privacy policy dialog until the user has agreed to it once.
    private fun initPrivacyPolicy(view: View) {
        // A missing or false isAgreed flag counts as not agreed, so a fresh install sees the
        // dialog.
        val sharedPreferences: SharedPreferences? =
            requireContext().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
        if (sharedPreferences?.getBoolean("isAgreed", false) != true) {
            // Posting delays building the dialog to a later message on the view's queue, after
            // onViewCreated has returned.
            view.post {
                val dialog = AlertDialog.Builder(requireContext())
                    .setCustomTitle(TextView(context).apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_black))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        setTypeface(typeface, Typeface.BOLD)
                        setPadding(24.dp, 18.dp, 24.dp, 6.dp)
                        text = getString(R.string.sign_privacy_policy_dialog_title)
                    })
                    .setMessage(getString(R.string.sign_privacy_policy_dialog_info))
                    .setNegativeButton("\u62d2\u7edd\u5e76\u9000\u51fa") { _, _ ->
                        requireActivity().finish()
                    }
                    .setPositiveButton("\u540c\u610f") { _, _ ->
                        requireContext().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
                            .edit().putBoolean("isAgreed", true).apply()
                    }
                    .setCancelable(false)
                    .create()
                // With setCancelable(false) as well, neither back nor an outside tap dismisses it.
                // Only the two buttons close it: one stores the flag, and the other finishes the
                // activity.
                dialog.setCanceledOnTouchOutside(false)
                // The message view is looked up only once the dialog is showing and its content is
                // in place. If the lookup returns null, the plain message stays and the links are
                // not applied.
                dialog.setOnShowListener {
                    // Replace the plain message with the clickable policy links.
                    dialog.findViewById<TextView>(android.R.id.message)?.apply {
                        text = buildPrivacyText(this@UselessFragment)
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                dialog.show()
            }
        }
    }

    companion object {

        /**
         * Marks two fixed ranges of the dialog message, each six characters long: index 88 up to
         * but not including 94, and 95 up to 101. They become the policy and agreement spans,
         * drawn in the link colour. The offsets are hard-coded, so the string resource must have
         * at least 101 characters or setSpan throws, and any edit to the text means moving them.
         */
        private fun buildPrivacyText(fragment: UselessFragment): SpannableString {
            val policySpan = PrivacyPolicySpan(fragment)
            val agreementSpan = UserAgreementSpan(fragment)
            val linkColor = Color.parseColor("#0091FF")
            // Each range gets its own colour span object, since attaching one span object to a
            // Spannable a second time only moves it to the new range.
            val policyColorSpan = ForegroundColorSpan(linkColor)
            val agreementColorSpan = ForegroundColorSpan(linkColor)
            val spanString = SpannableString(fragment.getString(R.string.sign_privacy_policy_dialog_info))
            spanString.setSpan(policySpan, 88, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(policyColorSpan, 88, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(agreementSpan, 95, 101, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(agreementColorSpan, 95, 101, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanString
        }
    }

}

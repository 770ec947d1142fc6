/*
 * Builds the settings screen by filling in the installed app version and wiring each button, all
 * through launchOnClick with the view lifecycle scope. The buttons pop back, open the agreement or
 * privacy page in a shared web view destination, go to feedback, or confirm logout in a dialog.
 */
package com.torrerix.and.wq.app.self

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import app.diary.CancelDialogListener
import app.diary.LogoutDialogListener
import app.log.Logger
import com.torrerix.and.wq.app.self.databinding.SelfFragmentSettingBinding

class SettingFragment : BaseFragment(R.layout.self_fragment_setting) {

    /**
     * Read only inside onViewCreated, after the layout passed to the constructor exists.
     */
    private val binding: SelfFragmentSettingBinding by viewBinding(SelfFragmentSettingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // getPackageInfo can throw if the package is not found; the error is logged and the
        // version text keeps its layout value. A null versionName is formatted as "null".
        try {
            binding.sesAppVersionTv.text = context.getString(
                R.string.self_about_version_format,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName,
            )
        } catch (e: Throwable) {
            Logger.logThrowable(e)
        }

        binding.sesBtmNavUpBackBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        // Both legal pages use the same navigation action and differ only in the "webUrl" value.
        binding.sesUserAgreementTv.launchOnClick(viewLifecycleScope) {
            val bundle = bundleOf(
                "webUrl" to "https://www.docs-site.example/xx01x01x0/yhxy"
            )
            findNavController().navigate(R.id.selfActionSetting2WebView, bundle)
        }

        binding.sesPrivacyPolicyTv.launchOnClick(viewLifecycleScope) {
            val bundle = bundleOf(
                "webUrl" to "https://www.docs-site.example/xx01x01x0/yszq"
            )
            findNavController().navigate(R.id.selfActionSetting2WebView, bundle)
        }

        binding.sesNav2FeedbackBtn.launchOnClick(viewLifecycleScope) {
            findNavController().navigate(R.id.selfActionSetting2Feedback)
        }

        // Only the positive button logs out, handing this fragment to LogoutDialogListener.
        binding.sesAccountLogoutBtn.launchOnClick(viewLifecycleScope) {
            AlertDialog.Builder(requireContext())
                .setMessage("确定要退出当前账号吗？")
                .setNegativeButton("取消", CancelDialogListener)
                .setPositiveButton("确定", LogoutDialogListener(this@SettingFragment))
                .show()
        }
    }
}

/*
 * Shows a journal card built from the view model's name and code, with five share buttons and a
 * close button. onViewCreated checks the name and code, fills the card text and waits until that
 * view is laid out before bindClickFlows wires the share buttons. Each share button goes through
 * onShareClick, which picks a ShareSDK platform and its params, then calls shareCardImage.
 * shareCardImage draws the card view to a PNG in the app's external pictures directory, sets its
 * path on the params and starts the share with one shared listener. The PNG is named by the
 * journal code and reused while it is larger than 512 bytes.
 */
package com.torrerix.and.wq.app.share

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.share.R
import app.journal.share.JournalViewModel
import app.journal.share.ShareActionListener
import app.ui.bind.panel.ActionPanelBinding
import app.base.flow.BaseFragment
import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import app.log.Logger
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.mob.MobSDK
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalFragment : BaseFragment(R.layout.sha_fragment_journal) {


    /**
     * Source of jouName and jouCode, which onViewCreated checks before any button is wired.
     */
    private val viewModel: JournalViewModel by viewModels()
    /**
     * Built by BindingFactory.BINDER, which looks up every view the panel needs by ID.
     */
    private val binding: ActionPanelBinding by viewBinding(BindingFactory.BINDER)

    /**
     * For code "A1" this is "journal_A1.png". Because it is lazy, it is first read in
     * shareCardImage, which is reachable only after onViewCreated has rejected a blank code.
     */
    private val fileName: String by lazy { "journal_${viewModel.jouCode}.png" }
    /**
     * requireContext() needs the fragment to be attached, so this is first read only from a share
     * click.
     */
    private val imageFile: File by lazy {
        File(
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            fileName
        )
    }
    /**
     * A single listener instance is handed to every platform that is shared to.
     */
    private val shareListener: ShareActionListener by lazy { ShareActionListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the privacy-policy grant result to MobSDK as accepted, before any ShareSDK
        // platform is requested. It runs on every creation of the fragment.
        MobSDK.submitPolicyGrantResult(true, null)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Only a view that still holds focus can own an open keyboard, so nothing is done when no
        // view has focus.
        val focused = activity.currentFocus
        if (focused != null) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            // The type check guards the cast, since getSystemService returns a plain Object.
            if (inputManager is InputMethodManager) {
                inputManager.hideSoftInputFromWindow(focused.windowToken, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = viewModel.jouName
        val code = viewModel.jouCode
        // A null or blank name or code pops the screen and returns, so no button, not even close,
        // is wired.
        if (name.isNullOrBlank() || code.isNullOrBlank()) {
            NavHostFragment.findNavController(this).popBackStack()
            return
        }
        val titleText = binding.shaJournalCardTv
        titleText.text = getString(R.string.sha_card_jou_info_format, name, code)
        // Share clicks draw this view to a bitmap, and drawToBitmap throws for a view that has not
        // been laid out. For that reason, wiring waits for layout.
        if (titleText.isLaidOut) {
            bindClickFlows(this)
        } else {
            titleText.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first means the buttons are wired on the first layout
                    // pass only, not again on each later pass.
                    titleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bindClickFlows(this@JournalFragment)
                }
            })
        }

        // The close button does not draw anything, so it is wired at once, without waiting for
        // layout.
        binding.shaCancelCrossBtn.launchOnClick(this.viewLifecycleScope) {
            NavHostFragment.findNavController(this)
                .popBackStack()
        }
    }

    /**
     * A function object that viewBinding can call with the root view. Each lookup runs only if the
     * previous one found its view.
     */
    private class BindingFactory : (View) -> ActionPanelBinding {

        override fun invoke(view: View): ActionPanelBinding {
            // id always holds the ID of the lookup under way. If the QZone button is found but the
            // QQ session button is not, id is sha_2_qq_session_btn when the exception is thrown.
            var id = R.id.sha_2_qq_qzone_btn
            val second = view.findViewById<Button>(id)
            if (second != null) {
                id = R.id.sha_2_qq_session_btn
                val third = view.findViewById<Button>(id)
                if (third != null) {
                    id = R.id.sha_2_sn_weibo_btn
                    val fourth = view.findViewById<Button>(id)
                    if (fourth != null) {
                        id = R.id.sha_2_wc_moment_btn
                        val fifth = view.findViewById<Button>(id)
                        if (fifth != null) {
                            id = R.id.sha_2_wc_session_btn
                            val first = view.findViewById<Button>(id)
                            if (first != null) {
                                id = R.id.sha_cancel_cross_btn
                                val sixth = view.findViewById<Button>(id)
                                if (sixth != null) {
                                    id = R.id.sha_journal_card_tv
                                    val titleText = view.findViewById<TextView>(id)
                                    if (titleText != null)
                                        // The root must be a ConstraintLayout or the cast throws.
                                        // The arguments are positional, so their order must match
                                        // ActionPanelBinding's constructor.
                                        return ActionPanelBinding(
                                            view as ConstraintLayout,
                                            second, third, fourth, fifth, first, sixth, titleText
                                        )
                                }
                            }
                        }
                    }
                }
            }
            // The message carries the resource name of the first ID whose view was not found.
            throw NullPointerException("Missing required view with ID: ${view.resources
                .getResourceName(id)}")
        }

        companion object {
            /**
             * The factory keeps no state, so one shared instance serves every fragment.
             */
            val BINDER = BindingFactory()
        }
    }


    companion object {
        @JvmStatic
        fun bindClickFlows(fragment: JournalFragment) {
            fragment.binding.sha2WcSessionBtn.let { button ->
                button.launchOnClick(fragment.viewLifecycleScope) { fragment.onShareClick(button) }
            }
            fragment.binding.sha2QqSessionBtn.let { button ->
                button.launchOnClick(fragment.viewLifecycleScope) { fragment.onShareClick(button) }
            }
            fragment.binding.sha2SnWeiboBtn.let { button ->
                button.launchOnClick(fragment.viewLifecycleScope) { fragment.onShareClick(button) }
            }
            fragment.binding.sha2WcMomentBtn.let { button ->
                button.launchOnClick(fragment.viewLifecycleScope) { fragment.onShareClick(button) }
            }
            fragment.binding.sha2QqQzoneBtn.let { button ->
                button.launchOnClick(fragment.viewLifecycleScope) { fragment.onShareClick(button) }
            }
        }

        @JvmStatic
        fun JournalFragment.onShareClick(view: View) {
            // An id that matches no branch does nothing.
            when (view.id) {
                R.id.sha_2_wc_session_btn -> {
                    val shareParams = Platform.ShareParams().apply {
                        // Both WeChat targets mark the share as image only.
                        shareType = Platform.SHARE_IMAGE
                    }
                    val platform = ShareSDK.getPlatform(Wechat.NAME)
                    shareCardImage(platform, shareParams)
                }
                R.id.sha_2_wc_moment_btn -> {
                    val shareParams = Platform.ShareParams().apply {
                        shareType = Platform.SHARE_IMAGE
                    }
                    val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                    shareCardImage(platform, shareParams)
                }
                R.id.sha_2_qq_session_btn -> {
                    // This target sends only the image path that shareCardImage sets later.
                    val shareParams = Platform.ShareParams()
                    val platform = ShareSDK.getPlatform(QQ.NAME)
                    shareCardImage(platform, shareParams)
                }
                R.id.sha_2_qq_qzone_btn -> {
                    val shareParams = Platform.ShareParams().apply {
                        // QZone gets text, a site name and a site link in addition to the image.
                        text = getString(R.string.sha_to_3rd_platform_text)
                        site = getString(R.string.base_application_name)
                        siteUrl = "https://www.app.example/"
                    }
                    val platform = ShareSDK.getPlatform(QZone.NAME)
                    shareCardImage(platform, shareParams)
                }
                R.id.sha_2_sn_weibo_btn -> {
                    // Weibo gets text in addition to the image.
                    val shareParams = Platform.ShareParams().apply {
                        text = getString(R.string.sha_to_3rd_platform_text)
                    }
                    val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
                    shareCardImage(platform, shareParams)
                }
            }
        }
    }

    /**
     * runCatching covers only launching the coroutine; an exception thrown inside the launched
     * block, such as a card image that can't be written, is logged by its handler, which also
     * takes the loading overlay away.
     */
    private fun shareCardImage(platform: Platform, shareParams: Platform.ShareParams) =
        runCatching {
            viewLifecycleScope.launch(CoroutineExceptionHandler { _, t -> dismissGlobalLoading(); Logger.logThrowable(t) }) {
                // Render the card to an image file only when no usable file exists yet
                if (!(imageFile.exists() && imageFile.length() > 512)) {
                    // The loading overlay is shown only when an image has to be drawn and written.
                    showGlobalLoading()
                    withContext(Dispatchers.IO) {
                        val contentView = binding.shaJournalCardTv
                        // Draws the card text view at its laid-out size with 32-bit colour.
                        val bitmap = contentView.drawToBitmap(Bitmap.Config.ARGB_8888)

                        // use closes the stream even when compress throws. PNG is lossless, so the
                        // quality value 90 has no effect.
                        FileOutputStream(imageFile).use { stream ->
                            @Suppress("BlockingMethodInNonBlockingContext")
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                            @Suppress("BlockingMethodInNonBlockingContext")
                            stream.flush()
                        }
                        // The bitmap's pixel memory is freed here, since only the file is used
                        // after the write.
                        bitmap.recycle()
                    }
                    dismissGlobalLoading()
                }
                // The path is set after the file step on every branch, so every platform's params
                // get it, including QQ's otherwise empty params.
                shareParams.imagePath = imageFile.absolutePath
                // The listener is set before share so that results for this call reach
                // shareListener.
                platform.setPlatformActionListener(shareListener)
                platform.share(shareParams)
            }
        }.getOrElse {
            // Logs a failure to launch; the function's result is not used by onShareClick.
            Logger.logThrowable(it)
        }

}

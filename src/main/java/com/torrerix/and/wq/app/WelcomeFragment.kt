/*
 * Decides on view creation whether to show the guide: a stored guide version at or above
 * guideVersion sends the user straight on. Otherwise the pager, indicator and next button are set
 * up and faded in over the logo. navigateAfterIntro picks the destination from the stored session
 * ids.
 */
package com.torrerix.and.wq.app

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.home.GuideFragmentProvider
import app.home.GuidePageCallback
import app.home.GuideSaveCoroutine
import app.home.ImageHolderBinder
import app.home.ImageHolderFactory
import app.home.WelcomeIndicatorVisibilityListener
import app.home.WelcomeIntroVisibilityListener
import app.home.WelcomeLogoHideListener
import app.ui.bind.screen.CarouselBinding
import app.ui.widget.adapter.SimpleAdapter
import com.torrerix.and.wq.app.base.fragment.viewBinding
import kotlinx.coroutines.launch

/** The start screen: the logo gives way to the guide pages until this guide version has been seen once. */
class WelcomeFragment : Fragment(R.layout.app_fragment_welcome) {
    val binding by viewBinding(CarouselBinding::bind)
    val guideDrawables = listOf(R.drawable.app_guide_page_1, R.drawable.app_guide_page_2, R.drawable.app_guide_page_3)
    /**
     * Raising this above the stored newestGuideVersionCode shows the guide again to users who saw
     * an older one.
     */
    val guideVersion = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key reads as 0, so on first run 0 >= 1 is false and the guide is shown.
        val seen = requireContext().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
            .getInt("newestGuideVersionCode", 0) >= guideVersion
        if (seen) {
            // Posted to leave onViewCreated before navigating; isAdded skips it if the fragment
            // was removed meanwhile.
            view.post { if (isAdded) navigateAfterIntro(this) }
            return
        }
        // The bound invoke reference is called on each count and bind, so the page list is read
        // afresh each time.
        binding.introDrawingVp2.adapter = SimpleAdapter(GuideFragmentProvider(this)::invoke, ImageHolderFactory, ImageHolderBinder)
        binding.introDrawingVp2.registerOnPageChangeCallback(GuidePageCallback(this))
        binding.vp2Indicator.setViewPager(binding.introDrawingVp2)
        binding.bottomNextBtn.setOnClickListener {
            // Runs in the view's scope, so it is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { GuideSaveCoroutine(this@WelcomeFragment)() }
        }
        // All three fades start 600 ms after start and end together 400 ms later: the logo goes
        // from opaque to clear while pager and indicator go the other way.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.logoAndNameIv, View.ALPHA, 1f, 0f)
                    .apply { addListener(WelcomeLogoHideListener(this@WelcomeFragment)) },
                ObjectAnimator.ofFloat(binding.introDrawingVp2, View.ALPHA, 0f, 1f)
                    .apply { addListener(WelcomeIntroVisibilityListener(this@WelcomeFragment)) },
                ObjectAnimator.ofFloat(binding.vp2Indicator, View.ALPHA, 0f, 1f)
                    .apply { addListener(WelcomeIndicatorVisibilityListener(this@WelcomeFragment)) })
            startDelay = 600
            duration = 400
            start()
        }
    }

    companion object {
        /** Leaves the start screen: to the home board with a stored session, else to the sign module. */
        fun navigateAfterIntro(fragment: Fragment) {
            val prefs = fragment.requireContext().getSharedPreferences("dangerous", Context.MODE_PRIVATE)
            // Both ids must be present and non-blank; a null or missing value counts as signed
            // out.
            val signedIn = !prefs.getString("ssid", "").isNullOrBlank() && !prefs.getString("usid", "").isNullOrBlank()
            // Removing welcomeFragment from the back stack keeps back from returning to the start
            // screen.
            val options = NavOptions.Builder().setPopUpTo(R.id.welcomeFragment, true).build()
            if (signedIn) fragment.findNavController().navigate(Uri.parse("weiq://app.journal/main"), options)
            else fragment.findNavController().navigate(R.id.sign_nav_graph, null, options)
        }
    }
}

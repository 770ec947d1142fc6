/*
 * Screen for creating a journal: the user types a name capped at weighted length 20 and taps one
 * of the theme icons, and a cover image slides onto the tapped icon. The name and theme number are
 * written into the view model's saved state under "journalName" and "themeId", and the name is put
 * back from there when the view is rebuilt. The input's background follows viewModel.themeId. The
 * finish button stays disabled while the name is blank and hands the work to createJournal; cancel
 * hides the keyboard, waits on the scroll view, then pops the back stack.
 */
package com.torrerix.and.wq.app.journal

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.base.flow.BaseFragment
import app.base.flow.MaxWeightedLengthFilter
import app.base.flow.viewLifecycleScope
import app.base.util.awaitUntilScrolledBottom
import app.base.util.showSoftInputQuickly
import app.calendar2.createJournal
import app.calendar2.CreateViewModel
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.journal.databinding.JouFragmentCreateBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.util.ext.android.ktx.common.iconRes

class CreateFragment : BaseFragment(R.layout.jou_fragment_create), View.OnClickListener {

    val viewModel: CreateViewModel by viewModels()
    private val binding by viewBinding(JouFragmentCreateBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so content
        // above it stays reachable; showSoftInputQuickly then opens it for the name field.
        val inputTypes = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        requireActivity().window.setSoftInputMode(inputTypes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelOrGoBackBtn.setOnClickListener {
            viewLifecycleScope.launch {
                ensureKeyboardClosedToFinish()
            }
        }

        binding.tryCreateFinishBtn.setOnClickListener {
            viewLifecycleScope.launch {
                // The page closes once the journal is created.
                createJournal(this@CreateFragment)
            }
        }

        // Every child of both icon groups goes through onClick, which turns the clicked view's id
        // into a theme number.
        binding.leftThemeIconGroup.children.forEach { it.setOnClickListener(this) }
        binding.rightThemeIconGroup.children.forEach { it.setOnClickListener(this) }

        val filterMax20 = MaxWeightedLengthFilter(20)
        binding.journalNameInputEt.run {
            filters = arrayOf(filterMax20)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs before afterTextChanged on each edit, so a name of only spaces, such as
                    // "  ", leaves finishing disabled.
                    binding.tryCreateFinishBtn.isEnabled = !s.isNullOrBlank()
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        // Written on every edit so the name outlives recreation and can be
                        // restored by setText below.
                        viewModel.savedState.set("journalName", it.toString())
                    }
                }
            })

            // Restoring goes through the watcher, so the finish button's enabled state also
            // follows the restored text; with nothing saved the empty string leaves it disabled.
            setText(viewModel.savedState.get<String>("journalName") ?: "")

            showSoftInputQuickly()
        }

        viewModel.themeId.observeValue(viewLifecycleOwner) { themeId: Int ->
            binding.journalNameInputEt.setBackgroundResource(iconRes(themeId))
        }

        // The animation reads window positions, which are only valid after layout, so it runs at
        // once if laid out and otherwise on the first global layout.
        if (view.isLaidOut) {
            animateFromView(themeIconIdFor(viewModel.getThemeId()))
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the animation runs once, not on every later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val fromViewId = themeIconIdFor(viewModel.getThemeId())
                    animateFromView(fromViewId)
                }
            })
        }
    }

    private fun animateFromView(@IdRes fromViewId: Int) {
        // Returns without animating when the view is gone or the id matches no view, such as the
        // -1 that onClick passes for a null target.
        val fromView = view?.findViewById<View>(fromViewId) ?: return
        val fromLocation = IntArray(2)
        fromView.getLocationInWindow(fromLocation)
        val fromX = fromLocation[0]
        val fromY = fromLocation[1]
        val coverLocation = IntArray(2)
        binding.themePickedCoverIv.getLocationInWindow(coverLocation)
        val toX = coverLocation[0]
        val toY = coverLocation[1]
        // View.X and View.Y are relative to the cover's parent, so window positions are taken from it.
        val parentLocation = IntArray(2)
        (binding.themePickedCoverIv.parent as View).getLocationInWindow(parentLocation)

        // Moves the cover from its current position to the picked theme icon.
        val translatePath = Path().apply {
            // Window positions minus the parent's window origin give View.X/Y values: a cover at
            // window x 300 inside a parent at x 20 starts at X 280.
            moveTo((toX - parentLocation[0]).toFloat(), (toY - parentLocation[1]).toFloat())
            lineTo((fromX - parentLocation[0]).toFloat(), (fromY - parentLocation[1]).toFloat())
        }

        // Drives X and Y together along the path for 300 ms; since the path starts where the cover
        // already is, it does not jump first.
        ObjectAnimator.ofFloat(binding.themePickedCoverIv, View.X, View.Y, translatePath).run {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
        }
    }

    /**
     * Closes the page; when the keyboard is showing it first hides it and suspends in
     * awaitUntilScrolledBottom on the content scroll view before popping.
     */
    suspend fun ensureKeyboardClosedToFinish() {
        withContext(Dispatchers.Main) {
            if (SoftInputKeyboard.keyboardVisible) {
                requireActivity().run {
                    // Hiding needs a window token, so it is only tried when some view in the
                    // activity has focus.
                    currentFocus?.let {
                        val ims = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        ims?.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }

                binding.contentScrollV.awaitUntilScrolledBottom()
            }
            // Reached whether or not the keyboard was visible, always on the main dispatcher.
            popBackStack()
        }
    }

    override fun onClick(targetView: View?) {
        // A null target becomes -1, which finds no view to animate and saves theme 1.
        val toViewId = targetView?.id ?: -1
        animateFromView(toViewId)
        // Any id other than theme2..theme6, including theme1_icon_view, saves 1, matching the
        // fallback in themeIconIdFor.
        viewModel.savedState.set(
            "themeId",
            when (toViewId) {
                R.id.theme2_icon_view -> 2
                R.id.theme3_icon_view -> 3
                R.id.theme4_icon_view -> 4
                R.id.theme5_icon_view -> 5
                R.id.theme6_icon_view -> 6
                else -> 1
            }
        )
    }

    @IdRes
    private fun themeIconIdFor(themeId: Int?): Int {
        return when (themeId) {
            2 -> R.id.theme2_icon_view
            3 -> R.id.theme3_icon_view
            4 -> R.id.theme4_icon_view
            5 -> R.id.theme5_icon_view
            6 -> R.id.theme6_icon_view
            else -> R.id.theme1_icon_view
        }
    }
}

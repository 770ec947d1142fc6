/*
 * Lets the user enter a journal code, look it up through the view model, and shows the journal it
 * finds with an animated switch from the search panel to a result panel. The search button is
 * enabled only while the input holds exactly six characters. A found journal fills the result
 * views, may disable joining, hides the keyboard and starts the animation. The cancel button and a
 * successful join both leave through ensureKeyboardClosedToFinish. All click handlers and the text
 * watcher run in the view lifecycle scope.
 */
package com.torrerix.and.wq.app.journal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.base.flow.BaseFragment
import app.base.flow.textChangesFlow
import app.base.flow.viewLifecycleScope
import app.base.util.hideKeyboard
import app.calendar2.JoinButtonShowListener
import app.calendar2.ResultScrollShowListener
import app.calendar2.SearchScrollHideListener
import app.calendar2.SearchViewModel
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.journal.databinding.JouFragmentSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import shared.util.ext.android.ktx.common.iconRes

class SearchFragment : BaseFragment(R.layout.jou_fragment_search) {
	private val viewModel by viewModels<SearchViewModel>()
	val binding by viewBinding(JouFragmentSearchBinding::bind)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The soft input mode is set on the activity's window, so it affects the whole activity
		// and not only this fragment.
		@Suppress("DEPRECATION")
		requireActivity().window.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.jsTopCancelBackBtn.launchOnClick(viewLifecycleScope) {
			ensureKeyboardClosedToFinish()
		}

		// A journal code has exactly 6 characters
		binding.journalCodeInputEt.textChangesFlow().onEach {
			// For example, "ABC12" (5 characters) disables the button and "ABC123" enables it;
			// anything longer disables it again.
			binding.searchTheJournalBtn.isEnabled = (it.length == 6)
		}.launchIn(viewLifecycleScope)

		binding.searchTheJournalBtn.launchOnClick(viewLifecycleScope) {
			val input = binding.journalCodeInputEt.text.toString()
			binding.journalCodeInputEt.clearFocus()
			val result = viewModel.searchJournal(input)

			if (result != null) {
				binding.resultJNameTv.setBackgroundResource(iconRes(result.icon))
				binding.resultJNameTv.text = result.name
				binding.resultJMCountTv.text = getString(
					R.string.base_fmt_fraction,
					result.memberCount,
					result.memberLimit
				)

				// The full check comes first, so a full journal the user has already joined shows
				// the full hint. There is no else branch, so when neither case matches, the hint
				// text and the join button keep whatever state they had.
				when {
					result.memberCount >= result.memberLimit -> {
						binding.resultJHintTv.text = getString(R.string.jou_search_member_full_hint)
						binding.jsTopJoinFinishBtn.isEnabled = false
					}

					result.hasJoined -> {
						binding.resultJHintTv.text = getString(R.string.jou_search_have_joined_hint)
						binding.jsTopJoinFinishBtn.isEnabled = false
					}
				}

				binding.journalCodeInputEt.hideKeyboard()
				// Slide the search panel out, then fade in the result panel and the join button
				val height = requireView().height.toFloat()
				val searchHide = ObjectAnimator.ofFloat(binding.searchScrollV, "translationY", 0f, height).apply {
					addListener(SearchScrollHideListener(this@SearchFragment))
					duration = 500L
					interpolator = AccelerateDecelerateInterpolator()
				}
				val resultFadeIn = ObjectAnimator.ofFloat(binding.resultScrollV, "alpha", 0f, 1f).apply {
					addListener(ResultScrollShowListener(this@SearchFragment))
					duration = 800L
					interpolator = LinearInterpolator()
				}
				val resultSlideUp = ObjectAnimator.ofFloat(binding.resultScrollV, "translationY", 200f, 0f).apply {
					duration = 800L
					interpolator = LinearInterpolator()
				}
				val joinFadeIn = ObjectAnimator.ofFloat(binding.jsTopJoinFinishBtn, "alpha", 0f, 1f).apply {
					addListener(JoinButtonShowListener(this@SearchFragment))
					duration = 800L
					interpolator = LinearInterpolator()
				}
				val set = AnimatorSet()
				// searchHide runs for 500 ms, then the three 800 ms animators start together, so
				// the switch takes about 1300 ms in all.
				set.play(resultFadeIn).with(resultSlideUp).with(joinFadeIn).after(searchHide)
				set.start()
			} else {
				// When nothing is found, focus returns to the input so the user can correct the
				// code.
				binding.journalCodeInputEt.requestFocus()
			}
		}

		binding.jsTopJoinFinishBtn.launchOnClick(viewLifecycleScope) {
			// The screen closes only when the join succeeds; on failure it stays open.
			if (viewModel.joinInJournal()) {
				ensureKeyboardClosedToFinish()
			}
		}
	}

	private suspend fun ensureKeyboardClosedToFinish() {
		// This runs on the main dispatcher because it reads the activity's focus and pops the
		// fragment back stack.
		withContext(Dispatchers.Main) {
			if (SoftInputKeyboard.keyboardVisible) {
				val activity = requireActivity()
				val currentFocus: View? = activity.currentFocus
				// Without a focused view there is no window token to hide the keyboard with, so
				// the hide is skipped but the delay still runs.
				if (null != currentFocus) {
					(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
						?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
				}
				// Give the keyboard time to close before leaving
				delay(300)
			}
			// Reached right away when the keyboard flag is false, and after the 300 ms wait
			// otherwise.
			popBackStack()
		}
	}
}

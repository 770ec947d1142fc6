/*
 * A dialog fragment where the user writes a report on a diary entry or a comment, named by the
 * "diaryId" or "commentId" argument. onCreate shows a toast and pops the back stack when both ids
 * are null or blank, and otherwise sets the activity window to resize for the keyboard and show
 * it. onViewCreated runs ReportKeyboardCloseJob on cancel and SendReportJob on send, both in
 * viewLifecycleScope. It enables send only for non-blank text, and once the scroll view has a size
 * it stretches the input to at least that size and calls showSoftInputQuickly. submitReport takes
 * the same path as cancel.
 */
package com.torrerix.and.wq.app.diary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import app.base.flow.StretchedDialogFragment
import app.base.flow.viewLifecycleScope
import app.base.util.showSoftInputQuickly
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.util.showToast
import com.torrerix.and.wq.app.base.fragment.ViewBindingField
import com.torrerix.and.wq.app.diary.databinding.DiaFragmentReportBinding
import app.diary.reading.ReportKeyboardCloseJob
import app.diary.reading.SendReportJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportFragment : StretchedDialogFragment(R.layout.dia_fragment_report) {
    /**
     * Read from the arguments on first access; null when there is no bundle or no such key.
     */
    val diaryId: String? by lazy {
        arguments?.getString("diaryId")
    }
    val commentId: String? by lazy {
        arguments?.getString("commentId")
    }
    private val bindingDelegate =
        ViewBindingField(this, DiaFragmentReportBinding::bind)
    val binding: DiaFragmentReportBinding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One usable id is enough: diaryId "d1" with no commentId passes, while both missing, ""
        // or " " fails.
        if (diaryId.isNullOrBlank() && commentId.isNullOrBlank()) {
            showToast("reported object id is illegal!")
            popBackStack()
            return
        }
        // The mode is set on the host activity's window, not on a window owned by this fragment.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reportCancelBtn.launchOnClick(viewLifecycleScope) {
            cancelReport()
        }
        binding.reportSendBtn.launchOnClick(viewLifecycleScope) {
            viewLifecycleScope.launch {
                SendReportJob(this@ReportFragment).run()
            }
        }
        binding.reportContentInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule as the send button's: whitespace-only text counts as empty.
                val empty = s == null || s.isBlank()
                binding.reportSendBtn.isEnabled = !empty
            }
        })
        val scroll = binding.reportContentScrollV
        // A view already laid out has its height now; otherwise the height is only known after the
        // first layout pass.
        if (scroll.isLaidOut) {
            // For a scroll height of 600 with 16 padding at top and bottom, the input's minimum
            // height becomes 568.
            binding.reportContentInputEt.minHeight = scroll.visibleHeight
            binding.reportContentInputEt.showSoftInputQuickly()
        } else {
            scroll.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the body runs once; left registered, every later layout
                    // pass would reset minHeight and call showSoftInputQuickly again.
                    scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.reportContentInputEt.minHeight = scroll.visibleHeight
                    binding.reportContentInputEt.showSoftInputQuickly()
                }
            })
        }
    }

    /**
     * Returns the launched Job, so callers such as submitReport can wait on it or cancel it.
     */
    private fun cancelReport(): Job = viewLifecycleScope.launch {
        ReportKeyboardCloseJob(this@ReportFragment).run()
    }

    /** A report sent leaves the screen as Cancel does. */
    fun submitReport() = cancelReport()

    /** The height inside the scroll view's padding, which the input fills at least. */
    private val View.visibleHeight get() = height - paddingTop - paddingBottom

}

/*
 * Measures the window area that stays usable around the soft keyboard. It does this with a
 * zero-width, full-height transparent popup whose window resizes for the input method. A lazily
 * built LinearLayout is the popup's content, and its height is captured once after the first
 * layout pass. The popup is dismissed on the host's destroy event when registered with that
 * lifecycle.
 */
package com.torrerix.and.wq.app.base

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log.Logger

/**
 * Helpers around the software input keyboard
 */
object SoftInputKeyboard {

    var keyboardVisible = false

    /**
     * @param activity host activity
     * @param life host lifecycle
     */
    class HeightProvider(private val activity: Activity, val life: Lifecycle) : PopupWindow(activity), LifecycleObserver {

        private val contentView = lazy {
            activity.findViewById<View>(android.R.id.content)
        }

        val layoutView = lazy {
            LinearLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * Reads the platform navigation bar dimension in pixels. If the identifier or lookup
         * throws, the error is logged and 200 is used instead.
         */
        val navigationBarHeight = lazy {

            try {
                val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                activity.resources.getDimensionPixelSize(resourceId)
            } catch (error: Throwable) {
                Logger.logThrowable(error)
                200
            }

        }

        /**
         * Holds ZERO until the layout view's height has been read.
         */
        var layoutHeight = ZERO

        init {
            setContentView(getLayoutView())
            // Adjust-resize makes the popup window shrink when the keyboard appears, and
            // INPUT_METHOD_NEEDED lets the popup interact with the input method.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

            // Zero width keeps the popup from covering content, while full height lets it track
            // the resizable area.
            width = 0
            height = ViewGroup.LayoutParams.MATCH_PARENT

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val view = getLayoutView()
            // A view already laid out gives its height at once. Otherwise a one-shot listener
            // records it after layout.
            if (view.isLaidOut) {
                layoutHeight = view.height
            } else {
                view.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutListener(view, this)
                )
            }
        }

        /**
         * Dismisses the popup when the host lifecycle reaches ON_DESTROY, but only if this object
         * was added as its observer.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun dismissOnDestroy() {
            dismiss()
        }


        /**
         * Forces creation of the lazy layout on first call, and every later call returns that same
         * LinearLayout.
         */
        fun getLayoutView(): View {
            return layoutView.value
        }


        /**
         * Records the layout view's height once it has been laid out
         */
        private class GlobalLayoutListener(
                private val view: View,
                private val provider: HeightProvider
        ) : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Unregistering first makes this fire only once, so later resizes do not update
                // layoutHeight.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                provider.layoutHeight = view.height
            }
        }

        companion object {
            private const val ZERO = 0
        }
    }



}

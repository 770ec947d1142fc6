/*
 * Leaves the report screen. When the soft keyboard is visible, it hides the keyboard and waits for
 * the scroll view to reach the bottom before popping the back stack.
 */
package app.diary.reading

import app.base.util.awaitUntilScrolledBottom
import app.base.util.hideKeyboard
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.diary.ReportFragment

class ReportKeyboardCloseJob(private val reportFragment: ReportFragment) {
  suspend fun run() {
    // 如果软键盘是打开状态的，先关闭软键盘
    if (SoftInputKeyboard.keyboardVisible) {
      reportFragment.binding.reportContentInputEt.hideKeyboard()
      reportFragment.binding.reportContentScrollV.awaitUntilScrolledBottom()
    }
    reportFragment.popBackStack()
  }
}

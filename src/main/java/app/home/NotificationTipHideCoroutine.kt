/*
 * Hides the notification tip bar; GONE also frees its layout space.
 */
package app.home

import android.view.View
import com.torrerix.and.wq.app.MainFragment

/** 隐藏通知关闭提示栏 */
suspend fun MainFragment.notificationTipHide() {
    binding.jmNoticeTipVGroup.visibility = View.GONE
}

/*
 * Turns the share SDK's three outcome callbacks into toasts on the journal fragment: success,
 * failure or cancellation. Each toast is launched in the fragment's viewLifecycleScope rather than
 * shown directly inside the callback.
 */
package app.journal.share

import app.base.flow.viewLifecycleScope
import app.log.Logger
import com.torrerix.and.wq.app.base.util.showToast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.torrerix.and.wq.app.share.JournalFragment
import kotlinx.coroutines.launch

/** Reports the outcome of a share action to the user with a toast. */
class ShareActionListener(private val fragment: JournalFragment) : PlatformActionListener {

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        fragment.viewLifecycleScope.launch { fragment.showToast("已分享成功 :)") }
    }

    /**
     * The failure toast is launched first, and logging then runs at once in the callback, without
     * waiting for that coroutine.
     */
    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        fragment.viewLifecycleScope.launch { fragment.showToast("分享失败了 :(") }
        // A null throwable leaves only the toast.
        if (throwable != null) Logger.logThrowable(throwable)
    }

    override fun onCancel(platform: Platform?, action: Int) {
        fragment.viewLifecycleScope.launch { fragment.showToast("分享被取消") }
    }

}

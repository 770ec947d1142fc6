package app.diary

import android.content.DialogInterface
import app.base.flow.viewLifecycleScope
import app.navigation.selfModuleNavigation
import com.torrerix.and.wq.app.GlobalCoroutineExceptionHandler
import com.torrerix.and.wq.app.self.SettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutDialogListener(private val fragment: SettingFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewLifecycleScope.launch(GlobalCoroutineExceptionHandler()) {
            // Logout runs on the IO dispatcher; if it throws, the handler logs it, the coroutine ends
            // there and navigation never runs.
            withContext(Dispatchers.IO) {
                ApiHolder.getApi().logout()
            }
            // 登出请求完成后跳转到登录模块，跳转出错时忽略
            runCatching {
                selfModuleNavigation.navigateToSignModule()
            }
        }
    }
}

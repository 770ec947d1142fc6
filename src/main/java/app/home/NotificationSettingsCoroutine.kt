/*
 * Opens the system notification settings screen for this app, picking the action and extras by
 * Android version, and logs instead of rethrowing any failure, such as no activity handling the
 * intent.
 */
package app.home

import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.log.Logger
import com.torrerix.and.wq.app.MainFragment

/** 打开本应用的通知设置页，失败时记录日志 */
suspend fun MainFragment.openNotificationSettings() {
    try {
        val packageName = requireContext().packageName
        val uid = requireContext().applicationInfo.uid
        val intent = Intent()
        // From Android O the public constant and package extra are used; older versions get the
        // raw action string and plain extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra("app_uid", uid)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", uid)
        }
        startActivity(intent)
    } catch (e: Throwable) {
        Logger.logThrowable(e)
    }
}

/*
 * Registers the app-wide refresh defaults, exposes the application as a context source and
 * installs the crash logger.
 */
package com.torrerix.and.wq.app

import android.app.Application
import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class WqApplication : Application() {

    companion object {
        /**
         * Stays null until onCreate runs, so callers reached before that point get no context.
         */
        var contextProvider: (() -> Context)? = null

        init {
            SmartRefreshLayout.setDefaultRefreshInitializer(RefreshInitializer)
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator)
        }
    }

    override fun onCreate() {
        super.onCreate()
        contextProvider = { this@WqApplication }

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
    }


}

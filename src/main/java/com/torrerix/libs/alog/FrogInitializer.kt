/*
 * Plants a LogcatTree in Timber when AndroidX App Startup runs this initializer, then logs one
 * info line; it depends on no other initializer.
 */
package com.torrerix.libs.alog

import android.content.Context
import androidx.startup.Initializer
import app.log.Logger
import timber.log.Timber

class FrogInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        Timber.plant(LogcatTree())
        Logger.info("Frog is initialized in debug build type.")
    }

}

package com.torrerix.libs.alog

import android.content.Context
import androidx.startup.Initializer

class FrogInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        Logger.info("Frog is initialized in debug build type.")
    }

}

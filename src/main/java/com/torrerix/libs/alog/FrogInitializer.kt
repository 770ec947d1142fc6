package com.torrerix.libs.alog

import android.content.Context
import androidx.startup.Initializer
import app.log.Logger
import t.a.a_2

class FrogInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        a_2.b = arrayOf(*a_2.b, LogcatTree())
        Logger.info("Frog is initialized in debug build type.")
    }

}

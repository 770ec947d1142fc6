package com.torrerix.libs.alog

import android.util.Log
import t.a.a_2

/** The tree FrogInitializer plants: writes each line to android.util.Log under the caller's tag. */
class LogcatTree : a_2.Tree() {
    private fun tag() = a.get() ?: "Frog"
    private fun format(message: String, args: Array<out Any?>) = if (args.isEmpty()) message else message.format(*args)

    override fun a(message: String, vararg args: Any?) { Log.i(tag(), format(message, args)) }
    override fun b(message: String, vararg args: Any?) { Log.d(tag(), format(message, args)) }
    override fun c(t: Throwable) { Log.e(tag(), t.message, t) }
    override fun d(t: Throwable, message: String, vararg args: Any?) { Log.e(tag(), format(message, args), t) }
    override fun e(message: String, vararg args: Any?) { Log.w(tag(), format(message, args)) }
}

package com.torrerix.libs.alog

import android.util.Log
import timber.log.Timber

/** The tree FrogInitializer plants: writes each line to android.util.Log under the caller's tag. */
class LogcatTree : Timber.Tree() {
    // Timber ends the message of a throwable with its stack trace, which Log.e writes from t itself.
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t == null) Log.println(priority, tag ?: "Frog", message)
        else Log.e(tag ?: "Frog", message.removeSuffix(Log.getStackTraceString(t)).removeSuffix("\n").ifEmpty { t.message }, t)
    }
}

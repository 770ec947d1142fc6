package app.log

import android.annotation.SuppressLint
import android.os.Build
import timber.log.Timber

object Logger {
    @SuppressLint("LogNotTimber")
    fun info(message: String, vararg args: Any?) {
        // Every public method calls callerTag directly from its own body, so the frame at index 2
        // (callerTag, this method, its caller) sits at the same depth for each; calling it through a
        // helper would shift the frame.
        Timber.tag(callerTag())
        Timber.i(message, *args)
    }

    @SuppressLint("LogNotTimber")
    fun debug(message: String, vararg args: Any?) {
        Timber.tag(callerTag())
        Timber.d(message, *args)
    }

    @SuppressLint("LogNotTimber")
    fun logThrowable(throwable: Throwable) {
        Timber.tag(callerTag())
        Timber.e(throwable)
    }

    fun error(throwable: Throwable) {
        Timber.tag(callerTag())
        Timber.e(throwable, throwable.toString())
    }

    fun d(throwable: Throwable) {
        Timber.tag(callerTag())
        Timber.e(throwable)
    }

    fun log(message: String, vararg args: Any?) {
        Timber.tag(callerTag())
        Timber.d(message, *args)
    }

    fun logInfo(message: String, vararg args: Any?) {
        Timber.tag(callerTag())
        Timber.i(message, *args)
    }

    fun error(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.tag(callerTag())
        Timber.e(throwable, message, *args)
    }
    @SuppressLint("LogNotTimber")
    fun warn(message: String, vararg args: Any?) {
        Timber.tag(callerTag())
        Timber.w(message, *args)
    }

    /**
     * The log tag is the calling class name without any anonymous class suffixes
     * (e.g., `Foo$1` becomes `Foo`).
     */
    val anonymousSuffix = Regex("(\\$\\d+)+$")
    fun callerTag(): String {
        val stackTrace = Throwable().stackTrace
        // Frame 2 is taken as the caller, so a shorter trace fails fast here instead of indexing
        // out of range.
        check(stackTrace.size > 2) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
        val element = stackTrace[2]
        var tag = element.className.replace(anonymousSuffix, "")
        // Keeps only the simple name, e.g. "app.ui.Foo$1$2" becomes "app.ui.Foo" and then "Foo".
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // Tags longer than 23 characters are truncated below API 24.
        return if (tag.length <= 23 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tag
        } else tag.substring(0, 23)
    }
}

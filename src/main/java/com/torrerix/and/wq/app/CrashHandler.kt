package com.torrerix.and.wq.app

import app.log.Logger

object CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Every uncaught exception goes to Logger.error, with the thread's description as the message.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.error(e, "Thread($t)")
    }
}

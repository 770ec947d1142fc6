package com.torrerix.and.wq.app

import d.g.b.a.a.i.a_2

object CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Every uncaught exception goes to a_2.i, with the thread's description as the message.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        a_2.i(e, "Thread($t)")
    }
}

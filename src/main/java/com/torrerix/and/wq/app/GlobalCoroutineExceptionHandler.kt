package com.torrerix.and.wq.app

import app.log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs each exception a coroutine leaves unhandled; kotlinx.coroutines finds it through META-INF/services. A job
 * whose failure is only to be logged, not to crash the app, takes one in its context.
 */
class GlobalCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception, "uncaught in %s", context)
    }
}

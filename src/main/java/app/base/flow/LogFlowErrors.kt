/*
 * Passes the receiver throwable to Logger.logThrowable, without rethrowing or recovering.
 */
package app.base.flow

import app.log.Logger

fun Throwable.logFlowErrors() {
    Logger.logThrowable(this)
}

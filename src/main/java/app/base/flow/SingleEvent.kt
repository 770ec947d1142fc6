/*
 * Wraps a value so that consume returns it once and returns null on every later call.
 */
package app.base.flow

open class SingleEvent<T>(
    val content: T,
) {
    var handedOut = false
        private set

    fun consume(): T? {
        if (handedOut) return null
        handedOut = true
        return content
    }
}

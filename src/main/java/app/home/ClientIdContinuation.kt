/*
 * Wraps a push service so a later suspend call hands null as the client id to its static handler.
 */
package app.home

import com.torrerix.and.wq.app.PushIntentService

class ClientIdContinuation(
        private val service: PushIntentService
) {
    suspend fun resume() {
        PushIntentService.onReceiveDebouncedClientId(service, null)
    }
}

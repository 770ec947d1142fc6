/*
 * Stand-in for the push SDK (Getui), which is not served: it plays the SDK's part for the app's
 * PushIntentService on this device, handing it a client id and the notices given to it.
 */
package push

import com.torrerix.and.wq.app.PushIntentService
import org.robolectric.Robolectric

class PushStandIn {
    private val service = Robolectric.setupService(PushIntentService::class.java)

    fun handOverClientId(clientId: String) = service.onReceiveClientId(service, clientId)

    /** A notice of [type]: liking, comment, cmt_reply or new_diary. */
    fun deliver(type: String) = service.onReceiveMessageData(service, """{"type":"$type"}""".toByteArray())
}

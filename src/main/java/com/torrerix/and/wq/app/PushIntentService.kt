package com.torrerix.and.wq.app

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.home.ClientIdApi
import app.home.ClientIdContinuation
import app.log.Logger
import app.network.ApiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Takes what the push SDK hands over: its client id, synced with the backend once it has stayed the same
 * for a second, and the notices pushed to this device, passed on as the app's own broadcasts
 * ("action.received.<type>.transmission") that the home board listens for.
 */
class PushIntentService : Service() {
    private val scope = MainScope()
    private var clientId: String? = null
    private var debounce: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun onReceiveClientId(context: Context, clientId: String) {
        this.clientId = clientId
        debounce?.cancel()
        debounce = scope.launch {
            delay(1000)
            ClientIdContinuation(this@PushIntentService).resume()
        }
    }

    /** [payload] is the notice as JSON; its "type" is liking, comment, cmt_reply or new_diary. */
    fun onReceiveMessageData(context: Context, payload: ByteArray) {
        val type = JSONObject(String(payload)).optString("type")
        context.sendBroadcast(Intent("action.received.$type.transmission"))
    }

    companion object {
        private val clientIdApi by lazy {
            Retrofit.Builder()
                .baseUrl("https://api.backend.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiConfig.client)
                .build()
                .create(ClientIdApi::class.java)
        }

        /** Syncs [clientId], or else the last one the service received, with the backend. */
        suspend fun onReceiveDebouncedClientId(service: PushIntentService, clientId: String?) {
            val id = clientId ?: service.clientId ?: return
            try {
                clientIdApi.syncClientId(id).validate()
            } catch (t: Throwable) {
                Logger.logThrowable(t)
            }
        }
    }
}

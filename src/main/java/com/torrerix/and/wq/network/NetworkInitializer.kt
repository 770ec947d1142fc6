/*
 * Loads device, language, session, user and account identifiers from private shared preferences
 * into ApiConfig when the app starts, before any network call needs them. A blank device id is
 * replaced by a generated one and a blank language by "zh_cn", and both are written back to
 * preferences. Session and user ids are passed on exactly as stored, which may be empty.
 */
package com.torrerix.and.wq.network

import android.content.Context
import androidx.core.content.edit
import androidx.startup.Initializer
import app.log.Logger
import app.network.ApiConfig
import app.network.response.ApiResponse
import com.torrerix.libs.alog.FrogInitializer
import okio.ByteString.Companion.encodeUtf8
import java.util.UUID

class NetworkInitializer : Initializer<Any> {

    /**
     * App Startup runs FrogInitializer before this initializer.
     */
    override fun dependencies() = listOf(FrogInitializer::class.java)

    override fun create(context: Context): Any {
        ApiConfig.apply {
            val pref = context.applicationContext
                .getSharedPreferences("dangerous", Context.MODE_PRIVATE)
            // Starting from empty strings lets the finally block tell which values were never
            // read.
            var udid = ""
            var lang = ""
            var ssid = ""
            var usid = ""
            try {
                udid = pref.getString("udid", "") ?: ""
                lang = pref.getString("lang", "") ?: ""
                ssid = pref.getString("ssid", "") ?: ""
                usid = pref.getString("usid", "") ?: ""

                accountId = pref.getString("acid", "") ?: ""
                accountName = pref.getString("acnm", "") ?: ""
            } catch (e: Exception) {
                Logger.logThrowable(e)
            } finally {
                // missing values are filled with defaults and stored, even when reading failed
                if (udid.isBlank()) {
                    // A random UUID hashed with MD5 gives a 32-character hex id.
                    udid = UUID.randomUUID().toString().encodeUtf8().md5().hex()
                    pref.edit { putString("udid", udid) }
                    Logger.info("initialized udid to: \"%s\"", udid)
                }
                if (lang.isBlank()) {
                    val defaultLanguage = "zh_cn"
                    pref.edit { putString("lang", defaultLanguage) }
                    Logger.info("initialized lang to: \"%s\"", defaultLanguage)
                    lang = defaultLanguage
                }
            }
            params.apply {
                deviceId = udid
                language = lang
            }
            // An empty string is passed here when nothing was stored.
            params.updateSessionId(ssid)
            params.updateUserId(usid)
        }
        // This is a fixed constant and does not depend on the loaded config.
        return ApiResponse.DEFAULT
    }
}

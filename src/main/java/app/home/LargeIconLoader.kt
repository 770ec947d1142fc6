/*
 * Downloads and decodes a bitmap from a URL on the IO dispatcher, returning null on any failure.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.log.Logger
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LargeIconLoader(
        private val url: String?
) {
    suspend fun load(): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // A null url makes the URL constructor throw, which the catch turns into null;
                // decodeStream may also return null for undecodable data.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (t: Throwable) {
                Logger.logThrowable(t)
                null
            }
        }
    }
}

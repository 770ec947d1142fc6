/*
 * Uploads one local image and points its rich-text element at the result. On success that is the
 * server URL, which is also recorded in uploadedUrls under the local image. On any error it is the
 * view model's failure placeholder, after the error is logged. In both cases the image is then
 * published to saved state on the main thread.
 */
package app.diary.reading

import app.data.image.ImageData
import app.log.Logger
import com.torrerix.and.wq.ser.media.MediaServe
import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageUploadCoroutine (
    private val viewModel: EditorViewModel,
    private val localImage: ImageData,
    private val image: RichTextView.Image
) {
    suspend fun run() {
        try {
            val serverUrl = MediaServe.uploadImage(localImage).toString()
            viewModel.uploadedUrls[localImage] = serverUrl
            image.setUrl(serverUrl)
        }
        catch (e: Throwable) {
            Logger.logThrowable(e)
            image.setUrl(viewModel.uploadFailedImageUrl)
        }

        withContext(Dispatchers.Main) {
            viewModel.savedState.set<RichTextView.Image>("imagesToUpdate", image)
        }
    }
}

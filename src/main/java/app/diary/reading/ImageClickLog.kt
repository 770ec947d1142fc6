/*
 * Logs the id of a tapped rich-text image at info level.
 */
package app.diary.reading

import app.log.Logger

class ImageClickLog (
    private val imageId: String
) {
    fun run() {
        Logger.info("Clicked RichText.Image.Id=${imageId}")
    }
}

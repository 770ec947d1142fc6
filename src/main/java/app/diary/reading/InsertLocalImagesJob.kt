/*
 * Turns each local image into a new editor image with a fresh id and the known uploaded url or the
 * uploading placeholder. It records the image in the view model's maps and saved state, and starts
 * an upload only when no url is known.
 */
package app.diary.reading

import androidx.lifecycle.viewModelScope
import app.data.image.ImageData
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.launch

/** 把本地图片列表插入到日记中 */
internal class InsertLocalImagesJob(
  private val localImages: ArrayList<ImageData>,
  private val owner: EditorFragment,
) {

  suspend fun run() {
    localImages.forEach { localImage ->
      val viewModel = owner.viewModel
      val imageUrl = viewModel.uploadedUrls[localImage] ?: viewModel.uploadingImageUrl
      // The counter is seeded from the clock once and then incremented before each use. For
      // example, a seed of 1000 gives ids i1001 and i1002 for two images.
      if (viewModel.lastImageNumber == 0L) {
        viewModel.lastImageNumber = System.currentTimeMillis()
      }
      viewModel.lastImageNumber += 1L
      // 第三个参数使用默认值
      val newImage = RichTextView.Image(
        "i${viewModel.lastImageNumber}", imageUrl, width = localImage.width, height = localImage.height
      )

      viewModel.imageMap[newImage.id] = newImage
      viewModel.localImageMap.value[newImage] = localImage
      viewModel.savedState["imagesToInsert"] = newImage

      // Only images with no known url start an upload; the others reuse their url from uploadedUrls.
      if (imageUrl == viewModel.uploadingImageUrl) {
        viewModel.viewModelScope.launch {
          ImageUploadCoroutine(viewModel, localImage, newImage).run()
        }
      }
    }
  }
}

/*
 * Refreshes one editor image's url. It looks up the image by id and finds its local source, then
 * either reuses the uploaded url or shows the uploading placeholder and launches an upload.
 */
package app.diary.reading

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import com.torrerix.and.wq.app.diary.EditorFragment
import kotlinx.coroutines.launch

/** 刷新一个图片的 Url 的任务 */
internal class ImageUrlRefreshJob(
  private val editorFragment: EditorFragment,
  private val imageId: String,
  private val dialog: Dialog,
) {

  suspend fun run() {
    val viewModel = editorFragment.viewModel
    // An unknown id or an image with no local source changes nothing, but the dialog is still
    // dismissed.
    viewModel.imageMap[imageId]?.also { newImage ->
      viewModel.localImageMap.value[newImage]?.also { existImage ->
        val imageUrl = viewModel.uploadedUrls[existImage]
        if (imageUrl != null) {
          newImage.setUrl(imageUrl)
        } else {
          newImage.setUrl(viewModel.uploadingImageUrl)
          // The launch does not wait, so the upload runs on after this job returns.
          viewModel.viewModelScope.launch {
            ImageUploadCoroutine(viewModel, existImage, newImage).run()
          }
        }
        viewModel.savedState["imagesToUpdate"] = newImage
      }
    }
    dialog.dismiss()
  }
}

/*
 * Gives the Pager a fresh ImagePagingSource over the view model's current image repository on
 * every call.
 */
package app.media.picker.option

import app.media.picker.repos.ImagePagingSource

class ImagePagingSourceFactory(private val viewModel: PickerBucketViewModel) :
    () -> ImagePagingSource {
    override fun invoke(): ImagePagingSource {
        return ImagePagingSource(viewModel.imageRepository)
    }
}

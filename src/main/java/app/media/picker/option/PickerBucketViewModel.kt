/*
 * Feeds the image picker. It sets the repositories' GIF filters from saved state, turns bucket
 * lists into a list that starts with an "all" bucket, and wraps each ImageData in a cached
 * ImageOption. That option carries a label and, when the image can't be picked, a reason. The
 * bucket repository is changed inside the superclass constructor arguments, so its filter is
 * already set before gifOption is read and used to set up imageRepository. Pagers are kept per key
 * in pagedListsByKey.
 */
package app.media.picker.option

import android.app.Application
import android.os.Parcelable
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import app.data.image.ImageData
import app.media.picker.repos.BucketRepository
import app.media.picker.repos.ImageRepository
import app.picker.option.ImageOption
import app.picker.option.OptionBucket
import app.picker.option.SelectableOption
import com.torrerix.and.wq.app.media.R

class PickerBucketViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    bucketRepository: BucketRepository
) : OptionSelectViewModel<ImageData, ImageOption>(
    application, savedStateHandle,
    savedStateHandle.isGifOption().let { shouldIncludeGif ->
        bucketRepository.also {
            // The filter is rewritten only when the saved flag differs from the repository's
            // current flag. For example, if includeGifs is true and gifOption is false, GIFs get
            // excluded by mime type and includeGifs becomes false.
            if (shouldIncludeGif != it.includeGifs) {
                if (shouldIncludeGif) {
                    it.bucketSelection = null
                    it.selectionArg = null
                } else {
                    it.bucketSelection = "mime_type!=?"
                    it.selectionArg = "image/gif"
                }
                it.includeGifs = shouldIncludeGif
            }
        }
    }
) {
    // After the adjustment above, this always equals the saved gifOption flag.
    private val gifOption = bucketRepository.includeGifs

    private val gifEnabled by lazy { savedStateHandle.isGifEnabled() }

    private val allBucketLabel by lazy { application.getString(R.string.med_bucket_name_all_image) }
    private val gifOptionLabel by lazy { application.getString(R.string.med_option_label_gif) }

    private val imageSizeTooLargeLabel by lazy { application.getString(R.string.med_image_size_too_large) }
    private val imageSideTooLongLabel by lazy { application.getString(R.string.med_image_side_too_long) }

    private val gifNotSupportedLabel by lazy { application.getString(R.string.med_gif_not_support_yet) }
    private val gifSizeTooLargeLabel by lazy { application.getString(R.string.med_gif_size_too_large) }
    private val gifSideTooLongLabel by lazy { application.getString(R.string.med_gif_side_too_long) }

    // This applies the same GIF setting to the image repository's base selection, again only when
    // its flag differs.
    val imageRepository = ImageRepository(application.contentResolver).also {
        if (gifOption != it.includeGifs) {
            if (gifOption) {
                it.baseSelection = null
                it.baseSelectionArg = null
            } else {
                it.baseSelection = "${ImageRepository.PROJECTION[7]}!=?"
                it.baseSelectionArg = "image/gif"
            }
            it.includeGifs = gifOption
        }
    }

    val bucketsLiveData by lazy {
        val builder = BucketPagingMapper(this)
        // Each change of curBucketIndex gets remapped through BucketPagingMapper.
        curBucketIndex.switchMap(builder::apply)
    }

    var allBucketHash: String? = null

    // This prepends a synthetic "all" bucket that sums every count and uses the first bucket's
    // cover. For example, counts of 3 and 5 give a total of 8. An empty list gives a count of 0
    // and Uri.EMPTY, and allBucketHash records the new bucket's hash.
    override fun filterOptions(origin: List<OptionBucket>): List<OptionBucket> {
        val totalCount = origin.fold(0) { sum, bucket -> sum + bucket.count }
        val cover = origin.firstOrNull()?.cover ?: Uri.EMPTY
        return OptionBucket(allBucketLabel, totalCount, cover, true, "all")
            .also { allBucketHash = it.hash }
            .let { origin.toMutableList().apply { add(0, it) } }
            .toList()
    }

    val pagedListsByKey = mutableMapOf<String?, Pager<Int, ImageData>>()
    // One option is cached per ImageData, so repeat calls return the same instance, as long as
    // ImageData equality matches.
    private val optionsByItem = mutableMapOf<ImageData, ImageOption>()

    fun buildOption(item: ImageData): ImageOption {
        return optionsByItem[item] ?: run {
            val optionName = if (item.isGif.value) gifOptionLabel else null
            var selectable = true
            // GIFs are checked in order: whether GIFs are enabled, then longer side over 1280,
            // then size over 8388608. The first failure sets the reason and marks the option as
            // not selectable. For example, an enabled GIF with a longer side of 2000 gets
            // gifSideTooLongLabel, and its size is never checked. Other images check a longer side
            // over 30000 and then a size over 20971520.
            val canNotReason = when {
                item.isGif.value -> when {
                    !gifEnabled -> {
                        selectable = false
                        gifNotSupportedLabel
                    }
                    item.longerSide.value > 1280 -> {
                        selectable = false
                        gifSideTooLongLabel
                    }
                    item.size > 8388608L -> {
                        selectable = false
                        gifSizeTooLargeLabel
                    }
                    else -> null
                }
                item.longerSide.value > 30000 -> {
                    selectable = false
                    imageSideTooLongLabel
                }
                item.size > 20971520L -> {
                    selectable = false
                    imageSizeTooLargeLabel
                }
                else -> null
            }
            ImageOption(item, label = optionName, isSelectable = selectable, canNotReason = canNotReason)
                .also { optionsByItem[item] = it }
        }
    }

    // The cast throws if the parcelable isn't an ImageData.
    fun buildOptionFromParcelable(parcelable: Parcelable): SelectableOption<ImageData> = buildOption(parcelable as ImageData)

    companion object {
        private fun SavedStateHandle.isGifOption(): Boolean {
            // A missing key reads as false, and the same holds for gifEnable below.
            return this["gifOption"] ?: false
        }

        private fun SavedStateHandle.isGifEnabled(): Boolean {
            return this["gifEnable"] ?: false
        }
    }
}

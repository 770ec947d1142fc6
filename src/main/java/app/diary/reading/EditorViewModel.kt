/*
 * Holds the diary editor's state and moves a diary between the server and the editor. The diary
 * lives in the SavedStateHandle under "diary", so diaryLiveData follows each set, whether from
 * pullDiaryFromServer after a fetch or from pushNewDiaryToServer before publishing. Network calls
 * run on Dispatchers.IO, and any throwable is logged and reported as false. The image maps and the
 * two placeholder urls are shared with the editor's jobs, which the last three methods start.
 */
package app.diary.reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.base.flow.SingleEvent
import app.core.date.ApiDate.toApiDate
import app.data.diary.Diary
import app.data.image.ImageData
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.and.wq.mod.diary.DiaryWrapper
import com.torrerix.libs.peacock.RichTextView
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorViewModel(val savedState: SavedStateHandle) : ViewModel() {
    /**
     * Backed by the saved state key "diary", so it updates whenever that key is set and survives
     * process death.
     */
    val diaryLiveData: LiveData<Diary> = savedState.getLiveData("diary")

    private val errorMessage = MutableLiveData<String>()
    /**
     * Each posted message reaches observers wrapped in a fresh SingleEvent.
     */
    val errorEvent: LiveData<SingleEvent<String>> =
            errorMessage.map {
                SingleEvent(it)
            }

    var lastImageNumber = 0L
    var canPublish = false
    val imageMap by lazy { mutableMapOf<String, RichTextView.Image>() }

    val localImageMap = lazy { mutableMapOf<RichTextView.Image, ImageData>() }

    val uploadedUrls by lazy { mutableMapOf<ImageData, String>() }

    /**
     * While any image still carries either of these two urls, pushNewDiaryToServer refuses to
     * publish.
     */
    val uploadingImageUrl = "img_uploading_m.svg"
    val uploadFailedImageUrl = "img_upload_fail.svg"

    val imageInsertFlow: LiveData<RichTextView.Image> =
            savedState.getLiveData("imagesToInsert")
    val imageUpdateFlow: LiveData<RichTextView.Image> =
            savedState.getLiveData("imagesToUpdate")

    /**
     * Reads "dateStr" and "bookId" from saved state and returns true only when the server sent
     * back a diary, which is then stored on Main; a Failure result is thrown and caught below, so
     * it also ends in false.
     */
    suspend fun pullDiaryFromServer(): Boolean {
        val dateStr = savedState.get<String>("dateStr")
        val date = toApiDate(dateStr)
        val bookId = savedState.get<String>("bookId") ?: ""

        return try {
            val diary = withContext(Dispatchers.IO) {
                val result = DiaryApiHolder.diaryApi.getPublishedDiary(
                        bookId, date
                ).parse<DiaryWrapper>(TypeToken.get(DiaryWrapper::class.java).type, Gson())
                when (result) {
                    is ApiResult.Success -> result.data.apiDiary?.convert()
                    is ApiResult.Failure -> throw result.error
                }
            }
            return if (diary != null) {
                withContext(Dispatchers.Main) {
                    // Publishing is allowed only for public diaries with non-blank content, so a
                    // public diary holding only spaces gives false.
                    canPublish = diary.content.isNotBlank() && diary.isPublic
                    savedState.set("diary", diary)
                }
                true
            } else false
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            false
        }
    }

    suspend fun pushNewDiaryToServer(
        text: RichTextView.RichText,
        isPublic: Boolean
    ): Boolean {
        // The checks run in order: text length over 40000, more than 50 images, then placeholder
        // urls; the first one hit sets errorMessage and returns false before any network call.
        val diary = diaryLiveData.value ?: return false
        if (text.getRawTxt().length > 40000) {
            errorMessage.value = "已超出最多40000个字的限制"
            return false
        }
        if (text.getImages().size > 50) {
            errorMessage.value = "已超出最多50张图的限制"
            return false
        }
        for (img in text.getImages()) {
            if (img.url == uploadingImageUrl) {
                errorMessage.value = "还有图片正在上传中，请稍后..."
                return false
            }
            if (img.url == uploadFailedImageUrl) {
                errorMessage.value = "有图片上传失败，请点击它重试或删除"
                return false
            }
        }
        // The dirty text is stored before the upload, so the edit stays in saved state even when
        // publishing fails.
        val newDiary = diary.copy(content = text.getDirty())
        savedState.set("diary", newDiary)
        return try {
            withContext(Dispatchers.IO) {
                // Image urls go as a bracketed list of quoted urls, so images a and b give
                // ["a","b"]; visibility is 2 when public, else 1; rawOffset excludes daylight
                // saving, so UTC+8 gives 28800000 / 1000 = 28800 seconds.
                val response = DiaryApiHolder.diaryApi.publishDiary(
                        newDiary.bookId,
                        newDiary.id,
                        toApiDate(newDiary.dateStr),
                        newDiary.weatherId,
                        newDiary.moodId,
                        text.getClean(),
                        text.getImages()
                                .joinToString(prefix = "[", postfix = "]") { "\"${it.url}\"" },
                        if (isPublic) 2 else 1,
                        // timezone offset in seconds
                        TimeZone.getDefault().rawOffset / 1000
                )
                // validate runs before isSuccessful is read, and anything it throws is caught
                // below and turned into false.
                response.validate()
                response.isSuccessful
            }
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            false
        }
    }

    /** Puts the images picked in the gallery into the diary and uploads them: [InsertLocalImagesJob]. */
    suspend fun addLocalImages(fragment: EditorFragment, localImages: ArrayList<ImageData>) =
        InsertLocalImagesJob(localImages, fragment).run()

    /** Uploads a failed image again: [ImageUrlRefreshJob]. */
    suspend fun retryUploadImage(fragment: EditorFragment, imageId: String, dialog: android.app.Dialog) =
        ImageUrlRefreshJob(fragment, imageId, dialog).run()

    /** Saves the diary, public or not: [PushDiaryCoroutine]. */
    suspend fun pushDiary(fragment: EditorFragment, refreshRequested: Boolean) =
        PushDiaryCoroutine(fragment, refreshRequested).invokeSuspend()
}

// The names the editor's jobs read the page's answer and set an image's url by.
fun RichTextView.RichText.getRawTxt() = rawTxt
fun RichTextView.RichText.getImages() = images
fun RichTextView.RichText.getClean() = clean
fun RichTextView.RichText.getDirty() = dirty
/**
 * Writes the url onto the given image object itself rather than onto a copy.
 */
fun RichTextView.Image.setUrl(url: String) { this.url = url }

package app.diary.reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.api.ApiConfig
import app.data.api.response.ApiResult
import app.data.dto.MessageUser
import app.data.model.Comment
import app.data.model.Diary
import app.log.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.mod.core.UsersWrapper
import com.torrerix.and.wq.mod.diary.CommentWrapper
import com.torrerix.and.wq.mod.diary.CommentsWrapper
import com.torrerix.and.wq.mod.diary.DiaryWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ReadingViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Read on first access. A missing "diaryId" key yields an empty string rather than null.
     */
    private val diaryIdLazy = lazy {
        savedStateHandle.get<String>("diaryId").orEmpty()
    }

    val diaryId: String by diaryIdLazy

    private val diaryData = MutableLiveData<Diary>()

    val diary: LiveData<Diary> = diaryData

    private val commentsData = MutableLiveData<List<MessageUser>>()

    // Names of the users in the list, joined by the ideographic comma
    val nickname: LiveData<String?> = Transformations.map(commentsData) { list ->
        list?.joinToString(separator = "\u3001") { entry ->
            entry.name ?: ""
        }
    }

    private val commentsList = MutableLiveData<List<Comment>?>()

    val comments: LiveData<List<Comment>?> = commentsList

    val currentDiary: Diary
        get() = savedStateHandle.get<Diary>("currentDiary")
            ?: Diary.emptyDiary

    /**
     * Built once, so getDefaultUser always returns the same instance.
     */
    private val defaultUserLazy = lazy {
        MessageUser(
            id = ApiConfig.defaultUserId,
            name = ApiConfig.defaultNickname
        )
    }

    /**
     * Fetches the diary, its favour list and the first page of comments in parallel. It returns
     * true only when all three succeed. If any request throws, nothing is published and false is
     * returned.
     */
    suspend fun refreshTheWholeDetail(): Boolean {
        try {
            // Runs on Main so the LiveData values below can be set directly with value instead of
            // postValue.
            return withContext(Dispatchers.Main) {
                val defDiary = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .viewDiary(
                            diaryId = diaryId
                        )
                    val wrappedResult: ApiResult<DiaryWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(DiaryWrapper::class.java).type,
                        gson = Gson()
                    )
                    return@async when (wrappedResult) {
                        is ApiResult.ApiFailure ->
                            throw wrappedResult.exception
                        is ApiResult.ApiSuccess ->
                            wrappedResult.data.apiDiary?.convert()
                    }
                }
                val defUsers = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .getFavourList(
                            diaryId = diaryId
                        )
                    val wrappedResult: ApiResult<UsersWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(UsersWrapper::class.java).type,
                        gson = Gson()
                    )
                    return@async when (wrappedResult) {
                        is ApiResult.ApiFailure ->
                            throw wrappedResult.exception
                        is ApiResult.ApiSuccess ->
                            wrappedResult.data.list?.map { user -> user.convert() }
                    }
                }
                val defComments = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .getCommentList(
                            diaryId = diaryId, lastId = "0"
                        )
                    val wrappedResult: ApiResult<CommentsWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(CommentsWrapper::class.java).type, gson = Gson()
                    )
                    return@async when (wrappedResult) {
                        is ApiResult.ApiFailure ->
                            throw wrappedResult.exception
                        is ApiResult.ApiSuccess ->
                            wrappedResult.data.list?.map { comment -> comment.convert() }
                    }
                }
                // Awaits all three before publishing anything, so observers never see a new diary
                // with old comments. A null payload becomes an empty diary or an empty list.
                val diary = defDiary.await() ?: Diary.emptyDiary
                val users = defUsers.await() ?: emptyList()
                val comments = defComments.await() ?: emptyList()
                // Stored in the saved state so currentDiary can still return it after the process
                // is recreated.
                savedStateHandle["currentDiary"] = diary
                diaryData.value = diary
                commentsData.value = users
                commentsList.value = comments
                return@withContext true
            }
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    var lastComment: Comment? = null

    /**
     * Returns null on any failure or when the payload has no comment. The result is not added to
     * comments.
     */
    suspend fun createComment(content: String): Comment? {
        try {
            return withContext(Dispatchers.IO) {
                // The new comment replies to lastComment. "0" is sent when no comment is selected.
                val atReplyTo = lastComment?.id ?: "0"
                val response = DiaryApiHolder.diaryApi
                    .commentOnDiary(
                        diaryId = diaryId, content = content, atReplyTo = atReplyTo
                    )
                val wrappedResult: ApiResult<CommentWrapper> = response.parse(
                    typeOfT = TypeToken.get(CommentWrapper::class.java).type,
                    gson = Gson()
                )
                return@withContext when (wrappedResult) {
                    is ApiResult.ApiFailure ->
                        throw wrappedResult.exception
                    is ApiResult.ApiSuccess ->
                        wrappedResult.data.apiComment?.convert()
                }
            }
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return null
        }
    }

    suspend fun getNextPageComments(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                // Pages continue from the id of the last loaded comment. With no comments loaded
                // yet, this falls back to "0", the first page.
                val lastId = commentsList.value?.lastOrNull()?.id ?: "0"
                val response = DiaryApiHolder.diaryApi
                    .getCommentList(
                        diaryId = diaryId, lastId = lastId
                    )
                val wrappedResult: ApiResult<CommentsWrapper> = response.parse(
                    typeOfT = TypeToken.get(CommentsWrapper::class.java).type,
                    gson = Gson()
                )
                val delta = when (wrappedResult) {
                    is ApiResult.ApiFailure ->
                        throw wrappedResult.exception
                    is ApiResult.ApiSuccess ->
                        wrappedResult.data.list?.map { it.convert() }
                }
                // A null list leaves the comments unchanged. An empty list still posts a copy with
                // the same contents.
                delta?.let {
                    val oldList = (commentsList.value ?: emptyList()).toMutableList()
                    oldList.addAll(it)
                    // Running on the IO dispatcher, so post to the main thread
                    commentsList.postValue(oldList.toList())
                }
                // The response is returned so the result reflects its HTTP status. A parse failure
                // has already thrown by this point.
                response
            }.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    suspend fun blockDiary(): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                DiaryApiHolder.diaryApi
                    .blockDiary(
                        diaryId = diaryId, control = 1
                    )
            }
            // Closes the response to release its body, since only the status is used. isSuccessful
            // reads the status code, which stays available after closing.
            response.close()
            return response.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    suspend fun deleteDiary(): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                DiaryApiHolder.diaryApi
                    .removeDiary(
                        diaryId = diaryId
                    )
            }
            response.close()
            return response.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    fun getDefaultUser(): MessageUser {
        return defaultUserLazy.value
    }

}

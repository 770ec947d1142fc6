/*
 * Holds the screen state for reading one diary, identified by the "diaryId" entry of the saved
 * state. refreshTheWholeDetail fetches the diary, its liking users and the first page of comments
 * in parallel and publishes them through LiveData. getNextPageComments then extends that comment
 * list, using the id of its last comment as the cursor, so it relies on a prior refresh. Each
 * network method catches every Throwable, logs it, and reports failure as false or null rather
 * than throwing.
 */
package app.diary.reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.base.common.data.model.core.MessageUser
import app.data.diary.Comment
import app.data.diary.Diary
import app.network.ApiConfig
import app.network.response.ApiResult
import com.torrerix.and.wq.app.diary.ReadingFragment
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

class ReadingViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Read once, on first access, and never refreshed; a missing key gives an empty string, which
     * every request below then sends as the diary code.
     */
    private val diaryIdLazy = lazy {
        savedStateHandle.get<String>("diaryId").orEmpty()
    }

    val diaryId: String by diaryIdLazy

    /**
     * Mutable backing field, exposed read-only as diary; only refreshTheWholeDetail assigns it
     * here.
     */
    val diaryData = MutableLiveData<Diary>()

    val diary: LiveData<Diary> = diaryData

    val likingUsers = MutableLiveData<List<MessageUser>>()

    // Names of the users in the list, joined by the ideographic comma
    val likingUserNames: LiveData<String> = likingUsers.map { list ->
        list.joinToString(separator = "\u3001", transform = UserNameSelector)
    }

    /**
     * Written by refreshTheWholeDetail, which replaces the list, and by getNextPageComments, which
     * appends to it.
     */
    private val commentsList = MutableLiveData<List<Comment>>()

    val comments: LiveData<List<Comment>> = commentsList

    /**
     * Read from saved state on every access, so it is Diary.emptyDiary until a successful refresh
     * stores a diary under "currentDiary".
     */
    val currentDiary: Diary
        get() = savedStateHandle.get<Diary>("currentDiary")
            ?: Diary.emptyDiary

    /**
     * Built on the first getDefaultUser call from the ApiConfig values at that moment; later
     * changes to the account are not reflected.
     */
    private val defaultUserLazy = lazy {
        MessageUser(
            id = ApiConfig.accountId,
            nickname = ApiConfig.accountName
        )
    }

    /**
     * All three requests run concurrently on IO as children of the Main-context block. If any one
     * throws, withContext fails, the error is logged and false is returned. No LiveData is touched
     * in that case, because every assignment comes after all three awaits.
     */
    suspend fun refreshTheWholeDetail(): Boolean {
        try {
            return withContext(Dispatchers.Main) {
                val defDiary = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .viewDiary(
                            code = diaryId
                        )
                    val wrappedResult: ApiResult<DiaryWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(DiaryWrapper::class.java).type,
                        gson = Gson()
                    )
                    // A Failure is rethrown so that it reaches the outer catch; a Success without
                    // apiDiary yields null, which becomes Diary.emptyDiary below.
                    return@async when (wrappedResult) {
                        is ApiResult.Failure ->
                            throw wrappedResult.error
                        is ApiResult.Success ->
                            wrappedResult.data.apiDiary?.convert()
                    }
                }
                val defUsers = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .getFavourList(
                            code = diaryId
                        )
                    val wrappedResult: ApiResult<UsersWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(UsersWrapper::class.java).type,
                        gson = Gson()
                    )
                    return@async when (wrappedResult) {
                        is ApiResult.Failure ->
                            throw wrappedResult.error
                        is ApiResult.Success ->
                            wrappedResult.data.list?.map { user -> user.convert() }
                    }
                }
                val defComments = async(Dispatchers.IO) {
                    val apiResponse = DiaryApiHolder.diaryApi
                        .getCommentList(
                            code = diaryId, last = "0"
                        )
                    val wrappedResult: ApiResult<CommentsWrapper> = apiResponse.parse(
                        typeOfT = TypeToken.get(CommentsWrapper::class.java).type, gson = Gson()
                    )
                    return@async when (wrappedResult) {
                        is ApiResult.Failure ->
                            throw wrappedResult.error
                        is ApiResult.Success ->
                            wrappedResult.data.list?.map { comment -> comment.convert() }
                    }
                }
                // Null payloads are normalised here, so observers always receive a diary and
                // non-null lists.
                val diary = defDiary.await() ?: Diary.emptyDiary
                val users = defUsers.await() ?: emptyList()
                val comments = defComments.await() ?: emptyList()
                savedStateHandle["currentDiary"] = diary
                // Direct value assignment is allowed because this block runs on the Main
                // dispatcher.
                diaryData.value = diary
                likingUsers.value = users
                commentsList.value = comments
                return@withContext true
            }
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    /**
     * Read by createComment to pick the reply target; nothing in this class clears it after
     * sending.
     */
    var replyingComment: Comment? = null

    /**
     * Returns the created comment, or null on any failure or when the response has no apiComment.
     * The new comment is not added to comments here.
     */
    suspend fun createComment(content: String): Comment? {
        try {
            return withContext(Dispatchers.IO) {
                // The new comment replies to replyingComment. "0" is sent when no comment is selected.
                val atReplyTo = replyingComment?.id ?: "0"
                val response = DiaryApiHolder.diaryApi
                    .commentOnDiary(
                        code = diaryId, content = content, replied = atReplyTo
                    )
                val wrappedResult: ApiResult<CommentWrapper> = response.parse(
                    typeOfT = TypeToken.get(CommentWrapper::class.java).type,
                    gson = Gson()
                )
                return@withContext when (wrappedResult) {
                    is ApiResult.Failure ->
                        throw wrappedResult.error
                    is ApiResult.Success ->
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
                // For example, if the loaded list ends with a comment whose id is "57", the
                // request sends last = "57" and the returned comments are appended after it.
                val lastId = commentsList.value?.lastOrNull()?.id ?: "0"
                val response = DiaryApiHolder.diaryApi
                    .getCommentList(
                        code = diaryId, last = lastId
                    )
                val wrappedResult: ApiResult<CommentsWrapper> = response.parse(
                    typeOfT = TypeToken.get(CommentsWrapper::class.java).type,
                    gson = Gson()
                )
                val delta = when (wrappedResult) {
                    is ApiResult.Failure ->
                        throw wrappedResult.error
                    is ApiResult.Success ->
                        wrappedResult.data.list?.map { it.convert() }
                }
                // A null list leaves comments unchanged; an empty list still posts an unchanged
                // copy.
                delta?.let {
                    val oldList = (commentsList.value ?: emptyList()).toMutableList()
                    oldList.addAll(it)
                    // Running on the IO dispatcher, so post to the main thread
                    commentsList.postValue(oldList.toList())
                }
                // The raw response is returned so that the result is its HTTP success flag. A
                // parse Failure has already thrown, so true means the parse succeeded and the
                // response was successful.
                response
            }.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    /**
     * Sends the fixed type 1; only the HTTP success flag is checked, and the body is not parsed.
     */
    suspend fun blockDiary(): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                DiaryApiHolder.diaryApi
                    .blockDiary(
                        code = diaryId, type = 1
                    )
            }
            return response.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    /**
     * As with blockDiary, success means only that the response was successful; no LiveData is
     * cleared afterwards.
     */
    suspend fun deleteDiary(): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                DiaryApiHolder.diaryApi
                    .removeDiary(
                        diary = diaryId
                    )
            }
            return response.isSuccessful
        } catch (th: Throwable) {
            Logger.logThrowable(th)
            return false
        }
    }

    fun getDefaultUser(): MessageUser {
        return defaultUserLazy.value
    }

    /**
     * Delegates to the diary's own likeDiaryJob; this class keeps no like state.
     */
    suspend fun syncLikeState(liked: Boolean, diary: Diary) = diary.likeDiaryJob(liked)

    suspend fun makeDiaryPublic(diary: Diary) = MakeDiaryPublicJob(this, diary).run()

    /**
     * Delegates to DiaryFavoriteToggle, passing this view model.
     */
    fun makeFavorite() = DiaryFavoriteToggle(this).run()

    suspend fun sendComment(fragment: ReadingFragment) = fragment.submitCommentCoroutine()

    /**
     * The work is done by CommentDeleteConfirmation, built from the holder and the comment.
     */
    fun deleteComment(fragment: ReadingFragment, holder: ReadingFragment.CommentAdapter.CommentHolder, comment: Comment) =
        CommentDeleteConfirmation(holder, comment).run()

    /**
     * The work is done by CommentReportNavigation, built from the holder and the comment.
     */
    fun reportComment(fragment: ReadingFragment, holder: ReadingFragment.CommentAdapter.CommentHolder, comment: Comment) =
        CommentReportNavigation(holder, comment).run()

}

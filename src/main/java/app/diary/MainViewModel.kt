/*
 * Holds the collected and own-writing diary lists and their counts as LiveData, all filled from
 * one user-view request. refreshMyDiaries runs that request on the IO dispatcher and posts each
 * field that is present, so a count or list keeps its last value when its field is absent.
 * Observers read only the head of each list through mapped LiveData. updateNickname sends the new
 * nickname and, once the server accepts it, stores it in ApiConfig and shared preferences.
 */
package app.diary

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.base.common.data.model.core.convertOrEmpty
import app.data.diary.Diary
import app.log.Logger
import app.network.ApiConfig
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.self.MyDiaryWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {

    private val collectedDiaries = MutableLiveData<List<Diary>>()
    /**
     * Null both for an empty list and for a null value; otherwise the list's head.
     */
    val firstCollectedDiary: LiveData<Diary?> = collectedDiaries.map {
        if (it.isNullOrEmpty()) null else it.first()
    }
    /**
     * Exposed read-only but cast back to MutableLiveData inside refreshMyDiaries to post; starts
     * at 0.
     */
    val collectedCount: LiveData<Int> = MutableLiveData(0)

    private val myWritingDiaries = MutableLiveData<List<Diary>>()
    val firstMyWritingDiary: LiveData<Diary?> = myWritingDiaries.map {
        if (it.isNullOrEmpty()) null else it.first()
    }
    val myWritingCount: LiveData<Int> = MutableLiveData(0)

    // Yields the loaded data (or null), or Unit when the request failed.
    suspend fun refreshMyDiaries() = try {
        // The block runs off the main thread, so updates below use postValue instead of setValue.
        withContext(Dispatchers.IO) {
            val response = ApiHolder.getApi().getUserView()
            val gson = Gson()
            val typeOfT = TypeToken.get(MyDiaryWrapper::class.java).type
            // A Failure is rethrown so the catch below logs it and the call yields Unit.
            when (val result = response.parse<MyDiaryWrapper>(typeOfT, gson)) {
                is ApiResult.Success -> result.data.mdData?.also { data ->
                    data.collectedCount?.let {
                        (collectedCount as MutableLiveData<Int>).postValue(it.toInt())
                    }
                    data.myWritingCount?.let {
                        (myWritingCount as MutableLiveData<Int>).postValue(it.toInt())
                    }
                    // A null field leaves the previously posted list in place rather than clearing
                    // it.
                    data.collected?.let {
                        collectedDiaries.postValue(it.convertOrEmpty())
                    }
                    data.myWriting?.let {
                        myWritingDiaries.postValue(it.convertOrEmpty())
                    }
                }
                is ApiResult.Failure -> throw result.error
            }
        }
    } catch (e: Throwable) {
        Logger.error(e)
    }

    suspend fun updateNickname(nickname: String, context: Context): Boolean {
        return try {
            val success = withContext(Dispatchers.IO) {
                val response = ApiHolder.getApi().updateUserInfo(
                    "nick_name",
                    nickname
                )
                response.validate()
                response.isSuccessful
            }
            // The account name is changed locally only after the request reports success.
            if (success) {
                ApiConfig.accountName = nickname
                context.applicationContext.getSharedPreferences("dangerous", Context.MODE_PRIVATE)
                    ?.edit {
                        putString("acnm", nickname)
                    }
            }
            success
        } catch (e: Throwable) {
            // Any thrown error, including one from validate, is logged and reported as false.
            Logger.error(e)
            false
        }
    }
}

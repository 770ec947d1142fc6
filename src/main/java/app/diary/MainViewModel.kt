package app.diary

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.ApiConfig
import app.api.response.ApiResult
import app.log.Logger
import app.model.Diary
import app.util.convertList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.self.MyDiaryWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {

    private val collectedDiaries = MutableLiveData<List<Diary>>()
    /**
     * Emits null when the list is null or empty, so observers need no separate empty check.
     */
    val firstCollectedDiary: LiveData<Diary?> = Transformations.map(collectedDiaries) {
        if (it.isNullOrEmpty()) null else it.first()
    }
    /**
     * Exposed read-only; only this class writes it, through a cast, and uses postValue because
     * updates arrive on the IO dispatcher.
     */
    val collectedCount: LiveData<Int> = MutableLiveData(0)

    private val myWritingDiaries = MutableLiveData<List<Diary>>()
    val firstMyWritingDiary: LiveData<Diary?> = Transformations.map(myWritingDiaries) {
        if (it.isNullOrEmpty()) null else it.first()
    }
    val myWritingCount: LiveData<Int> = MutableLiveData(0)

    // Yields the loaded data (or null), or Unit when the request failed.
    suspend fun refreshMyDiaries() = try {
        withContext(Dispatchers.IO) {
            val response = ApiClient.getApi().getUserView()
            val gson = Gson()
            val typeOfT = TypeToken.get(MyDiaryWrapper::class.java).type
            // A Failure is rethrown so the outer catch logs it and the call yields Unit.
            when (val result = response.parse<MyDiaryWrapper>(typeOfT, gson)) {
                is ApiResult.Success -> result.data.mdData?.also { data ->
                    data.collectedCount?.let {
                        (collectedCount as MutableLiveData<Int>).postValue(it.toInt())
                    }
                    data.myWritingCount?.let {
                        (myWritingCount as MutableLiveData<Int>).postValue(it.toInt())
                    }
                    // A field missing from the response leaves the previous value in place rather
                    // than clearing it.
                    data.collected?.let {
                        collectedDiaries.postValue(it.convertList())
                    }
                    data.myWriting?.let {
                        myWritingDiaries.postValue(it.convertList())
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
                val response = ApiClient.getApi().updateUserInfo(
                    "nick_name",
                    nickname
                )
                response.verify()
                response.body()
            }
            // The in-memory and stored nickname change only after the request reports success.
            if (success) {
                ApiConfig.nickname = nickname
                context.applicationContext.getSharedPreferences("dangerous", Context.MODE_PRIVATE)
                    ?.edit {
                        putString("acnm", nickname)
                    }
            }
            success
        } catch (e: Throwable) {
            // Any exception here is logged and reported to the caller as false.
            Logger.error(e)
            false
        }
    }
}

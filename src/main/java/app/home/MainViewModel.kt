/*
 * Fetches the home screen's common list over Retrofit and publishes its parts through LiveData for
 * observers. Calling refreshMainHomeData runs the request and parsing on the IO dispatcher and
 * decodes the response as MainHomeData. On success it posts journals, notepad and the unread flag
 * and returns the data. The Retrofit service is built lazily on the first refresh and reused
 * afterwards.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calendar.model.NotepadInfo
import app.calendar2.model.Journal
import app.log.Logger
import app.network.ApiConfig
import app.network.response.ApiResponse
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.MainHomeData
import com.torrerix.and.wq.app.journal.model.toJournalList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class MainViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    interface CommonListService {
        @GET("/journal/commonlist")
        suspend fun fetchCommonList(): ApiResponse
    }

    private val _journals = MutableLiveData<List<Journal>>()
    val journals: LiveData<List<Journal>> = _journals

    private val _hasNewMsg = MutableLiveData<Boolean>()
    val hasNewMsg: LiveData<Boolean> = _hasNewMsg

    private val _notepad = MutableLiveData<NotepadInfo>()
    val notepad: LiveData<NotepadInfo> = _notepad

    /**
     * Built on first access only, then kept for the ViewModel's lifetime, sharing
     * ApiConfig.client.
     */
    private val apiService: CommonListService by lazy {
        val client = ApiConfig.client
        Retrofit.Builder()
            .baseUrl("https://api.journal.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(CommonListService::class.java)
    }

    /**
     * Loads the home data and publishes journals, notepad and the unread-message flag.
     * Returns the loaded data, or Unit after logging a failure.
     */
    suspend fun refreshMainHomeData(): Any = try {
        // Because this block runs off the main thread, every LiveData update below uses postValue
        // rather than setValue.
        withContext(Dispatchers.IO) {
            val response = apiService.fetchCommonList()
            val gson = Gson()
            val typeOfT = TypeToken.get(MainHomeData::class.java).type
            // A Failure result is rethrown so the catch clause below logs it, keeping one error
            // path for network and parsing errors.
            when (val result = response.parse<MainHomeData>(typeOfT, gson)) {
                is ApiResult.Success -> {
                    val data = result.data as MainHomeData
                    // A null journals or notepad field posts nothing, so observers keep the
                    // previous value.
                    data.apiJournals?.let { _journals.postValue(it.toJournalList()) }
                    data.apiNotepad?.convert()?.also { _notepad.postValue(it) }
                    // A missing count counts as zero: a total of 3 posts true, while 0 or null
                    // posts false.
                    _hasNewMsg.postValue((data.newMsgNumTotal ?: 0) > 0)
                    data
                }
                is ApiResult.Failure -> throw result.error
            }
        }
    } catch (e: Throwable) {
        Logger.error(e)
    }
}

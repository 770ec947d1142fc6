/*
 * Holds a paged list of received notices and loads it from a backend notice endpoint.
 * loadMoreMessages appends the next page to the current list, while refreshWholeList replaces the
 * list with page 1. Both run the request on the IO dispatcher, post results to LiveData, and
 * advance the shared page counter only when the response reports success. Any thrown error or
 * parse failure is logged and reported as false.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log.Logger
import app.network.ApiConfig
import app.network.response.ApiResponse
import app.network.response.ApiResult
import com.google.gson.Gson
import com.torrerix.and.wq.app.MessagesWrapper
import common.util.toMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class MessageViewModel : ViewModel() {
    interface NoticeApi {
        @GET("/notice/receivelist")
        suspend fun fetchReceiveList(@Query("page") page: Int): ApiResponse
    }

    private object NoticeApiFactory {
        operator fun invoke(): NoticeApi {
            val okHttpClient = ApiConfig.client
            val factory = Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://api.backend.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            return factory.create(NoticeApi::class.java)
        }
    }

    /**
     * The Retrofit service is built on first use and reuses the shared client from ApiConfig.
     */
    private val apiService: NoticeApi by lazy { NoticeApiFactory.invoke() }
    /**
     * Next page to request; it moves on only after a successful fetch, so a refresh fetches page 1
     * and leaves this at 2.
     */
    private var page = 1
    private val mutableMessages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>>
        get() = mutableMessages

    suspend fun loadMoreMessages(): Boolean {
        return try {
            // Returns the IO result after the also block below has advanced the page.
            return withContext(Dispatchers.IO) {
                apiService.fetchReceiveList(page).let {
                    val parse = it.parse<MessagesWrapper>(MessagesWrapper::class.java, Gson())
                    when (parse) {
                        is ApiResult.Success -> {
                            val messages = parse.data.apiMessages?.toMessages()
                            // A missing or empty page leaves the list untouched; new items go onto
                            // a copy, so observers receive a fresh list.
                            if (!messages.isNullOrEmpty()) {
                                val toMutableList = mutableMessages.value?.toMutableList()
                                        ?: ArrayList<Message>()
                                toMutableList.addAll(messages)
                                mutableMessages.postValue(toMutableList.toList())
                            }
                            // Even with parsed data, the result follows the response's own success
                            // flag, which decides whether the page advances.
                            it.isSuccessful
                        }
                        is ApiResult.Failure -> throw parse.error
                    }
                }
            }.also { if (it) page += 1 } // advance only after a successful page
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            false
        }
    }

    suspend fun refreshWholeList(): Boolean {
        return try {
            // The page is reset before fetching, so a failed refresh leaves it at 1 and the next
            // loadMoreMessages asks for page 1 again.
            page = 1
            withContext(Dispatchers.IO) {
                apiService.fetchReceiveList(page).let {
                    val parse = it.parse<MessagesWrapper>(MessagesWrapper::class.java, Gson())
                    when (parse) {
                        is ApiResult.Success -> {
                            val messages = parse.data.apiMessages?.toMessages()
                            // A null list keeps the old messages, while an empty list clears them.
                            if (messages != null)
                                mutableMessages.postValue(messages)
                            it.isSuccessful
                        }
                        is ApiResult.Failure -> throw parse.error
                    }
                }
            }.also { if (it) page += 1 }
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            false
        }
    }
}

/*
 * Declares the backend's HTTP endpoints as suspend Retrofit calls. Each returns the generic
 * ApiResponse, so callers unpack the results themselves. ApiHolder builds the implementation
 * against its base URL.
 */
package app.diary

import app.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {

    // ================ 日记 ================

    @GET(value = "/journal/filterlist")
    suspend fun listFilters(): ApiResponse

    /**
     * Collected diaries are paged by page number, unlike the self list, which pages by first and
     * last diary codes.
     */
    @GET(value = "/diary/listbycollect")
    suspend fun listCollectedDiaries(@Query("page") page: Int): ApiResponse

    /**
     * @param journal_code：日记本id
     */
    @GET(value = "/diary/listbyself")
    suspend fun listDiariesBySelf(
        @Query("journal_code") journal_code: String,
        @Query("first_diary_code") first_diary_code: String? = null,
        @Query("last_diary_code") last_diary_code: String? = null,
        @Query("month") month: String? = null
    ): ApiResponse

    // ================ 日历 ================

    @GET(value = "/diary/monthcalendardatalist")
    suspend fun listMonthCalendarData(
        @Query("journal_code") journal_code: String,
        @Query("year") year: String
    ): ApiResponse

    // ================ 我的 ================

    @GET(value = "/user/view")
    suspend fun getUserView(): ApiResponse

    @POST(value = "/login/logout")
    suspend fun logout(): ApiResponse

    /**
     * FormUrlEncoded is needed for the Field parameters, so the text is sent as a form body.
     */
    @FormUrlEncoded
    @POST(value = "/suggest/create")
    suspend fun createSuggest(@Field("suggest_content") suggest_content: String): ApiResponse

    /**
     * Retrofit omits the query parameter when first_code is null.
     */
    @GET(value = "/suggest/listbyself")
    suspend fun listSuggestionsBySelf(@Query("first_code") first_code: String?): ApiResponse

    /**
     * Each call updates one user attribute, sent as a key/value form pair.
     */
    @FormUrlEncoded
    @POST(value = "/user/userinfoupdate")
    suspend fun updateUserInfo(@Field("key") key: String, @Field("value") value: String): ApiResponse

}

/*
 * Declares the journal and diary HTTP calls as a Retrofit interface. Each call is a suspend
 * function that returns the raw ApiResponse, so callers decode the result themselves. Read calls
 * send query parameters and write calls send form-encoded fields. Paths start with a slash, so
 * they resolve from the host root of the base URL.
 */
package app.journal.network

import app.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface JournalApi {
    @GET("/diary/listbyjournal")
    suspend fun listDiariesByJournal(
        @Query("type") type: Int, @Query("page") page: Int,
        @Query("date") date: String, @Query("journal_code") journalCode: String
    ): ApiResponse

    /**
     * The yearMonth argument is sent under the query name month.
     */
    @GET("/diary/calendardatalist")
    suspend fun getCalendarDataList(
        @Query("journal_code") journalCode: String,
        @Query("month") yearMonth: String
    ): ApiResponse

    @GET("/journal/view")
    suspend fun getJournal(@Query("journal_code") journalId: String): ApiResponse

    @FormUrlEncoded
    @POST("/journal/modify")
    suspend fun modifyJournal(
        @Field("journal_code") journalCode: String,
        @Field("key") key: String, @Field("value") value: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/journal/create")
    suspend fun createJournal(
        @Field("journal_name") journalName: String,
        @Field("cover_type") coverType: Int
    ): ApiResponse

    @FormUrlEncoded
    @POST("/journal/quit")
    suspend fun quitJournal(@Field("journal_code") journalId: String): ApiResponse

    @FormUrlEncoded
    @POST("/journal/join")
    suspend fun joinJournal(@Field("journal_code") journalCode: String): ApiResponse

    @GET("/journal/search")
    suspend fun searchJournal(@Query("invite_code") inviteCode: String): ApiResponse
}

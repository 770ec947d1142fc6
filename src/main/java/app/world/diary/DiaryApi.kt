/*
 * Retrofit declaration of the diary listing call; Retrofit leaves out the two nullable diary-code
 * query parameters when they are null.
 */
package app.world.diary

import app.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DiaryApi {

    @GET("/diary/listbyworld")
    suspend fun listDiariesByWorld(
        @Query("date") date: String,
        @Query("first_diary_code") firstDiaryCode: String?,
        @Query("last_diary_code") lastDiaryCode: String?
    ): ApiResponse
}

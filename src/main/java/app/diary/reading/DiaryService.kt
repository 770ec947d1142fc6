/*
 * Declares the diary and report endpoints as Retrofit suspend calls, each returning a plain
 * ApiResponse for the caller to interpret. POST calls send form-encoded fields and GET calls send
 * query parameters. DiaryApiFactory turns this interface into a working client.
 */
package app.diary.reading

import app.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DiaryService {
    /**
     * Sends a whole diary in one form post. The HTML body and its images go as separate strings,
     * and gmt is sent as an offset in seconds.
     */
    @FormUrlEncoded
    @POST("/diary/publish")
    suspend fun publishDiary(@Field("journal_code") journalCode: String,
                             @Field("diary_code") code: String,
                             @Field("date") date: String,
                             @Field("weather") weather: Int,
                             @Field("mood") mood: Int,
                             @Field("content_html") content: String,
                             @Field("content_html_images") contentImages: String,
                             @Field("publish_state") state: Int,
                             @Field("gmt_offset_seconds") gmt: Int
    ): ApiResponse

    @GET("/diary/viewa")
    suspend fun viewDiary(@Query("diary_code") code: String): ApiResponse

    @GET("/diary/getpublish")
    suspend fun getPublishedDiary(@Query("journal_code") code: String, @Query("date") date: String): ApiResponse

    @FormUrlEncoded
    @POST("/diary/changepublishstate")
    suspend fun changeDiaryPublishState(@Field("diary_code") code: String, @Field("publish_state") state: Int): ApiResponse

    @FormUrlEncoded
    @POST("/diary/remove")
    suspend fun removeDiary(@Field("diary_code") diary: String): ApiResponse

    /**
     * replied_comment_code is sent on every call, because the parameter is a non-null String.
     */
    @FormUrlEncoded
    @POST("/diary/comment")
    suspend fun commentOnDiary(@Field("diary_code") code: String, @Field("content") content: String, @Field("replied_comment_code") replied: String): ApiResponse

    @GET("/diary/commentlist")
    suspend fun getCommentList(@Query("diary_code") code: String, @Query("last_code") last: String): ApiResponse

    @FormUrlEncoded
    @POST("/diary/commentremove")
    suspend fun removeComment(@Field("comment_code") code: String): ApiResponse

    /**
     * favourDiary and changeFavourState below post identical fields to the same path, so for the
     * same arguments they produce the same request.
     */
    @FormUrlEncoded
    @POST("/diary/favour")
    suspend fun favourDiary(@Field("diary_code") code: String, @Field("type") type: Int): ApiResponse

    @FormUrlEncoded
    @POST("/diary/favour")
    suspend fun changeFavourState(@Field("diary_code") code: String, @Field("type") type: Int): ApiResponse

    @GET("/diary/favourlist")
    suspend fun getFavourList(@Query("diary_code") code: String): ApiResponse

    /**
     * collectDiary and changeCollectState likewise build one identical request to one path, so
     * only the type value passed in tells calls apart.
     */
    @FormUrlEncoded
    @POST("/diary/collect")
    suspend fun collectDiary(@Field("diary_code") code: String, @Field("type") type: Int): ApiResponse

    @FormUrlEncoded
    @POST("/diary/collect")
    suspend fun changeCollectState(@Field("diary_code") code: String, @Field("type") type: Int): ApiResponse

    @FormUrlEncoded
    @POST("/diary/block")
    suspend fun blockDiary(@Field("diary_code") code: String, @Field("type") type: Int): ApiResponse

    /**
     * submitReport and reportContent share one path and one field set. The reported item always
     * goes in object_code, whatever the parameter is called, and type is sent alongside it.
     */
    @FormUrlEncoded
    @POST("/report/create")
    suspend fun submitReport(@Field("object_code") diaryCode: String, @Field("reason") reason: String, @Field("type") type: Int): ApiResponse

    @FormUrlEncoded
    @POST("/report/create")
    suspend fun reportContent(@Field("object_code") objectCode: String, @Field("reason") reason: String, @Field("type") type: Int): ApiResponse
}

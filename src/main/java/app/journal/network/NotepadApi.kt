package app.journal.network

import app.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's own notepad ("person journal" to the backend) and its matching with other users' notepads. The
 * own notepad is the session's; others are named by their journal_code, match requests by their request_code.
 */
interface NotepadApi {
    @FormUrlEncoded
    @POST("/personjournal/create")
    suspend fun createNotepad(@Field("journal_name") name: String): ApiResponse

    /** type 1: every diary, page by page; type 2: the diaries of [date] ("yyyy-MM-dd"). */
    @GET("/personjournal/diarylist")
    suspend fun fetchDiaries(@Query("type") type: Int, @Query("page") page: Int, @Query("date") date: String): ApiResponse

    /** For each day of [month] ("yyyy-MM"), whether the own notepad has a diary on it. */
    @GET("/personjournal/calendardatalist")
    suspend fun fetchDaySttMonth(@Query("month") month: String): ApiResponse

    @GET("/personjournal/detail")
    suspend fun fetchDetail(): ApiResponse

    /** [key] is journal_name, desc or cover_type. */
    @FormUrlEncoded
    @POST("/personjournal/modify")
    suspend fun save(@Field("key") key: String, @Field("value") value: String): ApiResponse

    /** 1 turns matching on, 0 off. */
    @FormUrlEncoded
    @POST("/personjournal/matchswitch")
    suspend fun setMatchFeature(@Field("match_switch") switch: Int): ApiResponse

    @GET("/personjournal/recommendlist")
    suspend fun fetchNotepads(@Query("page") page: Int): ApiResponse

    /** Applies for a match with the notepad; answers its request_state. */
    @FormUrlEncoded
    @POST("/personjournal/applymatch")
    suspend fun fetchMatchState(@Field("journal_code") notepadId: String): ApiResponse

    @GET("/personjournal/view")
    suspend fun fetchNotepad(@Query("journal_code") notepadId: String): ApiResponse

    /** Another notepad's diaries, page by page. */
    @GET("/personjournal/otherdiarylist")
    suspend fun fetchOthersDiaries(@Query("journal_code") notepadId: String, @Query("page") page: Int): ApiResponse

    @FormUrlEncoded
    @POST("/personjournal/dismissmatch")
    suspend fun dismissMatch(@Field("journal_code") notepadId: String): ApiResponse

    @GET("/personjournal/requestdetail")
    suspend fun fetchRequestDetail(@Query("request_code") requestId: String): ApiResponse

    /** [state] 2 agrees, 3 ignores. */
    @FormUrlEncoded
    @POST("/personjournal/handlerequest")
    suspend fun handleRequest(@Field("request_code") requestId: String, @Field("request_state") state: Int): ApiResponse
}

/*
 * Holds one diary entry from JSON, with its book, author nickname, counters and server status
 * codes, and maps it to a Diary through convert. The integer codes become booleans there, and
 * missing fields take fixed defaults.
 */
package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import app.base.common.data.model.core.DtoConverter
import app.core.date.toDateTime
import app.data.diary.Diary
import com.google.gson.annotations.SerializedName

@Keep
data class ApiDiary(
    // 日记号
    @SerializedName("diary_code") val code: String?,
    // 内容
    @SerializedName("content") val content: String?,
    // 时间
    @SerializedName("date") val apiDate: String?,
    // 天气
    @SerializedName("weather") val weather: Int?,
    // 心情
    @SerializedName("mood") val mood: Int?,
    // 浏览数
    @SerializedName("view_count") val viewCount: Int?,
    // 可见性：2=公开
    @SerializedName("publish_state") val isPublicId: Int?,
    // 是否是“我的”日记：1=是
    @SerializedName("is_self") val isMineId: Int?,
    // 是否已收藏（关注）：1=收藏（关注）了
    @SerializedName("is_collect") val isFavorId: Int?,
    // 审核不通过的信息
    @SerializedName("illegal_info") val illegalInfo: String?,
    // 所属册子号
    @SerializedName("journal_code") val bookCode: String?,
    // 所属册子名
    @SerializedName("journal_name") val bookName: String?,
    // 所属册子类型
    @SerializedName("journal_type") val bookTypeId: Int?,
    // 所属册子封面
    @SerializedName("cover_type") val bookCoverId: Int?,
    // 作者昵称
    @SerializedName("nick_name") val authorName: String?,
    // 评论数
    @SerializedName("comment_count") val commentCount: Int?,
    // 点赞数
    @SerializedName("favour_count") val likedCount: Int?,
    // 是否已经点赞：1=点赞了
    @SerializedName("is_favour") val isLikedId: Int?,
    // 是否可以操作：0=不可以
    @SerializedName("can_operate") val canOperateId: Int?,
) : DtoConverter<Diary> {

    /**
     * Strings fall back to empty. Weather, mood, book type and cover ids fall back to 1, and
     * counts fall back to 0. Each flag matches one exact code. isPublic needs publish_state 2, so
     * 1 or null gives false. isMine, isLiked and favorite need 1. showActions is false only when
     * can_operate is exactly 0, so null or 3 gives true. The date string goes through toDateTime.
     */
    override fun convert() = Diary(
        id = code.orEmpty(),
        content = content.orEmpty(),
        dateStr = apiDate.toDateTime(),
        weatherId = weather ?: 1,
        moodId = mood ?: 1,
        nickname = authorName.orEmpty(),
        bookId = bookCode.orEmpty(),
        bookName = bookName.orEmpty(),
        bookTypeId = bookTypeId ?: 1,
        bookCoverId = bookCoverId ?: 1,
        viewCount = viewCount ?: 0,
        likedCount = likedCount ?: 0,
        commentCount = commentCount ?: 0,
        illegalInfo = illegalInfo.orEmpty(),
        isMine = isMineId == 1,
        isPublic = isPublicId == 2,
        isLiked = isLikedId == 1,
        favorite = isFavorId == 1,
        showActions = (canOperateId == null) || canOperateId != 0,
    )
}

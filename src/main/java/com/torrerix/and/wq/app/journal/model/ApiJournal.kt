/*
 * Maps a journal as the server sends it, parsed by Gson through the serialized names, into the
 * app's Journal model. Every field may be absent, so convert replaces a missing value with an
 * empty string, 0 or false. The self member and the member list go through the same DtoConverter
 * path. toJournalList drops null entries before converting each one.
 */
package com.torrerix.and.wq.app.journal.model

import androidx.annotation.Keep
import app.base.common.data.model.core.DtoConverter
import app.base.common.data.model.core.convertOrEmpty
import app.calendar2.model.Journal
import com.google.gson.annotations.SerializedName

@Keep
data class ApiJournal(
    @SerializedName("journal_code") val code: String?,
    @SerializedName("journal_name") val name: String?,
    @SerializedName("cover_type") val coverType: Int?,
    @SerializedName("unread_count") val unreadCount: Int?,
    @SerializedName("invite_code") val inviteCode: String?,
    @SerializedName("is_active") val isActiveId: Int?,
    @SerializedName("desc") val description: String?,
    @SerializedName("member_count") val memberCount: Int?,
    @SerializedName("member_limit") val memberLimit: Int?,
    @SerializedName("is_joined") val hasJoinedId: Int?,
    @SerializedName("self_member") val apiSelf: ApiJournalMember?,
    @SerializedName("member_list") val apiMembers: List<ApiJournalMember>?,
) : DtoConverter<Journal> {
    /** Flags are true only for the value 1. */
    override fun convert() = Journal(
        id = code ?: "",
        name = name ?: "",
        icon = coverType ?: 0,
        unreadCount = unreadCount ?: 0,
        inviteCode = inviteCode ?: "",
        isActive = isActiveId == 1,
        description = description ?: "",
        memberCount = memberCount ?: 0,
        memberLimit = memberLimit ?: 0,
        hasJoined = hasJoinedId == 1,
        currentMember = apiSelf?.convert() ?: Journal.JournalMember("", false),
        members = apiMembers.convertOrEmpty(),
    )
}

/**
 * One member of a journal, used both for the caller's own self_member entry and for each entry of
 * member_list.
 */
@Keep
data class ApiJournalMember(
    @SerializedName("nick_name") val name: String?,
    @SerializedName("is_admin") val isAdminId: Int?,
) : DtoConverter<Journal.JournalMember> {
    /**
     * A member with no nick name gets an empty string. An is_admin of 1 makes the member an admin,
     * while 0, 2 or a missing value do not.
     */
    override fun convert() = Journal.JournalMember(name ?: "", isAdminId == 1)
}

/** The journals of a list, absent entries left out. */
fun List<ApiJournal?>.toJournalList() = mapNotNull { it?.convert() }

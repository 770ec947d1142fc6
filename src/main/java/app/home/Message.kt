/*
 * Holds one message's sender, recipient, content and display time as a Parcelable, with pagePath
 * and paramStr overriding BaseMessage members.
 */
package app.home

import android.os.Parcelable
import app.message.BaseMessage
import app.base.common.data.model.core.MessageUser
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Message(
    val id: String,
    val typeId: Int,
    val fromUser: MessageUser,
    val toUser: MessageUser,
    val content: String,
    val timeStr: String,
    override val pagePath: String,
    override val paramStr: String,
) : BaseMessage(), Parcelable {
    /**
     * Builds a blank instance: empty strings, a zero type id and MessageUser.EMPTY for both users.
     */
    constructor() : this("", 0, MessageUser.EMPTY, MessageUser.EMPTY, "", "", "", "")
}

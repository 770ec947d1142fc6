package app.base.common.data.model.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The sender or receiver of a notice or comment. */
@Parcelize
data class MessageUser(val id: String, val nickname: String) : Parcelable {
    companion object {
        val EMPTY = MessageUser("", "")
    }
}

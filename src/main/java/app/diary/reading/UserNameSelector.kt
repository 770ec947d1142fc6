/*
 * Maps a message user to its nickname, usable as a plain function.
 */
package app.diary.reading

import app.base.common.data.model.core.MessageUser

object UserNameSelector : (MessageUser) -> String {
    override fun invoke(user: MessageUser): String = user.nickname
}

/*
 * Matches a user only when it equals the view model's default user.
 */
package app.diary.reading

import app.base.common.data.model.core.MessageUser

class SelectedUserMatcher(private val viewModel: ReadingViewModel) : (MessageUser) -> Boolean {
    override fun invoke(user: MessageUser): Boolean = user == viewModel.getDefaultUser()
}

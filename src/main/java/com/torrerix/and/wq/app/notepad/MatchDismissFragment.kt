/*
 * Shows a match's notepad summary with two buttons: one goes back, the other opens a popup menu
 * whose single "dismiss match" entry is handled by DismissMatchMenuListener. After wiring the
 * buttons, onViewCreated launches a coroutine that fetches the notepad on the IO dispatcher and
 * unwraps it from a JSON wrapper. If a notepad comes back, the summary view is filled from it; on
 * any error the error is logged and the view stays unchanged.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.PopupMenu
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.fragment.ViewBindingField
import app.calendar.DismissMatchMenuListener
import app.calendar.model.NotepadInfo
import app.journal.network.NotepadApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentMatchDismissBinding
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import java.lang.reflect.Type
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchDismissFragment : BaseFragment(R.layout.not_fragment_match_dismiss) {
    private val binding: NotFragmentMatchDismissBinding by ViewBindingField(this, FragmentBindingFunction)
    /**
     * A missing argument gives an empty id, which is still sent to the API.
     */
    val notepadId: String by lazy { this.arguments?.getString("notepadId").orEmpty() }

    @Keep
    data class NotepadWrapper(
        @SerializedName("match_person_journal")
        val apiNotepad: ApiNotepad?
    )

    /**
     * Returns null both when the payload has no notepad and on any Throwable, including the
     * Failure error rethrown below, which is logged first.
     */
    private suspend fun acquireNotepad(): NotepadInfo? {
        return try {
            withContext(Dispatchers.IO) {
                val response = NotepadApiHolder.notepadApi.fetchNotepad(this@MatchDismissFragment.notepadId)
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the wrapper type available at runtime for
                // Gson parsing.
                val typeOfT: Type = object : TypeToken<NotepadWrapper>() {}.type
                val apiResponse = response.parse<NotepadWrapper>(typeOfT, gson)
                when (apiResponse) {
                    is ApiResult.Failure -> throw apiResponse.error
                    is ApiResult.Success -> {
                        apiResponse.data.apiNotepad?.convert()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this@MatchDismissFragment.binding.let { b ->
            b.firstButton.launchOnClick(viewLifecycleScope) {
                this.popBackStack()
            }

            b.secondButton.launchOnClick(viewLifecycleScope) {
                val popupMenu = PopupMenu(this.requireContext(), b.secondButton)
                // The random id tags the only menu item, and the listener receives the same id so
                // it can recognise that item when clicked.
                val menuItemId = Random.nextInt()
                popupMenu.menu.add(0, menuItemId, 0, R.string.not_dismiss_match)
                popupMenu.setOnMenuItemClickListener(
                    DismissMatchMenuListener(
                        this,
                        menuItemId
                    )
                )
                popupMenu.show()
            }
        }

        viewLifecycleScope.launch {
            this@MatchDismissFragment.acquireNotepad()?.also { info ->
                this@MatchDismissFragment.binding.also { b -> b.summaryView.setByNotepad(info) }
            }
        }
    }


    /**
     * Stateless binder that ViewBindingField calls with the fragment's root view.
     */
    private object FragmentBindingFunction : (View) -> NotFragmentMatchDismissBinding {
        override fun invoke(view: View): NotFragmentMatchDismissBinding {
            return NotFragmentMatchDismissBinding.bind(view)
        }
    }
}

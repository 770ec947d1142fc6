/*
 * Shows one match request, loaded by the id in the fragment arguments, and lets the user agree to
 * it or ignore it. When the view is created it wires the back, agree and ignore buttons, then
 * fetches the request detail on the IO dispatcher. It binds the applicant's notepad to a view that
 * opens that notepad's diaries, and sets the buttons from the request's state. Agreeing sends
 * state 2 and ignoring sends state 3, and only a successful reply switches the buttons to the
 * final state. Errors while loading or handling are logged, and the buttons are left as they were.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.journal.network.NotepadApiHolder
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.notepad.data.MatchRequest
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentMatchRequestBinding
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import app.network.response.ApiResult
import app.log.Logger
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchRequestFragment : BaseFragment(R.layout.not_fragment_match_request) {

    private val binding by viewBinding(NotFragmentMatchRequestBinding::bind)
    /**
     * Read once on first use, and passed unchanged to both the detail call and the handle call.
     */
    private val requestId: String by lazy {
        arguments?.getString("requestId") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }
        binding.matchAgreeOrStateBtn.launchOnClick(viewLifecycleScope) {
            // A false result, whether from an exception or an unsuccessful response, leaves both
            // buttons enabled so the user can try again.
            if (handleMatchRequest(2)) showAgreedState()
        }
        binding.matchIgnoreBtn.launchOnClick(viewLifecycleScope) {
            if (handleMatchRequest(3)) showIgnoredState()
        }
        viewLifecycleScope.launch {
            // A null detail skips all binding below. A null apiNotepad or a null conversion skips
            // only the applicant view, and the state buttons are still set.
            acquireRequestDetail()?.also { detail ->
                detail.apiNotepad?.convert()?.also { npInfo ->
                    binding.matchApplicantInfoSdv.apply {
                        setByNotepad(npInfo)
                        launchOnClick(viewLifecycleScope) {
                            findNavController().navigate(
                                R.id.actionGlobal2OthersNpDiaries,
                                bundleOf("notepadId" to npInfo.code)
                            )
                        }
                    }

                }

                // Request state: 2 = agreed, 3 = ignored, anything else is still pending
                when (detail.matchRequest.stateId) {
                    2 -> showAgreedState()
                    3 -> showIgnoredState()
                    else -> {
                        binding.matchIgnoreBtn.apply {
                            text = getString(R.string.not_ignore)
                            isEnabled = true
                            isVisible = true
                        }
                        binding.matchAgreeOrStateBtn.apply {
                            text = getString(R.string.not_agree_match)
                            isEnabled = true
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the ignore button and turns the agree button into a disabled status label. Called both
     * after a successful agree and when a loaded request is already agreed.
     */
    private fun showAgreedState() {
        binding.matchIgnoreBtn.isVisible = false
        binding.matchAgreeOrStateBtn.apply {
            text = getString(R.string.not_has_agreed)
            isEnabled = false
            isVisible = true
        }
    }

    /**
     * Same layout as the agreed state but with the ignored label. Called after a successful ignore
     * or for a request loaded with state 3.
     */
    private fun showIgnoredState() {
        binding.matchIgnoreBtn.isVisible = false
        binding.matchAgreeOrStateBtn.apply {
            text = getString(R.string.not_has_ignored)
            isEnabled = false
            isVisible = true
        }
    }

    /**
     * A Failure result is rethrown so that it reaches the same catch as network errors. Any error
     * is logged and becomes null.
     */
    private suspend fun acquireRequestDetail(): RequestDetail? = try {
        withContext(Dispatchers.IO) {
            val response = NotepadApiHolder.notepadApi.fetchRequestDetail(requestId)
            val gson = Gson()
            val typeOfT = TypeToken.get(RequestDetail::class.java).type
            when (val result = response.parse<RequestDetail>(typeOfT, gson)) {
                is ApiResult.Success -> result.data
                is ApiResult.Failure -> throw result.error
            }
        }
    } catch (e: Throwable) {
        Logger.error(e, "match request detail failed")
        null
    }

    /**
     * Only the network call runs on IO. validate runs afterwards, and any exception it throws
     * makes the method return false. Otherwise the result is the response's isSuccessful flag.
     */
    private suspend fun handleMatchRequest(stateId: Int): Boolean = try {
        val response = withContext(Dispatchers.IO) {
            NotepadApiHolder.notepadApi.handleRequest(requestId, stateId)
        }
        response.validate()
        response.isSuccessful
    } catch (e: Throwable) {
        Logger.error(e, "handling the match request failed")
        false
    }

    /**
     * Keep stops shrinking from removing or renaming this class, so Gson can still fill the fields
     * named by SerializedName.
     */
    @Keep
    data class RequestDetail(
        @SerializedName("match_person_journal") val apiNotepad: ApiNotepad?,
        @SerializedName("common_match_request") val matchRequest: MatchRequest,
    )
}

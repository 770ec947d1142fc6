package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.calendar.initNotepadByNamingCoroutine
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentNamingCreateBinding

/** Names the user's own notepad, which creates it, then goes on to its diaries. */
class NamingCreateFragment : BaseFragment(R.layout.not_fragment_naming_create) {

    val binding by viewBinding(NotFragmentNamingCreateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomNavBackBtn.launchOnClick(viewLifecycleScope) { popBackStack() }
        // Creating needs a name with at least one non-whitespace character.
        binding.notepadNameEt.doOnTextChanged { text, _, _, _ -> binding.namingConfirmBtn.isEnabled = !text.isNullOrBlank() }
        binding.namingConfirmBtn.launchOnClick(viewLifecycleScope) { initNotepadByNamingCoroutine() }
    }
}

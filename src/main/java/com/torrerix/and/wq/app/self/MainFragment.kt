/*
 * Builds the personal page: back and settings buttons, plus two stacked document cards for the
 * user's own writings and favorites, each of which navigates to its own destination. Counts and
 * the first diary of each list come from MainViewModel LiveData, observed with the view lifecycle
 * owner so updates stop with the view. A bottom input view edits the nickname, and its confirm
 * button hands control to NicknameUpdater. After setup the fragment waits briefly and then asks
 * the view model to refresh, which feeds the observers.
 */
package com.torrerix.and.wq.app.self

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.diary.MainViewModel
import app.diary.NicknameUpdater
import app.network.ApiConfig
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFragment : BaseFragment(R.layout.self_fragment_main) {

    internal val binding: SelfFragmentMainBinding by viewBinding(SelfFragmentMainBinding::bind)
    internal val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This mode applies to the whole activity window, not only this fragment's view, and
        // nothing here restores the previous mode.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //返回键
        binding.semBottomNavUpBackBtn.setOnClickListener { popBackStack() }
        //设置
        binding.semBottomNavSettingBtn.setOnClickListener { findNavController().navigate(R.id.selfActionMain2Setting) }
        // 我的写作
        binding.semMyWritingDoc.setOnClickListener { findNavController().navigate(R.id.selfActionMain2MyWritings) }
        //我的收藏
        binding.semCollectedDoc.setOnClickListener { findNavController().navigate(R.id.selfActionMain2MyFavorite) }

        binding.semBottomInputCiv.run {
            clearInputAfterHide = false
            realEditText.hint = getString(R.string.self_main_nickname_input_hint)
            confirmButton.launchOnClick(viewLifecycleScope) { handleInputResult() }
        }

        // The display text is built once from ApiConfig.accountName, and no observer in this
        // fragment rewrites it after a nickname change.
        val defaultNickName = getString(R.string.self_main_nickname_show_format, ApiConfig.accountName)
        binding.semNicknameDisplayTv.run {
            text = defaultNickName
        }
        binding.semNicknameUpdateBtn.launchOnClick(viewLifecycleScope) {
            // Opens the input prefilled with the current account name rather than an empty field.
            binding.semBottomInputCiv.show(ApiConfig.accountName)
        }

        viewModel.myWritingCount.observe(viewLifecycleOwner, Observer { count ->
            binding.semMyWritingCountTv.text = getString(R.string.self_diary_count_format0, count)
        })
        viewModel.collectedCount.observe(viewLifecycleOwner, Observer { count ->
            binding.semCollectedCountTv.text = getString(R.string.self_diary_count_format0, count)
        })
        // On a null diary, the card shows the no-favorites placeholder drawable instead of diary
        // content.
        viewModel.firstCollectedDiary.observe(viewLifecycleOwner, Observer { diary ->
            if (diary != null) {
                binding.semCollectedDoc.setByDiary(diary)
            } else {
                binding.semCollectedDoc.setEmpty(R.drawable.self_bg_stacked_card_no_favor)
            }
        })
        viewModel.firstMyWritingDiary.observe(viewLifecycleOwner, Observer { diary ->
            if (diary != null) {
                binding.semMyWritingDoc.setByDiary(diary)
            } else {
                binding.semMyWritingDoc.setEmpty(R.drawable.self_bg_stacked_card_no_write)
            }
        })

        // The observers above are registered before this refresh starts, so the values it produces
        // reach the count texts and both cards.
        viewLifecycleScope.launch {
            delay(300)
            viewModel.refreshMyDiaries()
        }
    }

    // 提交输入的昵称
    private fun handleInputResult() {
        viewLifecycleScope.launch {
            // NicknameUpdater receives this fragment itself and runs as a coroutine inside the
            // view lifecycle scope.
            NicknameUpdater(this@MainFragment).run()
        }
    }

}

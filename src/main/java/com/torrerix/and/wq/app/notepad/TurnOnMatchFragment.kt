/*
 * Screen with two buttons: back pops the back stack, and match starts tryTurnOnMatchCoroutine.
 * Both click handlers run in the view lifecycle scope and are attached once the view exists.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.calendar.tryTurnOnMatchCoroutine
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import kotlinx.coroutines.launch

/**
 * 开启匹配界面。
 */
class TurnOnMatchFragment : BaseFragment(R.layout.not_fragment_turn_on_match) {
    /**
     * Built by BindViewFunction from the fragment's root view, so it is used only after
     * onViewCreated.
     */
    private val binding by viewBinding(BindViewFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮：弹出返回栈，回到上一页
        binding.leftButton.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        // 开启匹配按钮：在界面生命周期作用域内启动开启匹配的协程
        binding.rightButton.launchOnClick(viewLifecycleScope) {
            // The match attempt runs as its own coroutine in the view lifecycle scope, separate
            // from the click handler.
            viewLifecycleScope.launch { tryTurnOnMatchCoroutine() }
        }
    }
}

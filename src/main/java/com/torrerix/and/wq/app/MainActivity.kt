/*
 * Inflates the host layout, registers itself as the handler for leaving to the sign module, and
 * pipes soft keyboard heights into the activity's StateViewModel. A height provider is created,
 * tied to the lifecycle and shown over the root once it is laid out; global layout events on its
 * layout view drive a flow that the activity collects for its whole lifetime.
 */
package com.torrerix.and.wq.app

import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.diary.SelfModuleNavigation
import app.navigation.selfModuleNavigation
import app.network.ApiConfig
import app.base.flow.KeyboardHeightFlow
import app.base.flow.StateViewModel
import app.ui.bind.screen.FragmentHostBinding
import app.ui.widget.GlobalLayoutFlowProducer
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/** The one activity: hosts the main navigation graph and measures the soft keyboard for its screens. */
class MainActivity : AppCompatActivity(), SelfModuleNavigation {
    private val stateViewModel: StateViewModel by viewModels()

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selfModuleNavigation = this

        val provider = SoftInputKeyboard.HeightProvider(this, lifecycle)
        lifecycle.addObserver(provider)
        // Posted so it runs after the root is attached; the isFinishing check skips it if the
        // activity is closing by then.
        binding.root.post { if (!isFinishing) provider.showAtLocation(binding.root, Gravity.NO_GRAVITY, 0, 0) }
        val heights: Flow<Int> = KeyboardHeightFlow(callbackFlow {
            GlobalLayoutFlowProducer(provider.getLayoutView()).run { produce() }
        }, provider)
        // lifecycleScope runs on the main thread, where LiveData.value may be set; collection ends
        // when the activity is destroyed.
        lifecycleScope.launch { heights.collect { (stateViewModel.keyboardLiveData as MutableLiveData<Int>).value = it } }
    }

    /** Logging out: the stored session is dropped and the sign module starts afresh. */
    override fun navigateToSignModule() {
        getSharedPreferences("dangerous", MODE_PRIVATE).edit().remove("ssid").remove("usid").apply()
        ApiConfig.params.updateSessionId("")
        ApiConfig.params.updateUserId("")
        // Popping main_nav_graph inclusively leaves no main screen on the back stack, so back from
        // sign does not return to one.
        findNavController(R.id.fragment_container).navigate(R.id.sign_nav_graph, null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build())
    }
}

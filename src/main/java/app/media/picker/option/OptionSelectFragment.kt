/*
 * Runs a dialog screen for picking options grouped into buckets, and it only works after a storage
 * or media permission is held. Once the fragment is resumed, it checks the permission. Holding the
 * permission, or being granted it through the launcher, builds the bucket list, connects the view
 * model's LiveData to observers and then calls onListReady. Cancel pops the back stack, while
 * confirm first publishes the selected options under the "selection" key. Until the list is built,
 * the adapter stays unset, and onResume uses that to check again after the user comes back from
 * system settings.
 */
package app.media.picker.option

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.base.flow.ConditionalResultCallback
import app.base.flow.StretchedDialogFragment
import app.base.flow.clicksFlow
import app.base.flow.throttleFirst
import app.base.flow.viewLifecycleScope
import app.log.Logger
import app.picker.option.OptionBucket
import app.picker.option.SelectableOption
import app.ui.widget.adapter.BaseRecyclerAdapter
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.media.R
import com.torrerix.and.wq.app.media.databinding.MedFragmentCommonSelectBinding
import kotlinx.coroutines.launch

/**
 * 选择界面
 */
abstract class OptionSelectFragment<IT : Parcelable, OP : SelectableOption<IT>> :
    StretchedDialogFragment(R.layout.med_fragment_common_select) {

    abstract val viewModel: OptionSelectViewModel<IT, OP>

    val binding: MedFragmentCommonSelectBinding by viewBinding(MedFragmentCommonSelectBinding::bind)

    /**
     * The callback takes onStoragePermissionGranted and popBackStack as the two outcomes of the
     * request. It is a field because AndroidX requires result launchers to be registered before
     * the fragment starts.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ConditionalResultCallback(::onStoragePermissionGranted, this::popBackStack)
    )

    /**
     * Counts onResume calls, so the first resume does not repeat the check the init block already
     * makes.
     */
    private var resumeCount = 0

    init {
        // Waits until the fragment is resumed, so requireContext, the dialog and the launcher are
        // usable when the first check runs.
        lifecycleScope.launchWhenResumed {
            checkStoragePermission()
        }
    }

    /**
     * Unlike rotateUpDrawable this holds the Lazy itself, not a delegated value, so readers go
     * through .value.
     */
    val rotateDownDrawable = lazy { loadDrawable(R.drawable.med_avd_angle_d_r2u) }

    private val rotateUpDrawable by lazy { loadDrawable(R.drawable.med_avd_angle_u_r2d) }

    /**
     * 加载选择列表
     */
    abstract fun onListReady()

    /**
     * Catches any failure and returns null, so callers skip the arrow animation instead of
     * crashing.
     */
    private fun loadDrawable(id: Int): AnimatedVectorDrawableCompat? {
        return try {
            AnimatedVectorDrawableCompat.create(requireContext(), id)
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            null
        }
    }

    /**
     * Slides the bucket list back to translation 0 and fades the shadow out together over 250 ms
     * with a linear curve. It also switches the title's end drawable to the up animation.
     */
    fun playHideAnimation() {
        val listMotionAnim =
            ObjectAnimator.ofFloat(binding.bucketItemStageRv, View.TRANSLATION_Y, 0f)
        val alphaBucketShadowAnim =
            ObjectAnimator.ofFloat(binding.alphaBucketShadow, View.ALPHA, 0f).also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Setting GONE once the fade ends takes the shadow out of layout, so it no
                        // longer takes taps meant for the views behind it.
                        binding.alphaBucketShadow.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        // If the drawable failed to load, the title keeps its current arrow.
        rotateUpDrawable?.let {
            binding.curBucketNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            it.start()
        }
        AnimatorSet().also {
            it.interpolator = LinearInterpolator()
            it.duration = 250
            it.playTogether(listMotionAnim, alphaBucketShadowAnim)
            it.start()
        }
    }

    /**
     * 检查存储权限
     */
    private fun checkStoragePermission() {
        // From API 33 the images permission is requested (read access is never granted there);
        // above API 28 only read access; older versions ask for write access.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // Choosing the negative button leaves the screen, just as a denied request does.
        val showRationale = {
            AlertDialog.Builder(requireContext()).run {
                setMessage("该功能需要您开启应用存储相关的权限，是否现在就去设置？")
                setNegativeButton("不用了") { _, _ ->
                    popBackStack()
                }
                // Opens this app's system settings page. On return, onResume checks the permission
                // again while the list is not set up yet.
                setPositiveButton("好的，走") { _, _ ->
                    requireContext().applicationInfo?.run {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                    }
                }
                show()
            }
        }
        val onGranted = ::onStoragePermissionGranted
        // There are three cases. If the permission is already granted, the list is built now. If
        // the user denied it before and the system advises an explanation, the settings dialog is
        // shown. Otherwise the system request is launched, and permissionLauncher handles its
        // result.
        when {
            ContextCompat.checkSelfPermission(requireContext(), permission) ==
                    PackageManager.PERMISSION_GRANTED -> {
                onGranted()
            }
            shouldShowRequestPermissionRationale(permission) -> {
                showRationale()
            }
            else -> {
                permissionLauncher.launch(permission)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 非首次恢复且列表尚未建立时重新检查权限
        if (binding.bucketItemStageRv.adapter == null && resumeCount > 0) {
            checkStoragePermission()
        }
        // The count goes up after the check, so the first resume sees 0 and skips it.
        resumeCount++
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelSelectionBtn.launchOnClick(viewLifecycleScope) { popBackStack() }
        // Copies selectedOptions into an ArrayList under "result" and sets the fragment result
        // before popping, so the listener for "selection" gets the list.
        binding.selectionConfirmBtn.launchOnClick(viewLifecycleScope) {
            setFragmentResult(
                "selection",
                bundleOf(
                    "result" to ArrayList(viewModel.selectedOptions.toList()),
                )
            )
            popBackStack()
        }
        binding.alphaBucketShadow.launchOnClick(viewLifecycleScope) {
            playHideAnimation()
        }
        // The hint shows count against maxCount, for example 3 and 9 through base_fmt_fraction.
        // Confirm is enabled only when the count is above 0, so an empty selection cannot be
        // confirmed.
        viewModel.selectedCount.observe(viewLifecycleOwner, Observer { count ->
            binding.countLimitHintTv.text = getString(
                R.string.base_fmt_fraction,
                count,
                viewModel.maxCount
            )
            binding.selectionConfirmBtn.isEnabled = count > 0
        })
        // One-shot messages from bucketNameLiveData appear as a Snackbar on the root view.
        viewModel.bucketNameLiveData.observe(viewLifecycleOwner, SnackbarObserver(view))
    }

    /**
     * Setting the adapter here is the sign onResume checks, and it only checks again while no
     * adapter exists. Each call creates a fresh adapter and fresh observers.
     */
    private fun onStoragePermissionGranted() {
        val onItemClick = BucketItemClickHandler(this)
        // Both identity and content comparison are handed to DiffCallback's functions, and their
        // results are cast to Boolean.
        val diff = object : DiffUtil.ItemCallback<OptionBucket>() {
            override fun areItemsTheSame(oldItem: OptionBucket, newItem: OptionBucket) =
                DiffCallback.HASH_COMPARE.invoke(oldItem, newItem) as Boolean

            override fun areContentsTheSame(oldItem: OptionBucket, newItem: OptionBucket) =
                DiffCallback.CONTENT_COMPARE.invoke(oldItem, newItem) as Boolean
        }
        // The adapter starts empty, and items come in through the buckets observer. The
        // payload-aware bind overload passes partial-update payloads on to BucketPayloadBinder.
        val adapter = object : BaseRecyclerAdapter<OptionBucket>(emptyList()) {
            override fun onCreateItemHolder(parent: ViewGroup, viewType: Int) =
                BucketHolderFactory(onItemClick).createViewHolder(parent, viewType)

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
                BucketPayloadBinder.instance.bindItemWithPayloads(holder, items[position], position, payloads)
        }
        binding.bucketItemStageRv.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // ItemListObserver takes the diff callback and the view lifecycle scope, so each new
        // bucket list is applied to this adapter.
        viewModel.buckets.observe(viewLifecycleOwner,
            ItemListObserver(adapter, diff, viewLifecycleScope)
        )
        viewModel.curBucketIndex.observe(viewLifecycleOwner,
            BucketIndexObserver(this, adapter)
        )
        viewModel.currentBucketName.observe(viewLifecycleOwner,
            BucketNameObserver(this)
        )
        viewLifecycleScope.launch {
            // throttleFirst drops title taps that come within 300 ms of an accepted one, so a
            // double tap toggles the list only once.
            binding.curBucketNameTv.clicksFlow().throttleFirst(300L).collect {
                // BucketListToggle receives the fragment and the collecting coroutine scope.
                BucketListToggle(this@OptionSelectFragment)(this)
            }
        }
        // This is called last, after the adapter and all observers are in place.
        onListReady()
    }
}

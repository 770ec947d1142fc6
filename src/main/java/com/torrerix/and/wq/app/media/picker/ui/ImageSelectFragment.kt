/*
 * Sets up a four-column image grid whose cell width depends on the measured width of the list
 * view. Bucket data comes from a view model backed by a content-resolver repository and reaches
 * the adapter through LiveData. Selection clicks launch a coroutine that toggles the option.
 * Thumbnail clicks do nothing. The grid setup runs at once if the view is already laid out, and
 * otherwise after its first layout pass.
 */
package com.torrerix.and.wq.app.media.picker.ui

import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.flow.viewLifecycleScope
import app.data.image.ImageData
import app.picker.option.ImageOption
import app.media.picker.option.BucketOptionAdapter
import app.media.picker.option.BucketViewModelFactory
import app.media.picker.option.OptionSelectionToggle
import app.media.picker.option.OptionSelectFragment
import app.media.picker.option.PickerBucketViewModel
import app.media.picker.repos.BucketRepository
import com.torrerix.and.wq.app.base.flow.viewLifecycle
import kotlinx.coroutines.launch

class ImageSelectFragment : OptionSelectFragment<ImageData, ImageOption>() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Created lazily, so the first access must happen after the fragment is attached, because
     * requireContext throws before that.
     */
    override val viewModel: PickerBucketViewModel by viewModels {
        BucketViewModelFactory(
            this,
            BucketRepository(requireContext().contentResolver)
        )
    }

    private fun onThumbnailClick(option: ImageOption) {
        // No action on thumbnail click.
    }

    /**
     * Builds an OptionSelectionToggle for this fragment and option, then invokes it immediately.
     */
    private fun PickerBucketViewModel.toggleSelection(option: ImageOption) = OptionSelectionToggle(this@ImageSelectFragment, option)()

    private fun onSelectionClick(option: ImageOption) {
        viewLifecycleScope.launch {
            viewModel.toggleSelection(option)
        }
    }

    override fun onListReady() {
        with(binding.optionItemStageRv) {
            // Before layout the width is 0, which would make every cell 0 pixels wide.
            if (isLaidOut) {
                layoutManager = GridLayoutManager(requireContext(), 4)
                // Integer division drops the remainder, so both 1080 and 1083 give 270-pixel
                // cells.
                val cellWidth = width / 4
                // Missing arguments or a missing key both fall back to false.
                val isNumbered = arguments?.getBoolean("numbered") ?: false
                val adapter = BucketOptionAdapter(
                    isNumbered,
                    cellWidth,
                    ::onThumbnailClick,
                    ::onSelectionClick
                )
                this.adapter = adapter
                // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and each
                // emitted value is handed to the adapter.
                viewModel.bucketsLiveData.observe(viewLifecycleOwner) {
                    adapter.submitData(viewLifecycle, it)
                }
            } else {
                // Wait for the first layout so the grid cell width can be measured.
                viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first because global layout fires on every pass, and each pass
                        // would otherwise add another adapter and observer.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutManager = GridLayoutManager(requireContext(), 4)
                        val cellWidth = this@with.width / 4
                        val isNumbered = arguments?.getBoolean("numbered") ?: false
                        val adapter = BucketOptionAdapter(
                            isNumbered,
                            cellWidth,
                            ::onThumbnailClick,
                            ::onSelectionClick
                        )
                        this@with.adapter = adapter
                        viewModel.bucketsLiveData.observe(viewLifecycleOwner) {
                            adapter.submitData(viewLifecycle, it)
                        }
                    }
                })
            }
        }
    }
}

/*
 * Shows recommended notepads as a horizontally paged carousel backed by RecommendedViewModel, with
 * bottom buttons to go back, open a one-item actions popup, or apply the current match. The
 * adapter reads the view model's recommendedNotepads list directly. Each SingleEvent carrying a
 * newly loaded page only tells the adapter about the appended tail. The page transformer is
 * installed once the pager has a real width, because the side insets are derived from it. If
 * nothing is loaded yet, the first page is requested shortly after the view is created.
 */
package com.torrerix.and.wq.app.notepad

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.flow.BaseFragment
import app.base.flow.SingleEvent
import app.base.flow.viewLifecycleScope
import app.calendar.MoreActionsMenuListener
import app.calendar.NotepadHeaderUpdater
import app.calendar.NotepadDiariesNavigation
import app.calendar.RecommendedPageCallback
import app.calendar.RecommendedViewModel
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentRecommendedBinding
import app.notepad.entrance.NotepadBookPagerView
import app.ui.widget.adapter.SimpleAdapter
import app.ui.widget.adapter.SimpleViewHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class RecommendedFragment : BaseFragment(R.layout.not_fragment_recommended) {
    val binding by viewBinding(NotFragmentRecommendedBinding::bind)

    /**
     * Insets every page equally on both sides, so a page narrower than the pager ends up centered
     * in its slot.
     */
    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }

    val viewModel: RecommendedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        binding.bottomMoreActBtn.launchOnClick(viewLifecycleScope) {
            val popup = PopupMenu(requireContext(), binding.bottomMoreActBtn)
            // The same random id is given to the menu item and to MoreActionsMenuListener, so both
            // refer to one item.
            val itemId = Random.nextInt()
            popup.menu.add(0, itemId, 0, R.string.not_turn_off_match)
            popup.setOnMenuItemClickListener(MoreActionsMenuListener(this@RecommendedFragment, itemId))
            popup.show()
        }

        binding.bottomMatchItBtn.launchOnClick(viewLifecycleScope) {
            viewModel.applyMatchCurrent()
        }

        // The pages are the view model's list itself, which grows page by page.
        val adapter = SimpleAdapter(
            { viewModel.recommendedNotepads },
            { parent, _ ->
                SimpleViewHolder(NotepadBookPagerView(parent.context))
            },
            { holder: SimpleViewHolder<NotepadBookPagerView>, notepad: NotepadInfo, _: Int ->
                holder.view.setByNotepad(notepad)
                // The click handler is reattached on each bind, so a recycled holder navigates
                // with the notepad it currently shows.
                holder.view.launchOnClick(viewLifecycleScope) {
                    NotepadDiariesNavigation(this@RecommendedFragment, notepad).navigate()
                }
            }
        )

        binding.apply {
            // One page on each side stays bound, so the transformer can pull both neighbors in
            // toward the centered page.
            notepadDisplayViewPager.offscreenPageLimit = 1
            notepadDisplayViewPager.adapter = adapter

            notepadDisplayViewPager.registerOnPageChangeCallback(pageChangeCallback)

            // Apply PageMargin (Gap) and ScaleY transform
            val setup = {
                val pageSize = 240.dp
                val pageScreenCenterX = (notepadDisplayViewPager.width - pageSize) / 2
                val spacingItem = SpacingDecoration(pageScreenCenterX)
                notepadDisplayViewPager.addItemDecoration(spacingItem)

                // This offset is the key to the effect: it controls how much the pages
                // are shifted to create a sliding/stacking effect.
                val offset = pageScreenCenterX + pageSpacing

                notepadDisplayViewPager.setPageTransformer { page, position ->
                    page.translationX = -offset * position
                    // A page at position ±1 is scaled to 85% height. With a 360dp pager,
                    // pageScreenCenterX is 60dp and offset is 96dp. The next page's left edge
                    // moves from 420dp to 324dp, leaving a 36dp gap after the centered page, which
                    // ends at 300dp.
                    page.scaleY = 1 - (0.15f * kotlin.math.abs(position))
                }
            }

            // Before layout the width is 0, which would give a negative inset of -120dp, so setup
            // waits for the first layout pass.
            if (notepadDisplayViewPager.isLaidOut) {
                setup()
            } else {
                notepadDisplayViewPager.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes setup run once; otherwise each later
                        // layout would add another decoration.
                        notepadDisplayViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setup()
                    }
                })
            }
        }

        viewModel.notepadsLiveData.observe(viewLifecycleOwner, Observer<SingleEvent<List<NotepadInfo>>> { event ->
            val notepads = event.consume()
            // For example, if the list grows from 5 to 10, positions 5 through 9 are announced.
            if (notepads != null) {
                if (notepads.isEmpty()) {
                    // An empty result when pageNumber is 1 shows the empty image and hides the
                    // match widgets; empty later pages change nothing.
                    if (viewModel.pageNumber == 1) {
                        binding.emptyRecommendIv.visibility = View.VISIBLE
                        binding.matchWidgetGroup.visibility = View.INVISIBLE
                    }
                } else {
                    // The view model appended them after the existing items, so earlier pages keep their positions.
                    adapter.notifyItemRangeInserted(adapter.itemCount - notepads.size, notepads.size)
                }
            }
        })

        viewModel.currentNotepad.observe(viewLifecycleOwner, Observer<NotepadInfo> { notepadInfo ->
            if (notepadInfo != null) {
                // Re-shows the group that an empty first page made invisible.
                if (binding.matchWidgetGroup.visibility != View.VISIBLE) {
                    binding.matchWidgetGroup.visibility = View.VISIBLE
                }

                // Posting defers the header update until the group's pending layout has run.
                binding.matchWidgetGroup.post(NotepadHeaderUpdater(this, notepadInfo))
            }
        })

        // When the view is recreated and the view model already holds pages, no new request is
        // made.
        if (viewModel.recommendedNotepads.isEmpty() && viewModel.hasNextPage) {
            viewLifecycleScope.launch {
                delay(200L)
                viewModel.nextPageNotepads()
            }
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered while the binding is still usable.
        binding.notepadDisplayViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * Lazy init gives one instance, so the object unregistered is the one that was registered.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy { RecommendedPageCallback(this) }

    companion object {
        private val pageSpacing by lazy { 36.dp }
    }
}

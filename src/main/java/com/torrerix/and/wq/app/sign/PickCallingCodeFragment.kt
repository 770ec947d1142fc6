/*
 * A dialog fragment lets the user pick a country calling code from a grouped list. Loading starts
 * in the view model once the fragment is created. When the view model's table items arrive
 * non-empty, the RecyclerView gets a TableDecoration and a TableAdapter, both built once over that
 * list. Title rows are plain TextViews built in code. Nation rows are inflated from a binding, and
 * tapping one publishes its calling code as a fragment result and closes the dialog.
 */
package com.torrerix.and.wq.app.sign

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.flow.StretchedDialogFragment
import com.torrerix.and.wq.app.base.popBackStack
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.sign.databinding.SignFragmentPickCodeBinding
import com.torrerix.and.wq.app.sign.databinding.SignPccItemNationCCodeBinding
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.ext.unsafeLazy
import com.torrerix.and.wq.ui.list.decoration.TableDecoration

class PickCallingCodeFragment : StretchedDialogFragment(R.layout.sign_fragment_pick_code) {

    private val binding: SignFragmentPickCodeBinding by viewBinding(SignFragmentPickCodeBinding::bind)

    private val viewModel: CallingCodeViewModel by viewModels()

    init {
        // This runs from the constructor, so it is tied to the fragment instance's lifecycle and
        // not to each view recreation.
        lifecycleScope.launchWhenCreated {
            viewModel.loadCountries()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling leaves without calling setFragmentResult, so the caller receives no code.
        binding.spcCancelSlideBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }
        viewModel.tableItems.observeValue(viewLifecycleOwner) { items ->
            if (items.isNotEmpty()) {
                with (binding.spcTableItemsRv) {
                    // The adapter and decoration are attached only on the first non-empty
                    // emission. Later emissions are skipped, and both keep using that first list.
                    if (adapter == null) {
                        // Positions outside the list return null from getOrNull, so the predicate
                        // treats them as non-title rows.
                        addItemDecoration(TableDecoration(this) { position ->
                            items.getOrNull(position)?.type == TableItem.ItemType.TITLE
                        })
                        adapter = TableAdapter(items)
                        setHasFixedSize(true)
                    }
                }
            }
        }
    }

    /**
     * This is inner so its rows can call requireContext, setFragmentResult and popBackStack on the
     * enclosing fragment.
     */
    inner class TableAdapter(
        private val items: List<TableItem>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These style values are computed on the first title row's creation and then shared by
         * every title row of this adapter.
         */
        private val layoutParams: ViewGroup.LayoutParams by unsafeLazy {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 36.dp)
        }

        private val padding: Int by unsafeLazy { 16.dp }

        private val backgroundColor: Int by unsafeLazy { Color.parseColor("#FAFAFA") }

        private val textColor: Int by unsafeLazy {
            ContextCompat.getColor(requireContext(), R.color.brand_black)
        }

        override fun getItemCount(): Int = items.size

        /**
         * The values must match onCreateViewHolder, which checks only for 2 and builds a title row
         * for any other value.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position].type) {
                TableItem.ItemType.TITLE -> 1
                TableItem.ItemType.NATION -> 2
            }
        }

        @Suppress("NestedBlockDepth")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row is filled only when holder class, item type and payload type all agree.
            // Otherwise binding is skipped for that position.
            items.getOrNull(position)?.let { item ->
                when (holder) {
                    is TitleViewHolder -> {
                        if (item.type == TableItem.ItemType.TITLE) {
                            val payload = item.payload
                            if (payload is String) {
                                holder.textView.text = payload
                            }
                        }
                    }
                    is NationViewHolder -> {
                        if (item.type == TableItem.ItemType.NATION && item.payload is NationItem) {
                            holder.binding.spcCountryNameTv.text = item.payload.countryName
                            holder.binding.spcCallingCodeTv.text = item.payload.callingCode
                            // The listener is replaced on every bind, so a recycled row reports
                            // the item now shown in it.
                            holder.binding.root.setOnClickListener {
                                // "callingCode" is both the request key and the bundle key, so a
                                // listener must register under that same key to read the code.
                                setFragmentResult(
                                    "callingCode",
                                    bundleOf("callingCode" to item.payload.callingCode)
                                )
                                popBackStack()
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 2) {
                val binding = SignPccItemNationCCodeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NationViewHolder(binding)
            } else {
                // Title rows are built in code instead of being inflated, using the shared height,
                // padding and colours above.
                val textView = TextView(parent.context)
                textView.layoutParams = layoutParams
                textView.setPadding(padding, 0, padding, 0)
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setBackgroundColor(backgroundColor)
                textView.setTextColor(textColor)
                // The size is passed as raw pixels from 16f.dp, so the system font scale is not
                // applied to titles.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f.dp)
                TitleViewHolder(textView)
            }
        }

        inner class TitleViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        inner class NationViewHolder(val binding: SignPccItemNationCCodeBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}

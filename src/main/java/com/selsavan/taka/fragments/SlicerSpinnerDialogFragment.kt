/*
 * Keeps two lists: items, which are all of the spinner's values, and shown, which are the values
 * matching the search text and which the adapter draws. The selected set outlives any change to
 * the search, so select all, clear all and each check edit only the values in shown, while hidden
 * choices stay as they were. finish is the only path back to the spinner, and it sends the
 * selected values in their order in items. Multi-select reaches finish through the close button;
 * single select also reaches it on a tap.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.SlicerSpinnerDialogBinding
import com.selsavan.taka.databinding.SlicerSpinnerItemBinding
import com.selsavan.taka.views.SlicerSpinner

/**
 * The list a chart's slicer spinner opens: its values, narrowed by the search text. With
 * multi-select each value has a check box (and select all / clear all), and closing the dialog
 * hands the checked values to the spinner; with single select a tapped value is handed on at once.
 */
class SlicerSpinnerDialogFragment : DialogFragment() {

    internal var onItemsSelected: SlicerSpinner.OnItemsSelected? = null
    /**
     * The arguments are read lazily, on first use after newInstance has set them.
     */
    private val allowMultiselect by lazy { requireArguments().getBoolean(ARG_MULTISELECT) }
    private val items by lazy { requireArguments().getStringArray(ARG_ITEMS) ?: arrayOf() }
    private val selected by lazy { (requireArguments().getStringArray(ARG_SELECTED) ?: arrayOf()).toMutableSet() }
    /**
     * Adapter positions index this list, so it must be replaced, and the adapter notified,
     * whenever the search text changes.
     */
    private var shown: List<String> = listOf()

    fun setOnItemsSelected(onItemsSelected: SlicerSpinner.OnItemsSelected?) {
        this.onItemsSelected = onItemsSelected
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SlicerSpinnerDialogBinding.inflate(inflater, container, false)
        val adapter = ItemAdapter()
        shown = items.toList()
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter
        if (allowMultiselect) binding.selectClearAll.show() else binding.selectClearAll.hide()
        // Adds only the values on view, e.g. for items North, South and East with the search "th",
        // North and South are added while East keeps its state.
        binding.selectAll.setOnClickListener { selected.addAll(shown); adapter.notifyDataSetChanged() }
        // Like select all, this leaves values hidden by the search untouched.
        binding.clearAll.setOnClickListener { selected.removeAll(shown.toSet()); adapter.notifyDataSetChanged() }
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to the SearchView's default handling, since the
            // list already follows each keystroke.
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // A case-insensitive contains match; null text becomes empty, which matches every
                // item.
                shown = items.filter { it.contains(newText.orEmpty(), ignoreCase = true) }
                adapter.notifyDataSetChanged()
                return true
            }
        })
        binding.dismiss.setText(R.string.close)
        binding.dismiss.setOnClickListener { finish() }
        return binding.root
    }

    private fun finish() {
        // The result follows the order of items, not the order of taps, e.g. items [A, B, C] with
        // selected {C, A} gives [A, C].
        onItemsSelected?.onItemsSelected(items.filter { it in selected }.toTypedArray())
        dismiss()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(SlicerSpinnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shown.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = shown[position]
            val binding = holder.binding
            binding.text.text = item
            if (allowMultiselect) {
                binding.currentlySelected.hide()
                binding.checkbox.show()
                // Removes the recycled box's old listener first, since it was bound to another
                // item and would edit selected when isChecked is set below.
                binding.checkbox.setOnCheckedChangeListener(null)
                binding.checkbox.isChecked = item in selected
                binding.checkbox.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(item) else selected.remove(item) }
                // Tapping anywhere on the row toggles the box, which fires the listener above.
                binding.root.setOnClickListener { binding.checkbox.toggle() }
            } else {
                binding.checkbox.hide()
                binding.currentlySelected.setImageResource(R.drawable.ic_phosphor_check)
                if (item in selected) binding.currentlySelected.show() else binding.currentlySelected.hide()
                binding.root.setOnClickListener {
                    // Single select replaces the selection with the one tapped value and closes at
                    // once.
                    selected.clear()
                    selected.add(item)
                    finish()
                }
            }
        }
    }

    private class ItemHolder(val binding: SlicerSpinnerItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ARG_MULTISELECT = "allowMultiselect"
        private const val ARG_ITEMS = "items"
        private const val ARG_SELECTED = "selectedItems"

        fun newInstance(allowMultiselect: Boolean, items: Array<String>, selectedItems: Array<String>) =
            SlicerSpinnerDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_MULTISELECT, allowMultiselect)
                    putStringArray(ARG_ITEMS, items)
                    putStringArray(ARG_SELECTED, selectedItems)
                }
            }
    }
}

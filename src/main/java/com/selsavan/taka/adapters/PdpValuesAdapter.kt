/*
 * Lists filter groups as checkbox rows and keeps a set of selected ids, supplied by the caller, in
 * step with the checkboxes. Each bound row takes its checked state from that set. Toggling a
 * checkbox adds the group's id to the set or removes it, then tells the optional
 * OnPdpPolicySelected listener. The adapter keeps a reference to the set the caller passed in, not
 * a copy, so the caller sees these changes directly.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.databinding.ValueRowBinding
import com.selsavan.taka.model.FilterGroup

/**
 * A simple RecyclerView Adapter to show a series of checkbox/label rows and report when they change.
 */
class PdpValuesAdapter(filterGroups: Array<FilterGroup>?, selectedValues: MutableSet<Int>) :
	RecyclerView.Adapter<PdpValuesAdapter.ValueViewHolder>() {
	/**
	 * All the possible values.
	 *
	 */
	private var mFilterGroups: Array<FilterGroup>?

	/**
	 * The currently selected values.
	 *
	 */
	private var mSelectedValues: MutableSet<Int>
	var mOnPdpPolicySelected: OnPdpPolicySelected? = null

	interface OnPdpPolicySelected {
		fun added(filterGroupId: Int)
		fun removed(filterGroupId: Int)
	}

	init {
		mFilterGroups = filterGroups
		mSelectedValues = selectedValues
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
		val itemBinding = ValueRowBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false,
		)
		return ValueViewHolder(itemBinding)
	}

	override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
		// This is only reached when getItemCount is above zero, which needs a non-null array.
		val filterGroup: FilterGroup = mFilterGroups!![position]
		holder.bind(filterGroup)
	}

	override fun getItemCount(): Int = mFilterGroups?.size ?: 0

	fun setOnPdpPolicySelected(pdpPolicySelected: OnPdpPolicySelected?) {
		mOnPdpPolicySelected = pdpPolicySelected
	}

	inner class ValueViewHolder(val binding: ValueRowBinding) :
		RecyclerView.ViewHolder(binding.root) {

        fun bind(filterGroup: FilterGroup) {
            binding.label.text = filterGroup.name
            // Tapping the label toggles the checkbox through performClick, so the same change
            // listener runs as for a direct tap.
            binding.label.onClick {
                binding.value.performClick()
            }

            // The old listener is removed first so that setting the checked state of a recycled
            // row does not report a change for the group it showed before.
            binding.value.setOnCheckedChangeListener(null)
            binding.value.isChecked =
                mSelectedValues.contains(filterGroup.filterGroupId)

            binding.value.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                val filterGroupId: Int = filterGroup.filterGroupId
                if (isChecked) {
                    this@PdpValuesAdapter.mSelectedValues.add(filterGroupId)
                    mOnPdpPolicySelected?.added(filterGroupId)
                } else {
                    this@PdpValuesAdapter.mSelectedValues.remove(filterGroupId)
                    mOnPdpPolicySelected?.removed(filterGroupId)
                }
            })
        }
	}
}

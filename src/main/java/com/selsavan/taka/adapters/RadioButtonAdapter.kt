/*
 * Shows a list of strings as single-choice radio rows, where tapping a row toggles it and the
 * adapter remembers at most one selectedValue. setValues replaces the list and redraws it, and
 * onBindViewHolder checks a row only when its string equals selectedValue. A click updates
 * selectedValue and informs the optional listener. It then redraws every row, so any row that was
 * checked before is cleared.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.RadioValueRowBinding

class RadioButtonAdapter(
    var selectedValue: String?,
    var onValueSelected: OnValueChangedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var allValues = listOf<String>()

    override fun getItemCount(): Int {
        return allValues.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = allValues[position]
        val selected = selectedValue == value
        (holder as RadioViewHolder).bind(value, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = RadioValueRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return RadioViewHolder(itemBinding)
    }

    fun setValues(newValues: List<String>) {
        allValues = newValues
        notifyDataSetChanged()
    }

    interface OnValueChangedListener {
        fun onSelected(value: String)

        fun onUnselected()
    }

    inner class RadioViewHolder(private val itemBinding: RadioValueRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var value: String? = null

        init {

            itemBinding.root.setOnClickListener {
                val objValue = value
                if (objValue != null) {
                    // Example: with "A" selected, tapping "B" checks it, sets selectedValue to "B"
                    // and calls onSelected("B"). Tapping "B" again unchecks it, clears
                    // selectedValue and calls onUnselected.
                    itemBinding.radioButton.setChecked(!itemBinding.radioButton.isChecked())
                    if (itemBinding.radioButton.isChecked()) {
                        selectedValue = value
                        if (onValueSelected != null) {
                            onValueSelected!!.onSelected(objValue)
                        }
                    } else {
                        selectedValue = null
                        if (onValueSelected != null) {
                            onValueSelected!!.onUnselected()
                        }
                    }
                }
                // This runs even when the holder has not been bound yet. It rebinds all rows, so
                // only the row equal to selectedValue stays checked.
                notifyDataSetChanged()
            }
        }

        fun bind(labelString: String, isSelected: Boolean) {
            value = labelString
            itemBinding.radioButton.setChecked(isSelected)
            itemBinding.label.text = labelString
        }
    }
}

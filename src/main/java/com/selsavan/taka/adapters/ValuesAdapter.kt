/*
 * Shows a list of string values as checkable rows, filters them by a substring under a string
 * operation, and records ticks in a set the caller passes in. mAllValues holds every value and
 * mSubsetValues holds the rows on screen. setValues, setSubstring and setOperation each rebuild
 * the subset through getSubset and then redraw the list. For editable string operations, rows hide
 * the checkbox and highlight the matching part of the label instead. For a slicer under NOT_IN,
 * the set holds excluded values, so ticks are drawn and read inverted.
 */
package com.selsavan.taka.adapters

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ValueRowBinding
import com.selsavan.taka.model.Operation
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet
import java.util.Locale

/**
 * mSelectedValues is the caller's own set, and the selection methods change it in place, so the
 * caller sees the ticks directly. mOnValueSelected may be null, in which case changes are only
 * recorded.
 */
class ValuesAdapter(
    private val mSelectedValues: MutableSet<String>,
    operation: Operation?,
    private val mOnValueSelected: OnValueChangedListener?,
    private val mIsSlicer: Boolean,
    private val locale: Locale
) : RecyclerView.Adapter<ValuesAdapter.ValueViewHolder>() {
    /**
     * The full list from setValues; values returns this same list object.
     */
    private var mAllValues: MutableList<String> = ArrayList()
    /**
     * The rows actually bound; getItemCount reads its size. After setSubstring it may be the very
     * same list object as mAllValues.
     */
    private var mSubsetValues: MutableList<String> = ArrayList()
    /**
     * Null or empty means no filtering: getSubset then leaves the subset untouched.
     */
    private var mSubstring: String? = null
    private var mNoValues: TextView? = null
    private var mOperation: Operation? = operation

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        // Guards against binding a position beyond the current subset.
        if (position >= mSubsetValues.size) {
            return
        }
        holder.bind(mSubsetValues[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        val valueRowBinding = ValueRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ValueViewHolder(valueRowBinding)
    }

    // Rebuilds mSubsetValues from mAllValues using the current operation and substring
    private fun getSubset() {
        // The early return keeps the previous subset, which is why setSubstring resets it to
        // mAllValues before calling this.
        if (mAllValues.isEmpty() || mSubstring.isNullOrEmpty()) {
            return
        }
        this.mSubsetValues = ArrayList()
        for (value in mAllValues) {
            // Start and contains tests lowercase both sides with the adapter's locale. For
            // example, with substring "pa", STARTS_WITH keeps "Paris" because indexOf is 0.
            // NOT_STARTS_WITH keeps both "Lyon" (indexOf -1) and values where "pa" appears later.
            when (mOperation?.name) {
                "STARTS_WITH" -> if (value.lowercase(locale).indexOf(
                        mSubstring!!.lowercase(locale)
                    )
                    == 0
                ) {
                    mSubsetValues.add(value)
                }

                "NOT_STARTS_WITH" -> if (value.lowercase(locale).indexOf(
                        mSubstring!!.lowercase(locale)
                    )
                    != 0
                ) {
                    mSubsetValues.add(value)
                }

                "CONTAINS" -> if (value.lowercase(locale).contains(
                        mSubstring!!.lowercase(locale)
                    )
                ) {
                    mSubsetValues.add(value)
                }

                "NOT_CONTAINS" -> if (!value.lowercase(locale).contains(
                        mSubstring!!.lowercase(locale)
                    )
                ) {
                    mSubsetValues.add(value)
                }

                "ENDS_WITH" -> if (mSubstring!!.length <= value.length && TextUtils.equals(
                        value.substring(value.length - mSubstring!!.length),
                        mSubstring
                    )
                ) {
                    // The ENDS_WITH test compares the raw tail without lowercasing, so it is
                    // case-sensitive: "Paris" with "is" takes substring(3) = "is" and is kept, but
                    // with "IS" it is not. The length check runs first, so substring never gets a
                    // negative start.
                    mSubsetValues.add(value)
                }

                "NOT_ENDS_WITH" -> if (mSubstring!!.length > value.length || !TextUtils.equals(
                        value.substring(value.length - mSubstring!!.length),
                        mSubstring
                    )
                ) {
                    // A substring longer than the value short-circuits to keep the value, before
                    // substring could be called with a negative start.
                    mSubsetValues.add(value)
                }

                else -> {
                    // Any other operation, or a null one, keeps every value.
                    mSubsetValues.add(value)
                }
            }
        }
    }

    // In all mode the stored values are the excluded ones, so checked states are inverted
    private val isAllMode: Boolean
        get() = mOperation === Operation.NOT_IN && mIsSlicer

    /**
     * Decided by the filter sheet from the operation name. It picks between highlight rows and
     * checkbox rows in bind, and it gates the noValues message.
     */
    private val isEditableStringType: Boolean
        get() = AnalyzerNewEditFilterSheet.isEditableStringType(mOperation?.name)

    /**
     * Ticks every value not ticked yet, telling the listener of each.
     */
    fun selectAll() {
        for (value in mAllValues) {
            // add returns false for values already in the set, so the listener hears only about
            // newly ticked ones.
            if (mSelectedValues.add(value)) mOnValueSelected?.onSelected(value)
        }
        notifyDataSetChanged()
    }

    /**
     * The values to show ticked (the listener is not told); selectSelecteds shows them.
     */
    fun setSelectedValues(values: List<String>): ValuesAdapter {
        mSelectedValues.clear()
        mSelectedValues.addAll(values)
        return this
    }

    fun selectSelecteds() {
        notifyDataSetChanged()
    }

    fun clearSelection() {
        mSelectedValues.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mSubsetValues.size
    }

    /**
     * The unfiltered list, not the visible subset.
     */
    val values: List<String>
        get() = mAllValues

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.parent as? ViewGroup)?.run {
            // Only a ViewGroup parent is searched. Otherwise mNoValues stays null and setSubstring
            // never touches it.
            mNoValues = findViewById(R.id.noValues)
        }
    }

    fun setOperation(newOperation: Operation) {
        mOperation = newOperation
        // Only the subset is recomputed; with an empty substring, getSubset returns early and the
        // current rows stay.
        getSubset()
        notifyDataSetChanged()
    }

    fun setSubstring(substring: String?) {
        mSubstring = substring
        // Reset before filtering so that an empty substring, for which getSubset returns early,
        // shows the full list.
        mSubsetValues = mAllValues
        getSubset()
        // The empty-result message is shown or hidden only for editable string operations;
        // otherwise its visibility is left as it was.
        if (mNoValues != null && isEditableStringType) {
            if (mSubsetValues.isEmpty()) {
                mNoValues!!.visibility = View.VISIBLE
            } else {
                mNoValues!!.visibility = View.GONE
            }
        }
        notifyDataSetChanged()
    }

    fun setValues(value: List<String>) {
        mAllValues = value.toMutableList()
        // Separate copies, so the caller's list and the two internal lists do not share storage.
        mSubsetValues = value.toMutableList()
        getSubset()
        notifyDataSetChanged()
    }

    fun toggleAllNone() {
        if (mIsSlicer) {
            // Flipping the operation also flips what the set means, and clearSelection then
            // empties it. Going to NOT_IN draws every box ticked, because nothing is excluded;
            // going to IN draws none.
            mOperation = if (isAllMode) {
                Operation.IN
            } else {
                Operation.NOT_IN
            }
        }
        clearSelection()
        // The listener gets the new operation, or the unchanged one when this is not a slicer.
        mOnValueSelected?.onToggleAllNone(mOperation)
    }

    interface OnValueChangedListener {
        fun onSelected(value: String?)
        fun onUnselected(value: String?)
        fun onToggleAllNone(operation: Operation?)
    }

    inner class ValueViewHolder(val binding: ValueRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: String) {
            val isEditable = isEditableStringType
            if (!isEditable)
            {
                // Tapping the label forwards to the checkbox, so the listener set below records
                // the change.
                binding.label.onClick { binding.value.performClick() }
                binding.value.visibility = View.VISIBLE
                // Trimmed for display only; the key stored in mSelectedValues stays the untrimmed
                // value.
                binding.label.text = value.trim { it <= ' ' }

                // A recycled holder still carries the listener for its previous value. Clearing it
                // before setting isChecked stops that listener from firing and changing the old
                // value's selection.
                binding.value.setOnCheckedChangeListener(null)

                var checked = mSelectedValues.contains(value)

                if (isAllMode) checked = !checked

                binding.value.isChecked = checked
                binding.value.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    private fun checkChanged(checked: Boolean) {
                        var result = checked
                        // In all mode, unticking "Paris" gives result true, so "Paris" is added to
                        // the excluded set and onSelected is called.
                        if (isAllMode) {
                            result = !result
                        }
                        if (result) {
                            mSelectedValues.add(value)
                            if (mOnValueSelected != null) {
                                mOnValueSelected.onSelected(value)
                            }
                        } else {
                            mSelectedValues.remove(value)
                            if (mOnValueSelected != null) {
                                mOnValueSelected.onUnselected(value)
                            }
                        }
                    }

                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        checkChanged(isChecked)
                    }
                })
                return
            }
            binding.value.setOnCheckedChangeListener(null)
            // The checkbox is hidden and its listener was cleared just above, so toggling it from
            // the label changes neither mSelectedValues nor the listener.
            binding.label.onClick { binding.value.isChecked = !binding.value.isChecked }
            binding.value.visibility = View.GONE
            var spanToUse : Spannable = SpannableStringBuilder(value)
            if(!mSubstring.isNullOrEmpty()){
                val seq = value.lowercase(locale)
                // Empty values get no span.
                if(!TextUtils.isEmpty(seq)){
                    var spanStart = -1
                    var spanEnd = -1
                    // Highlight the part of the value that matches the substring
                    when(mOperation?.name){
                        "CONTAINS", "STARTS_WITH"->{
                            // A case-insensitive search like the one in getSubset: "Berlin" with
                            // "ER" gives spanStart 1 and spanEnd 3. When nothing is found,
                            // spanStart is -1 and the check below skips the span.
                            spanStart = value.lowercase(locale).indexOf(mSubstring!!.lowercase(locale))
                            spanEnd = spanStart + mSubstring!!.length
                        }
                        "ENDS_WITH" -> {
                            // Bound rows already passed the ENDS_WITH filter with this substring,
                            // so the tail of its length is the match: "Paris" with "is" spans 3 to
                            // 5.
                            spanStart = value.length - mSubstring!!.length
                            spanEnd = value.length
                        }
                    }
                    // Operations other than these three leave both indexes at -1, so the label
                    // stays plain.
                    if(spanStart != -1 && spanEnd != -1){
                        (spanToUse as Spannable).setSpan(BackgroundColorSpan(ContextCompat.getColor(itemView.context , R.color.text_transparent_blue)), spanStart , spanEnd , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            binding.label.text = spanToUse
        }
    }
}

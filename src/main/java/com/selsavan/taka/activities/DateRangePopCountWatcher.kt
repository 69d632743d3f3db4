/*
 * Copies each edit of the comparison count field into the DateRangeActivity, which then updates
 * its pop count and its compare-to-rolling label.
 */
package com.selsavan.taka.activities

import android.text.Editable
import android.text.TextWatcher

class DateRangePopCountWatcher(private val activity: DateRangeActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        // Empty or non-numeric text leaves the count at 1, while "7" sets it to 7.
        activity.count = 1
        if (text.isNotEmpty()) {
            try {
                activity.count = Integer.parseInt(text)
            } catch (nfe: NumberFormatException) {
            }
        }
        activity.count?.toInt()?.let {
            activity.updatePopCount(it)
        }
        activity.updateCompareToRollingLabel()
    }
}

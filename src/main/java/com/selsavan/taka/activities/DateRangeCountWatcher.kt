/*
 * Turns each edit of the date range count field into a count on the DateRangeActivity, then
 * refreshes its count and its last-X interval selector.
 */
package com.selsavan.taka.activities

import android.text.Editable
import android.text.TextWatcher
import com.selsavan.taka.R

class DateRangeCountWatcher(private val activity: DateRangeActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        activity.count = 1
        if (text.isNotEmpty()) {
            try {
                // When the selector shows the range_next_x text, "5" becomes -5, otherwise 5;
                // empty or non-numeric text keeps the count at 1.
                activity.count = if (activity.binding.rangeSelector.text == activity.getString(R.string.range_next_x))
                    -Integer.parseInt(text)
                else
                    Integer.parseInt(text)
            } catch (nfe: NumberFormatException) {
            }
        }
        activity.count?.toInt()?.let {
            activity.updateCount(it)
        }
        activity.updateLastXIntervalSelector()
    }
}

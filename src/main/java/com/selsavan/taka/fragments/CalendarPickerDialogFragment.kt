/*
 * A dialog that lets the user pick one day on a SublimePicker calendar. newInstance writes the
 * bounds, the start date and the callback straight into fields, with -1 meaning unset. The
 * picker's listener only records the picked day in selectedDate; OK delivers it only when it lies
 * within the bounds, otherwise the dialog stays open. Cancel from either the picker or the cancel
 * button reports onCancelled and dismisses.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.selsavan.taka.databinding.CalendarPickerDialogBinding
import java.util.Calendar

/**
 * A dialog that picks one day on a calendar, opened on the current date. OK hands the picked day
 * (epoch millis) to the callback when it lies within the minimum and maximum dates (-1 for no
 * bound); cancel tells the callback it was cancelled.
 */
class CalendarPickerDialogFragment : DialogFragment() {

    interface DatePickerCallback {
        fun dateSelected(selectedDate: Long)
        fun onCancelled()
    }

    /**
     * These fields are set only by newInstance and are not written to arguments. A value of -1
     * means no bound or no date.
     */
    private var callback: DatePickerCallback? = null
    private var minDate: Long = -1
    private var maxDate: Long = -1
    private var selectedDate: Long = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CalendarPickerDialogBinding.inflate(inflater, container, false)
        val start = Calendar.getInstance()
        // The calendar opens on currentDate when one was given, otherwise on today.
        if (selectedDate != -1L) start.timeInMillis = selectedDate
        val options = SublimeOptions()
            .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
            .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER)
            .setDateParams(start)
        binding.calenderPicker.initializePicker(options, object : SublimeListenerAdapter() {
            override fun onCancelled() {
                callback?.onCancelled()
                dismiss()
            }

            override fun onDateTimeRecurrenceSet(picker: SublimePicker, selectedDate: Calendar, hourOfDay: Int, minute: Int,
                                                 recurrenceOption: SublimeRecurrencePicker.RecurrenceOption, recurrenceRule: String) {
                // The choice is only stored here. OK delivers it, so picking alone never notifies
                // the callback.
                this@CalendarPickerDialogFragment.selectedDate = selectedDate.timeInMillis
            }
        })
        binding.okButton.setText(android.R.string.ok)
        binding.okButton.setOnClickListener {
            // A click with no date or an out-of-bounds date does nothing and leaves the dialog
            // open. For example, with minDate 1000, a selected 900 is ignored, while maxDate -1
            // accepts any later date.
            if (selectedDate != -1L && (minDate == -1L || selectedDate >= minDate) && (maxDate == -1L || selectedDate <= maxDate)) {
                callback?.dateSelected(selectedDate)
                dismiss()
            }
        }
        binding.cancelButton.setText(android.R.string.cancel)
        binding.cancelButton.setOnClickListener {
            callback?.onCancelled()
            dismiss()
        }
        return binding.root
    }

    companion object {
        fun newInstance(tag: String, minDate: Long, maxDate: Long, callback: DatePickerCallback, currentDate: Long) =
            CalendarPickerDialogFragment().apply {
                // The tag is stored in the arguments under "tag"; this class does not read it
                // back.
                arguments = Bundle().apply { putString("tag", tag) }
                this.minDate = minDate
                this.maxDate = maxDate
                this.callback = callback
                this.selectedDate = currentDate
            }
    }
}

/*
 * Stand-in for sublimepicker (com.appeaser.sublimepickerlibrary), which no registry serves: the
 * options a picker is set up with, written from the app's callers (the analyzer's date filter).
 */
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimeOptions {
    public static final int ACTIVATE_DATE_PICKER = 1;

    public enum Picker {
        DATE_PICKER
    }

    private Picker pickerToShow = Picker.DATE_PICKER;
    private int displayOptions = ACTIVATE_DATE_PICKER;
    private boolean canPickDateRange;
    private Calendar date;

    public SublimeOptions setPickerToShow(Picker picker) {
        this.pickerToShow = picker;
        return this;
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setCanPickDateRange(boolean canPickDateRange) {
        this.canPickDateRange = canPickDateRange;
        return this;
    }

    public SublimeOptions setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption option, String rule) {
        return this;
    }

    /** The date the picker opens on. */
    public SublimeOptions setDateParams(Calendar date) {
        this.date = date;
        return this;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean isDatePickerActive() {
        return pickerToShow == Picker.DATE_PICKER && (displayOptions & ACTIVATE_DATE_PICKER) != 0;
    }
}

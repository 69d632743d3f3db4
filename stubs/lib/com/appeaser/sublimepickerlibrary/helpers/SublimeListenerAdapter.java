/*
 * Stand-in for sublimepicker (com.appeaser.sublimepickerlibrary), which no registry serves: what a
 * picker tells its host, written from the app's callers.
 */
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public abstract class SublimeListenerAdapter {
    /** The picker's cancel button was pressed. */
    public abstract void onCancelled();

    /** A date was picked (the stand-in has no time or recurrence: hour and minute are 0). */
    public abstract void onDateTimeRecurrenceSet(SublimePicker picker, Calendar selectedDate, int hourOfDay, int minute,
                                                 SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
}

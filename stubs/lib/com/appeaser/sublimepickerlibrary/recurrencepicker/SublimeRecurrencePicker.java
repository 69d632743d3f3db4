/*
 * Stand-in for sublimepicker (com.appeaser.sublimepickerlibrary), which no registry serves: the
 * recurrence options the app names, written from its callers. The picker stand-in offers no
 * recurrence; a date is picked once.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}

/*
 * Stand-in for sublimepicker (com.appeaser.sublimepickerlibrary), which no registry serves: a date
 * picker view, written from the app's callers. It shows the platform's CalendarView on the date
 * the options give; a picked day goes to the listener, and its cancel button tells the listener it
 * was cancelled.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends LinearLayout {
    private final CalendarView calendar;
    private final Button cancelButton;
    private SublimeListenerAdapter listener;

    public SublimePicker(Context context) {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new CalendarView(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (listener != null) {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month, dayOfMonth);
                listener.onDateTimeRecurrenceSet(this, date, 0, 0,
                        SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, "");
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelled();
            }
        });
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        this.listener = listener;
        calendar.setVisibility(options.isDatePickerActive() ? VISIBLE : GONE);
        Calendar date = options.getDate();
        calendar.setDate((date != null ? date : Calendar.getInstance()).getTimeInMillis(), false, true);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /** Goes back to today, with no date picked. */
    public void clearDate() {
        calendar.setDate(System.currentTimeMillis(), false, true);
    }
}

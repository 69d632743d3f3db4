/*
 * Bridges the material date picker's date-set callback to DateRangeActivity. Each instance carries
 * the edit text, the activity and a boolean flag captured at creation. It forwards these, together
 * with the picker and the picked year, month and day, to onDatePicked for id 0 or to
 * onComparePickerDateSet otherwise.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.views.DomoEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class DateRangeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int classId;

    public DateRangeDateSetListener(DomoEditText domoEditText, DateRangeActivity dateRangeActivity, boolean flag, int classId) {
        this.classId = classId;
        this.editText = domoEditText;
        this.activity = dateRangeActivity;
        this.flag = flag;
    }

    public final DomoEditText editText;
    public final DateRangeActivity activity;
    public final boolean flag;

    @Override // com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        switch (this.classId) {
            case 0:
                DateRangeActivity.onDatePicked(this.editText, this.activity, this.flag, datePickerDialog, year, monthOfYear, dayOfMonth);
                return;
            default:
                DateRangeActivity.onComparePickerDateSet(this.editText, this.activity, this.flag, datePickerDialog, year, monthOfYear, dayOfMonth);
                return;
        }
    }
}

/*
 * Routes focus changes to one of four static handlers on the stored DateRangeActivity, chosen by
 * classId. Id 0 goes to the compare-start handler, 1 to compare-end, 2 to start-date, and any
 * other value to the end-date handler. The view and its new focus state pass through unchanged.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class DateRangeFocusListener implements View.OnFocusChangeListener {
    public final int classId;

    public DateRangeFocusListener(DateRangeActivity dateRangeActivity, int classId) {
        this.classId = classId;
        this.activity = dateRangeActivity;
    }

    public final DateRangeActivity activity;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.classId) {
            case 0:
                DateRangeActivity.onCompareStartFocusChanged(this.activity, view, hasFocus);
                return;
            case 1:
                DateRangeActivity.onCompareEndFocusChanged(this.activity, view, hasFocus);
                return;
            case 2:
                DateRangeActivity.onStartDateFocusChanged(this.activity, view, hasFocus);
                return;
            default:
                DateRangeActivity.onEndDateFocusChanged(this.activity, view, hasFocus);
                return;
        }
    }
}

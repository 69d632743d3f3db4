/*
 * Reacts to a dialog cancel by passing the dialog and the owning DateRangeActivity to a static
 * handler: onSelectDateCancel for id 0, onComparePickerCancel for any other id.
 */
package com.selsavan.taka.activities;

import android.content.DialogInterface;

public final class DateRangeCancelListener implements DialogInterface.OnCancelListener {
    public final int classId;

    public DateRangeCancelListener(DateRangeActivity dateRangeActivity, int classId) {
        this.classId = classId;
        this.activity = dateRangeActivity;
    }

    public final DateRangeActivity activity;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                DateRangeActivity.onSelectDateCancel(this.activity, dialogInterface);
                return;
            // Android calls this only when the dialog is cancelled, not when it is dismissed in
            // other ways.
            default:
                DateRangeActivity.onComparePickerCancel(this.activity, dialogInterface);
                return;
        }
    }
}

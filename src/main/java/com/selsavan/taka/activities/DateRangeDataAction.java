/*
 * Delivers loaded data back to a DateRangeActivity. The value given to run is cast to
 * DateRangesInfo for id 0, or to PopAvailablePeriods for any other id, and is then handed to the
 * matching static handler with the activity.
 */
package com.selsavan.taka.activities;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.DateRangesInfo;
import com.selsavan.taka.model.PopAvailablePeriods;

public final class DateRangeDataAction implements Action1 {
    public final int classId;

    public DateRangeDataAction(DateRangeActivity dateRangeActivity, int classId) {
        this.classId = classId;
        this.activity = dateRangeActivity;
    }

    public final DateRangeActivity activity;

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        switch (this.classId) {
            case 0:
                DateRangeActivity.onDateRangesInfoLoaded(this.activity, (DateRangesInfo) value);
                return;
            default:
                DateRangeActivity.onPopPeriodsLoaded(this.activity, (PopAvailablePeriods) value);
                return;
        }
    }
}

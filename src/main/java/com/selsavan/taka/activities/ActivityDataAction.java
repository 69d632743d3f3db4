/*
 * Routes a single-argument callback to one of eight static handlers, picked by the classId fixed
 * at construction. When run receives a value, the switch casts both the stored target and that
 * value to the types the chosen handler expects and forwards them. Each instance serves one
 * handler for its whole life. A mismatched id, target or value type shows up only when run is
 * called, as a ClassCastException.
 */
package com.selsavan.taka.activities;

import com.selsavan.buzz.model.Typeahead;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.CombinedSearchResult;
import com.selsavan.taka.model.DateRangesInfo;

public final class ActivityDataAction implements Action1 {
    /**
     * Ids 0 to 6 pick explicit cases, and every other value, such as 7 or -1, falls to the default
     * handler.
     */
    public final int classId;

    public ActivityDataAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    public final Object target;

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        switch (this.classId) {
            case 0:
                LogOutActivity$finishTasks$1$onPostExecute$1.onResult((LogOutActivity) this.target, (Boolean) value);
                return;
            case 1:
                BaseShareActivity.applyTypeaheadResults((BaseShareActivity) this.target, (Typeahead[]) value);
                return;
            case 2:
                DepartmentFragment.retryRefresh((DepartmentFragment) this.target, (Void) value);
                return;
            case 3:
                FilterOptionsFragment.onSearchResult((FilterOptionsFragment) this.target, (CombinedSearchResult) value);
                return;
            case 4:
                // Here the target is cast to another Action1 rather than to a screen, so this id
                // must be built with a callback as its target.
                InviteActivity.notifyInvited((Action1) this.target, (String) value);
                return;
            case 5:
                InviteActivity.showSendError((InviteActivity) this.target, (String) value);
                return;
            case 6:
                NavigationDrawerActivity.handleResumeError((NavigationDrawerActivity) this.target, (Throwable) value);
                return;
            default:
                SelectDateRangeActivity.handleRangesInfo((SelectDateRangeActivity) this.target, (DateRangesInfo) value);
                return;
        }
    }
}

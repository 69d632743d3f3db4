/*
 * Forwards focus changes to one of two static handlers chosen by classId, passing the view, its
 * new focus state and the stored activity cast to the handler's type.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class ActivityFocusListener implements View.OnFocusChangeListener {
    public final int classId;

    public ActivityFocusListener(BaseActivity baseActivity, int classId) {
        this.classId = classId;
        this.activity = baseActivity;
    }

    public final BaseActivity activity;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.classId) {
            case 0:
                EmailToBuzzActivity.onInputFocusChanged((EmailToBuzzActivity) this.activity, view, hasFocus);
                return;
            // Any id other than 0 lands here, so the stored activity must then be a
            // ProjectEditActivity.
            default:
                ProjectEditActivity.onDueDateFocusChanged((ProjectEditActivity) this.activity, view, hasFocus);
                return;
        }
    }
}

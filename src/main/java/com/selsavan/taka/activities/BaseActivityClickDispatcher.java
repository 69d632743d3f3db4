/*
 * Routes view clicks to one of three handlers chosen by the number passed at construction, passing
 * the clicked view along. Case 0 works on any BaseActivity, but the other cases downcast it to a
 * specific subclass.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class BaseActivityClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public BaseActivityClickDispatcher(BaseActivity baseActivity, int i) {
        this.caseIndex = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                BaseActivity.onToolbarBackClicked(baseActivity, view);
                return;
            case 1:
                PeopleSearchActivity.onInviteHeaderClicked((PeopleSearchActivity) baseActivity, view);
                return;
            // Any number other than 0 or 1 requires the held activity to be a
            // SaveDocCardAsActivity.
            default:
                SaveDocCardAsActivity.onPlayButtonClicked((SaveDocCardAsActivity) baseActivity, view);
                return;
        }
    }
}

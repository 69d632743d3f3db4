/*
 * Adds a boolean captured at construction to a single-argument callback. Run forwards the target,
 * that flag and the incoming value to one of three static handlers. Id 0 expects an InviteActivity
 * target and a String value, and id 1 a NavigationDrawerActivity and a Boolean. Any other id
 * expects a DataSourceDetailsFragment and a DataSource.
 */
package com.selsavan.taka.activities;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.fragments.DataSourceDetailsFragment;
import com.selsavan.taka.model.contracts.DataSource;

public final class FlagAndTargetAction implements Action1 {
    public final int classId;

    public FlagAndTargetAction(Object target, boolean flag, int classId) {
        this.classId = classId;
        this.target = target;
        this.flag = flag;
    }

    public final Object target;
    public final boolean flag;

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        switch (this.classId) {
            case 0:
                InviteActivity.onInviteSent((InviteActivity) this.target, this.flag, (String) value);
                return;
            case 1:
                NavigationDrawerActivity.handleResumePropertiesResult((NavigationDrawerActivity) this.target, this.flag, (Boolean) value);
                return;
            default:
                DataSourceDetailsFragment.onDataSourceLoaded((DataSourceDetailsFragment) this.target, this.flag, (DataSource) value);
                return;
        }
    }
}

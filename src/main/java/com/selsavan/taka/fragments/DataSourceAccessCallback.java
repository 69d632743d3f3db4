/*
 * Lets one Action1 class stand in for three handlers of DataSourceAccessListFragment, and the
 * integer given to the constructor fixes for good which handler each run call reaches.
 */
package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;

public final class DataSourceAccessCallback implements Action1 {
    public final int actionId;
    public final DataSourceAccessListFragment fragment;

    // Routes the result to the fragment callback selected by actionId.
    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        switch (this.actionId) {
            case 0:
                DataSourceAccessListFragment dataSourceAccessListFragment = this.fragment;
                dataSourceAccessListFragment.onUserAccessSet((Boolean) obj);
                return;
            case 1:
                DataSourceAccessListFragment dataSourceAccessListFragment2 = this.fragment;
                // This branch calls a static method and passes the fragment as its first argument.
                DataSourceAccessListFragment.reloadLoadersAfterShare(dataSourceAccessListFragment2, (Boolean) obj);
                return;
            // Any actionId other than 0 or 1 lands here, and obj must then be a String. Ids 0 and
            // 1 need a Boolean, and an object of the wrong type throws ClassCastException.
            default:
                DataSourceAccessListFragment dataSourceAccessListFragment3 = this.fragment;
                dataSourceAccessListFragment3.onCurrentUserPermissionLoaded((String) obj);
                return;
        }
    }

    public DataSourceAccessCallback(DataSourceAccessListFragment dataSourceAccessListFragment, int i) {
        this.actionId = i;
        this.fragment = dataSourceAccessListFragment;
    }
}

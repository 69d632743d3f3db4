/*
 * Receives an AppStoreApp update and passes it, with the boolean captured at construction, to a
 * static handler on one of two fragments; the type code decides which fragment class the stored
 * BaseFragment is cast to.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.taka.data.room.entity.AppStoreApp;

public final class AppStoreAppObserver implements Observer {
    public final int type;
    public final boolean flag;
    public final BaseFragment fragment;

    public AppStoreAppObserver(BaseFragment baseFragment, boolean flag, int type) {
        this.type = type;
        this.fragment = baseFragment;
        this.flag = flag;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        boolean flag = this.flag;
        BaseFragment baseFragment = this.fragment;
        // Type 0 requires an AppStoreAppDetailsFragment and any other code requires a
        // ConnectorAccountFragment; a mismatched pairing fails with ClassCastException on the
        // first update.
        switch (type) {
            case 0:
                AppStoreAppDetailsFragment.onAppLoaded((AppStoreAppDetailsFragment) baseFragment, flag, (AppStoreApp) value);
                return;
            default:
                ConnectorAccountFragment.onConnectorAppLoaded((ConnectorAccountFragment) baseFragment, flag, (AppStoreApp) value);
                return;
        }
    }
}

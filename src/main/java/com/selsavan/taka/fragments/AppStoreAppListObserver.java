/*
 * Observes a list value and hands each new list to AppStoreAppDetailsFragment, using the type code
 * to pick the primary or the secondary list handler.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AppStoreAppListObserver implements Observer {
    public final int type;
    public final AppStoreAppDetailsFragment fragment;

    public AppStoreAppListObserver(AppStoreAppDetailsFragment appStoreAppDetailsFragment, int type) {
        this.type = type;
        this.fragment = appStoreAppDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        AppStoreAppDetailsFragment appStoreAppDetailsFragment = this.fragment;
        List list = (List) value;
        // Type 0 goes to the primary-list handler and any other code goes to the secondary one;
        // the value is cast to a raw List, so element types are not checked here.
        switch (type) {
            case 0:
                AppStoreAppDetailsFragment.onPrimaryListChanged(appStoreAppDetailsFragment, list);
                return;
            default:
                AppStoreAppDetailsFragment.onSecondaryListChanged(appStoreAppDetailsFragment, list);
                return;
        }
    }
}

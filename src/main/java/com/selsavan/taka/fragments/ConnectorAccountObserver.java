/*
 * Lets one Observer class serve two observed sources for ConnectorAccountFragment. The callbackId
 * fixed at construction picks which static fragment method receives each changed value.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.taka.data.room.entity.ConnectorAccount;
import com.selsavan.taka.data.room.entity.ConnectorDataProvider;

public final class ConnectorAccountObserver implements Observer {
    // Selects which fragment callback receives the observed value
    public final int callbackId;
    public final ConnectorAccountFragment fragment;

    public ConnectorAccountObserver(ConnectorAccountFragment connectorAccountFragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = connectorAccountFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.callbackId;
        ConnectorAccountFragment connectorAccountFragment = this.fragment;
        switch (i) {
            // Id 0 expects a ConnectorAccount[]; if it observes any other type, the cast throws
            // ClassCastException.
            case 0:
                ConnectorAccountFragment.onConnectorAccountsLoaded(connectorAccountFragment, (ConnectorAccount[]) obj);
                return;
            // Every id other than 0, for example 1 or 7, is treated as the data-provider callback
            // and cast to ConnectorDataProvider.
            default:
                ConnectorAccountFragment.onDataProviderLoaded(connectorAccountFragment, (ConnectorDataProvider) obj);
                return;
        }
    }
}

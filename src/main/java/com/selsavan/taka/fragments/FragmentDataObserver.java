/*
 * Serves as one Observer class for twelve fragments' data streams. The constructor stores a
 * fragment and a type code, and each onChanged call casts both the fragment and the new value to
 * the types that code expects before calling that fragment class's static handler. Codes 0 to 10
 * map to specific handlers, and any other code reaches RelatedContentFragment.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.taka.data.room.entity.AppStoreDeployment;
import com.selsavan.taka.data.room.entity.Connector;
import com.selsavan.taka.data.room.entity.DataFlow;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.User;

import java.util.List;

public final class FragmentDataObserver implements Observer {
    /**
     * Selects the handler in onChanged, so it must agree with the runtime class of the fragment.
     */
    public final int type;
    public final BaseFragment fragment;

    public FragmentDataObserver(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Values are cast without checks: a List for codes 0, 2, 3, 4 and the default, a Connector
        // for 1, a DataFlow for 5 and 6, an AppStoreDeployment for 7 and 9, a
        // CardAndFullJoinDataView for 8 and a User for 10. A mismatch throws ClassCastException,
        // while a null value passes the cast and reaches the handler.
        switch (this.type) {
            case 0:
                AppStoreCatalogFragment.onCatalogChanged((AppStoreCatalogFragment) this.fragment, (List) value);
                return;
            case 1:
                AppStoreConnectorDetailsFragment.onConnectorChanged((AppStoreConnectorDetailsFragment) this.fragment, (Connector) value);
                return;
            case 2:
                AppStoreDeploymentsListFragment.onDeploymentsChanged((AppStoreDeploymentsListFragment) this.fragment, (List) value);
                return;
            case 3:
                BuzzChannelThreadsFragment.handleChannelsLoaded((BuzzChannelThreadsFragment) this.fragment, (List) value);
                return;
            case 4:
                BuzzFlagForFollowUpFragment.onFollowUpListChanged((BuzzFlagForFollowUpFragment) this.fragment, (List) value);
                return;
            case 5:
                DataFlowDetailsFragment.onDataFlowChanged((DataFlowDetailsFragment) this.fragment, (DataFlow) value);
                return;
            case 6:
                DataSourceDetailsFragment.onSourceDataFlowChanged((DataSourceDetailsFragment) this.fragment, (DataFlow) value);
                return;
            case 7:
                NewCardContainerFragment.onLoadFinishedDeployment((NewCardContainerFragment) this.fragment, (AppStoreDeployment) value);
                return;
            case 8:
                NewCardFragment.onCardDataChanged((NewCardFragment) this.fragment, (CardAndFullJoinDataView) value);
                return;
            case 9:
                PageFragment.onDeploymentChanged((PageFragment) this.fragment, (AppStoreDeployment) value);
                return;
            case 10:
                ProfileFragment2.onUserChanged((ProfileFragment2) this.fragment, (User) value);
                return;
            default:
                RelatedContentFragment.onRelatedListChanged((RelatedContentFragment) this.fragment, (List) value);
                return;
        }
    }
}

/*
 * Packs several unrelated callbacks into one Action1 implementation. The constructor stores a
 * target, an argument and an index. run uses the index to choose which static handler receives the
 * target, the argument and the value passed to run. Neither stored object is checked at
 * construction; each branch casts them to the types it expects. A wrong pairing therefore shows up
 * only as a ClassCastException when run is first called.
 */
package com.selsavan.taka.fragments;

import android.text.Editable;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.CombinedSearchResult;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.model.jsonadapters.UserAdapter;
import com.selsavan.taka.model.networkresponse.CardDetailsResponse;
import com.selsavan.taka.services.CardService;

import kotlinx.coroutines.CoroutineScope;

// Shared callback that forwards to one of several handlers, picked by switching_field.
public final class SwitchingActionCallback implements Action1 {
    public final Object target;
    public final Object argument;
    /**
     * Valid choices are 0 to 6 plus the default. Any other number, such as 7 or -1, runs the
     * channel-search branch.
     */
    public final int switching_field;

    @Override
    public final void run(Object obj) {
        switch (this.switching_field) {
            case 0:
                DataAppFragment$AppMenuItemViewHolder$bind$3.onPageSelected((DataAppFragment) this.target, (DataAppsPageFragment) this.argument, (String) obj);
                return;
            case 1:
                GlobalFavoritesFragment$loadFavoriteCardsAndPages$1.onFavoritesLoaded((CoroutineScope) this.target, (GlobalFavoritesFragment) this.argument, (Void) obj);
                return;
            case 2:
                // obj is cast to CardDetailsResponse before addFavorite runs, so a value of
                // another type throws and the favourite is not added.
                final CardService cardService = (CardService) this.target;
                final String str = (String) this.argument;
                final CardDetailsResponse cardDetailsResponse = (CardDetailsResponse) obj;
                cardService.addFavorite(str);
                return;
            case 3:
                ApprovalActionFragment.onUserAdapterLoaded((ApprovalActionFragment) this.target, (String) this.argument, (UserAdapter) obj);
                return;
            case 4:
                GlobalSearchFragment$setupSearchBar$3.handleTextChanged((GlobalSearchFragment$setupSearchBar$3) this.target, (Editable) this.argument, (Void) obj);
                return;
            case 5:
                GroupMembershipFragment.GroupMemberViewHolder.onUserLoaded((GroupMembershipFragment.GroupMemberViewHolder) this.target, (UserRecord.Adapter) this.argument, (UserAdapter) obj);
                return;
            case 6:
                // Only this branch forwards obj without a cast, leaving its type to the handler.
                NewCardContainerFragment.updateHeaderForCard((NewCardContainerFragment) this.target, (CardAndFullJoinDataView) this.argument, obj);
                return;
            default:
                UniversalComposeSearchChannelListFragment.deliverSearchResult((UniversalComposeSearchChannelListFragment) this.target, (String) this.argument, (CombinedSearchResult) obj);
                return;
        }
    }

    /**
     * Argument order is target, argument, index. Both objects are typed Object, so swapping them
     * compiles and fails only when run is called.
     */
    public SwitchingActionCallback(Object obj, Object obj2, int i) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }
}

/*
 * Observes LiveData for a BuzzEasyModeFragment and forwards each value to one of four static
 * handlers picked by the construction-time int: lists go to the favorite-channel and conversation
 * handlers, online status to the two status handlers.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.buzz.db.entity.Buzz3OnlineStatus;

import java.util.List;

public final class BuzzEasyModeObserver implements Observer {
    public final int switching_field;
    public final BuzzEasyModeFragment fragment;

    public BuzzEasyModeObserver(BuzzEasyModeFragment buzzEasyModeFragment, int i) {
        this.switching_field = i;
        this.fragment = buzzEasyModeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.switching_field;
        if (i == 0) {
            BuzzEasyModeFragment.applyFavoriteChannels(this.fragment, (List) obj);
        } else if (i == 1) {
            BuzzEasyModeFragment.applyConversations(this.fragment, (List) obj);
        } else if (i != 2) {
            BuzzEasyModeFragment.refreshStatusMenu(this.fragment, (Buzz3OnlineStatus) obj);
        } else {
            BuzzEasyModeFragment.applyCurrentUserStatus(this.fragment, (Buzz3OnlineStatus) obj);
        }
    }
}

package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus;

/**
 * LiveData observer for BuzzChannelWithHeadersFragment. The type of obj must match the branch
 * chosen at construction.
 */
public final class BuzzChannelObserver implements Observer {
    public final int switching_field;
    public final BuzzChannelWithHeadersFragment fragment;

    public BuzzChannelObserver(BuzzChannelWithHeadersFragment buzzChannelWithHeadersFragment, int i) {
        this.switching_field = i;
        this.fragment = buzzChannelWithHeadersFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only 0 expects a Buzz3Channel. Every other value casts obj to Buzz3OnlineStatus.
        if (this.switching_field == 0) {
            this.fragment.updateUnreadCount((Buzz3Channel) obj);
        } else {
            this.fragment.updateOnlineStatus((Buzz3OnlineStatus) obj);
        }
    }
}

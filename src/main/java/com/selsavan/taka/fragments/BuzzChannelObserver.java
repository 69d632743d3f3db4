/*
 * Observes LiveData for a BuzzChannelWithHeadersFragment; the kind fixed at construction decides
 * which of two fragment update methods receives each emitted value, so one observer class covers
 * both the channel stream and the online-status stream.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus;

public final class BuzzChannelObserver implements Observer {
    public final int kind;
    public final BuzzChannelWithHeadersFragment fragment;

    public BuzzChannelObserver(BuzzChannelWithHeadersFragment buzzChannelWithHeadersFragment, int kind) {
        this.kind = kind;
        this.fragment = buzzChannelWithHeadersFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Only 0 expects a Buzz3Channel. Every other value casts value to Buzz3OnlineStatus.
        if (this.kind == 0) {
            // A null emission passes the cast and reaches the handler as null.
            this.fragment.updateUnreadCount((Buzz3Channel) value);
        } else {
            this.fragment.updateOnlineStatus((Buzz3OnlineStatus) value);
        }
    }
}

/*
 * Lets one click-listener class serve two views of a BuzzChannelWithHeadersFragment: kind 0 calls
 * the fragment's onThreadMenuClick instance method, and any other kind calls the static
 * scrollToTopOnToolbarClick, each with the clicked view.
 */
package com.selsavan.taka.fragments;

import android.view.View;

public final class BuzzChannelClickListener implements View.OnClickListener {
    public final int switching_field;
    public final BuzzChannelWithHeadersFragment fragment;

    public BuzzChannelClickListener(BuzzChannelWithHeadersFragment buzzChannelWithHeadersFragment, int i) {
        this.switching_field = i;
        this.fragment = buzzChannelWithHeadersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.switching_field == 0) {
            this.fragment.onThreadMenuClick(view);
        } else {
            BuzzChannelWithHeadersFragment.scrollToTopOnToolbarClick(this.fragment, view);
        }
    }
}

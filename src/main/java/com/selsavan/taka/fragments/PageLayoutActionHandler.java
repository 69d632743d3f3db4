package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;

/**
 * Sends an Action1 value to one of three PageLayoutFragment handlers.
 */
public final class PageLayoutActionHandler implements Action1 {
    public final int switching_field;
    public final PageLayoutFragment fragment;

    public PageLayoutActionHandler(PageLayoutFragment pageLayoutFragment, int i) {
        this.switching_field = i;
        this.fragment = pageLayoutFragment;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        int i = this.switching_field;
        if (i == 0) {
            PageLayoutFragment.handleAppDenied(this.fragment, (String) obj);
        } else if (i == 1) {
            PageLayoutFragment.invokeRetryAction(this.fragment, (Void) obj);
        } else {
            PageLayoutFragment.onNetworkComplete(this.fragment, (Void) obj);
        }
    }
}

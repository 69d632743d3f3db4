/*
 * Forwards an Action1 value to one of three PageLayoutFragment handlers chosen by kind: 0 passes a
 * String to handleAppDenied, while the retry and network-complete branches cast to Void and so
 * accept only null.
 */
package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;

public final class PageLayoutActionHandler implements Action1 {
    public final int kind;
    public final PageLayoutFragment fragment;

    public PageLayoutActionHandler(PageLayoutFragment pageLayoutFragment, int kind) {
        this.kind = kind;
        this.fragment = pageLayoutFragment;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        if (this.kind == 0) {
            PageLayoutFragment.handleAppDenied(this.fragment, (String) value);
        } else if (this.kind == 1) {
            PageLayoutFragment.invokeRetryAction(this.fragment, (Void) value);
        } else {
            PageLayoutFragment.onNetworkComplete(this.fragment, (Void) value);
        }
    }
}

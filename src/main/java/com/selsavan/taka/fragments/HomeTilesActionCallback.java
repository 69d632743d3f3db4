/*
 * Adapts an Action1 callback to three HomeTilesFragment handlers selected by the type code; the
 * callback value is cast to Void and forwarded.
 */
package com.selsavan.taka.fragments;

import com.selsavan.domoutils.Action1;

public final class HomeTilesActionCallback implements Action1 {
    public final int type;
    public final HomeTilesFragment fragment;

    public HomeTilesActionCallback(HomeTilesFragment homeTilesFragment, int type) {
        this.type = type;
        this.fragment = homeTilesFragment;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object value) {
        int type = this.type;
        HomeTilesFragment homeTilesFragment = this.fragment;
        // A Void value can only be null, so any non-null argument throws ClassCastException here,
        // before the switch is reached.
        Void unused = (Void) value;
        switch (type) {
            case 0:
                HomeTilesFragment.onFirstTilesAction(homeTilesFragment, unused);
                return;
            case 1:
                HomeTilesFragment.onSecondTilesAction(homeTilesFragment, unused);
                return;
            default:
                HomeTilesFragment.onThirdTilesAction(homeTilesFragment, unused);
                return;
        }
    }
}

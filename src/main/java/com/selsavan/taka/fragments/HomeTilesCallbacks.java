/*
 * Lets HomeTilesFragment use one object both as the HomePageAdapter item-moved callback and as an
 * activity-result callback, forwarding each call to a static method on the fragment.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selsavan.taka.adapters.HomePageAdapter;

public final class HomeTilesCallbacks implements HomePageAdapter.ItemMovedCallback, ActivityResultCallback {
    public final HomeTilesFragment fragment;

    public HomeTilesCallbacks(HomeTilesFragment homeTilesFragment) {
        this.fragment = homeTilesFragment;
    }

    /**
     * Both positions pass through unchanged: for a tile dragged from 2 to 0, the fragment receives
     * fromPosition 2 and toPosition 0.
     */
    @Override // com.selsavan.taka.adapters.HomePageAdapter.ItemMovedCallback
    public final void onItemMoved(int fromPosition, int toPosition) {
        HomeTilesFragment.onTileMoved(this.fragment, fromPosition, toPosition);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        HomeTilesFragment.onTilesActivityResult(this.fragment, (ActivityResult) result);
    }
}

/*
 * Gives GlobalFavoritesFragment one object that serves both as its activity-result callback and as
 * the tab configuration strategy for a TabLayoutMediator, delegating each call to a static method
 * on the fragment.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class GlobalFavoritesCallbacks implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    public final GlobalFavoritesFragment fragment;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        GlobalFavoritesFragment.handleActivityResult(this.fragment, (ActivityResult) result);
    }

    public GlobalFavoritesCallbacks(GlobalFavoritesFragment globalFavoritesFragment) {
        this.fragment = globalFavoritesFragment;
    }

    /**
     * The mediator calls this for each tab it creates, passing that tab's position, and both are
     * forwarded unchanged to the fragment's configureTab.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        GlobalFavoritesFragment.configureTab(this.fragment, tab, position);
    }
}

/*
 * Defers one of two unrelated UI actions until run() is called, carrying three untyped arguments
 * whose meaning depends on the type code. Type 0 adds tabs to a groups binding, and any other type
 * applies a drill event to a new card fragment.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.databinding.FragmentGroupsBinding;
import com.selsavan.taka.events.LoadDrillEvent;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.google.android.material.tabs.TabLayout;

public final class AddTabsRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing is checked at construction: the arguments must match the casts of the chosen type,
     * or run() throws ClassCastException.
     */
    public AddTabsRunnable(Object first, int type, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                GroupsFragment.addTabs((FragmentGroupsBinding) this.first, (TabLayout.Tab) this.second, (TabLayout.Tab) this.third);
                return;
            default:
                NewCardFragment.applyDrillEvent((CardAndFullJoinDataView) this.first, (NewCardFragment) this.second, (LoadDrillEvent) this.third);
                return;
        }
    }
}

/*
 * Forwards a switch's checked-state change to a toggle handler on one of three BaseFragment
 * subclasses, picked by the int given at construction; the handler receives the button and its new
 * state unchanged.
 */
package com.selsavan.taka.fragments;

import android.widget.CompoundButton;

public final class BaseFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    /**
     * Held as the base type and downcast per kind, so the fragment passed in must be the subclass
     * its kind expects or onCheckedChanged throws ClassCastException.
     */
    public final BaseFragment fragment;

    public BaseFragmentCheckedListener(BaseFragment baseFragment, int i) {
        this.switching_field = i;
        this.fragment = baseFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.switching_field) {
            case 0:
                ApprovalActivitySwitchFragment.handleToggle((ApprovalActivitySwitchFragment) this.fragment, compoundButton, z);
                return;
            case 1:
                ApprovalListAndCategoryFragment.onToggleSwitchChanged((ApprovalListAndCategoryFragment) this.fragment, compoundButton, z);
                return;
            // Kind 2 and any value outside 0 and 1 land here.
            default:
                SmartAlertsFragment$onLoadFinished$3$1$1.handleToggleChecked((SmartAlertsFragment) this.fragment, compoundButton, z);
                return;
        }
    }
}

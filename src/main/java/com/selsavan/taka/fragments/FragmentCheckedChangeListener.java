/*
 * Bridges a checked-change event to one of two fragments' handlers, carrying an extra item
 * alongside the fragment so the handler knows which row or value was toggled.
 */
package com.selsavan.taka.fragments;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

public final class FragmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    /**
     * Its type depends on the kind: an ApprovalDetailsAdapter for kind 0, a String for any other;
     * a mismatch throws ClassCastException when the box is toggled.
     */
    public final Object item;
    public final Fragment fragment;

    public FragmentCheckedChangeListener(Fragment fragment, Object obj, int i) {
        this.switching_field = i;
        this.fragment = fragment;
        this.item = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.switching_field == 0) {
            ApprovalDetailsFragment.ApprovalDetailsAdapter.onTemplateAcknowledgedChanged((ApprovalDetailsFragment) this.fragment, (ApprovalDetailsFragment.ApprovalDetailsAdapter) this.item, compoundButton, z);
        } else {
            SlicerSpinnerDialogFragment.SpinnerListItem.onItemCheckedChanged((SlicerSpinnerDialogFragment) this.fragment, (String) this.item, compoundButton, z);
        }
    }
}

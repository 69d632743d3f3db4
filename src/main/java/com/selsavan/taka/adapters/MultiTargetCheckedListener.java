/*
 * Routes a check change to one of two static handlers, picked by the type given at construction,
 * and hands each handler both stored objects plus the button and its new state. Type 0 treats them
 * as a filter group and a values adapter. Any other type treats them as a bottom sheet and a
 * switch.
 */
package com.selsavan.taka.adapters;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.views.ApprovalBuzzBottomSheet;

public final class MultiTargetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final Object second;
    public final int type;

    public MultiTargetCheckedListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.type) {
            case 0:
                PdpValuesAdapter.ValueViewHolder.handleCheckedChange((FilterGroup)this.first, (PdpValuesAdapter)this.second, button, checked);
                return;
            default:
                ApprovalBuzzBottomSheet.onEventsToggled((ApprovalBuzzBottomSheet)this.first, (SwitchCompat)this.second, button, checked);
        }
    }
}

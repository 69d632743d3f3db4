/*
 * Routes checked-state changes for three different screens through one listener class, with the
 * integer variant fixed at construction choosing which handler receives the toggle and which type
 * the untyped target is cast to.
 */
package com.selsavan.taka.activities;

import android.widget.CompoundButton;

public final class CompoundButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final Object target;

    public CompoundButtonCheckedListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int variant = this.variant;
        Object target = this.target;
        // Variant 0 casts the target to a period row view holder and 1 to SaveAsActivity; any
        // other value, such as 2 or -1, falls to the security-settings handler, so the target must
        // match the variant or the cast throws ClassCastException.
        switch (variant) {
            case 0:
                ((PeriodOverPeriodActivity.PeriodRowViewHolder) target).checkChanged(isChecked);
                return;
            case 1:
                SaveAsActivity.onOptionChanged((SaveAsActivity) target, compoundButton, isChecked);
                return;
            default:
                SecuritySettingsActivity.onLockWhenNotInUseChanged((SecuritySettingsActivity) target, compoundButton, isChecked);
                return;
        }
    }
}

/*
 * Forwards checked-state changes to one of two static handlers, with the target object cast to the
 * type the selector implies.
 */
package com.selsavan.buzz.activities;

import android.widget.CompoundButton;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {

    public final int selector;

    public final Object target;


    public CheckedChangeListener(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // Selector 0 sends the change to a Buzz2AbstractDialogActivity, any other value to a
        // contact row holder; the button and state pass through unchanged.
        switch (this.selector) {
            default: {
                BuzzInviteContactsActivity.ContactViewHolder.onCheckChanged((BuzzInviteContactsActivity.ContactViewHolder) this.target, (CompoundButton) compoundButton, (boolean) bl);
                return;
            }
            case 0:
                break;
        }
        Buzz2AbstractDialogActivity.onToggleChanged((Buzz2AbstractDialogActivity) this.target, (CompoundButton) compoundButton, (boolean) bl);
    }
}

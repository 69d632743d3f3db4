/*
 * Forwards clicks to one of two static handlers, casting the stored target to the type the
 * selector implies.
 */
package com.selsavan.buzz.activities;

import android.view.View;

public final class ContactClickListener
        implements View.OnClickListener {

    public final int selector;

    public final Object target;


    public ContactClickListener(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 goes to BaseBuzzActivity.onViewClicked; any other value treats the target as
        // a contact row holder.
        switch (this.selector) {
            default: {
                BuzzInviteContactsActivity.ContactViewHolder.onRowClick((BuzzInviteContactsActivity.ContactViewHolder) this.target, (View) view);
                return;
            }
            case 0:
                break;
        }
        BaseBuzzActivity.onViewClicked((BaseBuzzActivity) this.target, (View) view);
    }
}

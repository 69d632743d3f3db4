/*
 * A click listener for a people-list row holder that maps an action code to one of four holder
 * methods: 0 starts a discussion, 1 handles mobile, 2 handles phone, and anything else handles
 * email.
 */
package com.selsavan.taka.fragments;

import android.view.View;

public final class PeopleActionClickListener implements View.OnClickListener {
    public final PeopleListFragment.PeopleViewHolder holder;
    public final int action;

    public PeopleActionClickListener(PeopleListFragment.PeopleViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            holder.buzzAddDiscussion(view);
            break;
        case 1:
            holder.mobileClicked(view);
            break;
        case 2:
            holder.phoneClicked(view);
            break;
        // Codes 3 and above, and negatives, all reach the email handler.
        default:
            holder.emailClicked(view);
            break;
        }
    }
}

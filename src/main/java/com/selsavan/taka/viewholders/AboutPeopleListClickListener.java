/*
 * Lets one listener class serve two views through an int code. Code 0 opens the full list through
 * a static helper on the holder.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

// Dispatches the click to one of the holder's handlers, chosen by type.
public final class AboutPeopleListClickListener implements View.OnClickListener {
    public final int type;
    public final AboutFragmentPeopleListViewHolder holder;

    public AboutPeopleListClickListener(AboutFragmentPeopleListViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AboutFragmentPeopleListViewHolder.openFullListFor(holder);
                return;
            default:
                // The clicked view itself is passed on, so the handler can tell which icon was
                // tapped.
                holder.onPeopleAccessIconClicked(view);
                return;
        }
    }
}

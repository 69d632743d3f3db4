/*
 * Forwards a long click to the person row holder and returns its result, so the holder decides
 * whether the event is consumed.
 */
package com.selsavan.taka.adapters;

import android.view.View;

public final class PersonLongClickListener implements View.OnLongClickListener {
    public final PeopleAdapter.PersonViewHolder holder;

    public PersonLongClickListener(PeopleAdapter.PersonViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public boolean onLongClick(View view) {
        return this.holder.onUserLongClicked();
    }
}

/*
 * Forwards a click to a person row holder: type 0 calls its avatar handler, and any other type
 * calls its user handler, so one listener class serves both views.
 */
package com.selsavan.taka.adapters;

import android.view.View;

public final class PersonClickListener implements View.OnClickListener {
    public final PeopleAdapter.PersonViewHolder holder;
    public final int type;

    public PersonClickListener(PeopleAdapter.PersonViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public void onClick(View view) {
        switch (this.type) {
            case 0:
                this.holder.onAvatarClicked();
                return;
            default:
                this.holder.onUserClicked();
        }
    }
}

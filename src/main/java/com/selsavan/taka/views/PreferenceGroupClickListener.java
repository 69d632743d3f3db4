/*
 * Forwards a click to one of three selection methods on the held preference group, chosen by type:
 * 0 calls selectMention, 1 selectNone, and any other value selectAll.
 */
package com.selsavan.taka.views;

import android.view.View;

public final class PreferenceGroupClickListener implements View.OnClickListener {

    public final int type;
    public final Buzz2PreferenceGroup group;

    public PreferenceGroupClickListener(Buzz2PreferenceGroup group, int type) {
        this.type = type;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                group.selectMention(view);
                break;
            case 1:
                group.selectNone(view);
                break;
            default:
                group.selectAll(view);
        }
    }
}

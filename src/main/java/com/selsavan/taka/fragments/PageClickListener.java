/*
 * A click listener bound to one page row holder: action 0 forwards the click to the row handler,
 * and any other value goes to the expand handler.
 */
package com.selsavan.taka.fragments;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final PagesFragment.PageViewHolder holder;
    public final int action;

    public PageClickListener(PagesFragment.PageViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            holder.rowClicked(view);
            break;
        default:
            holder.expandClicked(view);
            break;
        }
    }
}

/*
 * Lets one listener class serve five share and toggle buttons through an int code fixed at
 * construction. Codes 0 to 3 pick share link, share card, toggle home and toggle favorites.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

// Dispatches the click to one of the holder's actions, chosen by type.
public final class AboutDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final AboutFragmentDetailsViewHolder holder;

    public AboutDetailsClickListener(AboutFragmentDetailsViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                holder.shareLink();
                return;
            case 1:
                holder.shareCard();
                return;
            case 2:
                holder.toggleHome();
                return;
            case 3:
                holder.toggleFavorites();
                return;
            // Any code outside 0 to 3, including negative values, ends up sharing with a friend.
            default:
                holder.shareWithFriend();
                return;
        }
    }
}

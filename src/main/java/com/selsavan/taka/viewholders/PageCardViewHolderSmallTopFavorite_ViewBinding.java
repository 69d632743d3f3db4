/*
 * Looks up the required favourite view of the small top-favourite page card and checks that it is
 * a Button. A missing id or wrong view type fails with the quoted field description, and the view
 * is held only in a local.
 */
package com.selsavan.taka.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.Utils;

public class PageCardViewHolderSmallTopFavorite_ViewBinding implements Unbinder {
  public PageCardViewHolderSmallTopFavorite_ViewBinding(final com.selsavan.taka.viewholders.PageCardViewHolderSmallTopFavorite target, View source) {
    Button favoriteButton = Utils.castView(Utils.findRequiredView(source, R.id.daily_domo_card_favorite,
        "field 'mFavoriteButton' and method 'favoriteClicked'"), R.id.daily_domo_card_favorite,
        "field 'mFavoriteButton'", Button.class);
    throw null;
  }

  public void unbind() {
  }
}

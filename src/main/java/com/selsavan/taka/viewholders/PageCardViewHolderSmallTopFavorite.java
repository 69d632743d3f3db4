/*
 * Declares a card view holder whose protected constructor passes null for both base-class
 * constructor arguments.
 */
package com.selsavan.taka.viewholders;

import app.core.holders.CardViewHolder;

public class PageCardViewHolderSmallTopFavorite extends CardViewHolder {
  protected PageCardViewHolderSmallTopFavorite() {
    super(null, null);
  }
}

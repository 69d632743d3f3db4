/*
 * Declares a card view holder whose protected constructor passes null for both base-class
 * arguments.
 */
package com.selsavan.taka.viewholders;

import app.core.holders.CardViewHolder;

public class PageCardViewHolderSmallShared extends CardViewHolder {
  protected PageCardViewHolderSmallShared() {
    super(null, null);
  }
}

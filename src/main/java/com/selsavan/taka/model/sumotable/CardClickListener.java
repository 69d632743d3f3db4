/*
 * Routes a click to the stored holder by action code: 0 calls headerClicked, 1 calls menuClicked,
 * and any other value calls rowClicked.
 */
package com.selsavan.taka.model.sumotable;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
  public final SumoTable.CardTableViewHolderBase holder;
  public final int action;

  public CardClickListener(final SumoTable.CardTableViewHolderBase holder, final int action) {
    this.action = action;
    this.holder = holder;
  }

  @Override
  public void onClick(final View view) {
    // Each branch casts the holder, so codes 0 and 1 need a header holder and every other code
    // needs a row holder, or a ClassCastException is thrown.
    switch (action) {
      case 0:
        ((SumoTable.CardTableViewHolderHeader) holder).headerClicked(view);
        break;
      case 1:
        ((SumoTable.CardTableViewHolderHeader) holder).menuClicked(view);
        break;
      default:
        ((SumoTable.CardTableViewHolderRow) holder).rowClicked(view);
    }
  }
}

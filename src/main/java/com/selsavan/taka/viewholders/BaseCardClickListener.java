/*
 * Routes a click to one of four static handlers on BaseCardViewHolder, chosen by the integer fixed
 * at construction, so one listener class can serve several views on a card.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

public final class BaseCardClickListener implements View.OnClickListener {

  public final int classId;
  public final BaseCardViewHolder viewHolder;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    int i = this.classId;
    BaseCardViewHolder baseCardViewHolder = this.viewHolder;
    // Values 0, 1 and 2 each pick a specific handler; any other value, such as 3 or -1, goes to
    // onCardItemClicked.
    switch (i) {
      case 0:
        BaseCardViewHolder.openCardFromHeader(baseCardViewHolder, v);
        break;
      case 1:
        BaseCardViewHolder.openCardFromDetails(baseCardViewHolder, v);
        break;
      case 2:
        BaseCardViewHolder.onTitleClicked(baseCardViewHolder, v);
        break;
      default:
        BaseCardViewHolder.onCardItemClicked(baseCardViewHolder, v);
        break;
    }
  }

  public BaseCardClickListener(BaseCardViewHolder baseCardViewHolder, int i) {
    this.classId = i;
    this.viewHolder = baseCardViewHolder;
  }
}

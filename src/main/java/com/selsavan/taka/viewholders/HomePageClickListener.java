package com.selsavan.taka.viewholders;

import android.view.View;

/**
 * Picks the tile action by classId: 0 is the plus button, 1 is delete, and any other value opens
 * the card. Every call goes to the held view holder instance.
 */
public final class HomePageClickListener implements View.OnClickListener {

  public final int classId;
  public final HomePageViewHolder viewHolder;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    int i = this.classId;
    HomePageViewHolder homePageViewHolder = this.viewHolder;
    switch (i) {
      case 0:
        int plusViewType = HomePageViewHolder.VIEW_TYPE_TILE;
        homePageViewHolder.onPlusClick();
        break;
      case 1:
        int deleteViewType = HomePageViewHolder.VIEW_TYPE_TILE;
        homePageViewHolder.onDeleteClick();
        break;
      default:
        int openViewType = HomePageViewHolder.VIEW_TYPE_TILE;
        homePageViewHolder.openCard();
        break;
    }
  }

  public HomePageClickListener(HomePageViewHolder homePageViewHolder, int i) {
    this.classId = i;
    this.viewHolder = homePageViewHolder;
  }
}

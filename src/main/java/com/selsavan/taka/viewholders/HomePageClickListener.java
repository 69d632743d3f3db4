/*
 * Maps a click to one of three instance methods on the stored HomePageViewHolder: 0 calls
 * onPlusClick, 1 calls onDeleteClick, and any other value calls openCard. The clicked view is not
 * passed on.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

public final class HomePageClickListener implements View.OnClickListener {

  public final int classId;
  public final HomePageViewHolder viewHolder;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    switch (this.classId) {
      case 0:
        this.viewHolder.onPlusClick();
        break;
      case 1:
        this.viewHolder.onDeleteClick();
        break;
      default:
        this.viewHolder.openCard();
        break;
    }
  }

  public HomePageClickListener(HomePageViewHolder homePageViewHolder, int classId) {
    this.classId = classId;
    this.viewHolder = homePageViewHolder;
  }
}

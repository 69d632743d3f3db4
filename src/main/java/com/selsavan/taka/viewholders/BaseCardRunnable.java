/*
 * Runs one of four updates on a card view holder, picked by the integer given at construction.
 */
package com.selsavan.taka.viewholders;

public final class BaseCardRunnable implements Runnable {

  public final int classId;
  public final BaseCardViewHolder viewHolder;

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.classId;
    BaseCardViewHolder baseCardViewHolder = this.viewHolder;
    // Cases 1, 2 and the default cast the holder to a subclass, so its runtime type must match the
    // chosen value or run throws ClassCastException; for example, value 3 needs a
    // DocumentCardViewHolder.
    switch (i) {
      case 0:
        BaseCardViewHolder.showUpdatingTextDelayed(baseCardViewHolder);
        break;
      case 1:
        ChartImageCardViewHolder.hideUpdating((ChartImageCardViewHolder) baseCardViewHolder);
        break;
      case 2:
        DavinciCardViewHolder.applyRenderedState((DavinciCardViewHolder) baseCardViewHolder);
        break;
      default:
        DocumentCardViewHolder.hideUpdatingContainerFor((DocumentCardViewHolder) baseCardViewHolder);
        break;
    }
  }

  public BaseCardRunnable(BaseCardViewHolder baseCardViewHolder, int i) {
    this.classId = i;
    this.viewHolder = baseCardViewHolder;
  }
}

/*
 * Runs one of three handlers that hide a table card's updating state: 0 for cancel, 1 for error,
 * and any other value for finish. Each handler is passed the stored TableCardViewHolder.
 */
package com.selsavan.taka.viewholders;

public final class TableCardRunnable implements Runnable {

  public final int classId;
  public final TableCardViewHolder viewHolder;

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.classId;
    TableCardViewHolder tableCardViewHolder = this.viewHolder;
    switch (i) {
      case 0:
        TableCardViewHolder$setupTableImage$1.hideUpdatingOnCancel(tableCardViewHolder);
        break;
      case 1:
        TableCardViewHolder$setupTableImage$1.hideUpdatingOnError(tableCardViewHolder);
        break;
      default:
        TableCardViewHolder$setupTableImage$1.hideUpdatingOnFinish(tableCardViewHolder);
        break;
    }
  }

  public TableCardRunnable(TableCardViewHolder tableCardViewHolder, int i) {
    this.classId = i;
    this.viewHolder = tableCardViewHolder;
  }
}

/*
 * Passes a UserAdapter to either an approver holder or an observer holder, chosen by the integer
 * fixed at construction.
 */
package com.selsavan.taka.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.jsonadapters.UserAdapter;

public final class TemplateUserAction implements Action1 {

  public final int classId;
  public final RecyclerView.ViewHolder viewHolder;

  @Override // com.selsavan.domoutils.Action1
  public final void run(Object obj) {
    int i = this.classId;
    RecyclerView.ViewHolder viewHolder = this.viewHolder;
    // Value 0 requires a TemplateApproverViewHolder and any other value a
    // TemplateObserverViewHolder; a holder of the wrong type makes the cast throw
    // ClassCastException.
    switch (i) {
      case 0:
        TemplateApproverViewHolder.bindUserProfile((TemplateApproverViewHolder) viewHolder, (UserAdapter) obj);
        break;
      default:
        TemplateObserverViewHolder.updateApproverDetails((TemplateObserverViewHolder) viewHolder, (UserAdapter) obj);
        break;
    }
  }

  public TemplateUserAction(RecyclerView.ViewHolder viewHolder, int i) {
    this.classId = i;
    this.viewHolder = viewHolder;
  }
}

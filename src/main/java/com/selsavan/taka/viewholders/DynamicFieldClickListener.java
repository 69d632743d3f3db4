/*
 * Routes a click to a handler on an approval dynamic-field holder or a card thumbnail holder. The
 * item bound at construction is passed along, so one listener type serves several kinds of list
 * row.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.networkresponse.ApprovalResponse;

public final class DynamicFieldClickListener implements View.OnClickListener {

  public final int classId;
  public final RecyclerView.ViewHolder viewHolder;
  public final Object item;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    int i = this.classId;
    Object obj = this.item;
    RecyclerView.ViewHolder viewHolder = this.viewHolder;
    // Values 0 and 1 need an ApprovalDetailsDynamicFieldViewHolder with an
    // ApprovalResponse.TemplateFields item, for the email and URL handlers. Any other value needs
    // a CardThumbnailViewHolder with a CardAndFullJoinDataView, or the casts throw
    // ClassCastException.
    switch (i) {
      case 0:
        ApprovalDetailsDynamicFieldViewHolder.onEmailClick(
            (ApprovalDetailsDynamicFieldViewHolder) viewHolder, (ApprovalResponse.TemplateFields) obj, v);
        break;
      case 1:
        ApprovalDetailsDynamicFieldViewHolder.onUrlClick(
            (ApprovalDetailsDynamicFieldViewHolder) viewHolder, (ApprovalResponse.TemplateFields) obj, v);
        break;
      default:
        CardThumbnailViewHolder.handleCardClick((CardThumbnailViewHolder) viewHolder,
            (CardAndFullJoinDataView) obj, v);
        break;
    }
  }

  public DynamicFieldClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
    this.classId = i;
    this.viewHolder = viewHolder;
    this.item = obj;
  }
}

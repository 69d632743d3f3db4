/*
 * Base class for holders that show a person's image by id; subclasses implement setId, and the
 * second constructor ignores its view type.
 */
package com.selsavan.taka.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PeopleImageViewHolder extends RecyclerView.ViewHolder {

  public PeopleImageViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void setId(String id, boolean showStatus);

  public PeopleImageViewHolder(View itemView, int viewType) {
    super(itemView);
  }
}

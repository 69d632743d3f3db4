package com.selsavan.taka.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row of a sub-page in a page list (page_subpage_row); SpacesItemDecoration gives it
 * only a top gap.
 */
public class PageSubPageViewHolder extends RecyclerView.ViewHolder {
    public PageSubPageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

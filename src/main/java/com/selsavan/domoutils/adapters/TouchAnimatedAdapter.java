/*
 * Contract for adapters that handle a dragged item moving onto another.
 */
package com.selsavan.domoutils.adapters;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchAnimatedAdapter {
    boolean onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewTarget);
}

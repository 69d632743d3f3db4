/*
 * Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe.adapters), which no registry serves. Written
 * from the app's callers: a RecyclerView adapter whose rows are SwipeLayouts, each named by the id that
 * getSwipeLayoutResourceId gives for its position.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}

package com.selsavan.taka.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.util.DisplayUtils;

/**
 * Every row of a people list gets 7dp below it. The first row also gets the given space (in dp)
 * above it, 7dp unless told otherwise.
 */
public final class PeopleSearchSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mFirstItemTopSpace;

    public PeopleSearchSpacesItemDecoration() { this(7); }
    public PeopleSearchSpacesItemDecoration(int firstItemTopSpace) { mFirstItemTopSpace = firstItemTopSpace; }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = (int) DisplayUtils.dpToPx(7);
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? (int) DisplayUtils.dpToPx(mFirstItemTopSpace) : 0;
    }
}

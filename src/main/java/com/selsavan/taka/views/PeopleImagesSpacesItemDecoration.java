/*
 * Gives every RecyclerView item a 7dp right gap and no top or bottom gap, and adds a 7dp left gap
 * only on adapter position 0 when the flag is set.
 */
package com.selsavan.taka.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.util.DisplayUtils;

public final class PeopleImagesSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private boolean mAddPaddingToFirstItem = false;

    public PeopleImagesSpacesItemDecoration() {}
    public PeopleImagesSpacesItemDecoration(boolean addPaddingToFirstItem) { mAddPaddingToFirstItem = addPaddingToFirstItem; }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.top = 0;
        outRect.bottom = 0;
        outRect.right = (int)DisplayUtils.dpToPx(7);

        // The flag defaults to false, so the no-argument constructor leaves every left offset at
        // zero.
        if (mAddPaddingToFirstItem && position == 0) {
            outRect.left = (int) DisplayUtils.dpToPx(7);
        } else {
            outRect.left = 0;
        }
    }
}

/*
 * Sets item offsets for a RecyclerView list or grid. PageSubPageViewHolder rows get only a top gap
 * equal to the header space. With more than one column, items get half the space on every side.
 * With one column, items get the full space on the left, top and right, and the last item also
 * gets it at the bottom.
 */
package com.selsavan.taka.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.viewholders.PageSubPageViewHolder;

public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mHeaderSpace;
    private final int mColumns;

    public SpacesItemDecoration(int columns, int space, int headerSpace) {
        // A column count of zero or less is treated as one, which selects the single-column
        // layout.
        mColumns = Math.max(columns, 1);
        mSpace = space;
        mHeaderSpace = headerSpace;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        RecyclerView.Adapter ada = parent.getAdapter();

        if (holder instanceof PageSubPageViewHolder) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = mHeaderSpace;
            outRect.bottom = 0;
        } else {
            int adaItemCount = ada.getItemCount();
            int position = parent.getChildAdapterPosition(view);

            if (mColumns > 1) {
                // Half on each side gives neighbouring items a full gap between them: a space of
                // 10 gives 5 per side, and an odd space loses one pixel to integer division.
                outRect.top = mSpace / 2;
                outRect.bottom = mSpace / 2;
                outRect.right = mSpace / 2;
                outRect.left = mSpace / 2;
            } else {
                outRect.left = mSpace;
                outRect.top = mSpace;
                outRect.right = mSpace;

                // only the last item gets bottom spacing
                if (position + 1 >= adaItemCount) {
                    outRect.bottom = mSpace;
                }
            }
        }
    }
}

package com.selsavan.taka.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.util.DisplayUtils;

/**
 * Puts the given space (in dp) on both sides and below every smart alert card, and above the first
 * one, so the cards have the same gap all round.
 */
public final class SmartAlertsSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final float mSpace;

    public SmartAlertsSpacesItemDecoration(float space) {
        mSpace = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) DisplayUtils.dpToPx(mSpace);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}

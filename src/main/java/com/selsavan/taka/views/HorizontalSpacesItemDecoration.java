/*
 * Adds a fixed left gap before every RecyclerView item and a right gap after the last item only,
 * so neighboring items are one gap apart and each end also gets one gap.
 */
package com.selsavan.taka.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int mSpace;

	public HorizontalSpacesItemDecoration(int space) {
		this.mSpace = space;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		final int itemCount = parent.getAdapter().getItemCount();
		final int itemPosition = parent.getChildAdapterPosition(view);

		outRect.left = mSpace;
		outRect.right = 0;

		// Example: with 3 items, only position 2 gets the extra right gap.
		if(itemPosition + 1 == itemCount)
			outRect.right = mSpace;
	}
}

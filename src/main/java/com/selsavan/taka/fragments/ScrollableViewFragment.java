package com.selsavan.taka.fragments;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Interface for fragments that contain a scrollable view.
 */
public interface ScrollableViewFragment {
    /**
     * Retrieves the scrollable view belonging to this fragment.
     *
     * @return Scrollable view or null if one does not exist for this fragment.
     */
    @Nullable
    View getScrollableView();
}

/*
 * Binds the page list, which must be present, and three optional views: the refresh layout, the
 * main container and the save overlay, any of which may be absent from the layout.
 */
package com.selsavan.taka.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class PagesActivity_ViewBinding implements Unbinder {
    public PagesActivity_ViewBinding(final PagesActivity target, View source) {
        target.mPageList = Utils.castView(Utils.findRequiredView(source, R.id.page_list, "field 'mPageList'"), R.id.page_list, "field 'mPageList'", RecyclerView.class);
        // findViewById returns null for an absent id instead of failing, so these fields can end
        // up null.
        target.mSwipeRefreshLayout = Utils.castView(source.findViewById(R.id.swipe_refresh_layout), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMainContainer = Utils.castView(source.findViewById(R.id.main_content_container), R.id.main_content_container, "field 'mMainContainer'", ViewGroup.class);
        View saveOverlay = source.findViewById(R.id.save_overlay);
        target.mSaveOverlay = saveOverlay;
        // The listener is set only when the overlay exists; setting one also makes the overlay
        // clickable, so taps stop at it.
        if (saveOverlay != null) {
            saveOverlay.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Consumes clicks on the overlay without further action.
                }
            });
        }
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

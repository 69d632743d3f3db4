package com.selsavan.domoutils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.model.ScrollPosition;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Util class that will help us perform some recycler view operations
 */
public final class RecyclerViewUtils {

  /**
   * Get the current scroll position for the given recyclerview
   * @param rv The recyclerview to check
   * @return The current scroll position
   */
  public static ScrollPosition getScrollPosition(RecyclerView rv) {
    return getScrollPosition(rv, null);
  }

  /**
   * Restore the scroll position for a given list of data
   * @param rv The recyclerview to snap back
   * @param scrollPosition The position to apply
   */
  public static void restoreScrollPosition(RecyclerView rv, ScrollPosition scrollPosition) {
    restoreScrollPosition(rv, scrollPosition, null);
  }

  /**
   * Get the current scroll position for the given recyclerview
   * @param rv The recyclerview to check
   * @param appBarLayout The appbar layout above the recycler view
   * @return The current scroll position
   */
  public static ScrollPosition getScrollPosition(RecyclerView rv, AppBarLayout appBarLayout) {
    if(rv == null) {
      return ScrollPosition.create(0, 0);
    }
    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

    // GridLayoutManager is a LinearLayoutManager, so this branch must come first to be reached.
    if(layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

      // Top position's index
      final int position = Math.max(0, gridLayoutManager.findFirstVisibleItemPosition());
      // Top item's offset
      final View topView = gridLayoutManager.getChildAt(0);
      int offset = topView == null ? 0 : topView.getTop();

      int appbarOffset = appBarLayout != null ? appBarLayout.getTop() : 0;

      // Combine the offset for the elastic app bar
      offset += appbarOffset;

      return ScrollPosition.create(position, offset);
    } else if(layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

      // Top position's index
      final int position = Math.max(0, linearLayoutManager.findFirstVisibleItemPosition());
      // Top item's offset
      final View topView = linearLayoutManager.getChildAt(0);
      int offset = topView == null ? 0 : topView.getTop();

      int appbarOffset = appBarLayout != null ? appBarLayout.getTop() : 0;

      // Combine the offset for the elastic app bar
      offset += appbarOffset;

      return ScrollPosition.create(position, offset);
    } else {
      // A null view, or any layout manager that is neither linear nor grid, gives position 0 with
      // offset 0.
      return ScrollPosition.create(0, 0);
    }
  }

  /**
   * Restore the scroll position for a given list of data
   * @param rv The recyclerview to snap back
   * @param scrollPosition The position to apply
   * @param appBarLayout The appbar layout above the recycler view
   */
  public static void restoreScrollPosition(RecyclerView rv, ScrollPosition scrollPosition, AppBarLayout appBarLayout) {
    // Null arguments and other layout managers are ignored.
    if(rv == null || scrollPosition == null) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
    if(layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      final int offset = appBarLayout != null ? appBarLayout.getTop() : 0;
      // The current app bar top is subtracted here, so a saved bottom() of -60 with the bar at -20
      // scrolls the item to -40.
      gridLayoutManager.scrollToPositionWithOffset(scrollPosition.index(), scrollPosition.bottom() - offset);
    } else if(layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      final int offset = appBarLayout != null ? appBarLayout.getTop() : 0;
      linearLayoutManager.scrollToPositionWithOffset(scrollPosition.index(), scrollPosition.bottom() - offset);
    }
  }
}

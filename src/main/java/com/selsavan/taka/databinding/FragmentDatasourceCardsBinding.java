/*
 * Binds the fragment_datasource_cards layout, whose ToolbarWatchingSwipeRefreshLayout root
 * contains a cards recycler and an empty-state view. inflate creates the tree and passes the root
 * to bind. bind requires both children, throws on the first one missing, and otherwise stores the
 * root both as getRoot and as swipeRefreshLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDatasourceCardsBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView cardsRecycler;

  @NonNull
  public final EmptyView columnsEmptyView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reachable only from bind, so the references it stores have already been checked for null.
   */
  private FragmentDatasourceCardsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView cardsRecycler, @NonNull EmptyView columnsEmptyView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cardsRecycler = cardsRecycler;
    this.columnsEmptyView = columnsEmptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens through
    // addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_datasource_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourceCardsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // The lookup order sets what is reported. If both children are missing, only cardsRecycler is
    // named, because the first break ends the search.
    missingId: {
      id = R.id.cardsRecycler;
      EmptyRecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      id = R.id.columnsEmptyView;
      EmptyView columnsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (columnsEmptyView == null) {
        break missingId;
      }

      // The root is used directly as the refresh layout. A root of another type fails this cast
      // with ClassCastException.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDatasourceCardsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          cardsRecycler, columnsEmptyView, swipeRefreshLayout);
    }
    // Converts the last ID tried into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

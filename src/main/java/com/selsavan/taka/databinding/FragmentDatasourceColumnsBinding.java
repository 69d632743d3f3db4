/*
 * Binds the fragment_datasource_columns layout: a ToolbarWatchingSwipeRefreshLayout root with an
 * empty-state view, a columns recycler and a DomoEditText named search. inflate produces the tree
 * and delegates to bind. bind resolves the three children in a fixed order and builds the binding
 * only if none is missing. The root doubles as the swipeRefreshLayout field.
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
import com.selsavan.taka.views.DomoEditText;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDatasourceColumnsBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final EmptyView columnsEmptyView;

  @NonNull
  public final EmptyRecyclerView columnsRecycler;

  @NonNull
  public final DomoEditText search;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance passes through bind's checks first; it stores the references
   * unchanged.
   */
  private FragmentDatasourceColumnsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyView columnsEmptyView, @NonNull EmptyRecyclerView columnsRecycler,
      @NonNull DomoEditText search,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.columnsEmptyView = columnsEmptyView;
    this.columnsRecycler = columnsRecycler;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params without attaching; addView below attaches
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_datasource_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourceColumnsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // id is overwritten before each lookup, so the value left after a break is the view that
    // failed. For example, if search is absent, columnsEmptyView and columnsRecycler succeed and
    // id ends as R.id.search.
    missingId: {
      id = R.id.columnsEmptyView;
      EmptyView columnsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (columnsEmptyView == null) {
        break missingId;
      }

      id = R.id.columnsRecycler;
      EmptyRecyclerView columnsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (columnsRecycler == null) {
        break missingId;
      }

      id = R.id.search;
      DomoEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child. The cast throws ClassCastException if
      // the layout's root is another type.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDatasourceColumnsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          columnsEmptyView, columnsRecycler, search, swipeRefreshLayout);
    }
    // Only a break reaches here; the resource name of id makes the NullPointerException message
    // point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

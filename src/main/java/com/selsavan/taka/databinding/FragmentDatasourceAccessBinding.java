/*
 * Binds the fragment_datasource_access layout: a ToolbarWatchingSwipeRefreshLayout root holding a
 * bottom sheet, an empty-state view and a recycler. inflate builds the tree and hands its root to
 * bind. bind looks up the three children in order and constructs the binding only when all are
 * found. The root serves as both getRoot and swipeRefreshLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDatasourceAccessBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final BottomSheetParentLayout accessBottomSheet;

  @NonNull
  public final EmptyView accessEmptyView;

  @NonNull
  public final EmptyRecyclerView accessRecycler;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind can create an instance, after its null checks; the constructor stores
   * the references without checking them again.
   */
  private FragmentDatasourceAccessBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull BottomSheetParentLayout accessBottomSheet, @NonNull EmptyView accessEmptyView,
      @NonNull EmptyRecyclerView accessRecycler,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.accessBottomSheet = accessBottomSheet;
    this.accessEmptyView = accessEmptyView;
    this.accessRecycler = accessRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container, while addView below decides attachment. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_datasource_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourceAccessBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // The labeled block makes each failed lookup jump past the return to the error code, with id
    // still naming that view. When all three are present, the block returns and the throw is never
    // reached.
    missingId: {
      id = R.id.accessBottomSheet;
      BottomSheetParentLayout accessBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (accessBottomSheet == null) {
        break missingId;
      }

      id = R.id.accessEmptyView;
      EmptyView accessEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (accessEmptyView == null) {
        break missingId;
      }

      id = R.id.accessRecycler;
      EmptyRecyclerView accessRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accessRecycler == null) {
        break missingId;
      }

      // The root is cast instead of searched for. Any other root type throws ClassCastException
      // here.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDatasourceAccessBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          accessBottomSheet, accessEmptyView, accessRecycler, swipeRefreshLayout);
    }
    // If accessBottomSheet is found but accessEmptyView is not, id holds R.id.accessEmptyView, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

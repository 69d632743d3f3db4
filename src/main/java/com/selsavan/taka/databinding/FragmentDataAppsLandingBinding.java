/*
 * Binds the fragment_data_apps_landing layout, whose root is a ToolbarWatchingSwipeRefreshLayout
 * holding a RecyclerView that is found by ID. inflate builds the tree and hands it to bind, which
 * either returns a binding with both references set or throws a NullPointerException naming the
 * missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentDataAppsLandingBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, because the layout's root doubles as its refresh layout;
   * both getRoot and this field reach it.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout refreshLayout;

  private FragmentDataAppsLandingBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarWatchingSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataAppsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataAppsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout attributes; attaching is done below, so the
    // inflated root rather than parent reaches bind.
    View root = inflater.inflate(R.layout.fragment_data_apps_landing, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataAppsLandingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block exits only when recyclerView is absent, so the error
    // always names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, since findChildViewById searches beneath
      // the root; a root of any other class throws ClassCastException.
      ToolbarWatchingSwipeRefreshLayout refreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDataAppsLandingBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

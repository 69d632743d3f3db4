/*
 * Binds the fragment_datasource_data_container layout: a ToolbarWatchingSwipeRefreshLayout root
 * containing a TabLayout and a ViewPager. inflate builds the tree and hands the root to bind. bind
 * finds both children, throws naming the first one missing, and otherwise returns a binding whose
 * root also fills swipeRefreshLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDatasourceDataContainerBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TabLayout dataTabs;

  @NonNull
  public final ViewPager dataViewPager;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, after checking each child for null.
   */
  private FragmentDatasourceDataContainerBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TabLayout dataTabs, @NonNull ViewPager dataViewPager,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.dataTabs = dataTabs;
    this.dataViewPager = dataViewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceDataContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceDataContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the given parent without attaching; addView below attaches only when
    // asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_datasource_data_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourceDataContainerBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // dataTabs is checked before dataViewPager, so when both are absent the error names dataTabs.
    missingId: {
      id = R.id.dataTabs;
      TabLayout dataTabs = ViewBindings.findChildViewById(rootView, id);
      if (dataTabs == null) {
        break missingId;
      }

      id = R.id.dataViewPager;
      ViewPager dataViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dataViewPager == null) {
        break missingId;
      }

      // The root itself is the refresh layout. The cast fails with ClassCastException for any
      // other root type.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDatasourceDataContainerBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          dataTabs, dataViewPager, swipeRefreshLayout);
    }
    // Turns the failing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

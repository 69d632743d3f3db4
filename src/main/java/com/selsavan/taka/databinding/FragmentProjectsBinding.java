/*
 * Binds the projects layout, whose ToolbarWatchingSwipeRefreshLayout root wraps a content
 * FrameLayout, an EmptyRecyclerView list and an EmptyView. inflate builds the tree from the layout
 * resource, and bind checks the three child ids in order before storing them. The swipe-refresh
 * field and getRoot return the same root object, so code may use either.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentProjectsBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout projectContentContainer;

  @NonNull
  public final EmptyRecyclerView projectsList;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout projectsSwipeRefreshLayout;

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching still lets the inflater derive the root's layout params
    // from it. The attach, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  private FragmentProjectsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout projectContentContainer,
      @NonNull EmptyRecyclerView projectsList,
      @NonNull ToolbarWatchingSwipeRefreshLayout projectsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.projectContentContainer = projectContentContainer;
    this.projectsList = projectsList;
    this.projectsSwipeRefreshLayout = projectsSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentProjectsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // empty_view is tried first, so when it is absent the error names it even if later ids are
      // also missing.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.project_content_container;
      FrameLayout projectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectContentContainer == null) {
        break missingId;
      }

      id = R.id.projects_list;
      EmptyRecyclerView projectsList = ViewBindings.findChildViewById(rootView, id);
      if (projectsList == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call. Both casts throw
      // ClassCastException if the root is some other view type.
      ToolbarWatchingSwipeRefreshLayout projectsSwipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentProjectsBinding((ToolbarWatchingSwipeRefreshLayout) rootView, emptyView,
          projectContentContainer, projectsList, projectsSwipeRefreshLayout);
    }
    // id still holds the value set just before the failed lookup, for example
    // project_content_container when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

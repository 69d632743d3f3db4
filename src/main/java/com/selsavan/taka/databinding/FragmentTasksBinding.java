/*
 * Binds the fragment_tasks layout, whose ToolbarWatchingSwipeRefreshLayout root holds an
 * EmptyView, a frame container, two linear layouts and an EmptyRecyclerView list. inflate builds
 * the view tree and hands it to bind. bind finds each child by id in field order and throws a
 * NullPointerException naming the first one that is absent. When all five are present, the root is
 * cast and stored twice, as rootView and as tasksSwipeRefreshLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentTasksBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object as tasksSwipeRefreshLayout.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final LinearLayout noTasksActivity;

  @NonNull
  public final LinearLayout taskDescriptionHolder;

  @NonNull
  public final EmptyRecyclerView tasksList;

  /**
   * The root under its layout name, not a child found by lookup.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout tasksSwipeRefreshLayout;

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params. Attaching happens below and fails with
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching. For example, if noTasksActivity is absent,
    // emptyView and mainContentContainer have already been found, id holds R.id.noTasksActivity,
    // and the later views are never searched.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.noTasksActivity;
      LinearLayout noTasksActivity = ViewBindings.findChildViewById(rootView, id);
      if (noTasksActivity == null) {
        break missingId;
      }

      id = R.id.task_description_holder;
      LinearLayout taskDescriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionHolder == null) {
        break missingId;
      }

      id = R.id.tasks_list;
      EmptyRecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      // The cast comes only after all five lookups succeed, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      ToolbarWatchingSwipeRefreshLayout tasksSwipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentTasksBinding((ToolbarWatchingSwipeRefreshLayout) rootView, emptyView,
          mainContentContainer, noTasksActivity, taskDescriptionHolder, tasksList,
          tasksSwipeRefreshLayout);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentTasksBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout mainContentContainer,
      @NonNull LinearLayout noTasksActivity, @NonNull LinearLayout taskDescriptionHolder,
      @NonNull EmptyRecyclerView tasksList,
      @NonNull ToolbarWatchingSwipeRefreshLayout tasksSwipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mainContentContainer = mainContentContainer;
    this.noTasksActivity = noTasksActivity;
    this.taskDescriptionHolder = taskDescriptionHolder;
    this.tasksList = tasksList;
    this.tasksSwipeRefreshLayout = tasksSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }
}

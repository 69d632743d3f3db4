/*
 * Binds the tasks screen's layout, a FrameLayout root holding floating action buttons with titles,
 * filter lists, an overlay, a pager and a tab bar, to typed final fields. Each inflate call loads
 * R.layout.activity_tasks and passes the root to bind. bind looks up each required view in field
 * order, casts the root for parentView, and calls the private constructor only when nothing is
 * missing. A missing view stops the search at that view and raises a NullPointerException naming
 * its ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DisableableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addListFab;

  @NonNull
  public final TextView addListFabTitle;

  @NonNull
  public final FloatingActionButton assignTaskFab;

  @NonNull
  public final TextView assignTaskFabTitle;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView filterNoTags;

  @NonNull
  public final TextView filterTagsLabel;

  @NonNull
  public final TextView filterTeamMemberLabel;

  @NonNull
  public final RecyclerView filterTeamMembers;

  /**
   * Bound to R.id.fitlerTags. Field and ID are spelled alike, so renaming one without the other
   * breaks the lookup in bind.
   */
  @NonNull
  public final RecyclerView fitlerTags;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final View menuOverlay;

  @NonNull
  public final FloatingActionButton newTaskFab;

  @NonNull
  public final TextView newTaskFabTitle;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final FloatingActionButton tasksAddFab;

  @NonNull
  public final DisableableViewPager tasksPager;

  @NonNull
  public final TabLayout tasksTab;

  private ActivityTasksBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addListFab, @NonNull TextView addListFabTitle,
      @NonNull FloatingActionButton assignTaskFab, @NonNull TextView assignTaskFabTitle,
      @NonNull LinearLayout filterContainer, @NonNull TextView filterNoTags,
      @NonNull TextView filterTagsLabel, @NonNull TextView filterTeamMemberLabel,
      @NonNull RecyclerView filterTeamMembers, @NonNull RecyclerView fitlerTags,
      @NonNull FrameLayout mainContentContainer, @NonNull View menuOverlay,
      @NonNull FloatingActionButton newTaskFab, @NonNull TextView newTaskFabTitle,
      @NonNull FrameLayout parentView, @NonNull FloatingActionButton tasksAddFab,
      @NonNull DisableableViewPager tasksPager, @NonNull TabLayout tasksTab) {
    this.rootView = rootView;
    this.addListFab = addListFab;
    this.addListFabTitle = addListFabTitle;
    this.assignTaskFab = assignTaskFab;
    this.assignTaskFabTitle = assignTaskFabTitle;
    this.filterContainer = filterContainer;
    this.filterNoTags = filterNoTags;
    this.filterTagsLabel = filterTagsLabel;
    this.filterTeamMemberLabel = filterTeamMemberLabel;
    this.filterTeamMembers = filterTeamMembers;
    this.fitlerTags = fitlerTags;
    this.mainContentContainer = mainContentContainer;
    this.menuOverlay = menuOverlay;
    this.newTaskFab = newTaskFab;
    this.newTaskFabTitle = newTaskFabTitle;
    this.parentView = parentView;
    this.tasksAddFab = tasksAddFab;
    this.tasksPager = tasksPager;
    this.tasksTab = tasksTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build matching LayoutParams. Attaching
    // happens below, so if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Leaving this block by break is the only way to reach the exception. Normal completion
    // returns from inside.
    missingId: {
      id = R.id.addListFab;
      // Finds a descendant of rootView with this ID and assigns it straight to the declared type.
      // A null result means the view is absent.
      FloatingActionButton addListFab = ViewBindings.findChildViewById(rootView, id);
      if (addListFab == null) {
        break missingId;
      }

      id = R.id.addListFabTitle;
      TextView addListFabTitle = ViewBindings.findChildViewById(rootView, id);
      if (addListFabTitle == null) {
        break missingId;
      }

      id = R.id.assignTaskFab;
      FloatingActionButton assignTaskFab = ViewBindings.findChildViewById(rootView, id);
      if (assignTaskFab == null) {
        break missingId;
      }

      id = R.id.assignTaskFabTitle;
      TextView assignTaskFabTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignTaskFabTitle == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterNoTags;
      TextView filterNoTags = ViewBindings.findChildViewById(rootView, id);
      if (filterNoTags == null) {
        break missingId;
      }

      id = R.id.filterTagsLabel;
      TextView filterTagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterTagsLabel == null) {
        break missingId;
      }

      id = R.id.filterTeamMemberLabel;
      TextView filterTeamMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterTeamMemberLabel == null) {
        break missingId;
      }

      id = R.id.filterTeamMembers;
      RecyclerView filterTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (filterTeamMembers == null) {
        break missingId;
      }

      id = R.id.fitlerTags;
      RecyclerView fitlerTags = ViewBindings.findChildViewById(rootView, id);
      if (fitlerTags == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.menuOverlay;
      View menuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (menuOverlay == null) {
        break missingId;
      }

      id = R.id.newTaskFab;
      FloatingActionButton newTaskFab = ViewBindings.findChildViewById(rootView, id);
      if (newTaskFab == null) {
        break missingId;
      }

      id = R.id.newTaskFabTitle;
      TextView newTaskFabTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTaskFabTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws a
      // ClassCastException here, before tasksAddFab, tasksPager and tasksTab are checked.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.tasksAddFab;
      FloatingActionButton tasksAddFab = ViewBindings.findChildViewById(rootView, id);
      if (tasksAddFab == null) {
        break missingId;
      }

      id = R.id.tasksPager;
      DisableableViewPager tasksPager = ViewBindings.findChildViewById(rootView, id);
      if (tasksPager == null) {
        break missingId;
      }

      id = R.id.tasksTab;
      TabLayout tasksTab = ViewBindings.findChildViewById(rootView, id);
      if (tasksTab == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so it and parentView refer to one object.
      return new ActivityTasksBinding((FrameLayout) rootView, addListFab, addListFabTitle,
          assignTaskFab, assignTaskFabTitle, filterContainer, filterNoTags, filterTagsLabel,
          filterTeamMemberLabel, filterTeamMembers, fitlerTags, mainContentContainer, menuOverlay,
          newTaskFab, newTaskFabTitle, parentView, tasksAddFab, tasksPager, tasksTab);
    }
    // Reports the resource name of the first missing view, in package:type/entry form such as
    // "com.selsavan.taka:id/tasksPager".
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, not an inflation error, so callers that handle a
    // mismatched layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

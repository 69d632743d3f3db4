/*
 * Binds a project row with a RelativeLayout root holding name and open/closed task count texts, a
 * context-menu image, a divider and a count container. The inflate overloads build
 * R.layout.project_row and pass its root to bind. bind resolves the children in a fixed order,
 * takes the row container from the root itself, and builds the immutable holder only when every
 * lookup succeeds.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ProjectRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView projectClosedTasks;

  @NonNull
  public final ImageView projectContextMenu;

  @NonNull
  public final View projectItemDivider;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectOpenTasks;

  @NonNull
  public final RelativeLayout projectRowContainer;

  @NonNull
  public final LinearLayout projectTaskCountContainer;

  private ProjectRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView projectClosedTasks, @NonNull ImageView projectContextMenu,
      @NonNull View projectItemDivider, @NonNull TextView projectName,
      @NonNull TextView projectOpenTasks, @NonNull RelativeLayout projectRowContainer,
      @NonNull LinearLayout projectTaskCountContainer) {
    this.rootView = rootView;
    this.projectClosedTasks = projectClosedTasks;
    this.projectContextMenu = projectContextMenu;
    this.projectItemDivider = projectItemDivider;
    this.projectName = projectName;
    this.projectOpenTasks = projectOpenTasks;
    this.projectRowContainer = projectRowContainer;
    this.projectTaskCountContainer = projectTaskCountContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false, so the returned view is the row's root. An optional parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.project_row, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.project_closed_tasks;
      TextView projectClosedTasks = ViewBindings.findChildViewById(rootView, id);
      if (projectClosedTasks == null) {
        break missingId;
      }

      id = R.id.project_context_menu;
      ImageView projectContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (projectContextMenu == null) {
        break missingId;
      }

      id = R.id.project_item_divider;
      // The divider is held as a plain View, so any view type with this id is accepted.
      View projectItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (projectItemDivider == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_open_tasks;
      TextView projectOpenTasks = ViewBindings.findChildViewById(rootView, id);
      if (projectOpenTasks == null) {
        break missingId;
      }

      // projectRowContainer is the root cast to RelativeLayout rather than a looked-up child. It
      // is always the same object as getRoot(), and it throws ClassCastException on other root
      // types.
      RelativeLayout projectRowContainer = (RelativeLayout) rootView;

      id = R.id.project_task_count_container;
      // The lookup's generic result is cast on assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout projectTaskCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectTaskCountContainer == null) {
        break missingId;
      }

      // The root is cast twice, once for projectRowContainer and once here, and both casts yield
      // the same object.
      return new ProjectRowBinding((RelativeLayout) rootView, projectClosedTasks,
          projectContextMenu, projectItemDivider, projectName, projectOpenTasks,
          projectRowContainer, projectTaskCountContainer);
    }
    // id holds the first failed lookup. If the five views before it resolve but the count
    // container does not, the message names R.id.project_task_count_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

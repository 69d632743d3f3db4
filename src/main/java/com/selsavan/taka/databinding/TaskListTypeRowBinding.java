/*
 * Wraps the task_list_type_row layout: a LinearLayout holding a plain View and a TextView. bind
 * checks both children by id before building the binding, so a returned binding always has both
 * fields set. A missing child makes it throw with that child's resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TaskListTypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View taskListTypeColor;

  @NonNull
  public final TextView taskListTypeName;

  private TaskListTypeRowBinding(@NonNull LinearLayout rootView, @NonNull View taskListTypeColor,
      @NonNull TextView taskListTypeName) {
    this.rootView = rootView;
    this.taskListTypeColor = taskListTypeColor;
    this.taskListTypeName = taskListTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens afterwards through
    // addView. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.task_list_type_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListTypeRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the name, so if both children are missing the error names
      // task_list_type_color.
      id = R.id.task_list_type_color;
      View taskListTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (taskListTypeColor == null) {
        break missingId;
      }

      id = R.id.task_list_type_name;
      TextView taskListTypeName = ViewBindings.findChildViewById(rootView, id);
      if (taskListTypeName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A missing child is therefore
      // reported even when the root is not a LinearLayout.
      return new TaskListTypeRowBinding((LinearLayout) rootView, taskListTypeColor, taskListTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

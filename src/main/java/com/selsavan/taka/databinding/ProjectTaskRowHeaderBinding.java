/*
 * Wraps one inflated row header layout, holding its LinearLayout root plus a color View and a
 * TextView found beneath it. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing view to bind. Both paths end in bind, which looks up each child by
 * id and throws if any is absent, so a built instance always holds every field.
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

public final class ProjectTaskRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View taskHeaderColor;

  @NonNull
  public final TextView taskListName;

  private ProjectTaskRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View taskHeaderColor, @NonNull TextView taskListName) {
    this.rootView = rootView;
    this.taskHeaderColor = taskHeaderColor;
    this.taskListName = taskListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectTaskRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectTaskRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // always left to the next step. Because of this, attachToParent true with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.project_task_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectTaskRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_header_color;
      View taskHeaderColor = ViewBindings.findChildViewById(rootView, id);
      if (taskHeaderColor == null) {
        break missingId;
      }

      id = R.id.task_list_name;
      TextView taskListName = ViewBindings.findChildViewById(rootView, id);
      if (taskListName == null) {
        break missingId;
      }

      return new ProjectTaskRowHeaderBinding((LinearLayout) rootView, taskHeaderColor,
          taskListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

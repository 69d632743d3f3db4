/*
 * Binds the task_add_list_dialog layout, a RelativeLayout holding a LinearLayout, three TextViews,
 * a DomoEditText, a Spinner and a TextInputLayout. bind looks up the seven children in field order
 * and uses the root itself for the taskDialog field. It builds the binding only if every child is
 * found; the first one not found ends the search with a NullPointerException naming it. inflate
 * creates the layout and passes it to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TaskAddListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView projectListLabel;

  /**
   * This field is the same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final RelativeLayout taskDialog;

  @NonNull
  public final TextView taskDialogTitle;

  @NonNull
  public final TextView taskListLabel;

  @NonNull
  public final DomoEditText taskListName;

  @NonNull
  public final Spinner taskListType;

  @NonNull
  public final TextInputLayout taskNameLayout;

  @NonNull
  public static TaskAddListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAddListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the dialog's RelativeLayout, not the parent.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.task_add_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  private TaskAddListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView projectListLabel,
      @NonNull RelativeLayout taskDialog, @NonNull TextView taskDialogTitle,
      @NonNull TextView taskListLabel, @NonNull DomoEditText taskListName,
      @NonNull Spinner taskListType, @NonNull TextInputLayout taskNameLayout) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.projectListLabel = projectListLabel;
    this.taskDialog = taskDialog;
    this.taskDialogTitle = taskDialogTitle;
    this.taskListLabel = taskListLabel;
    this.taskListName = taskListName;
    this.taskListType = taskListType;
    this.taskNameLayout = taskNameLayout;
  }

  @NonNull
  public static TaskAddListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_root;
      // Lookups follow field order. For example, with both project_list_label and task_list_name
      // absent, the error names project_list_label, because the search stops there.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.project_list_label;
      TextView projectListLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectListLabel == null) {
        break missingId;
      }

      // This cast comes after two lookups, so an absent layout_root or project_list_label is
      // reported before a root of the wrong type is detected.
      RelativeLayout taskDialog = (RelativeLayout) rootView;

      id = R.id.task_dialog_title;
      TextView taskDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskDialogTitle == null) {
        break missingId;
      }

      id = R.id.task_list_label;
      TextView taskListLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskListLabel == null) {
        break missingId;
      }

      id = R.id.task_list_name;
      DomoEditText taskListName = ViewBindings.findChildViewById(rootView, id);
      if (taskListName == null) {
        break missingId;
      }

      id = R.id.task_list_type;
      Spinner taskListType = ViewBindings.findChildViewById(rootView, id);
      if (taskListType == null) {
        break missingId;
      }

      id = R.id.task_name_layout;
      // This is the last required child. Once it is found, the constructor receives all eight
      // views, with rootView passed again as the root.
      TextInputLayout taskNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskNameLayout == null) {
        break missingId;
      }

      return new TaskAddListDialogBinding((RelativeLayout) rootView, layoutRoot, projectListLabel,
          taskDialog, taskDialogTitle, taskListLabel, taskListName, taskListType, taskNameLayout);
    }
    // id holds the id of the lookup that broke out of the block, so the message gives that child's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

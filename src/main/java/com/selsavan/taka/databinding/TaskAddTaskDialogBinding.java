/*
 * Holds typed references to the views of the task_add_task_dialog layout: a LinearLayout root with
 * two labelled Spinners, two DomoEditText inputs inside TextInputLayout wrappers, a title and an
 * inner LinearLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both routes end in bind, which looks up every child by id
 * and then either builds the binding or throws. Once built, the fields never change, and each one
 * refers to a view in the root's tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TaskAddTaskDialogBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as taskDialog, because bind
   * casts the root for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike taskDialog, this is a child found by the layout_root id, not the root itself.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView projectListLabel;

  @NonNull
  public final Spinner projectListType;

  @NonNull
  public final DomoEditText taskDescription;

  @NonNull
  public final TextInputLayout taskDescriptionLayout;

  @NonNull
  public final LinearLayout taskDialog;

  @NonNull
  public final TextView taskDialogTitle;

  @NonNull
  public final Spinner taskList;

  @NonNull
  public final TextView taskListLabel;

  @NonNull
  public final DomoEditText taskName;

  @NonNull
  public final TextInputLayout taskNameLayout;

  private TaskAddTaskDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull TextView projectListLabel, @NonNull Spinner projectListType,
      @NonNull DomoEditText taskDescription, @NonNull TextInputLayout taskDescriptionLayout,
      @NonNull LinearLayout taskDialog, @NonNull TextView taskDialogTitle, @NonNull Spinner taskList,
      @NonNull TextView taskListLabel, @NonNull DomoEditText taskName,
      @NonNull TextInputLayout taskNameLayout) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.projectListLabel = projectListLabel;
    this.projectListType = projectListType;
    this.taskDescription = taskDescription;
    this.taskDescriptionLayout = taskDescriptionLayout;
    this.taskDialog = taskDialog;
    this.taskDialogTitle = taskDialogTitle;
    this.taskList = taskList;
    this.taskListLabel = taskListLabel;
    this.taskName = taskName;
    this.taskNameLayout = taskNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAddTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout_ attributes are therefore not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAddTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // the parent, and bind receives the view it expects. The parent only supplies layout params.
    // Attaching is done explicitly afterwards, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.task_add_task_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAddTaskDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one, so the message names the
      // first absent view. For example, if project_list_type and task_name are both missing, the
      // break happens at project_list_type and only that id is reported.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.project_list_label;
      TextView projectListLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectListLabel == null) {
        break missingId;
      }

      id = R.id.project_list_type;
      Spinner projectListType = ViewBindings.findChildViewById(rootView, id);
      if (projectListType == null) {
        break missingId;
      }

      id = R.id.task_description;
      DomoEditText taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_description_layout;
      TextInputLayout taskDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionLayout == null) {
        break missingId;
      }

      // There is no lookup here: the dialog field is the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout taskDialog = (LinearLayout) rootView;

      id = R.id.task_dialog_title;
      TextView taskDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskDialogTitle == null) {
        break missingId;
      }

      id = R.id.task_list;
      Spinner taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_list_label;
      TextView taskListLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskListLabel == null) {
        break missingId;
      }

      id = R.id.task_name;
      DomoEditText taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_name_layout;
      TextInputLayout taskNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskNameLayout == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. The root is cast again for the
      // private rootView field.
      return new TaskAddTaskDialogBinding((LinearLayout) rootView, layoutRoot, projectListLabel,
          projectListType, taskDescription, taskDescriptionLayout, taskDialog, taskDialogTitle,
          taskList, taskListLabel, taskName, taskNameLayout);
    }
    // getResourceName turns the id into a full package:type/entry name for the message. An id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

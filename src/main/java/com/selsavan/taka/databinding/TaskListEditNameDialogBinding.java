/*
 * Binds the task_list_edit_name_dialog layout, giving typed access to its root LinearLayout, a
 * DomoEditText input and a title. Both inflate overloads funnel into bind. bind checks each
 * required child by id and throws with the missing resource name, so a returned binding holds
 * every view.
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
import com.selsavan.taka.views.DomoEditText;

public final class TaskListEditNameDialogBinding implements ViewBinding {
  /**
   * Same object as layoutRoot, because bind casts the root view for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DomoEditText fragmentTaskListName;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView taskListEditNameTitle;

  private TaskListEditNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DomoEditText fragmentTaskListName, @NonNull LinearLayout layoutRoot,
      @NonNull TextView taskListEditNameTitle) {
    this.rootView = rootView;
    this.fragmentTaskListName = fragmentTaskListName;
    this.layoutRoot = layoutRoot;
    this.taskListEditNameTitle = taskListEditNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListEditNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_ params are dropped and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListEditNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the inflater returns the layout root rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.task_list_edit_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListEditNameDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_task_list_name;
      DomoEditText fragmentTaskListName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTaskListName == null) {
        break missingId;
      }

      // The root doubles as layoutRoot instead of being looked up. This cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.task_list_edit_name_title;
      TextView taskListEditNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskListEditNameTitle == null) {
        break missingId;
      }

      return new TaskListEditNameDialogBinding((LinearLayout) rootView, fragmentTaskListName,
          layoutRoot, taskListEditNameTitle);
    }
    // id still holds the last id assigned, for example task_list_edit_name_title when only the
    // title is absent. getResourceName expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

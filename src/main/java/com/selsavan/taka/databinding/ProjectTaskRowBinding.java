/*
 * Binds a task row with a RelativeLayout root that shows a task's name, due date with a warning
 * icon, owner name and avatar, plus a context-menu image and an inner linear container. The
 * inflate overloads build R.layout.project_task_row and pass its root to bind. bind resolves each
 * child in a fixed order, takes the row container from the root itself, and builds the immutable
 * holder, so the first missing view stops construction.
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
import com.selsavan.taka.views.AvatarImageView;

public final class ProjectTaskRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView taskContextMenu;

  @NonNull
  public final TextView taskDueDate;

  @NonNull
  public final ImageView taskDueDateWarningIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final AvatarImageView taskOwnerAvatar;

  @NonNull
  public final TextView taskOwnerName;

  @NonNull
  public final RelativeLayout taskRowContainer;

  private ProjectTaskRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView taskContextMenu,
      @NonNull TextView taskDueDate, @NonNull ImageView taskDueDateWarningIcon,
      @NonNull TextView taskName, @NonNull AvatarImageView taskOwnerAvatar,
      @NonNull TextView taskOwnerName, @NonNull RelativeLayout taskRowContainer) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.taskContextMenu = taskContextMenu;
    this.taskDueDate = taskDueDate;
    this.taskDueDateWarningIcon = taskDueDateWarningIcon;
    this.taskName = taskName;
    this.taskOwnerAvatar = taskOwnerAvatar;
    this.taskOwnerName = taskOwnerName;
    this.taskRowContainer = taskRowContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectTaskRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectTaskRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the row itself. A non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.project_task_row, parent, false);
    // Attaching requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectTaskRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, and the first null wins, so the error always names the earliest
      // missing view, not all of them.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.task_context_menu;
      ImageView taskContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (taskContextMenu == null) {
        break missingId;
      }

      id = R.id.task_due_date;
      TextView taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      id = R.id.task_due_date_warning_icon;
      ImageView taskDueDateWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDateWarningIcon == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_owner_avatar;
      // The generic lookup result is cast on assignment. A view with this id that is not an
      // AvatarImageView throws ClassCastException rather than reaching the missing-id path.
      AvatarImageView taskOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.task_owner_name;
      TextView taskOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerName == null) {
        break missingId;
      }

      // taskRowContainer is the root cast to RelativeLayout, not a found child, so it always
      // equals getRoot() and has no id check of its own.
      RelativeLayout taskRowContainer = (RelativeLayout) rootView;

      // The root is cast again here. A root of another type would already have thrown
      // ClassCastException at the taskRowContainer cast just above.
      return new ProjectTaskRowBinding((RelativeLayout) rootView, linearLayout2, taskContextMenu,
          taskDueDate, taskDueDateWarningIcon, taskName, taskOwnerAvatar, taskOwnerName,
          taskRowContainer);
    }
    // Reached only by a break, with id set to the failing lookup. For example, if every view up to
    // the avatar is found but the owner name is not, the message names R.id.task_owner_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

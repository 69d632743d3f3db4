/*
 * Wraps the task-edit screen's layout in a holder whose final fields point at its views, so
 * callers reach each widget without their own lookups. Both inflate overloads load
 * R.layout.activity_task_edit and pass the result to bind. bind finds every required view, casts
 * the root, and calls the private constructor only after every lookup has succeeded. Once an
 * instance exists, every field is set and non-null. If any view is absent, no instance is created;
 * bind throws a NullPointerException naming that view's ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityTaskEditBinding implements ViewBinding {
  /**
   * The LinearLayout the whole layout was inflated into. It is the same object as
   * taskEditContainer, because bind casts the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ownerLeftIcon;

  @NonNull
  public final ImageView taskAddCollaboratorGraphic;

  @NonNull
  public final ImageView taskAddOwnerGraphic;

  @NonNull
  public final Button taskArchive;

  @NonNull
  public final TextView taskAssignContributorsText;

  @NonNull
  public final TextView taskAssignOwnerText;

  @NonNull
  public final TextView taskAttachments;

  @NonNull
  public final FrameLayout taskAttachmentsContainer;

  @NonNull
  public final View taskAttachmentsDivider;

  @NonNull
  public final FrameLayout taskBuzzContainer;

  @NonNull
  public final View taskBuzzDivider;

  @NonNull
  public final ImageView taskClearDate;

  @NonNull
  public final RecyclerView taskContributors;

  @NonNull
  public final LinearLayout taskContributorsContainer;

  @NonNull
  public final TextView taskContributorsLabel;

  @NonNull
  public final DomoEditText taskDescription;

  @NonNull
  public final TextInputLayout taskDescriptionLayout;

  @NonNull
  public final DomoEditText taskDueDate;

  @NonNull
  public final TextInputLayout taskDueDateLayout;

  /**
   * Not looked up like the other views. It is the root view cast to LinearLayout, so it is the
   * same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout taskEditContainer;

  @NonNull
  public final ConstraintLayout taskHeader;

  @NonNull
  public final TextView taskList;

  @NonNull
  public final FrameLayout taskListContainer;

  @NonNull
  public final View taskListDivider;

  @NonNull
  public final DomoEditText taskName;

  @NonNull
  public final TextInputLayout taskNameInput;

  @NonNull
  public final AvatarImageView taskOwnerAvatar;

  @NonNull
  public final LinearLayout taskOwnerContainer;

  @NonNull
  public final TextView taskOwnerLabel;

  @NonNull
  public final TextView taskOwnerName;

  @NonNull
  public final TextView taskProject;

  @NonNull
  public final TextView taskTags;

  @NonNull
  public final FrameLayout taskTagsContainer;

  /**
   * Private, so bind is the only way to build an instance, and it passes in views it has already
   * checked for null. Argument order must match the call in bind exactly; many parameters share a
   * type, so a swap would still compile but wire the wrong view.
   */
  private ActivityTaskEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ownerLeftIcon,
      @NonNull ImageView taskAddCollaboratorGraphic, @NonNull ImageView taskAddOwnerGraphic,
      @NonNull Button taskArchive, @NonNull TextView taskAssignContributorsText,
      @NonNull TextView taskAssignOwnerText, @NonNull TextView taskAttachments,
      @NonNull FrameLayout taskAttachmentsContainer, @NonNull View taskAttachmentsDivider,
      @NonNull FrameLayout taskBuzzContainer, @NonNull View taskBuzzDivider,
      @NonNull ImageView taskClearDate, @NonNull RecyclerView taskContributors,
      @NonNull LinearLayout taskContributorsContainer, @NonNull TextView taskContributorsLabel,
      @NonNull DomoEditText taskDescription, @NonNull TextInputLayout taskDescriptionLayout,
      @NonNull DomoEditText taskDueDate, @NonNull TextInputLayout taskDueDateLayout,
      @NonNull LinearLayout taskEditContainer, @NonNull ConstraintLayout taskHeader,
      @NonNull TextView taskList, @NonNull FrameLayout taskListContainer,
      @NonNull View taskListDivider, @NonNull DomoEditText taskName,
      @NonNull TextInputLayout taskNameInput, @NonNull AvatarImageView taskOwnerAvatar,
      @NonNull LinearLayout taskOwnerContainer, @NonNull TextView taskOwnerLabel,
      @NonNull TextView taskOwnerName, @NonNull TextView taskProject, @NonNull TextView taskTags,
      @NonNull FrameLayout taskTagsContainer) {
    this.rootView = rootView;
    this.ownerLeftIcon = ownerLeftIcon;
    this.taskAddCollaboratorGraphic = taskAddCollaboratorGraphic;
    this.taskAddOwnerGraphic = taskAddOwnerGraphic;
    this.taskArchive = taskArchive;
    this.taskAssignContributorsText = taskAssignContributorsText;
    this.taskAssignOwnerText = taskAssignOwnerText;
    this.taskAttachments = taskAttachments;
    this.taskAttachmentsContainer = taskAttachmentsContainer;
    this.taskAttachmentsDivider = taskAttachmentsDivider;
    this.taskBuzzContainer = taskBuzzContainer;
    this.taskBuzzDivider = taskBuzzDivider;
    this.taskClearDate = taskClearDate;
    this.taskContributors = taskContributors;
    this.taskContributorsContainer = taskContributorsContainer;
    this.taskContributorsLabel = taskContributorsLabel;
    this.taskDescription = taskDescription;
    this.taskDescriptionLayout = taskDescriptionLayout;
    this.taskDueDate = taskDueDate;
    this.taskDueDateLayout = taskDueDateLayout;
    this.taskEditContainer = taskEditContainer;
    this.taskHeader = taskHeader;
    this.taskList = taskList;
    this.taskListContainer = taskListContainer;
    this.taskListDivider = taskListDivider;
    this.taskName = taskName;
    this.taskNameInput = taskNameInput;
    this.taskOwnerAvatar = taskOwnerAvatar;
    this.taskOwnerContainer = taskOwnerContainer;
    this.taskOwnerLabel = taskOwnerLabel;
    this.taskOwnerName = taskOwnerName;
    this.taskProject = taskProject;
    this.taskTags = taskTags;
    this.taskTagsContainer = taskTagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach. This lets LayoutInflater build
    // LayoutParams for the root from the parent. Attaching stays a separate step below, so bind
    // receives the inflated root whether or not it was added.
    View root = inflater.inflate(R.layout.activity_task_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the
    // exception below. Every lookup must therefore set id before testing its result, or the
    // message would name the previous view.
    missingId: {
      id = R.id.ownerLeftIcon;
      // Searches the descendants of rootView for the ID and returns null when none matches. The
      // result is assigned straight to the declared widget type, so a view with this ID but
      // another type fails with a ClassCastException instead.
      ImageView ownerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerLeftIcon == null) {
        break missingId;
      }

      id = R.id.task_add_collaborator_graphic;
      ImageView taskAddCollaboratorGraphic = ViewBindings.findChildViewById(rootView, id);
      if (taskAddCollaboratorGraphic == null) {
        break missingId;
      }

      id = R.id.task_add_owner_graphic;
      ImageView taskAddOwnerGraphic = ViewBindings.findChildViewById(rootView, id);
      if (taskAddOwnerGraphic == null) {
        break missingId;
      }

      id = R.id.task_archive;
      Button taskArchive = ViewBindings.findChildViewById(rootView, id);
      if (taskArchive == null) {
        break missingId;
      }

      id = R.id.task_assign_contributors_text;
      TextView taskAssignContributorsText = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignContributorsText == null) {
        break missingId;
      }

      id = R.id.task_assign_owner_text;
      TextView taskAssignOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignOwnerText == null) {
        break missingId;
      }

      id = R.id.task_attachments;
      TextView taskAttachments = ViewBindings.findChildViewById(rootView, id);
      if (taskAttachments == null) {
        break missingId;
      }

      id = R.id.task_attachments_container;
      FrameLayout taskAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.task_attachments_divider;
      View taskAttachmentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskAttachmentsDivider == null) {
        break missingId;
      }

      id = R.id.task_buzz_container;
      FrameLayout taskBuzzContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskBuzzContainer == null) {
        break missingId;
      }

      id = R.id.task_buzz_divider;
      View taskBuzzDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskBuzzDivider == null) {
        break missingId;
      }

      id = R.id.task_clear_date;
      ImageView taskClearDate = ViewBindings.findChildViewById(rootView, id);
      if (taskClearDate == null) {
        break missingId;
      }

      id = R.id.task_contributors;
      RecyclerView taskContributors = ViewBindings.findChildViewById(rootView, id);
      if (taskContributors == null) {
        break missingId;
      }

      id = R.id.task_contributors_container;
      LinearLayout taskContributorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContributorsContainer == null) {
        break missingId;
      }

      id = R.id.task_contributors_label;
      TextView taskContributorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskContributorsLabel == null) {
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

      id = R.id.task_due_date;
      DomoEditText taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      id = R.id.task_due_date_layout;
      TextInputLayout taskDueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDateLayout == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because this ID belongs to the root itself. This line is
      // reached only after all the lookups above succeed. If the root is not a LinearLayout, it
      // throws a ClassCastException before the remaining views are checked.
      LinearLayout taskEditContainer = (LinearLayout) rootView;

      id = R.id.task_header;
      ConstraintLayout taskHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskHeader == null) {
        break missingId;
      }

      id = R.id.task_list;
      TextView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_list_container;
      FrameLayout taskListContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskListContainer == null) {
        break missingId;
      }

      id = R.id.task_list_divider;
      View taskListDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskListDivider == null) {
        break missingId;
      }

      id = R.id.task_name;
      DomoEditText taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_name_input;
      TextInputLayout taskNameInput = ViewBindings.findChildViewById(rootView, id);
      if (taskNameInput == null) {
        break missingId;
      }

      id = R.id.task_owner_avatar;
      AvatarImageView taskOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.task_owner_container;
      LinearLayout taskOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerContainer == null) {
        break missingId;
      }

      id = R.id.task_owner_label;
      TextView taskOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerLabel == null) {
        break missingId;
      }

      id = R.id.task_owner_name;
      TextView taskOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (taskOwnerName == null) {
        break missingId;
      }

      id = R.id.task_project;
      TextView taskProject = ViewBindings.findChildViewById(rootView, id);
      if (taskProject == null) {
        break missingId;
      }

      id = R.id.task_tags;
      TextView taskTags = ViewBindings.findChildViewById(rootView, id);
      if (taskTags == null) {
        break missingId;
      }

      id = R.id.task_tags_container;
      FrameLayout taskTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskTagsContainer == null) {
        break missingId;
      }

      // rootView is cast a second time here. The first and taskEditContainer arguments are
      // therefore the same object.
      return new ActivityTaskEditBinding((LinearLayout) rootView, ownerLeftIcon,
          taskAddCollaboratorGraphic, taskAddOwnerGraphic, taskArchive, taskAssignContributorsText,
          taskAssignOwnerText, taskAttachments, taskAttachmentsContainer, taskAttachmentsDivider,
          taskBuzzContainer, taskBuzzDivider, taskClearDate, taskContributors,
          taskContributorsContainer, taskContributorsLabel, taskDescription, taskDescriptionLayout,
          taskDueDate, taskDueDateLayout, taskEditContainer, taskHeader, taskList,
          taskListContainer, taskListDivider, taskName, taskNameInput, taskOwnerAvatar,
          taskOwnerContainer, taskOwnerLabel, taskOwnerName, taskProject, taskTags,
          taskTagsContainer);
    }
    // id is always assigned before any break, so this names the first view not found, in
    // package:type/entry form such as "com.selsavan.taka:id/task_archive".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException even though nothing was dereferenced. A caller handling a bad
    // layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

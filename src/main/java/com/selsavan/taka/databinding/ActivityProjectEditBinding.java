/*
 * Binds the views of the activity_project_edit layout to typed final fields, so callers reach each
 * one without repeating a lookup. Callers either start at an inflate method, which builds the view
 * tree and passes its root to bind, or call bind directly on a tree that is already inflated. bind
 * resolves each required child by ID in a fixed order and nests the toolbar in its own
 * ToolbarBinding. Only after that does it run the private constructor, so an instance exists only
 * when every view was found. getRoot hands back the ScrollView at the top of the tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class ActivityProjectEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout descriptionContainer;

  @NonNull
  public final TextInputLayout dueDateContainer;

  @NonNull
  public final ImageView projectAddOwnerGraphic;

  @NonNull
  public final ImageView projectClearDate;

  @NonNull
  public final Button projectDelete;

  @NonNull
  public final DomoEditText projectDescription;

  @NonNull
  public final DomoEditText projectDueDate;

  @NonNull
  public final ConstraintLayout projectEditContainer;

  @NonNull
  public final DomoEditText projectName;

  @NonNull
  public final TextInputLayout projectNameInput;

  @NonNull
  public final AvatarImageView projectOwner;

  @NonNull
  public final FrameLayout projectOwnerContainer;

  @NonNull
  public final TextView projectOwnerLabel;

  @NonNull
  public final TextView projectOwnerName;

  @NonNull
  public final TextView projectPrivacy;

  @NonNull
  public final TextView projectPrivacyLabel;

  @NonNull
  public final TextView projectPrivacyWarning;

  @NonNull
  public final RecyclerView projectTeamMembers;

  @NonNull
  public final FrameLayout projectTeamMembersContainer;

  @NonNull
  public final TextView projectTeamMembersLabel;

  @NonNull
  public final ImageView taskAddTeamMemberGraphic;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Holds a nested binding rather than the toolbar View itself, so the toolbar's own children are
   * reached through that binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, after every argument has been found and checked
   * for null.
   */
  private ActivityProjectEditBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout descriptionContainer, @NonNull TextInputLayout dueDateContainer,
      @NonNull ImageView projectAddOwnerGraphic, @NonNull ImageView projectClearDate,
      @NonNull Button projectDelete, @NonNull DomoEditText projectDescription,
      @NonNull DomoEditText projectDueDate, @NonNull ConstraintLayout projectEditContainer,
      @NonNull DomoEditText projectName, @NonNull TextInputLayout projectNameInput,
      @NonNull AvatarImageView projectOwner, @NonNull FrameLayout projectOwnerContainer,
      @NonNull TextView projectOwnerLabel, @NonNull TextView projectOwnerName,
      @NonNull TextView projectPrivacy, @NonNull TextView projectPrivacyLabel,
      @NonNull TextView projectPrivacyWarning, @NonNull RecyclerView projectTeamMembers,
      @NonNull FrameLayout projectTeamMembersContainer, @NonNull TextView projectTeamMembersLabel,
      @NonNull ImageView taskAddTeamMemberGraphic, @NonNull ConstraintLayout titleContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.dueDateContainer = dueDateContainer;
    this.projectAddOwnerGraphic = projectAddOwnerGraphic;
    this.projectClearDate = projectClearDate;
    this.projectDelete = projectDelete;
    this.projectDescription = projectDescription;
    this.projectDueDate = projectDueDate;
    this.projectEditContainer = projectEditContainer;
    this.projectName = projectName;
    this.projectNameInput = projectNameInput;
    this.projectOwner = projectOwner;
    this.projectOwnerContainer = projectOwnerContainer;
    this.projectOwnerLabel = projectOwnerLabel;
    this.projectOwnerName = projectOwnerName;
    this.projectPrivacy = projectPrivacy;
    this.projectPrivacyLabel = projectPrivacyLabel;
    this.projectPrivacyWarning = projectPrivacyWarning;
    this.projectTeamMembers = projectTeamMembers;
    this.projectTeamMembersContainer = projectTeamMembersContainer;
    this.projectTeamMembersLabel = projectTeamMembersLabel;
    this.taskAddTeamMemberGraphic = taskAddTeamMemberGraphic;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree whose root takes no layout params from any
    // container; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate returns the
    // parent instead of the new root when asked to attach, and bind needs the new root; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_project_edit, parent, false);
    // Attaching by hand keeps the returned root correct; a caller passing true must also pass a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the ID of the first view that was not
    // found.
    int id;
    // Labeled block: any lookup that returns null breaks out to the error path below, which skips
    // the constructor; the block can only be left by a break or by its final return.
    missingId: {
      id = R.id.description_container;
      // findChildViewById returns null when no view under rootView carries the ID; the result
      // takes the declared type through the generic return.
      TextInputLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.due_date_container;
      TextInputLayout dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.project_add_owner_graphic;
      ImageView projectAddOwnerGraphic = ViewBindings.findChildViewById(rootView, id);
      if (projectAddOwnerGraphic == null) {
        break missingId;
      }

      id = R.id.project_clear_date;
      ImageView projectClearDate = ViewBindings.findChildViewById(rootView, id);
      if (projectClearDate == null) {
        break missingId;
      }

      id = R.id.project_delete;
      Button projectDelete = ViewBindings.findChildViewById(rootView, id);
      if (projectDelete == null) {
        break missingId;
      }

      id = R.id.project_description;
      DomoEditText projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.project_due_date;
      DomoEditText projectDueDate = ViewBindings.findChildViewById(rootView, id);
      if (projectDueDate == null) {
        break missingId;
      }

      id = R.id.project_edit_container;
      ConstraintLayout projectEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectEditContainer == null) {
        break missingId;
      }

      id = R.id.project_name;
      DomoEditText projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_name_input;
      TextInputLayout projectNameInput = ViewBindings.findChildViewById(rootView, id);
      if (projectNameInput == null) {
        break missingId;
      }

      id = R.id.project_owner;
      AvatarImageView projectOwner = ViewBindings.findChildViewById(rootView, id);
      if (projectOwner == null) {
        break missingId;
      }

      id = R.id.project_owner_container;
      FrameLayout projectOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectOwnerContainer == null) {
        break missingId;
      }

      id = R.id.project_owner_label;
      TextView projectOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectOwnerLabel == null) {
        break missingId;
      }

      id = R.id.project_owner_name;
      TextView projectOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (projectOwnerName == null) {
        break missingId;
      }

      id = R.id.project_privacy;
      TextView projectPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (projectPrivacy == null) {
        break missingId;
      }

      id = R.id.project_privacy_label;
      TextView projectPrivacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.project_privacy_warning;
      TextView projectPrivacyWarning = ViewBindings.findChildViewById(rootView, id);
      if (projectPrivacyWarning == null) {
        break missingId;
      }

      id = R.id.project_team_members;
      RecyclerView projectTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (projectTeamMembers == null) {
        break missingId;
      }

      id = R.id.project_team_members_container;
      FrameLayout projectTeamMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectTeamMembersContainer == null) {
        break missingId;
      }

      id = R.id.project_team_members_label;
      TextView projectTeamMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectTeamMembersLabel == null) {
        break missingId;
      }

      id = R.id.task_add_team_member_graphic;
      ImageView taskAddTeamMemberGraphic = ViewBindings.findChildViewById(rootView, id);
      if (taskAddTeamMemberGraphic == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null from
      // here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Every lookup has succeeded by this point; the cast to ScrollView comes last, so a root of
      // another type passes all the ID checks and then fails with ClassCastException.
      return new ActivityProjectEditBinding((ScrollView) rootView, descriptionContainer,
          dueDateContainer, projectAddOwnerGraphic, projectClearDate, projectDelete,
          projectDescription, projectDueDate, projectEditContainer, projectName, projectNameInput,
          projectOwner, projectOwnerContainer, projectOwnerLabel, projectOwnerName, projectPrivacy,
          projectPrivacyLabel, projectPrivacyWarning, projectTeamMembers,
          projectTeamMembersContainer, projectTeamMembersLabel, taskAddTeamMemberGraphic,
          titleContainer, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:id/entry name, so a missing project_delete is reported by that entry name rather
    // than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null upholds bind's @NonNull return; only the first missing ID
    // is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the department_app_row layout to typed fields. inflate creates the layout and passes its
 * root to bind. bind looks up ten child views by ID, stops at the first one that is absent, and
 * only builds the binding when all ten are found. The root FrameLayout doubles as actionRipple, so
 * getRoot() and actionRipple return the same view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class DepartmentAppRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionLabel;

  /**
   * Same object as rootView. bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout actionRipple;

  @NonNull
  public final TextView appOwnerName;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final AvatarImageView multipleOwnerAvatar1;

  @NonNull
  public final AvatarImageView multipleOwnerAvatar2;

  @NonNull
  public final FrameLayout multipleOwnersContainer;

  @NonNull
  public final FrameLayout ownerContainer;

  @NonNull
  public final AvatarImageView singleOwnerAvatar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DepartmentAppRowBinding(@NonNull FrameLayout rootView, @NonNull TextView actionLabel,
      @NonNull FrameLayout actionRipple, @NonNull TextView appOwnerName,
      @NonNull FrameLayout avatarContainer, @NonNull TextView description,
      @NonNull AvatarImageView multipleOwnerAvatar1,
      @NonNull AvatarImageView multipleOwnerAvatar2,
      @NonNull FrameLayout multipleOwnersContainer, @NonNull FrameLayout ownerContainer,
      @NonNull AvatarImageView singleOwnerAvatar, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.actionRipple = actionRipple;
    this.appOwnerName = appOwnerName;
    this.avatarContainer = avatarContainer;
    this.description = description;
    this.multipleOwnerAvatar1 = multipleOwnerAvatar1;
    this.multipleOwnerAvatar2 = multipleOwnerAvatar2;
    this.multipleOwnersContainer = multipleOwnersContainer;
    this.ownerContainer = ownerContainer;
    this.singleOwnerAvatar = singleOwnerAvatar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentAppRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentAppRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the row's own root, which bind
    // expects. The addView below attaches it when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.department_app_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentAppRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the missing view's ID. The
    // order is fixed: if both avatarContainer and title are absent, the error names
    // avatarContainer.
    missingId: {
      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below the root. This
      // cast runs after the actionLabel check, so a missing actionLabel is reported before a wrong
      // root type would raise ClassCastException.
      FrameLayout actionRipple = (FrameLayout) rootView;

      id = R.id.appOwnerName;
      TextView appOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (appOwnerName == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.multipleOwnerAvatar1;
      AvatarImageView multipleOwnerAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnerAvatar1 == null) {
        break missingId;
      }

      id = R.id.multipleOwnerAvatar2;
      AvatarImageView multipleOwnerAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnerAvatar2 == null) {
        break missingId;
      }

      id = R.id.multipleOwnersContainer;
      FrameLayout multipleOwnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleOwnersContainer == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      FrameLayout ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.singleOwnerAvatar;
      AvatarImageView singleOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DepartmentAppRowBinding((FrameLayout) rootView, actionLabel, actionRipple,
          appOwnerName, avatarContainer, description, multipleOwnerAvatar1, multipleOwnerAvatar2,
          multipleOwnersContainer, ownerContainer, singleOwnerAvatar, title);
    }
    // getResourceName turns the numeric ID back into its readable resource name for the message.
    // The failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

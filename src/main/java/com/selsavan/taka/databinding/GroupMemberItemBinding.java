/*
 * Binds the group_member_item row: a ConstraintLayout root holding an avatar, a check box, a more
 * image, and name and user title text views. Both inflate overloads produce a root and pass it to
 * bind. bind finds the five children by id in alphabetical order and throws with the resource name
 * of the first one that is missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

/**
 * Holds only view references; each inflate call produces a new instance tied to that row's view
 * tree.
 */
public final class GroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userTitle;

  /**
   * Parameter order mirrors the call in bind. name and userTitle are both TextView, so swapping
   * them would still compile.
   */
  private GroupMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull CheckBox checkbox, @NonNull ImageView more,
      @NonNull TextView name, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.more = more;
    this.name = name;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the row itself. A caller that passes a parent with
    // attachToParent false gets matching layout params but no attachment, and adding the row is
    // then up to the caller.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GroupMemberItemBinding((ConstraintLayout) rootView, avatar, checkbox, more, name,
          userTitle);
    }
    // id is the lookup that failed, so a row missing both checkbox and name reports only checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

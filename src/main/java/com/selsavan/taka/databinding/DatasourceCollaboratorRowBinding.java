/*
 * Binds a collaborator row: an AvatarImageView and two text views for name and title, inside a
 * ConstraintLayout root that is also exposed as userAccessRow. The inflate overloads create the
 * view and pass it to bind. bind first casts the root, then resolves userAvatar, userName and
 * userTitle in order, throwing on the first one absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class DatasourceCollaboratorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout userAccessRow;

  @NonNull
  public final AvatarImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTitle;

  private DatasourceCollaboratorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout userAccessRow, @NonNull AvatarImageView userAvatar,
      @NonNull TextView userName, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.userAccessRow = userAccessRow;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatasourceCollaboratorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatasourceCollaboratorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand below keeps the returned view the row root itself,
    // which bind needs as its argument.
    View root = inflater.inflate(R.layout.datasource_collaborator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatasourceCollaboratorRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // The root cast comes first, before id is assigned; a root of another type fails with
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout userAccessRow = (ConstraintLayout) rootView;

      id = R.id.userAvatar;
      // The found view is assigned straight to AvatarImageView, so a view with this id of another
      // type fails with ClassCastException rather than yielding null.
      AvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      return new DatasourceCollaboratorRowBinding((ConstraintLayout) rootView, userAccessRow,
          userAvatar, userName, userTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

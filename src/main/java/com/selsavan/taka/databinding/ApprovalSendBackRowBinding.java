/*
 * Binds the approval_send_back_row layout to its ConstraintLayout root, an AvatarImageView, a
 * check ImageView and a name TextView. bind first casts the root, then searches for the three
 * children in order and throws with the id of the first one not found. inflate only creates the
 * tree and delegates to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class ApprovalSendBackRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final AvatarImageView rowAvatar;

  @NonNull
  public final ImageView rowCheck;

  @NonNull
  public final TextView rowName;

  private ApprovalSendBackRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout row, @NonNull AvatarImageView rowAvatar,
      @NonNull ImageView rowCheck, @NonNull TextView rowName) {
    this.rootView = rootView;
    this.row = row;
    this.rowAvatar = rowAvatar;
    this.rowCheck = rowCheck;
    this.rowName = rowName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalSendBackRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalSendBackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. The explicit add below runs only for
    // attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_send_back_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalSendBackRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root doubles as row and is cast before any lookup. A root of the wrong type therefore
      // fails with ClassCastException before any child is checked.
      ConstraintLayout row = (ConstraintLayout) rootView;

      id = R.id.rowAvatar;
      AvatarImageView rowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rowAvatar == null) {
        break missingId;
      }

      id = R.id.rowCheck;
      ImageView rowCheck = ViewBindings.findChildViewById(rootView, id);
      if (rowCheck == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      return new ApprovalSendBackRowBinding((ConstraintLayout) rootView, row, rowAvatar, rowCheck,
          rowName);
    }
    // Reached only through a break. For a layout missing rowCheck, rowAvatar has already been
    // found, id was reassigned, and the message names rowCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

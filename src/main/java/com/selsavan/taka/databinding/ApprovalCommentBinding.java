/*
 * Binds the approval_comment layout: inflation feeds bind, which takes the root as the comment
 * container and requires three text children before building the immutable binding. A missing
 * child raises an exception carrying that view's resource name.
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

public final class ApprovalCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it from rootView rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView userName;

  private ApprovalCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentContainer, @NonNull TextView messageText,
      @NonNull TextView timestamp, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.messageText = messageText;
    this.timestamp = timestamp;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the root itself. The optional parent only shapes layout
    // params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.approval_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast first, so a root of another type throws ClassCastException before any child lookup
      // runs.
      ConstraintLayout commentContainer = (ConstraintLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ApprovalCommentBinding((ConstraintLayout) rootView, commentContainer, messageText,
          timestamp, userName);
    }
    // getResourceName turns the numeric id into a readable name; for a missing timestamp the
    // message ends in id/timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

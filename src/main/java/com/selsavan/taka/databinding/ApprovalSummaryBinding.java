/*
 * Holds typed references to the views of the approval_summary layout so callers reach them as
 * fields instead of searching by ID. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up each required child in a fixed order and only then calls the private
 * constructor, so every field of a built object is non-null. If a child is absent, bind throws a
 * NullPointerException and no object is created. The fields are final and set once, so a binding
 * always refers to the views of one inflated tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * A view binding class for the layout {@code approval_summary.xml}
 *
 */
public final class ApprovalSummaryBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bind casts the given view to
   * ConstraintLayout only after all lookups, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView approvalAvatar;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final FlowLayout categories;

  @NonNull
  public final TextView submittedByText;

  @NonNull
  public final TextView submittedByTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unreadIndicator;

  private ApprovalSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView approvalAvatar, @NonNull Barrier barrier1,
      @NonNull FlowLayout categories, @NonNull TextView submittedByText,
      @NonNull TextView submittedByTitle, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView unreadIndicator) {
    this.rootView = rootView;
    this.approvalAvatar = approvalAvatar;
    this.barrier1 = barrier1;
    this.categories = categories;
    this.submittedByText = submittedByText;
    this.submittedByTitle = submittedByTitle;
    this.subtitle = subtitle;
    this.title = title;
    this.unreadIndicator = unreadIndicator;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and carries no layout
    // params from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the view is added at most once. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.approval_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.approvalAvatar;
      AvatarImageView approvalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (approvalAvatar == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.categories;
      FlowLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.submittedByText;
      TextView submittedByText = ViewBindings.findChildViewById(rootView, id);
      if (submittedByText == null) {
        break missingId;
      }

      id = R.id.submittedByTitle;
      TextView submittedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (submittedByTitle == null) {
        break missingId;
      }

      // Lookups run in declaration order and the first failure ends the block. If both subtitle
      // and title were absent, id would hold R.id.subtitle at the break, so only subtitle is
      // reported.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      TextView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new ApprovalSummaryBinding((ConstraintLayout) rootView, approvalAvatar, barrier1,
          categories, submittedByText, submittedByTitle, subtitle, title, unreadIndicator);
    }
    // After a break, id still holds the ID that was not found. Its resource name, such as
    // com.selsavan.taka:id/title, makes the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

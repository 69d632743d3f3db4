/*
 * Binds the approval_relevant_to_you_section_empty_state layout to typed references for its
 * ConstraintLayout root, its description and title TextViews and its icon ImageView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and throws at
 * the first one that is absent; otherwise it returns a holder with final fields, and getRoot
 * returns the root.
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

/**
 * An empty state for the section of approval requests relevant to the user.
 */
public final class ApprovalRelevantToYouSectionEmptyStateBinding implements ViewBinding {
  /**
   * Handed out only through getRoot, and it is the same object as relevantSection because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout relevantSection;

  @NonNull
  public final TextView title;

  private ApprovalRelevantToYouSectionEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull ConstraintLayout relevantSection, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.relevantSection = relevantSection;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalRelevantToYouSectionEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalRelevantToYouSectionEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while leaving attach false lets the inflater build the root's layout
    // params from the parent without adding it. The add happens only when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_relevant_to_you_section_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalRelevantToYouSectionEmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself becomes relevantSection, so it is cast rather than searched for. A root
      // that is not a ConstraintLayout throws ClassCastException here, not the missing-view error.
      ConstraintLayout relevantSection = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ApprovalRelevantToYouSectionEmptyStateBinding((ConstraintLayout) rootView, description,
          icon, relevantSection, title);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null. For
    // example, with description and icon present but title absent, the message names the title
    // resource in Android's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

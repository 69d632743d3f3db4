/*
 * Gives typed access to the views of the approval_hidden_message layout: a FrameLayout root
 * holding three TextViews and one ImageView. The inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by ID and either returns a binding with every field
 * set or throws.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalHiddenMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView loginDomoLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public static ApprovalHiddenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalHiddenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView is done by hand below, so bind gets the inflated root
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.approval_hidden_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ApprovalHiddenMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2,
      @NonNull ImageView loginDomoLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.loginDomoLogo = loginDomoLogo;
    this.title = title;
  }

  @NonNull
  public static ApprovalHiddenMessageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error names the first missing view. For example, with
    // description2 absent, the block breaks with id equal to R.id.description2, and title is never
    // searched.
    int id;
    missingId: {
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.loginDomoLogo;
      ImageView loginDomoLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginDomoLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ApprovalHiddenMessageBinding((FrameLayout) rootView, description1, description2,
          loginDomoLogo, title);
    }
    // getResourceName returns a package:type/entry string, so the message ends with a name such as
    // id/description2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the approve_denied layout, a ConstraintLayout root holding a custom
 * ApprovalDetailsToolbarView and a TextView. bind looks up the toolbar, then the text, and builds
 * the binding only when both are present. Otherwise it throws with the id of the first one
 * missing. inflate creates the tree and delegates to bind.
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
import com.selsavan.taka.views.ApprovalDetailsToolbarView;

public final class ApproveDeniedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own toolbar view class, so the view with this id must be that class or a
   * subclass. A view of another type fails the generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final ApprovalDetailsToolbarView actionToolbar;

  @NonNull
  public final TextView deniedText;

  @NonNull
  public static ApproveDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is added by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.approve_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ApproveDeniedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApprovalDetailsToolbarView actionToolbar, @NonNull TextView deniedText) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.deniedText = deniedText;
  }

  @NonNull
  public static ApproveDeniedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionToolbar;
      ApprovalDetailsToolbarView actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.deniedText;
      TextView deniedText = ViewBindings.findChildViewById(rootView, id);
      if (deniedText == null) {
        break missingId;
      }

      return new ApproveDeniedBinding((ConstraintLayout) rootView, actionToolbar, deniedText);
    }
    // Example: with actionToolbar present and deniedText absent, id was last set to
    // R.id.deniedText, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

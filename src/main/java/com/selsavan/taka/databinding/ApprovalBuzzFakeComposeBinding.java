/*
 * Binds a compose-bar layout under a ConstraintLayout root: attach and submit image buttons, an
 * overlay view, a separator view and a Buzz2TypeaheadEditText. Either inflate overload creates the
 * root without letting the inflater attach it, adds it to parent when asked, and passes it to
 * bind. bind looks up the five children in a fixed order and only then casts the root and
 * constructs the binding, so every public field of a returned instance is non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.Buzz2TypeaheadEditText;
import com.selsavan.taka.R;

public final class ApprovalBuzzFakeComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachButton;

  /**
   * Declared as a plain View, so any view class placed at this id satisfies the lookup.
   */
  @NonNull
  public final View composeOverlay;

  @NonNull
  public final View composeSeparator;

  /**
   * The lookup's generic result is cast to Buzz2TypeaheadEditText on assignment, so a different
   * view class at this id throws ClassCastException inside bind.
   */
  @NonNull
  public final Buzz2TypeaheadEditText composeText;

  @NonNull
  public final ImageView submitButton;

  private ApprovalBuzzFakeComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachButton, @NonNull View composeOverlay, @NonNull View composeSeparator,
      @NonNull Buzz2TypeaheadEditText composeText, @NonNull ImageView submitButton) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.composeOverlay = composeOverlay;
    this.composeSeparator = composeSeparator;
    this.composeText = composeText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalBuzzFakeComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalBuzzFakeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_buzz_fake_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalBuzzFakeComposeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Leaving this block early keeps id at the lookup that just failed. If attachButton is absent,
    // no later lookup runs.
    missingId: {
      id = R.id.attachButton;
      ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.composeOverlay;
      View composeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOverlay == null) {
        break missingId;
      }

      id = R.id.composeSeparator;
      View composeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (composeSeparator == null) {
        break missingId;
      }

      id = R.id.composeText;
      Buzz2TypeaheadEditText composeText = ViewBindings.findChildViewById(rootView, id);
      if (composeText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ApprovalBuzzFakeComposeBinding((ConstraintLayout) rootView, attachButton,
          composeOverlay, composeSeparator, composeText, submitButton);
    }
    // Builds the message from the resource name, so it names the view rather than giving its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

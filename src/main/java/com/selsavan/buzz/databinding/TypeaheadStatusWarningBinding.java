/*
 * Binds the typeahead_status_warning layout, a ConstraintLayout with an icon and a message text.
 * inflate creates the tree and hands the root to bind. bind finds statusIcon and then
 * statusMessage, stops at the first missing one to throw with its resource name, and casts the
 * root only after both are found. Unlike the row bindings, the root is reachable only through
 * getRoot, not through a public field.
 */
package com.selsavan.buzz.databinding;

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

import com.selsavan.buzz.R;

public final class TypeaheadStatusWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public static TypeaheadStatusWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadStatusWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with the flag true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.typeahead_status_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadStatusWarningBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Reached only when statusIcon was found, so if both are absent the error names statusIcon.
      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a wrong root type surfaces as ClassCastException only
      // when both children exist.
      return new TypeaheadStatusWarningBinding((ConstraintLayout) rootView, statusIcon,
          statusMessage);
    }
    // The id variable holds whichever id failed last, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadStatusWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statusIcon, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the connector_login_required_field layout, whose FrameLayout root holds an error text and
 * a count text. bind casts the root itself and then looks up the two text views by id, throwing a
 * NullPointerException that names the first one missing. ConnectorLoginDynamicInputRowBinding uses
 * this binding as its nested warning block.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ConnectorLoginRequiredFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout errorRequiredRequestField;

  @NonNull
  public final TextView fieldErrorText;

  @NonNull
  public final TextView requiredFieldCount;

  private ConnectorLoginRequiredFieldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorRequiredRequestField, @NonNull TextView fieldErrorText,
      @NonNull TextView requiredFieldCount) {
    this.rootView = rootView;
    this.errorRequiredRequestField = errorRequiredRequestField;
    this.fieldErrorText = fieldErrorText;
    this.requiredFieldCount = requiredFieldCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectorLoginRequiredFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectorLoginRequiredFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connector_login_required_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectorLoginRequiredFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup, because the child search does not test
      // the root's own id. A root that is not a FrameLayout fails here with a ClassCastException,
      // before any child lookup.
      FrameLayout errorRequiredRequestField = (FrameLayout) rootView;

      id = R.id.fieldErrorText;
      TextView fieldErrorText = ViewBindings.findChildViewById(rootView, id);
      if (fieldErrorText == null) {
        break missingId;
      }

      id = R.id.requiredFieldCount;
      TextView requiredFieldCount = ViewBindings.findChildViewById(rootView, id);
      if (requiredFieldCount == null) {
        break missingId;
      }

      return new ConnectorLoginRequiredFieldBinding((FrameLayout) rootView,
          errorRequiredRequestField, fieldErrorText, requiredFieldCount);
    }
    // Reached only through a break, so id holds whichever of fieldErrorText or requiredFieldCount
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the approvals_required_field layout into one object with typed fields, a FrameLayout root
 * holding two TextViews. Callers either inflate the layout, which then calls bind, or call bind on
 * a view already inflated from that layout. bind checks each child before construction, so a built
 * instance has every field set.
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

public final class ApprovalsRequiredFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorRequiredRequestField;

  @NonNull
  public final TextView fieldErrorText;

  @NonNull
  public final TextView requiredFieldCount;

  @NonNull
  public static ApprovalsRequiredFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalsRequiredFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.approvals_required_field, parent, false);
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

  private ApprovalsRequiredFieldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorRequiredRequestField, @NonNull TextView fieldErrorText,
      @NonNull TextView requiredFieldCount) {
    this.rootView = rootView;
    this.errorRequiredRequestField = errorRequiredRequestField;
    this.fieldErrorText = fieldErrorText;
    this.requiredFieldCount = requiredFieldCount;
  }

  @NonNull
  public static ApprovalsRequiredFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This field is the root itself, so it and rootView are the same FrameLayout. A root of
      // another type fails this cast with ClassCastException.
      FrameLayout errorRequiredRequestField = (FrameLayout) rootView;
      // Ids are checked in field order, so if both views are absent the message names
      // fieldErrorText, the first one tried.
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

      return new ApprovalsRequiredFieldBinding((FrameLayout) rootView, errorRequiredRequestField,
          fieldErrorText, requiredFieldCount);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns that id into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

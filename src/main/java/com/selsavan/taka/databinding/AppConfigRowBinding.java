/*
 * Binds the app_config_row layout, a CardView holding an ImageView, two TextViews and a Space,
 * into typed fields. inflate creates the row and hands it to bind, which finds the four children
 * by id. getRoot returns the CardView to put into a parent. A missing child makes bind throw with
 * that child's id name instead of returning.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppConfigRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView description;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  @NonNull
  public static AppConfigRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppConfigRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent's layout parameters without adding the row. Attaching happens only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_config_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private AppConfigRowBinding(@NonNull CardView rootView, @NonNull ImageView checked,
      @NonNull TextView description, @NonNull Space space, @NonNull TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.description = description;
    this.space = space;
    this.title = title;
  }

  @NonNull
  public static AppConfigRowBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order: checked, description, space, title. id is assigned before
    // each lookup, so when title alone is missing the first three succeed and the message names
    // R.id.title.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.space;
      // Even the Space is required; removing it from the layout makes binding fail like any other
      // missing view.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not found by id but cast to CardView, so a layout whose top element is
      // another type throws ClassCastException here.
      return new AppConfigRowBinding((CardView) rootView, checked, description, space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

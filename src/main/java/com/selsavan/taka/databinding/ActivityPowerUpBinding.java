/*
 * Gives typed references to the views of the inflated activity_power_up layout: a close image and
 * a domain text. bind searches for each child in a fixed order and throws on the first missing
 * one. Otherwise it builds the holder around the FrameLayout root.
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

public final class ActivityPowerUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here the close id maps to an ImageView, while the period-over-period layout binds the same id
   * as a Button. Each class reads it with the type of its own layout.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView domain;

  @NonNull
  public static ActivityPowerUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives layout params only. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_power_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityPowerUpBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView domain) {
    this.rootView = rootView;
    this.close = close;
    this.domain = domain;
  }

  @NonNull
  public static ActivityPowerUpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block leaves id at the failed search. For example, if domain is missing,
    // id equals R.id.domain when the throw runs.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, R.id.domain);
      if (domain == null) {
        break missingId;
      }

      return new ActivityPowerUpBinding((FrameLayout) rootView, close, domain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

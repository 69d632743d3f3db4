/*
 * Binds the feature_switcher_row layout: a CheckBox, a lock ImageView and a name TextView, all
 * found by id under a ConstraintLayout root. Inflation goes through bind, which checks the three
 * children in a fixed order and throws on the first one missing. The root is exposed twice,
 * through getRoot and through the featureRow field, which refer to the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FeatureSwitcherRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox featureEnabled;

  @NonNull
  public final ImageView featureLock;

  @NonNull
  public final TextView featureName;

  @NonNull
  public final ConstraintLayout featureRow;

  private FeatureSwitcherRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox featureEnabled, @NonNull ImageView featureLock,
      @NonNull TextView featureName, @NonNull ConstraintLayout featureRow) {
    this.rootView = rootView;
    this.featureEnabled = featureEnabled;
    this.featureLock = featureLock;
    this.featureName = featureName;
    this.featureRow = featureRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSwitcherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSwitcherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is set; with the
    // one-argument overload parent is null and nothing is added.
    View root = inflater.inflate(R.layout.feature_switcher_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSwitcherRowBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run featureEnabled, featureLock, featureName in that order, so if several are
      // missing the exception names the first, featureEnabled before featureLock.
      id = R.id.featureEnabled;
      CheckBox featureEnabled = ViewBindings.findChildViewById(rootView, id);
      if (featureEnabled == null) {
        break missingId;
      }

      id = R.id.featureLock;
      ImageView featureLock = ViewBindings.findChildViewById(rootView, id);
      if (featureLock == null) {
        break missingId;
      }

      id = R.id.featureName;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      // No lookup is done for featureRow; the root view itself is cast and used, so a root of
      // another type throws ClassCastException here, before the constructor runs.
      ConstraintLayout featureRow = (ConstraintLayout) rootView;

      return new FeatureSwitcherRowBinding((ConstraintLayout) rootView, featureEnabled, featureLock,
          featureName, featureRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

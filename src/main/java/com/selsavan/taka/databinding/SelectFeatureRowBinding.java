/*
 * Binds the select_feature_row layout, a ConstraintLayout whose root doubles as featureRow, to an
 * icon and a name field. inflate creates the tree detached, optionally adds it to the parent, then
 * calls bind. bind finds featureIcon and featureName by id and wraps the root, throwing a
 * NullPointerException naming the first id missing.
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

public final class SelectFeatureRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureName;

  /**
   * Points to the root itself, not a child, so getRoot and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout featureRow;

  private SelectFeatureRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureIcon, @NonNull TextView featureName,
      @NonNull ConstraintLayout featureRow) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.featureName = featureName;
    this.featureRow = featureRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call reaches addView on null, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.select_feature_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFeatureRowBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
    missingId: {
      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureName;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type is detected.
      ConstraintLayout featureRow = (ConstraintLayout) rootView;

      return new SelectFeatureRowBinding((ConstraintLayout) rootView, featureIcon, featureName,
          featureRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

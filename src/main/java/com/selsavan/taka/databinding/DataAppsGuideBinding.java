/*
 * Binds the data_apps_guide layout, a ConstraintLayout root holding a card, an image button and
 * three text views. inflate creates the root detached, adds it to a parent when asked, and passes
 * it to bind. bind finds the five children by ID in order and fails with a NullPointerException
 * naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DataAppsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appsGuide;

  @NonNull
  public final ImageButton closeGuide;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView introducingDataApps;

  @NonNull
  public final TextView newText;

  private DataAppsGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appsGuide,
      @NonNull ImageButton closeGuide, @NonNull TextView description,
      @NonNull TextView introducingDataApps, @NonNull TextView newText) {
    this.rootView = rootView;
    this.appsGuide = appsGuide;
    this.closeGuide = closeGuide;
    this.description = description;
    this.introducingDataApps = introducingDataApps;
    this.newText = newText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataAppsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataAppsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here, and attaching is left to
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.data_apps_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataAppsGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break always leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.appsGuide;
      CardView appsGuide = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (appsGuide == null) {
        break missingId;
      }

      id = R.id.closeGuide;
      ImageButton closeGuide = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeGuide == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.introducingDataApps;
      TextView introducingDataApps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introducingDataApps == null) {
        break missingId;
      }

      id = R.id.newText;
      TextView newText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a root of
      // another type fails with ClassCastException here.
      return new DataAppsGuideBinding((ConstraintLayout) rootView, appsGuide, closeGuide,
          description, introducingDataApps, newText);
    }
    // Builds the error from the resource name rather than the bare integer, so a missing
    // closeGuide is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

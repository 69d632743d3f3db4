/*
 * Binds the featured side item layout, whose root is a MaterialCardView wrapping a LinearLayout
 * container with title and description TextViews. bind searches below the card for the three
 * children in order and keeps them in final fields. Both inflate overloads lead to it, and getRoot
 * hands back the card itself.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class AppStoreFeaturedSideItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A child found by ID under the card, separate from the root.
   */
  @NonNull
  public final LinearLayout featuredSideContainer;

  @NonNull
  public final TextView featuredSideDescription;

  @NonNull
  public final TextView featuredSideTitle;

  /**
   * Called only from bind, once all three lookups have returned non-null views.
   */
  private AppStoreFeaturedSideItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout featuredSideContainer, @NonNull TextView featuredSideDescription,
      @NonNull TextView featuredSideTitle) {
    this.rootView = rootView;
    this.featuredSideContainer = featuredSideContainer;
    this.featuredSideDescription = featuredSideDescription;
    this.featuredSideTitle = featuredSideTitle;
  }

  @NonNull
  public static AppStoreFeaturedSideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but attaches only on request, which requires a non-null
   * parent in that case.
   */
  @NonNull
  public static AppStoreFeaturedSideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_featured_side_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView for the closing cast. id is set before each lookup, so if
   * featuredSideDescription is absent the break leaves id on that ID, and getResourceName renders
   * it for the NullPointerException.
   */
  @NonNull
  public static AppStoreFeaturedSideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featuredSideContainer;
      LinearLayout featuredSideContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuredSideContainer == null) {
        break missingId;
      }

      id = R.id.featuredSideDescription;
      TextView featuredSideDescription = ViewBindings.findChildViewById(rootView, id);
      if (featuredSideDescription == null) {
        break missingId;
      }

      id = R.id.featuredSideTitle;
      TextView featuredSideTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredSideTitle == null) {
        break missingId;
      }

      return new AppStoreFeaturedSideItemBinding((MaterialCardView) rootView, featuredSideContainer,
          featuredSideDescription, featuredSideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}

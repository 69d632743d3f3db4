/*
 * Binds the shimmer skeleton for a card fragment: placeholder views for a title, several chart
 * items and filter icons inside a ConstraintLayout. They are exposed as fields so callers can
 * reach or style each placeholder. inflate builds the tree and passes it to bind, which looks up
 * eleven children in a fixed order. bind stops at the first missing one with a
 * NullPointerException naming its id. The root also fills the container field, so container and
 * getRoot return the same ConstraintLayout.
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

import com.selsavan.taka.R;

public final class PageLayoutFragmentCardShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The chartItem fields and pageTitle are typed as plain View, so any view class under those ids
   * is accepted; only the filter icons and the root face a narrower cast.
   */
  @NonNull
  public final View chartItem1;

  @NonNull
  public final View chartItem2;

  @NonNull
  public final View chartItem3;

  @NonNull
  public final View chartItem5;

  @NonNull
  public final View chartItem6;

  @NonNull
  public final View chartItem7;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView filterIcon2;

  @NonNull
  public final ImageView filterIcon5;

  @NonNull
  public final ImageView filterIcon6;

  @NonNull
  public final View pageTitle;

  @NonNull
  public static PageLayoutFragmentCardShimmerSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutFragmentCardShimmerSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the view is added
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_fragment_card_shimmer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageLayoutFragmentCardShimmerSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chartItem1, @NonNull View chartItem2, @NonNull View chartItem3,
      @NonNull View chartItem5, @NonNull View chartItem6, @NonNull View chartItem7,
      @NonNull ConstraintLayout container, @NonNull ImageView filterIcon,
      @NonNull ImageView filterIcon2, @NonNull ImageView filterIcon5,
      @NonNull ImageView filterIcon6, @NonNull View pageTitle) {
    this.rootView = rootView;
    this.chartItem1 = chartItem1;
    this.chartItem2 = chartItem2;
    this.chartItem3 = chartItem3;
    this.chartItem5 = chartItem5;
    this.chartItem6 = chartItem6;
    this.chartItem7 = chartItem7;
    this.container = container;
    this.filterIcon = filterIcon;
    this.filterIcon2 = filterIcon2;
    this.filterIcon5 = filterIcon5;
    this.filterIcon6 = filterIcon6;
    this.pageTitle = pageTitle;
  }

  @NonNull
  public static PageLayoutFragmentCardShimmerSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The order of lookups decides what the error names; e.g. if chartItem1 through chartItem3
    // exist but chartItem5 does not, id is R.id.chartItem5 at the break, and later ids, pageTitle
    // included, are never looked up.
    missingId: {
      id = R.id.chartItem1;
      View chartItem1 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem1 == null) {
        break missingId;
      }

      id = R.id.chartItem2;
      View chartItem2 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem2 == null) {
        break missingId;
      }

      id = R.id.chartItem3;
      View chartItem3 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem3 == null) {
        break missingId;
      }

      id = R.id.chartItem5;
      View chartItem5 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem5 == null) {
        break missingId;
      }

      id = R.id.chartItem6;
      View chartItem6 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem6 == null) {
        break missingId;
      }

      id = R.id.chartItem7;
      View chartItem7 = ViewBindings.findChildViewById(rootView, id);
      if (chartItem7 == null) {
        break missingId;
      }

      // The container is the root itself, since lookups search only beneath it; this cast sits
      // after the six chart lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when all of them succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filterIcon;
      // The filter icons are typed ImageView, so a view of another class under these ids throws
      // ClassCastException rather than the missing-view error.
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterIcon2;
      ImageView filterIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon2 == null) {
        break missingId;
      }

      id = R.id.filterIcon5;
      ImageView filterIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon5 == null) {
        break missingId;
      }

      id = R.id.filterIcon6;
      ImageView filterIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon6 == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, and the same object is passed as container.
      return new PageLayoutFragmentCardShimmerSkeletonBinding((ConstraintLayout) rootView,
          chartItem1, chartItem2, chartItem3, chartItem5, chartItem6, chartItem7, container,
          filterIcon, filterIcon2, filterIcon5, filterIcon6, pageTitle);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

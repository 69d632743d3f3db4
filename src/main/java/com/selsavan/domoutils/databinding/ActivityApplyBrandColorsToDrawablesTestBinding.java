/*
 * Holds typed references to the root LinearLayout and seven ImageViews of the
 * activity_apply_brand_colors_to_drawables_test layout. inflate builds the view tree and hands it
 * to bind, or bind can be called directly on a tree built elsewhere. bind finds every child by ID
 * and runs the private constructor only after all seven are found, so every field of a returned
 * instance is set. The fields are final and assigned once, so one instance stays tied to one view
 * tree.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

/**
 * Each ImageView field matches one R.id looked up in bind, and the constructor parameters follow
 * the same order as the fields.
 */
public final class ActivityApplyBrandColorsToDrawablesTestBinding implements ViewBinding {
  /**
   * Same object as the layout root given to bind; kept private and exposed through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These image views are non-null for the life of the binding, because bind refuses to build an
   * instance when any of them is absent.
   */
  @NonNull
  public final ImageView brandColorTestDrawableColor;

  @NonNull
  public final ImageView brandColorTestDrawableGradientThreeColorsCenterColor;

  @NonNull
  public final ImageView brandColorTestDrawableGradientThreeColorsStartAndEndColor;

  @NonNull
  public final ImageView brandColorTestDrawableGradientTwoColorsEndColor;

  @NonNull
  public final ImageView brandColorTestDrawableGradientTwoColorsStartColor;

  @NonNull
  public final ImageView brandColorTestDrawableItem;

  @NonNull
  public final ImageView brandColorTestDrawableSolid;

  /**
   * Only bind calls this, after checking each argument, so no null check is repeated here; all
   * seven parameters share one type, so swapping two would still compile.
   */
  private ActivityApplyBrandColorsToDrawablesTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brandColorTestDrawableColor,
      @NonNull ImageView brandColorTestDrawableGradientThreeColorsCenterColor,
      @NonNull ImageView brandColorTestDrawableGradientThreeColorsStartAndEndColor,
      @NonNull ImageView brandColorTestDrawableGradientTwoColorsEndColor,
      @NonNull ImageView brandColorTestDrawableGradientTwoColorsStartColor,
      @NonNull ImageView brandColorTestDrawableItem, @NonNull ImageView brandColorTestDrawableSolid) {
    this.rootView = rootView;
    this.brandColorTestDrawableColor = brandColorTestDrawableColor;
    this.brandColorTestDrawableGradientThreeColorsCenterColor = brandColorTestDrawableGradientThreeColorsCenterColor;
    this.brandColorTestDrawableGradientThreeColorsStartAndEndColor = brandColorTestDrawableGradientThreeColorsStartAndEndColor;
    this.brandColorTestDrawableGradientTwoColorsEndColor = brandColorTestDrawableGradientTwoColorsEndColor;
    this.brandColorTestDrawableGradientTwoColorsStartColor = brandColorTestDrawableGradientTwoColorsStartColor;
    this.brandColorTestDrawableItem = brandColorTestDrawableItem;
    this.brandColorTestDrawableSolid = brandColorTestDrawableSolid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBrandColorsToDrawablesTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBrandColorsToDrawablesTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add is done separately below.
    View root = inflater.inflate(R.layout.activity_apply_brand_colors_to_drawables_test, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The root is added before bind runs, so if a
      // child is missing, the exception comes with the view already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBrandColorsToDrawablesTestBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID that was not found and skips the return, so leaving the
    // block only happens on failure. Lookups run in field order, so only the first absent view is
    // reported: with both the color and solid views missing, the message names the color view.
    missingId: {
      id = R.id.brandColorTest_Drawable_color;
      ImageView brandColorTestDrawableColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_gradient_threeColors_centerColor;
      ImageView brandColorTestDrawableGradientThreeColorsCenterColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableGradientThreeColorsCenterColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_gradient_threeColors_startAndEndColor;
      ImageView brandColorTestDrawableGradientThreeColorsStartAndEndColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableGradientThreeColorsStartAndEndColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_gradient_twoColors_endColor;
      ImageView brandColorTestDrawableGradientTwoColorsEndColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableGradientTwoColorsEndColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_gradient_twoColors_startColor;
      ImageView brandColorTestDrawableGradientTwoColorsStartColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableGradientTwoColorsStartColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_item;
      ImageView brandColorTestDrawableItem = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableItem == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Drawable_solid;
      ImageView brandColorTestDrawableSolid = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestDrawableSolid == null) {
        break missingId;
      }

      // The root cast is checked only here, after all lookups; a root that is not a LinearLayout
      // throws ClassCastException even when every child was found.
      return new ActivityApplyBrandColorsToDrawablesTestBinding((LinearLayout) rootView,
          brandColorTestDrawableColor, brandColorTestDrawableGradientThreeColorsCenterColor,
          brandColorTestDrawableGradientThreeColorsStartAndEndColor,
          brandColorTestDrawableGradientTwoColorsEndColor,
          brandColorTestDrawableGradientTwoColorsStartColor, brandColorTestDrawableItem,
          brandColorTestDrawableSolid);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

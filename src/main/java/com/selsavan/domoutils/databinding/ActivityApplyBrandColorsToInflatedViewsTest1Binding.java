/*
 * Holds typed references to the root LinearLayout and seventeen child views of the
 * activity_apply_brand_colors_to_inflated_views_test_1 layout: one CardView, one CheckBox, two
 * FloatingActionButtons, three ImageViews, nine TextViews and one MaterialToolbar. inflate creates
 * the tree and passes it to bind, and bind may also be called on a tree built elsewhere. bind
 * looks up every child by ID and reaches the private constructor only after all seventeen are
 * found, so every public field of a returned instance refers to a view of that one tree.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each public field matches one R.id in bind, named by dropping the underscores and capitalizing
 * each following word, so a field can be traced to its view in the layout by name.
 */
public final class ActivityApplyBrandColorsToInflatedViewsTest1Binding implements ViewBinding {
  /**
   * Same object as the layout root passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CardView, CheckBox, FloatingActionButton and MaterialToolbar rather than a common
   * base type, so callers can use those classes' own methods without casting.
   */
  @NonNull
  public final CardView brandColorTestCardViewAppCardBackgroundColor;

  @NonNull
  public final CheckBox brandColorTestCompoundButtonAndroidButtonTint;

  @NonNull
  public final FloatingActionButton brandColorTestFloatingActionButtonAppBackgroundTint;

  @NonNull
  public final FloatingActionButton brandColorTestFloatingActionButtonAppRippleColor;

  @NonNull
  public final ImageView brandColorTestImageViewAndroidSrc;

  @NonNull
  public final ImageView brandColorTestImageViewAndroidTint;

  @NonNull
  public final ImageView brandColorTestImageViewAppTint;

  /**
   * The two style views are plain TextViews; like every field here, they are never null once the
   * binding exists.
   */
  @NonNull
  public final TextView brandColorTestStyleTest1;

  @NonNull
  public final TextView brandColorTestStyleTest2;

  @NonNull
  public final TextView brandColorTestTextViewAndroidDrawableTint;

  @NonNull
  public final TextView brandColorTestTextViewAndroidTextColor;

  @NonNull
  public final TextView brandColorTestTextViewAndroidTextColorHint;

  @NonNull
  public final MaterialToolbar brandColorTestToolbarNavigationIconTint;

  @NonNull
  public final TextView brandColorTestViewAndroidBackground;

  @NonNull
  public final TextView brandColorTestViewAndroidBackgroundTint;

  @NonNull
  public final TextView brandColorTestViewAndroidForeground;

  @NonNull
  public final TextView brandColorTestViewAndroidForegroundTint;

  /**
   * Parameter order must match the argument order in bind's return. Several parameters share a
   * type (nine TextViews, three ImageViews, two FloatingActionButtons), so a swap would still
   * compile and put the wrong view in a field.
   */
  private ActivityApplyBrandColorsToInflatedViewsTest1Binding(@NonNull LinearLayout rootView,
      @NonNull CardView brandColorTestCardViewAppCardBackgroundColor,
      @NonNull CheckBox brandColorTestCompoundButtonAndroidButtonTint,
      @NonNull FloatingActionButton brandColorTestFloatingActionButtonAppBackgroundTint,
      @NonNull FloatingActionButton brandColorTestFloatingActionButtonAppRippleColor,
      @NonNull ImageView brandColorTestImageViewAndroidSrc,
      @NonNull ImageView brandColorTestImageViewAndroidTint,
      @NonNull ImageView brandColorTestImageViewAppTint, @NonNull TextView brandColorTestStyleTest1,
      @NonNull TextView brandColorTestStyleTest2,
      @NonNull TextView brandColorTestTextViewAndroidDrawableTint,
      @NonNull TextView brandColorTestTextViewAndroidTextColor,
      @NonNull TextView brandColorTestTextViewAndroidTextColorHint,
      @NonNull MaterialToolbar brandColorTestToolbarNavigationIconTint,
      @NonNull TextView brandColorTestViewAndroidBackground,
      @NonNull TextView brandColorTestViewAndroidBackgroundTint,
      @NonNull TextView brandColorTestViewAndroidForeground,
      @NonNull TextView brandColorTestViewAndroidForegroundTint) {
    this.rootView = rootView;
    this.brandColorTestCardViewAppCardBackgroundColor = brandColorTestCardViewAppCardBackgroundColor;
    this.brandColorTestCompoundButtonAndroidButtonTint = brandColorTestCompoundButtonAndroidButtonTint;
    this.brandColorTestFloatingActionButtonAppBackgroundTint = brandColorTestFloatingActionButtonAppBackgroundTint;
    this.brandColorTestFloatingActionButtonAppRippleColor = brandColorTestFloatingActionButtonAppRippleColor;
    this.brandColorTestImageViewAndroidSrc = brandColorTestImageViewAndroidSrc;
    this.brandColorTestImageViewAndroidTint = brandColorTestImageViewAndroidTint;
    this.brandColorTestImageViewAppTint = brandColorTestImageViewAppTint;
    this.brandColorTestStyleTest1 = brandColorTestStyleTest1;
    this.brandColorTestStyleTest2 = brandColorTestStyleTest2;
    this.brandColorTestTextViewAndroidDrawableTint = brandColorTestTextViewAndroidDrawableTint;
    this.brandColorTestTextViewAndroidTextColor = brandColorTestTextViewAndroidTextColor;
    this.brandColorTestTextViewAndroidTextColorHint = brandColorTestTextViewAndroidTextColorHint;
    this.brandColorTestToolbarNavigationIconTint = brandColorTestToolbarNavigationIconTint;
    this.brandColorTestViewAndroidBackground = brandColorTestViewAndroidBackground;
    this.brandColorTestViewAndroidBackgroundTint = brandColorTestViewAndroidBackgroundTint;
    this.brandColorTestViewAndroidForeground = brandColorTestViewAndroidForeground;
    this.brandColorTestViewAndroidForegroundTint = brandColorTestViewAndroidForegroundTint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_brand_colors_to_inflated_views_test_1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. The root is added before bind runs, so if
      // a child is missing, the exception is thrown with the view already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break exits this block with id set to the ID that failed and skips the return, so falling
    // out of the block only happens on failure. Lookups run in field order, so only the first
    // absent view is reported: with both the CheckBox and the Toolbar missing, the message names
    // the CheckBox ID.
    missingId: {
      id = R.id.brandColorTest_CardView_app_cardBackgroundColor;
      // findChildViewById returns a generic type, so the cast to CardView happens on this
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // taking the null path, and the same holds for every lookup below.
      CardView brandColorTestCardViewAppCardBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestCardViewAppCardBackgroundColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_CompoundButton_android_buttonTint;
      CheckBox brandColorTestCompoundButtonAndroidButtonTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestCompoundButtonAndroidButtonTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_FloatingActionButton_app_backgroundTint;
      FloatingActionButton brandColorTestFloatingActionButtonAppBackgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestFloatingActionButtonAppBackgroundTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_FloatingActionButton_app_rippleColor;
      FloatingActionButton brandColorTestFloatingActionButtonAppRippleColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestFloatingActionButtonAppRippleColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_ImageView_android_src;
      ImageView brandColorTestImageViewAndroidSrc = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestImageViewAndroidSrc == null) {
        break missingId;
      }

      id = R.id.brandColorTest_ImageView_android_tint;
      ImageView brandColorTestImageViewAndroidTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestImageViewAndroidTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_ImageView_app_tint;
      ImageView brandColorTestImageViewAppTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestImageViewAppTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Style_test1;
      TextView brandColorTestStyleTest1 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestStyleTest1 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Style_test2;
      TextView brandColorTestStyleTest2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestStyleTest2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_TextView_android_drawableTint;
      TextView brandColorTestTextViewAndroidDrawableTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestTextViewAndroidDrawableTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_TextView_android_textColor;
      TextView brandColorTestTextViewAndroidTextColor = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestTextViewAndroidTextColor == null) {
        break missingId;
      }

      id = R.id.brandColorTest_TextView_android_textColorHint;
      TextView brandColorTestTextViewAndroidTextColorHint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestTextViewAndroidTextColorHint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Toolbar_navigationIconTint;
      MaterialToolbar brandColorTestToolbarNavigationIconTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestToolbarNavigationIconTint == null) {
        break missingId;
      }

      // The four View_* entries are bound as TextView, so the views with these IDs in the layout
      // must be TextViews or subclasses.
      id = R.id.brandColorTest_View_android_background;
      TextView brandColorTestViewAndroidBackground = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestViewAndroidBackground == null) {
        break missingId;
      }

      id = R.id.brandColorTest_View_android_backgroundTint;
      TextView brandColorTestViewAndroidBackgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestViewAndroidBackgroundTint == null) {
        break missingId;
      }

      id = R.id.brandColorTest_View_android_foreground;
      TextView brandColorTestViewAndroidForeground = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestViewAndroidForeground == null) {
        break missingId;
      }

      id = R.id.brandColorTest_View_android_foregroundTint;
      TextView brandColorTestViewAndroidForegroundTint = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestViewAndroidForegroundTint == null) {
        break missingId;
      }

      // The root cast is checked only here, after all lookups; a root that is not a LinearLayout
      // throws ClassCastException even when every child was found.
      return new ActivityApplyBrandColorsToInflatedViewsTest1Binding((LinearLayout) rootView,
          brandColorTestCardViewAppCardBackgroundColor, brandColorTestCompoundButtonAndroidButtonTint,
          brandColorTestFloatingActionButtonAppBackgroundTint,
          brandColorTestFloatingActionButtonAppRippleColor, brandColorTestImageViewAndroidSrc,
          brandColorTestImageViewAndroidTint, brandColorTestImageViewAppTint,
          brandColorTestStyleTest1, brandColorTestStyleTest2,
          brandColorTestTextViewAndroidDrawableTint, brandColorTestTextViewAndroidTextColor,
          brandColorTestTextViewAndroidTextColorHint, brandColorTestToolbarNavigationIconTint,
          brandColorTestViewAndroidBackground, brandColorTestViewAndroidBackgroundTint,
          brandColorTestViewAndroidForeground, brandColorTestViewAndroidForegroundTint);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

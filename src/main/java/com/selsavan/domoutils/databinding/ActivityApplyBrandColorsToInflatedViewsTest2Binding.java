/*
 * Wraps a vertical-or-horizontal LinearLayout holding 46 TextViews and exposes each one as a
 * public final field, so callers can reach every text cell without calling findViewById
 * themselves. Callers get an instance through one of the two inflate methods or through bind. Both
 * inflate methods end in bind. bind resolves every id in a fixed order and fails fast on the first
 * one it cannot find. The private constructor only stores what bind found. Instances hold no other
 * state, and nothing in them changes after construction.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

/**
 * Every reference is resolved once in bind and then held for the life of the instance. If the
 * layout changes later, for example a view is removed, the fields still point at the old view
 * objects. The class is final and its constructor is private, so bind is the only way an instance
 * is built.
 */
public final class ActivityApplyBrandColorsToInflatedViewsTest2Binding implements ViewBinding {
  /**
   * Holds the top view of the inflated layout, kept as LinearLayout because bind casts it. It is
   * private and exposed only through getRoot, while the TextViews below are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is marked NonNull because bind returns only after every lookup has
   * succeeded. The field order, constructor parameter order and lookup order in bind all follow
   * the same sequence, and the constructor call depends on that match.
   */
  @NonNull
  public final TextView brandColorTestColorAuxiliary;

  @NonNull
  public final TextView brandColorTestColorAuxiliaryContrast;

  @NonNull
  public final TextView brandColorTestColorBackground;

  @NonNull
  public final TextView brandColorTestColorBackground2;

  @NonNull
  public final TextView brandColorTestColorBadge;

  @NonNull
  public final TextView brandColorTestColorBadgeContrast;

  @NonNull
  public final TextView brandColorTestColorBrand;

  /**
   * The Brand2, Brand3 and Brand4 entries each come with a matching Contrast field. Adding a new
   * numbered entry means adding a field, a constructor parameter, an assignment and a lookup in
   * bind, all kept in the same order.
   */
  @NonNull
  public final TextView brandColorTestColorBrand2;

  @NonNull
  public final TextView brandColorTestColorBrand2Contrast;

  @NonNull
  public final TextView brandColorTestColorBrand3;

  @NonNull
  public final TextView brandColorTestColorBrand3Contrast;

  @NonNull
  public final TextView brandColorTestColorBrand4;

  @NonNull
  public final TextView brandColorTestColorBrand4Contrast;

  /**
   * The BrandAction group has a plain, a Contrast and a Stroke field for the unnumbered, 2 and 3
   * variants. Fields are sorted alphabetically by id, so BrandActionContrast and BrandActionStroke
   * come after the numbered ones.
   */
  @NonNull
  public final TextView brandColorTestColorBrandAction;

  @NonNull
  public final TextView brandColorTestColorBrandAction2;

  @NonNull
  public final TextView brandColorTestColorBrandAction2Contrast;

  @NonNull
  public final TextView brandColorTestColorBrandAction2Stroke;

  @NonNull
  public final TextView brandColorTestColorBrandAction3;

  @NonNull
  public final TextView brandColorTestColorBrandAction3Contrast;

  @NonNull
  public final TextView brandColorTestColorBrandAction3Stroke;

  @NonNull
  public final TextView brandColorTestColorBrandActionContrast;

  @NonNull
  public final TextView brandColorTestColorBrandActionStroke;

  @NonNull
  public final TextView brandColorTestColorBrandAlpha;

  @NonNull
  public final TextView brandColorTestColorBrandContrast;

  @NonNull
  public final TextView brandColorTestColorBrandContrastDisabled;

  @NonNull
  public final TextView brandColorTestColorBrandVivid;

  /**
   * Content, Content2 to Content4 and ContentDivider follow the same one-field-per-id pattern.
   * Each id is looked up separately in bind, so renaming an id in the layout breaks binding at
   * that lookup.
   */
  @NonNull
  public final TextView brandColorTestColorContent;

  @NonNull
  public final TextView brandColorTestColorContent2;

  @NonNull
  public final TextView brandColorTestColorContent3;

  @NonNull
  public final TextView brandColorTestColorContent4;

  @NonNull
  public final TextView brandColorTestColorContentDivider;

  @NonNull
  public final TextView brandColorTestColorIcon;

  @NonNull
  public final TextView brandColorTestColorIcon2;

  @NonNull
  public final TextView brandColorTestColorIcon3;

  @NonNull
  public final TextView brandColorTestColorImportant;

  @NonNull
  public final TextView brandColorTestColorImportantContrast;

  @NonNull
  public final TextView brandColorTestColorShadow;

  @NonNull
  public final TextView brandColorTestColorSuccess;

  @NonNull
  public final TextView brandColorTestColorSuccessContrast;

  /**
   * The Text group ends the alphabetical run before Warning. TextAlpha and TextEmphasis sort after
   * Text3 because uppercase letters sort after digits in this ordering.
   */
  @NonNull
  public final TextView brandColorTestColorText;

  @NonNull
  public final TextView brandColorTestColorText2;

  @NonNull
  public final TextView brandColorTestColorText3;

  @NonNull
  public final TextView brandColorTestColorTextAlpha;

  @NonNull
  public final TextView brandColorTestColorTextEmphasis;

  @NonNull
  public final TextView brandColorTestColorWarning;

  @NonNull
  public final TextView brandColorTestColorWarningContrast;

  /**
   * Takes 47 positional arguments: the root, then the 46 TextViews in field order. Two TextView
   * arguments swapped at the call site would still compile, because every parameter has the same
   * type, so order mistakes show up only at runtime as wrong fields.
   */
  private ActivityApplyBrandColorsToInflatedViewsTest2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView brandColorTestColorAuxiliary,
      @NonNull TextView brandColorTestColorAuxiliaryContrast,
      @NonNull TextView brandColorTestColorBackground,
      @NonNull TextView brandColorTestColorBackground2, @NonNull TextView brandColorTestColorBadge,
      @NonNull TextView brandColorTestColorBadgeContrast,
      @NonNull TextView brandColorTestColorBrand, @NonNull TextView brandColorTestColorBrand2,
      @NonNull TextView brandColorTestColorBrand2Contrast,
      @NonNull TextView brandColorTestColorBrand3,
      @NonNull TextView brandColorTestColorBrand3Contrast,
      @NonNull TextView brandColorTestColorBrand4,
      @NonNull TextView brandColorTestColorBrand4Contrast,
      @NonNull TextView brandColorTestColorBrandAction,
      @NonNull TextView brandColorTestColorBrandAction2,
      @NonNull TextView brandColorTestColorBrandAction2Contrast,
      @NonNull TextView brandColorTestColorBrandAction2Stroke,
      @NonNull TextView brandColorTestColorBrandAction3,
      @NonNull TextView brandColorTestColorBrandAction3Contrast,
      @NonNull TextView brandColorTestColorBrandAction3Stroke,
      @NonNull TextView brandColorTestColorBrandActionContrast,
      @NonNull TextView brandColorTestColorBrandActionStroke,
      @NonNull TextView brandColorTestColorBrandAlpha,
      @NonNull TextView brandColorTestColorBrandContrast,
      @NonNull TextView brandColorTestColorBrandContrastDisabled,
      @NonNull TextView brandColorTestColorBrandVivid, @NonNull TextView brandColorTestColorContent,
      @NonNull TextView brandColorTestColorContent2,
      @NonNull TextView brandColorTestColorContent3,
      @NonNull TextView brandColorTestColorContent4,
      @NonNull TextView brandColorTestColorContentDivider,
      @NonNull TextView brandColorTestColorIcon, @NonNull TextView brandColorTestColorIcon2,
      @NonNull TextView brandColorTestColorIcon3,
      @NonNull TextView brandColorTestColorImportant,
      @NonNull TextView brandColorTestColorImportantContrast,
      @NonNull TextView brandColorTestColorShadow, @NonNull TextView brandColorTestColorSuccess,
      @NonNull TextView brandColorTestColorSuccessContrast,
      @NonNull TextView brandColorTestColorText, @NonNull TextView brandColorTestColorText2,
      @NonNull TextView brandColorTestColorText3,
      @NonNull TextView brandColorTestColorTextAlpha,
      @NonNull TextView brandColorTestColorTextEmphasis,
      @NonNull TextView brandColorTestColorWarning,
      @NonNull TextView brandColorTestColorWarningContrast) {
    // Plain stores with no checks or copies. Non-nullness rests entirely on bind having tested
    // each lookup before calling here.
    this.rootView = rootView;
    this.brandColorTestColorAuxiliary = brandColorTestColorAuxiliary;
    this.brandColorTestColorAuxiliaryContrast = brandColorTestColorAuxiliaryContrast;
    this.brandColorTestColorBackground = brandColorTestColorBackground;
    this.brandColorTestColorBackground2 = brandColorTestColorBackground2;
    this.brandColorTestColorBadge = brandColorTestColorBadge;
    this.brandColorTestColorBadgeContrast = brandColorTestColorBadgeContrast;
    this.brandColorTestColorBrand = brandColorTestColorBrand;
    this.brandColorTestColorBrand2 = brandColorTestColorBrand2;
    this.brandColorTestColorBrand2Contrast = brandColorTestColorBrand2Contrast;
    this.brandColorTestColorBrand3 = brandColorTestColorBrand3;
    this.brandColorTestColorBrand3Contrast = brandColorTestColorBrand3Contrast;
    this.brandColorTestColorBrand4 = brandColorTestColorBrand4;
    this.brandColorTestColorBrand4Contrast = brandColorTestColorBrand4Contrast;
    this.brandColorTestColorBrandAction = brandColorTestColorBrandAction;
    this.brandColorTestColorBrandAction2 = brandColorTestColorBrandAction2;
    this.brandColorTestColorBrandAction2Contrast = brandColorTestColorBrandAction2Contrast;
    this.brandColorTestColorBrandAction2Stroke = brandColorTestColorBrandAction2Stroke;
    this.brandColorTestColorBrandAction3 = brandColorTestColorBrandAction3;
    this.brandColorTestColorBrandAction3Contrast = brandColorTestColorBrandAction3Contrast;
    this.brandColorTestColorBrandAction3Stroke = brandColorTestColorBrandAction3Stroke;
    this.brandColorTestColorBrandActionContrast = brandColorTestColorBrandActionContrast;
    this.brandColorTestColorBrandActionStroke = brandColorTestColorBrandActionStroke;
    this.brandColorTestColorBrandAlpha = brandColorTestColorBrandAlpha;
    this.brandColorTestColorBrandContrast = brandColorTestColorBrandContrast;
    this.brandColorTestColorBrandContrastDisabled = brandColorTestColorBrandContrastDisabled;
    this.brandColorTestColorBrandVivid = brandColorTestColorBrandVivid;
    this.brandColorTestColorContent = brandColorTestColorContent;
    this.brandColorTestColorContent2 = brandColorTestColorContent2;
    this.brandColorTestColorContent3 = brandColorTestColorContent3;
    this.brandColorTestColorContent4 = brandColorTestColorContent4;
    this.brandColorTestColorContentDivider = brandColorTestColorContentDivider;
    this.brandColorTestColorIcon = brandColorTestColorIcon;
    this.brandColorTestColorIcon2 = brandColorTestColorIcon2;
    this.brandColorTestColorIcon3 = brandColorTestColorIcon3;
    this.brandColorTestColorImportant = brandColorTestColorImportant;
    this.brandColorTestColorImportantContrast = brandColorTestColorImportantContrast;
    this.brandColorTestColorShadow = brandColorTestColorShadow;
    this.brandColorTestColorSuccess = brandColorTestColorSuccess;
    this.brandColorTestColorSuccessContrast = brandColorTestColorSuccessContrast;
    this.brandColorTestColorText = brandColorTestColorText;
    this.brandColorTestColorText2 = brandColorTestColorText2;
    this.brandColorTestColorText3 = brandColorTestColorText3;
    this.brandColorTestColorTextAlpha = brandColorTestColorTextAlpha;
    this.brandColorTestColorTextEmphasis = brandColorTestColorTextEmphasis;
    this.brandColorTestColorWarning = brandColorTestColorWarning;
    this.brandColorTestColorWarningContrast = brandColorTestColorWarningContrast;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment. The root gets no
   * parent-derived layout parameters in this case, which fits a view that will be passed to
   * setContentView or attached later.
   */
  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call dereferences null and throws. When a parent is given but not
   * attached, it is still passed to inflate so the root's layout parameters are built for that
   * parent type.
   */
  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent rather than the layout's own top view, and bind
    // would then cast and search the wrong view. Attaching manually on the next lines keeps root
    // pointing at the LinearLayout.
    View root = inflater.inflate(R.layout.activity_apply_brand_colors_to_inflated_views_test_2, parent, false);
    // Attachment happens before bind runs. If bind then throws for a missing view, the inflated
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of inflation goes straight through the same checks as any externally supplied
    // view, so inflate and bind share a single lookup path.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, for example by an activity, and resolves all 46 ids beneath
   * it through ViewBindings.findChildViewById. It returns an instance only when every lookup is
   * non-null. Otherwise it throws a NullPointerException naming the first missing id in lookup
   * order. A root that is not a LinearLayout fails later, at the cast in the constructor call,
   * with a ClassCastException. A found view that is not a TextView fails at its assignment,
   * because the generic lookup's result is checked against the declared local type.
   */
  @NonNull
  public static ActivityApplyBrandColorsToInflatedViewsTest2Binding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, keeping its id for the error message.
    int id;
    // A labeled block rather than early returns. Every failed check jumps to the single error path
    // after the block, and the id variable carries which lookup failed. The only normal exit from
    // the block is the return at its end.
    missingId: {
      // The id is assigned before each lookup, not after, so that at any break it already holds
      // the id that produced null. Reordering these two statements would report the previous id
      // instead.
      id = R.id.brandColorTest_Color_auxiliary;
      // The local is typed TextView, so a view found under this id but of another class fails here
      // with a ClassCastException rather than being stored.
      TextView brandColorTestColorAuxiliary = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorAuxiliary == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_auxiliaryContrast;
      TextView brandColorTestColorAuxiliaryContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorAuxiliaryContrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_background;
      TextView brandColorTestColorBackground = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBackground == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_background2;
      TextView brandColorTestColorBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBackground2 == null) {
        break missingId;
      }

      // Lookups run strictly in sequence. If both badge and brand were missing, only badge would
      // be reported, because the block is left at the first null.
      id = R.id.brandColorTest_Color_badge;
      TextView brandColorTestColorBadge = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBadge == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_badgeContrast;
      TextView brandColorTestColorBadgeContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBadgeContrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand;
      TextView brandColorTestColorBrand = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand2;
      TextView brandColorTestColorBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand2Contrast;
      TextView brandColorTestColorBrand2Contrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand2Contrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand3;
      TextView brandColorTestColorBrand3 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand3 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand3Contrast;
      TextView brandColorTestColorBrand3Contrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand3Contrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand4;
      TextView brandColorTestColorBrand4 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand4 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brand4Contrast;
      TextView brandColorTestColorBrand4Contrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrand4Contrast == null) {
        break missingId;
      }

      // From here the BrandAction ids are checked in the same alphabetical order as the fields.
      // Example: a layout lacking only brandAction2Stroke gets through the first 16 lookups and
      // breaks on the 17th, with id holding R.id.brandColorTest_Color_brandAction2Stroke.
      id = R.id.brandColorTest_Color_brandAction;
      TextView brandColorTestColorBrandAction = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction2;
      TextView brandColorTestColorBrandAction2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction2Contrast;
      TextView brandColorTestColorBrandAction2Contrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction2Contrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction2Stroke;
      TextView brandColorTestColorBrandAction2Stroke = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction2Stroke == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction3;
      TextView brandColorTestColorBrandAction3 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction3 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction3Contrast;
      TextView brandColorTestColorBrandAction3Contrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction3Contrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAction3Stroke;
      TextView brandColorTestColorBrandAction3Stroke = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAction3Stroke == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandActionContrast;
      TextView brandColorTestColorBrandActionContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandActionContrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandActionStroke;
      TextView brandColorTestColorBrandActionStroke = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandActionStroke == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandAlpha;
      TextView brandColorTestColorBrandAlpha = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandAlpha == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandContrast;
      TextView brandColorTestColorBrandContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandContrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandContrastDisabled;
      TextView brandColorTestColorBrandContrastDisabled = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandContrastDisabled == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_brandVivid;
      TextView brandColorTestColorBrandVivid = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorBrandVivid == null) {
        break missingId;
      }

      // Each check tests its own local only. A null from one lookup never affects the others, and
      // locals from earlier lookups are simply discarded when the block is left.
      id = R.id.brandColorTest_Color_content;
      TextView brandColorTestColorContent = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorContent == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_content2;
      TextView brandColorTestColorContent2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorContent2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_content3;
      TextView brandColorTestColorContent3 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorContent3 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_content4;
      TextView brandColorTestColorContent4 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorContent4 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_contentDivider;
      TextView brandColorTestColorContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorContentDivider == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_icon;
      TextView brandColorTestColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorIcon == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_icon2;
      TextView brandColorTestColorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorIcon2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_icon3;
      TextView brandColorTestColorIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorIcon3 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_important;
      TextView brandColorTestColorImportant = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorImportant == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_importantContrast;
      TextView brandColorTestColorImportantContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorImportantContrast == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_shadow;
      TextView brandColorTestColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorShadow == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_success;
      TextView brandColorTestColorSuccess = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorSuccess == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_successContrast;
      TextView brandColorTestColorSuccessContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorSuccessContrast == null) {
        break missingId;
      }

      // The Text lookups near the end are reached only if all earlier ids were found. A layout
      // with every view present runs all 46 lookups before constructing anything.
      id = R.id.brandColorTest_Color_text;
      TextView brandColorTestColorText = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorText == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_text2;
      TextView brandColorTestColorText2 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorText2 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_text3;
      TextView brandColorTestColorText3 = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorText3 == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_textAlpha;
      TextView brandColorTestColorTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorTextAlpha == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_textEmphasis;
      TextView brandColorTestColorTextEmphasis = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorTextEmphasis == null) {
        break missingId;
      }

      id = R.id.brandColorTest_Color_warning;
      TextView brandColorTestColorWarning = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorWarning == null) {
        break missingId;
      }

      // Last of the 46 checks. Passing it means every local above is non-null, which is what lets
      // the constructor's NonNull parameters hold.
      id = R.id.brandColorTest_Color_warningContrast;
      TextView brandColorTestColorWarningContrast = ViewBindings.findChildViewById(rootView, id);
      if (brandColorTestColorWarningContrast == null) {
        break missingId;
      }

      // Runs only after every check has passed. rootView is cast here, so a non-LinearLayout root
      // is rejected only after all child lookups succeed. The argument list must stay in the
      // constructor's parameter order.
      return new ActivityApplyBrandColorsToInflatedViewsTest2Binding((LinearLayout) rootView,
          brandColorTestColorAuxiliary, brandColorTestColorAuxiliaryContrast,
          brandColorTestColorBackground, brandColorTestColorBackground2, brandColorTestColorBadge,
          brandColorTestColorBadgeContrast, brandColorTestColorBrand, brandColorTestColorBrand2,
          brandColorTestColorBrand2Contrast, brandColorTestColorBrand3,
          brandColorTestColorBrand3Contrast, brandColorTestColorBrand4,
          brandColorTestColorBrand4Contrast, brandColorTestColorBrandAction,
          brandColorTestColorBrandAction2, brandColorTestColorBrandAction2Contrast,
          brandColorTestColorBrandAction2Stroke, brandColorTestColorBrandAction3,
          brandColorTestColorBrandAction3Contrast, brandColorTestColorBrandAction3Stroke,
          brandColorTestColorBrandActionContrast, brandColorTestColorBrandActionStroke,
          brandColorTestColorBrandAlpha, brandColorTestColorBrandContrast,
          brandColorTestColorBrandContrastDisabled, brandColorTestColorBrandVivid,
          brandColorTestColorContent, brandColorTestColorContent2, brandColorTestColorContent3,
          brandColorTestColorContent4, brandColorTestColorContentDivider,
          brandColorTestColorIcon, brandColorTestColorIcon2, brandColorTestColorIcon3,
          brandColorTestColorImportant, brandColorTestColorImportantContrast,
          brandColorTestColorShadow, brandColorTestColorSuccess,
          brandColorTestColorSuccessContrast, brandColorTestColorText, brandColorTestColorText2,
          brandColorTestColorText3, brandColorTestColorTextAlpha, brandColorTestColorTextEmphasis,
          brandColorTestColorWarning, brandColorTestColorWarningContrast);
    }
    // Reached only through a break, so id holds the resource id of the first null lookup.
    // getResourceName gives the full name in package:type/entry form. Example: a missing
    // background view yields a name ending in id/brandColorTest_Color_background.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by concatenating the fixed prefix with the resource name. For the example
    // above, the text reads "Missing required view with ID: " followed by that full
    // package:id/brandColorTest_Color_background name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

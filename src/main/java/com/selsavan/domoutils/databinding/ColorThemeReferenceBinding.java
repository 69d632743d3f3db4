/*
 * Gives typed access to the views of the color_theme_reference layout: a ScrollView root plus one
 * TextView per color role id. Callers either use inflate, which inflates the layout, optionally
 * adds it to a parent and passes the inflated root to bind, or call bind directly on a root that
 * is already inflated. bind looks up every TextView by id in a fixed order. Only when all are
 * found does it hand them to the private constructor, which stores them in final fields. If any id
 * is absent, bind throws NullPointerException naming the first absent id, so a returned binding
 * never holds a null view.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

/**
 * Instances hold only final view references and can be built only through bind, since the
 * constructor is private.
 */
public final class ColorThemeReferenceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View passed to bind, cast to ScrollView, so bind rejects any
   * other root type with ClassCastException once all child lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public TextView field from here on is final and assigned once in the constructor. It
   * holds the descendant of the root with the R.id of the same name, and it is never null because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView colorAuxiliary;

  @NonNull
  public final TextView colorAuxiliaryContrast;

  @NonNull
  public final TextView colorBackground;

  @NonNull
  public final TextView colorBackground2;

  @NonNull
  public final TextView colorBadge;

  @NonNull
  public final TextView colorBadgeContrast;

  @NonNull
  public final TextView colorBrand;

  @NonNull
  public final TextView colorBrand2;

  @NonNull
  public final TextView colorBrand2Contrast;

  @NonNull
  public final TextView colorBrand3;

  @NonNull
  public final TextView colorBrand3Contrast;

  @NonNull
  public final TextView colorBrand4;

  @NonNull
  public final TextView colorBrand4Contrast;

  @NonNull
  public final TextView colorBrandAction;

  @NonNull
  public final TextView colorBrandAction2;

  @NonNull
  public final TextView colorBrandAction2Contrast;

  @NonNull
  public final TextView colorBrandAction2Stroke;

  @NonNull
  public final TextView colorBrandAction3;

  @NonNull
  public final TextView colorBrandAction3Contrast;

  @NonNull
  public final TextView colorBrandAction3Stroke;

  @NonNull
  public final TextView colorBrandActionContrast;

  @NonNull
  public final TextView colorBrandActionStroke;

  @NonNull
  public final TextView colorBrandAlpha;

  @NonNull
  public final TextView colorBrandContrast;

  @NonNull
  public final TextView colorBrandContrastDisabled;

  @NonNull
  public final TextView colorBrandVivid;

  @NonNull
  public final TextView colorContent;

  @NonNull
  public final TextView colorContent2;

  @NonNull
  public final TextView colorContent3;

  @NonNull
  public final TextView colorContent4;

  @NonNull
  public final TextView colorContentDivider;

  @NonNull
  public final TextView colorIcon;

  @NonNull
  public final TextView colorIcon2;

  @NonNull
  public final TextView colorIcon3;

  @NonNull
  public final TextView colorImportant;

  @NonNull
  public final TextView colorImportantContrast;

  @NonNull
  public final TextView colorLink;

  @NonNull
  public final TextView colorShadow;

  @NonNull
  public final TextView colorSuccess;

  @NonNull
  public final TextView colorSuccessContrast;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView colorText2;

  @NonNull
  public final TextView colorText3;

  @NonNull
  public final TextView colorTextAlpha;

  @NonNull
  public final TextView colorTextEmphasis;

  @NonNull
  public final TextView colorWarning;

  @NonNull
  public final TextView colorWarningContrast;

  /**
   * Private so that bind is the only way to build an instance. Every parameter after the root is a
   * TextView matched by position, so reordering parameters here without reordering the arguments
   * at the end of bind still compiles but wires views into the wrong fields.
   */
  private ColorThemeReferenceBinding(@NonNull ScrollView rootView, @NonNull TextView colorAuxiliary,
      @NonNull TextView colorAuxiliaryContrast, @NonNull TextView colorBackground,
      @NonNull TextView colorBackground2, @NonNull TextView colorBadge,
      @NonNull TextView colorBadgeContrast, @NonNull TextView colorBrand,
      @NonNull TextView colorBrand2, @NonNull TextView colorBrand2Contrast,
      @NonNull TextView colorBrand3, @NonNull TextView colorBrand3Contrast,
      @NonNull TextView colorBrand4, @NonNull TextView colorBrand4Contrast,
      @NonNull TextView colorBrandAction, @NonNull TextView colorBrandAction2,
      @NonNull TextView colorBrandAction2Contrast, @NonNull TextView colorBrandAction2Stroke,
      @NonNull TextView colorBrandAction3, @NonNull TextView colorBrandAction3Contrast,
      @NonNull TextView colorBrandAction3Stroke, @NonNull TextView colorBrandActionContrast,
      @NonNull TextView colorBrandActionStroke, @NonNull TextView colorBrandAlpha,
      @NonNull TextView colorBrandContrast, @NonNull TextView colorBrandContrastDisabled,
      @NonNull TextView colorBrandVivid, @NonNull TextView colorContent,
      @NonNull TextView colorContent2, @NonNull TextView colorContent3,
      @NonNull TextView colorContent4, @NonNull TextView colorContentDivider,
      @NonNull TextView colorIcon, @NonNull TextView colorIcon2, @NonNull TextView colorIcon3,
      @NonNull TextView colorImportant, @NonNull TextView colorImportantContrast,
      @NonNull TextView colorLink, @NonNull TextView colorShadow, @NonNull TextView colorSuccess,
      @NonNull TextView colorSuccessContrast, @NonNull TextView colorText,
      @NonNull TextView colorText2, @NonNull TextView colorText3, @NonNull TextView colorTextAlpha,
      @NonNull TextView colorTextEmphasis, @NonNull TextView colorWarning,
      @NonNull TextView colorWarningContrast) {
    // Straight assignments with no checks, because bind has already ensured every argument is
    // non-null.
    this.rootView = rootView;
    this.colorAuxiliary = colorAuxiliary;
    this.colorAuxiliaryContrast = colorAuxiliaryContrast;
    this.colorBackground = colorBackground;
    this.colorBackground2 = colorBackground2;
    this.colorBadge = colorBadge;
    this.colorBadgeContrast = colorBadgeContrast;
    this.colorBrand = colorBrand;
    this.colorBrand2 = colorBrand2;
    this.colorBrand2Contrast = colorBrand2Contrast;
    this.colorBrand3 = colorBrand3;
    this.colorBrand3Contrast = colorBrand3Contrast;
    this.colorBrand4 = colorBrand4;
    this.colorBrand4Contrast = colorBrand4Contrast;
    this.colorBrandAction = colorBrandAction;
    this.colorBrandAction2 = colorBrandAction2;
    this.colorBrandAction2Contrast = colorBrandAction2Contrast;
    this.colorBrandAction2Stroke = colorBrandAction2Stroke;
    this.colorBrandAction3 = colorBrandAction3;
    this.colorBrandAction3Contrast = colorBrandAction3Contrast;
    this.colorBrandAction3Stroke = colorBrandAction3Stroke;
    this.colorBrandActionContrast = colorBrandActionContrast;
    this.colorBrandActionStroke = colorBrandActionStroke;
    this.colorBrandAlpha = colorBrandAlpha;
    this.colorBrandContrast = colorBrandContrast;
    this.colorBrandContrastDisabled = colorBrandContrastDisabled;
    this.colorBrandVivid = colorBrandVivid;
    this.colorContent = colorContent;
    this.colorContent2 = colorContent2;
    this.colorContent3 = colorContent3;
    this.colorContent4 = colorContent4;
    this.colorContentDivider = colorContentDivider;
    this.colorIcon = colorIcon;
    this.colorIcon2 = colorIcon2;
    this.colorIcon3 = colorIcon3;
    this.colorImportant = colorImportant;
    this.colorImportantContrast = colorImportantContrast;
    this.colorLink = colorLink;
    this.colorShadow = colorShadow;
    this.colorSuccess = colorSuccess;
    this.colorSuccessContrast = colorSuccessContrast;
    this.colorText = colorText;
    this.colorText2 = colorText2;
    this.colorText3 = colorText3;
    this.colorTextAlpha = colorTextAlpha;
    this.colorTextEmphasis = colorTextEmphasis;
    this.colorWarning = colorWarning;
    this.colorWarningContrast = colorWarningContrast;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent. The inflated root then gets no layout
   * parameters derived from a parent and is attached nowhere.
   */
  @NonNull
  public static ColorThemeReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. The parent is passed to the inflater only so the
   * root's layout parameters are built for that parent; attaching happens in a separate step.
   */
  @NonNull
  public static ColorThemeReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing true would make inflate
    // return the parent instead of the layout root, and bind would then cast the parent to
    // ScrollView.
    View root = inflater.inflate(R.layout.color_theme_reference, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was added to the parent, so lookups search only
    // this layout's views.
    return bind(root);
  }

  /**
   * Checks each required TextView in turn and either returns a fully populated binding or throws.
   * The walk stops at the first absent view, so only that one id is reported even if several are
   * missing. A root that has every id but is not a ScrollView fails with ClassCastException
   * instead.
   */
  @NonNull
  public static ColorThemeReferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block used as a structured jump: a failed lookup breaks out to the code after the
    // block, while success falls through to the return inside it. The exception code below
    // therefore runs only on failure. For example, if colorBadge is absent, the four earlier
    // lookups succeed, id is R.id.colorBadge at the break, and the views already found are
    // discarded.
    missingId: {
      // id is set before each lookup rather than after, so at any break it still holds the id that
      // failed.
      id = R.id.colorAuxiliary;
      // findChildViewById returns null when no descendant of the root has this id. Its generic
      // result is cast to TextView on assignment, so a view of another type under this id throws
      // ClassCastException.
      TextView colorAuxiliary = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the walk at once, and later ids are never looked up.
      if (colorAuxiliary == null) {
        break missingId;
      }

      id = R.id.colorAuxiliaryContrast;
      TextView colorAuxiliaryContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorAuxiliaryContrast == null) {
        break missingId;
      }

      id = R.id.colorBackground;
      TextView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.colorBackground2;
      TextView colorBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground2 == null) {
        break missingId;
      }

      id = R.id.colorBadge;
      TextView colorBadge = ViewBindings.findChildViewById(rootView, id);
      if (colorBadge == null) {
        break missingId;
      }

      id = R.id.colorBadgeContrast;
      TextView colorBadgeContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBadgeContrast == null) {
        break missingId;
      }

      // The remaining lookups repeat the same three steps: set id, search, break on null. Their
      // order decides which id is reported when several are absent.
      id = R.id.colorBrand;
      TextView colorBrand = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand == null) {
        break missingId;
      }

      id = R.id.colorBrand2;
      TextView colorBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand2 == null) {
        break missingId;
      }

      id = R.id.colorBrand2Contrast;
      TextView colorBrand2Contrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand2Contrast == null) {
        break missingId;
      }

      id = R.id.colorBrand3;
      TextView colorBrand3 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand3 == null) {
        break missingId;
      }

      id = R.id.colorBrand3Contrast;
      TextView colorBrand3Contrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand3Contrast == null) {
        break missingId;
      }

      id = R.id.colorBrand4;
      TextView colorBrand4 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand4 == null) {
        break missingId;
      }

      id = R.id.colorBrand4Contrast;
      TextView colorBrand4Contrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrand4Contrast == null) {
        break missingId;
      }

      id = R.id.colorBrandAction;
      TextView colorBrandAction = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction == null) {
        break missingId;
      }

      id = R.id.colorBrandAction2;
      TextView colorBrandAction2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction2 == null) {
        break missingId;
      }

      id = R.id.colorBrandAction2Contrast;
      TextView colorBrandAction2Contrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction2Contrast == null) {
        break missingId;
      }

      id = R.id.colorBrandAction2Stroke;
      TextView colorBrandAction2Stroke = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction2Stroke == null) {
        break missingId;
      }

      id = R.id.colorBrandAction3;
      TextView colorBrandAction3 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction3 == null) {
        break missingId;
      }

      id = R.id.colorBrandAction3Contrast;
      TextView colorBrandAction3Contrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction3Contrast == null) {
        break missingId;
      }

      id = R.id.colorBrandAction3Stroke;
      TextView colorBrandAction3Stroke = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAction3Stroke == null) {
        break missingId;
      }

      id = R.id.colorBrandActionContrast;
      TextView colorBrandActionContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandActionContrast == null) {
        break missingId;
      }

      id = R.id.colorBrandActionStroke;
      TextView colorBrandActionStroke = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandActionStroke == null) {
        break missingId;
      }

      id = R.id.colorBrandAlpha;
      TextView colorBrandAlpha = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandAlpha == null) {
        break missingId;
      }

      id = R.id.colorBrandContrast;
      TextView colorBrandContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandContrast == null) {
        break missingId;
      }

      id = R.id.colorBrandContrastDisabled;
      TextView colorBrandContrastDisabled = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandContrastDisabled == null) {
        break missingId;
      }

      id = R.id.colorBrandVivid;
      TextView colorBrandVivid = ViewBindings.findChildViewById(rootView, id);
      if (colorBrandVivid == null) {
        break missingId;
      }

      id = R.id.colorContent;
      TextView colorContent = ViewBindings.findChildViewById(rootView, id);
      if (colorContent == null) {
        break missingId;
      }

      id = R.id.colorContent2;
      TextView colorContent2 = ViewBindings.findChildViewById(rootView, id);
      if (colorContent2 == null) {
        break missingId;
      }

      id = R.id.colorContent3;
      TextView colorContent3 = ViewBindings.findChildViewById(rootView, id);
      if (colorContent3 == null) {
        break missingId;
      }

      id = R.id.colorContent4;
      TextView colorContent4 = ViewBindings.findChildViewById(rootView, id);
      if (colorContent4 == null) {
        break missingId;
      }

      id = R.id.colorContentDivider;
      TextView colorContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorContentDivider == null) {
        break missingId;
      }

      id = R.id.colorIcon;
      TextView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.colorIcon2;
      TextView colorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon2 == null) {
        break missingId;
      }

      id = R.id.colorIcon3;
      TextView colorIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon3 == null) {
        break missingId;
      }

      id = R.id.colorImportant;
      TextView colorImportant = ViewBindings.findChildViewById(rootView, id);
      if (colorImportant == null) {
        break missingId;
      }

      id = R.id.colorImportantContrast;
      TextView colorImportantContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorImportantContrast == null) {
        break missingId;
      }

      id = R.id.colorLink;
      TextView colorLink = ViewBindings.findChildViewById(rootView, id);
      if (colorLink == null) {
        break missingId;
      }

      id = R.id.colorShadow;
      TextView colorShadow = ViewBindings.findChildViewById(rootView, id);
      if (colorShadow == null) {
        break missingId;
      }

      id = R.id.colorSuccess;
      TextView colorSuccess = ViewBindings.findChildViewById(rootView, id);
      if (colorSuccess == null) {
        break missingId;
      }

      id = R.id.colorSuccessContrast;
      TextView colorSuccessContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorSuccessContrast == null) {
        break missingId;
      }

      id = R.id.colorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.colorText2;
      TextView colorText2 = ViewBindings.findChildViewById(rootView, id);
      if (colorText2 == null) {
        break missingId;
      }

      id = R.id.colorText3;
      TextView colorText3 = ViewBindings.findChildViewById(rootView, id);
      if (colorText3 == null) {
        break missingId;
      }

      id = R.id.colorTextAlpha;
      TextView colorTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (colorTextAlpha == null) {
        break missingId;
      }

      id = R.id.colorTextEmphasis;
      TextView colorTextEmphasis = ViewBindings.findChildViewById(rootView, id);
      if (colorTextEmphasis == null) {
        break missingId;
      }

      id = R.id.colorWarning;
      TextView colorWarning = ViewBindings.findChildViewById(rootView, id);
      if (colorWarning == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required view exists.
      id = R.id.colorWarningContrast;
      TextView colorWarningContrast = ViewBindings.findChildViewById(rootView, id);
      if (colorWarningContrast == null) {
        break missingId;
      }

      // Built only after every lookup succeeded. The cast to ScrollView happens here, after the
      // searches, so an absent id is reported before a wrong root type is.
      return new ColorThemeReferenceBinding((ScrollView) rootView, colorAuxiliary,
          colorAuxiliaryContrast, colorBackground, colorBackground2, colorBadge,
          colorBadgeContrast, colorBrand, colorBrand2, colorBrand2Contrast, colorBrand3,
          colorBrand3Contrast, colorBrand4, colorBrand4Contrast, colorBrandAction, colorBrandAction2,
          colorBrandAction2Contrast, colorBrandAction2Stroke, colorBrandAction3,
          colorBrandAction3Contrast, colorBrandAction3Stroke, colorBrandActionContrast,
          colorBrandActionStroke, colorBrandAlpha, colorBrandContrast, colorBrandContrastDisabled,
          colorBrandVivid, colorContent, colorContent2, colorContent3, colorContent4,
          colorContentDivider, colorIcon, colorIcon2, colorIcon3, colorImportant,
          colorImportantContrast, colorLink, colorShadow, colorSuccess, colorSuccessContrast,
          colorText, colorText2, colorText3, colorTextAlpha, colorTextEmphasis, colorWarning,
          colorWarningContrast);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for a readable message, and throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

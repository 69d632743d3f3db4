/*
 * Binds the annotation_view_toolbar layout, twenty child views plus a FrameLayout root, so callers
 * can reach each of them through typed fields. inflate builds the layout and calls bind. bind
 * finds each child by id in a fixed order and stops at the first one that is absent. It then
 * throws with that view's resource name, so a binding is returned only when all twenty children
 * exist. The constructor is private; the static inflate and bind methods are the only ways to get
 * an instance.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * All fields are final and set once in the constructor, so a binding always refers to the views of
 * the one layout it was built from; to see a new inflation, create a new binding.
 */
public final class AnnotationViewToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout annotationToolbar;

  @NonNull
  public final FrameLayout annotationToolbarColor;

  @NonNull
  public final FrameLayout annotationToolbarColorAqua;

  @NonNull
  public final FrameLayout annotationToolbarColorBlack;

  @NonNull
  public final FrameLayout annotationToolbarColorBlue;

  @NonNull
  public final ImageView annotationToolbarColorCell;

  @NonNull
  public final CardView annotationToolbarColorChooser;

  @NonNull
  public final FrameLayout annotationToolbarColorChooserParent;

  @NonNull
  public final FrameLayout annotationToolbarColorGreen;

  @NonNull
  public final FrameLayout annotationToolbarColorOrange;

  @NonNull
  public final FrameLayout annotationToolbarColorPurple;

  @NonNull
  public final FrameLayout annotationToolbarColorRed;

  @NonNull
  public final ImageView annotationToolbarPen;

  @NonNull
  public final ImageView annotationToolbarShape;

  @NonNull
  public final LinearLayout annotationToolbarShapes;

  @NonNull
  public final ImageView annotationToolbarShapesArrow;

  @NonNull
  public final ImageView annotationToolbarShapesCircle;

  @NonNull
  public final ImageView annotationToolbarShapesSquare;

  @NonNull
  public final ImageView annotationToolbarText;

  @NonNull
  public final ImageView annotationToolbarUndo;

  @NonNull
  public static AnnotationViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false so the parent's layout parameters still shape it. It
    // is then added only when attachToParent is set, and doing that with a null parent throws.
    View root = inflater.inflate(R.layout.annotation_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type: eight
   * are FrameLayout and nine are ImageView, so a swap would still compile and would silently bind
   * the wrong views.
   */
  private AnnotationViewToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout annotationToolbar, @NonNull FrameLayout annotationToolbarColor,
      @NonNull FrameLayout annotationToolbarColorAqua,
      @NonNull FrameLayout annotationToolbarColorBlack,
      @NonNull FrameLayout annotationToolbarColorBlue,
      @NonNull ImageView annotationToolbarColorCell,
      @NonNull CardView annotationToolbarColorChooser,
      @NonNull FrameLayout annotationToolbarColorChooserParent,
      @NonNull FrameLayout annotationToolbarColorGreen,
      @NonNull FrameLayout annotationToolbarColorOrange,
      @NonNull FrameLayout annotationToolbarColorPurple,
      @NonNull FrameLayout annotationToolbarColorRed, @NonNull ImageView annotationToolbarPen,
      @NonNull ImageView annotationToolbarShape,
      @NonNull LinearLayout annotationToolbarShapes,
      @NonNull ImageView annotationToolbarShapesArrow,
      @NonNull ImageView annotationToolbarShapesCircle,
      @NonNull ImageView annotationToolbarShapesSquare,
      @NonNull ImageView annotationToolbarText, @NonNull ImageView annotationToolbarUndo) {
    this.rootView = rootView;
    this.annotationToolbar = annotationToolbar;
    this.annotationToolbarColor = annotationToolbarColor;
    this.annotationToolbarColorAqua = annotationToolbarColorAqua;
    this.annotationToolbarColorBlack = annotationToolbarColorBlack;
    this.annotationToolbarColorBlue = annotationToolbarColorBlue;
    this.annotationToolbarColorCell = annotationToolbarColorCell;
    this.annotationToolbarColorChooser = annotationToolbarColorChooser;
    this.annotationToolbarColorChooserParent = annotationToolbarColorChooserParent;
    this.annotationToolbarColorGreen = annotationToolbarColorGreen;
    this.annotationToolbarColorOrange = annotationToolbarColorOrange;
    this.annotationToolbarColorPurple = annotationToolbarColorPurple;
    this.annotationToolbarColorRed = annotationToolbarColorRed;
    this.annotationToolbarPen = annotationToolbarPen;
    this.annotationToolbarShape = annotationToolbarShape;
    this.annotationToolbarShapes = annotationToolbarShapes;
    this.annotationToolbarShapesArrow = annotationToolbarShapesArrow;
    this.annotationToolbarShapesCircle = annotationToolbarShapesCircle;
    this.annotationToolbarShapesSquare = annotationToolbarShapesSquare;
    this.annotationToolbarText = annotationToolbarText;
    this.annotationToolbarUndo = annotationToolbarUndo;
  }

  @NonNull
  public static AnnotationViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block works like an early exit. Any failed lookup breaks to the code after the
    // block, and id still holds the id of the lookup that failed, because each step assigns id
    // first.
    missingId: {
      id = R.id.annotation_toolbar;
      // findChildViewById is generic, so the result is cast to the declared type when it is
      // assigned. A view with this id but of another class throws ClassCastException here rather
      // than being treated as missing.
      LinearLayout annotationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbar == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color;
      FrameLayout annotationToolbarColor = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColor == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_aqua;
      FrameLayout annotationToolbarColorAqua = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorAqua == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_black;
      FrameLayout annotationToolbarColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorBlack == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_blue;
      FrameLayout annotationToolbarColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorBlue == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_cell;
      ImageView annotationToolbarColorCell = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorCell == null) {
        break missingId;
      }

      // This view must be a CardView from androidx; a plain FrameLayout with the same id would
      // fail the cast even though the lookup finds it.
      id = R.id.annotation_toolbar_color_chooser;
      CardView annotationToolbarColorChooser = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorChooser == null) {
        break missingId;
      }

      // Lookups do not depend on one another; their order only decides which id is reported when
      // more than one is missing. For example, if both the chooser parent and the green cell are
      // absent, only the chooser parent is named.
      id = R.id.annotation_toolbar_color_chooser_parent;
      FrameLayout annotationToolbarColorChooserParent = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorChooserParent == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_green;
      FrameLayout annotationToolbarColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorGreen == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_orange;
      FrameLayout annotationToolbarColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorOrange == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_purple;
      FrameLayout annotationToolbarColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorPurple == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_color_red;
      FrameLayout annotationToolbarColorRed = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarColorRed == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_pen;
      ImageView annotationToolbarPen = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarPen == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_shape;
      ImageView annotationToolbarShape = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarShape == null) {
        break missingId;
      }

      // This LinearLayout is found by its own id, separate from the three image views under it in
      // the field list. Each of the four must exist on its own for binding to succeed.
      id = R.id.annotation_toolbar_shapes;
      LinearLayout annotationToolbarShapes = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarShapes == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_shapes_arrow;
      ImageView annotationToolbarShapesArrow = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarShapesArrow == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_shapes_circle;
      ImageView annotationToolbarShapesCircle = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarShapesCircle == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_shapes_square;
      ImageView annotationToolbarShapesSquare = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarShapesSquare == null) {
        break missingId;
      }

      id = R.id.annotation_toolbar_text;
      ImageView annotationToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarText == null) {
        break missingId;
      }

      // Last required child. Reaching the return below means every lookup returned non-null, which
      // keeps the @NonNull promise on every public field.
      id = R.id.annotation_toolbar_undo;
      ImageView annotationToolbarUndo = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarUndo == null) {
        break missingId;
      }

      // The root is never looked up; it is cast straight to FrameLayout, so the layout's top
      // element must be one or this throws before any binding is made.
      return new AnnotationViewToolbarBinding((FrameLayout) rootView, annotationToolbar,
          annotationToolbarColor, annotationToolbarColorAqua, annotationToolbarColorBlack,
          annotationToolbarColorBlue, annotationToolbarColorCell, annotationToolbarColorChooser,
          annotationToolbarColorChooserParent, annotationToolbarColorGreen,
          annotationToolbarColorOrange, annotationToolbarColorPurple, annotationToolbarColorRed,
          annotationToolbarPen, annotationToolbarShape, annotationToolbarShapes,
          annotationToolbarShapesArrow, annotationToolbarShapesCircle, annotationToolbarShapesSquare,
          annotationToolbarText, annotationToolbarUndo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception is thrown instead of returning null, so callers never receive a partly built
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

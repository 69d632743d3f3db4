/*
 * Binds the annotation_view_freeform layout: inflate builds it and hands the root to bind, which
 * finds a DrawingView and an ImageView by id and keeps the root as a FrameLayout. Callers take all
 * three views from one object. A missing child stops binding with an exception that names the
 * missing id, so later code can rely on every field being set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.annotations.DrawingView;

public final class AnnotationViewFreeformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawingView annotationViewDrawing;

  @NonNull
  public final ImageView annotationViewDrawingSnapshot;

  @NonNull
  public final FrameLayout annotationViewEditTextContainer;

  @NonNull
  public static AnnotationViewFreeformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewFreeformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters; attaching is done by hand below,
    // which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.annotation_view_freeform, parent, false);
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

  private AnnotationViewFreeformBinding(@NonNull FrameLayout rootView,
      @NonNull DrawingView annotationViewDrawing,
      @NonNull ImageView annotationViewDrawingSnapshot,
      @NonNull FrameLayout annotationViewEditTextContainer) {
    this.rootView = rootView;
    this.annotationViewDrawing = annotationViewDrawing;
    this.annotationViewDrawingSnapshot = annotationViewDrawingSnapshot;
    this.annotationViewEditTextContainer = annotationViewEditTextContainer;
  }

  @NonNull
  public static AnnotationViewFreeformBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so a break out of this block
    // reports the first absent view. If only the snapshot ImageView is missing, the drawing lookup
    // succeeds and id ends as R.id.annotation_view_drawing_snapshot.
    missingId: {
      id = R.id.annotation_view_drawing;
      DrawingView annotationViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (annotationViewDrawing == null) {
        break missingId;
      }

      id = R.id.annotation_view_drawing_snapshot;
      ImageView annotationViewDrawingSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (annotationViewDrawingSnapshot == null) {
        break missingId;
      }

      // This field is the root view, not a separate child, so both this field and getRoot refer to
      // one FrameLayout, and a root of another type fails the cast.
      FrameLayout annotationViewEditTextContainer = (FrameLayout) rootView;

      return new AnnotationViewFreeformBinding((FrameLayout) rootView, annotationViewDrawing,
          annotationViewDrawingSnapshot, annotationViewEditTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout holding a shape image. bind casts the root to a FrameLayout and exposes it
 * as annotationViewEditTextContainer, and fails with the resource name if annotation_view_shape is
 * missing.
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

public final class AnnotationViewArrowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, not a child; it holds the same object as rootView.
   */
  @NonNull
  public final FrameLayout annotationViewEditTextContainer;

  @NonNull
  public final ImageView annotationViewShape;

  private AnnotationViewArrowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout annotationViewEditTextContainer, @NonNull ImageView annotationViewShape) {
    this.rootView = rootView;
    this.annotationViewEditTextContainer = annotationViewEditTextContainer;
    this.annotationViewShape = annotationViewShape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationViewArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.annotation_view_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationViewArrowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before the shape child is checked.
      FrameLayout annotationViewEditTextContainer = (FrameLayout) rootView;

      id = R.id.annotation_view_shape;
      // findChildViewById searches only below the root, so the shape must be a descendant, not the
      // root.
      ImageView annotationViewShape = ViewBindings.findChildViewById(rootView, id);
      if (annotationViewShape == null) {
        break missingId;
      }

      return new AnnotationViewArrowBinding((FrameLayout) rootView, annotationViewEditTextContainer,
          annotationViewShape);
    }
    // Only annotation_view_shape can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the annotation_view_rotate layout, whose root is a single ImageView with no children. bind
 * looks nothing up by id; it only checks the root and casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class AnnotationViewRotateBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView annotationViewRotateResize;

  @NonNull
  public static AnnotationViewRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.annotation_view_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private AnnotationViewRotateBinding(@NonNull ImageView rootView,
      @NonNull ImageView annotationViewRotateResize) {
    this.rootView = rootView;
    this.annotationViewRotateResize = annotationViewRotateResize;
  }

  @NonNull
  public static AnnotationViewRotateBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, the missing-id path used by the other bindings does not
    // exist here, and only a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the bound view, so annotationViewRotateResize and getRoot return the
    // same ImageView; a non-ImageView root throws ClassCastException.
    ImageView annotationViewRotateResize = (ImageView) rootView;

    return new AnnotationViewRotateBinding((ImageView) rootView, annotationViewRotateResize);
  }
}

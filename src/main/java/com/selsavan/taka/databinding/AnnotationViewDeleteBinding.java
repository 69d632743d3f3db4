/*
 * Wraps a layout that is a single ImageView; bind casts the root and exposes it as
 * annotationViewDelete, so no child lookup is done.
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

public final class AnnotationViewDeleteBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same ImageView as rootView.
   */
  @NonNull
  public final ImageView annotationViewDelete;

  private AnnotationViewDeleteBinding(@NonNull ImageView rootView,
      @NonNull ImageView annotationViewDelete) {
    this.rootView = rootView;
    this.annotationViewDelete = annotationViewDelete;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationViewDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.annotation_view_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationViewDeleteBinding bind(@NonNull View rootView) {
    // This is the only check in bind, since there are no children to look up; a non-null root that
    // is not an ImageView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView annotationViewDelete = (ImageView) rootView;

    return new AnnotationViewDeleteBinding((ImageView) rootView, annotationViewDelete);
  }
}

/*
 * Binds the annotation screen's layout: a LinearLayout root holding an AnnotationView and an
 * included toolbar. inflate inflates it unattached, optionally adds it to the parent, and calls
 * bind. bind looks up the annotation view and then the toolbar, and returns a binding with both or
 * throws naming whichever was missing first.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.annotations.AnnotationView;

public final class ActivityAnnotationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnnotationView annotationView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAnnotationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AnnotationView annotationView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.annotationView = annotationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnotationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnotationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_annotation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnotationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.annotation_view;
      AnnotationView annotationView = ViewBindings.findChildViewById(rootView, id);
      if (annotationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so the field holds its ToolbarBinding built from the
      // found view, not the view itself.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast assumes that the layout's top view is a LinearLayout.
      return new ActivityAnnotationActivityBinding((LinearLayout) rootView, annotationView,
          binding_toolbar);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

/*
 * Binds the annotation_view_edittext layout into typed fields. inflate builds the layout and
 * passes its root to bind, which finds the DomoEditText and TextView by id and casts the root to
 * FrameLayout. Callers then reach each view through this one object, and getRoot returns the top
 * view to place in a parent. If a required child is absent, bind throws and names its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class AnnotationViewEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DomoEditText animationViewEditText;

  @NonNull
  public final TextView animationViewText;

  @NonNull
  public final FrameLayout annotationViewEditTextContainer;

  @NonNull
  public static AnnotationViewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can apply the parent's layout
    // parameters without adding the root; the root is added below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.annotation_view_edittext, parent, false);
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

  private AnnotationViewEdittextBinding(@NonNull FrameLayout rootView,
      @NonNull DomoEditText animationViewEditText, @NonNull TextView animationViewText,
      @NonNull FrameLayout annotationViewEditTextContainer) {
    this.rootView = rootView;
    this.animationViewEditText = animationViewEditText;
    this.animationViewText = animationViewText;
    this.annotationViewEditTextContainer = annotationViewEditTextContainer;
  }

  @NonNull
  public static AnnotationViewEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id on the view that was not
    // found. For example, a missing animation_view_text leaves id = R.id.animation_view_text for
    // the message.
    missingId: {
      id = R.id.animation_view_edit_text;
      DomoEditText animationViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (animationViewEditText == null) {
        break missingId;
      }

      id = R.id.animation_view_text;
      TextView animationViewText = ViewBindings.findChildViewById(rootView, id);
      if (animationViewText == null) {
        break missingId;
      }

      // The container is the root itself, so this field and getRoot return the same FrameLayout.
      FrameLayout annotationViewEditTextContainer = (FrameLayout) rootView;

      return new AnnotationViewEdittextBinding((FrameLayout) rootView, animationViewEditText,
          animationViewText, annotationViewEditTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout canvas with a background image and a container for free-form drawing.
 * inflate builds the tree and passes it to bind, which exposes the root as annotationViewCanvas
 * and looks up the two children by id. Binding fails with the resource name of the first child it
 * cannot find.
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

public final class AnnotationViewCanvasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout, the same object as rootView.
   */
  @NonNull
  public final FrameLayout annotationViewCanvas;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout freeFormDrawingBaseContainer;

  private AnnotationViewCanvasBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout annotationViewCanvas, @NonNull ImageView backgroundImage,
      @NonNull FrameLayout freeFormDrawingBaseContainer) {
    this.rootView = rootView;
    this.annotationViewCanvas = annotationViewCanvas;
    this.backgroundImage = backgroundImage;
    this.freeFormDrawingBaseContainer = freeFormDrawingBaseContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationViewCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationViewCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; adding to the parent happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.annotation_view_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationViewCanvasBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The canvas is the root, so it is cast instead of found by id, because the lookup helper
      // never matches the root view.
      FrameLayout annotationViewCanvas = (FrameLayout) rootView;

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Checked after background_image, so if both are missing the error names background_image.
      id = R.id.free_form_drawing_base_container;
      FrameLayout freeFormDrawingBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeFormDrawingBaseContainer == null) {
        break missingId;
      }

      return new AnnotationViewCanvasBinding((FrameLayout) rootView, annotationViewCanvas,
          backgroundImage, freeFormDrawingBaseContainer);
    }
    // id still holds whichever of the two child ids failed, and its name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the annotation view's canvas, background image and free-form drawing container to fields
 * of the target by required id lookup and cast, and routes clicks on the view with id
 * annotation_view to the target's selfClicked.
 */
package com.selsavan.taka.views.annotations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class AnnotationView_ViewBinding implements Unbinder {
  public AnnotationView_ViewBinding(final AnnotationView target, View source) {
    View view;
    target.mBaseCanvas = Utils.castView(Utils.findRequiredView(source, R.id.annotation_view_canvas, "field 'mBaseCanvas'"), R.id.annotation_view_canvas, "field 'mBaseCanvas'", ViewGroup.class);
    target.mBackgroundImage = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'mBackgroundImage'"), R.id.background_image, "field 'mBackgroundImage'", ImageView.class);
    target.mFreeFormDrawingContainer = Utils.castView(Utils.findRequiredView(source, R.id.free_form_drawing_base_container, "field 'mFreeFormDrawingContainer'"), R.id.free_form_drawing_base_container, "field 'mFreeFormDrawingContainer'", ViewGroup.class);
    // This view is looked up only to attach its listener and is not stored in a field, but a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.annotation_view, "method 'selfClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks reach selfClicked through the debouncing listener, so rapid repeat clicks are
        // dropped.
        target.selfClicked();
      }
    });
  }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

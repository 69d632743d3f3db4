/*
 * Binds the image_remove layout, whose root is a single ImageView that also serves as the
 * tagImageRemovedButton field, so no child lookups are needed.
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

public final class ImageRemoveBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tagImageRemovedButton;

  @NonNull
  public static ImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately so that the returned view is the ImageView itself, which
    // bind casts.
    View root = inflater.inflate(R.layout.image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  private ImageRemoveBinding(@NonNull ImageView rootView,
      @NonNull ImageView tagImageRemovedButton) {
    this.rootView = rootView;
    this.tagImageRemovedButton = tagImageRemovedButton;
  }

  @NonNull
  public static ImageRemoveBinding bind(@NonNull View rootView) {
    // With no child to find, there are only two checks. This null test throws with the message
    // rootView, and the cast below throws ClassCastException for a root that is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView tagImageRemovedButton = (ImageView) rootView;

    return new ImageRemoveBinding((ImageView) rootView, tagImageRemovedButton);
  }
}

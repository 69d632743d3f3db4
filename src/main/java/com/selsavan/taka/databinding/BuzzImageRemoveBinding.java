/*
 * Wraps the buzz_image_remove layout, whose root is itself the single ImageView. The root and
 * tagImageRemovedButton are therefore the same object, and bind does no child lookup, only a null
 * check and a cast.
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

public final class BuzzImageRemoveBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tagImageRemovedButton;

  private BuzzImageRemoveBinding(@NonNull ImageView rootView,
      @NonNull ImageView tagImageRemovedButton) {
    this.rootView = rootView;
    this.tagImageRemovedButton = tagImageRemovedButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields correct layout params; attachment is done separately so the
    // ImageView, not the parent, is returned.
    View root = inflater.inflate(R.layout.buzz_image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzImageRemoveBinding bind(@NonNull View rootView) {
    // This is the only check here; a non-null root that is not an ImageView fails at the cast with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so no lookup by id is needed.
    ImageView tagImageRemovedButton = (ImageView) rootView;

    return new BuzzImageRemoveBinding((ImageView) rootView, tagImageRemovedButton);
  }
}

/*
 * Binds a layout that is a single ImageView, exposing it both as the root and as the remove
 * button. Inflation ends in bind, which checks for null and casts, and no child lookup takes
 * place.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class Buzz2ImageRemoveBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ImageView tagImageRemovedButton;

  private Buzz2ImageRemoveBinding(@NonNull ImageView rootView,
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
  public static Buzz2ImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buzz2_image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ImageRemoveBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check rejects null with a
    // NullPointerException naming rootView. A non-null view of another type still throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView tagImageRemovedButton = (ImageView) rootView;

    return new Buzz2ImageRemoveBinding((ImageView) rootView, tagImageRemovedButton);
  }
}

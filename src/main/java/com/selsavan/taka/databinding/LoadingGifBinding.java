/*
 * Binds loading_gif, a layout whose root is a GifImageView from the android-gif-drawable library.
 * The same view is exposed both as the root and as activityCardLoading. The inflate methods create
 * it, add it to a parent on request, and bind casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class LoadingGifBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  /**
   * Refers to the same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final GifImageView activityCardLoading;

  private LoadingGifBinding(@NonNull GifImageView rootView,
      @NonNull GifImageView activityCardLoading) {
    this.rootView = rootView;
    this.activityCardLoading = activityCardLoading;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the GifImageView is returned directly; it joins parent only through
    // addView.
    View root = inflater.inflate(R.layout.loading_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingGifBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast serves both fields; a root that is not a GifImageView throws ClassCastException
    // here.
    GifImageView activityCardLoading = (GifImageView) rootView;

    return new LoadingGifBinding((GifImageView) rootView, activityCardLoading);
  }
}

/*
 * Turns the buzz2_content_generic_image layout, whose root is a single GifImageView from the
 * pl.droidsonroids.gif library, into a binding. The root is exposed both through getRoot and as
 * buzzContentGenericImage, which are the same object. bind does no child lookups: it only checks
 * for null and casts.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class Buzz2ContentGenericImageBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  @NonNull
  public final GifImageView buzzContentGenericImage;

  private Buzz2ContentGenericImageBinding(@NonNull GifImageView rootView,
      @NonNull GifImageView buzzContentGenericImage) {
    this.rootView = rootView;
    this.buzzContentGenericImage = buzzContentGenericImage;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGenericImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGenericImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView does any attaching, so bind receives the
    // GifImageView itself.
    View root = inflater.inflate(R.layout.buzz2_content_generic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGenericImageBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds; without it the binding could hold a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a GifImageView.
    GifImageView buzzContentGenericImage = (GifImageView) rootView;

    return new Buzz2ContentGenericImageBinding((GifImageView) rootView, buzzContentGenericImage);
  }
}

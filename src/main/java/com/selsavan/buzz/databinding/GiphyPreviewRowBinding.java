/*
 * Wraps a layout whose single view is a GifImageView and exposes it both as the root and as
 * giphyPreview. The inflate overloads inflate without attaching, optionally add the view to the
 * parent, and pass it to bind.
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

public final class GiphyPreviewRowBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  @NonNull
  public final GifImageView giphyPreview;

  private GiphyPreviewRowBinding(@NonNull GifImageView rootView,
      @NonNull GifImageView giphyPreview) {
    this.rootView = rootView;
    this.giphyPreview = giphyPreview;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiphyPreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiphyPreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.giphy_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiphyPreviewRowBinding bind(@NonNull View rootView) {
    // bind performs no child lookup that would otherwise fail, so this explicit null check and the
    // cast below are the only guards.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the preview view, so giphyPreview and getRoot return the same object. A
    // root of another type fails with ClassCastException.
    GifImageView giphyPreview = (GifImageView) rootView;

    return new GiphyPreviewRowBinding((GifImageView) rootView, giphyPreview);
  }
}

/*
 * Binds the domo_row layout: a FrameLayout root holding the GifImageView footerLoading and the
 * ImageView footerLogo. inflate creates the layout and passes the root to bind. bind resolves both
 * children by ID before building the instance.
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

import pl.droidsonroids.gif.GifImageView;

public final class DomoRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView footerLoading;

  @NonNull
  public final ImageView footerLogo;

  private DomoRowBinding(@NonNull FrameLayout rootView, @NonNull GifImageView footerLoading,
      @NonNull ImageView footerLogo) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
    this.footerLogo = footerLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DomoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the row root for bind. addView attaches it
    // afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.domo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomoRowBinding bind(@NonNull View rootView) {
    int id;
    // footer_loading is checked first, so if both views are missing, the exception names
    // footer_loading. The root is cast to FrameLayout only after both lookups succeed.
    missingId: {
      id = R.id.footer_loading;
      GifImageView footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      id = R.id.footer_logo;
      ImageView footerLogo = ViewBindings.findChildViewById(rootView, id);
      if (footerLogo == null) {
        break missingId;
      }

      return new DomoRowBinding((FrameLayout) rootView, footerLoading, footerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

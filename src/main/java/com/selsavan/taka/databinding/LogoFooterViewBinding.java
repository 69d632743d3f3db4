/*
 * Binds logo_footer_view, which holds a GifImageView loading indicator and a logo image. inflate
 * places the layout's views directly into a required parent and binds that parent, so getRoot
 * returns the parent. bind finds footer_loading and then footer_logo, and throws naming the first
 * one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

import pl.droidsonroids.gif.GifImageView;

public final class LogoFooterViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent or view the caller supplied, not a fixed
   * layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GifImageView footerLoading;

  @NonNull
  public final ImageView footerLogo;

  private LogoFooterViewBinding(@NonNull View rootView, @NonNull GifImageView footerLoading,
      @NonNull ImageView footerLogo) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
    this.footerLogo = footerLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate always attaches to parent, so a null parent throws with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.logo_footer_view, parent);
    // Binds the parent, not a new view, because the inflated views were added into it.
    return bind(parent);
  }

  @NonNull
  public static LogoFooterViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // If footer_loading is found but footer_logo is not, id is R.id.footer_logo at the break, and
    // the message names footer_logo.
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

      return new LogoFooterViewBinding(rootView, footerLoading, footerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

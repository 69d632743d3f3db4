/*
 * Stores the footer's logo image and its loading GIF view on a LogoFooterView. Both are found by
 * id under source and cast once at construction.
 */
package com.selsavan.taka.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

import pl.droidsonroids.gif.GifImageView;

public class LogoFooterView_ViewBinding implements Unbinder {
  public LogoFooterView_ViewBinding(LogoFooterView target, View source) {
    target.mLogoImage = Utils.castView(Utils.findRequiredView(source, R.id.footer_logo, "field 'mLogoImage'"), R.id.footer_logo, "field 'mLogoImage'", ImageView.class);
    // The loading view must be a GifImageView, not just an ImageView, or the cast check throws.
    target.mLoadingImage = Utils.castView(Utils.findRequiredView(source, R.id.footer_loading, "field 'mLoadingImage'"), R.id.footer_loading, "field 'mLoadingImage'", GifImageView.class);
  }

  // Bindings are not cleared.
  @Override
  public void unbind() {
  }
}

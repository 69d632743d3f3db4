/*
 * Binds the domo_slider_button layout, whose views are inflated straight into a parent the caller
 * supplies, not under a root of their own. inflate attaches the layout to that parent and then
 * binds against the parent. As a result, getRoot() returns the parent, and all six child views are
 * found beneath it. bind can also be called on any view that already contains those IDs.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DomoSliderButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View sliderBackground;

  @NonNull
  public final ImageView sliderIcon;

  @NonNull
  public final TextView sliderText;

  @NonNull
  public final View sliderTrackBackground;

  @NonNull
  public final View sliderTrackDoubleBackground;

  @NonNull
  public final TextView sliderTrackText;

  private DomoSliderButtonBinding(@NonNull View rootView, @NonNull View sliderBackground,
      @NonNull ImageView sliderIcon, @NonNull TextView sliderText,
      @NonNull View sliderTrackBackground, @NonNull View sliderTrackDoubleBackground,
      @NonNull TextView sliderTrackText) {
    this.rootView = rootView;
    this.sliderBackground = sliderBackground;
    this.sliderIcon = sliderIcon;
    this.sliderText = sliderText;
    this.sliderTrackBackground = sliderTrackBackground;
    this.sliderTrackDoubleBackground = sliderTrackDoubleBackground;
    this.sliderTrackText = sliderTrackText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, since the views go directly into the parent. A null parent is
   * rejected with NullPointerException("parent") before anything is inflated.
   */
  @NonNull
  public static DomoSliderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to it. Its return value
    // is ignored, and the parent itself is passed to bind as the root.
    inflater.inflate(R.layout.domo_slider_button, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast, so any View works as the root as long as all six IDs are found beneath
   * it. The first missing ID in lookup order, starting with sliderBackground, is the one named in
   * the exception.
   */
  @NonNull
  public static DomoSliderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sliderBackground;
      View sliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (sliderBackground == null) {
        break missingId;
      }

      id = R.id.sliderIcon;
      ImageView sliderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderIcon == null) {
        break missingId;
      }

      id = R.id.sliderText;
      TextView sliderText = ViewBindings.findChildViewById(rootView, id);
      if (sliderText == null) {
        break missingId;
      }

      id = R.id.sliderTrackBackground;
      View sliderTrackBackground = ViewBindings.findChildViewById(rootView, id);
      if (sliderTrackBackground == null) {
        break missingId;
      }

      id = R.id.sliderTrackDoubleBackground;
      View sliderTrackDoubleBackground = ViewBindings.findChildViewById(rootView, id);
      if (sliderTrackDoubleBackground == null) {
        break missingId;
      }

      id = R.id.sliderTrackText;
      TextView sliderTrackText = ViewBindings.findChildViewById(rootView, id);
      if (sliderTrackText == null) {
        break missingId;
      }

      return new DomoSliderButtonBinding(rootView, sliderBackground, sliderIcon, sliderText,
          sliderTrackBackground, sliderTrackDoubleBackground, sliderTrackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

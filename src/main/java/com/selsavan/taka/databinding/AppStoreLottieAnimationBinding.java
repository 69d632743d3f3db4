/*
 * Binds a layout whose views are placed straight into a caller-supplied parent, exposing a
 * ConstraintLayout group, a Lottie animation view and three text views as final fields. inflate
 * puts the layout's views into the parent and then hands that parent to bind. bind finds each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 * After inflate, getRoot returns the parent itself.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

public final class AppStoreLottieAnimationBinding implements ViewBinding {
  /**
   * Kept as a plain View because, when reached through inflate, it is the caller's parent group
   * rather than a view owned by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout descriptions;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final TextView introDescription1;

  @NonNull
  public final TextView introDescription2;

  @NonNull
  public final TextView introTitle;

  private AppStoreLottieAnimationBinding(@NonNull View rootView, @NonNull ConstraintLayout descriptions,
      @NonNull LottieAnimationView introAnimation, @NonNull TextView introDescription1,
      @NonNull TextView introDescription2, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.descriptions = descriptions;
    this.introAnimation = introAnimation;
    this.introDescription1 = introDescription1;
    this.introDescription2 = introDescription2;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStoreLottieAnimationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the id that
    // just failed, so the code after the block can name it.
    missingId: {
      id = R.id.descriptions;
      ConstraintLayout descriptions = ViewBindings.findChildViewById(rootView, id);
      if (descriptions == null) {
        break missingId;
      }

      id = R.id.introAnimation;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      id = R.id.introDescription1;
      TextView introDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (introDescription1 == null) {
        break missingId;
      }

      id = R.id.introDescription2;
      TextView introDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (introDescription2 == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      return new AppStoreLottieAnimationBinding(rootView, descriptions, introAnimation,
          introDescription1, introDescription2, introTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing introTitle is
    // reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppStoreLottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, and that
    // return value is ignored. bind must therefore search parent, and the binding's root becomes
    // parent.
    inflater.inflate(R.layout.app_store_lottie_animation, parent);
    return bind(parent);
  }
}

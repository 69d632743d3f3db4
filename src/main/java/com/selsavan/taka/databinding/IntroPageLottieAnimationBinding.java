/*
 * Wraps the views of the intro_page_lottie_animation layout: a Lottie animation view, a title, and
 * two description texts inside a FrameLayout container. As with the other intro page, inflate
 * places the layout's views directly into the given parent and binds the parent, so getRoot
 * returns that parent. bind checks the five views in a fixed order and throws on the first one
 * missing, so a returned binding always has every field set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

/**
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
public final class IntroPageLottieAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final TextView introDescription1;

  @NonNull
  public final TextView introDescription2;

  @NonNull
  public final FrameLayout introDescriptionContainer;

  @NonNull
  public final TextView introTitle;

  private IntroPageLottieAnimationBinding(@NonNull View rootView,
      @NonNull LottieAnimationView introAnimation, @NonNull TextView introDescription1,
      @NonNull TextView introDescription2, @NonNull FrameLayout introDescriptionContainer,
      @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introAnimation = introAnimation;
    this.introDescription1 = introDescription1;
    this.introDescription2 = introDescription2;
    this.introDescriptionContainer = introDescriptionContainer;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null because the two-argument inflate attaches the views to it and bind then
   * searches it; a null parent throws with the message "parent".
   */
  @NonNull
  public static IntroPageLottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.intro_page_lottie_animation, parent);
    return bind(parent);
  }

  /**
   * Order of lookup: introAnimation, introDescription1, introDescription2,
   * introDescriptionContainer, introTitle.
   */
  @NonNull
  public static IntroPageLottieAnimationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.introAnimation;
      // findChildViewById is generic, so if a view under this ID has another class, the assignment
      // throws ClassCastException instead of the missing-view error.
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

      id = R.id.introDescriptionContainer;
      FrameLayout introDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (introDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      return new IntroPageLottieAnimationBinding(rootView, introAnimation, introDescription1,
          introDescription2, introDescriptionContainer, introTitle);
    }
    // Reached only through a break, with id set to the first view not found, such as
    // R.id.introDescription2 when only the animation and first description exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

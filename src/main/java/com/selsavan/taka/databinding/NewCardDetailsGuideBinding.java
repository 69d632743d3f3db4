/*
 * Binds the new card details guide layout: a title, subtitle, close text and Lottie animation
 * inside a ConstraintLayout root. A caller inflates through either inflate overload or wraps an
 * existing view with bind. Both paths end in bind, which checks the four children in a fixed order
 * and throws NullPointerException naming the first absent one. newCardDetailsGuide is the same
 * object as the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

public final class NewCardDetailsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeGuide;

  @NonNull
  public final TextView guideSubtitle;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final LottieAnimationView newCardDetailsAnimation;

  @NonNull
  public final ConstraintLayout newCardDetailsGuide;

  private NewCardDetailsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeGuide, @NonNull TextView guideSubtitle, @NonNull TextView guideTitle,
      @NonNull LottieAnimationView newCardDetailsAnimation,
      @NonNull ConstraintLayout newCardDetailsGuide) {
    this.rootView = rootView;
    this.closeGuide = closeGuide;
    this.guideSubtitle = guideSubtitle;
    this.guideTitle = guideTitle;
    this.newCardDetailsAnimation = newCardDetailsAnimation;
    this.newCardDetailsGuide = newCardDetailsGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardDetailsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardDetailsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes inflate return the
    // inflated view itself, which bind then searches. With true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.new_card_details_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardDetailsGuideBinding bind(@NonNull View rootView) {
    int id;
    // Only descendants are searched, never rootView itself, so the four ids must belong to views
    // below the root.
    missingId: {
      id = R.id.closeGuide;
      TextView closeGuide = ViewBindings.findChildViewById(rootView, id);
      if (closeGuide == null) {
        break missingId;
      }

      id = R.id.guideSubtitle;
      TextView guideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSubtitle == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.newCardDetailsAnimation;
      // The result is cast to the declared type at this assignment. A view with this id that is
      // not a LottieAnimationView throws ClassCastException instead of taking the break.
      LottieAnimationView newCardDetailsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (newCardDetailsAnimation == null) {
        break missingId;
      }

      ConstraintLayout newCardDetailsGuide = (ConstraintLayout) rootView;

      return new NewCardDetailsGuideBinding((ConstraintLayout) rootView, closeGuide, guideSubtitle,
          guideTitle, newCardDetailsAnimation, newCardDetailsGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the intro page that introduces approvals before the user starts. inflate places the views
 * of R.layout.intro_page_approvals_to_get_started directly inside the caller's parent, then calls
 * bind on that parent. bind checks for three children in turn, a description, a title and a Lottie
 * animation, and either returns a holder with all three or throws naming the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

public final class IntroPageApprovalsToGetStartedBinding implements ViewBinding {
  /**
   * Through inflate, this is the caller's parent. Through bind alone, it is whatever view the
   * caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView approvalsToGetStartedDescription;

  @NonNull
  public final TextView approvalsToGetStartedTitle;

  @NonNull
  public final LottieAnimationView introAnimation;

  private IntroPageApprovalsToGetStartedBinding(@NonNull View rootView,
      @NonNull TextView approvalsToGetStartedDescription,
      @NonNull TextView approvalsToGetStartedTitle,
      @NonNull LottieAnimationView introAnimation) {
    this.rootView = rootView;
    this.approvalsToGetStartedDescription = approvalsToGetStartedDescription;
    this.approvalsToGetStartedTitle = approvalsToGetStartedTitle;
    this.introAnimation = introAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageApprovalsToGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" whenever a null slips past the @NonNull annotation. Without
    // a parent, there would be no container to inflate into or to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately and returns parent, which is discarded; parent then serves as the root
    // for bind.
    inflater.inflate(R.layout.intro_page_approvals_to_get_started, parent);
    return bind(parent);
  }

  @NonNull
  public static IntroPageApprovalsToGetStartedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    // The order below decides which ID is reported. With all three views absent, the message names
    // approvalsToGetStartedDescription.
    missingId: {
      id = R.id.approvalsToGetStartedDescription;
      TextView approvalsToGetStartedDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalsToGetStartedDescription == null) {
        break missingId;
      }

      id = R.id.approvalsToGetStartedTitle;
      TextView approvalsToGetStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalsToGetStartedTitle == null) {
        break missingId;
      }

      id = R.id.introAnimation;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      return new IntroPageApprovalsToGetStartedBinding(rootView, approvalsToGetStartedDescription,
          approvalsToGetStartedTitle, introAnimation);
    }
    // Only a break reaches this point, so id is the resource that could not be found, turned into
    // its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

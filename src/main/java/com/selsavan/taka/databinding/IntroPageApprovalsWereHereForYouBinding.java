/*
 * Binds the intro page that pairs a title and a description with a Lottie animation. inflate puts
 * the views of R.layout.intro_page_approvals_were_here_for_you into the caller's container and
 * binds that container. bind resolves the three IDs in a fixed order and throws with the first
 * unresolved resource name.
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

public final class IntroPageApprovalsWereHereForYouBinding implements ViewBinding {
  /**
   * With inflate this is the caller's parent, so getRoot returns a container that may hold other
   * children as well.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView approvalsWereHereDescription;

  @NonNull
  public final TextView approvalsWereHereTitle;

  @NonNull
  public final LottieAnimationView introAnimation;

  private IntroPageApprovalsWereHereForYouBinding(@NonNull View rootView,
      @NonNull TextView approvalsWereHereDescription, @NonNull TextView approvalsWereHereTitle,
      @NonNull LottieAnimationView introAnimation) {
    this.rootView = rootView;
    this.approvalsWereHereDescription = approvalsWereHereDescription;
    this.approvalsWereHereTitle = approvalsWereHereTitle;
    this.introAnimation = introAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageApprovalsWereHereForYouBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check keeps a null parent from reaching the inflater, because the annotation
    // alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent immediately. The return value is the same parent, which is why it is not
    // kept.
    inflater.inflate(R.layout.intro_page_approvals_were_here_for_you, parent);
    return bind(parent);
  }

  @NonNull
  public static IntroPageApprovalsWereHereForYouBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    // The description is checked first, so a layout missing both text views reports
    // approvalsWereHereDescription.
    missingId: {
      id = R.id.approvalsWereHereDescription;
      TextView approvalsWereHereDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalsWereHereDescription == null) {
        break missingId;
      }

      id = R.id.approvalsWereHereTitle;
      TextView approvalsWereHereTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalsWereHereTitle == null) {
        break missingId;
      }

      id = R.id.introAnimation;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      // Constructed only after every lookup above has succeeded, so none of the fields is null.
      return new IntroPageApprovalsWereHereForYouBinding(rootView, approvalsWereHereDescription,
          approvalsWereHereTitle, introAnimation);
    }
    // id still holds the ID that failed, and its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

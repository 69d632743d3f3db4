/*
 * Binds the approvals final intro page. inflate adds the views of
 * R.layout.intro_page_approvals_final into a given parent and then binds against that parent. bind
 * looks up a description, a title and a Lottie animation by ID, and throws naming the first one
 * that is missing.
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

public final class IntroPageApprovalsFinalBinding implements ViewBinding {
  /**
   * When built through inflate, this holds the parent container that was passed in, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView approvalsFinalDescription;

  @NonNull
  public final TextView approvalsFinalTitle;

  @NonNull
  public final LottieAnimationView introAnimation;

  private IntroPageApprovalsFinalBinding(@NonNull View rootView,
      @NonNull TextView approvalsFinalDescription, @NonNull TextView approvalsFinalTitle,
      @NonNull LottieAnimationView introAnimation) {
    this.rootView = rootView;
    this.approvalsFinalDescription = approvalsFinalDescription;
    this.approvalsFinalTitle = approvalsFinalTitle;
    this.introAnimation = introAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageApprovalsFinalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime even though the parameter is annotated @NonNull, because the annotation
    // is not enforced and a null parent would leave the inflated views with nothing to bind
    // against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. That is why
    // the return value is ignored and parent is what bind searches.
    inflater.inflate(R.layout.intro_page_approvals_final, parent);
    return bind(parent);
  }

  @NonNull
  public static IntroPageApprovalsFinalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    // If the title and the animation are both missing, id is left at R.id.approvalsFinalTitle when
    // the block exits, because the title is checked first.
    missingId: {
      id = R.id.approvalsFinalDescription;
      TextView approvalsFinalDescription = ViewBindings.findChildViewById(rootView, id);
      if (approvalsFinalDescription == null) {
        break missingId;
      }

      id = R.id.approvalsFinalTitle;
      TextView approvalsFinalTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalsFinalTitle == null) {
        break missingId;
      }

      // A view with this ID that is not a LottieAnimationView throws ClassCastException at this
      // assignment instead of breaking out.
      id = R.id.introAnimation;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      return new IntroPageApprovalsFinalBinding(rootView, approvalsFinalDescription,
          approvalsFinalTitle, introAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

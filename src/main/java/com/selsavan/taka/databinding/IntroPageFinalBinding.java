/*
 * Binds the last intro page, which has a Lottie animation, a description, a title and a login
 * button. inflate adds the views of R.layout.intro_page_final into the caller's parent and binds
 * against that parent. bind looks up the four children in order and returns a holder or throws
 * naming the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;

public final class IntroPageFinalBinding implements ViewBinding {
  /**
   * Through inflate this is the parent that received the layout, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final TextView introDescription1;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final Button loginButton;

  /**
   * Private, so each instance comes from bind with all four views already found.
   */
  private IntroPageFinalBinding(@NonNull View rootView,
      @NonNull LottieAnimationView introAnimation, @NonNull TextView introDescription1,
      @NonNull TextView introTitle, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.introAnimation = introAnimation;
    this.introDescription1 = introDescription1;
    this.introTitle = introTitle;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageFinalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here with the message "parent", because the parameter's @NonNull annotation
    // does not check anything at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the page's views to it and returns parent, which bind then
    // searches.
    inflater.inflate(R.layout.intro_page_final, parent);
    return bind(parent);
  }

  @NonNull
  public static IntroPageFinalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when a view is missing, so that its ID can be reported.
    int id;
    missingId: {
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

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The field is named loginButton but the ID is login_button, so a missing button is reported
      // under login_button.
      id = R.id.login_button;
      // A view with this ID that is not a Button fails the assignment with ClassCastException.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new IntroPageFinalBinding(rootView, introAnimation, introDescription1, introTitle,
          loginButton);
    }
    // Reached only after a break, so id is the first of the four IDs that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

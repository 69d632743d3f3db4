/*
 * Wraps the two-step sign-in layout in typed view references. Both inflate overloads inflate the
 * layout detached and pass the root to bind. bind looks up seven children by id in order and
 * reuses the root RelativeLayout as mainContentContainer. The first missing id ends the lookups
 * and is reported by resource name in a NullPointerException, so removing a view from the layout
 * shows up at bind time.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class Activity2faBinding implements ViewBinding {
  /**
   * Same object as mainContentContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id access_code must be a DomoEditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DomoEditText accessCode;

  @NonNull
  public final TextView accessCodeMessage;

  @NonNull
  public final ImageView loginDomoLogo;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final CheckBox remember;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView twoStepTitle;

  /**
   * Reached only through bind, after all seven lookups return non-null.
   */
  private Activity2faBinding(@NonNull RelativeLayout rootView, @NonNull DomoEditText accessCode,
      @NonNull TextView accessCodeMessage, @NonNull ImageView loginDomoLogo,
      @NonNull LinearLayout logoContainer, @NonNull RelativeLayout mainContentContainer,
      @NonNull CheckBox remember, @NonNull Button signIn, @NonNull TextView twoStepTitle) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.accessCodeMessage = accessCodeMessage;
    this.loginDomoLogo = loginDomoLogo;
    this.logoContainer = logoContainer;
    this.mainContentContainer = mainContentContainer;
    this.remember = remember;
    this.signIn = signIn;
    this.twoStepTitle = twoStepTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity2faBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned binding's root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root so that bind receives it. Attaching,
    // if asked for, happens just after.
    View root = inflater.inflate(R.layout.activity_2fa, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity2faBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so that the throw can name it after a break.
    int id;
    // Any break jumps past the return to the code that builds the error message.
    missingId: {
      id = R.id.access_code;
      DomoEditText accessCode = ViewBindings.findChildViewById(rootView, id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.accessCodeMessage;
      TextView accessCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeMessage == null) {
        break missingId;
      }

      id = R.id.loginDomoLogo;
      ImageView loginDomoLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginDomoLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      // Not a lookup: the root is cast, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the four lookups above have passed.
      RelativeLayout mainContentContainer = (RelativeLayout) rootView;

      id = R.id.remember;
      CheckBox remember = ViewBindings.findChildViewById(rootView, id);
      if (remember == null) {
        break missingId;
      }

      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.two_step_title;
      TextView twoStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoStepTitle == null) {
        break missingId;
      }

      // The root is cast again here for the private root field.
      return new Activity2faBinding((RelativeLayout) rootView, accessCode, accessCodeMessage,
          loginDomoLogo, logoContainer, mainContentContainer, remember, signIn, twoStepTitle);
    }
    // Runs only after a break; getResourceName gives the name for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the email-to-Buzz screen: app bar, a copy-email text, an emailAddress
 * field, a header, a step-three text, a sample address and a nested ToolbarBinding under a
 * LinearLayout root. inflate builds R.layout.activity_email_to_buzz and passes the root to bind.
 * bind runs seven lookups in a fixed order and returns a populated instance only if all succeed;
 * the first missing id ends the search and is reported in a NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEmailToBuzzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView copyEmail;

  @NonNull
  public final DomoEditText emailAddress;

  @NonNull
  public final TextView emailToBuzzHeader;

  @NonNull
  public final TextView emailToBuzzStepThree;

  @NonNull
  public final TextView sampleEmailAddress;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityEmailToBuzzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailToBuzzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added below if asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_email_to_buzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityEmailToBuzzBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView copyEmail,
      @NonNull DomoEditText emailAddress, @NonNull TextView emailToBuzzHeader,
      @NonNull TextView emailToBuzzStepThree, @NonNull TextView sampleEmailAddress,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.copyEmail = copyEmail;
    this.emailAddress = emailAddress;
    this.emailToBuzzHeader = emailToBuzzHeader;
    this.emailToBuzzStepThree = emailToBuzzStepThree;
    this.sampleEmailAddress = sampleEmailAddress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEmailToBuzzBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so after a break id identifies the view that
    // could not be found and later lookups are skipped.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches only the views beneath rootView and returns null when none
      // carries this id.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.copyEmail;
      TextView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      // The result is cast to the assignment type, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      DomoEditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.emailToBuzzHeader;
      TextView emailToBuzzHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailToBuzzHeader == null) {
        break missingId;
      }

      id = R.id.emailToBuzzStepThree;
      TextView emailToBuzzStepThree = ViewBindings.findChildViewById(rootView, id);
      if (emailToBuzzStepThree == null) {
        break missingId;
      }

      id = R.id.sampleEmailAddress;
      TextView sampleEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (sampleEmailAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The field holds a ToolbarBinding made from this view, giving typed access to toolbar's own
      // children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout only here, after every lookup has passed, so a wrong root
      // type throws ClassCastException at this point.
      return new ActivityEmailToBuzzBinding((LinearLayout) rootView, appbarLayout, copyEmail,
          emailAddress, emailToBuzzHeader, emailToBuzzStepThree, sampleEmailAddress,
          binding_toolbar);
    }
    // Only a break reaches this line. For example, if the first five lookups succeed but
    // sampleEmailAddress is absent, id holds R.id.sampleEmailAddress and getResourceName supplies
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

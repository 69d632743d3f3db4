/*
 * Gives typed access to the views of the activity_forgot_password_confirm layout, whose
 * RelativeLayout root holds a body text, a title, a wrong-email text and a resend button. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each required child by ID
 * and calls the private constructor only after every lookup succeeds. A missing child stops bind
 * with a NullPointerException naming its ID, so a built instance never carries a null field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityForgotPasswordConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgotPasswordConfirmBody;

  /**
   * Not looked up as a child: bind stores the root here, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final Button resendEmail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wrongEmail;

  private ActivityForgotPasswordConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgotPasswordConfirmBody, @NonNull RelativeLayout mainContentContainer,
      @NonNull Button resendEmail, @NonNull TextView title, @NonNull TextView wrongEmail) {
    this.rootView = rootView;
    this.forgotPasswordConfirmBody = forgotPasswordConfirmBody;
    this.mainContentContainer = mainContentContainer;
    this.resendEmail = resendEmail;
    this.title = title;
    this.wrongEmail = wrongEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so parent only supplies layout parameters; the root
   * is then added by hand, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityForgotPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordConfirmBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips to the error below, and id still holds the ID just
    // tried, so that is the one reported.
    missingId: {
      id = R.id.forgot_password_confirm_body;
      TextView forgotPasswordConfirmBody = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmBody == null) {
        break missingId;
      }

      RelativeLayout mainContentContainer = (RelativeLayout) rootView;

      id = R.id.resend_email;
      Button resendEmail = ViewBindings.findChildViewById(rootView, id);
      if (resendEmail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wrong_email;
      TextView wrongEmail = ViewBindings.findChildViewById(rootView, id);
      if (wrongEmail == null) {
        break missingId;
      }

      return new ActivityForgotPasswordConfirmBinding((RelativeLayout) rootView,
          forgotPasswordConfirmBody, mainContentContainer, resendEmail, title, wrongEmail);
    }
    // For example, with resend_email absent, id is R.id.resend_email and the message ends in its
    // full resource name, of the form package:id/resend_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

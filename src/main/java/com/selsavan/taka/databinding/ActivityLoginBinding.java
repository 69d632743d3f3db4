/*
 * Gives typed access to the views of the activity_login sign-in screen: text fields, buttons,
 * containers, logo images, a remember checkbox and a nested loading binding. inflate creates the
 * tree from the layout and delegates to bind. bind resolves each child by id in alphabetical order
 * of id and throws a NullPointerException naming the first missing one. The FrameLayout root is
 * stored twice, as rootView and loginLayout, and the progress child is wrapped in its own
 * LoginLoadingBinding. All references are final and set once in the constructor.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout connectContainer;

  @NonNull
  public final TextView defaultExtension;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button loginConnectButton;

  /**
   * Declared as DomoEditText, like loginEmail and loginPassword, so the views with those ids must
   * be that class or a subclass.
   */
  @NonNull
  public final DomoEditText loginDomain;

  @NonNull
  public final LinearLayout loginDomainContainer;

  @NonNull
  public final ImageView loginDomoLogo;

  @NonNull
  public final DomoEditText loginEmail;

  @NonNull
  public final LinearLayout loginEmailContainer;

  /**
   * Not a child lookup: bind stores the root FrameLayout here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final DomoEditText loginPassword;

  @NonNull
  public final LinearLayout loginPasswordContainer;

  @NonNull
  public final Button loginSigninButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final FrameLayout logoContainer;

  /**
   * Built by LoginLoadingBinding.bind from the child with id progress during this binding's bind;
   * any exception from that call propagates out of this one.
   */
  @NonNull
  public final LoginLoadingBinding progress;

  @NonNull
  public final CheckBox rememberCompany;

  @NonNull
  public final ImageView showPasswordToggle;

  @NonNull
  public final LinearLayout signinContainer;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView signupDomain;

  /**
   * Parameters follow field declaration order with rootView first. Several share a type, such as
   * TextView, LinearLayout, ImageView or DomoEditText, so a misordered call still compiles but
   * wires views to the wrong fields.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView closeButton, @NonNull LinearLayout connectContainer,
      @NonNull TextView defaultExtension, @NonNull TextView forgotPassword,
      @NonNull Button loginConnectButton, @NonNull DomoEditText loginDomain,
      @NonNull LinearLayout loginDomainContainer, @NonNull ImageView loginDomoLogo,
      @NonNull DomoEditText loginEmail, @NonNull LinearLayout loginEmailContainer,
      @NonNull FrameLayout loginLayout, @NonNull DomoEditText loginPassword,
      @NonNull LinearLayout loginPasswordContainer, @NonNull Button loginSigninButton,
      @NonNull TextView loginTitle, @NonNull FrameLayout logoContainer,
      @NonNull LoginLoadingBinding progress, @NonNull CheckBox rememberCompany,
      @NonNull ImageView showPasswordToggle, @NonNull LinearLayout signinContainer,
      @NonNull TextView signup, @NonNull TextView signupDomain) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.closeButton = closeButton;
    this.connectContainer = connectContainer;
    this.defaultExtension = defaultExtension;
    this.forgotPassword = forgotPassword;
    this.loginConnectButton = loginConnectButton;
    this.loginDomain = loginDomain;
    this.loginDomainContainer = loginDomainContainer;
    this.loginDomoLogo = loginDomoLogo;
    this.loginEmail = loginEmail;
    this.loginEmailContainer = loginEmailContainer;
    this.loginLayout = loginLayout;
    this.loginPassword = loginPassword;
    this.loginPasswordContainer = loginPasswordContainer;
    this.loginSigninButton = loginSigninButton;
    this.loginTitle = loginTitle;
    this.logoContainer = logoContainer;
    this.progress = progress;
    this.rememberCompany = rememberCompany;
    this.showPasswordToggle = showPasswordToggle;
    this.signinContainer = signinContainer;
    this.signup = signup;
    this.signupDomain = signupDomain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, not parent, which is the view bind
    // has to search; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup of the sequence; when several ids are missing, only the earliest one here is
      // reported.
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectContainer;
      LinearLayout connectContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectContainer == null) {
        break missingId;
      }

      id = R.id.defaultExtension;
      TextView defaultExtension = ViewBindings.findChildViewById(rootView, id);
      if (defaultExtension == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loginConnectButton;
      Button loginConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (loginConnectButton == null) {
        break missingId;
      }

      id = R.id.loginDomain;
      // Assigning the result to DomoEditText checks the found view's class, so a plain EditText
      // with this id throws ClassCastException instead of being treated as missing.
      DomoEditText loginDomain = ViewBindings.findChildViewById(rootView, id);
      if (loginDomain == null) {
        break missingId;
      }

      id = R.id.loginDomainContainer;
      LinearLayout loginDomainContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDomainContainer == null) {
        break missingId;
      }

      id = R.id.loginDomoLogo;
      ImageView loginDomoLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginDomoLogo == null) {
        break missingId;
      }

      id = R.id.loginEmail;
      DomoEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.loginEmailContainer;
      LinearLayout loginEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailContainer == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      DomoEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginPasswordContainer;
      LinearLayout loginPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordContainer == null) {
        break missingId;
      }

      id = R.id.loginSigninButton;
      Button loginSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSigninButton == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before rememberCompany and the later ids are checked, so a failure inside the nested
      // bind is raised ahead of any later missing id.
      LoginLoadingBinding binding_progress = LoginLoadingBinding.bind(progress);

      id = R.id.rememberCompany;
      CheckBox rememberCompany = ViewBindings.findChildViewById(rootView, id);
      if (rememberCompany == null) {
        break missingId;
      }

      id = R.id.showPasswordToggle;
      ImageView showPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordToggle == null) {
        break missingId;
      }

      id = R.id.signinContainer;
      LinearLayout signinContainer = ViewBindings.findChildViewById(rootView, id);
      if (signinContainer == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.signupDomain;
      TextView signupDomain = ViewBindings.findChildViewById(rootView, id);
      if (signupDomain == null) {
        break missingId;
      }

      // rootView fills two slots, the first and the thirteenth (loginLayout), and both casts throw
      // ClassCastException if the root is not a FrameLayout; the progress slot receives the nested
      // binding, not the raw view.
      return new ActivityLoginBinding((FrameLayout) rootView, appVersion, closeButton,
          connectContainer, defaultExtension, forgotPassword, loginConnectButton, loginDomain,
          loginDomainContainer, loginDomoLogo, loginEmail, loginEmailContainer,
          (FrameLayout) rootView, loginPassword, loginPasswordContainer, loginSigninButton,
          loginTitle, logoContainer, binding_progress, rememberCompany, showPasswordToggle,
          signinContainer, signup, signupDomain);
    }
    // id is the last value assigned before the break; if every view through logoContainer exists
    // but progress is missing, for example, the message names the progress id.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

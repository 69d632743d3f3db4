/*
 * Binds login_progress, a FrameLayout screen holding an SSOWebView, two LinearLayout sections, a
 * logo, a message text and an included toolbar. inflate creates the screen, adds it to a parent
 * only on request, and passes it to bind. bind looks up the six views in a fixed order, wraps the
 * toolbar's view in its own ToolbarBinding, and either returns a complete binding or throws naming
 * the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.SSOWebView;

public final class LoginProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SSOWebView activitySsoWebview;

  @NonNull
  public final LinearLayout internalWebview;

  @NonNull
  public final LinearLayout loginScreen;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView messageText;

  /**
   * A nested binding, not a view: its root and child views come from ToolbarBinding.bind applied
   * to the view with ID toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LoginProgressBinding(@NonNull FrameLayout rootView,
      @NonNull SSOWebView activitySsoWebview, @NonNull LinearLayout internalWebview,
      @NonNull LinearLayout loginScreen, @NonNull ImageView logo, @NonNull TextView messageText,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activitySsoWebview = activitySsoWebview;
    this.internalWebview = internalWebview;
    this.loginScreen = loginScreen;
    this.logo = logo;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself is returned and bound; the parent only
    // supplies LayoutParams unless attachToParent is true.
    View root = inflater.inflate(R.layout.login_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookup: activity_sso_webview, internal_webview, loginScreen, logo, message_text,
   * toolbar.
   */
  @NonNull
  public static LoginProgressBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_sso_webview;
      SSOWebView activitySsoWebview = ViewBindings.findChildViewById(rootView, id);
      if (activitySsoWebview == null) {
        break missingId;
      }

      id = R.id.internal_webview;
      LinearLayout internalWebview = ViewBindings.findChildViewById(rootView, id);
      if (internalWebview == null) {
        break missingId;
      }

      id = R.id.loginScreen;
      LinearLayout loginScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginScreen == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its typed children are resolved by ToolbarBinding.bind,
      // not here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the toolbar is found, so a missing toolbar is reported by this method. A
      // failure inside ToolbarBinding.bind throws from that method instead.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The FrameLayout cast comes after all lookups, so a root of another class passes every
      // lookup and then throws ClassCastException.
      return new LoginProgressBinding((FrameLayout) rootView, activitySsoWebview, internalWebview,
          loginScreen, logo, messageText, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_smart_alert_webview layout, whose root is an AppBarLayout holding a WebView
 * and a toolbar. inflate builds the tree and passes its root to bind. bind finds the WebView and
 * the toolbar view by ID, wraps the toolbar in a nested ToolbarBinding and stores both in final
 * fields. If either view is absent, bind throws with that view's ID name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySmartAlertWebviewBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final WebView smartAlertWebview;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivitySmartAlertWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartAlertWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is attached separately below,
    // so bind always receives the AppBarLayout root.
    View root = inflater.inflate(R.layout.activity_smart_alert_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  private ActivitySmartAlertWebviewBinding(@NonNull AppBarLayout rootView,
      @NonNull WebView smartAlertWebview, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.smartAlertWebview = smartAlertWebview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySmartAlertWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smartAlertWebview;
      // The WebView is looked up first, so if both views are absent the message names
      // smartAlertWebview.
      WebView smartAlertWebview = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after both lookups have passed.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the inflated root is not an AppBarLayout.
      return new ActivitySmartAlertWebviewBinding((AppBarLayout) rootView, smartAlertWebview,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

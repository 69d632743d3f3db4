/*
 * Binds the activity_proxy_user_login layout, whose root FrameLayout is also the main content
 * container, together with one required button. inflate builds the tree and passes its root to
 * bind, which checks for the button before the private constructor runs.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityProxyUserLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final Button proxyStart;

  private ActivityProxyUserLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContentContainer, @NonNull Button proxyStart) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.proxyStart = proxyStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProxyUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProxyUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_proxy_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProxyUserLoginBinding bind(@NonNull View rootView) {
    // The root is the content container, so mainContentContainer and getRoot() are the same
    // object; this cast runs before any lookup, so a root of another type fails with
    // ClassCastException before the ID check.
    FrameLayout mainContentContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.proxy_start;
      Button proxyStart = ViewBindings.findChildViewById(rootView, id);
      if (proxyStart == null) {
        break missingId;
      }

      return new ActivityProxyUserLoginBinding((FrameLayout) rootView, mainContentContainer,
          proxyStart);
    }
    // Only proxy_start can be missing here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

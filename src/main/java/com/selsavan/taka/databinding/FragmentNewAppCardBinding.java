/*
 * Binds the fragment_new_app_card layout, a FrameLayout root with one required child, a
 * CardWebView with the ID webView. inflate builds the tree and passes the root to bind, which
 * looks up that child and either builds the binding or fails naming the missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.CardWebView;

public final class FragmentNewAppCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardWebView webView;

  @NonNull
  public static FragmentNewAppCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAppCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by addView below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_app_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentNewAppCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public static FragmentNewAppCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, any break means webView is missing, and id still holds R.id.webView
    // for the message.
    missingId: {
      id = R.id.webView;
      CardWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The cast happens only after webView is found, so a missing child is reported before a
      // wrong root type could throw ClassCastException.
      return new FragmentNewAppCardBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login loading layout: a FrameLayout root with one required GifImageView that serves as
 * the loading indicator. inflate creates the layout without attaching it, adds it to the parent
 * when asked, and passes the root to bind, which finds the indicator or throws.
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
import pl.droidsonroids.gif.GifImageView;

public final class LoginLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView loadingIndicator;

  private LoginLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A found indicator returns from inside the block. The code after the block runs only when the
    // indicator is missing, and it builds the NullPointerException that names that id.
    missingId: {
      id = R.id.loadingIndicator;
      GifImageView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a bound view of another type throws
      // ClassCastException.
      return new LoginLoadingBinding((FrameLayout) rootView, loadingIndicator);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

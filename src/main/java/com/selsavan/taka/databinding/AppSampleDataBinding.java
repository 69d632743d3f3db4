/*
 * Gives typed access to the app_sample_data layout, whose FrameLayout root is exposed as
 * appSampleDataContainer and holds a TextView with ID tap_to_connect. bind needs only that one
 * child lookup, so it throws directly when the lookup fails instead of using a labeled block.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppSampleDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appSampleDataContainer;

  @NonNull
  public final TextView tapToConnect;

  private AppSampleDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appSampleDataContainer, @NonNull TextView tapToConnect) {
    this.rootView = rootView;
    this.appSampleDataContainer = appSampleDataContainer;
    this.tapToConnect = tapToConnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSampleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the result unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSampleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand, if asked, so bind always receives the FrameLayout root itself.
    View root = inflater.inflate(R.layout.app_sample_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSampleDataBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-view check.
    FrameLayout appSampleDataContainer = (FrameLayout) rootView;

    // The resource ID is snake case while the field is camelCase, so renaming one does not rename
    // the other.
    TextView tapToConnect = ViewBindings.findChildViewById(rootView, R.id.tap_to_connect);
    if (tapToConnect == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(R.id.tap_to_connect)));
    }

    // appSampleDataContainer and rootView are the same view, cast twice.
    return new AppSampleDataBinding((FrameLayout) rootView, appSampleDataContainer, tapToConnect);
  }
}

/*
 * Binds the apps_proxy_access_tile layout, a ConstraintLayout root holding a header TextView, an
 * EditText, a Button and a nested ConstraintLayout. bind looks up these four children by id in
 * that order and throws on the first missing one, so a returned binding has every field set.
 * inflate builds the tree and routes through bind, which keeps both entry points under the same
 * checks.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppsProxyAccessTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView proxyAccessHeader;

  @NonNull
  public final EditText proxyEditField;

  @NonNull
  public final Button proxyLaunchButton;

  /**
   * Found by id below the root, so it is a separate object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout proxyUserLayout;

  @NonNull
  public static AppsProxyAccessTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsProxyAccessTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params from that parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.apps_proxy_access_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AppsProxyAccessTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView proxyAccessHeader, @NonNull EditText proxyEditField,
      @NonNull Button proxyLaunchButton, @NonNull ConstraintLayout proxyUserLayout) {
    this.rootView = rootView;
    this.proxyAccessHeader = proxyAccessHeader;
    this.proxyEditField = proxyEditField;
    this.proxyLaunchButton = proxyLaunchButton;
    this.proxyUserLayout = proxyUserLayout;
  }

  @NonNull
  public static AppsProxyAccessTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.proxyAccessHeader;
      // Lookups search only below the root, so a matching id on the root view itself does not
      // count.
      TextView proxyAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (proxyAccessHeader == null) {
        break missingId;
      }

      id = R.id.proxyEditField;
      EditText proxyEditField = ViewBindings.findChildViewById(rootView, id);
      if (proxyEditField == null) {
        break missingId;
      }

      id = R.id.proxyLaunchButton;
      Button proxyLaunchButton = ViewBindings.findChildViewById(rootView, id);
      if (proxyLaunchButton == null) {
        break missingId;
      }

      id = R.id.proxyUserLayout;
      // The generic lookup takes ConstraintLayout from the assignment. A view with this id but of
      // a different class throws ClassCastException here instead of breaking out.
      ConstraintLayout proxyUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (proxyUserLayout == null) {
        break missingId;
      }

      return new AppsProxyAccessTileBinding((ConstraintLayout) rootView, proxyAccessHeader,
          proxyEditField, proxyLaunchButton, proxyUserLayout);
    }
    // Example: if proxyLaunchButton is missing, the first two lookups pass and id holds
    // R.id.proxyLaunchButton. proxyUserLayout is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the upgrade_overlay layout, a single FrameLayout with no looked-up children;
 * upgradeOverlay and the root are the same view. inflate creates the view and bind wraps it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class UpgradeOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout upgradeOverlay;

  @NonNull
  public static UpgradeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private UpgradeOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout upgradeOverlay) {
    this.rootView = rootView;
    this.upgradeOverlay = upgradeOverlay;
  }

  @NonNull
  public static UpgradeOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with an
    // exception whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FrameLayout upgradeOverlay = (FrameLayout) rootView;

    return new UpgradeOverlayBinding((FrameLayout) rootView, upgradeOverlay);
  }
}

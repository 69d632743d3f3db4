/*
 * Wraps the inflated launcher layout so that its ConstraintLayout root and the launcherHolder
 * FrameLayout beneath it can be reached as typed fields. Callers either use one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up the
 * child, casts the root and throws if the child is absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentAppLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout launcherHolder;

  /**
   * Private, so instances are only ever created by bind.
   */
  private FragmentAppLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout launcherHolder) {
    this.rootView = rootView;
    this.launcherHolder = launcherHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the return value is the layout's own root and not
    // the parent. A given parent still supplies layout params, and the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_app_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLauncherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.launcherHolder;
      FrameLayout launcherHolder = ViewBindings.findChildViewById(rootView, id);
      if (launcherHolder == null) {
        break missingId;
      }

      return new FragmentAppLauncherBinding((ConstraintLayout) rootView, launcherHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

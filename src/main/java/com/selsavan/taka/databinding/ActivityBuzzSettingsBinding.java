/*
 * Binds a LinearLayout-rooted layout to a TextView, an inner LinearLayout and a nested
 * ToolbarBinding. inflate creates the view tree and passes its root to bind. bind finds the three
 * children by ID, wraps the toolbar, and throws naming the first missing ID. Otherwise it returns
 * a binding that holds only references into that tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityBuzzSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inactivityCount;

  /**
   * A LinearLayout found by ID inside the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout removalRate;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBuzzSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inactivityCount, @NonNull LinearLayout removalRate,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.inactivityCount = inactivityCount;
    this.removalRate = removalRate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so bind gets the inflated root in both cases; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_buzz_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.inactivityCount;
      TextView inactivityCount = ViewBindings.findChildViewById(rootView, id);
      if (inactivityCount == null) {
        break missingId;
      }

      // If the view under this ID is not a LinearLayout, the assignment throws ClassCastException
      // instead of breaking out.
      id = R.id.removalRate;
      LinearLayout removalRate = ViewBindings.findChildViewById(rootView, id);
      if (removalRate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so ToolbarBinding.bind never receives
      // null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityBuzzSettingsBinding((LinearLayout) rootView, inactivityCount, removalRate,
          binding_toolbar);
    }
    // id is the one whose lookup failed, for example R.id.removalRate if inactivityCount was found
    // but removalRate was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

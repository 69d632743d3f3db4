/*
 * Binds a LinearLayout-rooted layout that holds a Buzz2NotificationOverview and an included
 * toolbar. inflate creates the tree and calls bind, which finds both children by ID and wraps the
 * toolbar view in a ToolbarBinding. If a child is missing, bind throws with the resource name of
 * the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.Buzz2NotificationOverview;

public final class ActivityBuzz2ChannelSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Buzz2NotificationOverview channelSettings;

  /**
   * Nested binding for the included toolbar rather than the toolbar View itself; the toolbar's
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBuzz2ChannelSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Buzz2NotificationOverview channelSettings, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.channelSettings = channelSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzz2ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzz2ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_buzz2_channel_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzz2ChannelSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.channelSettings;
      Buzz2NotificationOverview channelSettings = ViewBindings.findChildViewById(rootView, id);
      if (channelSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a plain View because it is handed straight to ToolbarBinding.bind instead of being
      // stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check above, so ToolbarBinding.bind is never handed null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast happens last, so a root of the wrong type throws ClassCastException only
      // after both lookups succeed.
      return new ActivityBuzz2ChannelSettingsBinding((LinearLayout) rootView, channelSettings,
          binding_toolbar);
    }
    // id holds the ID of the failed lookup, for example R.id.toolbar when channelSettings was
    // found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

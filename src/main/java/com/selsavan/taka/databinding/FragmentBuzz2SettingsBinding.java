/*
 * Binds the fragment_buzz2_settings layout, a FrameLayout root with one required child,
 * channelSettings; inflate builds the view tree and bind looks up that child, throwing a
 * NullPointerException with its resource name when it is absent.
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
import com.selsavan.taka.views.Buzz2NotificationOverview;

public final class FragmentBuzz2SettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Buzz2NotificationOverview channelSettings;

  private FragmentBuzz2SettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Buzz2NotificationOverview channelSettings) {
    this.rootView = rootView;
    this.channelSettings = channelSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuzz2SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzz2SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below by hand rather than by the inflater, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_buzz2_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuzz2SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a break always means channelSettings was not found, and id holds
    // R.id.channelSettings.
    missingId: {
      id = R.id.channelSettings;
      Buzz2NotificationOverview channelSettings = ViewBindings.findChildViewById(rootView, id);
      if (channelSettings == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after the child
      // was found.
      return new FragmentBuzz2SettingsBinding((FrameLayout) rootView, channelSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

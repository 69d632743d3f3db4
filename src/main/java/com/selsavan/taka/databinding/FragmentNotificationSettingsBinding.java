/*
 * Binds the notification settings layout: a LinearLayout root holding a ViewPager and a TabLayout.
 * inflate builds the tree from fragment_notification_settings and passes it to bind. bind looks up
 * both children by id in a fixed order and stores them with the root, throwing with the first
 * missing id if one cannot be found. Nothing here links the pager to the tabs; the binding only
 * holds the references.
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
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager notificationsPager;

  @NonNull
  public final TabLayout notificationsTabs;

  private FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager notificationsPager, @NonNull TabLayout notificationsTabs) {
    this.rootView = rootView;
    this.notificationsPager = notificationsPager;
    this.notificationsTabs = notificationsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root suitable layout params without adding it.
    // The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // If both views are missing, only notificationsPager is reported, because its lookup runs
    // first and breaks before notificationsTabs is tried.
    missingId: {
      id = R.id.notificationsPager;
      ViewPager notificationsPager = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPager == null) {
        break missingId;
      }

      id = R.id.notificationsTabs;
      TabLayout notificationsTabs = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top-level type throws ClassCastException before
      // the binding is built.
      return new FragmentNotificationSettingsBinding((LinearLayout) rootView, notificationsPager,
          notificationsTabs);
    }
    // getResourceName turns the id left by the break into the package:type/entry text used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

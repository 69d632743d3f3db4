/*
 * Binds the fragment_people layout: a LinearLayout root holding a ViewPager, a TabLayout and a
 * FrameLayout content container, each found by id. bind throws with the first missing id's name,
 * so the fields of a returned binding are never null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityPeoplePager;

  @NonNull
  public final TabLayout activityPeopleTabs;

  /**
   * Unlike the other bindings here that use the root for this field, this container is a child
   * found by its own id. That is why it can be a FrameLayout while the root is a LinearLayout.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  private FragmentPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityPeoplePager, @NonNull TabLayout activityPeopleTabs,
      @NonNull FrameLayout mainContentContainer) {
    this.rootView = rootView;
    this.activityPeoplePager = activityPeoplePager;
    this.activityPeopleTabs = activityPeopleTabs;
    this.mainContentContainer = mainContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id still naming that lookup.
    missingId: {
      id = R.id.activity_people_pager;
      ViewPager activityPeoplePager = ViewBindings.findChildViewById(rootView, id);
      if (activityPeoplePager == null) {
        break missingId;
      }

      id = R.id.activity_people_tabs;
      TabLayout activityPeopleTabs = ViewBindings.findChildViewById(rootView, id);
      if (activityPeopleTabs == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when the pager and tabs were both found.
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      // The pager and tabs are only stored here; nothing in this class connects them. The root
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPeopleBinding((LinearLayout) rootView, activityPeoplePager,
          activityPeopleTabs, mainContentContainer);
    }
    // For example, if activity_people_tabs is missing, that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_profile_nav layout, whose root is a LinearLayout, to a DisableableViewPager
 * and a FrameLayout content container. inflate builds the tree and passes it to bind. bind looks
 * up both children and throws a NullPointerException naming whichever is missing first. getRoot
 * hands back the LinearLayout.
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

import com.selsavan.taka.R;
import com.selsavan.taka.views.DisableableViewPager;

public final class FragmentProfileNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DisableableViewPager activityProfilePager;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public static FragmentProfileNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentProfileNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The fields are camelCase but the ids keep their snake_case names. A missing pager is
      // reported as "com.selsavan.taka:id/activity_profile_pager".
      id = R.id.activity_profile_pager;
      DisableableViewPager activityProfilePager = ViewBindings.findChildViewById(rootView, id);
      if (activityProfilePager == null) {
        break missingId;
      }

      // A missing container is reported as "com.selsavan.taka:id/main_content_container".
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new FragmentProfileNavBinding((LinearLayout) rootView, activityProfilePager,
          mainContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so every instance comes from bind with both children present.
   */
  private FragmentProfileNavBinding(@NonNull LinearLayout rootView,
      @NonNull DisableableViewPager activityProfilePager,
      @NonNull FrameLayout mainContentContainer) {
    this.rootView = rootView;
    this.activityProfilePager = activityProfilePager;
    this.mainContentContainer = mainContentContainer;
  }

  /**
   * Returns the LinearLayout stored at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

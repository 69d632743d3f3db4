/*
 * Binds the fragment_card_tabs layout, whose LinearLayout root holds an arrow image, a TabLayout
 * and a ViewPager. inflate creates the views and passes the root to bind, which looks up
 * downArrow, tabs and viewPager in that order and throws a NullPointerException naming the first
 * id not found. pagerContainer has no lookup of its own: it is the root, so it and getRoot refer
 * to the same LinearLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCardTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downArrow;

  /**
   * Same view as the root, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static FragmentCardTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_tabs, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentCardTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView downArrow,
      @NonNull LinearLayout pagerContainer, @NonNull TabLayout tabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.pagerContainer = pagerContainer;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCardTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      // The cast happens here, so a root that is not a LinearLayout throws ClassCastException once
      // downArrow has been found, before tabs and viewPager are checked.
      LinearLayout pagerContainer = (LinearLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCardTabsBinding((LinearLayout) rootView, downArrow, pagerContainer, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

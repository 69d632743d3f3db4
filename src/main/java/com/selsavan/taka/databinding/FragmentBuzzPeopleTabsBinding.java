/*
 * Gives typed access to the fragment_buzz_people_tabs layout, a LinearLayout root holding a
 * content frame, a ViewPager and a TabLayout. inflate creates the views and passes the root to
 * bind, which looks up main_content_container, people_pager and people_tabs in that order and
 * builds the binding only when all three exist. This class does not connect the tabs to the pager;
 * it only holds the references.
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

public final class FragmentBuzzPeopleTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final ViewPager peoplePager;

  @NonNull
  public final TabLayout peopleTabs;

  @NonNull
  public static FragmentBuzzPeopleTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuzzPeopleTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buzz_people_tabs, parent, false);
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentBuzzPeopleTabsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainContentContainer, @NonNull ViewPager peoplePager,
      @NonNull TabLayout peopleTabs) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.peoplePager = peoplePager;
    this.peopleTabs = peopleTabs;
  }

  @NonNull
  public static FragmentBuzzPeopleTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break skips the constructor call and falls through to the error path, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.people_pager;
      ViewPager peoplePager = ViewBindings.findChildViewById(rootView, id);
      if (peoplePager == null) {
        break missingId;
      }

      id = R.id.people_tabs;
      TabLayout peopleTabs = ViewBindings.findChildViewById(rootView, id);
      if (peopleTabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException here, after all
      // three lookups have succeeded.
      return new FragmentBuzzPeopleTabsBinding((LinearLayout) rootView, mainContentContainer,
          peoplePager, peopleTabs);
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

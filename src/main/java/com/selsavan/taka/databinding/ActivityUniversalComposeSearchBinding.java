/*
 * Binds the activity_universal_compose_search layout: a LinearLayout root holding a header view of
 * no particular type, a ViewPager and a TabLayout. The inflate overloads create the tree and call
 * bind. bind finds header, menuPager and menuTabs in that order and throws a NullPointerException
 * naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.selsavan.taka.R;

public final class ActivityUniversalComposeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with the header id satisfies bind.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ViewPager menuPager;

  @NonNull
  public final TabLayout menuTabs;

  private ActivityUniversalComposeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull View header, @NonNull ViewPager menuPager, @NonNull TabLayout menuTabs) {
    this.rootView = rootView;
    this.header = header;
    this.menuPager = menuPager;
    this.menuTabs = menuTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalComposeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalComposeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent only supplying layout params.
    // attachToParent true adds the root via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_universal_compose_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalComposeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menuPager;
      // A view with this id of a type other than ViewPager makes the assignment throw
      // ClassCastException rather than the missing-view exception.
      ViewPager menuPager = ViewBindings.findChildViewById(rootView, id);
      if (menuPager == null) {
        break missingId;
      }

      id = R.id.menuTabs;
      TabLayout menuTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuTabs == null) {
        break missingId;
      }

      // The pager and tabs are handed over unconnected, because bind does not link menuTabs to
      // menuPager.
      return new ActivityUniversalComposeSearchBinding((LinearLayout) rootView, header, menuPager,
          menuTabs);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

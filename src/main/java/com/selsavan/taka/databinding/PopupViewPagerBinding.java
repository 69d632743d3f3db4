/*
 * Binds a pop-up layout that holds a close image, a ViewPager2 and a spring dots indicator, so
 * callers get typed views without calling findViewById. Both inflate overloads build the tree from
 * R.layout.popup_view_pager and hand its root to bind. bind looks up each required child in turn
 * and builds the immutable holder, and it can also be called on a tree inflated elsewhere.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.taka.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class PopupViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SpringDotsIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private PopupViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull SpringDotsIndicator pagerIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the new root detached and without parent layout
    // params, so the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than parent. A given parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.popup_view_pager, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so attaching needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      SpringDotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // all three children were found.
      return new PopupViewPagerBinding((ConstraintLayout) rootView, close, pagerIndicator,
          viewPager);
    }
    // This is reached only through a break, so id still holds the lookup that failed first. For
    // example, if close is found but pagerIndicator is not, id is R.id.pagerIndicator and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a section made of a header, a ViewPager2 and a SpringDotsIndicator inside a
 * ConstraintLayout root, which is also exposed as relevantSection. bind looks up the header, the
 * pager indicator and the pager by id in that order and throws naming the first one missing.
 * inflate creates the section and optionally adds it to a parent first.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsavan.taka.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ApprovalRelevantToYouSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final SpringDotsIndicator pagerIndicator;

  @NonNull
  public final ConstraintLayout relevantSection;

  @NonNull
  public final ViewPager2 viewPager;

  private ApprovalRelevantToYouSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull SpringDotsIndicator pagerIndicator,
      @NonNull ConstraintLayout relevantSection, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.pagerIndicator = pagerIndicator;
    this.relevantSection = relevantSection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalRelevantToYouSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the section is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalRelevantToYouSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_relevant_to_you_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalRelevantToYouSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The root is cast to relevantSection between the indicator and pager lookups. That cast is
    // not a lookup and cannot cause the missing-view exception, though a root that is not a
    // ConstraintLayout throws ClassCastException there.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      SpringDotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      ConstraintLayout relevantSection = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, as getRoot's value and as relevantSection.
      return new ApprovalRelevantToYouSectionBinding((ConstraintLayout) rootView, header,
          pagerIndicator, relevantSection, viewPager);
    }
    // id keeps the last id tried: if only viewPager is missing, header and pagerIndicator were
    // found and the message names viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

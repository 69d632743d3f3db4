/*
 * Binds the page title header: a ConstraintLayout holding a title text, a date-range text, a lock
 * icon and a bottom separator. inflate builds the tree and hands it to bind, which finds the four
 * children in order. bind either throws a NullPointerException naming the first missing id or
 * returns a binding whose frameLayout field is the root itself.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageLayoutPageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView pageDateRange;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static PageLayoutPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the view is added
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageLayoutPageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView lockIcon, @NonNull TextView pageDateRange, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.frameLayout = frameLayout;
    this.lockIcon = lockIcon;
    this.pageDateRange = pageDateRange;
    this.titleText = titleText;
  }

  @NonNull
  public static PageLayoutPageTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This first lookup runs before the root is cast, so a layout lacking the separator reports
      // the missing id even if its root has the wrong type.
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // frameLayout is taken from the root because lookups search only beneath it; its type is
      // ConstraintLayout, and a root of another class throws ClassCastException here.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.pageDateRange;
      // The two text lookups follow the lock icon; e.g. with the separator and lock icon present
      // but pageDateRange absent, id is R.id.pageDateRange at the break and titleText is never
      // checked.
      TextView pageDateRange = ViewBindings.findChildViewById(rootView, id);
      if (pageDateRange == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PageLayoutPageTitleBinding((ConstraintLayout) rootView, bottomSeparator,
          frameLayout, lockIcon, pageDateRange, titleText);
    }
    // getResourceName turns the failed id into its resource name for the message; only a break
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

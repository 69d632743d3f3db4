/*
 * Binds the section header: a FrameLayout root holding a header text, a count, a number and an
 * arrow icon. inflate builds the tree and passes it to bind, which casts the root first, then
 * looks up the four children in order. bind either throws a NullPointerException naming the first
 * missing id or returns a binding where headerContainer and getRoot give the same FrameLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class PageLayoutSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView sectionArrow;

  @NonNull
  public final TextView sectionCount;

  @NonNull
  public final TextView sectionNumber;

  @NonNull
  public static PageLayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the view is added
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_layout_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private PageLayoutSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull TextView headerText,
      @NonNull ImageView sectionArrow, @NonNull TextView sectionCount,
      @NonNull TextView sectionNumber) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.sectionArrow = sectionArrow;
    this.sectionCount = sectionCount;
    this.sectionNumber = sectionNumber;
  }

  @NonNull
  public static PageLayoutSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException at once, ahead of any missing-view error; it fills headerContainer
      // because lookups search only beneath the root.
      FrameLayout headerContainer = (FrameLayout) rootView;

      // The four lookups run in this order; e.g. with headerText and sectionArrow present but
      // sectionCount absent, id is R.id.sectionCount at the break and sectionNumber is never
      // checked.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.sectionArrow;
      ImageView sectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionArrow == null) {
        break missingId;
      }

      id = R.id.sectionCount;
      TextView sectionCount = ViewBindings.findChildViewById(rootView, id);
      if (sectionCount == null) {
        break missingId;
      }

      id = R.id.sectionNumber;
      TextView sectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumber == null) {
        break missingId;
      }

      return new PageLayoutSectionHeaderBinding((FrameLayout) rootView, headerContainer, headerText,
          sectionArrow, sectionCount, sectionNumber);
    }
    // Reached only through a break, so id holds the lookup that failed and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

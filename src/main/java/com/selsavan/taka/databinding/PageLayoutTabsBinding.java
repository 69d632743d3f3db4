/*
 * Wraps the page_layout_tabs layout, exposing its border, current tab text, down arrow, tab icon
 * and the ConstraintLayout root. inflate builds the view tree and hands it to bind, which fetches
 * each child by id in a fixed order and stops at the first one that is absent. tabsContainer is
 * not looked up; it is the root view itself, so tabsContainer and getRoot() return one object.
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

/**
 * The root view is a {@link ConstraintLayout}.
 */
public final class PageLayoutTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView currentTabText;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public static PageLayoutTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attach stays false, so
    // root is the inflated layout itself. It is added by hand only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_layout_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageLayoutTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextView currentTabText, @NonNull ImageView downArrow, @NonNull ImageView tabIcon,
      @NonNull ConstraintLayout tabsContainer) {
    this.rootView = rootView;
    this.border = border;
    this.currentTabText = currentTabText;
    this.downArrow = downArrow;
    this.tabIcon = tabIcon;
    this.tabsContainer = tabsContainer;
  }

  @NonNull
  public static PageLayoutTabsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run border, currentTabText, downArrow, tabIcon. If both border and tabIcon are
    // missing, only border is reported, because the first miss leaves the block.
    missingId: {
      View border = ViewBindings.findChildViewById(rootView, R.id.border);
      if (border == null) {
        id = R.id.border;
        break missingId;
      }

      TextView currentTabText = ViewBindings.findChildViewById(rootView, R.id.currentTabText);
      if (currentTabText == null) {
        id = R.id.currentTabText;
        break missingId;
      }

      ImageView downArrow = ViewBindings.findChildViewById(rootView, R.id.downArrow);
      if (downArrow == null) {
        id = R.id.downArrow;
        break missingId;
      }

      ImageView tabIcon = ViewBindings.findChildViewById(rootView, R.id.tabIcon);
      if (tabIcon == null) {
        id = R.id.tabIcon;
        break missingId;
      }

      // This is the same object as the root. The cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout tabsContainer = (ConstraintLayout) rootView;

      return new PageLayoutTabsBinding((ConstraintLayout) rootView, border, currentTabText,
          downArrow, tabIcon, tabsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

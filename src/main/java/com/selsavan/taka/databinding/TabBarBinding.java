/*
 * Binds the tab_bar layout, a ConstraintLayout holding five tab item views, and wraps each item in
 * its own TabBarItemBinding. inflate creates the layout and hands it to bind. bind looks up
 * bottomNav1 through bottomNav5 in order and binds each item as soon as it is found. It builds the
 * binding only when all five exist, and the first absent view stops the search and becomes a
 * NullPointerException naming that view's resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the five item bindings keeps its own icon and text views. The same child ids repeat
   * across tabs without clashing, because each item's bind searches only inside that item.
   */
  @NonNull
  public final TabBarItemBinding bottomNav1;

  @NonNull
  public final TabBarItemBinding bottomNav2;

  @NonNull
  public final TabBarItemBinding bottomNav3;

  @NonNull
  public final TabBarItemBinding bottomNav4;

  @NonNull
  public final TabBarItemBinding bottomNav5;

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached so that root is the tab_bar ConstraintLayout itself and not
    // the parent. It is added to the parent afterwards only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  private TabBarBinding(@NonNull ConstraintLayout rootView, @NonNull TabBarItemBinding bottomNav1,
      @NonNull TabBarItemBinding bottomNav2, @NonNull TabBarItemBinding bottomNav3,
      @NonNull TabBarItemBinding bottomNav4, @NonNull TabBarItemBinding bottomNav5) {
    this.rootView = rootView;
    this.bottomNav1 = bottomNav1;
    this.bottomNav2 = bottomNav2;
    this.bottomNav3 = bottomNav3;
    this.bottomNav4 = bottomNav4;
    this.bottomNav5 = bottomNav5;
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it is the first one not found. For
    // example, if bottomNav3 is absent, the message names bottomNav3, and bottomNav4 and
    // bottomNav5 are never searched.
    int id;
    missingId: {
      View bottomNav1;
      id = R.id.bottomNav1;
      bottomNav1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav1 == null) {
        break missingId;
      }
      // The item is bound here, before the next lookup, so a view absent inside bottomNav1 throws
      // from TabBarItemBinding.bind before any later tab is checked.
      TabBarItemBinding binding_bottomNav1 = TabBarItemBinding.bind(bottomNav1);

      View bottomNav2;
      id = R.id.bottomNav2;
      bottomNav2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav2 == null) {
        break missingId;
      }
      TabBarItemBinding binding_bottomNav2 = TabBarItemBinding.bind(bottomNav2);

      View bottomNav3;
      id = R.id.bottomNav3;
      bottomNav3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav3 == null) {
        break missingId;
      }
      TabBarItemBinding binding_bottomNav3 = TabBarItemBinding.bind(bottomNav3);

      View bottomNav4;
      id = R.id.bottomNav4;
      bottomNav4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav4 == null) {
        break missingId;
      }
      TabBarItemBinding binding_bottomNav4 = TabBarItemBinding.bind(bottomNav4);

      View bottomNav5;
      id = R.id.bottomNav5;
      bottomNav5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav5 == null) {
        break missingId;
      }
      TabBarItemBinding binding_bottomNav5 = TabBarItemBinding.bind(bottomNav5);

      return new TabBarBinding((ConstraintLayout) rootView, binding_bottomNav1, binding_bottomNav2,
          binding_bottomNav3, binding_bottomNav4, binding_bottomNav5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

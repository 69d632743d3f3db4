/*
 * Binds the approval list-and-category layout, whose ConstraintLayout root doubles as the
 * constraintLayout field. inflate creates the tree and bind resolves the pager and three
 * toggle-related views in order. bind throws a NullPointerException naming the first one that is
 * missing. The resulting holder keeps the root and four children in final fields, and getRoot
 * exposes the root with its concrete type.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DisableableViewPager;

public final class FragmentApprovalListAndCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DisableableViewPager pager;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final View toggleSwitchDivider;

  @NonNull
  public final TextView toggleSwitchTitle;

  @NonNull
  public static FragmentApprovalListAndCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalListAndCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the optional attach happens separately. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_approval_list_and_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalListAndCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break leaves it naming the view that was not found.
    missingId: {
      // The cast comes before any lookup, and findChildViewById searches only children, never the
      // root itself. A non-ConstraintLayout root therefore throws ClassCastException straight away
      // rather than the missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Checks run pager, toggleSwitch, toggleSwitchDivider, toggleSwitchTitle. If pager and
      // toggleSwitchTitle are both missing, only pager is reported.
      id = R.id.pager;
      DisableableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleSwitchDivider;
      View toggleSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchDivider == null) {
        break missingId;
      }

      id = R.id.toggleSwitchTitle;
      TextView toggleSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the constraintLayout value cast
      // above.
      return new FragmentApprovalListAndCategoryBinding((ConstraintLayout) rootView,
          constraintLayout, pager, toggleSwitch, toggleSwitchDivider, toggleSwitchTitle);
    }
    // Reached only by a break. The numeric id becomes a package:type/name string appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the sole entry point. Each argument is stored once in a final field.
   */
  private FragmentApprovalListAndCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull DisableableViewPager pager,
      @NonNull SwitchCompat toggleSwitch, @NonNull View toggleSwitchDivider,
      @NonNull TextView toggleSwitchTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.pager = pager;
    this.toggleSwitch = toggleSwitch;
    this.toggleSwitchDivider = toggleSwitchDivider;
    this.toggleSwitchTitle = toggleSwitchTitle;
  }
}

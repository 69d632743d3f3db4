/*
 * Binds the approval activity switch layout: a ConstraintLayout root holding a
 * DisableableViewPager, a SwitchCompat with its title TextView, and a divider View. The root is
 * cast into constraintLayout before the labeled block, so a wrong root type fails before any child
 * is searched. bind then checks pager, toggleSwitch, toggleSwitchDivider and toggleSwitchTitle in
 * that order. It builds the binding only when all four exist.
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

public final class FragmentApprovalActivitySwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both are filled from the single root view passed to bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DisableableViewPager pager;

  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View toggleSwitchDivider;

  @NonNull
  public final TextView toggleSwitchTitle;

  private FragmentApprovalActivitySwitchBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalActivitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalActivitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_approval_activity_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalActivitySwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    // id is declared after the cast, so the exception path below is reached only by a failed
    // lookup, never by the cast.
    int id;
    missingId: {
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
      // If toggleSwitchDivider is absent, pager and toggleSwitch have already passed, id stays
      // R.id.toggleSwitchDivider, and toggleSwitchTitle is never looked up.
      View toggleSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchDivider == null) {
        break missingId;
      }

      id = R.id.toggleSwitchTitle;
      TextView toggleSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchTitle == null) {
        break missingId;
      }

      // rootView is cast again here; this cast and constraintLayout yield the same instance.
      return new FragmentApprovalActivitySwitchBinding((ConstraintLayout) rootView, constraintLayout,
          pager, toggleSwitch, toggleSwitchDivider, toggleSwitchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

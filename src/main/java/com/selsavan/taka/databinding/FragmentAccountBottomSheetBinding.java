/*
 * Binds the fragment_account_bottom_sheet layout, whose root is a ConstraintLayout, to a list, a
 * close icon and a divider. inflate creates the layout and passes the new root to bind. bind looks
 * up each child by id in a fixed order and either builds the instance or throws, naming the first
 * id that was not found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentAccountBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind throws ClassCastException when the layout root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountListView;

  @NonNull
  public final ImageView closeAccounts;

  @NonNull
  public final View divider;

  private FragmentAccountBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountListView, @NonNull ImageView closeAccounts,
      @NonNull View divider) {
    this.rootView = rootView;
    this.accountListView = accountListView;
    this.closeAccounts = closeAccounts;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the manual addView below does that, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run accountListView, closeAccounts, divider, and id is set before each one. For a
    // layout missing only closeAccounts, id still holds R.id.closeAccounts when the block breaks,
    // and the throw names it.
    missingId: {
      id = R.id.accountListView;
      RecyclerView accountListView = ViewBindings.findChildViewById(rootView, id);
      if (accountListView == null) {
        break missingId;
      }

      id = R.id.closeAccounts;
      ImageView closeAccounts = ViewBindings.findChildViewById(rootView, id);
      if (closeAccounts == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new FragmentAccountBottomSheetBinding((ConstraintLayout) rootView, accountListView,
          closeAccounts, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

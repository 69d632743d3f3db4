/*
 * Binds a status bar whose views, a divider and a message label, are inflated straight into a
 * parent supplied by the caller, so the parent itself serves as the root. Unlike the other inflate
 * methods, there is no parentless variant and no attach flag.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalNetworkStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView message;

  private ApprovalNetworkStatusBarBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.divider = divider;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalNetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout has nowhere to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent, and bind then searches
    // the parent for them. getRoot therefore returns the parent, not a view from this layout.
    inflater.inflate(R.layout.approval_network_status_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ApprovalNetworkStatusBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ApprovalNetworkStatusBarBinding(rootView, divider, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

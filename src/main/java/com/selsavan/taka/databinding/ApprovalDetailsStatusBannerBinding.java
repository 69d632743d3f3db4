/*
 * Binds the three status views of approval_details_status_banner, a layout inflated straight into
 * a parent the caller supplies. inflate attaches the layout to that parent and then binds the
 * parent itself, so the binding's root is the caller's parent rather than a view of its own. bind
 * throws a NullPointerException naming the first child ID it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalDetailsStatusBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusColor;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private ApprovalDetailsStatusBannerBinding(@NonNull View rootView, @NonNull View statusColor,
      @NonNull ImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusColor = statusColor;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDetailsStatusBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so a null parent fails here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. bind then searches parent for statusColor,
    // statusIcon and statusText.
    inflater.inflate(R.layout.approval_details_status_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ApprovalDetailsStatusBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id naming the view that was not found.
    missingId: {
      id = R.id.statusColor;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ApprovalDetailsStatusBannerBinding(rootView, statusColor, statusIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the deployment details row: a ConstraintLayout root with two dividers, an owner avatar, a
 * click-catching view, and owner and page name TextViews. bind looks up six children in order and
 * also exposes the root a second time as deploymentRow. Once constructed, all seven view fields
 * and the root are non-null.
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

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class AppStoreDeploymentDetailsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout deploymentRow;

  @NonNull
  public final View divider;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final AvatarImageView ownerAvatar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ownerClickCatcher;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView pageName;

  /**
   * Receives the root twice, once as rootView and once as deploymentRow.
   */
  private AppStoreDeploymentDetailsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deploymentRow, @NonNull View divider, @NonNull View lastDivider,
      @NonNull AvatarImageView ownerAvatar, @NonNull View ownerClickCatcher,
      @NonNull TextView ownerName, @NonNull TextView pageName) {
    this.rootView = rootView;
    this.deploymentRow = deploymentRow;
    this.divider = divider;
    this.lastDivider = lastDivider;
    this.ownerAvatar = ownerAvatar;
    this.ownerClickCatcher = ownerClickCatcher;
    this.ownerName = ownerName;
    this.pageName = pageName;
  }

  @NonNull
  public static AppStoreDeploymentDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets parent set layout params during inflation and attaches by hand only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static AppStoreDeploymentDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_deployment_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * deploymentRow comes from a cast of the root rather than a lookup, because findChildViewById
   * searches only the root's descendants and would not return the root itself. The six lookups run
   * divider, lastDivider, ownerAvatar, ownerClickCatcher, ownerName, pageName. If only ownerName
   * is missing, the first four succeed and the exception names the ownerName ID.
   */
  @NonNull
  public static AppStoreDeploymentDetailsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the deployment row.
      ConstraintLayout deploymentRow = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      AvatarImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerClickCatcher;
      View ownerClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (ownerClickCatcher == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.pageName;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      return new AppStoreDeploymentDetailsRowBinding((ConstraintLayout) rootView, deploymentRow,
          divider, lastDivider, ownerAvatar, ownerClickCatcher, ownerName, pageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root, which is also the deploymentRow field.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

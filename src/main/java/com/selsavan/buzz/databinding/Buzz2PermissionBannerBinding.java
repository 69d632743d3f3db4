/*
 * Binds the five required views of the buzz2_permission_banner layout, whose content is inflated
 * straight into a caller-supplied parent. inflate attaches the inflated views to parent and then
 * binds parent itself, so getRoot returns that parent. bind accepts any View as root with no cast.
 * It finds each child by id in order and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class Buzz2PermissionBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView noAccessText;

  @NonNull
  public final LinearLayout permissionContainer;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView title;

  private Buzz2PermissionBannerBinding(@NonNull View rootView, @NonNull TextView body,
      @NonNull TextView noAccessText, @NonNull LinearLayout permissionContainer,
      @NonNull ImageView permissionIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.noAccessText = noAccessText;
    this.permissionContainer = permissionContainer;
    this.permissionIcon = permissionIcon;
    this.title = title;
  }

  /**
   * Typed as plain View because rootView is whatever bind received; when built through inflate,
   * that is the parent passed there.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2PermissionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent. Its return value is ignored
    // because the lookups below run on parent.
    inflater.inflate(R.layout.buzz2_permission_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static Buzz2PermissionBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if body and noAccessText are found but permissionContainer is not, id ends as
      // R.id.permissionContainer and the exception names it.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.noAccessText;
      TextView noAccessText = ViewBindings.findChildViewById(rootView, id);
      if (noAccessText == null) {
        break missingId;
      }

      id = R.id.permissionContainer;
      LinearLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.permissionIcon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Buzz2PermissionBannerBinding(rootView, body, noAccessText, permissionContainer,
          permissionIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

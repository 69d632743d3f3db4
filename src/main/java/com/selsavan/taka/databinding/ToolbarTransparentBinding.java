/*
 * Wraps the transparent toolbar layout in a holder whose root is the toolbar itself, with
 * references to a notification container, its count text and its icon. Inflating and binding
 * follow one path: the root goes to bind, which checks the root type and then each required child,
 * and only returns once all are present.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarNotificationContainer;

  @NonNull
  public final TextView toolbarNotificationCount;

  @NonNull
  public final ImageView toolbarNotificationIcon;

  private ToolbarTransparentBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarNotificationContainer,
      @NonNull TextView toolbarNotificationCount, @NonNull ImageView toolbarNotificationIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarNotificationContainer = toolbarNotificationContainer;
    this.toolbarNotificationCount = toolbarNotificationCount;
    this.toolbarNotificationIcon = toolbarNotificationIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this method gets the layout root rather than the parent; it
    // is added to parent only on request.
    View root = inflater.inflate(R.layout.toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order container, count, icon, with id tracking the current
    // one; with count and icon both absent the error reports toolbar_notification_count, since the
    // first null breaks out.
    missingId: {
      // The cast runs before any lookup, so a root of another type raises ClassCastException ahead
      // of any missing-id error, and toolbar and rootView hold the same object.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_notification_container;
      LinearLayout toolbarNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_notification_count;
      TextView toolbarNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar_notification_icon;
      ImageView toolbarNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationIcon == null) {
        break missingId;
      }

      return new ToolbarTransparentBinding((Toolbar) rootView, toolbar, toolbarNotificationContainer,
          toolbarNotificationCount, toolbarNotificationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the apps_tile layout, a ConstraintLayout root with a CardView, an ImageView and a
 * TextView, into typed fields. bind looks up appIcon, icon and title in that order and throws
 * naming the first one missing. No partly filled binding is ever returned.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppsTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CardView found by id. The ImageView is the separate icon field.
   */
  @NonNull
  public final CardView appIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public static AppsTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and the view is attached manually when asked. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.apps_tile, parent, false);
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

  private AppsTileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appIcon,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static AppsTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appIcon;
      CardView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast here, so a root that is a
      // ViewGroup but not a ConstraintLayout fails with ClassCastException after the checks.
      return new AppsTileBinding((ConstraintLayout) rootView, appIcon, icon, title);
    }
    // Example: if icon is missing, appIcon has passed and id holds R.id.icon. title is then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

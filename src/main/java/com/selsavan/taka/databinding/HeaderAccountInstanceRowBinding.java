/*
 * Wraps the header_account_instance_row layout. It inflates the layout and resolves its image, its
 * two text views and its root frame into typed final fields, so callers reach them without further
 * lookups. Both inflate overloads end in bind, which does all the lookups and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class HeaderAccountInstanceRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView instanceImage;

  @NonNull
  public final TextView instanceName;

  @NonNull
  public final FrameLayout instanceRow;

  @NonNull
  public final TextView instanceServer;

  @NonNull
  public static HeaderAccountInstanceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAccountInstanceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row itself rather than the
    // parent, while the parent still supplies layout params. The row is then attached by hand.
    // When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.header_account_instance_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private HeaderAccountInstanceRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView instanceImage, @NonNull TextView instanceName,
      @NonNull FrameLayout instanceRow, @NonNull TextView instanceServer) {
    this.rootView = rootView;
    this.instanceImage = instanceImage;
    this.instanceName = instanceName;
    this.instanceRow = instanceRow;
    this.instanceServer = instanceServer;
  }

  @NonNull
  public static HeaderAccountInstanceRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing id. For example,
    // if instance_image is found but instance_name is not, id is R.id.instance_name and the
    // message names it.
    missingId: {
      id = R.id.instance_image;
      ImageView instanceImage = ViewBindings.findChildViewById(rootView, id);
      if (instanceImage == null) {
        break missingId;
      }

      id = R.id.instance_name;
      TextView instanceName = ViewBindings.findChildViewById(rootView, id);
      if (instanceName == null) {
        break missingId;
      }

      // The row is the root itself, so it needs no lookup. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout instanceRow = (FrameLayout) rootView;

      id = R.id.instance_server;
      TextView instanceServer = ViewBindings.findChildViewById(rootView, id);
      if (instanceServer == null) {
        break missingId;
      }

      return new HeaderAccountInstanceRowBinding((FrameLayout) rootView, instanceImage, instanceName,
          instanceRow, instanceServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an add-account row: a FrameLayout root that is the row itself, with one image inside it.
 * bind looks up only the image by ID, and the instanceRow field is the root cast, so a missing
 * instance_image is the only cause of the NullPointerException it throws.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class HeaderAccountAddAccountRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView instanceImage;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout instanceRow;

  private HeaderAccountAddAccountRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView instanceImage, @NonNull FrameLayout instanceRow) {
    this.rootView = rootView;
    this.instanceImage = instanceImage;
    this.instanceRow = instanceRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAccountAddAccountRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAccountAddAccountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the row; attachment, when asked
    // for, is a separate addView call.
    View root = inflater.inflate(R.layout.header_account_add_account_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAccountAddAccountRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instance_image;
      ImageView instanceImage = ViewBindings.findChildViewById(rootView, id);
      if (instanceImage == null) {
        break missingId;
      }

      // No lookup is needed for the row, since it is the root; the cast throws ClassCastException
      // on a root of another type.
      FrameLayout instanceRow = (FrameLayout) rootView;

      return new HeaderAccountAddAccountRowBinding((FrameLayout) rootView, instanceImage,
          instanceRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

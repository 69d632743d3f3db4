/*
 * Gives typed access to the image and message views of the empty_view layout. inflate adds the
 * layout's views straight into a caller-supplied parent and then binds that parent, so getRoot
 * returns the parent itself. Lookups run in a fixed order, and the first absent id is reported in
 * a NullPointerException.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyMessageView;

  private EmptyViewBinding(@NonNull View rootView, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyMessageView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyMessageView = emptyMessageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No root type is required: any View containing both ids is accepted as the root.
   */
  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyMessageView;
      TextView emptyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      return new EmptyViewBinding(rootView, emptyImageView, emptyMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, because @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, which is why bind receives the
    // parent rather than the return value.
    inflater.inflate(R.layout.empty_view, parent);
    return bind(parent);
  }
}

/*
 * Gives typed references to the views of the inflated activity_photo_viewer layout: a
 * TouchImageView picture, a share image and a done text. inflate always passes the root to bind.
 * bind searches for the three children in a fixed order and throws, naming the first one missing,
 * or builds the holder around the FrameLayout root.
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
import com.selsavan.taka.views.TouchImageView;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the custom TouchImageView, so the view under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TouchImageView profilePicture;

  @NonNull
  public final ImageView shareProfilePicture;

  @NonNull
  public final TextView viewDone;

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding happens next if asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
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

  private ActivityPhotoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull TouchImageView profilePicture, @NonNull ImageView shareProfilePicture,
      @NonNull TextView viewDone) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.shareProfilePicture = shareProfilePicture;
    this.viewDone = viewDone;
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in this order, so if both shareProfilePicture and viewDone are missing, the
    // message names shareProfilePicture only.
    missingId: {
      id = R.id.profilePicture;
      TouchImageView profilePicture = ViewBindings.findChildViewById(rootView, R.id.profilePicture);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.shareProfilePicture;
      ImageView shareProfilePicture = ViewBindings.findChildViewById(rootView, R.id.shareProfilePicture);
      if (shareProfilePicture == null) {
        break missingId;
      }

      id = R.id.viewDone;
      TextView viewDone = ViewBindings.findChildViewById(rootView, R.id.viewDone);
      if (viewDone == null) {
        break missingId;
      }

      // Reached only when all three searches returned views. The cast requires a FrameLayout root.
      return new ActivityPhotoViewerBinding((FrameLayout) rootView, profilePicture,
          shareProfilePicture, viewDone);
    }
    // id holds the last id searched, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

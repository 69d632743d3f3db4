/*
 * Binds a contact row with a ConstraintLayout root, a label text and an image, so callers can fill
 * both without their own lookups. The inflate overloads build R.layout.profile_contact_row2 and
 * pass its root to bind, which checks the label first and then the image before building the
 * immutable holder.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ProfileContactRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final ImageView contactRowImage;

  private ProfileContactRow2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactInfoLabel, @NonNull ImageView contactRowImage) {
    this.rootView = rootView;
    this.contactInfoLabel = contactInfoLabel;
    this.contactRowImage = contactRowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileContactRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileContactRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the row's own root. A non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.profile_contact_row2, parent, false);
    // With attach true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileContactRow2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.contactInfoLabel;
      TextView contactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
        break missingId;
      }

      id = R.id.contactRowImage;
      ImageView contactRowImage = ViewBindings.findChildViewById(rootView, id);
      if (contactRowImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProfileContactRow2Binding((ConstraintLayout) rootView, contactInfoLabel,
          contactRowImage);
    }
    // Only a failed lookup gets here. id names the first missing view, for example
    // R.id.contactRowImage when the label exists and the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

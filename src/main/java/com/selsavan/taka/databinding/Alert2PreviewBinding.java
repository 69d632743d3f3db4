/*
 * Holds references to the views of the alert2_preview layout, whose root is a CardView. Both
 * inflate overloads end in bind, which finds six required children in a fixed order, turns the
 * sharedPreview child into its own AlertSharedPreviewBinding, and passes them all to the private
 * constructor. The first child not found stops the search and raises a NullPointerException naming
 * that id, so every looked-up view in a returned binding is non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.PartialAccessList;

public final class Alert2PreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PartialAccessList accessList;

  @NonNull
  public final AvatarImageView ownerAvatar;

  @NonNull
  public final LinearLayout ownerContainer;

  @NonNull
  public final TextView ownerName;

  /**
   * A nested binding rather than a view: it is built by passing the sharedPreview child to
   * AlertSharedPreviewBinding.bind, and that layout's own views are reached through this field.
   */
  @NonNull
  public final AlertSharedPreviewBinding sharedPreview;

  @NonNull
  public final LinearLayout subscribedUserContainer;

  @NonNull
  public static Alert2PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Alert2PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a non-null parent only lends its layout parameters;
    // the view is added below only on request, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.alert2_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private Alert2PreviewBinding(@NonNull CardView rootView, @NonNull PartialAccessList accessList,
      @NonNull AvatarImageView ownerAvatar, @NonNull LinearLayout ownerContainer,
      @NonNull TextView ownerName, @NonNull AlertSharedPreviewBinding sharedPreview,
      @NonNull LinearLayout subscribedUserContainer) {
    this.rootView = rootView;
    this.accessList = accessList;
    this.ownerAvatar = ownerAvatar;
    this.ownerContainer = ownerContainer;
    this.ownerName = ownerName;
    this.sharedPreview = sharedPreview;
    this.subscribedUserContainer = subscribedUserContainer;
  }

  @NonNull
  public static Alert2PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id; with only subscribedUserContainer missing, the five
    // earlier lookups succeed and the nested bind runs before id reaches
    // R.id.subscribedUserContainer and the block breaks.
    missingId: {
      id = R.id.accessList;
      PartialAccessList accessList = ViewBindings.findChildViewById(rootView, id);
      if (accessList == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      AvatarImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      LinearLayout ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.sharedPreview;
      // Found as a plain View and checked for null before AlertSharedPreviewBinding.bind is called
      // on it, so a missing sharedPreview is reported under this binding's own id.
      View sharedPreview = ViewBindings.findChildViewById(rootView, id);
      if (sharedPreview == null) {
        break missingId;
      }
      AlertSharedPreviewBinding binding_sharedPreview = AlertSharedPreviewBinding.bind(sharedPreview);

      id = R.id.subscribedUserContainer;
      LinearLayout subscribedUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribedUserContainer == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView; any other root type raises
      // ClassCastException rather than the missing-view error.
      return new Alert2PreviewBinding((CardView) rootView, accessList, ownerAvatar, ownerContainer,
          ownerName, binding_sharedPreview, subscribedUserContainer);
    }
    // getResourceName gives the full name, such as "com.selsavan.taka:id/ownerName", for whichever id
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

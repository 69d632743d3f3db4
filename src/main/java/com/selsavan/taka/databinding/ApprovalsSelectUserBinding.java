/*
 * Binds the approvals_select_user layout, a FrameLayout root whose children include an avatar,
 * name and action texts, two LinearLayout containers and an embedded required-field banner.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and stops at the first one missing. The banner's outer view is found here and then handed
 * to ApprovalsRequiredFieldBinding.bind, so errorBanner exposes that layout's own typed fields.
 * Once construction succeeds, every field holds a view from the same tree and none can be
 * reassigned.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class ApprovalsSelectUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarPlaceholder;

  /**
   * Holds the binding that wraps the banner, not the banner view itself. The underlying
   * FrameLayout is reached through errorBanner.getRoot().
   */
  @NonNull
  public final ApprovalsRequiredFieldBinding errorBanner;

  /**
   * Set to the root FrameLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout personPickerContainer;

  @NonNull
  public final TextView selectedActionText;

  @NonNull
  public final AvatarImageView selectedPersonAvatar;

  @NonNull
  public final LinearLayout selectedPersonInformationContainer;

  @NonNull
  public final TextView selectedPersonName;

  @NonNull
  public final TextView selectionActionText;

  @NonNull
  public final LinearLayout selectorContainer;

  @NonNull
  public static ApprovalsSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalsSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params still come from parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.approvals_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ApprovalsSelectUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarPlaceholder,
      @NonNull ApprovalsRequiredFieldBinding errorBanner, @NonNull FrameLayout personPickerContainer,
      @NonNull TextView selectedActionText, @NonNull AvatarImageView selectedPersonAvatar,
      @NonNull LinearLayout selectedPersonInformationContainer, @NonNull TextView selectedPersonName,
      @NonNull TextView selectionActionText, @NonNull LinearLayout selectorContainer) {
    this.rootView = rootView;
    this.avatarPlaceholder = avatarPlaceholder;
    this.errorBanner = errorBanner;
    this.personPickerContainer = personPickerContainer;
    this.selectedActionText = selectedActionText;
    this.selectedPersonAvatar = selectedPersonAvatar;
    this.selectedPersonInformationContainer = selectedPersonInformationContainer;
    this.selectedPersonName = selectedPersonName;
    this.selectionActionText = selectionActionText;
    this.selectorContainer = selectorContainer;
  }

  @NonNull
  public static ApprovalsSelectUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatarPlaceholder;
      ImageView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.errorBanner;
      View errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If fieldErrorText or requiredFieldCount
      // is missing inside the banner, the exception comes from there with that child's id, before
      // selectedActionText and the later views are checked.
      ApprovalsRequiredFieldBinding binding_errorBanner = ApprovalsRequiredFieldBinding.bind(errorBanner);

      // No lookup happens here because this field reuses the root. id is not updated, so it can
      // never be the id reported.
      FrameLayout personPickerContainer = (FrameLayout) rootView;

      id = R.id.selectedActionText;
      TextView selectedActionText = ViewBindings.findChildViewById(rootView, id);
      if (selectedActionText == null) {
        break missingId;
      }

      id = R.id.selectedPersonAvatar;
      AvatarImageView selectedPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selectedPersonAvatar == null) {
        break missingId;
      }

      id = R.id.selectedPersonInformationContainer;
      LinearLayout selectedPersonInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedPersonInformationContainer == null) {
        break missingId;
      }

      id = R.id.selectedPersonName;
      TextView selectedPersonName = ViewBindings.findChildViewById(rootView, id);
      if (selectedPersonName == null) {
        break missingId;
      }

      id = R.id.selectionActionText;
      TextView selectionActionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionActionText == null) {
        break missingId;
      }

      id = R.id.selectorContainer;
      LinearLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      return new ApprovalsSelectUserBinding((FrameLayout) rootView, avatarPlaceholder, binding_errorBanner,
          personPickerContainer, selectedActionText, selectedPersonAvatar,
          selectedPersonInformationContainer, selectedPersonName, selectionActionText,
          selectorContainer);
    }
    // id holds the last lookup set before the break. For example, if only selectorContainer is
    // absent, every earlier check passes and the message names selectorContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

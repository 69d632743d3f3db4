/*
 * Binds a card row whose FrameLayout root holds an owner-name text, a title text and a nested
 * preview layout, giving callers typed access to each. The inflate overloads build
 * R.layout.profile_activity_card_row and pass its root to bind. bind checks the children in a
 * fixed order and wraps the preview in its own binding before building the immutable holder, so
 * the first missing view stops construction.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ProfileActivityCardRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cardOwnerName;

  @NonNull
  public final FrameLayout pageStackCard;

  @NonNull
  public final GlobalSearchCardPreviewBinding preview;

  @NonNull
  public final TextView sharedCardTitle;

  private ProfileActivityCardRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cardOwnerName, @NonNull FrameLayout pageStackCard,
      @NonNull GlobalSearchCardPreviewBinding preview, @NonNull TextView sharedCardTitle) {
    this.rootView = rootView;
    this.cardOwnerName = cardOwnerName;
    this.pageStackCard = pageStackCard;
    this.preview = preview;
    this.sharedCardTitle = sharedCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own root view. An optional parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.profile_activity_card_row, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityCardRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.card_owner_name;
      TextView cardOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerName == null) {
        break missingId;
      }

      // pageStackCard is the root itself cast to FrameLayout, not a looked-up child. It therefore
      // always equals getRoot() and needs no id check, but the cast fails with ClassCastException
      // on any other root type.
      FrameLayout pageStackCard = (FrameLayout) rootView;

      id = R.id.preview;
      // The preview is fetched as a plain View because it is the root of a nested layout that gets
      // its own binding on the next step.
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here, so it escapes this method
      // before shared_card_title is ever checked.
      GlobalSearchCardPreviewBinding previewBinding = GlobalSearchCardPreviewBinding.bind(preview);

      id = R.id.shared_card_title;
      TextView sharedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitle == null) {
        break missingId;
      }

      return new ProfileActivityCardRowBinding((FrameLayout) rootView, cardOwnerName, pageStackCard,
          previewBinding, sharedCardTitle);
    }
    // id holds the first lookup that came back null. If the owner name and preview exist but the
    // title does not, the message names R.id.shared_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

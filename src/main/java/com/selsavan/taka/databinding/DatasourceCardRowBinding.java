/*
 * Binds a card row whose FrameLayout root, also exposed as pageStackCard, holds an owner name, a
 * title and a nested preview section. inflate builds the view and calls bind, which checks
 * card_owner_name, preview and shared_card_title in that order. The preview view is wrapped by
 * GlobalSearchCardPreviewBinding.bind, so this binding holds a further binding instead of a raw
 * view.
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

public final class DatasourceCardRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cardOwnerName;

  @NonNull
  public final FrameLayout pageStackCard;

  /**
   * A nested binding for the preview block, built by bind from the view found under R.id.preview.
   */
  @NonNull
  public final GlobalSearchCardPreviewBinding preview;

  @NonNull
  public final TextView sharedCardTitle;

  private DatasourceCardRowBinding(@NonNull FrameLayout rootView,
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
  public static DatasourceCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatasourceCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card root rather than the parent, which bind
    // requires; attachment is left to the flag below.
    View root = inflater.inflate(R.layout.datasource_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatasourceCardRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.card_owner_name;
      TextView cardOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnerName == null) {
        break missingId;
      }

      FrameLayout pageStackCard = (FrameLayout) rootView;

      id = R.id.preview;
      // Found as a plain View, because only its wrapped form is stored.
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // Runs before shared_card_title is checked, so the nested bind happens even when the title
      // later proves missing.
      GlobalSearchCardPreviewBinding previewBinding = GlobalSearchCardPreviewBinding.bind(preview);

      id = R.id.shared_card_title;
      TextView sharedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitle == null) {
        break missingId;
      }

      return new DatasourceCardRowBinding((FrameLayout) rootView, cardOwnerName, pageStackCard,
          previewBinding, sharedCardTitle);
    }
    // For example, a layout missing shared_card_title ends the block there, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

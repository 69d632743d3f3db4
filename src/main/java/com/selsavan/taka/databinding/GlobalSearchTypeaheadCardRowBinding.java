/*
 * Binds the global_search_typeahead_card_row layout: a FrameLayout root, also exposed as
 * pageStackCard, holding a title text view and an included card preview. bind finds the preview's
 * include root and passes it to GlobalSearchCardPreviewBinding.bind, so one call fills the whole
 * row, including the nested preview fields.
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

/** Typeahead row for a Page Stack card in global search. */
public final class GlobalSearchTypeaheadCardRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pageStackCard;

  @NonNull
  public final GlobalSearchCardPreviewBinding preview;

  @NonNull
  public final TextView sharedCardTitle;

  private GlobalSearchTypeaheadCardRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pageStackCard, @NonNull GlobalSearchCardPreviewBinding preview,
      @NonNull TextView sharedCardTitle) {
    this.rootView = rootView;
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
  public static GlobalSearchTypeaheadCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchTypeaheadCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, as in the other bindings, so root is this layout's view rather
    // than parent.
    View root = inflater.inflate(R.layout.global_search_typeahead_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchTypeaheadCardRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the page stack card, so pageStackCard and getRoot() refer to the same
      // object. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout pageStackCard = (FrameLayout) rootView;

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // A failure inside the nested bind is thrown from there, with the nested id's name, and does
      // not pass through this block's label.
      GlobalSearchCardPreviewBinding previewBinding = GlobalSearchCardPreviewBinding.bind(preview);

      id = R.id.shared_card_title;
      TextView sharedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTitle == null) {
        break missingId;
      }

      return new GlobalSearchTypeaheadCardRowBinding((FrameLayout) rootView, pageStackCard,
          previewBinding, sharedCardTitle);
    }
    // Names either preview or shared_card_title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

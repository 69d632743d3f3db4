/*
 * Binds a section-header row: a FrameLayout root holding a title TextView, an ImageView with the
 * reorder id and a TextView with the reorderDone id. inflate makes the row detached, adds it to a
 * parent on request, and then runs bind. bind casts the root first and then resolves the three
 * children in order, throwing on the first absent one.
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

public final class BuzzEasyFavoriteSectionHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; the root is the container.
   */
  @NonNull
  public final FrameLayout favoriteSectionContainer;

  @NonNull
  public final TextView favoritesSectionTitle;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final TextView reorderDone;

  private BuzzEasyFavoriteSectionHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout favoriteSectionContainer, @NonNull TextView favoritesSectionTitle,
      @NonNull ImageView reorder, @NonNull TextView reorderDone) {
    this.rootView = rootView;
    this.favoriteSectionContainer = favoriteSectionContainer;
    this.favoritesSectionTitle = favoritesSectionTitle;
    this.reorder = reorder;
    this.reorderDone = reorderDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasyFavoriteSectionHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyFavoriteSectionHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is added to it below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.buzz_easy_favorite_section_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasyFavoriteSectionHeaderRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Here the cast comes before any lookup. A root that is not a FrameLayout therefore throws
      // ClassCastException even when child views are also absent.
      FrameLayout favoriteSectionContainer = (FrameLayout) rootView;

      // Children are checked in the order title, reorder, reorderDone. For example, if reorder and
      // reorderDone are both absent, the message names reorder.
      id = R.id.favoritesSectionTitle;
      TextView favoritesSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSectionTitle == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.reorderDone;
      TextView reorderDone = ViewBindings.findChildViewById(rootView, id);
      if (reorderDone == null) {
        break missingId;
      }

      return new BuzzEasyFavoriteSectionHeaderRowBinding((FrameLayout) rootView,
          favoriteSectionContainer, favoritesSectionTitle, reorder, reorderDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

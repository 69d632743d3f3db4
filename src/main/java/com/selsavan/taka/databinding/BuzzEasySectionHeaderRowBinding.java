/*
 * Binds the buzz_easy_section_header_row layout, whose FrameLayout root holds an ImageView and a
 * TextView, to typed fields. Both inflate methods end in bind, and bind can also be given a view
 * that is already inflated. bind looks up each child by id and throws on the first one it cannot
 * find.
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

public final class BuzzEasySectionHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newChannel;

  @NonNull
  public final TextView sectionTitle;

  private BuzzEasySectionHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView newChannel, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.newChannel = newChannel;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEasySectionHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasySectionHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false so the inflated row itself is returned; the row is attached on the next line only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_easy_section_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzEasySectionHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so breaking out of this block leaves it pointing
    // at the first missing child, which the message below reports.
    missingId: {
      id = R.id.newChannel;
      ImageView newChannel = ViewBindings.findChildViewById(rootView, id);
      if (newChannel == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Both children were found by this point; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new BuzzEasySectionHeaderRowBinding((FrameLayout) rootView, newChannel, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

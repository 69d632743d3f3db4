/*
 * Binds the typeahead_user_row layout: a FrameLayout root with an avatar, a name and a title.
 * inflate creates the tree and calls bind. bind looks up typeahead_avatar and typeahead_name,
 * casts the root, which is also exposed as typeaheadRow, and then looks up typeahead_title. The
 * first missing child ends the block and is named in a NullPointerException, so a returned binding
 * holds every view.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class TypeaheadUserRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuzzAvatarImageView typeaheadAvatar;

  @NonNull
  public final TextView typeaheadName;

  @NonNull
  public final FrameLayout typeaheadRow;

  @NonNull
  public final TextView typeaheadTitle;

  @NonNull
  public static TypeaheadUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeaheadUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is left to the flag, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.typeahead_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeaheadUserRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.typeahead_avatar;
      BuzzAvatarImageView typeaheadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadAvatar == null) {
        break missingId;
      }

      id = R.id.typeahead_name;
      TextView typeaheadName = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadName == null) {
        break missingId;
      }

      // The cast sits between lookups: a wrong root type throws ClassCastException only if avatar
      // and name were both found, and before the title is checked.
      FrameLayout typeaheadRow = (FrameLayout) rootView;

      id = R.id.typeahead_title;
      // If the title is the only missing child, the error still names typeahead_title, because the
      // earlier checks passed.
      TextView typeaheadTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadTitle == null) {
        break missingId;
      }

      return new TypeaheadUserRowBinding((FrameLayout) rootView, typeaheadAvatar, typeaheadName,
          typeaheadRow, typeaheadTitle);
    }
    // getResourceName gives the full package, type and entry name of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TypeaheadUserRowBinding(@NonNull FrameLayout rootView,
      @NonNull BuzzAvatarImageView typeaheadAvatar, @NonNull TextView typeaheadName,
      @NonNull FrameLayout typeaheadRow, @NonNull TextView typeaheadTitle) {
    this.rootView = rootView;
    this.typeaheadAvatar = typeaheadAvatar;
    this.typeaheadName = typeaheadName;
    this.typeaheadRow = typeaheadRow;
    this.typeaheadTitle = typeaheadTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as typeaheadRow.
    return rootView;
  }
}

/*
 * Binds the universal_compose_search_channel_row layout: an avatar image and a title text inside a
 * FrameLayout root that doubles as buzz2RowContainer. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves avatarImage, then rowTitle, and either returns the holder
 * or throws for the first absent id.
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
import com.selsavan.taka.views.AvatarImageView;

public final class UniversalComposeSearchChannelRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout buzz2RowContainer;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public static UniversalComposeSearchChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalComposeSearchChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the parent's layout
    // params on the root while letting attachToParent decide attachment. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.universal_compose_search_channel_row, parent, false);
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

  private UniversalComposeSearchChannelRowBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout buzz2RowContainer,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.buzz2RowContainer = buzz2RowContainer;
    this.rowTitle = rowTitle;
  }

  @NonNull
  public static UniversalComposeSearchChannelRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.avatarImage;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // buzz2RowContainer and rootView are the same object, so the two fields always refer to one
      // view.
      FrameLayout buzz2RowContainer = (FrameLayout) rootView;

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new UniversalComposeSearchChannelRowBinding((FrameLayout) rootView, avatarImage,
          buzz2RowContainer, rowTitle);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

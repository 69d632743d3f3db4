/*
 * Binds five views, four avatar images and a "view more" text, that the partial_access_list layout
 * places into a caller-supplied parent. inflate adds the layout's views to parent and then binds
 * against parent, so parent doubles as the root. bind can also be called on any view that already
 * contains those ids. Each id is checked in a fixed order, and the first one absent stops binding
 * with an exception.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class PartialAccessListBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate it is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar1;

  @NonNull
  public final AvatarImageView avatar2;

  @NonNull
  public final AvatarImageView avatar3;

  @NonNull
  public final AvatarImageView avatar4;

  @NonNull
  public final TextView viewMore;

  private PartialAccessListBinding(@NonNull View rootView, @NonNull AvatarImageView avatar1,
      @NonNull AvatarImageView avatar2, @NonNull AvatarImageView avatar3,
      @NonNull AvatarImageView avatar4, @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAccessListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a clear message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when it is non-null, so the
    // lookups that follow find them inside parent.
    inflater.inflate(R.layout.partial_access_list, parent);
    return bind(parent);
  }

  @NonNull
  public static PartialAccessListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run avatar1 through avatar4, then view_more. If, say, avatar3 is absent, id still
      // holds avatar3's id when the block is left, and later ids are never checked.
      id = R.id.avatar1;
      AvatarImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      AvatarImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      AvatarImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.view_more;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new PartialAccessListBinding(rootView, avatar1, avatar2, avatar3, avatar4, viewMore);
    }
    // Resolves the stored id to its resource name so the message names the missing view, not a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

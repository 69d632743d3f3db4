/*
 * Binds the partial access list layout, with its four avatar slots and view-more text, into final
 * typed fields. The layout is inflated straight into a caller's view group, which then serves as
 * the binding root. bind fetches the four avatars in slot order, then the text, and stops at the
 * first absent one with a NullPointerException naming its resource.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class BuzzPartialAccessListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each avatar slot has its own id and its own field; all four must exist in the layout or bind
   * fails.
   */
  @NonNull
  public final BuzzAvatarImageView avatar1;

  @NonNull
  public final BuzzAvatarImageView avatar2;

  @NonNull
  public final BuzzAvatarImageView avatar3;

  @NonNull
  public final BuzzAvatarImageView avatar4;

  @NonNull
  public final TextView viewMore;

  private BuzzPartialAccessListBinding(@NonNull View rootView,
      @NonNull BuzzAvatarImageView avatar1, @NonNull BuzzAvatarImageView avatar2,
      @NonNull BuzzAvatarImageView avatar3, @NonNull BuzzAvatarImageView avatar4,
      @NonNull TextView viewMore) {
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
  public static BuzzPartialAccessListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds another copy of the layout's views to parent, and bind then searches all of
    // parent's children, not only the views just added.
    inflater.inflate(R.layout.buzz_partial_access_list, parent);
    return bind(parent);
  }

  @NonNull
  public static BuzzPartialAccessListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar1;
      BuzzAvatarImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      BuzzAvatarImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      BuzzAvatarImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      BuzzAvatarImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.viewMore;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new BuzzPartialAccessListBinding(rootView, avatar1, avatar2, avatar3, avatar4,
          viewMore);
    }
    // getResourceName yields the package-qualified name of the missing id, which the message uses
    // in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite reminder layout, exposing its avatar, the email and name text views, and the
 * remind text view as typed fields. inflate adds the layout into the given parent and binds that
 * parent, so the binding's root is the parent itself and the layout cannot be inflated without
 * one. bind looks up the four views in order and throws naming the first missing id.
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

public final class BuzzInviteRemindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BuzzAvatarImageView avatar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remind;

  private BuzzInviteRemindBinding(@NonNull View rootView, @NonNull BuzzAvatarImageView avatar,
      @NonNull TextView email, @NonNull TextView name, @NonNull TextView remind) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.email = email;
    this.name = name;
    this.remind = remind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInviteRemindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at run time, since the annotation alone does not; inflating into a null parent
    // would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.buzz_invite_remind, parent);
    return bind(parent);
  }

  @NonNull
  public static BuzzInviteRemindBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the exception after the labeled block reports
    // exactly which of the four views was absent.
    int id;
    missingId: {
      id = R.id.avatar;
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      return new BuzzInviteRemindBinding(rootView, avatar, email, name, remind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

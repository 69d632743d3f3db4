/*
 * Holds typed references for a user row: an avatar image, a name and a title under a FrameLayout
 * root. Both inflate overloads end in bind. bind finds the three children in order and builds the
 * holder, or throws a NullPointerException naming the first id not found.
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

public final class Buzz2GrantAccessUserRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuzzAvatarImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private Buzz2GrantAccessUserRowBinding(@NonNull FrameLayout rootView,
      @NonNull BuzzAvatarImageView avatar, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2GrantAccessUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2GrantAccessUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is manual, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.buzz2_grant_access_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2GrantAccessUserRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and carried out of the block by break. For example, if name and
    // title are both absent, the break at the name check fires first and the message names
    // R.id.name.
    missingId: {
      id = R.id.avatar;
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so missing children are reported
      // before a wrong root type.
      return new Buzz2GrantAccessUserRowBinding((FrameLayout) rootView, avatar, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

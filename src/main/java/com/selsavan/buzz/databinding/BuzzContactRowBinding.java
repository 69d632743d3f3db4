/*
 * Holds the views of one contact row: avatar, checkbox, email and name text views, plus the
 * FrameLayout root, which is also exposed as contactContainer. Inflation funnels into bind, which
 * resolves each child by id in a fixed order and stops at the first one missing, so a layout
 * lacking several ids reports only the first in the order avatar, checkbox, email, name.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class BuzzContactRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contactAvatar;

  @NonNull
  public final CheckBox contactCheckbox;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout contactContainer;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactName;

  @NonNull
  public static BuzzContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own root; with true the inflater would
    // return the parent instead, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.buzz_contact_row, parent, false);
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

  private BuzzContactRowBinding(@NonNull FrameLayout rootView, @NonNull ImageView contactAvatar,
      @NonNull CheckBox contactCheckbox, @NonNull FrameLayout contactContainer,
      @NonNull TextView contactEmail, @NonNull TextView contactName) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactCheckbox = contactCheckbox;
    this.contactContainer = contactContainer;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
  }

  @NonNull
  public static BuzzContactRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched for, which the code
    // below turns into a readable resource name for the exception.
    missingId: {
      id = R.id.contactAvatar;
      ImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contactCheckbox;
      CheckBox contactCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckbox == null) {
        break missingId;
      }

      // The container is the row root itself, so no lookup is needed and id is not changed here; a
      // root that is not a FrameLayout fails with ClassCastException instead of the missing-view
      // exception.
      FrameLayout contactContainer = (FrameLayout) rootView;

      id = R.id.contactEmail;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      return new BuzzContactRowBinding((FrameLayout) rootView, contactAvatar, contactCheckbox,
          contactContainer, contactEmail, contactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

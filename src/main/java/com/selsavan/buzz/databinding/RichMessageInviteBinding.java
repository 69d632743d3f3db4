/*
 * Binds an invite layout with a contacts list container, a label, an email invite view, invite and
 * skip text buttons, and an "or" text. The root LinearLayout is exposed again as
 * contactsContainer. Inflation is detached with an optional manual addView, then bind checks six
 * child IDs in order and throws naming the first one absent. The root cast happens between the
 * first and second lookups, so a missing contacts view is reported before a wrong root type is.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzEmailInviteView;

public final class RichMessageInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root, unlike contactsContainer, which is the root itself.
   */
  @NonNull
  public final LinearLayout contacts;

  /**
   * Same object as rootView and as getRoot's result.
   */
  @NonNull
  public final LinearLayout contactsContainer;

  @NonNull
  public final TextView contactsLabel;

  @NonNull
  public final BuzzEmailInviteView emailInvite;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final TextView skipInvite;

  @NonNull
  public final TextView textOr;

  private RichMessageInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contacts, @NonNull LinearLayout contactsContainer,
      @NonNull TextView contactsLabel, @NonNull BuzzEmailInviteView emailInvite,
      @NonNull TextView inviteButton, @NonNull TextView skipInvite, @NonNull TextView textOr) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.contactsContainer = contactsContainer;
    this.contactsLabel = contactsLabel;
    this.emailInvite = emailInvite;
    this.inviteButton = inviteButton;
    this.skipInvite = skipInvite;
    this.textOr = textOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichMessageInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMessageInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_message_invite, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMessageInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if absent, the method throws naming contacts without ever casting the root.
      id = R.id.contacts;
      LinearLayout contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      // The cast sits after the contacts lookup. A non-LinearLayout root that has the contacts ID
      // throws ClassCastException here, while one lacking that ID throws the missing-view error
      // first.
      LinearLayout contactsContainer = (LinearLayout) rootView;

      id = R.id.contacts_label;
      TextView contactsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsLabel == null) {
        break missingId;
      }

      id = R.id.emailInvite;
      BuzzEmailInviteView emailInvite = ViewBindings.findChildViewById(rootView, id);
      if (emailInvite == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      TextView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.skipInvite;
      TextView skipInvite = ViewBindings.findChildViewById(rootView, id);
      if (skipInvite == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. contactsContainer already passed the
      // same cast, so this one cannot fail.
      return new RichMessageInviteBinding((LinearLayout) rootView, contacts, contactsContainer,
          contactsLabel, emailInvite, inviteButton, skipInvite, textOr);
    }
    // For example, if inviteButton is missing, id holds R.id.inviteButton, the message names it,
    // and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

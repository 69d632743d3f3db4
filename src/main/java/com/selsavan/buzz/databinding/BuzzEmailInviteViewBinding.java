/*
 * Binds the email invite layout, giving callers typed fields for its add button, its container and
 * the nested email entry view. inflate places the layout's views inside the given parent and binds
 * that parent, so getRoot returns the caller's own view group rather than a new view. bind looks
 * up the three views in field order and throws, naming the id, at the first one absent.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzEmailEntryView;

public final class BuzzEmailInviteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addEmail;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final BuzzEmailEntryView emailEntry;

  private BuzzEmailInviteViewBinding(@NonNull View rootView, @NonNull ImageView addEmail,
      @NonNull LinearLayout emailContainer, @NonNull BuzzEmailEntryView emailEntry) {
    this.rootView = rootView;
    this.addEmail = addEmail;
    this.emailContainer = emailContainer;
    this.emailEntry = emailEntry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEmailInviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views into parent; bind is then given parent, since no separate root
    // view exists to return.
    inflater.inflate(R.layout.buzz_email_invite_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BuzzEmailInviteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addEmail;
      ImageView addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailEntry;
      BuzzEmailEntryView emailEntry = ViewBindings.findChildViewById(rootView, id);
      if (emailEntry == null) {
        break missingId;
      }

      return new BuzzEmailInviteViewBinding(rootView, addEmail, emailContainer, emailEntry);
    }
    // Reached only after a break, with id holding the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

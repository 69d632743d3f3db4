/*
 * Inflates or wraps the people_row card layout and exposes its avatar plus six text views for
 * name, title, email, phone, mobile and message. inflate creates the card, optionally attaches it,
 * and hands it to bind. bind resolves the seven child ids in a fixed order, stopping at the first
 * one that is missing and throwing with that id's resource name. Only when all seven resolve is
 * the root cast to CardView and the holder built.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class PeopleRowBinding implements ViewBinding {
  /**
   * The inflated card; every other field is a descendant found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView peopleCardEmail;

  @NonNull
  public final AvatarImageView peopleCardImage;

  @NonNull
  public final TextView peopleCardMessage;

  @NonNull
  public final TextView peopleCardMobile;

  @NonNull
  public final TextView peopleCardName;

  @NonNull
  public final TextView peopleCardPhone;

  @NonNull
  public final TextView peopleCardTitle;

  private PeopleRowBinding(@NonNull CardView rootView, @NonNull TextView peopleCardEmail,
      @NonNull AvatarImageView peopleCardImage, @NonNull TextView peopleCardMessage,
      @NonNull TextView peopleCardMobile, @NonNull TextView peopleCardName,
      @NonNull TextView peopleCardPhone, @NonNull TextView peopleCardTitle) {
    this.rootView = rootView;
    this.peopleCardEmail = peopleCardEmail;
    this.peopleCardImage = peopleCardImage;
    this.peopleCardMessage = peopleCardMessage;
    this.peopleCardMobile = peopleCardMobile;
    this.peopleCardName = peopleCardName;
    this.peopleCardPhone = peopleCardPhone;
    this.peopleCardTitle = peopleCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while the returned view remains the card itself; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.people_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order email, image, message, mobile, name, phone, title. With email and
      // image present but message missing, id is left at people_card_message and the exception
      // names it.
      id = R.id.people_card_email;
      TextView peopleCardEmail = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardEmail == null) {
        break missingId;
      }

      id = R.id.people_card_image;
      AvatarImageView peopleCardImage = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardImage == null) {
        break missingId;
      }

      id = R.id.people_card_message;
      TextView peopleCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardMessage == null) {
        break missingId;
      }

      id = R.id.people_card_mobile;
      TextView peopleCardMobile = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardMobile == null) {
        break missingId;
      }

      id = R.id.people_card_name;
      TextView peopleCardName = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardName == null) {
        break missingId;
      }

      id = R.id.people_card_phone;
      TextView peopleCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardPhone == null) {
        break missingId;
      }

      id = R.id.people_card_title;
      TextView peopleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleCardTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new PeopleRowBinding((CardView) rootView, peopleCardEmail, peopleCardImage,
          peopleCardMessage, peopleCardMobile, peopleCardName, peopleCardPhone, peopleCardTitle);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

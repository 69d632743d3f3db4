/*
 * Wraps the daily_domo_person_card layout, whose root is a CardView holding one image, four text
 * views and two buttons, and gives typed access to each. inflate builds the layout detached, adds
 * it to a parent only when asked, and passes the new root to bind. bind uses the root itself as
 * the card and looks up the seven children by ID. It stops with a NullPointerException naming the
 * first missing resource.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DailyDomoPersonCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because the card is both the root and a named view, so bind takes it
   * by casting the root rather than searching for it.
   */
  @NonNull
  public final CardView pageCard;

  @NonNull
  public final Button personFollow;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final TextView personLastName;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personSubtitle;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final Button personWelcome;

  private DailyDomoPersonCardBinding(@NonNull CardView rootView, @NonNull CardView pageCard,
      @NonNull Button personFollow, @NonNull ImageView personImage,
      @NonNull TextView personLastName, @NonNull TextView personName,
      @NonNull TextView personSubtitle, @NonNull TextView personTitle,
      @NonNull Button personWelcome) {
    this.rootView = rootView;
    this.pageCard = pageCard;
    this.personFollow = personFollow;
    this.personImage = personImage;
    this.personLastName = personLastName;
    this.personName = personName;
    this.personSubtitle = personSubtitle;
    this.personTitle = personTitle;
    this.personWelcome = personWelcome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDomoPersonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a view with no parent, which the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDomoPersonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply to the
    // root, while the flag below alone decides whether the root is attached.
    View root = inflater.inflate(R.layout.daily_domo_person_card, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass no parent must pass
    // false, as the one-argument overload does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDomoPersonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast needs no lookup and cannot take the missing-ID path, so a root that is not a
      // CardView throws ClassCastException instead.
      CardView pageCard = (CardView) rootView;

      id = R.id.personFollow;
      Button personFollow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (personFollow == null) {
        break missingId;
      }

      id = R.id.personImage;
      ImageView personImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.personLastName;
      TextView personLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personLastName == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.personSubtitle;
      TextView personSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personSubtitle == null) {
        break missingId;
      }

      id = R.id.personTitle;
      TextView personTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personTitle == null) {
        break missingId;
      }

      id = R.id.personWelcome;
      Button personWelcome = (Button) ViewBindings.findChildViewById(rootView, id);
      if (personWelcome == null) {
        break missingId;
      }

      return new DailyDomoPersonCardBinding((CardView) rootView, pageCard, personFollow,
          personImage, personLastName, personName, personSubtitle, personTitle, personWelcome);
    }
    // Turns the integer ID of the failed lookup into its resource name, so the exception tells
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

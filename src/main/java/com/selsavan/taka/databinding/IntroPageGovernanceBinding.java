/*
 * Wraps the views of the intro_page_governance layout (a title plus three heading and body text
 * pairs) as typed fields. inflate adds the layout's views straight into a caller-supplied parent
 * and then binds that parent, so the parent becomes the root. bind can also be called on any
 * existing view tree that holds these IDs. It either returns a binding with all seven views filled
 * or throws, so no field is ever null.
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

public final class IntroPageGovernanceBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, rather than a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView introBody1;

  @NonNull
  public final TextView introBody2;

  @NonNull
  public final TextView introBody3;

  @NonNull
  public final TextView introHeading1;

  @NonNull
  public final TextView introHeading2;

  @NonNull
  public final TextView introHeading3;

  @NonNull
  public final TextView introTitle;

  private IntroPageGovernanceBinding(@NonNull View rootView, @NonNull TextView introBody1,
      @NonNull TextView introBody2, @NonNull TextView introBody3, @NonNull TextView introHeading1,
      @NonNull TextView introHeading2, @NonNull TextView introHeading3,
      @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introBody1 = introBody1;
    this.introBody2 = introBody2;
    this.introBody3 = introBody3;
    this.introHeading1 = introHeading1;
    this.introHeading2 = introHeading2;
    this.introHeading3 = introHeading3;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument inflate, which always attaches the new views to parent, so no attach
   * flag is offered and the binding is built over parent itself.
   */
  @NonNull
  public static IntroPageGovernanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout's views have nowhere to go without it; a null
    // parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.intro_page_governance, parent);
    return bind(parent);
  }

  /**
   * Looks up each view among rootView's descendants in a fixed order: the three bodies, the three
   * headings, then introTitle.
   */
  @NonNull
  public static IntroPageGovernanceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // If introBody1 and introBody2 are found but introBody3 is not, id still holds R.id.introBody3
    // at the break, so the error names introBody3 and the later lookups never run.
    missingId: {
      id = R.id.introBody1;
      TextView introBody1 = ViewBindings.findChildViewById(rootView, id);
      if (introBody1 == null) {
        break missingId;
      }

      id = R.id.introBody2;
      TextView introBody2 = ViewBindings.findChildViewById(rootView, id);
      if (introBody2 == null) {
        break missingId;
      }

      id = R.id.introBody3;
      TextView introBody3 = ViewBindings.findChildViewById(rootView, id);
      if (introBody3 == null) {
        break missingId;
      }

      id = R.id.introHeading1;
      TextView introHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (introHeading1 == null) {
        break missingId;
      }

      id = R.id.introHeading2;
      TextView introHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (introHeading2 == null) {
        break missingId;
      }

      id = R.id.introHeading3;
      TextView introHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (introHeading3 == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      return new IntroPageGovernanceBinding(rootView, introBody1, introBody2, introBody3,
          introHeading1, introHeading2, introHeading3, introTitle);
    }
    // getResourceName turns the numeric ID into the "package:id/name" form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the domain spinner and the email field of the email entry layout.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * the parent itself becomes the root. bind checks the spinner first and the field second, and
 * throws naming the first one absent.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.DomoEditText;

public final class BuzzEmailEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner domainSpinner;

  @NonNull
  public final DomoEditText emailField;

  private BuzzEmailEntryViewBinding(@NonNull View rootView, @NonNull Spinner domainSpinner,
      @NonNull DomoEditText emailField) {
    this.rootView = rootView;
    this.domainSpinner = domainSpinner;
    this.emailField = emailField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzEmailEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the
    // parameter name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the views to parent and
    // returns parent, which is why bind below receives parent rather than a new root.
    inflater.inflate(R.layout.buzz_email_entry_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BuzzEmailEntryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.domainSpinner;
      Spinner domainSpinner = ViewBindings.findChildViewById(rootView, id);
      if (domainSpinner == null) {
        break missingId;
      }

      id = R.id.emailField;
      DomoEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      return new BuzzEmailEntryViewBinding(rootView, domainSpinner, emailField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

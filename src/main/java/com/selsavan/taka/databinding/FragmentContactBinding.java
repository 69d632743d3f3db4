/*
 * Binds the fragment_contact layout, whose root is a ScrollView. bind finds the two LinearLayout
 * children by id and passes them, together with the root, to the private constructor. The
 * scrollView field is the root itself, so only the two child lookups can end in the missing-id
 * NullPointerException.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as LinearLayout, so the view carrying this id must be a LinearLayout or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout addToContactsButton;

  @NonNull
  public final LinearLayout contactInfoContainer;

  @NonNull
  public final ScrollView scrollView;

  private FragmentContactBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addToContactsButton, @NonNull LinearLayout contactInfoContainer,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addToContactsButton = addToContactsButton;
    this.contactInfoContainer = contactInfoContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and attaching is left to addView below. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addToContactsButton;
      LinearLayout addToContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (addToContactsButton == null) {
        break missingId;
      }

      id = R.id.contactInfoContainer;
      LinearLayout contactInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoContainer == null) {
        break missingId;
      }

      // Same object as the root. The cast throws ClassCastException if the layout root is not a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentContactBinding((ScrollView) rootView, addToContactsButton,
          contactInfoContainer, scrollView);
    }
    // id still holds the failed lookup; for example, it is R.id.contactInfoContainer when only
    // addToContactsButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_connector_login_details layout. inflate reads the layout, and bind looks up
 * its four required children by id, then stores them with the ConstraintLayout root through the
 * private constructor. Lookups run in a fixed order and stop at the first missing child, whose
 * resource name goes into the thrown NullPointerException. No field refers to the root itself; it
 * is reached only through getRoot.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;

public final class FragmentConnectorLoginDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAccountError;

  @NonNull
  public final TextView explanatoryText;

  /**
   * Typed as EmptyRecyclerView, so the view with this id in the layout must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final EmptyRecyclerView loginItemsList;

  @NonNull
  public final Button nextButton;

  private FragmentConnectorLoginDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAccountError, @NonNull TextView explanatoryText,
      @NonNull EmptyRecyclerView loginItemsList, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.addAccountError = addAccountError;
    this.explanatoryText = explanatoryText;
    this.loginItemsList = loginItemsList;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectorLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectorLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connector_login_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectorLoginDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addAccountError;
      TextView addAccountError = ViewBindings.findChildViewById(rootView, id);
      if (addAccountError == null) {
        break missingId;
      }

      id = R.id.explanatoryText;
      TextView explanatoryText = ViewBindings.findChildViewById(rootView, id);
      if (explanatoryText == null) {
        break missingId;
      }

      id = R.id.loginItemsList;
      EmptyRecyclerView loginItemsList = ViewBindings.findChildViewById(rootView, id);
      if (loginItemsList == null) {
        break missingId;
      }

      // nextButton is checked last, so when both loginItemsList and nextButton are absent the
      // message names loginItemsList.
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // class throws ClassCastException even when every child was found.
      return new FragmentConnectorLoginDetailsBinding((ConstraintLayout) rootView, addAccountError,
          explanatoryText, loginItemsList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

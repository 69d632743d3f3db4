/*
 * Holds typed references to the views of the fragment_connector_accounts layout, so callers can
 * reach them without repeated lookups. Either inflate overload reads the layout and hands its root
 * to bind. bind finds each required child by id, wraps the oauthWindow child in a nested
 * LoginProgressBinding and passes everything to the private constructor. The root must be a
 * ToolbarWatchingSwipeRefreshLayout, and it is stored twice, as rootView and as
 * swipeRefreshLayout. If a required child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentConnectorAccountsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as swipeRefreshLayout, because bind fills both from
   * the one root view.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final Spinner accountsSpinner;

  @NonNull
  public final TextView addAccountError;

  @NonNull
  public final Group addAccountGroup;

  @NonNull
  public final TextView addAnAccountText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView connectorTitle;

  @NonNull
  public final Button deployButton;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final TextView linkedAccountCount;

  /**
   * Not a plain view but a nested binding built from the included oauthWindow child, giving access
   * to that child's own views.
   */
  @NonNull
  public final LoginProgressBinding oauthWindow;

  @NonNull
  public final ImageView plus;

  /**
   * Refers to the root rather than to a child found by id, so it can never be missing in bind;
   * only the cast can fail.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView whichAccountText;

  /**
   * Only bind calls this, after every reference has been found non-null, so each public field is
   * set once and is never null.
   */
  private FragmentConnectorAccountsBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView accountHeader, @NonNull Spinner accountsSpinner,
      @NonNull TextView addAccountError, @NonNull Group addAccountGroup,
      @NonNull TextView addAnAccountText, @NonNull Button cancelButton,
      @NonNull TextView connectorTitle, @NonNull Button deployButton,
      @NonNull ConstraintLayout detailsContainer, @NonNull TextView linkedAccountCount,
      @NonNull LoginProgressBinding oauthWindow, @NonNull ImageView plus,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView whichAccountText) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountsSpinner = accountsSpinner;
    this.addAccountError = addAccountError;
    this.addAccountGroup = addAccountGroup;
    this.addAnAccountText = addAnAccountText;
    this.cancelButton = cancelButton;
    this.connectorTitle = connectorTitle;
    this.deployButton = deployButton;
    this.detailsContainer = detailsContainer;
    this.linkedAccountCount = linkedAccountCount;
    this.oauthWindow = oauthWindow;
    this.plus = plus;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whichAccountText = whichAccountText;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectorAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectorAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. The parent only supplies layout parameters, and
    // attaching is done by addView below, so the returned root is the same view either way. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_connector_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConnectorAccountsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If accountHeader exists but
      // accountsSpinner does not, id is R.id.accountsSpinner when the break runs, and the message
      // names that resource.
      id = R.id.accountHeader;
      // findChildViewById returns null when no descendant has this id. The result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException instead.
      TextView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.accountsSpinner;
      Spinner accountsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountsSpinner == null) {
        break missingId;
      }

      id = R.id.addAccountError;
      TextView addAccountError = ViewBindings.findChildViewById(rootView, id);
      if (addAccountError == null) {
        break missingId;
      }

      id = R.id.addAccountGroup;
      Group addAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (addAccountGroup == null) {
        break missingId;
      }

      id = R.id.addAnAccountText;
      TextView addAnAccountText = ViewBindings.findChildViewById(rootView, id);
      if (addAnAccountText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.connectorTitle;
      TextView connectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorTitle == null) {
        break missingId;
      }

      id = R.id.deployButton;
      Button deployButton = ViewBindings.findChildViewById(rootView, id);
      if (deployButton == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.linkedAccountCount;
      TextView linkedAccountCount = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountCount == null) {
        break missingId;
      }

      id = R.id.oauthWindow;
      View oauthWindow = ViewBindings.findChildViewById(rootView, id);
      if (oauthWindow == null) {
        break missingId;
      }
      // The included view is bound by its own binding class here, before plus and whichAccountText
      // are checked. If LoginProgressBinding.bind throws, the remaining ids are never looked up.
      LoginProgressBinding binding_oauthWindow = LoginProgressBinding.bind(oauthWindow);

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // No lookup is needed for this field. The root is cast directly, which throws
      // ClassCastException if the layout's root is another class.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.whichAccountText;
      TextView whichAccountText = ViewBindings.findChildViewById(rootView, id);
      if (whichAccountText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, giving the same object as swipeRefreshLayout.
      return new FragmentConnectorAccountsBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          accountHeader, accountsSpinner, addAccountError, addAccountGroup, addAnAccountText,
          cancelButton, connectorTitle, deployButton, detailsContainer, linkedAccountCount,
          binding_oauthWindow, plus, swipeRefreshLayout, whichAccountText);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

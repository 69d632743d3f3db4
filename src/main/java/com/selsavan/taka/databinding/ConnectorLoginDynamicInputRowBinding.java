/*
 * Binds the connector_login_dynamic_input_row layout into public fields. It is a LinearLayout row
 * with a name label, hint text, a spinner, a text input, a separator and a nested warning block.
 * bind looks up each child by id and hands the warning block's view to
 * ConnectorLoginRequiredFieldBinding.bind, so that block's own children are resolved too. A
 * failure at either level stops binding with a NullPointerException naming the missing id. Both
 * inflate methods end in bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ConnectorLoginDynamicInputRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. Its getRoot is the view found under
   * R.id.connectorWarning, and its inner text views are reached through it.
   */
  @NonNull
  public final ConnectorLoginRequiredFieldBinding connectorWarning;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Spinner inputSpinner;

  @NonNull
  public final DomoEditText inputText;

  @NonNull
  public final View topViewSeparator;

  private ConnectorLoginDynamicInputRowBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectorLoginRequiredFieldBinding connectorWarning, @NonNull TextView fieldName,
      @NonNull TextView hintText, @NonNull Spinner inputSpinner, @NonNull DomoEditText inputText,
      @NonNull View topViewSeparator) {
    this.rootView = rootView;
    this.connectorWarning = connectorWarning;
    this.fieldName = fieldName;
    this.hintText = hintText;
    this.inputSpinner = inputSpinner;
    this.inputText = inputText;
    this.topViewSeparator = topViewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectorLoginDynamicInputRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectorLoginDynamicInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the row itself; a true attachToParent
    // then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.connector_login_dynamic_input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectorLoginDynamicInputRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connectorWarning;
      View connectorWarning = ViewBindings.findChildViewById(rootView, id);
      if (connectorWarning == null) {
        break missingId;
      }
      // The included block is bound right after it is found. If fieldErrorText or
      // requiredFieldCount is missing inside it, the nested bind throws with that inner id in the
      // message, before any later view of this row is checked.
      ConnectorLoginRequiredFieldBinding binding_connectorWarning = ConnectorLoginRequiredFieldBinding.bind(connectorWarning);

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.inputSpinner;
      Spinner inputSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inputSpinner == null) {
        break missingId;
      }

      id = R.id.inputText;
      DomoEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.topViewSeparator;
      // topViewSeparator is kept as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View topViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topViewSeparator == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once every lookup, including the nested bind, has
      // passed.
      return new ConnectorLoginDynamicInputRowBinding((LinearLayout) rootView,
          binding_connectorWarning, fieldName, hintText, inputSpinner, inputText, topViewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

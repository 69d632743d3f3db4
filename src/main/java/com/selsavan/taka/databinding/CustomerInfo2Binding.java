/*
 * Binds a form layout whose views are inflated into a parent supplied by the caller. The views are
 * company name, country and size edit texts, two FrameLayouts, a LinearLayout field container, an
 * offers notice with an opt-in check box, and a button. inflate adds the views to the parent, then
 * bind resolves all nine by id under it. The result is a binding whose root is that parent. A
 * missing view stops binding with a NullPointerException carrying the view's resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CustomerInfo2Binding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view given to bind. It is never cast, so its type
   * is not constrained.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout companyCountryClickCatcher;

  @NonNull
  public final TextInputEditText companyCountryEdit;

  @NonNull
  public final TextInputEditText companyNameEdit;

  @NonNull
  public final FrameLayout companySizeClickCatcher;

  @NonNull
  public final TextInputEditText companySizeEdit;

  @NonNull
  public final Button deployButton;

  @NonNull
  public final LinearLayout fieldContainer;

  @NonNull
  public final TextView offersNotice;

  @NonNull
  public final CheckBox offersOptIn;

  private CustomerInfo2Binding(@NonNull View rootView,
      @NonNull FrameLayout companyCountryClickCatcher,
      @NonNull TextInputEditText companyCountryEdit, @NonNull TextInputEditText companyNameEdit,
      @NonNull FrameLayout companySizeClickCatcher, @NonNull TextInputEditText companySizeEdit,
      @NonNull Button deployButton, @NonNull LinearLayout fieldContainer,
      @NonNull TextView offersNotice, @NonNull CheckBox offersOptIn) {
    this.rootView = rootView;
    this.companyCountryClickCatcher = companyCountryClickCatcher;
    this.companyCountryEdit = companyCountryEdit;
    this.companyNameEdit = companyNameEdit;
    this.companySizeClickCatcher = companySizeClickCatcher;
    this.companySizeEdit = companySizeEdit;
    this.deployButton = deployButton;
    this.fieldContainer = fieldContainer;
    this.offersNotice = offersNotice;
    this.offersOptIn = offersOptIn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The nine lookups run in the order below, and the first null leaves id on that view and jumps
    // past the return. For example, with companySizeEdit missing, the four views before it are
    // found and the message names companySizeEdit.
    missingId: {
      id = R.id.companyCountryClickCatcher;
      FrameLayout companyCountryClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (companyCountryClickCatcher == null) {
        break missingId;
      }

      id = R.id.companyCountryEdit;
      TextInputEditText companyCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyCountryEdit == null) {
        break missingId;
      }

      id = R.id.companyNameEdit;
      TextInputEditText companyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdit == null) {
        break missingId;
      }

      id = R.id.companySizeClickCatcher;
      FrameLayout companySizeClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (companySizeClickCatcher == null) {
        break missingId;
      }

      id = R.id.companySizeEdit;
      TextInputEditText companySizeEdit = ViewBindings.findChildViewById(rootView, id);
      if (companySizeEdit == null) {
        break missingId;
      }

      id = R.id.deployButton;
      Button deployButton = ViewBindings.findChildViewById(rootView, id);
      if (deployButton == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      LinearLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.offersNotice;
      TextView offersNotice = ViewBindings.findChildViewById(rootView, id);
      if (offersNotice == null) {
        break missingId;
      }

      id = R.id.offersOptIn;
      CheckBox offersOptIn = ViewBindings.findChildViewById(rootView, id);
      if (offersOptIn == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the constructor receives the root unchanged
      // plus each view in field order.
      return new CustomerInfo2Binding(rootView, companyCountryClickCatcher, companyCountryEdit,
          companyNameEdit, companySizeClickCatcher, companySizeEdit, deployButton, fieldContainer,
          offersNotice, offersOptIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull gives no run-time guarantee, so this check makes a null parent fail here with the
    // message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and bind(parent) can find them; repeated calls on the same parent add another set of
    // children.
    inflater.inflate(R.layout.customer_info_2, parent);
    return bind(parent);
  }
}

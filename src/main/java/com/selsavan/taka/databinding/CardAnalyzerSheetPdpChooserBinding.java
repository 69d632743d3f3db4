/*
 * Binds the card_analyzer_sheet_pdp_chooser layout, a LinearLayout with a search field, a selected
 * count, an all/clear toggle, two radio buttons, a back icon, a title, a RecyclerView and a
 * container, to typed fields. The inflate overloads create the view and call bind, which resolves
 * nine children by id in a fixed order. The root is exposed both as rootView and as
 * cardAnalyzerPdpChooser. The first child not found ends binding with an exception naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class CardAnalyzerSheetPdpChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout cardAnalyzerPdpChooser;

  @NonNull
  public final DomoEditText cardAnalyzerPdpSearch;

  @NonNull
  public final TextView cardAnalyzerPdpSelectedAllClearToggle;

  @NonNull
  public final TextView cardAnalyzerPdpSelectedCount;

  @NonNull
  public final RadioButton pdpAllRows;

  @NonNull
  public final ImageView pdpChooserBack;

  @NonNull
  public final TextView pdpChooserTitle;

  @NonNull
  public final RecyclerView pdpRecycler;

  @NonNull
  public final RadioButton pdpSelectPolicy;

  @NonNull
  public final LinearLayout selectPolicyContainer;

  private CardAnalyzerSheetPdpChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardAnalyzerPdpChooser, @NonNull DomoEditText cardAnalyzerPdpSearch,
      @NonNull TextView cardAnalyzerPdpSelectedAllClearToggle,
      @NonNull TextView cardAnalyzerPdpSelectedCount, @NonNull RadioButton pdpAllRows,
      @NonNull ImageView pdpChooserBack, @NonNull TextView pdpChooserTitle,
      @NonNull RecyclerView pdpRecycler, @NonNull RadioButton pdpSelectPolicy,
      @NonNull LinearLayout selectPolicyContainer) {
    this.rootView = rootView;
    this.cardAnalyzerPdpChooser = cardAnalyzerPdpChooser;
    this.cardAnalyzerPdpSearch = cardAnalyzerPdpSearch;
    this.cardAnalyzerPdpSelectedAllClearToggle = cardAnalyzerPdpSelectedAllClearToggle;
    this.cardAnalyzerPdpSelectedCount = cardAnalyzerPdpSelectedCount;
    this.pdpAllRows = pdpAllRows;
    this.pdpChooserBack = pdpChooserBack;
    this.pdpChooserTitle = pdpChooserTitle;
    this.pdpRecycler = pdpRecycler;
    this.pdpSelectPolicy = pdpSelectPolicy;
    this.selectPolicyContainer = selectPolicyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnalyzerSheetPdpChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnalyzerSheetPdpChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params but does not receive the view here, so the
    // LinearLayout itself is returned; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_analyzer_sheet_pdp_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnalyzerSheetPdpChooserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that failed. For
    // example, if pdp_recycler is absent, the six lookups before it succeed and the message names
    // pdp_recycler, while pdp_select_policy and select_policy_container are never searched.
    missingId: {
      // The chooser is the root itself, so this step cannot fail apart from a ClassCastException
      // when the root is not a LinearLayout.
      LinearLayout cardAnalyzerPdpChooser = (LinearLayout) rootView;

      id = R.id.card_analyzer_pdp_search;
      DomoEditText cardAnalyzerPdpSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyzerPdpSearch == null) {
        break missingId;
      }

      id = R.id.card_analyzer_pdp_selected_all_clear_toggle;
      TextView cardAnalyzerPdpSelectedAllClearToggle = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyzerPdpSelectedAllClearToggle == null) {
        break missingId;
      }

      id = R.id.card_analyzer_pdp_selected_count;
      TextView cardAnalyzerPdpSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyzerPdpSelectedCount == null) {
        break missingId;
      }

      id = R.id.pdp_all_rows;
      RadioButton pdpAllRows = ViewBindings.findChildViewById(rootView, id);
      if (pdpAllRows == null) {
        break missingId;
      }

      id = R.id.pdp_chooser_back;
      ImageView pdpChooserBack = ViewBindings.findChildViewById(rootView, id);
      if (pdpChooserBack == null) {
        break missingId;
      }

      id = R.id.pdp_chooser_title;
      TextView pdpChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdpChooserTitle == null) {
        break missingId;
      }

      id = R.id.pdp_recycler;
      RecyclerView pdpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pdpRecycler == null) {
        break missingId;
      }

      id = R.id.pdp_select_policy;
      RadioButton pdpSelectPolicy = ViewBindings.findChildViewById(rootView, id);
      if (pdpSelectPolicy == null) {
        break missingId;
      }

      id = R.id.select_policy_container;
      LinearLayout selectPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPolicyContainer == null) {
        break missingId;
      }

      // All nine looked-up children are non-null here, so every @NonNull field of the binding
      // holds a view.
      return new CardAnalyzerSheetPdpChooserBinding((LinearLayout) rootView, cardAnalyzerPdpChooser,
          cardAnalyzerPdpSearch, cardAnalyzerPdpSelectedAllClearToggle,
          cardAnalyzerPdpSelectedCount, pdpAllRows, pdpChooserBack, pdpChooserTitle, pdpRecycler,
          pdpSelectPolicy, selectPolicyContainer);
    }
    // getResourceName converts the numeric id left in id into its resource name so the exception
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

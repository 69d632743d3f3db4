/*
 * Gives typed access to the views of the card_analyzer_sheet_variable layout. The inflate
 * overloads build the view tree and pass its root to bind. bind casts that root into the container
 * field, looks up five children by id, wraps the header child in a
 * PageAnalyzerNewEditHeaderBinding, and calls the private constructor. An instance only holds
 * these references, and they are fixed at construction.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;

public final class CardAnalyzerSheetVariableBinding implements ViewBinding {
  /**
   * The same object as cardAnalyzerSheetVariableContainer; bind derives both from the one rootView
   * it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardAnalyzerSheetVariableContainer;

  @NonNull
  public final TextView controlTitle;

  /**
   * A nested binding for the header child, so that child's own views are reached through this
   * object.
   */
  @NonNull
  public final PageAnalyzerNewEditHeaderBinding header;

  @NonNull
  public final ImageView resetVariableIcon;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View titleVariableSpacer;

  @NonNull
  public final TouchChartView variableChart;

  @NonNull
  public final TextView variableName;

  private CardAnalyzerSheetVariableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardAnalyzerSheetVariableContainer,
      @NonNull TextView controlTitle, @NonNull PageAnalyzerNewEditHeaderBinding header,
      @NonNull ImageView resetVariableIcon, @NonNull View titleVariableSpacer,
      @NonNull TouchChartView variableChart, @NonNull TextView variableName) {
    this.rootView = rootView;
    this.cardAnalyzerSheetVariableContainer = cardAnalyzerSheetVariableContainer;
    this.controlTitle = controlTitle;
    this.header = header;
    this.resetVariableIcon = resetVariableIcon;
    this.titleVariableSpacer = titleVariableSpacer;
    this.variableChart = variableChart;
    this.variableName = variableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnalyzerSheetVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnalyzerSheetVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterward, so the returned view is the layout root that
    // bind casts. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.card_analyzer_sheet_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnalyzerSheetVariableBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check runs.
      LinearLayout cardAnalyzerSheetVariableContainer = (LinearLayout) rootView;

      id = R.id.controlTitle;
      TextView controlTitle = ViewBindings.findChildViewById(rootView, id);
      if (controlTitle == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The raw header view is not stored; the constructor receives only this wrapper.
      PageAnalyzerNewEditHeaderBinding binding_header = PageAnalyzerNewEditHeaderBinding.bind(header);

      id = R.id.resetVariableIcon;
      ImageView resetVariableIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetVariableIcon == null) {
        break missingId;
      }

      id = R.id.titleVariableSpacer;
      View titleVariableSpacer = ViewBindings.findChildViewById(rootView, id);
      if (titleVariableSpacer == null) {
        break missingId;
      }

      id = R.id.variableChart;
      TouchChartView variableChart = ViewBindings.findChildViewById(rootView, id);
      if (variableChart == null) {
        break missingId;
      }

      id = R.id.variableName;
      TextView variableName = ViewBindings.findChildViewById(rootView, id);
      if (variableName == null) {
        break missingId;
      }

      return new CardAnalyzerSheetVariableBinding((LinearLayout) rootView,
          cardAnalyzerSheetVariableContainer, controlTitle, binding_header, resetVariableIcon,
          titleVariableSpacer, variableChart, variableName);
    }
    // For example, if variableChart is absent, the message ends with the resource name of
    // R.id.variableChart, because id was last assigned there before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the card_analyzer_sheet_slicer_string layout in typed fields so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id, wraps the spacer child in a LightRowSpacerBinding, and
 * calls the private constructor. An instance holds these references and nothing else, and the
 * final fields never change after construction. bind expects a LinearLayout root, because both the
 * root and the recycler container field are cast from it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class CardAnalyzerSheetSlicerStringBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as cardAnalyzerSheetSlicerRecyclerContainer, since
   * bind fills both from one rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardAnalyzerSheetSlicerRecycler;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so it aliases the root.
   */
  @NonNull
  public final LinearLayout cardAnalyzerSheetSlicerRecyclerContainer;

  @NonNull
  public final DomoEditText cardAnalyzerStringSlicerSearch;

  @NonNull
  public final TextView noValues;

  @NonNull
  public final Spinner operatorName;

  @NonNull
  public final ConstraintLayout operatorSection;

  /**
   * Held as a nested binding rather than a plain view, so callers reach the spacer's views through
   * that binding.
   */
  @NonNull
  public final LightRowSpacerBinding operatorSectionSpacer;

  @NonNull
  public final TextView operatorTitle;

  @NonNull
  public final TextView previewHeader;

  @NonNull
  public final ConstraintLayout previewHeaderSection;

  @NonNull
  public final TextView previewResultCount;

  @NonNull
  public final TextView stringSlicerSelectedClear;

  @NonNull
  public final TextView stringSlicerSelectedCount;

  @NonNull
  public final FrameLayout valueContainer;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked each
   * looked-up view for null before calling it.
   */
  private CardAnalyzerSheetSlicerStringBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardAnalyzerSheetSlicerRecycler,
      @NonNull LinearLayout cardAnalyzerSheetSlicerRecyclerContainer,
      @NonNull DomoEditText cardAnalyzerStringSlicerSearch, @NonNull TextView noValues,
      @NonNull Spinner operatorName, @NonNull ConstraintLayout operatorSection,
      @NonNull LightRowSpacerBinding operatorSectionSpacer, @NonNull TextView operatorTitle,
      @NonNull TextView previewHeader, @NonNull ConstraintLayout previewHeaderSection,
      @NonNull TextView previewResultCount, @NonNull TextView stringSlicerSelectedClear,
      @NonNull TextView stringSlicerSelectedCount, @NonNull FrameLayout valueContainer) {
    this.rootView = rootView;
    this.cardAnalyzerSheetSlicerRecycler = cardAnalyzerSheetSlicerRecycler;
    this.cardAnalyzerSheetSlicerRecyclerContainer = cardAnalyzerSheetSlicerRecyclerContainer;
    this.cardAnalyzerStringSlicerSearch = cardAnalyzerStringSlicerSearch;
    this.noValues = noValues;
    this.operatorName = operatorName;
    this.operatorSection = operatorSection;
    this.operatorSectionSpacer = operatorSectionSpacer;
    this.operatorTitle = operatorTitle;
    this.previewHeader = previewHeader;
    this.previewHeaderSection = previewHeaderSection;
    this.previewResultCount = previewResultCount;
    this.stringSlicerSelectedClear = stringSlicerSelectedClear;
    this.stringSlicerSelectedCount = stringSlicerSelectedCount;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the new root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CardAnalyzerSheetSlicerStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnalyzerSheetSlicerStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterward lets the parent supply layout params
    // while the returned View stays the layout's own root. With true, LayoutInflater would return
    // the parent instead, and bind's LinearLayout cast would act on the wrong view. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_analyzer_sheet_slicer_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and reports only the first one missing. For example, if both
   * operatorTitle and previewHeader are absent, the error names operatorTitle.
   */
  @NonNull
  public static CardAnalyzerSheetSlicerStringBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.card_analyzer_sheet_slicer_recycler;
      // The generic return type is inferred from the variable, so a view of a different class
      // under this id fails with ClassCastException here rather than producing null.
      RecyclerView cardAnalyzerSheetSlicerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyzerSheetSlicerRecycler == null) {
        break missingId;
      }

      // Cast instead of lookup, so a root that is not a LinearLayout throws ClassCastException
      // here, and only after the recycler check has passed.
      LinearLayout cardAnalyzerSheetSlicerRecyclerContainer = (LinearLayout) rootView;

      id = R.id.card_analyzer_string_slicer_search;
      DomoEditText cardAnalyzerStringSlicerSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalyzerStringSlicerSearch == null) {
        break missingId;
      }

      id = R.id.noValues;
      TextView noValues = ViewBindings.findChildViewById(rootView, id);
      if (noValues == null) {
        break missingId;
      }

      id = R.id.operatorName;
      Spinner operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.operatorSection;
      ConstraintLayout operatorSection = ViewBindings.findChildViewById(rootView, id);
      if (operatorSection == null) {
        break missingId;
      }

      id = R.id.operatorSectionSpacer;
      View operatorSectionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (operatorSectionSpacer == null) {
        break missingId;
      }
      // Only this wrapper is passed to the constructor; the raw View found above is not kept in a
      // field.
      LightRowSpacerBinding binding_operatorSectionSpacer = LightRowSpacerBinding.bind(operatorSectionSpacer);

      id = R.id.operatorTitle;
      TextView operatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (operatorTitle == null) {
        break missingId;
      }

      id = R.id.previewHeader;
      TextView previewHeader = ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      id = R.id.previewHeaderSection;
      ConstraintLayout previewHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (previewHeaderSection == null) {
        break missingId;
      }

      id = R.id.previewResultCount;
      TextView previewResultCount = ViewBindings.findChildViewById(rootView, id);
      if (previewResultCount == null) {
        break missingId;
      }

      id = R.id.string_slicer_selected_clear;
      TextView stringSlicerSelectedClear = ViewBindings.findChildViewById(rootView, id);
      if (stringSlicerSelectedClear == null) {
        break missingId;
      }

      id = R.id.string_slicer_selected_count;
      TextView stringSlicerSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (stringSlicerSelectedCount == null) {
        break missingId;
      }

      id = R.id.value_container;
      FrameLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // The root is cast again here, so the first two LinearLayout arguments are the same object.
      return new CardAnalyzerSheetSlicerStringBinding((LinearLayout) rootView,
          cardAnalyzerSheetSlicerRecycler, cardAnalyzerSheetSlicerRecyclerContainer,
          cardAnalyzerStringSlicerSearch, noValues, operatorName, operatorSection,
          binding_operatorSectionSpacer, operatorTitle, previewHeader, previewHeaderSection,
          previewResultCount, stringSlicerSelectedClear, stringSlicerSelectedCount, valueContainer);
    }
    // Turns the numeric id into its full resource name for the message, such as
    // com.selsavan.taka:id/noValues.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value assigned just before the failed check, so the message names exactly
    // the view that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

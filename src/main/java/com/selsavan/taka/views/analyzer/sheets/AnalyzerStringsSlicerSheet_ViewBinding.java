/*
 * Connects the strings slicer sheet's layout to the target by finding each required view by id in
 * the source, casting it to the field's type and assigning it, then attaching listeners. Clicking
 * the clear control asks the target's presenter to clear the selection, focusing the search field
 * hides the selected count, and each change to the search text posts a SearchTask on the target's
 * handler. Presenter and handler are read only when events fire, so they need to be set by then
 * rather than at binding time.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.analyzer.slicer.search.SearchTask;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.taka.views.DomoEditText;

public class AnalyzerStringsSlicerSheet_ViewBinding implements Unbinder {
  /**
   * Holds the watcher that is attached to the search field below, so the same instance can be
   * reached after construction.
   */
  public TextWatcher searchTextWatcher;

  public AnalyzerStringsSlicerSheet_ViewBinding(final AnalyzerStringsSlicerSheet target,
      View source) {
    View view;
    // findRequiredView throws with the description string if the id is not found, and castView
    // throws if the view is not a RecyclerView; every lookup below follows this pattern.
    target.mStringsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.card_analyzer_sheet_slicer_recycler, "field 'mStringsRecycler'"), R.id.card_analyzer_sheet_slicer_recycler, "field 'mStringsRecycler'", RecyclerView.class);
    target.mRecyclerContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_analyzer_sheet_slicer_recycler_container, "field 'mRecyclerContainer'"), R.id.card_analyzer_sheet_slicer_recycler_container, "field 'mRecyclerContainer'", ViewGroup.class);
    target.mSelectedCount = Utils.castView(Utils.findRequiredView(source, R.id.string_slicer_selected_count, "field 'mSelectedCount'"), R.id.string_slicer_selected_count, "field 'mSelectedCount'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.string_slicer_selected_clear, "field 'mAllToggle' and method 'clearClicked'");
    target.mAllToggle = Utils.castView(view, R.id.string_slicer_selected_clear, "field 'mAllToggle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // presenter is read at click time, so it must be non-null before the first click.
        target.presenter.clearSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_analyzer_string_slicer_search, "field 'mSearchEdit', method 'searchFocusChanged', and method 'textChanged'");
    target.mSearchEdit = Utils.castView(view, R.id.card_analyzer_string_slicer_search, "field 'mSearchEdit'", DomoEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state: gaining focus hides the count with GONE, which also frees its
        // space, and losing focus shows it again.
        target.mSelectedCount.setVisibility(p1 ? View.GONE : View.VISIBLE);
      }
    });
    searchTextWatcher = new TextWatcher() {
      // p0 is the full current text, and each change posts its own task, so typing two characters
      // posts two tasks, each 500 ms after its keystroke.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs the search with the new text after a 500 ms delay.
        target.handler.postDelayed(new SearchTask(target, p0), 500L);
      }

      // Only onTextChanged acts; this callback and the next one are required by TextWatcher and do
      // nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // The remaining views are bound as fields only, with no listeners.
    target.mOperatorSection = Utils.castView(Utils.findRequiredView(source, R.id.operatorSection, "field 'mOperatorSection'"), R.id.operatorSection, "field 'mOperatorSection'", ViewGroup.class);
    target.mOperatorName = Utils.castView(Utils.findRequiredView(source, R.id.operatorName, "field 'mOperatorName'"), R.id.operatorName, "field 'mOperatorName'", Spinner.class);
    target.mPreviewHeaderSection = Utils.castView(Utils.findRequiredView(source, R.id.previewHeaderSection, "field 'mPreviewHeaderSection'"), R.id.previewHeaderSection, "field 'mPreviewHeaderSection'", ViewGroup.class);
    target.mPreviewResultCount = Utils.castView(Utils.findRequiredView(source, R.id.previewResultCount, "field 'mPreviewResultCount'"), R.id.previewResultCount, "field 'mPreviewResultCount'", TextView.class);
    target.mNoValuesMessage = Utils.castView(Utils.findRequiredView(source, R.id.noValues, "field 'mNoValuesMessage'"), R.id.noValues, "field 'mNoValuesMessage'", TextView.class);
    target.mValueContainer = Utils.castView(Utils.findRequiredView(source, R.id.value_container, "field 'mValueContainer'"), R.id.value_container, "field 'mValueContainer'", ViewGroup.class);
  }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

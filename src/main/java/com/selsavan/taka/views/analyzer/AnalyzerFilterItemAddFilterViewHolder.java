/*
 * Row of the analyzer filter list that reacts to a tap on its add-filter container. A tap shows a
 * locked-page dialog, shows an adding-disabled dialog, or asks the sheet controller to create a
 * new filter, checked in that order.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map.AppHelpers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selsavan.taka.R;
import com.selsavan.taka.databinding.AnalyzerAddFilterRowBinding;
import com.selsavan.taka.model.networkresponse.FilterSettings;
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzerViewController;

public final class AnalyzerFilterItemAddFilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set only by bind; false before that, so a tap on an unbound row gets the locked dialog.
     */
    private boolean mAllowAddRemove;
    private final AnalyzerViewController mSheetController;

    public AnalyzerFilterItemAddFilterViewHolder(AnalyzerAddFilterRowBinding binding, AnalyzerViewController sheetController) {
        super(binding.getRoot());
        mSheetController = sheetController;

        binding.addFilterContainer.setOnClickListener(this::addFilterClicked);
    }

    public void bind(boolean allowAddRemove) {
        mAllowAddRemove = allowAddRemove;
    }

    public void addFilterClicked(View v) {

        FilterSettings filterSettings = null;

        // Only a PageAnalyzerViewController supplies filter settings; with any other controller,
        // or null settings, the disabled check is skipped.
        if (mSheetController instanceof PageAnalyzerViewController) {
            filterSettings = ((PageAnalyzerViewController) mSheetController).getFilterSettings();
        }

        // The lock check comes first, so a locked page shows its message even when adding is also
        // disabled.
        if (!mAllowAddRemove) {
            AppHelpers.showPositiveDialog(
                    android.R.string.ok,
                    new MaterialDialog(v.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(R.string.locked_page_title, null)
                            .message(R.string.page_is_locked_add_filter_text, null, null),
                    null,
                    null);
        } else {
            if (filterSettings != null && filterSettings.getNoAddingNewFilters()) {
                AppHelpers.showPositiveDialog(
                        android.R.string.ok,
                        new MaterialDialog(v.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                                .title(R.string.add_page_filter_disabled_title, null)
                                .message(R.string.add_page_filter_disabled_message, null, null),
                        null,
                        null);
            } else {
                // Reached only when adding is allowed and not turned off by the page's filter
                // settings.
                mSheetController.createNewFilter();
            }
        }
    }
}

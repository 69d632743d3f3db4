/*
 * Wires the add-filter container's click to one of three outcomes. On a page that is not editable
 * it shows a locked-page dialog. Otherwise it calls addFilter on the holder's view controller,
 * unless that controller's filter settings forbid adding new filters, in which case it shows a
 * dialog saying adding is disabled.
 */
package com.selsavan.taka.views.analyzer;

import android.view.View;

import app.core.views.analyzer.settings.FilterSettingsViewController;
import app.support.dialogs.ContextHelper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.selsavan.android.R;
import com.selsavan.taka.model.networkresponse.FilterSettings;

public class AnalyzerFilterItemAddFilterViewHolder_ViewBinding implements Unbinder {
    public AnalyzerFilterItemAddFilterViewHolder_ViewBinding(final AnalyzerFilterItemAddFilterViewHolder target, View view) {
        // findRequiredView throws if the layout lacks this id, naming the bound method in its
        // message.
        View addFilterContainer = Utils.findRequiredView(view, R.id.add_filter_container, "method 'addFilterClicked'");
        // DebouncingOnClickListener ignores a click that follows another before it is handled, so
        // a double tap does not add two filters.
        addFilterContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                FilterSettings settings = null;
                AnalyzerViewController controller = target.viewController;
                // Only a FilterSettingsViewController carries settings; for any other controller,
                // adding is allowed.
                if (controller instanceof FilterSettingsViewController) {
                    settings = ((FilterSettingsViewController) controller).filterSettings;
                }
                // The lock check runs first, so a locked page shows its dialog even when adding is
                // also disabled.
                if (!target.editable) {
                    MaterialDialog dialog = new MaterialDialog(view.getContext(), ModalDialog.INSTANCE);
                    dialog.i(ContextHelper.prepareDialog(R.string.locked_page_title, dialog, null, R.string.page_is_locked_add_filter_text, null, null, android.R.string.ok), null, null);
                    dialog.show();
                } else if (settings == null || !settings.getNoAddingNewFilters()) {
                    target.viewController.addFilter();
                } else {
                    MaterialDialog dialog = new MaterialDialog(view.getContext(), ModalDialog.INSTANCE);
                    dialog.i(ContextHelper.prepareDialog(R.string.add_page_filter_disabled_title, dialog, null, R.string.add_page_filter_disabled_message, null, null, android.R.string.ok), null, null);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}

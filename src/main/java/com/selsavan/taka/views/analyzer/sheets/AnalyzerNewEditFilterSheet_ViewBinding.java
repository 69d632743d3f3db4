/*
 * Binds the new/edit filter sheet and wires its search box, delete, save, next, clear-all and back
 * controls to the sheet. Search text passes through searchTextWatcher into target.searchText and
 * then either to the values page's search listeners or to the columns page, depending on which
 * page is active. Delete, save and back each hide the keyboard first; save and back then call the
 * sheet's close listener when one is set. Focus changes go to the analyzer controller unless
 * suppressFocusHandling is set, and losing focus also schedules a delayed refresh.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.base.FeatureFlags;
import app.core.main.base.FeatureGates;
import app.core.main.base.SearchListener;
import app.core.main.views.analyzer.RefreshRunnable;
import app.core.main.views.analyzer.sheets.RemoveFilterAction;
import app.core.main.views.analyzer.sheets.RemoveFilterConfirm;
import app.core.main.views.analyzer.sheets.SheetHost;
import app.core.util.ViewUtils;
import app.ui.widget.a;
import app.ui.widget.d;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.adapters.ValuesAdapter;
import com.selsavan.taka.views.analyzer.AnalyzerViewController;

import java.util.ArrayList;
import java.util.Objects;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzerNewEditFilterSheet_ViewBinding implements Unbinder {
    /**
     * Kept in a field so that the watcher instance attached to the search box stays reachable from
     * the binding.
     */
    public TextWatcher searchTextWatcher;

    public AnalyzerNewEditFilterSheet_ViewBinding(final AnalyzerNewEditFilterSheet target, View source) {
        View view;
        this.searchTextWatcher = new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.searchText = s.toString();
                // Clear-all's visibility depends on two things at once, an active values page and
                // empty search text, so typing the first character into a values search switches
                // it to its other state.
                target.mClearAll.setVisibility(target.valuesPage.isActive() && TextUtils.isEmpty(target.searchText) ? 0 : 8);
                // The values path needs a filter, at least one search listener and an active
                // values page; failing that, a filter with the columns page showing sends the text
                // to the columns search, and with no filter neither path runs.
                if (target.filter != null && !target.searchListeners.isEmpty() && target.valuesPage.isActive()) {
                    // With more than one listener, the adapter is first emptied, its sections
                    // rebuilt and the view refreshed, so the list starts blank before any listener
                    // is told the new text.
                    if (target.searchListeners.size() > 1) {
                        ValuesAdapter adapter = target.valuesPage.adapter;
                        // Both fields now point to the same list object, so a change made through
                        // one is visible through the other.
                        adapter.displayedValues = adapter.filteredValues = new ArrayList<>();
                        adapter.updateSections();
                        adapter.refresh();
                    }
                    for (SearchListener listener : target.searchListeners) {
                        listener.onSearch(target.searchText);
                    }
                } else if (target.filter != null && target.columnsPage.isShowing()) {
                    target.columnsPage.search(target.searchText);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ViewGroup recyclerContainer = Utils.castView(Utils.findRequiredView(source, R.id.recycler_container, "field 'mRecyclerContainer'"), R.id.recycler_container, "field 'mRecyclerContainer'", ViewGroup.class);
        target.mLoadingContainer = Utils.castView(Utils.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'", ViewGroup.class);
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.new_edit_title, "field 'mTitle'"), R.id.new_edit_title, "field 'mTitle'", TextView.class);
        // One lookup serves the field, the focus listener and the text watcher, which all attach
        // to the same view.
        view = Utils.findRequiredView(source, R.id.page_analyzer_dataset_search, "field 'mSearchBox', method 'searchFocusChanged', and method 'textChanged'");
        target.mSearchBox = Utils.castView(view, R.id.page_analyzer_dataset_search, "field 'mSearchBox'", TextView.class);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus) {
                // While suppressFocusHandling is set, focus can change without the controller
                // being told and without the keyboard being hidden.
                if (!target.suppressFocusHandling) {
                    if (hasFocus) {
                        target.analyzerController.onSearchFocused();
                    } else {
                        ViewUtils.hideKeyboard(ViewUtils.findActivity(target.mParentContainer));
                        AnalyzerViewController controller = target.analyzerController;
                        // A null controller fails here, at focus loss, rather than 300 ms later
                        // inside the runnable.
                        Objects.requireNonNull(controller);
                        // The refresh runs 300 ms later on the looper of the thread handling the
                        // focus change, using the controller captured now; a later change to
                        // analyzerController does not affect it.
                        new Handler().postDelayed(new RefreshRunnable(controller), 300L);
                    }
                }
            }
        });
        ((TextView) view).addTextChangedListener(this.searchTextWatcher);
        Utils.findRequiredView(source, R.id.search_divider, "field 'mSearchDivider'");
        // The empty click listener makes the parent container clickable, so taps inside the sheet
        // are consumed and never reach views behind it.
        target.mParentContainer = Utils.findRequiredView(source, R.id.page_analyzer_sheet_add_edit_filter, "field 'mParentContainer' and method 'parentClickCatcher'");
        ((View) target.mParentContainer).setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // Only catches the click.
            }
        });
        target.deleteFilter = Utils.findRequiredView(source, R.id.delete_filter, "field 'deleteFilter' and method 'deleteFilterClicked'");
        ((View) target.deleteFilter).setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // The tap does nothing until the sheet has a filter.
                if (target.filter != null) {
                    ViewUtils.hideKeyboard(ViewUtils.findActivity(target.contentView));
                    RemoveFilterAction removeAction = new RemoveFilterAction(target);
                    // Confirmation is used only when the removal gate is on and confirmations are
                    // not skipped; either way the same RemoveFilterAction does the work, run
                    // directly or wrapped in RemoveFilterConfirm.
                    if (FeatureGates.confirmRemovals() && !FeatureFlags.skipConfirmations()) {
                        Context context = target.contentView.getContext();
                        d.a companion = d.v;
                        a behavior = a.a;
                        d dialog = new d(context, behavior);
                        dialog.i(b.d.b.a.a.x(R.string.remove_filter, dialog, null, R.string.remove_filter_description, null, null, R.string.remove), null, new RemoveFilterConfirm(removeAction));
                        dialog.f(android.R.string.cancel, null, null);
                        dialog.show();
                    } else {
                        removeAction.run();
                    }
                }
            }
        });
        target.mNewEditHeaderContainer = Utils.findRequiredView(source, R.id.new_edit_header_container, "field 'mNewEditHeaderContainer'");
        view = Utils.findRequiredView(source, R.id.save_filter, "field 'mSaveFilter' and method 'saveFilterClicked'");
        target.mSaveFilter = Utils.castView(view, R.id.save_filter, "field 'mSaveFilter'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // When canSave is false the tap is ignored; otherwise the filter is saved first,
                // while the sheet is still open, and only then is the keyboard hidden and the
                // sheet closed.
                if (target.canSave) {
                    target.saveFilter();
                    ViewUtils.hideKeyboard(ViewUtils.findActivity(target.contentView));
                    SheetHost.CloseListener closeListener = target.closeListener;
                    if (closeListener != null) {
                        closeListener.close();
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.next_text, "field 'mNextText' and method 'nextClicked'");
        target.mNextText = Utils.castView(view, R.id.next_text, "field 'mNextText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // While the columns page is showing, next goes to the operator view; on any other
                // page it advances through showNextStep(true).
                if (target.columnsPage.isShowing()) {
                    target.operatorView.operatorClicked();
                } else {
                    target.showNextStep(true);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.page_analyzer_clear_all, "field 'mClearAll' and method 'clearAllClicked'");
        target.mClearAll = Utils.castView(view, R.id.page_analyzer_clear_all, "field 'mClearAll'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                target.clearAllClicked();
            }
        });
        Utils.findRequiredView(source, R.id.page_analyzer_back, "method 'closeAnalyzerButtonClicked'").setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // Back closes without saving: it hides the keyboard and calls closeListener only
                // if one is set.
                ViewUtils.hideKeyboard(ViewUtils.findActivity(target.contentView));
                SheetHost.CloseListener closeListener = target.closeListener;
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

/*
 * Binds the pdp chooser sheet, which switches between an all-rows mode and a selection of filter
 * groups for the sheet's dataSourceId. The two radio buttons stay exclusive because each listener
 * unchecks the other, and each one sets allRowsSelected and the visibility of the group container.
 * The all/clear toggle selects or clears the groups that match dataSourceId, and search text is
 * stored on the sheet before the groups are shown again through a FilterPredicate. The radio
 * listeners call refreshSelection only when initializing is false, so the sheet can set the
 * buttons during setup without a refresh.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.views.analyzer.sheets.FilterPredicate;
import app.core.main.views.analyzer.sheets.SheetHost;
import app.core.util.ViewUtils;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.model.FilterGroup;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnalyzerPdpChooserSheet_ViewBinding implements Unbinder {
    /**
     * Kept in a field so that the watcher attached to the search box stays reachable from the
     * binding.
     */
    public TextWatcher searchTextWatcher;

    public AnalyzerPdpChooserSheet_ViewBinding(final AnalyzerPdpChooserSheet target, View source) {
        View view;
        this.searchTextWatcher = new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.searchText = s.toString();
                FilterGroup[] groups = target.filterGroups;
                // Before filterGroups is set, typing only records searchText; the list is filtered
                // again once groups exist, and the predicate is built after the new text has been
                // stored on the sheet.
                if (groups != null) {
                    target.showGroups(Stream.of(groups).filter(new FilterPredicate(target)).collect(Collectors.toList()));
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
        target.mDataSetRecycler = Utils.castView(Utils.findRequiredView(source, R.id.pdp_recycler, "field 'mDataSetRecycler'"), R.id.pdp_recycler, "field 'mDataSetRecycler'", RecyclerView.class);
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.pdp_chooser_title, "field 'mTitle'"), R.id.pdp_chooser_title, "field 'mTitle'", TextView.class);
        // The radio listeners read mAllPoliciesContainer, which is bound further down, so they
        // rely on no check event firing until this constructor has finished.
        view = Utils.findRequiredView(source, R.id.pdp_all_rows, "field 'mAllRowsButton' and method 'allRowsRadioChanged'");
        target.mAllRowsButton = Utils.castView(view, R.id.pdp_all_rows, "field 'mAllRowsButton'", RadioButton.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked event does anything, so the unchecked event caused by the other
                // button's setChecked(false) is ignored and the two listeners do not bounce off
                // each other; for example, checking all rows unchecks select-policy, whose
                // listener sees false and returns.
                if (isChecked) {
                    target.mAllPoliciesButton.setChecked(false);
                    target.mAllPoliciesContainer.setVisibility(View.GONE);
                    target.allRowsSelected = true;
                    if (!target.initializing) {
                        target.refreshSelection();
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.pdp_select_policy, "field 'mAllPoliciesButton' and method 'selectPolicyRadioChanged'");
        target.mAllPoliciesButton = Utils.castView(view, R.id.pdp_select_policy, "field 'mAllPoliciesButton'", RadioButton.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    target.mAllRowsButton.setChecked(false);
                    target.mAllPoliciesContainer.setVisibility(View.VISIBLE);
                    target.allRowsSelected = false;
                    if (!target.initializing) {
                        target.refreshSelection();
                    }
                    // Only this branch notifies the recycler, so group rows redraw when their
                    // container becomes visible; if no adapter has been set yet, the notify is
                    // skipped.
                    RecyclerView.Adapter adapter = target.mDataSetRecycler.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        target.mAllPoliciesContainer = Utils.castView(Utils.findRequiredView(source, R.id.select_policy_container, "field 'mAllPoliciesContainer'"), R.id.select_policy_container, "field 'mAllPoliciesContainer'", ViewGroup.class);
        target.mSelectedCount = Utils.castView(Utils.findRequiredView(source, R.id.card_analyzer_pdp_selected_count, "field 'mSelectedCount'"), R.id.card_analyzer_pdp_selected_count, "field 'mSelectedCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_analyzer_pdp_selected_all_clear_toggle, "field 'mAllClearToggle' and method 'allClearToggle'");
        target.mAllClearToggle = Utils.castView(view, R.id.card_analyzer_pdp_selected_all_clear_toggle, "field 'mAllClearToggle'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                if (target.filterGroups != null) {
                    // The toggle's tag must be an Integer string resource id, and it picks the
                    // mode: clear_all deselects every group of this data source that is not open,
                    // while any other tag selects those groups and deselects the open ones of the
                    // same source. Groups from other data sources are never touched.
                    if (((Integer) target.mAllClearToggle.getTag()).intValue() == R.string.clear_all) {
                        for (FilterGroup group : target.filterGroups) {
                            if (!group.isOpen() && TextUtils.equals(group.getDataSourceId(), target.dataSourceId)) {
                                group.setSelected(false);
                            }
                        }
                    } else {
                        for (FilterGroup group : target.filterGroups) {
                            if (!group.isOpen() && TextUtils.equals(group.getDataSourceId(), target.dataSourceId)) {
                                group.setSelected(true);
                            } else if (group.isOpen() && TextUtils.equals(group.getDataSourceId(), target.dataSourceId)) {
                                group.setSelected(false);
                            }
                        }
                    }
                    // After the selections change, refreshSelection and updateSelectedCount run
                    // whatever the value of initializing, and then every row is redrawn.
                    target.refreshSelection();
                    target.updateSelectedCount();
                    RecyclerView.Adapter adapter = target.mDataSetRecycler.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Back hides the keyboard and closes through closeListener when one is set; selections
        // already made stay as they are.
        Utils.findRequiredView(source, R.id.pdp_chooser_back, "method 'backClicked'").setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                ViewUtils.hideKeyboard(ViewUtils.findActivity(target.contentView));
                SheetHost.CloseListener closeListener = target.closeListener;
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        // The empty listener makes the card clickable, so taps on it do not pass through to the
        // views behind.
        Utils.findRequiredView(source, R.id.card_analyzer_pdp_chooser, "method 'parentClickCatcher'").setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view) {
                // Only catches the click.
            }
        });
        view = Utils.findRequiredView(source, R.id.card_analyzer_pdp_search, "method 'searchFocusedChanged' and method 'textChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus) {
                // The selected count's visibility follows focus, one state while the search has
                // focus and the other after focus leaves; only gaining focus is reported to the
                // controller, and nothing is refreshed on focus loss.
                target.mSelectedCount.setVisibility(hasFocus ? 8 : 0);
                if (hasFocus) {
                    target.analyzerController.onSearchFocused();
                }
            }
        });
        ((TextView) view).addTextChangedListener(this.searchTextWatcher);
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

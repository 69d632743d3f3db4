/*
 * Lets the user choose which filter groups of one data source apply, working directly on a shared
 * FilterGroup array. The data source comes from the first group handed in, and the list shows only
 * its closed groups, narrowed by the search text. Checkbox, all/clear and radio changes flip
 * isSelected on the shared groups. save() then keeps an open selection exclusive and notifies the
 * controller, and updateSelectedCount refreshes the counter and the all/clear label.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.KeyboardUtils;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.views.analyzer.AnalyzerViewController;
import com.selsavan.taka.views.analyzer.pageanalyzer.PredicateSwitch;
import com.squareup.phrase.Phrase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class AnalyzerPdpChooserSheet extends AnalyzerSheet {
    /**
     * Every group known to the sheet, across all data sources; may be null, in which case most
     * actions return early. Its objects are changed in place, so anyone sharing the array sees the
     * new selection.
     */
    private FilterGroup[] mFilterGroups;
    RecyclerView mDataSetRecycler;
    TextView mTitle;
    RadioButton mAllPoliciesButton;
    ViewGroup mAllPoliciesContainer;
    private void onBackButtonClick(View view) {
        backClicked();
    }

    private AnalyzerSheet.OnCloseListener mOnCloseListener;
    /**
     * True only while initUiState checks a radio button, so the resulting callbacks update the UI
     * without calling save().
     */
    private boolean mIgnoreRadioChanged;

    TextView mSelectedCount;
    TextView mAllClearToggle;

    private void onAllClearToggleClick(View view) {
        allClearToggle();
    }
    private void onAllRowsChecked(CompoundButton view, boolean checked) {
        allRowsRadioChanged(checked);
    }
    private void onChooserClick(View view) { }
    private void onSelectPolicyChecked(CompoundButton view, boolean checked) {
        selectPolicyRadioChanged(checked);
    }
    RadioButton mAllRowsButton;

    /**
     * True while all rows is checked; save() then deselects every selected group of the data
     * source even when no open group is among them.
     */
    private boolean mForceOpenPolicy;
    private void onSearchFocusChange(View view, boolean focused) {
        searchFocusedChanged(focused);
    }



    /**
     * Copied from the first group passed to initWithFilterGroups and compared with
     * TextUtils.equals, so until then it is null and matches only groups whose id is also null.
     */
    private String mDataSourceId;
    private String mSearchQuery;

    private final AnalyzerViewController mSheetController;
    private static boolean isClosed(FilterGroup filterGroup) {
        return !filterGroup.isOpen();
    }

    /**
     * Public so the predicate class can reach the private check for its selector 2.
     */
    public static boolean isClosedGroup(FilterGroup filterGroup) {
        return isClosed(filterGroup);
    }

    private boolean isSelectedInDataSource(FilterGroup filterGroup) {
        return filterGroup.isSelected() && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId);
    }

    private List<FilterGroup> getSelectedFilterGroups() {
        return Stream.of(mFilterGroups).filter(this::isSelectedInDataSource).collect(Collectors.toList());
    }

    /**
     * Returns the first open group in the list, or empty; callers pass lists already limited to
     * the current data source.
     */
    private Optional<FilterGroup> findOpenPolicy(List<FilterGroup> filterGroups) {
        return filterGroups.stream().filter(new PredicateSwitch(1)).findFirst();
    }

    /**
     * The total leaves out one open group when the data source has any, while the selected count
     * includes the open group if it is selected. Example: five groups, one open and four closed
     * all selected, shows 4 of 4 and sets the label to clear_all; three selected shows 3 of 4 and
     * the label all.
     */
    void updateSelectedCount() {
        String countFormat = DomoApplication.get().getString(R.string.page_analyzer_datasource_selected_count);
        if (mFilterGroups == null) {
            return;
        }
        Optional<FilterGroup> openPolicy = findOpenPolicy(Stream.of(mFilterGroups)
                .filter(filterGroup -> TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId))
                .collect(Collectors.toList()));
        int total = getTotalFiltersInGroup() - (openPolicy.isPresent() ? 1 : 0);
        int selectedCount = getSelectedFilterGroups().size();
        // Phrase fills the count and total keys, so the string resource must contain exactly those
        // two placeholders.
        mSelectedCount.setText(Phrase.from(countFormat)
                .put("count", selectedCount)
                .put("total", total)
                .format());

        int allClearStringId = selectedCount == total ? R.string.clear_all : R.string.all;

        mAllClearToggle.setText(allClearStringId);
        // The string id is kept as the tag because allClearToggle reads it back to choose between
        // clearing and selecting.
        mAllClearToggle.setTag(allClearStringId);
    }
    /**
     * Counts groups of the current data source, open ones included; expects a non-null array,
     * which updateSelectedCount checks first.
     */
    private int getTotalFiltersInGroup() {
        int total = 0;
        for (FilterGroup filterGroup : mFilterGroups) {
            if (!TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId)) {
                continue;
            }
            total++;
        }
        return total;
    }

    public AnalyzerPdpChooserSheet(@NonNull AnalyzerViewController sheetController, FilterGroup[] filterGroups, View itemView) {
        super(itemView);
        mSheetController = sheetController;
        this.mFilterGroups = filterGroups;
        // Views are bound before listeners and the layout manager use them, and
        // initWithFilterGroups must run before initUiState because it sets the data source id the
        // radio state depends on.
        bindUIControls(itemView);
        setupListeners(itemView);
        mDataSetRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        initWithFilterGroups(mFilterGroups == null ? Collections.emptyList() : Arrays.asList(mFilterGroups));
        initUiState();
    }

    private void bindUIControls(View itemView) {
        mDataSetRecycler = itemView.findViewById(R.id.pdp_recycler);
        mTitle = itemView.findViewById(R.id.pdp_chooser_title);
        mAllPoliciesButton = itemView.findViewById(R.id.pdp_select_policy);
        mAllPoliciesContainer = itemView.findViewById(R.id.select_policy_container);
        mSelectedCount = itemView.findViewById(R.id.card_analyzer_pdp_selected_count);
        mAllClearToggle = itemView.findViewById(R.id.card_analyzer_pdp_selected_all_clear_toggle);
        mAllRowsButton = itemView.findViewById(R.id.pdp_all_rows);
    }

    private void initWithFilterGroups(List<FilterGroup> filterGroups) {
        // On null or empty input the previous data source, title and list stay as they were.
        if (filterGroups == null || filterGroups.size() == 0) return;

        mDataSourceId = filterGroups.get(0).getDataSourceId();
        mTitle.setText(ModelUtils.getDataSourceName(mDataSourceId));
        setAdapterValues(filterGroups);

    }

    private void initUiState() {
        // The radio listeners fire during setChecked, so this flag keeps them from calling save()
        // until the state is restored.
        mIgnoreRadioChanged = true;
        if (mFilterGroups == null) {
            mAllRowsButton.setChecked(true);
        } else {
            Optional<FilterGroup> openPolicy = Stream.of(mFilterGroups).filter(new Predicate<FilterGroup>() {
                public final boolean test(FilterGroup filterGroup) {
                    return filterGroup.isOpen()
                            && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId);
                }
            }).findFirst();

            boolean hasSelectedPolicy = Stream.of(mFilterGroups).anyMatch(new Predicate<FilterGroup>() {
                public final boolean test(FilterGroup filterGroup) {
                    return !filterGroup.isOpen() && filterGroup.isSelected()
                            && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId);
                }
            });

            // && binds before ||, so all rows is chosen when the open group is selected or when no
            // closed group is selected. Example: open unselected and two closed selected picks
            // select policy, while none selected picks all rows.
            if (openPolicy.isPresent() && openPolicy.get().isSelected() || !hasSelectedPolicy) {
                mAllRowsButton.setChecked(true);
            } else {
                mAllPoliciesButton.setChecked(true);
            }
        }
        mIgnoreRadioChanged = false;
        updateSelectedCount();
    }

    /**
     * all replaces the shared array used for counts and saving, while filterGroups only supplies
     * the data source id and the rows shown; the listener is kept for backClicked.
     */
    public final void setFilterGroups(List<FilterGroup> filterGroups, FilterGroup[] all, AnalyzerSheet.OnCloseListener onCloseListener) {
        mFilterGroups = all;
        initWithFilterGroups(filterGroups == null ? Collections.emptyList() : filterGroups);
        mOnCloseListener = onCloseListener;

        initUiState();
    }

    public final void allClearToggle() {
        if (mFilterGroups != null){
            // The tag set by updateSelectedCount must be present. clear_all means every closed
            // group is selected, so they are cleared; otherwise every closed group is selected and
            // the open one deselected, only within the current data source.
            if (((Integer)mAllClearToggle.getTag()) == R.string.clear_all) {
                for (FilterGroup filterGroup : mFilterGroups) {
                    if (isClosed(filterGroup) && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId)) {
                        filterGroup.setSelected(false);
                    }
                }
            } else {
                for (FilterGroup filterGroup : mFilterGroups) {
                    if (isClosed(filterGroup) && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId)) {
                        filterGroup.setSelected(true);
                    } else if (!isClosed(filterGroup) && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId)) {
                        filterGroup.setSelected(false);
                    }
                }
            }
            // save() runs after the loops, so while mForceOpenPolicy is set it deselects the
            // closed groups chosen here again.
            save();
            updateSelectedCount();
            RecyclerView.Adapter adapter = mDataSetRecycler.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Only a change to checked acts; unchecking the other button fires its listener with false,
     * which is ignored, so the two callbacks do not loop.
     */
    public final void allRowsRadioChanged(boolean checked) {
        if(checked) {
            mAllPoliciesButton.setChecked(false);
            mAllPoliciesContainer.setVisibility(View.GONE);
            mForceOpenPolicy = true;

            if (!mIgnoreRadioChanged) {
                save();
            }
        }
    }

    public final void selectPolicyRadioChanged(boolean checked) {
        if(checked) {
            mAllRowsButton.setChecked(false);
            // Shows the policy list and clears mForceOpenPolicy, then refreshes rows so checkboxes
            // match the current selection.
            mAllPoliciesContainer.setVisibility(View.VISIBLE);
            mForceOpenPolicy = false;

            if (!mIgnoreRadioChanged) {
                save();
            }
            RecyclerView.Adapter adapter = mDataSetRecycler.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    public final void searchFocusedChanged(boolean focused) {
        mSelectedCount.setVisibility(focused ? View.GONE : View.VISIBLE);
        if (focused) { mSheetController.expandSheetFullScreen(); }
    }

    public final void parentClickCatcher() {
    }

    private void setAdapterValues(List<FilterGroup> filterGroups) {
        // Drops open groups so they never appear as rows; an existing adapter is reused rather
        // than replaced.
        List<FilterGroup> searchOptions = (List<FilterGroup>) filterGroups.stream()
                .filter(new PredicateSwitch(2))
                .collect(Collectors.toList());
        PdpSearchAdapter adapter = ((PdpSearchAdapter)mDataSetRecycler.getAdapter());
        if(adapter != null) {
            adapter.setFilterGroups(searchOptions);
        } else {
            mDataSetRecycler.setAdapter(new PdpSearchAdapter(searchOptions));
        }
    }

    private void setupListeners(View itemView) {
        // Each view is null-checked, so a layout lacking one just gets no listener for it; the
        // search field sends focus changes and every text edit to this sheet.
        if(mAllClearToggle != null) { mAllClearToggle.setOnClickListener(new PdpChooserClickListener(this, 0)); }
        ImageView back = (ImageView)itemView.findViewById(R.id.pdp_chooser_back);
        if(back != null) { back.setOnClickListener(new PdpChooserClickListener(this, 1)); }
        RadioButton allRowsButton = itemView.findViewById(R.id.pdp_all_rows);
        if(allRowsButton != null) { allRowsButton.setOnCheckedChangeListener(new PdpChooserCheckedListener(this, 0)); }
        if(mAllPoliciesButton != null) { mAllPoliciesButton.setOnCheckedChangeListener(new PdpChooserCheckedListener(this, 1)); }
        TextView search = (TextView) itemView.findViewById(R.id.card_analyzer_pdp_search);
        if(search != null) {
            search.setOnFocusChangeListener((view, hasFocus) -> searchFocusedChanged(hasFocus));
            search.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) { textChanged(s); }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void afterTextChanged(Editable s) { }
            });
        }
        LinearLayout pdpSelector = (LinearLayout) itemView.findViewById(R.id.card_analyzer_pdp_chooser);
        if(pdpSelector != null) { pdpSelector.setOnClickListener(new PdpChooserClickListener(this, 2)); }
    }

    /**
     * Rows are closed filter groups with stable ids from getFilterGroupId, so ids must be unique
     * within the list.
     */
    public final class PdpSearchAdapter extends RecyclerView.Adapter<PdpSearchResultViewHolder> {
        private List<FilterGroup> mFilterGroups;


        public PdpSearchAdapter(@NonNull List<FilterGroup> filterGroups) {
            this.mFilterGroups = Collections.unmodifiableList(filterGroups);
            setHasStableIds(true);
        }

        @Override
        @NonNull
        public final PdpSearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.analyzer_sheet_pdp_chooser_row, parent, false);

            return new PdpSearchResultViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(final PdpSearchResultViewHolder holder, int position) {
            holder.bind(mFilterGroups.get(position));
        }

        @Override
        public final int getItemCount() {
            return mFilterGroups.size();
        }

        @Override
        public final long getItemId(int position) {
            return mFilterGroups.get(position).getFilterGroupId();
        }

        public final void setFilterGroups(@NonNull List<FilterGroup> filterGroups) {
            this.mFilterGroups = Collections.unmodifiableList(filterGroups);
            notifyDataSetChanged();
        }
    }

    public final class PdpSearchResultViewHolder extends RecyclerView.ViewHolder {
        TextView mPdpName;
        CheckBox mPdpCheckbox;
        private FilterGroup mFilterGroup;

        public PdpSearchResultViewHolder(View v) {
            super(v);
            mPdpName = (TextView) v.findViewById(R.id.pdp_name);
            mPdpCheckbox = (CheckBox) v.findViewById(R.id.pdp_checkbox);
            ConstraintLayout container = (ConstraintLayout) v.findViewById(R.id.pdp_row_container);
            if(container != null) { container.setOnClickListener(view -> pdpRowClicked()); }

        }

        private boolean isChecked(FilterGroup filterGroup) {
            return filterGroup.isSelected();
        }

        private void onRowContainerClick(View view) {
            pdpRowClicked();
        }

        public final void bind(FilterGroup filterGroup) {
            // The old listener is removed before setChecked, or restoring a recycled row would
            // fire it and change the previously bound group.
            mPdpCheckbox.setOnCheckedChangeListener(null);
            mFilterGroup = filterGroup;
            mPdpName.setText(filterGroup.getName());
            mPdpCheckbox.setChecked(isChecked(mFilterGroup));
            mPdpCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    mFilterGroup.setSelected(checked);
                    // Any change to a closed group deselects every open group in the shared array,
                    // of any data source, before save() and the counter refresh.
                    uncheckOpenPolicyIfPresent();
                    save();
                    AnalyzerPdpChooserSheet.this.updateSelectedCount();
                }
                private void uncheckOpenPolicyIfPresent() {
                    if (!mFilterGroup.isOpen()) {
                        for (FilterGroup filterGroup : AnalyzerPdpChooserSheet.this.mFilterGroups) {
                            if (filterGroup.isOpen()) {
                                filterGroup.setSelected(false);
                            }
                        }
                    }
                }
            });
        }

        public final void pdpRowClicked() {
            // Setting the checkbox fires the listener from bind, so a row tap follows the same
            // path as tapping the box.
            boolean checked = !mPdpCheckbox.isChecked();
            mPdpCheckbox.setChecked(checked);
        }
    }
    public final void textChanged(CharSequence charSequence) {
        mSearchQuery = charSequence.toString();
        if(mFilterGroups == null) {
            return;
        }
        // Case-insensitive substring match within the current data source; groups with a null name
        // never match, and an empty query matches all named ones. Example: "ret" matches "Retail".
        setAdapterValues(Stream.of(mFilterGroups).filter(new Predicate<FilterGroup>() {

            public final boolean test(FilterGroup filterGroup) {
                return filterGroup.getName() != null && filterGroup.getName().toLowerCase().contains(mSearchQuery.toLowerCase()) && TextUtils.equals(filterGroup.getDataSourceId(), mDataSourceId);
            }
        }).collect(Collectors.toList()));
    }

    // When the open policy is selected or forced, every other selected group is deselected.
    public final void save() {
        // Holds every selected group of the data source. If an open one is among them it stays and
        // the rest are deselected; if only mForceOpenPolicy is set, checkedNow is null and all are
        // deselected. Example: open plus two closed selected leaves only the open one.
        List<FilterGroup> openPolicies = getSelectedFilterGroups();
        Optional<FilterGroup> openPolicy = findOpenPolicy(openPolicies);
        if (openPolicy.isPresent() || mForceOpenPolicy) {
            FilterGroup checkedNow = openPolicy.orElse(null);
            for (FilterGroup filterGroup: openPolicies) {
                if (filterGroup != checkedNow) {
                    filterGroup.setSelected(false);
                }
            }
        }
        // The controller is told on every call, even when nothing changed.
        mSheetController.onPdpPoliciesChanged(mDataSourceId);
    }
    public final void backClicked() {
        // Closing does nothing if setFilterGroups never supplied a listener.
        KeyboardUtils.hideSoftKeyboard(ViewExtensions.activityOrNull(getItemView()));

        if (mOnCloseListener != null) {
            mOnCloseListener.close();
        }
    }
}

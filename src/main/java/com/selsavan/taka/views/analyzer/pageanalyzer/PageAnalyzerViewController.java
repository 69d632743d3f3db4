/*
 * Drives the analyzer sheets for one page. Filter, segment, filter-group and variable changes are
 * written into the app's content provider, and then the page service is asked to save the page's
 * current filters. The sheet switcher moves between positions: 1 for filter views, 2 for add/edit
 * filter and 4 for segments. When persistence settings turn persisted filters on and persistent
 * pages are given, saves and deletes go to every listed page instead of only this one. Filter-view
 * selection checks for unsaved state before applying, and the page service reports completion
 * through callbacks.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selsavan.domoutils.SelectionSelectionBuilder;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.sqlitehelpers.PageFiltersSelectionBuilder;
import com.selsavan.taka.databinding.AnalyzerSheetSelectSegmentsBinding;
import com.selsavan.taka.databinding.PageAnalyzerSheetSelectFilterViewBinding;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.ColumnType;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.PersistSettings;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.AppliedSegment;
import com.selsavan.taka.model.contracts.AppliedSegmentRecord;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.Page;
import com.selsavan.taka.model.contracts.PageCardVariableView;
import com.selsavan.taka.model.contracts.PageFilter;
import com.selsavan.taka.model.contracts.PageFilterDataSource;
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord;
import com.selsavan.taka.model.contracts.PageFilterGroup;
import com.selsavan.taka.model.contracts.PageFilterGroupRecord;
import com.selsavan.taka.model.contracts.VariableValue;
import com.selsavan.taka.model.networkresponse.FilterSettings;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.util.AnalyzerUtils;
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback;
import com.selsavan.taka.views.analyzer.AnalyzerViewController;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSelectFilterViewSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSelectSegmentsSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSheet;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.Unit;

public final class PageAnalyzerViewController extends AnalyzerViewController {
    /**
     * App id passed to the inherited bind and to applyFilterView; defaults to an empty string
     * rather than null.
     */
    public String dataAppId = "";
    /**
     * Page ids that receive copies of persisted filter changes; when null or empty, saves and
     * deletes stay on this page only.
     */
    public String[] persistentFiltersPages = null;
    /**
     * May be null, and both of its getters may return null; isPersistFiltersEnabled and
     * isPersistentColumn treat each null as "not persisted".
     */
    public PersistSettings persistSettings = null;
    public boolean isPersistVariablesEnabled = false;
    protected ActivityResultLauncher<Intent> editDateRangeLauncher = null;

    @NonNull
    private final String mPageId;
    private boolean mPageLocked;
    private boolean mIsPageOwner;
    private FilterSettings mFilterSettings;
    /**
     * Sheet listing the filter views visible in the current view state; it is refreshed after
     * every apply or unapply.
     */
    protected final AnalyzerSelectFilterViewSheet mAnalyzerSelectFilterViewSheet;

    @NonNull
    public final String getPageId() {
        return this.mPageId;
    }

    /**
     * Saves the filters for this controller's own page; the overload below is used when fanning
     * out to persistent pages.
     */
    @Override
    public final void saveCurrentFiltersToDomo() {
        DomoApplication.getApplicationComponent().getPageService().saveCurrentPageFilters(this.mPageId);
    }

    public final void saveCurrentFiltersToDomo(String pageId) {
        DomoApplication.getApplicationComponent().getPageService().saveCurrentPageFilters(pageId);
    }

    /**
     * The sheets are bound to child views found inside the view handed to the superclass, so they
     * can only be created after super runs.
     */
    public PageAnalyzerViewController(@NonNull String mPageId, @NonNull ViewGroup mView, boolean mPageLocked, boolean mIsPageOwner, FilterSettings mFilterSettings, @Nullable AnalyzerActionsCallback mAnalyzerActionsCallback, String dataAppId, String[] persistentFiltersPages, PersistSettings persistSettings, boolean isPersistVariablesEnabled, ActivityResultLauncher<Intent> editDateRangeLauncher) {
        super(mView,  mAnalyzerActionsCallback);

        this.mPageId = mPageId;
        this.mPageLocked = mPageLocked;
        this.mIsPageOwner = mIsPageOwner;
        this.mFilterSettings = mFilterSettings;

        this.mAnalyzerSelectSegmentsSheet = new AnalyzerSelectSegmentsSheet(this, AnalyzerSheetSelectSegmentsBinding.bind(this.mView.findViewById(R.id.pageAnalyzerSheetSelectSegments)), 3, null);
        this.mAnalyzerSelectFilterViewSheet = new AnalyzerSelectFilterViewSheet(AnalyzerUtils.getVisibleFilterViews(this.mViewState), this, PageAnalyzerSheetSelectFilterViewBinding.bind(this.mView.findViewById(R.id.pageAnalyzerSheetSelectFilterView)));

        this.dataAppId = dataAppId;
        this.persistentFiltersPages = persistentFiltersPages;
        this.persistSettings = persistSettings;
        this.isPersistVariablesEnabled = isPersistVariablesEnabled;
        this.editDateRangeLauncher = editDateRangeLauncher;
    }

    /**
     * Completion path for unapplying a filter view: clears the view state's filters, tells the
     * callback no view is selected, and rebuilds the sheet's list.
     */
    private void resetFilterViewState() {
        this.mViewState.setFilters(new ColumnFilter[0]);
        if (this.mAnalyzerActionsCallback != null) {
            this.mAnalyzerActionsCallback.onFilterViewSelected(null);
        }
        this.mAnalyzerSelectFilterViewSheet.refresh(AnalyzerUtils.getVisibleFilterViews(this.mViewState));
    }

    /**
     * Filters are cleared and the spinner started before the asynchronous apply. The lambda runs
     * only once the page service has finished, so the spinner stops and the list refresh happen
     * after the new view is in place.
     */
    private void setFilterView(FilterView filterView) {
        this.mViewState.setFilters(new ColumnFilter[0]);
        this.mAnalyzerSelectFilterViewSheet.startFiltersLoadingSpinner();

        DomoApplication.getApplicationComponent().getPageService().applyFilterView(
                false,
                this.mPageId,
                filterView.analyzerId(),
                this.persistentFiltersPages,
                this.persistSettings,
                this.dataAppId,
                () -> {
                    // Signals observers of the card variable view to reload, since applying a
                    // filter view can change variable values.
                    DomoApplication.get().getContentResolver().notifyChange(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null);
                    this.mAnalyzerSelectFilterViewSheet.stopFiltersLoadingSpinner();
                    this.mAnalyzerSelectFilterViewSheet.refresh(AnalyzerUtils.getVisibleFilterViews(this.mViewState));
                    if (this.mAnalyzerActionsCallback != null) {
                        this.mAnalyzerActionsCallback.onFilterViewSelected(filterView);
                    }
                    return null;
                });
    }

    /**
     * Falls back to the default close listener when none is given, then slides the switcher to
     * position 2.
     */
    private void showNewAddEditFilterSheet(@Nullable PageFilterDataSource pageFilterDataSource, @Nullable ColumnDataFilter columnDataFilter, @Nullable AnalyzerSheet.OnCloseListener onCloseListener) {
        this.mAnalyzerNewEditFilterSheet.initSheetWithDatasourceOrFilter(pageFilterDataSource, columnDataFilter, null, onCloseListener != null ? onCloseListener : getDefaultCloseListener(), mViewState);
        this.mAnalyzerNewEditFilterSheet.onShow();
        setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
        setSwitcherViewPosition(2);
    }

    private void showSelectSegmentsSheet() {
        this.mAnalyzerSelectSegmentsSheet.initSheetWithViewState(getDefaultCloseListener(), this.mViewState);
        setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
        setSwitcherViewPosition(4);
    }

    /**
     * && binds tighter than ||, so a content admin is always allowed. Anyone else needs the
     * edit-pages authority and either an unlocked page or ownership. Example: a locked page, a
     * non-owner with edit rights, no admin role gives false.
     */
    @Override
    public final boolean allowAddRemoveFilters() {
        return (!this.mPageLocked || this.mIsPageOwner) && AuthoritiesService.canEditPages() || AuthoritiesService.isContentAdmin();
    }

    @Override
    public final boolean allowSegmentsOnActiveFilterSheet() {
        // Missing filter settings mean segments are shown by default.
        FilterSettings filterSettings = this.mFilterSettings;
        return filterSettings == null || filterSettings.getShowSegments();
    }

    /**
     * The inherited bind runs first because the filter-view sheet is rebuilt from the view state
     * that bind updates.
     */
    public final void bind(AnalyzerViewState analyzerViewState, boolean tabsChanged, boolean allowFilterCreation) {
        bind(analyzerViewState, tabsChanged, allowFilterCreation, this.dataAppId);
        this.mAnalyzerSelectFilterViewSheet.initSheetWithFilterViews(AnalyzerUtils.getVisibleFilterViews(this.mViewState), getDefaultCloseListener());
    }

    @Override
    public final AnalyzerActiveFiltersSheet createActiveFilterSheet(AnalyzerViewState analyzerViewState, View view, boolean showDateRange) {
        // The add/remove permission is a snapshot taken now; setPageLocked pushes later changes
        // into this sheet.
        return new PageActiveFiltersSheet(this, this.mViewState, view, allowAddRemoveFilters(), showDateRange, this.editDateRangeLauncher);
    }

    @Override
    public final void createNewFilter() {
        // A new filter starts from a placeholder data source for all data sets on this page, with
        // no existing filter to edit.
        PageFilterDataSource build = new PageFilterDataSourceRecord.Adapter.Builder()
                .name(DomoApplication.get().getString(R.string.all_data_sets))
                .pageId(this.mPageId)
                .build();

        showNewAddEditFilterSheet(build, null, null);
        TrackingService.trackAction("page_analyzer_v2_your_filters_add");
    }

    @Nullable
    @Override
    public final AnalyzerSheet createSlicerSheet(ColumnFilter columnFilter, ViewGroup viewGroup, AnalyzerViewState analyzerViewState) {
        // Pages provide no separate slicer sheet, so callers must handle null.
        return null;
    }

    /**
     * Checks each level for null, so a missing flag counts as disabled instead of failing when the
     * Boolean is unboxed.
     */
    private boolean isPersistFiltersEnabled() {
        return this.persistSettings != null &&
                this.persistSettings.getPersistFiltersEnabled() != null &&
                this.persistSettings.getPersistFiltersEnabled();
    }

    /**
     * True when any persisted column matches the filter's column; false when the settings or the
     * column list is null.
     */
    private boolean isPersistentColumn(ColumnDataFilter columnDataFilter) {
        if (this.persistSettings != null && this.persistSettings.getPersistedColumns() != null) {
            for (ColumnType persistedColumn : this.persistSettings.getPersistedColumns()) {
                if (ColumnType.Companion.isSameColumn(persistedColumn, columnDataFilter)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void deleteFilter(ColumnDataFilter columnDataFilter) {
        ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        // The fan-out applies when persistence is on, the filter's column is persisted (an empty
        // or missing column list counts as all columns), and target pages exist. This page's own
        // row is removed only if its id is in the list.
        if (this.isPersistFiltersEnabled() && (this.persistSettings.getPersistedColumns() == null ||
                this.persistSettings.getPersistedColumns().length == 0 ||
                this.isPersistentColumn(columnDataFilter))
                && this.persistentFiltersPages != null && this.persistentFiltersPages.length > 0) {
            for (String pageId : this.persistentFiltersPages) {
                // A filter without a column deletes nothing, but each page is still saved to the
                // page service.
                if (columnDataFilter.column() != null) {
                    SelectionSelectionBuilder selectionBuilder = new PageFiltersSelectionBuilder(columnDataFilter.column(), columnDataFilter.dataSourceId(), pageId, columnDataFilter.dateJoinColumn()).invoke();
                    contentResolver.delete(PageFilter.CONTENT_URI, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
                }
                this.saveCurrentFiltersToDomo(pageId);
            }
        } else {
            // Non-persistent path: deletes using the filter's own page id, then saves this
            // controller's page.
            if (columnDataFilter.column() != null) {
                SelectionSelectionBuilder selectionBuilder = new PageFiltersSelectionBuilder(columnDataFilter.column(), columnDataFilter.dataSourceId(), columnDataFilter.pageId(), columnDataFilter.dateJoinColumn()).invoke();
                contentResolver.delete(PageFilter.CONTENT_URI, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            }
            this.saveCurrentFiltersToDomo();
        }

        // After the database work: report the removal, return to the main sheet, and drop
        // interactive filters tied to the filter's card.
        onFilterRemoved(columnDataFilter);
        showAnalyzerSheet();

        removeInteractiveFiltersForCard(columnDataFilter.cardId());
    }

    @Override
    public final void editFilter(@Nullable PageFilterDataSource pageFilterDataSource, @Nullable ColumnDataFilter columnDataFilter, @Nullable AnalyzerSheet.OnCloseListener onCloseListener) {
        showNewAddEditFilterSheet(pageFilterDataSource, columnDataFilter, onCloseListener);
        TrackingService.trackAction("page_analyzer_v2_your_filters_edit");
    }

    public final FilterSettings getFilterSettings() {
        return this.mFilterSettings;
    }

    @Override
    public final int getHeaderText() {
        return R.string.dashboard_controls;
    }

    @Override
    public final String getId() {
        return this.mPageId;
    }

    @Override
    @NonNull
    public final String getVariableSheetTitle(Resources resources) {
        return resources.getString(R.string.dashboard_controls);
    }

    @Override
    public final void onFilterViewClicked(@Nullable FilterView filterView, View view) {
        // A null filter view means "deselect", which the else branch handles.
        if (filterView != null) {
            ContentResolver contentResolver = DomoApplication.get().getContentResolver();
            // True when a non-personalized filter view is already applied to this page; in that
            // case switching goes ahead with no warning.
            boolean count = false;
            int hasUnsavedChanges = 0;
            // try-with-resources closes each cursor even when the query returns no rows.
            try (Cursor query = contentResolver.query(FilterView.CONTENT_URI, null, "pageUrn=? AND isApplied=1 AND type!=?", new String[]{this.mPageId, "PERSONALIZED"}, null)) {
                if (query != null) {
                    if (query.moveToNext()) {
                        count = true;
                    }
                }
            }

            // Without an applied filter view, warn before switching if page filters or variable values are set
            if (!count) {
                try (Cursor query = contentResolver.query(PageFilter.CONTENT_URI.buildUpon().encodedQuery("limit 1").build(), null, "pageId=?", new String[]{this.mPageId}, null)) {
                    if (query != null) {
                        if (query.moveToNext()) {
                            hasUnsavedChanges = 1;
                        }
                    }
                }
                // The variable-value check runs only when no page filter row was found, since one
                // hit is enough to warn.
                if (hasUnsavedChanges == 0) {
                    try (Cursor query = contentResolver.query(VariableValue.CONTENT_URI.buildUpon().encodedQuery("limit 1").build(), null, "valuePageId=?", new String[]{this.mPageId}, null)) {
                        if (query != null) {
                            if (query.moveToNext()) {
                                hasUnsavedChanges = 1;
                            }
                        }
                    }
                }
                if (hasUnsavedChanges != 0) {
                    new MaterialDialog(view.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(R.string.unsaved_filters_title, null)
                            .message(R.string.switching_filter_view_warning, null, null)
                            .positiveButton(R.string.alerts_start_continue, null, dialog -> onFilterViewConfirmed(filterView, dialog))
                            .negativeButton(R.string.cancel, null, null)
                            .show();
                    return;
                }
            }
            setFilterView(filterView);
        } else {
            // The view state is reset only after the page service has finished unapplying.
            DomoApplication.getApplicationComponent().getPageService().unApplyFilterView(this.mPageId, () -> resetFilterViewState());
        }
    }

    @Override
    public final void onPdpPoliciesChanged(String policyId) {
        // A null group array becomes an empty stream, so every group for the policy ends up
        // deselected.
        Stream<FilterGroup> filterGroupStream = Stream.of(mViewState.getFilterGroups() == null ? new FilterGroup[]{} : mViewState.getFilterGroups());
        List<String> policyGroupIds = filterGroupStream
                .filter(filterGroup -> (filterGroup.getRowFiltered() != null) || (filterGroup.getColumnFiltered() != null))
                .map(PageAnalyzerViewController::toFilterGroupId)
                .collect(Collectors.toList());

        ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        // policyId is used as the data source id. All groups for it are deselected first, so after
        // the loop only the groups with row or column filtering stay selected.
        contentResolver.update(PageFilterGroup.CONTENT_URI, PageFilterGroupRecord.contentValuesBuilder().selected(false).build(), "pageId=? and dataSourceId=?", new String[]{this.mPageId, policyId});

        for (String policyGroupId : policyGroupIds) {
            contentResolver.update(PageFilterGroup.CONTENT_URI, PageFilterGroupRecord.contentValuesBuilder().selected(true).build(), "pageId=? and dataSourceId=? and filterGroupId=?", new String[]{this.mPageId, policyId, policyGroupId});
        }


        // The page's filters are saved before the superclass reacts to the change.
        saveCurrentFiltersToDomo();
        super.onPdpPoliciesChanged(policyId);
    }

    @Override
    public final void onStop() {
        // Only the add/edit filter sheet needs to be stopped here.
        this.mAnalyzerNewEditFilterSheet.onStop();
    }

    public final void removeInteractiveFiltersForCard(String cardId) {
        // TextUtils.isEmpty covers both null and "", so filters without a card are skipped.
        if (!TextUtils.isEmpty(cardId)) {
            AnalyzerUtils.removeInteractiveFiltersForCard(this.mPageId, cardId);
        }
    }

    @Override
    public final void saveFilter(ColumnDataFilterRecord.Adapter adapter) {
        // Same persistence test as deleteFilter.
        if (this.isPersistFiltersEnabled() &&
                (this.persistSettings.getPersistedColumns() == null ||
                        this.persistSettings.getPersistedColumns().length == 0 ||
                        this.isPersistentColumn(adapter)) &&
                this.persistentFiltersPages != null &&
                this.persistentFiltersPages.length > 0) {
            // The one adapter is reused: each pass sets the page, marks the row persistent and
            // gives it a fresh UUID, so every page gets its own row. Afterwards the adapter holds
            // the last listed page id.
            for (String pageId : this.persistentFiltersPages) {
                adapter.setPageId(pageId);
                adapter.setIsPersistent(true);
                adapter.setUniqueId(UUID.randomUUID().toString());
                AnalyzerUtils.saveFilterToDatabase(adapter);
                this.saveCurrentFiltersToDomo(pageId);
            }
        } else {
            // Non-persistent path: one row with a new unique id on the adapter's own page.
            adapter.setUniqueId(UUID.randomUUID().toString());
            AnalyzerUtils.saveFilterToDatabase(adapter);
            this.saveCurrentFiltersToDomo();
        }
        showAnalyzerSheet();

        // Notifying the page URI lets observers of the page reload with the new filter.
        DomoApplication.get().getContentResolver().notifyChange(Page.CONTENT_URI, null);

        TrackingService.trackAction("page_analyzer_v2_remove_filter");

        // Slicer filters and ordinary filters are reported through different hooks; both are told
        // the filter is applied.
        if (AnalyzerUtils.isSlicer(adapter)) {
            onSlicerChanged(adapter, true);
        } else {
            showAnalyzerSheet();
            onFilterChanged(adapter, true);
        }

        // Interactive filters for the filter's card are cleared after the save.
        removeInteractiveFiltersForCard(adapter.cardId());
    }

    @Override
    public final void saveSegment(@NonNull SegmentGroup segmentGroup) {
        ContentResolver systemOuterContentResolver = DomoApplication.get().getContentResolver();
        if (segmentGroup.getSegmentTargets() != null) {
            // Each segment target is inserted as applied or deleted by page and segment id,
            // depending on the group's applied flag. With null targets nothing is written, but the
            // active sheet is still notified.
            for (Long segmentId : segmentGroup.getSegmentTargets().values()) {
                ContentValues contentValues = AppliedSegmentRecord.contentValuesBuilder().pageId(this.mPageId).segmentId(segmentId).build();
                if (segmentGroup.getApplied()) {
                    systemOuterContentResolver.insert(AppliedSegment.CONTENT_URI, contentValues);
                } else {
                    systemOuterContentResolver.delete(AppliedSegment.CONTENT_URI, "pageId=? AND segmentId=?", new String[]{this.mPageId, segmentId.toString()});
                }
            }
        }
        this.mActiveFilterSheet.notifyChanged();
    }

    @Override
    public final void selectSegments() {
        showSelectSegmentsSheet();
    }

    public final void setFilterSettings(FilterSettings filterSettings) {
        this.mFilterSettings = filterSettings;
    }

    /**
     * Recomputes the permission and pushes it to the active sheet if one exists; the cast relies
     * on that sheet having come from createActiveFilterSheet.
     */
    public final void setPageLocked(boolean pageLocked) {
        this.mPageLocked = pageLocked;
        if (this.mActiveFilterSheet != null) {
            ((PageActiveFiltersSheet) this.mActiveFilterSheet).setAllowAddRemoveFilters(allowAddRemoveFilters());
        }
    }

    @Override
    public final void setVariable(AnalyzerVariable analyzerVariable) {
        // The card service receives the persist-variables flag with the value.
        DomoApplication.getApplicationComponent().getCardService().saveVariableValue(analyzerVariable, this.isPersistVariablesEnabled);
    }

    @Override
    public final void showHomePositionSheet() {
        showAnalyzerSheet();
    }

    @Override
    public final void showSelectFilterView() {
        // Rebuilds the list from the current view state each time it is shown, then moves to
        // switcher position 1.
        this.mAnalyzerSelectFilterViewSheet.initSheetWithFilterViews(AnalyzerUtils.getVisibleFilterViews(this.mViewState), getDefaultCloseListener());
        setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
        setSwitcherViewPosition(1);
    }

    @Override
    public final void trackDateSlicerChanged() {
        TrackingService.trackAction("page_analyzer_v2_date_slicer_changed");
    }

    @Override
    public final void trackFilterTurnedOffOrOn(boolean isApplied) {
        // The flag is sent as the text "true" or "false".
        TrackingService.trackAction("page_analyzer_v2_your_filters_filter_turned_on_off", String.valueOf(isApplied));
    }

    @Override
    public final void trackNumericSlicerChanged() {
        TrackingService.trackAction("page_analyzer_v2_numeric_slicer_changed");
    }

    @Override
    public final void trackStringSlicerChanged() {
        TrackingService.trackAction("page_analyzer_v2_string_slicer_changed");
    }

    @Override
    public final void trackStringSlicerToggleAll() {
        TrackingService.trackAction("page_analyzer_v2_string_slicer_toggle_all");
    }



    /**
     * Turns the numeric group id into the string form used in the selection arguments of
     * onPdpPoliciesChanged.
     */
    public static String toFilterGroupId(FilterGroup filterGroup) {
        return String.valueOf(filterGroup.getFilterGroupId());
    }

    /**
     * Dialog callback for the unsaved-changes warning; it returns Unit.INSTANCE because the
     * dialog's Kotlin listener expects a Unit result.
     */
    public Unit onFilterViewConfirmed(FilterView filterView, MaterialDialog materialDialog) {
        setFilterView(filterView);
        return Unit.INSTANCE;
    }
}

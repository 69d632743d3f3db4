/*
 * Drives the analyzer panel for one card, turning user edits to filters, slicers and segments into
 * changes on the view state held by the AnalyzerViewController base class, then refreshing the
 * active-filters sheet when it exists. Creating a filter first resolves the card's data source id,
 * either from the card's first subscription or from an asynchronous load whose result is posted
 * back on the UI thread. Slicer records are normalized on the way in: values are parsed from, or
 * serialized to, their JSON form, and a slicer's type picks which slicer sheet is inflated. Sheets
 * are opened by setting an animation and then a switcher position, and setUniqueCardId should be
 * called before sheets that read the unique id are shown.
 */
package com.selsavan.taka.views.analyzer.cardanalyzer;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.databinding.AnalyzerSheetSelectSegmentsBinding;
import com.selsavan.taka.model.Aggregation;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.PageFilterDataSource;
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord;
import com.selsavan.taka.model.contracts.SlicerRecord;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.util.AnalyzerUtils;
import com.selsavan.taka.util.CardUtils;
import com.selsavan.taka.util.JavaAnalyzerUtils;
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback;
import com.selsavan.taka.views.analyzer.AnalyzerPage;
import com.selsavan.taka.views.analyzer.AnalyzerViewController;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerDateSlicerSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNumericSlicerSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSelectSegmentsSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerStringsSlicerSheet;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;

/**
 * Analyzer view controller for a single card: manages its filters, slicers and segments.
 */
@Instrumented
public final class CardAnalyzerViewController extends AnalyzerViewController {

    /**
     * Card identifier reused as the controller id, as the key for the data source lookup, and as
     * the card passed to the filter, segment and slicer sheets built here.
     */
    @NonNull
    private final String mCardId;
    
    /**
     * Stays null until setUniqueCardId runs; it is given to the add/edit sheet as its unique table
     * name and to JavaAnalyzerUtils.getType when a slicer's type is resolved.
     */
    private String mUniqueCardId;
    
    private List<AnalyzerPage> mSlicerSheets;

    /**
     * The CardAnalyzer constructor.
     *
     * @param cardId                  Specifies the card which must be analyzed.
     * @param viewGroup               The view group holding the analyzer views.
     * @param analyzerActionsCallback An instance of {@link com.selsavan.taka.views.analyzer.AnalyzerActionsCallback}.
     *                                This can be null.
     */
    public CardAnalyzerViewController(@NonNull String cardId, @NonNull ViewGroup viewGroup, @Nullable AnalyzerActionsCallback analyzerActionsCallback) {
        super(viewGroup, analyzerActionsCallback);
        this.mCardId = cardId;
        // The segments sheet binds to a view found under mView, so the super constructor must have
        // set mView before this line runs.
        this.mAnalyzerSelectSegmentsSheet = new AnalyzerSelectSegmentsSheet(this,
                AnalyzerSheetSelectSegmentsBinding.bind(this.mView.findViewById(R.id.pageAnalyzerSheetSelectSegments)), 3, cardId);
    }

    /**
     * Adds the filter to the current view state, or updates it if already present.
     */
    private void addFilterToViewState(ColumnDataFilter filter) {
        JavaAnalyzerUtils.addOrUpdateToExistingFilters(this.mViewState,
                Collections.singletonList(new ColumnFilter(filter)), "filter");
    }

    /**
     * Same path as addFilterToViewState, but the entry is passed with the "slicer" kind instead of
     * "filter".
     */
    private void addSlicerToViewState(ColumnDataFilter filter) {
        JavaAnalyzerUtils.addOrUpdateToExistingFilters(this.mViewState,
                Collections.singletonList(new ColumnFilter(filter)), "slicer");
    }

    /**
     * Fills a slicer's values from its stored JSON only when values are null or empty and the JSON
     * text is non-empty; otherwise the record is left untouched. For example, valuesJson
     * ["East","West"] with no values yields values {"East","West"}.
     */
    private static void deserializeValuesJson(SlicerRecord.Adapter slicerRecord) {
        String[] values = slicerRecord.values();
        if (values == null || values.length == 0) {
            if (!TextUtils.isEmpty(slicerRecord.valuesJson())) {
                Gson mGson = DomoApplication.getDefaultGson();
                String valuesJson = slicerRecord.valuesJson();
                // A non-null Gson instance always goes through GsonInstrumentation.fromJson; both
                // branches parse the text into a String array.
                String[] parsedValues = !(mGson instanceof Gson) ? mGson.fromJson(valuesJson, String[].class)
                        : GsonInstrumentation.fromJson(mGson, valuesJson, String[].class);
                slicerRecord.setValues(parsedValues);
            }
        }
    }

    /**
     * Resolves the card's data source id and hands it to action1. The fast path reads the card's
     * first subscription and runs action1 synchronously; if there is no subscription or it has no
     * id, the card service loads ids asynchronously and the result goes through
     * onDataSourceIdsLoaded, so action1 may run later or not at all.
     */
    private void getDataSourceId(@NonNull Action1<String> action1) {
        SubscriptionsAndDataSourceViewRecord.Adapter subscription = CardUtils
                .getFirstSubscription(this.mCardId);
        if (subscription != null) {
            String dataSourceId = subscription.dataSourceId();
            if (dataSourceId != null) {
                action1.run(dataSourceId);
                return;
            }
        }
        DomoApplication.getApplicationComponent().getCardService().
                loadDatasourceIds(new String[] { this.mCardId }, dataSourceIds -> onDataSourceIdsLoaded(action1, dataSourceIds));
    }

    /**
     * A null id is ignored; otherwise the add/edit sheet opens with a data source built from only
     * the id and no existing filter, and the tracking action is recorded.
     */
    private void onCreateNewFilter(String dataSourceId) {
        if (dataSourceId != null) {
            showNewAddEditFilterSheet(new PageFilterDataSourceRecord.Adapter.Builder().
                    dataId(dataSourceId).build(), null, null);
            TrackingService.trackAction("card_analyzer_v2_your_filters_add");
        }
    }

    /**
     * Uses only the first id; onDataSourceIdsLoaded has already checked that the array is
     * non-empty before this is reached.
     */
    private static void onDataSourceIdsReady(Action1 action1, String[] dataSourceIds) {
        action1.run(dataSourceIds[0]);
    }

    /**
     * A null or empty id array, or an activity that is missing, finishing or destroyed, drops the
     * request silently, so no sheet is opened on a screen that is going away.
     */
    private void onDataSourceIdsLoaded(Action1 action1, String[] dataSourceIds) {
        if (dataSourceIds != null && dataSourceIds.length > 0) {
            Activity activity = ViewExtensions.activityOrNull(getView());
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Deliver the first data source id on the UI thread
            activity.runOnUiThread(() -> dispatchFirstDataSourceId(action1, dataSourceIds));
        }
    }

    /**
     * Shared by the new and edit flows: the sheet gets the unique card id as its table name before
     * it is initialized, a null close listener falls back to the default one, then the sheet is
     * shown and the switcher moves to position 2 with a left slide.
     */
    private void showNewAddEditFilterSheet(@Nullable PageFilterDataSource pageFilterDataSource, @Nullable ColumnDataFilter columnDataFilter, @Nullable AnalyzerSheet.OnCloseListener onCloseListener) {
        this.mAnalyzerNewEditFilterSheet.setUniqueTableName(this.mUniqueCardId);
        this.mAnalyzerNewEditFilterSheet.initSheetWithDatasourceOrFilter(pageFilterDataSource,
                columnDataFilter, this.mCardId,
                onCloseListener == null ? getDefaultCloseListener() : onCloseListener, this.mViewState);
        this.mAnalyzerNewEditFilterSheet.onShow();
        setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
        setSwitcherViewPosition(2);
    }

    /**
     * Initializes the segments sheet from the current view state and moves the switcher to
     * position 4 with the same slide animation the filter sheet uses.
     */
    private void showSelectSegmentsSheet() {
        this.mAnalyzerSelectSegmentsSheet.initSheetWithViewState(getDefaultCloseListener(), this.mViewState);
        setAnimation(R.anim.slide_in_left, R.anim.slide_out_left);
        setSwitcherViewPosition(4);
    }

    @Override
    public final boolean allowAddRemoveFilters() {
        return false;
    }

    @Override
    public final boolean allowSegmentsOnActiveFilterSheet() {
        return true;
    }

    @Override
    public final AnalyzerActiveFiltersSheet createActiveFilterSheet(AnalyzerViewState analyzerViewState, View view, boolean showDateRange) {
        // Builds the card variant of the sheet from the controller's own mViewState and always
        // passes false, whatever analyzerViewState and showDateRange were given.
        return new CardActiveFiltersSheet(this, this.mViewState, view, false);
    }

    @Override
    public final void createNewFilter() {
        // The method reference runs once the data source id is resolved, which may be after this
        // call has returned.
        getDataSourceId(this::onCreateNewFilter);
    }

    @Override
    @Nullable
    public final AnalyzerSheet createSlicerSheet(ColumnFilter analyzerColumnFilter, ViewGroup root, AnalyzerViewState analyzerViewState) {
        // The cast requires the column filter to wrap a SlicerRecord.Adapter.
        SlicerRecord.Adapter slicerColumnDataFilter =
                (SlicerRecord.Adapter) analyzerColumnFilter.getColumnDataFilter();
        deserializeValuesJson(slicerColumnDataFilter);
        // The type comes from the column only when there is no aggregation; an aggregated slicer
        // is always "numeric". Aggregation.valueOf throws IllegalArgumentException for a name that
        // is not an Aggregation constant, so the aggregation must be null or such a name. The
        // chosen type is also written back onto the record.
        String type = analyzerColumnFilter.aggregation() == null || Aggregation.valueOf(analyzerColumnFilter.aggregation()) == Aggregation.NO_AGGREGATION ?
                JavaAnalyzerUtils.getType(analyzerColumnFilter, this.mUniqueCardId) : "numeric";
        slicerColumnDataFilter.setType(type);
        LayoutInflater from = LayoutInflater.from(this.mView.getContext());
        AnalyzerSheet analyzerSheet = null;
        // A type other than the four listed cases leaves analyzerSheet null, which the @Nullable
        // return allows.
        switch (type) {
            case "numeric":
                // A numeric slicer displayed as multiple_select uses the string list sheet, as the
                // "string" case does, instead of the numeric sheet.
                if ("multiple_select".equals(analyzerColumnFilter.displayType())) {
                    analyzerSheet = new AnalyzerStringsSlicerSheet(this, slicerColumnDataFilter,
                            this.mCardId, from.inflate(R.layout.card_analyzer_sheet_slicer_string, root, false), false, this.mViewState);
                    break;
                }
                analyzerSheet = new AnalyzerNumericSlicerSheet(this, slicerColumnDataFilter,
                        this.mCardId, from.inflate(R.layout.page_analyzer_sheet_add_edit_filter, root, false), analyzerViewState);
                break;
            case "date":
            case "datetime":
                analyzerSheet = new AnalyzerDateSlicerSheet(this, slicerColumnDataFilter,
                        this.mCardId, from.inflate(R.layout.page_analyzer_sheet_add_edit_filter, root, false), analyzerViewState);
                break;
            case "string":
                analyzerSheet = new AnalyzerStringsSlicerSheet(this, slicerColumnDataFilter,
                        this.mCardId, from.inflate(R.layout.card_analyzer_sheet_slicer_string, root, false), false, this.mViewState);
                break;
        }
        return analyzerSheet;
    }

    @Override
    public final void deleteFilter(ColumnDataFilter columnDataFilter) {
        // The filter leaves the view state before the base class is notified and the active sheet
        // is redrawn, so the redraw reads the updated state.
        JavaAnalyzerUtils.removeFilterFromViewState(columnDataFilter, this.mViewState);
        super.onFilterRemoved(columnDataFilter);
        if (this.mActiveFilterSheet != null) {
            this.mActiveFilterSheet.notifyChanged();
        }
        TrackingService.trackAction("card_analyzer_v2_remove_filter");
    }

    @Override
    public final void editFilter(@Nullable PageFilterDataSource pageFilterDataSource, @Nullable ColumnDataFilter columnDataFilter, @Nullable AnalyzerSheet.OnCloseListener onCloseListener) {
        showNewAddEditFilterSheet(pageFilterDataSource, columnDataFilter, onCloseListener);
        TrackingService.trackAction("card_analyzer_v2_your_filters_edit");
    }

    public final String getCardId() {
        return this.mCardId;
    }

    @Override
    public final int getHeaderText() {
        return R.string.card_controls;
    }

    /**
     * Same value as getCardId; the card id also serves as the controller's id.
     */
    @Override
    public final String getId() {
        return this.mCardId;
    }

    @Override
    @NonNull
    public final String getVariableSheetTitle(Resources resources) {
        return resources.getString(R.string.card_controls);
    }

    @Override
    public final void onFilterChanged(ColumnDataFilter filter, boolean enabled) {
        // The enabled flag is set on the result of ColumnDataFilterRecord.Adapter.copy and that
        // copy is stored, while the base class receives the filter as it was passed.
        ColumnDataFilterRecord.Adapter copy = ColumnDataFilterRecord.Adapter.copy(filter);
        copy.setIsEnabled(enabled);
        addFilterToViewState(copy);
        super.onFilterChanged(filter, enabled);
        if (this.mActiveFilterSheet != null) {
            this.mActiveFilterSheet.notifyChanged();
        }
    }

    @Override
    public final void onFilterRemoved(ColumnDataFilter columnDataFilter) {
        super.onFilterRemoved(columnDataFilter);
    }

    @Override
    public final void onFilterViewClicked(FilterView filterView, View view) {
        // Do nothing
    }

    @Override
    public final void onPdpPoliciesChanged(String permissionData) {
        super.onPdpPoliciesChanged(permissionData);
        if (this.mActiveFilterSheet != null) {
            this.mActiveFilterSheet.notifyChanged();
        }
    }

    @Override
    public final void onSlicerChanged(ColumnDataFilter filter, boolean enabled) {
        // The cast requires a SlicerRecord.Adapter; saveFilter converts slicer records to that
        // type before calling here. The last-modified stamp is in whole seconds, so 12,345,678 ms
        // becomes 12,345.
        SlicerRecord.Adapter copy = SlicerRecord.Adapter.copy((SlicerRecord.Adapter) filter);
        copy.setIsEnabled(enabled);
        copy.setLastModified((int) (System.currentTimeMillis() / 1000));
        addSlicerToViewState(copy);
        super.onSlicerChanged(filter, enabled);
        if (this.mActiveFilterSheet != null) {
            this.mActiveFilterSheet.notifyChanged();
        }
    }

    @Override
    public final void onStop() {
        // Only the add/edit filter sheet is stopped, and only when that field is set.
        if (this.mAnalyzerNewEditFilterSheet != null) {
            this.mAnalyzerNewEditFilterSheet.onStop();
        }
    }

    @Override
    public final void saveCurrentFiltersToDomo() {
        // Do nothing
    }

    @Override
    public final void saveFilter(ColumnDataFilterRecord.Adapter columnDataFilterRecord) {
        // A slicer record is rebuilt as a SlicerRecord.Adapter from the record's content values,
        // with values copied over and also serialized into valuesJson, so later reads through
        // deserializeValuesJson find either form; onSlicerChanged needs this type for its cast.
        ColumnDataFilter filter = columnDataFilterRecord;
        if (AnalyzerUtils.isSlicer(columnDataFilterRecord)) {
            SlicerRecord.Adapter slicerRec = new SlicerRecord.Adapter(0);
            slicerRec.addFromContentValues(columnDataFilterRecord.getContentValues());
            slicerRec.setIsSlicer(AnalyzerUtils.isSlicer(columnDataFilterRecord));
            String[] values = columnDataFilterRecord.values();
            slicerRec.setValues(values);
            Gson gson = DomoApplication.getGsonWithTypeAdapters();

            slicerRec.setValuesJson(!(gson instanceof Gson) ?
                gson.toJson(values) : GsonInstrumentation.toJson(gson, values));
            filter = slicerRec;
        }
        // The view-state entry is written under the matching kind, then the paths split: a slicer
        // goes straight through onSlicerChanged, while a plain filter first returns to the
        // analyzer sheet and then runs onFilterChanged, which stores an enabled copy again.
        if (AnalyzerUtils.isSlicer(filter)) {
            addSlicerToViewState(filter);
        } else {
            addFilterToViewState(filter);
        }
        if (AnalyzerUtils.isSlicer(filter)) {
            onSlicerChanged(filter, true);
        } else {
            showAnalyzerSheet();
            onFilterChanged(filter, true);
        }
    }

    @Override
    public final void saveSegment(SegmentGroup segmentGroup) {
        // Sets the applied flag on every stored definition whose name matches ignoring case, so
        // "Region" and "region" both change; null definitions lists and null names are skipped.
        // The callback then receives the segment as given, even when nothing matched.
        if (this.mViewState.getSegments() != null) {
            List<SegmentGroup> definitions = this.mViewState.getSegments().getDefinitions();
            if (definitions != null) {
                for (SegmentGroup segmentGroup2 : definitions) {
                    if (segmentGroup2.getName() != null && segmentGroup.getName() != null &&
                            segmentGroup2.getName().equalsIgnoreCase(segmentGroup.getName())) {
                        segmentGroup2.setApplied(segmentGroup.getApplied());
                    }
                }
            }
        }
        if (this.mAnalyzerActionsCallback != null) {
            this.mAnalyzerActionsCallback.onSegmentApplied(segmentGroup);
        }
    }

    @Override
    public final void selectSegments() {
        showSelectSegmentsSheet();
    }

    /**
     * Must be set before the add/edit sheet is shown or slicer sheets are created, since both read
     * this id.
     */
    public final void setUniqueCardId(String s) {
        this.mUniqueCardId = s;
    }

    @Override
    public final void setVariable(AnalyzerVariable analyzerVariable) {
        // Variable changes bypass the view state and go directly to the card service, with false
        // as the second argument.
        DomoApplication.getApplicationComponent().getCardService().saveVariableValue(analyzerVariable, false);
    }

    @Override
    public final void showHomePositionSheet() {
        showViewPager();
    }

    @Override
    public final void showSelectFilterView() {
        // Do nothing
    }

    /**
     * Each track method sends a fixed action name; only trackFilterTurnedOffOrOn adds a value, the
     * new state as "true" or "false".
     */
    @Override
    public final void trackDateSlicerChanged() {
        TrackingService.trackAction("card_analyzer_v2_date_slicer_changed");
    }

    @Override
    public final void trackFilterTurnedOffOrOn(boolean currentState) {
        TrackingService.trackAction("card_analyzer_v2_your_filters_filter_turned_on_off", String.valueOf(currentState));
    }

    @Override
    public final void trackNumericSlicerChanged() {
        TrackingService.trackAction("card_analyzer_v2_numeric_slicer_changed");
    }

    @Override
    public final void trackStringSlicerChanged() {
        TrackingService.trackAction("card_analyzer_v2_string_slicer_changed");
    }

    @Override
    public final void trackStringSlicerToggleAll() {
        TrackingService.trackAction("card_analyzer_v2_string_slicer_toggle_all");
    }

    /**
     * Static forwarders to private members; dispatchFirstDataSourceId is the one the UI-thread
     * lambda in onDataSourceIdsLoaded calls, and it hands off to onDataSourceIdsReady.
     */
    public static void runWithFirstDataSourceId(CardAnalyzerViewController controller, Action1 action1, String[] dataSourceIds) {
        controller.onDataSourceIdsLoaded(action1, dataSourceIds);
    }

    public static void dispatchFirstDataSourceId(Action1 action1, String[] dataSourceIds) {
        onDataSourceIdsReady(action1, dataSourceIds);
    }

    /**
     * Runs the same path as the createNewFilter callback, so a null id opens nothing.
     */
    public static void forwardCreateNewFilter(CardAnalyzerViewController controller, String dataSourceId) {
        controller.onCreateNewFilter(dataSourceId);
    }
}

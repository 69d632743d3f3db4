/*
 * Specializes Analyzer for a single card. It turns off filters, filter views and PDP, shows
 * slicers only when asked, and supplies CursorLoaders that query slicers, segment definitions,
 * applied segments and variables by card. setupAnalyzerViewController builds one
 * CardAnalyzerViewController whose callbacks turn slicer, filter, segment and PDP changes into
 * refresh calls and sheet requests into bottom sheet calls. Loaded variable rows are merged so
 * that a page-level value overrides the card variable with the same function id.
 */
package com.selsavan.taka.views.analyzer.cardanalyzer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selsavan.taka.extensions.ContextExtensions;
import com.selsavan.taka.extensions.ResourcesExtensions;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.ChartPacket;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.AppliedSegment;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions;
import com.selsavan.taka.model.contracts.PageCardVariableView;
import com.selsavan.taka.model.contracts.PageCardVariableViewRecord;
import com.selsavan.taka.model.contracts.Slicer;
import com.selsavan.taka.model.networkrequest.ChartRequest;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.views.analyzer.Analyzer;
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class CardAnalyzer extends Analyzer {
    /**
     * Used as the cardId selection argument for segment definition, applied segment and variable
     * queries, and given to the view controller.
     */
    private final String mCardId;
    /**
     * When non-null, variable queries also match rows carrying this pageId, so page overrides load
     * along with the card's own variables.
     */
    @Nullable
    private final String mPageId;
    private final boolean mShowSlicers;
    /**
     * Slicer rows are matched against the cardId column using this value rather than mCardId.
     */
    private final String mSlicerLookupId;
    private final String mUniqueCardId;

    @Override
    public final boolean alwaysShowFilterIcon() {
        return true;
    }

    @Override
    public final boolean isFilterViewsEnabled() {
        return false;
    }

    @Override
    public final boolean isFiltersEnabled() {
        return false;
    }

    @Override
    public final boolean isPdpEnabled() {
        return false;
    }

    /**
     * Slicers are the only feature switched per instance; the other switches here return fixed
     * values.
     */
    @Override
    public final boolean isSlicersEnabled() {
        return this.mShowSlicers;
    }

    @Override
    public final boolean shouldFilterByDataSourceId() {
        return false;
    }

    @Override
    public final boolean shouldShowEmptyFilters() {
        return true;
    }

    public CardAnalyzer(@NonNull View view, @NonNull String cardId, @NonNull String uniqueCardId, @NonNull String slicerLookupId, @NonNull CardViewState cardViewState, boolean showSlicers, @Nullable String pageId) {
        super(view, cardViewState);
        this.mCardId = cardId;
        this.mPageId = pageId;
        this.mUniqueCardId = uniqueCardId;
        this.mSlicerLookupId = slicerLookupId;
        this.mShowSlicers = showSlicers;
        // init runs after every field is assigned, so anything it triggers sees the stored ids.
        init();
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // After the base class has handled the rows, a slicer or filter loader that returned at
        // least one row is destroyed; a null or empty cursor leaves the loader in place.
        if (cursor != null && cursor.getCount() > 0) {
            int id = loader.getId();
            if (id == this.mAnalyzerSlicerLoaderId) {
                destroyLoader(this.mAnalyzerSlicerLoaderId);
            } else if (id == this.mAnalyzerFilterLoaderId) {
                destroyLoader(this.mAnalyzerFilterLoaderId);
            }
        }
    }

    @Override
    public final void setupAnalyzerViewController() {
        // The controller is built only once; later calls do nothing and skip the refresh as well.
        if (this.mAnalyzerViewController == null) {
            CardAnalyzerViewController cardAnalyzerViewController = new CardAnalyzerViewController(this.mCardId, getBottomSheetLayout(), new AnalyzerActionsCallback() {

                @Override
                public final void onSlicerChanged(ColumnDataFilter columnDataFilter, boolean selected) {
                    // Slicer, filter and segment changes all refresh with false.
                    CardAnalyzer.this.refresh(false);
                }

                @Override
                public final void onFilterChanged(ColumnDataFilter columnDataFilter, boolean selected) {
                    CardAnalyzer.this.refresh(false);
                }

                @Override
                public final void onFilterViewSelected(FilterView filterView) {
                }

                @Override
                public final void onFilterRemoved(ColumnDataFilter columnDataFilter) {
                    CardAnalyzer.this.refresh(false);
                }

                @Override
                public final void onSegmentApplied(SegmentGroup segmentGroup) {
                    CardAnalyzer.this.refresh(false);
                }

                @Override
                public final void onPdpPoliciesChanged(String policies) {
                    // Among the callbacks, only a PDP policy change refreshes with true.
                    CardAnalyzer.this.refresh(true);
                }

                @Override
                public final void expandSheetFullScreen() {
                    CardAnalyzer.this.getBottomSheetLayout().showBottomSheet(3, null);
                }

                @Override
                public final void reAdjustSize() {
                    // Resizing applies only while the sheet is open, so a size change never
                    // reopens a closed sheet.
                    if (CardAnalyzer.this.getBottomSheetLayout().isBottomSheetOpen()) {
                        CardAnalyzer.this.getBottomSheetLayout().showBottomSheet(0, null);
                    }
                }

                @Override
                public final void close() {
                    CardAnalyzer.this.getBottomSheetLayout().hideBottomSheet(null);
                }

                @Override
                public final void saveVariableChartState(@NonNull Long variableId, @Nullable String chartState) {
                    // Chart state is kept in the analyzer's variableChartState map, keyed by
                    // variable id, not in the controller.
                    CardAnalyzer.this.variableChartState.put(variableId, chartState);
                }

                @Override
                @Nullable
                public final String getVariableChartState(Long variableId) {
                    return (String) CardAnalyzer.this.variableChartState.get(variableId);
                }
            });
            cardAnalyzerViewController.setUniqueCardId(this.mUniqueCardId);
            this.mAnalyzerViewController = cardAnalyzerViewController;
            // The first load after the controller is built refreshes with true, the same flag a
            // PDP change uses.
            refresh(true);
        }
    }

    @Override
    public final void setViewState(AnalyzerViewState analyzerViewState) {
        super.setViewState(analyzerViewState);
    }

    @Override
    public final AnalyzerViewState restoreViewStateFromInstanceState(Bundle bundle) {
        // Reads the state saved under the key bViewState; the bundle must not be null.
        return (AnalyzerViewState) bundle.getParcelable("bViewState");
    }

    @Override
    public final Loader<Cursor> createSlicersLoader(Context context) {
        // Slicers for this card are ordered by their sortOrder column.
        return new CursorLoader(context, Slicer.CONTENT_URI, null, "cardId=?", new String[]{this.mSlicerLookupId}, "sortOrder");
    }

    @Override
    public final Loader<Cursor> createFilterViewLoader(Context context) {
        // Filter views are disabled for cards, so no loader is supplied; the filter, PDP and data
        // source id factories below return null for the same reason.
        return null;
    }

    @Override
    public final Loader<Cursor> createFiltersLoader(Context context) {
        return null;
    }

    @Override
    public final Loader<Cursor> createPdpLoader(Context context) {
        return null;
    }

    @Override
    public final Loader<Cursor> createSegmentsDefinitionLoader(Context context) {
        return new CursorLoader(context, PageCardSegmentDefinitions.CONTENT_URI, null, "cardId=?", new String[]{this.mCardId}, null);
    }

    @Override
    public final Loader<Cursor> createAppliedSegmentsLoader(Context context) {
        return new CursorLoader(context, AppliedSegment.CONTENT_URI, null, "cardId=?", new String[]{this.mCardId}, null);
    }

    @Override
    public final Loader<Cursor> createDataSourceIdsLoader(Context context) {
        return null;
    }

    @Override
    public final Loader<Cursor> createVariablesLoader(Context context) {
        // The variables are keyed by the hash of the chart request they were loaded with
        String chartRequest = Integer.toString(new ChartRequest.ChartRequestBuilder(0).chartPacket(new ChartPacket(true, true, null, null, Boolean.valueOf(ContextExtensions.isDarkMode(context)), Boolean.FALSE, null, null, null, null)).locale(ResourcesExtensions.getDefaultLocale(context.getResources()).toString()).build().hashCode());
        if (this.mPageId != null) {
            // With a page id, rows belonging to either the card or its page match, which is what
            // lets processVariablesOnLoadFinished apply page overrides; without one only card rows
            // load.
            return new CursorLoader(context, PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null, "(cardId=? OR pageId=?) AND uniqueId=?", new String[]{this.mCardId, this.mPageId, chartRequest}, "variableOrder");
        }
        return new CursorLoader(context, PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null, "cardId=? AND uniqueId=?", new String[]{this.mCardId, chartRequest}, "variableOrder");
    }

    @Override
    public final void bindAnalyzerViewHolder(AnalyzerViewState analyzerViewState, boolean animate, boolean forceRefresh) {
        this.mAnalyzerViewController.bind(analyzerViewState, animate, forceRefresh, null);
    }

    @Override
    public final void bottomBannerClicked() {
        // Opens the analyzer sheet first and then records the banner tap.
        showAnalyzerInBottomSheet();
        TrackingService.trackAction("focusmode_filterbanner");
    }

    @Override
    public final ArrayList<AnalyzerVariable> processVariablesOnLoadFinished(Cursor cursor) {
        // Both maps are keyed by function id, so a later row with the same function id replaces an
        // earlier one in its map.
        HashMap cardVariables = new HashMap();
        HashMap pageVariables = new HashMap();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AnalyzerVariable copy = AnalyzerVariable.Companion.copy(PageCardVariableViewRecord.wrapCursor(cursor));
                // Rows without a page id are card variables; every other row is a page variable.
                if (copy.getPageId() == null) {
                    cardVariables.put(copy.getFunctionId(), copy);
                } else {
                    pageVariables.put(copy.getFunctionId(), copy);
                }
            } while (cursor.moveToNext());
            // Page-level variables override the value of the card variable with the same function
            if (pageVariables.size() > 0) {
                // For example, card variable f1 with value 5 and page variable f1 with a null
                // value and default 7 gets a page override of 7; page variables with no matching
                // card variable are dropped.
                for (AnalyzerVariable analyzerVariable : (Collection<AnalyzerVariable>) cardVariables.values()) {
                    if (pageVariables.containsKey(analyzerVariable.getFunctionId())) {
                        AnalyzerVariable pageVariable = (AnalyzerVariable) pageVariables.get(analyzerVariable.getFunctionId());
                        if (pageVariable != null) {
                            analyzerVariable.setPageOverrideValue(pageVariable.getValue() != null ? pageVariable.getValue() : pageVariable.getDefaultValue());
                        }
                    }
                }
            }
        }
        // Only card variables are returned, in HashMap order rather than variableOrder; a null or
        // empty cursor gives an empty list.
        return new ArrayList<>(cardVariables.values());
    }

    public final boolean isAnalyzerViewControllerInitialized() {
        // Reports whether a view controller has been assigned, which setupAnalyzerViewController
        // does on its first call.
        return this.mAnalyzerViewController != null;
    }

    @Override
    public final void trackOpenAction() {
        // The open and close events are tracked under separate action names.
        TrackingService.trackAction("card_analyzer_v2_open");
    }

    @Override
    public final void trackCloseAction() {
        TrackingService.trackAction("card_analyzer_v2_close");
    }
}

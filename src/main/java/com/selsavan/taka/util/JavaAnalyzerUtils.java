/*
 * Builds the per-card query state (CardViewState) that a page hands to a card: filter-group
 * selections, page and data-source filters, date range and grain overrides, page variables,
 * segments and the page-wide filters kept under the "all" key. getCardViewState and
 * getStateForSmartText run the apply* steps in a fixed order, each step taking the possibly null
 * state from the one before and returning it, creating a state only when it has something to add.
 * Several steps query page tables through the application's ContentResolver, keyed by pageId and
 * dataSourceId. The remaining helpers copy, convert, match, remove and type filters for the
 * analyzer's view state.
 */
package com.selsavan.taka.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.CsrDrillFilter;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.Operation;
import com.selsavan.taka.model.SegmentDefinitions;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord;
import com.selsavan.taka.model.contracts.PageCardExclusion;
import com.selsavan.taka.model.contracts.PageFilter;
import com.selsavan.taka.model.contracts.PageFilterGroup;
import com.selsavan.taka.model.contracts.PageFilterGroupRecord;
import com.selsavan.taka.model.contracts.PageFilterTableColumn;
import com.selsavan.taka.model.contracts.PageFilterTableColumnRecord;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord;
import com.selsavan.taka.model.contracts.TableColumnRecord;
import com.selsavan.taka.model.daterange.DateColumn;
import com.selsavan.taka.model.daterange.DateGrain;
import com.selsavan.taka.model.daterange.DateRange;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.selsavan.taka.model.networkrequest.DataControlContext;
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange;
import com.selsavan.taka.model.networkresponse.SchemaTableHeaderResponse;
import com.selsavan.taka.views.analyzer.Analyzer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Holds only static helpers; nothing here keeps state between calls, so all shared data lives in
 * the content provider tables and in the CardViewState passed along.
 */
public final class JavaAnalyzerUtils {

    /**
     * Walks every subscription of the card and layers the steps per data source, then adds the
     * "all" filters once at the end. It returns null when the card has no subscriptions, and it
     * can also return null when no step found anything to add. Date ranges and variables do not
     * depend on the data source, so each pass sets the same values again.
     */
    @Nullable
    public static CardViewState getCardViewState(String pageId, @Nullable String cardId, Map<String, List<ColumnFilter>> filtersByDataSource, CardAndFullJoinDataView card, @Nullable String dateRangeJson, @Nullable String pageGraphBy, @Nullable SegmentDefinitions segmentDefinitions, @Nullable AnalyzerVariable[] pageVariables) {
        ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> subscriptions = CardUtils.Companion.getSubscriptions(cardId);
        CardViewState cardViewState = null;
        // Exclusion flags are read only for page card records; any other card type is treated as
        // accepting everything.
        PageCardExclusion exclusion = (card instanceof PageCardAndStatsViewRecord.Adapter) ? card.exclusions() : null;

        // getStateForSmartText has no such early exit, so the two entry points differ for a card
        // without subscriptions.
        if (subscriptions.isEmpty()) {
            return null;
        }

        for (SubscriptionsAndDataSourceViewRecord.Adapter subscription : subscriptions) {
            String dataSourceId = subscription.dataSourceId();
            // A subscription without a data source id cannot be matched against the provider
            // tables, so it adds nothing.
            if (TextUtils.isEmpty(dataSourceId)) {
                continue;
            }

            cardViewState = applyPdpState(cardViewState, dataSourceId, pageId);

            // A null flag counts as accepting; only an explicit false keeps the page filters off
            // this card.
            if ((exclusion == null) || (exclusion.acceptFilters() == null) || exclusion.acceptFilters()) {
                cardViewState = applyFilters(cardViewState, dataSourceId, filtersByDataSource, cardId);
            }

            if ((exclusion == null) || (exclusion.acceptDateFilter() == null) || exclusion.acceptDateFilter()) {
                cardViewState = applyDateRanges(cardViewState, card, dateRangeJson, pageGraphBy);
            }

            cardViewState = applyVariables(cardViewState, pageVariables);

            // Orchestrated filters are found by querying the page's filter columns, which needs a
            // page id.
            if (pageId != null) {
                cardViewState = applyOrchestratedFiltersThatMatch(cardViewState, dataSourceId, pageId, filtersByDataSource, cardId);
            }

            // Segments need both definitions and an exclusion that does not explicitly refuse
            // them.
            if ((segmentDefinitions != null)  && ((exclusion == null) || (exclusion.acceptSegments() == null) || exclusion.acceptSegments())) {
                cardViewState = applySegments(cardViewState, segmentDefinitions, dataSourceId, cardId);
            }
        }

        // Runs after the loop with the full subscription list and appliedOnlyOnce false, so the
        // "all" filters are narrowed to columns of the subscribed data sources and to cards the
        // filter selects.
        if (pageId != null) {
            cardViewState = applyGlobalFilters(cardViewState, subscriptions, filtersByDataSource, pageId, cardId, false, exclusion);
        }

        return cardViewState;
    }

    /**
     * Unpacks the stored page state into its date-time range JSON and graphBy value, passing nulls
     * for both when there is no page state.
     */
    @Nullable
    public static CardViewState getCardViewState(final String pageId, @Nullable String cardId, Map<String, List<ColumnFilter>> filtersByDataSource, CardAndFullJoinDataView card, @Nullable FilterView pageState, @Nullable SegmentDefinitions segmentDefinitions, @Nullable AnalyzerVariable[] pageVariables) {
        return getCardViewState(pageId, cardId, filtersByDataSource, card, pageState != null ? pageState.dateTimeRangeJson() : null, pageState != null ? pageState.graphBy() : null, segmentDefinitions, pageVariables);
    }

    /**
     * Returns the result of ColumnFilter.copy with the filter's own slicer flag, after the given
     * data source id is set on it.
     */
    public static ColumnFilter withDataSourceId(ColumnFilter filter, String dataSourceId) {
        return copyWithDataSourceId(dataSourceId, filter);
    }

    private static ColumnFilter copyWithDataSourceId(String dataSourceId, ColumnFilter filter) {
        ColumnFilter newFilter = ColumnFilter.copy(filter, filter.isSlicer());
        newFilter.setDataSourceId(dataSourceId);
        return newFilter;
    }

    /**
     * Merges filters into either the filters or the slicers of the view state. Each incoming
     * filter that matches an existing one replaces it in its slot; the rest are appended. Example:
     * existing [A, B] and incoming [B2, C], where B2 matches B, gives [A, B2, C]. Because appended
     * filters join the array that later ones are checked against, two equal incoming filters end
     * as one entry, the later one.
     */
    public static void addOrUpdateToExistingFilters(AnalyzerViewState viewState, @Nullable List<ColumnFilter> filters, @AnalyzerUtils.FilterType String filterType) {
        if (filters == null) {
            return;
        }

        ColumnFilter[] existingFilters;

        // Only the exact value "filter" selects the filters array; every other type value works on
        // the slicers.
        if (filterType.equals("filter")) {
            existingFilters = viewState.getFilters();
        } else {
            existingFilters = viewState.getSlicers();
        }

        for (ColumnFilter filterToAdd : filters) {
            // Now we check if there's a matching, existing filter:
            boolean didMatch = false;

            if (existingFilters != null) {
                for (int i = 0; i < existingFilters.length; ++i) {
                    if (AnalyzerUtils.filtersAreEqual(existingFilters[i], filterToAdd, true)) {
                        didMatch = true;
                        // On a match only the array slot is written; the setter is called only
                        // when the array grows.
                        existingFilters[i] = filterToAdd; // Replace.
                        break;
                    }
                }
            }

            if ((existingFilters == null) || !didMatch) {
                // ArrayUtils.add returns a new array, one longer, and accepts a null array, so the
                // first filter starts a one-element array; the setter must then be called to store
                // it.
                existingFilters = ArrayUtils.add(existingFilters, filterToAdd);

                if (filterType.equals("filter")) {
                    viewState.setFilters(existingFilters);
                } else {
                    viewState.setSlicers(existingFilters);
                }
            }
        }
    }

    /**
     * Sets the card's own date range and grain, then lets the page's date settings override them.
     * Without a card the given state, or a new empty one, comes back unchanged. The page override
     * is looked at only when the card has a date range, a date grain or is a notebook.
     */
    public static CardViewState applyDateRanges(@Nullable CardViewState cardViewState, final CardAndFullJoinDataView card, final String tableDateTimeRangeJson, final String pageGraphBy) {
        if (card == null) {
            return cardViewState != null ? cardViewState : CardViewState.builder().build();
        }

        // The application's Gson with its type adapters is needed to parse DateRange, DateGrain
        // and AnalyzerV3DateTimeRange.
        Gson gson = DomoApplication.getGsonWithTypeAdapters();
        DateRange dateRangeObj;
        DateRangeFilter existingPageStateDateRangeFilter = null;
        DateGrain dateGrainObj = null;
        if (card.dateRangeJson() != null) {
            dateRangeObj = gson.fromJson(card.dateRangeJson(), DateRange.class);
            if (cardViewState == null) {
                cardViewState = CardViewState.builder().filters(new ColumnFilter[0]).build();
            }

            // The card's own range is set first; a page date-time range found below replaces it.
            cardViewState.setDateRangeFilter(dateRangeObj.getDateRangeFilter());
        } else {
            dateRangeObj = null;
        }

        if (card.dateGrainJson() != null) {
            dateGrainObj = gson.fromJson(card.dateGrainJson(), DateGrain.class);

            if (cardViewState == null) {
                cardViewState = CardViewState.builder().filters(new ColumnFilter[0]).build();
            }

            cardViewState.setDateGrainInterval(dateGrainObj.getDateTimeElement());
        }

        boolean isNotebook = false;
        if (CardTypeUtil.isNotebook(card)) {
            isNotebook = true;
        }

        // When the card has neither range nor grain and is not a notebook, the state returns as it
        // came in, possibly null.
        if ((dateGrainObj != null) || (dateRangeObj != null) || isNotebook) {

            if (cardViewState == null) {
                cardViewState = CardViewState.builder().filters(new ColumnFilter[0]).build();
            }

            boolean hasDateFilter = false;
            // The page's table date-time range is only used for cards that can take a range, which
            // are those with a date range or notebooks.
            if (((dateRangeObj != null) || isNotebook) && tableDateTimeRangeJson != null) {
                // check if tableView has dateTimeRange set
                AnalyzerV3DateTimeRange dateTimeRange = gson.fromJson(tableDateTimeRangeJson, AnalyzerV3DateTimeRange.class);
                if (dateTimeRange.getOverrideDateRange() != null) {
                    // A null override flag leaves hasDateFilter false; the page range below is
                    // still applied on its own.
                    hasDateFilter = dateTimeRange.getOverrideDateRange();
                }
                if (dateTimeRange.getDateTimeRange() != null) {
                    existingPageStateDateRangeFilter = new DateRangeFilter();
                    existingPageStateDateRangeFilter.setDateTimeRange(dateTimeRange.getDateTimeRange());
                    if (dateRangeObj != null) {
                        // The date column comes from the card's range, so a notebook without a
                        // range gets a filter with no column set.
                        existingPageStateDateRangeFilter.setColumn(new DateColumn("COLUMN", dateRangeObj.getColumnName()));
                    }
                    cardViewState.setDateRangeFilter(existingPageStateDateRangeFilter);
                    cardViewState.setDateRangeEdited(true);
                }
            }

            if (pageGraphBy != null) {
                // A grain of "NONE" (any case) or a grain without an element counts the same as no
                // grain, so the page graphBy is not applied to it.
                boolean isNoNoneGrain = dateGrainObj != null;
                if (isNoNoneGrain && (dateGrainObj.getDateTimeElement() == null || dateGrainObj.getDateTimeElement().equalsIgnoreCase("NONE"))) {
                    isNoNoneGrain = false;
                }
                // Example: card grain "MONTH" with page graphBy "WEEK" gives interval "WEEK",
                // marks the range edited and forces the override on; card grain "NONE" with the
                // same page value keeps the card's setting unless the card is a notebook.
                if (isNotebook || isNoNoneGrain) {
                    cardViewState.setDateGrainInterval(pageGraphBy);
                    cardViewState.setDateRangeEdited(true);
                    hasDateFilter = true;
                }
            } else if (hasDateFilter) {
                // With no page graphBy but a page override in force, the card's grain is cleared.
                cardViewState.setDateGrainInterval(null);
            }

            cardViewState.setOverrideDateRange(hasDateFilter);
            // pageDateRange is only ever set to true here; an override with neither grain nor
            // range filter leaves it as it was.
            if (!cardViewState.getOverrideDateRange() || (cardViewState.getDateGrainInterval() != null) || (cardViewState.getDateRangeFilter() != null)) {
                cardViewState.setPageDateRange(true);
            }
        }

        return cardViewState;
    }

    /**
     * Collects the filters of every map entry whose key contains the data source id, copies each
     * with that id, and keeps those that select this card. Matches are appended to the existing
     * filters without a check for duplicates, unlike the orchestrated step. A null map or no
     * matches returns the state unchanged.
     */
    @Nullable
    public static CardViewState applyFilters(CardViewState cardViewState, final String dataSourceId, final Map<String, List<ColumnFilter>> filterByCardId, final String cardId) {

        if (filterByCardId != null) {
            // Keys match by substring, so a key equal to the id matches and so does a longer key
            // holding it.
            List<ColumnFilter> filters = filterByCardId.entrySet().stream()
                    .filter(entry -> keyContains(dataSourceId, entry))
                    .map(map -> map.getValue())
                    .flatMap(list -> list.stream())
                    .map(filter -> withDataSourceId(filter, dataSourceId))
                    .collect(Collectors.toList())
                    .stream()
                    .filter(filter -> isAppliedToCard(filter, cardId))
                    .collect(Collectors.toList());

            if (filters.size() > 0) {
                if (cardViewState == null) {
                    cardViewState = new CardViewState();
                }

                ColumnFilter[] previous = cardViewState.getFilters();

                // ArrayUtils.addAll accepts a null first array and then returns just the new
                // filters.
                ColumnFilter[] newList = ArrayUtils.addAll(previous, filters.toArray(new ColumnFilter[filters.size()]));

                cardViewState.setFilters(newList);
            }
        }

        return cardViewState;
    }

    /**
     * The key is cast to String, so a map with other key types throws ClassCastException, and a
     * null key throws NullPointerException.
     */
    public static boolean keyContains(String substring, Map.Entry entry) {
        return entryKeyContains(substring, entry);
    }

    private static boolean entryKeyContains(String substring, Map.Entry entry) {
        return ((String) entry.getKey()).contains(substring);
    }

    /**
     * A filter with no selected cards applies to every card; otherwise the card id must be one of
     * its comma-separated entries.
     */
    public static boolean isAppliedToCard(ColumnFilter filter, final String cardId) {
        return selectedCardsMatch(cardId, filter);
    }

    /**
     * Converts a column data filter to a CsrDrillFilter.
     */
    public static CsrDrillFilter columnFilterToPhoenixFilter(final ColumnDataFilter filter) {
        // Falls back to the general type when the filter has no data type.
        String dataType = filter.dataType();
        if (dataType == null) {
            dataType = filter.type();
        }

        CsrDrillFilter csrDrillFilter = new CsrDrillFilter();
        csrDrillFilter.setOperand(filter.operator());
        csrDrillFilter.setColumn(filter.column());
        csrDrillFilter.setColumnType(dataType);
        csrDrillFilter.setDateJoinColumn(filter.dateJoinColumn());
        csrDrillFilter.setDataSourceId(filter.dataSourceId());
        csrDrillFilter.setFilterType(filter.filterType());
        csrDrillFilter.setCardURN(filter.cardURN());

        // The values array is used when present; otherwise valuesJson is parsed as a String array,
        // and Gson returns null for a null string.
        if (filter.values() != null) {
            csrDrillFilter.setValues(filter.values());
        } else {
            csrDrillFilter.setValues(DomoApplication.getDefaultGson().fromJson(filter.valuesJson(), String[].class));
        }

        return csrDrillFilter;
    }

    /**
     * Converts slicers into editable, enabled filter copies.
     */
    @Nullable
    public static List<ColumnFilter> convertSlicersToFilters(final ColumnFilter[] slicers) {
        // Null input gives null, not an empty list, so callers must check for null.
        List<ColumnFilter> filters = null;

        if (slicers == null) {
            return filters;
        }

        // Each slicer is marked editable and enabled before it is copied, so the slicers in the
        // given array are changed as well.
        filters = Arrays.stream(slicers).map(slicer -> asEditableEnabledCopy(slicer))
        .collect(Collectors.toList());

        return filters;
    }

    /**
     * Null passes through unchanged; other values are mapped from a schema type name to a table
     * column type name.
     */
    public static String convertTypeName(String ts) {
        String newTs = ts;
        if (ts != null) {
            newTs = SchemaTableHeaderResponse.Companion.tableColumnTypeFromSchemaType(ts);
        }
        return newTs;
    }

    /**
     * Same test as selectedCardsMatch: empty selection or the card id in the list.
     */
    private static boolean selectedCardsMatchOrAll(String cardId, ColumnFilter columnFilter) {
        return TextUtils.isEmpty(columnFilter.selectedCards()) || isInSelectedCardList(columnFilter, cardId);
    }

    private static boolean selectedCardsMatch(String cardId, ColumnFilter columnFilter) {
        return (TextUtils.isEmpty(columnFilter.selectedCards()) || isInSelectedCardList(columnFilter, cardId));
    }

    public static boolean isAppliedToCardOrAll(ColumnFilter columnFilter, String cardId) {
        return selectedCardsMatchOrAll(cardId, columnFilter);
    }

    public static ColumnFilter asEditableEnabledCopy(ColumnFilter filter) {
        return makeEditableEnabledCopy(filter);
    }

    /**
     * A group without segment targets never matches.
     */
    private static boolean segmentTargetsContain(String dataSourceId, SegmentGroup group) {
        return (group.getSegmentTargets() != null) && group.getSegmentTargets().containsKey(dataSourceId);
    }

    public static boolean hasSegmentTarget(String dataSourceId, SegmentGroup group) {
        return segmentTargetsContain(dataSourceId, group);
    }

    /**
     * The argument itself is changed before ColumnFilter.copy(filter, false) is taken, and the
     * copy is returned with the slicer flag false.
     */
    private static ColumnFilter makeEditableEnabledCopy(ColumnFilter filter) {
        filter.setEditable(true);
        filter.setEnabled(true);
        filter = ColumnFilter.copy(filter, false);
        return filter;
    }

    public static boolean hasDataSourceId(String dataSourceId, SubscriptionsAndDataSourceViewRecord.Adapter adapter) {
        return dataSourceIdEquals(dataSourceId, adapter);
    }

    private static boolean dataSourceIdEquals(String dataSourceId, SubscriptionsAndDataSourceViewRecord.Adapter adapter) {
        // TextUtils.equals treats two nulls as equal, so a null id matches a subscription without
        // a data source id.
        return TextUtils.equals(dataSourceId, adapter.dataSourceId());
    }

    /**
     * Removes only the first view state filter equal to the given one; the given filter is wrapped
     * as a ColumnFilter for each comparison. ArrayUtils.remove returns a new, shorter array that
     * is then set back.
     */
    public static void removeFilterFromViewState(ColumnDataFilter filter, @NotNull AnalyzerViewState viewState) {
        ColumnFilter[] filters = viewState.getFilters();

        if (filters == null) {
            return;
        }

        for (int index = 0; index < filters.length; ++index) {
            if (AnalyzerUtils.filtersAreEqual(filters[index], new ColumnFilter(filter), false)) {
                viewState.setFilters(ArrayUtils.remove(filters, index));
                break;
            }
        }
    }

    /**
     * Returns null rather than an empty context when the view state has no filter group ids.
     */
    @Nullable
    public static DataControlContext getDataControlContext(final AnalyzerViewState viewState) {
        DataControlContext dataControlContext = null;

        int[] filterGroupIDs = Analyzer.filterGroupIds(viewState);

        if (filterGroupIDs.length > 0) {
            dataControlContext = new DataControlContext();
            dataControlContext.setFilterGroupIds(filterGroupIDs);
        }

        return dataControlContext;
    }

    /**
     * Turns each page-wide filter into one copy per page filter column with the same name whose
     * data source is one of the subscriptions. Example: a filter on "Region" with columns of that
     * name on data sources d1 and d2, and a card subscribed only to d1, gives one copy set to d1.
     * A filter can give several copies, or none.
     */
    @NonNull
    public static List<ColumnFilter> getGlobalFiltersThatMatchCurrentSubscriptions(
            ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> subscriptions,
            ColumnFilter[] globalFilters,
            ContentResolver contentResolver,
            String pageId) {

        List<ColumnFilter> applicableFilters = new ArrayList<>();

        for (ColumnFilter f : globalFilters) {
            String filterColumnName = AnalyzerUtils.getBestColumnName(f, false);

            // Filters without a usable column name cannot be looked up by name and are skipped.
            if (filterColumnName == null) {
                continue;
            }

            // One provider query per filter, matching the column by page and exact name.
            try (Cursor cursor = contentResolver.query(
                    PageFilterTableColumn.CONTENT_URI, null, "pageId=? and name=?",
                    new String[]{pageId, filterColumnName}, null)
            ) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            PageFilterTableColumn filterTableColumn = PageFilterTableColumnRecord.wrapCursor(cursor);
                            String filterTableColumnDataSourceId = filterTableColumn.parentDataSourceId();

                            boolean anySubscriptionsApply = subscriptions.stream()
                                    .anyMatch(subscription -> hasDataSourceId(filterTableColumnDataSourceId, subscription));

                            if (anySubscriptionsApply) {
                                ColumnFilter newFilter = ColumnFilter.copy(f, false);
                                newFilter.setDataSourceId(filterTableColumnDataSourceId);
                                // Calculation columns are referred to by id, so the id goes into
                                // the date join column when the filter has one, otherwise into the
                                // column.
                                if (filterTableColumn.isCalculation()) {
                                    if (newFilter.dateJoinColumn() != null) {
                                        newFilter.setDateJoinColumn(filterTableColumn.id());
                                    } else {
                                        newFilter.setColumn(filterTableColumn.id());
                                    }
                                }

                                applicableFilters.add(newFilter);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        }

        return applicableFilters;
    }

    /**
     * Reads MAX(sortOrder) from the first row of the page filter table; returns 0 when the cursor
     * is null or has no row.
     */
    public static int getMaxFilterSortOrder(String pageId) {
        try (Cursor cursor = DomoApplication.get().getContentResolver().query(
                PageFilter.CONTENT_URI,
                new String[] {"MAX(sortOrder)"},
                null,
                null,
                null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            }
        }

        return 0;
    }

    /**
     * Builds the state for smart text, in a different order from getCardViewState: filter groups
     * for every subscription first, then dates and variables once, then filters per key of the
     * filter map, segments per subscription, and the "all" filters last. The filter map must not
     * be null, since its entries are walked directly.
     */
    @Nullable
    public static CardViewState getStateForSmartText(final String pageId, @Nullable String cardId, final Map<String, List<ColumnFilter>> filtersByDataSource, final CardAndFullJoinDataView card, @Nullable String dateRangeJson, @Nullable String graphBy, @Nullable SegmentDefinitions segmentDefinitions, @Nullable AnalyzerVariable[] pageVariables) {
        ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> subscriptions = CardUtils.Companion.getSubscriptions(cardId);
        CardViewState cardViewState = null;
        PageCardExclusion exclusion = (card instanceof PageCardAndStatsViewRecord.Adapter) ? card.exclusions() : null;

        for (SubscriptionsAndDataSourceViewRecord.Adapter subscription : subscriptions) {
            String dataSourceId = subscription.dataSourceId();
            if (TextUtils.isEmpty(dataSourceId)) {
                continue;
            }

            cardViewState = applyPdpState(cardViewState, dataSourceId, pageId);
        }

        if ((exclusion == null) || (exclusion.acceptDateFilter() == null) || exclusion.acceptDateFilter()) {
            cardViewState = applyDateRanges(cardViewState, card, dateRangeJson, graphBy);
        }

        cardViewState = applyVariables(cardViewState, pageVariables);

        // Each map key, including any "all" key, is passed as the data source id, so filters are
        // matched by key rather than by subscription.
        for (Map.Entry<String, List<ColumnFilter>> dataSourceFilters : filtersByDataSource.entrySet()) {
            if ((exclusion == null) || (exclusion.acceptFilters() == null) || exclusion.acceptFilters()) {
                cardViewState = applyFilters(cardViewState, dataSourceFilters.getKey(), filtersByDataSource, cardId);
            }

            if (pageId != null) {
                cardViewState = applyOrchestratedFiltersThatMatch(cardViewState, dataSourceFilters.getKey(), pageId, filtersByDataSource, cardId);
            }
        }

        if ((segmentDefinitions != null)  && ((exclusion == null) || (exclusion.acceptSegments() == null) || exclusion.acceptSegments())) {
            for (SubscriptionsAndDataSourceViewRecord.Adapter subscription : subscriptions) {
                String dataSourceId = subscription.dataSourceId();
                if (TextUtils.isEmpty(dataSourceId)) {
                    continue;
                }

                cardViewState = applySegments(cardViewState, segmentDefinitions, dataSourceId, cardId);
            }
        }

        if (pageId != null) {
            // With appliedOnlyOnce true the "all" filters are appended as they are, without
            // subscription or card matching, and with no exclusion check.
            cardViewState = applyGlobalFilters(cardViewState, null, filtersByDataSource, pageId, cardId, true, null);
        }

        return cardViewState;
    }

    /**
     * Adds the filters of the non-"all" lists whose column name and type match a page filter
     * column of this data source, provided the filter selects this card and is not already in the
     * state. Filters are added as they are, not copied, and keep their own data source id.
     */
    @Nullable
    public static CardViewState applyOrchestratedFiltersThatMatch(
            @Nullable CardViewState cardViewState,
            final String dataSourceId,
            final String pageId,
            final Map<String, List<ColumnFilter>> filtersThatMatchThisDataSource,
            final String cardId) {

        ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        List<Pair<String, String>> datasourceColumns = new ArrayList<>();

        // Collects the name and type of every page filter column that belongs to this data source
        // on this page.
        try (Cursor cursor = contentResolver.query(
                PageFilterTableColumn.CONTENT_URI,
                null,
                "pageId=? and parentDataSourceId=? ",
                new String[]{pageId, dataSourceId},
                null)) {

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        datasourceColumns.add(new Pair<>(
                                PageFilterTableColumnRecord.wrapCursor(cursor).name(),
                                PageFilterTableColumnRecord.wrapCursor(cursor).type()));
                    } while (cursor.moveToNext());
                }
            }
        }

        // Without columns for this data source nothing can match, so the state returns unchanged.
        if (datasourceColumns.size() > 0 && filtersThatMatchThisDataSource != null) {
            for (String key : filtersThatMatchThisDataSource.keySet()) {
                // Global filters are applied separately
                if (key.equals("all")) {
                    continue;
                }

                for (ColumnFilter filter : filtersThatMatchThisDataSource.get(key)) {
                    // Both parts must be equal: a filter with best name "Region" and a data type
                    // converting to "string" matches the column pair ("Region", "string"), but the
                    // same name with a numeric type does not.
                    Pair<String, String> filterPair = new Pair<>(AnalyzerUtils.getBestColumnName(filter, false), convertTypeName(filter.dataType()));

                    if (datasourceColumns.contains(filterPair)) {
                        // let's check if this filter is applied to this card
                        boolean isApplicable = TextUtils.isEmpty(filter.selectedCards()) || isInSelectedCardList(filter, cardId);
                        if (!isApplicable) {
                            // move to next filter
                            continue;
                        }

                        if (cardViewState == null) {
                            cardViewState = new CardViewState();
                        }

                        ColumnFilter[] filters = cardViewState.getFilters();
                        boolean didMatch = false;

                        if (filters != null) {
                            for (ColumnFilter existingFilter : filters) {
                                // Duplicates are found with filtersAreEqual, so a filter already
                                // added by applyFilters or by an earlier data source is not added
                                // twice.
                                if (AnalyzerUtils.filtersAreEqual(existingFilter, filter, false)) {
                                    didMatch = true;
                                    break;
                                }
                            }

                            if (!didMatch) {
                                cardViewState.setFilters(ArrayUtils.add(filters, filter));
                            }
                        } else {
                            cardViewState.setFilters(new ColumnFilter[] { filter });
                        }
                    }
                }
            }
        }

        return cardViewState;
    }

    /**
     * Appends the page-wide filters stored under "all". When appliedOnlyOnce is false they are
     * first narrowed to the subscribed data sources and to cards they select; when true they are
     * appended whole. The result is appended with no duplicate check.
     */
    public static CardViewState applyGlobalFilters(CardViewState cardViewState,
                                                   ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> subscriptions,
                                                   final Map<String, List<ColumnFilter>> filtersByDataSource,
                                                   final String pageId,
                                                   final String cardId,
                                                   final boolean appliedOnlyOnce,
                                                   @Nullable PageCardExclusion exclusion) {

        // As elsewhere, only an explicit false acceptFilters keeps these filters off.
        if ((filtersByDataSource == null) || !filtersByDataSource.containsKey("all") || ((exclusion != null) && (exclusion.acceptFilters() != null) && !exclusion.acceptFilters())) {
            return cardViewState;
        }

        List<ColumnFilter> newGlobalFilters = filtersByDataSource.get("all");

        if (newGlobalFilters == null) {
            return cardViewState;
        }

        ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        List<ColumnFilter> applicableGlobalFiltersList = newGlobalFilters;
        // Subscriptions are read only on this path, so callers passing true may pass null
        // subscriptions.
        if (appliedOnlyOnce == false) {
            applicableGlobalFiltersList = getGlobalFiltersThatMatchCurrentSubscriptions(subscriptions,
                    newGlobalFilters.toArray(new ColumnFilter[newGlobalFilters.size()]), contentResolver, pageId);
        }

        if (appliedOnlyOnce == false) {
            applicableGlobalFiltersList = applicableGlobalFiltersList.stream()
                    .filter(filter -> {
                        return isAppliedToCardOrAll(filter, cardId);
                    })
                    .collect(Collectors.toList());
        }

        // An empty result leaves the state untouched and does not create one.
        if (applicableGlobalFiltersList.size() > 0) {
            if (cardViewState == null) {
                cardViewState = new CardViewState();
            }

            ColumnFilter[] previous = cardViewState.getFilters();
            ColumnFilter[] add = applicableGlobalFiltersList.toArray(new ColumnFilter[applicableGlobalFiltersList.size()]);

            ColumnFilter[] newList = ArrayUtils.addAll(previous, add);

            cardViewState.setFilters(newList);
        }

        return cardViewState;
    }

    /**
     * Replaces the state's variables with the page's; a null or empty array leaves the state, even
     * a null one, as it was.
     */
    @Nullable
    public static CardViewState applyVariables(CardViewState cardViewState, @Nullable AnalyzerVariable[] pageVariables) {
        if ((pageVariables != null) && (pageVariables.length > 0)) {
            if (cardViewState == null) {
                cardViewState = new CardViewState();
            }

            cardViewState.setVariables(pageVariables);
        }

        return cardViewState;
    }

    @NonNull
    public static String getType(@NonNull ColumnFilter filter, String dataSourceId) {
        String filterType = filter.type();
        if (filterType != null) {
            return TableUtils.normalizeType(filterType);
        }

        String columnName = filter.column();
        if (!TextUtils.isEmpty(columnName)) {
            if (!TextUtils.isEmpty(dataSourceId)) {
                TableColumnRecord.Adapter tableColumn = ModelUtils.getTableColumn(dataSourceId, columnName);
                if (tableColumn != null) {
                    filterType = tableColumn.type();
                    if (filterType != null) {
                        return TableUtils.normalizeType(filterType);
                    }
                }
            }
        }

        return inferTypeFromValues(filter.operator(), filter.values());
    }

    /**
     * Guesses "date", "numeric" or "string" from the first value. Example: operator null with
     * values ["-5"] has one hyphen, so it is not a date, and it parses as a number, giving
     * "numeric"; values ["1", "2", "3"] give "string" because there are more than two.
     */
    @NonNull
    public static String inferTypeFromValues(String operatorStr, String[] values) {
        if ((values != null) && (values.length > 0)) {
            String value = values[0];

            // Operation.valueOf throws IllegalArgumentException for a name not in the enum.
            // Operators in the list, such as IN or CONTAINS, always give "string".
            if ((operatorStr == null)
                    || ((Operation.valueOf(operatorStr) != Operation.IN)
                    && (Operation.valueOf(operatorStr) != Operation.NOT_IN)
                    && (Operation.valueOf(operatorStr) != Operation.STARTS_WITH)
                    && (Operation.valueOf(operatorStr) != Operation.NOT_STARTS_WITH)
                    && (Operation.valueOf(operatorStr) != Operation.ENDS_WITH)
                    && (Operation.valueOf(operatorStr) != Operation.NOT_ENDS_WITH)
                    && (Operation.valueOf(operatorStr) != Operation.CONTAINS)
                    && (Operation.valueOf(operatorStr) != Operation.NOT_CONTAINS))) {
                // More than two values are taken to be a multi-valued list, which is treated as
                // text.
                int maxExpectedItemsInMultiValuedFilter = 2;
                if ((values.length <= maxExpectedItemsInMultiValuedFilter) && (value != null)) {
                    // Exactly two hyphens in the first value is taken as a date.
                    if (StringUtils.countMatches(value, "-") == 2) {
                        return "date";
                    }

                    if (NumberUtils.isNumber(value)) {
                        return "numeric";
                    }
                }
            }
        }

        return "string";
    }

    /**
     * Callers check that selectedCards is not empty first, since split is called on it directly.
     * Entries are compared exactly, with no trimming, so "a, b" does not match card "b", and a
     * null card id never matches.
     */
    private static boolean isInSelectedCardList(ColumnFilter columnFilter, String cardId) {
        String[] selectedCards = columnFilter.selectedCards().split(",");

        for (String selectedCard : selectedCards) {
            if (TextUtils.equals(cardId, selectedCard)) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    private static CardViewState applySegments(@Nullable CardViewState cardViewState, @NotNull final SegmentDefinitions segmentDefinitions, @NotNull final String dataSourceId, final @Nullable String selectedCardAliases) {
        if (!TextUtils.isEmpty(selectedCardAliases)) {

            final SegmentDefinitions newCardScopedSegmentDefinitions = new SegmentDefinitions();

            List<SegmentGroup> cardScopedSegmentGroups = segmentDefinitions.getDefinitions() == null ? null : segmentDefinitions.getDefinitions().stream().filter(group -> segmentTargetsContain(dataSourceId, group)).collect(Collectors.toList());
            boolean hasCardScopedSegmentGroups = cardScopedSegmentGroups != null && !cardScopedSegmentGroups.isEmpty();

            if (hasCardScopedSegmentGroups) {
                newCardScopedSegmentDefinitions.setDefinitions(cardScopedSegmentGroups);
            }

            List<String> cardScopedUuidsCards = segmentDefinitions.getCardTargets() == null ? null : segmentDefinitions.getCardTargets().get(dataSourceId);
            boolean hasCardScopedUuidsCards = cardScopedUuidsCards != null && !cardScopedUuidsCards.isEmpty();

            if (hasCardScopedUuidsCards) {
                // The single-entry map keeps only this data source's card targets.
                newCardScopedSegmentDefinitions.setCardTargets(new HashMap<String, List<String>>() {{put(dataSourceId, cardScopedUuidsCards); }});
            }

            // Active segments are looked up by the card id, not by the data source.
            List<Long> cardScopedSelectedSegments = segmentDefinitions.getActive() == null ? null : segmentDefinitions.getActive().get(selectedCardAliases);
            boolean hasCardScopedSelectedSegments = cardScopedSelectedSegments != null && !cardScopedSelectedSegments.isEmpty();

            if (hasCardScopedSelectedSegments) {
                newCardScopedSegmentDefinitions.setActive(new HashMap<String, List<Long>>() {{put(selectedCardAliases, cardScopedSelectedSegments); }});
            } else {
                if (!hasCardScopedSegmentGroups && !hasCardScopedUuidsCards) {
                    // Nothing for this card? Don't apply anything.
                    return cardViewState;
                }
            }

            if (cardViewState == null) {
                cardViewState = CardViewState.builder().build();
            }

            cardViewState.setSegments(newCardScopedSegmentDefinitions);
        }

        return cardViewState;
    }

    /**
     * Loads the page's filter groups for one data source from the provider and gives them to the
     * state. With a null page id it returns the given state, or a new empty one, without querying.
     */
    public static CardViewState applyPdpState(@Nullable CardViewState cardViewState, final String dataSourceId, final String pageId) {
        if (pageId == null) {
            return cardViewState != null ? cardViewState : CardViewState.builder().build();
        }

        ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        try (Cursor cursor = contentResolver.query(
                PageFilterGroup.CONTENT_URI,
                null,
                "pageId=? and dataSourceId=? ",
                new String[]{pageId, dataSourceId},
                null)) {

            List<FilterGroup> filterGroups = new ArrayList<>();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PageFilterGroup pageFilterGroup =  PageFilterGroupRecord.wrapCursor(cursor);
                        // Rows without a filter group id cannot become a FilterGroup and are
                        // skipped.
                        if (!TextUtils.isEmpty(pageFilterGroup.filterGroupId())) {
                            try {
                                // A null selected flag counts as not selected.
                                boolean isSelected = (pageFilterGroup.selected() != null) && pageFilterGroup.selected();
                                // Integer.valueOf turns "12" into 12 and throws
                                // NumberFormatException for text that is not a number; the group
                                // type is passed for two constructor arguments.
                                FilterGroup filterGroup = new FilterGroup(pageFilterGroup.dataSourceId(), Integer.valueOf(pageFilterGroup.filterGroupId()), pageFilterGroup.name(), pageFilterGroup.filterGroupType(), pageFilterGroup.filterGroupType(), isSelected);
                                filterGroups.add(filterGroup);
                            } catch (Throwable t) {
                                // A row that fails to parse is logged and skipped, so the other
                                // rows still load.
                                Timber.wtf(t, "Couldn't parse filterGroupId!");
                            }
                        }
                    } while (cursor.moveToNext());

                    // The state is created and set only when at least one group parsed;
                    // setFilterGroups receives only this data source's groups.
                    if (filterGroups.size() > 0) {
                        if (cardViewState == null) {
                            cardViewState = new CardViewState();
                        }

                        cardViewState.setFilterGroups(filterGroups.toArray(new FilterGroup[filterGroups.size()]));
                    }
                }
            }
        }

        return cardViewState;
    }
}

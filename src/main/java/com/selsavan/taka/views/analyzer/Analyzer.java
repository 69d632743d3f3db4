/*
 * Drives a filter analyzer shown in a bottom sheet. It owns eight cursor loaders and turns each
 * finished cursor into one part of a shared AnalyzerViewState: page filters, slicers, filter
 * views, filter groups, segment definitions and applied segments, data source ids, and variables.
 * After each update it redraws the filter pill row, notifies the listener and rebinds the view
 * controller. Subclasses supply the loaders, the feature switches and the view controller, and
 * loadData starts only the loaders whose switches are on; segment definitions chain into the
 * applied-segments loader. The static helpers filter and sort the state's filters, slicers and
 * filter groups with the predicate classes at the end, and the instance code uses them to build
 * pills and to group filters by data source.
 */
package com.selsavan.taka.views.analyzer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.taka.adapters.FilterPillsAdapter;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord;
import com.selsavan.taka.util.AnalyzerUtils;
import com.selsavan.taka.util.CardUtils;
import com.selsavan.taka.util.Debouncer;
import com.selsavan.taka.util.JavaAnalyzerUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.SegmentDefinitions;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.AppliedSegmentRecord;
import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.FilterViewRecord;
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions;
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitionsRecord;
import com.selsavan.taka.model.contracts.PageFilterGroup;
import com.selsavan.taka.model.contracts.PageFilterGroupRecord;
import com.selsavan.taka.model.contracts.PageFilterRecord;
import com.selsavan.taka.model.contracts.SlicerRecord;
import com.google.gson.Gson;
import org.apache.commons.lang3.StringUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.HashMap;
import java.util.Objects;

@Instrumented
public abstract class Analyzer implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Bound by ButterKnife from the constructor's view; getBottomSheetLayout falls back to an
     * activity lookup if this field is null.
     */
    @BindView(R.id.bottom_sheet_layout) public BottomSheetParentLayout mBottomSheetLayoutActivity;
    /**
     * bindFilterPills looks this up in the activity when it is null; while it stays null,
     * updateFilterPills leaves the pill row alone.
     */
    @BindView(R.id.filterPills) public RecyclerView mFilterPills;

    /**
     * While null, notifyChanged skips binding, handleBack consumes the press without changing the
     * sheet, and showFilterGroups does nothing.
     */
    public AnalyzerViewController mAnalyzerViewController;
    /**
     * Loader ids, all generated in the constructor; onCreateLoader and onLoadFinished dispatch on
     * them, and onDestroy destroys each one.
     */
    public final int sourceIdLoaderId;
    public final int segmentLoaderId;
    public final int mAppliedSegmentsLoaderId;
    public final int filterGroupLoaderId;
    public final int mAnalyzerSlicerLoaderId;
    public final int filterViewLoaderId;
    public final int mAnalyzerFilterLoaderId;
    public final int variablesLoaderId;
    /** Each variable's chart state (by variable id), kept while the analyzer lives. */
    public final HashMap<Long, String> variableChartState = new HashMap<>();
    /**
     * Receives the delayed state callback from notifyChanged; loadData sets it.
     */
    public AnalyzerListener listener;
    /**
     * The state that every loader callback writes into and every pill update reads; setViewState
     * replaces it.
     */
    public AnalyzerViewState state;
    /**
     * Held weakly so the analyzer does not keep the view's context alive; once the context is
     * collected, getActivity returns null.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Computed once from the initial state; while true, loadData also starts the segment
     * definitions loader.
     */
    public boolean noSegmentApplied = true;
    /**
     * Passed to bindAnalyzerViewHolder as allowFilterCreation; each loadData call overwrites it.
     */
    public boolean showAllFilters = true;
    /**
     * When false, updateFilterPills keeps the pill row hidden even when there are filters to show.
     */
    public boolean pillsVisible = true;

    /**
     * Delays the listener notification sent from notifyChanged.
     */
    public final Debouncer eventLogger = new Debouncer();

    public Analyzer(View view, AnalyzerViewState analyzerViewState) {
        // Binds the annotated fields from the given view, so that view must contain the bottom
        // sheet and filter pill ids.
        ButterKnife.bind(this, view);
        contextRef = new WeakReference<>(view.getContext());
        state = analyzerViewState;

        // Each id is a fresh generated id, so every instance gets eight distinct loader ids.
        // Two analyzers on the same activity therefore never share a loader. The ids must stay
        // distinct, because the callbacks dispatch on them.
        mAnalyzerFilterLoaderId = View.generateViewId();
        filterViewLoaderId = View.generateViewId();
        mAnalyzerSlicerLoaderId = View.generateViewId();
        filterGroupLoaderId = View.generateViewId();
        mAppliedSegmentsLoaderId = View.generateViewId();
        segmentLoaderId = View.generateViewId();
        sourceIdLoaderId = View.generateViewId();
        variablesLoaderId = View.generateViewId();

        // The first segment group already applied in the initial state clears noSegmentApplied.
        // For example, definitions [unapplied, applied] stop at the second group, and loadData
        // later skips the segment loader.
        if (analyzerViewState.getSegments() != null) {
            List<SegmentGroup> defs = analyzerViewState.getSegments().getDefinitions();
            if (defs != null) {
                for (SegmentGroup segmentGroup : defs) {
                    if (segmentGroup.getApplied()) {
                        noSegmentApplied = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     *  Returns the ids of the selected filter groups of the given state
     */
    public static int[] filterGroupIds(AnalyzerViewState state) {
        // A null state or null group array gives an empty array, never null. For example, groups 4
        // (selected) and 7 (unselected) give [4].
        List<Integer> ids = null;
        if (state == null) {
            ids = new ArrayList<>();
        } else {
            FilterGroup[] filterGroups = state.getFilterGroups();
            if (filterGroups == null) {
                ids =  new ArrayList<>();
            } else {
                ids = Stream.of(filterGroups)
                        .filter(FilterGroup::isSelected)
                        .map(FilterGroup::getFilterGroupId)
                        .collect(Collectors.toList());
            }
        }

        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * The ids of the selected filter groups of one data source; null when the state has no groups.
     */
    public static int[] getActivePdpFilterGroupsForDataSource(AnalyzerViewState state, String dataSourceId) {
        // Unlike filterGroupIds, this returns null for a missing state or group array, but an
        // empty array when no group matches. TextUtils.equals lets a null dataSourceId match
        // groups whose data source is also null.
        if (state == null || state.getFilterGroups() == null) {
            return null;
        }
        return Stream.of(state.getFilterGroups())
                .filter(group -> group.isSelected() && TextUtils.equals(dataSourceId, group.getDataSourceId()))
                .mapToInt(FilterGroup::getFilterGroupId)
                .toArray();
    }

    /**
     * Variables in their order on the page (those without an order last), then by name.
     */
    public static int compareVariables(AnalyzerVariable first, AnalyzerVariable second) {
        // For example, orders 2 and 5 give a negative result, so the first variable sorts first.
        // Orders null and 5 give 1, so the ordered variable comes first. Equal orders or two nulls
        // fall through to names, where StringUtils.compare puts a null name first.
        Long firstOrder = first.getVariableOrder();
        Long secondOrder = second.getVariableOrder();
        if (firstOrder != null && secondOrder != null && !firstOrder.equals(secondOrder)) {
            return Long.compare(firstOrder, secondOrder);
        }
        if (firstOrder == null && secondOrder != null) {
            return 1;
        }
        if (firstOrder != null && secondOrder == null) {
            return -1;
        }
        return StringUtils.compare(first.getName(), second.getName());
    }

    /**
     * Returns the groups that show as pills, never null; the array is empty when the state or its
     * groups are null.
     */
    public static FilterGroup[] filterGroupArray(AnalyzerViewState state) {
        List<FilterGroup> array = null;
        if (state == null) {
            array = new ArrayList<>();
        } else {
            FilterGroup[] filterGroups = state.getFilterGroups();
            if (filterGroups == null) {
                array = new ArrayList<>();
            } else {
                array = Stream.of(filterGroups)
                        .filter(Analyzer::shouldKeepFilterGroup)
                        .collect(Collectors.toList());
            }
        }
        return array.toArray(new FilterGroup[0]);
    }

    /**
     * A group shows as a pill only when it is selected and not open, as updateFilterPills counts
     * them.
     */
    public static boolean shouldKeepFilterGroup(FilterGroup group) {
        return group.isSelected() && !group.isOpen();
    }

    /**
     * Returns null instead of an empty array when the state is null, its groups are null or no
     * group matches.
     */
    public static int[] filterGroupIdsForCard(AnalyzerViewState state, String cardId) {
        if (state == null) {
            return null;
        }

        FilterGroup[] filterGroups = state.getFilterGroups();
        if (filterGroups == null) {
            return null;
        }

        // A card's filter groups are those of its data source.
        SubscriptionsAndDataSourceViewRecord.Adapter subscription = CardUtils.getFirstSubscription(cardId);
        // A card with no subscription has no data source, so no group matches and the method
        // returns null.
        String dataSourceId = subscription != null ? subscription.dataSourceId() : null;
        int[] groupIds = Stream.of(filterGroups)
                .filter(group -> dataSourceId != null && dataSourceId.equals(group.getDataSourceId()))
                .mapToInt(FilterGroup::getFilterGroupId)
                .toArray();

        return groupIds.length == 0 ? null : groupIds;
    }

    /**
     * Only visible, enabled filters and slicers that are also temporary compete, with incomplete
     * ones excluded; the result is null when none are left.
     */
    public static ColumnFilter highestPriorityFilter(AnalyzerViewState viewState) {
        List<ColumnFilter> activeFilters = Stream.concat(
                streamOf(viewState.getFilters()),
                streamOf(viewState.getSlicers())
        ).filter(
                new VisibleFilterPredicate()
        ).filter(
                new TemporaryFilterPredicate()
        ).collect(Collectors.toList());

        if (activeFilters == null) {
            return null;
        }
        // Sorts by descending priority because the comparator compares the second argument to the
        // first. Priorities 1, 5 and 3 order as 5, 3, 1, and the filter with 5 is returned. A null
        // filter or null priority compares equal to any other.
        Collections.sort(activeFilters, new Comparator<ColumnFilter>() {
            @Override
            public int compare(ColumnFilter columnFilter, ColumnFilter columnFilter1) {
                if (columnFilter != null && columnFilter.priority() != null && columnFilter1 != null && columnFilter1.priority() != null) {
                    return columnFilter1.priority().compareTo(columnFilter.priority());
                }
                return 0;
            }
        });
        return activeFilters.size() > 0 ? activeFilters.get(0) : null;
    }

    /**
     * Filters and slicers that pass VisibleFilterPredicate, with incomplete ones excluded.
     */
    public static List<ColumnFilter> activeFilters(AnalyzerViewState viewState) {
        return filtersFor(viewState, false);
    }

    /**
     * Page filters come before slicers, each in state order. selectionMode is passed as
     * includeHidden, so true also admits filters that are not complete.
     */
    public static List<ColumnFilter> filtersFor(AnalyzerViewState viewState, boolean selectionMode) {
        return Stream.concat(
                streamOf(viewState.getFilters()),
                streamOf(viewState.getSlicers())
        ).filter(
                new VisibleFilterPredicate(selectionMode)
        ).collect(Collectors.toList());
    }

    /**
     * All slicers, unfiltered; the list is empty when the state has none.
     */
    public static List<ColumnFilter> getAllSlicers(AnalyzerViewState viewState) {
        return streamOf(viewState.getSlicers()).collect(Collectors.toList());
    }

    public static ColumnFilter[] activeFilterArray(AnalyzerViewState viewState) {
        List<ColumnFilter> list = filtersFor(viewState, false);
        return list == null ? new ColumnFilter[0] : list.toArray(new ColumnFilter[0]);
    }

    /**
     * Visible, enabled filters and slicers, minus the temporary ones that belong to cardId;
     * temporary filters of other cards stay in the result.
     */
    public static ColumnFilter[] filtersForCard(AnalyzerViewState viewState, String cardId) {
        List<ColumnFilter> list = Stream.concat(
                streamOf(viewState.getFilters()),
                streamOf(viewState.getSlicers())

        ).filter(
                new VisibleFilterPredicate(false)
        ).filter(
                new CardTemporaryFilterPredicate(cardId)
        ).collect(Collectors.toList());

        return list == null ? new ColumnFilter[0] : list.toArray(new ColumnFilter[0]);
    }

    /**
     * Treats a null array as empty, so callers can concatenate filters and slicers without null
     * checks.
     */
    public static Stream<ColumnFilter> streamOf(ColumnFilter[] columnFilterArr) {
        return Stream.of(columnFilterArr == null ? new ColumnFilter[0] : columnFilterArr);
    }

    /**
     * notifyChanged calls onStateChanged after eventLogger's delay, with the state current at that
     * moment.
     */
    public interface AnalyzerListener {
        void onStateChanged(AnalyzerViewState analyzerViewState);

        void onFilterChanged(AnalyzerViewState analyzerViewState, ColumnFilter columnFilter);
    }

    /**
     * When hitting back, determine if the sidepacks need to revert back to their default state to
     * close.
     *
     * @return true -> if it handled the event (aka, consumed it)
     */
    public boolean handleBack() {
        // Steps back one level per press. It first leaves a non-first switcher view, then a
        // non-first pager page, and only then hides the sheet. For example, with the pager on page
        // 2, one press returns to page 0 and the next press closes the sheet.
        Activity activity = getActivity();
        if (activity != null && getBottomSheetLayout().isBottomSheetOpen()) {
            if (mAnalyzerViewController != null) {
                boolean isConsumed = false;

                // Return true if we changed the view state upon back press
                // Note: in the event that the ViewState is already the desired state, return true
                // since the event will be consumed
                if (mAnalyzerViewController.mViewSwitcher.getDisplayedChild() != 0) {
                    mAnalyzerViewController.closeAndResetViewPositions();
                    isConsumed = true;
                } else if (mAnalyzerViewController.mSupportPager.getCurrentItem() != 0) {
                    mAnalyzerViewController.mSupportPager.setCurrentItem(0, true);
                    isConsumed = true;
                }

                if (!isConsumed) {
                    getBottomSheetLayout().hideBottomSheet();
                }
            }
            // The press counts as consumed whenever the sheet is open, even when there is no view
            // controller to act on.
            return true;
        }
        return false;
    }

    public void bindFilterPills() {
        Activity activity = getActivity();
        // Looks the pills up in the activity only when the field is null; with no live activity
        // the field stays null.
        if (activity != null && mFilterPills == null) {
            mFilterPills = (RecyclerView) activity.findViewById(R.id.filterPills);
        }
        updateFilterPills();
    }

    /**
     * Restarts an existing loader so it queries again; otherwise it creates the loader with this
     * object as its callbacks. With no live activity nothing starts. The activity must be a
     * FragmentActivity for the cast to succeed.
     */
    public void initOrRestartLoader(int id) {
        Activity activity = getActivity();
        if (activity != null) {
            LoaderManager loaderManager = LoaderManager.getInstance((FragmentActivity) activity);
            if (((Loader) loaderManager.getLoader(id)) != null) {
                loaderManager.restartLoader(id, null, this);
                return;
            }
            loaderManager.destroyLoader(id);
            loaderManager.initLoader(id, null, this);
        }
    }

    public boolean isBottomSheetOpen() {
        BottomSheetParentLayout bottomSheet;
        // False when the activity is gone or there is no sheet layout; true only for an open
        // sheet.
        return (getActivity() == null || (bottomSheet = getBottomSheetLayout()) == null || !bottomSheet.isBottomSheetOpen()) ? false : true;
    }

    public void refresh(boolean forceRefresh) {
        notifyChanged(forceRefresh);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each loader id fills one part of the state. Every branch that does not return early ends
        // in notifyChanged(true).
        int id = loader.getId();
        if (id == mAnalyzerSlicerLoaderId) {
            // Slicers and page filters are both stored as ColumnFilter and marked with setIsSlicer
            // so the two kinds can be told apart. A null or empty cursor stores an empty array,
            // clearing earlier slicers.
            ArrayList<ColumnFilter> slicers = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SlicerRecord.Adapter adapter = (SlicerRecord.Adapter) SlicerRecord.buildFromCursor(cursor);
                    adapter.setIsSlicer(Boolean.TRUE);
                    slicers.add(new ColumnFilter(adapter));
                } while (cursor.moveToNext());
            }
            state.setSlicers(slicers.toArray(new ColumnFilter[0]));
        } else if (id == mAnalyzerFilterLoaderId) {
            ArrayList<ColumnFilter> pageFilters = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PageFilterRecord.Adapter adapter = (PageFilterRecord.Adapter) PageFilterRecord.buildFromCursor(cursor);
                    adapter.setIsSlicer(Boolean.FALSE);
                    pageFilters.add(new ColumnFilter(adapter));
                } while (cursor.moveToNext());
            }
            state.setFilters(pageFilters.toArray(new ColumnFilter[0]));
        } else if (id == filterViewLoaderId) {
            ArrayList<FilterView> filterViews = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    filterViews.add(FilterViewRecord.buildFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            state.setFilterViews(filterViews.toArray(new FilterView[0]));
        } else if (id == filterGroupLoaderId) {
            // Existing group objects are reused so that fields other than selection survive a
            // reload. Groups missing from the cursor are dropped from the new array.
            FilterGroup[] existingGroups = state.getFilterGroups();
            ArrayList<FilterGroup> groups = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PageFilterGroup pageFilterGroup = PageFilterGroupRecord.wrapCursor(cursor);
                    // A null selected value counts as unselected.
                    boolean selected = pageFilterGroup.selected() != null && pageFilterGroup.selected();
                    // A non-numeric filterGroupId throws NumberFormatException here.
                    int groupId = Integer.parseInt(pageFilterGroup.filterGroupId());

                    // Reuse the group already in the state, only updating its selection
                    FilterGroup group = null;
                    if (existingGroups != null) {
                        for (FilterGroup existingGroup : existingGroups) {
                            if (existingGroup.getFilterGroupId() == groupId) {
                                group = existingGroup;
                                break;
                            }
                        }
                    }
                    if (group != null) {
                        group.setSelected(selected);
                    } else {
                        group = new FilterGroup(
                                pageFilterGroup.dataSourceId(),
                                groupId,
                                pageFilterGroup.name(),
                                pageFilterGroup.filterGroupType(),
                                pageFilterGroup.filterGroupType(),
                                selected
                        );
                    }
                    groups.add(group);
                } while (cursor.moveToNext());
            }
            state.setFilterGroups(groups.toArray(new FilterGroup[groups.size()]));
        } else if (id == segmentLoaderId) {
            // Without a row, the state is unchanged and notifyChanged is skipped.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            PageCardSegmentDefinitions definitions = PageCardSegmentDefinitionsRecord.buildFromCursor(cursor);
            // Definitions already in the state are never overwritten, so only the first load with
            // non-empty JSON takes effect.
            if (TextUtils.isEmpty(definitions.segmentJson()) || state.getSegments() != null) {
                return;
            }
            Gson gson = DomoApplication.getDefaultGson();
            String segmentJson = definitions.segmentJson();
            state.setSegments(!(gson instanceof Gson)
                    ? gson.fromJson(segmentJson, SegmentDefinitions.class)
                    : GsonInstrumentation.fromJson(gson, segmentJson, SegmentDefinitions.class));
            // Applied segments load only now, because their branch needs the parsed definitions to
            // mark groups.
            initOrRestartLoader(mAppliedSegmentsLoaderId);
        } else if (id == mAppliedSegmentsLoaderId) {
            // Returns without notifying when there are no definitions to mark.
            SegmentDefinitions segments = state.getSegments();
            if (segments == null) {
                return;
            }
            List<SegmentGroup> definitions = segments.getDefinitions();
            if (definitions == null || definitions.size() == 0) {
                return;
            }
            HashSet<Long> appliedIds = new HashSet<>();
            // No rows means no segment is applied, so every group is cleared.
            if (cursor == null || !cursor.moveToFirst()) {
                for (SegmentGroup segmentGroup : definitions) {
                    segmentGroup.setApplied(false);
                }
            } else {
                do {
                    appliedIds.add(AppliedSegmentRecord.buildFromCursor(cursor).segmentId());
                } while (cursor.moveToNext());
                // A group is applied when one of its targets' segment ids is applied.
                for (SegmentGroup segmentGroup : definitions) {
                    // For example, targets {x: 10, y: 20} with applied ids {20} mark the group
                    // applied; a group with null targets is never applied.
                    segmentGroup.setApplied(segmentGroup.getSegmentTargets() != null
                            && segmentGroup.getSegmentTargets().values().stream().anyMatch(appliedIds::contains));
                }
            }
            // The loader is destroyed after one read; the segment definitions branch is what
            // starts it again.
            destroyLoader(mAppliedSegmentsLoaderId);
        } else if (id == sourceIdLoaderId) {
            ArrayList<String> sourceIds = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Only the first column of each row is read, as a data source id.
                    sourceIds.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            state.setIncludedDataSourceIds(sourceIds.toArray(new String[0]));
        } else if (id == variablesLoaderId) {
            // The subclass turns the cursor into variables, and the resulting array replaces the
            // previous list.
            state.setVariables(processVariablesOnLoadFinished(cursor).toArray(new AnalyzerVariable[0]));
        }
        notifyChanged(true);
    }

    /**
     * When the sheet layout field is null, this needs a live activity for getBottomSheetLayout's
     * lookup.
     */
    public void hideBottomSheet() {
        getBottomSheetLayout().hideBottomSheet();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }

    public abstract void setupAnalyzerViewController();

    public abstract void bindAnalyzerViewHolder(AnalyzerViewState analyzerViewState, boolean forceRefresh, boolean allowFilterCreation);

    public abstract boolean alwaysShowFilterIcon();

    public abstract void bottomBannerClicked();

    public abstract boolean isFilterViewsEnabled();

    public abstract boolean isFiltersEnabled();

    public abstract boolean isPdpEnabled();

    public abstract boolean isSlicersEnabled();

    public abstract boolean shouldFilterByDataSourceId();

    public abstract boolean shouldShowEmptyFilters();

    public abstract ArrayList<AnalyzerVariable> processVariablesOnLoadFinished(Cursor cursor);

    public abstract AnalyzerViewState restoreViewStateFromInstanceState(Bundle bundle);

    public abstract void trackOpenAction();

    public abstract void trackCloseAction();

    /**
     * Runs after a subclass has set its own fields: finds the filter pills.
     */
    public void init() {
        bindFilterPills();
    }

    /**
     * Stores the flag and redraws the pills at once, so showing or hiding takes effect without
     * waiting for a loader.
     */
    public void setShowFilterBar(boolean show) {
        pillsVisible = show;
        updateFilterPills();
    }

    /**
     * Only swaps the state; nothing redraws until notifyChanged or a loader callback runs.
     */
    public void setViewState(AnalyzerViewState analyzerViewState) {
        state = analyzerViewState;
    }

    public void notifyAnalyzerViewStateChanged() {
        notifyChanged(true);
    }

    /** Stops every loader of this analyzer. */
    public void onDestroy() {
        // Each destroy does nothing once the activity is finishing or destroyed, because
        // destroyLoader needs a live activity.
        for (int id : new int[]{mAnalyzerFilterLoaderId, filterViewLoaderId, mAnalyzerSlicerLoaderId, filterGroupLoaderId,
                mAppliedSegmentsLoaderId, segmentLoaderId, sourceIdLoaderId, variablesLoaderId}) {
            destroyLoader(id);
        }
    }

    /**
     * Pills redraw right away. The listener call goes through eventLogger with a 333 ms delay and
     * reads the state field when it runs, so it sees any state set in between. The view controller
     * is rebound only once it exists, with animate passed as forceRefresh.
     */
    public void notifyChanged(boolean animate) {
        updateFilterPills();
        eventLogger.debounce(() -> {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }, 333L);
        if (mAnalyzerViewController != null) {
            bindAnalyzerViewHolder(state, animate, showAllFilters);
        }
    }

    public void removeTemporaryFilters() {
        // Only page filters are checked, so slicers stay as they are. Filters are matched with
        // contains, that is ColumnFilter.equals, so [A temporary, B] becomes [B]. Nothing is
        // notified; callers redraw separately.
        List<ColumnFilter> temporaryFilters = streamOf(
                state.getFilters()
        ).filter(
                new TemporaryFilterPredicate()
        ).collect(Collectors.toList());

        ColumnFilter[] filters = state.getFilters();
        if (filters == null || filters.length == 0) {
            return;
        }

        List<ColumnFilter> asList = Arrays.asList(filters);
        ArrayList<ColumnFilter> keptFilters = new ArrayList<>();
        for (ColumnFilter next : asList) {
            if (!temporaryFilters.contains(next)) {
                keptFilters.add(next);
            }
        }

        state.setFilters(keptFilters.toArray(new ColumnFilter[keptFilters.size()]));
    }

    public void showAnalyzerInBottomSheet() {
        if (getActivity() != null) {
            // setupAnalyzerViewController must run first, because the sheet content below is the
            // view controller's root view.
            setupAnalyzerViewController();
            // The setup call above fills mAnalyzerViewController, so getView is read after it.
            BottomSheetParentLayout bottomSheet = getBottomSheetLayout();
            if (bottomSheet != null) {
                bottomSheet.setBottomSheetContentView(mAnalyzerViewController.getView());
                bottomSheet.setHideDragHandle(false);
                // Hiding the sheet closes the analyzer back to its first view.
                bottomSheet.setVisibilityChangeListener(isShown -> {
                    if (!isShown) {
                        mAnalyzerViewController.closeAndResetViewPositions();
                        trackCloseAction();
                    }
                });
            }
            BottomSheetParentLayout bottomSheet2 = getBottomSheetLayout();
            bottomSheet2.requestLayout();
            bottomSheet2.showBottomSheet(BottomSheetParentLayout.SIZE_THREE_QUARTERS_SCREEN);
        }
        // The open action is tracked even when there is no live activity and nothing opened.
        trackOpenAction();
    }

    public void showFilterGroups() {
        // The sheet opens on the analyzer, whose tabs include the filter groups.
        if (mAnalyzerViewController != null) {
            showAnalyzerInBottomSheet();
        }
    }

    /**
     * Hides the pill row first, then shows it again only when there is something to show and
     * pillsVisible is true.
     */
    public final void updateFilterPills() {
        if (mFilterPills != null) {
            mFilterPills.setVisibility(View.GONE);
        }
        if (state != null) {
            // Filters and slicers with no value yet count and show only where the analyzer shows empty filters (a card's).
            List<ColumnFilter> activeFilters = filtersFor(state, shouldShowEmptyFilters());
            boolean activeFilterContainerHasAvailableFilters = activeFilters != null && activeFilters.size() > 0;
            boolean isReportPage = state.isScheduledReport();
            // A group that is selected but open does not count, matching shouldKeepFilterGroup.
            boolean hasAnyGroupsSelected = false;
            if (state != null) {
                FilterGroup[] filterGroups = state.getFilterGroups();
                if (filterGroups != null) {
                    Iterator<FilterGroup> it = Arrays.asList(filterGroups).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        FilterGroup next = it.next();
                        if (!next.isOpen() && next.isSelected()) {
                            hasAnyGroupsSelected = true;
                            break;
                        }
                    }
                }
            }
            // Any of four reasons shows the row: shown filters, a scheduled report page, a
            // selected closed group, or a subclass that always shows the filter icon.
            if ((activeFilterContainerHasAvailableFilters || isReportPage || hasAnyGroupsSelected || alwaysShowFilterIcon()) && mFilterPills != null) {
                // The pills list every filter and slicer from AnalyzerUtils, and
                // shouldShowEmptyFilters decides whether empty ones are included.
                List<ColumnFilter> pillFilters = AnalyzerUtils.getAllFiltersAndSlicers(state, shouldShowEmptyFilters());
                ColumnFilter[] filters = (ColumnFilter[]) pillFilters.toArray(new ColumnFilter[pillFilters.size()]);

                // The first filter view flagged as applied goes into the pill row; the value is
                // null when none is applied.
                FilterView applied = null;
                if (state.getFilterViews() != null) {
                    FilterView[] filterViews = state.getFilterViews();
                    int length = filterViews.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        FilterView filterView = filterViews[index];
                        if (filterView.isApplied() != null && filterView.isApplied()) {
                            applied = filterView;
                            break;
                        }
                        index++;
                    }
                }

                if (pillsVisible) {
                    mFilterPills.setVisibility(View.VISIBLE);
                    // The adapter is built once with a horizontal layout; later calls update the
                    // same adapter in place, which requires it to be a FilterPillsAdapter.
                    if (mFilterPills.getAdapter() == null) {
                        mFilterPills.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        mFilterPills.setAdapter(
                                new FilterPillsAdapter(filters, Arrays.asList(filterGroupArray(state)), applied, true, false, true, new PillRemovalListener(this), false, null)
                        );
                    } else {
                        ((FilterPillsAdapter) mFilterPills.getAdapter()).setFilters(Arrays.asList(filters));
                        if (state != null) {
                            ((FilterPillsAdapter) mFilterPills.getAdapter()).setFilterGroups(Arrays.asList(filterGroupArray(state)));
                        }
                        FilterPillsAdapter adapter = (FilterPillsAdapter) mFilterPills.getAdapter();
                        // Position 0 is refreshed when the applied filter view differs from the
                        // one the adapter already holds.
                        boolean appliedViewChanged = !Objects.equals(applied, adapter.getCurrentFilterView());
                        adapter.setCurrentFilterView(applied);
                        if (appliedViewChanged) {
                            adapter.notifyItemChanged(0);
                        }
                        mFilterPills.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    mFilterPills.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * onCreateLoader calls each factory below for its loader id, passing DomoApplication.get() as
     * the context.
     */
    public abstract Loader<Cursor> createAppliedSegmentsLoader(Context context);

    public abstract Loader<Cursor> createDataSourceIdsLoader(Context context);

    public abstract Loader<Cursor> createFiltersLoader(Context context);

    public abstract Loader<Cursor> createFilterViewLoader(Context context);

    public abstract Loader<Cursor> createPdpLoader(Context context);

    public abstract Loader<Cursor> createSegmentsDefinitionLoader(Context context);

    public abstract Loader<Cursor> createSlicersLoader(Context context);

    public abstract Loader<Cursor> createVariablesLoader(Context context);

    /**
     * Opens the analyzer on the edit sheet of the given filter.
     */
    public void editFilter(ColumnFilter filter) {
        // When the activity is live, opening the sheet runs setupAnalyzerViewController before the
        // edit call below.
        showAnalyzerInBottomSheet();
        if (mAnalyzerViewController != null) {
            mAnalyzerViewController.editFilter(null, filter, null);
        }
    }

    /**
     * A null list is ignored. With no current filters, the list becomes the filter array as it is;
     * otherwise JavaAnalyzerUtils merges it into the existing filters. Nothing redraws here.
     */
    public void applyFilters(List<ColumnFilter> list) {
        if (list == null) {
            return;
        }

        boolean isFiltersEmpty = false;
        ColumnFilter[] filters = state.getFilters();
        if (filters == null || filters.length == 0) {
            isFiltersEmpty = true;
        }

        if (isFiltersEmpty) {
            state.setFilters(list.toArray(new ColumnFilter[list.size()]));
        } else {
            JavaAnalyzerUtils.addOrUpdateToExistingFilters(state, list, "filter");
        }
    }

    /**
     * Does nothing without a live activity.
     */
    public void destroyLoader(int id) {
        Activity activity = getActivity();
        if (activity != null) {
            LoaderManager.getInstance((FragmentActivity) activity).destroyLoader(id);
        }
    }

    /**
     * Sets the listener and showAllFilters, then either starts the enabled loaders, whose results
     * arrive in onLoadFinished, or only redraws without animation.
     */
    public void loadData(AnalyzerListener analyzerListener, boolean initLoaders, boolean showAllFilters) {
        listener = analyzerListener;
        this.showAllFilters = showAllFilters;

        if (initLoaders) {
            if (isFiltersEnabled()) {
                initOrRestartLoader(mAnalyzerFilterLoaderId);

                // The filter view loader runs only alongside page filters, and only when filter
                // views are enabled.
                if (isFilterViewsEnabled()) {
                    initOrRestartLoader(filterViewLoaderId);
                }
            }

            if (isSlicersEnabled()) {
                initOrRestartLoader(mAnalyzerSlicerLoaderId);
            }

            if (isPdpEnabled()) {
                initOrRestartLoader(filterGroupLoaderId);
            }

            // Segment definitions load only when no segment was applied at construction.
            if (noSegmentApplied) {
                initOrRestartLoader(segmentLoaderId);
            }

            if (shouldFilterByDataSourceId()) {
                initOrRestartLoader(sourceIdLoaderId);
            }

            // Variables load regardless of the feature switches.
            initOrRestartLoader(variablesLoaderId);
        } else {
            refresh(false);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Loaders get the object from DomoApplication.get() instead of the view's context.
        Context context = DomoApplication.get();
        if (id == mAnalyzerSlicerLoaderId) {
            return createSlicersLoader(context);
        }
        if (id == mAnalyzerFilterLoaderId) {
            return createFiltersLoader(context);
        }
        if (id == filterViewLoaderId) {
            return createFilterViewLoader(context);
        }
        if (id == segmentLoaderId) {
            return createSegmentsDefinitionLoader(context);
        }
        if (id == mAppliedSegmentsLoaderId) {
            return createAppliedSegmentsLoader(context);
        }
        if (id == sourceIdLoaderId) {
            return createDataSourceIdsLoader(context);
        }
        if (id == variablesLoaderId) {
            return createVariablesLoader(context);
        }
        // Any other id, filterGroupLoaderId among them, gets the PDP loader.
        return createPdpLoader(context);
    }

    public Activity getActivity() {
        // Returns null when the context was collected, is not an activity, or belongs to an
        // activity that is finishing or destroyed; callers use null to skip work during teardown.
        Activity activity = ContextExtensions.activityOrNull(contextRef.get());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public BottomSheetParentLayout getBottomSheetLayout() {
        // Cached after the first lookup; that lookup needs a live activity.
        if (mBottomSheetLayoutActivity == null) {
            mBottomSheetLayoutActivity = (BottomSheetParentLayout) getActivity().findViewById(R.id.bottom_sheet_layout);
        }
        return mBottomSheetLayoutActivity;
    }

    /**
     * Returns a map of ColumnFilters(filters and slicers) grouped by their data source ids
     * Filters with empty data source ids are grouped under key = all
     * @return Map<String dataSourceId, List<ColumnFilter>> of data source ids with filters
     */
    public Map<String, List<ColumnFilter>> groupFiltersByDataSource() {
        // Only filters that pass VisibleFilterPredicate with incomplete ones excluded are grouped.
        // For example, filters with sources "a", "" and null give the keys "a" and "all".
        return Stream.concat(
                streamOf(state.getFilters()),
                streamOf(state.getSlicers())
        ).filter(
                new VisibleFilterPredicate(false)
        ).collect(
                Collectors.groupingBy(new Function<ColumnFilter, String>() {
                    @Override
                    public String apply(ColumnFilter columnFilter) {
                        String dataSourceId = columnFilter.dataSourceId();
                        if (TextUtils.isEmpty(dataSourceId)) {
                            dataSourceId = "all";
                        }
                        return dataSourceId;
                    }
                }));
    }

    public SegmentDefinitions getSegments() {
        return state.getSegments();
    }

    public static class VisibleFilterPredicate implements Predicate<ColumnFilter> {
        /**
         * False by default, so filters that are not complete are rejected.
         */
        public boolean includeHidden = false;

        public VisibleFilterPredicate() {
        }

        public VisibleFilterPredicate(boolean includeHidden) {
            this.includeHidden = includeHidden;
        }

        @Override
        public boolean test(ColumnFilter columnFilter) {
            // A filter must be visible (complete, or empty when hidden ones are included), and
            // then either always enabled (a slicer, which has no switch) or explicitly enabled. A
            // null isEnabled counts as disabled.
            if (AnalyzerUtils.isFilterComplete(columnFilter, includeHidden)) {
                return AnalyzerUtils.isSlicer(columnFilter) || (columnFilter.isEnabled() != null && columnFilter.isEnabled());
            }

            return false;
        }
    }

    public static class TemporaryFilterPredicate implements Predicate<ColumnFilter> {
        @Override
        public boolean test(ColumnFilter filter) {
            // A null filter or a null flag counts as not temporary.
            return filter != null && filter.isTemporary() != null && filter.isTemporary();
        }
    }

    /**
     * Holds the card id for subclasses, which supply test themselves.
     */
    public abstract static class CardIdPredicate implements Predicate<ColumnFilter> {
        public final String cardId;

        public CardIdPredicate(String cardId) {
            this.cardId = cardId;
        }
    }

    public static class CardTemporaryFilterPredicate extends CardIdPredicate {

        public CardTemporaryFilterPredicate(String cardId) {
            super(cardId);
        }

        @Override
        public boolean test(ColumnFilter filter) {
            // Keeps everything except this card's temporary filters, null filters included; with a
            // null cardId nothing is removed.
            return !(filter != null && cardId != null
                    && cardId.equals(filter.cardId()) && filter.isTemporary() != null && filter.isTemporary());
        }
    }

}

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

import app.core.IdGenerator;
import app.core.common.Debouncer;
import app.core.common.FeatureFlags;
import app.core.data.ActivityUtils;
import app.core.filters.FilterHelper;
import app.core.views.analyzer.FilterGroupCardIdPredicate;
import app.core.views.analyzer.FilterGroupIdMapper;
import app.core.views.analyzer.FilterGroupPredicates;
import app.core.views.analyzer.PillRemovalListener;
import app.core.views.analyzer.SelectedFilterGroupPredicate;
import app.core.views.analyzer.AnalyzerStateChange;
import app.core.views.analyzer.BottomSheetVisibilityListener;
import app.core.adapters.FilterPillAdapter;
import app.core.ui.RankColorHelper;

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

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the filter and segment panel, which fills one AnalyzerViewState from up to seven cursor
 * loaders. Subclasses decide which loaders run and supply the loaders and views.
 */
@Instrumented
public abstract class Analyzer implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.bottom_sheet_layout) public BottomSheetParentLayout mBottomSheetLayoutActivity;
    @BindView(R.id.filterPills) public RecyclerView mFilterPills;

    public AnalyzerViewController viewController;
    public final int sourceIdLoaderId;
    public final int segmentLoaderId;
    public final int appliedSegmentLoaderId;
    public final int filterGroupLoaderId;
    public final int slicerLoaderId;
    public final int filterViewLoaderId;
    public final int pageFilterLoaderId;
    public AnalyzerListener listener;
    public AnalyzerViewState state;
    public final WeakReference<Context> contextRef;
    public boolean noSegmentApplied = true;
    public boolean showAllFilters = true;
    public boolean pillsVisible = true;

    public final Debouncer<Object> eventLogger = new Debouncer<>(
            "Analyzer",
            333L
    );

    public Analyzer(View view, AnalyzerViewState analyzerViewState) {
        ButterKnife.bind(this, view);
        contextRef = new WeakReference<>(view.getContext());
        state = analyzerViewState;

        // Each id comes from a shared counter, so every instance gets seven distinct loader ids.
        // Two analyzers on the same activity therefore never share a loader. The ids must stay
        // distinct, because the callbacks dispatch on them.
        pageFilterLoaderId = IdGenerator.counter++;
        filterViewLoaderId = IdGenerator.counter++;
        slicerLoaderId = IdGenerator.counter++;
        filterGroupLoaderId = IdGenerator.counter++;
        appliedSegmentLoaderId = IdGenerator.counter++;
        segmentLoaderId = IdGenerator.counter++;
        sourceIdLoaderId = IdGenerator.counter++;

        // Computed once, from the state passed in. If any segment group is already applied,
        // loadData never starts the segment loader.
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
        List<Integer> ids = null;
        if (state == null) {
            ids = new ArrayList<>();
        } else {
            FilterGroup[] filterGroups = state.getFilterGroups();
            if (filterGroups == null) {
                ids =  new ArrayList<>();
            } else {
                ids = Stream.of(filterGroups)
                        .filter(new SelectedFilterGroupPredicate())
                        .map(new FilterGroupIdMapper())
                        .collect(Collectors.toList());
            }
        }

        return b.p.a.f.a.P(ids);
    }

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
                        .filter(FilterGroupPredicates.INSTANCE)
                        .collect(Collectors.toList());
            }
        }
        return array.toArray(new FilterGroup[0]);
    }

    public static int[] filterGroupIdsForCard(AnalyzerViewState state, String cardId) {
        if (state == null) {
            return null;
        }

        FilterGroup[] filterGroups = state.getFilterGroups();
        if (filterGroups == null) {
            return null;
        }

        int[] groupIds = b.p.a.f.a.P(Stream.of(filterGroups)
                .filter(new FilterGroupCardIdPredicate(cardId))
                .map(FilterGroup::getFilterGroupId)
                .collect(Collectors.toList()));

        // An empty match is folded into null, so callers see null whether the state, its groups or
        // the matches are missing. This differs from filterGroupIds, which returns an empty array.
        return groupIds.length == 0 ? null : groupIds;
    }

    public static ColumnFilter highestPriorityFilter(AnalyzerViewState viewState) {
        // Only filters and slicers that are visible, enabled and temporary are candidates.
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
        // Sorts in descending priority. For priorities 1, 5 and 3 the filter with 5 is returned. A
        // pair where either priority is null compares as equal, so it keeps its relative order.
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

    public static List<ColumnFilter> activeFilters(AnalyzerViewState viewState) {
        return filtersFor(viewState, false);
    }

    public static List<ColumnFilter> filtersFor(AnalyzerViewState viewState, boolean selectionMode) {
        return Stream.concat(
                streamOf(viewState.getFilters()),
                streamOf(viewState.getSlicers())
        ).filter(
                new VisibleFilterPredicate(selectionMode)
        ).collect(Collectors.toList());
    }

    public static List<ColumnFilter> getAllSlicers(AnalyzerViewState viewState) {
        return streamOf(viewState.getSlicers()).collect(Collectors.toList());
    }

    public static ColumnFilter[] activeFilterArray(AnalyzerViewState viewState) {
        List<ColumnFilter> list = filtersFor(viewState, false);
        return list == null ? new ColumnFilter[0] : list.toArray(new ColumnFilter[0]);
    }

    public static ColumnFilter[] filtersForCard(AnalyzerViewState viewState, String str) {
        List<ColumnFilter> list = Stream.concat(
                streamOf(viewState.getFilters()),
                streamOf(viewState.getSlicers())

        ).filter(
                new VisibleFilterPredicate(false)
        ).filter(
                new CardTemporaryFilterPredicate(str)
        ).collect(Collectors.toList());

        return list == null ? new ColumnFilter[0] : list.toArray(new ColumnFilter[0]);
    }

    public static Stream<ColumnFilter> streamOf(ColumnFilter[] columnFilterArr) {
        // Treats a null array as empty, so callers can concatenate filters and slicers without
        // null checks.
        return Stream.of(columnFilterArr == null ? new ColumnFilter[0] : columnFilterArr);
    }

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
        // Whenever the sheet is expanded, the back press is consumed, even if there is no view
        // controller. Each press steps back one level: the view switcher first, then the pager,
        // and only then collapsing the sheet.
        Activity activity = getActivity();
        if (activity != null && getBottomSheet().expanded) {
            if (viewController != null) {
                boolean isConsumed = false;

                // Return true if we changed the view state upon back press
                // Note: in the event that the ViewState is already the desired state, return true
                // since the event will be consumed
                if (viewController.mViewSwitcher.getDisplayedChild() != 0) {
                    viewController.resetViewSwitcher();
                    isConsumed = true;
                } else if (viewController.mSupportPager.getCurrentItem() != 0) {
                    viewController.mSupportPager.setCurrentItem(0, true);
                    isConsumed = true;
                }

                if (!isConsumed) {
                    getBottomSheet().collapse();
                }
            }
            return true;
        }
        return false;
    }

    public void bindFilterPills() {
        Activity activity = getActivity();
        if (activity != null && mFilterPills == null) {
            mFilterPills = (RecyclerView) activity.findViewById(R.id.filterPills);
        }
        updateFilterPills();
    }

    public void initLoader(int id) {
        Activity activity = getActivity();
        if (activity != null) {
            LoaderManager loaderManager = LoaderManager.getInstance((q1.b.c.g) activity);
            // The path taken depends on whether a loader is already registered under this id in
            // the activity's LoaderManager.
            if (((Loader) loaderManager.getLoader(id)) != null) {
                loaderManager.f(id, null, this);
                return;
            }
            loaderManager.destroyLoader(id);
            loaderManager.e(id, null, this);
        }
    }

    public boolean isBottomSheetOpen() {
        BottomSheetParentLayout bottomSheet;
        // True only when the activity is alive, the sheet exists and the sheet is expanded.
        return (getActivity() == null || (bottomSheet = getBottomSheet()) == null || !bottomSheet.expanded) ? false : true;
    }

    public void refresh() {
        updateFilterPills();
        if (viewController != null) {
            refreshViews(state, true, showAllFilters);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each branch replaces its own slice of the state with what the cursor holds. A null or
        // empty cursor yields an empty array. Branches that return early skip notifyChanged.
        int id = loader.getId();
        if (id == slicerLoaderId) {
            ArrayList<ColumnFilter> slicers = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SlicerRecord.Adapter adapter = (SlicerRecord.Adapter) SlicerRecord.buildFromCursor(cursor);
                    // Slicers and page filters both become ColumnFilter. This flag is the only
                    // thing that tells them apart afterwards.
                    adapter.setIsSlicer(Boolean.TRUE);
                    slicers.add(new ColumnFilter(adapter));
                } while (cursor.moveToNext());
            }
            state.setSlicers(slicers.toArray(new ColumnFilter[0]));
        } else if (id == pageFilterLoaderId) {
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
            // Groups are matched by id against the current state, so an existing FilterGroup
            // object keeps its other fields. Groups missing from the cursor are dropped, and the
            // result follows cursor order.
            FilterGroup[] existingGroups = state.getFilterGroups();
            ArrayList<FilterGroup> groups = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PageFilterGroup pageFilterGroup = PageFilterGroupRecord.wrapCursor(cursor);
                    boolean selected = pageFilterGroup.selected() != null && pageFilterGroup.selected();
                    int groupId = pageFilterGroup.filterGroupId();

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
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            PageCardSegmentDefinitions definitions = PageCardSegmentDefinitionsRecord.buildFromCursor(cursor);
            // Segment definitions are parsed only once. If the state already holds segments, or
            // the JSON is empty, the cursor is ignored and no change is notified.
            if (TextUtils.isEmpty(definitions.segmentJson()) || state.getSegments() != null) {
                return;
            }
            Gson gson = DomoApplication.gson;
            String segmentJson = definitions.segmentJson();
            state.setSegments(!(gson instanceof Gson)
                    ? gson.fromJson(segmentJson, SegmentDefinitions.class)
                    : GsonInstrumentation.fromJson(gson, segmentJson, SegmentDefinitions.class));
            // The applied-segment loader starts only after definitions exist, because its branch
            // returns when the state has no segments.
            initLoader(appliedSegmentLoaderId);
        } else if (id == appliedSegmentLoaderId) {
            SegmentDefinitions segments = state.getSegments();
            if (segments == null) {
                return;
            }
            List<SegmentGroup> definitions = segments.getDefinitions();
            if (definitions == null || definitions.size() == 0) {
                return;
            }
            HashSet<String> appliedNames = new HashSet<>();
            // An empty cursor means nothing is applied, so every group is cleared.
            if (!cursor.moveToFirst()) {
                for (SegmentGroup segmentGroup : definitions) {
                    segmentGroup.setApplied(false);
                }
            } else {
                do {
                    // Names are compared in lower case, so an applied "Region" matches a
                    // definition named "region".
                    appliedNames.add(AppliedSegmentRecord.buildFromCursor(cursor).name().toLowerCase());
                } while (cursor.moveToNext());
                for (SegmentGroup segmentGroup : definitions) {
                    segmentGroup.setApplied(segmentGroup.getName() != null
                            && appliedNames.contains(segmentGroup.getName().toLowerCase()));
                }
            }
            // Destroying the loader means the next initLoader builds a fresh one instead of
            // reusing this result.
            destroyLoader(appliedSegmentLoaderId);
        } else if (id == sourceIdLoaderId) {
            ArrayList<String> sourceIds = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Only the first column is read, one source id per row.
                    sourceIds.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            state.setIncludedDataSourceIds(sourceIds.toArray(new String[0]));
        }
        notifyChanged(true);
    }

    public abstract boolean isSelectionMode();

    public abstract void hideBottomSheet();

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }

    public abstract void setupBottomSheet();

    public abstract void setupViews();

    public abstract void refreshViews(AnalyzerViewState analyzerViewState, boolean animate, boolean showAllFilters);

    public abstract boolean hasFilterGroups();

    public abstract boolean isSlicerAvailable();

    public abstract boolean hasSlicers();

    public abstract boolean hasFilters();

    public abstract boolean hasIncludedSources();

    public abstract boolean hasTemporaryFilters();

    public abstract void onDestroy();

    public void notifyChanged(boolean animate) {
        // The pills update right away. The change event goes through the 333 ms debouncer under
        // one key, so a burst of loader results is reported as a single change.
        updateFilterPills();
        eventLogger.debounce(
                "AnalyzerChange",
                null,
                0,
                new AnalyzerStateChange(this, state)
        );
        if (viewController != null) {
            refreshViews(state, animate, showAllFilters);
        }
    }

    public void removeTemporaryFilters() {
        // Only page filters are scanned here; slicers are left as they are.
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
        ArrayList<ColumnFilter> arrayList = new ArrayList<>();
        for (ColumnFilter next : asList) {
            // Membership uses ColumnFilter.equals, so any filter equal to a temporary one is
            // removed too.
            if (!temporaryFilters.contains(next)) {
                arrayList.add(next);
            }
        }

        state.setFilters(arrayList.toArray(new ColumnFilter[arrayList.size()]));
    }

    public void showBottomSheet() {
        if (getActivity() != null) {
            // setupViews must run first, because the sheet content below is the view controller's
            // root view.
            setupViews();
            BottomSheetParentLayout bottomSheet = getBottomSheet();
            if (bottomSheet != null) {
                bottomSheet.setBottomSheetContentView(viewController.rootView);
                bottomSheet.setHideDragHandle(false);
                bottomSheet.setVisibilityChangeListener(new BottomSheetVisibilityListener(this, bottomSheet));
            }
            BottomSheetParentLayout bottomSheet2 = getBottomSheet();
            bottomSheet2.requestLayout();
            bottomSheet2.setState(2);
        }
        // Runs even when the activity is gone.
        setupBottomSheet();
    }

    public void showFilterGroups() {
        if (viewController != null) {
            showBottomSheet();
            FilterGroup[] filterGroups = state.getFilterGroups();
            if (filterGroups.length > 0) {
                viewController.showFilterGroups(Arrays.asList(filterGroups));
            }
        }
    }

    public final void updateFilterPills() {
        if (mFilterPills != null) {
            // Hidden first, so the pills stay gone unless every check below passes.
            mFilterPills.setVisibility(View.GONE);
        }
        if (state != null) {
            List<ColumnFilter> activeFilters = filtersFor(state, isSelectionMode());
            boolean activeFilterContainerHasAvailableFilters = activeFilters != null && activeFilters.size() > 0;
            boolean isReportPage = state.isScheduledReport();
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
                        // A group counts only when it is selected and not open.
                        if (!next.isOpen() && next.isSelected()) {
                            hasAnyGroupsSelected = true;
                            break;
                        }
                    }
                }
            }
            if ((activeFilterContainerHasAvailableFilters || isReportPage || hasAnyGroupsSelected || hasTemporaryFilters()) && mFilterPills != null) {
                List<ColumnFilter> pillFilters = FilterHelper.getPillFilters(state, isSelectionMode());
                ColumnFilter[] filters = (ColumnFilter[]) pillFilters.toArray(new ColumnFilter[pillFilters.size()]);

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
                        // Only the first applied filter view is passed to the pills. A null
                        // isApplied counts as not applied.
                        if (filterView.isApplied() != null && filterView.isApplied()) {
                            applied = filterView;
                            break;
                        }
                        index++;
                    }
                }

                if (pillsVisible) {
                    mFilterPills.setVisibility(View.VISIBLE);
                    // The adapter is created once. Later calls update the same adapter in place
                    // and then notify it.
                    if (mFilterPills.getAdapter() == null) {
                        mFilterPills.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        mFilterPills.setAdapter(
                                new FilterPillAdapter(filters, filterGroupArray(state), applied, true, false, true, new PillRemovalListener(this))
                        );
                    } else {
                        ((FilterPillAdapter) mFilterPills.getAdapter()).setFilters(filters);
                        if (state != null) {
                            ((FilterPillAdapter) mFilterPills.getAdapter()).filterGroups = filterGroupArray(state);
                        }
                        FilterPillAdapter adapter = (FilterPillAdapter) mFilterPills.getAdapter();
                        // A null-safe equality check, so going from no applied view to one, or
                        // back, counts as a change.
                        boolean appliedViewChanged = !Intrinsics.areEqual(applied, adapter.appliedFilterView);
                        adapter.appliedFilterView = applied;
                        if (appliedViewChanged) {
                            adapter.s(0);
                        }
                        mFilterPills.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    // pillsVisible overrides every other condition and keeps the pills hidden.
                    mFilterPills.setVisibility(View.GONE);
                }
            }
        }
    }

    public abstract Loader<Cursor> createAppliedSegmentLoader(Context context);

    public abstract Loader<Cursor> createSourceIdLoader(Context context);

    public abstract Loader<Cursor> createPageFilterLoader(Context context);

    public abstract Loader<Cursor> createFilterViewLoader(Context context);

    public abstract Loader<Cursor> createFilterGroupLoader(Context context);

    public abstract Loader<Cursor> createSegmentLoader(Context context);

    public abstract Loader<Cursor> createSlicerLoader(Context context);

    /**
     * A null list is ignored. If the state has no filters, the list becomes the filters outright;
     * otherwise it is merged into them.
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
            ActivityUtils.mergeFilters(state, list, "filter");
        }
    }

    public void destroyLoader(int id) {
        Activity activity = getActivity();
        if (activity != null) {
            LoaderManager.getInstance((q1.b.c.g) activity).destroyLoader(id);
        }
    }

    /**
     * Either starts the loaders that apply to this page or, if initLoaders is false, redraws from
     * the current state without loading.
     */
    public void loadData(AnalyzerListener analyzerListener, boolean initLoaders, boolean showAllFilters) {
        listener = analyzerListener;
        this.showAllFilters = showAllFilters;

        if (initLoaders) {
            if (hasFilters()) {
                initLoader(pageFilterLoaderId);

                // The filter view loader runs only alongside page filters, and only when the flag
                // is on and slicers are available.
                if (FeatureFlags.filterViewsEnabled() && isSlicerAvailable()) {
                    initLoader(filterViewLoaderId);
                }
            }

            if (hasSlicers()) {
                initLoader(slicerLoaderId);
            }

            if (hasFilterGroups()) {
                initLoader(filterGroupLoaderId);
            }

            if (FeatureFlags.segmentsEnabled() && noSegmentApplied) {
                initLoader(segmentLoaderId);
            }

            if (hasIncludedSources()) {
                initLoader(sourceIdLoaderId);
            }
        } else {
            refresh();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (id == slicerLoaderId) {
            return createSlicerLoader(DomoApplication.appContext);
        }
        if (id == pageFilterLoaderId) {
            return createPageFilterLoader(DomoApplication.appContext);
        }
        if (id == filterViewLoaderId) {
            return createFilterViewLoader(DomoApplication.appContext);
        }
        if (id == segmentLoaderId) {
            return createSegmentLoader(DomoApplication.appContext);
        }
        if (id == appliedSegmentLoaderId) {
            return createAppliedSegmentLoader(DomoApplication.appContext);
        }
        if (id == sourceIdLoaderId) {
            return createSourceIdLoader(DomoApplication.appContext);
        }
        // Any id not matched above falls through to the filter group loader.
        return createFilterGroupLoader(DomoApplication.appContext);
    }

    /**
     * Returns null for a finishing or destroyed activity, so callers skip UI work on it. The
     * context is held only weakly.
     */
    public Activity getActivity() {
        Activity activity = RankColorHelper.findActivity(contextRef.get());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public BottomSheetParentLayout getBottomSheet() {
        // Looked up once and cached. This requires a live activity on the first call.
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
                        // Filters with a null or empty data source id all share the key "all".
                        // Hidden filters are excluded.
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
        public boolean includeHidden = false;

        public VisibleFilterPredicate() {
        }

        public VisibleFilterPredicate(boolean includeHidden) {
            this.includeHidden = includeHidden;
        }

        @Override
        public boolean test(ColumnFilter columnFilter) {
            // A filter must be visible, and then either always enabled or explicitly enabled. A
            // null isEnabled counts as disabled.
            if (FilterHelper.isVisible(columnFilter, includeHidden)) {
                return FilterHelper.isAlwaysEnabled(columnFilter) || (columnFilter.isEnabled() != null && columnFilter.isEnabled());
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
            // Keeps every filter except the temporary ones on this card. A null cardId keeps all
            // filters.
            return !(filter != null && cardId != null
                    && cardId.equals(filter.cardId()) && filter.isTemporary() != null && filter.isTemporary());
        }
    }

}

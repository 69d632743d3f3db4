/*
 * Holds the filter state of one page (filters, slicers, date range, date grain, filter groups,
 * segments, data source ids, filter views and a scheduled-report flag) and carries it between
 * Android components as a Parcel, or as JSON through the Gson key annotations on its fields.
 * Instances come from the builder, from the no-argument constructor plus setters, or from CREATOR,
 * which rebuilds one from a parcel. writeToParcel and the parcel constructor must handle fields in
 * the same order, because a parcel holds values by position only. Chart state and variables from
 * the interface are not stored at all.
 */
package com.selsavan.taka.model;

import org.apache.commons.lang3.ArrayUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.contracts.FilterView;
import com.selsavan.taka.model.contracts.FilterViewRecord;
import com.selsavan.taka.model.daterange.DateRangeFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Description of Page state that changes with actions e.g. user applying filters.
 *
 */
public class PageViewState implements Parcelable, AnalyzerViewState {

    /**
     * Android's unparceling hook; createFromParcel hands the parcel to the private parcel
     * constructor, so any change to the field order in writeToParcel has to be mirrored there.
     */
    public static final Parcelable.Creator<PageViewState> CREATOR = new Parcelable.Creator<PageViewState>() {
        public PageViewState createFromParcel(Parcel source) {
            return new PageViewState(source);
        }

        public PageViewState[] newArray(int size) {
            return new PageViewState[size];
        }
    };
    /**
     * Serves as the JSON key in the annotation on mFilters, so that annotation and any other code
     * using this constant name the same key.
     */
    public static final String FILTERS = "filters";

    @SerializedName("id")
    private String mId;

    @SerializedName(FILTERS)
    private ColumnFilter[] mFilters;

    /**
     * Unlike its neighbours this field has no SerializedName, so Gson derives its JSON key from
     * the field name under its naming policy.
     */
    private ColumnFilter[] mSlicers;

    /**
     * Set only by setFilterGroupIds, which the builder calls. It is not written to the parcel, and
     * getSelectedFilterGroupIds works from the selection flags in mFilterGroups rather than from
     * this array.
     */
    @SerializedName("filterGroupIds")
    private int[] mFilterGroupIds;

    @SerializedName("dateRangeFilter")
    private DateRangeFilter mDateRangeFilter;

    @SerializedName("dateGrainInterval")
    private String mDateGrainInterval;

    /**
     * Neither the builder nor the all-arguments constructor sets this, so a built state holds null
     * here until setFilterViews is called.
     */
    @SerializedName("filterViews")
    private FilterView[] mFilterViews;

    /**
     * Stays false for the no-argument constructor and for a builder whose isScheduledReport was
     * never called.
     */
    private boolean mIsScheduledReport = false;

    private FilterGroup[] mFilterGroups;

    private SegmentDefinitions mSegments;

    private String[] mIncludedDataSourceIds;

    public static PageViewStateBuilder builder() {
        return new PageViewStateBuilder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Page state keeps no chart state: this getter always returns null and the matching setter
     * drops its argument.
     */
    @Override
    public String getChartStateJson() {
        return null;
    }

    @Override
    public void setChartStateJson(String chartStateJson) {}

    /**
     * Variables are not kept either; the getter always returns null and setVariables ignores what
     * it is given.
     */
    @Override
    public AnalyzerVariable[] getVariables() {
        return null;
    }

    @Override
    public void setVariables(AnalyzerVariable[] variables) {}

    @Override
    public String getDateGrainInterval() {
        return mDateGrainInterval;
    }

    @Override
    public DateRangeFilter getDateRangeFilter() {
        return mDateRangeFilter;
    }

    @Override
    public FilterGroup[] getFilterGroups() {
        return mFilterGroups;
    }

    @Override
    public FilterView[] getFilterViews() {
        return mFilterViews;
    }

    @Override
    public ColumnFilter[] getFilters() {
        return mFilters;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String[] getIncludedDataSourceIds() {
        return mIncludedDataSourceIds;
    }

    @Override
    public SegmentDefinitions getSegments() {
        return mSegments;
    }

    /**
     * Builds the ids from each filter group's selection flag, in array order, rather than from
     * mFilterGroupIds. It returns null when no groups were set and an empty array when none is
     * selected. For example, groups with ids 3 (selected), 5 (not selected) and 8 (selected) give
     * [3, 8].
     */
    @Override
    public int[] getSelectedFilterGroupIds() {
        final List<Integer> ids = new ArrayList<>();
        if (mFilterGroups == null) {
            return null;
        }

        for (final FilterGroup filterGroup : mFilterGroups) {
            if (filterGroup.isSelected()) {
                ids.add(filterGroup.getFilterGroupId());
            }
        }

        // A List cannot hold int, so the ids are boxed while collected and unboxed here by
        // ArrayUtils; an empty list becomes an empty int array, not null.
        return ArrayUtils.toPrimitive(ids.toArray(new Integer[0]));
    }

    @Override
    public ColumnFilter[] getSlicers() {
        return mSlicers;
    }


    @Override
    public boolean isScheduledReport() {
        return mIsScheduledReport;
    }

    @Override
    public void setDateGrainInterval(String dateGrainInterval) {
        mDateGrainInterval = dateGrainInterval;
    }

    @Override
    public void setDateRangeFilter(DateRangeFilter dateRangeFilter) {
        mDateRangeFilter = dateRangeFilter;
    }

    public void setFilterGroupIds(int[] filterGroupIds) {
        this.mFilterGroupIds = filterGroupIds;
    }

    @Override
    public void setFilterGroups(FilterGroup[] filterGroups) {
        mFilterGroups = filterGroups;
    }

    @Override
    public void setFilterViews(FilterView[] filterViews) {
        mFilterViews = filterViews;
    }

    @Override
    public void setFilters(ColumnFilter[] filters) {
        mFilters = filters;
    }

    @Override
    public void setIncludedDataSourceIds(String[] ids) {
        mIncludedDataSourceIds = ids;
    }

    @Override
    public void setScheduledReport(boolean isScheduledReport) {
        mIsScheduledReport = isScheduledReport;
    }

    @Override
    public void setSegments(SegmentDefinitions segments) {
        mSegments = segments;
    }

    @Override
    public void setSlicers(ColumnFilter[] slicers) {
        mSlicers = slicers;
    }

    /**
     * The sequence of writes here is the whole wire format: the parcel constructor reads the same
     * ten values back by position, so inserting, removing or reordering a write without the
     * matching read shifts every later field.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeTypedArray(mFilters, flags);
        dest.writeTypedArray(mSlicers, flags);
        dest.writeParcelable(mDateRangeFilter, flags);
        dest.writeString(mDateGrainInterval);
        dest.writeTypedArray(mFilterGroups, flags);
        dest.writeParcelable(mSegments, flags);
        dest.writeStringArray(mIncludedDataSourceIds);
        // The flag travels as 1 or 0 and is read back as true only for 1.
        dest.writeInt(mIsScheduledReport ? 1 : 0);
        // Filter views have no parcel form of their own, so they go as their JSON.
        dest.writeString(new Gson().toJson(mFilterViews));
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The class loaders passed to readParcelable
     * let Parcel find the classes of the nested date range filter and segments.
     */
    private PageViewState(final Parcel inputParcel) {
        mId = inputParcel.readString();
        mFilters = inputParcel.createTypedArray(ColumnFilter.CREATOR);
        mSlicers = inputParcel.createTypedArray(ColumnFilter.CREATOR);
        mDateRangeFilter = inputParcel.readParcelable(DateRangeFilter.class.getClassLoader());
        mDateGrainInterval = inputParcel.readString();
        mFilterGroups = inputParcel.createTypedArray(FilterGroup.CREATOR);
        mSegments = inputParcel.readParcelable(SegmentDefinitions.class.getClassLoader());
        mIncludedDataSourceIds = inputParcel.createStringArray();
        mIsScheduledReport = inputParcel.readInt() == 1;
        // The JSON written by writeToParcel is read back with FilterViewRecord.Adapter as the
        // element type, so every restored view is of that class whatever class was written. A null
        // array was written as JSON null and reads back as null.
        mFilterViews = new Gson().fromJson(inputParcel.readString(), FilterViewRecord.Adapter[].class);
    }

    /**
     * Only build calls this private constructor. It leaves mFilterViews null and leaves
     * mFilterGroupIds for build to set through the setter. The arrays are stored as passed, so the
     * state and its caller share them.
     */
    private PageViewState(final String id, final ColumnFilter[] filters, final ColumnFilter[] slicers,
                          final DateRangeFilter dateRangeFilter, final String dateGrainInterval,
                          final boolean isScheduledReport, final FilterGroup[] filterGroups,
                          final SegmentDefinitions segments, final String[] includedDataSourceIds) {
        this.mId = id;
        this.mFilters = filters;
        this.mSlicers = slicers;
        this.mDateRangeFilter = dateRangeFilter;
        this.mDateGrainInterval = dateGrainInterval;
        this.mIsScheduledReport = isScheduledReport;
        this.mFilterGroups = filterGroups;
        this.mSegments = segments;
        mIncludedDataSourceIds = includedDataSourceIds;
    }

    /**
     * Leaves every reference field null and the scheduled flag false. Setters, or Gson when it
     * builds the object, fill the fields in afterwards.
     */
    public PageViewState() {}

    /**
     * Each setter records one value and returns the same builder, so calls can be chained before
     * build. Nothing is validated, and anything never set reaches the state as null or false.
     */
    public static class PageViewStateBuilder {
        private String id;
        private ColumnFilter[] filters;
        private ColumnFilter[] slicers;
        private int[] filterGroupIds;
        private DateRangeFilter dateRangeFilter;
        private String dateGrainInterval;
        private boolean isScheduledReport;
        private FilterGroup[] filterGroups;
        private SegmentDefinitions segments;
        private String[] includedDataSourceIds;

        /**
         * The constructor takes no filter group ids, so they are applied through the setter once
         * the state exists. Filter views cannot be given through the builder at all. Each call
         * makes a new state that shares the builder's arrays.
         */
        public PageViewState build() {
            final PageViewState state = new PageViewState(this.id, this.filters, this.slicers, this.dateRangeFilter,
                    this.dateGrainInterval, this.isScheduledReport, this.filterGroups,
                    this.segments, this.includedDataSourceIds);
            state.setFilterGroupIds(this.filterGroupIds);
            return state;
        }

        public PageViewStateBuilder dateGrainInterval(final String dateGrainInterval) {
            this.dateGrainInterval = dateGrainInterval;
            return this;
        }

        public PageViewStateBuilder dateRangeFilter(final DateRangeFilter dateRangeFilter) {
            this.dateRangeFilter = dateRangeFilter;
            return this;
        }

        public PageViewStateBuilder filterGroupIds(int[] filterGroupIds) {
            this.filterGroupIds = filterGroupIds;
            return this;
        }

        public PageViewStateBuilder filterGroups(FilterGroup[] filterGroups) {
            this.filterGroups = filterGroups;
            return this;
        }

        public PageViewStateBuilder filters(final ColumnFilter[] filters) {
            this.filters = filters;
            return this;
        }

        public PageViewStateBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public PageViewStateBuilder includedDataSourceIds(String[] includedDataSourceIds) {
            this.includedDataSourceIds = includedDataSourceIds;
            return this;
        }

        public PageViewStateBuilder isScheduledReport(final boolean isScheduledReport) {
            this.isScheduledReport = isScheduledReport;
            return this;
        }

        public PageViewStateBuilder segments(SegmentDefinitions segments) {
            this.segments = segments;
            return this;
        }

        public PageViewStateBuilder slicers(ColumnFilter[] slicers) {
            this.slicers = slicers;
            return this;
        }

        @Override
        public String toString() {
            return "PageViewState.PageViewStateBuilder(" +
                    "id=" + this.id +
                    ", filters=" + Arrays.deepToString(this.filters) +
                    ", slicers=" + Arrays.deepToString(this.slicers) +
                    ", filterGroupIds=" + Arrays.toString(this.filterGroupIds) +
                    ", dateRangeFilter=" + this.dateRangeFilter +
                    ", dateGrainInterval=" + this.dateGrainInterval +
                    ", isScheduledReport=" + this.isScheduledReport +
                    ", filterGroups=" + Arrays.deepToString(this.filterGroups) + ')';
        }
    }
}

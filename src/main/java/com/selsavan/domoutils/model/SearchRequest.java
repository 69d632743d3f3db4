/*
 * Models a search call sent as JSON through Gson's @SerializedName keys. A SearchRequest is built
 * once with every field through its constructor, and only its filter array can be read back.
 * Filters can also be put into a Parcel and read back in the same field order. Sort chooses
 * between relevance ordering and a single FieldSorts entry, depending on the sort field passed to
 * getSort.
 */
package com.selsavan.domoutils.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a search request: the query, its filters and sort, which entity types to search and how
 * many facet values to return with the results. Gson leaves null fields out of the JSON.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public final class SearchRequest {

    // This is a primitive, so it is always written, with 0 when unset. The same holds for offset,
    // facetValueLimit and facetValueOffset.
    @SerializedName("count")
    int mCount;
    // This is a primitive boolean, so false is always sent. The boxed hideSearchObjects below can
    // be null and is then left out of the JSON.
    @SerializedName("combineResults")
    boolean mCombineResults;
    @SerializedName("hideSearchObjects")
    Boolean mHideSearchObjects;
    @SerializedName("offset")
    int mOffset;
    @SerializedName("query")
    String mQuery;
    // A null array omits the "filters" key altogether. An empty array sends an empty list.
    @SerializedName("filters")
    Filters[] mFilters;
    @SerializedName("facetValueLimit")
    int mFacetValueLimit;
    @SerializedName("facetValuesToInclude")
    String[] mFacetValuesToInclude;
    @SerializedName("facetValueOffset")
    int mFacetValueOffset;
    @SerializedName("entityList")
    String[] mEntityList;
    @SerializedName("sort")
    Sort mSort;
    @SerializedName("queryProfile")
    String mQueryProfile;

    // Every field is taken as given, with no null checks and no copying of the arrays.
    public SearchRequest(int count, boolean combineResults, Boolean hideSearchObjects, int offset, String query,
                         Filters[] filters, int facetValueLimit, String[] facetValuesToInclude, int facetValueOffset,
                         String[] entityList, Sort sort, String queryProfile) {
        mCount = count;
        mCombineResults = combineResults;
        mHideSearchObjects = hideSearchObjects;
        mOffset = offset;
        mQuery = query;
        mFilters = filters;
        mFacetValueLimit = facetValueLimit;
        mFacetValuesToInclude = facetValuesToInclude;
        mFacetValueOffset = facetValueOffset;
        mEntityList = entityList;
        mSort = sort;
        mQueryProfile = queryProfile;
    }

    // Returns the request's own array, so changing its elements changes the request that will be
    // sent.
    public Filters[] getFilters() {
        return mFilters;
    }

    /**
     * One filter on a field: a filter type ("term", "facetValue", "dateBucket"), the value or values
     * to match, a label to show, and whether matches are excluded (not) instead of kept.
     */
    public static final class Filters implements Parcelable {

        @SerializedName("filterType")
        String mFilterType;
        @SerializedName("value")
        String mValue;
        @SerializedName("field")
        String mField;
        @SerializedName("label")
        String mLabel;
        /**
         * Written as JSON key "not". When true, documents that match this filter are excluded.
         */
        @SerializedName("not")
        boolean mNot;
        @SerializedName("values")
        String[] mValues;

        /**
         * A no-argument constructor, used when Gson or other callers fill the fields directly.
         */
        public Filters() {
        }

        public Filters(String filterType, String value, String field, String label) {
            // Builds a positive filter with no multi-value list, so "values" is null and left out
            // of the JSON.
            this(filterType, value, field, label, false, null);
        }

        public Filters(String filterType, String value, String field, String label, boolean not, String[] values) {
            mFilterType = filterType;
            mValue = value;
            mField = field;
            mLabel = label;
            mNot = not;
            mValues = values;
        }

        public String getField() {
            return mField;
        }

        public void setField(String field) {
            mField = field;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value;
        }

        public void setFilterType(String filterType) {
            mFilterType = filterType;
        }

        public String getLabel() {
            return mLabel;
        }

        public void setLabel(String label) {
            mLabel = label;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is filterType, value, field, label, not, values. createFromParcel
            // must read in the same order, because the Parcel holds no keys.
            dest.writeString(mFilterType);
            dest.writeString(mValue);
            dest.writeString(mField);
            dest.writeString(mLabel);
            // The boolean is stored as an int, 1 for true and 0 for false. Reading treats only 1
            // as true.
            dest.writeInt(mNot ? 1 : 0);
            dest.writeStringArray(mValues);
        }

        public static final Creator<Filters> CREATOR = new Creator<Filters>() {
            @Override
            public Filters createFromParcel(Parcel in) {
                // The reads are evaluated left to right as Java arguments, so they line up with
                // the six-argument constructor. For example, ("term", "x", "owner", "Owner", true,
                // null) comes back identical, because a null array is written and read back as
                // null.
                return new Filters(in.readString(), in.readString(), in.readString(), in.readString(),
                        in.readInt() == 1, in.createStringArray());
            }

            @Override
            public Filters[] newArray(int size) {
                return new Filters[size];
            }
        };
    }

    /**
     * Sorts by relevance, or else by the given fields in order.
     */
    public static final class Sort {
        @SerializedName("isRelevance")
        boolean mIsRelevance;
        @SerializedName("fieldSorts")
        FieldSorts[] mFieldSorts;

        public Sort(boolean isRelevance, FieldSorts[] fieldSorts) {
            mIsRelevance = isRelevance;
            mFieldSorts = fieldSorts;
        }

        /**
         * No field (or "relevance") sorts by relevance; any other field sorts by that field in the
         * given order.
         */
        public static Sort getSort(String sortBy, String sortOrder) {
            // Both null and "relevance" give a Sort with no field sorts. The order argument is
            // then ignored.
            if (sortBy == null || "relevance".equals(sortBy)) {
                return new Sort(true, null);
            }
            // Any other field gives exactly one FieldSorts entry. The order string is passed
            // through unchecked and may be null.
            return new Sort(false, new FieldSorts[]{new FieldSorts(sortBy, sortOrder)});
        }
    }

    /**
     * One field to sort on, with its order ("ASC" or "DESC").
     */
    public static final class FieldSorts {
        @SerializedName("field")
        String mField;
        @SerializedName("sortOrder")
        String mSortOrder;

        public FieldSorts(String field, String sortOrder) {
            mField = field;
            mSortOrder = sortOrder;
        }
    }
}

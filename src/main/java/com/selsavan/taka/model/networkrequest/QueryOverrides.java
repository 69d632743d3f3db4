/*
 * Holds the per-query overrides sent inside table and drill request bodies: column filters, a date
 * range and grain, slicer and period switches, paging, segments and per-function value overrides.
 * Gson maps each field to the key in its SerializedName annotation, so renaming a Java field is
 * harmless but changing an annotation changes the JSON. Instances come from the all-argument
 * constructor, the empty constructor, or the nested builder, whose helpers derive the date-range
 * fields and the function overrides from a CardViewState. equals and hashCode compare arrays by
 * content, while renderHashCode uses each filter's renderHashCode instead of its ordinary hash.
 */
package com.selsavan.taka.model.networkrequest;

import android.text.TextUtils;

import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.FunctionOverride;
import com.selsavan.taka.model.ParsedExpression;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryOverrides {
    /**
     * Null is allowed; toString, equals, hashCode and renderHashCode each handle a null array
     * without failing.
     */
    @SerializedName("filters")
    ColumnFilter[] mFilters;
    @SerializedName("dateTimeElement")
    String mDateTimeElement;
    @SerializedName("dateRangeFilter")
    DateRangeFilter mDateRangeFilter;
    /**
     * Boxed so it can stay null; a default Gson instance leaves null fields out of the JSON it
     * writes.
     */
    @SerializedName("overrideDateRange")
    Boolean mOverrideDateRange;
    @SerializedName("dataControlContext")
    DataControlContext mDataControlContext;
    @SerializedName("overrideSlicers")
    Boolean mOverrideSlicers;
    @SerializedName("limit")
    Integer mLimit;
    @SerializedName("offset")
    Integer mOffset;
    @SerializedName("segments")
    Long[] mSegments;
    /**
     * Sent under overridePeriods although the Java field is named mOverwritePeriods; it has no
     * getter or setter, so it is set only by the constructor or the builder's overridePeriods
     * method.
     */
    @SerializedName("overridePeriods")
    Boolean mOverwritePeriods;
    /**
     * Keyed by a function id written as decimal text, as variableOverridesFromViewState builds it.
     */
    @SerializedName("functionOverrides")
    Map<String, FunctionOverride> mFunctionOverrides;

    /**
     * Stores each argument as given; the arrays and the map are kept by reference, so later
     * changes the caller makes to them show through this object and its hash values.
     */
    public QueryOverrides(ColumnFilter[] filters,
                          String dateTimeElement,
                          DateRangeFilter dateRangeFilter,
                          Boolean overrideDateRange,
                          DataControlContext dataControlContext,
                          Boolean overrideSlicers,
                          Integer limit,
                          Integer offset,
                          Long[] segments, Boolean overwritePeriods,
                          Map<String, FunctionOverride> functionOverrides) {
        mFilters = filters;
        mDateTimeElement = dateTimeElement;
        mDateRangeFilter = dateRangeFilter;
        mOverrideDateRange = overrideDateRange;
        mDataControlContext = dataControlContext;
        mOverrideSlicers = overrideSlicers;
        mLimit = limit;
        mOffset = offset;
        mSegments = segments;
        mOverwritePeriods = overwritePeriods;
        mFunctionOverrides = functionOverrides;
    }

    /**
     * Leaves every field null; Gson can create instances through this constructor when reading
     * JSON.
     */
    public QueryOverrides() {}

    public static QueryOverridesBuilder builder() {
        return new QueryOverridesBuilder();
    }

    public final DataControlContext getDataControlContext() {
        return mDataControlContext;
    }

    public final DateRangeFilter getDateRangeFilter() {
        return mDateRangeFilter;
    }

    public final String getDateTimeElement() {
        return mDateTimeElement;
    }

    /**
     * Returns the internal array itself, so changing its elements changes the results of equals
     * and both hash methods.
     */
    public final ColumnFilter[] getFilters() {
        return mFilters;
    }

    public final Map<String, FunctionOverride> getFunctionOverrides() {
        return mFunctionOverrides;
    }

    public final Integer getLimit() {
        return mLimit;
    }

    public final Integer getOffset() {
        return mOffset;
    }

    public final Boolean getOverrideDateRange() {
        return mOverrideDateRange;
    }

    public final Boolean getOverrideSlicers() {
        return mOverrideSlicers;
    }

    public final void setDataControlContext(DataControlContext dataControlContext) {
        mDataControlContext = dataControlContext;
    }

    public final void setDateRangeFilter(DateRangeFilter dateRangeFilter) {
        mDateRangeFilter = dateRangeFilter;
    }

    public final void setDateTimeElement(String dateTimeElement) {
        mDateTimeElement = dateTimeElement;
    }

    public final void setFilters(ColumnFilter[] filters) {
        mFilters = filters;
    }

    public final void setFunctionOverrides(Map<String, FunctionOverride> functionOverrides) {
        mFunctionOverrides = functionOverrides;
    }

    public final void setLimit(Integer limit) {
        mLimit = limit;
    }

    public final void setOffset(Integer offset) {
        mOffset = offset;
    }

    public final void setOverrideDateRange(Boolean overrideDateRange) {
        mOverrideDateRange = overrideDateRange;
    }

    public final void setOverrideSlicers(Boolean overrideSlicers) {
        mOverrideSlicers = overrideSlicers;
    }

    @Override
    public final @NotNull
    String toString() {
        return "QueryOverrides{"
                + "mFilters=" + Arrays.toString(mFilters)
                + ", mDateTimeElement='" + mDateTimeElement + '\''
                + ", mDateRangeFilter=" + mDateRangeFilter
                + ", mOverwriteDateRange=" + mOverrideDateRange
                + ", mDataControlContext=" + mDataControlContext
                + ", mOverrideSlicers=" + mOverrideSlicers
                + ", mLimit=" + mLimit
                + ", mOffset=" + mOffset
                + ", mSegments=" + Arrays.toString(mSegments)
                + (mFunctionOverrides == null ? "" : ", mFunctionOverrides=" + mFunctionOverrides)
                + '}';
    }

    /**
     * Requires the exact same runtime class, compares both arrays by content with Arrays.equals
     * and every other field with null-safe Objects.equals, so overrides built from equal but
     * distinct filter arrays are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final QueryOverrides that = (QueryOverrides) o;

        return Arrays.equals(mFilters, that.mFilters)
                && Objects.equals(mDateTimeElement, that.mDateTimeElement)
                && Objects.equals(mDateRangeFilter, that.mDateRangeFilter)
                && Objects.equals(mOverrideDateRange, that.mOverrideDateRange)
                && Objects.equals(mOverwritePeriods, that.mOverwritePeriods)
                && Objects.equals(mDataControlContext, that.mDataControlContext)
                && Objects.equals(mOverrideSlicers, that.mOverrideSlicers)
                && Objects.equals(mLimit, that.mLimit)
                && Objects.equals(mOffset, that.mOffset)
                && Arrays.equals(mSegments, that.mSegments)
                && Objects.equals(mFunctionOverrides, that.mFunctionOverrides);
    }

    @Override
    public final int hashCode() {
        // Hashes the non-array fields together, then folds in both arrays by content so the result
        // agrees with equals; segments {1, 2} and {2, 1} give different array hashes, and those
        // two overrides are also unequal.
        int result = Objects.hash(
                mDateTimeElement, mDateRangeFilter, mOverrideDateRange, mOverwritePeriods, mDataControlContext,
                mOverrideSlicers, mLimit, mOffset, mFunctionOverrides
        );
        // Filters are folded in before segments; swapping these two steps changes every hash value
        // produced.
        result = 31 * result + Arrays.hashCode(mFilters);
        result = 31 * result + Arrays.hashCode(mSegments);
        return result;
    }

    /**
     * @return a hash of these {@link QueryOverrides} that uses the render hash of each filter
     */
    public final int renderHashCode() {
        // Starts from the same base hash as hashCode, so the two methods differ only in how
        // filters contribute.
        int result = Objects.hash(
                mDateTimeElement, mDateRangeFilter, mOverrideDateRange, mOverwritePeriods, mDataControlContext,
                mOverrideSlicers, mLimit, mOffset, mFunctionOverrides
        );
        // A null array adds nothing here, while hashCode still folds in Arrays.hashCode(null),
        // which is 0, so the two results differ even then. With one filter the running value
        // becomes 31 * base + that filter's renderHashCode. Every element is dereferenced, so the
        // array must hold no null entries.
        if (mFilters != null) {
            for (final ColumnFilter filter: mFilters) {
                result = 31 * result + filter.renderHashCode();
            }
        }
        result = 31 * result + Arrays.hashCode(mSegments);
        return result;
    }

    /**
     * Keeps each value in a private field until build passes them all to the all-argument
     * constructor; unset fields stay null, and each build call returns a new object sharing the
     * same array and map references.
     */
    public static final class QueryOverridesBuilder {
        private ColumnFilter[] filters;
        private String dateTimeElement;
        private DateRangeFilter dateRangeFilter;
        private Boolean overrideDateRange;
        private DataControlContext dataControlContext;
        private Boolean overrideSlicers;
        private Integer limit;
        private Integer offset;
        private Long[] segments;
        private Boolean overridePeriods;
        private Map<String, FunctionOverride> functionOverrides;

        public QueryOverridesBuilder() {
        }

        public QueryOverrides build() {
            return new QueryOverrides(filters, dateTimeElement, dateRangeFilter, overrideDateRange, dataControlContext,
                    overrideSlicers, limit, offset, segments, overridePeriods, functionOverrides);
        }

        public QueryOverridesBuilder dataControlContext(DataControlContext dataControlContext) {
            this.dataControlContext = dataControlContext;
            return this;
        }

        public QueryOverridesBuilder dateRangeFilter(DateRangeFilter dateRangeFilter) {
            this.dateRangeFilter = dateRangeFilter;
            return this;
        }

        public QueryOverridesBuilder dateTimeElement(String dateTimeElement) {
            this.dateTimeElement = dateTimeElement;
            return this;
        }

        /**
         * Sets the flag to true when any input signals a date change: the explicit flag, a
         * non-null range, a dateFilterEdited of true, or a non-empty grain interval. For example
         * (false, null, null, "MONTH") gives true, while (false, null, false, "") gives false. The
         * first argument is unboxed, so passing null throws a NullPointerException.
         */
        public QueryOverridesBuilder overrideDateRange(@NotNull Boolean overrideDateRangeFilter,
                                                       @Nullable DateRangeFilter dateRangeFilter,
                                                       @Nullable Boolean dateFilterEdited,
                                                       @Nullable String dateGrainInterval) {
            this.overrideDateRange = overrideDateRangeFilter || dateRangeFilter != null
                    || (dateFilterEdited != null && dateFilterEdited)
                    || !TextUtils.isEmpty(dateGrainInterval);
            return this;
        }

        /**
         * Stores the flag unchanged, null included, without the derivation the four-argument
         * overload performs.
         */
        public QueryOverridesBuilder overrideDateRange(Boolean overrideDateRangeFilter) {
            this.overrideDateRange = overrideDateRangeFilter;
            return this;
        }

        public QueryOverridesBuilder filters(ColumnFilter[] filters) {
            this.filters = filters;
            return this;
        }

        public QueryOverridesBuilder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public QueryOverridesBuilder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public QueryOverridesBuilder overridePeriods(Boolean overridePeriods) {
            this.overridePeriods = overridePeriods;
            return this;
        }

        public QueryOverridesBuilder overrideSlicers(Boolean overrideSlicers) {
            this.overrideSlicers = overrideSlicers;
            return this;
        }

        public QueryOverridesBuilder segments(Long[] segments) {
            this.segments = segments;
            return this;
        }

        public QueryOverridesBuilder setFunctionOverrides(Map<String, FunctionOverride> functionOverrides) {
            this.functionOverrides = functionOverrides;
            return this;
        }

        /**
         * Overwrites any range or grain set earlier through dateRangeFilter or dateTimeElement,
         * then derives the override flag from those same values plus the state's override and
         * edited flags.
         */
        public QueryOverridesBuilder dateRangeItemsFromCardViewState(@NotNull CardViewState state) {
            this.dateRangeFilter = state.getDateRangeFilter();
            this.dateTimeElement = state.getDateGrainInterval();

            overrideDateRange(
                    Boolean.valueOf(state.getOverrideDateRange()),
                    state.getDateRangeFilter(),
                    state.getDateRangeEdited(),
                    state.getDateGrainInterval());
            return this;
        }

        /**
         * Maps each variable's function id, as decimal text, to an override built from its
         * chart-render override value; variables whose override value is null are skipped. When
         * the state has no variables, any map already set on the builder is kept.
         */
        public QueryOverridesBuilder variableOverridesFromViewState(@NotNull CardViewState state) {
            if (state.getVariables() != null) {
                final Map<String, FunctionOverride> functionOverrides = new HashMap<>();
                for (AnalyzerVariable analyzerVariable: state.getVariables()) {
                    final String override = analyzerVariable.getChartRenderOverrideValue();
                    if (override != null) {
                        // The data type is compared with the literal DATE_VALUE; a null data type
                        // takes the else branch.
                        if (analyzerVariable.getDataType() != null && analyzerVariable.getDataType().equals(
                                "DATE_VALUE")) {
                            // DATE values are wrapped in a DATE function
                            final ArrayList<ParsedExpression> parsedExpressions = new ArrayList<>();
                            // The raw override text becomes the only element of the argument list,
                            // a STRING_VALUE expression; the outer FUNCTION expression built below
                            // carries the same text, this list and DATE.
                            parsedExpressions.add(new ParsedExpression("STRING_VALUE", override, null, null));

                            // A repeated function id replaces the earlier entry, so the last
                            // variable with that id wins.
                            functionOverrides.put(
                                    Long.toString(analyzerVariable.getFunctionId()),
                                    new FunctionOverride(new ParsedExpression("FUNCTION",
                                            override,
                                            parsedExpressions,
                                            "DATE")));
                        } else {
                            // Handle default case of other strings
                            functionOverrides.put(
                                    Long.toString(analyzerVariable.getFunctionId()),
                                    new FunctionOverride(
                                            new ParsedExpression(analyzerVariable.getDataType(),
                                                    override,
                                                    null,
                                                    null)));
                        }
                    }
                }
                // Replaces rather than merges any map set earlier through setFunctionOverrides,
                // and does so even when every variable was skipped and the new map is empty.
                this.functionOverrides = functionOverrides;
            }
            return this;
        }
    }
}

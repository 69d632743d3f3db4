/*
 * Builds the JSON body for a column query against one data source, with a single QueryOverrides.
 * The three static factories all call buildQueryOverrides, which combines caller or view-state
 * filters, the view's date range, active PDP filter groups, and an optional limit and offset. The
 * factories then hand the result to AnalyzerDatasourceRequestBuilder. Unlike the multi-source
 * variant, an overrides object is always produced, even when every part of it is null.
 */
package com.selsavan.taka.model.networkrequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.AnalyzerViewState;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.selsavan.taka.util.FilterUtils;
import com.selsavan.taka.views.analyzer.Analyzer;
import com.google.gson.annotations.SerializedName;

import unnamed.TextMathUtils;

public final class AnalyzerValuesRequest {
  @SerializedName("column") String mColumn;
  @SerializedName("search") String mSearch;
  @SerializedName("dataSourceId") String mDataSourceId;
  @SerializedName("queryOverrides") QueryOverrides mQueryOverrides;
  @SerializedName("aggregation") String mAggregation;

  public AnalyzerValuesRequest(String column, String search, String dataSourceId, QueryOverrides queryOverrides, String aggregation) {
    mColumn = column;
    mSearch = search;
    mDataSourceId = dataSourceId;
    mQueryOverrides = queryOverrides;
    mAggregation = aggregation;
  }

  /**
   * Caller-supplied filters are passed through as they are. When filters is non-null, the
   * view-state filter lookup, the drill validation and the per-source narrowing are all skipped.
   * Only this factory passes a limit and offset into the overrides.
   */
  public static AnalyzerValuesRequest buildColumnRequest(@NonNull String column, String search, Integer limit, Integer offset, AnalyzerViewState viewState, ColumnFilter[] filters, String dataSourceId, @Nullable String sourceIds, @Nullable String aggregation) {
    QueryOverrides queryOverrides = buildQueryOverrides(dataSourceId, viewState, filters, column, limit, offset, null, sourceIds);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .search(search)
        .dataSourceId(dataSourceId)
        .queryOverrides(queryOverrides)
        .aggregation(aggregation)
        .build();
  }

  /**
   * No search, limit or offset is set here, and the filters are always derived from the view state
   * because null is passed in place of caller filters.
   */
  public static AnalyzerValuesRequest buildMinAvgMax(@NonNull String column, AnalyzerViewState viewState, String sourceName, String dataSourceId, @Nullable String sourceIds, @Nullable String aggregation) {
    QueryOverrides minMaxValuesRequestDataSourceOverrides = buildQueryOverrides(dataSourceId, viewState, null, column, null, null, sourceName, sourceIds);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .dataSourceId(dataSourceId)
        .queryOverrides(minMaxValuesRequestDataSourceOverrides)
        .aggregation(aggregation)
        .build();
  }

  /**
   * Works like buildMinAvgMax, but no source name is passed, and overrideColumn is forwarded as
   * the last argument of buildQueryOverrides.
   */
  public static AnalyzerValuesRequest buildMinMaxDateRequest(@NonNull String column, AnalyzerViewState viewState, String dataSourceId, @Nullable String overrideColumn, @Nullable String aggregation) {
    QueryOverrides dateMinMaxValuesRequestDataSourceOverrides = buildQueryOverrides(dataSourceId, viewState, null, column, null, null, null, overrideColumn);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .dataSourceId(dataSourceId)
        .queryOverrides(dateMinMaxValuesRequestDataSourceOverrides)
        .aggregation(aggregation)
        .build();
  }

  /**
   * Builds the overrides object for one data source. When dataSourceOverride is non-null, those
   * filters are used as given. Otherwise, if there is a view state, filters are read for
   * overrideColumn (or column) and converted to legacy operator names. If a data source id is also
   * given, they are then reduced to valid drill filters and to those that apply to that source.
   * The date range comes from the view state whenever one exists, even when the filters came from
   * the caller.
   */
  private static QueryOverrides buildQueryOverrides(String dataSourceId, AnalyzerViewState analyzerViewState, ColumnFilter[] dataSourceOverride, @NonNull String column, Integer limit, Integer offset, String sourceIds, @Nullable String overrideColumn) {
    DateRangeFilter dateRangeFilter = null;

    if (analyzerViewState != null) {
      if (dataSourceOverride == null) {
        if (overrideColumn == null) {
          overrideColumn = column;
        }
        dataSourceOverride = FilterUtils.getAllFiltersFromViewState(analyzerViewState, overrideColumn);

        FilterUtils.forceLegacyOperatorNameOnColumnFilter(dataSourceOverride);

        // With no data source id, the full view-state filter set is sent without narrowing.
        if (dataSourceId != null) {
          dataSourceOverride = FilterUtils.getValidDrillFilters(dataSourceOverride);
          dataSourceOverride = FilterUtils.getFiltersApplicableToDataSource(dataSourceId, dataSourceOverride, sourceIds);
        }
      }
      dateRangeFilter = analyzerViewState.getDateRangeFilter();
    }

    // Active PDP filter groups, limited to the data source when one is given.
    int[] activePdpFids;
    // Without a data source id, all filter groups of the view state are used instead of a
    // per-source subset.
    if (dataSourceId != null) {
      activePdpFids = Analyzer.getActivePdpFilterGroupsForDataSource(analyzerViewState, dataSourceId);
    } else {
      activePdpFids = Analyzer.filterGroupIds(analyzerViewState);
    }

    DataControlContext dataControlContext = null;
    // A null or empty group array leaves dataControlContext null; for example, an int[0] adds no
    // data control context.
    if (activePdpFids != null && activePdpFids.length > 0) {
      dataControlContext = new DataControlContext();
      dataControlContext.mFilterGroupIds = activePdpFids;
    }

    // overrideSlicers is set to TRUE on every request built here, and any value that is null at
    // this point is passed to the builder as null.
    return new QueryOverrides.QueryOverridesBuilder()
        .filters(dataSourceOverride)
        .dateRangeFilter(dateRangeFilter)
        .overrideSlicers(Boolean.TRUE)
        .dataControlContext(dataControlContext)
        .limit(limit)
        .offset(offset)
        .build();
  }

  @NonNull
  public final String getDataSourceId() {
    return mDataSourceId;
  }

  public final QueryOverrides getQueryOverrides() {
    return mQueryOverrides;
  }

  public final void setColumn(String column) {
    mColumn = column;
  }

  public final void setDataSourceId(@NonNull String dataSourceId) {
    mDataSourceId = dataSourceId;
  }

  public final void setQueryOverrides(@Nullable QueryOverrides queryOverrides) {
    mQueryOverrides = queryOverrides;
  }

  public final void setSearch(String search) {
    mSearch = search;
  }

  public static AnalyzerDatasourceRequestBuilder builder() {
    return new AnalyzerDatasourceRequestBuilder();
  }

  public AnalyzerValuesRequest() {
  }

  /**
   * Mutable staging for the request fields. build() hands them straight to the constructor, so any
   * field left unset stays null.
   */
  public static final class AnalyzerDatasourceRequestBuilder {
    private String column;
    private String search;
    private String dataSourceId;
    private QueryOverrides queryOverrides;
    private String aggregation;

    public AnalyzerDatasourceRequestBuilder() {
    }

    /**
     * The int argument is not read; this constructor behaves like the no-argument one.
     */
    public AnalyzerDatasourceRequestBuilder(int ignored) {
    }

    public final AnalyzerDatasourceRequestBuilder aggregation(String aggregation) {
      this.aggregation = aggregation;
      return this;
    }

    public final AnalyzerValuesRequest build() {
      return new AnalyzerValuesRequest(column, search, dataSourceId, queryOverrides, aggregation);
    }

    public final AnalyzerDatasourceRequestBuilder column(String column) {
      this.column = column;
      return this;
    }

    public final AnalyzerDatasourceRequestBuilder dataSourceId(String dataSourceId) {
      this.dataSourceId = dataSourceId;
      return this;
    }

    public final AnalyzerDatasourceRequestBuilder queryOverrides(QueryOverrides queryOverrides) {
      this.queryOverrides = queryOverrides;
      return this;
    }

    public final AnalyzerDatasourceRequestBuilder search(String search) {
      this.search = search;
      return this;
    }

    @Override
    public final String toString() {
      return TextMathUtils.appendWithSuffix(new StringBuilder("AnalyzerValuesRequest.AnalyzerDatasourceRequestBuilder(column=")
          .append(column).append(", search=").append(search).append(", dataSourceId=").append(dataSourceId)
          .append(", queryOverrides=").append(queryOverrides).append(", aggregation="), aggregation, ")");
    }
  }
}

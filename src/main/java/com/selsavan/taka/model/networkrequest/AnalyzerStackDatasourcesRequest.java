/*
 * Builds the JSON body for a column query that spans several data sources, with overrides kept per
 * data source. Each static factory first calls buildDataSourceOverrideMap. That method reads the
 * filters and the date range from the analyzer view state once. Then, for each data source id, it
 * narrows the filters and adds any active PDP filter groups. The resulting map and the plain
 * fields pass through AnalyzerDatasourceRequestBuilder into the constructor, and Gson serializes
 * the annotated fields under their wire names.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.TextMathUtils;

/**
 * Request object for multiple-data-source column queries. This adds the dataSourceIds and
 * queryOverrides fields.
 */
public final class AnalyzerStackDatasourcesRequest {
  @SerializedName("column") String mColumn;
  @SerializedName("search") String mSearch;
  /**
   * As built by the factories, every key of mQueryOverrides is one of these ids, but an id can
   * have no entry when nothing applies to it.
   */
  @SerializedName("dataSourceIds") String[] mDataSourceIds;
  @SerializedName("queryOverrides") Map<String, QueryOverrides> mQueryOverrides;
  @SerializedName("aggregation") String mAggregation;

  public AnalyzerStackDatasourcesRequest(String column, String search, String[] dataSourceIds,
      Map<String, QueryOverrides> queryOverrides, @Nullable String aggregation) {
    mColumn = column;
    mSearch = search;
    mDataSourceIds = dataSourceIds;
    mQueryOverrides = queryOverrides;
    mAggregation = aggregation;
  }

  /**
   * This is the only factory in the class that sets a search term. The per-source overrides come
   * from buildDataSourceOverrideMap. The varargs ids are sent as given, including any null or
   * empty ones that the map skips.
   */
  public static AnalyzerStackDatasourcesRequest buildColumnRequest(@NonNull String column, String search, Integer limit, Integer offset, AnalyzerViewState viewState, @Nullable String sourceIds, @Nullable String srcName, @Nullable String aggregation, String... dataSourceIds) {
    Map<String, QueryOverrides> queryOverrides = buildDataSourceOverrideMap(dataSourceIds, viewState, column, sourceIds, srcName);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .search(search)
        .dataSourceIds(dataSourceIds)
        .queryOverrides(queryOverrides)
        .aggregation(aggregation)
        .build();
  }

  /**
   * Returns a map from data source id to the overrides that apply to it. A source gets an entry
   * only if there is a date range, a non-null PDP group array, or at least one applicable filter.
   * For example, with ids {"a", "", null} and only a date range set, the map holds just "a".
   */
  private static Map<String, QueryOverrides> buildDataSourceOverrideMap(String[] dataSourceIds, AnalyzerViewState viewState, @NonNull String column, @Nullable String sourceIds, @Nullable String srcName) {
    ColumnFilter[] dataSourceOverride = null;
    DateRangeFilter dateRangeFilter = null;

    if (viewState != null) {
      // Filters are looked up under srcName, which falls back to the queried column when no
      // separate source name is given.
      if (srcName == null) {
        srcName = column;
      }
      dataSourceOverride = FilterUtils.getAllFiltersFromViewState(viewState, srcName);
      // This runs once on the full filter array before the loop, not once per data source.
      FilterUtils.forceLegacyOperatorNameOnColumnFilter(dataSourceOverride);
      dateRangeFilter = viewState.getDateRangeFilter();
    }
    Map<String, QueryOverrides> queryOverrides = new HashMap<>();
    for (String dataSourceId : dataSourceIds) {
      // Null or empty ids get no entry in the overrides map, but they still stay in the request's
      // dataSourceIds array.
      if (dataSourceId == null || dataSourceId.isEmpty()) {
        continue;
      }

      ColumnFilter[] filtersForDS = FilterUtils.getFiltersApplicableToDataSource(dataSourceId, dataSourceOverride, sourceIds);
      // PDP groups are resolved per data source, so two sources in the same request can carry
      // different filter group ids.
      int[] pdpFilterIDs = Analyzer.getActivePdpFilterGroupsForDataSource(viewState, dataSourceId);
      DataControlContext dataControlContext = null;
      // A non-null but empty array still creates a DataControlContext and therefore an entry.
      // AnalyzerValuesRequest differs here, because it needs at least one group id.
      if (pdpFilterIDs != null) {
        dataControlContext = new DataControlContext();
        dataControlContext.mFilterGroupIds = pdpFilterIDs;
      }

      // Tracks whether the builder received any field, so a source with nothing to override is
      // left out of the map instead of mapping to an empty QueryOverrides.
      boolean hasQueryOverrides = false;
      QueryOverrides.QueryOverridesBuilder builder = new QueryOverrides.QueryOverridesBuilder();
      if (dateRangeFilter != null) {
        builder.dateRangeFilter(dateRangeFilter);
        hasQueryOverrides = true;
      }

      if (dataControlContext != null) {
        builder.dataControlContext(dataControlContext);
        hasQueryOverrides = true;
      }

      if (filtersForDS.length > 0) {
        builder.filters(filtersForDS);
        hasQueryOverrides = true;
      }

      if (hasQueryOverrides) {
        QueryOverrides queryOverride = builder.build();
        queryOverrides.put(dataSourceId, queryOverride);
      }
    }
    return queryOverrides;
  }

  /**
   * Uses the same overrides as buildColumnRequest but sets no search term, so mSearch stays null.
   */
  public static AnalyzerStackDatasourcesRequest buildMinAvgMax(@NonNull String column, AnalyzerViewState viewState, @Nullable String sourceIds, @Nullable String sourceName, @Nullable String aggregation, String... dataSourceIds) {
    Map<String, QueryOverrides> minMaxValuesRequestDataSourceOverrides = buildDataSourceOverrideMap(dataSourceIds, viewState, column, sourceIds, sourceName);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .dataSourceIds(dataSourceIds)
        .queryOverrides(minMaxValuesRequestDataSourceOverrides)
        .aggregation(aggregation)
        .build();
  }

  /**
   * For the same arguments, this builds exactly the same request as buildMinAvgMax.
   */
  public static AnalyzerStackDatasourcesRequest buildMinMaxDateRequest(@NonNull String column, AnalyzerViewState viewState, @Nullable String sourceIds, @Nullable String sourceName, @Nullable String aggregation, String... dataSourceIds) {
    Map<String, QueryOverrides> dateMinMaxValuesRequestDataSourceOverrides = buildDataSourceOverrideMap(dataSourceIds, viewState, column, sourceIds, sourceName);

    return new AnalyzerDatasourceRequestBuilder()
        .column(column)
        .dataSourceIds(dataSourceIds)
        .queryOverrides(dateMinMaxValuesRequestDataSourceOverrides)
        .aggregation(aggregation)
        .build();
  }

  @NonNull
  public final String[] getDataSourceIds() {
    return mDataSourceIds;
  }

  public final Map<String, QueryOverrides> getQueryOverrides() {
    return mQueryOverrides;
  }

  public final void setColumn(String column) {
    mColumn = column;
  }

  public final void setDataSourceIds(@NonNull String[] dataSourceIds) {
    mDataSourceIds = dataSourceIds;
  }

  public final void setQueryOverrides(@Nullable Map<String, QueryOverrides> queryOverrides) {
    mQueryOverrides = queryOverrides;
  }

  public final void setSearch(String search) {
    mSearch = search;
  }

  public static AnalyzerDatasourceRequestBuilder builder() {
    return new AnalyzerDatasourceRequestBuilder();
  }

  public AnalyzerStackDatasourcesRequest() {
  }

  /**
   * Mutable staging for the request fields. build() passes them straight to the constructor, so
   * one builder can produce several requests, and any field left unset stays null.
   */
  public static final class AnalyzerDatasourceRequestBuilder {
    private String column;
    private String search;
    private String[] dataSourceIds;
    private Map<String, QueryOverrides> queryOverrides;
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

    public final AnalyzerStackDatasourcesRequest build() {
      return new AnalyzerStackDatasourcesRequest(column, search, dataSourceIds, queryOverrides, aggregation);
    }

    public final AnalyzerDatasourceRequestBuilder column(String column) {
      this.column = column;
      return this;
    }

    public final AnalyzerDatasourceRequestBuilder dataSourceIds(String[] dataSourceIds) {
      this.dataSourceIds = dataSourceIds;
      return this;
    }

    public final AnalyzerDatasourceRequestBuilder queryOverrides(Map<String, QueryOverrides> queryOverrides) {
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
          .append(column).append(", search=").append(search).append(", dataSourceIds=")
          .append(Arrays.deepToString(dataSourceIds)).append(", queryOverrides=").append(queryOverrides)
          .append(", aggregation="), aggregation, ")");
    }
  }
}

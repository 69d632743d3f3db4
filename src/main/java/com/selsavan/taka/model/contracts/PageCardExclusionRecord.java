package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class PageCardExclusionRecord {
  /**
   * These names must stay equal to the string literals repeated in ContentValuesBuilder,
   * CursorProxy, Projections and the Adapter's serialized names.
   */
  private static final String[] PROJECTION = {
      "exclusionPageId",
      "exclusionCardId",
      "acceptFilters",
      "acceptSegments",
      "acceptDateFilter"
  };

  /**
   * Creates a Model POJO from a database cursor
   */
  public static final PageCardExclusion buildFromCursor(Cursor cursor) {
    // Every column is read once here, so the returned Adapter keeps this row's values after the
    // cursor moves or closes.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<>());
    return new Adapter(
        proxy.exclusionPageId(),
        proxy.exclusionCardId(),
        proxy.acceptFilters(),
        proxy.acceptSegments(),
        proxy.acceptDateFilter()
    );
  }

  /**
   * Wraps a database cursor with a database cursor proxy
   *
   * Consider this cursor read only, null column values may not be what they seem!
   */
  public static PageCardExclusion wrapCursor(Cursor cursor) {
    // The proxy reads the cursor on every call. Its values follow the cursor's current position
    // and turn null once the cursor is closed.
    return new CursorProxy(cursor, new HashMap<>());
  }

  /**
   * Wraps a database cursor with a database cursor proxy, with a cache
   *
   * Consider this cursor read only, null column values may not be what they seem!
   */
  public static PageCardExclusion wrapCursor(Cursor cursor, HashMap<String, Integer> cacheMap) {
    // cacheMap is filled by column name on first access and then reused. Pass the same map only
    // for cursors with the same projection.
    return new CursorProxy(cursor, cacheMap);
  }

  /**
   * Creates a Model POJO from a database cursor, with a cached hash map
   */
  public static final PageCardExclusion buildFromCursor(Cursor cursor,
      HashMap<String, Integer> cacheMap) {
    CursorProxy proxy = new CursorProxy(cursor, cacheMap);
    return new Adapter(
        proxy.exclusionPageId(),
        proxy.exclusionCardId(),
        proxy.acceptFilters(),
        proxy.acceptSegments(),
        proxy.acceptDateFilter()
    );
  }

  /**
   * Creates a Record ContentValuesBuilder
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Get PageCardExclusion columns
   */
  public static String[] projection() {
    // Returns a copy so callers cannot change the shared column list.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    // The int argument is ignored.
    public ContentValuesBuilder(int ignored) {
      this();
    }

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    /**
     * Returns the built ContentValues
     */
    public final ContentValues build() {
      // Returns the live instance, not a copy, so later setter calls on this builder still change
      // it.
      return contentValues;
    }

    /**
     * Adds a nullable String column PageCardExclusion.exclusionPageId to the ContentValues
     */
    public final ContentValuesBuilder exclusionPageId(String value) {
      contentValues.put("exclusionPageId", value);
      return this;
    }

    /**
     * Adds a nullable String column PageCardExclusion.exclusionCardId to the ContentValues
     */
    public final ContentValuesBuilder exclusionCardId(String value) {
      contentValues.put("exclusionCardId", value);
      return this;
    }

    /**
     * Adds a nullable Boolean column PageCardExclusion.acceptFilters to the ContentValues
     */
    public final ContentValuesBuilder acceptFilters(Boolean value) {
      contentValues.put("acceptFilters", value);
      return this;
    }

    /**
     * Adds a nullable Boolean column PageCardExclusion.acceptSegments to the ContentValues
     */
    public final ContentValuesBuilder acceptSegments(Boolean value) {
      contentValues.put("acceptSegments", value);
      return this;
    }

    /**
     * Adds a nullable Boolean column PageCardExclusion.acceptDateFilter to the ContentValues
     */
    public final ContentValuesBuilder acceptDateFilter(Boolean value) {
      contentValues.put("acceptDateFilter", value);
      return this;
    }
  }

  /**
   * Provides a Database Cursor Proxy with TypeSafe access to columns
   */
  public static final class CursorProxy implements PageCardExclusion {
    /**
     * Maps each column name to its cursor index. When the caller supplies the map, it is shared
     * and filled in place.
     */
    private final HashMap mCachedColumnIndexCache;

    private final Cursor cursor;

    // The int argument is ignored.
    public CursorProxy(Cursor cursor, HashMap cacheMap, int ignored) {
      this(cursor, cacheMap);
    }

    private CursorProxy(Cursor cursor, HashMap cacheMap) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cacheMap;
    }

    private int lookupColumnIndexCached(String columnName) {
      // Misses are cached too, because getColumnIndex's -1 is stored. An absent column is then
      // looked up only once per map. Indexes are reused by name without checking, so a shared map
      // is valid only across cursors with the same column layout.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    /**
     * Gets property 'exclusionPageId'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String exclusionPageId() {
      int columnIndex = lookupColumnIndexCached("exclusionPageId");
      // Each of these cases returns null instead of throwing: the column is not in the cursor
      // (-1), the cursor is closed, a cached index lies beyond this cursor's columns, the cursor
      // is past the last row, or the value is SQL NULL. A null result can therefore mean "missing"
      // as well as "stored NULL".
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    /**
     * Gets property 'exclusionCardId'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String exclusionCardId() {
      int columnIndex = lookupColumnIndexCached("exclusionCardId");
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    /**
     * Gets property 'acceptFilters'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptFilters() {
      int columnIndex = lookupColumnIndexCached("acceptFilters");
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        // The value is stored as an integer, and any nonzero value reads as true. For example, 1
        // and 2 give true and 0 gives false.
        return cursor.getShort(columnIndex) != 0;
      }
    }

    /**
     * Gets property 'acceptSegments'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptSegments() {
      int columnIndex = lookupColumnIndexCached("acceptSegments");
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getShort(columnIndex) != 0;
      }
    }

    /**
     * Gets property 'acceptDateFilter'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptDateFilter() {
      int columnIndex = lookupColumnIndexCached("acceptDateFilter");
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getShort(columnIndex) != 0;
      }
    }
  }

  /**
   * Provides static access for TypeSafe Projections
   */
  public static final class Projections {
    /**
     * Accesses PageCardExclusion.exclusionPageId for use as a TypeSafe Projection
     */
    public static String exclusionPageId() {
      return "exclusionPageId";
    }

    /**
     * Accesses PageCardExclusion.exclusionCardId for use as a TypeSafe Projection
     */
    public static String exclusionCardId() {
      return "exclusionCardId";
    }

    /**
     * Accesses PageCardExclusion.acceptFilters for use as a TypeSafe Projection
     */
    public static String acceptFilters() {
      return "acceptFilters";
    }

    /**
     * Accesses PageCardExclusion.acceptSegments for use as a TypeSafe Projection
     */
    public static String acceptSegments() {
      return "acceptSegments";
    }

    /**
     * Accesses PageCardExclusion.acceptDateFilter for use as a TypeSafe Projection
     */
    public static String acceptDateFilter() {
      return "acceptDateFilter";
    }
  }

  /**
   * Proxy record for non-domain model use
   */
  public static final class Adapter extends ResponseAdapter implements PageCardExclusion {
    /**
     * The serialized names equal the column names, so JSON keys and ContentValues keys are the
     * same strings.
     */
    @SerializedName("exclusionPageId")
    private String exclusionPageId;

    @SerializedName("exclusionCardId")
    private String exclusionCardId;

    @SerializedName("acceptFilters")
    private Boolean acceptFilters;

    @SerializedName("acceptSegments")
    private Boolean acceptSegments;

    @SerializedName("acceptDateFilter")
    private Boolean acceptDateFilter;

    /**
     * Creates a new Adapter copied from another PageCardExclusion
     */
    public static Adapter copy(PageCardExclusion copyFrom) {
      // When copyFrom is a CursorProxy, this captures the values of its current row.
      Builder builder = Adapter.builder();
      builder.exclusionPageId(copyFrom.exclusionPageId());
      builder.exclusionCardId(copyFrom.exclusionCardId());
      builder.acceptFilters(copyFrom.acceptFilters());
      builder.acceptSegments(copyFrom.acceptSegments());
      builder.acceptDateFilter(copyFrom.acceptDateFilter());
      return builder.build();
    }

    /**
     * Creates a Adapter Builder
     */
    public static Builder builder() {
      return new Builder(0);
    }

    private Adapter(String exclusionPageId, String exclusionCardId, Boolean acceptFilters,
        Boolean acceptSegments, Boolean acceptDateFilter) {
      super(0);
      this.exclusionPageId = exclusionPageId;
      this.exclusionCardId = exclusionCardId;
      this.acceptFilters = acceptFilters;
      this.acceptSegments = acceptSegments;
      this.acceptDateFilter = acceptDateFilter;
    }

    // The trailing int argument is ignored.
    public Adapter(String exclusionPageId, String exclusionCardId, Boolean acceptFilters,
        Boolean acceptSegments, Boolean acceptDateFilter, int ignored) {
      this(exclusionPageId, exclusionCardId, acceptFilters, acceptSegments, acceptDateFilter);
    }

    /**
     * All fields start null and are filled later through setters or addFromContentValues.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Gets nullable String property PageCardExclusion.exclusionPageId.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String exclusionPageId() {
      return exclusionPageId;
    }

    /**
     * Sets String property PageCardExclusion.exclusionPageId.
     */
    public final void setExclusionPageId(String value) {
      exclusionPageId = value;
    }

    /**
     * Gets nullable String property PageCardExclusion.exclusionCardId.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String exclusionCardId() {
      return exclusionCardId;
    }

    /**
     * Sets String property PageCardExclusion.exclusionCardId.
     */
    public final void setExclusionCardId(String value) {
      exclusionCardId = value;
    }

    /**
     * Gets nullable Boolean property PageCardExclusion.acceptFilters.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptFilters() {
      return acceptFilters;
    }

    /**
     * Sets Boolean property PageCardExclusion.acceptFilters.
     */
    public final void setAcceptFilters(Boolean value) {
      acceptFilters = value;
    }

    /**
     * Gets nullable Boolean property PageCardExclusion.acceptSegments.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptSegments() {
      return acceptSegments;
    }

    /**
     * Sets Boolean property PageCardExclusion.acceptSegments.
     */
    public final void setAcceptSegments(Boolean value) {
      acceptSegments = value;
    }

    /**
     * Gets nullable Boolean property PageCardExclusion.acceptDateFilter.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final Boolean acceptDateFilter() {
      return acceptDateFilter;
    }

    /**
     * Sets Boolean property PageCardExclusion.acceptDateFilter.
     */
    public final void setAcceptDateFilter(Boolean value) {
      acceptDateFilter = value;
    }

    /**
     * This record has no id; always returns null.
     */
    @Override
    @Nullable
    public final String getId() {
      return null;
    }

    /**
     * This record has no id; the value is ignored.
     */
    public final void setId(String value) {
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out rather than written as NULL. An update with these values
      // therefore leaves those columns unchanged. To clear a column, put null through
      // ContentValuesBuilder directly.
      ContentValuesBuilder builder = PageCardExclusionRecord.contentValuesBuilder();
      String value1 = exclusionPageId;
      if (value1 != null) {
        builder.exclusionPageId(value1);
      }
      String value2 = exclusionCardId;
      if (value2 != null) {
        builder.exclusionCardId(value2);
      }
      Boolean value3 = acceptFilters;
      if (value3 != null) {
        builder.acceptFilters(value3);
      }
      Boolean value4 = acceptSegments;
      if (value4 != null) {
        builder.acceptSegments(value4);
      }
      Boolean value5 = acceptDateFilter;
      if (value5 != null) {
        builder.acceptDateFilter(value5);
      }
      return builder.build();
    }

    /**
     * Adds the values to a Record Adapter.
     *
     * Only adds columns that are present.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      // A key that is present with a null value sets the field to null, while an absent key keeps
      // the current value. The Boolean casts expect values of type Boolean, as
      // ContentValuesBuilder puts them. A value of another type fails the cast.
      if (contentValues.containsKey("exclusionPageId")) {
        exclusionPageId = (String) contentValues.get("exclusionPageId");
      }
      if (contentValues.containsKey("exclusionCardId")) {
        exclusionCardId = (String) contentValues.get("exclusionCardId");
      }
      if (contentValues.containsKey("acceptFilters")) {
        acceptFilters = (Boolean) contentValues.get("acceptFilters");
      }
      if (contentValues.containsKey("acceptSegments")) {
        acceptSegments = (Boolean) contentValues.get("acceptSegments");
      }
      if (contentValues.containsKey("acceptDateFilter")) {
        acceptDateFilter = (Boolean) contentValues.get("acceptDateFilter");
      }
    }

    public static final class Builder {
      private String exclusionPageId;

      private String exclusionCardId;

      private Boolean acceptFilters;

      private Boolean acceptSegments;

      private Boolean acceptDateFilter;

      public Builder() {
      }

      // The int argument is ignored.
      public Builder(int ignored) {
      }

      /**
       * Set nullable String column PageCardExclusion.exclusionPageId
       */
      @NonNull
      public final Builder exclusionPageId(String exclusionPageId) {
        this.exclusionPageId = exclusionPageId;
        return this;
      }

      /**
       * Set nullable String column PageCardExclusion.exclusionCardId
       */
      @NonNull
      public final Builder exclusionCardId(String exclusionCardId) {
        this.exclusionCardId = exclusionCardId;
        return this;
      }

      /**
       * Set nullable Boolean column PageCardExclusion.acceptFilters
       */
      @NonNull
      public final Builder acceptFilters(Boolean acceptFilters) {
        this.acceptFilters = acceptFilters;
        return this;
      }

      /**
       * Set nullable Boolean column PageCardExclusion.acceptSegments
       */
      @NonNull
      public final Builder acceptSegments(Boolean acceptSegments) {
        this.acceptSegments = acceptSegments;
        return this;
      }

      /**
       * Set nullable Boolean column PageCardExclusion.acceptDateFilter
       */
      @NonNull
      public final Builder acceptDateFilter(Boolean acceptDateFilter) {
        this.acceptDateFilter = acceptDateFilter;
        return this;
      }

      /**
       * Builds a PageCardExclusionRecord Adapter
       */
      @NonNull
      public final Adapter build() {
        // Argument order must match the private constructor. The adjacent String and Boolean
        // parameters would still compile if swapped.
        return new Adapter(exclusionPageId,
            exclusionCardId,
            acceptFilters,
            acceptSegments,
            acceptDateFilter
        );
      }
    }
  }
}

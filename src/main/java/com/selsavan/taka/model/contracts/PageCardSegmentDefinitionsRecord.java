package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class PageCardSegmentDefinitionsRecord {
  private static final String[] PROJECTION = {
      PageCardSegmentDefinitions.CARD_ID,
      PageCardSegmentDefinitions.PAGE_ID,
      PageCardSegmentDefinitions.SEGMENT_JSON
  };

  /**
   * Creates a Model POJO from a database cursor
   */
  public static final PageCardSegmentDefinitions buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<>());
    // Arguments follow the constructor's order, cardId before pageId, which is also PROJECTION's
    // order.
    return new Adapter(
        proxy.cardId(),
        proxy.pageId(),
        proxy.segmentJson()
    );
  }

  /**
   * Wraps a database cursor with a database cursor proxy
   *
   * Consider this cursor read only, null column values may not be what they seem!
   */
  public static PageCardSegmentDefinitions wrapCursor(Cursor cursor) {
    // The proxy reads the cursor on every call, so its values follow the current row.
    return new CursorProxy(cursor, new HashMap<>());
  }

  /**
   * Wraps a database cursor with a database cursor proxy, with a cache
   *
   * Consider this cursor read only, null column values may not be what they seem!
   */
  public static PageCardSegmentDefinitions wrapCursor(Cursor cursor,
      HashMap<String, Integer> cacheMap) {
    // cacheMap is filled on first access per column, so reuse it only for cursors with the same
    // projection.
    return new CursorProxy(cursor, cacheMap);
  }

  /**
   * Creates a Model POJO from a database cursor, with a cached hash map
   */
  public static final PageCardSegmentDefinitions buildFromCursor(Cursor cursor,
      HashMap<String, Integer> cacheMap) {
    CursorProxy proxy = new CursorProxy(cursor, cacheMap);
    return new Adapter(
        proxy.cardId(),
        proxy.pageId(),
        proxy.segmentJson()
    );
  }

  /**
   * Creates a Record ContentValuesBuilder
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Get PageCardSegmentDefinitions columns
   */
  public static String[] projection() {
    // Returns a copy so callers cannot alter the shared column list.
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
      // Returns the live instance, and later setter calls still modify it.
      return contentValues;
    }

    /**
     * Adds a nullable TEXT column PageCardSegmentDefinitions.pageId to the ContentValues
     */
    public final ContentValuesBuilder pageId(String value) {
      contentValues.put(PageCardSegmentDefinitions.PAGE_ID, value);
      return this;
    }

    /**
     * Adds a nullable TEXT column PageCardSegmentDefinitions.cardId to the ContentValues
     */
    public final ContentValuesBuilder cardId(String value) {
      contentValues.put(PageCardSegmentDefinitions.CARD_ID, value);
      return this;
    }

    /**
     * Adds a nullable TEXT column PageCardSegmentDefinitions.segmentJson to the ContentValues
     */
    public final ContentValuesBuilder segmentJson(String value) {
      contentValues.put(PageCardSegmentDefinitions.SEGMENT_JSON, value);
      return this;
    }
  }

  /**
   * Provides a Database Cursor Proxy with TypeSafe access to columns
   */
  public static final class CursorProxy implements PageCardSegmentDefinitions {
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
      // A -1 result is cached as well, so an absent column is looked up only once. A shared map
      // must only serve cursors with the same column layout, because cached indexes are reused by
      // name.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    /**
     * Gets property 'pageId'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String pageId() {
      int columnIndex = lookupColumnIndexCached(PageCardSegmentDefinitions.PAGE_ID);
      // This returns null rather than throwing when the column is absent (-1), the cursor is
      // closed, the cached index exceeds this cursor's columns, the cursor is past the last row,
      // or the value is SQL NULL.
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    /**
     * Gets property 'cardId'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String cardId() {
      int columnIndex = lookupColumnIndexCached(PageCardSegmentDefinitions.CARD_ID);
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    /**
     * Gets property 'segmentJson'.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String segmentJson() {
      int columnIndex = lookupColumnIndexCached(PageCardSegmentDefinitions.SEGMENT_JSON);
      if (columnIndex == -1 ||cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)){
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }
  }

  /**
   * Provides static access for TypeSafe Projections
   */
  public static final class Projections {
    /**
     * Accesses PageCardSegmentDefinitions.pageId for use as a TypeSafe Projection
     */
    public static String pageId() {
      return PageCardSegmentDefinitions.PAGE_ID;
    }

    /**
     * Accesses PageCardSegmentDefinitions.cardId for use as a TypeSafe Projection
     */
    public static String cardId() {
      return PageCardSegmentDefinitions.CARD_ID;
    }

    /**
     * Accesses PageCardSegmentDefinitions.segmentJson for use as a TypeSafe Projection
     */
    public static String segmentJson() {
      return PageCardSegmentDefinitions.SEGMENT_JSON;
    }
  }

  /**
   * Proxy record for non-domain model use
   */
  public static final class Adapter extends ResponseAdapter implements
      PageCardSegmentDefinitions {
    @SerializedName(PageCardSegmentDefinitions.PAGE_ID)
    private String pageId;

    @SerializedName(PageCardSegmentDefinitions.CARD_ID)
    private String cardId;

    @SerializedName(PageCardSegmentDefinitions.SEGMENT_JSON)
    private String segmentJson;

    /**
     * Creates a new Adapter copied from another PageCardSegmentDefinitions
     */
    public static Adapter copy(PageCardSegmentDefinitions copyFrom) {
      // When copyFrom is a CursorProxy, this captures its current row.
      Builder builder = Adapter.builder();
      builder.pageId(copyFrom.pageId());
      builder.cardId(copyFrom.cardId());
      builder.segmentJson(copyFrom.segmentJson());
      return builder.build();
    }

    /**
     * Creates a Adapter Builder
     */
    public static Builder builder() {
      return new Builder(0);
    }

    /**
     * Parameters come cardId first, then pageId, unlike the field order. Every caller passes them
     * that way, and since both are Strings, swapping them still compiles and silently exchanges
     * the two IDs.
     */
    private Adapter(String cardId, String pageId, String segmentJson) {
      super(0);
      this.pageId = pageId;
      this.cardId = cardId;
      this.segmentJson = segmentJson;
    }

    // The trailing int argument is ignored.
    public Adapter(String cardId, String pageId, String segmentJson, int ignored) {
      this(cardId, pageId, segmentJson);
    }

    public Adapter() {
      super(0);
    }

    /**
     * Gets nullable String property PageCardSegmentDefinitions.pageId.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String pageId() {
      return pageId;
    }

    /**
     * Sets String property PageCardSegmentDefinitions.pageId.
     */
    @Override
    public final void setPageId(String value) {
      pageId = value;
    }

    /**
     * Gets nullable String property PageCardSegmentDefinitions.cardId.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String cardId() {
      return cardId;
    }

    /**
     * Sets String property PageCardSegmentDefinitions.cardId.
     */
    public final void setCardId(String value) {
      cardId = value;
    }

    /**
     * Gets nullable String property PageCardSegmentDefinitions.segmentJson.
     *
     * Can return null.
     */
    @Override
    @Nullable
    public final String segmentJson() {
      return segmentJson;
    }

    /**
     * Sets String property PageCardSegmentDefinitions.segmentJson.
     */
    public final void setSegmentJson(String value) {
      segmentJson = value;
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
      // Null fields are omitted rather than written as NULL, so an update leaves those columns
      // unchanged. Use ContentValuesBuilder directly to clear a column.
      ContentValuesBuilder builder = PageCardSegmentDefinitionsRecord.contentValuesBuilder();
      String value1 = pageId;
      if (value1 != null) {
        builder.pageId(value1);
      }
      String value2 = cardId;
      if (value2 != null) {
        builder.cardId(value2);
      }
      String value3 = segmentJson;
      if (value3 != null) {
        builder.segmentJson(value3);
      }
      return builder.build();
    }

    /**
     * Adds the values to a Record Adapter.
     *
     * Only adds columns that are present.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      // A present key with a null value clears the field, while an absent key keeps it.
      if (contentValues.containsKey(PageCardSegmentDefinitions.PAGE_ID)) {
        pageId = (String) contentValues.get(PageCardSegmentDefinitions.PAGE_ID);
      }
      if (contentValues.containsKey(PageCardSegmentDefinitions.CARD_ID)) {
        cardId = (String) contentValues.get(PageCardSegmentDefinitions.CARD_ID);
      }
      if (contentValues.containsKey(PageCardSegmentDefinitions.SEGMENT_JSON)) {
        segmentJson = (String) contentValues.get(PageCardSegmentDefinitions.SEGMENT_JSON);
      }
    }

    public static final class Builder {
      private String pageId;

      private String cardId;

      private String segmentJson;

      public Builder() {
      }

      // The int argument is ignored.
      public Builder(int ignored) {
      }

      /**
       * Set nullable TEXT column PageCardSegmentDefinitions.pageId
       */
      @NonNull
      public final Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }

      /**
       * Set nullable TEXT column PageCardSegmentDefinitions.cardId
       */
      @NonNull
      public final Builder cardId(String cardId) {
        this.cardId = cardId;
        return this;
      }

      /**
       * Set nullable TEXT column PageCardSegmentDefinitions.segmentJson
       */
      @NonNull
      public final Builder segmentJson(String segmentJson) {
        this.segmentJson = segmentJson;
        return this;
      }

      /**
       * Builds a PageCardSegmentDefinitionsRecord Adapter
       */
      @NonNull
      public final Adapter build() {
        // Passes cardId before pageId to match the private constructor's parameter order.
        return new Adapter(cardId, pageId, segmentJson);
      }
    }
  }
}

/*
 * Maps page-to-parent rows between a database cursor, Android ContentValues and a Gson-serialized
 * object, all keyed by the four column names in Projections. Adapter is the detached, mutable
 * holder. It is filled by its Builder, by Gson through the SerializedName fields, or by
 * addFromContentValues, and it turns back into ContentValues for writing. CursorProxy is a live
 * view over the cursor's current row, and buildFromCursor copies that row into an Adapter. Cursor
 * proxies share a column-index cache map, which must only be reused across cursors with the same
 * column layout.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class PageParentLookupRecord {
  /**
   * The order here is the order projection() hands out, but proxies find columns by name, so a
   * cursor with these columns in another order still reads correctly.
   */
  private static final String[] PROJECTION = {
    Projections.pageId(),
    Projections.parentId(),
    Projections.originalSortOrder(),
    Projections.isBibPage(),
  };

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * The cache maps column name to index; pass the same map to proxies over cursors of one query
   * shape to skip repeated getColumnIndex calls.
   */
  public static PageParentLookup wrapCursor(android.database.Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  public static PageParentLookup wrapCursor(android.database.Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Hands out a copy so a caller editing the array cannot change PROJECTION for later queries.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class Adapter extends com.selsavan.taka.model.jsonadapters.ResponseAdapter
      implements PageParentLookup {

    @SerializedName("pageId")
    private String pageId;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("originalSortOrder")
    private Integer originalSortOrder;
    @SerializedName("isBibPage")
    private Boolean isBibPage;

    public Adapter() {
    }

    /**
     * Rows here carry no id: getId always answers null and setId discards its argument.
     */
    @Override public @Nullable String getId() {
      return null;
    }

    public void setId(String id) {
    }

    private Adapter(
        String pageId,
        String parentId,
        Integer originalSortOrder,
        Boolean isBibPage) {
      this.pageId = pageId;
      this.parentId = parentId;
      this.originalSortOrder = originalSortOrder;
      this.isBibPage = isBibPage;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Snapshots any PageParentLookup, including a CursorProxy, so the copy keeps its values after
     * the cursor moves or closes.
     */
    public static Adapter copy(PageParentLookup copyFrom) {
      return new Builder()
          .pageId(copyFrom.pageId())
          .parentId(copyFrom.parentId())
          .originalSortOrder(copyFrom.originalSortOrder())
          .isBibPage(copyFrom.isBibPage())
          .build();
    }

    /**
     * Null fields are left out rather than stored as null, so the map holds only keys that have
     * values; an Adapter with only pageId set yields a one-entry map.
     */
    @Override public ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      if (pageId != null) {
        builder.pageId(pageId);
      }
      if (parentId != null) {
        builder.parentId(parentId);
      }
      if (originalSortOrder != null) {
        builder.originalSortOrder(originalSortOrder);
      }
      if (isBibPage != null) {
        builder.isBibPage(isBibPage);
      }
      return builder.build();
    }

    /**
     * Overwrites only fields whose key is present. A key mapped to null clears the field, and a
     * value of another type, for example a Long under originalSortOrder, throws
     * ClassCastException.
     */
    public void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey(Projections.pageId())) {
        pageId = (String) contentValues.get(Projections.pageId());
      }
      if (contentValues.containsKey(Projections.parentId())) {
        parentId = (String) contentValues.get(Projections.parentId());
      }
      if (contentValues.containsKey(Projections.originalSortOrder())) {
        originalSortOrder = (Integer) contentValues.get(Projections.originalSortOrder());
      }
      if (contentValues.containsKey(Projections.isBibPage())) {
        isBibPage = (Boolean) contentValues.get(Projections.isBibPage());
      }
    }

    @Override public
    @Nullable
    String pageId() {
      return pageId;
    }

    @Override public
    void setPageId(String pageId) {
      this.pageId = pageId;
    }

    @Override public
    @Nullable
    String parentId() {
      return parentId;
    }

    public
    void setParentId(String parentId) {
      this.parentId = parentId;
    }

    @Override public
    @Nullable
    Integer originalSortOrder() {
      return originalSortOrder;
    }

    public
    void setOriginalSortOrder(Integer originalSortOrder) {
      this.originalSortOrder = originalSortOrder;
    }

    @Override public
    @Nullable
    Boolean isBibPage() {
      return isBibPage;
    }

    public
    void setIsBibPage(Boolean isBibPage) {
      this.isBibPage = isBibPage;
    }

    public static final class Builder {

      private String pageId;
      private String parentId;
      private Integer originalSortOrder;
      private Boolean isBibPage;

      public Builder() {
      }

      public @NonNull Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }
      public @NonNull Builder parentId(String parentId) {
        this.parentId = parentId;
        return this;
      }
      public @NonNull Builder originalSortOrder(Integer originalSortOrder) {
        this.originalSortOrder = originalSortOrder;
        return this;
      }
      public @NonNull Builder isBibPage(Boolean isBibPage) {
        this.isBibPage = isBibPage;
        return this;
      }

      public @NonNull Adapter build() {
        return new Adapter(
            pageId,
            parentId,
            originalSortOrder,
            isBibPage);
      }
    }

  }

  /**
   * Reads every column of the cursor's current row once and returns a detached Adapter, unlike
   * wrapCursor, whose answers follow later cursor moves.
   */
  public static PageParentLookup buildFromCursor(android.database.Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(
        proxy.pageId(),
        proxy.parentId(),
        proxy.originalSortOrder(),
        proxy.isBibPage());
  }

  /**
   * Same as above, but fills and reuses the caller's index cache, so reading many rows resolves
   * each name once.
   */
  public static PageParentLookup buildFromCursor(android.database.Cursor cursor,
      HashMap<String, Integer> mCachedColumnIndexCache) {
    CursorProxy proxy = new CursorProxy(cursor, mCachedColumnIndexCache);
    return new Adapter(
        proxy.pageId(),
        proxy.parentId(),
        proxy.originalSortOrder(),
        proxy.isBibPage());
  }

  /**
   * Reads each value from the cursor at call time, so results change as the cursor moves; it holds
   * no copy of the row.
   */
  public static final class CursorProxy implements PageParentLookup {
    private final android.database.Cursor cursor;

    private final java.util.HashMap mCachedColumnIndexCache;

    // Column indexes are cached in the shared map so each name is resolved only once.
    private int lookupColumnIndexCached(String name) {
      // A missing column is cached as -1 too, so every later lookup of that name returns -1
      // without asking the cursor again.
      if (!mCachedColumnIndexCache.containsKey(name)) {
        int columnIndex = cursor.getColumnIndex(name);
        mCachedColumnIndexCache.put(name, columnIndex);
        return columnIndex;
      }
      return (int) mCachedColumnIndexCache.get(name);
    }

    private CursorProxy(android.database.Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cache;
    }

    @Override public final @Nullable String pageId() {
      int columnIndex = lookupColumnIndexCached(Projections.pageId());
      // Returns null instead of throwing when the column is absent, the cursor is closed, the
      // index is past the column count, the cursor sits past the last row, or the cell is SQL
      // NULL.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getString(columnIndex);
    }

    @Override public final @Nullable String parentId() {
      int columnIndex = lookupColumnIndexCached(Projections.parentId());
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getString(columnIndex);
    }

    @Override public final @Nullable Integer originalSortOrder() {
      int columnIndex = lookupColumnIndexCached(Projections.originalSortOrder());
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getInt(columnIndex);
    }

    @Override public final @Nullable Boolean isBibPage() {
      int columnIndex = lookupColumnIndexCached(Projections.isBibPage());
      // The flag is stored as a number: any non-zero value reads as true and 0 as false, so a
      // stored 2 gives true.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getShort(columnIndex) != 0;
    }
  }

  /**
   * These column names are shared by the projection, the cursor lookups and the ContentValues
   * keys, so all three stay in step.
   */
  public static final class Projections {
    public static String pageId() {
      return "pageId";
    }

    public static String parentId() {
      return "parentId";
    }

    public static String originalSortOrder() {
      return "originalSortOrder";
    }

    public static String isBibPage() {
      return "isBibPage";
    }
  }

  /**
   * Accumulates one ContentValues. A put on an existing key replaces its value, and a null
   * argument is stored as an explicit null.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public ContentValuesBuilder pageId(String pageId) {
      contentValues.put(Projections.pageId(), pageId);
      return this;
    }

    public ContentValuesBuilder parentId(String parentId) {
      contentValues.put(Projections.parentId(), parentId);
      return this;
    }

    public ContentValuesBuilder originalSortOrder(Integer originalSortOrder) {
      contentValues.put(Projections.originalSortOrder(), originalSortOrder);
      return this;
    }

    public ContentValuesBuilder isBibPage(Boolean isBibPage) {
      contentValues.put(Projections.isBibPage(), isBibPage);
      return this;
    }

    /**
     * Returns the same instance, not a copy, so further setter calls on this builder also change
     * maps already returned.
     */
    public ContentValues build() {
      return contentValues;
    }
  }

}

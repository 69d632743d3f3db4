/*
 * Converts user page stat rows between database cursors, ContentValues and a Gson-serialized
 * Adapter, using the three column names in Projections. Adapter holds detached values set by its
 * Builder, by Gson, by setters or from ContentValues, and writes back only its non-null fields.
 * CursorProxy answers each accessor by reading the cursor's current row, while buildFromCursor
 * copies that row into an Adapter once. Cursor proxies resolve columns through a name-to-index map
 * that callers may share, but only across cursors with the same columns.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class PageStatRecord {
  private static final String[] PROJECTION = {
    Projections.pageId(),
    Projections.userId(),
    Projections.access(),
  };

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Keep the passed cache to cursors that have the same column layout; a cached index from another
   * layout would point at the wrong column.
   */
  public static PageStat wrapCursor(android.database.Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  public static PageStat wrapCursor(android.database.Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Returns a fresh copy on each call, so changes a caller makes cannot reach PROJECTION.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class Adapter extends com.selsavan.taka.model.jsonadapters.ResponseAdapter
      implements PageStat {

    @SerializedName("pageId")
    private String pageId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("access")
    private Boolean access;

    public Adapter() {
    }

    /**
     * No id is kept: getId always gives null and setId ignores its value.
     */
    @Override public @Nullable String getId() {
      return null;
    }

    public void setId(String id) {
    }

    private Adapter(
        String pageId,
        String userId,
        Boolean access) {
      this.pageId = pageId;
      this.userId = userId;
      this.access = access;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Copies the current values from any PageStat, so copying a CursorProxy yields an object
     * independent of the cursor's later position.
     */
    public static Adapter copy(PageStat copyFrom) {
      return new Builder()
          .pageId(copyFrom.pageId())
          .userId(copyFrom.userId())
          .access(copyFrom.access())
          .build();
    }

    /**
     * Skips null fields, so an Adapter with only access set produces a map with the single key
     * access.
     */
    @Override public ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      if (pageId != null) {
        builder.pageId(pageId);
      }
      if (userId != null) {
        builder.userId(userId);
      }
      if (access != null) {
        builder.access(access);
      }
      return builder.build();
    }

    /**
     * Leaves fields untouched when their key is absent. A present key with null clears the field,
     * and a wrong value type, such as an Integer under access, throws ClassCastException.
     */
    public void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey(Projections.pageId())) {
        pageId = (String) contentValues.get(Projections.pageId());
      }
      if (contentValues.containsKey(Projections.userId())) {
        userId = (String) contentValues.get(Projections.userId());
      }
      if (contentValues.containsKey(Projections.access())) {
        access = (Boolean) contentValues.get(Projections.access());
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
    String userId() {
      return userId;
    }

    public
    void setUserId(String userId) {
      this.userId = userId;
    }

    @Override public
    @Nullable
    Boolean access() {
      return access;
    }

    public
    void setAccess(Boolean access) {
      this.access = access;
    }

    public static final class Builder {

      private String pageId;
      private String userId;
      private Boolean access;

      public Builder() {
      }

      public @NonNull Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }
      public @NonNull Builder userId(String userId) {
        this.userId = userId;
        return this;
      }
      public @NonNull Builder access(Boolean access) {
        this.access = access;
        return this;
      }

      public @NonNull Adapter build() {
        return new Adapter(
            pageId,
            userId,
            access);
      }
    }

  }

  /**
   * Takes a one-time snapshot of the current row, using a throwaway cache.
   */
  public static PageStat buildFromCursor(android.database.Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(
        proxy.pageId(),
        proxy.userId(),
        proxy.access());
  }

  /**
   * Lets a caller reading many rows keep one index cache, so names are resolved on the first row
   * only.
   */
  public static PageStat buildFromCursor(android.database.Cursor cursor,
      HashMap<String, Integer> mCachedColumnIndexCache) {
    CursorProxy proxy = new CursorProxy(cursor, mCachedColumnIndexCache);
    return new Adapter(
        proxy.pageId(),
        proxy.userId(),
        proxy.access());
  }

  public static final class CursorProxy implements PageStat {
    private final android.database.Cursor cursor;

    private final java.util.HashMap mCachedColumnIndexCache;

    // Column indexes are cached in the shared map so each name is resolved only once.
    private int lookupColumnIndexCached(String name) {
      // Absent columns are stored as -1, so a miss is remembered as well.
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
      // Yields null, not an exception, for an absent column, a closed cursor, an out-of-range
      // index, a position past the last row or a NULL cell.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getString(columnIndex);
    }

    @Override public final @Nullable String userId() {
      int columnIndex = lookupColumnIndexCached(Projections.userId());
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getString(columnIndex);
    }

    @Override public final @Nullable Boolean access() {
      int columnIndex = lookupColumnIndexCached(Projections.access());
      // access is read as a short: 0 maps to false, and any other value, say 1 or -1, maps to
      // true.
      return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
          || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)
          ? null
          : cursor.getShort(columnIndex) != 0;
    }
  }

  public static final class Projections {
    public static String pageId() {
      return "pageId";
    }

    public static String userId() {
      return "userId";
    }

    public static String access() {
      return "access";
    }
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public ContentValuesBuilder pageId(String pageId) {
      contentValues.put(Projections.pageId(), pageId);
      return this;
    }

    public ContentValuesBuilder userId(String userId) {
      contentValues.put(Projections.userId(), userId);
      return this;
    }

    /**
     * A null Boolean is stored as an explicit null entry, unlike Adapter.getContentValues, which
     * omits the key.
     */
    public ContentValuesBuilder access(Boolean access) {
      contentValues.put(Projections.access(), access);
      return this;
    }

    /**
     * Gives back the builder's own map, so later setter calls still alter it.
     */
    public ContentValues build() {
      return contentValues;
    }
  }

}

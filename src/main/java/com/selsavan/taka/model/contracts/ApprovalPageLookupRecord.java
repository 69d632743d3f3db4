/*
 * Converts an approval-page lookup pair (approval id and approval page id) between a mutable
 * Adapter that Gson can fill, a CursorProxy that reads the cursor's current row on demand, and
 * ContentValues for writes. Adapter.getContentValues passes non-null fields to
 * ContentValuesBuilder, and addFromContentValues reads them back. buildFromCursor snapshots one
 * row into a new Adapter through a proxy. The record has no id column, so the id accessors on the
 * Adapter hold nothing.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class ApprovalPageLookupRecord {
  /**
   * Column order for queries; projection() returns a copy so this array stays unchanged.
   */
  private static final String[] PROJECTION = new String[] {

    "approvalId",
    "approvalPageId"
  };

  public static final class Adapter extends ResponseAdapter implements ApprovalPageLookup {
    @SerializedName("approvalId")
    private String approvalId;

    @SerializedName("approvalPageId")
    private String approvalPageId;

    /**
     * Always returns null, because the Adapter has no id field.
     */
    @Override
    @Nullable
    public final String getId() {
      return null;
    }

    /**
     * Ignores its argument, so the value of getId is unaffected.
     */
    public final void setId(String id) {
    }

    public Adapter() {
      super(0);
    }

    private Adapter(String approvalId, String approvalPageId) {
      super(0);
      this.approvalId = approvalId;
      this.approvalPageId = approvalPageId;
    }

    /**
     * Only keys present are copied, and a present key with a null value clears the field. A
     * non-String value under either key throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("approvalId")) {
        this.approvalId = (String) contentValues.get("approvalId");
      }
      if (contentValues.containsKey("approvalPageId")) {
        this.approvalPageId = (String) contentValues.get("approvalPageId");
      }
    }

    @Override
    @Nullable
    public final String approvalId() {
      return approvalId;
    }

    @Override
    @Nullable
    public final String approvalPageId() {
      return approvalPageId;
    }

    /**
     * Null fields are left out. An Adapter with only approvalId set therefore yields a single key,
     * and one with neither set yields empty ContentValues.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (approvalId != null) {
        contentValuesBuilder.approvalId(approvalId);
      }
      if (approvalPageId != null) {
        contentValuesBuilder.approvalPageId(approvalPageId);
      }
      return contentValuesBuilder.build();
    }

    public final void setApprovalId(String approvalId) {
      this.approvalId = approvalId;
    }

    public final void setApprovalPageId(String approvalPageId) {
      this.approvalPageId = approvalPageId;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reading through the interface lets this snapshot a CursorProxy's current row into a detached
     * Adapter.
     */
    public static Adapter copy(ApprovalPageLookup value) {
      return new Builder()
          .approvalId(value.approvalId())
          .approvalPageId(value.approvalPageId())
          .build();
    }

    public static final class Builder {
      private String approvalId;

      private String approvalPageId;

      @NonNull
      public final Builder approvalId(String approvalId) {
        this.approvalId = approvalId;
        return this;
      }

      @NonNull
      public final Builder approvalPageId(String approvalPageId) {
        this.approvalPageId = approvalPageId;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(approvalId, approvalPageId);
      }
    }
  }

  /**
   * Reads from the cursor's current row on each call instead of storing values, so results follow
   * the cursor's position.
   */
  public static final class CursorProxy implements ApprovalPageLookup {
    private final HashMap mCachedColumnIndexCache;
    private final Cursor cursor;

    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * Caches each lookup, including -1 for an absent column, so each name is searched on the
     * cursor at most once per map.
     */
    private int lookupColumnIndexCached(String columnName) {
      if(!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return (Integer) mCachedColumnIndexCache.get(columnName);
      }
    }

    @Override
    @Nullable
    public final String approvalId() {
      int columnIndex = lookupColumnIndexCached("approvalId");
      // Null results when the column is absent, the cursor is closed, the index exceeds the column
      // count, the position is at or past the row count, or the stored value is SQL NULL.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String approvalPageId() {
      int columnIndex = lookupColumnIndexCached("approvalPageId");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }
  }

  /**
   * build() hands back the same ContentValues instance, so later puts on the builder still change
   * it.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValues build() {
      return contentValues;
    }

    public final ContentValuesBuilder approvalId(String value) {
      contentValues.put("approvalId", value);
      return this;
    }

    public final ContentValuesBuilder approvalPageId(String value) {
      contentValues.put("approvalPageId", value);
      return this;
    }
  }

  public final static class Projections {
    public static String approvalId() {
      return "approvalId";
    }

    public static String approvalPageId() {
      return "approvalPageId";
    }
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static ApprovalPageLookup wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * A shared map must only serve cursors with the same column layout, since indexes are cached by
   * name alone.
   */
  public static ApprovalPageLookup wrapCursor(Cursor cursor, HashMap map) {
    return new CursorProxy(cursor, map);
  }

  /**
   * Returns a copy so callers cannot alter the shared PROJECTION array.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Copies the current row into a new Adapter that no longer depends on the cursor. The cast holds
   * because wrapCursor always creates a CursorProxy.
   */
  public static final ApprovalPageLookup buildFromCursor(Cursor cursor) {
    CursorProxy proxy = (CursorProxy) wrapCursor(cursor);
    return new Adapter(proxy.approvalId(), proxy.approvalPageId());
  }

  public static final ApprovalPageLookup buildFromCursor(Cursor cursor, HashMap map) {
    CursorProxy proxy = (CursorProxy) wrapCursor(cursor, map);
    return new Adapter(proxy.approvalId(), proxy.approvalPageId());
  }
}

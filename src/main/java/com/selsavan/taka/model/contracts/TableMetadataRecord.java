/*
 * Moves table_metadata rows between a Cursor, ContentValues and Gson-mapped objects using the two
 * column names uniqueId and metadata. CursorProxy reads the cursor's current row live,
 * buildFromCursor freezes one row into an Adapter, and Adapter.getContentValues pushes non-null
 * fields back through ContentValuesBuilder. A column-index HashMap passed to wrapCursor or
 * buildFromCursor is shared and filled by every proxy that gets it, so it must only be reused with
 * cursors that have the same column layout.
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

@SuppressWarnings("all")
public final class TableMetadataRecord {
  /**
   * Lists uniqueId before metadata; projection() returns a copy of this array so callers cannot
   * alter it.
   */
  private static final String[] PROJECTION = new String[] {
    "uniqueId",
    "metadata",
  };

  /**
   * @return null-safe getters around columns in a Cursor
   */
  public static TableMetadata wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * @return null-safe getters around columns in a Cursor and a cache for column names. For use when
   *     wrapping many cursors.
   */
  public static TableMetadata wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  /**
   * Copies both columns out of the current row, so the result survives the cursor moving or
   * closing, unlike the proxy from wrapCursor.
   */
  public static TableMetadata buildFromCursor(Cursor cursor) {
    CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
    return Adapter.builder()
      .uniqueId(cursorProxy.uniqueId())
      .metadata(cursorProxy.metadata())
      .build();
  }

  /**
   * For building Record objects from a Cursor.
   *
   * @param cache a cache of column names to indices for a Cursor. <b>Make sure it's for the same
   *        Cursor.</b>
   */
  public static TableMetadata buildFromCursor(Cursor cursor, HashMap cache) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cache);
    return Adapter.builder()
      .uniqueId(cursorProxy.uniqueId())
      .metadata(cursorProxy.metadata())
      .build();
  }

  /**
   * @return a ContentValues builder for use with a ContentResolver.insert() or .update()
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Gson fills the SerializedName fields through the public empty constructor; the builder, copy
   * and setters produce the same kind of object for paths that do not parse JSON.
   */
  public static final class Adapter extends ResponseAdapter implements TableMetadata {
    @SerializedName("uniqueId") @Nullable
    private String uniqueId;

    @SerializedName("metadata") @Nullable
    private String metadata;

    public Adapter() {
    }

    private Adapter(String uniqueId, String metadata) {
      this.uniqueId = uniqueId;
      this.metadata = metadata;
    }

    /**
     * There is no separate id: this always returns null, and setId ignores what it is given.
     */
    @Override @Nullable
    public String getId() {
      return null;
    }

    public void setId(String id) {
    }

    @Override @Nullable
    public String uniqueId() {
      return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
    }

    @Override @Nullable
    public String metadata() {
      return metadata;
    }

    public void setMetadata(String metadata) {
      this.metadata = metadata;
    }

    /**
     * @return a builder for Adapter instances
     */
    public static Adapter.Builder builder() {
      return new Builder();
    }

    /**
     * Reads each accessor once, so copying a CursorProxy captures the row it is on at that moment.
     */
    public static Adapter copy(TableMetadata tableMetadata) {
      return new Builder()
        .uniqueId(tableMetadata.uniqueId())
        .metadata(tableMetadata.metadata())
        .build();
    }

    /**
     * A key absent from contentValues leaves its field untouched, while a key present with null
     * clears the field; a non-String value would fail the cast.
     */
    public void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("uniqueId")) {
        uniqueId = (String) contentValues.get("uniqueId");
      }
      if (contentValues.containsKey("metadata")) {
        metadata = (String) contentValues.get("metadata");
      }
    }

    /**
     * Skips null fields, so an Adapter with only uniqueId set yields ContentValues holding just
     * uniqueId, and an update built from it will not blank the metadata column.
     */
    @Override
    public ContentValues getContentValues() {
      ContentValuesBuilder builder = TableMetadataRecord.contentValuesBuilder();
      if (uniqueId != null) {
        builder.uniqueId(uniqueId);
      }
      if (metadata != null) {
        builder.metadata(metadata);
      }
      return builder.build();
    }

    public static final class Builder {
      private String uniqueId;

      private String metadata;

      public Builder() {
      }

      @NonNull
      public Builder uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
      }

      @NonNull
      public Builder metadata(String metadata) {
        this.metadata = metadata;
        return this;
      }

      @NonNull
      public Adapter build() {
        return new Adapter(uniqueId, metadata);
      }
    }
  }

  /**
   * Provides null-safe accessors to columns in a database row.
   */
  public static final class CursorProxy implements TableMetadata {
    private final Cursor cursor;

    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cache;
    }

    /**
     * The first lookup for a name queries the cursor and stores the index, -1 included; later
     * lookups read the stored Integer. If metadata sits at index 1, the second call returns 1
     * without asking the cursor.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return (Integer) mCachedColumnIndexCache.get(columnName);
      }
    }

    /**
     * Returns null when the column is absent (-1), the cursor is closed, the cached index is not
     * below this cursor's column count, the position is at or past the row count, or the value is
     * SQL NULL; otherwise it returns the row's string.
     */
    @Override @Nullable
    public final String metadata() {
      final int columnIndex = lookupColumnIndexCached("metadata");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override @Nullable
    public final String uniqueId() {
      final int columnIndex = lookupColumnIndexCached("uniqueId");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }
  }

  /**
   * For putting data into {@code ContentValues}.
   */
  public static final class ContentValuesBuilder {
    private ContentValues contentValues;

    private ContentValuesBuilder() {
      this.contentValues = new ContentValues();
    }

    public ContentValuesBuilder uniqueId(String uniqueId) {
      contentValues.put("uniqueId", uniqueId);
      return this;
    }

    public ContentValuesBuilder metadata(String metadata) {
      contentValues.put("metadata", metadata);
      return this;
    }

    public ContentValues build() {
      // Returns the builder's own ContentValues, so later setter calls on the same builder also
      // show up in a value already returned.
      return contentValues;
    }
  }

  public static final class Projections {
    public static String uniqueId() {
      return "uniqueId";
    }

    public static String metadata() {
      return "metadata";
    }
  }
}

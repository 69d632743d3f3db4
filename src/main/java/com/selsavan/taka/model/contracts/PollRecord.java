/*
 * Maps a poll's two text columns between Android `Cursor` rows, `ContentValues` and an in-memory
 * object that Gson can fill. `Projections` supplies the column names that every other part uses.
 * `CursorProxy` reads values live from the cursor, while `buildFromCursor` and `Adapter.copy`
 * snapshot the current row into an `Adapter`. `ContentValuesBuilder` and
 * `Adapter.getContentValues` go the other way, for writes. Callers that read many rows can pass
 * one `HashMap` to each wrap call so that column indices are looked up once, provided every cursor
 * they wrap has the same column layout.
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

public final class PollRecord {
  /**
   * Holds the column order for queries on poll rows: card id first, then the JSON data.
   */
  private static final String[] PROJECTION = {
      Projections.pollCardId(),
      Projections.pollDataJson()
  };

  /**
   * Each call builds a fresh, empty index cache, so indices are looked up again for every wrapped
   * cursor.
   */
  public static Poll wrapCursor(Cursor cursor) {
    return wrapCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * The proxy reads from whatever row the cursor is on when an accessor is called, not the row
   * current at wrap time. The shared cache maps column names to indices, so it must only be reused
   * with cursors whose columns sit at the same positions.
   */
  public static Poll wrapCursor(Cursor cursor,
      HashMap<String, Integer> cachedColumnIndices) {
    return new CursorProxy(cursor, cachedColumnIndices);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    // Returns a new array on every call, so callers can change it without touching the shared
    // `PROJECTION`.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final Poll buildFromCursor(Cursor cursor) {
    return buildFromCursor(cursor, new HashMap<String,Integer>());
  }

  public static final Poll buildFromCursor(Cursor cursor,
      HashMap<String, Integer> cachedColumnIndices) {
    // Both values are read at once from the current row, so the returned `Adapter` stays valid
    // after the cursor moves or closes. A missing column or SQL NULL leaves that field null.
    Poll proxy = wrapCursor(cursor, cachedColumnIndices);
    return Adapter.builder()
        .pollCardId(proxy.pollCardId())
        .pollDataJson(proxy.pollDataJson())
        .build();
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      this.contentValues = new ContentValues();
    }

    public final ContentValues build() {
      // Returns the builder's own `ContentValues` instance, so later setter calls on the builder
      // also change the object already returned.
      return this.contentValues;
    }

    public final ContentValuesBuilder pollCardId(String pollCardId) {
      this.contentValues.put(Projections.pollCardId(), pollCardId);
      return this;
    }

    public final ContentValuesBuilder pollDataJson(String pollDataJson) {
      this.contentValues.put(Projections.pollDataJson(), pollDataJson);
      return this;
    }
  }

  /**
   * Holds no values of its own; every accessor goes back to the cursor.
   */
  public static final class CursorProxy implements Poll {

    private final Cursor cursor;

    /**
     * Raw map from column name to `Integer` index. A missing column is stored as -1, so a failed
     * lookup is not retried.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cache;
    }

    // Resolves a column index once per column name and remembers it in the shared cache.
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      }
      // The stored `Integer` is unboxed here; it is present because `containsKey` was true.
      return (int) mCachedColumnIndexCache.get(columnName);
    }

    @Override
    @Nullable
    public final String pollCardId() {
      final int columnIndex = lookupColumnIndexCached(Projections.pollCardId());
      // Returns null instead of throwing when the column is absent (-1), the cursor is closed, the
      // index is past the column count, or the position is at or past the row count (e.g. position
      // 5 with 5 rows after moving past the last). It also returns null when the value is SQL
      // NULL.
      if (columnIndex == -1 || cursor.isClosed()
          || columnIndex >= cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
        return null;
      }
      return this.cursor.getString(columnIndex);
    }

    @Override
    @Nullable
    public final String pollDataJson() {
      // Same guards as `pollCardId`, applied to the JSON column.
      final int columnIndex = lookupColumnIndexCached(Projections.pollDataJson());
      if (columnIndex == -1 || cursor.isClosed()
          || columnIndex >= cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
        return null;
      }
      return this.cursor.getString(columnIndex);
    }
  }

  public static final class Projections {

    public static String pollCardId() {
      return "pollCardId";
    }

    public static String pollDataJson() {
      return "pollDataJson";
    }
  }

  /**
   * Detached copy of one poll that does not depend on any cursor; Gson maps its fields by the same
   * names as the columns.
   */
  public static final class Adapter extends ResponseAdapter implements Poll {

    @SerializedName("pollCardId")
    private String pollCardId;

    @SerializedName("pollDataJson")
    private String pollDataJson;

    private Adapter(String pollCardId, String pollDataJson) {
      super(0);
      this.pollCardId = pollCardId;
      this.pollDataJson = pollDataJson;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads through the `Poll` interface, so passing a `CursorProxy` snapshots that cursor's
     * current row.
     */
    public static Adapter copy(Poll record) {
      return Adapter.builder()
        .pollCardId(record.pollCardId())
        .pollDataJson(record.pollDataJson())
      .build();
    }

    public final void addFromContentValues(ContentValues values) {
      // Only keys present in `values` overwrite a field; absent keys keep the current value. A
      // present key mapped to null sets the field to null, and a non-`String` value throws
      // `ClassCastException` at the cast.
      if (values.containsKey(Projections.pollCardId())) {
        this.pollCardId = (String) values.get(Projections.pollCardId());
      }
      if (values.containsKey(Projections.pollDataJson())) {
        this.pollDataJson = (String) values.get(Projections.pollDataJson());
      }
    }

    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      // Null fields are left out, so with card id "a" and null JSON the result holds only the
      // `pollCardId` entry.
      if (this.pollCardId != null) {
        builder = builder.pollCardId(this.pollCardId);
      }
      if (this.pollDataJson != null) {
        builder = builder.pollDataJson(this.pollDataJson);
      }
      return builder.build();
    }

    /**
     * Leaves both fields null until they are set, built or filled by `addFromContentValues`.
     */
    public Adapter() {
      super(0);
    }

    @Override
    @Nullable
    public final String getId() {
      return null;
    }

    public final void setId(String id) {
    }

    @Override
    @Nullable
    public final String pollCardId() {
      return this.pollCardId;
    }

    public final void setPollCardId(String pollCardId) {
      this.pollCardId = pollCardId;
    }

    @Override
    @Nullable
    public final String pollDataJson() {
      return this.pollDataJson;
    }

    public final void setPollDataJson(String pollDataJson) {
      this.pollDataJson = pollDataJson;
    }

    /**
     * Fields start null and `build` does no checks. Each `build` call creates a new `Adapter`, so
     * one builder can produce several independent copies.
     */
    public static final class Builder {
      private String pollCardId;

      private String pollDataJson;

      public Builder() {
      }

      @NonNull
      public final Builder pollCardId(String pollCardId) {
        this.pollCardId = pollCardId;
        return this;
      }

      @NonNull
      public final Builder pollDataJson(String pollDataJson) {
        this.pollDataJson = pollDataJson;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(this.pollCardId, this.pollDataJson);
      }
    }
  }
}

/*
 * Converts rows with two text columns, entryName and entryValue, between an Android Cursor, an
 * in-memory object and ContentValues. CursorProxy reads the cursor's current row on every call and
 * finds column indices through a name-to-index map that callers may share across rows.
 * buildFromCursor reads both columns once through such a proxy and copies them into a detached
 * Adapter. Adapter holds the two strings, can be filled from a Builder or from ContentValues, and
 * writes itself back out through ContentValuesBuilder.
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

public final class ValueRecord {

  // Make a static instance of projection array for querying purposes.
  private static final String[] PROJECTION = new String[] {
      "entryName", "entryValue"
  };

  /**
   * Call with a Cursor that's positioned to the record of interest.
   */
  public static final Value buildFromCursor(Cursor cursor) {
    // A fresh cache is used, so each column index is looked up once here; both values are copied
    // out at once, so the returned object stays valid after the cursor moves or closes.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
    return new Adapter(proxy.entryName(), proxy.entryValue(), 0);
  }

  /**
   * Unlike buildFromCursor, the result keeps reading the cursor, so its values follow the cursor
   * as it moves and become null once it is closed or past the last row.
   */
  public static Value wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
  }

  /**
   * The cache is keyed only by column name, so share it only among cursors with the same column
   * layout; a cache that stored entryValue at index 1 returns 1 for every later cursor.
   */
  public static Value wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    return new CursorProxy(cursor, cachedColumnNameCache, 0);
  }

  /**
   * Call with a Cursor that's positioned to the record of interest, sharing a column index cache.
   */
  public static final Value buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnNameCache, 0);
    return new Adapter(proxy.entryName(), proxy.entryValue(), 0);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  // Returns a copy of the projection array for querying
  public static String[] projection() {
    // Hands out a copy so a caller that edits the array cannot change the static PROJECTION seen
    // by later callers.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class CursorProxy implements Value {

    private final Cursor cursor;

    // Cache of previously looked up column indices.
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    public CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache, int i) {
      this(cursor, cachedColumnIndexCache);
    }

    private CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    // Perform a column index lookup with caching.
    private int lookupColumnIndexCached(String columnName) {
      // Absent keys are looked up and stored even when the cursor reports -1, so a missing column
      // is also resolved only once per cache.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }

      return mCachedColumnIndexCache.get(columnName);
    }

    @Nullable @Override public final String entryName() {
      int columnIndex = lookupColumnIndexCached("entryName");
      // Each check turns a case that could throw or mislead into null: -1 for a column the cursor
      // lacks, a closed cursor, an index from a shared cache beyond this cursor's columns (e.g.
      // index 2 when getColumnCount() is 2), a position past the last row, and an SQL NULL cell.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    @Nullable @Override public final String entryValue() {
      int columnIndex = lookupColumnIndexCached("entryValue");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }
  }

  public static final class Adapter extends ResponseAdapter
      implements Value {

    @SerializedName("entryName")
    private String entryName;

    @SerializedName("entryValue")
    private String entryValue;

    public Adapter() {
      super(0);
    }

    private Adapter(String entryName, String entryValue) {
      super(0);
      this.entryName = entryName;
      this.entryValue = entryValue;
    }

    public Adapter(String entryName, String entryValue, int i) {
      this(entryName, entryValue);
    }

    public static Builder builder() {
      return new Builder(0);
    }

    /**
     * Reads each accessor of any implementation once, so copying a CursorProxy snapshots the row
     * the cursor is on at that moment.
     */
    public static Adapter copy(Value copy) {
      return new Builder(0)
          .entryName(copy.entryName())
          .entryValue(copy.entryValue())
          .build();
    }

    public final void addFromContentValues(ContentValues contentValues) {
      // Only keys that are present overwrite a field, so a partial ContentValues leaves the other
      // field as it was; a present key with a null value sets the field to null, and a non-String
      // value makes the cast throw ClassCastException.
      if (contentValues.containsKey("entryName")) {
        entryName = (String) contentValues.get("entryName");
      }

      if (contentValues.containsKey("entryValue")) {
        entryValue = (String) contentValues.get("entryValue");
      }
    }

    @Nullable @Override public final String entryName() {
      return entryName;
    }

    public final void setEntryName(String entryName) {
      this.entryName = entryName;
    }

    @Nullable @Override public final String entryValue() {
      return entryValue;
    }

    public final void setEntryValue(String entryValue) {
      this.entryValue = entryValue;
    }

    @Nullable @Override public final String getId() {
      return null;
    }

    public final void setId(String id) {
    }

    @Override public final ContentValues getContentValues() {
      ContentValuesBuilder builderValues = ValueRecord.contentValuesBuilder();
      // Null fields are left out rather than written, so entryName "a" with entryValue null yields
      // ContentValues holding only entryName.
      if (entryName != null) {
        builderValues = builderValues.entryName(entryName);
      }

      if (entryValue != null) {
        builderValues = builderValues.entryValue(entryValue);
      }

      return builderValues.build();
    }

    public static final class Builder {

      private String entryName;

      private String entryValue;

      public Builder() {
      }

      public Builder(int i) {
      }

      @NonNull
      public Adapter build() {
        return new Adapter(entryName, entryValue, 0);
      }

      @NonNull
      public Builder entryName(String entryName) {
        this.entryName = entryName;
        return this;
      }

      @NonNull
      public Builder entryValue(String entryValue) {
        this.entryValue = entryValue;
        return this;
      }
    }
  }

  // A builder which makes a ContentValues record which can be inserted into an SQLite database
  public static final class ContentValuesBuilder {

    /**
     * One ContentValues per builder; build() returns this same instance, so setter calls made
     * after build still change the object already returned.
     */
    private final ContentValues contentValues = new ContentValues();

    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {
    }

    public ContentValues build() {
      return contentValues;
    }

    public ContentValuesBuilder entryName(String entryName) {
      contentValues.put("entryName", entryName);
      return this;
    }

    public ContentValuesBuilder entryValue(String entryValue) {
      contentValues.put("entryValue", entryValue);
      return this;
    }
  }

  public static final class Projections {

    /**
     * These names match the PROJECTION entries and the keys written by ContentValuesBuilder.
     */
    public static String entryName() {
      return "entryName";
    }

    public static String entryValue() {
      return "entryValue";
    }
  }
}

/*
 * Converts variable_card_mapping rows, with columns mappingPageId, mappingIdentifier and
 * cardIdList, between an Android Cursor, a detached object and ContentValues. CursorProxy answers
 * each accessor from the cursor's current row and caches column indices by name in a map the
 * caller may share across rows. buildFromCursor copies all three values through a proxy into an
 * Adapter at once. Adapter is filled by a Builder, by setters or from ContentValues, and its
 * getContentValues goes back through ContentValuesBuilder, omitting null fields. projection() and
 * Projections expose the same three column names.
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

public final class VariableCardMappingRecord {

  // A builder which makes a ContentValues record which can be inserted into an SQLite database
  public static final class ContentValuesBuilder {

    private final ContentValues contentValues = new ContentValues();

    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {
    }

    /**
     * Returns the builder's own ContentValues rather than a copy, so later setter calls on this
     * builder also change what build() returned.
     */
    public ContentValues build() {
      return contentValues;
    }

    public ContentValuesBuilder mappingPageId(String mappingPageId) {
      contentValues.put("mappingPageId", mappingPageId);
      return this;
    }

    /**
     * Stored as a Long, which is the type addFromContentValues casts mappingIdentifier back to.
     */
    public ContentValuesBuilder mappingIdentifier(Long mappingIdentifier) {
      contentValues.put("mappingIdentifier", mappingIdentifier);
      return this;
    }

    public ContentValuesBuilder cardIdList(String cardIdList) {
      contentValues.put("cardIdList", cardIdList);
      return this;
    }
  }

  /**
   * Call with a Cursor that's positioned to the record of interest.
   */
  public static final VariableCardMapping buildFromCursor(Cursor cursor) {
    // With a fresh cache each index is looked up once; all three values are copied now, so the
    // result does not depend on the cursor afterwards.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
    return new Adapter(proxy.mappingPageId(), proxy.mappingIdentifier(), proxy.cardIdList(), 0);
  }

  /**
   * Call with a Cursor that's positioned to the record of interest, sharing a column index cache.
   */
  public static final VariableCardMapping buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    // Sharing the cache across rows of one query saves repeated getColumnIndex calls; the map is
    // keyed by name only, so it suits only cursors with the same column layout.
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnNameCache, 0);
    return new Adapter(proxy.mappingPageId(), proxy.mappingIdentifier(), proxy.cardIdList(), 0);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * Returns a live view: each accessor reads whatever row the cursor is on at call time, and
   * returns null once the cursor is closed or past its last row.
   */
  public static VariableCardMapping wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
  }

  public static VariableCardMapping wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    return new CursorProxy(cursor, cachedColumnNameCache, 0);
  }

  // Make a static instance of projection array for querying purposes.
  private static final String[] PROJECTION = new String[] {
      "mappingPageId", "mappingIdentifier", "cardIdList"
  };

  // Returns a copy of the projection array for querying
  public static String[] projection() {
    // A copy, so callers cannot alter the shared PROJECTION array.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class CursorProxy implements VariableCardMapping {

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
      // A missing column's -1 is cached too, so it is not looked up again.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }

      return mCachedColumnIndexCache.get(columnName);
    }

    @Nullable @Override public final String mappingPageId() {
      int columnIndex = lookupColumnIndexCached("mappingPageId");
      // Returns null instead of reading when the column is absent, the cursor is closed, a
      // shared-cache index is outside this cursor's columns, the position is past the last row, or
      // the cell is SQL NULL.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    @Nullable @Override public final Long mappingIdentifier() {
      int columnIndex = lookupColumnIndexCached("mappingIdentifier");
      // The isNull check runs before getLong, so a NULL mappingIdentifier comes back as null
      // rather than as a number; a stored 42 comes back as Long 42.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getLong(columnIndex);
      }
    }

    @Nullable @Override public final String cardIdList() {
      int columnIndex = lookupColumnIndexCached("cardIdList");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }
  }

  public static final class Adapter extends ResponseAdapter
      implements VariableCardMapping {

    @SerializedName("mappingPageId")
    private String mappingPageId;

    @SerializedName("mappingIdentifier")
    private Long mappingIdentifier;

    @SerializedName("cardIdList")
    private String cardIdList;

    public Adapter() {
      super(0);
    }

    private Adapter(String mappingPageId, Long mappingIdentifier, String cardIdList) {
      super(0);
      this.mappingPageId = mappingPageId;
      this.mappingIdentifier = mappingIdentifier;
      this.cardIdList = cardIdList;
    }

    public Adapter(String mappingPageId, Long mappingIdentifier, String cardIdList, int i) {
      this(mappingPageId, mappingIdentifier, cardIdList);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads each accessor once, so copying a CursorProxy snapshots its current row into a detached
     * Adapter.
     */
    public static Adapter copy(VariableCardMapping copy) {
      return new Builder()
          .mappingPageId(copy.mappingPageId())
          .mappingIdentifier(copy.mappingIdentifier())
          .cardIdList(copy.cardIdList())
          .build();
    }

    public final void addFromContentValues(ContentValues contentValues) {
      // Fields change only for keys present in contentValues; a mappingIdentifier stored as an
      // Integer rather than a Long makes the cast throw ClassCastException.
      if (contentValues.containsKey("mappingPageId")) {
        mappingPageId = (String) contentValues.get("mappingPageId");
      }

      if (contentValues.containsKey("mappingIdentifier")) {
        mappingIdentifier = (Long) contentValues.get("mappingIdentifier");
      }

      if (contentValues.containsKey("cardIdList")) {
        cardIdList = (String) contentValues.get("cardIdList");
      }
    }

    @Override public final String mappingPageId() {
      return mappingPageId;
    }

    public final void setMappingPageId(String mappingPageId) {
      this.mappingPageId = mappingPageId;
    }

    @Override public final Long mappingIdentifier() {
      return mappingIdentifier;
    }

    public final void setMappingIdentifier(Long mappingIdentifier) {
      this.mappingIdentifier = mappingIdentifier;
    }

    @Override public final String cardIdList() {
      return cardIdList;
    }

    public final void setCardIdList(String cardIdList) {
      this.cardIdList = cardIdList;
    }

    @Nullable @Override public final String getId() {
      return null;
    }

    public final void setId(String id) {
    }

    @Override public final ContentValues getContentValues() {
      ContentValuesBuilder builderValues = contentValuesBuilder();
      // Each null field is skipped, so an Adapter with only mappingIdentifier 7 set yields
      // ContentValues with that single key.
      if (mappingPageId != null) {
        builderValues = builderValues.mappingPageId(mappingPageId);
      }

      if (mappingIdentifier != null) {
        builderValues = builderValues.mappingIdentifier(mappingIdentifier);
      }

      if (cardIdList != null) {
        builderValues = builderValues.cardIdList(cardIdList);
      }

      return builderValues.build();
    }

    public static final class Builder {

      private String mappingPageId;

      private Long mappingIdentifier;

      private String cardIdList;

      public Builder() {
      }

      public Builder(int i) {
      }

      @NonNull
      public Adapter build() {
        return new Adapter(mappingPageId, mappingIdentifier, cardIdList);
      }

      @NonNull
      public Builder mappingPageId(String mappingPageId) {
        this.mappingPageId = mappingPageId;
        return this;
      }

      @NonNull
      public Builder mappingIdentifier(Long mappingIdentifier) {
        this.mappingIdentifier = mappingIdentifier;
        return this;
      }

      @NonNull
      public Builder cardIdList(String cardIdList) {
        this.cardIdList = cardIdList;
        return this;
      }
    }
  }

  public static final class Projections {

    public static String mappingPageId() {
      return "mappingPageId";
    }

    public static String mappingIdentifier() {
      return "mappingIdentifier";
    }

    public static String cardIdList() {
      return "cardIdList";
    }
  }
}

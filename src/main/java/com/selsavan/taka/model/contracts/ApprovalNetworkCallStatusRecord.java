/*
 * Converts a network-call status record (id, in-progress flag, last success and error times, last
 * error code) between three forms. The first is a mutable Adapter that Gson can fill through its
 * serialized names. The second is a CursorProxy that reads the cursor's current row on each call.
 * The third is ContentValues for database writes, built by ContentValuesBuilder.
 * Adapter.getContentValues feeds its non-null fields into that builder, and addFromContentValues
 * goes the other way. buildFromCursor takes one snapshot of a row by wrapping the cursor and
 * copying each field into a new Adapter. The same five column names appear in PROJECTION,
 * Projections, both builders and the accessors, so they must stay in step.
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

public final class ApprovalNetworkCallStatusRecord {
  /**
   * Lists every column of the record, in the order used for queries; projection() hands out copies
   * so this shared array is never changed.
   */
  private static final String[] PROJECTION = new String[] {

    "id",
    "inProgress",
    "lastSuccessTime",
    "lastErrorTime",
    "lastErrorCode"
  };

  /**
   * A null field means "not set": getContentValues leaves it out rather than writing a null.
   */
  public static final class Adapter extends ResponseAdapter implements ApprovalNetworkCallStatus {
    @SerializedName("id")
    private String id;

    @SerializedName("inProgress")
    private Boolean inProgress;

    @SerializedName("lastSuccessTime")
    private Long lastSuccessTime;

    @SerializedName("lastErrorTime")
    private Long lastErrorTime;

    @SerializedName("lastErrorCode")
    private Integer lastErrorCode;

    /**
     * Leaves every field null until the setters, addFromContentValues or Gson fill them.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Called from Builder.build and from both buildFromCursor methods.
     */
    private Adapter(String id, Boolean inProgress, Long lastSuccessTime, Long lastErrorTime,
        Integer lastErrorCode) {
      super(0);
      this.id = id;
      this.inProgress = inProgress;
      this.lastSuccessTime = lastSuccessTime;
      this.lastErrorTime = lastErrorTime;
      this.lastErrorCode = lastErrorCode;
    }

    /**
     * Overwrites only the fields whose key is present, so absent keys keep their current value,
     * while a key present with a null value clears the field. The casts expect the exact boxed
     * types: a lastErrorCode stored as a Long, for example, throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("id")) {
        this.id = (String) contentValues.get("id");
      }
      if (contentValues.containsKey("inProgress")) {
        this.inProgress = (Boolean) contentValues.get("inProgress");
      }
      if (contentValues.containsKey("lastSuccessTime")) {
        this.lastSuccessTime = (Long) contentValues.get("lastSuccessTime");
      }
      if (contentValues.containsKey("lastErrorTime")) {
        this.lastErrorTime = (Long) contentValues.get("lastErrorTime");
      }
      if (contentValues.containsKey("lastErrorCode")) {
        this.lastErrorCode = (Integer) contentValues.get("lastErrorCode");
      }
    }

    @Override
    @Nullable
    public final String id() {
      return id;
    }

    /**
     * Returns the same id as id(), so either accessor gives the record's key.
     */
    @Override
    @Nullable
    public final String getId() {
      return id;
    }

    @Override
    @Nullable
    public final Boolean inProgress() {
      return inProgress;
    }

    @Override
    @Nullable
    public final Long lastSuccessTime() {
      return lastSuccessTime;
    }

    @Override
    @Nullable
    public final Long lastErrorTime() {
      return lastErrorTime;
    }

    @Override
    @Nullable
    public final Integer lastErrorCode() {
      return lastErrorCode;
    }

    /**
     * Adds only non-null fields, so a write using this result can never set a column to NULL. For
     * example, with only id "a" and inProgress true set, the result holds exactly those two keys.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (id != null) {
        contentValuesBuilder.id(id);
      }
      if (inProgress != null) {
        contentValuesBuilder.inProgress(inProgress);
      }
      if (lastSuccessTime != null) {
        contentValuesBuilder.lastSuccessTime(lastSuccessTime);
      }
      if (lastErrorTime != null) {
        contentValuesBuilder.lastErrorTime(lastErrorTime);
      }
      if (lastErrorCode != null) {
        contentValuesBuilder.lastErrorCode(lastErrorCode);
      }
      return contentValuesBuilder.build();
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setInProgress(Boolean inProgress) {
      this.inProgress = inProgress;
    }

    public final void setLastSuccessTime(Long lastSuccessTime) {
      this.lastSuccessTime = lastSuccessTime;
    }

    public final void setLastErrorTime(Long lastErrorTime) {
      this.lastErrorTime = lastErrorTime;
    }

    public final void setLastErrorCode(Integer lastErrorCode) {
      this.lastErrorCode = lastErrorCode;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads through the interface, so given a CursorProxy it takes a detached snapshot of the
     * cursor's current row.
     */
    public static Adapter copy(ApprovalNetworkCallStatus value) {
      return new Builder()
          .id(value.id())
          .inProgress(value.inProgress())
          .lastSuccessTime(value.lastSuccessTime())
          .lastErrorTime(value.lastErrorTime())
          .lastErrorCode(value.lastErrorCode())
          .build();
    }

    /**
     * Each build() call creates a new Adapter from the values collected so far, and any value
     * never given stays null.
     */
    public static final class Builder {
      private String id;

      private Boolean inProgress;

      private Long lastSuccessTime;

      private Long lastErrorTime;

      private Integer lastErrorCode;

      @NonNull
      public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder inProgress(Boolean inProgress) {
        this.inProgress = inProgress;
        return this;
      }

      @NonNull
      public final Builder lastSuccessTime(Long lastSuccessTime) {
        this.lastSuccessTime = lastSuccessTime;
        return this;
      }

      @NonNull
      public final Builder lastErrorTime(Long lastErrorTime) {
        this.lastErrorTime = lastErrorTime;
        return this;
      }

      @NonNull
      public final Builder lastErrorCode(Integer lastErrorCode) {
        this.lastErrorCode = lastErrorCode;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(id, inProgress, lastSuccessTime, lastErrorTime, lastErrorCode);
      }
    }
  }

  /**
   * Holds no values of its own: each accessor reads the cursor's current row, so results change
   * whenever the cursor moves.
   */
  public static final class CursorProxy implements ApprovalNetworkCallStatus {
    /**
     * Raw map from column name to the Integer index found for it; it may be shared between proxies
     * through wrapCursor.
     */
    private final HashMap mCachedColumnIndexCache;
    private final Cursor cursor;

    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * On the first request for a name, asks the cursor and stores the answer. This includes -1 for
     * an absent column, so a missing column is not searched for again.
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
    public final String id() {
      int columnIndex = lookupColumnIndexCached("id");
      // Returns null when the column is absent (-1), the cursor is closed, the index is past the
      // column count, the position is at or past the row count, or the value is SQL NULL. The
      // short-circuit order means isNull and the getter only run once every earlier check passes.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Boolean inProgress() {
      int columnIndex = lookupColumnIndexCached("inProgress");
      // The flag is stored as a number and any nonzero value reads as true, so 1 gives true and 0
      // gives false.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getShort(columnIndex) != 0 : null;
    }

    @Override
    @Nullable
    public final Long lastSuccessTime() {
      int columnIndex = lookupColumnIndexCached("lastSuccessTime");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Long lastErrorTime() {
      int columnIndex = lookupColumnIndexCached("lastErrorTime");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Integer lastErrorCode() {
      int columnIndex = lookupColumnIndexCached("lastErrorCode");
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : null;
    }
  }

  /**
   * Obtained through contentValuesBuilder(). build() returns the same instance each time, so later
   * puts still change a ContentValues that was already returned.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValues build() {
      return contentValues;
    }

    public final ContentValuesBuilder id(String value) {
      contentValues.put("id", value);
      return this;
    }

    public final ContentValuesBuilder inProgress(Boolean value) {
      contentValues.put("inProgress", value);
      return this;
    }

    public final ContentValuesBuilder lastSuccessTime(Long value) {
      contentValues.put("lastSuccessTime", value);
      return this;
    }

    public final ContentValuesBuilder lastErrorTime(Long value) {
      contentValues.put("lastErrorTime", value);
      return this;
    }

    public final ContentValuesBuilder lastErrorCode(Integer value) {
      contentValues.put("lastErrorCode", value);
      return this;
    }
  }

  /**
   * Gives each column name singly; these strings must match PROJECTION and the builder keys.
   */
  public final static class Projections {
    public static String id() {
      return "id";
    }

    public static String inProgress() {
      return "inProgress";
    }

    public static String lastSuccessTime() {
      return "lastSuccessTime";
    }

    public static String lastErrorTime() {
      return "lastErrorTime";
    }

    public static String lastErrorCode() {
      return "lastErrorCode";
    }
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * The new map ties the index cache to this one proxy.
   */
  public static ApprovalNetworkCallStatus wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * The cache is keyed by column name only, so the map should be shared only between cursors with
   * the same column layout. Otherwise it returns indexes from the other layout.
   */
  public static ApprovalNetworkCallStatus wrapCursor(Cursor cursor, HashMap map) {
    return new CursorProxy(cursor, map);
  }

  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Reads the current row once into a new Adapter that no longer depends on the cursor. The cast
   * holds because wrapCursor always builds a CursorProxy.
   */
  public static final ApprovalNetworkCallStatus buildFromCursor(Cursor cursor) {
    CursorProxy proxy = (CursorProxy) wrapCursor(cursor);
    return new Adapter(proxy.id(), proxy.inProgress(), proxy.lastSuccessTime(), proxy.lastErrorTime(), proxy.lastErrorCode());
  }

  public static final ApprovalNetworkCallStatus buildFromCursor(Cursor cursor, HashMap map) {
    CursorProxy proxy = (CursorProxy) wrapCursor(cursor, map);
    return new Adapter(proxy.id(), proxy.inProgress(), proxy.lastSuccessTime(), proxy.lastErrorTime(), proxy.lastErrorCode());
  }
}

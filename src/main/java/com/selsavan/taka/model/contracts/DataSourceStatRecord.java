/*
 * Converts one data-source statistic, five nullable strings, between three forms: JSON through
 * Gson on Adapter, database rows through a Cursor, and ContentValues for writes. CursorProxy reads
 * the cursor's current row live, while buildFromCursor copies that row into an Adapter that
 * outlives the cursor. ContentValuesBuilder and addFromContentValues use the same column keys that
 * PROJECTION and Projections list, so a column renamed in one place must be renamed in all of
 * them. A column-index map can be shared between proxies so each column name is looked up once per
 * cursor.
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

public final class DataSourceStatRecord {
  /**
   * Column order here is the order callers get from projection(); the cursor getters find columns
   * by name, so this order does not affect reading.
   */
  private static final String[] PROJECTION = {
      "dataSourceId",
      "entityId",
      "entityName",
      "entityType",
      "accessLevel"
  };

  /**
   * Reads every column of the cursor's current row once and copies the values into an Adapter, so
   * the result keeps them after the cursor moves or closes. A fresh index map is made per call, so
   * every call looks up all five column indexes again.
   */
  public static final DataSourceStat buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    Adapter  result = new Adapter(proxy.dataSourceId(), proxy.entityId(), proxy.entityName(), proxy.entityType(), proxy.accessLevel());
    return result;
  }

  /**
   * Reuses the caller's index map, which suits looping over many rows of one cursor; the map
   * should only be shared by cursors with the same column layout.
   */
  public static final DataSourceStat buildFromCursor(Cursor cursor, HashMap cache) {
    CursorProxy proxy = new CursorProxy(cursor, cache);
    Adapter  result = new Adapter(proxy.dataSourceId(), proxy.entityId(), proxy.entityName(), proxy.entityType(), proxy.accessLevel());
    return result;
  }

  /**
   * Returns a live view: each getter reads whatever row the cursor is on at call time, and returns
   * null once the cursor is closed.
   */
  public static DataSourceStat wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  public static DataSourceStat wrapCursor(Cursor cursor, java.util.HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Returns a copy so a caller that edits the array cannot change the columns other callers get.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Mutable holder filled by Gson from JSON, by the Builder, or from ContentValues. Its JSON keys
   * differ from its column keys: entityId, entityName and entityType are read from "id", "name"
   * and "type".
   */
  public static final class Adapter extends ResponseAdapter implements DataSourceStat {
    @SerializedName("dataSourceId")
    private String dataSourceId;

    @SerializedName("id")
    private String entityId;

    @SerializedName("name")
    private String entityName;

    @SerializedName("type")
    private String entityType;

    @SerializedName("accessLevel")
    private String accessLevel;

    public Adapter() {
    }

    private Adapter(String dataSourceId, String entityId, String entityName, String entityType
        , String accessLevel) {
      this.dataSourceId = dataSourceId;
      this.entityId = entityId;
      this.entityName = entityName;
      this.entityType = entityType;
      this.accessLevel = accessLevel;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Snapshots any DataSourceStat, for example a CursorProxy, into a detached Adapter by calling
     * its five getters once.
     */
    public static Adapter copy(DataSourceStat source) {
      return builder()
          .dataSourceId(source.dataSourceId())
          .entityId(source.entityId())
          .entityName(source.entityName())
          .entityType(source.entityType())
          .accessLevel(source.accessLevel())
          .build();
    }

    @Override
    @Nullable public final String accessLevel() {
      return accessLevel;
    }

    @Override
    @Nullable public final String dataSourceId() {
      return dataSourceId;
    }

    @Override
    @Nullable public final String entityId() {
      return entityId;
    }

    @Override
    @Nullable public final String entityName() {
      return entityName;
    }

    @Override
    @Nullable public final String entityType() {
      return entityType;
    }

    /**
     * Merges values in: only keys that are present overwrite a field, so absent keys keep the
     * current value, while a key present with a null value clears the field. Each value is cast to
     * String, so a non-String value under one of these keys throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("dataSourceId")) {
        this.dataSourceId = ((String) contentValues.get("dataSourceId"));
      }
      if (contentValues.containsKey("entityId")) {
        this.entityId = ((String) contentValues.get("entityId"));
      }
      if (contentValues.containsKey("entityName")) {
        this.entityName = ((String) contentValues.get("entityName"));
      }
      if (contentValues.containsKey("entityType")) {
        this.entityType = ((String) contentValues.get("entityType"));
      }
      if (contentValues.containsKey("accessLevel")) {
        this.accessLevel = ((String) contentValues.get("accessLevel"));
      }
    }

    /**
     * Null fields are left out rather than written as null, so an update built from this does not
     * clear those columns, and feeding the result to addFromContentValues keeps the target's
     * existing values where this object had nulls.
     */
    @Override public final ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      if (dataSourceId != null) {
        builder.dataSourceId(this.dataSourceId);
      }
      if (entityId != null) {
        builder.entityId(this.entityId);
      }
      if (entityName != null) {
        builder.entityName(this.entityName);
      }
      if (entityType != null) {
        builder.entityType(this.entityType);
      }
      if (accessLevel != null) {
        builder.accessLevel(this.accessLevel);
      }
      return builder.build();
    }

    @Nullable @Override public final String getId() {
      return entityId;
    }

    public final void setAccessLevel(String accessLevel) {
      this.accessLevel = accessLevel;
    }

    public final void setDataSourceId(String dataSourceId) {
      this.dataSourceId = dataSourceId;
    }

    public final void setEntityId(String entityId) {
      this.entityId = entityId;
    }

    public final void setEntityName(String entityName) {
      this.entityName = entityName;
    }

    public final void setEntityType(String entityType) {
      this.entityType = entityType;
    }

    public final void setId(String id) {
      this.entityId = id;
    }

    /**
     * Builder of the enclosing {@code Adapter}.
     */
    public static final class Builder {
      private String dataSourceId;

      private String entityId;

      private String entityName;

      private String entityType;

      private String accessLevel;

      @NonNull public final Builder dataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return this;
      }

      @NonNull public final Builder entityId(String entityId) {
        this.entityId = entityId;
        return this;
      }

      @NonNull public final Builder entityName(String entityName) {
        this.entityName = entityName;
        return this;
      }

      @NonNull public final Builder entityType(String entityType) {
        this.entityType = entityType;
        return this;
      }

      @NonNull public final Builder accessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
        return this;
      }

      /**
       * Returns a newly-created {@code Adapter} based on the contents of the {@code Builder}.
       */
      @NonNull
      public final Adapter build() {
        return new Adapter(this.dataSourceId, this.entityId, this.entityName, this.entityType, this.accessLevel);
      }
    }
  }

  public static final class CursorProxy implements DataSourceStat {
    private final Cursor cursor;

    /**
     * Maps a column name to its Integer index in the cursor; it may be shared by several proxies
     * and is filled on first lookup.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cache;
    }

    /**
     * Stores the getColumnIndex result even when it is -1 for a column the cursor lacks, so a
     * missing column is also looked up only once.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, Integer.valueOf(index));
        return index;
      } else {
        return ((Integer) mCachedColumnIndexCache.get(columnName)).intValue();
      }
    }

    @Override
    @Nullable public final String accessLevel() {
      int index = lookupColumnIndexCached("accessLevel");
      // Returns null instead of throwing when the column is missing (-1), the cursor is closed,
      // the stored index lies past this cursor's columns, the cursor is past its last row, or the
      // value is SQL NULL. The other four getters use the same checks.
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      } else {
        return null;
      }
    }

    @Override
    @Nullable public final String dataSourceId() {
      int index = lookupColumnIndexCached("dataSourceId");
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      } else {
        return null;
      }
    }

    @Override
    @Nullable public final String entityId() {
      int index = lookupColumnIndexCached("entityId");
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      } else {
        return null;
      }
    }

    @Override
    @Nullable public final String entityName() {
      int index = lookupColumnIndexCached("entityName");
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      } else {
        return null;
      }
    }

    @Override
    @Nullable public final String entityType() {
      int index = lookupColumnIndexCached("entityType");
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      } else {
        return null;
      }
    }
  }

  /**
   * Collects column values into one ContentValues; build hands out that same object, so later
   * setter calls change what was already returned. Passing null stores the key with a null value,
   * which sets the column to NULL when written.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public final ContentValuesBuilder dataSourceId(String value) {
      contentValues.put("dataSourceId", value);
      return this;
    }

    public final ContentValuesBuilder entityId(String value) {
      contentValues.put("entityId", value);
      return this;
    }

    public final ContentValuesBuilder entityName(String value) {
      contentValues.put("entityName", value);
      return this;
    }

    public final ContentValuesBuilder entityType(String value) {
      contentValues.put("entityType", value);
      return this;
    }

    public final ContentValuesBuilder accessLevel(String value) {
      contentValues.put("accessLevel", value);
      return this;
    }

    public final ContentValues build() {
      return contentValues;
    }
  }

  public static final class Projections {
    public static String dataSourceId() {
      return "dataSourceId";
    }

    public static String entityId() {
      return "entityId";
    }

    public static String entityName() {
      return "entityName";
    }

    public static String entityType() {
      return "entityType";
    }

    public static String accessLevel() {
      return "accessLevel";
    }
  }
}

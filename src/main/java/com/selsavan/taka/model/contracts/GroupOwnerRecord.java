/*
 * Converts group-owner rows between an Android Cursor, ContentValues and a Gson-mapped object, all
 * keyed by the four column names in Projections. wrapCursor returns a CursorProxy, a live view
 * that reads the current row each time a getter is called. buildFromCursor copies that row into a
 * detached Adapter through Adapter.copy. An Adapter can be filled from ContentValues or a Builder,
 * and it turns back into ContentValues through ContentValuesBuilder. A column-index map passed to
 * wrapCursor is read and written by the proxy, so callers can reuse it across rows of one cursor.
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

public final class GroupOwnerRecord {
  /**
   * Column order is groupId, type, sortOrder, ownerId. It is the projection handed to queries
   * whose rows the proxy later reads by name.
   */
  private static final String[] PROJECTION = new String[] {
    Projections.groupId(),
    Projections.type(),
    Projections.sortOrder(),
    Projections.ownerId(),
  };

  public static final class Projections {
    public static String groupId() { return "groupId"; }
    public static String type() { return "type"; }
    public static String sortOrder() { return "sortOrder"; }
    public static String ownerId() { return "ownerId"; }

  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    // Returns a copy, so a caller that edits the result cannot change the shared static array.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static GroupOwner wrapCursor(Cursor cursor) {
    // A fresh empty map means each column index is looked up from the cursor on first access only.
    return new CursorProxy(cursor, new HashMap<String, Integer>());
  }

  /**
   * The proxy stores indexes in this map without checking them against column names again. A
   * reused map must only serve cursors with the same column layout, or stale indexes are read.
   */
  public static GroupOwner wrapCursor(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
    return new CursorProxy(cursor, mCachedColumnIndexCache);
  }

  public static final GroupOwner buildFromCursor(Cursor cursor) {
    // The copy holds the row at the cursor's current position, so later moves or closing the
    // cursor do not change the result.
    return Adapter.copy(wrapCursor(cursor));
  }

  public static final GroupOwner buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
    return Adapter.copy(wrapCursor(cursor, cache));
  }

  /**
   * Each getter reads the cursor at call time, so one proxy yields different values as the cursor
   * moves.
   */
  public static final class CursorProxy implements GroupOwner {
    private final Cursor cursor;

    private final HashMap<String, Integer> mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    @Nullable
    @Override
    public final String groupId()  {
      String value = null;
      int columnIndex = lookupColumnIndexCached(Projections.groupId());
      // Gives null instead of reading when the column is absent (index -1), the cursor is closed,
      // the index is at or past the column count, the position is at or past getCount(), or the
      // stored value is SQL NULL.
      if (columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull(columnIndex)) {
        value = cursor.getString(columnIndex);
      }
      return value;
    }

    @Nullable
    @Override
    public final String type()  {
      String value = null;
      int columnIndex = lookupColumnIndexCached(Projections.type());
      if (columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull(columnIndex)) {
        value = cursor.getString(columnIndex);
      }
      return value;
    }

    @Nullable
    @Override
    public final Integer sortOrder()  {
      Integer value = null;
      int columnIndex = lookupColumnIndexCached(Projections.sortOrder());
      if (columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull(columnIndex)) {
        // The isNull check comes first, so a stored NULL returns null instead of the 0 that getInt
        // would give.
        value = cursor.getInt(columnIndex);
      }
      return value;
    }

    @Nullable
    @Override
    public final String ownerId()  {
      String value = null;
      int columnIndex = lookupColumnIndexCached(Projections.ownerId());
      if (columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull(columnIndex)) {
        value = cursor.getString(columnIndex);
      }
      return value;
    }

    //Finds the mapping from column name to index or calculates it based on the cursor
    private int lookupColumnIndexCached(String column) {
      int result;
      // Uses containsKey rather than a null test on get, so a -1 result is cached too. For
      // example, the first type() on a cursor without a "type" column stores -1, and later calls
      // skip getColumnIndex.
      if (!mCachedColumnIndexCache.containsKey(column)) {
        result = cursor.getColumnIndex(column);
        mCachedColumnIndexCache.put(column, result);
      } else {
        result = mCachedColumnIndexCache.get(column);
      }
      return result;
    }
  }

  /**
   * Detached value holder. Gson fills its fields by the serialized names, and builders or setters
   * fill them by hand.
   */
  public static final class Adapter extends ResponseAdapter implements GroupOwner {
    @SerializedName("groupId")
    private String groupId;

    @SerializedName("type")
    private String type;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    /**
     * The JSON key is "id", but Projections and ContentValues use "ownerId" for the same field.
     */
    @SerializedName("id")
    private String ownerId;

    public Adapter() {
      super(0);
    }

    private Adapter(String groupId, String type, Integer sortOrder, String ownerId) {
      super(0);
      this.groupId = groupId;
      this.type = type;
      this.sortOrder = sortOrder;
      this.ownerId = ownerId;
    }

    public static Builder builder() {
      return new Builder();
    }

    public static GroupOwnerRecord.Adapter copy(GroupOwner source) {
      // Reads each getter of the source once. The source may be a CursorProxy or another Adapter.
      GroupOwnerRecord.Adapter.Builder builder =
          new Builder()
            .groupId(source.groupId())
            .type(source.type())
            .sortOrder(source.sortOrder())
            .ownerId(source.ownerId());
      return builder.build();
    }

    @Override
    @Nullable
    public final String groupId() {
      return groupId;
    }

    @Override
    @Nullable
    public final String type() {
      return type;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      return sortOrder;
    }

    @Override
    @Nullable
    public final String ownerId() {
      return ownerId;
    }

    @Override
    @Nullable
    public final String getId() {
      // The record's id is the owner id, so setId and setOwnerId write the same field.
      return ownerId;
    }

    public final void setGroupId(String groupId) {
      this.groupId = groupId;
    }

    public final void setId(String ownerId) {
      this.ownerId = ownerId;
    }

    public final void setOwnerId(String ownerId) {
      this.ownerId = ownerId;
    }

    public final void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    public final void setType(String type) {
      this.type = type;
    }

    /**
     * Only keys present in values are applied, so absent keys leave fields unchanged, while a key
     * mapped to null clears the field. Each value is cast, so a sortOrder stored as a Long throws
     * ClassCastException.
     */
    public final void addFromContentValues(ContentValues values) {

      if(values.containsKey(Projections.groupId())) {
        setGroupId((String) values.get(Projections.groupId()));
      }

      if(values.containsKey(Projections.type())) {
        setType((String) values.get(Projections.type()));
      }

      if(values.containsKey(Projections.sortOrder())) {
        setSortOrder((Integer) values.get(Projections.sortOrder()));
      }

      if(values.containsKey(Projections.ownerId())) {
        setOwnerId((String) values.get(Projections.ownerId()));
      }

    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out rather than stored as null. Passing the result to
      // addFromContentValues therefore leaves those fields of the target unchanged.
      GroupOwnerRecord.ContentValuesBuilder builder = contentValuesBuilder();
      if (groupId() != null) {
        builder.groupId(groupId());
      }
      if (type() != null) {
        builder.type(type());
      }
      if (sortOrder() != null) {
        builder.sortOrder(sortOrder());
      }
      if (ownerId() != null) {
        builder.ownerId(ownerId());
      }
      return builder.build();
    }

    /**
     * Any field that is never set stays null in the built Adapter.
     */
    public static final class Builder {
      private String groupId;
      private String ownerId;
      private Integer sortOrder;
      private String type;

      public Builder() {}

      @NonNull
      public final Builder groupId(@Nullable String groupId) {
        this.groupId = groupId;
        return this;
      }

      @NonNull
      public final Builder type(@Nullable String type) {
        this.type = type;
        return this;
      }

      @NonNull
      public final Builder sortOrder(@Nullable Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull
      public final Builder ownerId(@Nullable String ownerId) {
        this.ownerId = ownerId;
        return this;
      }

      @NonNull
      public final GroupOwnerRecord.Adapter build() {
        return new GroupOwnerRecord.Adapter(groupId, type, sortOrder, ownerId);
      }
    }
  }

  /**
   * Every put goes into one ContentValues instance. A null argument stores the key with a null
   * value rather than omitting it.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {}

    public final ContentValues build() {
      // Returns the live instance, not a copy, so puts made after build() also show up in the
      // returned object.
      return contentValues;
    }

    @NonNull
    public final GroupOwnerRecord.ContentValuesBuilder groupId(@Nullable String groupId) {
      build().put(Projections.groupId(), groupId);
      return this;
    }

    @NonNull
    public final GroupOwnerRecord.ContentValuesBuilder type(@Nullable String type) {
      build().put(Projections.type(), type);
      return this;
    }

    @NonNull
    public final GroupOwnerRecord.ContentValuesBuilder sortOrder(@Nullable Integer sortOrder) {
      build().put(Projections.sortOrder(), sortOrder);
      return this;
    }

    @NonNull
    public final GroupOwnerRecord.ContentValuesBuilder ownerId(@Nullable String ownerId) {
      build().put(Projections.ownerId(), ownerId);
      return this;
    }

  }

}

package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Maps GroupMember rows between Cursor, ContentValues and Gson. The column strings must match
 * PROJECTION, Projections and the builder keys, or reads return null.
 */
public final class GroupMemberRecord {
  private static final String[] PROJECTION = {
    "groupId",
    "userId",
  };

  /**
   * Get a new {@link ContentValuesBuilder}
   *
   * @see ContentValuesBuilder
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Build a {@link GroupMember} from the provided {@link Cursor}
   *
   * @param cursor the cursor to read from
   * @return a groupMember holding the values of the cursor's current row
   */
  public static final GroupMember buildFromCursor(Cursor cursor) {
    // A fresh cache per call. Both columns are copied into an Adapter, so the result outlives
    // cursor moves and closing.
    CursorProxy groupMemberProxy = new CursorProxy(cursor, new HashMap(), 0);
    return new Adapter(groupMemberProxy.groupId(), groupMemberProxy.userId(), 0);
  }

  /**
   * Build a {@link GroupMember} from the provided {@link Cursor}
   *
   * @param cursor the cursor to read from
   * @param columnIndexCache {@link HashMap} used to cache the column indices
   * @return a groupMember holding the values of the cursor's current row
   */
  public static final GroupMember buildFromCursor(Cursor cursor, HashMap columnIndexCache) {
    // Share the map only across rows of the same cursor; cached indices are never recomputed.
    CursorProxy groupMemberProxy = new CursorProxy(cursor, columnIndexCache, 0);
    return new Adapter(groupMemberProxy.groupId(), groupMemberProxy.userId(), 0);
  }

  /**
   * Wraps the provided {@link Cursor} as a {@link GroupMember}
   *
   * @param cursor cursor instance to read from
   * @return a proxied interface to read the groupMember from the cursor.
   * @see CursorProxy
   */
  public static GroupMember wrapCursor(Cursor cursor) {
    // The proxy reads live, so values follow the cursor's position and become null after close.
    return new CursorProxy(cursor, new HashMap(), 0);
  }

  /**
   * Wraps the provided {@link Cursor} as a {@link GroupMember}
   *
   * @param cursor cursor instance to read from
   * @param columnIndexCache {@link HashMap} used to cache the column indices
   * @return a proxied interface to read the groupMember from the cursor.
   * @see CursorProxy
   */
  public static GroupMember wrapCursor(Cursor cursor, HashMap columnIndexCache) {
    return new CursorProxy(cursor, columnIndexCache, 0);
  }

  public static String[] projection() {
    // Returns a copy to protect the shared array.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class Projections {
    public static String groupId() {
      return "groupId";
    }

    public static String userId() {
      return "userId";
    }
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    /**
     * The int argument is ignored.
     */
    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValuesBuilder groupId(String groupId) {
      contentValues.put("groupId", groupId);
      return this;
    }

    public final ContentValuesBuilder userId(String userId) {
      contentValues.put("userId", userId);
      return this;
    }

    /**
     * Returns the internal ContentValues itself, not a copy.
     */
    public final ContentValues build() {
      return contentValues;
    }
  }

  public static final class CursorProxy implements GroupMember {
    private final Cursor cursor;

    private final HashMap mCachedColumnIndexCache;

    public CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache, int i) {
      this(cursor, mCachedColumnIndexCache);
    }

    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * A missing column is cached as -1 and never looked up again through this map.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        this.mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      }
      return (int) this.mCachedColumnIndexCache.get(columnName);
    }

    @Nullable
    @Override
    public final String groupId() {
      int columnIndex = this.lookupColumnIndexCached("groupId");
      // Returns null for an absent column, a closed cursor, an out-of-range index, a position past
      // the last row, or SQL NULL.
      if (columnIndex == -1 || cursor.isClosed()
            || columnIndex >= cursor.getColumnCount()
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
        return null;
      }

      return cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final String userId() {
      int columnIndex = this.lookupColumnIndexCached("userId");
      if (columnIndex == -1 || cursor.isClosed()
            || columnIndex >= cursor.getColumnCount()
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
        return null;
      }

      return cursor.getString(columnIndex);
    }
  }

  public static final class Adapter extends ResponseAdapter implements GroupMember {
    @SerializedName(value = "groupId")
    private String groupId;

    @SerializedName(value = "userId")
    private String userId;

    public Adapter() {
      super(0);
    }

    public static Builder builder() {
      return new Builder();
    }

    @Nullable
    @Override
    public final String getId() {
      // GroupMember has no single id; getId always returns null and setId does nothing.
      return null;
    }

    public final void setId(String id) {
      // no-op
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are omitted, so an update made from this map leaves those columns unchanged.
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (groupId != null) {
        contentValuesBuilder.groupId(groupId);
      }
      if (userId != null) {
        contentValuesBuilder.userId(userId);
      }

      return contentValuesBuilder.build();
    }

    public final void addFromContentValues(ContentValues contentValues) {
      // Only keys that are present overwrite fields, and a present null clears the field. A
      // non-String value throws ClassCastException.
      if (contentValues.containsKey("groupId")) {
        groupId = (String) contentValues.get("groupId");
      }

      if (contentValues.containsKey("userId")) {
        userId = (String) contentValues.get("userId");
      }
    }

    @Nullable
    @Override
    public final String groupId() {
      return groupId;
    }

    public final void setGroupId(String groupId) {
      this.groupId = groupId;
    }

    @Nullable
    @Override
    public final String userId() {
      return userId;
    }

    public final void setUserId(String userId) {
      this.userId = userId;
    }

    /**
     * Copying a CursorProxy snapshots the cursor's current row.
     */
    public static Adapter copy(GroupMember groupMember) {
      return Adapter.builder()
              .groupId(groupMember.groupId())
              .userId(groupMember.userId())
              .build();
    }

    private Adapter(String groupId, String userId) {
      super(0);
      this.groupId = groupId;
      this.userId = userId;
    }

    /**
     * The int argument is ignored.
     */
    public Adapter(String groupId, String userId, int i) {
      this(groupId, userId);
    }

    public static final class Builder {
      private String groupId;
      private String userId;

      public Builder() {
      }

      public Builder(int i) {
      }

      /**
       * Set groupId
       * @param groupId value to set
       * @return builder object
       */
      @NonNull
      public final Builder groupId(String groupId) {
        this.groupId = groupId;
        return this;
      }

      /**
       * Set userId
       * @param userId value to set
       * @return builder object
       */
      @NonNull
      public final Builder userId(String userId) {
        this.userId = userId;
        return this;
      }

      /**
       * Instantiate the {@link GroupMember} represented by this {@link Builder}
       *
       * @return new {@link GroupMember}
       */
      @NonNull
      public final Adapter build() {
        return new Adapter(groupId, userId);

      }
    }
  }
}

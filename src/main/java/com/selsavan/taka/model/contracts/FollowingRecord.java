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
 * Maps Following rows between Cursor, ContentValues and Gson. The column name strings here must
 * match the ones in PROJECTION, Projections and the builder keys, or reads silently return null.
 */
public final class FollowingRecord {
  /**
   * Column order here is the order passed to queries through projection().
   */
  private static final String[] PROJECTION = {
    "followerUserId",
    "followingId",
    "followerOrder",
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
   * Build a {@link Following} from the provided {@link Cursor}
   *
   * @param cursor the cursor to read from
   * @return a Following holding the values of the cursor's current row
   */
  public static final Following buildFromCursor(Cursor cursor) {
    // A fresh cache is used for each call. All three columns are read once and copied into an
    // Adapter, so the result stays valid after the cursor moves or closes.
    CursorProxy followingProxy = new CursorProxy(cursor, new HashMap(), 0);
    return new Adapter(followingProxy.followerUserId(), followingProxy.followingId(),
          followingProxy.followerOrder(), 0);
  }

  /**
   * Build a {@link Following} from the provided {@link Cursor}
   *
   * @param cursor the cursor to read from
   * @param columnIndexCache {@link HashMap} used to cache the column indices
   * @return a Following holding the values of the cursor's current row
   */
  public static final Following buildFromCursor(Cursor cursor, HashMap columnIndexCache) {
    // Reuse one map across the rows of a single cursor to skip repeated getColumnIndex lookups.
    // Don't share it between cursors with different column layouts, because cached indices are
    // never recomputed.
    CursorProxy followingProxy = new CursorProxy(cursor, columnIndexCache, 0);
    return new Adapter(followingProxy.followerUserId(), followingProxy.followingId(),
          followingProxy.followerOrder(), 0);
  }

  /**
   * Wraps the provided {@link Cursor} as a {@link Following}
   *
   * @param cursor cursor instance to read from
   * @return a proxied interface to read the Following from the cursor.
   * @see CursorProxy
   */
  public static Following wrapCursor(Cursor cursor) {
    // The proxy reads live from the cursor, so its values follow the cursor's current row and turn
    // null once the cursor closes.
    return new CursorProxy(cursor, new HashMap(), 0);
  }

  /**
   * Wraps the provided {@link Cursor} as a {@link Following}
   *
   * @param cursor cursor instance to read from
   * @param columnIndexCache {@link HashMap} used to cache the column indices
   * @return a proxied interface to read the Following from the cursor.
   * @see CursorProxy
   */
  public static Following wrapCursor(Cursor cursor, HashMap columnIndexCache) {
    return new CursorProxy(cursor, columnIndexCache, 0);
  }

  public static String[] projection() {
    // Returns a copy so callers cannot alter the shared PROJECTION array.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class Projections {
    public static String followerUserId() {
      return "followerUserId";
    }

    public static String followingId() {
      return "followingId";
    }

    public static String followerOrder() {
      return "followerOrder";
    }
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValuesBuilder followerUserId(String followerUserId) {
      contentValues.put("followerUserId", followerUserId);
      return this;
    }

    public final ContentValuesBuilder followingId(String followingId) {
      contentValues.put("followingId", followingId);
      return this;
    }

    public final ContentValuesBuilder followerOrder(Integer followerOrder) {
      contentValues.put("followerOrder", followerOrder);
      return this;
    }

    /**
     * Returns the builder's own ContentValues, not a copy, so setter calls after build() change
     * the returned map.
     */
    public final ContentValues build() {
      return contentValues;
    }
  }

  public static final class CursorProxy implements Following {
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
     * A missing column is cached as -1 too, so it stays reported as missing for as long as this
     * map is used.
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
    public final String followerUserId() {
      int columnIndex = this.lookupColumnIndexCached("followerUserId");
      // Returns null instead of throwing when the column is absent, the cursor is closed, the
      // index is past the column count, the position is past the last row, or the value is SQL
      // NULL.
      if (columnIndex == -1 || cursor.isClosed()
            || columnIndex >= cursor.getColumnCount()
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
        return null;
      }

      return cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final String followingId() {
      int columnIndex = this.lookupColumnIndexCached("followingId");
      if (columnIndex == -1 || cursor.isClosed()
            || columnIndex >= cursor.getColumnCount()
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
        return null;
      }

      return cursor.getString(columnIndex);
    }

    @Nullable
    @Override
    public final Integer followerOrder() {
      int columnIndex = this.lookupColumnIndexCached("followerOrder");
      if (columnIndex == -1 || cursor.isClosed()
            || columnIndex >= cursor.getColumnCount()
            || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
        return null;
      }

      // SQL NULL is already filtered out above, so a stored value is always returned as a non-null
      // Integer.
      return cursor.getInt(columnIndex);
    }
  }

  /**
   * A detached, Gson-serializable Following that holds its own field values rather than a cursor.
   */
  public static final class Adapter extends ResponseAdapter implements Following {
    @SerializedName(value = "followerUserId")
    private String followerUserId;
    @SerializedName(value = "followingId")
    private String followingId;
    @SerializedName(value = "followerOrder")
    private Integer followerOrder;

    public Adapter() {
      super(0);
    }

    public static Builder builder() {
      return new Builder();
    }

    @Nullable
    @Override
    public final String getId() {
      // Following has no single id of its own, so getId always returns null and setId discards its
      // input.
      return null;
    }

    public final void setId(String id) {
      // no-op
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out of the map rather than written as NULL, so an update made from
      // this map leaves those columns as they are.
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (followerUserId != null) {
        contentValuesBuilder.followerUserId(followerUserId);
      }
      if (followingId != null) {
        contentValuesBuilder.followingId(followingId);
      }
      if (followerOrder != null) {
        contentValuesBuilder.followerOrder(followerOrder);
      }

      return contentValuesBuilder.build();
    }

    public final void addFromContentValues(ContentValues contentValues) {
      // Absent keys keep the current field value, while a key that is present with a null value
      // clears the field. Each cast throws ClassCastException if the stored value has a different
      // type, for example a Long under "followerOrder".
      if (contentValues.containsKey("followerUserId")) {
        followerUserId = (String) contentValues.get("followerUserId");
      }

      if (contentValues.containsKey("followingId")) {
        followingId = (String) contentValues.get("followingId");
      }

      if (contentValues.containsKey("followerOrder")) {
        followerOrder = (Integer) contentValues.get("followerOrder");
      }
    }

    @Nullable
    @Override
    public final String followerUserId() {
      return followerUserId;
    }

    public final void setFollowerUserId(String followerUserId) {
      this.followerUserId = followerUserId;
    }

    @Nullable
    @Override
    public final String followingId() {
      return followingId;
    }

    public final void setFollowingId(String followingId) {
      this.followingId = followingId;
    }

    @Nullable
    @Override
    public final Integer followerOrder() {
      return followerOrder;
    }

    public final void setFollowerOrder(Integer followerOrder) {
      this.followerOrder = followerOrder;
    }

    /**
     * Each getter is read once. Copying a CursorProxy takes a snapshot of the cursor's current
     * row.
     */
    public static Adapter copy(Following following) {
      return Adapter.builder()
              .followerUserId(following.followerUserId())
              .followingId(following.followingId())
              .followerOrder(following.followerOrder())
              .build();
    }

    private Adapter(String followerUserId, String followingId, Integer followerOrder) {
      super(0);
      this.followerUserId = followerUserId;
      this.followingId = followingId;
      this.followerOrder = followerOrder;

    }

    /**
     * The int argument is ignored.
     */
    public Adapter(String followerUserId, String followingId, Integer followerOrder, int i) {
      this(followerUserId, followingId, followerOrder);
    }

    public static final class Builder {
      private String followerUserId;
      private String followingId;
      private Integer followerOrder;

      public Builder() {
      }

      public Builder(int i) {
      }

      /**
       * Set followerUserId
       *
       * @param followerUserId value to set
       * @return builder object
       */
      @NonNull
      public final Builder followerUserId(String followerUserId) {
        this.followerUserId = followerUserId;
        return this;
      }

      /**
       * Set followingId
       *
       * @param followingId value to set
       * @return builder object
       */
      @NonNull
      public final Builder followingId(String followingId) {
        this.followingId = followingId;
        return this;
      }

      /**
       * Set followerOrder
       *
       * @param followerOrder value to set
       * @return builder object
       */
      @NonNull
      public final Builder followerOrder(Integer followerOrder) {
        this.followerOrder = followerOrder;
        return this;
      }


      /**
       * Instantiate the {@link Adapter} represented by this {@link Builder}
       *
       * @return new {@link Adapter}
       */
      @NonNull
      public final Adapter build() {
        // Any field never set on the builder stays null in the built Adapter.
        return new Adapter(followerUserId,
                followingId,
                followerOrder);

      }
    }
  }
}

/*
 * Converts daily-domo records between an Android Cursor row, a Gson-annotated object and
 * ContentValues. CursorProxy reads six column-backed fields from the cursor's current row on
 * demand, caching column indices in a map callers may share, while readArray and unreadArray have
 * no column and read as null there. buildFromCursor and Adapter.copy turn a live view into an
 * Adapter snapshot, which Builder, setters or Gson can also fill, including the two array fields.
 * getContentValues and addFromContentValues move only the six column fields, keyed by the names in
 * Projections.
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

public final class DailyDomoRecord {
  /**
   * Starts with an empty index cache, so this proxy shares no lookups with other wrappers.
   */
  public static DailyDomo wrapCursor(Cursor cursor) {
    return wrapCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * Returns a live view whose getters read the cursor's current row at call time; passing one map
   * to several calls lets them reuse column lookups.
   */
  public static DailyDomo wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * The three columns declared in DailyDomo plus id, sortOrder and pageVisible; readArray and
   * unreadArray have no column and are left out.
   */
  private static final String[] PROJECTION = new String[] {
    Projections.instanceId(),
    Projections.type(),
    Projections.title(),
    Projections.id(),
    Projections.sortOrder(),
    Projections.pageVisible(),
  };

  /**
   * Hands out a copy, so edits to the returned array cannot change PROJECTION.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Constant field names for use with a {@link android.database.Cursor}.
   */
  public static final class Projections {
    /**
     * These names must stay equal to the literals CursorProxy passes to lookupColumnIndexCached,
     * which does not read them from here.
     */
    public static String instanceId() {
      return "instanceId";
    }

    public static String type() {
      return "type";
    }

    public static String title() {
      return "title";
    }

    public static String id() {
      return "id";
    }

    public static String sortOrder() {
      return "sortOrder";
    }

    public static String pageVisible() {
      return "pageVisible";
    }
  }

  /**
   * Holds only the cursor and the index map; every getter call reads the cursor again.
   */
  public static final class CursorProxy implements DailyDomo {
    private final Cursor cursor;

    /**
     * Maps column name to index, storing -1 for absent names; entries are never refreshed, so one
     * map only fits cursors with the same column layout.
     */
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * The first lookup of a name asks the cursor and stores the answer, even -1, so an absent
     * column is never searched again. Example: "title" at column 2 is stored as 2 on the first
     * call and read from the map after that.
     */
    private int lookupColumnIndexCached(String columnName) {
      if(!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return mCachedColumnIndexCache.get(columnName);
      }
    }

    @Override
    @Nullable
    public final String instanceId() {
      int columnIndex = lookupColumnIndexCached("instanceId");
      // Returns null unless the column exists, the cursor is open, the index is within the column
      // count, the position is before the end, and the cell is not SQL NULL; a missing column and
      // a null value look the same.
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final String type() {
      int columnIndex = lookupColumnIndexCached("type");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final String title() {
      int columnIndex = lookupColumnIndexCached("title");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    /**
     * No cursor column backs this field, so it is always null here; only an Adapter can carry a
     * value for it.
     */
    @Override
    @Nullable
    public final String readArray() {
      return null;
    }

    @Override
    @Nullable
    public final String unreadArray() {
      return null;
    }

    @Override
    @Nullable
    public final String id() {
      int columnIndex = lookupColumnIndexCached("id");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      int columnIndex = lookupColumnIndexCached("sortOrder");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        // A NULL cell gives null rather than 0, so callers can tell an unset order from order 0.
        return cursor.getInt(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final Boolean pageVisible() {
      int columnIndex = lookupColumnIndexCached("pageVisible");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        // Read as a number: 0 gives false and any other value, such as 1 or 2, gives true; NULL
        // gives null.
        return cursor.getShort(columnIndex) != 0;
      }
      return null;
    }
  }

  public static final DailyDomo buildFromCursor(Cursor cursor) {
    return buildFromCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * Reads the six column fields once from the current row into an Adapter that does not follow
   * later cursor moves; readArray and unreadArray are not set, so they stay null. The cursor must
   * already sit on the wanted row.
   */
  public static final DailyDomo buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
    return new Adapter.Builder()
            .instanceId(proxy.instanceId())
            .type(proxy.type())
            .title(proxy.title())
            .id(proxy.id())
            .sortOrder(proxy.sortOrder())
            .pageVisible(proxy.pageVisible())
            .build();
  }

  /**
   * Holds all eight fields as plain values, filled by Builder, copy, the setters,
   * addFromContentValues, or Gson through the SerializedName keys below.
   */
  public static final class Adapter extends ResponseAdapter implements DailyDomo {
     public static Builder builder() {
       return new Builder();
     }

    @Override
    @Nullable public final String instanceId() {
      return instanceId;
    }

    @Override
    @Nullable public final String type() {
      return type;
    }

    @Override
    @Nullable public final String title() {
      return title;
    }

    @Override
    @Nullable public final String readArray() {
      return readArray;
    }

    @Override
    @Nullable public final String unreadArray() {
      return unreadArray;
    }

    @Override
    @Nullable public final String id() {
      return id;
    }

    @Override
    @Nullable public final Integer sortOrder() {
      return sortOrder;
    }

    @Override
    @Nullable public final Boolean pageVisible() {
      return pageVisible;
    }

    /**
     * Fields never set stay null in the built Adapter.
     */
    public static final class Builder {
      private String instanceId;
      private String type;
      private String title;
      private String readArray;
      private String unreadArray;
      private String id;
      private Integer sortOrder;
      private Boolean pageVisible;

      public Builder() {}

      @NonNull public final Builder instanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
      }

      @NonNull public final Builder type(String type) {
        this.type = type;
        return this;
      }

      @NonNull public final Builder title(String title) {
        this.title = title;
        return this;
      }

      @NonNull public final Builder readArray(String readArray) {
        this.readArray = readArray;
        return this;
      }

      @NonNull public final Builder unreadArray(String unreadArray) {
        this.unreadArray = unreadArray;
        return this;
      }

      @NonNull public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull public final Builder sortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull public final Builder pageVisible(Boolean pageVisible) {
        this.pageVisible = pageVisible;
        return this;
      }

      /**
       * The constructor takes unreadArray before readArray, so the arguments follow that order;
       * swapping them would exchange the two values.
       */
      @NonNull public final Adapter build() {
        return new Adapter(instanceId, type, title, unreadArray, readArray, id, sortOrder, pageVisible);
      }
    }

    /**
     * Writes only non-null fields, so null ones leave their key absent; sortOrder 0 is still
     * written because only null is skipped. readArray and unreadArray are never written, as
     * ContentValuesBuilder has no method for them.
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      if (instanceId() != null) {
        builder.instanceId(instanceId());
      }
      if (type() != null) {
        builder.type(type());
      }
      if (title() != null) {
        builder.title(title());
      }
      if (id() != null) {
        builder.id(id());
      }
      if (sortOrder() != null) {
        builder.sortOrder(sortOrder());
      }
      if (pageVisible() != null) {
        builder.pageVisible(pageVisible());
      }
      return builder.build();
    }

    /**
     * Copies all eight fields, including the two arrays, which come back null when value is a
     * CursorProxy; value must not be null.
     */
    public static Adapter copy(DailyDomo value) {
      return builder()
          .instanceId(value.instanceId())
          .type(value.type())
          .title(value.title())
          .readArray(value.readArray())
          .unreadArray(value.unreadArray())
          .id(value.id())
          .sortOrder(value.sortOrder())
          .pageVisible(value.pageVisible())
          .build();
    }

    /**
     * Leaves every field null until a setter, Gson or addFromContentValues fills it.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Parameter order puts unreadArray before readArray; build() relies on this order.
     */
    private Adapter(String instanceId, String type, String title, String unreadArray, String readArray, String id,
        Integer sortOrder, Boolean pageVisible) {
      super(0);
      this.instanceId = instanceId;
      this.type = type;
      this.title = title;
      this.unreadArray = unreadArray;
      this.readArray = readArray;
      this.id = id;
      this.sortOrder = sortOrder;
      this.pageVisible = pageVisible;
    }

    @SerializedName("instanceId")
    private String instanceId;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("unreadArray")
    private String unreadArray;

    @SerializedName("readArray")
    private String readArray;

    @SerializedName("id")
    private String id;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("pageVisible")
    private Boolean pageVisible;

    /**
     * Overrides a supertype method, so code holding only that supertype can set instanceId.
     */
    @Override
    public final void setInstanceId(String instanceId) {
      this.instanceId = instanceId;
    }

    public final void setType(String type) {
      this.type = type;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    public final void setUnreadArray(String unreadArray) {
      this.unreadArray = unreadArray;
    }

    public final void setReadArray(String readArray) {
      this.readArray = readArray;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    public final void setPageVisible(Boolean pageVisible) {
      this.pageVisible = pageVisible;
    }

    /**
     * Returns the same field as id().
     */
    @Override
    @Nullable public final String getId() {
      return id;
    }

    /**
     * Overwrites only fields whose key is present, and a key mapped to null sets the field to
     * null; readArray and unreadArray are never read from here. The casts expect the types
     * ContentValuesBuilder stores: String for text, Integer for sortOrder and Boolean for
     * pageVisible.
     */
    public final void addFromContentValues(ContentValues contentValues) {

      if (contentValues.containsKey("instanceId")) {
        setInstanceId((String) contentValues.get("instanceId"));
      }

      if (contentValues.containsKey("type")) {
        setType((String) contentValues.get("type"));
      }

      if (contentValues.containsKey("title")) {
        setTitle((String) contentValues.get("title"));
      }

      if (contentValues.containsKey("id")) {
        setId((String) contentValues.get("id"));
      }

      if (contentValues.containsKey("sortOrder")) {
        setSortOrder((Integer) contentValues.get("sortOrder"));
      }

      if (contentValues.containsKey("pageVisible")) {
        setPageVisible((Boolean) contentValues.get("pageVisible"));
      }

    }
  }

  /**
   * Helper for building a {@link android.content.ContentValues} object.
   */
  public static final class ContentValuesBuilder {
    /**
     * One ContentValues per builder; calling a setter twice keeps only the later value for that
     * key.
     */
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public ContentValuesBuilder instanceId(String value) {
      contentValues.put(Projections.instanceId(), value);
      return this;
    }

    public ContentValuesBuilder type(String value) {
      contentValues.put(Projections.type(), value);
      return this;
    }

    public ContentValuesBuilder title(String value) {
      contentValues.put(Projections.title(), value);
      return this;
    }

    public ContentValuesBuilder id(String value) {
      contentValues.put(Projections.id(), value);
      return this;
    }

    public ContentValuesBuilder sortOrder(Integer value) {
      contentValues.put(Projections.sortOrder(), value);
      return this;
    }

    public ContentValuesBuilder pageVisible(Boolean value) {
      contentValues.put(Projections.pageVisible(), value);
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so later setter calls also change the
     * returned object.
     */
    public ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Each call gives a new, empty builder; the private constructor makes this the only way to get
   * one.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }
}

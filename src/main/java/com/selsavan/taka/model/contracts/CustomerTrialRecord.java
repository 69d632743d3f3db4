/*
 * Converts customer-trial data between an Android Cursor row, a Gson-annotated object and
 * ContentValues. CursorProxy reads each of the six fields from the cursor's current row on demand,
 * caching column indices by name in a map that callers may share across proxies. buildFromCursor
 * and Adapter.copy turn such a live view into an Adapter snapshot, which Builder, setters or Gson
 * can also fill. getContentValues writes the Adapter's non-null fields out through
 * ContentValuesBuilder, and addFromContentValues reads them back in, both keyed by the names in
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

public final class CustomerTrialRecord {
  /**
   * Starts with an empty index cache, so this proxy's lookups are not shared with any other
   * wrapper of the same cursor.
   */
  public static CustomerTrial wrapCursor(Cursor cursor) {
    return wrapCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * Returns a live view: every getter reads whatever row the cursor is on at call time, so moving
   * the cursor changes the values returned. Passing one map to several calls lets them reuse each
   * other's column lookups.
   */
  public static CustomerTrial wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * The six columns a query must select for every CursorProxy getter to find its field.
   */
  private static final String[] PROJECTION = new String[] {
    Projections.id(),
    Projections.inTrial(),
    Projections.started(),
    Projections.end(),
    Projections.role(),
    Projections.hasTrialed(),
  };

  /**
   * Hands out a copy, so a caller that edits the returned array cannot change PROJECTION for later
   * callers.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Constant field names for use with a {@link android.database.Cursor}.
   */
  public static final class Projections {
    /**
     * These names must stay equal to the string literals CursorProxy passes to
     * lookupColumnIndexCached, because the proxy does not read them from here.
     */
    public static String id() {
      return "id";
    }

    public static String inTrial() {
      return "inTrial";
    }

    public static String started() {
      return "started";
    }

    public static String end() {
      return "end";
    }

    public static String role() {
      return "role";
    }

    public static String hasTrialed() {
      return "hasTrialed";
    }
  }

  /**
   * Holds no row data itself, only the cursor and the index map, so each getter call goes back to
   * the cursor.
   */
  public static final class CursorProxy implements CustomerTrial {
    private final Cursor cursor;

    /**
     * Maps column name to index, storing -1 for names the cursor lacks; entries are never
     * refreshed, so one map only fits cursors with the same column layout.
     */
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * The first lookup of a name asks the cursor and stores the answer, even -1, so an absent
     * column is not searched for again. Example: the first call for "role" on a cursor where it is
     * column 4 stores and returns 4; the next call returns 4 from the map.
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
    public final String id() {
      int columnIndex = lookupColumnIndexCached("id");
      // Returns null unless all hold: the column exists, the cursor is open, the index is within
      // the column count, the position is before the end, and the cell is not SQL NULL. A missing
      // column therefore looks the same as a null value.
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final Boolean inTrial() {
      int columnIndex = lookupColumnIndexCached("inTrial");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        // The flag is read as a number: 0 gives false and any other value, such as 1 or 2, gives
        // true; a NULL cell gives null rather than false.
        return cursor.getShort(columnIndex) != 0;
      }
      return null;
    }

    @Override
    @Nullable
    public final String started() {
      int columnIndex = lookupColumnIndexCached("started");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final String end() {
      int columnIndex = lookupColumnIndexCached("end");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final String role() {
      int columnIndex = lookupColumnIndexCached("role");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override
    @Nullable
    public final Boolean hasTrialed() {
      int columnIndex = lookupColumnIndexCached("hasTrialed");
      if(columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        // Same number-to-Boolean rule as inTrial.
        return cursor.getShort(columnIndex) != 0;
      }
      return null;
    }
  }

  /**
   * Uses a fresh index cache for this single read.
   */
  public static final CustomerTrial buildFromCursor(Cursor cursor) {
    return buildFromCursor(cursor, new HashMap<String, Integer>());
  }

  /**
   * Reads all six fields once from the current row and copies them into an Adapter, so unlike
   * wrapCursor the result does not change when the cursor moves or closes. The cursor must already
   * sit on the wanted row.
   */
  public static final CustomerTrial buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
    return new Adapter.Builder()
            .id(proxy.id())
            .inTrial(proxy.inTrial())
            .started(proxy.started())
            .end(proxy.end())
            .role(proxy.role())
            .hasTrialed(proxy.hasTrialed())
            .build();
  }

  /**
   * Holds the six fields as plain values, filled by Builder, copy, the setters,
   * addFromContentValues, or Gson through the SerializedName keys below.
   */
  public static final class Adapter extends ResponseAdapter implements CustomerTrial {
     public static Builder builder() {
       return new Builder();
     }

    @Override
    @Nullable public final String id() {
      return id;
    }

    @Override
    @Nullable public final Boolean inTrial() {
      return inTrial;
    }

    @Override
    @Nullable public final String started() {
      return started;
    }

    @Override
    @Nullable public final String end() {
      return end;
    }

    @Override
    @Nullable public final String role() {
      return role;
    }

    @Override
    @Nullable public final Boolean hasTrialed() {
      return hasTrialed;
    }

    /**
     * Values may be set in any order; any field never set stays null in the built Adapter.
     */
    public static final class Builder {
      private String id;
      private Boolean inTrial;
      private String started;
      private String end;
      private String role;
      private Boolean hasTrialed;

      public Builder() {}

      @NonNull public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull public final Builder inTrial(Boolean inTrial) {
        this.inTrial = inTrial;
        return this;
      }

      @NonNull public final Builder started(String started) {
        this.started = started;
        return this;
      }

      @NonNull public final Builder end(String end) {
        this.end = end;
        return this;
      }

      @NonNull public final Builder role(String role) {
        this.role = role;
        return this;
      }

      @NonNull public final Builder hasTrialed(Boolean hasTrialed) {
        this.hasTrialed = hasTrialed;
        return this;
      }

      /**
       * Each call makes a new Adapter from the builder's current values, so one builder can
       * produce several independent instances.
       */
      @NonNull public final Adapter build() {
        return new Adapter(id, inTrial, started, end, role, hasTrialed);
      }
    }

    /**
     * Writes only non-null fields, so a null field leaves its key absent instead of mapping it to
     * null. Example: id "a", role null and the other four set gives five keys and no "role".
     */
    @Override
    public final ContentValues getContentValues() {
      ContentValuesBuilder builder = contentValuesBuilder();
      if (id() != null) {
        builder.id(id());
      }
      if (inTrial() != null) {
        builder.inTrial(inTrial());
      }
      if (started() != null) {
        builder.started(started());
      }
      if (end() != null) {
        builder.end(end());
      }
      if (role() != null) {
        builder.role(role());
      }
      if (hasTrialed() != null) {
        builder.hasTrialed(hasTrialed());
      }
      return builder.build();
    }

    /**
     * Copies field by field from any CustomerTrial, including a CursorProxy, giving a snapshot
     * detached from the source; value must not be null.
     */
    public static Adapter copy(CustomerTrial value) {
      return builder()
          .id(value.id())
          .inTrial(value.inTrial())
          .started(value.started())
          .end(value.end())
          .role(value.role())
          .hasTrialed(value.hasTrialed())
          .build();
    }

    /**
     * Leaves every field null until a setter, Gson or addFromContentValues fills it.
     */
    public Adapter() {
      super(0);
    }

    private Adapter(String id, Boolean inTrial, String started, String end, String role, Boolean hasTrialed) {
      super(0);
      this.id = id;
      this.inTrial = inTrial;
      this.started = started;
      this.end = end;
      this.role = role;
      this.hasTrialed = hasTrialed;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("inTrial")
    private Boolean inTrial;

    @SerializedName("started")
    private String started;

    @SerializedName("end")
    private String end;

    @SerializedName("role")
    private String role;

    @SerializedName("hasTrialed")
    private Boolean hasTrialed;

    public final void setId(String id) {
      this.id = id;
    }

    /**
     * Returns the same field as id().
     */
    @Override
    @Nullable public final String getId() {
      return id;
    }

    public final void setInTrial(Boolean inTrial) {
      this.inTrial = inTrial;
    }

    public final void setStarted(String started) {
      this.started = started;
    }

    public final void setEnd(String end) {
      this.end = end;
    }

    public final void setRole(String role) {
      this.role = role;
    }

    public final void setHasTrialed(Boolean hasTrialed) {
      this.hasTrialed = hasTrialed;
    }

    /**
     * Overwrites only fields whose key is present; a key mapped to null sets the field to null,
     * and absent keys leave fields unchanged. The casts expect the types ContentValuesBuilder
     * stores: String for text and Boolean for the two flags.
     */
    public final void addFromContentValues(ContentValues contentValues) {

      if (contentValues.containsKey("id")) {
        setId((String) contentValues.get("id"));
      }

      if (contentValues.containsKey("inTrial")) {
        setInTrial((Boolean) contentValues.get("inTrial"));
      }

      if (contentValues.containsKey("started")) {
        setStarted((String) contentValues.get("started"));
      }

      if (contentValues.containsKey("end")) {
        setEnd((String) contentValues.get("end"));
      }

      if (contentValues.containsKey("role")) {
        setRole((String) contentValues.get("role"));
      }

      if (contentValues.containsKey("hasTrialed")) {
        setHasTrialed((Boolean) contentValues.get("hasTrialed"));
      }

    }
  }

  /**
   * Helper for building a {@link android.content.ContentValues} object.
   */
  public static final class ContentValuesBuilder {
    /**
     * One ContentValues per builder; each setter puts into it, so calling a setter twice keeps
     * only the later value for that key.
     */
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public ContentValuesBuilder id(String value) {
      contentValues.put(Projections.id(), value);
      return this;
    }

    public ContentValuesBuilder inTrial(Boolean value) {
      contentValues.put(Projections.inTrial(), value);
      return this;
    }

    public ContentValuesBuilder started(String value) {
      contentValues.put(Projections.started(), value);
      return this;
    }

    public ContentValuesBuilder end(String value) {
      contentValues.put(Projections.end(), value);
      return this;
    }

    public ContentValuesBuilder role(String value) {
      contentValues.put(Projections.role(), value);
      return this;
    }

    public ContentValuesBuilder hasTrialed(Boolean value) {
      contentValues.put(Projections.hasTrialed(), value);
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so later setter calls on this builder also
     * change the returned object.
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

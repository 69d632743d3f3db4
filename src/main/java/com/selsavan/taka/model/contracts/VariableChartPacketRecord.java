/*
 * Moves variable_chart_packet rows, holding vcIdentifier, uniqueId and chartJson, between an
 * Android Cursor, a detached object and ContentValues. wrapCursor returns a CursorProxy that reads
 * the cursor's current row on each call through a name-to-index cache. buildFromCursor uses such a
 * proxy once to copy all three values into an Adapter. Adapter gets its fields from a Builder,
 * setters or ContentValues and converts back through ContentValuesBuilder, dropping nulls.
 * projection() and Projections name the same three columns.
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

public final class VariableChartPacketRecord {

  // A builder which makes a ContentValues record which can be inserted into an SQLite database
  public static final class ContentValuesBuilder {

    private final ContentValues contentValues = new ContentValues();

    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {
    }

    /**
     * The same ContentValues instance is returned on each call, so values put for one record
     * remain if the same builder is used to build another.
     */
    public ContentValues build() {
      return contentValues;
    }

    /**
     * Kept as Long so addFromContentValues can cast it back without conversion.
     */
    public ContentValuesBuilder vcIdentifier(Long vcIdentifier) {
      contentValues.put("vcIdentifier", vcIdentifier);
      return this;
    }

    public ContentValuesBuilder uniqueId(String uniqueId) {
      contentValues.put("uniqueId", uniqueId);
      return this;
    }

    public ContentValuesBuilder chartJson(String chartJson) {
      contentValues.put("chartJson", chartJson);
      return this;
    }
  }

  /**
   * Call with a Cursor that's positioned to the record of interest.
   */
  public static final VariableChartPacket buildFromCursor(Cursor cursor) {
    // Values are read now, so the Adapter stays valid after the cursor moves on or closes.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
    return new Adapter(proxy.vcIdentifier(), proxy.uniqueId(), proxy.chartJson(), 0);
  }

  /**
   * Call with a Cursor that's positioned to the record of interest, sharing a column index cache.
   */
  public static final VariableChartPacket buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    // Reusing one cache across many rows of a query resolves each column index only once; indices
    // are keyed by name alone, so the cursors must share a column layout.
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnNameCache, 0);
    return new Adapter(proxy.vcIdentifier(), proxy.uniqueId(), proxy.chartJson(), 0);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * A live view whose accessors read the cursor's current row each time, so its values change as
   * the cursor moves.
   */
  public static VariableChartPacket wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
  }

  public static VariableChartPacket wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnNameCache) {
    return new CursorProxy(cursor, cachedColumnNameCache, 0);
  }

  // Make a static instance of projection array for querying purposes.
  private static final String[] PROJECTION = new String[] {
      "vcIdentifier", "uniqueId", "chartJson"
  };

  // Returns a copy of the projection array for querying
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class CursorProxy implements VariableChartPacket {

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
      // Both found indices and -1 for absent columns are stored, so each name costs one
      // getColumnIndex per cache.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }

      return mCachedColumnIndexCache.get(columnName);
    }

    @Nullable @Override public final Long vcIdentifier() {
      int columnIndex = lookupColumnIndexCached("vcIdentifier");
      // If vcIdentifier is not in the query, the cached index is -1 and null is returned; if the
      // cell is SQL NULL, isNull catches it before getLong is reached.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getLong(columnIndex);
      }
    }

    @Nullable @Override public final String uniqueId() {
      int columnIndex = lookupColumnIndexCached("uniqueId");
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }

    @Nullable @Override public final String chartJson() {
      int columnIndex = lookupColumnIndexCached("chartJson");
      // chartJson is returned as stored text; nothing here parses it.
      if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(
          columnIndex)) {
        return null;
      } else {
        return cursor.getString(columnIndex);
      }
    }
  }

  public static final class Adapter extends ResponseAdapter
      implements VariableChartPacket {

    @SerializedName("vcIdentifier")
    private Long vcIdentifier;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("chartJson")
    private String chartJson;

    public Adapter() {
      super(0);
    }

    private Adapter(Long vcIdentifier, String uniqueId, String chartJson) {
      super(0);
      this.vcIdentifier = vcIdentifier;
      this.uniqueId = uniqueId;
      this.chartJson = chartJson;
    }

    public Adapter(Long vcIdentifier, String uniqueId, String chartJson, int i) {
      this(vcIdentifier, uniqueId, chartJson);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads through the interface, so any implementation, including a live CursorProxy, becomes a
     * detached Adapter.
     */
    public static Adapter copy(VariableChartPacket copy) {
      return new Builder()
          .vcIdentifier(copy.vcIdentifier())
          .uniqueId(copy.uniqueId())
          .chartJson(copy.chartJson())
          .build();
    }

    public final void addFromContentValues(ContentValues contentValues) {
      // Keys absent from contentValues leave their field untouched, so partial values merge into
      // the current state; a present key with a null value clears the field.
      if (contentValues.containsKey("vcIdentifier")) {
        vcIdentifier = (Long) contentValues.get("vcIdentifier");
      }

      if (contentValues.containsKey("uniqueId")) {
        uniqueId = (String) contentValues.get("uniqueId");
      }

      if (contentValues.containsKey("chartJson")) {
        chartJson = (String) contentValues.get("chartJson");
      }
    }

    @Override public final Long vcIdentifier() {
      return vcIdentifier;
    }

    public final void setVcIdentifier(Long vcIdentifier) {
      this.vcIdentifier = vcIdentifier;
    }

    @Override public final String uniqueId() {
      return uniqueId;
    }

    public final void setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
    }

    @Override public final String chartJson() {
      return chartJson;
    }

    public final void setChartJson(String chartJson) {
      this.chartJson = chartJson;
    }

    @Nullable @Override public final String getId() {
      return null;
    }

    public final void setId(String id) {
    }

    @Override public final ContentValues getContentValues() {
      ContentValuesBuilder builderValues = contentValuesBuilder();
      // Null fields are skipped, so an Adapter with only uniqueId "u1" produces ContentValues
      // holding just that key.
      if (vcIdentifier != null) {
        builderValues = builderValues.vcIdentifier(vcIdentifier);
      }

      if (uniqueId != null) {
        builderValues = builderValues.uniqueId(uniqueId);
      }

      if (chartJson != null) {
        builderValues = builderValues.chartJson(chartJson);
      }

      return builderValues.build();
    }

    public static final class Builder {

      private Long vcIdentifier;

      private String uniqueId;

      private String chartJson;

      public Builder() {
      }

      public Builder(int i) {
      }

      @NonNull
      public Adapter build() {
        // Fields never set stay null and are then left out by getContentValues.
        return new Adapter(vcIdentifier, uniqueId, chartJson);
      }

      @NonNull
      public Builder vcIdentifier(Long vcIdentifier) {
        this.vcIdentifier = vcIdentifier;
        return this;
      }

      @NonNull
      public Builder uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
      }

      @NonNull
      public Builder chartJson(String chartJson) {
        this.chartJson = chartJson;
        return this;
      }
    }
  }

  public static final class Projections {

    public static String vcIdentifier() {
      return "vcIdentifier";
    }

    public static String uniqueId() {
      return "uniqueId";
    }

    public static String chartJson() {
      return "chartJson";
    }
  }
}

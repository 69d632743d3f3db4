/*
 * Moves subscription rows between three forms: a live view over a Cursor (CursorProxy), a detached
 * value object (Adapter) and ContentValues for writes. Projections is the single source of column
 * names, taken from Subscription's constants; PROJECTION, ContentValuesBuilder, CursorProxy and
 * Adapter all go through it. buildFromCursor reads the current row through a CursorProxy into an
 * Adapter.Builder, and Adapter.getContentValues goes back out through ContentValuesBuilder.
 * Callers scanning many rows can pass one column-index map to the cursor methods, so each column
 * name is resolved once.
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

/**
 * Hand-written Record class for {@link Subscription}: a cursor-backed proxy with a cached
 * column index lookup, a JSON/ContentValues adapter and builders.
 */
public final class SubscriptionRecord {
  /**
   * Each call starts from an empty ContentValues, so values set on one builder never leak into
   * another.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Wraps the cursor so that values are read from its current row on each call.
   */
  public static Subscription wrapCursor(Cursor cursor) {
    // The proxy keeps no copy of the data: moving the cursor changes what every accessor returns.
    return new CursorProxy(cursor, new HashMap<String, Integer>());
  }

  /**
   * Cached indexes are only bounds-checked against the column count, not re-matched by name, so
   * share one map only between cursors with the same column layout.
   */
  public static Subscription wrapCursor(Cursor cursor, HashMap<String, Integer> lookups) {
    return new CursorProxy(cursor, lookups);
  }

  public static String[] projection() {
    final String projection[] = PROJECTION;
    // Returns a copy so that callers cannot change the shared PROJECTION array.
    return Arrays.copyOf(projection, projection.length);
  }

  /**
   * Reads the cursor's current row into a detached Adapter.
   */
  public static final Subscription buildFromCursor(Cursor cursor) {
    // Each value is read once from the current row, so the returned Adapter does not change when
    // the cursor later moves or closes. On a closed cursor or one past its last row, every field
    // comes out null.
    CursorProxy reader = new CursorProxy(cursor, new HashMap<String, Integer>());
    return Adapter.builder()
        .subscriptionCardId(reader.subscriptionCardId())
        .dataSourceId(reader.dataSourceId())
        .dataSourceName(reader.dataSourceName())
        .displayType(reader.displayType())
        .dataType(reader.dataType())
        .providerType(reader.providerType())
        .isSampleData(reader.isSampleData())
        .build();
  }

  public static final Subscription buildFromCursor(Cursor cursor, HashMap<String, Integer> lookups) {
    // Same snapshot, but column lookups go through the caller's map and are stored in it for the
    // next row.
    CursorProxy reader = new CursorProxy(cursor, lookups);
    return Adapter.builder()
        .subscriptionCardId(reader.subscriptionCardId())
        .dataSourceId(reader.dataSourceId())
        .dataSourceName(reader.dataSourceName())
        .displayType(reader.displayType())
        .dataType(reader.dataType())
        .providerType(reader.providerType())
        .isSampleData(reader.isSampleData())
        .build();
  }

  /**
   * Lists all seven columns in the same order as Adapter's fields, for use as a query projection.
   */
  private static final String[] PROJECTION = new String[] {
      Projections.subscriptionCardId(),
      Projections.dataSourceId(),
      Projections.dataSourceName(),
      Projections.displayType(),
      Projections.dataType(),
      Projections.providerType(),
      Projections.isSampleData(),
  };

  /**
   * Only the setters that are called add keys, so the resulting ContentValues names only those
   * columns.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public final ContentValuesBuilder subscriptionCardId(String value) {
      contentValues.put(Projections.subscriptionCardId(), value);
      return this;
    }

    public final ContentValuesBuilder dataSourceId(String value) {
      contentValues.put(Projections.dataSourceId(), value);
      return this;
    }

    public final ContentValuesBuilder dataSourceName(String value) {
      contentValues.put(Projections.dataSourceName(), value);
      return this;
    }

    public final ContentValuesBuilder displayType(String value) {
      contentValues.put(Projections.displayType(), value);
      return this;
    }

    public final ContentValuesBuilder dataType(String value) {
      contentValues.put(Projections.dataType(), value);
      return this;
    }

    public final ContentValuesBuilder providerType(String value) {
      contentValues.put(Projections.providerType(), value);
      return this;
    }

    public final ContentValuesBuilder isSampleData(Boolean value) {
      contentValues.put(Projections.isSampleData(), value);
      return this;
    }

    public final ContentValues build() {
      // Hands out the builder's own instance rather than a copy, so later setter calls on this
      // builder also change the ContentValues already returned.
      return contentValues;
    }
  }

  /**
   * Maps each accessor name to its column name, so a column can be renamed in Subscription alone.
   */
  public static final class Projections {
    public static String subscriptionCardId() {
      return Subscription.CARD_ID;
    }

    public static String dataSourceId() {
      return Subscription.DATA_SOURCE_ID;
    }

    public static String dataSourceName() {
      return Subscription.DATA_SOURCE_NAME;
    }

    public static String displayType() {
      return Subscription.DISPLAY_TYPE;
    }

    public static String dataType() {
      return Subscription.DATA_TYPE;
    }

    public static String providerType() {
      return Subscription.PROVIDER_TYPE;
    }

    public static String isSampleData() {
      return Subscription.IS_SAMPLE_DATA;
    }
  }

  public static final class Adapter extends ResponseAdapter implements Subscription {
    @SerializedName("cardId")
    private String subscriptionCardId;

    @SerializedName("dataSourceId")
    private String dataSourceId;

    @SerializedName("dataSourceName")
    private String dataSourceName;

    @SerializedName("displayType")
    private String displayType;

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("providerType")
    private String providerType;

    @SerializedName("isSampleData")
    private Boolean isSampleData;

    /**
     * Leaves every field null until it is filled from JSON, ContentValues or setters.
     */
    public Adapter() {
      super(0);
    }

    private Adapter(
        String subscriptionCardId,
        String dataSourceId,
        String dataSourceName,
        String displayType,
        String dataType,
        String providerType,
        Boolean isSampleData
    ) {
      super(0);
      this.subscriptionCardId = subscriptionCardId;
      this.dataSourceId = dataSourceId;
      this.dataSourceName = dataSourceName;
      this.displayType = displayType;
      this.dataType = dataType;
      this.providerType = providerType;
      this.isSampleData = isSampleData;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Creates a copy of the provided subscription.
     */
    public static Adapter copy(Subscription source) {
      // Copies field by field, so a CursorProxy source becomes a snapshot that no longer follows
      // the cursor. A null source throws NullPointerException at the first accessor.
      return new Builder()
          .subscriptionCardId(source.subscriptionCardId())
          .dataSourceId(source.dataSourceId())
          .dataSourceName(source.dataSourceName())
          .displayType(source.displayType())
          .dataType(source.dataType())
          .providerType(source.providerType())
          .isSampleData(source.isSampleData())
          .build();
    }

    @Nullable
    @Override
    public final String subscriptionCardId() {
      return subscriptionCardId;
    }

    @Nullable
    @Override
    public final String dataSourceId() {
      return dataSourceId;
    }

    @Nullable
    @Override
    public final String dataSourceName() {
      return dataSourceName;
    }

    @Nullable
    @Override
    public final String displayType() {
      return displayType;
    }

    @Nullable
    @Override
    public final String dataType() {
      return dataType;
    }

    @Nullable
    @Override
    public final String providerType() {
      return providerType;
    }

    @Nullable
    @Override
    public final Boolean isSampleData() {
      return isSampleData;
    }

    @Nullable
    @Override
    public final String getId() {
      return null;
    }

    public final void setId(String id) {}

    /**
     * Merges instead of replacing. Only keys present in values overwrite fields, and a present key
     * mapped to null clears that field. For example, values holding only dataType="x" change
     * dataType and leave the other six untouched. A value of another type, such as an Integer
     * under isSampleData, throws ClassCastException at the cast.
     */
    public final void addFromContentValues(ContentValues values) {
      if (values.containsKey(Projections.subscriptionCardId())) {
        this.subscriptionCardId = (String) values.get(Projections.subscriptionCardId());
      }
      if (values.containsKey(Projections.dataSourceId())) {
        this.dataSourceId = (String) values.get(Projections.dataSourceId());
      }
      if (values.containsKey(Projections.dataSourceName())) {
        this.dataSourceName = (String) values.get(Projections.dataSourceName());
      }
      if (values.containsKey(Projections.displayType())) {
        this.displayType = (String) values.get(Projections.displayType());
      }
      if (values.containsKey(Projections.dataType())) {
        this.dataType = (String) values.get(Projections.dataType());
      }
      if (values.containsKey(Projections.providerType())) {
        this.providerType = (String) values.get(Projections.providerType());
      }
      if (values.containsKey(Projections.isSampleData())) {
        this.isSampleData = (Boolean) values.get(Projections.isSampleData());
      }
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out rather than written as null, so an update built from a partly
      // filled Adapter leaves those columns as they are. For example, an Adapter with only
      // subscriptionCardId set yields ContentValues with one key. The flip side is that a column
      // cannot be cleared to NULL through this method.
      ContentValuesBuilder builder = contentValuesBuilder();
      if (this.subscriptionCardId != null) {
        builder.subscriptionCardId(this.subscriptionCardId);
      }
      if (this.dataSourceId != null) {
        builder.dataSourceId(this.dataSourceId);
      }
      if (this.dataSourceName != null) {
        builder.dataSourceName(this.dataSourceName);
      }
      if (this.displayType != null) {
        builder.displayType(this.displayType);
      }
      if (this.dataType != null) {
        builder.dataType(this.dataType);
      }
      if (this.providerType != null) {
        builder.providerType(this.providerType);
      }
      if (this.isSampleData != null) {
        builder.isSampleData(this.isSampleData);
      }
      return builder.build();
    }

    public final void setSubscriptionCardId(
        String subscriptionCardId) {
      this.subscriptionCardId = subscriptionCardId;
    }

    public final void setDataSourceId(
        String dataSourceId) {
      this.dataSourceId = dataSourceId;
    }

    public final void setDataSourceName(
        String dataSourceName) {
      this.dataSourceName = dataSourceName;
    }

    public final void setDisplayType(
        String displayType) {
      this.displayType = displayType;
    }

    public final void setDataType(
        String dataType) {
      this.dataType = dataType;
    }

    public final void setProviderType(
        String providerType) {
      this.providerType = providerType;
    }

    public final void setIsSampleData(
        Boolean isSampleData) {
      this.isSampleData = isSampleData;
    }

    /**
     * Does no validation: any field not set is passed to the Adapter as null.
     */
    public static final class Builder {
      private String subscriptionCardId;

      private String dataSourceId;

      private String dataSourceName;

      private String displayType;

      private String dataType;

      private String providerType;

      private Boolean isSampleData;

      public Builder() {
      }

      @NonNull
      public final Adapter.Builder subscriptionCardId(String value) {
        this.subscriptionCardId = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder dataSourceId(String value) {
        this.dataSourceId = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder dataSourceName(String value) {
        this.dataSourceName = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder displayType(String value) {
        this.displayType = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder dataType(String value) {
        this.dataType = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder providerType(String value) {
        this.providerType = value;
        return this;
      }

      @NonNull
      public final Adapter.Builder isSampleData(Boolean value) {
        this.isSampleData = value;
        return this;
      }

      @NonNull
      public final SubscriptionRecord.Adapter build() {
        return new SubscriptionRecord.Adapter(
            subscriptionCardId,
            dataSourceId,
            dataSourceName,
            displayType,
            dataType,
            providerType,
            isSampleData
        );
      }
    }
  }

  /**
   * Reads values from the cursor's current row, caching column indexes by name.
   */
  public static final class CursorProxy implements Subscription {
    /**
     * Borrowed from the caller, who owns it: the proxy never moves or closes it.
     */
    private final Cursor cursor;
    /**
     * May be shared with other proxies through wrapCursor or buildFromCursor, and it also stores
     * -1 for absent columns, so misses are cached too.
     */
    private final HashMap<String, Integer> mCachedColumnIndexCache;

    /**
     * The first call for a name asks the cursor and stores the result; for example, "dataType"
     * found at index 4 is stored as 4, and later calls return 4 without a lookup.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return mCachedColumnIndexCache.get(columnName);
      }
    }

    private CursorProxy(Cursor cursor, HashMap<String, Integer> columnIndexLookup) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = columnIndexLookup;
    }

    @Nullable
    @Override
    public final String subscriptionCardId() {
      final int columnIndex = lookupColumnIndexCached(Projections.subscriptionCardId());
      // Returns null instead of throwing when the column is absent (-1), the cursor is closed, a
      // cached index exceeds this cursor's column count, the position is at or past getCount()
      // (for example 3 on a three-row cursor), or the cell is SQL NULL.
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final String dataSourceId() {
      final int columnIndex = lookupColumnIndexCached(Projections.dataSourceId());
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final String dataSourceName() {
      final int columnIndex = lookupColumnIndexCached(Projections.dataSourceName());
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final String displayType() {
      final int columnIndex = lookupColumnIndexCached(Projections.displayType());
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final String dataType() {
      final int columnIndex = lookupColumnIndexCached(Projections.dataType());
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final String providerType() {
      final int columnIndex = lookupColumnIndexCached(Projections.providerType());
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getString(columnIndex)
          : null;
    }

    @Nullable
    @Override
    public final Boolean isSampleData() {
      final int columnIndex = lookupColumnIndexCached(Projections.isSampleData());
      // Decodes the INTEGER column as a short: 1 gives true, 0 gives false, and NULL or a failed
      // guard gives null.
      return columnIndex != -1 && !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? cursor.getShort(columnIndex) != 0
          : null;
    }
  }
}

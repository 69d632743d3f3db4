/*
 * Converts alert configuration rows between cursors, ContentValues and Gson-mapped objects.
 * CursorProxy reads the cursor's current row each time an accessor is called, and caches each
 * column index in a HashMap that callers may share. buildFromCursor reads the row at once into a
 * detached Adapter. ContentValuesBuilder collects values under the contract's column names, and
 * Adapter.getContentValues uses it to turn an object back into values for the provider.
 * Adapter.Builder and copy create Adapters from loose values or from any AlertConfiguration.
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

public final class AlertConfigurationRecord {
  /**
   * The order is alertId, configName, configValue; projection() returns a copy, so a caller that
   * edits its array cannot change this shared one.
   */
  private static final String[] PROJECTION = new String[]{"alertId", "configName", "configValue"};

  public static AlertConfiguration wrapCursor(final Cursor cursor) {
    return new AlertConfigurationRecord.CursorProxy(cursor, new HashMap());
  }

  /**
   * The cache maps column name to index, so share it only among cursors with the same column
   * layout; otherwise an index found in one cursor is applied to another.
   */
  public static AlertConfiguration wrapCursor(final Cursor cursor,
      final HashMap columnNameCache) {
    return new AlertConfigurationRecord.CursorProxy(cursor, columnNameCache);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new AlertConfigurationRecord.ContentValuesBuilder();
  }

  /**
   * The three values are read now, so the result stays valid after the cursor moves or closes,
   * unlike the live proxy from wrapCursor.
   */
  public static final AlertConfiguration buildFromCursor(final Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new AlertConfigurationRecord.Adapter(proxy.alertId(), proxy.configName(), proxy.configValue());
  }

  public static final AlertConfiguration buildFromCursor(final Cursor cursor,
      final HashMap columnNameCache) {
    CursorProxy proxy = new CursorProxy(cursor, columnNameCache);
    return new AlertConfigurationRecord.Adapter(proxy.alertId(), proxy.configName(), proxy.configValue());
  }

  public static String[] projection() {
    String[] projectionCopy = Arrays.copyOf(PROJECTION , PROJECTION.length);
    return projectionCopy;
  }

  public static final class Projections {
    public static String alertId() {
      return "alertId";
    }

    public static String configName() {
      return "configName";
    }

    public static String configValue() {
      return "configValue";
    }
  }

  /**
   * The proxy never moves the cursor; each accessor returns whatever row the cursor is on when it
   * is called.
   */
  public static final class CursorProxy implements AlertConfiguration {
    private final Cursor cursor;

    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(final Cursor cursor, final HashMap columnNameCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = columnNameCache;
    }

    /**
     * A missing column is cached as -1 too, so its absence is looked up only once; the raw map
     * holds boxed Integers, which the cast unboxes.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
          int index = cursor.getColumnIndex(columnName);
          mCachedColumnIndexCache.put(columnName, index);
          return index;
      } else {
          return (int) mCachedColumnIndexCache.get(columnName);
      }
    }

    @Nullable
    @Override
    public final String alertId() {
      int index = lookupColumnIndexCached(AlertConfiguration.ALERT_ID);
      String result = null;
      // The result is null when the column is absent, the cursor is closed, the index is past the
      // column count, the cursor is past the last row, or the value is SQL NULL; for example, a
      // 3-row cursor at position 3 gives null.
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        result = cursor.getString(index);
      }
      return result;
    }

    @Nullable
    @Override
    public final String configName() {
      // Same guards as alertId, applied to the configName column.
      int index = lookupColumnIndexCached(AlertConfiguration.NAME);
      String result = null;
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        result = cursor.getString(index);
      }
      return result;
    }

    @Nullable
    @Override
    public final String configValue() {
      // Same guards as alertId, applied to the configValue column.
      int index = lookupColumnIndexCached(AlertConfiguration.VALUE);
      String result = null;
      if (index != -1 && !cursor.isClosed() && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        result = cursor.getString(index);
      }
      return result;
    }
  }

  /**
   * build returns the builder's own ContentValues, not a copy, so any setter called after build
   * changes the values already handed out.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public final ContentValuesBuilder alertId(final String value) {
      contentValues.put(AlertConfiguration.ALERT_ID, value);
      return this;
    }

    public final ContentValuesBuilder configName(final String value) {
      contentValues.put(AlertConfiguration.NAME, value);
      return this;
    }

    public final ContentValuesBuilder configValue(final String value) {
      contentValues.put(AlertConfiguration.VALUE, value);
      return this;
    }

    public final ContentValues build() {
      return contentValues;
    }
  }

  /**
   * The JSON names "name" and "value" map onto configName and configValue, as the contract's
   * GsonName annotations do. The public no-argument constructor leaves every field null.
   */
  public static final class Adapter extends ResponseAdapter implements AlertConfiguration {
    @SerializedName("alertId")
    private String alertId;

    @SerializedName("name")
    private String configName;

    @SerializedName("value")
    private String configValue;

    public Adapter() {
    }

    private Adapter(final String alertId, final String configName, final String configValue) {
      super();
      this.alertId = alertId;
      this.configName = configName;
      this.configValue = configValue;
    }

    @Nullable
    @Override
    public final String alertId() {
      return this.alertId;
    }

    @Nullable
    @Override
    public final String configName() {
      return this.configName;
    }

    @Nullable
    @Override
    public final String configValue() {
      return this.configValue;
    }

    /**
     * Only keys present in the values overwrite fields; a key present with a null value sets the
     * field to null, and each value must be a String to pass the cast.
     */
    public final void addFromContentValues(final ContentValues contentValues) {
      if (contentValues.containsKey(AlertConfiguration.ALERT_ID)) {
        this.alertId = (String) contentValues.get(AlertConfiguration.ALERT_ID);
      }
      if (contentValues.containsKey(AlertConfiguration.NAME)) {
        this.configName = (String) contentValues.get(AlertConfiguration.NAME);
      }
      if (contentValues.containsKey(AlertConfiguration.VALUE)) {
        this.configValue = (String) contentValues.get(AlertConfiguration.VALUE);
      }
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out rather than written as nulls, so an update built from these
      // values leaves those columns unchanged.
      ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
      if (this.alertId != null) {
        contentValuesBuilder.alertId(this.alertId);
      }
      if (this.configName != null) {
        contentValuesBuilder.configName(this.configName);
      }
      if (this.configValue != null) {
        contentValuesBuilder.configValue(this.configValue);
      }
      return contentValuesBuilder.build();
    }

    public final void setAlertId(String alertId) {
      this.alertId = alertId;
    }

    public final void setConfigName(String configName) {
      this.configName = configName;
    }

    public final void setConfigValue(String configValue) {
      this.configValue = configValue;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Each accessor of the source is read once; given a CursorProxy, this takes a snapshot of the
     * cursor's current row.
     */
    public static Adapter copy(final AlertConfiguration source) {
      return new Builder().alertId(source.alertId()).configName(source.configName()).configValue(source.configValue()).build();
    }

    /**
     * Fields never set stay null, and each build creates a new Adapter, so one builder can produce
     * several independent copies.
     */
    public static final class Builder {
      private String alertId;

      private String configName;

      private String configValue;

      public Builder() {
      }

      @NonNull
      public final Builder alertId(String alertId) {
        this.alertId = alertId;
        return this;
      }

      @NonNull
      public final Builder configName(String configName) {
        this.configName = configName;
        return this;
      }

      @NonNull
      public final Builder configValue(String configValue) {
        this.configValue = configValue;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(alertId, configName, configValue);
      }
    }

    /**
     * The contract declares no id column; getId returns null and setId discards its argument.
     */
    @Nullable
    @Override
    public final String getId() {
      return null;
    }

    public final void setId(final String id) {
    }
  }
}

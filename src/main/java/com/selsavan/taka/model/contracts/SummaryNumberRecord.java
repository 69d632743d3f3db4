/*
 * Converts summary-number rows between an Android Cursor, ContentValues and Gson-mapped objects,
 * always using the four column names listed in PROJECTION. Reading goes through CursorProxy, which
 * answers each accessor straight from the cursor's current row. buildFromCursor copies those four
 * answers into an Adapter, so the result outlives the cursor. Writing goes the other way: an
 * Adapter's non-null fields, or values set by hand, flow through ContentValuesBuilder. The
 * column-index HashMap handed to wrapCursor or buildFromCursor is the only shared state, and every
 * proxy that receives it reads and fills it.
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

@SuppressWarnings("all")
public final class SummaryNumberRecord {
  /**
   * Column order here is the order projection() hands to queries; the same four names also appear
   * as literals in every nested class below, so renaming a column means changing each copy.
   */
  private static final String[] PROJECTION = new String[] {
    "summaryCardId",
    "summaryUrn",
    "summaryNumber",
    "summaryNumberLabel",
  };

  /**
   * @return null-safe getters around columns in a Cursor
   */
  public static SummaryNumber wrapCursor(Cursor cursor) {
    // A fresh cache means the first accessor call on this proxy asks the cursor for that column's
    // index.
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * @return null-safe getters around columns in a Cursor and a cache for column names. For use when
   *     wrapping many cursors.
   */
  public static SummaryNumber wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  /**
   * Reads every column once through a throwaway proxy and keeps the values in an Adapter, so the
   * returned object stays valid after the cursor moves or closes, unlike the live view from
   * wrapCursor.
   */
  public static SummaryNumber buildFromCursor(Cursor cursor) {
    CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
    return Adapter.builder()
      .summaryCardId(cursorProxy.summaryCardId())
      .summaryUrn(cursorProxy.summaryUrn())
      .summaryNumber(cursorProxy.summaryNumber())
      .summaryNumberLabel(cursorProxy.summaryNumberLabel())
      .build();
  }

  /**
   * For building Record objects from a Cursor.
   *
   * @param cache a cache of column names to indices for a Cursor. <b>Make sure it's for the same
   *        Cursor.</b>
   */
  public static SummaryNumber buildFromCursor(Cursor cursor, HashMap cache) {
    // Sharing one cache across many rows of the same cursor means getColumnIndex runs once per
    // column name in total; a cache filled from a cursor with another column layout returns wrong
    // indices.
    CursorProxy cursorProxy = new CursorProxy(cursor, cache);
    return Adapter.builder()
      .summaryCardId(cursorProxy.summaryCardId())
      .summaryUrn(cursorProxy.summaryUrn())
      .summaryNumber(cursorProxy.summaryNumber())
      .summaryNumberLabel(cursorProxy.summaryNumberLabel())
      .build();
  }

  /**
   * @return a ContentValues builder for use with a ContentResolver.insert() or .update()
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    // Returns a copy so a caller that edits the array cannot change the projection seen by later
    // callers.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Mutable holder whose fields Gson binds by their SerializedName keys; it serves JSON parsing
   * through the public empty constructor and setters, and also the builder and copy paths.
   */
  public static final class Adapter extends ResponseAdapter implements SummaryNumber {
    @SerializedName("summaryCardId") @Nullable
    private String summaryCardId;

    @SerializedName("summaryUrn") @Nullable
    private String summaryUrn;

    @SerializedName("summaryNumber") @Nullable
    private String summaryNumber;

    @SerializedName("summaryNumberLabel") @Nullable
    private String summaryNumberLabel;

    /**
     * Reflection-based creation such as Gson's needs this empty constructor; all four fields then
     * start as null.
     */
    public Adapter() {
    }

    private Adapter(String summaryCardId, String summaryUrn, String summaryNumber, String summaryNumberLabel) {
      this.summaryCardId = summaryCardId;
      this.summaryUrn = summaryUrn;
      this.summaryNumber = summaryNumber;
      this.summaryNumberLabel = summaryNumberLabel;
    }

    /**
     * Has no id of its own: this always returns null, and setId discards its argument.
     */
    @Override @Nullable
    public String getId() {
      return null;
    }

    public void setId(String id) {
    }

    @Override @Nullable
    public String summaryCardId() {
      return summaryCardId;
    }

    public void setSummaryCardId(String summaryCardId) {
      this.summaryCardId = summaryCardId;
    }

    @Override @Nullable
    public String summaryUrn() {
      return summaryUrn;
    }

    public void setSummaryUrn(String summaryUrn) {
      this.summaryUrn = summaryUrn;
    }

    @Override @Nullable
    public String summaryNumber() {
      return summaryNumber;
    }

    public void setSummaryNumber(String summaryNumber) {
      this.summaryNumber = summaryNumber;
    }

    @Override @Nullable
    public String summaryNumberLabel() {
      return summaryNumberLabel;
    }

    public void setSummaryNumberLabel(String summaryNumberLabel) {
      this.summaryNumberLabel = summaryNumberLabel;
    }

    /**
     * @return a builder for Adapter instances
     */
    public static Adapter.Builder builder() {
      return new Builder();
    }

    /**
     * Snapshot of any SummaryNumber, including a live CursorProxy, taken by reading each of the
     * four accessors once.
     */
    public static Adapter copy(SummaryNumber summaryNumber) {
      return new Builder()
        .summaryCardId(summaryNumber.summaryCardId())
        .summaryUrn(summaryNumber.summaryUrn())
        .summaryNumber(summaryNumber.summaryNumber())
        .summaryNumberLabel(summaryNumber.summaryNumberLabel())
        .build();
    }

    /**
     * Only keys present in contentValues overwrite a field, so a partial set leaves the other
     * fields alone; a key present with a null value sets the field to null, and a non-String value
     * fails the cast with ClassCastException.
     */
    public void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("summaryCardId")) {
        summaryCardId = (String) contentValues.get("summaryCardId");
      }
      if (contentValues.containsKey("summaryUrn")) {
        summaryUrn = (String) contentValues.get("summaryUrn");
      }
      if (contentValues.containsKey("summaryNumber")) {
        summaryNumber = (String) contentValues.get("summaryNumber");
      }
      if (contentValues.containsKey("summaryNumberLabel")) {
        summaryNumberLabel = (String) contentValues.get("summaryNumberLabel");
      }
    }

    /**
     * Null fields are left out rather than written as nulls, so an Adapter with only summaryUrn
     * set yields one key, and an update built from it leaves the other three columns of the row
     * unchanged.
     */
    @Override
    public ContentValues getContentValues() {
      ContentValuesBuilder builder = SummaryNumberRecord.contentValuesBuilder();
      if (summaryCardId != null) {
        builder.summaryCardId(summaryCardId);
      }
      if (summaryUrn != null) {
        builder.summaryUrn(summaryUrn);
      }
      if (summaryNumber != null) {
        builder.summaryNumber(summaryNumber);
      }
      if (summaryNumberLabel != null) {
        builder.summaryNumberLabel(summaryNumberLabel);
      }
      return builder.build();
    }

    /**
     * Collects values through chained calls; build() may be called more than once, and each call
     * makes a new Adapter from the values held at that moment.
     */
    public static final class Builder {
      private String summaryCardId;

      private String summaryUrn;

      private String summaryNumber;

      private String summaryNumberLabel;

      public Builder() {
      }

      @NonNull
      public Builder summaryCardId(String summaryCardId) {
        this.summaryCardId = summaryCardId;
        return this;
      }

      @NonNull
      public Builder summaryUrn(String summaryUrn) {
        this.summaryUrn = summaryUrn;
        return this;
      }

      @NonNull
      public Builder summaryNumber(String summaryNumber) {
        this.summaryNumber = summaryNumber;
        return this;
      }

      @NonNull
      public Builder summaryNumberLabel(String summaryNumberLabel) {
        this.summaryNumberLabel = summaryNumberLabel;
        return this;
      }

      @NonNull
      public Adapter build() {
        return new Adapter(summaryCardId, summaryUrn, summaryNumber, summaryNumberLabel);
      }
    }
  }

  /**
   * Provides null-safe accessors to columns in a database row.
   */
  public static final class CursorProxy implements SummaryNumber {
    /**
     * The cursor is held, not copied: every accessor reads whichever row the cursor is on at call
     * time, so moving the cursor changes what this proxy returns.
     */
    private final Cursor cursor;

    /**
     * Maps each column name to the Integer index from getColumnIndex, including -1 for absent
     * columns; the map may be shared with other proxies.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cache;
    }

    /**
     * Looks a name up once, then serves it from the map. If summaryUrn is column 1, the first call
     * stores 1 and later calls return 1 without touching the cursor; a missing column stores -1,
     * which the accessors treat as absent.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      } else {
        return (Integer) mCachedColumnIndexCache.get(columnName);
      }
    }

    /**
     * Returns null rather than throwing when the column is missing, the cursor is closed, the
     * cached index is not below this cursor's column count, the position is at or past the row
     * count, or the value is SQL NULL. For a two-row cursor moved past its end, the position is 2
     * and the count is 2, so the result is null.
     */
    @Override @Nullable
    public final String summaryCardId() {
      final int columnIndex = lookupColumnIndexCached("summaryCardId");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    /**
     * Same guard sequence as summaryCardId, applied to the summaryUrn column.
     */
    @Override @Nullable
    public final String summaryUrn() {
      final int columnIndex = lookupColumnIndexCached("summaryUrn");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override @Nullable
    public final String summaryNumber() {
      final int columnIndex = lookupColumnIndexCached("summaryNumber");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }

    @Override @Nullable
    public final String summaryNumberLabel() {
      final int columnIndex = lookupColumnIndexCached("summaryNumberLabel");
      final boolean validColumn = columnIndex != -1;
      final boolean validPosition = !cursor.isClosed()
          && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount();
      if (validColumn && validPosition && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }
      return null;
    }
  }

  /**
   * For putting data into {@code ContentValues}.
   */
  public static final class ContentValuesBuilder {
    /**
     * Accumulates every value in one ContentValues; putting the same key twice keeps the last
     * value.
     */
    private ContentValues contentValues;

    private ContentValuesBuilder() {
      this.contentValues = new ContentValues();
    }

    public ContentValuesBuilder summaryCardId(String summaryCardId) {
      contentValues.put("summaryCardId", summaryCardId);
      return this;
    }

    public ContentValuesBuilder summaryUrn(String summaryUrn) {
      contentValues.put("summaryUrn", summaryUrn);
      return this;
    }

    public ContentValuesBuilder summaryNumber(String summaryNumber) {
      contentValues.put("summaryNumber", summaryNumber);
      return this;
    }

    public ContentValuesBuilder summaryNumberLabel(String summaryNumberLabel) {
      contentValues.put("summaryNumberLabel", summaryNumberLabel);
      return this;
    }

    public ContentValues build() {
      // Returns the builder's own instance, not a copy, so later setter calls on this builder also
      // change a ContentValues already handed out.
      return contentValues;
    }
  }

  /**
   * Each method returns the same literal as its entry in PROJECTION, one column name per call.
   */
  public static final class Projections {
    public static String summaryCardId() {
      return "summaryCardId";
    }

    public static String summaryUrn() {
      return "summaryUrn";
    }

    public static String summaryNumber() {
      return "summaryNumber";
    }

    public static String summaryNumberLabel() {
      return "summaryNumberLabel";
    }
  }
}

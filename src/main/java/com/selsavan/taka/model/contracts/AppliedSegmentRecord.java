package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

@SuppressWarnings("UnusedDeclaration")
public final class AppliedSegmentRecord {
  /**
   * Column names here must match the strings returned by Projections, since projection() hands
   * this array to queries.
   */
  private static final String PROJECTION[] = {
      "cardId",
      "pageId",
      "segmentId",
  };

  /**
   * Creates a builder for the {@link ContentValues} of an {@link AppliedSegment} row.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    /**
     * Builds an instance of {@link ContentValues} for inserting an {@link AppliedSegment} row.
     */
    public ContentValues build() {
      // Returns the builder's own instance, so setters called after build() still change the
      // values already returned.
      return contentValues;
    }

    public ContentValuesBuilder cardId(String value) {
      contentValues.put(Projections.cardId(), value);
      return this;
    }

    public ContentValuesBuilder pageId(String value) {
      contentValues.put(Projections.pageId(), value);
      return this;
    }

    public ContentValuesBuilder segmentId(Long value) {
      contentValues.put(Projections.segmentId(), value);
      return this;
    }
  }

  public static final class Adapter extends ResponseAdapter implements AppliedSegment {
    @SerializedName("cardId")
    private String cardId;

    @SerializedName("pageId")
    private String pageId;

    @SerializedName("segmentId")
    private Long segmentId;

    public Adapter() {
      super(0);
    }

    private Adapter(String cardId, String pageId, Long segmentId) {
      super(0);
      this.cardId = cardId;
      this.pageId = pageId;
      this.segmentId = segmentId;
    }

    /**
     * Convenience method that builds on top of builder(), but uses
     * a source AppliedSegment to populate it.
     */
    public static Adapter copy(AppliedSegment source) {
      return builder()
          .cardId(source.cardId())
          .pageId(source.pageId())
          .segmentId(source.segmentId())
          .build();
    }

    /**
     * Creates a {@link Builder} capable of building a {@link AppliedSegmentRecord.Adapter}.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Builder for {@link AppliedSegmentRecord.Adapter}.
     */
    public static final class Builder {
      private String cardId;

      private String pageId;

      private Long segmentId;

      public Builder() {
      }

      /**
       * Builds an instance of {@link AppliedSegmentRecord.Adapter}.
       */
      @NonNull
      public Adapter build() {
        return new Adapter(
            cardId,
            pageId,
            segmentId
        );
      }

      @NonNull
      public Builder cardId(String cardId) {
        this.cardId = cardId;
        return this;
      }

      @NonNull
      public Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }

      @NonNull
      public Builder segmentId(Long segmentId) {
        this.segmentId = segmentId;
        return this;
      }
    }

    /**
     * Merges properties from the given ContentValues into the object.
     */
    public void addFromContentValues(ContentValues contentValues) {
      // Only keys present are merged; absent keys leave fields untouched, while a present key
      // holding null clears the field.
      if (contentValues.containsKey(Projections.cardId())) {
        cardId = (String) contentValues.get(Projections.cardId());
      }
      if (contentValues.containsKey(Projections.pageId())) {
        pageId = (String) contentValues.get(Projections.pageId());
      }
      if (contentValues.containsKey(Projections.segmentId())) {
        // The stored value must be a Long; an Integer under this key makes the cast throw
        // ClassCastException.
        segmentId = (Long) contentValues.get(Projections.segmentId());
      }
    }

    /**
     * Constructs a {@link ContentValues} from the data in the {@link AppliedSegmentRecord.Adapter} instance.
     */
    @Override
    public ContentValues getContentValues() {
      // Null fields are left out, so the result carries only the columns that hold a value.
      ContentValuesBuilder builder = contentValuesBuilder();
      if (cardId != null) {
        builder.cardId(cardId);
      }
      if (pageId != null) {
        builder.pageId(pageId);
      }
      if (segmentId != null) {
        builder.segmentId(segmentId);
      }
      return builder.build();
    }

    @Nullable
    @Override
    public String cardId() {
      return cardId;
    }

    @Override
    @Nullable
    public String pageId() {
      return pageId;
    }

    @Override
    @Nullable
    public Long segmentId() {
      return segmentId;
    }

    @Nullable
    @Override
    public String getId() {
      // This row type has no id of its own: getId always returns null and setId ignores its
      // argument.
      return null;
    }

    public void setCardId(String cardId) {
      this.cardId = cardId;
    }

    @Override
    public void setPageId(String pageId) {
      this.pageId = pageId;
    }

    public void setSegmentId(Long segmentId) {
      this.segmentId = segmentId;
    }

    public void setId(String id) {
    }
  }

  /**
   * Creates an {@link AppliedSegment} instance that reads from the current position
   * of the provided cursor, with a new column index cache.
   * <p/>
   * Once the cursor has been closed, all properties read as null.
   */
  public static AppliedSegment wrapCursor(Cursor cursor) {
    // A fresh cache per call means column indexes are looked up again for each wrapped cursor.
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * Creates an {@link AppliedSegment} instance that reads from the current position
   * of the provided cursor.
   * <p/>
   * Note: Uses external provided cache.
   * <p/>
   * Once the cursor has been closed, all properties read as null.
   */
  public static AppliedSegment wrapCursor(Cursor cursor,
      HashMap cachedColumnIndexCache) {
    // Indexes are cached by column name, so a shared cache must only serve cursors with the same
    // column layout.
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * Creates a strongly-typed {@link AppliedSegment} instance from the current position
   * in the provided cursor.
   */
  public static AppliedSegment buildFromCursor(Cursor cursor) {
    // Values are copied out at once, so the returned Adapter does not change when the cursor moves
    // or closes.
    CursorProxy proxy = new CursorProxy(cursor, new HashMap());
    return new Adapter(proxy.cardId(), proxy.pageId(), proxy.segmentId());
  }

  /**
   * Creates a strongly-typed {@link AppliedSegment} instance from the current position
   * in the provided cursor, using an external cache.
   */
  public static AppliedSegment buildFromCursor(Cursor cursor,
      HashMap cachedColumnIndexCache) {
    CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
    return new Adapter(proxy.cardId(), proxy.pageId(), proxy.segmentId());
  }

  /**
   * Provides a convenient way to specify the columns that should be
   * returned when querying for {@link AppliedSegment} models.
   */
  public static String[] projection() {
    // A copy is returned so callers cannot alter the shared PROJECTION array.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  public static final class Projections {
    public static String cardId() {
      return "cardId";
    }

    public static String pageId() {
      return "pageId";
    }

    public static String segmentId() {
      return "segmentId";
    }
  }

  public static final class CursorProxy implements AppliedSegment {
    private final Cursor cursor;

    private final HashMap cachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
      this.cursor = cursor;
      this.cachedColumnIndexCache = cachedColumnIndexCache;
    }

    private int lookupColumnIndexCached(String columnName) {
      int result;
      // A missing column is cached as -1 too, so it is not looked up again.
      if (!cachedColumnIndexCache.containsKey(columnName)) {
        result = cursor.getColumnIndex(columnName);
        cachedColumnIndexCache.put(columnName, result);
      }
      else {
        // The cache must hold only Integer values, or this cast throws.
        result = (Integer) cachedColumnIndexCache.get(columnName);
      }
      return result;
    }

    @Override
    @Nullable
    public final String cardId() {
      String result = null;
      int columnIndex = lookupColumnIndexCached(Projections.cardId());
      // Returns null when the column is absent, the cursor is closed, the index exceeds the column
      // count, the position is past the last row, or the value is SQL NULL.
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final String pageId() {
      String result = null;
      int columnIndex = lookupColumnIndexCached(Projections.pageId());
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        result = cursor.getString(columnIndex);
      }
      return result;
    }

    @Override
    @Nullable
    public final Long segmentId() {
      Long result = null;
      int columnIndex = lookupColumnIndexCached(Projections.segmentId());
      if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
        // getLong runs only when the column is non-null, so a NULL becomes null here rather than
        // 0.
        result = cursor.getLong(columnIndex);
      }
      return result;
    }
  }
}

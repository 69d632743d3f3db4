/*
 * Moves one smart-alert record between three forms: a database cursor row, a ContentValues map for
 * writes, and a Gson-mapped object. Projections supplies the thirteen column names, and PROJECTION
 * lists them in order for queries. CursorProxy reads each column from the cursor when asked and
 * caches column indices in a map that callers may share. buildFromCursor and Adapter.copy freeze
 * those reads into an Adapter, which getContentValues turns back into ContentValues through
 * ContentValuesBuilder. observedAt and chartPacket exist only on Adapter, with no column, so every
 * cursor-based path yields null for both.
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

public final class SmartAlertRecord {

  /**
   * Columns in the same order as Projections. observedAt and chartPacket have no entry because
   * nothing persists them. The array is private and handed out only as a copy, so no caller can
   * reorder or overwrite it.
   */
  private static final String[] PROJECTION = new String[]{
      Projections.id(),
      Projections.resourceId(),
      Projections.resourceType(),
      Projections.type(),
      Projections.title(),
      Projections.body(),
      Projections.preview(),
      Projections.cardFiltersHash(),
      Projections.position(),
      Projections.dataLastUpdatedAt(),
      Projections.observedAtText(),
      Projections.chartPacketJson(),
      Projections.currentUserLike()
  };

  /**
   * Each call starts a fresh empty index cache, so the first read of every column pays one
   * getColumnIndex lookup. The proxy holds no values of its own: each accessor reads the cursor's
   * row at call time, so the results change as the cursor moves.
   */
  public static SmartAlert wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap<String, Integer>());
  }

  /**
   * Sharing one map across proxies skips repeated getColumnIndex calls. The map must only be
   * reused with cursors whose column layout matches the one that filled it, because cached indices
   * are never looked up again.
   */
  public static SmartAlert wrapCursor(Cursor cursor, HashMap<String, Integer> mCachedColumnIndices) {
    return new CursorProxy(cursor, mCachedColumnIndices);
  }

  /**
   * Each call returns a builder around its own new ContentValues.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Snapshots the cursor's current row into a detached Adapter, so the result stays usable after
   * the cursor moves or closes. The two nulls fill observedAt and chartPacket, which have no
   * column to read.
   */
  public static SmartAlert buildFromCursor(Cursor cursor) {
    CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>());
    return new Adapter(proxy.id(), proxy.resourceId(), proxy.resourceType(), proxy.type(), proxy.title(),
        proxy.body(), proxy.preview(), proxy.cardFiltersHash(), proxy.position(), proxy.dataLastUpdatedAt(),
        null, proxy.observedAtText(), null, proxy.chartPacketJson(), proxy.currentUserLike());
  }

  /**
   * Same snapshot as the overload above, but column indices come from and are added to the
   * caller's map.
   */
  public static SmartAlert buildFromCursor(Cursor cursor, HashMap<String, Integer> mCachedColumnIndices) {
    CursorProxy proxy = new CursorProxy(cursor, mCachedColumnIndices);
    return new Adapter(proxy.id(), proxy.resourceId(), proxy.resourceType(), proxy.type(), proxy.title(),
        proxy.body(), proxy.preview(), proxy.cardFiltersHash(), proxy.position(), proxy.dataLastUpdatedAt(),
        null, proxy.observedAtText(), null, proxy.chartPacketJson(), proxy.currentUserLike());
  }

  /**
   * Arrays.copyOf returns a new array of the same length, so edits by the caller never reach
   * PROJECTION.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Each name is used three ways: as the cursor column looked up by CursorProxy, as the
   * ContentValues key, and as the JSON key in Adapter's SerializedName annotations. Renaming one
   * here without the others breaks the match.
   */
  public static final class Projections {

    public static String id() { return "id"; }

    public static String resourceId() { return "resourceId"; }

    public static String resourceType() { return "resourceType"; }

    public static String type() { return "type"; }

    public static String title() { return "title"; }

    public static String body() { return "body"; }

    public static String preview() { return "preview"; }

    public static String cardFiltersHash() { return "cardFiltersHash"; }

    public static String position() { return "position"; }

    public static String dataLastUpdatedAt() { return "dataLastUpdatedAt"; }

    public static String observedAtText() { return "observedAtText"; }

    public static String chartPacketJson() { return "chartPacketJson"; }

    public static String currentUserLike() { return "currentUserLike"; }
  }

  /**
   * Chained setters write into a single ContentValues keyed by Projections names. Passing null
   * stores an explicit null entry under that key rather than skipping it. This is why
   * Adapter.getContentValues checks for null before calling a setter.
   */
  public static final class ContentValuesBuilder {

    private final ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    public ContentValuesBuilder id(final String id) {
      contentValues.put(Projections.id(), id);
      return this;
    }

    public ContentValuesBuilder resourceId(final String resourceId) {
      contentValues.put(Projections.resourceId(), resourceId);
      return this;
    }

    public ContentValuesBuilder resourceType(final String resourceType) {
      contentValues.put(Projections.resourceType(), resourceType);
      return this;
    }

    public ContentValuesBuilder type(final String type) {
      contentValues.put(Projections.type(), type);
      return this;
    }

    public ContentValuesBuilder title(final String title) {
      contentValues.put(Projections.title(), title);
      return this;
    }

    public ContentValuesBuilder body(final String body) {
      contentValues.put(Projections.body(), body);
      return this;
    }

    public ContentValuesBuilder preview(final String preview) {
      contentValues.put(Projections.preview(), preview);
      return this;
    }

    public ContentValuesBuilder cardFiltersHash(final String cardFiltersHash) {
      contentValues.put(Projections.cardFiltersHash(), cardFiltersHash);
      return this;
    }

    /**
     * Uses the Integer overload of ContentValues.put, so Adapter.addFromContentValues can later
     * cast this entry back to Integer.
     */
    public ContentValuesBuilder position(final Integer position) {
      contentValues.put(Projections.position(), position);
      return this;
    }

    /**
     * Stored as Long. Adapter.addFromContentValues casts it back to Long, and CursorProxy reads it
     * with getLong.
     */
    public ContentValuesBuilder dataLastUpdatedAt(final Long dataLastUpdatedAt) {
      contentValues.put(Projections.dataLastUpdatedAt(), dataLastUpdatedAt);
      return this;
    }

    public ContentValuesBuilder observedAtText(final String observedAtText) {
      contentValues.put(Projections.observedAtText(), observedAtText);
      return this;
    }

    public ContentValuesBuilder chartPacketJson(final String chartPacketJson) {
      contentValues.put(Projections.chartPacketJson(), chartPacketJson);
      return this;
    }

    /**
     * Stored through the Boolean overload. CursorProxy.currentUserLike later reads the column as a
     * short and treats any non-zero value as true.
     */
    public ContentValuesBuilder currentUserLike(final Boolean currentUserLike) {
      contentValues.put(Projections.currentUserLike(), currentUserLike);
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so setter calls made after build still
     * change the map already returned.
     */
    public ContentValues build() {
      return contentValues;
    }
  }

  // Reads the alert's columns straight from the cursor's current row.
  public static final class CursorProxy implements SmartAlert {

    /**
     * The proxy neither moves nor closes this cursor; positioning it is left to the caller.
     */
    private final Cursor cursor;

    /**
     * May be shared with other proxies. It holds one entry per column name ever requested,
     * including -1 for names the cursor lacks.
     */
    private final HashMap<String, Integer> mCachedColumnIndices;

    private CursorProxy(final Cursor cursor, final HashMap<String, Integer> mCachedColumnIndices) {
      this.cursor = cursor;
      this.mCachedColumnIndices = mCachedColumnIndices;
    }

    /**
     * On a miss it asks the cursor and stores the answer, even -1, so an absent column is looked
     * up only once. containsKey is tested instead of get() != null because a stored -1 is a valid
     * cached answer. For example, the first title() call on a cursor with columns [id, title]
     * stores title→1, and later calls return 1 from the map.
     */
    private int lookupColumnIndexCached(String column) {
      if (!mCachedColumnIndices.containsKey(column)) {
        int columnIndex = cursor.getColumnIndex(column);
        mCachedColumnIndices.put(column, columnIndex);
        return columnIndex;
      }
      return mCachedColumnIndices.get(column);
    }

    @Override
    @Nullable
    public final String id() {
      int columnIndex = lookupColumnIndexCached(Projections.id());
      // Every check must pass or the result is null, never an exception: the column exists (not
      // -1), the cursor is open, the cached index fits this cursor's column count, the position is
      // below the row count, and the value is not SQL NULL. For example, with one row and the
      // cursor at position 1 after moveToNext, 1 < 1 fails and the result is null.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String resourceId() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceId());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String resourceType() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceType());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String type() {
      int columnIndex = lookupColumnIndexCached(Projections.type());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String title() {
      int columnIndex = lookupColumnIndexCached(Projections.title());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String body() {
      int columnIndex = lookupColumnIndexCached(Projections.body());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String preview() {
      int columnIndex = lookupColumnIndexCached(Projections.preview());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final String cardFiltersHash() {
      int columnIndex = lookupColumnIndexCached(Projections.cardFiltersHash());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Integer position() {
      int columnIndex = lookupColumnIndexCached(Projections.position());
      // Same guard as id(). A present value is read with getInt and boxed, so SQL NULL becomes
      // null rather than 0.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? Integer.valueOf(cursor.getInt(columnIndex)) : null;
    }

    @Override
    @Nullable
    public final Long dataLastUpdatedAt() {
      int columnIndex = lookupColumnIndexCached(Projections.dataLastUpdatedAt());
      // Read with getLong. A NULL column gives null instead of 0L, so callers can tell a missing
      // timestamp from zero.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? Long.valueOf(cursor.getLong(columnIndex)) : null;
    }

    @Override
    @Nullable
    public final Double observedAt() {
      // No column backs this field, so a cursor-backed alert always reports null here.
      return null;
    }

    @Override
    @Nullable
    public final String observedAtText() {
      int columnIndex = lookupColumnIndexCached(Projections.observedAtText());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Object chartPacket() {
      // Also unbacked by any column. Only chartPacketJson survives a round trip through the
      // database.
      return null;
    }

    @Override
    @Nullable
    public final String chartPacketJson() {
      int columnIndex = lookupColumnIndexCached(Projections.chartPacketJson());
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }

    @Override
    @Nullable
    public final Boolean currentUserLike() {
      int columnIndex = lookupColumnIndexCached(Projections.currentUserLike());
      // The column is read as a short and compared with 0. A stored 1 gives TRUE, 0 gives FALSE,
      // and SQL NULL gives null.
      return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
          && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
          ? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
    }
  }

  /**
   * Mutable holder that Gson fills by field name through the SerializedName keys. It also carries
   * observedAt and chartPacket, which appear only in JSON and are never read from or written to
   * the database.
   */
  public static final class Adapter extends ResponseAdapter implements SmartAlert {

    @SerializedName("id")
    private String id;
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("resourceType")
    private String resourceType;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("preview")
    private String preview;
    @SerializedName("cardFiltersHash")
    private String cardFiltersHash;
    @SerializedName("position")
    private Integer position;
    @SerializedName("dataLastUpdatedAt")
    private Long dataLastUpdatedAt;
    @SerializedName("observedAt")
    private Double observedAt;
    @SerializedName("observedAtText")
    private String observedAtText;
    @SerializedName("chartPacket")
    private Object chartPacket;
    @SerializedName("chartPacketJson")
    private String chartPacketJson;
    @SerializedName("currentUserLike")
    private Boolean currentUserLike;

    /**
     * Leaves every field null, ready for Gson or the setters to fill.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Shared by Builder.build and both buildFromCursor overloads, all of which pass arguments by
     * position. Many neighbouring parameters are Strings, so any change to this order must be
     * matched at every call site or values will silently land in the wrong fields.
     */
    private Adapter(String id, String resourceId, String resourceType, String type, String title, String body,
        String preview, String cardFiltersHash, Integer position, Long dataLastUpdatedAt, Double observedAt,
        String observedAtText, Object chartPacket, String chartPacketJson, Boolean currentUserLike) {
      super(0);
      this.id = id;
      this.resourceId = resourceId;
      this.resourceType = resourceType;
      this.type = type;
      this.title = title;
      this.body = body;
      this.preview = preview;
      this.cardFiltersHash = cardFiltersHash;
      this.position = position;
      this.dataLastUpdatedAt = dataLastUpdatedAt;
      this.observedAt = observedAt;
      this.observedAtText = observedAtText;
      this.chartPacket = chartPacket;
      this.chartPacketJson = chartPacketJson;
      this.currentUserLike = currentUserLike;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Copies all fifteen accessor values from any SmartAlert. Given a CursorProxy, it takes the
     * same snapshot as buildFromCursor, including null for observedAt and chartPacket.
     */
    public static Adapter copy(SmartAlert model) {
      return new Builder().id(model.id()).resourceId(model.resourceId()).resourceType(model.resourceType())
          .type(model.type()).title(model.title()).body(model.body()).preview(model.preview())
          .cardFiltersHash(model.cardFiltersHash()).position(model.position())
          .dataLastUpdatedAt(model.dataLastUpdatedAt()).observedAt(model.observedAt())
          .observedAtText(model.observedAtText()).chartPacket(model.chartPacket())
          .chartPacketJson(model.chartPacketJson()).currentUserLike(model.currentUserLike()).build();
    }

    /**
     * Merges rather than replaces: a key absent from values leaves its field unchanged, while a
     * key present with a null value clears the field. Each cast expects the type
     * ContentValuesBuilder stores, so for example a Long under position throws ClassCastException.
     * observedAt and chartPacket are never touched.
     */
    public final void addFromContentValues(ContentValues values) {
      if (values.containsKey(Projections.id())) {
        id = (String) values.get(Projections.id());
      }
      if (values.containsKey(Projections.resourceId())) {
        resourceId = (String) values.get(Projections.resourceId());
      }
      if (values.containsKey(Projections.resourceType())) {
        resourceType = (String) values.get(Projections.resourceType());
      }
      if (values.containsKey(Projections.type())) {
        type = (String) values.get(Projections.type());
      }
      if (values.containsKey(Projections.title())) {
        title = (String) values.get(Projections.title());
      }
      if (values.containsKey(Projections.body())) {
        body = (String) values.get(Projections.body());
      }
      if (values.containsKey(Projections.preview())) {
        preview = (String) values.get(Projections.preview());
      }
      if (values.containsKey(Projections.cardFiltersHash())) {
        cardFiltersHash = (String) values.get(Projections.cardFiltersHash());
      }
      if (values.containsKey(Projections.position())) {
        position = (Integer) values.get(Projections.position());
      }
      if (values.containsKey(Projections.dataLastUpdatedAt())) {
        dataLastUpdatedAt = (Long) values.get(Projections.dataLastUpdatedAt());
      }
      if (values.containsKey(Projections.observedAtText())) {
        observedAtText = (String) values.get(Projections.observedAtText());
      }
      if (values.containsKey(Projections.chartPacketJson())) {
        chartPacketJson = (String) values.get(Projections.chartPacketJson());
      }
      if (values.containsKey(Projections.currentUserLike())) {
        currentUserLike = (Boolean) values.get(Projections.currentUserLike());
      }
    }

    @Override
    @Nullable
    public final String body() {
      return body;
    }

    @Override
    @Nullable
    public final String cardFiltersHash() {
      return cardFiltersHash;
    }

    @Override
    @Nullable
    public final Object chartPacket() {
      return chartPacket;
    }

    @Override
    @Nullable
    public final String chartPacketJson() {
      return chartPacketJson;
    }

    @Override
    @Nullable
    public final Boolean currentUserLike() {
      return currentUserLike;
    }

    @Override
    @Nullable
    public final Long dataLastUpdatedAt() {
      return dataLastUpdatedAt;
    }

    // Only non-null persisted columns are written; observedAt and chartPacket are not stored.
    @Override
    public final ContentValues getContentValues() {
      // For example, an Adapter with only id and title set yields ContentValues holding exactly
      // those two keys, so an update built from it leaves the other stored columns as they are.
      ContentValuesBuilder builder = SmartAlertRecord.contentValuesBuilder();
      String id = this.id;
      if (id != null) {
        builder = builder.id(id);
      }
      String resourceId = this.resourceId;
      if (resourceId != null) {
        builder = builder.resourceId(resourceId);
      }
      String resourceType = this.resourceType;
      if (resourceType != null) {
        builder = builder.resourceType(resourceType);
      }
      String type = this.type;
      if (type != null) {
        builder = builder.type(type);
      }
      String title = this.title;
      if (title != null) {
        builder = builder.title(title);
      }
      String body = this.body;
      if (body != null) {
        builder = builder.body(body);
      }
      String preview = this.preview;
      if (preview != null) {
        builder = builder.preview(preview);
      }
      String cardFiltersHash = this.cardFiltersHash;
      if (cardFiltersHash != null) {
        builder = builder.cardFiltersHash(cardFiltersHash);
      }
      Integer position = this.position;
      if (position != null) {
        builder = builder.position(position);
      }
      Long dataLastUpdatedAt = this.dataLastUpdatedAt;
      if (dataLastUpdatedAt != null) {
        builder = builder.dataLastUpdatedAt(dataLastUpdatedAt);
      }
      String observedAtText = this.observedAtText;
      if (observedAtText != null) {
        builder = builder.observedAtText(observedAtText);
      }
      String chartPacketJson = this.chartPacketJson;
      if (chartPacketJson != null) {
        builder = builder.chartPacketJson(chartPacketJson);
      }
      Boolean currentUserLike = this.currentUserLike;
      // The last field is folded into the return. A null currentUserLike leaves the key out, just
      // like the null checks above.
      return (currentUserLike != null ? builder.currentUserLike(currentUserLike) : builder).build();
    }

    /**
     * Returns the same field as id(). The two accessors always agree.
     */
    @Override
    @Nullable
    public final String getId() {
      return id;
    }

    @Override
    @Nullable
    public final String id() {
      return id;
    }

    @Override
    @Nullable
    public final Double observedAt() {
      return observedAt;
    }

    @Override
    @Nullable
    public final String observedAtText() {
      return observedAtText;
    }

    @Override
    @Nullable
    public final Integer position() {
      return position;
    }

    @Override
    @Nullable
    public final String preview() {
      return preview;
    }

    @Override
    @Nullable
    public final String resourceId() {
      return resourceId;
    }

    @Override
    @Nullable
    public final String resourceType() {
      return resourceType;
    }

    /**
     * The setters assign without validation. Any value, including null, reaches getContentValues
     * as it stands.
     */
    public final void setBody(String body) {
      this.body = body;
    }

    public final void setCardFiltersHash(String cardFiltersHash) {
      this.cardFiltersHash = cardFiltersHash;
    }

    public final void setChartPacket(Object chartPacket) {
      this.chartPacket = chartPacket;
    }

    public final void setChartPacketJson(String chartPacketJson) {
      this.chartPacketJson = chartPacketJson;
    }

    public final void setCurrentUserLike(Boolean currentUserLike) {
      this.currentUserLike = currentUserLike;
    }

    public final void setDataLastUpdatedAt(Long dataLastUpdatedAt) {
      this.dataLastUpdatedAt = dataLastUpdatedAt;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setObservedAt(Double observedAt) {
      this.observedAt = observedAt;
    }

    public final void setObservedAtText(String observedAtText) {
      this.observedAtText = observedAtText;
    }

    public final void setPosition(Integer position) {
      this.position = position;
    }

    public final void setPreview(String preview) {
      this.preview = preview;
    }

    public final void setResourceId(String resourceId) {
      this.resourceId = resourceId;
    }

    public final void setResourceType(String resourceType) {
      this.resourceType = resourceType;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    public final void setType(String type) {
      this.type = type;
    }

    @Override
    @Nullable
    public final String title() {
      return title;
    }

    @Override
    @Nullable
    public final String type() {
      return type;
    }

    /**
     * Collects values and creates a new Adapter on each build() call. Fields left unset stay null,
     * and a reused Builder passes the same chartPacket object to every Adapter it builds.
     */
    public static final class Builder {

      private String body;
      private String cardFiltersHash;
      private Object chartPacket;
      private String chartPacketJson;
      private Boolean currentUserLike;
      private Long dataLastUpdatedAt;
      private String id;
      private Double observedAt;
      private String observedAtText;
      private Integer position;
      private String preview;
      private String resourceId;
      private String resourceType;
      private String title;
      private String type;

      public Builder() {}

      @NonNull
      public final Builder body(final String body) {
        this.body = body;
        return this;
      }

      /**
       * Forwards the fields in the private constructor's positional order.
       */
      @NonNull
      public final Adapter build() {
        return new Adapter(id, resourceId, resourceType, type, title, body, preview, cardFiltersHash, position,
            dataLastUpdatedAt, observedAt, observedAtText, chartPacket, chartPacketJson, currentUserLike);
      }

      @NonNull
      public final Builder cardFiltersHash(final String cardFiltersHash) {
        this.cardFiltersHash = cardFiltersHash;
        return this;
      }

      @NonNull
      public final Builder chartPacket(final Object chartPacket) {
        this.chartPacket = chartPacket;
        return this;
      }

      @NonNull
      public final Builder chartPacketJson(final String chartPacketJson) {
        this.chartPacketJson = chartPacketJson;
        return this;
      }

      @NonNull
      public final Builder currentUserLike(final Boolean currentUserLike) {
        this.currentUserLike = currentUserLike;
        return this;
      }

      @NonNull
      public final Builder dataLastUpdatedAt(final Long dataLastUpdatedAt) {
        this.dataLastUpdatedAt = dataLastUpdatedAt;
        return this;
      }

      @NonNull
      public final Builder id(final String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder observedAt(final Double observedAt) {
        this.observedAt = observedAt;
        return this;
      }

      @NonNull
      public final Builder observedAtText(final String observedAtText) {
        this.observedAtText = observedAtText;
        return this;
      }

      @NonNull
      public final Builder position(final Integer position) {
        this.position = position;
        return this;
      }

      @NonNull
      public final Builder preview(final String preview) {
        this.preview = preview;
        return this;
      }

      @NonNull
      public final Builder resourceId(final String resourceId) {
        this.resourceId = resourceId;
        return this;
      }

      @NonNull
      public final Builder resourceType(final String resourceType) {
        this.resourceType = resourceType;
        return this;
      }

      @NonNull
      public final Builder title(final String title) {
        this.title = title;
        return this;
      }

      /**
       * Like every other Builder setter, it returns the same Builder so calls can be chained
       * before build().
       */
      @NonNull
      public final Builder type(final String type) {
        this.type = type;
        return this;
      }
    }
  }
}

/*
 * Converts approval activity rows between three forms: a database cursor row, a mutable object
 * that Gson fills from JSON, and ContentValues for writes. buildFromCursor wraps the cursor in a
 * CursorProxy that reads each column when asked, then copies the twelve stored columns into a
 * detached Adapter through its Builder, so the result no longer depends on the cursor.
 * Adapter.getContentValues goes the other way through ContentValuesBuilder. buzzMessageId and
 * actor live only on the Adapter and have no column. Column names are written out separately in
 * PROJECTION, Projections, addFromContentValues and CursorProxy, so adding or renaming a column
 * means editing all four.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.ApprovalPersonOrGroup;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class ApprovalAllActivityRecord {
  /**
   * The twelve stored column names in query order; buzzMessageId and actor are absent because
   * nothing persists them.
   */
  private static final String[] PROJECTION = {
          "approvalId",
          "requestTitle",
          "templateTitle",
          "action",
          "time",
          "comment",
          "viewed",
          "actorType",
          "actorId",
          "actorName",
          "rollup",
          "rollupCount"
  };

  /**
   * Build a ApprovalAllActivity from the current row of the cursor.
   */
  public static final ApprovalAllActivity buildFromCursor(Cursor cursor) {
    // A fresh cache per call means column indices are looked up again for every row; a caller
    // reading many rows of one cursor can pass a single shared map to the two-argument overload
    // instead.
    return buildFromCursor(cursor, new HashMap<>());
  }

  /**
   * Build a ApprovalAllActivity from the current row of the cursor.
   */
  public static final ApprovalAllActivity buildFromCursor(Cursor cursor, HashMap cachedColumns) {
    // The proxy reads the cursor's current row on each accessor call, so the builder chain below
    // must finish before the cursor moves. buzzMessageId and actor are never passed and stay null
    // in the result.
    ApprovalAllActivity record = wrapCursor(cursor, cachedColumns);
    return Adapter.builder()
        .approvalId(record.approvalId())
        .requestTitle(record.requestTitle())
        .templateTitle(record.templateTitle())
        .action(record.action())
        .time(record.time())
        .comment(record.comment())
        .viewed(record.viewed())
        .actorType(record.actorType())
        .actorId(record.actorId())
        .actorName(record.actorName())
        .rollup(record.rollup())
        .rollupCount(record.rollupCount())
        .build();
  }

  /**
   * The proxy is a live view, not a snapshot: its accessors return different values after the
   * cursor moves to another row.
   */
  public static ApprovalAllActivity wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  /**
   * The cache maps column name to index and is reused as is, so it should only be shared among
   * proxies over cursors with the same column layout.
   */
  public static ApprovalAllActivity wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache);
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    // Returns a copy so a caller that edits the array cannot change PROJECTION for later queries.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Column-name accessors used by ContentValuesBuilder; each string must match the same name in
   * PROJECTION, in addFromContentValues and in the CursorProxy lookups.
   */
  public static final class Projections {
    public static String approvalId() {
      return "approvalId";
    }

    public static String requestTitle() {
      return "requestTitle";
    }

    public static String templateTitle() {
      return "templateTitle";
    }

    public static String action() {
      return "action";
    }

    public static String time() {
      return "time";
    }

    public static String comment() {
      return "comment";
    }

    public static String viewed() {
      return "viewed";
    }

    public static String actorType() {
      return "actorType";
    }

    public static String actorId() {
      return "actorId";
    }

    public static String actorName() {
      return "actorName";
    }

    public static String rollup() {
      return "rollup";
    }

    public static String rollupCount() {
      return "rollupCount";
    }
  }

  /**
   * Mutable implementation that can be filled three ways: by Gson through the SerializedName keys,
   * by the Builder, or by the setters. getContentValues turns it back into a row for storage.
   */
  public static final class Adapter extends ResponseAdapter implements
      ApprovalAllActivity {

    /**
     * The JSON key "id" lands here, and getId and setId read and write this same field.
     */
    @SerializedName("id")
    private String approvalId;

    /**
     * The JSON key is "title", but the field and its column are named requestTitle.
     */
    @SerializedName("title")
    private String requestTitle;

    @SerializedName("templateTitle")
    private String templateTitle;

    @SerializedName("action")
    private String action;

    @SerializedName("time")
    private String time;

    @SerializedName("comment")
    private String comment;

    @SerializedName("viewed")
    private Boolean viewed;

    @SerializedName("actorType")
    private String actorType;

    @SerializedName("actorId")
    private String actorId;

    @SerializedName("actorName")
    private String actorName;

    @SerializedName("rollup")
    private Boolean rollup;

    @SerializedName("rollupCount")
    private Integer rollupCount;

    /**
     * buzzMessageId and actor come only from JSON, the builder or their setters; having no column,
     * they are lost on any round trip through the database.
     */
    @SerializedName("buzzMessageId")
    private String buzzMessageId;

    @SerializedName("actor")
    private ApprovalPersonOrGroup actor;

    public Adapter() {
      super(0);
    }

    private Adapter(String approvalId, String requestTitle, String templateTitle, String action, String time,
        String comment, Boolean viewed, String actorType, String actorId, String actorName, Boolean rollup,
        Integer rollupCount, String buzzMessageId, ApprovalPersonOrGroup actor) {
      super(0);
      this.approvalId = approvalId;
      this.requestTitle = requestTitle;
      this.templateTitle = templateTitle;
      this.action = action;
      this.time = time;
      this.comment = comment;
      this.viewed = viewed;
      this.actorType = actorType;
      this.actorId = actorId;
      this.actorName = actorName;
      this.rollup = rollup;
      this.rollupCount = rollupCount;
      this.buzzMessageId = buzzMessageId;
      this.actor = actor;
    }

    public Adapter(String approvalId, String requestTitle, String templateTitle, String action, String time,
        String comment, Boolean viewed, String actorType, String actorId, String actorName, Boolean rollup,
        Integer rollupCount, String buzzMessageId, ApprovalPersonOrGroup actor, int unused) {
      // The trailing int is not read; every other argument is forwarded unchanged, and
      // Builder.build calls this with 0.
      this(approvalId, requestTitle, templateTitle, action, time, comment, viewed, actorType, actorId, actorName,
          rollup, rollupCount, buzzMessageId, actor);
    }

    @Override
    @Nullable
    public final String action() { return action; }

    @Override
    @Nullable
    public final String buzzMessageId() { return buzzMessageId; }

    @Override
    @Nullable
    public final ApprovalPersonOrGroup actor() { return actor; }

    @Override
    @Nullable
    public final String actorId() {
      return actorId;
    }

    @Override
    @Nullable
    public final String actorName() {
      return actorName;
    }

    @Override
    @Nullable
    public final String actorType() {
      return actorType;
    }

    @Override
    @Nullable
    public final String approvalId() {
      return approvalId;
    }

    @Override
    @Nullable
    public final String requestTitle() {
      return requestTitle;
    }

    @Override
    @Nullable
    public final Boolean rollup() {
      return rollup;
    }

    @Override
    @Nullable
    public final Integer rollupCount() {
      return rollupCount;
    }

    @Override
    @Nullable
    public final String templateTitle() {
      return templateTitle;
    }

    @Override
    @Nullable
    public final String time() {
      return time;
    }

    @Override
    @Nullable
    public final Boolean viewed() {
      return viewed;
    }

    @Override
    @Nullable
    public final String comment() {
      return comment;
    }

    @Override
    @Nullable
    public final String getId() {
      // Returns approvalId, so the same value is reachable under both names.
      return approvalId;
    }

    /**
     * Only keys present in values overwrite fields: an absent key keeps the current value, while a
     * key present with a null value sets the field to null. The values must be String, Boolean and
     * Integer objects as cast below, or the cast throws ClassCastException. buzzMessageId and
     * actor cannot be set this way.
     */
    public final void addFromContentValues(ContentValues values) {
      if (values.containsKey("approvalId")) {
        approvalId = (String) values.get("approvalId");
      }
      if (values.containsKey("requestTitle")) {
        requestTitle = (String) values.get("requestTitle");
      }
      if (values.containsKey("templateTitle")) {
        templateTitle = (String) values.get("templateTitle");
      }
      if (values.containsKey("action")) {
        action = (String) values.get("action");
      }
      if (values.containsKey("time")) {
        time = (String) values.get("time");
      }
      if (values.containsKey("comment")) {
        comment = (String) values.get("comment");
      }
      if (values.containsKey("viewed")) {
        viewed = (Boolean) values.get("viewed");
      }
      if (values.containsKey("actorType")) {
        actorType = (String) values.get("actorType");
      }
      if (values.containsKey("actorId")) {
        actorId = (String) values.get("actorId");
      }
      if (values.containsKey("actorName")) {
        actorName = (String) values.get("actorName");
      }
      if (values.containsKey("rollup")) {
        rollup = (Boolean) values.get("rollup");
      }
      if (values.containsKey("rollupCount")) {
        rollupCount = (Integer) values.get("rollupCount");
      }
    }

    /**
     * Only non-null columns are written; buzzMessageId and actor are not stored.
     */
    @Override
    public final ContentValues getContentValues() {
      // Skipping nulls leaves unset fields out of the ContentValues entirely, so an update keeps
      // their stored column values instead of clearing them. Example: an adapter with only
      // approvalId and viewed set to true yields exactly two entries.
      ContentValuesBuilder builder = ApprovalAllActivityRecord.contentValuesBuilder();
      if (approvalId != null) {
        builder = builder.approvalId(approvalId);
      }
      if (requestTitle != null) {
        builder = builder.requestTitle(requestTitle);
      }
      if (templateTitle != null) {
        builder = builder.templateTitle(templateTitle);
      }
      if (action != null) {
        builder = builder.action(action);
      }
      if (time != null) {
        builder = builder.time(time);
      }
      if (comment != null) {
        builder = builder.comment(comment);
      }
      if (viewed != null) {
        builder = builder.viewed(viewed);
      }
      if (actorType != null) {
        builder = builder.actorType(actorType);
      }
      if (actorId != null) {
        builder = builder.actorId(actorId);
      }
      if (actorName != null) {
        builder = builder.actorName(actorName);
      }
      if (rollup != null) {
        builder = builder.rollup(rollup);
      }
      if (rollupCount != null) {
        builder = builder.rollupCount(rollupCount);
      }
      return builder.build();
    }

    public final void setAction(String action) {
      this.action = action;
    }

    public final void setActor(ApprovalPersonOrGroup actor) {
      this.actor = actor;
    }

    public final void setActorId(String actorId) {
      this.actorId = actorId;
    }

    public final void setActorName(String actorName) {
      this.actorName = actorName;
    }

    public final void setActorType(String actorType) {
      this.actorType = actorType;
    }

    public final void setApprovalId(String approvalId) {
      this.approvalId = approvalId;
    }

    public final void setBuzzMessageId(String buzzMessageId) {
      this.buzzMessageId = buzzMessageId;
    }

    public final void setComment(String comment) {
      this.comment = comment;
    }

    public final void setId(String approvalId) {
      // Writes approvalId, exactly as setApprovalId does.
      this.approvalId = approvalId;
    }

    public final void setRequestTitle(String requestTitle) {
      this.requestTitle = requestTitle;
    }

    public final void setRollup(Boolean rollup) {
      this.rollup = rollup;
    }

    public final void setRollupCount(Integer rollupCount) {
      this.rollupCount = rollupCount;
    }

    public final void setTemplateTitle(String templateTitle) {
      this.templateTitle = templateTitle;
    }

    public final void setTime(String time) {
      this.time = time;
    }

    public final void setViewed(Boolean viewed) {
      this.viewed = viewed;
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Copies all fourteen values from any ApprovalAllActivity, including a CursorProxy, whose
     * buzzMessageId and actor are always null. The actor object is passed by reference, not
     * duplicated here.
     */
    public static Adapter copy(ApprovalAllActivity source) {
      return new Builder()
          .approvalId(source.approvalId())
          .requestTitle(source.requestTitle())
          .templateTitle(source.templateTitle())
          .action(source.action())
          .time(source.time())
          .comment(source.comment())
          .viewed(source.viewed())
          .actorType(source.actorType())
          .actorId(source.actorId())
          .actorName(source.actorName())
          .rollup(source.rollup())
          .rollupCount(source.rollupCount())
          .buzzMessageId(source.buzzMessageId())
          .actor(source.actor())
          .build();
    }

    /**
     * Every field starts null. Each build call creates a new Adapter, so one builder can produce
     * several independent adapters, and later setter calls do not affect adapters already built.
     */
    public static final class Builder {
      private String approvalId;
      private String requestTitle;
      private String templateTitle;
      private String action;
      private String time;
      private String comment;
      private Boolean viewed;
      private String actorType;
      private String actorId;
      private String actorName;
      private Boolean rollup;
      private Integer rollupCount;
      private String buzzMessageId;
      private ApprovalPersonOrGroup actor;

      public Builder() {

      }

      /**
       * The int argument is ignored; this behaves like the no-argument constructor.
       */
      public Builder(int unused) {

      }

      @NonNull
      public final Builder approvalId(String approvalId) {
        this.approvalId = approvalId;
        return this;
      }

      @NonNull
      public final Builder requestTitle(String requestTitle) {
        this.requestTitle = requestTitle;
        return this;
      }

      @NonNull
      public final Builder templateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
        return this;
      }

      @NonNull
      public final Builder action(String action) {
        this.action = action;
        return this;
      }

      @NonNull
      public final Builder time(String time) {
        this.time = time;
        return this;
      }

      @NonNull
      public final Builder comment(String comment) {
        this.comment = comment;
        return this;
      }

      @NonNull
      public final Builder viewed(Boolean viewed) {
        this.viewed = viewed;
        return this;
      }

      @NonNull
      public final Builder actorType(String actorType) {
        this.actorType = actorType;
        return this;
      }

      @NonNull
      public final Builder actorId(String actorId) {
        this.actorId = actorId;
        return this;
      }

      @NonNull
      public final Builder actorName(String actorName) {
        this.actorName = actorName;
        return this;
      }

      @NonNull
      public final Builder rollup(Boolean rollup) {
        this.rollup = rollup;
        return this;
      }

      @NonNull
      public final Builder rollupCount(Integer rollupCount) {
        this.rollupCount = rollupCount;
        return this;
      }

      @NonNull
      public final Builder buzzMessageId(String buzzMessageId) {
        this.buzzMessageId = buzzMessageId;
        return this;
      }

      @NonNull
      public final Builder actor(ApprovalPersonOrGroup actor) {
        this.actor = actor;
        return this;
      }

      @NonNull
      public final Adapter build() {
        // Passes every field, including the two that have no column, and a 0 for the unused
        // trailing parameter.
        return new Adapter(
            approvalId, requestTitle, templateTitle, action, time, comment, viewed, actorType, actorId, actorName, rollup, rollupCount, buzzMessageId, actor, 0);
      }
    }
  }

  /**
   * Builds ContentValues for the ApprovalAllActivity columns.
   */
  public static final class ContentValuesBuilder {
    /**
     * One ContentValues per builder; calling the same setter twice keeps only the last value, and
     * passing null stores an explicit null for that column rather than leaving it out.
     */
    private final ContentValues contentValues = new ContentValues();

    public ContentValuesBuilder(int unused) {
      this();
    }

    /**
     * Outside code gets an instance through contentValuesBuilder() or the int overload, whose
     * argument is ignored.
     */
    private ContentValuesBuilder() {
    }

    public final @NonNull ContentValuesBuilder approvalId(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.approvalId(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder requestTitle(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.requestTitle(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder templateTitle(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.templateTitle(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder action(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.action(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder time(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.time(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder comment(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.comment(), value);
      return this;
    }

    /**
     * A Boolean is stored by SQLite as integer 1 or 0, which CursorProxy.viewed reads back with
     * getShort.
     */
    public final @NonNull ContentValuesBuilder viewed(Boolean value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.viewed(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder actorType(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.actorType(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder actorId(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.actorId(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder actorName(String value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.actorName(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder rollup(Boolean value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.rollup(), value);
      return this;
    }

    public final @NonNull ContentValuesBuilder rollupCount(Integer value) {
      contentValues.put(ApprovalAllActivityRecord.Projections.rollupCount(), value);
      return this;
    }

    /**
     * Returns the builder's own ContentValues, not a copy, so setter calls made after build also
     * change the returned object.
     */
    public final @NonNull ContentValues build() {
      return contentValues;
    }
  }

  /**
   * A CursorProxy that exposes the current cursor row as an ApprovalAllActivity.
   * Methods in this class return null if the column is not present, the cursor is closed
   * or past its last row, or the value is null.
   */
  public static final class CursorProxy implements ApprovalAllActivity {
    /**
     * The proxy never moves or closes this cursor; positioning and closing stay with the caller.
     */
    private final Cursor cursor;

    /**
     * Raw map from column name to Integer index. A missing column is stored as -1, so it too is
     * looked up only once.
     */
    private final HashMap mCachedColumnIndexCache;

    /**
     * The first call for a name asks the cursor and caches the answer; later calls return the
     * cached Integer without asking again. Example: if getColumnIndex("time") gives 4 the first
     * time, every later call returns 4, even through another proxy sharing this map.
     */
    private int lookupColumnIndexCached(String columnName) {
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int index = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, index);
        return index;
      }
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    public CursorProxy(Cursor cursor, HashMap cache, int unused) {
      // The int argument is ignored; this forwards to the private constructor.
      this(cursor, cache);
    }

    private CursorProxy(Cursor cursor, HashMap cache) {
      this.cursor = cursor;
      mCachedColumnIndexCache = cache;
    }

    @Override
    @Nullable
    public final String approvalId() {
      int index = lookupColumnIndexCached("approvalId");
      // The index >= getColumnCount test covers a cached index taken from a cursor with more
      // columns than this one, so getString is never called out of range.
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String requestTitle() {
      int index = lookupColumnIndexCached("requestTitle");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String templateTitle() {
      int index = lookupColumnIndexCached("templateTitle");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String action() {
      int index = lookupColumnIndexCached("action");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * buzzMessageId and actor have no columns, so the proxy returns null for them and
     * buildFromCursor or copy from a cursor never carries them.
     */
    @Override
    @Nullable
    public final String buzzMessageId() { return null; }

    @Override
    @Nullable
    public final ApprovalPersonOrGroup actor() { return null; }

    @Override
    @Nullable
    public final String time() {
      int index = lookupColumnIndexCached("time");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String comment() {
      int index = lookupColumnIndexCached("comment");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean viewed() {
      int index = lookupColumnIndexCached("viewed");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      // The stored integer is read as a short and any non-zero value is true: 1 gives TRUE, 0
      // gives FALSE, and SQL NULL gives null rather than false.
      return cursor.isNull(index) ? null : Boolean.valueOf(cursor.getShort(index) != 0);
    }

    @Override
    @Nullable
    public final String actorType() {
      int index = lookupColumnIndexCached("actorType");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String actorId() {
      int index = lookupColumnIndexCached("actorId");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final String actorName() {
      int index = lookupColumnIndexCached("actorName");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean rollup() {
      int index = lookupColumnIndexCached("rollup");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      // Decoded the same way as viewed: non-zero gives TRUE, zero gives FALSE, and SQL NULL gives
      // null.
      return cursor.isNull(index) ? null : Boolean.valueOf(cursor.getShort(index) != 0);
    }

    @Override
    @Nullable
    public final Integer rollupCount() {
      int index = lookupColumnIndexCached("rollupCount");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) return null;
      // The isNull check matters because getInt on a null column yields 0; here a missing count
      // comes back as null instead of 0.
      return cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
    }
  }
}

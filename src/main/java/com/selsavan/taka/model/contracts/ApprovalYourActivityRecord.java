/*
 * Moves approval activity records between three forms: a row of an Android Cursor, an object
 * filled by Gson from JSON, and ContentValues for writing. CursorProxy reads each column from the
 * cursor's current row on every call and caches column indexes in a map that callers may share
 * across rows. Adapter keeps the values in fields. The fields are set by Gson, by its Builder, by
 * addFromContentValues, or by copy from any ApprovalYourActivity, and getContentValues turns them
 * back into ContentValues through ContentValuesBuilder. buildFromCursor takes a snapshot of one
 * row into an Adapter. Neither buzzMessageId nor actor has a column, so both come back null after
 * a trip through the database.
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

/**
 * Cursor, JSON and ContentValues helpers for {@link ApprovalYourActivity} records.
 */
public final class ApprovalYourActivityRecord {
  private static final String APPROVAL_ID = "approvalId";
  private static final String REQUEST_TITLE = "requestTitle";
  private static final String TEMPLATE_TITLE = "templateTitle";
  private static final String ACTION = "action";
  private static final String TIME = "time";
  private static final String COMMENT = "comment";
  private static final String VIEWED = "viewed";
  private static final String ACTOR_TYPE = "actorType";
  private static final String ACTOR_ID = "actorId";
  private static final String ACTOR_NAME = "actorName";
  private static final String ROLLUP = "rollup";
  private static final String ROLLUP_COUNT = "rollupCount";

  /**
   * Holds twelve columns in a fixed order, and neither buzzMessageId nor actor is among them.
   */
  private static final String[] PROJECTION = {
    APPROVAL_ID, REQUEST_TITLE, TEMPLATE_TITLE, ACTION, TIME, COMMENT, VIEWED, ACTOR_TYPE, ACTOR_ID, ACTOR_NAME, ROLLUP, ROLLUP_COUNT
  };

  public static String[] projection() {
    // Returns a new array on every call, so a caller that changes the result cannot alter the
    // shared PROJECTION.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Holds no values of its own. Each getter reads the row the cursor currently points at, so the
   * same proxy returns different data after the cursor moves.
   */
  public static final class CursorProxy implements ApprovalYourActivity {
    private final Cursor cursor;
    /**
     * Raw map from column name to an Integer index. A missing column is stored as -1, so it is
     * looked up only once. A map shared between proxies is only correct when every cursor has the
     * same column layout.
     */
    private final HashMap mCachedColumnIndexCache;

    CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    // Column indexes are looked up once per name and then reused.
    private int lookupColumnIndexCached(String columnName) {
      // The index is stored even when it is -1. A column that is absent from this cursor is then
      // not looked up again on later calls.
      if (!mCachedColumnIndexCache.containsKey(columnName)) {
        int columnIndex = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName, columnIndex);
        return columnIndex;
      }
      // Unboxes the Integer stored above. This works only while the map holds nothing but the
      // Integers this method puts in it.
      return (Integer) mCachedColumnIndexCache.get(columnName);
    }

    @Override
    public @Nullable String approvalId() {
      final int index = lookupColumnIndexCached(APPROVAL_ID);
      // Returns null instead of throwing in several cases: the column is missing (-1), the cursor
      // is closed, the index is past the column count (possible when the shared map was filled
      // from a wider cursor), or the position has run past the last row, e.g. after moveToNext
      // from the last row where position equals count. A SQL NULL also gives null. Every getter
      // below repeats this same guard.
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String requestTitle() {
      final int index = lookupColumnIndexCached(REQUEST_TITLE);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String templateTitle() {
      final int index = lookupColumnIndexCached(TEMPLATE_TITLE);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String action() {
      final int index = lookupColumnIndexCached(ACTION);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String time() {
      final int index = lookupColumnIndexCached(TIME);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String comment() {
      final int index = lookupColumnIndexCached(COMMENT);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable Boolean viewed() {
      final int index = lookupColumnIndexCached(VIEWED);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        // The flag is stored as a number and any nonzero value counts as true: 1 reads as true, 0
        // as false, and SQL NULL reads as null rather than false.
        return cursor.getShort(index) != 0;
      }
      return null;
    }
    @Override
    public @Nullable String actorType() {
      final int index = lookupColumnIndexCached(ACTOR_TYPE);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String actorId() {
      final int index = lookupColumnIndexCached(ACTOR_ID);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable String actorName() {
      final int index = lookupColumnIndexCached(ACTOR_NAME);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        return cursor.getString(index);
      }
      return null;
    }
    @Override
    public @Nullable Boolean rollup() {
      final int index = lookupColumnIndexCached(ROLLUP);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        // Decoded the same way as viewed: any nonzero short is true.
        return cursor.getShort(index) != 0;
      }
      return null;
    }
    @Override
    public @Nullable Integer rollupCount() {
      final int index = lookupColumnIndexCached(ROLLUP_COUNT);
      if (index != -1 && !cursor.isClosed() && ((index < cursor.getColumnCount())) && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)) {
        // Read as an int. A NULL column gives null, not 0, so callers can tell a missing count
        // from a zero count.
        return cursor.getInt(index);
      }
      return null;
    }
    /**
     * Because these two getters always return null here, copy(wrapCursor(c)) yields an Adapter
     * that lacks these values.
     */
    @Override
    public @Nullable String buzzMessageId() {
      // Doesn't exist in database
      return null;
    }
    @Override
    public @Nullable ApprovalPersonOrGroup actor() {
      // Doesn't exist in database
      return null;
    }
  }

  /**
   * Passing one map for many rows of the same cursor makes getColumnIndex run once per column
   * name, not once per row.
   */
  public static ApprovalYourActivity wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    return new CursorProxy(cursor, cachedColumnIndexCache);
  }

  /**
   * Starts with an empty map, so each proxy made this way looks its column indexes up again.
   */
  public static ApprovalYourActivity wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap());
  }

  public static final class Adapter extends ResponseAdapter implements ApprovalYourActivity {

    /**
     * The JSON key "id" fills approvalId, and below, "title" fills requestTitle. Both differ from
     * the column names used for the cursor and ContentValues.
     */
    @SerializedName("id")
    private String approvalId;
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
     * buzzMessageId and actor come only from JSON, the Builder or the setters. getContentValues
     * and addFromContentValues never touch them.
     */
    @SerializedName("buzzMessageId")
    private String buzzMessageId;

    @SerializedName("actor")
    private ApprovalPersonOrGroup actor;

    /**
     * Gives Gson a public no-argument constructor, which it calls before it sets the annotated
     * fields.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Overwrites only the fields whose keys are present, so absent keys keep their current values.
     * A key that is present with a null value sets the field to null. The casts throw
     * ClassCastException if the stored type differs, e.g. viewed stored as Integer 1 instead of
     * Boolean true.
     */
    public void addFromContentValues(ContentValues values) {
      if (values.containsKey(APPROVAL_ID)) {
        approvalId = (String) values.get(APPROVAL_ID);
      }
      if (values.containsKey(REQUEST_TITLE)) {
        requestTitle = (String) values.get(REQUEST_TITLE);
      }
      if (values.containsKey(TEMPLATE_TITLE)) {
        templateTitle = (String) values.get(TEMPLATE_TITLE);
      }
      if (values.containsKey(ACTION)) {
        action = (String) values.get(ACTION);
      }
      if (values.containsKey(TIME)) {
        time = (String) values.get(TIME);
      }
      if (values.containsKey(COMMENT)) {
        comment = (String) values.get(COMMENT);
      }
      if (values.containsKey(VIEWED)) {
        viewed = (Boolean) values.get(VIEWED);
      }
      if (values.containsKey(ACTOR_TYPE)) {
        actorType = (String) values.get(ACTOR_TYPE);
      }
      if (values.containsKey(ACTOR_ID)) {
        actorId = (String) values.get(ACTOR_ID);
      }
      if (values.containsKey(ACTOR_NAME)) {
        actorName = (String) values.get(ACTOR_NAME);
      }
      if (values.containsKey(ROLLUP)) {
        rollup = (Boolean) values.get(ROLLUP);
      }
      if (values.containsKey(ROLLUP_COUNT)) {
        rollupCount = (Integer) values.get(ROLLUP_COUNT);
      }
    }

    /**
     * Leaves out every null field, so the result never holds null entries. An Adapter with only
     * approvalId and viewed set gives two entries. When used for an update, the missing columns
     * keep their old values rather than being cleared.
     */
    @Override
    public ContentValues getContentValues() {
      // A new builder on each call, so each call returns a separate ContentValues.
      ContentValuesBuilder valuesBuilder = contentValuesBuilder();
      if (approvalId != null) {
        valuesBuilder.approvalId(approvalId);
      }
      if (requestTitle != null) {
        valuesBuilder.requestTitle(requestTitle);
      }
      if (templateTitle != null) {
        valuesBuilder.templateTitle(templateTitle);
      }
      if (action != null) {
        valuesBuilder.action(action);
      }
      if (time != null) {
        valuesBuilder.time(time);
      }
      if (comment != null) {
        valuesBuilder.comment(comment);
      }
      if (viewed != null) {
        valuesBuilder.viewed(viewed);
      }
      if (actorType != null) {
        valuesBuilder.actorType(actorType);
      }
      if (actorId != null) {
        valuesBuilder.actorId(actorId);
      }
      if (actorName != null) {
        valuesBuilder.actorName(actorName);
      }
      if (rollup != null) {
        valuesBuilder.rollup(rollup);
      }
      if (rollupCount != null) {
        valuesBuilder.rollupCount(rollupCount);
      }
      return valuesBuilder.build();
    }

    @Override
    public String getId() {
      return approvalId;
    }

    /**
     * Only Builder.build calls this constructor, with every field passed in explicitly.
     */
    private Adapter(@Nullable String approvalId, @Nullable String requestTitle, @Nullable String templateTitle,
                    @Nullable String action, @Nullable String time, @Nullable String comment, @Nullable Boolean viewed,
                    @Nullable String actorType, @Nullable String actorId, @Nullable String actorName,
                    @Nullable Boolean rollup, @Nullable Integer rollupCount, @Nullable String buzzMessageId,
                    @Nullable ApprovalPersonOrGroup actor) {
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

    public void setId(String id) { this.approvalId = id; }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Reads each accessor of other once. When other is a CursorProxy, this takes a snapshot of its
     * current row, with buzzMessageId and actor null.
     */
    public static Adapter copy(ApprovalYourActivity other) {
      Builder builder = builder();
      builder.approvalId(other.approvalId())
        .requestTitle(other.requestTitle())
        .templateTitle(other.templateTitle())
        .action(other.action())
        .time(other.time())
        .comment(other.comment())
        .viewed(other.viewed())
        .actorType(other.actorType())
        .actorId(other.actorId())
        .actorName(other.actorName())
        .rollup(other.rollup())
        .rollupCount(other.rollupCount())
        .buzzMessageId(other.buzzMessageId())
        .actor(other.actor());

      return builder.build();
    }

    @Nullable
    public String approvalId() {
      return approvalId;
    }

    @Nullable
    public String requestTitle() {
      return requestTitle;
    }

    @Nullable
    public String templateTitle() {
      return templateTitle;
    }

    @Nullable
    public String action() {
      return action;
    }

    @Nullable
    public String time() {
      return time;
    }

    @Nullable
    public String comment() {
      return comment;
    }

    @Nullable
    public Boolean viewed() {
      return viewed;
    }

    @Nullable
    public String actorType() { return actorType; }

    @Nullable
    public String actorId() {
      return actorId;
    }

    @Nullable
    public String actorName() {
      return actorName;
    }

    @Nullable
    public Boolean rollup() {
      return rollup;
    }

    @Nullable
    public Integer rollupCount() {
      return rollupCount;
    }

    @Nullable
    public String buzzMessageId() {
      return buzzMessageId;
    }

    @Nullable
    public ApprovalPersonOrGroup actor() {
      return actor;
    }

    /**
     * No field is required, so an unset field stays null. build can be called more than once, and
     * each call returns a new Adapter holding the current builder values.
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

      @NonNull
      public Builder approvalId(String approvalId) {
        this.approvalId = approvalId;
        return this;
      }

      @NonNull
      public Builder requestTitle(String requestTitle) {
        this.requestTitle = requestTitle;
        return this;
      }

      @NonNull
      public Builder templateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
        return this;
      }

      @NonNull
      public Builder action(String action) {
        this.action = action;
        return this;
      }

      @NonNull
      public Builder time(String time) {
        this.time = time;
        return this;
      }

      @NonNull
      public Builder comment(String comment) {
        this.comment = comment;
        return this;
      }

      @NonNull
      public Builder viewed(Boolean viewed) {
        this.viewed = viewed;
        return this;
      }

      @NonNull
      public Builder actorType(String actorType) {
        this.actorType = actorType;
        return this;
      }

      @NonNull
      public Builder actorId(String actorId) {
        this.actorId = actorId;
        return this;
      }

      @NonNull
      public Builder actorName(String actorName) {
        this.actorName = actorName;
        return this;
      }

      @NonNull
      public Builder rollup(Boolean rollup) {
        this.rollup = rollup;
        return this;
      }

      @NonNull
      public Builder rollupCount(Integer rollupCount) {
        this.rollupCount = rollupCount;
        return this;
      }

      @NonNull
      public Builder buzzMessageId(String buzzMessageId) {
        this.buzzMessageId = buzzMessageId;
        return this;
      }

      @NonNull
      public Builder actor(ApprovalPersonOrGroup actor) {
        this.actor = actor;
        return this;
      }

      @NonNull
      public Adapter build() {
        // The arguments must match the order of the private constructor's parameters. Many of them
        // are Strings side by side, so swapping two would still compile.
        return new Adapter(approvalId, requestTitle, templateTitle, action, time, comment, viewed, actorType, actorId, actorName, rollup, rollupCount, buzzMessageId, actor);
      }
    }

    public void setApprovalId(String approvalId) {
      this.approvalId = approvalId;
    }

    public void setRequestTitle(String requestTitle) {
      this.requestTitle = requestTitle;
    }

    public void setTemplateTitle(String templateTitle) {
      this.templateTitle = templateTitle;
    }

    public void setAction(String action) {
      this.action = action;
    }

    public void setTime(String time) {
      this.time = time;
    }

    public void setComment(String comment) {
      this.comment = comment;
    }

    public void setViewed(Boolean viewed) {
      this.viewed = viewed;
    }

    public void setActorType(String actorType) {
      this.actorType = actorType;
    }

    public void setActorId(String actorId) {
      this.actorId = actorId;
    }

    public void setActorName(String actorName) {
      this.actorName = actorName;
    }

    public void setRollup(Boolean rollup) {
      this.rollup = rollup;
    }

    public void setRollupCount(Integer rollupCount) {
      this.rollupCount = rollupCount;
    }

    public void setBuzzMessageId(String buzzMessageId) {
      this.buzzMessageId = buzzMessageId;
    }

    public void setActor(ApprovalPersonOrGroup actor) {
      this.actor = actor;
    }
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Collects values into one ContentValues instance. build returns that same instance, so builder
   * calls made after build still change the returned object.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public ContentValuesBuilder approvalId(String approvalId) {
      // Passing null stores an explicit null entry for the key. getContentValues avoids this by
      // skipping null fields.
      contentValues.put(APPROVAL_ID, approvalId);
      return this;
    }

    public ContentValuesBuilder requestTitle(String requestTitle) {
      contentValues.put(REQUEST_TITLE, requestTitle);
      return this;
    }

    public ContentValuesBuilder templateTitle(String templateTitle) {
      contentValues.put(TEMPLATE_TITLE, templateTitle);
      return this;
    }

    public ContentValuesBuilder action(String action) {
      contentValues.put(ACTION, action);
      return this;
    }

    public ContentValuesBuilder time(String time) {
      contentValues.put(TIME, time);
      return this;
    }

    public ContentValuesBuilder comment(String comment) {
      contentValues.put(COMMENT, comment);
      return this;
    }

    public ContentValuesBuilder viewed(Boolean viewed) {
      // When written through SQLiteDatabase, a Boolean is stored as 1 or 0, which matches the
      // nonzero check CursorProxy uses to read it back.
      contentValues.put(VIEWED, viewed);
      return this;
    }

    public ContentValuesBuilder actorType(String actorType) {
      contentValues.put(ACTOR_TYPE, actorType);
      return this;
    }

    public ContentValuesBuilder actorId(String actorId) {
      contentValues.put(ACTOR_ID, actorId);
      return this;
    }

    public ContentValuesBuilder actorName(String actorName) {
      contentValues.put(ACTOR_NAME, actorName);
      return this;
    }

    public ContentValuesBuilder rollup(Boolean rollup) {
      contentValues.put(ROLLUP, rollup);
      return this;
    }

    public ContentValuesBuilder rollupCount(Integer rollupCount) {
      contentValues.put(ROLLUP_COUNT, rollupCount);
      return this;
    }

    public ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Reads the current row once through a temporary proxy with a new index map. The returned
   * Adapter no longer depends on the cursor. To read many rows, the overload with a shared map
   * avoids a getColumnIndex lookup on every row.
   */
  public static ApprovalYourActivity buildFromCursor(Cursor cursor) {
    final ApprovalYourActivity proxy = wrapCursor(cursor);
    Adapter adapter = Adapter.builder()
      .approvalId(proxy.approvalId())
      .requestTitle(proxy.requestTitle())
      .templateTitle(proxy.templateTitle())
      .action(proxy.action())
      .time(proxy.time())
      .comment(proxy.comment())
      .viewed(proxy.viewed())
      .actorType(proxy.actorType())
      .actorId(proxy.actorId())
      .actorName(proxy.actorName())
      .rollup(proxy.rollup())
      .rollupCount(proxy.rollupCount())
      .build();
    return adapter;
  }

  /**
   * Same as the overload above, but it reuses the caller's index map, which must come from cursors
   * with the same column layout.
   */
  public static ApprovalYourActivity buildFromCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    final ApprovalYourActivity proxy = wrapCursor(cursor, cachedColumnIndexCache);
    return Adapter.builder()
      .approvalId(proxy.approvalId())
      .requestTitle(proxy.requestTitle())
      .templateTitle(proxy.templateTitle())
      .action(proxy.action())
      .time(proxy.time())
      .comment(proxy.comment())
      .viewed(proxy.viewed())
      .actorType(proxy.actorType())
      .actorId(proxy.actorId())
      .actorName(proxy.actorName())
      .rollup(proxy.rollup())
      .rollupCount(proxy.rollupCount())
      .build();
  }

  /**
   * Gives access to the private column names, for example to build selection or sort strings that
   * match what CursorProxy reads.
   */
  public static final class Projections {
    public static String approvalId() {
      return APPROVAL_ID;
    }

    public static String requestTitle() {
      return REQUEST_TITLE;
    }

    public static String templateTitle() {
      return TEMPLATE_TITLE;
    }

    public static String action() {
      return ACTION;
    }

    public static String time() {
      return TIME;
    }

    public static String comment() {
      return COMMENT;
    }

    public static String viewed() {
      return VIEWED;
    }

    public static String actorType() {
      return ACTOR_TYPE;
    }

    public static String actorId() {
      return ACTOR_ID;
    }

    public static String actorName() {
      return ACTOR_NAME;
    }

    public static String rollup() {
      return ROLLUP;
    }

    public static String rollupCount() {
      return ROLLUP_COUNT;
    }
  }
}

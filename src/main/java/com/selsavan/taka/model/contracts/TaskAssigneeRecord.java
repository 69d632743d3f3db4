/*
 * Maps task-assignee rows between three forms: a live Cursor row, a ContentValues map for writes,
 * and a plain object that Gson can fill. CursorProxy reads columns from whatever row the cursor is
 * on at call time, caching column indices in a map that callers can share across rows.
 * buildFromCursor snapshots that row into an Adapter. Adapter holds values from JSON, a Builder or
 * ContentValues, and writes its non-null fields back out through ContentValuesBuilder under the
 * same column names that PROJECTION and Projections use.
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

public final class TaskAssigneeRecord {
  /**
   * Column names used as a query projection; projection() hands out a copy so no caller can change
   * this shared array.
   */
  private static final String[] PROJECTION = new String[] {
      "taskId",
      "lookupId",
      "assignedTo",
      "assignedBy",
      "created",
      "sortOrder",
      "instanceId"
  };

  /**
   * Starts an empty index cache, so indices are reused only within this one proxy; pass a shared
   * map through the two-argument overload to reuse them across rows.
   */
  public static TaskAssignee wrapCursor(Cursor cursor) {
    return wrapCursor(cursor, new HashMap());
  }

  /**
   * Unlike wrapCursor, this copies the current row's values into an Adapter, so the result stays
   * valid after the cursor moves or closes.
   */
  public static final TaskAssignee buildFromCursor(Cursor cursor) {
    return buildFromCursor(cursor, new HashMap());
  }

  /**
   * The map is filled as columns are looked up, from column name to Integer index, so it should be
   * shared only between cursors with the same column layout.
   */
  public static TaskAssignee wrapCursor(Cursor cursor, HashMap cachedColumnIndices) {
    return new CursorProxy(cursor, cachedColumnIndices);
  }

  public static final TaskAssignee buildFromCursor(Cursor cursor, HashMap cachedColumnIndices) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnIndices);
    // Each accessor reads the current row once; an absent column or an SQL NULL leaves that field
    // null.
    return new Adapter(cursorProxy.taskId(), cursorProxy.lookupId(), cursorProxy.assignedTo(), cursorProxy.assignedBy(), cursorProxy.created(), cursorProxy.sortOrder(), cursorProxy.instanceId());
  }

  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Reads each value from the cursor on every call instead of holding it, so the results follow
   * the cursor's position rather than the row it was on when wrapped.
   */
  public static final class CursorProxy implements TaskAssignee {
    private final Cursor cursor;

    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(Cursor cursor, HashMap cachedColumnIndices) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cachedColumnIndices;
    }

    /**
     * Stores the getColumnIndex result even when it is -1, so an absent column is also looked up
     * only once. For example, if "taskId" is column 0, the first call stores 0 and later calls
     * return 0 from the map without asking the cursor.
     */
    private int lookupColumnIndexCached(String name) {
      int columnIndex;
      if (!mCachedColumnIndexCache.containsKey(name)) {
        columnIndex = cursor.getColumnIndex(name);
        mCachedColumnIndexCache.put(name, columnIndex);
      } else {
        columnIndex = (Integer) mCachedColumnIndexCache.get(name);
      }
      return columnIndex;
    }

    @Override
    @Nullable
    public final String taskId() {
      int colIdx = lookupColumnIndexCached("taskId");
      // Returns null when the column is absent (-1), the cursor is closed, the cached index is at
      // or beyond this cursor's column count, the position is at or past the row count, or the
      // value is SQL NULL; getString runs only after every check passes.
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getString(colIdx) : null;
    }

    @Override
    @Nullable
    public final String lookupId() {
      int colIdx = lookupColumnIndexCached("lookupId");
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getString(colIdx) : null;
    }

    @Override
    @Nullable
    public final String assignedTo() {
      int colIdx = lookupColumnIndexCached("assignedTo");
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getString(colIdx) : null;
    }

    @Override
    @Nullable
    public final String assignedBy() {
      int colIdx = lookupColumnIndexCached("assignedBy");
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getString(colIdx) : null;
    }

    @Override
    @Nullable
    public final Long created() {
      int colIdx = lookupColumnIndexCached("created");
      // Same guard as the text columns, but getLong reads the value as a number that is boxed to
      // Long; null comes only from the guard.
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getLong(colIdx) : null;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      int colIdx = lookupColumnIndexCached("sortOrder");
      // getInt reads the value, which is boxed to Integer; as with the other accessors, null comes
      // only from the guard.
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getInt(colIdx) : null;
    }

    @Override
    @Nullable
    public final String instanceId() {
      int colIdx = lookupColumnIndexCached("instanceId");
      return colIdx != -1 && !cursor.isClosed() && colIdx < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIdx) ? cursor.getString(colIdx) : null;
    }
  }

  /**
   * Collects column-to-value pairs, and a second call for the same column overwrites the first.
   */
  public static final class ContentValuesBuilder {
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    public final ContentValuesBuilder taskId(String value) {
      // Passing null stores the key with a null value, which is not the same as leaving the column
      // out of the map.
      contentValues.put("taskId", value);
      return this;
    }

    public final ContentValuesBuilder lookupId(String value) {
      contentValues.put("lookupId", value);
      return this;
    }

    public final ContentValuesBuilder assignedTo(String value) {
      contentValues.put("assignedTo", value);
      return this;
    }

    public final ContentValuesBuilder assignedBy(String value) {
      contentValues.put("assignedBy", value);
      return this;
    }

    public final ContentValuesBuilder created(Long value) {
      contentValues.put("created", value);
      return this;
    }

    public final ContentValuesBuilder sortOrder(Integer value) {
      contentValues.put("sortOrder", value);
      return this;
    }

    public final ContentValuesBuilder instanceId(String value) {
      contentValues.put("instanceId", value);
      return this;
    }

    /**
     * Returns the builder's own ContentValues instance rather than a copy, so later setter calls
     * also change a map that was already returned.
     */
    public final ContentValues build() {
      return contentValues;
    }
  }

  /**
   * Column-name strings that match the PROJECTION entries, for building selections and sort
   * clauses.
   */
  public static final class Projections {
    public static String taskId() {
      return "taskId";
    }

    public static String lookupId() {
      return "lookupId";
    }

    public static String assignedTo() {
      return "assignedTo";
    }

    public static String assignedBy() {
      return "assignedBy";
    }

    public static String created() {
      return "created";
    }

    public static String sortOrder() {
      return "sortOrder";
    }

    public static String instanceId() {
      return "instanceId";
    }
  }

  /**
   * Plain value holder that Gson fills by its SerializedName fields; the Builder, copy and
   * addFromContentValues fill it in code.
   */
  public static final class Adapter extends ResponseAdapter implements TaskAssignee {
    @SerializedName("taskId")
    private String taskId;

    /**
     * The JSON key "id" fills lookupId, while the database column is named "lookupId"; getId
     * returns this same field.
     */
    @SerializedName("id")
    private String lookupId;

    @SerializedName("assignedTo")
    private String assignedTo;

    @SerializedName("assignedBy")
    private String assignedBy;

    @SerializedName("created")
    private Long created;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("instanceId")
    private String instanceId;

    private Adapter(String taskId, String lookupId, String assignedTo, String assignedBy,
        Long created, Integer sortOrder, String instanceId) {
      this.taskId = taskId;
      this.lookupId = lookupId;
      this.assignedTo = assignedTo;
      this.assignedBy = assignedBy;
      this.created = created;
      this.sortOrder = sortOrder;
      this.instanceId = instanceId;
    }

    /**
     * Leaves every field null; setters or addFromContentValues fill it afterwards.
     */
    public Adapter() {
    }

    /**
     * Fields that are never set stay null. Each build call makes a new Adapter, so one Builder can
     * produce several instances.
     */
    public static final class Builder {
      private String taskId;

      private String lookupId;

      private String assignedTo;

      private String assignedBy;

      private Long created;

      private Integer sortOrder;

      private String instanceId;

      public Builder() {
      }

      @NonNull
      public final Builder taskId(String taskId) {
        this.taskId = taskId;
        return this;
      }

      @NonNull
      public final Builder lookupId(String lookupId) {
        this.lookupId = lookupId;
        return this;
      }

      @NonNull
      public final Builder assignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
        return this;
      }

      @NonNull
      public final Builder assignedBy(String assignedBy) {
        this.assignedBy = assignedBy;
        return this;
      }

      @NonNull
      public final Builder created(Long created) {
        this.created = created;
        return this;
      }

      @NonNull
      public final Builder sortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull
      public final Builder instanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
      }

      @NonNull
      public final Adapter build() {
        return new Adapter(taskId, lookupId, assignedTo, assignedBy, created, sortOrder, instanceId);
      }
    }

    public static Builder builder() {
      return new Builder();
    }

    /** Takes any implementation and creates an Adapter holding the same values. */
    public static Adapter copy(TaskAssignee taskAssignee) {
      // Given a CursorProxy, this snapshots the cursor's current row, as buildFromCursor does.
      return new Builder()
          .taskId(taskAssignee.taskId())
          .lookupId(taskAssignee.lookupId())
          .assignedTo(taskAssignee.assignedTo())
          .assignedBy(taskAssignee.assignedBy())
          .created(taskAssignee.created())
          .sortOrder(taskAssignee.sortOrder())
          .instanceId(taskAssignee.instanceId())
          .build();
    }

    @Override
    @Nullable
    public final String taskId() {
      return taskId;
    }

    @Override
    @Nullable
    public final String lookupId() {
      return lookupId;
    }

    @Override
    @Nullable
    public final String assignedTo() {
      return assignedTo;
    }

    @Override
    @Nullable
    public final String assignedBy() {
      return assignedBy;
    }

    @Override
    @Nullable
    public final Long created() {
      return created;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      return sortOrder;
    }

    @Override
    @Nullable
    public final String instanceId() {
      return instanceId;
    }

    /**
     * Exposes lookupId as the identifier, the same value that the JSON key "id" fills.
     */
    @Override
    @Nullable
    public final String getId() {
      return lookupId;
    }

    @Override
    public final ContentValues getContentValues() {
      // Null fields are left out, so the map works as a partial update that keeps a row's existing
      // values. For example, an Adapter with only taskId and sortOrder 3 set yields two entries.
      ContentValuesBuilder builder = contentValuesBuilder();
      if (taskId != null) {
        builder.taskId(taskId);
      }
      if (lookupId != null) {
        builder.lookupId(lookupId);
      }
      if (assignedTo != null) {
        builder.assignedTo(assignedTo);
      }
      if (assignedBy != null) {
        builder.assignedBy(assignedBy);
      }
      if (created != null) {
        builder.created(created);
      }
      if (sortOrder != null) {
        builder.sortOrder(sortOrder);
      }
      if (instanceId != null) {
        builder.instanceId(instanceId);
      }
      return builder.build();
    }

    /**
     * Only keys that are present overwrite a field, and a key that maps to null sets the field to
     * null. The casts expect created to be stored as a Long and sortOrder as an Integer; any other
     * boxed type throws ClassCastException.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("taskId")) {
        taskId = (String) contentValues.get("taskId");
      }
      if (contentValues.containsKey("lookupId")) {
        lookupId = (String) contentValues.get("lookupId");
      }
      if (contentValues.containsKey("assignedTo")) {
        assignedTo = (String) contentValues.get("assignedTo");
      }
      if (contentValues.containsKey("assignedBy")) {
        assignedBy = (String) contentValues.get("assignedBy");
      }
      if (contentValues.containsKey("created")) {
        created = (Long) contentValues.get("created");
      }
      if (contentValues.containsKey("sortOrder")) {
        sortOrder = (Integer) contentValues.get("sortOrder");
      }
      if (contentValues.containsKey("instanceId")) {
        instanceId = (String) contentValues.get("instanceId");
      }
    }

    public final void setTaskId(String taskId) {
      this.taskId = taskId;
    }

    public final void setLookupId(String lookupId) {
      this.lookupId = lookupId;
    }

    /**
     * Writes the same field as setLookupId, matching getId.
     */
    public final void setId(String lookupId) {
      this.lookupId = lookupId;
    }

    public final void setAssignedTo(String assignedTo) {
      this.assignedTo = assignedTo;
    }

    public final void setAssignedBy(String assignedBy) {
      this.assignedBy = assignedBy;
    }

    public final void setCreated(Long created) {
      this.created = created;
    }

    public final void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    @Override
    public final void setInstanceId(String instanceId) {
      this.instanceId = instanceId;
    }
  }
}

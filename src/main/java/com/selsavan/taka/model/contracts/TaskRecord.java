/*
 * Defines the task table's column names and two implementations of Task over them: a live view of
 * a database Cursor row and a plain object that Gson can fill from JSON. CursorProxy reads each
 * column on demand and caches column indexes in a HashMap that callers may share across rows.
 * buildFromCursor copies one row through a CursorProxy into an Adapter, which then no longer
 * depends on the Cursor. Adapter and ContentValuesBuilder turn a task back into ContentValues for
 * a write, leaving out null fields. The column name strings are repeated as literals in several
 * places, so all of them must change together.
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
 * Column names, Cursor wrappers and builders for rows of the task table.
 */
public final class TaskRecord {

    /**
     * The 18 task columns, in the same order as the first 18 parameters of the Adapter
     * constructor. It has no entries for tagsJson, contributorsJson or attachmentJson, and
     * CursorProxy never reads those three.
     */
    private static final String[] PROJECTION = {
            Projections.taskId(),
            Projections.taskParentProjectId(),
            Projections.taskParentProjectListId(),
            Projections.taskName(),
            Projections.taskCreated(),
            Projections.taskDueDate(),
            Projections.priority(),
            Projections.taskCreator(),
            Projections.taskStatus(),
            Projections.taskStatusOrder(),
            Projections.primaryTaskOwner(),
            Projections.taskArchived(),
            Projections.taskInstanceId(),
            Projections.member(),
            Projections.isListHeader(),
            Projections.taskContributorCount(),
            Projections.assignedByMe(),
            Projections.description()
    };

    /**
     * Copies the current row of the provided Cursor into a new Task. Warning: this may be a very expensive operation.
     *
     * @param cursor from which to build the Task.
     * @return A new Task.
     */
    public static final Task buildFromCursor(Cursor cursor) {
        // A fresh map means every accessor below pays one getColumnIndex lookup, which is 18
        // lookups for this single copy. The map is dropped afterwards, so copying many rows this
        // way repeats those lookups for each row.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
        // The arguments are positional, and most of them are Strings, so swapping two of them
        // still compiles but stores values in the wrong fields. The trailing three nulls fill
        // contributorsJson, tagsJson and attachmentJson, which a Cursor row here never supplies.
        return new Adapter(
                cursorProxy.taskId(),
                cursorProxy.taskParentProjectId(),
                cursorProxy.taskParentProjectListId(),
                cursorProxy.taskName(),
                cursorProxy.taskCreated(),
                cursorProxy.taskDueDate(),
                cursorProxy.priority(),
                cursorProxy.taskCreator(),
                cursorProxy.taskStatus(),
                cursorProxy.taskStatusOrder(),
                cursorProxy.primaryTaskOwner(),
                cursorProxy.taskArchived(),
                cursorProxy.taskInstanceId(),
                cursorProxy.member(),
                cursorProxy.isListHeader(),
                cursorProxy.taskContributorCount(),
                cursorProxy.assignedByMe(),
                cursorProxy.description(),
                null,
                null,
                null);
    }

    /**
     * Wrap the provided Cursor for use as a Task. The returned Task is live: its values are read directly
     * from the Cursor, so they change whenever the Cursor's position changes.
     *
     * @param cursor that will serve as the underlying source of data for the Task.
     * @return A Cursor-backed Task.
     */
    public static Task wrapCursor(Cursor cursor) {
        // The proxy holds the Cursor itself rather than a copy. Moving the Cursor changes what
        // every accessor returns, and closing it makes every accessor return null.
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Wrap the provided Cursor for use as a Task. The returned Task is live: its values are read directly
     * from the Cursor, so they change whenever the Cursor's position changes.
     *
     * @param cursor           that will serve as the underlying source of data for the Task.
     * @param cachedColumnHash the cached column index HashMap.
     * @return A Cursor-backed Task.
     */
    public static Task wrapCursor(Cursor cursor, final HashMap cachedColumnHash) {
        // Passing one map to several proxies lets them share column indexes. This works only if
        // every Cursor used with that map has the same column layout, because cached indexes are
        // never checked again against a different Cursor.
        return new CursorProxy(cursor, cachedColumnHash);
    }

    /**
     * See {@link #buildFromCursor(Cursor)}. This method is an alternative that allows you to specify a HashMap of cache
     * column indices.
     *
     * @param cursor           to copy the data out of.
     * @param cachedColumnHash the cached column index HashMap.
     * @return a new Task holding a copy of the current row. Warning: this may be a very expensive operation.
     */
    public static final Task buildFromCursor(Cursor cursor, final HashMap cachedColumnHash) {

        // With a map reused across a loop of 100 rows, getColumnIndex runs 18 times in total
        // instead of 1800. After the first row, each accessor is answered from the map.
        CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnHash);
        // Each call to the proxy reads the Cursor's current position, so the Cursor must not move
        // while these 18 calls run, or the copy will mix values from two rows.
        return new Adapter(
                cursorProxy.taskId(),
                cursorProxy.taskParentProjectId(),
                cursorProxy.taskParentProjectListId(),
                cursorProxy.taskName(),
                cursorProxy.taskCreated(),
                cursorProxy.taskDueDate(),
                cursorProxy.priority(),
                cursorProxy.taskCreator(),
                cursorProxy.taskStatus(),
                cursorProxy.taskStatusOrder(),
                cursorProxy.primaryTaskOwner(),
                cursorProxy.taskArchived(),
                cursorProxy.taskInstanceId(),
                cursorProxy.member(),
                cursorProxy.isListHeader(),
                cursorProxy.taskContributorCount(),
                cursorProxy.assignedByMe(),
                cursorProxy.description(),
                null,
                null,
                null);
    }

    /**
     * Returns a copy of the column names of the task table.
     */
    public static String[] projection() {
        // Copying keeps callers from altering the shared static array. Writing to the returned
        // array has no effect on later calls.
        String[] projection = PROJECTION;
        return Arrays.copyOf(projection, projection.length);
    }

    /**
     * Column names of the task table.
     */
    public static final class Projections {

        /**
         * These names must stay identical to the string literals in ContentValuesBuilder and
         * Adapter.addFromContentValues. Those places do not call these methods, so renaming a
         * column here alone leaves reads and writes using different keys.
         */
        public static String taskId() {
            return "taskId";
        }

        public static String taskParentProjectId() {
            return "taskParentProjectId";
        }

        public static String taskParentProjectListId() {
            return "taskParentProjectListId";
        }

        public static String taskName() {
            return "taskName";
        }

        public static String taskCreated() {
            return "taskCreated";
        }

        public static String taskDueDate() {
            return "taskDueDate";
        }

        public static String priority() {
            return "priority";
        }

        public static String taskCreator() {
            return "taskCreator";
        }

        public static String taskStatus() {
            return "taskStatus";
        }

        public static String taskStatusOrder() {
            return "taskStatusOrder";
        }

        public static String primaryTaskOwner() {
            return "primaryTaskOwner";
        }

        public static String taskArchived() {
            return "taskArchived";
        }

        public static String taskInstanceId() {
            return "taskInstanceId";
        }

        public static String member() {
            return "member";
        }

        public static String isListHeader() {
            return "isListHeader";
        }

        public static String taskContributorCount() {
            return "taskContributorCount";
        }

        public static String assignedByMe() {
            return "assignedByMe";
        }

        public static String description() {
            return "description";
        }
    }

    /**
     * Helper method to create ContentValues that correspond with a row in the Task table.
     *
     * @return A new ContentValuesBuilder.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        // Each call returns a new, empty builder, and no builder is shared between calls.
        return new ContentValuesBuilder();
    }

    /**
     * Builds the ContentValues of a task row.
     */
    public static final class ContentValuesBuilder {
        /**
         * Filled by the setters below and handed out as-is by build, so this builder and the
         * values it returns are the same object.
         */
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValuesBuilder taskId(String taskId) {
            // ContentValues.put accepts null and records the key with a null value, which writes
            // SQL NULL. Adapter.getContentValues avoids this by not calling a setter for a null
            // field.
            contentValues.put("taskId", taskId);
            return this;
        }

        public final ContentValuesBuilder taskParentProjectId(String taskParentProjectId) {
            contentValues.put("taskParentProjectId", taskParentProjectId);
            return this;
        }

        public final ContentValuesBuilder taskParentProjectListId(String taskParentProjectListId) {
            contentValues.put("taskParentProjectListId", taskParentProjectListId);
            return this;
        }

        public final ContentValuesBuilder taskName(String taskName) {
            contentValues.put("taskName", taskName);
            return this;
        }

        public final ContentValuesBuilder taskCreated(Long taskCreated) {
            // Stored as a Long object. Adapter.addFromContentValues later casts this key back to
            // Long, so putting an Integer here would make that cast fail.
            contentValues.put("taskCreated", taskCreated);
            return this;
        }

        public final ContentValuesBuilder taskDueDate(Long taskDueDate) {
            contentValues.put("taskDueDate", taskDueDate);
            return this;
        }

        public final ContentValuesBuilder priority(Integer priority) {
            // Stored as an Integer. This matches the (Integer) cast that addFromContentValues
            // applies to the same key.
            contentValues.put("priority", priority);
            return this;
        }

        public final ContentValuesBuilder taskCreator(String taskCreator) {
            contentValues.put("taskCreator", taskCreator);
            return this;
        }

        public final ContentValuesBuilder taskStatus(String taskStatus) {
            contentValues.put("taskStatus", taskStatus);
            return this;
        }

        public final ContentValuesBuilder taskStatusOrder(String taskStatusOrder) {
            contentValues.put("taskStatusOrder", taskStatusOrder);
            return this;
        }

        public final ContentValuesBuilder primaryTaskOwner(String primaryTaskOwner) {
            contentValues.put("primaryTaskOwner", primaryTaskOwner);
            return this;
        }

        public final ContentValuesBuilder taskArchived(Boolean taskArchived) {
            // The value is kept as a Boolean object inside ContentValues. CursorProxy reads this
            // column back with getShort and treats any non-zero number as true, so the stored
            // column is read as a number.
            contentValues.put("taskArchived", taskArchived);
            return this;
        }

        public final ContentValuesBuilder taskInstanceId(String taskInstanceId) {
            contentValues.put("taskInstanceId", taskInstanceId);
            return this;
        }

        public final ContentValuesBuilder member(Boolean member) {
            contentValues.put("member", member);
            return this;
        }

        public final ContentValuesBuilder isListHeader(Boolean isListHeader) {
            contentValues.put("isListHeader", isListHeader);
            return this;
        }

        public final ContentValuesBuilder taskContributorCount(Integer taskContributorCount) {
            contentValues.put("taskContributorCount", taskContributorCount);
            return this;
        }

        public final ContentValuesBuilder assignedByMe(Boolean assignedByMe) {
            contentValues.put("assignedByMe", assignedByMe);
            return this;
        }

        public final ContentValuesBuilder description(String description) {
            contentValues.put("description", description);
            return this;
        }

        /**
         * The builder keeps no copy of its own. Calling a setter after build also changes the
         * ContentValues already returned, and calling build twice returns the same object.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Task implementation that reads every value directly from the current row of the wrapped Cursor.
     * The values change whenever the Cursor moves; once the Cursor is closed every value reads as null.
     */
    public static final class CursorProxy implements Task {
        /**
         * Only borrowed: the proxy never moves or closes this Cursor. Its position and open state,
         * controlled by the caller, decide every value read.
         */
        private final Cursor cursor;
        /**
         * Maps a column name to the index returned by getColumnIndex, including -1 for absent
         * columns. The map is supplied by the caller and may be shared with other proxies.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, final HashMap columnHash) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = columnHash;
        }

        /**
         * Returns the index of the given column, caching it in the column index map on first lookup.
         */
        private int lookupColumnIndexCached(String columnName) {

            // Uses containsKey rather than a null result from get, so a cached -1 for a missing
            // column counts as a hit. An absent column is therefore looked up on the Cursor only
            // once.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                // Storing -1 too means later calls skip getColumnIndex even when the Cursor lacks
                // the column. Those calls then fall to null through the columnIndex != -1 check.
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            // The map is raw, so get returns Object. The cast unboxes the Integer stored above and
            // would fail if some other code put a non-Integer under this name.
            return (int) mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String taskId() {
            // The same guard chain appears in every column accessor. The && checks stop at the
            // first false, so isNull and the typed getter run only after the column exists, the
            // Cursor is open, the index is in range and the position is before the end.
            int columnIndex = lookupColumnIndexCached(Projections.taskId());
            // Position is compared with getCount so that a Cursor moved past its last row returns
            // null instead of reading. For example, with 3 rows, position 3 fails 3 < 3, and the
            // whole accessor yields null.
            return
                    (columnIndex != -1 // The column is actually present.
                            && !cursor.isClosed() // The underlying cursor is still open.
                            && columnIndex < cursor.getColumnCount()
                            && cursor.getPosition() < cursor.getCount()
                            && !cursor.isNull(columnIndex))
                            ? cursor.getString(columnIndex)
                            : null;
        }

        @Override
        @Nullable
        public final String taskParentProjectId() {
            int columnIndex = lookupColumnIndexCached(Projections.taskParentProjectId());
            // Same guard as taskId. The result is null if any check fails or if the stored value
            // is SQL NULL, so callers cannot tell a missing column apart from an empty cell.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String taskParentProjectListId() {
            int columnIndex = lookupColumnIndexCached(Projections.taskParentProjectListId());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String taskName() {
            int columnIndex = lookupColumnIndexCached(Projections.taskName());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        public final @Nullable
        Long taskCreated() {
            int columnIndex = lookupColumnIndexCached(Projections.taskCreated());
            // getLong returns a primitive, and mixing it with null in a conditional gives a Long.
            // A failed guard therefore yields null rather than throwing. A stored NULL never
            // reaches getLong, so it is not turned into 0.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getLong(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Long taskDueDate() {
            int columnIndex = lookupColumnIndexCached(Projections.taskDueDate());
            // Read with getLong like taskCreated. The number is passed on unchanged, and no date
            // conversion happens here.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getLong(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Integer priority() {
            int columnIndex = lookupColumnIndexCached(Projections.priority());
            // Read as an int and boxed to Integer. If any guard fails, the result is null, not 0.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getInt(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String taskCreator() {
            int columnIndex = lookupColumnIndexCached(Projections.taskCreator());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String taskStatus() {
            int columnIndex = lookupColumnIndexCached(Projections.taskStatus());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String taskStatusOrder() {
            int columnIndex = lookupColumnIndexCached(Projections.taskStatusOrder());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String primaryTaskOwner() {
            int columnIndex = lookupColumnIndexCached(Projections.primaryTaskOwner());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean taskArchived() {
            int columnIndex = lookupColumnIndexCached(Projections.taskArchived());
            // Boolean columns are read as numbers: 0 becomes false and any other value becomes
            // true. For example, a stored 1 gives true and a stored 2 also gives true. The isNull
            // check comes first, so SQL NULL gives null rather than false.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getShort(columnIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final String taskInstanceId() {
            int columnIndex = lookupColumnIndexCached(Projections.taskInstanceId());
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean member() {
            int columnIndex = lookupColumnIndexCached(Projections.member());
            // Same number-to-Boolean reading as taskArchived: a non-zero value is true, 0 is
            // false, and NULL is null.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getShort(columnIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Boolean isListHeader() {
            int columnIndex = lookupColumnIndexCached(Projections.isListHeader());
            // Same number-to-Boolean reading as taskArchived.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getShort(columnIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Integer taskContributorCount() {
            int columnIndex = lookupColumnIndexCached(Projections.taskContributorCount());
            // Read as an int. A NULL cell yields null, not a count of 0.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getInt(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean assignedByMe() {
            int columnIndex = lookupColumnIndexCached(Projections.assignedByMe());
            // Same number-to-Boolean reading as taskArchived.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getShort(columnIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final String description() {
            int columnIndex = lookupColumnIndexCached(Projections.description());
            // Read with getString. An empty string stored in the column is returned as-is, and
            // only SQL NULL or a failed guard yields null.
            return (columnIndex != -1
                    && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String tagsJson() {
            // There is no column for this value in PROJECTION, so a Cursor-backed task always
            // reports null here. The same holds for contributorsJson and attachmentJson below.
            return null;
        }

        @Override
        @Nullable
        public final String contributorsJson() {
            return null;
        }

        @Override
        @Nullable
        public final String attachmentJson() {
            return null;
        }
    }

    /**
     * A plain field-backed Task. Gson fills it through the SerializedName keys below, the setters
     * and addFromContentValues change it, and getContentValues produces a database write from it.
     * Unlike CursorProxy, its values never change on their own.
     */
    public static final class Adapter extends ResponseAdapter implements Task {

        /**
         * The JSON key differs from the field and column name: Gson reads "id" into taskId.
         * Likewise "projectId", "projectListId", "created", "dueDate", "creator", "status" and
         * "archived" map to differently named fields.
         */
        @SerializedName("id")
        private String taskId;

        @SerializedName("projectId")
        private String taskParentProjectId;

        @SerializedName("projectListId")
        private String taskParentProjectListId;

        @SerializedName("taskName")
        private String taskName;

        @SerializedName("created")
        private Long taskCreated;

        @SerializedName("dueDate")
        private Long taskDueDate;

        @SerializedName("priority")
        private Integer priority;

        @SerializedName("creator")
        private String taskCreator;

        @SerializedName("status")
        private String taskStatus;

        @SerializedName("taskStatusOrder")
        private String taskStatusOrder;

        @SerializedName("primaryTaskOwner")
        private String primaryTaskOwner;

        @SerializedName("archived")
        private Boolean taskArchived;

        @SerializedName("taskInstanceId")
        private String taskInstanceId;

        @SerializedName("member")
        private Boolean member;

        @SerializedName("isListHeader")
        private Boolean isListHeader;

        @SerializedName("taskContributorCount")
        private Integer taskContributorCount;

        @SerializedName("assignedByMe")
        private Boolean assignedByMe;

        @SerializedName("description")
        private String description;

        /**
         * These three JSON-only fields have no table column and are never written by
         * getContentValues. They survive only within this object and through copy.
         */
        @SerializedName("contributorsJson")
        private String contributorsJson;

        @SerializedName("tagsJson")
        private String tagsJson;

        @SerializedName("attachmentJson")
        private String attachmentJson;

        /**
         * Creates a task with every field null. The fields are then set by Gson, the setters or
         * addFromContentValues.
         */
        public Adapter() {
            // Nothing to do here.
        }

        /**
         * The parameter order is the only link between call sites and fields. buildFromCursor and
         * Builder.build both depend on this exact order, so any reordering here must be repeated
         * in both.
         */
        private Adapter(String taskId, String taskParentProjectId, String taskParentProjectListId, String taskName, Long taskCreated,
                       Long taskDueDate, Integer priority, String taskCreator, String taskStatus, String taskStatusOrder,
                       String primaryTaskOwner, Boolean taskArchived, String taskInstanceId, Boolean member,
                       Boolean isListHeader, Integer taskContributorCount, Boolean assignedByMe, String description,
                       String contributorsJson, String tagsJson, String attachmentJson) {
            this.taskId = taskId;
            this.taskParentProjectId = taskParentProjectId;
            this.taskParentProjectListId = taskParentProjectListId;
            this.taskName = taskName;
            this.taskCreated = taskCreated;
            this.taskDueDate = taskDueDate;
            this.priority = priority;
            this.taskCreator = taskCreator;
            this.taskStatus = taskStatus;
            this.taskStatusOrder = taskStatusOrder;
            this.primaryTaskOwner = primaryTaskOwner;
            this.taskArchived = taskArchived;
            this.taskInstanceId = taskInstanceId;
            this.member = member;
            this.isListHeader = isListHeader;
            this.taskContributorCount = taskContributorCount;
            this.assignedByMe = assignedByMe;
            this.description = description;
            this.contributorsJson = contributorsJson;
            this.tagsJson = tagsJson;
            this.attachmentJson = attachmentJson;
        }


        /**
         * Produces only the 18 table columns. The three JSON fields are never included.
         */
        @Override
        public final ContentValues getContentValues() {
            // Starts from a new, empty builder on each call, so two calls return separate
            // ContentValues objects.
            ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();

            // Skipping null fields leaves their keys out entirely instead of writing NULL. Used in
            // an update, a task with only taskName set changes only the taskName column. The
            // trade-off is that this method cannot clear a column to NULL.
            if (this.taskId != null) {
                contentValuesBuilder = contentValuesBuilder.taskId(this.taskId);
            }

            if (this.taskParentProjectId != null) {
                contentValuesBuilder = contentValuesBuilder.taskParentProjectId(this.taskParentProjectId);
            }

            if (this.taskParentProjectListId != null) {
                contentValuesBuilder = contentValuesBuilder.taskParentProjectListId(this.taskParentProjectListId);
            }

            if (this.taskName != null) {
                contentValuesBuilder = contentValuesBuilder.taskName(this.taskName);
            }

            if (this.taskCreated != null) {
                contentValuesBuilder = contentValuesBuilder.taskCreated(this.taskCreated);
            }

            if (this.taskDueDate != null) {
                contentValuesBuilder = contentValuesBuilder.taskDueDate(this.taskDueDate);
            }

            if (this.priority != null) {
                contentValuesBuilder = contentValuesBuilder.priority(this.priority);
            }

            if (this.taskCreator != null) {
                contentValuesBuilder = contentValuesBuilder.taskCreator(this.taskCreator);
            }

            if (this.taskStatus != null) {
                contentValuesBuilder = contentValuesBuilder.taskStatus(this.taskStatus);
            }

            if (this.taskStatusOrder != null) {
                contentValuesBuilder = contentValuesBuilder.taskStatusOrder(this.taskStatusOrder);
            }

            if (this.primaryTaskOwner != null) {
                contentValuesBuilder = contentValuesBuilder.primaryTaskOwner(this.primaryTaskOwner);
            }

            if (this.taskArchived != null) {
                contentValuesBuilder = contentValuesBuilder.taskArchived(this.taskArchived);
            }

            if (this.taskInstanceId != null) {
                contentValuesBuilder = contentValuesBuilder.taskInstanceId(this.taskInstanceId);
            }

            if (this.member != null) {
                contentValuesBuilder = contentValuesBuilder.member(this.member);
            }

            if (this.isListHeader != null) {
                contentValuesBuilder = contentValuesBuilder.isListHeader(this.isListHeader);
            }

            if (this.taskContributorCount != null) {
                contentValuesBuilder = contentValuesBuilder.taskContributorCount(this.taskContributorCount);
            }

            if (this.assignedByMe != null) {
                contentValuesBuilder = contentValuesBuilder.assignedByMe(this.assignedByMe);
            }

            if (this.description != null) {
                contentValuesBuilder = contentValuesBuilder.description(this.description);
            }

            // If every field is null, the result is an empty ContentValues.
            return contentValuesBuilder.build();
        }

        /**
         * Merges values into this object. Only keys present in cv are applied, and fields for
         * absent keys keep their current values. A key present with a null value sets the field to
         * null. The three JSON fields are never touched.
         */
        public final void addFromContentValues(ContentValues cv) {
            if (cv.containsKey("taskId")) {
                // Each value is cast to the field's type, so the ContentValues must hold exactly
                // that type for the key. A mismatched type throws ClassCastException and leaves
                // the earlier fields already updated.
                this.taskId = (String) cv.get("taskId");
            }

            if (cv.containsKey("taskParentProjectId")) {
                this.taskParentProjectId = (String) cv.get("taskParentProjectId");
            }

            if (cv.containsKey("taskParentProjectListId")) {
                this.taskParentProjectListId = (String) cv.get("taskParentProjectListId");
            }

            if (cv.containsKey("taskName")) {
                this.taskName = (String) cv.get("taskName");
            }

            if (cv.containsKey("taskCreated")) {
                // For example, a value put as the int 5 is stored as an Integer, and this Long
                // cast then throws. Only a value put as a long or Long is read successfully here.
                this.taskCreated = (Long) cv.get("taskCreated");
            }

            if (cv.containsKey("taskDueDate")) {
                this.taskDueDate = (Long) cv.get("taskDueDate");
            }

            if (cv.containsKey("priority")) {
                this.priority = (Integer) cv.get("priority");
            }

            if (cv.containsKey("taskCreator")) {
                this.taskCreator = (String) cv.get("taskCreator");
            }

            if (cv.containsKey("taskStatus")) {
                this.taskStatus = (String) cv.get("taskStatus");
            }

            if (cv.containsKey("taskStatusOrder")) {
                this.taskStatusOrder = (String) cv.get("taskStatusOrder");
            }

            if (cv.containsKey("primaryTaskOwner")) {
                this.primaryTaskOwner = (String) cv.get("primaryTaskOwner");
            }

            if (cv.containsKey("taskArchived")) {
                // Requires a Boolean object. A ContentValues that holds 0 or 1 as a number for
                // this key fails this cast, even though CursorProxy accepts numbers.
                this.taskArchived = (Boolean) cv.get("taskArchived");
            }

            if (cv.containsKey("taskInstanceId")) {
                this.taskInstanceId = (String) cv.get("taskInstanceId");
            }

            if (cv.containsKey("member")) {
                this.member = (Boolean) cv.get("member");
            }

            if (cv.containsKey("isListHeader")) {
                this.isListHeader = (Boolean) cv.get("isListHeader");
            }

            if (cv.containsKey("taskContributorCount")) {
                this.taskContributorCount = (Integer) cv.get("taskContributorCount");
            }

            if (cv.containsKey("assignedByMe")) {
                this.assignedByMe = (Boolean) cv.get("assignedByMe");
            }

            if (cv.containsKey("description")) {
                this.description = (String) cv.get("description");
            }
        }

        /**
         * Returns a new Builder with every field null.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies all 21 accessor values into a new Adapter. If the source is a CursorProxy, its
         * current row is read once and the copy then stops following the Cursor, with the three
         * JSON fields null. If the source is another Adapter, all fields, including the JSON ones,
         * carry over.
         */
        public static Adapter copy(Task task) {

            return new Builder()
                    .taskId(task.taskId())
                    .taskParentProjectId(task.taskParentProjectId())
                    .taskParentProjectListId(task.taskParentProjectListId())
                    .taskName(task.taskName())
                    .taskCreated(task.taskCreated())
                    .taskDueDate(task.taskDueDate())
                    .priority(task.priority())
                    .taskCreator(task.taskCreator())
                    .taskStatus(task.taskStatus())
                    .taskStatusOrder(task.taskStatusOrder())
                    .primaryTaskOwner(task.primaryTaskOwner())
                    .taskArchived(task.taskArchived())
                    .taskInstanceId(task.taskInstanceId())
                    .member(task.member())
                    .isListHeader(task.isListHeader())
                    .taskContributorCount(task.taskContributorCount())
                    .assignedByMe(task.assignedByMe())
                    .description(task.description())
                    .contributorsJson(task.contributorsJson())
                    .tagsJson(task.tagsJson())
                    .attachmentJson(task.attachmentJson())
                    .build();
        }

        @Nullable
        @Override
        public final String getId() {
            // The same value as taskId(). The JSON "id" key and the taskId column both hold this
            // single field.
            return taskId;
        }

        @Nullable
        @Override
        public final String taskId() {
            // Returns the stored field. Nothing is read from a database, so the value changes only
            // through a setter, Gson or addFromContentValues.
            return taskId;
        }

        @Nullable
        @Override
        public final String taskParentProjectId() {
            return taskParentProjectId;
        }

        @Nullable
        @Override
        public final String taskParentProjectListId() {
            return taskParentProjectListId;
        }

        @Nullable
        @Override
        public final String taskName() {
            return taskName;
        }

        @Nullable
        @Override
        public final Long taskCreated() {
            return taskCreated;
        }

        @Nullable
        @Override
        public final Long taskDueDate() {
            return taskDueDate;
        }

        @Nullable
        @Override
        public final Integer priority() {
            return priority;
        }

        @Nullable
        @Override
        public final String taskCreator() {
            return taskCreator;
        }

        @Nullable
        @Override
        public final String taskStatus() {
            return taskStatus;
        }

        @Nullable
        @Override
        public final String taskStatusOrder() {
            return taskStatusOrder;
        }

        @Nullable
        @Override
        public final String primaryTaskOwner() {
            return primaryTaskOwner;
        }

        @Nullable
        @Override
        public final Boolean taskArchived() {
            // A Boolean that may be null, so callers must handle null before unboxing. This
            // applies to member, isListHeader and assignedByMe as well.
            return taskArchived;
        }

        @Nullable
        @Override
        public final String taskInstanceId() {
            return taskInstanceId;
        }

        @Nullable
        @Override
        public final Boolean member() {
            return member;
        }

        @Nullable
        @Override
        public final Boolean isListHeader() {
            return isListHeader;
        }

        @Nullable
        @Override
        public final Integer taskContributorCount() {
            return taskContributorCount;
        }

        @Nullable
        @Override
        public final Boolean assignedByMe() {
            return assignedByMe;
        }

        @Nullable
        @Override
        public final String description() {
            return description;
        }

        @Nullable
        @Override
        public final String tagsJson() {
            // Set only by Gson, setTagsJson, the Builder or copy. No database path fills it.
            return tagsJson;
        }

        @Nullable
        @Override
        public final String contributorsJson() {
            return contributorsJson;
        }

        @Nullable
        @Override
        public final String attachmentJson() {
            return attachmentJson;
        }

        /**
         * Writes the same field as setTaskId, so whichever of the two is called last wins.
         */
        public final void setId(String id) {
            this.taskId = id;
        }

        public final void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public final void setTaskParentProjectId(String taskParentProjectId) {
            this.taskParentProjectId = taskParentProjectId;
        }

        public final void setTaskParentProjectListId(String taskParentProjectListId) {
            this.taskParentProjectListId = taskParentProjectListId;
        }

        public final void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        /**
         * Takes the raw Long, which getContentValues later writes unchanged.
         */
        public final void setTaskCreated(Long taskCreated) {
            this.taskCreated = taskCreated;
        }

        public final void setTaskDueDate(Long taskDueDate) {
            this.taskDueDate = taskDueDate;
        }

        public final void setPriority(Integer priority) {
            this.priority = priority;
        }

        public final void setTaskCreator(String taskCreator) {
            this.taskCreator = taskCreator;
        }

        public final void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public final void setTaskStatusOrder(String taskStatusOrder) {
            this.taskStatusOrder = taskStatusOrder;
        }

        public final void setPrimaryTaskOwner(String primaryTaskOwner) {
            this.primaryTaskOwner = primaryTaskOwner;
        }

        public final void setTaskArchived(Boolean taskArchived) {
            this.taskArchived = taskArchived;
        }

        public final void setTaskInstanceId(String taskInstanceId) {
            this.taskInstanceId = taskInstanceId;
        }

        public final void setMember(Boolean member) {
            this.member = member;
        }

        public final void setIsListHeader(Boolean isListHeader) {
            this.isListHeader = isListHeader;
        }

        public final void setTaskContributorCount(Integer taskContributorCount) {
            this.taskContributorCount = taskContributorCount;
        }

        public final void setAssignedByMe(Boolean assignedByMe) {
            this.assignedByMe = assignedByMe;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        /**
         * Changes only this object. A later getContentValues call does not include this field.
         */
        public final void setTagsJson(String tagsJson) {
            this.tagsJson = tagsJson;
        }

        public final void setContributorsJson(String contributorsJson) {
            this.contributorsJson = contributorsJson;
        }

        public final void setAttachmentJson(String attachmentJson) {
            this.attachmentJson = attachmentJson;
        }

        /**
         * Collects values one at a time and then creates an Adapter in a single constructor call.
         * copy uses it to move values between Task implementations.
         */
        public static final class Builder {

            /**
             * Every Builder field starts as null, and any field left unset stays null in the built
             * Adapter.
             */
            private String taskId;
            private String taskParentProjectId;
            private String taskParentProjectListId;
            private String taskName;
            private Long taskCreated;
            private Long taskDueDate;
            private Integer priority;
            private String taskCreator;
            private String taskStatus;
            private String taskStatusOrder;
            private String primaryTaskOwner;
            private Boolean taskArchived;
            private String taskInstanceId;
            private Boolean member;
            private Boolean isListHeader;
            private Integer taskContributorCount;
            private Boolean assignedByMe;
            private String description;
            private String contributorsJson;
            private String tagsJson;
            private String attachmentJson;

            /**
             * Public, so builder() and direct construction produce the same empty Builder.
             */
            public Builder() { }

            @NonNull
            public final Builder taskId(String taskId) {
                // Each setter replaces the previous value and returns this same Builder for
                // chaining. Setting a field twice keeps only the last value.
                this.taskId = taskId;
                return this;
            }

            @NonNull
            public final Builder taskParentProjectId(String taskParentProjectId) {
                this.taskParentProjectId = taskParentProjectId;
                return this;
            }

            @NonNull
            public final Builder taskParentProjectListId(String taskParentProjectListId) {
                this.taskParentProjectListId = taskParentProjectListId;
                return this;
            }

            @NonNull
            public final Builder taskName(String taskName) {
                this.taskName = taskName;
                return this;
            }

            @NonNull
            public final Builder taskCreated(Long taskCreated) {
                this.taskCreated = taskCreated;
                return this;
            }

            @NonNull
            public final Builder taskDueDate(Long taskDueDate) {
                this.taskDueDate = taskDueDate;
                return this;
            }

            @NonNull
            public final Builder priority(Integer priority) {
                this.priority = priority;
                return this;
            }

            @NonNull
            public final Builder taskCreator(String taskCreator) {
                this.taskCreator = taskCreator;
                return this;
            }

            @NonNull
            public final Builder taskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
                return this;
            }

            @NonNull
            public final Builder taskStatusOrder(String taskStatusOrder) {
                this.taskStatusOrder = taskStatusOrder;
                return this;
            }

            @NonNull
            public final Builder primaryTaskOwner(String primaryTaskOwner) {
                this.primaryTaskOwner = primaryTaskOwner;
                return this;
            }

            @NonNull
            public final Builder taskArchived(Boolean taskArchived) {
                this.taskArchived = taskArchived;
                return this;
            }

            @NonNull
            public final Builder taskInstanceId(String taskInstanceId) {
                this.taskInstanceId = taskInstanceId;
                return this;
            }

            @NonNull
            public final Builder member(Boolean member) {
                this.member = member;
                return this;
            }

            @NonNull
            public final Builder isListHeader(Boolean isListHeader) {
                this.isListHeader = isListHeader;
                return this;
            }

            @NonNull
            public final Builder taskContributorCount(Integer taskContributorCount) {
                this.taskContributorCount = taskContributorCount;
                return this;
            }

            @NonNull
            public final Builder assignedByMe(Boolean assignedByMe) {
                this.assignedByMe = assignedByMe;
                return this;
            }

            @NonNull
            public final Builder description(String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public final Builder contributorsJson(String contributorsJson) {
                // The JSON-only fields can be set here even though getContentValues never writes
                // them.
                this.contributorsJson = contributorsJson;
                return this;
            }

            @NonNull
            public final Builder tagsJson(String tagsJson) {
                this.tagsJson = tagsJson;
                return this;
            }

            @NonNull
            public final Builder attachmentJson(String attachmentJson) {
                this.attachmentJson = attachmentJson;
                return this;
            }

            @NonNull
            public final Adapter build() {
                // The arguments must follow the private constructor's parameter order exactly.
                // Because many adjacent parameters are Strings or Booleans, a swap compiles
                // without warning. The Builder stays usable afterwards, and a second build creates
                // a separate Adapter with the same values.
                return new Adapter(
                        taskId,
                        taskParentProjectId,
                        taskParentProjectListId,
                        taskName,
                        taskCreated,
                        taskDueDate,
                        priority,
                        taskCreator,
                        taskStatus,
                        taskStatusOrder,
                        primaryTaskOwner,
                        taskArchived,
                        taskInstanceId,
                        member,
                        isListHeader,
                        taskContributorCount,
                        assignedByMe,
                        description,
                        contributorsJson,
                        tagsJson,
                        attachmentJson
                );
            }
        }
    }
}

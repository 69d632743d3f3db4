/*
 * Maps one task attachment between three forms: a JSON-bound object (Adapter, with its fluent
 * Builder), a live view over the current row of a database Cursor (CursorProxy), and ContentValues
 * for writes (ContentValuesBuilder). The ten column-name constants, PROJECTION and Projections all
 * carry the same names, so a query using projection() returns exactly the columns CursorProxy
 * looks up. buildFromCursor reads the current row through a CursorProxy and freezes it into an
 * Adapter, and Adapter.getContentValues goes the other way through ContentValuesBuilder. Nothing
 * here moves or closes the cursor; the caller positions it before reading and owns its lifetime.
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

public final class TaskAttachmentRecord {
    static final String ATTACHMENT_ID = "attachmentId";

    static final String TASK_ID = "taskId";

    static final String ATTACHMENT_DATA_FILE_ID = "attachmentDataFileId";

    static final String TYPE = "type";

    static final String CREATOR = "creator";

    static final String CREATED = "created";

    static final String PREVIEW_IMAGE = "previewImage";

    static final String NAME = "name";

    static final String INSTANCE_ID = "instanceId";

    static final String DELETED = "deleted";

    /**
     * Kept private and handed out only as a copy through projection(), so no caller can change the
     * names or order that later queries use.
     */
    private static final String[] PROJECTION = {
        "attachmentId",
        "taskId",
        "attachmentDataFileId",
        "type",
        "creator",
        "created",
        "previewImage",
        "name",
        "instanceId",
        "deleted"
    };

    /**
     * Mutable holder of one attachment, filled from JSON or by code. Every field is a nullable
     * boxed type, so null means "not known" rather than zero or false, and getContentValues leaves
     * such fields out.
     */
    public static final class Adapter extends ResponseAdapter implements TaskAttachment {
        /**
         * JSON key "id" maps to the attachmentId column, and "dataFileId" below maps to
         * attachmentDataFileId; the other JSON keys equal their column names.
         */
        @SerializedName("id")
        private String attachmentId;

        @SerializedName("taskId")
        private String taskId;

        @SerializedName("dataFileId")
        private String attachmentDataFileId;

        @SerializedName("type")
        private String type;

        @SerializedName("creator")
        private String creator;

        @SerializedName("created")
        private Long created;

        @SerializedName("previewImage")
        private String previewImage;

        @SerializedName("name")
        private String name;

        @SerializedName("instanceId")
        private String instanceId;

        @SerializedName("deleted")
        private Boolean deleted;

        /**
         * Leaves every field null; Gson uses a no-arg constructor when one is present and then
         * fills the fields from the JSON keys.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Private, so outside code gets filled instances only through Builder, copy or
         * buildFromCursor.
         */
        private Adapter(@Nullable String attachmentId, @Nullable String taskId,
                @Nullable String attachmentDataFileId, @Nullable String type,
                @Nullable String creator, @Nullable Long created, @Nullable String previewImage,
                @Nullable String name, @Nullable String instanceId,
                @Nullable Boolean deleted) {
            super(0);
            this.attachmentId = attachmentId;
            this.taskId = taskId;
            this.attachmentDataFileId = attachmentDataFileId;
            this.type = type;
            this.creator = creator;
            this.created = created;
            this.previewImage = previewImage;
            this.name = name;
            this.instanceId = instanceId;
            this.deleted = deleted;
        }

        @NonNull
        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }

        /**
         * Reads each accessor of the source once, in declaration order, into a new Adapter. When
         * the source is a CursorProxy this takes a snapshot of its current row, so the copy keeps
         * its values after the cursor moves or closes.
         */
        @NonNull
        public static TaskAttachmentRecord.Adapter copy(TaskAttachment value) {
            return new Adapter.Builder()
                .attachmentId(value.attachmentId())
                .taskId(value.taskId())
                .attachmentDataFileId(value.attachmentDataFileId())
                .type(value.type())
                .creator(value.creator())
                .created(value.created())
                .previewImage(value.previewImage())
                .name(value.name())
                .instanceId(value.instanceId())
                .deleted(value.deleted())
                .build();
        }

        /** Overwrites each field whose column is present in the given values. */
        public void addFromContentValues(ContentValues values) {
            // A key that is present with a null value clears the field, while an absent key leaves
            // it as it was. Each value is cast to the field's type, so the map must hold String,
            // Long or Boolean objects; for example an Integer stored under "created" or "deleted"
            // throws ClassCastException.
            if (values.containsKey(ATTACHMENT_ID)) {
                attachmentId = (String) values.get(ATTACHMENT_ID);
            }
            if (values.containsKey(TASK_ID)) {
                taskId = (String) values.get(TASK_ID);
            }
            if (values.containsKey(ATTACHMENT_DATA_FILE_ID)) {
                attachmentDataFileId = (String) values.get(ATTACHMENT_DATA_FILE_ID);
            }
            if (values.containsKey(TYPE)) {
                type = (String) values.get(TYPE);
            }
            if (values.containsKey(CREATOR)) {
                creator = (String) values.get(CREATOR);
            }
            if (values.containsKey(CREATED)) {
                created = (Long) values.get(CREATED);
            }
            if (values.containsKey(PREVIEW_IMAGE)) {
                previewImage = (String) values.get(PREVIEW_IMAGE);
            }
            if (values.containsKey(NAME)) {
                name = (String) values.get(NAME);
            }
            if (values.containsKey(INSTANCE_ID)) {
                instanceId = (String) values.get(INSTANCE_ID);
            }
            if (values.containsKey(DELETED)) {
                deleted = (Boolean) values.get(DELETED);
            }
        }

        @Override
        @Nullable
        public String attachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(@Nullable String attachmentId) {
            this.attachmentId = attachmentId;
        }

        @Override
        @Nullable
        public String taskId() {
            return taskId;
        }

        public void setTaskId(@Nullable String taskId) {
            this.taskId = taskId;
        }

        @Override
        @Nullable
        public String attachmentDataFileId() {
            return attachmentDataFileId;
        }

        public void setAttachmentDataFileId(@Nullable String attachmentDataFileId) {
            this.attachmentDataFileId = attachmentDataFileId;
        }

        @Override
        @Nullable
        public String type() {
            return type;
        }

        public void setType(@Nullable String type) {
            this.type = type;
        }

        @Override
        @Nullable
        public String creator() {
            return creator;
        }

        public void setCreator(@Nullable String creator) {
            this.creator = creator;
        }

        @Override
        @Nullable
        public Long created() {
            return created;
        }

        public void setCreated(@Nullable Long created) {
            this.created = created;
        }

        @Override
        @Nullable
        public String previewImage() {
            return previewImage;
        }

        public void setPreviewImage(@Nullable String previewImage) {
            this.previewImage = previewImage;
        }

        @Override
        @Nullable
        public String name() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        @Override
        @Nullable
        public String instanceId() {
            return instanceId;
        }

        @Override
        public void setInstanceId(@Nullable String instanceId) {
            this.instanceId = instanceId;
        }

        @Override
        @Nullable
        public Boolean deleted() {
            return deleted;
        }

        public void setDeleted(@Nullable Boolean deleted) {
            this.deleted = deleted;
        }

        /**
         * Puts only non-null fields, so the result suits a partial update: an Adapter with just
         * name set yields a single "name" entry and leaves the other stored columns as they are. A
         * field cannot be written as SQL NULL this way; use ContentValuesBuilder directly for
         * that.
         */
        @Override
        @NonNull
        public ContentValues getContentValues() {
            // contentValuesBuilder is the outer class's static factory; each setter returns the
            // same builder, so the reassignments all fill one ContentValues.
            ContentValuesBuilder builder = contentValuesBuilder();
            String attachmentId1 = attachmentId;
            if (attachmentId1 != null) {
                builder = builder.attachmentId(attachmentId1);
            }
            String taskId1 = taskId;
            if (taskId1 != null) {
                builder = builder.taskId(taskId1);
            }
            String attachmentDataFileId1 = attachmentDataFileId;
            if (attachmentDataFileId1 != null) {
                builder = builder.attachmentDataFileId(attachmentDataFileId1);
            }
            String type1 = type;
            if (type1 != null) {
                builder = builder.type(type1);
            }
            String creator1 = creator;
            if (creator1 != null) {
                builder = builder.creator(creator1);
            }
            Long created1 = created;
            if (created1 != null) {
                builder = builder.created(created1);
            }
            String previewImage1 = previewImage;
            if (previewImage1 != null) {
                builder = builder.previewImage(previewImage1);
            }
            String name1 = name;
            if (name1 != null) {
                builder = builder.name(name1);
            }
            String instanceId1 = instanceId;
            if (instanceId1 != null) {
                builder = builder.instanceId(instanceId1);
            }
            Boolean deleted1 = deleted;
            if (deleted1 != null) {
                builder = builder.deleted(deleted1);
            }
            return builder.build();
        }

        /**
         * Returns the same value as attachmentId(), and setId below writes the same field as
         * setAttachmentId.
         */
        @Nullable
        @Override
        public String getId() {
            return attachmentId;
        }

        public void setId(@Nullable String attachmentId) {
            this.attachmentId = attachmentId;
        }

        /**
         * Collects values without any checks; a field never set stays null. build can be called
         * more than once, and each call yields a separate Adapter holding the values set so far.
         */
        public static final class Builder {
            @Nullable
            private String attachmentId;

            @Nullable
            private String taskId;

            @Nullable
            private String attachmentDataFileId;

            @Nullable
            private String type;

            @Nullable
            private String creator;

            @Nullable
            private Long created;

            @Nullable
            private String previewImage;

            @Nullable
            private String name;

            @Nullable
            private String instanceId;

            @Nullable
            private Boolean deleted;

            public Builder() {
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder attachmentId(
                    @Nullable String attachmentId) {
                this.attachmentId = attachmentId;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder taskId(@Nullable String taskId) {
                this.taskId = taskId;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder attachmentDataFileId(
                    @Nullable String attachmentDataFileId) {
                this.attachmentDataFileId = attachmentDataFileId;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder type(@Nullable String type) {
                this.type = type;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder creator(@Nullable String creator) {
                this.creator = creator;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder created(@Nullable Long created) {
                this.created = created;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder previewImage(
                    @Nullable String previewImage) {
                this.previewImage = previewImage;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder name(@Nullable String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder instanceId(@Nullable String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter.Builder deleted(@Nullable Boolean deleted) {
                this.deleted = deleted;
                return this;
            }

            @NonNull
            public TaskAttachmentRecord.Adapter build() {
                return new TaskAttachmentRecord.Adapter(
                    attachmentId,
                    taskId,
                    attachmentDataFileId,
                    type,
                    creator,
                    created,
                    previewImage,
                    name,
                    instanceId,
                    deleted
                );
            }
        }
    }

    /**
     * Copies nothing: each accessor reads the cursor's current row at call time, so the same proxy
     * returns different values after moveToNext and null once the cursor is closed. Use
     * buildFromCursor or Adapter.copy when values must outlive the row.
     */
    public static final class CursorProxy implements TaskAttachment {
        private final Cursor cursor;

        /**
         * Maps column name to Integer index and is supplied by the caller, so several proxies can
         * share it. Because indexes are cached by name only, a shared cache should be used only
         * with cursors whose columns come in the same order.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * The first lookup of a name asks the cursor and stores the result, including -1 for a
         * missing column, so later calls for that name, on this proxy or any other sharing the
         * cache, skip getColumnIndex.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            // Expects an Integer under the name; a caller-supplied map holding another type there
            // throws ClassCastException.
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public String attachmentId() {
            // -1 means the query did not select this column, so the value is reported as null
            // instead of raising an error.
            int columnIndex = lookupColumnIndexCached(ATTACHMENT_ID);
            if (columnIndex == -1) {
                return null;
            }

            // Further null cases: a closed cursor, an index past the column count (possible when
            // the cache was filled from a cursor with more columns), and a position past the last
            // row, for example position 3 in a 3-row cursor after moveToNext returned false.
            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            // SQL NULL is checked first and returned as null. Each accessor below repeats these
            // same three steps for its own column.
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String taskId() {
            int columnIndex = lookupColumnIndexCached(TASK_ID);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String attachmentDataFileId() {
            int columnIndex = lookupColumnIndexCached(ATTACHMENT_DATA_FILE_ID);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String type() {
            int columnIndex = lookupColumnIndexCached(TYPE);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String creator() {
            int columnIndex = lookupColumnIndexCached(CREATOR);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public Long created() {
            int columnIndex = lookupColumnIndexCached(CREATED);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            // isNull is checked first because getLong returns a primitive and cannot express SQL
            // NULL.
            return cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Override
        @Nullable
        public String previewImage() {
            int columnIndex = lookupColumnIndexCached(PREVIEW_IMAGE);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String name() {
            int columnIndex = lookupColumnIndexCached(NAME);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String instanceId() {
            int columnIndex = lookupColumnIndexCached(INSTANCE_ID);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public Boolean deleted() {
            int columnIndex = lookupColumnIndexCached(DELETED);
            if (columnIndex == -1) {
                return null;
            }

            if (cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount()) {
                return null;
            }

            // The flag is stored as an integer: any non-zero value, such as 1 or -1, reads as
            // true, 0 reads as false, and SQL NULL reads as null.
            return cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }
    }

    /**
     * Wraps one ContentValues that every setter writes into; the constructor is private, so
     * instances come only from contentValuesBuilder().
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder attachmentId(
                @Nullable String attachmentId) {
            // Passing null stores the key with a null value, which is written as SQL NULL on
            // insert or update, unlike Adapter.getContentValues, which leaves null fields out.
            contentValues.put(ATTACHMENT_ID, attachmentId);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder taskId(@Nullable String taskId) {
            contentValues.put(TASK_ID, taskId);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder attachmentDataFileId(
                @Nullable String attachmentDataFileId) {
            contentValues.put(ATTACHMENT_DATA_FILE_ID, attachmentDataFileId);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder type(@Nullable String type) {
            contentValues.put(TYPE, type);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder creator(@Nullable String creator) {
            contentValues.put(CREATOR, creator);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder created(@Nullable Long created) {
            contentValues.put(CREATED, created);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder previewImage(
                @Nullable String previewImage) {
            contentValues.put(PREVIEW_IMAGE, previewImage);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder name(@Nullable String name) {
            contentValues.put(NAME, name);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder instanceId(
                @Nullable String instanceId) {
            contentValues.put(INSTANCE_ID, instanceId);
            return this;
        }

        @NonNull
        public TaskAttachmentRecord.ContentValuesBuilder deleted(@Nullable Boolean deleted) {
            // Stored as a Boolean object, matching the Boolean cast in addFromContentValues, so
            // values built here can be read back by it.
            contentValues.put(DELETED, deleted);
            return this;
        }

        @NonNull
        public ContentValues build() {
            // Returns the builder's own instance, not a copy, so any later setter call on this
            // builder also changes ContentValues already returned.
            return contentValues;
        }
    }

    /**
     * Column names for building selection and sort clauses; each method returns the same constant
     * the other classes here use.
     */
    public static final class Projections {
        @NonNull
        public static String attachmentId() {
            return ATTACHMENT_ID;
        }

        @NonNull
        public static String taskId() {
            return TASK_ID;
        }

        @NonNull
        public static String attachmentDataFileId() {
            return ATTACHMENT_DATA_FILE_ID;
        }

        @NonNull
        public static String type() {
            return TYPE;
        }

        @NonNull
        public static String creator() {
            return CREATOR;
        }

        @NonNull
        public static String created() {
            return CREATED;
        }

        @NonNull
        public static String previewImage() {
            return PREVIEW_IMAGE;
        }

        @NonNull
        public static String name() {
            return NAME;
        }

        @NonNull
        public static String instanceId() {
            return INSTANCE_ID;
        }

        @NonNull
        public static String deleted() {
            return DELETED;
        }
    }

    /**
     * Each call gets a fresh index cache, so column lookups are not shared with any other proxy.
     */
    @NonNull
    public static TaskAttachment wrapCursor(Cursor cursor) {
        return wrapCursor(cursor, new HashMap());
    }

    /**
     * Pass one cache when wrapping many rows of the same cursor, so each column name is looked up
     * only once.
     */
    @NonNull
    public static TaskAttachment wrapCursor(Cursor cursor,
            HashMap columnIndexCache) {
        return new TaskAttachmentRecord.CursorProxy(cursor, columnIndexCache);
    }

    @NonNull
    public static String[] projection() {
        // A fresh copy on each call, so a caller may edit the returned array without affecting
        // later queries.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    @NonNull
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Starts with an empty cache; when converting many rows in a loop, the overload taking a cache
     * avoids repeating the index lookups.
     */
    @NonNull
    public static TaskAttachment buildFromCursor(@NonNull Cursor cursor) {
        return buildFromCursor(cursor, new HashMap());
    }

    @NonNull
    public static TaskAttachment buildFromCursor(@NonNull Cursor cursor,
            HashMap columnIndexCache) {
        // Reads the current row once through a CursorProxy and copies each value into a new
        // Adapter. A column missing from the query, or a cursor past its last row, gives null for
        // that field instead of throwing.
        TaskAttachment value = wrapCursor(cursor, columnIndexCache);
        return new TaskAttachmentRecord.Adapter(
            value.attachmentId(),
            value.taskId(),
            value.attachmentDataFileId(),
            value.type(),
            value.creator(),
            value.created(),
            value.previewImage(),
            value.name(),
            value.instanceId(),
            value.deleted()
        );
    }
}

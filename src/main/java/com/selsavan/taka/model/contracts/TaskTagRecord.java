/*
 * Converts task-tag rows between three forms: a live Cursor row, a detached Adapter object that
 * Gson can fill from JSON, and ContentValues for writing to a provider. CursorProxy reads the
 * taskId, instanceId and tag string columns by name through a column-index map, which callers may
 * share across rows. buildFromCursor copies those reads into an Adapter. Adapter.getContentValues
 * goes back through ContentValuesBuilder and skips null fields. Projections names the columns, and
 * projection() hands out a fresh copy of them in a fixed order.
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

public final class TaskTagRecord {

    /**
     * builds a new TaskTagRecord.Adapter from a cursor provided by a associated ContentProvider
     */
    public static final TaskTag buildFromCursor(Cursor cursor) {
        // A fresh empty map means each column index is looked up at most once during this call. A
        // column the cursor lacks gives a null field rather than an exception.
        CursorProxy pojo = new CursorProxy(cursor, new HashMap<String, Integer>());
        // The three reads happen now, so the Adapter keeps the current row's values even after the
        // cursor moves or closes.
        return new Adapter(pojo.taskId(), pojo.instanceId(), pojo.tag());
    }

    /**
     * Returns an immutable TaskTag wrapping the cursor
     */
    public static TaskTag wrapCursor(Cursor cursor) {
        // The proxy goes back to the cursor on every getter call, so its values follow the
        // cursor's current position. It is immutable only in that it has no setters.
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /**
     * Returns an immutable TaskTag wrapping the cursor
     */
    public static TaskTag wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndices) {
        // Sharing one map across proxies on the same cursor avoids repeated getColumnIndex calls.
        // The map must only be reused with cursors of the same column layout, because a cached
        // index is never rechecked against its name.
        return new CursorProxy(cursor, cachedColumnIndices);
    }

    /**
     * builds a new TaskTagRecord.Adapter from a cursor provided by a associated ContentProvider
     * This method takes a hashmap for storing and caching column indices. It will reduce the number
     * of map lookups when using the same cursor and same HashMap. It is up to the caller to remove
     * this resource when it is no longer needed.
     */
        public static final TaskTag buildFromCursor(Cursor cursor, HashMap cachedIndices) {
        // The map is taken as a raw type, but the proxy treats it as column name to Integer index,
        // so it should hold only such entries.
        CursorProxy pojo = new CursorProxy(cursor, cachedIndices);
        return new Adapter(pojo.taskId(), pojo.instanceId(), pojo.tag());
    }

    /**
     * returns a new content values builder
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }


    /**
    * get a array of projections
    */
    public static String[] projection() {
        // Callers get a copy, so changing the returned array cannot alter the shared PROJECTION
        // order.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Column order is taskId, instanceId, tag. A query using projection() returns columns in this
     * order, but the proxy still finds them by name.
     */
    private static final String[] PROJECTION = {
        Projections.taskId(),
        Projections.instanceId(),
        Projections.tag(),};

    /**
     * Single place for the column names that PROJECTION and the proxy's lookups use.
     */
    public static final class Projections {

        public static String taskId() {
            return "taskId";
        }

        public static String instanceId() {
            return "instanceId";
        }

        public static String tag() {
            return "tag";
        }
    }

    /**
     * Every setter writes into one shared ContentValues, and build returns that same instance
     * rather than a copy. Setter calls made after build therefore still change a ContentValues
     * already handed out.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValuesBuilder taskId(String taskId) {
        // Passing null stores the key with a null value, which differs from leaving the key out.
        // Adapter.getContentValues leaves null fields out.
        contentValues.put("taskId", taskId);
            return this;
        }

        public final ContentValuesBuilder instanceId(String instanceId) {
            contentValues.put("instanceId", instanceId);
            return this;
        }

        public final ContentValuesBuilder tag(String tag) {
            contentValues.put("tag", tag);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Read-only TaskTag view over whatever row the cursor is on. It owns no data and does not
     * close the cursor.
     */
    public static final class CursorProxy implements TaskTag {

        private final Cursor cursor;
        // a map of column indices where the key is the projection field
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        // using a cached column index map will optimize index lookup, it is up to the caller
        // to pass in a map that contains pairs of string column names
        private int lookupColumnIndexCached(@NonNull final String columnName) {
            // containsKey is used instead of a null check on get, so a cached -1 for a missing
            // column is reused rather than asked for again.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                // getColumnIndex returns -1 when the column is absent, and that -1 is cached like
                // any other index.
                int index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, index);
                return index;
            }
            return mCachedColumnIndexCache.get(columnName);
        }


        private CursorProxy(Cursor cursor, HashMap cachedIndices) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cachedIndices;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String taskId() {
            int index = lookupColumnIndexCached(Projections.taskId());
            // && short-circuits, so isNull and getString run only after the index, open state and
            // row position checks pass. For example, a closed cursor, or one moved past the last
            // row (position equal to count), yields null instead of throwing.
            String value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? cursor.getString(index) : null;
            return value;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String instanceId() {
            int index = lookupColumnIndexCached(Projections.instanceId());
            // Same guard chain as taskId(), keyed on the instanceId column.
            String value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? cursor.getString(index) : null;
            return value;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String tag() {
            int index = lookupColumnIndexCached(Projections.tag());
            // Same guard chain again. A SQL NULL in tag comes back as Java null.
            String value = index != -1
                && !cursor.isClosed()
                && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount()
                         && !cursor.isNull(index)
                    ? cursor.getString(index) : null;
            return value;
        }
    }

    public final static class Adapter extends ResponseAdapter implements TaskTag {

        /**
         * Only keys present in the ContentValues overwrite fields, and absent keys leave the
         * current values alone. A present key mapped to null sets its field to null. Each value is
         * cast to String, so it must have been stored as one.
         */
        public final void addFromContentValues(ContentValues contentValues) {

            final String column_taskId = "taskId";
            if (contentValues.containsKey(column_taskId)) {
                taskId = (String) contentValues.get(column_taskId);
            }

            final String column_instanceId = "instanceId";
            if (contentValues.containsKey(column_instanceId)) {
                instanceId = (String) contentValues.get(column_instanceId);
            }

            final String column_tag = "tag";
            if (contentValues.containsKey(column_tag)) {
                tag = (String) contentValues.get(column_tag);
            }
        }

        @Override
        public final ContentValues getContentValues() {
            // A null field produces no key at all, rather than a key mapped to null.
            ContentValuesBuilder builder = contentValuesBuilder();
            
            if (taskId != null) {
                builder = builder.taskId(taskId);
            }
            
            if (instanceId != null) {
                builder = builder.instanceId(instanceId);
            }
            
            if (tag != null) {
                builder = builder.tag(tag);
            }
            
            return builder.build();
        }

        /**
         * The JSON keys match the column names used by ContentValuesBuilder and Projections.
         */
        @SerializedName("taskId") private String taskId;
        @SerializedName("instanceId") private String instanceId;
        @SerializedName("tag") private String tag;

        /**
         * Leaves all three fields null, so setters or addFromContentValues must fill it
         * afterwards.
         */
        public Adapter() {
            super();
        }

        /**
         * Private, and reached only through Builder.build, copy and buildFromCursor.
         */
        private Adapter(String taskId,
            String instanceId,
            String tag) {
            super();
            this.taskId = taskId;
            this.instanceId = instanceId;
            this.tag = tag;
        }


        /**
         * Collects the three values and passes them to the private constructor. Any value never
         * set stays null.
         */
        public final static class Builder{
            

            private String taskId;
            private String instanceId;
            private String tag;

            @NonNull
            public final Builder taskId(String taskId) {
                this.taskId = taskId;
                return this;
            }

            @NonNull
            public final Builder instanceId(String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public final Builder tag(String tag) {
                this.tag = tag;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(taskId, instanceId, tag);
            }

        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Calls each getter of the source once. When the source is a CursorProxy, the copy
         * captures that cursor's current row.
         */
        public static Adapter copy(TaskTag pojo) {
            return new Builder().taskId(pojo.taskId())
                .instanceId(pojo.instanceId())
                .tag(pojo.tag())
                .build();
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String getId() {
            // This record has no id field of its own, so getId always returns null and setId
            // ignores its argument.
            return null;
        }

        public final void setId(String id) {
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String taskId() {
            return taskId;
        }

        public final void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String instanceId() {
            return instanceId;
        }

        @Override
        public final void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        /**
         * Possible null.
         */
        @Override
        @Nullable
        public final String tag() {
            return tag;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }
    }
}

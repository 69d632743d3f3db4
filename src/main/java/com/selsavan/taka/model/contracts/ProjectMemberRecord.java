/*
 * Maps one project-member row between a Cursor row, an object Gson can fill from JSON, and
 * ContentValues for writing. CursorProxy reads the four columns live from the cursor's current
 * row, while Adapter holds a detached copy that buildFromCursor, copy or Builder creates.
 * ContentValuesBuilder collects values under the same column names that PROJECTION and Projections
 * list. A shared raw HashMap of column indexes lets many rows of one cursor reuse one set of
 * lookups.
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

    public final class ProjectMemberRecord {
        /**
         * Column names in query order; they double as the ContentValues keys and the Projections
         * values.
         */
        private static final String[] PROJECTION=new String[] {
            "projectId",
            "memberId",
            "sortOrder",
            "instanceId"
        };

        /**
         * Returns a fresh builder each time, so pending values are never shared between callers.
         */
        public static ContentValuesBuilder contentValuesBuilder() {
            return new ContentValuesBuilder(0);
        }

        /**
         * Hands out a copy so that no caller can change the static array.
         */
        public static String[] projection() {
            return Arrays.copyOf(PROJECTION, PROJECTION.length);
        }

        /**
         * The view follows the cursor, so its getters return data from whatever row is current
         * when they are called.
         */
        public static ProjectMember wrapCursor(Cursor cursor) {
            return new CursorProxy(cursor, new HashMap<>());
        }

        /**
         * Share the cache only among cursors with the same column layout, because cached indexes
         * are reused without checking.
         */
        public static ProjectMember wrapCursor(Cursor cursor, HashMap cache) {
            return new CursorProxy(cursor, cache);
        }

        /**
         * Snapshots the current row into an Adapter that stays valid after the cursor moves or
         * closes; missing or NULL columns become null.
         */
        public static ProjectMember buildFromCursor(Cursor cursor) {
            final CursorProxy wrapped = new CursorProxy(cursor, new HashMap<>());
            return new ProjectMemberRecord.Adapter(
                wrapped.projectId(), 
                wrapped.memberId(), 
                wrapped.sortOrder(), 
                wrapped.instanceId());
        }

        /**
         * Same snapshot, reusing the caller's column-index cache.
         */
        public static ProjectMember buildFromCursor(Cursor cursor, HashMap cache) {
            final CursorProxy wrapped = new CursorProxy(cursor, cache);
            return new ProjectMemberRecord.Adapter(
                wrapped.projectId(), 
                wrapped.memberId(), 
                wrapped.sortOrder(), 
                wrapped.instanceId());
        }

        /**
         * Column-name constants that match PROJECTION and the ContentValues keys.
         */
        public static final class Projections {
            public static String instanceId() {
                return "instanceId";
            }

            public static String memberId() {
                return "memberId";
            }

            public static String projectId() {
                return "projectId";
            }

            public static String sortOrder() {
                return "sortOrder";
            }
        }

        /**
         * Mutable holder for one membership row that Gson can fill and callers can read through
         * the ProjectMember getters.
         */
        public static final class Adapter extends ResponseAdapter implements ProjectMember{
            /**
             * Here each JSON key equals its column name, so {"projectId":"p1"} is written back
             * under "projectId".
             */
            @SerializedName("projectId")
            private String projectId;

            @SerializedName("memberId")
            private String memberId;

            @SerializedName("sortOrder")
            private Integer sortOrder;

            @SerializedName("instanceId")
            private String instanceId;

            /**
             * Stores the four values as given, nulls included; the public overload, Builder.build
             * and buildFromCursor all go through here.
             */
            private Adapter(final String projectId, final String memberId, final Integer sortOrder, final String instanceId) {
                super(0);
                this.projectId = projectId;
                this.memberId = memberId;
                this.sortOrder = sortOrder;
                this.instanceId = instanceId;
            }

            /**
             * The trailing int is never read.
             */
            public Adapter(String projectId, String memberId, Integer sortOrder, String instanceId, int ignored) {
                this(projectId, memberId, sortOrder, instanceId);
            }

            /**
             * Works on any ProjectMember, including a CursorProxy, to give a detached copy.
             */
            public static Adapter copy(final ProjectMember value) {
                return new Builder()
                    .projectId(value.projectId())
                    .memberId(value.memberId())
                    .sortOrder(value.sortOrder())
                    .instanceId(value.instanceId())
                    .build();
            }

            public static Adapter.Builder builder() {
                return new Adapter.Builder();
            }

            /**
             * Unset fields stay null in the built Adapter; each build call makes a new,
             * independent object.
             */
            public static final class Builder {
                private String projectId;

                private String memberId;

                private Integer sortOrder;

                private String instanceId;

                public Builder() {
                }

                /**
                 * The int is never read; this acts like the no-argument constructor.
                 */
                public Builder(int ignored) {
                }

                @NonNull
                public Builder projectId(String value) {
                    this.projectId = value;
                    return this;
                }

                @NonNull
                public Builder memberId(String value) {
                    this.memberId = value;
                    return this;
                }

                @NonNull
                public Builder sortOrder(Integer value) {
                    this.sortOrder = value;
                    return this;
                }

                @NonNull
                public Builder instanceId(String value) {
                    this.instanceId = value;
                    return this;
                }

                @NonNull
                public Adapter build() {
                    return new Adapter(projectId, memberId, sortOrder, instanceId);
                }
            }

            /**
             * No field serves as the id: this setter discards its value, and getId returns null.
             */
            public void setId(String value) {
            }

            /**
             * Skips null fields, so an Adapter with only sortOrder 3 yields one key, "sortOrder"
             * with value 3, and NULL can never be written through this method.
             */
            @Override
            public android.content.ContentValues getContentValues() {
                ContentValuesBuilder builder = ProjectMemberRecord.contentValuesBuilder();
                if (projectId != null) {
                    builder = builder.projectId(projectId);
                }
                if (memberId != null) {
                    builder = builder.memberId(memberId);
                }
                if (sortOrder != null) {
                    builder = builder.sortOrder(sortOrder);
                }
                if (instanceId != null) {
                    builder = builder.instanceId(instanceId);
                }
                return builder.build();
            }

            /**
             * Always null, because setId stores nothing.
             */
            @Override
            public String getId() {
                return null;
            }

            /**
             * Only keys present in contentValues overwrite fields; a present key with a null value
             * clears the field.
             */
            public void addFromContentValues(android.content.ContentValues contentValues) {
                if (contentValues.containsKey("projectId")) {
                    projectId = (String)contentValues.get("projectId");
                }

                if (contentValues.containsKey("memberId")) {
                    memberId = (String)contentValues.get("memberId");
                }

                // The value must be an Integer, as ContentValuesBuilder stores it, or the cast
                // throws ClassCastException.
                if (contentValues.containsKey("sortOrder")) {
                    sortOrder = (Integer)contentValues.get("sortOrder");
                }

                if (contentValues.containsKey("instanceId")) {
                    instanceId = (String)contentValues.get("instanceId");
                }

            }

            @Override
            public String projectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            @Override
            @Nullable
            public String memberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            @Override
            @Nullable
            public Integer sortOrder() {
                return sortOrder;
            }

            public void setSortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
            }

            @Override
            @Nullable
            public String instanceId() {
                return instanceId;
            }

            /**
             * Overrides a declared supertype setter, unlike the other setters in this class.
             */
            @Override
            public void setInstanceId(String instanceId) {
                this.instanceId = instanceId;
            }

            /**
             * Leaves every field null until setters, addFromContentValues or deserialization fill
             * them.
             */
            public Adapter() {
                super(0);
            }
        }

        /**
         * build returns the same ContentValues object every time, not a copy, so later puts also
         * show up in a result already handed out.
         */
        public static final class ContentValuesBuilder {
            private final android.content.ContentValues contentValues = new android.content.ContentValues();

            /**
             * The int is never read; this only exposes the private constructor.
             */
            public ContentValuesBuilder(int ignored) {
                this();
            }

            private ContentValuesBuilder() {
            }

            public ContentValues build() {
                return contentValues;
            }

            /**
             * A null value is stored as a key mapped to null rather than skipped.
             */
            public ContentValuesBuilder projectId(String value) {
                contentValues.put("projectId", value);
                return this;
            }

            public ContentValuesBuilder memberId(String value) {
                contentValues.put("memberId", value);
                return this;
            }

            public ContentValuesBuilder sortOrder(Integer value) {
                contentValues.put("sortOrder", value);
                return this;
            }

            public ContentValuesBuilder instanceId(String value) {
                contentValues.put("instanceId", value);
                return this;
            }
        }

        /**
         * Read-only view that reads each column from the cursor on every call and keeps no values
         * of its own.
         */
        public static final class CursorProxy implements ProjectMember {
            private final Cursor cursor;

            /**
             * Raw map from column name to index, shared with the caller; values are cast back to
             * Integer when read.
             */
            private final HashMap mCachedColumnIndexCache;

            /**
             * The int is never read.
             */
            public CursorProxy(Cursor cursor, HashMap cache, int ignored) {
                this(cursor, cache);
            }

            private CursorProxy(final Cursor cursor, final HashMap cache) {
                this.cursor = cursor;
                this.mCachedColumnIndexCache = cache;
            }

            /**
             * Caches -1 too, so a column the cursor lacks is looked up once and then always reads
             * as null.
             */
            private int lookupColumnIndexCached(final String columnName) {
                if (!mCachedColumnIndexCache.containsKey(columnName)) {
                    int index = cursor.getColumnIndex(columnName);
                    mCachedColumnIndexCache.put(columnName, index);
                    return index;
                }
                return (Integer)mCachedColumnIndexCache.get(columnName);
            }

            @Override
            @Nullable
            public String projectId() {
                int column = lookupColumnIndexCached("projectId");
                String result = null;
                // Returns null rather than throwing when the column is absent, the cursor is
                // closed, the index is out of range, the position is past the last row, or the
                // value is SQL NULL; the other getters use the same checks.
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public String memberId() {
                int column = lookupColumnIndexCached("memberId");
                String result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public Integer sortOrder() {
                int column = lookupColumnIndexCached("sortOrder");
                Integer result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    // getInt reads the stored value as a 32-bit int.
                    result = cursor.getInt(column);
                }
                return result;
            }

            @Override
            @Nullable
            public String instanceId() {
                int column = lookupColumnIndexCached("instanceId");
                String result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }
        }
    }

/*
 * Maps one project-list row between three forms: a Cursor row, an in-memory object that Gson can
 * fill from JSON, and ContentValues for writing. CursorProxy reads columns straight from the
 * cursor's current row. Adapter holds a detached copy, which buildFromCursor or copy fills.
 * ContentValuesBuilder turns set fields into ContentValues keyed by the same column names that
 * PROJECTION and Projections list. A column-index cache, a raw HashMap from column name to index,
 * can be passed in and shared so that wrapping many rows of one cursor looks each index up only
 * once.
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

    public final class ProjectListRecord {
        /**
         * Column names in the order a query should request them; the same strings are the
         * ContentValues keys and the Projections values.
         */
        private static final String[] PROJECTION=new String[] {
            "listId",
            "listParentProjectId",
            "type",
            "name",
            "listOrder",
            "taskCount",
            "archived",
            "instanceId"
        };

        /**
         * Each call returns a new builder with its own empty ContentValues, so callers never share
         * pending values.
         */
        public static ContentValuesBuilder contentValuesBuilder() {
            return new ContentValuesBuilder(0);
        }

        /**
         * Returns a copy so that a caller changing the array cannot alter the static PROJECTION
         * that every later call hands out.
         */
        public static String[] projection() {
            return Arrays.copyOf(PROJECTION, PROJECTION.length);
        }

        /**
         * The returned view reads from whatever row the cursor is on when a getter is called, so
         * moving the cursor changes its values; it is only useful while the cursor stays open.
         */
        public static ProjectList wrapCursor(Cursor cursor) {
            return new CursorProxy(cursor, new HashMap<>());
        }

        /**
         * Passing one cache for every row of the same cursor saves repeated getColumnIndex calls;
         * share a cache only among cursors with the same column layout, since cached indexes are
         * reused without any check.
         */
        public static ProjectList wrapCursor(Cursor cursor, HashMap cache) {
            return new CursorProxy(cursor, cache);
        }

        /**
         * Reads all eight columns of the current row once and copies them into an Adapter, so the
         * result stays valid after the cursor moves or closes; any missing or NULL column becomes
         * null.
         */
        public static ProjectList buildFromCursor(Cursor cursor) {
            final CursorProxy wrapped = new CursorProxy(cursor, new HashMap<>());
            return new ProjectListRecord.Adapter(
                wrapped.listId(), 
                wrapped.listParentProjectId(), 
                wrapped.type(), 
                wrapped.name(), 
                wrapped.listOrder(), 
                wrapped.taskCount(), 
                wrapped.archived(), 
                wrapped.instanceId());
        }

        /**
         * Same as the one-argument form but reuses the given column-index cache, under the same
         * layout rule as wrapCursor.
         */
        public static ProjectList buildFromCursor(Cursor cursor, HashMap cache) {
            final CursorProxy wrapped = new CursorProxy(cursor, cache);
            return new ProjectListRecord.Adapter(
                wrapped.listId(), 
                wrapped.listParentProjectId(), 
                wrapped.type(), 
                wrapped.name(), 
                wrapped.listOrder(), 
                wrapped.taskCount(), 
                wrapped.archived(), 
                wrapped.instanceId());
        }

        /**
         * Column-name constants exposed as methods; they match the PROJECTION entries and the keys
         * used by ContentValuesBuilder and addFromContentValues.
         */
        public static final class Projections {
            public static String archived() {
                return "archived";
            }

            public static String instanceId() {
                return "instanceId";
            }

            public static String listId() {
                return "listId";
            }

            public static String listOrder() {
                return "listOrder";
            }

            public static String listParentProjectId() {
                return "listParentProjectId";
            }

            public static String name() {
                return "name";
            }

            public static String taskCount() {
                return "taskCount";
            }

            public static String type() {
                return "type";
            }
        }

        public static final class Adapter extends ResponseAdapter implements ProjectList{
            /**
             * The JSON key is "id" while the column is "listId", so a response {"id":"a1"} lands
             * in listId and is written back under "listId".
             */
            @SerializedName("id")
            private String listId;

            /**
             * Likewise the JSON key "projectId" maps to the "listParentProjectId" column.
             */
            @SerializedName("projectId")
            private String listParentProjectId;

            @SerializedName("type")
            private String type;

            @SerializedName("name")
            private String name;

            /**
             * Boxed types let a value that is missing from JSON or the cursor stay null, and
             * getContentValues then leaves it out.
             */
            @SerializedName("listOrder")
            private Integer listOrder;

            @SerializedName("taskCount")
            private Integer taskCount;

            @SerializedName("archived")
            private Boolean archived;

            @SerializedName("instanceId")
            private String instanceId;

            /**
             * Stores the eight values as given, nulls included; buildFromCursor, Builder.build and
             * the public overload all create their Adapter through this constructor.
             */
            private Adapter(final String listId, final String listParentProjectId, final String type, final String name, final Integer listOrder, final Integer taskCount, final Boolean archived, final String instanceId) {
                super(0);
                this.listId = listId;
                this.listParentProjectId = listParentProjectId;
                this.type = type;
                this.name = name;
                this.listOrder = listOrder;
                this.taskCount = taskCount;
                this.archived = archived;
                this.instanceId = instanceId;
            }

            /**
             * The trailing int is never read; this public overload only forwards to the private
             * constructor.
             */
            public Adapter(String listId, String listParentProjectId, String type, String name, Integer listOrder, Integer taskCount, Boolean archived, String instanceId, int ignored) {
                this(listId, listParentProjectId, type, name, listOrder, taskCount, archived, instanceId);
            }

            /**
             * Accepts any ProjectList, including a CursorProxy, so copy(wrapCursor(c)) gives the
             * same detached snapshot as buildFromCursor(c).
             */
            public static Adapter copy(final ProjectList value) {
                return new Builder()
                    .listId(value.listId())
                    .listParentProjectId(value.listParentProjectId())
                    .type(value.type())
                    .name(value.name())
                    .listOrder(value.listOrder())
                    .taskCount(value.taskCount())
                    .archived(value.archived())
                    .instanceId(value.instanceId())
                    .build();
            }

            public static Adapter.Builder builder() {
                return new Adapter.Builder();
            }

            /**
             * Collects values field by field; any field not set stays null in the built Adapter.
             */
            public static final class Builder {
                private String listId;

                private String listParentProjectId;

                private String type;

                private String name;

                private Integer listOrder;

                private Integer taskCount;

                private Boolean archived;

                private String instanceId;

                public Builder() {
                }

                /**
                 * The int is never read; this behaves like the no-argument constructor.
                 */
                public Builder(int ignored) {
                }

                @NonNull
                public Builder listId(String value) {
                    this.listId = value;
                    return this;
                }

                @NonNull
                public Builder listParentProjectId(String value) {
                    this.listParentProjectId = value;
                    return this;
                }

                @NonNull
                public Builder type(String value) {
                    this.type = value;
                    return this;
                }

                @NonNull
                public Builder name(String value) {
                    this.name = value;
                    return this;
                }

                @NonNull
                public Builder listOrder(Integer value) {
                    this.listOrder = value;
                    return this;
                }

                @NonNull
                public Builder taskCount(Integer value) {
                    this.taskCount = value;
                    return this;
                }

                @NonNull
                public Builder archived(Boolean value) {
                    this.archived = value;
                    return this;
                }

                @NonNull
                public Builder instanceId(String value) {
                    this.instanceId = value;
                    return this;
                }

                /**
                 * Each call makes a new Adapter from the current fields, so one builder can
                 * produce several independent objects.
                 */
                @NonNull
                public Adapter build() {
                    return new Adapter(listId, listParentProjectId, type, name, listOrder, taskCount, archived, instanceId);
                }
            }

            /**
             * The id is the listId field, so setId, setListId and the JSON "id" key all change the
             * same value.
             */
            @Override
            @Nullable
            public String getId() {
                return listId;
            }

            public void setId(String id) {
                this.listId = id;
            }

            /**
             * Only non-null fields become keys, so an Adapter with just name "Inbox" yields a
             * single key, "name". An update with that result leaves the other columns as they are,
             * and this method can never write NULL to a column.
             */
            @Override
            public android.content.ContentValues getContentValues() {
                ContentValuesBuilder builder = ProjectListRecord.contentValuesBuilder();
                if (listId != null) {
                    builder = builder.listId(listId);
                }
                if (listParentProjectId != null) {
                    builder = builder.listParentProjectId(listParentProjectId);
                }
                if (type != null) {
                    builder = builder.type(type);
                }
                if (name != null) {
                    builder = builder.name(name);
                }
                if (listOrder != null) {
                    builder = builder.listOrder(listOrder);
                }
                if (taskCount != null) {
                    builder = builder.taskCount(taskCount);
                }
                if (archived != null) {
                    builder = builder.archived(archived);
                }
                if (instanceId != null) {
                    builder = builder.instanceId(instanceId);
                }
                return builder.build();
            }

            /**
             * Only keys present in contentValues overwrite fields; a key present with a null value
             * clears the field, and an absent key keeps the old value.
             */
            public void addFromContentValues(android.content.ContentValues contentValues) {
                if (contentValues.containsKey("listId")) {
                    listId = (String)contentValues.get("listId");
                }

                if (contentValues.containsKey("listParentProjectId")) {
                    listParentProjectId = (String)contentValues.get("listParentProjectId");
                }

                if (contentValues.containsKey("type")) {
                    type = (String)contentValues.get("type");
                }

                if (contentValues.containsKey("name")) {
                    name = (String)contentValues.get("name");
                }

                // The stored object must be an Integer, as ContentValuesBuilder puts it; a Long or
                // String here makes the cast throw ClassCastException.
                if (contentValues.containsKey("listOrder")) {
                    listOrder = (Integer)contentValues.get("listOrder");
                }

                if (contentValues.containsKey("taskCount")) {
                    taskCount = (Integer)contentValues.get("taskCount");
                }

                // The same rule applies here: the value must be a Boolean, or the cast throws.
                if (contentValues.containsKey("archived")) {
                    archived = (Boolean)contentValues.get("archived");
                }

                if (contentValues.containsKey("instanceId")) {
                    instanceId = (String)contentValues.get("instanceId");
                }

            }

            @Override
            @Nullable
            public String listId() {
                return listId;
            }

            public void setListId(String listId) {
                this.listId = listId;
            }

            @Override
            @Nullable
            public String listParentProjectId() {
                return listParentProjectId;
            }

            public void setListParentProjectId(String listParentProjectId) {
                this.listParentProjectId = listParentProjectId;
            }

            @Override
            @Nullable
            public String type() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            @Nullable
            public String name() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            @Nullable
            public Integer listOrder() {
                return listOrder;
            }

            public void setListOrder(Integer listOrder) {
                this.listOrder = listOrder;
            }

            @Override
            @Nullable
            public Integer taskCount() {
                return taskCount;
            }

            public void setTaskCount(Integer taskCount) {
                this.taskCount = taskCount;
            }

            @Override
            @Nullable
            public Boolean archived() {
                return archived;
            }

            public void setArchived(Boolean archived) {
                this.archived = archived;
            }

            @Override
            @Nullable
            public String instanceId() {
                return instanceId;
            }

            /**
             * Unlike the other setters, this one overrides a declared supertype method.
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
         * Accumulates column values in one ContentValues. build returns that same object each time
         * rather than a copy, so later puts on the builder also show up in a result that was
         * already returned.
         */
        public static final class ContentValuesBuilder {
            private final android.content.ContentValues contentValues = new android.content.ContentValues();

            /**
             * The int is never read; this constructor only exposes the private one.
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
             * A null value is still stored as a key mapped to null, unlike
             * Adapter.getContentValues, which skips null fields.
             */
            public ContentValuesBuilder listId(String value) {
                contentValues.put("listId", value);
                return this;
            }

            public ContentValuesBuilder listParentProjectId(String value) {
                contentValues.put("listParentProjectId", value);
                return this;
            }

            public ContentValuesBuilder type(String value) {
                contentValues.put("type", value);
                return this;
            }

            public ContentValuesBuilder name(String value) {
                contentValues.put("name", value);
                return this;
            }

            public ContentValuesBuilder listOrder(Integer value) {
                contentValues.put("listOrder", value);
                return this;
            }

            public ContentValuesBuilder taskCount(Integer value) {
                contentValues.put("taskCount", value);
                return this;
            }

            public ContentValuesBuilder archived(Boolean value) {
                contentValues.put("archived", value);
                return this;
            }

            public ContentValuesBuilder instanceId(String value) {
                contentValues.put("instanceId", value);
                return this;
            }
        }

        /**
         * Live, read-only view over the cursor's current row; it holds no column values of its
         * own.
         */
        public static final class CursorProxy implements ProjectList {
            private final Cursor cursor;

            /**
             * Maps column name to index and is shared with the caller; the map is a raw type, so
             * values are cast back to Integer when read.
             */
            private final HashMap mCachedColumnIndexCache;

            /**
             * The int is never read; this only exposes the private constructor.
             */
            public CursorProxy(Cursor cursor, HashMap cache, int ignored) {
                this(cursor, cache);
            }

            private CursorProxy(final Cursor cursor, final HashMap cache) {
                this.cursor = cursor;
                this.mCachedColumnIndexCache = cache;
            }

            /**
             * Stores -1 as well, so a column the cursor lacks is looked up only once and
             * afterwards always reads as null.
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
            public String listId() {
                int column = lookupColumnIndexCached("listId");
                String result = null;
                // Returns null instead of throwing when the column is absent (-1), the cursor is
                // closed, the index is past the column count, the position is past the last row,
                // or the value is SQL NULL; every getter in this class uses the same checks.
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public String listParentProjectId() {
                int column = lookupColumnIndexCached("listParentProjectId");
                String result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public String type() {
                int column = lookupColumnIndexCached("type");
                String result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public String name() {
                int column = lookupColumnIndexCached("name");
                String result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getString(column);
                }
                return result;
            }

            @Override
            @Nullable
            public Integer listOrder() {
                int column = lookupColumnIndexCached("listOrder");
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
            public Integer taskCount() {
                int column = lookupColumnIndexCached("taskCount");
                Integer result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    result = cursor.getInt(column);
                }
                return result;
            }

            @Override
            @Nullable
            public Boolean archived() {
                int column = lookupColumnIndexCached("archived");
                Boolean result = null;
                if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount()
                        && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                    // Any nonzero value means true: a stored 1 gives true and a stored 0 gives
                    // false.
                    result = (cursor.getShort(column) != 0);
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

/*
 * Moves rows of a project-list/task view between three forms: an Android Cursor, ContentValues,
 * and a Gson-mapped Adapter object that implements ProjectListTaskView. CursorProxy reads columns
 * lazily from whatever row the cursor is on. It resolves each column name to an index once,
 * through a name-to-index HashMap that callers may share between proxies. buildFromCursor pulls
 * every view column of the current row through such a proxy into an Adapter made with
 * Adapter.Builder, so the result outlives the cursor position. Adapter converts to and from
 * ContentValues using the same column names that PROJECTION lists and ContentValuesBuilder writes:
 * it skips nulls on output and overwrites only keys present on input. The three JSON string fields
 * exist only on Adapter and its Builder, and neither the cursor path nor the ContentValues path
 * carries them.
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
 * Record helpers for the ProjectListTaskView: cursor access, content values,
 * column names and a Gson adapter
 */
public final class ProjectListTaskViewRecord
{
    /**
     * Twenty-six column names in the order Projections indexes them: Projections.listId reads slot
     * 0 and Projections.description reads slot 25. Inserting or moving an entry shifts every later
     * accessor unless its index changes too. The same strings are the keys ContentValuesBuilder
     * writes and the names CursorProxy looks up. The array is private and handed out only as a
     * copy, so no caller can reorder it.
     */
    static private final String[] PROJECTION = new String[]
    {
        "listId",
        "listParentProjectId",
        "type",
        "name",
        "listOrder",
        "taskCount",
        "archived",
        "instanceId",
        "taskId",
        "taskParentProjectId",
        "taskParentProjectListId",
        "taskName",
        "taskCreated",
        "taskDueDate",
        "priority",
        "taskCreator",
        "taskStatus",
        "taskStatusOrder",
        "primaryTaskOwner",
        "taskArchived",
        "taskInstanceId",
        "member",
        "isListHeader",
        "taskContributorCount",
        "assignedByMe",
        "description"
    };

    /** Build a singular item model from a cursor */
    public static final ProjectListTaskView buildFromCursor(Cursor cursor)
    {
        // wrapCursor(Cursor) always returns a CursorProxy, so this cast holds. The proxy gets a
        // fresh empty index map, so each call resolves all 26 names again through getColumnIndex.
        // Values come from the cursor's current row at this moment, so the caller must position
        // the cursor first. A closed cursor or a past-the-end position makes every field null
        // instead of throwing.
        CursorProxy model = (CursorProxy) ProjectListTaskViewRecord.wrapCursor(cursor);
        // Copies the 26 view columns one by one into a new Adapter. contributorsJson, tagsJson and
        // attachmentJson are never set here and stay null. Because the result holds plain values,
        // it stays valid after the cursor moves or closes, unlike the proxy it was read from.
        return ProjectListTaskViewRecord.Adapter.builder()
            .listId(model.listId())
            .listParentProjectId(model.listParentProjectId())
            .type(model.type())
            .name(model.name())
            .listOrder(model.listOrder())
            .taskCount(model.taskCount())
            .archived(model.archived())
            .instanceId(model.instanceId())
            .taskId(model.taskId())
            .taskParentProjectId(model.taskParentProjectId())
            .taskParentProjectListId(model.taskParentProjectListId())
            .taskName(model.taskName())
            .taskCreated(model.taskCreated())
            .taskDueDate(model.taskDueDate())
            .priority(model.priority())
            .taskCreator(model.taskCreator())
            .taskStatus(model.taskStatus())
            .taskStatusOrder(model.taskStatusOrder())
            .primaryTaskOwner(model.primaryTaskOwner())
            .taskArchived(model.taskArchived())
            .taskInstanceId(model.taskInstanceId())
            .member(model.member())
            .isListHeader(model.isListHeader())
            .taskContributorCount(model.taskContributorCount())
            .assignedByMe(model.assignedByMe())
            .description(model.description())
            .build();
    }

    /** Build a singular item model from a cursor */
    public static final ProjectListTaskView buildFromCursor(Cursor cursor, HashMap cache)
    {
        // Here the caller supplies the name-to-index map. Passing one map for every row of a
        // cursor means getColumnIndex runs once per column name instead of once per row: over 100
        // rows that is 26 lookups rather than 2600. Reuse the map only with cursors that have the
        // same column layout. A cached index is trusted apart from a bounds check against the
        // column count.
        CursorProxy model = (CursorProxy) ProjectListTaskViewRecord.wrapCursor(cursor, cache);
        // Builds the Adapter exactly as the single-argument overload does; only the source of the
        // column indices differs.
        return ProjectListTaskViewRecord.Adapter.builder()
            .listId(model.listId())
            .listParentProjectId(model.listParentProjectId())
            .type(model.type())
            .name(model.name())
            .listOrder(model.listOrder())
            .taskCount(model.taskCount())
            .archived(model.archived())
            .instanceId(model.instanceId())
            .taskId(model.taskId())
            .taskParentProjectId(model.taskParentProjectId())
            .taskParentProjectListId(model.taskParentProjectListId())
            .taskName(model.taskName())
            .taskCreated(model.taskCreated())
            .taskDueDate(model.taskDueDate())
            .priority(model.priority())
            .taskCreator(model.taskCreator())
            .taskStatus(model.taskStatus())
            .taskStatusOrder(model.taskStatusOrder())
            .primaryTaskOwner(model.primaryTaskOwner())
            .taskArchived(model.taskArchived())
            .taskInstanceId(model.taskInstanceId())
            .member(model.member())
            .isListHeader(model.isListHeader())
            .taskContributorCount(model.taskContributorCount())
            .assignedByMe(model.assignedByMe())
            .description(model.description())
            .build();
    }

    /** Access a ProjectListTaskView cursor through a proxy - lazy access */
    public static ProjectListTaskView wrapCursor(Cursor cursor)
    {
        // Returns a view over the live cursor, not a snapshot. Each accessor call reads the
        // current row, so moving the cursor changes what the same proxy returns. The new HashMap
        // belongs to this proxy alone, so indices are cached only for this wrapper's lifetime.
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /** Access a ProjectListTaskView cursor through a proxy - lazy access */
    public static ProjectListTaskView wrapCursor(Cursor cursor, HashMap cache)
    {
        // The proxy writes String keys and Integer values into this raw HashMap, so a map passed
        // here is mutated. It must not hold other value types under these column names, or the
        // Integer cast in lookupColumnIndexCached throws ClassCastException. HashMap is not
        // synchronized, so one map shared across threads needs outside locking.
        return new CursorProxy(cursor, cache);
    }

    /** Helper to distribute values into an insert ContentValues */
    public static ContentValuesBuilder contentValuesBuilder()
    {
        // Uses the private no-argument constructor, so the builder starts with an empty
        // ContentValues. The int-marker constructor reaches the same state.
        return new ProjectListTaskViewRecord.ContentValuesBuilder();
    }

    /** Copy of the column names of the view */
    public static String[] projection()
    {
        // Returns a fresh copy on every call because Projections reads PROJECTION by fixed index.
        // If callers could write into the array, a changed entry would make Projections return the
        // wrong name, or trip its asserts when assertions are enabled. The copy keeps the same
        // order and can be passed as a query projection.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /** Column names of the view */
    public static final class Projections
    {
        /**
         * Each accessor in this class returns the name at one fixed PROJECTION slot. The assert
         * restates the expected name and runs only when Java assertions are enabled. With
         * assertions off, a reordered array would silently return a neighbouring column's name.
         */
        public static String listId()
        {
            assert ("listId".equals(PROJECTION[0]));
            return PROJECTION[0];
        }

        /**
         * Slot 1 follows listId; swapping the two array entries without swapping these indices
         * would return the wrong name to every caller.
         */
        public static String listParentProjectId()
        {
            assert ("listParentProjectId".equals(PROJECTION[1]));
            return PROJECTION[1];
        }

        public static String type()
        {
            assert ("type".equals(PROJECTION[2]));
            return PROJECTION[2];
        }

        public static String name()
        {
            assert ("name".equals(PROJECTION[3]));
            return PROJECTION[3];
        }

        /**
         * Slot 4; listOrder and taskCount at slot 5 are the first integer columns in the array,
         * which matters only to readers, since lookups use names, not types.
         */
        public static String listOrder()
        {
            assert ("listOrder".equals(PROJECTION[4]));
            return PROJECTION[4];
        }

        public static String taskCount()
        {
            assert ("taskCount".equals(PROJECTION[5]));
            return PROJECTION[5];
        }

        public static String archived()
        {
            assert ("archived".equals(PROJECTION[6]));
            return PROJECTION[6];
        }

        public static String instanceId()
        {
            assert ("instanceId".equals(PROJECTION[7]));
            return PROJECTION[7];
        }

        /**
         * Slot 8 begins the run of task-side columns up to slot 24; the list-side columns occupy
         * slots 0 to 7.
         */
        public static String taskId()
        {
            assert ("taskId".equals(PROJECTION[8]));
            return PROJECTION[8];
        }

        /**
         * Slot 9 is a column distinct from listParentProjectId at slot 1, and the two names must
         * not be swapped.
         */
        public static String taskParentProjectId()
        {
            assert ("taskParentProjectId".equals(PROJECTION[9]));
            return PROJECTION[9];
        }

        public static String taskParentProjectListId()
        {
            assert ("taskParentProjectListId".equals(PROJECTION[10]));
            return PROJECTION[10];
        }

        public static String taskName()
        {
            assert ("taskName".equals(PROJECTION[11]));
            return PROJECTION[11];
        }

        /**
         * Slots 12 and 13 are the two columns that CursorProxy reads with getLong.
         */
        public static String taskCreated()
        {
            assert ("taskCreated".equals(PROJECTION[12]));
            return PROJECTION[12];
        }

        public static String taskDueDate()
        {
            assert ("taskDueDate".equals(PROJECTION[13]));
            return PROJECTION[13];
        }

        public static String priority()
        {
            assert ("priority".equals(PROJECTION[14]));
            return PROJECTION[14];
        }

        public static String taskCreator()
        {
            assert ("taskCreator".equals(PROJECTION[15]));
            return PROJECTION[15];
        }

        public static String taskStatus()
        {
            assert ("taskStatus".equals(PROJECTION[16]));
            return PROJECTION[16];
        }

        /**
         * Slot 17 is read as text everywhere in this class, not as a number.
         */
        public static String taskStatusOrder()
        {
            assert ("taskStatusOrder".equals(PROJECTION[17]));
            return PROJECTION[17];
        }

        public static String primaryTaskOwner()
        {
            assert ("primaryTaskOwner".equals(PROJECTION[18]));
            return PROJECTION[18];
        }

        public static String taskArchived()
        {
            assert ("taskArchived".equals(PROJECTION[19]));
            return PROJECTION[19];
        }

        public static String taskInstanceId()
        {
            assert ("taskInstanceId".equals(PROJECTION[20]));
            return PROJECTION[20];
        }

        public static String member()
        {
            assert ("member".equals(PROJECTION[21]));
            return PROJECTION[21];
        }

        /**
         * Slot 22; like archived, member and assignedByMe, this column holds a number that
         * CursorProxy turns into a Boolean.
         */
        public static String isListHeader()
        {
            assert ("isListHeader".equals(PROJECTION[22]));
            return PROJECTION[22];
        }

        public static String taskContributorCount()
        {
            assert ("taskContributorCount".equals(PROJECTION[23]));
            return PROJECTION[23];
        }

        public static String assignedByMe()
        {
            assert ("assignedByMe".equals(PROJECTION[24]));
            return PROJECTION[24];
        }

        public static String description()
        {
            // Slot 25 is the last entry, since PROJECTION.length is 26. A column appended after
            // description would take slot 26 and need its own accessor here.
            assert ("description".equals(PROJECTION[25]));
            return PROJECTION[25];
        }
    }

    /** Builder for ContentValues of the view */
    public static final class ContentValuesBuilder
    {
        /**
         * The single ContentValues that every setter writes into. build() hands out this same
         * object, not a copy, so calls made on the builder after build() still change the values
         * already returned.
         */
        private final ContentValues contentValues;

        public ContentValues build()
        {
            return contentValues;
        }

        public ContentValuesBuilder listId(String value)
        {
            // Keys are the literal column names from PROJECTION. A null value is stored as an
            // explicit null entry rather than skipped, so containsKey reports true for it, and
            // addFromContentValues will then set the field to null.
            contentValues.put("listId", value);
            return this;
        }

        public ContentValuesBuilder listParentProjectId(String value)
        {
            contentValues.put("listParentProjectId", value);
            return this;
        }

        public ContentValuesBuilder type(String value)
        {
            contentValues.put("type", value);
            return this;
        }

        public ContentValuesBuilder name(String value)
        {
            contentValues.put("name", value);
            return this;
        }

        public ContentValuesBuilder listOrder(Integer value)
        {
            // The Integer overload of ContentValues.put keeps the boxed Integer, which is what the
            // (Integer) cast in Adapter.addFromContentValues needs.
            contentValues.put("listOrder", value);
            return this;
        }

        public ContentValuesBuilder taskCount(Integer value)
        {
            contentValues.put("taskCount", value);
            return this;
        }

        public ContentValuesBuilder archived(Boolean value)
        {
            // Stored as a Boolean object, matching the (Boolean) cast that
            // Adapter.addFromContentValues applies to this key.
            contentValues.put("archived", value);
            return this;
        }

        public ContentValuesBuilder instanceId(String value)
        {
            contentValues.put("instanceId", value);
            return this;
        }

        public ContentValuesBuilder taskId(String value)
        {
            contentValues.put("taskId", value);
            return this;
        }

        public ContentValuesBuilder taskParentProjectId(String value)
        {
            contentValues.put("taskParentProjectId", value);
            return this;
        }

        public ContentValuesBuilder taskParentProjectListId(String value)
        {
            contentValues.put("taskParentProjectListId", value);
            return this;
        }

        public ContentValuesBuilder taskName(String value)
        {
            contentValues.put("taskName", value);
            return this;
        }

        public ContentValuesBuilder taskCreated(Long value)
        {
            // taskCreated and taskDueDate are the only Long columns; storing them through the Long
            // overload keeps the (Long) cast in addFromContentValues valid.
            contentValues.put("taskCreated", value);
            return this;
        }

        public ContentValuesBuilder taskDueDate(Long value)
        {
            contentValues.put("taskDueDate", value);
            return this;
        }

        public ContentValuesBuilder priority(Integer value)
        {
            contentValues.put("priority", value);
            return this;
        }

        public ContentValuesBuilder taskCreator(String value)
        {
            contentValues.put("taskCreator", value);
            return this;
        }

        public ContentValuesBuilder taskStatus(String value)
        {
            contentValues.put("taskStatus", value);
            return this;
        }

        public ContentValuesBuilder taskStatusOrder(String value)
        {
            // taskStatusOrder is written as a String, the same type the interface, the Adapter
            // field and CursorProxy use.
            contentValues.put("taskStatusOrder", value);
            return this;
        }

        public ContentValuesBuilder primaryTaskOwner(String value)
        {
            contentValues.put("primaryTaskOwner", value);
            return this;
        }

        public ContentValuesBuilder taskArchived(Boolean value)
        {
            contentValues.put("taskArchived", value);
            return this;
        }

        public ContentValuesBuilder taskInstanceId(String value)
        {
            contentValues.put("taskInstanceId", value);
            return this;
        }

        public ContentValuesBuilder member(Boolean value)
        {
            // member, isListHeader and assignedByMe go in as Boolean objects, like archived and
            // taskArchived.
            contentValues.put("member", value);
            return this;
        }

        public ContentValuesBuilder isListHeader(Boolean value)
        {
            contentValues.put("isListHeader", value);
            return this;
        }

        public ContentValuesBuilder taskContributorCount(Integer value)
        {
            contentValues.put("taskContributorCount", value);
            return this;
        }

        public ContentValuesBuilder assignedByMe(Boolean value)
        {
            contentValues.put("assignedByMe", value);
            return this;
        }

        public ContentValuesBuilder description(String value)
        {
            // Last of the 26 column setters; the three JSON fields of Adapter have no setter here
            // because they have no column in the view.
            contentValues.put("description", value);
            return this;
        }

        /**
         * The int argument is ignored. This public constructor gives outside code the same empty
         * builder that contentValuesBuilder() returns.
         */
        public ContentValuesBuilder(int marker)
        {
            this();
        }

        private ContentValuesBuilder()
        {
            // Each builder owns a new ContentValues, so separate builders never share entries.
            this.contentValues = new ContentValues();
        }
    }

    /** Adapter - builder - factory for the record */
    public static final class Adapter extends ResponseAdapter implements ProjectListTaskView
    {
        @SerializedName("id")
        private String listId;

        @SerializedName("projectId")
        private String listParentProjectId;

        @SerializedName("type")
        private String type;

        @SerializedName("name")
        private String name;

        @SerializedName("listOrder")
        private Integer listOrder;

        @SerializedName("taskCount")
        private Integer taskCount;

        @SerializedName("archived")
        private Boolean archived;

        @SerializedName("instanceId")
        private String instanceId;

        @SerializedName("id")
        private String taskId;

        @SerializedName("projectId")
        private String taskParentProjectId;

        /**
         * taskParentProjectListId binds to the JSON key "projectListId". The fields that follow
         * use keys shorter than their Java names, such as "created", "dueDate", "creator" and
         * "status".
         */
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
         * contributorsJson, tagsJson and attachmentJson have no column in PROJECTION. They are
         * filled only by Gson, the Builder, copy() or their setters, and neither getContentValues
         * nor addFromContentValues touches them.
         */
        @SerializedName("contributorsJson")
        private String contributorsJson;

        @SerializedName("tagsJson")
        private String tagsJson;

        @SerializedName("attachmentJson")
        private String attachmentJson;

        public Adapter()
        {
            // The public no-argument constructor leaves every field null, ready for Gson or the
            // setters to fill. Every constructor passes the same 0 to ResponseAdapter.
            super(0);
        }

        private Adapter(
            String listId,
            String listParentProjectId,
            String type,
            String name,
            Integer listOrder,
            Integer taskCount,
            Boolean archived,
            String instanceId,
            String taskId,
            String taskParentProjectId,
            String taskParentProjectListId,
            String taskName,
            Long taskCreated,
            Long taskDueDate,
            Integer priority,
            String taskCreator,
            String taskStatus,
            String taskStatusOrder,
            String primaryTaskOwner,
            Boolean taskArchived,
            String taskInstanceId,
            Boolean member,
            Boolean isListHeader,
            Integer taskContributorCount,
            Boolean assignedByMe,
            String description,
            String contributorsJson,
            String tagsJson,
            String attachmentJson
        )
        {
            // Stores every argument as given, nulls included. This is the only place all 29 fields
            // are set together, reached from Builder.build() and from the marker constructor.
            super(0);
            this.listId = listId;
            this.listParentProjectId = listParentProjectId;
            this.type = type;
            this.name = name;
            this.listOrder = listOrder;
            this.taskCount = taskCount;
            this.archived = archived;
            this.instanceId = instanceId;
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

        public Adapter(
            String listId,
            String listParentProjectId,
            String type,
            String name,
            Integer listOrder,
            Integer taskCount,
            Boolean archived,
            String instanceId,
            String taskId,
            String taskParentProjectId,
            String taskParentProjectListId,
            String taskName,
            Long taskCreated,
            Long taskDueDate,
            Integer priority,
            String taskCreator,
            String taskStatus,
            String taskStatusOrder,
            String primaryTaskOwner,
            Boolean taskArchived,
            String taskInstanceId,
            Boolean member,
            Boolean isListHeader,
            Integer taskContributorCount,
            Boolean assignedByMe,
            String description,
            String contributorsJson,
            String tagsJson,
            String attachmentJson,
            int marker
        )
        {
            // The trailing int is dropped, and the 29 values go unchanged to the private
            // constructor. This lets code outside the class build a fully populated Adapter
            // without the Builder.
            this(listId, listParentProjectId, type, name, listOrder, taskCount, archived, instanceId, taskId,
                taskParentProjectId, taskParentProjectListId, taskName, taskCreated, taskDueDate, priority,
                taskCreator, taskStatus, taskStatusOrder, primaryTaskOwner, taskArchived, taskInstanceId, member,
                isListHeader, taskContributorCount, assignedByMe, description, contributorsJson, tagsJson,
                attachmentJson);
        }

        /** Add values to the model */
        public final void addFromContentValues(ContentValues values)
        {
            // Only keys present in values overwrite fields; absent keys leave the current value
            // alone. A key present with a null value does overwrite, setting the field to null.
            // Each value is cast to the field's boxed type, so a value of another type, such as a
            // Long under listOrder, throws ClassCastException.
            if (values.containsKey("listId"))
            {
                this.listId = (String) values.get("listId");
            }
            if (values.containsKey("listParentProjectId"))
            {
                this.listParentProjectId = (String) values.get("listParentProjectId");
            }
            if (values.containsKey("type"))
            {
                this.type = (String) values.get("type");
            }
            if (values.containsKey("name"))
            {
                this.name = (String) values.get("name");
            }
            // listOrder, taskCount, priority and taskContributorCount must be stored as Integer
            // objects, as ContentValuesBuilder's Integer setters do.
            if (values.containsKey("listOrder"))
            {
                this.listOrder = (Integer) values.get("listOrder");
            }
            if (values.containsKey("taskCount"))
            {
                this.taskCount = (Integer) values.get("taskCount");
            }
            // The five boolean fields expect a Boolean object under their key, as
            // ContentValuesBuilder stores it, not the number a database row holds.
            if (values.containsKey("archived"))
            {
                this.archived = (Boolean) values.get("archived");
            }
            if (values.containsKey("instanceId"))
            {
                this.instanceId = (String) values.get("instanceId");
            }
            if (values.containsKey("taskId"))
            {
                this.taskId = (String) values.get("taskId");
            }
            if (values.containsKey("taskParentProjectId"))
            {
                this.taskParentProjectId = (String) values.get("taskParentProjectId");
            }
            if (values.containsKey("taskParentProjectListId"))
            {
                this.taskParentProjectListId = (String) values.get("taskParentProjectListId");
            }
            if (values.containsKey("taskName"))
            {
                this.taskName = (String) values.get("taskName");
            }
            // taskCreated and taskDueDate must arrive as Long. An Integer under either key fails
            // the cast even when the number would fit.
            if (values.containsKey("taskCreated"))
            {
                this.taskCreated = (Long) values.get("taskCreated");
            }
            if (values.containsKey("taskDueDate"))
            {
                this.taskDueDate = (Long) values.get("taskDueDate");
            }
            if (values.containsKey("priority"))
            {
                this.priority = (Integer) values.get("priority");
            }
            if (values.containsKey("taskCreator"))
            {
                this.taskCreator = (String) values.get("taskCreator");
            }
            if (values.containsKey("taskStatus"))
            {
                this.taskStatus = (String) values.get("taskStatus");
            }
            // taskStatusOrder is cast to String here, consistent with how it is written and read
            // everywhere else.
            if (values.containsKey("taskStatusOrder"))
            {
                this.taskStatusOrder = (String) values.get("taskStatusOrder");
            }
            if (values.containsKey("primaryTaskOwner"))
            {
                this.primaryTaskOwner = (String) values.get("primaryTaskOwner");
            }
            if (values.containsKey("taskArchived"))
            {
                this.taskArchived = (Boolean) values.get("taskArchived");
            }
            if (values.containsKey("taskInstanceId"))
            {
                this.taskInstanceId = (String) values.get("taskInstanceId");
            }
            if (values.containsKey("member"))
            {
                this.member = (Boolean) values.get("member");
            }
            if (values.containsKey("isListHeader"))
            {
                this.isListHeader = (Boolean) values.get("isListHeader");
            }
            if (values.containsKey("taskContributorCount"))
            {
                this.taskContributorCount = (Integer) values.get("taskContributorCount");
            }
            if (values.containsKey("assignedByMe"))
            {
                this.assignedByMe = (Boolean) values.get("assignedByMe");
            }
            if (values.containsKey("description"))
            {
                // The three JSON fields are not read here, so applying values never clears or sets
                // them. Example: with listId "a" already set, values holding only name "N" and
                // taskId null leave listId as "a", set name to "N" and set taskId to null.
                this.description = (String) values.get("description");
            }
        }

        /** Generate a ContentValues from the model instance */
        public final ContentValues getContentValues()
        {
            // Nulls are skipped rather than written, so the result has one key per non-null field:
            // an Adapter with only taskId "t1" and priority 2 yields two keys. Fed back into
            // addFromContentValues, such values never null out a field, because missing keys are
            // left untouched.
            ContentValuesBuilder builder = ProjectListTaskViewRecord.contentValuesBuilder();
            if (this.listId != null)
            {
                builder.listId(this.listId);
            }
            if (this.listParentProjectId != null)
            {
                builder.listParentProjectId(this.listParentProjectId);
            }
            if (this.type != null)
            {
                builder.type(this.type);
            }
            if (this.name != null)
            {
                builder.name(this.name);
            }
            if (this.listOrder != null)
            {
                builder.listOrder(this.listOrder);
            }
            if (this.taskCount != null)
            {
                builder.taskCount(this.taskCount);
            }
            if (this.archived != null)
            {
                builder.archived(this.archived);
            }
            if (this.instanceId != null)
            {
                builder.instanceId(this.instanceId);
            }
            if (this.taskId != null)
            {
                builder.taskId(this.taskId);
            }
            if (this.taskParentProjectId != null)
            {
                builder.taskParentProjectId(this.taskParentProjectId);
            }
            if (this.taskParentProjectListId != null)
            {
                builder.taskParentProjectListId(this.taskParentProjectListId);
            }
            if (this.taskName != null)
            {
                builder.taskName(this.taskName);
            }
            if (this.taskCreated != null)
            {
                builder.taskCreated(this.taskCreated);
            }
            if (this.taskDueDate != null)
            {
                builder.taskDueDate(this.taskDueDate);
            }
            if (this.priority != null)
            {
                builder.priority(this.priority);
            }
            if (this.taskCreator != null)
            {
                builder.taskCreator(this.taskCreator);
            }
            if (this.taskStatus != null)
            {
                builder.taskStatus(this.taskStatus);
            }
            if (this.taskStatusOrder != null)
            {
                builder.taskStatusOrder(this.taskStatusOrder);
            }
            if (this.primaryTaskOwner != null)
            {
                builder.primaryTaskOwner(this.primaryTaskOwner);
            }
            if (this.taskArchived != null)
            {
                builder.taskArchived(this.taskArchived);
            }
            if (this.taskInstanceId != null)
            {
                builder.taskInstanceId(this.taskInstanceId);
            }
            if (this.member != null)
            {
                builder.member(this.member);
            }
            if (this.isListHeader != null)
            {
                builder.isListHeader(this.isListHeader);
            }
            if (this.taskContributorCount != null)
            {
                builder.taskContributorCount(this.taskContributorCount);
            }
            if (this.assignedByMe != null)
            {
                builder.assignedByMe(this.assignedByMe);
            }
            if (this.description != null)
            {
                builder.description(this.description);
            }
            // Returns the builder's own ContentValues; the three JSON fields are not included
            // because they have no view column.
            return builder.build();
        }

        /** Listing discriminator - taskId */
        @Nullable
        public final String getId()
        {
            // The listing identity is the task id. For a row with no taskId this returns null even
            // when listId is set.
            return this.taskId;
        }

        @Nullable
        public final String listId()
        {
            return this.listId;
        }

        @Nullable
        public final String listParentProjectId()
        {
            return this.listParentProjectId;
        }

        @Nullable
        public final String type()
        {
            return this.type;
        }

        @Nullable
        public final String name()
        {
            return this.name;
        }

        @Nullable
        public final Integer listOrder()
        {
            return this.listOrder;
        }

        @Nullable
        public final Integer taskCount()
        {
            return this.taskCount;
        }

        @Nullable
        public final Boolean archived()
        {
            return this.archived;
        }

        @Nullable
        public final String instanceId()
        {
            return this.instanceId;
        }

        @Nullable
        public final String taskId()
        {
            return this.taskId;
        }

        @Nullable
        public final String taskParentProjectId()
        {
            return this.taskParentProjectId;
        }

        @Nullable
        public final String taskParentProjectListId()
        {
            return this.taskParentProjectListId;
        }

        @Nullable
        public final String taskName()
        {
            return this.taskName;
        }

        @Nullable
        public final Long taskCreated()
        {
            return this.taskCreated;
        }

        @Nullable
        public final Long taskDueDate()
        {
            return this.taskDueDate;
        }

        @Nullable
        public final Integer priority()
        {
            return this.priority;
        }

        @Nullable
        public final String taskCreator()
        {
            return this.taskCreator;
        }

        @Nullable
        public final String taskStatus()
        {
            return this.taskStatus;
        }

        @Nullable
        public final String taskStatusOrder()
        {
            return this.taskStatusOrder;
        }

        @Nullable
        public final String primaryTaskOwner()
        {
            return this.primaryTaskOwner;
        }

        @Nullable
        public final Boolean taskArchived()
        {
            return this.taskArchived;
        }

        @Nullable
        public final String taskInstanceId()
        {
            return this.taskInstanceId;
        }

        @Nullable
        public final Boolean member()
        {
            return this.member;
        }

        @Nullable
        public final Boolean isListHeader()
        {
            return this.isListHeader;
        }

        @Nullable
        public final Integer taskContributorCount()
        {
            return this.taskContributorCount;
        }

        @Nullable
        public final Boolean assignedByMe()
        {
            return this.assignedByMe;
        }

        @Nullable
        public final String description()
        {
            return this.description;
        }

        @Nullable
        public final String contributorsJson()
        {
            return this.contributorsJson;
        }

        @Nullable
        public final String tagsJson()
        {
            return this.tagsJson;
        }

        @Nullable
        public final String attachmentJson()
        {
            return this.attachmentJson;
        }

        /** Adapter fields mutator - listId */
        public final void setListId(String listId)
        {
            this.listId = listId;
        }

        /** Adapter fields mutator - listParentProjectId */
        public final void setListParentProjectId(String listParentProjectId)
        {
            this.listParentProjectId = listParentProjectId;
        }

        /** Adapter fields mutator - type */
        public final void setType(String type)
        {
            this.type = type;
        }

        /** Adapter fields mutator - name */
        public final void setName(String name)
        {
            this.name = name;
        }

        /** Adapter fields mutator - listOrder */
        public final void setListOrder(Integer listOrder)
        {
            this.listOrder = listOrder;
        }

        /** Adapter fields mutator - taskCount */
        public final void setTaskCount(Integer taskCount)
        {
            this.taskCount = taskCount;
        }

        /** Adapter fields mutator - archived */
        public final void setArchived(Boolean archived)
        {
            this.archived = archived;
        }

        /** Adapter fields mutator - instanceId */
        public final void setInstanceId(String instanceId)
        {
            this.instanceId = instanceId;
        }

        /** Adapter fields mutator - taskId */
        public final void setId(String taskId)
        {
            // setId and setTaskId both write taskId, which keeps getId() and taskId() returning
            // the same value.
            this.taskId = taskId;
        }

        /** Adapter fields mutator - taskId */
        public final void setTaskId(String taskId)
        {
            this.taskId = taskId;
        }

        /** Adapter fields mutator - taskParentProjectId */
        public final void setTaskParentProjectId(String taskParentProjectId)
        {
            this.taskParentProjectId = taskParentProjectId;
        }

        /** Adapter fields mutator - taskParentProjectListId */
        public final void setTaskParentProjectListId(String taskParentProjectListId)
        {
            this.taskParentProjectListId = taskParentProjectListId;
        }

        /** Adapter fields mutator - taskName */
        public final void setTaskName(String taskName)
        {
            this.taskName = taskName;
        }

        /** Adapter fields mutator - taskCreated */
        public final void setTaskCreated(Long taskCreated)
        {
            this.taskCreated = taskCreated;
        }

        /** Adapter fields mutator - taskDueDate */
        public final void setTaskDueDate(Long taskDueDate)
        {
            this.taskDueDate = taskDueDate;
        }

        /** Adapter fields mutator - priority */
        public final void setPriority(Integer priority)
        {
            this.priority = priority;
        }

        /** Adapter fields mutator - taskCreator */
        public final void setTaskCreator(String taskCreator)
        {
            this.taskCreator = taskCreator;
        }

        /** Adapter fields mutator - taskStatus */
        public final void setTaskStatus(String taskStatus)
        {
            this.taskStatus = taskStatus;
        }

        /** Adapter fields mutator - taskStatusOrder */
        public final void setTaskStatusOrder(String taskStatusOrder)
        {
            this.taskStatusOrder = taskStatusOrder;
        }

        /** Adapter fields mutator - primaryTaskOwner */
        public final void setPrimaryTaskOwner(String primaryTaskOwner)
        {
            this.primaryTaskOwner = primaryTaskOwner;
        }

        /** Adapter fields mutator - taskArchived */
        public final void setTaskArchived(Boolean taskArchived)
        {
            this.taskArchived = taskArchived;
        }

        /** Adapter fields mutator - taskInstanceId */
        public final void setTaskInstanceId(String taskInstanceId)
        {
            this.taskInstanceId = taskInstanceId;
        }

        /** Adapter fields mutator - member */
        public final void setMember(Boolean member)
        {
            this.member = member;
        }

        /** Adapter fields mutator - isListHeader */
        public final void setIsListHeader(Boolean isListHeader)
        {
            this.isListHeader = isListHeader;
        }

        /** Adapter fields mutator - taskContributorCount */
        public final void setTaskContributorCount(Integer taskContributorCount)
        {
            this.taskContributorCount = taskContributorCount;
        }

        /** Adapter fields mutator - assignedByMe */
        public final void setAssignedByMe(Boolean assignedByMe)
        {
            this.assignedByMe = assignedByMe;
        }

        /** Adapter fields mutator - description */
        public final void setDescription(String description)
        {
            this.description = description;
        }

        /** Adapter fields mutator - contributorsJson */
        public final void setContributorsJson(String contributorsJson)
        {
            // The JSON setters only affect this object and anything built from it by copy(); they
            // never reach ContentValues.
            this.contributorsJson = contributorsJson;
        }

        /** Adapter fields mutator - tagsJson */
        public final void setTagsJson(String tagsJson)
        {
            this.tagsJson = tagsJson;
        }

        /** Adapter fields mutator - attachmentJson */
        public final void setAttachmentJson(String attachmentJson)
        {
            this.attachmentJson = attachmentJson;
        }

        public static Adapter.Builder builder()
        {
            // Each call returns a new Builder with all fields null.
            return new Adapter.Builder();
        }

        public static Adapter copy(ProjectListTaskView model)
        {
            // Reads all 29 accessors of the source, including the JSON ones, into a new Adapter.
            // When the source is a CursorProxy, values come from the cursor's current row at call
            // time, and the JSON fields come back null because the proxy has no columns for them.
            Adapter newInstance =  ProjectListTaskViewRecord.Adapter.builder()
                .listId(model.listId())
                .listParentProjectId(model.listParentProjectId())
                .type(model.type())
                .name(model.name())
                .listOrder(model.listOrder())
                .taskCount(model.taskCount())
                .archived(model.archived())
                .instanceId(model.instanceId())
                .taskId(model.taskId())
                .taskParentProjectId(model.taskParentProjectId())
                .taskParentProjectListId(model.taskParentProjectListId())
                .taskName(model.taskName())
                .taskCreated(model.taskCreated())
                .taskDueDate(model.taskDueDate())
                .priority(model.priority())
                .taskCreator(model.taskCreator())
                .taskStatus(model.taskStatus())
                .taskStatusOrder(model.taskStatusOrder())
                .primaryTaskOwner(model.primaryTaskOwner())
                .taskArchived(model.taskArchived())
                .taskInstanceId(model.taskInstanceId())
                .member(model.member())
                .isListHeader(model.isListHeader())
                .taskContributorCount(model.taskContributorCount())
                .assignedByMe(model.assignedByMe())
                .description(model.description())
                .contributorsJson(model.contributorsJson())
                .tagsJson(model.tagsJson())
                .attachmentJson(model.attachmentJson())
                .build();
            // The copy stands apart from the source: setter calls on either do not affect the
            // other, and a proxy source may move or close afterwards. Every field is a String or a
            // boxed number or Boolean.
            return newInstance;
        }

        /** Adapter builder for fluent instantiation */
        public final static class Builder
        {
            /**
             * Unset fields stay null and build() passes them through as null. No field is
             * required, so an empty Builder yields an Adapter whose getId() is null.
             */
            private String listId;
            private String listParentProjectId;
            private String type;
            private String name;
            private Integer listOrder;
            private Integer taskCount;
            private Boolean archived;
            private String instanceId;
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

            @NonNull
            public Adapter build()
            {
                // Creates a new Adapter on every call from the current builder state. One builder
                // can produce several instances, and changes after build() do not reach instances
                // already built.
                return new Adapter(
                    this.listId,
                    this.listParentProjectId,
                    this.type,
                    this.name,
                    this.listOrder,
                    this.taskCount,
                    this.archived,
                    this.instanceId,
                    this.taskId,
                    this.taskParentProjectId,
                    this.taskParentProjectListId,
                    this.taskName,
                    this.taskCreated,
                    this.taskDueDate,
                    this.priority,
                    this.taskCreator,
                    this.taskStatus,
                    this.taskStatusOrder,
                    this.primaryTaskOwner,
                    this.taskArchived,
                    this.taskInstanceId,
                    this.member,
                    this.isListHeader,
                    this.taskContributorCount,
                    this.assignedByMe,
                    this.description,
                    this.contributorsJson,
                    this.tagsJson,
                    this.attachmentJson
                );
            }

            /**
             * Same empty state as Adapter.builder() returns.
             */
            public Builder() {}

            /**
             * The int argument is ignored; this is equivalent to Builder().
             */
            public Builder(int marker) {}

            @NonNull
            public Builder listId(String listId)
            {
                // Setters accept null and overwrite earlier values, so the last call for a field
                // wins.
                this.listId = listId;
                return this;
            }
            @NonNull
            public Builder listParentProjectId(String listParentProjectId)
            {
                this.listParentProjectId = listParentProjectId;
                return this;
            }
            @NonNull
            public Builder type(String type)
            {
                this.type = type;
                return this;
            }
            @NonNull
            public Builder name(String name)
            {
                this.name = name;
                return this;
            }
            @NonNull
            public Builder listOrder(Integer listOrder)
            {
                this.listOrder = listOrder;
                return this;
            }
            @NonNull
            public Builder taskCount(Integer taskCount)
            {
                this.taskCount = taskCount;
                return this;
            }
            @NonNull
            public Builder archived(Boolean archived)
            {
                this.archived = archived;
                return this;
            }
            @NonNull
            public Builder instanceId(String instanceId)
            {
                this.instanceId = instanceId;
                return this;
            }
            @NonNull
            public Builder taskId(String taskId)
            {
                // Sets the value that getId() of the built Adapter will return.
                this.taskId = taskId;
                return this;
            }
            @NonNull
            public Builder taskParentProjectId(String taskParentProjectId)
            {
                this.taskParentProjectId = taskParentProjectId;
                return this;
            }
            @NonNull
            public Builder taskParentProjectListId(String taskParentProjectListId)
            {
                this.taskParentProjectListId = taskParentProjectListId;
                return this;
            }
            @NonNull
            public Builder taskName(String taskName)
            {
                this.taskName = taskName;
                return this;
            }
            @NonNull
            public Builder taskCreated(Long taskCreated)
            {
                this.taskCreated = taskCreated;
                return this;
            }
            @NonNull
            public Builder taskDueDate(Long taskDueDate)
            {
                this.taskDueDate = taskDueDate;
                return this;
            }
            @NonNull
            public Builder priority(Integer priority)
            {
                this.priority = priority;
                return this;
            }
            @NonNull
            public Builder taskCreator(String taskCreator)
            {
                this.taskCreator = taskCreator;
                return this;
            }
            @NonNull
            public Builder taskStatus(String taskStatus)
            {
                this.taskStatus = taskStatus;
                return this;
            }
            @NonNull
            public Builder taskStatusOrder(String taskStatusOrder)
            {
                this.taskStatusOrder = taskStatusOrder;
                return this;
            }
            @NonNull
            public Builder primaryTaskOwner(String primaryTaskOwner)
            {
                this.primaryTaskOwner = primaryTaskOwner;
                return this;
            }
            @NonNull
            public Builder taskArchived(Boolean taskArchived)
            {
                this.taskArchived = taskArchived;
                return this;
            }
            @NonNull
            public Builder taskInstanceId(String taskInstanceId)
            {
                this.taskInstanceId = taskInstanceId;
                return this;
            }
            @NonNull
            public Builder member(Boolean member)
            {
                this.member = member;
                return this;
            }
            @NonNull
            public Builder isListHeader(Boolean isListHeader)
            {
                this.isListHeader = isListHeader;
                return this;
            }
            @NonNull
            public Builder taskContributorCount(Integer taskContributorCount)
            {
                this.taskContributorCount = taskContributorCount;
                return this;
            }
            @NonNull
            public Builder assignedByMe(Boolean assignedByMe)
            {
                this.assignedByMe = assignedByMe;
                return this;
            }
            @NonNull
            public Builder description(String description)
            {
                this.description = description;
                return this;
            }
            @NonNull
            public Builder contributorsJson(String contributorsJson)
            {
                // contributorsJson, tagsJson and attachmentJson are set only by copy() or direct
                // callers; buildFromCursor never calls these three.
                this.contributorsJson = contributorsJson;
                return this;
            }
            @NonNull
            public Builder tagsJson(String tagsJson)
            {
                this.tagsJson = tagsJson;
                return this;
            }
            @NonNull
            public Builder attachmentJson(String attachmentJson)
            {
                this.attachmentJson = attachmentJson;
                return this;
            }
        }
    }

    /** ProjectListTaskView cursor proxy with view as interface */
    public static final class CursorProxy implements ProjectListTaskView
    {
        /**
         * The proxy holds the cursor without owning it: it never moves or closes it. The caller
         * controls position and lifetime, and each accessor reflects the row the cursor is on when
         * that accessor runs.
         */
        private final Cursor cursor;
        /**
         * Maps each column name to the Integer index that getColumnIndex returned, including -1
         * for a column the cursor lacks. It may be shared with other proxies through
         * wrapCursor(Cursor, HashMap).
         */
        private final HashMap mCachedColumnIndexCache;

        private int lookupColumnIndexCached(String columnName)
        {
            int columnIndex;
            // containsKey, not get() != null, decides a miss, so a cached -1 counts as a hit and a
            // missing column is looked up only once. Example: a cursor without taskName caches
            // taskName -> -1 on first access; later calls skip getColumnIndex and return null
            // through the -1 guard.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
            } else {
                columnIndex = (Integer) mCachedColumnIndexCache.get(columnName);
            }
            return columnIndex;
        }

        /**
         * The int argument is ignored. This public constructor lets outside code build a proxy
         * with a given cache, exactly as the private one does.
         */
        public CursorProxy(Cursor cursor, HashMap cache, int marker)
        {
            this(cursor, cache);
        }

        private CursorProxy(Cursor cursor, HashMap cache)
        {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        @Nullable
        public final String listId()
        {
            // Guards run left to right and stop at the first that holds. A missing column (-1), a
            // closed cursor, an index at or beyond the column count (possible when a shared cache
            // came from a wider cursor), a position at or past getCount(), or SQL NULL all yield
            // null. isClosed is tested before getColumnCount, getCount and isNull, so none of
            // those runs on a closed cursor. Example: with 3 rows, position 3 is past the end and
            // yields null.
            int index = lookupColumnIndexCached("listId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // The value is fetched only after every guard has passed; each String accessor
                // below follows this same pattern with its own column name.
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String listParentProjectId()
        {
            int index = lookupColumnIndexCached("listParentProjectId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String type()
        {
            int index = lookupColumnIndexCached("type");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String name()
        {
            int index = lookupColumnIndexCached("name");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final Integer listOrder()
        {
            int index = lookupColumnIndexCached("listOrder");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Read with getInt and boxed, so a null from the guards stays distinct from a
                // stored 0.
                return cursor.getInt(index);
            }
        }

        @Nullable
        public final Integer taskCount()
        {
            int index = lookupColumnIndexCached("taskCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getInt(index);
            }
        }

        @Nullable
        public final Boolean archived()
        {
            int index = lookupColumnIndexCached("archived");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Stored booleans are numbers read with getShort: 0 gives false and any other
                // value, such as 1 or -1, gives true. SQL NULL gives null, so the result has three
                // states.
                return cursor.getShort(index) != 0;
            }
        }

        @Nullable
        public final String instanceId()
        {
            int index = lookupColumnIndexCached("instanceId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskId()
        {
            int index = lookupColumnIndexCached("taskId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // This value is also what getId() returns on an Adapter built from this row.
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskParentProjectId()
        {
            int index = lookupColumnIndexCached("taskParentProjectId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskParentProjectListId()
        {
            int index = lookupColumnIndexCached("taskParentProjectListId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskName()
        {
            int index = lookupColumnIndexCached("taskName");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final Long taskCreated()
        {
            int index = lookupColumnIndexCached("taskCreated");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // taskCreated and taskDueDate are read with getLong, so values beyond the int
                // range survive.
                return cursor.getLong(index);
            }
        }

        @Nullable
        public final Long taskDueDate()
        {
            int index = lookupColumnIndexCached("taskDueDate");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getLong(index);
            }
        }

        @Nullable
        public final Integer priority()
        {
            int index = lookupColumnIndexCached("priority");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Same getInt pattern as listOrder; a NULL priority comes back as null, not 0.
                return cursor.getInt(index);
            }
        }

        @Nullable
        public final String taskCreator()
        {
            int index = lookupColumnIndexCached("taskCreator");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskStatus()
        {
            int index = lookupColumnIndexCached("taskStatus");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String taskStatusOrder()
        {
            int index = lookupColumnIndexCached("taskStatusOrder");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // taskStatusOrder is read as a String, matching its String type in the interface,
                // the Builder and ContentValuesBuilder.
                return cursor.getString(index);
            }
        }

        @Nullable
        public final String primaryTaskOwner()
        {
            int index = lookupColumnIndexCached("primaryTaskOwner");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final Boolean taskArchived()
        {
            int index = lookupColumnIndexCached("taskArchived");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Same three-state rule as archived: 0 is false, nonzero is true, NULL is null.
                return cursor.getShort(index) != 0;
            }
        }

        /**
         * member sits before taskInstanceId here, unlike its place in PROJECTION. Lookups go by
         * name, so the order of methods in this class has no effect.
         */
        @Nullable
        public final Boolean member()
        {
            int index = lookupColumnIndexCached("member");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getShort(index) != 0;
            }
        }

        @Nullable
        public final String taskInstanceId()
        {
            int index = lookupColumnIndexCached("taskInstanceId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                return cursor.getString(index);
            }
        }

        @Nullable
        public final Boolean isListHeader()
        {
            int index = lookupColumnIndexCached("isListHeader");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // The list-header flag follows the same getShort rule; rows where the column is
                // NULL report null rather than false.
                return cursor.getShort(index) != 0;
            }
        }

        @Nullable
        public final Integer taskContributorCount()
        {
            int index = lookupColumnIndexCached("taskContributorCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Read with getInt like taskCount; the guard order is the same as in every
                // accessor above.
                return cursor.getInt(index);
            }
        }

        @Nullable
        public final Boolean assignedByMe()
        {
            int index = lookupColumnIndexCached("assignedByMe");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // Nonzero means true, as with the other boolean columns.
                return cursor.getShort(index) != 0;
            }
        }

        @Nullable
        public final String description()
        {
            int index = lookupColumnIndexCached("description");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index))
            {
                return null;
            }
            else
            {
                // description is the last column read; with it, all 26 PROJECTION names have an
                // accessor in this class.
                return cursor.getString(index);
            }
        }

        // Not a column of the view
        @Nullable
        public final String contributorsJson()
        {
            // Callers that copy a proxy, as Adapter.copy does, therefore get null for this field.
            // A value can only come from Gson, the Builder or a setter on Adapter.
            return null;
        }

        // Not a column of the view
        @Nullable
        public final String tagsJson()
        {
            // Always null for the same reason, so tags never pass from a cursor into an Adapter.
            return null;
        }

        // Not a column of the view
        @Nullable
        public final String attachmentJson()
        {
            // Always null as well; attachmentJson reaches an Adapter only outside the cursor path.
            return null;
        }

    }

}

/*
 * Maps one project record between three forms: a database Cursor row, a field-backed object that
 * Gson can fill from JSON, and ContentValues for writing back. CursorProxy reads named columns of
 * the cursor's current row on each getter call, caching column indexes in a map that callers may
 * share. buildFromCursor copies those reads into an Adapter through its Builder.
 * Adapter.getContentValues feeds its non-null fields into ContentValuesBuilder, and
 * addFromContentValues reads them back under the same keys. Projections and PROJECTION list the
 * nineteen stored column names, which leave out the three JSON string fields, so the code here
 * never moves those three between the object and the database.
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
 * Utility code for the Project class.
 *
 */
public final class ProjectRecord {
    /**
     * {@link Project} implementation backed by a Cursor.
     */
    public static final class CursorProxy implements Project {
        /**
         * Maps column name to cursor index and is filled lazily by lookupColumnIndexCached. A
         * column the cursor lacks is stored as -1, so it is not asked for again. When the map
         * comes from outside it may be shared, so it must only meet cursors with the same column
         * layout; otherwise a cached index points at a different column than its name says.
         */
        private final HashMap mCachedColumnIndexCache;
        /**
         * The cursor is only read here, never moved or closed, so each getter returns the value at
         * whatever row the cursor is on at the moment of the call, not at construction time.
         */
        private final Cursor cursor;

        /**
         * The int argument is ignored; this public constructor only forwards to the private
         * two-argument one, which stores both references as given.
         */
        public CursorProxy(Cursor cursor, HashMap initializeMap, int i) {
            this(cursor, initializeMap);
        }

        private CursorProxy(Cursor cursor, HashMap initializeMap) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = initializeMap;
        }

        /**
         * Example: the first call for "created" asks the cursor, gets, say, 4, and stores it;
         * every later call returns 4 from the map without touching the cursor. getColumnIndex
         * returns -1 for an unknown name, and that -1 is cached too, so a missing column costs one
         * cursor lookup per map, not one per read.
         */
        private int lookupColumnIndexCached(String column) {
            if (!mCachedColumnIndexCache.containsKey(column)) {
                int retVal = cursor.getColumnIndex(column);
                mCachedColumnIndexCache.put(column, retVal);
            }

            // The map is a raw HashMap, so the stored Integer comes back as Object and is unboxed
            // by this cast. Anything other than an Integer placed under a column name in a shared
            // map would throw ClassCastException here.
            return (int) mCachedColumnIndexCache.get(column);
        }

        @Override
        public final @Nullable String assignedTo() {
            // Every getter below follows this same pattern: a cached index lookup, then a guard
            // that turns any unreadable state into null instead of an exception.
            int columnIndex = lookupColumnIndexCached("assignedTo");
            // The checks, in order, cover a missing column, a closed cursor, an index beyond this
            // cursor's column count (possible when a shared cache was filled from a wider cursor),
            // a position at or past the last row, and a SQL NULL. A null return therefore means
            // absent or unreadable as well as stored NULL; callers cannot tell these apart.
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Long completedCount() {
            // getLong is used for counts and timestamps so values beyond the int range are read
            // whole.
            int columnIndex = lookupColumnIndexCached("completedCount");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Long created() {
            int columnIndex = lookupColumnIndexCached("created");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String creator() {
            int columnIndex = lookupColumnIndexCached("creator");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Boolean deleted() {
            // Flags are read the same way as numbers, then converted from an integer to a Boolean
            // below.
            int columnIndex = lookupColumnIndexCached("deleted");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                // Any non-zero value, not just 1, reads as true; only 0 reads as false. Example: a
                // stored 2 returns true. The same rule holds for hidden, member, personal and
                // personalUserProject.
                short temp = cursor.getShort(columnIndex);
                return temp != 0;
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String description() {
            int columnIndex = lookupColumnIndexCached("description");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Long dueDate() {
            int columnIndex = lookupColumnIndexCached("dueDate");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Boolean hidden() {
            int columnIndex = lookupColumnIndexCached("hidden");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                short temp = cursor.getShort(columnIndex);
                return temp != 0;
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String id() {
            int columnIndex = lookupColumnIndexCached("id");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String instanceId() {
            int columnIndex = lookupColumnIndexCached("instanceId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Integer listTypeCount() {
            int columnIndex = lookupColumnIndexCached("listTypeCount");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                // Small counts and codes use getInt and come back as Integer, matching the Integer
                // type the Adapter and ContentValuesBuilder use for this field.
                return cursor.getInt(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String listsJson() {
            // Always null: listsJson is not one of the projected columns, so a cursor-backed
            // project never carries it, whatever the cursor contains.
            return null;
        }

        @Override
        public final @Nullable Boolean member() {
            int columnIndex = lookupColumnIndexCached("member");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                short temp = cursor.getShort(columnIndex);
                return temp != 0;
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String membersJson() {
            // Always null for the same reason as listsJson; membersJson has no column in
            // PROJECTION.
            return null;
        }

        @Override
        public final @Nullable Boolean personal() {
            int columnIndex = lookupColumnIndexCached("personal");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                short temp = cursor.getShort(columnIndex);
                return temp != 0;
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Boolean personalUserProject() {
            int columnIndex = lookupColumnIndexCached("personalUserProject");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                short temp = cursor.getShort(columnIndex);
                return temp != 0;
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String projectName() {
            int columnIndex = lookupColumnIndexCached("projectName");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Integer projectType() {
            int columnIndex = lookupColumnIndexCached("projectType");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                // Returned as a raw Integer; no mapping to named kinds happens here.
                return cursor.getInt(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Integer sortOrder() {
            int columnIndex = lookupColumnIndexCached("sortOrder");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getInt(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable String tasksJson() {
            // Always null; tasksJson, like the other two JSON strings, is not read from the
            // cursor.
            return null;
        }

        @Override
        public final @Nullable Long todoCount() {
            int columnIndex = lookupColumnIndexCached("todoCount");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex);
            } else {
                return null;
            }
        }

        @Override
        public final @Nullable Long workingOnCount() {
            int columnIndex = lookupColumnIndexCached("workingOnCount");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getLong(columnIndex);
            } else {
                return null;
            }
        }
    }

    /**
     * {@link Project} implementation that holds its values in fields.
     */
    public static final class Adapter extends ResponseAdapter implements Project {
        @SerializedName("id")
        private String id;
        @SerializedName("creator")
        private String creator;
        @SerializedName("hidden")
        private Boolean hidden;
        @SerializedName("deleted")
        private Boolean deleted;
        @SerializedName("created")
        private Long created;
        @SerializedName("dueDate")
        private Long dueDate;
        @SerializedName("member")
        private Boolean member;
        @SerializedName("personalUserProject")
        private Boolean personalUserProject;
        @SerializedName("personal")
        private Boolean personal;
        @SerializedName("todoCount")
        private Long todoCount;
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("description")
        private String description;
        @SerializedName("completedCount")
        private Long completedCount;
        @SerializedName("assignedTo")
        private String assignedTo;
        @SerializedName("workingOnCount")
        private Long workingOnCount;
        @SerializedName("sortOrder")
        private Integer sortOrder;
        @SerializedName("instanceId")
        private String instanceId;
        @SerializedName("projectType")
        private Integer projectType;
        @SerializedName("listTypeCount")
        private Integer listTypeCount;
        /**
         * listsJson, tasksJson and membersJson can be filled only by JSON, setters, the Builder or
         * copy; getContentValues and addFromContentValues both skip them.
         */
        @SerializedName("listsJson")
        private String listsJson;
        @SerializedName("tasksJson")
        private String tasksJson;
        @SerializedName("membersJson")
        private String membersJson;

        /**
         * Parameters follow PROJECTION order and then the three JSON strings. Builder.build relies
         * on this order, and since many neighbouring parameters share a type (for example hidden,
         * deleted, member), swapping two would still compile but store values in the wrong fields.
         */
        private Adapter(String id, String creator, Boolean hidden, Boolean deleted, Long created, Long dueDate, Boolean member, Boolean personalUserProject, Boolean personal, Long todoCount, String projectName, String description, Long completedCount, String assignedTo, Long workingOnCount, Integer sortOrder, String instanceId, Integer projectType, Integer listTypeCount, String listsJson, String tasksJson, String membersJson) {
            super(0);
            this.id = id;
            this.creator = creator;
            this.hidden = hidden;
            this.deleted = deleted;
            this.created = created;
            this.dueDate = dueDate;
            this.member = member;
            this.personalUserProject = personalUserProject;
            this.personal = personal;
            this.todoCount = todoCount;
            this.projectName = projectName;
            this.description = description;
            this.completedCount = completedCount;
            this.assignedTo = assignedTo;
            this.workingOnCount = workingOnCount;
            this.sortOrder = sortOrder;
            this.instanceId = instanceId;
            this.projectType = projectType;
            this.listTypeCount = listTypeCount;
            this.listsJson = listsJson;
            this.tasksJson = tasksJson;
            this.membersJson = membersJson;
        }

        /**
         * The trailing int is ignored; all other arguments pass straight to the private
         * constructor.
         */
        public Adapter(String id, String creator, Boolean hidden, Boolean deleted, Long created, Long dueDate, Boolean member, Boolean personalUserProject, Boolean personal, Long todoCount, String projectName, String description, Long completedCount, String assignedTo, Long workingOnCount, Integer sortOrder, String instanceId, Integer projectType, Integer listTypeCount, String listsJson, String tasksJson, String membersJson, int i) {
            this(id, creator, hidden, deleted, created, dueDate, member, personalUserProject, personal, todoCount, projectName, description, completedCount, assignedTo, workingOnCount, sortOrder, instanceId, projectType, listTypeCount, listsJson, tasksJson, membersJson);
        }

        /**
         * Leaves every field null; Gson can then set fields by their serialized names, and any
         * field missing from the JSON stays null.
         */
        public Adapter() {
            super(0);
        }

        @Override
        public final @Nullable String assignedTo() {
            return this.assignedTo;
        }

        @Override
        public final @Nullable Long completedCount() {
            return this.completedCount;
        }

        @Override
        public final @Nullable Long created() {
            return this.created;
        }

        @Override
        public final @Nullable String creator() {
            return this.creator;
        }

        @Override
        public final @Nullable Boolean deleted() {
            return this.deleted;
        }

        @Override
        public final @Nullable String description() {
            return this.description;
        }

        @Override
        public final @Nullable Long dueDate() {
            return this.dueDate;
        }

        @Override
        public final ContentValues getContentValues() {
            // Only non-null fields become keys, so a null field produces no entry at all rather
            // than a NULL entry. Example: an Adapter with only id and projectName set yields
            // ContentValues with exactly two keys. The three JSON string fields are never written,
            // whatever their values.
            ProjectRecord.ContentValuesBuilder contentValuesBuilder = ProjectRecord.contentValuesBuilder();
            if (this.id != null) {
                contentValuesBuilder = contentValuesBuilder.id(this.id);
            }
            if (this.creator != null) {
                contentValuesBuilder = contentValuesBuilder.creator(this.creator);
            }
            if (this.hidden != null) {
                // Stored as a Boolean object; addFromContentValues casts the same key back to
                // Boolean, so a round trip through these two methods keeps the type.
                contentValuesBuilder = contentValuesBuilder.hidden(this.hidden);
            }
            if (this.deleted != null) {
                contentValuesBuilder = contentValuesBuilder.deleted(this.deleted);
            }
            if (this.created != null) {
                contentValuesBuilder = contentValuesBuilder.created(this.created);
            }
            if (this.dueDate != null) {
                contentValuesBuilder = contentValuesBuilder.dueDate(this.dueDate);
            }
            if (this.member != null) {
                contentValuesBuilder = contentValuesBuilder.member(this.member);
            }
            if (this.personalUserProject != null) {
                contentValuesBuilder = contentValuesBuilder.personalUserProject(this.personalUserProject);
            }
            if (this.personal != null) {
                contentValuesBuilder = contentValuesBuilder.personal(this.personal);
            }
            if (this.todoCount != null) {
                contentValuesBuilder = contentValuesBuilder.todoCount(this.todoCount);
            }
            if (this.projectName != null) {
                contentValuesBuilder = contentValuesBuilder.projectName(this.projectName);
            }
            if (this.description != null) {
                contentValuesBuilder = contentValuesBuilder.description(this.description);
            }
            if (this.completedCount != null) {
                contentValuesBuilder = contentValuesBuilder.completedCount(this.completedCount);
            }
            if (this.assignedTo != null) {
                contentValuesBuilder = contentValuesBuilder.assignedTo(this.assignedTo);
            }
            if (this.workingOnCount != null) {
                contentValuesBuilder = contentValuesBuilder.workingOnCount(this.workingOnCount);
            }
            if (this.sortOrder != null) {
                contentValuesBuilder = contentValuesBuilder.sortOrder(this.sortOrder);
            }
            if (this.instanceId != null) {
                contentValuesBuilder = contentValuesBuilder.instanceId(this.instanceId);
            }
            if (this.projectType != null) {
                contentValuesBuilder = contentValuesBuilder.projectType(this.projectType);
            }
            if (this.listTypeCount != null) {
                contentValuesBuilder = contentValuesBuilder.listTypeCount(this.listTypeCount);
            }
            // Each call starts from a new builder, so the returned ContentValues is fresh and not
            // shared with earlier calls.
            return contentValuesBuilder.build();
        }

        /**
         * Returns the same field as id(); both read this.id, so a setId call changes both.
         */
        @Override
        public final @Nullable String getId() {
            return this.id;
        }

        @Override
        public final @Nullable Boolean hidden() {
            return this.hidden;
        }

        @Override
        public final @Nullable String id() {
            return this.id;
        }

        @Override
        public final @Nullable String instanceId() {
            return this.instanceId;
        }

        @Override
        public final @Nullable Integer listTypeCount() {
            return this.listTypeCount;
        }

        @Override
        public final @Nullable String listsJson() {
            return this.listsJson;
        }

        @Override
        public final @Nullable Boolean member() {
            return this.member;
        }

        @Override
        public final @Nullable String membersJson() {
            return this.membersJson;
        }

        @Override
        public final @Nullable Boolean personal() {
            return this.personal;
        }

        @Override
        public final @Nullable Boolean personalUserProject() {
            return this.personalUserProject;
        }

        @Override
        public final @Nullable String projectName() {
            return this.projectName;
        }

        @Override
        public final @Nullable Integer projectType() {
            return this.projectType;
        }

        /**
         * Setters change this object in place, bypassing the Builder; the next getContentValues
         * call reflects them.
         */
        public final void setAssignedTo(String value) {
            this.assignedTo = value;
        }

        public final void setCompletedCount(Long value) {
            this.completedCount = value;
        }

        public final void setCreated(Long value) {
            this.created = value;
        }

        public final void setCreator(String value) {
            this.creator = value;
        }

        public final void setDeleted(Boolean value) {
            this.deleted = value;
        }

        public final void setDescription(String value) {
            this.description = value;
        }

        public final void setDueDate(Long value) {
            this.dueDate = value;
        }

        public final void setHidden(Boolean value) {
            this.hidden = value;
        }

        public final void setId(String value) {
            this.id = value;
        }

        /**
         * Unlike the other setters, this one is declared by a supertype, so code holding only that
         * type can still set the instance id.
         */
        @Override
        public final void setInstanceId(String value) {
            this.instanceId = value;
        }

        public final void setListTypeCount(Integer value) {
            this.listTypeCount = value;
        }

        public final void setListsJson(String value) {
            this.listsJson = value;
        }

        public final void setMember(Boolean value) {
            this.member = value;
        }

        public final void setMembersJson(String value) {
            this.membersJson = value;
        }

        public final void setPersonal(Boolean value) {
            this.personal = value;
        }

        public final void setPersonalUserProject(Boolean value) {
            this.personalUserProject = value;
        }

        public final void setProjectName(String value) {
            this.projectName = value;
        }

        public final void setProjectType(Integer value) {
            this.projectType = value;
        }

        public final void setSortOrder(Integer value) {
            this.sortOrder = value;
        }

        /**
         * tasksJson has no getContentValues entry, so setting it here affects only the in-memory
         * object and anything serialized from it.
         */
        public final void setTasksJson(String value) {
            this.tasksJson = value;
        }

        public final void setTodoCount(Long value) {
            this.todoCount = value;
        }

        public final void setWorkingOnCount(Long value) {
            this.workingOnCount = value;
        }

        @Override
        public final @Nullable Integer sortOrder() {
            return this.sortOrder;
        }

        @Override
        public final @Nullable String tasksJson() {
            return this.tasksJson;
        }

        @Override
        public final @Nullable Long todoCount() {
            return this.todoCount;
        }

        @Override
        public final @Nullable Long workingOnCount() {
            return this.workingOnCount;
        }

        /**
         * Reads all twenty-two values through the Project interface, so copying a CursorProxy
         * snapshots its current row with the three JSON strings null. The values are strings and
         * immutable wrappers, so later changes to the copy through setters do not reach the
         * source, and the reverse also holds.
         */
        public static Adapter copy(Project copyFrom) {
            return ProjectRecord.Adapter.builder()
                    .id(copyFrom.id())
                    .creator(copyFrom.creator())
                    .hidden(copyFrom.hidden())
                    .deleted(copyFrom.deleted())
                    .created(copyFrom.created())
                    .dueDate(copyFrom.dueDate())
                    .member(copyFrom.member())
                    .personalUserProject(copyFrom.personalUserProject())
                    .personal(copyFrom.personal())
                    .todoCount(copyFrom.todoCount())
                    .projectName(copyFrom.projectName())
                    .description(copyFrom.description())
                    .completedCount(copyFrom.completedCount())
                    .assignedTo(copyFrom.assignedTo())
                    .workingOnCount(copyFrom.workingOnCount())
                    .sortOrder(copyFrom.sortOrder())
                    .instanceId(copyFrom.instanceId())
                    .projectType(copyFrom.projectType())
                    .listTypeCount(copyFrom.listTypeCount())
                    .listsJson(copyFrom.listsJson())
                    .tasksJson(copyFrom.tasksJson())
                    .membersJson(copyFrom.membersJson())
                    .build();
        }

        /**
         * Merges into existing state: only keys present in values are assigned, and every other
         * field keeps its current value. A key that is present with a null value sets the field to
         * null. Each cast expects the type the matching ContentValuesBuilder method stores;
         * example: an Integer 1 put under "hidden" instead of a Boolean throws ClassCastException
         * here.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("id")) {
                this.id = (String) values.get("id");
            }
            if (values.containsKey("creator")) {
                this.creator = (String) values.get("creator");
            }
            if (values.containsKey("hidden")) {
                this.hidden = (Boolean) values.get("hidden");
            }
            if (values.containsKey("deleted")) {
                this.deleted = (Boolean) values.get("deleted");
            }
            if (values.containsKey("created")) {
                this.created = (Long) values.get("created");
            }
            if (values.containsKey("dueDate")) {
                this.dueDate = (Long) values.get("dueDate");
            }
            if (values.containsKey("member")) {
                this.member = (Boolean) values.get("member");
            }
            if (values.containsKey("personalUserProject")) {
                this.personalUserProject = (Boolean) values.get("personalUserProject");
            }
            if (values.containsKey("personal")) {
                this.personal = (Boolean) values.get("personal");
            }
            if (values.containsKey("todoCount")) {
                this.todoCount = (Long) values.get("todoCount");
            }
            if (values.containsKey("projectName")) {
                this.projectName = (String) values.get("projectName");
            }
            if (values.containsKey("description")) {
                this.description = (String) values.get("description");
            }
            if (values.containsKey("completedCount")) {
                this.completedCount = (Long) values.get("completedCount");
            }
            if (values.containsKey("assignedTo")) {
                this.assignedTo = (String) values.get("assignedTo");
            }
            if (values.containsKey("workingOnCount")) {
                this.workingOnCount = (Long) values.get("workingOnCount");
            }
            if (values.containsKey("sortOrder")) {
                // sortOrder, projectType and listTypeCount are cast to Integer, while the counts
                // above are Long; a Long stored under one of these keys fails the cast.
                this.sortOrder = (Integer) values.get("sortOrder");
            }
            if (values.containsKey("instanceId")) {
                this.instanceId = (String) values.get("instanceId");
            }
            if (values.containsKey("projectType")) {
                this.projectType = (Integer) values.get("projectType");
            }
            // The early return has the same effect as the if-blocks above. A new key handled after
            // this point would be skipped whenever listTypeCount is absent, so new keys belong
            // before it.
            if (!values.containsKey("listTypeCount")) {
                return;
            }

            this.listTypeCount = (Integer) values.get("listTypeCount");
        }

        /**
         * Returns a new Builder on each call, so separate callers never share builder state.
         */
        public static ProjectRecord.Adapter.Builder builder() {
            return new ProjectRecord.Adapter.Builder();
        }

        /**
         * Mutable collector for Adapter values. Every unset field stays null and reaches the
         * constructor as null. A Builder can be reused: build() reads the current fields each
         * time, so two builds give independent Adapters holding equal values, and setters called
         * between builds affect only the later one.
         */
        public static final class Builder {
            private Boolean member;
            private Boolean deleted;
            private String description;
            private String creator;
            private Long completedCount;
            private String membersJson;
            private String id;
            private Boolean hidden;
            private String projectName;
            private Long created;
            private Boolean personal;
            private String assignedTo;
            private Long workingOnCount;
            private Integer projectType;
            private Long todoCount;
            private Integer sortOrder;
            private Long dueDate;
            private String instanceId;
            private Integer listTypeCount;
            private Boolean personalUserProject;
            private String listsJson;
            private String tasksJson;

            public Builder() {
            }

            /**
             * The int argument is ignored; this is the same as the no-argument constructor.
             */
            public Builder(int i) {
            }

            @NonNull
            public final Builder assignedTo(String assignedTo) {
                this.assignedTo = assignedTo;
                return this;
            }

            @NonNull
            public final ProjectRecord.Adapter build() {
                // Arguments must follow the private Adapter constructor order exactly; the
                // compiler cannot catch a swap between two parameters of the same type.
                return new ProjectRecord.Adapter(
                        this.id,
                        this.creator,
                        this.hidden,
                        this.deleted,
                        this.created,
                        this.dueDate,
                        this.member,
                        this.personalUserProject,
                        this.personal,
                        this.todoCount,
                        this.projectName,
                        this.description,
                        this.completedCount,
                        this.assignedTo,
                        this.workingOnCount,
                        this.sortOrder,
                        this.instanceId,
                        this.projectType,
                        this.listTypeCount,
                        this.listsJson,
                        this.tasksJson,
                        this.membersJson
                );
            }

            @NonNull
            public final Builder completedCount(Long completedCount) {
                this.completedCount = completedCount;
                return this;
            }

            @NonNull
            public final Builder created(Long created) {
                this.created = created;
                return this;
            }

            @NonNull
            public final Builder creator(String creator) {
                this.creator = creator;
                return this;
            }

            @NonNull
            public final Builder deleted(Boolean deleted) {
                this.deleted = deleted;
                return this;
            }

            @NonNull
            public final Builder description(String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public final Builder dueDate(Long dueDate) {
                this.dueDate = dueDate;
                return this;
            }

            @NonNull
            public final Builder hidden(Boolean hidden) {
                this.hidden = hidden;
                return this;
            }

            @NonNull
            public final Builder id(String id) {
                this.id = id;
                return this;
            }

            @NonNull
            public final Builder instanceId(String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public final Builder listTypeCount(Integer listTypeCount) {
                this.listTypeCount = listTypeCount;
                return this;
            }

            @NonNull
            public final Builder listsJson(String listsJson) {
                this.listsJson = listsJson;
                return this;
            }

            @NonNull
            public final Builder member(Boolean member) {
                this.member = member;
                return this;
            }

            @NonNull
            public final Builder membersJson(String membersJson) {
                this.membersJson = membersJson;
                return this;
            }

            @NonNull
            public final Builder personal(Boolean personal) {
                this.personal = personal;
                return this;
            }

            @NonNull
            public final Builder personalUserProject(Boolean personalUserProject) {
                this.personalUserProject = personalUserProject;
                return this;
            }

            @NonNull
            public final Builder projectName(String projectName) {
                this.projectName = projectName;
                return this;
            }

            @NonNull
            public final Builder projectType(Integer projectType) {
                this.projectType = projectType;
                return this;
            }

            @NonNull
            public final Builder sortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
                return this;
            }

            @NonNull
            public final Builder tasksJson(String tasksJson) {
                this.tasksJson = tasksJson;
                return this;
            }

            @NonNull
            public final Builder todoCount(Long todoCount) {
                this.todoCount = todoCount;
                return this;
            }

            @NonNull
            public final Builder workingOnCount(Long workingOnCount) {
                this.workingOnCount = workingOnCount;
                return this;
            }
        }
    }

    /**
     * Column names for the nineteen stored fields, each the same literal that CursorProxy reads
     * and ContentValuesBuilder writes. There is no entry for listsJson, tasksJson or membersJson.
     */
    public static final class Projections {
        public static String assignedTo() {
            return "assignedTo";
        }

        public static String completedCount() {
            return "completedCount";
        }

        public static String created() {
            return "created";
        }

        public static String creator() {
            return "creator";
        }

        public static String deleted() {
            return "deleted";
        }

        public static String description() {
            return "description";
        }

        public static String dueDate() {
            return "dueDate";
        }

        public static String hidden() {
            return "hidden";
        }

        public static String id() {
            return "id";
        }

        public static String instanceId() {
            return "instanceId";
        }

        public static String listTypeCount() {
            return "listTypeCount";
        }

        public static String member() {
            return "member";
        }

        public static String personal() {
            return "personal";
        }

        public static String personalUserProject() {
            return "personalUserProject";
        }

        public static String projectName() {
            return "projectName";
        }

        public static String projectType() {
            return "projectType";
        }

        public static String sortOrder() {
            return "sortOrder";
        }

        public static String todoCount() {
            return "todoCount";
        }

        public static String workingOnCount() {
            return "workingOnCount";
        }
    }

    /**
     * Starts with id and then follows the same order as the Adapter constructor, leaving out the
     * three JSON strings. buildFromCursor reads columns in this same order.
     */
    private static final String[] PROJECTION = {Projections.id(),
            Projections.creator(),
            Projections.hidden(),
            Projections.deleted(),
            Projections.created(),
            Projections.dueDate(),
            Projections.member(),
            Projections.personalUserProject(),
            Projections.personal(),
            Projections.todoCount(),
            Projections.projectName(),
            Projections.description(),
            Projections.completedCount(),
            Projections.assignedTo(),
            Projections.workingOnCount(),
            Projections.sortOrder(),
            Projections.instanceId(),
            Projections.projectType(),
            Projections.listTypeCount()
    };

    /**
     * Create a new {@link Project} from a {@link Cursor}.
     * Read-only.
     */
    public static Project wrapCursor(Cursor initializeCursor) {
        // Returns a live view of the cursor: values follow the cursor as it moves. Each call gets
        // its own empty cache, so column indexes are looked up again for every wrapped cursor.
        return new CursorProxy(initializeCursor, new HashMap());
    }

    /**
     * Passing one map to many proxies over the same cursor or the same column layout lets them
     * share index lookups; the map is stored as given and filled in place.
     */
    public static Project wrapCursor(Cursor initializeCursor, HashMap initializeMap) {
        return new CursorProxy(initializeCursor, initializeMap);
    }

    /**
     * Returns a snapshot of the row the cursor is on now, so later cursor moves do not change the
     * result.
     */
    public static final Project buildFromCursor(Cursor cursor) {
        // A fresh map here means indexes are looked up once per call to this method, up to
        // nineteen lookups for each row converted.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
        // Builder calls evaluate left to right, so columns are read in PROJECTION order. The JSON
        // fields are never set and stay null. On a closed cursor or past the last row every getter
        // gives null, and the result is an Adapter of all nulls rather than an error.
        return new ProjectRecord.Adapter.Builder().id(cursorProxy.id()).creator(cursorProxy.creator()).hidden(cursorProxy.hidden()).deleted(cursorProxy.deleted()).created(cursorProxy.created()).dueDate(cursorProxy.dueDate()).member(cursorProxy.member()).personalUserProject(cursorProxy.personalUserProject()).personal(cursorProxy.personal()).todoCount(cursorProxy.todoCount()).projectName(cursorProxy.projectName()).description(cursorProxy.description()).completedCount(cursorProxy.completedCount()).assignedTo(cursorProxy.assignedTo()).workingOnCount(cursorProxy.workingOnCount()).sortOrder(cursorProxy.sortOrder()).instanceId(cursorProxy.instanceId()).projectType(cursorProxy.projectType()).listTypeCount(cursorProxy.listTypeCount()).build();
    }

    /**
     * Passing one map across many rows of the same cursor looks each column index up only once;
     * example: converting 1000 rows costs 19 index lookups instead of 19000.
     */
    public static final Project buildFromCursor(Cursor cursor, HashMap initializeMap) {
        CursorProxy cursorProxy = new CursorProxy(cursor, initializeMap);
        // Same chain as the single-argument form; only the source of the index cache differs.
        return new ProjectRecord.Adapter.Builder().id(cursorProxy.id()).creator(cursorProxy.creator()).hidden(cursorProxy.hidden()).deleted(cursorProxy.deleted()).created(cursorProxy.created()).dueDate(cursorProxy.dueDate()).member(cursorProxy.member()).personalUserProject(cursorProxy.personalUserProject()).personal(cursorProxy.personal()).todoCount(cursorProxy.todoCount()).projectName(cursorProxy.projectName()).description(cursorProxy.description()).completedCount(cursorProxy.completedCount()).assignedTo(cursorProxy.assignedTo()).workingOnCount(cursorProxy.workingOnCount()).sortOrder(cursorProxy.sortOrder()).instanceId(cursorProxy.instanceId()).projectType(cursorProxy.projectType()).listTypeCount(cursorProxy.listTypeCount()).build();
    }

    /**
     * Each call returns a builder with its own new ContentValues.
     */
    public static ProjectRecord.ContentValuesBuilder contentValuesBuilder() {
        return new ProjectRecord.ContentValuesBuilder();
    }

    /**
     * Returns a copy, so a caller that edits the returned array cannot change PROJECTION for later
     * callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wraps one ContentValues that every setter writes into and that build returns without
     * copying. Setter calls after build therefore still change the returned object, and putting
     * the same key twice keeps the later value.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        /**
         * The int argument is ignored; this public constructor forwards to the private one.
         */
        public ContentValuesBuilder(int i) {
            this();
        }

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public final ProjectRecord.ContentValuesBuilder assignedTo(String value) {
            // A null value is stored as a null entry, so the key is present and will be written as
            // NULL. Adapter.getContentValues never passes null, because it skips null fields
            // before calling these setters.
            this.contentValues.put("assignedTo", value);
            return this;
        }

        /**
         * Returns the internal instance itself; several build calls on one builder return the same
         * object.
         */
        public final ContentValues build() {
            return this.contentValues;
        }

        public final ProjectRecord.ContentValuesBuilder completedCount(Long value) {
            this.contentValues.put("completedCount", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder created(Long value) {
            this.contentValues.put("created", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder creator(String value) {
            this.contentValues.put("creator", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder deleted(Boolean value) {
            // Stored as a Boolean object; addFromContentValues casts this key back to Boolean, and
            // CursorProxy reads the column back through getShort with the non-zero rule.
            this.contentValues.put("deleted", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder description(String value) {
            this.contentValues.put("description", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder dueDate(Long value) {
            this.contentValues.put("dueDate", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder hidden(Boolean value) {
            this.contentValues.put("hidden", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder id(String value) {
            this.contentValues.put("id", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder instanceId(String value) {
            this.contentValues.put("instanceId", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder listTypeCount(Integer value) {
            // Stored as an Integer, matching the Integer cast applied to this key in
            // addFromContentValues.
            this.contentValues.put("listTypeCount", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder member(Boolean value) {
            this.contentValues.put("member", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder personal(Boolean value) {
            this.contentValues.put("personal", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder personalUserProject(Boolean value) {
            this.contentValues.put("personalUserProject", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder projectName(String value) {
            this.contentValues.put("projectName", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder projectType(Integer value) {
            this.contentValues.put("projectType", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder sortOrder(Integer value) {
            // sortOrder, projectType and listTypeCount take Integer while the counts take Long;
            // the same split appears in the Adapter fields and in the casts in
            // addFromContentValues.
            this.contentValues.put("sortOrder", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder todoCount(Long value) {
            this.contentValues.put("todoCount", value);
            return this;
        }

        public final ProjectRecord.ContentValuesBuilder workingOnCount(Long value) {
            // Stored as a Long, matching the Long cast in addFromContentValues and the getLong
            // read in CursorProxy.
            this.contentValues.put("workingOnCount", value);
            return this;
        }
    }

}

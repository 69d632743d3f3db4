/*
 * Declares the contract for the projects table and the project record built from it. It provides
 * the table name, a content URI under `ProjectsContentProvider`'s authority, and the column names,
 * each tagged with its SQL type through ProviGen's `@Column`. `@Record` marks the accessor
 * methods, one per column plus three JSON text accessors that `@ExcludeFromTable` keeps out of the
 * table. `ProjectType` limits `projectType` to three integer constants, and several INTEGER
 * columns are read back as `Boolean`.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import androidx.annotation.IntDef;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Record
public interface Project extends ProviGenBaseContract {

    /**
     * Source retention means this exists only for lint checks. A value other than the three
     * constants compiles and runs; only lint flags it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PROJECT_TYPE_PERSONAL,
            PROJECT_TYPE_OWNED,
            PROJECT_TYPE_PUBLIC})
    public @interface ProjectType {
    }

    public static final String TABLE_NAME = "projects";
    public static final String ID_TASKS_YOUVE_ASSIGNED = "tasks_assigned";

    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse(
            "content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column(value = Column.FieldType.TEXT)
    public static final String ID = "id";

    @Column(value = Column.FieldType.TEXT)
    public static final String INSTANCE_ID = "instanceId";

    @Column(value = Column.FieldType.TEXT)
    public static final String CREATOR = "creator";

    @Column(value = Column.FieldType.TEXT)
    public static final String ASSIGNED_TO = "assignedTo";

    /**
     * The `created` and `dueDate` INTEGER columns are read back through `Long` accessors.
     */
    @Column(value = Column.FieldType.INTEGER)
    public static final String CREATED = "created";

    @Column(value = Column.FieldType.INTEGER)
    public static final String DUE_DATE = "dueDate";

    @Column(value = Column.FieldType.TEXT)
    public static final String DESCRIPTION = "description";

    @Column(value = Column.FieldType.TEXT)
    public static final String PROJECT_NAME = "projectName";

    @Column(value = Column.FieldType.INTEGER)
    public static final String TODO_COUNT = "todoCount";

    @Column(value = Column.FieldType.INTEGER)
    public static final String COMPLETED_COUNT = "completedCount";

    @Column(value = Column.FieldType.INTEGER)
    public static final String WORKING_ON_COUNT = "workingOnCount";

    @Column(value = Column.FieldType.INTEGER)
    public static final String LIST_TYPE_COUNT = "listTypeCount";

    @Column(value = Column.FieldType.INTEGER)
    public static final String SORT_ORDER = "sortOrder";

    /**
     * `hidden`, `deleted` and `personal` are INTEGER columns exposed as `Boolean` accessors below.
     */
    @Column(value = Column.FieldType.INTEGER)
    public static final String HIDDEN = "hidden";

    @Column(value = Column.FieldType.INTEGER)
    public static final String DELETED = "deleted";

    @Column(value = Column.FieldType.INTEGER)
    public static final String PERSONAL = "personal";

    @SuppressWarnings("unused")
    @Column(value = Column.FieldType.INTEGER)
    public static final String MEMBER = "member";

    /**
     * Valid project types run from 1 to 3; 0 is not one of them.
     */
    public static final int PROJECT_TYPE_PERSONAL        = 0x01;
    public static final int PROJECT_TYPE_OWNED           = 0x02;
    public static final int PROJECT_TYPE_PUBLIC          = 0x03;

    @ProjectType
    @Column(value = Column.FieldType.INTEGER)
    public static final String PROJECT_TYPE = "projectType";

    @Column(value = Column.FieldType.INTEGER)
    public static final String PERSONAL_USER_PROJECT = "personalUserProject";

    public static final String JSON_FIELD_TASKS = "tasks";
    public static final String JSON_FIELD_LISTS = "lists";
    public static final String JSON_FIELD_MEMBERS = "members";

    /**
     * Excluded from the table, so these JSON texts are not stored in the projects columns.
     */
    @ExcludeFromTable
    String tasksJson();

    @ExcludeFromTable
    String listsJson();

    @ExcludeFromTable
    String membersJson();

    String id();

    String instanceId();

    String creator();

    String assignedTo();

    Long created();

    Long dueDate();

    String description();

    String projectName();

    Long todoCount();

    Long completedCount();

    Long workingOnCount();

    /**
     * `listTypeCount` and `sortOrder` come back as `Integer`, while the three task counts above
     * use `Long`.
     */
    Integer listTypeCount();

    Integer sortOrder();

    Boolean hidden();

    Boolean deleted();

    Boolean personal();

    Boolean member();

    /**
     * Carries `ProjectType`, so lint checks that assigned values are one of the three constants.
     */
    @ProjectType Integer projectType();

    Boolean personalUserProject();
}

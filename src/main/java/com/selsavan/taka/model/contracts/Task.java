/*
 * Declares the tasks table under ProjectsContentProvider's authority. Annotated constants give
 * each column's name and SQLite type, and the accessors read the same names. GsonName ties
 * accessors to differing JSON keys, so JSON "id" lands in taskId and "dueDate" in taskDueDate.
 * contributorsJson(), attachmentJson() and tagsJson() are ExcludeFromTable and get no column.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Task extends ProviGenBaseContract
{
    String TABLE_NAME = "tasks";
    @ContentUri Uri CONTENT_URI = Uri.parse("content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * Plain key names for contributor, attachment and tag data; none of them is a column of this
     * table.
     */
    String JSON_FIELD_CONTRIBUTORS = "contributors";
    String JSON_FIELD_ATTACHMENTS = "attachments";
    String JSON_FIELD_TAGS = "tags";

    @Column(Column.Type.INTEGER) String IS_LIST_HEADER = "isListHeader";
    @Column(Column.Type.TEXT) String CREATOR = "taskCreator";
    @Column(Column.Type.TEXT) String DESCRIPTION = "description";
    @Column(Column.Type.TEXT) String PROJECT_LIST_ID = "taskParentProjectListId";
    @Column(Column.Type.TEXT) String PRIMARY_OWNER = "primaryTaskOwner";

    @Column(Column.Type.INTEGER) String PRIORITY = "priority";

    /**
     * The column is named taskId, not id; only the JSON side uses the key id.
     */
    @Column(Column.Type.TEXT) String ID = "taskId";
    @Column(Column.Type.TEXT) String INSTANCE_ID = "taskInstanceId";
    @Column(Column.Type.TEXT) String PROJECT_ID = "taskParentProjectId";
    @Column(Column.Type.TEXT) String TASK_NAME = "taskName";
    @Column(Column.Type.TEXT) String STATUS = "taskStatus";
    @Column(Column.Type.INTEGER) String ASSIGNED_BY_ME = "assignedByMe";

    @Column(Column.Type.INTEGER) String TASK_CONTRIBUTOR_COUNT = "taskContributorCount";
    /**
     * This column is stored as TEXT, so sorting on it orders by string comparison, for example
     * "10" before "9".
     */
    @Column(Column.Type.TEXT) String STATUS_ORDER = "taskStatusOrder";
    @Column(Column.Type.INTEGER) String MEMBER = "member";
    /**
     * Due and created times are INTEGER columns read through Long accessors, while archived and
     * the other flags are INTEGER columns read as Boolean.
     */
    @Column(Column.Type.INTEGER) String TASKS_DUE_DATE = "taskDueDate";
    @Column(Column.Type.INTEGER) String TASK_ARCHIVED = "taskArchived";
    @Column(Column.Type.INTEGER) String TASKS_CREATED = "taskCreated";

    @ExcludeFromTable
    String contributorsJson();
    @ExcludeFromTable
    String attachmentJson();
    @ExcludeFromTable
    String tagsJson();

    @GsonName("projectId")
    String taskParentProjectId();

    @GsonName("archived")
    Boolean taskArchived();

    @GsonName("dueDate")
    Long taskDueDate();

    @GsonName("status")
    String taskStatus();

    @GsonName("id")
    String taskId();

    @GsonName("projectListId")
    String taskParentProjectListId();

    @GsonName("creator")
    String taskCreator();

    @GsonName("created")
    Long taskCreated();

    String taskInstanceId();
    String taskName();

    String taskStatusOrder();
    String description();
    String primaryTaskOwner();
    Integer priority();
    Integer taskContributorCount();
    Boolean isListHeader();
    Boolean member();
    Boolean assignedByMe();
}

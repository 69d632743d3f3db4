/*
 * Declares the tasks_assignee table under ProjectsContentProvider's authority. Each row ties a
 * task, through its taskId column, to assignedTo and assignedBy values, along with a sort order
 * and a creation time.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface TaskAssignee extends ProviGenBaseContract
{
    String TABLE_NAME = "tasks_assignee";
    @ContentUri Uri CONTENT_URI = Uri.parse("content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);

    @Column(Column.Type.INTEGER) String SORT_ORDER = "sortOrder";
    @Column(Column.Type.INTEGER) String CREATED = "created";
    @Column(Column.Type.TEXT) String TASK_ID = "taskId";
    /**
     * The constant ID names the lookupId column, and lookupId() reads the JSON key id, so the same
     * value is called id in JSON and lookupId in the table.
     */
    @Column(Column.Type.TEXT) String ID = "lookupId";
    @Column(Column.Type.TEXT) String INSTANCE_ID = "instanceId";
    @Column(Column.Type.TEXT) String ASSIGNED_TO = "assignedTo";
    @Column(Column.Type.TEXT) String ASSIGNED_BY = "assignedBy";

    @GsonName("id")
    String lookupId();

    String instanceId();
    String assignedTo();
    String assignedBy();
    String taskId();
    Integer sortOrder();
    Long created();
}

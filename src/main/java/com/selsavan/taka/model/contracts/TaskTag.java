package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

/**
 * Contract for the task_tag table. The constant is named TAG_NAME, but the column is "tag",
 * matching tag() below.
 */
@Record
public interface TaskTag extends ProviGenBaseContract {

    String TABLE_NAME = "task_tag";

    @Column(Column.Type.TEXT)
    String TAG_NAME = "tag";

    @Column(Column.Type.TEXT)
    String TASK_ID = "taskId";

    @Column(Column.Type.TEXT)
    String INSTANCE_ID = "instanceId";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);


    String tag();

    String taskId();

    String instanceId();

}

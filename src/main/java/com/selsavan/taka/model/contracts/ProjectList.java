/*
 * Declares the contract for the `project_lists` table, with its content URI under the same
 * provider authority, ProviGen column names with SQL types, and `@Record` accessors. `@GsonName`
 * maps the JSON keys "id" and "projectId" onto accessors named after the `listId` and
 * `listParentProjectId` columns.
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
public interface ProjectList extends ProviGenBaseContract {

    static final String TABLE_NAME = "project_lists";
    @ContentUri
    static final Uri CONTENT_URI = Uri.parse("content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * The constant is named `ID`, but the column it names is "listId", matching the `listId()`
     * accessor.
     */
    @Column(value = Column.FieldType.TEXT)
    static final String ID = "listId";

    @Column(value = Column.FieldType.TEXT)
    static final String INSTANCE_ID = "instanceId";

    @Column(value = Column.FieldType.TEXT)
    static final String PARENT_PROJECT_ID = "listParentProjectId";

    @Column(value = Column.FieldType.INTEGER)
    static final String LIST_ORDER = "listOrder";

    @Column(value = Column.FieldType.TEXT)
    static final String NAME = "name";

    @Column(value = Column.FieldType.TEXT)
    static final String TYPE = "type";

    @Column(value = Column.FieldType.INTEGER)
    static final String TASK_COUNT = "taskCount";

    /**
     * Stored as INTEGER but read back through the `Boolean` `archived()` accessor.
     */
    @Column(value = Column.FieldType.INTEGER)
    static final String ARCHIVED = "archived";

    /**
     * Read from the JSON key "id" but stored in the `listId` column.
     */
    @GsonName("id")
    String listId();

    String instanceId();

    @GsonName("projectId")
    String listParentProjectId();

    Integer listOrder();

    String name();

    String type();

    Integer taskCount();

    Boolean archived();
}

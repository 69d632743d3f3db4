/*
 * Declares the task_attachment table contract. Each @Column constant names a column and gives its
 * SQL type, and CONTENT_URI addresses the table under the provider's authority. The accessor
 * methods describe the record that the annotations generate, with JSON key overrides on two of
 * them.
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
public interface TaskAttachment extends ProviGenBaseContract {
  String TABLE_NAME = "task_attachment";

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + ProjectsContentProvider.AUTHORITY + "/" + TABLE_NAME);

  @Column(Column.Type.TEXT)
  String NAME = "name";

  @Column(Column.Type.TEXT)
  String TYPE = "type";

  @Column(Column.Type.TEXT)
  String PREVIEW_IMAGE = "previewImage";

  @Column(Column.Type.TEXT)
  String DATA_FIELD_ID = "attachmentDataFileId";

  @Column(Column.Type.TEXT)
  String TASK_ID = "taskId";

  @Column(Column.Type.INTEGER)
  String DELETED = "deleted";

  @Column(Column.Type.TEXT)
  String ID = "attachmentId";

  @Column(Column.Type.TEXT)
  String INSTANCE_ID = "instanceId";

  @Column(Column.Type.INTEGER)
  String CREATED = "created";

  @Column(Column.Type.TEXT)
  String CREATOR = "creator";



  String name();
  String type();
  String previewImage();
  /**
   * The JSON key "dataFileId" feeds the value stored in the attachmentDataFileId column.
   */
  @GsonName("dataFileId")
  String attachmentDataFileId();
  String taskId();
  Boolean deleted();
  /**
   * The JSON key "id" feeds the value stored in the attachmentId column, not the base contract's
   * own id.
   */
  @GsonName("id")
  String attachmentId();
  String instanceId();
  Long created();
  String creator();


}

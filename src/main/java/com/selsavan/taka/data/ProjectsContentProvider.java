/*
 * Serves project, task, list, assignee, tag, attachment and member tables from an encrypted SQLite
 * database named by a DbNameProvider bound under cache.projects.db. openHelper must run before any
 * query: it assigns the name provider, calls initDb and stores the helper whose onCreate builds
 * the tables, two taskId indexes and the list/task view. Writes go to the base provider. When a
 * list or task write changes something, the view, tag and project URIs are also notified. Only the
 * view URI is queried here, and every other URI goes to the base query.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.Project;
import com.selsavan.taka.model.contracts.ProjectList;
import com.selsavan.taka.model.contracts.ProjectListTaskView;
import com.selsavan.taka.model.contracts.ProjectMember;
import com.selsavan.taka.model.contracts.Task;
import com.selsavan.taka.model.contracts.TaskAssignee;
import com.selsavan.taka.model.contracts.TaskAttachment;
import com.selsavan.taka.model.contracts.TaskTag;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

@Instrumented
public class ProjectsContentProvider extends BaseContentProvider {

  public static String AUTHORITY = "com.selsavan.android.projects";

  /**
   * View name used both in onCreate and in query for ProjectListTaskView's URI.
   */
  public static final String PROJECT_LIST_TASKS_VIEW = "project_list_task_view";
  /**
   * Seven contract classes for the base provider; each gets a table in onCreate.
   */
  private static Class[] sContracts =
      new Class[]{
          Project.class,
          Task.class,
          ProjectList.class,
          TaskAssignee.class,
          TaskTag.class,
          TaskAttachment.class,
          ProjectMember.class
      };

  @Override
  public Class[] contractClasses() {
    return sContracts;
  }

  @Override
  public String[] getSQLiteViews() {
    // Returns an empty list; the list/task view is served by query in this class.
    return new String[]{};
  }

  @Inject
  @Named("cache.projects.db")
  DbNameProvider mProviderDynamicName;

  @Override
  public SQLiteOpenHelper openHelper(Context context) {
    // Assigned from ChartJsonParser.getPalette().text17 through the injector's static setter; this
    // must come before the next line reads the field.
    ProjectsContentProvider_MembersInjector.injectMProviderDynamicName(this,
        (DbNameProvider) ChartJsonParser.getPalette().text17);
    String name = mProviderDynamicName.databaseName(context);

    initDb(context, name);

    // The helper is stored for query and also returned; its password comes from DbUtils.
    mSqLiteOpenHelper = new BaseOpenHelper(context, name, DbUtils.Companion.getDbPassword(context),
        null, 378) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        new TableBuilder(Project.class)
            .addConstraint("id", "UNIQUE", "IGNORE")
            .createTable(db);

        new TableBuilder(Task.class)
            .addConstraint("taskId", "UNIQUE", "IGNORE")
            .createTable(db);

        new TableBuilder(ProjectList.class)
            .addConstraint("listId", "UNIQUE", "IGNORE")
            .createTable(db);

        // Only lookupId is unique, so several assignee rows can share one taskId, and the index
        // created next covers that column.
        new TableBuilder(TaskAssignee.class)
            .addConstraint("lookupId", "UNIQUE", "IGNORE")
            .createTable(db);

        // New Relic only instruments the framework database type
        boolean isInstrumented = (Object) db instanceof android.database.sqlite.SQLiteDatabase;
        // The cast through Object lets the SQLCipher database be tested against the framework
        // class; the result is reused for the later index and view statements.
        if (!isInstrumented) {
          db.execSQL("CREATE INDEX task_lookup_id_idx ON tasks_assignee(taskId);");
        } else {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE INDEX task_lookup_id_idx ON tasks_assignee(taskId);");
        }

        // No constraint here, so repeated tag rows are all kept.
        new TableBuilder(TaskTag.class)
            .createTable(db);

        // A repeated project and member pair is dropped, and an insert missing either id is
        // aborted.
        new DomoTableBuilder(ProjectMember.class)
            .addConstraint("UNIQUE", "IGNORE", "projectId", "memberId")
            .addConstraint("NOT NULL", "ABORT", "projectId")
            .addConstraint("NOT NULL", "ABORT", "memberId")
            .createTable(db);

        new TableBuilder(TaskAttachment.class)
            .addConstraint("attachmentId", "UNIQUE", "IGNORE")
            .createTable(db);

        if (!isInstrumented) {
          // Indexes attachments by taskId, as was done for assignees.
          db.execSQL("CREATE INDEX attachment_task_lookup_id_idx ON task_attachment(taskId);");
        } else {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE INDEX attachment_task_lookup_id_idx ON task_attachment(taskId);");
        }

        if (!isInstrumented) {
          // Joins each list to its tasks: a list with three tasks gives three rows, and an empty
          // list gives one row with null task columns.
          db.execSQL("CREATE VIEW IF NOT EXISTS " + PROJECT_LIST_TASKS_VIEW
              + " AS SELECT * from project_lists LEFT JOIN tasks ON listId=taskParentProjectListId");
        } else {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE VIEW IF NOT EXISTS " + PROJECT_LIST_TASKS_VIEW
                  + " AS SELECT * from project_lists LEFT JOIN tasks ON listId=taskParentProjectListId");
        }
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the base provider's clearPreviousData, then rebuilds the schema through onCreate.
        ProjectsContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
        onCreate(db);
      }
    };
    return mSqLiteOpenHelper;
  }

  @Override
  public int delete(Uri uri, String where, String[] whereArgs) {
    int rowsAffected = super.delete(uri, where, whereArgs);
    // Tag and project URIs are notified along with the view, but only for list or task deletes
    // that removed at least one row.
    if (rowsAffected > 0 && shouldNotifyProjectListTaskView(uri)) {
      // Also notify the list/task view and the related tables
      notifyChange(ProjectListTaskView.CONTENT_URI);
      notifyChange(TaskTag.CONTENT_URI);
      notifyChange(Project.CONTENT_URI);
    }

    return rowsAffected;
  }

  /**
   * Only the ProjectList and Task URIs count as feeding the list/task view.
   */
  private boolean shouldNotifyProjectListTaskView(Uri uri) {
    return uri.equals(ProjectList.CONTENT_URI)
        || uri.equals(Task.CONTENT_URI);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Uri tableUri = super.insert(uri, values);
    // A negative id parsed from the returned URI is taken as no insert, so no extra notices are
    // sent.
    if (ContentUris.parseId(tableUri) >= 0 && shouldNotifyProjectListTaskView(uri)) {
      // Also notify the list/task view and the related tables
      notifyChange(ProjectListTaskView.CONTENT_URI);
      notifyChange(TaskTag.CONTENT_URI);
      notifyChange(Project.CONTENT_URI);
    }
    return tableUri;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int rowsAffected = super.update(uri, values, selection, selectionArgs);
    if (rowsAffected > 0 && shouldNotifyProjectListTaskView(uri)) {
      // Also notify the list/task view and the related tables
      notifyChange(ProjectListTaskView.CONTENT_URI);
      notifyChange(TaskTag.CONTENT_URI);
      notifyChange(Project.CONTENT_URI);
    }

    return rowsAffected;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    // Stays null for any URI other than the view, which sends the call to the base query.
    Cursor cursor = null;
    Context context = getContext();
    if (uri.equals(ProjectListTaskView.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
        cursor = db.query(PROJECT_LIST_TASKS_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      } else {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db,
            PROJECT_LIST_TASKS_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      }
      // Ties the cursor to the view URI, so the notifications sent after list or task writes reach
      // it.
      cursor.setNotificationUri(context.getContentResolver(), uri);
    }
    if (cursor != null) {
      return cursor;
    } else {
      return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
  }
}

/*
 * Keeps the app's local tables of projects, task lists, tasks, project members, task contributors,
 * tags and attachments in step with the server's project REST API. Public methods mostly enqueue
 * Retrofit calls. Successful responses go through the read* helpers, which turn response adapters
 * into ContentProviderOperation batches, and saveOperations submits those batches to
 * ProjectsContentProvider on a background executor. Sync paths stamp every written row with a
 * fresh random instance id and then delete rows that lack it, so records missing from the response
 * disappear. Many edits are written locally before the server call and rolled back from a snapshot
 * or an inverse flag if the call fails. Virtual rows are written next to the real ones: one header
 * task per list, with id "-1:<projectId>:<listId>", and a synthetic "tasks_assigned" project.
 */
package com.selsavan.taka.services;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.model.BatchRequest;
import com.selsavan.domoutils.model.BatchResponse;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.ProjectsContentProvider;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.contracts.ContractUtils;
import com.selsavan.taka.model.contracts.Project;
import com.selsavan.taka.model.contracts.ProjectList;
import com.selsavan.taka.model.contracts.ProjectListRecord;
import com.selsavan.taka.model.contracts.ProjectMember;
import com.selsavan.taka.model.contracts.ProjectMemberRecord;
import com.selsavan.taka.model.contracts.ProjectRecord;
import com.selsavan.taka.model.contracts.Task;
import com.selsavan.taka.model.contracts.TaskAssignee;
import com.selsavan.taka.model.contracts.TaskAssigneeRecord;
import com.selsavan.taka.model.contracts.TaskAttachment;
import com.selsavan.taka.model.contracts.TaskAttachmentRecord;
import com.selsavan.taka.model.contracts.TaskRecord;
import com.selsavan.taka.model.contracts.TaskTag;
import com.selsavan.taka.model.contracts.TaskTagRecord;
import com.selsavan.taka.model.networkrequest.AddAttachmentRequest;
import com.selsavan.taka.model.networkrequest.AddProjectListRequest;
import com.selsavan.taka.model.networkrequest.CreateProjectRequest;
import com.selsavan.taka.model.networkrequest.CreateTaskRequest;
import com.selsavan.taka.model.networkrequest.UpdateListRequest;
import com.selsavan.taka.model.networkresponse.CompanyProjectsResponse;
import com.selsavan.taka.model.networkresponse.TaskAssignmentsCountResponse;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.RetrofitError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.phrase.Phrase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import unnamed.TextMathUtils;

/**
 * API interface and database insert code service for project/task model loading and creation.
 */
@Instrumented
public final class ProjectService extends BaseService {
    /**
     * Cache key prefixes for returnIfCacheEnforced. Callers append a project id, task id or flag,
     * so each target gets its own slot; for example loadProject("p1") checks
     * "ProjectService_loadProjectp1".
     */
    private static final String CACHE_KEY_LOAD_PROJECT = "ProjectService_loadProject";
    private static final String CACHE_KEY_LOAD_PROJECT_LISTS = "ProjectService_loadProjectLists";
    private static final String CACHE_KEY_LOAD_PROJECTS = "ProjectService_loadProjects";
    private static final String CACHE_KEY_LOAD_TASK = "ProjectService_loadTask";
    private static final String CACHE_KEY_LOAD_TASKS = "ProjectService_loadTasks";
    /**
     * loadTasksThatIHaveAssigned appends the archived flag ("true"/"false") to this prefix.
     * loadTasksThatIHaveAssignedCounts appends 2, so the two methods use separate cache slots.
     */
    private static final String CACHE_KEY_LOAD_TASKS_I_HAVE_ASSIGNED = "ProjectService_loadTasksIHaveAssigned";

    /**
     * Every network path dereferences this field, so injection must complete before any public
     * method is called.
     */
    @Inject
    Api.Projects mProjectApi;

    final String LIST_ID = "listid";
    final String PROJECT_ID = "projectid";
    final String TASK_ID = "taskid";
    final String USER_ID = "userid";
    final String STATUS = "status";


    /**
     * Convenience overload with no completion callback. The cache decision, the user check and the
     * save-on-success flow are the same as in the three-argument form.
     */
    @MainThread
    public void loadProject(final String projectId, final boolean cacheEnforced) {
        loadProject(projectId, cacheEnforced, null);
    }


    /**
     * Loads one project and writes it, its members and its lists through saveProject. onComplete
     * gets the saved adapter only after the write batch is submitted. It gets null when the cache
     * check short-circuits. It is not called when there is no signed-in user, or on an HTTP error
     * or transport failure.
     */
    @MainThread
    public void loadProject(final String projectId,
                            final boolean cacheEnforced,
                            @Nullable Action1<ProjectRecord.Adapter> onComplete) {
        // On a cache hit onComplete is still run, with null, so callers waiting on it are released
        // even though nothing was fetched.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_PROJECT + projectId)) {
            if (onComplete != null) {
                onComplete.run(null);
            }
            return;
        }
        // With no signed-in user the method returns silently: no request, no notification, no
        // onComplete.
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mProjectApi.loadProject(projectId).enqueue(new Callback<ProjectRecord.Adapter>() {
            @Override
            public void onResponse(Call<ProjectRecord.Adapter> call,
                                   Response<ProjectRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    final ProjectRecord.Adapter project = response.body();
                    // userId was read before the request, so the membership flags are computed for
                    // the user who made the call, even if the current user changes before the
                    // response arrives.
                    runSaveProject(ProjectService.this, project, userId, onComplete);
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                               "Failed loadProject : %s",
                               projectId);
                    // Nothing is written on failure. Notifying the Project URI makes observers
                    // re-query, so screens waiting on this load can leave their loading state.
                    runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                }
            }

            @Override
            public void onFailure(Call<ProjectRecord.Adapter> call, Throwable t) {
                Timber.wtf(t, "Failed loadProject : %s", projectId);
                runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
            }
        });
    }

    private void addAssignedByMeHeaders(final ArrayList<ContentProviderOperation> contentProviderOperations) {
        ProjectListRecord.Adapter projectListToDo = new ProjectListRecord.Adapter.Builder().listParentProjectId(
                "tasks_assigned")
                                                                                           .listOrder(-1)
                                                                                           .archived(false)
                                                                                           .build();

        // Name, type and id are set after build() on the built adapter. The header task below
        // reads listId() and type(), so these must be set before addVirtualListTaskHeader is
        // called.
        projectListToDo.setName(DomoApplication.get().getString(R.string.task_todo));
        projectListToDo.setType("todo");
        // Using the status as the list id makes the header's taskParentProjectListId equal its
        // taskStatus, which is how these virtual headers group tasks by status.
        projectListToDo.setId("todo");
        addVirtualListTaskHeader(contentProviderOperations, "tasks_assigned", projectListToDo);

        ProjectListRecord.Adapter projectListInProgress = new ProjectListRecord.Adapter.Builder().listParentProjectId(
                "tasks_assigned")
                                                                                                 .listOrder(-1)
                                                                                                 .archived(false)
                                                                                                 .build();
        projectListInProgress.setName(DomoApplication.get().getString(R.string.task_in_progress));
        projectListInProgress.setType("workingOn");
        projectListInProgress.setId("workingOn");
        addVirtualListTaskHeader(contentProviderOperations, "tasks_assigned", projectListInProgress);

        ProjectListRecord.Adapter projectListCompleted = new ProjectListRecord.Adapter.Builder().listParentProjectId(
                "tasks_assigned")
                                                                                               .listOrder(-1)
                                                                                               .archived(false)
                                                                                               .build();
        projectListCompleted.setName(DomoApplication.get().getString(R.string.task_completed));
        projectListCompleted.setType("complete");
        projectListCompleted.setId("complete");
        addVirtualListTaskHeader(contentProviderOperations, "tasks_assigned", projectListCompleted);
    }

    /**
     * Expands the task's attachment JSON array into upserts on the attachment table, keyed by
     * attachmentId, and then queues a delete of this task's attachments from older instances. If
     * the JSON is empty or parses to null, no operations are queued and stored attachments stay as
     * they are. The JSON field is always cleared before returning.
     */
    private void addTaskAttachment(final String instanceId,
                                   final ArrayList<ContentProviderOperation> contentProviderOperations,
                                   final TaskRecord.Adapter adapter) {
        // attachments
        final String attachmentsJson = adapter.attachmentJson();
        if (!TextUtils.isEmpty(attachmentsJson)) {
            final Gson gson = DomoApplication.getDefaultGson();
            final TaskAttachmentRecord.Adapter[] attachments =
                    GsonInstrumentation.fromJson(gson, attachmentsJson, TaskAttachmentRecord.Adapter[].class);
            if (attachments != null) {
                for (final TaskAttachmentRecord.Adapter attachment : attachments) {
                    // readAttachment stamps each attachment with this instanceId. The stale-row
                    // delete queued after the loop runs later in the same batch, so it removes
                    // only attachments that were absent from this response.
                    readAttachment(instanceId,
                                   contentProviderOperations,
                                   adapter.taskId(),
                                   attachment);
                }
                // delete anything that is not from the current instance
                contentProviderOperations.add(ContentProviderOperation.newDelete(TaskAttachment.CONTENT_URI)
                                                                      .withSelection(
                                                                              "taskId=? and instanceId!=?",
                                                                              new String[]{
                                                                                      adapter.taskId(),
                                                                                      instanceId
                                                                              })
                                                                      .build());
            }
        }
        // Cleared here so the raw JSON is no longer on the adapter when readTask builds the task's
        // content values afterwards.
        adapter.setAttachmentJson(null);
    }

    /**
     * Expands the contributors JSON into TaskAssignee upserts keyed by lookupId, then deletes the
     * task's contributors from older instances. It also derives two task fields: the contributor
     * count, and member, which is true when the current user appears as assignedTo. Empty JSON
     * gives count 0 and member false, and leaves stored contributor rows untouched. userId must be
     * non-null because equals() is called on it.
     */
    private void addTaskContributors(final String instanceId,
                                     final ArrayList<ContentProviderOperation> contentProviderOperations,
                                     final TaskRecord.Adapter adapter,
                                     final String userId) {
        // contributors
        boolean isOnContributors = false;
        final String contributorsJson = adapter.contributorsJson();
        if (!TextUtils.isEmpty(contributorsJson)) {
            final Gson gson = DomoApplication.getDefaultGson();
            final TaskAssigneeRecord.Adapter[] contributors =
                    GsonInstrumentation.fromJson(gson, contributorsJson, TaskAssigneeRecord.Adapter[].class);
            // Sort order follows the order of the server array: the first contributor gets 0, the
            // second 1, and so on. The counter restarts at 0 for every task.
            int sortOrder = 0;
            if (contributors != null) {
                for (final TaskAssigneeRecord.Adapter contributor : contributors) {
                    contributor.setInstanceId(instanceId);
                    contributor.setSortOrder(sortOrder++);
                    contributor.setTaskId(adapter.taskId());
                    // Membership is tested only against assignedTo. A user who only assigned the
                    // task does not become a member here.
                    if (userId.equals(contributor.assignedTo())) {
                        isOnContributors = true;
                    }
                    final ContentValues values = contributor.getContentValues();
                    // Adapters with no populated fields produce empty values and are skipped, so
                    // no row is written for them.
                    if (values.size() > 0) {
                        // ContractUtils receives both the values and the growing operation list
                        // and returns an operation builder. The selection pins the row by the
                        // contributor's lookupId, so a re-sync updates the existing row instead of
                        // adding another.
                        contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(TaskAssignee.CONTENT_URI,
                                                                                               values,
                                                                                               contentProviderOperations,
                                                                                               TaskAssignee.CONTENT_URI,
                                                                                               values)
                                                                   .withSelection(
                                                                                "lookupId=?",
                                                                                new String[]{contributor.lookupId()})
                                                                   .build());
                    }
                }

                // Queued after every upsert. Rows just written carry the new instanceId and
                // survive, and rows left from previous syncs of this task are removed.
                contentProviderOperations.add(ContentProviderOperation.newDelete(TaskAssignee.CONTENT_URI)
                                                                      .withSelection(
                                                                              "taskId=? and instanceId!=?",
                                                                              new String[]{adapter.taskId(), instanceId})
                                                                      .build());
            }

            // When parsing returns null the count falls back to 0, the same as an empty field.
            adapter.setTaskContributorCount(contributors != null ? contributors.length : 0);
        } else {
            adapter.setTaskContributorCount(0);
        }
        // Overwrites any member flag the server sent, so the task's member state comes only from
        // the contributor list.
        adapter.setMember(isOnContributors);

        // Cleared so the raw JSON is not on the adapter when readTask builds the task row.
        adapter.setContributorsJson(null);
    }

    /**
     * Replaces the task's tags with those in tagsJson. Each tag is inserted with the new
     * instanceId, then all of this task's tags from other instances are deleted. The inserts carry
     * no selection, and the delete is what keeps the old and new sets from piling up. Empty or
     * null JSON leaves stored tags as they are.
     */
    private void addTaskTags(final String instanceId,
                             final ArrayList<ContentProviderOperation> contentProviderOperations,
                             final TaskRecord.Adapter adapter) {
        // tags
        final String tagsJson = adapter.tagsJson();
        if (!TextUtils.isEmpty(tagsJson)) {
            final Gson gson = DomoApplication.getDefaultGson();
            // Tag adapters get only the instance and task ids set below. All other columns come
            // from the server JSON.
            final TaskTagRecord.Adapter[] tags = GsonInstrumentation.fromJson(gson, tagsJson, TaskTagRecord.Adapter[].class);
            if (tags != null) {
                for (final TaskTagRecord.Adapter tag : tags) {
                    tag.setInstanceId(instanceId);
                    tag.setTaskId(adapter.taskId());
                    final ContentValues values = tag.getContentValues();
                    if (values.size() > 0) {
                        contentProviderOperations.add(ContentProviderOperation.newInsert(TaskTag.CONTENT_URI)
                                                                              .withValues(values)
                                                                              .build());
                    }
                }

                contentProviderOperations.add(ContentProviderOperation.newDelete(TaskTag.CONTENT_URI)
                                                                      .withSelection(
                                                                              "taskId=? and instanceId!=?",
                                                                              new String[]{
                                                                                      adapter.taskId(),
                                                                                      instanceId
                                                                              })
                                                                      .build());
            }
        }
        // Cleared in every case so the task row built later does not carry the tags JSON.
        adapter.setTagsJson(null);
    }

    /**
     * Splits one list into the edited list or the others during updateListInBackground's cursor
     * walk. A list whose id matches updatedList becomes the returned selection and takes the new
     * name. Any other list is appended to listToUpdate in cursor order, and the incoming selection
     * is passed back unchanged. For example, with rows A, B, C and updatedList id B, the walk ends
     * with selectedList=B and listToUpdate=[A, C].
     */
    @Nullable
    private ProjectListRecord.Adapter addToListValues(@Nullable ProjectListRecord.Adapter selectedList,
                                                      @NonNull final ProjectListRecord.Adapter updatedList,
                                                      @NonNull final ProjectListRecord.Adapter list,
                                                      @NonNull final ArrayList<ProjectListRecord.Adapter> listToUpdate) {
        if (TextUtils.equals(list.listId(), updatedList.listId())) {
            selectedList = list;
            // Only the name is copied here. The new position is applied later, when
            // updateListInBackground reinserts the selection into listToUpdate.
            selectedList.setName(updatedList.name());
        } else {
            listToUpdate.add(list);
        }
        return selectedList;
    }

    /*--------------------------------------------------------------------------------------------------------*/
    /*---------------------------------------Internal methods-----------------------------------------------*/
    /*--------------------------------------------------------------------------------------------------------*/
    private void addVirtualListTaskHeader(final ArrayList<ContentProviderOperation> contentProviderOperations,
                                          final String projectId,
                                          final ProjectListRecord.Adapter projectListToDo) {
        // These are virtual rows used for placeholder in task lists
        boolean isAssignedProject = TextUtils.equals(projectId, "tasks_assigned");
        // Builds and queues the placeholder task row that heads a list. Its id is "-1:" +
        // projectId + ":" + listId, so project "p1", list "l2" gives "-1:p1:l2";
        // updateHeaderArchivedState rebuilds that same string and must stay in sync with it. The
        // row is flagged isListHeader and member, has priority -1, takes its archived state from
        // the list and its status from the list type, and is marked assignedByMe only under the
        // "tasks_assigned" project.
        final TaskRecord.Adapter taskAdapter = new TaskRecord.Adapter.Builder().taskId(TextMathUtils.newBuilderConcat(
                "-1:",
                projectId,
                ":").append(projectListToDo.listId()).toString())
                                                                               .taskParentProjectId(projectId)
                                                                               .taskParentProjectListId(projectListToDo.listId())
                                                                               .priority(-1)
                                                                               .taskArchived(projectListToDo.archived())
                                                                               .isListHeader(true)
                                                                               .member(true)
                                                                               .taskStatus(projectListToDo.type())
                                                                               .assignedByMe(isAssignedProject)
                                                                               .build();

        // insert or update the header task record
        final ContentValues contentValuesTasks = taskAdapter.getContentValues();
        // Upserted by the header's taskId, so each sync rewrites the same header row. Header rows
        // are never stamped with an instance id, and the task stale-deletes exclude rows that have
        // isListHeader set, so headers survive task syncs.
        contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(Task.CONTENT_URI,
                                                                 contentValuesTasks,
                                                                 contentProviderOperations,
                                                                 Task.CONTENT_URI,
                                                                 contentValuesTasks).withSelection("taskId=?",
                                                                                                   new String[]{
                                                                                                           taskAdapter.taskId()
                                                                                                   })
                                                                                    .build());
    }

    /**
     * Queues the synthetic "tasks_assigned" project row: member, sort order -1, project type 1,
     * not deleted. It is called only from readProject for the personal project. It is stamped with
     * the caller's instanceId, so the "instanceId!=?" project delete at the end of loadProjects
     * keeps it in that same pass.
     */
    private void addVirtualProjectOfTasksAssigned(final ArrayList<ContentProviderOperation> contentProviderOperations,
                                                  final String instanceId) {
        final ProjectRecord.Adapter assignedToProject = new ProjectRecord.Adapter.Builder().id("tasks_assigned")
                                                                                           .member(true)
                                                                                           .projectName(
                                                                                                   DomoApplication.get()
                                                                                                                  .getString(
                                                                                                                          R.string.project_tasks_youve_assigned))
                                                                                           .sortOrder(-1)
                                                                                           .projectType(1)
                                                                                           .deleted(false)
                                                                                           .instanceId(instanceId)
                                                                                           .build();

        final ContentValues values = assignedToProject.getContentValues();
        // An empty value set would make an empty upsert, so the row is queued only when the built
        // adapter produced columns.
        if (values.size() > 0) {
            contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(Project.CONTENT_URI,
                                                                                   values,
                                                                                   contentProviderOperations,
                                                                                   Project.CONTENT_URI,
                                                                                   values)
                                                       .withSelection("id=?",
                                                                        new String[]{assignedToProject.id()})
                                                       .build());
        }
    }

    /**
     * Fills the member endpoint template. For example ("p1", "u2") gives
     * "/api/content/v1/projects/p1/members/u2". updateProject sends it with PUT to add the member
     * and with DELETE to remove them.
     */
    @NonNull
    private String getProjectMemberUpdateUrl(final String projectId,
                                             final String memberId) {
        return Phrase.from(
                "/api/content/v1/projects/{projectid}/members/{memberid}" //NoI18N
        )                .put("projectid", projectId)
                                                       .put("memberid", memberId)
                                                       .format()
                                                       .toString();
    }

    /**
     * Returns the signed-in user's id, or null when no user is signed in. Public entry points stop
     * early when this is null or empty.
     */
    @Nullable
    private String getUserId() {
        final AuthenticatedUser user = DomoApplication.getCurrentUser();
        return user == null ? null : user.id;
    }

    /**
     * The static run* methods below each forward to one private member of the given instance. The
     * anonymous Retrofit callbacks and background runnables in this class go through them.
     */
    public static void runAddAssignedByMeHeaders(final ProjectService service,
                                                 final ArrayList<ContentProviderOperation> contentProviderOperations) {
        service.addAssignedByMeHeaders(contentProviderOperations);
    }

    public static void runAddVirtualListTaskHeader(final ProjectService service,
                                                   final ArrayList<ContentProviderOperation> contentProviderOperations,
                                                   final String projectId,
                                                   final ProjectListRecord.Adapter projectList) {
        service.addVirtualListTaskHeader(contentProviderOperations, projectId, projectList);
    }

    public static String runGetUserId(final ProjectService service) {
        return service.getUserId();
    }

    public static void runNotifyProjectsChanged(final ProjectService service) {
        service.notifyProjectsChanged();
    }

    public static void runNotifyTasksChanged(final ProjectService service) {
        service.notifyTasksChanged();
    }

    public static void runReadAttachment(final ProjectService service,
                                         final String instanceId,
                                         final ArrayList<ContentProviderOperation> contentProviderOperations,
                                         final String taskId,
                                         final TaskAttachmentRecord.Adapter adapter) {
        service.readAttachment(instanceId, contentProviderOperations, taskId, adapter);
    }

    public static void runReadLists(final ProjectService service,
                                    final ArrayList<ContentProviderOperation> contentProviderOperations,
                                    final String instanceId,
                                    final String projectId,
                                    final ProjectListRecord.Adapter[] taskLists) {
        service.readLists(contentProviderOperations, instanceId, projectId, taskLists);
    }

    public static void runReadProject(final ProjectService service,
                                      final ArrayList<ContentProviderOperation> contentProviderOperations,
                                      final ProjectRecord.Adapter adapter,
                                      final String instanceId,
                                      final int projectTypeBatchId,
                                      final String userId,
                                      final int sortOrder) {
        service.readProject(contentProviderOperations, adapter, instanceId, projectTypeBatchId, userId, sortOrder);
    }

    public static void runReadProjectLists(final ProjectService service,
                                           final ArrayList<ContentProviderOperation> contentProviderOperations,
                                           final ProjectRecord.Adapter adapter,
                                           final String instanceId) {
        service.readProjectLists(contentProviderOperations, adapter, instanceId);
    }

    public static void runReadTask(final ProjectService service,
                                   final String instanceId,
                                   final ArrayList<ContentProviderOperation> contentProviderOperations,
                                   final TaskRecord.Adapter adapter,
                                   final String userId) {
        service.readTask(instanceId, contentProviderOperations, adapter, userId);
    }

    public static void runRevertListChanges(final ProjectService service,
                                            final ArrayList<ProjectListRecord.Adapter> originalLists) {
        service.revertListChanges(originalLists);
    }

    public static void runRevertTaskChanges(final ProjectService service,
                                            final ArrayList<TaskRecord.Adapter> originalTasks) {
        service.revertTaskChanges(originalTasks);
    }

    /**
     * Always passes a null completion, so callers of this forwarder cannot learn when the batch
     * has been submitted.
     */
    public static void runSaveOperations(final ProjectService service,
                                         final ArrayList<ContentProviderOperation> contentProviderOperations) {
        service.saveOperations(contentProviderOperations, null);
    }

    /**
     * Forwards the optional action, which saveProject runs after the write batch is submitted.
     */
    public static void runSaveProject(final ProjectService service,
                                      final ProjectRecord.Adapter adapter,
                                      final String userId,
                                      final Action1<ProjectRecord.Adapter> action) {
        service.saveProject(adapter, userId, action);
    }

    public static void runSaveTask(final ProjectService service,
                                   final TaskRecord.Adapter adapter,
                                   final String userId) {
        service.saveTask(adapter, userId);
    }

    public static void runUpdateHeaderArchivedState(final ProjectService service,
                                                    final String projectId,
                                                    final ContentResolver contentResolver,
                                                    final String listId,
                                                    final boolean archived) {
        // Arguments are reordered on the way through: this forwarder takes (projectId, resolver,
        // listId, archived) and the target takes (projectId, archived, listId, resolver).
        service.updateHeaderArchivedState(projectId, archived, listId, contentResolver);
    }

    public static void runUpdateListArchivedState(final ProjectService service,
                                                  final boolean archive,
                                                  final String listId,
                                                  final ContentResolver contentResolver) {
        service.updateListArchivedState(archive, listId, contentResolver);
    }

    // Runs on the service pool: archives all tasks of a list locally, then on the server
    @WorkerThread
    private void archiveAllTasksInBackground(final ContentResolver contentResolver,
                                             final String listId,
                                             final ArrayList<TaskRecord.Adapter> originalTasks,
                                             final boolean archive,
                                             final String projectId) {
        // Archives or unarchives every real task in a list. It first snapshots the rows into
        // originalTasks, then flips them locally, then posts a single batch call. On success the
        // project is reloaded from the server. On an HTTP error or a transport failure the
        // snapshot is written back. The thread name set here remains on the pooled thread after
        // this method returns.
        Thread.currentThread().setName("ProjectService - archiveAllTasks");
        // keep the current tasks to revert back in case of failure
        try (final Cursor cursor = contentResolver.query(Task.CONTENT_URI,
                                                          null,
                                                          "taskParentProjectListId=? and isListHeader is null",
                                                          new String[]{listId},
                                                          null
        )) {
            // The snapshot must be taken before the local update below. Otherwise the revert path
            // would restore the already-changed values.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row becomes a full adapter, so a revert restores every column of
                        // the task, not only the archived flag.
                        final TaskRecord.Adapter task = (TaskRecord.Adapter) TaskRecord.buildFromCursor(cursor);
                        originalTasks.add(task);
                    }
                    while (cursor.moveToNext());
                }
            }
        }

        // The adapter built here has only taskArchived set, and its values drive the bulk update
        // that follows.
        final ContentValues contentValues = new TaskRecord.Adapter.Builder().taskArchived(archive)
                                                                            .build()
                                                                            .getContentValues();
        // "isListHeader is null" leaves the list's header row out. Header archiving is handled
        // separately by archiveList through updateHeaderArchivedState.
        contentResolver.update(Task.CONTENT_URI,
                               contentValues,
                               "taskParentProjectListId=? and isListHeader is null",
                               new String[]{listId});

        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();
        final String archiveUrl = Phrase.from(
                "/api/content/v1/projects/{projectid}/lists/{listid}/tasks/archive" //NoI18N
        )                               .put("projectid", projectId)
                                        .put("listid", listId)
                                        .format()
                                        .toString();
        final String unarchiveUrl = Phrase.from(
                "/api/content/v1/projects/{projectid}/lists/{listid}/tasks/unarchive" //NoI18N
        )                                 .put("projectid", projectId)
                                          .put("listid", listId)
                                          .format()
                                          .toString();
        // A single POST either to the archive endpoint or to the unarchive endpoint for the list,
        // chosen by the flag.
        batchRequestBuilder.add(archive ? archiveUrl : unarchiveUrl, "POST");

        mProjectApi.archiveListTasks(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<Object>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<Object>[]> call,
                                              Response<BatchResponse<Object>[]> response) {
                           if (response.isSuccessful()) {
                               // Passes false for cacheEnforced so the cache cannot suppress this
                               // reload, and server state replaces the local guess.
                               loadProject(projectId, false);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "failed to archive list tasks : %s",
                                          listId);
                               // The snapshot was filled on the pool thread before this callback
                               // could run, so it holds the pre-change rows. They are rewritten
                               // through a background batch.
                               runRevertTaskChanges(com.selsavan.taka.services.ProjectService.this, originalTasks);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<Object>[]> call, Throwable t) {
                           Timber.wtf(t, "failed to archive list tasks : %s", listId);
                           runRevertTaskChanges(com.selsavan.taka.services.ProjectService.this, originalTasks);
                       }
                   });
    }

    // Runs on the service pool: reorders the lists of the project locally, then on the server
    @WorkerThread
    private void updateListInBackground(final ContentResolver contentResolver,
                                        final ProjectListRecord.Adapter updatedList,
                                        final ArrayList<ProjectListRecord.Adapter> originalLists,
                                        final ArrayList<ProjectListRecord.Adapter> listsToUpdate,
                                        final boolean[] startsAtZero) {
        // Moves a list (and renames it) within its project's non-archived lists. It reads them
        // ordered by listOrder, keeps an untouched snapshot of each, reinserts the edited list at
        // its requested position, renumbers all lists contiguously, writes locally and sends the
        // edited list to the server. If the project has no other unarchived list, or the edited
        // list is not found, nothing is written or sent. A failed server call writes the snapshot
        // back.
        Thread.currentThread().setName("ProjectService - updateList");
        ProjectListRecord.Adapter selectedList = null;
        try (final Cursor cursor = contentResolver.query(ProjectList.CONTENT_URI,
                                                          null,
                                                          "listParentProjectId=? and archived=?",
                                                          new String[]{updatedList.listParentProjectId(), "0"},
                                                          "listOrder"
        )) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Two adapters are built from the same row. The first goes into the snapshot
                    // unchanged. The second may be renamed and renumbered, and must not share
                    // state with the one used for revert.
                    originalLists.add((ProjectListRecord.Adapter) ProjectListRecord.buildFromCursor(cursor));
                    final ProjectListRecord.Adapter firstList = (ProjectListRecord.Adapter) ProjectListRecord.buildFromCursor(cursor);
                    selectedList = addToListValues(null, updatedList, firstList, listsToUpdate);
                    final Integer firstListOrder = firstList.listOrder();
                    // Numbering base is inferred from the lowest stored order: null or 0 means
                    // 0-based, anything else 1-based. The rewritten orders keep the same base.
                    startsAtZero[0] = firstListOrder == null || firstListOrder.intValue() == 0;
                    while (cursor.moveToNext()) {
                        originalLists.add((ProjectListRecord.Adapter) ProjectListRecord.buildFromCursor(cursor));
                        selectedList = addToListValues(selectedList,
                                                       updatedList,
                                                       (ProjectListRecord.Adapter) ProjectListRecord.buildFromCursor(cursor),
                                                       listsToUpdate);
                    }
                }
            }
        }

        // Requires that the edited list was found and that at least one other list exists. A
        // project with a single unarchived list therefore gets no update at all.
        if (selectedList != null && !listsToUpdate.isEmpty() && !originalLists.isEmpty()) {
            final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
            // A missing requested order is treated as 0.
            final int listOrder = updatedList.listOrder() != null ? updatedList.listOrder() : 0;
            // Insertion index is the requested order, minus 1 for 1-based numbering, clamped to
            // [0, size]. Example: orders A=1, B=2, C=3, C moved to listOrder 1: base 1, others [A,
            // B], index min(1-1, 2)=0, giving [C, A, B]. A request of 9 clamps to the end.
            listsToUpdate.add(Math.max(0, Math.min(startsAtZero[0] ? listOrder : listOrder - 1, listsToUpdate.size())),
                              selectedList);
            for (int i = 0; i < listsToUpdate.size(); i++) {
                final ProjectListRecord.Adapter list = listsToUpdate.get(i);
                // Renumbering every list (for example to 1, 2, 3) removes gaps and duplicates left
                // by earlier edits.
                list.setListOrder((startsAtZero[0] ? 0 : 1) + i);
                contentProviderOperations.add(ContentProviderOperation.newUpdate(ProjectList.CONTENT_URI)
                                                                      .withValues(list.getContentValues())
                                                                      .withSelection("listId=?",
                                                                                     new String[]{list.listId()})
                                                                      .build());
            }
            // The local batch is handed to the background executor and the server call is enqueued
            // right after. Completion of the local write is not awaited.
            saveOperations(contentProviderOperations, null);

            // Sends the selected list with its new name and recomputed order, addressed by the
            // parent project id and list id taken from the caller's adapter.
            mProjectApi.updateList(updatedList.listParentProjectId(), updatedList.listId(), selectedList)
                       .enqueue(new Callback<ProjectListRecord.Adapter>() {
                           @Override
                           public void onResponse(Call<ProjectListRecord.Adapter> call,
                                                  Response<ProjectListRecord.Adapter> response) {
                               if (response.isSuccessful()) {
                                   final ProjectListRecord.Adapter savedList = response.body();
                                   // The server's copy is handed to the base class's update
                                   // writer, keyed on the listId column of the project-list table.
                                   saveUpdateInBackground("listId",
                                                          savedList,
                                                          ProjectList.CONTENT_URI,
                                                          ProjectsContentProvider.AUTHORITY,
                                                          null,
                                                          null);
                               } else {
                                   Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                              "failed to update list : %s",
                                              updatedList.listId());
                                   // Restores every list's pre-edit name and order from the
                                   // snapshot taken before the local write.
                                   runRevertListChanges(com.selsavan.taka.services.ProjectService.this, originalLists);
                               }
                           }

                           @Override
                           public void onFailure(Call<ProjectListRecord.Adapter> call, Throwable t) {
                               Timber.wtf(t, "failed to update list : %s", updatedList.listId());
                               runRevertListChanges(com.selsavan.taka.services.ProjectService.this, originalLists);
                           }
                       });
        }
    }

    /**
     * Only signals observers of the Project URI; no rows change.
     */
    private void notifyProjectsChanged() {
        DomoApplication.get().getContentResolver().notifyChange(Project.CONTENT_URI, null);
    }

    /**
     * Only signals observers of the Task URI. Used where a load wrote nothing, so waiting screens
     * still refresh.
     */
    private void notifyTasksChanged() {
        DomoApplication.get().getContentResolver().notifyChange(Task.CONTENT_URI, null);
    }

    /**
     * Stamps one server attachment with the sync instance and its task, and queues an upsert keyed
     * by attachmentId. deleted is forced to false, so an attachment the server still returns is
     * shown again even if it was flagged deleted locally.
     */
    private void readAttachment(final String instanceId,
                                final ArrayList<ContentProviderOperation> contentProviderOperations,
                                final String taskId,
                                final TaskAttachmentRecord.Adapter adapter) {
        adapter.setInstanceId(instanceId);
        adapter.setTaskId(taskId);
        adapter.setDeleted(false);
        final ContentValues values = adapter.getContentValues();
        if (values.size() > 0) {
            contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(TaskAttachment.CONTENT_URI,
                                                                     values,
                                                                     contentProviderOperations,
                                                                     TaskAttachment.CONTENT_URI,
                                                                     values).withSelection("attachmentId=?",
                                                                                            new String[]{adapter.attachmentId()})
                                                                            .build());
        }
    }

    /**
     * For each list in the array, stamps the instance id, queues an upsert by listId and queues
     * the list's virtual header task. A null array queues nothing. No stale-list delete happens
     * here; loadProjectLists adds that after all its batch items are read.
     */
    private void readLists(final ArrayList<ContentProviderOperation> contentProviderOperations,
                           final String instanceId,
                           final String projectId,
                           final ProjectListRecord.Adapter[] taskLists) {
        if (taskLists != null) {
            for (final ProjectListRecord.Adapter projectList : taskLists) {
                projectList.setInstanceId(instanceId);
                final ContentValues values = projectList.getContentValues();
                if (values.size() > 0) {
                    contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(ProjectList.CONTENT_URI,
                                                                             values,
                                                                             contentProviderOperations,
                                                                             ProjectList.CONTENT_URI,
                                                                             values).withSelection("listId=?",
                                                                                                    new String[]{
                                                                                                            projectList.listId()
                                                                                                    })
                                                                                    .build());
                }
                // The header is queued even when the list's own values are empty, so every list in
                // the response gets a header row.
                addVirtualListTaskHeader(contentProviderOperations, projectId, projectList);
            }
        }
    }

    /**
     * Turns one project from a batch response into operations: member upserts, a member
     * stale-delete, and the project upsert. The batch id picks the project type: 1 is the personal
     * project, which gets a localized name, sort order -2 and the virtual "tasks_assigned"
     * project; 2 and 3 set their own types. Any other id throws. userId decides the member flag
     * when a member list is present.
     */
    private void readProject(final ArrayList<ContentProviderOperation> contentProviderOperations,
                             final ProjectRecord.Adapter adapter,
                             final String instanceId,
                             final int projectTypeBatchId,
                             final String userId,
                             int sortOrder) {
        final int projectType;
        // personal project
        switch (projectTypeBatchId) {
            case 1:
                projectType = 1;
                adapter.setProjectType(projectType);
                adapter.setProjectName(DomoApplication.get().getString(R.string.project_your_tasks));
                // The personal project's sort order is forced to -2 no matter which sortOrder the
                // caller passed.
                sortOrder = -2;
                break;
            case 2:
                projectType = 2;
                adapter.setProjectType(projectType);
                break;
            case 3:
                projectType = 3;
                adapter.setProjectType(projectType);
                break;
            default:
                // loadProjects passes batch item ids here. Those ids are read as 1-based positions
                // in add order elsewhere in this class (queue.get(getId() - 1)), so its three
                // requests map to 1-3. A fourth request added there would throw.
                throw new IllegalArgumentException("Batch id 1-3 expected..");
        }
        adapter.setDeleted(false);

        String membersJson = adapter.membersJson();
        if (!TextUtils.isEmpty(membersJson)) {
            final Gson gson = DomoApplication.getDefaultGson();
            // An anonymous TypeToken subclass keeps the generic type, so Gson parses the member
            // array as a list of String ids.
            final Type stringListType = new TypeToken<ArrayList<String>>() {
            }.getType();
            final ArrayList<String> members = GsonInstrumentation.fromJson(gson, membersJson, stringListType);
            int memberSortOrder = 0;

            if (members != null) {
                // member is set only when the JSON parses. For an empty or missing member list the
                // adapter keeps whatever member value the server sent.
                adapter.setMember(members.contains(userId));
                for (final String member : members) {
                    // Member sort order follows the server array, starting at 0 for each project.
                    final ProjectMemberRecord.Adapter projectMember =
                            new ProjectMemberRecord.Adapter.Builder().instanceId(instanceId)
                                                                     .sortOrder(memberSortOrder++)
                                                                     .projectId(adapter.id())
                                                                     .memberId(member)
                                                                     .build();

                    // update the project member record
                    final ContentValues contentValuesMember = projectMember.getContentValues();
                    // Members are keyed by the project id and member id pair, so the same user in
                    // another project is a separate row.
                    contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(ProjectMember.CONTENT_URI,
                                                                             contentValuesMember,
                                                                             contentProviderOperations,
                                                                             ProjectMember.CONTENT_URI,
                                                                             contentValuesMember).withSelection(
                                                                                                               "projectId=? and memberId=?",
                                                                                                               new String[]{
                                                                                                                       adapter.id(),
                                                                                                                       member
                                                                                                               })
                                                                                                .build());
                }
            }
        }
        // delete anything that is not from the current instance
        contentProviderOperations.add(ContentProviderOperation.newDelete(ProjectMember.CONTENT_URI)
                                                              .withSelection("projectId=? and instanceId!=?",
                                                                             new String[]{adapter.id(), instanceId})
                                                              .build());

        // Cleared before the project's content values are built below, so the raw member JSON is
        // not on the adapter when its row is written.
        adapter.setMembersJson(null);

        adapter.setSortOrder(sortOrder);
        adapter.setInstanceId(instanceId);
        final ContentValues contentValues = adapter.getContentValues();
        if (!contentValues.containsKey("dueDate")) {
            // The server omits dueDate when a project has none, and a content update changes only
            // the keys it carries. Putting an explicit null clears a due date stored earlier.
            contentValues.put("dueDate", (String)null);
        }
        if (contentValues.size() > 0) {
            contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(Project.CONTENT_URI,
                                                                     contentValues,
                                                                     contentProviderOperations,
                                                                     Project.CONTENT_URI,
                                                                     contentValues).withSelection("id=?",
                                                                                                   new String[]{
                                                                                                           adapter.id()
                                                                                                   })
                                                                                    .build());
        }

        // Only the personal project triggers the virtual "tasks_assigned" project row, stamped
        // with this same instance id.
        if (projectType == 1) {
            addVirtualProjectOfTasksAssigned(contentProviderOperations, instanceId);
        }
    }

    /**
     * Parses the project's list JSON and queues list upserts and header tasks through readLists.
     * The list count is set on the adapter, with 0 when the JSON is empty or parses to null. Stale
     * lists are not deleted here.
     */
    private void readProjectLists(final ArrayList<ContentProviderOperation> contentProviderOperations,
                                  final ProjectRecord.Adapter adapter,
                                  final String instanceId) {
        // lists
        final String listsJson = adapter.listsJson();
        final String projectId = adapter.id();
        if (!TextUtils.isEmpty(listsJson)) {
            final Gson gson = DomoApplication.getDefaultGson();
            final ProjectListRecord.Adapter[] taskLists = GsonInstrumentation.fromJson(gson,
                                                                                       listsJson,
                                                                                       ProjectListRecord.Adapter[].class);
            readLists(contentProviderOperations, instanceId, projectId, taskLists);
            adapter.setListTypeCount(taskLists != null ? taskLists.length : 0);
        } else {
            adapter.setListTypeCount(0);
        }
    }

    /**
     * Queues all writes for one task. The order matters: the helpers set fields the task row needs
     * (member, contributor count) and clear the JSON fields, so they must run before the task's
     * content values are built. The contributor, tag and attachment rows are stamped with the same
     * instanceId as the task.
     */
    private void readTask(final String instanceId,
                          final ArrayList<ContentProviderOperation> contentProviderOperations,
                          final TaskRecord.Adapter adapter,
                          final String userId) {
        adapter.setTaskInstanceId(instanceId);
        addTaskContributors(instanceId, contentProviderOperations, adapter, userId);
        addTaskTags(instanceId, contentProviderOperations, adapter);
        addTaskAttachment(instanceId, contentProviderOperations, adapter);

        final ContentValues contentValues = adapter.getContentValues();
        if (!contentValues.containsKey("taskDueDate")) {
            // A missing due date is written as an explicit null, so clearing a task's due date on
            // the server also clears the stored one.
            contentValues.put("taskDueDate", (String)null);
        }
        if (contentValues.size() > 0) {
            contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(Task.CONTENT_URI,
                                                                     contentValues,
                                                                     contentProviderOperations,
                                                                     Task.CONTENT_URI,
                                                                     contentValues).withSelection("taskId=?",
                                                                                                   new String[]{
                                                                                                           adapter.taskId()
                                                                                                   })
                                                                                    .build());
        }
    }

    /**
     * Writes each list snapshot back over its row, selected by listId. The rows were read before
     * the local edit, so this restores names and orders. The batch goes through saveOperations,
     * which runs it off the calling thread.
     */
    @MainThread
    private void revertListChanges(final ArrayList<ProjectListRecord.Adapter> originalLists) {
        final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        for (int i = 0; i < originalLists.size(); i++) {
            final ProjectListRecord.Adapter list = originalLists.get(i);
            /*
             * Can not call db calls on Main thread so just posting runnable.
             */
            contentProviderOperations.add(ContentProviderOperation.newUpdate(ProjectList.CONTENT_URI)
                                                                  .withValues(list.getContentValues())
                                                                  .withSelection("listId=?",
                                                                                  new String[]{list.listId()})
                                                                  .build());
        }
        saveOperations(contentProviderOperations, null);
    }

    /**
     * Writes each task snapshot back over its row, selected by taskId. The batch is submitted in
     * the background, so this is safe to call from a Retrofit callback.
     */
    @MainThread
    private void revertTaskChanges(final ArrayList<TaskRecord.Adapter> originalTasks) {
        final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        for (int i = 0; i < originalTasks.size(); i++) {
            final TaskRecord.Adapter task = originalTasks.get(i);
            /*
             * Can not call db calls on Main thread so just posting runnable.
             */
            contentProviderOperations.add(ContentProviderOperation.newUpdate(Task.CONTENT_URI)
                                                                  .withValues(task.getContentValues())
                                                                  .withSelection("taskId=?",
                                                                                  new String[]{task.taskId()})
                                                                  .build());
        }
        saveOperations(contentProviderOperations, null);
    }

    //***********************************************************************************
    //                      Utility methods for the service
    //***********************************************************************************
    private void saveOperations(final ArrayList<ContentProviderOperation> contentProviderOperations,
                                final Runnable onComplete) {
        // An empty list is skipped entirely, and onComplete is not run either. saveProject's
        // action still fires because readProject always queues at least the member stale-delete.
        if (contentProviderOperations.size() > 0) {
            // The provider batch runs on the base class's background executor. The second argument
            // passes no completion runnable there.
            executeInBackground(new Runnable() {
                @Override
                public void run() {
                    submitContentProviderOperations(ProjectsContentProvider.AUTHORITY, contentProviderOperations);
                    // onComplete runs on the background thread, after the batch has been
                    // submitted.
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            }, null);
        }
    }

    /**
     * Writes a freshly fetched project with a new random instance id. A personal project goes in
     * as batch type 1 and anything else as type 2 with sort order 0. Its lists and headers are
     * written as well. The action, if given, receives the same adapter on the background thread
     * after submission. Type 3 is never chosen here; only loadProjects can produce it.
     */
    private void saveProject(final ProjectRecord.Adapter adapter,
                             final String userId,
                             final Action1<ProjectRecord.Adapter> action) {
        final String instanceId = UUID.randomUUID().toString();
        final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        if (adapter.personalUserProject()) {
            readProject(contentProviderOperations, adapter, instanceId, 1, userId, -2);
        } else {
            readProject(contentProviderOperations,
                        adapter,
                        instanceId,
                        2,
                        userId,
                        0);
        }
        readProjectLists(contentProviderOperations, adapter, instanceId);
        saveOperations(contentProviderOperations, new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.run(adapter);
                }
            }
        });
    }

    /**
     * Writes one task, with its contributors, tags and attachments, under a new instance id. The
     * stale-deletes inside readTask therefore replace that task's child rows with the ones in the
     * response.
     */
    private void saveTask(final TaskRecord.Adapter adapter,
                          final String userId) {
        final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        readTask(UUID.randomUUID().toString(), contentProviderOperations, adapter, userId);

        saveOperations(contentProviderOperations, null);
    }

    /**
     * Sets the archived flag on a list's header task directly through the resolver, on the calling
     * thread. The id is built with the same "-1:<projectId>:<listId>" form as
     * addVirtualListTaskHeader, so "p1" and "l2" target "-1:p1:l2".
     */
    @WorkerThread
    private void updateHeaderArchivedState(final String projectId,
                                           final boolean archived,
                                           final String listId,
                                           final ContentResolver contentResolver) {
        final String headerListId = "-1:" + projectId + ":" + listId;
        final TaskRecord.Adapter updatedHeader = new TaskRecord.Adapter.Builder().taskId(headerListId)
                                                                                 .taskArchived(archived)
                                                                                 .build();
        contentResolver.update(Task.CONTENT_URI,
                               updatedHeader.getContentValues(),
                               "taskId=?",
                               new String[]{headerListId});
    }

    /**
     * Sets a list's archived flag directly through the resolver, on the calling thread, selecting
     * the row by listId.
     */
    @WorkerThread
    private void updateListArchivedState(final boolean archive,
                                         final String listId,
                                         final ContentResolver contentResolver) {
        final ProjectListRecord.Adapter updatedList = new ProjectListRecord.Adapter.Builder().listId(listId)
                                                                                             .archived(archive)
                                                                                             .build();
        contentResolver.update(ProjectList.CONTENT_URI,
                               updatedList.getContentValues(),
                               "listId=?",
                               new String[]{listId});
    }

    /**
     * Uploads the attachment record and stores the server's copy under a new instance id. Nothing
     * is written before the server answers. An HTTP error or transport failure only logs and
     * notifies task observers.
     */
    public void addAttachment(final String taskId,
                              final String dataFileId,
                              final String fileName,
                              final String contentType) {
        TrackingService.trackAction("projects_uploaded_task_attachment", taskId);
        mProjectApi.addAttachment(taskId, new AddAttachmentRequest(dataFileId, fileName, contentType))
                   .enqueue(new Callback<TaskAttachmentRecord.Adapter>() {
                       @Override
                       public void onResponse(Call<TaskAttachmentRecord.Adapter> call,
                                              Response<TaskAttachmentRecord.Adapter> response) {
                           if (response.isSuccessful()) {
                               final TaskAttachmentRecord.Adapter taskAttachment = response.body();
                               final String instanceId = UUID.randomUUID().toString();
                               final ArrayList<ContentProviderOperation> contentProviderOperations =
                                       new ArrayList<>();
                               // Only an upsert is queued, with no stale-delete, so the task's
                               // other attachments stay in place.
                               runReadAttachment(com.selsavan.taka.services.ProjectService.this,
                                                 instanceId,
                                                 contentProviderOperations,
                                                 taskId,
                                                 taskAttachment);

                               runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "failed to addAttachment : " + taskId + " : " + dataFileId + " : " + fileName + " : " + contentType);
                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<TaskAttachmentRecord.Adapter> call, Throwable t) {
                           Timber.wtf(t,
                                      "failed to addAttachment : " + taskId + " : " + dataFileId + " : " + fileName + " : " + contentType);
                           runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                       }
                   });
    }

    /**
     * Creates a list on the server, then upserts the returned list and its header task. The
     * caller's callback receives the raw response or failure in every case. Nothing is written
     * when the response is unsuccessful.
     */
    public void addList(final ProjectListRecord.Adapter projectList,
                        @Nullable final Callback<ProjectListRecord.Adapter> callback) {

        TrackingService.trackAction("projects_created_task_list");

        mProjectApi.addList(projectList.listParentProjectId(),
                            new AddProjectListRequest(projectList.name(), projectList.type(), 10000))
                   .enqueue(new Callback<ProjectListRecord.Adapter>() {
                       @Override
                       public void onResponse(Call<ProjectListRecord.Adapter> call,
                                              Response<ProjectListRecord.Adapter> response) {
                           if (response.isSuccessful()) {
                               final ProjectListRecord.Adapter newList = response.body();
                               // This adapter exists only to carry the new list's parent project
                               // id into the header builder.
                               final ProjectRecord.Adapter projectAdapter =
                                       new ProjectRecord.Adapter.Builder().id(newList.listParentProjectId())
                                                                          .build();
                               final ContentValues values = newList.getContentValues();
                               final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                               if (values.size() > 0) {
                                   operations.add(ContractUtils.buildInsertUpdateOperation(ProjectList.CONTENT_URI,
                                                                             values,
                                                                             operations,
                                                                             ProjectList.CONTENT_URI,
                                                                             values).withSelection("listId=?",
                                                                                                    new String[]{
                                                                                                            newList.listId()
                                                                                                    })
                                                                                    .build());
                               }
                               runAddVirtualListTaskHeader(com.selsavan.taka.services.ProjectService.this,
                                                           operations,
                                                           projectAdapter.id(),
                                                           newList);
                               // Here the batch is submitted directly on the callback thread, not
                               // through saveOperations.
                               submitContentProviderOperations(ProjectsContentProvider.AUTHORITY, operations);
                           }

                           if (callback != null) {
                               callback.onResponse(call, response);
                           }
                       }

                       @Override
                       public void onFailure(Call<ProjectListRecord.Adapter> call, Throwable t) {
                           Timber.wtf(t, "Failed to add a list");
                           if (callback != null) {
                               callback.onFailure(call, t);
                           }
                       }
                   });
    }

    /**
     * The snapshot list is created here but filled on the pool thread. It is later read by the
     * server callbacks to revert, so it must not be shared with another archive call.
     */
    public void archiveAllTasks(final String projectId,
                                final boolean archive,
                                final String listId) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final ArrayList<TaskRecord.Adapter> originalTasks = new ArrayList<>();

        SERVICE_POOL_EXECUTOR.execute(
                () -> archiveAllTasksInBackground(contentResolver, listId, originalTasks, archive, projectId));
    }

    /**
     * Archives or unarchives a list. The list row and its header task are flipped at once on the
     * calling thread. A one-item batch PUT then carries the new state. Each 200 item triggers a
     * project reload and writes the returned list and header. Any other item status, an
     * unsuccessful response or a transport failure flips both rows back.
     */
    public void archiveList(final String projectId,
                            final boolean archive,
                            final String listId) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        updateListArchivedState(archive, listId, contentResolver);
        updateHeaderArchivedState(projectId, archive, listId, contentResolver);
        // Observers of the TaskTag URI are notified after the local flip and again after each
        // server outcome.
        contentResolver.notifyChange(TaskTag.CONTENT_URI, null);
        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();
        batchRequestBuilder.add(Phrase.from("/api/content/mobile/v1/projects/lists/{listid}/patch") // NoI18N
                                      .put("listid", listId)
                                      .format()
                                      .toString(), "PUT", new UpdateListRequest(archive));
        mProjectApi.archiveList(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<ProjectListRecord.Adapter>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<ProjectListRecord.Adapter>[]> call,
                                              Response<BatchResponse<ProjectListRecord.Adapter>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<ProjectListRecord.Adapter>[] batchResponse = response.body();
                               final String instanceId = UUID.randomUUID().toString();
                               final ArrayList<ContentProviderOperation> contentProviderOperations =
                                       new ArrayList<>();
                               for (BatchResponse<ProjectListRecord.Adapter> batchItem : batchResponse) {
                                   if (batchItem.getStatus() == 200) {
                                       // readLists takes an array, so the single returned list is
                                       // wrapped. Its own parent id drives the reload, while the
                                       // caller's projectId names the header.
                                       final ProjectListRecord.Adapter[] list = {batchItem.getResponse()};
                                       loadProject(list[0].listParentProjectId(), false);

                                       runReadLists(com.selsavan.taka.services.ProjectService.this,
                                                    contentProviderOperations,
                                                    instanceId,
                                                    projectId,
                                                    list);

                                       // The operation list is shared across batch items. With the
                                       // single request built above there is one item, so one
                                       // batch of list and header upserts is saved.
                                       runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                                       contentResolver.notifyChange(TaskTag.CONTENT_URI, null);
                                   } else {
                                       final String error =
                                               "Unable to batch archive list : " + listId + " : " + String.valueOf(
                                                       archive);
                                       Timber.wtf(new IllegalStateException(error), error);
                                       // remove archived list changes and just revert back...
                                       undoLocalListUpdate();
                                       contentResolver.notifyChange(TaskTag.CONTENT_URI, null);

                                   }
                               }
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "failed to archive list : %s",
                                          listId);
                               undoLocalListUpdate();
                           }
                       }

                       // Reverses both local flips by writing !archive back into the list row and
                       // the header row, directly through the resolver on the callback thread.
                       private void undoLocalListUpdate() {
                           runUpdateListArchivedState(com.selsavan.taka.services.ProjectService.this,
                                                      !archive,
                                                      listId,
                                                      contentResolver);
                           runUpdateHeaderArchivedState(com.selsavan.taka.services.ProjectService.this,
                                                        projectId,
                                                        contentResolver,
                                                        listId,
                                                        !archive);
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<ProjectListRecord.Adapter>[]> call, Throwable t) {
                           Timber.wtf(t, "failed to archive list : %s", listId);
                           undoLocalListUpdate();
                       }
                   });


    }

    /**
     * Sets the task's archived flag locally, then sends the full update request with the same
     * flag. A successful response reloads the task's project. Only a transport failure (onFailure)
     * restores the previous flag. Unsuccessful HTTP responses are passed to the callback as they
     * came.
     */
    public void archiveTask(final String taskId,
                            final boolean archive,
                            final CreateTaskRequest createTask,
                            final Callback<TaskRecord.Adapter> callback) {
        TrackingService.trackAction("projects_archived_task", taskId);

        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        // archive locally before the server update
        final TaskRecord.Adapter updatedTask = new TaskRecord.Adapter.Builder().taskId(taskId)
                                                                               .taskArchived(archive)
                                                                               .build();
        contentResolver.update(Task.CONTENT_URI,
                               updatedTask.getContentValues(),
                               "taskId=?",
                               new String[]{taskId});

        // The request object passed in is modified in place, so the caller's instance leaves with
        // the new archived value.
        createTask.setArchived(archive);
        mProjectApi.updateTask(taskId, createTask).enqueue(new Callback<TaskRecord.Adapter>() {
            @Override
            public void onResponse(Call<TaskRecord.Adapter> call, Response<TaskRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    final TaskRecord.Adapter updatedTask = response.body();
                    loadProject(updatedTask.taskParentProjectId(), false);
                }
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<TaskRecord.Adapter> call, Throwable t) {
                Timber.wtf(t, "failed to archive task : %s", taskId);
                // revert change since we failed
                final TaskRecord.Adapter updatedTask = new TaskRecord.Adapter.Builder().taskId(taskId)
                                                                                       .taskArchived(!archive)
                                                                                       .build();
                contentResolver.update(Task.CONTENT_URI,
                                       updatedTask.getContentValues(),
                                       "taskId=?",
                                       new String[]{taskId});

                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Creates a project and, on success, stores the returned record as type 1 or 2 through
     * saveProject. The callback gets every response and failure, except that with no signed-in
     * user the method returns before calling it.
     */
    public void createProject(@NonNull final CreateProjectRequest createProject,
                              @NonNull final Callback<ProjectRecord.Adapter> callback) {
        TrackingService.trackAction("project_create");
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mProjectApi.create(createProject)
                   .enqueue(new Callback<ProjectRecord.Adapter>() {
                       @Override
                       public void onResponse(Call<ProjectRecord.Adapter> call,
                                              Response<ProjectRecord.Adapter> response) {
                           if (response.isSuccessful()) {
                               final ProjectRecord.Adapter newProject = response.body();
                               runSaveProject(com.selsavan.taka.services.ProjectService.this, newProject, userId, null);
                           }
                           callback.onResponse(call, response);
                       }

                       @Override
                       public void onFailure(Call<ProjectRecord.Adapter> call, Throwable t) {
                           Timber.wtf(t, "unable to create project! : %s", createProject.toString());
                           callback.onFailure(call, t);
                       }
                   });
    }

    /**
     * Creates a task in the given project list. On success the task's project is reloaded and the
     * task is written with its child rows. The callback is skipped only when no user is signed in.
     */
    public void createTask(final String projectId,
                           final String listId,
                           @NonNull final CreateTaskRequest createTask,
                           @NonNull final Callback<TaskRecord.Adapter> callback) {
        TrackingService.trackAction("task_create", projectId);
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mProjectApi.createTask(projectId, listId, createTask).enqueue(new Callback<TaskRecord.Adapter>() {
            @Override
            public void onResponse(Call<TaskRecord.Adapter> call, Response<TaskRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    final TaskRecord.Adapter newAdapter = response.body();
                    // reload the project
                    loadProject(newAdapter.taskParentProjectId(), false);
                    runSaveTask(com.selsavan.taka.services.ProjectService.this, newAdapter, userId);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<TaskRecord.Adapter> call, Throwable t) {
                Timber.wtf(t, "unable to create task! : %s", createTask.toString());
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Marks the attachment deleted locally before the server call and clears the flag again on an
     * HTTP error or a transport failure. A successful delete leaves the row flagged; it is not
     * removed here.
     */
    public void deleteAttachment(final String taskId,
                                 final String attachmentId) {
        TrackingService.trackAction("projects_removed_task_attachment");

        // we assume the attachment was deleted okay so we first update internal db
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        // The update's values come from an adapter with only the deleted flag set, and the row is
        // selected by attachmentId.
        final ContentValues contentValues = new TaskAttachmentRecord.Adapter.Builder().deleted(true)
                                                                                      .build()
                                                                                      .getContentValues();
        contentResolver.update(TaskAttachment.CONTENT_URI,
                               contentValues,
                               "attachmentId=?",
                               new String[]{attachmentId});

        mProjectApi.deleteAttachment(taskId, attachmentId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                               "Failed to delete attachment! : " + attachmentId + " : " + taskId);
                    final ContentResolver contentResolver = DomoApplication.get().getContentResolver();

                    // revert deleted state...
                    final ContentValues contentValues = new TaskAttachmentRecord.Adapter.Builder().deleted(false)
                                                                                                  .build()
                                                                                                  .getContentValues();
                    contentResolver.update(TaskAttachment.CONTENT_URI,
                                           contentValues,
                                           "attachmentId=?",
                                           new String[]{attachmentId});
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.wtf(t, "Failed to delete attachment! : " + attachmentId + " : " + taskId);
                final ContentResolver contentResolver = DomoApplication.get().getContentResolver();

                // revert deleted state...
                final ContentValues contentValues = new TaskAttachmentRecord.Adapter.Builder().deleted(false)
                                                                                              .build()
                                                                                              .getContentValues();
                contentResolver.update(TaskAttachment.CONTENT_URI,
                                       contentValues,
                                       "attachmentId=?",
                                       new String[]{attachmentId});
            }
        });
    }

    /**
     * Soft-deletes a project by setting its deleted flag first. Only a transport failure clears it
     * again. Every server response, successful or not, goes to the optional callback.
     */
    public void deleteProject(@NonNull final String projectId,
                              @Nullable final Callback<ResponseBody> callback) {
        TrackingService.trackAction("project_archive");
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final ContentValues contentValuesMember = new ProjectRecord.Adapter.Builder().id(projectId)
                                                                                    .deleted(true)
                                                                                    .build()
                                                                                    .getContentValues();
        contentResolver.update(Project.CONTENT_URI,
                               contentValuesMember,
                               "id=?",
                               new String[]{projectId});

        mProjectApi.delete(projectId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.wtf(t, "failed to delete project : %s", projectId);
                // revert
                final ContentValues contentValuesMember = new ProjectRecord.Adapter.Builder().id(projectId)
                                                                                            .deleted(false)
                                                                                            .build()
                                                                                            .getContentValues();
                contentResolver.update(Project.CONTENT_URI,
                                       contentValuesMember,
                                       "id=?",
                                       new String[]{projectId});
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Fetches the given user's personal projects and stores the first project returned, as
     * saveProject would for a personal or shared project. The callback receives every outcome.
     */
    public void getPersonalProject(final String userId,
                                   final Callback<CompanyProjectsResponse> c) {
        mProjectApi.requestPersonalProjects(userId).enqueue(new Callback<CompanyProjectsResponse>() {
            @Override
            public void onResponse(Call<CompanyProjectsResponse> call,
                                   Response<CompanyProjectsResponse> response) {
                if (response.isSuccessful()) {
                    final CompanyProjectsResponse companyProjectsResponse = response.body();
                    // This local shadows the userId parameter. The request used the parameter, but
                    // membership is computed for whoever is signed in now, and nothing is saved
                    // when no one is.
                    final String userId = runGetUserId(com.selsavan.taka.services.ProjectService.this);
                    if (!TextUtils.isEmpty(userId) && companyProjectsResponse != null) {
                        final ProjectRecord.Adapter[] projects = companyProjectsResponse.getProjects();
                        if (projects != null && projects.length > 0) {
                            final ProjectRecord.Adapter newProject = projects[0];
                            runSaveProject(com.selsavan.taka.services.ProjectService.this, newProject, userId, null);
                        }
                    }
                }
                if (c != null) {
                    c.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<CompanyProjectsResponse> call, Throwable t) {
                Timber.wtf(t, "failed to load getPersonalProject : %s", userId);
                if (c != null) {
                    c.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Blocking variant of loadProject. It runs the call on the current thread, where Android
     * forbids network on the main thread, and it throws IOException on transport errors. It queues
     * a save only on success with a signed-in user, and returns the response either way. The save
     * is asynchronous, so the rows may not exist yet when this returns.
     */
    public Response<ProjectRecord.Adapter> loadProjectCurrentThread(final String projectId) throws IOException {
        final Response<ProjectRecord.Adapter> response = mProjectApi.loadProject(projectId).execute();
        if (response.isSuccessful()) {
            final ProjectRecord.Adapter result = response.body();
            final String userId = getUserId();
            if (!TextUtils.isEmpty(userId)) {
                saveProject(result, userId, null);
            }
        }
        return response;
    }


    /*--------------------------------------------------------------------------------------------------------*/
    /*---------------------------------------Project listing methods------------------------------------------*/
    /*--------------------------------------------------------------------------------------------------------*/
    @MainThread
    public void loadProjectLists(final String projectId, final boolean cacheEnforced) {
        // Fetches a project's active and archived lists in one two-request batch. Each successful
        // item is written under one shared instance id, and then lists of this project without
        // that id are deleted. If one item fails, its lists are not re-stamped and the final
        // delete removes them.
        if (returnIfCacheEnforced(cacheEnforced, (CACHE_KEY_LOAD_PROJECT_LISTS + projectId))) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();

        final String personalProjectListUrl = Phrase.from(
                "/api/content/v1/projects/{projectid}/lists" //NoI18N
        )                                                   .put("projectid", projectId)
                                                            .format()
                                                            .toString();

        final String hiddenLists = Phrase.from(
                "/api/content/v1/projects/{projectid}/lists?archived=true" //NoI18N
        )                                .put("projectid", projectId)
                                         .format()
                                         .toString();

        batchRequestBuilder.add(personalProjectListUrl, "GET"); //NoI18N
        batchRequestBuilder.add(hiddenLists, "GET"); //NoI18N

        mProjectApi.loadLists(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<ProjectListRecord.Adapter[]>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<ProjectListRecord.Adapter[]>[]> call,
                                              Response<BatchResponse<ProjectListRecord.Adapter[]>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<ProjectListRecord.Adapter[]>[] batchResponse = response.body();
                               // Adapter work and provider batches are moved off the callback
                               // thread onto the base class's executor.
                               executeInBackground(new Runnable() {
                                   @Override
                                   public void run() {
                                       final String instanceId = UUID.randomUUID().toString();
                                       for (BatchResponse<ProjectListRecord.Adapter[]> batchItem : batchResponse) {
                                           final ArrayList<ContentProviderOperation> contentProviderOperations =
                                                   new ArrayList<>();

                                           if (batchItem.getStatus() == 200) {
                                               final ProjectListRecord.Adapter[] taskList = batchItem.getResponse();
                                               runReadLists(com.selsavan.taka.services.ProjectService.this,
                                                            contentProviderOperations,
                                                            instanceId,
                                                            projectId,
                                                            taskList);
                                           }
                                           // Each batch item is saved separately. A failed item
                                           // leaves an empty list, which saveOperations skips.
                                           runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                                       }
                                       final ArrayList<ContentProviderOperation> contentProviderOperations =
                                               new ArrayList<>();

                                       // delete anything that is not from the current instance
                                       contentProviderOperations.add(
                                               ContentProviderOperation.newDelete(ProjectList.CONTENT_URI)
                                                                       .withSelection(
                                                                               "listParentProjectId=? and instanceId!=?",
                                                                               new String[]{
                                                                                       projectId,
                                                                                       instanceId
                                                                               })
                                                                       .build());

                                       runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                                   }
                               }, null);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "Failed loadProjectLists : %s",
                                          projectId);
                               runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<ProjectListRecord.Adapter[]>[]> call, Throwable t) {
                           Timber.wtf(t, "Failed loadProjectLists : %s", projectId);
                           runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                       }
                   });

    }

    /*--------------------------------------------------------------------------------------------------------*/
    /*---------------------------------------Project task methods---------------------------------------------*/
    /*--------------------------------------------------------------------------------------------------------*/
    @MainThread
    public void loadProjectTasks(final String projectId,
                                 final boolean isArchived,
                                 final boolean cacheEnforced) {
        // Fetches either the active or the archived tasks of a project, never both, so each
        // archived state has its own cache key. Every task is written under one instance id. Then
        // non-header tasks of that project and archived state without the id are deleted. An
        // active load therefore never removes archived tasks, and the reverse also holds.
        if (returnIfCacheEnforced(cacheEnforced, (CACHE_KEY_LOAD_TASKS + projectId + isArchived))) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();

        final String personalProjectTaskUrl = Phrase.from(
                "/api/content/v1/projects/{projectid}/tasks" //NoI18N
        )                                                   .put("projectid", projectId)
                                                            .format()
                                                            .toString();

        final String hiddenTasks = Phrase.from(
                "/api/content/v1/projects/{projectid}/tasks?archived=true" //NoI18N
        )                                .put("projectid", projectId)
                                         .format()
                                         .toString();

        if (isArchived) {
            batchRequestBuilder.add(hiddenTasks, "GET");
        } else {
            batchRequestBuilder.add(personalProjectTaskUrl, "GET"); //NoI18N
        }

        mProjectApi.requestProjectTasks(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<TaskRecord.Adapter[]>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<TaskRecord.Adapter[]>[]> call,
                                              Response<BatchResponse<TaskRecord.Adapter[]>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<TaskRecord.Adapter[]>[] batchResponse = response.body();
                               executeInBackground(new Runnable() {
                                   @Override
                                   public void run() {
                                       final String instanceId = UUID.randomUUID().toString();
                                       for (BatchResponse<TaskRecord.Adapter[]> batchItem : batchResponse) {
                                           final ArrayList<ContentProviderOperation> contentProviderOperations =
                                                   new ArrayList<>();

                                           if (batchItem.getStatus() == 200) {
                                               final TaskRecord.Adapter[] taskList = batchItem.getResponse();
                                               for (final TaskRecord.Adapter taskAdapter : taskList) {
                                                   runReadTask(com.selsavan.taka.services.ProjectService.this,
                                                               instanceId,
                                                               contentProviderOperations,
                                                               taskAdapter,
                                                               userId);
                                                   // Once more than 100 operations pile up, for example
                                                   // when a task pushes the count to 101 or above, they
                                                   // are submitted synchronously on this thread and the
                                                   // list is cleared. This bounds batch size, and these
                                                   // chunks are committed before the trailing delete is
                                                   // queued.
                                                   if (contentProviderOperations.size() > 100) {
                                                       submitContentProviderOperations(ProjectsContentProvider.AUTHORITY,
                                                                                       contentProviderOperations);
                                                       contentProviderOperations.clear();
                                                       // Yields between chunks so other threads get time
                                                       // during large syncs.
                                                       Thread.yield();
                                                   }
                                               }

                                               // An empty list queues no inserts, so observers are
                                               // notified explicitly.
                                               if (taskList.length == 0) {
                                                   runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                                               }
                                           } else {
                                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                                           }

                                           // delete anything that is not from the current instance
                                           contentProviderOperations.add(ContentProviderOperation.newDelete(Task.CONTENT_URI)
                                                                                                 .withSelection(
                                                                                                               "taskParentProjectId=? and taskArchived=? and taskInstanceId!=? and isListHeader is null",
                                                                                                               new String[]{
                                                                                                                       projectId,
                                                                                                                       isArchived ?
                                                                                                                               "1" :
                                                                                                                               "0",
                                                                                                                       instanceId
                                                                                                               })
                                                                                                 .build());

                                           runSaveOperations(com.selsavan.taka.services.ProjectService.this,
                                                             contentProviderOperations);
                                       }
                                   }
                               }, null);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "Failed loadProjectTasks : %s",
                                          projectId);
                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<TaskRecord.Adapter[]>[]> call, Throwable t) {
                           Timber.wtf(t, "Failed loadProjectTasks : %s", projectId);
                           runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                       }
                   });

    }

    /*--------------------------------------------------------------------------------------------------------*/
    /*---------------------------------------Reoccurring methods----------------------------------------------*/
    /*--------------------------------------------------------------------------------------------------------*/
    @MainThread
    public void loadProjects(final boolean cacheEnforced,
                             final NetworkObserver networkObserver) {
        // Syncs the project list from three batched GETs: the user's personal project (limit 1),
        // the user's active projects (limit 200) and active projects (limit 200). The observer is
        // started before the call and finished after background processing, or given error() on
        // failure. Every saved project gets one instance id, and a final delete drops any project
        // row not written in this pass.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_PROJECTS)) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        final String personalProject = Phrase.from(
                "api/content/v2/users/{userid}/projects?limit=1&offset=0&status=personal"
        ) //NoI18N
                                             .put("userid", userId)
                                             .format()
                                             .toString();

        // The personal URL template has no leading slash, so one is added here to match the other
        // two paths.
        String personalProjectUrl = "/" + personalProject;
        final String activeProjects = Phrase.from(
                "/api/content/v2/users/{userid}/projects?limit=200&offset=0&status=active"
        ) //NoI18N
                                            .put("userid", userId)
                                            .format()
                                            .toString();

        final BatchRequest[] batchRequests = BatchRequest.batchRequestBuilder()
                                                         .add(personalProjectUrl, "GET")
                                                         .add(activeProjects, "GET")
                                                         .add("/api/content/v1/projects?limit=200&status=active",
                                                              "GET")
                                                         .build();
        if (networkObserver != null) {
            networkObserver.start();
        }

        mProjectApi.request(batchRequests)
                   .enqueue(new Callback<BatchResponse<CompanyProjectsResponse>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<CompanyProjectsResponse>[]> call,
                                              Response<BatchResponse<CompanyProjectsResponse>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<CompanyProjectsResponse>[] batchResponses = response.body();
                               if (batchResponses != null) {
                                   processBatchResponses(Arrays.asList(batchResponses));
                               } else {
                                   if (networkObserver != null) {
                                       networkObserver.finish();
                                   }

                                   runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                               }
                           } else {
                               // An unsuccessful response can still carry per-request results in
                               // its error body. If that body parses to a non-empty list, it is
                               // processed as a success and the error path is skipped.
                               try {
                                   // try returning the responses
                                   List<BatchResponse<CompanyProjectsResponse>> batchResponses = new RetrofitError(
                                           response.code(),
                                           response.errorBody()).getBodyAs(new TypeToken<List<BatchResponse<CompanyProjectsResponse>>>() {
                                   }.getType());
                                   if (batchResponses != null && batchResponses.size() > 0) {
                                       processBatchResponses(batchResponses);
                                       return;
                                   }
                               } catch (Throwable throwable) {
                                   Timber.wtf(throwable, "Failed to load the feature flags!!");
                               }
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "Failed loadProjects");
                               if (networkObserver != null) {
                                   networkObserver.error();
                               }
                               runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<CompanyProjectsResponse>[]> call, Throwable t) {
                           Timber.wtf(t, "Failed loadProjects");
                           if (networkObserver != null) {
                               networkObserver.error();
                           }
                           runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                       }

                       // Background work runs processBatchResponsesInBackground. The observer's
                       // finish() is given to executeInBackground as the second runnable.
                       private void processBatchResponses(final List<BatchResponse<CompanyProjectsResponse>> batchResponse) {
                           executeInBackground(new Runnable() {
                               @Override
                               public void run() {
                                   processBatchResponsesInBackground(batchResponse);
                               }
                           }, new Runnable() {
                               @Override
                               public void run() {
                                   if (networkObserver != null) {
                                       networkObserver.finish();
                                   }
                               }
                           });
                       }

                       // Walks the batch items in response order, reading each new project id
                       // once. The first response to name a project decides its type, so a project
                       // returned as personal (id 1) and again as active stays type 1. Sort order
                       // increases only for new ids across all items. For example, ids [P], [A,
                       // B], [B, C] give P=-2 (forced), A=1, B=2, C=3.
                       private void processBatchResponsesInBackground(final List<BatchResponse<CompanyProjectsResponse>> batchResponse) {
                           final String instanceId = UUID.randomUUID().toString();

                           // ignore duplicates
                           final HashSet<String> ids = new HashSet<>();
                           // This counter is shared by all three batch items, so projects from
                           // later requests sort after earlier ones.
                           int sortOrder = 0;
                           for (BatchResponse<CompanyProjectsResponse> batchItem : batchResponse) {
                               if (batchItem.getStatus() == 200) {
                                   final ArrayList<ContentProviderOperation> contentProviderOperations =
                                           new ArrayList<>();

                                   final CompanyProjectsResponse companyProjects = batchItem.getResponse();
                                   if (companyProjects != null) {
                                       final ProjectRecord.Adapter[] adapters = companyProjects.getProjects();
                                       if (adapters != null) {
                                           for (final ProjectRecord.Adapter adapter : adapters) {
                                               final String projectId = adapter.id();
                                               if (!ids.contains(projectId)) {
                                                   ids.add(projectId);
                                                   runReadProject(com.selsavan.taka.services.ProjectService.this,
                                                                  contentProviderOperations,
                                                                  adapter,
                                                                  instanceId,
                                                                  batchItem.getId(),
                                                                  userId,
                                                                  sortOrder++);
                                                   runReadProjectLists(com.selsavan.taka.services.ProjectService.this,
                                                                       contentProviderOperations,
                                                                       adapter,
                                                                       instanceId);
                                               }
                                           }
                                       }
                                   }
                                   // Each item's operations are saved as a separate background
                                   // batch, followed by a yield.
                                   runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                                   Thread.yield();
                               } else {
                                   // A failed item only notifies observers. Its projects are not
                                   // re-stamped, so the final delete removes them.
                                   runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                               }
                           }

                           final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
                           // delete anything that is not from the current instance
                           contentProviderOperations.add(ContentProviderOperation.newDelete(Project.CONTENT_URI)
                                                                                 .withSelection("instanceId!=? or instanceId is null",
                                                                                                 new String[]{instanceId})
                                                                                 .build());

                           runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);
                       }
                   });
    }

    /**
     * Loads a task from the server and saves it.
     *
     * @param taskId The tasks id to load.
     */
    @MainThread
    public void loadTask(final String taskId,
                         final boolean cacheEnforced,
                         @Nullable final Action1<TaskRecord.Adapter> callback) {
        // Loads one task and writes it with its child rows under a new instance id. Unlike
        // loadProject, a cache hit returns without running the callback. Errors only log; they
        // neither notify nor call back.
        if (returnIfCacheEnforced(cacheEnforced, (CACHE_KEY_LOAD_TASK + taskId))) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mProjectApi.loadTask(taskId).enqueue(new Callback<TaskRecord.Adapter>() {
            @Override
            public void onResponse(Call<TaskRecord.Adapter> call, Response<TaskRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    final TaskRecord.Adapter taskResponse = response.body();
                    final String instanceId = UUID.randomUUID().toString();
                    final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
                    runReadTask(com.selsavan.taka.services.ProjectService.this, instanceId, contentProviderOperations, taskResponse, userId);
                    runSaveOperations(com.selsavan.taka.services.ProjectService.this, contentProviderOperations);

                    if (callback != null) {
                        // The callback runs right after the write batch is handed to the executor,
                        // so the rows may not be in the database yet.
                        callback.run(taskResponse);
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                               "failed to load task! : %s",
                               taskId);
                }
            }

            @Override
            public void onFailure(Call<TaskRecord.Adapter> call, Throwable t) {
                Timber.wtf(t, "failed to load task! : %s", taskId);
            }
        });
    }

    /**
     * Blocking variant of loadTask that runs on the current thread and may throw IOException. Here
     * only a null user id blocks the save; an empty one does not. The response is returned
     * whatever happened.
     */
    public Response<TaskRecord.Adapter> loadTaskCurrentThread(final String taskId) throws IOException {
        final Response<TaskRecord.Adapter> response = mProjectApi.loadTask(taskId).execute();
        if (response.isSuccessful()) {
            final TaskRecord.Adapter taskResponse = response.body();
            final String instanceId = UUID.randomUUID().toString();
            final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
            final String userId = getUserId();
            if (userId != null) {
                readTask(instanceId, contentProviderOperations, taskResponse, userId);
                saveOperations(contentProviderOperations, null);
            }
        }
        return response;
    }

    @MainThread
    public void loadTasksThatIHaveAssigned(final boolean isArchived,
                                           final boolean cacheEnforced) {
        // Syncs tasks the current user assigned to someone else, in either the active or the
        // archived state. A task is kept only when a contributor entry has assignedBy equal to the
        // user and assignedTo different from the user. Kept tasks are flagged assignedByMe and
        // written under one instance id. The three status headers are re-added, and older
        // assigned-by-me tasks of that archived state are deleted.
        if (returnIfCacheEnforced(cacheEnforced, (CACHE_KEY_LOAD_TASKS_I_HAVE_ASSIGNED + isArchived))) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();

        if (isArchived) {
            final String assignedByMeTasksArchived = Phrase.from(
                    "/api/content/v1/tasks?assignedByOwnerId={userid}&archived=true"
            ) //NoI18N
                                                           .put("userid", userId)
                                                           .format()
                                                           .toString();

            batchRequestBuilder.add(assignedByMeTasksArchived, "GET");
        } else {
            final String assignedByMeTasks = Phrase.from("/api/content/v1/tasks?assignedByOwnerId={userid}") //NoI18N
                                                   .put("userid", userId)
                                                   .format()
                                                   .toString();

            batchRequestBuilder.add(assignedByMeTasks, "GET");
        }

        mProjectApi.requestProjectTasks(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<TaskRecord.Adapter[]>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<TaskRecord.Adapter[]>[]> call,
                                              Response<BatchResponse<TaskRecord.Adapter[]>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<TaskRecord.Adapter[]>[] batchResponse = response.body();
                               executeInBackground(new Runnable() {
                                   @Override
                                   public void run() {
                                       final String instanceId = UUID.randomUUID().toString();
                                       for (BatchResponse<TaskRecord.Adapter[]> batchItem : batchResponse) {
                                           final ArrayList<ContentProviderOperation> contentProviderOperations =
                                                   new ArrayList<>();

                                           if (batchItem.getStatus() == 200) {
                                               final TaskRecord.Adapter[] taskList = batchItem.getResponse();
                                               for (final TaskRecord.Adapter taskAdapter : taskList) {
                                                   final String contributorsJson = taskAdapter.contributorsJson();
                                                   if (!TextUtils.isEmpty(contributorsJson)) {
                                                       final Gson gson = DomoApplication.getDefaultGson();
                                                       final TaskAssigneeRecord.Adapter[] contributors =
                                                               GsonInstrumentation.fromJson(gson,
                                                                                            contributorsJson,
                                                                                            TaskAssigneeRecord.Adapter[].class);
                                                       // Contributors are parsed here only to filter.
                                                       // readTask parses the same JSON again to write the
                                                       // contributor rows.
                                                       if (contributors != null && contributors.length != 0) {
                                                           for (int i = 0; i < contributors.length; i++) {
                                                               final TaskAssigneeRecord.Adapter contributor =
                                                                       contributors[i];
                                                               // Example: a contributor with assignedBy=me and
                                                               // assignedTo=other qualifies. assignedBy=me and
                                                               // assignedTo=me is self-assignment and does not.
                                                               if (TextUtils.equals(contributor.assignedBy(), userId)
                                                                       && !TextUtils.equals(contributor.assignedTo(),
                                                                                            userId)) {
                                                                   // The flag must be set before runReadTask builds the
                                                                   // task row, so the row is stored as assignedByMe and
                                                                   // the stale-delete below spares it.
                                                                   taskAdapter.setAssignedByMe(true);
                                                                   runReadTask(com.selsavan.taka.services.ProjectService.this,
                                                                               instanceId,
                                                                               contentProviderOperations,
                                                                               taskAdapter,
                                                                               userId);
                                                                   // Stops at the first matching contributor, so a task
                                                                   // with several matches is queued once.
                                                                   break;
                                                               }
                                                           }
                                                       }
                                                   }
                                               }
                                               if (taskList.length == 0) {
                                                   runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                                               }
                                           } else {
                                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                                           }

                                           // Headers are queued for every batch item, even failed
                                           // ones, so the three status sections always exist after
                                           // a load.
                                           runAddAssignedByMeHeaders(com.selsavan.taka.services.ProjectService.this,
                                                                     contentProviderOperations);
                                           // delete anything that is not from the current instance
                                           contentProviderOperations.add(ContentProviderOperation.newDelete(Task.CONTENT_URI)
                                                                                                 .withSelection(
                                                                                                               "assignedByMe=? and taskArchived=? and taskInstanceId!=? and isListHeader is null",
                                                                                                               new String[]{
                                                                                                                       "1",
                                                                                                                       isArchived ?
                                                                                                                               "1" :
                                                                                                                               "0",
                                                                                                                       instanceId
                                                                                                               })
                                                                                                 .build());

                                           runSaveOperations(com.selsavan.taka.services.ProjectService.this,
                                                             contentProviderOperations);
                                           if (contentProviderOperations.size() == 0) {
                                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                                           }
                                       }
                                   }
                               }, null);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "Failed loadTasksThatIHaveAssigned : %s",
                                          userId);
                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<TaskRecord.Adapter[]>[]> call, Throwable t) {
                           Timber.wtf(t, "Failed loadTasksThatIHaveAssigned : %s", userId);
                           runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                       }
                   });

    }

    @MainThread
    public void loadTasksThatIHaveAssignedCounts(final boolean cacheEnforced) {
        if (returnIfCacheEnforced(cacheEnforced,
                                  (CACHE_KEY_LOAD_TASKS_I_HAVE_ASSIGNED + 2))) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final BatchRequest.BatchRequestBuilder batchRequestBuilder = new BatchRequest.BatchRequestBuilder();

        final String todoAssignments = Phrase.from(
                "/api/content/v2/users/{userid}/tasks/assignments?limit=1000&offset=0&status={status}"
        ) //NoI18N
                                             .put("userid", userId).put("status", "todo")
                                             .format()
                                             .toString();

        final String workingOnAssignments = Phrase.from(
                "/api/content/v2/users/{userid}/tasks/assignments?limit=1000&offset=0&status={status}"
        ) //NoI18N
                                                  .put("userid", userId).put("status", "workingOn")
                                                  .format()
                                                  .toString();

        final String completedAssignments = Phrase.from(
                "/api/content/v2/users/{userid}/tasks/assignments?limit=1000&offset=0&status={status}"
        ) //NoI18N
                                                  .put("userid", userId).put("status", "complete")
                                                  .format()
                                                  .toString();

        batchRequestBuilder.add(todoAssignments, "GET")
                           .add(workingOnAssignments, "GET")
                           .add(completedAssignments, "GET");

        mProjectApi.requestProjectTasksIHaveAssignedCounts(batchRequestBuilder.build())
                   .enqueue(new Callback<BatchResponse<TaskAssignmentsCountResponse>[]>() {
                       @Override
                       public void onResponse(Call<BatchResponse<TaskAssignmentsCountResponse>[]> call,
                                              Response<BatchResponse<TaskAssignmentsCountResponse>[]> response) {
                           if (response.isSuccessful()) {
                               final BatchResponse<TaskAssignmentsCountResponse>[] batchResponse =
                                       response.body();
                               executeInBackground(new Runnable() {
                                   @Override
                                   public void run() {
                                       final ProjectRecord.Adapter newProject =
                                               new ProjectRecord.Adapter.Builder().id("tasks_assigned")
                                                                                  .member(true)
                                                                                  .projectName(
                                                                                          mContext.getResources()
                                                                                                  .getString(R.string.project_tasks_youve_assigned))
                                                                                  .projectType(1)
                                                                                  .sortOrder(-1)
                                                                                  .deleted(false)
                                                                                  .build();
                                       for (BatchResponse<TaskAssignmentsCountResponse> batchItem : batchResponse) {
                                           if (batchItem.getStatus() == 200) {
                                               final TaskAssignmentsCountResponse response =
                                                       batchItem.getResponse();
                                               // A missing tasks array counts as 0. A non-200 item
                                               // leaves its count unset on the adapter.
                                               final long count = response.getTasks() == null ?
                                                       0 :
                                                       response.getTasks().length;
                                               if (batchItem.getId() == 1) {
                                                   newProject.setTodoCount(count);
                                               } else if (batchItem.getId() == 2) {
                                                   newProject.setWorkingOnCount(count);
                                               } else {
                                                   newProject.setCompletedCount(count);
                                               }
                                           }
                                       }

                                       // This path writes through the resolver directly, not
                                       // through the provider batch, and does not stamp the row
                                       // with an instance id.
                                       final ContentResolver contentResolver = mContext.getContentResolver();
                                       // insert in case the row does not exist yet
                                       contentResolver.insert(Project.CONTENT_URI, newProject.getContentValues());
                                       // then update the counts
                                       contentResolver.update(Project.CONTENT_URI,
                                                              newProject.getContentValues(),
                                                              "id=?",
                                                              new String[]{newProject.getId()});
                                   }
                               }, null);
                           } else {
                               Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                          "Failed loadTasksThatIHaveAssigned : %s",
                                          userId);
                               runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                               runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                           }
                       }

                       @Override
                       public void onFailure(Call<BatchResponse<TaskAssignmentsCountResponse>[]> call,
                                             Throwable t) {
                           Timber.wtf(t, "Failed loadTasksThatIHaveAssigned : %s", userId);
                           runNotifyTasksChanged(com.selsavan.taka.services.ProjectService.this);
                           runNotifyProjectsChanged(com.selsavan.taka.services.ProjectService.this);
                       }
                   });
    }

    /**
     * The lock covers only scheduling; the reorder itself runs later on the pool thread. The
     * one-element array is a mutable flag that the background step fills and keeps for the
     * numbering base.
     */
    public synchronized void updateList(final ProjectListRecord.Adapter updatedList) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final ArrayList<ProjectListRecord.Adapter> originalLists = new ArrayList<>();
        final ArrayList<ProjectListRecord.Adapter> listsToUpdate = new ArrayList<>();
        final boolean[] startsAtZero = new boolean[1];

        SERVICE_POOL_EXECUTOR.execute(
                () -> updateListInBackground(contentResolver, updatedList, originalLists, listsToUpdate, startsAtZero));
    }

    /**
     * Sends one batch: a PUT per user to add, a DELETE per user to remove, and finally a PUT of
     * the project fields. Only the last item, the project update, is checked. If it is 200, the
     * returned project is saved and the callback gets the response. An empty or failed last item
     * produces onFailure with an IllegalStateException. An unsuccessful HTTP response is passed to
     * onResponse.
     */
    public void updateProject(final String projectId,
                              @NonNull final CreateProjectRequest createProject,
                              final ArrayList<String> userIdsToAdd,
                              final ArrayList<String> userIdsToRemove,
                              @NonNull final Callback callback) {
        TrackingService.trackAction("project_edit", projectId);
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final BatchRequest.BatchRequestBuilder batchRequestBuilder = BatchRequest.batchRequestBuilder();

        // users to add
        for (final String addUserId : userIdsToAdd) {
            // Member edits go first and the project PUT goes last, so its response is the final
            // array element, which onResponse reads.
            batchRequestBuilder.add(getProjectMemberUpdateUrl(projectId, addUserId), "PUT");
        }

        // users to remove
        for (final String removeUserId : userIdsToRemove) {
            batchRequestBuilder.add(getProjectMemberUpdateUrl(projectId, removeUserId), "DELETE");
        }

        batchRequestBuilder.add(Phrase.from(
                "/api/content/v1/projects/{projectid}" // NoI18N
        )                              .put("projectid", projectId)
                                       .format()
                                       .toString(), "PUT", createProject);

        final BatchRequest[] batchRequests = batchRequestBuilder.build();
        mProjectApi.update(batchRequests).enqueue(new Callback<BatchResponse<ProjectRecord.Adapter>[]>() {
            @Override
            public void onResponse(Call<BatchResponse<ProjectRecord.Adapter>[]> call,
                                   Response<BatchResponse<ProjectRecord.Adapter>[]> response) {
                if (response.isSuccessful()) {
                    final BatchResponse<ProjectRecord.Adapter>[] batchResponses = response.body();
                    if (batchResponses == null || batchResponses.length <= 0) {
                        returnError(call);
                    } else {
                        final BatchResponse<ProjectRecord.Adapter> batchResponse =
                                batchResponses[batchResponses.length - 1];
                        if (batchResponse.getStatus() == 200) {
                            final ProjectRecord.Adapter data = batchResponse.getResponse();
                            runSaveProject(com.selsavan.taka.services.ProjectService.this, data, userId, null);
                            callback.onResponse(call, response);
                        } else {
                            returnError(call);
                        }
                    }
                } else {
                    callback.onResponse(call, response);
                }
            }

            private void returnError(final Call<BatchResponse<ProjectRecord.Adapter>[]> call) {
                final IllegalStateException baseResponse = new IllegalStateException("failed to update project!");

                Timber.wtf(baseResponse, "unable to update project! : %s", createProject.toString());
                callback.onFailure(call, baseResponse);
            }

            @Override
            public void onFailure(Call<BatchResponse<ProjectRecord.Adapter>[]> call, Throwable t) {
                Timber.wtf(t, "unable to update project! : %s", createProject.toString());
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Sends a task update. On success the task's project is reloaded and the returned task is
     * written with its child rows. Nothing is written locally before the server answers. With no
     * signed-in user the method returns without calling the callback.
     */
    public void updateTask(final String taskId,
                           @NonNull final CreateTaskRequest createTask,
                           @NonNull final Callback<TaskRecord.Adapter> callback) {
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mProjectApi.updateTask(taskId, createTask).enqueue(new Callback<TaskRecord.Adapter>() {
            @Override
            public void onResponse(Call<TaskRecord.Adapter> call, Response<TaskRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    final TaskRecord.Adapter newAdapter = response.body();

                    loadProject(newAdapter.taskParentProjectId(), false);
                    runSaveTask(com.selsavan.taka.services.ProjectService.this, newAdapter, userId);
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<TaskRecord.Adapter> call, Throwable t) {
                Timber.wtf(t, "unable to update task! : %s", createTask.toString());
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Applies drag-and-drop changes (priority and list) to several tasks. The local rows are
     * updated first, from each request's task view. A background task then sends all updates as
     * one batch. pair.first holds the task as it was, for revert, and pair.second holds the
     * request with the new values. A null or empty queue does nothing.
     */
    @MainThread
    public void updateTasksPriorityAndListId(final List<Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest>> queue) {
        if (queue == null || queue.size() == 0) {
            return;
        }
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final BatchRequest.BatchRequestBuilder builder = BatchRequest.batchRequestBuilder();
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();

        // make content db changes first
        for (final Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair : queue) {
            final TaskRecord.Adapter adapter = pair.second.getTaskForDragDropUpdate();
            /*
             * Can not call db calls in the main thread so just posting a runnable.
             */
            contentProviderOperations.add(ContentProviderOperation.newUpdate(Task.CONTENT_URI)
                                                                  .withValues(adapter.getContentValues())
                                                                  .withSelection("taskId=?",
                                                                                  new String[]{adapter.taskId()})
                                                                  .build());
        }

        // The local batch is submitted in the background, and the network task is started without
        // waiting for it.
        saveOperations(contentProviderOperations, null);

        new UpdateTasksPriorityTask(queue, builder, userId, contentResolver).execute();
    }

    /**
     * Sends the queued drag-and-drop updates as one batch PUT. Before sending, it reads each
     * task's stored tags and contributors so every request carries them. Successful items are
     * written back under new instance ids. Failed items, or the whole queue on a failed call, are
     * restored from the pre-drag copies. It is an inner class and uses the service's API and write
     * helpers.
     */
    public final class UpdateTasksPriorityTask {
        List<Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest>> queue;
        BatchRequest.BatchRequestBuilder builder;
        String userId;
        ContentResolver contentResolver;

        public UpdateTasksPriorityTask(final List<Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest>> queue,
                                       final BatchRequest.BatchRequestBuilder builder,
                                       final String userId,
                                       final ContentResolver contentResolver) {
            this.queue = queue;
            this.builder = builder;
            this.userId = userId;
            this.contentResolver = contentResolver;
        }

        /**
         * Runs on the pool thread, because getBatchRequests queries the content provider. When no
         * request could be built, no call is made.
         */
        private void doExecute() {
            Thread.currentThread().setName("ProjectService - updateTasksPriorityAndListId");
            final BatchRequest[] updateTasks = getBatchRequests();
            // bulk update tasks
            if (updateTasks.length > 0) {
                mProjectApi.updateTasks(updateTasks).enqueue(new Callback<BatchResponse<TaskRecord.Adapter>[]>() {
                    @MainThread
                    private void revertTask(final Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair) {
                        final TaskRecord.Adapter adapter = TaskRecord.Adapter.copy(pair.first);
                        contentResolver.update(Task.CONTENT_URI,
                                               adapter.getContentValues(),
                                               "taskId=?",
                                               new String[]{adapter.taskId()});
                    }

                    @Override
                    public void onResponse(Call<BatchResponse<TaskRecord.Adapter>[]> call,
                                           Response<BatchResponse<TaskRecord.Adapter>[]> response) {
                        if (response.isSuccessful()) {
                            final BatchResponse<TaskRecord.Adapter>[] batchResponses = response.body();
                            if (batchResponses == null) {
                                Timber.wtf("failed to bulk update drag/drop tasks (null batch response)");
                            } else {
                                // check for any reverts
                                final ArrayList<ContentProviderOperation> contentProviderOperations =
                                        new ArrayList<>();
                                boolean loaded = false;
                                for (BatchResponse<TaskRecord.Adapter> batchResponse : batchResponses) {
                                    // reload the project once

                                    if (batchResponse.getStatus() == 200) {
                                        // update all data for the task(s) from the server
                                        final TaskRecord.Adapter taskResponse = batchResponse.getResponse();
                                        if (taskResponse != null) {

                                            // Only the first successful task's parent project is
                                            // reloaded. Tasks from other projects in the same
                                            // batch do not trigger another reload.
                                            if (!loaded) {
                                                loadProject(taskResponse.taskParentProjectId(), false);
                                                loaded = true;
                                            }

                                            // Each task gets its own fresh instance id. The
                                            // child-row stale-deletes in readTask therefore act
                                            // per task.
                                            runReadTask(com.selsavan.taka.services.ProjectService.this,
                                                        UUID.randomUUID().toString(),
                                                        contentProviderOperations,
                                                        taskResponse,
                                                        userId);
                                        }
                                    } else {
                                        // revert the task
                                        final Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair =
                                                queue.get(batchResponse.getId() - 1);
                                        revertTask(pair);
                                    }
                                }
                                runSaveOperations(com.selsavan.taka.services.ProjectService.this,
                                                  contentProviderOperations);
                            }
                        } else {
                            Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                                       "failed to bulk update drag/drop tasks");
                            // The whole call failed, so every queued task is restored to its
                            // pre-drag values.
                            for (final Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair : queue) {
                                revertTask(pair);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BatchResponse<TaskRecord.Adapter>[]> call, Throwable t) {
                        Timber.wtf(t, "failed to bulk update drag/drop tasks");
                        // revert the tasks
                        for (final Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair : queue) {
                            revertTask(pair);
                        }
                    }
                });
            }
        }

        @NonNull
        private BatchRequest[] getBatchRequests() {
            // Builds one PUT per queued task on the shared builder. A task whose tag or
            // contributor lookup throws is logged and left out of the batch.
            for (Pair<com.selsavan.taka.model.contracts.Task, CreateTaskRequest> pair : queue) {
                final String taskId = pair.first.taskId();
                final CreateTaskRequest createTaskRequest = pair.second;

                final ArrayList<TaskTagRecord.Adapter> tags = new ArrayList<>();
                final ArrayList<TaskAssigneeRecord.Adapter> contributors = new ArrayList<>();
                try {
                    loadTags(taskId, tags);
                    loadContributors(taskId, contributors);
                    // set the contributors, tags
                    createTaskRequest.setContributors(contributors.toArray(new TaskAssigneeRecord.Adapter[0]));
                    createTaskRequest.setTags(tags.toArray(new TaskTagRecord.Adapter[0]));

                    // add the request builder
                    final String updateTaskUrl = Phrase.from(
                            "/api/content/v1/tasks/{taskid}" //NoI18N
                    )                                  .put("taskid", taskId)
                                                       .format()
                                                       .toString();
                    builder.add(updateTaskUrl, "PUT", createTaskRequest);
                } catch (Exception e) {
                    Timber.wtf(e, "failed to get tags and contributors for task");
                }
            }
            // this is creating a request that is used for updating a list of tasks priority.. order
            return builder.build();
        }

        /**
         * Appends every stored contributor row of the task to the given list. An empty result or a
         * null cursor leaves the list empty.
         */
        private void loadContributors(final String taskId,
                                      final List<TaskAssigneeRecord.Adapter> contributorList) {
            // get the contributors
            try (final Cursor cursor = contentResolver.query(TaskAssignee.CONTENT_URI,
                                                              null,
                                                              "taskId=?",
                                                              new String[]{taskId},
                                                              null
            )) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final TaskAssigneeRecord.Adapter contributor =
                                    (TaskAssigneeRecord.Adapter) TaskAssigneeRecord.buildFromCursor(cursor);
                            contributorList.add(contributor);
                        }
                        while (cursor.moveToNext());
                    }
                }
            }
        }

        /**
         * Appends every stored tag row of the task to the given list. A null cursor adds nothing.
         */
        private void loadTags(final String taskId,
                              final List<TaskTagRecord.Adapter> taskTagList) {
            // get the tags
            try (final Cursor cursor = contentResolver.query(TaskTag.CONTENT_URI,
                                                              null,
                                                              "taskId=?",
                                                              new String[]{taskId},
                                                              null
            )) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            final TaskTagRecord.Adapter tag = (TaskTagRecord.Adapter) TaskTagRecord.buildFromCursor(cursor);
                            taskTagList.add(tag);
                        }
                        while (cursor.moveToNext());
                    }
                }
            }
        }

        /**
         * Public entry point. Hands doExecute to the shared service pool and returns at once.
         */
        public void execute() {
            SERVICE_POOL_EXECUTOR.execute(this::doExecute);
        }
    }
}

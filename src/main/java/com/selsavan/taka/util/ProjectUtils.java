/*
 * Helpers for the task screens. They build SQL selection strings and argument arrays for filtering
 * tasks, provide spinner adapters for list statuses, project lists and projects, show
 * MaterialDialog dialogs for adding lists, adding tasks and renaming, and run content-resolver
 * queries for membership, list order, tags and assignees. The filter methods append a clause to
 * the caller's selection and pass the combined selection and arguments to a TaskFilterCallback
 * instead of returning them. Each dialog's save button calls a private helper that reads the
 * fields and invokes the caller's callback. In showAddTaskDialog, picking a project refills the
 * task-list spinner through updateProjectLists.
 */
package com.selsavan.taka.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.KeyboardUtils;
import com.selsavan.domoutils.extensions.ActivityExtensions;
import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.contracts.Project;
import com.selsavan.taka.model.contracts.ProjectList;
import com.selsavan.taka.model.contracts.ProjectListRecord;
import com.selsavan.taka.model.contracts.ProjectMember;
import com.selsavan.taka.model.contracts.TaskAssignee;
import com.selsavan.taka.model.contracts.TaskAssigneeRecord;
import com.selsavan.taka.model.contracts.TaskTag;
import com.selsavan.taka.model.contracts.TaskTagRecord;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.views.LoadingImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

/**
 * Every member is static or a nested type, so the class is used without an instance.
 */
public final class ProjectUtils {
    /**
     * Line cap for the task name field in showAddTaskDialog, which makes that field multi-line.
     */
    public static final int TASK_EDIT_NAME_MAX_LINES = 3;
    /**
     * Line cap for the multi-line description field in showAddTaskDialog.
     */
    public static final int TASK_EDIT_DESCRIPTION_MAX_LINES = 15;

    // Keeps list headers whose list still contains tasks matching the selection; the selection is
    // repeated in the sub-query, so its arguments are passed twice.
    public static void applyTaskHeaderFilter(final String selection, final String[] selectionArgs,
                                             final TaskFilterCallback filterCallback) {
        // The builder starts from the caller's selection, so the new clause follows it; a null
        // selection makes this constructor throw.
        final StringBuilder sb = new StringBuilder(selection);
        // With selection "projectId=?" the appended text is " AND isListHeader IS NULL OR
        // (isListHeader=1 AND taskParentProjectListId IN (SELECT taskParentProjectListId FROM
        // project_list_task_view WHERE projectId=? AND isListHeader IS NULL))".
        final String finalSelection = sb.append(Phrase.from(" AND {header} IS NULL OR ({header}=1 AND {listid} IN (SELECT {listid} FROM {listtaskview} WHERE {selection} AND {header} IS NULL))")
                .put("header", "isListHeader")
                .put("listid", "taskParentProjectListId")
                .put("listtaskview", "project_list_task_view")
                .put("selection", selection)
                .format().toString())
                .toString();
        // With a null callback the built selection is simply discarded, since nothing is returned.
        if (filterCallback != null) {
            // For example, arguments ["p1"] become ["p1","p1"], one copy for each "?" of the
            // selection text.
            filterCallback.filterApplied(finalSelection, concatSelectionArgs(selectionArgs, selectionArgs));
        }
    }

    /**
     * Keeps header rows plus tasks that have at least one tasks_assignee row whose assignedTo is
     * among the given ids; the ids are bound as arguments, one placeholder each.
     */
    public static void applyTaskPeopleFilter(final Set<String> peopleTaskFilterIds,
                                             final String selection, final String[] selectionArgs,
                                             final TaskFilterCallback filterCallback) {
        // Order within the array follows the Set's iteration order, which does not matter because
        // all ids sit in one IN list.
        final String[] peopleArgs = peopleTaskFilterIds.toArray(new String[0]);
        final StringBuilder sb = new StringBuilder(selection);
        final String finalSelection = sb.append(Phrase.from(" AND ({header}=1 OR {taskid} IN (SELECT {assigneetaskid} FROM {taskassigneetable} WHERE {assignedto} IN ({filterids})))")
                .put("header", "isListHeader")
                .put("taskid", "taskId")
                .put("assigneetaskid", "taskId")
                .put("taskassigneetable", "tasks_assignee")
                .put("assignedto", "assignedTo")
                .put("filterids", StringUtils.repeat("?", ",", peopleArgs.length))
                .format().toString())
                .toString();
        if (filterCallback != null) {
            // The caller's arguments come first and the ids second, matching the order of the
            // placeholders in the final text.
            filterCallback.filterApplied(finalSelection, concatSelectionArgs(selectionArgs, peopleArgs));
        }
    }

    /**
     * Keeps header rows plus tasks carrying every requested tag, not just any of them. For tags
     * {a,b}, a task tagged only a matches one distinct name, 1 ≠ 2, and is dropped; a task tagged
     * a and b gives 2 and is kept.
     */
    public static void applyTaskTagsFilter(final Set<String> tasksTagsFilterNames,
                                           final String selection, final String[] selectionArgs,
                                           final TaskFilterCallback filterCallback) {
        // Tag names are bound as arguments instead of being written into the SQL
        final String[] tagArgs = tasksTagsFilterNames.toArray(new String[0]);
        final StringBuilder sb = new StringBuilder(selection);
        final String finalSelection = sb.append(Phrase.from(" AND ({header}=1 OR {taskid} IN (select {tagtaskid} FROM {tagtable} WHERE {tagname} IN ({filtertags}) GROUP BY {tagtaskid} HAVING COUNT (DISTINCT {tagname})={tagcount}))")
                .put("header", "isListHeader")
                .put("taskid", "taskId")
                .put("tagtaskid", "taskId")
                .put("tagtable", "task_tag")
                .put("tagname", "tag")
                .put("filtertags", StringUtils.repeat("?", ",", tagArgs.length))
                .put("tagcount", tasksTagsFilterNames.size())
                .format().toString())
                .toString();
        if (filterCallback != null) {
            filterCallback.filterApplied(finalSelection, concatSelectionArgs(selectionArgs, tagArgs));
        }
    }


    /**
     * Matches tasks whose name or description contains searchName as a substring; header rows are
     * not kept specially here.
     */
    public static void applyTaskSearchFilter(final String searchName,
                                             final String selection, final String[] selectionArgs,
                                             final TaskFilterCallback filterCallback) {
        final StringBuilder sb = new StringBuilder(selection);
        final String finalSelection = sb.append(Phrase.from(" AND ({taskname} LIKE ? OR {taskdescription} LIKE ?)")
                .put("taskname", "taskName")
                .put("taskdescription", "description")
                .format().toString())
                .toString();
        // For "bug" the pattern is "%bug%". A null searchName becomes "%null%" through string
        // concatenation, and % or _ inside the search text act as LIKE wildcards.
        final String searchFilter = '%' + searchName + '%';
        if (filterCallback != null) {
            // The same pattern is bound twice, once for the name test and once for the description
            // test.
            filterCallback.filterApplied(finalSelection, concatSelectionArgs(selectionArgs, new String[]{searchFilter, searchFilter}));
        }
    }

    /**
     * Joins two argument arrays in order, treating null as empty; the result is always a new,
     * non-null array. For example, ["a"] and ["b","c"] give ["a","b","c"], and two nulls give an
     * empty array.
     */
    public static String[] concatSelectionArgs(String[] selectionArgs, String[] additionalArgs) {
        int originalLength = (selectionArgs == null) ? 0 : selectionArgs.length;
        int additionalLength = (additionalArgs == null) ? 0 : additionalArgs.length;

        String[] mergedSelectionArgs = new String[originalLength + additionalLength];
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, mergedSelectionArgs, 0, originalLength);
        if (additionalArgs != null) System.arraycopy(additionalArgs, 0, mergedSelectionArgs, originalLength, additionalLength);
        return mergedSelectionArgs;
    }


    public static String getStatusOrderBy() {
        return "(CASE taskStatus WHEN \"todo\" THEN 0 " +
                "WHEN \"workingOn\" THEN 1 " +
                "WHEN \"complete\" THEN 2 END)";
    }

    /**
     * Receives the finished selection and its arguments; each filter method calls it
     * synchronously, at most once.
     */
    public interface TaskFilterCallback {
        void filterApplied(String selection, String[] selectionArgs);
    }

    public static final class ListTypeAdapter extends ArrayAdapter<String> {
        public ListTypeAdapter(final Context context, final int textViewResourceId) {
            super(context, textViewResourceId);
            add("todo");
            add("workingOn");
            add("complete");
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }

        /**
         * Shared by getView and getDropDownView, so the closed spinner and its dropdown rows look
         * the same.
         */
        private View getViewCommon(final int position, final View convertView, final ViewGroup parent) {
            final View view;
            final ListViewHolder listViewHolder;
            // A new row is inflated once and its child views are cached in the tag; a recycled row
            // must come from this adapter, or the cast of its tag fails.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.task_list_type_row, parent, false);
                listViewHolder = new ListViewHolder();
                listViewHolder.listName = (TextView) view.findViewById(R.id.task_list_type_name);
                listViewHolder.listColor = view.findViewById(R.id.task_list_type_color);
                view.setTag(listViewHolder);
            } else {
                view = convertView;
                listViewHolder = (ListViewHolder) view.getTag();
            }
            switch (position) {
                case 0:
                    listViewHolder.listName.setText(R.string.task_todo);
                    // Resources.getColor with a theme argument, here null, requires API level 23
                    // or later.
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_todo, null));
                    break;
                case 1:
                    listViewHolder.listName.setText(R.string.task_in_progress);
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_workingOn, null));
                    break;
                default:
                    listViewHolder.listName.setText(R.string.task_completed);
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_complete, null));
                    break;
            }
            return view;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }

        /**
         * Cached child views of one row, stored as the row's tag.
         */
        public static final class ListViewHolder {
            TextView listName;
            View listColor;
        }
    }

    /**
     * Items are list ids, so a spinner's getSelectedItem returns the id, while rows show the list
     * name and a color chosen by list type. The list must be non-null, because the constructor
     * calls size() on it.
     */
    public static final class ProjectListAdapter extends ArrayAdapter<String> {
        /**
         * Positions here line up with the adapter items, because each id is added in list order.
         */
        private final List<ProjectList> mProjectLists;

        public ProjectListAdapter(final Context context, final List<ProjectList> projectLists, final int textViewResourceId) {
            super(context, textViewResourceId);
            mProjectLists = projectLists;
            for (int i = 0; i < mProjectLists.size(); i++) {
                add(mProjectLists.get(i).listId());
            }
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }

        private View getViewCommon(final int position, final View convertView, final ViewGroup parent) {
            final View view;
            final ListViewHolder listViewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.task_list_type_row, parent, false);
                listViewHolder = new ListViewHolder();
                listViewHolder.listName = (TextView) view.findViewById(R.id.task_list_type_name);
                listViewHolder.listColor = view.findViewById(R.id.task_list_type_color);
                view.setTag(listViewHolder);
            } else {
                view = convertView;
                listViewHolder = (ListViewHolder) view.getTag();
            }
            final ProjectList projectList = mProjectLists.get(position);
            listViewHolder.listName.setText(projectList.name());
            switch (projectList.type()) {
                case "todo":
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_todo, null));
                    break;
                case "workingOn":
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_workingOn, null));
                    break;
                default:
                    listViewHolder.listColor.setBackgroundColor(getContext().getResources().getColor(R.color.task_complete, null));
                    break;
            }
            return view;
        }

        public static final class ListViewHolder {
            TextView listName;
            View listColor;
        }
    }

    /**
     * Items are project ids, returned by getSelectedItem, while rows show the project name; a null
     * list gives an empty adapter instead of failing.
     */
    public static final class ProjectAdapter extends ArrayAdapter<String> {
        /**
         * Holds Project objects despite the field name; the position of each matches the id added
         * at that index.
         */
        private final List<Project> mProjectLists;

        public ProjectAdapter(final Context context, final List<Project> projectLists, final int textViewResourceId) {
            super(context, textViewResourceId);
            if (projectLists == null) mProjectLists = new ArrayList<>();
            else mProjectLists = projectLists;
            for (int i = 0; i < mProjectLists.size(); i++) {
                add(mProjectLists.get(i).id());
            }
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return getViewCommon(position, convertView, parent);
        }

        private View getViewCommon(final int position, final View convertView, final ViewGroup parent) {
            final View view;
            final ListViewHolder listViewHolder;
            if (convertView == null) {
                // This row layout has only a name, with no color swatch, so the holder caches a
                // single view.
                view = LayoutInflater.from(getContext()).inflate(R.layout.project_list_type_row, parent, false);
                listViewHolder = new ListViewHolder();
                listViewHolder.listName = (TextView) view.findViewById(R.id.project_list_type_name);
                view.setTag(listViewHolder);
            } else {
                view = convertView;
                listViewHolder = (ListViewHolder) view.getTag();
            }
            final Project project = mProjectLists.get(position);
            listViewHolder.listName.setText(project.projectName());
            return view;
        }

        public static final class ListViewHolder {
            TextView listName;
        }
    }

    /**
     * Gets the typed list name and the selected status key from the status spinner.
     */
    public interface CreateTaskListCallback {
        void run(String listName, String listType);
    }

    /**
     * Gets the name, the description, the selected list id and the selected project id. A spinner
     * with no adapter returns null from getSelectedItem, so the ids can be null, for example the
     * project id when the project picker is hidden.
     */
    public interface AddTaskCallback {
        void run(String name, String description, String listStatus, String projectListType);
    }

    /**
     * projectType is boxed: null counts as not personal, otherwise it is unboxed and compared with
     * 1. The project itself must be non-null.
     */
    public static boolean isPersonalProject(Project project) {
        return (project.projectType() != null && project.projectType() == 1);
    }

    /**
     * False when either the project or the current user is missing; otherwise the creator id is
     * compared with the current user's id.
     */
    public static boolean isProjectCreator(final Project project) {
        return (project != null && DomoApplication.getCurrentUser() != null &&
                TextUtils.equals(project.creator(), DomoApplication.getCurrentUser().id));
    }

    /**
     * Looks up a ProjectMember row for the pair; any row means membership. A null cursor yields
     * false, and the cursor is closed in all other cases.
     */
    public static boolean isUserProjectMember(final String userId, final String projectId) {
        boolean isMember = false;
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final Cursor projectMemberCursor = contentResolver.query(ProjectMember.CONTENT_URI, null, "projectId=? AND " +
                "memberId=?", new String[]{projectId, userId}, null);
        if (projectMemberCursor != null) {
            try {
                if (projectMemberCursor.moveToFirst()) {
                    isMember = true;
                }
            } finally {
                projectMemberCursor.close();
            }
        }
        return isMember;
    }

    /**
     * Returns Unit because it serves as the Kotlin click lambda of the positive button. An empty
     * name skips the callback.
     */
    private static Unit addListFromDialog(final EditText name, final Spinner listType, final CreateTaskListCallback callback, final MaterialDialog dlg) {
        final Editable nameText = name.getText();
        if (TextUtils.isEmpty(nameText)) {
            return Unit.INSTANCE;
        }
        // This is the adapter item, a status key such as "workingOn", not the localized label
        // shown in the row.
        final String listTypeString = (String) listType.getSelectedItem();
        if (callback != null) {
            callback.run(nameText.toString(), listTypeString);
        }
        return Unit.INSTANCE;
    }

    /**
     * The name is checked for emptiness only when allowEmptyName is false; the description is
     * always passed on, even when empty.
     */
    private static Unit addTaskFromDialog(final EditText name, final boolean allowEmptyName, final EditText description, final Spinner taskList, final Spinner projectList, final AddTaskCallback callback, final MaterialDialog dlg) {
        final Editable nameText = name.getText();
        if (!allowEmptyName) {
            if (TextUtils.isEmpty(nameText)) {
                return Unit.INSTANCE;
            }
        }
        final Editable descriptionText = description.getText();
        final String listTypeString = (String) taskList.getSelectedItem(); //returns the id
        final String projectListType = (String) projectList.getSelectedItem();     //returns the project id
        if (callback != null) {
            callback.run(nameText.toString(), descriptionText.toString(), listTypeString, projectListType);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same empty-name rule as the other dialog helpers; package-private rather than private.
     */
    static Unit submitEditedName(final EditText name, final Action1<String> callback, final MaterialDialog dlg) {
        final Editable nameText = name.getText();
        if (TextUtils.isEmpty(nameText)) {
            return Unit.INSTANCE;
        }
        if (callback != null) {
            callback.run(nameText.toString());
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a dialog holding a name field and a status spinner backed by ListTypeAdapter; Save
     * passes the entered values to the callback.
     */
    public static void showAddListDialog(final Activity activity, final CreateTaskListCallback callback) {
        // Inflated with no parent because MaterialDialog hosts the view as its custom content.
        final View view = LayoutInflater.from(activity).inflate(R.layout.task_add_list_dialog, null);
        final EditText listName = (EditText) view.findViewById(R.id.task_list_name);
        final Spinner listType = (Spinner) view.findViewById(R.id.task_list_type);
        listType.setAdapter(new ListTypeAdapter(activity, android.R.layout.simple_spinner_item));
        final MaterialDialog mDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .positiveButton(R.string.menu_save, null, lock -> addListFromDialog(listName, listType, callback, lock))
                .negativeButton(android.R.string.cancel, null, null);
        // Passes the inflated view itself rather than a layout resource id.
        DialogCustomViewExtKt.customView(mDialog, null, view, false, true, false, false);
        mDialog.show();
        // The keyboard is requested only when ActivityExtensions.isGone does not report the
        // activity.
        if (!ActivityExtensions.isGone(activity)) {
            KeyboardUtils.showSoftKeyboard(listName, activity);
        }
    }

    /**
     * With showProjectList true, the project spinner and the list spinner come from local data,
     * and the project spinner is rebuilt after a network project load. With it false,
     * projectListList fills the list spinner, so it must be non-null, and the project picker is
     * hidden.
     */
    public static void showAddTaskDialog(final Context context, final List<ProjectList> projectListList, final boolean allowEmptyName, final ViewGroup container, final String taskName, final AddTaskCallback callback, final boolean showProjectList) {
        final View view = LayoutInflater.from(context).inflate(R.layout.task_add_task_dialog, null);
        final EditText taskNameEdit = (EditText) view.findViewById(R.id.task_name);
        // Multi-line input capped by TASK_EDIT_NAME_MAX_LINES; a supplied taskName pre-fills the
        // field.
        taskNameEdit.setSingleLine(false);
        taskNameEdit.setMaxLines(TASK_EDIT_NAME_MAX_LINES);
        if (taskName != null) {
            taskNameEdit.setText(taskName);
        }
        final EditText taskDescriptionEdit = (EditText) view.findViewById(R.id.task_description);
        final TextInputLayout taskDescriptionLayout = (TextInputLayout) view.findViewById(R.id.task_description_layout);
        // The description layout is forced visible, whatever state the inflated layout gives it.
        taskDescriptionLayout.setVisibility(View.VISIBLE);
        taskDescriptionEdit.setSingleLine(false);
        taskDescriptionEdit.setMaxLines(TASK_EDIT_DESCRIPTION_MAX_LINES);
        final Spinner taskList = (Spinner) view.findViewById(R.id.task_list);
        final Spinner projectListType = (Spinner) view.findViewById(R.id.project_list_type);
        final TextView projectListLabel = (TextView) view.findViewById(R.id.project_list_label);
        if (showProjectList) {
            // Loading indicator on the dialog container, stopped when the project load reports
            // finish.
            final LoadingImageView loadingImageView = new LoadingImageView((LinearLayout) view.findViewById(R.id.task_dialog));
            // activityOrNull may yield null here when the context is not an activity.
            final NetworkObserver networkObserver = new NetworkObserver(ContextExtensions.activityOrNull(context), container) {
                @Override
                public void finish() {
                    // Runs the base finish handling first, then stops the indicator and rebuilds
                    // the spinners from freshly read local projects.
                    super.finish();
                    loadingImageView.stop();
                    // A new list is read after loading; the listener below captures this list, not
                    // the one read before the load.
                    final List<Project> projects = ModelUtils.getProjects(AuthoritiesService.isTasksAdmin());
                    projectListType.setAdapter(new ProjectAdapter(context, projects, android.R.layout.simple_spinner_item));
                    projectListType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                            // Guards against a position outside the captured list.
                            if (position < projects.size()) {
                                updateProjectLists(context, projects.get(position).id(), taskList);
                            }
                        }

                        public void onNothingSelected(final AdapterView<?> adapterView) {
                        }
                    });
                    // Fills the list spinner for the first project directly, without waiting for a
                    // selection event.
                    if (!projects.isEmpty()) {
                        updateProjectLists(context, projects.get(0).id(), taskList);
                    }
                }
            };
            DomoApplication.getApplicationComponent().getProjectService().loadProjects(false, networkObserver);
        }
        // Read right away from local data, so the project spinner has content before the network
        // load completes; with no local projects, both spinners stay empty until then.
        final List<Project> projects = ModelUtils.getProjects(AuthoritiesService.isTasksAdmin());
        if (showProjectList) {
            if (projects.size() > 0) {
                // The list spinner is filled before the project spinner gets its adapter, so it
                // already matches the first project.
                updateProjectLists(context, projects.get(0).id(), taskList);
                projectListType.setAdapter(new ProjectAdapter(context, projects, android.R.layout.simple_spinner_item));
                projectListType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                        // Guards against a position outside the list captured at dialog creation.
                        if (projects.size() > 0 && position < projects.size()) {
                            updateProjectLists(context, projects.get(position).id(), taskList);
                        }
                    }

                    public void onNothingSelected(final AdapterView<?> adapterView) {
                    }
                });
            }
        } else {
            // Caller-supplied lists fill the list spinner, and the project spinner and its label
            // are removed from the layout.
            taskList.setAdapter(new ProjectListAdapter(context, projectListList, android.R.layout.simple_spinner_item));
            projectListType.setVisibility(View.GONE);
            projectListLabel.setVisibility(View.GONE);
        }
        // cancelOnTouchOutside(false) keeps a tap outside the dialog from dismissing it along with
        // the typed text.
        final MaterialDialog mDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .cancelOnTouchOutside(false)
                .positiveButton(R.string.menu_save, null, lock -> addTaskFromDialog(taskNameEdit, allowEmptyName, taskDescriptionEdit, taskList, projectListType, callback, lock))
                .negativeButton(android.R.string.cancel, null, null);
        DialogCustomViewExtKt.customView(mDialog, null, view, false, true, false, false);
        mDialog.show();
        // The keyboard is shown only when the context resolves to an AppCompatActivity.
        final AppCompatActivity appCompatActivity = ContextExtensions.activityOrNull(context);
        if (appCompatActivity != null) {
            KeyboardUtils.showSoftKeyboard(taskNameEdit, appCompatActivity);
        }
    }

    /**
     * Pre-fills the current name; Save passes the new name to the callback unless the field is
     * empty.
     */
    public static void showEditNameDialog(final Activity activity, final CharSequence currentName, final Action1<String> callback) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.task_list_edit_name_dialog, null);
        final EditText editName = (EditText) view.findViewById(R.id.fragment_task_list_name);
        editName.setText(currentName);
        final MaterialDialog mDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .cancelOnTouchOutside(false)
                .positiveButton(R.string.menu_save, null, lock -> submitEditedName(editName, callback, lock))
                .negativeButton(android.R.string.cancel, null, null);
        DialogCustomViewExtKt.customView(mDialog, null, view, false, true, false, false);
        mDialog.show();
        // Done after show so the cursor sits after the existing text, ready for editing.
        editName.setSelection(editName.getText().length());
        if (!ActivityExtensions.isGone(activity)) {
            KeyboardUtils.showSoftKeyboard(editName, activity);
        }
    }

    /**
     * Reads the project's non-archived lists in ascending listOrder and shifts orders up by one,
     * only when the lowest order is 0 or below. The walk stops at the first list whose order is
     * already 2. For example, orders 0,1 become 1,2.
     */
    public static void updateListOrder(String projectParentId) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        final Cursor projectListCursor = contentResolver.query(ProjectList.CONTENT_URI, null, "listParentProjectId=? and " +
                        "archived=?",
                new String[]{projectParentId, "0"}, "listOrder");
        if (projectListCursor != null) {
            try {
                if (projectListCursor.moveToFirst()) {
                    // wrapCursor reads the first row, which has the smallest order because of the
                    // sort.
                    if (ProjectListRecord.wrapCursor(projectListCursor).listOrder() <= 0) {
                        do {
                            // Cast to the Adapter type to get setListOrder and getContentValues.
                            final ProjectListRecord.Adapter pList = (ProjectListRecord.Adapter) ProjectListRecord.buildFromCursor(projectListCursor);
                            if (pList.listOrder() == 2) {
                                break;
                            }
                            int listOrder = pList.listOrder() + 1;
                            pList.setListOrder(listOrder);
                            // Each list is written back through its own update, matched by listId;
                            // the cursor keeps iterating the rows it read before the writes.
                            contentResolver.update(ProjectList.CONTENT_URI,
                                    pList.getContentValues(), "listId=?",
                                    new String[]{pList.listId()});
                        } while (projectListCursor.moveToNext());
                    }
                }
            } finally {
                projectListCursor.close();
            }
        }
    }

    /**
     * Loads all of the project's lists, archived ones included, ordered by listOrder. The
     * spinner's adapter is replaced only when at least one row exists; otherwise it keeps its
     * previous adapter.
     */
    public static void updateProjectLists(final Context context, final String projectId, final Spinner taskList) {
        final List<ProjectList> projectLists = new ArrayList<>();
        final Cursor projectListQuery = context.getContentResolver().query(ProjectList.CONTENT_URI,
                null, "listParentProjectId=?", new String[]{projectId}, "listOrder");
        if (projectListQuery != null) {
            try {
                if (projectListQuery.moveToFirst()) {
                    do {
                        projectLists.add(ProjectListRecord.buildFromCursor(projectListQuery));
                    } while (projectListQuery.moveToNext());
                    taskList.setAdapter(new ProjectListAdapter(context, projectLists, android.R.layout.simple_spinner_item));
                }
            } finally {
                projectListQuery.close();
            }
        }
    }

    /**
     * Returns null, not an empty array, when there are no tag rows or the cursor is null, so
     * callers must check. Each element holds only the tag name.
     */
    public static TaskTagRecord.Adapter[] getTaskTags(final String taskId) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        TaskTagRecord.Adapter[] mArrayData = null;
        Cursor taskTagCursor = contentResolver.query(TaskTag.CONTENT_URI, null,
                "taskId=? ",
                new String[]{taskId}, null);
        if (taskTagCursor != null) {
            try {
                if (taskTagCursor.moveToFirst()) {
                    // Sized from getCount, which matches the number of do-while passes, one per
                    // row.
                    mArrayData = new TaskTagRecord.Adapter[taskTagCursor.getCount()];
                    int i = 0;
                    do {
                        final TaskTag taskTag = TaskTagRecord.buildFromCursor(taskTagCursor);
                        mArrayData[i] = new TaskTagRecord.Adapter.Builder()
                                .tag(taskTag.tag())
                                .build();
                        i++;
                    } while (taskTagCursor.moveToNext());
                }
            } finally {
                taskTagCursor.close();
            }
        }
        return mArrayData;
    }

    /**
     * Returns null, not an empty array, when there are no assignee rows or the cursor is null.
     * Each element holds only the assignedTo value.
     */
    public static TaskAssigneeRecord.Adapter[] getTaskContributors(final String taskId) {
        final ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        TaskAssigneeRecord.Adapter[] mArrayData = null;
        Cursor taskAssigneeCursor = contentResolver.query(TaskAssignee.CONTENT_URI, null,
                "taskId=? ",
                new String[]{taskId}, null);
        if (taskAssigneeCursor != null) {
            try {
                if (taskAssigneeCursor.moveToFirst()) {
                    // Sized from getCount, so the loop index stays within bounds as it visits each
                    // row once.
                    mArrayData = new TaskAssigneeRecord.Adapter[taskAssigneeCursor.getCount()];
                    int i = 0;
                    do {
                        final TaskAssignee taskTag = TaskAssigneeRecord.buildFromCursor(taskAssigneeCursor);
                        mArrayData[i] = new TaskAssigneeRecord.Adapter.Builder()
                                .assignedTo(taskTag.assignedTo())
                                .build();
                        i++;
                    } while (taskAssigneeCursor.moveToNext());
                }
            } finally {
                taskAssigneeCursor.close();
            }
        }
        return mArrayData;
    }
}

/*
 * Derives a tag query from a task query. The constructor builds and runs an archived or live task
 * selection. invoke then nests that selection in a subquery over project_list_task_view and groups
 * the result by tag.
 */
package com.selsavan.taka.data.sqlitehelpers;

import com.selsavan.domoutils.SelectionSelectionBuilder;
import com.squareup.phrase.Phrase;

import java.util.Set;

/**
 * The tags of the tasks a project shows (archived or not, with the same search and filters), one
 * row per tag.
 */
public final class TagSelectionBuilder extends SearchSelectionSelectionBuilder {
	private final SelectionSelectionBuilder mTasks;

	public TagSelectionBuilder( String mSearchQuery, String projectId, boolean archived, boolean assignedByMe, Set<String> filterPersonIds, Set<String> filterTagIds ) {
		super( mSearchQuery );
		mTasks = archived
		         ? new ArchivedTaskSelectionBuilder( mSearchQuery, projectId, true, assignedByMe, filterPersonIds, filterTagIds ).invoke()
		         : new TaskSelectionBuilder( mSearchQuery, projectId, true, assignedByMe, filterPersonIds, filterTagIds ).invoke();
	}

	public final TagSelectionBuilder invoke() {
		// With task selection "a=? AND b=?", this gives "taskId IN (SELECT taskId FROM
		// project_list_task_view WHERE a=? AND b=?) GROUP BY tag".
		mSelection = Phrase.from( "{tagtaskid} IN (SELECT {taskid} FROM {listtaskview} WHERE {taskselection}) GROUP BY {tag}" )
		                   .put( "tagtaskid", "taskId" )
		                   .put( "taskid", "taskId" )
		                   .put( "listtaskview", "project_list_task_view" )
		                   .put( "taskselection", mTasks.getSelection() )
		                   .put( "tag", "tag" )
		                   .format()
		                   .toString();
		// The only placeholders are the nested task ones, so the task arguments fit unchanged and
		// in the same order.
		mSelectionArgs = mTasks.getSelectionArgs();
		return this;
	}
}

/*
 * Builds a selection that keeps only rows whose taskId is among the tasks matched by a
 * caller-supplied task selection, grouped by assignedTo. The selection and its args are set only
 * when invoke runs.
 */
package com.selsavan.taka.data.sqlitehelpers;

import com.selsavan.domoutils.SelectionSelectionBuilder;
import com.squareup.phrase.Phrase;

public final class TaskAssignedByMeMembersSelectionBuilder extends SelectionSelectionBuilder {
	final String mTaskSelection;
	final String[] mTaskSelectionArgs;

	public TaskAssignedByMeMembersSelectionBuilder( String taskSelection, String[] taskSelectionArgs ) {
		super();
		mTaskSelection = taskSelection;
		mTaskSelectionArgs = taskSelectionArgs;
	}

	public final TaskAssignedByMeMembersSelectionBuilder invoke() {
		mSelection = Phrase.from( "{assigneetaskid} IN (SELECT {taskid} FROM {tasktable} WHERE {taskselection}) GROUP BY {assignedto}" )
		                   .put( "assigneetaskid", "taskId" )
		                   .put( "taskid", "taskId" )
		                   .put( "tasktable", "tasks" )
		                   .put( "taskselection", mTaskSelection )
		                   .put( "assignedto", "assignedTo" )
		                   .format()
		                   .toString();
		// The fixed text adds no placeholders, so the task selection's own args still line up with
		// it unchanged.
		mSelectionArgs = mTaskSelectionArgs;
		return this;
	}
}

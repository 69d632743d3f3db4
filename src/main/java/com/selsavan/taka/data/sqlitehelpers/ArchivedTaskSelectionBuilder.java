package com.selsavan.taka.data.sqlitehelpers;

import java.util.Set;

/**
 * The archived tasks: the selection of TaskSelectionBuilder, with its filters, for tasks whose
 * taskArchived flag is set.
 */
public final class ArchivedTaskSelectionBuilder extends SearchSelectionSelectionBuilder {
	private final TaskSelectionBuilder mTasks;

	public ArchivedTaskSelectionBuilder( String mSearchQuery, String projectId, boolean includeAll, boolean assignedByMe, Set<String> filterPersonIds, Set<String> filterTagIds ) {
		super( mSearchQuery );
		mTasks = new TaskSelectionBuilder( mSearchQuery, projectId, includeAll, assignedByMe, filterPersonIds, filterTagIds );
	}

	public final ArchivedTaskSelectionBuilder invoke() {
		mTasks.invoke();
		mSelection = mTasks.getSelection().replace( "taskArchived=0", "taskArchived=1" );
		mSelectionArgs = mTasks.getSelectionArgs();
		return this;
	}
}

/*
 * Picks one of three base task selections from the include-all and assigned-by-me flags and binds
 * the project id wherever the chosen selection has a placeholder for it. It then layers optional
 * search, people and tag filters through ProjectUtils. Each helper is handed mSelection and
 * mSelectionArgs as they stand at its call, along with a callback that is the route by which new
 * values reach this builder. A header filter is applied last, and only when at least one of the
 * other filters was applied.
 */
package com.selsavan.taka.data.sqlitehelpers;

import android.text.TextUtils;

import com.selsavan.taka.util.ProjectUtils;
import com.squareup.phrase.Phrase;

import java.util.Set;

public final class TaskSelectionBuilder extends SearchSelectionSelectionBuilder {
	private final boolean    mIncludeAll;
	private final boolean    mAssignedByMe;
	private final String     mProjectId;
	private final Set<String> mFilterPersonIds;
	private final Set<String> mFilterTags;

	public TaskSelectionBuilder( String mSearchQuery, String projectId, boolean includeAll, boolean assignedByMe, Set<String> filterPersonIds, Set<String> filterTagIds ) {
		super( mSearchQuery );

		mProjectId = projectId;
		mIncludeAll = includeAll;
		mAssignedByMe = assignedByMe;
		mFilterPersonIds = filterPersonIds;
		mFilterTags = filterTagIds;
	}

	/**
	 * Static so the callback lambda can assign the superclass fields of a given builder; both
	 * fields are always replaced together.
	 */
	public static void setSelectionAndArgs( TaskSelectionBuilder builder, String selection, String[] selectionArgs ) {
		builder.mSelection = selection;
		builder.mSelectionArgs = selectionArgs;
	}

	public final ProjectUtils.TaskFilterCallback getFilterCallback() {
		// A new callback is created on every call, each one bound to this instance.
		return ( selection, selectionArgs ) -> setSelectionAndArgs( this, selection, selectionArgs );
	}

	public final TaskSelectionBuilder invoke() {

		// Select tasks from parent project
		// Only include ones that member is a part of

		if ( !mIncludeAll ) {
			mSelection = Phrase.from( "listParentProjectId=? AND {member}=1 AND {archived}=0 AND {taskarchived}=0" )
			                   .put( "member", "member" )
			                   .put( "taskarchived", "taskArchived" )
			                   .put( "archived", "archived" )
			                   .format()
			                   .toString();
		} else if ( mAssignedByMe ) {
			mSelection = Phrase.from( "assignedByMe=1 AND {taskarchived}=0" )
			                   .put( "taskarchived", "taskArchived" )
			                   .format()
			                   .toString();
		} else {
			mSelection = Phrase.from( "listParentProjectId=? AND {archived}=0 AND {taskarchived}=0" )
			                   .put( "taskarchived", "taskArchived" )
			                   .put( "archived", "archived" )
			                   .format()
			                   .toString();
		}

		// The args follow the selection branch: null for the assigned-by-me branch, otherwise the
		// project id as the only arg.
		if ( mIncludeAll && mAssignedByMe ) {
			mSelectionArgs = null;
		} else {
			mSelectionArgs = new String[]{ mProjectId };
		}

		boolean hasFilter = false;
		if ( !TextUtils.isEmpty( getSearchQuery() ) ) {
			hasFilter = true;
			ProjectUtils.applyTaskSearchFilter( getSearchQuery(), mSelection, mSelectionArgs, getFilterCallback() );
		}

		if ( mFilterPersonIds != null && mFilterPersonIds.size() > 0 ) {
			hasFilter = true;
			ProjectUtils.applyTaskPeopleFilter( mFilterPersonIds, mSelection, mSelectionArgs, getFilterCallback() );
		}

		if ( mFilterTags != null && mFilterTags.size() > 0 ) {
			hasFilter = true;
			ProjectUtils.applyTaskTagsFilter( mFilterTags, mSelection, mSelectionArgs, getFilterCallback() );
		} else if ( !hasFilter ) {
			return this;
		}

		ProjectUtils.applyTaskHeaderFilter( mSelection, mSelectionArgs, getFilterCallback() );

		return this;
	}
}

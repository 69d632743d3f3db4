/*
 * Builds the selection for one task's attachments that are not marked deleted, optionally narrowed
 * to names containing the search text. Nothing is set unless a current user exists.
 */
package com.selsavan.taka.data.sqlitehelpers;

import android.text.TextUtils;

import com.selsavan.taka.DomoApplication;

import unnamed.TextMathUtils;

public final class TaskAttachmentSelectionBuilder extends SearchSelectionSelectionBuilder {
	private final String mTaskId;

	public TaskAttachmentSelectionBuilder( String mSearchQuery, String _taskId ) {
		super( mSearchQuery );
		mTaskId = _taskId;
	}

	public final TaskAttachmentSelectionBuilder invoke() {
		if ( DomoApplication.getCurrentUser() == null ) {
			// Returning here leaves mSelection and mSelectionArgs as they were before this call.
			return this;
		}
		mSelection = "taskId=? and deleted!=1";
		mSelectionArgs = new String[]{ mTaskId };

		if ( TextUtils.isEmpty( getSearchQuery() ) == false ) {
			mSelection = TextMathUtils.appendTwoToString( new StringBuilder(), mSelection, " and (name like ? )" );
			// For search "pdf" the arg becomes "%pdf%", so LIKE matches anywhere in the name. The
			// args are rebuilt in placeholder order, task id first.
			String search = "%" + getSearchQuery() + "%";
			mSelectionArgs = new String[]{ mTaskId, search };
		}
		return this;
	}
}

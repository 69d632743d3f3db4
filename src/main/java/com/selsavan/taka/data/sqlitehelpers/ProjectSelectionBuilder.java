package com.selsavan.taka.data.sqlitehelpers;

import android.text.TextUtils;

/**
 * The projects of the projects list that are not deleted: all of them, or only those the user is
 * a member of; a search query matches the project's name.
 */
public final class ProjectSelectionBuilder extends SearchSelectionSelectionBuilder {
	private final boolean mIncludeAll;

	public ProjectSelectionBuilder( String mSearchQuery, boolean includeAll ) {
		super( mSearchQuery );
		mIncludeAll = includeAll;
	}

	public final ProjectSelectionBuilder invoke() {
		mSelection = mIncludeAll ? "deleted!=?" : "member=? and deleted!=?";
		mSelectionArgs = mIncludeAll ? new String[]{ "1" } : new String[]{ "1", "1" };
		if ( !TextUtils.isEmpty( getSearchQuery() ) ) {
			mSelection = mSelection + " and projectName like ?";
			mSelectionArgs = mIncludeAll ? new String[]{ "1", "%" + getSearchQuery() + "%" } : new String[]{ "1", "1", "%" + getSearchQuery() + "%" };
		}
		return this;
	}
}

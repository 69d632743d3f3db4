/*
 * Builds the template selection from an optional four-column text search, a required
 * certify-template flag, an entity-type prefix that is used only for certify templates, and an
 * optional category id matched inside categoriesJson. Each step adds one arg for each placeholder
 * it adds.
 */
package com.selsavan.taka.data.sqlitehelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TextMathUtils;

public final class TemplateSelectionBuilder extends SearchSelectionSelectionBuilder {
	private boolean mShowCertifyTemplates;
	private String  mCertifyEntityType;
	private static final String TEMPLATE_DETAILS_SELECTION_STRING = "(%s like ? OR %s like ? OR %s like ? OR %s like ?)";
	private String      mCategoryIdQuery;

	public TemplateSelectionBuilder( String mSearchQuery, Boolean showCertifyTemplates, String categoryIdQuery, String certifyEntityType ) {
		super( mSearchQuery );
		// showCertifyTemplates must not be null, since unboxing it into the boolean field throws
		// NullPointerException.
		mShowCertifyTemplates = showCertifyTemplates;
		mCategoryIdQuery = categoryIdQuery;
		mCertifyEntityType = certifyEntityType;
	}

	public final TemplateSelectionBuilder invoke() {
		mSelection = "";

		List< String > searchQueries = new ArrayList<>();

		if ( getSearchQuery() != null && !getSearchQuery().isEmpty() ) {
			mSelection = "(titleName like ? OR providerName like ? OR ownerDisplayName like ? OR title like ?)";
			String search = "%" + getSearchQuery() + "%";
			searchQueries.addAll( Arrays.asList( search, search, search, search ) );
		}
		// The joining AND is added only after a search clause. With no search, the selection
		// starts at the certify clause.
		if ( searchQueries.size() > 0 )
			mSelection = TextMathUtils.appendTwoToString( new StringBuilder(), mSelection, " AND" );

		mSelection = TextMathUtils.appendTwoToString( new StringBuilder(), mSelection, " isCertifyTemplate=?" );
		searchQueries.add( mShowCertifyTemplates ? "1" : "0" );

		if ( mShowCertifyTemplates ) {
			mSelection = TextMathUtils.appendTwoToString( new StringBuilder(), mSelection, " AND type like ?" );
			searchQueries.add( mCertifyEntityType + "%" );
		}

		if ( mCategoryIdQuery != null ) {
			mSelection = TextMathUtils.appendTwoToString( new StringBuilder(), mSelection, " AND categoriesJson like ?" );
			// For category "7" the arg is %"id":"7"%, which matches categoriesJson text that
			// contains that id pair.
			searchQueries.add( "%\"id\":\"" + mCategoryIdQuery + "\"%" );
		}

		mSelectionArgs = searchQueries.toArray( new String[0] );

		return this;
	}
}

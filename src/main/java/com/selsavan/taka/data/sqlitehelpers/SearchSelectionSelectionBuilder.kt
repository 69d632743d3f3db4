/*
 * Selection builder base holding a mutable, nullable search query for subclasses.
 */
package com.selsavan.taka.data.sqlitehelpers

import com.selsavan.domoutils.SelectionSelectionBuilder

open class SearchSelectionSelectionBuilder(var searchQuery: String?) : SelectionSelectionBuilder()

/*
 * Maps a search filter to its field, for use wherever a `(Filters) -> CharSequence` function is
 * expected.
 */
package com.selsavan.taka.fragments

import com.selsavan.domoutils.model.SearchRequest

internal object FilterFieldName : (SearchRequest.Filters) -> CharSequence {
    override fun invoke(filters: SearchRequest.Filters): CharSequence {
        return filters.field
    }

}

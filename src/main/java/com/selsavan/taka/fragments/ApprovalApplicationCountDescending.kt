/*
 * Orders approval application list items by their count, largest first, for use wherever these
 * items are sorted.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.adapters.ApprovalHomeApplicationListAdapter
import kotlin.comparisons.compareValues

private class ApprovalApplicationCountDescending : Comparator<ApprovalHomeApplicationListAdapter.ApprovalApplicationListItem> {
    override fun compare(a: ApprovalHomeApplicationListAdapter.ApprovalApplicationListItem, b: ApprovalHomeApplicationListAdapter.ApprovalApplicationListItem): Int {
        // The arguments are swapped so the larger count comes first; counts 3 and 7 give 7 then 3.
        return compareValues(b.count, a.count)
    }
}

package com.selsavan.taka.fragments

import com.selsavan.taka.model.NavigationItem

// Orders navigation items by the position stored for their guid.
class OrderByIdComparator(
    private val orderById: Map<String, Int>,
) : Comparator<NavigationItem?> {
    override fun compare(
        first: NavigationItem?,
        second: NavigationItem?,
    ): Int {
        // compareValues ranks null lowest, so items whose guid has no stored position sort first.
        // A null item throws.
        return compareValues(orderById[first!!.guid], orderById[second!!.guid])
    }
}

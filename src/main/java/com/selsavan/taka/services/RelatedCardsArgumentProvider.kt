/*
 * Matches linked-card rows by their source and target card ids.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.LinkedCardRecord

internal class RelatedCardsArgumentProvider: BaseService.ArgumentProvider<LinkedCardRecord.Adapter> {
    override fun getSelection(responseAdapter: LinkedCardRecord.Adapter): String {
        return "sourceCardId=? and targetCardId=?"
    }

    override fun getSelectionArgs(responseAdapter: LinkedCardRecord.Adapter): Array<String?> {
        // The order must follow the placeholders in getSelection: source id first, then target id.
        return arrayOf(responseAdapter.sourceCardId(), responseAdapter.targetCardId())
    }
}

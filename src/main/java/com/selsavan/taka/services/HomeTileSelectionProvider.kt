/*
 * Matches a home tile row by its tileId column, taking the single selection argument from the
 * adapter's tileId().
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.HomeTileRecord

class HomeTileSelectionProvider : BaseService.ArgumentProvider<HomeTileRecord.Adapter> {
    override fun getSelection(responseAdapter: HomeTileRecord.Adapter): String {
        return "tileId=?"
    }

    override fun getSelectionArgs(responseAdapter: HomeTileRecord.Adapter): Array<String?> {
        return arrayOf(responseAdapter.tileId())
    }
}

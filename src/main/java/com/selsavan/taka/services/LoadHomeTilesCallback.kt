/*
 * Replaces the stored home tiles with those from a reply. A background job tags every accepted
 * tile with a fresh instance id and a running sort order. Each tile is written as an insert plus
 * an update keyed by tileId. The job then deletes every tile row without that tag, all in one
 * submission to the page provider. Failure paths report an error to the optional observer and
 * notify HomeTile observers instead.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.HomeTileRecord
import org.apache.commons.lang3.ArrayUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

class LoadHomeTilesCallback(
    private val pageService: PageService, 
    private val networkObserver: NetworkObserver?
) : Callback<Array<HomeTileRecord.Adapter>> {

    companion object {

        private fun applyHomeTiles(homeTiles: Array<HomeTileRecord.Adapter>?, pageService: PageService) {
            // A null body writes nothing and only signals a page change.
            if (homeTiles == null) {
                pageService.notifyChangePage()
                return
            }
            val operations = ArrayList<ContentProviderOperation>()
            // Tiles not tagged with this instance id are removed afterwards
            val instanceId = UUID.randomUUID().toString()
            val acceptableTiles = pageService.getSupportedTileTypes()
            if (FeatureService.isFeatureEnabled("freemium-share-restrictions")) {
                // These operations come before the tile operations and are added only while that
                // feature flag is on.
                pageService.saveFreeShareLimitPagePlaceholder(operations)
            }
            var tileSortOrder = 0
            for (eachTile in homeTiles) {
                // Example: for tiles A, B, C where B's type is not supported, A gets sort order 0
                // and C gets 1. B is skipped, as is any tile whose id is "-100006".
                if (ArrayUtils.contains(acceptableTiles, eachTile.tileType()) && eachTile.id != "-100006") {
                    eachTile.setTileInstanceId(instanceId)
                    eachTile.setTileSortOrder(tileSortOrder++)
                    operations.add(ContentProviderOperation.newInsert(HomeTile.CONTENT_URI).withValues(eachTile.contentValues).build())
                    operations.add(ContentProviderOperation.newUpdate(HomeTile.CONTENT_URI).withValues(eachTile.contentValues).withSelection("tileId=?", arrayOf(eachTile.tileId())).build())
                }
            }
            // Rows tagged by earlier replies, and rows never tagged, match this selection and are
            // removed, so only this reply's accepted tiles remain.
            operations.add(ContentProviderOperation.newDelete(HomeTile.CONTENT_URI).withSelection("tileInstanceId!=? or tileInstanceId is null", arrayOf(instanceId)).build())
            pageService.submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
        }
    }

    override fun onFailure(call: Call<Array<HomeTileRecord.Adapter>>, t: Throwable) {
        networkObserver?.error()
        pageService.context.contentResolver.notifyChange(HomeTile.CONTENT_URI, null)
    }

    override fun onResponse(call: Call<Array<HomeTileRecord.Adapter>>, response: Response<Array<HomeTileRecord.Adapter>>) {
        if (response.isSuccessful) {
            val body = response.body()
            pageService.executeInBackground({ applyHomeTiles(body, pageService) }, null)
            // Called as soon as executeInBackground returns.
            networkObserver?.finish()
        } else {
            networkObserver?.error()
            pageService.context.contentResolver.notifyChange(HomeTile.CONTENT_URI, null)
        }
    }
}

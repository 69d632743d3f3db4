/*
 * Handles the bootstrap navigation response. A failed call, an unsuccessful response or a body
 * without nav only notifies page observers, while a usable nav list is handed to
 * executeInBackground for processing. Processing turns every nav entry into a home tile and a page
 * that share one new instance id. Both lists then go to the save-update-delete runnables, which
 * replace tiles and pages left by earlier bootstraps.
 */
package com.selsavan.taka.services

import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.HomeTileRecord
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.networkresponse.SaasaasBootstrapResponse
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PageServiceLoadSaasaasBootstrapCallback(
        private val service: PageService
) : Callback<SaasaasBootstrapResponse> {

    override fun onResponse(call: Call<SaasaasBootstrapResponse>, response: Response<SaasaasBootstrapResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.saasaasResponse?.nav == null) {
                service.notifyChangePage()
            } else {
                service.executeInBackground(Runnable { handleBootstrapResponse(body, service) })
            }

        } else {
            service.notifyChangePage()
        }
    }

    override fun onFailure(call: Call<SaasaasBootstrapResponse>, t: Throwable) {
        service.notifyChangePage()
    }

    companion object {

        private fun handleBootstrapResponse(response: SaasaasBootstrapResponse, service: PageService) {
            val navs = response.saasaasResponse?.nav!!
            // A fresh UUID per response tags every row written here; the delete each runnable
            // queues then removes rows carrying any older instance id.
            val instanceId = UUID.randomUUID().toString()
            val homeTiles = ArrayList<HomeTileRecord.Adapter>(navs.size)
            val homePages = ArrayList<PageRecord.Adapter>(navs.size)
            for (i in navs.indices) {
                val nav = navs[i]
                val adapter = HomeTileRecord.Adapter.Builder()
                        .tileId(nav.id)
                        .tileTitle(nav.title)
                        .tileInstanceId(instanceId)
                        .tileSortOrder(i).tileType("publication_group")
                        .build()

                val pageAdapter = PageRecord.Adapter.Builder()
                        .id(nav.id)
                        .title(nav.title)
                        .pageVisible(true)
                        .isPublicationGroup(false)
                        .isFeature(false)
                        .isTrend(false)
                        .sortOrder(i)
                        .instanceId(instanceId)
                        .build()

                homeTiles.add(adapter)
                homePages.add(pageAdapter)
            }

            // Parent id and parent column are null, so the delete covers every tile row outside
            // this instance; no alter hook is passed for tiles.
            service.executeInBackground(HomeTileSaveUpdateDeleteRunnable(service, homeTiles.toTypedArray(),
                    instanceId, "tileInstanceId",
                    null, null,
                    HomeTile.CONTENT_URI, PageContentProvider.AUTHORITY,
                    HomeTileSelectionProvider(), null), null)

            // Pages use the service's argument provider and its removeSortOrderTopLevelPages hook,
            // which is applied to the values before each update.
            service.executeInBackground(PageSaveUpdateDeleteRunnable(service, homePages.toTypedArray(),
                    instanceId, "instanceId",
                    null, null,
                    Page.CONTENT_URI, PageContentProvider.AUTHORITY,
                    service.pageArgumentProvider,
                    service.removeSortOrderTopLevelPages()), null)
        }
    }

}

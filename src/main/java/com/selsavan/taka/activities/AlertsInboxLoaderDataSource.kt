/*
 * Supplies a Buzz2Loader with the count of alert-type inbox items from the application's inbox
 * service, using 0 when the service returns null.
 */
package com.selsavan.taka.activities

import com.selsavan.buzz.loaders.Buzz2Loader
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.services.InboxService

class AlertsInboxLoaderDataSource : Buzz2Loader.Buzz2DataSource<Any?> {
    override fun loadData(parameter: String?): Int = DomoApplication.getApplicationComponent().inboxService.loadInboxCount(InboxService.TYPES_ALERT) ?: 0
    override fun getParameter(): String? = null
}

/*
 * Handles the card service's chart render result for the KPI card fragment. A response first
 * updates the card's summary, data source and PDP flag in the service. It is then cached on the
 * fragment and drawn once the chart view has a size, deferring to InfoLoadedSizeListener while
 * layout is still pending. A failure stops the shimmer and reports to the fragment.
 */
package com.selsavan.taka.fragments

import androidx.core.view.ViewCompat
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.services.CardService
import com.selsavan.taka.util.CardUtils
import java.util.UUID

class NewKpiCardChartInfoCallback(private val fragment: NewKpiCardFragment) : CardService.ChartInfoCallback {

    private fun updateCardWithRenderResult(chartRenderResponse: ChartRenderResponse) {
        chartRenderResponse.summary?.let { sm ->
            fragment.cardService.setSummaryNumber(fragment.cardId, fragment.uniqueId, sm.value, sm.label)
        }
        chartRenderResponse.dataSource?.let { fragment.cardService.saveDataSource(it) }
        chartRenderResponse.pdpEnabled?.let { e ->
            CardUtils.getCardId(fragment.card)?.let {
                fragment.cardService.setPdpEnabled(it, e)
            }
        }
    }

    override fun infoLoaded(info: ChartRenderResponse?) {
        // Results arriving after the fragment is gone are dropped, and a null response does
        // nothing at all, not even stop the shimmer.
        if (fragment.isFragmentGone()) return
        if (info != null) {
            updateCardWithRenderResult(info)
            fragment.chartRenderData = info
            fragment.binding?.chartView?.let { c ->
                if (c.width <= 0 || c.height <= 0) {
                    val uniqueTag = UUID.randomUUID().toString()
                    val tagId = R.id.unique_instance_tag
                    c.setTag(tagId, uniqueTag)
                    if (!ViewCompat.isLaidOut(c) || c.isLayoutRequested) {
                        c.addOnLayoutChangeListener(InfoLoadedSizeListener(tagId, uniqueTag, fragment, info))
                        return
                    } else {
                        if (c.getTag(tagId) != uniqueTag) {
                            return
                        }
                    }
                }
                if (fragment.isFragmentGone()) return
                fragment.setupChartView(info, fragment.chartState)
                fragment.onRenderComplete()
            }
        }
    }

    override fun loadFailed() {
        fragment.stopShimmer()
        fragment.onRenderFailed()
    }


}

/*
 * Delays a map card's render request until its chart view has been laid out, because the request
 * carries the view's size in dp. It runs once, then sends the request with the fragment's current
 * filters and view state, and routes the result to a new NewKpiCardChartInfoCallback.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.views.analyzer.Analyzer

class LoadMapAfterSizedListener(private val tag: Int, private val uniqueId: String, private val fragment: NewKpiCardFragment, private val scale: Float, private val cardLoadContext: CardLoadContext?) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistered first, so it never runs twice, even when the checks below fail.
        v.removeOnLayoutChangeListener(this)
        if (v.getTag(tag) == uniqueId && !fragment.isFragmentGone()) {
            fragment.binding?.let {
                val width = it.chartView.width
                val height = it.chartView.height

                val filters = Analyzer.filtersFor(fragment.cardViewState, false)?.toTypedArray()
                FilterUtils.forceLegacyOperatorNameOnColumnFilter(filters)

                // Pixel sizes are divided by the dp scale, e.g. 900 × 450 px at 1.5 becomes 600 ×
                // 300; the request handle is stored in pendingRequest.
                fragment.pendingRequest =
                        fragment.cardService.loadChartRender(
                                fragment.cardId,
                                true,
                                filters,
                                fragment.cardViewState,
                                (width / scale).toInt(),
                                (height / scale).toInt(),
                                NewKpiCardChartInfoCallback(fragment),
                                true,
                                locale = fragment.resources.defaultLocale,
                                cardLoadContext = cardLoadContext,
                                chartPacket = fragment.chartPacket
                        )
            }
        }
    }
}

/*
 * One-shot layout listener that draws an already received chart render once the chart view has
 * been laid out.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.networkresponse.ChartRenderResponse

class InfoLoadedSizeListener(private val tag: Int, private val uniqueId: String, private val fragment: NewKpiCardFragment, private val info: ChartRenderResponse) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        // A newer wait overwrites the tag, so a stale listener stops here without drawing.
        if (v.getTag(tag) == uniqueId && !fragment.isFragmentGone()) {
            fragment.setupChartView(info, fragment.chartState)
            fragment.onRenderComplete()
        }
    }
}

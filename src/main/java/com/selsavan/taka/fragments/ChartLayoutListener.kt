package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.views.csr.TouchChartView
import app.map.ChartController

// Sets up the chart once the view has been laid out and its size is known.
internal class ChartLayoutListener(private val chartView: TouchChartView, chartPacket: String) : View.OnLayoutChangeListener {
    private val chartPacket = chartPacket

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first so the chart is built only once; otherwise every later layout pass would
        // create a new controller.
        view.removeOnLayoutChangeListener(this)
        val chart = ChartController(chartView.getWidth(), chartView.getHeight(),  1f.dpToPx())
        chart.visibleIfNoPicker = false
        chartView.setChart(chart)
        chartView.setData(chartPacket, null)
    }
}

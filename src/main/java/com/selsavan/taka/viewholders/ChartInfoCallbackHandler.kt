/*
 * Receives a chart render response for a chart card and puts it on screen. The chart is built from
 * the chart view's pixel size. It is built at once when the view already has a size, after the
 * next layout pass when layout is pending, or straight away when the view is laid out and no
 * layout is pending. Each path sets the same view setup: a ChartController sized to the view,
 * touch behaviour based on the card type, and the response as JSON plus the theme-styled chart
 * state. In every path the view's plain tag must equal the current card id, so a response that
 * arrives after the holder moved to another card is not drawn.
 */
package com.selsavan.taka.viewholders

import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.services.CardService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.ModelUtils
import app.map.ChartController
import java.util.UUID
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show

/**
 * The handler keeps only the holder and reads all state from it, so it acts on whatever card the
 * holder shows when the callback fires.
 */
class ChartInfoCallbackHandler(
    private val holder: ChartCardViewHolder
) : CardService.ChartInfoCallback {
    /**
     * A null response still refreshes the summary number and shows the chart view, but it skips
     * chart setup and leaves the loading indicator as it is.
     */
    override fun infoLoaded(info: ChartRenderResponse?) {
        holder.summaryNumber = ModelUtils.getSummaryNumber(holder.uniqueCardId)
        holder.setupSummaryNumber()
        holder.binding.pageCard.sharedCardChartView.show()
        if (info != null) {
            // Both dimensions must be positive because the controller is sized from them. A view
            // with width 0, as before its first layout, takes the deferred path.
            if (holder.binding.pageCard.sharedCardChartView.width > 0 && holder.binding.pageCard.sharedCardChartView.height > 0) {
                // A response that arrives after the view was tagged with another card id is not
                // drawn.
                if (holder.binding.pageCard.sharedCardChartView.tag == holder.card?.id()) {
                    holder.setupDrillBack()
                    holder.updateHeader()
                    // pixel size of 1 dp
                    val minMarkerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                        holder.itemView.resources.displayMetrics)
                    // For example, on a display with density 3, minMarkerSize is 3.0 pixels.
                    val chart = ChartController(
                        holder.binding.pageCard.sharedCardChartView.width,
                        holder.binding.pageCard.sharedCardChartView.height,
                        minMarkerSize)

                    chart.setTransitionsEnabled(false)
                    chart.visibleIfNoPicker = false
                    holder.binding.pageCard.sharedCardChartView.chart = chart
                    holder.binding.pageCard.sharedCardChartView.isNestedScrollingEnabled = true
                    // Dragging needs a long press except on pivot and basic tables. For a pivot
                    // table this is false.
                    holder.binding.pageCard.sharedCardChartView.requireLongPressForDrag = !CardTypeUtil.isPivotTable(holder.card) && !CardTypeUtil.isBasicTable(
                            holder.card
                        )
                    // Filter cards cannot be pinch-zoomed.
                    holder.binding.pageCard.sharedCardChartView
                        .isPinchZoomAllowed = !CardTypeUtil.isFilterCard(holder.card)
                    holder.enableChartView()
                    // The view receives the response as a JSON string built with the app's Gson
                    // and its type adapters.
                    val infoString = DomoApplication.getGsonWithTypeAdapters().toJson(info)
                    // The last argument is true only when the holder's style has no theme.
                    holder.binding.pageCard.sharedCardChartView.setData(infoString,
                        holder.updateChartStateWithThemeStyles(), holder.style?.theme == null)
                    holder.binding.pageCard.sharedCardChartView.show()
                    // postInvalidate only schedules a redraw, and it can be called from any
                    // thread.
                    holder.binding.pageCard.sharedCardChartView.postInvalidate()
                }
            } else {
                // tag the view so the deferred layout pass can tell whether it was rebound meanwhile
                val uniqueInstanceId = UUID.randomUUID().toString()
                // A fresh random id is used on each call, so only the most recent deferred setup
                // can pass the later tag check.
                holder.binding.pageCard.sharedCardChartView.setTag(R.id.unique_instance_tag,
                    uniqueInstanceId)
                // If the view is not yet laid out or a layout is pending, the setup waits for the
                // next layout. Otherwise it runs now with the view's current size.
                if (!ViewCompat.isLaidOut(holder.binding.pageCard.sharedCardChartView)
                    || holder.binding.pageCard.sharedCardChartView.isLayoutRequested
                ) {
                    holder.binding.pageCard.sharedCardChartView
                        .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // run once, and only if the view still carries the id it was tagged with
                                v.removeOnLayoutChangeListener(this)
                                if (v.getTag(R.id.unique_instance_tag) == uniqueInstanceId) {
                                    // The card id is checked again here because the holder may
                                    // have moved to another card while waiting for layout.
                                    if (holder.binding.pageCard.sharedCardChartView.tag == holder.card?.id()) {
                                            holder.setupDrillBack()
                                            holder.updateHeader()
                                            // pixel size of 1 dp
                                            val minMarkerSize = TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                1f,
                                                holder.itemView.resources.displayMetrics
                                            )
                                            // Width and height are read here, after layout,
                                            // instead of the zero values seen when the callback
                                            // fired.
                                            val chart = ChartController(
                                                holder.binding.pageCard.sharedCardChartView.width,
                                                holder.binding.pageCard.sharedCardChartView.height,
                                                minMarkerSize
                                            )

                                            chart.setTransitionsEnabled(false)
                                            chart.visibleIfNoPicker = false
                                            holder.binding.pageCard.sharedCardChartView.chart = chart
                                            holder.binding.pageCard.sharedCardChartView.isNestedScrollingEnabled =
                                                true
                                            holder.binding.pageCard.sharedCardChartView.requireLongPressForDrag = !CardTypeUtil.isPivotTable(holder.card) && !CardTypeUtil.isBasicTable(
                                                    holder.card
                                                )
                                            holder.binding.pageCard.sharedCardChartView
                                                .isPinchZoomAllowed = !CardTypeUtil.isFilterCard(holder.card)
                                            holder.enableChartView()
                                            val infoString = DomoApplication.getGsonWithTypeAdapters()
                                                .toJson(info)
                                            holder.binding.pageCard.sharedCardChartView.setData(
                                                infoString,
                                                holder.updateChartStateWithThemeStyles(),
                                                holder.style?.theme == null
                                            )
                                            holder.binding.pageCard.sharedCardChartView.show()
                                            holder.binding.pageCard.sharedCardChartView.postInvalidate()
                                        }
                                }
                            }
                        })
                } else if (holder.binding.pageCard.sharedCardChartView.getTag(R.id.unique_instance_tag) == uniqueInstanceId) {
                    // This branch is reached when the view is laid out with no layout pending, and
                    // it does the same setup as the immediate path.
                    if (holder.binding.pageCard.sharedCardChartView.tag == holder.card?.id()) {
                        holder.setupDrillBack()
                        holder.updateHeader()
                        // pixel size of 1 dp
                        val minMarkerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                            holder.itemView.resources.displayMetrics)
                        val chart = ChartController(
                            holder.binding.pageCard.sharedCardChartView.width,
                            holder.binding.pageCard.sharedCardChartView.height,
                            minMarkerSize)
                        chart.setTransitionsEnabled(false)
                        chart.visibleIfNoPicker = false
                        holder.binding.pageCard.sharedCardChartView.chart = chart
                        holder.binding.pageCard.sharedCardChartView.isNestedScrollingEnabled = true
                        holder.binding.pageCard.sharedCardChartView.requireLongPressForDrag = !CardTypeUtil
                                .isPivotTable(holder.card) && !CardTypeUtil.isBasicTable(holder.card)
                        holder.binding.pageCard.sharedCardChartView
                            .isPinchZoomAllowed = !CardTypeUtil.isFilterCard(holder.card)
                        holder.enableChartView()
                        val infoString = DomoApplication.getGsonWithTypeAdapters().toJson(info)
                        holder.binding.pageCard.sharedCardChartView.setData(infoString,
                            holder.updateChartStateWithThemeStyles(), holder.style?.theme == null)
                        holder.binding.pageCard.sharedCardChartView.show()
                        holder.binding.pageCard.sharedCardChartView.postInvalidate()
                    }
                }
            }
            // The loading indicator is hidden for every non-null response, including ones dropped
            // by the card id check or still waiting for layout.
            holder.binding.cardLoading.hide()
        }
    }

    /**
     * On failure nothing changes, so the loading indicator and the chart view keep their current
     * state.
     */
    override fun loadFailed() {
    }
}

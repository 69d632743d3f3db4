package com.selsavan.taka.views.analyzer.sheets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.services.AnalyzerColumnValuesRequester
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList

@Instrumented
open class AnalyzerNewEditFilterSheet : AnalyzerSheet() {

    private var valueChangedListener: Runnable? = null
    private val currentValueRequesters = ArrayList<AnalyzerColumnValuesRequester>()

    var activeFilter: ColumnDataFilterRecord.Adapter? = null

    private lateinit var columnFieldController: ColumnFieldController
    private var valueFieldController: ValueFieldController? = null
    private var searchQuery: String? = null

    fun setValueChangedListener(valueChangedListener: Runnable?) {
        this.valueChangedListener = valueChangedListener
    }

    fun textChanged(newText: CharSequence) {
        searchQuery = newText.toString()
        // This runs before the active filter check, so the clear-all control updates even when no
        // filter is active.
        updateClearAll()
        if (activeFilter != null) {
            // This branch runs whenever a value field controller exists and at least one requester
            // is registered; otherwise the query filters the column list, but only while that list
            // is showing.
            if (currentValueRequesters.isNotEmpty() && valueFieldController?.isOnValueSelector() != null) {
                //Clear the values if multiple values are being displayed
                if (currentValueRequesters.size > 1) {
                    // With a single requester the list is left in place; in both cases every
                    // requester is re-queued with the same query.
                    valueFieldController?.clearValuesList()
                }
                for (requester in currentValueRequesters) {
                    requester.queueRequest(searchQuery)
                }
            } else if (columnFieldController.isOnColumnSelector) {
                columnFieldController.setupColumnRecycler(searchQuery)
            }
        }
    }

    abstract class FilterController(itemView: View) {
        val itemView: View = itemView

        abstract fun reset()
        abstract fun adjustForBetween(isBetween: Boolean)
    }

    inner class AggregationController(itemView: View) : FilterController(itemView) {
        private var aggregationContainer: ViewGroup = itemView.findViewById(R.id.aggregationIconContainer)
        private var aggregationIcon: ImageView? = itemView.findViewById(R.id.aggregationIcon)
        private var aggregationSelectedIndicator: View = itemView.findViewById(R.id.aggregationIconSelectedIndicator)
        var aggregationRecycler: RecyclerView = itemView.findViewById(R.id.aggregationRecycler)

        init {
            // The container starts visible; bindAggregation hides it for slicer filters.
            aggregationContainer.show()
            aggregationRecycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            setIconColor()
            aggregationContainer.setOnClickListener {
                if (aggregationRecycler.visibility == View.VISIBLE) {
                    aggregationRecycler.hide()
                } else {
                    // If the keyboard is open, turn it off
                    KeyboardUtils.hideSoftKeyboard(this.itemView.activityOrNull())

                    clearAllStates()

                    setupAggregationRecycler(itemView)
                }
            }
        }

        private fun setupAggregationRecycler(itemView: View) {
            // The list fades in before the data type check, so when the filter has no data type it
            // stays visible with whatever adapter it already had.
            aggregationRecycler.animate()
                .alpha(1F)
                .withStartAction { aggregationRecycler.show() }

            val aggregations: Array<Aggregation>
            if (activeFilter?.dataType() == null) {
                return
            } else if (isStringType() || isDateType()) {
                aggregations = arrayOf(
                        Aggregation.NO_AGGREGATION,
                        Aggregation.COUNT
                )
            } else {
                aggregations = arrayOf(
                        Aggregation.NO_AGGREGATION,
                        Aggregation.SUM,
                        Aggregation.MIN,
                        Aggregation.MAX,
                        Aggregation.AVG,
                        Aggregation.COUNT,
                        Aggregation.MEDIAN,
                        Aggregation.STDDEV
                )
            }
            // A new adapter is built on each open, so checkmarks reflect the filter's aggregation
            // at that moment.
            aggregationRecycler.adapter = object : RecyclerView.Adapter<AggregationPickerViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AggregationPickerViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aggregation_picker_item, parent, false)
                    // The picked aggregation is ignored here; the callback only closes the list
                    // and re-reads the icon tint from activeFilter.
                    return AggregationPickerViewHolder(view, Action1<Aggregation> {
                        hide()
                        setIconColor()
                    })
                }

                override fun onBindViewHolder(holder: AggregationPickerViewHolder, position: Int) {
                    holder.bind(aggregations[position])
                }

                override fun getItemCount(): Int = aggregations.size
            }
        }

        fun bindAggregation(activeFilter: ColumnDataFilter) {
            // A null slicer flag counts as not a slicer, so the control stays visible.
            val hideAggregationControl = activeFilter.isSlicer() ?: false
            if (!hideAggregationControl) {
                aggregationContainer.show()
                setIconColor()
            } else {
                aggregationContainer.hide()
            }
        }

        override fun reset() {
            aggregationIcon?.imageTintList = itemView.context.getColorStateList(R.color.icon)
        }

        /**
         * The aggregation control has no separate layout for between filters.
         */
        override fun adjustForBetween(isBetween: Boolean) {
        }

        fun setIconColor() {
            // The brand tint marks a filter that has an aggregation; no filter, or a null
            // aggregation, gets the default icon tint.
            aggregationIcon?.imageTintList = if (activeFilter != null) {
                if (activeFilter?.aggregation() != null) {
                    itemView.context.getColorStateList(R.color.brandVivid)
                } else {
                    itemView.context.getColorStateList(R.color.icon)
                }
            } else {
                itemView.context.getColorStateList(R.color.icon)
            }
        }

        fun hide() {
            aggregationRecycler.hide()
        }
    }

    inner class AggregationPickerViewHolder(itemView: View, private val aggregationClickedCallback: Action1<Aggregation>?) : RecyclerView.ViewHolder(itemView) {
        private var aggregationName: TextView = itemView.findViewById(R.id.aggregationName)
        private var aggregationContainer: ViewGroup = itemView.findViewById(R.id.aggregationContainer)
        private var aggregationCheckmark: ImageView = itemView.findViewById(R.id.aggregationCheckmark)

        fun bind(aggregation: Aggregation) {
            aggregationName.setText(aggregation.stringResourceId)
            // The filter stores the aggregation by constant name, so a stored name equal to SUM's
            // constantName checks the SUM row. With no stored aggregation, the no-aggregation row
            // is checked instead.
            if (activeFilter?.aggregation() != null && activeFilter?.aggregation().equals(aggregation.constantName)) {
                aggregationCheckmark.show()
            } else if (activeFilter?.aggregation() == null && Aggregation.NO_AGGREGATION == aggregation) {
                aggregationCheckmark.show()
            } else {
                aggregationCheckmark.hide()
            }

            aggregationContainer.setOnClickListener {
                aggregationClickedCallback?.run(aggregation)
            }
        }
    }

}

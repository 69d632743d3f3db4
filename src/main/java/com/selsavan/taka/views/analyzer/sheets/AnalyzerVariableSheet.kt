/*
 * Shows one analyzer variable in a sheet: its name, a reset icon and an interactive chart whose
 * input edits the variable's value. bindVariable fills the header, then attaches a ChartController
 * sized to the chart view. It does this right away, once the current layout is final, or on the
 * next layout change. Every path installs a listener that sends drilled or typed values through
 * setVariable. setVariable saves the chart state under the variable's identifier, stores the
 * value, refreshes the reset icon and pushes the variable to the sheet controller.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import app.map.ChartController
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.CardAnalyzerSheetVariableBinding
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CsrSetVariableValueFilter
import com.selsavan.taka.views.ChartInputText
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.selsavan.taka.views.csr.Renderer
import com.google.gson.Gson
import java.util.UUID

class AnalyzerVariableSheet(private val mSheetController: AnalyzerViewController, private val analyzerActionsCallback: AnalyzerActionsCallback, private var binding: CardAnalyzerSheetVariableBinding) : AnalyzerSheet(binding.root) {

  /**
   * Holds the variable most recently passed to bindVariable; the chart listeners use the captured
   * parameter instead.
   */
  private var variable: AnalyzerVariable? = null


  /**
   * The icon shows only while the value differs from its default. A click clears the saved chart
   * state and restores pageOverrideValue, falling back to defaultValue. It then redraws the chart
   * and calls this method again, so the icon hides once the value matches the default.
   */
  private fun bindResetVariableIcon(variable: AnalyzerVariable) {
    if (!variable.valueEqualsDefault()) {
      binding.resetVariableIcon.show()
      binding.resetVariableIcon.onClick {
        variable.identifier?.let { analyzerActionsCallback.saveVariableChartState(it, null) }
        // reset out of current page
        variable.value = variable.pageOverrideValue ?: variable.defaultValue

        setChartData(variable)
        binding.variableChart.invalidate()
        mSheetController.setVariable(variable)
        bindResetVariableIcon(variable)
      }
    } else {
      binding.resetVariableIcon.hide()
    }
  }

  /**
   * Does nothing without chartJson. The value is picked as value, then pageOverrideValue, then
   * defaultValue. For example, with a null value and a page override of "5", "5" is injected and
   * the saved state is applied. If all three are null, the saved state is cleared and the raw
   * chartJson is drawn with no state.
   */
  private fun setChartData(variable: AnalyzerVariable) {
    variable.chartJson?.let { chartJson ->
      (variable.value ?: variable.pageOverrideValue ?: variable.defaultValue)?.let { value ->
        binding.variableChart.setData(AnalyzerVariable.injectDefaultValue(chartJson, value), analyzerActionsCallback.getVariableChartState(variable.identifier))
      } ?: run {
        variable.identifier?.let { analyzerActionsCallback.saveVariableChartState(it, null) }
        binding.variableChart.setData(chartJson, null)
      }
    }
  }

  /**
   * The chart state is captured before the value changes. Nothing is saved when the identifier is
   * null or the chart has no state to build.
   */
  private fun setVariable(variable: AnalyzerVariable, value: String?) {
    variable.identifier?.let { variableId ->
      binding.variableChart.chart?.buildStateJson()?.let { chartState ->
        analyzerActionsCallback.saveVariableChartState(variableId, chartState)
      }
    }
    variable.value = value
    bindResetVariableIcon(variable)
    mSheetController.setVariable(variable)
  }

  override fun bindVariable(variable: AnalyzerVariable?) {
    // A null variable leaves whatever this sheet last showed.
    if (variable == null) return
    // The view may be reused, so the previous chart is recycled and hidden before rebinding.
    binding.variableChart.recycle()
    binding.variableChart.hide()
    this.variable = variable
    binding.header.newEditTitle.setText(mSheetController.getVariableSheetTitle(itemView.resources))
    binding.header.newEditTitle.show()
    binding.header.nextText.hide()
    binding.header.saveFilter.hide()

    // Back hides the soft keyboard, lets the controller handle navigation, then drops focus from
    // the chart's input field.
    binding.header.pageAnalyzerBack.onClick {
      KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
      mSheetController.handleBackPress()
      binding.variableChart.clearInputFocus()
    }
    binding.variableName.setText(variable.name)
    bindResetVariableIcon(variable)

    // Pixels per dp, for example 2.0 on a screen with density 2, passed to each ChartController.
    val displayDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, itemView.resources.displayMetrics)

    // A chart is built only when none is attached; otherwise only its data is refreshed.
    if (binding.variableChart.chart == null) {
      // The view already has a size, so the chart is built now. It is skipped silently if there is
      // no activity or the measured height is zero.
      if (binding.variableChart.width > 0 && binding.variableChart.height > 0) {
        if (itemView.activityOrNull() != null && binding.variableChart.measuredHeight > 0) {
          val chart = ChartController(binding.variableChart.measuredWidth, binding.variableChart.measuredHeight, displayDensity)
          chart.visibleIfNoPicker = false
          binding.variableChart.requireLongPressForDrag = true
          binding.variableChart.chart = chart
          binding.variableChart.isInteractiveMode = true
          // The input label is the page-analyzer value string, and its type comes from
          // getChartInputDataType.
          binding.variableChart.setChartInputParams(ChartInputText.ChartInputParameters(itemView.resources.getString(R.string.page_analyzer_value), getChartInputDataType(variable), null, false))
          setChartData(variable)
          binding.variableChart.variableValueEventListener = object : Renderer.VariableValueEventListener {
            override fun onVariableDrill(drillFilter: String?) {
              // Drill events carry a JSON filter. Only a non-null nested value reaches
              // setVariable, whereas typed input is passed on even when null.
              val filter = DomoApplication.getDefaultGson().fromJson(drillFilter, CsrSetVariableValueFilter::class.java)
              filter?.csrVariableValue?.value?.let { value ->
                setVariable(variable, value)
              }
            }

            override fun onVariableValueInputChange(newValue: String?) {
              setVariable(variable, newValue)
            }
          }
        }
      } else {
        // The chart has no size yet, so it is set up once it has been laid out
        val instanceRandomId = UUID.randomUUID().toString() // We use this to determine if there is still a View alive tracking this update or not.
        // Tagging the view with a fresh id lets a deferred setup detect that the view was rebound
        // since. A later bindVariable retags it, so any pending callback from this call no longer
        // matches.
        binding.variableChart.setTag(R.id.unique_instance_tag, instanceRandomId)
        val instanceVariableChart = binding.variableChart
        // If layout has finished and none is pending, the sizes are final even though they read as
        // zero. The chart is built now rather than waiting for a layout pass that may never come.
        if (ViewCompat.isLaidOut(instanceVariableChart) && !instanceVariableChart.isLayoutRequested) {
          if (instanceVariableChart.getTag(R.id.unique_instance_tag) == instanceRandomId && itemView.activityOrNull() != null && binding.variableChart.measuredHeight > 0) {
            val altChart = ChartController(binding.variableChart.measuredWidth, binding.variableChart.measuredHeight, displayDensity)
            altChart.visibleIfNoPicker = false
            binding.variableChart.requireLongPressForDrag = true
            binding.variableChart.chart = altChart
            binding.variableChart.isInteractiveMode = true
            binding.variableChart.setChartInputParams(ChartInputText.ChartInputParameters(itemView.resources.getString(R.string.page_analyzer_value), getChartInputDataType(variable), null, false))
            setChartData(variable)
            binding.variableChart.variableValueEventListener = object : Renderer.VariableValueEventListener {
              override fun onVariableDrill(drillFilter: String?) {
                val filter = DomoApplication.getDefaultGson().fromJson(drillFilter, CsrSetVariableValueFilter::class.java)
                filter?.csrVariableValue?.value?.let { value ->
                  setVariable(variable, value)
                }
              }

              override fun onVariableValueInputChange(newValue: String?) {
                setVariable(variable, newValue)
              }
            }
          }
        } else {
          instanceVariableChart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
              // Removed first so the setup runs at most once per bind, even when a check below
              // returns early.
              v.removeOnLayoutChangeListener(this)
              // Stop if the view was rebound since this listener was added, or if there is no
              // activity or height yet.
              if (v.getTag(R.id.unique_instance_tag) != instanceRandomId) return
              if (itemView.activityOrNull() == null || binding.variableChart.measuredHeight <= 0) return
              val altChart = ChartController(binding.variableChart.measuredWidth, binding.variableChart.measuredHeight, displayDensity)
              altChart.visibleIfNoPicker = false
              binding.variableChart.requireLongPressForDrag = true
              binding.variableChart.chart = altChart
              binding.variableChart.isInteractiveMode = true
              binding.variableChart.setChartInputParams(ChartInputText.ChartInputParameters(itemView.resources.getString(R.string.page_analyzer_value), getChartInputDataType(variable), null, false))
              setChartData(variable)
              binding.variableChart.variableValueEventListener = object : Renderer.VariableValueEventListener {
                override fun onVariableDrill(drillFilter: String?) {
                  val filter = DomoApplication.getDefaultGson().fromJson(drillFilter, CsrSetVariableValueFilter::class.java)
                  filter?.csrVariableValue?.value?.let { value ->
                    setVariable(variable, value)
                  }
                }

                override fun onVariableValueInputChange(newValue: String?) {
                  setVariable(variable, newValue)
                }
              }
            }
          })
        }
      }
      // Shown on every branch where no chart was attached, even when the setup is still waiting
      // for layout.
      binding.variableChart.show()
    } else {
      setChartData(variable)
    }
  }

  companion object {
    /**
     * NUMERIC_VALUE maps to "typeCurrency" only when its non-empty formatJson has type "currency".
     * Any other format, or an empty or null one, gives "typeNumeric". DATE_VALUE maps to
     * "typeDate", and every other or null dataType to "typeString".
     */
    fun getChartInputDataType(variable: AnalyzerVariable): String {
      return variable.dataType.let { dataType ->
        when (dataType) {
          "NUMERIC_VALUE" -> {
            variable.formatJson?.takeIf { it.isNotEmpty() }?.let { formatJson ->
              val variableFormat = Gson().fromJson(formatJson, AnalyzerVariable.VariableFormat::class.java)
              if (variableFormat.type == "currency") {
                "typeCurrency"
              } else {
                "typeNumeric"
              }
            } ?: run { "typeNumeric" }
          }
          "DATE_VALUE" -> "typeDate"
          else -> "typeString"
        }
      }
    }
  }
}

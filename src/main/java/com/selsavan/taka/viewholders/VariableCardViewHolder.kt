/*
 * Shows one page variable as an interactive chart card, driven by a content-provider query and a
 * chart-state request. bind(layoutVariable, …) hashes a ChartRequest into uniqueId, starts a
 * CursorLoader for its page position on the owning fragment, and asks the page service to load
 * chart state. onLoadFinished turns the first row into an AnalyzerVariable and passes it to
 * bind(variable). That method creates a ChartController once the chart view has a size, waiting
 * for layout if it has none, and then applies style, defaults and data in that order. Values the
 * user enters in the chart return through setVariableValue, which saves the chart state and then
 * notifies the page listener. The fields variableId, uniqueId, analyzerVariable, layoutVariable
 * and style are shared by these paths, and style must be assigned before binding for themed
 * styling to apply.
 */
package com.selsavan.taka.viewholders

import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.map.ChartController
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.Constants
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageVariableBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.getFormattedVariableValue
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.CsrSetVariableValueFilter
import com.selsavan.taka.model.Font
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.contracts.PageCardVariableViewRecord
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FontUtils
import com.selsavan.taka.views.ChartInputText
import com.selsavan.taka.views.analyzer.sheets.AnalyzerVariableSheet
import com.selsavan.taka.views.csr.Renderer
import com.google.gson.JsonParser
import java.lang.ref.WeakReference
import java.util.UUID
import unnamed.ThemeUtils
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark

/**
 * Acts as its own loader callback. When appId is non-null, onLoadFinished replaces the loaded
 * value with the app variable value looked up for the variable's functionId.
 */
class VariableCardViewHolder(
    val binding: PageVariableBinding,
    val pageId: String,
    val appId: String?
) :
    PageLayoutFragment.PageLayoutItemViewHolder(binding.root), LoaderManager.LoaderCallbacks<Cursor>, Recyclable {

    /**
     * Holds the variable last passed to bind(variable). The chart listeners and the setup steps
     * read it, and its identifier decides whether a new variable needs a recycle first.
     */
    private var analyzerVariable: AnalyzerVariable? = null
    /**
     * Goes into the loader's selection arguments. recycle() clears it, which makes the next
     * bind(layoutVariable, …) restart the loader even if the request hash is unchanged.
     */
    private var variableId: Long? = null
    /**
     * Holds the hash string of the last ChartRequest and is matched against the "uniqueId=?"
     * column in the loader query. It starts as an empty string.
     */
    var uniqueId: String? = ""
    /**
     * Reached through a weak reference. When it is unset or cleared, saving and reading chart
     * state and the variableChanged notifications are skipped, and the chart state falls back to
     * "{}".
     */
    var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null
    /**
     * Assigned from outside. A non-null themeStyle switches setupChartStyle to setupTheme, and
     * this style also supplies the chart font, the text colour and the horizontal padding used for
     * the chart width.
     */
    var style: PageLayoutFragment.Style? = null
    private var layoutVariable: PageLayoutFragment.Variable? = null
    /**
     * Set to the base id plus the page position, so each position has its own loader.
     * onLoadFinished ignores results that arrive for any other id.
     */
    private var dynamicLoaderId: Int = Constants.DYNAMIC_LOADER_ID_VARIABLE_LOADER
    /**
     * Held weakly so the holder does not keep the fragment alive. If it has been cleared, the
     * loader operations do nothing.
     */
    private var ownerFragmentRef: WeakReference<Fragment>? = null

    /**
     * A null layoutVariable returns at once and leaves all state as it was.
     */
    fun bind(layoutVariable: PageLayoutFragment.Variable?, pagePosition: Int, fragment: Fragment) {
        if (layoutVariable == null) {
            return
        }
        ownerFragmentRef = WeakReference(fragment)
        val chartRequestBuilder = ChartRequest.ChartRequestBuilder(0)
        layoutVariable.style?.backgroundId?.let {
            chartRequestBuilder.backgroundId(it)
        }
        // A colour resolved from the theme wins. The layout variable's own textColor is used only
        // when the theme gives none.
        val textColor = getChartTextColor() ?: layoutVariable.style?.textColor
        // Dark mode is requested only when backgroundId is exactly -1. With no style, backgroundId
        // is null and darkMode stays false.
        val darkMode = layoutVariable.darkMode && layoutVariable.style?.backgroundId == -1
        chartRequestBuilder.chartPacket(
            ChartPacket(
                textColor = textColor,
                darkMode = darkMode
            )
        )
        chartRequestBuilder.locale(
            itemView.resources.defaultLocale.toString()
        )
        val request: ChartRequest = chartRequestBuilder.build()
        // This string becomes uniqueId and is also sent with the state load, so the loader query
        // and the stored state refer to the same request.
        val requestHashCode: String = request.hashCode().toString()

        this.layoutVariable = layoutVariable
        // The chart input is reset on every bind, including when the same variable is bound again.
        binding.chartView.resetInput()
        // Reloading is skipped only when the request hash and variable id both match what is
        // already bound. Any other case recycles, clears the title and starts a new query, for
        // example with loader id base + 3 when pagePosition is 3.
        if (!(requestHashCode == uniqueId && variableId != null && variableId == layoutVariable.id)) {
            recycle()
            variableId = layoutVariable.id
            uniqueId = requestHashCode
            binding.variableTitle.text = ""
            dynamicLoaderId = Constants.DYNAMIC_LOADER_ID_VARIABLE_LOADER + pagePosition
            // The fields must already be set at this point, because onCreateLoader reads
            // variableId and uniqueId when the query is built.
            initOrRestartLoader(dynamicLoaderId, this)
        }
        // Chart state is requested on every bind, even when the existing loader is kept.
        DomoApplication.getApplicationComponent().pageService
            .loadSingleVariableChartState(
                pageId, variableId, request, requestHashCode, true, appId
            )
    }

    /**
     * If a loader already exists, restartLoader drops its old result and builds a new query from
     * the current fields. Otherwise any old loader is destroyed and a new one is created. Without
     * a reachable fragment, nothing happens.
     */
    private fun initOrRestartLoader(loaderId: Int, callbacks: LoaderManager.LoaderCallbacks<Cursor>) {
        ownerFragmentRef?.get()?.let { fragment ->
            val loaderManager: LoaderManager = LoaderManager.getInstance(fragment)
            if (loaderManager.getLoader<Any>(loaderId) != null) {
                loaderManager.restartLoader(loaderId, null, callbacks)
            } else {
                loaderManager.destroyLoader(loaderId)
                loaderManager.initLoader(loaderId, null, callbacks)
            }
        }
    }

    /**
     * Removes the loader with this id from the owning fragment's LoaderManager, if the fragment is
     * still reachable.
     */
    private fun destroyLoader(loaderId: Int) {
        ownerFragmentRef?.get()?.let { fragment ->
            val loaderManager: LoaderManager = LoaderManager.getInstance(fragment)
            loaderManager.destroyLoader(loaderId)
        }
    }

    /**
     * Builds the query from variableId and uniqueId as they are when the loader is created. Rows
     * must match both columns.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            DomoApplication.get(), PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI,
            null, "identifier=? AND uniqueId=?", arrayOf(variableId.toString(), uniqueId), null
        )
    }

    /**
     * Ignores null cursors and results from loaders created for other page positions. An empty
     * cursor fails moveToFirst, so the card is left unchanged.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id != dynamicLoaderId || data == null) {
            return
        }
        if (data.moveToFirst()) {
            val pageCardVariableView = PageCardVariableViewRecord.wrapCursor(data)
            // The record is copied into an AnalyzerVariable. With an appId, its value becomes the
            // app variable value, or null if none is found.
            val variableCopy = AnalyzerVariable.copy(pageCardVariableView)
            if (appId != null) {
                val appVariableValue = CardUtils.getAppVariableValue(appId, variableCopy.functionId)
                variableCopy.value = appVariableValue?.value()
            }
            bind(variableCopy)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Clearing variableId forces the next layout bind to reload the query.
     */
    override fun recycle() {
        binding.chartView.recycle()
        variableId = null
    }

    /**
     * A null variable clears the title and recycles. A variable with a new, non-null identifier
     * recycles first and adopts that identifier as variableId.
     */
    fun bind(variable: AnalyzerVariable?) {
        if (variable == null) {
            binding.variableTitle.text = ""
            recycle()
            return
        }
        if (variable.identifier != null && analyzerVariable?.identifier != variable.identifier) {
            recycle()
            variableId = variable.identifier
            binding.variableTitle.text = ""
        }
        analyzerVariable = variable
        // Gives the number of pixels per dp, for example 2.75 on a display with density 2.75. It
        // is passed to ChartController as its scale.
        val scale =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, itemView.resources
                    .displayMetrics
            ).toDouble()
        // There are three paths. An existing chart is reused and refreshed; a sized view gets a
        // chart now; an unsized view waits for layout.
        if (binding.chartView.chart == null) {
            val chartView = binding.chartView
            if (chartView.width > 0 && chartView.height > 0) {
                // No chart is created while the view is detached from an activity or has no width.
                // analyzerVariable was just set, so that check passes here.
                if (itemView.activityOrNull() == null || binding.chartView.width <= 0
                    || analyzerVariable == null
                ) {
                    return
                }
                val padding = style
                    ?.themeStyle?.padding
                // The chart width leaves out the theme's left and right padding, converted from
                // dp. For example, 1000px − 8dp×2 − 8dp×2 at density 2 gives 968px.
                val width = (binding.chartView.width.toDouble() -
                        (padding?.left?.let { it.toFloat().dpToPx() } ?: 0f) -
                        (padding?.right?.let { it.toFloat().dpToPx() } ?: 0f))
                binding.chartView.setChart(
                    ChartController(width.toInt(), binding.chartView.height, scale.toFloat())
                )
                // The order matters. The chart must exist before setupChartDefaults configures it,
                // and setChartData then sets the font and loads the data with the merged state.
                setupChartStyle()
                setupChartDefaults(variable)
                setChartData(variable)
                // The listener is stored on the view, so it holds the holder only weakly.
                val weakReference = WeakReference(
                    this@VariableCardViewHolder
                )
                binding.chartView.variableValueEventListener = object :
                    Renderer.VariableValueEventListener {
                    // Parses the drill payload with Gson and applies only a non-null
                    // csrVariableValue.value. Without a bound variable, the drill is ignored.
                    override fun onVariableDrill(setValueFilter: String?) {
                        weakReference.get()?.let { holder ->
                            if (holder.analyzerVariable == null) {
                                return
                            }
                            val filter: CsrSetVariableValueFilter? =
                                DomoApplication.getDefaultGson()
                                    .fromJson(
                                        setValueFilter,
                                        CsrSetVariableValueFilter::class.java
                                    )
                            if (filter != null) {
                                filter.csrVariableValue
                                    ?.let { csrVariableValue ->
                                        csrVariableValue.value
                                            ?.let { value ->
                                                holder
                                                    .setVariableValue(
                                                        holder.binding,
                                                        holder.analyzerVariable ?: return, value
                                                    )
                                            }
                                    }
                            }
                        }
                    }

                    // Passes the entered value, which may be null, straight to setVariableValue.
                    override fun onVariableValueInputChange(newValue: String?) {
                        weakReference.get()?.let { holder ->
                            holder.analyzerVariable?.let {
                                holder.setVariableValue(
                                    holder.binding, it,
                                    newValue
                                )
                            }
                        }
                    }
                }
                // Returning here keeps the deferred-layout path below from also running.
                return
            }
            // The view has no size yet: create the chart once it has been laid out
            val tempTag = UUID.randomUUID().toString()
            chartView.setTag(R.id.unique_instance_tag, tempTag)
            // If layout has not happened yet or is pending, creation moves to the next layout
            // change. Otherwise the code continues at once.
            if (!ViewCompat.isLaidOut(chartView) || chartView.isLayoutRequested) {
                chartView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // Removed before any check, so the listener runs only once, even when it
                        // then bails out.
                        v.removeOnLayoutChangeListener(this)
                        if (v.getTag(R.id.unique_instance_tag) != tempTag) {
                            return
                        }
                        // It still uses the variable captured by this bind; the tag check above
                        // ensures no newer bind has replaced it.
                        if (itemView.activityOrNull() == null || binding.chartView.width <= 0
                        ) {
                            return
                        }
                        // Creates the chart the same way as the immediate path, now with the
                        // measured width and height.
                        if (analyzerVariable != null) {
                            val padding = style
                                ?.themeStyle?.padding
                            val width = (binding.chartView.width.toDouble() -
                                    (padding?.left?.let { it.toFloat().dpToPx() } ?: 0f) -
                                    (padding?.right?.let { it.toFloat().dpToPx() } ?: 0f))
                            // The padding is measured and subtracted again here because the style
                            // may have changed while layout was pending.
                            binding.chartView.setChart(
                                ChartController(width.toInt(), binding.chartView.height, scale.toFloat())
                            )
                            setupChartStyle()
                            setupChartDefaults(variable)
                            setChartData(variable)
                            val weakReference = WeakReference(
                                this@VariableCardViewHolder
                            )
                            binding.chartView.variableValueEventListener = object :
                                Renderer.VariableValueEventListener {
                                override fun onVariableDrill(setValueFilter: String?) {
                                    weakReference.get()?.let { holder ->
                                        if (holder.analyzerVariable == null) {
                                            return
                                        }
                                        val filter: CsrSetVariableValueFilter? =
                                            DomoApplication.getDefaultGson()
                                                .fromJson(
                                                    setValueFilter,
                                                    CsrSetVariableValueFilter::class.java
                                                )
                                        if (filter != null) {
                                            filter.csrVariableValue
                                                ?.let { csrVariableValue ->
                                                    csrVariableValue.value
                                                        ?.let { value ->
                                                            holder
                                                                .setVariableValue(
                                                                    holder.binding,
                                                                    holder.analyzerVariable ?: return, value
                                                                )
                                                        }
                                                }
                                        }
                                    }
                                }

                                override fun onVariableValueInputChange(newValue: String?) {
                                    weakReference.get()?.let { holder ->
                                        holder.analyzerVariable?.let {
                                            holder.setVariableValue(
                                                holder.binding, it,
                                                newValue
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                // Returning here means the chart will only be built in the layout callback.
                return
            }
            if (chartView.getTag(R.id.unique_instance_tag) != tempTag) {
                return
            }
            // The view is laid out but still has no width, so no chart is created until a later
            // bind.
            if (itemView.activityOrNull() == null || binding.chartView.width <= 0
            ) {
                return
            }
            // Same creation steps as the other two paths, run synchronously because layout is
            // already complete.
            if (analyzerVariable != null) {
                val padding = style
                    ?.themeStyle?.padding
                val width = (binding.chartView.width.toDouble() -
                        (padding?.left?.let { it.toFloat().dpToPx() } ?: 0f) -
                        (padding?.right?.let { it.toFloat().dpToPx() } ?: 0f))
                binding.chartView.setChart(
                    ChartController(width.toInt(), binding.chartView.height, scale.toFloat())
                )
                setupChartStyle()
                setupChartDefaults(variable)
                setChartData(variable)
                val weakReference = WeakReference(
                    this@VariableCardViewHolder
                )
                // This listener replaces any listener set earlier on this chart view.
                binding.chartView.variableValueEventListener = object :
                    Renderer.VariableValueEventListener {
                    override fun onVariableDrill(setValueFilter: String?) {
                        weakReference.get()?.let { holder ->
                            if (holder.analyzerVariable == null) {
                                return
                            }
                            val filter: CsrSetVariableValueFilter? =
                                DomoApplication.getDefaultGson()
                                    .fromJson(
                                        setValueFilter,
                                        CsrSetVariableValueFilter::class.java
                                    )
                            if (filter != null) {
                                filter.csrVariableValue
                                    ?.let { csrVariableValue ->
                                        csrVariableValue.value
                                            ?.let { value ->
                                                holder
                                                    .setVariableValue(
                                                        holder.binding,
                                                        holder.analyzerVariable ?: return, value
                                                    )
                                            }
                                    }
                            }
                        }
                    }

                    override fun onVariableValueInputChange(newValue: String?) {
                        weakReference.get()?.let { holder ->
                            holder.analyzerVariable?.let {
                                holder.setVariableValue(
                                    holder.binding, it,
                                    newValue
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // The existing controller is kept, and style, defaults and data are applied again for
            // the new variable.
            setupChartStyle()
            setupChartDefaults(variable)
            setChartData(variable)
        }
    }

    /**
     * The card's alpha defaults to 1.0 when the layout variable has no style.
     */
    fun setupChartStyle() {
        val alpha = layoutVariable?.style?.alpha ?: 1.0f
        if (style?.themeStyle != null) {
            setupTheme()
        } else {
            // setup card background
            val drawable = binding.domoFrameLayout.background as? GradientDrawable
            val backgroundColor: String? = layoutVariable?.style?.backgroundColor
            if (!TextUtils.isEmpty(backgroundColor)) {
                // An unparseable colour falls back to R.color.content. CardUtils.getCardColor
                // combines it with the alpha, and the chart view receives the same colour.
                val color = (layoutVariable?.style?.backgroundColor).parseColorWithDefault(
                    itemView.context,
                    R.color.content
                )
                val cardColor: Int = CardUtils.getCardColor(alpha, color)
                drawable?.setColor(cardColor)
                binding.domoFrameLayout.background = drawable
                binding.chartView.setManualBackgroundColor(cardColor)
            } else {
                // If there's no backgroundColor, make sure chart view also has no background color
                drawable?.setColor(
                    CardUtils.getCardColor(
                        alpha,
                        itemView.context.getColor(
                            if (itemView.context.isDarkMode) R.color.content3 else R.color.content
                        )
                    )
                )
                binding.domoFrameLayout.background = drawable
                binding.chartView.setManualBackgroundColor(null)
            }

            // setup variable title text color
            val textColor: String? = layoutVariable?.style?.textColor
            // A non-empty textColor is parsed with R.color.text as the fallback. An empty or
            // missing one uses R.color.text directly.
            if (!TextUtils.isEmpty(textColor)) {
                val color = (layoutVariable?.style?.textColor).parseColorWithDefault(
                    itemView.context,
                    R.color.text
                )
                binding.variableTitle.setTextColor(color)
            } else {
                val color = itemView.context.getColor(R.color.text)
                binding.variableTitle.setTextColor(color)
            }
        }

        // The title is hidden only when hideTitle is true. False, null or a missing style all show
        // it.
        layoutVariable?.style?.let {
            if (it.hideTitle == true) {
                binding.variableTitle.hide()
            } else {
                binding.variableTitle.show()
            }
        } ?: binding.variableTitle.show()
    }

    /**
     * Reads the saved state by identifier, which must be non-null. Without a listener or saved
     * state it starts from "{}", and the state must parse as a JSON object.
     */
    fun updateChartStateWithThemeStyles(variable: AnalyzerVariable): String {
        val chartState = pageInteractionListener?.get()?.let {
            it.getVariableChartState(variable.identifier!!)
        } ?: "{}"

        val chartStateJsonObject = JsonParser.parseString(chartState).asJsonObject
        // With a theme, the accent-colour selector overrides are merged into "overrides". Keys
        // with the same name are replaced and the rest are kept, so {"a":1} plus {"b":2} becomes
        // {"a":1,"b":2}.
        if (style?.themeStyle != null) {
            val themeUtils = ThemeUtils()
            val controlColor = getControlColor()
            val overridesJsonObject =
                DomoApplication.getDefaultGson().toJsonTree(themeUtils.getSelectorOverrides(controlColor))
            overridesJsonObject?.let {
                if (chartStateJsonObject.has("overrides")) {
                    val mergedOverridesJsonObject = chartStateJsonObject["overrides"].asJsonObject
                    val objectToMerge = it.asJsonObject
                    objectToMerge.entrySet().forEach { entry ->
                        mergedOverridesJsonObject.add(entry.key, entry.value)
                    }
                } else {
                    chartStateJsonObject.add("overrides", it)
                }
            }
        }

        return chartStateJsonObject.toString()
    }

    /**
     * Applies the theme's chart font, when one is found, to the renderer. A variable with no
     * chartJson changes nothing else.
     */
    fun setChartData(variable: AnalyzerVariable) {
        val font = getChartFont()
        font?.let {
            binding.chartView.renderer
                .overrideFont = it
        }
        val chartJson = variable.chartJson

        if (chartJson != null) {
            val value: String? = variable.getFormattedVariableValue()
            // With no formatted value, the saved chart state is cleared before it is read back for
            // setData. Otherwise the variable's value is injected into the chart JSON as its
            // default.
            if (value == null) {
                pageInteractionListener?.get()?.saveVariableChartState(variable.identifier!!, null)
                // The third argument is true only when the style has no theme.
                binding.chartView.setData(
                    chartJson, updateChartStateWithThemeStyles(variable),
                    style?.theme == null
                )
            } else {
                binding.chartView.setData(
                    AnalyzerVariable.injectDefaultValue(
                        chartJson, variable.value
                    ),
                    updateChartStateWithThemeStyles(variable), style?.theme == null
                )
            }
            // Schedules a redraw of the chart view with the new data.
            binding.chartView.postInvalidate()
        }
    }

    /**
     * Saves the chart's current state before changing the value, so the listener can render the
     * chart again from it. The identifier must be non-null.
     */
    fun setVariableValue(binding: PageVariableBinding, variable: AnalyzerVariable, value: String?) {
        // Save current chart state
        val chart: ChartController? = binding.chartView.chart
        if (chart != null) {
            val serializedChartState = chart.buildStateJson()
            if (serializedChartState != null) {
                pageInteractionListener?.get()?.saveVariableChartState(
                    variable.identifier!!,
                    serializedChartState
                )
            }
        }
        variable.value = value
        // The listener receives the same variable object, with its value already updated.
        pageInteractionListener?.get()?.variableChanged(variable)
    }

    /**
     * Turns off transitions and pinch zoom and turns on interactive mode and nested scrolling.
     * Only the chart-level settings depend on a chart already existing.
     */
    fun setupChartDefaults(variable: AnalyzerVariable) {
        binding.chartView.chart?.setTransitionsEnabled(false)
        binding.chartView.chart?.visibleIfNoPicker = false
        binding.chartView.setNestedScrollingEnabled(true)
        binding.chartView.isPinchZoomAllowed = false
        binding.chartView.isInteractiveMode = true

        // The input label comes from a string resource, the input data type from the variable and
        // the text colour from the layout style.
        binding.chartView.setChartInputParams(
            ChartInputText.ChartInputParameters(
                itemView.resources
                    .getString(R.string.page_analyzer_value),
                AnalyzerVariableSheet.getChartInputDataType(variable),
                layoutVariable?.style?.textColor,
                false
            )
        )
        // The title comes from analyzerVariable; bind(variable) has already set it to the same
        // variable.
        binding.variableTitle.text = analyzerVariable?.name
    }

    /**
     * Returns the first theme font whose id equals the chartFont value. Returns null when that
     * value is not a String or no font matches.
     */
    fun getChartFont(): Font? {
        val fontId = style?.themeStyle?.chartFont?.value as? String
        if (fontId != null) {
            return style?.theme?.fonts?.firstOrNull {
                fontId == it.id
            }
        }
        return null
    }

    /**
     * With a theme, resolves fontColor against the theme colours, passing true when the resolved
     * background is not dark. Without a theme, returns the style's plain textColor.
     */
    fun getChartTextColor(): String? {
        val backgroundResolved = PageLayoutFragment.getBackgroundResolved(
            itemView.context, style?.themeStyle?.backgroundColor,
            style?.pageBackgroundColor, style?.theme?.colors
        )
        return if (style?.themeStyle != null) {
            val fontColor = this.style?.themeStyle?.fontColor
            val colors = this.style?.theme?.colors
            if (fontColor != null && colors != null) {
                ColorThemeValue.getColorFromReference(
                    colors, fontColor.value, fontColor.opacity,
                    !backgroundResolved.isDark()
                )
            } else {
                null
            }
        } else {
            style?.textColor
        }
    }

    /**
     * Resolves the accent colour against the theme colours and returns an empty string when it
     * cannot be resolved.
     */
    private fun getControlColor(): String {
        val accentColor = style?.themeStyle?.accentColor
        val colors = this.style?.theme?.colors
        val accentColorResolved = if (colors != null) {
            ColorThemeValue.getColorFromReference(
                colors, accentColor?.value,
                accentColor?.opacity
            )
        } else {
            null
        }
        return accentColorResolved ?: ""
    }

    /**
     * Returns null unless both a background reference and theme colours exist. An unparseable
     * result falls back to R.color.content.
     */
    private fun getThemeCardBackgroundColor(): Int? {
        val backgroundColor = style?.themeStyle?.backgroundColor
        val colors = style?.theme?.colors
        return if (backgroundColor != null && colors != null) {
            (ColorThemeValue.getColorFromReference(
                    colors, backgroundColor.value,
                    backgroundColor.opacity
                )).parseColorWithDefault(itemView.context, R.color.content
            )
        } else {
            null
        }
    }

    /**
     * Applies the theme's background, border, title colour and font, shadow, title spacing and
     * inner padding to the card.
     */
    private fun setupTheme() {
        var isTranslucentBackground = false
        val background = binding.domoFrameLayout.background
        val drawable = background as? GradientDrawable
        val cardBackgroundColor: Int? = getThemeCardBackgroundColor()
        if (cardBackgroundColor != null) {
            drawable?.setColor(cardBackgroundColor)
            // A colour whose alpha is below 255 counts as translucent. For example, alpha 128
            // leads to zero elevation further down.
            isTranslucentBackground = Color.alpha(cardBackgroundColor) != 255
            // The renderer becomes transparent so the card colour shows through the chart.
            binding.chartView.renderer
                .isTransparentBackground = true
        }

        // setup corner radius
        val cornerRadius: Float = style?.themeStyle?.borderRadius
            ?.let { it.toFloat().dpToPx() } ?: 0f
        binding.variableCard.radius =
            cornerRadius

        // setup stroke color
        val strokeColor = style?.themeStyle?.borderColor
        val colors = style?.theme?.colors
        if (strokeColor != null && colors != null) {
            binding.variableCard.strokeColor =
                (ColorThemeValue.getColorFromReference(
                        colors,
                        strokeColor.value,
                        strokeColor.opacity
                    )).parseColorWithDefault(itemView.context, R.color.content
                )
        }

        // setup stroke width
        val strokeWidth: Float = style?.themeStyle?.borderWidth?.let { it.toFloat().dpToPx() } ?: 0f
        // The stroke width is applied only when the theme has colours, and then a missing width
        // gives 0.
        if (style?.theme?.colors != null) {
            binding.variableCard.strokeWidth = strokeWidth.toInt()
        }

        // Setup text colors
        val fontColor = style?.themeStyle?.fontColor
        val colors2 = style?.theme?.colors
        if (fontColor != null && colors2 != null) {
            val backgroundColor = style?.themeStyle?.backgroundColor
            val pageBackgroundColor = style?.pageBackgroundColor
            val backgroundColors = style?.theme?.colors
            val backgroundResolved = PageLayoutFragment.getBackgroundResolved(
                itemView.context,
                backgroundColor, pageBackgroundColor, backgroundColors
            )
            // Picks the title colour for a light or dark resolved background, falling back to
            // R.color.text.
            val textColor = (ColorThemeValue.getColorFromReference(
                    colors2, fontColor.value, fontColor.opacity,
                    !backgroundResolved.isDark()
                )).parseColorWithDefault(itemView.context, R.color.text
            )
            binding.variableTitle.setTextColor(textColor)
        }

        // Update card title font family and size
        val titleFontId = style?.themeStyle?.titleFont?.value as? String
        titleFontId?.let { id ->
            style?.theme?.fonts?.find {
                id == it.id
            }?.let { font ->
                val fontId = FontUtils.getFont(font.family, font.style, font.weight)
                fontId?.let {
                    val typeface =
                        ResourcesCompat.getFont(DomoApplication.get(), it)
                    binding.variableTitle.typeface = typeface
                    // The size defaults to 13. TextView's textSize setter treats the number as sp.
                    binding.variableTitle.textSize =
                        font.size?.toFloat() ?: 13f
                }
            }
        }

        // A translucent card loses its elevation. An opaque one takes the theme's drop shadow, if
        // one is set.
        if (isTranslucentBackground) {
            binding.variableCard.cardElevation = 0f
        } else {
            // set up drop shadow
            val cardDropShadow = style?.themeStyle?.dropShadow
            if (cardDropShadow != null) {
                binding.variableCard.cardElevation =
                    ContentStyles.getElevation(
                        binding.root.context,
                        cardDropShadow
                    )
            }
            // Outline shadow colours are available only on Android P and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val dropShadowColor = style?.themeStyle?.dropShadowColor
                val shadowColors = style?.theme?.colors
                if (dropShadowColor != null && shadowColors != null) {
                    val shadowColor = (ColorThemeValue.getColorFromReference(
                            shadowColors, dropShadowColor.value,
                            dropShadowColor.opacity
                        )).parseColorWithDefault(itemView.context, R.color.text
                    )
                    binding.variableCard.outlineAmbientShadowColor = shadowColor
                    binding.variableCard.outlineSpotShadowColor = shadowColor
                }
            }
        }

        // Setup element spacing
        val elementSpacing = style?.themeStyle?.elementSpacing
        elementSpacing?.let {
            // The bottom margin is used as the title's bottom padding in pixels, without dp
            // conversion, and is 0 when missing.
            val bottomPadding = elementSpacing.cardTitle?.bottomMargin ?: 0
            binding.variableTitle.setPaddingRelative(0, 0, 0, bottomPadding)
        }

        // Setup internal padding
        val internalPadding = style?.themeStyle?.padding
        // Each missing side defaults to 8dp. At density 2, for example, a missing top becomes 16px
        // of top padding.
        internalPadding?.let {
            val bottomPadding = ((it.bottom ?: 8).toFloat()).dpToPx()
            val topPadding = ((it.top ?: 8).toFloat()).dpToPx()
            val startPadding = ((it.left ?: 8).toFloat()).dpToPx()
            val endPadding = ((it.right ?: 8).toFloat()).dpToPx()

            binding.domoFrameLayout
                .setPaddingRelative(startPadding.toInt(), topPadding.toInt(), endPadding.toInt(), bottomPadding.toInt())
        }
    }
}

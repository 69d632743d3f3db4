package app.chart2;

import java.lang.reflect.Field;

/**
 * The appearance and layout switches of one chart: which variant of its chart type it is (stacked,
 * curved, dual axis, gauge kind and so on). Filled from the badge type name by
 * ChartJsonParser.configFor or from an allowed-value list by readChartFlags; every switch starts
 * off.
 */
public final class FlagSet {
    public boolean autoPosition, barSymbol, bubble, bullet, bump, buttons, calendarEntry, categoryCalendar,
            categoryScatter, compFillGaugeAdvanced, compGauge, compactMode, comparisonGraph,
            confusionMatrix, correlationMatrix, curved, dotPlot, dropdownSelector, dual, dynamicTextBox,
            enabled, face, faceGauge, faceted, filledGauge, flexTable, forecasting, fullDataset,
            ganttDependencies, ganttPercent, gauge, grouped, hasDrillPath, hasFilters, hasInteractions,
            hideAxes, hideGrid, highLow, hundredPercent, imageGauge, inRangeGauge, kpiMode, marimekko,
            multiBar, multiRadialProgress, multiValue, multiValueColumns, nautilus, nested, nestedBars,
            nightingaleRose, outliers, overlay, percentBar, percentOfTotal, percentile,
            percentileDistribution, playable, popup, progress, progressBar, radial, radialProgress,
            radioSelector, realTime, reducedMode, riskHeatmap, runningTotal, sankey, sankeyCircular,
            sankeyPath, selector, shapeGauge, showPercentages, showSeries, sideLabels, single,
            singleValue, sliderSelector, slope, sparkOrFlexTable, spc, stacked, stacked100, stackedArea,
            stepped, stream, summary, symbol, symbolBar, symbolMatrix, symbolOverlay, symbols,
            symbolsOnly, textBox, textEntry, useCopy, variance, varianceLine, waffle, withSymbols,
            xyChart, xyScatter;
    /** Switches that only some views and renderers set and read among themselves. */
    public boolean flagA, flagB, flagC, flagC0, flagD0, flagE, flagE0, flagF, flagF0, flagG,
            flagG0, flagH, flagH0, flagI, flagJ, flagJ0, flagK, flagLowerB, forceAll, flagLowerE, flagLowerF, flagLowerG,
            flagLowerH, flagLowerI, flagLowerJ, flagLowerK, flagLowerL, flagLowerM, flagLowerO,
            flagLowerP, flagLowerQ, flagLowerS, flagLowerU,
            flagLowerZ, flagM, flagN, flagO, flagO0, flagP, flagQ, flagR, flagS0,
            flagT, flagV, flagV0, flagX;
    /** Switches the renderers read that the badge types do not set. */
    public boolean applyTransparency, autoAxis, boxPlot, connectLoop, controlChart, dataLabels, editorEnabled, flagL,
            gantt, gridMode, hollowMarkers, ignoreHeaders, labelsInside, noDataLabels, noForecast, padLabels,
            percentMode, percentageRows, periodComparison, populationVariance, previewMode, radar, rankBoundValue,
            reverseSeries, rotated, rounded, s0, selected, sharedAxes, shiftLabels, shiftMilestones, showDeltas,
            showLine, showVariance, wideLabels, smallOffset, largeOffset, offsetByMarker, suppressEmpty, targetComparison, useTargetCell, waterfall;
    /** 2 comparison, 1 time comparison, 3 numeric text, 0 none. */
    public int summaryMode;
    public int mode;
    /** A year view too small to draw falls back to the current month instead of a header. */
    public boolean allowMonthFallback;

    public FlagSet copy() {
        FlagSet copy = new FlagSet();
        try {
            for (Field f : FlagSet.class.getFields()) {
                f.set(copy, f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    /**
     * True when every switch has the same value in both sets.
     */
    public boolean sameAs(FlagSet other) {
        if (other == null) {
            return false;
        }
        try {
            for (Field f : FlagSet.class.getFields()) {
                if (!f.get(this).equals(f.get(other))) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        return true;
    }
}

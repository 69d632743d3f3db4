package app.chart;

import map.ParamChecks;

import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.json.JSONException;
import app.data.CellStyle;
import app.data.ColumnInfo2;
import app.data.ChartData;

import dagger.MembersInjector;
import app.chart2.FlagSet;
import app.chart2.SeriesNode;

import app.json.JsonObject2;

import render.Color2;
import render.Path2;
import render.BaseRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.canvas.OffsetScaleCanvas;
import app.chart2.GraphView;
import app.chart2.ChartView2;
import app.chart3.ChartAxis;
import app.chart3.ColumnTableBuilder;
import app.chart3.ScaleMarker;
import app.data.Annotation;
import app.data.Cell;
import app.data.ColumnSettings;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.RuleEvaluator;
import app.json.JsonArray2;
import app.cache.naming.LocaleStrings;
import app.map.RangeTable;
import bralario.PathSanitizer;
import com.selsavan.charting.data.Aggregation;
import dagger.internal.Preconditions;
import render.Point2;
import java.util.TreeSet;
import app.map.MapChart;
import app.map.FeatureLayer;
import app.map.ChartComponent;
import app.data.Condition2;
import app.canvas.CanvasSink;
import app.inject.SharedComponent;
import app.map.ProjectionMode;
import app.chart2.ChartItem;
import app.chart2.BarChartRenderer;
import app.map.TrackItem;
import app.map.Marker;
import app.map.ChartSeries;
import app.map.GeoMapChart;
import app.map.RouteOverlay;
import app.data.SortKey;
import app.chart2.IndexedConfig;
import unnamed.TextMathUtils;
import app.chart2.BarLayout;
import app.chart2.BarPainter;
import app.chart2.BarSeriesRenderer;
import app.chart2.BoxPlotRenderer;
import app.chart2.BumpChartExtension;
import app.chart2.BumpRankExtension;
import app.chart2.ButtonRowLayout;
import app.chart2.CalendarChart;
import app.chart2.CalendarView2;
import app.chart2.CandlestickChart;
import app.chart2.LayoutMetrics;
import app.chart2.ChoiceGridLayout;
import app.chart2.ColorScaleSeries;
import app.chart2.ComparisonChart;
import app.chart2.ConfusionMatrixChart;
import app.chart2.DateInputControl;
import app.chart2.DatePickerControl;
import app.chart2.EmptyItem;
import app.chart2.FlowLayout2;
import app.chart2.FunnelChartRenderer;
import app.chart2.GanttRenderer;
import app.chart2.GaugeChart;
import app.chart2.GaugeWidget;
import app.chart2.GridTable;
import app.chart2.HeatmapLayer;
import app.chart2.Histogram;
import app.chart2.LayoutOperation;
import app.chart2.LineChartRenderer;
import app.chart2.XYChartRenderer;
import app.chart2.LineRenderer;
import app.chart2.LinkedFlowLayout;
import app.chart2.NestedBarRenderer;
import app.chart2.PercentageLayout;
import app.chart2.PercentileSeriesView;
import app.chart2.PieChart;
import app.chart2.PieChart2;
import app.chart2.PieLayout;
import app.chart2.PieRenderer;
import app.chart2.PolarSeriesRenderer;
import app.chart2.RangeFilterControl;
import app.chart2.RankedSeriesView;
import app.chart2.SankeyChart;
import app.chart2.ScatterPlotter;
import app.chart2.SingleValueCard;
import app.chart2.SlicerControl;
import app.chart2.SlicerDropdown;
import app.chart2.SliderInput;
import app.chart2.SlopeChart;
import app.chart2.SparklineChart;
import app.chart2.TextInputControl;
import app.chart2.WaterfallChart;
import app.chart2.WordCloudLayout;
import render.TextStyle2;
import app.chart3.BarSeries;
import app.chart3.BarSeriesLayout;
import app.chart3.BarValueLabels;
import app.chart3.NegativeShiftSeries;
import app.chart3.NumericAxis;
import app.chart3.OffsetBarSeries;
import app.chart3.RadarChart;
import app.chart3.SpcLineRenderer;
import app.chart3.TimeAxis;
import java.util.Date;
import java.util.Objects;
import app.map.Grid;
import app.map.ChartController;
import app.data.ColumnConfig;
import com.selsavan.charting.data.SortOrder;
import app.chart2.PivotTable;
import app.chart2.SwappableGrid;
import app.chart2.PivotTable2;
import app.map.Node2;
import render.StrokeStyle;
import app.map.FormatOptions;
import app.map.AppHelpers;
import app.data.CellComparator;
import app.chart2.LinearRegression;
import app.chart2.ConfigEntry;
import app.locale.ChartLocalization;
import java.util.Collections;

/**
 * Static helpers that read chart definitions from JSON nodes and turn them into style, flag and
 * layout values.
 */
public abstract class ChartJsonParser implements MembersInjector
{
    public static app.cache.naming.LocaleStrings localeStrings;
    public static int defaultLimit = 10000;

    /**
     * Parses the common options of a chart definition, unwrapping any
     * "chart", "bridge" and "csrJson" wrapper nodes first.
     */
    public static CellStyle readOptions(JsonObject2 node)
        throws AbortException
    {
        // Starts visible so that a null node, or a body without "sampleDataEnabled", yields a
        // visible style.
        CellStyle sty = new CellStyle();
        sty.visible = true;
        try {
            if (node == null)
                return sty;

            // Wrappers are unwrapped in this fixed order, each from the node the previous step
            // produced. So "chart" inside "bridge" is not unwrapped, but "csrJson" inside "bridge"
            // inside "chart" is.
            if (node.map.containsKey("chart"))
                node = node.getJsonObject("chart");
            if (node.map.containsKey("bridge"))
                node = node.getJsonObject("bridge");
            if (node.map.containsKey("csrJson"))
                node = node.getJsonObject("csrJson");

            HashMap members = node.map;
            // The locale must be read before the data sources, because parsePivotTotals below
            // takes sty.fontFamily.
            if (members.containsKey("locale"))
                sty.fontFamily = node.getString("locale");

            if (members.containsKey("components"))
                sty.orderedAttributes = parseComponents(node);

            // Parse any "datasources" array.
            if (members.containsKey("datasources")) {
                LinkedHashMap components = sty.orderedAttributes;
                // Headers are merged only when the "graph" component's format is
                // "badge_pop_table". A missing "components" key or "graph" entry leaves merging
                // off.
                boolean mergeHeaders = false;
                if (components != null) {
                    ColumnInfo2 gc = (ColumnInfo2) components.get("graph");
                    if (gc != null)
                        mergeHeaders = "badge_pop_table".equals(gc.format);
                }
                sty.attributes = parseDataSources(node, mergeHeaders);
                ChartData headerDS = null;
                // The header source is the first one, in map order, whose dataKey does not start
                // with "DSSummary". Entries that are null or have no key are passed over. If none
                // qualifies, null is passed on.
                if (sty.attributes.size() > 0) {
                    for (ChartData curDS : (Collection<ChartData>) sty.attributes.values()) {
                        if (curDS != null &&
                            curDS.dataKey != null &&
                            !curDS.dataKey.startsWith("DSSummary")) {
                            headerDS = curDS;
                            break;
                        }
                    }
                }
                sty.entries = parsePivotTotals(node, sty.fontFamily, headerDS);
            }
            if (members.containsKey("palette")) {
                JsonObject2 paletteNode = node.getJsonObject("palette");
                sty.styleSet = parseColorConfig(null, paletteNode);
            }

            // If present in the body, pass on the background color.
            if (members.containsKey("backgroundColor"))
                sty.borderLeft = new Color2(node.getString("backgroundColor"));

            if (members.containsKey("scaleLineColor"))
                sty.borderRight = new Color2(node.getString("scaleLineColor"));

            if (members.containsKey("textColor"))
                sty.borderTop = new Color2(node.getString("textColor"));

            if (members.containsKey("inactiveColor"))
                sty.borderBottom = new Color2(node.getString("inactiveColor"));

            if (members.containsKey("mobileDarkMode"))
                sty.bold = node.getBoolean("mobileDarkMode");

            if (members.containsKey("layoutDesignedWidth"))
                sty.width = node.getDouble("layoutDesignedWidth");

            if (members.containsKey("layoutRenderedWidth"))
                sty.zoom = node.getDouble("layoutRenderedWidth");

            if (members.containsKey("defaultFont"))
                sty.fontName = node.getString("defaultFont");

            if (members.containsKey("version")) {
                String ver = node.getString("version");
                // The major number is kept and any fraction marks the style hidden. For example,
                // "3.2" gives indent 3 and hidden true, and "4" gives indent 4 with hidden left as
                // it was. A major part that does not parse gives 0.
                int dot = ver.indexOf('.');
                if (dot > -1) {
                    sty.hidden = true;
                    ver = ver.substring(0, dot);
                }
                sty.indent = ParamChecks.parseIntOr(ver, 0);
            }

            // This value is read but not stored.
            if (members.containsKey("dp19Sizzle"))
                node.getBoolean("dp19Sizzle");

            if (members.containsKey("variableId"))
                sty.comment = node.getString("variableId");

            if (members.containsKey("projectionButtonsDefault"))
                sty.quoted = node.getBoolean("projectionButtonsDefault");

            if (members.containsKey("editComponents"))
                sty.rotated = node.getBoolean("editComponents");

            if (members.containsKey("pageDateFilter"))
                sty.multiline = node.getBoolean("pageDateFilter");

            if (members.containsKey("pageLayout"))
                sty.shrink = node.getBoolean("pageLayout");

            if (members.containsKey("mobile"))
                sty.italic = node.getBoolean("mobile");

            // This value is read but not stored.
            if (members.containsKey("phoenixZoom"))
                node.getBoolean("phoenixZoom");

            if (members.containsKey("timeZone"))
                sty.alignment = node.getString("timeZone");
                
            if (members.containsKey("timeZoneOffset"))
                sty.format = node.getString("timeZoneOffset");

            if (members.containsKey("cardURN"))
                sty.pattern = node.getString("cardURN");

            if (members.containsKey("editMode"))
                sty.locked = node.getBoolean("editMode");

            // This value is read but not stored.
            if (members.containsKey("disableDueToSize"))
                node.getBoolean("disableDueToSize");

            if (members.containsKey("conditionalFormats")) {
                sty.rules = parseConditionalFormats(node.getJsonArray("conditionalFormats"));
            }

            if (members.containsKey("allowEmbeddedHTML")) {
                // This value is read but not stored.
                node.getString("allowEmbeddedHTML");
            }

            if (members.containsKey("cardLinking"))
                sty.wrapped = node.getBoolean("cardLinking");

            if (members.containsKey("transparent"))
                sty.numeric = node.getBoolean("transparent");

            if (members.containsKey("sampleDataEnabled")) {
                boolean hasData = node.getBoolean("sampleDataEnabled");
                // Only an explicit false changes visibility; true keeps the default.
                if (!hasData)
                    sty.visible = hasData;
            }

            if (members.containsKey("fontFamily"))
                sty.author = node.getString("fontFamily");

            if (members.containsKey("fontStyle"))
                sty.note = node.getString("fontStyle");

            if (members.containsKey("fontWeight"))
                sty.fontSize = node.getInt("fontWeight");

            if (members.containsKey("preserveScroll"))
                sty.underline = node.getBoolean("preserveScroll");
        } catch (JSONException e) {
        } catch (AbortException ae) {
            // On abort, every data source already parsed is released and the partial results are
            // cleared, so the caller never receives them; the exception is then rethrown.
            if (sty.attributes != null) {
                for (ChartData ds : (Collection<ChartData>) sty.attributes.values())
                    ds.dispose();
                sty.attributes.clear();
                sty.attributes = null;
            }
            if (sty.entries != null) {
                for (ChartData ds : (ArrayList<ChartData>) sty.entries)
                    ds.dispose();
                sty.entries.clear();
                sty.entries = null;
            }
            sty.orderedAttributes = null;
            sty.rules = null;
            sty.fontFamily = null;
            sty.pattern = null;
            throw ae;
        }
        return sty;
    }
    /**
     * Lays out a rectangle for each series node inside the given bounds,
     * sized by the node's value.
     */
    public static void layoutTreemap(ArrayList series, double seriesWidth, 
        double seriesHeight, double chartX, double chartY) {
        // Each series node with a usable value receives one laid-out rectangle, in series order.
        ArrayList row = new ArrayList();
        ArrayList place = new ArrayList();
        ArrayList values = new ArrayList();
        Iterator it = series.iterator();
        while (it.hasNext()) {
            SeriesNode curNode = (SeriesNode)it.next();
            values.add(curNode.sum);
        }
        ArrayList normVals = new ArrayList();
        // Scale the area of the containing rectangle to the new total value.
        double newTotal = seriesWidth * seriesHeight;
        // The factor maps the sum of absolute values onto the container's area. For example, a 100
        // x 50 area with values 10, -30 and 10 gives factor 5000 / 50 = 100 and areas 1000, 3000
        // and 1000.
        double oldTotal = sumAbsolute(values);
        double factor = newTotal / oldTotal;
        for (int index = 0; index < values.size(); index++) {
            Double curValue = (Double)values.get(index);
            // Null, NaN and zero values are left out, so they get no area. Negative values are
            // sized by their magnitude.
            if (curValue != null &&
                !Double.isNaN(curValue.doubleValue()) &&
                curValue.doubleValue() != 0d) {
                // Scale the original value by the new total.
                double scaledNumber = Math.abs(curValue.doubleValue()) * factor;
                normVals.add(Double.valueOf(scaledNumber));
            }
        }
        BaseRenderer bounds = new BaseRenderer(chartX, chartY, seriesWidth, seriesHeight);
        List rects = layoutItems(normVals, new ArrayList(), bounds, place);
        if (rects != null) {
            it = rects.iterator();
            while (it.hasNext()) {
                BaseRenderer node = (BaseRenderer)it.next();
                // Laid-out rectangles carry edges; they are stored as origin plus size. For
                // example, left 10 and right 40 give width 30.
                row.add(new BaseRenderer(node.left, node.top, node.right() - 
                    node.left, node.bottom() - node.top));
            }
        }
        int rectIndex = 0;
        for (int index = 0; index < series.size(); index++) {
            SeriesNode bubble = (SeriesNode)series.get(index);
            Double curValue = (Double)values.get(index);
            if (curValue != null &&
                !Double.isNaN(curValue.doubleValue()) &&
                curValue.doubleValue() != 0d) {
                bubble.bounds = (BaseRenderer)row.get(rectIndex++);
            }
        }
    }

    /**
     * Maps a badge chart type to its numeric chart kind; some types depend
     * on the chart's properties.
     */
    public static int badgeTypeCode(String plotType, Map chart) {
        // An unlisted plot type falls through to 0.
        int result = 0;
        boolean hasVarianceColumns = showsVariance(chart);
        // Switching on a String throws NullPointerException when plotType is null.
        switch (plotType) {
        case "badge_stackedtrend":
        case "badge_vert_area_overlay":
        case "badge_vert_curved_100pct_area":
        case "badge_vert_100pct_area":
        case "badge_vert_step_100pct_area":
        case "badge_stream":
        case "badge_vert_step_stacked_area":
        case "badge_vert_curved_stacked_area":
        case "badge_vert_step_area_overlay":
        case "badge_vert_curved_area_overlay":
            result = 6;
            break;
        case "badge_vert_boxplot":
            result = 19;
            break;
        case "badge_xybubble":
        case "badge_bubble":
        case "badge_ds_percentile_dist":
        case "badge_ds_forecasting":
        case "badge_xyscatterplot_basic":
        case "badge_ds_pred_modeling":
        case "badge_ds_outliers":
        case "badge_xy_line":
        case "badge_ds_percentile":
        case "badge_xyscatterplot":
            result = 13;
            break;
        case "badge_palette":
            result = 40;
            break;
        case "badge_horiz_nested_linebar":
        case "badge_horiz_line_bar":
        case "badge_horiz_line_stackedbar":
        case "badge_horiz_line_multi_dotplot":
        case "badge_horiz_symbol_stackedbar":
        case "badge_horiz_symbol_bar":
        case "badge_horiz_line_clusterbar":
        case "badge_horiz_100pct_linebar":
        case "badge_horiz_line_stacked_dotplot":
            result = 5;
            break;
        case "badge_progressbar":
        case "badge_imagegauge":
        case "badge_sankey_path":
        case "badge_gauge":
        case "badge_sankey":
        case "badge_summary_comparison":
        case "badge_singlevalue":
        case "badge_dynamic_textbox":
        case "badge_summary_time_comparison":
        case "badge_pop_multi_value":
        case "badge_shapegauge":
        case "badge_in_range_gauge":
        case "badge_sankey_circular":
        case "badge_confusion_matrix":
        case "badge_pop_shapegauge":
        case "badge_facegauge":
        case "badge_pop_progressbar":
        case "badge_multi_value":
        case "badge_multi_value_cols":
        case "badge_summary_num_text":
        case "badge_textbox":
            result = 15;
            break;
        case "badge_symbol_stackedbar":
        case "badge_vert_line_multi_dotplot":
        case "badge_vert_100pct_linebar":
        case "badge_curved_line_bar":
        case "badge_pop_line_bar":
        case "badge_vert_nested_linebar":
        case "badge_line_clusterbar":
        case "badge_symbol_bar":
        case "badge_curved_line_stackedbar":
        case "badge_pop_line_bar_var":
        case "badge_vert_line_stacked_dotplot":
        case "badge_line_stackedbar":
        case "badge_line_bar":
            result = 4;
            break;
        case "badge_horiz_rtstackedbar":
        case "badge_horiz_percentbar":
        case "badge_bullet":
        case "badge_horiz_marimekko":
        case "badge_horiz_symbol_overlay":
        case "badge_horiz_symbol":
        case "badge_horiz_rtmultibar":
        case "badge_horiz_rtbar":
        case "badge_horiz_bar":
        case "badge_horiz_bar_overlay":
        case "badge_horiz_nestedbar":
        case "badge_category_scatter":
        case "badge_horiz_facetedbar":
        case "badge_horiz_stacked_dotplot":
        case "badge_horiz_multi_dotplot":
        case "badge_horiz_stackedbar":
        case "badge_horiz_multibar":
        case "badge_horiz_dual_stackedbar":
        case "badge_horiz_100pct":
        case "badge_horiz_dotplot_overlay":
            result = 1;
            break;
        case "badge_compfillgauge_adv":
        case "badge_radial_progress":
        case "badge_filledgauge":
        case "badge_compfillgauge_basic":
        case "badge_waffle":
        case "badge_multi_radial_progress":
        case "badge_compgauge":
        case "badge_pop_filledgauge":
            result = 16;
            break;
        case "badge_horiz_stepline":
        case "badge_horiz_curved_symbolline":
        case "badge_horiz_symbolline":
        case "badge_horiz_trendline":
        case "badge_horiz_curvedline":
            result = 3;
            break;
        case "badge_pivot_table":
            result = 37;
            break;
        case "badge_nautilus":
        case "badge_nightingale_rose":
        case "badge_pop_pie_play":
        case "badge_pie":
            result = 8;
            break;
        case "badge_risk_heatmap":
        case "badge_heatmap":
        case "badge_symbol_matrix":
        case "badge_correlation_matrix":
            result = 17;
            break;
        case "badge_two_trendline":
        case "badge_trendline":
        case "badge_ds_spc":
        case "badge_slope":
        case "badge_curved_rttrendline":
        case "badge_symbolline":
        case "badge_curved_rt_symbolline":
        case "badge_pop_rttrendline":
        case "badge_variance_line":
        case "badge_spark_line":
        case "badge_pop_trendline_var":
        case "badge_bump":
        case "badge_pop_trendline":
        case "badge_rttrendline":
        case "badge_curved_symbolline":
        case "badge_curvedline":
        case "badge_stepline":
        case "badge_pop_trendline_play":
            result = 2;
            break;
        case "badge_vert_multi_dotplot":
        case "badge_vert_multibar":
            // With variance columns these use the bar-and-line kind 31; otherwise the plain kind
            // 0.
            if (hasVarianceColumns)
                result = 31;
            else
                result = 0;
            break;
        case "badge2_stackedbar_line":
        case "badge_pop_bar_line":
        case "badge_vert_bar_line":
        case "badge_pop_bar_line_var":
            result = 31;
            break;
        case "badge_horiz_boxplot":
            result = 21;
            break;
        case "badge2_horiz_stackedbar_line":
        case "badge_horiz_bar_line":
            result = 32;
            break;
        case "badge_sunburst":
            result = 33;
            break;
        case "badge_funnel":
            result = 14;
            break;
        case "badge_buttons":
        case "badge_slicer":
        case "badge_checkbox_selector":
        case "badge_dropdown_selector":
        case "badge_calendar_entry":
        case "badge_text_entry":
        case "badge_radio_selector":
            result = 34;
            break;
        case "badge_blank":
            result = 38;
            break;
        case "badge_donut":
        case "badge_nautilus_donut":
        case "badge_pop_donut_play":
            result = 9;
            break;
        case "badge_gantt":
        case "badge_gantt_percent":
        case "badge_gantt_dep":
            result = 10;
            break;
        case "badge_radar":
            result = 29;
            break;
        case "badge_stream_funnel":
        case "badge_horiz_curved_100pct_area":
        case "badge_horiz_step_stacked_area":
        case "badge_horiz_curved_stacked_area":
        case "badge_horiz_stackedtrend":
        case "badge_horiz_100pct_area":
        case "badge_horiz_step_100pct_area":
        case "badge_horiz_step_area_overlay":
        case "badge_horiz_curved_area_overlay":
        case "badge_horiz_area_overlay":
            result = 7;
            break;
        case "badge_pareto":
            result = 27;
            break;
        case "badge_slider_selector":
        case "badge_range_selector":
            result = 35;
            break;
        case "badge_vert_waterfall":
            result = 24;
            break;
        case "badge_horiz_highlow":
            result = 12;
            break;
        case "badge_horiz_waterfall":
            result = 25;
            break;
        case "badge_highlow":
        case "badge_stock_candlestick":
            result = 11;
            break;
        case "badge_date_selector":
        case "badge_calendar":
        case "badge_category_calendar":
            result = 26;
            break;
        case "badge_packed_bubble":
            result = 39;
            break;
        case "badge_basic_table":
        case "badge_pop_table":
            result = 36;
            break;
        case "badge_flex_table":
        case "badge_pop_flex_table":
            // The grid graph type picks vertical (0) or horizontal (1) bars; otherwise 2.
            result = 2;
            if (chart != null && chart.containsKey("grid_graph_type")) {
                // The match on "Vertical Bar" ignores case and must be exact, while any value
                // containing "horizontal" in any case gives 1. A value that is not a String keeps
                // 2.
                if (chart.get("grid_graph_type") instanceof String &&
                    ((String) chart.get("grid_graph_type")).equalsIgnoreCase("Vertical Bar"))
                    result = 0;
                else if (chart.get("grid_graph_type") instanceof String &&
                    ((String) chart.get("grid_graph_type")).toLowerCase().contains("horizontal"))
                    result = 1;
            }
            break;
        case "badge_funnel_bars":
            result = 30;
            break;
        case "badge_word_cloud":
            result = 18;
            break;
        case "badge_vert_histogram":
            result = 20;
            break;
        case "badge_horiz_histogram":
            result = 22;
            break;
        case "badge_funnel_swing":
            result = 28;
            break;
        case "badge_treemap":
            result = 23;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Creates a set of flags which specify the appearance and/or layout of the
     * chart type described.
     */
    public static FlagSet readChartFlags(ColumnInfo2 gc) {
        FlagSet flags = null;
        String cn = gc.format;
        Set al = gc.allowedValues;
        // An allowed-value set takes precedence; the format name is used only when that set is
        // null. If both are null, flags stays null.
        if (al != null) {
            if (al != null) {
                flags = new FlagSet();
                if (al.contains("stacked"))
                    flags.stacked = true;
                if (al.contains("runningtotal") || al.contains("runnningtotal"))
                    flags.runningTotal = true;
                if (al.contains("curved"))
                    flags.curved = true;
                if (al.contains("barsymbol"))
                    flags.barSymbol = true;
                if (al.contains("symboloverlay"))
                    flags.symbolOverlay = true;
                if (al.contains("symbolsonly"))
                    flags.symbolsOnly = true;
                if (al.contains("symbols"))
                    flags.symbols = true;
                if (al.contains("percentoftotal"))
                    flags.percentOfTotal = true;
                if (al.contains("100%"))
                    flags.hundredPercent = true;
                if (al.contains("bullet"))
                    flags.bullet = true;
                if (al.contains("progress"))
                    flags.progress = true;
                if (al.contains("single"))
                    flags.single = true;
                if (al.contains("face"))
                    flags.face = true;
                if (al.contains("textbox"))
                    flags.textBox = true;
                if (al.contains("radial"))
                    flags.radial = true;
                // "grouped" and "nested" also force stacked. The set is only queried, so its order
                // does not matter.
                if (al.contains("grouped")) {
                    flags.grouped = true;
                    flags.stacked = true;
                }
                if (al.contains("nested")) {
                    flags.stacked = true;
                    flags.nested = true;
                }
                if (al.contains("step"))
                    flags.stepped = true;
            }
        } else if (cn != null) {
            flags = configFor(cn);
        }
        // Variance is applied after either source of flags.
        if (showsVariance(gc.attributes))
            flags.variance = true;
        return flags;
    }

    /**
     * Parses three space-separated numbers.
     */
    public static Path2 parseTriple(String text) {
        // This splits on single spaces. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and parts after the third are ignored. A part that does
        // not parse becomes 0, so "1.5 2 x" gives (1.5, 2, 0).
        String[] rgb = text.split(" ");
        double red = ParamChecks.parseDoubleOr(rgb[0], 0d);
        double green = ParamChecks.parseDoubleOr(rgb[1], 0d);
        double blue = ParamChecks.parseDoubleOr(rgb[2], 0d);
        return new Path2(red, green, blue);
    }

        /**
         * Builds the set of layout flags that belong to the given badge type name.
         */
        public static FlagSet configFor(final String type) {
            // Every flag except multiValueColumns is written on both the matching and the
            // non-matching path. So apart from that one field, the result depends only on type and
            // not on FlagSet's initial values. Each block writes its own fields and reads none, so
            // the blocks can be reordered without changing the result.
            FlagSet cfg = new FlagSet();

            // A null type throws NullPointerException here, because a Java switch on a String
            // calls methods on it. Matching is exact and case-sensitive. An unknown or differently
            // cased name falls into every default branch, so all flags come back false and
            // summaryMode comes back 0.
            switch(type) {
                case "badge_vert_stackedbar":
                case "badge_vert_nestedbar":
                case "badge_vert_dual_stackedbar":
                case "badge_vert_bar":
                case "badge_vert_rtstackedbar":
                case "badge_vert_stacked_dotplot":
                case "badge2_stackedbar_line":
                case "badge_vert_line_stacked_dotplot":
                case "badge_symbol_stackedbar":
                case "badge_line_stackedbar":
                case "badge_horiz_stackedbar":
                case "badge_stream_funnel":
                case "badge_stackedtrend":
                case "badge_vert_nested_linebar":
                case "badge_horiz_nested_linebar":
                case "badge_horiz_rtstackedbar":
                case "badge_horiz_symbol_stackedbar":
                case "badge_horiz_stackedtrend":
                case "badge_stream":
                case "badge_horiz_line_stackedbar":
                case "badge_horiz_stacked_dotplot":
                case "badge_line_clusterbar":
                case "badge_horiz_line_stacked_dotplot":
                case "badge_horiz_dual_stackedbar":
                case "badge_horiz_nestedbar":
                case "badge_horiz_line_clusterbar":
                case "badge_curved_line_stackedbar":
                case "badge2_horiz_stackedbar_line":
                case "badge_vert_100pct":
                case "badge_horiz_bar":
                case "badge_vert_marimekko":
                case "badge_horiz_marimekko":
                case "badge_vert_100pct_linebar":
                case "badge_horiz_100pct_linebar":
                case "badge_horiz_100pct":
                case "badge_vert_100pct_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_100pct_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_horiz_step_100pct_area":
                case "badge_vert_curved_100pct_area":
                case "badge_vert_step_stacked_area":
                case "badge_horiz_step_stacked_area":
                case "badge_horiz_curved_stacked_area":
                case "badge_vert_curved_stacked_area":
                    // One type usually sets several flags, and this list overlaps the later ones.
                    // Every type that later sets hundredPercent, dual or nested is also listed
                    // here, as are the stacked dot-plot types and the real-time stacked bar types.
                    // A new type in one of those families has to be added to each list it belongs
                    // to. For example, "badge_vert_marimekko" yields stacked, marimekko and
                    // hundredPercent all true.
                    cfg.stacked = true;
                    break;
                 default:
                 {
                     cfg.stacked = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_stacked_dotplot":
                case "badge_vert_line_multi_dotplot":
                case "badge_vert_dotplot_overlay":
                case "badge_vert_multi_dotplot":
                case "badge_horiz_dotplot_overlay":
                case "badge_horiz_line_multi_dotplot":
                case "badge_vert_line_stacked_dotplot":
                case "badge_horiz_line_stacked_dotplot":
                case "badge_horiz_stacked_dotplot":
                case "badge_horiz_multi_dotplot":
                    cfg.dotPlot = true;
                    break;
                 default:
                 {
                     cfg.dotPlot = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_rtbar":
                case "badge_pop_rttrendline":
                case "badge_curved_rt_symbolline":
                case "badge_rttrendline":
                case "badge_horiz_rtmultibar":
                case "badge_vert_rtmultibar":
                case "badge_horiz_rtstackedbar":
                case "badge_vert_rtstackedbar":
                case "badge_horiz_rtbar":
                case "badge_curved_rttrendline":
                    // Both real-time stacked bar types also set stacked, and the two real-time
                    // multibar types also set multiBar below.
                    cfg.realTime = true;
                    break;
                 default:
                 {
                     cfg.realTime = false;
                 }
                     break;
            }

            if(type.equals("badge_vert_bullet") || type.equals("badge_bullet")) {
                cfg.bullet = true;
            } else {
                cfg.bullet = false;
            }

            if(type.equals("badge_vert_marimekko") || type.equals("badge_horiz_marimekko")) {
                cfg.marimekko = true;
            } else {
                cfg.marimekko = false;
            }

            if(type.equals("badge_vert_symbol") || type.equals("badge_horiz_symbol")) {
                cfg.symbol = true;
            } else {
                cfg.symbol = false;
            }

            if(type.equals("badge_vert_symbol_overlay") || type.equals("badge_horiz_symbol_overlay")) {
                cfg.symbolOverlay = true;
            } else {
                cfg.symbolOverlay = false;
            }

            switch(type) {
                case "badge_horiz_bar_overlay":
                case "badge_vert_bar_overlay":
                case "badge_horiz_dotplot_overlay":
                case "badge_vert_dotplot_overlay":
                    // The two dot-plot overlay types also set dotPlot above, while the two bar
                    // overlay types set only overlay.
                    cfg.overlay = true;
                    break;
                 default:
                 {
                     cfg.overlay = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_horiz_curved_symbolline":
                case "badge_curved_rttrendline":
                case "badge_stream":
                case "badge_curved_rt_symbolline":
                case "badge_curved_line_stackedbar":
                case "badge_curved_symbolline":
                case "badge_curved_line_bar":
                case "badge_horiz_curved_area_overlay":
                case "badge_vert_curved_area_overlay":
                case "badge_vert_curved_100pct_area":
                case "badge_horiz_curved_stacked_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_vert_curved_stacked_area":
                case "badge_curvedline":
                case "badge_horiz_curvedline":
                case "badge_stream_funnel":
                    // This list mixes stacked and unstacked types. "badge_stream_funnel", for
                    // instance, ends up with stacked, curved and stream all true.
                    cfg.curved = true;
                    break;
                 default:
                 {
                     cfg.curved = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_symbol_bar":
                case "badge_horiz_symbol_stackedbar":
                case "badge_symbol_stackedbar":
                case "badge_horiz_symbol_bar":
                    // Every type listed here also appears in the withSymbols list below. For the
                    // current names, symbolBar true therefore implies withSymbols true.
                    cfg.symbolBar = true;
                    break;
                 default:
                 {
                     cfg.symbolBar = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_symbol_bar":
                case "badge_symbolline":
                case "badge_horiz_symbolline":
                case "badge_curved_symbolline":
                case "badge_horiz_symbol_stackedbar":
                case "badge_horiz_symbol_bar":
                case "badge_symbol_stackedbar":
                case "badge_horiz_curved_symbolline":
                case "badge_curved_rt_symbolline":
                    cfg.withSymbols = true;
                    break;
                 default:
                 {
                     cfg.withSymbols = false;
                 }
                     break;
            }

            if(type.equals("badge_horiz_percentbar") || type.equals("badge_vert_percentbar")) {
                cfg.percentBar = true;
            } else {
                cfg.percentBar = false;
            }

            switch(type) {
                case "badge_vert_marimekko":
                case "badge_horiz_marimekko":
                case "badge_vert_100pct":
                case "badge_horiz_100pct":
                case "badge_vert_100pct_linebar":
                case "badge_vert_100pct_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_100pct_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_horiz_step_100pct_area":
                case "badge_vert_curved_100pct_area":
                case "badge_horiz_100pct_linebar":
                    cfg.hundredPercent = true;
                    break;
                 default:
                 {
                     cfg.hundredPercent = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_dual_stackedbar":
                case "badge_line_clusterbar":
                case "badge_horiz_line_clusterbar":
                case "badge_horiz_dual_stackedbar":
                    cfg.dual = true;
                    break;
                 default:
                 {
                     cfg.dual = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_nested_linebar":
                case "badge_vert_nestedbar":
                case "badge_horiz_nested_linebar":
                case "badge_horiz_nestedbar":
                    cfg.nested = true;
                    break;
                 default:
                 {
                     cfg.nested = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_step_stacked_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_stepline":
                case "badge_horiz_step_stacked_area":
                case "badge_horiz_step_100pct_area":
                case "badge_stepline":
                case "badge_vert_step_area_overlay":
                case "badge_horiz_step_area_overlay":
                    // The stepped stacked-area and stepped 100% area types are also stacked and,
                    // for the 100% ones, hundredPercent. The stepline and step-area overlay types
                    // set only stepped.
                    cfg.stepped = true;
                    break;
                 default:
                 {
                     cfg.stepped = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_pop_flex_table":
                case "badge_pop_multi_value":
                case "badge_pop_progressbar":
                case "badge_pop_bar_line_var":
                case "badge_pop_bar_line":
                case "badge_pop_trendline_play":
                case "badge_pop_shapegauge":
                case "badge_pop_trendline":
                case "badge_pop_line_bar_var":
                case "badge_pop_vert_bar_play":
                case "badge_pop_trendline_var":
                case "badge_pop_vert_multibar":
                case "badge_pop_rttrendline":
                case "badge_pop_line_bar":
                case "badge_pop_filledgauge":
                    // The three variance types and two of the play types are listed here, so they
                    // also carry popup. "badge_pop_donut_play" and "badge_pop_pie_play" are not in
                    // this list, so they come back with playable true and popup false.
                    cfg.popup = true;
                    break;
                 default:
                 {
                     cfg.popup = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_flex_table":
                case "badge_pop_flex_table":
                case "badge_spark_bar":
                case "badge_spark_line":
                    // Both flex table types are in this list, so flexTable true implies
                    // sparkOrFlexTable true.
                    cfg.sparkOrFlexTable = true;
                    break;
                 default:
                 {
                     cfg.sparkOrFlexTable = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_horiz_rtmultibar":
                case "badge_vert_multibar":
                case "badge_vert_rtmultibar":
                case "badge_horiz_multibar":
                    cfg.multiBar = true;
                    break;
                 default:
                 {
                     cfg.multiBar = false;
                 }
                     break;
            }

            // The column layout variant only sets the mode, leaving the summary flag as it was.
            switch(type) {
                // summaryMode is 2 for comparison, 1 for time comparison, 3 for numeric text, and
                // 0 both for the multi-value types and for every type that is not a summary at
                // all. Because 0 is shared, summaryMode alone cannot tell a multi-value type from
                // an ordinary chart.
                case "badge_summary_comparison":
                    cfg.summaryMode = 2;
                    cfg.summary = true;
                    break;
                case "badge_summary_time_comparison":
                    cfg.summaryMode = 1;
                    cfg.summary = true;
                    break;
                // "badge_pop_multi_value" also sets popup above, so it comes back with both popup
                // and summary true.
                case "badge_pop_multi_value":
                case "badge_multi_value":
                    cfg.summaryMode = 0;
                    cfg.summary = true;
                    break;
                // multiValueColumns is assigned only on this branch and nowhere in this method is
                // it set to false. For every other type it keeps whatever value a freshly
                // constructed FlagSet starts with, unlike every other flag here.
                case "badge_multi_value_cols":
                    cfg.multiValueColumns = true;
                    cfg.summaryMode = 0;
                    break;
                case "badge_summary_num_text":
                    cfg.summaryMode = 3;
                    cfg.summary = true;
                    break;
                 default:
                 {
                     cfg.summaryMode = 0;
                     cfg.summary = false;
                 }
                     break;
            }

            if(type.equals("badge_horiz_facetedbar") || type.equals("badge_vert_facetedbar")) {
                cfg.faceted = true;
            } else {
                cfg.faceted = false;
            }

            if(type.equals("badge_bump")) {
                cfg.bump = true;
            } else {
                cfg.bump = false;
            }

            if(type.equals("badge_slope")) {
                cfg.slope = true;
            } else {
                cfg.slope = false;
            }

            if(type.equals("badge_variance_line")) {
                cfg.varianceLine = true;
            } else {
                cfg.varianceLine = false;
            }

            if(type.equals("badge_ds_spc")) {
                cfg.spc = true;
            } else {
                cfg.spc = false;
            }

            if(type.equals("badge_flex_table") || type.equals("badge_pop_flex_table")) {
                cfg.flexTable = true;
            } else {
                cfg.flexTable = false;
            }

            if(type.equals("badge_stream") || type.equals("badge_stream_funnel")) {
                cfg.stream = true;
            } else {
                cfg.stream = false;
            }

            if(type.equals("badge_pop_donut_play") || type.equals("badge_pop_trendline_play") || type.equals("badge_pop_pie_play") || type.equals("badge_pop_vert_bar_play")) {
                cfg.playable = true;
            } else {
                cfg.playable = false;
            }

            // Each data-science type listed here also sets its own flag further down. For example,
            // "badge_ds_forecasting" gives xyChart and forecasting true. "badge_ds_spc" is not in
            // this list and sets only spc.
            if(type.equals("badge_xy_line") || type.equals("badge_ds_percentile_dist") || type.equals("badge_ds_forecasting") || type.equals("badge_ds_outliers") || type.equals("badge_ds_percentile")) {
                cfg.xyChart = true;
            } else {
                cfg.xyChart = false;
            }

            if(type.equals("badge_ds_outliers")) {
                cfg.outliers = true;
            } else {
                cfg.outliers = false;
            }

            if(type.equals("badge_ds_forecasting")) {
                cfg.forecasting = true;
            } else {
                cfg.forecasting = false;
            }

            if(type.equals("badge_ds_percentile")) {
                cfg.percentile = true;
            } else {
                cfg.percentile = false;
            }

            if(type.equals("badge_ds_percentile_dist")) {
                cfg.percentileDistribution = true;
            } else {
                cfg.percentileDistribution = false;
            }

            if(type.equals("badge_nautilus") || type.equals("badge_nautilus_donut")) {
                cfg.nautilus = true;
            } else {
                cfg.nautilus = false;
            }

            if(type.equals("badge_nightingale_rose")) {
                cfg.nightingaleRose = true;
            } else {
                cfg.nightingaleRose = false;
            }

            if(type.equals("badge_compfillgauge_adv")) {
                cfg.compFillGaugeAdvanced = true;
            } else {
                cfg.compFillGaugeAdvanced = false;
            }

            if(type.equals("badge_compgauge")) {
                cfg.compGauge = true;
            } else {
                cfg.compGauge = false;
            }

            // Both gauge names here, the popup one and the plain one, set filledGauge. The popup
            // name also sets popup above.
            if(type.equals("badge_pop_filledgauge") || type.equals("badge_filledgauge")) {
                cfg.filledGauge = true;
            } else {
                cfg.filledGauge = false;
            }

            if(type.equals("badge_in_range_gauge")) {
                cfg.inRangeGauge = true;
            } else {
                cfg.inRangeGauge = false;
            }

            if(type.equals("badge_multi_radial_progress")) {
                cfg.multiRadialProgress = true;
            } else {
                cfg.multiRadialProgress = false;
            }

            if(type.equals("badge_radial_progress")) {
                cfg.radialProgress = true;
            } else {
                cfg.radialProgress = false;
            }

            if(type.equals("badge_waffle")) {
                cfg.waffle = true;
            } else {
                cfg.waffle = false;
            }

            if(type.equals("badge_highlow") || type.equals("badge_horiz_highlow")) {
                cfg.highLow = true;
            } else {
                cfg.highLow = false;
            }

            if(type.equals("badge_gantt_percent")) {
                cfg.ganttPercent = true;
            } else {
                cfg.ganttPercent = false;
            }

            if(type.equals("badge_gantt_dep")) {
                cfg.ganttDependencies = true;
            } else {
                cfg.ganttDependencies = false;
            }

            // "badge_xybubble" sets both bubble and xyScatter. "badge_bubble" sets only bubble,
            // and "badge_xyscatterplot_basic" sets only xyScatter.
            if(type.equals("badge_xybubble") || type.equals("badge_bubble")) {
                cfg.bubble = true;
            } else {
                cfg.bubble = false;
            }

            if(type.equals("badge_xybubble") || type.equals("badge_xyscatterplot_basic")) {
                cfg.xyScatter = true;
            } else {
                cfg.xyScatter = false;
            }

            if(type.equals("badge_pop_progressbar") || type.equals("badge_progressbar")) {
                cfg.progressBar = true;
            } else {
                cfg.progressBar = false;
            }

            if(type.equals("badge_singlevalue")) {
                cfg.singleValue = true;
            } else {
                cfg.singleValue = false;
            }

            if(type.equals("badge_facegauge")) {
                cfg.faceGauge = true;
            } else {
                cfg.faceGauge = false;
            }

            if(type.equals("badge_shapegauge") || type.equals("badge_pop_shapegauge")) {
                cfg.shapeGauge = true;
            } else {
                cfg.shapeGauge = false;
            }

            if(type.equals("badge_imagegauge")) {
                cfg.imageGauge = true;
            } else {
                cfg.imageGauge = false;
            }

            if(type.equals("badge_sankey_circular")) {
                cfg.sankeyCircular = true;
            } else {
                cfg.sankeyCircular = false;
            }

            if(type.equals("badge_confusion_matrix")) {
                cfg.confusionMatrix = true;
            } else {
                cfg.confusionMatrix = false;
            }

            if(type.equals("badge_sankey_path")) {
                cfg.sankeyPath = true;
            } else {
                cfg.sankeyPath = false;
            }

            if(type.equals("badge_sankey")) {
                cfg.sankey = true;
            } else {
                cfg.sankey = false;
            }

            // The dynamic textbox sets both textBox and dynamicTextBox, while "badge_textbox" sets
            // only textBox.
            if(type.equals("badge_dynamic_textbox") || type.equals("badge_textbox")) {
                cfg.textBox = true;
            } else {
                cfg.textBox = false;
            }

            if(type.equals("badge_dynamic_textbox")) {
                cfg.dynamicTextBox = true;
            } else {
                cfg.dynamicTextBox = false;
            }

            if(type.equals("badge_gauge")) {
                cfg.gauge = true;
            } else {
                cfg.gauge = false;
            }

            if(type.equals("badge_category_scatter")) {
                cfg.categoryScatter = true;
            } else {
                cfg.categoryScatter = false;
            }

            if(type.equals("badge_category_calendar")) {
                cfg.categoryCalendar = true;
            } else {
                cfg.categoryCalendar = false;
            }

            // The radio selector sets both selector and radioSelector. The dropdown and slider
            // selectors, the buttons type and the text and calendar entry types are not in this
            // list, so each of them sets only its own flag.
            if(type.equals("badge_date_selector") || type.equals("badge_radio_selector") || type.equals("badge_checkbox_selector")) {
                cfg.selector = true;
            } else {
                cfg.selector = false;
            }

            if(type.equals("badge_buttons")) {
                cfg.buttons = true;
            } else {
                cfg.buttons = false;
            }

            if(type.equals("badge_radio_selector")) {
                cfg.radioSelector = true;
            } else {
                cfg.radioSelector = false;
            }

            if(type.equals("badge_dropdown_selector")) {
                cfg.dropdownSelector = true;
            } else {
                cfg.dropdownSelector = false;
            }

            if(type.equals("badge_slider_selector")) {
                cfg.sliderSelector = true;
            } else {
                cfg.sliderSelector = false;
            }

            if(type.equals("badge_text_entry")) {
                cfg.textEntry = true;
            } else {
                cfg.textEntry = false;
            }

            if(type.equals("badge_calendar_entry")) {
                cfg.calendarEntry = true;
            } else {
                cfg.calendarEntry = false;
            }

            if(type.equals("badge_pop_bar_line_var") || type.equals("badge_pop_trendline_var") || type.equals("badge_pop_line_bar_var")) {
                cfg.variance = true;
            } else {
                cfg.variance = false;
            }

            if(type.equals("badge_risk_heatmap")) {
                cfg.riskHeatmap = true;
            } else {
                cfg.riskHeatmap = false;
            }

            if(type.equals("badge_correlation_matrix")) {
                cfg.correlationMatrix = true;
            } else {
                cfg.correlationMatrix = false;
            }

            if(type.equals("badge_symbol_matrix")) {
                cfg.symbolMatrix = true;
            } else {
                cfg.symbolMatrix = false;
            }


            // A new FlagSet is created on every call, so changing the returned flags does not
            // affect other callers.
            return cfg;
        }


        /**
         * Maps a numeric code to its category index, or -1 when the code is unknown.
         */
        public static int categoryOf(final int code) {
            // Categories run from 0 to 14, but their order does not follow the codes: 16 maps to
            // 4, while 13 maps to 5 and 15 maps to 6. Codes 12, 18 to 22 and 34 are unknown, as
            // are all negative codes and all codes above 37, and they yield -1. Callers must check
            // for -1 before using the result as an index.
            switch(code) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 29:
                case 31:
                case 32:
                    return 0;
                case 8:
                case 9:
                case 14:
                case 23:
                case 28:
                case 30:
                    return 1;
                case 10:
                    return 2;
                case 11:
                    return 3;
                case 13:
                    return 5;
                case 15:
                    return 6;
                case 16:
                    return 4;
                case 17:
                    return 7;
                case 24:
                case 25:
                    return 8;
                case 26:
                    return 9;
                case 27:
                    return 10;
                case 33:
                    return 11;
                case 35:
                    return 12;
                case 36:
                    return 13;
                case 37:
                    return 14;
               // This empty default only leaves the switch. Every known code returns inside the
               // switch, so only unknown codes reach the -1 below.
               default:
            }
            return -1;
        }


    /**
     * Null until getPalette fills it.
     */
    public static LocaleStrings helper;


    public static ArrayList getSeriesPoints(int seriesIndex, GraphView context, boolean combineSeries) {
        ChartData data = context.dataModel;
        ArrayList points = new ArrayList();
        boolean supportsPlayback = context instanceof ChartView2 && ((ChartView2) context).supportsPlayback();
        if (context.chartType == 13) {
            DataColumn column = data.getColumn(seriesIndex);
            boolean usesAxisIndexFallback = true;
            for (Cell cell : (Collection<Cell>) column.cells.values()) {
                // Cells without a first child, and locked cells, never give a point. The fallback
                // loop below applies the same rule.
                if (cell.getChild(0) == null || cell.locked) continue;
                // longValue serves as x only when it is nonzero and playback is supported.
                // Otherwise the computed value is used, and a NaN there skips the cell without
                // clearing the fallback flag.
                if (cell.longValue != 0 && supportsPlayback) {
                    points.add(new Point2(cell.longValue, cell.getChild(0).getComputedValue()));
                } else if (!Double.isNaN(cell.getComputedValue())) {
                    points.add(new Point2(cell.getComputedValue(), cell.getChild(0).getComputedValue()));
                } else {
                    continue;
                }
                usesAxisIndexFallback = false;
            }
            // No usable x values: place the points at the category index of the axis
            if (usesAxisIndexFallback) {
                ChartAxis axis = ((ChartView2) context).getItemByTypeIndex(1, 0);
                if (axis instanceof ColumnTableBuilder) {
                    ColumnTableBuilder columnTableBuilder = (ColumnTableBuilder) axis;
                    for (Cell cell : (Collection<Cell>) column.cells.values()) {
                        if (cell.getChild(0) == null || cell.locked) continue;
                        String text = cell.text;
                        Map map = columnTableBuilder.indexByValue;
                        Integer integer = (map == null || text == null) ? null : (Integer) map.get(text);
                        if (integer != null) {
                            points.add(new Point2(integer.intValue(), cell.getChild(0).getComputedValue()));
                        }
                    }
                }
            }
        } else {
            // Trailing rows are left out of the loop. For example, 10 rows with trailingRows 2 are
            // read as rows 0 to 7.
            int rowCount = data.getRowCount();
            int trailingRows = data.addedRows;
            if (trailingRows > 0) {
                rowCount -= trailingRows;
            }
            boolean addTrailingPoint = false;
            int visibleX = 0;
            for (int row = 0; row < rowCount; row++) {
                Cell cell = data.getCell(row, seriesIndex);
                // The row path reads the raw number, while chart type 13 reads getComputedValue().
                double computedValue = cell != null ? cell.number : Double.NaN;
                // When combineSeries is set on chart type 0 with sumSeries on and more than one
                // visible column, the y value becomes the sum of this row across every column.
                // Locked and NaN cells are left out, so 3, NaN and 4 sum to 7. If no cell
                // contributes, the sum stays NaN and the row is dropped.
                if (combineSeries && context.chartType == 0 && context.options2.stacked && context.dataModel.visibleColumnCount > 1) {
                    // Format and timestamp come from this series' own cell when it exists.
                    // Otherwise they come from the first column that contributed to the sum.
                    Cell firstCell = cell;
                    computedValue = Double.NaN;
                    for (int col = 0; col < data.getColumnCount(); col++) {
                        Cell otherCell = data.getCell(row, col);
                        if (otherCell == null || otherCell.locked || Double.isNaN(otherCell.number)) {
                            continue;
                        }
                        if (firstCell == null) {
                            firstCell = otherCell;
                        }
                        if (Double.isNaN(computedValue)) {
                            computedValue = otherCell.number;
                        } else {
                            computedValue = computedValue + otherCell.number;
                        }
                    }
                    cell = firstCell;
                }
                if (cell == null || Double.isNaN(computedValue)) {
                    continue;
                }
                // Grouped cells produce no point and do not advance visibleX.
                if (!cell.formatInfo.grouped) {
                    // A nonzero timestamp is used as x only when playback is supported or series
                    // are not combined, and only if the data is not month grouped. That choice is
                    // what enables the closing point below.
                    if (cell.formatInfo.timestamp != 0 && (supportsPlayback || !combineSeries) && !data.isMonthGrouped()) {
                        points.add(new Point2(cell.formatInfo.timestamp, computedValue));
                        addTrailingPoint = true;
                    } else {
                        // Filtered data uses the running count of emitted points, so x stays
                        // contiguous when rows are filtered out. Unfiltered data keeps the row
                        // index, leaving gaps where rows were skipped.
                        if (data.filtered) {
                            points.add(new Point2(visibleX, computedValue));
                        } else {
                            points.add(new Point2(row, computedValue));
                        }

                    }
                    visibleX++;
                }
            }
            // Close the series at the timestamp of the last row when rows were skipped
            if (addTrailingPoint && points.size() < rowCount
                    && ((Point2) TextMathUtils.getFromEnd(points, 1)).x
                            != context.dataModel.getRow(rowCount - 1).timestamp) {
                // The closing point has y 0.0 and is added at most once, after all rows are read.
                points.add(new Point2(context.dataModel.getRow(rowCount - 1).timestamp, 0.0));
            }
        }

        return points;

    }


    /**
     * The key holds a two-element array that is passed to rangeTable.getCell in order. A missing
     * key or a JSON error returns null, and the error is logged only when a canvas is given.
     */
    public static Color2 parseColorValue(OffsetScaleCanvas canvas, JsonObject2 json, String key, RangeTable rangeTable) {
        try {
            if (json.map.containsKey(key)) {
                JsonArray2 position = json.getJsonArray(key);
                return rangeTable.getCell(position.getInt(0), position.getInt(1));
            }
        } catch (JSONException e) {
            if (canvas != null) {
                canvas.log(ParamChecks.stackTraceToString(e));
            }
        }
        return null;
    }


    /**
     * True when any of the five flags is set, or when i is 27.
     */
    public static boolean isSpecialSeries(int i, FlagSet flagSet) {
        return flagSet.flagA || flagSet.flagB || flagSet.flagLowerI || flagSet.flagLowerH || flagSet.flagLowerZ || i == 27;
    }


    /**
     * Builds a map from column name to a map of attribute name and string value, in key order.
     * Empty input and any JSON error both return null instead of an empty map, and parseComponents
     * stores that null as properties.
     */
    public static LinkedHashMap parseColumnFormats(JsonObject2 json) {
        try {
            LinkedHashMap formats = new LinkedHashMap();
            Iterator it = json.map.keySet().iterator();
            while (it.hasNext()) {
                String column = (String) it.next();
                JsonObject2 columnJson = json.getJsonObject(column);
                HashMap format = new HashMap();
                Iterator it2 = columnJson.map.keySet().iterator();
                while (it2.hasNext()) {
                    String name = (String) it2.next();
                    format.put(name, columnJson.getString(name));
                }
                formats.put(column, format);
            }
            if (formats.size() > 0) {
                return formats;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }


    /**
     * Matching is exact and case-sensitive on each entry's string form. A missing or empty list,
     * or a JSON error, returns false.
     */
    public static boolean hasGroupMappings(JsonObject2 json) {
        try {
            JsonArray2 mappings = json.map.containsKey("mappings") ? json.getJsonArray("mappings") : null;
            if (mappings != null && mappings.length() > 0) {
                for (int i = 0; i < mappings.length(); i++) {
                    String mapping = mappings.getValue(i).toString();
                    if ("GROUP1".equals(mapping) || "GROUP2".equals(mapping)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }


    /**
     * Reads the first count metadata entries. On a JSON error the entries finished so far are
     * returned, so the list can be shorter than count.
     */
    public static ArrayList parseColumnMetadata(int count, JsonObject2 json) {
        ArrayList columns = new ArrayList();
        try {
            JsonArray2 metadata = json.getJsonArray("metadata");
            for (int i = 0; i < count; i++) {
                JsonObject2 columnJson = metadata.getJsonObject(i);
                String type = "STRING";
                String typeName = "string";
                if (columnJson.map.containsKey("type")) {
                    type = columnJson.getString("type");
                    typeName = mapColumnType(columnJson.getString("type"));
                }
                // title takes the raw type and color takes the mapped type name. The remaining
                // fields also hold keys other than their names suggest.
                ColumnSettings settings = new ColumnSettings();
                settings.title = type;
                settings.color = typeName;
                if (columnJson.map.containsKey("calendarColumn")) {
                    settings.ascending = columnJson.getBoolean("calendarColumn");
                }
                if (columnJson.map.containsKey("filterType")) {
                    settings.prefix = columnJson.getString("filterType");
                }
                if (columnJson.map.containsKey("dataSourceId")) {
                    settings.alignment = columnJson.getString("dataSourceId");
                }
                if (columnJson.map.containsKey("column")) {
                    settings.style = columnJson.getString("column");
                }
                if (columnJson.map.containsKey("label")) {
                    settings.pattern = columnJson.getString("label");
                }
                if (columnJson.map.containsKey("cardURN")) {
                    settings.font = columnJson.getString("cardURN");
                }
                if (columnJson.map.containsKey("dateJoinColumn")) {
                    settings.tooltip = columnJson.getString("dateJoinColumn");
                }
                if (columnJson.map.containsKey("fiscal")) {
                    columnJson.getBoolean("fiscal");
                }
                if (columnJson.map.containsKey("aggregation")) {
                    settings.aggregation = Aggregation.valueOf(columnJson.getString("aggregation"));
                }
                columns.add(settings);
            }

        } catch (JSONException e) {
        }

        return columns;
    }


    /**
     * Matching is exact and case-sensitive, and null is false.
     */
    public static boolean isReservedDimension(String mapping) {
        return mapping != null && (mapping.equals("XTIME") || mapping.equals("VALUE") || mapping.equals("ROW") || mapping.equals("COLUMN"));
    }


    /**
     * Built on the first call and cached in helper. Each textN field takes the value for the
     * matching number N.
     */
    public static LocaleStrings getPalette() {
        if (helper == null) {
            PathSanitizer module = Preconditions.checkNotNull(new PathSanitizer());
            if (module == null) {
                module = new PathSanitizer();
            }
            LocaleStrings strings = new LocaleStrings();
            strings.text6 = androidx.core.content.a_2.d(module, 6);
            strings.text22 = androidx.core.content.a_2.d(module, 22);
            strings.text17 = androidx.core.content.a_2.d(module, 17);
            strings.text16 = androidx.core.content.a_2.d(module, 16);
            strings.text8 = androidx.core.content.a_2.d(module, 8);
            strings.text7 = androidx.core.content.a_2.d(module, 7);
            strings.text15 = androidx.core.content.a_2.d(module, 15);
            strings.text10 = androidx.core.content.a_2.d(module, 10);
            strings.text11 = androidx.core.content.a_2.d(module, 11);
            strings.text18 = androidx.core.content.a_2.d(module, 18);
            strings.text2 = androidx.core.content.a_2.d(module, 2);
            strings.text0 = androidx.core.content.a_2.d(module, 0);
            strings.text13 = androidx.core.content.a_2.d(module, 13);
            strings.text14 = androidx.core.content.a_2.d(module, 14);
            strings.text4 = androidx.core.content.a_2.d(module, 4);
            strings.text12 = androidx.core.content.a_2.d(module, 12);
            strings.text23 = androidx.core.content.a_2.d(module, 23);
            strings.text9 = androidx.core.content.a_2.d(module, 9);
            strings.text3 = androidx.core.content.a_2.d(module, 3);
            strings.text21 = androidx.core.content.a_2.d(module, 21);
            strings.text19 = androidx.core.content.a_2.d(module, 19);
            strings.text5 = androidx.core.content.a_2.d(module, 5);
            strings.text20 = androidx.core.content.a_2.d(module, 20);
            strings.text1 = androidx.core.content.a_2.d(module, 1);
            helper = strings;
        }
        return helper;
    }


    /**
     * A "chart" wrapper is unwrapped once. The type check ignores case, and "features" only has to
     * be present. JSON errors return false.
     */
    public static boolean isFeatureCollection(JsonObject2 json) {
        try {
            if (json.map.containsKey("chart")) {
                json = json.getJsonObject("chart");
            }
            if (json.map.containsKey("type") && json.map.containsKey("features") && json.getString("type").equalsIgnoreCase("FeatureCollection")) {
                return true;
            }

        } catch (JSONException e) {
        }

        return false;
    }


    public static LinkedHashMap parseComponents(JsonObject2 json) {
        LinkedHashMap componentsByName = new LinkedHashMap();
        try {
            JsonObject2 components = json.getJsonObject("components");
            Iterator it = components.map.keySet().iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                JsonObject2 componentJson = components.getJsonObject(name);
                ColumnInfo2 columnInfo = new ColumnInfo2();
                if (componentJson.map.containsKey("type")) {
                    columnInfo.name = componentJson.getString("type");
                }
                if (componentJson.map.containsKey("subtype")) {
                    columnInfo.alias = componentJson.getString("subtype");
                }
                if (componentJson.map.containsKey("datasource")) {
                    columnInfo.title = componentJson.getString("datasource");
                }
                if (componentJson.map.containsKey("badgetype")) {
                    // The trimmed badge type goes into both description and format.
                    columnInfo.description = componentJson.getString("badgetype").trim();
                    columnInfo.format = columnInfo.description;
                }
                if (componentJson.map.containsKey("columnFormats")) {
                    columnInfo.properties = parseColumnFormats(componentJson.getJsonObject("columnFormats"));
                }
                if (componentJson.map.containsKey("goal")) {
                    columnInfo.addListener(readDataSeries(componentJson.getJsonObject("goal"), true));
                }
                if (componentJson.map.containsKey("overrides")) {
                    JsonObject2 overrides = componentJson.getJsonObject("overrides");
                    columnInfo.attributes = parseOptionsMap(null, overrides);
                    if (overrides.map.containsKey("scaleMarkers")) {
                        JsonArray2 markers = overrides.getJsonArray("scaleMarkers");
                        for (int i = 0; i < markers.length(); i++) {
                            ScaleMarker.addMarkersFromSettings(columnInfo, ((JsonObject2) markers.getValue(i)).map);
                        }
                    }
                }
                if (componentJson.map.containsKey("scaleMarkers")) {
                    JsonArray2 markers = componentJson.getJsonArray("scaleMarkers");
                    for (int i = 0; i < markers.length(); i++) {
                        JsonObject2 marker = (JsonObject2) markers.getValue(i);
                        ScaleMarker.addMarkersFromSettings(columnInfo, marker.map);
                        // Each scale marker is registered twice: once from its raw settings and
                        // once as a parsed listener. The goal marker above is parsed with true,
                        // these with false.
                        columnInfo.addListener(readDataSeries(marker, false));
                    }
                }
                if (componentJson.map.containsKey("annotations")) {
                    columnInfo.children = new ArrayList();
                    JsonArray2 annotations = componentJson.getJsonArray("annotations");
                    int i = 0;
                    while (i < annotations.length()) {
                        Annotation annotation = parseComment((JsonObject2) annotations.getValue(i));
                        // Unlabelled annotations are numbered in order
                        if (annotation.label == null) {
                            // The number reflects the position among all annotations so far, not
                            // the count of unlabelled ones. An unlabelled third annotation gets
                            // "3".
                            annotation.label = "" + (columnInfo.children.size() + 1);
                        }
                        columnInfo.children.add(annotation);
                        i++;
                    }
                }
                if (componentJson.map.containsKey("properties")) {
                    // A TreeSet keeps the property names sorted and without duplicates.
                    columnInfo.allowedValues = new TreeSet();
                    JsonArray2 properties = componentJson.getJsonArray("properties");
                    for (int i = 0; i < properties.length(); i++) {
                        columnInfo.allowedValues.add(properties.getString(i));
                    }
                }
                if (componentJson.map.containsKey("mapdef")) {
                    // mapdef may be an object or a map name. Reading a name as an object throws,
                    // which lands in the catch below.
                    try {
                        JsonObject2 mapDef = componentJson.getJsonObject("mapdef");
                        // Only a FeatureCollection object builds a model. Any other object leaves
                        // resolver unset.
                        if (isFeatureCollection(mapDef)) {
                            columnInfo.resolver = createDefaultMapModel(mapDef);
                        }
                    } catch (Exception e) {
                        // The map definition is a name of an entry in "maps"
                        String mapName = componentJson.getString("mapdef");
                        if (json.map.containsKey("maps") && !JsonObject2.NULL.equals(json.map.get("maps"))) {
                            JsonObject2 maps = json.getJsonObject("maps");
                            // Missing names and JSON null entries in "maps" leave resolver unset.
                            JsonObject2 mapJson = mapName != null && !JsonObject2.NULL.equals(maps.map.get(mapName)) ? maps.getJsonObject(mapName) : null;
                            if (mapJson != null) {
                                columnInfo.resolver = parseLayer(columnInfo, mapJson, mapName);
                            }
                        }
                    }
                }
                if (componentJson.map.containsKey("bounds")) {
                    columnInfo.renderer = readRect(componentJson, "bounds");
                }
                // Markers from the override attributes are added after the goal and the
                // scaleMarkers entries.
                ScaleMarker.addMarkersFromSettings(columnInfo, columnInfo.attributes);
                componentsByName.put(name, columnInfo);
            }
        } catch (JSONException e) {
            // On a JSON error, the components finished so far are returned and the one being
            // parsed is dropped.
            return componentsByName;
        }
        return componentsByName;
    }


    /**
     * True for the listed values and for 21 and 22.
     */
    public static boolean isSupportedChartType(int i) {
        if (i == 1 || i == 3 || i == 5 || i == 7 || i == 10 || i == 12 || i == 25 || i == 32) {
            return true;
        }

        return i != 21 ? i == 22 : true;
    }


    /**
     * A rule needs both a condition and a format, or it is skipped. A JSON error skips only that
     * rule.
     */
    public static ArrayList parseConditionalFormats(JsonArray2 rules) {
        ArrayList formats = new ArrayList();
        for (int i = 0; i < rules.length(); i++) {
            try {
                JsonObject2 rule = rules.getJsonObject(i);
                if (rule != null && rule.map.containsKey("condition")) {
                    Criterion criterion = parseFilter(rule.getJsonObject("condition"), false);
                    if (rule.map.containsKey("format")) {
                        JsonObject2 format = rule.getJsonObject("format");
                        Object color = format.map.get("color");
                        if (color != null) {
                            color = color.toString();
                        } else {
                            color = "";
                        }
                        Object textColorText = format.map.get("textColor");
                        textColorText = textColorText == null ? "" : textColorText.toString();
                        Object style = null;
                        // An empty text color gives null rather than a Color2, and an empty text
                        // style likewise gives null.
                        Color2 textColor = "".equals(textColorText) ? null : new Color2((String) textColorText);
                        Object textStyle = format.map.get("textStyle");
                        textStyle = textStyle == null ? "" : textStyle.toString();
                        if (!"".equals(textStyle)) {
                            style = textStyle;
                        }
                        // A missing applyToRow becomes "" before going to ParamChecks.isTrueString.
                        String applyToRow = "";
                        Object applyValue = format.map.get("applyToRow");
                        if (applyValue != null) {
                            applyToRow = applyValue.toString();
                        }
                        formats.add(new RuleEvaluator(criterion, (String) color, textColor, (String) style, ParamChecks.isTrueString(applyToRow)));
                    }
                }

            } catch (JSONException e) {
            }
        }

        return formats;
    }


    /**
     * Matches STRING exactly, or any type starting with DATE.
     */
    public static boolean isDateOrStringType(String dataType) {
        return dataType != null && (dataType.equals("STRING") || dataType.startsWith("DATE"));
    }


    /**
     * All weights are laid out as one strip along the shorter side. Its thickness is the total
     * absolute weight divided by that side's length, so each slice's area equals its weight.
     */
    public static ArrayList layoutSlices(ArrayList weights, BaseRenderer rectangle) {
        ArrayList slices = new ArrayList();
        double left = rectangle.left;
        double top = rectangle.top;
        double sumAbs = sumAbsolute(weights);
        double height = rectangle.height;
        // Example: weights 2 and 4 in a rectangle 6 wide and 3 tall give columnWidth 6 / 3 = 2.
        // The slices are then 1 and 2 high, stacked down from the top edge.
        double columnWidth = sumAbs / height;
        double width = rectangle.width;
        double rowHeight = sumAbs / width;
        // Stack the slices along the shorter side of the rectangle
        if (width >= height) {
            double y = top;
            for (int i = 0; i < weights.size(); i++) {
                double right = left + columnWidth;
                slices.add(new BaseRenderer(left, y, right, (((Double) weights.get(i)).doubleValue() / columnWidth) + y));
                y += ((Double) weights.get(i)).doubleValue() / columnWidth;
            }
        } else {
            for (int i = 0; i < weights.size(); i++) {
                double bottom = top + rowHeight;
                slices.add(new BaseRenderer(left, top, left + (((Double) weights.get(i)).doubleValue() / rowHeight), bottom));
                left += ((Double) weights.get(i)).doubleValue() / rowHeight;
            }
        }
        return slices;
    }


    /**
     * Accepts a Boolean true or the string "true" in any case. Any other value type is false.
     */
    public static boolean showsVariance(Map map) {
        return map != null && map.containsKey("show_variance") && ((map.get("show_variance") instanceof String && ((String) map.get("show_variance")).equalsIgnoreCase("true")) || (map.get("show_variance") instanceof Boolean && ((Boolean) map.get("show_variance")).booleanValue()));
    }


    public static ChartData buildSeries(JsonObject2 json, String name, String dataLayout, boolean flag) throws AbortException {
        String dateJoinColumn;
        ArrayList columnNames;
        ChartData chartData = null;
        try {
            String dateGrain = (json == null || !json.map.containsKey("dateGrain")) ? null : json.getString("dateGrain");
            boolean fiscal = json != null && json.map.containsKey("fiscal") && json.getBoolean("fiscal");
            if (json != null && json.map.containsKey("dateJoinColumn")) {
                dateJoinColumn = json.getString("dateJoinColumn");
            } else {
                dateJoinColumn = null;
            }
            JsonArray2 columns = json.map.containsKey("columns") ? json.getJsonArray("columns") : null;
            if (columns != null) {
                columnNames = new ArrayList();
                try {
                    for (int i = 0; i < columns.length(); i++) {
                        columnNames.add(columns.getString(i));
                    }
                } catch (JSONException e) {
                    // Keep the column names read so far
                }
            } else {
                columnNames = null;
            }
            switch (dataLayout) {
                case "item-value":
                    // Item-value data with more than three columns, where the third and fourth are
                    // the period columns, is read as period-over-period. More than two columns
                    // gives a table, and fewer gives the two-column form.
                    if (columns != null && columns.length() > 3 && columns.getString(2).equals("__domo_period") && columns.getString(3).equals("__domo_period_index")) {
                        chartData = buildPeriodOverPeriod(json, name, 0, 1, 2, 3, -1, flag);
                        break;
                    } else if (columns != null && columns.length() > 2) {
                        chartData = buildTable(json, name, 0, null, -1);
                        break;
                    } else {
                        chartData = parseChart(json, name, "item-value", 0, 1, -1, -1, -1);
                        break;
                    }
                case "group-item-value":
                    chartData = buildFromRows(json, name, 0, 1, 2, -1);
                    break;
                case "nogroup-item-value":
                    chartData = buildPivotData(json, "nogroup-item-value", dateGrain, name, false);
                    break;
                case "line-xybubble":
                case "line-timey":
                    chartData = buildPivotData(json, dataLayout, dateGrain, name, true);
                    break;
                case "ordered-column-list":
                    chartData = buildFromMappings(json, name, flag);
                    // Column names are cleared so they do not replace the extras this builder
                    // produced.
                    columnNames = null;
                    break;
                case "legacy":
                case "":
                    chartData = buildTable(json, name, 0, null, -1);
                    break;
                default:
                    // Unknown layouts yield null.
                    chartData = null;
                    break;
            }
            if (chartData != null) {
                // Fiscal is applied only together with a date grain.
                if (dateGrain != null) {
                    chartData.timeUnit = dateGrain;
                    chartData.timeSeries = fiscal;
                }
                if (columnNames != null) {
                    chartData.extras = columnNames;
                }
                // This runs after extras are assigned, so it sees the column names.
                chartData.renameExtraInfo();
                chartData.filterGroup = dateJoinColumn;
                chartData.selectedNames = getMappings2(json);
            }
            return chartData;
        } catch (Exception e) {
            return null;
        }
    }

    public static SharedComponent sharedComponent;


    /**
     * Returns a new list without the first i elements and leaves the input unchanged. For example,
     * i = 2 with [1.0, 2.0, 3.0] gives [3.0]. An i of 0 or less copies everything, and an i at or
     * past the size gives an empty list. Every element is cast to Double, so a list with other
     * element types throws ClassCastException.
     */
    public static ArrayList dropFirst(int i, ArrayList values) {
        ArrayList result = new ArrayList();
        Iterator it = values.iterator();
        int position = 0;
        while (it.hasNext()) {
            Double value = (Double) it.next();
            if (position >= i) {
                result.add(value);
            }
            position++;
        }
        return result;
    }


    /**
     * Parses a "datasources" map from a combined chart JSON.
     * Returns a HashMap of dataSourceName → ChartData.
     */
    public static HashMap parseDataSources(JsonObject2 node, boolean mergeHeaders) throws AbortException {
        String locale;
        HashMap models = new HashMap();
        try {
            JsonObject2 datasources = node.getJsonObject("datasources");
            Set<String> sourceNames = datasources.map.keySet();
            // Without a "locale" key the locale is null, and that null is passed to the calendar
            // label conversion.
            if (node.map.containsKey("locale")) {
                locale = node.getString("locale");
            } else {
                locale = null;
            }
            // Sources are visited in the key order of the JSON map.
            for (String sourceName : sourceNames) {
                ChartData chartData = null;
                JsonObject2 source = datasources.getJsonObject(sourceName);
                String dataType = source.getString("type");
                String selectionFilters = source.map.containsKey("selectionFilters") ? source.getString("selectionFilters") : null;
                JsonObject2 data = source.getJsonObject("data");
                // A "limited" source skips the item-value comparison and is marked hidden further
                // down.
                boolean limited = source.map.containsKey("limited") && source.getBoolean("limited");
                try {
                    chartData = buildSeries(data, sourceName, dataType, mergeHeaders);
                    localizeCalendarLabels(chartData, locale);
                    convertStringDateColumns(chartData);
                    if (chartData != null && !limited) {
                        // Only apply item-value comparison for group-item-value source or view type:
                        // source must be "group-item-value" or the resulting view is "group-item-value".
                        boolean isGroupItemValue = "group-item-value".equals(dataType)
                                || "group-item-value".equals(chartData.viewType);
                        // Sorting is applied only when the data has no group mappings according to
                        // hasGroupMappings.
                        if (isGroupItemValue && source.map.containsKey("sort") && !hasGroupMappings(data)) {
                            chartData = buildItemValueComparison(chartData, source.getJsonArray("sort"));
                        }
                    }
                    checkTimeOrder(chartData);
                    setDefaultDateGrouping(chartData);
                    models.put(sourceName, chartData);
                    if (chartData != null) {
                        chartData.title = selectionFilters;
                        if (chartData.selectable) {
                            HashMap dataMembers = data.map;
                            try {
                                JsonArray2 columns = dataMembers.containsKey("columns") ? data.getJsonArray("columns") : null;
                                JsonArray2 aliases = dataMembers.containsKey("aliases") ? data.getJsonArray("aliases") : null;
                                // Period names are applied only to selectable charts. The columns,
                                // aliases and mappings arrays are each passed as null when their
                                // key is absent.
                                applyPeriodNames(chartData, source, columns, aliases, dataMembers.containsKey("mappings") ? data.getJsonArray("mappings") : null, mergeHeaders);
                            } catch (Exception e) {
                                // Column metadata that fails to parse is skipped.
                            }
                        }
                        if (limited) {
                            chartData.hidden = true;
                        }
                        // A code of 0 leaves stepSize as buildSeries set it.
                        int notificationCode = getNotificationCode(data);
                        if (notificationCode != 0) {
                            chartData.stepSize = notificationCode;
                        }
                    }
                    HashMap sourceMembers = source.map;
                    if (sourceMembers.containsKey("subtotal")) {
                        JsonObject2 subtotal = source.getJsonObject("subtotal");
                        // Subtotal and total models are always built with the fourth argument
                        // false, whatever was passed in.
                        ChartData subtotalData = buildSeries(subtotal, sourceName, dataType, false);
                        if (chartData != null && subtotalData != null) {
                            subtotalData.timeUnit = chartData.timeUnit;
                            subtotalData.filterGroup = chartData.filterGroup;
                            for (DataColumn dataColumn : (List<DataColumn>) subtotalData.columns) {
                                // Subtotal columns are matched to main columns through their
                                // rowCount value. A matched column takes over the main column's
                                // format, and its flagged state becomes settings.ascending.
                                DataColumn column = chartData.getColumn(dataColumn.rowCount);
                                if (column != null) {
                                    dataColumn.format = column.format;
                                    boolean didMove = column.isFlagged();
                                    if (dataColumn.settings == null) {
                                        dataColumn.settings = new ColumnSettings();
                                    }
                                    dataColumn.settings.ascending = didMove;
                                }
                            }
                        }
                        localizeCalendarLabels(subtotalData, locale);
                        convertStringDateColumns(subtotalData);
                        // Subtotal and total models are keyed by appending to the source name, for
                        // example "sales" gives "salessubtotal" and "salestotal".
                        models.put(sourceName + "subtotal", subtotalData);
                    }
                    if (sourceMembers.containsKey("total")) {
                        ChartData totalData = buildSeries(source.getJsonObject("total"), sourceName, dataType, false);
                        convertStringDateColumns(totalData);
                        models.put(sourceName + "total", totalData);
                    }
                } catch (AbortException e2) {
                    // On an AbortException every model stored so far, including earlier subtotal
                    // and total entries, is released before rethrowing, so the caller never
                    // receives a partly built map.
                    Iterator it = models.values().iterator();
                    while (it.hasNext()) {
                        ((ChartData) it.next()).dispose();
                    }
                    throw e2;
                }
            }
            return models;
        } catch (JSONException e3) {
            // A JSONException from any source ends the loop and returns the entries collected so
            // far; unlike the abort path, nothing is released here.
            return models;
        }
    }


    /**
     * Applies chartType and overrides from a JSON string onto an existing chart
     * descriptor.
     *
     * @param canvas     canvas for error logging (nullable)
     * @param relay  holder of the "graph" / "map" descriptors to update
     * @param s        JSON string with "chartType" and "overrides" keys
     * @param component chart used when there are no descriptors (nullable)
     */
    public static void applyChartOverrides(OffsetScaleCanvas canvas,
                                           CellStyle relay,
                                           String s,
                                           ChartComponent component) {
        try {
            // The literal string "null" is treated the same as a missing JSON string.
            if (s == null || "null".equals(s)) return;
            JsonObject2 json = new JsonObject2(s);
            String chartType = null;
            if (json.map.containsKey("chartType")) {
                chartType = json.getString("chartType");
            }
            HashMap overrides = null;
            if (json.map.containsKey("overrides")) {
                overrides = parseOptionsMap(canvas, json.getJsonObject("overrides"));
            }
            LinkedHashMap descriptors = relay.orderedAttributes;
            if (descriptors != null) {
                ColumnInfo2 graphDesc = (ColumnInfo2) descriptors.get("graph");
                if (graphDesc != null) {
                    if (chartType != null) graphDesc.format = chartType;
                    if (overrides != null) {
                        // When no attributes exist, the parsed overrides map itself is adopted.
                        // Otherwise putAll lets an override replace an existing key.
                        if (graphDesc.attributes == null) graphDesc.attributes = overrides;
                        else graphDesc.attributes.putAll(overrides);
                    }
                } else {
                    ColumnInfo2 mapDesc = (ColumnInfo2) relay.orderedAttributes.get("map");
                    if (mapDesc != null) {
                        if (overrides != null) {
                            if (mapDesc.attributes == null) mapDesc.attributes = overrides;
                            else mapDesc.attributes.putAll(overrides);
                        }
                        // A "map" descriptor is turned into a "graph" descriptor unless the chart
                        // type starts with "badge_map" or "badge_world". The overrides are merged
                        // into the map descriptor first, so the copy is made after that merge.
                        if (chartType != null && !chartType.startsWith("badge_map") && !chartType.startsWith("badge_world")) {
                            ColumnInfo2 dimInfo = new ColumnInfo2();
                            dimInfo.copyFrom(mapDesc);
                            dimInfo.name = "graph";
                            dimInfo.format = chartType;
                            dimInfo.resolver = null;
                            // The new "graph" entry is appended to the LinkedHashMap and "map" is
                            // removed, so "graph" moves to the end of the descriptor order.
                            relay.orderedAttributes.put("graph", dimInfo);
                            relay.orderedAttributes.remove("map");
                        }
                    }
                }
            } else if (component != null && overrides != null) {
                // Without descriptors, apply overrides to the ChartComponent
                if (component.options != null) {
                    component.options.putAll(overrides);
                } else {
                    component.options = overrides;
                }
            }
        } catch (JSONException e) {
            // Errors are logged only when a canvas is given, and any updates made before the error
            // stay in place.
            if (canvas != null) canvas.log(ParamChecks.stackTraceToString(e));
        }
    }


    /** Maps column type strings (STRING/DATE/DOUBLE/…) to internal type names. */
    public static String mapColumnType(String s) {
        if (s == null) {
            return "string";
        }
        // Matching ignores case, for example "integer" gives "numeric". Null and unknown types
        // fall back to "string".
        switch (s.toUpperCase()) {
            case "DATE":
                return "date";
            case "DATETIME":
                return "datetime";
            case "DOUBLE":
            case "INTEGER":
            case "LONG":
            case "NUMERIC":
            case "DECIMAL":
                return "numeric";
            default:
                return "string";
        }
    }


    /**
     * Creates a MapChart model from the given JSON's "features" array, scaled to 730×570.
     */
    public static MapChart createDefaultMapModel(JsonObject2 json) {
        try {
            MapChart model = new MapChart();
            JsonArray2 features = json.getJsonArray("features");
            if (features.length() > 0) {
                FeatureLayer layer = new FeatureLayer(Double.NaN, "Background", "Area");
                if (model.mapRegions == null) model.mapRegions = new ArrayList<FeatureLayer>();
                model.mapRegions.add(layer);
            }
            // The model is scaled into a 730 by 570 rectangle at the origin, whether or not it has
            // features.
            model.scaleShapesTo(new BaseRenderer(0.0, 0.0, 730.0, 570.0));
            return model;
        } catch (Exception e) {
            // A JSON error gives null rather than an empty model.
            return null;
        }
    }


    /**
     * Parses {@code json} into a {@link Criterion}.
     */
    public static Criterion parseFilter(JsonObject2 json, boolean extended) throws JSONException {
        // Null input gives null, and the list parsers skip null results.
        if (json == null) {
            return null;
        }
        Criterion criterion = new Criterion();
        HashMap members = json.map;
        if (members.containsKey("column")) {
            criterion.column = json.getString("column");
        }
        if (members.containsKey("operand")) {
            criterion.operator = json.getString("operand");
        }
        String operator = criterion.operator;
        // An operand of "null" in any letter case is stored as a real null.
        if (operator != null && operator.equalsIgnoreCase("null")) {
            criterion.operator = null;
        }
        // A "values" entry whose string form is "null" leaves the values list empty.
        if (members.containsKey("values") && !json.getString("values").equals("null")) {
            JsonArray2 values = json.getJsonArray("values");
            for (int i = 0; i < values.length(); i++) {
                criterion.values.add(values.getString(i));
            }
        }
        // A link is recorded only when it has a "url"; target and value stay null when absent. A
        // malformed link does not stop the rest of the criterion from being parsed.
        if (members.containsKey("link")) {
            try {
                JsonObject2 link = json.getJsonObject("link");
                HashMap linkMembers = link.map;
                if (linkMembers.containsKey("url")) {
                    String url = link.getString("url");
                    String value = null;
                    String target = linkMembers.containsKey("target") ? link.getString("target") : null;
                    if (linkMembers.containsKey("value")) {
                        value = link.getString("value");
                    }
                    criterion.linkUrl = url;
                    criterion.linkTarget = target;
                    criterion.linkValue = value;
                }
            } catch (JSONException e) {
                // A malformed link is ignored.
            }
        }
        // The extended fields are read only when extended is true. parseStringFilters passes true
        // and parseFilterList passes false.
        if (extended) {
            if (members.containsKey("dataSourceId")) {
                criterion.dataSourceId = json.getString("dataSourceId");
            }
            if (members.containsKey("columnType")) {
                criterion.columnType = json.getString("columnType");
            }
            if (members.containsKey("dataType")) {
                criterion.dataType = json.getString("dataType");
            }
            if (members.containsKey("dateJoinColumn")) {
                criterion.dateJoinColumn = json.getString("dateJoinColumn");
            }
            if (members.containsKey("filterType")) {
                criterion.filterType = json.getString("filterType");
            }
            if (members.containsKey("label")) {
                criterion.label = json.getString("label");
            }
            if (members.containsKey("cardURN")) {
                criterion.cardUrn = json.getString("cardURN");
            }
            if (members.containsKey("dateGrainFilter")) {
                criterion.dateGrainFilter = json.getBoolean("dateGrainFilter");
            }
            if (members.containsKey("fiscal")) {
                criterion.fiscal = json.getBoolean("fiscal");
            }
        }
        return criterion;
    }


    /**
     * Converts calendar month, quarter and year labels into values for the given locale,
     * and infers the time unit from the first row when it is not set.
     */
    public static void localizeCalendarLabels(ChartData chartData, String locale) {
        Map quarterCells;
        Map monthCells;
        String text = null;
        if (chartData != null && (text = chartData.timeUnit) != null && text.equals("MONTH")) {
            HashMap monthIndex = ParamChecks.monthShortNameIndex(locale);
            HashMap enUsMonthIndex = ParamChecks.monthShortNameIndex("en-US");
            for (DataColumn dataColumn : (List<DataColumn>) chartData.rows) {
                if (isDateOrStringType(dataColumn.dataType) && (text = dataColumn.title) != null && text.equals("CalendarMonth")) {
                    Long parsed = parseDate(dataColumn.getDisplayName(), dataColumn.title, locale, monthIndex);
                    // A result of 0 means the label did not parse, and it leaves the existing
                    // timestamp unchanged.
                    if (parsed.longValue() != 0) {
                        dataColumn.timestamp = parsed;
                    } else if (!"en-US".equals(locale)) {
                        Long parsedEnUs = parseDate(dataColumn.getDisplayName(), dataColumn.title, "en-US", enUsMonthIndex);
                        if (parsedEnUs.longValue() != 0) {
                            dataColumn.timestamp = parsedEnUs;
                        }
                    }
                }
            }
            for (DataColumn dataColumn2 : (List<DataColumn>) chartData.columns) {
                // Column cells are converted only for reserved-dimension columns that have cells.
                // Unlike rows, they get no en-US retry.
                if (isDateOrStringType(dataColumn2.dataType) && (text = dataColumn2.name) != null && text.equals("CalendarMonth") && isReservedDimension(dataColumn2.format) && (monthCells = dataColumn2.cells) != null) {
                    for (Cell cell : (Collection<Cell>) monthCells.values()) {
                        Long parsed = parseDate(cell.text, "CalendarMonth", locale, monthIndex);
                        if (parsed.longValue() != 0) {
                            cell.longValue = parsed.longValue();
                        }
                    }
                }
            }
        } else if (chartData != null && (text = chartData.timeUnit) != null && text.equals("QUARTER")) {
            // Quarter rows are converted only for fr-FR and zh-CN, while quarter column cells
            // below are converted for any locale.
            if (locale != null && (locale.equals("fr-FR") || locale.equals("zh-CN"))) {
                for (DataColumn dataColumn3 : (List<DataColumn>) chartData.rows) {
                    if (isDateOrStringType(dataColumn3.dataType) && (text = dataColumn3.title) != null && text.equals("CalendarQuarter")) {
                        Long parsed = parseDate(dataColumn3.getDisplayName(), dataColumn3.title, locale, null);
                        if (parsed.longValue() != 0) {
                            dataColumn3.timestamp = parsed;
                        }
                    }
                }
            }
            for (DataColumn dataColumn4 : (List<DataColumn>) chartData.columns) {
                if (isDateOrStringType(dataColumn4.dataType) && (text = dataColumn4.name) != null && text.equals("CalendarQuarter") && isReservedDimension(dataColumn4.format) && (quarterCells = dataColumn4.cells) != null) {
                    for (Cell cell2 : (Collection<Cell>) quarterCells.values()) {
                        Long parsed = parseDate(cell2.text, "CalendarQuarter", locale, null);
                        if (parsed.longValue() != 0) {
                            cell2.longValue = parsed.longValue();
                        }
                    }
                }
            }
        } else if (chartData != null && (text = chartData.timeUnit) != null && text.equals("YEAR")) {
            for (DataColumn dataColumn5 : (List<DataColumn>) chartData.columns) {
                // In the YEAR branch, only LONG columns that are flagged have their cells
                // converted, using "Year" as the label kind.
                if (dataColumn5.dataType.equals("LONG") && dataColumn5.isFlagged()) {
                    for (Cell cell3 : (Collection<Cell>) dataColumn5.cells.values()) {
                        Long parsed = parseDate(cell3.text, "Year", locale, null);
                        if (parsed.longValue() != 0) {
                            cell3.longValue = parsed.longValue();
                        }
                    }
                }
            }
        }
        // The time unit is inferred only when it is still unset, and only from row 0 with a
        // nonzero timestamp. The conversions above run only when a time unit is already set, so
        // this relies on timestamps already present, and the inferred unit is not applied until a
        // later call.
        if (chartData != null && chartData.timeUnit == null) {
            DataColumn row = chartData.getRow(0);
            if (row != null && row.timestamp != 0 && row.title != null) {
                if (row.title.equals("CalendarWeek")) {
                    chartData.timeUnit = "WEEK";
                }
                if (row.title.equals("CalendarMonth")) {
                    chartData.timeUnit = "MONTH";
                }
                if (row.title.equals("CalendarQuarter")) {
                    chartData.timeUnit = "QUARTER";
                }
                if (row.title.equals("Year")) {
                    chartData.timeUnit = "YEAR";
                }
            }
        }
    }


    /**
     * Parses the "filters" array of a JSON string, or else its single "link", into a list.
     */
    public static ArrayList parseFilterList(CanvasSink chart, String filtersJson) {
        JsonObject2 json = null;
        ArrayList result = null;
        try {
            json = new JsonObject2(filtersJson);
        } catch (JSONException e) {
            // Unparseable input yields a null result.
        }
        // "filters" takes precedence over "link". The result is null when the input does not parse
        // or has neither key.
        if (json != null && json.map.containsKey("filters")) {
            try {
                JsonArray2 filters = json.getJsonArray("filters");
                result = new ArrayList();
                for (int i = 0; i < filters.length(); i++) {
                    Criterion criterion = parseFilter(filters.getJsonObject(i), false);
                    if (criterion != null) {
                        result.add(criterion);
                    }
                }
            } catch (JSONException e2) {
                if (chart != null) {
                    chart.log(ParamChecks.stackTraceToString(e2));
                }
            }
        } else if (json != null && json.map.containsKey("link")) {
            try {
                JsonObject2 link = json.getJsonObject("link");
                HashMap linkMembers = link.map;
                if (linkMembers.containsKey("url")) {
                    result = new ArrayList();
                    // A link-only input yields a one-element list whose criterion carries only
                    // url, target and value.
                    Condition2 criterion = new Criterion();
                    String url = link.getString("url");
                    String value = null;
                    String target = linkMembers.containsKey("target") ? link.getString("target") : null;
                    if (linkMembers.containsKey("value")) {
                        value = link.getString("value");
                    }
                    criterion.linkUrl = url;
                    criterion.linkTarget = target;
                    criterion.linkValue = value;
                    result.add(criterion);
                }
            } catch (JSONException e3) {
                if (chart != null) {
                    chart.log(ParamChecks.stackTraceToString(e3));
                }
            }
        }
        return result;
    }


    /**
     * Converts CalendarWeek string labels into week values when the time unit is WEEK.
     */
    public static void applyWeekLabels(ChartData chartData) {
        String timeUnit;
        String text = null;
        // Week conversion runs only for time unit WEEK. It accepts only "STRING" data types, while
        // the month and quarter conversions also accept date types.
        if (chartData != null && (timeUnit = chartData.timeUnit) != null && timeUnit.equals("WEEK")) {
            for (DataColumn dataColumn : (List<DataColumn>) chartData.rows) {
                if (dataColumn.dataType.equals("STRING") && (text = dataColumn.title) != null && text.equals("CalendarWeek")) {
                    int week = parseYearWeek(dataColumn.getDisplayName());
                    // parseYearWeek returns 0 on failure, and a failed label keeps its previous
                    // value.
                    if (week != 0) {
                        dataColumn.timestamp = week;
                    }
                }
            }
            for (DataColumn dataColumn2 : (List<DataColumn>) chartData.columns) {
                if (dataColumn2.dataType.equals("STRING") && (text = dataColumn2.name) != null && text.equals("CalendarWeek") && isReservedDimension(dataColumn2.format)) {
                    Map cells = dataColumn2.cells;
                    if (cells != null) {
                        for (Cell cell : (Collection<Cell>) cells.values()) {
                            int cellWeek = parseYearWeek(cell.text);
                            if (cellWeek != 0) {
                                cell.longValue = cellWeek;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Parses {@code chartFilters} string into a list of {@link Criterion} objects.
     * EQUALS on a STRING column becomes IN.
     */
    public static ArrayList parseStringFilters(CanvasSink chart, String chartFilters) {
        JsonObject2 json;
        try {
            json = new JsonObject2(chartFilters);
        } catch (JSONException e) {
            json = null;
        }
        // Unlike parseFilterList, there is no "link" fallback: input without "filters" returns
        // null.
        if (json == null || !json.map.containsKey("filters")) {
            return null;
        }
        ArrayList result = null;
        try {
            JsonArray2 filters = json.getJsonArray("filters");
            result = new ArrayList();
            for (int i = 0; i < filters.length(); i++) {
                Criterion criterion = parseFilter(filters.getJsonObject(i), true);
                if (criterion != null) {
                    String value = criterion.columnType;
                    // Only an exact, case-sensitive "EQUALS" on a "STRING" column is rewritten.
                    // For example, columnType "STRING" with operand "EQUALS" becomes "IN", while
                    // "DATE" with "EQUALS" is kept.
                    if (value != null && value.equals("STRING") && (value = criterion.operator) != null && value.equals("EQUALS")) {
                        criterion.operator = "IN";
                    }
                    result.add(criterion);
                }
            }
        } catch (JSONException e2) {
            if (chart != null) {
                chart.log(ParamChecks.stackTraceToString(e2));
            }
        }
        return result;
    }


    // Picks the builder that fits the column mappings of the query result.
    public static ChartData buildFromMappings(JsonObject2 json, String datasource, boolean add) {
        ChartData result = null;
        try {
            ArrayList seriesIndices = new ArrayList();
            JsonArray2 mappings;
            if (json.map.containsKey("mappings")) {
                mappings = json.getJsonArray("mappings");
            } else {
                mappings = null;
            }
            int itemIndex = 0;
            int valueIndex = 0;
            int popPeriodIndex = 0;
            int popIndexIndex = 0;
            // -1 marks a group or annotation column that is absent, and the builders receive it as
            // such. The item, value and period indices default to 0 instead, so they are only
            // meaningful when the matching has* flag is set.
            int group1Index = -1;
            int group2Index = -1;
            int annotationIndex = -1;
            boolean hasSeries = false;
            boolean hasItem = false;
            boolean hasValue = false;
            boolean hasPopPeriod = false;
            boolean hasPopIndex = false;
            boolean hasGroup1 = false;
            boolean hasGroup2 = false;
            boolean hasCategory = false;
            if (mappings != null && mappings.length() > 0) {
                int idx = 0;
                while (idx < mappings.length()) {
                    String name = mappings.getValue(idx).toString();
                    if ("SERIES".equals(name)) {
                        seriesIndices.add(Integer.valueOf(idx));
                        hasSeries = true;
                    } else if ("ITEM".equals(name)) {
                        itemIndex = idx;
                        hasItem = true;
                    } else if ("VALUE".equals(name)) {
                        valueIndex = idx;
                        hasValue = true;
                    } else if ("CATEGORY".equals(name)) {
                        hasCategory = true;
                    } else if ("POP_PERIOD".equals(name)) {
                        popPeriodIndex = idx;
                        hasPopPeriod = true;
                    } else if ("POP_INDEX".equals(name)) {
                        popIndexIndex = idx;
                        hasPopIndex = true;
                    } else if ("GROUP1".equals(name)) {
                        group1Index = idx;
                        hasGroup1 = true;
                    } else if ("GROUP2".equals(name)) {
                        group2Index = idx;
                        hasGroup2 = true;
                    } else if ("ANNOTATION_DATE".equals(name)) {
                        annotationIndex = idx;
                    } else if ("XTIME".equals(name) || "BUBBLESIZE".equals(name)) {
                        // XTIME, BUBBLESIZE or LATITUDE anywhere in the mappings sends the whole
                        // result to the plain table parser, even when it follows mappings that
                        // would pick another builder.
                        return parseTableQuery(json, datasource);
                    } else if ("LATITUDE".equals(name)) {
                        return parseTableQuery(json, datasource);
                    }
                    idx++;
                }
            }
            // Branch order matters: period-over-period is tested before the grouped table because
            // both need ITEM, VALUE and SERIES. Where several SERIES columns exist, every builder
            // except buildTable gets only the first one.
            if (hasItem && hasValue && hasSeries && hasPopIndex && hasPopPeriod && !hasCategory) {
                result = buildPeriodOverPeriod(json, datasource, itemIndex, valueIndex, ((Integer) seriesIndices.get(0)).intValue(), popPeriodIndex, popIndexIndex);
            } else if (hasItem && hasSeries && hasValue && (hasGroup1 || hasGroup2)) {
                result = parseTable(json, datasource, ((Integer) seriesIndices.get(0)).intValue(), itemIndex, valueIndex, group1Index, group2Index);
            } else if (hasItem && hasSeries && hasValue) {
                result = buildFromRows(json, datasource, ((Integer) seriesIndices.get(0)).intValue(), itemIndex, valueIndex, annotationIndex);
            } else if (hasItem && hasValue && !hasCategory) {
                if (hasPopPeriod && hasPopIndex) {
                    result = buildPeriodOverPeriod(json, datasource, itemIndex, valueIndex, popPeriodIndex, popIndexIndex, annotationIndex, add);
                } else {
                    result = parseChart(json, datasource, "ordered-column-list", itemIndex, valueIndex, group1Index, group2Index, annotationIndex);
                }
            } else if (hasItem && hasSeries) {
                result = buildTable(json, datasource, itemIndex, seriesIndices, annotationIndex);
            } else {
                result = parseTableQuery(json, datasource);
            }
        } catch (JSONException e) {
            // Any JSON failure while building falls back to the plain table parser, so this method
            // returns that parser's result rather than throwing.
            result = parseTableQuery(json, datasource);
        }
        return result;
    }


    public static ArrayList parseFormats(JsonObject2 json) {
        HashMap map;
        try {
            if (json.map.containsKey("formats")) {
                JsonArray2 formats = json.getJsonArray("formats");
                ArrayList result = new ArrayList();
                int k = 0;
                while (k < formats.length()) {
                    if (formats.getValue(k) instanceof JsonObject2) {
                        JsonObject2 d = formats.getJsonObject(k);
                        map = new HashMap();
                        Iterator keysIterator = d.map.keySet().iterator();
                        while (keysIterator.hasNext()) {
                            String key = (String) keysIterator.next();
                            if (key.equals("tableColumn")) {
                                JsonObject2 dTableCol = d.getJsonObject(key);
                                Iterator colKeysIterator = dTableCol.map.keySet().iterator();
                                while (colKeysIterator.hasNext()) {
                                    String colKey = (String) colKeysIterator.next();
                                    // Nested tableColumn keys are flattened with a prefix. For
                                    // example, {"tableColumn": {"width": "80"}} becomes the key
                                    // "tableColumn_width".
                                    map.put("tableColumn_" + colKey, dTableCol.getString(colKey));
                                }
                            } else {
                                map.put(key, d.getString(key));
                            }
                        }
                    } else {
                        // A non-object entry still adds a null, so position k in the result stays
                        // aligned with column k; callers index this list by column.
                        map = null;
                    }
                    result.add(map);
                    k++;
                }
                return result;
            }
        } catch (JSONException e) {
        }
        // Returns null when there is no "formats" key or parsing fails part way; any entries
        // already built are discarded.
        return null;
    }


    public static ChartData removeDuplicateColumns(ChartData chartData) {
        List rows = chartData.rows;
        ArrayList ret = new ArrayList();
        HashMap byName = new HashMap();
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            DataColumn col = (DataColumn) it.next();
            String name = col.name;
            // The first attribute with a given name wins; cells of later ones are cleared.
            if (byName.get(name) == null) {
                ret.add(col);
                byName.put(name, col);
            } else {
                col.clearCells();
            }
        }
        // The new object gets no extra columns, only the deduplicated rows and the original
        // columns.
        ChartData deduplicated = new ChartData(chartData.dataKey, chartData.source, chartData.viewType, ret, chartData.columns, null);
        deduplicated.timeUnit = chartData.timeUnit;
        byName.clear();
        // The input is emptied, so callers must use the returned object from here on.
        chartData.rows = null;
        chartData.columns = null;
        chartData.extraColumns = null;
        return deduplicated;
    }


    public static int getChartType(ColumnInfo2 cd) {
        int result = 0;
        if (cd.alias != null) {
            String alias = cd.alias.toLowerCase();
            // contains() matches substrings, so longer names are tested before names they contain.
            // For example, "hlinebar" yields 5, not 4 (linebar), 1 (hbar) or 2 (line). An alias
            // matching nothing yields 0, the same as bar.
            if (alias.contains("pie")) {
                result = 8;
            } else if (alias.contains("donut")) {
                result = 9;
            } else if (alias.contains("hlinebar")) {
                result = 5;
            } else if (alias.contains("linebar")) {
                result = 4;
            } else if (alias.contains("hbar")) {
                result = 1;
            } else if (alias.contains("funnelbar")) {
                result = 30;
            } else if (alias.contains("bar")) {
                result = 0;
            } else if (alias.contains("hline")) {
                result = 3;
            } else if (alias.contains("line")) {
                result = 2;
            } else if (alias.contains("harea")) {
                result = 7;
            } else if (alias.contains("area")) {
                result = 6;
            } else if (alias.contains("comp")) {
                result = 16;
            } else if (alias.contains("scatter") || alias.contains("xy") || alias.contains("bubble")) {
                result = 13;
            } else if (alias.contains("progress") || alias.contains("single") || alias.contains("face") || alias.contains("textbox") || alias.contains("radial")) {
                result = 15;
            } else if (alias.contains("foldedfunnel")) {
                result = 28;
            } else if (alias.contains("funnelbar")) {
                result = 30;
            } else if (alias.contains("funnel")) {
                result = 14;
            } else if (alias.contains("heatmap")) {
                result = 17;
            } else if (alias.contains("slicer")) {
                result = 34;
            } else if (alias.contains("wordcloud")) {
                result = 18;
            } else if (alias.contains("hhistogram")) {
                result = 22;
            } else if (alias.contains("hboxplot")) {
                result = 21;
            } else if (alias.contains("histogram")) {
                result = 20;
            } else if (alias.contains("boxplot")) {
                result = 19;
            } else if (alias.contains("treemap")) {
                result = 23;
            } else if (alias.contains("hwaterfall")) {
                result = 25;
            } else if (alias.contains("waterfall")) {
                result = 24;
            } else if (alias.contains("calendar")) {
                result = 26;
            } else if (alias.contains("pareto")) {
                result = 27;
            } else if (alias.contains("radar")) {
                result = 29;
            }
        } else if (cd.format != null) {
            // The format is used only when no alias is set.
            result = badgeTypeCode(cd.format, cd.attributes);
        }
        return result;
    }


    public static void applyMappings(CellStyle result, GraphView view) {
        if (result.orderedAttributes != null) {
            Iterator it = result.orderedAttributes.keySet().iterator();
            while (it.hasNext()) {
                ColumnInfo2 cd = (ColumnInfo2) result.orderedAttributes.get(it.next());
                // A titled entry is pruned against the chart data stored under that title; an
                // untitled one uses the view's data model.
                if (cd != null && cd.properties != null && cd.title != null && result.attributes != null && result.attributes.size() > 0) {
                    pruneMapKeys(cd.properties, (ChartData) result.attributes.get(cd.title));
                } else if (cd != null && cd.properties != null && cd.title == null && view != null) {
                    pruneMapKeys(cd.properties, view.dataModel);
                }
            }
        }
    }


    public static ChartData buildFromRows(JsonObject2 json, String datasource, int seriesIndex, int itemIndex, int valueIndex, int annotationIndex) {
        try {
            HashMap seriesMap = new HashMap();
            HashMap itemsMap = new HashMap();
            ArrayList seriesColumns = new ArrayList();
            ArrayList itemColumns = new ArrayList();
            ArrayList extraColumns = new ArrayList();
            int tableCount = json.getInt("numRows");
            String source = json.getString("datasource");
            String[] mappings = getMappings(json);
            // An empty result still returns a ChartData with empty column lists rather than null.
            if (tableCount <= 0) {
                return new ChartData(datasource, source, "group-item-value", itemColumns, seriesColumns, null);
            }
            JsonArray2 tableColumns = json.getJsonArray("columns");
            ArrayList columnSettings = parseColumnMetadata(tableColumns.length(), json);
            JsonArray2 tableRows = (JsonArray2) json.getValue("rows");
            JsonArray2 aliases = json.map.containsKey("aliases") ? json.getJsonArray("aliases") : null;
            ArrayList rowMaps = parseFormats(json);
            int itemCount = 0;
            int seriesCount = 0;
            boolean hasPeriods = false;
            for (int rowCount = 0; rowCount < tableRows.length(); rowCount++) {
                JsonArray2 row = (JsonArray2) tableRows.getValue(rowCount);
                String seriesName = row.getString(seriesIndex);
                String itemName = row.getString(itemIndex);
                String valueStr = row.getString(valueIndex);
                String dateStr = null;
                if (annotationIndex != -1) {
                    dateStr = row.getString(annotationIndex);
                }
                double value = ParamChecks.parseDoubleOr(valueStr, Double.NaN);
                // rows whose value is neither a number nor empty are skipped
                if (Double.isNaN(value) && (valueStr == null || valueStr.length() != 0)) {
                    continue;
                }
                Cell item = new Cell(value);
                DataColumn seriesAttribute = (DataColumn) seriesMap.get(seriesName);
                DataColumn itemAttribute = (DataColumn) itemsMap.get(itemName);
                // Positions are cross-indices: an item cell sits at its series' position and a
                // series cell at its item's position. New entries take the next free count.
                int itemPosition = itemAttribute != null ? itemAttribute.columnIndex : itemCount;
                int seriesPosition = seriesAttribute != null ? seriesAttribute.columnIndex : seriesCount;
                // an item that already holds a cell for this series gets a new column of its own
                boolean duplicateItem = false;
                if (seriesAttribute != null && itemAttribute != null && itemAttribute.getCell(seriesPosition) != null) {
                    itemPosition = itemCount;
                    duplicateItem = true;
                }
                if (seriesAttribute == null) {
                    DataColumn attribute = new DataColumn(tableColumns.getString(seriesIndex), seriesName, ((ColumnSettings) columnSettings.get(seriesIndex)).title, seriesCount, item, false, itemPosition);
                    attribute.settings = (ColumnSettings) columnSettings.get(seriesIndex);
                    // A column setting whose pattern equals the series name replaces the default
                    // setting of the series column. The first match wins.
                    if (columnSettings.size() > 0 && seriesName != null) {
                        ColumnSettings settings = null;
                        Iterator it = columnSettings.iterator();
                        while (it.hasNext()) {
                            ColumnSettings candidate = (ColumnSettings) it.next();
                            if (seriesName.equals(candidate.pattern)) {
                                settings = candidate;
                                break;
                            }
                        }
                        if (settings != null) {
                            attribute.settings = settings;
                        }
                    }
                    // Series take their format metadata from the value column, items from the item
                    // column.
                    if (rowMaps != null && rowMaps.size() > valueIndex && rowMaps.get(valueIndex) != null) {
                        attribute.metadata = (Map) rowMaps.get(valueIndex);
                    }
                    seriesMap.put(seriesName, attribute);
                    seriesColumns.add(attribute);
                    seriesCount++;
                } else {
                    seriesAttribute.putCell(item, false, itemPosition);
                }
                if (itemAttribute != null && !duplicateItem) {
                    itemAttribute.putCell(item, true, seriesPosition);
                } else {
                    DataColumn attribute = new DataColumn(tableColumns.getString(itemIndex), itemName, ((ColumnSettings) columnSettings.get(itemIndex)).title, itemCount, item, true, seriesPosition);
                    attribute.settings = (ColumnSettings) columnSettings.get(itemIndex);
                    if (rowMaps != null && rowMaps.size() > itemIndex && rowMaps.get(itemIndex) != null) {
                        attribute.metadata = (Map) rowMaps.get(itemIndex);
                    }
                    if (duplicateItem) {
                        itemsMap.put(itemName + itemsMap.size(), attribute);
                    } else {
                        itemsMap.put(itemName, attribute);
                    }
                    itemColumns.add(attribute);
                    // The annotation date is read only when an item column is created. Rows that
                    // reuse an existing item do not update its timestamp.
                    if (dateStr != null && attribute.timestamp == 0L) {
                        attribute.timestamp = parseDate(dateStr, null, null, null);
                    }
                    itemCount++;
                }
                // Period-over-period results carry the period and period index in columns 3 and 4.
                // They become two numeric child cells, and the result is marked selectable.
                if (tableColumns.length() > 3 && tableColumns.getString(3) != null && tableColumns.getString(3).equals("__domo_period") && tableColumns.getString(4) != null && tableColumns.getString(4).equals("__domo_period_index")) {
                    // Extra column headers are declared only while handling the first row, so they
                    // are not repeated per row.
                    if (rowCount == 0) {
                        extraColumns.add(new DataColumn("__domo_period", "DOUBLE"));
                        extraColumns.add(new DataColumn("__domo_period_index", "DOUBLE"));
                    }
                    item.children = new Cell[2];
                    for (int p = 3; p < 5; p++) {
                        item.setNumberAt(ParamChecks.parseDoubleOr(row.getString(p), Double.NaN), p - 3);
                    }
                    hasPeriods = true;
                } else if (tableColumns.length() > 3) {
                    // every column besides series, item and value becomes a child cell
                    int position = 0;
                    for (int column = 0; column < tableColumns.length(); column++) {
                        if (column == seriesIndex || column == itemIndex || column == valueIndex) {
                            continue;
                        }
                        if (rowCount == 0) {
                            DataColumn metaColumn = new DataColumn(tableColumns.getString(column), ((ColumnSettings) columnSettings.get(column)).title);
                            metaColumn.format = mappings[column];
                            if (rowMaps != null && column < rowMaps.size() && rowMaps.get(column) != null) {
                                metaColumn.metadata = (Map) rowMaps.get(column);
                            }
                            extraColumns.add(metaColumn);
                        }
                        if (item.children == null) {
                            // The child count is the column count minus the series, item and value
                            // columns. Children keep column order without those three, e.g. with 5
                            // columns and indices 0–2 used, columns 3 and 4 fill positions 0 and
                            // 1.
                            item.children = new Cell[tableColumns.length() - 3];
                        }
                        Cell childItem;
                        // Non-numeric columns keep their text. A numeric column that fails to
                        // parse becomes a NaN cell instead of dropping the row.
                        if (!isNumericType(((ColumnSettings) columnSettings.get(column)).title)) {
                            childItem = new Cell(row.getString(column), ((ColumnSettings) columnSettings.get(column)).title);
                        } else {
                            try {
                                childItem = new Cell(row.getDouble(column));
                            } catch (Exception e) {
                                childItem = new Cell(Double.NaN);
                            }
                        }
                        item.setChildAt(position, childItem);
                        position++;
                    }
                }
            }
            ArrayList extras = extraColumns.size() == 0 ? null : extraColumns;
            // When column 1 has an alias differing from its name, series built from that column
            // take the alias.
            if (aliases != null && !tableColumns.getValue(1).equals(aliases.getValue(1))) {
                String columnName = (String) tableColumns.getValue(1);
                String alias = (String) aliases.getValue(1);
                Iterator it = seriesColumns.iterator();
                while (it.hasNext()) {
                    DataColumn attribute = (DataColumn) it.next();
                    if (attribute.name.equals(columnName)) {
                        attribute.label = alias;
                    }
                }
            }
            seriesMap.clear();
            itemsMap.clear();
            ChartData ret = new ChartData(datasource, source, "group-item-value", itemColumns, seriesColumns, extras);
            // The label defaults to the value column's name and is replaced by that column's style
            // when one is set.
            ret.label = tableColumns.getString(valueIndex);
            if (columnSettings.size() > valueIndex && columnSettings.get(valueIndex) != null && ((ColumnSettings) columnSettings.get(valueIndex)).style != null) {
                ret.label = ((ColumnSettings) columnSettings.get(valueIndex)).style;
            }
            if (aliases != null && aliases.getString(valueIndex) != null) {
                ret.subtitle = aliases.getString(valueIndex);
            }
            if (rowMaps != null && rowMaps.size() > 0) {
                ret.rowMaps = rowMaps;
            }
            ret.grouped = true;
            if (json.map.containsKey("projections")) {
                ret.config = json.getJsonObject("projections");
            }
            if (hasPeriods) {
                ret.selectable = true;
            }
            return ret;
        } catch (JSONException e) {
            // Any JSON failure discards the partial result and returns null.
            return null;
        }
    }


public static void pruneMapKeys(Map markersByColumn, ChartData chartData) {

    if (markersByColumn != null && markersByColumn.size() > 0) {

        ArrayList<String> keysToRemove = new ArrayList<String>();

        keys:
        for (String key : (Set<String>) markersByColumn.keySet()) {
            if (chartData != null && key != null) {

                if (chartData.label != null && chartData.label.equals(key)) {
                    continue;
                }

                DataColumn column = null;

                if (chartData.columns != null) {
                    for (DataColumn candidate : (List<DataColumn>) chartData.columns) {
                        if (candidate.name.equals(key)) {
                            column = candidate;
                            break;
                        }
                    }
                }

                if (column != null || chartData.findColumnByName(key) != null) {
                    continue;
                }

                /* for selectable charts, the first row title should not be removed from the map */

                if (chartData.selectable &&
                        (chartData.rows != null &&
                                chartData.rows.size() > 0 &&
                                ((DataColumn) chartData.rows.get(0)).title != null &&
                                ((DataColumn) chartData.rows.get(0)).title.equals(key))) {
                    continue;
                }

                /* it's the first row, so don't remove it */

                if (chartData.getRowCount() > 0 && chartData.getRow(0).title.equals(key)) {
                    continue;
                }

                if (chartData.getExtraColumnCount() > 0) {

                    /* if the key matches an extra column, don't remove it */

                    for (int i = 0; i < chartData.getExtraColumnCount(); i++) {
                        if (key.equals(chartData.getExtraColumn(i).name)) {
                            continue keys;
                        }
                    }
                }
            }

            keysToRemove.add(key);
        }

        if (keysToRemove.size() > 0) {
            for (String key : keysToRemove) {
                markersByColumn.remove(key);
            }
        }
    }
}



public static ChartData parseChart(JsonObject2 jsonChart,
                                   String dataUid,
                                   String sectionLabel,
                                   int rowVal,
                                   int colVal,
                                   int colLabel,
                                   int colExtra,
                                   int colDate) {


    try {

        DataColumn currentRowColumn = null;

        boolean haveGroups = colLabel != -1 || colExtra != -1;

        JsonArray2 aColumns = jsonChart.map.containsKey("columns") ? jsonChart.getJsonArray("columns") : null;

        JsonArray2 aAliases = jsonChart.map.containsKey("aliases") ? jsonChart.getJsonArray("aliases") : null;

        JsonArray2 aMapParts = jsonChart.map.containsKey("mappings") && sectionLabel.equals("ordered-column-list") ? jsonChart.getJsonArray("mappings") : null;

        ArrayList<Map<String, Object>> optionList = parseFormats(jsonChart);

        getMappings(jsonChart);

        /* item columns are stored in a hash table for constant time lookup */

        HashMap<String, DataColumn> oRows = new HashMap<String, DataColumn>();

        ArrayList<DataColumn> extraColumns = new ArrayList<DataColumn>();

        ArrayList<DataColumn> newColumns = new ArrayList<DataColumn>();

        int numRows = jsonChart.getInt("numRows");

        String chartDataSource = jsonChart.getString("datasource");

        ArrayList<ColumnSettings> chartColumnSettings = parseColumnMetadata(jsonChart.getInt("numColumns"), jsonChart);

        ArrayList<DataColumn> mappingContexts = null;

        String[] labels = null;

        int[] cols = null;

        boolean[] isValue = null;

        /* with more than two mappings, the columns other than item and value are mapping columns */

        if (aMapParts != null && aMapParts.length() > 2) {

            cols = new int[aMapParts.length() - 2];

            String[] mappings = new String[aMapParts.length() - 2];

            labels = new String[aMapParts.length() - 2];

            mappingContexts = new ArrayList<DataColumn>();

            isValue = new boolean[aMapParts.length() - 2];

            int mapIndex = 0;

            for (int i = 0; i < aMapParts.length(); i++) {

                /* skip the item or value columns */

                if (!aMapParts.getString(i).equalsIgnoreCase("item") && !aMapParts.getString(i).equalsIgnoreCase("value")) {

                    ColumnSettings colInfo = chartColumnSettings.get(i);

                    labels[mapIndex] = colInfo.title;

                    cols[mapIndex] = i;

                    mappings[mapIndex] = aMapParts.getString(i);

                    if (isNumericType(labels[mapIndex])) {
                        isValue[mapIndex] = true;
                    }

                    DataColumn mapColumn = new DataColumn(aColumns.getString(i), labels[mapIndex]);

                    if (aAliases != null && aAliases.getString(i) != null) {
                        mapColumn.label = aAliases.getString(i);
                    }

                    /* put the map type in as the format */

                    mapColumn.format = mappings[mapIndex];

                    if (optionList != null && optionList.get(i) != null) {
                        mapColumn.metadata = optionList.get(i);
                    }

                    mapColumn.settings = new ColumnSettings(colInfo);

                    mappingContexts.add(mapColumn);

                    mapIndex++;
                }
            }
        } else {

            /* apply the datasource to every column setting */

            if (chartColumnSettings.size() > 0) {
                if (jsonChart.map.containsKey("datasource")) {
                    for (ColumnSettings columnSetting : chartColumnSettings) {
                        columnSetting.alignment = jsonChart.getString("datasource");
                    }
                }
            }
        }

        if (aColumns == null) {
            return new ChartData(dataUid, chartDataSource, "item-value", newColumns, extraColumns, mappingContexts);
        }

        /* with a single column, the values are in that column */

        if (aColumns.length() == 1) {
            colVal = 0;
        }

        String itemLabel = "";

        if (aColumns.length() > 1) itemLabel = aColumns.getString(colVal);

        String valueFmt = null;

        if (aAliases != null && aAliases.length() > 1) {
            valueFmt = (aAliases.getString(colVal));
        }

        String valueDataType;

        if (chartColumnSettings.get(colVal) != null) {
            valueDataType = chartColumnSettings.get(colVal).title;
        } else {
            valueDataType = "STRING";
        }

        if (numRows == 0) {

            DataColumn currentValueColumn = new DataColumn(null, itemLabel, "", 0, (Cell) null, false, 0);

            currentValueColumn.settings = chartColumnSettings.get(colVal);

            currentValueColumn.dataType = valueDataType;

            if (valueFmt != null) {
                currentValueColumn.label = valueFmt;
            }

            if (optionList != null && optionList.size() > colVal && optionList.get(colVal) != null) {
                currentValueColumn.metadata = optionList.get(colVal);
            }

            extraColumns.add(currentValueColumn);

        } else {

            JsonArray2 aRows = (JsonArray2) jsonChart.getValue("rows");

            int colCount = 0;

            for (int rowIndex = 0; rowIndex < aRows.length(); rowIndex++) {

                JsonArray2 aRow = (JsonArray2) aRows.getValue(rowIndex);

                String rawValue = aRow.getString(rowVal);

                String dateColumn = null;

                if (colDate != -1) {
                    dateColumn = aRow.getString(colDate);
                }

                String labelColumn = "";

                if (colLabel != -1) {
                    labelColumn = aRow.getString(colLabel);
                }

                String extraColumn = "";

                if (colExtra != -1) {
                    extraColumn = aRow.getString(colExtra);
                }

                double column1Value = ParamChecks.parseDoubleOr(aRow.getString(colVal), Double.NaN);

                Cell currentCell;

                if (Double.isNaN(column1Value)) {
                    if (valueDataType != null && valueDataType.equals("STRING")) {
                        currentCell = new Cell(aRow.getString(colVal), "STRING");
                    } else {
                        currentCell = new Cell(column1Value);
                    }
                } else {
                    currentCell = new Cell(column1Value);
                }

                /* look for an existing row using a map key */

                DataColumn row = null;

                if (haveGroups) {
                    row = oRows.get(rawValue + ":" + labelColumn + ":" + extraColumn);
                }

                int itemIndex = row != null ? row.columnIndex : colCount;

                if (currentRowColumn != null) {

                    /* grouped values of an existing item are summed below instead */

                    if (!haveGroups || row == null) {
                        currentRowColumn.putCell(currentCell, false, itemIndex);
                    }

                } else {

                    currentRowColumn = new DataColumn(null, itemLabel, "", 0, currentCell, false, itemIndex);

                    currentRowColumn.settings = chartColumnSettings.get(colVal);

                    currentRowColumn.dataType = valueDataType;

                    if (valueFmt != null) {
                        currentRowColumn.label = valueFmt;
                    }

                    if (optionList != null && optionList.size() > colVal && optionList.get(colVal) != null) {
                        currentRowColumn.metadata = optionList.get(colVal);
                    }

                    extraColumns.add(currentRowColumn);
                }

                if (row != null) {

                    if (haveGroups) {

                        /* sum the values if the row already exists */

                        Cell existingCell = (Cell) row.cells.get(0);

                        if (existingCell != null) {
                            if (Double.isNaN(existingCell.getComputedValue())) {
                                existingCell.computedValue = currentCell.getComputedValue();
                            } else if (!Double.isNaN(currentCell.getComputedValue())) {
                                existingCell.computedValue = existingCell.getComputedValue() + currentCell.getComputedValue();
                            }
                        }

                    } else {
                        row.putCell(currentCell, true, row.cells.size());
                    }

                } else {

                    DataColumn addedColumn = new DataColumn(aColumns.getString(rowVal), rawValue, chartColumnSettings.get(rowVal).title, colCount, currentCell, true, 0);

                    if (aAliases != null) addedColumn.setUnit(aAliases.getString(rowVal));

                    addedColumn.settings = chartColumnSettings.get(rowVal);

                    if (optionList != null && optionList.size() > rowVal && optionList.get(rowVal) != null) {
                        addedColumn.metadata = optionList.get(rowVal);
                    }

                    oRows.put(rawValue + ":" + labelColumn + ":" + extraColumn, addedColumn);

                    newColumns.add(addedColumn);

                    if (dateColumn != null && addedColumn.timestamp == 0L) {
                        Long timestamp = parseDate(dateColumn, null, null, null);
                        addedColumn.timestamp = timestamp;
                    }

                    colCount++;
                }

                /* compound columns are stored with an item per value column, keys are index based as numbers */

                if (cols != null) {

                    currentCell.children = new Cell[cols.length];

                    for (int i = 0; i < cols.length; i++) {

                        if (!isValue[i]) {

                            /* read as a string value */

                            String valueString = aRow.getString(cols[i]);

                            /* prefer the row's label or extra value when it is set */

                            if (cols[i] == colLabel && labelColumn.trim().length() > 0) {
                                valueString = labelColumn;
                            }

                            if (cols[i] == colExtra && extraColumn.trim().length() > 0) {
                                valueString = extraColumn;
                            }

                            currentCell.setChildFromText(i, valueString, labels[i]);

                        } else {

                            /* read as a number */

                            try {
                                currentCell.setNumberAt(aRow.getDouble(cols[i]), i);
                            } catch (Exception e4) {
                                currentCell.setNumberAt(Double.NaN, i);
                            }
                        }

                        if (currentCell.getChild(i) != null) {
                            mappingContexts.get(i).cells.put(rowIndex, currentCell.getChild(i));
                        }
                    }
                }
            }
        }

        /* mark the first value column */

        extraColumns.get(0).format = "VALUE";

        ChartData data = new ChartData(dataUid, chartDataSource, "item-value", newColumns, extraColumns, mappingContexts);

        data.label = aColumns.getString(colVal);

        if (chartColumnSettings.size() > colVal && chartColumnSettings.get(colVal) != null && chartColumnSettings.get(colVal).style != null) {
            data.label = chartColumnSettings.get(colVal).style;
        }

        if (aAliases != null && aAliases.getString(colVal) != null) {
            data.subtitle = aAliases.getString(colVal);
        }

        if (jsonChart.map.containsKey("projections")) {
            data.config = jsonChart.getJsonObject("projections");
        }

        oRows.clear();

        return data;

    } catch (JSONException e) {

        return null;
    }
}


public static ChartData applyRenderState(GraphView graphView,
                                          int chartType,
                                          FlagSet parsedOptions,
                                          ColumnInfo2 fields,
                                          boolean restoreSeriesItems,
                                          boolean selectionFlag) {

    Map savedOptions = graphView.savedOptions;

    graphView.refreshAfterUpdate();

    ChartData data = graphView.getActiveDataset();

    List savedSeriesList = graphView.seriesList;

    List savedSeriesItems = graphView.seriesItems;

    LinkedHashMap savedMarkers = graphView.extraMap;

    /* clear out the collections */

    graphView.resetRenderState();

    /* sets various properties */

    graphView.chartType = chartType;

    graphView.options2 = parsedOptions;

    graphView.selectionFlag = selectionFlag;

    graphView.savedOptions = savedOptions;

    ChartView2 chartView2 = null;

    if (graphView instanceof ChartView2) {
        chartView2 = (ChartView2)graphView;
    }

    ArrayList savedNames = null;

    if (data != null) {
        savedNames = data.copyNames();
    }

    if (graphView.chartTypeView != null) {
        graphView.chartTypeView.releaseData(data);
        graphView.chartTypeView = null;
    }

    ChartItem savedView = createChartModel(chartType, parsedOptions);

    if (data != null && savedNames != null)
    {
        data.selectedNames = savedNames;
    }

    if (chartView2 != null)
    {
        addRenderers(chartType, parsedOptions, chartView2, fields);

        if (savedView instanceof BarChartRenderer && (chartType == 6 || chartType == 7))
        {
            ((BarChartRenderer)savedView).reducedLayout = true;
        }
    }

    if (savedView != null)
    {
        savedView.setHost(graphView);
    }

    graphView.chartTypeView = savedView;

    graphView.seriesList = savedSeriesList;

    graphView.setGraphOptions(savedOptions);

    if (restoreSeriesItems)
    {
        graphView.setSeriesItems(savedSeriesItems);
    }

    graphView.restoreMap(savedMarkers);

    return data;
}


public static ProjectionMode parseProjection(BaseRenderer bounds, JsonObject2 config) {

    try {

        if (config.map.containsKey("projections")) {

            JsonArray2 projections = config.getJsonArray("projections");

            if (projections.length() > 0) {

                JsonObject2 projection = projections.getJsonObject(0);

                String type = projection.getString("type");

                int projectionType;

                if (type != null && type.length() != 0) {
                    String lowerType = type.toLowerCase();
                    if ("miller".equals(lowerType)) {
                        projectionType = 6;
                    } else if ("flat".equals(lowerType)) {
                        projectionType = 3;
                    } else if ("lambert".equals(lowerType)) {
                        projectionType = 4;
                    } else if ("mercator".equals(lowerType)) {
                        projectionType = 5;
                    } else if ("albers".equals(lowerType)) {
                        projectionType = 7;
                    } else {
                        projectionType = 0;
                    }
                } else {
                    projectionType = 0;
                }

                double xMin = projection.optDouble("xmin", 0.0);
                double xMax = projection.optDouble("xmax", 0.0);
                double yMin = projection.optDouble("ymin", 0.0);
                double yMax = projection.optDouble("ymax", 0.0);
                double scale = projection.optDouble("scale", 0.0);
                projection.optDouble("xoffset", 0.0);
                projection.optDouble("yoffset", 0.0);
                double xScaleMin = projection.optDouble("xscalemin", 0.0);
                double yScaleMin = projection.optDouble("yscalemin", 0.0);
                double boundsWidth = bounds.width;

                /* only lambert and miller projections are supported */

                ProjectionMode mapProjection;

                if (projectionType != 4) {
                    if (projectionType != 6) {
                        return null;
                    }
                    mapProjection = new ProjectionMode(1);
                } else {
                    mapProjection = new ProjectionMode(0);
                }

                mapProjection.minLongitude = xMin;
                mapProjection.southLatitude = yMin;
                mapProjection.maxLongitude = xMax;
                mapProjection.northLatitude = yMax;
                mapProjection.centralLongitude = (xMin + xMax) / 2.0;
                mapProjection.scale = scale;
                mapProjection.offsetX = xScaleMin;
                mapProjection.offsetY = yScaleMin;

                return mapProjection;
            }
        }

    } catch (Exception e) {
    }

    return null;
}


public static void applyPeriodNames(ChartData dataModel, JsonObject2 config, JsonArray2 columnNames, JsonArray2 columnAliases, JsonArray2 columnRoles, boolean periodSeries) {

    if (config.map.containsKey("periodNames")) {

        ArrayList<String> periodAliases = null;

        JsonArray2 aPeriodNames = null;

        try {

            aPeriodNames = config.getJsonArray("periodNames");

        } catch (Exception e) {

        }

        if (aPeriodNames != null) {

            ArrayList<String> periodNameList = new ArrayList<String>(aPeriodNames.length());

            for (int i = 0; i < aPeriodNames.length(); i++) {
                try {
                    periodNameList.add(aPeriodNames.getString(i));
                } catch (JSONException e) {
                }
            }

            if (config.map.containsKey("periodAliases")) {

                try {
                    aPeriodNames = config.getJsonArray("periodAliases");
                } catch (Exception e) {
                }

                periodAliases = new ArrayList<String>(aPeriodNames.length());

                for (int i = 0; i < aPeriodNames.length(); i++) {
                    try {
                        periodAliases.add(aPeriodNames.getString(i));
                    } catch (JSONException e) {
                    }
                }
            }

            ArrayList<String> valueNames = new ArrayList<String>();

            ArrayList<String> valueAliass = new ArrayList<String>();

            if (columnRoles != null) {

                try {

                    for (int i = 0; i < columnRoles.length(); i++) {
                        if ("VALUE".equals(columnRoles.getValue(i).toString())) {
                            valueNames.add(columnNames.getValue(i).toString());
                            valueAliass.add(columnAliases != null ? columnAliases.getValue(i).toString() : columnNames.getValue(i).toString());
                        }
                    }

                } catch (JSONException e) {
                }
            }

            if (dataModel.columns != null) {

                if (dataModel.containsName("SERIES")) {

                    for (DataColumn col : (List<DataColumn>) dataModel.columns) {

                        String stringname = col.name;

                        /* the first character is the period index */

                        int num = ParamChecks.parseIntOr(stringname.substring(0, 1), -1);

                        if (num >= 0 && num < periodNameList.size() && periodNameList.get(num) != null) {

                            String baseName = stringname.substring(1);

                            col.name = baseName + " (" + periodNameList.get(num) + ")";

                            if (periodAliases != null && periodAliases.size() > num && periodAliases.get(num) != null) {
                                col.label = baseName + " (" + periodAliases.get(num) + ")";
                            }

                            col.description = baseName;
                        }
                    }

                } else {

                    for (int i = 0; i < periodNameList.size(); i++) {

                        String newPeriodName = periodNameList.get(i);

                        if (valueAliass.size() > 0 && periodSeries == true) {
                            for (int k = 0; k < valueAliass.size(); k++) {
                                DataColumn column = dataModel.findColumnByLabel(i + ":" + k);
                                if (column != null) {
                                    if (newPeriodName != null) {
                                        column.label = TextMathUtils.concatThree(valueAliass.get(k), " ", newPeriodName);
                                    }
                                    if (periodAliases != null && periodAliases.size() > i && periodAliases.get(i) != null) {
                                        column.label = TextMathUtils.concatThree(valueAliass.get(k), " ", periodAliases.get(i));
                                    }
                                }
                            }
                        } else {
                            DataColumn column = dataModel.findColumnByLabel("" + i);
                            if (column != null) {
                                if (newPeriodName != null) {
                                    column.label = newPeriodName;
                                }
                                if (periodAliases != null && periodAliases.size() > i && periodAliases.get(i) != null) {
                                    column.label = periodAliases.get(i);
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}


    /**
     * Builds a table from its JSON definition. keyColIdx supplies the identity of each row,
     * keepCols picks the category columns, and labelColIdx is -1 when no label column is given.
     * Any JSONException makes this return null.
     */
    public static ChartData buildTable(JsonObject2 tableDef, String label, int keyColIdx, ArrayList<Integer> keepCols, int labelColIdx) {
        try {
            HashMap columnLookup = new HashMap();
            ArrayList<DataColumn> rowCategories  = new ArrayList<DataColumn>();
            ArrayList<DataColumn> dataColumns   = new ArrayList<DataColumn>();
            ArrayList<DataColumn> allColumns = new ArrayList<DataColumn>();

            int totalRows    = tableDef.getInt("numRows");
            int totalColumns = tableDef.getInt("numColumns");
            String attribution = tableDef.getString("datasource");

            // When there are no rows or at most one column, this returns a table with empty
            // category lists and a null data column list.
            boolean singleColumn = totalRows <= 0 || totalColumns <= 1;
            if (singleColumn) {
                columnLookup.clear();
                return new ChartData(label, attribution, "legacy", allColumns, rowCategories, null);
            }

            JsonArray2 allNames = tableDef.getJsonArray("columns");
            JsonArray2 aliases = null;
            JsonArray2 formatType = null;

            if (tableDef.map.containsKey("aliases"))  aliases  = tableDef.getJsonArray("aliases");
            if (tableDef.map.containsKey("mappings")) formatType = tableDef.getJsonArray("mappings");

            JsonArray2 rows = tableDef.getJsonArray("rows");
            ArrayList columnMeta = parseFormats(tableDef);

            ArrayList<Integer> keepColumnIdx = keepCols;
            if (keepColumnIdx == null) {
                keepColumnIdx = new ArrayList<Integer>();
                // The default kept columns start at index 1, so column 0 is never kept by default.
                for (int i = 1; i < allNames.length(); i++) {
                    keepColumnIdx.add(i);
                }
            }

            ArrayList settings = parseColumnMetadata(totalColumns, tableDef);
            // Every column's alignment is overwritten with the datasource string.
            if (settings.size() > 0 && tableDef.map.containsKey("datasource")) {
                Iterator seti = settings.iterator();
                String src = tableDef.getString("datasource");
                while (seti.hasNext()) {
                    ColumnSettings setting = (ColumnSettings) seti.next();
                    setting.alignment = src;
                }
            }

            int outRowIndex = 0;
            int row_col = 0;
            // counts the processed columns that are not in keepColumnIdx
            int valueIndex = 0;

            for (int colIndex = 0; colIndex < totalColumns; colIndex++) {
                // The key column gets no DataColumn of its own. Its values only name the row
                // categories.
                if (colIndex == keyColIdx) continue;

                boolean columnOnly = keepColumnIdx.contains(colIndex);
                String fmtName  = allNames.getString(colIndex);

                // placeholder columns are skipped
                if (fmtName.equals("?column?")) continue;

                // Settings are read by raw column index, so there must be an entry for every index
                // below totalColumns, including keyColIdx.
                ColumnSettings csettings = (ColumnSettings) settings.get(colIndex);
                DataColumn catCol = new DataColumn(null, fmtName, csettings.title, row_col);
                catCol.settings = (ColumnSettings) settings.get(colIndex);
                // column label from aliases, if non-empty
                if (aliases != null && aliases.length() > colIndex
                        && aliases.getValue(colIndex).toString().length() > 0) {
                    catCol.label = aliases.getValue(colIndex).toString();
                }
                if (columnMeta != null && columnMeta.size() > colIndex && columnMeta.get(colIndex) != null) {
                    catCol.metadata = (Map) columnMeta.get(colIndex);
                }

                if (columnOnly)
                    rowCategories.add(catCol);
                else {
                    dataColumns.add(catCol);
                    // Formats are applied only when "mappings" has exactly one entry per column;
                    // otherwise they are ignored as a whole.
                    if (formatType != null && formatType.length() == totalColumns) {
                        catCol.format = formatType.getString(colIndex);
                    }
                }

                // ── Populate rows ──────────────────────────────────────────────
                for (int rowIndex = 0; rowIndex < rows.length(); rowIndex++) {
                    // Row DataCell with value from this column
                    JsonArray2 cellRow = (JsonArray2) rows.getValue(rowIndex);
                    String identifier = cellRow.getString(keyColIdx);
                    String newTitle = null;
                    // optional label column
                    if (labelColIdx != -1) {
                        newTitle = cellRow.getString(labelColIdx);
                    }

                    Cell dc = parseValue(
                            ((ColumnSettings) settings.get(colIndex)).title,
                            cellRow.getString(colIndex));
                    // Rows are matched across columns by their position in "rows", not by the key
                    // value. Two rows with the same identifier still become separate row
                    // categories.
                    String rowKey = "" + rowIndex;
                    // get rowItem from global rows map
                    DataColumn prevCol = (DataColumn) columnLookup.get(rowKey);
                    // add rowValue to columns map (keyed per column)
                    catCol.putCell(dc, false, prevCol != null ? prevCol.columnIndex : outRowIndex);

                    // The first column that gets past the key and placeholder checks creates one
                    // row category per row. Its cell becomes that row's first cell, and later
                    // columns reuse the category through columnLookup.
                    if (prevCol == null) {
                        DataColumn rowCat = new DataColumn(
                                allNames.getString(keyColIdx),
                                identifier,
                                ((ColumnSettings) settings.get(keyColIdx)).title,
                                outRowIndex++, dc, true, row_col);
                        rowCat.settings = (ColumnSettings) settings.get(keyColIdx);
                        if (columnMeta != null && columnMeta.size() > keyColIdx && columnMeta.get(keyColIdx) != null) {
                            rowCat.metadata = (Map) columnMeta.get(keyColIdx);
                        }
                        columnLookup.put("" + rowIndex, rowCat);
                        allColumns.add(rowCat);

                        // The timestamp is parsed from the label column only when the row category
                        // is first created.
                        if (newTitle != null && rowCat.timestamp == 0) {
                            rowCat.timestamp = parseDate(newTitle, null, null, null);
                        }
                    } else {
                        if (columnOnly) {
                            prevCol.putCell(dc, true, row_col);
                        } else if (catCol.format == null || (!catCol.format.equals("GROUP1") && !catCol.format.equals("GROUP2"))) {
                            // Single level: the value goes into the children of the row's first cell.
                            if (prevCol.getCell(0).children == null) {
                                Cell child = prevCol.getCell(0);
                                // The child array holds one slot per value column: total columns
                                // minus the kept columns minus the key column. With 5 columns, key
                                // 0 and kept {1, 2}, there are 2 slots, and columns 3 and 4 fill
                                // them at valueIndex 0 and 1.
                                int maxChildren = totalColumns - (keepColumnIdx.size() + 1);
                                child.children = new Cell[maxChildren];
                            }
                            prevCol.getCell(0).setChildAt(valueIndex, dc);
                        } else {
                            // Grouped: the value goes into the children of each of the row's kept cells.
                            for (int barno = 0; barno < keepColumnIdx.size(); barno++) {
                                if (prevCol.getCell(barno).children == null) {
                                    Cell cell = prevCol.getCell(barno);
                                    cell.children = new Cell[totalColumns - (keepColumnIdx.size() + 1)];
                                }
                                Cell cell = prevCol.getCell(barno);
                                cell.setChildAt(valueIndex, dc);
                            }
                        }
                    }
                }
                // row_col advances for every processed column, kept or not. Skipped key and
                // placeholder columns do not advance it.
                row_col++;
                if (!columnOnly) {
                    valueIndex++;
                }
            }

            ChartData table = new ChartData(label, attribution, "legacy",
                    allColumns, rowCategories, dataColumns);
            if (tableDef.map.containsKey("projections")) {
                table.config = tableDef.getJsonObject("projections");
            }
            columnLookup.clear();
            return table;

        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Writes a number into the given column. overwriteValue is stored as the cell's hidden flag.
     */
    public static void setCellValue(double number, int columnIndex, ChartView2 context, boolean overwriteValue) {

        ChartData table = context.dataModel;
        boolean doNotInitializeSum = false;

        // For chart type 13, the last cell in iteration order that has a first child wins.
        if (context.chartType == 13) {
            // the value goes to the first child of the last cell in the column that has one
            Cell headerCell = null;
            Collection cellCollection = table.getColumn(columnIndex).cells.values();
            Iterator cells = cellCollection.iterator();
            while (cells.hasNext()) {
                Cell cell = (Cell) cells.next();
                if (cell.getChild(0) != null) {
                    headerCell = cell;
                }
            }

            if (headerCell != null) {
                headerCell.getChild(0).boundValue = number;
            }
        }
        else {
            // The target row is the last row before the header rows. With 10 rows and
            // headerRowCount 2, row 7 is written.
            int last_row = table.getRowCount() - 1;
            // skip the last headerRowCount rows
            if (table.addedRows > 0) last_row -= table.addedRows;
            Cell cell = table.getCell(last_row, columnIndex);
            // An existing cell in a grouped row is not written. A cell is created only when none
            // exists and the row is not grouped.
            if (cell == null || cell.formatInfo.grouped) {
                // the rowdef is not grouped
                if (cell == null && table.getRow(last_row) != null && !table.getRow(last_row).grouped) {
                    Cell value_cell = new Cell(0.0D);
                    value_cell.boundValue = number;
                    value_cell.hidden = overwriteValue;
                    value_cell.formatInfo = table.getRow(last_row);
                    value_cell.displayInfo = table.getColumn(columnIndex);
                    // The new cell is registered in both maps, under the row index in the column
                    // and under the column index in the row.
                    value_cell.displayInfo.cells.put(Integer.valueOf(last_row), value_cell);
                    value_cell.formatInfo.cells.put(Integer.valueOf(columnIndex), value_cell);
                    // Setting the row's totals to NaN marks them as stale after the value change.
                    if (value_cell.formatInfo != null && (!Double.isNaN(value_cell.formatInfo.cachedSum) || !Double.isNaN(value_cell.formatInfo.rawTotal))) {
                        value_cell.formatInfo.cachedSum = Double.NaN;
                        value_cell.formatInfo.rawTotal = Double.NaN;
                        value_cell.formatInfo.adjustedTotal = Double.NaN;
                    }
                    doNotInitializeSum = true;
                }
            } else {
                // The flag is set only when the cell had no bound value (NaN) before this write.
                doNotInitializeSum |= Double.isNaN(cell.boundValue);
                cell.boundValue = number;
                cell.hidden = overwriteValue;

                if (cell.formatInfo != null && (!Double.isNaN(cell.formatInfo.cachedSum) || !Double.isNaN(cell.formatInfo.rawTotal))) {
                    cell.formatInfo.cachedSum = Double.NaN;
                    cell.formatInfo.rawTotal = Double.NaN;
                    cell.formatInfo.adjustedTotal = Double.NaN;
                }
            }

            // For pinned columns, computedValue moves by the change from number to the new bound
            // value. With number NaN (treated as 0), boundValue 5 and computedValue 10, the result
            // is 15. A cell created above leaves cell null, so it gets no adjustment here.
            if (cell != null && cell.displayInfo != null && cell.displayInfo.pinned) {
                if (Double.isNaN(cell.number)) {
                    cell.number = 0.0D;
                }

                if (doNotInitializeSum && !Double.isNaN(cell.computedValue) && !Double.isNaN(cell.boundValue)) {
                    cell.computedValue = cell.boundValue - cell.number + cell.computedValue;
                }
            }
        }
    }


    /**
     * Returns null for a null input or for "none" in any case. Unparseable JSON gives an empty
     * list, and an entry that fails to read is logged and skipped.
     */
    public static ArrayList<SortKey> parseSortOrders(CanvasSink context, String sorts) {
        if (sorts == null) return null;

        if (sorts.toLowerCase().equals("none")) {
            return null;
        }

        JsonArray2 sortList = null;
        try {
            sortList = new JsonArray2(sorts);
        } catch (JSONException e) {
            // unparseable sort definitions yield an empty list
        }
        ArrayList<SortKey> table = new ArrayList<SortKey>();
        if (sortList != null && sortList.length() > 0) {
            for (int i = 0; i < sortList.length(); i++) {
                try {
                    JsonObject2 so = sortList.getJsonObject(i);
                    if (so != null) {
                        String column = null;
                        String dtype = null;
                        String sort = null;
                        String aggregation = null;
                        int customIndex = -1;
                        boolean useCustomIndex = false;
                        if (so.map.containsKey("column")) column = so.getString("column");
                        if (so.map.containsKey("type")) dtype = so.getString("type");
                        if (so.map.containsKey("sort")) sort = so.getString("sort").toLowerCase();
                        // A sort starting with "asc" gives +1 and one starting with "desc" gives
                        // -1. A missing or other value gives 0.
                        int order = sort == null ? 0
                                : sort.startsWith("asc") ? +1
                                : sort.startsWith("desc") ? -1
                                : 0;
                        if (so.map.containsKey("aggregation")) aggregation = so.getString("aggregation");
                        if (so.map.containsKey("colIndex")) {
                            customIndex = so.getInt("colIndex");
                            useCustomIndex = true;
                        }
                        SortKey so2 = new SortKey(column, order, dtype, useCustomIndex, customIndex);
                        // An empty aggregation leaves the display name that the SortKey
                        // constructor set.
                        if (aggregation != null && aggregation.length() > 0) {
                            so2.displayName = aggregation;
                        }
                        table.add(so2);
                    }
                } catch (JSONException e) {
                    if (context != null) {
                        context.log(ParamChecks.stackTraceToString(e));
                    }
                }
            }
        }
        return table;
    }


    /**
     * columns must be non-empty. Whether colname names the last or the first column, the search
     * runs over the last column's cells. Only the first cell whose row name equals title is set.
     */
    public static void setSeriesValue(double value, String title, String colname, List columns) {
        if (colname.equals(((DataColumn) TextMathUtils.getFromEnd(columns, 1)).name)) {
            Collection list = ((DataColumn) TextMathUtils.getFromEnd(columns, 1)).cells.values();
            Iterator entries = list.iterator();
            while (entries.hasNext()) {
                Cell entry = (Cell) entries.next();
                if (entry != null && entry.displayInfo != null && entry.displayInfo.name != null
                        && entry.displayInfo.name.equals(title)) {
                    entry.boundValue = value;
                    return;
                }
            }
        } else if (colname.equals(((DataColumn) columns.get(0)).name)) {
            Collection list = ((DataColumn) TextMathUtils.getFromEnd(columns, 1)).cells.values();
            Iterator entries = list.iterator();
            while (entries.hasNext()) {
                Cell entry = (Cell) entries.next();
                if (entry != null && entry.displayInfo != null && entry.displayInfo.name != null
                        && entry.displayInfo.name.equals(title)) {
                    entry.boundValue = value;
                    return;
                }
            }
        }
    }


    /**
     * An empty array gives null, not an empty list. A JSONException stops the loop and returns the
     * criteria parsed so far, and null criteria are dropped.
     */
    public static ArrayList<Criterion> parseItems(JsonArray2 filterjson, CanvasSink context) {
        ArrayList<Criterion> filterItems = null;
        if (filterjson.length() > 0) {
            try {
                filterItems = new ArrayList<Criterion>();
                for (int i = 0; i < filterjson.length(); i++) {
                    JsonObject2 filteritem = filterjson.getJsonObject(i);
                    Criterion fi = parseFilter(filteritem, false);
                    if (fi != null) {
                        filterItems.add(fi);
                    }
                }
            } catch (JSONException e) {
                if (context != null) {
                    context.log(ParamChecks.stackTraceToString(e));
                }
            }
        }
        return filterItems;
    }


    public static void enableFlagIfSingle(GraphView v, IndexedConfig context) {
        // The flag is only ever turned on here, for index 0 or 1 when the data has exactly one
        // column.
        if (!context.options.enabled && (context.index == 0 || context.index == 1) &&
                v.dataModel != null && v.dataModel.getColumnCount() == 1) {
            context.options.enabled = true;
        }
    }


    /**
     * Any exception returns the chart built so far. That is null if it fails before the chart is
     * created, and otherwise it holds only the layers finished before the failure.
     */
    public static MapChart parseLayer(ColumnInfo2 layer, JsonObject2 json, String canvasid) {
        MapChart mapChart = null;
        try {
            BaseRenderer rect = readRect(json, "ThisObj");
            boolean multiPolygon = false;
            // A "latlong" format gets a geographic chart with a projection. Adding "route" makes
            // it a curved-line route overlay.
            if (layer.format != null && layer.format.contains("latlong")) {
                GeoMapChart geoMapChart;
                if (layer.format.contains("route")) {
                    geoMapChart = new RouteOverlay(canvasid, rect);
                    ((RouteOverlay) geoMapChart).useCurvedLine = true;
                } else {
                    geoMapChart = new GeoMapChart(canvasid, rect);
                }
                mapChart = geoMapChart;
                geoMapChart.projection = parseProjection(rect, json);
            } else {
                mapChart = new MapChart(canvasid, rect);
                // A "custom" format turns on map names and multi-polygon parsing for every area in
                // this chart.
                if (layer.format != null && layer.format.contains("custom")) {
                    mapChart.hasMapName = true;
                    if (layer.attributes != null && layer.attributes.get("support_period_in_name") != null) {
                        mapChart.supportPeriodInName = ParamChecks.isTrueString(layer.attributes.get("support_period_in_name") + "");
                    }
                    multiPolygon = true;
                }
            }

            if (json.map.containsKey("layers")) {
                JsonArray2 layersArray = json.getJsonArray("layers");
                for (int i = 0; i < layersArray.length(); i++) {
                    JsonObject2 json2 = layersArray.getJsonObject(i);
                    String name = json2.getString("name");
                    String type = json2.getString("type");
                    // Process Each Layer
                    FeatureLayer regionData = new FeatureLayer(Double.NaN, name, type);
                    // Each layer's kind comes from the FeatureLayer built from its type. A layer
                    // whose kind is not 0 to 3 is still added, with no features.
                    if (regionData.kind == 0) {
                        // Process areas
                        JsonArray2 polygonArray = json2.getJsonArray("areas");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                TrackItem optimizedRegion = parseShape(value2, regionData, multiPolygon);
                                if (optimizedRegion != null) {
                                    regionData.addFeature(null, optimizedRegion);
                                }
                            }
                        }
                    } else if (regionData.kind == 1) {
                        // Process Named Point
                        JsonArray2 polygonArray = json2.getJsonArray("points");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                Marker labelData = parseNamedPoint(value2, regionData);
                                if (labelData != null) {
                                    regionData.addFeature(null, labelData);
                                }
                            }
                        }
                    } else if (regionData.kind == 2) {
                        // Process Connectors
                        JsonArray2 polygonArray = json2.getJsonArray("shapes");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                ChartSeries shapeData = readShape(value2, regionData);
                                if (shapeData != null) {
                                    regionData.overlays.add(shapeData);
                                }
                            }
                        }
                    } else if (regionData.kind == 3) {
                        // Process Figures
                        JsonArray2 shapesArray = json2.getJsonArray("shapes");
                        if (shapesArray.length() > 0) {
                            for (int i2 = 0; i2 < shapesArray.length(); i2++) {
                                JsonObject2 shapeObj = shapesArray.getJsonObject(i2);

                                // Figure out If Shape Or Region
                                if (shapeObj.map.containsKey("name") && shapeObj.getString("name") != null) {
                                    TrackItem compoundRegion = parseShape(shapeObj, regionData, multiPolygon);
                                    if (compoundRegion != null) {
                                        regionData.overlays.add(compoundRegion);
                                        regionData.addFeature(mapChart, compoundRegion);
                                    }
                                } else {
                                    ChartSeries shapeData = readShape(shapeObj, regionData);
                                    if (shapeData != null) {
                                        regionData.overlays.add(shapeData);
                                    }
                                }
                            }
                        }
                    }
                    // The region list is created on the first layer only, so a chart with no
                    // "layers" keeps mapRegions null.
                    if (mapChart.mapRegions == null) {
                        mapChart.mapRegions = new ArrayList<FeatureLayer>();
                    }
                    mapChart.mapRegions.add(regionData);
                }
            }
        } catch (Exception e) {
            // return whatever was built so far
        }
        return mapChart;
    }



	/**
	 * Unlisted chart types (for example 36, 37 or anything above 40) return null, so callers must
	 * handle a null model. Within each case the flag checks run in order and the first match wins.
	 */
	public static ChartItem createChartModel(int chartType, FlagSet settings) {
		ChartItem mdl = null;
		switch (chartType) {
			case 0:
			case 1:
				// flagR together with flagV is tested before any single flag, so GridTable takes
				// precedence over every other variant of this type. A lone flagR is reached only
				// when none of the earlier flags are set.
				if (settings.flagR  &&  settings.flagV)
					mdl = new GridTable();
				else if (settings.flagLowerZ)
					mdl = new ScatterPlotter(0);
				else if (settings.flagLowerJ)
					mdl = new ScatterPlotter(1);
				else if (settings.flagJ) {
					LayoutOperation layout = new LayoutOperation();
					mdl = layout;
					layout.pendingNodes = new ArrayList<>();
				}
				else if (settings.stacked)
					mdl = new NestedBarRenderer();
				else if (settings.flagLowerG)
					mdl = new BumpChartExtension();
				else if (settings.flagR) {
					ComparisonChart comparison = new ComparisonChart();
					mdl = comparison;
					comparison.titleStyle = new TextStyle2(24.0, Color2.LABEL, null);
					comparison.subtitleStyle = new TextStyle2(16.0, Color2.LABEL, null);
				}
				else
					mdl = new BarChartRenderer();
				break;
			case 2:
			case 3:
				if (settings.bump) {
					BumpRankExtension bump = new BumpRankExtension();
					mdl = bump;
					bump.rowHeight = 20.0;
					bump.showLabels = true;
					bump.fontSize = 18;
					bump.highlighted = new HashMap<>();
				}
				else if (settings.slope) {
					SlopeChart slope = new SlopeChart();
					mdl = slope;
					slope.rowHeight = 20.0;
					slope.showLabels = true;
					slope.fontSize = 17;
				}
				else if (settings.flagR  &&  settings.flagV)
					mdl = new GridTable();
				else if (settings.flagR) {
					SparklineChart sparkline = new SparklineChart();
					mdl = sparkline;
					sparkline.titleStyle = new TextStyle2(24.0, Color2.LABEL, null);
					sparkline.subtitleStyle = new TextStyle2(16.0, Color2.LABEL, null);
				}
				else
					mdl = new LineChartRenderer();
				break;
			case 4:
			case 5:
			case 27:
			case 31:
			case 32:
				PercentageLayout percentage = new PercentageLayout();
				mdl = percentage;
				percentage.barRenderer = null;
				percentage.lineRenderer = new LineChartRenderer();
				break;
			case 6:
			case 7:
				mdl = new LineRenderer();
				break;
			case 8:
			case 9:
				// With flagF set, the pie layout is used and chartType 9 gets no donut. The 0.57
				// donut fraction applies only to PieChart2.
				if (settings.flagF)
					mdl = new PieLayout();
				else {
					mdl = new PieChart2();
					if (chartType == 9)
						((PieChart2)mdl).donutFraction = 0.57;
				}
				break;
			case 10:
				GanttRenderer gantt = new GanttRenderer();
				mdl = gantt;
				gantt.categoryIndex = 2;
				gantt.showMilestones = true;
				gantt.fixedStartDate = 0L;
				gantt.fixedEndDate = 0L;
				gantt.outlineLevelCount = -1;
				gantt.hoursPerDay = 8.0;
				gantt.currentTimeLayer = null;
				break;
			case 11:
			case 12:
				CandlestickChart candlestick = new CandlestickChart();
				mdl = candlestick;
				candlestick.barStyle = 0;
				candlestick.fillColor = null;
				break;
			case 13:
				if (settings.percentile) {
					PercentileSeriesView percentiles = new PercentileSeriesView();
					mdl = percentiles;
					percentiles.firstPercentile = 0.9;
					percentiles.secondPercentile = 0.8;
					percentiles.thirdPercentile = 0.7;
				}
				else if (settings.percentileDistribution)
					mdl = new RankedSeriesView();
				else
					mdl = new XYChartRenderer();
				break;
			case 14:
				mdl = new BarSeriesRenderer();
				break;
			case 15:
			case 40:
				// A summary or multi-value-columns card selects the single-value card ahead of every
				// flow, sankey or matrix variant; the gauge is the fallback when no flag is set.
				if (settings.summary || settings.multiValueColumns) {
					SingleValueCard card = new SingleValueCard();
					mdl = card;
					card.layoutType = 2;
					card.hideSingleValue = false;
					card.hideChangeValue = false;
					card.compPeriodsAgo = 1;
					card.fitScale = 1.0;
					LayoutMetrics elements = new LayoutMetrics();
					elements.titleSize = null;
					elements.valueSize = null;
					elements.addlTextSize = null;
					elements.suffixSize = null;
					elements.compSize = null;
					elements.dateGrainSize = null;
					elements.compOffset = null;
					card.layoutMetrics = elements;
					card.precision = 2;
				}
				else if (settings.sankeyCircular) {
					LinkedFlowLayout flow = new LinkedFlowLayout();
					mdl = flow;
					flow.links = new LinkedHashMap<>();
				}
				else if (settings.sankeyPath)
					mdl = new FlowLayout2();
				else if (settings.sankey)
					mdl = new SankeyChart();
				else if (settings.confusionMatrix) {
					ConfusionMatrixChart confusion = new ConfusionMatrixChart();
					mdl = confusion;
					confusion.borderWidth = 1.0;
					confusion.borderColor = Color2.LABEL;
				}
				else {
					GaugeWidget gauge = new GaugeWidget();
					mdl = gauge;
					gauge.title = null;
					gauge.subtitle = null;
					// The warning and target values default to 50 and 80 on a 0 to 100 scale. The
					// default* copies keep those values, and the NaN bounds mean no band has been
					// set yet.
					gauge.minValue = 0.0;
					gauge.warningValue = 50.0;
					gauge.defaultWarningValue = 50.0;
					gauge.targetValue = 80.0;
					gauge.defaultTargetValue = 80.0;
					gauge.maxValue = 100.0;
					gauge.valueFormat = null;
					gauge.showValue = true;
					gauge.label = "";
					gauge.labelPrecision = 1;
					gauge.valuePrecision = 1;
					gauge.innerPadding = 0.1;
					gauge.outerPadding = 0.1;
					// NaN marks a range as unset; a NaN comparison is always false, so code that
					// checks these bounds must test for NaN explicitly.
					gauge.rangeMin = Double.NaN;
					gauge.rangeMax = Double.NaN;
					gauge.startAngle = 0;
					gauge.tickCount = 10;
					gauge.minorTickCount = 5;
					gauge.style = 0;
					gauge.selectedIndex = -1;
					gauge.animationStep = 0;
					gauge.hoverIndex = -1;
					gauge.valueMin = Double.NaN;
					gauge.valueMax = Double.NaN;
					gauge.targetMin = Double.NaN;
					gauge.targetMax = Double.NaN;
					gauge.goodMin = Double.NaN;
					gauge.goodMax = Double.NaN;
					gauge.warningMin = Double.NaN;
					gauge.warningMax = Double.NaN;
					gauge.badMin = Double.NaN;
					gauge.badMax = Double.NaN;
					gauge.goodColor = new Color2(35, 140, 138);
					gauge.badColor = new Color2(245, 58, 52);
					gauge.neutralColor = new Color2(213, 213, 213);
					gauge.comparisonMin = Double.NaN;
					gauge.comparisonMax = Double.NaN;
					gauge.highlightIndex = -1;
					gauge.displayMode = 0;
				}
				break;
			case 16:
				GaugeChart gaugeChart = new GaugeChart();
				mdl = gaugeChart;
				gaugeChart.mode = 2;
				gaugeChart.valueColumn = null;
				gaugeChart.minColumn = null;
				gaugeChart.maxColumn = null;
				gaugeChart.targetColumn = null;
				gaugeChart.valueLabel = null;
				gaugeChart.minLabel = null;
				gaugeChart.maxLabel = null;
				gaugeChart.targetLabel = null;
				gaugeChart.valueFormat = null;
				gaugeChart.numberFormat = null;
				gaugeChart.prefix = "";
				gaugeChart.suffix = "";
				gaugeChart.minValue = Double.NaN;
				gaugeChart.maxValue = Double.NaN;
				gaugeChart.targetIndex = -1;
				gaugeChart.targetValue = Double.NaN;
				gaugeChart.comparisonIndex = -1;
				gaugeChart.comparisonValue = Double.NaN;
				gaugeChart.needleStyle = 0;
				gaugeChart.labelMode = 0;
				gaugeChart.arcWidth = 30.0;
				gaugeChart.showTicks = false;
				gaugeChart.needleWidth = 2.0;
				gaugeChart.selectedBand = 0;
				gaugeChart.bandCount = 3;
				gaugeChart.bandOpacity = 0.2;
				break;
			case 17:
				HeatmapLayer heatmap = new HeatmapLayer();
				mdl = heatmap;
				heatmap.zeroLikeNoData = false;
				heatmap.reverseColors = false;
				heatmap.divergingRangeCount = 5;
				heatmap.rangeMap = new HashMap<>();
				heatmap.lowFillColor = new Color2("#00FF00");
				heatmap.mediumFillColor = new Color2("#FFFF00");
				heatmap.highFillColor = new Color2("#FF0000");
				heatmap.colors = null;
				heatmap.halfGridPosition = 0;
				heatmap.cellLabels = null;
				break;
			case 18:
				WordCloudLayout wordCloud = new WordCloudLayout();
				mdl = wordCloud;
				wordCloud.defaultFontColor = Color2.SERIES;
				wordCloud.firstColor = null;
				wordCloud.minFontSize = 8;
				wordCloud.scaleFactor = 1.0;
				wordCloud.weightRange = 1.0;
				wordCloud.spiralRadius = 1;
				wordCloud.itemLimit = 600;
				wordCloud.transitionActive = false;
				wordCloud.wordItems = new ArrayList<>();
				wordCloud.baseStyle = new TextStyle2(12.0, wordCloud.defaultFontColor, null);
				wordCloud.tier1ItemCount = 5;
				wordCloud.tier2ItemCount = 5;
				wordCloud.tier3ItemCount = 0;
				wordCloud.tier4ItemCount = 0;
				wordCloud.tier5ItemCount = 0;
				break;
			case 19:
			case 21:
				BoxPlotRenderer boxPlot = new BoxPlotRenderer();
				mdl = boxPlot;
				boxPlot.strokeStyle = null;
				boxPlot.fillStyle = null;
				boxPlot.boxes = new ArrayList<>();
				break;
			case 20:
			case 22:
				Histogram histogram = new Histogram();
				mdl = histogram;
				// A bin count of -1 leaves the bin count unset.
				histogram.binCount = -1;
				break;
			case 23:
				ColorScaleSeries colorScale = new ColorScaleSeries();
				mdl = colorScale;
				colorScale.barHeight = 20.0;
				colorScale.balancedDistribution = false;
				colorScale.divergingRangeCount = 5;
				colorScale.rangeOverrides = new HashMap<>();
				colorScale.rangeBounds = new ArrayList<>();
				colorScale.textStyle = new TextStyle2(10.0, new Color2("#000000"), null);
				break;
			case 24:
			case 25:
				WaterfallChart waterfall = new WaterfallChart();
				mdl = waterfall;
				waterfall.finalSummaryText = null;
				break;
			case 26:
				if (settings.flagT) {
					DatePickerControl datePicker = new DatePickerControl();
					mdl = datePicker;
					datePicker.startDate = null;
					datePicker.endDate = null;
					datePicker.savedStartDate = null;
					datePicker.savedEndDate = null;
					datePicker.selectingRange = false;
					datePicker.awaitingSecondDate = false;
					datePicker.firstDayOfWeek = 0;
					datePicker.selectedPreset = null;
					datePicker.currentView = 0;
					datePicker.dayViewIndex = -1;
					datePicker.weekViewIndex = -1;
					datePicker.monthViewIndex = -1;
					datePicker.yearViewIndex = -1;
					datePicker.presetFont = new TextStyle2(12.0, new Color2("#4B87B0"), null);
					datePicker.presetFontSelected = new TextStyle2(12.0, new Color2("#000000"), null);
					datePicker.presetFontSmall = null;
					datePicker.presetRanges = new HashMap<>();
					datePicker.presetFilters = new HashMap<>();
					datePicker.presetRows = new ArrayList<>();
					datePicker.presetLabels = new ArrayList<>();
				}
				else if (settings.flagV0) {
					CalendarView2 calendar = new CalendarView2(null);
					mdl = calendar;
					calendar.cellSize = 16;
					calendar.cellGap = 2;
					// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
					calendar.intervalMillis = 86400000L;
					calendar.labelPadding = 8;
					calendar.categoryColors = new LinkedHashMap<>();
				}
				else
					mdl = new CalendarChart();
				break;
			case 28:
				FunnelChartRenderer funnel = new FunnelChartRenderer();
				mdl = funnel;
				funnel.labelFits = new ArrayList<>();
				break;
			case 29:
				PolarSeriesRenderer polar = new PolarSeriesRenderer();
				mdl = polar;
				polar.seriesTransparency = 90.0;
				break;
			case 30:
				mdl = new BarPainter();
				break;
			case 33:
				PieRenderer pieRenderer = new PieRenderer();
				mdl = pieRenderer;
				pieRenderer.valueFields = new ArrayList<>();
				pieRenderer.categoryIndexes = new HashMap<>();
				break;
			case 34:
				if (settings.flagD0)
					mdl = new ButtonRowLayout();
				else if (settings.flagT)
					mdl = new ChoiceGridLayout();
				else if (settings.flagE0) {
					SlicerDropdown dropdown = new SlicerDropdown();
					mdl = dropdown;
					// style refers to the same TextStyle2 object as dropdown.labelFont, so the
					// padding set below applies to the dropdown text.
					TextStyle2 style = dropdown.labelFont = new TextStyle2(14.0, new Color2("#686868"), null);
					dropdown.selectedItems = null;
					dropdown.inset = 1.0;
					dropdown.topMargin = 2.0;
					dropdown.verticalAlign = 10;
					dropdown.indexByName = new HashMap<>();
					dropdown.selectorRect = null;
					style.padding = 6;
				}
				else if (settings.flagH0)
					mdl = new TextInputControl();
				else if (settings.flagJ0)
					mdl = new DateInputControl();
				else
					mdl = new SlicerControl();
				break;
			case 35:
				if (settings.flagG0) {
					SliderInput slider = new SliderInput();
					mdl = slider;
					slider.needsScale = true;
				}
				else
					mdl = new RangeFilterControl();
				break;
			case 38:
				mdl = new EmptyItem();
				break;
			case 39:
				PieChart pieChart = new PieChart();
				mdl = pieChart;
				pieChart.labelColor = Color2.SERIES;
				pieChart.minSize = 8;
				pieChart.scale = 1.0;
				pieChart.valueRange = 1.0;
				pieChart.innerRadius = 1;
				pieChart.labelLimit = 600;
				pieChart.initialized = false;
				pieChart.slices = new ArrayList<>();
				pieChart.fallbackColor = pieChart.labelColor;
				pieChart.datalabelSize = 14.0;
				pieChart.borderThickness = 1.0;
				pieChart.datalabelFont = new TextStyle2(120.0, Color2.MUTED, null);
				pieChart.legend = null;
				pieChart.legendPosition = -2;
				break;
		}
		return mdl;
	}


	public static void setDefaultDateGrouping(ChartData chartData) {
		// Grouping is only filled in when none has been chosen. The first row decides whether the
		// data is date-typed, and an empty or null row list leaves the data unchanged.
		if (chartData != null  &&  chartData.timeUnit == null) {
			List<DataColumn> attributes = chartData.rows;
			if (attributes != null  &&  attributes.size() > 0) {
				DataColumn a = attributes.get(0);
				if (a.dataType.contains("DATE")) {
					boolean isTimeSpecified = false;
					// Any row with a non-zero timestamp means times are present, so no day
					// grouping is imposed.
					for (DataColumn attribute : attributes) {
						if (attribute.timestamp != 0) {
							isTimeSpecified = true;
							break;
						}
					}
					if (!isTimeSpecified) {
						chartData.timeUnit = "DAY";
						// The data is flagged dirty because its grouping changed.
						chartData.dirty = true;
					}
				}
			}
		}
	}


	/**
	 * Returns null both when the key is absent and when the array is empty, never an empty array.
	 * Each entry is converted with toString().
	 */
	public static String[] getMappings(JsonObject2 model) throws JSONException {
		String[] ret = null;
		if (model.map.containsKey("mappings")) {
			JsonArray2 mappings = model.getJsonArray("mappings");
			if (mappings.length() > 0) {
				ret = new String[mappings.length()];
				for (int i = 0; i < mappings.length(); i++)
					ret[i] = mappings.getValue(i).toString();
			}
		}
		return ret;
	}


	public static void addRenderers(int chartType, FlagSet settings, ChartView2 chartView, ColumnInfo2 spec) {
		// The item list is cleared first so repeated calls replace the renderers instead of
		// stacking them. A chart type with no case below leaves the view with no items.
		chartView.items.clear();
		switch (chartType) {
			case 0:
			case 2:
				if (settings.flagO0)
					chartView.addItem2(new NegativeShiftSeries(0, chartView, false));
				else if (settings.slope) {
					ChartAxis axis = new NumericAxis(0, chartView, false);
					axis.disabled = true;
					chartView.addItem2(axis);
					chartView.addItem2(new BarValueLabels(0, chartView));
				}
				else
					chartView.addItem2(new NumericAxis(0, chartView, false));
				if (settings.flagJ)
					chartView.addItem2(new BarSeries(1, chartView));
				else
					chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				// In these variants the value labels are always added; otherwise they depend on
				// the show_line_labels option.
				if (settings.bump || settings.flagO0 || settings.slope) {
					chartView.addItem2(new BarValueLabels(2, chartView));
					chartView.addItem2(new SpcLineRenderer(2, chartView));
				} else {
					boolean addValueLabelsToLineChart = false;
					// A show_line_labels value in the spec options takes precedence over the
					// view's own option. That value is cast to String, so a non-string value would
					// fail here.
					if (spec != null  &&  spec.attributes != null  &&  spec.attributes.get("show_line_labels") != null) 
						addValueLabelsToLineChart = ParamChecks.isTrueString((String)spec.attributes.get("show_line_labels")); 
					else 
						addValueLabelsToLineChart = (chartView.getOption("show_line_labels") != null  &&  ParamChecks.isTrueString(chartView.getOption("show_line_labels")));
					if (addValueLabelsToLineChart) 
						chartView.addItem2(new BarValueLabels(2, chartView));
					chartView.addItem2(new SpcLineRenderer(2, chartView));
				}
				break;
			case 1:
			case 3:
				if (settings.flagO0) {
					chartView.addItem2(new NumericAxis(1, chartView, false));
					chartView.addItem2(new BarValueLabels(3, chartView));
				}
				else
					chartView.addItem2(new NumericAxis(3, chartView, false));
				if (settings.flagJ)
					chartView.addItem2(new BarSeries(0, chartView));
				else
					chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				if (!settings.flagO0)
					chartView.addItem2(new SpcLineRenderer(1, chartView));
				break;
			case 4:
			case 27:
			case 31:
				chartView.addItem2(new NumericAxis(0, chartView, false));
				chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				chartView.addItem2(new NumericAxis(2, chartView, true));
				chartView.addItem2(new SpcLineRenderer(2, chartView));
				break;
			case 5:
			case 32:
				chartView.addItem2(new NumericAxis(3, chartView, false));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				chartView.addItem2(new NumericAxis(1, chartView, true));
				break;
			case 6:
			case 11:
			case 19:
			case 20:
			case 24:
				chartView.addItem2(new NumericAxis(0, chartView, false));
				chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				break;
			case 10:
				chartView.addItem2(new TimeAxis(3, chartView));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				break;
			case 7:
			case 12:
			case 21:
			case 22:
			case 25:
				chartView.addItem2(new NumericAxis(3, chartView, false));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				break;
			case 13: {
				chartView.addItem2(new NumericAxis(0, chartView, false));
				// The second axis is limited to one tick.
				ChartAxis axis = new NumericAxis(1, chartView, false);
				axis.tickCount = 1;
				chartView.addItem2(axis);
				chartView.addItem2(new SpcLineRenderer(2, chartView));
				break;
			}
			case 17: {
				// Tick count 0 hides ticks on the row label axis, while the main series spans all
				// columns.
				ChartAxis rowLabelAxis = new BarSeriesLayout(0, chartView, false);
				rowLabelAxis.tickCount = 0;
				chartView.addItem2(rowLabelAxis);
				BarSeriesLayout mainSeries = new BarSeriesLayout(1, chartView, false);
				mainSeries.useAllColumns = true;
				chartView.addItem2(mainSeries);
				break;
			}
			case 29: {
				RadarChart rdr = new RadarChart(0, chartView, false);
				rdr.animationDuration = 300;
				rdr.labels = null;
				rdr.values = null;
				rdr.showGrid = true;
				rdr.drawLabels = true;
				rdr.labelShapes = new ArrayList<>();
				rdr.labelColorIndex = -1;
				rdr.selectedIndex = -1;
				rdr.radius = -1.0;
				rdr.labelRadius = -1.0;
				rdr.tickCount = 1;
				// The radar keeps its own numeric axis as its base chart; that axis is not added
				// to the view's item list.
				rdr.baseChart = new NumericAxis(0, chartView, false);
				rdr.scale2 = 1.0;
				chartView.addItem2(rdr);
				chartView.addItem2(new OffsetBarSeries(3, chartView, false));
				chartView.addItem2(new OffsetBarSeries(1, chartView, false));
				chartView.addItem2(new OffsetBarSeries(2, chartView, false));
				break;
			}
		}
		ChartData chartData = chartView.dataModel;
		if (chartData != null  &&  chartData.isDateSeries()) 
			chartView.updateItems();
		// Every item in the view is cast to ChartAxis here, so each renderer added above must be a
		// ChartAxis subtype or this loop throws ClassCastException. Items added by updateItems()
		// are also covered, because that call runs first.
		if (isSpecialSeries(chartType, settings))
			for (Object a : chartView.items)
				((ChartAxis)a).minExtent = 10.0;
		else
			for (Object a : chartView.items)
				((ChartAxis)a).minExtent = 0.0;
		// flipped is assigned before updateLayoutMode() so the layout update sees the new
		// orientation.
		chartView.flipped = isSupportedChartType(chartType);
		chartView.updateLayoutMode();
		// For these types the data table is switched on only when the previous settings were
		// absent or lacked stepped, and the data has more than one row or is still null. If
		// updateShowDataTable returns false and there is no alternate layout, a total is shown and
		// bounds are cleared.
		if (chartType == 2  ||  chartType == 3  ||  chartType == 6  ||  chartType == 7) {
			FlagSet oldSettings = chartView.previousOptions;
			if (oldSettings == null  ||  !oldSettings.stepped) {
				chartData = chartView.dataModel;
				if (chartData == null  ||  chartData.getRowCount() > 1) {
					ChartAxis item = chartView.getPrimaryItem();
					if (item != null  &&  item instanceof BarSeriesLayout) {
						BarSeriesLayout bsl = (BarSeriesLayout)item;
						boolean b = bsl.updateShowDataTable(true);
						if (!b  &&  !chartView.hasAlternateLayout()) {
							bsl.hasTotal = true;
							bsl.bounds = null;
						}
					}
				}
			}
		} else if ((chartType == 20  ||  chartType == 22)) {
			FlagSet oldSettings = chartView.previousOptions;
			if (oldSettings == null  ||  !oldSettings.stepped) {
				ChartAxis item = chartView.getPrimaryItem();
				if (item != null  &&  item instanceof BarSeriesLayout) {
					BarSeriesLayout bsl = (BarSeriesLayout)item;
					bsl.hasTotal = true;
					bsl.bounds = null;
				}
			}
		}
	}


	/**
	 * A new config is appended when either the id or the options differ from ir, so ir itself must
	 * not be null. Nothing is removed from renderers.
	 */
	public static void addIfChanged(ArrayList renderers, IndexedConfig ir, int id, FlagSet options) {
		if (ir.index != id  ||  !ir.options.sameAs(options))
			renderers.add(new IndexedConfig(id, options));
	}


	/**
	 * This routine returns an array list, the 0th entry of which is a dummy, and then the entries in the extra info fields.
	 */
	public static ArrayList buildExtraInfoList(JsonArray2 targetIds, JsonArray2 targets, ArrayList attributes, ArrayList reportParameters, Cell firstCell) {
		// Index 0 holds a blank Attribute so that list positions match the counts passed to
		// setNumberAt. For example, targetIds ["X", "EXTRAINFO_a", "Y", "EXTRAINFO_b"] gives
		// [blank, a, b], and cell slots 1 and 2 receive targets[1] and targets[3].
		ArrayList ret = new ArrayList();
		ret.add(new DataColumn());
		int count = 1;
		// attributes and reportParameters are read at the same index as targetIds, so they must be
		// at least as long. A JSONException ends the scan early, and the entries collected up to
		// that point are still returned.
		try {
			for (int i = 0; i < targetIds.length(); i++) {
				if (targetIds.getString(i) != null  &&  targetIds.getString(i).startsWith("EXTRAINFO")) {
					DataColumn a = new DataColumn(((ColumnSettings)attributes.get(i)).style, ((ColumnSettings)attributes.get(i)).title);
					a.extraInfo = targetIds.getString(i);
					// reportParameters may be null as a whole or at a single index; either way
					// extraParams is left unset.
					if (reportParameters != null  &&  reportParameters.get(i) != null) 
						a.extraParams = (Map)reportParameters.get(i);
					ret.add(a);
					firstCell.setNumberAt(targets.optDouble(i), count);
					count++;
				}
			}
		} catch (JSONException e) {}
		return ret;
	}


    /**
     * Reorders data.columns to follow the names in list and returns a new ChartData that shares
     * data's row objects. With no columns, data is returned unchanged and keeps its lists.
     */
    public static ChartData alignColumns(ChartData data, List<DataColumn> list) {
        ArrayList ordered = new ArrayList();
        List<DataColumn> columns = data.columns;
        if (columns.size() > 0) {
            // Placeholders for names in list that have no matching column copy the title and
            // dataType of the first existing column.
            String title = columns.get(0).title;
            String dataType = columns.get(0).dataType;
            int i = 0;
            for (DataColumn requested : list) {
                DataColumn match = data.findColumnByName(requested.name);
                if (match != null) {
                    match.columnIndex = i;
                    ordered.add(match);
                    // Removing the match from columns leaves only unmatched columns there. This is
                    // safe because the loop runs over list, not columns.
                    columns.remove(match);
                    i++;
                } else {
                    DataColumn placeholder = new DataColumn(title, requested.name, dataType, 1);
                    placeholder.columnIndex = i;
                    ordered.add(placeholder);
                    i++;
                }
            }
            // Columns not named in list keep their relative order after the requested ones.
            // Indexes stay contiguous, so three requested names and two leftovers give indexes 0
            // to 4.
            for (DataColumn column : columns) {
                column.columnIndex = i;
                ordered.add(column);
                i++;
            }
            ChartData chartData = new ChartData(data.dataKey, data.source, data.viewType, data.rows, ordered, data.extraColumns);
            chartData.label = data.label;
            // A missing subtitle falls back to the label.
            chartData.subtitle = data.subtitle != null ? data.subtitle : data.label;
            chartData.timeUnit = data.timeUnit;
            chartData.filterGroup = data.filterGroup;
            chartData.timeSeries = data.timeSeries;
            // Re-key each row's cells by the new column indexes
            for (DataColumn row : (List<DataColumn>) chartData.rows) {
                // Fails with NullPointerException on a null row before its cells are touched.
                row.getClass();
                HashMap rekeyed = new HashMap();
                Map<Integer, Cell> cells = row.cells;
                if (cells != null) {
                    for (Cell cell : cells.values()) {
                        if (cell != null) {
                            DataColumn column = cell.displayInfo;
                            // A cell with no displayInfo is keyed at 0. When two cells land on the
                            // same index, the one read later replaces the earlier.
                            rekeyed.put(Integer.valueOf(column != null ? column.columnIndex : 0), cell);
                        }
                    }
                    row.cells.clear();
                }
                row.cells = rekeyed;
            }
            // The returned object now owns the rows, so the source object's lists are dropped and
            // it should not be read again.
            data.rows = null;
            data.columns = null;
            data.extraColumns = null;
            return chartData;
        }
        return data;
    }


    public static void runPasses(ArrayList renderers, IndexedConfig indexedConfig) {
        addIfChanged(renderers, indexedConfig, 9, new FlagSet());
        // Each returned FlagSet is passed into the next call, and the flags set between calls
        // apply to that next call. The order of these calls therefore matters.
        FlagSet flagSet1 = androidx.core.content.a_2.e(renderers, indexedConfig, 8, new FlagSet());
        flagSet1.flagE = true;
        FlagSet flagSet2 = androidx.core.content.a_2.e(renderers, indexedConfig, 8, flagSet1);
        flagSet2.flagE = true;
        FlagSet flagSet3 = androidx.core.content.a_2.e(renderers, indexedConfig, 9, flagSet2);
        flagSet3.flagF = true;
        addIfChanged(renderers, indexedConfig, 8, flagSet3);
    }


    /**
     * Builds a grouped table. Distinct values of column seriesIndex become columns, distinct values
     * of column itemIndex become rows, and column valueIndex holds the cell values. group1Index and
     * group2Index are optional extra key columns, where -1 means unused. Returns null on any
     * JSONException.
     */
    public static ChartData parseTable(JsonObject2 json, String dataKey, int seriesIndex, int itemIndex, int valueIndex, int group1Index, int group2Index) {
        String[] mappings;
        HashMap columnsBySeries = new HashMap();
        HashMap rowsByKey = new HashMap();
        HashMap rowsByPair = new HashMap();
        ArrayList columns = new ArrayList();
        ArrayList rows = new ArrayList();
        ArrayList extraColumns = new ArrayList();
        try {
            int numRows = json.getInt("numRows");
            String datasource = json.getString("datasource");
            mappings = getMappings(json);
            // With no rows, an empty result is returned before any column metadata is read.
            if (numRows <= 0) {
                return new ChartData(dataKey, datasource, "group-item-value", rows, columns, null);
            }
            JsonArray2 columnNames = json.getJsonArray("columns");
            ArrayList columnMetadata = parseColumnMetadata(columnNames.length(), json);
            ColumnSettings columnSettings = (ColumnSettings) columnMetadata.get(valueIndex);
            JsonArray2 dataRows = (JsonArray2) json.getValue("rows");
            JsonArray2 aliases = json.map.containsKey("aliases") ? json.getJsonArray("aliases") : null;
            ArrayList columnProperties = parseFormats(json);
            int columnCount = 0;
            boolean hasPeriods = false;
            int rowNumber = 0;
            int rowCount = 0;
            while (rowNumber < dataRows.length()) {
                JsonArray2 rowValues = (JsonArray2) dataRows.getValue(rowNumber);
                String seriesValue = rowValues.getString(seriesIndex);
                String itemValue = rowValues.getString(itemIndex);
                String valueText = rowValues.getString(valueIndex);
                String group2Value = "";
                String group1Value = group1Index != -1 ? rowValues.getString(group1Index) : "";
                if (group2Index != -1) {
                    group2Value = rowValues.getString(group2Index);
                }
                double number = ParamChecks.parseDoubleOr(valueText, Double.NaN);
                // Rows whose value is neither a number nor empty are skipped
                if (!Double.isNaN(number) || (valueText != null && valueText.length() == 0)) {
                    Cell cell = new Cell(number);
                    DataColumn column = (DataColumn) columnsBySeries.get(seriesValue);
                    DataColumn row = (DataColumn) rowsByKey.get(itemValue + ":" + group1Value + ":" + group2Value);
                    // This pair key is tracked only when group1Index or group2Index is in use.
                    // Without them, pairRow is always null and a repeated pair goes through putCell
                    // again instead of being summed.
                    DataColumn pairRow = (group1Index == -1 && group2Index == -1) ? null : (DataColumn) rowsByPair.get(itemValue + ":" + seriesValue + ":" + group1Value + ":" + group2Value);
                    // A row or column that is not yet known takes the next free index, so rowIndex
                    // and columnIndex already point to where it will sit when it is created below.
                    int rowIndex = row != null ? row.columnIndex : rowCount;
                    int columnIndex = column != null ? column.columnIndex : columnCount;
                    if (column == null) {
                        DataColumn newColumn = new DataColumn(columnNames.getString(seriesIndex), seriesValue, ((ColumnSettings) columnMetadata.get(seriesIndex)).title, columnCount, cell, false, rowIndex);
                        newColumn.settings = (ColumnSettings) columnMetadata.get(seriesIndex);
                        // Column metadata comes from column seriesIndex's properties, otherwise from
                        // the value column's properties.
                        if (columnProperties != null && columnProperties.size() > seriesIndex && columnProperties.get(seriesIndex) != null) {
                            newColumn.metadata = (Map) columnProperties.get(seriesIndex);
                        } else if (columnProperties != null && columnProperties.size() > valueIndex && columnProperties.get(valueIndex) != null) {
                            newColumn.metadata = (Map) columnProperties.get(valueIndex);
                        }
                        columnsBySeries.put(seriesValue, newColumn);
                        columns.add(newColumn);
                        columnCount++;
                    } else if (pairRow == null) {
                        column.putCell(cell, false, rowIndex);
                    }
                    if (row == null) {
                        DataColumn newRow = new DataColumn(columnNames.getString(itemIndex), itemValue, ((ColumnSettings) columnMetadata.get(itemIndex)).title, rowCount, cell, true, columnIndex);
                        newRow.settings = (ColumnSettings) columnMetadata.get(itemIndex);
                        // The row key includes the group1Index and group2Index values. For example,
                        // "A::" and "A:x:" are separate rows even though both have the itemIndex
                        // value "A".
                        rowsByKey.put(itemValue + ":" + group1Value + ":" + group2Value, newRow);
                        if (group1Index != -1 || group2Index != -1) {
                            rowsByPair.put(itemValue + ":" + seriesValue + ":" + group1Value + ":" + group2Value, newRow);
                        }
                        rows.add(newRow);
                        rowCount++;
                    } else {
                        if (pairRow != null) {
                            // Same row/column pair seen again: add the values together
                            Cell total = (Cell) row.cells.get(columnIndex);
                            if (total != null) {
                                // A NaN total is replaced by the new value, and a NaN new value
                                // leaves the total unchanged. For example, NaN then 2 then 3 gives
                                // 5.
                                if (Double.isNaN(total.computedValue)) {
                                    total.number = cell.computedValue;
                                } else if (!Double.isNaN(cell.computedValue)) {
                                    total.number = total.computedValue + cell.computedValue;
                                }
                            }
                        } else {
                            row.putCell(cell, true, columnIndex);
                            if (group1Index != -1 || group2Index != -1) {
                                rowsByPair.put(itemValue + ":" + seriesValue + ":" + group1Value + ":" + group2Value, row);
                            }
                        }
                    }
                    int periodColumn = 3;
                    // Period-over-period data carries two extra numeric values per cell
                    if (columnNames.length() > 3 && columnNames.getString(3) != null && columnNames.getString(3).equals("__domo_period") && columnNames.getString(4) != null && columnNames.getString(4).equals("__domo_period_index")) {
                        // The extra-column descriptors are created only while reading the first
                        // kept row. Later rows reuse them by position.
                        if (extraColumns.isEmpty()) {
                            extraColumns.add(new DataColumn("__domo_period", "DOUBLE"));
                            extraColumns.add(new DataColumn("__domo_period_index", "DOUBLE"));
                        }
                        cell.children = new Cell[2];
                        // Source columns 3 and 4 fill children 0 and 1.
                        while (periodColumn < 5) {
                            cell.setNumberAt(ParamChecks.parseDoubleOr(rowValues.getString(periodColumn), Double.NaN), periodColumn - 3);
                            periodColumn++;
                        }
                        hasPeriods = true;
                    } else {
                        if (columnNames.length() > 3) {
                            int col = 0;
                            int childIndex = 0;
                            while (col < columnNames.length()) {
                                // Every column other than seriesIndex, itemIndex and valueIndex
                                // becomes a child cell. The array of length minus 3 fits only when
                                // these three indexes differ.
                                if (!(col == seriesIndex || col == itemIndex || col == valueIndex)) {
                                    if (extraColumns.size() == childIndex) {
                                        DataColumn extraColumn = new DataColumn(columnNames.getString(col), ((ColumnSettings) columnMetadata.get(col)).title);
                                        extraColumn.settings = (ColumnSettings) columnMetadata.get(col);
                                        extraColumn.format = mappings[col];
                                        if (columnProperties != null && col < columnProperties.size() && columnProperties.get(col) != null) {
                                            extraColumn.metadata = (Map) columnProperties.get(col);
                                        }
                                        extraColumns.add(extraColumn);
                                    }
                                    if (cell.children == null) {
                                        cell.children = new Cell[(columnNames.length() - 3)];
                                    }
                                    Cell child;
                                    // A numeric value that cannot be read becomes NaN instead of
                                    // aborting the parse.
                                    if (isNumericType(((ColumnSettings) columnMetadata.get(col)).title)) {
                                        try {
                                            child = new Cell(rowValues.getDouble(col));
                                        } catch (Exception e) {
                                            child = new Cell(Double.NaN);
                                        }
                                    } else {
                                        String text = rowValues.getString(col);
                                        if (col == group1Index && group1Value.trim().length() > 0) {
                                            text = group1Value;
                                        }
                                        if (col == group2Index && group2Value.trim().length() > 0) {
                                            text = group2Value;
                                        }
                                        child = new Cell(text, ((ColumnSettings) columnMetadata.get(col)).title);
                                    }
                                    // This requires extraColumns to already hold one descriptor per
                                    // extra column, in column order.
                                    child.displayInfo = (DataColumn) extraColumns.get(childIndex);
                                    // Extra-column cells are keyed by position in the source rows.
                                    // Skipped rows therefore leave gaps in these keys, unlike the
                                    // rowIndex and columnIndex indexes.
                                    child.displayInfo.cells.put(rowNumber, child);
                                    cell.setChildAt(childIndex, child);
                                    childIndex++;
                                }
                                col++;
                            }
                        }
                    }
                }
                rowNumber++;
            }
            // When there are no extra columns, extraColumns is null rather than an empty list.
            ArrayList extras = extraColumns.size() == 0 ? null : extraColumns;
            columnsBySeries.clear();
            rowsByKey.clear();
            ChartData chartData = new ChartData(dataKey, datasource, "group-item-value", rows, columns, extras);
            chartData.label = columnNames.getString(valueIndex);
            // The value column's header is the default label, and a non-null style in its settings
            // overrides it.
            if (columnMetadata.size() > valueIndex && columnMetadata.get(valueIndex) != null && ((ColumnSettings) columnMetadata.get(valueIndex)).style != null) {
                chartData.label = ((ColumnSettings) columnMetadata.get(valueIndex)).style;
            }
            if (aliases != null && aliases.getString(valueIndex) != null) {
                chartData.subtitle = aliases.getString(valueIndex);
            }
            chartData.grouped = true;
            if (json.map.containsKey("projections")) {
                chartData.config = json.getJsonObject("projections");
            }
            if (hasPeriods) {
                chartData.selectable = true;
            }
            return chartData;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Mirror of alignColumns for rows. The reordered rows use the first row's title and dataType
     * for placeholders, and each column's cells are re-keyed by cell.formatInfo.columnIndex.
     */
    public static ChartData alignRows(ChartData data, List<DataColumn> list) {
        ArrayList ordered = new ArrayList();
        List<DataColumn> rows = data.rows;
        if (rows.size() > 0) {
            String title = rows.get(0).title;
            String dataType = rows.get(0).dataType;
            int i = 0;
            for (DataColumn requested : list) {
                DataColumn match = data.findRowByName(requested.name);
                if (match != null) {
                    match.columnIndex = i;
                    ordered.add(match);
                    rows.remove(match);
                    i++;
                } else {
                    DataColumn placeholder = new DataColumn(title, requested.name, dataType, 1);
                    placeholder.columnIndex = i;
                    ordered.add(placeholder);
                    i++;
                }
            }
            for (DataColumn row : rows) {
                row.columnIndex = i;
                ordered.add(row);
                i++;
            }
            ChartData chartData = new ChartData(data.dataKey, data.source, data.viewType, ordered, data.columns, data.extraColumns);
            chartData.label = data.label;
            chartData.subtitle = data.subtitle != null ? data.subtitle : data.label;
            chartData.timeUnit = data.timeUnit;
            chartData.filterGroup = data.filterGroup;
            chartData.timeSeries = data.timeSeries;
            // Re-key each column's cells by the new row indexes
            for (DataColumn column : (List<DataColumn>) chartData.columns) {
                column.getClass();
                HashMap rekeyed = new HashMap();
                Map<Integer, Cell> cells = column.cells;
                if (cells != null) {
                    for (Cell cell : cells.values()) {
                        if (cell != null) {
                            DataColumn row = cell.formatInfo;
                            rekeyed.put(Integer.valueOf(row != null ? row.columnIndex : 0), cell);
                        }
                    }
                    column.cells.clear();
                }
                column.cells = rekeyed;
            }
            data.rows = null;
            data.columns = null;
            data.extraColumns = null;
            return chartData;
        }
        return data;
    }


    /**
     * Reads series values from data.config. How an entry is read depends on viewType.
     */
    public static void applyGroupValues(CanvasSink canvasSink, ChartData data) throws AbortException {
        List<DataColumn> rows = data.rows;
        List<DataColumn> columns = data.columns;
        JsonObject2 json = data.config;
        String viewType = data.viewType;
        // Outside "group-item-value", config maps a column name to [name, value] pairs. Columns
        // whose name has no config entry are skipped.
        if (viewType == null || !viewType.equals("group-item-value")) {
            int i = 0;
            while (i < columns.size()) {
                try {
                    String columnName = columns.get(i).name;
                    if (columnName == null || !json.map.containsKey(columnName)) {
                        i++;
                    } else {
                        JsonArray2 entries = json.getJsonArray(columnName);
                        for (int j = 0; j < entries.length(); j++) {
                            // The cancellation check runs once per entry, so a long config array
                            // can be stopped partway through.
                            abortIfCancelled(canvasSink, columns, rows, null, null, null);
                            JsonArray2 entry = entries.getJsonArray(j);
                            if (entry.length() > 1) {
                                String name = entry.getString(0);
                                double value = entry.optDouble(1);
                                // Entries with an empty name or a non-finite value (NaN or
                                // ±Infinity) are ignored. Values already applied stay in place.
                                if (name != null && name.length() > 0 && !Double.isNaN(value) && !Double.isInfinite(value)) {
                                    setSeriesValue(value, columnName, name, rows);
                                }
                            }
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    // A JSONException ends the whole pass, including any later columns. It is
                    // logged only when a sink is present.
                    if (canvasSink != null) {
                        canvasSink.log(ParamChecks.stackTraceToString(e));
                        return;
                    }
                    return;
                }
            }
            return;
        }
        try {
            String label = data.label;
            if (label != null && json.map.containsKey(label)) {
                JsonArray2 entries = json.getJsonArray(data.label);
                for (int j = 0; j < entries.length(); j++) {
                    abortIfCancelled(canvasSink, columns, rows, null, null, null);
                    JsonArray2 entry = entries.getJsonArray(j);
                    // In "group-item-value", entries under the label key are triples. The two
                    // strings are passed to setSeriesValue in array order, and the value at index
                    // 2 must be finite.
                    if (entry.length() > 2) {
                        String title = entry.getString(0);
                        String columnName = entry.getString(1);
                        double value = entry.optDouble(2);
                        if (title != null && title.length() > 0 && columnName != null && columnName.length() > 0 && !Double.isNaN(value) && !Double.isInfinite(value)) {
                            setSeriesValue(value, title, columnName, rows);
                        }
                    }
                }
            }
        } catch (JSONException e2) {
            if (canvasSink != null) {
                canvasSink.log(ParamChecks.stackTraceToString(e2));
            }
        }
    }


/**
 * Parses a query response into a period-over-period chart. Rows are collected into series keyed by
 * the period value and the date, and into groups keyed by the group column.
 */
public static ChartData buildPeriodOverPeriod(JsonObject2 jsonRoot, String name, int idIndex,
                                              int valueIndex, int dateIndex, int periodIndex, int groupIndex) {
    HashMap<String, DataColumn> seriesMap;
    HashMap<String, DataColumn> groupMap;
    ArrayList<DataColumn> seriesList;
    ArrayList<DataColumn> groupList;
    int rowCount, colCount;
    String datasource, dateGrain, dateJoinColumn;
    JsonArray2 rows, columns, aliases;

    try{
        seriesMap = new HashMap<String, DataColumn>();
        groupMap = new HashMap<String, DataColumn>();
        seriesList = new ArrayList<DataColumn>();
        groupList = new ArrayList<DataColumn>();
        // Missing numRows or datasource makes the whole parse return null.
        rowCount  = jsonRoot.getInt("numRows");
        datasource = jsonRoot.getString("datasource");
        dateGrain = null;
        dateJoinColumn = null;
        if (jsonRoot.map.containsKey("dateGrain")) {
            dateGrain = jsonRoot.getString("dateGrain");
        }
        if (jsonRoot.map.containsKey("dateJoinColumn")) {
            dateJoinColumn = jsonRoot.getString("dateJoinColumn");
        }
    }catch (JSONException e){
        return null;
    }

    String groupingName = "";
    ColumnSettings metricStyle = null;
    ArrayList<ColumnSettings> metaInfo;

    try {
        colCount = jsonRoot.getInt("numColumns");
        // Column metadata is parsed before the row count check, so a bad column list also yields
        // null.
        metaInfo = parseColumnMetadata(colCount, jsonRoot);
        if (metaInfo.size() > idIndex) {
            metricStyle = metaInfo.get(idIndex);
            groupingName = metricStyle.title;
        }
        if (rowCount <= 0) {
            return null;
        }

        columns = jsonRoot.getJsonArray("columns");
        rows = (JsonArray2) jsonRoot.getValue("rows");
        aliases = null;
        if (jsonRoot.map.containsKey("aliases")) {
            aliases = jsonRoot.getJsonArray("aliases");
        }

        String firstDate = null;

        ArrayList<Map> colOptions = parseFormats(jsonRoot);

        // first non-null date value, used for rows without a date
        try {
            for (int cnt = 0; cnt < rows.length(); cnt++) {
                String firstValue = ((JsonArray2) rows.getValue(cnt)).getString(dateIndex);
                if (firstValue != null && !firstValue.equals("null")) {
                    firstDate = firstValue;
                    break;
                }
            }
        } catch (Exception e) {

        }

        /* case where the date value is null and all period values so far are zero */
        boolean allZerosColumn = true;
        int ssCounter = 0;
        int dsCounter = 0;

        for (int cnt = 0; cnt < rows.length(); cnt++) {
            JsonArray2 parsedRow = (JsonArray2) rows.getValue(cnt);
            String groupValue;
            if (allZerosColumn && !parsedRow.getString(periodIndex).equals("0")) {
                allZerosColumn = false;
            }
            groupValue = parsedRow.getString(groupIndex);
            String label = parsedRow.getString(idIndex);
            String date = parsedRow.getString(dateIndex);
            // A row without a date takes the first non-null date only while every period value so
            // far, this row included, is "0"; after the first nonzero period such rows are
            // dropped.
            if (date == null || date.equals("null")) {
                if (allZerosColumn) {
                    date = firstDate;
                }
                else {

                    continue;
                }
            }
            /* Put in the period and the date so we get one bar for each */
            String key = parsedRow.getString(periodIndex) + date;

            double value = ParamChecks.parseDoubleOr(parsedRow.getString(valueIndex), Double.NaN);
            // One cell is shared by the series column and the group column; an unparsable value
            // becomes NaN.
            Cell pcell = new Cell(value);
            pcell.children = new Cell[1];
            pcell.setChildFromText(0, label, groupingName);

            DataColumn prevSeries = seriesMap.get(key);
            DataColumn prevDsSeries = groupMap.get(groupValue);
            // ss takes the group's index and ds the series' index, so each new or updated column
            // records the index of its counterpart in the other list.
            int ss = prevDsSeries != null ? prevDsSeries.columnIndex : dsCounter;
            int ds = prevSeries != null ? prevSeries.columnIndex : ssCounter;
            if (prevSeries == null) {
                prevSeries = new DataColumn(columns.getString(idIndex), key, groupingName, ssCounter, pcell, false, ss);


                seriesMap.put(key, prevSeries);
                seriesList.add(prevSeries);
                ssCounter++;
                if (colOptions != null) {
                    if (colOptions.get(valueIndex) != null) {
                        prevSeries.metadata = colOptions.get(valueIndex);
                    }
                }

            } else {
                prevSeries.putCell(pcell, false, ss);
            }
            if (prevDsSeries == null) {
                prevDsSeries = new DataColumn(columns.getString(idIndex), groupValue, groupingName, dsCounter, pcell, true, ds);
                prevDsSeries.settings = metricStyle;
                groupMap.put(groupValue, prevDsSeries);
                groupList.add(prevDsSeries);
                dsCounter++;
            } else {
                prevDsSeries.putCell(pcell, true, ds);
            }

        }
        ChartData result = new ChartData(name, datasource, "period-over-period", groupList, seriesList, null);
        result.label = columns.getString(valueIndex);
        if (metaInfo.size() > valueIndex) {
            if (metaInfo.get(valueIndex) != null) {
                ColumnSettings mInfo = metaInfo.get(valueIndex);
                if (mInfo.style != null) {
                    result.label = mInfo.style;
                }
            }
        }
        if (aliases != null) {
            if (aliases.getString(valueIndex) != null) {
                result.subtitle = aliases.getString(valueIndex);
            }
        }
        result.timeUnit = dateGrain;
        result.filterGroup = dateJoinColumn;
        // Each group then takes its name and timestamp from the label child of its first cell,
        // read after this sort.
        result.sortRowsAndSetMode(5);

        /* GET TIMESTAMP GRAIN */
        for (DataColumn group : groupList) {
            if (group.cells != null) {
                if (group.cells.get(0) != null && ((Cell) group.cells.get(0)).getChild(0) != null) {
                    Cell labelCell = ((Cell) group.cells.get(0)).getChild(0);
                    if (labelCell != null) {
                        group.name = labelCell.text;
                        group.timestamp = labelCell.longValue;
                    }
                }

            }
        }

        result.selectable = true;
        seriesMap.clear();
        groupMap.clear();
        return result;

    } catch (JSONException e) {

    }
    return null;
}


// Lays the values out in rows; a new row is started once adding the next value would worsen
// the worst aspect ratio of the current row.
public static List layoutItems(ArrayList data, ArrayList row, BaseRenderer container, ArrayList resultCells) {
    // Ends the recursion. The leftover row fills the container, and null is returned; results are
    // always gathered in resultCells.
    if (data.size() == 0) {
        resultCells.addAll(layoutSlices(row, container));
        return null;
    }
    double shortSidePart = Math.min(container.height, container.width);
    Double nextValue = (Double) data.get(0);
    // SPECIFY THAT THIS NUMBER CAN NOT BE A DOUBLE NULL!!!!
    Objects.requireNonNull(nextValue);
    if (row.size() != 0) {
        // worse is the current row with the next value appended, used only for the comparison.
        ArrayList<Double> worse = dropFirst(0, row);
        // row is the list we just added from, if we added to that it will be worse
        worse.add(nextValue);
        // A new row starts only when the current row's worst ratio is strictly lower than it would
        // be with the next value appended; equal ratios keep extending the row.
        if (!(worstAspectRatio(shortSidePart, row) >= worstAspectRatio(shortSidePart, worse))) {
                /* case where we can find best split */
            double widthOfSlices = sumAbsolute(row);

                /* get container dim */
            double fx = container.width;
            double fy = container.height;
            BaseRenderer remaining;
            // The finished row fills a strip along the shorter side, with thickness sum / shorter
            // side. For a 10x5 container and a row sum of 20, the strip is 4 wide and the rest is
            // a 6x5 rectangle starting 4 to the right.
            if (fx >= fy) {
                widthOfSlices = widthOfSlices / fy;
                remaining = new BaseRenderer(container.left + widthOfSlices, container.top, fx - widthOfSlices, fy);
            }
            else {
                widthOfSlices = widthOfSlices / fx;
                remaining = new BaseRenderer(container.left, container.top + widthOfSlices, fx, fy - widthOfSlices);
            }
            resultCells.addAll(layoutSlices(row, container));
            layoutItems(data, new ArrayList<Double>(), remaining, resultCells);
            return resultCells;
        }
    }
    row.add(nextValue);
    // Recurses once per value, so the stack depth grows with the number of values.
    layoutItems(dropFirst(1, data), row, container, resultCells);
    return resultCells;
}


// Aligns the parent data with the two item-value result sets of the pair. Column totals are reset
// afterwards; on abort the partial results are released.
public static ChartData buildItemValueComparison(ChartData parent, JsonArray2 pair) throws AbortException {
    // With fewer than two result sets the parent comes back unchanged except for the reset totals.
    if (pair.length() >= 2) {
        ChartData cmp1 = null;
        ChartData cmp2 = null;
        ChartData aligned = parent;
        try {
            cmp1 = buildSeries((JsonObject2) pair.getValue(0), "", "item-value", false);
            cmp2 = buildSeries((JsonObject2) pair.getValue(1), "", "item-value", false);
            if (cmp1 != null && cmp2 != null) {
                cmp2 = removeDuplicateColumns(cmp2);
                cmp1 = removeDuplicateColumns(cmp1);
                // Duplicate columns are removed and each set is cut to 25000 before aligning. Rows
                // follow the second set, columns the first.
                cmp2 = cmp2.subset(25000, 1);
                cmp1 = cmp1.subset(25000, 1);
                aligned = alignRows(parent, cmp2.rows);
                aligned = alignColumns(aligned, cmp1.rows);
                // The alignment result loses the parent's row maps and selection, so they are
                // copied back.
                aligned.rowMaps = parent.rowMaps;
                aligned.selectedNames = parent.selectedNames;
                parent = aligned;
            }
        } catch (AbortException e) {
            if (cmp1 != null) {
                cmp1.dispose();
            }
            if (cmp2 != null) {
                cmp2.dispose();
            }
            // Releases what was built so far before rethrowing, so the caller has nothing to free.
            aligned.dispose();
            throw e;
        } catch (JSONException e) {
            // A JSON error keeps the latest aligned result, which is parent when no alignment
            // finished.
            parent = aligned;
        }
    }
    Iterator iterator = parent.columns.iterator();
    while (iterator.hasNext()) {
        ((DataColumn) iterator.next()).total = Double.NaN;
    }
    return parent;
}


// Reads the name-to-color map of the chart into the color table.
public static void loadNameColorMap(OffsetScaleCanvas canvas, JsonObject2 chart, RangeTable colorTable) {
    try {
        JsonObject2 chColorJson = chart.getJsonObject("nameColorMap");
        // pull dimensions
        JsonArray2 dimensions;
        Set<String> names = chColorJson.map.keySet();
        for (String nm : names) {
            Color2 color;
            dimensions = chColorJson.getJsonArray(nm);
            // Each entry is a two-integer array passed to the color table lookup.
            color = colorTable.getCell(dimensions.getInt(0), dimensions.getInt(1));
            colorTable.index.put(nm, color);
        }
        if ((colorTable.index != null) &&
                (colorTable.index.size() > 0)) {
            // White is added only when at least one color was loaded and none is named White.
            if (colorTable.index.get("White") == null) {
                colorTable.index.put("White", Color2.WHITE);
            }
        }

    } catch (JSONException ewe) {
        // print json error
        if (canvas != null) {
            // Entries read before the error stay in the table. Errors are logged only when a
            // canvas is given.
            canvas.log(ParamChecks.stackTraceToString(ewe));
        }
    }
}


/**
 * Matches only these exact upper-case type names; null gives false.
 */
public static boolean isNumericType(String type) {
    return type != null && (type.equals("DOUBLE") || type.equals("LONG") || type.equals("DECIMAL") ||
            type.equals("INTEGER"));
}


/**
 * Returns max(w²·max / s², s² / (w²·min)), with s the row sum. For w = 2 and the row [4, 1], s =
 * 5: 16 / 25 = 0.64 and 25 / 4 = 6.25, so 6.25. Null and NaN entries are left out of the min and
 * max.
 */
public static double worstAspectRatio(double w, ArrayList<Double> row) {
    double minD = Double.MAX_VALUE;
    double maxD = -Double.MAX_VALUE;
    double sumOfRow = sumAbsolute(row);
    double r1_3, r2;
    for (Double d : row) {
        if (d != null && !Double.isNaN(d)) {
            if (d < minD) {
                minD = d;
            }
        }
    }
    for (Double d : row) {
        if (d != null && !Double.isNaN(d)) {
            if (d > maxD) {
                maxD = d;
            }
        }
    }
    r1_3 = (Math.pow(w, 2) * maxD) / (Math.pow(sumOfRow, 2));
    r2 = Math.pow(sumOfRow, 2) / (Math.pow(w, 2) * minD);
    return Math.max(r1_3, r2);
}


// Advances a timestamp by one step of the given date grain.
public static double roundToDateGrain(String dateGrain, String what, double value) {
    double updatedValue = value;
    if (dateGrain != null) {
        long tm;
        Date dt;
        if (dateGrain.equals("DAY")) {
            // move the date by one full day.
            updatedValue += 24 * 60 * 60 * 1000;
        }
        else if (dateGrain.equals("WEEK")) {
            // The week step is given by ParamChecks.weekStart with 1, not by adding days.
            updatedValue = ParamChecks.weekToDate(1, (long) value);
        } else if (dateGrain.equals("MONTH")) {
            if (what == null) {
                dt = new Date((long) value);
                // The Date constructor rolls a month of 12 into January of the next year, so a
                // December value moves to 1 January. Local time is used.
                updatedValue = new Date(dt.getYear(), dt.getMonth() + 1, 1).getTime();
            } else {
                // step one month, to the given day of the month
                // special case lastday
                if (what.equalsIgnoreCase("lastDay")) {
                    tm = ParamChecks.shiftMonthDate((long) value, 1, -1);
                } else {
                    tm = ParamChecks.shiftMonthDate((long) value, 1, ParamChecks.parseIntOr(what, 1));
                }
                updatedValue = tm;
            }

        }
        else if (dateGrain.equals("QUARTER")) {
            dt = new Date((long) value);
            // Moves three months ahead to the first of that month without snapping to a quarter
            // start, e.g. 15 February gives 1 May.
            updatedValue = new Date(dt.getYear(), dt.getMonth() + 3, 1).getTime();
        }
        else if (dateGrain.equals("YEAR")) {
            dt = new Date((long) value);
            // Keeps the month and sets the day to 1 of the next year.
            updatedValue = new Date(dt.getYear() + 1, dt.getMonth(), 1).getTime();
        }


    }
    return updatedValue;
}


// Rebuilds the view's data when the chart type or options changed, or when forced.
public static GraphView refreshChartData(GraphView view, int requestedType, FlagSet requestedOptions, boolean force,
                                         boolean selectionFlag) {
    int chartType = view.chartType;
    FlagSet opts = view.options2;
    ChartData fullDataset;
    // A rebuild runs when the type or options differ from the requested ones, or when force
    // forces it.
    if (chartType != requestedType || !opts.sameAs(requestedOptions) || force) {
        // Renderer and last data are cleared before the rebuild. If the build returns null, the
        // old dataset stays but the renderer is already reset.
        view.resetRenderer(null);
        view.lastData = null;

        fullDataset = applyRenderState(view, requestedType, requestedOptions, null, true, selectionFlag);
        if (fullDataset != null) {
            view.setDataset(fullDataset);
        }
    }

    return view;
}


// Builds pivot data: column 0 holds the group value, column 1 the series value, and any further
// columns become child cells of each row's value.
public static ChartData buildPivotData(JsonObject2 jsonRoot, String pivotType, String dateGrain,
                                           String name, boolean exportActive) {
    int cl,
            rw;
    HashMap<String, DataColumn> seriesMap;
    HashMap<String, DataColumn> groupMap;
    ArrayList<DataColumn> seriesList;
    ArrayList<DataColumn> groupList;
    ArrayList<DataColumn> extra;
    String datasource;
    // for a yearly grain the series values are kept as text
    boolean yearlyGrain = dateGrain != null && dateGrain.equalsIgnoreCase("year") && !pivotType.equalsIgnoreCase("nogroup-item-value");
    try {
        seriesMap = new HashMap<String, DataColumn>();
        groupMap = new HashMap<String, DataColumn>();
        seriesList = new ArrayList<DataColumn>();
        groupList = new ArrayList<DataColumn>();
        extra = new ArrayList<DataColumn>();
        JsonArray2 rows;
        JsonArray2 columns, aliases;
        int rowCount, nrCols;
        rowCount = jsonRoot.getInt("numRows");
        nrCols = jsonRoot.getInt("numColumns");
        datasource = jsonRoot.getString("datasource");
        // No rows, or fewer than two columns, yields an empty chart rather than null.
        if (rowCount <= 0 || nrCols <= 1) {
            seriesMap.clear();
            groupMap.clear();
            return new ChartData(name, datasource, pivotType, groupList, seriesList, null);
        }
        ArrayList<ColumnSettings> columnsMeta = parseColumnMetadata(nrCols, jsonRoot);
        columns = jsonRoot.getJsonArray("columns");
        aliases = null;
        if (jsonRoot.map.containsKey("aliases")) {
            aliases = jsonRoot.getJsonArray("aliases");
        }
        rows = jsonRoot.getJsonArray("rows");
        ArrayList<Map> columnOptions = parseFormats(jsonRoot);

        int ssCounter = 0;
        int dsCounter = 0;
        String nameOfFirstSeries = columns.getString(1);
        String aliasOfFirstSeries = aliases != null ? aliases.getString(1) : null;
        /* Just return the pivot data if there is no actual group by */
        if (!nameOfFirstSeries.equals("?column?")) {
            for (rw = 0; rw < rows.length(); rw++) {
                JsonArray2 parsedRow = (JsonArray2) rows.getValue(rw);
                String valueString = parsedRow.getString(0);
                boolean emptyRow = false;
                // A row is skipped only when column 0 and every other column are empty. If reading
                // a column fails, the row is kept.
                if (valueString == null || valueString.length() == 0) {
                    emptyRow = true;
                    try {
                        for (cl = 0; cl < columns.length(); cl++) {
                            if (parsedRow.getString(cl) != null && parsedRow.getString(cl).length() > 0) {
                                emptyRow = false;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        emptyRow = false;
                    }
                }
                if (emptyRow) {
                    continue;
                }
                Cell seriesValue = parseValue(columnsMeta.get(1).title, parsedRow.getString(1));
                /* DO STRING PIVOT IF WE HAVE TOTAL PER YEAR */
                if (yearlyGrain) {
                    // For a yearly grain the number is kept as text and the numeric value cleared,
                    // so the series sorts and shows as labels.
                    if(seriesValue.text == null && !Double.isNaN(seriesValue.number)){
                        seriesValue.text = Cell.emptyFormat.formatNumber(seriesValue.number);
                    }
                    seriesValue.number = Double.NaN;
                }
                // Every row goes to the single series named after column 1; only the groups are
                // split, one per distinct column 0 value.
                DataColumn seriesColumn = seriesMap.get(nameOfFirstSeries);
                DataColumn groupColumn = groupMap.get(valueString);
                // get the corresponding sibling column indices
                int si = groupColumn != null ? groupColumn.columnIndex : dsCounter;
                int ds = seriesColumn != null ? seriesColumn.columnIndex : ssCounter;

                if (seriesColumn == null) {
                    DataColumn newSeries = new DataColumn(null, nameOfFirstSeries, columnsMeta.get(1).title, ssCounter,
                            seriesValue, false, si);
                    newSeries.settings = columnsMeta.get(1);
                    if (aliasOfFirstSeries != null) {
                        newSeries.label = aliasOfFirstSeries;
                    }
                    if (columnOptions != null) {
                        if (columnOptions.size() > 1) {
                            if (columnOptions.get(1) != null) {
                                newSeries.metadata = columnOptions.get(1);
                            }
                        }
                    }
                    seriesMap.put(nameOfFirstSeries, newSeries);
                    seriesList.add(newSeries);
                    // update series name index
                    ssCounter++;
                }
                else {
                    seriesColumn.putCell(seriesValue, false, rw);
                }

                if (groupColumn == null) {
                    groupColumn = new DataColumn(columns.getString(0), valueString, columnsMeta.get(0).title, dsCounter,
                            seriesValue, true, ds);
                    groupColumn.settings = columnsMeta.get(0);
                    if (aliases != null) {
                        if (aliases.getString(0) != null) {
                            groupColumn.setUnit(aliases.getString(0));
                        }
                    }

                    groupMap.put(valueString, groupColumn);
                    groupList.add(groupColumn);
                    // update group index
                    dsCounter++;
                }
                else {
                    groupColumn.putCell(seriesValue, true, rw);
                }

                // see if we have a subvalue list.
                if (nrCols > 2) {
                    // Child slots hold columns 2 and up at index cl - 2. With export active, one
                    // more slot at the end holds the row index.
                    int len = nrCols - 2;
                    if (exportActive) {
                        len = nrCols - 1;
                    }
                    seriesValue.children = new Cell[len];
                    for (cl = 2; cl < columns.length(); cl++) {
                        String val = columns.getString(cl);
                        String altName = null;
                        if (aliases != null) {
                            altName = aliases.getString(cl);
                        }
                        if (!nameOfFirstSeries.equals("?column?")) {
                            // Extra column descriptors are created only while the row index is 0.
                            if (rw == 0) {
                                DataColumn extraCol = new DataColumn(val, columnsMeta.get(cl).title);
                                extra.add(extraCol);
                                if (altName != null) {
                                    extraCol.label = altName;
                                }
                                if (columnOptions != null) {
                                    if (columnOptions.size() > cl) {
                                        if (columnOptions.get(cl) != null) {
                                            extraCol.metadata = columnOptions.get(cl);
                                        }
                                    }
                                }
                            }
                            String tmp = parsedRow.getString(cl);
                            Cell cv = parseValue(columnsMeta.get(cl).title, tmp);
                            cv.text = tmp;
                            seriesValue.children[cl - 2] = cv;
                        }
                    }

                    if (exportActive) {
                        if (rw == 0) {
                            DataColumn rwcnt = new DataColumn("RowIndex", "LONG");
                            extra.add(rwcnt);
                        }
                        // The row index is the count of cells in seriesValue.formatInfo.cells at
                        // this point.
                        Cell rwCol = parseValue("LONG", "" + seriesValue.formatInfo.cells.size());
                        seriesValue.children[(seriesValue.children.length - 1)] = rwCol;
                    }

                }
            }
        }
        seriesMap.clear();
        groupMap.clear();
        // Marks the series as STRING to match the text values set for the yearly grain.
        if (yearlyGrain && !seriesList.isEmpty()) {
            seriesList.get(0).dataType = "STRING";
        }
        return new ChartData(name, datasource, pivotType, groupList, seriesList, extra);

    } catch (JSONException e) {
    }
    return null;
}


// Marks date series data as sortable when its timestamps are not ascending.
public static void checkTimeOrder(ChartData data) {
    if (data != null) {
        if (data.isDateSeries()) {
            // Starting at -Long.MAX_VALUE lets any real timestamp through the first comparison.
            // Equal timestamps do not mark the data sortable.
            long lastSeen = -Long.MAX_VALUE;
            for (DataColumn col : (List<DataColumn>) data.rows) {
                /* in case time is descending*/
                if (col.timestamp < lastSeen) {
                    data.sortable = true;
                    break;
                }
                lastSeen = col.timestamp;
            }
        }
    }
}


// retrieve a query notification code
// if it exists
public static int getNotificationCode(JsonObject2 jsonRoot) {
    int code = 0;
    try {
        if (jsonRoot.map.containsKey("notifications")) {
            JsonArray2 notifications = jsonRoot.getJsonArray("notifications");
            if (notifications.length() > 0) {
                // Only the first notification is read; 0 is returned when there is none, no code,
                // or bad JSON.
                if (notifications.getJsonObject(0) != null) {
                    JsonObject2 notification = notifications.getJsonObject(0);
                    if (notification.map.containsKey("code")) {
                        code = notification.getInt("code");
                    }
                }
            }
        }
    }catch (JSONException je){

    }
    return code;

}


// Releases the given lists and clears the maps, then throws, when the operation was aborted.
public static void abortIfCancelled(CanvasSink sink, List nLst, List cLst, ArrayList cvsList, HashMap rsx, HashMap pnX)
        throws AbortException {
    // A null sink never aborts. Lists are released and maps cleared before the throw, so callers
    // need no cleanup of their own.
    if (sink != null && sink.isAborted()) {
        releaseItems(nLst);
        releaseItems(cLst);
        releaseItems(cvsList);
        if (rsx != null) {
            rsx.clear();
        }
        if (pnX != null) {
            pnX.clear();
        }
        throw new AbortException();
    }
}


    /**
     * Builds one ColumnConfig per non-null entry of "orderBy". Returns null when dataObject is
     * null, when the key is absent, or on any JSONException, and an empty list when the array is
     * empty. A string value of "null" counts as absent, so that field keeps its default.
     */
    public static ArrayList parseOrderBy(JsonObject2 dataObject) {
        ArrayList orderByList = null;
        
        if (dataObject != null && dataObject.map.containsKey("orderBy")) {
            orderByList = new ArrayList();
            
            try {
                JsonArray2 orderByArray = dataObject.getJsonArray("orderBy");
                
                if (orderByArray.length() > 0) {
                    for (int j = 0; j < orderByArray.length(); j++) {
                        JsonObject2 orderByObj = orderByArray.getJsonObject(j);
                        
                        if (orderByObj != null) {
                            Map configMap = orderByObj.map;
                            ColumnConfig config = new ColumnConfig();
                            
                            // JSON keys land in differently named fields: column to columnName,
                            // formulaId to pattern, dataSourceId to suffix, distinct to
                            // includeTotal, calendar to ascending, type to label.
                            if (configMap.containsKey("column") && !orderByObj.getString("column").equals("null")) {
                                config.columnName = orderByObj.getString("column");
                            }
                            if (configMap.containsKey("formulaId") && !orderByObj.getString("formulaId").equals("null")) {
                                config.pattern = orderByObj.getString("formulaId");
                            }
                            if (configMap.containsKey("dataSourceId") && !orderByObj.getString("dataSourceId").equals("null")) {
                                config.suffix = orderByObj.getString("dataSourceId");
                            }
                            if (configMap.containsKey("distinct")) {
                                config.includeTotal = orderByObj.getBoolean("distinct");
                            }
                            if (configMap.containsKey("calendar")) {
                                config.ascending = orderByObj.getBoolean("calendar");
                            }
                            if (configMap.containsKey("aggregation") && !orderByObj.getString("aggregation").equals("null")) {
                                // Enum valueOf throws IllegalArgumentException for a name it does
                                // not know, and the catch below handles only JSONException.
                                config.aggregation = Aggregation.valueOf(orderByObj.getString("aggregation"));
                            }
                            if (configMap.containsKey("type") && !orderByObj.getString("type").equals("null")) {
                                config.label = orderByObj.getString("type");
                            }
                            if (configMap.containsKey("order") && !orderByObj.getString("order").equals("null")) {
                                config.sortOrder = SortOrder.valueOf(orderByObj.getString("order"));
                            }
                            
                            orderByList.add(config);
                        }
                    }
                }
            } catch (JSONException ex) {
                // A JSONException drops every entry already parsed, so callers cannot tell a bad
                // array from a missing key.
                orderByList = null;
            }
        }
        return orderByList;
    }


    /**
     * Turns a STRING column with at least one cell into DATE unless some non-null cell has a
     * longValue of 0. Null cells do not block the change. Other column types are never touched.
     */
    public static void convertStringDateColumns(ChartData chartData) {
        if (chartData != null) {
            columns:
            for (DataColumn column : (List<DataColumn>) chartData.columns) {
                if (column.dataType.equals("STRING") && column.cells.size() > 0) {
                    int totalCount = column.cells.size();
                    
                    // A cell without a date value keeps the column as text
                    for (Integer key : (Set<Integer>) column.cells.keySet()) {
                        if (column.cells.get(key) != null && ((Cell) column.cells.get(key)).longValue == 0L) {
                            // The label makes this skip the rest of the current column rather than
                            // just the current cell.
                            continue columns;
                        }
                    }
                    
                    if (totalCount > 0) {
                        column.dataType = "DATE";
                    }
                }
            }
        }
    }


    /**
     * Copies every key of dataObject into a plain map. The string "Default" is dropped, so that
     * key is absent from the result. A JSONException discards the whole map and returns null.
     */
    public static HashMap parseOptionsMap(OffsetScaleCanvas canvas, JsonObject2 dataObject) {
        try {
            HashMap optionsMap = new HashMap();
            
            for (Object key : dataObject.map.keySet()) {
                Object value = dataObject.getValue((String) key);
                
                if (value instanceof String) {
                    String textValue = value.toString();
                    if (!textValue.equals("Default")) {
                        optionsMap.put(key, textValue);
                    }
                } else if (value instanceof JsonArray2) {
                    JsonArray2 arrayValue = (JsonArray2) value;
                    
                    // The first element alone decides the type. When it is a String, every element
                    // is read through getString; otherwise the JsonArray2 itself is stored.
                    if (arrayValue.length() > 0 && arrayValue.getValue(0) instanceof String) {
                        ArrayList stringList = new ArrayList();
                        
                        for (int j = 0; j < arrayValue.length(); j++) {
                            stringList.add(arrayValue.getString(j));
                        }
                        
                        optionsMap.put(key, stringList);
                    } else {
                        optionsMap.put(key, value);
                    }
                } else {
                    optionsMap.put(key, value);
                }
            }
            
            return optionsMap;
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(ParamChecks.stackTraceToString(ex));
            }
            return null;
        }
    }


    /**
     * Only series with "values" are used. A name is added only when present, but a colour list is
     * added for every such series. Positions in lines and cells therefore match only if each of
     * those series also has a name.
     */
    public static void parseSeriesNames(OffsetScaleCanvas canvas, RangeTable rangeTable, JsonArray2 seriesArray) {
        try {
            for (int i = 0; i < seriesArray.length(); i++) {
                JsonObject2 seriesObj = (JsonObject2) seriesArray.getValue(i);
                Map seriesMap = seriesObj.map;
                
                if (seriesMap.containsKey("values")) {
                    if (seriesMap.containsKey("name")) {
                        rangeTable.lines.add(seriesObj.getString("name"));
                    }
                    
                    ArrayList colorList = new ArrayList();
                    JsonArray2 valuesArray = seriesObj.getJsonArray("values");
                    
                    for (int j = 0; j < valuesArray.length(); j++) {
                        // Stored hex values carry no '#', so "ff8800" becomes "#ff8800".
                        Color2 color = new Color2("#" + valuesArray.getString(j));
                        colorList.add(color);
                    }
                    
                    rangeTable.cells.add(colorList);
                }
            }
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(ParamChecks.stackTraceToString(ex));
            }
        }
    }


    /**
     * Appends one Grid per entry that has "values". "min" goes into width and "max" into height,
     * each 0 when missing. Grids added before a JSONException are kept.
     */
    public static void parseValueRanges(OffsetScaleCanvas canvas, RangeTable rangeTable, ArrayList gridList, JsonArray2 valuesArray) {
        try {
            int maxLength = 0;
            
            for (int i = 0; i < valuesArray.length(); i++) {
                JsonObject2 gridObj = (JsonObject2) valuesArray.getValue(i);
                Map gridMap = gridObj.map;
                
                if (gridMap.containsKey("values")) {
                    Grid grid = new Grid();
                    
                    if (gridMap.containsKey("min")) {
                        grid.width = gridObj.getInt("min");
                    } else {
                        grid.width = 0;
                    }
                    
                    if (gridMap.containsKey("max")) {
                        grid.height = gridObj.getInt("max");
                    } else {
                        grid.height = 0;
                    }
                    
                    grid.rows = readPoints(rangeTable, gridObj, "values");
                    
                    if (grid.rows != null && grid.rows.size() > maxLength) {
                        maxLength = grid.rows.size();
                    }
                    
                    gridList.add(grid);
                }
            }
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(ParamChecks.stackTraceToString(ex));
            }
        }
    }


    /**
     * Returns null when "mappings" is missing or on any exception, including a null dataObject.
     */
    public static ArrayList getMappings2(JsonObject2 dataObject) {
        ArrayList mappingsList = null;
        
        try {
            if (dataObject.map.containsKey("mappings")) {
                JsonArray2 mappingsArray = dataObject.getJsonArray("mappings");
                mappingsList = new ArrayList();
                
                for (int i = 0; i < mappingsArray.length(); i++) {
                    mappingsList.add(mappingsArray.getString(i));
                }
            }
        } catch (Exception ex) {
            mappingsList = null;
        }
        
        return mappingsList;
    }


    /**
     * Builds two views of the table. allColumns holds one DataColumn per real column.
     * seriesColumns holds one column per row, keyed by the row index as a string, so the rows
     * become series.
     */
    public static ChartData parseTableQuery(JsonObject2 dataObject, String tableName) {
        ChartData chartData = null;
        HashMap seriesColumnMap = new HashMap();
        ArrayList allColumns = new ArrayList();
        ArrayList seriesColumns = new ArrayList();
        
        try {
            dataObject.getInt("numRows");
            int colCount = dataObject.getInt("numColumns");
            int offset = dataObject.map.containsKey("offset") ? dataObject.getInt("offset") : 0;
            int limit = dataObject.map.containsKey("limit") ? dataObject.getInt("limit") : -1;
            boolean useOriginal = dataObject.map.containsKey("useOriginalData") ? dataObject.getBoolean("useOriginalData") : false;
            
            String dataSource = dataObject.getString("datasource");
            ArrayList orderBy = parseOrderBy(dataObject);
            ArrayList columnMetadata = null;
            
            if (colCount > 0) {
                columnMetadata = parseColumnMetadata(colCount, dataObject);
                JsonArray2 columnsArray = dataObject.getJsonArray("columns");
                JsonArray2 aliasesArray = dataObject.map.containsKey("aliases") ? dataObject.getJsonArray("aliases") : null;
                JsonArray2 mappingsArray = dataObject.map.containsKey("mappings") ? dataObject.getJsonArray("mappings") : null;
                JsonArray2 rowsArray = dataObject.map.containsKey("rows") ? dataObject.getJsonArray("rows") : null;
                ArrayList formatRows = parseFormats(dataObject);
                int usableColumnIndex = 0;
                
                // k indexes the raw JSON arrays (metadata, aliases, mappings, row values).
                // usableColumnIndex counts only kept columns. With columns ["a","?column?","b"],
                // "b" has k 2 and usableColumnIndex 1.
                for (int k = 0; k < columnsArray.length(); k++) {
                    String columnName = columnsArray.getString(k);
                    
                    if (!columnName.equals("?column?")) {
                        ColumnSettings settings = (ColumnSettings) columnMetadata.get(k);
                        DataColumn dataColumn = new DataColumn(null, columnName, settings.title, usableColumnIndex);
                        dataColumn.settings = (ColumnSettings) columnMetadata.get(k);
                        
                        // Empty aliases and "null" in any letter case leave the label unset.
                        if (aliasesArray != null && aliasesArray.length() > k && aliasesArray.getValue(k).toString().length() > 0 && !aliasesArray.getValue(k).toString().toLowerCase().equals("null")) {
                            dataColumn.label = aliasesArray.getValue(k).toString();
                        }
                        
                        if (mappingsArray != null && mappingsArray.length() > k && mappingsArray.getValue(k).toString().length() > 0) {
                            dataColumn.format = mappingsArray.getValue(k).toString();
                        }
                        
                        if (formatRows != null && formatRows.size() > k && formatRows.get(k) != null) {
                            dataColumn.metadata = (Map) formatRows.get(k);
                        }
                        
                        allColumns.add(dataColumn);
                        
                        if (rowsArray != null && rowsArray.length() > 0) {
                            for (int r = 0; r < rowsArray.length(); r++) {
                                JsonArray2 rowArray = (JsonArray2) rowsArray.getValue(r);
                                Cell cell = null;
                                
                                if (dataColumn.format == null || !dataColumn.format.equalsIgnoreCase("SERIES")) {
                                    boolean isDateMapping = false;
                                    
                                    // A DATE anywhere in mappings switches off the VALUE1 string
                                    // handling for every column, not just the column it belongs
                                    // to.
                                    if (mappingsArray != null) {
                                        try {
                                            for (int m = 0; m < mappingsArray.length(); m++) {
                                                if (mappingsArray.getValue(m) instanceof String && ((String) mappingsArray.getValue(m)).equalsIgnoreCase("DATE")) {
                                                    isDateMapping = true;
                                                    break;
                                                }
                                            }
                                        } catch (JSONException ex) {
                                            // An unreadable mapping ends the search
                                        }
                                    }
                                    
                                    if (dataColumn.format != null && !isDateMapping && dataColumn.format.equalsIgnoreCase("VALUE1")) {
                                        cell = parseValue("STRING", rowArray.getString(k));
                                    } else if (rowArray.length() > 0) {
                                        cell = parseValue(settings.title, rowArray.getString(k));
                                        // The raw text is kept beside the typed value.
                                        cell.text = rowArray.getString(k);
                                    } else {
                                        // An empty row yields a NaN cell (0.0/0.0), so each row
                                        // still gets a cell for this column.
                                        cell = new Cell(0.0D / 0.0);
                                    }
                                } else {
                                    // SERIES columns are always read as text.
                                    cell = parseValue("STRING", rowArray.getString(k));
                                }
                                
                                cell.displayInfo = dataColumn;
                                dataColumn.putCell(cell, false, r);
                                
                                DataColumn seriesColumn = (DataColumn) seriesColumnMap.get("" + r);
                                
                                // The first kept column creates the row's series column. Later
                                // columns append their cell at their usableColumnIndex.
                                if (seriesColumn == null) {
                                    DataColumn newColumn = new DataColumn(null, "" + r, "STRING", r, cell, true, usableColumnIndex);
                                    newColumn.settings = (ColumnSettings) columnMetadata.get(k);
                                    
                                    // For a single numeric column mapped as ITEM, the row series
                                    // keeps the numeric type and the column's format metadata
                                    // instead of STRING.
                                    if (colCount == 1 && ParamChecks.isNumericType(((ColumnSettings) columnMetadata.get(k)).title) && dataColumn.format != null && dataColumn.format.equals("ITEM")) {
                                        newColumn.dataType = ((ColumnSettings) columnMetadata.get(k)).title;
                                        newColumn.metadata = dataColumn.metadata;
                                    }
                                    
                                    seriesColumnMap.put("" + r, newColumn);
                                    seriesColumns.add(newColumn);
                                } else {
                                    seriesColumn.putCell(cell, true, usableColumnIndex);
                                }
                            }
                        }
                        
                        ++usableColumnIndex;
                    }
                }
                
                // chartData is created only after every column is parsed. A JSONException before
                // this point returns null, not a partial result.
                chartData = new ChartData(tableName, dataSource, "ordered-column-list", seriesColumns, allColumns, null);
                chartData.multiSeries = true;
                
                if (dataObject.map.containsKey("projections")) {
                    chartData.config = dataObject.getJsonObject("projections");
                }
                
                // offset is stored in pageSize and limit in selectedIndex. limit is -1 when it was
                // not given.
                chartData.pageSize = offset;
                chartData.selectedIndex = limit;
                chartData.annotations = orderBy;
                
                if (useOriginal) {
                    // Set only when true, so a false value leaves whatever ChartData starts with.
                    chartData.locked = useOriginal;
                }
            } else {
                // With no columns the result is an empty ChartData with no metadata, paging or
                // ordering.
                chartData = new ChartData(tableName, dataSource, "ordered-column-list", seriesColumns, allColumns, null);
                chartData.multiSeries = true;
            }
            
            seriesColumnMap.clear();
        } catch (JSONException ex) {
            // Parse errors yield whatever was built so far, or null
        }
        
        return chartData;
    }


    /**
     * Picks the view class for a chart type, then applies host and options and refreshes it with
     * the requested type.
     */
    public static GraphView createElement(String elementName, int chartType, FlagSet flagSet, ChartController controller, boolean flag, Map optionsMap) {
        // Chart types drawn by ChartView2 unless compact mode is set
        boolean isSupported = chartType == 0 || chartType == 24 || chartType == 2 || chartType == 12 || 
                            chartType == 3 || chartType == 13 || chartType == 7 || chartType == 17 || 
                            chartType == 1 || chartType == 19 || chartType == 6 || chartType == 10 || 
                            chartType == 4 || chartType == 20 || chartType == 5 || chartType == 11 || 
                            chartType == 21 || chartType == 22 || chartType == 25 || chartType == 27 || 
                            chartType == 29 || chartType == 31 || chartType == 32;
        
        GraphView graphView;
        
        // Compact mode sends even listed types down the other branches.
        if (isSupported && !flagSet.compactMode) {
            graphView = new ChartView2(controller, elementName, chartType);
        } else if (chartType != 34 || flagSet.hasFilters || flagSet.hasDrillPath || flagSet.hasInteractions || controller.clickEnabled) {
            // Reduced mode together with compact mode gives a simple GraphView whatever the type.
            if (flagSet.reducedMode && flagSet.compactMode) {
                graphView = new GraphView(controller, elementName, chartType);
                ((GraphView) graphView).simpleMode = true;
            } else if (chartType == 36) {
                // "transposed" may be a Boolean or a string read through isTrueString. Any other
                // type counts as false.
                if (optionsMap != null && optionsMap.get("transposed") != null) {
                    boolean isTransposed = false;
                    
                    if (optionsMap.get("transposed") instanceof Boolean) {
                        isTransposed = (Boolean) optionsMap.get("transposed");
                    } else if (optionsMap.get("transposed") instanceof String) {
                        isTransposed = ParamChecks.isTrueString((String) optionsMap.get("transposed"));
                    }
                    
                    if (isTransposed) {
                        // A transposed pivot uses SwappableGrid with swapped cleared. Otherwise,
                        // and when the option is absent, PivotTable is used.
                        graphView = new SwappableGrid(controller, elementName, chartType);
                        ((SwappableGrid) graphView).swapped = false;
                    } else {
                        graphView = new PivotTable(controller, elementName, chartType);
                    }
                } else {
                    graphView = new PivotTable(controller, elementName, chartType);
                }
            } else if (chartType == 37) {
                // The total and subtotal labels both use the localized "TOTAL" in upper case.
                graphView = new PivotTable2(controller, elementName, chartType);
                ((PivotTable2) graphView).totalColumnLabel = ((PivotTable2) graphView).localize("TOTAL").toUpperCase();
                ((PivotTable2) graphView).subtotalColumnsLabel = ((PivotTable2) graphView).localize("TOTAL").toUpperCase();
                ((PivotTable2) graphView).attrHeaderCol = 0;
                ((PivotTable2) graphView).attrTotalCol = 6;
                ((PivotTable2) graphView).attrSubtotalCols = 0;
            } else {
                graphView = new GraphView(controller, elementName, chartType);
            }
        } else {
            graphView = new GraphView(controller, elementName, chartType);
            ((GraphView) graphView).simpleMode = true;
        }
        
        if (controller != null) {
            ((GraphView) graphView).host = controller.host;
        }
        
        if (optionsMap != null) {
            ((GraphView) graphView).options = optionsMap;
        }
        
        ((GraphView) graphView).active = true;
        ((GraphView) graphView).chartType = -1;
        // The requested type goes to refreshChartData, while the view's own chartType field was
        // set to -1 just above.
        refreshChartData((GraphView) graphView, chartType, flagSet, false, flag);
        
        return (GraphView) graphView;
    }


    /**
     * Every list starts empty and every color starts null, so callers can iterate without null
     * checks. Absent keys leave their defaults. A JSONException stops the remaining keys, but the
     * partly filled table is still returned. Errors are logged only when canvas is non-null.
     */
    public static RangeTable parseColorConfig(OffsetScaleCanvas canvas, JsonObject2 chartConfig) {
        RangeTable result = new RangeTable();
        result.lines = new ArrayList();
        result.cells = new ArrayList();
        result.cellGroups = new ArrayList();
        result.groupCopies = new ArrayList();
        result.edges = new ArrayList();
        result.frames = new ArrayList();
        result.gaps = new ArrayList();
        result.heights = new ArrayList();
        result.items = new ArrayList();
        result.jumps = new ArrayList();
        result.index = new HashMap();
        result.primary = null;
        result.secondary = null;
        result.tertiary = null;
        result.quaternary = null;
        ArrayList fallbackRanges = result.fallbackRanges = new ArrayList();

        try {
            if (chartConfig.map.containsKey("colorRanges")) {
                parseSeriesNames(canvas, result, chartConfig.getJsonArray("colorRanges"));
            }
            if (chartConfig.map.containsKey("colorRules")) {
                parseValueRanges(canvas, result, fallbackRanges, chartConfig.getJsonArray("colorRules"));
            }

            if (chartConfig.map.containsKey("lineColors")) {
                result.groupCopies = readPoints(result, chartConfig, "lineColors");
            }
            if (chartConfig.map.containsKey("latLongMapColors")) {
                result.edges = readPoints(result, chartConfig, "latLongMapColors");
            }
            if (chartConfig.map.containsKey("popVarColors")) {
                result.frames = readPoints(result, chartConfig, "popVarColors");
            }
            if (chartConfig.map.containsKey("popVarLineColors")) {
                result.gaps = readPoints(result, chartConfig, "popVarLineColors");
            }
            if (chartConfig.map.containsKey("popColors")) {
                result.heights = readPoints(result, chartConfig, "popColors");
                // popLineColors is used only when it is present, non-null and not the literal text
                // "null". Otherwise line colors repeat popColors. Neither key is read unless
                // popColors is present.
                if (chartConfig.map.containsKey("popLineColors") && chartConfig.getString("popLineColors") != null && !chartConfig.getString("popLineColors").equalsIgnoreCase("null")) {
                    result.items = readPoints(result, chartConfig, "popLineColors");
                } else {
                    result.items = readPoints(result, chartConfig, "popColors");
                }
            }
            if (chartConfig.map.containsKey("selector")) {
                readSelectors(canvas, chartConfig, result);
            }
            if (chartConfig.map.containsKey("nameColorMap")) {
                loadNameColorMap(canvas, chartConfig, result);
            }
            if (chartConfig.map.containsKey("gradients")) {
                JsonArray2 gradientList = chartConfig.getJsonArray("gradients");
                // Caught on its own so that a bad gradient does not skip the four named colors
                // below.
                try {
                    for (int i = 0; i < gradientList.length(); i++) {
                        JsonObject2 gradientJson = (JsonObject2) gradientList.getValue(i);
                        // Gradient entries without "values" are skipped, so cellGroups may hold
                        // fewer groups than there are gradients.
                        if (gradientJson.map.containsKey("values")) {
                            ArrayList expressions = readPoints(result, gradientJson, "values");
                            result.cellGroups.add(expressions);
                        }
                    }
                } catch (JSONException cause) {
                    if (canvas != null) {
                        canvas.log(ParamChecks.stackTraceToString(cause));
                    }
                }
            }

            // These are read in order, so a failure on one leaves it and the ones after it null.
            result.primary = parseColorValue(canvas, chartConfig, "backgroundColor", result);
            result.secondary = parseColorValue(canvas, chartConfig, "scaleLineColor", result);
            result.tertiary = parseColorValue(canvas, chartConfig, "textColor", result);
            result.quaternary = parseColorValue(canvas, chartConfig, "inactiveColor", result);
        } catch (JSONException cause) {
            if (canvas != null) {
                canvas.log(ParamChecks.stackTraceToString(cause));
            }
        }

        return result;
    }


    /**
     * Clears each column's cells and then empties the list. A null list is ignored. Every element
     * must be a DataColumn.
     */
    public static void releaseItems(List items) {
        if (items != null) {
            for (DataColumn column : (List<DataColumn>) items) {
                column.clearCells();
            }
            items.clear();
        }
    }


    /**
     * Builds one period-over-period dataset. The int arguments index into the "columns" array and
     * into each row array, and iDate -1 means there is no date column. Returns null when numRows
     * is zero or negative, or on any JSONException.
     */
    public static ChartData buildPeriodOverPeriod(JsonObject2 jChart, String name, int iName, int iValue, int iGroup, int iPerspective, int iDate, boolean bAddCounter) {
        ColumnSettings nameSettings;
        ArrayList seriesColumns;
        ArrayList valueColumns;
        String chartDatasource;
        ArrayList columnSettings;
        ArrayList extraInfo;
        int columnCounter;
        int cellCounter;
        String nameType;
        String dateJoinColumn;
        String valueType;
        String dateGrain;
        try {
            HashMap seriesMap = new HashMap();
            HashMap valueMap = new HashMap();
            seriesColumns = new ArrayList();
            valueColumns = new ArrayList();
            ArrayList valueIndices = new ArrayList();
            extraInfo = null;
            cellCounter = 0;
            columnCounter = 0;
            int nRows = jChart.getInt("numRows");
            chartDatasource = jChart.getString("datasource");
            if (!jChart.map.containsKey("dateGrain")) {
                dateGrain = null;
            } else {
                dateGrain = jChart.getString("dateGrain");
            }
            if (!jChart.map.containsKey("dateJoinColumn")) {
                dateJoinColumn = null;
            } else {
                dateJoinColumn = jChart.getString("dateJoinColumn");
            }
            columnSettings = parseColumnMetadata(jChart.getInt("numColumns"), jChart);
            // If iName is out of range, the name title is empty and the series columns get null
            // settings.
            if (columnSettings.size() > iName) {
                nameSettings = (ColumnSettings) columnSettings.get(iName);
                nameType = nameSettings.title;
            } else {
                nameType = "";
                nameSettings = null;
            }
            valueType = columnSettings.size() > iValue ? ((ColumnSettings) columnSettings.get(iValue)).title : "";
            JsonArray2 mappingsName = !jChart.map.containsKey("mappings") ? null : jChart.getJsonArray("mappings");
            if (mappingsName != null) {
                // Only mapping positions below iGroup that read "VALUE" become value columns.
                // Without mappings, only iValue is used. If mappings exist but none of those
                // positions are "VALUE", the result has no columns.
                for (int k = 0; k < iGroup; k++) {
                    if (mappingsName.length() > k) {
                        mappingsName.getValue(k);
                        if (mappingsName.getValue(k).toString().length() > 0 && "VALUE".equals(mappingsName.getValue(k).toString())) {
                            valueIndices.add(k);
                        }
                    }
                }
            } else {
                valueIndices.add(iValue);
            }
            if (nRows <= 0) {
                return null;
            }
            JsonArray2 columns = jChart.getJsonArray("columns");
            JsonArray2 rows = (JsonArray2) jChart.getValue("rows");
            JsonArray2 mappingsAlias = !jChart.map.containsKey("aliases") ? null : jChart.getJsonArray("aliases");
            ArrayList formats = parseFormats(jChart);
            int iCnt = 0;
            // The outer loop is over value columns and the inner loop is over rows, so every row
            // adds one cell per value column. Series columns are keyed by the iPerspective field,
            // and value columns are keyed by group title, column name and column index. For
            // example, group "2023" with column "Sales" at index 3 gives the key "2023:Sales:3",
            // so the same group under two value columns stays separate.
            for (int iCValues = 0; iCValues < valueIndices.size(); iCValues++) {
                int iCValue = ((Integer) valueIndices.get(iCValues)).intValue();
                for (int rowIndex = 0; rowIndex < rows.length(); rowIndex++) {
                    JsonArray2 jRow = (JsonArray2) rows.getValue(rowIndex);
                    String seriesTitle = jRow.getString(iGroup);
                    String seriesKey = jRow.getString(iPerspective);
                    String itemName = jRow.getString(iName);
                    String sValueDate = iDate != -1 ? jRow.getString(iDate) : null;
                    DataColumn seriesColumn = (DataColumn) seriesMap.get(seriesKey);
                    // The index is read before columnCounter is incremented, so a new series gets
                    // the counter's current value and later rows reuse the stored index.
                    int seriesIndex = seriesColumn != null ? seriesColumn.rowCount : columnCounter;
                    if (seriesColumn == null) {
                        seriesColumn = new DataColumn(columns.getString(iName), seriesKey, itemName, columnCounter++);
                        seriesColumn.settings = nameSettings;
                        seriesMap.put(seriesKey, seriesColumn);
                        seriesColumns.add(seriesColumn);
                        // The timestamp comes only from the first row seen for a series key. Later
                        // rows for that key never change it.
                        if (sValueDate != null && seriesColumn.timestamp == 0L) {
                            seriesColumn.timestamp = parseDate(sValueDate, null, null, null);
                        }
                    }
                    // A value that cannot be parsed becomes NaN instead of failing the row.
                    double valueCol = ParamChecks.parseDoubleOr(jRow.getString(iCValue), Double.NaN);
                    Cell cell = new Cell(valueCol);

                    // one slot for the cell itself plus one per EXTRAINFO mapping
                    int iCntEx = 1;
                    if (mappingsName != null) {
                        try {
                            for (int k = 0; k < mappingsName.length(); k++) {
                                if (mappingsName.getString(k) != null) {
                                    String strTitle = mappingsName.getString(k);
                                    if (strTitle.startsWith("EXTRAINFO")) {
                                        iCntEx++;
                                    }
                                }
                            }
                        } catch (JSONException cause) {
                        }
                    }
                    cell.children = new Cell[iCntEx];
                    cell.setChildFromText(0, itemName, nameType);
                    if (cell.children.length > 1) {
                        // extraInfo is replaced on every row that has extra mappings, so the
                        // ChartData carries the list built from the last such row.
                        extraInfo = buildExtraInfoList(mappingsName, jRow, columnSettings, formats, cell);
                    }

                    String cnTitle = seriesTitle + ":" + columns.getString(iCValue) + ":" + iCValue;
                    DataColumn nColumn = (DataColumn) valueMap.get(cnTitle);
                    int valueIndex = nColumn != null ? nColumn.rowCount : cellCounter;
                    if (nColumn == null) {
                        // With bAddCounter, the value-column loop position is appended. For
                        // example, the second value column gives "2023:1", so display titles from
                        // different value columns differ.
                        String cnTitleDisplay = !bAddCounter ? seriesTitle : seriesTitle + ":" + iCnt;
                        nColumn = new DataColumn(columns.getString(iName), cnTitleDisplay, valueType, cellCounter++, cell, false, seriesIndex);
                        valueMap.put(cnTitle, nColumn);
                        valueColumns.add(nColumn);
                        if (formats != null && formats.get(iCValue) != null) {
                            nColumn.metadata = (Map) formats.get(iCValue);
                        }
                    } else {
                        // Each cell is linked both ways: into its value column under the series
                        // index, and into its series column under the value index.
                        nColumn.putCell(cell, false, seriesIndex);
                    }
                    seriesColumn.putCell(cell, true, valueIndex);
                }
                iCnt++;
            }
            ChartData cd = new ChartData(name, chartDatasource, "period-over-period", seriesColumns, valueColumns, extraInfo);
            cd.valueLabel = columns.getString(iValue);
            // A style set in the column settings takes precedence over the raw column name as the
            // value label.
            if (columnSettings.size() > iValue && columnSettings.get(iValue) != null && ((ColumnSettings) columnSettings.get(iValue)).style != null) {
                cd.valueLabel = ((ColumnSettings) columnSettings.get(iValue)).style;
            }
            if (mappingsAlias != null && mappingsAlias.getString(iValue) != null) {
                cd.valueAlias = mappingsAlias.getString(iValue);
            }
            cd.timeUnit = dateGrain;
            cd.filterGroup = dateJoinColumn;
            cd.sortRowsAndSetMode(5);
            Iterator iterator = seriesColumns.iterator();
            while (iterator.hasNext()) {
                DataColumn c = (DataColumn) iterator.next();
                // A series label and timestamp are taken from the first child of the cell at key
                // 0. The timestamp is replaced only when that child's timestamp is positive.
                if (c.cells != null && c.cells.get(0) != null && ((Cell) c.cells.get(0)).getChild(0) != null) {
                    Cell cStart = ((Cell) c.cells.get(0)).getChild(0);
                    if (cStart != null) {
                        c.label = cStart.label;
                        long dateTime = cStart.longValue;
                        if (dateTime > 0L) {
                            c.timestamp = dateTime;
                        }
                    }
                }
            }
            cd.prepared = true;
            seriesMap.clear();
            valueMap.clear();
            return cd;
        } catch (JSONException cause) {
            return null;
        }
    }


    /**
     * Fields are filled in order. A JSONException keeps those already set and leaves the rest at
     * their defaults, and the Annotation is returned either way.
     */
    public static Annotation parseComment(JsonObject2 jThread) {
        Annotation result = new Annotation();
        try {
            result.id = jThread.getLong("id");
            result.cardId = jThread.getLong("cardId");
            result.userId = jThread.getLong("userId");
            result.createdDate = Long.parseLong(jThread.getString("createdDate"));
            result.content = jThread.getString("content");
            result.userName = jThread.getString("userName");
            result.canDelete = jThread.getBoolean("canDelete");

            if (jThread.map.containsKey("threadId")) {
                result.threadId = jThread.getString("threadId");
            }
            if (jThread.map.containsKey("channelId")) {
                result.channelId = jThread.getString("channelId");
            }
            if (jThread.map.containsKey("label")) {
                result.label = jThread.getString("label");
            }
            if (jThread.map.containsKey("color")) {
                String color = jThread.getString("color");
                result.color = new Color2(color);
            }

            JsonObject2 jDataPoint = jThread.getJsonObject("dataPoint");
            if (jDataPoint.map.containsKey("point1")) {
                result.point1 = jDataPoint.getString("point1");
            }
            if (jDataPoint.map.containsKey("p1Grains")) {
                JsonObject2 jPoint1Grains = jDataPoint.getJsonObject("p1Grains");
                // Keys that are not strings are skipped.
                for (Object key : jPoint1Grains.map.keySet()) {
                    if (key instanceof String) {
                        String value = jPoint1Grains.getString((String) key);
                        result.point1Grains.put((String) key, value);
                    }
                }
            }
            if (jDataPoint.map.containsKey("point2")) {
                result.point2 = jDataPoint.getString("point2");
            }
            if (jDataPoint.map.containsKey("p2Grains")) {
                JsonObject2 jPoint2Grains = jDataPoint.getJsonObject("p2Grains");
                for (Object key : jPoint2Grains.map.keySet()) {
                    if (key instanceof String) {
                        String value = jPoint2Grains.getString((String) key);
                        result.point2Grains.put((String) key, value);
                    }
                }
            }
        } catch (JSONException cause) {
        }
        return result;
    }


    public static ArrayList parsePivotTotals(JsonObject2 jCardData, String locale, ChartData data) throws AbortException {
        ArrayList result = new ArrayList();
        try {
            JsonObject2 jDatasources = jCardData.getJsonObject("datasources");
            // The map is a HashMap, so datasources are visited in no fixed order. Each pivottotals
            // entry adds one ChartData tagged with its datasource name.
            for (String key : (Set<String>) jDatasources.map.keySet()) {
                JsonObject2 jDataSource = jDatasources.getJsonObject(key);
                if (jDataSource.map.containsKey("pivottotals")) {
                    JsonArray2 jListPivotTotals = jDataSource.getJsonArray("pivottotals");
                    for (int k = 0; k < jListPivotTotals.length(); k++) {
                        JsonObject2 jPivotTotals = jListPivotTotals.getJsonObject(k);
                        ChartData cdLatest = buildSeries(jPivotTotals, key, "ordered-column-list", false);
                        if (cdLatest != null) {
                            if (data != null) {
                                cdLatest.filterGroup = data.filterGroup;
                                cdLatest.timeUnit = data.timeUnit;

                                // counts repeated labels so each column is matched to the same occurrence in data
                                HashMap occurrenceMap = new HashMap();
                                for (DataColumn column : (List<DataColumn>) cdLatest.columns) {
                                    Integer occurrence = (Integer) occurrenceMap.get(column.label);
                                    // Occurrences count from 0. For example, labels A, B, A get 0,
                                    // 0, 1, so the second A is matched to the second A in data.
                                    occurrence = occurrence != null ? occurrence + 1 : 0;
                                    occurrenceMap.put(column.label, occurrence);

                                    DataColumn latest = data.getNthColumnByField(occurrence, column.label);
                                    if (latest != null) {
                                        column.format = latest.format;
                                        Aggregation aggregate = latest.settings != null ? latest.settings.aggregation : null;
                                        if (column.settings == null) {
                                            column.settings = new ColumnSettings();
                                        }
                                        column.settings.aggregation = aggregate;
                                        column.metadata = latest.metadata;
                                        boolean hasCV = latest.isCalculated();
                                        if (column.settings == null) {
                                            column.settings = new ColumnSettings();
                                        }
                                        column.settings.calculated = hasCV;
                                        String type = latest.dataType;
                                        // Only a DATE type is copied over. Other columns keep the
                                        // type set by buildSeries.
                                        if ("DATE".equals(type)) {
                                            column.dataType = latest.dataType;
                                        }
                                    }
                                }
                            }
                            // Labels are localized whether or not data was given.
                            localizeCalendarLabels(cdLatest, locale);
                            result.add(cdLatest);
                        }
                    }
                }
            }
        } catch (JSONException cause) {
        }
        return result;
    }


    /**
     * Returns null if jItem is null or parsing fails before the item is created. A failure after
     * that returns the partly filled item.
     */
    public static TrackItem parseShape(JsonObject2 jItem, FeatureLayer layer, boolean bNamePrint) {
        TrackItem result = null;
        if (jItem != null) {
            try {
                BaseRenderer bounds;
                String name;
                String altname;
                String longname;
                String code;
                String altcode;

                HashMap map = jItem.map;
                bounds = readRect(jItem, "ThisObj");
                name = jItem.getString("name");
                longname = map.containsKey("longname") ? jItem.getString("longname") : null;
                altname = map.containsKey("altname") ? jItem.getString("altname") : null;
                code = map.containsKey("code") ? jItem.getString("code") : null;
                altcode = map.containsKey("altcode") ? jItem.getString("altcode") : null;
                result = new TrackItem(null, name);
                result.lastValue = Double.NaN;
                result.extraParams = new HashMap();
                // NaN marks a missing logical center, and is kept unless logicalcenterx or
                // logicalcentery is present.
                result.slopeX = Double.NaN;
                result.slopeY = Double.NaN;
                result.margin = bounds;
                result.displayName = longname;
                result.subtitle = altname;
                result.note = code;
                result.url = altcode;
                if (bNamePrint) {
                    result.mapName = name;
                    result.mapNameAlt = longname;
                }
                // drillmap replaces any name set from bNamePrint and clears the alternate name.
                if (map.containsKey("drillmap")) {
                    result.mapName = jItem.getString("drillmap");
                    result.mapNameAlt = null;
                }
                result.host2 = layer;
                if (map.containsKey("logicalcenterx")) {
                    result.slopeX = jItem.getDouble("logicalcenterx");
                }
                if (map.containsKey("logicalcentery")) {
                    result.slopeY = jItem.getDouble("logicalcentery");
                }
                // Only the first of rect, circle or polys that is present is used. Poly entries
                // without a path are skipped.
                if (map.containsKey("rect")) {
                    result.addItem(parseRect(jItem.getString("rect")));
                } else if (map.containsKey("circle")) {
                    result.addItem(parseTriple(jItem.getString("circle")));
                } else if (map.containsKey("polys")) {
                    JsonArray2 polys = jItem.getJsonArray("polys");
                    if (polys.length() > 0) {
                        for (int k = 0; k < polys.length(); k++) {
                            JsonObject2 jPolys = polys.getJsonObject(k);
                            if (jPolys != null && jPolys.map.containsKey("path")) {
                                String sValue = jPolys.getString("path");
                                result.addItem(new Path2(sValue, 0));
                            }
                        }
                    }
                }
                // fill and stroke are parsed but not applied to the item
                if (map.containsKey("fill")) {
                    Color2 fill = new Color2(jItem.getString("fill"));
                }
                if (map.containsKey("stroke")) {
                    StrokeStyle stroke = new StrokeStyle(jItem.getString("stroke"), 1.0d);
                    if (map.containsKey("strokewidth")) {
                        stroke.width = jItem.optDouble("strokewidth", 1.0d);
                    }
                }
            } catch (Exception cause) {
            }
        }
        return result;
    }


    /**
     * Position defaults to 0,0 when "x" is absent, and "y" is read only when "x" is present. If
     * the coordinates fail, bounds stays null, but the marker is still created when a name exists.
     */
    public static Marker parseNamedPoint(JsonObject2 jItem, FeatureLayer layer) {
        Marker result = null;
        BaseRenderer bounds;
        String name;
        double fX;
        double fY;
        if (jItem != null) {
            bounds = null;
            try {
                fX = 0.0d;
                fY = 0.0d;
                if (jItem.map.containsKey("x")) {
                    fX = jItem.getDouble("x");
                    fY = jItem.getDouble("y");
                }
                // Points get a 1 by 1 box at their position.
                bounds = new BaseRenderer(fX, fY, 1.0d, 1.0d);
            } catch (JSONException cause) {
            }
            try {
                name = jItem.getString("name");
                result = new Marker(name, bounds);
                result.host2 = layer;
            } catch (Exception cause) {
            }
        }
        return result;
    }


    /**
     * Null and NaN entries are skipped, and an empty list gives 0. For example, [-2, null, 3, NaN]
     * sums to 5.
     */
    public static double sumAbsolute(ArrayList values) {
        double dSums = 0.0d;
        for (Double dValue : (ArrayList<Double>) values) {
            if (dValue != null && !Double.isNaN(dValue.doubleValue())) {
                dSums += Math.abs(dValue.doubleValue());
            }
        }
        return dSums;
    }


    /**
     * Moves dDate back by nShift periods, and a negative nShift moves it forward. A null or
     * unrecognised unit returns dDate unchanged.
     */
    public static double shiftDate(String sUnit, String sKeyDate, double dDate, int nShift) {
        if (sUnit != null) {
            if (sUnit.equals("DAY")) {
                // The multiplier is a long, so the product cannot overflow int. For example,
                // nShift 2 subtracts 172800000 ms.
                dDate += nShift * -86400000L;
            } else if (sUnit.equals("WEEK")) {
                dDate = ParamChecks.weekToDate(nShift * -1, (long) dDate);
            } else if (sUnit.equals("MONTH")) {
                // values below 50000 are shifted as plain numbers instead of dates
                if (!(dDate < 50000.0d)) {
                    if (sKeyDate != null) {
                        if (sKeyDate.equalsIgnoreCase("lastDay")) {
                            // "lastDay" is passed as -1. Any other key is read as an int, falling
                            // back to 1 if it does not parse.
                            dDate = ParamChecks.shiftMonthDate((long) dDate, nShift * -1, -1);
                        } else {
                            dDate = ParamChecks.shiftMonthDate((long) dDate, nShift * -1, ParamChecks.parseIntOr(sKeyDate, 1));
                        }
                    } else {
                        Date date = new Date((long) dDate);
                        int nMonth = date.getMonth();
                        // java.util.Date rolls a negative or over-12 month into the adjacent year.
                        // The result is the 1st of the month at local midnight, so the day and
                        // time of day are dropped.
                        dDate = new Date(date.getYear(), nMonth + (nShift * -1), 1).getTime();
                    }
                } else {
                    dDate += nShift * -1;
                }
            } else if (sUnit.equals("QUARTER")) {
                Date date2 = new Date((long) dDate);
                int nMonth2 = date2.getMonth();
                // Moves three months per step and snaps to the 1st of the month, local time.
                dDate = new Date(date2.getYear(), nMonth2 + (nShift * -3), 1).getTime();
            } else if (sUnit.equals("YEAR")) {
                Date date3 = new Date((long) dDate);
                // Keeps the month but resets to the 1st, local time.
                dDate = new Date(date3.getYear() + (nShift * -1), date3.getMonth(), 1).getTime();
            }
        }
        return dDate;
    }


    /**
     * Anything that is not a GraphView, including null, gives an empty label.
     */
    public static String buildLabel(Node2 nodeData) {
        if (nodeData instanceof GraphView) {
            GraphView data = (GraphView) nodeData;
            return getChartBadge(data.chartType, data.options2, data.dataModel);
        } else {
            return "";
        }
    }


    /**
     * Expects four fields separated by single spaces, such as "10 20 30 40". Fields that do not
     * parse become 0. Fewer than four tokens throws, and a doubled space produces an empty token
     * that becomes 0 and shifts the fields after it.
     */
    public static Path2 parseRect(String text) {
        String[] parts = text.split(" ");
        double fRectX = ParamChecks.parseDoubleOr(parts[0], 0.0d);
        double fRectY = ParamChecks.parseDoubleOr(parts[1], 0.0d);
        double fRectW = ParamChecks.parseDoubleOr(parts[2], 0.0d);
        double fRectH = ParamChecks.parseDoubleOr(parts[3], 0.0d);
        return new Path2(new BaseRenderer(fRectX, fRectY, fRectW, fRectH));
    }


  // Returns the badge resource name for a chart type code and its settings.
  public static String getChartBadge( int type, FlagSet chartSettings, ChartData chartData) {

    // chartSettings is read before any check, so a null settings object throws
    // NullPointerException; chartData may be null and is read only for type 6. With pop set, types
    // other than 0, 2, 4 and 31 fall through to the switch below, so type 36 with pop still
    // reaches its own pop check there.
    if( chartSettings.popup ) {
      // variant only matters together with pop. For types 2, 4 and 31 it wins over every other
      // flag, so type 4 with pop and variant gives badge_pop_line_bar_var instead of
      // badge_pop_line_bar. For type 0 it is ignored.
      if( ( chartSettings.variance ) ) {
        if( type == 2 )
          return "badge_pop_trendline_var";
        else if( type == 4 )
          return "badge_pop_line_bar_var";
        else if( type == 31 )
          return "badge_pop_bar_line_var";

      }
      // For type 0 with pop, stacked, nested and the other bar flags are never consulted. For
      // example, pop plus stacked yields badge_pop_vert_multibar.
      if( type == 0 ) {
        // flex with spark is checked before play, so a chart with all three yields the flex table
        // badge.
        if( chartSettings.flexTable && chartSettings.sparkOrFlexTable )
          return "badge_pop_flex_table";
        else if( chartSettings.playable )
          return "badge_pop_vert_bar_play";
        // The default for type 0 with pop is the multibar badge, not a single-bar one.
        return "badge_pop_vert_multibar";
      }
      else if( type == 2 ) {
        // bump, slope and varianceLine map to the same names as without pop, and they beat the
        // pop-specific line badges below.
        if( chartSettings.bump )
          return "badge_bump";
        else if( chartSettings.slope )
          return "badge_slope";
        else if( chartSettings.varianceLine )
          return "badge_variance_line";
        else if( chartSettings.flexTable && chartSettings.sparkOrFlexTable )
          return "badge_pop_flex_table";
        else if( chartSettings.realTime )
          return "badge_pop_rttrendline";
        else if( chartSettings.playable )
          return "badge_pop_trendline_play";
        // stepped, curved and symbolLine are not consulted for type 2 with pop.
        return "badge_pop_trendline";
      }
      else if( type == 4 )
        return "badge_pop_line_bar";
      else if( type == 31 )
        return "badge_pop_bar_line";
    }

    // In every case the first matching flag wins, so reordering the checks changes which badge a
    // chart with several flags gets. An unknown type code returns an empty string.
    switch( type ) {
      case 0:
        // nested, percentBar, symbol, symbolOverlay and overlay take precedence over stacked.
        if( chartSettings.nested )
          return "badge_vert_nestedbar";
        else if( chartSettings.percentBar )
          return "badge_vert_percentbar";
        else if( chartSettings.symbol )
          return "badge_vert_symbol";
        else if( chartSettings.symbolOverlay )
          return "badge_vert_symbol_overlay";
        else if( chartSettings.overlay ) {
          if( chartSettings.dotPlot )
            return "badge_vert_dotplot_overlay";
          return "badge_vert_bar_overlay";
        }
        else if( chartSettings.bullet )
          return "badge_vert_bullet";
        else if( chartSettings.stacked ){
          // Inside stacked, realTime beats dotPlot, which beats hundredPercent.
          if(chartSettings.realTime)
            return "badge_vert_rtstackedbar";
          else if( chartSettings.dotPlot )
            return "badge_vert_stacked_dotplot";
          else if( chartSettings.hundredPercent ) {
            // marimekko yields the marimekko badge both under hundredPercent and as a plain flag
            // further down.
            if( chartSettings.marimekko )
              return "badge_vert_marimekko";
            return "badge_vert_100pct";
          }
          else if( chartSettings.dual )
            return "badge_vert_dual_stackedbar";
          else
            return "badge_vert_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_vert_multi_dotplot";
        else if( chartSettings.flexTable && chartSettings.sparkOrFlexTable )
          return "badge_flex_table";
        else if( chartSettings.realTime && chartSettings.multiBar )
          return "badge_vert_rtmultibar";
        else if( chartSettings.faceted )
          return "badge_vert_facetedbar";
        else if( chartSettings.multiBar )
          return "badge_vert_multibar";
        else if( chartSettings.realTime )
          return "badge_vert_rtbar";
        else if( chartSettings.sparkOrFlexTable )
          return "badge_spark_bar";
        else if( chartSettings.marimekko )
          return "badge_vert_marimekko";
        // Reached only when no flag above matched.
        return "badge_vert_bar";

      case 1:
        // This chain differs from type 0: categoryScatter is checked here, and flex with spark is
        // tested before dotPlot.
        if( chartSettings.nested )
          return "badge_horiz_nestedbar";
        else if( chartSettings.percentBar )
          return "badge_horiz_percentbar";
        else if( chartSettings.categoryScatter )
          return "badge_category_scatter";
        else if( chartSettings.symbol )
          return "badge_horiz_symbol";
        else if( chartSettings.symbolOverlay )
          return "badge_horiz_symbol_overlay";
        else if( chartSettings.overlay ) {
          if( chartSettings.dotPlot )
            return "badge_horiz_dotplot_overlay";
          return "badge_horiz_bar_overlay";
        }
        else if( chartSettings.bullet )
          return "badge_bullet";
        else if( chartSettings.stacked ) {
          if(chartSettings.realTime)
            return "badge_horiz_rtstackedbar";
          else if( chartSettings.dotPlot )
            return "badge_horiz_stacked_dotplot";
          else if( chartSettings.hundredPercent ) {
            if( chartSettings.marimekko )
              return "badge_horiz_marimekko";
            return "badge_horiz_100pct";
          }
          else if( chartSettings.dual )
            return "badge_horiz_dual_stackedbar";
          else
            return "badge_horiz_stackedbar";
        }
        else if( chartSettings.flexTable && chartSettings.sparkOrFlexTable )
          return "badge_flex_table";
        else if( chartSettings.dotPlot )
          return "badge_horiz_multi_dotplot";
        else if( chartSettings.realTime && chartSettings.multiBar )
          return "badge_horiz_rtmultibar";
        else if( chartSettings.faceted )
          return "badge_horiz_facetedbar";
        else if( chartSettings.multiBar )
          return "badge_horiz_multibar";
        else if( chartSettings.realTime )
          return "badge_horiz_rtbar";
        return "badge_horiz_bar";

      // Without pop, stepped beats every other line flag, including bump and slope.
      case 2:
        if( chartSettings.stepped )
          return "badge_stepline";
        else if( chartSettings.bump )
          return "badge_bump";
        else if( chartSettings.slope )
          return "badge_slope";
        else if( chartSettings.varianceLine )
          return "badge_variance_line";
        else if( chartSettings.spc )
          return "badge_ds_spc";
        else if( chartSettings.curved ){
          // This inner else pairs with the realTime test. The following else-if pairs with
          // symbolLine.
          if( chartSettings.withSymbols )
            if(chartSettings.realTime)
              return "badge_curved_rt_symbolline";
            else
              return "badge_curved_symbolline";
          else if( chartSettings.realTime )
            return "badge_curved_rttrendline";
          else if( chartSettings.sparkOrFlexTable && chartSettings.flexTable )
              return "badge_flex_table";
          else if( chartSettings.sparkOrFlexTable )
              return "badge_spark_line";
          else
            return "badge_curvedline";
        }
        else if( chartSettings.withSymbols ){
          if(chartSettings.realTime)
            return "badge_rttrendline";
          else
            return "badge_symbolline";
        }
        else if( chartSettings.realTime )
          return "badge_rttrendline";
        else if( chartSettings.sparkOrFlexTable ) {
          // spark with flex yields the flex table, and spark alone the spark line.
          if( chartSettings.flexTable)
            return "badge_flex_table";
          else
            return "badge_spark_line";
        }
        return "badge_trendline";

      case 3:
        // The nested if-else binds as for type 2: the inner else pairs with symbolLine, and the
        // next else-if pairs with curved.
        if( chartSettings.stepped )
          return "badge_horiz_stepline";
        else if( chartSettings.curved )
          if( chartSettings.withSymbols )
            return "badge_horiz_curved_symbolline";
          else
            return "badge_horiz_curvedline";
        else if( chartSettings.withSymbols )
          return "badge_horiz_symbolline";
        return "badge_horiz_trendline";

      case 4:
        if( chartSettings.nested )
          return "badge_vert_nested_linebar";
        else if( chartSettings.dual )
          return "badge_line_clusterbar";
        else if( chartSettings.stacked ){
          // hundredPercent beats dotPlot and the symbol pair. The symbol badge needs both
          // symbolLine and symbolBar set.
          if( chartSettings.hundredPercent )
            return "badge_vert_100pct_linebar";
          else if( chartSettings.dotPlot )
            return "badge_vert_line_stacked_dotplot";
          else if( chartSettings.withSymbols && chartSettings.symbolBar )
            return "badge_symbol_stackedbar";
          return "badge_line_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_vert_line_multi_dotplot";
        else if( chartSettings.withSymbols && chartSettings.symbolBar )
          return "badge_symbol_bar";
        return "badge_line_bar";

      case 5:
        if( chartSettings.nested )
          return "badge_horiz_nested_linebar";
        else if( chartSettings.dual )
          return "badge_horiz_line_clusterbar";
        else if( chartSettings.stacked ){
          // Same precedence as the vertical line-bar case, using horizontal badge names.
          if( chartSettings.hundredPercent )
            return "badge_horiz_100pct_linebar";
          else if( chartSettings.dotPlot )
            return "badge_horiz_line_stacked_dotplot";
          else if( chartSettings.withSymbols && chartSettings.symbolBar )
            return "badge_horiz_symbol_stackedbar";
          return "badge_horiz_line_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_horiz_line_multi_dotplot";
        else if( chartSettings.withSymbols && chartSettings.symbolBar )
          return "badge_horiz_symbol_bar";
        return "badge_horiz_line_bar";

      case 6:
        // A chart with exactly one column is badged as stacked area even without the stacked
        // flags. If chartData is null, this check is skipped.
        boolean i = false;
        if( chartData != null ) {
          if( chartData.getColumnCount() == 1 )
            i = true;
        }
        // For example, one column with only curved set yields badge_vert_curved_stacked_area
        // instead of the curved overlay.
        if( chartSettings.stacked || chartSettings.stackedArea || i ) {
          if( chartSettings.hundredPercent ){
            if( chartSettings.curved )
              return "badge_vert_curved_100pct_area";
            else if( chartSettings.stepped )
              return "badge_vert_step_100pct_area";
            return "badge_vert_100pct_area";
          }
          else if( chartSettings.curved ) {
            // stream has an effect only when curved and stacked are set without hundredPercent.
            if( chartSettings.stream )
              return "badge_stream";
            else
              return "badge_vert_curved_stacked_area";
          }
          else if( chartSettings.stepped )
            return "badge_vert_step_stacked_area";
          return "badge_stackedtrend";
        }
        else if( chartSettings.curved )
          return "badge_vert_curved_area_overlay";
        else if( chartSettings.stepped )
          return "badge_vert_step_area_overlay";
        return "badge_vert_area_overlay";

      case 7:
        // Unlike type 6, only the stacked flag selects stacking here. stackedArea and the column
        // count are not checked.
        if( chartSettings.stacked ){
          if( chartSettings.hundredPercent ) {
            if( chartSettings.curved )
              return "badge_horiz_curved_100pct_area";
            else if( chartSettings.stepped )
              return "badge_horiz_step_100pct_area";
            return "badge_horiz_100pct_area";
          }
          else if( chartSettings.curved ) {
            if( chartSettings.stream )
              return "badge_stream_funnel";
            else
              return "badge_horiz_curved_stacked_area";
          }
          else if( chartSettings.stepped )
            return "badge_horiz_step_stacked_area";
          return "badge_horiz_stackedtrend";
        }
        else if( chartSettings.curved )
          return "badge_horiz_curved_area_overlay";
        else if( chartSettings.stepped )
          return "badge_horiz_step_area_overlay";
        return "badge_horiz_area_overlay";

      case 8:
        if( chartSettings.nautilus )
          return "badge_nautilus";
        else if( chartSettings.nightingaleRose )
          return "badge_nightingale_rose";
        else if( chartSettings.playable )
          return "badge_pop_pie_play";
        return "badge_pie";

      case 9:
        if( chartSettings.playable )
          return "badge_pop_donut_play";
        else if( chartSettings.nautilus )
          return "badge_nautilus_donut";
        return "badge_donut";

      case 10:
        if( chartSettings.ganttPercent )
          return "badge_gantt_percent";
        else if( chartSettings.ganttDependencies )
          return "badge_gantt_dep";
        return "badge_gantt";

      case 11:
        if( chartSettings.highLow )
          return "badge_highlow";
        return "badge_stock_candlestick";

      case 12:
        return "badge_horiz_highlow";

      case 13:
        // Each data-science badge needs xyLine. forecasting beats outliers, which beats the
        // percentile flags.
        if( chartSettings.xyChart && chartSettings.forecasting)
          return "badge_ds_forecasting";
        else if( chartSettings.xyChart && chartSettings.outliers)
          return "badge_ds_outliers";
        else if( chartSettings.xyChart && chartSettings.percentile)
          return "badge_ds_percentile";
        else if( chartSettings.xyChart && chartSettings.percentileDistribution)
          return "badge_ds_percentile_dist";
        else if( chartSettings.xyChart )
          return "badge_xy_line";
        else if( chartSettings.bubble) {
          if( chartSettings.xyScatter )
            return "badge_xybubble";
          return "badge_bubble";
        }
        else if( chartSettings.xyScatter )
          return "badge_xyscatterplot_basic";
        return "badge_xyscatterplot";

      case 14:
        return "badge_funnel";

      case 15:
        // Combined flags come before their single forms, so shapeGauge with pop yields the pop
        // badge, not the plain one.
        if( chartSettings.faceGauge )
          return "badge_facegauge";
        else if( chartSettings.shapeGauge && chartSettings.popup )
          return "badge_pop_shapegauge";
        else if( chartSettings.shapeGauge )
          return "badge_shapegauge";
        else if( chartSettings.imageGauge )
          return "badge_imagegauge";
        else if( chartSettings.singleValue )
          return "badge_singlevalue";
        else if( chartSettings.progressBar && chartSettings.popup )
          return "badge_pop_progressbar";
        else if( chartSettings.progressBar )
          return "badge_progressbar";
        else if( chartSettings.textBox && chartSettings.dynamicTextBox )
          return "badge_dynamic_textbox";
        else if( chartSettings.textBox )
          return "badge_textbox";
        else if( chartSettings.multiValueColumns )
          return "badge_multi_value_cols";
        else if( chartSettings.multiValue && chartSettings.popup )
          return "badge_pop_multi_value";
        else if( chartSettings.confusionMatrix )
          return "badge_confusion_matrix";
        else if( chartSettings.multiValue ){
          // mode values other than 1, 2 and 3 fall back to the plain multi-value badge.
          if( chartSettings.mode == 3 )
            return "badge_summary_num_text";
          else if( chartSettings.mode == 1 )
            return "badge_summary_time_comparison";
          else if( chartSettings.mode == 2 )
            return "badge_summary_comparison";
          else
            return "badge_multi_value";
        }
        else if( chartSettings.sankeyCircular )
          return "badge_sankey_circular";
        else if( chartSettings.sankeyPath )
          return "badge_sankey_path";
        else if( chartSettings.sankey )
          return "badge_sankey";
        else if( chartSettings.inRangeGauge )
          return "badge_in_range_gauge";
        return "badge_gauge";

      case 16:
        if( chartSettings.compFillGaugeAdvanced )
          return "badge_compfillgauge_adv";
        else if( chartSettings.compGauge )
          return "badge_compgauge";
        else if( chartSettings.filledGauge && chartSettings.popup )
          return "badge_pop_filledgauge";
        else if( chartSettings.filledGauge )
          return "badge_filledgauge";
        else if( chartSettings.radialProgress )
          return "badge_radial_progress";
        else if( chartSettings.multiRadialProgress )
          return "badge_multi_radial_progress";
        else if( chartSettings.waffle )
          return "badge_waffle";
        // This is the default for type 16 when no gauge flag is set.
        return "badge_compfillgauge_basic";

      case 17:
        if( chartSettings.riskHeatmap )
          return "badge_risk_heatmap";
        else if( chartSettings.correlationMatrix )
          return "badge_correlation_matrix";
        else if( chartSettings.symbolMatrix )
          return "badge_symbol_matrix";
        return "badge_heatmap";

      case 18:
        return "badge_word_cloud";

      case 19:
        return "badge_vert_boxplot";

      case 20:
        return "badge_vert_histogram";

      case 21:
        return "badge_horiz_boxplot";

      case 22:
        return "badge_horiz_histogram";

      case 23:
        return "badge_treemap";

      case 24:
        return "badge_vert_waterfall";

      case 25:
        return "badge_horiz_waterfall";

      case 26:
        // For type 26, selector picks the date selector. Type 34 reads the same flag with a
        // different meaning.
        if(chartSettings.selector)
          return "badge_date_selector";
        else if(chartSettings.categoryCalendar)
          return "badge_category_calendar";
        else
          return "badge_calendar";

      case 27:
        return "badge_pareto";

      case 28:
        return "badge_funnel_swing";

      case 29:
        return "badge_radar";

      case 30:
        return "badge_funnel_bars";

      case 31:
        // Stacked combinations here use badge2_-prefixed names, while the plain ones keep the
        // badge_ prefix.
        if( chartSettings.stacked )
          return "badge2_stackedbar_line";
        return "badge_vert_bar_line";

      case 32:
        if( chartSettings.stacked )
          return "badge2_horiz_stackedbar_line";
        return "badge_horiz_bar_line";

      case 33:
        return "badge_sunburst";

      case 34:
        if( chartSettings.selector ) {
          // radio is consulted only when selector is set.
          if( chartSettings.radioSelector )
            return "badge_radio_selector";
          else
            return "badge_checkbox_selector";
        }
        else if( chartSettings.buttons )
          return "badge_buttons";
        else if( chartSettings.dropdownSelector )
          return "badge_dropdown_selector";
        else if( chartSettings.textEntry )
          return "badge_text_entry";
        else if( chartSettings.calendarEntry )
          return "badge_calendar_entry";
        else
          return "badge_slicer";

      case 35:
        if( chartSettings.sliderSelector )
          return "badge_slider_selector";
        else
          return "badge_range_selector";

      case 36:
        // The pop block above does not handle type 36, so pop is checked here instead.
        if( chartSettings.popup )
          return "badge_pop_table";
        else
          return "badge_basic_table";

      case 37:
        return "badge_pivot_table";

      case 38:
        return "badge_blank";

      case 39:
        return "badge_packed_bubble";

      case 40:
        return "badge_palette";

      // Callers receive an empty string, not null, for unrecognised type codes.
      default:
        return "";
    }
  }

	/**
	 * Builds the trend line and forecast for one series. When there is nothing to fit it returns a
	 * NaN entry. Otherwise it returns the last point's y, the index of the last fitted point
	 * before the forecast, the fitted points with forecasts appended, and the main regression.
	 */
	public static ConfigEntry computeAxisTicks(int seriesIndex, GraphView graph, boolean includeProjection, int forecastCount, int chartType, boolean filtered) {
	    int firstPointIndex = 0;
	    int periodSize = 0;
	    ArrayList points = getSeriesPoints(seriesIndex, graph, filtered);
	    Collections.sort(points, new CellComparator(10));
	    // A trend needs two points, unless forecast points are asked for.
	    if(points.size() < 2 && forecastCount == 0) {
	        return new ConfigEntry(Double.NaN, firstPointIndex, null, null);
	    }
	    Point2 lastPoint = null;
	    if(points.size() > 0) 
	        lastPoint = (Point2)TextMathUtils.getFromEnd(points, 1);
	    if(lastPoint == null) {
	        return new ConfigEntry(Double.NaN, firstPointIndex, null, null);
	    }
	    // Taken before the last point may be removed below, so the result reports the last point's
	    // y either way.
	    double y0 = lastPoint.y;
	    
	    // Monthly series: place the earlier points on consecutive month starts before the last point.
	    Point2 firstPoint = (Point2)points.get(0);
	    // x values of 0 or less are treated as plain positions, not dates. The last point keeps
	    // its x. Each earlier point is moved in place to the first of the month before the one
	    // after it. Example: a last point on 15 March gives 1 Feb, 1 Jan, then 1 Dec of the year
	    // before, since java.util.Date rolls month -1 into the previous year.
	    if(firstPoint.x > 0 && graph.dataModel.timeSeries 
	            && graph.dataModel.timeUnit != null && graph.dataModel.timeUnit.equals("MONTH")) {
	        
	        Date maxDate = new Date((long)lastPoint.x);
	        int month = maxDate.getMonth();
	        int year = maxDate.getYear();
	        double t = new Date(year, month - 1, 1).getTime();
	        
	        for(int i = points.size() - 2; i >= 0; i--) {
	            firstPoint = (Point2)points.get(i);
	            firstPoint.x = t;
	            
	            Date d = new Date((long)t);
	            month = d.getMonth();
	            year = d.getYear();
	            t = new Date(year, month - 1, 1).getTime();
	        }
	    }
	    // Without projection the last point is left out of the fit. lastPoint still holds it, so
	    // the line can be extended to it below.
	    if(!includeProjection && points.size() > 0) {
	        points.remove(points.size() - 1);
	    }
	    String timeUnit = graph.dataModel.timeUnit;
	    String monthDayStr = null;
	    // The unit is inferred only when a unit is set and the model is dirty. Otherwise the given
	    // unit, possibly null, is used as it is.
	    if((timeUnit == null || timeUnit.isEmpty() || !graph.dataModel.dirty) ) {
	        ChartView2 cv = (ChartView2)graph;
	        SpcLineRenderer controlRenderer = null;
	        if(chartType == 5 || chartType == 6 || chartType == 7) {
	            controlRenderer = (SpcLineRenderer)cv.getItemByTypeIndex(3, 0);
	            if(controlRenderer != null) {
	                periodSize = controlRenderer.resolveSeasonLength(timeUnit);
	            }
	        }
	    }
	    else {
	        // Derive the time unit from the smallest gap between neighbouring points.
	        long minDx = Long.MAX_VALUE;
	        for(int i = 1; i < points.size(); i++) {
	            Point2 p1 = (Point2)points.get(i);
	            Point2 p0 = (Point2)points.get(i-1);
	            
	            long dx = (long)(p1.x - p0.x);
	            if(dx < minDx) {
	                minDx = dx;
	            }
	        }
	        // Smallest gap in whole days, truncated. Example: a 31-day gap of 2,678,400,000 ms
	        // gives 31, so MONTH. Gaps of 89 to 92 days and of 356 to 373 days both give QUARTER.
	        // Exactly 6 gives WEEK, and anything else gives DAY.
	        int apartDays = (int)(minDx / 86400000L);
	        if(apartDays > 26 && apartDays < 32) {
	            timeUnit = "MONTH";
	        }
	        else if((apartDays > 88 && apartDays < 93) || (apartDays > 355 && apartDays < 374)) {
	            timeUnit = "QUARTER";
	        }
	        else if(apartDays == 6) {
	            timeUnit = "WEEK";
	        }
	        else {
	            timeUnit = "DAY";
	        }
	        ChartView2 cv = (ChartView2)graph;
	        SpcLineRenderer controlRenderer = null;
	        if(chartType == 5 || chartType == 6 || chartType == 7) {
	            controlRenderer = (SpcLineRenderer)cv.getItemByTypeIndex(3, 0);
	            if(controlRenderer != null) {
	                periodSize = controlRenderer.resolveSeasonLength(timeUnit);
	            }
	        }
	        // Detect whether monthly points share a day of month or all fall on the last day.
	        if(timeUnit.equalsIgnoreCase("MONTH")) {
	            double dayOfMonth1 = ((Point2)points.get(0)).x;
	            // Only x values above 5000 are read as dates here.
	            if(dayOfMonth1 > 5000) {
	                boolean allMatch = true;
	                boolean allLastDay = false;
	                int dayOfMonth = 0;
	                // Only the first four points are checked. dayOfMonth 0 means not yet set,
	                // since getDate returns 1 to 31.
	                for(int i = 0; i < 4; i++){
	                    if(i < points.size()) {
	                        Point2 p0 = (Point2)points.get(i);
	                        Date date = new Date((long)p0.x);
	                        int dom = date.getDate();
	                        if(dayOfMonth == 0) {
	                            dayOfMonth = dom;
	                        }
	                        else if(dom != dayOfMonth || !allMatch) {
	                            // A point counts as the last day of its month when the DAY step
	                            // from it lands on day 1.
	                            double dx = roundToDateGrain("DAY", null, date.getTime());
	                            int lastDayOfMonth = new Date((long)dx).getDate();
	                            boolean lastDay = lastDayOfMonth == 1;
	                            if(!allLastDay){
	                                allMatch = false;
	                                if(lastDay)
	                                    allLastDay = true;
	                                else 
	                                    break;
	                            }
	                            else {
	                                allMatch = false;
	                                if(!lastDay) {
	                                    allLastDay = false;
	                                    break;
	                                }
	                            }
	                        }
	                    }
	                }
	                // monthDayStr is the shared day number, or "lastDay" when every mismatch was a
	                // month end. It stays null when the days differ in any other way.
	                if(allMatch)
	                    monthDayStr = String.valueOf(dayOfMonth);
	                else if(allLastDay)
	                    monthDayStr = "lastDay";
	            }
	        }
	    }
	    
	    // Chart type 7 fits only the last periodSize points. Example: 10 points and periodSize 4
	    // start at index 6. If that leaves fewer than three points, including when periodSize is
	    // 0, the whole series is fitted.
	    if(chartType == 7) {
	        firstPointIndex = points.size() - periodSize;
	        if(firstPointIndex < 0)
	            firstPointIndex = 0;
	        if(points.size() - 1 - firstPointIndex < 2)
	            firstPointIndex = 0;
	    }
	    
	    LinearRegression reg = LinearRegression.regress(firstPointIndex, points);
	    
	    List fittedPoints = reg.fittedPoints;
	    if(fittedPoints != null && fittedPoints.size() < 2) {
	        return new ConfigEntry(Double.NaN, 0, null, null);
	    }
	    
	    Point2 p2 = (Point2)TextMathUtils.getFromEnd(fittedPoints, 1);
	    
	    double dx = 0;
	    
	    double x2 = p2.x;
	    
	    
	    // Extends the fitted line to the x of the dropped last point. A single remaining point
	    // gives a flat line at its y. Otherwise the slope runs from the fitted point at
	    // firstPointIndex to the last fitted point, and a zero x span is replaced by 0.5.
	    if(!includeProjection) {
	        
	        if(points.size() == 1) {
	            p2 = (Point2)points.get(0);
	            
	            fittedPoints.add(new Point2(lastPoint.x, p2.y));
	            x2 = lastPoint.x;
	        }
	        else {
	            Point2 p0 = (Point2)TextMathUtils.getFromEnd(fittedPoints, 1);
	            Point2 p1 = (Point2)fittedPoints.get(firstPointIndex);
	            dx = p0.x - p1.x;
	            double dy = p0.y - p1.y;
	            double slope = dx == 0 ? dy / 0.5 : dy / dx;
	            Point2 pm1 = (Point2)TextMathUtils.getFromEnd(points, 1);
	            
	            double x1 = lastPoint.x; 
	            double x11 = pm1.x; 
	            double y11 = p0.y; 
	            double m = slope;
	            double y12 = (x1 - x11) * m + y11;
	            fittedPoints.add(new Point2(x1, y12));
	            x2 = lastPoint.x;
	        }
	    }
	    
	    // Index of the last point before the forecasts. Forecast points are appended after it, and
	    // seasonal adjustment is measured from it.
	    int projSizeIndex = fittedPoints.size() - 1;
	    if(forecastCount > 0 && timeUnit != null) {
	        boolean supportsSatForecast = true, supportsSunForecast = true;
	        boolean onlyWorkDays = false;
	        // For daily data with playback and at least seven points, a weekend day is forecast
	        // only if that weekday occurs in the data. getDay gives 0 for Sunday and 6 for
	        // Saturday. The scan stops once both have been seen.
	        if(graph.supportsPlayback() 
	                && timeUnit.equals("DAY") 
	                && points.size() >= 7) {
	            onlyWorkDays = true;
	            for(int i = 0; i < points.size(); i++) {
	                if(supportsSatForecast || supportsSunForecast) {
	                    Date d = new Date((long)((Point2)points.get(i)).x);
	                    int dayOfWeek = d.getDay();
	                    if(dayOfWeek == 0)
	                        supportsSunForecast = false;
	                    if(dayOfWeek == 6)
	                        supportsSatForecast = false;
	                }
	                else  {
	                    break;
	                }
	            }
	        }
	        int added = 0;
	        while(added < forecastCount) {
	            // A first x of 0 marks a position axis, so forecasts step by 1 instead of by date.
	            double lastX = ((Point2)points.get(0)).x;
	            if(lastX == 0) {
	                x2++;
	            }
	            else {
	                x2 =  roundToDateGrain(timeUnit, monthDayStr, x2);
	            }
	            double lastY = 0;
	            if(points.size() == 1) {
	                lastY = ((Point2) points.get(0)).y;
	            }
	            else {
	                // Forecasts follow the main regression, or stay flat at the only point's y.
	                lastY = reg.slope * x2 + reg.intercept;
	            }
	            if(!onlyWorkDays || (!supportsSatForecast && !supportsSunForecast))  {
	                fittedPoints.add(new Point2(x2, lastY));
	            }
	            else {
	                Date nextDate = new Date((long)x2);
	                int dayOfWeek = nextDate.getDay();
	                boolean workday = true;
	                if(dayOfWeek > 0 && dayOfWeek < 6) {
	                }
	                else if(dayOfWeek == 0 && !supportsSunForecast) {
	                }
	                else if(dayOfWeek == 6 && !supportsSatForecast) {
	                }
	                else workday = false;
	                // Skipped weekend days do not count toward the forecast length.
	                if(!workday)
	                    continue;
	                fittedPoints.add(new Point2(x2, lastY));
	            }
	            added++;
	        }
	    }
	    
	    // Seasonal adjustment needs a season longer than one step and at least periodSize points
	    // before the forecast.
	    if(periodSize > 1 && periodSize <= projSizeIndex) {
	        boolean seasonFix = (chartType == 5 || chartType == 7) && projSizeIndex >= periodSize;
	        if(seasonFix) {
	            // Shift each forecast point by the offset seen one season earlier.
	            HashMap map = new HashMap();
	            // Maps x to index for the last periodSize + 1 fitted points. Lookups use exact
	            // double keys, so shiftDate has to produce exactly the same timestamps as the
	            // points.
	            for(int i = projSizeIndex; i >= projSizeIndex - periodSize; i--) {
	                if(fittedPoints.size() > i)
	                    map.put(((Point2)fittedPoints.get(i)).x, i);
	            }
	            int firstForecast = projSizeIndex + 1;
	            // Without projection, the point added for the dropped last point is adjusted too.
	            if(!includeProjection)
	                firstForecast = projSizeIndex;
	            x2 = ((Point2)fittedPoints.get(projSizeIndex)).x;
	            for(int i = firstForecast; i < fittedPoints.size(); i++) {
	                // Steps back whole seasons until at or before the last fitted x. It goes
	                // strictly before that x when the point there is itself being adjusted. The
	                // cap of 10000 steps ends the loop if the date never gets there.
	                double tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, ((Point2)fittedPoints.get(i)).x, periodSize);
	                
	                int count = 0;
	                
	                if(includeProjection) {
	                    while(tCorrespondingPrev > x2 && count < 10000) {
	                        count++;
	                        tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                    }
	                }
	                else {
	                    while(tCorrespondingPrev >= x2 && count < 10000) {
	                        count++;
	                        tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                    }
	                }
	                
	                // The new y is the trend value plus the residual one season earlier. Example:
	                // trend 120, with fitted 100 and actual 90 a season back, gives offset 10 and
	                // y 110. With no match the point is set to 0.
	                Integer prevIndex = (Integer)map.get(tCorrespondingPrev);
	                if(prevIndex != null) {
	                    double valPrev = ((Point2) points.get(prevIndex.intValue())).y;
	                    double offset = ((Point2) fittedPoints.get(prevIndex.intValue())).y - valPrev;
	                    double offset0 = ((Point2) fittedPoints.get(i)).y;
	                    double val = offset0 - offset;
	                    ((Point2) fittedPoints.get(i)).y = val;
	                }
	                else {
	                    ((Point2) fittedPoints.get(i)).y = 0;
	                }
	            }
	        }
	        else if(chartType == 6 && projSizeIndex >= periodSize * 2 - 1) {
	            // One regression per position in the season, over points a whole season apart.
	            HashMap pointsByX = new HashMap();
	            HashMap mapPeriodToRegress = new HashMap();
	            double minX = ((Point2)points.get(0)).x;
	            for(int i = projSizeIndex; i >= 0; i--) {
	                if(points.size() > i)
	                    pointsByX.put(((Point2)points.get(i)).x, points.get(i));
	            }
	            
	            // For each position in the season, collects the actual points at that position in
	            // every earlier season. They are inserted at the front so they stay in ascending
	            // x. With projection, the last position starts at maxX itself. A regression is
	            // kept only when there are two or more points, and it is keyed by periodStart.
	            for(int period = 1; period <= periodSize; period++) {
	                ArrayList regressPoints = new ArrayList();
	                
	                double maxX = ((Point2)fittedPoints.get(projSizeIndex)).x;
	                double periodStart = shiftDate(timeUnit, monthDayStr, maxX, period);
	                double tCorrespondingPrev = periodStart;
	                int offset = period;  
	                int count = 0;
	                
	                if(periodSize == period && includeProjection) {
	                    offset = 0;
	                    tCorrespondingPrev = maxX;
	                }
	                
	                while(tCorrespondingPrev >= minX && count < 10000) {
	                    Point2 pt = (Point2)pointsByX.get(tCorrespondingPrev);
	                    if(pt != null)
	                        regressPoints.add(0, pt);
	                    offset += periodSize;
	                    tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, maxX, offset);
	                    count++;
	                }
	                
	                if(regressPoints.size() > 1) {
	                    LinearRegression regPeriod = LinearRegression.regress(0, regressPoints);
	                    mapPeriodToRegress.put(periodStart, regPeriod);
	                }
	            }
	            x2 = ((Point2)fittedPoints.get(projSizeIndex)).x;
	            
	            // Each point from projSizeIndex on is shifted back whole seasons to a date
	            // strictly before the last fitted x. It takes its y from the regression for that
	            // position, or 0 when there is none.
	            for(int i = projSizeIndex; i < fittedPoints.size(); i++) {
	                Point2 forecastPt = (Point2)fittedPoints.get(i);
	                double t = ((Point2)fittedPoints.get(i)).x;
	                double tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, t, periodSize);
	                int count = 0;
	                while(tCorrespondingPrev >= x2 && count < 10000) {
	                    count++;
	                    tCorrespondingPrev = shiftDate(timeUnit, monthDayStr, tCorrespondingPrev, periodSize);
	                }
	                LinearRegression reg2 = (LinearRegression)mapPeriodToRegress.get(tCorrespondingPrev);
	                if(reg2 != null)
	                    forecastPt.y = reg2.slope * forecastPt.x + reg2.intercept;
	                else {
	                    forecastPt.y = 0;
	                }
	            }
	        }
	    }
	    return new ConfigEntry(y0, projSizeIndex, fittedPoints, reg);
	}

	/**
	 * Reads a rectangle from the object under key, or from jsonShape itself when key is "ThisObj"
	 * in any case. left and top win over x and y, and missing fields are 0. Returns null when
	 * there is no such object or parsing fails.
	 */
	public static BaseRenderer readRect(JsonObject2 jsonShape, String key) {
	    BaseRenderer currentSpace = null;
	    try {
	        JsonObject2 jsonRect = null;
	        if(key.equalsIgnoreCase("ThisObj")) {
	            jsonRect = jsonShape;
	        }
	        else {
	            jsonShape.getValue(key);
	            jsonRect = jsonShape.getJsonObject(key);
	        }
	        if(jsonRect != null) {
	            double l = 0;
	            double t = 0;
	            double w = 0;
	            double h = 0;
	            if(jsonRect.map.containsKey("x"))
	                l = jsonRect.optDouble("x", 0);
	            if(jsonRect.map.containsKey("y"))
	                t = jsonRect.optDouble("y", 0);
	            
	            if(jsonRect.map.containsKey("left"))
	                l = jsonRect.optDouble("left", 0);
	            if(jsonRect.map.containsKey("top"))
	                t = jsonRect.optDouble("top", 0);
	            
	            if(jsonRect.map.containsKey("width"))
	                w = jsonRect.optDouble("width", 0);
	            if(jsonRect.map.containsKey("height"))
	                h = jsonRect.optDouble("height", 0);
	            currentSpace = new BaseRenderer(l, t, w, h);
	        }
	    } catch(JSONException e) {
	    }
	    return currentSpace;
	}

	/**
	 * "high" makes a band from "low" (0 when missing) to "high", without the goal flag or title
	 * position. "value" makes a single marker. With neither, or on a parse error, returns null.
	 */
	public static ScaleMarker readDataSeries(JsonObject2 jsonShape, boolean isGoalLine) {
	    try {
	        String name = null;
	        if(jsonShape.map.containsKey("name"))
	            name = jsonShape.getString("name");
	        Color2 color = null;
	        if(jsonShape.map.containsKey("color")) {
	            String cs = jsonShape.getString("color");
	            color = new Color2(cs);
	        }
	        ScaleMarker series = null;
	        if(jsonShape.map.containsKey("high")) {
	            double y0 = jsonShape.optDouble("low", 0);
	            double y1 = jsonShape.optDouble("high", 0);
	            return new ScaleMarker(y0, y1, color, name);
	        }
	        else if(jsonShape.map.containsKey("value")) {
	            series = new ScaleMarker(jsonShape.optDouble("value", 0), color, name);
	            series.isGoal = isGoalLine;
	            series.titlePosition = 2;
	        }
	        return series;
	    } catch(JSONException e) {
	        return null;
	    }
	}

	/**
	 * Each entry is a [column, row] pair. Any failure, including a missing key, drops the whole
	 * list and returns null.
	 */
	public static ArrayList readPoints(RangeTable model, JsonObject2 jsonShape, String key) {
	    try {
	        ArrayList points = new ArrayList();
	        JsonArray2 array = jsonShape.getJsonArray(key);
	        for(int i = 0; i < array.length(); i++) {
	            JsonArray2 coord = array.getJsonArray(i);
	            int colIndex = coord.getInt(0);
	            int rowIndex = coord.getInt(1);
	            Color2 c = model.getCell(colIndex, rowIndex);
	            points.add(c);
	        }
	        return points;
	    } catch(Exception e) {
	        return null;
	    }
	}

	
	/**
	 * Each selector group is added to model.jumps before its cells are read. A parse error
	 * therefore keeps the earlier groups and leaves the last one partly filled. The error is
	 * logged only when canvas is given.
	 */
	public static void readSelectors(OffsetScaleCanvas canvas,  JsonObject2 jsonBlock, RangeTable model) {
	    try {
	        JsonArray2 selectorArray2 = jsonBlock.getJsonArray("selector");
	        for(int i = 0; i < selectorArray2.length(); i++) {
	            ArrayList selectorCells = new ArrayList();
	            model.jumps.add(selectorCells);
	            JsonArray2 selectorArray = selectorArray2.getJsonArray(i);
	            for(int s = 0; s < selectorArray.length(); s++) {
	                JsonArray2 cellPosition = selectorArray.getJsonArray(s);
	                
	                int colIndex = cellPosition.getInt(0);
	                int rowIndex = cellPosition.getInt(1);
	                Color2 c = model.getCell(colIndex, rowIndex);
	                selectorCells.add(c);
	            }
	        }
	    } catch(JSONException e) {
	        if(canvas != null)
	            canvas.log(ParamChecks.stackTraceToString(e));
	    }
	}

	public static Cell parseValue(String valueType, String text) {
	    // "STRING" and any type containing "DATE" stay as text. Everything else is parsed as a
	    // number, or NaN when it does not parse.
	    if(valueType.equals("STRING") || valueType.contains("DATE")) {
	        return new Cell(text, valueType);
	    }
	    else {
	        double xTemp = ParamChecks.parseDoubleOr(text, Double.NaN);
	        return new Cell(xTemp);
	    }
	}

	/**
	 * Only the first of rect, circle, text or polys found, in that order, is used.
	 */
	public static ChartSeries readShape(JsonObject2 jsonShape, FeatureLayer parent) {
	    ChartSeries result = null;
	    try {
	        if(jsonShape != null) {
	            HashMap m = jsonShape.map;
	            BaseRenderer rShape = readRect(jsonShape, "ThisObj");
	            Color2 fill = m.containsKey("fill") ? new Color2(jsonShape.getString("fill")) : null;
	            StrokeStyle stroke = null;
	            if(m.containsKey("stroke")) {
	                stroke = new StrokeStyle(jsonShape.getString("stroke"), 1.0);
	                if(m.containsKey("strokewidth")) {
	                    stroke.width = jsonShape.optDouble("strokewidth", 1.0);
	                }
	            }
	            // Text shapes are placed by their own x and y, so the frame's origin is zeroed.
	            if(m.containsKey("text")) {
	                rShape.left = 0;
	                rShape.top = 0;
	            }
	            ChartSeries series = new ChartSeries(null, null);
	            series.margin = rShape;
	            series.color = fill;
	            series.stroke = stroke;
	            // A failure below still returns the partly built shape.
	            result = series;
	            series.host2 = parent;
	            if(m.containsKey("rect")) {
	                series.addItem(parseRect(jsonShape.getString("rect")));
	            }
	            else if(m.containsKey("circle")) {
	                series.addItem(parseTriple(jsonShape.getString("circle")));
	            }
	            else if(m.containsKey("text")) {
	                double x = jsonShape.getDouble("x");
	                double y = jsonShape.getDouble("y");
	                BaseRenderer loc = new BaseRenderer(x, y, 0, 0);
	                series.addItem(new Path2(loc));
	                
	                // Text without a fill is drawn black.
	                if(m.containsKey("fill"))
	                    series.color = new Color2(jsonShape.getString("fill"));
	                else 
	                    series.color = Color2.BLACK;
	                series.label2 = jsonShape.getString("text");
	                if(m.containsKey("fontsize") || m.containsKey("fontface")) {
	                    TextStyle2 style = new TextStyle2(16.0, series.color, null);
	                    if(m.containsKey("fontsize")) {
	                        style.setSize(jsonShape.optDouble("fontsize", 16));
	                    }
	                    if(m.containsKey("fontface")) {
	                        style.style = jsonShape.getInt("fontface");
	                    }
	                    series.font = style;
	                }
	                if(m.containsKey("textrotation"))
	                    series.sides = jsonShape.optDouble("textrotation", 0);
	            }
	            else if(m.containsKey("polys")) {
	                JsonArray2 polys = jsonShape.getJsonArray("polys");
	                if(polys.length() > 0) {
	                    for(int i = 0; i < polys.length(); i++) {
	                        JsonObject2 jsonPath = polys.getJsonObject(i);
	                        if(jsonPath != null) {
	                            // Entries without a path are skipped.
	                            if(jsonPath.map.containsKey("path")) {
	                                String sPath = jsonPath.getString("path");
	                                Path2 poly = new Path2(sPath, 0);
	                                series.addItem(poly);
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    } catch(Exception e) {
	    }
	    return result;
	}

	
	/**
	 * Formats the change from v0 to v1. When v0 is 0, a percent change shows "-" and any other
	 * shows the difference in the secondary format. When change is false, the difference uses the
	 * main number format. Otherwise the percentage is shown.
	 */
	public static String formatChange(double v0, double v1, boolean change, GraphView graph, boolean percent) {
	    double percentNumber = GaugeChart.computePercent(v0, v1);
	    FormatOptions tempFormatter = new FormatOptions(graph.numberFormatter);
	    tempFormatter.setStyleFromName("Percentage");
	    if(percent && change && tempFormatter.percentage) {
	        tempFormatter.setPercentage(false);
	        tempFormatter.usePercentPrecision = true;
	    }
	    String x = tempFormatter.formatNumber(percentNumber);
	    
	    if(v0 == 0) {
	        if(percent && change)
	            x = "-";
	        else
	            x = graph.secondaryFormatter.formatNumber(v1 - v0);
	    }
	    else if(!change)
	        x = graph.numberFormatter.formatNumber(v1 - v0);
	    return x;
	}

	/**
	 * Date.getYear counts from 1900 and getMonth from 0. Null or unknown units, and projected WEEK
	 * or MONTH ticks, get the "PROJECTED" label with i. DAY always shows yyyy-MM-dd.
	 */
	public static String formatDateLabel(long time, String timeUnit, boolean projected, int i, String locale, GraphView graph, boolean firstAxis) {
	    String label = null;
	    if(timeUnit == null) {
	        label = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	    }
	    else if(timeUnit.equals("DAY") || timeUnit.equals("WEEK")) {
	        if(timeUnit.equals("WEEK") && projected) {
	            label = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	        }
	        else {
	            label = ParamChecks.formatDateTime(time, "yyyy-MM-dd",locale, graph.host.locale);
	        }
	    }
	    else {
	        Date monthDate = new Date(time);
	        int year = monthDate.getYear();
	        int month = monthDate.getMonth();
	        monthDate.getDate();
	        
	        if(timeUnit.equals("MONTH")) {
	            if(projected) {
	                label = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	            }
	            else {
	                
	                if(locale != null && (locale.equals("zh-CN"))) {
	                    if(firstAxis)
	                        label = (year + 1900) + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale);
	                    else
	                        label = (ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale));
	                    
	                }
	                else {
	                    if(firstAxis)
	                        label = (year + 1900) +"-" +ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale);
	                    else
	                        label = (ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month, locale));
	                    
	                }
	            }
	        }
	        else if(timeUnit.equals("QUARTER")) {
	            int quarter = 1;
	            
	            // Months 0 to 2 are quarter 1, 3 to 5 quarter 2, 6 to 8 quarter 3, and the rest
	            // quarter 4. Example: month 7, August, is quarter 3.
	            if(month <= 2) {
	                quarter = 1;
	            }
	            else if(month > 2 && month < 6) {
	                quarter = 2;
	            }
	            else if(month > 5 && month < 9) {
	                quarter = 3;
	            }
	            else {
	                quarter = 4;
	            }
	            
	            if((locale != null && (locale.equals("fr-FR")))) {
	                if(firstAxis)
	                    label = (year + 1900) +"-T" + quarter;
	                else
	                    label = TextMathUtils.concatInt("T", quarter);
	            }
	            else if(locale != null && (locale.equals("zh-CN"))) {
	                if(firstAxis)
	                    label = (year + 1900) +"年" + quarter + "季度";
	                else
	                    label = quarter + "季度";
	            }
	            else {
	                if(firstAxis)
	                    label = (year + 1900) +"-Q" + quarter;
	                else
	                    label = TextMathUtils.concatInt("Q", quarter);
	            }
	        }
	        else if(timeUnit.equals("YEAR")) {
	            label = String.valueOf(year+1900);
	        }
	        else {
	            label = AppHelpers.concatWithInt(ChartLocalization.getLocalizedValue("PROJECTED", locale), "+", i);
	        }
	    }
	    return label;
	}

	
	/**
	 * Change from the first cell to the last. By column, the penultimate cell is used instead of
	 * the first. Missing cells count as 0, and projected is passed as the change flag.
	 */
	public static String formatRangeLabel(boolean projected, DataColumn series, GraphView graph, boolean byColumn, boolean percent) {
	    Cell c0 = series.firstCell();
	    double v0 = c0 != null ? c0.getComputedValue() : 0;
	    Cell c1 = series.lastCell();
	    double v1 = c1 != null ? c1.getComputedValue() : 0;
	    if(byColumn) {
	        Cell c = series.penultimateCell();
	        if(c != null)
	            v0 = c.getComputedValue();
	    }
	    
	    return formatChange(v0, v1, projected, graph, percent); 
	}

	/**
	 * Returns epoch milliseconds in local time, or 0 when the string is null, does not match the
	 * expected layout for its type, or fails to parse.
	 */
	public static Long parseDate(String ds, String type, String language, Map month_names)
	{
		Long ms = 0L;
		
		if (ds == null)
			return ms;

		int length = ds.length();

		// Month values in month_names are passed straight to Date as its zero-based month, so they
		// must run 0 to 11.
		if (type != null && type.equals("CalendarMonth") && month_names != null &&  month_names.size() == 12)
		{
			int ds_length = ds.length();

			// Lengths 7 to 9 allow a 4-digit year, a dash and a short month name, such as
			// "2023-Sept".
			if (ds_length >= 7 && ds_length <= 9)
			{
				try
				{
					String sy = ds.substring(0, 4);
					String sm = ds.substring(5);
					String dash = ds.substring(4, 5);
					
					if (language != null && language.equals("zh-CN"))
					{
						// For zh-CN the month text starts right after the year, and the dash check
						// is skipped.
						sm = ds.substring(4);
					}
					else if (!dash.equals("-"))
					{
						return ms;
					}

					int y = Integer.parseInt(sy) - 1900;
					Integer m = (Integer) month_names.get(sm.toLowerCase());
					
					if (m == null)
						m = (Integer) month_names.get(sm.substring(0, 3).toLowerCase());
					
					if (m != null)
					{
						Date date = new Date(y, m, 1);
						ms = date.getTime();
					}
				}
				catch (Exception e)
				{
					;
				}
			}
		}
		else if (type != null && type.equals("CalendarQuarter"))
		{
			int ds_length = ds.length();
			String quarter_separator = "Q";
			
			if (language != null && language.equals("fr-FR"))
				quarter_separator = "T";
			
			try
			{
				if (language != null && language.equals("zh-CN"))
				{
					if (ds_length == 8)
					{
						String sy = ds.substring(0, 4);
						String sq = ds.substring(5, 6);
						String separator = ds.substring(4, 5);
						
						if (separator.equals("\u5e74"))
						{
							int y = Integer.parseInt(sy) - 1900;
							int q = Integer.parseInt(sq);
								
							if (q <= 4 && q >= 1)
							{
								// The quarter maps to its first month, so "2023-Q3" gives month (3
								// - 1) * 3 = 6, which is July 1st.
								Date date = new Date(y, (q - 1) * 3, 1);
								ms = date.getTime();
							}
						}
					}
				}
				else
				{
					if (ds_length == 7)
					{
						String sy = ds.substring(0, 4);
						String sq = ds.substring(6, 7);
						String separator = ds.substring(4, 6);
						
						if (separator.equals("-" + quarter_separator))
						{
							int y = Integer.parseInt(sy) - 1900;
							int q = Integer.parseInt(sq);
								
							if (q <= 4 && q >= 1)
							{
								Date date = new Date(y, (q - 1) * 3, 1);
								ms = date.getTime();
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				;
			}
		}
		else if (type != null && type.equals("Year"))
		{
			ms = parseYear(ds);
		}
		else if (length == 10 || length == 16 || length == 19 || length == 23 || length == 24)
		{
			try
			{
				String sy = ds.substring(0, 4);
				String sm = ds.substring(5, 7);
				String sd = ds.substring(8, 10);
				String dash1 = ds.substring(4, 5);
				String dash2 = ds.substring(7, 8);
				
				if (dash1.equals("-") && dash2.equals("-"))
				{
					int y = Integer.parseInt(sy) - 1900;
					int m = Integer.parseInt(sm) - 1;
					int d = Integer.parseInt(sd);
					
					// y is the year minus 1900, so any year after 2100 returns 0.
					if (y > 200 || m > 12 || d > 31 || m < 0 || d < 1)
						return ms;
					
			
					int h = 0;
					int min = 0;
					int sec = 0;
					int ms1 = 0;
					
					if (ds.length() == 16 || ds.length() == 19 || ds.length() == 23 || ds.length() == 24)
					{
						
						String sh = ds.substring(11, 13);
						String smin = ds.substring(14, 16);
						String ssec = "00";
						
						if (ds.length() >= 19)
							ssec = ds.substring(17, 19);
							
						h = Integer.parseInt(sh);
						min = Integer.parseInt(smin);
						sec = Integer.parseInt(ssec);
						
						if (ds.length() >= 23)
						{
						    String sms = ds.substring(20, 23);
						    
						    ms1 = Integer.parseInt(sms);
						}
					}
				
					Date date = new Date(y, m, d, h, min, sec);
				
					ms = date.getTime();
					
					// Date has no millisecond argument, so the milliseconds are added afterwards.
					if (ms1 != 0)
					    ms += ms1;
					
					// January 1st 1970 maps to zero, so give it a non-zero marker value
					if (ms == 0 && y == 70 && m == 0 && d == 1)
					    ms = 123456789L;
				}
			}
			catch (Exception e)
			{
				;
			}
		}
		
		return ms;
	}



	public static String getChange(GraphView context, boolean percent)
	{
		double first_value = context.dataModel.getColumn(0).lastCell().getComputedValue();
		double last_value = (context.dataModel.getColumn(1) != null) ? context.dataModel.getColumn(1).lastCell().getComputedValue() : 0;
		// The last cell of the second column is passed first, and 0 is used when there is no
		// second column.
		String change = formatChange(last_value, first_value, percent, context, false);
		
		return change;
	}

	
	// Encodes a label holding a 4-digit year and a 1-2 digit week as year * 1000 + week
	public static int parseYearWeek(String label)
	{
		int c = 0;
		
		// "2023-W05" gives a 4-digit run for the year and a 2-digit run for the week: 2023 * 1000
		// + 5 = 2023005. Runs of 3 or more than 4 digits are dropped, and later runs overwrite
		// earlier ones.
		if (label != null && label.length() > 5)
		{
			StringBuilder digits = new StringBuilder(4);
			
			int digit_run = 0;
			String week = null;
			String year = null;
			
			for (int i = 0; i < label.length(); i++)
			{
				char ch = label.charAt(i);
				
				if (ch >= '0' && ch <= '9')
				{
					digit_run++;
					digits.append(ch);
				}
				else if (digit_run > 0)
				{
					if (digit_run > 0 && digit_run <= 2)
						week = digits.toString();
					else if (digit_run == 4)
						year = digits.toString();
					
					digits.setLength(0);
					digit_run = 0;
				}
			}
			
			if (digits.length() > 0)
			{
				if (digit_run > 0 && digit_run <= 2)
					week = digits.toString();
				else if (digit_run == 4)
					year = digits.toString();
			}
			
			int y = ParamChecks.parseIntOr(year, 0);
			
			c = y * 1000 + ParamChecks.parseIntOr(week, 0);
		}
		
		return c;
	}

	
	public static double computeDifference(boolean percent, DataColumn column, boolean is_trend)
	{
		double start_v = 0;
		double end_v = 0;
		double diff_v = 0;
		
		Cell cell = column.firstCell();
		
		if (cell != null)
			start_v = cell.getComputedValue();
		
		cell = column.lastCell();
		
		if (cell != null)
			end_v = cell.getComputedValue();
		
		if (is_trend)
		{	
			// In trend mode the last value is compared with the one before it, or with the first
			// value when there is no previous cell.
			cell = column.penultimateCell();
			
			if (cell != null)
				start_v = cell.getComputedValue();
		}
		
		diff_v = end_v - start_v;
		double pc_diff = GaugeChart.computePercent(start_v, end_v);
		
		// With a zero start the percentage is reported as 0, and the difference is simply end_v.
		if (start_v == 0)
		{
			if (percent)
				return 0;
			else
				return end_v;
		}
		else if (percent)
		{
			// here now with a percent, can just return that
			return pc_diff;
		}
		
		return diff_v;
	}

		
	public static Long parseYear(String s)
	{
		Long ms = 0L;
		
		try
		{
			int y = Integer.parseInt(s) - 1900;
			Date d = new Date(y, 0, 1);

			ms = d.getTime();
		}
		catch (Exception e)
		{
			// ignore			
		}
		
		return ms;
	}
}

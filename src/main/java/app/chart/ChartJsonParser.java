package app.chart;

import app.map.DataUtils;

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
import render.Rectangle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
                sty.indent = DataUtils.parseIntOr(ver, 0);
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
                    ds.release();
                sty.attributes.clear();
                sty.attributes = null;
            }
            if (sty.entries != null) {
                for (ChartData ds : (ArrayList<ChartData>) sty.entries)
                    ds.release();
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
        // Each series node receives one laid-out rectangle, in series order.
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
        Rectangle bounds = new Rectangle(chartX, chartY, seriesWidth, seriesHeight);
        List rects = layoutItems(normVals, new ArrayList(), bounds, place);
        if (rects != null) {
            it = rects.iterator();
            while (it.hasNext()) {
                Rectangle node = (Rectangle)it.next();
                // Laid-out rectangles carry edges; they are stored as origin plus size. For
                // example, left 10 and right 40 give width 30.
                row.add(new Rectangle(node.left, node.top, node.right - 
                    node.left, node.bottom - node.top));
            }
        }
        for (int index = 0; index < series.size(); index++) {
            SeriesNode bubble = (SeriesNode)series.get(index);
            bubble.bounds = (Rectangle)row.get(index);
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
                if (al.contains("runnningtotal"))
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
                    flags.textbox = true;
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
                    flags.step = true;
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
        double red = DataUtils.parseDoubleOr(rgb[0], 0d);
        double green = DataUtils.parseDoubleOr(rgb[1], 0d);
        double blue = DataUtils.parseDoubleOr(rgb[2], 0d);
        return new Path2(red, green, blue);
    }
}

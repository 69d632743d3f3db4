/*
 * Builds and places the text labels drawn for chart data points. A label template holds "%_"
 * tokens. formatLabel trims the template and expands each token it knows, in a fixed sequence,
 * using the point's Cell, its row and column, the chart's data model, axes and several number
 * formats. Any text still holding "%_" is then handed to the chart type view's formatText.
 * setPosition turns a position name into an integer code kept in labelPosition, and
 * adjustPosition, anchorPoint, placeLabel, computeBoundsFromSize and layoutText read such codes to
 * choose anchor points, label rectangles and line alignment. The instance fields are style and
 * layout switches shared by these methods, and chart and stackedChart are fixed once in the
 * constructor.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.MapChart;
import app.map.Node2;
import app.map.TextLine;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import render.Color2;
import render.Point2;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

public class SeriesLabel {

    /**
     * Owning component exactly as passed to the constructor, kept in both constructor branches.
     * fillTemplateField reads its host localization, and computeBoundsFromSize falls back to it
     * when chart is null.
     */
    public ChartComponent parentChart;
    public TextStyle2 style;
    /**
     * Position code written by setPosition and switched on by placeLabel. It is 0 for a null name,
     * an unknown name or "outside top".
     */
    public int labelPosition;
    /**
     * When set on an unflipped stackedChart, placeLabel swaps label width and height, and
     * layoutText and computeBoundsFromSize do the same, plus rotated lines in layoutText, if the
     * chart is also not bar or column.
     */
    public boolean reversed;
    public boolean flipped;
    public boolean hidden;
    public boolean wrapped;
    public int spacing;
    public int padding;

    public boolean outside;
    /**
     * Read only by placeLabel: for codes 0, 4 and 8 on an unflipped chart it widens the gap above
     * the anchor from 2 to 3 units.
     */
    public boolean raised;
    public Color2 anchor;
    public boolean rotated;
    public int rotation;
    /**
     * When set, %_PERCENT_OF_TOTAL is formatted with a copy of the format whose currency selection
     * is set to "none".
     */
    public boolean shadow;
    public boolean underline;

    /**
     * When false, placeLabel clips its result to the plot bounds and computeBoundsFromSize clamps
     * it to the frame. When true, both return the rectangle where positioning put it.
     */
    public boolean clip;

    /**
     * -1 means layoutText uses the default line alignment for the position code. Any other value
     * replaces that default but leaves the block alignment alone.
     */
    public int alignment;
    public int alpha;
    public String text;
    /**
     * Date pattern stored by setFormat, null meaning default. When non-null, formatLabel formats
     * %_CATEGORY_NAME as a date from a timestamp instead of using the item name.
     */
    public String format;
    public Color2 textAlign;

    /**
     * Non-null only when the owner is a GraphView. formatLabel, placeLabel, getItemName and the
     * fillers that read options2 dereference it.
     */
    public GraphView chart;
    /**
     * Same object as chart when that is a ChartView2, otherwise null. It supplies flipped
     * orientation, axes and the primary item for layout and category naming.
     */
    public ChartView2 stackedChart;

    /**
     * parentChart receives the component in both branches, while chart and stackedChart stay null
     * unless its runtime type is GraphView or ChartView2. The default style is built from 11.0 and
     * the component's text color. alignment -1 defers line alignment to layoutText's per-position
     * default.
     */
    public SeriesLabel(ChartComponent chart) {
        this.alignment = -1;
        this.alpha = 255;
        this.format = null;
        this.textAlign = Color2.WHITE;
        if (chart != null && chart instanceof GraphView) {
            GraphView parent = (GraphView) chart;
            this.chart = parent;
            this.parentChart = chart;
            if (parent instanceof ChartView2) {
                this.stackedChart = (ChartView2) parent;
            }
        } else {
            this.parentChart = chart;
        }
        TextStyle2 style = new TextStyle2(11.0, chart.getTextColor(), null);
        this.style = style;
    }

    /**
     * Replaces %_TF1_NAME with the display name of extra column 0 of the component's style set. A
     * null column or display name gives an empty string. With the token absent or no style set,
     * the template comes back unchanged. fillTf2Name to fillTf9Name repeat this with extra columns
     * 1 to 8.
     */
    public static String fillTf1Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF1_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(0);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF1_NAME", val);
        }
        return template;
    }

    /**
     * Same rule as fillTf1Name for %_TF2_NAME, reading extra column 1.
     */
    public static String fillTf2Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF2_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(1);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF2_NAME", val);
        }
        return template;
    }

    public static String fillTf3Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF3_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(2);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF3_NAME", val);
        }
        return template;
    }

    /**
     * Delegates to fillValueAt with child index 2, so %_TF3_VALUE becomes the formatted computed
     * value of the point's child 2, or empty when that child is null. The later TF value helpers
     * shift the index by one each, up to 8 for TF9.
     */
    public static String fillTf3Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF3_VALUE")) {
            return fillValueAt(point, "%_TF3_VALUE", 2, fmt, template);
        }
        return template;
    }

    /**
     * Same rule as fillTf1Name for %_TF4_NAME, reading extra column 3.
     */
    public static String fillTf4Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF4_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(3);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF4_NAME", val);
        }
        return template;
    }

    /**
     * %_TF4_VALUE maps to child index 3 via fillValueAt.
     */
    public static String fillTf4Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF4_VALUE")) {
            return fillValueAt(point, "%_TF4_VALUE", 3, fmt, template);
        }
        return template;
    }

    public static String fillTf5Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF5_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(4);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF5_NAME", val);
        }
        return template;
    }

    /**
     * %_TF5_VALUE maps to child index 4, empty when that child is missing.
     */
    public static String fillTf5Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF5_VALUE")) {
            return fillValueAt(point, "%_TF5_VALUE", 4, fmt, template);
        }
        return template;
    }

    public static String fillTf6Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF6_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(5);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF6_NAME", val);
        }
        return template;
    }

    /**
     * %_TF6_VALUE maps to child index 5.
     */
    public static String fillTf6Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF6_VALUE")) {
            return fillValueAt(point, "%_TF6_VALUE", 5, fmt, template);
        }
        return template;
    }

    public static String fillTf7Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF7_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(6);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF7_NAME", val);
        }
        return template;
    }

    /**
     * %_TF7_VALUE maps to child index 6.
     */
    public static String fillTf7Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF7_VALUE")) {
            return fillValueAt(point, "%_TF7_VALUE", 6, fmt, template);
        }
        return template;
    }

    public static String fillTf8Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF8_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(7);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF8_NAME", val);
        }
        return template;
    }

    /**
     * %_TF8_VALUE maps to child index 7.
     */
    public static String fillTf8Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF8_VALUE")) {
            return fillValueAt(point, "%_TF8_VALUE", 7, fmt, template);
        }
        return template;
    }

    public static String fillTf9Name(ChartComponent block, String template)
    {
        if (ChartStrings.containsText(template, "%_TF9_NAME") && block.getStyleSet() != null) {
            DataColumn header = block.getStyleSet().getExtraColumn(8);
            String val = "";
            if (header != null && header.getDisplayName() != null) {
                val = header.getDisplayName();
            }
            template = ChartStrings.replaceIfPresent(template, "%_TF9_NAME", val);
        }
        return template;
    }

    /**
     * %_TF9_VALUE maps to child index 8, the last of the TF value helpers.
     */
    public static String fillTf9Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TF9_VALUE")) {
            return fillValueAt(point, "%_TF9_VALUE", 8, fmt, template);
        }
        return template;
    }

    /**
     * Searches the cells of the point's row (point.formatInfo.cells) for the first one whose
     * column header format equals name. It returns null when the point, its row or the map is
     * missing or empty, or when nothing matches. Cells with a null header are skipped. With
     * duplicate names, the first in the map's iteration order is returned.
     */
    public static Cell findPointByName(Cell point, String name)
    {
        if (point != null && point.formatInfo != null) {
            Map cells = point.formatInfo.cells;
            if (cells != null && cells.size() > 0) {
                for (Cell pt : (Collection<Cell>) point.formatInfo.cells.values()) {
                    DataColumn header = pt.displayInfo;
                    if (header != null) {
                        String pname = header.format;
                        if (pname != null && pname.equals(name)) {
                            return pt;
                        }
                    }
                }
            }
        }
        return null;
    }

    // Returns the anchor point on the given bounds for a label position code.
    public static Point2 anchorPoint(BaseRenderer bounds, int position)
    {
        double x;
        double y;
        // Starts at the centre and moves only the coordinates a code needs. Code 0 keeps x centred
        // and puts y on the top edge. Code 10 gives the top-right corner and 11 the top-left.
        // Codes 3, 15, 17 and any unlisted code leave the centre unchanged.
        if (bounds != null) {
            x = bounds.centerX();
            y = bounds.centerY();
            switch (position) {
                case 0:
                case 1:
                case 8:
                    y = bounds.top;
                    break;
                case 2:
                case 9:
                    y = bounds.bottom();
                    break;
                case 4:
                case 5:
                    x = bounds.right();
                    break;
                case 6:
                case 7:
                    x = bounds.left;
                    break;
                case 10:
                    y = bounds.top;
                    x = bounds.right();
                    break;
                case 11:
                    y = bounds.top;
                    x = bounds.left;
                    break;
                case 12:
                    x = bounds.left;
                    break;
                case 13:
                case 14:
                    x = bounds.right();
                    break;
                default:
                    break;
            }
        } else {
            // Without bounds, a fixed point at (100, 100) is returned, so callers get a Point2
            // rather than null.
            x = 100.0;
            y = 100.0;
        }
        return new Point2(x, y);
    }

    /**
     * Pulls the edges of h inside rectangle in place. Bottom and right are handled first, then top
     * and left, so when h is larger than the area the top and left checks run last and those edges
     * end on the area's edges.
     */
    public static void clampToBounds(BaseRenderer h, BaseRenderer rectangle, boolean flipped) {
        BaseRenderer baseBounds = rectangle.copy();
        if (flipped) {
            // In flipped mode the allowed area is inset by 8 on every side before clamping.
            baseBounds.inflateAll(-8.0);
        }
        if (h.bottom() > baseBounds.bottom()) {
            h.setBottom(baseBounds.bottom());
        }
        if (h.right() > baseBounds.right()) {
            h.setRight(baseBounds.right());
        }
        if (h.top < baseBounds.top) {
            h.top = baseBounds.top;
        }
        if (h.left < baseBounds.left) {
            h.left = baseBounds.left;
        }
    }

    /**
     * Replaces %_ACTUAL_VALUE with the number of cell 0 in the point's row. It becomes empty when
     * the row or that cell is missing or the number is NaN. A null point leaves the template,
     * token included, unchanged.
     */
    public static String fillActualValue(Cell point, FormatOptions fmt, String template)
    {
        if (point != null) {
            if (ChartStrings.containsText(template, "%_ACTUAL_VALUE")) {
                String val = "";
                if (point.formatInfo != null) {
                    Cell actual = point.formatInfo.getCell(0);
                    double num = Double.NaN;
                    if (actual != null) {
                        num = actual.number;
                    }
                    if (!Double.isNaN(num)) {
                        val = fmt.formatNumber(num);
                    }
                }
                template = ChartStrings.replaceIfPresent(template, "%_ACTUAL_VALUE", val);
            }
        }
        return template;
    }

    /**
     * Writes cell 0 minus cell 1 of the point's row: 120 and 100 give the formatted 20. If either
     * cell is missing or its number is NaN the token becomes empty. A null point leaves the
     * template unchanged.
     */
    public static String fillDifferenceValue(Cell point, FormatOptions fmt, String template)
    {
        if (point != null) {
            if (ChartStrings.containsText(template, "%_DIFFERENCE_VALUE")) {
                String val = "";
                if (point.formatInfo != null) {
                    Cell actual = point.formatInfo.getCell(0);
                    double checkNum = Double.NaN;
                    if (actual != null) {
                        checkNum = actual.number;
                    }
                    Cell target = point.formatInfo.getCell(1);
                    double targetNum = Double.NaN;
                    if (target != null) {
                        targetNum = target.number;
                    }
                    if (!Double.isNaN(checkNum)) {
                        if (!Double.isNaN(targetNum)) {
                            val = fmt.formatNumber(checkNum - targetNum);
                        }
                    }
                }
                template = ChartStrings.replaceIfPresent(template, "%_DIFFERENCE_VALUE", val);
            }
        }
        return template;
    }

    /**
     * Uses boundValue, switched to computedValue when the point's column is pinned. The point must
     * be non-null when the token is present.
     */
    public static String fillForecastValue(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_FORECAST_VALUE")) {
            double val = point.boundValue;
            if (point.displayInfo != null) {
                if (point.displayInfo.pinned) {
                    val = point.computedValue;
                }
            }
            template = ChartStrings.replaceIfPresent(template, "%_FORECAST_VALUE", fmt.formatNumber(val));
        }
        return template;
    }

    /**
     * Replaces toMatch with the computed value of child index formatted by fmt, or with an empty
     * string when no such child exists. The token itself is not tested here, and every caller in
     * this class checks containsText first.
     */
    public static String fillValueAt(Cell point, String toMatch, int index, FormatOptions fmt, String template)
    {
        Cell ptValue = point.getChild(index);
        if (ptValue != null) {
            template = ChartStrings.replaceIfPresent(template, toMatch, fmt.formatNumber(ptValue.getComputedValue()));
        } else {
            template = ChartStrings.replaceIfPresent(template, toMatch, "");
        }
        return template;
    }

    /**
     * Sums the point's row with sumValues. For a ChartView2 of chart type 4 or 5, the flag passed
     * to sumValues is true, and the format becomes an unabbreviated copy of panel 1's number
     * format when that exists. Otherwise the caller's format and false are used. A null row gives
     * an empty string.
     */
    public static String fillOrigCategoryTotal(ChartComponent block, Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_ORIG_CATEGORY_TOTAL") && block.getStyleSet() != null) {
            DataColumn row = point.formatInfo;
            boolean flag = false;
            if (block instanceof ChartView2) {
                ChartView2 cs = (ChartView2) block;
                if (cs.chartType == 4 || cs.chartType == 5) {
                    FormatOptions pctFmt = cs.getPanel(1).numberFormat;
                    if (pctFmt != null) {
                        fmt = new FormatOptions(pctFmt);
                        fmt.setAutoAbbreviate(false);
                    }
                    flag = true;
                }
            }
            String total;
            if (row != null) {
                total = fmt.formatNumber(row.sumValues(flag));
            } else {
                total = "";
            }
            template = ChartStrings.replaceIfPresent(template, "%_ORIG_CATEGORY_TOTAL", total);
        }
        return template;
    }

    /**
     * Writes "100%" for any computed value other than exactly 0.0, which gives "0%". NaN compares
     * unequal to zero, so it also yields "100%".
     */
    public static String fillPercentOf100(ChartComponent block, Cell point, String template)
    {
        if (ChartStrings.containsText(template, "%_PERCENT_OF_100_0") && block.getStyleSet() != null) {
            String replace = "100%";
            if (point.getComputedValue() == 0.0) {
                replace = "0%";
            }
            template = ChartStrings.replaceIfPresent(template, "%_PERCENT_OF_100_0", replace);
        }
        return template;
    }

    /**
     * Looks up the sibling cell whose header format is RANGE1 and writes its formatted computed
     * value. With no such cell the token stays in the template and reaches the formatText call at
     * the end of formatLabel. RANGE2 and RANGE3 below work the same way.
     */
    public static String fillRange1Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RANGE1_VALUE")) {
            Cell match = findPointByName(point, "RANGE1");
            if (match != null) {
                template = ChartStrings.replaceIfPresent(template, "%_RANGE1_VALUE", fmt.formatNumber(match.getComputedValue()));
            }
        }
        return template;
    }

    public static String fillRange2Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RANGE2_VALUE")) {
            Cell match = findPointByName(point, "RANGE2");
            if (match != null) {
                template = ChartStrings.replaceIfPresent(template, "%_RANGE2_VALUE", fmt.formatNumber(match.getComputedValue()));
            }
        }
        return template;
    }

    public static String fillRange3Value(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RANGE3_VALUE")) {
            Cell match = findPointByName(point, "RANGE3");
            if (match != null) {
                template = ChartStrings.replaceIfPresent(template, "%_RANGE3_VALUE", fmt.formatNumber(match.getComputedValue()));
            }
        }
        return template;
    }

    /**
     * For a pinned column with boundValue, number and computedValue all defined, it subtracts the
     * gap boundValue - number from computedValue: boundValue 110, number 100 and computedValue 130
     * give 120. In every other case the plain computed value is formatted.
     */
    public static String fillRtLastNonForecast(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RT_LAST_NON_FORECAST_VALUE")) {
            double val = point.getComputedValue();
            double range;
            if (point.displayInfo != null) {
                if (point.displayInfo.pinned) {
                    if (!Double.isNaN(point.boundValue)) {
                        if (!Double.isNaN(point.number)) {
                            if (!Double.isNaN(point.computedValue)) {
                                range = point.boundValue - point.number;
                                val = point.computedValue - range;
                            }
                        }
                    }
                }
            }
            template = ChartStrings.replaceIfPresent(template, "%_RT_LAST_NON_FORECAST_VALUE", fmt.formatNumber(val));
        }
        return template;
    }

    /**
     * Difference between this point and the first cell of row 0 in the style set. The point side
     * uses computedValue, or number when that is NaN: 150 against a first value of 100 gives 50. A
     * null point gives an empty string.
     */
    public static String fillRunningChange(ChartComponent block, Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RUNNING_CHANGE") && block.getStyleSet() != null) {
            ChartData stack = block.getStyleSet();
            String val = "";
            if (point != null) {
                double checkNum = stack.getRow(0).firstCell().getComputedValue();
                if (Double.isNaN(point.computedValue)) {
                    val = fmt.formatNumber(point.number - checkNum);
                } else {
                    val = fmt.formatNumber(point.computedValue - checkNum);
                }
            }
            template = ChartStrings.replaceIfPresent(template, "%_RUNNING_CHANGE", val);
        }
        return template;
    }

    /**
     * Formats computedValue, or number when computedValue is NaN. Nothing is accumulated here, so
     * the value is whatever the point already holds. A null point gives an empty string.
     */
    public static String fillRunningTotal(ChartComponent block, Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_RUNNING_TOTAL") && block.getStyleSet() != null) {
            String val = "";
            if (point != null) {
                if (Double.isNaN(point.computedValue)) {
                    val = fmt.formatNumber(point.number);
                } else {
                    val = fmt.formatNumber(point.computedValue);
                }
            }
            template = ChartStrings.replaceIfPresent(template, "%_RUNNING_TOTAL", val);
        }
        return template;
    }

    /**
     * %_SCALE comes from the extra column labelled SCALE, or from a row cell whose header format
     * is SCALE, through fillTemplateField.
     */
    public final String fillScale(ChartComponent chart, Cell point, String template)
    {
        return fillTemplateField("%_SCALE", "SCALE", point, chart, template, null);
    }

    /**
     * The source depends on options2.useTargetCell. When set, it uses cell 1 of the point's row,
     * empty when missing or NaN. Otherwise it uses the sibling named TARGET, and the token is kept
     * if none exists. chart must be non-null when the token is present.
     */
    public final String fillTargetValue(Cell point, FormatOptions fmt, String template)
    {
        if (ChartStrings.containsText(template, "%_TARGET_VALUE")) {
            if (this.chart.options2.useTargetCell) {
                String val = "";
                if (point.formatInfo != null) {
                    Cell actual = point.formatInfo.getCell(1);
                    double num = Double.NaN;
                    if (actual != null) {
                        num = actual.number;
                    }
                    if (!Double.isNaN(num)) {
                        val = fmt.formatNumber(num);
                    }
                }
                template = ChartStrings.replaceIfPresent(template, "%_TARGET_VALUE", val);
            } else {
                Cell target = findPointByName(point, "TARGET");
                if (target != null) {
                    template = ChartStrings.replaceIfPresent(template, "%_TARGET_VALUE", fmt.formatNumber(target.getComputedValue()));
                }
            }
        }
        return template;
    }

    /**
     * Resolves one token from a named extra column. If the style set has a column labelled
     * seriesName, the value cell is the point's child at that index, or the same child of the
     * first cell in the point's row when the point lacks it. Otherwise the row is searched for a
     * cell whose header format equals seriesName. The cell, header data type and metadata are
     * carried in a ConfigEntry and unpacked below.
     */
    public final String fillTemplateField(String match, String seriesName, Cell point, Node2 block, String template, Double boundVal) {
        if (ChartStrings.containsText(template, match) && block.getStyleSet() != null) {
            ChartData data = block.getStyleSet();
            ConfigEntry value = null;
            if (data != null) {
                int index = block.getStyleSet().indexOfColumnLabel(seriesName);
                if (index != -1) {
                    DataColumn header = block.getStyleSet().getExtraColumn(index);
                    String type = header.dataType;
                    Map metadata = header.metadata;
                    Cell match2 = point.getChild(index);
                    if (match2 == null) {
                        DataColumn group = point.formatInfo;
                        if (group != null && group.firstCell() != null) {
                            Cell first = group.firstCell();
                            if (first != null) {
                                match2 = first.getChild(index);
                            }
                        }
                    }
                    if (match2 != null) {
                        value = new ConfigEntry(match2, type, metadata);
                    }
                } else {
                    DataColumn group = point.formatInfo;
                    Cell match2 = null;
                    if (group != null) {
                        // Walks the keys and fetches each cell. The first candidate in key-set
                        // order whose header format matches wins. Candidates with a null header or
                        // header format are passed over.
                        for (Integer k : (Set<Integer>) group.cells.keySet()) {
                            Cell candidate = (Cell) group.cells.get(k);
                            DataColumn header = candidate.displayInfo;
                            if (header != null && header.format != null && header.format.equals(seriesName)) {
                                match2 = candidate;
                                break;
                            }
                        }
                    }
                    if (match2 != null) {
                        DataColumn header = match2.displayInfo;
                        String type = header.dataType;
                        Map metadata = header.metadata;
                        value = new ConfigEntry(match2, type, metadata);
                    }
                }
            }
            String replace;
            // No match, in either lookup, turns the token into an empty string rather than leaving
            // it in place.
            if (value != null) {
                Cell tfVal = (Cell) value.third;
                String type = (String) value.first;
                Map metadata = (Map) value.second;
                // STRING and any type not listed insert the cell's text unchanged. LONG, DOUBLE
                // and DECIMAL are formatted as numbers.
                if (type.equals("STRING")) {
                    replace = tfVal.text;
                } else if (type.equals("LONG") || type.equals("DOUBLE") || type.equals("DECIMAL")) {
                    double rawNumber = tfVal.getComputedValue();
                    // A non-null boundVal replaces the cell's computed value, but every caller in
                    // this class passes null.
                    if (boundVal != null) {
                        rawNumber = boundVal;
                    }
                    // The number format starts fresh from the host localization with abbreviation
                    // off. Column metadata options are applied next, then a negative-number format
                    // if the chart has one: labelNegativeFormat for BarLayout instances,
                    // hoverNegativeFormat for all others.
                    FormatOptions bodyFormat = new FormatOptions(parentChart.host.localization);
                    bodyFormat.setAutoAbbreviate(false);
                    if (metadata != null) {
                        bodyFormat.applyOptions(metadata);
                    }
                    if (this.chart != null) {
                        boolean isBar = this instanceof BarLayout;
                        if (isBar) {
                            if (this.chart.labelNegativeFormat != null) {
                                bodyFormat.setNegativeFormat(this.chart.labelNegativeFormat);
                            }
                        }
                        if (!isBar) {
                            if (this.chart.hoverNegativeFormat != null) {
                                bodyFormat.setNegativeFormat(this.chart.hoverNegativeFormat);
                            }
                        }
                    }
                    replace = bodyFormat.formatNumber(rawNumber);
                } else {
                    replace = tfVal.text;
                }
            } else {
                replace = "";
            }
            template = ChartStrings.replaceIfPresent(template, match, replace);
        }
        return template;
    }

    /**
     * Fills %_TOOLTIP tokens numbered 20 down to 1 from columns EXTRAINFO20 to EXTRAINFO1 through
     * fillTemplateField. The descending order processes the two-digit tokens, of which the one for
     * 1 is a prefix, before that one.
     */
    public final String fillTooltip(Cell point, ChartComponent chart, boolean tooltip, String template) {
        String out = template;
        for (int i = 20; i > 0; i--) {
            out = fillTemplateField(TextMathUtils.appendNumber("%_TOOLTIP", i), TextMathUtils.appendNumber("EXTRAINFO", i), point, chart, out, null);
        }
        return out;
    }

    /**
     * The word "default" in any letter case clears the pattern to null. Any other non-null pattern
     * has entities decoded, line breaks normalised and percent patterns converted, in that order,
     * before it is stored. A null argument stores null.
     */
    public final void setFormat(String pattern)
    {
        if (pattern != null) {
            if (pattern.toLowerCase().equals("default")) {
                pattern = null;
            }
        }
        format = pattern;
        if (pattern != null) {
            format = ChartStrings.decodeEntities(pattern);
            format = ChartStrings.normalizeLineBreaks(format);
            format = ParamChecks.convertPercentPattern(format);
        }
    }

    /**
     * Maps a position name, in any letter case, to the code used by placeLabel and the layout
     * methods. For example "above" and "above or below" both give 8, and "best fit" gives 15.
     * "outside top", unknown names and null all give 0.
     */
    public final void setPosition(String posn)
    {
        int pos = 0;
        if (posn != null) {
            posn = posn.toLowerCase();
            switch(posn) {
                case "inside left":
                    pos = 7;
                    break;
                case "above or below":
                case "above":
                    pos = 8;
                    break;
                case "outside left":
                    pos = 6;
                    break;
                case "outside right":
                    pos = 4;
                    break;
                case "center":
                    pos = 3;
                    break;
                case "outside":
                    // Code 17 is not placed directly. adjustPosition replaces it with the result
                    // of computeStackedPosition.
                    pos = 17;
                    break;
                case "inside top":
                    pos = 1;
                    break;
                case "left":
                    pos = 12;
                    break;
                case "below":
                    pos = 9;
                    break;
                case "right":
                    pos = 13;
                    break;
                case "inside right":
                    pos = 5;
                    break;
                case "inside bottom":
                    pos = 2;
                    break;
                case "best fit":
                    pos = 15;
                    break;
                case "right leader":
                    pos = 14;
                    break;
                case "outside top":
                default:
                    break;
            }
        }
        labelPosition = pos;
    }

    /**
     * Only strings containing "T" or ":" are treated as date-times. replaceAll turns each capital
     * T into a space, and the host title, when non-null, is appended after one space. Other
     * strings come back unchanged. chart must be non-null for that branch.
     */
    public final String normalizeDateTime(String date)
    {
        if (date.indexOf("T") != -1 || date.indexOf(":") != -1) {
            date = date.replaceAll("T", " ");
            String sufStr = chart.host.title;
            if (sufStr != null) {
                date = TextMathUtils.concatThree(date, " ", sufStr);
            }
        }
        return date;
    }

    /**
     * Expands every supported "%_" token in template for one point. The result is empty when the point
     * or the template is null. displayInfo is the default number format, and baseFormat keeps the
     * original reference, because the average branch may replace it.
     */
    public final String formatLabel(String template, Cell point, FormatOptions displayInfo, ChartComponent chart, boolean tooltip)
    {
        // Within this method baseFormat is reassigned only in the chart type 4/5 branch of
        // %_CATEGORY_AVERAGE. The color value, category total and other average branches read it.
        FormatOptions baseFormat = displayInfo;
        if (point == null || template == null) {
            return "";
        }
        // Tokens are expanded one after another on this single string, so each later test sees
        // text already replaced by earlier steps.
        String fmtd = template.trim();
        // Heat maps swap the roles of series and categories.
        if (this.chart.chartType == 17) {
            // The %_TMP placeholder makes each swap a three-step exchange. Replacing directly
            // would turn both tokens into the same one. replaceAll takes regular expressions, and
            // these tokens contain no metacharacters.
            fmtd = fmtd.replaceAll("%_SERIES_NAME", "%_TMP").replaceAll("%_CATEGORY_NAME", "%_SERIES_NAME").replaceAll("%_TMP", "%_CATEGORY_NAME");
            fmtd = fmtd.replaceAll("%_SERIES_NUMBER", "%_TMP").replaceAll("%_CATEGORY_NUMBER", "%_SERIES_NUMBER").replaceAll("%_TMP", "%_CATEGORY_NUMBER");
        }
        // %_VALUE starts from the bound value and switches to the computed value for bar or column
        // charts. A pinned column with a defined computed value uses computedValue regardless,
        // since that test runs last.
        if (ChartStrings.containsText(fmtd, "%_VALUE")) {
            double tmp = point.getBoundValue(true);
            double num = tmp;
            if (this.chart.isBarOrColumn()) {
                num = point.getComputedValue();
            }
            if (!Double.isNaN(point.computedValue)) {
                if (point.displayInfo != null) {
                    if (point.displayInfo.pinned) {
                        num = point.computedValue;
                    }
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_VALUE", displayInfo.formatNumber(num));
        }
        // %_ORIG_VALUE formats the raw number field, with none of the bound, bar or pinned
        // adjustments above.
        if (ChartStrings.containsText(fmtd, "%_ORIG_VALUE")) {
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_ORIG_VALUE", displayInfo.formatNumber(point.number));
        }
        // %_CATEGORY_NAME starts from getItemName. For chart type 17, a row with no timestamp and
        // a numeric data type sets the name to null when the primary item is a BarSeriesLayout
        // with a labelMap.
        if (ChartStrings.containsText(fmtd, "%_CATEGORY_NAME")) {
            String val = getItemName(point);
            if (this.stackedChart != null) {
                ChartAxis primaryAxis = this.stackedChart.getPrimaryItem();
                if (this.chart.chartType == 17) {
                    DataColumn rowInfo = point.formatInfo;
                    if (rowInfo != null) {
                        if (rowInfo.timestamp == 0L && ParamChecks.isNumericType(rowInfo.dataType)) {
                            primaryAxis = this.stackedChart.getPrimaryItem();
                            if (primaryAxis != null) {
                                if (primaryAxis instanceof BarSeriesLayout) {
                                    if (((BarSeriesLayout) primaryAxis).labelMap != null) {
                                        val = null;
                                    }
                                }
                            }
                        }
                    }
                }
                // With a date pattern, the name is rebuilt from a timestamp: child 0's long value
                // when the data model is selectable, otherwise the row timestamp. For a QUARTER
                // time series with an ANNOTATION_DATE column, that column's non-zero value in the
                // row's first cell replaces the timestamp. A zero timestamp keeps the earlier
                // name.
                if (this.format != null) {
                    DataColumn rowInfo = point.formatInfo;
                    ChartData model = this.chart.dataModel;
                    if (model != null && model.selectable && point.getChild(0) != null) {
                        if (point.getChild(0).longValue != 0L) {
                            if (this.format != null) {
                                val = ParamChecks.formatDateTime(point.getChild(0).longValue, this.format, this.chart.host.locale, this.chart.host.title);
                            } else {
                                val = normalizeDateTime(val);
                            }
                        }
                    } else if (rowInfo != null) {
                        long idx = rowInfo.timestamp;
                        String unit = this.chart.dataModel.timeUnit;
                        if (unit != null && unit.equals("QUARTER")) {
                            ChartData timeModel = this.chart.dataModel;
                            if (timeModel.timeSeries && timeModel.indexOfColumnLabel("ANNOTATION_DATE") != -1) {
                                int dateIndex = this.chart.dataModel.indexOfColumnLabel("ANNOTATION_DATE");
                                if (rowInfo.firstCell() != null) {
                                    Cell pt = rowInfo.firstCell().getChild(dateIndex);
                                    if (pt != null && pt.longValue != 0L) {
                                        idx = pt.longValue;
                                    }
                                }
                            }
                        }
                        if (idx != 0L) {
                            if (this.format != null) {
                                val = ParamChecks.formatDateTime(idx, this.format, this.chart.host.locale, this.chart.host.title);
                            } else {
                                val = normalizeDateTime(rowInfo.getDisplayName());
                            }
                        }
                    }
                } else if (primaryAxis != null) {
                    // Without a date pattern, a BarSeriesLayout primary item formats the category
                    // name from the row, the current name and the point.
                    if (primaryAxis instanceof BarSeriesLayout) {
                        val = ((BarSeriesLayout) primaryAxis).formatCategory(point.formatInfo, val, point);
                    }
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_NAME", val);
        }
        // %_CATEGORY2_NAME and %_CATEGORY3_NAME read the GROUP1 and GROUP2 columns of
        // stackedChart's data model. The legacy view reads the child of the row's first cell, and
        // other views read the point's own child. With no such column the token becomes empty.
        if (ChartStrings.containsText(fmtd, "%_CATEGORY2_NAME")) {
            int groupIndex = this.stackedChart.dataModel.indexOfColumnLabel("GROUP1");
            String group1 = "";
            if (groupIndex != -1) {
                if (this.stackedChart.dataModel.viewType.equalsIgnoreCase("legacy")) {
                    group1 = point.formatInfo.getCell(0).getChild(groupIndex).getRawText();
                } else {
                    group1 = point.getChild(groupIndex).getRawText();
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY2_NAME", group1);
        }
        if (ChartStrings.containsText(fmtd, "%_CATEGORY3_NAME")) {
            int groupIndex = this.stackedChart.dataModel.indexOfColumnLabel("GROUP2");
            String group2 = "";
            if (groupIndex != -1) {
                if (this.stackedChart.dataModel.viewType.equalsIgnoreCase("legacy")) {
                    group2 = point.formatInfo.getCell(0).getChild(groupIndex).getRawText();
                } else {
                    group2 = point.getChild(groupIndex).getRawText();
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY3_NAME", group2);
        }
        // %_NAME prefers the point's label. An empty label is kept when stackedChart exists.
        // getItemName is used only for a null label, or for an empty one when there is no
        // stackedChart.
        if (ChartStrings.containsText(fmtd, "%_NAME")) {
            String name = point.label;
            String val = name;
            if (name == null || (name.length() == 0 && this.stackedChart == null)) {
                val = getItemName(point);
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_NAME", val);
        }
        // %_SERIES_NAME falls back from the label to the column header text. Chart type 17 then
        // reformats a timestamped or numeric header through the primary BarSeriesLayout. Other
        // charts localise a numeric header through the SERIES row map at the selected index when
        // present, else through the header's own metadata.
        if (ChartStrings.containsText(fmtd, "%_SERIES_NAME")) {
            String val = point.label;
            if (val == null || val.length() == 0) {
                if (point.displayInfo != null) {
                    val = point.getHeaderInfo();
                } else {
                    val = "";
                }
                if (val != null && this.chart.chartType == 17) {
                    if (point.displayInfo != null) {
                        if (point.displayInfo.timestamp != 0L || ParamChecks.isNumericType(point.displayInfo.dataType)) {
                            if (this.stackedChart.getPrimaryItem() != null) {
                                if (this.stackedChart.getPrimaryItem() instanceof BarSeriesLayout) {
                                    BarSeriesLayout layout = (BarSeriesLayout) this.stackedChart.getPrimaryItem();
                                    if (layout != null) {
                                        val = layout.formatCategory(point.displayInfo, null, null);
                                    }
                                }
                            }
                        }
                    }
                } else if (val != null) {
                    if (point.displayInfo != null) {
                        if (ParamChecks.isNumericType(point.displayInfo.dataType)) {
                            if (this.chart.dataModel.containsName("SERIES") || (point.displayInfo != null && point.displayInfo.metadata != null)) {
                                int index = this.chart.dataModel.indexOfSelectedName("SERIES");
                                List rowMaps;
                                if (index != -1 && (rowMaps = this.chart.dataModel.rowMaps) != null && index < rowMaps.size() && this.chart.dataModel.rowMaps.get(index) != null) {
                                    Map mm = (Map) this.chart.dataModel.rowMaps.get(index);
                                    val = point.displayInfo.getLocalValue(null, mm);
                                } else if (point.displayInfo != null && point.displayInfo.metadata != null) {
                                    DataColumn extra = point.displayInfo;
                                    Map mm = extra.metadata;
                                    val = extra.getLocalValue(null, mm);
                                }
                            }
                        }
                    }
                }
            }
            // Same null or empty fallback to getItemName as %_NAME, applied after the header and
            // localisation steps.
            if (val == null || (val.length() == 0 && this.stackedChart == null)) {
                val = getItemName(point);
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_NAME", val);
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_VALUE")) {
            // %_SERIES_VALUE is the bound value alone, without the bar and pinned switches that
            // %_VALUE applies.
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_VALUE", displayInfo.formatNumber(point.getBoundValue(true)));
        }
        if (ChartStrings.containsText(fmtd, "%_HIGH_VALUE")) {
            // %_HIGH_VALUE is the point's computed value. Low, open and close below are its
            // children 0, 1 and 2.
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_HIGH_VALUE", displayInfo.formatNumber(point.getComputedValue()));
        }
        if (ChartStrings.containsText(fmtd, "%_LOW_VALUE")) {
            fmtd = fillValueAt(point, "%_LOW_VALUE", 0, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_OPEN_VALUE")) {
            fmtd = fillValueAt(point, "%_OPEN_VALUE", 1, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_CLOSE_VALUE")) {
            fmtd = fillValueAt(point, "%_CLOSE_VALUE", 2, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_COLOR_VALUE")) {
            // %_COLOR_VALUE reads the child at the index of the COLOR column. A non-empty metadata
            // map on that column gives a fresh format built only from that metadata. Otherwise
            // baseFormat is used. Without a COLOR column the token is blanked.
            int col = this.chart.dataModel.indexOfColumnLabel("COLOR");
            if (col != -1) {
                FormatOptions bodyBlk = baseFormat;
                DataColumn header = this.chart.dataModel.getExtraColumn(col);
                if (header != null && header.metadata != null && header.metadata.size() > 0) {
                    bodyBlk = new FormatOptions();
                    bodyBlk.applyOptions(header.metadata);
                }
                fmtd = fillValueAt(point, "%_COLOR_VALUE", col, bodyBlk, fmtd);
            } else {
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_COLOR_VALUE", "");
            }
        }
        // %_PERCENT_COMPLETE formats child 1 with formatWithPercent. The flag passed is true
        // unless the chart type view is a GanttRenderer whose maxPercent exceeds 1.0. A missing
        // child blanks the token.
        if (ChartStrings.containsText(fmtd, "%_PERCENT_COMPLETE")) {
            Cell child = point.getChild(1);
            if (child != null) {
                boolean ganttFlag = true;
                if (this.chart.chartTypeView instanceof GanttRenderer) {
                    GanttRenderer renderer = (GanttRenderer) this.chart.chartTypeView;
                    if (renderer.maxPercent > 1.0) {
                        ganttFlag = false;
                    }
                }
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_PERCENT_COMPLETE", displayInfo.formatWithPercent(child.getComputedValue(), ganttFlag));
            } else {
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_PERCENT_COMPLETE", "");
            }
        }
        // %_ITEM_NAME is expanded before %_ITEM at the later step, because %_ITEM is a prefix of
        // it.
        if (ChartStrings.containsText(fmtd, "%_ITEM_NAME")) {
            String val = getItemName(point);
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_ITEM_NAME", val);
        }
        if (ChartStrings.containsText(fmtd, "%_GROUP_NAME")) {
            // %_GROUP_NAME follows the same label, header and getItemName fallbacks as
            // %_SERIES_NAME, without the heat map and localisation steps.
            String val = point.label;
            if (val == null || val.length() == 0) {
                if (point.displayInfo != null) {
                    val = point.getHeaderInfo();
                } else {
                    val = "";
                }
            }
            if (val == null || (val.length() == 0 && this.stackedChart == null)) {
                val = getItemName(point);
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_GROUP_NAME", val);
        }
        if (ChartStrings.containsText(fmtd, "%_ITEM")) {
            String val = getItemName(point);
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_ITEM", val);
        }
        if (ChartStrings.containsText(fmtd, "%_CATEGORY")) {
            // %_CATEGORY is filled only for a GanttRenderer, from the child at its categoryIndex,
            // or empty when that child is missing. Other chart types leave it for the final
            // formatText call.
            if (this.chart.chartTypeView instanceof GanttRenderer) {
                GanttRenderer renderer = (GanttRenderer) this.chart.chartTypeView;
                Cell dim = point.getChild(renderer.categoryIndex);
                if (dim != null) {
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY", dim.text);
                } else {
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY", "");
                }
            }
        }
        if (ChartStrings.containsText(fmtd, "%_STARTDATE")) {
            // %_STARTDATE is the point's own text, or its long value formatted with the chart type
            // view's label pattern when that pattern is non-null. %_ENDDATE below applies the same
            // rule to child 0 and is empty when that child is missing.
            String val = point.text;
            if (this.chart.chartTypeView.label != null) {
                val = ParamChecks.formatDateTime(point.longValue, this.chart.chartTypeView.label, this.chart.host.locale, this.chart.host.title);
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_STARTDATE", val);
        }
        if (ChartStrings.containsText(fmtd, "%_ENDDATE")) {
            String val = "";
            Cell child = point.getChild(0);
            if (child != null) {
                val = child.text;
            }
            if (child != null && this.chart.chartTypeView.label != null) {
                val = ParamChecks.formatDateTime(child.longValue, this.chart.chartTypeView.label, this.chart.host.locale, this.chart.host.title);
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_ENDDATE", val);
        }
        if (ChartStrings.containsText(fmtd, "%_XVALUE")) {
            // For an XY renderer, data labels use the horizontal numeric axis's alternate format
            // after setting its lockMin, passed through applyFormats. Other labels use the axis
            // format or the secondary formatter, wrapped in a new FormatOptions on which
            // dataLabelDecimalPlaces is set as the precision pattern.
            if (this.stackedChart != null && this.stackedChart.chartTypeView instanceof XYChartRenderer) {
                XYChartRenderer lineChart = (XYChartRenderer) this.stackedChart.chartTypeView;
                boolean isDataLabel = this instanceof DataLabelRenderer;
                FormatOptions provider = lineChart.chart.numberFormatter;
                ChartAxis hAxis = lineChart.chart.getPrimaryAxis(false);
                FormatOptions bodyFmt;
                if (isDataLabel) {
                    if (hAxis != null && hAxis instanceof NumericAxis) {
                        NumericAxis num = (NumericAxis) hAxis;
                        num.lockMin = true;
                        provider = num.withAltFormat(null);
                    }
                    bodyFmt = lineChart.chart.applyFormats(provider);
                } else {
                    bodyFmt = lineChart.chart.secondaryFormatter;
                    if (hAxis != null) {
                        if (hAxis instanceof NumericAxis) {
                            bodyFmt = ((NumericAxis) hAxis).withFormat(null);
                        }
                    }
                    if (bodyFmt != null) {
                        FormatOptions prov = new FormatOptions(bodyFmt);
                        String pattern = lineChart.dataLabelDecimalPlaces;
                        if (pattern != null) {
                            prov.setPrecisionPattern(pattern);
                        }
                        bodyFmt = prov;
                    }
                }
                // Non-null point text is used, date-normalised when the point has a long value.
                // However, a defined computed value replaces it with the formatted number.
                String xtext = point.text;
                if (xtext != null) {
                    if (point.longValue != 0L) {
                        xtext = normalizeDateTime(xtext);
                    }
                    String s = xtext;
                    if (!Double.isNaN(point.getComputedValue())) {
                        s = bodyFmt.formatNumber(point.getComputedValue());
                    }
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_XVALUE", s);
                } else {
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_XVALUE", bodyFmt.formatNumber(point.getComputedValue()));
                }
            } else {
                // Non-XY charts use the chart's number formatter, or a non-time numeric axis's own
                // format. xblk refers to that shared object, so abbreviation is switched off only
                // around this replacement and the previous setting is restored. stackedChart must
                // be non-null here.
                FormatOptions xblk = this.chart.numberFormatter;
                ChartAxis hAxis = this.stackedChart.getPrimaryAxis(false);
                if (hAxis != null) {
                    if (hAxis instanceof NumericAxis) {
                        if (!(hAxis instanceof TimeAxis)) {
                            xblk = ((NumericAxis) hAxis).numberFormat;
                        }
                    }
                }
                boolean autoAbbrev = xblk.autoAbbreviate;
                xblk.setAutoAbbreviate(false);
                if (point.text != null) {
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_XVALUE", point.text);
                } else {
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_XVALUE", xblk.formatNumber(point.getComputedValue()));
                }
                xblk.setAutoAbbreviate(autoAbbrev);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_YVALUE")) {
            // %_YVALUE is child 0. For an XY renderer the format is chosen as for %_XVALUE but
            // from the secondary axis. Non-XY charts use the secondary numeric axis format with
            // abbreviation switched off temporarily.
            if (this.stackedChart.chartTypeView instanceof XYChartRenderer) {
                XYChartRenderer lineChart = (XYChartRenderer) this.stackedChart.chartTypeView;
                boolean isDataLabel = this instanceof DataLabelRenderer;
                FormatOptions provider = lineChart.chart.numberFormatter;
                ChartAxis vAxis = lineChart.chart.getSecondaryAxis(false);
                NumericAxis axis = null;
                if (vAxis instanceof NumericAxis) {
                    axis = (NumericAxis) vAxis;
                }
                FormatOptions yFormat;
                if (isDataLabel) {
                    if (axis != null) {
                        axis.lockMin = true;
                        provider = axis.withAltFormat(null);
                    }
                    yFormat = lineChart.chart.applyFormats(provider);
                } else {
                    yFormat = lineChart.chart.secondaryFormatter;
                    if (axis != null) {
                        yFormat = axis.withFormat(null);
                    }
                    if (yFormat != null) {
                        FormatOptions prov = new FormatOptions(yFormat);
                        String pattern = lineChart.dataLabelDecimalPlaces;
                        if (pattern != null) {
                            prov.setPrecisionPattern(pattern);
                        }
                        yFormat = prov;
                    }
                }
                if (axis != null) {
                    // The abbreviate entry in the metadata of extra column 0 then decides auto
                    // abbreviation. This applies only when lockMax is false for data labels, or
                    // hasFixedStart is false for other labels.
                    if ((isDataLabel && !axis.lockMax) || (!isDataLabel && !axis.hasFixedStart)) {
                        DataColumn metaRow = lineChart.chart.dataModel.getExtraColumn(0);
                        if (metaRow != null) {
                            Map myMap = metaRow.metadata;
                            if (myMap != null && myMap.get("abbreviate") != null) {
                                yFormat.setAutoAbbreviate(ParamChecks.isTrueString((String) metaRow.metadata.get("abbreviate")));
                            }
                        }
                    }
                }
                fmtd = fillValueAt(point, "%_YVALUE", 0, yFormat, fmtd);
            } else {
                FormatOptions yblk = this.chart.numberFormatter;
                ChartAxis vAxis = this.stackedChart.getSecondaryAxis(false);
                if (vAxis != null) {
                    if (vAxis instanceof NumericAxis) {
                        yblk = ((NumericAxis) vAxis).numberFormat;
                    }
                }
                boolean autoAbbrev = yblk.autoAbbreviate;
                yblk.setAutoAbbreviate(false);
                fmtd = fillValueAt(point, "%_YVALUE", 0, yblk, fmtd);
                yblk.setAutoAbbreviate(autoAbbrev);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_BUBBLE_VALUE")) {
            // %_BUBBLE_VALUE is child 1. Data labels use the tertiary formatter, through
            // applyFormats for XY renderers. Other labels use the secondary formatter, which XY
            // renderers wrap with the data label precision.
            if (this.stackedChart.chartTypeView instanceof XYChartRenderer) {
                XYChartRenderer lineChart = (XYChartRenderer) this.stackedChart.chartTypeView;
                FormatOptions bodyFmt;
                if (this instanceof DataLabelRenderer) {
                    bodyFmt = lineChart.chart.applyFormats(lineChart.chart.tertiaryFormatter);
                } else {
                    bodyFmt = lineChart.chart.secondaryFormatter;
                    if (bodyFmt != null) {
                        FormatOptions prov = new FormatOptions(bodyFmt);
                        String pattern = lineChart.dataLabelDecimalPlaces;
                        if (pattern != null) {
                            prov.setPrecisionPattern(pattern);
                        }
                        bodyFmt = prov;
                    }
                }
                fmtd = fillValueAt(point, "%_BUBBLE_VALUE", 1, bodyFmt, fmtd);
            } else {
                FormatOptions bodyFmt = this.chart.secondaryFormatter;
                if (this instanceof DataLabelRenderer) {
                    bodyFmt = this.chart.tertiaryFormatter;
                }
                fmtd = fillValueAt(point, "%_BUBBLE_VALUE", 1, bodyFmt, fmtd);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_MEDIAN")) {
            // Median, first quartile and third quartile read fixed children 3, 1 and 2 of the
            // point.
            fmtd = fillValueAt(point, "%_MEDIAN", 3, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_FIRST_QUARTILE")) {
            fmtd = fillValueAt(point, "%_FIRST_QUARTILE", 1, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_THIRD_QUARTILE")) {
            fmtd = fillValueAt(point, "%_THIRD_QUARTILE", 2, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_SAMPLE_COUNT")) {
            // %_SAMPLE_COUNT reads child 4 with a fresh format set to precision 0 and thousands
            // separators.
            FormatOptions countFormat = new FormatOptions();
            countFormat.setPrecision(0);
            countFormat.setUseThousandsSeparator(true);
            fmtd = fillValueAt(point, "%_SAMPLE_COUNT", 4, countFormat, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_ORIG_PERCENT_OF_TOTAL")) {
            if (chart.getStyleSet() != null) {
                // The total covers points in the same protected group as this point. The raw
                // number over that total gives the ratio, so 25 of 200 gives 0.125 before percent
                // formatting. A zero total leaves an empty string.
                double total = chart.getStyleSet().getTotal(point.isProtected());
                double val = point.number;
                String rep = "";
                if (total != 0.0) {
                    double pct1 = val / total;
                    if (chart instanceof GraphView) {
                        GraphView container = (GraphView) chart;
                        // In percent mode with a single data column, the value is already a
                        // percent and is divided by 100, as for %_PERCENT_OF_TOTAL, so 25
                        // becomes 0.25.
                        if (container.options2.percentMode) {
                            if (this.chart.dataModel.getColumnCount() == 1) {
                                pct1 = val / 100.0;
                            }
                        }
                    }
                    rep = displayInfo.formatWithPercent(pct1, true);
                }
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_ORIG_PERCENT_OF_TOTAL", rep);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_PERCENT_OF_TOTAL")) {
            if (chart.getStyleSet() != null) {
                double total;
                // %_PERCENT_OF_TOTAL uses the computed value, and a PieRenderer supplies its own
                // total instead of the style set's.
                if (this.chart.chartTypeView instanceof PieRenderer) {
                    PieRenderer rh = (PieRenderer) this.chart.chartTypeView;
                    total = rh.total;
                } else {
                    total = chart.getStyleSet().getTotal(point.isProtected());
                }
                double num = point.getComputedValue();
                String rep = "";
                if (total != 0.0) {
                    double pct = num / total;
                    if (chart instanceof GraphView) {
                        GraphView container = (GraphView) chart;
                        if (container.options2.percentMode) {
                            if (this.chart.dataModel.getColumnCount() == 1) {
                                pct = num / 100.0;
                            }
                        }
                    }
                    if (shadow) {
                        FormatOptions clippedFormat = new FormatOptions(displayInfo);
                        clippedFormat.selectCurrency("none", true);
                        rep = clippedFormat.formatWithPercent(pct, true);
                    } else {
                        rep = displayInfo.formatWithPercent(pct, true);
                    }
                }
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_PERCENT_OF_TOTAL", rep);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_PERCENT_OF_CATEGORY")) {
            if (chart.getStyleSet() != null) {
                // The default ratio is computed value over getInfoValue, and 0 when that value is
                // not positive. Chart type 17 uses the header ratio instead.
                double val = point.getInfoValue(point.isProtected());
                String rep = displayInfo.formatWithPercent(val > 0.0 ? point.getComputedValue() / val : 0.0, true);
                GraphView reg = this.chart;
                int type = reg.chartType;
                if (type == 17) {
                    rep = displayInfo.formatWithPercent(point.getHeaderRatio(), true);
                } else if (type == 0 || type == 1 || reg.isCurvedLine()) {
                    // Types 0 and 1 and curved lines sum the absolute computed values of the row's
                    // cells that are non-null, not NaN, unflagged and in the point's protected
                    // group. Values 30, -10 and 60 give 100, so the 30 point prints 0.3 as a
                    // percent. A grouped row or a zero sum prints 0.
                    double sum = 0.0;
                    boolean useProt = point.isProtected();
                    DataColumn rowInfo = point.formatInfo;
                    if (rowInfo != null && !rowInfo.grouped) {
                        for (Cell localPt : (Collection<Cell>) rowInfo.cells.values()) {
                            if (localPt != null) {
                                if (!Double.isNaN(localPt.getComputedValue())) {
                                    if (!localPt.hasFlag()) {
                                        if (useProt) {
                                            if (localPt.isProtected()) {
                                                if (localPt.getComputedValue() < 0.0) {
                                                    sum += localPt.getComputedValue() * -1.0;
                                                } else {
                                                    sum += localPt.getComputedValue();
                                                }
                                            }
                                        } else {
                                            if (!localPt.isProtected()) {
                                                if (localPt.getComputedValue() < 0.0) {
                                                    sum += localPt.getComputedValue() * -1.0;
                                                } else {
                                                    sum += localPt.getComputedValue();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    double pct = 0.0;
                    if (sum != 0.0) {
                        pct = point.getComputedValue() / sum;
                    }
                    rep = displayInfo.formatWithPercent(pct, true);
                }
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_PERCENT_OF_CATEGORY", rep);
            }
        }
        if (ChartStrings.containsText(fmtd, "%_CATEGORY_TOTAL")) {
            if (chart.getStyleSet() != null) {
                FormatOptions dispOpts;
                // %_CATEGORY_TOTAL on types 4 and 5 uses getInfoValue(true). A point on panel 1
                // takes its own label format. Other points take the format of their row's first
                // cell, or a new FormatOptions from panel 1's format when the row is null. Without
                // a panel 1 format, baseFormat is used.
                if (chart instanceof ChartView2) {
                    ChartView2 canvasDocument = (ChartView2) chart;
                    int type = canvasDocument.chartType;
                    if (type == 4 || type == 5) {
                        NumericAxis axis = canvasDocument.getPanel(1);
                        FormatOptions catFmt = axis.numberFormat;
                        if (catFmt != null) {
                            if (canvasDocument.getPanelFor(point) == axis) {
                                dispOpts = canvasDocument.getLabelText(point);
                            } else {
                                DataColumn rowInfo = point.formatInfo;
                                dispOpts = rowInfo != null ? canvasDocument.getLabelText(rowInfo.firstCell()) : new FormatOptions(catFmt);
                            }
                        } else {
                            dispOpts = baseFormat;
                        }
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_TOTAL", dispOpts.formatNumber(point.getInfoValue(true)));
                    } else if ((type == 0 || type == 1) && canvasDocument.getPanel(1) != null) {
                        double other = point.getInfoValue(false);
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_TOTAL", displayInfo.formatNumber(point.getInfoValue(true) + other));
                    } else {
                        dispOpts = baseFormat;
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_TOTAL", dispOpts.formatNumber(point.getInfoValue(false)));
                    }
                } else {
                    dispOpts = baseFormat;
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_TOTAL", dispOpts.formatNumber(point.getInfoValue(false)));
                }
            }
        }
        // %_CATEGORY_AVERAGE divides the matching total by a count. Types 4 and 5 use flagged
        // visible columns, types 0 and 1 with a panel 1 use visibleCount, and other charts use
        // flagged columns. A total of 90 over 3 prints 30.
        if (ChartStrings.containsText(fmtd, "%_CATEGORY_AVERAGE")) {
            if (chart.getStyleSet() != null) {
                double val;
                if (chart instanceof ChartView2) {
                    ChartView2 canvasDocument = (ChartView2) chart;
                    int type = canvasDocument.chartType;
                    if (type == 4 || type == 5) {
                        FormatOptions axisFormat = canvasDocument.getPanel(1).numberFormat;
                        if (axisFormat != null) {
                            baseFormat = new FormatOptions(axisFormat);
                            baseFormat.setAutoAbbreviate(false);
                        }
                        val = point.getInfoValue(true);
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_AVERAGE", baseFormat.formatNumber(val / chart.getStyleSet().countFlaggedVisibleColumns()));
                    } else if ((type == 0 || type == 1) && canvasDocument.getPanel(1) != null) {
                        double other = point.getInfoValue(false);
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_AVERAGE", displayInfo.formatNumber((point.getInfoValue(true) + other) / chart.getStyleSet().visibleCount));
                    } else {
                        val = point.getInfoValue(false);
                        fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_AVERAGE", baseFormat.formatNumber(val / chart.getStyleSet().countFlaggedColumns()));
                    }
                } else {
                    val = point.getInfoValue(false);
                    fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_AVERAGE", baseFormat.formatNumber(val / chart.getStyleSet().countFlaggedColumns()));
                }
            }
        }
        // Category and series numbers are one-based: info level 0 prints as 1.
        if (ChartStrings.containsText(fmtd, "%_CATEGORY_NUMBER")) {
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_CATEGORY_NUMBER", "" + (point.getInfoLevel() + 1));
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_NUMBER")) {
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_NUMBER", "" + (point.getHeaderLevel() + 1));
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_TOTAL")) {
            // Series total, maximum and minimum come from the point's column header, and are 0
            // when the point has no header.
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_TOTAL", displayInfo.formatNumber(point.displayInfo != null ? point.displayInfo.getTotal() : 0.0));
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_FIRST_VALUE")) {
            String first = "";
            if (this.chart != null) {
                if (this.chart.dataModel != null) {
                    // The point's column position in the data model's column list is used as the
                    // cell key in the first visible row. %_SERIES_LAST_VALUE below does the same
                    // with the last visible row. A missing cell leaves the token empty.
                    int idx = this.chart.dataModel.columns.indexOf(point.displayInfo);
                    Cell fvPt = (Cell) this.chart.dataModel.firstVisibleRow().cells.get(idx);
                    if (fvPt != null) {
                        first = displayInfo.formatNumber(fvPt.getComputedValue());
                    }
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_FIRST_VALUE", first);
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_LAST_VALUE")) {
            String last = "";
            if (this.chart != null) {
                if (this.chart.dataModel != null) {
                    int idx = this.chart.dataModel.columns.indexOf(point.displayInfo);
                    Cell lvPt = (Cell) this.chart.dataModel.lastVisibleRow().cells.get(idx);
                    if (lvPt != null) {
                        last = displayInfo.formatNumber(lvPt.getComputedValue());
                    }
                }
            }
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_LAST_VALUE", last);
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_MAX_VALUE")) {
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_MAX_VALUE", displayInfo.formatNumber(point.displayInfo != null ? point.displayInfo.getMaximum() : 0.0));
        }
        if (ChartStrings.containsText(fmtd, "%_SERIES_MIN_VALUE")) {
            fmtd = ChartStrings.replaceIfPresent(fmtd, "%_SERIES_MIN_VALUE", displayInfo.formatNumber(point.displayInfo != null ? point.displayInfo.getMinimum() : 0.0));
        }
        if (ChartStrings.containsText(fmtd, "%_GRAPH_TOTAL")) {
            // %_GRAPH_TOTAL is the style-set total for the point's protected group, unscaled.
            if (chart.getStyleSet() != null) {
                double graphTotal = chart.getStyleSet().getTotal(point.isProtected());
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_GRAPH_TOTAL", displayInfo.formatNumber(graphTotal));
            }
        }
        if (ChartStrings.containsText(fmtd, "%_PERCENT_OF_PREVIOUS")) {
            if (chart.getStyleSet() != null) {
                // Ratio of the first cell of this point's row to the first cell of the previous
                // row, by info level: 120 after 100 gives 1.2. The first row, or a zero previous
                // value, keeps 1.0.
                double ratio = 1.0;
                ChartData stack = this.chart.dataModel;
                int itemNo = point.getInfoLevel();
                if (itemNo > 0) {
                    double bVal = stack.getRow(itemNo - 1).firstCell().getComputedValue();
                    double tVal = stack.getRow(itemNo).firstCell().getComputedValue();
                    if (bVal != 0.0) {
                        ratio = tVal / bVal;
                    }
                }
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_PERCENT_OF_PREVIOUS", displayInfo.formatWithPercent(ratio, true));
            }
        }
        if (ChartStrings.containsText(fmtd, "%_POINT_NUMBER")) {
            // %_POINT_NUMBER reads the child whose index is the data model's row count minus one.
            fmtd = fillValueAt(point, "%_POINT_NUMBER", this.chart.dataModel.getRowCount() - 1, displayInfo, fmtd);
        }
        if (ChartStrings.containsText(fmtd, "%_RANGENAME")) {
            // Only chart type 17 fills %_RANGENAME, treating the chart type view as a
            // HeatmapLayer. Index -1 gives the localised NO_DATA text, and any other index gives
            // "Range" with the one-based number appended, so 0 gives Range1.
            if (this.chart.chartType == 17) {
                HeatmapLayer hLayer = (HeatmapLayer) this.chart.chartTypeView;
                int idx = hLayer.findRangeIndex(point);
                String val = idx == -1 ? hLayer.chart.localize("NO_DATA") : TextMathUtils.appendNumber("Range", idx + 1);
                fmtd = ChartStrings.replaceIfPresent(fmtd, "%_RANGENAME", val);
            }
        }
        // Each remaining filler returns the template unchanged when its token is absent, so this
        // sequence can run on every label.
        fmtd = fillPercentOf100(chart, point, fmtd);
        fmtd = fillOrigCategoryTotal(chart, point, displayInfo, fmtd);
        fmtd = fillRunningTotal(chart, point, displayInfo, fmtd);
        fmtd = fillRunningChange(chart, point, displayInfo, fmtd);
        // TF1 and TF2 values are expanded inline with children 0 and 1. TF3 to TF9 go through the
        // helpers with children 2 to 8, each followed by the matching name filler.
        if (ChartStrings.containsText(fmtd, "%_TF1_VALUE")) {
            fmtd = fillValueAt(point, "%_TF1_VALUE", 0, displayInfo, fmtd);
        }
        fmtd = fillTf1Name(chart, fmtd);
        if (ChartStrings.containsText(fmtd, "%_TF2_VALUE")) {
            fmtd = fillValueAt(point, "%_TF2_VALUE", 1, displayInfo, fmtd);
        }
        fmtd = fillTf2Name(chart, fmtd);
        fmtd = fillTf3Value(point, displayInfo, fmtd);
        fmtd = fillTf3Name(chart, fmtd);
        fmtd = fillTf4Value(point, displayInfo, fmtd);
        fmtd = fillTf4Name(chart, fmtd);
        fmtd = fillTf5Value(point, displayInfo, fmtd);
        fmtd = fillTf5Name(chart, fmtd);
        fmtd = fillTf6Value(point, displayInfo, fmtd);
        fmtd = fillTf6Name(chart, fmtd);
        fmtd = fillTf7Value(point, displayInfo, fmtd);
        fmtd = fillTf7Name(chart, fmtd);
        fmtd = fillTf8Value(point, displayInfo, fmtd);
        fmtd = fillTf8Name(chart, fmtd);
        fmtd = fillTf9Value(point, displayInfo, fmtd);
        fmtd = fillTf9Name(chart, fmtd);
        fmtd = fillDuration(chart, point, fmtd);
        fmtd = fillResource(chart, point, fmtd);
        fmtd = fillScale(chart, point, fmtd);
        fmtd = fillRank(point, fmtd);
        fmtd = fillTargetValue(point, displayInfo, fmtd);
        fmtd = fillRange1Value(point, displayInfo, fmtd);
        fmtd = fillRange2Value(point, displayInfo, fmtd);
        fmtd = fillRange3Value(point, displayInfo, fmtd);
        fmtd = fillDifferenceValue(point, displayInfo, fmtd);
        fmtd = fillActualValue(point, displayInfo, fmtd);
        // Tooltip tokens are expanded from EXTRAINFO columns only when some %_TOOLTIP text is
        // present. This saves twenty fillTemplateField passes otherwise.
        if (ChartStrings.containsText(fmtd, "%_TOOLTIP")) {
            fmtd = fillTooltip(point, chart, tooltip, fmtd);
        }
        fmtd = fillForecastValue(point, displayInfo, fmtd);
        fmtd = fillRtLastNonForecast(point, displayInfo, fmtd);
        // Any text still containing "%_" is passed, with the point and format, to the chart type
        // view's formatText. The result is trimmed again because replacements at either end can
        // leave spaces.
        if (fmtd.contains("%_")) {
            fmtd = this.chart.chartTypeView.formatText(fmtd, point, displayInfo);
        }
        return fmtd.trim();
    }

    /**
     * Flipped charts return 6 or 4. A non-negative value gives 4 unless the flipped axis is
     * selected, which reverses the rule so negatives give 4. Unflipped charts return 9 for
     * negative values and 0 otherwise. stackedChart must be non-null.
     */
    public final int computeStackedPosition(boolean neg) {
        ChartView2 stacked = this.stackedChart;
        int pos;
        if (stacked.flipped) {
            boolean flip = stacked.isFlippedAxisSelected();
            pos = 6;
            if (flip ? neg : !neg) {
                pos = 4;
            }
        } else {
            pos = neg ? 9 : 0;
        }
        return pos;
    }

    public final int adjustPosition(int pos, Cell point)
    {
        // neg is true only for a defined negative computed value, so NaN and a null point count as
        // non-negative.
        boolean neg = false;
        if (point != null) {
            if (!Double.isNaN(point.getComputedValue())) {
                if (point.getComputedValue() < 0.0) {
                    neg = true;
                }
            }
        }
        FlagSet options = this.chart.options2;
        if (!options.sideLabels) {
            ChartView2 stacked = this.stackedChart;
            // sideLabels, or a flipped stackedChart with stacked or stacked100 on, skips this
            // block and returns 10 for non-negative values or 11 for negative ones.
            if (stacked == null || !stacked.flipped || !options.stacked && !options.stacked100) {
                // An unflipped stacked chart keeps the given position, except that negative values
                // move to code 2.
                if (stacked != null && !stacked.flipped && (options.stacked || options.stacked100)) {
                    if (neg) {
                        pos = 2;
                    }
                    return pos;
                }
                if (pos == 17) {
                    pos = this.computeStackedPosition(neg);
                    return pos;
                }
                // With autoPosition, a point without a column header has its position recomputed
                // from its sign, whatever code was passed.
                if (options.autoPosition && point.displayInfo == null) {
                    pos = this.computeStackedPosition(neg);
                }
                return pos;
            }
        }
        return !neg ? 10 : 11;
    }

    // Places a label of the given size relative to the anchor rectangle for the current label position.
    public final BaseRenderer placeLabel(TextSize size, BaseRenderer anchor) {
        // The result starts as the label size centred on the anchor, with width and height swapped
        // for reversed labels on an unflipped stackedChart. The switch then pins one edge relative
        // to the anchor according to labelPosition.
        BaseRenderer bounds = anchor.copy();
        ChartView2 stacked = this.stackedChart;
        if (stacked != null && !stacked.flipped && reversed) {
            bounds.height = size.width;
            bounds.width = size.height;
        } else {
            bounds.height = size.height;
            bounds.width = size.width;
        }
        bounds.setCenterX(anchor.centerX());
        // The centre y is rounded up to a whole unit before the edges are moved.
        bounds.setCenterY(Math.ceil(anchor.centerY()));
        ChartView2 owner = this.stackedChart;
        if (owner != null && !owner.flipped && reversed) {
            bounds.left += 2.0;
        }
        switch (this.labelPosition) {
            case 0:
            case 4:
            case 8:
                // On a flipped chart these codes go right of the anchor with a 5-unit gap. Codes 0
                // and 8 go to its left instead when the flipped axis is selected.
                if (owner != null && owner.flipped) {
                    if (owner.isFlippedAxisSelected()) {
                        int position = this.labelPosition;
                        if (position == 0 || position == 8) {
                            bounds.setRight(anchor.left - 5.0);
                            break;
                        }
                    }
                    bounds.left = anchor.right() + 5.0;
                    break;
                }
                // Unflipped, the label sits above the anchor with a gap of 5 when reversed, 3 when
                // raised and 2 otherwise. An anchor top of 100 with raised set puts the label
                // bottom at 97.
                if (reversed) {
                    bounds.setBottom(anchor.top - 5.0);
                    break;
                }
                if (raised) {
                    bounds.setBottom(anchor.top - 3.0);
                    break;
                }
                bounds.setBottom(anchor.top - 2.0);
                break;
            case 1:
            case 5:
                // Codes 1 and 5 sit inside the anchor, 5 units from its top, or from its right
                // edge when flipped.
                if (owner != null && owner.flipped) {
                    bounds.setRight(anchor.right() - 5.0);
                    break;
                }
                bounds.top = anchor.top + 5.0;
                break;
            case 2:
            case 7:
                // Codes 2 and 7 sit inside the anchor, 5 units from its bottom, or from its left
                // edge when flipped.
                if (owner != null && owner.flipped) {
                    bounds.left = anchor.left + 5.0;
                    break;
                }
                bounds.setBottom(anchor.bottom() - 5.0);
                break;
            case 6:
                bounds.setRight(anchor.left - 5.0);
                break;
            case 9:
                // Code 9 goes below the anchor with a 5-unit gap when reversed and 3 otherwise, or
                // to its left when flipped.
                if (owner != null && owner.flipped) {
                    bounds.setRight(anchor.left - 5.0);
                    break;
                }
                if (reversed) {
                    bounds.top = anchor.bottom() + 5.0;
                    break;
                }
                bounds.top = anchor.bottom() + 3.0;
                break;
            case 10:
                // Codes 10 and 11 centre the label on the anchor's right or left edge, 3 units
                // above its top.
                bounds.setCenterX(anchor.right());
                bounds.setBottom(anchor.top - 3.0);
                break;
            case 11:
                bounds.setCenterX(anchor.left);
                bounds.setBottom(anchor.top - 3.0);
                break;
            case 12:
                bounds.setRight(anchor.left);
                break;
            case 13:
            case 14:
                bounds.left = anchor.right();
                break;
            case 15:
                {
                    BaseRenderer frame = chart.getFrame();
                    // Best fit goes inside the anchor with a 5-unit margin when the label is more
                    // than 10 narrower: a 60-wide label in an 80-wide anchor fits since 60 < 70.
                    // Otherwise it goes right of the anchor if the frame has room, or left of it
                    // as the last choice.
                    if (bounds.width < anchor.width - 10.0) {
                        bounds.left = anchor.left + 5.0;
                        break;
                    }
                    if (frame.right() - bounds.width > anchor.right() + 5.0) {
                        bounds.left = anchor.right() + 5.0;
                        break;
                    }
                    bounds.setRight(anchor.left - 5.0);
                    break;
                }
            default:
                break;
        }
        // clip set means the label may extend past the plot bounds.
        if (!clip) {
            bounds.clipTo(chart.getPlotBounds());
        }
        return bounds;
    }

    public final String getItemName(Cell point) {
        ChartData model = chart.dataModel;
        // In a selectable model the item name is child 0's text, checked before anything else.
        if (model != null && model.selectable && point.getChild(0) != null) {
            return point.getChild(0).text;
        }
        DataColumn rowInfo = point.formatInfo;
        // Timestamped rows with date-like point text get the same T-to-space and title treatment
        // as normalizeDateTime.
        if (rowInfo != null && rowInfo.timestamp != 0L && point.text != null
                && (point.text.indexOf("T") != -1 || point.text.indexOf(":") != -1)) {
            String date = point.text.replaceAll("T", " ");
            String sufStr = chart.host.title;
            return sufStr != null ? TextMathUtils.concatThree(date, " ", sufStr) : date;
        }
        String name = point.label;
        // An empty label still counts and is returned. Raw text is used only when the label is
        // null.
        if (name != null) {
            return name;
        }
        return point.getRawText();
    }

    public final TextLabel[] layoutText(int pos, TextStyle2 textStyle, BaseRenderer bounds, CanvasSink canvas, String text)
    {
        // Wraps text with wrapLines using 300.0 and two -1 arguments, the same call getBoundsFor
        // measures with. blockAlign places the wrapped block inside bounds, and defaultAlign
        // aligns lines within it.
        TextLine prov = ChartStrings.wrapLines(canvas, text, textStyle, 300.0, -1.0, -1);
        ChartView2 stacked = this.stackedChart;
        int blockAlign;
        if (stacked != null && !stacked.flipped && reversed) {
            blockAlign = 1;
        } else {
            blockAlign = 2;
        }
        int defaultAlign;
        switch (pos) {
            case 0:
            case 2:
            case 8:
                // Codes 0, 2 and 8 centre lines (1) unless the label is reversed on an unflipped
                // or absent stackedChart, which uses 0.
                if (stacked != null && stacked.flipped || !reversed) {
                    defaultAlign = 1;
                    break;
                }
                defaultAlign = 0;
                break;
            case 1:
            case 9:
                if (stacked != null && !stacked.flipped && reversed) {
                    defaultAlign = 2;
                    break;
                }
                defaultAlign = 1;
                blockAlign = 0;
                break;
            case 3:
                defaultAlign = 1;
                blockAlign = 1;
                break;
            case 4:
            case 7:
                blockAlign = 1;
                defaultAlign = 0;
                break;
            case 5:
            case 6:
                blockAlign = 1;
                defaultAlign = 2;
                break;
            default:
                defaultAlign = 0;
                break;
        }
        // Only the line alignment can be overridden by the alignment field. blockAlign always
        // comes from the position code.
        int dAlign = this.alignment;
        if (dAlign == -1) {
            dAlign = defaultAlign;
        }
        // Vertical text: one rotated label per line, stacked left to right.
        if (stacked != null && !stacked.flipped && !stacked.isBarOrColumn() && reversed) {
            // Block width is line count times line height. The first baseline x is offset by the
            // ascent and placed left, centred or right according to blockAlign. Three lines of
            // height 12 centred in a 100-wide box start at left + 32 + ascent.
            double lHeight = textStyle.computeLineHeight(canvas);
            double w = prov.lines.size() * lHeight;
            double maxAsc = textStyle.getAscent(canvas);
            TextLabel[] out = new TextLabel[prov.lines.size()];
            double left = bounds.left;
            double sx = left + maxAsc;
            if (blockAlign == 1) {
                sx = (bounds.width - w) / 2.0 + left + maxAsc;
            } else if (blockAlign == 2) {
                sx = bounds.right() - w + maxAsc;
            }
            int i = 0;
            for (String mLine : (List<String>) prov.lines) {
                TextSize dim = canvas.measureText(mLine, textStyle);
                // Baseline y per rotated line: the bottom edge for alignment 0, the centre plus
                // half the text width for 1, and the top plus the text width for 2. Text drawn at
                // -90 degrees therefore ends at the top edge in the last case.
                int bottom = (int) bounds.bottom();
                int base;
                if (dAlign == 1) {
                    base = (int) (dim.width / 2.0 + bounds.centerY());
                } else {
                    base = dAlign == 2 ? (int) (bounds.top + dim.width) : bottom;
                }
                TextLabel newLine = new TextLabel(mLine, textStyle, (int) sx, base, -90);
                newLine.rotation = -90;
                out[i] = newLine;
                i++;
                sx += lHeight;
            }
            return out;
        }
        return prov.createLines(canvas, bounds, textStyle, dAlign, blockAlign);
    }

    /**
     * The labelPosition argument is the label position code.
     */
    public final BaseRenderer getBoundsFor(CanvasSink canvas, TextStyle2 style, Point2 pos, String txt, int labelPosition, boolean flipped, boolean computed)
    {
        // Measures the wrapped text and forwards only its size, so positioning matches what
        // layoutText later draws.
        return computeBoundsFromSize(pos, labelPosition, flipped, computed, ChartStrings.wrapLines(canvas, txt, style, 300.0, -1.0, -1).size);
    }

    public final BaseRenderer computeBoundsFromSize(Point2 pos, int labelPosition, boolean flipped, boolean viewport, TextSize dim)
    {
        // Unlike placeLabel, this positions the label around a single point. The label is centred
        // on pos, and then one edge is set with a gap chosen by position code and flipped mode.
        double locX = pos.x;
        double locY = pos.y;
        BaseRenderer h = new BaseRenderer(0.0, 0.0, 0.0, 0.0);
        if (this.stackedChart != null && !this.stackedChart.flipped && !this.stackedChart.isBarOrColumn() && reversed) {
            h.height = dim.width;
            h.width = dim.height;
        } else {
            h.height = dim.height;
            h.width = dim.width;
        }
        h.setCenterX(locX);
        h.setCenterY(locY);
        switch (labelPosition) {
            case 0:
                {
                    // Code 0 puts the bottom 12 units above the point when flipped, 4 above for
                    // chart types 2, 4 and 5, and exactly at the point otherwise.
                    if (flipped) {
                        h.setBottom(locY - 12.0);
                        break;
                    }
                    int type = this.chart.chartType;
                    if (type != 2 && type != 4 && type != 5) {
                        h.setBottom(locY);
                        break;
                    }
                    h.setBottom(locY - 4.0);
                    break;
                }
            case 1:
            case 9:
                h.top = locY;
                break;
            case 2:
            case 8:
                h.setBottom(locY);
                break;
            case 4:
            case 13:
                // Right-side codes use an 18-unit gap when flipped instead of 5. padLabels on a
                // flipped stackedChart adds 4 more.
                if (flipped) {
                    h.left = locX + 18.0;
                } else {
                    h.left = locX + 5.0;
                }
                if (this.stackedChart != null && this.stackedChart.options2.padLabels && this.stackedChart.flipped) {
                    h.left += 4.0;
                }
                break;
            case 5:
                h.setRight(locX - 5.0);
                break;
            case 6:
            case 12:
                if (flipped) {
                    h.setRight(locX - 18.0);
                } else {
                    h.setRight(locX - 5.0);
                }
                if (this.stackedChart != null && this.stackedChart.options2.padLabels && this.stackedChart.flipped) {
                    h.left -= 4.0;
                }
                break;
            case 7:
                h.left = locX + 5.0;
                break;
            case 10:
            case 11:
                if (flipped) {
                    h.setBottom(locY - 4.0);
                    break;
                }
                h.setBottom(locY);
                break;
            default:
                break;
        }
        if (this.chart != null) {
            // The clamping area is chart.frame by default. With viewport set, it is the base
            // bounds for a DataLabelRenderer, or the frame from getFrame otherwise.
            BaseRenderer bnds = this.chart.frame;
            if (viewport) {
                if (this instanceof DataLabelRenderer) {
                    bnds = this.chart.getBaseBounds();
                } else {
                    bnds = this.chart.getFrame();
                }
            }
            // The unclamped rectangle is saved so that codes 12 and 13 on a flipped chart with a
            // compact primary item can restore their original top, unless labels are suppressed.
            BaseRenderer original = h.copy();
            if (!clip) {
                clampToBounds(h, bnds, flipped);
            }
            if (this.stackedChart != null && this.stackedChart.flipped && this.stackedChart.getPrimaryItem() != null && this.stackedChart.getPrimaryItem().isCompact() && (labelPosition == 13 || labelPosition == 12)) {
                if (!this.stackedChart.suppressLabels) {
                    h.top = original.top;
                }
            }
        } else {
            // With no GraphView, clamping happens only for a MapChart parent with viewport set,
            // using that parent's frame.
            Node2 parent = this.parentChart;
            if (parent != null && parent instanceof MapChart && viewport) {
                clampToBounds(h, parent.frame, flipped);
            }
        }
        return h;
    }

    public final String fillDuration(ChartComponent chart, Cell point, String template)
    {
        // %_DURATION comes from the DURATION column through fillTemplateField.
        return fillTemplateField("%_DURATION", "DURATION", point, chart, template, null);
    }

    public final String fillRank(Cell point, String textFormat)
    {
        if (point != null) {
            if (ChartStrings.containsText(textFormat, "%_RANK")) {
                // The int cast binds before the multiplication, so the value is truncated toward
                // zero and then negated: 3.7 gives -3. With rankBoundValue the point's number is
                // used instead. A null point leaves the template unchanged.
                int rank = (int) point.computedValue * -1;
                if (chart.options2.rankBoundValue) {
                    rank = (int) point.number * -1;
                }
                textFormat = ChartStrings.replaceIfPresent(textFormat, "%_RANK", "" + rank);
            }
        }
        return textFormat;
    }

    public final String fillResource(ChartComponent chart, Cell point, String template)
    {
        // %_RESOURCE comes from the column labelled LABEL, not one named RESOURCE.
        return fillTemplateField("%_RESOURCE", "LABEL", point, chart, template, null);
    }
}

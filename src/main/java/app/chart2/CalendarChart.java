/*
 * Draws a calendar heat map. Rows of the host data model that carry timestamps are grouped by day,
 * or by month in the year grid. Each group gets a total: the sum of numeric cell values when an
 * extra value column exists, otherwise the count of cells that have a displayable value. The total
 * is matched to a class in `ranges`, whose color sits at the same index in `rangeColors`. render
 * reads host options into custom range definitions and resolves colors and legend texts; draw then
 * fills in row timestamps, picks the view mode, computes totals and class breaks, and draws that
 * view, and the overridden hooks supply the content of each cell. processInput dims cells outside
 * a chosen range and keeps their original colors in each shape's extra slot so they can be put
 * back.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.Condition2;
import app.data.ColorRange;
import app.data.DataColumn;
import app.data.Range;
import app.locale.ChartLocalization;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.TextLine;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;
import unnamed.TextMathUtils;

/**
 * Calendar renderer whose per-cell color comes from a class index into `ranges`/`rangeColors`;
 * draw uses the `rangeColors` and `customRanges` that render sets, so render has to run first.
 */
public class CalendarChart extends CalendarView implements ChartOptions {
    /**
     * measureLayout turns compactLabels on and fullLabels off for small areas; drawCellDetails
     * lists item labels only when fullLabels is set and draws the large numeric total only when
     * compactLabels is off.
     */
    public boolean fullLabels, compactLabels;
    /**
     * Set from the hover_date_output_format option; buildItemLabel formats %_DATE with it and
     * falls back to yyyy-MM-dd when it is null.
     */
    public String dateHoverFormat;
    /**
     * Last input passed to shouldSkip, compared by reference, so only a different object triggers
     * processInput again.
     */
    public Object lastInput;

    /**
     * Class breaks as Range objects; index i pairs with rangeColors.get(i), and processInput finds
     * a clicked range in this list by identity.
     */
    public ArrayList ranges;
    /**
     * Theme colors for the color_theme option, with per-index replacements from range_N_color;
     * with custom ranges it is cut to the number of definitions.
     */
    public List rangeColors;
    //options
    public String colorTheme;

    //custom color ranges
    public HashMap rangeMap = new HashMap();
    /**
     * Working list resolved in render from rangeMap; render sets it back to null once colors,
     * texts and ranges are built from it.
     */
    public List rangeDefinitions;
    /**
     * Display name per range index, used for legend labels, processInput's range label and
     * %_RANGENAME; an entry is the empty string when its range has no text.
     */
    public String[] rangeTexts = null;
    /**
     * Set by any range_N_min or range_N_max option; when true, `ranges` is built from the
     * definitions and every computeBreaks call is skipped.
     */
    public boolean customRanges;
    /**
     * Passed both to computeBreaks and to findClassIndex, so breaks and class lookup use the same
     * distribution mode.
     */
    public boolean balancedDistribution;
    /**
     * True only when the option text equals "true" ignoring case, unlike the options read through
     * isTrueString.
     */
    public boolean zeroLikeNoData;

    /**
     * Per-day totals for the year view, keyed by the local midnight time in milliseconds; draw
     * rebuilds it on every year-view pass.
     */
    public HashMap dateTotals = new HashMap();

    /**
     * When set, drawCellDetails draws nothing inside the cells.
     */
    public boolean valuesOnlyOnHover;

    //cells carry numeric values instead of only text items
    public boolean hasNumericValues = false;

    /**
     * Minimum, maximum and all values behind the current breaks; prepareRows recomputes it only
     * while it is null, which is why draw clears it before the month and week views.
     */
    public Range dataRange = null;
    /**
     * Read from the show_legend option in handleMessage; a legend overlay is created only when
     * this is set and there are no series items.
     */
    public boolean showLegend = false;
    /**
     * 1 when the legend type is "standard", which makes handleMessage build a SlicerDropdownPanel;
     * 0 builds a ChartLegend2.
     */
    public int legendType = 0;
    /**
     * 0 picks names only when every range has text, 1 always uses numeric labels, 2 always uses
     * the range texts; see getItems.
     */
    public int legendDisplay = 0;


    /**
     * NaN marks "no numeric value" everywhere in this class, so a missing cell and a missing first
     * child both map to NaN.
     */
    public static double getNumericValue(Cell c) {
        if (c != null && c.getChild(0) != null)
            return c.getChild(0).getComputedValue();
        else
            return Double.NaN;
    }

    /**
     * Undoes dimming: each shape whose extra slot holds a ColorPair gets its saved fill color back
     * and loses the pair, so a second call changes nothing.
     */
    public static void restoreFills(ClipItem clipItem) {
        // Holds the saved text color of the last restored shape; it stays set for the following
        // shapes of the same clip item.
        Color2 origFill = null;

        for (DrawItem b: (List<DrawItem>)clipItem.shapes) {
            // The ColorPair in extra marks a dimmed shape; shapes with no fill, or with other
            // extra data, are left alone.
            if (b.fill != null && b.extra != null && b.extra instanceof ColorPair) {
                ColorPair r = (ColorPair)b.extra;
                origFill = r.stroke;
                b.fill.color = r.fill;
                b.extra = null;
            }
            // Once a saved text color has been found, the first text label gets it back; this
            // check runs for every shape, after the shape has been handled.
            if (clipItem.textItems != null && clipItem.textItems.size() > 0) {
                if (origFill != null)
                    ((TextLabel)clipItem.textItems.get(0)).font.color = origFill;
            }
        }
    }

    /**
     * True while a range selection has dimmed cells, so that the next other input restores every
     * cell just once and then clears the flag.
     */
    public boolean drillPending;

    //shows labels for a clicked item or legend range and dims the cells outside the selected range
    @Override
    public final boolean processInput(CanvasSink canvas, Object value) {
        // A legend entry that wraps a Range is unwrapped so that legend clicks act like a range
        // selection; other legend entries fall through to the clearing branch.
        Object selected = value;
        if (value instanceof LegendItem) {
            LegendItem item = (LegendItem)value;
            if (item.value instanceof Range)
                selected = item.value;
        }

        // An item was clicked: old secondary labels are cleared and the item's series name is
        // shown at the item's point.
        if (selected != null && selected instanceof LabelSpec) {   //item clicked, not range!
            //tooltip for item
            if (host.secondaryLabels != null)
                host.secondaryLabels.clearLabels();
            LabelSpec s = (LabelSpec)selected;
            // The label overlay is created here if needed, since secondaryLabels can be null (see
            // the check above) before addTextLabel uses it.
            host.ensureLabelOverlay();
            host.lastPoint = s.style;
            host.secondaryLabels.addTextLabel(canvas, s.seriesName, s.style, s.index,false);
        }
        else if (selected != null && selected instanceof Range) {
            if (host.secondaryLabels != null)
                host.secondaryLabels.clearLabels();

            // Selecting a range drops any point selection, and drillPending makes later input undo
            // the dimming below.
            host.selectedPoint = null;
            drillPending = true;
            Range r = (Range)selected;
            // The class index is found by reference, so only the same Range object that sits in
            // `ranges` matches; a Range that is not in the list leaves -1, and then nothing is
            // dimmed or labelled.
            int colorIndex = -1;
            for (int i=0;i<ranges.size() && colorIndex == -1;i++) {
                if (ranges.get(i) == selected) {
                    colorIndex = i;
                }
            }

            //dim the items outside the selected range
            String tex = null;
            DrawItem outlineItem = null;
            if (colorIndex != -1) {
                // Each cell carries its class index as sortKey (see setItemIndex). Cells in the
                // chosen class are restored in case an earlier selection dimmed them, cells in
                // other classes are dimmed, and cells with key -1, which have no class, are left
                // as they are.
                for (ClipItem clipItem: (List<ClipItem>)host.children) {
                    // Only cells with an Integer sortKey take part; other cell values are skipped.
                    if (clipItem.value != null && clipItem.value instanceof LabelSpec && ((LabelSpec)clipItem.value).sortKey instanceof Integer) {
                        int clipIndex = ((Integer)((LabelSpec)clipItem.value).sortKey).intValue();
                        if (clipIndex == colorIndex) {
                            restoreFills(clipItem);
                        }
                        else if (clipItem.value instanceof LabelSpec && !((LabelSpec)clipItem.value).sortKey.equals(-1)) {
                            Color2 origFill = null;
                            if (clipItem.textItems != null && clipItem.textItems.size() > 0) {
                                // The original text color is copied before the label gets
                                // textColor, so that restoreFills can put it back from the pair's
                                // stroke.
                                origFill = ((TextLabel)clipItem.textItems.get(0)).font.color.copy();
                                ((TextLabel)clipItem.textItems.get(0)).font.color = textColor;
                            }
                            // Each filled shape keeps its original fill in a ColorPair in its
                            // extra slot and is painted in backgroundColor, the no-data color.
                            for (DrawItem b: (List<DrawItem>)clipItem.shapes) {
                                // The null check stops a second dimming from overwriting the saved
                                // color with backgroundColor; for example, after selecting class 0
                                // and then class 2, a cell of class 1 keeps the color saved the
                                // first time.
                                if (b.fill != null && b.extra == null) {
                                    Color2 c = b.fill.color.copy();
                                    ColorPair pair = new ColorPair();
                                    pair.fill = c;
                                    pair.stroke = origFill;
                                    b.extra = pair;
                                    b.fill.color = this.backgroundColor;
                                }
                            }
                        }
                    }
                }
                // The labelled break stops at the first legend shape in the overlay whose tag is
                // this Range; that shape gives the position for the range label.
                search:
                for (ClipItem b: (Collection<ClipItem>)host.playbackOverlay.children) {
                    if (b.shapes != null && b.shapes.size() > 0) {
                        for (DrawItem b2: (List<DrawItem>)b.shapes) {
                            if (b2.tag == r) {
                                outlineItem = b2;
                                break search;
                            }
                        }
                    }
                }
                // Position of the selected Range in `ranges`, by reference, used to look up its
                // text in rangeTexts.
                int index = -1;
                int counter = 0;
                for (Object itr: ranges) {
                    if (itr == r) {
                        index = counter;
                        break;
                    }
                    counter++;
                }

                // The bounds check makes ranges without a text entry show no label.
                if (index != -1 && rangeTexts != null && index < rangeTexts.length)
                    tex = rangeTexts[index];
            }

            // A label is shown only when both the legend shape and a non-blank range text exist;
            // it is centered on the shape's bounds.
            if (outlineItem != null && tex != null && tex.trim().length() > 0) {
                Point2 center = outlineItem.path.getBounds().center();
                host.ensureLabelOverlay();
                host.lastPoint = center;
                host.secondaryLabels.addTextLabel(canvas, tex,center,0,false);
            }
        }
        else {
            // Any other input clears the selection; dimmed cells are restored only when a range
            // selection is active.
            if (drillPending) {
                for (ClipItem clipItem: (List<ClipItem>)host.children) {
                    if (clipItem.value != null && clipItem.value instanceof LabelSpec) {
                        restoreFills(clipItem);
                    }
                }
                // Cleared after restoring so that repeated empty input does not walk all cells
                // again.
                drillPending = false;
            }
            if (host.secondaryLabels != null)
                host.secondaryLabels.clearLabels();
            host.selectedPoint = null;
        }
        // A dropdown legend is told which legend item was picked; a null input asks any overlay to
        // redraw with no selection.
        if (host.playbackOverlay != null && host.playbackOverlay instanceof SlicerDropdownPanel && value instanceof LegendItem) {
            ((SlicerDropdownPanel)host.playbackOverlay).onDraw(canvas,(LegendItem)value);
        }
        else if (host.playbackOverlay != null && value == null) {
            host.playbackOverlay.onDraw(canvas,null);
        }
        // Input is reported as handled whatever branch ran.
        return true;
    }

    @Override
    public final boolean isVisible() {
        // Constant false for this chart type.
        return false;
    }


    @Override
    public final void setup(String refId, String resourceName, long time, long time2, long time3, CanvasSink canvas) {
    }

    /**
     * Creates the ColorRange for a 1-based option index the first time it is asked for, so
     * range_N_min, _max, _color and _text options for the same N fill one object.
     */
    public final ColorRange getRange(int i) {
        // The int key is boxed to an Integer, so it matches the key stored by the put below.
        ColorRange r = (ColorRange)rangeMap.get(i);
        if (r == null) {
            r = new ColorRange();
            rangeMap.put(i, r);
        }
        return r;
    }

    /**
     * Cell text wins over the number; a cell with neither gives null, which the year-view counts
     * treat as "no item".
     */
    public final String formatValue(Cell c) {
        if (c == null)
            return null;
        if (c.text != null)
            return c.text;
        else if (!Double.isNaN(c.getComputedValue()))
            return host.valueFormat.formatNumber(c.getComputedValue());
        else
            return null;
    }

    /**
     * Builds the legend: one entry per class with its color as a fill and its Range as the value,
     * so that clicking an entry reaches processInput as a range selection.
     */
    @Override
    public final List getItems() {
        List l = new ArrayList();
        // allNamed holds only if every range text is non-empty; an empty array counts as all
        // named.
        boolean allNamed = false;
        if (rangeTexts != null) {
            allNamed = true;
            for (int i=0;i<rangeTexts.length;i++)
                if (rangeTexts[i] == null || rangeTexts[i].length() == 0) {
                    allNamed = false;
                    break;
                }
        }

        // Example: with rangeTexts {"Low", ""} and legendDisplay 0, allNamed is false, so the
        // numeric labels below are used; legendDisplay 2 would show "Low" and an empty label.
        if ((legendDisplay == 0 && allNamed) || legendDisplay == 2) {
            // Named mode loops over the colors and pairs color i with ranges.get(i) whenever
            // ranges is set.
            if (rangeColors != null && rangeColors.size() > 0) {
                for (int i=0;i<rangeColors.size();i++) {
                    LegendItem legendItem;
                    if (rangeTexts != null && rangeTexts.length > i && rangeTexts[i] != null && rangeTexts[i].length() > 0)
                        legendItem = new LegendItem(host.legend, rangeTexts[i], new Fill((Color2)rangeColors.get(i)), null);
                    else
                        legendItem = new LegendItem(host.legend, "", new Fill((Color2)rangeColors.get(i)), null);
                    if (ranges != null)
                        legendItem.value = ranges.get(i);
                    l.add(legendItem);
                }
            }
        }
        else {
            if (ranges != null && ranges.size() > 0) {
                for (int i=0;i<ranges.size();i++) {
                    Range r = (Range)ranges.get(i);
                    String label;
                    // A class that covers a single value is labelled with that value alone,
                    // otherwise as "min - max".
                    if (r.min == r.max)
                        label = "" + r.min;
                    else
                        label = r.min + " - " + r.max;

                    LegendItem legendItem = new LegendItem(host.legend, label, new Fill((Color2)rangeColors.get(i)), null);
                    legendItem.value = ranges.get(i);
                    l.add(legendItem);
                }
            }
        }
        // Entries are reversed unless legend_reverse_layout is true.
        String legendLayout = host.getOption("legend_reverse_layout");
        if (!ParamChecks.isTrueString(legendLayout))
            Collections.reverse(l);
        // An empty legend is returned as null, not as an empty list.
        if (l.size() > 0)
            return l;
        else
            return null;
    }

    @Override
    public final Color2 getColor() {
        return this.backgroundColor;
    }

    @Override
    public int findPosition(DrawItem i) {
        return super.findPosition(i);
    }

    /**
     * Returns the color list, while getItems2 below returns the Range breaks.
     */
    @Override
    public final List getRanges() {
        return rangeColors;
    }

    @Override
    public final List getItems2() {
        return ranges;
    }

    @Override
    public final boolean isInverted() {
        return false;
    }

    @Override
    public final void handleMessage(ChartController controller) {
        // Rebuilds the legend overlay from the legend options each time a message is handled.
        showLegend = ParamChecks.isTrueString(host.getOption("show_legend"));
        String nsLegendType = host.getOption("nslegend_type");
        if (nsLegendType != null && nsLegendType.equalsIgnoreCase("standard"))
            legendType = 1;
        // 1 is the default placement; only nslegend_position "right" selects 2.
        int placement = 1;
        String nsLegendPosition = host.getOption("nslegend_position");
        if (nsLegendPosition != null && nsLegendPosition.equalsIgnoreCase("right"))
            placement = 2;
        String legendDisplayString = host.getOption("legend_display");
        if (legendDisplayString != null) {
            // "text" is checked before "value", so a setting that contains both words gives 2.
            if (legendDisplayString.toLowerCase().contains("text"))
                legendDisplay = 2;
            else if (legendDisplayString.toLowerCase().contains("value"))
                legendDisplay = 1;
            else
                legendDisplay = 0;
        }
        // The old overlay is removed first so that repeated calls do not stack legends.
        if (host.playbackOverlay != null) {
            host.removeOverlay(host.playbackOverlay);
            host.playbackOverlay = null;
        }

        // The legend is built only without series items and only when show_legend is true.
        if ((host.seriesItems == null || host.seriesItems.size() == 0) && showLegend) {
            if (legendType == 1) {
                host.playbackOverlay = new SlicerDropdownPanel(controller, host.refId + "_legend",host, placement);
                // Placement 1 puts the dropdown into mode 0; placement 2 sets its position to 2.
                if (placement == 1)
                    ((SlicerDropdownPanel)host.playbackOverlay).mode = 0;
                else
                    ((SlicerDropdownPanel)host.playbackOverlay).position = 2;
            }
            else
                host.playbackOverlay = new ChartLegend2(controller, host.refId + "_legend",host);
            // Fixed 10 margin around whichever legend was created.
            host.playbackOverlay.margin = 10;
            host.addOverlay(host.playbackOverlay);
        }
    }

    @Override
    public final ClipItem createCellBox(BaseRenderer frame, Color2 backColor, DateLabel item, CanvasSink context) {
        // The "apple" and "plain" styles return early with no label, filter or class index, so
        // setItemIndex never tags these cells; "plain" draws a box with a 1px black border.
        if (calendarStyle.equals("apple")) {
            return createFilterCell(context, frame, backColor,null, null, null, null);
        }
        if (calendarStyle.equals("plain")) {
            return new ClipItem(new DrawItem(frame, new Fill(backColor), new StrokeStyle(Color2.BLACK, 1.0)));
        }
        ClipItem cell;
        String text = null;
        String filterExpr = null;
        Color2 colorVal = backColor;
        int range = -1;
        // Count mode is used when there are no numeric values or this day got no numeric weight;
        // the class then comes from the number of items, e.g. 3 entries fall into the class that
        // holds 3.
        if (!hasNumericValues || !item.isSelected) {
            if (item.items != null && item.items.size() > 0) {
                range = ParamChecks.findClassIndex(item.items.size(), this.ranges, this.balancedDistribution, this.zeroLikeNoData);

                // The hover text lists the item labels one per line; past 11 items it stops after
                // the tenth and adds the rest as a count, e.g. 15 items give 10 labels and then "5
                // " with the localized MORE_ITEMS text.
                text = "";
                int itemCount = 0;
                for (DateRange2 dr: (List<DateRange2>)item.items) {
                    text = TextMathUtils.concatThree(text, dr.label , "\n");
                    itemCount++;
                    if (itemCount > 9 && item.items.size() > 11) {
                        text += ((item.items.size() - 10) + " ") + host.localize("MORE_ITEMS");
                        break;
                    }
                }
                // Days with items get a filter for their date, used for drilling.
                filterExpr = buildItemFilter(item);
            }
        }
        else {
            // Numeric mode: the class comes from the summed weight, and the weight formatted as a
            // number is the label.
            range = ParamChecks.findClassIndex(item.weight, this.ranges, this.balancedDistribution, this.zeroLikeNoData );
            text = host.valueFormat.formatNumber(item.weight);
            if (item.items != null && item.items.size() > 0) {
               filterExpr = buildItemFilter(item);
            }
        }

        // The class color is used only when the label has a date and isVisible is false; a class
        // index of -1 falls back to backgroundColor, any other case keeps the color passed in.
        Color2 rangeColor = null;
        if (item.date != null && !item.isVisible) {
            rangeColor = backgroundColor;
            if (range != -1)
                rangeColor = (Color2)this.rangeColors.get(range);
        }
        else {
            rangeColor = colorVal;
        }
        // Passes the color through resolveItemColor, which can swap in headerColor for the "plain"
        // and "apple" styles.
        rangeColor = this.resolveItemColor(rangeColor, item);

        // "Style 2" draws a flat cell with the configured border color and no label or filter.
        if (calendarStyle.equalsIgnoreCase("Style 2")) {
            cell = new ClipItem(new DrawItem(frame, new Fill(rangeColor), new StrokeStyle(this.cellBorderColor, 1.0)));
        }
        else {
            // Other styles shrink the frame by 1 on every side to leave a gap between cells;
            // frames under 30 wide or tall get 1 back in width and height.
            frame.inflateAll(-1);
            if (frame.width < 30 || frame.height < 30) {
                frame.width += 1;
                frame.height += 1;
                cell = createFilterCell(context,frame, rangeColor,buildItemLabel(text, item.items != null?item.items.size():0, item.date,item.weight),null,null, filterExpr);
            }
            else {
                cell = createFilterCell(context,frame, rangeColor,buildItemLabel(text,item.items != null?item.items.size():0, item.date,item.weight),null, null, filterExpr);
            }
        }
        // Stores the class index on the cell so that processInput can dim or restore it by range.
        setItemIndex(cell, item, range);
        return cell;
    }

    //index into ranges
    public void setItemIndex(ClipItem v, DateLabel l, Integer value) {
        // Only cells whose value is a LabelSpec can carry the index; a value of -1 marks a cell
        // outside every class, which processInput leaves untouched.
        if (v.value != null && v.value instanceof LabelSpec)
            ((LabelSpec)v.value).sortKey = value;
    }

    /**
     * Builds a JSON drill filter {"filters":[...]} with an EQUALS condition on the first data
     * column whose value is the day as yyyy-MM-dd; it returns null for a missing day or one
     * without items.
     */
    public final String buildItemFilter(DateLabel item) {

        if (item != null && item.items != null && item.items.size() > 0) {
            String filterExpr = null;
            // prepareRows attaches items only to labels with a date, so a label that has items
            // also has a date here.
            long ms = item.date.getTime();

            String val = ParamChecks.formatDateTime(ms, "yyyy-MM-dd", this.host.host.locale, this.host.host.title);
            Condition2 filter = new Condition2(this.host.dataModel.getRow(0),this.host.dataModel.getRow(0).title, "EQUALS");
            filter.addValue(val);
            // The filter carries the model's filter group and time-series flag, the same as the
            // entry filters in drawDayHeader.
            filter.tag = this.host.dataModel.filterGroup;
            filter.flagged = this.host.dataModel.timeSeries;
            filterExpr = TextMathUtils.concatWrapped("{\"filters\":[", ChartStrings.filterJson(filter,false), "]}");
            return filterExpr;
        }
        return null;
    }

    /**
     * Sets viewMode from the span between the earliest and latest row timestamps: "day" for under
     * one whole day, "month" for under 32 days, else "year". Without timestamped rows viewMode
     * stays unchanged, and draw's final else then shows a month.
     */
    public void computeGranularity() {
        if (this.host.dataModel.getRow(0) != null && (this.host.dataModel.getRow(0).dataType.contains("DATE") || this.host.dataModel.getRow(0).timestamp != 0))  {
            long min = 0;
            long max = 0;
            double diff = 0;
            for (DataColumn r: (List<DataColumn>)this.host.dataModel.rows) {
                if (r.timestamp != 0) {
                    long time = new Date(r.timestamp).getTime();
                    // min == 0 marks "not set yet", since rows with timestamp 0 are skipped above.
                    if (min == 0) {
                        min = time;
                        max = min;
                    } else {
                        if (time < min)
                            min = time;
                        if (time > max)
                            max = time;
                    }
                    // While only one timestamp has been seen, the mode is "day" and the loop moves
                    // on to the next row.
                    if (min == max) {
                        viewMode = "day";
                        continue;
                    }
                    // Long division gives whole days, e.g. a span of 30 hours gives 1, so "month";
                    // 23 hours gives 0, so "day"; 40 days gives "year".
                    diff = (max-min)/(86400000L);
                    if (diff < 1.0) {
                        viewMode = "day";
                    }
                    else if (diff < 32) {
                        viewMode = "month";
                    }
                    else {
                        viewMode = "year";
                        // Once the span reaches 32 days it can only grow, so the loop stops at
                        // "year".
                        break;
                    }
                }
            }
        }
    }

    //map the rows to the labels
    @Override
    public void prepareRows(List v) {
        // v is a list of lists of DateLabel. Every timestamped row within the first and last label
        // dates adds one DateRange2 per cell to the label of its day, and numeric cells add to
        // that label's weight.
        Date startDate = CalendarView.findFirstDate(v);
        Date endDate = CalendarView.findLastDate(v);
        if (host.dataModel.getRow(0) != null && (host.dataModel.getRow(0).dataType.contains("DATE") || host.dataModel.getRow(0).timestamp != 0)) {
            for (DataColumn r: (List<DataColumn>)host.dataModel.rows) {
                if (r.timestamp != 0) {
                    Date d = new Date(r.timestamp);
                    int year = d.getYear();
                    int month = d.getMonth();
                    int day = d.getDate();
                    // The deprecated Date(year, month, day) constructor gives local midnight;
                    // without this, a row at 14:30 would never match a label's date exactly.
                    Date d2 = new Date(year, month,day);
                    if (d2.getTime() >= startDate.getTime() && d2.getTime() <= endDate.getTime()) {
                        // Every label is checked for every row, so the cost grows with rows times
                        // labels.
                        for (int j = 0; j < v.size(); j++) {
                            for (int k = 0; k < ((List)v.get(j)).size(); k++) {
                                DateLabel l = (DateLabel)((List)v.get(j)).get(k);
                                if (l.date != null && l.date.getTime() == d2.getTime()) {
                                    if (l.items == null)
                                        l.items = new ArrayList();

                                    // Each cell becomes an item labelled with its formatted value
                                    // and with the row's display name as subtitle; cells with no
                                    // value still add an item with a null label.
                                    for (Cell c: (Collection<Cell>)r.cells.values()) {
                                        String text = formatValue(c);
                                        String rowText = r.getDisplayName();
                                        DateRange2 range = new DateRange2();
                                        range.owner = r;
                                        range.label = text;
                                        range.tooltip = null;
                                        range.subtitle = rowText;
                                        l.items.add(range);

                                        // Only numeric cells add weight; isSelected marks days
                                        // that have weight, so later steps classify them by weight
                                        // and not by item count.
                                        if (hasNumericValues && !Double.isNaN(getNumericValue(c))) {
                                            l.weight += getNumericValue(c);
                                            l.isSelected = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Computed only while dataRange is null. Each label gives its weight, or its item count
        // when it has no weight, and labels with neither are skipped; e.g. weights 4 and 9 plus a
        // day with 2 text items give values [4, 9, 2], min 2, max 9.
        if (dataRange == null) {
            ArrayList values = new ArrayList();
            double maxValue = -Double.MAX_VALUE;
            double minValue = Double.MAX_VALUE;
            for (int j = 0; j < v.size(); j++) {
                for (int k = 0; k < ((List)v.get(j)).size(); k++) {
                    DateLabel l = (DateLabel)((List)v.get(j)).get(k);
                    double value = Double.NaN;
                    if (l.isSelected)
                        value = l.weight;
                    else if (l.items != null && l.items.size() > 0)
                        value = l.items.size();
                    if (!Double.isNaN(value)) {
                        if (value > maxValue)
                            maxValue = value;
                        if (value < minValue)
                            minValue = value;
                        values.add(value);
                    }
                }
            }
            dataRange = new Range(minValue, maxValue, values);
            // Breaks are computed for as many classes as there are colors, unless custom ranges
            // are in use.
            if (!customRanges) {
                this.ranges = ParamChecks.computeBreaks(dataRange,this.balancedDistribution,this.rangeColors.size());
            }
        }
    }

    //draws the value or the item list inside a calendar cell
    @Override
    public final void drawCellDetails(CanvasSink canvas, double left, double top, double width, double height, DateLabel label, DateLabel other, double headerHeight, Color2 color) {
        // The day total is drawn at size 16 below the header only for numeric days, outside
        // compact mode and when values are not kept for hover.
        if (hasNumericValues && !compactLabels && label.isSelected && !valuesOnlyOnHover) {
            String text = host.formatNumber(label.weight);
            BaseRenderer frame = new BaseRenderer(left, top + headerHeight, width, height - headerHeight);
            TextStyle2 font = new TextStyle2(16.0, color, null);
            font.style = 6;
            host.addClipItem(ChartStrings.layoutTextWrapped(canvas, frame, text, font, 1, 1, 5.0, null, null));
        }
        else if (!valuesOnlyOnHover) {
            double headerSize = 16;
            double lineHeight = 12;
            // Number of 12px lines that fit below a 16px header; e.g. height 70 gives floor(54 /
            // 12) = 4, so 6 items get cutoff 3: three labels and then "+ 3 more".
            double maxLines = Math.floor((height - headerSize) / lineHeight);
            double cutoff;
            if (label.items != null && label.items.size() > maxLines)
                cutoff = maxLines - 1.0;
            else
                cutoff = 100.0;
            // The item list is drawn only when fullLabels is set; 100 as cutoff is never reached
            // when all items fit.
            if (fullLabels) {
                if (label.items != null && label.items.size() > 0) {
                    double y = top + headerSize;
                    // "Style 2" centers a short list vertically; e.g. top 0, height 70 and 2 items
                    // move y from 16 to 16 + (70 − (16 + 24)) / 2 = 31.
                    if (calendarStyle.equalsIgnoreCase("Style 2") && label.items.size() < maxLines)
                        y += (height - (y - top + label.items.size() * 12)) / 2.0;
                    for (int i = 0; i < label.items.size(); i++) {
                        Date date = label.date;
                        if (date != null) {
                            date.getYear();
                            date.getMonth();
                            date.getDay();
                        }
                        if (i == cutoff) {
                            String more = "+ " + (label.items.size() - i) + " more";
                            host.addClipItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(left + 4.0, y, width - 8.0, 15.0), more, new TextStyle2(10.0, color, null), 0, 1, 5.0, null, null));
                            return;
                        }
                        // The label is wrapped to the cell width less 17 and only the first
                        // wrapped line is drawn, so long labels show as a single line.
                        TextLine line = ChartStrings.wrapLines(canvas, ((DateRange2)label.items.get(i)).label, new TextStyle2(10.0, Color2.BLACK, null), width - 17.0, -1.0, 1);
                        host.addClipItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(left + 4.0, y, width - 8.0, 15.0), (String) line.lines.get(0), new TextStyle2(10.0, color, null), 0, 1, 5.0, null, null));
                        y += lineHeight;
                    }
                    return;
                }
            }
        }
    }

    //lists the entries of one day, each with a drill filter
    @Override
    public final void drawDayHeader(CanvasSink canvas, double left, double top, double width, double height, Date date, double headerHeight, double lineHeight, double fontSize) {
        // Finds every cell of the rows whose local year, month and day equal the given date, then
        // draws them as lines of text, each with an invisible hit area that carries a drill
        // filter.
        int month = date.getMonth();
        int day = date.getDate();
        int year = date.getYear();
        ArrayList entries = new ArrayList();
        if (host.dataModel.getRow(0) != null && (host.dataModel.getRow(0).dataType.contains("DATE") || host.dataModel.getRow(0).timestamp != 0)) {
            for (DataColumn r: (List<DataColumn>)host.dataModel.rows) {
                if (r.timestamp != 0) {
                    Date rowDate = new Date(r.timestamp);
                    int rowMonth = rowDate.getMonth();
                    int rowDay = rowDate.getDate();
                    int rowYear = rowDate.getYear();
                    if (rowDay == day && rowMonth == month && rowYear == year) {
                        for (Cell c: (Collection<Cell>)r.cells.values()) {
                            // The numeric value is kept only in numeric mode; other entries carry
                            // 0.
                            double value = hasNumericValues && !Double.isNaN(getNumericValue(c)) ? getNumericValue(c) : 0.0;
                            // Label text follows the same rule as formatValue: cell text first,
                            // then the formatted number.
                            String text = c.text;
                            if (text == null && !Double.isNaN(c.getComputedValue()))
                                text = host.valueFormat.formatNumber(c.getComputedValue());
                            String rowText = r.getDisplayName();
                            DateRange2 range = new DateRange2();
                            range.owner = r;
                            range.label = text;
                            range.tooltip = null;
                            range.subtitle = rowText;
                            range.value = value;
                            entries.add(range);
                        }
                    }
                }
            }
        }
        if (entries.size() > 0) {
            // Lines that fit below the header plus a 10px gap. Wide views with too many entries
            // get two half-width columns and double the capacity; e.g. height 300, header 40, line
            // height 20 gives 12 lines, so 30 entries at width 800 give 24 slots, cutoff 23, and
            // after 23 lines "+ 7 more".
            double maxLines = Math.floor((height - (headerHeight + 10.0)) / lineHeight);
            double maxItems;
            int twoColumns;
            if (width > 650.0 && entries.size() > maxLines) {
                maxItems = maxLines * 2.0;
                width = Math.round(width / 2.0);
                twoColumns = 1;
            }
            else {
                maxItems = maxLines;
                twoColumns = 0;
            }
            // 150 is used when all entries fit, so the loop never reaches it.
            double cutoff;
            if (entries.size() > maxItems)
                cutoff = maxItems - 1.0;
            else
                cutoff = 150.0;
            double firstTop = top + headerHeight + 10.0;
            double y = firstTop;
            for (int i = 0; i < entries.size(); i++) {
                date.getYear();
                date.getMonth();
                date.getDay();
                double index = i;
                if (index == cutoff) {
                    String more = "+ " + (entries.size() - i) + " more";
                    // The "more" line uses the host's custom text color if one is set, as the
                    // entry lines do.
                    Color2 moreColor = host.hasCustomTextColor() ? host.getCustomTextColor() : textColor;
                    host.addClipItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(left + 4.0, y, width - 8.0, 15.0), more, new TextStyle2(fontSize, moreColor, null), 0, 1, 5.0, null, null));
                    return;
                }
                DateRange2 entry = (DateRange2)entries.get(i);
                // In numeric mode the line reads "value : label".
                String text = entry.label;
                if (hasNumericValues)
                    text = TextMathUtils.concatThree(host.valueFormat.formatNumber(entry.value), " : ", entry.label);
                Color2 color = textColor;
                if (host.hasCustomTextColor())
                    color = host.getCustomTextColor();
                // Only the first wrapped line of each entry is drawn.
                TextLine line = ChartStrings.wrapLines(canvas, text, new TextStyle2(fontSize, color, null), width - 17.0, -1.0, 1);
                BaseRenderer frame = new BaseRenderer(left + 4.0, y, width - 8.0, 15.0);
                host.addClipItem(ChartStrings.layoutTextWrapped(canvas, frame, (String) line.lines.get(0), new TextStyle2(fontSize, color, null), 0, 1, 5.0, null, null));
                // invisible hit area carrying the drill filter for this entry
                ClipItem hitItem = new ClipItem();
                // The hit area has a transparent fill over the text line's frame; its filter
                // matches the row's display name (the entry subtitle), not the date.
                DrawItem hitArea = new DrawItem(frame, new Fill(Color2.TRANSPARENT), null);
                Condition2 filter = new Condition2(host.dataModel.getRow(0), host.dataModel.getRow(0).title, "EQUALS");
                filter.addValue(entry.subtitle);
                filter.tag = host.dataModel.filterGroup;
                filter.flagged = host.dataModel.timeSeries;
                hitArea.filter = TextMathUtils.concatWrapped("{\"filters\":[", ChartStrings.filterJson(filter, false), "]}");
                // The internal DrillFilter marker is attached as the shape's value next to the
                // filter JSON.
                hitItem.addShapeWithValue(hitArea, "{\"internal\": \"DrillFilter\"}");
                host.addClipItem(hitItem);
                y += lineHeight;
                // After the first column's last line (index maxLines − 1) drawing moves right by
                // one column width and back to the top; this happens once because the index passes
                // that value only once.
                if (twoColumns != 0 && index == maxLines - 1.0) {
                    left += width;
                    y = firstTop;
                }
            }
            return;
        }
    }

    //draws the twelve month cells of the year view, colored by monthly totals
    @Override
    public final void appendYearContent(CanvasSink canvas, int year, int dateYear, double left, double top, double width, double height, int monthsPerRow, BaseRenderer frame) {
        // slots 12..23 hold the months of the following year
        int[] counts = new int[24];
        // Per-slot totals, item counts and a has-data flag; count mode adds 1 for each cell with a
        // displayable value, numeric mode adds the cell's value.
        double[] totals = new double[24];
        boolean[] hasValue = new boolean[24];
        for (DataColumn r: (List<DataColumn>)this.host.dataModel.rows) {
            if (r.timestamp != 0) {
                Date date = new Date(r.timestamp);
                int month = date.getMonth();
                int rowYear = date.getYear();
                // Rows from the shown year fill slots 0..11 by 0-based month.
                if (rowYear == year) {
                    for (Cell c: (Collection<Cell>)r.cells.values()) {
                        if (hasNumericValues) {
                            if (!Double.isNaN(getNumericValue(c))) {
                                totals[month] = getNumericValue(c) + totals[month];
                                hasValue[month] = true;
                                counts[month]++;
                            }
                            // In numeric mode cells without a number are not counted, even when
                            // they have text.
                            continue;
                        }
                        if (formatValue(c) != null) {
                            totals[month] += 1.0;
                            counts[month]++;
                            hasValue[month] = true;
                        }
                    }
                }
                else if (startMonth > 0 && rowYear == year + 1) {
                    // Rows from the next year count only when the window starts after January.
                    for (Cell c: (Collection<Cell>)r.cells.values()) {
                        if (hasNumericValues) {
                            if (!Double.isNaN(getNumericValue(c))) {
                                int slot = month + 12;
                                totals[slot] = getNumericValue(c) + totals[slot];
                                counts[slot]++;
                                hasValue[slot] = true;
                            }
                            continue;
                        }
                        if (formatValue(c) != null) {
                            int slot = month + 12;
                            totals[slot] += 1.0;
                            counts[slot]++;
                            hasValue[slot] = true;
                        }
                    }
                }
            }
        }
        ArrayList values = new ArrayList();
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        // shift the displayed twelve months to the front
        for (int i = startMonth; i < startMonth + 12; i++) {
            // Moves the twelve shown months to slots 0..11; e.g. with startMonth 3, slots 3..14
            // (April to the next March) become 0..11. Copying upward in place works because the
            // target i − startMonth is never above i, so each slot is read before it is
            // overwritten.
            double total = totals[i];
            if (hasValue[i]) {
                if (total > maxValue)
                    maxValue = total;
                if (total < minValue)
                    minValue = total;
                values.add(total);
                totals[i - startMonth] = totals[i];
                counts[i - startMonth] = counts[i];
            }
            else {
                // Months without data get a NaN total and a count of 0.
                totals[i - startMonth] = Double.NaN;
                counts[i - startMonth] = 0;
            }
        }
        // Breaks for the year grid come from the visible months only, so they replace whatever an
        // earlier pass computed.
        dataRange = new Range(minValue, maxValue, values);
        if (!customRanges) {
            this.ranges = ParamChecks.computeBreaks(dataRange,this.balancedDistribution,this.rangeColors.size());
        }
        // The first twelve slots now hold the window, copied into arrays sized for the grid.
        double[] monthTotals = new double[12];
        int[] monthCounts = new int[12];
        for (int i = 0; i < 12; i++) {
            monthTotals[i] = totals[i];
            monthCounts[i] = counts[i];
        }
        // Cells are laid out left to right; after monthsPerRow cells the next cell starts a new
        // row at frame.left.
        int column = 1;
        for (int i = 0; i < 12; i++) {
            int month = startMonth + i;
            // Months past December belong to the following year, so both the year and the month
            // are moved on.
            if (month >= 12) {
                dateYear = year + 1;
                month -= 12;
            }
            Date startDate = new Date(dateYear, month, 1);
            // If the class index is -1, the cell keeps the fixed light gray with no label or
            // filter.
            int rangeIndex = ParamChecks.findClassIndex(monthTotals[i], this.ranges, this.balancedDistribution, this.zeroLikeNoData);
            Color2 rangeColor = new Color2("#F2F2F3");
            Color2 labelColor = textColor;
            String itemLabel;
            String filterExpr;
            if (rangeIndex != -1) {
                rangeColor = rangeIndex == -1 ? backgroundColor : (Color2)this.rangeColors.get(rangeIndex);
                // Labels on classes above index 1 are drawn in white.
                if (rangeIndex > 1)
                    labelColor = Color2.WHITE;
                if (hasNumericValues) {
                    itemLabel = buildItemLabel(host.valueFormat.formatNumber(monthTotals[i]), monthCounts[i], startDate, monthTotals[i]);
                }
                else {
                    double total = monthTotals[i];
                    // Count mode labels read "1 Item" or "n Items", with the total cut to an int.
                    itemLabel = total != 1.0
                            ? Integer.toString((int)total) + " Items"
                            : Integer.toString((int)total) + " Item";
                }
                // First day of the following month; the deprecated Date constructor rolls a month
                // of 12 or more into the next year.
                Date dateMax = new Date(year, startMonth + i + 1, 1);
                // A window ending in December uses January of the next year explicitly.
                if (startMonth + i == 11)
                    dateMax = new Date(year + 1, 0, 1);
                // One millisecond before the next month is the last instant of this month, so its
                // yyyy-MM-dd text is the month's last day.
                Date monthEnd = new Date(dateMax.getTime() - 1L);
                String start = ParamChecks.formatDateTime(startDate.getTime(), "yyyy-MM-dd", this.host.host.locale, this.host.host.title);
                String end = ParamChecks.formatDateTime(monthEnd.getTime(), "yyyy-MM-dd", this.host.host.locale, this.host.host.title);
                // The drill filter covers the month from its first to its last day.
                filterExpr = TextMathUtils.concatWrapped("{\"filters\":[", buildDateFilter(start, end), "]}");
            }
            else {
                itemLabel = null;
                filterExpr = null;
            }
            BaseRenderer cellFrame = new BaseRenderer(left, top, width - 1.0, height - 1.0);
            // The short month name comes from a localization key built from the 0-based month.
            String monthName = ChartLocalization.getLocalizedValue("MONTHSHORTNAME_" + startDate.getMonth(), this.host.host.locale);
            host.addClipItem(createFilterCell(canvas, cellFrame, rangeColor, itemLabel, monthName, labelColor, filterExpr));
            if (column == monthsPerRow) {
                left = frame.left;
                top += height;
                column = 1;
            }
            else {
                left += width;
                column++;
            }
        }
    }

    //handle input only when it changed
    @Override
    public final boolean shouldSkip(OffsetScaleCanvas canvas, Object input) {
        boolean isFull;
        // Reference comparison: a new object is stored and processed and true is returned; the
        // same object again returns false and does nothing.
        if (lastInput != input) {
            lastInput = input;
            isFull = true;
            processInput(canvas, input);
            return isFull;
        }
        else
            return false;
    }

    @Override
    public final void releaseData(ChartData oldData) {
        // The base class releases its share first; the fields below are then cleared so that
        // render and draw build them again.
        super.releaseData(oldData);

        startDateSpec = null;
        viewMode = null;
        datesFrom = null;
        userYear = null;
        selectedYear = null;
        userMonth = null;
        userWeek = null;
        userDay = null;
        calendarStyle = null;
        headerColor = null;
        colorTheme = null;
        dataRange = null;
        quarterNames = null;
        monthNames = null;
        rangeColors = null;
        ranges = null;
        dateTotals = null;
    }

    @Override
    public void render() {
        // Defaults are set before super.render() and before the options are read, so host options
        // override them.
        this.calendarStyle = "domo";
        this.firstDayOfWeek = 0;
        this.headerColor = new Color2("#FFF5F5");
        this.cellBorderColor = new Color2("#D5D5D5");
        this.customRanges = false;
        this.colorTheme = "gradient-1";
        this.host.hoverText = "%_VALUE";
        super.render();
        // Each option key is matched by name. range_N options for N from 1 to 15 fill rangeMap
        // through getRange; only _min and _max switch to custom ranges, and values that do not
        // parse become NaN.
        if (this.host.hasOptions()) {
            for (String k: (Set<String>)this.host.getOptionKeys()) {
                String v = this.host.getOption(k);
                switch (k) {
                    case "color_theme":
                        this.colorTheme = v;
                        break;
                    // Each range_N block below follows this pattern for its own index.
                    case "range_1_min":
                        this.getRange(1).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_1_max":
                        this.getRange(1).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    // A color on its own sets that range's color but does not turn on custom
                    // ranges.
                    case "range_1_color":
                        this.getRange(1).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_1_text":
                        this.getRange(1).text = v;
                        break;
                    case "range_2_min":
                        this.getRange(2).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_2_max":
                        this.getRange(2).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_2_color":
                        this.getRange(2).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_2_text":
                        this.getRange(2).text = v;
                        break;
                    case "range_3_min":
                        this.getRange(3).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_3_max":
                        this.getRange(3).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_3_color":
                        this.getRange(3).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_3_text":
                        this.getRange(3).text = v;
                        break;
                    case "range_4_min":
                        this.getRange(4).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_4_max":
                        this.getRange(4).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_4_color":
                        this.getRange(4).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_4_text":
                        this.getRange(4).text = v;
                        break;
                    case "range_5_min":
                        this.getRange(5).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_5_max":
                        this.getRange(5).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_5_color":
                        this.getRange(5).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_5_text":
                        this.getRange(5).text = v;
                        break;
                    case "range_6_min":
                        this.getRange(6).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_6_max":
                        this.getRange(6).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_6_color":
                        this.getRange(6).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_6_text":
                        this.getRange(6).text = v;
                        break;
                    case "range_7_min":
                        this.getRange(7).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_7_max":
                        this.getRange(7).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_7_color":
                        this.getRange(7).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_7_text":
                        this.getRange(7).text = v;
                        break;
                    case "range_8_min":
                        this.getRange(8).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_8_max":
                        this.getRange(8).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_8_color":
                        this.getRange(8).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_8_text":
                        this.getRange(8).text = v;
                        break;
                    case "range_9_min":
                        this.getRange(9).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_9_max":
                        this.getRange(9).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_9_color":
                        this.getRange(9).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_9_text":
                        this.getRange(9).text = v;
                        break;
                    case "range_10_min":
                        this.getRange(10).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_10_max":
                        this.getRange(10).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_10_color":
                        this.getRange(10).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_10_text":
                        this.getRange(10).text = v;
                        break;
                    case "range_11_min":
                        this.getRange(11).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_11_max":
                        this.getRange(11).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_11_color":
                        this.getRange(11).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_11_text":
                        this.getRange(11).text = v;
                        break;
                    case "range_12_min":
                        this.getRange(12).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_12_max":
                        this.getRange(12).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_12_color":
                        this.getRange(12).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_12_text":
                        this.getRange(12).text = v;
                        break;
                    case "range_13_min":
                        this.getRange(13).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_13_max":
                        this.getRange(13).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_13_color":
                        this.getRange(13).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_13_text":
                        this.getRange(13).text = v;
                        break;
                    case "range_14_min":
                        this.getRange(14).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_14_max":
                        this.getRange(14).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_14_color":
                        this.getRange(14).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_14_text":
                        this.getRange(14).text = v;
                        break;
                    case "range_15_min":
                        this.getRange(15).min = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_15_max":
                        this.getRange(15).max = ParamChecks.parseDoubleOr(v, Double.NaN);
                        customRanges = true;
                        break;
                    case "range_15_color":
                        this.getRange(15).setColor(this.host.colorMapper.parseColor(v,false));
                        break;
                    case "range_15_text":
                        this.getRange(15).text = v;
                        break;
                    case "highlight_today":
                        // Read from the highlight_today option.
                        highlightToday = ParamChecks.isTrueString(v);
                        break;
                    case "legend_reverse_layout":
                        boolean reverseLegend = ParamChecks.isTrueString(v);
                        break;
                    case "legend_type":
                        // Any legend_type other than "standard" selects the widget legend.
                        if (v.equalsIgnoreCase("standard"))
                            legendType = 1;
                        else
                            legendType = 0;
                        break;
                    case "values_only_on_hover":
                        // Checked in drawCellDetails, which then skips in-cell values.
                        valuesOnlyOnHover = ParamChecks.isTrueString(v);
                        break;
                    case "hover_date_output_format":
                        // Entities are decoded and line breaks normalized before the value is used
                        // as a date format.
                        v = ChartStrings.decodeEntities(v);
                        v = ChartStrings.normalizeLineBreaks(v);
                        this.dateHoverFormat = v;
                        break;
                    case "hover_text":
                        // The hover template gets the same decoding; buildItemLabel later fills in
                        // its placeholders.
                        v = ChartStrings.decodeEntities(v);
                        v = ChartStrings.normalizeLineBreaks(v);
                        this.host.hoverText = v;
                        break;
                    case "balanced_distribution":
                        // Used for both the break computation and the class lookup.
                        this.balancedDistribution = ParamChecks.isTrueString(v);
                        break;
                    case "cell_border_color":
                        // The border color applies to "Style 2" cells and is parsed like the range
                        // colors.
                        this.cellBorderColor = this.host.colorMapper.parseColor(v,false);
                        break;
                    case "zero_like_no_data":
                        this.zeroLikeNoData = v.equalsIgnoreCase("true");
                        break;
                    case "force_max_value":
                        double maxBound = ParamChecks.parseLenientDouble(v);
                        double minBound = ParamChecks.parseLenientDouble(v);
                        break;
                    default:
                        break;
                }
            }
        }
        // "Style 2" uses a white background in place of the no-data color.
        if (isStyleTwo()) {
            this.backgroundColor = new Color2("#FFFFFF");
        }

        // The rolling modes become the year view with the fiscalYear or fiscalMonth flag set.
        if (viewMode.equals("last year rolling")) {
            fiscalYear = true;
            viewMode = "year";
        }
        else if (viewMode.equals("next year rolling")) {
            fiscalMonth = true;
            viewMode = "year";
        }

        // Turns the collected range map into the ordered list of definitions.
        rangeDefinitions = ColorRange.resolveRanges(this.rangeMap,null, customRanges,Double.NaN);
        // One text slot per definition; the loops below fill each slot with the text or with "".
        rangeTexts = new String[rangeDefinitions.size()];
        rangeColors = this.host.colorMapper.getThemeColors(this.colorTheme);

        //override theme colors with palette colors
        for (int i=0;i<15;i++) {
            // Only the first 15 definitions are checked here. A definition's color replaces the
            // theme color at the same index, or is appended when the theme list is shorter; e.g. 5
            // theme colors and 7 colored definitions append colors 6 and 7.
            if (i < rangeDefinitions.size()) {
                if (((ColorRange)rangeDefinitions.get(i)).color != null) {
                    if (rangeColors.size() > i)
                        rangeColors.set(i,((ColorRange)rangeDefinitions.get(i)).color);
                    else
                        rangeColors.add(((ColorRange)rangeDefinitions.get(i)).color);
                }
                if (((ColorRange)rangeDefinitions.get(i)).text != null)
                    rangeTexts[i] = ((ColorRange)rangeDefinitions.get(i)).text;
                else
                    rangeTexts[i] = "";
            }
        }
        // With custom ranges each definition becomes one Range in order, keeping its texts, and
        // the color list is cut to the number of definitions so colors and ranges line up.
        if (customRanges) {
            int count = 0;
            ranges = new ArrayList();
            for (ColorRange r: (List<ColorRange>)rangeDefinitions) {
                ranges.add(new Range(r.min,r.max));
                if (r.text != null)
                    rangeTexts[count] = r.text;
                else
                    rangeTexts[count] = "";
                count++;
            }
            // subList returns a view of the longer list, holding only the first
            // rangeDefinitions.size() colors.
            if (rangeColors.size() > rangeDefinitions.size()) {
                rangeColors = rangeColors.subList(0, rangeDefinitions.size());
            }
        }
        // A fresh map makes the next render start without the range_N entries of this one.
        rangeDefinitions = null;
        rangeMap = new HashMap();
    }

    @Override
    public final void measureLayout(double width, double height) {
        // Only switches to compact labels; larger sizes leave both flags as they were.
        if (width < 500 || height < 150  ) {
            this.fullLabels = false;
            this.compactLabels = true;
        }
    }

    // Lays out the legend, prepares the row dates and draws the calendar for the current view mode.
    @Override
    public void draw(CanvasSink ctx) {
        // Background and text colors are looked up again on every draw, with fixed fallbacks when
        // the host has no named color.
        if (isStyleTwo())
            backgroundColor = new Color2("#FFFFFF");
        else {
            backgroundColor = host.getColorOrDefault("NoDataCalendar","#F0F0F0");
        }
        textColor = host.getColorOrDefault("GrayCalendar","#333333");
        // The legend overlay is looked up on the host before it is laid out.
        this.host.playbackOverlay = this.host.findTextElement();

        if (host.playbackOverlay != null) {
            // During zoom or pan, or with flagL set, the legend is only marked dirty; a
            // fit-to-width widget legend is docked in mode 1, below the chart.
            if (host.zoomed || host.panning || host.options2.flagL) {
                host.playbackOverlay.dirty = true;
            }
            else if (host.fitToWidth) {
                if (this.legendType == 0) //widget
                    host.playbackOverlay.mode = 1;
            }

            int rangeCount = this.host.dataModel.visibleCount;
            int rowCount = this.host.dataModel.getColumnCount();

            // The legend lays out its items before its frame is set, so its size is known when
            // space is reserved below.
            if (host.playbackOverlay instanceof ChartLegend2)
                ((ChartLegend2)host.playbackOverlay).layoutItems(ctx);
            else if (host.playbackOverlay instanceof SlicerDropdownPanel)
                ((SlicerDropdownPanel)host.playbackOverlay).layoutItems(ctx);

            host.playbackOverlay.layoutAgainst(null);
            host.playbackOverlay.onStateChanged();
        }

        // When the first row is typed STRING or has no timestamp, each row without a timestamp
        // gets one parsed from its display name, before any date logic reads timestamps.
        if (host.dataModel.getRow(0) != null && (host.dataModel.getRow(0).dataType.equals("STRING") || host.dataModel.getRow(0).timestamp == 0)) {
            for (DataColumn c: (List<DataColumn>)host.dataModel.rows) {
                if (c.timestamp == 0) {
                    String name = c.getDisplayName();
                    c.timestamp = parseDate(name);
                }
            }
        }
        // Sorting runs after timestamps are filled in.
        host.dataModel.sortRowsAndSetMode(4);

        // An extra column switches to numeric mode; nothing in draw switches it back.
        if (host.dataModel.getExtraColumn(0) != null)
            this.hasNumericValues = true;

        // "auto" is resolved from the data span before the view is chosen.
        if (this.viewMode.equals("auto"))
            computeGranularity();

        // The rolling year modes start their window in January.
        if (this.fiscalYear || this.fiscalMonth) {
            this.startMonth = 0;
        }
        int month = 0;
        int day = 0;
        int year = 0;
        // Reference date for the view; the month is made 1-based here, the year keeps the
        // Date.getYear offset, and day, month and year stay 0 when there is no date.
        Date startDate = getEndDate();
        if (startDate != null) {
            day = startDate.getDate();
            month = startDate.getMonth()+1;
            year = startDate.getYear();
        }

        // Drawing area is a copy of the host frame, reduced below by the docked legend.
        BaseRenderer maxFrame = this.host.frame.copy();

        // leave room for a legend docked below or to the right
        if (this.host.playbackOverlay != null && this.host.playbackOverlay.frame != null && this.host.playbackOverlay.mode == 1 && this.host.frame.bottom() > this.host.playbackOverlay.frame.top) {
            // Mode 1 legends dock below, so their height is taken off only when the legend
            // overlaps the bottom of the frame.
            maxFrame.height -= this.host.playbackOverlay.frame.height;
        }
        else if (this.host.playbackOverlay != null && this.host.playbackOverlay.frame != null && this.host.playbackOverlay.mode == 2 && this.host.frame.right() > this.host.playbackOverlay.frame.left) {
            // Mode 2 legends dock to the right and take off their width in the same way.
            maxFrame.width -= this.host.playbackOverlay.frame.width;
        }

        if (this.viewMode.equals("year")) {
            this.viewType = 0;
            // Below 250 in either direction the year grid does not fit: with flagT a month view is
            // drawn, otherwise only the year header.
            if (maxFrame.width < 250 || maxFrame.height < 250) {
                FlagSet f = this.host.options2;
                if (f != null && f.flagT) {
                    viewType = 1;
                    dataRange = null;
                    drawMonthWeeks(ctx, year, month, maxFrame.left, maxFrame.top + lastIndex, maxFrame.width, maxFrame.height - lastIndex, true);
                }
                else
                    drawYearHeader(ctx,year);
            }
            else {
                // Rebuilds the per-day totals from the rows that fall in the twelve shown months.
                this.dateTotals = new HashMap();
                for (DataColumn r: (List<DataColumn>)host.dataModel.rows) {
                    if (r.timestamp != 0) {
                        Date date = new Date(r.timestamp);
                        int weekYear = date.getYear();
                        int weekMonth = date.getMonth();
                        // The && terms bind before ||. With startMonth 0 only rows of the shown
                        // year match; with startMonth 3 rows from April of that year through March
                        // of the next match.
                        if ((startMonth == 0 && weekYear == year || weekYear == year && weekMonth >= startMonth || weekYear == year+1 && weekMonth < startMonth)) {
                            // Local midnight key, so all rows of one day add into one total.
                            long time = new Date(date.getYear(),date.getMonth(), date.getDate()).getTime();
                            for (Cell c: (Collection<Cell>)r.cells.values()) {
                                // Numeric mode adds the cell's value; count mode adds 1 for each
                                // cell with a displayable value, and NaN values are skipped.
                                double value = Double.NaN;
                                if (this.hasNumericValues)
                                    value = getNumericValue(c);
                                else {
                                    if (this.formatValue(c) != null)
                                        value = 1;
                                }
                                if (!Double.isNaN(value)) {
                                    Double dayTotal = (Double)dateTotals.get(time);
                                    if (dayTotal == null)
                                        dateTotals.put(time,value);
                                    else {
                                        double sum = dayTotal.doubleValue();
                                        sum += value;
                                        dateTotals.put(time,sum);
                                    }
                                }
                            }
                        }
                    }
                }
                // Minimum and maximum over the day totals, which become the range behind the
                // breaks.
                ArrayList values = new ArrayList();
                double maxValue = -Double.MAX_VALUE;
                double minValue = Double.MAX_VALUE;
                for (Double p: (Collection<Double>)this.dateTotals.values()) {
                    double value = p.doubleValue();
                    if (value > maxValue)
                        maxValue = value;
                    if (value < minValue)
                        minValue = value;
                    values.add(value);
                }
                dataRange = new Range(minValue, maxValue, values);
                // With no values the extremes are unchanged, so a 0..1000 range is used in their
                // place to keep the breaks defined.
                if (minValue == Double.MAX_VALUE && maxValue == -Double.MAX_VALUE) {
                    maxValue = 1000;
                    minValue = 0;
                    dataRange = new Range(minValue, maxValue, values);
                }
                if (!customRanges) {
                    this.ranges = ParamChecks.computeBreaks(dataRange,this.balancedDistribution,this.rangeColors.size());
                }
                // The grid starts lastIndex below the top and loses the same height.
                drawYearView(ctx, year, maxFrame.left, maxFrame.top+ lastIndex, maxFrame.width,maxFrame.height - lastIndex);
            }
        }
        else if (this.viewMode.equals("day")) {
            // Day view code 5, drawn over the whole area without the lastIndex offset.
            this.viewType = 5;
            drawDayView(ctx, year, month, day, maxFrame.left, maxFrame.top, maxFrame.width, maxFrame.height);
        }
        else if (this.viewMode.equals("week")) {
            // Week and month views clear dataRange so that prepareRows computes totals and breaks
            // for the dates they show.
            viewType = 2;
            dataRange = null;
            drawMonthFromDate(ctx, year, month, day, maxFrame.left, maxFrame.top + lastIndex, maxFrame.width, maxFrame.height - lastIndex, true);
        }
        else  {
            viewType = 1;
            dataRange = null;
            drawMonthWeeks(ctx, year, month, maxFrame.left, maxFrame.top + lastIndex, maxFrame.width, maxFrame.height - lastIndex, true);
        }

        // The legend is laid out again after drawing, since the breaks behind its items may have
        // been computed above.
        if (host.playbackOverlay != null && host.playbackOverlay instanceof ChartLegend2)
            ((ChartLegend2)host.playbackOverlay).layoutItems(ctx);
        else if (host.playbackOverlay != null && host.playbackOverlay instanceof SlicerDropdownPanel)
            ((SlicerDropdownPanel)host.playbackOverlay).layoutItems(ctx);
        host.onEnabledChanged(false);
    }

    //applies column formats and narrows the data to the DATE, EVENT and VALUE1 columns
    @Override
    public final void prepareData(ChartData data) {
        if (data != null) {
            // With more than two columns the third column's metadata sets the number format, and
            // empty metadata on the second column is dropped; a single column with one extra
            // column uses the extra column's metadata.
            if (data.getColumnCount() > 2 && data.getColumn(2).metadata != null) {
                if (data.getColumn(1) != null && data.getColumn(1).metadata != null && data.getColumn(1).metadata.size() == 0) {
                    data.getColumn(1).metadata = null;
                }
                // A new FormatOptions built from the current one gets the metadata and then
                // replaces the host's options.
                FormatOptions options = new FormatOptions(host.formatOptions);
                options.applyOptions(data.getColumn(2).metadata);
                host.formatOptions = options;
            }
            else if (data.getColumnCount() == 1 && data.getExtraColumnCount() == 1 && data.getExtraColumn(0).metadata != null) {
                FormatOptions options = new FormatOptions(host.formatOptions);
                options.applyOptions(data.getExtraColumn(0).metadata);
                host.formatOptions = options;
            }
            // Multi-series data is pivoted down to the DATE, EVENT and VALUE1 columns.
            if (data.multiSeries) {
                ArrayList columns = new ArrayList();
                columns.add(Integer.valueOf(data.indexOfName("DATE")));
                columns.add(Integer.valueOf(data.indexOfName("EVENT")));
                columns.add(Integer.valueOf(data.indexOfName("VALUE1")));
                // The sortable flag is carried over to the pivoted data.
                boolean sortFlag = data.sortable;
                ChartData selected = data.pivot(null, columns, false);
                selected.sortable = sortFlag;
                // The old model is disposed of before the pivoted one takes its place.
                if (host.dataModel != null) {
                    host.dataModel.dispose();
                }
                host.dataModel = selected;
            }
        }
    }

    public Date getEndDate() {
        // "user..." settings use the user's date, and "current date", or "default" in a rolling
        // mode, uses today; both are moved to the start month and then offset, while the
        // data-based choices get only the offsets.
        if (this.datesFrom.startsWith("user")) {
            Date d = this.resolveDisplayDate();
            d = adjustStartMonth(d);
            d = applyOffsets(d);
            return d;
        }
        else if (this.datesFrom.equals("current date") || (this.datesFrom.equals("default") && (this.fiscalYear || this.fiscalMonth))) {
            Date d = this.getToday();
            d = adjustStartMonth(d);
            d = applyOffsets(d);
            return d;
        }
        else if (this.datesFrom.contains("data") && this.datesFrom.contains("end")) {
            // Settings that mention both "data" and "end" start from the last data date.
            Date d = this.resolveEndDate();
            d = applyOffsets(d);
            return d;
        }
        else {
            // Any other setting starts from the first data date.
            Date d = this.resolveStartDate();
            d = applyOffsets(d);
            return(d);
        }
    }

    /**
     * Fills the hover template's placeholders, e.g. "%_VALUE (%_ITEM_COUNT)" with text "12" and 3
     * items gives "12 (3)"; the default template "%_VALUE" returns the text itself, and a null
     * text is returned as is.
     */
    public final String buildItemLabel(String text, int itemCount, Date date, double total) {
        if (this.host.hoverText != null && text != null) {
            String hover = ChartStrings.replaceIfPresent(this.host.hoverText,"%_VALUE",text);
            hover = ChartStrings.replaceIfPresent(hover,"%_ITEM_COUNT",itemCount + "");
            String dateText = "";
            if (date != null) {
                // Dates use the configured hover format or yyyy-MM-dd; a missing date leaves
                // %_DATE empty.
                String outputFormat = this.dateHoverFormat != null?this.dateHoverFormat:"yyyy-MM-dd";
                dateText = ParamChecks.formatDateTime(date.getTime(), outputFormat, this.host.host.locale,this.host.host.title);
            }
            hover = ChartStrings.replaceIfPresent(hover,"%_DATE",dateText);
            // %_RANGENAME is filled only with custom ranges, using the text of the class that
            // holds the total; otherwise it becomes empty.
            if (hover.contains("%_RANGENAME")) {
                String rangeName = "";
                if (this.customRanges) {
                    int range = ParamChecks.findClassIndex(total, this.ranges, this.balancedDistribution, this.zeroLikeNoData);
                    if (range < this.rangeTexts.length && range != -1)
                        rangeName = this.rangeTexts[range];
                }
                hover = ChartStrings.replaceIfPresent(hover,"%_RANGENAME",rangeName);
            }
            return  hover;
        }
        else
            return text;
    }

    /**
     * The "plain" and "apple" styles use headerColor for days with items unless full labels are
     * shown; every other style keeps the given color.
     */
    public Color2 resolveItemColor(Color2 color, DateLabel item) {
        if (calendarStyle.equals("plain")) {
            if (fullLabels)
                return color;
            else if (item.items != null && item.items.size() > 0)
                return headerColor;
            else
                return color;
        }
        else if (calendarStyle.equals("apple")) {
            if (fullLabels)
                return color;
            else if (item.items != null && item.items.size() > 0)
                return headerColor;
            else
                return color;
        }
        return color;
    }

}

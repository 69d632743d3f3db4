/*
 * Lays out and draws a table in which each visible data column of the host's data model becomes
 * one row, and the table's columns are chosen by the col1_content to col10_content options.
 * onDataChanged first sorts and re-indexes the data. render then turns the options into three
 * parallel lists of column type codes, titles and raw percent widths. draw turns those lists into
 * pixel widths and builds the header shapes, the body shapes and one small sub chart per graph
 * cell through addGraphRow. prepare either reuses those shapes or calls draw again, depending on
 * the scroll position, while createShape and shouldSkip pass input on to the sub charts.
 */
package app.chart2;

import app.canvas.OffsetScaleCanvas;
import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.chart3.SpcLineRenderer;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GridTable extends ChartItem implements RendererFactory{

    /**
     * Holds one ChartView2 per graph cell drawn. draw replaces the list and addGraphRow appends to
     * it; createShape, shouldSkip, prepare and releaseData walk it. It stays null until the first
     * draw.
     */
    public ArrayList subTables;
    /**
     * Body drawables: grid-line backgrounds, cell text and change triangles, with the clip start
     * and end that prepare wraps around them. draw replaces the list on each call, and releaseData
     * disposes it and sets it to null.
     */
    public ArrayList bodyShapes = null;
    /**
     * Header row drawables, rebuilt by draw and rendered by prepare; the list stays empty when the
     * header is hidden.
     */
    public ArrayList headerShapes = null;
    /**
     * Clip rectangle for the body, set by draw to the area below the header widened by 2 and
     * heightened by 1. prepare passes copies of it to getSeparatorLine to build the clip start.
     */
    public BaseRenderer headerBounds = null;
    /**
     * Scrollable size computed by draw: the body width minus the 12 pixels kept for a scroll bar,
     * by the height of all rows plus the header offset.
     */
    public TextSize canvasSize;
    /**
     * Becomes true after prepare's rebuild path first sends canvasSize to the host, so the host is
     * asked only once; nothing in this class sets it back to false.
     */
    public boolean canvasSizeSet;
    // Whether the canvas widget can be resized in the current mode of operation
    public boolean canvasResizable;
    /**
     * Column type codes in display order: 0 name, 1 graph, 2 change indicator, 3 change percent, 4
     * change value, 5 first, 6 penultimate, 7 last, 8 minimum, 9 maximum, 10 average, 11 total.
     * render fills columnTypes, columnTitles and rawColumnWidths one entry at a time and keeps
     * their lengths equal, because draw reads all three by the same index.
     */
    public final ArrayList columnTypes = new ArrayList<>();
    /**
     * Pixel width of each column, computed by draw from rawColumnWidths. NaN entries are
     * placeholders that the flex pass in draw replaces.
     */
    public final ArrayList columnWidths = new ArrayList<>();
    public final ArrayList rawColumnWidths = new ArrayList<>();     // Configured widths in percent, before flex. NaN where no width is set
    public final ArrayList columnTitles = new ArrayList<>();
    /**
     * Holds host.scrollX and host.scrollY as seen by the last prepare call, and -1 before any
     * call. prepare compares them with the current scroll position to decide whether the shapes
     * can be reused.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public Color2 headerFontColor;                   // User configurable color
    public TextStyle2 headerTextStyle;
    public TextStyle2 defaultTextStyle = null;
    /**
     * Clip start placed in front of the body and sub chart item lists. prepare rebuilds it, while
     * lastSeparator, the matching clip end, is created at the end of draw.
     */
    public ClipItem firstSeparator;
    public ClipItem lastSeparator;
    /**
     * Header row height in pixels, 24 by default. draw sets it to 0 when the table is too small
     * for a header and restores it from header_row_height on the next draw.
     */
    public double headerRowHeight = 24;
    public double headerFontSize;
    /**
     * 0 left, 1 center, 2 right, as read from flex_header_alignment.
     */
    public int headerAlignment = 0;
    public Color2 headerFillColor;
    public boolean hideHeader;                     // Too small to show header.  Just show values.
    /**
     * Height of each body row, computed by draw and never below 18.
     */
    public double rowHeight;
    public double rowFontSize = 14;
    /**
     * Inset applied on each side of cell text. parseFontSize sets it as a side effect.
     */
    public double cellPadding = 10;
    public Color2 positiveColor = null;
    public Color2 negativeColor = null;
    public String upFillColor;
    public String downFillColor;
    public boolean reverseColors;
    /**
     * Number of visible rows, copied from the data model by render. draw divides the body height
     * by it.
     */
    public int rowCount = 1;
    public String gridScales;             // grid scales option value
    /**
     * Set only when grid_graph_type contains "single" and chartType is 1. Every graph cell then
     * shares one baseline, taken from the last row.
     */
    public boolean singleGraph = false;
    /**
     * Any positive value replaces the row height that draw computes.
     */
    public int fixedRowHeight = 0;
    public int sortOnTotals = 0;       // 0 none, 1 ascending, 2 descending
    public boolean abbreviateValues = true;

    /**
     * render clears it on each call; render or onDataChanged set it again when calc_changes_from
     * names the penultimate value.
     */
    public boolean usePenultimate = false;
    /**
     * True when the header plus all rows are taller than the table. draw then keeps 12 pixels of
     * width for a scroll bar.
     */
    public boolean overflow;


    /**
     * Hit test: returns the first non-null hit from a sub chart whose bounds contain the point. It
     * returns null when there are no sub charts or none of them reports a hit. Only graph cells
     * are searched here; the other cells register their click areas through host.addHitItem in
     * draw.
     */
    @Override
    public final DrawItem createShape(int where, int x, CanvasSink canvas) {
        if (subTables != null && subTables.size() > 0) {
            for (int i = 0; i < subTables.size(); i++) {
                ChartView2 subtable = (ChartView2) subTables.get(i);
                if (subtable.getBounds().contains(where, x)) {
                    DrawItem gt = subtable.hitTest(where, x, canvas);
                    if (gt != null) {
                        return gt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Input is never consumed here, so this always returns false.
     */
    @Override
    public final boolean processInput(CanvasSink canvas, Object eventArgs) { return false; }

    /**
     * Asks each sub chart's view whether to skip and ORs the answers. The non-short-circuit |
     * makes sure every sub chart still gets the call after one has returned true. A DataColumn
     * event is not passed on, while null and any other event are. A pending selection reset first
     * clears each sub chart's selected point.
     */
    @Override
    public final boolean shouldSkip(OffsetScaleCanvas src, Object eventArgs) {
        boolean dbgSink = false;
        if (subTables != null) {
            for (ChartView2 subtable : (ArrayList<ChartView2>)subTables) {

                if (subtable.host.selectionReset) {
                    subtable.selectedPoint = null;
                }
                if (eventArgs == null) {
                    dbgSink = subtable.chartTypeView.shouldSkip(src, eventArgs) | dbgSink;
                }
                if (eventArgs != null && !(eventArgs instanceof DataColumn)) {
                    dbgSink = subtable.chartTypeView.shouldSkip(src, eventArgs) | dbgSink;
                }
            }
        }
        return dbgSink;
    }

    /**
     * When the shape carries a row's DataColumn and the view is dynamic, the row is toggled in the
     * data model, the column lists are cleared and the host is marked dirty. The method always
     * returns -1, whatever it is given.
     */
    @Override
    public final int findPosition(DrawItem shape) {
        if (shape != null && shape.data != null
                && shape.data instanceof DataColumn && host.host.isDynamic()) {
            // Selecting the data column of a row rebuilds the grid table.
            host.dataModel.toggleRow( ((DataColumn) shape.data), host);

            // The emptied lists are refilled by the next render call from the col*_content
            // options.
            rawColumnWidths.clear();
            columnTypes.clear();
            columnWidths.clear();

            host.setDirty(true);
        }
        return -1;
    }

    /**
     * Maps a size name, ignoring case, to a font size in pixels and sets cellPadding to match:
     * "large" gives 18 with padding 10, "medium-large" 16 and 10, "medium-small" 12 and 6, "small"
     * 10 and 4, and any other name 14 and 10. Because it writes the shared cellPadding field, the
     * padding comes from whichever of header_row_font_size and flex_font_size render handles last.
     */
    public final double parseFontSize(final String valueStr) {
        final String str = valueStr.toLowerCase();
        if (str.equals("large")) {
            cellPadding = 10;
            return 18;
        } else if (str.equals("medium-large")) {
            cellPadding = 10;
            return 16;
        } else if (str.equals("medium-small")) {
            cellPadding = 6;
            return 12;
        } else if (str.equals("small")) {
            cellPadding = 4;
            return 10;
        } else {
            cellPadding = 10;
            return 14;
        }
    }

    /**
     * A column with a non-empty format pattern gets a new FormatOptions built from that pattern,
     * with abbreviation turned off when abbreviate_values is false. Otherwise the host's shared
     * formatter is used as it is.
     */
    public final String formatValue(DataColumn dc, double value) {
        if (dc != null && dc.format != null && dc.format.length() > 0) {
            // Set the formatter based on the data column format info.
            // The current global host has a default formatter and we want to keep it unless the data column includes explicit overrides.
            FormatOptions fd = new FormatOptions();
            fd.setPrecisionPattern(dc.format);
            if (abbreviateValues == false) {
                fd.setAutoAbbreviate(false);
            }
            return fd.formatNumber(value);
        } else {
            return host.valueFormat.formatNumber(value);
        }
    }

    /**
     * A configured title always takes precedence. Otherwise the name for the type is looked up in
     * the host locale. Type 2 (change indicator) and unknown codes get an empty title.
     */
    public final String columnTitle(int columnType, String defaultStr) {
        if (defaultStr != null) {
            return defaultStr;
        }
        switch (columnType)
        {
            case 0: return ChartLocalization.getLocalizedValue("NAME", host.host.locale);
            case 1: return ChartLocalization.getLocalizedValue("CHART", host.host.locale);
            case 3:return ChartLocalization.getLocalizedValue("PCT_CHG",host.host.locale);
            case 4: return ChartLocalization.getLocalizedValue("CHANGE", host.host.locale);
            case 5: return ChartLocalization.getLocalizedValue("FIRST", host.host.locale);
            case 6: return ChartLocalization.getLocalizedValue("PENULTIMATE", host.host.locale);
            case 7: return ChartLocalization.getLocalizedValue("LAST", host.host.locale);
            case 8:return ChartLocalization.getLocalizedValue("MIN", host.host.locale);
            case 9:return ChartLocalization.getLocalizedValue("MAX", host.host.locale);
            case 10:return ChartLocalization.getLocalizedValue("AVG", host.host.locale);
            case 11:return ChartLocalization.getLocalizedValue("TOTAL", host.host.locale);
        }

        return "";
    }

    /**
     * Returns true when the configured width at this index is a number and false when it is NaN.
     * draw measures and flexes only the columns for which it returns false, and leaves the others
     * at the width taken from their percentage.
     */
    public final boolean isColumnEmpty(int columnIndex) {
        return !Double.isNaN(((Double) rawColumnWidths.get(columnIndex)).doubleValue());
    }

    // Background for a cell, drawn with grid lines.
    public final void addRowBackground(BaseRenderer cellBound, Fill fillAIV, List collection, boolean lastCol) {
        // Grid lines use the theme's quaternary color when the theme defines one and a fixed grey
        // otherwise, one pixel wide.
        Color2 color = new Color2("#AAAAAA");
        Color2 labelaiv = host.host.theme.quaternary;
        if (labelaiv != null) {
            color = labelaiv;
        }
        StrokeStyle gridlines = new StrokeStyle(color, 1);
        gridlines.fixedColor = true;         // Grid table has built in colors and fills. i.e. Color is not adjusted from host color.

        // Example: in an overflowing table, a last-column cell 80 pixels wide gets a background 91
        // pixels wide, one pixel less than the 12 kept for the scroll bar. Each background is
        // inserted at index 0, in front of every item already in the list.
        if (lastCol && overflow) {
            BaseRenderer tmp = cellBound.copy();
            // Set the width of the last column so that the horizontal lines will extend through the width of the scroll bar, if present
            tmp.width = cellBound.width + 12 - 1;
            collection.add(0, new ClipItem(new DrawItem(tmp, fillAIV, gridlines)));
        }
        else {
            collection.add(0, new ClipItem(new DrawItem(cellBound, fillAIV, gridlines)));
        }
    }

    /**
     * Builds the column description from the options and draws nothing. Up to ten col{n}_content
     * entries become type codes, titles and raw percent widths in order, general options are read
     * into fields, and rowCount is copied from the data model. draw uses what this method leaves
     * behind.
     */
    @Override
    public final void render() {
        usePenultimate = false;         // reset this cached field each time on render other wise it stays on.
        columnTypes.clear();
        columnTitles.clear();
        rawColumnWidths.clear();
        boolean isTableSized = false;           // Only the first graph column is used.
        // For each n from 1 to 10: a content value of "empty" skips the slot, a recognized name
        // adds one column, and an unrecognized one adds nothing. With no content option, slots 1
        // to 4 default to name, graph, change indicator and change percent, and slots 5 to 10 are
        // skipped.
        for (int i=1; i<=10; i++)  {
            String contentKey = "col"+i+"_content";                 // e.g. col1_content, col2_content, etc.
            String titleKey = "col"+i+"_title";                     // e.g. col1_title,   col2_title, etc,
            String title = host.getOption(titleKey);
            String widthKey = "col"+i+"_width";
            String widthStr = host.getOption(widthKey);

            if (host.getOption(contentKey) != null) {
                String valueStr = host.getOption(contentKey).toLowerCase();
                if (valueStr.equals("empty")) {continue;}

                // The width defaults to NaN if you don't provide an option of col*_width
                rawColumnWidths.add( ParamChecks.parseDoubleOr(widthStr,Double.NaN) );

                // Only the first "graph" column is kept. A later one fails this test, reaches the
                // final else and has its width removed again. The width is added before the type
                // is known so that branch can remove it, which keeps the three lists the same
                // length.
                if (valueStr.equals("graph") && isTableSized == false) {
                    isTableSized = true;
                    columnTypes.add(1);
                    columnTitles.add(columnTitle(1, title));
                }
                else  if (valueStr.equals("name")) {
                    columnTypes.add(0);
                    columnTitles.add(columnTitle(0, title));
                }
                else  if (valueStr.equals("change indicator")) {
                    columnTypes.add(2);
                    columnTitles.add(columnTitle(2, title));
                }
                else  if (valueStr.equals("change percent")) {
                    columnTypes.add(3);
                    columnTitles.add(columnTitle(3, title));
                }
                else  if (valueStr.equals("change value")) {
                    columnTypes.add(4);
                    columnTitles.add(columnTitle(4, title));
                }
                else  if (valueStr.equals("first value")) {
                    columnTypes.add(5);
                    columnTitles.add(columnTitle(5, title));
                }
                else  if (valueStr.equals("penultimate value")) {
                    columnTypes.add(6);
                    columnTitles.add(columnTitle(6, title));
                }
                else  if (valueStr.equals("last value")) {
                    columnTypes.add(7);
                    columnTitles.add(columnTitle(7, title));
                }
                else  if (valueStr.equals("minimum value")) {
                    columnTypes.add(8);
                    columnTitles.add(columnTitle(8, title));
                }
                else  if (valueStr.equals("maximum value")) {
                    columnTypes.add(9);
                    columnTitles.add(columnTitle(9, title));
                }
                else  if (valueStr.equals("average value")) {
                    columnTypes.add(10);
                    columnTitles.add(columnTitle(10, title));
                }
                else  if (valueStr.equals("total value")) {
                    columnTypes.add(11);
                    columnTitles.add(columnTitle(11, title));
                }
                else {
                    // Example: col3_content "bogus" adds a NaN width and then removes it here, so
                    // col4 becomes the third column.
                    rawColumnWidths.remove(rawColumnWidths.size() - 1);
                }
            }
            else if (i < 5) {
                // If no content option is set, we use the column number as the hint to what to use.
                // Will only support up to col4.
                rawColumnWidths.add( ParamChecks.parseDoubleOr(widthStr,Double.NaN) );
                switch (i) {
                    case 1:
                        columnTypes.add(0);
                        columnTitles.add(columnTitle(0, title));
                        break;
                    case 2:
                        columnTypes.add(1);
                        columnTitles.add(columnTitle(1, title));
                        break;
                    case 3:
                        columnTypes.add(2);
                        columnTitles.add(columnTitle(2, title));
                        break;
                    case 4:
                        columnTypes.add(3);
                        columnTitles.add(columnTitle(3, title));
                        break;
                }
            }
        }

        // Options are handled in the order getOptionKeys returns them, and keys not listed below
        // are ignored.
        if (host.hasOptions()) {
            for (final String optionKey : (Set<String>) host.getOptionKeys()) {
                final String optionVal = host.getOption(optionKey);
                switch (optionKey) {
                    case "grid_graph_type":
                        // Single-graph mode also depends on the host chart type: it is set only
                        // for type 1, and nothing here clears it once it has been set.
                        if (optionVal.toLowerCase().contains("single") && host.chartType == 1) {
                            singleGraph = true;
                        }
                        break;
                    case "grid_scales":
                        gridScales = optionVal.toLowerCase();
                        break;
                    case "header_row_fill_color":
                        headerFillColor = host.colorMapper.parseColor(optionVal, false);
                        break;
                    case "header_row_font_color":
                        headerFontColor = host.colorMapper.parseColor(optionVal, false);
                        break;
                    case "header_row_height":
                        // A non-numeric value falls back to 24.
                        headerRowHeight = ParamChecks.parseIntOr(optionVal,24);
                        break;
                    case "header_row_font_size":
                        headerFontSize =parseFontSize(optionVal);
                        break;
                    case "flex_header_alignment":
                        // Anything other than "right" or "center", ignoring case, gives left
                        // alignment (0).
                        headerAlignment = optionVal.equalsIgnoreCase("right") ? 2 : (optionVal.equalsIgnoreCase("center") ? 1 : 0);
                        break;
                    case "flex_font_size":
                        rowFontSize = parseFontSize(optionVal);
                        break;
                    case "up_fill_color" :
                        upFillColor = optionVal;
                        break;
                    case "down_fill_color" :
                        downFillColor = optionVal;
                        break;
                    case "reverse_color_dir":
                        reverseColors = ParamChecks.isTrueString(optionVal);
                        break;
                    case "abbreviate_values":
                        abbreviateValues = ParamChecks.isTrueString(optionVal);
                        break;
                    case "fixed_row_height":
                        // An unparsable value gives 0, which draw treats as no fixed height.
                        fixedRowHeight = ParamChecks.parseIntOr(optionVal,0);
                        break;
                    case "calc_changes_from" :
                        // Calculate the change indicator and change values from the penultimate value instead of the last value.
                        if (optionVal.toLowerCase().contains("penultimate")) {
                            usePenultimate = true;
                        }
                        break;
                }
            }
        }
        if (host.dataModel != null) {
            // Without a data model, rowCount keeps its previous value, which starts at 1.
            rowCount = host.dataModel.visibleCount;
        }
    }

    /**
     * Takes one of three paths. While the chart picker is shown, the stored shapes are drawn
     * unchanged. When the data is frozen or the scroll position equals the last one seen, the
     * shapes are reused with a new clip start. Otherwise the host lists are cleared and draw
     * rebuilds everything. The scroll position is recorded at the end; with its -1 start, the
     * first call rebuilds unless GraphView.isFrozen returns true or both scroll values are -1.
     */
    @Override
    public final void prepare(CanvasSink canvas) {
        if (host.chartPickerShown) {
            // Draw the headers and columns as they are.
            ParamChecks.renderAll(canvas, headerShapes);
            ParamChecks.renderAll(canvas, bodyShapes);
            if (subTables != null) {
                for (ChartView2 subTable : (ArrayList<ChartView2>)subTables) {
                    subTable.drawItems(canvas);
                }
            }
        }
        else if (GraphView.isFrozen(host.dataModel, this) ||
            (cachedWidth == host.scrollX && cachedHeight == host.scrollY)) {

            // Unchanged scroll position: reuse the shapes and refresh the clip around the body.
            bodyShapes.remove(firstSeparator);
            // Removing both separators before adding them back keeps exactly one clip start at the
            // front and one clip end at the back of the body list across repeated calls. The clip
            // start is rebuilt from a copy of headerBounds on each call.
            bodyShapes.remove(lastSeparator);
            firstSeparator = host.getSeparatorLine(headerBounds.copy());

            ParamChecks.renderAll(canvas, headerShapes);
            bodyShapes.add(0, firstSeparator);
            bodyShapes.add(lastSeparator);
            ParamChecks.renderAll(canvas, bodyShapes);

            if (subTables != null) {
                for (ChartView2 subTable : (ArrayList<ChartView2>)subTables) {
                    // Each sub chart's items are wrapped in the same clip. If its first child
                    // already starts a clip from an earlier call, only that start is replaced, and
                    // the clip end added then stays where it is.
                    final ClipItem header = (ClipItem) subTable.children.get(0);
                    if (header.isStartClip()) {
                        subTable.children.remove(header);
                        subTable.children.add(0, firstSeparator);
                    } else {
                        // No clip yet: wrap the items in the clip.
                        subTable.children.add(0, firstSeparator);
                        subTable.children.add(lastSeparator);
                    }
                    // Highlight and label lists receive the separators only when they hold items.
                    if (subTable.highlightItems.size() > 0) {
                        subTable.highlightItems.add(0,firstSeparator);
                        subTable.highlightItems.add(lastSeparator);
                    }
                    if (subTable.labelItems.size() > 0) {
                        subTable.labelItems.add(0,firstSeparator);
                        subTable.labelItems.add(lastSeparator);
                    }

                    subTable.drawItems(canvas);
                }
            }
        }
        else {
            // The scroll position changed: rebuild the table.
            host.highlightItems.clear();
            // draw registers hit and text items on the host, so the host's lists are emptied
            // before the rebuild.
            host.children.clear();
            host.labelItems.clear();
            draw(canvas);
            // canvasSize here is the size the draw call above just computed.
            if (canvasSizeSet == false) {
                host.requestCanvasSize(canvasSize, host.resolveRef());
                canvasSizeSet = true;
            }
            host.updateLayout();

            ParamChecks.renderAll(canvas, headerShapes);
            firstSeparator = host.getSeparatorLine(headerBounds.copy());
            // Unlike the reuse path, bodyShapes has just been created by draw, so the separators
            // are added without removing anything first. lastSeparator was created at the end of
            // that draw.
            bodyShapes.add(0, firstSeparator);
            bodyShapes.add(lastSeparator);
            ParamChecks.renderAll(canvas, bodyShapes);

            if (subTables != null) {
                for (ChartView2 subTable : (ArrayList<ChartView2>) subTables) {
                    final ClipItem header = (ClipItem) subTable.children.get(0);
                    if (header.isStartClip()) {
                        subTable.children.remove(header);
                        subTable.children.add(0, firstSeparator);
                    } else {
                        // No clip yet: wrap the items in the clip.
                        subTable.children.add(0, firstSeparator);
                        subTable.children.add(lastSeparator);
                    }
                    if (subTable.highlightItems.size() > 0) {
                        subTable.highlightItems.add(0, firstSeparator);
                        subTable.highlightItems.add(lastSeparator);
                    }
                    if (subTable.labelItems.size() > 0) {
                        subTable.labelItems.add(0, firstSeparator);
                        subTable.labelItems.add(lastSeparator);
                    }
                    subTable.drawItems(canvas);
                }
            }
        }
        // Recorded on every path, so the next call reuses the shapes unless the scroll position
        // moves.
        cachedWidth = host.scrollX;
        cachedHeight = host.scrollY;
    }

    /**
     * Lays out the whole table. It sets up text styles and up/down colors, sizes the rows and the
     * header, and computes a pixel width for each column. It then emits the header cells, followed
     * by the body cells row by row from the current scroll offset, with a sub chart for each graph
     * cell. It relies on render having filled columnTypes, columnTitles and rawColumnWidths with
     * equal lengths.
     */
    @Override
    public final void draw(CanvasSink canvas) {
        if (!abbreviateValues) {
            // This turns off abbreviation on the host's shared formatter object itself.
            host.valueFormat.setAutoAbbreviate(false);
        }
        // Baseline for a single shared graph, taken from the cells of the last row
        double flexBase;
        // Example: last-row cells of 3, NaN and 7 give a baseline of 7. A row whose cells are all
        // NaN or empty, or no row at all, gives 0. Only single-graph mode uses this value, through
        // addGraphRow.
        if (singleGraph) {
            DataColumn lastRow = host.dataModel.lastVisibleRow();
            if (lastRow != null) {
                flexBase = -Double.MAX_VALUE;
                for (Cell cell : (Collection<Cell>) lastRow.cells.values()) {
                    if (!Double.isNaN(cell.getComputedValue()) && cell.getComputedValue() > flexBase) {
                        flexBase = cell.getComputedValue();
                    }
                }
                if (flexBase == -Double.MAX_VALUE) {
                    flexBase = 0;
                }
            } else {
                flexBase = 0;
            }
        } else {
            flexBase = 0;
        }

        // Header text starts at the row font size in the default text color. It switches to the
        // host's custom text color when one is set, and to the header size when
        // header_row_font_size produced a positive value.
        headerTextStyle = new TextStyle2(rowFontSize, Color2.DEFAULT_TEXT, null);
        if (host.hasCustomTextColor()) {
            headerTextStyle.color = host.getCustomTextColor();
        }
        if (headerFontSize > 0) {
            headerTextStyle.setSize(headerFontSize);
        }

        defaultTextStyle = new TextStyle2(rowFontSize, host.getCustomTextColor(), null);

        // Theme colors with fallbacks come first. Configured up and down fills replace them, and
        // reverse_color_dir swaps the pair afterwards, so the swap applies to configured colors
        // too.
        positiveColor = host.getThemeColor("PositiveColor", "#559E38");
        negativeColor = host.getThemeColor("NegativeColor", "#C92E25");

        // If an up or down fill color is specified use that color.
        if (upFillColor != null) {
            positiveColor = host.colorMapper.parseColor(upFillColor, false);
        }
        if (downFillColor != null) {
            negativeColor = host.colorMapper.parseColor(downFillColor, false);
        }
        if (reverseColors) {
            final Color2 temp = negativeColor;
            negativeColor = positiveColor;
            positiveColor = temp;
        }

        // Delete any previously created canvas items.
        if (bodyShapes != null) {
            bodyShapes.clear();
            bodyShapes = null;
        }
        if (headerShapes != null) {
            headerShapes.clear();
            headerShapes = null;
        }
        bodyShapes = new ArrayList();
        headerShapes = new ArrayList();

        host.resetItems();
        BaseRenderer bounds = host.bounds.copy();
        // The canvas can grow only when it supports resizing, the chart picker is hidden and
        // resizing is not blocked. When it can't grow, rows that pass the bottom edge are not
        // drawn.
        canvasResizable = (canvas.supportsCanvasResize() != 0 && !(host.chartPickerShown) && !(host.host.resizeBlocked));

        bounds.inflateAll(-2);            // leave a little space for lines around outside of table
        BaseRenderer headerBounds = bounds.copy();
        // Undoes the previous draw's decision to hide the header, so the decision is made again
        // for the current size.
        if (hideHeader) {
            hideHeader = false;
            headerRowHeight = host.getOption("header_row_height") != null ? ParamChecks.parseIntOr(host.getOption("header_row_height"), 24) : 24;
        }
        // Example: 300 pixels of height, a 24-pixel header and 10 rows give 27.6 per row. With 90
        // pixels and 5 rows the result is 13.2, below 18 in a table under 100 high, so the header
        // is hidden. The row height is not recomputed for the space this frees; it is only raised
        // to the 18 minimum.
        double containerHeight = bounds.height - headerRowHeight;
        rowHeight = containerHeight / rowCount;
        // Small row height.  In any case just show the values without the labels.
        if (rowHeight < 18 && bounds.height < 100) {
            headerRowHeight = 0;
            hideHeader = true;
        }
        // Use fixed row height if set and valid
        if (fixedRowHeight > 0) {
            rowHeight = fixedRowHeight;
        }
        // Both heights have an 18-pixel floor. It is applied after the fixed height, so a fixed
        // height below 18 also becomes 18.
        if (rowHeight < 18) rowHeight = 18;
        if (headerRowHeight < 18 && hideHeader == false) headerRowHeight = 18;

        // The local headerBounds becomes the body area below the header and later serves as the
        // clip rectangle.
        if (hideHeader == false) {
            // Height for all headers
            headerBounds.top = (headerBounds.top) + headerRowHeight;
            headerBounds.height = (headerBounds.height) - headerRowHeight;
        }
        // Example: a 24-pixel header plus 20 rows of 18 gives 384, which is more than a 300-high
        // table, so overflow is true and 12 pixels of width go to the scroll bar.
        overflow = (headerRowHeight + (rowHeight * rowCount)) > bounds.height;

        bounds = host.bounds.copy();
        bounds.inflateAll(-2);       // leave a little space for lines around outside of table
        double availableWidth = bounds.width;
        if (overflow) {
            // Leave space for the scroll bar
            availableWidth -= 12;
        }
        // Width pass: rawColumnWidths holds percentages of availableWidth. width0Count counts the
        // columns with no set width, and covered sums the percentages that are set.
        columnWidths.clear();
        int width0Count = 0;
        double covered = 0;
        for (Double value : (ArrayList<Double>) rawColumnWidths) {
            if (!Double.isNaN(value)) {
                covered += value;
            } else {
                width0Count++;
            }
        }

        // Example: 400 available pixels with raw widths NaN, 50 and NaN give 200 pixels to the
        // middle column and leave two NaN placeholders for the flex pass. When the set percentages
        // reach 100 or more, they are all discarded and every column flexes.
        if (width0Count > 0) {
            if (covered < 100) {
                for (Double value : (ArrayList<Double>) rawColumnWidths) {
                    double width = value;
                    if (!Double.isNaN(width)) {
                        width = (width * availableWidth) / 100;
                        columnWidths.add(width);
                    }
                    else {
                        columnWidths.add(Double.NaN);
                    }
                }
            }
            else {
                // The set widths already fill the table, so every column flexes
                for (int i = 0; i < rawColumnWidths.size(); i++) {
                    rawColumnWidths.set(i, Double.NaN);
                    columnWidths.add(Double.NaN);
                }
            }
            // Flex columns to fill the screen
            boolean hasGraph = false;
            int graphIndex = 0;
            for (Integer type : (ArrayList<Integer>) columnTypes) {
                if (type.intValue() == 1) {
                    hasGraph = graphIndex < columnWidths.size() && (columnWidths.get(graphIndex) != null) && !Double.isNaN(((Double) columnWidths.get(graphIndex)).doubleValue());
                    break;
                }
                graphIndex++;
            }
            // Reserve a width for a graph column that has no set width
            double widthForGraph = 0;
            for (Integer type : (ArrayList<Integer>) columnTypes) {
                if (type.intValue() == 1) {
                    if (hasGraph == false) {
                        if (availableWidth > 300)
                            widthForGraph = availableWidth / 4;
                        else if (availableWidth > 200)
                            widthForGraph = availableWidth / 3;
                        else
                            widthForGraph = availableWidth / 2;
                    }
                    break;
                }
            }
            // widthLeft is what remains after the set widths. When it can't cover the graph
            // reserve, the graph takes all of it and the columns measured below end up with 0.
            double widthLeft;
            double total = 0;
            if (columnWidths.size() > 0 && columnWidths.get(0) != null) {
                for (Double value : (ArrayList<Double>) columnWidths) {
                    if (!Double.isNaN(value)) {
                        total += value;
                    }
                }
                widthLeft = availableWidth - total;
            } else {
                widthLeft = availableWidth ;
            }

            if (hasGraph == false) {
                if (widthLeft > widthForGraph) {
                    widthLeft = widthLeft - widthForGraph;
                } else {
                    widthForGraph = widthLeft;
                    widthLeft = 0;
                }
            }

            // Flex pass in column order, each column taking from widthLeft. An unset graph column
            // is zeroed for now. An unset change indicator gets half the row height, at least 20
            // pixels, or else the remainder when that is at least 20, or else 0. Any other unset
            // column gets the width of its widest text or title, limited to what is left. Columns
            // with set widths are not changed.
            boolean smallValue = false;
            boolean found = false;
            int i = 0;
            graphIndex = 0;
            for (Integer type : (ArrayList<Integer>) columnTypes) {
                if (type.intValue() == 1) {
                    if (hasGraph == false)
                        columnWidths.set(i, 0.0);
                    graphIndex = i;
                    found = true;
                } else if (type.intValue() == 2 && !isColumnEmpty(i)) {
                    // Example: 30-pixel rows give 15, which is raised to 20.
                    double chgindicatorwidth = rowHeight / 2;
                    if (chgindicatorwidth < 20) {
                        chgindicatorwidth = 20;
                    }
                    if (chgindicatorwidth < widthLeft) {
                        widthLeft = widthLeft - chgindicatorwidth;
                        columnWidths.set(i, chgindicatorwidth);
                        smallValue = true;
                    }
                    else {
                        if (widthLeft >= 20) {
                            columnWidths.set(i, widthLeft);
                            widthLeft = 0;
                            smallValue = true;
                        }
                        else {
                            columnWidths.set(i, (double) 0);
                        }
                    }
                } else if (isColumnEmpty(i) == false) {
                    // Width of the widest value or title
                    double maxTitleWidth = 0;
                    double maxRowWidth = 0;
                    double h = 0;
                    DataColumn rowdc = host.dataModel.firstVisibleColumn();
                    TextStyle2 psi2 = new TextStyle2(defaultTextStyle);
                    psi2.style = 6;
                    // Rows are measured from the first visible one until the measured text heights
                    // add up to the table height, so a long table is sampled over about one screen
                    // of rows.
                    while (rowdc != null && h < bounds.height) {
                        String valStr = cellText(type, rowdc);
                        if (valStr != null && valStr.length() > 0) {
                            TextSize titleDim = canvas.measureText(valStr.replaceAll("\n", " "), psi2);
                            if (titleDim != null && titleDim.width > maxRowWidth) {
                                maxRowWidth = titleDim.width;
                            }
                            if (titleDim != null) {
                                h += titleDim.height;
                            }
                        }
                        rowdc = host.dataModel.nextVisibleColumn(rowdc);
                    }
                    // Padding is added on both sides: 50 pixels of text with padding 10 needs 70.
                    maxRowWidth += (cellPadding * 2);

                    String title = (String) columnTitles.get(i);
                    if (title != null) {
                        TextSize titleDim = canvas.measureText(title, headerTextStyle);
                        maxTitleWidth = titleDim.width;
                    }
                    maxTitleWidth += (cellPadding * 2);
                    if (maxTitleWidth > maxRowWidth) {
                        maxRowWidth = maxTitleWidth;
                    }

                    // If this cell is the name, don't let it be more than double the average width
                    if (type.intValue() == 0) {
                        // Example: 400 pixels over 4 columns caps the name column at 200.
                        double maxWidth = (availableWidth / columnTypes.size() ) * 2;
                        if (maxRowWidth > maxWidth) {
                            maxRowWidth = maxWidth;
                        }
                    }
                    if (maxRowWidth < widthLeft) {
                        columnWidths.set(i, (double) maxRowWidth);
                        widthLeft -= maxRowWidth;
                    }
                    else {
                        columnWidths.set(i, (double) widthLeft);
                        widthLeft = 0;
                    }
                }
                i++;
            }
            // Leftover width goes entirely to an unset graph column, on top of its reserve.
            // Otherwise it is split evenly among the columns with no set width, except change
            // indicators. nanCount counts those columns and drops by one when a change indicator
            // was sized, since indicators don't take a share.
            if (widthLeft > 0) {
                // Give the remaining width to the graph, or else share it among the flexible columns
                if (found && hasGraph == false) {
                    int graphCol = graphIndex;
                    double newWidth = widthLeft + widthForGraph;
                    columnWidths.set(graphCol, newWidth);
                }
                else {
                    int nanCount = 0;
                    for (Double width: (ArrayList<Double>) rawColumnWidths) {
                        if (Double.isNaN(width)) {
                            nanCount++;
                        }
                    }
                    if (smallValue) {
                        nanCount--;
                    }
                    // Example: 60 pixels left over for 3 eligible columns adds 20 to each.
                    double widthForOthers =  (double) widthLeft / (double) nanCount;

                    for (i = 0; i < columnWidths.size(); i++) {
                        if (((Integer) columnTypes.get(i)).intValue() != 2 && !isColumnEmpty(i)) {
                            final double w = (Double) columnWidths.get(i);
                            columnWidths.set(i, w + widthForOthers);
                        }
                    }
                }
            }
            else {
                // some default columns didn't fit in the width left
                if (found && hasGraph == false) {
                    // With nothing left over, the graph still gets its reserve, which the
                    // shortfall branch above may already have reduced to the width that was left.
                    int graphCol = graphIndex;
                    columnWidths.set(graphCol, widthForGraph);
                }
            }
        }
        else {          // Every column has a set width: scale them to the available width
            // Example: raw widths of 30 and 20 cover 50, so the factor is 2, and at 400 pixels
            // they become 240 and 160.
            final double factor = 100 / covered;
            for (Double value : (ArrayList<Double>) rawColumnWidths) {
                double width = value;
                width = (width * factor * availableWidth) / 100;
                columnWidths.add(width);
            }
        }

        // Don't use a timescale on the table.
        final String optionTemp = "never_use_time_scale";
        // subTables is replaced on every draw, and addGraphRow appends each new sub chart to it.
        subTables = new ArrayList();

        // Every sub chart gets the host options with never_use_time_scale forced to "true". The
        // same map object is passed to every graph cell of this draw.
        HashMap subGraphOpts = new HashMap();
        subGraphOpts.put(optionTemp, "true");
        if (host != null && host.options != null) {
            final Map<String, String> allOpts = host.options;
            for (String key : allOpts.keySet()) {
                if (!key.equals(optionTemp)) {
                    subGraphOpts.put(key, host.getOption(key));
                }
            }
        }

        // x and y step through the cells from left to right and from top to bottom, and each
        // column moves x on by its pixel width.
        double x = bounds.left;
        double y = bounds.top;
        final int numCols = columnTypes.size();
        final int numRows = rowCount;

        if (hideHeader == false) {
            for (int i=0; i<numCols; i++) {
                double width = ((Double) columnWidths.get(i)).doubleValue();
                BaseRenderer cellBound = new BaseRenderer(x, y, width, headerRowHeight);

                // Row Background for header
                Fill fillAIV = headerFillColor != null ? new Fill(headerFillColor) : null;
                // The header background uses header_row_fill_color when it is set and no fill
                // otherwise. The last-column flag lets addRowBackground widen the background under
                // the scroll bar.
                addRowBackground(cellBound, fillAIV, headerShapes, i == numCols-1);

                // hto keeps the full cell for the text item registered with the host, while the
                // title is laid out in the rectangle shrunk by cellPadding.
                BaseRenderer hto = cellBound.copy();
                cellBound.inflateAll((int)(-cellPadding));       // Make the text area smaller than the cell, leaving a border
                String title = (String)columnTitles.get(i);
                TextStyle2 psi3 = headerTextStyle.copy();
                if (headerFontColor != null) {
                    psi3.color = headerFontColor;          // User configurable color
                }
                ClipItem layout = ChartStrings.layoutTextWrapped(canvas, cellBound, title, psi3, headerAlignment, 1, psi3.size,  null, null);
                ParamChecks.addTextItem(host, hto, "HEADER", null, layout);
                headerShapes.add(layout);
                x = (double)(double)x + ((Double) columnWidths.get(i)).doubleValue();
            }
            y += headerRowHeight;
        }

        // Clip for children, expand the width by 2 to account for line width
        BaseRenderer insetMargins = headerBounds.copy();
        insetMargins.width += 2;
        insetMargins.height += 1;
        // The field, unlike the local, holds the widened clip rectangle that prepare later uses.
        this.headerBounds = insetMargins;
        // The table is scrolled as a group so all rows have the same offset.
        y = y - host.scrollY;

        // A row that starts below this bottom edge ends the loop.
        double measureY =  bounds.bottom();
        double totalRowHeight = overflow ? (rowHeight * numRows) + 1 : rowHeight * numRows;

        // headerOffset is the distance from the host top to the body. It is passed to the host as
        // fixedHeaderHeight and is also added into the canvasSize height.
        double headerOffset = headerBounds.top - host.bounds.top;
        host.fixedHeaderHeight = (int) headerOffset;
        host.scrollFlags = 4;
        // Example: a body 500 wide with 20 rows of 18, overflow and a 26-pixel header offset gives
        // 488 by 361 + 26 - 2 = 385.
        canvasSize = new TextSize(headerBounds.width - 12, totalRowHeight + headerOffset - 2);
        DataColumn dc = host.dataModel.firstVisibleColumn();
        // dc moves through the visible data columns in step with row, and the loop ends early when
        // they run out.
        for (int row = 0; row < numRows; row++) {
            double rowBottom = y + rowHeight;
            // Example: with bounds.top 0, a 24-pixel header, 20-pixel rows and scrollY 50, the
            // first row spans -26 to -6 and is skipped. The second spans -6 to 14 and is drawn
            // partly visible.
            if (rowBottom < 0) {
                // Row is scrolled out above the view
                dc =  host.dataModel.nextVisibleColumn(dc);
                if (dc == null) break;
                y = rowBottom;
                continue;
            }
            x = bounds.left;
            // Stop at the first row below the visible area
            if (y > measureY) break;
            // Without a resizable canvas, a row whose rounded bottom passes the bounds is dropped
            // whole rather than cut off.
            if ((canvasResizable == false) && Math.round(rowBottom) > bounds.bottom()) break;

            for (int i=0; i < numCols; i++) {
                BaseRenderer cellBound = new BaseRenderer(x, y, ((Double) columnWidths.get(i)).doubleValue(), rowHeight);

                // Row Background showing grid lines for body
                addRowBackground(cellBound, null, bodyShapes, i == numCols-1);

                // Graph cells get their own sub chart, and the row index goes along to addGraphRow
                // for naming and for choosing which column it leaves unflagged.
                if (((Integer)columnTypes.get(i)).intValue() == 1) {
                    addGraphRow(canvas, dc, row, cellBound, subGraphOpts, flexBase);
                }
                else if (((Integer)columnTypes.get(i)).intValue() == 2 && cellBound.width > 0) {
                    // This the change indicator
                    Color2 indicatorColor = negativeColor;
                    Cell cell1 = dc.firstCell();
                    if (usePenultimate) cell1 = dc.penultimateCell();
                    double first = cell1 != null ? cell1.getComputedValue() : 0;
                    cell1 = dc.lastCell();
                    double last = cell1 != null ? cell1.getComputedValue() : 0;
                    boolean up = last >= first || Double.isNaN(last) || Double.isNaN(first);
                    if (up) {
                        indicatorColor = positiveColor;
                    }
                    final int triangleWidth = 10;
                    final int triangleHeight = 11;
                    // The triangle is 10 wide and 11 tall and is centered vertically, so in a
                    // 30-pixel cell its top sits 9.5 pixels down. An up triangle has its base at
                    // the bottom and its point at the top; a down triangle is the mirror image.
                    final double indent = AppHelpers.scaleForward(cellBound.width, triangleWidth, 2, 1);
                    double triangleTop = ((cellBound.height - triangleHeight) / 2);
                    final double triangleInset = indent + triangleWidth / 2;
                    Point2[] pointsArray = new Point2[3];
                    if (up) {
                        pointsArray[0] = new Point2(x + indent, cellBound.top + triangleTop + triangleHeight);
                        pointsArray[1] = new Point2(x + indent + triangleWidth, cellBound.top + triangleTop + triangleHeight);
                        pointsArray[2] = new Point2(x + triangleInset, cellBound.top  + triangleTop);
                    } else {
                        pointsArray[0] = new Point2(x + indent, cellBound.top  + triangleTop);
                        pointsArray[1] = new Point2(x + indent + triangleWidth, cellBound.top  + triangleTop);
                        pointsArray[2] = new Point2(x + triangleInset, cellBound.top  + triangleTop + triangleHeight);
                    }
                    final Path2 path = new Path2(pointsArray, true);
                    DrawItem indicatorItem = new DrawItem(path, new Fill(indicatorColor), null);
                    indicatorItem.markDirty();
                    ClipItem indicatorClipItem = new ClipItem(indicatorItem);
                    bodyShapes.add(indicatorClipItem);
                    // Only columns with a link get a clickable area.
                    if ((dc.link != null)) {
                        // Clickable area of the cell for the row's data column
                        ClipItem bnddCI = new ClipItem(new DrawItem(cellBound, Fill.CLEAR_FILL, null));
                        bnddCI.value = dc;
                        host.addHitItem(bnddCI);
                    }
                    ParamChecks.addTextItem(host, cellBound, "CHANGE_VALUE", bodyShapes, null);
                }
                else {
                    // Any other column type then draw the data for that column
                    int cellType = ((Integer)columnTypes.get(i)).intValue();
                    boolean viewIsDynamic = host.host.isDynamic();
                    boolean rowCondition = host.dataModel != null && host.dataModel.needsRefresh == true;
                    BaseRenderer originalBounds = new BaseRenderer(cellBound);
                    // originalBounds keeps the unpadded cell for the click area and the text item,
                    // while the text goes into the padded rectangle.
                    cellBound.inflateAll((int)(-cellPadding));        // Padded content inside, leaving a border
                    String valStr = cellText(cellType, dc);
                    if (valStr != null && valStr.length() > 0) {
                        valStr = valStr.replaceAll("\n", " ");
                        // Names use alignment 0 and all values use 2, the same codes the header
                        // uses for left and right.
                        int align = cellType == 0 ? 0 : 2;
                        TextStyle2 stringsStyleInfo = defaultTextStyle.copy();
                        if (viewIsDynamic && rowCondition && !dc.plain) {
                            stringsStyleInfo.style = 6;
                        }
                        // Change columns are colored by the sign in the formatted text: "-2.5%" is
                        // negative, while "3.1%" and a lone "-" are positive.
                        if (cellType == 3 || cellType == 4) {
                            if (valStr.equals("-") || valStr.indexOf("-") == -1) {
                                stringsStyleInfo.color = positiveColor;
                            } else {
                                stringsStyleInfo.color = negativeColor;
                            }
                        }
                        ClipItem cis = ChartStrings.layoutTextWrapped(canvas, cellBound, valStr, stringsStyleInfo, align, 1, stringsStyleInfo.size,null, null);
                        if (cellType == 3 || cellType == 4 || cellType == 2) {
                            ParamChecks.addTextItem(host, originalBounds, "CHANGE_VALUE", null, cis);
                        }

                        if (dc != null && dc.link != null) {
                            // Clickable area of the cell for the row's data column
                            ClipItem bnd = new ClipItem(new DrawItem(originalBounds, Fill.CLEAR_FILL, null));
                            bnd.value = dc;
                            host.addHitItem(bnd);
                        }
                        bodyShapes.add(cis);
                    }
                }
                x = (double)(double)x + ((Double) columnWidths.get(i)).doubleValue();
            }
            // A row is finished only after all of its cells, so every column of one row shares the
            // same y and dc.
            y += rowHeight;
            // Cycle to the next data column
            dc =  host.dataModel.nextVisibleColumn(dc);
            if (dc == null) break;
        }
        // Item that ends the clip around the body
        DrawItem clipEnd = new DrawItem();
        // Ends the clip that firstSeparator opens. prepare appends it to the body and sub chart
        // item lists.
        clipEnd.clipped = true;
        lastSeparator = new ClipItem(clipEnd);
        // Clears the dirty flag that findPosition sets.
        host.setDirty( false );
    }

    /**
     * Builds and draws one small chart for one table row. The row's data column is copied into a
     * dataset with that one column, whose rows each carry one of its cells. The chart model for
     * the host chart type is created on that dataset, and axes are hidden according to
     * grid_scales. The chart is drawn while the other data columns are flagged grouped, then
     * appended to subTables.
     */
    public final void addGraphRow(CanvasSink canvas, DataColumn bnddCI, int row, BaseRenderer cellBound, HashMap subGraphOpts, double flexBase) {
        ChartData baseTD = host.dataModel;
        boolean useAll = singleGraph;

        DataColumn newDC = new DataColumn(bnddCI, false);
        DataColumn firstNewDC;
        List<DataColumn> list = new ArrayList<DataColumn>();
        // Example: each base row i gets a copy whose cell 0 is the cell at key i of this row's
        // column, so the sub chart has as many rows as the base model and one series. The cell's
        // formatInfo is pointed at the copy that holds it.
        if (useAll == false) {
            // One graph series per data row, each holding this row's cell.
            int i = 0;
            for (DataColumn dc : (List<DataColumn>) baseTD.rows) {
                firstNewDC = new DataColumn(dc);
                if (newDC.cells != null && newDC.cells.get(i) != null) {
                    Cell thisCell = (Cell) newDC.cells.get(i);
                    thisCell.formatInfo = firstNewDC;
                    firstNewDC.cells.put(Integer.valueOf(0), thisCell);
                }
                i++;
                list.add(firstNewDC);
            }
        }
        else {
            // use the last data column for the shared scale case.
            firstNewDC = baseTD.lastVisibleRow();
            DataColumn lastNewDC = new DataColumn(firstNewDC);

            if (newDC.cells != null && newDC.cells.get(firstNewDC.columnIndex) != null) {
                Cell thisCell = (Cell) newDC.cells.get(firstNewDC.columnIndex);
                thisCell.formatInfo = lastNewDC;
                lastNewDC.cells.put(Integer.valueOf(0), thisCell);
            }
            list.add(lastNewDC);
        }

        ChartData subTD = baseTD.copyWithoutData();
        subTD.rows = list;
        List<DataColumn> newCols = new ArrayList<DataColumn>();
        subTD.columns = newCols;
        newCols.add(newDC);

        ChartView2 subTable = new ChartView2(host.host, "Row"+row, host.chartType);
        BaseRenderer subTableBound = cellBound.copy();
        // Adjust spacing to prevent cutting text
        if (host.chartType == 0) {
            subTableBound.top = subTableBound.top + 4;
            subTableBound.height = subTableBound.height - 4;
            subTableBound.left = (subTableBound.left + 4);
            subTableBound.width -= 8;
        }
        else if (host.chartType == 1) {
            subTableBound.top = subTableBound.top + 4;
            subTableBound.height = subTableBound.height - 8;
            subTableBound.width -= 4;
        }
        subTable.setBounds(subTableBound);
        subTable.foregroundColor = (this.host.getTextColor());
        // This second assignment is the one that takes effect, leaving the host's foregroundColor.
        subTable.foregroundColor = subTable.foregroundColor = host.foregroundColor;

        HashMap myOpts = subGraphOpts;
        FlagSet vo = new FlagSet();
        // The model and renderers come from the parser for the host chart type. Bar and line
        // models are switched into their grid and table modes, and any ChartViewBase is marked as
        // embedded.
        ChartItem rt = ChartJsonParser.createChartModel(host.chartType, vo);
        ChartJsonParser.addRenderers(host.chartType, vo, subTable, null);
        if (rt != null) rt.setHost(subTable);
        subTable.chartTypeView = rt;
        if (rt instanceof BarChartRenderer) ((BarChartRenderer)rt).gridMode = true;
        if (rt instanceof LineChartRenderer) ((LineChartRenderer)rt).tableMode = true;
        if (rt instanceof ChartViewBase) ((ChartViewBase)rt).embedded = true;
        subTD.simpleInsert = false;
        subTable.setDataset(subTD);
        subTable.prepareData();
        // myOpts is the map shared by every graph cell, so removing datalabel_text here also
        // removes it for the later rows of the same draw.
        if (host.chartPickerShown && myOpts.get("datalabel_text") != null) {
            myOpts.remove("datalabel_text");
        }
        subTable.options = myOpts;
        // Layout the current view model
        subTable.layoutItems();

        // Only chart type 1 in single-graph mode gets the shared baseline, the value draw computed
        // from the last row.
        if (singleGraph) {
            // Use the shared baseline value for the value axis
            if (host.chartType == 1) {
                NumericAxis nas = subTable.getPanel(0);
                if (nas != null) {
                    nas.setBaseline(flexBase);
                }
            }
        }

        // Hide the scales unless the grid_scales option asks for them
        for (ChartAxis cis : (ArrayList<ChartAxis>) subTable.items) {
            if (cis instanceof SpcLineRenderer) {
                cis.hidden = true;
            }
            if (gridScales != null) {
                if (cis.side == 0 && !gridScales.contains("left")) {
                    cis.hidden = true;
                }
                if (cis.side == 1 && !gridScales.contains("bottom")) {
                    cis.hidden = true;
                }
            }
            else {
                // grid scales option is not set
                cis.hidden = true;
            }
        }

        // Hide the other data columns while drawing this row
        List<Integer> visible = new ArrayList<Integer>();
        int count = 0;
        // Columns not yet grouped are flagged grouped while this sub chart draws, except the one
        // whose running count equals row. The indices of columns that were already grouped are
        // collected in visible so their flag can be set again afterwards.
        for (int i = 0; i < host.dataModel.getColumnCount(); i++) {
            DataColumn dc = host.dataModel.getColumn(i);
            if (count == row) {
                ++count;
                continue;
            }
            if (dc.grouped) {
                visible.add(i);
            }
            else {
                dc.grouped = true;
                ++count;
            }
        }
        // Render with hidden columns
        subTable.attachCanvas(canvas);
        // Restore the hidden state of the data columns.
        for (DataColumn dc : (List<DataColumn>) host.dataModel.columns) {
            // Every grouped flag is cleared first, and only the indices remembered in visible are
            // then set again.
            dc.grouped = false;
        }
        for (int pos : visible) {
            host.dataModel.getColumn(pos).grouped = true;
        }
        subTables.add(subTable);
    }

    /**
     * Does nothing for this table type.
     */
    @Override
    public final void setup(String name, String value, long start, long end, long step, CanvasSink canvas) { }

    /**
     * Releases the base data, then each sub chart's model (called with null) and detaches it, then
     * disposes the body shapes and sets them to null. The subTables list itself is kept.
     */
    @Override
    public final void releaseData(ChartData pModel) {
        super.releaseData(pModel);
        if (subTables != null) {
            for (ChartView2 sub : (ArrayList<ChartView2>)subTables) {
                ChartItem rt = sub.chartTypeView;
                if (rt != null) {
                    rt.releaseData(null);
                    sub.chartTypeView = null;
                }
            }
        }
        if (bodyShapes != null) {
            ParamChecks.disposeAll(bodyShapes);
            bodyShapes.clear();
            bodyShapes = null;
        }
    }

    /**
     * Returns null when there is no host or reference bounds, or when the canvas can't be resized
     * in the current mode. Otherwise canvasSize is first set to the reference width and twice its
     * height, but draw then replaces it with its own computed size, and that is the value
     * returned.
     */
    @Override
    public final TextSize createRenderer(CanvasSink canvas) {
        if (host == null || host.resolveRef() == null) {
            return null;
        }
        // The canvas widget can't be resized in every mode of operation
        boolean canvasSizeRequired = canvas.supportsCanvasResize() != 0 && !host.chartPickerShown && !host.host.resizeBlocked;
        canvasResizable = canvasSizeRequired;
        if (!canvasSizeRequired) {
            return null;
        }
        BaseRenderer b = host.resolveRef();
        // Use the requested width, and twice the height so the table can grow
        canvasSize = new TextSize(b.width, b.height * 2);
        draw(canvas);
        return canvasSize;
    }

    /**
     * Returns the text for one cell: the name for type 0, nothing for the graph and indicator
     * types, a formatted percent change for 3, a formatted change for 4, and formatted first,
     * penultimate, last, minimum, maximum, average or total values for the others. A null column,
     * a missing first, last or penultimate cell, or an unknown code gives an empty string.
     */
    public final String cellText(int columnType, DataColumn dc) {
        if (dc == null) {
            return "";
        }
        double valNum;
        Cell cell;
        switch (columnType) {
            case 0:
                return dc.name;
            case 2:
                return "";
            case 1:
                return "";
            case 3:
                // Format the value as a percent
                return ChartJsonParser.formatRangeLabel( true, dc, host, usePenultimate, true);
            case 5:
                cell = dc.firstCell();
                if (cell != null) {
                    valNum = cell.getComputedValue();
                    return formatValue(dc, valNum);
                }
                break;
            case 7:
                cell = dc.lastCell();
                if (cell != null) {
                    valNum = cell.getComputedValue();
                    return formatValue(dc, valNum);
                }
                break;
            case 8:
                valNum = dc.getMinimum();
                return formatValue(dc, valNum);
            case 9:
                valNum = dc.getMaximum();
                return formatValue(dc, valNum);
            case 10:
                valNum = dc.getAverage();
                return formatValue(dc, valNum);
            case 11:
                valNum = dc.getTotal();
                return formatValue(dc, valNum);
            case 4:
                FormatOptions fo = new FormatOptions();
                fo.setPrecisionPattern(dc.format);
                if (abbreviateValues == false) {
                    fo.setAutoAbbreviate(false);
                }
                FormatOptions saveFormat = host.valueFormat;
                // Only switch the formater when the column content is a change value, otherwise we change the formatter where we shouldn't
                host.valueFormat = fo;
                String diffStr = ChartJsonParser.formatRangeLabel(false, dc, host, usePenultimate, true);
                // Restored right after the call, so later cells use the shared formatter again.
                host.valueFormat = saveFormat;
                return diffStr;
            case 6:
                cell = dc.penultimateCell();
                if (cell != null) {
                    valNum = cell.getComputedValue();
                    return formatValue(dc, valNum);
                }
                break;
        }
        return "";
    }

    /**
     * Prepares new data. Time-stamped, non-transposed rows are sorted and their cell keys
     * re-indexed to match, an optional last row is dropped, and this object registers with the
     * host. The data columns, which are the table's rows, are then sorted by total or by a chosen
     * value.
     */
    @Override
    public final void onDataChanged(ChartData dataModel) {
        if (dataModel != null && dataModel.getRow(0) != null && dataModel.getRow(0).timestamp > 0) {
            if (dataModel.transposed == false) {
                // After the sort, each row's rowCount field is its new index and its columnIndex
                // is its old one. The cells keyed by the old index are moved to the new one.
                dataModel.sortRowsAndSetMode(4);
                final int rowCount = dataModel.rows.size();
                // Move the cells to their new indexes, first shifted past the old range so nothing still to be read is overwritten
                for (DataColumn dataRow : (List<DataColumn>) dataModel.rows) {
                    for (DataColumn dc: (List<DataColumn>) dataModel.columns) {
                        if (dc.cells.get(dataRow.columnIndex) != null) {
                            // Example with 3 rows: a row moving from index 2 to 0 has its cells
                            // moved from key 2 to key 3 here, then from 3 back to 0 in the second
                            // loop. Writing key 0 directly could overwrite a cell still waiting to
                            // move from key 0.
                            dc.cells.put(dataRow.rowCount+rowCount, (Cell) dc.cells.get(dataRow.columnIndex));
                            dc.cells.remove(dataRow.columnIndex);
                        }
                    }
                    // The row's columnIndex now matches the key its cells will end up under.
                    dataRow.columnIndex = dataRow.rowCount;
                }
                // then shifted back
                for (DataColumn dc: (List<DataColumn>) dataModel.columns) {
                    // Keys rowCount to 2 * rowCount - 1 are exactly the parked range, and each
                    // cell there moves down by rowCount.
                    for (int cNumber=rowCount; cNumber<rowCount*2; cNumber++) {
                        if (dc.cells.get(cNumber) != null) {
                            Cell nCell = (Cell) dc.cells.get(cNumber);
                            dc.cells.put(cNumber-rowCount, nCell);
                            dc.cells.remove(cNumber);
                        }
                    }
                }
            }
        }

        // Runs whether or not the rows were re-sorted above.
        if (host.getOption("exclude_last_values") != null
                && ParamChecks.isTrueString(host.getOption("exclude_last_values"))) {
            dataModel.removeLastRow();
        }

        host.gridRenderer = this;

        // Set here as well, so the change-based sorting below uses the same base value as the
        // table.
        if (host.getOption("calc_changes_from") != null && host.getOption("calc_changes_from").toLowerCase().contains("penultimate")) {
            // Calculate the change indicator and change values from the penultimate value instead of the last value.
            usePenultimate = true;
        }

        List<DataColumn> list = dataModel.columns;
        // The sort direction determines whether the sorted list is reversed.
        final boolean reverseOrder = host.getOption("sort_direction") != null && host.getOption("sort_direction").equalsIgnoreCase("Descending");
        // Without this option, sortOnTotals keeps its earlier value.
        if (host.getOption("sort_on_totals") != null) {
            String value = host.getOption("sort_on_totals");
            if (value.equalsIgnoreCase("ascending") ) {
                sortOnTotals = 1;
            }
            else if (value.equalsIgnoreCase("descending") ) {
                sortOnTotals = 2;
            }
            else {
                // 0 for none and for anything else
                sortOnTotals = 0;
            }
        }
        // Sorts the model's own column list in place with mode 1, reversed for descending, and
        // assignRowIndexes renumbers the columns afterwards.
        if (sortOnTotals != 0) {
            if (sortOnTotals == 1) {
                ChartData.sortItems(1, list, false);
                ChartData.assignRowIndexes( list);
            }
            if (sortOnTotals == 2) {
                // Reverse sort order to be biggest to smallest
                ChartData.sortItems(1, list, false);
                Collections.reverse(list);
                ChartData.assignRowIndexes( list);
            }
        }

        // Sort by the values of a selected table column.
        int sortTask = -1;
        // Recognized names map to the column type codes. Other values, including minimum, maximum
        // and penultimate, leave value sorting off.
        if (host.getOption("sort_on") != null) {
            final String sortOn = host.getOption("sort_on").toLowerCase();
            if (sortOn.equals("total value")) {
                sortTask = 11;
            } else if (sortOn.equals("change value")) {
                sortTask = 4;
            } else if (sortOn.equals("change percent")) {
                sortTask = 3;
            } else if (sortOn.equals("first value")) {
                sortTask = 5;
            } else if (sortOn.equals("last value")) {
                sortTask = 7;
            } else if (sortOn.equals("average value")) {
                sortTask = 10;
            }
        }
        // Each column's sortValue gets the chosen measure, and a missing first or last cell gives
        // 0. The list is then sorted with mode 7, reversed for Descending. Because this runs after
        // the totals sort on the same list, it sorts that order again.
        if (sortTask != -1) {
            // Store the value to sort on in each data column
            for (DataColumn column : list) {
                double columnHeight = 0;
                if (sortTask == 11) {
                    columnHeight = column.getTotal();
                } else if (sortTask == 3) {
                    columnHeight = ChartJsonParser.computeDifference( true, column, usePenultimate);
                } else if (sortTask == 4) {
                    columnHeight = ChartJsonParser.computeDifference( false, column, usePenultimate);
                } else if (sortTask == 5) {
                    Cell cell = column.firstCell();
                    if (cell != null) {
                        columnHeight = cell.getComputedValue();
                    }
                } else if (sortTask == 7) {
                    Cell cell = column.lastCell();
                    if (cell != null) {
                        columnHeight = cell.getComputedValue();
                    }
                } else if (sortTask == 10) {
                    columnHeight = column.getAverage();
                }
                column.sortValue = columnHeight;
            }

            if (reverseOrder) {
                ChartData.sortItems(7, list, false);
                Collections.reverse(list);
                ChartData.assignRowIndexes(list);
            } else {
                ChartData.sortItems(7, list, false);
                ChartData.assignRowIndexes(list);
           }
       }
    }
}

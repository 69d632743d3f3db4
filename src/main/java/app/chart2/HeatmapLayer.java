/*
 * Paints a heatmap: every visible cell of the chart's data becomes a filled tile, colored by the
 * value range it falls in. onDataChanged prepares the data model first. It caps the model's size
 * and swaps rows and columns, or in s0 mode replaces it with a correlation matrix of the columns,
 * then appends optional total rows and columns. render reads the options and the data values to
 * build two index-aligned lists, colors and ranges, and onLayoutReady uses them to create one
 * ShapeAnnotation per cell, or paints a diagonal gradient in grid mode. tryDraw fits one label
 * font size to those tiles once per layout, while refresh and releaseData restore the source model
 * and drop the derived state.
 */
package app.chart2;

import unnamed.TextMathUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.canvas.CanvasSink;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColorRange;
import app.data.DataColumn;
import app.data.Range;
import app.map.ChartController;
import app.map.ChartStrings;
import map.ParamChecks;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.RTreeNode;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

/**
 * Serves as the heatmap series of a ChartView2, keeping the option-derived state (themes, ranges,
 * colors, label sizing) across its render, layout and draw callbacks.
 */
public final class HeatmapLayer extends ChartViewBase implements ChartOptions {
    /**
     * sourceData is the model last passed to onDataChanged, and viewData is either that same model
     * or a capped subset of it. refresh points chart.dataModel back at sourceData and disposes
     * viewData when it is a separate copy that the host is not using.
     */
    public ChartData viewData, sourceData;
    /**
     * Set to 2 by render whenever grid mode is on; render never resets it otherwise.
     */
    public int renderMode;


    /**
     * Light grey fill used for cells that fall in no range when no_data_fill_color is not given;
     * see getColor.
     */
    public static final Color2 defaultColor = new Color2("#E6E6E6");

    /**
     * Theme name handed to colorMapper.getThemeColors. render resets it to "gradient-2" on every
     * call before the color_theme option can replace it.
     */
    public String colorTheme;
    /**
     * Stroke drawn around every tile. render recreates it as white with width 1, and onLayoutReady
     * thins it to a quarter of the cell height when cells are under 4 units tall, so it must be
     * non-null before layout.
     */
    public StrokeStyle cellBorder;
    /**
     * colors.get(i) fills every cell whose value falls in ranges.get(i), so both lists must stay
     * the same length and order; the index comes from ParamChecks.findClassIndex or
     * findRangeIndex.
     */
    public ArrayList<Color2> colors;
    /**
     * Value ranges built at the end of render, either one per resolved ColorRange (custom ranges)
     * or computed breaks over valueRange.
     */
    public ArrayList<Range> ranges;

    public boolean customRanges; // Ranges come from options instead of the data
    /**
     * When true, a value equal to a range's max counts as inside it (closed ranges); otherwise
     * ranges are half-open [min, max). It is also passed to findClassIndex and to the break
     * computation.
     */
    public boolean balancedDistribution;
    public boolean zeroLikeNoData; // Zero values fall in no range
    /**
     * Resolved ColorRange list that exists only while render runs; render sets it to null before
     * returning.
     */
    public List rangeSpecs;
    /**
     * Keys are the small integers 1 to 9, from range_N_min/max/color options or from the fixed
     * correlation bands in s0 mode; cleared at the end of render.
     */
    public HashMap rangeMap; // Color ranges by index
    /**
     * If no cell qualifies, min stays at Double.MAX_VALUE and max at -Double.MAX_VALUE, so min >
     * max signals an empty table.
     */
    public Range valueRange; // Values of the data table, totals excluded
    public boolean hasCellBorder; // Set when cell_border_color is given
    /**
     * When set, onLayoutReady clears chart.queuedItems before it builds the tiles.
     */
    public boolean autoAbbrevValues;
    /**
     * Guards the font fitting in tryDraw so that it runs for the first label only. onLayoutReady
     * and onDataChanged reset it so the next layout fits again.
     */
    public boolean labelsFitted;
    public boolean hideLegend;
    /**
     * In s0 mode, drops one row and one column of the correlation matrix; which ones depends on
     * half_grid_position.
     */
    public boolean excludeIdentity;
    public boolean halfGrid;
    /**
     * 0 is the default, 1 means "top right" and 2 means "bottom right". The field initializer is
     * the only reset, so an unrecognized option value keeps the previous setting.
     */
    public int halfGridPosition = 0;

    /**
     * Flips the grid-mode gradient upside down, moving low to the top-left corner and high to the
     * bottom-right.
     */
    public boolean invertColors;
    /**
     * Parsed from diverging_range_count, with 5 as both the default for unparsable input and the
     * upper cap; passed to ParamChecks.thinOut for the upper and lower color lists.
     */
    public int divergingRangeCount;
    /**
     * When true, colors become the lower theme reversed, an optional midpoint color, then the
     * upper theme. Ranges are split around a center value chosen by midpointValueType and
     * midpointValue.
     */
    public boolean showDiverging;
    public boolean reverseColors;
    public boolean showMidpoint;
    public Color2 midpointFillColor;
    public int midpointValueType;
    public double midpointValue;

    /**
     * Built lazily by the first grid-mode cell of each layout and indexed by the raw row and
     * column loop indexes; onLayoutReady nulls it first so a new grid size is rebuilt.
     */
    public Color2[][] cellColors; // Gradient grid used in grid mode

    /**
     * Symbol name per range index, filled in shared-axes mode with 20 entries that default to
     * "Circle"; a tile's label is taken from it by range index.
     */
    public ArrayList cellLabels;
    public Color2 noDataFillColor, totalFillColor;
    /**
     * Read by onDetach, which in grid mode trims the plot so rows and columns get equal space.
     */
    public boolean squareCells;
    /**
     * High, medium and low fills anchor the grid-mode gradient: low in the south-west corner, high
     * in the north-east, medium on the middle diagonal. All three must be set for the gradient to
     * be used.
     */
    public Color2 highFillColor;
    public Color2 mediumFillColor;
    public Color2 lowFillColor;
    /**
     * Share of a shared-axes symbol's side kept inside the cell. render clamps it to 20..80, and
     * onLayoutReady treats 0 (never set) as 50.
     */
    public int percentSymbolFill;
    public boolean hideDatalabels;
    /**
     * Point size forced on labels in s0 mode. 0 means keep the size fitted by tryDraw.
     */
    public double datalabelFontSize;
    public String upperColorTheme;
    public String lowerColorTheme;

    /**
     * Linear interpolation of one color channel from start (percent 0) toward end (percent 100),
     * truncated toward zero and clamped to 0..255. Example: start 200, end 100, percent 25 gives
     * 200 - (int)(25.0) = 175.
     */
    public static int interpolateChannel(int start, int end, double percent) {
        int result = start - (int) (percent / 100 * (start - end));
        if (result < 0) result = 0;
        if (result > 255) result = 255;
        return result;
    }

    /**
     * Paints a stripe running down and to the right from (y, x), one row and one column per step,
     * and stops at the last row or last column. On a 3x3 grid, starting at (0,0) fills (0,0),
     * (1,1), (2,2), and starting at (1,0) fills (1,0), (2,1). Each stripe is perpendicular to the
     * south-west to north-east axis, so one stripe is one gradient step.
     */
    public static void fillColorGrid(Color2[][] colors, int y, int x, int maxY, int maxX, Color2 fillColor) {
        while (y < maxY) {
            colors[y][x++] = fillColor;
            if (x >= maxX) break;
            y++;
        }
    }

    /**
     * Builds one ShapeAnnotation tile per visible cell and adds each row's tiles to
     * context.overlays as a ListHolder, which tryDraw scans to fit the label size. Clears
     * cellColors and labelsFitted so both are recomputed for this layout.
     */
    @Override
    public final void onLayoutReady(ChartView2 chartToAttachTo, List seriesOfDataColumns, ChartAxis xAxis, ChartAxis yAxis, ChartAxis ax4) {
        ChartView2 chart = chartToAttachTo;
        // No rows to lay out, so cellColors and labelsFitted keep their previous values.
        if (seriesOfDataColumns == null) return;
        cellColors = null;
        chart.redrawRequested = false;
        if (chart.options2.s0) {
            chart.host.dirty = true;
        }
        labelsFitted = false;
        // useCardBus together with fillGreyed later gives tiles in locked rows or columns a fill
        // rebuilt from a copy of their color.
        boolean useCardBus = chart.host.usesNativeCardBus();
        boolean fillGreyed = chart.dataModel != null && (chart.dataModel.anySelected || chart.dataModel.allSelected);

        int rows = seriesOfDataColumns.size(); // Number of data rows.
        int columns = chart.dataModel.visibleColumnCount;

        // Columns use the visible column count, while rows use the full series list including
        // grouped rows. Example: an axis of 400 over 8 columns gives a cell width of 50.
        double cellWidth = xAxis.getAvailableSize() / (double) columns, cellHeight = yAxis.getAvailableSize() / (double) rows;

        // Example: cells 3 units tall get a border 0.75 wide, which keeps the border from covering
        // the fill of thin rows.
        if (cellHeight < 4) {
            cellBorder = new StrokeStyle(cellBorder.color, cellHeight / 4);
        }

        if (autoAbbrevValues) {
            chart.queuedItems.clear();
        }

        // validRow counts only non-grouped rows and sets the vertical slot, while the raw index
        // row is used for the cell lookup and the gradient grid.
        int validRow = 0;
        for (int row = 0; row < seriesOfDataColumns.size(); row++) {
            DataColumn rowModel = (DataColumn) seriesOfDataColumns.get(row);
            if (rowModel == null) continue;
            if (rowModel.grouped) continue;

            // Tiles are built only when the chart has a primary item; without one, the row still
            // advances validRow.
            if ((BarSeriesLayout) chart.getPrimaryItem() != null) {
                ArrayList items = new ArrayList();

                BaseRenderer bounds = this.host.bounds;
                double leftPad = bounds.left, topPad = bounds.top;

                int validCol = 0;
                for (int col = 0; col < this.host.dataModel.getColumnCount(); col++) {
                    // Half-grid cells are skipped but still advance validCol, so they leave an
                    // empty slot. Position 1 keeps the cells at or right of the diagonal, and
                    // positions 0 and 2 keep those at or left of it.
                    if (chart.options2.s0 && halfGrid) {
                        if (halfGridPosition == 1 && validCol < row) {
                            validCol++;
                            continue;
                        }
                        if (halfGridPosition == 0 && validCol > row) {
                            validCol++;
                            continue;
                        }
                        if (halfGridPosition == 2) {
                            if (validCol > row) {
                                validCol++;
                                continue;
                            }
                        }
                    }

                    DataColumn columnModel = chart.dataModel.getColumn(col);
                    // Grouped columns take no slot, because validCol is not advanced for them.
                    if (columnModel.grouped) continue;

                    // Axis coordinates mark slot centers, so half a cell is subtracted to get the
                    // tile's left and top edges before the host padding is added.
                    double x = xAxis.getCoordinate(validCol) - cellWidth / 2;
                    double y = yAxis.getCoordinate(validRow) - cellHeight / 2;
                    BaseRenderer rect = new BaseRenderer(xAxis.start + leftPad + x, yAxis.start + topPad + y, cellWidth, cellHeight);

                    Cell dataCell = chart.dataModel.getCell(row, col);
                    Fill range = null;
                    int fill = -1;
                    if (dataCell != null) {
                        // findClassIndex returns -1 when the value falls in no range, which leads
                        // to the no-data fill below.
                        fill = ParamChecks.findClassIndex(dataCell.getComputedValue(), ranges, balancedDistribution, zeroLikeNoData);
                        // Cells whose row or column has the percentage flag are the totals created
                        // by addTotal. They take totalFillColor when it is set. Otherwise, a total
                        // above the table maximum is colored as the maximum would be: with values
                        // up to 40 and a row total of 120, the total gets the top range color.
                        if (dataCell.formatInfo != null && dataCell.formatInfo.percentage || (dataCell.displayInfo != null && dataCell.displayInfo.percentage)) {
                            if (totalFillColor != null) {
                                range = new Fill(totalFillColor);
                            }
                            else if (fill == -1 && valueRange != null && dataCell.getComputedValue() > valueRange.max) {
                                fill = ParamChecks.findClassIndex(valueRange.max, ranges, balancedDistribution, zeroLikeNoData);
                            }
                        }
                    }
                    // A fill chosen for a total is kept. Otherwise -1 means the no-data color, and
                    // any other index picks the color paired with that range.
                    if (range == null) {
                        if (fill == -1) {
                            range = new Fill(getColor());
                        }
                        else {
                            range = new Fill((Color2) colors.get(fill));
                        }
                    }
                    // Grid mode replaces the range color with the gradient cell for this row and
                    // column, so data values no longer drive the fill.
                    if (chart.options2.gridMode && lowFillColor != null && mediumFillColor != null && highFillColor != null) {
                        int rowCount = seriesOfDataColumns.size();
                        int colCount = chart.dataModel.getColumnCount();
                        if (cellColors == null) {
                            int[] dims = {rowCount, colCount};
                            Color2[][] rowColors = (Color2[][]) Array.newInstance(Color2.class, dims);
                            rowColors[rowCount - 1][0] = lowFillColor; // South west
                            rowColors[0][colCount - 1] = highFillColor; // North east
                            // An odd row+column count gives an even number of diagonals (rows +
                            // cols - 1), so two medium stripes are needed to keep the gradient
                            // symmetric. Example: 3x4 has 6 diagonals: low, one step, two mediums,
                            // one step, high.
                            boolean hasMedium = (rowCount + colCount) % 2 == 1;
                            // steps is the number of interpolated stripes on each side of the
                            // medium. Example: 3x3 has 5 diagonals = 2 corners + 1 medium + 2*1
                            // steps, so steps = (6 - 4) / 2 = 1 and interval = 50.
                            int steps = (rowCount + colCount - 4) / 2;
                            if (hasMedium) {
                                steps = (rowCount + colCount - 5) / 2;
                            }
                            double interval = 100.0 / (steps + 1.0);
                            // Start of the medium stripe on the left edge. It lies steps+1 rows
                            // above the bottom row so the lower gradient fits beneath it. Example:
                            // 5x3 gives steps 2 and a scanDown of 1, so the medium starts at
                            // (1,0).
                            int scanDown = rowCount - 2 - steps, scanRight = 0;
                            int downX = 0, downY = 0;
                            // Wide grids put the medium start off the top. Example: 3x5 gives
                            // scanDown -1, so the medium starts at (0,1) on the top row instead.
                            if (scanDown < 0) { // Start on the right
                                scanRight = scanDown * -1;
                                scanDown = 0;
                            }
                            fillColorGrid(rowColors, scanDown, scanRight, rowCount, colCount, mediumFillColor);
                            // The first lower stripe starts right below the medium start, or just
                            // left of it when the medium starts on the top row. This is computed
                            // before the second medium stripe moves scanDown or scanRight.
                            if (scanRight == 0) {
                                downY = scanDown + 1;
                            }
                            else {
                                downX = scanRight - 1;
                            }
                            // Lower stripes run from nearest the medium (k = 1, percent =
                            // interval) toward the low corner. Each next start moves left along
                            // the top row until column 0, then down the left edge. Example 5x3:
                            // 33% of the way to low at (2,0), then 67% at (3,0).
                            for (int k = 1; k <= steps; k++) {
                                double percent = (double) k * interval;
                                Color2 startColor = mediumFillColor, endColor = lowFillColor;
                                int r = interpolateChannel(startColor.red, endColor.red, percent);
                                int g = interpolateChannel(startColor.green, endColor.green, percent);
                                int b = interpolateChannel(startColor.blue, endColor.blue, percent);
                                fillColorGrid(rowColors, downY, downX, rowCount, colCount, new Color2(r, g, b));
                                if (downX > 0) {
                                    downX--;
                                }
                                else {
                                    downY++;
                                }
                            }
                            // The second medium stripe sits one step toward the north-east of the
                            // first: one row up on the left edge, or one column right on the top
                            // row.
                            if (hasMedium) {
                                if (scanDown > 0) scanDown--;
                                else scanRight++;
                                fillColorGrid(rowColors, scanDown, scanRight, rowCount, colCount, mediumFillColor);
                            }
                            // The first upper stripe starts one step beyond the last medium start,
                            // in the same direction.
                            int acrossX, acrossY;
                            if (scanDown > 0) {
                                acrossY = scanDown - 1;
                                acrossX = 0;
                            }
                            else {
                                acrossX = scanRight + 1;
                                acrossY = 0;
                            }
                            // Upper stripes blend from medium toward high. They walk up the left
                            // edge to row 0, then right along the top row, ending just before the
                            // high corner at (0, colCount-1).
                            for (int k = 1; k <= steps; k++) {
                                double percent = (double) k * interval;
                                Color2 startColor = mediumFillColor, endColor = highFillColor;
                                int r = interpolateChannel(startColor.red, endColor.red, percent);
                                int g = interpolateChannel(startColor.green, endColor.green, percent);
                                int b = interpolateChannel(startColor.blue, endColor.blue, percent);
                                fillColorGrid(rowColors, acrossY, acrossX, rowCount, colCount, new Color2(r, g, b));
                                if (acrossY > 0) {
                                    acrossY--;
                                }
                                else {
                                    acrossX++;
                                }
                            }
                            // Rows are mirrored, so row r of the new grid takes row rowCount-1-r
                            // of the old one.
                            if (invertColors) {
                                int[] dims2 = {rowCount, colCount};
                                Color2[][] invertColors = (Color2[][]) Array.newInstance(Color2.class, dims2);
                                for (int column = 0; column < colCount; column++) {
                                    for (int thisRow = 0; thisRow < rowCount; thisRow++) {
                                        invertColors[rowCount - (thisRow + 1)][column] = rowColors[thisRow][column];
                                    }
                                }
                                rowColors = invertColors;
                            }
                            cellColors = rowColors;
                        }
                        range = new Fill(cellColors[row][col]);
                    }
                    // Applied only to cells whose row or column has lockedLayout, and only while
                    // some or all of the data is selected under the native card bus.
                    if (useCardBus && fillGreyed) {
                        if (columnModel.lockedLayout || rowModel.lockedLayout) {
                            range = new Fill(range.color.copy());
                        }
                    }

                    ShapeAnnotation cellTile = new ShapeAnnotation(this, dataCell, rect, null, range, cellBorder, -1, null);

                    // In shared-axes mode each tile also carries a square symbol centered in the
                    // cell and a label naming its symbol.
                    if (chart.options2.sharedAxes) {
                        BaseRenderer cellSymbol = rect.copy();

                        // The symbol takes the shorter side of the cell. Example: a 50x30 cell
                        // gives a 30x30 square centered horizontally.
                        if (cellSymbol.width < cellSymbol.height) {
                            cellSymbol.height = cellSymbol.width;
                            cellSymbol.setCenterY(rect.centerY());
                        }
                        else if (cellSymbol.width > cellSymbol.height) {
                            cellSymbol.width = cellSymbol.height;
                            cellSymbol.setCenterX(rect.centerX());
                        }
                        // Example: fill 50 on a 30-wide square gives (100-50) * 0.01 * 0.5 * 30 =
                        // 7.5, which is negated and passed to inflateAll to shrink the symbol.
                        double percent = (100 - (percentSymbolFill == 0 ? 50 : percentSymbolFill)) * .01 * .5 * cellSymbol.width;
                        percent *= -1;
                        cellSymbol.inflateAll(percent);
                        cellTile.bounds2 = cellSymbol;
                        // Add labels for shared axes
                        int range2 = findRangeIndex(dataCell);
                        // Cells in no range, or null cells, fall back to the "Circle" symbol.
                        cellTile.label = range2 != -1 ? (String) cellLabels.get(range2) : "Circle";
                    }

                    items.add(cellTile);
                    validCol++;
                }
                // One ListHolder per row is added to chart.overlays; tryDraw walks these groups
                // when it fits the label size.
                ListHolder labelGroup = new ListHolder(items, null);
                chart.overlays.add(labelGroup);
            }

            validRow++;
        }
        // Called once, after every row has been laid out.
        dispatchSelection(-1, null);
    }

    @Override
    public final int findPosition(DrawItem mouseEvent) {
        // Toggles the selection of the rows under the pointer
        if (mouseEvent == null || mouseEvent.tag == null) {
            return -1;
        }
        Object item = ChartController.resolveValue(mouseEvent, chart);
        // Selection toggling happens only under the native card bus, and only when the pointer
        // resolves to a list of nodes.
        if (chart.host.usesNativeCardBus()) {
            if (item instanceof List) {
                List nodeList = (List) item;
                for (Object node : nodeList) {
                    if (node instanceof DataColumn) {
                        DataColumn dataNode = (DataColumn) node;
                        Iterator items;
                        // The node's first cell, in the order the cells map iterates, decides
                        // which toggle is used: if that cell names the node itself as formatInfo,
                        // toggleRowAndNotify with the chart is used; otherwise toggleRow with the
                        // host.
                        if (dataNode != null && dataNode.cells != null && dataNode.cells.size() > 0
                                && (items = dataNode.cells.values().iterator()).hasNext()
                                && ((Cell) items.next()).formatInfo == dataNode) {
                            chart.dataModel.toggleRowAndNotify(dataNode, chart);
                        }
                        else {
                            chart.dataModel.toggleRow(dataNode, this.host);
                        }
                        // The host is marked dirty after each toggled node so the selection change
                        // is redrawn.
                        this.host.setDirty(true);
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean drawsPoints() {
        return false;
    }

    @Override
    public final List getRanges() {
        return this.colors;
    }

    @Override
    public final Color2 getColor() {
        return noDataFillColor == null ? defaultColor : noDataFillColor;
    }

    @Override
    public final List getItems2() {
        return this.ranges;
    }

    @Override
    public final int getDefaultColumnCount() {
        return 1;
    }

    /**
     * Whether some cell falls in no range: a missing value, or zero when zero counts as no data.
     */
    @Override
    public final boolean isVisible() {
        // Scans every row and cell of the host model, including grouped rows and any totals; the
        // first match returns immediately.
        for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
            for (Cell cell : (Collection<Cell>) row.cells.values()) {
                double value = cell.getComputedValue();
                if (Double.isNaN(value) || (value == 0 && this.zeroLikeNoData)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isInverted() {
        return false;
    }

    @Override
    public final void handleMessage(ChartController controller) {
        hideLegend = ParamChecks.isTrueString(this.host.getOption("hide_legend"));
        // Grid mode never gets a legend, since the gradient has no value ranges to list.
        if (this.host.options2.gridMode) {
            hideLegend = true;
        }
        // A legend is created only when the host has no children2, which keeps one legend per
        // chart.
        if (this.host.children2 == null || this.host.children2.size() == 0) {
            if (!hideLegend) {
                this.chart.legend = new ChartLegend2(controller, this.host.refId + "_legend", this.chart);
                this.chart.addLegend(this.chart.legend);
            }
        }
    }

    @Override
    public final void onDetach() {
        // Square cells: shrink the longer side so rows and columns get the same size
        if (this.squareCells && this.host.options2.gridMode) {
            ChartAxis xAxis = this.chart.getPrimaryItem(), yAxis = this.chart.getSecondaryAxis(true);
            int colCount = this.chart.dataModel.getColumnCount(), rowCount = this.chart.dataModel.getRowCount();
            // Excess is the chart space outside each axis, shared per column and per row. Example:
            // an excess width of 600 over 6 columns gives 100 per column, and an excess height of
            // 400 over 2 rows gives 200 per row.
            double excessWidth = this.chart.bounds.width - xAxis.bounds.width,
                    excessHeight = this.chart.bounds.height - yAxis.bounds.height,
                    excessPerColumn = excessWidth / colCount, excessPerRow = excessHeight / rowCount;
            if (excessPerRow > excessPerColumn) {
                // Continuing the example: h = (200 - 100) * 2 = 200 is removed from the host
                // height and the x axis height, leaving each row the same share as each column.
                double h = (excessPerRow - excessPerColumn) * rowCount;
                this.host.bounds.height = this.host.bounds.height - h;
                xAxis.bounds.height = xAxis.bounds.height - h;
            }
            else if (excessPerColumn > excessPerRow) {
                // The mirror case: width is trimmed by the per-column surplus times the column
                // count, from the host and the y axis.
                double w = (excessPerColumn - excessPerRow) * colCount;
                this.host.bounds.width = this.host.bounds.width - w;
                yAxis.bounds.width = yAxis.bounds.width - w;
            }
        }
    }

    public final void addTotal(String totalName, boolean forRows) {
        // Add new total row or column
        List targetCollection;
        int targetStepCount;
        if (forRows) {
            targetCollection = this.chart.dataModel.columns;
            targetStepCount = this.chart.dataModel.rows.size();
        }
        else {
            targetCollection = this.chart.dataModel.rows;
            targetStepCount = this.chart.dataModel.columns.size();
        }
        // The new node is flagged as a percentage node. render then leaves its cells out of
        // valueRange, and onLayoutReady paints them with totalFillColor or clamps them to the top
        // range.
        DataColumn rowTotals = new DataColumn(null, totalName, "STRING", targetStepCount);
        rowTotals.percentage = true;
        rowTotals.rowCount = targetStepCount;
        for (Object c : targetCollection) {
            DataColumn dataNode2 = (DataColumn) c;
            Cell total = new Cell(dataNode2.getTotal());
            // Example: with 3 rows and 4 columns, a total row holds 4 cells keyed by each column's
            // columnIndex, and each column gets the same cell under key 3.
            rowTotals.cells.put(dataNode2.columnIndex, total);
            // formatInfo points at the row side and displayInfo at the column side, the same
            // pairing that onDataChanged uses for correlation cells.
            if (forRows) {
                total.formatInfo = rowTotals;
                total.displayInfo = dataNode2;
            }
            else {
                total.displayInfo = rowTotals;
                total.formatInfo = dataNode2;
            }
            dataNode2.cells.put(targetStepCount, total);
        }
        // Only non-grouped rows are counted into visibleCount; column totals instead recount
        // through recountVisibleColumns.
        if (forRows) {
            this.chart.dataModel.rows.add(rowTotals);
            ChartData model = this.chart.dataModel;
            model.visibleCount = 0;
            for (DataColumn row : (List<DataColumn>) model.rows) {
                if (!row.grouped) model.visibleCount++;
            }
        }
        else {
            this.chart.dataModel.columns.add(rowTotals);
            this.chart.dataModel.recountVisibleColumns();
        }
    }

    /**
     * Several options with the same index (min, max, color) update one shared ColorRange, so the
     * order in which the options arrive does not matter.
     */
    public final ColorRange getOrCreateRange(int indexJustLikeUnityAndColor) {
        if (this.rangeMap == null) {
            this.rangeMap = new HashMap();
        }
        ColorRange cr = (ColorRange) this.rangeMap.get(indexJustLikeUnityAndColor);
        if (cr == null) {
            cr = new ColorRange();
            this.rangeMap.put(indexJustLikeUnityAndColor, cr);
        }
        return cr;
    }

    public final int findRangeIndex(Cell dataNode) {
        // Null cells, and zero when zero counts as no data, belong to no range.
        if (dataNode == null || (dataNode.getComputedValue() == 0 && this.zeroLikeNoData)) {
            return -1;
        }
        double nodeValue = dataNode.getComputedValue();
        // j ends at the first range holding the value, or at ranges.size() when none does.
        // Example: with [0,10) and [10,20), a value of 10 gives 1 and 25 gives -1. NaN matches no
        // range and so also gives -1.
        int j = 0;
        for (Range area : this.ranges) {
            if (balancedDistribution) {
                if (nodeValue >= area.min && nodeValue <= area.max) {
                    break;
                }
            }
            else {
                if (nodeValue >= area.min && nodeValue < area.max) {
                    break;
                }
            }
            j++;
        }
        Range lastRange = (Range) TextMathUtils.getFromEnd(this.ranges, 1);
        // A half-open range would exclude the top of the scale, so a value equal to the max of the
        // range returned by getFromEnd is forced to the last index. Example: 20 in the ranges
        // above gives 1.
        if (nodeValue == lastRange.max) j = this.ranges.size() - 1;
        return j < this.ranges.size() ? j : -1;
    }

    @Override
    public final void render() {

        // Defaults are restored on every call, so options removed since the last render do not
        // linger.
        colorTheme = "gradient-2";
        upperColorTheme = "gradient-3";
        lowerColorTheme = "gradient-10";
        Color2 c = new Color2("#FFFFFF");
        cellBorder = new StrokeStyle(c, 1);
        this.host.axesDirty = chart.legendDirty = false;
        this.customRanges = false;
        this.hideLegend = false;
        this.chart.clearSelection();
        // Grid mode sets renderMode before super.render, and the data labels step below stays
        // visible except in grid mode.
        if (chart.options2.gridMode) this.renderMode = 2;
        super.render();

        SeriesLabel dl = this.host.dataLabels;
        if (dl != null) {
            if (!this.host.options2.gridMode) {
                dl.hidden = false;
            }
            dl.labelPosition = 3;
        }

        if (this.host.hasOptions()) {
            // Option keys arrive in set order, so each case either sets its own field or writes
            // into shared state in an order-independent way.
            for (String key : (Set<String>) this.host.getOptionKeys()) {
                String value = this.host.getOption(key);
                switch (key) {
                    case "color_theme":
                        colorTheme = value;
                        break;

                    case "upper_color_theme":
                        upperColorTheme = value;
                        break;

                    case "reverse_color_direction":
                        reverseColors = ParamChecks.isTrueString(value);
                        break;

                    case "lower_color_theme":
                        lowerColorTheme = value;
                        break;

                    case "cell_border_color":
                        // Both this case and inner_margin use the variable c, so a border color
                        // and an inner margin combine whichever arrives first. The color is
                        // written into the current stroke, and the margin builds a new stroke from
                        // c.
                        c = this.host.colorMapper.parseColor(value, false);
                        cellBorder.color = c;
                        hasCellBorder = true;
                        break;

                    case "inner_margin":
                        cellBorder = new StrokeStyle(c, (double) ParamChecks.parseIntOr(value, 1));
                        break;

                    case "exclude_identity":
                        excludeIdentity = ParamChecks.isTrueString(value);
                        break;

                    case "square_cells":
                        this.squareCells = ParamChecks.isTrueString(value);
                        break;

                    case "auto_abbrev_values":
                        this.autoAbbrevValues = ParamChecks.isTrueString(value);
                        break;

                    case "show_total_row":
                        boolean x = ParamChecks.isTrueString(value);
                        break;

                    case "show_total_col":
                        boolean y = ParamChecks.isTrueString(value);
                        break;

                    case "invert_colors":
                        this.invertColors = ParamChecks.isTrueString(value);
                        break;

                    case "low_fill_color":
                        this.lowFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "medium_fill_color":
                        this.mediumFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "percent_symbol_fill":
                        // Unparsable input gives 50, and the result is clamped: 10 becomes 20 and
                        // 95 becomes 80.
                        this.percentSymbolFill = ParamChecks.parseIntOr(value, 50);
                        if (this.percentSymbolFill < 20) this.percentSymbolFill = 20;
                        if (this.percentSymbolFill > 80) this.percentSymbolFill = 80;
                        break;

                    case "midpoint_value_type":
                        this.midpointValueType = ParamChecks.parseCenterMethod(value);
                        break;

                    case "half_grid_position":
                        // Compared case-insensitively; any value other than the two named ones
                        // leaves halfGridPosition unchanged.
                        if (value.toLowerCase().equals("top right")) {
                            this.halfGridPosition = 1;
                        }
                        else if (value.toLowerCase().equals("bottom right")) {
                            this.halfGridPosition = 2;
                        }
                        break;

                    case "datalabel_font_size":
                        // Named sizes map to fixed points, any unrecognized name gives 14, and
                        // "default" or a missing value gives 0, which keeps the fitted size.
                        this.datalabelFontSize = 0.0D;
                        if (value != null) {
                            String fs = value.toLowerCase();
                            if (fs.equals("xx-large")) {
                                this.datalabelFontSize = 32.0D;
                            }
                            else if (fs.equals("x-large")) {
                                this.datalabelFontSize = 24.0D;
                            }
                            else if (fs.equals("large")) {
                                this.datalabelFontSize = 18.0D;
                            }
                            else if (fs.equals("medium-large")) {
                                this.datalabelFontSize = 16.0D;
                            }
                            else if (fs.equals("medium-small")) {
                                this.datalabelFontSize = 12.0D;
                            }
                            else if (fs.equals("small")) {
                                this.datalabelFontSize = 10.0D;
                            }
                            else if (fs.equals("x-small")) {
                                this.datalabelFontSize = 8.0D;
                            }
                            else if (fs.equals("default")) {
                                this.datalabelFontSize = 0.0D;
                            }
                            else {
                                this.datalabelFontSize = 14.0D;
                            }
                        }
                        else {
                            this.datalabelFontSize = 0.0D;
                        }
                        break;

                    case "show_diverging":
                        showDiverging = ParamChecks.isTrueString(value);
                        break;

                    case "diverging_range_count":
                        this.divergingRangeCount = ParamChecks.parseIntOr(value, 5);
                        if (this.divergingRangeCount > 5) {
                            this.divergingRangeCount = 5;
                        }
                        break;

                    case "show_midpoint":
                        this.showMidpoint = ParamChecks.isTrueString(value);
                        break;

                    case "midpoint_value":
                        this.midpointValue = ParamChecks.parseDoubleOr(value, 0);
                        break;

                    case "midpoint_fill_color":
                        this.midpointFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "total_fill_color":
                        this.totalFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "no_data_fill_color":
                        this.noDataFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "zero_like_no_data":
                        this.zeroLikeNoData = value.equalsIgnoreCase("true");
                        break;

                    case "high_fill_color":
                        this.highFillColor = this.host.colorMapper.parseColor(value, false);
                        break;

                    case "hide_datalabels":
                        this.hideDatalabels = ParamChecks.isTrueString(value);
                        break;

                    case "force_max_value":
                        ParamChecks.parseLenientDouble(value);
                        double t = ParamChecks.parseLenientDouble(value);
                        break;

                    case "balanced_distribution":
                        this.balancedDistribution = value.equalsIgnoreCase("true");
                        break;

                    case "hide_legend":
                        this.hideLegend = ParamChecks.isTrueString(value);
                        break;

                    case "half_grid":
                        this.halfGrid = ParamChecks.isTrueString(value);
                        break;

                    case "range_1_min":
                        // A min or max marks the ranges as custom; a color alone does not, so
                        // color-only options recolor the computed ranges instead.
                        getOrCreateRange(1).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_1_color":
                        getOrCreateRange(1).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_1_max":
                        getOrCreateRange(1).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_2_min":
                        getOrCreateRange(2).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_2_color":
                        getOrCreateRange(2).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_2_max":
                        getOrCreateRange(2).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_3_min":
                        getOrCreateRange(3).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_3_color":
                        getOrCreateRange(3).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_3_max":
                        getOrCreateRange(3).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_4_min":
                        getOrCreateRange(4).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_4_color":
                        getOrCreateRange(4).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_4_max":
                        getOrCreateRange(4).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_5_min":
                        getOrCreateRange(5).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_5_color":
                        getOrCreateRange(5).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_5_max":
                        getOrCreateRange(5).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_6_min":
                        getOrCreateRange(6).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_6_color":
                        getOrCreateRange(6).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_6_max":
                        getOrCreateRange(6).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_7_min":
                        getOrCreateRange(7).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_7_color":
                        getOrCreateRange(7).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_7_max":
                        getOrCreateRange(7).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_8_min":
                        getOrCreateRange(8).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_8_color":
                        getOrCreateRange(8).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_8_max":
                        getOrCreateRange(8).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_9_min":
                        getOrCreateRange(9).min = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;

                    case "range_9_color":
                        getOrCreateRange(9).setColor(this.host.colorMapper.parseColor(value, false));
                        break;

                    case "range_9_max":
                        getOrCreateRange(9).max = ParamChecks.parseDoubleOr(value, Double.NaN);
                        this.customRanges = true;
                        break;
                }
            }
        }
        // Shared axes turn off clicks on the outer host and force labels on both axes; the
        // secondary axis may be absent.
        if (this.host.options2.sharedAxes) {
            this.host.host.clickEnabled = false;
            BarSeriesLayout rAxis = (BarSeriesLayout) this.chart.getPrimaryItem(),
                    aAxis = (BarSeriesLayout) this.chart.getSecondaryAxis(true);
            rAxis.forceLabels = true;
            if (aAxis != null) aAxis.forceLabels = true;
        }
        // seriesMax is the largest eligible value across all columns. Flagged, header, NaN,
        // excluded and total (percentage) cells are skipped. It is passed to resolveRanges.
        double seriesMax = -Double.MAX_VALUE;

        for (int column = 0; column < this.host.dataModel.getColumnCount(); column++) {
            DataColumn model = (DataColumn) this.host.dataModel.getColumn(column);
            ArrayList values = new ArrayList();
            for (Cell cell : (Collection<Cell>) model.cells.values()) {
                if (cell != null && cell.displayInfo != null && !cell.hasFlag() && !cell.hasHeaderFlag()
                        && !Double.isNaN(cell.getComputedValue()) && DataColumn.isIncluded(cell, false)
                        && !cell.displayInfo.percentage && !cell.formatInfo.percentage) {
                    values.add(Double.valueOf(cell.getComputedValue()));
                }
            }
            double maxima = ParamChecks.max(values);
            if (maxima > seriesMax) seriesMax = maxima;
        }

        // The host's border color applies only when no cell_border_color option was given.
        if (this.host.hasBorderColor() && !hasCellBorder) {
            Color2 b = this.host.getBorderColor();
            cellBorder.color = b;
        }
        double minimum = Double.MAX_VALUE, maximum = -Double.MAX_VALUE;

        ArrayList total = new ArrayList();
        // Cells are looked up by the count of visible rows and columns passed so far, because
        // grouped rows and columns are skipped without advancing the counters.
        int validRow = 0, validCol;

        for (Object r : this.host.dataModel.rows) {
            DataColumn rowModel = (DataColumn) r;
            if (rowModel.grouped) continue;
            validCol = 0;
            for (Object c2 : this.host.dataModel.columns) {
                DataColumn columnModel = (DataColumn) c2;
                if (columnModel.grouped) continue;
                Cell dataCell = this.host.dataModel.getCell(validRow, validCol);
                if (dataCell != null) {
                    // Total cells are left out so a row or column total cannot stretch the value
                    // range.
                    if (!Double.isNaN(dataCell.getComputedValue()) &&
                            (
                                    (dataCell.formatInfo == null || !dataCell.formatInfo.percentage) && (dataCell.displayInfo == null || !dataCell.displayInfo.percentage)
                            )
                    ) {
                        double value = dataCell.getComputedValue();
                        total.add(value);
                        if (value < minimum) {
                            minimum = value;
                        }
                        if (value > maximum) {
                            maximum = value;
                        }
                    }
                }
                validCol++;
            }
            validRow++;
        }
        // total keeps every counted value, so diverging mode can find a center and split the
        // values around it.
        this.valueRange = new Range(minimum, maximum, total);
        Range posRange = null, negRange = null;
        double mean = 0;
        if (this.showDiverging) {
            mean = ParamChecks.centerByMethod(total, this.midpointValueType, this.midpointValue);
            posRange = ParamChecks.filterRange(this.valueRange.items, true, mean);
            negRange = ParamChecks.filterRange(this.valueRange.items, false, mean);
        }

        // s0 mode colors correlations: nine fixed bands from -1 to 1, built after the options
        // loop, so any range_N options are replaced.
        if (this.chart.options2.s0) {
            if (this.hideDatalabels) {
                this.chart.labelText = null;
            }
            else {
                this.chart.labelText = "%_VALUE";
                this.chart.createHover();
            }
            Color2 fillColor = Color2.RED;
            if (this.chart.hasOption("positive_fill_color")) {
                fillColor = Color2.parse(this.chart.getOption("positive_fill_color"));
            }
            Color2 zeroColor = Color2.WHITE;
            if (this.chart.hasOption("zero_fill_color")) {
                zeroColor = Color2.parse(this.chart.getOption("zero_fill_color"));
            }
            Color2 negativeColor = new Color2("#0000FF");
            if (this.chart.hasOption("negative_fill_color")) {
                negativeColor = Color2.parse(this.chart.getOption("negative_fill_color"));
            }
            this.customRanges = true;
            rangeMap = new HashMap();

            // interpolateColor blends between startColor and endColor. The positive bands blend
            // from the positive color toward the zero color, and startColor is then switched so
            // the negative bands blend from the negative color toward zero.
            this.chart.startColor = fillColor;
            this.chart.endColor = zeroColor;

            // The outer bands are thin slivers around exactly 1 and -1 so the diagonal
            // self-correlations get the full end color. The zero band spans -0.0049 to 0.0049.
            // Example: 0.5 falls in band 3 (0.33 to 0.66).
            rangeMap.put(1, new ColorRange(0.9999, 1.0009, fillColor));
            rangeMap.put(2, new ColorRange(0.66, 0.9999, this.chart.interpolateColor(2, 7)));
            rangeMap.put(3, new ColorRange(0.33, 0.66, this.chart.interpolateColor(3, 7)));
            rangeMap.put(4, new ColorRange(0.0049, 0.33, this.chart.interpolateColor(4, 7)));
            rangeMap.put(5, new ColorRange(-0.0049, 0.0049, zeroColor));

            this.chart.startColor = negativeColor;
            rangeMap.put(6, new ColorRange(-0.33, -0.0049, this.chart.interpolateColor(4, 7)));
            rangeMap.put(7, new ColorRange(-0.66, -0.33, this.chart.interpolateColor(3, 7)));
            rangeMap.put(8, new ColorRange(-0.9999, -0.66, this.chart.interpolateColor(2, 7)));
            rangeMap.put(9, new ColorRange(-1.0009, -0.9999, negativeColor));
        }

        // resolveRanges turns the map into the ordered ColorRange list that drives both colors and
        // custom ranges below.
        this.rangeSpecs = ColorRange.resolveRanges((HashMap) rangeMap, null, this.customRanges, seriesMax);

        if (this.host.hoverText == null) {
            // Default hover text is set only when the host has none.
            this.host.hoverText = "%_SERIES_NAME %_CATEGORY_NAME : %_VALUE";
        }

        // Generate the ranges and colors
        ArrayList colors = this.host.colorMapper.getThemeColors(this.colorTheme);
        ArrayList upperColors = this.host.colorMapper.getThemeColors(this.upperColorTheme);

        List upperlist = ParamChecks.thinOut(this.divergingRangeCount, upperColors, showDiverging);

        ArrayList lowerColors = this.host.colorMapper.getThemeColors(this.lowerColorTheme);
        List lowerlist = ParamChecks.thinOut(this.divergingRangeCount, lowerColors, showDiverging);

        // Shared axes replace the theme colors with generated ones, index by index, up to the
        // theme's length.
        if (this.host.options2.sharedAxes) {
            List dynamicColors = this.host.colorMapper.createColors(colors.size(), colors.size(), this.host, false);
            for (int index = 0; index < dynamicColors.size(); index++) {
                if (index < colors.size()) colors.set(index, (Color2) dynamicColors.get(index));
            }
        }

        // Reversing all three lists keeps the diverging layout consistent with plain themes.
        if (reverseColors) {
            Collections.reverse(colors);
            Collections.reverse(upperlist);
            Collections.reverse(lowerlist);
        }

        // The midpoint color defaults to white, or black when colors are reversed, and
        // midpoint_fill_color overrides both. Example: lower [L1, L2] and upper [U1, U2] give [L2,
        // L1, mid, U1, U2].
        if (this.showDiverging) {
            Color2 mid = Color2.WHITE;
            if (reverseColors) {
                mid = Color2.BLACK;
            }
            if (this.midpointFillColor != null) mid = this.midpointFillColor;
            this.colors = new ArrayList();
            for (int i = lowerlist.size() - 1; i >= 0; i--) {
                this.colors.add((Color2) lowerlist.get(i));
            }
            if (showMidpoint) this.colors.add(mid);
            for (int i = 0; i < upperlist.size(); i++) {
                this.colors.add((Color2) upperlist.get(i));
            }
        }
        else {
            this.colors = colors;
        }

        this.cellLabels = new ArrayList();
        // Up to 20 resolved specs can override theme colors at the same index; a spec with no
        // color keeps the theme color.
        for (int i = 0; i < 20; i++) {

            if (i < this.rangeSpecs.size() && ((ColorRange) this.rangeSpecs.get(i)).color != null) {
                if (this.colors.size() > i) {
                    this.colors.set(i, ((ColorRange) this.rangeSpecs.get(i)).color);
                }
                else {
                    this.colors.add(((ColorRange) this.rangeSpecs.get(i)).color);
                }
            }

            if (this.host.options2.sharedAxes) {
                String label = "Circle";
                if (i < this.colors.size() && i < this.rangeSpecs.size() && ((ColorRange) this.rangeSpecs.get(i)).symbol != null) {
                    label = ((ColorRange) this.rangeSpecs.get(i)).symbol;
                }
                this.cellLabels.add(label);
            }
        }

        // Custom ranges copy min and max from each spec, in spec order, so range i pairs with
        // color i. Otherwise valueRange is split into as many classes as there are colors, or
        // merged around the center in diverging mode.
        if (this.customRanges) {
            this.ranges = new ArrayList();
            for (ColorRange rangeSpec : (List<ColorRange>) this.rangeSpecs) {
                this.ranges.add(new Range(rangeSpec.min, rangeSpec.max));
            }
        }
        else {
            if (!this.showDiverging) {
                this.ranges = ParamChecks.computeBreaks(this.valueRange, this.balancedDistribution, this.colors.size());
            }
            else {
                this.ranges =
                        ParamChecks.mergeClassRanges(this.balancedDistribution,
                                this.colors, this.colors.size(), mean,
                                showMidpoint, posRange, negRange);
            }
        }
        // These only feed the lists built above, and the next render rebuilds them.
        this.rangeSpecs = null;
        this.rangeMap = null;
    }

    @Override
    public final void refresh() {
        if (this.sourceData != null) {
            // Only an unsubsetted view was swapped in place. transposed is cleared both before and
            // after the swap, so the flag always ends false.
            if (this.viewData == this.sourceData) {
                if (this.sourceData.transposed) {
                    this.sourceData.transposed = false;
                    this.sourceData.swapRowsAndColumns();
                    this.sourceData.transposed = false;
                }
            }
            this.chart.dataModel = this.sourceData;
        }
        // A subset made by onDataChanged is disposed unless the host still uses it as its model.
        if (this.viewData != null && this.viewData != this.sourceData) {
            if (this.viewData != this.host.dataModel) {
                this.viewData.dispose();
            }
        }
        this.viewData = null;
    }

    @Override
    public final boolean tryDraw(BarLayout pi, CanvasSink c, RTreeNode datum, PlotElement previousItem, Object offset) {
        // Label color contrasts with the cell fill; font size is fitted to the cells
        if (previousItem instanceof ShapeAnnotation && pi != null) {
            Color2 darker = previousItem.style.color;
            Color2 lighter = Color2.SLATE;
            // No-data tiles, and every tile in grid mode, keep a slate label; other labels take a
            // color that contrasts with their tile.
            if (!darker.sameAs(getColor())) {
                if (!this.host.options2.gridMode) lighter = this.host.colorMapper.contrastFor(darker);
            }
            TextStyle2 labelStyle = pi.style.copy();
            labelStyle.color = lighter;
            labelStyle = labelStyle.copy();
            if (!labelsFitted) {
                labelsFitted = true;
                // sz starts at the style's size and only shrinks across all labels, so the final
                // size fits the largest label. The height of "A" at size 5 is the smallest usable
                // text height.
                double sz = labelStyle.size;
                labelStyle.setSize(5);
                TextSize textSize = c.measureText("A", labelStyle);
                BaseRenderer labelBlock = null;
                OUTER:
                for (Object object : this.host.overlays) {
                    ListHolder blocks = (ListHolder) object;
                    for (PlotElement item : (List<PlotElement>) blocks.items) {
                        if (item instanceof ShapeAnnotation) {
                            if (labelBlock == null) {
                                // Every tile is the same size, so the first tile's bounds, shrunk
                                // by 1, serve as the box for all labels.
                                labelBlock = ((ShapeAnnotation) item).bounds2.copy();
                                labelBlock.inflateAll(-1);
                                // Cells too short for even size-5 text set the size to 0 and skip
                                // the minimum clamp below.
                                if (labelBlock.height < textSize.height) {
                                    sz = 0;
                                    break OUTER;
                                }
                                labelStyle.setSize(sz);
                            }
                            String s = pi.getLabelText(item.value, true);
                            TextSize fontSize = ChartStrings.measureLabel(c, s, labelStyle);
                            // Rotated labels are checked against the box with width and height
                            // swapped.
                            if (pi.rotated) {
                                while (fontSize.height > labelBlock.width || fontSize.width > labelBlock.height) {
                                    // The size is checked before each step down, so the fitted
                                    // size can end at 4, just under 5.
                                    if (labelStyle.size < 5) break; // leave font set to minimum size
                                    sz--;
                                    labelStyle.setSize(sz);
                                    fontSize = ChartStrings.measureLabel(c, s, labelStyle);
                                }
                            }
                            else {
                                // Horizontal labels need 4 units of width padding to count as
                                // fitting.
                                while (fontSize.height > labelBlock.height || fontSize.width + 4 > labelBlock.width) {
                                    if (labelStyle.size < 5) break; // leave font set to minimum size
                                    sz--;
                                    labelStyle.setSize(sz);
                                    fontSize = ChartStrings.measureLabel(c, s, labelStyle);
                                }
                            }
                        }
                    }
                    // Once a row group drives the size to 5 or below, fitting stops at 5, since
                    // smaller labels cannot shrink further.
                    if (sz <= 5) {
                        sz = 5;
                        break;
                    }
                }
                labelStyle.setSize(sz);
            }

            // In s0 mode an explicit datalabel_font_size overrides the fitted size for every
            // label.
            if (this.host.options2.s0 && this.datalabelFontSize > 0) {
                labelStyle.setSize(this.datalabelFontSize);
            }

            pi.style = labelStyle;
        }
        return super.tryDraw(pi, c, datum, previousItem, offset);
    }

    @Override
    public final void onDataChanged(ChartData model) {
        if (model != null) {
            this.labelsFitted = false;
            this.sourceData = model;
            this.viewData = model;
            int rowCount = model.getRowCount(), columnCount = model.getColumnCount();

            // Non-s0 data is capped at 100 rows and 10,000 cells. Example: 250x80 becomes 100 rows
            // and 10000/100 = 100 columns, and 50x300 (15,000 cells) keeps 50 rows and 200
            // columns.
            int cellCount = rowCount * columnCount;
            if (!this.chart.options2.s0) {
                int MAX_COLUMNS = 100;
                if ((rowCount > MAX_COLUMNS) || (cellCount > 10_000)) {
                    if (rowCount > MAX_COLUMNS) {
                        rowCount = MAX_COLUMNS;
                    }
                    columnCount = 10_000 / rowCount;
                    ChartData model2 = this.viewData.subset(rowCount, columnCount);
                    if (this.viewData != this.sourceData) {
                        if (this.viewData != model2 && this.viewData != this.host.dataModel) {
                            this.viewData.dispose();
                        }
                    }
                    this.viewData = model2;
                    this.host.warnNotAllData();
                }
                // Rows and columns are swapped for every non-s0 model, subset or not. Without a
                // subset this swaps sourceData itself.
                this.viewData.swapRowsAndColumns();
                this.chart.dataModel = this.viewData;
            }
        }

        // In s0 mode the chart model becomes a columns-by-columns matrix of Pearson correlations.
        // Each pair is computed once and mirrored, and the diagonal is fixed at 1.
        if (this.chart.options2.s0) {
            // Correlation matrix of the columns
            int columns = this.chart.dataModel.getColumnCount();
            double[][] matrix = new double[columns][columns];
            for (int row = 0; row < columns; row++) {
                matrix[row][row] = 1D;
                for (int column = row + 1; column < columns; column++) {
                    double corr = LinearRegression.pearsonR(this.chart.dataModel, row, column);
                    matrix[row][column] = corr;
                    matrix[column][row] = corr;
                }
            }
            ArrayList<DataColumn> newNodes = new ArrayList<>(), labeled = new ArrayList<>();
            // The exclusion comes either from render or from exclude_identity together with
            // half_grid; this block can only turn it on.
            if (this.chart.hasOptions() &&
                    this.chart.getOption("exclude_identity") != null && ParamChecks.isTrueString(this.chart.getOption("exclude_identity")) &&
                    ParamChecks.isTrueString(this.chart.getOption("half_grid"))
            ) {
                excludeIdentity = true;
            }
            boolean downright = this.chart.hasOptions() && this.chart.getOption("half_grid_position") != null &&
                    this.chart.getOption("half_grid_position").toLowerCase().equals("top right");

            HashMap xParents = new HashMap();

            for (int i = 0; i < columns; i++) {
                // Without "top right", the first row and the last column are dropped; with it, the
                // last row and the first column. Example: 4 columns give a 3x3 grid.
                if (i == 0 && excludeIdentity && !downright) continue;
                if (i == columns - 1 && excludeIdentity && downright) continue;

                DataColumn newColumn = new DataColumn(null, this.chart.dataModel.getColumn(i).getDisplayName(), "STRING", i);

                labeled.add(newColumn);
                for (int j = 0; j < columns; j++) {

                    if (j == columns - 1 && excludeIdentity && !downright) continue;
                    if (j == 0 && excludeIdentity && downright) continue;

                    Cell cell = new Cell(matrix[i][j]);
                    cell.formatInfo = newColumn;

                    // xParents holds one column node per original index j, so every row's cell for
                    // that column shares it.
                    DataColumn newNode = (DataColumn) xParents.get(j);
                    if (newNode == null) {
                        newNode = new DataColumn(null, this.chart.dataModel.getColumn(j).getDisplayName(), "STRING", j);
                        xParents.put(j, newNode);
                        newNodes.add(newNode);
                    }
                    cell.displayInfo = newNode;
                    // Each cell is stored in its row under key j and in its column under key i,
                    // with formatInfo and displayInfo pointing back to both.
                    newColumn.cells.put(j, cell);
                    newNode.cells.put(i, cell);
                }
            }
            this.chart.dataModel = new ChartData(this.chart.dataModel.dataKey, this.chart.dataModel.source, "group-item-value", labeled, newNodes, null);
        }

        ChartAxis xAxis = this.chart.getPrimaryItem();
        if (!this.chart.options2.s0) {
            // s0 mode leaves the axis activation alone; other modes turn both axes on.
            this.chart.getSecondaryAxis(true).active = xAxis.active = true;
        }

        if (xAxis instanceof BarSeriesLayout) {
            BarSeriesLayout rAxis = (BarSeriesLayout) xAxis;
            // Series labels come from the row map at the index of the selected "SERIES" name; the
            // axis gets an empty map when that index or map is not there.
            int colIndex = this.chart.dataModel.indexOfSelectedName("SERIES");
            List rowMaps = this.chart.dataModel.rowMaps;
            if (colIndex != -1 && rowMaps != null && rowMaps.size() > colIndex && rowMaps.get(colIndex) != null) {
                rAxis.labelMap = (Map) rowMaps.get(colIndex);
            }
            else {
                rAxis.labelMap = new HashMap();
            }
        }

        if (ParamChecks.isTrueString(this.host.getOption("show_total_row")) ||
                ParamChecks.isTrueString(this.host.getOption("show_total_column"))
        ) {
            // The host model is cloned before any totals are added.
            this.host.dataModel = this.host.dataModel.clone();
        }

        this.chart.gridDensity = 0;
        // display_limit sets gridDensity and removes leading rows until at most limit visible rows
        // remain. The loop relies on removeFirstRow lowering visibleCount.
        String displayLimit = this.host.getOption("display_limit");
        if (displayLimit != null) {
            int limit = ParamChecks.parseIntOr(displayLimit, 0);
            if (limit > 0) this.chart.gridDensity = limit;
            if (limit > 0 && limit < this.host.dataModel.visibleCount) {
                while (this.host.dataModel.visibleCount > limit) {
                    this.host.dataModel.removeFirstRow();
                }
            }
            // Column totals are set to NaN whenever display_limit is given, after rows may have
            // been removed.
            for (Object column : this.host.dataModel.columns) {
                ((DataColumn) column).total = Double.NaN;
            }
        }
        String totalName, totalName1;
        // Row totals are added before column totals, so the column-total walk already includes the
        // total row and produces a grand-total cell where the two meet.
        if (ParamChecks.isTrueString(this.host.getOption("show_total_row"))) {
            totalName = this.host.localize("TOTAL");
            totalName1 = this.host.getOption("total_row_name");
            if (totalName1 != null) totalName = totalName1;
            addTotal(totalName, true);
        }
        if (ParamChecks.isTrueString(this.host.getOption("show_total_column"))) {
            totalName = this.host.localize("TOTAL");
            totalName1 = this.host.getOption("total_column_name");
            if (totalName1 != null) totalName = totalName1;
            addTotal(totalName, false);
        }
    }

    @Override
    public final void releaseData(ChartData model) {
        // The derived lists and stroke are dropped, and render rebuilds all four before the next
        // layout.
        super.releaseData(model);
        colorTheme = null;
        cellBorder = null;
        colors = null;
        ranges = null;
    }
}

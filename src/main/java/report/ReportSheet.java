/*
 * Draws a scrollable report table onto a canvas sink and keeps its style, reset and scroll state.
 * Each draw pass clears and refills three item lists (drawItems, cellItems, overlayItems). It
 * draws the visible body rows, the header rows, the frozen left columns and the frozen header
 * corner in that order, each under its own clip, then adds scroll bars, may flag a page request
 * and flushes the lists to the sink. The style methods copy per-column style maps, taken from
 * styleOverrides or from data-column metadata, onto the ReportLevel columns of bodyRows and
 * headerRows. The scroll methods turn a pointer position into horzOffset and size the vertical
 * thumb from contentSize, bounds and vertOffset.
 */
package report;

import app.chart2.PivotTable;
import app.data.ChartData;
import app.data.DataColumn;
import app.canvas.CanvasSink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import render.Color2;
import render.DrawItem;
import render.Extent;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.DataUtils;
import support.NumberFormatter;

/**
 * Table sheet that draws grouped rows and columns, with frozen columns and scroll bars.
 */
public class ReportSheet extends ChartContext {
    // The near-white row stripe that PivotTable keeps as its table default; its ALT_ROW_COLOR is a
    // translucent total fill.
    public static final Color2 DEFAULT_ALT_ROW_COLOR = PivotTable.BORDER_COLOR;
    /**
     * Each of these constants refers to the matching PivotTable value, so both classes see the
     * same objects.
     */
    public static final StrokeStyle DEFAULT_STROKE = PivotTable.DEFAULT_FONT;
    public static final Color2 HEADER_COLOR = PivotTable.HEADER_COLOR;
    public static final Color2 TOTAL_COLOR = PivotTable.TOTAL_COLOR;
    public static final Color2 BORDER_COLOR = PivotTable.BORDER_COLOR;
    /**
     * Lower bound in pixels on the vertical thumb length in buildVertScrollBar; it is a non-final
     * static, so a change affects every sheet.
     */
    public static int SCROLL_THUMB_MIN = 16;
    public static final int ALIGN_LEFT = PivotTable.ALIGN_LEFT;
    public static final int ALIGN_CENTER = PivotTable.ALIGN_CENTER;
    public static final int ALIGN_RIGHT = PivotTable.ALIGN_RIGHT;
    public static final int NO_VALUE = PivotTable.NO_VALUE;
    /**
     * A shared reference to PivotTable's map, so any change made through it is visible there too.
     */
    public static final HashMap DEFAULT_STYLES = PivotTable.DEFAULT_STYLES;
    /**
     * resetAll sets this by theme, and buildVertScrollBar paints the thumb with it.
     */
    public Fill scrollThumbFill;
    public Color2 headerColor;
    public Color2 rowColor;

    /**
     * The body rows of the table.
     */
    public RowList bodyRows;
    /**
     * resetState clears each of the *StyleSpec strings to null.
     */
    public String headerStyleSpec;

    /**
     * The column-header rows of the table.
     */
    public RowList headerRows;
    public String rowStyleSpec;
    public String totalStyleSpec;
    /**
     * Draws the left edge of the first visible column and the vertical borders of placeholder
     * cells; resetState makes it share one object with headerStroke, outlineStroke and
     * horizontalStroke.
     */
    public StrokeStyle verticalStroke;
    public String subtotalStyleSpec;
    public StrokeStyle headerStroke;
    public String titleStyleSpec;
    public StrokeStyle horizontalStroke;
    public ChartData activeDataset;
    public String numberStyleSpec;
    public StrokeStyle outlineStroke;
    public String labelStyleSpec;
    public String gradientStyle;
    public String columnFilter;
    public String activeFilterText;
    public boolean hasChanged;
    public boolean aggregateEnabled;
    public boolean isCentered;
    public StrokeStyle totalStroke;
    public boolean collapsed;
    /**
     * Passed to every scrolled body and header row in draw; the frozen regions use
     * grid.frozenHighlightIndex instead.
     */
    public int highlightIndex;
    public boolean groupingEnabled;
    public boolean isWrapped;
    public StrokeStyle subtotalStroke;
    public boolean clampNegatives;
    public boolean compact;
    public StrokeStyle frozenStroke;
    public boolean allowWrap;
    public StrokeStyle selectionStroke;
    public boolean applyColorRulesToTotals;
    public boolean addGroupHeaders;
    public boolean alignRight;
    public boolean bold;
    public boolean applySubtotalColorsToColHeaders;
    public boolean isChecked;
    public boolean applyTotalColorsToColHeaders;
    public boolean allGroupNames;
    public boolean applySubtotalColorsToRowHeaders;
    public boolean applyTotalColorsToRowHeaders;
    public StrokeStyle columnStroke;
    public boolean singleRowCollapse;
    public double scaleX;
    public StrokeStyle rowStroke;
    public double scaleY;
    public double lineWidth;
    public String columnRangeSpec;
    public double fontScale;
    public int colorIndex;
    public StrokeStyle focusStroke;
    public int columnIndex;
    public int columnWidth;
    /**
     * The full content extent; both scroll methods size their thumbs from it, and the vertical
     * track ends at its bottom less vertOffset.
     */
    public Extent contentSize;
    public int colGap;
    public Integer pageSize;
    public int bottomPadding;
    public String pageToken;
    public NumberFormatter valueFormatter;
    public int footerGap;
    public ArrayList sortColumns;
    public int rightInset;
    public Color2 titleColor;
    public Color2 headerTextColor;
    public Color2 subtotalColor;
    /**
     * draw sets pageRequested only while paging is on and neither pageRequested nor pageLoading is
     * already set.
     */
    public boolean pagingEnabled;
    public Color2 subtotalTextColor;
    public double lastPointerX;
    public boolean pageLoading;
    public Color2 totalColor;
    public Color2 totalTextColor;
    public boolean pageRequested;
    public Color2 grandTotalColor;
    public Color2 grandTotalTextColor;
    public Color2 highlightColor;
    public double lastPointerY;
    public Integer fixedWidth;
    public Fill scrollTrackFill;
    public int percentOfTotalDecimals = -1;
    public int borderStyle = 0;

    /**
     * The base font point size.
     */
    public double baseSize = 13.0;
    public int alignment = ReportSheet.ALIGN_LEFT;
    public int horizontalPadding = 6;
    public int verticalPadding = 6;
    public int indent = 0;
    /**
     * Field initializers run during construction, so localize is called then; resetAll recomputes
     * the same upper-cased labels.
     */
    public String grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();
    public String totalLabel = localize("TOTAL").toUpperCase();
    public boolean transparentRows = true;
    public boolean visible = true;
    public boolean showLabels = true;
    public boolean alphanumericSorting = true;
    public int maxRows = 64;
    public Color2 altRowColor = ReportSheet.DEFAULT_ALT_ROW_COLOR;
    public StrokeStyle defaultStroke = ReportSheet.DEFAULT_STROKE;
    /**
     * Pixel sizes of the two scroll bars, where 0 means no bar; vertBarSize also narrows the body
     * clip and the horizontal track.
     */
    public int horzBarSize = 0;
    public int vertBarSize = 0;
    public int hoverRow = -1;
    public int hoverColumn = -1;
    public int pressedRow = -1;

    /**
     * Builds the vertical track and thumb into one ClipItem. horzSize is the height kept for the
     * horizontal bar, and barWidth is the track width. Worked example: frame height 400,
     * headerHeight 30, content height 1000, vertOffset 0, horzSize 10. Then fullH = min(400, 1010)
     * - 30 = 370, barHeight = 357 and thumb = 357 / 960 * 357 ≈ 132.8. With maxVertOffset 600 and
     * vertOffset 300, the thumb moves 0.5 * (357 - 132.8) ≈ 112 px down.
     */
    @Override
    public final void buildVertScrollBar(int horzSize, int barWidth) {
        double width = barWidth;
        double scaledWidth = width * 1.0;
        // For example, a 12-pixel bar gives a corner radius of 4.
        int cornerRadius = (int) Math.round(scaledWidth / 3.0);

        // Inset of the thumb from the track edges
        double thumbInset = scaledWidth / 4.0;

        BaseRenderer outerRect = this.bounds;
        double barBottom = bodyRows.headerHeight;
        Extent content = this.contentSize;
        double contentBottom = content.height - vertOffset;
        double horzHeight = horzSize;
        double visibleBottom = contentBottom + horzHeight;
        double frameHeight = outerRect.height;
        // The track runs from just below the header to the lower of the frame bottom or the
        // content end plus the horizontal bar, so short content gives a short track.
        double fullH = (frameHeight < visibleBottom ? frameHeight : visibleBottom) - barBottom;
        double contentRight = content.width - horzOffset;
        // The track hugs the content's right edge when the content is narrower than the frame, and
        // otherwise sits flush with the frame's right edge.
        double scrollX = contentRight > outerRect.right() - width ? outerRect.right() - width : contentRight;
        double trackHeight = fullH - 1.0;

        BaseRenderer backRect = new BaseRenderer(scrollX, this.bounds.y + barBottom + 1.0, width, trackHeight);
        DrawItem item = new DrawItem(backRect, scrollTrackFill, null);
        item.name = "vertScroll";
        ClipItem clipItem = AppHelpers.newWrapper(item);
        // vertTrackItem keeps the track; vertThumbItem, set below, keeps the enlarged clear
        // rectangle rather than the painted thumb.
        vertTrackItem = item;
        // 3 pixels of margin and the horizontal bar's height come off the usable thumb travel.
        double barHeight = fullH - 3.0 - horzHeight;
        // The thumb length is the visible share of the scrollable height, scaled to barHeight.
        double thumbLength = barHeight / (this.contentSize.height - barBottom - horzHeight) * barHeight;
        int minThumb = ReportSheet.SCROLL_THUMB_MIN;
        double thumbSize = thumbLength < minThumb ? minThumb : thumbLength;
        double maxOffset = maxVertOffset();
        // When there is nothing to scroll, the thumb stays at the top and no division by zero
        // occurs.
        double thumbOffset = maxOffset > 0.0 ? vertOffset * 1.0 / maxOffset * (barHeight - thumbSize) : 0.0;
        double thumbY = this.bounds.y + barBottom + 3.0 + thumbOffset;

        // A clear rectangle around the thumb that reaches 8 pixels further left and 3 pixels above
        // and below it.
        BaseRenderer backRectVert = new BaseRenderer(scrollX - 8.0, thumbY - 3.0, barWidth + 8, thumbSize + 6.0);
        // The painted thumb is inset by thumbInset on each side and widened by 1 pixel.
        BaseRenderer borderVert = new BaseRenderer(scrollX + thumbInset, thumbY,
                                             width - thumbInset * 2.0 + 1.0,
                                             thumbSize);

        Path2 borderPath2 = new Path2(cornerRadius, borderVert);
        borderPath2.fromShape = true;
        clipItem.addShape(new DrawItem(borderPath2, scrollThumbFill, null));

        DrawItem edgeClearRect = new DrawItem(backRectVert, Fill.CLEAR_FILL, null);
        clipItem.addShape(edgeClearRect);
        vertThumbItem = edgeClearRect;
        addItem(clipItem);
    }

    /**
     * Applies the style maps (text style, alignment, colors and total options) to the body columns.
     */
    public final void applyCellStyles() {
        RowList rows = this.bodyRows;
        // An override keyed by the column's key wins; a column without one falls back to its own
        // styleMap.
        LinkedHashMap overrides = this.styleOverrides;
        List valueList = rows.columns;
        if (valueList == null || valueList.size() <= 0) {
            return;
        }
        for (int i = 0; i < rows.columns.size(); i++) {
            ReportLevel lvl = (ReportLevel) rows.columns.get(i);
            // Null column entries are skipped and get no style.
            if (lvl == null) {
                continue;
            }
            Map styleMap;
            if (overrides != null) {
                styleMap = (Map) overrides.get(lvl.key);
            } else {
                styleMap = null;
            }
            if (styleMap == null) {
                styleMap = lvl.styleMap;
            }
            if (styleMap != null) {
                String temp = ChartStrings.lookupScalar("style", styleMap);
                if (temp != null) {
                    lvl.setTextStyle(TextStyle2.parseStyle(0, temp));
                }

                temp = ChartStrings.lookupScalar("alignment", styleMap);
                if (temp != null) {
                    lvl.setAlignment(ReportSheet.parseAlignment(temp));
                }

                temp = ChartStrings.lookupScalar("backgroundColor", styleMap);
                String textColorStr = ChartStrings.lookupScalar("textColor", styleMap);
                Color2 newBgColor = temp != null ? new Color2(temp) : null;
                Color2 resolvedTextColor = textColorStr != null ? new Color2(textColorStr) : null;

                if (newBgColor != null) {
                    lvl.backgroundColor = newBgColor;
                    // A background that is set and not light, with no textColor given, gets white
                    // text; for example a dark backgroundColor alone yields white text, while a
                    // light one leaves the text color null.
                    if (resolvedTextColor == null && !DataUtils.isLightColor(newBgColor)) {
                        resolvedTextColor = Color2.WHITE;
                    }
                }
                // Called even when both colors are null.
                lvl.applyColors(newBgColor, resolvedTextColor);

                // These three flags are reassigned on every pass that finds a style map, taking
                // whatever isTrueString returns for a missing key, so earlier values do not carry
                // over.
                temp = ChartStrings.lookupScalar("tableColumn_percentOfTotal", styleMap);
                lvl.percentOfTotal = DataUtils.isTrueString(temp);

                temp = ChartStrings.lookupScalar("tableColumn_hideSubtotal", styleMap);
                lvl.hideSubtotal = DataUtils.isTrueString(temp);

                temp = ChartStrings.lookupScalar("tableColumn_hideTotal", styleMap);
                lvl.hideTotal = DataUtils.isTrueString(temp);
            }
        }
    }

    /**
     * Walks the rows and passes only empty or grand-total rows to collapseSingle with out; other
     * rows are skipped. An empty non-grand row is collapsed at once and clears the pending grand
     * total. A grand-total row is held in lastSub and collapsed when the next grand total arrives
     * or after the loop. For example, [E1, G1, G2] collapses E1, then G1, then G2.
     */
    public ArrayList buildRowGroup(int level, List list) {
        ArrayList out = new ArrayList();
        ReportLevel lastSub = null;
        for (Object temp : list) {
            ReportLevel r = (ReportLevel) temp;
            if (r.isEmpty() || r.grandTotal) {
                if (!r.grandTotal) {
                    collapseSingle(level, out, r, true);
                    lastSub = null;
                } else {
                    if (lastSub != null)
                        collapseSingle(level, out, lastSub, true);
                    lastSub = r;
                }

            }
        }
        if (lastSub != null)
            collapseSingle(level, out, lastSub, true);
        return out;
    }

    /**
     * Only a cell in column 0 collects body rows through collectRows; for any other column
     * removeFilter receives null. markHighlight runs only when removeFilter returns true.
     */
    public void handleRefresh(ReportCell cell) {

        ArrayList list = null;

        int index = cell.column.index;
        if (index == 0)
            list = this.bodyRows.collectRows(index, this.bodyRows.items);

        if (removeFilter(list)) {
            markHighlight(cell);
        }

    }

    /**
     * Order matters here. The canvas is attached before layout, and layout is refreshed before any
     * geometry is read. The item lists are cleared and rebuilt only when rows and columns exist;
     * otherwise the lists are flushed to the sink with whatever they already hold.
     */
    @Override
    public final void draw(CanvasSink sink) {
        if (pendingAttach) {
            attachCanvas(sink);
        }
        refreshLayout();
        RowList rows = bodyRows;
        if (rows != null && rows.getRowCount() > 0 && bodyRows.getColumnCount() > 0) {
            drawItems.clear();
            cellItems.clear();
            overlayItems.clear();
            RowList grid = bodyRows;
            CanvasSink target = this.canvas;
            int offsetX = horzOffset;
            int offsetY = vertOffset;
            int highlight = highlightIndex;
            int barWidth = this.vertBarSize;
            BaseRenderer frame = grid.sheet.bounds;
            double top = frame.y;
            double headerHeight = grid.headerHeight;
            double bodyTop = top + headerHeight;
            double left = frame.x;
            // The rounded header height plus the vertical scroll gives the content pixel at the
            // top of the body; for example, headerHeight 30.4 and offsetY 100 give 130.
            int firstPixel = (int) (headerHeight + 0.5) + offsetY;
            double frozenWidth = grid.leftPad;
            double clipTop = grid.headerHeight;
            // The body clip leaves out the frozen width on the left, the header on top and the
            // vertical bar on the right.
            grid.clip(new BaseRenderer(frame.x + frozenWidth, frame.y + clipTop, frame.width - frozenWidth - barWidth + 1.0, frame.height - clipTop));

            // body rows
            List items = grid.items;
            if (items != null && items.size() > 0) {
                double bottom = frame.bottom();
                int rowIndex = grid.rowIndexAt(firstPixel);
                // rowOffsets[rowIndex] is at or before firstPixel, so the first row can start
                // above bodyTop; an offset of 120 against 130 starts it 10 pixels up, where the
                // clip hides it.
                double rowY = bodyTop + (int) (grid.rowOffsets[rowIndex] - firstPixel);
                for (; rowIndex < grid.items.size(); rowIndex++) {
                    ReportLevel row = (ReportLevel) grid.items.get(rowIndex);
                    if (row != null) {
                        // Hidden rows advance neither rowY nor lastDrawnRow.
                        if (row.hidden) {
                            continue;
                        }
                        row.draw(target, left + offsetX, rowY, grid, grid.sheet, highlight, frame.width, grid.leftPad);
                        rowY = row.getHeight() + rowY;
                        grid.lastDrawnRow = rowIndex;
                    } else {
                        // a missing row: draw only the cell backgrounds and borders
                        double cellX = left + offsetX;
                        double rowHeight = grid.sheet.getRowHeight();
                        double frameWidth = frame.width;
                        double frozenLimit = grid.leftPad;
                        List columns = grid.columns;
                        if (columns != null && columns.size() > 0) {
                            int size = grid.columns.size();
                            int col = 0;
                            boolean firstColumn = true;
                            do {
                                ReportLevel column = (ReportLevel) grid.columns.get(col);
                                if (!column.hidden) {
                                    double nextX = column.getWidth() + cellX;
                                    StrokeStyle leftStroke = firstColumn ? grid.sheet.verticalStroke : null;
                                    // Only columns that overlap the span from the frozen limit to
                                    // the frame width get a cell item.
                                    if (nextX >= frozenLimit && cellX < frameWidth) {
                                        ReportSheet sheet = grid.sheet;
                                        // Placeholder cells stay unfilled when transparentRows is
                                        // set; otherwise odd rows use altRowColor and even rows
                                        // use rowColor.
                                        Color2 background = !sheet.transparentRows ? rowIndex % 2 == 1 ? sheet.altRowColor : sheet.rowColor : null;
                                        CellBorder border = new CellBorder(null, leftStroke, sheet.horizontalStroke, sheet.verticalStroke);
                                        BaseRenderer cellRect = new BaseRenderer(cellX, rowY, column.getWidth(), rowHeight);
                                        Fill fill = new Fill(background);
                                        DrawItem cellItem = new DrawItem(cellRect, fill, null);
                                        cellItem.markStatic();
                                        ClipItem group = new ClipItem(cellItem);
                                        border.paint(cellRect, group);
                                        grid.sheet.addCellItem(group);
                                    }
                                    firstColumn = false;
                                    cellX = nextX;
                                }
                                col++;
                            } while (cellX < frameWidth && col < size);
                        }
                        rowY = grid.sheet.getRowHeight() + rowY;
                        grid.lastDrawnRow = rowIndex;
                    }
                    // contentBottom tracks the last drawn row for the paging check below; the loop
                    // stops after the first row that passes the frame bottom, so that row is drawn
                    // partly.
                    grid.contentBottom = rowY;
                    if (rowY > bottom) {
                        break;
                    }
                }
            }
            grid.restore();

            // header rows
            double headerLeft = offsetX;
            BaseRenderer headerFrame = grid.sheet.bounds;
            if (grid.leftPad > 0.0) {
                double frozen = grid.leftPad;
                // With frozen columns the header clip skips the frozen width and is 3 pixels
                // taller than the header.
                grid.clip(new BaseRenderer(headerFrame.x + frozen, headerFrame.y, headerFrame.width - frozen, grid.headerHeight + 1 + 2.0));
            }
            double headerX = headerLeft + headerFrame.x;
            List headerItems = grid.items;
            if (headerItems != null && headerItems.size() > 0) {
                // Header rows are the first headerRowCount entries of grid.items, drawn from the
                // frame top with the horizontal offset.
                for (int i = 0; i < grid.headerRowCount; i++) {
                    ReportLevel row = (ReportLevel) grid.items.get(i);
                    if (row != null && !row.hidden) {
                        row.draw(target, headerX, top, grid, grid.sheet, highlight, headerFrame.width, grid.leftPad);
                        top = row.getHeight() + top;
                    }
                }
            }
            if (grid.leftPad > 0.0) {
                grid.restore();
            }

            // frozen columns of the body rows
            if (grid.leftPad > 0.0) {
                BaseRenderer frozenFrame = grid.sheet.bounds;
                if (grid.frozenColumnCount > 0) {
                    List frozenColumns = grid.columns;
                    if (frozenColumns != null && frozenColumns.size() > 0) {
                        double frozenTop = frozenFrame.y + grid.headerHeight;
                        double frozenLeft = frozenFrame.x;
                        double frozenBottom = frozenFrame.bottom();
                        int frozenFirstPixel = offsetY + (int) (grid.headerHeight + 0.5);
                        double frozenClipTop = grid.headerHeight;
                        // The frozen clip is leftPad + 2.5 wide, truncated to an int; rows here
                        // draw with no horizontal offset and a leftPad of 0.
                        grid.clip(new BaseRenderer(frozenFrame.x, frozenFrame.y + frozenClipTop, (int) (grid.leftPad + 2.5), frozenFrame.height - frozenClipTop));
                        int frozenRow = grid.rowIndexAt(frozenFirstPixel);
                        double frozenY = frozenTop + (int) (grid.rowOffsets[frozenRow] - frozenFirstPixel);
                        List frozenItems = grid.items;
                        if (frozenItems != null && frozenItems.size() > 0) {
                            for (; frozenRow < grid.items.size(); frozenRow++) {
                                ReportLevel row = (ReportLevel) grid.items.get(frozenRow);
                                if (row != null && !row.hidden) {
                                    // A row is drawn only if some part of it lies below y = 0.
                                    if (frozenY > 0.0 || row.getHeight() + frozenY > 0.0) {
                                        row.draw(target, frozenLeft, frozenY, grid, grid.sheet, grid.frozenHighlightIndex, frozenFrame.width, 0.0);
                                    }
                                    frozenY = row.getHeight() + frozenY;
                                    if (frozenY > frozenBottom) {
                                        break;
                                    }
                                }
                            }
                        }
                        grid.restore();
                    }
                }
            }

            // frozen corner of the header rows
            double cornerWidth = grid.leftPad;
            // The frozen header corner is drawn after the other three regions, clipped to the
            // frozen width and the header height.
            if (cornerWidth > 0.0) {
                BaseRenderer cornerFrame = grid.sheet.bounds;
                grid.clip(new BaseRenderer(cornerFrame.x, cornerFrame.y, (int) (cornerWidth + 2.5), grid.headerHeight + 2.0));
                double cornerY = cornerFrame.y;
                double cornerX = cornerFrame.x;
                List cornerItems = grid.items;
                if (cornerItems != null && cornerItems.size() > 0) {
                    for (int i = 0; i < grid.headerRowCount; i++) {
                        ReportLevel row = (ReportLevel) grid.items.get(i);
                        if (row != null && !row.hidden) {
                            row.draw(target, cornerX, cornerY, grid, grid.sheet, grid.frozenHighlightIndex, cornerFrame.width, 0.0);
                            cornerY = row.getHeight() + cornerY;
                        }
                    }
                }
                grid.restore();
            }
            List columns = grid.columns;
            if (columns != null && columns.size() > 0) {
                for (ReportLevel column : (List<ReportLevel>) grid.columns) {
                }
            }
            int horzSize = this.horzBarSize;
            if (horzSize > 0) {
                // The horizontal bar gets vertBarSize so it can leave room for the vertical bar.
                buildHorzScrollBar(horzSize, this.vertBarSize);
            }
            int vertSize = this.vertBarSize;
            if (vertSize > 0) {
                buildVertScrollBar(this.horzBarSize, vertSize);
            }
            // A page is requested only when the drawn rows end above the frame bottom and no
            // request or load is in flight. The total must be 0 or between 1 and 99999: 250
            // requests a page, while 150000 does not.
            if (pagingEnabled && !pageRequested && !pageLoading && bodyRows.contentBottom < this.bounds.bottom()) {
                int total = dataModel.totalRows;
                if (total > 0 && total < 100000 || total == 0) {
                    pageRequested = true;
                }
            }
            // Runs on every pass that has rows, whether or not a request was flagged in this pass.
            loadNextPage();
        }
        // Overlay items are drawn last, after the draw and cell items.
        DataUtils.drawAll(sink, drawItems);
        DataUtils.drawAll(sink, cellItems);
        DataUtils.drawAll(sink, overlayItems);
    }

    public final void applyStyleMap() {

        // Body rows always get the overrides.
        this.bodyRows.applyStyles(this.styleOverrides);
        RowList headers = this.headerRows;
        if (headers != null && headers.columns != null && headers.columns.size() > 0) {
            // With no overrides, each header column takes the metadata of the data column that
            // matches its key and valueKey, when such a column exists and has metadata.
            if (this.styleOverrides == null) {
                for (int i = 0; i < this.headerRows.columns.size(); i++) {
                    ReportLevel sub = (ReportLevel) this.headerRows.columns.get(i);
                    DataColumn rawColumn = this.dataModel.findColumnByFieldAndValue(sub.key, sub.valueKey);
                    if (rawColumn != null) {
                        Map styleMap = rawColumn.metadata;
                        if (styleMap != null)
                            sub.styleMap = styleMap;
                    }
                }
            }
            this.headerRows.applyStyles(this.styleOverrides);
        }
    }

    /**
     * Returns the first body row that is neither empty, a subtotal nor a grand total.
     */
    public final ReportLevel findFirstVisibleHeader() {
        RowList rows;

        rows = this.bodyRows;
        if ((rows == null) || (rows.items == null))
            return null;

        Iterator iterator = rows.items.iterator();
        ReportLevel row;

        do {
            if (!(iterator.hasNext()))
                break;

            row = (ReportLevel) iterator.next();

            // Null entries are skipped as well; the method returns null when the list is missing
            // or no row qualifies.
            if ((row == null) || (row.isEmpty()) || (row.subtotal) || (row.grandTotal))
                continue;

            return row;
        } while (true);

        return null;
    }

    // ---------------------------------------------------------------------
    // Reset & size methods
    // ---------------------------------------------------------------------

    public void resetState() {
        // Clears the color options, rebuilds the default stroke and resets padding, indent, border
        // style and style specs. The other strokes, such as totalStroke and frozenStroke, are left
        // as they are.
        this.titleColor = null;
        this.altRowColor = ReportSheet.DEFAULT_ALT_ROW_COLOR;
        this.headerColor = null;
        this.rowColor = null;
        this.headerTextColor = null;
        this.subtotalColor = null;
        this.subtotalTextColor = null;
        this.totalColor = null;
        this.totalTextColor = null;
        this.grandTotalColor = null;
        this.grandTotalTextColor = null;
        this.highlightColor = null;
        this.defaultStroke = ReportSheet.DEFAULT_STROKE;
        // When a default font paint exists, the default stroke becomes a 1.0-width stroke in that
        // paint instead of the shared constant.
        if (defaultFontPaint() != null)
            this.defaultStroke = new StrokeStyle(defaultFontPaint(), 1.0);
        // All four strokes share one object, so changing that object changes all of them.
        StrokeStyle stroke = this.defaultStroke;
        this.verticalStroke = stroke;
        this.headerStroke = stroke;
        this.outlineStroke = stroke;
        this.horizontalStroke = stroke;
        this.fixedWidth = null;
        this.horizontalPadding = 6;
        this.verticalPadding = 6;
        this.indent = 0;
        this.borderStyle = 0;
        this.headerStyleSpec = null;
        this.rowStyleSpec = null;
        this.totalStyleSpec = null;
        this.subtotalStyleSpec = null;
        this.titleStyleSpec = null;
        this.numberStyleSpec = null;
        this.labelStyleSpec = null;
        this.gradientStyle = "gradient-3";
    }

    @Override
    public final ChartData getActiveDataset() {
        return this.activeDataset;
    }

    // ---------------------------------------------------------------------
    // Column filter (per-column selection)
    // ---------------------------------------------------------------------

    public final void applyColumnFilter() {
        // With no filter the method returns and leaves rows.spec unchanged.
        String filter = this.columnFilter;
        if (filter == null) return;
        RowList rows = this.bodyRows;
        if (rows != null) {
            rows.spec = filter;
            if (filter != null && rows.columns != null && rows.columns.size() > 0) {
                // Entry n of the comma list is tested against column n. For example, "a,b" over
                // three columns tests column 0 with "a" and column 1 with "b". If neither matches,
                // spec becomes null; if at least one matches, column 2 is called with "10".
                // Entries beyond the column count are ignored.
                String[] filterArr = filter.split(",");
                if (rows.columns != null && rows.columns.size() > 0) {
                    int nValidIndexes = 0;
                    int n = 0;
                    while (n < filterArr.length) {
                        if (n >= 0 && n < rows.columns.size()) {
                            ReportLevel sub = (ReportLevel) rows.columns.get(n);
                            if (sub.matchesFilter(filterArr[n])) {
                                ++nValidIndexes;
                            }
                        }
                        ++n;
                    }

                    if (nValidIndexes == 0) {
                        rows.spec = null;
                    } else if (filterArr.length < rows.columns.size()) {
                        for (n = filterArr.length; n < rows.columns.size(); ++n) {
                            ReportLevel sub = (ReportLevel) rows.columns.get(n);
                            sub.matchesFilter("10");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first column whose expanded flag is false; for example, [true,
     * true, false] gives 2. When every column is expanded or there are no columns, it returns 0.
     */
    public final int findFirstUnfrozenIndex() {
        int i = 0;
        for (Object temp : bodyRows.columns) {
            ReportLevel column = (ReportLevel) temp;
            if (!column.expanded) {
                return i;
            }
            i++;
        }

        return 0;
    }

    /**
     * Restores the option flags, labels, sort and paging-related values and theme fills, and
     * rebuilds the row cache and menu items. horizontalPadding is left to resetState.
     */
    public void resetAll() {
        this.activeFilterText = null;
        this.columnFilter = null;
        this.aggregateEnabled = false;
        this.isCentered = false;
        this.collapsed = false;
        this.isChecked = false;
        this.groupingEnabled = false;
        this.addGroupHeaders = false;
        this.bold = false;
        this.isWrapped = false;
        this.percentOfTotalDecimals = -1;
        // baseSize is set before resetFontSizes runs, so that call sees the default 13.0.
        this.baseSize = 13.0;
        resetFontSizes();
        this.alignment = ReportSheet.ALIGN_LEFT;
        this.subtotalColor = null;
        this.subtotalTextColor = null;
        this.totalColor = null;
        this.totalTextColor = null;
        this.grandTotalColor = null;
        this.clampNegatives = false;
        this.compact = false;
        this.grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();
        this.totalLabel = localize("TOTAL").toUpperCase();
        this.verticalPadding = 6;
        this.indent = 0;
        this.allowWrap = false;
        this.allGroupNames = false;
        this.applyColorRulesToTotals = false;
        this.alignRight = false;
        this.applySubtotalColorsToColHeaders = true;
        this.applyTotalColorsToColHeaders = true;
        this.applySubtotalColorsToRowHeaders = true;
        this.applyTotalColorsToRowHeaders = true;
        this.singleRowCollapse = false;
        this.transparentRows = true;
        this.sortColumns = null;
        clearRowCache();
        initMenuItems();
        this.visible = true;
        this.showLabels = true;
        this.alphanumericSorting = true;
        this.maxRows = 64;
        this.hasChanged = false;
        this.columnRangeSpec = null;
        this.colorIndex = 0;
        this.columnIndex = 0;
        int noValue = ReportSheet.NO_VALUE;
        // The width and gap settings go back to NO_VALUE, while rightInset goes back to 0.
        this.columnWidth = noValue;
        this.colGap = noValue;
        this.bottomPadding = noValue;
        this.footerGap = noValue;
        this.rightInset = 0;
        // The track and thumb fill pair is chosen by the theme flag.
        if (ResourceText.darkTheme) {
            this.scrollTrackFill = new Fill("333333");
            this.scrollThumbFill = new Fill("909090");
        } else {
            this.scrollTrackFill = new Fill("F0F0F0");
            this.scrollThumbFill = new Fill("B5B5B5");
        }
    }

    @Override
    public final String formatNumber(double val) {
        // Uses the inherited numberFormatter; without one the method returns fixed text, so
        // callers always get a string.
        NumberFormatter formatter = this.numberFormatter;
        if (formatter != null)
            return formatter.formatNumber(val);
        return "No Chart Number formatter";
    }

    /**
     * Moves the horizontal scroll position to follow the dragged thumb.
     */
    @Override
    public final boolean dragHorzTrack() {
        int previousOffset = horzOffset;
        double frozenWidth = bodyRows.leftPad;
        BaseRenderer frame = this.bounds;
        // The track is the frame width minus the frozen width, 3 pixels of margin on each side and
        // the vertical bar.
        double trackLength = frame.width - frozenWidth - 6.0 - this.vertBarSize;
        double trackStart = frame.x + frozenWidth + 3.0;
        double thumbLength = trackLength * trackLength / (this.contentSize.width - frozenWidth);
        // The pointer is measured from the track start and centred on the thumb.
        int thumbPos = pointerX - (int) trackStart - (int) (thumbLength / 2.0);
        // Worked example: frame x 0, width 600, frozen 100 and vertBarSize 12 give a track of 482
        // starting at 103. A content width of 1300 gives a thumb of about 193.6. A pointer at 300
        // gives 300 - 103 - 96 = 101, and with maxHorzOffset 700 the offset becomes 700 / 288.4 *
        // 101 ≈ 245.
        horzOffset = (int) (maxHorzOffset() / (trackLength - thumbLength) * thumbPos);

        // The offset is clamped before the comparison, so a drag that lands on the same clamped
        // offset returns false.
        clampHorzOffset();
        return horzOffset != previousOffset;
    }
}

/*
 * Renders calendar data as year, month, week, work week or day views. For week-style views it
 * splits itself into two child graphs of the same class: an all-day strip (displayMode 1) above an
 * hourly grid (displayMode 2). When the frame is large enough, a 230 by 200 month navigator
 * (displayMode 3) and a legend sit at the left. Children point back through parentView, and the
 * top view owns their creation, data, day offsets and layout. onDataChanged supplies the model,
 * prepareRows attaches each row's date range to matching day cells and colors its category,
 * drawMonthGrid gives timed entries hour slots, and drawCellDetails paints each cell.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.RuleEvaluator;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.ColorMapper;
import map.ParamChecks;
import app.map.AppHelpers;
import app.map.TextLine;
import com.selsavan.taka.model.contracts.ContractUtils;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * A calendar chart type that is also the RendererFactory for its host graph. The same class serves
 * as the top view and as each child view; parentView and displayMode tell them apart.
 */
public final class CalendarView2 extends CalendarView implements RendererFactory {
    /**
     * Scrollable content size computed from the host frame. Its width is the frame width minus 12,
     * and its height depends on displayMode and fixedHeight.
     */
    public TextSize contentSize;
    /**
     * The top view's markDirty sets inRender on child views; draw returns at once while it is set,
     * and prepare clears it. transitionPending stops prepare from requesting the canvas size more
     * than once. fullDay marks the all-day and hourly child views: it removes the 16-pixel header
     * offset in drawCellDetails and turns off the "+ N more" cutoff.
     */
    public boolean inRender, transitionPending, compactLabels, enableLegend, fullDay;
    /**
     * Last event passed to shouldSkip, compared by reference so each event object is handled once.
     */
    public Object lastEvent;
    /**
     * Set on each draw: white for style two, otherwise the NoDataCalendar theme color.
     */
    public Color2 fontColor;

    /**
     * Row height and gap for entries in a day cell. The constructor defaults of 20 and 5 give a
     * 25-pixel row step, which layoutSplit also uses to size the all-day strip.
     */
    public int itemHeight;
    public int itemSpacing;
    /**
     * Month navigator child graph, created by handleMessage only when the legend is shown.
     */
    public GraphView monthGraph;
    /**
     * Content height that layoutSplit sets on the all-day child view. Zero makes createRenderer
     * and prepare fall back to twice the frame height.
     */
    public double fixedHeight;
    /**
     * Makes draw apply the hourly grid's initial scroll only once, so later draws do not reset its
     * scrollY.
     */
    public boolean scrollApplied;
    /**
     * Hour to scroll the hourly grid to. Each hour is 50 pixels and 10 pixels of earlier time stay
     * visible, so 8 gives scrollY 390; zero or less scrolls to the top.
     */
    public int scrollHours;
    /**
     * Hourly child graph (displayMode 2) below the all-day strip. handleMessage creates it for
     * week-style views, and onReset clears it for month and year views.
     */
    public GraphView hourlyGraph;
    /**
     * All-day child graph (displayMode 1). refreshView copies its view's year, month and day
     * offsets to the hourly child, this view and the navigator.
     */
    public GraphView allDayGraph;
    public long timestamp;
    public int cellSize, cellGap, labelPadding;
    public long intervalMillis;

    @Override
    public final boolean processInput(CanvasSink canvas, Object event) {
        DrawItem target = this.host.host.selectedItem;
        if (event != null && event instanceof String) {
            String text = (String) event;
            if ((text.contains("today") || text.contains("navdate")) && target != null) {
                Fill fill = target.fill;
                Color2 color = fill.color;
                // Only alpha zero counts as transparent here; a null fill color leaves the item
                // untouched in both branches.
                if (color != null && color.alpha == 0) {
                    fill.color = new Color2("#CCCCCC");
                    markDirty();
                    return true;
                }
            }
        } else if (target != null) {
            Fill fill = target.fill;
            Color2 color = fill.color;
            if (color != null && color.alpha > 0) {
                fill.color = new Color2("#F2F2F2");
                markDirty();
                return true;
            }
        }
        return false;
    }

    /**
     * Weeks of DateLabel cells, last set by drawMonthGrid or layoutSplit. The navigator reads its
     * parent's copy to shade the days the parent shows, and drawCellDetails checks its first row
     * for cells in the first week.
     */
    public List eventColumns;
    /**
     * Bounds of the rows given to prepareRows, found by CalendarView.findFirstDate and
     * findLastDate. Entries are placed only when they fall inside this range or span all of it,
     * and bar caps are decided against these two dates.
     */
    public Date rangeEnd;
    public Date rangeStart;
    /**
     * True when handleMessage found the frame at least 500 wide and 400 high. It gates the legend
     * and the navigator.
     */
    public boolean showLegend;
    /**
     * Top view for a child graph; null on the top view itself.
     */
    public CalendarView2 parentView;
    /**
     * Category text mapped to its color, in the order prepareRows first meets each category.
     * drawCellDetails looks colors up here, and getItems turns the map into legend items.
     */
    public LinkedHashMap categoryColors;

    @Override
    public final void prepareRows(List rows) {
        this.rangeStart = CalendarView.findFirstDate(rows);
        this.rangeEnd = CalendarView.findLastDate(rows);
        // indexOfColumnLabel returns -1 when a label is missing; item and category text then stay
        // empty.
        int itemCol = this.host.dataModel.indexOfColumnLabel("ITEM");
        int categoryCol = this.host.dataModel.indexOfColumnLabel("CATEGORY");
        // The navigator only needs the date range, so it adds no entries or colors.
        if (this.displayMode == 3) {
            return;
        }
        LinkedHashMap categories = this.categoryColors;
        // On the first call, count the distinct categories so the palette is created with that
        // many colors. The map is then emptied so the loop below refills it in data order with
        // real colors.
        if (categories.size() == 0) {
            int catCol = this.host.dataModel.indexOfColumnLabel("CATEGORY");
            if (catCol != -1) {
                for (DataColumn dataColumn : (List<DataColumn>) this.host.dataModel.rows) {
                    Cell firstCell = dataColumn.firstCell();
                    if (firstCell != null) {
                        Cell cat = firstCell.getChild(catCol);
                        if (cat != null) {
                            String text = cat.text;
                            // The null value only marks the key, so a category that repeats is
                            // counted once.
                            if (categories.get(text) == null) {
                                categories.put(text, null);
                            }
                        }
                    }
                }
            }
            int size = categories.size();
            categories.clear();
            GraphView gw = this.host;
            // The palette is created on the host with the category count as both size arguments.
            gw.palette = gw.colorMapper.createColors(size, size, gw, false);
        }
        // Entries are built only when the first data row is date-typed or carries a nonzero
        // timestamp.
        if (this.host.dataModel.getRow(0) != null && (this.host.dataModel.getRow(0).dataType.contains("DATE") || this.host.dataModel.getRow(0).timestamp != 0L)) {
            for (DataColumn dataColumn : (List<DataColumn>) this.host.dataModel.rows) {
                long startDate = dataColumn.timestamp;
                // Rows with a zero start timestamp get no pieces and no category color.
                if (startDate != 0L) {
                    long endDate = dataColumn.firstCell().longValue;
                    Date startDateObj = new Date(startDate);
                    Date endDateObj = new Date(endDate);
                    // A span longer than 24 hours (86400000 ms) counts as multi-day, for example
                    // Monday 09:00 to Wednesday 09:00, and fills every cell in between.
                    boolean multiDay = endDateObj.getTime() - startDateObj.getTime() > 86400000L;
                    Date entryDate = CalendarView.copyDate(startDateObj);
                    Date endCopy = CalendarView.copyDate(endDateObj);
                    // An entry of 24 hours or less that is not a full-day range but ends on a
                    // different day than it starts is split across its start and end cells, for
                    // example 22:00 to 02:00.
                    boolean spansMultipleDays = !multiDay && !DateRange2.isFullDayRange(startDate, endDate) && entryDate.getTime() != endCopy.getTime();
                    // When the start day lies outside the range, the entry is matched by its end
                    // day instead.
                    if (entryDate.getTime() < this.rangeStart.getTime() || entryDate.getTime() > this.rangeEnd.getTime()) {
                        entryDate = endCopy;
                    }
                    Cell firstCell = dataColumn.firstCell();
                    // The series name given to rule filters is the category column's display name,
                    // the same for every row.
                    String seriesName = categoryCol != -1 ? this.host.dataModel.getExtraColumn(categoryCol).getDisplayName() : null;
                    String categoryText = "";
                    if (categoryCol != -1) {
                        Cell categoryCell = firstCell.getChild(categoryCol);
                        if (categoryCell != null) {
                            categoryText = categoryCell.text;
                        }
                    }
                    // The entry is placed if its chosen day is in range, or if it starts before
                    // the range and ends after it.
                    if (firstCell != null && (entryDate.getTime() >= this.rangeStart.getTime() && entryDate.getTime() <= this.rangeEnd.getTime()
                            || startDateObj.getTime() < this.rangeStart.getTime() && endDateObj.getTime() > this.rangeEnd.getTime())) {
                        for (int j = 0; j < rows.size(); j++) {
                            for (int k = 0; k < ((List) rows.get(j)).size(); k++) {
                                DateLabel dateLabel = (DateLabel) ((List) rows.get(j)).get(k);
                                Date labelDate = dateLabel.date;
                                // A cell matches its entry day. For a multi-day entry, it also
                                // matches any day from start to end inclusive.
                                if (labelDate != null && (labelDate.getTime() == entryDate.getTime()
                                        || multiDay && labelDate.getTime() >= startDateObj.getTime() && labelDate.getTime() <= endDateObj.getTime())) {
                                    if (dateLabel.items == null) {
                                        dateLabel.items = new ArrayList<>();
                                    }
                                    String itemText = "";
                                    if (itemCol != -1) {
                                        Cell itemCell = firstCell.getChild(itemCol);
                                        if (itemCell != null) {
                                            itemText = itemCell.text;
                                        }
                                    }
                                    // Each matching cell gets its own DateRange2, so bounds set
                                    // while drawing one cell stay on that piece; owner links the
                                    // pieces of the same data row.
                                    DateRange2 dr = new DateRange2();
                                    dr.owner = dataColumn;
                                    dr.label = itemText;
                                    dr.startTime = dataColumn.timestamp;
                                    dr.endTime = firstCell.longValue;
                                    dr.tooltip = categoryText;
                                    // For the second piece of a split entry, entryDate is the same
                                    // object as endCopy. The reference test then builds a piece
                                    // that starts at endCopy and runs to the real end.
                                    if (spansMultipleDays && entryDate == endCopy) {
                                        dr = new DateRange2();
                                        dr.owner = dataColumn;
                                        dr.label = itemText;
                                        dr.startTime = entryDate.getTime();
                                        dr.endTime = firstCell.longValue;
                                        dr.tooltip = categoryText;
                                    }
                                    // A full-day piece is never split further.
                                    if (dr.isFullDay()) {
                                        spansMultipleDays = false;
                                    }
                                    dateLabel.items.add(dr);
                                    // First piece of a split: it is cut to end one millisecond
                                    // before endCopy, and entryDate switches to endCopy so the end
                                    // day's cell gets the second piece. If copyDate gives Tuesday
                                    // 00:00, then 22:00 Monday to 02:00 Tuesday becomes 22:00 to
                                    // 23:59:59.999 on Monday and 00:00 to 02:00 on Tuesday. An
                                    // entry ending exactly at endCopy gets no second piece.
                                    if (spansMultipleDays && entryDate != endCopy) {
                                        dr.endTime = endCopy.getTime() - 1L;
                                        if (endCopy.getTime() != endDateObj.getTime()) {
                                            entryDate = endCopy;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Each category gets its color once, from the first data row that carries it.
                    if (categories.get(categoryText) == null) {
                        Color2 seriesColor = null;
                        ColorMapper colorStyler = this.host.colorMapper;
                        List rules = colorStyler.rules;
                        if (rules != null && rules.size() > 0) {
                            // the last matching rule decides the category color
                            for (int m = colorStyler.rules.size() - 1; m >= 0; m--) {
                                RuleEvaluator rule = (RuleEvaluator) colorStyler.rules.get(m);
                                // A matching rule whose ref is null does not stop the search, so
                                // earlier rules are still tried.
                                if ((rule.filter.matchString(categoryText, null, seriesName) ? rule.ref : null) != null) {
                                    if (rule.filter.matchString(categoryText, null, seriesName)) {
                                        seriesColor = rule.ref;
                                    }
                                    break;
                                }
                            }
                        }
                        if (seriesColor != null) {
                            categories.put(categoryText, seriesColor);
                        } else {
                            // Without a rule color the host picks one by index, and the index is
                            // the number of categories already colored. The third new category
                            // therefore gets index 2.
                            categories.put(categoryText, this.host.getSeriesColor(firstCell, categoryText, categories.size()));
                        }
                    }
                }
            }
        }
        // Each cell's entries are sorted with EntryComparator mode 0. This order is the stacking
        // order drawCellDetails starts from.
        for (int p = 0; p < rows.size(); p++) {
            for (int q = 0; q < ((List) rows.get(p)).size(); q++) {
                DateLabel dl = (DateLabel) ((List) rows.get(p)).get(q);
                if (dl.items != null && dl.items.size() > 0) {
                    Collections.sort(dl.items, new EntryComparator(this, 0));
                }
            }
        }
    }

    @Override
    public final void drawCellDetails(CanvasSink canvas, double left, double top, double width, double height, DateLabel dateLabel, DateLabel nextDate, double cellWidth, Color2 textColor) {
        // Navigator: today's cell gets a filled #176195 shape with its day number in white
        // 11-point text, and nothing else is drawn for it.
        if (this.displayMode == 3) {
            Date labelDate = dateLabel.date;
            Date today = CalendarView.copyDate(new Date());
            if (CalendarView.copyDate(labelDate).getTime() == today.getTime()) {
                // The rectangle is shrunk before drawing so the marker sits inside the cell edges.
                BaseRenderer rect = new BaseRenderer(left, top, width, height);
                rect.growHeight(-2);
                rect.growWidth(-2);
                Color2 color = new Color2("#176195");
                ClipItem clipItem = new ClipItem(new DrawItem(new Path2(3, rect), new Fill(color), new StrokeStyle(color, 1.0)));
                TextStyle2 ts = new TextStyle2(11.0, Color2.WHITE, null);
                ts.style = 2;
                ChartStrings.appendLayoutTextAligned(clipItem, canvas, rect, "" + dateLabel.position, ts, 1, 1);
                this.host.addClipItem(clipItem);
                return;
            }
            // When the parent shows a week or a day, each cell whose date is among the parent's
            // eventColumns gets a translucent gray box (150, 150, 150 at alpha 80) to mark the
            // visible days. With a month parent nothing is drawn.
            if (this.parentView != null && !"month".equals(this.parentView.viewMode)) {
                if (this.parentView != null && this.parentView.eventColumns != null) {
                    List columns = this.parentView.eventColumns;
                    for (int j = 0; j < columns.size(); j++) {
                        for (int k = 0; k < ((List) columns.get(j)).size(); k++) {
                            if (((DateLabel) ((List) columns.get(j)).get(k)).date.getTime() == dateLabel.date.getTime()) {
                                BaseRenderer rect = new BaseRenderer(left, top, width, height);
                                rect.growHeight(-2);
                                rect.growWidth(-2);
                                Color2 color = new Color2(150, 150, 150, 80);
                                this.host.addClipItem(new ClipItem(new DrawItem(new Path2(3, rect), new Fill(color), new StrokeStyle(color, 1.0))));
                                return;
                            }
                        }
                    }
                }
                return;
            }
        } else {
            // The 16-pixel offset leaves room above the entries for the day number; the all-day
            // and hourly child views start at the cell top.
            double yOffset = this.fullDay ? 0 : 16;
            int itemHeight = this.itemHeight;
            int itemSpacing = this.itemSpacing;
            double rowStep = itemHeight + itemSpacing;
            // Number of entry rows that fit. For example, height 100, offset 16 and row step 25
            // give floor(84 / 25) = 3.
            double maxVisIDX = Math.floor((height - yOffset) / rowStep);
            // Rebuilds the order so that multi-day entries whose piece in the next cell already
            // has bounds come first. Walking backward and inserting at index 0 keeps their
            // relative order, and the rest follow in sorted order.
            if (dateLabel.items != null && dateLabel.items.size() != 0) {
                ArrayList entries = new ArrayList<>();
                for (int i = dateLabel.items.size() - 1; i >= 0; i--) {
                    DateRange2 entry = (DateRange2) dateLabel.items.get(i);
                    if (entry.spansMultipleDays()) {
                        DateRange2 nextEntry = null;
                        if (nextDate != null && nextDate.items != null) {
                            for (Object candidate : nextDate.items) {
                                if (((DateRange2) candidate).owner.equals(entry.owner)) {
                                    nextEntry = (DateRange2) candidate;
                                    break;
                                }
                            }
                        }
                        // entries continued from the previous day keep their place at the top
                        if (nextEntry != null && nextEntry.bounds != null) {
                            entries.add(0, entry);
                            dateLabel.items.remove(entry);
                        }
                    }
                }
                entries.addAll(dateLabel.items);
                dateLabel.items = entries;
            }
            // When entries overflow a cell that is not fullDay, the last row that fits is kept for
            // the "+ N more" line, so 3 rows and 5 entries draw only 2. The value 100 otherwise
            // acts as no limit.
            double maxVisIDXComp = dateLabel.items != null && dateLabel.items.size() > maxVisIDX && !this.fullDay ? maxVisIDX - 1.0 : 100.0;
            if (dateLabel.items != null && dateLabel.items.size() > 0) {
                double itemY = top + yOffset + itemSpacing;
                // Style 2 centers the entries vertically when they all fit. Half of the height
                // left after itemY and the entries' total height is added to the top.
                double currentTop = this.calendarStyle.equals("Style 2") && dateLabel.items.size() < maxVisIDX
                        ? itemY + (height - (itemY - top + dateLabel.items.size() * itemHeight)) / 2.0 : itemY;
                // queue holds row tops skipped when a multi-day bar is pulled down to line up with
                // its next-day piece, and later single-day bars fill those gaps. availableHeight
                // remembers where rows continue after a gap is filled.
                ArrayList queue = new ArrayList<>();
                int skipped = 0;
                double availableHeight = currentTop;
                for (int i2 = 0; i2 < dateLabel.items.size(); i2++) {
                    Date labelDate = dateLabel.date;
                    if (labelDate != null) {
                        labelDate.getYear();
                        labelDate.getMonth();
                        labelDate.getDay();
                    }
                    // skipped counts pieces that were not drawn, so they join the hidden count: 5
                    // entries, cutoff 2 and one skipped piece show "+ 4 more".
                    if (i2 == maxVisIDXComp) {
                        String txt = "+ " + (dateLabel.items.size() - i2 + skipped) + " more";
                        this.host.addClipItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(left + 4.0, currentTop, width - 8.0, itemHeight + 3), txt,
                                new TextStyle2(10.0, textColor, null), 0, 1, 5.0, null, null));
                        return;
                    }
                    DateRange2 entry2 = (DateRange2) dateLabel.items.get(i2);
                    boolean fullDayFlag = entry2.isFullDay();
                    LinkedHashMap colors = this.categoryColors;
                    String category = entry2.tooltip;
                    long startTime = entry2.startTime;
                    // Full-day entries become bars except on the hourly grid, which draws only
                    // timed entries. A full-day entry there fails both branches and draws nothing.
                    if (fullDayFlag && this.displayMode != 2) {
                        BaseRenderer rect3 = new BaseRenderer(left, currentTop, width, itemHeight);
                        // A single-day bar takes the earliest skipped row, if any, and currentTop
                        // returns to where rows continued.
                        if (queue.size() > 0 && !entry2.spansMultipleDays()) {
                            rect3.top = (Double) queue.get(0);
                            queue.remove(0);
                            currentTop = availableHeight;
                        }
                        // The unadjusted rectangle. Comparing against it later shows whether the
                        // bar now reaches past the cell.
                        BaseRenderer originalRect = rect3.copy();
                        boolean multiDay = entry2.spansMultipleDays();
                        // The tests below treat rank 0 as the first cell and 6 as the last cell of
                        // a week row.
                        int column = dateLabel.rank;
                        Path2 shape;
                        // Single-day bars are narrowed to leave a gap at the cell edges, and
                        // multi-day bars are widened so pieces in adjacent cells touch.
                        if (!multiDay) {
                            rect3.growWidth(-2);
                            shape = new Path2(3, rect3);
                            entry2.bounds = rect3;
                        } else {
                            rect3.growWidth(2);
                            DateRange2 nextEntry2 = null;
                            if (nextDate != null && nextDate.items != null) {
                                for (Object candidate : nextDate.items) {
                                    if (((DateRange2) candidate).owner.equals(entry2.owner)) {
                                        nextEntry2 = (DateRange2) candidate;
                                        break;
                                    }
                                }
                            }
                            // The start day of a multi-day entry gets a 4-pixel inset on the left.
                            // The first cell of a row gets the same inset when the entry began
                            // inside the range, unless a next-day piece exists without bounds.
                            if (labelDate.getTime() == CalendarView.copyDate(new Date(startTime)).getTime()) {
                                rect3.left += 4.0;
                                rect3.width -= 4.0;
                                entry2.bounds = rect3;
                            } else if (column == 0 && startTime > this.rangeStart.getTime()) {
                                if (nextEntry2 == null || nextEntry2.bounds != null) {
                                    rect3.left += 4.0;
                                    rect3.width -= 4.0;
                                    entry2.bounds = rect3;
                                }
                            }
                            // If the next cell's piece exists but has no bounds yet, shape stays
                            // null and this piece counts as skipped.
                            if (nextEntry2 == null || nextEntry2.bounds != null) {
                                // The end day gets a 4-pixel inset on the right.
                                if (labelDate.getTime() == CalendarView.copyDate(new Date(entry2.endTime)).getTime()) {
                                    rect3.width -= 4.0;
                                }
                                // The last cell of a row also gets a right inset, unless the entry
                                // runs past the range and this is the range's last day.
                                if (column == 6 && (entry2.endTime <= this.rangeEnd.getTime() || labelDate.getTime() != this.rangeEnd.getTime())) {
                                    rect3.width -= 4.0;
                                    entry2.bounds = rect3;
                                }
                                BaseRenderer nextBounds;
                                // Past the first cell, a piece whose next-day piece has bounds
                                // takes that piece's top, so the bar stays on one row.
                                // entry2.bounds then refers to that same rectangle object.
                                if (nextEntry2 != null && (nextBounds = nextEntry2.bounds) != null && column > 0) {
                                    rect3.top = nextBounds.top;
                                    entry2.bounds = nextBounds;
                                } else {
                                    entry2.bounds = rect3;
                                }
                                // A bar still inside the original cell is drawn as a plain shape.
                                // Once it reaches past the cell on either side, an outline path is
                                // built by hand.
                                if (!(rect3.left < originalRect.left) && !(rect3.right() > originalRect.right())) {
                                    shape = new Path2(3, rect3);
                                } else {
                                    boolean startCap;
                                    // A start cap applies when the entry began before the range
                                    // and this cell is the range's first day.
                                    if (this.rangeStart.getTime() > CalendarView.copyDate(new Date(startTime)).getTime() && this.rangeStart.getTime() == labelDate.getTime()) {
                                        rect3.left += 4.0;
                                        rect3.width -= 4.0;
                                        startCap = true;
                                    } else {
                                        startCap = false;
                                    }
                                    boolean endCap;
                                    // An end cap applies when the entry ends after the range and
                                    // this cell is the range's last day.
                                    if (this.rangeEnd.getTime() < CalendarView.copyDate(new Date(entry2.endTime)).getTime()
                                            && this.rangeEnd.getTime() == labelDate.getTime()) {
                                        rect3.width -= 4.0;
                                        endCap = true;
                                    } else {
                                        endCap = false;
                                    }
                                    // pointed ends mark entries running past the visible range, rounded ends the rest
                                    String path;
                                    // The path starts at the top-left, runs down the left side,
                                    // along the bottom, up the right side and back along the top.
                                    // Caps are 6 pixels deep, and rounded corners use quadratic
                                    // segments with radius 3.
                                    if (startCap) {
                                        double capDepth = 6;
                                        path = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", rect3.left + capDepth, ","), rect3.top, "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.left, ","), rect3.centerY(), "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.left + capDepth, ","), rect3.bottom(), "; ");
                                    } else {
                                        double radius = 3;
                                        path = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", rect3.left, ","), rect3.top + radius, "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.left, ","), rect3.bottom() - radius, "; ");
                                        StringBuilder builder = ContractUtils.buildConcatWithDouble(path, "q ", rect3.left, ",");
                                        builder.append(rect3.bottom());
                                        AppHelpers.appendAll(builder, ",", rect3.left + radius, ",");
                                        path = AppHelpers.appendToBuilder(builder, rect3.bottom(), "; ");
                                    }
                                    if (endCap) {
                                        double capDepth = 6;
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.right() - capDepth, ","), rect3.bottom(), "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.right(), ","), rect3.centerY(), "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.right() - capDepth, ","), rect3.top, "; ");
                                    } else {
                                        double radius = 3;
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.right() - radius, ","), rect3.bottom(), "; ");
                                        StringBuilder builder = ContractUtils.buildConcatWithDouble(path, "q ", rect3.right(), ",");
                                        builder.append(rect3.bottom());
                                        AppHelpers.appendAll(builder, ",", rect3.right(), ",");
                                        path = AppHelpers.appendToBuilder(builder, rect3.bottom() - radius, "; ");
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.right(), ","), rect3.top + radius, "; ");
                                        StringBuilder builder2 = ContractUtils.buildConcatWithDouble(path, "q ", rect3.right(), ",");
                                        builder2.append(rect3.top);
                                        AppHelpers.appendAll(builder2, ",", rect3.right() - radius, ",");
                                        path = AppHelpers.appendToBuilder(builder2, rect3.top, "; ");
                                    }
                                    if (startCap) {
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.left + 6, ","), rect3.top, "; ");
                                    } else {
                                        double radius = 3;
                                        path = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(path, "l ", rect3.left + radius, ","), rect3.top, "; ");
                                        StringBuilder builder = ContractUtils.buildConcatWithDouble(path, "q ", rect3.left, ",");
                                        builder.append(rect3.top);
                                        AppHelpers.appendAll(builder, ",", rect3.left, ",");
                                        path = AppHelpers.appendToBuilder(builder, radius + rect3.top, "; ");
                                    }
                                    // The path text is closed with z and parsed into a shape by
                                    // Path2.parsePathData.
                                    String pathData = path + "z";
                                    shape = new Path2(Path2.parsePathData(pathData));
                                }
                            } else {
                                shape = null;
                            }
                        }
                        // Pieces that are not drawn also skip the row advance at the end of this
                        // branch.
                        if (shape == null) {
                            skipped++;
                            continue;
                        }
                        double rectY = rect3.top;
                        // A bar placed lower than currentTop leaves rows behind, and their tops go
                        // into queue. For example, currentTop 40, bar top 90 and step 25 queue 40
                        // and 65, then currentTop becomes 90.
                        if (rectY > currentTop) {
                            while (currentTop < rect3.top) {
                                queue.add(Double.valueOf(currentTop));
                                currentTop += rowStep;
                            }
                            currentTop = rect3.top;
                            availableHeight = currentTop;
                        } else if (rectY < currentTop && queue.contains(rectY)) {
                            queue.remove(Double.valueOf(rect3.top));
                            currentTop -= rowStep;
                        }
                        // The bar takes its category color from the map filled in prepareRows and
                        // has no stroke.
                        Color2 color2 = (Color2) colors.get(category);
                        this.host.addClipItem(new ClipItem(new DrawItem(shape, new Fill(color2), null)));
                        BaseRenderer innerRect = rect3.copy();
                        // The day view (viewType 5) narrows the label box.
                        if (this.viewType == 5) {
                            innerRect.growWidth(-4);
                        }
                        // A multi-day bar's label is drawn only in the piece on the end day, in
                        // the last cell of a row, in the day view or on the range's last day. Its
                        // box runs from the left edge of entry2.bounds to this piece's right edge,
                        // so the text can span the pieces before it.
                        if (entry2.spansMultipleDays()) {
                            Date endDateObj = CalendarView.copyDate(new Date(entry2.endTime));
                            if (column != 6 && endDateObj.getTime() != labelDate.getTime() && this.viewType != 5 && labelDate.getTime() != this.rangeEnd.getTime()) {
                                innerRect = null;
                            } else {
                                innerRect = entry2.bounds.copy();
                                innerRect.width = rect3.right() - innerRect.left;
                                innerRect.growWidth(-4);
                                // Entries that began before the range get another 4 pixels on the
                                // left when this cell is in the first week row, matching the start
                                // cap.
                                if (this.rangeStart.getTime() > CalendarView.copyDate(new Date(startTime)).getTime()) {
                                    List columns = this.eventColumns;
                                    if (columns != null && ((List) columns.get(0)).contains(dateLabel)) {
                                        innerRect.left += 4.0;
                                    }
                                }
                                innerRect.width -= 4.0;
                            }
                        } else {
                            innerRect.growWidth(-4);
                        }
                        if (innerRect != null) {
                            TextStyle2 ts = new TextStyle2(11.0, Color2.WHITE, null);
                            ts.style = 2;
                            // Text is wrapped to a width 17 pixels less than the box, and only the
                            // first line is drawn.
                            double innerWidth = innerRect.width - 17.0;
                            ClipItem clipper = ChartStrings.layoutTextWrapped(canvas, innerRect, ChartStrings.wrapLines(canvas, entry2.label, ts, innerWidth, -1.0, 1).firstText(), ts, 0, 1, 5.0, null, null);
                            this.host.addClipItem(clipper);
                        }
                        currentTop += rowStep;
                    } else if (!entry2.isFullDay()) {
                        int mode = this.displayMode;
                        // The all-day grid (mode 1) skips timed entries. The hourly grid draws
                        // them as blocks, and month and week grids draw them as lines.
                        if (mode != 1 && mode != 3) {
                            if (mode == 2) {
                                // Zero-length entries are not drawn on the hourly grid.
                                if (startTime != entry2.endTime) {
                                    Date startDate = new Date(startTime);
                                    int hours = startDate.getHours();
                                    // Each hour is 50 pixels and each minute 50/60 pixel, so 09:30
                                    // starts 9 * 50 + 30 * 0.8333 = 475 pixels below currentTop.
                                    double yStart = startDate.getMinutes() * 0.8333333333333334 + hours * 50.0;
                                    Date endDate = new Date(entry2.endTime);
                                    double yEndHours = endDate.getHours() * 50.0;
                                    double yEnd = endDate.getMinutes() * 0.8333333333333334 + yEndHours;
                                    String format = startDate.getMinutes() > 0 ? "h:mma" : "ha";
                                    ChartController cc = this.host.host;
                                    ParamChecks.formatDateTime(startTime, format, cc.locale, cc.title);
                                    BaseRenderer bounds = entry2.bounds;
                                    // The bounds from drawMonthGrid are percentages of the cell
                                    // width. Left 50 and width 50 in a 200-pixel cell give a block
                                    // at left + 100 that is 100 pixels wide.
                                    double blockWidth = bounds.width / 100.0 * width;
                                    double blockX = bounds.left / 100.0 * width + left;
                                    TextStyle2 ts2 = new TextStyle2(13.0, Color2.BLACK, null);
                                    double labelWidthPx = blockWidth - 7.0;
                                    TextLine wrapped = ChartStrings.wrapLines(canvas, entry2.label, ts2, labelWidthPx, -1.0, 1);
                                    double labelY = yStart + currentTop;
                                    // The label box sits 7 pixels right of the block edge, past
                                    // the color strip.
                                    BaseRenderer tx = new BaseRenderer(blockX + 7.0, labelY + 2.0, labelWidthPx, itemHeight + 10);
                                    Color2 itemColor = (Color2) colors.get(category);
                                    double eventHeight = yEnd - yStart;
                                    // A 3-pixel strip in the full category color marks the left
                                    // edge. The body uses a copy of the color with alpha 64, so
                                    // the map's color keeps its alpha.
                                    BaseRenderer checker = new BaseRenderer(blockX + 3.0, labelY, blockWidth - 6.0, eventHeight);
                                    BaseRenderer marker = new BaseRenderer(blockX, labelY, 3.0, eventHeight);
                                    Color2 colorCopy = new Color2(itemColor);
                                    colorCopy.alpha = 64;
                                    this.host.addClipItem(new ClipItem(new DrawItem(marker, new Fill(itemColor), null)));
                                    this.host.addClipItem(new ClipItem(new DrawItem(checker, new Fill(colorCopy), null)));
                                    TextStyle2 ts3 = new TextStyle2(13.0, textColor, null);
                                    ts3.style = 6;
                                    this.host.addClipItem(ChartStrings.layoutTextWrapped(canvas, tx, wrapped.firstText(), ts3, 0, 1, 5.0, null, null));
                                    // A second line with the time range is added only when the
                                    // block is taller than two rows. With the defaults that means
                                    // more than 40 pixels, or 48 minutes.
                                    if (checker.height > itemHeight * 2) {
                                        TextStyle2 tsDetail = new TextStyle2(11.0, textColor, null);
                                        int minutes = startDate.getMinutes();
                                        String endFmt = "h:mm a";
                                        String startFmt = minutes > 0 ? "h:mm a" : "h a";
                                        long time = startDate.getTime();
                                        ChartController startController = this.host.host;
                                        String lbl2 = ParamChecks.formatDateTime(time, startFmt, startController.locale, startController.title);
                                        // The start and end times each drop their minutes when
                                        // they fall on the hour.
                                        if (endDate.getMinutes() <= 0) {
                                            endFmt = "h a";
                                        }
                                        long endMillis = endDate.getTime();
                                        ChartController endController = this.host.host;
                                        String lbl3 = TextMathUtils.concat(lbl2, " - ", ParamChecks.formatDateTime(endMillis, endFmt, endController.locale, endController.title));
                                        // The time-range line sits one row below the label.
                                        tx.top += (double) itemHeight;
                                        tsDetail.style = 0;
                                        this.host.addClipItem(ChartStrings.layoutTextWrapped(canvas, tx, lbl3, tsDetail, 0, 1, 5.0, null, null));
                                    }
                                }
                            } else {
                                // Month and week grids show a dot in the category color and one
                                // line: the start time in format "ha", or "h:mma" when minutes are
                                // nonzero, lowercased and followed by the label.
                                String format2 = new Date(startTime).getMinutes() > 0 ? "h:mma" : "ha";
                                ChartController cc2 = this.host.host;
                                TextLine wrapped2 = ChartStrings.wrapLines(canvas,
                                        TextMathUtils.newBuilderAppendTwo(ParamChecks.formatDateTime(startTime, format2, cc2.locale, cc2.title).toLowerCase(), " ").append(entry2.label)
                                        .toString(), new TextStyle2(11.0, Color2.BLACK, null), width - 17.0, -1.0, 1);
                                // The text starts 20 pixels in, after the 8-pixel dot at left + 6.
                                BaseRenderer tx22 = new BaseRenderer(left + 20.0, currentTop, width - 24.0, itemHeight);
                                Path2 shape2 = new Path2(left + 6.0, currentTop + 4.0, 8.0);
                                Color2 itemColor2 = (Color2) colors.get(category);
                                this.host.addClipItem(new ClipItem(new DrawItem(shape2, new Fill(itemColor2), null)));
                                this.host.addClipItem(ChartStrings.layoutTextWrapped(canvas, tx22, wrapped2.firstText(), new TextStyle2(11.0, textColor, null), 0, 1, 5.0, null, null));
                                currentTop += rowStep;
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void drawDayHeader(CanvasSink canvas, double left, double top, double width, double height, Date date, double spacingX, double spacingY, double paddingLeft) {
        drawMonthFromDate(canvas, date.getYear(), date.getMonth() + 1, date.getDate(), left, top, width, height, false);
    }

    @Override
    public final void drawMonthGrid(CanvasSink canvas, double left, double top, double width, double height, List weeks, double cellHeight, boolean placeholderFlag) {
        if (this.displayMode == 2) {
            // Each day gets a map from hour to bucket.
            ArrayList columns = new ArrayList<>();
            for (DateLabel primaryDate : (List<DateLabel>) weeks.get(0)) {
                ArrayList subColumns = new ArrayList<>();
                HashMap subMap = new HashMap<>();
                columns.add(subMap);
                if (primaryDate.items != null && primaryDate.items.size() > 0) {
                    boolean hasTimedItems = false;
                    for (Object candidate : primaryDate.items) {
                        if (!((DateRange2) candidate).isFullDay()) {
                            hasTimedItems = true;
                            break;
                        }
                    }
                    if (hasTimedItems) {
                        // group timed entries by every hour they cover
                        for (DateRange2 primaryItem : (List<DateRange2>) primaryDate.items) {
                            if (!primaryItem.isFullDay()) {
                                Date startDate = new Date(primaryItem.startTime);
                                Date endDate = new Date(primaryItem.endTime);
                                int hour = startDate.getHours();
                                int endHour = endDate.getHours();
                                startDate.getMinutes();
                                // An entry ending exactly on the hour does not reach that hour.
                                // 09:00 to 10:00 lands only in bucket 9, while 09:30 to 11:15
                                // lands in buckets 9, 10 and 11.
                                if (endDate.getMinutes() == 0) {
                                    endHour--;
                                }
                                for (; hour <= endHour; hour++) {
                                    SeriesBucket bucket = (SeriesBucket) subMap.get(hour);
                                    if (bucket == null) {
                                        bucket = new SeriesBucket();
                                        bucket.count = hour;
                                        subMap.put(hour, bucket);
                                        subColumns.add(bucket);
                                    }
                                    if (bucket.items == null) {
                                        bucket.items = new ArrayList<>();
                                    }
                                    bucket.items.add(primaryItem);
                                }
                            }
                        }
                    }
                }
                if (subColumns.size() > 0) {
                    Collections.sort(subColumns, new EntryComparator(this, 1));
                    // The first bucket after the EntryComparator mode 1 sort sets maxCols. That is
                    // the number of slots, each 100 / maxCols percent wide.
                    int maxCols = ((SeriesBucket) subColumns.get(0)).items.size();
                    for (SeriesBucket bucket2 : (ArrayList<SeriesBucket>) subColumns) {
                        // A bucket whose single entry has no slot yet gives it the full width and
                        // the whole hour (0 to 60). Other buckets fit their entries around the
                        // slots already taken.
                        if (bucket2.items.size() != 1 || ((DateRange2) bucket2.items.get(0)).bounds != null) {
                            double columnWidth = 100.0 / maxCols;
                            ArrayList takenBounds = new ArrayList<>();
                            ArrayList addedBounds = new ArrayList<>();
                            int hour2 = bucket2.count;
                            // Collects slots given in earlier buckets, trimmed to the minutes that
                            // fall inside this hour.
                            for (DateRange2 item : (List<DateRange2>) bucket2.items) {
                                // A width of columnWidth - 1 leaves a 1-percent gap between slots.
                                BaseRenderer tempRect = new BaseRenderer(0.0, 0.0, columnWidth - 1.0, 60.0);
                                if (item.bounds != null) {
                                    Date startDate2 = new Date(item.startTime);
                                    Date endDate2 = new Date(item.endTime);
                                    int startHour2 = startDate2.getHours();
                                    int startMinute2 = startDate2.getMinutes();
                                    int endHour2 = endDate2.getHours();
                                    // Subtracting one minute keeps an entry ending at :30 from
                                    // touching one that starts at :30.
                                    int endMinute2 = endDate2.getMinutes() - 1;
                                    BaseRenderer bounds = item.bounds;
                                    tempRect.width = bounds.width;
                                    tempRect.left = bounds.left;
                                    if (startHour2 == hour2) {
                                        tempRect.top = startMinute2;
                                    }
                                    if (endHour2 == hour2) {
                                        tempRect.setBottom(endMinute2);
                                    }
                                    takenBounds.add(tempRect);
                                }
                            }
                            for (DateRange2 item2 : (List<DateRange2>) bucket2.items) {
                                BaseRenderer tempRect2 = new BaseRenderer(0.0, 0.0, columnWidth - 1.0, 60.0);
                                // Entries still without a slot are fitted here. After maxCols
                                // failed tries an entry stays unplaced in this bucket, and a later
                                // bucket can still place it.
                                if (item2.bounds == null) {
                                    Date startDate3 = new Date(item2.startTime);
                                    Date endDate3 = new Date(item2.endTime);
                                    int startHour3 = startDate3.getHours();
                                    int startMinute3 = startDate3.getMinutes();
                                    int endHour3 = endDate3.getHours();
                                    int endMinute3 = endDate3.getMinutes() - 1;
                                    if (startHour3 == hour2) {
                                        tempRect2.top = startMinute3;
                                    }
                                    if (endHour3 == hour2) {
                                        tempRect2.setBottom(endMinute3);
                                    }
                                    // move right one column at a time until a free slot is found
                                    for (int j2 = 0; j2 < maxCols; j2++) {
                                        if (!tempRect2.intersectsAny(takenBounds)) {
                                            item2.bounds = tempRect2;
                                            takenBounds.add(tempRect2);
                                            addedBounds.add(tempRect2);
                                            break;
                                        }
                                        tempRect2.left += columnWidth;
                                    }
                                }
                            }
                            // Slots added in this bucket are stretched to the right edge unless
                            // that overlaps another slot. With slots at left 0 and left 50, both
                            // 49 wide, the first stays 49 because reaching 100 would hit the
                            // second, and the second becomes 50.
                            for (DateRange2 item3 : (List<DateRange2>) bucket2.items) {
                                BaseRenderer bounds = item3.bounds;
                                if (bounds != null && addedBounds.contains(bounds)) {
                                    double originalWidth = bounds.width;
                                    bounds.width = 100.0 - bounds.left;
                                    for (BaseRenderer takenRect : (ArrayList<BaseRenderer>) takenBounds) {
                                        if (takenRect != bounds && bounds.intersects(takenRect)) {
                                            bounds.width = originalWidth;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            ((DateRange2) bucket2.items.get(0)).bounds = new BaseRenderer(0.0, 0.0, 100.0, 60.0);
                        }
                    }
                }
            }
        }
        // Kept so the navigator can shade the days this view shows.
        this.eventColumns = weeks;
        super.drawMonthGrid(canvas, left, top, width, height, weeks, cellHeight, placeholderFlag);
    }

    @Override
    public final int findPosition(DrawItem event) {
        this.host.handleClick(event);
        if (event != null && this.displayMode == 3 && (event.data instanceof DateLabel || event.ownerData instanceof DateLabel)) {
            // The offset is cleared first so getDisplayDate returns the base date to measure from.
            this.parentView.setHourOffset(0);
            Date startDate = this.parentView.getDisplayDate();
            DateLabel label = null;
            if (event.data instanceof DateLabel) {
                label = (DateLabel) event.data;
            } else if (event.ownerData instanceof DateLabel) {
                label = (DateLabel) event.ownerData;
            }
            if (label != null && label.date != null) {
                // Counts whole days from the base date to the clicked date. The time-zone offset
                // difference removes daylight-saving shifts, so a 23-hour day still counts as one
                // whole day. For example, base March 10 and a click on March 14 give 4.
                long dayDiff = (label.date.getTime() - startDate.getTime()
                        + (startDate.getTimezoneOffset() - label.date.getTimezoneOffset()) * 60000L) / 86400000L;
                if (this.parentView != null) {
                    this.parentView.setHourOffset((int) dayDiff);
                    this.parentView.refreshView(this.host, true);
                }
            }
            return 1;
        }
        if (event != null && event.name != null && event.name.indexOf("today") != -1) {
            CalendarView2 targetView = this.parentView == null ? this : this.parentView;
            targetView.setHourOffset(0);
            Date startDate2 = targetView.getDisplayDate();
            // Whole days from the base date to now; integer division drops a partial day.
            targetView.setHourOffset((int) ((new Date().getTime() - startDate2.getTime()) / 86400000L));
            targetView.refreshView(this.host, true);
            return 1;
        }
        return super.findPosition(event);
    }

    @Override
    public final boolean intersects(double mouseX, double mouseY, double eventX, double eventY) {
        if (mouseX == eventX && mouseY == eventY) {
            return false;
        }
        if (this.showLegend && this.host.legend != null && this.host.legend.frame.contains(mouseX, mouseY)) {
            this.host.legend.acceptsDrag(mouseX, mouseY, eventX, eventY, false);
            return true;
        }
        return false;
    }

    @Override
    public final TextSize createRenderer(CanvasSink canvas) {
        GraphView gw = this.host;
        if (gw == null || gw.getFrame() == null) {
            return null;
        }
        BaseRenderer bounds = this.host.frame;
        if (this.displayMode == 2) {
            this.contentSize = new TextSize(bounds.width - 12.0, 1200.0 + this.gapSize);
        } else if (this.fixedHeight != 0.0) {
            this.contentSize = new TextSize(bounds.width - 12.0, this.fixedHeight);
        } else {
            this.contentSize = new TextSize(bounds.width - 12.0, bounds.height * 2.0);
        }
        this.onReset();
        this.draw(canvas);
        return this.contentSize;
    }

    @Override
    public final ArrayList buildMonthWeeks(int year, int month, int day) {
        ArrayList monthWeeks = super.buildMonthWeeks(year, month, day);
        if (this.viewMode != null && this.viewMode.equals("day") && monthWeeks.get(0) != null && ((List) monthWeeks.get(0)).size() == 7) {
            // Walking backward keeps the indexes of cells not yet checked valid as cells are
            // removed.
            for (int i2 = 6; i2 >= 0; i2--) {
                if (((DateLabel) ((List) monthWeeks.get(0)).get(i2)).position != day) {
                    ((List) monthWeeks.get(0)).remove(i2);
                }
            }
        }
        // Index 6 is removed before index 0 so the first removal does not shift the second.
        if (this.viewMode != null && this.viewMode.equals("work week") && monthWeeks.get(0) != null && ((List) monthWeeks.get(0)).size() == 7) {
            ((List) monthWeeks.get(0)).remove(6);
            ((List) monthWeeks.get(0)).remove(0);
        }
        return monthWeeks;
    }

    @Override
    public final void handleMessage(ChartController controller) {
        this.host.host.visibleIfNoPicker = false;
        this.viewType = 1;
        this.viewMode = "month";
        this.onReset();
        this.host.clearChildren();
        this.host.removeAllChildren();
        BaseRenderer frame = this.host.getFrame();
        FlagSet options = this.host.options2.copy();
        // The legend and navigator need a frame at least 500 by 400; the navigator sits at the
        // frame's top-left, 230 by 200.
        this.showLegend = frame.width >= 500.0 && frame.height >= 400.0;
        if (this.showLegend) {
            this.host.legend = new SlicerDropdownPanel(controller, this.host.refId + "_legend", this.host, 0);
            this.host.legend.style2.setSize(13.0);
            this.host.legend.gap = 11;
            this.host.legend.savedEnabled = 15;
            this.host.addChild(this.host.legend);
            this.host.legend.options = this.host.options;
            this.host.legend.enabled = false;
            this.host.legend.offsetX = 20.0;
            this.host.legend.extent = 210.0;
            this.host.legend.attached = true;
            this.host.legend.textSize = new TextSize(230.0, 200.0);
            this.host.legend.renderer = new Color2("#F6F6F6");
            ((SlicerDropdownPanel) this.host.legend).defaultWidth = 210;
            // The navigator is set to displayMode 3 with plain month styling, and its graph has
            // allowClick off.
            this.monthGraph = ChartJsonParser.createElement("graphMonthView", 26, options, this.host.host, false, null);
            this.monthGraph.setFrame(new BaseRenderer(frame.left, frame.top, 230.0, 200.0));
            if (this.monthGraph.chartTypeView instanceof CalendarView2) {
                CalendarView2 view = (CalendarView2) this.monthGraph.chartTypeView;
                view.parentView = this;
                view.displayMode = 3;
                view.viewMode = "month";
                view.viewType = 1;
                view.calendarStyle = "plain";
                this.monthGraph.chartTypeView.applySettings();
            }
            // The navigator reads the same data model object as the host.
            this.monthGraph.dataModel = this.host.dataModel;
            this.monthGraph.allowClick = false;
            this.monthGraph.options = this.host.options;
            this.host.addChild(this.monthGraph);
        }
        String lowChartView = this.host.getOption("view");
        if (lowChartView != null) {
            lowChartView = lowChartView.toLowerCase();
        }
        ArrayList series = this.host.host.series;
        if (this.showLegend) {
            FilterTool legend = this.host.legend;
            if (legend != null) {
                // The legend gets a zero-width frame at full height here; draw later widens it to
                // at least 230 and places it below the navigator.
                legend.setFrame(new BaseRenderer(frame.left, frame.top, 0.0, frame.height));
                frame = new BaseRenderer(frame.left + 0.0, frame.top, frame.width - 0.0, frame.height);
            }
        } else {
            this.host.legend = null;
        }
        // Month-like views, and any child view, keep a single frame. Week, work week, 3 day and
        // day views, named by viewType or the "view" option, get the split layout.
        if (this.viewType != 2 && (lowChartView == null || !lowChartView.equals("week")) && this.viewType != 3 && (lowChartView == null || !lowChartView.equals("work week")) && this.viewType != 4 && (lowChartView == null || !lowChartView.equals("3 day")) && this.viewType != 5 && (lowChartView == null || !lowChartView.equals("day")) || this.parentView != null) {
            this.host.setFrame(frame);
            this.showTodayLabel = true;
        } else {
            // Existing children are reused and added to the host again, and layoutSplit resizes
            // them.
            if (this.allDayGraph != null && this.hourlyGraph != null) {
                this.layoutSplit(frame);
                if (this.allDayGraph != null) {
                    this.host.addChild(this.allDayGraph);
                }
                if (this.hourlyGraph != null) {
                    this.host.addChild(this.hourlyGraph);
                }
                if (this.monthGraph != null) {
                    this.host.addChild(this.monthGraph);
                }
            } else {
                // The all-day strip starts with the top half of the frame and the hourly grid with
                // the bottom half; layoutSplit then shrinks the strip to fit its entries.
                this.allDayGraph = ChartJsonParser.createElement("graphAllDay", 26, options, this.host.host, false, null);
                double halfHeight = frame.height / 2.0;
                BaseRenderer frame2 = new BaseRenderer(frame.left, frame.top, frame.width, halfHeight);
                this.allDayGraph.setFrame(frame2);
                if (this.allDayGraph.chartTypeView instanceof CalendarView2) {
                    CalendarView2 view = (CalendarView2) this.allDayGraph.chartTypeView;
                    view.parentView = this;
                    view.fullDay = true;
                    view.displayMode = 1;
                    view.showDayNumbers = true;
                    view.gapSize = 2.0;
                    view.showTodayLabel = true;
                    view.lineColor = new Color2(200, 200, 200);
                    this.allDayGraph.chartTypeView.applySettings();
                }
                this.allDayGraph.options = this.host.options;
                this.allDayGraph.initialize();
                this.allDayGraph.dataModel = this.host.dataModel;
                this.allDayGraph.rowStart = (CalendarView2) this.allDayGraph.chartTypeView;
                this.allDayGraph.allowClick = true;
                this.allDayGraph.maxRows = 56;
                this.host.addChild(this.allDayGraph);
                this.hourlyGraph = ChartJsonParser.createElement("graphHourly", 26, options, this.host.host, false, null);
                BaseRenderer b5 = new BaseRenderer(frame.left, frame2.bottom(), frame.width, halfHeight);
                this.hourlyGraph.setFrame(b5);
                if (this.hourlyGraph.chartTypeView instanceof CalendarView2) {
                    CalendarView2 view2 = (CalendarView2) this.hourlyGraph.chartTypeView;
                    view2.parentView = this;
                    view2.fullDay = true;
                    view2.displayMode = 2;
                    view2.showDayNumbers = true;
                    view2.gapSize = 2;
                    this.hourlyGraph.chartTypeView.applySettings();
                }
                this.hourlyGraph.options = this.host.options;
                this.hourlyGraph.initialize();
                this.hourlyGraph.dataModel = this.host.dataModel;
                this.hourlyGraph.rowStart = (CalendarView2) this.hourlyGraph.chartTypeView;
                this.hourlyGraph.allowClick = true;
                this.hourlyGraph.maxRows = 2;
                this.host.addChild(this.hourlyGraph);
                this.layoutSplit(frame);
            }
            // Each child joins the controller's series list only once, even across repeated calls.
            if (this.allDayGraph != null && !series.contains(this.allDayGraph)) {
                series.add(this.allDayGraph);
            }
            if (this.hourlyGraph != null && !series.contains(this.hourlyGraph)) {
                series.add(this.hourlyGraph);
            }
            if (this.monthGraph != null && !series.contains(this.monthGraph)) {
                series.add(this.monthGraph);
            }
        }
    }

    @Override
    public final void onReset() {
        this.extendedMonthView = true;
        super.onReset();
        if (this.viewMode != null && (this.viewMode.equals("month") || this.viewMode.equals("year"))) {
            this.hourlyGraph = null;
            this.allDayGraph = null;
        } else if (this.displayMode == 3) {
            this.calendarStyle = "simple";
            this.compactLabels = true;
        }
    }

    @Override
    public final void refreshView(GraphView sourceChart, boolean forceRefresh) {
        if (this.monthGraph != null && this.monthGraph == sourceChart && !forceRefresh) {
            return;
        }
        if (this.parentView != null) {
            this.parentView.refreshView(sourceChart, forceRefresh);
        }
        if (this.allDayGraph != null && this.hourlyGraph != null) {
            CalendarView2 hourlyView = (CalendarView2) this.hourlyGraph.chartTypeView;
            CalendarView2 allDayView = (CalendarView2) this.allDayGraph.chartTypeView;
            hourlyView.yearOffset = allDayView.yearOffset;
            hourlyView.monthOffset = allDayView.monthOffset;
            hourlyView.dayOffset = allDayView.dayOffset;
            this.yearOffset = allDayView.yearOffset;
            this.monthOffset = allDayView.monthOffset;
            this.dayOffset = allDayView.dayOffset;
            this.allDayGraph.scrollY = 0;
            this.allDayGraph.onEnabledChanged(true);
            this.hourlyGraph.onEnabledChanged(true);
            GraphView graphView = this.hourlyGraph;
            if (this.scrollHours > 0) {
                graphView.scrollY = (int) (50.0 * this.scrollHours - 10.0);
            } else {
                graphView.scrollY = 0;
            }
            this.host.onEnabledChanged(true);
            if (this.monthGraph != null) {
                CalendarView2 monthView = (CalendarView2) this.monthGraph.chartTypeView;
                monthView.yearOffset = this.yearOffset;
                monthView.monthOffset = this.monthOffset;
                monthView.dayOffset = this.dayOffset;
                this.monthGraph.onEnabledChanged(true);
            }
            // The space for the split is the host frame minus the legend column on the left.
            BaseRenderer helper = this.host.frame.copy();
            FilterTool legend = this.host.legend;
            if (legend != null && legend.frame != null) {
                double legendWidth = legend.frame.width;
                helper.left = helper.left + legendWidth;
                helper.width -= legendWidth;
            }
            this.layoutSplit(helper);
            return;
        }
        // An unsplit top view only syncs its navigator, unless the navigator triggered the
        // refresh.
        if (this.parentView == null && this.monthGraph != null && this.monthGraph != sourceChart) {
            CalendarView2 monthView = (CalendarView2) this.monthGraph.chartTypeView;
            monthView.yearOffset = this.yearOffset;
            monthView.monthOffset = this.monthOffset;
            monthView.dayOffset = this.dayOffset;
            this.monthGraph.onEnabledChanged(true);
        }
    }

    @Override
    public final void prepare(CanvasSink canvas) {
        if (this.fullDay && !this.inRender && !GraphView.isNoDataState(this.host.dataModel, this)) {
            this.host.children.clear();
            this.host.overlays.clear();
            this.host.queuedItems.clear();
            this.draw(canvas);
            if (!this.transitionPending) {
                GraphView graphView = this.host;
                BaseRenderer bounds = graphView.frame;
                // Same sizing rules as createRenderer.
                if (this.displayMode == 2) {
                    this.contentSize = new TextSize(bounds.width - 12.0, 1200.0 + this.gapSize);
                } else if (this.fixedHeight != 0.0) {
                    this.contentSize = new TextSize(bounds.width - 12.0, this.fixedHeight);
                } else {
                    this.contentSize = new TextSize(bounds.width - 12.0, bounds.height * 2.0);
                }
                graphView.requestCanvasSize(this.contentSize, bounds);
                this.transitionPending = true;
            }
            this.host.refreshAfterUpdate();
            return;
        }
        this.inRender = false;
    }

    @Override
    public final void draw(CanvasSink canvas) {
        if (this.inRender) {
            return;
        }
        BaseRenderer overlayFrame = null;
        // The legend column is at least 230 wide and fills the height below the 200-pixel
        // navigator.
        if (this.showLegend && this.host.legend != null) {
            this.host.needsLayout = true;
            this.host.allowClick = true;
            ((SlicerDropdownPanel) this.host.legend).layoutItems(canvas);
            overlayFrame = this.host.legend.frame;
            if (overlayFrame != null && overlayFrame.width < 230.0) {
                overlayFrame.width = 230.0;
            }
            overlayFrame.height = this.host.frame.height - 200.0;
            overlayFrame.top = 200.0;
        }
        if (this.allDayGraph != null && this.hourlyGraph != null) {
            BaseRenderer allDayFrame = this.allDayGraph.frame;
            BaseRenderer hourlyFrame = this.hourlyGraph.frame;
            // Both children start right of the legend column and fill the rest of the host width.
            if (allDayFrame != null && overlayFrame != null) {
                allDayFrame.left = overlayFrame.width;
                allDayFrame.width = this.host.frame.width - allDayFrame.left;
            }
            if (hourlyFrame != null && overlayFrame != null) {
                hourlyFrame.left = overlayFrame.width;
                hourlyFrame.width = this.host.frame.width - hourlyFrame.left;
            }
            this.allDayGraph.render(canvas);
            // The initial hourly scroll is applied once; later draws keep whatever scrollY the
            // grid has.
            if (!this.scrollApplied) {
                GraphView graphView = this.hourlyGraph;
                if (this.scrollHours > 0) {
                    graphView.scrollY = (int) (50.0 * this.scrollHours - 10.0);
                } else {
                    graphView.scrollY = 0;
                }
                this.scrollApplied = true;
            }
            this.hourlyGraph.render(canvas);
            return;
        }
        // The navigator always draws as a simple month.
        if (this.displayMode == 3) {
            this.viewType = 1;
            this.viewMode = "month";
            this.calendarStyle = "simple";
        } else if (this.parentView == null && this.showLegend) {
            BaseRenderer parentFrame = this.host.getFrame();
            BaseRenderer ownFrame = this.host.frame;
            // Without children, the top view itself moves right of the legend column.
            ownFrame.left = overlayFrame.width;
            ownFrame.width = parentFrame.width - ownFrame.left;
        }
        if (this.isStyleTwo()) {
            this.fontColor = new Color2("#FFFFFF");
        } else {
            this.fontColor = this.host.getThemeColor("NoDataCalendar", "#F0F0F0");
        }
        this.textColor = this.host.getThemeColor("GrayCalendar", "#333333");
        this.host.dataModel.sortRowsAndSetMode(4);
        Date startDate = this.getDisplayDate();
        int selectedDay = 0;
        int startMonth = 0;
        int startYear = 0;
        // The year stays in Date.getYear form (years since 1900) and the month becomes 1-based. A
        // null display date leaves all three values at zero.
        if (startDate != null) {
            selectedDay = startDate.getDate();
            startMonth = startDate.getMonth() + 1;
            startYear = startDate.getYear();
        }
        BaseRenderer renderFrame = this.host.frame.copy();
        // A legend in mode 1 that overlaps the bottom takes its height from the drawing area. A
        // legend in mode 2 that overlaps the right side takes its width.
        if (this.host.legend != null && this.host.legend.frame != null && this.host.legend.mode == 1 && this.host.frame.bottom() > this.host.legend.frame.top) {
            BaseRenderer legendRect = this.host.legend.frame;
            renderFrame.height -= legendRect.height;
        } else if (this.host.legend != null && this.host.legend.frame != null && this.host.legend.mode == 2 && this.host.frame.right() > this.host.legend.frame.left) {
            BaseRenderer legendRect2 = this.host.legend.frame;
            renderFrame.width -= legendRect2.width;
        }
        if (this.viewMode.equals("year")) {
            this.viewType = 0;
            // A year view narrower or shorter than 250 pixels falls back to a year header, or to
            // the month grid when the options allow it.
            if (renderFrame.width < 250.0 || renderFrame.height < 250.0) {
                if (this.host.options2 == null || !this.host.options2.allowMonthFallback) {
                    this.drawYearHeader(canvas, startYear);
                } else {
                    this.viewType = 1;
                    this.drawMonthWeeks(canvas, startYear, startMonth, renderFrame.left, renderFrame.top + this.lastIndex, renderFrame.width, renderFrame.height - this.lastIndex, true);
                }
            } else {
                this.drawYearView(canvas, startYear, renderFrame.left, renderFrame.top + this.lastIndex, renderFrame.width, renderFrame.height - this.lastIndex);
            }
        } else if (this.viewMode.equals("day")) {
            this.viewType = 5;
            this.drawDayView(canvas, startYear, startMonth, selectedDay, renderFrame.left, renderFrame.top, renderFrame.width, renderFrame.height);
        } else if (this.viewMode.equals("work week")) {
            this.viewType = 3;
            this.drawMonthFromDate(canvas, startYear, startMonth, selectedDay, renderFrame.left, renderFrame.top + this.lastIndex, renderFrame.width, renderFrame.height - this.lastIndex, true);
        } else if (this.viewMode.equals("week")) {
            this.viewType = 2;
            this.drawMonthFromDate(canvas, startYear, startMonth, selectedDay, renderFrame.left, renderFrame.top + this.lastIndex, renderFrame.width, renderFrame.height - this.lastIndex, true);
        } else {
            // Any other viewMode draws the month grid as viewType 1.
            this.viewType = 1;
            this.drawMonthWeeks(canvas, startYear, startMonth, renderFrame.left, renderFrame.top + this.lastIndex, renderFrame.width, renderFrame.height - this.lastIndex, true);
        }
        if (this.host.legend != null && (this.host.legend instanceof ChartLegend2)) {
            ((ChartLegend2) this.host.legend).layoutItems(canvas);
        } else if (this.host.legend != null && (this.host.legend instanceof SlicerDropdownPanel)) {
            ((SlicerDropdownPanel) this.host.legend).layoutItems(canvas);
        }
        this.host.onEnabledChanged(false);
    }

    @Override
    public final void onDataChanged(ChartData dataModel) {
        if (dataModel != null && dataModel.filtered && this.parentView == null) {
            ArrayList filterCols = new ArrayList<>();
            filterCols.add(Integer.valueOf(dataModel.indexOfName("START_DATE")));
            filterCols.add(Integer.valueOf(dataModel.indexOfName("END_DATE")));
            filterCols.add(Integer.valueOf(dataModel.indexOfName("ITEM")));
            filterCols.add(Integer.valueOf(dataModel.indexOfName("CATEGORY")));
            // The pivot result takes the incoming dirty flag, so pivoting leaves the model's dirty
            // state as it was.
            boolean modelStatus = dataModel.dirty;
            dataModel = dataModel.pivot(null, filterCols, false);
            dataModel.dirty = modelStatus;
            ChartData compRef = this.host.dataModel;
            if (compRef != null) {
                compRef.dispose();
            }
            this.host.dataModel = dataModel;
        }
        if (this.allDayGraph != null && this.hourlyGraph != null) {
            this.allDayGraph.setDataset(dataModel);
            this.hourlyGraph.setDataset(dataModel);
        }
        if (this.monthGraph != null) {
            this.monthGraph.setDataset(dataModel);
        }
    }

    /**
     * Returns the base date with year, month and day offsets applied. Specs starting with user
     * resolve the start date through resolveDisplayDate. "current date", or "default" when today
     * is highlighted or a sidebar is shown, use today. Specs naming both data and end use the
     * data's end date, and all others use its start date.
     */
    public final Date getDisplayDate() {
        if (this.startDateSpec.startsWith("user")) {
            return this.applyOffsets(this.resolveDisplayDate(this.resolveStartDate()));
        } else if (!this.startDateSpec.equals("current date") && (!this.startDateSpec.equals("default") || !this.highlightToday && !this.hasSidebar)) {
            if (this.startDateSpec.contains("data") && this.startDateSpec.contains("end")) {
                return this.applyOffsets(this.resolveEndDate());
            }
            return this.applyOffsets(this.resolveStartDate());
        } else {
            return this.applyOffsets(this.resolveDisplayDate(this.getToday()));
        }
    }

    /**
     * Sizes the all-day strip to its busiest day and gives the rest to the hourly grid. It builds
     * the week for the display date, runs prepareRows on it, counts full-day entries per cell and
     * adds one row. A busiest day with 2 full-day entries gives 3 rows, so 3 * 25 + 45 = 120
     * pixels; the strip gets 120 if that is under half the space, otherwise half. It does nothing
     * without both children or without data rows.
     */
    public final void layoutSplit(BaseRenderer availableSpace) {
        if (this.allDayGraph != null && this.hourlyGraph != null && this.host.dataModel != null && this.host.dataModel.getRowCount() > 0) {
            Date startDate = this.getDisplayDate();
            if (startDate != null) {
                int startDay = startDate.getDate();
                int startMonth = startDate.getMonth();
                int startYear = startDate.getYear();
                ArrayList weeks = this.buildMonthWeeks(startYear, startMonth + 1, startDay);
                this.eventColumns = weeks;
                if (this.firstDayOfWeek != 0) {
                    // When the week starts on another day, the row is realigned to the display
                    // date.
                    this.eventColumns = this.alignWeekRow(weeks, new Date(startYear, startMonth, startDay));
                }
                this.prepareRows(this.eventColumns);
                List columns = this.eventColumns;
                int maxItems = 0;
                for (int j = 0; j < columns.size(); j++) {
                    for (int k = 0; k < ((List) columns.get(j)).size(); k++) {
                        DateLabel entry = (DateLabel) ((List) columns.get(j)).get(k);
                        if (entry.items != null && entry.items.size() > 0) {
                            int nestedMax = 0;
                            for (DateRange2 item : (List<DateRange2>) entry.items) {
                                if (item.isFullDay()) {
                                    nestedMax++;
                                }
                            }
                            if (nestedMax > maxItems) {
                                maxItems = nestedMax;
                            }
                        }
                    }
                }
                maxItems++;
                double requiredHeight = (this.itemHeight + this.itemSpacing) * maxItems + 45;
                double halfHeight = availableSpace.height / 2.0;
                BaseRenderer plannedBounds = new BaseRenderer(availableSpace.left, availableSpace.top, availableSpace.width, halfHeight);
                if (requiredHeight < halfHeight) {
                    plannedBounds = new BaseRenderer(availableSpace.left, availableSpace.top, availableSpace.width, requiredHeight);
                }
                this.allDayGraph.setFrame(plannedBounds);
                ((CalendarView2) this.allDayGraph.chartTypeView).fixedHeight = requiredHeight;
                // The hourly grid starts right below the strip and takes the remaining height.
                BaseRenderer hourlyBounds = new BaseRenderer(availableSpace.left, plannedBounds.bottom(), availableSpace.width, availableSpace.height - plannedBounds.height);
                this.hourlyGraph.setFrame(hourlyBounds);
                GraphView hourly = this.hourlyGraph;
                double scroll = hourly.scrollY;
                // The hourly scroll is clamped so the 1200-pixel day cannot scroll past its end; a
                // 500-pixel frame allows at most 700.
                double maxScroll = 1200.0 - hourly.frame.height;
                if (scroll > maxScroll) {
                    hourly.scrollY = (int) maxScroll;
                }
            }
        }
    }

    @Override
    public final List getItems() {
        ArrayList legendItems = new ArrayList<>();
        LinkedHashMap colors = this.categoryColors;
        for (String key : (Set<String>) colors.keySet()) {
            legendItems.add(new LegendItem(this.host.legend, key, new Fill((Color2) colors.get(key)), null));
        }
        if (legendItems.size() > 0) {
            return legendItems;
        }
        return null;
    }

    /**
     * A child forwards to its top view. The top view sets inRender on each existing child view, so
     * their draw returns at once until prepare clears the flag.
     */
    public final void markDirty() {
        if (this.parentView != null) {
            this.parentView.markDirty();
        }
        if (this.parentView == null) {
            if (this.allDayGraph != null) {
                ((CalendarView2) this.allDayGraph.chartTypeView).inRender = true;
            }
            if (this.hourlyGraph != null) {
                ((CalendarView2) this.hourlyGraph.chartTypeView).inRender = true;
            }
            if (this.monthGraph != null) {
                ((CalendarView2) this.monthGraph.chartTypeView).inRender = true;
            }
        }
    }

    @Override
    public final boolean shouldSkip(OffsetScaleCanvas canvas, Object event) {
        boolean skip = false;
        if (this.lastEvent != event) {
            this.lastEvent = event;
            skip = processInput(canvas, event);
        }
        return skip;
    }

    /**
     * Only the top view acts. It and its all-day child get zero year and month offsets and a day
     * offset of newOffset, then the host's onEnabledChanged(true) runs. refreshView later copies
     * the all-day offsets to the hourly child and the navigator.
     */
    public final void setHourOffset(int newOffset) {
        if (this.parentView == null) {
            if (this.allDayGraph != null) {
                CalendarView2 allDayView = (CalendarView2) this.allDayGraph.chartTypeView;
                allDayView.yearOffset = 0;
                allDayView.monthOffset = 0;
                allDayView.dayOffset = newOffset;
            }
            this.yearOffset = 0;
            this.monthOffset = 0;
            this.dayOffset = newOffset;
            this.host.onEnabledChanged(true);
        }
    }

    /**
     * The defaults give entry rows 20 pixels high with 5-pixel gaps, a plain style, no parent and
     * no children. categoryColors starts empty, so the first prepareRows call builds the palette.
     */
    public CalendarView2(GraphView parentGraph) {
        setHost(parentGraph);
        this.monthGraph = null;
        this.fixedHeight = 0.0;
        this.scrollApplied = false;
        this.scrollHours = 0;
        this.hourlyGraph = null;
        this.allDayGraph = null;
        this.timestamp = 0L;
        this.categoryColors = new LinkedHashMap();
        this.parentView = null;
        this.showLegend = false;
        this.itemHeight = 20;
        this.itemSpacing = 5;
        this.calendarStyle = "plain";
        this.enableLegend = true;
        this.extendedMonthView = true;
    }
}

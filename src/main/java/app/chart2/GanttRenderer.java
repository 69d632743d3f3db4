/*
 * Renders a Gantt-style timeline on top of the bar chart renderer: each data row becomes one or
 * more horizontal bars placed on a time axis. render copies host options into the flag and colour
 * fields before the base render runs, while processGroups and prepareTable reshape incoming
 * tables, deriving end dates from start dates, durations and dependencies and regrouping rows by
 * category, with summary rows in outline view. onLayoutReady builds a bar annotation for each
 * dated cell, and drawLabelBar, drawDependency and drawCustomLabel add progress fills, hatching
 * and label placement. dispatchSelection and the event hooks take out the today-line layer, run
 * base handling, reorder layers, then put it back, and dispatchSelection also draws dependency
 * connectors from groupsByName. Cached values such as barScales, totalScale and outlineLevelCount
 * persist between calls, and render clears the scale cache before each pass.
 */
package app.chart2;

import unnamed.TextMathUtils;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.LongRange;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.TextLine;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.RTreeNode;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The fields are public and most are set from host options in render, but outlineView and
 * categoryIndex are also rewritten while data is prepared, so their values depend on which method
 * ran last.
 */
public final class GanttRenderer extends BarChartRenderer {
    /**
     * Layer holding the vertical today line; onLayoutReady builds it, and each selection or axis
     * hook removes it from host.children first and adds it back through host.addClipItem once the
     * other layers have been rebuilt.
     */
    public ClipItem currentTimeLayer;
    public boolean showCurrentTime;
    public boolean fillItemsBeforeToday;
    public boolean fillEmptyEndDates;
    public boolean showMilestones;
    public boolean blankFillIncomplete;
    /**
     * Fixed axis bounds parsed from options, where 0 means unset; render swaps the two when the
     * start is later than a positive end, then copies both onto the time axis overrides.
     */
    public long fixedStartDate;
    public long fixedEndDate;
    /**
     * 0 gives the default bar with a hatched unfinished part; 1, chosen when gantt_bar_style is
     * rectangle, sends drawDependency down its outlined-box branch, which small bars also use.
     */
    public int barStyle;
    public Color2 todayLineColor;
    public Color2 milestoneFillColor;
    public Color2 milestoneBorderColor;
    public boolean outlineView;
    public boolean showCategoryLabelsOnly;
    public boolean categorySummaryBars;
    public boolean hideDependencies;
    public boolean hideCategorySeparators;

    /**
     * Position of the category child cell within each row's first cell; prepareTable sets it to 1,
     * or to 2 when percent-complete is shown, because drawLabelBar and drawCustomLabel read
     * percent from child 1.
     */
    public int categoryIndex;
    /**
     * Cached number of category runs among visible rows; hasOutlineLevels recounts only while the
     * value is -1 and otherwise reuses it, so a data change keeps the old count until the field is
     * set back to -1.
     */
    public int outlineLevelCount;

    public boolean weekendsIncluded;
    /**
     * 1 when the duration_type option is hours, in which case processGroups divides each duration
     * by hoursPerDay to get days; 0 treats durations as days.
     */
    public int durationType;
    /**
     * Working hours per day from hours_in_day: 8 when the option is absent, 8.0 is also the
     * fallback handed to parseDoubleOr, and the result is clamped to 1..24.
     */
    public double hoursPerDay;
    public boolean allDayEvents;
    /**
     * Maps an item name to its DueDate scheduling node in first-seen row order; it is built only
     * in Gantt mode and is read later for label placement and for dependency lines.
     */
    public LinkedHashMap groupsByName;

    /**
     * Set by computeBarScales as soon as any final scaled thickness is under 15; drawDependency
     * then switches to the outlined-box style, which suits thin bars better than the hatched
     * default.
     */
    public boolean hasSmallBars;
    /**
     * Per-row bar thickness derived from the SCALE column, indexed in the order collapseCategories
     * returns rows; null means not yet computed, and render sets it back to null at the start of
     * every pass.
     */
    public double[] barScales;
    /**
     * Sum of barScales, or the target pixel size after computeBarScales has rescaled them to fit
     * it; rowScale divides the available size by it.
     */
    public double totalScale;
    /**
     * Largest percent-complete value seen during layout; once it exceeds 1, percent values are
     * read as 0..100 and multiplied by 0.01 before use.
     */
    public double maxPercent;

    /**
     * Accepts every column unless outline view and category-labels-only are both on; then only
     * flagged summary rows pass, and only when at least two category runs exist.
     */
    @Override
    public final boolean acceptsColumn(final DataColumn column) {
        if (!this.outlineView || !this.showCategoryLabelsOnly) return true;
        return hasOutlineLevels() && column != null && isFlagged(column);
    }

    /**
     * True only when userData is Boolean TRUE, which addSummaryRow sets on category summary rows;
     * a null column, null userData or any other value gives false.
     */
    public static boolean isFlagged(final DataColumn column) {
        return column != null && column.userData != null && column.userData instanceof Boolean && (Boolean) column.userData;
    }

    /**
     * Re-reads outline_view on every call, so outlineView follows the host option rather than the
     * value render last stored. Example: visible categories A, A, B, A count as three runs,
     * because only a change between neighbouring rows starts a new run.
     */
    public final boolean hasOutlineLevels() {
        this.outlineView = ParamChecks.isTrueString(this.host.getOption("outline_view"));
        if (this.outlineView && this.host.dataModel.getExtraColumn(categoryIndex) != null && this.host.dataModel.getExtraColumn(categoryIndex).getDisplayName() != null
                && this.host.dataModel.getExtraColumn(categoryIndex).dataType != null) {
            // The run count is computed once and reused while the field holds anything other than
            // -1.
            if (this.outlineLevelCount == -1) {

                String lastCategory = null;
                int categoryCount = 0;

                DataColumn curRow = this.host.dataModel.firstVisibleRow();
                while (curRow != null) {
                    // lastCategory starts as null, so the first visible row always opens a run.
                    final String curCategory = curRow.firstCell().getChild(categoryIndex).getRawText();
                    if (!curCategory.equals(lastCategory)) {
                        lastCategory = curCategory;
                        categoryCount++;
                    }
                    curRow = host.dataModel.nextVisibleRow(curRow);
                }

                this.outlineLevelCount = categoryCount;
            }

            // Outline levels need two or more runs; a table with a single category returns false.
            if (this.outlineLevelCount > 1) return true;
        }
        return false;
    }

    /**
     * Items pass through unchanged unless outline view is on and fewer items than model rows
     * arrived; the list is then rebuilt from all model rows through collapseCategories, not from
     * allItems.
     */
    @Override
    public final List transformItems(final List allItems) {
        if (!outlineView || allItems.size() >= host.dataModel.rows.size()) return allItems;

        final List items = collapseCategories(host.dataModel.rows);
        return items;
    }

    /**
     * When the model is filtered, builds a new list of the surviving rows; an unfiltered model's
     * row list is reused as is. With outline view and category summary bars on, header rows
     * (settings null) then receive the date span of their items.
     */
    public final List collapseCategories(final List rows) {
        List result = rows;
        if (host.dataModel.filtered) {
            result = new ArrayList();

            final int catCol = host.dataModel.indexOfColumnLabel("CATEGORY");
            // previousCategory starts empty, so leading rows whose category text is empty do not
            // open a new run and no header is held for them.
            String previousCategory = "";
            DataColumn previousRow = null;
            for (DataColumn curRow : (List<DataColumn>) rows) {
                final Cell categoryCell = curRow.firstCell().getChild(catCol);
                final String curCategory = categoryCell != null ? categoryCell.text : "";
                // Matching ignores case, so Build and build form a single run. A header row that
                // starts a run is held as pending; a detail row that starts a run clears any
                // pending header.
                if (!curCategory.equalsIgnoreCase(previousCategory)) {
                    if (curRow.settings == null) previousRow = curRow;
                    else previousRow = null;
                    previousCategory = curCategory;
                }

                // Grouped rows are dropped, and a pending header stays pending across them.
                if (curRow.grouped) continue;

                // The pending header is emitted once, with its grouped flag cleared, right before
                // the first ungrouped row of its run; an ungrouped header emits itself here. If
                // every row of a run is grouped, its header is dropped.
                if (previousRow != null) {
                    previousRow.grouped = false;
                    result.add(previousRow);
                    previousRow = null;
                }

                // Detail rows (settings set) are kept here; header rows only enter the list
                // through the pending path above.
                if (curRow.settings != null) result.add(curRow);
            }
        }

        // Category rows take the earliest start and latest end of the items below them
        if (this.outlineView && this.categorySummaryBars && result != null) {
            String categoryStartText = "";
            String categoryEndText = "";
            long previousCategoryStart = Long.MAX_VALUE;
            long previousCategoryEnd = Long.MIN_VALUE;
            // Walks backwards, so each header is reached after its items and takes the smallest
            // start and largest end gathered since the header below it, after which the
            // accumulators reset. Example: items spanning 3..5 and 2..4 give the header 2..5 with
            // those cells' texts; a header with no items gets Long.MAX_VALUE and Long.MIN_VALUE.
            for (int index = result.size() - 1; index >= 0; index--) {
                final DataColumn curRow = (DataColumn) result.get(index);
                final Cell firstCell = curRow.firstCell();

                if (curRow.settings == null) {
                    final Cell summaryCell = curRow.firstCell();
                    summaryCell.longValue = previousCategoryStart;
                    summaryCell.text = categoryStartText;

                    if (summaryCell.getChild(0) != null) {
                        final Cell summaryEndDate = summaryCell.getChild(0);
                        summaryEndDate.longValue = previousCategoryEnd;
                        summaryEndDate.text = categoryEndText;
                    }

                    previousCategoryStart = Long.MAX_VALUE;
                    previousCategoryEnd = Long.MIN_VALUE;
                }

                if (curRow.settings != null) {
                    // Only rows that carry settings count as items; header rows are never folded
                    // into another header's span.
                    if (firstCell.longValue < previousCategoryStart) {
                        categoryStartText = firstCell.text;
                        previousCategoryStart = firstCell.longValue;
                    }

                    final Cell endCell = firstCell.getChild(0);
                    if (endCell != null && endCell.longValue > previousCategoryEnd) {
                        categoryEndText = endCell.text;
                        previousCategoryEnd = endCell.longValue;
                    }
                }
            }
        }

        return result;
    }

    /**
     * True in percent mode or when the model has a PERCENT_COMPLETE column; this also decides
     * whether prepareTable puts the category at child 1 or 2.
     */
    public final boolean isPercentCompleteShown() {
        if (host.options2.percentMode) return true;
        return host.dataModel != null && host.dataModel.containsName("PERCENT_COMPLETE");
    }

    /**
     * A fixed bar size wins; otherwise the axis size per item is multiplied by the fill fraction,
     * where a positive maxBarSize replaces barFillPercent, and the result is clamped to 1..300.
     * Example: 600 available, 10 items and 80 percent give 48.
     */
    @Override
    public final double computeBarWidth(final int countInGroup) {
        final ChartAxis primaryAxis = ((ChartView2) host).getPanel(0);
        if (this.fixedBarSize != -1) return this.fixedBarSize;
        double fillRatio = barFillPercent / 100.0;
        if (this.maxBarSize > 0) fillRatio = this.maxBarSize / 100.0;
        if (primaryAxis == null) return 0.0;
        double result = primaryAxis.getAvailableSize() / countInGroup * fillRatio;
        result = result < 1.0 ? 1.0 : result;
        return result > 300 ? 300 : result;
    }

    /**
     * Outline view asks for no default columns; otherwise two.
     */
    @Override
    public final int getDefaultColumnCount() {
        if (outlineView) return 0;
        return 2;
    }

    @Override
    public final int getLayoutType() {
        return 1;
    }

    /**
     * In outline mode, true for detail rows, meaning rows that are not flagged summary rows;
     * anything that is not a DataColumn gives false.
     */
    @Override
    public final boolean isSelected(final Object axisItem) {
        return hasOutlineLevels() && axisItem instanceof DataColumn && !isFlagged((DataColumn) axisItem);
    }

    /**
     * Builds a horizontal bar: x is the time-axis offset plus the start, y centres the bar on the
     * category coordinate, and the width is end minus start. Bars one pixel thick or thinner get a
     * rounded y so they snap to whole pixels. Example: base 10, index 40 and size 12 give y 44.
     */
    @Override
    public final BaseRenderer computeBarRect(final double containerBase, final double index, final double containerSize, final double x1, final double x2, final double barSize) {
        final double barStart = x1;
        final double barEnd = x2;
        final double x = containerSize + barStart;
        final double y = (containerBase + index) - barSize / 2.0;
        final double width = barEnd - barStart;

        return new BaseRenderer(x, barSize <= 1.0 ? Math.round(y) : y, width, barSize);
    }

    /**
     * A legend is shown whenever progress is drawn, either as percent-complete or as shading
     * before today.
     */
    @Override
    public final boolean isLegendVisible() {
        return isPercentCompleteShown() || fillItemsBeforeToday;
    }

    /**
     * Uses local midnight of the current day, built from the deprecated Date fields in the default
     * time zone, and returns its x only when it lies within the axis view range; callers must
     * handle null.
     */
    public static Double todayPosition(final TimeAxis axis) {
        final Date now = new Date();
        final Date today = new Date(now.getYear(), now.getMonth(), now.getDate());
        final long todayTime = today.getTime();

        return todayTime >= axis.viewStart && todayTime <= axis.viewEnd
                ? axis.timeToX(todayTime)
                : null;
    }

    /**
     * Summary rows get a copy of the base style with style code 6 unless only category labels are
     * shown; every other case returns null and leaves the font to the caller.
     */
    @Override
    public final TextStyle2 resolveFont(final DataColumn series, final TextStyle2 baseStyle) {
        if (hasOutlineLevels() && series != null && isFlagged(series) && !showCategoryLabelsOnly) {
            final TextStyle2 style = baseStyle.copy();
            style.style = 6;
            return style;
        }
        return null;
    }

    /**
     * For milestone or summary annotations that have a hint, label positions 1, 2, 3, 5, 7 and 15
     * return true here without drawing; every other case goes to the base class.
     */
    @Override
    public final boolean tryDraw(final BarLayout hint, final CanvasSink chart, final RTreeNode su, final PlotElement layer, final Object font) {
        if (layer != null && layer instanceof ShapeAnnotation) {
            final ShapeAnnotation annotation = (ShapeAnnotation) layer;
            if ((annotation.drawsPath || annotation.enabled) && hint != null) {
                final int kind = hint.labelPosition;
                if (kind == 3 || kind == 2 || kind == 1 || kind == 5 || kind == 7 || kind == 15) {
                    return true;
                }
            }
        }

        return super.tryDraw(hint, chart, su, layer, font);
    }

    /**
     * Summary rows are hidden only when at least two category runs exist.
     */
    @Override
    public final boolean isHidden(final DataColumn row) {
        return hasOutlineLevels() && row != null && isFlagged(row);
    }

    /**
     * Scans every cell of every row, skipping flagged cells, with a time of 0 treated as unset for
     * both start and end. Milestones, where start equals end, are tracked separately so the range
     * can be widened past them.
     */
    @Override
    public final LongRange computeDateRange() {
        long minimum = Long.MAX_VALUE;
        long maximum = Long.MIN_VALUE;

        long minimumMilestone = Long.MAX_VALUE;
        long maximumMilestone = Long.MIN_VALUE;

        for (DataColumn row : (List<DataColumn>) host.dataModel.rows) {
            for (final Cell cell : (Collection<Cell>) row.cells.values()) {

                if (cell.hasFlag()) continue;

                final long time = cell.longValue;
                if (time != 0) {
                    if (time < minimum) minimum = time;
                    if (time > maximum) maximum = time;
                }

                final long endTime = cell.getChild(0) != null ? cell.getChild(0).longValue : 0;
                if (endTime != 0) {
                    if (endTime < minimum) minimum = endTime;
                    if (endTime > maximum) maximum = endTime;
                }

                // Only milestones are tracked here; when start and end are both 0, a 0 can be
                // recorded, and the != 0 checks below leave it unused.
                if (showMilestones && time == endTime) {
                    if (time < minimumMilestone) minimumMilestone = time;
                    if (time > maximumMilestone) maximumMilestone = time;
                }
            }
        }

        // A milestone at an edge pushes that edge out by a twentieth of the span. Example: range
        // 1000..3000 with a milestone at 1000 gives a minimum of 900; a milestone at 3000 then
        // uses the new span of 2100, giving a maximum of 3105.
        if (showMilestones && minimumMilestone != 0 && minimumMilestone <= minimum) minimum = minimumMilestone - (maximum - minimum) / 20;
        if (showMilestones && maximumMilestone != 0 && maximumMilestone >= maximum) maximum = maximumMilestone + (maximum - minimum) / 20;

        // endInclusive marks the maximum as part of the range.
        final LongRange result = new LongRange(minimum, maximum);
        result.endInclusive = true;
        return result;
    }

    /**
     * Clones the input, then in Gantt mode derives start and end dates from the ITEM, DEPENDENCY,
     * START_DATE and DURATION columns. It then installs the data on the host, pivots grouped data
     * by CATEGORY, prepares the chart table and optionally snaps dates to whole days.
     */
    @Override
    public final void processGroups(final ChartData chartData) {
        final boolean ganttMode = host.options2.gantt;
        final boolean copied;
        if (chartData != null) {
            this.data = chartData.clone();
            copied = true;
        } else copied = false;

        if (ganttMode) {
            this.weekendsIncluded = ParamChecks.isTrueString(host.getOption("weekends_included_in_duration"));
            final String durationOption = host.getOption("duration_type");
            // Only the text hours, in any case, selects hour durations; any other value or a
            // missing option means days.
            this.durationType = durationOption != null && durationOption.equalsIgnoreCase("hours") ? 1 : 0;
            final String hoursOption = host.getOption("hours_in_day");
            double hours = 8.0;
            if (hoursOption != null) {
                hours = ParamChecks.parseDoubleOr(hoursOption, 8.0);
                if (hours < 1.0) hours = 1.0;
                if (hours > 24.0) hours = 24.0;
            }
            this.hoursPerDay = hours;

            final int name_item = chartData.indexOfName("ITEM");
            final int name_dependency = chartData.indexOfName("DEPENDENCY");
            final int name_start_date = chartData.indexOfName("START_DATE");
            final int name_duration = chartData.indexOfName("DURATION");

            // Scheduling runs unless ITEM, START_DATE and DURATION are all missing.
            if (!(name_item == -1 && name_start_date == -1 && name_duration == -1)) {
                this.groupsByName = new LinkedHashMap();
                for (final DataColumn factor : (List<DataColumn>) chartData.rows) {
                    final String dependency = factor.getStringAt(name_dependency);
                    final Cell start = factor.getCell(name_start_date);
                    final String name = factor.getStringAt(name_item);

                    // A row joins scheduling only if it has a start date or a non-blank
                    // dependency. Rows repeating an item name are appended to that item's factor
                    // list, and only the first row's start and duration are used for the item.
                    if (start.longValue != 0 || dependency != null && dependency.trim().length() > 0) {
                        if (groupsByName.containsKey(name)) {
                            ((DueDate) groupsByName.get(name)).factors.add(factor);
                        } else {
                            final DueDate group;
                            if (start.longValue == 0) group = new DueDate(name, null, factor);
                            else {
                                group = new DueDate(name, new Date(start.longValue), factor);
                                start.text = ParamChecks.formatDateTime(start.longValue, "L", host.host.locale, host.host.title);
                            }
                            groupsByName.put(name, group);
                        }
                    }
                }

                // Each group is linked as a child of every group named by one of its rows'
                // dependencies, matched exactly as a map key; shift 1 marks it as dependent, so
                // the root loop below skips it and its dates come from the parent instead.
                for (final String name : (Set<String>) groupsByName.keySet()) {
                    final DueDate group = (DueDate) groupsByName.get(name);
                    final ArrayList factors = group.factors;

                    for (DataColumn factor : (ArrayList<DataColumn>) factors) {
                        final String dependency = factor.getStringAt(name_dependency);
                        final DueDate parent = (DueDate) groupsByName.get(dependency);
                        if (parent == null) continue;
                        if (parent.children == null) parent.children = new ArrayList();
                        parent.children.add(group);
                        group.shift = 1;
                    }
                }

                // Root groups with no start date are given the current time and hasStart, and the
                // localized warning is set once even if several groups needed it.
                boolean addedStartDate = false;
                for (final String name : (Set<String>) groupsByName.keySet()) {
                    final DueDate group = (DueDate) groupsByName.get(name);
                    if (group.shift == 0 && group.startDate == null) {
                        group.startDate = new Date();
                        group.hasStart = true;
                        addedStartDate = true;
                    }
                }

                if (addedStartDate) {
                    final String warningText = ChartLocalization.getLocalizedValue("WARN_ACTUAL_STARTDATE_UNDEFINED", host.host.locale);
                    host.setMessage(warningText);
                }

                // Only roots with a start are scheduled here: due equals start plus duration in
                // milliseconds, plus a business-day offset when weekends are excluded. Example:
                // 2.5 days is 216000000 ms, and 20 hours at 8 hours per day is the same 2.5 days.
                // Children then get their dates through computeDue, starting from the root's due
                // date.
                for (final String name : (Set<String>) groupsByName.keySet()) {
                    final DueDate group = (DueDate) groupsByName.get(name);
                    if (group.startDate == null) continue;
                    if (group.shift == 0) {
                        double duration = ((DataColumn) group.factors.get(0)).getValueAt(name_duration);
                        if (durationType == 1) duration = duration / this.hoursPerDay;

                        // The cast truncates any fraction of a millisecond.
                        final long dur = (long) (86400000L * duration);
                        final long offset = !weekendsIncluded ? DueDate.businessDayOffset(group.startDate, duration) : 0L;
                        group.dueDate = new Date(group.startDate.getTime() + dur + offset);
                        if (group.children == null || group.children.size() <= 0) continue;
                        for (final DueDate child : (ArrayList<DueDate>) group.children) child.computeDue(group.dueDate, name_duration, weekendsIncluded, durationType, hoursPerDay);
                    }
                }

                // Adds an END_DATE column at index size, the old column count, and rebuilds the
                // name index so indexOfName can find it.
                final int size = chartData.columns.size();
                final DataColumn endDateColumn = new DataColumn(null, "End Date", "DATE", size);
                endDateColumn.format = "END_DATE";
                endDateColumn.rowCount = size;
                chartData.columns.add(endDateColumn);
                chartData.selectedNames.add("END_DATE");
                chartData.buildNameIndex();
                // rr counts every row, skipped ones too, so each end cell is placed at its own
                // row's position in the new column.
                int rr = 0;
                for (final DataColumn factor : (List<DataColumn>) chartData.rows) {
                    factor.getStringAt(name_dependency);
                    final Cell start = factor.getCell(name_start_date);
                    final String name = factor.getStringAt(name_item);
                    final DueDate group = (DueDate) groupsByName.get(name);
                    if (group == null || group.startDate == null) {
                        rr++;
                        continue;
                    }
                    // Every row of a group is given the group's start, so repeated item rows share
                    // one start and one end.
                    start.longValue = group.startDate.getTime();
                    start.text = ParamChecks.formatDateTime(start.longValue, "L", host.host.locale, host.host.title);

                    final Cell end = new Cell(null, "DATE");
                    end.displayInfo = endDateColumn;
                    end.formatInfo = factor;
                    factor.cells.put(size, end);
                    endDateColumn.putCell(end, false, rr);

                    // Without a due date the new end cell gets no date value or text here.
                    if (group.dueDate != null) {
                        end.longValue = group.dueDate.getTime();
                        end.text = ParamChecks.formatDateTime(end.longValue, "L", host.host.locale, host.host.title);
                    }

                    rr++;
                }
            }
        }

        // all_day_events is read again on each call, so an option removed since the last call
        // turns the mode off.
        if (ParamChecks.isTrueString(this.host.getOption("all_day_events"))) this.allDayEvents = true;
        else this.allDayEvents = false;

        if (chartData != null) {
            this.outlineView = ParamChecks.isTrueString(host.getOption("outline_view"));
            // Without a copy, or outside Gantt mode, this.data is the live input table.
            if (!copied || !ganttMode) this.data = chartData;
            this.shadowData = null;
            chartData.showAllRows();

            // Grouped input is pivoted on CATEGORY: ITEM, START_DATE, END_DATE and CATEGORY are
            // listed, PERCENT_COMPLETE only when percent is shown, and the other columns only when
            // present.
            if (chartData.grouped) {
                final ArrayList columnIndices = new ArrayList();
                columnIndices.add(Integer.valueOf(chartData.indexOfName("ITEM")));
                columnIndices.add(Integer.valueOf(chartData.indexOfName("START_DATE")));
                columnIndices.add(Integer.valueOf(chartData.indexOfName("END_DATE")));
                if (isPercentCompleteShown()) columnIndices.add(Integer.valueOf(chartData.indexOfName("PERCENT_COMPLETE")));
                columnIndices.add(Integer.valueOf(chartData.indexOfName("CATEGORY")));
                if (chartData.indexOfName("EXTRAINFO1") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("EXTRAINFO1")));
                if (chartData.indexOfName("EXTRAINFO2") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("EXTRAINFO2")));
                if (chartData.indexOfName("EXTRAINFO3") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("EXTRAINFO3")));
                if (chartData.indexOfName("DURATION") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("DURATION")));
                if (chartData.indexOfName("LABEL") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("LABEL")));
                if (chartData.indexOfName("SCALE") != -1) columnIndices.add(Integer.valueOf(chartData.indexOfName("SCALE")));

                final ChartData grouped = chartData.pivot("CATEGORY", columnIndices, !outlineView);
                final ChartData previous = host.dataModel;
                // The old host model is disposed unless it is this.data, which is still
                // referenced.
                if (previous != null && previous != this.data) previous.dispose();
                host.dataModel = grouped;
                if (!copied || !ganttMode) this.data = grouped;
                if (ganttMode) {
                    final ChartData prepared = prepareTable(grouped);
                    chart.dataModel = prepared;
                }
            }

            // Outside Gantt mode the chart table is rebuilt from shadowData, or from data when
            // none exists; the old shadow is disposed only if data, the new table and the host
            // model do not point at it.
            if (!ganttMode) {
                if (this.shadowData == null) this.shadowData = this.data;
                final ChartData prepared = prepareTable(this.shadowData);
                final ChartData previous = this.shadowData;
                if (previous != this.data && previous != prepared && previous != host.dataModel) previous.dispose();
                this.shadowData = prepared;
                chart.dataModel = prepared;
            } else this.shadowData = host.dataModel;

            // All-day mode moves each start to 00:00:00 and each end to 23:59:59 of its local day,
            // leaving milliseconds as they were; zero values are left alone. Example: a 10:30
            // start becomes 00:00:00 on the same date.
            if (allDayEvents) {
                for (final DataColumn column : (List<DataColumn>) host.dataModel.columns) {
                    for (final Cell cell : (Collection<Cell>) column.cells.values()) {
                        if (cell != null && cell.longValue != 0L) {
                            final Date date = new Date(cell.longValue);
                            date.setHours(0);
                            date.setMinutes(0);
                            date.setSeconds(0);
                            cell.longValue = date.getTime();
                        }
                        if (cell != null && cell.getChild(0) != null) {
                            final Cell endCell = cell.getChild(0);
                            if (endCell.longValue != 0L) {
                                final Date date = new Date(endCell.longValue);
                                date.setHours(23);
                                date.setMinutes(59);
                                date.setSeconds(59);
                                endCell.longValue = date.getTime();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When a bar runs past the plot's right edge, which is the x of viewEnd plus the axis offset,
     * the part beyond the edge is filled with the shape's stroke colour into clip. Example: edge
     * 500 and bar right 560 give a 60 px marker starting at x 500; bars inside the plot, or shapes
     * without a stroke colour, add nothing.
     */
    public static void drawOverflowMarker(final BaseRenderer barBounds, final TimeAxis axis, final ShapeAnnotation label, final DrawItem shape, final ClipItem clip) {
        final double plotRight = axis.timeToX(axis.viewEnd) + axis.getSize();
        if (barBounds.right() <= plotRight || shape == null || shape.stroke == null || shape.stroke.color == null) return;
        final Color2 stroke = shape.stroke.color;
        final BaseRenderer overflow = new BaseRenderer(plotRight, barBounds.top, barBounds.right() - plotRight, barBounds.height);
        clip.addShapeWithValue(new DrawItem(overflow, new Fill(stroke), null), label);
    }

    /**
     * Scans host.children from the end; firstLabel becomes the index of the last annotation layer,
     * and each milestone layer found is moved to that index.
     */
    public final void reorderLayers() {
        List layers = host.children;
        int firstLabel = 0;
        // c only decreases and each move inserts at or above c, so layers not yet visited keep
        // their indices.
        for (int c = (layers.size() - 1); c >= 0; c--) {
            ClipItem cl = (ClipItem) layers.get(c);
            Object value = cl.value;
            if (value == null || value instanceof ShapeAnnotation == false) continue;
            if (firstLabel == 0) firstLabel = c;
            if (((ShapeAnnotation) value).drawsPath) {
                layers.remove(cl);
                layers.add(firstLabel, cl);
            }
        }
    }

    /**
     * Builds a flagged summary row for groupRow's category: its first cell holds the earliest
     * start, child 0 holds the latest end, and the category label sits at categoryIndex, so it has
     * the same shape as an item row. categoryIndex must fit within the model's extra column count,
     * which sizes the child array.
     */
    public final void addSummaryRow(final int position, final ChartData data, final ArrayList summaryRows, final long minimumDate, final long maximumDate, final String minimumDateText, final String maximumDateText, final DataColumn groupRow) {
        final Cell label = groupRow.firstCell().getChild(categoryIndex);
        final Cell minCell = new Cell(minimumDateText, "STRING");
        minCell.longValue = minimumDate;
        minCell.children = new Cell[data.getExtraColumnCount()];

        final Cell maxCell = new Cell(maximumDateText, "STRING");
        maxCell.longValue = maximumDate;
        minCell.setChildAt(0, maxCell);
        minCell.setChildAt(categoryIndex, label);
        minCell.displayInfo = groupRow.firstCell().displayInfo;

        // userData TRUE is what isFlagged tests, which marks this row as a summary everywhere
        // else.
        final DataColumn summaryRow = new DataColumn(label.getInfoMessage(), label.text, "STRING", 0, minCell, true, 0);
        summaryRow.userData = Boolean.TRUE;
        summaryRows.add(position, summaryRow);
    }

    /**
     * Computes the scales on first use, then converts this row's scale to pixels as its share of
     * the available size. Example: size 600, totalScale 200 and scale 40 give 120. With
     * clampToFill the value is passed through scaleInverse with the fill fraction (maxBarSize when
     * positive) and a 20-unit minimum.
     */
    public final double rowScale(final int index, final ChartAxis axis, final boolean clampToFill) {
        if (this.barScales == null) {
            final int scaleCol = host.dataModel.indexOfColumnLabel("SCALE");
            computeBarScales(host.dataModel.rows, scaleCol, axis.getAvailableSize());
        }

        // index must be within the collapsed row count used to size barScales.
        final double scale = barScales[index];
        double scaledSize = axis.getAvailableSize() / totalScale * scale;
        if (clampToFill) {
            final double contentPercent = barFillPercent / 100.0;
            final double minimumSize = 20;
            scaledSize = AppHelpers.scaleInverse(1.0, maxBarSize > 0 ? maxBarSize / 100.0 : contentPercent, axis.getAvailableSize() / totalScale * minimumSize, scaledSize);
        }
        return scaledSize;
    }

    /**
     * On the first call, maps each collapsed row's SCALE value linearly into 20..80, with missing
     * or NaN values taking the minimum. Example: values 1, 3 and 5 give a factor of 60/4 = 15, so
     * 20, 50 and 80 with a sum of 150; a target of 300 then doubles them to 40, 100 and 160.
     */
    public final void computeBarScales(final List dataCells, final int column, final double currentMaximumBarSize) {
        final List actualCells = collapseCategories(dataCells);
        if (this.barScales == null) {
            double minimumValue = Double.MAX_VALUE;
            double maximumValue = -Double.MAX_VALUE;
            double currentValue;
            Cell cat;
            double sum = 0;

            for (final DataColumn factory : (List<DataColumn>) actualCells) {
                cat = factory.firstCell().getChild(column);
                if (cat == null || Double.isNaN(cat.getComputedValue())) continue;
                currentValue = cat.getComputedValue();
                if (currentValue < minimumValue) minimumValue = currentValue;
                if (currentValue > maximumValue) maximumValue = currentValue;
            }

            // With no numeric value at all both bounds become 1, so every row gets 20.
            if (minimumValue == Double.MAX_VALUE) {
                minimumValue = maximumValue = 1;
            }

            this.barScales = new double[actualCells.size()];
            final double min_ = 20;
            final double max = 4.0 * min_;

            final double norm = max - min_;
            double constant = norm / (maximumValue - minimumValue);
            // Equal minimum and maximum would divide by zero; a factor of 1 then gives every row
            // 20.
            if (maximumValue == minimumValue) constant = 1;

            int index = 0;
            for (final DataColumn factory : (List<DataColumn>) actualCells) {
                cat = factory.firstCell().getChild(column);
                final double value = cat != null && !Double.isNaN(cat.getComputedValue()) ? cat.getComputedValue() : minimumValue;
                final double scaleValue = (value - minimumValue) * constant + min_;
                sum += scaleValue;
                this.barScales[index] = scaleValue;
                index++;
            }
            this.totalScale = sum;
        }

        // -1 skips the rescale; with a target it runs on each call, including calls where
        // barScales was already cached.
        if (currentMaximumBarSize != -1 && totalScale > 0) {
            final double unit = currentMaximumBarSize / totalScale;
            for (int index = 0; index < this.barScales.length; index++) {
                this.barScales[index] *= unit;
            }
            totalScale = currentMaximumBarSize;
        }

        // Checked after rescaling, so the threshold of 15 applies to final sizes.
        for (final double scale : this.barScales) {
            if (scale < 15) this.hasSmallBars = true;
        }
    }

    /**
     * Limits the rows, merges rows sharing a label when the first cell has neither text nor time,
     * regroups the label column's cells into one column per category, and adds outline summary
     * rows when there are at least two category runs. Also sets categoryIndex, the host label
     * template and axis activity, and returns the new table.
     */
    public final ChartData prepareTable(final ChartData chartData) {
        final int sampleLimit = host.getRowLimit(500, 5000);

        // The warning fires when either the row count or the widest row exceeds the limit; the
        // table is cut to the limit regardless.
        if (sampleLimit < chartData.getRowCount() || sampleLimit < chartData.maxCellCount()) {
            host.warnNotAllData();
        }

        final ChartData tableData = chartData.limitRows(sampleLimit);

        // Rows sharing a label are merged into a single row
        if (chartData.getRowCount() > 0 && ((Cell) chartData.getRow(0).cells.get(0)).text == null && ((Cell) chartData.getRow(0).cells.get(Integer.valueOf(0))).longValue == 0) {
            // Row names come from the first group name's type: LONG and DOUBLE format the computed
            // value; otherwise the cell text is used, or the formatted number when the text is
            // null.
            final HashMap rowsByTitle = new HashMap();
            for (DataColumn rr : (List<DataColumn>) tableData.rows) {
                final Cell cell = (Cell) rr.cells.get(0);
                final String name = tableData.groupNames != null && tableData.groupNames.size() > 0 ? (String) tableData.groupNames.get(0) : "";
                if (name.equals("LONG")) rr.name = Long.toString((long) cell.getComputedValue());
                else if (name.equals("DOUBLE")) rr.name = Double.toString(cell.getComputedValue());
                else {
                    String num = cell.text;
                    if (num == null) {
                        if (!Double.isNaN(cell.number)) {
                            // Cell.defaultFormat is shared, so its auto-abbreviate flag is
                            // switched off only for this number and then put back.
                            final FormatOptions fo = Cell.defaultFormat;
                            final boolean autoAb = fo.autoAbbreviate;
                            fo.setAutoAbbreviate(false);
                            num = fo.formatNumber(cell.number);
                            fo.setAutoAbbreviate(autoAb);
                        } else num = null;
                    }
                    // Null text with a NaN number yields the name null through string
                    // concatenation.
                    rr.name = "" + num;
                }

                // The first row with a given name keeps its cell, rewritten to carry child 0's end
                // values with that child removed; later rows with the same name have their cell
                // rewritten the same way, moved into the first row, and are then marked for
                // deletion.
                final DataColumn existingColumn = (DataColumn) rowsByTitle.get(rr.getDisplayName());
                if (existingColumn == null) {
                    final Cell endCell = cell.getChild(0);
                    cell.number = 0;
                    cell.text = endCell.text;
                    cell.longValue = endCell.longValue;
                    cell.removeFirstChild();
                    rr.title = cell.getHeaderInfo();
                    rowsByTitle.put(rr.getDisplayName(), rr);
                } else {
                    final Cell endCell = cell.getChild(0);
                    cell.number = 0;
                    cell.text = endCell.text;
                    cell.longValue = endCell.longValue;
                    cell.removeFirstChild();
                    existingColumn.addCell(cell, true);
                    rr.label = "!!!DELETEME!!!";
                }
            }

            // Matches removeFirstChild above: the first extra column description is dropped, but
            // only while more than one remains.
            if (tableData.extraColumns != null && tableData.extraColumns.size() > 1) tableData.extraColumns.remove(0);

            // Removes from the end so deleting by index does not shift rows still to be checked.
            for (int c = tableData.rows.size() - 1; c >= 0; c--) {
                if (((DataColumn) tableData.rows.get(c)).getDisplayName().equals("!!!DELETEME!!!")) tableData.rows.remove(c);
            }
            tableData.showAllRows();
        }

        // Percent-complete occupies child 1 when shown, pushing the category to child 2.
        if (isPercentCompleteShown() == false) {
            categoryIndex = 1;
        } else {
            categoryIndex = 2;
        }

        final int summaryColumnIndex = categoryIndex;
        final DataColumn labels = tableData.getColumn(0);

        // Cells are regrouped by category text, with missing text filed under NULL; the list keeps
        // first-seen order, and that order becomes the column order.
        final TreeMap details = new TreeMap();
        final ArrayList summaries = new ArrayList();

        if (labels != null && labels.cells != null) {
            for (Cell valuex : (Collection<Cell>) labels.cells.values()) {
                if (valuex == null) continue;
                final Cell categoryCell2 = valuex.getChild(summaryColumnIndex);
                String key = categoryCell2 == null || categoryCell2.text == null ? "NULL" : categoryCell2.text;
                DataColumn item = (DataColumn) details.get(key);
                if (item == null) {
                    DataColumn parentColumn = new DataColumn(key, "STRING");
                    // Each category column's row count and column index are both its position in
                    // the list.
                    parentColumn.rowCount = parentColumn.columnIndex = summaries.size();
                    if (tableData.extraColumns != null && tableData.extraColumns.size() > summaryColumnIndex) {
                        parentColumn.title = ((DataColumn) tableData.extraColumns.get(summaryColumnIndex)).getDisplayName();
                        parentColumn.settings = ((DataColumn) tableData.extraColumns.get(summaryColumnIndex)).settings;
                    }

                    // Each cell's displayInfo now points to its category column, which
                    // onLayoutReady later treats as the bar's series.
                    valuex.displayInfo = parentColumn;
                    parentColumn.cells.put(0, valuex);
                    parentColumn.valueCount = 1;
                    summaries.add(parentColumn);
                    details.put(key, parentColumn);
                } else {
                    valuex.displayInfo = item;
                    final Map itemCells = item.cells;
                    // Appends at the next integer key, so a category's cells are keyed 0, 1, 2 in
                    // arrival order.
                    itemCells.put(itemCells.size(), valuex);
                    item.valueCount++;
                }
            }
        }

        // The category columns replace the original columns.
        tableData.columns = summaries;
        tableData.visibleColumnCount = summaries.size();

        // Walks visible rows from last to first, prepending each, so outlineRows ends up in
        // display order. Example: rows A1, A2, B1 become SA, A1, A2, SB, B1, where each summary
        // sits just above its category's rows.
        if (hasOutlineLevels()) {
            final ArrayList outlineRows = new ArrayList();
            String catName = "";

            long minTime = 0;
            long maxTime = 0;
            String minTimeText = "";
            String maxTimeText = "";
            DataColumn fbr = null;
            // fbr tracks the previously visited row, which is the first row in display order of
            // the category being collected.
            for (DataColumn r = tableData.lastVisibleRow(); r != null; r = tableData.previousVisibleRow(r)) {
                outlineRows.add(0, r);
                final Cell catCell = r.firstCell();
                if (fbr == null) {
                    catName = catCell.getChild(this.categoryIndex).getRawText();
                    if (r.grouped == false) {
                        minTime = catCell.longValue;
                        minTimeText = catCell.text;
                        if (catCell.getChild(0) != null) {
                            final Cell rc = catCell.getChild(0);
                            maxTime = rc.longValue;
                            maxTimeText = rc.text;
                        }
                    }
                    fbr = r;
                }

                final String cat = catCell.getChild(this.categoryIndex).getRawText();
                // On a category change, the summary for the category just finished goes to index
                // 1, between the current row and that category's first row; the bounds then reset,
                // so the current row starts the new category's span.
                if (cat.equals(catName) == false) {
                    addSummaryRow(1, tableData, outlineRows, minTime, maxTime, minTimeText, maxTimeText, fbr);
                    minTime = Long.MAX_VALUE;
                    maxTime = Long.MIN_VALUE;
                    catName = cat;
                }

                if (r.grouped == false) {
                    if (catCell.longValue < minTime) {
                        minTime = catCell.longValue;
                        minTimeText = catCell.text;
                    }

                    final Cell endDate = catCell.getChild(0);
                    if (endDate != null && endDate.longValue > maxTime) {
                        maxTime = endDate.longValue;
                        maxTimeText = endDate.text;
                    }
                }

                fbr = r;
            }

            // The topmost category never meets a change in the loop, so its summary is added here
            // at index 0.
            addSummaryRow(0, tableData, outlineRows, minTime, maxTime, minTimeText, maxTimeText, fbr);

            // The top summary row takes the table's first row title, its unit (or the title when
            // the unit is null) and its settings.
            if (outlineRows.size() > 0 && tableData.rows.size() > 0) {
                ((DataColumn) outlineRows.get(0)).title = tableData.getRow(0).title;
                final DataColumn firstRow = tableData.getRow(0);
                ((DataColumn) outlineRows.get(0)).setUnit(firstRow.unit != null ? firstRow.unit : firstRow.title);
                ((DataColumn) outlineRows.get(0)).settings = tableData.getRow(0).settings;
            }
            tableData.rows.clear();
            tableData.setRows(outlineRows);
        }

        // Without a named, typed category column the label template leaves out the category part.
        if (host.dataModel.getExtraColumn(categoryIndex) == null || host.dataModel.getExtraColumn(categoryIndex).getDisplayName() == null || host.dataModel.getExtraColumn(categoryIndex).dataType == null) host.labelTemplate = "%_ITEM : %_STARTDATE - %_ENDDATE";
        else {
            host.labelTemplate = "%_CATEGORY : %_ITEM : %_STARTDATE - %_ENDDATE";
        }

        chart.getPanel(0).active = true;
        chart.getPanel(0).extent = 3.0;
        chart.getPrimaryItem().active = true;
        chart.getPrimaryItem().extent = 3.0;
        return tableData;
    }

    /**
     * Draws the completed part of a bar and its outline; returns the layer the bar is added to.
     */
    public final ClipItem drawDependency(final ShapeAnnotation label, final DrawItem shape, final ClipItem clip, final BaseRenderer bounds, final Path2 outline, final double percentComplete) {
        ClipItem overflow = clip;
        final BaseRenderer barBox = bounds.copy();
        // bounds is narrowed in place to the completed width, changing the caller's rectangle,
        // while barBox keeps the full bar. Example: width 100 and percentComplete 30 give an
        // unfinished part of 70.
        final double emptyOverflow = bounds.width - percentComplete;
        bounds.width = percentComplete;
        final StrokeStyle shapeStroke = shape.stroke;
        // Colour comes from the stroke, or from the fill's end colour when there is no stroke.
        final Color2 sc = shapeStroke != null ? shapeStroke.color : shape.fill.endColor;

        // The unfinished part is drawn only when something remains, blank fill is off and the item
        // is not a milestone.
        if (emptyOverflow > 0 && !blankFillIncomplete && !label.drawsPath) {
            // Default style: a clipped outline, then a hatched strip over the unfinished part,
            // then the solid completed part added to the hatching layer after it.
            if (this.barStyle == 0 && !hasSmallBars) {
                final DrawItem shapeOutline = new DrawItem(outline, null, null);
                shapeOutline.clipped = true;
                clip.addShape(shapeOutline);

                final BaseRenderer bar2 = bounds.copy();
                // The strip starts one pixel inside the completed part so no gap shows between the
                // fill and the hatching.
                bar2.left = bar2.right() - 1;
                bar2.width = 1 + emptyOverflow;
                overflow = ParamChecks.addHatching(clip, sc, bar2, chart, true, false, false);

                final DrawItem fill = new DrawItem(bounds, new Fill(sc), shape.stroke);
                overflow.addShapeWithValue(fill, label);

                final DrawItem endMark = new DrawItem();
                endMark.clipped = true;
                overflow.addShape(endMark);
            } else {
                // Rectangle style or small bars: hatching over the full bar inset vertically, a
                // one-pixel outline half a pixel inside, and the completed part inset by one
                // pixel.
                final BaseRenderer bar = barBox.copy();
                bar.inflateAll(-0.5);
                final BaseRenderer bar2 = barBox.copy();
                bar2.top += 0.75;
                bar2.height -= 1;
                overflow = ParamChecks.addHatching(null, sc, bar2, chart, true, true, false);

                final DrawItem fill = new DrawItem(bar, null, new StrokeStyle(sc, 1.0));
                overflow.addShape(fill);

                if (percentComplete > 0) {
                    final BaseRenderer pctRect = barBox.copy();
                    pctRect.width = percentComplete;
                    pctRect.inflateAll(-1);
                    final DrawItem pctFill = new DrawItem(pctRect, new Fill(sc), null);
                    overflow.addShapeWithValue(pctFill, label);
                }
            }
        } else {
            // Fully complete bars, blank fill or milestones: an outline unless the item is a
            // milestone or summary, and the completed fill unless it is a summary.
            if (!label.drawsPath && !label.enabled) {
                final BaseRenderer bar = barBox.copy();
                bar.inflateAll(-0.5);
                final DrawItem fill = new DrawItem(bar, null, new StrokeStyle(sc, 1.0));
                clip.addShape(fill);
            }

            if (percentComplete > 0 && !label.enabled) {
                final BaseRenderer pctRect = barBox.copy();
                pctRect.width = percentComplete;
                pctRect.inflateAll(-1);
                final DrawItem fill = new DrawItem(pctRect, new Fill(sc), null);
                clip.addShapeWithValue(fill, label);
            }
        }

        return overflow;
    }

    /**
     * Decides how much of the bar counts as done: the percent-complete when shown, otherwise the
     * time elapsed up to today when fillItemsBeforeToday is on; milestones skip both. The shape
     * itself is added last, to whichever layer drawDependency returned, and that layer goes to the
     * host.
     */
    @Override
    public final void drawLabelBar(final ShapeAnnotation label, final DrawItem shape) {
        ClipItem symbols = new ClipItem();

        final TimeAxis timeAxis = (TimeAxis) chart.getPrimaryItem();
        final boolean percentShown = isPercentCompleteShown();
        double fraction = 1.0;
        if (percentShown && !label.drawsPath) {

            final Cell pctComplete = label.value.getChild(1);
            if (pctComplete != null) {
                double pct = pctComplete.getComputedValue();
                // When maxPercent is above 1, values are scaled by 0.01, so 45 becomes 0.45; a
                // result above 1 leaves the fraction at 1.
                if (maxPercent > 1) pct = pct * 0.01;
                if (!(pct > 1.0)) fraction = pct;

                final BaseRenderer shapeRect = shape.getRectangle();
                final Path2 path = shape.path;
                // Rectangle shapes use their rectangle; path shapes use the path's bounds.
                final BaseRenderer itemRect = shapeRect == null && path != null ? path.getBounds() : shapeRect;

                if (fillEmptyEndDates) drawOverflowMarker(itemRect, timeAxis, label, shape, symbols);

                if (itemRect != null) {
                    symbols = drawDependency(label, shape, symbols, itemRect, path, itemRect.width * fraction);
                }
            }
        } else if (fillItemsBeforeToday && !label.drawsPath) {
            // When today is outside the view: after the end, the fill point goes 20 px past the
            // end so whole bars count as done; before the start, it is the start, so no bar does.
            Double today = todayPosition(timeAxis);
            if (today == null) {
                final long viewEnd = timeAxis.viewEnd;
                if (new Date().getTime() > viewEnd) {
                    today = timeAxis.timeToX(viewEnd) + 20.0;
                } else {
                    today = timeAxis.timeToX(timeAxis.viewStart);
                }
            }

            // The axis offset is added so todayX is in the same coordinates as the bar rectangles.
            final double todayX = timeAxis.getSize() + today;
            final BaseRenderer shapeRect = shape.getRectangle();
            final Path2 path = shape.path;
            final BaseRenderer itemRect = shapeRect == null && path != null ? path.getBounds() : shapeRect;

            if (itemRect != null) {
                if (fillEmptyEndDates) drawOverflowMarker(itemRect, timeAxis, label, shape, symbols);

                // Three cases: a bar spanning today is filled up to it, a bar entirely after today
                // gets no fill, and a bar entirely before today is made solid below.
                if (itemRect.left < todayX && itemRect.right() > todayX) {
                    symbols = drawDependency(label, shape, symbols, itemRect, path, todayX - itemRect.left);
                } else if (itemRect.left >= todayX) symbols = drawDependency(label, shape, symbols, itemRect, path, 0.0);
                else {
                    final Fill fillTemp = shape.fill;
                    // A transparent fill that has an end colour is made solid by using that colour
                    // for the fill and for a one-pixel stroke.
                    if (fillTemp != null && fillTemp.color == Color2.TRANSPARENT) {
                        final Color2 endColor = fillTemp.endColor;
                        if (endColor != null) {
                            fillTemp.color = endColor;
                            shape.stroke = new StrokeStyle(shape.fill.endColor, 1.0);
                        }
                    }
                }
            }
        }

        symbols.addShapeWithValue(shape, label);
        this.host.addClipItem(symbols);
    }

    /**
     * Returns label bounds for two modes; any other mode returns null. Mode 15 places the label
     * inside the completed part when it fits, else right of the bar when the host bounds leave
     * room, else left of the bar; mode 0 in Gantt mode places it right of the bar.
     */
    @Override
    public final BaseRenderer drawCustomLabel(final CanvasSink graphics, final ShapeAnnotation labelShape, final BaseRenderer bounds, final String labelText, final int labelFontEnum) {
        Double percent = null;
        if (labelFontEnum == 15) {
            // dragging is reused as an inside-the-bar flag, which applyLabelColor reads to pick a
            // contrast colour.
            labelShape.dragging = false;
            final TextLine tt = ChartStrings.wrapLines(graphics, labelText, this.host.barLayout.style, 300.0, -1.0, -1);
            // Single-line text that is not wrapped is measured directly; otherwise the size
            // wrapped at 300 is used.
            final TextSize size = !this.host.barLayout.wrapped && tt.lines.size() == 1 ? ChartStrings.measureLabel(graphics, labelText, this.host.barLayout.style) : tt.size;
            final BaseRenderer lblBounds = bounds.copy();
            lblBounds.height = size.height;
            lblBounds.width = size.width;

            lblBounds.setCenterX(bounds.centerX());
            lblBounds.setCenterY(Math.ceil(bounds.centerY()));

            // Milestones add half the bar height to the 5 px gap; for example, height 12 gives 11.
            final double offset = labelShape.drawsPath ? 5.0 + bounds.height / 2.0 : 5.0;

            final double width = bounds.width;
            if (isPercentCompleteShown()) {
                final Cell p = labelShape.value.getChild(1);
                if (p != null) {
                    double value = p.getComputedValue();
                    if (maxPercent > 1.0) value = value * 0.01;
                    percent = !(value > 1.0) ? value : 1.0;
                }
            }
            final double progress = percent != null ? width * percent.doubleValue() : width;

            final BaseRenderer coords = this.host.getBounds();

            // Inside placement needs 16 px to spare. Example: a 200-wide bar at 50 percent gives
            // progress 100, so an 80 px label fits (80 < 84) and starts 8 px into the bar.
            if (lblBounds.width < progress - 16.0 && !labelShape.drawsPath) {
                labelShape.dragging = true;
                lblBounds.left = bounds.left + 8.0;
            } else if (coords.right() - lblBounds.width > bounds.right() + offset) {
                // Items with dependants place the label 10 px right of the bar, instead of at the
                // usual offset, and return early.
                if (groupsByName != null) {
                    final DueDate group = (DueDate) groupsByName.get(labelShape.value.getInfoSummary());
                    if (group != null && group.children != null && group.children.size() > 0 && !labelShape.drawsPath) {
                        lblBounds.left = bounds.right() + 10.0;
                        return lblBounds;
                    }
                    lblBounds.left = bounds.right() + offset;
                } else lblBounds.left = bounds.right() + offset;

            } else {
                // Without room on the right, the label is right-aligned to end the gap's width
                // before the bar's left edge.
                lblBounds.setRight(bounds.left - offset);
            }

            return lblBounds;
        }
        // Milestone labels move past the bar by its height plus 2; other bars use 12 px.
        if (labelFontEnum == 0 && host.options2.gantt) {
            final TextSize size = ChartStrings.wrapLines(graphics, labelText, this.host.barLayout.style, 300.0, -1.0, -1).size;
            final BaseRenderer lblBounds = bounds.copy();
            lblBounds.height = size.height;
            lblBounds.width = size.width;
            if (labelShape.drawsPath) lblBounds.left = bounds.right() + bounds.height + 2.0;
            else lblBounds.left = bounds.right() + 12.0;

            lblBounds.setCenterY(Math.ceil(bounds.centerY()));

            return lblBounds;
        }
        return null;
    }

    /**
     * Only position 15 with labelTextColor 2 is handled here: labels that drawCustomLabel put
     * inside a bar get a contrast colour for the bar's colour, and the rest get the default
     * colour. The hint style is copied before its colour changes rather than edited.
     */
    @Override
    public final void applyLabelColor(final BarLayout hint, final ShapeAnnotation dataPoint) {
        if (hint.labelPosition != 15 || labelTextColor != 2) super.applyLabelColor(hint, dataPoint);
        else {
            if (dataPoint.dragging) {
                final Color2 c = dataPoint.style.color;
                final Color2 newColor = host.colorMapper.contrastFor(c);
                final TextStyle2 stl = hint.style.copy();
                stl.color = newColor;
                hint.style = stl;
            } else {
                final TextStyle2 stl = hint.style.copy();
                stl.color = this.getDefaultColor();
                hint.style = stl;
            }
        }
    }

    /**
     * The legend layer's id is the host refId with _legend appended, and it is added to the chart
     * as an overlay.
     */
    @Override
    public final void handleMessage(final ChartController message) {
        chart.legendLayout = new SeriesLayer(message, host.refId + "_legend", chart, 1);
        chart.addOverlay(chart.legendLayout);
    }

    /**
     * When the model has a SCALE column, returns the total of the bar thicknesses computed without
     * a target size (150 for scale values 1, 3 and 5), so the axis length follows the scale sum;
     * otherwise defers to the base class.
     */
    @Override
    public final int scaleToPixels(final double currentScale, final int maximumSize) {
        if (barScales == null) {
            final ChartData model = host.dataModel;
            if (model.selectedNames != null && model.containsName("SCALE")) {
                final int scaleCol = host.dataModel.indexOfColumnLabel("SCALE");
                computeBarScales(host.dataModel.rows, scaleCol, -1.0);
            }
        }

        if (barScales != null) return (int) totalScale;

        return super.scaleToPixels(currentScale, maximumSize);
    }

    /**
     * Clears cached scales and children, copies each recognised option into its field while
     * ignoring unknown keys, then runs the base render before applying fixed axis bounds and
     * outline axis settings. A null key set returns right after the reset. Options missing from
     * the key set keep whatever value their field already had.
     */
    @Override
    public final void render() {
        barScales = null;
        totalScale = 0;

        chart.resetChildren();
        if (host.getOptionKeys() == null) return;
        String option, value;
        for (final Iterator eval = host.getOptionKeys().iterator(); eval.hasNext();) {
            option = (String) eval.next();
            value = host.getOption(option);

            switch (option) {
                case "fill_items_before_today": {
                    fillItemsBeforeToday = ParamChecks.isTrueString(value);
                    break;
                }
                case "show_today_marker": {
                    showCurrentTime = ParamChecks.isTrueString(value);
                    break;
                }
                case "fill_empty_end_dates": {
                    fillEmptyEndDates = ParamChecks.isTrueString(value);
                    break;
                }
                case "show_milestones": {
                    showMilestones = ParamChecks.isTrueString(value);
                    break;
                }
                case "fixed_start_date": {
                    fixedStartDate = ChartJsonParser.parseDate(value, null, null, null);
                    break;
                }
                case "fixed_end_date": {
                    fixedEndDate = ChartJsonParser.parseDate(value, null, null, null);
                    break;
                }
                case "blank_fill_incomplete": {
                    blankFillIncomplete = ParamChecks.isTrueString(value);
                    break;
                }
                case "gantt_bar_style": {
                    // Any value other than rectangle, ignoring case, selects 0.
                    barStyle = value.equalsIgnoreCase("rectangle") ? 1 : 0;
                    break;
                }
                case "today_line_color": {
                    todayLineColor = host.colorMapper.parseColor(value, false);
                    break;
                }
                case "outline_view": {
                    outlineView = ParamChecks.isTrueString(value);
                    break;
                }
                case "show_category_labels_only": {
                    showCategoryLabelsOnly = ParamChecks.isTrueString(value);
                    break;
                }
                case "category_summary_bars": {
                    categorySummaryBars = ParamChecks.isTrueString(value);
                    break;
                }
                case "hide_dependency_indicators": {
                    hideDependencies = ParamChecks.isTrueString(value);
                    break;
                }
                case "hide_category_separators": {
                    hideCategorySeparators = ParamChecks.isTrueString(value);
                    break;
                }
                case "milestone_fill_color": {
                    milestoneFillColor = host.colorMapper.parseColor(value, false);
                    break;
                }
                case "milestone_border_line_color": {
                    milestoneBorderColor = host.colorMapper.parseColor(value, false);
                    break;
                }
                default:
                    break;
            }
        }

        super.render();

        final TimeAxis timeAxis = chart.getLineItem();
        if (timeAxis != null) {
            final long start = this.fixedStartDate;
            // Either bound alone turns the overrides on, with the other left at 0. The swap needs
            // both set and reversed: start 5000 with end 3000 becomes 3000..5000.
            if (start != 0 || this.fixedEndDate != 0) {
                final long end = this.fixedEndDate;
                if (start > end && end > 0) {
                    fixedStartDate = end;
                    fixedEndDate = start;
                }
                timeAxis.overrideStart = this.fixedStartDate;
                timeAxis.overrideEnd = this.fixedEndDate;
            }
        }

        // In outline view a bar series axis gets a label offset of 20 and, unless separators are
        // hidden, summary separators.
        if (outlineView) {
            final ChartAxis ax = chart.getPanel(0);
            if (ax != null) {
                if (ax instanceof BarSeriesLayout) {
                    BarSeriesLayout baxis = (BarSeriesLayout) ax;
                    baxis.labelOffset2 = 20.0;
                    if (!hideCategorySeparators) baxis.hasSummary = true;
                }
            }
        }
    }

    /**
     * Disposes a host model that differs from data, puts all of data's rows back as the chart
     * model, and clears shadowData so the next processGroups rebuilds it.
     */
    @Override
    public final void refresh() {
        if (this.data != null && host.dataModel != null && host.dataModel != this.data) host.dataModel.dispose();
        if (this.data != null) {
            this.data.showAllRows();
            chart.dataModel = this.data;
        }
        this.shadowData = null;
    }

    /**
     * The today layer is taken out before base handling and added back after reorderLayers, so it
     * ends up after the reordered layers.
     */
    @Override
    public final void onItemSelected(final int level, final CanvasSink chart, final Object label) {
        if (currentTimeLayer != null) host.children.remove(currentTimeLayer);
        super.onItemSelected(level, chart, label);
        reorderLayers();
        if (currentTimeLayer != null) host.addClipItem(currentTimeLayer);
    }

    /**
     * Same pattern as onItemSelected: remove the today layer, run base handling, reorder, then add
     * the layer back.
     */
    @Override
    public final void onAxisLabelChanged(final ChartView2 chartCanvas, final String key, final long value, final ChartAxis axis) {
        if (currentTimeLayer != null) host.children.remove(currentTimeLayer);
        super.onAxisLabelChanged(chartCanvas, key, value, axis);
        reorderLayers();
        if (currentTimeLayer != null) host.addClipItem(currentTimeLayer);
    }

    /**
     * Turns each row into bar annotations, one for each cell with a positive start and end,
     * coloured by cell or series, dimmed when required, and sized by scale or by the shared width.
     * Afterwards it builds the today line, regroups the annotations by series and dispatches
     * selection, which also draws dependency lines.
     */
    @Override
    public final void onLayoutReady(final ChartView2 chartCanvas, final List columns, final ChartAxis categoryAxis, final ChartAxis valueAxis, final ChartAxis extraAxis) {
        if (columns == null) return;
        final boolean dimming = host.host.isDimmingEnabled();
        final int size = columns.size();
        layoutDone = true;
        final double barSize = computeBarWidth(size);
        final double categoryBase = categoryAxis.getSize();
        final TimeAxis timeAxis = (TimeAxis) chartCanvas.getPrimaryItem();
        final double timeBase = timeAxis.getSize();
        String lastCategory = "";
        int position = 0;
        for (int index = 0; index < columns.size(); index++) {
            final DataColumn column = (DataColumn) columns.get(index);
            if (column == null) continue;

            String category;
            // hasOutlineLevels is called for each row and re-reads the outline option every time.
            if (!hasOutlineLevels() || (category = column.firstCell().getChild(categoryIndex).getRawText()).equals(lastCategory)) {
                category = lastCategory;
            }

            final ArrayList shapes = new ArrayList();
            for (final Cell cell : (Collection<Cell>) column.cells.values()) {
                final long start = cell.longValue;
                Color2 color = host.getFillColor(cell);
                if (color == null) color = host.getColorForPoint(cell.getHeaderLevel(), cell.displayInfo);
                // Summary rows use one fixed colour whatever their data colour.
                if (isFlagged(column)) color = new Color2("#CDCDCD");

                Fill fill = new Fill(color);
                // Muted when dimming is enabled and the row is dimmed, or when the cell's series
                // is dimmed.
                if ((dimming && column.dimmed) || (cell.displayInfo != null && cell.displayInfo.dimmed)) {
                    fill = new Fill(fill.color.muted());
                }

                long end = cell.getChild(0) != null ? cell.getChild(0).longValue : 0L;
                // With fillEmptyEndDates, open-ended items get an end a fixed amount past the view
                // end of the axis of type 3, or of type 1 when there is none.
                if (fillEmptyEndDates && end == 0L) {
                    ChartAxis axis = chartCanvas.getItemByType(3);
                    if (axis == null) axis = chartCanvas.getItemByType(1);
                    if (axis != null && axis instanceof TimeAxis) end = ((TimeAxis) axis).viewEnd + 1187194880L;
                }

                // Items missing either date, or whose series is missing or grouped, produce no
                // bar.
                if (start <= 0L || end <= 0L) continue;
                final DataColumn series = cell.displayInfo;
                if (series == null || series.grouped) continue;

                // Tracks the largest percent for the 0..100 check; when percent is shown, detail
                // cells without a valid value are skipped, while summary cells are kept.
                if (isPercentCompleteShown()) {
                    final Cell percent = cell.getChild(1);
                    if (percent != null && !Double.isNaN(percent.getComputedValue())) {
                        if (percent.getComputedValue() > maxPercent) maxPercent = percent.getComputedValue();
                    } else if (!isFlagged(column)) {
                        continue;
                    }
                }

                // position advances once per non-null row, even a row with no bars, so every row
                // keeps its own slot on the category axis.
                final double itemPosition = categoryAxis.getCoordinate(position);
                final double startX = timeAxis.timeToX(start);
                final double endX = timeAxis.timeToX(end);
                final ChartAxis primaryAxis = chartCanvas.getPanel(0);
                final BaseRenderer bounds;
                if (barScales != null) bounds = computeBarRect(categoryBase, itemPosition, timeBase, startX, endX, rowScale(index, primaryAxis, true));
                else bounds = computeBarRect(categoryBase, itemPosition, timeBase, startX, endX, barSize);

                final ShapeAnnotation annotation = new ShapeAnnotation(this, cell, bounds, null, fill, null, -1, null);
                if (isFlagged(column)) annotation.enabled = true;
                // A zero-length item becomes a milestone, which changes label offsets, fills and
                // connector shapes elsewhere.
                if (showMilestones && start == end) annotation.drawsPath = true;
                // Summary annotations are marked enabled and are kept only when summary bars are
                // on; the enabled flag is what excludes them from outlines and dependency lines.
                if (!isFlagged(column) || categorySummaryBars) shapes.add(annotation);
            }

            if (shapes.size() > 0) host.overlays.add(new ListHolder(shapes, null));
            position++;
            lastCategory = category;
        }

        // The today line runs from the plot's top to its bottom at today's x plus the axis offset,
        // in todayLineColor or a default colour.
        if (showCurrentTime) {
            final Double today = todayPosition(timeAxis);
            if (today != null) {
                currentTimeLayer = new ClipItem();
                final BaseRenderer plot = host.getBounds();
                final Path2 line = new Path2(today.doubleValue() + timeBase, plot.top, today.doubleValue() + timeBase, plot.bottom());
                final Color2 defaultColor = new Color2("#808080");
                final Color2 color = todayLineColor != null ? todayLineColor : defaultColor;
                final DrawItem marker = new DrawItem(line, null, new StrokeStyle(color, 1.0));
                currentTimeLayer.value = "geCurTime";
                currentTimeLayer.addShape(marker);
            } else if (currentTimeLayer != null) {
                host.children.remove(currentTimeLayer);
                currentTimeLayer = null;
            }
        }

        // Regroup the bars by the series they belong to
        final ArrayList groups = new ArrayList();
        // Every visible series gets a holder, even an empty one, so host.overlays ends with one
        // entry for each visible column, in column order.
        for (DataColumn series = host.dataModel.firstVisibleColumn(); series != null; series = host.dataModel.nextVisibleColumn(series)) {
            final ArrayList items = new ArrayList();
            for (final ListHolder group : (List<ListHolder>) host.overlays) {
                for (final PlotElement item : (List<PlotElement>) group.items) {
                    final Cell cell = item.value;
                    if (cell != null && cell.displayInfo == series) items.add(item);
                }
            }
            groups.add(new ListHolder(items, null));
        }
        host.overlays = groups;
        // Dispatching with level -1 and no item draws the dependency lines for the new layout.
        dispatchSelection(-1, null);
    }

    /**
     * After base handling and reordering, draws connectors from each non-summary bar whose group
     * has dependants, unless dependencies are hidden, the host is frozen or no groups exist. Each
     * child is matched to the first annotation whose item name equals the child's name, ignoring
     * case.
     */
    @Override
    public final void dispatchSelection(final int level, final Object axisItem) {
        if (currentTimeLayer != null) host.children.remove(currentTimeLayer);
        super.dispatchSelection(level, axisItem);
        reorderLayers();
        if (groupsByName != null && groupsByName.size() > 0 && hideDependencies == false && host.frozen == false) {
            final ClipItem linesLayer = new ClipItem();

            for (final ListHolder group : (List<ListHolder>) host.overlays) {
                for (final PlotElement mm : (List<PlotElement>) group.items) {
                    if (!(mm instanceof ShapeAnnotation)) continue;
                    final ShapeAnnotation label = (ShapeAnnotation) mm;
                    if (label.enabled || label.value == null || label.bounds2 == null) continue;

                    final DueDate owner = (DueDate) groupsByName.get(label.value.getInfoSummary());
                    if (owner != null && owner.children != null && owner.children.size() > 0) {
                        // Connectors start at the middle of the parent bar's right edge.
                        final Point2 pt = new Point2(label.bounds2.right(), label.bounds2.centerY());
                        final ArrayList yPositions = new ArrayList();
                        final ArrayList leftLines = new ArrayList();
                        final ArrayList rightLines = new ArrayList();
                        final ArrayList drawToEnd = new ArrayList();

                        for (final DueDate child : (ArrayList<DueDate>) owner.children) {
                            ShapeAnnotation childLabel = null;
                            search:
                            for (final ListHolder childGroup : (List<ListHolder>) host.overlays) {
                                for (final PlotElement mm2 : (List<PlotElement>) childGroup.items) {
                                    if (mm2 instanceof ShapeAnnotation) {
                                        final ShapeAnnotation candidate = (ShapeAnnotation) mm2;
                                        if (!candidate.enabled && candidate.value != null && candidate.bounds2 != null
                                                && child.name.equalsIgnoreCase(candidate.value.getInfoSummary())) {
                                            childLabel = candidate;
                                            break search;
                                        }
                                    }
                                }
                            }

                            if (childLabel == null) continue;
                            // Children flagged hasStart whose start differs from the parent's due
                            // date get their own elbow line ending at their top-left corner; the
                            // others join the vertical trunk at their bottom edge when above the
                            // parent, or at their top edge when below it.
                            if (child.hasStart && child.startDate.getTime() != owner.dueDate.getTime()) {
                                final BaseRenderer rp = childLabel.bounds2;
                                drawToEnd.add(new Point2(rp.left + 5.0, rp.top - 2.0));
                            } else if (childLabel.bounds2.centerY() < pt.y) {
                                yPositions.add(Double.valueOf(childLabel.bounds2.bottom() + 2.0));
                                leftLines.add(Double.valueOf(childLabel.bounds2.bottom() + 2.0));
                            } else {
                                yPositions.add(Double.valueOf(childLabel.bounds2.top - 2.0));
                                rightLines.add(Double.valueOf(childLabel.bounds2.top - 2.0));
                            }
                        }

                        // The parent's own y joins the list, so after sorting the trunk runs from
                        // the smallest y to the value getFromEnd picks from the sorted list.
                        yPositions.add(Double.valueOf(pt.y));
                        Collections.sort(yPositions);

                        final Path2 path = new Path2();
                        // Ordinary bars draw a 5 px stub out from the bar end; milestones start
                        // directly at the stub's x.
                        if (!label.drawsPath) {
                            path.addSegment(new PathSegment(0, pt));
                            path.addSegment(new PathSegment(1, pt.x + 5.0, pt.y));
                        } else {
                            path.addSegment(new PathSegment(0, pt.x + 5.0, pt.y));
                        }
                        path.addSegment(new PathSegment(0, pt.x + 5.0, ((Double) yPositions.get(0)).doubleValue()));

                        path.addSegment(new PathSegment(1, pt.x + 5.0, ((Double) TextMathUtils.getFromEnd(yPositions, 1)).doubleValue()));
                        // Each child below the parent gets a small downward arrowhead drawn as a
                        // closed triangle just above its top edge.
                        for (final Double yy : (ArrayList<Double>) rightLines) {
                            path.addSegment(new PathSegment(0, pt.x + 3.0, yy.doubleValue() - 2.0));
                            path.addSegment(new PathSegment(1, pt.x + 5.0, yy.doubleValue()));
                            path.addSegment(new PathSegment(1, pt.x + 7.0, yy.doubleValue() - 2.0));
                            path.addSegment(new PathSegment(1, pt.x + 3.0, yy.doubleValue() - 2.0));
                        }
                        linesLayer.addShape(new DrawItem(path, null, new StrokeStyle("#00000055", 0.5)));

                        if (drawToEnd.size() > 0) {
                            for (final Point2 endPt : (ArrayList<Point2>) drawToEnd) {
                                final Path2 endPath = new Path2();

                                if (!label.drawsPath) {
                                    endPath.addSegment(new PathSegment(0, pt));
                                    endPath.addSegment(new PathSegment(1, pt.x + 5.0, pt.y));
                                }

                                endPath.addSegment(new PathSegment(0, pt.x + 5.0, pt.y));
                                endPath.addSegment(new PathSegment(1, pt.x + 5.0, endPt.y - 5.0));
                                endPath.addSegment(new PathSegment(1, endPt.x, endPt.y - 5.0));
                                endPath.addSegment(new PathSegment(1, endPt.x, endPt.y));

                                endPath.addSegment(new PathSegment(1, endPt.x + 2.0, endPt.y - 2.0));
                                endPath.addSegment(new PathSegment(1, endPt.x - 2.0, endPt.y - 2.0));
                                endPath.addSegment(new PathSegment(1, endPt.x, endPt.y));

                                // Lines that go left, where the child starts at or before the
                                // connector's x, use a different stroke from lines that go right.
                                StrokeStyle endStroke = new StrokeStyle("#FF0000", 0.5);
                                if (endPt.x > pt.x) endStroke = new StrokeStyle("#00000055", 0.5);

                                linesLayer.addShape(new DrawItem(endPath, null, endStroke));
                            }
                        }
                    }
                }
            }

            if (linesLayer.shapes != null && linesLayer.shapes.size() > 0) {
                // Placed at the front of children, ahead of every other layer.
                host.children.add(0, linesLayer);
            }
        }

        // The today layer goes back last, after the connectors and the reordered layers.
        if (currentTimeLayer != null) host.addClipItem(currentTimeLayer);
    }
}

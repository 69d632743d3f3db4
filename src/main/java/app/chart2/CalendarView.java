/*
 * Draws calendar charts as year, month, week and day layouts by adding ClipItems to the host
 * GraphView. Month data moves in one direction. buildMonthWeeks makes Sunday-first rows of
 * DateLabel cells, and drawMonthWeeks or alignWeekRow re-cuts them to start on firstDayOfWeek. The
 * subclass's prepareRows then runs, and drawMonthPanel draws the title, arrows and drill filter
 * before handing the rows to drawMonthGrid. drawMonthGrid draws weekday headers and calls drawCell
 * for each cell, and drawCell ends in the subclass's drawCellDetails. render() resets the string
 * settings and copies host options into the public fields that every drawing method reads. Clicks
 * come back through findPosition, which moves the year, month or day offsets that applyOffsets
 * later applies to a date.
 */
package app.chart2;

import app.map.Node2;
import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.chart2.GraphView;
import app.map.ClipItem;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

/**
 * Base for the calendar renderers. Rows are Lists of Lists of DateLabel, built Sunday-first and
 * optionally re-cut to firstDayOfWeek. Dates are java.util.Date, with years counted from 1900 and
 * months from 0 unless a parameter says otherwise.
 */
public abstract class CalendarView extends ChartItem {
    // ---- Numeric state ----
    public int firstDayOfWeek;   // 周起始日: 0=周日, 1=周一, ...
    public int yearOffset;       // 年偏移量
    public int monthOffset;      // 月偏移量(正=向前,负=向后)
    public int dayOffset;        // 日/周偏移量
    public int startMonth;       // 起始月(0-11), 0=一月
    public int lastIndex;
    /**
     * Chooses the period stepped by the arrows in findPosition: 0 moves yearOffset, 5 moves
     * dayOffset by one, 2 and 3 move dayOffset by seven, and any other value moves monthOffset.
     * drawMonthPanel also uses it to pick between a month-name title (0 and 1), a date-range
     * title, or no title (5).
     */
    public int viewType;
    /**
     * Mode 1 also makes isCompactLayout true, left-aligns weekday headers with a 10 px inset, and
     * splits titles in createLabel.
     */
    public int displayMode;      // 显示模式, 2 = 按小时绘制
    /**
     * In drawMonthGrid, hasSidebar shifts the first column 50 px right, and cell width becomes
     * floor((gridW - 60) / columns). For example, gridW 760 with 7 columns gives 100 px cells.
     */
    public final int sidebarWidth = 60; // 左侧标签栏宽度

    // ---- Boolean flags ----
    public boolean dayNumbersFit;        // 日号在单元格中放得下
    public boolean hasSidebar;           // 有侧边栏
    public boolean centerDayNumbers;     // 日号居中显示
    public boolean showTodayLabel;       // 显示"Today"文字标签
    public boolean fiscalYear;           // 财年起始
    public boolean fiscalMonth;          // 财月起始
    public boolean extendedMonthView;    // 扩展月视图
    public boolean navigated;            // 已切换周期
    public boolean unusedFlagN;          // 未使用
    public boolean useTextMetrics;       // 使用文字测量
    public boolean highlightToday;       // 高亮今天
    public boolean showDayNumbers;       // 表头显示日号

    // ---- String config ----
    public String startDateSpec;
    public String datesFrom;
    public String userYear;
    public String selectedYear;
    public String userWeek;
    public String userMonth;
    public String userDay;
    public String calendarStyle;
    public String viewMode;

    // ---- Colors ----
    public Color2 backgroundColor = new Color2("#F0F0F0");
    public Color2 textColor = new Color2("#333333");
    public Color2 headerColor;
    /**
     * Stroke color of the default-style cell borders in createCellBox. render resets it to a light
     * grey, and the cell_border_color option replaces it through the host's color mapper.
     */
    public Color2 cellBorderColor;

    // ---- Numeric size config ----
    public double gapSize = 3.0; // 表头分隔线宽度

    /**
     * When showDayNumbers and useTextMetrics are both set, createCellBox cuts each default-style
     * cell box to this height instead of the full cell height.
     */
    public TextSize textMetrics;
    public Color2 lineColor = Color2.GREY;
    /**
     * parseDate compares the second part of a "yyyy-Qn" string with these exactly, case-sensitive.
     * An index i maps to month 3*i, so "Q3" starts in July.
     */
    public String[] quarterNames = {"Q1", "Q2", "Q3", "Q4"};
    /**
     * parseDate matches "yyyy-MMM" strings against these names exactly. The match is
     * case-sensitive, so "mar" is not recognised and the parse returns 0.
     */
    public String[] monthNames = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

    public CalendarView() {
        new Color2("#BBBBBB");
    }

    /**
     * The result is one year earlier with the month moved forward by fiscalOffset, and the time of
     * day is dropped. Date normalises month overflow, so 2024-12-15 with offset 1 becomes new
     * Date(123, 12, 15), which is 2024-01-15. With offset 0 it gives 2023-12-15.
     */
    public static Date shiftFiscalDate(Date date, int fiscalOffset) {
        int year = date.getYear();
        int month = date.getMonth();
        int dayOfMonth = date.getDate();
        return new Date(year - 1, month + fiscalOffset, dayOfMonth);
    }

    /**
     * Cuts the time of day so that two dates on the same calendar day compare equal by getTime(),
     * as drawMonthGrid does for today's header.
     */
    public static Date copyDate(Date org) {
        return new Date(org.getYear(), org.getMonth(), org.getDate());
    }

    /**
     * Every entry must be a DateLabel, and only its date may be null. Returns null when all cells
     * are padding.
     */
    public static Date findFirstDate(List weekRows) {
        // Scans row by row from the top-left cell and returns the first cell that carries a date,
        // skipping padding cells whose date is null. A row entry that is not a DateLabel fails the
        // cast.
        for (int row = 0; row < weekRows.size(); row++) {
            for (int col = 0; col < ((List) weekRows.get(row)).size(); col++) {
                Date date = ((DateLabel) ((List) weekRows.get(row)).get(col)).date;
                if (date != null) {
                    return date;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of findFirstDate: scans from the bottom-right cell backwards and returns null when no
     * cell carries a date.
     */
    public static Date findLastDate(List weekRows) {
        for (int row = weekRows.size() - 1; row >= 0; row--) {
            for (int col = ((List) weekRows.get(row)).size() - 1; col >= 0; col--) {
                Date date = ((DateLabel) ((List) weekRows.get(row)).get(col)).date;
                if (date != null) {
                    return date;
                }
            }
        }
        return null;
    }

    /**
     * Lays out one month or week panel. It sizes the title block and fonts from the style and
     * panel size, draws the title with navigation arrows and a clickable drill-filter area, then
     * passes the remaining area to drawMonthGrid. In displayMode 2 no title block is drawn. isSub
     * is passed on to drawMonthGrid and there turns on today's header highlight.
     */
    public final void drawMonthPanel(CanvasSink canvas, int year, int monthNumber, double panelX, double panelY, double panelWidth,
            double panelHeight, boolean appendYear, List weekRows, boolean isSub) {
        boolean isSmallPanel = isCompactLayout();
        boolean todayLabel = showTodayLabel;
        double padding = 20.0;
        double headerBlockHeight;
        // The title block is 30 px tall when the Today button must fit in it, otherwise 20 px. The
        // style branches below may still replace this value.
        if (todayLabel) {
            headerBlockHeight = 30.0;
        } else {
            headerBlockHeight = 20.0;
        }
        boolean styleTwo = isStyleTwo();
        double headerTextSize = 19.0;
        double smallHeaderTextSize = 14.0;
        double titleIndent;
        int titleWeight;
        if (styleTwo) {
            headerBlockHeight = 30.0;
            titleWeight = 6;
            titleIndent = 0.0;
        } else if (isSmallPanel) {
            titleIndent = 8.0;
            titleWeight = 2;
        } else {
            headerTextSize = 14.0;
            titleWeight = 6;
            titleIndent = 0.0;
        }
        double dayCellFontSize;
        // Panels at least 200 by 200, or any panel with showDayNumbers, keep 12 pt cell text. For
        // example, a 180 by 300 panel fails the width test, so it gets 10 pt cells, a smaller
        // title font and a shorter title block.
        if (!(panelWidth < 200.0) && !(panelHeight < 200.0) || showDayNumbers) {
            dayCellFontSize = 12.0;
        } else {
            if (isStyleTwo()) {
                headerBlockHeight = 18.0;
                titleWeight = 0;
            } else {
                smallHeaderTextSize = 11.0;
                headerBlockHeight = 15.0;
            }
            headerTextSize = smallHeaderTextSize;
            dayCellFontSize = 10.0;
        }
        // The year view moves each month panel down 10 px and shortens it to match, leaving a gap
        // under the previous row of months.
        if (this.viewMode.equals("year")) {
            panelY += 10.0;
            panelHeight -= 10.0;
        }
        // navPlacement 2: arrows at the right edge; arrowSide 0: arrows near the top edge
        int navPlacement;
        int arrowSide;
        // The "simple" style draws a light grey backing rect into host.extras and pads the content
        // by 20 px on every side. It also puts the arrows at the top-right corner (navPlacement 2,
        // arrowSide 0). All other styles use no padding and put the arrows at the title's vertical
        // centre.
        if (this.calendarStyle.equals("simple")) {
            ArrayList extras = host.extras;
            BaseRenderer background = new BaseRenderer(panelX, panelY, panelWidth, panelHeight);
            Fill backgroundFill = new Fill("#F6F6F6");
            DrawItem backgroundItem = new DrawItem(background, backgroundFill, null);
            extras.add(new ClipItem(backgroundItem));
            headerTextSize = 12.0;
            navPlacement = 2;
            headerBlockHeight = 30.0;
            arrowSide = 0;
        } else {
            navPlacement = 0;
            arrowSide = 1;
            padding = 0.0;
        }

        // Worked example: a 300 by 250 simple panel at (0,0) has its content at (20,20) and a size
        // of 260 by 210. The title block height is then taken off contentH when a title is drawn.
        double contentX = panelX + padding;
        double contentY = panelY + padding;
        double doublePadding = padding + padding;
        double contentW = panelWidth - doublePadding;
        double contentH = panelHeight - doublePadding;
        double gridY;
        if (displayMode != 2) {
            gridY = contentY + headerBlockHeight;
            contentH = panelHeight - (doublePadding + headerBlockHeight);
            int type = viewType;
            if (type != 5) {
                String titleText = "";
                BaseRenderer titleRect;
                // Week and range views, and any compact panel, get a "start - end" title built
                // from the single week row. Non-compact month and year panels (viewType 0 or 1)
                // take the else branch and show the month name.
                if (type != 1 && type != 0 || isSmallPanel) {
                    Date startDate;
                    // A start date is read only when there is exactly one row, so multi-row month
                    // grids leave it null here.
                    if (weekRows.size() == 1 && weekRows.get(0) != null && ((List) weekRows.get(0)).size() > 0
                            && ((List) weekRows.get(0)).get(0) != null) {
                        startDate = ((DateLabel) ((List) weekRows.get(0)).get(0)).date;
                    } else {
                        startDate = null;
                    }
                    Date endDate;
                    // The end date is column 6 of a seven-day row, or column 4 when viewType 3
                    // lays out a five-day week.
                    if (weekRows.size() == 1 && weekRows.get(0) != null && ((List) weekRows.get(0)).size() > 6
                            && ((List) weekRows.get(0)).get(6) != null) {
                        endDate = ((DateLabel) ((List) weekRows.get(0)).get(6)).date;
                    } else if (viewType == 3 && weekRows.size() == 1 && weekRows.get(0) != null
                            && ((List) weekRows.get(0)).size() > 4 && ((List) weekRows.get(0)).get(4) != null) {
                        endDate = ((DateLabel) ((List) weekRows.get(0)).get(4)).date;
                    } else {
                        endDate = null;
                    }
                    String endLabel;
                    // Titles come in three forms, joined with " - ". If both dates are in the same
                    // month, the end shows only its day and year, as in "March 3 - 9, 2024". If
                    // they are in the same year, the end adds its month. Otherwise both sides
                    // carry their full year. Month names come from the host locale.
                    if (startDate != null && endDate != null) {
                        if (startDate.getMonth() == endDate.getMonth()) {
                            titleText = AppHelpers.concatWithInt(ParamChecks.monthLongName(host.host.locale, startDate), " ", startDate.getDate());
                            endLabel = endDate.getDate() + ", " + (endDate.getYear() + 1900);
                        } else if (startDate.getYear() == endDate.getYear()) {
                            titleText = AppHelpers.concatWithInt(ParamChecks.monthLongName(host.host.locale, startDate), " ", startDate.getDate());
                            endLabel = ParamChecks.monthLongName(host.host.locale, endDate) + " " + endDate.getDate() + ", " + (endDate.getYear() + 1900);
                        } else {
                            titleText = ParamChecks.monthLongName(host.host.locale, startDate) + " " + startDate.getDate() + ", " + (startDate.getYear() + 1900);
                            endLabel = ParamChecks.monthLongName(host.host.locale, endDate) + " " + endDate.getDate() + ", " + (endDate.getYear() + 1900);
                        }
                    } else {
                        endLabel = "";
                    }
                    titleText = TextMathUtils.concatThree(titleText, " - ", endLabel);
                    // A compact month grid has several rows, so it takes the first cell of the
                    // second row. In a Sunday-first month that row lies wholly inside the month,
                    // so its first day gives the month and year for the compact "Month yyyy"
                    // title.
                    if ((viewType == 1 || viewType == 0) && startDate == null && weekRows.size() > 1 && weekRows.get(1) != null
                            && ((List) weekRows.get(1)).size() > 0 && ((List) weekRows.get(1)).get(0) != null) {
                        startDate = ((DateLabel) ((List) weekRows.get(1)).get(0)).date;
                    }
                    if (isSmallPanel) {
                        titleText = AppHelpers.concatWithInt(ParamChecks.monthLongName(host.host.locale, startDate), " ", startDate.getYear() + 1900);
                    }
                    titleRect = new BaseRenderer(contentX + 5.0 + titleIndent, contentY, contentW - 10.0, headerBlockHeight);
                    double rectLeft = titleRect.left;
                    // drawTodayLabel is called first with measureOnly set, only to learn the
                    // button width at 14 pt. The 12 pt button is then drawn right-aligned, leaving
                    // 40 px of the title rect to its right.
                    if (showTodayLabel) {
                        BaseRenderer todayRect = drawTodayLabel(canvas, 14.0, titleRect, true);
                        BaseRenderer todayBox = new BaseRenderer(titleRect);
                        todayBox.left = titleRect.right() - (todayRect.width + 40.0);
                        drawTodayLabel(canvas, 12.0, todayBox, false);
                    }
                    double arrowX;
                    // Arrows sit at the left of the title and the title then moves 45 px right to
                    // clear both arrows (prev at x, next at x+15). In compact layouts and
                    // displayMode 1 the arrows go 35 px from the right edge and the title stays in
                    // place.
                    if (displayMode != 1 && !isSmallPanel) {
                        arrowX = rectLeft;
                    } else {
                        arrowX = titleRect.right() - 35.0;
                    }
                    host.addItem(drawPrevArrow(titleRect.centerY() - 5.0, arrowX));
                    host.addItem(drawNextArrow(titleRect.centerY() - 5.0, arrowX + 15.0));
                    if (displayMode != 1 && !isSmallPanel) {
                        titleRect.left = rectLeft + 45.0;
                    }
                } else {
                    if (weekRows.size() > 1 && weekRows.get(1) != null && ((List) weekRows.get(1)).size() > 0
                            && ((List) weekRows.get(1)).get(0) != null) {
                        Date firstDate = ((DateLabel) ((List) weekRows.get(1)).get(0)).date;
                        titleText = ParamChecks.monthLongName(host.host.locale, firstDate);
                    }
                    // Month titles are upper-cased except in the simple style and in displayMode
                    // 1.
                    if (!this.calendarStyle.equals("simple") && displayMode != 1) {
                        titleText = titleText.toUpperCase();
                    }
                    if (appendYear) {
                        titleText = AppHelpers.concatWithInt(titleText, " ", year + 1900);
                    }
                    titleRect = new BaseRenderer(contentX + 5.0 + titleIndent, contentY, contentW - 10.0, headerBlockHeight);
                    // Only viewType 1 gets arrows in the month-name branch. Year panels (viewType
                    // 0) leave navigation to the header arrows drawn by drawYearView.
                    if (viewType == 1) {
                        double navX = titleRect.left;
                        if (navPlacement == 2) {
                            navX = titleRect.right() - 30.0;
                        }
                        if (arrowSide == 1) {
                            host.addItem(drawPrevArrow(titleRect.centerY() - 5.0, navX));
                            host.addItem(drawNextArrow(titleRect.centerY() - 5.0, navX + 15.0));
                        } else if (arrowSide == 0) {
                            host.addItem(drawPrevArrow(titleRect.top + 5.0, navX));
                            host.addItem(drawNextArrow(titleRect.top + 5.0, navX + 15.0));
                        }
                        if (navPlacement == 0) {
                            titleRect.left += 45.0;
                        }
                    }
                }
                Color2 defaultTextColor = this.textColor;
                Color2 textCol = host.hasCustomTextColor() ? host.getCustomTextColor() : defaultTextColor;
                ClipItem headerCell = createLabel(0, new TextStyle2(null, headerTextSize, textCol, Integer.valueOf(titleWeight)), titleRect, canvas, titleText);
                Fill clearFill = Fill.CLEAR_FILL;
                DrawItem clickRect = new DrawItem(titleRect, clearFill, null);
                // monthNumber is 1-based, so monthStart is the 1st of that month and monthEnd is
                // the 1st of the next. Taking 1000 ms off the end gives the last second of the
                // month. For March 2024 this produces "2024-03-01" and "2024-03-31", which
                // buildDateFilter turns into a BETWEEN condition.
                Date monthStart = new Date(year, monthNumber - 1, 1);
                Date monthEnd = new Date(year, monthNumber, 1);
                long from = monthStart.getTime();
                ChartController controller = host.host;
                String startStr = ParamChecks.formatDateTime(from, "yyyy-MM-dd", controller.locale, controller.timeZoneId);
                long to = monthEnd.getTime() - 1000L;
                ChartController controller2 = host.host;
                // The filter is wrapped in {"filters":[ ... ]}. findPosition strips exactly this
                // 12-character prefix and the 2-character suffix before storing it as row_filter.
                clickRect.filter = TextMathUtils.concatWithBuilder("{\"filters\":[",
                        buildDateFilter(startStr, ParamChecks.formatDateTime(to, "yyyy-MM-dd", controller2.locale, controller2.timeZoneId)), "]}");
                headerCell.addShapeWithValue(clickRect, "{\"internal\": \"DrillFilter\"}");
                // Inserted at the front of the host's children, ahead of any children already
                // added.
                host.children.add(0, headerCell);
            }
        } else {
            gridY = contentY;
        }
        // With showDayNumbers the grid is drawn 12 px narrower than the content area.
        drawMonthGrid(canvas, contentX, gridY, showDayNumbers ? contentW - 12.0 : contentW, contentH, weekRows, dayCellFontSize, isSub);
    }

    public abstract void prepareRows(List weekRows);

    /**
     * Builds the localized Today button. The box is 16 px wider than the measured text and 8 px
     * shorter than the bounds, starting 0.5 px right and 4.5 px down. With measureOnly set, the
     * method only returns the box and adds nothing to the host, so a caller can size a layout
     * before drawing.
     */
    public final BaseRenderer drawTodayLabel(CanvasSink canvas, double fontSize, BaseRenderer bounds, boolean measureOnly) {
        String label = ChartLocalization.getLocalizedValue("TODAY", host.host.locale);
        TextStyle2 style = new TextStyle2(fontSize, textColor, null);
        TextSize textSize = canvas.measureText(label, style);
        BaseRenderer box = new BaseRenderer(bounds.left + 0.5, bounds.top + 4.5, textSize.width + 16.0, bounds.height - 8.0);
        if (!measureOnly) {
            ClipItem labelItem = ChartStrings.layoutTextWrapped(canvas, box, label, style, 1, 1, 5.0, null, null);
            Path2 path = new Path2(4, box);
            DrawItem selected = host.host.selectedItem;
            Object selectedTag;
            DrawItem clickRect;
            // The button looks pressed (darker fill, charcoal outline) while the host's selected
            // item has a String tag containing "today". Otherwise its fill and outline share one
            // pale colour.
            if (selected != null && (selectedTag = selected.tag) instanceof String && ((String) selectedTag).contains("today")) {
                clickRect = new DrawItem(path, new Fill("#CCCCCC"), new StrokeStyle(Color2.CHARCOAL, 1.0));
            } else {
                clickRect = new DrawItem(path, new Fill("#F2F2F2"), new StrokeStyle("#F2F2F2", 1.0));
            }
            // findPosition recognises this click by the substring "today" in the filter.
            clickRect.filter = "{\"internal\": \"today\"}";
            clickRect.tag = "{\"internal\": \"today\"}";
            clickRect.extra = clickRect;
            labelItem.addShapeWithValue(clickRect, null);
            host.addItem(labelItem);
        }
        return box;
    }

    /**
     * With fiscalMonth, only startMonth is taken from the date and the date comes back unchanged.
     * With fiscalYear, the date first goes through shiftFiscalDate(date, 1): 2024-06-10 becomes
     * new Date(123, 6, 10), which is 2023-07-10, so startMonth becomes 6. With neither flag
     * nothing changes.
     */
    public final Date adjustStartMonth(Date date) {
        if (this.fiscalMonth) {
            this.startMonth = date.getMonth();
        } else if (this.fiscalYear) {
            date = shiftFiscalDate(date, 1);
            this.startMonth = date.getMonth();
        }
        return date;
    }

    // Rebuilds the single week row so that it starts on firstDayOfWeek.
    public final ArrayList alignWeekRow(List weekRows, Date displayDate) {
        // Expects weekRows to hold one row of seven dated cells, as buildMonthWeeks returns for a
        // single day, and always returns one row of seven cells.
        ArrayList weekRows1 = new ArrayList<>();
        ArrayList curRow2 = new ArrayList<>();
        // If the week-start column is on or before the display date, the row keeps columns
        // firstDayOfWeek..6 and adds the days after them. Example: row Sun Mar 3 to Sat Mar 9 2024
        // with firstDayOfWeek 1 and display date Wed Mar 6 gives Mon 4 to Sun 10. With display
        // date Sun Mar 3, Mon 4 is later, so the else branch adds Feb 26 to Mar 2 and then keeps
        // Sun 3.
        if (((DateLabel) ((List) weekRows.get(0)).get(this.firstDayOfWeek)).date.getTime() <= displayDate.getTime()) {
            int w = this.firstDayOfWeek;
            Date nextDate = null;
            for (; w < 7; w++) {
                curRow2.add((DateLabel) ((List) weekRows.get(0)).get(w));
                nextDate = ((DateLabel) ((List) weekRows.get(0)).get(w)).date;
            }
            for (int c = 0; c < this.firstDayOfWeek; c++) {
                // Each added day is built from the previous one with day + 1, and Date rolls over
                // month and year ends.
                nextDate = new Date(nextDate.getYear(), nextDate.getMonth(), nextDate.getDate() + 1);
                curRow2.add(new DateLabel(nextDate.getDate(), nextDate, c, false));
            }
        } else {
            Date firstDate = ((DateLabel) ((List) weekRows.get(0)).get(0)).date;
            int c = this.firstDayOfWeek;
            for (int diff = 7 - this.firstDayOfWeek; diff > 0; diff--) {
                Date processedDate = new Date(firstDate.getYear(), firstDate.getMonth(), firstDate.getDate() - diff);
                curRow2.add(new DateLabel(processedDate.getDate(), processedDate, c, false));
                c++;
            }
            for (int k = 0; k < this.firstDayOfWeek; k++) {
                curRow2.add((DateLabel) ((List) weekRows.get(0)).get(k));
            }
        }
        weekRows1.add(curRow2);
        return weekRows1;
    }

    /**
     * Draws one grid cell: a background chosen by calendarStyle, a box from createCellBox, and a
     * day number placed by style. In displayMode 2 it also draws hour lines. It then hands over to
     * drawCellDetails with the final text size and day-number colour. previousCell is the cell
     * drawn just before this one, as drawMonthGrid supplies it.
     */
    public final void drawCell(CanvasSink canvas, double cellX, double cellY, double labelW, double cellH, DateLabel cell, DateLabel previousCell,
            double dayFontSize, double cellLabelH, double textSize) {
        Color2 bgColor = new Color2("#FFFFFF");//default cell fill color white
        Color2 normColor = this.textColor;
        if (this.calendarStyle.equals("apple")) {
            int dayOfWeek = cell.rank;
            // In the apple style, cells whose rank is 0 or 6 get a light grey fill and all other
            // cells get white.
            bgColor = dayOfWeek != 0 && dayOfWeek != 6 ? Color2.WHITE : new Color2("#F5F5F5");
        } else if (this.calendarStyle.equals("plain")) {
            bgColor = Color2.WHITE;
        } else if (this.calendarStyle.equals("simple")) {
            bgColor = new Color2("#F6F6F6");//simple is pale gray not white
        } else if (cell.date == null || !cell.isVisible) {
            String style = this.calendarStyle;
            bgColor = style != null && style.equals("Style 2") ? new Color2("#FFFFFF") : new Color2("#F9F9F9");
        }
        BaseRenderer box = new BaseRenderer(cellX, cellY, labelW, cellH);
        ClipItem gridCell = createCellBox(this.calendarStyle.equals("apple") ? new BaseRenderer(cellX + 3.0, cellY, labelW - 6.0, cellH) : box, bgColor, cell, canvas);
        ArrayList shapes = gridCell.shapes;
        // If createCellBox gave its first shape a fill colour, that colour replaces bgColor. This
        // lets an overriding createCellBox decide the background that the dark-colour test below
        // reads.
        if (shapes != null && shapes.size() > 0 && ((DrawItem) gridCell.shapes.get(0)).fill != null
                && ((DrawItem) gridCell.shapes.get(0)).fill.color != null) {
            bgColor = ((DrawItem) gridCell.shapes.get(0)).fill.color;
        }
        if (this.calendarStyle.equals("apple")) {
            host.addItem(gridCell);
            GraphView view = host;
            double lineLeft = cellX + 3.0;
            Path2 topLine = new Path2(lineLeft, cellY, cellX + labelW - 3.0, cellY);
            StrokeStyle stroke = new StrokeStyle("#DEDBDB", 1.0);
            DrawItem lineItem = new DrawItem(topLine, null, stroke);
            view.addItem(new ClipItem(lineItem));
            // The apple style draws cells inset 3 px per side with a grey rule on top. A day
            // number of 0 is never drawn. The number is either centred or right-aligned (alignment
            // 2) in a 20 px strip at the top.
            int dayNumber = cell.position;
            if (dayNumber != 0) {
                if (centerDayNumbers) {
                    host.addItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX, cellY, labelW, cellH), String.valueOf(dayNumber),
                            new TextStyle2(dayFontSize, this.textColor, null), 1, 1, 5.0, null, null));
                } else {
                    host.addItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(lineLeft, cellY, labelW - 7.0, 20.0), String.valueOf(dayNumber),
                            new TextStyle2(dayFontSize, this.textColor, null), 2, 1, 5.0, null, null));
                }
            }
        } else if (this.calendarStyle.equals("plain")) {
            host.addItem(gridCell);
            int dayNumber = cell.position;
            if (dayNumber != 0) {
                if (centerDayNumbers) {
                    host.addItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX, cellY, labelW, cellH), String.valueOf(dayNumber),
                            new TextStyle2(dayFontSize, Color2.BLACK, null), 1, 1, 5.0, null, null));
                } else {
                    host.addItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX + 5.0, cellY, labelW, 20.0), String.valueOf(dayNumber),
                            new TextStyle2(dayFontSize, Color2.BLACK, null), 0, 1, 5.0, null, null));
                }
            }
        } else if (this.calendarStyle.equals("simple")) {
            ((DrawItem) gridCell.shapes.get(0)).tag = cell;
            host.addItem(gridCell);
            // The simple style greys the day number of cells that are not isVisible and always
            // centres it. The first shape is tagged with the cell so a click can tell which day it
            // hit.
            if (cell.position != 0) {
                Color2 black = Color2.BLACK;
                Color2 cbc = !cell.isVisible ? Color2.GREY : black;
                host.addItem(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX, cellY, labelW, cellH), "" + cell.position,
                        new TextStyle2(dayFontSize, cbc, null), 1, 1, 5.0, null, null));
            }
        } else {
            host.addItem(gridCell);
            // Today gets a 2 px black outline. Today is taken from getToday() with the time cut
            // off, and the match needs the cell date to be at local midnight with equal getTime().
            // Cells outside the view are skipped unless the view mode is "month".
            if (highlightToday && (!!cell.isVisible || viewMode.equals("month"))) {
                Date today = getToday();
                int year = today.getYear();
                int month = today.getMonth();
                int dayOfMonth = today.getDate();
                Date todayCopy = new Date(year, month, dayOfMonth);
                Date cellDate = cell.date;
                if (cellDate != null && cellDate.getTime() == todayCopy.getTime()) {
                    StrokeStyle stroke = new StrokeStyle("#000000", 1.0);//first draw a bold border
                    stroke.width = 2.0;
                    GraphView view = host;
                    BaseRenderer border = new BaseRenderer(cellX + 1.0, cellY, labelW - 1.0, cellH - 1.0);
                    DrawItem borderItem = new DrawItem(border, null, stroke);
                    view.appendItem(new ClipItem(borderItem));
                }
            }
            if (!showDayNumbers && cell.position != 0) {
                boolean outside = !cell.isVisible;
                Date cellDate = cell.date;
                // Padding and out-of-month numbers turn grey, and any number on a dark background
                // turns white, which wins over grey.
                if (cellDate == null || outside) {
                    normColor = new Color2("#8A8D8F");
                }
                if (ParamChecks.isDarkColor(bgColor)) {
                    normColor = Color2.WHITE;
                }
                // drawMonthGrid passes a label height of 0 when it drew no weekday header. The
                // number size is then capped by the cell height: a cell 8 px tall gets 8 pt text,
                // and one 30 px tall gets 10 pt.
                if (cellLabelH == 0.0) {
                    if (cellH > 10.0) {
                        textSize = 10.0;
                    } else {
                        textSize = cellH;
                    }
                }
                // The year view hides day numbers of padding and out-of-month cells, while every
                // other view shows them. The number is merged into the cell's own item rather than
                // added as a separate item.
                if (cellDate != null && !outside || !viewMode.equals("year")) {
                    boolean centered = centerDayNumbers;
                    int dayNumber = cell.position;
                    if (centered) {
                        gridCell.merge(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX + 1.0, cellY, labelW, cellH), String.valueOf(dayNumber),
                                new TextStyle2(textSize, normColor, null), 1, 1, 5.0, null, null));
                    } else {
                        gridCell.merge(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(cellX + 5.0, cellY, labelW, 20), String.valueOf(dayNumber),
                                new TextStyle2(textSize, normColor, null), 0, 1, 5.0, null, null));
                    }
                }
            }
        }

        if (displayMode == 2) {
            // hour lines; hour labels only beside the first column
            for (int hr = 0; hr < 25; hr++) {
                int dayOfWeek = cell.rank;
                int type;
                // Hour labels go only beside the first column: rank 0, every day-view cell
                // (viewType 5), or rank 1 in the five-day view (viewType 3). Other columns get
                // only the lines.
                if (dayOfWeek != 0 && (type = viewType) != 5 && (type != 3 || dayOfWeek != 1)) {
                    double lineY = hr * 50.0 + cellY;
                    host.addItem(new ClipItem(new DrawItem(new Path2(cellX, lineY, cellX + labelW, lineY), null, new StrokeStyle("#DEDBDB", 1.0))));
                } else {
                    double lineY = hr * 50.0 + cellY;
                    host.addItem(new ClipItem(new DrawItem(new Path2(cellX, lineY, cellX + labelW, lineY), null, new StrokeStyle("#DEDBDB", 1.0))));
                    // Labels use a 12-hour clock: 12 becomes "12 PM" and 15 becomes "3 PM" at
                    // cellY + 750. They are right-aligned in a 95 px box that ends 5 px left of
                    // the cell, and hours 0 and 24 get no label.
                    String hrL = hr + " " + ChartLocalization.getLocalizedValue("AM", this.host.host.locale);
                    if (hr >= 12) {
                        if (hr > 12) {
                            hrL = hr - 12 + " " + ChartLocalization.getLocalizedValue("PM", this.host.host.locale);
                        } else if (hr == 12) {
                            hrL = hr + " " + ChartLocalization.getLocalizedValue("PM", this.host.host.locale);
                        }
                    }
                    BaseRenderer timeRect = new BaseRenderer(cellX - 100.0, lineY - 20.0, 95.0, 40.0);
                    if (hr > 0 && hr < 24) {
                        host.addItem(ChartStrings.layoutTextWrapped(canvas, timeRect, hrL, new TextStyle2(10.0, this.textColor, null), 2, 1, 5.0, null, null));
                    }
                }
            }
        }
        drawCellDetails(canvas, cellX, cellY, labelW, cellH, cell, previousCell, textSize, normColor);
    }

    public abstract void drawCellDetails(CanvasSink canvas, double x, double y, double w, double h, DateLabel cell, DateLabel previousCell,
            double textSize, Color2 normColor);

    public abstract void drawDayHeader(CanvasSink canvas, double x, double y, double width, double height, Date displayDate,
            double headerHeight, double largeFontSize, double smallFontSize);

    /**
     * Draws the header row for a single day and then calls the subclass's drawDayHeader.
     * monthNumber is 1-based.
     */
    public final void drawDayView(CanvasSink canvas, int year, int monthNumber, int day, double x, double y, double width, double height) {
        Date displayDate = new Date(year, monthNumber - 1, day);
        String dayName = ParamChecks.dayLongName(this.host.host.locale, displayDate);
        double headerHeight = 20.0;
        double smallFontSize;
        double largeFontSize;
        if (this.displayMode != 2) {
            double textSize;
            // Under 300 px width the day name switches to the localized short name, keyed
            // DAYSHORTNAME_1 for Sunday up to DAYSHORTNAME_7 for Saturday. The header also shrinks
            // to 15 px.
            if (width < 300.0) {
                String locale = this.host.host.locale;
                dayName = ChartLocalization.getLocalizedValue("DAYSHORTNAME_" + (displayDate.getDay() + 1), locale);
                smallFontSize = 12.0;
                textSize = 12.0;
                largeFontSize = 16.0;
                headerHeight = 15.0;
            } else {
                smallFontSize = 14.0;
                textSize = width < 500.0 ? 14.0 : 16.0;
                largeFontSize = 20.0;
                headerHeight = 20.0;
            }
            String headerText = dayName + ", " + ParamChecks.monthLongName(this.host.host.locale, displayDate) + " "
                    + displayDate.getDate() + " " + (displayDate.getYear() + 1900);
            // The compact header is 30 px tall, with the Today button and arrows at its right
            // edge. The default header has its arrows at x+5 and x+20 and moves the title 50 px
            // right. In displayMode 2 no header is drawn, but drawDayHeader still receives 20 px,
            // 20 pt and 14 pt.
            if (this.isCompactLayout()) {
                BaseRenderer rect = new BaseRenderer(x + 5.0 + 8.0, y, width - 10.0, 30.0);
                if (this.showTodayLabel) {
                    BaseRenderer todayRect = this.drawTodayLabel(canvas, 14.0, rect, true);
                    BaseRenderer tRec = new BaseRenderer(rect);
                    tRec.left = rect.right() - (todayRect.width + 40.0);
                    this.drawTodayLabel(canvas, 12.0, tRec, false);
                }
                double picX = rect.right() - 35.0;
                host.addItem(drawPrevArrow(rect.centerY() - 5.0, picX));
                host.addItem(drawNextArrow(rect.centerY() - 5.0, picX + 15.0));
                Color2 defaultTextColor = this.textColor;
                Color2 titleColor = host.hasCustomTextColor() ? host.getCustomTextColor() : defaultTextColor;
                ClipItem item = this.createLabel(0, new TextStyle2(null, 19.0, titleColor, Integer.valueOf(2)), rect, canvas, headerText);
                host.addItem(item);
                headerHeight = 30.0;
            } else {
                BaseRenderer headerRect = new BaseRenderer(x, y, width, headerHeight);
                host.addItem(drawPrevArrow(headerHeight / 2.0 + y - 5.0, x + 5.0));
                host.addItem(drawNextArrow(headerRect.centerY() - 5.0, x + 20.0));
                headerRect.left += 50.0;
                Color2 defaultTextColor = this.textColor;
                Color2 titleColor = host.hasCustomTextColor() ? host.getCustomTextColor() : defaultTextColor;
                host.addItem(ChartStrings.layoutTextWrapped(canvas, headerRect, headerText, new TextStyle2(null, textSize, titleColor, Integer.valueOf(6)),
                        0, 1, 5.0, null, null));
            }
        } else {
            smallFontSize = 14.0;
            largeFontSize = 20.0;
        }
        this.drawDayHeader(canvas, x, y, width, height, displayDate, headerHeight, largeFontSize, smallFontSize);
    }

    /**
     * Draws the weekday header row and then every cell. The header height is held in
     * titleLabelWidth, and cells share the remaining height equally. Example: gridW 700, gridH
     * 525, five rows and no sidebar give a 25 px header, rowsH 500, and 100 by 100 cells. It also
     * resets dayNumbersFit and centerDayNumbers on each call, based on how "30" fits at 10 pt.
     */
    public void drawMonthGrid(CanvasSink canvas, double gridX, double gridY, double gridW, double gridH, List weekRows, double textSize,
            boolean highlightTodayHeader) {
        int rowW2 = hasSidebar ? 50 : 0;
        double titleLabelWidth;
        double fontSize;
        if (!(gridW < 200.0) && !(gridH < 200.0) || showDayNumbers) {
            titleLabelWidth = 25.0;
            fontSize = 12.0;
        } else {
            titleLabelWidth = 15.0;
            fontSize = 10.0;
        }
        // The year view drops the header row when the grid is under 100 px in either direction. In
        // displayMode 2 the header is exactly gapSize tall, and in mode 1 gapSize is added to it.
        if (this.viewMode.equals("year") && (gridW < 100.0 || gridH < 100.0)) {
            titleLabelWidth = 0.0;
        }
        int mode = this.displayMode;
        if (mode == 2) {
            titleLabelWidth = gapSize;
        } else if (mode == 1) {
            titleLabelWidth += gapSize;
        }
        double rowsH = gridH - titleLabelWidth;
        double cellRowH2 = gridY + titleLabelWidth;
        // Cells start at the header's lower edge minus the host's headerHeight.
        double curY2 = cellRowH2 - this.host.headerHeight;
        double frX3 = gridX + rowW2;
        if (weekRows.size() > 0 && ((List) weekRows.get(0)).size() > 0) {
            centerDayNumbers = false;
            dayNumbersFit = true;
            double evenWidth = Math.floor(gridW / ((List) weekRows.get(0)).size());
            double cellW = hasSidebar ? Math.floor((gridW - this.sidebarWidth) / ((List) weekRows.get(0)).size()) : evenWidth;
            double cellH = Math.floor(rowsH / weekRows.size());
            // In displayMode 2 every cell is 1200 px tall, 24 hours at 50 px, whatever the grid
            // height.
            double cellH2 = this.displayMode == 2 ? 1200.0 : cellH;
            Color2 black;
            TextSize labelTextSize = canvas.measureText("30", new TextStyle2(10.0, black = Color2.BLACK, null));
            double labelH = labelTextSize.height;
            double maxH = cellH2 - 4.0;
            double fontSize2;
            // If "30" at 10 pt is taller than the cell minus 4 px or wider than the cell minus 6
            // px, day numbers drop to 8 pt and are centred, and dayNumbersFit becomes false.
            if (!(labelH > maxH) && !(labelTextSize.width > cellW - 6.0)) {
                fontSize2 = 10.0;
            } else {
                dayNumbersFit = false;
                centerDayNumbers = true;
                labelTextSize = canvas.measureText("30", new TextStyle2(8.0, black, null));
                fontSize2 = 8.0;
            }
            measureLayout(gridW, gridH);
            int horizontalAlignment;
            int dx;
            if (this.displayMode == 1) {
                dx = 10;
                horizontalAlignment = 0;
            } else {
                dx = 0;
                horizontalAlignment = 1;
            }
            if (titleLabelWidth > 0.0 && this.viewType != 5) {
                // The first column's weekday comes from the first dated cell of row 0, falling
                // back to row 1 and then to Sunday. Column c is then labelled DAYSHORTNAME_((c +
                // firstDay) % 7 + 1). With a Monday start, column 6 gives (6 + 1) % 7 + 1 = 1, the
                // Sunday name.
                int firstDay = weekRows.get(0) != null && ((List) weekRows.get(0)).size() > 0 && ((List) weekRows.get(0)).get(0) != null
                        && ((DateLabel) ((List) weekRows.get(0)).get(0)).date != null
                        ? ((DateLabel) ((List) weekRows.get(0)).get(0)).date.getDay()
                        : weekRows.size() > 1 && weekRows.get(1) != null && ((List) weekRows.get(1)).size() > 0
                        && ((List) weekRows.get(1)).get(0) != null && ((DateLabel) ((List) weekRows.get(1)).get(0)).date != null
                        ? ((DateLabel) ((List) weekRows.get(1)).get(0)).date.getDay() : 0;
                double colX = frX3;
                for (int c = 0; c < ((List) weekRows.get(0)).size(); c++) {
                    String headerLabel = this.host.localize("DAYSHORTNAME_" + ((c + firstDay) % 7 + 1));
                    if (showDayNumbers) {
                        headerLabel = AppHelpers.concatWithInt(headerLabel, " ", ((DateLabel) ((List) weekRows.get(0)).get(c)).position);
                    }
                    // The simple style keeps two letters of each weekday label, and grids narrower
                    // than 600 px keep one letter. This cut comes after any day number was
                    // appended.
                    if (this.calendarStyle.equals("simple")) {
                        headerLabel = headerLabel.substring(0, 2);
                    } else if (gridW < 600.0) {
                        headerLabel = headerLabel.substring(0, 1);
                    }
                    BaseRenderer headerLabelBox = new BaseRenderer(colX + (double) dx, gridY, cellW - (double) dx, titleLabelWidth);
                    Color2 headerLabelColor = new Color2("#8A8D8F");
                    if (this.calendarStyle.equals("simple") || this.displayMode == 1) {
                        headerLabelColor = Color2.BLACK;
                    }
                    if (this.host.hasCustomTextColor()) {
                        headerLabelColor = this.host.getCustomTextColor();
                    }
                    TextStyle2 headerLabelStyle = new TextStyle2(fontSize, headerLabelColor, null);
                    ClipItem dayLabel = ChartStrings.layoutTextWrapped(canvas, headerLabelBox, headerLabel, headerLabelStyle, horizontalAlignment, 1, 5.0, null, null);
                    // Marks today in displayMode 1 when the label still has a day number after a
                    // space. The name is drawn alone, then a filled box starting after the
                    // measured "name " text, with the number in white and text style 2 inside it.
                    // The box is (h - 8) by (h - 10) for header height h.
                    if (highlightTodayHeader) {
                        Date labelDate = ((DateLabel) ((List) weekRows.get(0)).get(c)).date;
                        Date todayDate = copyDate(new Date());
                        if (copyDate(labelDate).getTime() == todayDate.getTime() && this.displayMode == 1) {
                            String[] labelParts = headerLabel.split(" ");
                            if (labelParts.length > 1) {
                                dayLabel = ChartStrings.layoutTextWrapped(canvas, headerLabelBox, labelParts[0], headerLabelStyle, horizontalAlignment, 1, 5.0, null, null);
                                String firstPart = labelParts[0] + " ";
                                TextSize bw = canvas.measureText(firstPart, headerLabelStyle);
                                // filled marker behind today's day number
                                BaseRenderer r = new BaseRenderer(headerLabelBox.left + bw.width, headerLabelBox.top + 5.0, headerLabelBox.height - 8.0, headerLabelBox.height - 10.0);
                                dayLabel.addShape(new DrawItem(new Path2(4, r), new Fill("#176195"), null));
                                TextStyle2 highlightedHeaderLabelStyle = new TextStyle2(headerLabelStyle);
                                highlightedHeaderLabelStyle.color = Color2.WHITE;
                                highlightedHeaderLabelStyle.style = 2;
                                ChartStrings.appendLayoutTextAligned(dayLabel, canvas, r, labelParts[1], highlightedHeaderLabelStyle, 1, 1);
                            }
                        }
                    }
                    this.host.addItem(dayLabel);
                    colX += cellW;
                }
            }

            int columns = ((List) weekRows.get(0)).size();

            // With showDayNumbers, a gapSize-wide line is drawn under the header to the host
            // frame's right edge. The grid rect is added as both item and child before the cells,
            // matching the item with clipped set that is added after them.
            if (showDayNumbers) {
                double lineWidth;
                StrokeStyle stroke = new StrokeStyle(lineColor, lineWidth = this.gapSize);
                GraphView view = this.host;
                double halfGap;
                view.addItem(new ClipItem(new DrawItem(new Path2(gridX, cellRowH2 - lineWidth / 2.0,
                        view.frame.right() - (halfGap = this.gapSize / 2.0), cellRowH2 - halfGap), null, stroke)));
                BaseRenderer gridRect = new BaseRenderer(gridX, cellRowH2, gridW, rowsH);
                GraphView view2 = this.host;
                ClipItem clipItem = Node2.toItem(gridRect);
                view2.addItem(clipItem);
                view2.children.add(clipItem);
            }

            // previousCell is the cell to the left, or the last cell of the row above for column
            // 0, or null for the very first cell. The column count comes from row 0.
            for (int week = 0; week < weekRows.size(); week++) {
                for (int weekday = 0; weekday < ((List) weekRows.get(week)).size(); weekday++) {
                    DateLabel cell;
                    if (weekday > 0) {
                        cell = (DateLabel) ((List) weekRows.get(week)).get(weekday - 1);
                    } else if (weekday == 0 && week > 0) {
                        cell = (DateLabel) ((List) weekRows.get(week - 1)).get(columns - 1);
                    } else {
                        cell = null;
                    }
                    if (titleLabelWidth == 0.0) {
                        drawCell(canvas, frX3, curY2, cellW, cellH2, (DateLabel) ((List) weekRows.get(week)).get(weekday), cell, fontSize2, 0.0, textSize);
                    } else {
                        drawCell(canvas, frX3, curY2, cellW, cellH2, (DateLabel) ((List) weekRows.get(week)).get(weekday), cell, fontSize2, labelTextSize.height, textSize);
                    }
                    frX3 += cellW;
                }
                curY2 += cellH2;
                frX3 = gridX + rowW2;
            }
        }
        if (this.showDayNumbers) {
            GraphView view = host;
            DrawItem clipEnd = new DrawItem();
            clipEnd.clipped = true;
            ClipItem monthClip = new ClipItem();
            monthClip.addShape(clipEnd);
            view.addItem(monthClip);
            view.children.add(monthClip);
        }
    }

    // Lays out a month whose weeks start on firstDayOfWeek.
    public final void drawMonthWeeks(CanvasSink canvas, int year, int monthNumber, double x, double y, double width, double height, boolean appendYear) {
        // A day of 0 asks buildMonthWeeks for the whole month in Sunday-first rows.
        ArrayList oldRows = this.buildMonthWeeks(year, monthNumber, 0);
        ArrayList rows;
        if (this.firstDayOfWeek != 0) {
            int startCol = 0;
            // startCol is the first column of row 0 whose cell is isVisible, or 0 if none is.
            for (int i = 0; i < 7; i++) {
                if (((DateLabel) ((List) oldRows.get(0)).get(i)).isVisible) {
                    startCol = i;
                    break;
                }
            }

            rows = new ArrayList<>();
            ArrayList vals = new ArrayList<>();
            // When that column comes before firstDayOfWeek, the month's first days fall before the
            // new week start and need a row of their own. It takes 7 - (firstDayOfWeek - startCol)
            // padding cells counted from the week-start column's date minus seven days, then cells
            // startCol..firstDayOfWeek-1. For March 2024 with a Saturday start, startCol is 5: six
            // cells Feb 24 to 29 come first, then Mar 1.
            if (startCol < this.firstDayOfWeek) {
                int n = 7 - (this.firstDayOfWeek - startCol);
                Date sd1 = new Date(((DateLabel) ((List) oldRows.get(0)).get(this.firstDayOfWeek)).date.getTime());
                sd1.setDate(sd1.getDate() - 7);
                int sdx1 = sd1.getDate();
                for (int k = 0; k < n; k++) {
                    sd1.setDate(sdx1);
                    if (this.extendedMonthView) {
                        vals.add(new DateLabel(sdx1, new Date(sd1.getTime()), k, true));
                    } else {
                        vals.add(new DateLabel(sdx1, null, k, true));
                    }
                    sdx1++;
                }
                for (; startCol < this.firstDayOfWeek; startCol++) {
                    vals.add((DateLabel) ((List) oldRows.get(0)).get(startCol));
                }
                rows.add(vals);
                vals = new ArrayList<>();
            }

            // Each pass joins columns firstDayOfWeek..6 of row k with columns 0..firstDayOfWeek-1
            // of row k+1. The loop stops at six rows. It also stops when row k's week-start cell
            // has no date or is not isVisible, except in the year view or while at most two rows
            // have been built.
            for (int k = 0; k < oldRows.size() && rows.size() != 6
                    && (((DateLabel) ((List) oldRows.get(k)).get(this.firstDayOfWeek)).date != null
                    && ((DateLabel) ((List) oldRows.get(k)).get(this.firstDayOfWeek)).isVisible
                    || this.viewMode.equals("year") || rows.size() <= 2); k++) {
                for (int cc = this.firstDayOfWeek; cc < 7; cc++) {
                    vals.add((DateLabel) ((List) oldRows.get(k)).get(cc));
                }
                for (int cc = 0; cc < this.firstDayOfWeek; cc++) {
                    int nextRow = k + 1;
                    if (nextRow < oldRows.size()) {
                        vals.add((DateLabel) ((List) oldRows.get(nextRow)).get(cc));
                    } else {
                        // Past the last source row, new cells continue the last one.
                        // extendedMonthView uses the next real date. Otherwise padding numbering
                        // continues, or restarts at 1 right after a dated cell.
                        DateLabel dc = (DateLabel) vals.get(vals.size() - 1);
                        Date lastDate;
                        Date sd;
                        if (dc != null && (lastDate = dc.date) != null) {
                            sd = new Date(lastDate.getTime() + 86400000L);
                        } else {
                            sd = null;
                        }
                        if (this.extendedMonthView) {
                            vals.add(new DateLabel(sd.getDate(), sd, cc, true));
                        } else if (dc.date == null) {
                            vals.add(new DateLabel(dc.position + 1, null, cc, true));
                        } else {
                            vals.add(new DateLabel(1, null, cc, true));
                        }
                    }
                }
                rows.add(vals);
                vals = new ArrayList<>();
            }
        } else {
            rows = oldRows;
        }
        this.prepareRows(rows);
        this.drawMonthPanel(canvas, year, monthNumber, x, y, width, height, appendYear, rows, false);
    }

    public void appendYearContent(CanvasSink canvas, int startYear, int year, double x, double y, double fw, double fh, int colNum, BaseRenderer area) {
    }

    /**
     * Returns 1 when the click was handled and -1 otherwise. host.handleClick always runs first.
     * Filters are checked by substring in a fixed order: "next period", "prev period", "today",
     * then any drill filter.
     */
    @Override
    public int findPosition(DrawItem item) {
        host.handleClick(item);
        if (item != null) {
            String filter = item.filter;
            if (filter != null) {
                // The period step depends on viewType: in a week view (2 or 3) each click moves
                // dayOffset by 7. The host is then set to redraw, refreshView runs, and the host
                // label is cleared.
                if (filter.indexOf("next period") != -1) {
                    int type = this.viewType;
                    if (type == 0) {
                        this.yearOffset++;
                    } else if (type == 5) {
                        this.dayOffset++;
                    } else if (type == 2 || type == 3) {
                        this.dayOffset += 7;
                    } else {
                        this.monthOffset++;
                    }
                    host.setRedraw(true);
                    refreshView(host, false);
                    host.label = null;
                    this.navigated = true;
                    return 1;
                }
                if (item.filter.indexOf("prev period") != -1) {
                    int type = this.viewType;
                    if (type == 0) {
                        this.yearOffset--;
                    } else if (type == 5) {
                        this.dayOffset--;
                    } else if (type == 2 || type == 3) {
                        this.dayOffset -= 7;
                    } else {
                        this.monthOffset--;
                    }
                    host.setRedraw(true);
                    refreshView(host, false);
                    host.label = null;
                    this.navigated = true;
                    return 1;
                }
                // Today clicks only clear the label and set navigated. The offsets are left
                // unchanged here.
                if (item.filter.indexOf("today") != -1) {
                    host.label = null;
                    this.navigated = true;
                    return 1;
                }
            }
        }
        // A drill filter is used only when the host controller uses the native card bus. The
        // {"filters":[ wrapper from drawMonthPanel is removed, and the inner JSON replaces any
        // earlier row_filter option and becomes the host label.
        if (item != null && item.filter != null && host.host.usesNativeCardBus()) {
            String headerText = item.filter;
            if (headerText.startsWith("{\"filters\":[")) {
                headerText = headerText.substring(12, headerText.length() - 2);
            }
            host.removeOption("row_filter");
            GraphView context = host;
            context.label = "none";
            context.putOptionValue("row_filter", headerText);
            host.label = headerText;
            return 1;
        }
        return -1;
    }

    /**
     * dim is the host's frame object, so shrinking it for a playback overlay changes the host
     * frame itself. An overlay with mode 1 whose top lies above the frame bottom takes its height
     * off. Otherwise an overlay with mode 2 left of the frame's right edge takes its width off.
     */
    public final void drawYearHeader(CanvasSink canvas, int year) {
        GraphView context = this.host;
        BaseRenderer dim = context.frame;//available w and h
        FilterTool filterOverlay = context.playbackOverlay;
        if (filterOverlay != null && filterOverlay.frame != null) {
            double overlayBottom = dim.bottom();
            FilterTool bottomFilterOverlay = this.host.playbackOverlay;
            BaseRenderer bottomFrame = bottomFilterOverlay.frame;
            // an overlay docked at the bottom takes its height off the panel
            if (overlayBottom > bottomFrame.top && bottomFilterOverlay.mode == 1) {
                dim.height -= bottomFrame.height;
            } else {
                // an overlay docked at the right takes its width off the panel
                GraphView context2 = this.host;
                FilterTool rightOverlay = context2.playbackOverlay;
                if (rightOverlay != null && rightOverlay.frame != null) {
                    double overlayRight = context2.frame.right();
                    FilterTool rightFilterOverlay = this.host.playbackOverlay;
                    BaseRenderer rightFrame = rightFilterOverlay.frame;
                    if (overlayRight > rightFrame.left && rightFilterOverlay.mode == 2) {
                        dim.width -= rightFrame.width;
                    }
                }
            }
        } else {
            GraphView context2 = this.host;
            FilterTool rightOverlay = context2.playbackOverlay;
            if (rightOverlay != null && rightOverlay.frame != null) {
                double overlayRight = context2.frame.right();
                FilterTool rightFilterOverlay = this.host.playbackOverlay;
                BaseRenderer rightFrame = rightFilterOverlay.frame;
                if (overlayRight > rightFrame.left && rightFilterOverlay.mode == 2) {
                    dim.width -= rightFrame.width;
                }
            }
        }

        // Months are laid out 3 across and 4 down, or 4 across and 3 down when the frame is wider
        // than tall. Example: 800 by 600 gives a 580 px month area, 4 columns, w = 200 and h =
        // floor(580 / 3) = 193.
        double verticalArea = dim.height - 20.0;//reserve 20 pixels for the year title above the months
        double w = Math.floor(dim.width / 3.0);
        double h = Math.floor(verticalArea / 4.0);
        double fullWidth = dim.width;
        int numCols;
        if (fullWidth > dim.height) {
            w = Math.floor(fullWidth / 4.0);
            h = Math.floor(verticalArea / 3.0);
            numCols = 4;
        } else {
            numCols = 3;
        }
        double frX = dim.left;
        double frY = 20.0 + dim.top;//the reserved 20 pixels are for the year title
        String yearText = String.valueOf(year + 1900);
        // A fiscal start (startMonth > 0) spans two calendar years, so the title reads "2023 -
        // 2024" for year 123.
        String title = this.startMonth > 0 ? AppHelpers.concatWithInt(yearText, " - ", year + 1901) : yearText;
        Color2 defaultTextColor = this.textColor;
        Color2 titleColor = this.host.hasCustomTextColor() ? this.host.getCustomTextColor() : defaultTextColor;
        this.host.addItem(ChartStrings.layoutTextWrapped(canvas,
                new BaseRenderer(dim.left + 5.0, dim.top, dim.width, 20.0),
                title,
                new TextStyle2(null, 16.0, titleColor, Integer.valueOf(6)),
                0, 1, 5.0, null, null));
        this.appendYearContent(canvas, year, year, frX, frY, w, h, numCols, dim);
    }

    /**
     * In displayMode 1, or for CalendarView2, multi-word text is split at spaces. The first word
     * is drawn in the given style and the rest is drawn right after the measured "first " width
     * with weight argument 0. For "March 2024", "March" keeps the title weight and "2024" follows
     * it. Otherwise the whole text is laid out once.
     */
    public final ClipItem createLabel(int align, TextStyle2 style, BaseRenderer rect, CanvasSink canvas, String text) {
        String[] parts = text.split(" ");
        String first = parts[0];
        ClipItem label;
        if ((displayMode == 1 || (this instanceof CalendarView2)) && parts.length > 1) {
            String rest = parts[1];
            for (int i = 2; i <= parts.length - 1; i++) {
                rest = TextMathUtils.concatThree(rest, " ", parts[i]);
            }
            label = ChartStrings.layoutTextWrapped(canvas, rect, first, style, align, 1, 5.0, null, null);
            TextSize fm = canvas.measureText(first + " ", style);
            double firstWidth;
            BaseRenderer newRect = new BaseRenderer(rect.left + (firstWidth = fm.width), rect.top, rect.width - firstWidth, rect.height);
            ChartStrings.appendLayoutText(0, label, new TextStyle2(style.family, style.size, style.color, Integer.valueOf(0)), newRect, canvas, rest);
        } else {
            label = ChartStrings.layoutTextWrapped(canvas, rect, text, style, align, 1, 5.0, null, null);
        }
        return label;
    }

    /**
     * A positive day makes buildMonthWeeks return only the week containing that day. alignWeekRow
     * re-cuts that week to firstDayOfWeek around the same date. isSub is true so drawMonthGrid can
     * mark today's header.
     */
    public final void drawMonthFromDate(CanvasSink canvas, int year, int month, int day, double x, double y, double cellW, double cellH, boolean appendYear) {
        ArrayList weekRows = buildMonthWeeks(year, month, day);
        if (this.firstDayOfWeek != 0) {
            weekRows = alignWeekRow(weekRows, new Date(year, month - 1, day));
        }
        prepareRows(weekRows);
        drawMonthPanel(canvas, year, month, x, y, cellW, cellH, appendYear, weekRows, true);
    }

    public final void drawYearView(CanvasSink canvas, int year, double x, double y, double width, double height) {
        BaseRenderer dim = new BaseRenderer(x, y, width, height);
        double headerTextSize;
        double headerHeight;
        if (isStyleTwo()) {
            headerHeight = 30.0;
            headerTextSize = 19.0;
        } else {
            headerTextSize = 16.0;
            headerHeight = 20.0;
        }
        double panelWidth = dim.width;
        double horizontalPadding;
        // Padding between month panels is 20 px, 14 px under 450 px width, and 0 under 250 px,
        // where the header also shrinks to 11 px.
        if (panelWidth < 450.0) {
            horizontalPadding = 14.0;
            headerTextSize = 14.0;
        } else {
            horizontalPadding = 20.0;
        }
        if (panelWidth < 250.0) {
            headerHeight = 11.0;
            headerTextSize = 12.0;
            horizontalPadding = 0.0;
        }
        double verticalArea = dim.height - headerHeight;
        // Portrait uses three columns, w = floor((width - 2p) / 3). Landscape uses four, w =
        // floor((width - 3p) / 4). Example: 1000 by 600 with p = 20 gives w = floor(940 / 4) = 235
        // and h = floor(580 / 3) = 193.
        double w = Math.floor((panelWidth - 2.0 * horizontalPadding) / 3.0);
        double h = Math.floor(verticalArea / 4.0);
        double fullWidth = dim.width;
        int numCols;
        if (fullWidth > dim.height) {
            w = Math.floor((fullWidth - horizontalPadding * 3.0) / 4.0);
            h = Math.floor(verticalArea / 3.0);
            numCols = 4;
        } else {
            numCols = 3;
        }
        double frX = dim.left;
        double top = dim.top;
        double frY = top + headerHeight;
        double arrowX;
        BaseRenderer headerRect = new BaseRenderer(arrowX = frX + 5.0, top, dim.width, headerHeight);
        if (viewType == 0) {
            host.addItem(drawPrevArrow(headerRect.centerY() - 5.0, arrowX));
            host.addItem(drawNextArrow(headerRect.centerY() - 5.0, 20.0 + frX));
            headerRect.left += 45.0;
        }
        String yearText = String.valueOf(year + 1900);
        String headerText = this.startMonth > 0 ? AppHelpers.concatWithInt(yearText, " - ", year + 1901) : yearText;
        Color2 defaultTextColor = this.textColor;
        Color2 textColor = this.host.hasCustomTextColor() ? this.host.getCustomTextColor() : defaultTextColor;
        TextStyle2 headerStyle = new TextStyle2(null, headerTextSize, textColor, Integer.valueOf(6));
        this.host.addItem(ChartStrings.layoutText(canvas, headerRect, headerText, headerStyle, 0, 1));
        int displayYear = year;
        int column = 1;
        for (int i = 1; i <= 12; i++) {
            // Months are 1-based, starting after startMonth and running past 12 into the next
            // year. With startMonth 3, i = 1 draws April, and i = 10 gives 13, which draws January
            // of year + 1. Once displayYear moves on, every later month stays in the next year.
            int dispMonth = this.startMonth + i;
            if (dispMonth > 12) {
                displayYear = year + 1;
                dispMonth -= 12;
            }
            this.drawMonthWeeks(canvas, displayYear, dispMonth, frX, frY, w, h, false);
            if (column == numCols) {
                frX = dim.left;
                frY += h;
                column = 1;
            } else {
                column++;
                frX = w + horizontalPadding + frX;
            }
        }
    }

    /**
     * Returns the date untouched when it is null or all offsets are 0. Otherwise it rebuilds the
     * date at local midnight, and Date normalises any day or month overflow.
     */
    public final Date applyOffsets(Date date) {
        if (date != null && (yearOffset != 0 || monthOffset != 0 || dayOffset != 0)) {
            int year = date.getYear();
            int month = date.getMonth();
            int dayOfMonth = date.getDate();
            if (yearOffset != 0) {
                year += yearOffset;
            }
            int day;
            if (dayOffset != 0) {
                day = dayOffset + dayOfMonth;
            } else {
                day = dayOfMonth;
            }
            int months = monthOffset;
            if (months != 0) {
                // Whole years of a negative offset come off the year and the remainder off the
                // month. For 2024-03-15 (month 2) with monthOffset -1: month -= (-1 % 12) * -1,
                // which leaves 1, so the result is Feb 15.
                if (months < 0) {
                    int years = Math.abs(months) / 12;
                    if (years > 0) {
                        year -= years;
                    }
                    month -= monthOffset % 12 * -1;
                    if (month < 1) {
                        year--;
                        month += 12;
                    }
                } else if (months > 0) {
                    int years = months / 12;
                    if (years > 0) {
                        year += years;
                    }
                    month += months % 12;
                    if (month > 12) {
                        year++;
                        month -= 12;
                    }
                }
                // a day past the end of the target month is pulled back into it
                int resultDay = new Date(year, month, day).getDate();
                if (resultDay < dayOfMonth && dayOffset >= 0) {
                    day -= resultDay;
                }
            }
            date = new Date(year, month, day);
        }
        return date;
    }

    /**
     * Draws an open three-point chevron stroked in the host header colour, or a dark grey when the
     * host has no header style. It also adds a 22 by 18 clear click area whose filter makes
     * findPosition step back one period. The simple style draws an upward chevron, and the other
     * styles draw a left-pointing one, 8 px tall in Style 2 and 10 px otherwise.
     */
    public final ClipItem drawPrevArrow(double top, double left) {
        ClipItem arrow = new ClipItem();
        Point2[] pts = new Point2[3];
        if (this.isStyleTwo()) {
            double tipX;
            pts[0] = new Point2(tipX = left + 10.0, top);
            pts[1] = new Point2(left + 6.0, top + 4.0);
            pts[2] = new Point2(tipX, 8.0 + top);
        } else if (this.calendarStyle.equals("simple")) {
            double baseY;
            pts[0] = new Point2(left, baseY = top + 10.0);
            pts[1] = new Point2(5.0 + left, top + 4.0);
            pts[2] = new Point2(left + 10.0, baseY);
        } else {
            double tipX;
            pts[0] = new Point2(tipX = left + 10.0, top);
            pts[1] = new Point2(left + 4.0, 5.0 + top);
            pts[2] = new Point2(tipX, top + 10.0);
        }
        Path2 path = new Path2(pts, false);
        path.fromShape = true;
        Color2 color = host.hasHeaderStyle() ? host.getHeaderColor() : new Color2("#444444");
        arrow.addShape(new DrawItem(path, null, new StrokeStyle(color, 1.0)));
        DrawItem clickItem = new DrawItem(new BaseRenderer(left - 10.0, top - 4.0, 22.0, 18.0), Fill.CLEAR_FILL, null);
        clickItem.filter = "{\"internal\": \"prev period\"}";
        clickItem.tag = this.host;
        arrow.addShape(clickItem);
        return arrow;
    }

    // Build day cells for a month and group them into week rows.
    public ArrayList buildMonthWeeks(int year, int month, int day) {
        // month is 1-based. A positive day switches to single-week mode, which starts from that
        // day and returns only its week.
        int monthZero = month - 1;
        int c3 = 0;
        boolean singleDay;
        if (day > 0) {
            singleDay = true;
        } else {
            singleDay = false;
        }
        Date monthStart = new Date(year, monthZero, 1);
        if (singleDay) {
            monthStart = new Date(year, monthZero, day);
        }

        ArrayList weekRows = new ArrayList<>();
        ArrayList currentWeek = new ArrayList<>();
        Date startDt = new Date(monthStart.getTime());
        // Leading cells start from the Sunday before the first day. displayNum is reset to 1 when
        // setDate runs past the month end. Example: single day Sat Mar 2 2024 starts at Feb 25 and
        // yields 25, 26, 27, 28, 29, then setDate(30) rolls to Mar 1, giving 1.
        startDt.setDate(monthStart.getDate() - monthStart.getDay());
        int displayNum = startDt.getDate();
        boolean isNotInCurYear = !singleDay;
        for (int c2 = 0; c2 < monthStart.getDay(); c2++) {
            startDt.setDate(displayNum);
            if (startDt.getDate() == 1) {
                displayNum = 1;
            }
            // In whole-month mode without extendedMonthView, padding cells carry no date, only a
            // display number.
            if (!this.extendedMonthView && !singleDay) {
                currentWeek.add(new DateLabel(displayNum, null, c2, isNotInCurYear));
            } else {
                currentWeek.add(new DateLabel(displayNum, new Date(startDt.getTime()), c2, isNotInCurYear));
            }
            displayNum++;
        }

        while (monthStart.getMonth() == monthZero) {
            int displayDay = monthStart.getDate();
            int cur = monthStart.getDay();
            Date startDt2 = new Date(monthStart.getTime());
            currentWeek.add(new DateLabel(displayDay, startDt2, cur, false));
            // Each Saturday (getDay 6) closes a row. In single-week mode the loop stops there, so
            // only the requested week is kept.
            if (monthStart.getDay() % 7 == 6) {
                weekRows.add(currentWeek);
                if (singleDay) {
                    break;
                }
                currentWeek = new ArrayList<>();
            }
            monthStart.setDate(monthStart.getDate() + 1);
        }

        // Fills the last partial week up to Saturday, or up to seven cells in single-week mode. It
        // runs only when that week already has at least one cell.
        for (int cur = monthStart.getDay(); currentWeek.size() > 0 && (singleDay && currentWeek.size() < 7 || !singleDay && cur < 7); cur++) {
            Date startDt2 = new Date(monthStart.getTime());
            int dayNum = monthStart.getDate();
            if (!this.extendedMonthView && !singleDay) {
                currentWeek.add(new DateLabel(dayNum, null, cur, isNotInCurYear));
            } else {
                currentWeek.add(new DateLabel(dayNum, startDt2, cur, isNotInCurYear));
            }
            monthStart.setDate(monthStart.getDate() + 1);
            if (cur == 6) {
                weekRows.add(currentWeek);
                currentWeek = new ArrayList<>();
            }
        }

        // the year view pads short months with one extra week
        if (this.viewMode.equals("year") && weekRows.size() < 6) {
            for (; c3 < 7; c3++) {
                Date startDt3 = new Date(monthStart.getTime());
                int dayNum = monthStart.getDate();
                if (!this.extendedMonthView && !singleDay) {
                    currentWeek.add(new DateLabel(dayNum, null, c3, true));
                } else {
                    currentWeek.add(new DateLabel(dayNum, startDt3, c3, true));
                }
                monthStart.setDate(monthStart.getDate() + 1);
                if (c3 == 6) {
                    weekRows.add(currentWeek);
                }
            }
        }
        return weekRows;
    }

    /**
     * The simple style adds a transparent click target over the cell background. It is a d-by-d
     * shape centred in the cell rect after inflateAll(-2), where d is the shrunk rect's smaller
     * side. Its filter is "navdate" and its extra is the clicked cell. drawCell reads the fill
     * colour of the first shape returned here.
     */
    public ClipItem createCellBox(BaseRenderer rect, Color2 color, DateLabel cell, CanvasSink canvas) {
        if (calendarStyle.equals("apple")) {
            return createFilterCell(canvas, rect, color, null, null, null, null);
        }
        if (calendarStyle.equals("plain")) {
            return new ClipItem(new DrawItem(rect, new Fill(color), new StrokeStyle(Color2.BLACK, 1.0)));
        }
        if (calendarStyle.equals("simple")) {
            ClipItem box = new ClipItem();
            box.addShape(new DrawItem(rect, new Fill(color), null));
            BaseRenderer r = rect.copy();
            r.inflateAll(-2.0);
            double width = r.width;
            double d = r.height;
            if (!(d < width)) {
                d = width;
            }
            double rad = d / 2.0;
            Path2 path = new Path2(r.centerX() - rad, r.centerY() - rad, d);
            DrawItem clickShape = new DrawItem(path, new Fill("#00000000"), null);
            clickShape.filter = "{\"internal\": \"navdate\"}";
            clickShape.tag = "{\"internal\": \"navdate\"}";
            clickShape.extra = cell;
            box.addShape(clickShape);
            return box;
        }
        if (showDayNumbers && useTextMetrics && textMetrics != null) {
            BaseRenderer boxRect = rect.copy();
            boxRect.height = textMetrics.height;
            return new ClipItem(new DrawItem(boxRect, new Fill(color), new StrokeStyle(cellBorderColor, 1.0)));
        }
        return new ClipItem(new DrawItem(rect, new Fill(color), new StrokeStyle(cellBorderColor, 1.0)));
    }

    // Parses "yyyy-MM-dd", "yyyy-MMM", "yyyy-Qn" or "yyyy" into millis; 0 when not recognized.
    public final long parseDate(String dateValue) {
        // A positive year is converted to the years-since-1900 form Date expects. Unparsable parts
        // become 0 and Date normalises them, so a month of 0 becomes month -1, which is December
        // of the previous year.
        String[] parts = dateValue.split("-");
        String s = parts[0];
        int year = ParamChecks.parseIntOr(s, 0);
        if (year > 0) {
            year -= 1900;
        }
        if (parts.length == 3) {
            String monthPart = parts[1];
            String tempDay = parts[2];
            // A day part carrying a time after a space or 'T' at index 2 is cut to its first two
            // characters, so "2024-03-05T10:00" keeps day "05".
            if (tempDay.length() > 2 && tempDay.contains(":")) {
                if (tempDay.indexOf(" ") == 2) {
                    tempDay = tempDay.substring(0, 2);
                }
                if (tempDay.indexOf("T") == 2) {
                    tempDay = tempDay.substring(0, 2);
                }
            }
            return new Date(year, ParamChecks.parseIntOr(monthPart, 0) - 1, ParamChecks.parseIntOr(tempDay, 0)).getTime();
        }
        if (parts.length == 2) {
            String second = parts[1];
            if (s.length() == 4 && second.length() == 3) {
                int tempMonth = -1;
                for (int x = 0; x < this.monthNames.length; x++) {
                    if (this.monthNames[x].equals(second)) {
                        tempMonth = x;
                        break;
                    }
                }
                if (tempMonth != -1) {
                    return new Date(year, tempMonth, 1).getTime();
                }
                return 0L;
            }
            if (s.length() == 4 && second.length() == 2) {
                int quarter = -1;
                for (int x = 0; x < this.quarterNames.length; x++) {
                    if (this.quarterNames[x].equals(second)) {
                        quarter = x;
                        break;
                    }
                }
                if (quarter != -1) {
                    return new Date(year, quarter * 3, 1).getTime();
                }
                return 0L;
            }
        } else if (parts.length == 1 && s.length() == 4) {
            return new Date(year, 0, 1).getTime();
        }
        return 0L;
    }

    /**
     * drawMonthPanel calls this with "yyyy-MM-dd" bounds. A DatePickerControl whose host
     * controller hides axes gets the fixed date-range JSON for the data model's filter group.
     * Otherwise a condition on column 0 is built: EQUALS when both bounds match, as for a single
     * day, and BETWEEN otherwise. It is tagged with the filter group and time-series flag.
     */
    public final String buildDateFilter(String startStr, String endStr) {
        if (this instanceof DatePickerControl) {
            GraphView context = this.host;
            if (context.host.hideAxes) {
                return ChartStrings.fixedDateRangeJson(context.dataModel.filterGroup, startStr, endStr);
            }
        }
        Condition2 condition;
        if (startStr.equals(endStr)) {
            String columnName = this.host.dataModel.getColumn(0).name;
            DataColumn column = this.host.dataModel.getColumn(0);
            condition = new Condition2(column, columnName, "EQUALS");
            condition.addValue(startStr);
        } else {
            String columnName = this.host.dataModel.getColumn(0).name;
            DataColumn column = this.host.dataModel.getColumn(0);
            condition = new Condition2(column, columnName, "BETWEEN");
            condition.addValue(startStr);
            condition.addValue(endStr);
        }
        ChartData chartData = this.host.dataModel;
        condition.tag = chartData.filterGroup;
        condition.flagged = chartData.timeSeries;
        return ChartStrings.filterJson(condition, false);
    }

    /**
     * Order of sources: a date from the data, then today when startDateSpec is "today", then a
     * parsed startDateSpec containing '-', otherwise null. Column 0 counts as a date column when
     * its dataType contains "DATE" or its timestamp is non-zero. With fiscalMonth the last
     * column's timestamp is used instead, shifted by shiftFiscalDate(..., 1).
     */
    public final Date resolveStartDate() {
        Date startDate;
        int columnCount = this.host.dataModel.getColumnCount();
        boolean hasDataDate = this.host.dataModel.getColumn(0) != null && (this.host.dataModel.getColumn(0).dataType.contains("DATE")
                || this.host.dataModel.getColumn(0).timestamp != 0L);
        boolean hasEndDate = this.host.dataModel.getColumn(columnCount - 1) != null
                && (this.host.dataModel.getColumn(columnCount - 1).dataType.contains("DATE")
                || this.host.dataModel.getColumn(columnCount - 1).timestamp != 0L);
        if ((this.fiscalMonth && hasEndDate) || hasDataDate) {
            if (this.fiscalMonth) {
                startDate = shiftFiscalDate(new Date(this.host.dataModel.getColumn(columnCount - 1).timestamp), 1);
            } else {
                startDate = new Date(this.host.dataModel.getColumn(0).timestamp);
            }
        } else if (this.startDateSpec.equals("today")) {
            startDate = getToday();
            if (this.fiscalYear) {
                startDate = shiftFiscalDate(startDate, 0);
            }
        } else if (this.startDateSpec != null && this.startDateSpec.indexOf('-') != -1) {
            startDate = new Date(parseDate(this.startDateSpec));
        } else {
            startDate = null;
        }
        if (this.fiscalYear || this.fiscalMonth) {
            this.startMonth = startDate.getMonth();
        }
        // In the year view with a fiscal start, a date whose month is before startMonth moves back
        // one year, so the shown year begins at the fiscal start. With startMonth 3 (April), Feb
        // 2024 becomes Feb 2023.
        return this.startMonth != 0 && this.viewMode.equalsIgnoreCase("year") && startDate.getMonth() < this.startMonth
                ? new Date(startDate.getYear() - 1, startDate.getMonth(), startDate.getDate()) : startDate;
    }

    /**
     * Same resolution as resolveStartDate, except the data date always comes from the last column,
     * and fiscalYear rather than fiscalMonth triggers the shift.
     */
    public final Date resolveEndDate() {
        Date endDate;
        int columnCount = this.host.dataModel.getColumnCount();
        if (this.host.dataModel.getColumn(columnCount - 1) != null
                && (this.host.dataModel.getColumn(columnCount - 1).dataType.contains("DATE")
                || this.host.dataModel.getColumn(columnCount - 1).timestamp != 0L)) {
            if (this.fiscalYear) {
                endDate = shiftFiscalDate(new Date(this.host.dataModel.getColumn(columnCount - 1).timestamp), 1);
            } else {
                endDate = new Date(this.host.dataModel.getColumn(columnCount - 1).timestamp);
            }
        } else if (this.startDateSpec.equals("today")) {
            endDate = getToday();
            if (this.fiscalYear) {
                endDate = shiftFiscalDate(endDate, 0);
            }
        } else if (this.startDateSpec != null && this.startDateSpec.indexOf('-') != -1) {
            endDate = new Date(parseDate(this.startDateSpec));
        } else {
            endDate = null;
        }
        if (this.fiscalYear || this.fiscalMonth) {
            this.startMonth = endDate.getMonth();
        }
        return this.startMonth != 0 && this.viewMode.equalsIgnoreCase("year") && endDate.getMonth() < this.startMonth
                ? new Date(endDate.getYear() - 1, endDate.getMonth(), endDate.getDate()) : endDate;
    }

    /**
     * Mirror of drawPrevArrow. The chevron points down in the simple style and right otherwise,
     * and its 22 by 18 click area starts 2 px right of left with the "next period" filter.
     */
    public final ClipItem drawNextArrow(double top, double left) {
        ClipItem arrow = new ClipItem();
        Point2[] pts = new Point2[3];
        if (this.isStyleTwo()) {
            double baseX;
            pts[0] = new Point2(baseX = left + 6.0, top);
            pts[1] = new Point2(10.0 + left, top + 4.0);
            pts[2] = new Point2(baseX, 8.0 + top);
        } else if (this.calendarStyle.equals("simple")) {
            double baseY;
            pts[0] = new Point2(left, baseY = top + 4.0);
            pts[1] = new Point2(5.0 + left, top + 10.0);
            pts[2] = new Point2(left + 10.0, baseY);
        } else {
            double baseX;
            pts[0] = new Point2(baseX = left + 4.0, top);
            pts[1] = new Point2(left + 10.0, 5.0 + top);
            pts[2] = new Point2(baseX, top + 10.0);
        }
        Path2 path = new Path2(pts, false);
        path.fromShape = true;
        Color2 color = host.hasHeaderStyle() ? host.getHeaderColor() : new Color2("#444444");
        arrow.addShape(new DrawItem(path, null, new StrokeStyle(color, 1.0)));
        DrawItem clickItem = new DrawItem(new BaseRenderer(left + 2.0, top - 4.0, 22.0, 18.0), Fill.CLEAR_FILL, null);
        clickItem.filter = "{\"internal\": \"next period\"}";
        clickItem.tag = this.host;
        arrow.addShape(clickItem);
        return arrow;
    }

    /**
     * The filled rect is the clickable part and carries the given filter under the DrillFilter
     * value. It is outlined by a path along the bottom edge plus segments at the left edge. That
     * outline is white, or black when the host's custom text colour is white, so it stays visible.
     * Only the first laid-out text item of labelText is kept, in 11 pt centred type. A non-null
     * actionText also attaches a LinkAction at the top centre.
     */
    public final ClipItem createFilterCell(CanvasSink canvas, BaseRenderer cellBounds, Color2 fillColor, String actionText, String labelText,
            Color2 textColor, String filter) {
        ClipItem item = new ClipItem();
        DrawItem clickable = new DrawItem(cellBounds, new Fill(fillColor), null);
        clickable.filter = filter;
        Path2 border = new Path2(cellBounds.left, cellBounds.bottom(), cellBounds.right(), cellBounds.bottom());
        border.addSegment(new PathSegment(0, cellBounds.left, cellBounds.top));
        border.addSegment(new PathSegment(1, cellBounds.left, cellBounds.bottom()));
        item.addShapeWithValue(clickable, "{\"internal\": \"DrillFilter\"}");
        Color2 white = Color2.WHITE;
        Color2 borderColor = this.host.hasCustomTextColor() && this.host.getCustomTextColor().sameAs(white) ? Color2.BLACK : white;
        item.addShape(new DrawItem(border, null, new StrokeStyle(borderColor, 1.0)));
        if (labelText != null && labelText.length() > 0) {
            item.addText((TextLabel) ChartStrings.layoutTextWrapped(canvas, cellBounds, labelText, new TextStyle2(11.0, textColor, null), 1, 1, 5.0, null, null)
                    .textItems.get(0));
        }
        if (actionText != null) {
            clickable.action = actionText;
            Point2 pos = new Point2(cellBounds.centerX(), cellBounds.top);
            item.value = new LinkAction(actionText, pos);
        }
        return item;
    }

    public final Date getToday() {
        Date date = new Date();
        // When the host controller has a utcOffset, adding getTimezoneOffset() turns local wall
        // time into UTC wall time, and the parsed offset in minutes is added on top. For example,
        // on a UTC-5 machine 300 minutes are added before the configured offset.
        String zone = this.host.host.utcOffset;
        if (zone != null) {
            int timezoneOffset = ParamChecks.parseOffsetMinutes(zone);
            int localOffset = date.getTimezoneOffset();
            date.setMinutes(date.getMinutes() + localOffset + timezoneOffset);
        }
        return date;
    }

    @Override
    public void render() {
        // Each call puts the string settings, fiscal flags and the two colours back to defaults.
        // firstDayOfWeek, startMonth, highlightToday and extendedMonthView are not reset here, so
        // they keep their values unless the matching options are present.
        this.fiscalYear = false;
        this.fiscalMonth = false;
        this.startDateSpec = "today";
        this.viewMode = "auto";
        this.datesFrom = "default";
        this.userYear = "current";
        this.selectedYear = "";
        this.userMonth = "current";
        this.userWeek = "current";
        this.userDay = "current";
        this.calendarStyle = "domo";
        this.headerColor = new Color2("#FFF5F5");
        this.cellBorderColor = new Color2("#D5D5D5");

        if (host.hasOptions()) {
            for (String key : (Set<String>) host.getOptionKeys()) {
                String value = host.getOption(key);
                switch (key) {
                    // Any value other than monday to saturday, including "sunday", gives 0.
                    case "first_dow":
                        if (value != null) value = value.toLowerCase();
                        switch (value) {
                            case "monday": firstDayOfWeek = 1; break;
                            case "tuesday": firstDayOfWeek = 2; break;
                            case "wednesday": firstDayOfWeek = 3; break;
                            case "thursday": firstDayOfWeek = 4; break;
                            case "friday": firstDayOfWeek = 5; break;
                            case "saturday": firstDayOfWeek = 6; break;
                            default: firstDayOfWeek = 0; break;
                        }
                        break;
                    case "highlight_today":
                        highlightToday = ParamChecks.isTrueString(value);
                        break;
                    // Month names match by prefix, so "September" and "sep" both give 8. January
                    // and any unrecognised value give 0.
                    case "first_month_displayed":
                        {
                            int monthIndex = 0;
                            if (value != null) {
                                String tmp = value.toLowerCase();
                                if (tmp.startsWith("feb")) monthIndex = 1;
                                else if (tmp.startsWith("mar")) monthIndex = 2;
                                else if (tmp.startsWith("apr")) monthIndex = 3;
                                else if (tmp.startsWith("may")) monthIndex = 4;
                                else if (tmp.startsWith("jun")) monthIndex = 5;
                                else if (tmp.startsWith("jul")) monthIndex = 6;
                                else if (tmp.startsWith("aug")) monthIndex = 7;
                                else if (tmp.startsWith("sep")) monthIndex = 8;
                                else if (tmp.startsWith("oct")) monthIndex = 9;
                                else if (tmp.startsWith("nov")) monthIndex = 10;
                                else if (tmp.startsWith("dec")) monthIndex = 11;
                                else monthIndex = 0;
                            }
                            startMonth = monthIndex;
                        }
                        break;
                    case "calendar_style":
                        calendarStyle = value.toLowerCase();
                        break;
                    case "dates_from":
                        datesFrom = value.toLowerCase();
                        break;
                    case "view":
                        viewMode = value.toLowerCase();
                        break;
                    case "user_year":
                        userYear = value.toLowerCase();
                        break;
                    case "selected_year":
                        selectedYear = value;
                        break;
                    case "user_week":
                        userWeek = value.toLowerCase();
                        break;
                    case "user_month":
                        if (value != null) value = value.toLowerCase();
                        // Three-letter month names become "1" to "12". Anything else is stored as
                        // given, for example "previous", "next", "current" or a number, and
                        // resolveDisplayDate reads it.
                        switch (value) {
                            case "jan": value = "1"; break;
                            case "feb": value = "2"; break;
                            case "mar": value = "3"; break;
                            case "apr": value = "4"; break;
                            case "may": value = "5"; break;
                            case "jun": value = "6"; break;
                            case "jul": value = "7"; break;
                            case "aug": value = "8"; break;
                            case "sep": value = "9"; break;
                            case "oct": value = "10"; break;
                            case "nov": value = "11"; break;
                            case "dec": value = "12"; break;
                            default: break;
                        }
                        userMonth = value;
                        break;
                    case "user_day":
                        userDay = value.toLowerCase();
                        break;
                    case "cell_border_color":
                        cellBorderColor = host.colorMapper.parseColor(value, false);
                        break;
                    case "extended_month_view":
                        extendedMonthView = ParamChecks.isTrueString(value);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final boolean isCompactLayout() {
        // Compact means displayMode 1, or a CalendarView2 month view (viewType 1) in any style but
        // simple.
        return this.displayMode == 1 || this instanceof CalendarView2 && this.viewType == 1 && !this.calendarStyle.equals("simple");
    }

    public final boolean isStyleTwo() {
        String style = this.calendarStyle;
        // Null-safe and case-insensitive, so a lower-cased "style 2" from render still matches.
        return style != null && style.equalsIgnoreCase("Style 2");
    }

    /**
     * findPosition calls this hook after every period step, with middleEvent false.
     */
    public void refreshView(GraphView host, boolean middleEvent) {
    }

    public final Date resolveDisplayDate() {
        return resolveDisplayDate(getToday());
    }

    /** The same choice made from the given date instead of today. */
    public final Date resolveDisplayDate(Date current) {
        // Week views only shift by ±7 days for userWeek. Other views combine userYear, userMonth
        // and userDay. An explicit year counts only between 1801 and 2999, and explicit months and
        // days outside 1..12 and 1..31 are ignored.
        int day = current.getDate();
        int month = current.getMonth() + 1;
        int year = current.getYear();
        if (viewMode.equals("week")) {
            if (userWeek.equals("next")) day += 7;
            else if (userWeek.equals("previous")) day -= 7;
        } else {
            if (userYear.equals("previous")) {
                year--;
            } else if (userYear.equals("next")) {
                year++;
            } else if (userYear.startsWith("spec")) {
                if (selectedYear != null && selectedYear.length() > 0) {
                    int specYear = ParamChecks.parseIntOr(selectedYear, 0);
                    if (specYear > 1800 && specYear < 3000) {
                        year = specYear - 1900;
                    }
                }
            }

            int n;
            if (userMonth.equals("previous")) {
                n = month - 1;
            } else if (userMonth.equals("next")) {
                n = month + 1;
            } else if (userMonth != null && userMonth.length() > 0) {
                n = ParamChecks.parseIntOr(userMonth, 0);
                if (n < 1 || n > 12) {
                    n = month;
                }
            } else if (startMonth != 0 && viewMode.equalsIgnoreCase("year")) {
                n = startMonth;
                if (n <= 0) {
                    n = month;
                }
            } else {
                n = month;
            }

            // n is 1-based and startMonth 0-based: with startMonth 3 (April) and n = 2 (February),
            // 1 < 3 moves the year back one, into the fiscal year that began the previous April.
            if (startMonth != 0 && viewMode.equalsIgnoreCase("year") && n - 1 < startMonth) {
                year--;
            }
            if (userDay.equals("yesterday")) {
                day = day - 1;
            } else if (userDay.equals("tomorrow")) {
                day++;
            } else if (userDay != null && userDay.length() > 0) {
                int nd = ParamChecks.parseIntOr(userDay, 0);
                if (nd >= 1 && nd <= 31) {
                    day = nd;
                }
            }

            // The day is clamped by the chosen month: 31 in April becomes 30, and February always
            // allows 28. A month of 0 from "previous" in January is not clamped and normalises to
            // December of the year before.
            int endDay = 31;
            if (n == 4 || n == 6 || n == 9 || n == 11) {
                endDay = 30;
            } else if (n == 2) {
                endDay = 28;
            }
            if (day > endDay) {
                day = endDay;
            }
            month = n;
        }
        return new Date(year, month - 1, day);
    }

    /**
     * Hook called by drawMonthGrid with the grid size after the day-number font has been chosen
     * and before the headers are drawn.
     */
    public void measureLayout(double canvasWidth, double canvasHeight) {
    }

    @Override
    public void setup(String chartId, String revisionId, long eventCount, long scopeCount, long contextCount, CanvasSink canvas) {
    }
}

package app.chart2;

import app.canvas.CanvasSink;
import app.data.CellComparator;
import app.data.Condition2;
import app.data.Criterion;
import app.data.ChartData;
import app.data.Cell;
import app.data.RuleEvaluator;
import app.data.Range;
import app.map.AppHelpers;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.ClipItem;
import app.map.FormatOptions;
import app.map.HtmlLinkParser;
import app.map.NumberFormatter;
import app.map.TextLine;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;


import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReportLevel {
    public List colorScale;
    public List colorStops;
    public FormatOptions customFormat;
    public boolean sortable;
    public boolean colorScaleEnabled;
    public boolean highlightTotals;
    public int rowHeight;
    public double extraWidth;
    public boolean measured;
    public boolean repeatLabels;
    public boolean showTotals;
    public boolean showSubtotals;
    public int flags;
    public String key;
    public int measuredIndex;
    public int measuredCount;
    public double measuredExtent;
    public double offset;
    public boolean locked;
    /** The report sheet's column state: the total label options, colour range selection and log scale, the group header row. */
    public String totalLabel;
    public boolean hideTotalLabel;
    public boolean selected;
    public boolean useLog;
    public boolean numeric;
    public boolean groupHeader;
    public boolean isSpacer;
    public String filterType;
    public String formulaId;
    public String title;
    public int depth;
    public boolean collapsed;
    public int index;
    public boolean hidden;
    public boolean isTotal;
    public boolean isSubtotal;
    public boolean isSummary;
    public PivotTable table;
    public boolean frozen;
    public boolean wrapText;
    public String dataType;
    public String dateFormat;
    public String labelField;
    public String fieldName;
    public String displayField;
    public String fieldExpression;
    public String aggregateFunction;
    public boolean aggregated;
    public Color2 color;
    public int fixedWidth;
    public int totalLevel = -1;
    public int subtotalLevel = -1;
    public int alignment = 0;
    public int styleIndex = 0;
    public boolean widthIsPercent = true;
    public boolean autoSize = false;
    public Double rangeMin;
    public Double rangeMax = rangeMin = Double.NaN;
    public Map formatOverrides = null;
    public Map cells = new HashMap<>();
    public double width = Double.NaN;
    public double maxWidth = Double.NaN;
    public boolean isRow;
    public boolean header;
    public boolean flagged;
    public boolean dirty;
    public String styleName;
    public String prefix;
    public int position;
    public double extraAdjust;
    /** The table's grouping state of a level: its group range, indent, separator and the kinds of row it is. */
    public int firstIndex, lastIndex, indent;
    public boolean showSeparator, expandable, grouped, spanned, rawTotals, isLabel, isBlank;

    public ReportLevel(boolean isRow) {
        this.isRow = isRow;
    }

    public static String rowSubtotalKey(ReportCell cell, int depth) {
        StringBuilder builder = new StringBuilder();
        ReportLevel row = cell.row;
        String path;
        if (row != null) {
            for (int i = 0; i < row.cells.size() && i != depth - 1; i++) {
                ReportCell rowCell = row.getCell(i);
                if (rowCell != null) {
                    if (i > 0 && rowCell.column.isSubtotal) {
                        builder.append("|^|");
                    }
                    if (!rowCell.column.isSubtotal && i != 0) {
                        break;
                    }
                    String text = rowCell.getDisplayText();
                    if (text != null && text.length() > 0) {
                        builder.append(rowCell.getDisplayText());
                    } else if (rowCell.getBaseText().equals("\u0001")) {
                        builder.append("\u0001");
                    }
                }
                if (i == row.totalLevel) {
                    break;
                }
            }
            path = builder.toString();
        } else {
            path = null;
        }
        return "subtotal:" + (row != null ? row.key : null) + "|>>|" + path;
    }

    public static ReportCell findCell(String cellKey, HashMap map) {
        return map != null ? (ReportCell) map.get(cellKey) : null;
    }

    /**
     * Assigns dense ranks to the cells by their numeric value and, for nested levels,
     * prefixes the display text with bullets.
     */
    public static void rankCells(List ranked, String order, int indent, boolean rankTopLevel, boolean rankNested, FormatOptions format) {
        if (indent == 0 && !rankTopLevel) {
            return;
        }
        if (indent > 0 && !rankNested) {
            return;
        }
        if (ranked != null && ranked.size() > 0) {
            Collections.sort(ranked, new CellComparator(12));
            if (order.contains("LRG_TO_SML")) {
                Collections.reverse(ranked);
            }
            double previous = Double.NaN;
            int rank = 0;
            for (ReportCell cell : (List<ReportCell>) ranked) {
                double value = cell.numericValue;
                if (!Double.isNaN(value)) {
                    if (value != previous) {
                        rank++;
                        previous = value;
                    }
                    cell.percentValue = rank;
                    cell.overrideText = null;
                    String bullets = "";
                    cell.label = "";
                    if (cell.text == null) {
                        if (!Double.isNaN(cell.percentValue)) {
                            cell.text = format.formatNumber(cell.percentValue);
                        } else {
                            cell.ensureText();
                        }
                    }
                    if (indent > 0) {
                        for (int i = 0; i < indent; i++) {
                            bullets = bullets + "\u2022";
                        }
                        cell.overrideText = bullets + " " + cell.getBaseText();
                        cell.label = "" + value;
                    }
                }
            }
        }
    }

    public static String stripLastSegment(String path) {
        if (path != null) {
            int lastIndexOf = path.lastIndexOf("|^|");
            if (lastIndexOf > 0) {
                return path.substring(0, lastIndexOf);
            }
            path = "use_total";
        }
        return path;
    }

    public static boolean hasSubtotal(ReportCell cell) {
        return cell.column.hasTotalLevel() || cell.column.isTotal || cell.row.hasTotalLevel() || cell.row.isTotal;
    }

    public static boolean getBooleanOption(Map options, String name, boolean defaultValue) {
        if (options != null) {
            Object option = options.get(name);
            if (option != null) {
                if (option instanceof Boolean) {
                    return (Boolean) option;
                }
                if (option instanceof String) {
                    return ParamChecks.isTrueString((String) option);
                }
            }
        }
        return defaultValue;
    }

    public static String columnSubtotalKey(ReportCell cell, int depth) {
        StringBuilder builder = new StringBuilder();
        ReportLevel column = cell.column;
        String path;
        if (column != null) {
            for (int i = 0; i < depth; i++) {
                if (i != depth - 2) {
                    ReportCell columnCell = column.getCell(i);
                    if (columnCell != null) {
                        if (i > 0) {
                            builder.append("|^|");
                        }
                        if (!columnCell.row.isSubtotal) {
                            break;
                        }
                        String text = columnCell.getDisplayText();
                        if (columnCell.getBaseText().equals("\u0001")) {
                            builder.append("\u0001");
                        } else if (text != null && text.length() > 0) {
                            builder.append(text);
                        }
                    }
                }
            }
            path = builder.toString();
        } else {
            path = null;
        }
        return "subtotal:" + (column != null ? column.key : null) + "|>>|" + path;
    }

    public static String totalKey(ReportCell cell) {
        ReportLevel column = cell.column;
        String expression = column.fieldExpression;
        return "total:" + column.key + "|>>|" + expression;
    }

    public final String pathKey(int level) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= level; i++) {
            if (i < cells.size()) {
                ReportCell cell = getCell(i);
                if (cell != null) {
                    String text = cell.getDisplayText();
                    if (text != null) {
                        builder.append(text);
                    }
                }
                if (i < level) {
                    builder.append("::");
                }
            }
        }
        return builder.toString();
    }

    public final FormatOptions defaultFormat() {
        if ("LONG".equals(dataType)) {
            if (!aggregated && !isSubtotal) {
                return table.bodyModel;
            }
            return table.colorScheme;
        }
        return table.numberFormatter;
    }

    public final void collectFilters(int level, ArrayList filters) {
        boolean isRow = this.isRow;
        int i = 0;
        if (isRow) {
            for (; i <= level; i++) {
                ReportCell cell = getCell(i);
                if (cell != null && cell.column != null && cell.getDisplayText() != null) {
                    addFilter(filters, cell.column, cell);
                }
            }
        } else {
            for (; i <= level; i++) {
                ReportCell cell = getCell(i);
                if (cell != null && cell.row != null && cell.getDisplayText() != null) {
                    addFilter(filters, cell.row, cell);
                }
            }
        }
    }

    public final double getMaxValue() {
        double max = -1.7976931348623157E308;
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            if (cell.dataCell != null) {
                ReportLevel row = cell.row;
                if (row != null && !row.isTotalOrSubtotal()) {
                    ReportLevel column = cell.column;
                    if (column != null && !column.hidden && !cell.row.hidden && cell.dataCell.getComputedValue() > max) {
                        max = cell.dataCell.getComputedValue();
                    }
                }
            }
        }
        return max;
    }

    public final void collectRange(Range range) {
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            if (cell.dataCell != null) {
                ReportLevel row = cell.row;
                if (row != null && cell.column != null && !row.isTotalOrSubtotal()) {
                    double value = cell.numericValue;
                    if (!Double.isNaN(value)) {
                        if (value < range.min) {
                            range.min = value;
                        }
                        if (value > range.max) {
                            range.max = value;
                        }
                        range.items.add(Double.valueOf(value));
                    }
                }
            }
        }
    }

    public final double getMinPositiveValue() {
        double min = Double.MAX_VALUE;
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            if (cell.dataCell != null) {
                ReportLevel row = cell.row;
                if (row != null && !row.isTotalOrSubtotal()) {
                    ReportLevel column = cell.column;
                    if (column != null && !column.hidden && !cell.row.hidden && cell.dataCell.getComputedValue() > 0.0 && cell.dataCell.getComputedValue() < min) {
                        min = cell.dataCell.getComputedValue();
                    }
                }
            }
        }
        return min;
    }

    public final int getMaxTotalLevel() {
        int max = -1;
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            if (cell != null) {
                ReportLevel row = cell.row;
                if (row != null) {
                    int rowTotalLevel = row.totalLevel;
                    if (rowTotalLevel > max) {
                        max = rowTotalLevel;
                    }
                    int rowSubtotalLevel = row.subtotalLevel;
                    if (rowSubtotalLevel > max) {
                        max = rowSubtotalLevel;
                    }
                }
            }
        }
        return max;
    }

    public final FormatOptions getFormat() {
        FormatOptions format = customFormat;
        if (format != null) {
            return format;
        }
        if (formatOverrides != null) {
            FormatOptions base = defaultFormat();
            Map overrides = formatOverrides;
            formatOverrides = overrides;
            if (overrides != null) {
                (customFormat = new FormatOptions(base)).applyOptions(overrides);
            }
            FormatOptions created = customFormat;
            if (created != null) {
                return created;
            }
        }
        return defaultFormat();
    }

    public final double getHeight() {
        double height = rowHeight;
        double withTop = table.topPadding(this) + height;
        return table.bottomPadding(this) + withTop;
    }

    public final boolean hasFlag(int bit) {
        int current = flags;
        if (current == 0) {
            return false;
        }
        return ((bit > 0 ? 1 << bit : 1) & current) != 0;
    }

    public final boolean hasTotalLevel() {
        return totalLevel >= 0;
    }

    public final boolean isTotalOrSubtotal() {
        return isTotal || totalLevel >= 0 || isSubtotal || isSummary;
    }

    /** A plain data level: no total, group total or subtotal. */
    public final boolean isLeaf() {
        return !isTotalOrSubtotal();
    }

    public final boolean isGrouped() {
        return grouped;
    }

    /** A level of measure values (numbers) rather than a dimension. */
    public final boolean isMeasure() {
        return numeric;
    }

    /** The display text of the level's cell at a position, or "" where it has none. */
    public final String getLabel(int position) {
        ReportCell cell = getCell(position);
        return cell != null ? cell.getDisplayText() : "";
    }

    public final void setDefaultColorScale() {
        (colorScale = new ArrayList<>()).add(new Color2("BBE491"));
        colorScale.add(new Color2("A0D771"));
        colorScale.add(new Color2("80C25D"));
        colorScale.add(new Color2("559E38"));
        colorScale.add(new Color2("387B26"));
    }

    public final void resetMeasurements() {
        measured = false;
        width = Double.NaN;
        maxWidth = Double.NaN;
        measuredIndex = -1;
        measuredExtent = 0.0;
        measuredCount = 0;
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            cell.size = null;
            cell.measuredSize = null;
            cell.label = null;
            cell.rightInset = 0.0;
            cell.leftInset = 0.0;
        }
    }

    public final void setMaxWidth(double available) {
        maxWidth = available - table.getDoubleRowHeight() - extraWidth;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setFlag(int bit) {
        int mask = bit > 0 ? 1 << bit : 1;
        flags |= mask;
    }

    public final void updateWidth(TextSize size) {
        if (Double.isNaN(width)) {
            width = 0.0;
        }
        double measuredWidth = size.width;
        if (measuredWidth > width) {
            width = Math.round(measuredWidth);
        }
        if (!Double.isNaN(maxWidth)) {
            double limit = maxWidth;
            if (limit < width) {
                width = Math.round(limit);
            }
        }
    }

    public final void addFilter(ArrayList filters, ReportLevel level, ReportCell cell) {
        String field = level.fieldExpression;
        if (field == null || field.length() == 0) {
            field = level.displayField;
        }
        if (field == null || field.length() == 0) {
            field = level.fieldName;
        }
        if (field != null && field.length() > 0) {
            Condition2 filter = new Condition2(null, field, "IN");
            ArrayList values = new ArrayList<>();
            values.add(cell.getDisplayText());
            ReportLevel column = cell.column;
            if (column != null) {
                String type = column.dataType;
                if (type != null && ParamChecks.isNumericType(type.toUpperCase())) {
                    filter.operator = "EQUALS";
                }
            }
            filter.values = values;
            ChartData source = table.dataModel;
            filter.dataSourceId = source.dataKey;
            filter.dataSourceName = source.source;
            filter.column = field;
            if ((filter.label = level.displayField) == null) {
                String label = level.labelField;
                filter.label = label == null ? level.fieldName : label;
            }
            filter.dataType = level.dataType;
            filter.dateFormat = level.dateFormat;
            filter.aggregateFunction = level.aggregateFunction;
            filter.aggregated = level.aggregated;
            filters.add(ChartStrings.filterJson(filter, true));
        }
    }

    public final void addCell(ReportCell cell, boolean asRow) {
        putCell(cell, asRow, cells.size());
    }

    public final void putCell(ReportCell cell, boolean asRow, int position) {
        if (asRow) {
            cell.row = this;
        } else {
            cell.column = this;
        }
        cells.put(position, cell);
    }

    public final void setAlignment(Integer value) {
        if (value != null) {
            alignment = value;
            if (cells != null && cells.size() > 0) {
                Iterator iterator = cells.values().iterator();
                while (iterator.hasNext()) {
                    ((ReportCell) iterator.next()).alignment = value;
                }
            }
        }
    }

    public final void applyColorScale(ArrayList stops, List colors) {
        if (!colorScaleEnabled) {
            return;
        }
        colorScale = colors;
        colorStops = stops;
        for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
            if (cell != null) {
                ReportLevel row = cell.row;
                if (row != null && !row.isTotalOrSubtotal()) {
                    cell.applyColorRanges();
                }
            }
        }
    }

    public final void setColors(Color2 background, Color2 foreground) {
        color = background;
        if (cells != null && cells.size() > 0) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                cell.applyState(background, foreground, table);
            }
        }
    }

    public final void applyRule(RuleEvaluator rule, boolean applyToRow, boolean applyToColumn, boolean includeTotals, boolean includeSubtotals) {
        Condition2 condition = rule.filter;
        List values;
        if (condition != null && (condition.operator == null || (values = condition.values) == null || values.size() == 0)) {
            // A rule without values colors the whole level.
            Color2 background = rule.ref;
            Color2 foreground = rule.target;
            if (background != null) {
                color = background;
                if (foreground == null && !ParamChecks.isDarkColor(background)) {
                    Color2 defaultColor = Color2.DEFAULT;
                }
            }
            highlightTotals = includeTotals;
            if ((!isTotal && !hasTotalLevel() || includeTotals) && (!isSubtotal || includeSubtotals)) {
                applyRuleToCells(rule, includeTotals, includeSubtotals, applyToRow);
            }
            return;
        }
        String field = fieldName;
        String display = displayField;
        String labelKey = display != null && display.length() > 0 ? displayField : labelField;
        String expression = fieldExpression;
        String fieldKey = expression != null && expression.length() > 0 ? fieldExpression : field;
        if (cells != null && cells.size() > 0) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                if (includeSubtotals && includeTotals || !hasSubtotal(cell) || includeTotals) {
                    Double number = cell.numericValue;
                    Cell value = cell.dataCell;
                    if (value != null) {
                        number = value.getComputedValue();
                    }
                    boolean naN = Double.isNaN(number.doubleValue());
                    Criterion test = rule.filter;
                    if (!naN) {
                        if (test.matchDouble(labelField, fieldKey, number)) {
                            applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                            continue;
                        }
                        if (test.matchDouble(displayField, null, number)) {
                            applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                            continue;
                        }
                    }
                    if (!Double.isNaN(number.doubleValue()) && !cell.column.dataType.equals("STRING") && !cell.column.dataType.startsWith("DATE")) {
                        continue;
                    }
                    Cell data = cell.dataCell;
                    if (data != null) {
                        String text = data.text;
                        if (text != null) {
                            if (test.matchString(text, fieldKey, labelField)) {
                                applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                                continue;
                            }
                            long time = cell.dataCell.longValue;
                            if (time != 0L && test.matchLong(time, fieldKey)) {
                                applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                                continue;
                            }
                        }
                    }
                    if (cell.getBaseText() != null) {
                        if (test.matchString(cell.getBaseText(), fieldKey, displayField)) {
                            applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                            continue;
                        }
                        long date = cell.parsedValue;
                        if (date != 0L && test.matchLong(date, fieldKey)) {
                            applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                            continue;
                        }
                    }
                    if (!cell.row.hasTotalLevel() && !cell.column.hasTotalLevel() || cell.getDisplayText() == null || !test.matchString(cell.getDisplayText(), fieldKey, labelKey)) {
                        continue;
                    }
                    applyRuleToCell(cell, rule, applyToRow, applyToColumn, includeTotals, includeSubtotals);
                }
            }
        }
    }

    public final void setDefaultBackground(Color2 background) {
        if (cells != null && cells.size() > 0) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                if (cell.rangeKind == null) {
                    cell.rangeKind = background;
                }
            }
        }
    }

    public final void applyRuleToCells(RuleEvaluator rule, boolean includeTotals, boolean includeSubtotals, boolean recursive) {
        PivotTable currentTable = this.table;
        if (currentTable != null && currentTable instanceof PivotTable2) {
            Color2 background = rule.ref;
            if (background != null) {
                color = background;
            }
            if (cells != null && cells.size() > 0) {
                for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                    boolean isRow = this.isRow;
                    int apply = 1;
                    check: {
                        ReportLevel column;
                        if (isRow && (column = cell.column) != null) {
                            if (!column.isSubtotal && !column.hasTotalLevel() && !cell.column.isTotal) {
                                cell.applyResult(rule, this.table);
                                continue;
                            }
                            ReportLevel totalColumn;
                            if (!includeTotals || (totalColumn = cell.column) == null || !totalColumn.hasTotalLevel() && !cell.column.isTotal) {
                                apply = 0;
                            }
                            if (includeSubtotals) {
                                ReportLevel subtotalColumn = cell.column;
                                if (subtotalColumn != null && subtotalColumn.isSubtotal) {
                                    break check;
                                }
                            }
                        } else {
                            ReportLevel row = cell.row;
                            if (row == null) {
                                continue;
                            }
                            if (!row.isSubtotal && !row.hasTotalLevel() && !cell.row.isTotal) {
                                break check;
                            }
                            ReportLevel totalRow;
                            if (!includeTotals || (totalRow = cell.row) == null || !totalRow.hasTotalLevel() && !cell.row.isTotal) {
                                apply = 0;
                            }
                            if (includeSubtotals) {
                                ReportLevel subtotalRow = cell.row;
                                if (subtotalRow != null && subtotalRow.isSubtotal) {
                                    break check;
                                }
                            }
                        }
                        if (apply == 0) {
                            continue;
                        }
                    }
                    cell.applyResult(rule, this.table);
                }
            }
        } else {
            Color2 background = rule.ref;
            if (background != null) {
                color = background;
            }
            if (cells != null && cells.size() > 0) {
                for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                    if (!cell.column.isSubtotal && !cell.row.isSubtotal ? !hasSubtotal(cell) || includeTotals : includeSubtotals) {
                        cell.applyResult(rule, this.table);
                    }
                    if (recursive && !this.isRow) {
                        ReportLevel row = cell.row;
                        if (row != null) {
                            row.applyRuleToCells(rule, includeTotals, includeSubtotals, recursive);
                        }
                    }
                }
            }
        }
    }

    public final void applyRuleToCell(ReportCell cell, RuleEvaluator rule, boolean applyToRow, boolean applyToColumn, boolean includeTotals, boolean includeSubtotals) {
        int apply;
        if (!includeTotals) {
            ReportLevel column = cell.column;
            if (column == null || !column.hasTotalLevel() && !cell.column.isTotal) {
                ReportLevel row = cell.row;
                if (row == null || !row.hasTotalLevel() && !cell.row.isTotal) {
                    apply = 1;
                } else {
                    apply = 0;
                }
            } else {
                apply = 0;
            }
        } else {
            apply = 1;
        }
        check: {
            if (!includeSubtotals) {
                ReportLevel column = cell.column;
                if (column != null && column.isSubtotal) {
                    break check;
                }
                ReportLevel row = cell.row;
                if (row != null && row.isSubtotal) {
                    break check;
                }
            }
            if (apply != 0) {
                cell.applyResult(rule, this.table);
            }
        }
        if (applyToRow) {
            ReportLevel row = cell.row;
            if (row != null) {
                row.applyRuleToCells(rule, includeTotals, includeSubtotals, applyToRow);
            }
        }
        if (applyToColumn) {
            ReportLevel column = cell.column;
            if (column != null) {
                column.applyRuleToCells(rule, includeTotals, includeSubtotals, applyToRow);
            }
        }
    }

    public final void adjustFontSize(int delta) {
        if (cells != null && cells.size() > 0) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                cell.styleIndex = TextStyle2.mergeStyles(cell.styleIndex, delta);
            }
        }
    }

    /** Parses a width given in percent or, with a "px" suffix, in pixels. */
    public final boolean parseWidth(String value) {
        widthIsPercent = true;
        if (value != null && value.trim().length() > 0) {
            String trimmed = value.trim().toLowerCase();
            if (trimmed.endsWith("px")) {
                widthIsPercent = false;
                trimmed = trimmed.substring(0, trimmed.length() - 2);
            }
            fixedWidth = ParamChecks.parseIntOr(trimmed, 0);
        }
        return fixedWidth > 0;
    }

    public final void setWrap(boolean wrap) {
        Iterator iterator = cells.values().iterator();
        while (iterator.hasNext()) {
            ((ReportCell) iterator.next()).wrapped = wrap;
        }
    }

    public final void parseHtmlLabels() {
        if (cells != null) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                PivotTable owner = this.table;
                if (owner != null && owner.allowHtmlLinksAndImages) {
                    String label = cell.label;
                    if (label != null && label.contains("<") && cell.label.contains(">")) {
                        String unescaped = ChartStrings.decodeEntities(cell.label);
                        if (unescaped.contains("<") && unescaped.contains(">")) {
                            String html = cell.label;
                            HtmlLinkParser parser = new HtmlLinkParser(html);
                            parser.parseLinks();
                            if (parser.hasLink) {
                                cell.kind = owner.linkColor;
                                cell.buildLink(parser.resolvedHref, parser.targetName, parser.html);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void draw(CanvasSink canvas, double x, double y, PivotTable levels, PivotTable table, int maxCount, double visibleEnd, double visibleStart) {
        if (cells != null && cells.size() > 0) {
            int size = levels.data.rows.size();
            int position = 0;
            int drawn = 0;
            do {
                ReportCell cell = (ReportCell) cells.get(position);
                if (cell != null) {
                    ReportLevel column = cell.column;
                    if (column != null && !column.hidden) {
                        double cellWidth;
                        if (column != null) {
                            cellWidth = column.getWidth();
                        } else {
                            cellWidth = 0.0;
                        }
                        ReportLevel row = cell.row;
                        if (row != null && row.isSubtotal) {
                            cellWidth = table.cellWidth(cell);
                        }
                        if (cellWidth > 0.0) {
                            double end = x + cellWidth;
                            if (end > visibleStart && x < visibleEnd && table != null) {
                                ClipItem group = new ClipItem();
                                ReportLevel boxColumn = cell.column;
                                double boxWidth = boxColumn != null ? boxColumn.getWidth() : 0.0;
                                ReportLevel boxRow = cell.row;
                                if (boxRow != null && boxRow.isSubtotal) {
                                    boxWidth = table.cellWidth(cell);
                                }
                                ReportLevel heightRow = cell.row;
                                double boxHeight = heightRow != null ? heightRow.getHeight() : 0.0;
                                BaseRenderer box = new BaseRenderer(x, y, boxWidth, boxHeight);
                                Color2 background = cell.rangeKind;
                                if (background != null) {
                                    Fill fill = new Fill(background);
                                    DrawItem item = new DrawItem(box, fill, null);
                                    item.markDirty();
                                    group.addShape(item);
                                }
                                if (cell.heading != null) {
                                    double fullHeight = box.height;
                                    ReportLevel paddedRow = cell.row;
                                    double top = table.topPadding(paddedRow);
                                    double available = fullHeight - (table.bottomPadding(paddedRow) + top);
                                    double boxY = box.top;
                                    double embedY = table.topPadding(cell.row) + boxY;
                                    double embedHeight = table.maxRows;
                                    if (available > embedHeight) {
                                        embedY = AppHelpers.scaleForward(available, embedHeight, 2.0, embedY);
                                    } else {
                                        embedHeight = available;
                                    }
                                    double embedX = box.left + table.barHeight;
                                    double embedWidth = box.width - table.getDoubleRowHeight();
                                    BaseRenderer embedBox = new BaseRenderer(embedX, embedY, embedWidth, embedHeight);
                                    String id = "R" + cell.row.index + ":C" + cell.column.index;
                                    String embedded = cell.heading;
                                    group.addShape(new DrawItem(embedded, id, embedBox));
                                } else if (!"\u0001".equals(cell.label) && table.shouldShowCell(cell)) {
                                    double indent = cell.leftInset;
                                    if (indent > 0.0 && cell.alignment != 0) {
                                        indent = 0.0;
                                    }
                                    double innerWidth = box.width - table.getDoubleRowHeight();
                                    double textWidth;
                                    if (cell.alignment == 1) {
                                        double measuredWidth = cell.size.width;
                                        indent = cell.leftInset;
                                        double right = cell.rightInset;
                                        textWidth = measuredWidth - indent - right;
                                        if (right > indent) {
                                            indent = right;
                                        }
                                        if (indent + textWidth + right > innerWidth) {
                                            indent = innerWidth - textWidth - right;
                                        } else {
                                            textWidth = innerWidth - indent * 2.0;
                                        }
                                    } else {
                                        textWidth = innerWidth - (cell.rightInset + indent);
                                    }
                                    double textX = x + table.barHeight + indent;
                                    double textY = table.topPadding(cell.row) + y;
                                    double fullHeight = box.height;
                                    ReportLevel paddedRow = cell.row;
                                    double top = table.topPadding(paddedRow);
                                    double textHeight = fullHeight - (table.bottomPadding(paddedRow) + top);
                                    BaseRenderer textBox = new BaseRenderer(textX, textY, textWidth, textHeight);
                                    boolean bold = cell.isDynamic();
                                    TextStyle2 style = table.createLabelStyle(cell.styleIndex, bold, cell);
                                    if (cell.kind != null) {
                                        style = new TextStyle2(style.family, style.size, cell.kind, style.style);
                                    }
                                    if (bold) {
                                        double textBoxY = textBox.top;
                                        double fontSize = table.baseSize;
                                        textBox.top = fontSize - (fontSize <= 9.0 ? fontSize - 0.5 : fontSize - 1.0) + textBoxY;
                                    }
                                    if (cell.buildLabel() != null && cell.buildLabel().length() > 0) {
                                        TextLine layout = cell.layout;
                                        if (layout != null) {
                                            TextLabel[] labels = layout.createLines(canvas, textBox, style, cell.alignment, cell.verticalAlignment);
                                            for (TextLabel label : labels) {
                                                group.addText(label);
                                            }
                                        } else {
                                            String text = cell.buildLabel();
                                            if (text != null) {
                                                text = text.trim();
                                            }
                                            int horizontal = cell.alignment;
                                            int vertical = cell.verticalAlignment;
                                            group.addText(new TextLabel(canvas, textBox, text, style, horizontal, vertical));
                                        }
                                    }
                                }
                                table.addBackground(group);
                                ClipItem borderGroup = new ClipItem();
                                CellBorders borders = table.buildCellStyle(cell);
                                if (borders != null && box.width > 0.0) {
                                    // Keep thick borders inside the cell box at the table edges.
                                    StrokeStyle top = borders.top;
                                    if (top != null && top.width > 1.0) {
                                        ReportLevel borderRow = cell.row;
                                        if (borderRow.index == 0 || table.isLeading(borderRow)) {
                                            if (top.width > 3.0) {
                                                box.top += 2.0;
                                                box.height -= 2.0;
                                            } else {
                                                box.top += 1.0;
                                                box.height -= 1.0;
                                            }
                                        }
                                    }
                                    StrokeStyle left = borders.left;
                                    if (left != null) {
                                        double leftWidth = left.width;
                                        if (leftWidth > 1.0 && cell.column.index == 0) {
                                            if (leftWidth > 3.0) {
                                                box.left += 2.0;
                                                box.width -= 2.0;
                                            } else {
                                                box.left += 1.0;
                                                box.width -= 1.0;
                                            }
                                        }
                                    }
                                    StrokeStyle right = borders.right;
                                    if (right != null) {
                                        if (box.right() + 2.0 > table.bounds.right()) {
                                            double rightWidth = right.width;
                                            if (rightWidth > 3.0) {
                                                box.width -= 3.0;
                                            } else if (rightWidth > 1.0) {
                                                box.width -= 2.0;
                                            } else {
                                                box.width -= 1.0;
                                            }
                                        }
                                    }
                                    StrokeStyle bottom = borders.bottom;
                                    if (bottom != null && bottom.width > 1.0 && cell.row.index == table.data.columnCount() - 1) {
                                        if (bottom.width > 3.0) {
                                            box.height -= 2.0;
                                        } else {
                                            box.height -= 1.0;
                                        }
                                    }
                                    borders.draw(box, borderGroup);
                                }
                                int icons = table.computeCellPriority(cell);
                                DrawItem shape = cell.shape;
                                if (shape != null) {
                                    Path2 path = shape.path;
                                    if (path != null) {
                                        path.reset();
                                    }
                                    shape.path = new Path2(new BaseRenderer(box));
                                } else {
                                    Fill none = Fill.CLEAR_FILL;
                                    cell.shape = new DrawItem(box, none, null);
                                }
                                DrawItem cellShape = cell.shape;
                                cellShape.owner = cell;
                                cellShape.bounds = box;
                                borderGroup.addShape(cellShape);
                                table.addClip(borderGroup);
                                if (icons != 0) {
                                    ClipItem iconGroup = new ClipItem();
                                    ArrayList iconShapes = cell.shapes;
                                    iconBlock: {
                                        if (iconShapes != null && iconShapes.size() > 0) {
                                            // Reuse the icons drawn last time when they are unchanged.
                                            if (ParamChecks.parseIntOr((String) ((DrawItem) iconShapes.get(0)).tag, -1) == icons) {
                                                for (DrawItem iconShape : (ArrayList<DrawItem>) iconShapes) {
                                                    iconGroup.addShape(iconShape);
                                                }
                                                break iconBlock;
                                            }
                                            cell.releaseShapes();
                                        }
                                        // The icon code packs a menu (+1000), collapse-all (+200) and expand-all (+100) flag.
                                        int kind;
                                        boolean hasMenu;
                                        if (icons >= 1000) {
                                            kind = icons - 1000;
                                            hasMenu = true;
                                        } else {
                                            kind = icons;
                                            hasMenu = false;
                                        }
                                        int collapseAll;
                                        if (kind >= 200) {
                                            kind -= 200;
                                            collapseAll = 1;
                                        } else {
                                            collapseAll = 0;
                                        }
                                        int expandAll;
                                        if (kind >= 100) {
                                            kind -= 100;
                                            expandAll = 1;
                                        } else {
                                            expandAll = 0;
                                        }
                                        if (kind != 0 || expandAll != 0 || collapseAll != 0 || hasMenu) {
                                            Color2 iconBackground = cell.rangeKind;
                                            if (iconBackground == null) {
                                                iconBackground = table.getFallbackColor();
                                            }
                                            Fill iconFill;
                                            if (iconBackground != null && !ParamChecks.isDarkColor(iconBackground)) {
                                                iconFill = PivotTable.defaultFont;
                                            } else {
                                                iconFill = PivotTable.defaultStrokePaint;
                                            }
                                            double fullHeight = box.height;
                                            double iconSize = fullHeight - fullHeight / 5.0;
                                            if (iconSize > 18.0) {
                                                iconSize = 18.0;
                                            }
                                            double iconX = PivotTable.computeIndicatorX(kind, box, iconSize, hasMenu);
                                            double boxY = box.top;
                                            double currentHeight;
                                            double hitHeight = currentHeight = box.height;
                                            double iconY = AppHelpers.scaleForward(currentHeight, iconSize, 2.0, boxY + 1.0);
                                            BaseRenderer iconBox = new BaseRenderer(iconX, iconY, iconSize, iconSize);
                                            BaseRenderer hitBox = new BaseRenderer(iconX, boxY, 20.0, hitHeight);
                                            if (kind == 2) {
                                                Path2 iconPath = PivotTable.createFramePath(iconBox);
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(hitBox, none, null);
                                                hitItem.action = "{\"internal\": \"collapse\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            } else if (kind == 1) {
                                                Path2 iconPath = PivotTable.createPlusPath(iconBox);
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(hitBox, none, null);
                                                hitItem.action = "{\"internal\": \"expand\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            } else if (kind == 10) {
                                                String svg = (String) PivotTable.DEFAULT_STYLES.get("sort");
                                                Path2 iconPath;
                                                if (svg != null) {
                                                    iconPath = new Path2(svg, 0);
                                                } else {
                                                    iconPath = null;
                                                }
                                                if (iconPath != null) {
                                                    iconPath.fitTo(iconBox, 13, 13);
                                                }
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(iconBox, none, null);
                                                hitItem.action = "{\"internal\": \"sort\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            } else if (kind >= 20 && kind < 30) {
                                                kind -= 20;
                                                if (kind > 3) {
                                                    kind = 0;
                                                }
                                                String iconKey = TextMathUtils.concatInt("sort-asc-", kind);
                                                String svg = (String) PivotTable.DEFAULT_STYLES.get(iconKey);
                                                Path2 iconPath;
                                                if (svg != null) {
                                                    iconPath = new Path2(svg, 0);
                                                } else {
                                                    iconPath = null;
                                                }
                                                if (iconPath != null) {
                                                    iconPath.fitTo(iconBox, 13, 13);
                                                }
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(iconBox, none, null);
                                                hitItem.action = "{\"internal\": \"sort\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            } else if (kind >= 30) {
                                                kind -= 30;
                                                if (kind > 3) {
                                                    kind = 0;
                                                }
                                                String iconKey = TextMathUtils.concatInt("sort-des-", kind);
                                                String svg = (String) PivotTable.DEFAULT_STYLES.get(iconKey);
                                                Path2 iconPath;
                                                if (svg != null) {
                                                    iconPath = new Path2(svg, 0);
                                                } else {
                                                    iconPath = null;
                                                }
                                                if (iconPath != null) {
                                                    iconPath.fitTo(iconBox, 13, 13);
                                                }
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(iconBox, none, null);
                                                hitItem.action = "{\"internal\": \"sort\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            }
                                            if (expandAll != 0) {
                                                double expandX = PivotTable.computeIndicatorX(1, box, iconSize, hasMenu);
                                                BaseRenderer expandBox = new BaseRenderer(expandX, iconY, iconSize, iconSize);
                                                Path2 iconPath = PivotTable.createPlusPath(expandBox);
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(expandBox, none, null);
                                                hitItem.action = "{\"internal\": \"expandall\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            }
                                            if (collapseAll != 0) {
                                                double collapseX = PivotTable.computeIndicatorX(2, box, iconSize, hasMenu);
                                                BaseRenderer collapseBox = new BaseRenderer(collapseX, iconY, iconSize, iconSize);
                                                Path2 iconPath = PivotTable.createFramePath(collapseBox);
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(collapseBox, none, null);
                                                hitItem.action = "{\"internal\": \"collapseall\"}";
                                                hitItem.owner = cell;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            }
                                            if (hasMenu) {
                                                double menuX = PivotTable.computeIndicatorX(1000, box, iconSize, hasMenu);
                                                BaseRenderer menuBox = new BaseRenderer(menuX, iconY, iconSize, iconSize);
                                                String svg = (String) PivotTable.DEFAULT_STYLES.get("menu");
                                                Path2 iconPath;
                                                if (svg != null) {
                                                    iconPath = new Path2(svg, 0);
                                                } else {
                                                    iconPath = null;
                                                }
                                                if (iconPath != null) {
                                                    iconPath.fitTo(menuBox, 18, 18);
                                                }
                                                DrawItem iconItem = new DrawItem(iconPath, iconFill, null);
                                                iconItem.markDirty();
                                                iconItem.tag = String.valueOf(icons);
                                                cell.addShape(iconItem);
                                                iconGroup.addShape(iconItem);
                                                Fill none = Fill.CLEAR_FILL;
                                                DrawItem hitItem = new DrawItem(menuBox, none, null);
                                                hitItem.action = "{\"internal\": \"menu\"}";
                                                hitItem.owner = cell;
                                                hitItem.bounds = box;
                                                cell.addShape(hitItem);
                                                iconGroup.addShape(hitItem);
                                            }
                                        }
                                    }
                                    table.addClip(iconGroup);
                                }
                                ReportLevel overlayRow = cell.row;
                                ReportLevel overlayColumn;
                                Color2 overlay;
                                if (overlayRow != null && (overlayColumn = cell.column) != null) {
                                    overlay = table.getCellFill(overlayRow, overlayColumn);
                                } else {
                                    overlay = null;
                                }
                                if (overlay != null) {
                                    Fill fill = new Fill(overlay);
                                    fill.visible = true;
                                    DrawItem item = new DrawItem(box, fill, null);
                                    table.addClip(new ClipItem(item));
                                }
                            }
                            x = end;
                        }
                        drawn++;
                    }
                } else {
                    // Without a cell at this position the header of the other axis level is drawn.
                    ReportLevel level = (ReportLevel) levels.data.rows.get(position);
                    if (!level.hidden) {
                        double end = level.getWidth() + x;
                        if (end >= visibleStart && x < visibleEnd) {
                            Color2 fillColor = color;
                            if (fillColor == null) {
                                if (hasTotalLevel()) {
                                    if (level.highlightTotals) {
                                        fillColor = level.color;
                                        if (fillColor == null) {
                                            fillColor = table.getFallbackColor();
                                        }
                                    } else if (level.hasTotalLevel()) {
                                        fillColor = level.color;
                                        if (fillColor == null) {
                                            fillColor = table.getFallbackColor();
                                        }
                                    } else {
                                        fillColor = table.getFallbackColor();
                                    }
                                } else {
                                    fillColor = level.color;
                                    if (fillColor == null) {
                                        fillColor = table.getFallbackColor();
                                    }
                                }
                            }
                            StrokeStyle stroke = level.isSubtotal && isSubtotal ? null : table.gridStroke;
                            double levelWidth = level.getWidth();
                            double height = getHeight();
                            BaseRenderer box = new BaseRenderer(x, y, levelWidth, height);
                            Color2 overlay = table.getCellFill(this, level);
                            if (fillColor != null || stroke != null) {
                                Fill fill = fillColor != null ? new Fill(fillColor) : null;
                                DrawItem item = new DrawItem(box, fill, null);
                                item.markDirty();
                                table.addBackground(new ClipItem(item));
                            }
                            ClipItem group = new ClipItem();
                            if (table.showOverflow && ((level.isTotal || level.hasTotalLevel()) && !isSubtotal || (hasTotalLevel() || isTotal) && !level.isSubtotal)) {
                                double boxWidth = box.width;
                                double textX = x + table.barHeight;
                                double textY = table.topPadding(this) + y;
                                double textWidth = boxWidth - table.getDoubleRowHeight();
                                double fullHeight = box.height;
                                double top = table.topPadding(this);
                                double textHeight = fullHeight - (table.bottomPadding(this) + top);
                                BaseRenderer textBox = new BaseRenderer(textX, textY, textWidth, textHeight);
                                TextStyle2 style = table.createLabelStyle(styleIndex, false, null);
                                TextStyle2 alertStyle = new TextStyle2(style.family, style.size, Color2.ALERT, style.style);
                                int levelAlignment = level.alignment;
                                group.addText(new TextLabel(canvas, textBox, "###", alertStyle, levelAlignment, 11));
                            }
                            CellBorders borders = table.createCellStyle(this, level);
                            if (borders != null) {
                                StrokeStyle right = borders.right;
                                if (right != null) {
                                    double boxRight = box.right() + 2.0;
                                    TextSize contentSize = table.contentSize;
                                    if (boxRight > (contentSize != null ? contentSize.width : table.bounds.width)) {
                                        if (right.width > 1.0) {
                                            box.width -= 2.0;
                                        } else {
                                            box.width -= 1.0;
                                        }
                                    }
                                }
                                borders.draw(box, group);
                            }
                            Fill fill = overlay != null ? new Fill(overlay) : null;
                            DrawItem item = new DrawItem(box, fill, null);
                            item.markDirty();
                            item.owner = this;
                            group.addShape(item);
                            table.addClip(group);
                        }
                        drawn++;
                        x = end;
                    }
                }
                position++;
            } while (x < visibleEnd && (position < size && drawn < maxCount));
            return;
        }
    }

    public final void measure(CanvasSink canvas) {
        if (!measured && !hidden) {
            rowHeight = 0;
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                ReportLevel row = cell.row;
                ReportLevel column;
                if (isRow) {
                    column = cell.column;
                    row = this;
                } else {
                    column = this;
                }
                if (column != null && !column.hidden) {
                    TextSize size = cell.measureSize(canvas, this.table);
                    if (size != null) {
                        if (row != null) {
                            double height = size.height;
                            if (height > row.rowHeight) {
                                row.rowHeight = (int) (height + 0.5);
                            }
                        }
                        column.updateWidth(size);
                    }
                }
            }
            if (rowHeight == 0) {
                rowHeight = (int) (this.table.defaultRowHeight() + 0.5);
            }
        }
        measured = true;
    }

    public final String formatValue(double value) {
        return getFormat().formatNumber(value);
    }

    public final String formatLong(Long value) {
        FormatOptions format = getFormat();
        if (format.dirty) {
            format.rebuild();
        }
        String result;
        if (!format.forceAbbreviation && !format.autoAbbreviate && format.currentAbbreviation == null) {
            if (format.style == 2 && format.percentage) {
                value = value * 100L;
            }
            FormatOptions options = format;
            long longValue = value;
            int parentheses = 0;
            int negative;
            if (longValue < 0L) {
                value = -value;
                negative = 1;
            } else {
                negative = 0;
            }
            result = "" + value;
            if (options.useThousandsSeparator) {
                result = NumberFormatter.applyGrouping(result, options.indianGrouping);
            }
            if (options.alwaysShowDecimals) {
                int decimals = options.precision;
                if (decimals > 0) {
                    String fraction = ".";
                    for (int i = 0; i < decimals; i++) {
                        fraction = fraction + "0";
                    }
                    result = result + fraction;
                }
            }
            String symbol = options.currencySymbol;
            boolean symbolFirst = options.currencyBefore;
            int kind = options.style;
            if (negative == 0 && kind == 1 && symbolFirst) {
                result = symbol.concat(result);
            }
            if (negative != 0) {
                int negativeStyle = options.negativeStyle;
                if (negativeStyle != 2 && !result.equals("0")) {
                    if (negativeStyle == 1) {
                        if (kind == 1 && symbolFirst) {
                            result = symbol.concat(result);
                        }
                        parentheses = 1;
                    } else {
                        String prefix = options.formatter.negativePrefix;
                        if (prefix == null) {
                            if (kind == 1 && symbolFirst) {
                                result = symbol.concat(result);
                            }
                            result = "-".concat(result);
                        } else if (kind == 1 && symbolFirst) {
                            result = prefix.concat(result);
                        } else {
                            result = "-".concat(result);
                        }
                    }
                }
            }
            if (kind == 2) {
                result = result.concat(options.percentJoinChar).concat("%");
            }
            if (kind == 1 && !symbolFirst) {
                result = result.concat(symbol);
            }
            if (parentheses != 0) {
                result = "(".concat(result).concat(")");
            }
            char decimalSeparator = options.decimalSeparator;
            char groupSeparator = options.thousandsSeparator;
            if (groupSeparator != ',' || decimalSeparator != '.') {
                result = result.replace('.', '<').replace(',', groupSeparator).replace('<', decimalSeparator);
            }
        } else {
            result = format.formatNumber(value.longValue() + 0.0);
        }
        return result;
    }

    /** Measures further cells until the measured extent passes the limit; returns whether the width changed. */
    public final boolean measureUntil(CanvasSink canvas, double limit) {
        if (!measured && !hidden && measuredExtent < limit) {
            rowHeight = 0;
            double previousWidth = width;
            int size = cells.size();
            double extent = measuredExtent;
            int start;
            int position;
            int counted;
            int misses;
            int lastIndex;
            if (extent > 0.0 && (start = measuredIndex) >= 0) {
                position = start + 1;
                counted = measuredCount;
                misses = 0;
                lastIndex = 0;
            } else {
                position = 0;
                lastIndex = 0;
                extent = 0.0;
                counted = 0;
                misses = 0;
            }
            while (counted < size && misses < 10000) {
                ReportCell cell = (ReportCell) cells.get(position);
                if (cell != null) {
                    counted++;
                    ReportLevel row = cell.row;
                    ReportLevel column;
                    if (isRow) {
                        column = cell.column;
                        row = this;
                    } else {
                        column = this;
                    }
                    if (column != null && !column.hidden) {
                        TextSize textSize = cell.measureSize(canvas, this.table);
                        if (textSize != null) {
                            if (row != null) {
                                double height = textSize.height;
                                if (height > row.rowHeight) {
                                    row.rowHeight = (int) (height + 0.5);
                                }
                            }
                            column.updateWidth(textSize);
                        }
                        if (row != null) {
                            lastIndex = row.index;
                            if (!row.hidden) {
                                extent += row.getHeight();
                            }
                        }
                        if (extent > limit) {
                            break;
                        }
                    }
                } else {
                    misses++;
                }
                position++;
            }
            measuredExtent = extent;
            measuredIndex = lastIndex;
            measuredCount = counted;
            return previousWidth != width;
        }
        return false;
    }

    public final void dispose() {
        if (cells != null) {
            for (ReportCell cell : (Collection<ReportCell>) cells.values()) {
                cell.dataCell = null;
                cell.row = null;
                cell.column = null;
                cell.kind = null;
                cell.rangeKind = null;
                cell.linkJson = null;
                cell.size = null;
                ArrayList merged = cell.rowValues;
                if (merged != null) {
                    merged.clear();
                }
                ArrayList children = cell.columnValues;
                if (children != null) {
                    children.clear();
                }
                cell.rowValues = null;
                cell.columnValues = null;
                cell.label = null;
                cell.text = null;
                cell.label = null;
                TextLine layout = cell.layout;
                if (layout != null) {
                    layout.clear();
                }
                cell.layout = null;
                DrawItem shape = cell.shape;
                if (shape != null) {
                    shape.reset();
                    cell.shape = null;
                }
                cell.releaseShapes();
            }
            cells.clear();
        }
        cells = null;
        List scale = colorScale;
        if (scale != null) {
            scale.clear();
        }
        colorScale = null;
        List stops = colorStops;
        if (stops != null) {
            stops.clear();
        }
        colorStops = null;
        table = null;
    }

    public final ReportCell getCell(Integer position) {
        return (ReportCell) cells.get(position);
    }

    public final double getWidth() {
        double current = width;
        return table.getDoubleRowHeight() + current + extraWidth;
    }
}

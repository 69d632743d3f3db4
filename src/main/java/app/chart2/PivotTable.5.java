package app.chart2;

import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.SortKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.DataUtils;
import app.map.FormatOptions;
import render.Color;
import render.Font;
import render.Stroke;
import render.TextSize;
import unnamed.StringUtils;

/**
 * Pivot Table visualization. Converts from Tabular data to a rendering of a "Pivot Table".
 */
public class PivotTable extends ChartContext {

    public static final Font DEFAULT_FONT = new Font(Color.DIM_GREY);
    public static final Color accentColor = new Color("CC2C1C");
    public static final Color colorWhite;
    public static final Color colorBlack;
    public static final Color defaultCellBackground;
    public static final Stroke DEFAULT_BORDER;
    public static final Color BORDER_COLOR;
    public static final Color bothSidesStyle;
    public static final Color colorAlt;
    public static final int ALIGNMENT;

    public RowList data;
    public RowList filterState;
    public boolean hasFilter;
    public boolean busy;
    public Stroke activePaint;
    public Stroke bodyStyle;
    public boolean groupingEnabled;
    public boolean isWrapped;
    /** Use an accent color for negatives */
    public boolean highlightNegatives;
    public boolean compact2;
    public Stroke cornerStyle;
    public boolean allowWrap;
    public boolean hideValues;
    public boolean applyTotalColorsToColHeaders;
    public Stroke gtotalHeaderStyle;
    public boolean applyTotalColorsToRowHeaders;
    public Stroke borderPath;
    public boolean autoFit;
    public Stroke colheaderVertBorder;
    public boolean collapseSingle;
    public Stroke collapsedStyle;
    public Stroke colheaderHorzBorder;
    public double wClient;
    public Stroke arrowPaint;
    public double hClient;
    public Stroke caretPaint;
    public double dpi;
    public int heightCell;
    public Stroke cellStyle;
    public int columnIndex2;
    public ReportCell selectedCell;
    public TextSize txs;
    public String cellKey;
    public ArrayList sortColumns;
    public Color cellStyleOverride;
    public ArrayList filters;
    public Color axisColorB;
    public double endX;
    public boolean collapsed;
    public Color accentColor2;
    public Color altPaint;
    public boolean hasChanged;
    public Color gridPaint;
    public Color altRowKey;
    public Color rowKeyColor;
    public double endY;
    public int percentOfTotalDecimals = -1;
    public int rowPadding = 0;
    public int attrSubtotalRows = 0;
    public String separator = localize("TOTAL").toUpperCase();
    public boolean selectedState = true;
    public boolean allowHtmlLinksAndImages = true;
    public boolean showLabels = true;
    public int maxRowsDefault = 64;
    public Stroke defaultCellStyle = PivotTable.DEFAULT_BORDER;
    public Color HEADER_COLOR = new Color("#4b87b0");

    public final Stroke resolveBorder(final String fieldname, final Stroke defaultStyle) {
        String valueStyle = getOption(fieldname);
        if (valueStyle == null || valueStyle.length() <= 0)
            return defaultStyle;

        valueStyle = valueStyle.toLowerCase();
        if (valueStyle.contains("off"))
            return null;
        if (valueStyle.equals("default") || valueStyle != null && valueStyle.contains("inherit"))
        {
            return defaultStyle;
        }
        int border = -1;
        switch (valueStyle) {
            case "border_thin":
                border = 4;
                break;
            case "border_thick":
                border = 1;
                break;
            case "border_heavy":
                border = 2;
                break;
            case "border_extra_heavy":
                border = 3;
                break;
            case "border_off":
                border = 0;
                break;
        }

        if (border == 0)
            return null;

        // map the border setting to a line width
        switch (border) {
            case 1:
                border = 2;
                break;
            case 2:
                border = 3;
                break;
            case 3:
                border = 4;
                break;
            case 4:
                border = 1;
                break;
            default:
                border = 1;
        }

        Stroke defFont = defaultStyle;
        if (defFont == null)
            defFont = defaultCellStyle;

        Stroke style = new Stroke();
        style.color = defFont.color;
        style.width = defFont.width;
        if (border > 0)
            style.width = border;
        style.style = defFont.style;

        return style;

    }

    @Override
    public final boolean handleEvent(final OffsetScaleCanvas canvas, final Object obj) {

        if (selectedCell == obj) {

            if (!(interactionState != null && interactionState.startsWith("{\"internal\"")))
            {
                if (cellKey == null)
                    return false;
            }
        }

        if (data != null) {
            if (this.data.rows != null && this.data.rows.size() > 0) {
                for (Iterator<ReportLevel> itr = this.data.rows.iterator(); itr.hasNext();) {
                    Object col2 = itr.next();
                    if (col2 != null)
                        ((ReportLevel) col2).highlighted = false;

                }
            }
            if (this.data.columns != null && this.data.columns.size() > 0) {
                for (Iterator<ReportLevel> itr = this.data.columns.iterator(); itr.hasNext();) {
                    Object col2 = itr.next();
                    if (col2 != null)
                        ((ReportLevel) col2).highlighted = false;

                }
            }
        }

        cellKey = null;
        if (obj == null) {
            this.selectedCell = null;

            return true;
        }

        if (obj instanceof ReportCell) {
            this.selectedCell = (ReportCell) obj;
            if ((interactionState != null && interactionState.startsWith("{\"internal\""))) {
                cellKey = interactionState;
                return true;
            }

            this.selectedCell = (ReportCell) obj;

            if (hasPeriodData())
            {
                if (selectedCell != null && selectedCell.headerLevel != null)
                {
                    if (!selectedCell.headerLevel.expandable && !selectedCell.headerLevel.isMeasure() && !selectedCell.headerLevel.isTotal)
                        selectedCell.headerLevel.highlighted = true;
                }
            } else
                markLabelsDirty();

        }

        return true;
    }

    public boolean isGroupable(Cell cell) {
        boolean b;
        if (cell.getHeaderLevel() == 0)
            b = true;
        else
            b = "STRING".equals(cell.getFormulaText());

        return b;
    }

    public final ReportCell appendCell(ReportLevel level, String text) {
        ReportCell cell = new ReportCell(text);
        cell.padding = rowPadding;
        if (cellStyleOverride != null)
            cell.setKind(cellStyleOverride);
        if (rowKeyColor != null)
            cell.setKind(rowKeyColor);
        cell.applyState(altRowKey, rowKeyColor, this);
        level.addCell(cell, true);
        return cell;
    }

    public final Stroke applyStyleOverride(final String styleId, final Stroke defaultStyle) {
        Stroke result = defaultStyle;
        String valueStyle = getOption(styleId);

        if (defaultStyle == null)
            return defaultStyle;

        if (valueStyle != null && valueStyle.length() >= 6) {
            Stroke font = new Stroke(valueStyle, defaultStyle.width);

            result = font;
        }

        return result;
    }

    public void markHighlight(final ReportCell cell) {

        ReportLevel level = cell.level;

        if (level == null)
            return;

        addGroupsFromLevel(level.depth, this.data.rows);
        boolean onlyHovers = true;

        ResourceText.setDirty(onlyHovers);
        hasChanged = true;
    }

    public double cellWidth(ReportCell column) {

        double spacing = 0;
        if (column == null)
            return spacing;

        if (column.level.depth == 0 && groupingEnabled)
            spacing = 20;

        return spacing;
    }

    public boolean collapseFilters() {

        boolean needsUpdate = false;
        if (!groupingEnabled) {
            clearRowCache();

            return false;
        }

        int nDataLevels = -1;

        RowList.resetLevels(data.rows);
        RowList.resetLevels(data.columns);

        removeOption("collapsed_filters");

        if (filters != null && filters.size() > 0) {
            setOption("collapsed_filters", serializeFilters());

        } else
            setOption("collapsed_filters", "none");

        if (filters != null && filters.size() > 0) {
            applyGrouping();

            if (groupingEnabled) {
                for (Iterator<ReportLevel> itr = this.data.rows.iterator(); itr.hasNext();) {
                    Object nDataCols2 = itr.next();
                    if (nDataCols2 == null)
                        continue;

                    ReportLevel dataCol = (ReportLevel) nDataCols2;
                    if (dataCol.hidden || dataCol.expandable || dataCol.isTotal)
                        continue;

                    // an ungrouped level without children cannot be collapsed
                    if (!dataCol.grouped) {
                        if (dataCol.firstIndex < 0 && dataCol.lastIndex < 0) {
                            collapseEmptyRows();
                            return needsUpdate;
                        }
                    }
                    nDataLevels = 1;
                }

                if (nDataLevels > 0)
                {
                    removeOption("collapsed_filters");
                    if (filters != null) {
                        filters.clear();
                    } else
                        filters = new ArrayList();

                    ArrayList newFilters = this.data.collectFilters(0, this.data.rows);
                    this.filters.add(newFilters);
                    setOption("collapsed_filters", serializeFilters());

                    needsUpdate = true;
                }

            }
        }

        collapseEmptyRows();

        return needsUpdate;
    }

    @Override
    public void onEnabledChanged(final boolean enabled) {

        this.enabled = enabled;

        if (this.data == null || this.data.getRowCount() == 0 || this.data.getColumnCount() == 0) {
            this.enabled = false;
        }

        if (this.data != null) {

            this.data.clearSelection();
            this.data.refresh();
            this.data.needsRefresh = false;
        }

        this.hasFilter = true;

        this.busy = false;
    }

    /**
     * Stores the current column sort in the chart options.
     */
    public final void updateColumnSort() {

        removeOption("column_sort");
        if (sortColumns != null && sortColumns.size() > 0)
            setOption("column_sort", serializeColumnSort(sortColumns));
        else
            setOption("column_sort", "none");

    }

    public double cellPadding(ReportCell column) {

        double spacing = 0.0;
        if (column == null)
            return spacing;

        if (column.headerLevel != null && column.headerLevel.expandable) {
            if (showLabels) {
                spacing += 20;
            } else
                spacing = 0;

        }
        return spacing;
    }

    public void updateSortColumns(String sortJson) {
        if (groupingEnabled) {
            ArrayList sc = ChartJsonParser.parseSortOrders(options, sortJson);
            if (sc != null && sc.size() > 0) {
                ArrayList temp = new ArrayList();
                String name = ((ReportLevel) data.columns.get(0)).name;
                String type = ((ReportLevel) data.columns.get(0)).dataType;

                boolean hasDimensionFirstSort = false;
                for (Iterator itr = sc.iterator(); itr.hasNext();) {
                    SortKey key = (SortKey) itr.next();

                    if (isFirstSortKey(key)) {
                        hasDimensionFirstSort = true;
                        temp.add(key);
                        break;
                    }
                }

                if (sortColumns != null && sortColumns.size() > 0) {
                    if (isFirstSortKey((SortKey) this.sortColumns.get(0)) && !hasDimensionFirstSort) {
                        temp.add(this.sortColumns.get(0));
                    }

                    for (Iterator itr2 = sc.iterator(); itr2.hasNext();) {
                        SortKey key = (SortKey) itr2.next();
                        if (!key.field.equals(name)) {
                            if (key.direction != 0) {
                                temp.add(key);
                            }
                        }

                    }
                    sortColumns = temp;
                } else {
                    sortColumns = new ArrayList();

                    for (Iterator itr = sc.iterator(); itr.hasNext();) {
                        SortKey key = (SortKey) itr.next();
                        if (key.direction != 0) {
                            this.sortColumns.add(key);
                        }
                    }

                    if (sortColumns.size() != 0 && isFirstSortKey((SortKey) sortColumns.get(0)))
                        return;

                    SortKey key = new SortKey(name, type, 1);
                    this.sortColumns.add(0, key);

                }
            }
        } else {
            sortColumns = ChartJsonParser.parseSortOrders(options, sortJson);
        }

    }

    /**
     * Adds the parsed filter list of the cell at the given index of the level, if it has one.
     */
    public final void collectCellText(int index, ArrayList outColumns, ReportLevel level, boolean checkParent) {
        ReportCell cell = level.getCell(index);
        if (cell == null || "\u0001".equals(cell.getBaseText()))
            return;

        String filterStr = cell.linkJson;
        if (filterStr == null)
            filterStr = cell.buildLinkText(this);

        if (filterStr != null && checkParent)
            outColumns.add(ChartJsonParser.parseFilterList(options, filterStr));
    }

    public final void applyDisplayTypes() {
        if (data != null && data.columns != null && data.columns.size() > 0) {

            for (ReportLevel level : (List<ReportLevel>) data.columns) {

                String displayType = getStringProperty(level, "tableColumn_displayType");
                if (displayType == null)
                    continue;

                if (displayType.equalsIgnoreCase("image")) {
                    for (ReportCell cell : (Collection<ReportCell>) level.cells.values()) {
                        String displayPrefix = getStringProperty(level, "tableColumn_displayPrefix");
                        String displaySuffix = getStringProperty(level, "tableColumn_displaySuffix");
                        String heading = cell.getBaseText();
                        if (displayPrefix != null)
                            heading = androidx.compose.material.icons.automirrored.filled.a_2.i(displayPrefix, heading);

                        if (displaySuffix != null)
                            heading = androidx.compose.material.icons.automirrored.filled.a_2.i(heading, displaySuffix);

                        if (heading != null && heading.toLowerCase().startsWith("https://") && cell.dataCell != null) {
                            cell.heading = ChartStrings.unescapeHtml(ChartStrings.escapeHtml(heading));
                            cell.size = new TextSize((double) maxRowsDefault, (double) maxRowsDefault);
                        }
                    }
                }

                if (displayType.equalsIgnoreCase("link")) {
                    for (ReportCell cell : (Collection<ReportCell>) level.cells.values()) {
                        String displayPrefix = getStringProperty(level, "tableColumn_displayPrefix");
                        String displaySuffix = getStringProperty(level, "tableColumn_displaySuffix");
                        String displayLabel = getStringProperty(level, "tableColumn_displayLabel");

                        // the link target is built from the cell text, the label property sets the shown text
                        String heading = cell.getBaseText();
                        if (displayPrefix != null && displayPrefix.trim().length() > 0)
                            heading = androidx.compose.material.icons.automirrored.filled.a_2.i(displayPrefix, heading);

                        if (displaySuffix != null && displaySuffix.trim().length() > 0)
                            heading = androidx.compose.material.icons.automirrored.filled.a_2.i(heading, displaySuffix);

                        if (heading != null && heading.toLowerCase().startsWith("https://") && cell.dataCell != null) {

                            String heading2 = ChartStrings.unescapeHtml(ChartStrings.escapeHtml(heading));
                            String label;
                            if (displayLabel == null || displayLabel.trim().length() == 0)
                                label = cell.getBaseText();
                            else
                                label = displayLabel;
                            String label2 = ChartStrings.unescapeHtml(ChartStrings.escapeHtml(label));

                            if (cell.linkJson == null) {
                                cell.setText(label2);
                                cell.buildLink(heading2, null, cell.getBaseText());
                                cell.kind = HEADER_COLOR;
                            }
                        }
                    }
                }

            }
        }
    }

    public final void addTotalColumn(ArrayList totalColumns, String serial, String filter, int c, int newDepth, int total, ReportLevel experiment, ReportLevel src) {

        // find the filter row whose first cell matches the filter value
        ReportLevel data = null;
        if (this.filterState != null && this.filterState.getRowCount() > c) {
            data = (ReportLevel) this.filterState.rows.get(c);

            ReportCell extra = data.getCell(0);
            if (filter == null || !filter.equals(extra.getBaseText())) {
                Cell dataCell = extra.dataCell;
                if (dataCell == null || filter == null || !dataCell.text.equals(filter)) {
                    data = null;

                    if (this.filterState != null && this.filterState.getRowCount() > 0) {

                        for (Iterator<ReportLevel> itr = this.filterState.rows.iterator(); itr.hasNext();) {
                            data = (ReportLevel) itr.next();
                            extra = data.getCell(0);

                            if (filter != null && filter.equals(extra.getBaseText())) {
                                break;
                            } else {
                                data = null;
                            }
                        }
                    }

                }
            }
        }

        if (data != null) {

            ReportLevel col = new ReportLevel(true);
            col.owner = this;

            col.depth = newDepth;
            col.title = serial;
            String s2 = StringUtils.concatThree(serial, " ", separator);

            if (compact2)
                s2 = StringUtils.concatThree(separator, " ", serial);

            col.indent = 0;
            col.background = altPaint;
            col.padding = this.attrSubtotalRows;

            int nTotalCols = this.data.columns.size();

            boolean totalColSkipped = false;
            for (int c2 = 0; c2 < nTotalCols; c2++)
            {
                int ac = total;
                if (experiment.getCell(c2) != null && !Double.isNaN(experiment.findCell(Integer.valueOf(c2)).getNumericValue())) {
                    ac = (int) Math.round(experiment.findCell(Integer.valueOf(c2)).getNumericValue());
                }

                ReportLevel totalCol = (ReportLevel) this.data.columns.get(c2);

                String str;
                Color strokeColor = accentColor;

                if (totalCol.hidden || totalCol.spanned && totalColSkipped) {

                    ReportCell ap2 = new ReportCell("");

                    ap2.level = totalCol;
                    ap2.applyState(altPaint, gridPaint, this);
                    col.addCell(ap2, true);

                    continue;

                } else if (!totalColSkipped) {
                    // the first visible column holds the total label
                    totalColSkipped = true;

                    str = s2;
                    strokeColor = accentColor;
                    ReportCell ap2 = new ReportCell(str);

                    ap2.filterValue = filter;
                    ap2.padding = this.attrSubtotalRows;
                    if (cellStyleOverride != null)
                        ap2.setKind(this.cellStyleOverride);

                    ap2.applyState(altPaint, gridPaint, this);

                    if (totalCol.numeric && this.highlightNegatives) {
                        ReportCell dataCell = data.getCell(c2);
                        if (dataCell != null && dataCell.getNumericValue() < 0.0)
                            ap2.setKind(strokeColor);

                    }

                    if (src != null) {
                        ReportCell src2 = src.getCell(c2);
                        if (src2 != null) {
                            ap2.style = src2.style;
                            ap2.level = src2.level;
                        }
                    }

                    col.addCell(ap2, true);

                } else 
                {
                    String str2 = null;
                    ReportCell cell;
                    if (totalCol.numeric)
                    {  
                        String dataCalc = totalCol.unit;
                        if (dataCalc == null)
                            dataCalc = null;

                        if (totalCol.hideUnit)
                            dataCalc = null;

                        ReportCell totalCell = data.getCell(c2);
                        double sum = totalCell.getNumericValue();

                        ReportCell cell2;
                        if ((totalCol.properties != null && totalCol.properties.get("tableColumn_dataCalculation") != null) || !this.isWrapped && !totalCol.rawTotals) {

                            cell2 = new ReportCell(totalCell);
                            cell2.setText(totalCol.formatValue(sum));
                            cell2.unit = dataCalc;
                        } else {
                            // percent of the column total
                            double d = experiment.getCell(c2).getNumericValue();
                            double d2;
                            if (d != 0.0)
                                d2 = sum / d;
                            else
                                d2 = 0.0;


                            FormatOptions opt = this.formatOptions;
                            if (percentOfTotalDecimals > -1) {
                                opt = new FormatOptions(opt);
                                opt.decimals = percentOfTotalDecimals;
                                opt.decimalsSet = true;
                                opt.forceDecimals = true;
                            }
                            cell2 = new ReportCell(opt.format(d2, true));
                            cell2.unit = dataCalc;

                        }

                        cell2.sortValue = Double.NaN;
                        if (this.cellStyleOverride != null)
                            cell2.setKind(this.cellStyleOverride);

                        cell2.applyState(altPaint, gridPaint, this);

                        cell2.padding = attrSubtotalRows;

                        if (sum < 0.0 && this.highlightNegatives) {
                            cell2.setKind(strokeColor);
                        }
                        cell = cell2;
                    } else 
                    {
                        /* Count rendered not represented in underlying data type */
                        ReportCell cell2 = data.getCell(c2);
                        double sum = cell2.getNumericValue();

                        if (Double.isNaN(sum))
                            sum = DataUtils.parseDoubleOr(cell2.getBaseText(), Double.NaN);

                        if (this.hideValues) {
                            cell = new ReportCell("");
                        } else {
                            str2 = androidx.core.content.a_2.f((int) Math.round(sum));
                            String unit = localize("COUNT");

                            if (totalCol.unit != null && totalCol.unit.length() > 0 && !totalCol.hideUnit) {
                                unit = totalCol.unit;
                            } else {
                                if (totalCol.hideUnit)
                                    unit = null;

                                if (ac > 0)
                                {
                                    str2 = AppHelpers.concatWithInt(str2, " / ", ac);
                                }
                            }
                            cell = new ReportCell(str2);
                            cell.unit = unit;
                        }

                        cell.sortValue = Double.NaN;
                        if (this.cellStyleOverride != null)
                            cell.setKind(this.cellStyleOverride);

                        cell.applyState(altPaint, gridPaint, this);

                        cell.padding = attrSubtotalRows;
                    }

                    if (src != null) {
                        ReportCell src2 = src.getCell(c2);
                        if (src2 != null) {
                            cell.style = src2.style;
                            cell.level = src2.level;
                        }
                    }

                    col.addCell(cell, true);
                }
            }

            col.firstIndex = 0;
            col.setWrap(allowWrap);
            totalColumns.add(col);
        }
    }

    public String getColumnLabel(Cell cell) {
        return "COLUMN";
    }

    public final void refreshSubtotals() {
        if (data != null && data.owner != null && data.owner.allowHtmlLinksAndImages) {
            if (data.rows != null && data.rows.size() > 0) {
                for (ReportLevel extra : (List<ReportLevel>) data.rows) {
                    data.owner.cancelLoad();
                    if (extra != null) {
                        PivotTable owner = data.owner;
                        Map map = extra.cells;
                        if (map != null) {
                            for (ReportCell cell : (Collection<ReportCell>) map.values())
                                cell.parseMarkup(owner);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}

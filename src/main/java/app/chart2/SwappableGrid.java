package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.SortKey;
import app.map.ChartController;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.DrawItem;
import render.StrokeStyle;

public final class SwappableGrid extends PivotTable {
    // True while rows and columns are exchanged for rendering
    public boolean swapped;

    public SwappableGrid(ChartController host, String type, int version) {
        super(host, type, version);
    }

    public static void markFirstColumns(int count, List list) {
        if (list != null && list.size() > 0) {
            int idx = 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ReportLevel level = (ReportLevel)it.next();
                if (level != null) { if (idx++ < count) level.header = true; else level.header = false; }
            }
        }
    }

    public void swapLayout() {
        Axis e = data;
        List rows = e.columns;
        List cols = e.rows;
        e.columns = cols;
        e.rows = rows;
        List columnLevels;
        ReportLevel level;
        if (data.columns != null && data.columns.size() > 0) {
            Iterator it = data.columns.iterator();
            while (it.hasNext()) { level = (ReportLevel)it.next(); if (level != null) level.isRow = true; }
        }
        columnLevels = data.rows;
        if (columnLevels != null && columnLevels.size() > 0) {
            Iterator it2 = columnLevels.iterator();
            while (it2.hasNext()) { level = (ReportLevel)it2.next(); if (level != null) level.isRow = false; }
        }
        columnLevels = data.rows;
        if (columnLevels != null && columnLevels.size() > 0) {
            Iterator it3 = columnLevels.iterator();
            while (it3.hasNext()) {
                level = (ReportLevel)it3.next();
                if (level != null && level.cells != null) {
                    Iterator cellIt = level.cells.values().iterator();
                    while (cellIt.hasNext()) {
                        ReportCell cell = (ReportCell)cellIt.next();
                        ReportLevel tmp = cell.column;
                        cell.column = cell.row;
                        cell.row = tmp;
                    }
                }
            }
        }
        int oldRows = data.frozenCount;
        int newRows = data.frozenCount = data.leafCount;
        data.leafCount = oldRows;
        int newCols = columnCount;
        columnCount = columnCount2;
        columnCount2 = newCols;
        markFirstColumns(newRows, data.columns);
        markFirstColumns(data.leafCount, data.rows);
    }

    public boolean undoSwap() {
        if (swapped) { swapLayout(); swapped = false; return true; }
        return false;
    }

    public void applySwap() {
        if (!swapped) { swapLayout(); swapped = true; }
    }

    @Override
    public boolean acceptsItem(DrawItem s) {
        undoSwap();
        boolean result = super.acceptsItem(s);
        applySwap();
        if (result) reloadRows();
        return result;
    }

    @Override
    public void applySortFromHeader(ReportCell c) {
        boolean wasSwapped = undoSwap();
        super.applySortFromHeader(c);
        if (wasSwapped) applySwap();
    }

    @Override
    public void setDataset(ChartData dataset) {
        super.setDataset(dataset);
        swapped = false;
    }

    @Override
    public void reset() {
        super.reset();
        swapped = false;
    }

    @Override
    public CellBorders buildCellStyle(ReportCell c) {
        if (!swapped) return super.buildCellStyle(c);
        StrokeStyle boldStroke = gridLinePaint;
        StrokeStyle leftBorder = applyParenthesizeNegatives;
        ReportLevel row = c.row;
        ReportLevel column = c.column;
        int colIndex = column.index;
        int rowIndex = row.index;
        ReportLevel prevCol = previousColumn(colIndex);
        StrokeStyle bottomBorder = null;

        StrokeStyle rightBorder;
        if (rowIndex != 0 && !hasActiveFilter(row)) {
            rightBorder = null;
        } else {
            rightBorder = gridLinePaint;
        }

        if (colIndex == 0) {
            bottomBorder = applyParenthesizeNegatives;
            leftBorder = null;
        }

        if (prevCol != null) {
            if (!column.header && prevCol.header) {
                bottomBorder = applyParenthesizeNegatives;
            } else if (prevCol.collapsed) {
                ReportLevel visibleParent = findVisibleItem(colIndex);
                if (visibleParent != null && visibleParent.header) {
                    bottomBorder = applyParenthesizeNegatives;
                }
            }
        }

        return new CellBorders(rightBorder, bottomBorder, boldStroke, leftBorder);
    }

    @Override
    public void markHighlight(ReportCell c) {
        boolean wasSwapped = undoSwap();
        super.markHighlight(c);
        if (wasSwapped) applySwap();
    }

    @Override
    public double cellWidth(ReportCell c) {
        if (!swapped) return super.cellWidth(c);
        double w = 0.0D;
        if (c != null) {
            int swappedRow = c.row.index;
            ReportLevel swappedCol = c.column;
            if (swappedRow == 0 && groupingEnabled && !swappedCol.header && !swappedCol.isTotal) w = 20.0D;
        }
        return w;
    }

    @Override
    public double cellPadding(ReportCell c) {
        if (!swapped) return super.cellPadding(c);
        double pad = 0.0D;
        if (c == null) {
            pad = 0.0D;
        } else {
            ReportLevel swappedRow = c.column;
            if (swappedRow != null && swappedRow.header) {
                pad += 0;
                if (showLabels) pad += 20.0D;
            }
        }
        return pad;
    }

    @Override
    public void updateNumericColumns() {
        super.updateNumericColumns();
        if (data != null && data.columnCount() > 0) ((ReportLevel)data.columns.get(0)).setAlignment(0);
    }

    @Override
    public SortKey findFilterForCell(ReportCell c) {
        if (!swapped) return super.findFilterForCell(c);
        ReportLevel swappedCol = c.row;
        String colName = swappedCol != null ? swappedCol.fieldName : null;
        String colTable = swappedCol != null ? swappedCol.dataType : null;
        String colLabel = swappedCol != null ? swappedCol.aggregateFunction : null;
        return colName != null ? findFilter(colName, colTable, colLabel) : null;
    }

    @Override
    public void resetFilters(ReportCell c) {
        boolean wasSwapped = undoSwap();
        super.resetFilters(c);
        if (wasSwapped) applySwap();
    }

    @Override
    public void applyGrouping() {
        if (groupingEnabled && filters != null && filters.size() > 0) {
            boolean wasSwapped = undoSwap();
            ArrayList keys = new ArrayList();
            keys.add(Integer.valueOf(0));
            data.applyFilters(filters, keys, null);
            if (wasSwapped) applySwap();
        }
    }

    @Override
    public void attachCanvas(CanvasSink out) {
        this.canvas = out;
        if (data == null || data.columns.size() == 0 || data.rowCount() == 0) {
            layoutPending = false;
        } else {
            if (layoutPending) {
                removeOption("column_widths");
                undoSwap();
                super.attachCanvas(out);
                applySelectedIndex();
                updateCounts();
                applySwap();
            }
        }
    }

    @Override
    public void updateSortState() {
        selectedRow = -1; lastPageRow = -1; collapsed2 = false;
    }

    @Override
    public boolean shouldShowCell(ReportCell c) {
        if (allGroupNames) return true;
        if (!swapped) return super.shouldShowCell(c);

        ReportLevel swappedRow = c.row;
        ReportLevel swappedCol = c.column;
        int rowIndex = swappedRow.index;
        int colIndex = swappedCol.index;

        if (swappedCol.header) return true;

        if (rowIndex == 0 && groupingEnabled) {
            if (bold) {
                if (!swappedCol.collapsed && !swappedCol.isTotal) {
                    ReportLevel prevCol = previousColumn(colIndex);
                    if (prevCol == null || !prevCol.collapsed) {
                        if (!matchesNextColumn(c, rowIndex, colIndex)) {
                            ReportLevel nextCol = nextRow(colIndex);
                            if (nextCol != null && nextCol.collapsed) {
                                return false;
                            }
                            return true;
                        }
                    }
                    return false;
                }
            } else if (matchesPreviousColumn(c, rowIndex, colIndex)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int computeCellPriority(ReportCell c) {
        if (!swapped) return super.computeCellPriority(c);
        ReportLevel swappedRow = c.row;
        ReportLevel swappedCol = c.column;
        int rowIndex = swappedRow.index;
        int colIndex = swappedCol.index;
        boolean hasHeader = swappedCol.header;
        int priority = 1;
        int sortCount = 0;

        if (hasHeader) {
            int headerPriority;
            if (groupingEnabled && colIndex == 0 && rowIndex == 0) {
                headerPriority = swappedRow.collapsed ? 200 : 100;
            } else {
                headerPriority = 0;
            }
            if (showLabels) {
                if (!"\u0001".equals(c.getBaseText())) {
                    ArrayList sortColumns = this.sortColumns;
                    if (sortColumns != null && sortColumns.size() > 0) sortCount = this.sortColumns.size();
                    SortKey sk = findFilterForCell(c);
                    if (sk != null) {
                        int idx = indexOfItem(sk);
                        int dir = sk.sortDirection;
                        if (dir == 1) {
                            headerPriority += 20;
                            return sortCount != 1 ? headerPriority + idx + 1 : headerPriority;
                        }
                        if (dir == -1) {
                            headerPriority += 30;
                            return sortCount != 1 ? headerPriority + idx + 1 : headerPriority;
                        }
                    }
                }
                if (c == selectedCell) headerPriority += 10;
            }
            return headerPriority;
        }

        if (!groupingEnabled) return 0;
        if (rowIndex != 0) return 0;
        if (swappedCol.isTotal) return 0;

        if (bold) {
            if (!swappedCol.collapsed) return 0;
            ReportLevel nextRow = nextRow(colIndex);
            if (nextRow != null && nextRow.collapsed) {
                if (!matchesNextColumn(c, rowIndex, colIndex)) return priority;
                ReportLevel nextRow2 = nextRow(colIndex);
                if (nextRow2 != null && nextRow2.collapsed && isSpanEnd(c, rowIndex, colIndex + 1, 0)) return priority;
            }
        } else {
            if (swappedCol.collapsed && isPreviousColumnCollapsed(colIndex) &&
                    (colIndex <= 0 || !matchesPreviousColumn(c, rowIndex, colIndex) ||
                     isPreviousColumnCollapsed(colIndex) && isSpanStart(c, rowIndex, colIndex - 1, 0))) {
                if (matchesNextColumn(c, rowIndex, colIndex)) priority = 2;
            } else {
                priority = 0;
            }
            if (matchesPreviousColumn(c, rowIndex, colIndex)) return priority;
            if (!matchesNextColumn(c, rowIndex, colIndex)) {
                ReportLevel nextRow = nextRow(colIndex);
                if (nextRow == null || !nextRow.collapsed) return priority;
                ReportLevel nextRow2 = nextRow(colIndex);
                if (nextRow2 != null) {
                    ReportCell nextCell = nextRow2.getCell(rowIndex);
                    if (nextCell != null && "\u0001".equals(nextCell.getBaseText())) return priority;
                }
            }
        }

        return 2;
    }
}

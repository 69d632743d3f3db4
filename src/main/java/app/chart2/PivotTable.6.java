package app.chart2;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.RowComparator;
import app.data.SortKey;
import app.locale.ChartLocalization;
import app.map.ChartStrings;
import app.map.DataUtils;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Rectangle;
import render.Stroke;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

public class PivotTable extends ChartContext {

    // Color applied to cells holding a negative value.
    public static final Color2 accentColor = new Color2("CC2C1C");

    public static final Color2 colorWhite;

    public static final Color2 colorBlack;

    public static final Color2 BORDER_COLOR;

    public static final int ALIGN_CENTER;

    public Color2 ROW_COLOR;

    public RowList data;

    public String colorSetting;

    public RowList filterState;

    public String colorSetting2;

    public RowList cellState;

    public String labelText2;

    public ChartData leftFont;

    public String headerText;

    public ChartData rightFont;

    public String barColorSetting;

    public ChartData centerFont;

    public String groupText;

    public ReportLevel cellValue;

    public String filterKey;

    public boolean hasSelection;

    public boolean dirty;

    public List cellList;

    public String activeFilterText;

    public ArrayList colorList2;

    public TableCell borderStyle;

    public Stroke collapsedStyle;

    public boolean clampNegatives;

    public boolean applySubtotalColorsToColHeaders;

    public boolean applyTotalColorsToColHeaders;

    public double barWidthSetting;

    public double heightCell;

    public Stroke separatorStyle;

    public double endX;

    public double heightHeader;

    public double gridWidth;

    public double heightRow;

    public double bottomInset;

    public int indentLevel;

    public Stroke axisStyle;

    public TableCell selectedCell;

    public Integer hoverKey;

    public TextSize viewport;

    public int selectedColumnIndex;

    public Integer cachedIndex;

    public ArrayList sortColumns;

    public FormatOptions xAxisFormat;

    public int selectedRowIndex;

    public Color2 cellStyleOverride;

    public Color2 borderPaint;

    public ArrayList filters;

    public boolean frozenRows;

    public double barWidth;

    public boolean collapsed2;

    public Color2 accentColor2;

    public double labelWidth;

    public double cellWidth;

    public boolean hasChanged;

    public Color2 previousColor;

    public double barHeight;

    public Integer fixedWidth;

    public Fill axisMeta;

    /**
     * Text styles built by getOrCreateStyle, keyed by buildCacheKey.
     */
    public final HashMap colorMap = new HashMap<>();

    public int attrSubtotalHeaderRows = 0;

    public double baseSize = 13.0;

    public int rowHeight2 = 6;

    public int attrTotalRow = 6;

    public int attrSubtotalRows = 0;

    public boolean showLabels = true;

    public boolean alphanumericSorting = true;

    public double marginRight = 5.0;

    public double marginBottom = 4.0;

    public double inset = 3.0;

    public Color2 currentColor = PivotTable.DEFAULT_TEXT_COLOR;

    public int scrollX = 0;

    public int scrollY = 0;

    /**
     * In these fields, -1 means none.
     */
    public int lastPageRow = -1;

    public int selectedRow = -1;

    public int activeIndex = -1;

    public int hitRowEnd = -1;

    public int dragIndex = -1;

    public int focusColumnIndex = -1;

    @Override
    public final ChartData buildVarianceDataset(ChartData data) {
        // Works on a clone, so the caller's data is never modified. Variance-only mode rewrites
        // value columns in place; otherwise variance columns are inserted.
        ChartData dataTable = data.clone();
        int n = dataTable.getColumnCount();
        String varianceAxis = ChartLocalization.getLocalizedValue("VARIANCE", "en-US");
        String varianceKey = this.localize("VARIANCE");
        // A missing option counts as false.
        boolean absoluteMode = getOption("show_pop_var_as_value") != null ? DataUtils.isTrueString(getOption("show_pop_var_as_value")) : false;
        boolean posNegMode = getOption("show_variance_only") != null ? DataUtils.isTrueString(getOption("show_variance_only")) : false;
        // Variance-only mode overwrites each value column with its variance against column 0 and
        // adds no columns.
        if (posNegMode) {
            int j = 1;
            while (j < n) {
                DataColumn column = dataTable.getColumn(j);
                // With a single value column (n == 2) the column keeps its name and type; only its
                // values change.
                if (n > 2) {
                    column.name = TextMathUtils.concatThree(varianceAxis, " - ", ((DataColumn) dataTable.columns.get(j)).name);
                    column.label = TextMathUtils.concatThree(varianceKey, " - ", ((DataColumn) dataTable.columns.get(j)).getLabel());
                    column.dataType = "variance";
                }
                for (int i = 0; i < dataTable.getRowCount(); ++i) {
                    DataColumn row = dataTable.getRow(i);
                    Cell firstCell = (Cell) row.cells.get(0);
                    Cell c = (Cell) row.cells.get(j);
                    c.computedValue = this.computeVarianceValue(absoluteMode, firstCell, c);
                }
                ++j;
            }
        } else {
            // Insert a variance column after each column that continues the previous series.
            int colIdx = -1;
            int currentSeriesIndex = 0;
            for (int j2 = 0; j2 < dataTable.getColumnCount(); ++j2) {
                DataColumn col = dataTable.getColumn(j2);
                int seriesIndex;
                int seriesSubIndex;
                if (col != null) {
                    String seriesKey = col.name;
                    if (seriesKey != null && seriesKey.length() > 0) {
                        // The text after the first colon is the series number. Without a colon the
                        // whole name is parsed; an empty or unparseable name gives -1.
                        int last = seriesKey.indexOf(":");
                        if (last > 0) {
                            seriesKey = seriesKey.substring(last + 1);
                        }
                        seriesIndex = DataUtils.parseIntOr(seriesKey, -1);
                    } else {
                        seriesIndex = -1;
                    }
                    // The text before the first colon is the sub-index. Only a sub-index above 0
                    // gets a variance column.
                    String subKey = col.name;
                    if (subKey != null && subKey.length() > 0) {
                        int last = subKey.indexOf(":");
                        if (last > 0) {
                            subKey = subKey.substring(0, last);
                        }
                        seriesSubIndex = DataUtils.parseIntOr(subKey, -1);
                    } else {
                        seriesSubIndex = -1;
                    }
                } else {
                    seriesIndex = -1;
                    seriesSubIndex = -1;
                }
                // A new series number makes this column the base for later columns of the same
                // series. The base itself never gets a variance column.
                if (seriesIndex != colIdx) {
                    colIdx = seriesIndex;
                    currentSeriesIndex = j2;
                } else if (seriesSubIndex > 0) {
                    // Example: columns named "0:1", "1:1", "2:1" all belong to series 1. "1:1"
                    // gets a variance column at index 2, compared with column 0. The loop then
                    // resumes at "2:1", now at index 3, and inserts at 4, again against column 0.
                    int insertAt = j2 + 1;
                    DataColumn scratch = new DataColumn(null, varianceAxis, "", insertAt);
                    scratch.label = varianceKey;
                    scratch.name = TextMathUtils.concatThree(varianceAxis, " - ", col.name);
                    scratch.label = TextMathUtils.concatThree(varianceKey, " - ", col.getLabel());
                    scratch.dataType = "variance";
                    if (dataTable.getRowCount() > 0) {
                        scratch.owner = dataTable.getRow(0).owner;
                    }
                    List columns = dataTable.columns;
                    // insertAt may equal the column count; then nothing is shifted and the column
                    // is appended.
                    if (columns != null && columns.size() >= insertAt) {
                        int lastColumn = dataTable.columns.size() - 1;
                        List rows = dataTable.rows;
                        if (rows != null && rows.size() > 0) {
                            // Shift the cells right of the insertion point one column further.
                            for (DataColumn r : (List<DataColumn>) dataTable.rows) {
                                if (r != null && r.cells.size() > 0) {
                                    for (int k = lastColumn; k >= insertAt; k--) {
                                        Cell moved = (Cell) r.cells.get(k);
                                        if (moved != null) {
                                            // Cells are keyed by column index, so each cell is
                                            // removed under its boxed key and put back one higher.
                                            // Walking from the last column down means a cell is
                                            // never overwritten before it has been moved.
                                            r.cells.remove(Integer.valueOf(k));
                                            r.cells.put(k + 1, moved);
                                        }
                                    }
                                }
                            }
                        }
                        dataTable.columns.add(insertAt, scratch);
                        ChartData.updateColumnOrder(dataTable.columns);
                    }
                    for (int r = 0; r < dataTable.getRowCount(); r++) {
                        DataColumn row = dataTable.getRow(r);
                        // The base and current cells sit at or before j2, so the shift above has
                        // not moved them.
                        this.fillVarianceCell(absoluteMode, insertAt, scratch, r, row, (Cell) row.cells.get(currentSeriesIndex), (Cell) row.cells.get(j2));
                    }
                    // Skips the inserted column; the loop's increment then moves on to the next
                    // original column.
                    j2 = insertAt;
                }
            }
            // Indexes are reassigned once, after all insertions, since each insertion moves every
            // later column.
            ChartData.assignIndexes(dataTable.columns);
        }
        return dataTable;
    }

    /**
     * A missing override is taken from the theme's cell color, or NEAR_BLACK. Cells that already
     * have a kind keep it.
     */
    public final void applyColors() {
        if (this.cellStyleOverride == null) {
            Color2 paletteColor = this.theme.theme.cellColor;
            this.cellStyleOverride = paletteColor == null ? Color2.NEAR_BLACK : paletteColor;
        }
        Color2 styleColor = this.cellStyleOverride;
        if (styleColor != null && this.data != null) {
            List cells = this.data.items;
            if (cells != null && cells.size() > 0) {
                for (ReportLevel cell : (List<ReportLevel>) this.data.items) {
                    Map cellKeys;
                    if (cell == null || (cellKeys = cell.cellMap) == null || cellKeys.size() <= 0) continue;
                    for (TableCell c : (Collection<TableCell>) cell.cellMap.values()) {
                        if (c.kind != null) continue;
                        c.setKind(styleColor);
                    }
                }
            }
        }
        // getFallbackColor is null under a dark theme, so black text and border apply only on a
        // light background. ROW_COLOR overrides both text colors.
        if (this.getFallbackColor() != null && !DataUtils.isDarkColor(this.getFallbackColor())) {
            this.currentColor = colorBlack;
            this.borderPaint = colorBlack;
        }
        if (this.theme.darkTheme) {
            this.currentColor = colorWhite;
        }
        if (this.ROW_COLOR != null) {
            this.currentColor = this.ROW_COLOR;
        }
    }

    /** Step back past hidden levels and return the first visible one. */
    public final ReportLevel findVisibleItem(int index) {
        ReportLevel item = this.getPreviousColumn(index);
        // Steps back one index at a time until a visible level or null is found.
        while (item != null && item.hidden) {
            item = this.getPreviousColumn(--index);
        }
        return item;
    }

    /** Refresh the hoverKey / cachedIndex pair from the currently selected cell. */
    public final void updateHoverLabels() {
        this.hoverKey = null;
        this.cachedIndex = null;
        // Both stay null unless the selected cell has both a row and a column.
        if (this.selectedCell != null && this.selectedCell.row != null && this.selectedCell.column != null) {
            this.hoverKey = this.selectedCell.row.index;
            this.cachedIndex = this.selectedCell.column.index;
        }
    }

    @Override
    public void attachCanvas(CanvasSink canvas) {
        // cellList becomes the theme's own extraFilters list, not a copy, so clearing it in
        // release also empties the theme's list.
        this.cellList = this.theme.extraFilters;
        this.canvas = canvas;
        // Empty data hides the table. Layout runs only while visible is true; this method never
        // sets it back to true.
        if (this.data == null || this.data.getRowCount() == 0 || this.data.getColumnCount() == 0) {
            this.visible = false;
            return;
        }
        if (!this.visible) {
            return;
        }
        this.layoutAll();
    }

    @Override
    public final boolean dragVertTrack() {
        int oldVerticalOffset = this.vertOffset;
        double padding = this.data.padding;
        Rectangle frame = this.frame;
        // The track leaves 3 px at each end, hence 6 off the length and 3 added to the top.
        // scrollX is also taken off the height.
        double trackLength = frame.height - padding - 6.0 - this.scrollX;
        double trackTop = frame.top + padding + 3.0;
        // Thumb length is proportional to the visible share: a 100 px track over 400 px of content
        // gives a 25 px thumb.
        double thumbLength = trackLength * trackLength / (this.viewport.height - padding);
        this.vertOffset = (int) (this.getDragPosition() / (trackLength - thumbLength) * (this.viewWidth - (int) trackTop - (int) (thumbLength / 2.0)));
        this.clampVertOffset();
        return this.vertOffset != oldVerticalOffset;
    }

    public void applySelectedIndex() {
        if (this.data != null && this.fixedWidth != null) {
            this.data.selectIndex(this.fixedWidth, false);
        }
    }

    public void resetDefaultSizes() {
        int size = this.theme.fontFace;
        // A zero fontFace keeps the current sizes.
        if (size == 0) {
            return;
        }
        this.rowHeight2 = size;
        this.attrTotalRow = size;
        this.attrSubtotalRows = size;
        this.attrSubtotalHeaderRows = size;
    }

    @Override
    public void release(ChartData data) {
        // Each list is cleared before its reference is dropped.
        super.release(data);
        if (this.data != null) {
            this.data.clear();
        }
        this.data = null;
        if (this.cellState != null) {
            this.cellState.clear();
        }
        this.cellState = null;
        if (this.filterState != null) {
            this.filterState.clear();
        }
        this.filterState = null;
        if (this.leftFont != null) {
            this.leftFont.release();
        }
        this.leftFont = null;
        if (this.cellValue != null) {
            this.cellValue.release();
        }
        this.centerFont = null;
        this.cellValue = null;
        this.labelCache = null;
        this.valueCache = null;
        this.rangeCache = null;
        this.textCache = null;
        if (this.cellList != null) {
            this.cellList.clear();
        }
        this.cellList = null;
        if (this.colorList2 != null) {
            this.colorList2.clear();
        }
        this.colorList2 = null;
        this.selectedCell = null;
        this.borderStyle = null;
    }

    @Override
    public final Color2 getFallbackColor() {
        if (this.theme.darkTheme) {
            return null;
        }
        return this.theme.theme.getBackgroundColor();
    }

    @Override
    public final boolean dragHorzThumbBy(double startOffset, double endOffset) {
        // Returns true only when the offset actually changed.
        int oldHorizontalOffset = this.horzOffset;
        this.scrollHorzByDelta(startOffset, endOffset);
        return this.horzOffset != oldHorizontalOffset;
    }

    /** Re-apply the row list colors with both header color flags forced on. */
    public void refreshSelectedMarks() {
        // Runs only when at least one of the two colors is set.
        if (this.data != null && (this.borderPaint != null || this.accentColor2 != null)) {
            boolean old9 = this.applySubtotalColorsToColHeaders;
            boolean old10 = this.applyTotalColorsToColHeaders;
            this.applyTotalColorsToColHeaders = true;
            this.applySubtotalColorsToColHeaders = true;
            // Both header flags are forced on only for this call and then restored, so their
            // stored values are unchanged afterwards.
            this.data.setColors(this.borderPaint, this.accentColor2, false);
            this.applySubtotalColorsToColHeaders = old9;
            this.applyTotalColorsToColHeaders = old10;
        }
    }

    /** Pick the font size and family for a cell from the kind of its row and column; later checks win. */
    public final TextStyle2 createLabelStyle(Integer defaultBold, boolean applyColors, TableCell cell) {
        double fontSize = this.baseSize;
        String fontFamily = null;
        if (cell != null) {
            ReportLevel dimension = cell.row;
            ReportLevel series = cell.column;
            // Later checks override earlier ones: row kinds beat column kinds, and a subtotal row
            // has the last word.
            if (series.isTotal()) {
                fontSize = this.heightRow;
                fontFamily = this.filterKey;
            }
            if (series.isSubtotal) {
                fontSize = this.bottomInset;
                fontFamily = this.groupText;
            }
            if (series.isGrandTotal) {
                fontSize = this.gridWidth;
                fontFamily = this.barColorSetting;
            }
            if (dimension.isHeaderTotal) {
                fontSize = this.heightHeader;
                fontFamily = this.headerText;
            }
            if (dimension.isTotal()) {
                fontSize = this.heightCell;
                fontFamily = this.labelText2;
            }
            if (dimension.isGrandTotal) {
                fontSize = this.barWidthSetting;
                fontFamily = this.colorSetting;
            }
            if (dimension.isSubtotal) {
                fontSize = this.endX;
                fontFamily = this.colorSetting2;
            }
        }
        // Kinds without a family of their own use the theme family.
        if (fontFamily == null) {
            fontFamily = this.theme.fontFamily;
        }
        if (applyColors) {
            // Shrinks by half a point at 9 or less and by a full point above: 13 becomes 12, 9
            // becomes 8.5.
            fontSize -= (fontSize <= 9.0) ? 0.5 : 1.0;
        }
        // A null defaultBold falls back to the theme's fontFace.
        int fontStyle = defaultBold == null ? this.theme.fontFace : defaultBold;
        return this.getOrCreateStyle(fontSize, fontStyle, fontFamily);
    }

    /** Reset every per-kind font size to the base size. */
    public final void resetFontSizes() {
        double base = this.baseSize;
        this.barWidthSetting = base;
        this.endX = base;
        this.heightCell = base;
        this.heightHeader = base;
        this.gridWidth = base;
        this.bottomInset = base;
        this.heightRow = base;
    }

    @Override
    public final boolean dragVertThumbBy(double startOffset, double endOffset) {
        int oldVerticalOffset = this.vertOffset;
        this.scrollVertByDelta(startOffset, endOffset);
        return this.vertOffset != oldVerticalOffset;
    }

    public void applyZoomLevel() {
        if (this.data != null) {
            this.data.setHeight(this.rowHeight2, false);
        }
    }

    /** Cached text style per size, style and family. */
    public final TextStyle2 getOrCreateStyle(double fontSize, int fontStyle, String fontFamily) {
        String key = PivotTable.buildCacheKey(fontSize, fontStyle, fontFamily);
        HashMap styles = this.colorMap;
        TextStyle2 style = (TextStyle2) styles.get(key);
        // Styles are shared by every caller asking for the same size, style and family, and are
        // always created black.
        if (style == null) {
            style = new TextStyle2(fontFamily, fontSize, Color2.BLACK, Integer.valueOf(fontStyle));
            styles.put(key, style);
        }
        return style;
    }

    /** Mark the row and column of the selected cell for a repaint. */
    public void markLabelsDirty() {
        if (this.selectedCell != null) {
            if (this.selectedCell.row != null) {
                this.selectedCell.row.dirty = true;
            }
            if (this.selectedCell.column != null) {
                this.selectedCell.column.dirty = true;
            }
        }
    }

    @Override
    public final String getOption(String name) {
        if (this.options == null) {
            return null;
        }
        return ChartStrings.lookupScalar(name, this.options);
    }

    @Override
    public final boolean panHorz(double startOffset, double endOffset) {
        int oldHorizontalOffset = this.horzOffset;
        if (this.viewport != null && this.viewport.width + this.scrollY > this.frame.width) {
            int horizontalDelta = (int) (startOffset - endOffset);
            this.horzOffset = this.horzAnchor - horizontalDelta;
            this.clampHorzOffset();
            if (oldHorizontalOffset != this.horzOffset) {
                return true;
            }
        }
        return false;
    }

    /** Hide the levels whose 1-based positions are listed in the comma-separated filter text. */
    public final void applyHiddenIndices() {
        if (this.activeFilterText == null || this.data == null) {
            return;
        }
        if (this.data.items == null || this.data.items.size() <= 0) {
            return;
        }
        String[] tokens = this.activeFilterText.split(",");
        for (int i = 0; i < tokens.length; ++i) {
            int visibleRank = DataUtils.parseIntOr(tokens[i], -1);
            // Positions are 1-based. Non-numeric, zero and out-of-range entries are skipped. "1,3"
            // hides the first and third levels. Levels are only ever hidden here, never shown
            // again.
            if (visibleRank < 1 || visibleRank >= 1 + this.data.items.size()) continue;
            ((ReportLevel) this.data.items.get(visibleRank - 1)).hidden = true;
        }
    }

    public void updateSortState() {
        // Rows are frozen when the model is paged or its selected index is one past the last row.
        this.frozenRows = this.dataModel != null && (this.dataModel.pageSize != 0 || (this.dataModel.selectedIndex != -1 && this.dataModel.selectedIndex == this.dataModel.getRowCount()));
        if (this.frozenRows) {
            // Uses lastPageRow only when collapsed2 is set and lastPageRow is not -1. Otherwise it
            // uses pageSize, or -1 when the model is unpaged.
            this.selectedRow = this.collapsed2 && this.lastPageRow != -1 ? this.lastPageRow : (this.dataModel.pageSize != 0 ? this.dataModel.pageSize : -1);
            this.dataModel.hidden = false;
        } else {
            this.selectedRow = -1;
        }
        // lastPageRow and collapsed2 are cleared on every call.
        this.lastPageRow = -1;
        this.collapsed2 = false;
    }

    /** Split the "filters" array of the label JSON into one string per filter object. */
    @Override
    public final void layoutChildren(ArrayList args) {
        int start;
        if (this.label != null && this.label.contains("filters\":[{")) {
            // The search starts past index 5 so it skips the outer object's own opening brace.
            // Example: {"filters":[{"a":1},{"b":2}]} yields {"a":1} and {"b":2}.
            start = this.label.indexOf("{", 5);
            int end = this.label.lastIndexOf("]");
            String filtersSub = this.label.substring(start, end);
            int sep = filtersSub.indexOf("},{");
            while (sep > 0) {
                // The closing brace stays on this piece and the rest starts at the next opening
                // brace.
                args.add(filtersSub.substring(0, sep + 1));
                filtersSub = filtersSub.substring(sep += 2, filtersSub.length());
                sep = filtersSub.indexOf("},{");
            }
            args.add(filtersSub);
        }
    }

    @Override
    public final Set getOptionKeys() {
        if (this.options != null) {
            return this.options.keySet();
        }
        return null;
    }

    @Override
    public final boolean panVert(double startOffset, double endOffset) {
        int oldVerticalOffset = this.vertOffset;
        // Panning applies only when the content height plus scrollX exceeds the frame; otherwise
        // it returns false.
        if (this.viewport != null && this.viewport.height + this.scrollX > this.frame.height) {
            int verticalDelta = (int) (startOffset - endOffset);
            // The delta is start minus end on both axes, but here it is added while panHorz
            // subtracts it.
            this.vertOffset = this.vertAnchor + verticalDelta;
            this.clampVertOffset();
            if (oldVerticalOffset != this.vertOffset) {
                return true;
            }
        }
        return false;
    }

    public final void clampNegativeValues() {
        // Only root levels are walked.
        if (this.clampNegatives && this.data != null && this.data.rootLevels != null && this.data.rootLevels.size() > 0) {
            for (ReportLevel r : (List<ReportLevel>) this.data.rootLevels) {
                Map cellKeys;
                if (r == null || (cellKeys = r.cellMap) == null || cellKeys.size() <= 0) continue;
                for (TableCell c : (Collection<TableCell>) r.cellMap.values()) {
                    Cell cell = c.dataCell;
                    Color2 negColor = accentColor;
                    if (cell != null) {
                        // A cell with data is judged by its computed value alone; percentValue and
                        // numericValue are checked only when it has none. NaN never counts as
                        // negative.
                        if (Double.isNaN(cell.getComputedValue()) || c.dataCell.getComputedValue() >= 0.0) continue;
                        c.setKind(negColor);
                        continue;
                    }
                    if (!Double.isNaN(c.percentValue) && c.percentValue < 0.0) {
                        c.setKind(negColor);
                        continue;
                    }
                    if (Double.isNaN(c.numericValue) || !(c.numericValue < 0.0)) continue;
                    c.setKind(negColor);
                }
            }
        }
    }

    public final void selectAtPoint(double x, double y, boolean clear) {
        Object tag;
        DrawItem item = this.hitTest((int) x, (int) y, this.canvas);
        TableCell cell = item != null && (tag = item.tag) != null && tag instanceof TableCell ? (TableCell) tag : null;
        if (cell != null) {
            // clear sets a new anchor at this cell. On a cell hit, the drag end follows only once
            // an anchor exists.
            if (clear) {
                this.activeIndex = cell.row.index;
                this.hitRowEnd = cell.column.index;
            }
            if (this.activeIndex != -1) {
                this.dragIndex = cell.row.index;
                this.focusColumnIndex = cell.column.index;
            }
            return;
        }
        item = this.hitTest((int) x, (int) y, this.canvas);
        ReportLevel row = item != null && (tag = item.tag) != null && tag instanceof ReportLevel ? (ReportLevel) tag : null;
        if (row != null) {
            double lX = 0.0;
            ReportLevel col = null;
            // horzOffset is at most 0, so subtracting it turns a view x into a content x.
            x += -this.horzOffset;
            // Find the visible column under the horizontal position.
            for (ReportLevel r : (List<ReportLevel>) this.data.items) {
                if (r.hidden) continue;
                // Each column covers (left, right]. A point exactly on a left edge belongs to the
                // column before, and x at 0 matches none.
                if (x > lX && x <= r.getSpan() + lX) {
                    col = r;
                    break;
                }
                lX = r.getSpan() + lX;
            }
            if (col != null) {
                if (clear) {
                    this.activeIndex = row.index;
                    this.hitRowEnd = col.index;
                }
                this.dragIndex = row.index;
                this.focusColumnIndex = col.index;
            }
        }
    }

    @Override
    public final void clampHorzOffset() {
        // Offsets range from getAvailableHeight() up to 0. The upper bound is applied last, so a
        // positive lower bound still yields 0.
        double minDX = this.getAvailableHeight();
        if (this.horzOffset < minDX) {
            this.horzOffset = (int) minDX;
        }
        if (this.horzOffset > 0) {
            this.horzOffset = 0;
        }
    }

    /**
     * Sort the data model (and the secondary data, if any) by the resolved sort columns, or reset
     * the order when there are none, then rebuild the row lists.
     */
    public final void applySortAndRefresh() {
        // Nothing is sorted or rebuilt while rows are frozen or labels are hidden.
        if (this.frozenRows) {
            return;
        }
        if (!this.showLabels) {
            return;
        }
        ArrayList pendingSort = this.sortColumns;
        sorted: {
            if (pendingSort != null && pendingSort.size() > 0) {
                ChartData dc = this.dataModel;
                List<SortKey> sortList;
                if (this.sortColumns != null && this.sortColumns.size() > 0) {
                    sortList = new ArrayList<>();
                    for (SortKey ca : (ArrayList<SortKey>) this.sortColumns) {
                        DataColumn attribute = dc.findColumnByFieldAndValue(ca.columnName, ca.displayName);
                        String colName = ca.columnName;
                        // Falls back to a lookup by field name alone. Keys whose column is still
                        // not found are dropped.
                        if (attribute == null) {
                            attribute = this.dataModel.findColumnByField(colName);
                        }
                        if (attribute != null) {
                            int direction = ca.sortDirection;
                            String originType = ca.dataType;
                            SortKey termCol = new SortKey(colName, originType, direction);
                            termCol.displayName = attribute.getAggregationName();
                            termCol.columnType = attribute.columnType;
                            sortList.add(termCol);
                        }
                    }
                    // With no resolvable keys, the rows return to their default order below.
                    if (sortList.size() == 0) {
                        sortList = null;
                    }
                } else {
                    sortList = null;
                }
                if (sortList != null) {
                    boolean flag1 = false;
                    ChartData model = this.dataModel;
                    // Week labels are applied before sorting, and only when the model's time unit
                    // is WEEK and a sort column is flagged.
                    if (model != null && "WEEK".equals(model.timeUnit)) {
                        for (SortKey sk : sortList) {
                            if (this.dataModel.findColumnByField(sk.columnName).isFlagged()) {
                                flag1 = true;
                                break;
                            }
                        }
                    }
                    if (this.leftFont != null) {
                        if (flag1) {
                            ChartJsonParser.applyWeekLabels(this.leftFont);
                        }
                        ChartData secondary = this.leftFont;
                        RowComparator comparator = new RowComparator();
                        comparator.sortKeys = sortList;
                        comparator.alphanumeric = this.alphanumericSorting;
                        // Collections.sort is stable, so rows that compare equal keep their
                        // previous order. The secondary data is sorted with the same keys before
                        // the primary.
                        Collections.sort(secondary.rows, comparator);
                        ChartData.assignIndexes(secondary.rows);
                        secondary.rowCache = null;
                    }
                    if (flag1) {
                        ChartJsonParser.applyWeekLabels(this.dataModel);
                    }
                    ChartData primary = this.dataModel;
                    RowComparator comparator = new RowComparator();
                    comparator.sortKeys = sortList;
                    comparator.alphanumeric = this.alphanumericSorting;
                    Collections.sort(primary.rows, comparator);
                    ChartData.assignIndexes(primary.rows);
                    // The sort changes row indexes, so the row cache is dropped.
                    primary.rowCache = null;
                    break sorted;
                }
            }
            if (this.leftFont != null) {
                this.leftFont.sortRowsAndSetMode(0);
            }
            this.dataModel.sortRowsAndSetMode(0);
        }
        // Row lists are rebuilt after any sort or reset; cellValue is then reset and the dirty
        // flag cleared.
        if (this.filterState != null) {
            this.filterState.clear();
        }
        if (this.leftFont != null) {
            this.filterState = new RowList(this.leftFont, this, false);
        }
        this.data = new RowList(this.dataModel, this, true);
        this.cellValue = null;
        this.dirty = false;
    }

    /** Width of the cell's column, widened by the horizontal scroll margin for the last column. */
    public double computeHoverOffset(TableCell cell) {
        double v = 0.0;
        if (cell.column != null) {
            v = cell.column.getSpan();
        }
        // Only the column at lastIndex() - 1 is widened. scrollY adds to widths here and in
        // panHorz, while scrollX adds to heights.
        if (this.scrollY > 0 && cell.column == this.data.items.get(this.data.lastIndex() - 1)) {
            v += (double) this.scrollY;
        }
        return v;
    }
}

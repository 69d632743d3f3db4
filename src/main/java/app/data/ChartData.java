/*
 * Holds a chart's table and the operations on it. Rows and columns are both DataColumn objects,
 * and each Cell sits in its row's cells map and in its column's cells map, linked back to the row
 * through formatInfo and to the column through displayInfo. Each DataColumn carries two numbers:
 * rowCount, its position in its own list, which the next and previous navigation methods scan
 * from, and columnIndex, the key under which the other side's maps store its cells. Mutators keep
 * visibleCount, visibleColumnCount, the selection counts and the grouped, lockedLayout and enabled
 * flags in step, and call resetCachedValues or resetTotals once the set of counted cells changes.
 * clone, subset and limitRows start from copyWithoutData and rebuild every row, column and cell
 * link, while pivot and buildValueSeries reshape the data into new objects; JSON filter text
 * becomes row or column selections, and buildFilterString turns the visible rows of a filtered
 * table back into filter JSON.
 */
package app.data;

import app.chart.ChartJsonParser;
import app.json.JsonArray2;
import app.json.JsonObject2;
import app.locale.ChartLocalization;
import app.map.ChartComponent;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.Node2;
import com.selsavan.charting.json.JSONException;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChartData {
    /**
     * dataKey and source are passed unchanged to copies made by copyWithoutData and to the objects
     * that pivot builds.
     */
    public String dataKey;
    public String source;
    /**
     * Compared with literal view names by isGroupedView, isItemValue, isLegacy and isLineChart;
     * pivot results get nogroup-item-value and buildValueSeries results get item-value.
     */
    public String viewType;
    /**
     * Rows in display order. A row's cells map is keyed by the columnIndex of each cell's column,
     * which is how getCell reads it.
     */
    public List rows;
    /**
     * Columns in display order. A column's cells map is keyed by the row's columnIndex, the key
     * that removeRow deletes and ensureTotalRow writes.
     */
    public List columns;
    /**
     * Number of rows whose grouped flag is false; a true grouped flag marks a hidden row. It
     * starts at -1, the constructor sets it to the row count, hideAllRows sets 0, and the
     * single-row hide and show methods move it by one.
     */
    public int visibleCount;
    /**
     * Column counterpart of visibleCount, kept by setColumnHidden, showAllColumns, replaceColumns
     * and recountVisibleColumns.
     */
    public int visibleColumnCount;
    /**
     * Number of columns whose lockedLayout flag is set; lockedLayout is the selection mark for
     * both rows and columns.
     */
    public int selectedColumnCount;
    /**
     * Number of rows whose lockedLayout flag is set, kept by setRowSelected, selectAllRows and
     * clearRowSelection.
     */
    public int selectedRowCount;
    /**
     * True while column selection is in force; getUnselectedNames returns null while it is false.
     */
    public boolean anySelected;
    /**
     * Row counterpart of anySelected. On a one-row table the first toggleRowSelection sets it
     * while selectedRowCount stays 0.
     */
    public boolean allSelected;
    /**
     * Last mode passed to setSortMode; sortItems maps it to a comparator.
     */
    public int sortMode;
    /**
     * Whether the rows were reversed after the last sort; applyGrouping reads it to restore the
     * order after its own sort.
     */
    public boolean reversed;
    public String title;
    /**
     * Set when a row is hidden and cleared once all rows are visible again; buildFilterString
     * returns null unless it is set.
     */
    public boolean filtered;
    /**
     * Column counterpart of filtered: setColumnHidden sets it when hiding, and it clears once
     * every column is visible again.
     */
    public boolean collapsed;
    /**
     * Compared with DAY, WEEK, MONTH, QUARTER and YEAR. While it is null, addGroupColumns and
     * applyGrouping do nothing.
     */
    public String timeUnit;
    public boolean timeSeries;
    /**
     * Becomes the tag of the conditions that buildFilterString builds.
     */
    public String filterGroup;
    /**
     * Set by swapRowsAndColumns, which then refuses to run again; getFirstMap reads metadata from
     * rows while it is set.
     */
    public boolean transposed;
    public boolean selectable;
    public boolean grouped;
    public boolean hidden;
    /**
     * pivot only acts while this is set, and getUnselectedRowNames then prefers cell text over row
     * names.
     */
    public boolean multiSeries;
    /**
     * Value from the first entry of a GROUP1 config in applyConfig; selectRowsNamed keeps only
     * rows whose GROUP1 child text equals it. group2Column does the same for GROUP2.
     */
    public String group1Column;
    public String group2Column;
    /**
     * Cached sums of column totals, where NaN means not computed yet. getTotalSum fills totalAll,
     * getTotal fills totalPlain or totalFlagged, and resetTotals sets all three back to NaN.
     */
    public double totalAll;
    public double totalPlain;
    public double totalFlagged;
    /**
     * Raised by the highlight methods when they mark a cell and cleared by clearHighlights.
     */
    public boolean needsRefresh;
    public String subtitle;
    public int stepSize;
    /**
     * Maps a column format to its column position. indexOfName builds it on demand through
     * buildNameIndex.
     */
    public HashMap indexByName;
    public JsonObject2 config;
    /**
     * Column of per-row totals made by ensureTotalRow, or the only column when there is just one.
     * setSortMode and sortByColumn drop it so that it is rebuilt in the new row order.
     */
    public DataColumn summary;
    /**
     * applyGrouping acts only while this is positive and sets it back to 0 when done.
     */
    public int pendingRemovals;
    public List extras;
    /**
     * Names tested by containsName and indexOfSelectedName; the code checks for VALUE, ITEM,
     * SERIES and ANNOTATION_DATE among them.
     */
    public List selectedNames;
    public List annotations;
    /**
     * copyWithoutData gives the copy new maps that hold the same keys and values.
     */
    public List rowMaps;
    public int pageSize;
    public int selectedIndex;
    public boolean dirty;
    public boolean stale;
    public boolean sortable;
    public boolean locked;
    /**
     * Extra columns whose values live as cell children: slot i of a cell's children array belongs
     * to extraColumns.get(i), and indexOfColumnLabel finds a slot by the column's format.
     */
    public List extraColumns;
    public ArrayList groupNames;
    public String label;
    public String valueLabel;
    public String valueAlias;
    public boolean fiscal;
    public boolean prepared;
    public boolean showRows;
    public boolean simpleInsert;
    public boolean visible = true;
    public int filterGroupCount;
    /** Rows appended after the data (forecast rows); removeAddedRows takes them off again. */
    public int addedRows;

    /**
     * Keeps the given lists as they are, without copying them. rows and columns must not be null,
     * because their sizes are read at the end even though assignRowIndexes accepts null. Every row
     * and column starts out visible and unselected, with totals NaN until first computed.
     */
    public ChartData(String dataKey, String source, String viewType, List rows, List columns, List extraColumns) {
        this.visibleCount = -1;
        this.visibleColumnCount = -1;
        this.selectedColumnCount = 0;
        this.selectedRowCount = 0;
        this.sortMode = 0;
        this.group1Column = null;
        this.group2Column = null;
        this.totalAll = Double.NaN;
        this.totalPlain = Double.NaN;
        this.totalFlagged = Double.NaN;
        this.selectedIndex = -1;
        this.dataKey = dataKey;
        this.source = source;
        this.viewType = viewType;
        this.rows = rows;
        this.columns = columns;
        this.extraColumns = extraColumns;
        // Numbers rowCount for rows and for columns by position; the columnIndex keys stay as the
        // caller built the cells maps.
        assignRowIndexes(rows);
        assignRowIndexes(this.columns);
        int size = columns.size();
        this.visibleColumnCount = size;
        this.visibleCount = rows.size();
    }

    /**
     * Runs none of the defaults above, so totals start at 0.0 rather than NaN and counts at 0;
     * copyWithoutData sets those fields itself after calling this.
     */
    public ChartData() {
    }

    /**
     * Adds a column named name whose format is also name, the key that buildNameIndex and
     * indexOfColumnLabel look up. Without a cell the type is DOUBLE and no metadata is copied.
     */
    public static void addItem(ArrayList columns, Cell cell, String name) {
        DataColumn column;
        // With a cell, the type comes from the cell's column, metadata and settings are the same
        // objects as that column's, and the label comes from the cell's header info.
        if (cell != null) {
            column = new DataColumn(name, cell.displayInfo.dataType);
            DataColumn cellColumn = cell.displayInfo;
            column.metadata = cellColumn.metadata;
            column.label = cell.getHeaderInfo();
            column.settings = cellColumn.settings;
            column.format = name;
        } else {
            column = new DataColumn(name, "DOUBLE");
            column.format = name;
        }
        columns.add(column);
    }

    /**
     * Sets each item's columnIndex to its position in the list, which makes that position the key
     * the other side's cells maps use for it. A null list is ignored.
     */
    public static void assignItemIndexes(List items) {
        if (items != null) {
            Iterator it = items.iterator();
            int i = 0;
            while (it.hasNext()) {
                ((DataColumn) it.next()).columnIndex = i;
                i++;
            }
        }
    }

    /**
     * Sets each item's rowCount to its position in the list. The navigation methods start their
     * scans from rowCount, so this has to run again after any reorder or removal; a null list is
     * ignored.
     */
    public static void assignRowIndexes(List items) {
        if (items != null) {
            Iterator it = items.iterator();
            int i = 0;
            while (it.hasNext()) {
                ((DataColumn) it.next()).rowCount = i;
                i++;
            }
        }
    }

    /**
     * Builds an EQUALS condition on the cell's column and header info, turns it into filter JSON
     * and wraps it as the only element of a filters array.
     */
    public static String buildFilterJson(Cell cell) {
        ArrayList values = new ArrayList();
        String headerInfo = cell.getHeaderInfo();
        Condition2 condition = new Condition2(cell.displayInfo, headerInfo, "EQUALS");
        condition.values = values;
        return TextMathUtils.concat("{\"filters\":[", ChartStrings.filterJson(condition, true), "]}");
    }

    public static void copyParts(Cell target, Cell source) {
        Cell[] sourceChildren;
        // Copies every child of source except the first into a new array on target, so three children
        // give two. With fewer than two children, target is left as it is.
        if (source != null && (sourceChildren = source.children) != null && sourceChildren.length > 1) {
            target.children = new Cell[sourceChildren.length - 1];
            for (int i = 1; i < source.children.length; i++) {
                // Source child i lands in target slot i - 1, so source child 1 becomes target
                // child 0.
                target.setChildAt(i - 1, source.getChild(i));
            }
        }
    }

    /**
     * Maps a sort mode to a comparator. Mode 1 picks a different comparator when byEnabledTotal is set, and
     * modes outside 0 to 7 leave the list unchanged.
     */
    public static void sortItems(int mode, List items, boolean byEnabledTotal) {
        if (items == null) {
            return;
        }
        // Each mode has its own comparator: 0 uses 1, 2 uses 5, 3 uses 7, 4 uses 8, 5 uses 6, 6
        // uses 4 and 7 uses 9. Collections.sort is stable, so items that compare equal keep their
        // previous relative order.
        if (mode == 0) {
            Collections.sort(items, new CellComparator(1));
            return;
        }
        if (mode == 1 && byEnabledTotal) {
            Collections.sort(items, new CellComparator(2));
            return;
        }
        if (mode == 1) {
            Collections.sort(items, new CellComparator(3));
            return;
        }
        if (mode == 6) {
            Collections.sort(items, new CellComparator(4));
            return;
        }
        if (mode == 2) {
            Collections.sort(items, new CellComparator(5));
            return;
        }
        if (mode == 5) {
            Collections.sort(items, new CellComparator(6));
            return;
        }
        if (mode == 3) {
            Collections.sort(items, new CellComparator(7));
        } else if (mode == 4) {
            Collections.sort(items, new CellComparator(8));
        } else if (mode == 7) {
            Collections.sort(items, new CellComparator(9));
        }
    }

    /**
     * Strings that are equal match at once. For a numeric column type, two strings that both parse
     * to the same non-NaN number also match. Anything that fails to parse becomes NaN, and NaN
     * never equals anything, so two different non-numeric strings never match.
     */
    public static boolean valuesMatch(DataColumn column, String value, String otherValue) {
        if (value != null && value.equals(otherValue)) {
            return true;
        }
        if (ParamChecks.isNumericType(column.dataType)) {
            double number = ParamChecks.parseDoubleOr(value, Double.NaN);
            if (number == ParamChecks.parseDoubleOr(otherValue, Double.NaN) && !Double.isNaN(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a DATE extra column for the given group level and gives every cell of every row a child
     * label for its period. That label is one Cell per row, shared by all of the row's cells.
     */
    public final void addDateGroup(int levels, int level, String locale, String pattern) {
        String label;
        int annotationDateIndex;
        // The new column's name is the pattern, and its format is built from GROUP and the level.
        // That format is the label applyConfig compares with GROUP1 and GROUP2, and the label
        // indexOfColumnLabel looks up.
        DataColumn groupColumn = new DataColumn(pattern, "DATE");
        groupColumn.format = TextMathUtils.concatInt("GROUP", level);
        if (this.extraColumns == null) {
            this.extraColumns = new ArrayList();
        }
        // Appended last, so its position in extraColumns is size - 1, which is the child slot
        // every cell's label goes into below.
        this.extraColumns.add(groupColumn);
        Iterator rowIt = this.rows.iterator();
        // Keys in groupColumn.cells run 1, 2, 3 and so on, one per cell, and continue from row to
        // row: two rows of three cells use keys 1 to 3 and then 4 to 6.
        int nextKey = 1;
        while (rowIt.hasNext()) {
            DataColumn row = (DataColumn) rowIt.next();
            if (row != null && row.cells != null) {
                long timestamp = row.timestamp;
                // A weekly row without a timestamp borrows one from the ANNOTATION_DATE child of
                // its first cell. This happens only when that name is listed in selectedNames and
                // has an extra column.
                if (timestamp == 0 && this.timeUnit.equals("WEEK") && containsName("ANNOTATION_DATE") && (annotationDateIndex = indexOfColumnLabel("ANNOTATION_DATE")) != -1 && row.firstCell() != null && row.firstCell().getChild(annotationDateIndex) != null) {
                    timestamp = row.firstCell().getChild(annotationDateIndex).longValue;
                }
                String timeUnit = this.timeUnit;
                boolean singleLevel = levels == 1;
                String type = "";
                // A row without a timestamp, or data without a time unit, gets an empty label.
                if (timestamp != 0 && timeUnit != null) {
                    // Level 1 uses the next coarser unit and level 2 the one after it. DAY and
                    // WEEK give MONTH and then QUARTER, MONTH gives QUARTER and then YEAR, QUARTER
                    // gives YEAR and no second unit, YEAR gives neither, and any other unit leaves
                    // both null.
                    String firstUnit = timeUnit.equals("DAY") ? "MONTH" : null;
                    String secondUnit = timeUnit.equals("DAY") ? "QUARTER" : null;
                    if (timeUnit.equals("WEEK")) {
                        secondUnit = "QUARTER";
                        firstUnit = "MONTH";
                    } else if (timeUnit.equals("MONTH")) {
                        secondUnit = "YEAR";
                        firstUnit = "QUARTER";
                    } else if (timeUnit.equals("QUARTER")) {
                        secondUnit = null;
                        firstUnit = "YEAR";
                    } else if (timeUnit.equals("YEAR")) {
                        secondUnit = null;
                        firstUnit = null;
                    }
                    // Level 1 with a first unit is formatted by that unit. Anything else uses the
                    // second unit if there is one, or an empty label if not, so level 1 of YEAR
                    // data and level 2 of QUARTER data both end up empty.
                    label = (level != 1 || firstUnit == null) ? secondUnit != null ? ChartJsonParser.formatDateLabel(timestamp, secondUnit, false, 0, locale, null, singleLevel) : "" : ChartJsonParser.formatDateLabel(timestamp, firstUnit, false, 0, locale, null, singleLevel);
                } else {
                    label = "";
                }
                // One label cell per row. It is also stored in groupColumn once under each of that
                // row's cell keys.
                Cell labelCell = new Cell(label, type);
                Iterator keyIt = row.cells.keySet().iterator();
                int key = nextKey;
                while (keyIt.hasNext()) {
                    Cell cell = (Cell) row.cells.get(keyIt.next());
                    Cell[] children = cell.children;
                    // Grows the children array to the number of extra columns, moving the existing
                    // children across and nulling the old slots. A cell with one child, once a
                    // second extra column is added, gets a two-slot array with its old child kept
                    // in slot 0.
                    if (children == null || children.length < this.extraColumns.size()) {
                        int size = this.extraColumns.size();
                        Cell[] oldChildren = cell.children;
                        if (oldChildren == null || size > oldChildren.length) {
                            Cell[] newChildren = new Cell[size];
                            if (oldChildren != null) {
                                int index = 0;
                                while (true) {
                                    Cell[] copied = cell.children;
                                    if (index >= copied.length) {
                                        break;
                                    }
                                    newChildren[index] = copied[index];
                                    copied[index] = null;
                                    index++;
                                }
                            }
                            cell.children = newChildren;
                        }
                    }
                    // Writes only the last extra slot. An array that is already longer keeps its
                    // other slots.
                    cell.children[this.extraColumns.size() - 1] = labelCell;
                    groupColumn.cells.put(key, labelCell);
                    key++;
                }
                nextKey = key;
            }
        }
    }

    /**
     * Adds one date group column per level, never more than two however large levels is. Nothing is
     * added without a time unit, without rows, or for a time series. Level 1 is added first, so
     * its extra column sits before level 2's.
     */
    public final void addGroupColumns(int levels, String locale) {
        if (this.timeUnit != null && levels > 0) {
            List rows = this.rows;
            if (rows != null && rows.size() > 0 && !this.timeSeries) {
                // The pattern is read from the first row's settings, so that row must have
                // settings.
                String pattern = ((DataColumn) this.rows.get(0)).settings.pattern;
                if (levels > 0) {
                    addDateGroup(levels, 1, locale, pattern);
                }
                if (levels > 1) {
                    addDateGroup(levels, 2, locale, pattern);
                }
            }
        }
    }

    /**
     * Stores a group value only when the JSON has label, values and column, the label names an
     * extra column whose name equals column, and containsName also lists the label. Only the
     * GROUP1 and GROUP2 labels store anything, each taking the first entry of values;
     * selectRowsNamed then narrows rows by them.
     */
    public final void applyConfig(JsonObject2 json) throws JSONException {
        int labelIndex;
        if (json.map.containsKey("label") && json.map.containsKey("values") && json.map.containsKey("column")) {
            String column = json.getString("column");
            JsonArray2 values = json.getJsonArray("values");
            String groupLabel = json.getString("label");
            labelIndex = indexOfColumnLabel(groupLabel);
            if (containsName(groupLabel) && labelIndex != -1 && getExtraColumn(labelIndex) != null && getExtraColumn(labelIndex).name != null && getExtraColumn(labelIndex).name.equals(column)) {
                if (groupLabel.equals("GROUP1")) {
                    this.group1Column = values.getString(0);
                } else if (groupLabel.equals("GROUP2")) {
                    this.group2Column = values.getString(0);
                }
            }
        }
    }

    /**
     * Only a String that starts with { after trimming is parsed. A JSON error is printed and
     * otherwise ignored. The column entry only has to be present; its value is not read, and no
     * title check is passed on.
     */
    public final void applyFilterJson(Object filter) {
        if (filter instanceof String) {
            try {
                String text = ((String) filter).trim();
                if (text.startsWith("{")) {
                    JsonObject2 json = new JsonObject2(text);
                    if (json.map.containsKey("operand") && json.map.containsKey("values") && json.map.containsKey("column")) {
                        applyFilterOperator(json.getString("operand"), json.getJsonArray("values"), null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Operands are upper-cased, so in and IN act alike. NOT_IN clears the row selection and then
     * selects the named rows; IN selects every row and then unselects the named ones. When title
     * is not null, a row must also have that title to match.
     */
    public final void applyFilterOperator(String operand, JsonArray2 values, String title) {
        if (operand != null) {
            operand = operand.toUpperCase();
        }
        // c records which operand matched and keeps 65535 when none did. The hash code only
        // narrows the candidates; the equals test decides.
        char c = 65535;
        switch (operand.hashCode()) {
            case -1986339279:
                if (operand.equals("NOT_IN")) {
                    c = 0;
                    break;
                }
                break;
            case 2341:
                if (operand.equals("IN")) {
                    c = 1;
                    break;
                }
                break;
            case 501348328:
                if (operand.equals("BETWEEN")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c == 0) {
            clearRowSelection();
            selectRowsNamed(title, ChartStrings.toStringList(values), true);
        } else if (c == 1) {
            selectAllRows();
            selectRowsNamed(title, ChartStrings.toStringList(values), false);
        }
    }

    /**
     * Reads an object with an applyfilters entry. When that entry is not an array, both row and
     * column selections are cleared and nothing more happens. Parse errors are printed and
     * ignored.
     */
    public final void applyFiltersJson(Object filters) {
        if (filters instanceof String) {
            try {
                JsonObject2 json = new JsonObject2((String) filters);
                if (json.map.containsKey("applyfilters")) {
                    if (!(json.getValue("applyfilters") instanceof JsonArray2)) {
                        clearColumnSelection();
                        clearRowSelection();
                        return;
                    }
                    JsonArray2 filterArray = json.getJsonArray("applyfilters");
                    for (int i = 0; i < filterArray.length(); i++) {
                        JsonObject2 filter = filterArray.getJsonObject(i);
                        if (filter.map.containsKey("operand") && filter.map.containsKey("values") && filter.map.containsKey("column")) {
                            String operand = filter.getString("operand");
                            JsonArray2 values = filter.getJsonArray("values");
                            String column = filter.getString("column");
                            // A filter whose column equals the first row's title, or its settings
                            // style, works on rows. Any other column works on columns through
                            // applyOperator.
                            List list = this.rows;
                            if (list != null && list.size() > 0 && column.equals(((DataColumn) this.rows.get(0)).title)) {
                                applyFilterOperator(operand, values, null);
                            } else {
                                List list2 = this.rows;
                                if (list2 != null && list2.size() > 0 && ((DataColumn) this.rows.get(0)).settings != null
                                        && column.equals(((DataColumn) this.rows.get(0)).settings.style)) {
                                    applyFilterOperator(operand, values, null);
                                } else {
                                    applyOperator(values, operand);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes rows whose first cell's number equals its non-NaN boundValue, provided the row has
     * settings without an alignment. Rows with no settings, or with an alignment, stay.
     * clearCellColors calls this before setting every boundValue to NaN, so the removal still sees
     * the old bounds.
     */
    public final void applyGrouping() {
        Cell firstCell;
        if (this.pendingRemovals <= 0 || this.timeUnit == null) {
            return;
        }
        // Saved so the order in force before the temporary mode-4 sort can be restored at the end.
        int savedMode = this.sortMode;
        boolean wasReversed = this.reversed;
        boolean resorted = false;
        // Sorts by mode 4 ascending first, unless rows are month-grouped or already sorted that
        // way.
        if (!isMonthGrouped() && (this.sortMode != 4 || this.reversed)) {
            sortRowsAndSetMode(4);
            resorted = true;
        }
        // Walks from the end so that removing a row leaves the positions of rows not yet visited
        // unchanged. rowIndex is also the key removed from each column's cells map.
        for (int rowIndex = this.rows.size() - 1; rowIndex >= 0; rowIndex--) {
            DataColumn row = (DataColumn) this.rows.get(rowIndex);
            firstCell = row.firstCell();
            if (firstCell != null) {
                double bound = firstCell.boundValue;
                if (!Double.isNaN(bound) && firstCell.number == bound) {
                    ColumnSettings columnSettings = row.settings;
                    if (columnSettings != null && columnSettings.alignment == null) {
                        for (int columnIndex = 0; columnIndex < this.columns.size(); columnIndex++) {
                            // Column positions are used here as keys into the row's cells map.
                            Cell cell = (Cell) row.cells.get(columnIndex);
                            if (cell != null) {
                                cell.displayInfo.cells.remove(Integer.valueOf(rowIndex));
                                row.cells.remove(Integer.valueOf(columnIndex));
                                // Unlinks the removed cell from both its row and its column.
                                cell.formatInfo = null;
                                cell.displayInfo = null;
                            }
                        }
                        this.rows.remove(row);
                        // visibleCount falls only for a visible row and never goes below 0.
                        if (!row.grouped && this.visibleCount > 0) {
                            this.visibleCount--;
                        }
                    }
                }
            }
        }
        resetTotals();
        resetCachedValues();
        this.pendingRemovals = 0;
        // A reversed order is restored through sortRowsWithMode, which also passes true as
        // byEnabledTotal and then reverses. Otherwise the saved mode is applied ascending.
        if (resorted) {
            if (wasReversed) {
                sortRowsWithMode(savedMode, true);
            } else {
                sortRowsAndSetMode(savedMode);
            }
        }
    }

    /**
     * Copies the raw text of each row's cell in the ITEM column into the row's name. Nothing
     * happens when no column has the ITEM format.
     */
    public final void applyItemLabels() {
        int itemIndex = indexOfName("ITEM");
        if (itemIndex != -1) {
            for (DataColumn row : (List<DataColumn>) this.rows) {
                Cell cell = row.getCell(itemIndex);
                if (cell != null) {
                    row.name = cell.getRawText();
                }
            }
        }
    }

    /**
     * Column counterpart of applyFilterOperator: NOT_IN clears the column selection and selects
     * the named columns, and IN selects all columns and then unselects the named ones. Names match
     * a column's display name or its name.
     */
    public final void applyOperator(JsonArray2 values, String operand) {
        if (operand != null) {
            operand = operand.toUpperCase();
        }
        char c = 65535;
        switch (operand.hashCode()) {
            case -1986339279:
                if (operand.equals("NOT_IN")) {
                    c = 0;
                    break;
                }
                break;
            case 2341:
                if (operand.equals("IN")) {
                    c = 1;
                    break;
                }
                break;
        }
        if (c == 0) {
            clearColumnSelection();
            selectColumnsNamed(ChartStrings.toStringList(values), true);
        } else if (c == 1) {
            selectAllColumns();
            selectColumnsNamed(ChartStrings.toStringList(values), false);
        }
    }

    /**
     * Maps each column's format to its position. A column without a format goes in as C followed
     * by its position, so an unformatted third column is C2, and when two columns share a format
     * the later one wins. indexOfName builds this only while it is null, and within this class
     * only dispose clears it, so call this again after replacing columns.
     */
    public final void buildNameIndex() {
        if (this.columns != null) {
            this.indexByName = new HashMap();
            Integer index = 0;
            Iterator it = this.columns.iterator();
            while (it.hasNext()) {
                DataColumn column = (DataColumn) it.next();
                String format = column.format;
                if (format != null && format.length() > 0) {
                    this.indexByName.put(column.format, index);
                } else {
                    this.indexByName.put("C" + index, index);
                }
                index = Integer.valueOf(index.intValue() + 1);
            }
        }
    }

    /**
     * Exact, case-sensitive match against selectedNames; a null list gives false.
     */
    public final boolean containsName(String name) {
        List names = this.selectedNames;
        if (names == null) {
            return false;
        }
        Iterator it = names.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts visible columns whose enabled flag is false; countFlaggedVisibleColumns below counts
     * visible columns whose flag is true.
     */
    public final int countFlaggedColumns() {
        List columns = this.columns;
        int count = 0;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (!column.enabled && !column.grouped) {
                    count++;
                }
            }
        }
        return count;
    }

    public final int countFlaggedVisibleColumns() {
        List columns = this.columns;
        int count = 0;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column.enabled && !column.grouped) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts visible rows whose first cell has a computed value and stops as soon as limit is reached.
     * A limit of 0 or less counts them all.
     */
    public final int countValidRowsUpTo(int limit) {
        List rows = this.rows;
        int count = 0;
        if (rows != null) {
            Iterator it = rows.iterator();
            // The loop ends when the rows run out, or when a positive limit is reached: with limit
            // 3 and five qualifying rows, 3 is returned.
            do {
                if (!it.hasNext()) {
                    return count;
                }
                DataColumn row = (DataColumn) it.next();
                if (!row.grouped && row.firstCell() != null && !Double.isNaN(row.firstCell().getComputedValue())) {
                    count++;
                }
            } while (limit <= 0 || count != limit);
        }
        return count;
    }

    /**
     * Returns a copy holding at most limit rows and, under the same limit, at most limit columns. When the
     * data already fits, clone() is returned. When rows or columns are null past that check, this
     * object itself is returned, not a copy.
     */
    public final ChartData limitRows(int limit) {
        // The data fits only if the row count is at most limit and no row has more than limit cells.
        if (getRowCount() <= limit) {
            List rows = this.rows;
            if (rows == null) {
                return clone();
            }
            // Any row with more than limit cells ends the check early and falls through to the
            // trimming copy below.
            Iterator it = rows.iterator();
            Map cells;
            do {
                if (!it.hasNext()) {
                    return clone();
                }
                cells = ((DataColumn) it.next()).cells;
            } while (cells == null || cells.size() <= limit);
        }
        if (this.rows != null && this.columns != null) {
            // The copy takes settings, counters and totals from copyWithoutData, while rows and
            // columns are rebuilt below.
            ChartData copy = copyWithoutData();
            List rows = this.rows;
            ArrayList newRows = new ArrayList(rows.size());
            ArrayList newColumns = new ArrayList(limit);
            ArrayList sourcePositions = new ArrayList(limit);
            HashMap columnCopies = new HashMap(limit);
            int rowIndex = 0;
            // Each source row becomes a new row numbered by its position in the copy, with
            // rowCount and columnIndex both set to that position.
            for (DataColumn row : (List<DataColumn>) rows) {
                DataColumn rowCopy = new DataColumn(row);
                int nextRowIndex = rowIndex + 1;
                rowCopy.rowCount = rowIndex;
                rowCopy.columnIndex = rowIndex;
                for (Integer key : (Set<Integer>) row.cells.keySet()) {
                    Cell cell = (Cell) row.cells.get(key);
                    Cell copiedCell = null;
                    if (cell != null) {
                        Cell newCell = null;
                        // A column is copied the first time one of its cells is met, while fewer
                        // than limit columns have been copied and the column is visible. Later
                        // cells of that column reuse the copy, and cells of columns that were not
                        // copied are dropped.
                        if (columnCopies.get(cell.displayInfo) != null) {
                            newCell = new Cell(cell);
                            newCell.formatInfo = rowCopy;
                            newCell.displayInfo = (DataColumn) columnCopies.get(cell.displayInfo);
                        } else if (columnCopies.size() < limit && !cell.displayInfo.grouped) {
                            newCell = new Cell(cell);
                            newCell.formatInfo = rowCopy;
                            DataColumn columnCopy = new DataColumn(cell.displayInfo);
                            // Records the source column's position, its rowCount, so the kept
                            // columns can be put back in source order later.
                            sourcePositions.add(Integer.valueOf(cell.displayInfo.rowCount));
                            newCell.displayInfo = columnCopy;
                            columnCopies.put(cell.displayInfo, columnCopy);
                        }
                        copiedCell = newCell;
                    }
                    if (copiedCell != null) {
                        // The copied cell keeps its source key in the row copy and goes into the
                        // column copy under the row copy's new index.
                        rowCopy.cells.put(key, copiedCell);
                        copiedCell.displayInfo.cells.put(rowCopy.columnIndex, copiedCell);
                    }
                    // The scan of a row's cells ends after the cell keyed limit - 1 or higher.
                    if (key.intValue() + 1 >= limit) {
                        break;
                    }
                }
                rowCopy.valueCount = rowCopy.cells.size();
                newRows.add(rowCopy);
                // Stops once limit rows have been copied.
                if (nextRowIndex >= limit) {
                    break;
                }
                rowIndex = nextRowIndex;
            }
            // Sorting the positions restores the source column order: columns first met in the
            // order 3, 0, 5 come out as 0, 3, 5 and are renumbered 0, 1, 2.
            Collections.sort(sourcePositions);
            Iterator positionIt = sourcePositions.iterator();
            int position = 0;
            while (positionIt.hasNext()) {
                DataColumn sourceColumn = (DataColumn) this.columns.get(((Integer) positionIt.next()).intValue());
                if (sourceColumn != null) {
                    DataColumn keptColumn = (DataColumn) columnCopies.get(sourceColumn);
                    if (keptColumn != null) {
                        keptColumn.rowCount = position;
                        keptColumn.columnIndex = position;
                        newColumns.add(keptColumn);
                    }
                }
                position++;
            }
            columnCopies.clear();
            // Rows that kept no cells are dropped, and the rest are renumbered from 0.
            ArrayList keptRows = new ArrayList();
            int keptIndex = 0;
            Iterator rowIt = newRows.iterator();
            while (rowIt.hasNext()) {
                DataColumn copiedRow = (DataColumn) rowIt.next();
                if (copiedRow.cells.size() != 0) {
                    copiedRow.rowCount = keptIndex;
                    copiedRow.columnIndex = keptIndex;
                    keptRows.add(copiedRow);
                    keptIndex++;
                }
            }
            // Only the copied columns count as visible in the copy.
            copy.visibleColumnCount = sourcePositions.size();
            if (this.extraColumns != null) {
                ArrayList extraCopies = new ArrayList(this.extraColumns.size());
                Iterator extraIt = this.extraColumns.iterator();
                while (extraIt.hasNext()) {
                    extraCopies.add(new DataColumn((DataColumn) extraIt.next()));
                }
                copy.extraColumns = extraCopies;
            }
            if (this.groupNames != null) {
                ArrayList nameCopies = new ArrayList(this.groupNames.size());
                Iterator nameIt = this.groupNames.iterator();
                while (nameIt.hasNext()) {
                    nameCopies.add((String) nameIt.next());
                }
                copy.groupNames = nameCopies;
            }
            copy.rows = keptRows;
            copy.columns = newColumns;
            copy.visibleCount = keptRows.size();
            copy.locked = this.locked;
            // Clears the cached totals on the copied rows and columns, because their sets of cells
            // have changed.
            copy.resetCachedValues();
            return copy;
        }
        return this;
    }

    /**
     * The first pass gives every taking-part cell its share of the row's plain total. When any
     * column is enabled, the second pass clears those values again and fills only cells of enabled
     * columns from each row's enabled total, so all other cells go back to NaN.
     */
    public final void recalculatePercentages() {
        List rows = this.rows;
        boolean anyEnabled = false;
        computePercentages(rows, false);
        for (DataColumn column : (List<DataColumn>) this.columns) {
            anyEnabled |= column.enabled;
        }
        if (anyEnabled) {
            computePercentages(this.rows, true);
        }
    }

    /**
     * Works on the rows it is given, but clearPercentages first resets computedValue for every
     * cell reachable through this object's columns.
     */
    public final void computePercentages(List rows, boolean enabledOnly) {
        clearPercentages();
        for (DataColumn row : (List<DataColumn>) rows) {
            double total;
            // Works row by row. enabledOnly uses the row's flagged total; otherwise the total is the sum of
            // the positive values of cells that are neither excluded nor hidden.
            if (enabledOnly) {
                total = row.sumEnabled();
            } else {
                // sum of the positive values that take part
                total = 0.0d;
                for (Cell cell : (Collection<Cell>) row.cells.values()) {
                    if (cell != null && !cell.hasFlag() && !cell.hasHeaderFlag()) {
                        double value = cell.number;
                        if (value > 0.0d) {
                            total += value;
                        }
                    }
                }
            }
            Map cells = row.cells;
            if (cells != null) {
                for (Cell cell : (Collection<Cell>) cells.values()) {
                    // Only cells whose row and column are both shown get a value; with enabledOnly, only
                    // cells of enabled columns.
                    if ((cell != null && !enabledOnly || enabledOnly && cell.displayInfo.enabled) && !cell.displayInfo.grouped && !cell.formatInfo.grouped) {
                        // A zero total gives 0 rather than dividing by zero.
                        if (total == 0.0d) {
                            cell.computedValue = 0.0d;
                            continue;
                        }
                        // A row with numbers 30, 10 and -5 has a plain total of 40, since only
                        // positive values count, so its cells get 75, 25 and -12.5.
                        cell.computedValue = cell.number / total * 100.0d;
                    }
                }
            }
        }
    }

    /**
     * Clears the locked mark that the highlight methods put on cells, and the needsRefresh flag
     * they raise.
     */
    public final void clearHighlights() {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Map cells = row.cells;
                if (cells != null) {
                    Iterator it = cells.values().iterator();
                    while (it.hasNext()) {
                        ((Cell) it.next()).locked = false;
                    }
                }
            }
        }
        this.needsRefresh = false;
    }

    /**
     * Sets computedValue to NaN for every cell reached through the columns' cells maps.
     */
    public final void clearPercentages() {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                Map cells = column.cells;
                if (cells != null) {
                    Iterator it = cells.values().iterator();
                    while (it.hasNext()) {
                        Cell cell = (Cell) it.next();
                        if (cell != null) {
                            cell.computedValue = Double.NaN;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final ChartData clone() {
        ChartData copy = copyWithoutData();
        if (this.rows != null && this.columns != null) {
            ArrayList newRows = new ArrayList(this.rows.size());
            ArrayList newColumns = new ArrayList(this.columns.size());
            HashMap columnCopies = new HashMap(this.columns.size());
            for (DataColumn row : (List<DataColumn>) this.rows) {
                DataColumn rowCopy = new DataColumn(row);
                for (Integer columnKey : (Set<Integer>) row.cells.keySet()) {
                    Cell cell = (Cell) row.cells.get(columnKey);
                    Cell cellCopy = new Cell(cell);
                    cellCopy.formatInfo = rowCopy;
                    if (columnCopies.get(cell.displayInfo) != null) {
                        cellCopy.displayInfo = (DataColumn) columnCopies.get(cell.displayInfo);
                    } else {
                        DataColumn newColumn = cellCopy.displayInfo = new DataColumn(cell.displayInfo);
                        columnCopies.put(cell.displayInfo, newColumn);
                        // Runs once per column, on its first copy. It writes refIndex into the
                        // original cells, and the put below uses that key to store the copied cell
                        // the same way in the copied column.
                        DataColumn sourceColumn = cell.displayInfo;
                        // remember each original cell's key in its column
                        for (Integer key : (Set<Integer>) sourceColumn.cells.keySet()) {
                            Cell columnCell = (Cell) sourceColumn.cells.get(key);
                            if (columnCell != null) {
                                columnCell.refIndex = key;
                            }
                        }
                    }
                    rowCopy.cells.put(columnKey, cellCopy);
                    cellCopy.displayInfo.cells.put(cell.refIndex, cellCopy);
                }
                newRows.add(rowCopy);
            }
            // Walking this.columns, rather than the map, keeps the copied columns in source order.
            for (DataColumn column : (List<DataColumn>) this.columns) {
                DataColumn columnCopy = (DataColumn) columnCopies.get(column);
                if (columnCopy != null) {
                    newColumns.add(columnCopy);
                }
            }
            columnCopies.clear();
            // Extra columns get their own copies; group names go into a new list holding the same
            // strings.
            if (this.extraColumns != null) {
                ArrayList extraCopies = new ArrayList(this.extraColumns.size());
                for (DataColumn extra : (List<DataColumn>) this.extraColumns) {
                    extraCopies.add(new DataColumn(extra));
                }
                copy.extraColumns = extraCopies;
            }
            if (this.groupNames != null) {
                ArrayList nameCopies = new ArrayList(this.groupNames.size());
                for (String name : (ArrayList<String>) this.groupNames) {
                    nameCopies.add(name);
                }
                copy.groupNames = nameCopies;
            }
            copy.rows = newRows;
            copy.columns = newColumns;
            copy.locked = this.locked;
        }
        return copy;
    }

    /**
     * Unselects every row and turns row selection off; the count is reset only when rows exist.
     */
    public final void clearRowSelection() {
        List rows = this.rows;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).lockedLayout = false;
            }
            this.selectedRowCount = 0;
        }
        this.allSelected = false;
    }

    /**
     * applyGrouping has to run first, because it decides which rows to remove by the boundValue
     * that is cleared right after.
     */
    public final void clearCellColors() {
        applyGrouping();
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                Map cells = column.cells;
                if (cells != null) {
                    Iterator it = cells.values().iterator();
                    while (it.hasNext()) {
                        Cell cell = (Cell) it.next();
                        if (cell != null) {
                            cell.boundValue = Double.NaN;
                        }
                    }
                }
            }
        }
    }

    /**
     * Column counterpart of clearRowSelection.
     */
    public final void clearColumnSelection() {
        List columns = this.columns;
        if (columns != null) {
            Iterator it = columns.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).lockedLayout = false;
            }
            this.selectedColumnCount = 0;
        }
        this.anySelected = false;
    }

    /**
     * Sets the label of every cell reachable through the columns to null.
     */
    public final void clearCellFormats() {
        List columns = this.columns;
        if (columns == null) {
            return;
        }
        Iterator columnIt = columns.iterator();
        while (columnIt.hasNext()) {
            Map cells = ((DataColumn) columnIt.next()).cells;
            if (cells != null) {
                Iterator cellIt = cells.values().iterator();
                while (cellIt.hasNext()) {
                    Cell cell = (Cell) cellIt.next();
                    if (cell != null) {
                        cell.label = null;
                    }
                }
            }
        }
    }

    /**
     * Sets enabled to false on every column; columns must not be null.
     */
    public final void clearFlags() {
        Iterator it = this.columns.iterator();
        while (it.hasNext()) {
            ((DataColumn) it.next()).enabled = false;
        }
    }

    /**
     * Builds a table without rows, columns, extra columns, group names, summary or name index,
     * carrying over the settings, counters, totals, selection and sort state. config and extras
     * are shared with the source. selectedNames, annotations and rowMaps get new lists.
     */
    public final ChartData copyWithoutData() {
        ChartData copy = new ChartData();
        // These defaults are then overwritten with the source's values below, except group1Column
        // and group2Column, which stay null. Fields not assigned here, such as reversed, locked,
        // addedRows and needsRefresh, keep the no-argument constructor's defaults.
        copy.visibleCount = -1;
        copy.visibleColumnCount = -1;
        copy.selectedColumnCount = 0;
        copy.selectedRowCount = 0;
        copy.sortMode = 0;
        ArrayList rowMapCopies = null;
        copy.group1Column = null;
        copy.group2Column = null;
        copy.totalAll = Double.NaN;
        copy.totalPlain = Double.NaN;
        copy.totalFlagged = Double.NaN;
        copy.selectedIndex = -1;
        copy.source = this.source;
        copy.dataKey = this.dataKey;
        copy.timeUnit = this.timeUnit;
        copy.filterGroup = this.filterGroup;
        copy.timeSeries = this.timeSeries;
        copy.filtered = this.filtered;
        copy.collapsed = this.collapsed;
        copy.visibleCount = this.visibleCount;
        copy.visibleColumnCount = this.visibleColumnCount;
        copy.selectedColumnCount = this.selectedColumnCount;
        copy.selectedRowCount = this.selectedRowCount;
        copy.anySelected = this.anySelected;
        copy.allSelected = this.allSelected;
        copy.grouped = this.grouped;
        copy.selectable = this.selectable;
        copy.multiSeries = this.multiSeries;
        copy.totalAll = this.totalAll;
        copy.totalPlain = this.totalPlain;
        copy.totalFlagged = this.totalFlagged;
        copy.label = this.label;
        copy.subtitle = this.subtitle;
        copy.hidden = this.hidden;
        copy.stepSize = this.stepSize;
        copy.sortMode = this.sortMode;
        copy.config = this.config;
        copy.viewType = this.viewType;
        copy.extras = this.extras;
        copy.transposed = this.transposed;
        copy.sortable = this.sortable;
        copy.pendingRemovals = this.pendingRemovals;
        copy.pageSize = this.pageSize;
        copy.selectedIndex = this.selectedIndex;
        copy.selectedNames = copyNames();
        ArrayList annotationCopies = null;
        // Each annotation is rebuilt field by field. An empty annotation list becomes null in the
        // copy.
        if (this.annotations != null && this.annotations.size() > 0) {
            annotationCopies = new ArrayList();
            for (ColumnConfig annotation : (List<ColumnConfig>) this.annotations) {
                ColumnConfig annotationCopy = new ColumnConfig();
                annotationCopy.columnName = annotation.columnName;
                annotationCopy.aggregation = annotation.aggregation;
                annotationCopy.includeTotal = annotation.includeTotal;
                annotationCopy.pattern = annotation.pattern;
                annotationCopy.suffix = annotation.suffix;
                annotationCopy.ascending = annotation.ascending;
                annotationCopy.sortOrder = annotation.sortOrder;
                annotationCopy.label = annotation.label;
                annotationCopies.add(annotationCopy);
            }
        }
        copy.annotations = annotationCopies;
        if (this.rowMaps != null) {
            rowMapCopies = new ArrayList();
            // Each map is copied key by key, so the values are shared, and null entries stay null.
            for (Map rowMap : (List<Map>) this.rowMaps) {
                if (rowMap != null) {
                    HashMap rowMapCopy = new HashMap();
                    for (Object key : rowMap.keySet()) {
                        rowMapCopy.put(key, rowMap.get(key));
                    }
                    rowMapCopies.add(rowMapCopy);
                } else {
                    rowMapCopies.add(null);
                }
            }
        }
        copy.rowMaps = rowMapCopies;
        copy.title = this.title;
        return copy;
    }

    /**
     * Copies metadata references from other's columns, position by position. This happens only
     * when both tables have the same non-zero column count; nothing else is copied.
     */
    public final void copyColumnFlags(ChartData other) {
        List columns = this.columns;
        if (columns != null && columns.size() > 0) {
            List otherColumns = other.columns;
            if (otherColumns != null && otherColumns.size() == this.columns.size()) {
                for (int i = 0; i < this.columns.size(); i++) {
                    DataColumn column = (DataColumn) this.columns.get(i);
                    DataColumn otherColumn = (DataColumn) other.columns.get(i);
                    if (otherColumn != null) {
                        column.metadata = otherColumn.metadata;
                    }
                }
            }
        }
    }

    /**
     * new String gives every name its own String object. A null selectedNames gives null.
     */
    public final ArrayList copyNames() {
        if (this.selectedNames != null) {
            ArrayList names = new ArrayList();
            for (String name : (List<String>) this.selectedNames) {
                names.add(new String(name));
            }
            return names;
        }
        return null;
    }

    /**
     * Clears the cells of rows, columns, extra columns and the summary, then drops those
     * references. The name index, selectedNames and rowMaps are emptied in place, while config and
     * extras are only dropped. Afterwards rows and columns are null.
     */
    public final void dispose() {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                row.clearCells();
            }
            this.rows = null;
        }
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                column.clearCells();
            }
            this.columns = null;
        }
        List extraColumns = this.extraColumns;
        if (extraColumns != null) {
            for (DataColumn extra : (List<DataColumn>) extraColumns) {
                extra.clearCells();
            }
            this.extraColumns = null;
        }
        DataColumn summary = this.summary;
        if (summary != null) {
            summary.clearCells();
            this.summary = null;
        }
        this.groupNames = null;
        this.config = null;
        HashMap nameIndex = this.indexByName;
        if (nameIndex != null) {
            nameIndex.clear();
            this.indexByName = null;
        }
        List names = this.selectedNames;
        if (names != null) {
            names.clear();
            this.selectedNames = null;
        }
        List rowMaps = this.rowMaps;
        if (rowMaps != null) {
            rowMaps.clear();
            this.rowMaps = null;
        }
        this.extras = null;
    }

    /**
     * With exactly one column, that column becomes the summary itself. Otherwise a new column gets
     * one cell per row holding the row's total, keyed by the row's columnIndex and linked to the
     * row, and the column's own total is getTotalSum.
     */
    public final void ensureTotalRow() {
        List columns = this.columns;
        if (columns != null && columns.size() == 1) {
            this.summary = (DataColumn) this.columns.get(0);
            return;
        }
        // A new summary is built on every call. Its cells are not put into the rows' cells maps,
        // so row totals and clone never see them.
        this.summary = new DataColumn();
        this.summary.total = getTotalSum();
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Cell cell = new Cell(row.getTotal());
                cell.formatInfo = row;
                cell.displayInfo = this.summary;
                this.summary.cells.put(row.columnIndex, cell);
            }
        }
    }

    public final int getColumnCount() {
        List columns = this.columns;
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    /**
     * Index -1 returns the summary, building it on demand. An index past the end gives null, and
     * any other negative index is not handled.
     */
    public final DataColumn getColumn(int index) {
        if (index == -1) {
            if (this.summary == null) {
                ensureTotalRow();
            }
            return this.summary;
        }
        List columns = this.columns;
        if (columns != null && index < columns.size()) {
            return (DataColumn) this.columns.get(index);
        }
        return null;
    }

    /**
     * rowIndex is the row and columnPosition the column; -1 as the column reads the summary cell for that row.
     */
    public final Cell getCell(int rowIndex, int columnPosition) {
        List rows = this.rows;
        if (rows != null && rowIndex < rows.size()) {
            if (columnPosition == -1) {
                if (this.summary == null) {
                    ensureTotalRow();
                }
                // The summary cell is looked up by row position rowIndex, so this relies on each row's
                // columnIndex matching its position.
                Map summaryCells = this.summary.cells;
                if (summaryCells != null) {
                    return (Cell) summaryCells.get(rowIndex);
                }
            } else {
                List columns = this.columns;
                if (columns != null && columnPosition < columns.size()) {
                    // The column's columnIndex, not its position, is the key into the row's cells
                    // map.
                    int columnKey = ((DataColumn) this.columns.get(columnPosition)).columnIndex;
                    if (((DataColumn) this.rows.get(rowIndex)).cells != null) {
                        return (Cell) ((DataColumn) this.rows.get(rowIndex)).cells.get(columnKey);
                    }
                }
            }
        }
        return null;
    }

    public final DataColumn getExtraColumn(int index) {
        List extraColumns = this.extraColumns;
        if (extraColumns != null && index >= 0 && index < extraColumns.size()) {
            return (DataColumn) this.extraColumns.get(index);
        }
        return null;
    }

    public final int getExtraColumnCount() {
        List extraColumns = this.extraColumns;
        if (extraColumns != null) {
            return extraColumns.size();
        }
        return 0;
    }

    /**
     * Returns the first non-null metadata map, taken from rows when transposed and from columns
     * otherwise. After swapRowsAndColumns the former columns sit in rows, so the search covers the
     * same objects as before.
     */
    public final Map getFirstMap() {
        if (this.transposed) {
            List rows = this.rows;
            if (rows != null) {
                for (DataColumn row : (List<DataColumn>) rows) {
                    if (row.metadata != null) {
                        return row.metadata;
                    }
                }
            }
        } else {
            List columns = this.columns;
            if (columns != null) {
                for (DataColumn column : (List<DataColumn>) columns) {
                    if (column.metadata != null) {
                        return column.metadata;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches on name, not display name, and every column name must be non-null.
     */
    public final DataColumn getNthColumnByField(int n, String name) {
        // n counts matches from 0, so n = 1 returns the second column named name.
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column.name.equals(name)) {
                    if (n == 0) {
                        return column;
                    }
                    n--;
                }
            }
            return null;
        }
        return null;
    }

    public final int getRowCount() {
        List rows = this.rows;
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    /**
     * An index past the end gives null.
     */
    public final DataColumn getRow(int index) {
        List rows = this.rows;
        if (rows != null && index < rows.size()) {
            return (DataColumn) this.rows.get(index);
        }
        return null;
    }

    /**
     * Values are cached until reset. enabledOnly sums the totals of enabled columns. Otherwise it sums
     * columns that are neither enabled nor excluded, skipping NaN totals. Percentage columns never
     * count.
     */
    public final double getTotal(boolean enabledOnly) {
        if (enabledOnly) {
            // Example: enabled columns with totals 10 and 5, plus an enabled percentage column,
            // give 15. That value is kept until resetTotals sets it back to NaN.
            if (Double.isNaN(this.totalFlagged)) {
                this.totalFlagged = 0.0d;
                List columns = this.columns;
                if (columns != null) {
                    Iterator it = columns.iterator();
                    while (it.hasNext()) {
                        DataColumn column = (DataColumn) it.next();
                        if (!column.percentage && column.enabled) {
                            this.totalFlagged = column.getTotal() + this.totalFlagged;
                        }
                    }
                }
            }
            return this.totalFlagged;
        }
        if (Double.isNaN(this.totalPlain)) {
            this.totalPlain = 0.0d;
            List columns = this.columns;
            if (columns != null) {
                Iterator it = columns.iterator();
                while (it.hasNext()) {
                    DataColumn column = (DataColumn) it.next();
                    if (!column.percentage && !column.enabled && !column.excluded) {
                        double total = column.getTotal();
                        if (!Double.isNaN(total)) {
                            this.totalPlain += total;
                        }
                    }
                }
            }
        }
        return this.totalPlain;
    }

    /**
     * Adds up the totals of every non-percentage column, whatever its enabled, excluded or hidden
     * flags, and skips NaN totals. Column totals 4, NaN and 6 give 10, which stays cached in
     * totalAll until resetTotals.
     */
    public final double getTotalSum() {
        if (Double.isNaN(this.totalAll)) {
            this.totalAll = 0.0d;
            List columns = this.columns;
            if (columns != null) {
                Iterator it = columns.iterator();
                while (it.hasNext()) {
                    DataColumn column = (DataColumn) it.next();
                    if (!column.percentage && !Double.isNaN(column.getTotal())) {
                        this.totalAll = column.getTotal() + this.totalAll;
                    }
                }
            }
        }
        return this.totalAll;
    }

    /**
     * Returns the names of columns without the selection mark, but only while column selection is
     * in force: with three columns and one selected, the other two names come back. Otherwise
     * null.
     */
    public final ArrayList getUnselectedNames() {
        if (this.columns == null || !this.anySelected) {
            return null;
        }
        ArrayList names = new ArrayList();
        for (DataColumn column : (List<DataColumn>) this.columns) {
            if (!column.lockedLayout) {
                names.add(column.name);
            }
        }
        return names;
    }

    /**
     * Only while row selection is in force and there are at least two rows; otherwise null. For
     * multiSeries, the text of a row's cell 0 is used in place of the row's name when it exists.
     */
    public final ArrayList getUnselectedRowNames() {
        boolean multiSeries = this.multiSeries;
        ArrayList names = null;
        if (multiSeries) {
            List rows = this.rows;
            if (rows != null && rows.size() > 1 && this.allSelected) {
                names = new ArrayList();
                for (DataColumn row : (List<DataColumn>) this.rows) {
                    if (!row.lockedLayout) {
                        if (row.getCell(0) != null && row.getCell(0).text != null) {
                            names.add(row.getCell(0).text);
                            continue;
                        }
                        names.add(row.name);
                    }
                }
            }
            return names;
        }
        List rows = this.rows;
        if (rows != null && rows.size() > 1 && this.allSelected) {
            ArrayList rowNames = new ArrayList();
            for (DataColumn row : (List<DataColumn>) this.rows) {
                if (!row.lockedLayout) {
                    rowNames.add(row.name);
                }
            }
            return rowNames;
        }
        return null;
    }

    /**
     * Rows without the selection mark while row selection is in force, in row order; null
     * otherwise. Unlike getUnselectedRowNames, a single row is enough.
     */
    public final ArrayList getUnselectedRows() {
        if (this.rows == null || !this.allSelected) {
            return null;
        }
        ArrayList unselected = new ArrayList();
        for (DataColumn row : (List<DataColumn>) this.rows) {
            if (!row.lockedLayout) {
                unselected.add(row);
            }
        }
        return unselected;
    }

    /**
     * Scans visible columns across visible rows and stops at the first negative number. NaN is not
     * counted as negative.
     */
    public final boolean hasNegativeValues() {
        if (this.columns != null && this.rows != null) {
            for (int columnIndex = 0; columnIndex < this.columns.size(); columnIndex++) {
                if (this.columns.get(columnIndex) != null && !((DataColumn) this.columns.get(columnIndex)).grouped) {
                    for (int rowIndex = 0; rowIndex < this.rows.size(); rowIndex++) {
                        if (this.rows.get(rowIndex) != null && !((DataColumn) this.rows.get(rowIndex)).grouped) {
                            // getCell takes positions here, so the column's columnIndex serves as
                            // the key into the row's map.
                            Cell cell = getCell(rowIndex, columnIndex);
                            if (cell != null && !Double.isNaN(cell.number) && cell.number < 0.0d) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // Marks the cells outside the given date range.
    public final void highlightDateRange(String from, String to) {
        long start = ChartJsonParser.parseDate(from, null, null, null);
        long end = ChartJsonParser.parseDate(to, null, null, null);
        // Bounds given in reverse order are swapped, and both bounds count as inside. With bounds
        // 100 and 200, a cell at 200 stays unmarked and one at 201 is marked.
        if (end < start) {
            long swap = end;
            end = start;
            start = swap;
        }
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Map cells = row.cells;
                if (cells != null) {
                    for (Cell cell : (Collection<Cell>) cells.values()) {
                        double time = cell.longValue;
                        if (!(time < start) && !(time > end)) {
                            continue;
                        }
                        cell.locked = true;
                        this.needsRefresh = true;
                    }
                }
            }
        }
    }

    /**
     * Marks every cell whose text is not a key of values, or maps to null there; values must not
     * be null.
     */
    public final void highlightMissing(HashMap values) {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Map cells = row.cells;
                if (cells != null) {
                    for (Cell cell : (Collection<Cell>) cells.values()) {
                        if (values.get(cell.text) == null) {
                            cell.locked = true;
                            this.needsRefresh = true;
                        }
                    }
                }
            }
        }
    }

    // Marks the cells whose value lies outside the given range.
    public final void highlightNumericRange(String from, String to) {
        double min = ParamChecks.parseDoubleOr(from, 0.0d);
        double max = ParamChecks.parseDoubleOr(to, 0.0d);
        // Bounds that fail to parse become 0, and reversed bounds are swapped.
        if (max < min) {
            double swap = max;
            max = min;
            min = swap;
        }
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Map cells = row.cells;
                if (cells != null) {
                    for (Cell cell : (Collection<Cell>) cells.values()) {
                        double computedValue = cell.getComputedValue();
                        // A NaN computed value fails both comparisons, so it is never marked.
                        if (!(computedValue < min) && !(computedValue > max)) {
                            continue;
                        }
                        cell.locked = true;
                        this.needsRefresh = true;
                    }
                }
            }
        }
    }

    // Marks the cells whose first child value lies outside the given range.
    public final void highlightSeriesRange(String from, String to) {
        double min = ParamChecks.parseDoubleOr(from, 0.0d);
        double max = ParamChecks.parseDoubleOr(to, 0.0d);
        if (max < min) {
            double swap = max;
            max = min;
            min = swap;
        }
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Map cells = row.cells;
                if (cells != null) {
                    for (Cell cell : (Collection<Cell>) cells.values()) {
                        // Cells without a first child are never marked, and a NaN child value is
                        // not marked either.
                        if (cell.getChild(0) != null) {
                            double computedValue = cell.getChild(0).getComputedValue();
                            if (!(computedValue < min) && !(computedValue > max)) {
                                continue;
                            }
                            cell.locked = true;
                            this.needsRefresh = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides every row at once and marks the rows as filtered; visibleCount becomes 0 even when
     * rows is null.
     */
    public final void hideAllRows() {
        List rows = this.rows;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).grouped = true;
            }
        }
        this.filtered = true;
        this.visibleCount = 0;
        resetCachedValues();
    }

    /**
     * Consumes the caller's list: a matched name is removed, and the scan ends once the list is
     * empty. A column matches by display name or by name. setColumnHidden ignores a column that is
     * already in the requested state.
     */
    public final void hideColumnsNamed(ArrayList names, boolean hide) {
        List columns = this.columns;
        if (columns != null) {
            Iterator it = columns.iterator();
            do {
                if (!it.hasNext()) {
                    break;
                }
                DataColumn column = (DataColumn) it.next();
                String matched = null;
                for (String name : (ArrayList<String>) names) {
                    if (!column.getDisplayName().equals(name) && !column.name.equals(name)) {
                        continue;
                    }
                    setColumnHidden(column, hide);
                    matched = name;
                }
                // Only the last name that matched this column is removed, so another name that
                // matched it too stays in the list and can still match later columns.
                if (matched != null) {
                    names.remove(matched);
                }
            } while (names.size() != 0);
        }
        resetCachedValues();
    }

    /**
     * Consumes the caller's list. Each row is compared by display name with the remaining names, a
     * name hides at most one row, and the scan stops once no names are left.
     */
    public final void hideRowsNamed(ArrayList names) {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                Iterator it = names.iterator();
                String matched;
                while (true) {
                    if (!it.hasNext()) {
                        matched = null;
                        break;
                    }
                    matched = (String) it.next();
                    if (row.getDisplayName().equals(matched)) {
                        row.grouped = true;
                        this.visibleCount--;
                        break;
                    }
                }
                if (matched != null) {
                    names.remove(matched);
                }
                if (names.size() == 0) {
                    break;
                }
            }
        }
        resetCachedValues();
    }

    /**
     * Position in extraColumns of the first column whose format equals label. That position is
     * also the child slot used by getValueByLabel and filterByGroup. Gives -1 when nothing matches
     * or label is null.
     */
    public final int indexOfColumnLabel(String label) {
        if (this.extraColumns != null && label != null) {
            for (int i = 0; i < this.extraColumns.size(); i++) {
                if (label.equals(((DataColumn) this.extraColumns.get(i)).format)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Looks up a column position by format, building the index on the first call; -1 when there
     * are no columns or no match.
     */
    public final int indexOfName(String name) {
        Integer index;
        if (this.indexByName == null) {
            buildNameIndex();
        }
        HashMap nameIndex = this.indexByName;
        return (nameIndex == null || (index = (Integer) nameIndex.get(name)) == null) ? -1 : index.intValue();
    }

    /**
     * Position of name in selectedNames, or -1 when the list is missing, empty or does not contain
     * it.
     */
    public final int indexOfSelectedName(String name) {
        List names = this.selectedNames;
        if (names == null || names.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < this.selectedNames.size(); i++) {
            if (name.equals(this.selectedNames.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True unless some row's timestamp is below the one before it, so equal timestamps are
     * allowed: 5, 5, 7 is ascending, but 5, 3 is not. Fewer than two rows, or a first row without
     * a timestamp, counts as ascending.
     */
    public final boolean isAscending() {
        List list;
        List list2 = this.rows;
        if (list2 != null && list2.size() >= 2 && (list = this.rows) != null && list.size() > 0 && ((DataColumn) this.rows.get(0)).timestamp != 0) {
            long previous = 0;
            for (DataColumn row : (List<DataColumn>) this.rows) {
                long timestamp = row.timestamp;
                if (timestamp < previous) {
                    return false;
                }
                previous = timestamp;
            }
        }
        return true;
    }

    /**
     * True when the first row's type contains DATE, or when every row has a non-zero timestamp. An
     * empty or null list gives false.
     */
    public final boolean isDateSeries() {
        List rows = this.rows;
        if (rows != null && rows.size() > 0) {
            if (((DataColumn) this.rows.get(0)).dataType.contains("DATE")) {
                return true;
            }
            for (DataColumn row : (List<DataColumn>) this.rows) {
                if (row.timestamp == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isGroupedView() {
        return this.grouped | "group-item-value".equals(this.viewType);
    }

    public final boolean isItemValue() {
        return "item-value".equals(this.viewType);
    }

    public final boolean isLegacy() {
        return "legacy".equals(this.viewType);
    }

    public final boolean isLineChart() {
        return "line-xybubble".equals(this.viewType) || "line-timey".equals(this.viewType);
    }

    /**
     * Needs both timeSeries and a MONTH unit; in that case applyGrouping skips its temporary sort.
     */
    public final boolean isMonthGrouped() {
        String timeUnit;
        return this.timeSeries && (timeUnit = this.timeUnit) != null && timeUnit.equals("MONTH");
    }

    /**
     * True for a single-row table that lists VALUE but not ITEM, when its VALUE cell is blank: no
     * text, a NaN computed value and a NaN bound. The VALUE column's position serves as the cell
     * key.
     */
    public final boolean isSingleValue() {
        List rows = this.rows;
        if (rows != null && rows.size() == 1 && containsName("VALUE") && !containsName("ITEM")) {
            DataColumn row = (DataColumn) this.rows.get(0);
            Cell cell = (Cell) row.cells.get(indexOfName("VALUE"));
            return cell != null && (cell.text == null || cell.text.length() == 0) && Double.isNaN(cell.getComputedValue()) && Double.isNaN(cell.boundValue);
        }
        return false;
    }

    /**
     * Swaps the row and column lists and their visible counts, then swaps each cell's two links so
     * that displayInfo again points at the cell's column in the new layout. Selection counts,
     * anySelected, allSelected, filtered and collapsed are not swapped.
     */
    public final void swapRowsAndColumns() {
        if (this.transposed) {
            return;
        }
        List oldRows = this.rows;
        List oldColumns = this.columns;
        this.rows = oldColumns;
        this.columns = oldRows;
        int visibleCount = this.visibleCount;
        this.visibleCount = this.visibleColumnCount;
        this.visibleColumnCount = visibleCount;
        // Cells are reached through the former columns, which are the new rows.
        if (oldColumns != null) {
            for (DataColumn column : (List<DataColumn>) oldColumns) {
                Map cells = column.cells;
                if (cells != null) {
                    for (Cell cell : (Collection<Cell>) cells.values()) {
                        DataColumn oldDisplayInfo = cell.displayInfo;
                        cell.displayInfo = cell.formatInfo;
                        cell.formatInfo = oldDisplayInfo;
                    }
                }
            }
        }
        this.transposed = true;
    }

    /**
     * Both this and findColumnByName match on display name; this one also skips null entries.
     */
    public final DataColumn findColumnByLabel(String label) {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column != null && column.getDisplayName().equals(label)) {
                    return column;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findColumnByName(String name) {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column.getDisplayName().equals(name)) {
                    return column;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Keeps rows whose first cell's child at that extra column has text value. If groupLabel names no
     * extra column, the same list is returned unchanged.
     */
    public final List filterByGroup(String value, String groupLabel, List rows) {
        int groupIndex = indexOfColumnLabel(groupLabel);
        if (groupIndex != -1) {
            ArrayList matching = new ArrayList();
            for (DataColumn row : (List<DataColumn>) rows) {
                Cell firstCell = row.firstCell();
                // Every row needs a first cell. Rows without a child in that slot are dropped.
                if (firstCell.getChild(groupIndex) != null && value.equals(firstCell.getChild(groupIndex).text)) {
                    matching.add(row);
                }
            }
            return matching;
        }
        return rows;
    }

    /**
     * Keeps the first row for each display name: rows named A, B, A, C become A, B, C. The kept
     * rows get columnIndex and rowCount 0, 1, 2 and so on.
     */
    public final void removeDuplicateRows() {
        List rows = this.rows;
        if (rows != null && rows.size() > 0) {
            HashMap seen = new HashMap();
            ArrayList unique = new ArrayList();
            for (DataColumn row : (List<DataColumn>) this.rows) {
                String label = row.getDisplayName();
                if (seen.get(label) == null) {
                    seen.put(label, label);
                    unique.add(row);
                }
            }
            this.rows = unique;
            assignItemIndexes(unique);
            assignRowIndexes(this.rows);
        }
    }

    /**
     * Calls removeLastRow once for each added row, counting addedRows down to 0. removeLastRow
     * keeps at least one row, but the counter still reaches 0.
     */
    public final void removeAddedRows() {
        for (; this.addedRows > 0; this.addedRows--) {
            removeLastRow();
        }
    }

    /** Reverses the order of the series. */
    public final void reverse() {
        if (this.columns != null) {
            // Only the column list is reversed and renumbered by rowCount. Rows and cells are
            // untouched, and columns keep their columnIndex keys.
            Collections.reverse(this.columns);
            assignRowIndexes(this.columns);
        }
    }

    /** Selects exactly the rows at the given indexes. */
    public final void selectRows(List indexes) {
        clearRowSelection();
        for (Object index : indexes) {
            // Each index must be an Integer. An index past the end gives a null row, which
            // setRowSelected ignores.
            setRowSelected(getRow((Integer) index), true);
        }
    }

    /**
     * Rows with the selection mark, in row order; an empty list rather than null when there are
     * none.
     */
    public final ArrayList getSelectedRows() {
        ArrayList selected = new ArrayList();
        if (this.rows != null) {
            for (DataColumn row : (List<DataColumn>) this.rows) {
                if (row.lockedLayout) {
                    selected.add(row);
                }
            }
        }
        return selected;
    }

    /**
     * Needs at least two rows, so a single remaining row is never removed.
     */
    public final void removeLastRow() {
        DataColumn row;
        List rows = this.rows;
        if (rows != null && rows.size() > 1 && (row = (DataColumn) TextMathUtils.getFromEnd(this.rows, 1)) != null) {
            removeRow(row);
        }
    }

    /**
     * Like removeLastRow, from the front.
     */
    public final void removeFirstRow() {
        List rows = this.rows;
        if (rows != null && rows.size() > 1 && rows.get(0) != null) {
            removeRow((DataColumn) rows.get(0));
        }
    }

    /**
     * Clears the row's own cells, drops it from rows and removes the entry under the row's
     * columnIndex from every column. visibleCount falls only when the row was visible. Remaining
     * rows keep their rowCount and columnIndex values.
     */
    private void removeRow(DataColumn row) {
        boolean wasHidden = row.grouped;
        int key = row.columnIndex;
        row.clearCells();
        this.rows.remove(row);
        for (DataColumn column : (List<DataColumn>) this.columns) {
            Map cells = column.cells;
            if (cells != null) {
                cells.remove(Integer.valueOf(key));
            }
        }
        if (wasHidden || this.visibleCount <= 0) {
            return;
        }
        this.visibleCount--;
    }

    /**
     * Numbers every column whose format is exactly EXTRAINFO, and then every such extra column,
     * with one shared counter: two such columns and one such extra column become EXTRAINFO1,
     * EXTRAINFO2 and EXTRAINFO3. Extra columns are renamed only when columns is non-null.
     */
    public final void renameExtraInfo() {
        List columns = this.columns;
        if (columns != null) {
            int number = 1;
            for (DataColumn column : (List<DataColumn>) columns) {
                String format = column.format;
                if (format != null && format.equals("EXTRAINFO")) {
                    column.format = TextMathUtils.concatInt("EXTRAINFO", number);
                    number++;
                }
            }
            if (this.extraColumns != null) {
                Iterator it = this.extraColumns.iterator();
                while (it.hasNext()) {
                    DataColumn extra = (DataColumn) it.next();
                    String extraFormat = extra.format;
                    if (extraFormat != null && extraFormat.equals("EXTRAINFO")) {
                        extra.format = TextMathUtils.concatInt("EXTRAINFO", number);
                        number++;
                    }
                }
            }
        }
    }

    /**
     * keepIndexes keeps the indexes the columns already carry. Every column counts as visible, whatever its
     * hidden flag.
     */
    public final void replaceColumns(List columns, boolean keepIndexes) {
        this.columns = columns;
        if (!keepIndexes) {
            // Without keepIndexes, columnIndex and rowCount both become the list position.
            assignItemIndexes(columns);
            assignRowIndexes(this.columns);
        }
        this.visibleColumnCount = columns.size();
    }

    /**
     * Sets the cached totals of every row and column back to NaN. The table-level totalAll,
     * totalPlain and totalFlagged stay as they are; resetTotals clears those.
     */
    public final void resetCachedValues() {
        List<DataColumn> rows = this.rows;
        if (rows != null) {
            for (DataColumn row : rows) {
                row.total = Double.NaN;
                row.cachedSum = Double.NaN;
                row.rawTotal = Double.NaN;
                row.adjustedTotal = Double.NaN;
            }
        }
        List<DataColumn> columns = this.columns;
        if (columns != null) {
            for (DataColumn column : columns) {
                column.total = Double.NaN;
                column.cachedSum = Double.NaN;
                column.rawTotal = Double.NaN;
                column.adjustedTotal = Double.NaN;
            }
        }
    }

    /**
     * After this, isDateSeries depends on the first row's type alone, and subset and
     * generateTimeBuckets treat the rows as undated. rows must not be null.
     */
    public final void clearTimestamps() {
        Iterator it = this.rows.iterator();
        while (it.hasNext()) {
            ((DataColumn) it.next()).timestamp = 0L;
        }
    }

    /**
     * Clears the three table totals and, for every non-percentage row and column, total, subtotal
     * and the reversed flag. Percentage rows and columns keep theirs, and cachedSum, rawTotal and
     * adjustedTotal are not touched.
     */
    public final void resetTotals() {
        this.totalAll = Double.NaN;
        this.totalPlain = Double.NaN;
        this.totalFlagged = Double.NaN;
        List columns = this.columns;
        if (columns != null) {
            Iterator it = columns.iterator();
            while (it.hasNext()) {
                DataColumn column = (DataColumn) it.next();
                if (!column.percentage) {
                    column.total = Double.NaN;
                    column.subtotal = Double.NaN;
                    column.reversed = false;
                }
            }
        }
        List rows = this.rows;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                DataColumn row = (DataColumn) it.next();
                if (!row.percentage) {
                    row.total = Double.NaN;
                    row.subtotal = Double.NaN;
                    row.reversed = false;
                }
            }
        }
    }

    /**
     * Recounts visible columns from the grouped flags; collapsed is left as it is, and columns
     * must not be null.
     */
    public final void recountVisibleColumns() {
        this.visibleColumnCount = 0;
        for (DataColumn column : (List<DataColumn>) this.columns) {
            if (!column.grouped) {
                this.visibleColumnCount++;
            }
        }
    }

    /**
     * Selects every column and sets the count to the column count; selectAllRows below does the
     * same for rows.
     */
    public final void selectAllColumns() {
        List columns = this.columns;
        if (columns != null) {
            Iterator it = columns.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).lockedLayout = true;
            }
            this.anySelected = true;
            this.selectedColumnCount = this.columns.size();
        }
    }

    public final void selectAllRows() {
        List rows = this.rows;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).lockedLayout = true;
            }
            this.allSelected = true;
            this.selectedRowCount = this.rows.size();
        }
    }

    /**
     * Consumes the caller's list the same way hideColumnsNamed does and returns as soon as it is
     * empty. A column matches by display name or by name.
     */
    public final void selectColumnsNamed(ArrayList names, boolean selected) {
        List columns = this.columns;
        if (columns != null) {
            Iterator columnIt = columns.iterator();
            while (columnIt.hasNext()) {
                DataColumn column = (DataColumn) columnIt.next();
                String matched = null;
                Iterator nameIt = names.iterator();
                while (nameIt.hasNext()) {
                    String name = (String) nameIt.next();
                    if (column.getDisplayName().equals(name) || column.name.equals(name)) {
                        setColumnSelected(column, selected);
                        matched = name;
                    }
                }
                if (matched != null) {
                    names.remove(matched);
                }
                if (names.size() == 0) {
                    return;
                }
            }
        }
    }

    /**
     * Candidate rows are first narrowed to the group values set by applyConfig, GROUP2 then
     * GROUP1. A row matches a name by valuesMatch on its name and, when title is given, by its
     * title.
     */
    public final void selectRowsNamed(String title, ArrayList names, boolean selected) {
        List rows = this.rows;
        if (rows != null) {
            // GROUP2 narrows first and GROUP1 narrows the result, so a row has to match both
            // values when both are set.
            if (this.group2Column != null) {
                rows = filterByGroup(this.group2Column, "GROUP2", rows);
            }
            if (this.group1Column != null) {
                rows = filterByGroup(this.group1Column, "GROUP1", rows);
            }
            Iterator rowIt = rows.iterator();
            while (rowIt.hasNext()) {
                DataColumn row = (DataColumn) rowIt.next();
                Iterator nameIt = names.iterator();
                String matched = null;
                while (nameIt.hasNext()) {
                    String name = (String) nameIt.next();
                    if (valuesMatch(row, name, row.name) && (title == null || title.equals(row.title))) {
                        setRowSelected(row, selected);
                        matched = name;
                    }
                }
                // Removes the last name this row matched, so that name cannot select a later row;
                // other names that matched the same row stay.
                if (matched != null) {
                    names.remove(matched);
                }
                if (names.size() == 0) {
                    return;
                }
            }
        }
    }

    /**
     * Hiding a hidden column, or showing a visible one, changes nothing. With 3 columns and one
     * hidden, the count is 2 and collapsed is set; showing that column brings the count to 3 and
     * clears collapsed. Cached totals are not reset here, whereas hideColumnsNamed resets them
     * after its loop.
     */
    public final void setColumnHidden(DataColumn column, boolean hide) {
        if (hide) {
            if (column.grouped) {
                return;
            }
            column.grouped = true;
            this.visibleColumnCount--;
            this.collapsed = true;
            return;
        }
        if (column.grouped) {
            column.grouped = false;
            int count = this.visibleColumnCount + 1;
            this.visibleColumnCount = count;
            if (count == this.columns.size()) {
                this.collapsed = false;
            }
        }
    }

    /**
     * Counts the same way setRowSelected does, using selectedColumnCount and anySelected.
     */
    public final void setColumnSelected(DataColumn column, boolean selected) {
        if (selected && !column.lockedLayout) {
            column.lockedLayout = true;
            this.selectedColumnCount++;
            this.anySelected = true;
        } else if (!selected && column.lockedLayout) {
            column.lockedLayout = false;
            int count = this.selectedColumnCount - 1;
            this.selectedColumnCount = count;
            if (count == 0) {
                this.anySelected = false;
            }
        }
    }

    /**
     * Same rules for rows, using filtered. index must not be negative, and an index past the end does
     * nothing. Cached totals are reset even when nothing changed.
     */
    public final void setRowHiddenAt(int index, boolean hide) {
        DataColumn row = getRow(index);
        if (row != null) {
            if (hide && !row.grouped) {
                row.grouped = true;
                this.visibleCount--;
                this.filtered = true;
            } else if (!hide && row.grouped) {
                row.grouped = false;
                int count = this.visibleCount + 1;
                this.visibleCount = count;
                if (count == this.rows.size()) {
                    this.filtered = false;
                }
            }
        }
        resetCachedValues();
    }

    public final void setRowSelected(DataColumn row, boolean selected) {
        if (row == null) {
            return;
        }
        // Selecting an unselected row counts it and turns row selection mode on; allSelected turns off
        // once the count drops to 0. Repeating a call with the same selected value changes nothing.
        if (selected && !row.lockedLayout) {
            row.lockedLayout = true;
            this.selectedRowCount++;
            this.allSelected = true;
        } else if (!selected && row.lockedLayout) {
            row.lockedLayout = false;
            int count = this.selectedRowCount - 1;
            this.selectedRowCount = count;
            if (count == 0) {
                this.allSelected = false;
            }
        }
    }

    public final void setRows(List rows) {
        // rows must not be null, and every row counts as visible.
        this.rows = rows;
        // columnIndex and rowCount both become the list position.
        assignItemIndexes(rows);
        assignRowIndexes(this.rows);
        this.visibleCount = rows.size();
    }

    /**
     * Reverses the rows when reversed is true, renumbers rowCount, and drops the summary so that
     * the next getColumn(-1) or getCell(row, -1) rebuilds it in the new order. rows must not be
     * null.
     */
    public final void setSortMode(int mode, boolean reversed) {
        this.sortMode = mode;
        this.reversed = reversed;
        if (reversed) {
            Collections.reverse(this.rows);
        }
        assignRowIndexes(this.rows);
        this.summary = null;
    }

    public final void showAllColumns(boolean force) {
        // force runs the reset even when no column is marked hidden.
        if (this.collapsed || force) {
            List columns = this.columns;
            if (columns != null) {
                Iterator it = columns.iterator();
                while (it.hasNext()) {
                    ((DataColumn) it.next()).grouped = false;
                }
                this.visibleColumnCount = this.columns.size();
            }
            this.collapsed = false;
            resetCachedValues();
        }
    }

    /**
     * Does nothing unless filtered is set.
     */
    public final void showAllRowsIfFiltered() {
        if (this.filtered) {
            showAllRows();
        }
    }

    /**
     * filtered is cleared even when rows is null, and cached totals are reset either way.
     */
    public final void showAllRows() {
        List rows = this.rows;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                ((DataColumn) it.next()).grouped = false;
            }
            this.filtered = false;
            this.visibleCount = this.rows.size();
        }
        this.filtered = false;
        resetCachedValues();
    }

    /**
     * Unhides the rows at the given positions, counting only those that were hidden; positions
     * past the end are skipped. filtered is not changed here.
     */
    public final void showRows(ArrayList positions) {
        DataColumn row;
        Iterator it = positions.iterator();
        while (it.hasNext()) {
            Integer position = (Integer) it.next();
            row = getRow(position.intValue());
            if (row != null && row.grouped) {
                row.grouped = false;
                this.visibleCount++;
            }
        }
        resetCachedValues();
    }

    /**
     * Unlike hideRowsNamed, this does not consume names, and a name unhides every hidden row with
     * that display name.
     */
    public final void showRowsNamed(ArrayList names) {
        List rows = this.rows;
        if (rows != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                for (DataColumn row : (List<DataColumn>) this.rows) {
                    if (row.getDisplayName().equals(name) && row.grouped) {
                        row.grouped = false;
                        this.visibleCount++;
                    }
                }
            }
        }
        resetCachedValues();
    }

    // Builds one row per item value with the chosen value column and the extra columns as children.
    public final ChartData pivot(String matchFormat, ArrayList columnKeys, boolean mergeByItem) {
        // columnKeys holds column keys: [0] is the item column, [1] the value column, and [2]
        // onward the extra columns. A negative key means none. Without multiSeries or keys, this
        // object is returned unchanged.
        if (this.multiSeries && columnKeys.size() != 0) {
            HashMap valueColumns = new HashMap();
            HashMap itemRows = new HashMap();
            ArrayList newColumns = new ArrayList();
            ArrayList newRows = new ArrayList();
            ArrayList newExtras = new ArrayList();
            // The same key serves both as the boxed key into each row's cells map and, unboxed,
            // for the negative test.
            Integer itemKey = (Integer) columnKeys.get(0);
            int itemIndex = itemKey;
            int size = columnKeys.size();
            int keyIndex = 2;
            int extraCount;
            int valueIndex;
            if (size > 1) {
                valueIndex = (Integer) columnKeys.get(1);
                extraCount = columnKeys.size() - 2;
            } else {
                extraCount = 0;
                valueIndex = -1;
            }
            int matchIndex;
            // When mergeByItem is false and matchFormat is the format of an extra column, matchIndex is that
            // column's position among the non-negative extra keys. Rows with the same item then
            // merge only when that extra's text matches too. Breaking out of the labelled block
            // keeps matchIndex; falling through sets it to -1.
            if (!mergeByItem) {
                found: {
                    if (matchFormat != null && extraCount > 0) {
                        matchIndex = -1;
                        for (; keyIndex < columnKeys.size(); keyIndex++) {
                            int columnIndex = (Integer) columnKeys.get(keyIndex);
                            if (columnIndex >= 0) {
                                matchIndex++;
                                String format = ((DataColumn) this.columns.get(columnIndex)).format;
                                if (format != null && format.equals(matchFormat)) {
                                    break found;
                                }
                            }
                        }
                    }
                    matchIndex = -1;
                }
            } else {
                matchIndex = -1;
            }
            List rows = this.rows;
            if (rows != null && this.columns != null) {
                String dataType = "STRING";
                boolean hasExtras = false;
                int cellCount = 0;
                int rowIndex = 0;
                DataColumn valueColumn = null;
                String itemName = null;
                String previousLabel = null;
                ColumnSettings settings = null;
                for (DataColumn row : (List<DataColumn>) rows) {
                    String itemText;
                    String rowLabel;
                    // The item text is the cell's own text. When that is null and the computed
                    // value is a number, the value is formatted instead: a LONG column rounds 12.6
                    // to 13, and other types give 12.6 as a double string. A missing item cell or
                    // a negative item key gives series.
                    if (itemIndex >= 0) {
                        Map cells = row.cells;
                        Cell itemCell;
                        if (cells != null) {
                            itemCell = (Cell) cells.get(itemKey);
                        } else {
                            itemCell = null;
                        }
                        if (itemCell != null) {
                            itemText = itemCell.text;
                            if (itemText == null && !Double.isNaN(itemCell.getComputedValue())) {
                                if (itemCell.displayInfo.dataType.equals("LONG")) {
                                    itemText = String.valueOf((int) Math.round(itemCell.getComputedValue()));
                                } else {
                                    itemText = "" + itemCell.getComputedValue();
                                }
                            }
                            DataColumn displayInfo = itemCell.displayInfo;
                            dataType = displayInfo.dataType;
                            ColumnSettings columnSettings = displayInfo.settings;
                            if (columnSettings != null) {
                                settings = new ColumnSettings(columnSettings);
                            }
                            // The first item cell met sets itemName and takes the item column's
                            // label. Later rows carry that label forward through previousLabel.
                            if (itemName == null) {
                                itemName = displayInfo.name;
                                rowLabel = displayInfo.label;
                                if (rowLabel == null) {
                                    rowLabel = previousLabel;
                                }
                            } else {
                                rowLabel = previousLabel;
                            }
                        } else {
                            itemText = "series";
                            rowLabel = previousLabel;
                        }
                    } else {
                        itemText = "series";
                        rowLabel = previousLabel;
                    }
                    Cell cell;
                    // Each row must hold a cell under the value key, because its header info and
                    // column are read without a null check.
                    if (valueIndex >= 0) {
                        Map cells = row.cells;
                        Cell valueCell;
                        if (cells != null) {
                            valueCell = (Cell) cells.get(valueIndex);
                        } else {
                            valueCell = null;
                        }
                        cell = new Cell(valueCell);
                        String headerInfo = valueCell.getHeaderInfo();
                        // All value cells go into one new column built from the first of them,
                        // with its label falling back to empty. Later value cells are added to
                        // that same column.
                        if (valueColumn == null) {
                            valueColumn = new DataColumn(null, valueCell.getRawText(), valueCell.displayInfo.dataType, 0, cell, false, cellCount);
                            DataColumn displayInfo = valueCell.displayInfo;
                            if (displayInfo != null) {
                                ColumnSettings columnSettings = displayInfo.settings;
                                if (columnSettings != null) {
                                    valueColumn.settings = new ColumnSettings(columnSettings);
                                }
                            }
                            String columnLabel = "";
                            if ((displayInfo != null ? displayInfo.label : "") != null) {
                                if (displayInfo != null) {
                                    columnLabel = displayInfo.label;
                                }
                                valueColumn.label = columnLabel;
                            }
                            valueColumn.metadata = displayInfo.metadata;
                            valueColumns.put(headerInfo, valueColumn);
                            newColumns.add(valueColumn);
                        } else {
                            valueColumn.addCell(cell, false);
                        }
                        if (extraCount > 0) {
                            // Slot k - 2 holds the row's cell for the key at position k, and a
                            // negative key leaves its slot null. Keys 0, 1, 5, -1 give two slots:
                            // slot 0 from key 5 and slot 1 null. When no extra key is
                            // non-negative, children is set back to null.
                            cell.children = new Cell[extraCount];
                            boolean anyExtra = false;
                            for (int k = 2; k < columnKeys.size(); k++) {
                                Integer extraKey = (Integer) columnKeys.get(k);
                                if (extraKey.intValue() >= 0) {
                                    Map rowCells = row.cells;
                                    cell.setChildAt(k - 2, rowCells != null ? (Cell) rowCells.get(extraKey) : null);
                                    anyExtra = true;
                                    hasExtras = true;
                                }
                            }
                            if (!anyExtra) {
                                cell.children = null;
                            }
                        }
                    } else {
                        cell = null;
                    }
                    if (cell != null) {
                        DataColumn itemRow;
                        // With mergeByItem, rows merge by item text alone. With a match column, the extra
                        // must match as well. Otherwise every value gets a row of its own.
                        if (mergeByItem || matchIndex != -1) {
                            if (matchFormat == null || matchIndex == -1) {
                                itemRow = (DataColumn) itemRows.get(itemText);
                            } else {
                                itemRow = (DataColumn) itemRows.get(itemText);
                                // only merge into a row whose matching extra value is the same
                                if (itemRow != null && matchIndex != -1) {
                                    Cell child = cell.getChild(matchIndex);
                                    Cell existingChild = itemRow.firstCell().getChild(matchIndex);
                                    if (child != null && existingChild != null) {
                                        String text = child.text;
                                        if (text == null || !text.equals(existingChild.text)) {
                                            itemRow = null;
                                        }
                                    } else {
                                        itemRow = null;
                                    }
                                } else {
                                    itemRow = null;
                                }
                            }
                        } else {
                            itemRow = null;
                        }
                        if (itemRow == null) {
                            int nextRowIndex = rowIndex + 1;
                            // New rows are numbered in the order they are created. Their type and
                            // settings come from the most recent item cell seen.
                            DataColumn newRow = new DataColumn(itemName, itemText, dataType, rowIndex, cell, true, 0);
                            newRow.settings = settings;
                            if (rowLabel != null) {
                                newRow.label = rowLabel;
                            }
                            itemRows.put(itemText, newRow);
                            newRows.add(newRow);
                            rowIndex = nextRowIndex;
                        } else {
                            itemRow.addCell(cell, true);
                        }
                        cellCount++;
                    }
                    previousLabel = rowLabel;
                }
                // Extra columns are built only when some extra key was used: one per key from
                // position 2 on, in key order, with an empty column for each negative key, so
                // extra column i lines up with child slot i.
                if (extraCount > 0 && hasExtras) {
                    for (int k = 2; k < columnKeys.size(); k++) {
                        int columnIndex = (Integer) columnKeys.get(k);
                        if (columnIndex >= 0) {
                            DataColumn column = (DataColumn) this.columns.get(columnIndex);
                            DataColumn extra = new DataColumn(column.name, column.dataType);
                            extra.metadata = column.metadata;
                            extra.label = column.label;
                            extra.format = column.format;
                            extra.settings = column.settings;
                            newExtras.add(extra);
                        } else {
                            newExtras.add(new DataColumn());
                        }
                    }
                }
            }
            itemRows.clear();
            valueColumns.clear();
            // The constructor numbers rowCount and keeps the keys that were built above.
            // multiSeries is not carried over, so calling pivot on the result returns it
            // unchanged.
            ChartData result = new ChartData(this.dataKey, this.source, "nogroup-item-value", newRows, newColumns, newExtras);
            result.filterGroup = this.filterGroup;
            result.timeUnit = this.timeUnit;
            if (this.selectedNames != null) {
                result.selectedNames = new ArrayList();
                for (String name : (List<String>) this.selectedNames) {
                    result.selectedNames.add(name);
                }
            }
            return result;
        }
        return this;
    }

    /**
     * Text of the cell's child in the slot of the extra column whose format is label, found
     * through indexOfColumnLabel; null when the cell or the child is missing.
     */
    public final String getValueByLabel(Cell cell, String label) {
        Cell child;
        return (cell == null || (child = cell.getChild(indexOfColumnLabel(label))) == null) ? null : child.text;
    }

    public final ChartData buildValueSeries(ChartData data) {
        // Uses only the first row of data. It builds two rows that share one VALUE column:
        // the first from column firstIndex, the second from column secondIndex.
        ArrayList rows = new ArrayList();
        ArrayList columns = new ArrayList();
        int secondIndex;
        int firstIndex;
        // With SERIES listed and more than two columns, firstIndex is the last column and
        // secondIndex the one before it, so five columns give 4 and 3. Otherwise they are 1 and 0.
        if (data.containsName("SERIES") && data.getColumnCount() > 2) {
            secondIndex = data.getColumnCount() - 2;
            firstIndex = data.getColumnCount() - 1;
        } else {
            secondIndex = 0;
            firstIndex = 1;
        }
        DataColumn sourceRow = (DataColumn) data.rows.get(0);
        // Without a source cell, the first row keeps this 0 value cell and gets empty text and an
        // empty label.
        Cell firstCell = new Cell(0.0d);
        Cell firstSource = sourceRow.getCell(firstIndex);
        String label;
        String text;
        if (firstSource != null) {
            // The first row's text is the text of the source cell's first child, which must exist.
            text = firstSource.getChild(0).text;
            label = firstSource.displayInfo.getDisplayName();
            firstCell = new Cell(firstSource.getComputedValue());
            // copyParts drops the first child. The first extra column is removed from data
            // below to match, so children and extra columns stay aligned.
            copyParts(firstCell, firstSource);
        } else {
            label = "";
            text = "";
        }
        DataColumn firstRow = new DataColumn(sourceRow.title, text, sourceRow.dataType, 0, firstCell, true, 0);
        firstRow.label = label;
        rows.add(firstRow);
        // The second source cell must exist, because its column's display name becomes the second
        // row's label.
        Cell secondSource = sourceRow.getCell(secondIndex);
        Cell secondCell = new Cell(sourceRow.getValueAt(secondIndex));
        copyParts(secondCell, secondSource);
        String valueLabel = sourceRow.getCell(secondIndex).displayInfo.getDisplayName();
        DataColumn secondRow = new DataColumn(sourceRow.title, sourceRow.getDisplayName(), sourceRow.dataType, 1, secondCell, true, 0);
        secondRow.label = valueLabel;
        rows.add(secondRow);
        // One VALUE column holds both cells, keyed 0 and 1, matching the two rows' positions.
        DataColumn valueColumn = new DataColumn(null, data.label, "", 0);
        valueColumn.cells.put(0, firstCell);
        valueColumn.cells.put(1, secondCell);
        secondCell.displayInfo = valueColumn;
        firstCell.displayInfo = valueColumn;
        valueColumn.format = "VALUE";
        // Metadata comes from this object's first column, not from data.
        if (getColumn(0) != null && getColumn(0).metadata != null) {
            valueColumn.metadata = getColumn(0).metadata;
        }
        columns.add(valueColumn);
        Cell[] children = secondCell.children;
        List extraColumns;
        if (children != null && children.length > 0) {
            extraColumns = data.extraColumns;
            // This changes data's own extraColumns list, which the result also shares.
            extraColumns.remove(0);
        } else {
            extraColumns = null;
        }
        return new ChartData(data.dataKey, data.source, "item-value", rows, columns, extraColumns);
    }

    public final ChartData subset(int maxRows, int maxColumns) {
        List columns = this.columns;
        // Returns a copy with at most maxRows rows and maxColumns columns. When both limits already cover the
        // data, a full clone is returned.
        if (columns != null && this.rows != null && maxColumns >= columns.size() && maxRows >= this.rows.size()) {
            return clone();
        }
        ChartData copy = copyWithoutData();
        if (this.rows != null && this.columns != null) {
            // columnLimit only sizes the lists; the cap on copied columns is maxColumns itself.
            int columnLimit = maxColumns < this.columns.size() ? maxColumns : this.columns.size();
            List sourceRows;
            // Rows are trimmed only when 0 < maxRows < row count. Otherwise every row is kept, hidden
            // ones included.
            if (maxRows > 0 && maxRows < this.rows.size()) {
                DataColumn firstRow = (DataColumn) this.rows.get(0);
                if (firstRow != null && (firstRow.timestamp != 0 || firstRow.dataType.contains("DATE"))) {
                    if (maxRows > 0 && maxRows < this.rows.size()) {
                        // date rows: take the visible rows from the end
                        ArrayList visibleRows = new ArrayList();
                        sourceRows = visibleRows;
                        DataColumn row = firstVisibleRow();
                        // steps caps the walk at 100000 visible rows.
                        for (int steps = 0; row != null && steps < 100000; row = nextVisibleRow(row), steps++) {
                            visibleRows.add(row);
                        }
                        // With 10 visible rows and maxRows = 3 the start is 10 - 3 - 1 = 6, so positions
                        // 6, 7 and 8 are taken and the final visible row is left out. When no more
                        // than maxRows rows are visible, all of them are kept.
                        if (visibleRows.size() > maxRows) {
                            ArrayList lastRows = new ArrayList();
                            int start = visibleRows.size() - maxRows - 1;
                            for (int offset = 0; offset < maxRows; offset++) {
                                lastRows.add(visibleRows.get(offset + start));
                            }
                            sourceRows = lastRows;
                        }
                    } else {
                        sourceRows = this.rows;
                    }
                } else {
                    ArrayList visibleRows = new ArrayList();
                    sourceRows = visibleRows;
                    DataColumn row = firstVisibleRow();
                    // Rows without dates take the first maxRows visible rows.
                    for (int count = 0; row != null && count < maxRows; count++, row = nextVisibleRow(row)) {
                        visibleRows.add(row);
                    }
                }
            } else {
                sourceRows = this.rows;
            }
            ArrayList newRows = new ArrayList(sourceRows.size());
            ArrayList newColumns = new ArrayList(columnLimit);
            ArrayList sourcePositions = new ArrayList(columnLimit);
            HashMap columnCopies = new HashMap(columnLimit);
            int rowIndex = 0;
            for (DataColumn sourceRow : (List<DataColumn>) sourceRows) {
                DataColumn rowCopy = new DataColumn(sourceRow);
                int nextRowIndex = rowIndex + 1;
                rowCopy.rowCount = rowIndex;
                rowCopy.columnIndex = rowIndex;
                for (Integer columnKey : (Set<Integer>) sourceRow.cells.keySet()) {
                    Cell cell = (Cell) sourceRow.cells.get(columnKey);
                    Cell copiedCell = null;
                    if (cell != null) {
                        // A column is copied the first time one of its cells is met, while fewer
                        // than maxColumns columns have been copied and the column is visible.
                        // Later cells of that column reuse the copy, and other cells are dropped.
                        if (columnCopies.get(cell.displayInfo) != null) {
                            copiedCell = new Cell(cell);
                            copiedCell.formatInfo = rowCopy;
                            copiedCell.displayInfo = (DataColumn) columnCopies.get(cell.displayInfo);
                        } else if (columnCopies.size() < maxColumns && !cell.displayInfo.grouped) {
                            copiedCell = new Cell(cell);
                            copiedCell.formatInfo = rowCopy;
                            DataColumn columnCopy = new DataColumn(cell.displayInfo);
                            sourcePositions.add(Integer.valueOf(cell.displayInfo.rowCount));
                            copiedCell.displayInfo = columnCopy;
                            columnCopies.put(cell.displayInfo, columnCopy);
                        }
                    }
                    if (copiedCell != null) {
                        // keyed by the negated source column index until renumbered below
                        rowCopy.cells.put(copiedCell.displayInfo.rowCount * -1, copiedCell);
                        // The column copy stores the cell under the row copy's new index.
                        copiedCell.displayInfo.cells.put(rowCopy.columnIndex, copiedCell);
                    }
                }
                newRows.add(rowCopy);
                rowIndex = nextRowIndex;
            }
            // Sorting the recorded source positions restores the source column order before
            // columns are renumbered from 0.
            Collections.sort(sourcePositions);
            int newIndex = 0;
            for (Integer sourcePosition : (ArrayList<Integer>) sourcePositions) {
                DataColumn sourceColumn = (DataColumn) this.columns.get(sourcePosition.intValue());
                if (sourceColumn != null) {
                    DataColumn keptColumn = (DataColumn) columnCopies.get(sourceColumn);
                    if (keptColumn != null) {
                        keptColumn.rowCount = newIndex;
                        keptColumn.columnIndex = newIndex;
                        newColumns.add(keptColumn);
                    }
                }
                newIndex++;
            }
            columnCopies.clear();
            ArrayList keptRows = new ArrayList();
            int keptIndex = 0;
            for (DataColumn keptRow : (ArrayList<DataColumn>) newRows) {
                // Rows that kept no cells are skipped, and the rest are renumbered from 0.
                if (keptRow.cells.size() == 0) {
                    continue;
                }
                int nextKeptIndex = keptIndex + 1;
                keptRow.rowCount = keptIndex;
                keptRow.columnIndex = keptIndex;
                keptRows.add(keptRow);
                int remaining = keptRow.cells.size();
                int newKey = 0;
                // Re-keys each cell from minus its source position to its new column index. Source
                // position 0 is stored under key 0 both before and after. Because the list is
                // sorted, that cell is always handled first with newKey = 0, so it never overwrites
                // another entry.
                for (Integer sourcePosition : (ArrayList<Integer>) sourcePositions) {
                    // newKey moves on for every kept position, found or not. If positions 2 and 5
                    // are kept, a row's cells move from keys -2 and -5 to 0 and 1, and a row
                    // lacking position 2 still puts its position-5 cell at 1.
                    Cell cell = (Cell) keptRow.cells.get(sourcePosition.intValue() * -1);
                    if (cell != null) {
                        keptRow.cells.remove(Integer.valueOf(sourcePosition.intValue() * -1));
                        keptRow.cells.put(newKey, cell);
                        if (--remaining == 0) {
                            break;
                        }
                    }
                    newKey++;
                }
                keptIndex = nextKeptIndex;
            }
            // Only the copied columns count as visible in the copy.
            copy.visibleColumnCount = sourcePositions.size();
            if (this.extraColumns != null) {
                ArrayList extraCopies = new ArrayList(this.extraColumns.size());
                Iterator extraIt = this.extraColumns.iterator();
                while (extraIt.hasNext()) {
                    extraCopies.add(new DataColumn((DataColumn) extraIt.next()));
                }
                copy.extraColumns = extraCopies;
            }
            if (this.groupNames != null) {
                ArrayList nameCopies = new ArrayList(this.groupNames.size());
                Iterator nameIt = this.groupNames.iterator();
                while (nameIt.hasNext()) {
                    nameCopies.add((String) nameIt.next());
                }
                copy.groupNames = nameCopies;
            }
            copy.rows = keptRows;
            copy.columns = newColumns;
            copy.visibleCount = keptRows.size();
            copy.resetCachedValues();
        }
        return copy;
    }

    /**
     * With no column selected, selects every column and then unselects this one, so four columns
     * end with three selected. Otherwise this column's selection is flipped, and when that leaves
     * all or none selected, the selection is cleared and the component, if given, gets a quick
     * filter for the column.
     */
    public final void toggleRow(DataColumn column, ChartComponent chartComponent) {
        if (column == null) {
            return;
        }
        if (this.selectedColumnCount == 0) {
            selectAllColumns();
            setColumnSelected(column, false);
            return;
        }
        boolean wasSelected = column.lockedLayout;
        setColumnSelected(column, !wasSelected);
        if (this.selectedColumnCount == getColumnCount() || this.selectedColumnCount == 0) {
            clearColumnSelection();
            if (chartComponent != null) {
                chartComponent.applyQuickFilter(column);
            }
        }
    }

    /**
     * Toggles the row and returns true when that left all rows or none selected; in that case the
     * selection is cleared and the component, if given, gets a quick filter for the row.
     */
    public final boolean toggleRowAndNotify(DataColumn row, ChartComponent chartComponent) {
        toggleRowSelection(row);
        if (this.selectedRowCount == getRowCount() || this.selectedRowCount == 0) {
            clearRowSelection();
            if (chartComponent != null) {
                chartComponent.applyQuickFilter(row);
            }
            return true;
        }
        return false;
    }

    /**
     * On a one-row table, a call while selection is off only turns row selection on, with nothing
     * selected yet; a later call flips the row. With more rows and selection off, selects every
     * row and then unselects this one, while a null row there leaves every row selected.
     */
    public final void toggleRowSelection(DataColumn row) {
        if (getRowCount() == 1) {
            if (this.allSelected && row != null) {
                setRowSelected(row, !row.lockedLayout);
                return;
            } else {
                this.allSelected = true;
                return;
            }
        }
        if (this.allSelected) {
            if (row != null) {
                setRowSelected(row, !row.lockedLayout);
                return;
            }
            return;
        }
        selectAllRows();
        setRowSelected(row, false);
    }

    /**
     * First column whose name equals name; every column name must be non-null.
     */
    public final DataColumn findColumnByField(String name) {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column.name.equals(name)) {
                    return column;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * First column whose settings style equals key; columns without settings or style are skipped.
     */
    public final DataColumn findColumnByKey(String key) {
        ColumnSettings settings;
        String style;
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if ((settings = column.settings) != null && (style = settings.style) != null && style.equals(key)) {
                    return column;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Matches by settings style, then by aggregation: a given aggregation must equal
     * getAggregationName, and a null aggregation matches only a column that has none. The first
     * column passing both tests wins.
     */
    public final DataColumn findColumnByKeyAndValue(String key, String aggregation) {
        ColumnSettings settings;
        String style;
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if ((settings = column.settings) != null && (style = settings.style) != null && style.equals(key)) {
                    String aggregationName = column.getAggregationName();
                    if (aggregation != null && aggregation.equals(aggregationName)) {
                        return column;
                    }
                    if (aggregation == null && aggregationName == null) {
                        return column;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same aggregation rule as findColumnByKeyAndValue, matching on name instead of style.
     */
    public final DataColumn findColumnByFieldAndValue(String name, String aggregation) {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (column.name.equals(name)) {
                    String aggregationName = column.getAggregationName();
                    if (aggregation != null && aggregation.equals(aggregationName)) {
                        return column;
                    }
                    if (aggregation == null && aggregationName == null) {
                        return column;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * First row, hidden ones included, whose first cell has a computed value. Every row visited
     * must have a first cell.
     */
    public final DataColumn findFirstNumericRow() {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                if (!Double.isNaN(row.firstCell().getComputedValue())) {
                    return row;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * First row whose display name equals name, hidden rows included.
     */
    public final DataColumn findRowByName(String name) {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                if (row.getDisplayName().equals(name)) {
                    return row;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * First column whose grouped flag is false; firstVisibleRow below does the same for rows.
     */
    public final DataColumn firstVisibleColumn() {
        List columns = this.columns;
        if (columns != null) {
            for (DataColumn column : (List<DataColumn>) columns) {
                if (!column.grouped) {
                    return column;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn firstVisibleRow() {
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                if (!row.grouped) {
                    return row;
                }
            }
            return null;
        }
        return null;
    }

    // Stores in each numeric EXTRAINFO child of the cell the sum of that child over the rows from index fromRow on.
    public final void computeExtraInfo(Cell cell, int fromRow, int columnIndex) {
        // With 4 rows and fromRow = 1, rows 1, 2 and 3 are summed. With fromRow = 3 or more, the guard below
        // gives 0.
        if (this.extraColumns != null) {
            for (int extraIndex = 0; extraIndex < this.extraColumns.size(); extraIndex++) {
                DataColumn extraColumn = (DataColumn) this.extraColumns.get(extraIndex);
                // Only numeric extra columns whose format starts with EXTRAINFO are summed, which
                // includes the numbered formats made by renameExtraInfo.
                if (extraColumn != null && ParamChecks.isNumericType(extraColumn.dataType)) {
                    String format = extraColumn.format;
                    if (format != null && format.startsWith("EXTRAINFO")) {
                        int rowCount = getRowCount();
                        double sum = 0.0d;
                        if (rowCount > fromRow + 1) {
                            DataColumn row = getRow(0);
                            int rowNumber = 0;
                            for (; row != null; row = getRow(rowNumber)) {
                                if (++rowNumber > fromRow) {
                                    // The row's columnIndex serves as the row index for getCell,
                                    // and columnIndex picks the column.
                                    Cell rowCell = getCell(row.columnIndex, columnIndex);
                                    if (rowCell != null) {
                                        Cell[] rowChildren = rowCell.children;
                                        if (rowChildren != null) {
                                            // Hidden rows are included. Each visited cell's
                                            // children array must have at least as many slots as
                                            // extraColumns.
                                            Cell rowChild = rowChildren[extraIndex];
                                            if (rowChild != null && !Double.isNaN(rowChild.number)) {
                                                sum += rowCell.children[extraIndex].number;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Cell[] cellChildren = cell.children;
                        if (cellChildren != null) {
                            Cell cellChild = cellChildren[extraIndex];
                            if (cellChild != null) {
                                // The sum goes into computedValue of the target cell's child in
                                // the same slot; a cell without that child gets nothing.
                                cellChild.computedValue = sum;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Largest number of cells held by any row, or 0 when there are none.
     */
    public final int maxCellCount() {
        int max = 0;
        List rows = this.rows;
        if (rows != null) {
            for (DataColumn row : (List<DataColumn>) rows) {
                if (row.cells != null && row.cells.size() > max) {
                    max = row.cells.size();
                }
            }
        }
        return max;
    }

    /**
     * Returns whether any row's summary value was negative.
     */
    public final boolean normalizeNegatives() {
        if (this.summary == null) {
            ensureTotalRow();
        }
        List list = this.rows;
        boolean found = false;
        if (list != null) {
            for (int i = 0; i < this.rows.size(); i++) {
                Cell cell = getCell(i, -1);
                if (cell != null) {
                    double value = cell.number;
                    // A summary cell with number -7 gets computedValue 7, while number stays -7.
                    if (!Double.isNaN(value) && value < 0.0d) {
                        cell.computedValue = value * (-1.0d);
                        found = true;
                    }
                }
            }
        }
        // Every row and column recalculates its total afterwards, whether or not anything changed.
        List list2 = this.rows;
        if (list2 != null) {
            for (DataColumn row : (List<DataColumn>) list2) {
                row.recalculateTotal();
            }
        }
        List list3 = this.columns;
        if (list3 != null) {
            for (DataColumn column : (List<DataColumn>) list3) {
                column.recalculateTotal();
            }
        }
        return found;
    }

    /**
     * Sums the numbers in column columnIndex for the rows from index fromRow on, but only when more than fromRow + 1
     * rows exist: with 5 rows and fromRow = 2, rows 2, 3 and 4 are summed. A cell whose computed value
     * is NaN is skipped. Every visited cell must exist.
     */
    public final double sumFirstRows(int fromRow, int columnIndex) {
        DataColumn row;
        double sum = 0.0d;
        // Hidden rows are included.
        if (getRowCount() > fromRow + 1 && (row = getRow(0)) != null) {
            int rowNumber = 0;
            while (row != null) {
                rowNumber++;
                if (rowNumber > fromRow) {
                    int rowIndex = row.columnIndex;
                    if (!Double.isNaN(getCell(rowIndex, columnIndex).getComputedValue())) {
                        // The test reads the computed value but the sum adds number, so a cell
                        // with computed value 50 and number 20 adds 20.
                        sum += getCell(rowIndex, columnIndex).number;
                    }
                }
                row = getRow(rowNumber);
            }
        }
        return sum;
    }

    public final void sortByColumn(int direction, String name) {
        List rows = this.rows;
        List columns = this.columns;
        // The sign of direction sets the direction, and 0 leaves the order as it is. An unknown column
        // name skips the sort, but a negative direction still reverses the rows.
        if (rows != null && direction != 0 && columns != null) {
            Iterator it = columns.iterator();
            int columnPosition = 0;
            // Finds the position of the first column whose name equals name. When none matches,
            // the position equals the column count and no sort runs.
            while (it.hasNext() && !((DataColumn) it.next()).name.equals(name)) {
                columnPosition++;
            }
            if (columnPosition < columns.size()) {
                Collections.sort(rows, new ColumnComparator(columnPosition));
            }
            if (direction < 0) {
                Collections.reverse(rows);
            }
        }
        // Renumbering and dropping the summary happen even when nothing was sorted.
        assignRowIndexes(this.rows);
        this.summary = null;
    }

    /**
     * Sorts without byEnabledTotal and records the mode with no reversal.
     */
    public final void sortRowsAndSetMode(int mode) {
        sortItems(mode, this.rows, false);
        setSortMode(mode, false);
    }

    /**
     * Always ends reversed, because setSortMode is told to reverse after the sort.
     */
    public final void sortRowsWithMode(int mode, boolean byEnabledTotal) {
        sortItems(mode, this.rows, byEnabledTotal);
        setSortMode(mode, true);
    }

    /**
     * Last column whose grouped flag is false; lastVisibleRow below does the same for rows.
     */
    public final DataColumn lastVisibleColumn() {
        List columns = this.columns;
        if (columns != null) {
            for (int index = columns.size() - 1; index >= 0; index--) {
                if (!((DataColumn) this.columns.get(index)).grouped) {
                    return (DataColumn) this.columns.get(index);
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn lastVisibleRow() {
        List rows = this.rows;
        if (rows != null) {
            for (int index = rows.size() - 1; index >= 0; index--) {
                if (!((DataColumn) this.rows.get(index)).grouped) {
                    return (DataColumn) this.rows.get(index);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Starting after the given row's rowCount, returns the next row, hidden or not, whose first
     * cell has a computed value; null at the end. row must not be null.
     */
    public final DataColumn nextValidRow(DataColumn row) {
        if (this.rows != null) {
            int index = row.rowCount;
            DataColumn next;
            do {
                index++;
                if (index >= this.rows.size()) {
                    return null;
                }
                next = (DataColumn) this.rows.get(index);
            } while (next == null || next.firstCell() == null || Double.isNaN(next.firstCell().getComputedValue()));
            return (DataColumn) this.rows.get(index);
        }
        return null;
    }

    /**
     * A null column starts from the first visible column. Otherwise the scan starts after the
     * column's rowCount, so rowCount has to match list positions.
     */
    public final DataColumn nextVisibleColumn(DataColumn column) {
        if (column == null) {
            return firstVisibleColumn();
        }
        if (this.columns != null) {
            int index = column.rowCount;
            do {
                index++;
                if (index >= this.columns.size()) {
                    return null;
                }
            } while (((DataColumn) this.columns.get(index)).grouped);
            return (DataColumn) this.columns.get(index);
        }
        return null;
    }

    /**
     * A null row starts from the first visible row. The scan also skips any entry that is the
     * given row itself.
     */
    public final DataColumn nextVisibleRow(DataColumn row) {
        if (row == null) {
            return firstVisibleRow();
        }
        if (this.rows != null) {
            int index = row.rowCount;
            do {
                index++;
                if (index >= this.rows.size()) {
                    return null;
                }
            } while (((DataColumn) this.rows.get(index)).grouped || this.rows.get(index) == row);
            return (DataColumn) this.rows.get(index);
        }
        return null;
    }

    public final DataColumn previousVisibleColumn(DataColumn column) {
        // column must not be null, and its rowCount is taken as its position in columns.
        for (int index = column.rowCount - 1; index >= 0; index--) {
            if (!((DataColumn) this.columns.get(index)).grouped) {
                return (DataColumn) this.columns.get(index);
            }
        }
        return null;
    }

    /**
     * A null row gives the last visible row, which is returned even without a first cell; the
     * backward scan, by contrast, also requires a first cell.
     */
    public final DataColumn previousVisibleRow(DataColumn row) {
        if (row == null) {
            return lastVisibleRow();
        }
        for (int index = row.rowCount - 1; index >= 0; index--) {
            if (!((DataColumn) this.rows.get(index)).grouped && ((DataColumn) this.rows.get(index)).firstCell() != null) {
                return (DataColumn) this.rows.get(index);
            }
        }
        return null;
    }

    public final String buildFilterString(boolean allowRange) {
        DataColumn row = null;
        String result = null;
        // Returns null unless rows are filtered and at least one visible row exists.
        if (this.filtered && this.rows.size() > 0 && firstVisibleRow() != null) {
            if (firstVisibleRow().timestamp != 0 && allowRange) {
                String timeUnit = this.timeUnit;
                // Date rows with allowRange give a BETWEEN filter from the first to the last visible label.
                // MONTH, QUARTER and YEAR units are the exception and fall through to the IN list.
                if (timeUnit == null || !timeUnit.equals("MONTH") && !this.timeUnit.equals("QUARTER") && !this.timeUnit.equals("YEAR")) {
                    DataColumn first = firstVisibleRow();
                    String fromLabel = first.getDisplayName();
                    String toLabel = lastVisibleRow().getDisplayName();
                    String columnTitle = first.title;
                    Condition2 betweenCondition = new Condition2(first, columnTitle, "BETWEEN");
                    betweenCondition.addValue(fromLabel);
                    betweenCondition.addValue(toLabel);
                    // The condition is tagged with filterGroup and flagged with timeSeries, the
                    // same as the IN condition below.
                    betweenCondition.tag = this.filterGroup;
                    betweenCondition.flagged = this.timeSeries;
                    return ChartStrings.filterJson(betweenCondition, false);
                }
            }
            ArrayList labels = new ArrayList();
            // Takes visibleCount steps through nextVisibleRow; when that count matches the visible
            // rows, each visible row's display name is collected once, in order.
            for (int i = 0; i < this.visibleCount; i++) {
                row = nextVisibleRow(row);
                if (row != null) {
                    labels.add(row.getDisplayName());
                }
            }
            String title = firstVisibleRow().title;
            Condition2 inCondition = new Condition2(firstVisibleRow(), title, "IN");
            inCondition.values = labels;
            inCondition.tag = this.filterGroup;
            inCondition.flagged = this.timeSeries;
            result = ChartStrings.filterJson(inCondition, false);
        }
        return result;
    }

    // Creates placeholder rows for the time periods missing between consecutive visible rows.
    public final ArrayList generateTimeBuckets(int gapDays, Node2 node, String locale) {
        // Only the placeholders are returned; rows is left as it is. A gap exists while the
        // current visible row's timestamp lies more than gapDays days past the previous visible row or
        // the last placeholder. Whenever a gap is found, timeUnit must be YEAR, QUARTER, MONTH or
        // WEEK, because no next date is worked out for any other unit.
        ArrayList placeholders = new ArrayList();
        // 86400 * gapDays is an int product taken before the long multiply, so gapDays must stay below 24856
        // days. For gapDays = 7 the step is 604,800,000 ms.
        long step = 86400 * gapDays * 1000L;
        // previous is the last visible row or placeholder. Hidden rows never become previous and
        // never end a gap.
        DataColumn previous = null;
        int placeholderIndex = -1;
        for (DataColumn row : (List<DataColumn>) this.rows) {
            if (previous != null) {
                long time = previous.timestamp;
                if (time != 0) {
                    long limit = time + step;
                    int count = 0;
                    // count caps the placeholders for a single gap at 10000. With gapDays 7 and
                    // weekly rows at local midnight on days 0 and 21, placeholders come for days 7
                    // and 14, and day 21 is then not more than 7 days past 14.
                    while (!row.grouped && row.timestamp > limit && count < 10000) {
                        // The Date constructors used here roll out-of-range fields over, so month
                        // 13 becomes month 1 of the next year and day 35 of month 0 becomes day 4
                        // of month 1.
                        Date current = new Date(time);
                        String unit = this.timeUnit;
                        int year = current.getYear();
                        int month = current.getMonth();
                        int day = current.getDate();
                        Date date;
                        // QUARTER moves three months on, and month 9 goes to month 0 of the next
                        // year. MONTH moves one month on, and month 11 goes to month 0 of the next
                        // year. WEEK moves seven days on.
                        if (unit.equals("YEAR")) {
                            date = new Date(year + 1, 0, 1);
                        } else if (unit.equals("QUARTER")) {
                            if (month == 9) {
                                date = new Date(year + 1, 0, 1);
                            } else {
                                date = new Date(year, month + 3, 1);
                            }
                        } else if (unit.equals("MONTH")) {
                            if (month == 11) {
                                date = new Date(year + 1, 0, 1);
                            } else {
                                date = new Date(year, month + 1, 1);
                            }
                        } else if (unit.equals("WEEK")) {
                            date = new Date(year, month, day + 7);
                        } else {
                            date = null;
                        }
                        time = date.getTime();
                        int nextYear = date.getYear();
                        int nextMonth = date.getMonth();
                        String label;
                        // YEAR labels are the full year. QUARTER labels are the year, a marker and
                        // the quarter month / 3 + 1, so month 6 gives quarter 3; fr-FR uses -T,
                        // zh-CN has its own pattern, and every other locale uses -Q.
                        if (this.timeUnit.equals("YEAR")) {
                            label = String.valueOf(date.getYear() + 1900);
                        } else if (this.timeUnit.equals("QUARTER")) {
                            if (locale != null && locale.equals("fr-FR")) {
                                label = (nextYear + 1900) + "-T" + (nextMonth / 3 + 1);
                            } else if (locale != null && locale.equals("zh-CN")) {
                                label = (nextYear + 1900) + "年" + (nextMonth / 3 + 1) + "季度";
                            } else {
                                label = (nextYear + 1900) + "-Q" + (nextMonth / 3 + 1);
                            }
                        } else if (this.timeUnit.equals("MONTH")) {
                            // MONTH labels join the year to the localized short month name looked
                            // up by month index.
                            if (locale != null && locale.equals("zh-CN")) {
                                label = (nextYear + 1900) + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + nextMonth, locale);
                            } else {
                                label = (nextYear + 1900) + "-" + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + nextMonth, locale);
                            }
                        } else if (this.timeUnit.equals("WEEK")) {
                            // For CalendarWeek string rows, the week comes from parseYearWeek: the
                            // value minus its thousands, plus one. A value ending in 052 gives 53,
                            // which wraps to 1.
                            String title = previous.title;
                            if (title != null && title.equals("CalendarWeek") && previous.dataType.equals("STRING")) {
                                int yearWeek = ChartJsonParser.parseYearWeek(previous.getDisplayName());
                                int week = yearWeek - yearWeek / 1000 * 1000 + 1;
                                int weekNumber = week == 53 ? 1 : week;
                                String text = previous.getDisplayName();
                                if (text != null && text.length() > 5) {
                                    // locate the week digits (1-2 long) and the year digits (4 long) in the label
                                    StringBuilder sb = new StringBuilder(4);
                                    int runStart = -1;
                                    int runLength = 0;
                                    int yearStart = -1;
                                    int weekStart = -1;
                                    int weekLength = 0;
                                    for (int pos = 0; pos < text.length(); pos++) {
                                        char charAt = text.charAt(pos);
                                        if (charAt >= '0' && charAt <= '9') {
                                            if (runStart == -1) {
                                                runStart = pos;
                                            }
                                            runLength++;
                                            sb.append(charAt);
                                        } else if (runLength > 0) {
                                            if (runLength > 0 && runLength <= 2) {
                                                weekStart = runStart;
                                                runStart = yearStart;
                                            } else {
                                                if (runLength != 4) {
                                                    runStart = yearStart;
                                                }
                                                runLength = weekLength;
                                            }
                                            sb.setLength(0);
                                            yearStart = runStart;
                                            runStart = -1;
                                            weekLength = runLength;
                                            runLength = 0;
                                        }
                                    }
                                    if (sb.length() > 0) {
                                        if (runLength <= 0 || runLength > 2) {
                                            if (runLength == 4) {
                                                yearStart = runStart;
                                            }
                                            runStart = weekStart;
                                            runLength = weekLength;
                                        }
                                    } else {
                                        runStart = weekStart;
                                        runLength = weekLength;
                                    }
                                    // Labels of five characters or fewer, or without both a week
                                    // run and a four-digit run, give an empty label. Otherwise
                                    // only the week digits are replaced by the new number, and the
                                    // rest of previous's label stays.
                                    if (runStart >= 0 && yearStart >= 0) {
                                        text.substring(0, yearStart);
                                        yearStart += 4;
                                        text.substring(yearStart);
                                        label = text.substring(0, runStart) + weekNumber + text.substring(runStart + runLength);
                                    } else {
                                        label = "";
                                    }
                                } else {
                                    label = "";
                                }
                            } else {
                                // Other weekly rows are labelled with the new date as yyyy-MM-dd
                                // in the host's time zone.
                                label = ParamChecks.formatDateTime(date.getTime(), "yyyy-MM-dd", locale, node.host.timeZoneId);
                            }
                        } else {
                            label = ParamChecks.formatDateTime(date.getTime(), "yyyy-MM-dd", locale, node.host.timeZoneId);
                        }
                        // Placeholders take columnIndex -1, -2 and so on, in creation order, which
                        // keeps them apart from the position keys that real rows get.
                        DataColumn placeholder = new DataColumn(label, previous.dataType);
                        placeholder.timestamp = time;
                        int nextPlaceholderIndex = placeholderIndex - 1;
                        placeholder.columnIndex = placeholderIndex;
                        placeholder.title = previous.title;
                        placeholders.add(placeholder);
                        limit = time + step;
                        int nextCount = count + 1;
                        String timeUnit = this.timeUnit;
                        // For WEEK, a placeholder whose label equals the current row's display
                        // name duplicates that row, so it is dropped, the row becomes previous,
                        // and count is not increased.
                        if (timeUnit != null && timeUnit.equals("WEEK") && label.equals(row.getDisplayName())) {
                            placeholders.remove(placeholder);
                            previous = row;
                        } else {
                            count = nextCount;
                            previous = placeholder;
                        }
                        placeholderIndex = nextPlaceholderIndex;
                    }
                }
            }
            if (!row.grouped) {
                previous = row;
            }
        }
        return placeholders;
    }
}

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
    public String dataKey;
    public String source;
    public String viewType;
    /**
     * Rows and columns are both lists of DataColumn. A Cell sits in both: its formatInfo is its
     * row and its displayInfo its column. A row's cells are keyed by column index and a column's
     * cells by row key.
     */
    public List rows;
    public List columns;
    /**
     * Number of rows not hidden, that is, rows whose DataColumn.grouped is false. The hide and
     * show methods keep it in step.
     */
    public int visibleCount;
    public int visibleColumnCount;
    public int selectedColumnCount;
    public int selectedRowCount;
    /**
     * anySelected and allSelected mean a column or row selection is active, not that everything is
     * selected. Each DataColumn's lockedLayout flag holds the selection itself.
     */
    public boolean anySelected;
    public boolean allSelected;
    public int sortMode;
    public boolean reversed;
    public String title;
    public boolean filtered;
    public boolean collapsed;
    public String timeUnit;
    public boolean timeSeries;
    public String filterGroup;
    public boolean transposed;
    public boolean selectable;
    public boolean grouped;
    public boolean hidden;
    public boolean multiSeries;
    /**
     * Group values set by applyConfig; selectRowsNamed narrows rows to them.
     */
    public String group1Column;
    public String group2Column;
    /**
     * NaN means not computed yet; getTotalSum and getTotal fill these on first use.
     */
    public double totalAll;
    public double totalPlain;
    public double totalFlagged;
    public boolean needsRefresh;
    public String subtitle;
    public int stepSize;
    public HashMap indexByName;
    public JsonObject2 config;
    /**
     * Built on demand by ensureTotalRow, and set to null after rows are reordered so that it is
     * rebuilt.
     */
    public DataColumn summary;
    /**
     * applyGrouping runs only while this is positive and resets it to 0.
     */
    public int pendingRemovals;
    public List extras;
    public List selectedNames;
    public List annotations;
    public List rowMaps;
    public int pageSize;
    public int selectedIndex;
    public boolean dirty;
    public boolean stale;
    public boolean sortable;
    public boolean locked;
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

    public ChartData(String str, String str2, String str3, List list, List list2, List list3) {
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
        this.dataKey = str;
        this.source = str2;
        this.viewType = str3;
        this.rows = list;
        this.columns = list2;
        this.extraColumns = list3;
        // Sets rowCount to the list position for both rows and columns and leaves columnIndex as
        // given. Every row and column starts out visible.
        assignRowIndexes(list);
        assignRowIndexes(this.columns);
        int size = list2.size();
        this.visibleColumnCount = size;
        this.visibleCount = list.size();
    }

    /**
     * Leaves every field at its Java default, so counters are 0 and totals 0.0 rather than -1 and
     * NaN. copyWithoutData sets them explicitly.
     */
    public ChartData() {
    }

    /**
     * Adds a column named str whose format is also str, the key that buildNameIndex and
     * indexOfColumnLabel look up. Without a cell the type is DOUBLE and no metadata is copied.
     */
    public static void addItem(ArrayList arrayList, Cell cell, String str) {
        DataColumn dataColumn;
        if (cell != null) {
            dataColumn = new DataColumn(str, cell.displayInfo.dataType);
            DataColumn dataColumn2 = cell.displayInfo;
            dataColumn.metadata = dataColumn2.metadata;
            dataColumn.label = cell.getHeaderInfo();
            dataColumn.settings = dataColumn2.settings;
            dataColumn.format = str;
        } else {
            dataColumn = new DataColumn(str, "DOUBLE");
            dataColumn.format = str;
        }
        arrayList.add(dataColumn);
    }

    /**
     * Sets columnIndex to each entry's list position; a null list is skipped.
     */
    public static void assignItemIndexes(List list) {
        if (list != null) {
            Iterator it2 = list.iterator();
            int i = 0;
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).columnIndex = i;
                i++;
            }
        }
    }

    /**
     * Sets rowCount to each entry's list position, which the next and previous walks take as the
     * position.
     */
    public static void assignRowIndexes(List list) {
        if (list != null) {
            Iterator it2 = list.iterator();
            int i = 0;
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).rowCount = i;
                i++;
            }
        }
    }

    public static String buildFilterJson(Cell cell) {
        // Builds an EQUALS filter on the cell's column with an empty value list, wrapped in a
        // filters array.
        ArrayList arrayList = new ArrayList();
        String headerInfo = cell.getHeaderInfo();
        Condition2 condition2 = new Condition2(cell.displayInfo, headerInfo, "EQUALS");
        condition2.values = arrayList;
        return TextMathUtils.concat("{\"filters\":[", ChartStrings.filterJson(condition2, true), "]}");
    }

    public static void copyParts(Cell cell, Cell cell2) {
        Cell[] cellArr;
        // Copies every child of cell2 except the first into a new array on cell, so three children
        // give two. With fewer than two children, cell is left as it is.
        if (cell2 != null && (cellArr = cell2.children) != null && cellArr.length > 1) {
            cell.children = new Cell[cellArr.length - 1];
            for (int i = 1; i < cell2.children.length; i++) {
                cell.setChildAt(i - 1, cell2.getChild(i));
            }
        }
    }

    /**
     * Maps a sort mode to a comparator. Mode 1 picks a different comparator when z is set, and
     * modes outside 0 to 7 leave the list unchanged.
     */
    public static void sortItems(int i, List list, boolean z) {
        if (list == null) {
            return;
        }
        if (i == 0) {
            Collections.sort(list, new CellComparator(1));
            return;
        }
        if (i == 1 && z) {
            Collections.sort(list, new CellComparator(2));
            return;
        }
        if (i == 1) {
            Collections.sort(list, new CellComparator(3));
            return;
        }
        if (i == 6) {
            Collections.sort(list, new CellComparator(4));
            return;
        }
        if (i == 2) {
            Collections.sort(list, new CellComparator(5));
            return;
        }
        if (i == 5) {
            Collections.sort(list, new CellComparator(6));
            return;
        }
        if (i == 3) {
            Collections.sort(list, new CellComparator(7));
        } else if (i == 4) {
            Collections.sort(list, new CellComparator(8));
        } else if (i == 7) {
            Collections.sort(list, new CellComparator(9));
        }
    }

    /**
     * Equal non-null strings match. For numeric column types, equal parsed values match too, so
     * 1.0 and 1 match. Unparseable values parse to NaN and never match, and two nulls do not
     * match.
     */
    public static boolean valuesMatch(DataColumn dataColumn, String str, String str2) {
        if (str != null && str.equals(str2)) {
            return true;
        }
        if (ParamChecks.isNumericType(dataColumn.dataType)) {
            double parseDoubleOr = ParamChecks.parseDoubleOr(str, Double.NaN);
            if (parseDoubleOr == ParamChecks.parseDoubleOr(str2, Double.NaN) && !Double.isNaN(parseDoubleOr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a DATE extra column for group level i2 and gives every cell of every row a child
     * label for its period. That label is one Cell per row, shared by all of the row's cells.
     */
    public final void addDateGroup(int i, int i2, String str, String str2) {
        String concatInt;
        int columnIndex;
        DataColumn dataColumn = new DataColumn(str2, "DATE");
        dataColumn.format = TextMathUtils.concatInt("GROUP", i2);
        if (this.extraColumns == null) {
            this.extraColumns = new ArrayList();
        }
        this.extraColumns.add(dataColumn);
        Iterator it2 = this.rows.iterator();
        // The new column's cells are keyed by a running counter that starts at 1 and runs across
        // all rows' cells, not by row or column index.
        int i3 = 1;
        while (it2.hasNext()) {
            DataColumn dataColumn2 = (DataColumn) it2.next();
            if (dataColumn2 != null && dataColumn2.cells != null) {
                long j = dataColumn2.timestamp;
                // For WEEK data, a row without a timestamp falls back to the ANNOTATION_DATE child
                // of its first cell. This applies only when that name is selected and that extra
                // column exists.
                if (j == 0 && this.timeUnit.equals("WEEK") && containsName("ANNOTATION_DATE") && (columnIndex = indexOfColumnLabel("ANNOTATION_DATE")) != -1 && dataColumn2.firstCell() != null && dataColumn2.firstCell().getChild(columnIndex) != null) {
                    j = dataColumn2.firstCell().getChild(columnIndex).longValue;
                }
                String str3 = this.timeUnit;
                boolean z = i == 1;
                String str4 = "";
                if (j != 0 && str3 != null) {
                    // str5: unit of the first group level, str6: unit of the second
                    String str5 = str3.equals("DAY") ? "MONTH" : null;
                    String str6 = str3.equals("DAY") ? "QUARTER" : null;
                    // DAY and WEEK group by MONTH, then QUARTER. MONTH groups by QUARTER, then
                    // YEAR. QUARTER groups by YEAR only, and YEAR by nothing.
                    if (str3.equals("WEEK")) {
                        str6 = "QUARTER";
                        str5 = "MONTH";
                    } else if (str3.equals("MONTH")) {
                        str6 = "YEAR";
                        str5 = "QUARTER";
                    } else if (str3.equals("QUARTER")) {
                        str6 = null;
                        str5 = "YEAR";
                    } else if (str3.equals("YEAR")) {
                        str6 = null;
                        str5 = null;
                    }
                    // Level 1 uses the first unit when there is one, otherwise the second; level 2
                    // uses the second. No unit gives an empty label: YEAR, level 2 of QUARTER, or
                    // any other time unit.
                    concatInt = (i2 != 1 || str5 == null) ? str6 != null ? ChartJsonParser.formatDateLabel(j, str6, false, 0, str, null, z) : "" : ChartJsonParser.formatDateLabel(j, str5, false, 0, str, null, z);
                } else {
                    concatInt = "";
                }
                Cell cell2 = new Cell(concatInt, str4);
                Iterator it3 = dataColumn2.cells.keySet().iterator();
                int i4 = i3;
                while (it3.hasNext()) {
                    Cell cell3 = (Cell) dataColumn2.cells.get((Integer) it3.next());
                    Cell[] cellArr = cell3.children;
                    // Children grow to exactly the extra column count and keep the existing ones.
                    // The new label then lands at the last index, matching this column's position
                    // in extraColumns. With three extras and one old child, the child stays at 0,
                    // slot 1 stays null and the label goes to 2.
                    if (cellArr == null || cellArr.length < this.extraColumns.size()) {
                        int size = this.extraColumns.size();
                        Cell[] cellArr2 = cell3.children;
                        if (cellArr2 == null || size > cellArr2.length) {
                            Cell[] cellArr3 = new Cell[size];
                            if (cellArr2 != null) {
                                int i5 = 0;
                                while (true) {
                                    Cell[] cellArr4 = cell3.children;
                                    if (i5 >= cellArr4.length) {
                                        break;
                                    }
                                    cellArr3[i5] = cellArr4[i5];
                                    cellArr4[i5] = null;
                                    i5++;
                                }
                            }
                            cell3.children = cellArr3;
                        }
                    }
                    cell3.children[this.extraColumns.size() - 1] = cell2;
                    dataColumn.cells.put(i4, cell2);
                    i4++;
                }
                i3 = i4;
            }
        }
    }

    /**
     * Adds one date group column per level, never more than two however large i is. Nothing is
     * added without a time unit, without rows, or for a time series. Level 1 is added first, so
     * its extra column sits before level 2's.
     */
    public final void addGroupColumns(int i, String str) {
        if (this.timeUnit != null && i > 0) {
            List list = this.rows;
            if (list != null && list.size() > 0 && !this.timeSeries) {
                // The date pattern comes from the first row's settings, which must be set.
                String str2 = ((DataColumn) this.rows.get(0)).settings.pattern;
                if (i > 0) {
                    addDateGroup(i, 1, str, str2);
                }
                if (i > 1) {
                    addDateGroup(i, 2, str, str2);
                }
            }
        }
    }

    public final void applyConfig(JsonObject2 jsonObject2) throws JSONException {
        int indexOfColumnLabel;
        // Needs label, values and column. The label must be a selected name and the format of an
        // extra column whose name equals column. Only the GROUP1 and GROUP2 labels are used: each
        // keeps its first value as the group that selectRowsNamed narrows rows to.
        if (jsonObject2.map.containsKey("label") && jsonObject2.map.containsKey("values") && jsonObject2.map.containsKey("column")) {
            String string = jsonObject2.getString("column");
            JsonArray2 jsonArray = jsonObject2.getJsonArray("values");
            String string2 = jsonObject2.getString("label");
            indexOfColumnLabel = indexOfColumnLabel(string2);
            if (containsName(string2) && indexOfColumnLabel != -1 && getExtraColumn(indexOfColumnLabel) != null && getExtraColumn(indexOfColumnLabel).name != null && getExtraColumn(indexOfColumnLabel).name.equals(string)) {
                if (string2.equals("GROUP1")) {
                    this.group1Column = jsonArray.getString(0);
                } else if (string2.equals("GROUP2")) {
                    this.group2Column = jsonArray.getString(0);
                }
            }
        }
    }

    public final void applyFilterJson(Object obj) {
        if (obj instanceof String) {
            try {
                String trim = ((String) obj).trim();
                // Only a JSON object is read. The column key must be present, but its value is not
                // used, and rows are matched regardless of title.
                if (trim.startsWith("{")) {
                    JsonObject2 jsonObject2 = new JsonObject2(trim);
                    if (jsonObject2.map.containsKey("operand") && jsonObject2.map.containsKey("values") && jsonObject2.map.containsKey("column")) {
                        applyFilterOperator(jsonObject2.getString("operand"), jsonObject2.getJsonArray("values"), null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void applyFilterOperator(String str, JsonArray2 jsonArray, String str2) {
        // The operand is upper-cased, so in and IN behave alike.
        if (str != null) {
            str = str.toUpperCase();
        }
        // The switch matches on String.hashCode of each literal, and equals confirms the match,
        // since different strings can share a hash. c stays 65535 when nothing matches.
        char c = 65535;
        switch (str.hashCode()) {
            case -1986339279:
                if (str.equals("NOT_IN")) {
                    c = 0;
                    break;
                }
                break;
            case 2341:
                if (str.equals("IN")) {
                    c = 1;
                    break;
                }
                break;
            case 501348328:
                if (str.equals("BETWEEN")) {
                    c = 2;
                    break;
                }
                break;
        }
        // Either way the row selection is rebuilt from scratch. NOT_IN leaves only the listed rows
        // selected; IN leaves every row except the listed ones selected. Any other operand leaves
        // the selection unchanged.
        if (c == 0) {
            clearRowSelection();
            selectRowsNamed(str2, ChartStrings.toStringList(jsonArray), true);
        } else if (c == 1) {
            selectAllRows();
            selectRowsNamed(str2, ChartStrings.toStringList(jsonArray), false);
        }
    }

    public final void applyFiltersJson(Object obj) {
        if (obj instanceof String) {
            try {
                JsonObject2 jsonObject2 = new JsonObject2((String) obj);
                // Without the applyfilters key nothing changes. A value that is not an array
                // clears both the row and the column selection.
                if (jsonObject2.map.containsKey("applyfilters")) {
                    if (!(jsonObject2.getValue("applyfilters") instanceof JsonArray2)) {
                        clearColumnSelection();
                        clearRowSelection();
                        return;
                    }
                    JsonArray2 jsonArray = jsonObject2.getJsonArray("applyfilters");
                    // Each filter rebuilds its axis's selection from scratch, so a later row
                    // filter replaces an earlier one, and likewise for columns.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObject2 jsonObject = jsonArray.getJsonObject(i);
                        if (jsonObject.map.containsKey("operand") && jsonObject.map.containsKey("values") && jsonObject.map.containsKey("column")) {
                            String string = jsonObject.getString("operand");
                            JsonArray2 jsonArray2 = jsonObject.getJsonArray("values");
                            String string2 = jsonObject.getString("column");
                            List list = this.rows;
                            // A filter whose column is the first row's title or its settings.style
                            // selects rows. Any other column name selects columns.
                            if (list != null && list.size() > 0 && string2.equals(((DataColumn) this.rows.get(0)).title)) {
                                applyFilterOperator(string, jsonArray2, null);
                            } else {
                                List list2 = this.rows;
                                if (list2 != null && list2.size() > 0 && ((DataColumn) this.rows.get(0)).settings != null
                                        && string2.equals(((DataColumn) this.rows.get(0)).settings.style)) {
                                    applyFilterOperator(string, jsonArray2, null);
                                } else {
                                    applyOperator(jsonArray2, string);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and otherwise ignored. Filters applied before the
                // failure stay in effect.
                e.printStackTrace();
            }
        }
    }

    public final void applyGrouping() {
        Cell firstCell;
        // Runs only while removals are pending and a time unit is set. pendingRemovals is reset to
        // 0 afterwards.
        if (this.pendingRemovals <= 0 || this.timeUnit == null) {
            return;
        }
        int i = this.sortMode;
        boolean z = this.reversed;
        boolean z2 = false;
        // Rows are sorted with mode 4 while rows are removed, unless they are grouped by month or
        // already in mode 4 and not reversed. The earlier mode and direction are restored at the
        // end.
        if (!isMonthGrouped() && (this.sortMode != 4 || this.reversed)) {
            sortRowsAndSetMode(4);
            z2 = true;
        }
        // Walks backwards, so removing a row does not shift the rows still to be visited.
        for (int size = this.rows.size() - 1; size >= 0; size--) {
            DataColumn dataColumn2 = (DataColumn) this.rows.get(size);
            firstCell = dataColumn2.firstCell();
            if (firstCell != null) {
                double d = firstCell.boundValue;
                // A row is removed when its first cell's bound value equals its number and its
                // settings have no alignment.
                if (!Double.isNaN(d) && firstCell.number == d) {
                    ColumnSettings columnSettings = dataColumn2.settings;
                    if (columnSettings != null && columnSettings.alignment == null) {
                        for (int i2 = 0; i2 < this.columns.size(); i2++) {
                            Cell cell = (Cell) dataColumn2.cells.get(i2);
                            if (cell != null) {
                                // Unlinks each cell from its column by the row's position and from
                                // its row, then clears both links, so nothing still reaches the
                                // removed row.
                                cell.displayInfo.cells.remove(Integer.valueOf(size));
                                dataColumn2.cells.remove(Integer.valueOf(i2));
                                cell.formatInfo = null;
                                cell.displayInfo = null;
                            }
                        }
                        this.rows.remove(dataColumn2);
                        if (!dataColumn2.grouped && this.visibleCount > 0) {
                            this.visibleCount--;
                        }
                    }
                }
            }
        }
        resetTotals();
        resetCachedValues();
        this.pendingRemovals = 0;
        if (z2) {
            // sortRowsWithMode sorts and then reverses, which restores a reversed order.
            if (z) {
                sortRowsWithMode(i, true);
            } else {
                sortRowsAndSetMode(i);
            }
        }
    }

    public final void applyItemLabels() {
        // Each row is renamed to the raw text of its ITEM cell; rows without that cell keep their
        // name.
        int indexOfName = indexOfName("ITEM");
        if (indexOfName != -1) {
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                Cell cell = dataColumn.getCell(indexOfName);
                if (cell != null) {
                    dataColumn.name = cell.getRawText();
                }
            }
        }
    }

    public final void applyOperator(JsonArray2 jsonArray2, String str) {
        if (str != null) {
            str = str.toUpperCase();
        }
        char c = 65535;
        switch (str.hashCode()) {
            case -1986339279:
                if (str.equals("NOT_IN")) {
                    c = 0;
                    break;
                }
                break;
            case 2341:
                if (str.equals("IN")) {
                    c = 1;
                    break;
                }
                break;
        }
        // Same rules as for rows, applied to the column selection, with names matched by label or
        // name.
        if (c == 0) {
            clearColumnSelection();
            selectColumnsNamed(ChartStrings.toStringList(jsonArray2), true);
        } else if (c == 1) {
            selectAllColumns();
            selectColumnsNamed(ChartStrings.toStringList(jsonArray2), false);
        }
    }

    /**
     * Maps each column's format to its position. A column without a format gets C plus its
     * position, so an unformatted third column is C2. With duplicate formats the later column
     * wins. indexOfName builds this only while indexByName is null, so later column changes are
     * not reflected.
     */
    public final void buildNameIndex() {
        if (this.columns != null) {
            this.indexByName = new HashMap();
            Integer num = 0;
            Iterator it2 = this.columns.iterator();
            while (it2.hasNext()) {
                DataColumn dataColumn = (DataColumn) it2.next();
                String str = dataColumn.format;
                if (str != null && str.length() > 0) {
                    this.indexByName.put(dataColumn.format, num);
                } else {
                    this.indexByName.put("C" + num, num);
                }
                num = Integer.valueOf(num.intValue() + 1);
            }
        }
    }

    public final boolean containsName(String str) {
        // A null selectedNames means no name is selected.
        List list = this.selectedNames;
        if (list == null) {
            return false;
        }
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            if (((String) it2.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final int countFlaggedColumns() {
        // Counts columns that are neither enabled nor hidden.
        List list = this.columns;
        int i = 0;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (!dataColumn.enabled && !dataColumn.grouped) {
                    i++;
                }
            }
        }
        return i;
    }

    public final int countFlaggedVisibleColumns() {
        // Counts enabled columns that are not hidden.
        List list = this.columns;
        int i = 0;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.enabled && !dataColumn.grouped) {
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * Counts visible rows whose first cell has a computed value and stops as soon as i is reached.
     * An i of 0 or less counts them all.
     */
    public final int countValidRowsUpTo(int i) {
        List list = this.rows;
        int i2 = 0;
        if (list != null) {
            Iterator it2 = list.iterator();
            do {
                if (!it2.hasNext()) {
                    return i2;
                }
                DataColumn dataColumn = (DataColumn) it2.next();
                if (!dataColumn.grouped && dataColumn.firstCell() != null && !Double.isNaN(dataColumn.firstCell().getComputedValue())) {
                    i2++;
                }
            } while (i <= 0 || i2 != i);
        }
        return i2;
    }

    /**
     * Returns a copy holding at most i rows and, under the same limit, at most i columns. When the
     * data already fits, clone() is returned. When rows or columns are null past that check, this
     * object itself is returned, not a copy.
     */
    public final ChartData limitRows(int i) {
        // The data fits only if the row count is at most i and no row has more than i cells.
        if (getRowCount() <= i) {
            List list = this.rows;
            if (list == null) {
                return clone();
            }
            Iterator it = list.iterator();
            Map map;
            do {
                if (!it.hasNext()) {
                    return clone();
                }
                map = ((DataColumn) it.next()).cells;
            } while (map == null || map.size() <= i);
        }
        if (this.rows != null && this.columns != null) {
            ChartData copyWithoutData = copyWithoutData();
            List list3 = this.rows;
            ArrayList arrayList = new ArrayList(list3.size());
            ArrayList arrayList2 = new ArrayList(i);
            ArrayList arrayList3 = new ArrayList(i);
            HashMap hashMap = new HashMap(i);
            int i2 = 0;
            for (DataColumn dataColumn : (List<DataColumn>) list3) {
                DataColumn dataColumn2 = new DataColumn(dataColumn);
                int i3 = i2 + 1;
                dataColumn2.rowCount = i2;
                dataColumn2.columnIndex = i2;
                for (Integer num : (Set<Integer>) dataColumn.cells.keySet()) {
                    Cell cell = (Cell) dataColumn.cells.get(num);
                    Cell cell2 = null;
                    if (cell != null) {
                        Cell cell3 = null;
                        if (((DataColumn) hashMap.get(cell.displayInfo)) != null) {
                            cell3 = new Cell(cell);
                            cell3.formatInfo = dataColumn2;
                            cell3.displayInfo = (DataColumn) hashMap.get(cell.displayInfo);
                        } else if (hashMap.size() < i && !cell.displayInfo.grouped) {
                            cell3 = new Cell(cell);
                            cell3.formatInfo = dataColumn2;
                            DataColumn dataColumn3 = new DataColumn(cell.displayInfo);
                            // Records the source column's position, used below to find it in
                            // this.columns.
                            arrayList3.add(Integer.valueOf(cell.displayInfo.rowCount));
                            cell3.displayInfo = dataColumn3;
                            hashMap.put(cell.displayInfo, dataColumn3);
                        }
                        cell2 = cell3;
                    }
                    if (cell2 != null) {
                        dataColumn2.cells.put(num, cell2);
                        // The copied column keys its cell by the copied row's new index.
                        cell2.displayInfo.cells.put(dataColumn2.columnIndex, cell2);
                    }
                    // The scan of a row's cells ends after the cell keyed i - 1 or higher.
                    if (num.intValue() + 1 >= i) {
                        break;
                    }
                }
                dataColumn2.valueCount = dataColumn2.cells.size();
                arrayList.add(dataColumn2);
                // Stops once i rows have been copied.
                if (i3 >= i) {
                    break;
                }
                i2 = i3;
            }
            // Sorted by source position, so the kept columns keep their original order when
            // renumbered.
            Collections.sort(arrayList3);
            Iterator it2 = arrayList3.iterator();
            int i4 = 0;
            while (it2.hasNext()) {
                DataColumn dataColumn4 = (DataColumn) this.columns.get(((Integer) it2.next()).intValue());
                if (dataColumn4 != null) {
                    DataColumn dataColumn5 = (DataColumn) hashMap.get(dataColumn4);
                    if (dataColumn5 != null) {
                        dataColumn5.rowCount = i4;
                        dataColumn5.columnIndex = i4;
                        arrayList2.add(dataColumn5);
                    }
                }
                i4++;
            }
            hashMap.clear();
            ArrayList arrayList4 = new ArrayList();
            int i5 = 0;
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                DataColumn dataColumn6 = (DataColumn) it3.next();
                // Rows left without cells are dropped, and the rest are renumbered.
                if (dataColumn6.cells.size() != 0) {
                    dataColumn6.rowCount = i5;
                    dataColumn6.columnIndex = i5;
                    arrayList4.add(dataColumn6);
                    i5++;
                }
            }
            copyWithoutData.visibleColumnCount = arrayList3.size();
            if (this.extraColumns != null) {
                ArrayList arrayList5 = new ArrayList(this.extraColumns.size());
                Iterator it4 = this.extraColumns.iterator();
                while (it4.hasNext()) {
                    arrayList5.add(new DataColumn((DataColumn) it4.next()));
                }
                copyWithoutData.extraColumns = arrayList5;
            }
            if (this.groupNames != null) {
                ArrayList arrayList6 = new ArrayList(this.groupNames.size());
                Iterator it5 = this.groupNames.iterator();
                while (it5.hasNext()) {
                    arrayList6.add((String) it5.next());
                }
                copyWithoutData.groupNames = arrayList6;
            }
            copyWithoutData.rows = arrayList4;
            copyWithoutData.columns = arrayList2;
            copyWithoutData.visibleCount = arrayList4.size();
            copyWithoutData.locked = this.locked;
            copyWithoutData.resetCachedValues();
            return copyWithoutData;
        }
        return this;
    }

    public final void recalculatePercentages() {
        List list = this.rows;
        boolean z = false;
        computePercentages(list, false);
        // The second pass starts by clearing the first, so when any column is enabled only cells
        // of enabled columns keep a percentage.
        for (DataColumn dataColumn : (List<DataColumn>) this.columns) {
            z |= dataColumn.enabled;
        }
        if (z) {
            computePercentages(this.rows, true);
        }
    }

    public final void computePercentages(List list, boolean z) {
        // Clears the computed value of every column's cells first, so only the cells written here
        // keep a percentage.
        clearPercentages();
        for (DataColumn dataColumn : (List<DataColumn>) list) {
            double total;
            // Works row by row. z uses the row's flagged total; otherwise the total is the sum of
            // the positive values of cells that are neither excluded nor hidden.
            if (z) {
                total = dataColumn.sumEnabled();
            } else {
                // sum of the positive values that take part
                total = 0.0d;
                for (Cell cell : (Collection<Cell>) dataColumn.cells.values()) {
                    if (cell != null && !cell.hasFlag() && !cell.hasHeaderFlag()) {
                        double d = cell.number;
                        if (d > 0.0d) {
                            total += d;
                        }
                    }
                }
            }
            Map map = dataColumn.cells;
            if (map != null) {
                for (Cell cell : (Collection<Cell>) map.values()) {
                    // Only cells whose row and column are both shown get a value; with z, only
                    // cells of enabled columns.
                    if ((cell != null && !z || z && cell.displayInfo.enabled) && !cell.displayInfo.grouped && !cell.formatInfo.grouped) {
                        if (total == 0.0d) {
                            cell.computedValue = 0.0d;
                            continue;
                        }
                        // Cells of 30, 10 and -5 give a total of 40, so 75, 25 and -12.5. A zero
                        // total gives 0 instead of a division.
                        cell.computedValue = cell.number / total * 100.0d;
                    }
                }
            }
        }
    }

    public final void clearHighlights() {
        // Unmarks every cell the highlight methods marked.
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    Iterator it3 = map.values().iterator();
                    while (it3.hasNext()) {
                        ((Cell) it3.next()).locked = false;
                    }
                }
            }
        }
        this.needsRefresh = false;
    }

    public final void clearPercentages() {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    Iterator it3 = map.values().iterator();
                    while (it3.hasNext()) {
                        Cell cell = (Cell) it3.next();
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
        // Deep copy of rows, columns and cells, with settings taken from copyWithoutData. When
        // rows or columns are null, only those settings are copied and the copy has no rows or
        // columns.
        ChartData copyWithoutData = copyWithoutData();
        if (this.rows != null && this.columns != null) {
            ArrayList arrayList = new ArrayList(this.rows.size());
            ArrayList arrayList2 = new ArrayList(this.columns.size());
            // Maps each original column to its copy, so each column is copied once however many
            // cells point to it.
            HashMap hashMap = new HashMap(this.columns.size());
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                DataColumn dataColumn2 = new DataColumn(dataColumn);
                for (Integer num : (Set<Integer>) dataColumn.cells.keySet()) {
                    Cell cell = (Cell) dataColumn.cells.get(num);
                    Cell cell2 = new Cell(cell);
                    cell2.formatInfo = dataColumn2;
                    if (hashMap.get(cell.displayInfo) != null) {
                        cell2.displayInfo = (DataColumn) hashMap.get(cell.displayInfo);
                    } else {
                        DataColumn dataColumn3 = cell2.displayInfo = new DataColumn(cell.displayInfo);
                        hashMap.put(cell.displayInfo, dataColumn3);
                        // Runs once per column, on its first copy. It writes rowKey into the
                        // original cells, and the put below uses that key to store the copied cell
                        // the same way in the copied column.
                        DataColumn displayInfo = cell.displayInfo;
                        // remember each original cell's key in its column
                        for (Integer key : (Set<Integer>) displayInfo.cells.keySet()) {
                            Cell cell3 = (Cell) displayInfo.cells.get(key);
                            if (cell3 != null) {
                                cell3.refIndex = key;
                            }
                        }
                    }
                    dataColumn2.cells.put(num, cell2);
                    cell2.displayInfo.cells.put(cell.refIndex, cell2);
                }
                arrayList.add(dataColumn2);
            }
            // Columns keep their original order. A column that no row's cell points to is left out
            // of the copy.
            for (DataColumn dataColumn : (List<DataColumn>) this.columns) {
                DataColumn dataColumn2 = (DataColumn) hashMap.get(dataColumn);
                if (dataColumn2 != null) {
                    arrayList2.add(dataColumn2);
                }
            }
            hashMap.clear();
            if (this.extraColumns != null) {
                ArrayList arrayList3 = new ArrayList(this.extraColumns.size());
                for (DataColumn dataColumn : (List<DataColumn>) this.extraColumns) {
                    arrayList3.add(new DataColumn(dataColumn));
                }
                copyWithoutData.extraColumns = arrayList3;
            }
            if (this.groupNames != null) {
                ArrayList arrayList3 = new ArrayList(this.groupNames.size());
                for (String str : (ArrayList<String>) this.groupNames) {
                    arrayList3.add(str);
                }
                copyWithoutData.groupNames = arrayList3;
            }
            copyWithoutData.rows = arrayList;
            copyWithoutData.columns = arrayList2;
            // summary and indexByName are not copied; getColumn, getCell and indexOfName rebuild
            // them on demand.
            copyWithoutData.locked = this.locked;
        }
        return copyWithoutData;
    }

    /**
     * Unselects every row and ends row selection mode, even when there are no rows.
     */
    public final void clearRowSelection() {
        List list = this.rows;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).lockedLayout = false;
            }
            this.selectedRowCount = 0;
        }
        this.allSelected = false;
    }

    public final void clearCellColors() {
        // applyGrouping compares each first cell's boundValue with its number. It must run before
        // the bound values are set to NaN below, or no row would qualify.
        applyGrouping();
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    Iterator it3 = map.values().iterator();
                    while (it3.hasNext()) {
                        Cell cell = (Cell) it3.next();
                        if (cell != null) {
                            cell.boundValue = Double.NaN;
                        }
                    }
                }
            }
        }
    }

    public final void clearColumnSelection() {
        List list = this.columns;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).lockedLayout = false;
            }
            this.selectedColumnCount = 0;
        }
        this.anySelected = false;
    }

    public final void clearCellFormats() {
        List list = this.columns;
        if (list == null) {
            return;
        }
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            Map map = ((DataColumn) it2.next()).cells;
            if (map != null) {
                Iterator it3 = map.values().iterator();
                while (it3.hasNext()) {
                    Cell cell = (Cell) it3.next();
                    if (cell != null) {
                        cell.label = null;
                    }
                }
            }
        }
    }

    public final void clearFlags() {
        // columns must not be null.
        Iterator it2 = this.columns.iterator();
        while (it2.hasNext()) {
            ((DataColumn) it2.next()).enabled = false;
        }
    }

    public final ChartData copyWithoutData() {
        // Copies settings and counters but no rows, columns, extra columns, group names, summary
        // or name index; callers fill those in.
        ChartData chartData = new ChartData();
        chartData.visibleCount = -1;
        chartData.visibleColumnCount = -1;
        chartData.selectedColumnCount = 0;
        chartData.selectedRowCount = 0;
        chartData.sortMode = 0;
        ArrayList arrayList2 = null;
        // group1Column, group2Column and reversed are not carried over and keep their defaults.
        chartData.group1Column = null;
        chartData.group2Column = null;
        chartData.totalAll = Double.NaN;
        chartData.totalPlain = Double.NaN;
        chartData.totalFlagged = Double.NaN;
        chartData.selectedIndex = -1;
        chartData.source = this.source;
        chartData.dataKey = this.dataKey;
        chartData.timeUnit = this.timeUnit;
        chartData.filterGroup = this.filterGroup;
        chartData.timeSeries = this.timeSeries;
        chartData.filtered = this.filtered;
        chartData.collapsed = this.collapsed;
        chartData.visibleCount = this.visibleCount;
        chartData.visibleColumnCount = this.visibleColumnCount;
        chartData.selectedColumnCount = this.selectedColumnCount;
        chartData.selectedRowCount = this.selectedRowCount;
        chartData.anySelected = this.anySelected;
        chartData.allSelected = this.allSelected;
        chartData.grouped = this.grouped;
        chartData.selectable = this.selectable;
        chartData.multiSeries = this.multiSeries;
        chartData.totalAll = this.totalAll;
        chartData.totalPlain = this.totalPlain;
        chartData.totalFlagged = this.totalFlagged;
        chartData.label = this.label;
        chartData.subtitle = this.subtitle;
        chartData.hidden = this.hidden;
        chartData.stepSize = this.stepSize;
        chartData.sortMode = this.sortMode;
        // config and extras are shared with the copy, not copied.
        chartData.config = this.config;
        chartData.viewType = this.viewType;
        chartData.extras = this.extras;
        chartData.transposed = this.transposed;
        chartData.sortable = this.sortable;
        chartData.pendingRemovals = this.pendingRemovals;
        chartData.pageSize = this.pageSize;
        chartData.selectedIndex = this.selectedIndex;
        chartData.selectedNames = copyNames();
        ArrayList arrayList = null;
        // An empty annotations list becomes null in the copy.
        if (this.annotations != null && this.annotations.size() > 0) {
            arrayList = new ArrayList();
            for (ColumnConfig columnConfig : (List<ColumnConfig>) this.annotations) {
                ColumnConfig columnConfig2 = new ColumnConfig();
                columnConfig2.columnName = columnConfig.columnName;
                columnConfig2.aggregation = columnConfig.aggregation;
                columnConfig2.includeTotal = columnConfig.includeTotal;
                columnConfig2.pattern = columnConfig.pattern;
                columnConfig2.suffix = columnConfig.suffix;
                columnConfig2.ascending = columnConfig.ascending;
                columnConfig2.sortOrder = columnConfig.sortOrder;
                columnConfig2.label = columnConfig.label;
                arrayList.add(columnConfig2);
            }
        }
        chartData.annotations = arrayList;
        if (this.rowMaps != null) {
            arrayList2 = new ArrayList();
            // Each row map is copied into a new HashMap, but its values are shared; null entries
            // stay null.
            for (Map map : (List<Map>) this.rowMaps) {
                if (map != null) {
                    HashMap hashMap = new HashMap();
                    for (Object obj : map.keySet()) {
                        hashMap.put(obj, map.get(obj));
                    }
                    arrayList2.add(hashMap);
                } else {
                    arrayList2.add(null);
                }
            }
        }
        chartData.rowMaps = arrayList2;
        chartData.title = this.title;
        return chartData;
    }

    public final void copyColumnFlags(ChartData chartData) {
        List list = this.columns;
        // Copies metadata by position only when both objects have the same non-zero number of
        // columns.
        if (list != null && list.size() > 0) {
            List list2 = chartData.columns;
            if (list2 != null && list2.size() == this.columns.size()) {
                for (int i = 0; i < this.columns.size(); i++) {
                    DataColumn dataColumn = (DataColumn) this.columns.get(i);
                    DataColumn dataColumn2 = (DataColumn) chartData.columns.get(i);
                    if (dataColumn2 != null) {
                        dataColumn.metadata = dataColumn2.metadata;
                    }
                }
            }
        }
    }

    public final ArrayList copyNames() {
        if (this.selectedNames != null) {
            ArrayList arrayList = new ArrayList();
            for (String str : (List<String>) this.selectedNames) {
                arrayList.add(new String(str));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Clears the cells of rows, columns, extra columns and summary and drops every list.
     * Afterwards the row and column counts read 0.
     */
    public final void dispose() {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                dataColumn.clearCells();
            }
            this.rows = null;
        }
        List list2 = this.columns;
        if (list2 != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list2) {
                dataColumn.clearCells();
            }
            this.columns = null;
        }
        List list3 = this.extraColumns;
        if (list3 != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list3) {
                dataColumn.clearCells();
            }
            this.extraColumns = null;
        }
        DataColumn dataColumn = this.summary;
        if (dataColumn != null) {
            dataColumn.clearCells();
            this.summary = null;
        }
        this.groupNames = null;
        // config and extras are only dropped, not cleared, because copies made by copyWithoutData
        // share them.
        this.config = null;
        HashMap hashMap = this.indexByName;
        if (hashMap != null) {
            hashMap.clear();
            this.indexByName = null;
        }
        List list4 = this.selectedNames;
        if (list4 != null) {
            list4.clear();
            this.selectedNames = null;
        }
        List list5 = this.rowMaps;
        if (list5 != null) {
            list5.clear();
            this.rowMaps = null;
        }
        this.extras = null;
    }

    public final void ensureTotalRow() {
        // A single column serves as its own summary. Otherwise a new summary column gets the grand
        // total plus one cell per row holding that row's total, keyed by the row's columnIndex.
        List list = this.columns;
        if (list != null && list.size() == 1) {
            this.summary = (DataColumn) this.columns.get(0);
            return;
        }
        this.summary = new DataColumn();
        this.summary.total = getTotalSum();
        List list2 = this.rows;
        if (list2 != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list2) {
                Cell cell = new Cell(dataColumn.getTotal());
                cell.formatInfo = dataColumn;
                cell.displayInfo = this.summary;
                this.summary.cells.put(dataColumn.columnIndex, cell);
            }
        }
    }

    public final int getColumnCount() {
        List list = this.columns;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * -1 returns the summary column, built on first use. No other negative index is allowed, and
     * an index past the end gives null.
     */
    public final DataColumn getColumn(int i) {
        if (i == -1) {
            if (this.summary == null) {
                ensureTotalRow();
            }
            return this.summary;
        }
        List list = this.columns;
        if (list != null && i < list.size()) {
            return (DataColumn) this.columns.get(i);
        }
        return null;
    }

    /**
     * i is the row and i2 the column; -1 as the column reads the summary cell for that row.
     */
    public final Cell getCell(int i, int i2) {
        List list = this.rows;
        if (list != null && i < list.size()) {
            if (i2 == -1) {
                if (this.summary == null) {
                    ensureTotalRow();
                }
                // The summary cell is looked up by row position i, so this relies on each row's
                // columnIndex matching its position.
                Map map = this.summary.cells;
                if (map != null) {
                    return (Cell) map.get(i);
                }
            } else {
                List list2 = this.columns;
                if (list2 != null && i2 < list2.size()) {
                    // Row cells are keyed by the column's columnIndex, not by its position in
                    // columns.
                    int i3 = ((DataColumn) this.columns.get(i2)).columnIndex;
                    if (((DataColumn) this.rows.get(i)).cells != null) {
                        return (Cell) ((DataColumn) this.rows.get(i)).cells.get(i3);
                    }
                }
            }
        }
        return null;
    }

    public final DataColumn getExtraColumn(int i) {
        List list = this.extraColumns;
        if (list != null && i >= 0 && i < list.size()) {
            return (DataColumn) this.extraColumns.get(i);
        }
        return null;
    }

    public final int getExtraColumnCount() {
        List list = this.extraColumns;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final Map getFirstMap() {
        // When transposed, the original columns sit in rows, so the metadata is looked for there.
        if (this.transposed) {
            List list = this.rows;
            if (list != null) {
                for (DataColumn dataColumn : (List<DataColumn>) list) {
                    if (dataColumn.metadata != null) {
                        return dataColumn.metadata;
                    }
                }
            }
        } else {
            List list2 = this.columns;
            if (list2 != null) {
                for (DataColumn dataColumn2 : (List<DataColumn>) list2) {
                    if (dataColumn2.metadata != null) {
                        return dataColumn2.metadata;
                    }
                }
            }
        }
        return null;
    }

    public final DataColumn getNthColumnByField(int i, String str) {
        // i counts matches from 0, so i = 1 returns the second column named str.
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.name.equals(str)) {
                    if (i == 0) {
                        return dataColumn;
                    }
                    i--;
                }
            }
            return null;
        }
        return null;
    }

    public final int getRowCount() {
        List list = this.rows;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final DataColumn getRow(int i) {
        List list = this.rows;
        if (list != null && i < list.size()) {
            return (DataColumn) this.rows.get(i);
        }
        return null;
    }

    /**
     * Values are cached until reset. z sums the totals of enabled columns. Otherwise it sums
     * columns that are neither enabled nor excluded, skipping NaN totals. Percentage columns never
     * count.
     */
    public final double getTotal(boolean z) {
        if (z) {
            if (Double.isNaN(this.totalFlagged)) {
                this.totalFlagged = 0.0d;
                List list = this.columns;
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        DataColumn dataColumn = (DataColumn) it2.next();
                        if (!dataColumn.percentage && dataColumn.enabled) {
                            this.totalFlagged = dataColumn.getTotal() + this.totalFlagged;
                        }
                    }
                }
            }
            return this.totalFlagged;
        }
        if (Double.isNaN(this.totalPlain)) {
            this.totalPlain = 0.0d;
            List list2 = this.columns;
            if (list2 != null) {
                Iterator it3 = list2.iterator();
                while (it3.hasNext()) {
                    DataColumn dataColumn2 = (DataColumn) it3.next();
                    if (!dataColumn2.percentage && !dataColumn2.enabled && !dataColumn2.excluded) {
                        double total = dataColumn2.getTotal();
                        if (!Double.isNaN(total)) {
                            this.totalPlain += total;
                        }
                    }
                }
            }
        }
        return this.totalPlain;
    }

    public final double getTotalSum() {
        // Cached sum of all non-percentage column totals, skipping NaN ones.
        if (Double.isNaN(this.totalAll)) {
            this.totalAll = 0.0d;
            List list = this.columns;
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    DataColumn dataColumn = (DataColumn) it2.next();
                    if (!dataColumn.percentage && !Double.isNaN(dataColumn.getTotal())) {
                        this.totalAll = dataColumn.getTotal() + this.totalAll;
                    }
                }
            }
        }
        return this.totalAll;
    }

    public final ArrayList getUnselectedNames() {
        // Returns null when no column selection is active.
        if (this.columns == null || !this.anySelected) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (DataColumn dataColumn : (List<DataColumn>) this.columns) {
            if (!dataColumn.lockedLayout) {
                arrayList.add(dataColumn.name);
            }
        }
        return arrayList;
    }

    public final ArrayList getUnselectedRowNames() {
        // Needs more than one row and an active row selection. Multi-series rows report their
        // first cell's text when it has one.
        boolean z = this.multiSeries;
        ArrayList arrayList = null;
        if (z) {
            List list = this.rows;
            if (list != null && list.size() > 1 && this.allSelected) {
                arrayList = new ArrayList();
                for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                    if (!dataColumn.lockedLayout) {
                        if (dataColumn.getCell(0) != null && dataColumn.getCell(0).text != null) {
                            arrayList.add(dataColumn.getCell(0).text);
                            continue;
                        }
                        arrayList.add(dataColumn.name);
                    }
                }
            }
            return arrayList;
        }
        List list2 = this.rows;
        if (list2 != null && list2.size() > 1 && this.allSelected) {
            ArrayList arrayList2 = new ArrayList();
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                if (!dataColumn.lockedLayout) {
                    arrayList2.add(dataColumn.name);
                }
            }
            return arrayList2;
        }
        return null;
    }

    public final ArrayList getUnselectedRows() {
        if (this.rows == null || !this.allSelected) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
            if (!dataColumn.lockedLayout) {
                arrayList.add(dataColumn);
            }
        }
        return arrayList;
    }

    public final boolean hasNegativeValues() {
        // Looks only at cells whose row and column are both visible.
        if (this.columns != null && this.rows != null) {
            for (int i = 0; i < this.columns.size(); i++) {
                if (this.columns.get(i) != null && !((DataColumn) this.columns.get(i)).grouped) {
                    for (int i2 = 0; i2 < this.rows.size(); i2++) {
                        if (this.rows.get(i2) != null && !((DataColumn) this.rows.get(i2)).grouped) {
                            Cell cell = getCell(i2, i);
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
    public final void highlightDateRange(String str, String str2) {
        // The dates may come in either order, and cells on either bound are not marked.
        long parseDate = ChartJsonParser.parseDate(str, null, null, null);
        long parseDate2 = ChartJsonParser.parseDate(str2, null, null, null);
        if (parseDate2 < parseDate) {
            long j = parseDate2;
            parseDate2 = parseDate;
            parseDate = j;
        }
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    for (Cell cell : (Collection<Cell>) map.values()) {
                        double d = cell.longValue;
                        if (!(d < parseDate) && !(d > parseDate2)) {
                            continue;
                        }
                        cell.locked = true;
                        this.needsRefresh = true;
                    }
                }
            }
        }
    }

    public final void highlightMissing(HashMap hashMap) {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    for (Cell cell : (Collection<Cell>) map.values()) {
                        // A cell is marked when its text maps to no value in the given map.
                        if (hashMap.get(cell.text) == null) {
                            cell.locked = true;
                            this.needsRefresh = true;
                        }
                    }
                }
            }
        }
    }

    // Marks the cells whose value lies outside the given range.
    public final void highlightNumericRange(String str, String str2) {
        // Unparseable bounds count as 0, and the bounds are put in order, so abc and 10 cover 0 to
        // 10. Both bounds count as inside: with 50 and 100, a value of 100 stays unmarked and 101
        // is marked.
        double parseDoubleOr = ParamChecks.parseDoubleOr(str, 0.0d);
        double parseDoubleOr2 = ParamChecks.parseDoubleOr(str2, 0.0d);
        if (parseDoubleOr2 < parseDoubleOr) {
            double d = parseDoubleOr2;
            parseDoubleOr2 = parseDoubleOr;
            parseDoubleOr = d;
        }
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    for (Cell cell : (Collection<Cell>) map.values()) {
                        double computedValue = cell.getComputedValue();
                        if (!(computedValue < parseDoubleOr) && !(computedValue > parseDoubleOr2)) {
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
    public final void highlightSeriesRange(String str, String str2) {
        // Cells without a first child are never marked.
        double parseDoubleOr = ParamChecks.parseDoubleOr(str, 0.0d);
        double parseDoubleOr2 = ParamChecks.parseDoubleOr(str2, 0.0d);
        if (parseDoubleOr2 < parseDoubleOr) {
            double d = parseDoubleOr2;
            parseDoubleOr2 = parseDoubleOr;
            parseDoubleOr = d;
        }
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Map map = dataColumn.cells;
                if (map != null) {
                    for (Cell cell : (Collection<Cell>) map.values()) {
                        if (cell.getChild(0) != null) {
                            double computedValue = cell.getChild(0).getComputedValue();
                            if (!(computedValue < parseDoubleOr) && !(computedValue > parseDoubleOr2)) {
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

    public final void hideAllRows() {
        List list = this.rows;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).grouped = true;
            }
        }
        this.filtered = true;
        this.visibleCount = 0;
        resetCachedValues();
    }

    /**
     * Consumes the given list: a name is removed after the first column it matches by label or
     * name, so each name hides at most one column. Stops once the list is empty.
     */
    public final void hideColumnsNamed(ArrayList arrayList, boolean z) {
        List list = this.columns;
        if (list != null) {
            Iterator it2 = list.iterator();
            do {
                if (!it2.hasNext()) {
                    break;
                }
                DataColumn dataColumn = (DataColumn) it2.next();
                String str = null;
                for (String str2 : (ArrayList<String>) arrayList) {
                    if (!dataColumn.getDisplayName().equals(str2) && !dataColumn.name.equals(str2)) {
                        continue;
                    }
                    setColumnHidden(dataColumn, z);
                    str = str2;
                }
                if (str != null) {
                    arrayList.remove(str);
                }
            } while (arrayList.size() != 0);
        }
        resetCachedValues();
    }

    /**
     * Matches labels only and consumes the list. Each name hides only the first row that carries
     * it.
     */
    public final void hideRowsNamed(ArrayList arrayList) {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Iterator it3 = arrayList.iterator();
                String str;
                while (true) {
                    if (!it3.hasNext()) {
                        str = null;
                        break;
                    }
                    str = (String) it3.next();
                    if (dataColumn.getDisplayName().equals(str)) {
                        dataColumn.grouped = true;
                        this.visibleCount--;
                        break;
                    }
                }
                if (str != null) {
                    arrayList.remove(str);
                }
                if (arrayList.size() == 0) {
                    break;
                }
            }
        }
        resetCachedValues();
    }

    public final int indexOfColumnLabel(String str) {
        // Extra columns are found by format, not by name; returns -1 when absent.
        if (this.extraColumns != null && str != null) {
            for (int i = 0; i < this.extraColumns.size(); i++) {
                if (str.equals(((DataColumn) this.extraColumns.get(i)).format)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int indexOfName(String str) {
        Integer num;
        if (this.indexByName == null) {
            buildNameIndex();
        }
        HashMap hashMap = this.indexByName;
        return (hashMap == null || (num = (Integer) hashMap.get(str)) == null) ? -1 : num.intValue();
    }

    public final int indexOfSelectedName(String str) {
        List list = this.selectedNames;
        if (list == null || list.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < this.selectedNames.size(); i++) {
            if (str.equals(this.selectedNames.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final boolean isAscending() {
        List list;
        List list2 = this.rows;
        // Checked only with two or more rows and a timestamp on the first row; otherwise true.
        // Equal timestamps count as ascending.
        if (list2 != null && list2.size() >= 2 && (list = this.rows) != null && list.size() > 0 && ((DataColumn) this.rows.get(0)).timestamp != 0) {
            long j = 0;
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                long j2 = dataColumn.timestamp;
                if (j2 < j) {
                    return false;
                }
                j = j2;
            }
        }
        return true;
    }

    public final boolean isDateSeries() {
        // True when the first row's type contains DATE or every row has a timestamp; false when
        // there are no rows.
        List list = this.rows;
        if (list != null && list.size() > 0) {
            if (((DataColumn) this.rows.get(0)).dataType.contains("DATE")) {
                return true;
            }
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                if (dataColumn.timestamp == 0) {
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

    public final boolean isMonthGrouped() {
        String str;
        return this.timeSeries && (str = this.timeUnit) != null && str.equals("MONTH");
    }

    public final boolean isSingleValue() {
        // True for one row with VALUE selected but not ITEM, whose value cell is empty: no text,
        // no computed value and no bound value.
        List list = this.rows;
        if (list != null && list.size() == 1 && containsName("VALUE") && !containsName("ITEM")) {
            DataColumn dataColumn = (DataColumn) this.rows.get(0);
            Cell cell = (Cell) dataColumn.cells.get(indexOfName("VALUE"));
            return cell != null && (cell.text == null || cell.text.length() == 0) && Double.isNaN(cell.getComputedValue()) && Double.isNaN(cell.boundValue);
        }
        return false;
    }

    public final void swapRowsAndColumns() {
        // One-way: once transposed, later calls do nothing, so this never swaps back.
        if (this.transposed) {
            return;
        }
        List list = this.rows;
        List list2 = this.columns;
        this.rows = list2;
        this.columns = list;
        int i = this.visibleCount;
        this.visibleCount = this.visibleColumnCount;
        this.visibleColumnCount = i;
        // Every cell sits in both a row map and a column map. Walking only one side therefore
        // swaps each cell's links exactly once; walking both would swap them twice and undo the
        // swap. rowCount and columnIndex are left as they were.
        if (list2 != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list2) {
                Map map = dataColumn.cells;
                if (map != null) {
                    for (Cell cell : (Collection<Cell>) map.values()) {
                        DataColumn dataColumn2 = cell.displayInfo;
                        cell.displayInfo = cell.formatInfo;
                        cell.formatInfo = dataColumn2;
                    }
                }
            }
        }
        this.transposed = true;
    }

    public final DataColumn findColumnByLabel(String str) {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn != null && dataColumn.getDisplayName().equals(str)) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findColumnByName(String str) {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.getDisplayName().equals(str)) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Keeps rows whose first cell's child at that extra column has text str. If str2 names no
     * extra column, the same list is returned unchanged.
     */
    public final List filterByGroup(String str, String str2, List list) {
        int indexOfColumnLabel = indexOfColumnLabel(str2);
        if (indexOfColumnLabel != -1) {
            ArrayList arrayList = new ArrayList();
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                Cell firstCell = dataColumn.firstCell();
                if (firstCell.getChild(indexOfColumnLabel) != null && str.equals(firstCell.getChild(indexOfColumnLabel).text)) {
                    arrayList.add(dataColumn);
                }
            }
            return arrayList;
        }
        return list;
    }

    /**
     * Keeps the first row of each label, in order, and renumbers both indexes of the rows kept.
     */
    public final void removeDuplicateRows() {
        List list = this.rows;
        if (list != null && list.size() > 0) {
            HashMap hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                String label = dataColumn.getDisplayName();
                if (hashMap.get(label) == null) {
                    hashMap.put(label, label);
                    arrayList.add(dataColumn);
                }
            }
            this.rows = arrayList;
            assignItemIndexes(arrayList);
            assignRowIndexes(this.rows);
        }
    }

    public final void removeAddedRows() {
        for (; this.addedRows > 0; this.addedRows--) {
            removeLastRow();
        }
    }

    /** Reverses the order of the series. */
    public final void reverse() {
        if (this.columns != null) {
            Collections.reverse(this.columns);
            assignRowIndexes(this.columns);
        }
    }

    /** Selects exactly the rows at the given indexes. */
    public final void selectRows(List indexes) {
        clearRowSelection();
        for (Object index : indexes) {
            setRowSelected(getRow((Integer) index), true);
        }
    }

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

    public final void removeLastRow() {
        DataColumn dataColumn;
        List list = this.rows;
        // Needs at least two rows, so a single row is never removed. The row's cells are also
        // removed from every column by its columnIndex, and visibleCount drops only if the row was
        // visible.
        if (list != null && list.size() > 1 && (dataColumn = (DataColumn) TextMathUtils.getFromEnd(this.rows, 1)) != null) {
            removeRow(dataColumn);
        }
    }

    /**
     * Like removeLastRow, from the front.
     */
    public final void removeFirstRow() {
        List list = this.rows;
        if (list != null && list.size() > 1 && list.get(0) != null) {
            removeRow((DataColumn) list.get(0));
        }
    }

    private void removeRow(DataColumn dataColumn) {
        boolean z = dataColumn.grouped;
        int i = dataColumn.columnIndex;
        dataColumn.clearCells();
        this.rows.remove(dataColumn);
        for (DataColumn dataColumn2 : (List<DataColumn>) this.columns) {
            Map map = dataColumn2.cells;
            if (map != null) {
                map.remove(Integer.valueOf(i));
            }
        }
        if (z || this.visibleCount <= 0) {
            return;
        }
        this.visibleCount--;
    }

    public final void renameExtraInfo() {
        List list2 = this.columns;
        if (list2 != null) {
            // One counter from 1 runs over the columns and then the extra columns, so every
            // EXTRAINFO format becomes unique across both lists: two columns and one extra get 1,
            // 2 and 3. computeExtraInfo matches them by prefix.
            int i = 1;
            for (DataColumn dataColumn : (List<DataColumn>) list2) {
                String str = dataColumn.format;
                if (str != null && str.equals("EXTRAINFO")) {
                    dataColumn.format = TextMathUtils.concatInt("EXTRAINFO", i);
                    i++;
                }
            }
            if (this.extraColumns != null) {
                Iterator it2 = this.extraColumns.iterator();
                while (it2.hasNext()) {
                    DataColumn dataColumn2 = (DataColumn) it2.next();
                    String str2 = dataColumn2.format;
                    if (str2 != null && str2.equals("EXTRAINFO")) {
                        dataColumn2.format = TextMathUtils.concatInt("EXTRAINFO", i);
                        i++;
                    }
                }
            }
        }
    }

    /**
     * z keeps the indexes the columns already carry. Every column counts as visible, whatever its
     * hidden flag.
     */
    public final void replaceColumns(List list, boolean z) {
        this.columns = list;
        if (!z) {
            assignItemIndexes(list);
            assignRowIndexes(this.columns);
        }
        this.visibleColumnCount = list.size();
    }

    public final void resetCachedValues() {
        // NaN marks each row's and column's cached totals as out of date. The totals held by this
        // object are left as they are.
        List<DataColumn> list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : list) {
                dataColumn.total = Double.NaN;
                dataColumn.cachedSum = Double.NaN;
                dataColumn.rawTotal = Double.NaN;
                dataColumn.adjustedTotal = Double.NaN;
            }
        }
        List<DataColumn> list2 = this.columns;
        if (list2 != null) {
            for (DataColumn dataColumn2 : list2) {
                dataColumn2.total = Double.NaN;
                dataColumn2.cachedSum = Double.NaN;
                dataColumn2.rawTotal = Double.NaN;
                dataColumn2.adjustedTotal = Double.NaN;
            }
        }
    }

    public final void clearTimestamps() {
        // rows must not be null.
        Iterator it2 = this.rows.iterator();
        while (it2.hasNext()) {
            ((DataColumn) it2.next()).timestamp = 0L;
        }
    }

    public final void resetTotals() {
        // Percentage rows and columns keep their totals.
        this.totalAll = Double.NaN;
        this.totalPlain = Double.NaN;
        this.totalFlagged = Double.NaN;
        List list = this.columns;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                DataColumn dataColumn = (DataColumn) it2.next();
                if (!dataColumn.percentage) {
                    dataColumn.total = Double.NaN;
                    dataColumn.subtotal = Double.NaN;
                    dataColumn.reversed = false;
                }
            }
        }
        List list2 = this.rows;
        if (list2 != null) {
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
                DataColumn dataColumn2 = (DataColumn) it3.next();
                if (!dataColumn2.percentage) {
                    dataColumn2.total = Double.NaN;
                    dataColumn2.subtotal = Double.NaN;
                    dataColumn2.reversed = false;
                }
            }
        }
    }

    public final void recountVisibleColumns() {
        // columns must not be null; only columns that are not hidden are counted.
        this.visibleColumnCount = 0;
        for (DataColumn dataColumn : (List<DataColumn>) this.columns) {
            if (!dataColumn.grouped) {
                this.visibleColumnCount++;
            }
        }
    }

    public final void selectAllColumns() {
        List list = this.columns;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).lockedLayout = true;
            }
            this.anySelected = true;
            this.selectedColumnCount = this.columns.size();
        }
    }

    public final void selectAllRows() {
        List list = this.rows;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).lockedLayout = true;
            }
            this.allSelected = true;
            this.selectedRowCount = this.rows.size();
        }
    }

    /**
     * Consumes the list. A name drops out after the first column it matches, and the walk ends
     * once every name has been used.
     */
    public final void selectColumnsNamed(ArrayList arrayList, boolean z) {
        List list = this.columns;
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                DataColumn dataColumn = (DataColumn) it2.next();
                String str = null;
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    String str2 = (String) it3.next();
                    if (dataColumn.getDisplayName().equals(str2) || dataColumn.name.equals(str2)) {
                        setColumnSelected(dataColumn, z);
                        str = str2;
                    }
                }
                if (str != null) {
                    arrayList.remove(str);
                }
                if (arrayList.size() == 0) {
                    return;
                }
            }
        }
    }

    /**
     * Candidate rows are first narrowed to the group values set by applyConfig, GROUP2 then
     * GROUP1. A row matches a name by valuesMatch on its name and, when str is given, by its
     * title.
     */
    public final void selectRowsNamed(String str, ArrayList arrayList, boolean z) {
        List list = this.rows;
        if (list != null) {
            if (this.group2Column != null) {
                list = filterByGroup(this.group2Column, "GROUP2", list);
            }
            if (this.group1Column != null) {
                list = filterByGroup(this.group1Column, "GROUP1", list);
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                DataColumn dataColumn = (DataColumn) it2.next();
                Iterator it3 = arrayList.iterator();
                String str2 = null;
                while (it3.hasNext()) {
                    String str3 = (String) it3.next();
                    if (valuesMatch(dataColumn, str3, dataColumn.name) && (str == null || str.equals(dataColumn.title))) {
                        setRowSelected(dataColumn, z);
                        str2 = str3;
                    }
                }
                if (str2 != null) {
                    arrayList.remove(str2);
                }
                if (arrayList.size() == 0) {
                    return;
                }
            }
        }
    }

    /**
     * Has no effect when the column is already in the requested state, and keeps
     * visibleColumnCount in step. collapsed turns on with any hidden column and off once all
     * columns are visible again.
     */
    public final void setColumnHidden(DataColumn dataColumn, boolean z) {
        if (z) {
            if (dataColumn.grouped) {
                return;
            }
            dataColumn.grouped = true;
            this.visibleColumnCount--;
            this.collapsed = true;
            return;
        }
        if (dataColumn.grouped) {
            dataColumn.grouped = false;
            int i = this.visibleColumnCount + 1;
            this.visibleColumnCount = i;
            if (i == this.columns.size()) {
                this.collapsed = false;
            }
        }
    }

    public final void setColumnSelected(DataColumn dataColumn, boolean z) {
        // Selecting counts the column and turns column selection mode on. anySelected turns off
        // once the count drops to 0.
        if (z && !dataColumn.lockedLayout) {
            dataColumn.lockedLayout = true;
            this.selectedColumnCount++;
            this.anySelected = true;
        } else if (!z && dataColumn.lockedLayout) {
            dataColumn.lockedLayout = false;
            int i = this.selectedColumnCount - 1;
            this.selectedColumnCount = i;
            if (i == 0) {
                this.anySelected = false;
            }
        }
    }

    /**
     * Same rules for rows, using filtered. i must not be negative, and an index past the end does
     * nothing. Cached totals are reset even when nothing changed.
     */
    public final void setRowHiddenAt(int i, boolean z) {
        DataColumn row = getRow(i);
        if (row != null) {
            if (z && !row.grouped) {
                row.grouped = true;
                this.visibleCount--;
                this.filtered = true;
            } else if (!z && row.grouped) {
                row.grouped = false;
                int i2 = this.visibleCount + 1;
                this.visibleCount = i2;
                if (i2 == this.rows.size()) {
                    this.filtered = false;
                }
            }
        }
        resetCachedValues();
    }

    public final void setRowSelected(DataColumn dataColumn, boolean z) {
        if (dataColumn == null) {
            return;
        }
        // Selecting an unselected row counts it and turns row selection mode on. Repeating a call
        // with the same z changes nothing.
        if (z && !dataColumn.lockedLayout) {
            dataColumn.lockedLayout = true;
            this.selectedRowCount++;
            this.allSelected = true;
        } else if (!z && dataColumn.lockedLayout) {
            dataColumn.lockedLayout = false;
            int i = this.selectedRowCount - 1;
            this.selectedRowCount = i;
            if (i != getRowCount()) {
                this.allSelected = true;
            }
        }
    }

    public final void setRows(List list) {
        // list must not be null, and every row counts as visible.
        this.rows = list;
        assignItemIndexes(list);
        assignRowIndexes(this.rows);
        this.visibleCount = list.size();
    }

    public final void setSortMode(int i, boolean z) {
        this.sortMode = i;
        this.reversed = z;
        // Reverses the sorted rows to get a descending order.
        if (z) {
            Collections.reverse(this.rows);
        }
        // rowCount must follow list position for the next and previous row walks. summary is
        // dropped so that it is rebuilt in the new order.
        assignRowIndexes(this.rows);
        this.summary = null;
    }

    public final void showAllColumns(boolean z) {
        // z forces the reset even when no column is marked hidden.
        if (this.collapsed || z) {
            List list = this.columns;
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    ((DataColumn) it2.next()).grouped = false;
                }
                this.visibleColumnCount = this.columns.size();
            }
            this.collapsed = false;
            resetCachedValues();
        }
    }

    public final void showAllRowsIfFiltered() {
        if (this.filtered) {
            showAllRows();
        }
    }

    public final void showAllRows() {
        List list = this.rows;
        // filtered is cleared even when there are no rows.
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                ((DataColumn) it2.next()).grouped = false;
            }
            this.filtered = false;
            this.visibleCount = this.rows.size();
        }
        this.filtered = false;
        resetCachedValues();
    }

    public final void showRows(ArrayList arrayList) {
        DataColumn row;
        // Takes row positions. Rows already visible and positions past the end are skipped.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Integer num = (Integer) it2.next();
            row = getRow(num.intValue());
            if (row != null && row.grouped) {
                row.grouped = false;
                this.visibleCount++;
            }
        }
        resetCachedValues();
    }

    public final void showRowsNamed(ArrayList arrayList) {
        // Unlike hideRowsNamed, the list is left intact and every row with a matching label is
        // shown.
        List list = this.rows;
        if (list != null) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                for (DataColumn dataColumn : (List<DataColumn>) this.rows) {
                    if (dataColumn.getDisplayName().equals(str) && dataColumn.grouped) {
                        dataColumn.grouped = false;
                        this.visibleCount++;
                    }
                }
            }
        }
        resetCachedValues();
    }

    // Builds one row per item value with the chosen value column and the extra columns as children.
    public final ChartData pivot(String str, ArrayList arrayList, boolean z) {
        // arrayList holds column keys: [0] is the item column, [1] the value column, and [2]
        // onward the extra columns. A negative key means none. Without multiSeries or keys, this
        // object is returned unchanged.
        if (this.multiSeries && arrayList.size() != 0) {
            HashMap valueColumns = new HashMap();
            HashMap itemRows = new HashMap();
            ArrayList newColumns = new ArrayList();
            ArrayList newRows = new ArrayList();
            ArrayList newExtras = new ArrayList();
            Integer itemKey = (Integer) arrayList.get(0);
            int itemIndex = itemKey;
            int size = arrayList.size();
            int i = 2;
            int extraCount;
            int valueIndex;
            if (size > 1) {
                valueIndex = (Integer) arrayList.get(1);
                extraCount = arrayList.size() - 2;
            } else {
                extraCount = 0;
                valueIndex = -1;
            }
            int matchIndex;
            // When z is false and str is the format of an extra column, matchIndex is that
            // column's position among the non-negative extra keys. Rows with the same item then
            // merge only when that extra's text matches too. Breaking out of the labelled block
            // keeps matchIndex; falling through sets it to -1.
            if (!z) {
                found: {
                    if (str != null && extraCount > 0) {
                        matchIndex = -1;
                        for (; i < arrayList.size(); i++) {
                            int columnIndex = (Integer) arrayList.get(i);
                            if (columnIndex >= 0) {
                                matchIndex++;
                                String format = ((DataColumn) this.columns.get(columnIndex)).format;
                                if (format != null && format.equals(str)) {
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
            List list = this.rows;
            if (list != null && this.columns != null) {
                String dataType = "STRING";
                boolean hasExtras = false;
                int cellCount = 0;
                int rowIndex = 0;
                DataColumn valueColumn = null;
                String itemName = null;
                String previousLabel = null;
                ColumnSettings settings = null;
                for (DataColumn dataColumn : (List<DataColumn>) list) {
                    String itemText;
                    String rowLabel;
                    if (itemIndex >= 0) {
                        Map cells = dataColumn.cells;
                        Cell itemCell;
                        if (cells != null) {
                            itemCell = (Cell) cells.get(itemKey);
                        } else {
                            itemCell = null;
                        }
                        if (itemCell != null) {
                            itemText = itemCell.text;
                            // A missing text falls back to the numeric value. LONG columns are
                            // rounded first; other types use the default double form, so 3.0 reads
                            // 3.0.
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
                            // The row label comes from the first item cell's column label. Later
                            // rows reuse the label carried over from the row before.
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
                            // All rows without an item cell are grouped under the item text
                            // series.
                            itemText = "series";
                            rowLabel = previousLabel;
                        }
                    } else {
                        itemText = "series";
                        rowLabel = previousLabel;
                    }
                    Cell cell;
                    if (valueIndex >= 0) {
                        Map cells = dataColumn.cells;
                        Cell valueCell;
                        if (cells != null) {
                            valueCell = (Cell) cells.get(valueIndex);
                        } else {
                            valueCell = null;
                        }
                        cell = new Cell(valueCell);
                        String headerInfo = valueCell.getHeaderInfo();
                        // The first value cell creates the single value column, and every later
                        // value cell is added to it.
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
                            cell.children = new Cell[extraCount];
                            boolean anyExtra = false;
                            // Child slot k - 2 holds extra key k, so a negative key leaves its
                            // slot null. With no non-negative key the children are dropped.
                            for (int i7 = 2; i7 < arrayList.size(); i7++) {
                                Integer extraKey = (Integer) arrayList.get(i7);
                                if (extraKey.intValue() >= 0) {
                                    Map rowCells = dataColumn.cells;
                                    cell.setChildAt(i7 - 2, rowCells != null ? (Cell) rowCells.get(extraKey) : null);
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
                        // With z, rows merge by item text alone. With a match column, the extra
                        // must match as well. Otherwise every value gets a row of its own.
                        if (z || matchIndex != -1) {
                            if (str == null || matchIndex == -1) {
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
                            DataColumn newRow = new DataColumn(itemName, itemText, dataType, rowIndex, cell, true, 0);
                            newRow.settings = settings;
                            if (rowLabel != null) {
                                newRow.label = rowLabel;
                            }
                            // A later row with the same item text replaces the map entry, so
                            // further merges compare against the newest row.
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
                // Extra columns are built only when some cell got children. Each negative key gets
                // an empty placeholder, so positions stay in step with the child slots.
                if (extraCount > 0 && hasExtras) {
                    for (int i6 = 2; i6 < arrayList.size(); i6++) {
                        int columnIndex = (Integer) arrayList.get(i6);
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
            // The result has the nogroup-item-value view and carries over only filterGroup,
            // timeUnit and selectedNames. All other settings start from the defaults.
            ChartData chartData = new ChartData(this.dataKey, this.source, "nogroup-item-value", newRows, newColumns, newExtras);
            chartData.filterGroup = this.filterGroup;
            chartData.timeUnit = this.timeUnit;
            if (this.selectedNames != null) {
                chartData.selectedNames = new ArrayList();
                for (String name : (List<String>) this.selectedNames) {
                    chartData.selectedNames.add(name);
                }
            }
            return chartData;
        }
        return this;
    }

    public final String getValueByLabel(Cell cell, String str) {
        Cell child;
        return (cell == null || (child = cell.getChild(indexOfColumnLabel(str))) == null) ? null : child.text;
    }

    public final ChartData buildValueSeries(ChartData chartData) {
        // Uses only the first row of chartData. It builds two rows that share one VALUE column:
        // the first from column i2, the second from column i.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i;
        int i2;
        // With a SERIES name and more than two columns, the last two columns are used; otherwise
        // columns 0 and 1. For 5 columns that is 3 and 4.
        if (chartData.containsName("SERIES") && chartData.getColumnCount() > 2) {
            i = chartData.getColumnCount() - 2;
            i2 = chartData.getColumnCount() - 1;
        } else {
            i = 0;
            i2 = 1;
        }
        DataColumn dataColumn = (DataColumn) chartData.rows.get(0);
        Cell cell = new Cell(0.0d);
        Cell cell2 = dataColumn.getCell(i2);
        String str;
        String text;
        if (cell2 != null) {
            // The first child's text names the first row.
            text = cell2.getChild(0).text;
            str = cell2.displayInfo.getDisplayName();
            cell = new Cell(cell2.getComputedValue());
            // copyParts drops the first child. The first extra column is removed from chartData
            // below to match, so children and extra columns stay aligned.
            copyParts(cell, cell2);
        } else {
            str = "";
            text = "";
        }
        DataColumn dataColumn2 = new DataColumn(dataColumn.title, text, dataColumn.dataType, 0, cell, true, 0);
        dataColumn2.label = str;
        arrayList.add(dataColumn2);
        Cell cell3 = dataColumn.getCell(i);
        Cell cell4 = new Cell(dataColumn.getValueAt(i));
        copyParts(cell4, cell3);
        String valueLabel = dataColumn.getCell(i).displayInfo.getDisplayName();
        DataColumn dataColumn3 = new DataColumn(dataColumn.title, dataColumn.getDisplayName(), dataColumn.dataType, 1, cell4, true, 0);
        dataColumn3.label = valueLabel;
        arrayList.add(dataColumn3);
        DataColumn dataColumn4 = new DataColumn(null, chartData.label, "", 0);
        dataColumn4.cells.put(0, cell);
        dataColumn4.cells.put(1, cell4);
        cell4.displayInfo = dataColumn4;
        cell.displayInfo = dataColumn4;
        dataColumn4.format = "VALUE";
        // Metadata comes from this object's first column, not from chartData.
        if (getColumn(0) != null && getColumn(0).metadata != null) {
            dataColumn4.metadata = getColumn(0).metadata;
        }
        arrayList2.add(dataColumn4);
        Cell[] children = cell4.children;
        List list;
        if (children != null && children.length > 0) {
            list = chartData.extraColumns;
            // This changes chartData's own extraColumns list, which the result also shares.
            list.remove(0);
        } else {
            list = null;
        }
        return new ChartData(chartData.dataKey, chartData.source, "item-value", arrayList, arrayList2, list);
    }

    public final ChartData subset(int i, int i2) {
        List list2 = this.columns;
        // Returns a copy with at most i rows and i2 columns. When both limits already cover the
        // data, a full clone is returned.
        if (list2 != null && this.rows != null && i2 >= list2.size() && i >= this.rows.size()) {
            return clone();
        }
        ChartData copyWithoutData = copyWithoutData();
        if (this.rows != null && this.columns != null) {
            int size = i2 < this.columns.size() ? i2 : this.columns.size();
            List list;
            // Rows are trimmed only when 0 < i < row count. Otherwise every row is kept, hidden
            // ones included.
            if (i > 0 && i < this.rows.size()) {
                DataColumn dataColumn = (DataColumn) this.rows.get(0);
                if (dataColumn != null && (dataColumn.timestamp != 0 || dataColumn.dataType.contains("DATE"))) {
                    if (i > 0 && i < this.rows.size()) {
                        // date rows: take the visible rows from the end
                        ArrayList visibleRows = new ArrayList();
                        list = visibleRows;
                        DataColumn firstVisibleRow = firstVisibleRow();
                        // The walk over visible rows stops after 100000 steps.
                        for (int i3 = 0; firstVisibleRow != null && i3 < 100000; firstVisibleRow = nextVisibleRow(firstVisibleRow), i3++) {
                            visibleRows.add(firstVisibleRow);
                        }
                        // With 10 visible rows and i = 3 the start is 10 - 3 - 1 = 6, so positions
                        // 6, 7 and 8 are taken and the final visible row is left out. When no more
                        // than i rows are visible, all of them are kept.
                        if (visibleRows.size() > i) {
                            ArrayList arrayList = new ArrayList();
                            int size2 = visibleRows.size() - i - 1;
                            for (int i4 = 0; i4 < i; i4++) {
                                arrayList.add((DataColumn) visibleRows.get(i4 + size2));
                            }
                            list = arrayList;
                        }
                    } else {
                        list = this.rows;
                    }
                } else {
                    ArrayList visibleRows = new ArrayList();
                    list = visibleRows;
                    DataColumn firstVisibleRow2 = firstVisibleRow();
                    // Rows without dates take the first i visible rows.
                    for (int i5 = 0; firstVisibleRow2 != null && i5 < i; i5++, firstVisibleRow2 = nextVisibleRow(firstVisibleRow2)) {
                        visibleRows.add(firstVisibleRow2);
                    }
                }
            } else {
                list = this.rows;
            }
            ArrayList arrayList2 = new ArrayList(list.size());
            ArrayList arrayList3 = new ArrayList(size);
            ArrayList arrayList4 = new ArrayList(size);
            // Maps each source column to its copy, so a column shared by many cells is copied only
            // once.
            HashMap hashMap = new HashMap(size);
            int i6 = 0;
            for (DataColumn dataColumn2 : (List<DataColumn>) list) {
                DataColumn dataColumn3 = new DataColumn(dataColumn2);
                int i7 = i6 + 1;
                dataColumn3.rowCount = i6;
                dataColumn3.columnIndex = i6;
                for (Integer num : (Set<Integer>) dataColumn2.cells.keySet()) {
                    Cell cell = (Cell) dataColumn2.cells.get(num);
                    Cell cell2 = null;
                    if (cell != null) {
                        if (hashMap.get(cell.displayInfo) != null) {
                            cell2 = new Cell(cell);
                            cell2.formatInfo = dataColumn3;
                            cell2.displayInfo = (DataColumn) hashMap.get(cell.displayInfo);
                        } else if (hashMap.size() < i2 && !cell.displayInfo.grouped) {
                            cell2 = new Cell(cell);
                            cell2.formatInfo = dataColumn3;
                            DataColumn dataColumn4 = new DataColumn(cell.displayInfo);
                            // Records the source column's rowCount, which later indexes
                            // this.columns. That rowCount must therefore equal the column's
                            // position there.
                            arrayList4.add(Integer.valueOf(cell.displayInfo.rowCount));
                            cell2.displayInfo = dataColumn4;
                            hashMap.put(cell.displayInfo, dataColumn4);
                        }
                    }
                    if (cell2 != null) {
                        // keyed by the negated source column index until renumbered below
                        dataColumn3.cells.put(cell2.displayInfo.rowCount * -1, cell2);
                        cell2.displayInfo.cells.put(dataColumn3.columnIndex, cell2);
                    }
                }
                arrayList2.add(dataColumn3);
                i6 = i7;
            }
            // Sorting by source position keeps the kept columns in their original order before
            // they are renumbered 0, 1, 2, ...
            Collections.sort(arrayList4);
            int i8 = 0;
            for (Integer num : (ArrayList<Integer>) arrayList4) {
                DataColumn dataColumn5 = (DataColumn) this.columns.get(num.intValue());
                if (dataColumn5 != null) {
                    DataColumn dataColumn6 = (DataColumn) hashMap.get(dataColumn5);
                    if (dataColumn6 != null) {
                        dataColumn6.rowCount = i8;
                        dataColumn6.columnIndex = i8;
                        arrayList3.add(dataColumn6);
                    }
                }
                i8++;
            }
            hashMap.clear();
            // Rows that kept no cell are dropped, and the rest are renumbered.
            ArrayList arrayList5 = new ArrayList();
            int i9 = 0;
            for (DataColumn dataColumn7 : (ArrayList<DataColumn>) arrayList2) {
                if (dataColumn7.cells.size() == 0) {
                    continue;
                }
                int i10 = i9 + 1;
                dataColumn7.rowCount = i9;
                dataColumn7.columnIndex = i9;
                arrayList5.add(dataColumn7);
                int remaining = dataColumn7.cells.size();
                int i11 = 0;
                // Re-keys each cell from minus its source position to its new column index. Source
                // position 0 is stored under key 0 both before and after. Because the list is
                // sorted, that cell is always handled first with i11 = 0, so it never overwrites
                // another entry.
                for (Integer num : (ArrayList<Integer>) arrayList4) {
                    Cell cell = (Cell) dataColumn7.cells.get(num.intValue() * -1);
                    if (cell != null) {
                        dataColumn7.cells.remove(Integer.valueOf(num.intValue() * -1));
                        dataColumn7.cells.put(i11, cell);
                        // Stops as soon as every cell of the row has been re-keyed.
                        if (--remaining == 0) {
                            break;
                        }
                    }
                    i11++;
                }
                i9 = i10;
            }
            // Every kept column counts as visible, since hidden ones were never taken.
            copyWithoutData.visibleColumnCount = arrayList4.size();
            if (this.extraColumns != null) {
                ArrayList arrayList6 = new ArrayList(this.extraColumns.size());
                Iterator it3 = this.extraColumns.iterator();
                while (it3.hasNext()) {
                    arrayList6.add(new DataColumn((DataColumn) it3.next()));
                }
                copyWithoutData.extraColumns = arrayList6;
            }
            if (this.groupNames != null) {
                ArrayList arrayList7 = new ArrayList(this.groupNames.size());
                Iterator it4 = this.groupNames.iterator();
                while (it4.hasNext()) {
                    arrayList7.add((String) it4.next());
                }
                copyWithoutData.groupNames = arrayList7;
            }
            copyWithoutData.rows = arrayList5;
            copyWithoutData.columns = arrayList3;
            copyWithoutData.visibleCount = arrayList5.size();
            copyWithoutData.resetCachedValues();
        }
        return copyWithoutData;
    }

    public final void toggleRow(DataColumn dataColumn, ChartComponent chartComponent) {
        if (dataColumn == null) {
            return;
        }
        // Works on the column selection. With none active, it selects every column except the
        // given one.
        if (this.selectedColumnCount == 0) {
            selectAllColumns();
            setColumnSelected(dataColumn, false);
            return;
        }
        boolean z = dataColumn.lockedLayout;
        setColumnSelected(dataColumn, !z);
        // A selection that reaches all columns or none is cleared, and the quick filter is applied
        // for that column.
        if (this.selectedColumnCount == getColumnCount() || this.selectedColumnCount == 0) {
            clearColumnSelection();
            if (chartComponent != null) {
                chartComponent.applyQuickFilter(dataColumn);
            }
        }
    }

    public final boolean toggleRowAndNotify(DataColumn dataColumn, ChartComponent chartComponent) {
        toggleRowSelection(dataColumn);
        // A selection of all rows or none is cleared, the quick filter is applied for the row, and
        // true is returned.
        if (this.selectedRowCount == getRowCount() || this.selectedRowCount == 0) {
            clearRowSelection();
            if (chartComponent != null) {
                chartComponent.applyQuickFilter(dataColumn);
            }
            return true;
        }
        return false;
    }

    public final void toggleRowSelection(DataColumn dataColumn) {
        // With a single row, the first call only turns selection mode on; later calls toggle that
        // row.
        if (getRowCount() == 1) {
            if (this.allSelected && dataColumn != null) {
                setRowSelected(dataColumn, !dataColumn.lockedLayout);
                return;
            } else {
                this.allSelected = true;
                return;
            }
        }
        if (this.allSelected) {
            if (dataColumn != null) {
                setRowSelected(dataColumn, !dataColumn.lockedLayout);
                return;
            }
            return;
        }
        // With no selection active, selects every row except the given one.
        selectAllRows();
        setRowSelected(dataColumn, false);
    }

    public final DataColumn findColumnByField(String str) {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.name.equals(str)) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findColumnByKey(String str) {
        ColumnSettings columnSettings;
        String str2;
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if ((columnSettings = dataColumn.settings) != null && (str2 = columnSettings.style) != null && str2.equals(str)) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findColumnByKeyAndValue(String str, String str2) {
        ColumnSettings columnSettings;
        String str3;
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                // Matches on settings.style; the aggregation name must then be equal, with two
                // nulls counting as equal.
                if ((columnSettings = dataColumn.settings) != null && (str3 = columnSettings.style) != null && str3.equals(str)) {
                    String aggregationName = dataColumn.getAggregationName();
                    if (str2 != null && str2.equals(aggregationName)) {
                        return dataColumn;
                    }
                    if (str2 == null && aggregationName == null) {
                        return dataColumn;
                    }
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findColumnByFieldAndValue(String str, String str2) {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                // Same as the style lookup, but matches on the column name.
                if (dataColumn.name.equals(str)) {
                    String aggregationName = dataColumn.getAggregationName();
                    if (str2 != null && str2.equals(aggregationName)) {
                        return dataColumn;
                    }
                    if (str2 == null && aggregationName == null) {
                        return dataColumn;
                    }
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findFirstNumericRow() {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (!Double.isNaN(dataColumn.firstCell().getComputedValue())) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn findRowByName(String str) {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.getDisplayName().equals(str)) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn firstVisibleColumn() {
        List list = this.columns;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (!dataColumn.grouped) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn firstVisibleRow() {
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (!dataColumn.grouped) {
                    return dataColumn;
                }
            }
            return null;
        }
        return null;
    }

    // Stores in each numeric EXTRAINFO child of the cell the sum of that child over the rows after index i.
    public final void computeExtraInfo(Cell cell, int i, int i2) {
        // With 4 rows and i = 1, rows 1, 2 and 3 are summed. With i = 3 or more, the guard below
        // gives 0.
        if (this.extraColumns != null) {
            for (int i3 = 0; i3 < this.extraColumns.size(); i3++) {
                DataColumn extraColumn = (DataColumn) this.extraColumns.get(i3);
                if (extraColumn != null && ParamChecks.isNumericType(extraColumn.dataType)) {
                    String str = extraColumn.format;
                    if (str != null && str.startsWith("EXTRAINFO")) {
                        int rowCount = getRowCount();
                        double sum = 0.0d;
                        if (rowCount > i + 1) {
                            DataColumn row = getRow(0);
                            int i4 = 0;
                            for (; row != null; row = getRow(i4)) {
                                if (++i4 > i) {
                                    // The row's columnIndex serves as the row index for getCell,
                                    // and i2 picks the column.
                                    Cell rowCell = getCell(row.columnIndex, i2);
                                    if (rowCell != null) {
                                        Cell[] rowChildren = rowCell.children;
                                        if (rowChildren != null) {
                                            Cell rowChild = rowChildren[i3];
                                            if (rowChild != null && !Double.isNaN(rowChild.number)) {
                                                sum += rowCell.children[i3].number;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Cell[] cellChildren = cell.children;
                        if (cellChildren != null) {
                            Cell cellChild = cellChildren[i3];
                            if (cellChild != null) {
                                // The sum goes to the child at the same extra position.
                                cellChild.computedValue = sum;
                            }
                        }
                    }
                }
            }
        }
    }

    public final int maxCellCount() {
        int i = 0;
        List list = this.rows;
        if (list != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list) {
                if (dataColumn.cells != null && dataColumn.cells.size() > i) {
                    i = dataColumn.cells.size();
                }
            }
        }
        return i;
    }

    public final boolean normalizeNegatives() {
        // Stores the absolute value of each negative summary cell, so -4 becomes 4, then
        // recalculates every row and column total. Returns whether any negative was found.
        if (this.summary == null) {
            ensureTotalRow();
        }
        List list = this.rows;
        boolean z = false;
        if (list != null) {
            for (int i = 0; i < this.rows.size(); i++) {
                Cell cell = getCell(i, -1);
                if (cell != null) {
                    double d = cell.number;
                    if (!Double.isNaN(d) && d < 0.0d) {
                        cell.computedValue = d * (-1.0d);
                        z = true;
                    }
                }
            }
        }
        List list2 = this.rows;
        if (list2 != null) {
            for (DataColumn dataColumn : (List<DataColumn>) list2) {
                dataColumn.recalculateTotal();
            }
        }
        List list3 = this.columns;
        if (list3 != null) {
            for (DataColumn dataColumn2 : (List<DataColumn>) list3) {
                dataColumn2.recalculateTotal();
            }
        }
        return z;
    }

    /**
     * Sums the numbers in column i2 for the rows from index i on, but only when more than i + 1
     * rows exist: with 5 rows and i = 2, rows 2, 3 and 4 are summed. A cell whose computed value
     * is NaN is skipped. Every visited cell must exist.
     */
    public final double sumFirstRows(int i, int i2) {
        DataColumn row;
        double d = 0.0d;
        if (getRowCount() > i + 1 && (row = getRow(0)) != null) {
            int i3 = 0;
            while (row != null) {
                i3++;
                if (i3 > i) {
                    int i4 = row.columnIndex;
                    if (!Double.isNaN(getCell(i4, i2).getComputedValue())) {
                        d += getCell(i4, i2).number;
                    }
                }
                row = getRow(i3);
            }
        }
        return d;
    }

    public final void sortByColumn(int i, String str) {
        List list = this.rows;
        List list2 = this.columns;
        // The sign of i sets the direction, and 0 leaves the order as it is. An unknown column
        // name skips the sort, but a negative i still reverses the rows.
        if (list != null && i != 0 && list2 != null) {
            Iterator it2 = list2.iterator();
            int i2 = 0;
            while (it2.hasNext() && !((DataColumn) it2.next()).name.equals(str)) {
                i2++;
            }
            if (i2 < list2.size()) {
                Collections.sort(list, new ColumnComparator(i2));
            }
            if (i < 0) {
                Collections.reverse(list);
            }
        }
        // Indexes and summary are reset even when nothing was sorted.
        assignRowIndexes(this.rows);
        this.summary = null;
    }

    public final void sortRowsAndSetMode(int i) {
        sortItems(i, this.rows, false);
        setSortMode(i, false);
    }

    public final void sortRowsWithMode(int i, boolean z) {
        sortItems(i, this.rows, z);
        setSortMode(i, true);
    }

    public final DataColumn lastVisibleColumn() {
        List list = this.columns;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                if (!((DataColumn) this.columns.get(size)).grouped) {
                    return (DataColumn) this.columns.get(size);
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn lastVisibleRow() {
        List list = this.rows;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                if (!((DataColumn) this.rows.get(size)).grouped) {
                    return (DataColumn) this.rows.get(size);
                }
            }
            return null;
        }
        return null;
    }

    public final DataColumn nextValidRow(DataColumn dataColumn) {
        if (this.rows != null) {
            // rowCount is taken as the position; rows whose first cell has no computed value are
            // skipped.
            int i = dataColumn.rowCount;
            DataColumn dataColumn2;
            do {
                i++;
                if (i >= this.rows.size()) {
                    return null;
                }
                dataColumn2 = (DataColumn) this.rows.get(i);
            } while (dataColumn2 == null || dataColumn2.firstCell() == null || Double.isNaN(dataColumn2.firstCell().getComputedValue()));
            return (DataColumn) this.rows.get(i);
        }
        return null;
    }

    public final DataColumn nextVisibleColumn(DataColumn dataColumn) {
        if (dataColumn == null) {
            return firstVisibleColumn();
        }
        if (this.columns != null) {
            int i = dataColumn.rowCount;
            do {
                i++;
                if (i >= this.columns.size()) {
                    return null;
                }
            } while (((DataColumn) this.columns.get(i)).grouped);
            return (DataColumn) this.columns.get(i);
        }
        return null;
    }

    public final DataColumn nextVisibleRow(DataColumn dataColumn) {
        if (dataColumn == null) {
            return firstVisibleRow();
        }
        if (this.rows != null) {
            // rowCount is taken as the row's position, so it must match the list after any
            // reorder.
            int i = dataColumn.rowCount;
            do {
                i++;
                if (i >= this.rows.size()) {
                    return null;
                }
            } while (((DataColumn) this.rows.get(i)).grouped || this.rows.get(i) == dataColumn);
            return (DataColumn) this.rows.get(i);
        }
        return null;
    }

    public final DataColumn previousVisibleColumn(DataColumn dataColumn) {
        // dataColumn must not be null, and its rowCount is taken as its position in columns.
        for (int i = dataColumn.rowCount - 1; i >= 0; i--) {
            if (!((DataColumn) this.columns.get(i)).grouped) {
                return (DataColumn) this.columns.get(i);
            }
        }
        return null;
    }

    public final DataColumn previousVisibleRow(DataColumn dataColumn) {
        // null starts from the last visible row. Rows without a first cell are skipped.
        if (dataColumn == null) {
            return lastVisibleRow();
        }
        for (int i = dataColumn.rowCount - 1; i >= 0; i--) {
            if (!((DataColumn) this.rows.get(i)).grouped && ((DataColumn) this.rows.get(i)).firstCell() != null) {
                return (DataColumn) this.rows.get(i);
            }
        }
        return null;
    }

    public final String buildFilterString(boolean z) {
        DataColumn dataColumn = null;
        String result = null;
        // Returns null unless rows are filtered and at least one is visible.
        if (this.filtered && this.rows.size() > 0 && firstVisibleRow() != null) {
            if (firstVisibleRow().timestamp != 0 && z) {
                String str3 = this.timeUnit;
                // Date rows with z give a BETWEEN filter from the first to the last visible label.
                // MONTH, QUARTER and YEAR units are the exception and fall through to the IN list.
                if (str3 == null || !str3.equals("MONTH") && !this.timeUnit.equals("QUARTER") && !this.timeUnit.equals("YEAR")) {
                    DataColumn first = firstVisibleRow();
                    String fromLabel = first.getDisplayName();
                    String toLabel = lastVisibleRow().getDisplayName();
                    String columnTitle = first.title;
                    Condition2 condition2 = new Condition2(first, columnTitle, "BETWEEN");
                    condition2.addValue(fromLabel);
                    condition2.addValue(toLabel);
                    condition2.tag = this.filterGroup;
                    condition2.flagged = this.timeSeries;
                    return ChartStrings.filterJson(condition2, false);
                }
            }
            ArrayList arrayList = new ArrayList();
            // Walks visibleCount visible rows, so that count must be right: once nextVisibleRow
            // returns null, the next call starts again at the first visible row.
            for (int i = 0; i < this.visibleCount; i++) {
                dataColumn = nextVisibleRow(dataColumn);
                if (dataColumn != null) {
                    arrayList.add(dataColumn.getDisplayName());
                }
            }
            String columnTitle2 = firstVisibleRow().title;
            Condition2 condition22 = new Condition2(firstVisibleRow(), columnTitle2, "IN");
            condition22.values = arrayList;
            condition22.tag = this.filterGroup;
            condition22.flagged = this.timeSeries;
            result = ChartStrings.filterJson(condition22, false);
        }
        return result;
    }

    // Creates placeholder rows for the time periods missing between consecutive visible rows.
    public final ArrayList generateTimeBuckets(int i, Node2 node2, String str) {
        // Only the placeholders are returned; rows is left as it is. A gap exists while the
        // current visible row's timestamp lies more than i days past the previous visible row or
        // the last placeholder. Whenever a gap is found, timeUnit must be YEAR, QUARTER, MONTH or
        // WEEK, because no next date is worked out for any other unit.
        ArrayList arrayList = new ArrayList();
        // 86400 * i is an int product taken before the long multiply, so i must stay below 24856
        // days. For i = 7 the step is 604,800,000 ms.
        long j = 86400 * i * 1000L;
        DataColumn dataColumn = null;
        // Placeholder indexes run -1, -2, ... over the whole result. They never clash with the
        // non-negative indexes of real rows.
        int i3 = -1;
        for (DataColumn dataColumn2 : (List<DataColumn>) this.rows) {
            if (dataColumn != null) {
                long j2 = dataColumn.timestamp;
                // A previous row without a timestamp starts no gap filling.
                if (j2 != 0) {
                    long limit = j2 + j;
                    int i4 = 0;
                    // No placeholders are made in front of a hidden row, and at most 10000 are
                    // made per gap.
                    while (!dataColumn2.grouped && dataColumn2.timestamp > limit && i4 < 10000) {
                        // Date takes the year minus 1900 and a month from 0 to 11. Its constructor
                        // rolls out-of-range days and months over, so day + 7 late in January
                        // lands in February.
                        Date date3 = new Date(j2);
                        String str2 = this.timeUnit;
                        int year2 = date3.getYear();
                        int month2 = date3.getMonth();
                        int date4 = date3.getDate();
                        Date date;
                        if (str2.equals("YEAR")) {
                            date = new Date(year2 + 1, 0, 1);
                        } else if (str2.equals("QUARTER")) {
                            // October starts the last quarter, so the next quarter begins on 1
                            // January of the following year. Other months step by three.
                            if (month2 == 9) {
                                date = new Date(year2 + 1, 0, 1);
                            } else {
                                date = new Date(year2, month2 + 3, 1);
                            }
                        } else if (str2.equals("MONTH")) {
                            if (month2 == 11) {
                                date = new Date(year2 + 1, 0, 1);
                            } else {
                                date = new Date(year2, month2 + 1, 1);
                            }
                        } else if (str2.equals("WEEK")) {
                            date = new Date(year2, month2, date4 + 7);
                        } else {
                            date = null;
                        }
                        j2 = date.getTime();
                        int year3 = date.getYear();
                        int month3 = date.getMonth();
                        String formatDateTime;
                        if (this.timeUnit.equals("YEAR")) {
                            formatDateTime = String.valueOf(date.getYear() + 1900);
                        } else if (this.timeUnit.equals("QUARTER")) {
                            if (str != null && str.equals("fr-FR")) {
                                // The quarter number comes from the 0-based month: month 6 gives 6
                                // / 3 + 1 = 3, so July 2021 reads 2021-Q3, or 2021-T3 for fr-FR.
                                formatDateTime = (year3 + 1900) + "-T" + (month3 / 3 + 1);
                            } else if (str != null && str.equals("zh-CN")) {
                                formatDateTime = (year3 + 1900) + "年" + (month3 / 3 + 1) + "季度";
                            } else {
                                formatDateTime = (year3 + 1900) + "-Q" + (month3 / 3 + 1);
                            }
                        } else if (this.timeUnit.equals("MONTH")) {
                            if (str != null && str.equals("zh-CN")) {
                                // The lookup key ends in the 0-based month index, 0 to 11.
                                formatDateTime = (year3 + 1900) + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month3, str);
                            } else {
                                formatDateTime = (year3 + 1900) + "-" + ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + month3, str);
                            }
                        } else if (this.timeUnit.equals("WEEK")) {
                            String str3 = dataColumn.title;
                            // Calendar-week string rows are labelled by rewriting the week number
                            // inside the previous row's label, so each placeholder keeps that
                            // label's layout.
                            if (str3 != null && str3.equals("CalendarWeek") && dataColumn.dataType.equals("STRING")) {
                                int yearWeek = ChartJsonParser.parseYearWeek(dataColumn.getDisplayName());
                                // This is the remainder of yearWeek by 1000, plus one. 2021015
                                // gives week 16, and a result of 53 wraps to 1.
                                int week = yearWeek - yearWeek / 1000 * 1000 + 1;
                                int weekNumber = week == 53 ? 1 : week;
                                String text = dataColumn.getDisplayName();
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
                                    // The loop settles a run only when a non-digit follows it, so
                                    // a run that reaches the end of the label is settled here.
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
                                    // Without both a week run and a year run the label stays
                                    // empty.
                                    if (runStart >= 0 && yearStart >= 0) {
                                        text.substring(0, yearStart);
                                        yearStart += 4;
                                        text.substring(yearStart);
                                        formatDateTime = text.substring(0, runStart) + weekNumber + text.substring(runStart + runLength);
                                    } else {
                                        formatDateTime = "";
                                    }
                                } else {
                                    formatDateTime = "";
                                }
                            } else {
                                // Any other week row is labelled with its date in the host's time
                                // zone.
                                formatDateTime = ParamChecks.formatDateTime(date.getTime(), "yyyy-MM-dd", str, node2.host.timeZoneId);
                            }
                        } else {
                            formatDateTime = ParamChecks.formatDateTime(date.getTime(), "yyyy-MM-dd", str, node2.host.timeZoneId);
                        }
                        DataColumn dataColumn3 = new DataColumn(formatDateTime, dataColumn.dataType);
                        dataColumn3.timestamp = j2;
                        int i7 = i3 - 1;
                        dataColumn3.columnIndex = i3;
                        dataColumn3.title = dataColumn.title;
                        arrayList.add(dataColumn3);
                        limit = j2 + j;
                        int i13 = i4 + 1;
                        String str4 = this.timeUnit;
                        // A placeholder whose week label equals the current row's label is
                        // dropped, and the real row becomes the reference, so the same week is not
                        // listed twice.
                        if (str4 != null && str4.equals("WEEK") && formatDateTime.equals(dataColumn2.getDisplayName())) {
                            arrayList.remove(dataColumn3);
                            dataColumn = dataColumn2;
                        } else {
                            i4 = i13;
                            dataColumn = dataColumn3;
                        }
                        i3 = i7;
                    }
                }
            }
            // Only visible rows become the reference, so gaps are measured between visible rows.
            if (!dataColumn2.grouped) {
                dataColumn = dataColumn2;
            }
        }
        return arrayList;
    }
}

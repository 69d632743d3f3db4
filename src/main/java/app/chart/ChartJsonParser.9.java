package app.chart;

import app.map.DataUtils;

import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.json.JSONException;

import app.data.Cell;
import app.data.DataColumn;
import app.data.ColumnSettings;
import app.data.ChartData;

import dagger.MembersInjector;
import app.chart2.FlagSet;
import app.chart2.IndexedConfig;

import app.json.JsonObject2;
import app.json.JsonArray2;
import app.canvas.CanvasSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that build grouped ChartData from table JSON, reorder its rows or columns by
 * name, and apply per-series values from the config.
 */
public abstract class ChartJsonParser implements MembersInjector {

    public static int defaultLimit = 10000;

    /**
     * Reorders data.columns to follow the names in list and returns a new ChartData that shares
     * data's row objects. With no columns, data is returned unchanged and keeps its lists.
     */
    public static ChartData alignColumns(ChartData data, List<DataColumn> list) {
        ArrayList arrayList = new ArrayList();
        List<DataColumn> list2 = data.columns;
        if (list2.size() > 0) {
            // Placeholders for names in list that have no matching column copy the title and
            // dataType of the first existing column.
            String str = list2.get(0).title;
            String str2 = list2.get(0).dataType;
            int i = 0;
            for (DataColumn next : list) {
                DataColumn findColumnByName = data.findColumnByName(next.name);
                if (findColumnByName != null) {
                    int i2 = i + 1;
                    findColumnByName.columnIndex = i;
                    arrayList.add(findColumnByName);
                    // Removing the match from list2 leaves only unmatched columns there. This is
                    // safe because the loop runs over list, not list2.
                    list2.remove(findColumnByName);
                    i = i2;
                } else {
                    int i3 = i + 1;
                    DataColumn dataColumn = new DataColumn(str, next.name, str2, 1);
                    dataColumn.columnIndex = i;
                    arrayList.add(dataColumn);
                    i = i3;
                }
            }
            // Columns not named in list keep their relative order after the requested ones.
            // Indexes stay contiguous, so three requested names and two leftovers give indexes 0
            // to 4.
            for (DataColumn next2 : list2) {
                next2.columnIndex = i;
                arrayList.add(next2);
                i++;
            }
            ChartData chartData = new ChartData(data.dataKey, data.source, data.viewType, data.rows, arrayList, data.extraColumns);
            chartData.label = data.label;
            // A missing subtitle falls back to the label.
            chartData.subtitle = data.subtitle != null ? data.subtitle : data.label;
            chartData.timeUnit = data.timeUnit;
            chartData.filterGroup = data.filterGroup;
            chartData.timeSeries = data.timeSeries;
            // Re-key each row's cells by the new column indexes
            for (DataColumn next3 : (List<DataColumn>) chartData.rows) {
                // Fails with NullPointerException on a null row before its cells are touched.
                next3.getClass();
                HashMap hashMap = new HashMap();
                Map<Integer, Cell> map = next3.cells;
                if (map != null) {
                    for (Cell cell : map.values()) {
                        if (cell != null) {
                            DataColumn dataColumn2 = cell.displayInfo;
                            // A cell with no displayInfo is keyed at 0. When two cells land on the
                            // same index, the one read later replaces the earlier.
                            hashMap.put(Integer.valueOf(dataColumn2 != null ? dataColumn2.columnIndex : 0), cell);
                        }
                    }
                    next3.cells.clear();
                }
                next3.cells = hashMap;
            }
            // The returned object now owns the rows, so the source object's lists are dropped and
            // it should not be read again.
            data.rows = null;
            data.columns = null;
            data.extraColumns = null;
            return chartData;
        }
        return data;
    }

    public static void runPasses(ArrayList arrayList, IndexedConfig indexedConfig) {
        runPass(arrayList, indexedConfig, 9, new FlagSet());
        // Each returned FlagSet is passed into the next call, and the flags set between calls
        // apply to that next call. The order of these calls therefore matters.
        FlagSet flagSet1 = androidx.core.content.a_2.e(arrayList, indexedConfig, 8, new FlagSet());
        flagSet1.flagE = true;
        FlagSet flagSet2 = androidx.core.content.a_2.e(arrayList, indexedConfig, 8, flagSet1);
        flagSet2.flagE = true;
        FlagSet flagSet3 = androidx.core.content.a_2.e(arrayList, indexedConfig, 9, flagSet2);
        flagSet3.flagF = true;
        runPass(arrayList, indexedConfig, 8, flagSet3);
    }

    /**
     * Builds a grouped table. Distinct values of column i become columns, distinct values of
     * column i2 become rows, and column i3 holds the cell values. i4 and i5 are optional extra key
     * columns, where -1 means unused. Returns null on any JSONException.
     */
    public static ChartData parseTable(JsonObject2 json, String dataKey, int i, int i2, int i3, int i4, int i5) {
        String[] mappings;
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        HashMap hashMap3 = new HashMap();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        try {
            int i6 = json.getInt("numRows");
            String string = json.getString("datasource");
            mappings = getMappings(json);
            // With no rows, an empty result is returned before any column metadata is read.
            if (i6 <= 0) {
                return new ChartData(dataKey, string, "group-item-value", arrayList2, arrayList, null);
            }
            JsonArray2 jsonArray = json.getJsonArray("columns");
            ArrayList parseColumnMetadata = parseColumnMetadata(jsonArray.length(), json);
            ColumnSettings columnSettings = (ColumnSettings) parseColumnMetadata.get(i3);
            JsonArray2 jsonArray2 = (JsonArray2) json.getValue("rows");
            JsonArray2 jsonValue = json.jsonMap.containsKey("aliases") ? json.getJsonArray("aliases") : null;
            ArrayList columnProperties = parseColumnProperties(json);
            int i8 = 0;
            boolean z = false;
            int i9 = 0;
            int i10 = 0;
            while (i9 < jsonArray2.length()) {
                JsonArray2 jsonArray4 = (JsonArray2) jsonArray2.getValue(i9);
                String string2 = jsonArray4.getString(i);
                String string3 = jsonArray4.getString(i2);
                String string4 = jsonArray4.getString(i3);
                String string5 = "";
                String str = i4 != -1 ? jsonArray4.getString(i4) : "";
                if (i5 != -1) {
                    string5 = jsonArray4.getString(i5);
                }
                double parseDoubleOr = DataUtils.parseDoubleOr(string4, Double.NaN);
                // Rows whose value is neither a number nor empty are skipped
                if (!Double.isNaN(parseDoubleOr) || (string4 != null && string4.length() == 0)) {
                    Cell cell = new Cell(parseDoubleOr);
                    DataColumn dataColumn = (DataColumn) hashMap.get(string2);
                    DataColumn dataColumn2 = (DataColumn) hashMap2.get(string3 + ":" + str + ":" + string5);
                    // This pair key is tracked only when i4 or i5 is in use. Without them,
                    // dataColumn3 is always null and a repeated pair goes through putCell again
                    // instead of being summed.
                    DataColumn dataColumn3 = (i4 == -1 && i5 == -1) ? null : (DataColumn) hashMap3.get(string3 + ":" + string2 + ":" + str + ":" + string5);
                    // A row or column that is not yet known takes the next free index, so i12 and
                    // i7 already point to where it will sit when it is created below.
                    int i12 = dataColumn2 != null ? dataColumn2.columnIndex : i10;
                    int i7 = dataColumn != null ? dataColumn.columnIndex : i8;
                    if (dataColumn == null) {
                        DataColumn dataColumn4 = new DataColumn(jsonArray.getString(i), string2, ((ColumnSettings) parseColumnMetadata.get(i)).title, i8, cell, false, i12);
                        dataColumn4.settings = (ColumnSettings) parseColumnMetadata.get(i);
                        // Column metadata comes from column i's properties, otherwise from the
                        // value column's properties.
                        if (columnProperties != null && columnProperties.size() > i && columnProperties.get(i) != null) {
                            dataColumn4.metadata = (Map) columnProperties.get(i);
                        } else if (columnProperties != null && columnProperties.size() > i3 && columnProperties.get(i3) != null) {
                            dataColumn4.metadata = (Map) columnProperties.get(i3);
                        }
                        int i13 = i8 + 1;
                        hashMap.put(string2, dataColumn4);
                        arrayList.add(dataColumn4);
                        i8 = i13;
                    } else if (dataColumn3 == null) {
                        dataColumn.putCell(cell, false, i12);
                    }
                    if (dataColumn2 == null) {
                        int i14 = i10 + 1;
                        DataColumn dataColumn5 = new DataColumn(jsonArray.getString(i2), string3, ((ColumnSettings) parseColumnMetadata.get(i2)).title, i10, cell, true, i7);
                        dataColumn5.settings = (ColumnSettings) parseColumnMetadata.get(i2);
                        // The row key includes the i4 and i5 values. For example, "A::" and "A:x:"
                        // are separate rows even though both have the i2 value "A".
                        hashMap2.put(string3 + ":" + str + ":" + string5, dataColumn5);
                        if (i4 != -1 || i5 != -1) {
                            hashMap3.put(string3 + ":" + string2 + ":" + str + ":" + string5, dataColumn5);
                        }
                        arrayList2.add(dataColumn5);
                        i10 = i14;
                    } else {
                        if (dataColumn3 != null) {
                            // Same row/column pair seen again: add the values together
                            Cell cell2 = (Cell) dataColumn2.cells.get(i7);
                            if (cell2 != null) {
                                // A NaN total is replaced by the new value, and a NaN new value
                                // leaves the total unchanged. For example, NaN then 2 then 3 gives
                                // 5.
                                if (Double.isNaN(cell2.computedValue())) {
                                    cell2.number = cell.computedValue();
                                } else if (!Double.isNaN(cell.computedValue())) {
                                    cell2.number = cell2.computedValue() + cell.computedValue();
                                }
                            }
                        } else {
                            dataColumn2.putCell(cell, true, i7);
                            if (i4 != -1 || i5 != -1) {
                                hashMap3.put(string3 + ":" + string2 + ":" + str + ":" + string5, dataColumn2);
                            }
                        }
                    }
                    int i15 = 3;
                    // Period-over-period data carries two extra numeric values per cell
                    if (jsonArray.length() > 3 && jsonArray.getString(3) != null && jsonArray.getString(3).equals("__domo_period") && jsonArray.getString(4) != null && jsonArray.getString(4).equals("__domo_period_index")) {
                        // The extra-column descriptors are created only while reading source row
                        // 0. Later rows reuse them by position.
                        if (i9 == 0) {
                            arrayList3.add(new DataColumn("__domo_period", "DOUBLE"));
                            arrayList3.add(new DataColumn("__domo_period_index", "DOUBLE"));
                        }
                        cell.children = new Cell[2];
                        // Source columns 3 and 4 fill children 0 and 1.
                        while (i15 < 5) {
                            cell.setNumberAt(DataUtils.parseDoubleOr(jsonArray4.getString(i15), Double.NaN), i15 - 3);
                            i15++;
                        }
                        z = true;
                    } else {
                        if (jsonArray.length() > 3) {
                            int i16 = 0;
                            int i17 = 0;
                            while (i16 < jsonArray.length()) {
                                // Every column other than i, i2 and i3 becomes a child cell. The
                                // array of length minus 3 fits only when these three indexes
                                // differ.
                                if (!(i16 == i || i16 == i2 || i16 == i3)) {
                                    if (i9 == 0) {
                                        DataColumn dataColumn6 = new DataColumn(jsonArray.getString(i16), ((ColumnSettings) parseColumnMetadata.get(i16)).title);
                                        dataColumn6.settings = (ColumnSettings) parseColumnMetadata.get(i16);
                                        dataColumn6.format = mappings[i16];
                                        if (columnProperties != null && i16 < columnProperties.size() && columnProperties.get(i16) != null) {
                                            dataColumn6.metadata = (Map) columnProperties.get(i16);
                                        }
                                        arrayList3.add(dataColumn6);
                                    }
                                    if (cell.children == null) {
                                        cell.children = new Cell[(jsonArray.length() - 3)];
                                    }
                                    Cell cell3;
                                    // A numeric value that cannot be read becomes NaN instead of
                                    // aborting the parse.
                                    if (isNumericType(((ColumnSettings) parseColumnMetadata.get(i16)).title)) {
                                        try {
                                            cell3 = new Cell(jsonArray4.getDouble(i16));
                                        } catch (Exception unused2) {
                                            cell3 = new Cell(Double.NaN);
                                        }
                                    } else {
                                        String string6 = jsonArray4.getString(i16);
                                        if (i16 == i4 && str.trim().length() > 0) {
                                            string6 = str;
                                        }
                                        if (i16 == i5 && string5.trim().length() > 0) {
                                            string6 = string5;
                                        }
                                        cell3 = new Cell(string6, ((ColumnSettings) parseColumnMetadata.get(i16)).title);
                                    }
                                    // This requires arrayList3 to already hold one descriptor per
                                    // extra column, in column order.
                                    cell3.displayInfo = (DataColumn) arrayList3.get(i17);
                                    // Extra-column cells are keyed by position in the source rows.
                                    // Skipped rows therefore leave gaps in these keys, unlike the
                                    // i12 and i7 indexes.
                                    cell3.displayInfo.cells.put(i9, cell3);
                                    cell.setChildAt(i17, cell3);
                                    i17++;
                                }
                                i16++;
                            }
                        }
                    }
                }
                i9++;
            }
            // When there are no extra columns, extraColumns is null rather than an empty list.
            ArrayList arrayList4 = arrayList3.size() == 0 ? null : arrayList3;
            hashMap.clear();
            hashMap2.clear();
            ChartData chartData = new ChartData(dataKey, string, "group-item-value", arrayList2, arrayList, arrayList4);
            chartData.label = jsonArray.getString(i3);
            // The value column's header is the default label, and a non-null style in its settings
            // overrides it.
            if (parseColumnMetadata.size() > i3 && parseColumnMetadata.get(i3) != null && ((ColumnSettings) parseColumnMetadata.get(i3)).style != null) {
                chartData.label = ((ColumnSettings) parseColumnMetadata.get(i3)).style;
            }
            if (jsonValue != null && jsonValue.getString(i3) != null) {
                chartData.subtitle = jsonValue.getString(i3);
            }
            chartData.grouped = true;
            if (json.jsonMap.containsKey("projections")) {
                chartData.config = json.getJsonObject("projections");
            }
            if (z) {
                chartData.selectable = true;
            }
            return chartData;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Mirror of alignColumns for rows. The reordered rows use the first row's title and dataType
     * for placeholders, and each column's cells are re-keyed by cell.formatInfo.columnIndex.
     */
    public static ChartData alignRows(ChartData data, List<DataColumn> list) {
        ArrayList arrayList = new ArrayList();
        List<DataColumn> list2 = data.rows;
        if (list2.size() > 0) {
            String str = list2.get(0).title;
            String str2 = list2.get(0).dataType;
            int i = 0;
            for (DataColumn next : list) {
                DataColumn findRowByName = data.findRowByName(next.name);
                if (findRowByName != null) {
                    int i2 = i + 1;
                    findRowByName.columnIndex = i;
                    arrayList.add(findRowByName);
                    list2.remove(findRowByName);
                    i = i2;
                } else {
                    int i3 = i + 1;
                    DataColumn dataColumn = new DataColumn(str, next.name, str2, 1);
                    dataColumn.columnIndex = i;
                    arrayList.add(dataColumn);
                    i = i3;
                }
            }
            for (DataColumn next2 : list2) {
                next2.columnIndex = i;
                arrayList.add(next2);
                i++;
            }
            ChartData chartData = new ChartData(data.dataKey, data.source, data.viewType, arrayList, data.columns, data.extraColumns);
            chartData.label = data.label;
            chartData.subtitle = data.subtitle != null ? data.subtitle : data.label;
            chartData.timeUnit = data.timeUnit;
            chartData.filterGroup = data.filterGroup;
            chartData.timeSeries = data.timeSeries;
            // Re-key each column's cells by the new row indexes
            for (DataColumn next3 : (List<DataColumn>) chartData.columns) {
                next3.getClass();
                HashMap hashMap = new HashMap();
                Map<Integer, Cell> map = next3.cells;
                if (map != null) {
                    for (Cell cell : map.values()) {
                        if (cell != null) {
                            DataColumn dataColumn2 = cell.formatInfo;
                            hashMap.put(Integer.valueOf(dataColumn2 != null ? dataColumn2.columnIndex : 0), cell);
                        }
                    }
                    next3.cells.clear();
                }
                next3.cells = hashMap;
            }
            data.rows = null;
            data.columns = null;
            data.extraColumns = null;
            return chartData;
        }
        return data;
    }

    /**
     * Reads series values from data.config. How an entry is read depends on viewType.
     */
    public static void applyGroupValues(CanvasSink canvasSink, ChartData data) throws AbortException {
        List<DataColumn> list = data.rows;
        List<DataColumn> list2 = data.columns;
        JsonObject2 json = data.config;
        String str = data.viewType;
        // Outside "group-item-value", config maps a column name to [name, value] pairs. Columns
        // whose name has no config entry are skipped.
        if (str == null || !str.equals("group-item-value")) {
            int i = 0;
            while (i < list2.size()) {
                try {
                    String str2 = list2.get(i).name;
                    if (str2 == null || !json.jsonMap.containsKey(str2)) {
                        i++;
                    } else {
                        JsonArray2 jsonArray = json.getJsonArray(str2);
                        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                            // The cancellation check runs once per entry, so a long config array
                            // can be stopped partway through.
                            abortIfCancelled(canvasSink, list2, list, null, null, null);
                            JsonArray2 jsonArray2 = jsonArray.getJsonArray(i2);
                            if (jsonArray2.length() > 1) {
                                String string = jsonArray2.getString(0);
                                double optDouble = jsonArray2.optDouble(1);
                                // Entries with an empty name or a non-finite value (NaN or
                                // ±Infinity) are ignored. Values already applied stay in place.
                                if (string != null && string.length() > 0 && !Double.isNaN(optDouble) && !Double.isInfinite(optDouble)) {
                                    setSeriesValue(optDouble, str2, string, list);
                                }
                            }
                        }
                        i++;
                    }
                } catch (JSONException e) {
                    // A JSONException ends the whole pass, including any later columns. It is
                    // logged only when a sink is present.
                    if (canvasSink != null) {
                        canvasSink.log(DataUtils.stackTraceToString(e));
                        return;
                    }
                    return;
                }
            }
            return;
        }
        try {
            String str3 = data.label;
            if (str3 != null && json.jsonMap.containsKey(str3)) {
                JsonArray2 jsonArray3 = json.getJsonArray(data.label);
                for (int i3 = 0; i3 < jsonArray3.length(); i3++) {
                    abortIfCancelled(canvasSink, list2, list, null, null, null);
                    JsonArray2 jsonArray4 = jsonArray3.getJsonArray(i3);
                    // In "group-item-value", entries under the label key are triples. The two
                    // strings are passed to setSeriesValue in array order, and the value at index
                    // 2 must be finite.
                    if (jsonArray4.length() > 2) {
                        String string2 = jsonArray4.getString(0);
                        String string3 = jsonArray4.getString(1);
                        double optDouble2 = jsonArray4.optDouble(2);
                        if (string2 != null && string2.length() > 0 && string3 != null && string3.length() > 0 && !Double.isNaN(optDouble2) && !Double.isInfinite(optDouble2)) {
                            setSeriesValue(optDouble2, string2, string3, list);
                        }
                    }
                }
            }
        } catch (JSONException e2) {
            if (canvasSink != null) {
                canvasSink.log(DataUtils.stackTraceToString(e2));
            }
        }
    }
}

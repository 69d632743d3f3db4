package app.chart;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart2.FlagSet;
import app.chart2.GraphView;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnSettings;
import app.data.DataColumn;
import app.json.JsonArray2;
import app.json.JsonObject2;
import app.map.DataUtils;
import app.map.RangeTable;
import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.json.JSONException;
import dagger.MembersInjector;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import render.Color2;
import render.Rectangle;

// Builds chart data from parsed JSON: period-over-period and pivot builders, item-value comparison,
// layout of slices, date-grain stepping, color-map loading and cancellation checks.
public abstract class ChartJsonParser implements MembersInjector {

/**
 * Parses a query response into a period-over-period chart. Rows are collected into series keyed by
 * the period value and the date, and into groups keyed by the group column.
 */
public static ChartData buildPeriodOverPeriod(JsonObject2 jsonRoot, String name, int idIndex,
                                              int valueIndex, int dateIndex, int periodIndex, int groupIndex) {
    HashMap<String, DataColumn> seriesMap;
    HashMap<String, DataColumn> groupMap;
    ArrayList<DataColumn> seriesList;
    ArrayList<DataColumn> groupList;
    int rowCount, colCount;
    String datasource, dateGrain, dateJoinColumn;
    JsonArray2 rows, columns, aliases;

    try{
        seriesMap = new HashMap<String, DataColumn>();
        groupMap = new HashMap<String, DataColumn>();
        seriesList = new ArrayList<DataColumn>();
        groupList = new ArrayList<DataColumn>();
        // Missing numRows or datasource makes the whole parse return null.
        rowCount  = jsonRoot.getInt("numRows");
        datasource = jsonRoot.getString("datasource");
        dateGrain = null;
        dateJoinColumn = null;
        if (jsonRoot.map.containsKey("dateGrain")) {
            dateGrain = jsonRoot.getString("dateGrain");
        }
        if (jsonRoot.map.containsKey("dateJoinColumn")) {
            dateJoinColumn = jsonRoot.getString("dateJoinColumn");
        }
    }catch (JSONException e){
        return null;
    }

    String groupingName = "";
    ColumnSettings metricStyle = null;
    ArrayList<ColumnSettings> metaInfo;

    try {
        colCount = jsonRoot.getInt("numColumns");
        // Column metadata is parsed before the row count check, so a bad column list also yields
        // null.
        metaInfo = parseColumnMetadata(colCount, jsonRoot);
        if (metaInfo.size() > idIndex) {
            metricStyle = metaInfo.get(idIndex);
            groupingName = metricStyle.title;
        }
        if (rowCount <= 0) {
            return null;
        }

        columns = jsonRoot.getJsonArray("columns");
        rows = (JsonArray2) jsonRoot.getValue("rows");
        aliases = null;
        if (jsonRoot.map.containsKey("aliases")) {
            aliases = jsonRoot.getJsonArray("aliases");
        }

        String firstDate = null;

        ArrayList<Map> colOptions = parseColumnOptions(jsonRoot);

        // first non-null date value, used for rows without a date
        try {
            for (int cnt = 0; cnt < rows.length(); cnt++) {
                String firstValue = ((JsonArray2) rows.getValue(cnt)).getString(dateIndex);
                if (firstValue != null && !firstValue.equals("null")) {
                    firstDate = firstValue;
                    break;
                }
            }
        } catch (Exception e) {

        }

        /* case where the date value is null and all period values so far are zero */
        boolean allZerosColumn = true;
        int ssCounter = 0;
        int dsCounter = 0;

        for (int cnt = 0; cnt < rows.length(); cnt++) {
            JsonArray2 parsedRow = (JsonArray2) rows.getValue(cnt);
            String value;
            if (allZerosColumn && !parsedRow.getString(periodIndex).equals("0")) {
                allZerosColumn = false;
            }
            value = parsedRow.getString(groupIndex);
            String label = parsedRow.getString(idIndex);
            String date = parsedRow.getString(dateIndex);
            // A row without a date takes the first non-null date only while every period value so
            // far, this row included, is "0"; after the first nonzero period such rows are
            // dropped.
            if (date == null || date.equals("null")) {
                if (allZerosColumn) {
                    date = firstDate;
                }
                else {

                    continue;
                }
            }
            /* Put in the period and the date so we get one bar for each */
            String key = parsedRow.getString(periodIndex) + date;

            double value2 = DataUtils.parseDoubleOr(parsedRow.getString(valueIndex), Double.NaN);
            // One cell is shared by the series column and the group column; an unparsable value
            // becomes NaN.
            Cell pcell = new Cell(value2);
            pcell.children = new Cell[1];
            pcell.setChildFromText(0, label, groupingName);

            DataColumn prevSeries = seriesMap.get(key);
            DataColumn prevDsSeries = groupMap.get(value);
            // ss takes the group's index and ds the series' index, so each new or updated column
            // records the index of its counterpart in the other list.
            int ss = prevDsSeries != null ? prevDsSeries.columnIndex : dsCounter;
            int ds = prevSeries != null ? prevSeries.columnIndex : ssCounter;
            if (prevSeries == null) {
                prevSeries = new DataColumn(columns.getString(idIndex), key, groupingName, ssCounter, pcell, false, ss);


                seriesMap.put(key, prevSeries);
                seriesList.add(prevSeries);
                ssCounter++;
                if (colOptions != null) {
                    if (colOptions.get(valueIndex) != null) {
                        prevSeries.metadata = colOptions.get(valueIndex);
                    }
                }

            } else {
                prevSeries.putCell(pcell, false, ss);
            }
            if (prevDsSeries == null) {
                prevDsSeries = new DataColumn(columns.getString(idIndex), value, groupingName, dsCounter, pcell, true, ds);
                prevDsSeries.settings = metricStyle;
                groupMap.put(value, prevDsSeries);
                groupList.add(prevDsSeries);
                dsCounter++;
            } else {
                prevDsSeries.putCell(pcell, true, ds);
            }

        }
        ChartData panInfo = new ChartData(name, datasource, "period-over-period", groupList, seriesList, null);
        panInfo.label = columns.getString(valueIndex);
        if (metaInfo.size() > valueIndex) {
            if (metaInfo.get(valueIndex) != null) {
                ColumnSettings mInfo = metaInfo.get(valueIndex);
                if (mInfo.style != null) {
                    panInfo.label = mInfo.style;
                }
            }
        }
        if (aliases != null) {
            if (aliases.getString(valueIndex) != null) {
                panInfo.subtitle = aliases.getString(valueIndex);
            }
        }
        panInfo.timeUnit = dateGrain;
        panInfo.filterGroup = dateJoinColumn;
        // Each group then takes its name and timestamp from the label child of its first cell,
        // read after this sort.
        panInfo.sortRowsAndSetMode(5);

        /* GET TIMESTAMP GRAIN */
        for (DataColumn datsSer : groupList) {
            if (datsSer.cells != null) {
                if (datsSer.cells.get(0) != null && ((Cell) datsSer.cells.get(0)).getChild(0) != null) {
                    Cell cls = ((Cell) datsSer.cells.get(0)).getChild(0);
                    if (cls != null) {
                        datsSer.name = cls.text;
                        datsSer.timestamp = cls.longValue;
                    }
                }

            }
        }

        panInfo.selectable = true;
        seriesMap.clear();
        groupMap.clear();
        return panInfo;

    } catch (JSONException e) {

    }
    return null;
}

// Lays the values out in rows; a new row is started once adding the next value would worsen
// the worst aspect ratio of the current row.
public static List layoutItems(ArrayList data, ArrayList partAdd, Rectangle container, ArrayList resultCells) {
    // Ends the recursion. The leftover row fills the container, and null is returned; results are
    // always gathered in resultCells.
    if (data.size() == 0) {
        resultCells.addAll(layoutSlices(partAdd, container));
        return null;
    }
    double shortSidePart = Math.min(container.height, container.width);
    Double neWEst = (Double) data.get(0);
    // SPECIFY THAT THIS NUMBER CAN NOT BE A DOUBLE NULL!!!!
    Objects.requireNonNull(neWEst);
    if (partAdd.size() != 0) {
        // worse is the current row with the next value appended, used only for the comparison.
        ArrayList<Double> worse = dropFirst(0, partAdd);
        // partAdd is the list we just added from, if we added to that it will be worse
        worse.add(neWEst);
        // A new row starts only when the current row's worst ratio is strictly lower than it would
        // be with the next value appended; equal ratios keep extending the row.
        if (!(worstAspectRatio(shortSidePart, partAdd) >= worstAspectRatio(shortSidePart, worse))) {
                /* case where we can find best split */
            double widthOfSlices = sumAbsolute(partAdd);

                /* get container dim */
            double fx = container.width;
            double fy = container.height;
            Rectangle pX;
            // The finished row fills a strip along the shorter side, with thickness sum / shorter
            // side. For a 10x5 container and a row sum of 20, the strip is 4 wide and the rest is
            // a 6x5 rectangle starting 4 to the right.
            if (fx >= fy) {
                widthOfSlices = widthOfSlices / fy;
                pX = new Rectangle(container.left + widthOfSlices, container.top, fx - widthOfSlices, fy);
            }
            else {
                widthOfSlices = widthOfSlices / fx;
                pX = new Rectangle(container.left, container.top + widthOfSlices, fx, fy - widthOfSlices);
            }
            resultCells.addAll(layoutSlices(partAdd, container));
            layoutItems(data, new ArrayList<Double>(), pX, resultCells);
            return resultCells;
        }
    }
    partAdd.add(neWEst);
    // Recurses once per value, so the stack depth grows with the number of values.
    layoutItems(dropFirst(1, data), partAdd, container, resultCells);
    return resultCells;
}

// Aligns the parent data with the two item-value result sets of the pair. Column totals are reset
// afterwards; on abort the partial results are released.
public static ChartData buildItemValueComparison(ChartData parent, JsonArray2 pair) throws AbortException {
    // With fewer than two result sets the parent comes back unchanged except for the reset totals.
    if (pair.length() >= 2) {
        ChartData cmp1 = null;
        ChartData cmp2 = null;
        ChartData aligned = parent;
        try {
            cmp1 = buildSeries((JsonObject2) pair.getValue(0), "", "item-value", false);
            cmp2 = buildSeries((JsonObject2) pair.getValue(1), "", "item-value", false);
            if (cmp1 != null && cmp2 != null) {
                cmp2 = removeDuplicateColumns(cmp2);
                cmp1 = removeDuplicateColumns(cmp1);
                // Duplicate columns are removed and each set is cut to 25000 before aligning. Rows
                // follow the second set, columns the first.
                cmp2 = cmp2.subset(25000, 1);
                cmp1 = cmp1.subset(25000, 1);
                aligned = alignRows(parent, cmp2.rows);
                aligned = alignColumns(aligned, cmp1.rows);
                // The alignment result loses the parent's row maps and selection, so they are
                // copied back.
                aligned.rowMaps = parent.rowMaps;
                aligned.selectedNames = parent.selectedNames;
                parent = aligned;
            }
        } catch (AbortException e) {
            if (cmp1 != null) {
                cmp1.release();
            }
            if (cmp2 != null) {
                cmp2.release();
            }
            // Releases what was built so far before rethrowing, so the caller has nothing to free.
            aligned.release();
            throw e;
        } catch (JSONException e) {
            // A JSON error keeps the latest aligned result, which is parent when no alignment
            // finished.
            parent = aligned;
        }
    }
    Iterator iterator = parent.columns.iterator();
    while (iterator.hasNext()) {
        ((DataColumn) iterator.next()).total = Double.NaN;
    }
    return parent;
}

// Reads the name-to-color map of the chart into the color table.
public static void loadNameColorMap(OffsetScaleCanvas fx, JsonObject2 chart, RangeTable cell) {
    try {
        JsonObject2 chColorJson = chart.getJsonObject("nameColorMap");
        // pull dimensions
        JsonArray2 dimensions;
        Set<String> keySet = chColorJson.map.keySet();
        for (String nm : keySet) {
            Color2 dimension;
            dimensions = chColorJson.getJsonArray(nm);
            // Each entry is a two-integer array passed to the color table lookup.
            dimension = cell.getCell(dimensions.getInt(0), dimensions.getInt(1));
            cell.index.put(nm, dimension);
        }
        if ((cell.index != null) &&
                (cell.index.size() > 0)) {
            // White is added only when at least one color was loaded and none is named White.
            if (cell.index.get("White") == null) {
                cell.index.put("White", Color2.WHITE);
            }
        }

    } catch (JSONException ewe) {
        // print json error
        if (fx != null) {
            // Entries read before the error stay in the table. Errors are logged only when a
            // canvas is given.
            fx.log(DataUtils.stackTraceToString(ewe));
        }
    }
}

/**
 * Matches only these exact upper-case type names; null gives false.
 */
public static boolean isNumericType(String jConst) {
    return jConst != null && (jConst.equals("DOUBLE") || jConst.equals("LONG") || jConst.equals("DECIMAL") ||
            jConst.equals("INTEGER"));
}

/**
 * Returns max(w²·max / s², s² / (w²·min)), with s the row sum. For w = 2 and the row [4, 1], s =
 * 5: 16 / 25 = 0.64 and 25 / 4 = 6.25, so 6.25. Null and NaN entries are left out of the min and
 * max.
 */
public static double worstAspectRatio(double w, ArrayList<Double> row) {
    double minD = Double.MAX_VALUE;
    double maxD = -Double.MAX_VALUE;
    double sumOfRow = sumAbsolute(row);
    double r1_3, r2;
    for (Double d : row) {
        if (d != null && !Double.isNaN(d)) {
            if (d < minD) {
                minD = d;
            }
        }
    }
    for (Double d : row) {
        if (d != null && !Double.isNaN(d)) {
            if (d > maxD) {
                maxD = d;
            }
        }
    }
    r1_3 = (Math.pow(w, 2) * maxD) / (Math.pow(sumOfRow, 2));
    r2 = Math.pow(sumOfRow, 2) / (Math.pow(w, 2) * minD);
    return Math.max(r1_3, r2);
}

// Advances a timestamp by one step of the given date grain.
public static double roundToDateGrain(String dateGrain, String what, double value) {
    double updatedValue = value;
    if (dateGrain != null) {
        long tm;
        Date dt;
        if (dateGrain.equals("DAY")) {
            // move the date by one full day.
            updatedValue += 24 * 60 * 60 * 1000;
        }
        else if (dateGrain.equals("WEEK")) {
            // The week step is given by DataUtils.weekStart with 1, not by adding days.
            updatedValue = DataUtils.weekStart(1, (long) value);
        } else if (dateGrain.equals("MONTH")) {
            if (what == null) {
                dt = new Date((long) value);
                // The Date constructor rolls a month of 12 into January of the next year, so a
                // December value moves to 1 January. Local time is used.
                updatedValue = new Date(dt.getYear(), dt.getMonth() + 1, 1).getTime();
            } else {
                // step one month, to the given day of the month
                // special case lastday
                if (what.equalsIgnoreCase("lastDay")) {
                    tm = DataUtils.shiftMonthDate((long) value, 1, -1);
                } else {
                    tm = DataUtils.shiftMonthDate((long) value, 1, DataUtils.parseIntOr(what, 1));
                }
                updatedValue = tm;
            }

        }
        else if (dateGrain.equals("QUARTER")) {
            dt = new Date((long) value);
            // Moves three months ahead to the first of that month without snapping to a quarter
            // start, e.g. 15 February gives 1 May.
            updatedValue = new Date(dt.getYear(), dt.getMonth() + 3, 1).getTime();
        }
        else if (dateGrain.equals("YEAR")) {
            dt = new Date((long) value);
            // Keeps the month and sets the day to 1 of the next year.
            updatedValue = new Date(dt.getYear() + 1, dt.getMonth(), 1).getTime();
        }


    }
    return updatedValue;
}

// Rebuilds the view's data when the chart type or options changed, or when forced.
public static GraphView refreshChartData(GraphView owc, int coree, FlagSet sync, boolean invert,
                                         boolean privacy) {
    int chartType = owc.chartType;
    FlagSet opts = owc.options2;
    ChartData fullDataset;
    // A rebuild runs when the type or options differ from the requested ones, or when invert
    // forces it.
    if (chartType != coree || !opts.sameAs(sync) || invert) {
        // Renderer and last data are cleared before the rebuild. If the build returns null, the
        // old dataset stays but the renderer is already reset.
        owc.resetRenderer(null);
        owc.lastData = null;

        fullDataset = applyRenderState(owc, coree, sync, null, true, privacy);
        if (fullDataset != null) {
            owc.setDataset(fullDataset);
        }
    }

    return owc;
}

// Builds pivot data: column 0 holds the group value, column 1 the series value, and any further
// columns become child cells of each row's value.
public static ChartData buildPivotData(JsonObject2 jsonRoot, String pivotType, String dateGrain,
                                           String name, boolean exportActive) {
    int cl,
            rw;
    HashMap<String, DataColumn> seriesMap;
    HashMap<String, DataColumn> groupMap;
    ArrayList<DataColumn> seriesList;
    ArrayList<DataColumn> groupList;
    ArrayList<DataColumn> extra;
    String datasource;
    // for a yearly grain the series values are kept as text
    boolean yearYo = dateGrain != null && dateGrain.equalsIgnoreCase("year") && !pivotType.equalsIgnoreCase("nogroup-item-value");
    try {
        seriesMap = new HashMap<String, DataColumn>();
        groupMap = new HashMap<String, DataColumn>();
        seriesList = new ArrayList<DataColumn>();
        groupList = new ArrayList<DataColumn>();
        extra = new ArrayList<DataColumn>();
        JsonArray2 rows;
        JsonArray2 columns, aliases;
        int rowCount, nrCols;
        rowCount = jsonRoot.getInt("numRows");
        nrCols = jsonRoot.getInt("numColumns");
        datasource = jsonRoot.getString("datasource");
        // No rows, or fewer than two columns, yields an empty chart rather than null.
        if (rowCount <= 0 || nrCols <= 1) {
            seriesMap.clear();
            groupMap.clear();
            return new ChartData(name, datasource, pivotType, groupList, seriesList, null);
        }
        ArrayList<ColumnSettings> columnsMeta = parseColumnMetadata(nrCols, jsonRoot);
        columns = jsonRoot.getJsonArray("columns");
        aliases = null;
        if (jsonRoot.map.containsKey("aliases")) {
            aliases = jsonRoot.getJsonArray("aliases");
        }
        rows = jsonRoot.getJsonArray("rows");
        ArrayList<Map> columnOptions = parseColumnOptions(jsonRoot);

        int ssCounter = 0;
        int dsCounter = 0;
        String nameOfFirstSeries = columns.getString(1);
        String aliasOfFirstSeries = aliases != null ? aliases.getString(1) : null;
        /* Just return the pivot data if there is no actual group by */
        if (!nameOfFirstSeries.equals("?column?")) {
            for (rw = 0; rw < rows.length(); rw++) {
                JsonArray2 parsedRow = (JsonArray2) rows.getValue(rw);
                String valueString = parsedRow.getString(0);
                boolean emptyRow = false;
                // A row is skipped only when column 0 and every other column are empty. If reading
                // a column fails, the row is kept.
                if (valueString == null || valueString.length() == 0) {
                    emptyRow = true;
                    try {
                        for (cl = 0; cl < columns.length(); cl++) {
                            if (parsedRow.getString(cl) != null && parsedRow.getString(cl).length() > 0) {
                                emptyRow = false;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        emptyRow = false;
                    }
                }
                if (emptyRow) {
                    continue;
                }
                Cell seriesValue = parseValue(columnsMeta.get(1).title, parsedRow.getString(1));
                /* DO STRING PIVOT IF WE HAVE TOTAL PER YEAR */
                if (yearYo) {
                    // For a yearly grain the number is kept as text and the numeric value cleared,
                    // so the series sorts and shows as labels.
                    if(seriesValue.text == null && !Double.isNaN(seriesValue.number)){
                        seriesValue.text = Cell.emptyFormat.format(seriesValue.number);
                    }
                    seriesValue.number = Double.NaN;
                }
                // Every row goes to the single series named after column 1; only the groups are
                // split, one per distinct column 0 value.
                DataColumn seriesName = seriesMap.get(nameOfFirstSeries);
                DataColumn metricName = groupMap.get(valueString);
                // get the corresponding sibling column indices
                int si = metricName != null ? metricName.columnIndex : dsCounter;
                int ds = seriesName != null ? seriesName.columnIndex : ssCounter;

                if (seriesName == null) {
                    DataColumn sp = new DataColumn(null, nameOfFirstSeries, columnsMeta.get(1).title, ssCounter,
                            seriesValue, false, si);
                    sp.settings = columnsMeta.get(1);
                    if (aliasOfFirstSeries != null) {
                        sp.label = aliasOfFirstSeries;
                    }
                    if (columnOptions != null) {
                        if (columnOptions.size() > 1) {
                            if (columnOptions.get(1) != null) {
                                sp.metadata = columnOptions.get(1);
                            }
                        }
                    }
                    seriesMap.put(nameOfFirstSeries, sp);
                    seriesList.add(sp);
                    // update series name index
                    ssCounter++;
                }
                else {
                    seriesName.putCell(seriesValue, false, rw);
                }

                if (metricName == null) {
                    metricName = new DataColumn(columns.getString(0), valueString, columnsMeta.get(0).title, dsCounter,
                            seriesValue, true, ds);
                    metricName.settings = columnsMeta.get(0);
                    if (aliases != null) {
                        if (aliases.getString(0) != null) {
                            metricName.setUnit(aliases.getString(0));
                        }
                    }

                    groupMap.put(valueString, metricName);
                    groupList.add(metricName);
                    // update group index
                    dsCounter++;
                }
                else {
                    metricName.putCell(seriesValue, true, rw);
                }

                // see if we have a subvalue list.
                if (nrCols > 2) {
                    // Child slots hold columns 2 and up at index cl - 2. With export active, one
                    // more slot at the end holds the row index.
                    int len = nrCols - 2;
                    if (exportActive) {
                        len = nrCols - 1;
                    }
                    seriesValue.children = new Cell[len];
                    for (cl = 2; cl < columns.length(); cl++) {
                        String val = columns.getString(cl);
                        String altName = null;
                        if (aliases != null) {
                            altName = aliases.getString(cl);
                        }
                        if (!nameOfFirstSeries.equals("?column?")) {
                            // Extra column descriptors are created only while the row index is 0.
                            if (rw == 0) {
                                DataColumn extraCol = new DataColumn(val, columnsMeta.get(cl).title);
                                extra.add(extraCol);
                                if (altName != null) {
                                    extraCol.label = altName;
                                }
                                if (columnOptions != null) {
                                    if (columnOptions.size() > cl) {
                                        if (columnOptions.get(cl) != null) {
                                            extraCol.metadata = columnOptions.get(cl);
                                        }
                                    }
                                }
                            }
                            String tmp = parsedRow.getString(cl);
                            Cell cv = parseValue(columnsMeta.get(cl).title, tmp);
                            cv.text = tmp;
                            seriesValue.children[cl - 2] = cv;
                        }
                    }

                    if (exportActive) {
                        if (rw == 0) {
                            DataColumn rwcnt = new DataColumn("RowIndex", "LONG");
                            extra.add(rwcnt);
                        }
                        // The row index is the count of cells in seriesValue.formatInfo.cells at
                        // this point.
                        Cell rwCol = parseValue("LONG", "" + seriesValue.formatInfo.cells.size());
                        seriesValue.children[(seriesValue.children.length - 1)] = rwCol;
                    }

                }
            }
        }
        seriesMap.clear();
        groupMap.clear();
        // Marks the series as STRING to match the text values set for the yearly grain.
        if (yearYo && !seriesList.isEmpty()) {
            seriesList.get(0).dataType = "STRING";
        }
        return new ChartData(name, datasource, pivotType, groupList, seriesList, extra);

    } catch (JSONException e) {
    }
    return null;
}

// Marks date series data as sortable when its timestamps are not ascending.
public static void checkTimeOrder(ChartData cache) {
    if (cache != null) {
        if (cache.isDateSeries()) {
            // Starting at -Long.MAX_VALUE lets any real timestamp through the first comparison.
            // Equal timestamps do not mark the data sortable.
            long lastSeen = -Long.MAX_VALUE;
            for (DataColumn col : (List<DataColumn>) cache.rows) {
                /* in case time is descending*/
                if (col.timestamp < lastSeen) {
                    cache.sortable = true;
                    break;
                }
                lastSeen = col.timestamp;
            }
        }
    }
}

// retrieve a query notification code
// if it exists
public static int getNotificationCode(JsonObject2 jsonRoot) {
    int code = 0;
    try {
        if (jsonRoot.map.containsKey("notifications")) {
            JsonArray2 notifications = jsonRoot.getJsonArray("notifications");
            if (notifications.length() > 0) {
                // Only the first notification is read; 0 is returned when there is none, no code,
                // or bad JSON.
                if (notifications.getJsonObject(0) != null) {
                    JsonObject2 obsk = notifications.getJsonObject(0);
                    if (obsk.map.containsKey("code")) {
                        code = obsk.getInt("code");
                    }
                }
            }
        }
    }catch (JSONException je){

    }
    return code;

}

// Releases the given lists and clears the maps, then throws, when the operation was aborted.
public static void abortIfCancelled(CanvasSink transition, List nLst, List cLst, ArrayList cvsList, HashMap rsx, HashMap pnX)
        throws AbortException {
    // A null sink never aborts. Lists are released and maps cleared before the throw, so callers
    // need no cleanup of their own.
    if (transition != null && transition.isAborted()) {
        releaseItems(nLst);
        releaseItems(cLst);
        releaseItems(cvsList);
        if (rsx != null) {
            rsx.clear();
        }
        if (pnX != null) {
            pnX.clear();
        }
        throw new AbortException();
    }
}
}

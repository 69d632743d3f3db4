package app.chart;

import app.map.DataUtils;
import app.map.Node2;
import app.map.TrackItem;
import app.map.FeatureLayer;
import app.map.Marker;
import app.map.RangeTable;

import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.data.Aggregation;
import com.selsavan.charting.json.JSONException;

import app.data.Annotation;
import app.data.Cell;
import app.data.DataColumn;
import app.data.ColumnSettings;
import app.data.ChartData;

import dagger.MembersInjector;
import app.chart2.GraphView;

import app.json.JsonArray2;
import app.json.JsonObject2;

import render.Color2;
import render.Path2;
import render.Rectangle;
import render.Stroke;

import app.canvas.OffsetScaleCanvas;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChartJsonParser implements MembersInjector {

    /**
     * Every list starts empty and every color starts null, so callers can iterate without null
     * checks. Absent keys leave their defaults. A JSONException stops the remaining keys, but the
     * partly filled table is still returned. Errors are logged only when renderState is non-null.
     */
    public static RangeTable parseColorConfig(OffsetScaleCanvas renderState, JsonObject2 chartConfig) {
        RangeTable result = new RangeTable();
        result.lines = new ArrayList();
        result.cells = new ArrayList();
        result.cellGroups = new ArrayList();
        result.groupCopies = new ArrayList();
        result.edges = new ArrayList();
        result.frames = new ArrayList();
        result.gaps = new ArrayList();
        result.heights = new ArrayList();
        result.items = new ArrayList();
        result.jumps = new ArrayList();
        result.index = new HashMap();
        result.primary = null;
        result.secondary = null;
        result.tertiary = null;
        result.quaternary = null;
        ArrayList fallbackRanges = result.fallbackRanges = new ArrayList();

        try {
            if (chartConfig.map.containsKey("colorRanges")) {
                parseSeriesNames(renderState, result, chartConfig.getJsonArray("colorRanges"));
            }
            if (chartConfig.map.containsKey("colorRules")) {
                parseValueRanges(renderState, result, fallbackRanges, chartConfig.getJsonArray("colorRules"));
            }

            if (chartConfig.map.containsKey("lineColors")) {
                result.groupCopies = readPoints(result, chartConfig, "lineColors");
            }
            if (chartConfig.map.containsKey("latLongMapColors")) {
                result.edges = readPoints(result, chartConfig, "latLongMapColors");
            }
            if (chartConfig.map.containsKey("popVarColors")) {
                result.frames = readPoints(result, chartConfig, "popVarColors");
            }
            if (chartConfig.map.containsKey("popVarLineColors")) {
                result.gaps = readPoints(result, chartConfig, "popVarLineColors");
            }
            if (chartConfig.map.containsKey("popColors")) {
                result.heights = readPoints(result, chartConfig, "popColors");
                // popLineColors is used only when it is present, non-null and not the literal text
                // "null". Otherwise line colors repeat popColors. Neither key is read unless
                // popColors is present.
                if (chartConfig.map.containsKey("popLineColors") && chartConfig.getString("popLineColors") != null && !chartConfig.getString("popLineColors").equalsIgnoreCase("null")) {
                    result.items = readPoints(result, chartConfig, "popLineColors");
                } else {
                    result.items = readPoints(result, chartConfig, "popColors");
                }
            }
            if (chartConfig.map.containsKey("selector")) {
                readSelectors(renderState, chartConfig, result);
            }
            if (chartConfig.map.containsKey("nameColorMap")) {
                loadNameColorMap(renderState, chartConfig, result);
            }
            if (chartConfig.map.containsKey("gradients")) {
                JsonArray2 gradientList = chartConfig.getJsonArray("gradients");
                // Caught on its own so that a bad gradient does not skip the four named colors
                // below.
                try {
                    for (int i = 0; i < gradientList.length(); i++) {
                        JsonObject2 gradientJson = (JsonObject2) gradientList.getValue(i);
                        // Gradient entries without "values" are skipped, so cellGroups may hold
                        // fewer groups than there are gradients.
                        if (gradientJson.map.containsKey("values")) {
                            ArrayList expressions = readPoints(result, gradientJson, "values");
                            result.cellGroups.add(expressions);
                        }
                    }
                } catch (JSONException cause) {
                    if (renderState != null) {
                        renderState.log(DataUtils.stackTraceToString(cause));
                    }
                }
            }

            // These are read in order, so a failure on one leaves it and the ones after it null.
            result.primary = parseColorValue(renderState, chartConfig, "backgroundColor", result);
            result.secondary = parseColorValue(renderState, chartConfig, "scaleLineColor", result);
            result.tertiary = parseColorValue(renderState, chartConfig, "textColor", result);
            result.quaternary = parseColorValue(renderState, chartConfig, "inactiveColor", result);
        } catch (JSONException cause) {
            if (renderState != null) {
                renderState.log(DataUtils.stackTraceToString(cause));
            }
        }

        return result;
    }

    /**
     * Clears each column's cells and then empties the list. A null list is ignored. Every element
     * must be a DataColumn.
     */
    public static void releaseItems(List items) {
        if (items != null) {
            for (DataColumn column : (List<DataColumn>) items) {
                column.clearCells();
            }
            items.clear();
        }
    }

    /**
     * Builds one period-over-period dataset. The int arguments index into the "columns" array and
     * into each row array, and iDate -1 means there is no date column. Returns null when numRows
     * is zero or negative, or on any JSONException.
     */
    public static ChartData buildPeriodOverPeriod(JsonObject2 jChart, String string, int iName, int iValue, int iGroup, int iPerspective, int iDate, boolean bAddCounter) {
        ColumnSettings nameSettings;
        ArrayList seriesColumns;
        ArrayList valueColumns;
        String chartDatasource;
        ArrayList cellColumns;
        ArrayList extraInfo;
        int columnCounter;
        int cellCounter;
        String currentTitle;
        String style;
        String alias;
        String type;
        try {
            HashMap seriesMap = new HashMap();
            HashMap valueMap = new HashMap();
            seriesColumns = new ArrayList();
            valueColumns = new ArrayList();
            ArrayList cells = new ArrayList();
            extraInfo = null;
            cellCounter = 0;
            columnCounter = 0;
            int nRows = jChart.getInt("numRows");
            chartDatasource = jChart.getString("datasource");
            if (!jChart.map.containsKey("dateGrain")) {
                type = null;
            } else {
                type = jChart.getString("dateGrain");
            }
            if (!jChart.map.containsKey("dateJoinColumn")) {
                style = null;
            } else {
                style = jChart.getString("dateJoinColumn");
            }
            cellColumns = parseColumnMetadata(jChart.getInt("numColumns"), jChart);
            // If iName is out of range, the name title is empty and the series columns get null
            // settings.
            if (cellColumns.size() > iName) {
                nameSettings = (ColumnSettings) cellColumns.get(iName);
                currentTitle = nameSettings.title;
            } else {
                currentTitle = "";
                nameSettings = null;
            }
            alias = cellColumns.size() > iValue ? ((ColumnSettings) cellColumns.get(iValue)).title : "";
            JsonArray2 mappingsName = !jChart.map.containsKey("mappings") ? null : jChart.getJsonArray("mappings");
            if (mappingsName != null) {
                // Only mapping positions below iGroup that read "VALUE" become value columns.
                // Without mappings, only iValue is used. If mappings exist but none of those
                // positions are "VALUE", the result has no columns.
                for (int k = 0; k < iGroup; k++) {
                    if (mappingsName.length() > k) {
                        mappingsName.getValue(k);
                        if (mappingsName.getValue(k).toString().length() > 0 && "VALUE".equals(mappingsName.getValue(k).toString())) {
                            cells.add(k);
                        }
                    }
                }
            } else {
                cells.add(iValue);
            }
            if (nRows <= 0) {
                return null;
            }
            JsonArray2 ancProxy = jChart.getJsonArray("columns");
            JsonArray2 ancProxyList = (JsonArray2) jChart.getValue("rows");
            JsonArray2 mappingsAlias = !jChart.map.containsKey("aliases") ? null : jChart.getJsonArray("aliases");
            ArrayList ancProxyAttrDisplay = parseRowMaps(jChart);
            int iCnt = 0;
            // The outer loop is over value columns and the inner loop is over rows, so every row
            // adds one cell per value column. Series columns are keyed by the iPerspective field,
            // and value columns are keyed by group title, column name and column index. For
            // example, group "2023" with column "Sales" at index 3 gives the key "2023:Sales:3",
            // so the same group under two value columns stays separate.
            for (int iCValues = 0; iCValues < cells.size(); iCValues++) {
                int iCValue = ((Integer) cells.get(iCValues)).intValue();
                for (int rowIndex = 0; rowIndex < ancProxyList.length(); rowIndex++) {
                    JsonArray2 jRow = (JsonArray2) ancProxyList.getValue(rowIndex);
                    String seriesTitle = jRow.getString(iGroup);
                    String seriesKey = jRow.getString(iPerspective);
                    String owner = jRow.getString(iName);
                    String sValueDate = iDate != -1 ? jRow.getString(iDate) : null;
                    DataColumn seriesColumn = (DataColumn) seriesMap.get(seriesKey);
                    // The index is read before columnCounter is incremented, so a new series gets
                    // the counter's current value and later rows reuse the stored index.
                    int seriesIndex = seriesColumn != null ? seriesColumn.index : columnCounter;
                    if (seriesColumn == null) {
                        seriesColumn = new DataColumn(ancProxy.getString(iName), seriesKey, owner, columnCounter++);
                        seriesColumn.settings = nameSettings;
                        seriesMap.put(seriesKey, seriesColumn);
                        seriesColumns.add(seriesColumn);
                        // The timestamp comes only from the first row seen for a series key. Later
                        // rows for that key never change it.
                        if (sValueDate != null && seriesColumn.timestamp == 0L) {
                            seriesColumn.timestamp = parseDate(sValueDate, null, null, null);
                        }
                    }
                    // A value that cannot be parsed becomes NaN instead of failing the row.
                    double valueCol = DataUtils.parseDoubleOr(jRow.getString(iCValue), Double.NaN);
                    Cell cell = new Cell(valueCol);

                    // one slot for the cell itself plus one per EXTRAINFO mapping
                    int iCntEx = 1;
                    if (mappingsName != null) {
                        try {
                            for (int k = 0; k < mappingsName.length(); k++) {
                                if (mappingsName.getString(k) != null) {
                                    String strTitle = mappingsName.getString(k);
                                    if (strTitle.startsWith("EXTRAINFO")) {
                                        iCntEx++;
                                    }
                                }
                            }
                        } catch (JSONException cause) {
                        }
                    }
                    cell.extraCells = new Cell[iCntEx];
                    cell.setInfo(0, owner, currentTitle);
                    if (cell.extraCells.length > 1) {
                        // extraInfo is replaced on every row that has extra mappings, so the
                        // ChartData carries the list built from the last such row.
                        extraInfo = buildExtraInfoList(mappingsName, jRow, cellColumns, ancProxyAttrDisplay, cell);
                    }

                    String cnTitle = seriesTitle + ":" + ancProxy.getString(iCValue) + ":" + iCValue;
                    DataColumn nColumn = (DataColumn) valueMap.get(cnTitle);
                    int valueIndex = nColumn != null ? nColumn.index : cellCounter;
                    if (nColumn == null) {
                        // With bAddCounter, the value-column loop position is appended. For
                        // example, the second value column gives "2023:1", so display titles from
                        // different value columns differ.
                        String cnTitleDisplay = !bAddCounter ? seriesTitle : seriesTitle + ":" + iCnt;
                        nColumn = new DataColumn(ancProxy.getString(iName), cnTitleDisplay, alias, cellCounter++, cell, false, seriesIndex);
                        valueMap.put(cnTitle, nColumn);
                        valueColumns.add(nColumn);
                        if (ancProxyAttrDisplay != null && ancProxyAttrDisplay.get(iCValue) != null) {
                            nColumn.attributes = (Map) ancProxyAttrDisplay.get(iCValue);
                        }
                    } else {
                        // Each cell is linked both ways: into its value column under the series
                        // index, and into its series column under the value index.
                        nColumn.addCell(cell, false, seriesIndex);
                    }
                    seriesColumn.addCell(cell, true, valueIndex);
                }
                iCnt++;
            }
            ChartData cd = new ChartData(string, chartDatasource, "period-over-period", seriesColumns, valueColumns, extraInfo);
            cd.valueLabel = ancProxy.getString(iValue);
            // A style set in the column settings takes precedence over the raw column name as the
            // value label.
            if (cellColumns.size() > iValue && cellColumns.get(iValue) != null && ((ColumnSettings) cellColumns.get(iValue)).style != null) {
                cd.valueLabel = ((ColumnSettings) cellColumns.get(iValue)).style;
            }
            if (mappingsAlias != null && mappingsAlias.getString(iValue) != null) {
                cd.valueAlias = mappingsAlias.getString(iValue);
            }
            cd.timeUnit = type;
            cd.filterGroup = style;
            cd.setChartMode(5);
            Iterator iterator = seriesColumns.iterator();
            while (iterator.hasNext()) {
                DataColumn c = (DataColumn) iterator.next();
                // A series label and timestamp are taken from the first child of the cell at key
                // 0. The timestamp is replaced only when that child's timestamp is positive.
                if (c.cellMap != null && c.cellMap.get(0) != null && ((Cell) c.cellMap.get(0)).child(0) != null) {
                    Cell cStart = ((Cell) c.cellMap.get(0)).child(0);
                    if (cStart != null) {
                        c.label = cStart.label;
                        long dateTime = cStart.timestamp;
                        if (dateTime > 0L) {
                            c.timestamp = dateTime;
                        }
                    }
                }
            }
            cd.prepared = true;
            seriesMap.clear();
            valueMap.clear();
            return cd;
        } catch (JSONException cause) {
            return null;
        }
    }

    /**
     * Fields are filled in order. A JSONException keeps those already set and leaves the rest at
     * their defaults, and the Annotation is returned either way.
     */
    public static Annotation parseComment(JsonObject2 jThread) {
        Annotation result = new Annotation();
        try {
            result.id = jThread.getLong("id");
            result.cardId = jThread.getLong("cardId");
            result.userId = jThread.getLong("userId");
            result.createdDate = Long.parseLong(jThread.getString("createdDate"));
            result.content = jThread.getString("content");
            result.userName = jThread.getString("userName");
            result.canDelete = jThread.getBoolean("canDelete");

            if (jThread.map.containsKey("threadId")) {
                result.threadId = jThread.getString("threadId");
            }
            if (jThread.map.containsKey("channelId")) {
                result.channelId = jThread.getString("channelId");
            }
            if (jThread.map.containsKey("label")) {
                result.label = jThread.getString("label");
            }
            if (jThread.map.containsKey("color")) {
                String color = jThread.getString("color");
                result.color = new Color2(color);
            }

            JsonObject2 jDataPoint = jThread.getJsonObject("dataPoint");
            if (jDataPoint.map.containsKey("point1")) {
                result.point1 = jDataPoint.getString("point1");
            }
            if (jDataPoint.map.containsKey("p1Grains")) {
                JsonObject2 jPoint1Grains = jDataPoint.getJsonObject("p1Grains");
                // Keys that are not strings are skipped.
                for (Object key : jPoint1Grains.map.keySet()) {
                    if (key instanceof String) {
                        String value = jPoint1Grains.getString((String) key);
                        result.point1Grains.put((String) key, value);
                    }
                }
            }
            if (jDataPoint.map.containsKey("point2")) {
                result.point2 = jDataPoint.getString("point2");
            }
            if (jDataPoint.map.containsKey("p2Grains")) {
                JsonObject2 jPoint2Grains = jDataPoint.getJsonObject("p2Grains");
                for (Object key : jPoint2Grains.map.keySet()) {
                    if (key instanceof String) {
                        String value = jPoint2Grains.getString((String) key);
                        result.point2Grains.put((String) key, value);
                    }
                }
            }
        } catch (JSONException cause) {
        }
        return result;
    }

    public static ArrayList parsePivotTotals(JsonObject2 jCardData, String locale, ChartData data) throws AbortException {
        ArrayList result = new ArrayList();
        try {
            JsonObject2 jDatasources = jCardData.getJsonObject("datasources");
            // The map is a HashMap, so datasources are visited in no fixed order. Each pivottotals
            // entry adds one ChartData tagged with its datasource name.
            for (String key : (Set<String>) jDatasources.map.keySet()) {
                JsonObject2 jDataSource = jDatasources.getJsonObject(key);
                if (jDataSource.map.containsKey("pivottotals")) {
                    JsonArray2 jListPivotTotals = jDataSource.getJsonArray("pivottotals");
                    for (int k = 0; k < jListPivotTotals.length(); k++) {
                        JsonObject2 jPivotTotals = jListPivotTotals.getJsonObject(k);
                        ChartData cdLatest = buildSeries(jPivotTotals, key, "ordered-column-list", false);
                        if (cdLatest != null) {
                            if (data != null) {
                                cdLatest.filterGroup = data.filterGroup;
                                cdLatest.timeUnit = data.timeUnit;

                                // counts repeated labels so each column is matched to the same occurrence in data
                                HashMap occurrenceMap = new HashMap();
                                for (DataColumn column : (List<DataColumn>) cdLatest.columns) {
                                    Integer occurrence = (Integer) occurrenceMap.get(column.label);
                                    // Occurrences count from 0. For example, labels A, B, A get 0,
                                    // 0, 1, so the second A is matched to the second A in data.
                                    occurrence = occurrence != null ? occurrence + 1 : 0;
                                    occurrenceMap.put(column.label, occurrence);

                                    DataColumn latest = data.findColumn(occurrence, column.label);
                                    if (latest != null) {
                                        column.format = latest.format;
                                        Aggregation aggregate = latest.settings != null ? latest.settings.aggregation : null;
                                        if (column.settings == null) {
                                            column.settings = new ColumnSettings();
                                        }
                                        column.settings.aggregation = aggregate;
                                        column.attributes = latest.attributes;
                                        boolean hasCV = latest.isCalculated();
                                        if (column.settings == null) {
                                            column.settings = new ColumnSettings();
                                        }
                                        column.settings.calculated = hasCV;
                                        String type = latest.dataType;
                                        // Only a DATE type is copied over. Other columns keep the
                                        // type set by buildSeries.
                                        if ("DATE".equals(type)) {
                                            column.dataType = latest.dataType;
                                        }
                                    }
                                }
                            }
                            // Labels are localized whether or not data was given.
                            localizeCalendarLabels(cdLatest, locale);
                            result.add(cdLatest);
                        }
                    }
                }
            }
        } catch (JSONException cause) {
        }
        return result;
    }

    /**
     * Returns null if jItem is null or parsing fails before the item is created. A failure after
     * that returns the partly filled item.
     */
    public static TrackItem parseShape(JsonObject2 jItem, FeatureLayer layer, boolean bNamePrint) {
        TrackItem result = null;
        if (jItem != null) {
            try {
                Rectangle bounds;
                String name;
                String altname;
                String longname;
                String code;
                String altcode;

                HashMap map = jItem.map;
                bounds = readRect(jItem, "ThisObj");
                name = jItem.getString("name");
                longname = map.containsKey("longname") ? jItem.getString("longname") : null;
                altname = map.containsKey("altname") ? jItem.getString("altname") : null;
                code = map.containsKey("code") ? jItem.getString("code") : null;
                altcode = map.containsKey("altcode") ? jItem.getString("altcode") : null;
                result = new TrackItem(null, name);
                result.lastValue = Double.NaN;
                result.extraParams = new HashMap();
                // NaN marks a missing logical center, and is kept unless logicalcenterx or
                // logicalcentery is present.
                result.slopeX = Double.NaN;
                result.slopeY = Double.NaN;
                result.bounds = bounds;
                result.displayName = longname;
                result.subtitle = altname;
                result.note = code;
                result.url = altcode;
                if (bNamePrint) {
                    result.mapName = name;
                    result.mapNameAlt = longname;
                }
                // drillmap replaces any name set from bNamePrint and clears the alternate name.
                if (map.containsKey("drillmap")) {
                    result.mapName = jItem.getString("drillmap");
                    result.mapNameAlt = null;
                }
                result.layer = layer;
                if (map.containsKey("logicalcenterx")) {
                    result.slopeX = jItem.getDouble("logicalcenterx");
                }
                if (map.containsKey("logicalcentery")) {
                    result.slopeY = jItem.getDouble("logicalcentery");
                }
                // Only the first of rect, circle or polys that is present is used. Poly entries
                // without a path are skipped.
                if (map.containsKey("rect")) {
                    result.addShape(parseRect(jItem.getString("rect")));
                } else if (map.containsKey("circle")) {
                    result.addShape(parseTriple(jItem.getString("circle")));
                } else if (map.containsKey("polys")) {
                    JsonArray2 polys = jItem.getJsonArray("polys");
                    if (polys.length() > 0) {
                        for (int k = 0; k < polys.length(); k++) {
                            JsonObject2 jPolys = polys.getJsonObject(k);
                            if (jPolys != null && jPolys.map.containsKey("path")) {
                                String sValue = jPolys.getString("path");
                                result.addShape(new Path2(sValue, 0));
                            }
                        }
                    }
                }
                // fill and stroke are parsed but not applied to the item
                if (map.containsKey("fill")) {
                    Color2 fill = new Color2(jItem.getString("fill"));
                }
                if (map.containsKey("stroke")) {
                    Stroke stroke = new Stroke(jItem.getString("stroke"), 1.0d);
                    if (map.containsKey("strokewidth")) {
                        stroke.width = jItem.optDouble("strokewidth", 1.0d);
                    }
                }
            } catch (Exception cause) {
            }
        }
        return result;
    }

    /**
     * Position defaults to 0,0 when "x" is absent, and "y" is read only when "x" is present. If
     * the coordinates fail, bounds stays null, but the marker is still created when a name exists.
     */
    public static Marker parseNamedPoint(JsonObject2 jItem, FeatureLayer layer) {
        Marker result = null;
        Rectangle bounds;
        String name;
        double fX;
        double fY;
        if (jItem != null) {
            bounds = null;
            try {
                fX = 0.0d;
                fY = 0.0d;
                if (jItem.map.containsKey("x")) {
                    fX = jItem.getDouble("x");
                    fY = jItem.getDouble("y");
                }
                // Points get a 1 by 1 box at their position.
                bounds = new Rectangle(fX, fY, 1.0d, 1.0d);
            } catch (JSONException cause) {
            }
            try {
                name = jItem.getString("name");
                result = new Marker(name, bounds);
                result.layer = layer;
            } catch (Exception cause) {
            }
        }
        return result;
    }

    /**
     * Null and NaN entries are skipped, and an empty list gives 0. For example, [-2, null, 3, NaN]
     * sums to 5.
     */
    public static double sumAbsolute(ArrayList xAxis) {
        double dSums = 0.0d;
        for (Double dValue : (ArrayList<Double>) xAxis) {
            if (dValue != null && !Double.isNaN(dValue.doubleValue())) {
                dSums += Math.abs(dValue.doubleValue());
            }
        }
        return dSums;
    }

    /**
     * Moves dDate back by nShift periods, and a negative nShift moves it forward. A null or
     * unrecognised unit returns dDate unchanged.
     */
    public static double shiftDate(String sEdi, String sKeyDate, double dDate, int nShift) {
        if (sEdi != null) {
            if (sEdi.equals("DAY")) {
                // The multiplier is a long, so the product cannot overflow int. For example,
                // nShift 2 subtracts 172800000 ms.
                dDate += nShift * -86400000L;
            } else if (sEdi.equals("WEEK")) {
                dDate = DataUtils.weekStart(nShift * -1, (long) dDate);
            } else if (sEdi.equals("MONTH")) {
                // values below 50000 are shifted as plain numbers instead of dates
                if (!(dDate < 50000.0d)) {
                    if (sKeyDate != null) {
                        if (sKeyDate.equalsIgnoreCase("lastDay")) {
                            // "lastDay" is passed as -1. Any other key is read as an int, falling
                            // back to 1 if it does not parse.
                            dDate = DataUtils.shiftMonthDate((long) dDate, nShift * -1, -1);
                        } else {
                            dDate = DataUtils.shiftMonthDate((long) dDate, nShift * -1, DataUtils.parseIntOr(sKeyDate, 1));
                        }
                    } else {
                        Date date = new Date((long) dDate);
                        int nMonth = date.getMonth();
                        // java.util.Date rolls a negative or over-12 month into the adjacent year.
                        // The result is the 1st of the month at local midnight, so the day and
                        // time of day are dropped.
                        dDate = new Date(date.getYear(), nMonth + (nShift * -1), 1).getTime();
                    }
                } else {
                    dDate += nShift * -1;
                }
            } else if (sEdi.equals("QUARTER")) {
                Date date2 = new Date((long) dDate);
                int nMonth2 = date2.getMonth();
                // Moves three months per step and snaps to the 1st of the month, local time.
                dDate = new Date(date2.getYear(), nMonth2 + (nShift * -3), 1).getTime();
            } else if (sEdi.equals("YEAR")) {
                Date date3 = new Date((long) dDate);
                // Keeps the month but resets to the 1st, local time.
                dDate = new Date(date3.getYear() + (nShift * -1), date3.getMonth(), 1).getTime();
            }
        }
        return dDate;
    }

    /**
     * Anything that is not a GraphView, including null, gives an empty label.
     */
    public static String buildLabel(Node2 nodeData) {
        if (nodeData instanceof GraphView) {
            GraphView data = (GraphView) nodeData;
            return getChartBadge(data.badgeType, data.badgeStyle, data.data);
        } else {
            return "";
        }
    }

    /**
     * Expects four fields separated by single spaces, such as "10 20 30 40". Fields that do not
     * parse become 0. Fewer than four tokens throws, and a doubled space produces an empty token
     * that becomes 0 and shifts the fields after it.
     */
    public static Path2 parseRect(String thisObj) {
        String[] ngData = thisObj.split(" ");
        double fRectX = DataUtils.parseDoubleOr(ngData[0], 0.0d);
        double fRectY = DataUtils.parseDoubleOr(ngData[1], 0.0d);
        double fRectW = DataUtils.parseDoubleOr(ngData[2], 0.0d);
        double fRectH = DataUtils.parseDoubleOr(ngData[3], 0.0d);
        return new Path2(new Rectangle(fRectX, fRectY, fRectW, fRectH));
    }
}

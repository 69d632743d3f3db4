package app.chart;

import app.map.DataUtils;
import app.map.MapChart;
import app.map.FeatureLayer;
import app.map.ChartComponent;

import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.json.JSONException;

import app.data.ActivityResultRelay;
import app.data.Cell;
import app.data.DataColumn;
import app.data.ColumnSettings;
import app.data.ColumnInfo2;
import app.data.ChartData;
import app.data.Criterion;
import app.data.Condition2;

import dagger.MembersInjector;

import app.json.JsonObject2;
import app.json.JsonArray2;
import render.Rectangle;

import app.canvas.OffsetScaleCanvas;
import app.canvas.CanvasSink;
import app.inject.SharedComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds ChartData instances and related models from chart JSON:
 *   - parseDataSources() extracts multiple chart models from a "datasources" map.
 *   - applyChartOverrides() applies a chart type and option overrides.
 *   - parseFilter() / parseFilterList() / parseStringFilters() parse filter arrays.
 *   - localizeCalendarLabels() / applyWeekLabels() turn calendar labels into values,
 *     and mapColumnType() maps column types to internal type names.
 */
public abstract class ChartJsonParser implements MembersInjector {
    public static SharedComponent sharedComponent;

    /**
     * Returns a new list without the first i elements and leaves the input unchanged. For example,
     * i = 2 with [1.0, 2.0, 3.0] gives [3.0]. An i of 0 or less copies everything, and an i at or
     * past the size gives an empty list. Every element is cast to Double, so a list with other
     * element types throws ClassCastException.
     */
    public static ArrayList dropFirst(int i, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        int position = 0;
        while (it.hasNext()) {
            Double next = (Double) it.next();
            if (position >= i) {
                arrayList2.add(next);
            }
            position++;
        }
        return arrayList2;
    }

    /**
     * Parses a "datasources" map from a combined chart JSON.
     * Returns a HashMap of dataSourceName → ChartData.
     */
    public static HashMap parseDataSources(JsonObject2 jsonObject2, boolean z) throws AbortException {
        String str;
        HashMap hashMap = new HashMap();
        try {
            JsonObject2 jsonObject23 = jsonObject2.getJsonObject("datasources");
            Set<String> keySet = jsonObject23.map.keySet();
            // Without a "locale" key the locale is null, and that null is passed to the calendar
            // label conversion.
            if (jsonObject2.map.containsKey("locale")) {
                str = jsonObject2.getString("locale");
            } else {
                str = null;
            }
            // Sources are visited in the key order of the JSON map.
            for (String str2 : keySet) {
                ChartData chartData = null;
                JsonObject2 jsonObject2_1 = jsonObject23.getJsonObject(str2);
                String dataType = jsonObject2_1.getString("type");
                String string = jsonObject2_1.map.containsKey("selectionFilters") ? jsonObject2_1.getString("selectionFilters") : null;
                JsonObject2 jsonObject2_12 = jsonObject2_1.getJsonObject("data");
                // A "limited" source skips the item-value comparison and is marked hidden further
                // down.
                boolean z2 = jsonObject2_1.map.containsKey("limited") && jsonObject2_1.getBoolean("limited");
                try {
                    chartData = buildSeries(jsonObject2_12, str2, dataType, z);
                    localizeCalendarLabels(chartData, str);
                    convertStringDateColumns(chartData);
                    if (chartData != null && !z2) {
                        // Only apply item-value comparison for group-item-value source or view type:
                        // source must be "group-item-value" or the resulting view is "group-item-value".
                        boolean isGroupItemValue = "group-item-value".equals(dataType)
                                || "group-item-value".equals(chartData.viewType);
                        // Sorting is applied only when the data has no group mappings according to
                        // hasGroupMappings.
                        if (isGroupItemValue && jsonObject2_1.map.containsKey("sort") && !hasGroupMappings(jsonObject2_12)) {
                            chartData = buildItemValueComparison(chartData, jsonObject2_1.getJsonArray("sort"));
                        }
                    }
                    checkTimeOrder(chartData);
                    setDefaultDateGrouping(chartData);
                    hashMap.put(str2, chartData);
                    if (chartData != null) {
                        chartData.title = string;
                        if (chartData.selectable) {
                            HashMap hashMap2 = jsonObject2_12.map;
                            try {
                                JsonArray2 jsonArray2 = hashMap2.containsKey("columns") ? jsonObject2_12.getJsonArray("columns") : null;
                                JsonArray2 jsonObject22 = hashMap2.containsKey("aliases") ? jsonObject2_12.getJsonArray("aliases") : null;
                                // Period names are applied only to selectable charts. The columns,
                                // aliases and mappings arrays are each passed as null when their
                                // key is absent.
                                applyPeriodNames(chartData, jsonObject2_1, jsonArray2, jsonObject22, hashMap2.containsKey("mappings") ? jsonObject2_12.getJsonArray("mappings") : null, z);
                            } catch (JSONException e) {
                                // Column metadata that fails to parse is skipped.
                            }
                        }
                        if (z2) {
                            chartData.hidden = true;
                        }
                        // A code of 0 leaves stepSize as buildSeries set it.
                        int notificationCode = getNotificationCode(jsonObject2_12);
                        if (notificationCode != 0) {
                            chartData.stepSize = notificationCode;
                        }
                    }
                    HashMap hashMap3 = jsonObject2_1.map;
                    if (hashMap3.containsKey("subtotal")) {
                        JsonObject2 jsonObject2_14 = jsonObject2_1.getJsonObject("subtotal");
                        // Subtotal and total models are always built with the fourth argument
                        // false, whatever was passed in.
                        ChartData buildSeries = buildSeries(jsonObject2_14, str2, dataType, false);
                        if (chartData != null) {
                            buildSeries.timeUnit = chartData.timeUnit;
                            buildSeries.filterGroup = chartData.filterGroup;
                            for (DataColumn dataColumn : (List<DataColumn>) buildSeries.columns) {
                                // Subtotal columns are matched to main columns through their
                                // rowCount value. A matched column takes over the main column's
                                // format, and its flagged state becomes settings.ascending.
                                DataColumn column = chartData.getColumn(dataColumn.rowCount);
                                if (column != null) {
                                    dataColumn.format = column.format;
                                    boolean didMove = column.isFlagged();
                                    if (dataColumn.settings == null) {
                                        dataColumn.settings = new ColumnSettings();
                                    }
                                    dataColumn.settings.ascending = didMove;
                                }
                            }
                        }
                        localizeCalendarLabels(buildSeries, str);
                        convertStringDateColumns(chartData);
                        // Subtotal and total models are keyed by appending to the source name, for
                        // example "sales" gives "salessubtotal" and "salestotal".
                        hashMap.put(str2 + "subtotal", buildSeries);
                    }
                    if (hashMap3.containsKey("total")) {
                        ChartData buildSeries2 = buildSeries(jsonObject2_1.getJsonObject("total"), str2, dataType, false);
                        convertStringDateColumns(chartData);
                        hashMap.put(str2 + "total", buildSeries2);
                    }
                } catch (AbortException e2) {
                    // On an AbortException every model stored so far, including earlier subtotal
                    // and total entries, is released before rethrowing, so the caller never
                    // receives a partly built map.
                    Iterator it = hashMap.values().iterator();
                    while (it.hasNext()) {
                        ((ChartData) it.next()).release();
                    }
                    throw e2;
                }
            }
            return hashMap;
        } catch (JSONException e3) {
            // A JSONException from any source ends the loop and returns the entries collected so
            // far; unlike the abort path, nothing is released here.
            return hashMap;
        }
    }

    /**
     * Applies chartType and overrides from a JSON string onto an existing chart
     * descriptor.
     *
     * @param canvas     canvas for error logging (nullable)
     * @param relay  holder of the "graph" / "map" descriptors to update
     * @param s        JSON string with "chartType" and "overrides" keys
     * @param component chart used when there are no descriptors (nullable)
     */
    public static void applyChartOverrides(OffsetScaleCanvas canvas,
                                           ActivityResultRelay relay,
                                           String s,
                                           ChartComponent component) {
        try {
            // The literal string "null" is treated the same as a missing JSON string.
            if (s == null || "null".equals(s)) return;
            JsonObject2 jsonObject2 = new JsonObject2(s);
            String str = null;
            if (jsonObject2.map.containsKey("chartType")) {
                str = jsonObject2.getString("chartType");
            }
            HashMap hashMap = null;
            if (jsonObject2.map.containsKey("overrides")) {
                hashMap = parseOptionsMap(canvas, jsonObject2.getJsonObject("overrides"));
            }
            LinkedHashMap descriptors = relay.descriptors;
            if (descriptors != null) {
                ColumnInfo2 graphDesc = (ColumnInfo2) descriptors.get("graph");
                if (graphDesc != null) {
                    if (str != null) graphDesc.format = str;
                    if (hashMap != null) {
                        // When no attributes exist, the parsed overrides map itself is adopted.
                        // Otherwise putAll lets an override replace an existing key.
                        if (graphDesc.attributes == null) graphDesc.attributes = hashMap;
                        else graphDesc.attributes.putAll(hashMap);
                    }
                } else {
                    ColumnInfo2 mapDesc = (ColumnInfo2) relay.descriptors.get("map");
                    if (mapDesc != null) {
                        if (hashMap != null) {
                            if (mapDesc.attributes == null) mapDesc.attributes = hashMap;
                            else mapDesc.attributes.putAll(hashMap);
                        }
                        // A "map" descriptor is turned into a "graph" descriptor unless the chart
                        // type starts with "badge_map" or "badge_world". The overrides are merged
                        // into the map descriptor first, so the copy is made after that merge.
                        if (str != null && !str.startsWith("badge_map") && !str.startsWith("badge_world")) {
                            ColumnInfo2 dimInfo = new ColumnInfo2();
                            dimInfo.copyFrom(mapDesc);
                            dimInfo.name = "graph";
                            dimInfo.format = str;
                            dimInfo.resolver = null;
                            // The new "graph" entry is appended to the LinkedHashMap and "map" is
                            // removed, so "graph" moves to the end of the descriptor order.
                            relay.descriptors.put("graph", dimInfo);
                            relay.descriptors.remove("map");
                        }
                    }
                }
            } else if (component != null && hashMap != null) {
                // Without descriptors, apply overrides to the ChartComponent
                if (component.options != null) {
                    component.options.putAll(hashMap);
                } else {
                    component.options = hashMap;
                }
            }
        } catch (JSONException e) {
            // Errors are logged only when a canvas is given, and any updates made before the error
            // stay in place.
            if (canvas != null) canvas.log(DataUtils.stackTraceToString(e));
        }
    }

    /** Maps column type strings (STRING/DATE/DOUBLE/…) to internal type names. */
    public static String mapColumnType(String s) {
        if (s == null) {
            return "string";
        }
        // Matching ignores case, for example "integer" gives "numeric". Null and unknown types
        // fall back to "string".
        switch (s.toUpperCase()) {
            case "DATE":
                return "date";
            case "DATETIME":
                return "datetime";
            case "DOUBLE":
            case "INTEGER":
            case "LONG":
            case "NUMERIC":
            case "DECIMAL":
                return "numeric";
            default:
                return "string";
        }
    }

    /**
     * Creates a MapChart model from the given JSON's "features" array, scaled to 730×570.
     */
    public static MapChart createDefaultMapModel(JsonObject2 jsonObject2) {
        try {
            MapChart model = new MapChart();
            JsonArray2 features = jsonObject2.getJsonArray("features");
            if (features.length() > 0) {
                FeatureLayer layer = new FeatureLayer(Double.NaN, "Background", "Area");
                // Any non-empty feature list fails here.
                if (features.length() > 0) {
                    throw null;
                }
                if (model.mapRegions == null) model.mapRegions = new ArrayList<FeatureLayer>();
                model.mapRegions.add(layer);
            }
            // The model is scaled into a 730 by 570 rectangle at the origin, whether or not it has
            // features.
            model.scaleShapesTo(new Rectangle(0.0, 0.0, 730.0, 570.0));
            return model;
        } catch (JSONException e) {
            // A JSON error gives null rather than an empty model.
            return null;
        }
    }

    /**
     * Parses {@code jSONObject} into a {@link Criterion}.
     */
    public static Criterion parseFilter(JsonObject2 jsonObject2, boolean z) throws JSONException {
        // Null input gives null, and the list parsers skip null results.
        if (jsonObject2 == null) {
            return null;
        }
        Criterion criterion = new Criterion();
        HashMap hashMap = jsonObject2.map;
        if (hashMap.containsKey("column")) {
            criterion.column = jsonObject2.getString("column");
        }
        if (hashMap.containsKey("operand")) {
            criterion.operand = jsonObject2.getString("operand");
        }
        String str = criterion.operand;
        // An operand of "null" in any letter case is stored as a real null.
        if (str != null && str.equalsIgnoreCase("null")) {
            criterion.operand = null;
        }
        // A "values" entry whose string form is "null" leaves the values list empty.
        if (hashMap.containsKey("values") && !jsonObject2.getString("values").equals("null")) {
            JsonArray2 jsonArray2 = jsonObject2.getJsonArray("values");
            for (int i = 0; i < jsonArray2.length(); i++) {
                criterion.values.add(jsonArray2.getString(i));
            }
        }
        // A link is recorded only when it has a "url"; target and value stay null when absent. A
        // malformed link does not stop the rest of the criterion from being parsed.
        if (hashMap.containsKey("link")) {
            try {
                JsonObject2 jsonObject22 = jsonObject2.getJsonObject("link");
                HashMap hashMap2 = jsonObject22.map;
                if (hashMap2.containsKey("url")) {
                    String string = jsonObject22.getString("url");
                    String str2 = null;
                    String string2 = hashMap2.containsKey("target") ? jsonObject22.getString("target") : null;
                    if (hashMap2.containsKey("value")) {
                        str2 = jsonObject22.getString("value");
                    }
                    criterion.url = string;
                    criterion.target = string2;
                    criterion.value = str2;
                }
            } catch (JSONException e) {
                // A malformed link is ignored.
            }
        }
        // The extended fields are read only when z is true. parseStringFilters passes true and
        // parseFilterList passes false.
        if (z) {
            if (hashMap.containsKey("dataSourceId")) {
                criterion.dataSourceId = jsonObject2.getString("dataSourceId");
            }
            if (hashMap.containsKey("columnType")) {
                criterion.columnType = jsonObject2.getString("columnType");
            }
            if (hashMap.containsKey("dataType")) {
                criterion.dataType = jsonObject2.getString("dataType");
            }
            if (hashMap.containsKey("dateJoinColumn")) {
                criterion.dateJoinColumn = jsonObject2.getString("dateJoinColumn");
            }
            if (hashMap.containsKey("filterType")) {
                criterion.filterType = jsonObject2.getString("filterType");
            }
            if (hashMap.containsKey("label")) {
                criterion.label = jsonObject2.getString("label");
            }
            if (hashMap.containsKey("cardURN")) {
                criterion.cardURN = jsonObject2.getString("cardURN");
            }
            if (hashMap.containsKey("dateGrainFilter")) {
                criterion.dateGrainFilter = jsonObject2.getBoolean("dateGrainFilter");
            }
            if (hashMap.containsKey("fiscal")) {
                criterion.fiscal = jsonObject2.getBoolean("fiscal");
            }
        }
        return criterion;
    }

    /**
     * Converts calendar month, quarter and year labels into values for the given locale,
     * and infers the time unit from the first row when it is not set.
     */
    public static void localizeCalendarLabels(ChartData chartData, String str) {
        Map hashMap;
        Map hashMap2;
        String str2 = null;
        if (chartData != null && (str2 = chartData.timeUnit) != null && str2.equals("MONTH")) {
            HashMap hashMapMonthShortNameIndex = DataUtils.monthShortNameIndex(str);
            HashMap hashMapMonthShortNameIndex2 = DataUtils.monthShortNameIndex("en-US");
            for (DataColumn dataColumn : (List<DataColumn>) chartData.rows) {
                if (isDateOrStringType(dataColumn.dataType) && (str2 = dataColumn.title) != null && str2.equals("CalendarMonth")) {
                    Long lParseDate = parseDate(dataColumn.getLabel(), dataColumn.title, str, hashMapMonthShortNameIndex);
                    // A result of 0 means the label did not parse, and it leaves the existing
                    // timestamp unchanged.
                    if (lParseDate.longValue() != 0) {
                        dataColumn.timestamp = lParseDate;
                    } else if (!"en-US".equals(str)) {
                        Long lParseDate2 = parseDate(dataColumn.getLabel(), dataColumn.title, "en-US", hashMapMonthShortNameIndex2);
                        if (lParseDate2.longValue() != 0) {
                            dataColumn.timestamp = lParseDate2;
                        }
                    }
                }
            }
            for (DataColumn dataColumn2 : (List<DataColumn>) chartData.columns) {
                // Column cells are converted only for reserved-dimension columns that have cells.
                // Unlike rows, they get no en-US retry.
                if (isDateOrStringType(dataColumn2.dataType) && (str2 = dataColumn2.name) != null && str2.equals("CalendarMonth") && isReservedDimension(dataColumn2.format) && (hashMap2 = dataColumn2.cells) != null) {
                    for (Cell cell : (Collection<Cell>) hashMap2.values()) {
                        Long lParseDate3 = parseDate(cell.text, "CalendarMonth", str, hashMapMonthShortNameIndex);
                        if (lParseDate3.longValue() != 0) {
                            cell.longValue = lParseDate3.longValue();
                        }
                    }
                }
            }
        } else if (chartData != null && (str2 = chartData.timeUnit) != null && str2.equals("QUARTER")) {
            // Quarter rows are converted only for fr-FR and zh-CN, while quarter column cells
            // below are converted for any locale.
            if (str != null && (str.equals("fr-FR") || str.equals("zh-CN"))) {
                for (DataColumn dataColumn3 : (List<DataColumn>) chartData.rows) {
                    if (isDateOrStringType(dataColumn3.dataType) && (str2 = dataColumn3.title) != null && str2.equals("CalendarQuarter")) {
                        Long lParseDate4 = parseDate(dataColumn3.getLabel(), dataColumn3.title, str, null);
                        if (lParseDate4.longValue() != 0) {
                            dataColumn3.timestamp = lParseDate4;
                        }
                    }
                }
            }
            for (DataColumn dataColumn4 : (List<DataColumn>) chartData.columns) {
                if (isDateOrStringType(dataColumn4.dataType) && (str2 = dataColumn4.name) != null && str2.equals("CalendarQuarter") && isReservedDimension(dataColumn4.format) && (hashMap = dataColumn4.cells) != null) {
                    for (Cell cell2 : (Collection<Cell>) hashMap.values()) {
                        Long lParseDate5 = parseDate(cell2.text, "CalendarQuarter", str, null);
                        if (lParseDate5.longValue() != 0) {
                            cell2.longValue = lParseDate5.longValue();
                        }
                    }
                }
            }
        } else if (chartData != null && (str2 = chartData.timeUnit) != null && str2.equals("YEAR")) {
            for (DataColumn dataColumn5 : (List<DataColumn>) chartData.columns) {
                // In the YEAR branch, only LONG columns that are flagged have their cells
                // converted, using "Year" as the label kind.
                if (dataColumn5.dataType.equals("LONG") && dataColumn5.isFlagged()) {
                    for (Cell cell3 : (Collection<Cell>) dataColumn5.cells.values()) {
                        Long lParseDate6 = parseDate(cell3.text, "Year", str, null);
                        if (lParseDate6.longValue() != 0) {
                            cell3.longValue = lParseDate6.longValue();
                        }
                    }
                }
            }
        }
        // The time unit is inferred only when it is still unset, and only from row 0 with a
        // nonzero timestamp. The conversions above run only when a time unit is already set, so
        // this relies on timestamps already present, and the inferred unit is not applied until a
        // later call.
        if (chartData != null && chartData.timeUnit == null) {
            DataColumn row = chartData.getRow(0);
            if (row != null && row.timestamp != 0 && row.title != null) {
                if (row.title.equals("CalendarWeek")) {
                    chartData.timeUnit = "WEEK";
                }
                if (row.title.equals("CalendarMonth")) {
                    chartData.timeUnit = "MONTH";
                }
                if (row.title.equals("CalendarQuarter")) {
                    chartData.timeUnit = "QUARTER";
                }
                if (row.title.equals("Year")) {
                    chartData.timeUnit = "YEAR";
                }
            }
        }
    }

    /**
     * Parses the "filters" array of a JSON string, or else its single "link", into a list.
     */
    public static ArrayList parseFilterList(CanvasSink chart, String str) {
        JsonObject2 jSONObject = null;
        ArrayList arrayList = null;
        try {
            jSONObject = new JsonObject2(str);
        } catch (JSONException e) {
            // Unparseable input yields a null result.
        }
        // "filters" takes precedence over "link". The result is null when the input does not parse
        // or has neither key.
        if (jSONObject != null && jSONObject.map.containsKey("filters")) {
            try {
                JsonArray2 jSONArray = jSONObject.getJsonArray("filters");
                arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    Criterion criterionParseFilter = parseFilter(jSONArray.getJsonObject(i), false);
                    if (criterionParseFilter != null) {
                        arrayList.add(criterionParseFilter);
                    }
                }
            } catch (JSONException e2) {
                if (chart != null) {
                    chart.log(DataUtils.stackTraceToString(e2));
                }
            }
        } else if (jSONObject != null && jSONObject.map.containsKey("link")) {
            try {
                JsonObject2 jSONObject2 = jSONObject.getJsonObject("link");
                HashMap map = jSONObject2.map;
                if (map.containsKey("url")) {
                    arrayList = new ArrayList();
                    // A link-only input yields a one-element list whose criterion carries only
                    // url, target and value.
                    Condition2 condition2 = new Criterion();
                    String string = jSONObject2.getString("url");
                    String str2 = null;
                    String string2 = map.containsKey("target") ? jSONObject2.getString("target") : null;
                    if (map.containsKey("value")) {
                        str2 = jSONObject2.getString("value");
                    }
                    condition2.url = string;
                    condition2.target = string2;
                    condition2.value = str2;
                    arrayList.add(condition2);
                }
            } catch (JSONException e3) {
                if (chart != null) {
                    chart.log(DataUtils.stackTraceToString(e3));
                }
            }
        }
        return arrayList;
    }

    /**
     * Converts CalendarWeek string labels into week values when the time unit is WEEK.
     */
    public static void applyWeekLabels(ChartData chartData) {
        String str;
        String str2 = null;
        // Week conversion runs only for time unit WEEK. It accepts only "STRING" data types, while
        // the month and quarter conversions also accept date types.
        if (chartData != null && (str = chartData.timeUnit) != null && str.equals("WEEK")) {
            for (DataColumn dataColumn : (List<DataColumn>) chartData.rows) {
                if (dataColumn.dataType.equals("STRING") && (str2 = dataColumn.title) != null && str2.equals("CalendarWeek")) {
                    int iParseYearWeek = parseYearWeek(dataColumn.getLabel());
                    // parseYearWeek returns 0 on failure, and a failed label keeps its previous
                    // value.
                    if (iParseYearWeek != 0) {
                        dataColumn.timestamp = iParseYearWeek;
                    }
                }
            }
            for (DataColumn dataColumn2 : (List<DataColumn>) chartData.columns) {
                if (dataColumn2.dataType.equals("STRING") && (str2 = dataColumn2.name) != null && str2.equals("CalendarWeek") && isReservedDimension(dataColumn2.format)) {
                    Map map = dataColumn2.cells;
                    if (map != null) {
                        for (Cell cell : (Collection<Cell>) map.values()) {
                            int iParseYearWeek2 = parseYearWeek(cell.text);
                            if (iParseYearWeek2 != 0) {
                                cell.longValue = iParseYearWeek2;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses {@code chartFilters} string into a list of {@link Criterion} objects.
     * EQUALS on a STRING column becomes IN.
     */
    public static ArrayList parseStringFilters(CanvasSink chart, String str) {
        JsonObject2 jSONObject;
        try {
            jSONObject = new JsonObject2(str);
        } catch (JSONException e) {
            jSONObject = null;
        }
        // Unlike parseFilterList, there is no "link" fallback: input without "filters" returns
        // null.
        if (jSONObject == null || !jSONObject.map.containsKey("filters")) {
            return null;
        }
        ArrayList arrayList = null;
        try {
            JsonArray2 jSONArray = jSONObject.getJsonArray("filters");
            arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                Criterion criterionParseFilter = parseFilter(jSONArray.getJsonObject(i), true);
                if (criterionParseFilter != null) {
                    String str2 = criterionParseFilter.columnType;
                    // Only an exact, case-sensitive "EQUALS" on a "STRING" column is rewritten.
                    // For example, columnType "STRING" with operand "EQUALS" becomes "IN", while
                    // "DATE" with "EQUALS" is kept.
                    if (str2 != null && str2.equals("STRING") && (str2 = criterionParseFilter.operand) != null && str2.equals("EQUALS")) {
                        criterionParseFilter.operand = "IN";
                    }
                    arrayList.add(criterionParseFilter);
                }
            }
        } catch (JSONException e2) {
            if (chart != null) {
                chart.log(DataUtils.stackTraceToString(e2));
            }
        }
        return arrayList;
    }

}

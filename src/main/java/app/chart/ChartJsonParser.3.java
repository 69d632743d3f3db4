package app.chart;

import app.canvas.OffsetScaleCanvas;
import app.chart2.ChartContext;
import app.chart2.ChartView2;
import app.chart2.FlagSet;
import app.chart3.ChartAxis;
import app.chart3.ColumnTableBuilder;
import app.chart3.ScaleMarker;
import app.data.Annotation;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.ColumnSettings;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.RuleEvaluator;
import app.json.JsonArray2;
import app.json.JsonObject2;
import app.cache.naming.LocaleStrings;
import app.map.DataUtils;
import app.map.RangeTable;
import bralario.PathSanitizer;

import com.selsavan.charting.base.AbortException;
import com.selsavan.charting.data.Aggregation;
import com.selsavan.charting.json.JSONException;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import render.Color2;
import render.Point2;
import render.Rectangle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

public abstract class ChartJsonParser implements MembersInjector {

    /**
     * Null until getPalette fills it.
     */
    public static LocaleStrings helper;

    public static ArrayList getSeriesPoints(int seriesIndex, ChartContext context, boolean combineSeries) {
        ChartData data = context.dataModel;
        ArrayList points = new ArrayList();
        boolean supportsPlayback = context instanceof ChartView2 && ((ChartView2) context).supportsPlayback();
        if (context.chartType == 13) {
            DataColumn column = data.getColumn(seriesIndex);
            boolean usesAxisIndexFallback = true;
            for (Cell cell : (Collection<Cell>) column.cells.values()) {
                // Cells without a first child, and locked cells, never give a point. The fallback
                // loop below applies the same rule.
                if (cell.getChild(0) == null || cell.locked) continue;
                // longValue serves as x only when it is nonzero and playback is supported.
                // Otherwise the computed value is used, and a NaN there skips the cell without
                // clearing the fallback flag.
                if (cell.longValue != 0 && supportsPlayback) {
                    points.add(new Point2(cell.longValue, cell.getChild(0).getComputedValue()));
                } else if (!Double.isNaN(cell.getComputedValue())) {
                    points.add(new Point2(cell.getComputedValue(), cell.getChild(0).getComputedValue()));
                } else {
                    continue;
                }
                usesAxisIndexFallback = false;
            }
            // No usable x values: place the points at the category index of the axis
            if (usesAxisIndexFallback) {
                ChartAxis axis = ((ChartView2) context).getItemByTypeIndex(1, 0);
                if (axis instanceof ColumnTableBuilder) {
                    ColumnTableBuilder columnTableBuilder = (ColumnTableBuilder) axis;
                    for (Cell cell : (Collection<Cell>) column.cells.values()) {
                        if (cell.getChild(0) == null || cell.locked) continue;
                        String text = cell.text;
                        Map map = columnTableBuilder.indexByValue;
                        Integer integer = (map == null || text == null) ? null : (Integer) map.get(text);
                        if (integer != null) {
                            points.add(new Point2(integer.intValue(), cell.getChild(0).getComputedValue()));
                        }
                    }
                }
            }
        } else {
            // Trailing rows are left out of the loop. For example, 10 rows with trailingRows 2 are
            // read as rows 0 to 7.
            int rowCount = data.getRowCount();
            int trailingRows = data.trailingRows;
            if (trailingRows > 0) {
                rowCount -= trailingRows;
            }
            boolean addTrailingPoint = false;
            int visibleX = 0;
            for (int row = 0; row < rowCount; row++) {
                Cell cell = data.getCell(row, seriesIndex);
                // The row path reads the raw number, while chart type 13 reads getComputedValue().
                double computedValue = cell != null ? cell.number : Double.NaN;
                // When combineSeries is set on chart type 0 with sumSeries on and more than one
                // visible column, the y value becomes the sum of this row across every column.
                // Locked and NaN cells are left out, so 3, NaN and 4 sum to 7. If no cell
                // contributes, the sum stays NaN and the row is dropped.
                if (combineSeries && context.chartType == 0 && context.options.sumSeries && context.dataModel.visibleColumnCount > 1) {
                    // Format and timestamp come from this series' own cell when it exists.
                    // Otherwise they come from the first column that contributed to the sum.
                    Cell firstCell = cell;
                    computedValue = Double.NaN;
                    for (int col = 0; col < data.getColumnCount(); col++) {
                        Cell otherCell = data.getCell(row, col);
                        if (otherCell == null || otherCell.locked || Double.isNaN(otherCell.number)) {
                            continue;
                        }
                        if (firstCell == null) {
                            firstCell = otherCell;
                        }
                        if (Double.isNaN(computedValue)) {
                            computedValue = otherCell.number;
                        } else {
                            computedValue = computedValue + otherCell.number;
                        }
                    }
                    cell = firstCell;
                }
                if (cell == null || Double.isNaN(computedValue)) {
                    continue;
                }
                // Grouped cells produce no point and do not advance visibleX.
                if (!cell.formatInfo.grouped) {
                    // A nonzero timestamp is used as x only when playback is supported or series
                    // are not combined, and only if the data is not month grouped. That choice is
                    // what enables the closing point below.
                    if (cell.formatInfo.timestamp != 0 && (supportsPlayback || !combineSeries) && !data.isMonthGrouped()) {
                        points.add(new Point2(cell.formatInfo.timestamp, computedValue));
                        addTrailingPoint = true;
                    } else {
                        // Filtered data uses the running count of emitted points, so x stays
                        // contiguous when rows are filtered out. Unfiltered data keeps the row
                        // index, leaving gaps where rows were skipped.
                        if (data.filtered) {
                            points.add(new Point2(visibleX, computedValue));
                        } else {
                            points.add(new Point2(row, computedValue));
                        }

                    }
                    visibleX++;
                }
            }
            // Close the series at the timestamp of the last row when rows were skipped
            if (addTrailingPoint && points.size() < rowCount
                    && ((Point2) androidx.compose.material.icons.automirrored.filled.a_2.f(points, 1)).x
                            != context.dataModel.getRow(rowCount - 1).timestamp) {
                // The closing point has y 0.0 and is added at most once, after all rows are read.
                points.add(new Point2(context.dataModel.getRow(rowCount - 1).timestamp, 0.0));
            }
        }

        return points;

    }

    /**
     * The key holds a two-element array that is passed to rangeTable.getCell in order. A missing
     * key or a JSON error returns null, and the error is logged only when a canvas is given.
     */
    public static Color2 parseColorValue(OffsetScaleCanvas canvas, JsonObject2 json, String key, RangeTable rangeTable) {
        try {
            if (json.values.containsKey(key)) {
                JsonArray2 position = json.getJsonArray(key);
                return rangeTable.getCell(position.getInt(0), position.getInt(1));
            }
        } catch (JSONException e) {
            if (canvas != null) {
                canvas.log(DataUtils.stackTraceToString(e));
            }
        }
        return null;
    }

    /**
     * True when any of the five flags is set, or when i is 27.
     */
    public static boolean isSpecialSeries(int i, FlagSet flagSet) {
        return flagSet.flagA || flagSet.flagB || flagSet.flagLowerI || flagSet.flagLowerH || flagSet.flagLowerZ || i == 27;
    }

    /**
     * Builds a map from column name to a map of attribute name and string value, in key order.
     * Empty input and any JSON error both return null instead of an empty map, and parseComponents
     * stores that null as properties.
     */
    public static LinkedHashMap parseColumnFormats(JsonObject2 json) {
        try {
            LinkedHashMap formats = new LinkedHashMap();
            Iterator it = json.values.keySet().iterator();
            while (it.hasNext()) {
                String column = (String) it.next();
                JsonObject2 columnJson = json.getJsonObject(column);
                HashMap format = new HashMap();
                Iterator it2 = columnJson.values.keySet().iterator();
                while (it2.hasNext()) {
                    String name = (String) it2.next();
                    format.put(name, columnJson.getString(name));
                }
                formats.put(column, format);
            }
            if (formats.size() > 0) {
                return formats;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive on each entry's string form. A missing or empty list,
     * or a JSON error, returns false.
     */
    public static boolean hasGroupMappings(JsonObject2 json) {
        try {
            JsonArray2 mappings = json.values.containsKey("mappings") ? json.getJsonArray("mappings") : null;
            if (mappings != null && mappings.length() > 0) {
                for (int i = 0; i < mappings.length(); i++) {
                    String mapping = mappings.getValue(i).toString();
                    if ("GROUP1".equals(mapping) || "GROUP2".equals(mapping)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reads the first count metadata entries. On a JSON error the entries finished so far are
     * returned, so the list can be shorter than count.
     */
    public static ArrayList parseColumnMetadata(int count, JsonObject2 json) {
        ArrayList columns = new ArrayList();
        try {
            JsonArray2 metadata = json.getJsonArray("metadata");
            for (int i = 0; i < count; i++) {
                JsonObject2 columnJson = metadata.getJsonObject(i);
                String type = "STRING";
                String typeName = "string";
                if (columnJson.values.containsKey("type")) {
                    type = columnJson.getString("type");
                    typeName = mapColumnType(columnJson.getString("type"));
                }
                // title takes the raw type and color takes the mapped type name. The remaining
                // fields also hold keys other than their names suggest.
                ColumnSettings settings = new ColumnSettings();
                settings.title = type;
                settings.color = typeName;
                if (columnJson.values.containsKey("calendarColumn")) {
                    settings.ascending = columnJson.getBoolean("calendarColumn");
                }
                if (columnJson.values.containsKey("filterType")) {
                    settings.prefix = columnJson.getString("filterType");
                }
                if (columnJson.values.containsKey("dataSourceId")) {
                    settings.alignment = columnJson.getString("dataSourceId");
                }
                if (columnJson.values.containsKey("column")) {
                    settings.style = columnJson.getString("column");
                }
                if (columnJson.values.containsKey("label")) {
                    settings.pattern = columnJson.getString("label");
                }
                if (columnJson.values.containsKey("cardURN")) {
                    settings.font = columnJson.getString("cardURN");
                }
                if (columnJson.values.containsKey("dateJoinColumn")) {
                    settings.tooltip = columnJson.getString("dateJoinColumn");
                }
                if (columnJson.values.containsKey("fiscal")) {
                    columnJson.getBoolean("fiscal");
                }
                if (columnJson.values.containsKey("aggregation")) {
                    settings.aggregation = Aggregation.valueOf(columnJson.getString("aggregation"));
                }
                columns.add(settings);
            }

        } catch (JSONException e) {
        }

        return columns;
    }

    /**
     * Matching is exact and case-sensitive, and null is false.
     */
    public static boolean isReservedDimension(String str) {
        return str != null && (str.equals("XTIME") || str.equals("VALUE") || str.equals("ROW") || str.equals("COLUMN"));
    }

    /**
     * Built on the first call and cached in helper. Each textN field takes the value for the
     * matching number N.
     */
    public static LocaleStrings getPalette() {
        if (helper == null) {
            PathSanitizer module = Preconditions.checkNotNull(new PathSanitizer());
            if (module == null) {
                module = new PathSanitizer();
            }
            LocaleStrings strings = new LocaleStrings();
            strings.text6 = androidx.core.content.a_2.d(module, 6);
            strings.text22 = androidx.core.content.a_2.d(module, 22);
            strings.text17 = androidx.core.content.a_2.d(module, 17);
            strings.text16 = androidx.core.content.a_2.d(module, 16);
            strings.text8 = androidx.core.content.a_2.d(module, 8);
            strings.text7 = androidx.core.content.a_2.d(module, 7);
            strings.text15 = androidx.core.content.a_2.d(module, 15);
            strings.text10 = androidx.core.content.a_2.d(module, 10);
            strings.text11 = androidx.core.content.a_2.d(module, 11);
            strings.text18 = androidx.core.content.a_2.d(module, 18);
            strings.text2 = androidx.core.content.a_2.d(module, 2);
            strings.text0 = androidx.core.content.a_2.d(module, 0);
            strings.text13 = androidx.core.content.a_2.d(module, 13);
            strings.text14 = androidx.core.content.a_2.d(module, 14);
            strings.text4 = androidx.core.content.a_2.d(module, 4);
            strings.text12 = androidx.core.content.a_2.d(module, 12);
            strings.text23 = androidx.core.content.a_2.d(module, 23);
            strings.text9 = androidx.core.content.a_2.d(module, 9);
            strings.text3 = androidx.core.content.a_2.d(module, 3);
            strings.text21 = androidx.core.content.a_2.d(module, 21);
            strings.text19 = androidx.core.content.a_2.d(module, 19);
            strings.text5 = androidx.core.content.a_2.d(module, 5);
            strings.text20 = androidx.core.content.a_2.d(module, 20);
            strings.text1 = androidx.core.content.a_2.d(module, 1);
            helper = strings;
        }
        return helper;
    }

    /**
     * A "chart" wrapper is unwrapped once. The type check ignores case, and "features" only has to
     * be present. JSON errors return false.
     */
    public static boolean isFeatureCollection(JsonObject2 json) {
        try {
            if (json.values.containsKey("chart")) {
                json = json.getJsonObject("chart");
            }
            if (json.values.containsKey("type") && json.values.containsKey("features") && json.getString("type").equalsIgnoreCase("FeatureCollection")) {
                return true;
            }

        } catch (JSONException e) {
        }

        return false;
    }

    public static LinkedHashMap parseComponents(JsonObject2 json) {
        LinkedHashMap componentsByName = new LinkedHashMap();
        try {
            JsonObject2 components = json.getJsonObject("components");
            Iterator it = components.values.keySet().iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                JsonObject2 componentJson = components.getJsonObject(name);
                ColumnInfo2 columnInfo = new ColumnInfo2();
                if (componentJson.values.containsKey("type")) {
                    columnInfo.name = componentJson.getString("type");
                }
                if (componentJson.values.containsKey("subtype")) {
                    columnInfo.alias = componentJson.getString("subtype");
                }
                if (componentJson.values.containsKey("datasource")) {
                    columnInfo.title = componentJson.getString("datasource");
                }
                if (componentJson.values.containsKey("badgetype")) {
                    // The trimmed badge type goes into both description and format.
                    columnInfo.description = componentJson.getString("badgetype").trim();
                    columnInfo.format = columnInfo.description;
                }
                if (componentJson.values.containsKey("columnFormats")) {
                    columnInfo.properties = parseColumnFormats(componentJson.getJsonObject("columnFormats"));
                }
                if (componentJson.values.containsKey("goal")) {
                    columnInfo.addListener(parseScaleMarker(componentJson.getJsonObject("goal"), true));
                }
                if (componentJson.values.containsKey("overrides")) {
                    JsonObject2 overrides = componentJson.getJsonObject("overrides");
                    columnInfo.attributes = parseOptionsMap(null, overrides);
                    if (overrides.values.containsKey("scaleMarkers")) {
                        JsonArray2 markers = overrides.getJsonArray("scaleMarkers");
                        for (int i = 0; i < markers.length(); i++) {
                            ScaleMarker.addMarkersFromSettings(columnInfo, ((JsonObject2) markers.getValue(i)).values);
                        }
                    }
                }
                if (componentJson.values.containsKey("scaleMarkers")) {
                    JsonArray2 markers = componentJson.getJsonArray("scaleMarkers");
                    for (int i = 0; i < markers.length(); i++) {
                        JsonObject2 marker = (JsonObject2) markers.getValue(i);
                        ScaleMarker.addMarkersFromSettings(columnInfo, marker.values);
                        // Each scale marker is registered twice: once from its raw settings and
                        // once as a parsed listener. The goal marker above is parsed with true,
                        // these with false.
                        columnInfo.addListener(parseScaleMarker(marker, false));
                    }
                }
                if (componentJson.values.containsKey("annotations")) {
                    columnInfo.children = new ArrayList();
                    JsonArray2 annotations = componentJson.getJsonArray("annotations");
                    int i = 0;
                    while (i < annotations.length()) {
                        Annotation annotation = parseComment((JsonObject2) annotations.getValue(i));
                        // Unlabelled annotations are numbered in order
                        if (annotation.label == null) {
                            // The number reflects the position among all annotations so far, not
                            // the count of unlabelled ones. An unlabelled third annotation gets
                            // "3".
                            annotation.label = "" + (columnInfo.children.size() + 1);
                        }
                        columnInfo.children.add(annotation);
                        i++;
                    }
                }
                if (componentJson.values.containsKey("properties")) {
                    // A TreeSet keeps the property names sorted and without duplicates.
                    columnInfo.allowedValues = new TreeSet();
                    JsonArray2 properties = componentJson.getJsonArray("properties");
                    for (int i = 0; i < properties.length(); i++) {
                        columnInfo.allowedValues.add(properties.getString(i));
                    }
                }
                if (componentJson.values.containsKey("mapdef")) {
                    // mapdef may be an object or a map name. Reading a name as an object throws,
                    // which lands in the catch below.
                    try {
                        JsonObject2 mapDef = componentJson.getJsonObject("mapdef");
                        // Only a FeatureCollection object builds a model. Any other object leaves
                        // resolver unset.
                        if (isFeatureCollection(mapDef)) {
                            columnInfo.resolver = createDefaultMapModel(mapDef);
                        }
                    } catch (Exception e) {
                        // The map definition is a name of an entry in "maps"
                        String mapName = componentJson.getString("mapdef");
                        if (json.values.containsKey("maps") && !JsonObject2.NULL.equals(json.values.get("maps"))) {
                            JsonObject2 maps = json.getJsonObject("maps");
                            // Missing names and JSON null entries in "maps" leave resolver unset.
                            JsonObject2 mapJson = mapName != null && !JsonObject2.NULL.equals(maps.values.get(mapName)) ? maps.getJsonObject(mapName) : null;
                            if (mapJson != null) {
                                columnInfo.resolver = parseLayer(columnInfo, mapJson, mapName);
                            }
                        }
                    }
                }
                if (componentJson.values.containsKey("bounds")) {
                    columnInfo.renderer = readRect(componentJson, "bounds");
                }
                // Markers from the override attributes are added after the goal and the
                // scaleMarkers entries.
                ScaleMarker.addMarkersFromSettings(columnInfo, columnInfo.attributes);
                componentsByName.put(name, columnInfo);
            }
        } catch (JSONException e) {
            // On a JSON error, the components finished so far are returned and the one being
            // parsed is dropped.
            return componentsByName;
        }
        return componentsByName;
    }

    /**
     * True for the listed values and for 21 and 22.
     */
    public static boolean isSupportedChartType(int i) {
        if (i == 1 || i == 3 || i == 5 || i == 7 || i == 10 || i == 12 || i == 25 || i == 32) {
            return true;
        }

        return i != 21 ? i == 22 : true;
    }

    /**
     * A rule needs both a condition and a format, or it is skipped. A JSON error skips only that
     * rule.
     */
    public static ArrayList parseConditionalFormats(JsonArray2 rules) {
        ArrayList formats = new ArrayList();
        for (int i = 0; i < rules.length(); i++) {
            try {
                JsonObject2 rule = rules.getJsonObject(i);
                if (rule != null && rule.values.containsKey("condition")) {
                    Criterion criterion = parseFilter(rule.getJsonObject("condition"), false);
                    if (rule.values.containsKey("format")) {
                        JsonObject2 format = rule.getJsonObject("format");
                        Object color = format.values.get("color");
                        if (color != null) {
                            color = color.toString();
                        } else {
                            color = "";
                        }
                        Object textColorText = format.values.get("textColor");
                        textColorText = textColorText == null ? "" : textColorText.toString();
                        Object style = null;
                        // An empty text color gives null rather than a Color2, and an empty text
                        // style likewise gives null.
                        Color2 textColor = "".equals(textColorText) ? null : new Color2((String) textColorText);
                        Object textStyle = format.values.get("textStyle");
                        textStyle = textStyle == null ? "" : textStyle.toString();
                        if (!"".equals(textStyle)) {
                            style = textStyle;
                        }
                        // A missing applyToRow becomes "" before going to DataUtils.isTrueString.
                        String applyToRow = "";
                        Object applyValue = format.values.get("applyToRow");
                        if (applyValue != null) {
                            applyToRow = applyValue.toString();
                        }
                        formats.add(new RuleEvaluator(criterion, (String) color, textColor, (String) style, DataUtils.isTrueString(applyToRow)));
                    }
                }

            } catch (JSONException e) {
            }
        }

        return formats;
    }

    /**
     * Matches STRING exactly, or any type starting with DATE.
     */
    public static boolean isDateOrStringType(String str) {
        return str != null && (str.equals("STRING") || str.startsWith("DATE"));
    }

    /**
     * All weights are laid out as one strip along the shorter side. Its thickness is the total
     * absolute weight divided by that side's length, so each slice's area equals its weight.
     */
    public static ArrayList layoutSlices(ArrayList weights, Rectangle rectangle) {
        ArrayList slices = new ArrayList();
        double left = rectangle.left;
        double top = rectangle.top;
        double sumAbs = sumAbsolute(weights);
        double height = rectangle.height;
        // Example: weights 2 and 4 in a rectangle 6 wide and 3 tall give columnWidth 6 / 3 = 2.
        // The slices are then 1 and 2 high, stacked down from the top edge.
        double columnWidth = sumAbs / height;
        double width = rectangle.width;
        double rowHeight = sumAbs / width;
        // Stack the slices along the shorter side of the rectangle
        if (width >= height) {
            double y = top;
            for (int i = 0; i < weights.size(); i++) {
                double right = left + columnWidth;
                slices.add(new Rectangle(left, y, right, (((Double) weights.get(i)).doubleValue() / columnWidth) + y));
                y += ((Double) weights.get(i)).doubleValue() / columnWidth;
            }
        } else {
            for (int i = 0; i < weights.size(); i++) {
                double bottom = top + rowHeight;
                slices.add(new Rectangle(left, top, left + (((Double) weights.get(i)).doubleValue() / rowHeight), bottom));
                left += ((Double) weights.get(i)).doubleValue() / rowHeight;
            }
        }
        return slices;
    }

    /**
     * Accepts a Boolean true or the string "true" in any case. Any other value type is false.
     */
    public static boolean showsVariance(Map map) {
        return map != null && map.containsKey("show_variance") && ((map.get("show_variance") instanceof String && ((String) map.get("show_variance")).equalsIgnoreCase("true")) || (map.get("show_variance") instanceof Boolean && ((Boolean) map.get("show_variance")).booleanValue()));
    }

    public static ChartData buildSeries(JsonObject2 json, String name, String dataLayout, boolean flag) throws AbortException {
        String dateJoinColumn;
        ArrayList columnNames;
        ChartData chartData = null;
        try {
            String dateGrain = (json == null || !json.values.containsKey("dateGrain")) ? null : json.getString("dateGrain");
            boolean fiscal = json != null && json.values.containsKey("fiscal") && json.getBoolean("fiscal");
            if (json != null && json.values.containsKey("dateJoinColumn")) {
                dateJoinColumn = json.getString("dateJoinColumn");
            } else {
                dateJoinColumn = null;
            }
            JsonArray2 columns = json.values.containsKey("columns") ? json.getJsonArray("columns") : null;
            if (columns != null) {
                columnNames = new ArrayList();
                try {
                    for (int i = 0; i < columns.length(); i++) {
                        columnNames.add(columns.getString(i));
                    }
                } catch (JSONException e) {
                    // Keep the column names read so far
                }
            } else {
                columnNames = null;
            }
            switch (dataLayout) {
                case "item-value":
                    // Item-value data with more than three columns, where the third and fourth are
                    // the period columns, is read as period-over-period. More than two columns
                    // gives a table, and fewer gives the two-column form.
                    if (columns != null && columns.length() > 3 && columns.getString(2).equals("__domo_period") && columns.getString(3).equals("__domo_period_index")) {
                        chartData = buildPeriodOverPeriod(json, name, 0, 1, 2, 3, -1, flag);
                        break;
                    } else if (columns != null && columns.length() > 2) {
                        chartData = buildTable(json, name, 0, null, -1);
                        break;
                    } else {
                        chartData = parseChart(json, name, "item-value", 0, 1, -1, -1, -1);
                        break;
                    }
                case "group-item-value":
                    chartData = buildFromRows(json, name, 0, 1, 2, -1);
                    break;
                case "nogroup-item-value":
                    chartData = buildPivotData(json, "nogroup-item-value", dateGrain, name, false);
                    break;
                case "line-xybubble":
                case "line-timey":
                    chartData = buildPivotData(json, dataLayout, dateGrain, name, true);
                    break;
                case "ordered-column-list":
                    chartData = buildFromMappings(json, name, flag);
                    // Column names are cleared so they do not replace the extras this builder
                    // produced.
                    columnNames = null;
                    break;
                case "legacy":
                case "":
                    chartData = buildTable(json, name, 0, null, -1);
                    break;
                default:
                    // Unknown layouts yield null.
                    chartData = null;
                    break;
            }
            if (chartData != null) {
                // Fiscal is applied only together with a date grain.
                if (dateGrain != null) {
                    chartData.timeUnit = dateGrain;
                    chartData.timeSeries = fiscal;
                }
                if (columnNames != null) {
                    chartData.extras = columnNames;
                }
                // This runs after extras are assigned, so it sees the column names.
                chartData.renameExtraInfo();
                chartData.filterGroup = dateJoinColumn;
                chartData.selectedNames = getMappings2(json);
            }
            return chartData;
        } catch (AbortException e) {
            if (chartData != null) {
                chartData.release();
            }
            throw e;
        } catch (Exception e) {
            return null;
        }
    }
}

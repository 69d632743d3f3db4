package app.chart;

import app.map.DataUtils;
import app.map.RangeTable;
import app.map.Grid;
import app.map.ChartController;
import app.data.Cell;
import app.data.ColumnConfig;
import app.data.DataColumn;
import app.data.ColumnSettings;
import app.data.ChartData;

import com.selsavan.charting.data.Aggregation;
import com.selsavan.charting.data.SortOrder;
import com.selsavan.charting.json.JSONException;

import dagger.MembersInjector;

import app.chart2.PivotTable;
import app.chart2.SwappableGrid;
import app.chart2.FlagSet;
import app.chart2.PivotTable2;
import app.chart2.ChartView2;
import app.chart2.GraphView;

import app.json.JsonObject2;
import app.json.JsonArray2;
import render.Color2;

import app.canvas.OffsetScaleCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChartJsonParser implements MembersInjector {

    /**
     * Builds one ColumnConfig per non-null entry of "orderBy". Returns null when dataObject is
     * null, when the key is absent, or on any JSONException, and an empty list when the array is
     * empty. A string value of "null" counts as absent, so that field keeps its default.
     */
    public static ArrayList parseOrderBy(JsonObject2 dataObject) {
        ArrayList orderByList = null;
        
        if (dataObject != null && dataObject.map.containsKey("orderBy")) {
            orderByList = new ArrayList();
            
            try {
                JsonArray2 orderByArray = dataObject.getJsonArray("orderBy");
                
                if (orderByArray.length() > 0) {
                    for (int j = 0; j < orderByArray.length(); j++) {
                        JsonObject2 orderByObj = orderByArray.getJsonObject(j);
                        
                        if (orderByObj != null) {
                            Map configMap = orderByObj.map;
                            ColumnConfig config = new ColumnConfig();
                            
                            // JSON keys land in differently named fields: column to columnName,
                            // formulaId to pattern, dataSourceId to suffix, distinct to
                            // includeTotal, calendar to ascending, type to label.
                            if (configMap.containsKey("column") && !orderByObj.getString("column").equals("null")) {
                                config.columnName = orderByObj.getString("column");
                            }
                            if (configMap.containsKey("formulaId") && !orderByObj.getString("formulaId").equals("null")) {
                                config.pattern = orderByObj.getString("formulaId");
                            }
                            if (configMap.containsKey("dataSourceId") && !orderByObj.getString("dataSourceId").equals("null")) {
                                config.suffix = orderByObj.getString("dataSourceId");
                            }
                            if (configMap.containsKey("distinct")) {
                                config.includeTotal = orderByObj.getBoolean("distinct");
                            }
                            if (configMap.containsKey("calendar")) {
                                config.ascending = orderByObj.getBoolean("calendar");
                            }
                            if (configMap.containsKey("aggregation") && !orderByObj.getString("aggregation").equals("null")) {
                                // Enum valueOf throws IllegalArgumentException for a name it does
                                // not know, and the catch below handles only JSONException.
                                config.aggregation = Aggregation.valueOf(orderByObj.getString("aggregation"));
                            }
                            if (configMap.containsKey("type") && !orderByObj.getString("type").equals("null")) {
                                config.label = orderByObj.getString("type");
                            }
                            if (configMap.containsKey("order") && !orderByObj.getString("order").equals("null")) {
                                config.sortOrder = SortOrder.valueOf(orderByObj.getString("order"));
                            }
                            
                            orderByList.add(config);
                        }
                    }
                }
            } catch (JSONException ex) {
                // A JSONException drops every entry already parsed, so callers cannot tell a bad
                // array from a missing key.
                orderByList = null;
            }
        }
        return orderByList;
    }

    /**
     * Turns a STRING column with at least one cell into DATE unless some non-null cell has a
     * longValue of 0. Null cells do not block the change. Other column types are never touched.
     */
    public static void convertStringDateColumns(ChartData chartData) {
        if (chartData != null) {
            columns:
            for (DataColumn column : (List<DataColumn>) chartData.columns) {
                if (column.dataType.equals("STRING") && column.cells.size() > 0) {
                    int totalCount = column.cells.size();
                    
                    // A cell without a date value keeps the column as text
                    for (Integer key : (Set<Integer>) column.cells.keySet()) {
                        if (column.cells.get(key) != null && ((Cell) column.cells.get(key)).longValue == 0L) {
                            // The label makes this skip the rest of the current column rather than
                            // just the current cell.
                            continue columns;
                        }
                    }
                    
                    if (totalCount > 0) {
                        column.dataType = "DATE";
                    }
                }
            }
        }
    }

    /**
     * Copies every key of dataObject into a plain map. The string "Default" is dropped, so that
     * key is absent from the result. A JSONException discards the whole map and returns null.
     */
    public static HashMap parseOptionsMap(OffsetScaleCanvas canvas, JsonObject2 dataObject) {
        try {
            HashMap optionsMap = new HashMap();
            
            for (Object key : dataObject.map.keySet()) {
                Object value = dataObject.getValue((String) key);
                
                if (value instanceof String) {
                    String textValue = value.toString();
                    if (!textValue.equals("Default")) {
                        optionsMap.put(key, textValue);
                    }
                } else if (value instanceof JsonArray2) {
                    JsonArray2 arrayValue = (JsonArray2) value;
                    
                    // The first element alone decides the type. When it is a String, every element
                    // is read through getString; otherwise the JsonArray2 itself is stored.
                    if (arrayValue.getValue(0) instanceof String) {
                        ArrayList stringList = new ArrayList();
                        
                        for (int j = 0; j < arrayValue.length(); j++) {
                            stringList.add(arrayValue.getString(j));
                        }
                        
                        optionsMap.put(key, stringList);
                    } else {
                        optionsMap.put(key, value);
                    }
                } else {
                    optionsMap.put(key, value);
                }
            }
            
            return optionsMap;
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(DataUtils.stackTraceToString(ex));
            }
            return null;
        }
    }

    /**
     * Only series with "values" are used. A name is added only when present, but a colour list is
     * added for every such series. Positions in lines and cells therefore match only if each of
     * those series also has a name.
     */
    public static void parseSeriesNames(OffsetScaleCanvas canvas, RangeTable rangeTable, JsonArray2 seriesArray) {
        try {
            for (int i = 0; i < seriesArray.length(); i++) {
                JsonObject2 seriesObj = (JsonObject2) seriesArray.getValue(i);
                Map seriesMap = seriesObj.map;
                
                if (seriesMap.containsKey("values")) {
                    if (seriesMap.containsKey("name")) {
                        rangeTable.lines.add(seriesObj.getString("name"));
                    }
                    
                    ArrayList colorList = new ArrayList();
                    JsonArray2 valuesArray = seriesObj.getJsonArray("values");
                    
                    for (int j = 0; j < valuesArray.length(); j++) {
                        // Stored hex values carry no '#', so "ff8800" becomes "#ff8800".
                        Color2 color = new Color2("#" + valuesArray.getString(j));
                        colorList.add(color);
                    }
                    
                    rangeTable.cells.add(colorList);
                }
            }
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(DataUtils.stackTraceToString(ex));
            }
        }
    }

    /**
     * Appends one Grid per entry that has "values". "min" goes into width and "max" into height,
     * each 0 when missing. Grids added before a JSONException are kept.
     */
    public static void parseValueRanges(OffsetScaleCanvas canvas, RangeTable rangeTable, ArrayList gridList, JsonArray2 valuesArray) {
        try {
            int maxLength = 0;
            
            for (int i = 0; i < valuesArray.length(); i++) {
                JsonObject2 gridObj = (JsonObject2) valuesArray.getValue(i);
                Map gridMap = gridObj.map;
                
                if (gridMap.containsKey("values")) {
                    Grid grid = new Grid();
                    
                    if (gridMap.containsKey("min")) {
                        grid.width = gridObj.getInt("min");
                    } else {
                        grid.width = 0;
                    }
                    
                    if (gridMap.containsKey("max")) {
                        grid.height = gridObj.getInt("max");
                    } else {
                        grid.height = 0;
                    }
                    
                    grid.rows = readPoints(rangeTable, gridObj, "values");
                    
                    if (grid.rows != null && grid.rows.size() > maxLength) {
                        maxLength = grid.rows.size();
                    }
                    
                    gridList.add(grid);
                }
            }
        } catch (JSONException ex) {
            if (canvas != null) {
                canvas.log(DataUtils.stackTraceToString(ex));
            }
        }
    }

    /**
     * Returns null when "mappings" is missing or on any exception, including a null dataObject.
     */
    public static ArrayList getMappings2(JsonObject2 dataObject) {
        ArrayList mappingsList = null;
        
        try {
            if (dataObject.map.containsKey("mappings")) {
                JsonArray2 mappingsArray = dataObject.getJsonArray("mappings");
                mappingsList = new ArrayList();
                
                for (int i = 0; i < mappingsArray.length(); i++) {
                    mappingsList.add(mappingsArray.getString(i));
                }
            }
        } catch (Exception ex) {
            mappingsList = null;
        }
        
        return mappingsList;
    }

    /**
     * Builds two views of the table. allColumns holds one DataColumn per real column.
     * seriesColumns holds one column per row, keyed by the row index as a string, so the rows
     * become series.
     */
    public static ChartData parseTableQuery(JsonObject2 dataObject, String tableName) {
        ChartData chartData = null;
        HashMap seriesColumnMap = new HashMap();
        ArrayList allColumns = new ArrayList();
        ArrayList seriesColumns = new ArrayList();
        
        try {
            dataObject.getInt("numRows");
            int colCount = dataObject.getInt("numColumns");
            int offset = dataObject.map.containsKey("offset") ? dataObject.getInt("offset") : 0;
            int limit = dataObject.map.containsKey("limit") ? dataObject.getInt("limit") : -1;
            boolean useOriginal = dataObject.map.containsKey("useOriginalData") ? dataObject.getBoolean("useOriginalData") : false;
            
            String dataSource = dataObject.getString("datasource");
            ArrayList orderBy = parseOrderBy(dataObject);
            ArrayList columnMetadata = null;
            
            if (colCount > 0) {
                columnMetadata = parseColumnMetadata(colCount, dataObject);
                JsonArray2 columnsArray = dataObject.getJsonArray("columns");
                JsonArray2 aliasesArray = dataObject.map.containsKey("aliases") ? dataObject.getJsonArray("aliases") : null;
                JsonArray2 mappingsArray = dataObject.map.containsKey("mappings") ? dataObject.getJsonArray("mappings") : null;
                JsonArray2 rowsArray = dataObject.map.containsKey("rows") ? dataObject.getJsonArray("rows") : null;
                ArrayList formatRows = parseRowFormats(dataObject);
                int usableColumnIndex = 0;
                
                // k indexes the raw JSON arrays (metadata, aliases, mappings, row values).
                // usableColumnIndex counts only kept columns. With columns ["a","?column?","b"],
                // "b" has k 2 and usableColumnIndex 1.
                for (int k = 0; k < columnsArray.length(); k++) {
                    String columnName = columnsArray.getString(k);
                    
                    if (!columnName.equals("?column?")) {
                        ColumnSettings settings = (ColumnSettings) columnMetadata.get(k);
                        DataColumn dataColumn = new DataColumn(null, columnName, settings.colType, usableColumnIndex);
                        dataColumn.settings = (ColumnSettings) columnMetadata.get(k);
                        
                        // Empty aliases and "null" in any letter case leave the label unset.
                        if (aliasesArray != null && aliasesArray.length() > k && aliasesArray.getValue(k).toString().length() > 0 && !aliasesArray.getValue(k).toString().toLowerCase().equals("null")) {
                            dataColumn.label = aliasesArray.getValue(k).toString();
                        }
                        
                        if (mappingsArray != null && mappingsArray.length() > k && mappingsArray.getValue(k).toString().length() > 0) {
                            dataColumn.format = mappingsArray.getValue(k).toString();
                        }
                        
                        if (formatRows != null && formatRows.size() > k && formatRows.get(k) != null) {
                            dataColumn.metadata = (Map) formatRows.get(k);
                        }
                        
                        allColumns.add(dataColumn);
                        
                        if (rowsArray != null && rowsArray.length() > 0) {
                            for (int r = 0; r < rowsArray.length(); r++) {
                                JsonArray2 rowArray = (JsonArray2) rowsArray.getValue(r);
                                Cell cell = null;
                                
                                if (dataColumn.format == null || !dataColumn.format.equalsIgnoreCase("SERIES")) {
                                    boolean isDateMapping = false;
                                    
                                    // A DATE anywhere in mappings switches off the VALUE1 string
                                    // handling for every column, not just the column it belongs
                                    // to.
                                    if (mappingsArray != null) {
                                        try {
                                            for (int m = 0; m < mappingsArray.length(); m++) {
                                                if (mappingsArray.getValue(m) instanceof String && ((String) mappingsArray.getValue(m)).equalsIgnoreCase("DATE")) {
                                                    isDateMapping = true;
                                                    break;
                                                }
                                            }
                                        } catch (JSONException ex) {
                                            // An unreadable mapping ends the search
                                        }
                                    }
                                    
                                    if (dataColumn.format != null && !isDateMapping && dataColumn.format.equalsIgnoreCase("VALUE1")) {
                                        cell = parseValue("STRING", rowArray.getString(k));
                                    } else if (rowArray.length() > 0) {
                                        cell = parseValue(settings.colType, rowArray.getString(k));
                                        // The raw text is kept beside the typed value.
                                        cell.text = rowArray.getString(k);
                                    } else {
                                        // An empty row yields a NaN cell (0.0/0.0), so each row
                                        // still gets a cell for this column.
                                        cell = new Cell(0.0D / 0.0);
                                    }
                                } else {
                                    // SERIES columns are always read as text.
                                    cell = parseValue("STRING", rowArray.getString(k));
                                }
                                
                                cell.displayInfo = dataColumn;
                                dataColumn.putCell(cell, false, r);
                                
                                DataColumn seriesColumn = (DataColumn) seriesColumnMap.get("" + r);
                                
                                // The first kept column creates the row's series column. Later
                                // columns append their cell at their usableColumnIndex.
                                if (seriesColumn == null) {
                                    DataColumn newColumn = new DataColumn(null, "" + r, "STRING", r, cell, true, usableColumnIndex);
                                    newColumn.settings = (ColumnSettings) columnMetadata.get(k);
                                    
                                    // For a single numeric column mapped as ITEM, the row series
                                    // keeps the numeric type and the column's format metadata
                                    // instead of STRING.
                                    if (colCount == 1 && DataUtils.isNumericType(((ColumnSettings) columnMetadata.get(k)).colType) && dataColumn.format != null && dataColumn.format.equals("ITEM")) {
                                        newColumn.dataType = ((ColumnSettings) columnMetadata.get(k)).colType;
                                        newColumn.metadata = dataColumn.metadata;
                                    }
                                    
                                    seriesColumnMap.put("" + r, newColumn);
                                    seriesColumns.add(newColumn);
                                } else {
                                    seriesColumn.putCell(cell, true, usableColumnIndex);
                                }
                            }
                        }
                        
                        ++usableColumnIndex;
                    }
                }
                
                // chartData is created only after every column is parsed. A JSONException before
                // this point returns null, not a partial result.
                chartData = new ChartData(tableName, dataSource, "ordered-column-list", seriesColumns, allColumns, null);
                chartData.multiSeries = true;
                
                if (dataObject.map.containsKey("projections")) {
                    chartData.config = dataObject.getJsonObject("projections");
                }
                
                // offset is stored in pageSize and limit in selectedIndex. limit is -1 when it was
                // not given.
                chartData.pageSize = offset;
                chartData.selectedIndex = limit;
                chartData.annotations = orderBy;
                
                if (useOriginal) {
                    // Set only when true, so a false value leaves whatever ChartData starts with.
                    chartData.locked = useOriginal;
                }
            } else {
                // With no columns the result is an empty ChartData with no metadata, paging or
                // ordering.
                chartData = new ChartData(tableName, dataSource, "ordered-column-list", seriesColumns, allColumns, null);
                chartData.multiSeries = true;
            }
            
            seriesColumnMap.clear();
        } catch (JSONException ex) {
            // Parse errors yield whatever was built so far, or null
        }
        
        return chartData;
    }

    /**
     * Picks the view class for a chart type, then applies host and options and refreshes it with
     * the requested type.
     */
    public static GraphView createElement(String elementName, int chartType, FlagSet flagSet, ChartController controller, boolean flag, Map optionsMap) {
        // Chart types drawn by ChartView2 unless compact mode is set
        boolean isSupported = chartType == 0 || chartType == 24 || chartType == 2 || chartType == 12 || 
                            chartType == 3 || chartType == 13 || chartType == 7 || chartType == 17 || 
                            chartType == 1 || chartType == 19 || chartType == 6 || chartType == 10 || 
                            chartType == 4 || chartType == 20 || chartType == 5 || chartType == 11 || 
                            chartType == 21 || chartType == 22 || chartType == 25 || chartType == 27 || 
                            chartType == 29 || chartType == 31 || chartType == 32;
        
        GraphView graphView;
        
        // Compact mode sends even listed types down the other branches.
        if (isSupported && !flagSet.compactMode) {
            graphView = new ChartView2(controller, elementName, chartType);
        } else if (chartType != 34 || flagSet.hasFilters || flagSet.hasDrillPath || flagSet.hasInteractions || controller.clickEnabled) {
            // Reduced mode together with compact mode gives a simple GraphView whatever the type.
            if (flagSet.reducedMode && flagSet.compactMode) {
                graphView = new GraphView(controller, elementName, chartType);
                ((GraphView) graphView).simpleMode = true;
            } else if (chartType == 36) {
                // "transposed" may be a Boolean or a string read through isTrueString. Any other
                // type counts as false.
                if (optionsMap != null && optionsMap.get("transposed") != null) {
                    boolean isTransposed = false;
                    
                    if (optionsMap.get("transposed") instanceof Boolean) {
                        isTransposed = (Boolean) optionsMap.get("transposed");
                    } else if (optionsMap.get("transposed") instanceof String) {
                        isTransposed = DataUtils.isTrueString((String) optionsMap.get("transposed"));
                    }
                    
                    if (isTransposed) {
                        // A transposed pivot uses SwappableGrid with swapped cleared. Otherwise,
                        // and when the option is absent, PivotTable is used.
                        graphView = new SwappableGrid(controller, elementName, chartType);
                        ((SwappableGrid) graphView).swapped = false;
                    } else {
                        graphView = new PivotTable(controller, elementName, chartType);
                    }
                } else {
                    graphView = new PivotTable(controller, elementName, chartType);
                }
            } else if (chartType == 37) {
                // The total and subtotal labels both use the localized "TOTAL" in upper case.
                graphView = new PivotTable2(controller, elementName, chartType);
                ((PivotTable2) graphView).totalColumnLabel = ((PivotTable2) graphView).localize("TOTAL").toUpperCase();
                ((PivotTable2) graphView).subtotalColumnsLabel = ((PivotTable2) graphView).localize("TOTAL").toUpperCase();
                ((PivotTable2) graphView).attrHeaderCol = 0;
                ((PivotTable2) graphView).attrTotalCol = 6;
                ((PivotTable2) graphView).attrSubtotalCols = 0;
            } else {
                graphView = new GraphView(controller, elementName, chartType);
            }
        } else {
            graphView = new GraphView(controller, elementName, chartType);
            ((GraphView) graphView).simpleMode = true;
        }
        
        if (controller != null) {
            ((GraphView) graphView).host = controller.host;
        }
        
        if (optionsMap != null) {
            ((GraphView) graphView).options = optionsMap;
        }
        
        ((GraphView) graphView).active = true;
        ((GraphView) graphView).chartType = -1;
        // The requested type goes to refreshChartData, while the view's own chartType field was
        // set to -1 just above.
        refreshChartData((GraphView) graphView, chartType, flagSet, false, flag);
        
        return (GraphView) graphView;
    }
}

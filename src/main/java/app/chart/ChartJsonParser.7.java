package app.chart;

import app.map.DataUtils;
import app.map.MapChart;
import app.map.TrackItem;
import app.map.FeatureLayer;
import app.map.Marker;
import app.map.ChartSeries;
import app.map.GeoMapChart;
import app.map.RouteOverlay;

import app.data.Cell;
import app.data.DataColumn;
import app.data.ColumnSettings;
import app.data.ColumnInfo2;
import app.data.ChartData;
import app.data.Criterion;
import app.data.SortKey;

import app.chart2.ChartView2;
import app.chart2.GraphView;
import app.chart2.IndexedConfig;

import app.json.JsonObject2;
import app.json.JsonArray2;

import render.Rectangle;

import app.canvas.CanvasSink;

import unnamed.TextMathUtils;

import com.selsavan.charting.json.JSONException;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ChartJsonParser implements MembersInjector {

    /**
     * Builds a table from its JSON definition. keyColIdx supplies the identity of each row,
     * keepCols picks the category columns, and labelColIdx is -1 when no label column is given.
     * Any JSONException makes this return null.
     */
    public static ChartData buildTable(JsonObject2 tableDef, String label, int keyColIdx, ArrayList<Integer> keepCols, int labelColIdx) {
        try {
            HashMap columnLookup = new HashMap();
            ArrayList<DataColumn> rowCategories  = new ArrayList<DataColumn>();
            ArrayList<DataColumn> dataColumns   = new ArrayList<DataColumn>();
            ArrayList<DataColumn> allColumns = new ArrayList<DataColumn>();

            int totalRows    = tableDef.getInt("numRows");
            int totalColumns = tableDef.getInt("numColumns");
            String attribution = tableDef.getString("datasource");

            // When there are no rows or at most one column, this returns a table with empty
            // category lists and a null data column list.
            boolean singleColumn = totalRows <= 0 || totalColumns <= 1;
            if (singleColumn) {
                columnLookup.clear();
                return new ChartData(label, attribution, "legacy", allColumns, rowCategories, null);
            }

            JsonArray2 allNames = tableDef.getJsonArray("columns");
            JsonArray2 aliases = null;
            JsonArray2 formatType = null;

            if (tableDef.map.containsKey("aliases"))  aliases  = tableDef.getJsonArray("aliases");
            if (tableDef.map.containsKey("mappings")) formatType = tableDef.getJsonArray("mappings");

            JsonArray2 rows = tableDef.getJsonArray("rows");
            ArrayList columnMeta = parseMetadataMaps(tableDef);

            ArrayList<Integer> keepColumnIdx = keepCols;
            if (keepColumnIdx == null) {
                keepColumnIdx = new ArrayList<Integer>();
                // The default kept columns start at index 1, so column 0 is never kept by default.
                for (int i = 1; i < allNames.length(); i++) {
                    keepColumnIdx.add(i);
                }
            }

            ArrayList settings = parseColumnMetadata(totalColumns, tableDef);
            // Every column's alignment is overwritten with the datasource string.
            if (settings.size() > 0 && tableDef.map.containsKey("datasource")) {
                Iterator seti = settings.iterator();
                String src = tableDef.getString("datasource");
                while (seti.hasNext()) {
                    ColumnSettings setting = (ColumnSettings) seti.next();
                    setting.alignment = src;
                }
            }

            int outRowIndex = 0;
            int row_col = 0;
            // counts the processed columns that are not in keepColumnIdx
            int valueIndex = 0;

            for (int colIndex = 0; colIndex < totalColumns; colIndex++) {
                // The key column gets no DataColumn of its own. Its values only name the row
                // categories.
                if (colIndex == keyColIdx) continue;

                boolean columnOnly = keepColumnIdx.contains(colIndex);
                String fmtName  = allNames.getString(colIndex);

                // placeholder columns are skipped
                if (fmtName.equals("?column?")) continue;

                // Settings are read by raw column index, so there must be an entry for every index
                // below totalColumns, including keyColIdx.
                ColumnSettings csettings = (ColumnSettings) settings.get(colIndex);
                DataColumn catCol = new DataColumn(null, fmtName, csettings.title, row_col);
                catCol.settings = (ColumnSettings) settings.get(colIndex);
                // column label from aliases, if non-empty
                if (aliases != null && aliases.length() > colIndex
                        && aliases.getValue(colIndex).toString().length() > 0) {
                    catCol.label = aliases.getValue(colIndex).toString();
                }
                if (columnMeta != null && columnMeta.size() > colIndex && columnMeta.get(colIndex) != null) {
                    catCol.metadata = (Map) columnMeta.get(colIndex);
                }

                if (columnOnly)
                    rowCategories.add(catCol);
                else {
                    dataColumns.add(catCol);
                    // Formats are applied only when "mappings" has exactly one entry per column;
                    // otherwise they are ignored as a whole.
                    if (formatType != null && formatType.length() == totalColumns) {
                        catCol.formatName = formatType.getString(colIndex);
                    }
                }

                // ── Populate rows ──────────────────────────────────────────────
                for (int rowIndex = 0; rowIndex < rows.length(); rowIndex++) {
                    // Row DataCell with value from this column
                    JsonArray2 cellRow = (JsonArray2) rows.getValue(rowIndex);
                    String identifier = cellRow.getString(keyColIdx);
                    String newTitle = null;
                    // optional label column
                    if (labelColIdx != -1) {
                        newTitle = cellRow.getString(labelColIdx);
                    }

                    Cell dc = parseValue(
                            ((ColumnSettings) settings.get(colIndex)).title,
                            cellRow.getString(colIndex));
                    // Rows are matched across columns by their position in "rows", not by the key
                    // value. Two rows with the same identifier still become separate row
                    // categories.
                    String rowKey = "" + rowIndex;
                    // get rowItem from global rows map
                    DataColumn prevCol = (DataColumn) columnLookup.get(rowKey);
                    // add rowValue to columns map (keyed per column)
                    catCol.putCell(dc, false, prevCol != null ? prevCol.columnIndex : outRowIndex);

                    // The first column that gets past the key and placeholder checks creates one
                    // row category per row. Its cell becomes that row's first cell, and later
                    // columns reuse the category through columnLookup.
                    if (prevCol == null) {
                        DataColumn rowCat = new DataColumn(
                                allNames.getString(keyColIdx),
                                identifier,
                                ((ColumnSettings) settings.get(keyColIdx)).title,
                                outRowIndex++, dc, true, row_col);
                        rowCat.settings = (ColumnSettings) settings.get(keyColIdx);
                        if (columnMeta != null && columnMeta.size() > keyColIdx && columnMeta.get(keyColIdx) != null) {
                            rowCat.metadata = (Map) columnMeta.get(keyColIdx);
                        }
                        columnLookup.put("" + rowIndex, rowCat);
                        allColumns.add(rowCat);

                        // The timestamp is parsed from the label column only when the row category
                        // is first created.
                        if (newTitle != null && rowCat.timestamp == 0) {
                            rowCat.timestamp = parseDate(newTitle, null, null, null);
                        }
                    } else {
                        if (columnOnly) {
                            prevCol.putCell(dc, true, row_col);
                        } else if (catCol.formatName == null || (!catCol.formatName.equals("GROUP1") && !catCol.formatName.equals("GROUP2"))) {
                            // Single level: the value goes into the children of the row's first cell.
                            if (prevCol.getCell(0).children == null) {
                                Cell child = prevCol.getCell(0);
                                // The child array holds one slot per value column: total columns
                                // minus the kept columns minus the key column. With 5 columns, key
                                // 0 and kept {1, 2}, there are 2 slots, and columns 3 and 4 fill
                                // them at valueIndex 0 and 1.
                                int maxChildren = totalColumns - (keepColumnIdx.size() + 1);
                                child.children = new Cell[maxChildren];
                            }
                            prevCol.getCell(0).setChildAt(valueIndex, dc);
                        } else {
                            // Grouped: the value goes into the children of each of the row's kept cells.
                            for (int barno = 0; barno < keepColumnIdx.size(); barno++) {
                                if (prevCol.getCell(barno).children == null) {
                                    Cell cell = prevCol.getCell(barno);
                                    cell.children = new Cell[totalColumns - (keepColumnIdx.size() + 1)];
                                }
                                Cell cell = prevCol.getCell(barno);
                                cell.setChildAt(valueIndex, dc);
                            }
                        }
                    }
                }
                // row_col advances for every processed column, kept or not. Skipped key and
                // placeholder columns do not advance it.
                row_col++;
                if (!columnOnly) {
                    valueIndex++;
                }
            }

            ChartData table = new ChartData(label, attribution, "legacy",
                    allColumns, rowCategories, dataColumns);
            if (tableDef.map.containsKey("projections")) {
                table.config = tableDef.getJsonObject("projections");
            }
            columnLookup.clear();
            return table;

        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes a number into the given column. overwriteValue is stored as the cell's hidden flag.
     */
    public static void setCellValue(double number, int columnIndex, ChartView2 context, boolean overwriteValue) {

        ChartData table = context.chartData;
        boolean doNotInitializeSum = false;

        // For chart type 13, the last cell in iteration order that has a first child wins.
        if (context.chartType == 13) {
            // the value goes to the first child of the last cell in the column that has one
            Cell headerCell = null;
            Collection cellCollection = table.getColumn(columnIndex).cells.values();
            Iterator cells = cellCollection.iterator();
            while (cells.hasNext()) {
                Cell cell = (Cell) cells.next();
                if (cell.getChild(0) != null) {
                    headerCell = cell;
                }
            }

            if (headerCell != null) {
                headerCell.getChild(0).boundValue = number;
            }
        }
        else {
            // The target row is the last row before the header rows. With 10 rows and
            // headerRowCount 2, row 7 is written.
            int last_row = table.getRowCount() - 1;
            // skip the last headerRowCount rows
            if (table.headerRowCount > 0) last_row -= table.headerRowCount;
            Cell cell = table.getCell(last_row, columnIndex);
            // An existing cell in a grouped row is not written. A cell is created only when none
            // exists and the row is not grouped.
            if (cell == null || cell.formatInfo.grouped) {
                // the rowdef is not grouped
                if (cell == null && table.getRow(last_row) != null && !table.getRow(last_row).grouped) {
                    Cell value_cell = new Cell(0.0D);
                    value_cell.boundValue = number;
                    value_cell.hidden = overwriteValue;
                    value_cell.formatInfo = table.getRow(last_row);
                    value_cell.displayInfo = table.getColumn(columnIndex);
                    // The new cell is registered in both maps, under the row index in the column
                    // and under the column index in the row.
                    value_cell.displayInfo.cells.put(Integer.valueOf(last_row), value_cell);
                    value_cell.formatInfo.cells.put(Integer.valueOf(columnIndex), value_cell);
                    // Setting the row's totals to NaN marks them as stale after the value change.
                    if (value_cell.formatInfo != null && (!Double.isNaN(value_cell.formatInfo.cachedSum) || !Double.isNaN(value_cell.formatInfo.rawTotal))) {
                        value_cell.formatInfo.cachedSum = Double.NaN;
                        value_cell.formatInfo.rawTotal = Double.NaN;
                        value_cell.formatInfo.adjustedTotal = Double.NaN;
                    }
                    doNotInitializeSum = true;
                }
            } else {
                // The flag is set only when the cell had no bound value (NaN) before this write.
                doNotInitializeSum |= Double.isNaN(cell.boundValue);
                cell.boundValue = number;
                cell.hidden = overwriteValue;

                if (cell.formatInfo != null && (!Double.isNaN(cell.formatInfo.cachedSum) || !Double.isNaN(cell.formatInfo.rawTotal))) {
                    cell.formatInfo.cachedSum = Double.NaN;
                    cell.formatInfo.rawTotal = Double.NaN;
                    cell.formatInfo.adjustedTotal = Double.NaN;
                }
            }

            // For pinned columns, computedValue moves by the change from number to the new bound
            // value. With number NaN (treated as 0), boundValue 5 and computedValue 10, the result
            // is 15. A cell created above leaves cell null, so it gets no adjustment here.
            if (cell != null && cell.displayInfo != null && cell.displayInfo.pinned) {
                if (Double.isNaN(cell.number)) {
                    cell.number = 0.0D;
                }

                if (doNotInitializeSum && !Double.isNaN(cell.computedValue) && !Double.isNaN(cell.boundValue)) {
                    cell.computedValue = cell.boundValue - cell.number + cell.computedValue;
                }
            }
        }
    }

    /**
     * Returns null for a null input or for "none" in any case. Unparseable JSON gives an empty
     * list, and an entry that fails to read is logged and skipped.
     */
    public static ArrayList<SortKey> parseSortOrders(CanvasSink context, String sorts) {
        if (sorts == null) return null;

        if (sorts.toLowerCase().equals("none")) {
            return null;
        }

        JsonArray2 sortList = null;
        try {
            sortList = new JsonArray2(sorts);
        } catch (JSONException e) {
            // unparseable sort definitions yield an empty list
        }
        ArrayList<SortKey> table = new ArrayList<SortKey>();
        if (sortList != null && sortList.length() > 0) {
            for (int i = 0; i < sortList.length(); i++) {
                try {
                    JsonObject2 so = sortList.getJsonObject(i);
                    if (so != null) {
                        String column = null;
                        String dtype = null;
                        String sort = null;
                        String aggregation = null;
                        int customIndex = -1;
                        boolean useCustomIndex = false;
                        if (so.map.containsKey("column")) column = so.getString("column");
                        if (so.map.containsKey("type")) dtype = so.getString("type");
                        if (so.map.containsKey("sort")) sort = so.getString("sort").toLowerCase();
                        // A sort starting with "asc" gives +1 and one starting with "desc" gives
                        // -1. A missing or other value gives 0.
                        int order = sort == null ? 0
                                : sort.startsWith("asc") ? +1
                                : sort.startsWith("desc") ? -1
                                : 0;
                        if (so.map.containsKey("aggregation")) aggregation = so.getString("aggregation");
                        if (so.map.containsKey("colIndex")) {
                            customIndex = so.getInt("colIndex");
                            useCustomIndex = true;
                        }
                        SortKey so2 = new SortKey(column, order, dtype, useCustomIndex, customIndex);
                        // An empty aggregation leaves the display name that the SortKey
                        // constructor set.
                        if (aggregation != null && aggregation.length() > 0) {
                            so2.displayName = aggregation;
                        }
                        table.add(so2);
                    }
                } catch (JSONException e) {
                    if (context != null) {
                        context.log(DataUtils.stackTraceToString(e));
                    }
                }
            }
        }
        return table;
    }

    /**
     * columns must be non-empty. Whether colname names the last or the first column, the search
     * runs over the last column's cells. Only the first cell whose row name equals title is set.
     */
    public static void setSeriesValue(double value, String title, String colname, List columns) {
        if (colname.equals(((DataColumn) TextMathUtils.getFromEnd(columns, 1)).name)) {
            Collection list = ((DataColumn) TextMathUtils.getFromEnd(columns, 1)).cells.values();
            Iterator entries = list.iterator();
            while (entries.hasNext()) {
                Cell entry = (Cell) entries.next();
                if (entry != null && entry.displayInfo != null && entry.displayInfo.name != null
                        && entry.displayInfo.name.equals(title)) {
                    entry.boundValue = value;
                    return;
                }
            }
        } else if (colname.equals(((DataColumn) columns.get(0)).name)) {
            Collection list = ((DataColumn) TextMathUtils.getFromEnd(columns, 1)).cells.values();
            Iterator entries = list.iterator();
            while (entries.hasNext()) {
                Cell entry = (Cell) entries.next();
                if (entry != null && entry.displayInfo != null && entry.displayInfo.name != null
                        && entry.displayInfo.name.equals(title)) {
                    entry.boundValue = value;
                    return;
                }
            }
        }
    }

    /**
     * An empty array gives null, not an empty list. A JSONException stops the loop and returns the
     * criteria parsed so far, and null criteria are dropped.
     */
    public static ArrayList<Criterion> parseItems(JsonArray2 filterjson, CanvasSink context) {
        ArrayList<Criterion> filterItems = null;
        if (filterjson.length() > 0) {
            try {
                filterItems = new ArrayList<Criterion>();
                for (int i = 0; i < filterjson.length(); i++) {
                    JsonObject2 filteritem = filterjson.getJsonObject(i);
                    Criterion fi = parseFilter(filteritem, false);
                    if (fi != null) {
                        filterItems.add(fi);
                    }
                }
            } catch (JSONException e) {
                if (context != null) {
                    context.log(DataUtils.stackTraceToString(e));
                }
            }
        }
        return filterItems;
    }

    public static void enableFlagIfSingle(GraphView v, IndexedConfig context) {
        // The flag is only ever turned on here, for index 0 or 1 when the data has exactly one
        // column.
        if (!context.options.enabled && (context.index == 0 || context.index == 1) &&
                v.chartData != null && v.chartData.getColumnCount() == 1) {
            context.options.enabled = true;
        }
    }

    /**
     * Any exception returns the chart built so far. That is null if it fails before the chart is
     * created, and otherwise it holds only the layers finished before the failure.
     */
    public static MapChart parseLayer(ColumnInfo2 layer, JsonObject2 json, String canvasid) {
        MapChart mapChart = null;
        try {
            Rectangle rect = readRect(json, "ThisObj");
            boolean multiPolygon = false;
            // A "latlong" format gets a geographic chart with a projection. Adding "route" makes
            // it a curved-line route overlay.
            if (layer.format != null && layer.format.contains("latlong")) {
                GeoMapChart geoMapChart;
                if (layer.format.contains("route")) {
                    geoMapChart = new RouteOverlay(canvasid, rect);
                    ((RouteOverlay) geoMapChart).useCurvedLine = true;
                } else {
                    geoMapChart = new GeoMapChart(canvasid, rect);
                }
                mapChart = geoMapChart;
                geoMapChart.projection = parseProjection(rect, json);
            } else {
                mapChart = new MapChart(canvasid, rect);
                // A "custom" format turns on map names and multi-polygon parsing for every area in
                // this chart.
                if (layer.format != null && layer.format.contains("custom")) {
                    mapChart.hasMapName = true;
                    if (layer.attributes != null && layer.attributes.get("support_period_in_name") != null) {
                        mapChart.supportPeriodInName = DataUtils.isTrueString(layer.attributes.get("support_period_in_name") + "");
                    }
                    multiPolygon = true;
                }
            }

            if (json.map.containsKey("layers")) {
                JsonArray2 layersArray = json.getJsonArray("layers");
                for (int i = 0; i < layersArray.length(); i++) {
                    JsonObject2 json2 = layersArray.getJsonObject(i);
                    String name = json2.getString("name");
                    String type = json2.getString("type");
                    // Process Each Layer
                    FeatureLayer regionData = new FeatureLayer(Double.NaN, name, type);
                    // Each layer's kind comes from the FeatureLayer built from its type. A layer
                    // whose kind is not 0 to 3 is still added, with no features.
                    if (regionData.kind == 0) {
                        // Process areas
                        JsonArray2 polygonArray = json2.getJsonArray("areas");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                TrackItem optimizedRegion = parseShape(value2, regionData, multiPolygon);
                                if (optimizedRegion != null) {
                                    regionData.addFeature(null, optimizedRegion);
                                }
                            }
                        }
                    } else if (regionData.kind == 1) {
                        // Process Named Point
                        JsonArray2 polygonArray = json2.getJsonArray("points");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                Marker labelData = parseNamedPoint(value2, regionData);
                                if (labelData != null) {
                                    regionData.addFeature(null, labelData);
                                }
                            }
                        }
                    } else if (regionData.kind == 2) {
                        // Process Connectors
                        JsonArray2 polygonArray = json2.getJsonArray("shapes");
                        if (polygonArray.length() > 0) {
                            for (int i2 = 0; i2 < polygonArray.length(); i2++) {
                                JsonObject2 value2 = polygonArray.getJsonObject(i2);
                                ChartSeries shapeData = readShape(value2, regionData);
                                if (shapeData != null) {
                                    regionData.overlays.add(shapeData);
                                }
                            }
                        }
                    } else if (regionData.kind == 3) {
                        // Process Figures
                        JsonArray2 shapesArray = json2.getJsonArray("shapes");
                        if (shapesArray.length() > 0) {
                            for (int i2 = 0; i2 < shapesArray.length(); i2++) {
                                JsonObject2 shapeObj = shapesArray.getJsonObject(i2);

                                // Figure out If Shape Or Region
                                if (shapeObj.map.containsKey("name") && shapeObj.getString("name") != null) {
                                    TrackItem compoundRegion = parseShape(shapeObj, regionData, multiPolygon);
                                    if (compoundRegion != null) {
                                        regionData.overlays.add(compoundRegion);
                                        regionData.addFeature(mapChart, compoundRegion);
                                    }
                                } else {
                                    ChartSeries shapeData = readShape(shapeObj, regionData);
                                    if (shapeData != null) {
                                        regionData.overlays.add(shapeData);
                                    }
                                }
                            }
                        }
                    }
                    // The region list is created on the first layer only, so a chart with no
                    // "layers" keeps mapRegions null.
                    if (mapChart.mapRegions == null) {
                        mapChart.mapRegions = new ArrayList<FeatureLayer>();
                    }
                    mapChart.mapRegions.add(regionData);
                }
            }
        } catch (Exception e) {
            // return whatever was built so far
        }
        return mapChart;
    }
}

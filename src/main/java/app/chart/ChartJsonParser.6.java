package app.chart;

import app.map.DataUtils;
import app.map.MapProjection;

import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.ColumnSettings;
import app.data.DataColumn;

import app.chart2.ChartItem;
import app.chart2.ChartView2;
import app.chart2.FlagSet;
import app.chart2.GraphView;
import app.chart2.NestedBarRenderer2;

import app.json.JsonArray2;
import app.json.JsonObject2;

import render.Rectangle;

import com.selsavan.charting.json.JSONException;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChartJsonParser implements MembersInjector {

public static void pruneMapKeys(Map markersByColumn, ChartData chartData) {

    if (markersByColumn != null && markersByColumn.size() > 0) {

        ArrayList<String> keysToRemove = new ArrayList<String>();

        keys:
        for (String key : (Set<String>) markersByColumn.keySet()) {
            if (chartData != null && key != null) {

                if (chartData.label != null && chartData.label.equals(key)) {
                    continue;
                }

                DataColumn column = null;

                if (chartData.columns != null) {
                    for (DataColumn candidate : (List<DataColumn>) chartData.columns) {
                        if (candidate.name.equals(key)) {
                            column = candidate;
                            break;
                        }
                    }
                }

                if (column != null || chartData.findColumnByName(key) != null) {
                    continue;
                }

                /* for selectable charts, the first row title should not be removed from the map */

                if (chartData.selectable &&
                        (chartData.rows != null &&
                                chartData.rows.size() > 0 &&
                                ((DataColumn) chartData.rows.get(0)).title != null &&
                                ((DataColumn) chartData.rows.get(0)).title.equals(key))) {
                    continue;
                }

                /* it's the first row, so don't remove it */

                if (chartData.getRowCount() > 0 && chartData.getRow(0).title.equals(key)) {
                    continue;
                }

                if (chartData.getExtraColumnCount() > 0) {

                    /* if the key matches an extra column, don't remove it */

                    for (int i = 0; i < chartData.getExtraColumnCount(); i++) {
                        if (key.equals(chartData.getExtraColumn(i).name)) {
                            continue keys;
                        }
                    }
                }
            }

            keysToRemove.add(key);
        }

        if (keysToRemove.size() > 0) {
            for (String key : keysToRemove) {
                markersByColumn.remove(key);
            }
        }
    }
}


public static ChartData parseChart(JsonObject2 jsonChart,
                                   String dataUid,
                                   String sectionLabel,
                                   int rowVal,
                                   int colVal,
                                   int colLabel,
                                   int colExtra,
                                   int colDate) {


    try {

        DataColumn currentRowColumn = null;

        boolean haveGroups = colLabel != -1 || colExtra != -1;

        JsonArray2 aColumns = jsonChart.map.containsKey("columns") ? jsonChart.getJSONArray("columns") : null;

        JsonArray2 aAliases = jsonChart.map.containsKey("aliases") ? jsonChart.getJSONArray("aliases") : null;

        JsonArray2 aMapParts = jsonChart.map.containsKey("mappings") && sectionLabel.equals("ordered-column-list") ? jsonChart.getJSONArray("mappings") : null;

        ArrayList<Map<String, Object>> optionList = parseFieldOptions(jsonChart);

        getMappings(jsonChart);

        /* item columns are stored in a hash table for constant time lookup */

        HashMap<String, DataColumn> oRows = new HashMap<String, DataColumn>();

        ArrayList<DataColumn> extraColumns = new ArrayList<DataColumn>();

        ArrayList<DataColumn> newColumns = new ArrayList<DataColumn>();

        int numRows = jsonChart.getInt("numRows");

        String chartDataSource = jsonChart.getString("datasource");

        ArrayList<ColumnSettings> chartColumnSettings = parseColumnMetadata(jsonChart.getInt("numColumns"), jsonChart);

        ArrayList<DataColumn> mappingContexts = null;

        String[] labels = null;

        int[] cols = null;

        boolean[] isValue = null;

        /* with more than two mappings, the columns other than item and value are mapping columns */

        if (aMapParts != null && aMapParts.length() > 2) {

            cols = new int[aMapParts.length() - 2];

            String[] mappings = new String[aMapParts.length() - 2];

            labels = new String[aMapParts.length() - 2];

            mappingContexts = new ArrayList<DataColumn>();

            isValue = new boolean[aMapParts.length() - 2];

            int mapIndex = 0;

            for (int i = 0; i < aMapParts.length(); i++) {

                /* skip the item or value columns */

                if (!aMapParts.getString(i).equalsIgnoreCase("item") && !aMapParts.getString(i).equalsIgnoreCase("value")) {

                    ColumnSettings colInfo = chartColumnSettings.get(i);

                    labels[mapIndex] = colInfo.title;

                    cols[mapIndex] = i;

                    mappings[mapIndex] = aMapParts.getString(i);

                    if (isNumericType(labels[mapIndex])) {
                        isValue[mapIndex] = true;
                    }

                    DataColumn mapColumn = new DataColumn(aColumns.getString(i), labels[mapIndex]);

                    if (aAliases != null && aAliases.getString(i) != null) {
                        mapColumn.label = aAliases.getString(i);
                    }

                    /* put the map type in as the format */

                    mapColumn.format = mappings[mapIndex];

                    if (optionList != null && optionList.get(i) != null) {
                        mapColumn.metadata = optionList.get(i);
                    }

                    mapColumn.settings = new ColumnSettings(colInfo);

                    mappingContexts.add(mapColumn);

                    mapIndex++;
                }
            }
        } else {

            /* apply the datasource to every column setting */

            if (chartColumnSettings.size() > 0) {
                if (jsonChart.map.containsKey("datasource")) {
                    for (ColumnSettings columnSetting : chartColumnSettings) {
                        columnSetting.alignment = jsonChart.getString("datasource");
                    }
                }
            }
        }

        if (aColumns == null) {
            return new ChartData(dataUid, chartDataSource, "item-value", newColumns, extraColumns, mappingContexts);
        }

        /* with a single column, the values are in that column */

        if (aColumns.length() == 1) {
            colVal = 0;
        }

        String itemLabel = "";

        if (aColumns.length() > 1) itemLabel = aColumns.getString(colVal);

        String valueFmt = null;

        if (aAliases != null && aAliases.length() > 1) {
            valueFmt = (aAliases.getString(colVal));
        }

        String valueDataType;

        if (chartColumnSettings.get(colVal) != null) {
            valueDataType = chartColumnSettings.get(colVal).title;
        } else {
            valueDataType = "STRING";
        }

        if (numRows == 0) {

            DataColumn currentValueColumn = new DataColumn(null, itemLabel, "", 0, (Cell) null, false, 0);

            currentValueColumn.settings = chartColumnSettings.get(colVal);

            currentValueColumn.dataType = valueDataType;

            if (valueFmt != null) {
                currentValueColumn.label = valueFmt;
            }

            if (optionList != null && optionList.size() > colVal && optionList.get(colVal) != null) {
                currentValueColumn.metadata = optionList.get(colVal);
            }

            extraColumns.add(currentValueColumn);

        } else {

            JsonArray2 aRows = (JsonArray2) jsonChart.get("rows");

            int colCount = 0;

            for (int rowIndex = 0; rowIndex < aRows.length(); rowIndex++) {

                JsonArray2 aRow = (JsonArray2) aRows.get(rowIndex);

                String rawValue = aRow.getString(rowVal);

                String dateColumn = null;

                if (colDate != -1) {
                    dateColumn = aRow.getString(colDate);
                }

                String labelColumn = "";

                if (colLabel != -1) {
                    labelColumn = aRow.getString(colLabel);
                }

                String extraColumn = "";

                if (colExtra != -1) {
                    extraColumn = aRow.getString(colExtra);
                }

                double column1Value = DataUtils.parseDoubleOr(aRow.getString(colVal), Double.NaN);

                Cell currentCell;

                if (Double.isNaN(column1Value)) {
                    if (valueDataType != null && valueDataType.equals("STRING")) {
                        currentCell = new Cell(aRow.getString(colVal), "STRING");
                    } else {
                        currentCell = new Cell(column1Value);
                    }
                } else {
                    currentCell = new Cell(column1Value);
                }

                /* look for an existing row using a map key */

                DataColumn row = null;

                if (haveGroups) {
                    row = oRows.get(rawValue + ":" + labelColumn + ":" + extraColumn);
                }

                int itemIndex = row != null ? row.columnIndex : colCount;

                if (currentRowColumn != null) {

                    /* grouped values of an existing item are summed below instead */

                    if (!haveGroups || row == null) {
                        currentRowColumn.putCell(currentCell, false, itemIndex);
                    }

                } else {

                    currentRowColumn = new DataColumn(null, itemLabel, "", 0, currentCell, false, itemIndex);

                    currentRowColumn.settings = chartColumnSettings.get(colVal);

                    currentRowColumn.dataType = valueDataType;

                    if (valueFmt != null) {
                        currentRowColumn.label = valueFmt;
                    }

                    if (optionList != null && optionList.size() > colVal && optionList.get(colVal) != null) {
                        currentRowColumn.metadata = optionList.get(colVal);
                    }

                    extraColumns.add(currentRowColumn);
                }

                if (row != null) {

                    if (haveGroups) {

                        /* sum the values if the row already exists */

                        Cell existingCell = (Cell) row.cells.get(0);

                        if (existingCell != null) {
                            if (Double.isNaN(existingCell.getComputedValue())) {
                                existingCell.value = currentCell.getComputedValue();
                            } else if (!Double.isNaN(currentCell.getComputedValue())) {
                                existingCell.value = existingCell.getComputedValue() + currentCell.getComputedValue();
                            }
                        }

                    } else {
                        row.putCell(currentCell, true, row.cells.size());
                    }

                } else {

                    DataColumn addedColumn = new DataColumn(aColumns.getString(rowVal), rawValue, chartColumnSettings.get(rowVal).title, colCount, currentCell, true, 0);

                    if (aAliases != null) addedColumn.setUnit(aAliases.getString(rowVal));

                    addedColumn.settings = chartColumnSettings.get(rowVal);

                    if (optionList != null && optionList.size() > rowVal && optionList.get(rowVal) != null) {
                        addedColumn.metadata = optionList.get(rowVal);
                    }

                    oRows.put(rawValue + ":" + labelColumn + ":" + extraColumn, addedColumn);

                    newColumns.add(addedColumn);

                    if (dateColumn != null && addedColumn.timestamp == 0L) {
                        Long timestamp = parseDate(dateColumn, null, null, null);
                        addedColumn.timestamp = timestamp;
                    }

                    colCount++;
                }

                /* compound columns are stored with an item per value column, keys are index based as numbers */

                if (cols != null) {

                    currentCell.children = new Cell[cols.length];

                    for (int i = 0; i < cols.length; i++) {

                        if (!isValue[i]) {

                            /* read as a string value */

                            String valueString = aRow.getString(cols[i]);

                            /* prefer the row's label or extra value when it is set */

                            if (cols[i] == colLabel && labelColumn.trim().length() > 0) {
                                valueString = labelColumn;
                            }

                            if (cols[i] == colExtra && extraColumn.trim().length() > 0) {
                                valueString = extraColumn;
                            }

                            currentCell.setChildFromText(i, valueString, labels[i]);

                        } else {

                            /* read as a number */

                            try {
                                currentCell.setNumberAt(aRow.getDouble(cols[i]), i);
                            } catch (Exception e4) {
                                currentCell.setNumberAt(Double.NaN, i);
                            }
                        }

                        if (currentCell.getChild(i) != null) {
                            mappingContexts.get(i).cells.put(rowIndex, currentCell.getChild(i));
                        }
                    }
                }
            }
        }

        /* mark the first value column */

        extraColumns.get(0).format = "VALUE";

        ChartData data = new ChartData(dataUid, chartDataSource, "item-value", newColumns, extraColumns, mappingContexts);

        data.label = aColumns.getString(colVal);

        if (chartColumnSettings.size() > colVal && chartColumnSettings.get(colVal) != null && chartColumnSettings.get(colVal).style != null) {
            data.label = chartColumnSettings.get(colVal).style;
        }

        if (aAliases != null && aAliases.getString(colVal) != null) {
            data.subtitle = aAliases.getString(colVal);
        }

        if (jsonChart.map.containsKey("projections")) {
            data.config = jsonChart.getList("projections");
        }

        oRows.clear();

        return data;

    } catch (JSONException e) {

        return null;
    }
}

public static ChartData applyRenderState(GraphView graphView,
                                          int chartType,
                                          FlagSet parsedOptions,
                                          ColumnInfo2 fields,
                                          boolean restoreSeriesItems,
                                          boolean selectionFlag) {

    Map savedOptions = graphView.savedOptions;

    graphView.refreshAfterUpdate();

    ChartData data = graphView.getActiveDataset();

    List savedSeriesList = graphView.seriesList;

    List savedSeriesItems = graphView.seriesItems;

    LinkedHashMap savedMarkers = graphView.extraMap;

    /* clear out the collections */

    graphView.resetRenderState();

    /* sets various properties */

    graphView.chartType = chartType;

    graphView.options2 = parsedOptions;

    graphView.selectionFlag = selectionFlag;

    graphView.savedOptions = savedOptions;

    ChartView2 chartView2 = null;

    if (graphView instanceof ChartView2) {
        chartView2 = (ChartView2)graphView;
    }

    ArrayList savedNames = null;

    if (data != null) {
        savedNames = data.copyNames();
    }

    if (graphView.chartTypeView != null) {
        graphView.chartTypeView.releaseData(data);
        graphView.chartTypeView = null;
    }

    ChartItem savedView = createChartModel(chartType, parsedOptions);

    if (data != null && savedNames != null)
    {
        data.selectedNames = savedNames;
    }

    if (chartView2 != null)
    {
        addRenderers(chartType, parsedOptions, chartView2, fields);

        if (savedView instanceof NestedBarRenderer2 && (chartType == 6 || chartType == 7))
        {
            ((NestedBarRenderer2)savedView).reducedLayout = true;
        }
    }

    if (savedView != null)
    {
        savedView.setHost(graphView);
    }

    graphView.chartTypeView = savedView;

    graphView.seriesList = savedSeriesList;

    graphView.setGraphOptions(savedOptions);

    if (restoreSeriesItems)
    {
        graphView.setSeriesItems(savedSeriesItems);
    }

    graphView.restoreMap(savedMarkers);

    return data;
}

public static MapProjection parseProjection(Rectangle bounds, JsonObject2 config) {

    try {

        if (config.map.containsKey("projections")) {

            JsonArray2 projections = config.getJSONArray("projections");

            if (projections.length() > 0) {

                JsonObject2 projection = projections.getJSONObject(0);

                String type = projection.getString("type");

                int projectionType;

                if (type != null && type.length() != 0) {
                    String lowerType = type.toLowerCase();
                    if ("miller".equals(lowerType)) {
                        projectionType = 6;
                    } else if ("flat".equals(lowerType)) {
                        projectionType = 3;
                    } else if ("lambert".equals(lowerType)) {
                        projectionType = 4;
                    } else if ("mercator".equals(lowerType)) {
                        projectionType = 5;
                    } else if ("albers".equals(lowerType)) {
                        projectionType = 7;
                    } else {
                        projectionType = 0;
                    }
                } else {
                    projectionType = 0;
                }

                double xMin = projection.optDouble("xmin", 0.0);
                double xMax = projection.optDouble("xmax", 0.0);
                double yMin = projection.optDouble("ymin", 0.0);
                double yMax = projection.optDouble("ymax", 0.0);
                double scale = projection.optDouble("scale", 0.0);
                projection.optDouble("xoffset", 0.0);
                projection.optDouble("yoffset", 0.0);
                double xScaleMin = projection.optDouble("xscalemin", 0.0);
                double yScaleMin = projection.optDouble("yscalemin", 0.0);
                double boundsWidth = bounds.width;

                /* only lambert and miller projections are supported */

                MapProjection mapProjection;

                if (projectionType != 4) {
                    if (projectionType != 6) {
                        return null;
                    }
                    mapProjection = new MapProjection(1);
                } else {
                    mapProjection = new MapProjection(0);
                }

                mapProjection.minX = xMin;
                mapProjection.minY = yMin;
                mapProjection.maxX = xMax;
                mapProjection.maxY = yMax;
                mapProjection.centerX = (xMin + xMax) / 2.0;
                mapProjection.scale = scale;
                mapProjection.xScaleMin = xScaleMin;
                mapProjection.yScaleMin = yScaleMin;

                return mapProjection;
            }
        }

    } catch (Exception e) {
    }

    return null;
}

public static void applyPeriodNames(ChartData dataModel, JsonObject2 config, JsonArray2 columnNames, JsonArray2 columnAliases, JsonArray2 columnRoles, boolean periodSeries) {

    if (config.map.containsKey("periodNames")) {

        ArrayList<String> periodAliases = null;

        JsonArray2 aPeriodNames = null;

        try {

            aPeriodNames = config.getJSONArray("periodNames");

        } catch (JSONException e) {

        }

        if (aPeriodNames != null) {

            ArrayList<String> periodNameList = new ArrayList<String>(aPeriodNames.length());

            for (int i = 0; i < aPeriodNames.length(); i++) {
                try {
                    periodNameList.add(aPeriodNames.getString(i));
                } catch (JSONException e) {
                }
            }

            if (config.map.containsKey("periodAliases")) {

                try {
                    aPeriodNames = config.getJSONArray("periodAliases");
                } catch (JSONException e) {
                }

                periodAliases = new ArrayList<String>(aPeriodNames.length());

                for (int i = 0; i < aPeriodNames.length(); i++) {
                    try {
                        periodAliases.add(aPeriodNames.getString(i));
                    } catch (JSONException e) {
                    }
                }
            }

            ArrayList<String> valueNames = new ArrayList<String>();

            ArrayList<String> valueAliass = new ArrayList<String>();

            if (columnRoles != null) {

                try {

                    for (int i = 0; i < columnRoles.length(); i++) {
                        if ("VALUE".equals(columnRoles.get(i).toString())) {
                            valueNames.add(columnNames.get(i).toString());
                            valueAliass.add(columnAliases.get(i).toString());
                        }
                    }

                } catch (JSONException e) {
                }
            }

            if (dataModel.columns != null) {

                if (dataModel.hasGrouping("SERIES")) {

                    for (DataColumn col : (List<DataColumn>) dataModel.columns) {

                        String stringname = col.name;

                        /* the first character is the period index */

                        int num = DataUtils.parseIntOr(stringname.substring(0, 1), -1);

                        if (num >= 0 && num < periodNameList.size() && periodNameList.get(num) != null) {

                            String baseName = stringname.substring(1);

                            col.name = androidx.core.content.a_2.C(baseName, " (", periodNameList.get(num), ")");

                            if (periodAliases != null && periodAliases.size() > num && periodAliases.get(num) != null) {
                                col.label = androidx.core.content.a_2.C(baseName, " (", periodAliases.get(num), ")");
                            }

                            col.description = baseName;
                        }
                    }

                } else {

                    for (int i = 0; i < periodNameList.size(); i++) {

                        String newPeriodName = periodNameList.get(i);

                        if (valueAliass.size() > 0 && periodSeries == true) {
                            for (int k = 0; k < valueAliass.size(); k++) {
                                DataColumn column = dataModel.findColumnByLabel(i + ":" + k);
                                if (column != null) {
                                    if (newPeriodName != null) {
                                        column.label = unnamed.StringConcat.concatThree(valueAliass.get(k), " ", newPeriodName);
                                    }
                                    if (periodAliases != null && periodAliases.size() > i && periodAliases.get(i) != null) {
                                        column.label = unnamed.StringConcat.concatThree(valueAliass.get(k), " ", periodAliases.get(i));
                                    }
                                }
                            }
                        } else {
                            DataColumn column = dataModel.findColumnByLabel("" + i);
                            if (column != null) {
                                if (newPeriodName != null) {
                                    column.label = newPeriodName;
                                }
                                if (periodAliases != null && periodAliases.size() > i && periodAliases.get(i) != null) {
                                    column.label = periodAliases.get(i);
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}

}

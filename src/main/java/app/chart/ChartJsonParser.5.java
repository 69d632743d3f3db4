package app.chart;

import app.chart2.GraphView;

import com.selsavan.charting.json.JSONException;

import dagger.MembersInjector;

import data.Attribute;
import app.data.Cell;
import app.data.CellStyle;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.ColumnSettings;

import app.json.JsonArray2;
import app.json.JsonObject2;

import app.map.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ChartJsonParser implements MembersInjector {

    // Picks the builder that fits the column mappings of the query result.
    public static ChartData buildFromMappings(JsonObject2 json, String datasource, boolean add) {
        ChartData result = null;
        try {
            ArrayList seriesIndices = new ArrayList();
            JsonArray2 mappings;
            if (json.map.containsKey("mappings")) {
                mappings = json.getJsonArray("mappings");
            } else {
                mappings = null;
            }
            int itemIndex = 0;
            int valueIndex = 0;
            int popPeriodIndex = 0;
            int popIndexIndex = 0;
            // -1 marks a group or annotation column that is absent, and the builders receive it as
            // such. The item, value and period indices default to 0 instead, so they are only
            // meaningful when the matching has* flag is set.
            int group1Index = -1;
            int group2Index = -1;
            int annotationIndex = -1;
            boolean hasSeries = false;
            boolean hasItem = false;
            boolean hasValue = false;
            boolean hasPopPeriod = false;
            boolean hasPopIndex = false;
            boolean hasGroup1 = false;
            boolean hasGroup2 = false;
            boolean hasCategory = false;
            if (mappings != null && mappings.length() > 0) {
                int idx = 0;
                while (idx < mappings.length()) {
                    String name = mappings.getValue(idx).toString();
                    if ("SERIES".equals(name)) {
                        seriesIndices.add(Integer.valueOf(idx));
                        hasSeries = true;
                    } else if ("ITEM".equals(name)) {
                        itemIndex = idx;
                        hasItem = true;
                    } else if ("VALUE".equals(name)) {
                        valueIndex = idx;
                        hasValue = true;
                    } else if ("CATEGORY".equals(name)) {
                        hasCategory = true;
                    } else if ("POP_PERIOD".equals(name)) {
                        popPeriodIndex = idx;
                        hasPopPeriod = true;
                    } else if ("POP_INDEX".equals(name)) {
                        popIndexIndex = idx;
                        hasPopIndex = true;
                    } else if ("GROUP1".equals(name)) {
                        group1Index = idx;
                        hasGroup1 = true;
                    } else if ("GROUP2".equals(name)) {
                        group2Index = idx;
                        hasGroup2 = true;
                    } else if ("ANNOTATION_DATE".equals(name)) {
                        annotationIndex = idx;
                    } else if ("XTIME".equals(name) || "BUBBLESIZE".equals(name)) {
                        // XTIME, BUBBLESIZE or LATITUDE anywhere in the mappings sends the whole
                        // result to the plain table parser, even when it follows mappings that
                        // would pick another builder.
                        return parseTableQuery(json, datasource);
                    } else if ("LATITUDE".equals(name)) {
                        return parseTableQuery(json, datasource);
                    }
                    idx++;
                }
            }
            // Branch order matters: period-over-period is tested before the grouped table because
            // both need ITEM, VALUE and SERIES. Where several SERIES columns exist, every builder
            // except buildTable gets only the first one.
            if (hasItem && hasValue && hasSeries && hasPopIndex && hasPopPeriod && !hasCategory) {
                result = buildPeriodOverPeriod(json, datasource, itemIndex, valueIndex, ((Integer) seriesIndices.get(0)).intValue(), popPeriodIndex, popIndexIndex);
            } else if (hasItem && hasSeries && hasValue && (hasGroup1 || hasGroup2)) {
                result = parseTable(json, datasource, ((Integer) seriesIndices.get(0)).intValue(), itemIndex, valueIndex, group1Index, group2Index);
            } else if (hasItem && hasSeries && hasValue) {
                result = buildFromRows(json, datasource, ((Integer) seriesIndices.get(0)).intValue(), itemIndex, valueIndex, annotationIndex);
            } else if (hasItem && hasValue && !hasCategory) {
                if (hasPopPeriod && hasPopIndex) {
                    result = buildItemPeriodOverPeriod(json, datasource, itemIndex, valueIndex, popPeriodIndex, popIndexIndex, annotationIndex, add);
                } else {
                    result = parseChart(json, datasource, "ordered-column-list", itemIndex, valueIndex, group1Index, group2Index, annotationIndex);
                }
            } else if (hasItem && hasSeries) {
                result = buildTable(json, datasource, itemIndex, seriesIndices, annotationIndex);
            } else {
                result = parseTableQuery(json, datasource);
            }
        } catch (JSONException e) {
            // Any JSON failure while building falls back to the plain table parser, so this method
            // returns that parser's result rather than throwing.
            result = parseTableQuery(json, datasource);
        }
        return result;
    }

    public static ArrayList parseFormats(JsonObject2 json) {
        HashMap map;
        try {
            if (json.map.containsKey("formats")) {
                JsonArray2 jsonArray = json.getJsonArray("formats");
                ArrayList result = new ArrayList();
                int k = 0;
                while (k < jsonArray.length()) {
                    if (jsonArray.getValue(k) instanceof JsonObject2) {
                        JsonObject2 d = jsonArray.getJsonObject(k);
                        map = new HashMap();
                        Iterator keysIterator = d.map.keySet().iterator();
                        while (keysIterator.hasNext()) {
                            String key = (String) keysIterator.next();
                            if (key.equals("tableColumn")) {
                                JsonObject2 dTableCol = d.getJsonObject(key);
                                Iterator colKeysIterator = dTableCol.map.keySet().iterator();
                                while (colKeysIterator.hasNext()) {
                                    String colKey = (String) colKeysIterator.next();
                                    // Nested tableColumn keys are flattened with a prefix. For
                                    // example, {"tableColumn": {"width": "80"}} becomes the key
                                    // "tableColumn_width".
                                    map.put("tableColumn_" + colKey, dTableCol.getString(colKey));
                                }
                            } else {
                                map.put(key, d.getString(key));
                            }
                        }
                    } else {
                        // A non-object entry still adds a null, so position k in the result stays
                        // aligned with column k; callers index this list by column.
                        map = null;
                    }
                    result.add(map);
                    k++;
                }
                return result;
            }
        } catch (JSONException e) {
        }
        // Returns null when there is no "formats" key or parsing fails part way; any entries
        // already built are discarded.
        return null;
    }

    public static ChartData removeDuplicateColumns(ChartData chartData) {
        List columns = chartData.rows;
        ArrayList ret = new ArrayList();
        HashMap remover = new HashMap();
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            Attribute col = (Attribute) it.next();
            String name = col.name;
            // The first attribute with a given name wins; cells of later ones are cleared.
            if (((Attribute) remover.get(name)) == null) {
                ret.add(col);
                remover.put(name, col);
            } else {
                col.clearCells();
            }
        }
        // The new object gets no extra columns, only the deduplicated rows and the original
        // columns.
        ChartData creator = new ChartData(chartData.dataKey, chartData.source, chartData.viewType, ret, chartData.columns, null);
        creator.timeUnit = chartData.timeUnit;
        remover.clear();
        ChartData chartData2 = chartData;
        // The input is emptied, so callers must use the returned object from here on.
        chartData2.rows = null;
        chartData2.columns = null;
        chartData2.extraColumns = null;
        return creator;
    }

    public static int getChartType(ColumnInfo2 cd) {
        int result = 0;
        if (cd.alias != null) {
            String compcmp = cd.alias.toLowerCase();
            // contains() matches substrings, so longer names are tested before names they contain.
            // For example, "hlinebar" yields 5, not 4 (linebar), 1 (hbar) or 2 (line). An alias
            // matching nothing yields 0, the same as bar.
            if (compcmp.contains("pie")) {
                result = 8;
            } else if (compcmp.contains("donut")) {
                result = 9;
            } else if (compcmp.contains("hlinebar")) {
                result = 5;
            } else if (compcmp.contains("linebar")) {
                result = 4;
            } else if (compcmp.contains("hbar")) {
                result = 1;
            } else if (compcmp.contains("bar")) {
                result = 0;
            } else if (compcmp.contains("hline")) {
                result = 3;
            } else if (compcmp.contains("line")) {
                result = 2;
            } else if (compcmp.contains("harea")) {
                result = 7;
            } else if (compcmp.contains("area")) {
                result = 6;
            } else if (compcmp.contains("comp")) {
                result = 16;
            } else if (compcmp.contains("scatter") || compcmp.contains("xy") || compcmp.contains("bubble")) {
                result = 13;
            } else if (compcmp.contains("progress") || compcmp.contains("single") || compcmp.contains("face") || compcmp.contains("textbox") || compcmp.contains("radial")) {
                result = 15;
            } else if (compcmp.contains("foldedfunnel")) {
                result = 28;
            } else if (compcmp.contains("funnelbar")) {
                result = 30;
            } else if (compcmp.contains("funnel")) {
                result = 14;
            } else if (compcmp.contains("heatmap")) {
                result = 17;
            } else if (compcmp.contains("slicer")) {
                result = 34;
            } else if (compcmp.contains("wordcloud")) {
                result = 18;
            } else if (compcmp.contains("hhistogram")) {
                result = 22;
            } else if (compcmp.contains("hboxplot")) {
                result = 21;
            } else if (compcmp.contains("histogram")) {
                result = 20;
            } else if (compcmp.contains("boxplot")) {
                result = 19;
            } else if (compcmp.contains("treemap")) {
                result = 23;
            } else if (compcmp.contains("hwaterfall")) {
                result = 25;
            } else if (compcmp.contains("waterfall")) {
                result = 24;
            } else if (compcmp.contains("calendar")) {
                result = 26;
            } else if (compcmp.contains("pareto")) {
                result = 27;
            } else if (compcmp.contains("radar")) {
                result = 29;
            }
        } else if (cd.format != null) {
            // The format is used only when no alias is set.
            result = badgeTypeCode(cd.format, cd.attributes);
        }
        return result;
    }

    public static void applyMappings(CellStyle result, GraphView view) {
        if (result.orderedAttributes != null) {
            Iterator it = result.orderedAttributes.keySet().iterator();
            while (it.hasNext()) {
                ColumnInfo2 cd = (ColumnInfo2) result.orderedAttributes.get((String) it.next());
                // A titled entry is pruned against the chart data stored under that title; an
                // untitled one uses the view's data model.
                if (cd != null && cd.properties != null && cd.title != null && result.attributes != null && result.attributes.size() > 0) {
                    pruneMapKeys(cd.properties, (ChartData) result.attributes.get(cd.title));
                } else if (cd != null && cd.properties != null && cd.title == null && view != null) {
                    pruneMapKeys(cd.properties, view.dataModel);
                }
            }
        }
    }

    public static ChartData buildFromRows(JsonObject2 json, String datasource, int seriesIndex, int itemIndex, int valueIndex, int annotationIndex) {
        try {
            HashMap seriesMap = new HashMap();
            HashMap itemsMap = new HashMap();
            ArrayList seriesColumns = new ArrayList();
            ArrayList itemColumns = new ArrayList();
            ArrayList extraColumns = new ArrayList();
            int tableCount = json.getInt("numRows");
            String source = json.getString("datasource");
            String[] mappings = getMappings(json);
            // An empty result still returns a ChartData with empty column lists rather than null.
            if (tableCount <= 0) {
                return new ChartData(datasource, source, "group-item-value", itemColumns, seriesColumns, null);
            }
            JsonArray2 tableColumns = json.getJsonArray("columns");
            ArrayList columnSettings = parseColumnMetadata(tableColumns.length(), json);
            JsonArray2 tableRows = (JsonArray2) json.getValue("rows");
            JsonArray2 aliases = json.map.containsKey("aliases") ? json.getJsonArray("aliases") : null;
            ArrayList rowMaps = parseFormats(json);
            int itemCount = 0;
            int seriesCount = 0;
            boolean hasPeriods = false;
            for (int rowCount = 0; rowCount < tableRows.length(); rowCount++) {
                JsonArray2 row = (JsonArray2) tableRows.getValue(rowCount);
                String seriesName = row.getString(seriesIndex);
                String itemName = row.getString(itemIndex);
                String valueStr = row.getString(valueIndex);
                String dateStr = null;
                if (annotationIndex != -1) {
                    dateStr = row.getString(annotationIndex);
                }
                double value = DataUtils.parseDoubleOr(valueStr, Double.NaN);
                // rows whose value is neither a number nor empty are skipped
                if (Double.isNaN(value) && (valueStr == null || valueStr.length() != 0)) {
                    continue;
                }
                Cell item = new Cell(value);
                Attribute seriesAttribute = (Attribute) seriesMap.get(seriesName);
                Attribute itemAttribute = (Attribute) itemsMap.get(itemName);
                // Positions are cross-indices: an item cell sits at its series' position and a
                // series cell at its item's position. New entries take the next free count.
                int itemPosition = itemAttribute != null ? itemAttribute.columnIndex : itemCount;
                int seriesPosition = seriesAttribute != null ? seriesAttribute.columnIndex : seriesCount;
                // an item that already holds a cell for this series gets a new column of its own
                boolean duplicateItem = false;
                if (seriesAttribute != null && itemAttribute != null && itemAttribute.getCell(seriesPosition) != null) {
                    itemPosition = itemCount;
                    duplicateItem = true;
                }
                if (seriesAttribute == null) {
                    Attribute attribute = new Attribute(tableColumns.getString(seriesIndex), seriesName, ((ColumnSettings) columnSettings.get(seriesIndex)).title, seriesCount, item, false, itemPosition);
                    attribute.settings = (ColumnSettings) columnSettings.get(seriesIndex);
                    // A column setting whose pattern equals the series name replaces the default
                    // setting of the series column. The first match wins.
                    if (columnSettings.size() > 0 && seriesName != null) {
                        ColumnSettings settings = null;
                        Iterator it = columnSettings.iterator();
                        while (it.hasNext()) {
                            ColumnSettings candidate = (ColumnSettings) it.next();
                            if (seriesName.equals(candidate.pattern)) {
                                settings = candidate;
                                break;
                            }
                        }
                        if (settings != null) {
                            attribute.settings = settings;
                        }
                    }
                    // Series take their format metadata from the value column, items from the item
                    // column.
                    if (rowMaps != null && rowMaps.size() > valueIndex && rowMaps.get(valueIndex) != null) {
                        attribute.metadata = (Map) rowMaps.get(valueIndex);
                    }
                    seriesMap.put(seriesName, attribute);
                    seriesColumns.add(attribute);
                    seriesCount++;
                } else {
                    seriesAttribute.putCell(item, false, itemPosition);
                }
                if (itemAttribute != null && !duplicateItem) {
                    itemAttribute.putCell(item, true, seriesPosition);
                } else {
                    Attribute attribute = new Attribute(tableColumns.getString(itemIndex), itemName, ((ColumnSettings) columnSettings.get(itemIndex)).title, itemCount, item, true, seriesPosition);
                    attribute.settings = (ColumnSettings) columnSettings.get(itemIndex);
                    if (rowMaps != null && rowMaps.size() > itemIndex && rowMaps.get(itemIndex) != null) {
                        attribute.metadata = (Map) rowMaps.get(itemIndex);
                    }
                    if (duplicateItem) {
                        itemsMap.put(itemName + itemsMap.size(), attribute);
                    } else {
                        itemsMap.put(itemName, attribute);
                    }
                    itemColumns.add(attribute);
                    // The annotation date is read only when an item column is created. Rows that
                    // reuse an existing item do not update its timestamp.
                    if (dateStr != null && attribute.timestamp == 0L) {
                        attribute.timestamp = parseDate(dateStr, null, null, null);
                    }
                    itemCount++;
                }
                // Period-over-period results carry the period and period index in columns 3 and 4.
                // They become two numeric child cells, and the result is marked selectable.
                if (tableColumns.length() > 3 && tableColumns.getString(3) != null && tableColumns.getString(3).equals("__domo_period") && tableColumns.getString(4) != null && tableColumns.getString(4).equals("__domo_period_index")) {
                    // Extra column headers are declared only while handling the first row, so they
                    // are not repeated per row.
                    if (rowCount == 0) {
                        extraColumns.add(new Attribute("__domo_period", "DOUBLE"));
                        extraColumns.add(new Attribute("__domo_period_index", "DOUBLE"));
                    }
                    item.children = new Cell[2];
                    for (int p = 3; p < 5; p++) {
                        item.setNumberAt(DataUtils.parseDoubleOr(row.getString(p), Double.NaN), p - 3);
                    }
                    hasPeriods = true;
                } else if (tableColumns.length() > 3) {
                    // every column besides series, item and value becomes a child cell
                    int position = 0;
                    for (int column = 0; column < tableColumns.length(); column++) {
                        if (column == seriesIndex || column == itemIndex || column == valueIndex) {
                            continue;
                        }
                        if (rowCount == 0) {
                            Attribute metaColumn = new Attribute(tableColumns.getString(column), ((ColumnSettings) columnSettings.get(column)).title);
                            metaColumn.format = mappings[column];
                            if (rowMaps != null && column < rowMaps.size() && rowMaps.get(column) != null) {
                                metaColumn.metadata = (Map) rowMaps.get(column);
                            }
                            extraColumns.add(metaColumn);
                        }
                        if (item.children == null) {
                            // The child count is the column count minus the series, item and value
                            // columns. Children keep column order without those three, e.g. with 5
                            // columns and indices 0–2 used, columns 3 and 4 fill positions 0 and
                            // 1.
                            item.children = new Cell[tableColumns.length() - 3];
                        }
                        Cell childItem;
                        // Non-numeric columns keep their text. A numeric column that fails to
                        // parse becomes a NaN cell instead of dropping the row.
                        if (!isNumericType(((ColumnSettings) columnSettings.get(column)).title)) {
                            childItem = new Cell(row.getString(column), ((ColumnSettings) columnSettings.get(column)).title);
                        } else {
                            try {
                                childItem = new Cell(row.getDouble(column));
                            } catch (Exception e) {
                                childItem = new Cell(Double.NaN);
                            }
                        }
                        item.setChildAt(position, childItem);
                        position++;
                    }
                }
            }
            ArrayList extras = extraColumns.size() == 0 ? null : extraColumns;
            // When column 1 has an alias differing from its name, series built from that column
            // take the alias.
            if (aliases != null && !tableColumns.getValue(1).equals(aliases.getValue(1))) {
                String columnName = (String) tableColumns.getValue(1);
                String alias = (String) aliases.getValue(1);
                Iterator it = seriesColumns.iterator();
                while (it.hasNext()) {
                    Attribute attribute = (Attribute) it.next();
                    if (attribute.getColumnName().equals(columnName)) {
                        attribute.alias = alias;
                    }
                }
            }
            seriesMap.clear();
            itemsMap.clear();
            ChartData ret = new ChartData(datasource, source, "group-item-value", itemColumns, seriesColumns, extras);
            // The label defaults to the value column's name and is replaced by that column's style
            // when one is set.
            ret.label = tableColumns.getString(valueIndex);
            if (columnSettings.size() > valueIndex && columnSettings.get(valueIndex) != null && ((ColumnSettings) columnSettings.get(valueIndex)).style != null) {
                ret.label = ((ColumnSettings) columnSettings.get(valueIndex)).style;
            }
            if (aliases != null && aliases.getString(valueIndex) != null) {
                ret.subtitle = aliases.getString(valueIndex);
            }
            if (rowMaps != null && rowMaps.size() > 0) {
                ret.rowMaps = rowMaps;
            }
            ret.grouped = true;
            if (json.map.containsKey("projections")) {
                ret.config = json.getJsonObject("projections");
            }
            if (hasPeriods) {
                ret.selectable = true;
            }
            return ret;
        } catch (JSONException e) {
            // Any JSON failure discards the partial result and returns null.
            return null;
        }
    }
}

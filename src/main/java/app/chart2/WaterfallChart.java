/*
 * Turns a chart's rows into a waterfall chart, where each bar starts at the previous running total
 * and ends at the new one. onDataChanged rebuilds the data model into step rows whose cell number
 * is the change and whose computedValue is the running total. Summary (total) cells are marked by
 * a first child whose text is "blue". onDataChanged calls render() before building summary rows,
 * so option-driven fields such as summaryText and showSummaryBars are already set when those rows
 * are labeled. onLayoutReady then turns each visible row into a colored rectangle and optional
 * connector segments, and onAfterDraw appends the connector path. refresh hands the chart back the
 * data held in originalData.
 */
package app.chart2;

import unnamed.TextMathUtils;
import app.canvas.CanvasSink;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.data.ChartData;
import app.data.Cell;
import app.data.ColumnSettings;
import app.data.Condition2;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;

/**
 * Chart view whose public fields are set from chart options in render and onDataChanged, then read
 * by the layout, label and data-rebuilding methods.
 */
public final class WaterfallChart extends ChartViewBase {
    /**
     * originalData is the prepared data before row limiting and is what refresh restores;
     * workingData goes from the limited copy to the rebuilt waterfall model.
     */
    public ChartData workingData, originalData;
    /**
     * Set, together with the value axis include-zero flag, only in the dont_include_zero option
     * branch.
     */
    public boolean zeroIncluded;

    /**
     * When true, a summary bar follows every group; otherwise only the last group gets one.
     */
    public boolean showSummaryBars;
    /**
     * Swaps the default fills, so increases use red and decreases use green.
     */
    public boolean negativeColorDirection;

    /**
     * summaryText defaults to the group-name token in render and labels summary rows; the hover
     * and data-label texts replace the text shown for summary cells.
     */
    public String summaryText, summaryHoverText, summaryDatalabelText, finalSummaryText, initialGroupText;

    /**
     * Start and end colors apply only to summary bars at the first and last visible positions;
     * null means the default fill is used.
     */
    public Color2 startBarFillColor;
    public Color2 endBarFillColor;
    /**
     * When set, positive and negative step colors take precedence over the green/red defaults,
     * whatever the color direction.
     */
    public Color2 positiveBarFillColor;
    public Color2 negativeBarFillColor;
    public Color2 summaryBarFillColor;

    /**
     * bridgingLinesSeries is rebuilt in onLayoutReady and is null when no adjacent pair of bars
     * exists.
     */
    public boolean bridgingLines;
    public DrawItem bridgingLinesSeries;
    /**
     * When true, the first group's step rows are left out and only its summary bar is kept.
     */
    public boolean sumInitialGroup;
    /**
     * Read from the show_variance option; switches cells to the change against the previous group
     * and enables the variance tokens in formatText.
     */
    public boolean showVariance;

    /**
     * The row last toggled in findPosition while all rows were selected, so the next click can
     * toggle it back first.
     */
    public DataColumn selectedField;

    @Override
    public final String buildRowFilter(final DataColumn column) {
        final ColumnSettings columnSettings = column.settings;
        final Condition2 conditionMolding = new Condition2(column, column.title, "EQUALS");

        // With settings present, a title that differs from the data type and a color of "numeric",
        // the condition targets the settings title; otherwise string columns compare with IN
        // instead of EQUALS.
        if(columnSettings != null && (!columnSettings.title.equals(column.dataType) && columnSettings.color != null && columnSettings.color.equals("numeric")))
            conditionMolding.column = columnSettings.title;
        else if(column.dataType.equals("STRING"))
            conditionMolding.operator = "IN";

        conditionMolding.addValue(column.name);
        // Group tag and time-series flag come from the current data model, so the filter follows
        // whichever model onDataChanged installed.
        conditionMolding.tag = chart.dataModel.filterGroup;
        conditionMolding.flagged = chart.dataModel.timeSeries;
        return ChartStrings.filterJson(conditionMolding, false);
    }

    @Override
    public final String formatLabel(final BarLayout plotItem, final Cell cell, final boolean shape) {

        if (cell != null && cell.getChild(0) != null && cell.getChild(0).text != null && cell.getChild(0).text.equalsIgnoreCase("blue")) {
            if (summaryDatalabelText != null) return summaryDatalabelText;
        }

        return plotItem.text;
    }

    @Override
    public final String formatText(final String templateText, final Cell cell, final FormatOptions optionsObject) {
        String combinedText = templateText;

         if (!showVariance){

             return combinedText;

         } else {

             // Summary cells ignore the template and show their info summary, a space, then the
             // formatted number.
             if (cell.getChild(0) != null && cell.getChild(0).text != null && cell.getChild(0).text.equalsIgnoreCase("blue")) {
                 final String formattedCellNumber = optionsObject.formatNumber(cell.number);

                 return TextMathUtils.concatThree(cell.getInfoSummary(), " ", formattedCellNumber);
             }

             //populate tokens
             if (ChartStrings.containsText(combinedText, "%_PROJECTED_VALUE")) {
                 // The projected value is the cell's bound value, which the variance pass in
                 // onDataChanged stored before overwriting the number with the change.
                 combinedText = ChartStrings.replaceIfPresent(combinedText, "%_PROJECTED_VALUE", optionsObject.formatNumber(cell.getBoundValue(true)));
             }

             if (ChartStrings.containsText(combinedText, "%_PREVIOUS_GROUP_NAME")) {
                 // Looks up the cell's group in originalData by header name; a missing group gives
                 // -1, which takes the blank branch just like the first group.
                 final int groupIndex = originalData.rows.indexOf(originalData.findRowByName(cell.getHeaderInfo()));

                 if (groupIndex > 0) {
                     combinedText = ChartStrings.replaceIfPresent(combinedText, "%_PREVIOUS_GROUP_NAME", originalData.getRow(groupIndex - 1).label);
                 } else {
                    // this is the initial group, set to blank
                     combinedText = ChartStrings.replaceIfPresent(combinedText, "%_PREVIOUS_GROUP_NAME", "");
                 }
            }

             if (ChartStrings.containsText(combinedText, "%_PREVIOUS_VALUE")) {
                 // Previous value is the projected value minus the change, e.g. 150 − 30 gives
                 // 120.
                 combinedText = ChartStrings.replaceIfPresent(combinedText, "%_PREVIOUS_VALUE", optionsObject.formatNumber(cell.getBoundValue(true) - cell.number));
             }
          }
        return combinedText;
    }

    @Override
    public final String getSummary() {
        // Summaries use the original-value token, matching the replacement render makes for the
        // plain value token.
        return "%_ORIG_VALUE";
    }

    @Override
    public final String decorateName(Cell cell, String name) {
        if (cell.getChild(0) != null && cell.getChild(0).text != null && cell.getChild(0).text.equalsIgnoreCase("blue")) {
            if (showVariance) name = "%_GROUP_NAME : %_ORIG_VALUE";
            if (summaryHoverText != null) return summaryHoverText;
        }
        return name;
    }

    @Override
    public final boolean supportsStacking() { return false;  }

    @Override
    public final void onLayoutReady(final ChartView2 canvas2D, List plotItems, final ChartAxis domainAxis, final ChartAxis rangeAxisShape, final ChartAxis rangeAxisSize) {
        // Default fills come from named chart colors, with these hex values used when the chart
        // defines none.
        final Fill greenFill = new Fill(chart.getColorOrDefault("WaterfallGreen", "#A0D771")),
                   redFill = new Fill(chart.getColorOrDefault("WaterfallRed", "#E45850")),
                   blueFill = new Fill(chart.getColorOrDefault("WaterfallBlue", "#95CBEC"));

        // Without plot items nothing is drawn, and bridgingLinesSeries keeps its earlier value.
        if(plotItems == null)
            return;

        // Bar width depends only on the plot item count, not on how many rows are visible.
        final double barRadius = computeBarWidth(plotItems.size()), containerLength = domainAxis.getSize();
        // Uses the size axis when the first visible column is enabled, otherwise the shape axis.
        ChartAxis activeAxis = chart.dataModel.firstVisibleColumn().enabled ? rangeAxisSize : rangeAxisShape;
        int renderItemCount = 0;
        // Rectangles are collected in row order so the connector loop can pair each bar with the
        // next one.
        final ArrayList cloverItems = new ArrayList<>();
        // Without an axis no bars are built, and the connector loop below finds an empty list.
        if(activeAxis != null) {
            final double axisLength = activeAxis.getSize(), axisOffset = activeAxis.getCoordinate(0);
            final int visibleCount = chart.dataModel.visibleCount;
            DataColumn subgroupObject = chart.dataModel.firstVisibleRow();
            while(subgroupObject != null) {
                final Cell titleObject = subgroupObject.firstCell();
                // titleComputed is the running total after this row and subgroupObjectNumber is
                // the step itself, e.g. 80 after a step of −20.
                final double titleComputed = titleObject.getComputedValue(), subgroupObjectNumber = titleObject.number;
                // Rows with a NaN total get no bar, but renderItemCount still advances so later
                // bars keep their domain slot.
                if(!Double.isNaN(titleComputed)) {
                    double xAnchor = domainAxis.getCoordinate(renderItemCount), yAnchor = activeAxis.getCoordinate(titleComputed);
                    final double zAnchor = activeAxis.getCoordinate(subgroupObjectNumber);
                    // The base rectangle spans from the axis to the running total; step bars are
                    // trimmed below to cover only the change.
                    final BaseRenderer rectPlane = computeBarRect(containerLength, xAnchor, axisLength, yAnchor, axisOffset, barRadius);
                    Fill fillReference;

                    // Summary bars keep the full span from the axis, so they show the total
                    // itself.
                    if(titleObject.getChild(0) != null && titleObject.getChild(0).text.equals("blue")) {
                        fillReference = summaryBarFillColor != null ? new Fill(summaryBarFillColor) : blueFill;
                        // The end check compares with visibleCount − 1, so the end color applies
                        // only when the last visible row is a summary.
                        if(renderItemCount == 0 && startBarFillColor != null) fillReference = new Fill(startBarFillColor);
                        if(renderItemCount == visibleCount - 1 && endBarFillColor != null) fillReference = new Fill(endBarFillColor);
                    } else {
                        if(subgroupObjectNumber > 0) {
                            if(canvas2D.flipped) {
                                // Horizontal layout: the width becomes the step's axis length and
                                // left moves so the bar ends at the base rectangle's right edge,
                                // e.g. right 200 and step 40 gives left 160.
                                final double widthFactor = zAnchor - axisOffset;
                                rectPlane.left = rectPlane.right() - widthFactor;
                                rectPlane.width = widthFactor;

                                // When the running total is below zero, left is recomputed from
                                // the axis length and the total's coordinate.
                                if(titleComputed < 0) rectPlane.left = axisLength + yAnchor - widthFactor;
                            }
                            else {
                                // Vertical layout: the top stays at the new total and the height
                                // shrinks to the step's extent.
                                rectPlane.height = zAnchor - axisOffset;
                                if(titleComputed < 0)
                                    rectPlane.top = axisLength - yAnchor;
                            }

                            fillReference = !negativeColorDirection ? greenFill : redFill;
                            if(positiveBarFillColor != null) fillReference = new Fill(positiveBarFillColor);
                        } else {
                            if(canvas2D.flipped) {
                                // A decrease starts at the base rectangle's right edge and extends
                                // by the step's extent.
                                rectPlane.left = rectPlane.right();
                                rectPlane.width = axisOffset - zAnchor;
                                if(titleComputed < 0) rectPlane.left = axisLength + yAnchor;
                            } else {
                                // Vertical decrease: the height is the step's extent, and top
                                // moves up by that amount so the bar covers the span the total
                                // fell through.
                                rectPlane.height = axisOffset - zAnchor;
                                rectPlane.top -= rectPlane.height;
                                if(titleComputed < 0) rectPlane.setBottom(axisLength - yAnchor);
                            }

                            fillReference = !negativeColorDirection ? redFill : greenFill;
                            if(negativeBarFillColor != null) fillReference = new Fill(negativeBarFillColor);
                        }
                    }
                    // Attaches the cell's annotation, if the chart has one, to the bar's shape.
                    PlotElement waterfallAnn = chart.findAnnotation(titleObject, false);
                    cloverItems.add(new ShapeAnnotation(this, titleObject, rectPlane, null, fillReference, null, -1, waterfallAnn));
                }

                // Advances to the next visible row; renderItemCount counts every visited row,
                // drawn or not.
                subgroupObject = chart.dataModel.nextVisibleRow(subgroupObject);
                renderItemCount++;
            }

            final ListHolder g = new ListHolder(cloverItems, null);
            chart.overlays.add(g);
        }
        // Connectors are rebuilt only while the option is on; with it off, an older series stays
        // but onAfterDraw ignores it.
        if(bridgingLines) {
            final ArrayList<PathSegment> xNodes = new ArrayList<>();
            if(cloverItems.size() > 0) {
                // Each connector joins bar i to bar i + 1, so n bars yield at most n − 1
                // connectors of two points each.
                for(int i = 0; i < cloverItems.size() - 1; i++)
                    if(cloverItems.get(i) instanceof ShapeAnnotation && cloverItems.get(i + 1) instanceof ShapeAnnotation) {
                        final BaseRenderer bounds2D = ((ShapeAnnotation) cloverItems.get(i)).bounds2;
                        final BaseRenderer viewport2D = ((ShapeAnnotation) cloverItems.get(i + 1)).bounds2;

                        // Placement depends on the sign of the left bar's step value: non-negative
                        // steps connect from their right/top edge, negative ones from their
                        // left/bottom edge.
                        if(((ShapeAnnotation)cloverItems.get(i)).value.number >= 0)
                            if(chart.isVertical()) {
                                // Vertical: the line starts at this bar's right bottom corner and
                                // runs at the same x to the next bar's top.
                                xNodes.add(new PathSegment(0, bounds2D.right(), bounds2D.bottom()));
                                xNodes.add(new PathSegment(1, bounds2D.right(), viewport2D.top));
                            } else {
                                // Horizontal: the line runs at this bar's top from its right edge
                                // to the next bar's left edge.
                                xNodes.add(new PathSegment(0, bounds2D.right(), bounds2D.top));
                                xNodes.add(new PathSegment(1, viewport2D.left, bounds2D.top));
                            }
                        else {
                            if(chart.isVertical()) {
                                xNodes.add(new PathSegment(0, bounds2D.left, bounds2D.bottom()));
                                xNodes.add(new PathSegment(1, bounds2D.left, viewport2D.top));
                            } else {
                                xNodes.add(new PathSegment(0, bounds2D.right(), bounds2D.bottom()));
                                xNodes.add(new PathSegment(1, viewport2D.left, bounds2D.bottom()));
                            }
                        }
                    }
            }
            // bridgingLinesSeries holds a path only when at least one connector exists.
            if(xNodes.size() > 0) {
                final Path2 pathObject = new Path2(xNodes);
                // All connectors share one path stroked in the chart's line color at width 1.0.
                bridgingLinesSeries = new DrawItem(pathObject, null, new StrokeStyle(chart.getLineColor(), 1.0));
            } else bridgingLinesSeries = null;
        }

        dispatchSelection(-1, null);
    }

    @Override
    public final int findPosition(final DrawItem item) {
        final Object def1 = chart.resolveItem(item);

        if(item != null && chart.host != null && chart.host.usesNativeCardBus() && def1 != null) {
            // A list may hold several columns; each DataColumn in it is toggled and the item's
            // filter is cleared.
            if(def1 instanceof List) {
                for(final Object subItem : (List)def1)
                    if(subItem instanceof DataColumn) {
                        ChartData curData = workingData;
                        // When all rows are selected and a different field was remembered, that
                        // field is toggled back first so only one row ends up changed.
                        if(curData.allSelected && selectedField != null && selectedField != subItem) curData.toggleRowAndNotify(selectedField, chart);
                        curData = workingData;
                        curData.toggleRowAndNotify((DataColumn) subItem, chart);

                        chart.setDirty(true);
                        item.filter = null;

                        // Remembers the field only while everything is still selected; otherwise
                        // the memory is cleared.
                        if(workingData.allSelected)
                            selectedField = (DataColumn)subItem;
                        else selectedField = null;
                    }

                chart.setLabel(item, true);
                return 1;
            } else {
                if(def1 instanceof DataColumn) {
                    workingData.toggleRowAndNotify((DataColumn) def1, chart);
                    chart.setDirty(true);
                    item.filter = null;

                    chart.setLabel(item, true);
                    return 1;
                } else if(def1 instanceof PlotElement) {
                    ChartData e = workingData;
                    // Plot elements toggle by their value's format info, and only when the data is
                    // selectable.
                    if(e.selectable) {
                        PlotElement p = (PlotElement) def1;
                        e.toggleRow(p.value.formatInfo, chart);
                        chart.setDirty(true);
                        item.filter = null;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public final boolean loadItems(final ArrayList xItems, final boolean resetArea) {
        if(xItems != null && xItems.size() > 0 && (chart.dataModel.getRowCount() > 1 || resetArea)) {
            final ArrayList<DataColumn> hiddenColumns = chart.dataModel.getUnselectedRows();
            String controlsJson = null;

            if(hiddenColumns != null && hiddenColumns.size() > 0) {
                final DataColumn hiddenColumn = hiddenColumns.get(0);
                controlsJson = buildRowFilter(hiddenColumn);
            }

            chart.putOptionValue("row_show_as_unfiltered", controlsJson);
        } else {
            chart.removeOption("row_show_as_unfiltered");
            chart.dataModel.clearRowSelection();
        }
        return true;
    }

    @Override
    public final void render() {
        summaryText = "%_GROUP_NAME";
        // Hosts with fewer than ten rows get a localized summary label; otherwise category data
        // turns on summary bars and initial-group summing.
        if (chart.host.maxRowCount < 10) summaryText = chart.localize("SUMMARY");
        else if (chart.dataModel.containsName("CATEGORY")) {
            showSummaryBars = true;
            sumInitialGroup = true;
        }

        if (chart.getOption("summary_hover_text") != null) {
            // Hover and data-label texts are entity-decoded, then have their line breaks
            // normalized.
            summaryHoverText = ChartStrings.decodeEntities(chart.getOption("summary_hover_text"));
            summaryHoverText = ChartStrings.normalizeLineBreaks(summaryHoverText);
        }

        if (chart.getOption("summary_datalabel_text") != null) {
            summaryDatalabelText = ChartStrings.decodeEntities(chart.getOption("summary_datalabel_text"));
            summaryDatalabelText = ChartStrings.normalizeLineBreaks(summaryDatalabelText);
        }

        // Reset on every call, so removing the color_direction option brings back the default
        // coloring.
        negativeColorDirection = false;
        // Value placeholders in chart text are rewritten to the original-value token, which the
        // waterfall keeps separate from running totals.
        chart.replaceTextPlaceholder("%_VALUE", "%_ORIG_VALUE");

        super.render();
        if(chart.hasOptions()) {
            for(final String sOption : (Set<String>) chart.getOptionKeys()) {
                final String sValue = chart.getOption(sOption);

                switch(sOption) {

                    case "summary_text":
                        summaryText = ChartStrings.decodeEntities(sValue);
                        break;

                    case "color_direction":
                        // Any value beginning with "negative", in any case, flips the coloring.
                        if(sValue.toLowerCase().startsWith("negative"))
                            negativeColorDirection = true;
                        break;

                    case "final_summary_text":
                        finalSummaryText = ChartStrings.decodeEntities(sValue);
                        break;

                    case "start_bar_color_from_value":
                        ParamChecks.isTrueString(sValue);
                        break;

                    case "initial_group_text":
                        initialGroupText = ChartStrings.decodeEntities(sValue);
                        break;

                    case "show_summary_bars":
                        showSummaryBars = ParamChecks.isTrueString(sValue);
                        break;

                    case "bridging_lines":
                        bridgingLines = ParamChecks.isTrueString(sValue);
                        break;

                    case "dont_include_zero":
                        if(ParamChecks.isTrueString(sValue)) {
                            // The axis update is skipped when no numeric value axis is found for
                            // the include-zero setting.
                            final NumericAxis flipAxis = valueAxisFor("include_zero");
                            final boolean includeZero = zeroIncluded = ParamChecks.isTrueString("false");
                            if(flipAxis != null) flipAxis.includeZero = includeZero;
                        }
                        break;

                    case "negative_bar_fill_color":
                        // Colors are parsed with the chart's color mapper; these fields stay null
                        // until their option appears.
                        negativeBarFillColor = chart.colorMapper.parseColor(sValue, false);
                        break;

                    case "start_bar_fill_color":
                        startBarFillColor = chart.colorMapper.parseColor(sValue, false);
                        break;

                    case "end_bar_fill_color":
                        endBarFillColor = chart.colorMapper.parseColor(sValue, false);
                        break;

                    case "positive_bar_fill_color":
                        positiveBarFillColor = chart.colorMapper.parseColor(sValue, false);
                        break;

                    case "summary_bar_fill_color":
                        summaryBarFillColor = chart.colorMapper.parseColor(sValue, false);
                        break;

                    case "sum_initial_group":
                        sumInitialGroup = ParamChecks.isTrueString(sValue);
                        break;

                }
            }
        }
    }

    @Override
    public final void onDataChanged(ChartData waterData) {
        ChartData updateData = waterData;
        if (updateData != null) {
            waterData.containsName("CATEGORY");

            int valueIndex = waterData.indexOfName("VALUE2");
            String valueCol = null;
            if (valueIndex != -1) {
                if (valueIndex >= waterData.columns.size() && waterData.extras != null && valueIndex < waterData.extras.size()) {
                    valueCol = (String) waterData.extras.get(valueIndex);
                }
            } else if (waterData.containsName("VALUE")) {
                if (waterData.extras != null && waterData.extras.size() > 0) valueCol = (String) waterData.extras.get(waterData.indexOfName("VALUE"));
            }

            if (chart.getOption("show_variance") != null) showVariance = ParamChecks.isTrueString(chart.getOption("show_variance"));

            // Multi-series data is pivoted on category plus VALUE1/VALUE2 when VALUE1 exists,
            // otherwise on ITEM/VALUE2.
            if (waterData.multiSeries) {
                ArrayList<Integer> indices = new ArrayList<>();
                indices.add(waterData.indexOfName("CATEGORY"));
                if(waterData.containsName("VALUE1")) {
                    indices.add(waterData.indexOfName("VALUE1"));
                    indices.add(waterData.indexOfName("VALUE2"));
                } else {
                    indices.add(waterData.indexOfName("ITEM"));
                    indices.add(waterData.indexOfName("VALUE2"));
                }

                updateData = waterData.pivot(null, indices, true);
            }

            // The number formatter is rebuilt from the first extra column's metadata, if it has
            // any.
            if (updateData.getExtraColumnCount() > 0 && ((DataColumn) updateData.extraColumns.get(0)).metadata != null) {
                chart.formatOptions = chart.buildFormatter(((DataColumn) updateData.extraColumns.get(0)).metadata);
            }

            int maxItems = chart.getRowLimit(500, 2000);
            prepareData(updateData);
            // originalData keeps the full prepared data, so refresh can restore it after limiting
            // and rebuilding.
            originalData = workingData = updateData;

            // Warns when either the row count or the widest row's cell count exceeds the limit,
            // then cuts the rows down.
            if (maxItems < updateData.getRowCount() || maxItems < updateData.maxCellCount()) chart.warnNotAllData();
            workingData = workingData.limitRows(maxItems);

            // with variance, each cell holds the change against the same item in the previous group
            if (showVariance && chart.dataModel.containsName("CATEGORY")) {
                // Holds the last computed value per item text; the first group only records
                // values, and each later group stores the difference, e.g. 100 then 130 gives a
                // change of 30.
                HashMap<String, Double> subgroupLookup = new HashMap<>();
                DataColumn orgGroupItem = workingData.firstVisibleRow();
                while (orgGroupItem != null) {
                    for (Cell cell3d : (Collection<Cell>) orgGroupItem.cells.values()) {
                        if (cell3d.getChild(0) != null) {
                            Double lastValue = subgroupLookup.get(cell3d.text);
                            if (lastValue == null) {
                                subgroupLookup.put(cell3d.text, cell3d.getChild(0).getComputedValue());
                            } else {
                                double effectiveNumber = cell3d.getChild(0).getComputedValue() - lastValue;
                                subgroupLookup.put(cell3d.text, cell3d.getChild(0).getComputedValue());
                                // The bound value is saved before the number is overwritten, so
                                // formatText can show the projected and previous values.
                                cell3d.getChild(0).boundValue = cell3d.getChildValue(0);
                                cell3d.getChild(0).number = effectiveNumber;
                                cell3d.getChild(0).text = null;
                            }
                        }
                    }
                    orgGroupItem = workingData.nextVisibleRow(orgGroupItem);
                }
            }

            ChartData curObject = workingData;
            // Category data adds the group name to the hover; variance replaces the template with
            // a multi-line one built on the variance tokens.
            chart.hoverText = "%_ITEM_NAME %_GROUP_NAME : %_ORIG_VALUE";
            if (!curObject.containsName("CATEGORY")) {
                chart.hoverText = "%_ITEM_NAME : %_ORIG_VALUE";
            }

            if (showVariance) chart.hoverText = "%_ITEM_NAME\n%_GROUP_NAME %_PROJECTED_VALUE\n%_PREVIOUS_GROUP_NAME %_PREVIOUS_VALUE\nChange %_ORIG_VALUE";

            // Must run before the rebuild below, because summaryText, showSummaryBars,
            // sumInitialGroup and finalSummaryText are set in render.
            render();

            ChartData newData = null, recalcAlpha2 = null;

            // With exactly two extra columns, cells are grouped by their text; otherwise each row
            // is treated as a group.
            if (curObject.getExtraColumnCount() == 2) {

                DataColumn stackedGroup = new DataColumn(this.summaryText, "STRING");
                recalcAlpha2 = curObject;
                // Appends a summary-titled column to the current data's columns, which changes
                // curObject itself.
                recalcAlpha2.columns.add(stackedGroup);

                ArrayList<DataColumn> recalcBaseData = new ArrayList<>();
                ArrayList<DataColumn> layerList = new ArrayList<>();
                // Groups cells by trimmed text; orderedKeys2 keeps first-seen order, because the
                // TreeMap iterates in sorted order instead.
                TreeMap<String, Object> alphaList = new TreeMap<>();
                ArrayList<String> orderedKeys2 = new ArrayList<>();
                Map metaMap = curObject.getFirstMap();

                DataColumn firstModel = curObject.getColumn(0);
                ArrayList<Integer> cellKeyList = new ArrayList<>(firstModel.cells.keySet());
                // Sorting the keys makes the running total follow the cell keys in ascending
                // order.
                Collections.sort(cellKeyList);
                for (int key : cellKeyList) {
                    Cell subCell = (Cell) firstModel.cells.get(key);
                    String subString = subCell.toTrimmedString();
                    if (alphaList.get(subString) == null) {
                        List scaleList = new ArrayList();
                        scaleList.add(subCell);
                        alphaList.put(subString, scaleList);
                        orderedKeys2.add(subString);
                    } else ((List) alphaList.get(subString)).add(subCell);
                }

                DataColumn alphaDataColumn = null;

                boolean foundRelative = false;
                int rowIndex2 = 0, subIndex = 0;
                double outputValue = 0;


                for (int a = 0; a < orderedKeys2.size(); a++) {
                    List fragmentsByKey = (List) alphaList.get(orderedKeys2.get(a));

                    DataColumn subColumn = null;
                    for (int i = 0; i < fragmentsByKey.size(); i++) {
                        Cell subCell = (Cell) fragmentsByKey.get(i);
                        Cell baseCell = subCell.getChild(0);
                        Cell cacheCell = new Cell(subCell.getChild(1));
                        // The running total accumulates child 1's computed values across all
                        // groups, e.g. 100 then −20 gives totals 100 and 80.
                        outputValue += cacheCell.getComputedValue();
                        cacheCell.computedValue = outputValue;

                        // Only the very first step is marked as a summary, so it is drawn from the
                        // axis as the starting bar.
                        if (!foundRelative) {
                            cacheCell.children = new Cell[1];
                            cacheCell.setChildFromText(0, "blue", "STRING");
                            foundRelative = true;
                        }

                        alphaDataColumn = new DataColumn("", baseCell.text, "STRING", rowIndex2, cacheCell, true, subIndex);
                        recalcBaseData.add(alphaDataColumn);
                        // The first cell of a group creates that group's series column; later
                        // cells are added to it at the shared position rowIndex2.
                        if (i == 0) {
                            subColumn = new DataColumn("", subCell.toTrimmedString(), "STRING", 0, cacheCell, false, rowIndex2);
                            subColumn.metadata = metaMap;
                            layerList.add(subColumn);
                        } else subColumn.putCell(cacheCell, false, rowIndex2);

                        rowIndex2++;
                    }

                    // A total follows the last group, or every group when showSummaryBars is on;
                    // subColumn is never null here, because every list in alphaList was created
                    // with one cell.
                    if (a == orderedKeys2.size() - 1 || showSummaryBars) {
                        Cell groupCell = new Cell(outputValue);

                        groupCell.children = new Cell[1];
                        groupCell.setChildFromText(0, "blue", "STRING");
                        DataColumn itemColumn = new DataColumn("", this.summaryText, "STRING", rowIndex2, groupCell, true, subIndex);
                        recalcBaseData.add(itemColumn);

                        subColumn.putCell(groupCell, false, rowIndex2);
                        rowIndex2++;
                    }

                    subIndex++;

                }

                newData = new ChartData(curObject.dataKey, curObject.source, "waterfall", recalcBaseData, layerList, null);
                newData.extras = curObject.extras;
                newData.filterGroup = curObject.filterGroup;

            } else {


                // Read directly from the chart option; when true, the first bar and first summary
                // keep step coloring instead of the summary marker.
                boolean startFromValue = ParamChecks.isTrueString(chart.getOption("start_bar_color_from_value"));
                DataColumn stackedGroup = new DataColumn(this.summaryText, "STRING");

                recalcAlpha2 = curObject;
                recalcAlpha2.columns.add(stackedGroup);

                boolean hasMin = false;
                Map alphaMetadata = recalcAlpha2.getFirstMap();
                int rowIndex2 = 0, subIndex = 0;
                boolean firstRow = true;
                double recalcAlpha3 = 0;
                ArrayList<DataColumn> recalcBaseData = new ArrayList<>();
                ArrayList<DataColumn> layerList = new ArrayList<>();
                DataColumn alphaDataColumn;

                int maxStackSize = 0;

                for (DataColumn row : (List<DataColumn>) recalcAlpha2.rows) {

                    ArrayList<Integer> keyList = new ArrayList<>(row.cells.keySet());
                    // Running maximum of cells per row seen so far, which later decides whether a
                    // summary gets its own series column.
                    if(keyList.size() > maxStackSize) maxStackSize = keyList.size();

                    Collections.sort(keyList);

                    DataColumn subColumn = null;

                    for (int key : keyList) {
                        Cell subCell = (Cell) row.cells.get(key), cellParent = subCell;
                        double cellComputed = (double) 0;
                        // The step comes from child 0: its text parsed as a number (0 if
                        // unparseable), else its computed value; a cell without child 0
                        // contributes 0.
                        if(subCell.getChild(0) != null) {
                            String subText = subCell.getChild(0).text;
                            if(subText != null) cellComputed = ParamChecks.parseDoubleOr(subText, 0);
                            else cellComputed = subCell.getChild(0).getComputedValue();
                        }
                        // NaN steps leave the total unchanged, e.g. 50, NaN, 25 gives totals 50,
                        // 50, 75.
                        if (!Double.isNaN(cellComputed)) recalcAlpha3 += cellComputed;
                        Cell cellChild = new Cell(cellComputed);
                        cellChild.computedValue = recalcAlpha3;

                        if(subCell.getChild(0) != null) cellChild.boundValue = subCell.getChild(0).getBoundValue(true);

                        // Only the first cell of all data gets the summary marker, and only when
                        // start_bar_color_from_value is off.
                        if(!hasMin) {
                            if (!startFromValue) {
                                cellChild.children = new Cell[1];
                                cellChild.setChildFromText(0, "blue", "STRING");
                            }
                            hasMin = true;
                        }

                        String subText = cellParent.getRawText();
                        DataColumn firstColumn = recalcAlpha2.getColumn(0);
                        alphaDataColumn = new DataColumn(firstColumn.getDisplayName(), subText, "STRING", rowIndex2, cellChild, true, subIndex);
                        if(recalcAlpha2.getColumn(0).settings != null) alphaDataColumn.settings = new ColumnSettings(recalcAlpha2.getColumn(0).settings);
                        // With sumInitialGroup on, the first group's step rows are dropped, but
                        // their values still count in the running total.
                        if(!sumInitialGroup || !firstRow) recalcBaseData.add(alphaDataColumn);

                        if (subColumn == null) {
                            // With a category column, the series column copies the row's title,
                            // name, type and settings; without one it is unnamed.
                            if(curObject.containsName("CATEGORY")) {
                                subColumn = new DataColumn(row.title, row.getDisplayName(), row.dataType, subIndex, cellChild, false, rowIndex2);
                                if (row.settings != null) {
                                    subColumn.settings = new ColumnSettings(row.settings);
                                }
                            } else subColumn = new DataColumn("", "", "STRING", 0, cellChild, false, rowIndex2);

                            subColumn.metadata = alphaMetadata;
                            layerList.add(subColumn);
                        } else subColumn.putCell(cellChild, false, rowIndex2);

                        rowIndex2++;
                    }

                    int rowCount = recalcAlpha2.getRowCount();


                    // A summary follows the last row, every row when showSummaryBars is on, or the
                    // first row when sumInitialGroup is on.
                    if (subIndex == rowCount -1 || (showSummaryBars || (firstRow && sumInitialGroup))) {
                        Cell groupCell = new Cell(recalcAlpha3);

                        // Leaves the marker off only for the first row's summary, and only when
                        // startFromValue is set.
                        if (subIndex != 0 || !startFromValue) {
                            groupCell.children = new Cell[1];
                            groupCell.setChildFromText(0, "blue", "STRING");
                        }


                        String summaryStr = this.summaryText;

                        // The last row uses finalSummaryText when configured; the first row with
                        // initial-group summing uses the localized start label on small hosts,
                        // then initialGroupText if set.
                        if(this.finalSummaryText != null && subIndex == recalcAlpha2.getRowCount()-1) {
                            summaryStr = this.finalSummaryText;
                        }

                        if( subIndex == 0 && sumInitialGroup) {
                            if(chart.host.maxRowCount < 10) summaryStr = chart.localize("START");
                            if(this.initialGroupText != null) summaryStr = this.initialGroupText;
                        }

                        // For single-series data without categories, the last summary replaces the
                        // group-name token with the localized summary word.
                        if(subIndex == recalcAlpha2.getRowCount()-1 && !chart.dataModel.containsName("CATEGORY") && row.getDisplayName().equals("series")) {
                            if(summaryStr != null && summaryStr.contains("%_GROUP_NAME")) {
                                summaryStr = summaryStr.replaceAll("%_GROUP_NAME", chart.localize("SUMMARY"));
                            }
                        }

                        String groupLabel;
                        // A template that is only the group-name token becomes the plain row name
                        // with no description; other templates get the row name substituted in and
                        // are stored as the description.
                        if(summaryStr != null && summaryStr.trim().equalsIgnoreCase("%_GROUP_NAME")) {
                            groupLabel = row.getDisplayName();
                            summaryStr = null;

                        } else {
                            if(summaryStr != null && summaryStr.contains("%_GROUP_NAME"))
                                summaryStr = summaryStr.replace("%_GROUP_NAME", row.getDisplayName());
                            groupLabel = row.getDisplayName();
                        }

                        DataColumn groupColumn = new DataColumn("", groupLabel, "STRING", rowIndex2, groupCell, true, subIndex);
                        groupColumn.title = row.title;
                        if(row.settings != null) groupColumn.settings = new ColumnSettings(row.settings);

                        if(summaryStr != null) groupColumn.description = summaryStr;
                        recalcBaseData.add(groupColumn);

                        // When every row so far has one cell, the summary gets its own series
                        // column instead of joining the row's.
                        if(maxStackSize != 1) {
                            firstRow = false;
                            subColumn.putCell(groupCell, false, rowIndex2);
                            rowIndex2++;
                        } else {
                            subColumn = new DataColumn("", groupLabel, "STRING", 0, groupCell, false, rowIndex2);
                            subColumn.metadata = alphaMetadata;
                            layerList.add(subColumn);
                            rowIndex2++;
                            firstRow = false;
                        }


                    } else firstRow=false;

                    subIndex++;
                }

                newData = new ChartData(curObject.dataKey, curObject.source, "waterfall", recalcBaseData, layerList, null);
                newData.extras = curObject.extras;
                newData.filterGroup = curObject.filterGroup;
            }

            // Disposes the limited intermediate data only when it is not the original, the new
            // model or the chart's current model.
            if (workingData != originalData && workingData != newData && workingData != chart.dataModel) workingData.dispose();
            workingData = newData;
            chart.dataModel = newData;
        }
    }

    @Override
    public final void draw(final CanvasSink g2d) {

        chart.redrawRequested = false;

        super.draw(g2d);
    }

    @Override
    public final void refresh() {
        if (originalData != null && chart.dataModel != null && chart.dataModel != originalData) chart.dataModel.dispose();

        if(originalData != null) {
            originalData.showAllRows();
            chart.dataModel = originalData;
        }

        workingData = null;
    }

    @Override
    public final void releaseData(final ChartData data) {
        super.releaseData(data);
        summaryText = null;
    }

    @Override
    public final void onAfterDraw() {
        if (bridgingLines && bridgingLinesSeries != null) {
            final List drawnItems = chart.children;
            final DrawItem seriesCopy = new DrawItem();
            if (bridgingLinesSeries.path != null) seriesCopy.path = bridgingLinesSeries.path.copy();
            if (bridgingLinesSeries.fill != null) seriesCopy.fill = bridgingLinesSeries.fill.copy();
            if (bridgingLinesSeries.stroke != null) seriesCopy.stroke = bridgingLinesSeries.stroke.copy();
            seriesCopy.id = bridgingLinesSeries.id;
            seriesCopy.name = bridgingLinesSeries.name;
            seriesCopy.group = bridgingLinesSeries.group;
            seriesCopy.style = bridgingLinesSeries.style;
            seriesCopy.filter = bridgingLinesSeries.filter;
            seriesCopy.order = bridgingLinesSeries.order;
            seriesCopy.tag = bridgingLinesSeries.tag;
            seriesCopy.data = bridgingLinesSeries.data;
            drawnItems.add(new ClipItem(seriesCopy));
        }
    }
}

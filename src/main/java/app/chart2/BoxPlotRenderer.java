/*
 * Draws a box plot in which each visible row, up to the first grouped one, is reduced to a
 * SampleStatistics summary of min, lower quartile, median, upper quartile and max. onDataChanged
 * first regroups incoming data, merging rows that share a display name and building a single label
 * column, then puts the grouped model on the chart. loadBoxes caches the summaries in boxes,
 * guarded by dataLoaded, which applyClip, isActive and onDataChanged reset so the next hitTest or
 * onLayoutReady recomputes them. render prepares styles, options and the hover template, and
 * onLayoutReady turns each summary into a BoxPlotItem overlay whose dimming dispatchSelectionItem
 * controls.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnSettings;
import app.data.DataColumn;
import app.data.Range;
import app.locale.ChartLocalization;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import render.Color2;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;

public final class BoxPlotRenderer extends ChartViewBase {
    /**
     * currentData is the data passed to onDataChanged with all rows shown; pendingData is the
     * grouped model built from it, which refresh disposes once the host no longer uses it.
     */
    public ChartData pendingData, currentData;
    public int barFillPercent;

   /**
    * One SampleStatistics per box, in the same order as x positions in onLayoutReady and items in
    * the first overlay group; releaseData sets it to null.
    */
   public ArrayList boxes;
   /**
    * True while boxes reflects the current data; loadBoxes does nothing until this is cleared
    * again.
    */
   public boolean dataLoaded;
   public Fill fillStyle;
   public StrokeStyle strokeStyle;
   /**
    * Both flags are read only when the host has options, so without options they keep their
    * earlier values.
    */
   public boolean disableWhiskerCaps;
   public boolean disableFill;

   public BoxPlotRenderer() {
      this.boxes = new ArrayList();
   }

   public void applyClip(BaseRenderer clip) {
      this.dataLoaded = false;
      super.applyClip(clip);
   }

   /**
    * Iteration stops at the first grouped row, so rows after it get no box; with no visible rows
    * the list stays empty but is still marked loaded.
    */
   public void loadBoxes() {
      if (!this.dataLoaded) {
         this.boxes.clear();

         ChartData data = this.host.dataModel;
         DataColumn row;
         for(row = data.firstVisibleRow(); row != null && !row.grouped; row = data.nextVisibleRow(row)) {
            SampleStatistics stats = new SampleStatistics(row);
            this.boxes.add(stats);
         }

         this.dataLoaded = true;
      }

   }

   public Range hitTest(ChartAxis axis, double x, double y) {
      // Reloads when the cache is empty or its size looks inconsistent with the visible row count,
      // but loadBoxes still returns at once while dataLoaded is set, so this only rebuilds after a
      // reset.
      if (this.boxes.size() == 0 || this.host.dataModel.visibleCount == 1 || this.boxes.size() == 1 && this.host.dataModel.visibleCount > 1) {
         this.loadBoxes();
      }

      // Any real value replaces these starting bounds; with no boxes the result is the inverted
      // range (Double.MAX_VALUE, -Double.MAX_VALUE).
      double maxValue = -1.7976931348623157E308;
      double minValue = Double.MAX_VALUE;
      boolean logScale = axis instanceof LogAxis;
      if (logScale) {
         // On a log axis the maximum starts at the smallest positive double, so maxima of -5 and 0
         // leave it there instead of producing a non-positive upper bound.
         maxValue = Double.MIN_VALUE;
      }

      Iterator iterator = this.boxes.iterator();

      while(iterator.hasNext()) {
         SampleStatistics stats = (SampleStatistics)iterator.next();
         if (stats.max > maxValue) {
            maxValue = stats.max;
         }

         // a log scale cannot show values at or below zero
         if (stats.min < minValue && (!logScale || stats.min > 0.0D)) {
            // For minima of -2, 0 and 4 on a log axis only 4 qualifies, so the range starts at 4.
            minValue = stats.min;
         }
      }

      return new Range(minValue, maxValue);
   }

   public Color2 getDefaultColor2() {
      return Color2.SILVER;
   }

   public void render() {
      this.fillStyle = new Fill(this.host.getColorOrDefault("BoxPlotFill", "#D9EBFD"));
      // Filtered views get a more translucent default fill.
      if (this.host.isFiltered()) {
         this.fillStyle.color.alpha = 72;
      }

      this.strokeStyle = new StrokeStyle(this.host.getColorOrDefault("BoxPlotStroke", "#73B0D7"), 1.0D);
      NumericAxis valueAxis = this.chart.getPanel(0);
      if (valueAxis != null) {
         valueAxis.includeZero = false;
      }

      this.barFillPercent = 70;
      super.render();
      // Options are applied after super.render, so they override the defaults set above.
      if (this.host.hasOptions()) {
         String option = this.host.getOption("line_color");
         if (option != null) {
            Color2 lineColor = this.host.colorMapper.parseColor(option, false);
            this.strokeStyle.color = lineColor;
            if (lineColor != null) {
               // fill_color is consulted here only when line_color parses to a color; otherwise
               // the fill follows the line color.
               option = this.host.getOption("fill_color");
               Color2 fillColor;
               if (option != null) {
                  fillColor = this.host.colorMapper.parseColor(option, false);
                  this.fillStyle.color = fillColor;
               } else {
                  // without an explicit fill, use a translucent copy of the line color
                  fillColor = lineColor.copy();
                  // Same alpha as the filtered default above, so the box stays lighter than its
                  // outline.
                  fillColor.alpha = 72;
                  this.fillStyle.color = fillColor;
               }
            }
         } else {
            option = this.host.getOption("fill_color");
            if (option != null) {
               Color2 fillColor = this.host.colorMapper.parseColor(option, false);
               this.fillStyle.color = fillColor;
            }
         }

         // Both flags go through ParamChecks.isTrueString, so an absent option yields whatever
         // that check returns for null.
         this.disableWhiskerCaps = ParamChecks.isTrueString(this.host.getOption("disable_whisker_caps"));
         this.disableFill = ParamChecks.isTrueString(this.host.getOption("disable_fill"));
      }

      // A hover template already on the host is kept; otherwise five lines are built from high to
      // low, each a localized label followed by a placeholder such as %_MEDIAN.
      if (this.host.getHoverText() == null) {
         GraphView context = this.host;
         String high = context.localize("HIGH");
         String thirdQuartile = this.host.localize("Q3");
         String median = this.host.localize("MEDIAN");
         String firstQuartile = this.host.localize("Q1");
         String low = this.host.localize("LOW");
         StringBuilder text = new StringBuilder();
         text.append(high);
         text.append(" = %_HIGH_VALUE\n");
         text.append(thirdQuartile);
         text.append(" = %_THIRD_QUARTILE\n");
         text.append(median);
         text.append(" = %_MEDIAN\n").append(firstQuartile).append(" = %_FIRST_QUARTILE\n").append(low);
         context.hoverText = text.append(" = %_LOW_VALUE").toString();
      }

   }

   /**
    * Marks the cache stale and passes the first box's series format to the host as fill color
    * before delegating; the result of super.isActive is ignored and false is always returned.
    */
   public boolean isActive() {
      this.dataLoaded = false;
      if (this.boxes != null && this.boxes.size() > 0) {
         SampleStatistics first = (SampleStatistics)this.boxes.get(0);
         if (first != null && first.series != null) {
            this.host.setFillColor(first.series.formatInfo);
         }
      }

      super.isActive();
      return false;
   }

   public void onAxisLabelChanged(ChartView2 canvas, String label, long time, ChartAxis axis) {
      // Pending host items are dropped before the base class handles the label change.
      this.host.pendingItems.clear();
      super.onAxisLabelChanged(canvas, label, time, axis);
   }

   /**
    * Puts the ungrouped data back on the chart with every row shown, then disposes the grouped
    * model unless the host still holds it.
    */
   public void refresh() {
      if (this.currentData != null) {
         this.currentData.showAllRows();
         this.chart.dataModel = this.currentData;
      }

      if (this.pendingData != null && this.pendingData != this.host.dataModel) {
         this.pendingData.dispose();
         this.pendingData = null;
      }

   }

   /**
    * Leaves boxes null, and loadBoxes, hitTest and onDataChanged dereference it, so none of them
    * may run after this.
    */
   public void releaseData(ChartData data) {
      super.releaseData(data);
      this.fillStyle = null;
      this.strokeStyle = null;
      this.boxes = null;
   }

   /**
    * Finds the item by identity in the first overlay group; returns -1 for null, non-BoxPlotItem
    * or absent items.
    */
   public int indexOfSeries(Object item) {
      if (item != null && item instanceof BoxPlotItem) {
         ArrayList overlays = this.host.overlays;
         if (overlays != null && overlays.size() > 0) {
            ListHolder group = (ListHolder)this.host.overlays.get(0);
            if (group != null) {
               for(int index = 0; index < group.items.size(); ++index) {
                  PlotElement element = (PlotElement)group.items.get(index);
                  if (item == element) {
                     return index;
                  }
               }
            }
         }
      }

      return -1;
   }

   public void dispatchSelectionItem(int selected, Object source) {
      // Selections that come from a BarSeriesLayout are ignored.
      if (source == null || !(source instanceof BarSeriesLayout)) {
         this.pushViewportSelection(!this.host.allowClick, false, false);
         ArrayList overlays = this.host.overlays;
         if (overlays != null && overlays.size() > 0) {
            ListHolder group = (ListHolder)this.host.overlays.get(0);
            if (group != null) {
               for(int index = 0; index < group.items.size(); ++index) {
                  PlotElement element = (PlotElement)group.items.get(index);
                  boolean highlightEnabled = this.host.options2.enabled;
                  ChartData data = this.host.dataModel;
                  boolean allSelected = data != null && data.allSelected;
                  // boxes other than the selected one are dimmed
                  boolean dimmed = (!highlightEnabled || !allSelected) && index != selected && selected != -1;

                  // With selected 2 and highlighting off, boxes 0 and 1 are dimmed; selected -1,
                  // or highlighting on with all rows selected, dims none.
                  if (element instanceof BoxPlotItem) {
                     ArrayList hoverItems = new ArrayList();
                     this.applyBarAction((BoxPlotItem)element, dimmed, selected, false);
                     if (hoverItems.size() > 0) {
                        this.showHoverList(this.host.canvas, hoverItems);
                     }
                  }
               }
            }
         }

         this.clearViewportSelection(false, false);
      }

   }

   public void onDataChanged(ChartData data) {
      // Read before the data is touched because it decides which rows are kept while grouping.
      boolean logScale = ParamChecks.isTrueString(this.host.getOption("log_scale_y"));
      this.boxes.clear();
      this.dataLoaded = false;
      if (data != null) {
         data.showAllRows();
         this.currentData = data;
         this.pendingData = null;
         // If updateItems assigns nothing to pendingData, the incoming data itself becomes the
         // source for grouping.
         this.chart.updateItems();
         if (this.pendingData == null) {
            this.pendingData = this.currentData;
         }

         ChartData source = this.pendingData;
         ArrayList rows = new ArrayList();
         HashMap rowsByLabel = new HashMap();
         Map metadata = source.getFirstMap();
         boolean invalidForLog = false;

         // merge rows sharing a label; on a log scale skip rows without a positive first value
         for(DataColumn row = source.firstVisibleRow(); row != null; row = source.nextVisibleRow(row)) {
            DataColumn existing = (DataColumn)rowsByLabel.get(row.getDisplayName());
            if (existing != null) {
               // copyCells reports values unfit for a log scale; the |= keeps any earlier true so
               // one warning covers all rows.
               invalidForLog |= existing.copyCells(row, true, true, logScale);
            } else {
               Cell firstCell = row.getCell(0);
               // On a log scale a row whose first cell is missing, NaN or not above zero is
               // dropped and not registered, so a later row with the same label starts the group
               // instead.
               if (!logScale || firstCell != null && !Double.isNaN(firstCell.getComputedValue()) && firstCell.getComputedValue() > 0.0D) {
                  DataColumn copy = new DataColumn(row, true);
                  rows.add(copy);
                  rowsByLabel.put(row.getDisplayName(), copy);
               }
            }
         }

         ArrayList columns = new ArrayList(1);
         // The grouped model has a single STRING column named after the source's first column,
         // with its settings copied and the source's first map as metadata.
         DataColumn labelColumn = new DataColumn(source.getColumn(0).getDisplayName(), "STRING");
         if (source.getColumn(0).settings != null) {
            labelColumn.settings = new ColumnSettings(source.getColumn(0).settings);
         }

         labelColumn.metadata = metadata;
         columns.add(labelColumn);
         // Carries the source's key, view type and display properties over so the grouped model
         // behaves like the original apart from its rows.
         ChartData grouped = new ChartData(source.dataKey, source.source, source.viewType, rows, columns, null);
         grouped.extras = source.extras;
         grouped.hidden = source.hidden;
         grouped.timeUnit = source.timeUnit;
         grouped.dirty = source.dirty;
         grouped.stepSize = source.stepSize;
         grouped.sortable = source.sortable;
         grouped.filterGroup = source.filterGroup;
         if (invalidForLog) {
            this.host.setMessage(ChartLocalization.getLocalizedValue("WARN_INVALID_FOR_LOG_SCALE", this.host.host.locale));
         }

         ChartData previous = this.pendingData;
         // An intermediate model left by updateItems is disposed, but never the incoming data, the
         // new grouped model or the host's live model.
         if (previous != this.currentData && previous != grouped && previous != this.host.dataModel) {
            previous.dispose();
         }

         this.pendingData = grouped;
         this.chart.dataModel = grouped;
      }

   }

   /**
    * Selection only takes effect on editable hosts; index -1 clears without highlighting.
    */
   public void onItemSelected(int index, CanvasSink sink, Object source) {
      if (this.host.isEditable()) {
         this.host.clearSelection();
         this.dispatchSelection(index, source);
         if (index != -1) {
            this.highlightItem(sink, source);
         }
      }

   }

   /**
    * Nothing is added when there is no data, no visible rows or no y axis.
    */
   public void onLayoutReady(ChartView2 canvas, List layers, ChartAxis xAxis, ChartAxis yAxis, ChartAxis secondaryAxis) {
      ChartData data = this.host.dataModel;
      if (data != null && data.visibleCount != 0) {
         this.loadBoxes();
         ArrayList boxes = this.boxes;
         if (yAxis != null) {
            boolean highlightEnabled = this.host.options2.enabled;
            ChartData current = this.host.dataModel;
            boolean allSelected = current != null && current.allSelected;

            double barWidth = this.computeBarWidth(boxes.size());
            double xSize = xAxis.getSize();
            ArrayList items = new ArrayList();

            for(int index = 0; index < boxes.size(); ++index) {
               SampleStatistics stats = (SampleStatistics)boxes.get(index);
               double ySize = yAxis.getSize();
               // Box i sits at the x coordinate of category index i, which is why boxes keeps row
               // order.
               double x = xAxis.getCoordinate(index);
               double maxY = yAxis.getCoordinate(stats.max);
               double minY = yAxis.getCoordinate(stats.min);
               double upperY = yAxis.getCoordinate(stats.upperQuartile);
               double lowerY = yAxis.getCoordinate(stats.lowerQuartile);
               double medianY = yAxis.getCoordinate(stats.median);
               // The whisker rectangle spans max to min, the median rectangle has zero height at
               // the median, and the box spans the two quartiles.
               BaseRenderer whiskerRect = this.computeBarRect(xSize, x, ySize, maxY, minY, barWidth);
               BaseRenderer medianRect = this.computeBarRect(xSize, x, ySize, medianY, medianY, barWidth);
               BaseRenderer boxRect = this.computeBarRect(xSize, x, ySize, upperY, lowerY, barWidth);
               double boxHeight = boxRect.height;
               // keep very flat boxes visible with a minimum height
               if (boxHeight < 3.0D && boxHeight > -3.0D) {
                  // A box 1 pixel tall is widened to 3 pixels around its centerY, so a box whose
                  // quartiles nearly coincide stays visible; negative heights down to -3 are
                  // handled the same way.
                  boxRect.top = boxRect.centerY() - 1.5D;
                  boxRect.height = 3.0D;
               }

               PlotElement annotation = this.chart.findAnnotation(stats.series, false);
               // Series with a locked layout get a highlighted copy of the fill while all rows are
               // selected and highlighting is on; all other boxes share fillStyle.
               Fill fill = highlightEnabled && allSelected && stats.series.formatInfo.lockedLayout ? new Fill(this.fillStyle.color.highlight()) : this.fillStyle;
               BoxPlotItem item = new BoxPlotItem(this, stats.series, whiskerRect, null, fill, this.strokeStyle, -1, annotation);
               // The whisker rectangle is the item's main shape, while start and end carry the box
               // and median rectangles.
               item.start = boxRect;
               item.end = medianRect;
               items.add(item);
            }

            // indexOfSeries and dispatchSelectionItem read only the first overlay group.
            this.host.overlays.add(new ListHolder(items, null));
            // Dispatching -1 draws every box undimmed at first.
            this.dispatchSelection(-1, (Object)null);
         }

      }
   }
}

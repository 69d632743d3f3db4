/*
 * Builds and redraws a chart legend. Each data row gets a swatch, a label and an optional value
 * and percentage, with optional rows for "other", "more items", a total and a scroll-up arrow.
 * Data comes from a GraphView or a GeoMapChart, and getModel prefers the GraphView. attachCanvas
 * refreshes colors and options, and layoutRows rebuilds children as ClipItems. drawRows reacts to
 * the hovered value by restyling rows, swapping in summaries and scrolling, and drawItems shifts
 * and culls rows for an attached legend. handleEvent sets the shared handled flag, and drawRows
 * reads it and clears it at its end.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.GeoMapChart;
import app.map.Node2;
import unnamed.TextMathUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * Acts as its own sizer when built attached from a map source, and createRenderer reports the
 * content size it wants.
 */
public final class ChartLegend extends FilterTool implements RendererFactory {
    /**
     * Set once drawItems has passed the row-count content size to updateScrollState, so that size
     * is computed only on the first attached draw.
     */
    public boolean frameSized;

   /**
    * One stroke shared by every separator line and the total underline; attachCanvas overwrites
    * its color with the default text color on each call.
    */
   public final StrokeStyle borderStyle = new StrokeStyle(Color2.LIGHT_GREY, 1.0D);
   public GraphView dataSource;
   public GeoMapChart altSource;
   /**
    * applyOption sets 0 for value only, 1 for value and percentage, and 2 when legend_summary is
    * "none"; mode 2 also shrinks rows and drops the per-row separator lines.
    */
   public int summaryMode;
   /**
    * When set, drawValue shows each row as a percentage of the nearest earlier ungrouped row
    * instead of its share of the total.
    */
   public boolean percentOfPrevious;
   /**
    * reset sets 12; layoutRows stops its normal layout at the row with this index, and drawRows
    * compares hovered indexes against it.
    */
   public int itemLimit;
   /** Whether the rows run past itemLimit, so that the last ones fold into the "other" entry. */
   public boolean limitOverflow;
   /**
    * Subtracted from the remaining-row count in the trailing "more items" text; reset sets 11.
    */
   public int moreOffset;
   /**
    * Left inset in units added to frame.left for every row; layoutRows widens the default of 2 to
    * 20 in summary mode 2.
    */
   public int labelColumns;
   public int labelPadding;
   /**
    * Container of the trail row; the trail row's hit area carries it as its value.
    */
   public ClipItem lastRow;
   /**
    * Holds the scroll-up arrow item so it can be removed once scrollOffset returns to 0.
    */
   public ClipItem otherRow;
   /**
    * Copy of the trail row's rectangle, where drawRows draws a hover summary for a summary-only
    * legend.
    */
   public BaseRenderer otherRect;
   /**
    * Baseline offset of text inside a row, round(0.66 × row size); for a row size of 25 it is
    * round(16.5) = 17.
    */
   public int rowHeight;
   /**
    * Width reserved at the right edge for the percent column, so values are drawn left of it.
    */
   public double percentWidth;
   /**
    * Fill that drawRow captures when its third argument is true; layoutRows reuses it for the
    * "other" rows and the row at itemLimit.
    */
   public Fill rowStyle;
   public boolean showTotal;
   public boolean percentOnly;
   /**
    * Vertical offset that centers a swatch of size gap in a row; with a row size of 25 and a gap
    * of 8 it is round(8.5) = 9.
    */
   public int rowOffset;
   public int rowSize;
   /**
    * Index of the first row the normal layout draws; clamped to 0 and moved by drawRows to follow
    * the hovered row.
    */
   public int scrollOffset;
   /**
    * Index of the previously hovered row; drawRows compares against it to tell scrolling down from
    * scrolling up.
    */
   public int lastSelectedIndex;
   /**
    * Summary item that drawRows adds on hover and removes on the next call.
    */
   public ClipItem summaryRow;
   /**
    * Rows that fit the frame, or every row when attached; the "other" layout takes one off for its
    * header.
    */
   public int visibleRowCount;
   public ClipItem totalRow;
   /**
    * Children kept aside while the "other" layout is shown, put back at the start of the next
    * drawRows.
    */
   public List savedRows;
   /**
    * Absolute sum of the summary column, replaced by the signed sum when every value is
    * non-positive.
    */
   public double totalValue;

   /**
    * A legend built on a GraphView is marked not attached, so it neither scrolls nor sizes itself.
    */
   public ChartLegend(ChartController controller, GraphView dataSource) {
      super(controller, "legend", dataSource);
      this.labelColumns = 2;
      this.totalValue = 0.0D;
      this.attached = false;
      this.dataSource = dataSource;
   }

   /**
    * Map-source legends start in mode 2 with a row size of 25; the attached check runs after the
    * mode is set.
    */
   public ChartLegend(ChartController controller, String choice, GeoMapChart dataSource) {
      super(controller, choice, dataSource);
      this.labelColumns = 2;
      this.totalValue = 0.0D;
      this.altSource = dataSource;
      this.mode = 2;
      this.size = 25;
      // An attached legend scrolls and sizes its own content.
      if (this.isAttached()) {
         this.scrollable = true;
         this.sizer = this;
      }

   }

   /**
    * For pies that group their last rows (from the item limit), a successful range selection copies the source label
    * and shows the legend; otherwise the default toggle runs.
    */
   @Override
   public void toggleRow(DataColumn column, GraphView dataSource) {
      // applyRangeSelection runs only for pie views, because the && stops the test at the
      // instanceof check.
      if (dataSource.chartTypeView instanceof PieChart2 && applyRangeSelection(column, dataSource, this.itemLimit)) {
         this.label = dataSource.label;
         this.visible = true;
      } else {
         super.toggleRow(column, dataSource);
      }

   }

   /**
    * Adds one row's swatch to group, and does nothing when trail and other are both true.
    * layoutRows passes its own trail flag as the third argument and its own other flag as the
    * seventh. Chart type 14 gets a fixed outline path, and types 23 and 28 get a square with no
    * stroke. Other types get the Path2 built from left, top and gap. Grouped columns get a white
    * fill with a one-unit outline in their color.
    */
   public void drawRow(BaseRenderer pos, int yOffset, boolean other, Fill style, StrokeStyle stroke, ClipItem group, boolean trail, DataColumn column, boolean q) {
      if (!trail || !other) {
         GraphView chart = this.dataSource;
         Path2 path;
         if (chart != null && chart.chartType == 14) {
            if (!other) {
               path = new Path2("m 0,0; l 100,0; q 70,60,70,140; l 30,140; q 30,60,0,0; z ;");
               // The fixed path is stretched into a gap × gap box at the row's left edge, yOffset
               // below its top.
               path.stretchTo(new BaseRenderer(pos.left, (double)(pos.top + (double)yOffset), this.gap, this.gap));
               DrawItem item;
               if (column.grouped) {
                  Fill iconFill = new Fill(Color2.WHITE);
                  item = new DrawItem(path, iconFill, new StrokeStyle(style.color, 1.0D));
               } else {
                  item = new DrawItem(path, style, stroke);
               }

               group.addShape(item);
            }
         } else if (chart != null && (chart.chartType == 23 || chart.chartType == 28)) {
            path = new Path2(new BaseRenderer(pos.left, (double)(pos.top + (double)yOffset), this.gap, this.gap));
            group.addShape(new DrawItem(path, style, (StrokeStyle)null));
         } else {
            if (this.dataSource != null && this.dataSource.dimUnselected) {
               // Dimming applies only on this default branch; the type-specific branches above use
               // the style as given.
               style = Fill.withDimmed(style);
            }

            // The default swatch is drawn when other is false, or when q is true even with other
            // set.
            if (!other || q) {
               DrawItem item;
               if (column.grouped) {
                  item = new DrawItem(new Path2(pos.left, pos.top + (double)yOffset, (double)this.gap), new Fill(Color2.WHITE), new StrokeStyle(style.color, 1.0D));
               } else {
                  item = new DrawItem(new Path2(pos.left, pos.top + (double)yOffset, (double)this.gap), style, stroke);
               }

               group.addShape(item);
            }
         }

         // The style is stored after any dimming, so reused "other" rows show the dimmed fill.
         if (other) {
            this.rowStyle = style;
         }

      }
   }

   @Override
   public DrawItem hitTest(int x, int y, CanvasSink outRing) {
      // Hits are passed on only when there is no GraphView or it is editable; otherwise the legend
      // reports no hit.
      return this.dataSource == null || this.dataSource.isEditable() ? super.hitTest(x, y, outRing) : null;
   }

   /**
    * With trail set, it writes "N more items", where N is the row count past the item limit,
    * floored at 0, minus moreOffset. For 30 rows, a limit of 12 and an offset of 11, that is 18 −
    * 11 = 7. Otherwise it writes the "other" row, whose value and percent labels come from
    * sumFirstRows and formatPercent.
    */
   public void drawMoreItems(CanvasSink canvas, ChartData chartData, int j, int rowHeight, BaseRenderer pos, ClipItem row, boolean trail) {
      int maxItems = this.getItemLimit();
      if (trail) {
         int remaining = this.target.dataModel.getRowCount() - this.getItemLimit();
         if (remaining < 0) {
            remaining = 0;
         }

         row.addText(new TextLabel(remaining - this.moreOffset + " " + this.target.localize("MORE_ITEMS"), this.style2, (int)pos.left, (int)pos.top + rowHeight));
      } else {
         TextLabel fillLabel;
         if (!this.isSummaryOnly()) {
            int firstRows = this.getItemLimit();
            int savedCount;
            if (this.dataSource != null) {
               savedCount = this.dataSource.savedCount;
            } else {
               savedCount = 0;
            }

            // The sum covers the first getItemLimit rows of the column at savedCount, which is 0
            // without a GraphView.
            double total = chartData.sumFirstRows(firstRows, savedCount);
            String fillText = "" + this.formatNumber(total);
            String otherText = this.formatPercent(chartData);
            if (this.percentOnly && this.summaryMode != 1) {
               fillText = otherText;
            }

            // Value labels appear only on the row at the limit, only when that row is not grouped,
            // and only when summaries are not switched off or a total is shown.
            if (j == maxItems && !chartData.getRow(maxItems).grouped && (this.summaryMode != 2 || this.showTotal)) {
               TextSize metrics;
               if (this.summaryMode == 1) {
                  metrics = canvas.measureText(otherText, this.style2);
                  row.addText(new TextLabel(otherText, this.style2, (int)Math.round(pos.right() - metrics.width), (int)pos.top + rowHeight));
                  if (this.showTotal) {
                     // With a total shown, the percent column's own width plus one line height
                     // becomes the reserved gap, so the value sits left of the percent.
                     this.percentWidth = metrics.width + metrics.height;
                  }
               }

               metrics = canvas.measureText(fillText, this.style2);
               int x = (int)Math.round(pos.right() - (metrics.width + this.percentWidth));
               fillLabel = new TextLabel(fillText, this.style2, x, (int)pos.top + rowHeight);
               row.addText(fillLabel);
            }
         }

         TextLabel label = new TextLabel(this.target.localize("OTHER"), this.style2, (int)pos.left + 18, (int)pos.top + rowHeight);
         // Without a total, a row other than the limit row reads as a count. The count is rowCount
         // − j, capped at (limit − j) + 1. For 40 rows, j = 10 and a limit of 12, min(30, 3) = 3
         // gives "3 more items".
         if (!this.showTotal && j != maxItems) {
            int allowed = chartData.getRowCount() - j;
            int available = maxItems - j;
            if (available < allowed) {
               allowed = available + 1;
            }

            label = new TextLabel(allowed + " " + this.target.localize("MORE_ITEMS"), this.style2, (int)pos.left, (int)pos.top + rowHeight);
         }

         row.addText(label);
      }

   }

   /**
    * Writes a row's value, its percentage and a label truncated to fit. x starts at the right edge
    * and moves left of the value text when one is drawn, so the label fills the space between left
    * + 23 and x.
    */
   public void drawValue(CanvasSink buffer, int rowHeight, BaseRenderer pos, double second, int j, Cell cell, ClipItem row, boolean trail) {
      int x = (int)Math.round(pos.right());
      if (cell.formatInfo != null && !cell.formatInfo.grouped && (this.summaryMode != 2 || this.showTotal)) {
         String number = this.formatNumber(cell.number);
         double total = cell.displayInfo.sumAbsoluteValues(25000, true);
         // The share is the cell's number over its displayInfo's absolute sum, and it is 0 when
         // that sum is not positive.
         double percentOf = total > 0.0D ? cell.number / total : 0.0D;
         double percentValue = 100.0D;
         double percentShare = percentOf * 100.0D;
         // Percent of previous: 100 × current ÷ nearest earlier ungrouped row's computed value. A
         // previous of 200 and a current of 50 give 25. The value stays 100 for the first row,
         // when no ungrouped row precedes, or when the previous is 0.
         if (this.percentOfPrevious) {
            if (j > 0) {
               // nearest earlier row that is not grouped
               double prevValue = Double.NaN;

               for(int changeFromPrevious = j - 1; changeFromPrevious >= 0; --changeFromPrevious) {
                  if (!this.getModel().getRow(changeFromPrevious).grouped) {
                     prevValue = this.getModel().getRow(changeFromPrevious).firstCell().getComputedValue();
                     break;
                  }
               }

               if (!Double.isNaN(prevValue)) {
                  double currentValue = this.getModel().getRow(j).firstCell().getComputedValue();
                  if (prevValue != 0.0D) {
                     percentValue = 100.0D * (currentValue / prevValue);
                  }

                  // A negative number forces the result negative even when the ratio is positive;
                  // a current of −50 over 200 shows −25.
                  if (percentValue > 0.0D && this.getModel().getRow(j).firstCell().number < 0.0D) {
                     percentValue *= -1.0D;
                  }
               }
            }

            percentShare = percentValue;
         }

         String percent = "" + this.numberFormatter.formatWithPercent(percentShare, false);
         // With a total shown, the target's formatter is used in place of the legend's abbreviated
         // copy.
         if (this.showTotal) {
            percent = "" + this.target.numberFormatter.formatWithPercent(percentShare, false);
         }

         // The sign is appended only when the formatter left it off; an empty result stays empty.
         if (!percent.endsWith("%") && percent.length() > 0) {
            percent = percent + "%";
         }

         // Time-based cells drawn with trail false show the aggregate percentage from
         // formatPercent in place of their own share.
         if (!trail && cell.formatInfo != null && cell.formatInfo.timeBased) {
            percent = this.formatPercent(this.getModel());
         }

         if (this.percentOnly && this.summaryMode != 1) {
            number = percent;
         }

         TextSize metrics;
         // In mode 1 the percent is right-aligned at the edge, and the value is right-aligned
         // `second` units to its left.
         if (this.summaryMode == 1) {
            metrics = buffer.measureText(percent, this.style2);
            row.addText(new TextLabel(percent, this.style2, (int)Math.round(pos.right() - metrics.width), (int)pos.top + rowHeight));
            if (this.showTotal) {
               second = metrics.width + metrics.height;
            }
         }

         metrics = buffer.measureText(number, this.style2);
         x = (int)Math.round(pos.right() - (metrics.width + second));
         row.addText(new TextLabel(number, this.style2, x, (int)pos.top + rowHeight));
      }

      String title = cell.getInfoDisplay();
      // Text starts at left + 18 after the swatch, and the extra 5 units give the truncation a
      // margin before the value.
      String desc = ChartStrings.truncateToWidth(x - (pos.left + 23.0D), this.style2, buffer, title);
      row.addText(new TextLabel(desc, this.style2, (int)pos.left + 18, (int)pos.top + rowHeight));
   }

   /**
    * Rebuilds children for the normal layout, starting at scrollOffset, or for the "other" layout
    * when other is true, starting at itemLimit. It sets row size, row count and position, builds
    * the optional total row, then adds one ClipItem per row plus separator lines and a scroll
    * arrow. With a total shown, only the total row is kept at the end.
    */
   public void layoutRows(int itemLimit, boolean other) {
      CanvasSink bg = this.canvas;
      this.style2.color = this.getTextColor();
      boolean cardBus = this.host.usesNativeCardBus();
      // Mode 2 shrinks rows by 3 when gap is 6 (the useLargeFont setting) and by 6 otherwise. Size
      // 21 becomes 15, and size 15 becomes 12.
      int baseSize = this.summaryMode == 2 ? (this.gap == 6 ? this.size - 3 : this.size - 6) : this.size;
      this.rowSize = baseSize;
      int cols = this.labelColumns;
      if (this.summaryMode == 2 && cols == 2) {
         cols = 20;
      }

      this.rowHeight = (int)Math.round((double)baseSize * 0.66D);
      // The previous row items are disposed before anything is rebuilt.
      ParamChecks.disposeAll(this.children);
      ClipItem backdrop = new ClipItem();
      ChartData chartData = this.getModel();
      if (this.target != null && chartData != null) {
         int totalRows = chartData.getRowCount();
         // When every row fits within the limit plus one, the limit becomes the 100000 sentinel
         // and limitOverflow is false. With a limit of 12, 12 rows take the sentinel and 13 keep
         // the limit.
         if (totalRows < itemLimit + 1) {
            itemLimit = 100000;
         }
         this.limitOverflow = itemLimit != 100000;

         FormatOptions savedOptions = this.target.numberFormatter;
         // A copy of the target's formatter is taken so that forceAbbreviation below leaves the
         // target's own formatter as it was.
         this.numberFormatter = new FormatOptions(savedOptions);
         String pv_option = null;
         String val_option = null;
         if (this.dataSource != null) {
            pv_option = this.dataSource.getOption("pv_decimal_places");
            val_option = this.dataSource.getOption("val_decimal_places");
         }

         if (this.summaryMode == 1) {
            boolean pv = pv_option == null || pv_option.equalsIgnoreCase("Default");
            boolean val = val_option == null || val_option.equalsIgnoreCase("Default");
            // Abbreviation is forced only when both decimal-place options are absent or "Default".
            if (pv && val) {
               this.numberFormatter.forceAbbreviation();
            }
         }

         // The count is truncated; a frame of 220 with rows of 25 gives (200 / 25) = 8.
         this.visibleRowCount = (int)((this.frame.height - 20.0D) / (double)this.rowSize);
         if (this.isAttached()) {
            this.visibleRowCount = totalRows;
         }

         if (other) {
            --this.visibleRowCount;
         }

         int rows = this.visibleRowCount;
         // The "other" layout gives up one more row and caps the rest at the rows past the item
         // limit, floored at 0.
         if (other) {
            --rows;
            int adjustedRows = this.target.dataModel.getRowCount() - this.getItemLimit();
            if (adjustedRows < 0) {
               adjustedRows = 0;
            }

            if (adjustedRows < rows) {
               rows = adjustedRows;
            }
         } else {
            int endRow;
            // The normal layout ends at the limit row, index itemLimit, included. With a limit of
            // 12, scrollOffset 5 and 10 rows, 5 + 10 > 13 cuts rows to 8.
            if (itemLimit != 100000) {
               endRow = itemLimit + 1;
            } else {
               endRow = totalRows;
            }

            if (this.scrollOffset + rows > endRow) {
               rows = endRow - this.scrollOffset;
            }
         }

         if (this.showTotal && rows < 1) {
            rows = 1;
         }

         // Block height for centering; if it overflows the frame it falls back to the visible
         // count times the row size.
         int H = this.rowSize * rows;
         if (other) {
            H += this.rowSize;
         }

         if ((double)H > this.frame.height) {
            H = this.visibleRowCount * this.rowSize;
         }

         int y = (int)this.frame.top;
         // Centering applies only when enabled, and the result never starts above the frame top.
         if (this.enabled) {
            y += (int)Math.round((this.frame.height - (double)H) / 2.0D);
         }

         if ((double)y < this.frame.top) {
            y = (int)this.frame.top;
         }

         // pos is the first row's rectangle, inset by cols on the left and by cols plus
         // labelPadding in width; each row moves it down by rowSize.
         BaseRenderer pos = new BaseRenderer((double)((int)this.frame.left + cols), (double)y, this.frame.width - (double)(cols + this.labelPadding), (double)this.rowSize);
         // An attached legend whose rows overflow the frame is narrowed by 14 units.
         if (this.isAttached() && (double)H > this.frame.height) {
            pos.width -= 14.0D;
         }

         StrokeStyle stroke = this.borderStyle;
         if (this.showTotal) {
            FormatOptions prev = this.target.numberFormatter;
            FormatOptions format = new FormatOptions(prev);
            // Values −3 and −7 give an absolute sum of 10 and a signed sum of −10, so totalValue
            // becomes −10. The label shows the signed sum through a fresh copy of the target's
            // formatter.
            this.totalValue = chartData.getColumn(this.dataSource != null ? this.dataSource.savedCount : 0).sumAbsoluteValues(25000, false);
            double total = chartData.getColumn(this.dataSource != null ? this.dataSource.savedCount : 0).sumValues(false);
            if (total < 0.0D && -1.0D * total == this.totalValue) {
               this.totalValue = total;
            }

            this.totalRow = new ClipItem();
            double h = this.style2.computeLineHeight(bg);
            TextLabel item = new TextLabel(this.target.localize("TOTAL"), this.style2, (int)pos.left, (int)pos.top + this.rowHeight);
            this.totalRow.addText(item);
            String totalText = format.formatNumber(total);
            TextSize size = bg.measureText(totalText, this.style2);
            // This right-aligns the total using the percentWidth left from the previous layout,
            // since the reset comes further down.
            int x = (int)Math.round(pos.right() - (size.width + this.percentWidth));
            this.totalRow.addText(new TextLabel(totalText, this.style2, x, (int)pos.top + this.rowHeight));
            // The underline sits one line height plus 5 units below the row top.
            DrawItem line = new DrawItem(new Path2(pos.left, pos.top + h + 5.0D, pos.right(), pos.top + h + 5.0D), (Fill)null, stroke);
            this.totalRow.addShape(line);
         }

         this.rowOffset = (int)Math.round(((double)this.rowSize - (double)this.gap) / 2.0D);
         // percentWidth is reset, and mode 1 then measures sample text to reserve the percent
         // column.
         this.percentWidth = 0.0D;
         if (this.summaryMode == 1) {
            TextSize measure = null;
            // The sample is "55.5%" unless pv_decimal_places holds a non-default value. "None"
            // gives "55%", and any other value is joined between "55" and "%".
            if ((pv_option == null || pv_option.equalsIgnoreCase("Default")) && (val_option == null || val_option.equalsIgnoreCase("Default"))) {
               measure = bg.measureText("55.5%", this.style2);
            } else if (pv_option != null && !pv_option.equalsIgnoreCase("Default")) {
               if (pv_option.equalsIgnoreCase("None")) {
                  measure = bg.measureText("55%", this.style2);
               } else {
                  measure = bg.measureText(TextMathUtils.concatWithBuilder("55", pv_option, "%"), this.style2);
               }
            } else {
               measure = bg.measureText("55.5%", this.style2);
            }

            this.percentWidth = measure.width + measure.height;
         }

         // The "other" layout adds a header row in text style 6. In modes other than 2 a line goes
         // above it, and in mode 2 a line goes below it. pos then moves down one row, shrunk the
         // same way as the row size in mode 2.
         if (other) {
            int rowHeight = this.rowHeight;
            if (this.summaryMode != 2) {
               backdrop.addShape(new DrawItem(new Path2(pos.left, pos.top, pos.right(), pos.top), (Fill)null, stroke));
            }

            ClipItem group = new ClipItem();
            TextStyle2 altStyle = this.style2.copy();
            altStyle.style = 6;
            group.addText(new TextLabel(this.target.localize("CATEGORIES_IN_OTHER"), altStyle, (int)pos.left, (int)pos.top + rowHeight));
            int plusY = this.size;
            if (this.summaryMode == 2) {
               plusY = this.gap == 6 ? plusY - 3 : plusY - 6;
            }

            pos.translate(0.0D, (double)plusY);
            if (this.summaryMode == 2) {
               group.addShape(new DrawItem(new Path2(pos.left, pos.top, pos.right(), pos.top), (Fill)null, stroke));
            }

            this.children.add(group);
         }

         if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         // Back at the top, the scroll-up arrow from the last layout is taken out of children.
         if (this.scrollOffset == 0 && this.otherRow != null) {
            this.children.remove(this.otherRow);
            this.otherRow = null;
         }

         ClipItem clipContainer = null;
         int firstRow;
         if (other) {
            firstRow = itemLimit;
         } else {
            firstRow = this.scrollOffset;
         }

         // The loop walks rows from firstRow until getRow returns null or the row-count check
         // below breaks out.
         for(DataColumn row = chartData.getRow(firstRow); row != null; row = chartData.getRow(firstRow)) {
            int columnIndex = row.columnIndex;
            int rowIndex = row.rowCount;
            // With a map source, the row's rowCount is used as the column index for cell lookup
            // and for drawValue.
            if (this.altSource != null) {
               columnIndex = rowIndex;
            }

            // A normal row is the trail row when it is the last visible one and more rows follow.
            // With offset 0, 8 rows and 20 in total, row 7 is the trail row. In the "other" layout
            // the trail row is at itemLimit + visibleRowCount − 2, when that sum does not exceed
            // the total.
            boolean trail = !other && firstRow == this.scrollOffset + rows - 1 && firstRow < totalRows - 1;
            if (other) {
               int limitWithOther = itemLimit + this.visibleRowCount;
               trail = firstRow == limitWithOther - 2 && limitWithOther <= totalRows;
            }

            Cell cell = chartData.getCell(columnIndex, this.dataSource != null ? this.dataSource.savedCount : 0);
            // Stops after the visible rows of the normal layout, or past the visible range of the
            // "other" layout.
            if (firstRow >= this.scrollOffset + rows && !other || other && firstRow > itemLimit + this.visibleRowCount - 2) {
               break;
            }

            clipContainer = new ClipItem();
            if (this.summaryMode != 2) {
               clipContainer.addShape(new DrawItem(new Path2(pos.left, pos.top, pos.right(), pos.top), (Fill)null, stroke));
            }

            // Locked rows are muted only when the host uses the native card bus.
            boolean locked = cardBus && row.lockedLayout;
            Fill fillStyle;
            StrokeStyle strokeStyle;
            if (this.dataSource != null) {
               String matching = this.dataSource.dataModel.label;
               // A legacy view with no model label matches colors by the cell's header info.
               if (matching == null && "legacy".equals(this.dataSource.dataModel.viewType)) {
                  matching = cell.getHeaderInfo();
               }

               Color2 rgb = this.dataSource.getSeriesColor(cell, matching, rowIndex);
               fillStyle = new Fill(rgb);
               if (locked) {
                  Color2 muted = fillStyle.color.muted();
                  fillStyle = new Fill(muted);
               }

               // Dimmed fills also get a stroke in the same paint; undimmed rows have none.
               if (this.dataSource.dimUnselected) {
                  fillStyle = Fill.withDimmed(fillStyle);
                  strokeStyle = StrokeStyle.fromPaint(fillStyle, (StrokeStyle)null);
               } else {
                  strokeStyle = null;
               }
            } else if (this.altSource == null) {
               fillStyle = null;
               strokeStyle = null;
            } else {
               Color2 rgb = this.altSource.getSymbolColor(row.getDisplayName());
               fillStyle = new Fill(rgb);
               strokeStyle = null;
            }

            // "Other" rows reuse the captured fill, dimmed again when the source dims unselected
            // items.
            if (other && this.rowStyle != null) {
               if (this.dataSource != null && this.dataSource.dimUnselected) {
                  fillStyle = Fill.withDimmed(this.rowStyle);
                  strokeStyle = StrokeStyle.fromPaint(fillStyle, strokeStyle);
               } else {
                  fillStyle = this.rowStyle;
               }
            }

            // The row at itemLimit also takes the captured fill, and the last argument tells
            // drawRow whether this is that row.
            if ((other || firstRow == itemLimit) && this.rowStyle != null) {
               this.drawRow(pos, this.rowOffset, trail, this.rowStyle, strokeStyle, clipContainer, other, row, firstRow == itemLimit);
            } else {
               this.drawRow(pos, this.rowOffset, trail, fillStyle, strokeStyle, clipContainer, other, row, firstRow == itemLimit);
            }

            // The trail row's rectangle and container are kept. drawRows draws a hover summary over
            // otherRect, and the trail row's hit area carries lastRow as its value.
            if (trail) {
               this.drawMoreItems(bg, chartData, firstRow, this.rowHeight, pos, clipContainer, other);
               this.otherRect = pos.copy();
               this.lastRow = clipContainer;
            } else {
               // percentWidth is passed as the width reserved right of the value.
               this.drawValue(bg, this.rowHeight, pos, this.percentWidth, columnIndex, cell, clipContainer, other);
            }

            if (!other) {
               // transparent hit area covering the whole row
               BaseRenderer rd = new BaseRenderer(pos.left, pos.top + 1.0D, pos.width, (double)this.rowSize);
               Path2 pThis = new Path2(rd);
               DrawItem fThis = new DrawItem(pThis, new Fill("#00000000"), (StrokeStyle)null);
               PlotElement cc = null;
               // The search runs backwards through the first overlay's items, from min(firstRow,
               // size − 1), for the element whose info level equals firstRow.
               if (this.dataSource != null) {
                  int index = firstRow;
                  if (firstRow >= ((ListHolder)this.dataSource.overlays.get(0)).items.size()) {
                     index = ((ListHolder)this.dataSource.overlays.get(0)).items.size() - 1;
                  }

                  while(index >= 0) {
                     PlotElement item = (PlotElement)((ListHolder)this.dataSource.overlays.get(0)).items.get(index);
                     if (item.value.getInfoLevel() == firstRow) {
                        cc = item;
                        break;
                     }

                     --index;
                  }
               }

               // The trail row carries lastRow unless it is the limit row. Otherwise the row
               // carries the matching element, or a new selected PlotElement built from the cell
               // and its fill.
               if (trail && firstRow != itemLimit) {
                  clipContainer.addShapeWithValue(fThis, this.lastRow);
               } else if (cc != null) {
                  clipContainer.addShapeWithValue(fThis, cc);
               } else {
                  PlotElement newItem = new PlotElement(cell, fillStyle, null, null);
                  newItem.selected = true;
                  clipContainer.addShapeWithValue(fThis, newItem);
               }
            }

            this.children.add(clipContainer);
            pos.translate(0.0D, (double)this.rowSize);
            ++firstRow;
         }

         // A closing line is drawn under the last row at pos, which has already moved below it.
         ClipItem finalRow = clipContainer;
         if (this.summaryMode != 2 && finalRow != null) {
            finalRow.addShape(new DrawItem(new Path2(pos.left, pos.top, pos.right(), pos.top), (Fill)null, stroke));
         }

         // Scrolled-down, unattached normal layouts get an open chevron above the first row, from
         // y − 4 up to y − 9. Its 30 × 10 hit box carries the legend itself as its value.
         if (this.scrollOffset > 0 && !other && !this.isAttached()) {
            int x = (int)pos.left;
            ClipItem arrows = new ClipItem();
            Path2 path = new Path2();
            path.addSegment(new PathSegment(0, x + 10, (double)(y - 4)));
            path.addSegment(new PathSegment(1, x + 15, (double)(y - 9)));
            path.addSegment(new PathSegment(1, x + 20, (double)(y - 4)));
            path.open = true;
            BaseRenderer clearBounds = new BaseRenderer((double)x, (double)(y - 10), 30.0D, 10.0D);
            Color2 c;
            // The arrow uses the source's text color, or black when there is none.
            if (this.dataSource != null && this.dataSource.getTextColor() != null) {
               c = this.dataSource.getTextColor();
            } else {
               c = new Color2("#000000");
            }

            arrows.addShape(new DrawItem(path, (Fill)null, new StrokeStyle(c, 1.0D)));
            DrawItem fThis = new DrawItem(clearBounds, Fill.CLEAR_FILL, (StrokeStyle)null);
            arrows.addShapeWithValue(fThis, this);
            this.otherRow = arrows;
            arrows.value = arrows;
            this.children.add(arrows);
         }
      }

      // The backdrop holds only the "other" header's top line; it goes first in children so the
      // rows draw over it.
      if (!this.isAttached()) {
         if (backdrop.shapes != null && backdrop.shapes.size() > 0) {
            this.children.add(0, backdrop);
         } else if (backdrop.textItems != null && backdrop.textItems.size() > 0) {
            this.children.add(0, backdrop);
         }
      }

      // With a total shown, the laid-out rows are dropped and only the total row stays; drawRows
      // swaps in a per-item summary on hover.
      if (this.showTotal) {
         ParamChecks.disposeAll(this.children);
         this.children.add(this.totalRow);
      }

   }

   public ChartData getModel() {
      if (this.dataSource != null) {
         return this.dataSource.dataModel;
      } else {
         return this.altSource != null ? this.altSource.legendData : null;
      }
   }

   /**
    * Summary-only legends use 50000 in place of itemLimit.
    */
   public int getItemLimit() {
      return this.isSummaryOnly() ? 50000 : this.itemLimit;
   }

   /**
    * percent = sumFirstRows ÷ total sum × 100, or 0 when the total sum is 0. A sum of 30 out of
    * 120 gives 25, formatted as "25%" once the sign is appended.
    */
   public String formatPercent(ChartData chartData) {
      int firstRows = this.getItemLimit();
      int savedCount;
      if (this.dataSource != null) {
         savedCount = this.dataSource.savedCount;
      } else {
         savedCount = 0;
      }

      double total = chartData.sumFirstRows(firstRows, savedCount);
      double totalSum = chartData.getTotalSum();
      double percent = totalSum != 0.0D ? total / totalSum * 100.0D : 0.0D;
      String percentString = "" + this.numberFormatter.formatWithPercent(percent, false);
      if (this.showTotal) {
         percentString = "" + this.target.numberFormatter.formatWithPercent(percent, false);
      }

      if (!percentString.endsWith("%") && percentString.length() > 0) {
         percentString = percentString + "%";
      }

      return percentString;
   }

   @Override
   public boolean applyOption(String prop) {
      String value = this.getOption(prop);
      boolean reloadChart = false;
      if (prop.equals("fnl_legend_pct")) {
         reloadChart = true;
         this.percentOfPrevious = value.toLowerCase().equals("percent of previous");
      }

      if (prop.equals("fnl_display_in_legend")) {
         reloadChart = true;
         if (value.toLowerCase().equals("value and percentage")) {
            this.summaryMode = 1;
         } else {
            this.summaryMode = 0;
         }

         this.percentOnly = value.toLowerCase().equals("percentage only");
      }

      if (prop.equals("legend_summary") && value.toLowerCase().equals("none")) {
         this.summaryMode = 2;
      }

      if (prop.equals("legend_font_family")) {
         this.style2.family = value;
      }

      if (prop.equals("legend_font_face")) {
         int style = TextStyle2.parseStyle(0, value);
         this.style2.style = style;
      }

      if (prop.equals("legend_font_size")) {
         double size = TextStyle2.parseSize(value);
         this.style2.setSize(size);
      }

      if (ParamChecks.isTrueString(this.target.getOption("legacy_funnel")) && this.target.host.maxRowCount < 6) {
         this.summaryMode = 1;
         this.percentOnly = true;
         this.percentOfPrevious = false;
      }

      return reloadChart;
   }

   /**
    * True for a map source or for a GraphView of chart type 14.
    */
   public boolean isSummaryOnly() {
      if (this.altSource == null && (this.dataSource == null || this.dataSource.chartType != 14)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void applyAllOptions() {
      // Chart type 14 with a maxRowCount under 2 is switched to percent only before the inherited
      // options are applied.
      if (this.dataSource != null && this.dataSource.chartType == 14 && this.dataSource.host.maxRowCount < 2) {
         this.percentOnly = true;
         this.percentOfPrevious = false;
      }

      super.applyAllOptions();
   }

   public void useSmallFont() {
      // layoutRows checks gap == 6 to tell useLargeFont's setting from this one.
      this.style2.setSize(10.0D);
      this.gap = 8;
      this.size = 21;
   }

   public void useLargeFont() {
      this.style2.setSize(9.0D);
      this.gap = 6;
      this.size = 15;
   }

   @Override
   public void reset() {
      super.reset();
      this.itemLimit = 12;
      this.moreOffset = 11;
      this.labelColumns = 2;
      this.labelPadding = 0;
   }

   @Override
   public void setLabel(DrawItem thisShape, boolean duplicate) {
      if (this.dataSource != null) {
         Object selectedItem = this.dataSource.resolveItem(thisShape);
         if (selectedItem != null && selectedItem instanceof PlotElement && this.dataSource != null) {
            this.dataSource.setLabel(thisShape, false);
            this.label = this.dataSource.label;
         } else {
            this.label = null;
         }
      } else {
         this.label = null;
      }

   }

   @Override
   public boolean handleEvent(OffsetScaleCanvas event, Object value) {
      // Setting handled makes the next drawRows skip its summary-only check, its auto-scroll and
      // its "other" swap; drawRows clears the flag.
      if (this.dataSource != null && value != null) {
         this.handled = true;
         return this.dataSource.handleEvent(event, value);
      } else {
         return false;
      }
   }

   @Override
   public void drawRows(CanvasSink buffer, Object value) {
      // ClipItem values, such as the trail row's lastRow, end the call before handled is cleared.
      if (value != null && value instanceof ClipItem) {
         return;
      }

      int itemLimit = this.getItemLimit();
      if (this.summaryRow != null) {
         this.children.remove(this.summaryRow);
         this.summaryRow = null;
      }

      // Hover state from the last call is undone: the old summary goes, a null value brings the
      // total back, and saved rows are restored.
      if (value == null && this.totalRow != null) {
         this.children.add(this.totalRow);
      }

      if (this.savedRows != null) {
         this.children = this.savedRows;
         this.savedRows = null;
      }

      boolean isElement = value instanceof PlotElement;
      // k is the hovered element's info level, or −1 when the value is not a PlotElement with a
      // cell.
      int k = -1;
      if (isElement && ((PlotElement)value).value != null) {
         k = ((PlotElement)value).value.getInfoLevel();
      }

      if (this.showTotal) {
         // With a total shown, hovering an element swaps the total row for a summary of that
         // element drawn in the frame. The limit row gets "other" text, chart type 28 indexes by
         // info level, and every other case indexes by column.
         if (isElement) {
            this.children.remove(this.totalRow);
            PlotElement cc = (PlotElement)value;
            double h = this.style2.computeLineHeight(buffer);
            this.summaryRow = new ClipItem();
            this.drawRow(this.frame, this.rowOffset, false, cc.style, (StrokeStyle)null, this.summaryRow, false, cc.value.formatInfo, k == itemLimit);
            Cell cell = cc.value;
            DataColumn info = cell.formatInfo;
            if (info != null && info.rowCount == itemLimit && itemLimit > 0) {
               this.drawMoreItems(buffer, this.getModel(), k, this.rowHeight, this.frame, this.summaryRow, false);
            } else if (this.dataSource != null && this.dataSource.chartType == 28) {
               this.drawValue(buffer, this.rowHeight, this.frame, this.percentWidth, cell.getInfoLevel(), cc.value, this.summaryRow, false);
            } else {
               this.drawValue(buffer, this.rowHeight, this.frame, this.percentWidth, info != null ? info.columnIndex : 0, cell, this.summaryRow, false);
            }

            DrawItem line = new DrawItem(new Path2(this.frame.left, this.frame.top + h + 5.0D, this.frame.right(), this.frame.top + h + 5.0D), (Fill)null, this.borderStyle);
            this.summaryRow.addShape(line);
            this.addClipItem(this.summaryRow);
         }
      } else {
         if (value != null && value instanceof PlaybackController) {
            return;
         }

         int tempCount = -1;
         if (this.isSummaryOnly() && value instanceof ColoredDataPoint) {
            PlotElement cc = (ColoredDataPoint)value;
            // The threshold depends on handled: after handleEvent the row must lie past the limit,
            // otherwise at the limit or past it.
            if (k > itemLimit && this.handled || k >= itemLimit && !this.handled) {
               ChartData tempModel = this.getModel();
               int count = 0;
               // Counting non-NaN rows stops at limit + 3. A summary is drawn at otherRect only
               // when more than limit + 1 such rows exist, and tempCount records the level for the
               // white text below.
               int searchLimit = itemLimit + 3;
               if (tempModel.rows != null) {
                  Iterator it = tempModel.rows.iterator();

                  while(it.hasNext()) {
                     DataColumn row = (DataColumn)it.next();
                     if (!Double.isNaN(row.firstCell().getComputedValue())) {
                        ++count;
                        if (count == searchLimit) {
                           break;
                        }
                     }
                  }
               }

               if (count > itemLimit + 1) {
                  this.summaryRow = new ClipItem();
                  this.drawRow(this.otherRect, this.rowOffset, false, cc.style, (StrokeStyle)null, this.summaryRow, false, cc.value.formatInfo, k == itemLimit);
                  this.drawValue(buffer, this.rowHeight, this.otherRect, this.percentWidth, cc.value.formatInfo != null ? cc.value.formatInfo.columnIndex : 0, cc.value, this.summaryRow, false);
                  tempCount = cc.value.getInfoLevel();
                  this.addClipItem(this.summaryRow);
               }
            }
         }

         if (!this.handled && value != null) {
            int previousOffset = this.scrollOffset;
            // Moving down past the last visible row puts the hovered row second from the bottom.
            // With 8 visible rows and k = 10 the offset becomes 4. Moving up above the top puts it
            // first.
            if (k > this.lastSelectedIndex && k >= this.scrollOffset + this.visibleRowCount - 1) {
               this.scrollOffset = k - (this.visibleRowCount - 2);
            } else if (k < this.lastSelectedIndex && k < this.scrollOffset) {
               this.scrollOffset = k;
            }

            if (this.scrollOffset < 0) {
               this.scrollOffset = 0;
            }

            if (this.scrollOffset != previousOffset) {
               // attachCanvas runs only when the offset actually changed.
               this.attachCanvas(buffer);
            }
         }

         if (k != -1) {
            this.lastSelectedIndex = k;
         }

         // Unselected rows turn light grey, and white text marks the summary row.
         Color2 selectedForeground = Color2.LIGHT_GREY;
         Fill selectedFill = new Fill(selectedForeground);
         if (this.dataSource != null && this.dataSource.dimUnselected) {
            selectedFill = Fill.withDimmed(selectedFill);
         }

         StrokeStyle selectedStroke = new StrokeStyle(selectedForeground, 1.0D);
         TextStyle2 style = this.style2.copy();
         style.color = selectedForeground;
         TextStyle2 style3 = this.style2.copy();
         style3.color = Color2.WHITE;
         if (this.dataSource != null) {
            int index = 0;

            for(ClipItem cc2 : (List<ClipItem>)this.children) {
               Object item = this.dataSource.resolveValue(cc2);
               if (item != null && item instanceof PlotElement) {
                  boolean isValue = item == value && value != null;
                  PlotElement cc3 = (PlotElement)item;

                  for(DrawItem shape : (List<DrawItem>)cc2.shapes) {
                     // transparent hit areas keep their fill
                     Fill shapeFill = shape.fill;
                     // Transparent hit areas keep their fill, so restyling never makes them
                     // visible.
                     if (shapeFill != null && shapeFill.color != null && shapeFill.color.sameAs(Color2.TRANSPARENT)) {
                        continue;
                     }

                     // Grouped rows change only their outline, grey when another item is hovered.
                     // With card-bus selection, rows keep their own fill or a muted one when
                     // locked. Otherwise unhovered rows go grey while a value is hovered, and rows
                     // return to their own fill.
                     if (cc3.value != null && cc3.value.formatInfo.grouped) {
                        if (!isValue && value != null) {
                           shape.stroke = selectedStroke;
                        } else {
                           shape.stroke = new StrokeStyle(cc3.style.color, 1.0D);
                        }
                     } else if (this.dataSource.host.usesNativeCardBus() && this.dataSource.dataModel.selectedRowCount > 0 && cc3.value != null) {
                        if (cc3.value.formatInfo.lockedLayout) {
                           shape.setFillColor(cc3.style.color.muted());
                        } else {
                           shape.fill = cc3.style;
                        }
                     } else if (!isValue && value != null) {
                        shape.fill = selectedFill;
                        if (this.dataSource.dimUnselected) {
                           shape.stroke = selectedStroke;
                        }
                     } else {
                        shape.fill = cc3.style;
                        if (this.dataSource.dimUnselected) {
                           shape.stroke = StrokeStyle.fromPaint(cc3.style, (StrokeStyle)null);
                        }
                     }
                  }

                  for(TextLabel path1 : (List<TextLabel>)cc2.textItems) {
                     // While a summary is shown, the child second from the end gets white text;
                     // other rows get grey text when something else is hovered.
                     if (tempCount != -1 && index == this.children.size() - 2) {
                        path1.font = style3;
                     } else if (item != value && value != null) {
                        path1.font = style;
                     } else {
                        path1.font = this.style2;
                     }
                  }
               }

               ++index;
            }
         }

         // For chart types 8 and 9, selecting the "other" item swaps in the "other" layout. The
         // current rows are kept in savedRows and restored at the start of the next drawRows.
         if (this.dataSource != null && (this.dataSource.chartType == 8 || this.dataSource.chartType == 9) && value != null && value instanceof SeriesTransition && k == itemLimit && !this.handled) {
            this.savedRows = this.children;
            this.children = new ArrayList();
            this.layoutRows(this.getItemLimit(), true);
         }
      }

      // handled is cleared so the next hover is treated as not coming from handleEvent.
      this.handled = false;
   }

   @Override
   public void onEnabledChanged(boolean value) {
      this.visible = value;
      // A zero row size makes the next attached drawItems call attachCanvas again and take a fresh
      // snapshot of children.
      this.rowSize = 0;
   }

   @Override
   public TextSize createRenderer(CanvasSink outRing) {
      if (this.frame != null) {
         // Twice the frame height is requested; without a frame no size is given.
         return new TextSize(this.frame.width, this.frame.height * 2.0D);
      } else {
         return null;
      }
   }

   /**
    * An attached legend scrolls. All unclipped shapes and texts shift by count - vertOffset. Then
    * only rows near the frame are kept, within 50 units above and up to the first row beyond 50
    * units below. The content size is set once from the row count, for example 40 rows of 25 give
    * 1000.
    */
   @Override
   public void drawItems(CanvasSink outRing) {
      if (this.isAttached()) {
         // The first draw, or the first after onEnabledChanged, attaches and snapshots children
         // into items, which the shift and the cull below work from.
         if (this.rowSize == 0) {
            this.attachCanvas(outRing);
            this.items = this.children;
         }

         int distT = this.count - this.vertOffset;
         if (distT != 0) {
            List items = this.items;
            double dy = (double)distT;
            if (items != null && items.size() > 0) {
               for(ClipItem cc : (List<ClipItem>)items) {
                  if (cc != null) {
                     if (cc.shapes != null && cc.shapes.size() > 0) {
                        for(DrawItem shape : (List<DrawItem>)cc.shapes) {
                           if (shape.clipped) {
                              continue;
                           }

                           if (shape.path != null && shape.path.segments != null && shape.path.segments.size() > 0) {
                              for(PathSegment seg : (List<PathSegment>)shape.path.segments) {
                                 seg.x += 0.0D;
                                 seg.y += dy;
                              }
                           }
                        }
                     }

                     if (cc.textItems != null && cc.textItems.size() > 0) {
                        for(TextLabel text : (List<TextLabel>)cc.textItems) {
                           text.x = (int)((double)text.x + 0.0D);
                           text.y = (int)((double)text.y + dy);
                        }
                     }
                  }
               }
            }

            // The shift is applied once per change of the scroll offset.
            this.count = this.vertOffset;
         }

         // keep only the rows that are near the visible frame
         List newItems = new ArrayList();
         if (this.items != null && this.items.size() > 0) {
            int itStart;
            // A start clip at the front of items is always kept.
            if (((ClipItem)this.items.get(0)).isStartClip()) {
               newItems.add((ClipItem)this.items.get(0));
               itStart = 1;
            } else {
               itStart = 0;
            }

            boolean bottomLimit = false;

            for(int index = itStart; index < this.items.size(); ++index) {
               ClipItem cc1 = (ClipItem)this.items.get(index);
               if (bottomLimit) {
                  break;
               }

               if (cc1 != null) {
                  boolean contains = false;
                  if (cc1.shapes != null && cc1.shapes.size() > 0) {
                     for(DrawItem cPath : (List<DrawItem>)cc1.shapes) {
                        if (!cPath.clipped && !contains && cPath.path != null && cPath.path.segments != null && cPath.path.segments.size() > 0) {
                           PathSegment visibleSeg = null;

                           // A shape row is kept once a path point lies below frame.top − 50. A
                           // kept row lying past bottom + 50 ends the scan.
                           for(PathSegment seg : (List<PathSegment>)cPath.path.segments) {
                              if (seg.y > this.frame.top - 50.0D) {
                                 visibleSeg = seg;
                                 break;
                              }
                           }

                           if (visibleSeg == null) {
                              continue;
                           }

                           newItems.add(cc1);
                           if (visibleSeg.y > this.frame.bottom() + 50.0D) {
                              bottomLimit = true;
                           }

                           contains = true;
                        }
                     }
                  }

                  if (!contains && cc1.textItems != null && cc1.textItems.size() > 0) {
                     TextLabel visibleText = null;

                     for(TextLabel t : (List<TextLabel>)cc1.textItems) {
                        // Text-only rows are tested against frame.top itself, with no 50-unit
                        // margin above.
                        if ((double)t.y > this.frame.top) {
                           visibleText = t;
                           break;
                        }
                     }

                     if (visibleText != null) {
                        newItems.add(cc1);
                        if ((double)visibleText.y > this.frame.bottom() + 50.0D) {
                           bottomLimit = true;
                        }
                     }
                  }
               }
            }

            // The end item that getFromEnd returns for 1 is kept when it is a start clip whose
            // first shape has no path.
            ClipItem cc2 = (ClipItem)TextMathUtils.getFromEnd(this.items, 1);
            if (cc2.isStartClip() && ((DrawItem)cc2.shapes.get(0)).path == null) {
               newItems.add((ClipItem)TextMathUtils.getFromEnd(this.items, 1));
            }
         }

         this.children = newItems;
         // The frame item goes first, and a start clip holding one clipped empty shape is added
         // through both addClipItem and addItem.
         ClipItem cc = Node2.toItem(this.frame);
         this.children.add(0, cc);
         DrawItem toShape = new DrawItem();
         toShape.clipped = true;
         ClipItem startClip = new ClipItem();
         startClip.addShape(toShape);
         this.addClipItem(startClip);
         this.addItem(startClip);
         if (!this.frameSized) {
            ChartData el = this.getModel();
            // The content is 12 units narrower than the frame.
            double w = this.frame.width - 12.0D;
            int rowSize = this.rowSize;
            double h = (double)(el.getRowCount() * rowSize);
            this.updateScrollState(new TextSize(w, h), this.frame);
            this.frameSized = true;
         }

         // Scroll bars are built before the rows are drawn, and queued items are rendered after
         // them.
         this.buildScrollBars();
         super.drawItems(outRing);
         ParamChecks.renderAll(outRing, this.queuedItems);
      } else {
         super.drawItems(outRing);
      }

   }

   /**
    * The canvas is taken only the first time. summaryMode is set from the source type before
    * applyAllOptions, and options are inherited from the source only when the legend has none. The
    * layout runs here only when there is no target or it is hidden, and then the legend is hidden.
    */
   @Override
   public void attachCanvas(CanvasSink buffer) {
      if (this.canvas == null) {
         this.canvas = buffer;
      }

      // Colors are refreshed on every call, and borderStyle follows the default text color.
      this.style2.color = this.getTextColor();
      Color2 src = this.getDefaultTextColor();
      this.borderStyle.color = src;
      if (this.altSource != null) {
         this.summaryMode = 0;
      } else if (this.dataSource != null && this.dataSource.chartType == 14) {
         this.summaryMode = 1;
      }

      // Options are shared with the source only when the legend has none of its own, and the
      // GraphView takes precedence over the map source.
      if (this.dataSource != null && this.dataSource.options != null && this.dataSource.options.size() > 0 && (this.options == null || this.options.size() == 0)) {
         this.options = this.dataSource.options;
      } else if (this.altSource != null && this.altSource.options != null && this.altSource.options.size() > 0 && (this.options == null || this.options.size() == 0)) {
         this.options = this.altSource.options;
      }

      this.applyAllOptions();
      if (this.target == null || !this.target.visible) {
         this.layoutRows(this.getItemLimit(), false);
         this.visible = false;
      }

   }

   @Override
   public void release(ChartData dataModel) {
      // References to sources, saved rows and hover items are dropped after the base release.
      super.release(dataModel);
      this.dataSource = null;
      this.altSource = null;
      this.otherRect = null;
      this.summaryRow = null;
      this.savedRows = null;
      this.rowStyle = null;
      this.totalRow = null;
   }
}

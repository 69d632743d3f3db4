/*
 * Turns the values of one bar series into bar rectangles, one addPoint call per point, using the
 * BarChartRenderer context for axis mapping and bar geometry. Per-index arrays keep, separately
 * for non-negative and negative values, the last rectangle and the running log-axis sum at each
 * index, so a later call at the same index stacks on an earlier one. Each call leaves its
 * rectangle in current and in the active array; output receives only the widened copies made for
 * zero-size bars.
 */
package app.chart2;

import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.data.Cell;
import app.data.DataColumn;
import render.Point2;
import render.BaseRenderer;

public final class PointSeries {
   public BaseRenderer[] activePoints;
   public double[] activeOffsets;
   public BaseRenderer current;
   public final BaseRenderer[] forwardPoints;
   public final BaseRenderer[] reversePoints;
   public final double[] forwardValues;
   public final double[] reverseValues;
   public final BaseRenderer[] output;
   public final BarChartRenderer context;
   public final double baseY;
   public final double offset;
   /**
    * Selects pixel snapping: odd values align edges to half pixels, even values to whole pixels.
    */
   public final int parity;
   /**
    * Reset to null by each non-NaN addPoint call and set only for grouped, stacked bars.
    */
   public Point2 pendingOffset;

   public PointSeries(BarChartRenderer context, int count, double baseY, double offset, int parity) {
      this.context = context;
      // count sizes all five arrays, so every index passed to addPoint must lie in 0 to count - 1.
      this.forwardPoints = new BaseRenderer[count];
      this.reversePoints = new BaseRenderer[count];
      this.forwardValues = new double[count];
      this.reverseValues = new double[count];
      this.output = new BaseRenderer[count];
      this.baseY = baseY;
      this.offset = offset;
      this.parity = parity;
   }

   public final void addPoint(Cell cell, double value, ChartAxis categoryAxis, ChartAxis valueAxis, int category, int index, double start, double extent, int groupSize, DataColumn column, int groupIndex) {
      if(Double.isNaN(value)) {
         // NaN clears current and returns before any array is touched, leaving earlier stacks at
         // this index intact.
         this.current = null;
         return;
      }

      boolean logScale = valueAxis instanceof LogAxis;
      // Negative values stack separately from positive ones.
      if(value < 0.0D) {
         this.activePoints = this.reversePoints;
         this.activeOffsets = this.reverseValues;
      } else {
         this.activePoints = this.forwardPoints;
         this.activeOffsets = this.forwardValues;
      }

      double categoryPos = categoryAxis.getCoordinate(category);
      double valuePos = valueAxis.getCoordinate(value);
      BarChartRenderer context = this.context;
      // On a log axis stacked values are summed before being mapped.
      if(logScale && context.isStacked()) {
         // The running sum per index is mapped instead of the raw value: 10 then 90 at one index
         // places the second bar at 100.
         valuePos = valueAxis.getCoordinate(this.activeOffsets[index] += value);
      }

      boolean stacked = context.isStacked();
      // With stacking and variable width, the offset scales by the cell weight; weight 0.5 and
      // offset 4 give 2.
      double barOffset = stacked && context.variableWidth ? cell.getWeight() * this.offset : this.offset;
      this.current = this.context.computeBarRect(this.baseY, categoryPos, start, valuePos, extent, barOffset);
      if(logScale && context.isStacked()) {
         this.context.adjustStacked(this.activePoints[index], start, value, this.current);
      }

      this.pendingOffset = null;
      if(groupSize > 1 && !context.isOverlapped()) {
         BaseRenderer before = this.current.copy();
         this.current = this.context.adjustBarPosition(this.current, groupSize, groupIndex, null, column, this.activePoints[index], value);
         if(context.isStacked()) {
            // Records how far grouping moved the bar; left 20 before and 26 after gives x = -6.
            this.pendingOffset = new Point2(before.left - this.current.left, before.top - this.current.top);
         }
      }

      double displayValue = context.getDisplayValue(cell);
      // A zero-size bar keeps a minimal copy in the output and continues with zero size.
      if(this.current.width == 0.0D && context.chart.flipped && !Double.isNaN(displayValue)) {
         BaseRenderer bar = this.current;
         bar.width = 5.0D;
         this.output[index] = bar;
         (this.current = bar.copy()).width = 0.0D;
      } else if(this.current.height == 0.0D && !context.chart.flipped && !Double.isNaN(displayValue)) {
         BaseRenderer bar = this.current;
         bar.height = 5.0D;
         this.output[index] = bar;
         (this.current = bar.copy()).height = 0.0D;
      }

      if(context.host.snapToPixels) {
         // Odd parity aligns edges to pixel centres, even parity to whole pixels.
         if(this.parity % 2 > 0) {
            // Odd example: left 10.3 and right 20.7 become left 10.5 and width 10, while the even
            // branch gives left 10 and width 11. A negative odd parity takes the even branch,
            // since Java's % keeps the sign.
            double left = this.current.left;
            double right = this.current.right();
            this.current.left = Math.floor(left) + 0.5D;
            this.current.width = Math.floor(right) + 0.5D - this.current.left;
            double top = this.current.top;
            double bottom = this.current.bottom();
            this.current.top = Math.floor(top) + 0.5D;
            this.current.height = Math.floor(bottom) + 0.5D - this.current.top;
         } else {
            double left = this.current.left;
            double right = this.current.right();
            this.current.left = Math.round(left);
            this.current.width = Math.round(right) - this.current.left;
            double top = this.current.top;
            double bottom = this.current.bottom();
            this.current.top = Math.round(top);
            this.current.height = Math.round(bottom) - this.current.top;
         }
      }

      this.activePoints[index] = this.current;
   }
}

/*
 * Computes and draws a numeric value scale for a chart: it derives a value range from the visible
 * rows, widens and pads it, picks evenly spaced round tick values, maps values to pixels, and
 * emits tick labels, grid lines, scale markers and a highlight icon into the inherited ticks,
 * labels, gridLines and cache lists. onLayout drives the range work in order: resolveRange,
 * computeBounds2 and widenRange, then computeTicks, then updateScale and addTickLabels. tickMin,
 * tickMax, scaleFactor and divisions must therefore be set before valueToPixel, paint, afterPaint
 * or afterLayout read them. A second value scale can copy or match the first panel's divisions,
 * and fixedScale or symmetric settings make the two scales share their bounds. Pointer events
 * toggle which title group is drawn and swap the highlight icon between its plain and selected
 * form.
 */
package app.chart3;

import app.canvas.CanvasSink;

import app.chart2.PlotElement;
import app.chart2.ChartItem;
import app.chart2.ChartView2;
import app.chart2.FlagSet;
import app.chart2.LegendItem;
import app.chart2.PercentageLayout;
import app.chart2.ShapeAnnotation;

import app.data.Cell;
import app.data.ChartData;
import app.data.ColorRange;
import app.data.ColumnSettings;
import app.data.DataColumn;
import app.data.Range;

import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.TextLine;

import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class NumericAxis extends ChartAxis {
   /**
    * Multipliers of the power-of-ten unit from niceStep, tried in order when choosing a tick step.
    * computeTicks uses this list for every axis; matchPanelTicks uses it only for a fixedScale
    * axis.
    */
   public static final double[] NICE_STEPS_FINE = new double[]{1.0D, 2.0D, 5.0D, 10.0D, 20.0D, 50.0D, 100.0D};
   /**
    * Denser multiplier list that matchPanelTicks uses for an axis that is not fixedScale, so the
    * chosen step can bring the tick count closer to the other panel's count.
    */
   public static final double[] NICE_STEPS_FULL = new double[]{1.0D, 2.0D, 2.5D, 3.0D, 4.0D, 5.0D, 6.0D, 8.0D, 10.0D, 20.0D, 25.0D, 30.0D, 40.0D, 50.0D, 60.0D, 80.0D, 100.0D};
   /**
    * Fill behind the selected highlight icon in addHighlight.
    */
   public static final Fill defaultStroke = new Fill(Color2.SKY_BLUE_TRANSLUCENT);
   /**
    * Path strings parsed by Path2.fromPathString in buildIcon: this one for icon 1, the next three
    * for icons 2 to 4, and ICON_CIRCLE_PATH for any other number.
    */
   public static final String ICON_ARROW_UP_PATH = "M7.5 3.75C7.91421 3.75 8.25 4.08579 8.25 4.5V17.6893L9.96967 15.9697C10.2626 15.6768 10.7374 15.6768 11.0303 15.9697C11.3232 16.2626 11.3232 16.7374 11.0303 17.0303L8.03033 20.0303C7.73744 20.3232 7.26256 20.3232 6.96967 20.0303L3.96967 17.0303C3.67678 16.7374 3.67678 16.2626 3.96967 15.9697C4.26256 15.6768 4.73744 15.6768 5.03033 15.9697L6.75 17.6893V4.5C6.75 4.08579 7.08579 3.75 7.5 3.75ZM15.9697 3.96967C16.2626 3.67678 16.7374 3.67678 17.0303 3.96967L20.0303 6.96967C20.3232 7.26256 20.3232 7.73744 20.0303 8.03033C19.7374 8.32322 19.2626 8.32322 18.9697 8.03033L17.25 6.31066V19.5C17.25 19.9142 16.9142 20.25 16.5 20.25C16.0858 20.25 15.75 19.9142 15.75 19.5V6.31066L14.0303 8.03033C13.7374 8.32322 13.2626 8.32322 12.9697 8.03033C12.6768 7.73744 12.6768 7.26256 12.9697 6.96967L15.9697 3.96967Z";
   public static final String ICON_ARROW_DOWN_PATH = "M16.5 3.75C16.0858 3.75 15.75 4.08579 15.75 4.5V17.6893L14.0303 15.9697C13.7374 15.6768 13.2626 15.6768 12.9697 15.9697C12.6768 16.2626 12.6768 16.7374 12.9697 17.0303L15.9697 20.0303C16.2626 20.3232 16.7374 20.3232 17.0303 20.0303L20.0303 17.0303C20.3232 16.7374 20.3232 16.2626 20.0303 15.9697C19.7374 15.6768 19.2626 15.6768 18.9697 15.9697L17.25 17.6893V4.5C17.25 4.08579 16.9142 3.75 16.5 3.75ZM8.03033 3.96967C7.73744 3.67678 7.26256 3.67678 6.96967 3.96967L3.96967 6.96967C3.67678 7.26256 3.67678 7.73744 3.96967 8.03033C4.26256 8.32322 4.73744 8.32322 5.03033 8.03033L6.75 6.31066V19.5C6.75 19.9142 7.08579 20.25 7.5 20.25C7.91421 20.25 8.25 19.9142 8.25 19.5V6.31066L9.96967 8.03033C10.2626 8.32322 10.7374 8.32322 11.0303 8.03033C11.3232 7.73744 11.3232 7.26256 11.0303 6.96967L8.03033 3.96967Z";
   public static final String ICON_SORT_PATH = "M20.7803 18.1553C21.0732 17.8624 21.0732 17.3876 20.7803 17.0947C20.4875 16.8018 20.0126 16.8018 19.7197 17.0947L17.625 19.1894V3C17.625 2.58579 17.2892 2.25 16.875 2.25C16.4609 2.25 16.125 2.58578 16.125 3V19.1894L14.0303 17.0947C13.7375 16.8018 13.2626 16.8018 12.9697 17.0947C12.6768 17.3876 12.6768 17.8624 12.9697 18.1553L16.3442 21.5299C16.5273 21.7129 16.7819 21.782 17.0183 21.7363C17.1601 21.7088 17.2955 21.6401 17.4053 21.5303L20.7803 18.1553ZM8.24475 3.96968C8.17898 3.90387 8.10233 3.85184 8.01938 3.81497C7.81943 3.72566 7.59795 3.73107 7.40919 3.81497C7.32623 3.85184 7.24958 3.90387 7.18382 3.96968C7.12907 4.02439 7.08385 4.08665 7.04897 4.1538L3.83979 10.1137C3.64341 10.4784 3.77987 10.9333 4.14457 11.1296C4.50927 11.326 4.96413 11.1895 5.16051 10.8248L6.09369 9.0918H9.33488L10.2681 10.8248C10.4645 11.1895 10.9193 11.326 11.284 11.1296C11.6487 10.9333 11.7851 10.4784 11.5888 10.1137L8.3796 4.1538C8.34473 4.08665 8.2995 4.02439 8.24475 3.96968ZM8.5272 7.5918L7.71428 6.08209L6.90138 7.5918H8.5272ZM5.80758 21.7458C5.7187 21.7222 5.63629 21.6828 5.56359 21.6307C5.4748 21.5673 5.40343 21.4872 5.35134 21.3973C5.29904 21.3073 5.2649 21.2055 5.25395 21.0968C5.24481 21.0079 5.25145 20.917 5.27508 20.8282C5.29307 20.7602 5.32036 20.6961 5.3555 20.6371L8.04098 15.9377H6.00013C5.58592 15.9377 5.25013 15.6019 5.25013 15.1877C5.25013 14.7734 5.58592 14.4377 6.00013 14.4377H9.3201C9.38873 14.4364 9.45795 14.4445 9.5259 14.4625C9.6147 14.4861 9.69705 14.5255 9.76973 14.5776C9.8586 14.641 9.93 14.7211 9.98213 14.8111C10.0345 14.9011 10.0687 15.0031 10.0796 15.1119C10.0886 15.2003 10.082 15.2909 10.0586 15.3791C10.0406 15.4475 10.0133 15.512 9.97793 15.5712L7.29252 20.2708H9.3333C9.74753 20.2708 10.0833 20.6066 10.0833 21.0208C10.0833 21.4349 9.74753 21.7708 9.3333 21.7708H6.01332C5.94473 21.772 5.87549 21.7639 5.80758 21.7458Z";
   public static final String ICON_FILTER_PATH = "M20.7803 18.1553C21.0732 17.8624 21.0732 17.3876 20.7803 17.0947C20.4875 16.8018 20.0126 16.8018 19.7197 17.0947L17.625 19.1894V3C17.625 2.58579 17.2892 2.25 16.875 2.25C16.4609 2.25 16.125 2.58578 16.125 3V19.1894L14.0303 17.0947C13.7375 16.8018 13.2626 16.8018 12.9697 17.0947C12.6768 17.3876 12.6768 17.8624 12.9697 18.1553L16.3442 21.5299C16.5273 21.7129 16.7819 21.782 17.0183 21.7363C17.1601 21.7088 17.2955 21.6401 17.4053 21.5303L20.7803 18.1553ZM5.80758 11.0583C5.7187 11.0347 5.63629 10.9953 5.56359 10.9432C5.4748 10.8798 5.40343 10.7997 5.35134 10.7098C5.29904 10.6198 5.2649 10.518 5.25395 10.4093C5.24481 10.3204 5.25145 10.2295 5.27508 10.1407C5.29307 10.0727 5.32036 10.0086 5.3555 9.94965L8.04098 5.25013H6.00013C5.58592 5.25013 5.25013 4.91435 5.25013 4.50013C5.25013 4.08592 5.58592 3.75013 6.00013 3.75013H9.3201C9.38873 3.74885 9.45795 3.75699 9.5259 3.77507C9.6147 3.7986 9.69705 3.838 9.76973 3.89007C9.8586 3.95347 9.93 4.03361 9.98213 4.12362C10.0345 4.21366 10.0687 4.3156 10.0796 4.4244C10.0886 4.51283 10.082 4.60336 10.0586 4.69166C10.0406 4.75999 10.0133 4.8245 9.97793 4.88374L7.29252 9.58328H9.3333C9.74753 9.58328 10.0833 9.91905 10.0833 10.3333C10.0833 10.7474 9.74753 11.0833 9.3333 11.0833H6.01332C5.94473 11.0845 5.87549 11.0764 5.80758 11.0583ZM8.24475 14.4697C8.17898 14.4039 8.10233 14.3518 8.01938 14.3149C7.81943 14.2256 7.59795 14.2311 7.40919 14.3149C7.32623 14.3518 7.24958 14.4039 7.18382 14.4697C7.12907 14.5244 7.08385 14.5867 7.04897 14.6538L3.83979 20.6137C3.64341 20.9784 3.77987 21.4333 4.14457 21.6296C4.50927 21.826 4.96413 21.6896 5.16051 21.3248L6.09369 19.5918H9.33488L10.2681 21.3248C10.4645 21.6896 10.9193 21.826 11.284 21.6296C11.6487 21.4333 11.7851 20.9784 11.5888 20.6137L8.3796 14.6538C8.34473 14.5867 8.2995 14.5244 8.24475 14.4697ZM8.5272 18.0918L7.71428 16.5821L6.90138 18.0918H8.5272Z";
   public static final String ICON_CIRCLE_PATH = "M12,2 C6.5,2 2,6.5 2,12 C2,17.5 6.5,22 12,22 C17.5,22 22,17.5 22,12 C22,6.5 17.5,2 12,2 L12,2 Z M4,12 C4,7.6 7.6,4 12,4 C13.8,4 15.5,4.6 16.9,5.7 L5.7,16.9 C4.6,15.5 4,13.8 4,12 L4,12 Z M12,20 C10.2,20 8.5,19.4 7.1,18.3 L18.3,7.1 C19.4,8.5 20,10.2 20,12 C20,16.4 16.4,20 12,20 L12,20 Z";
   /**
    * Working range. It starts as the range from resolveRange, then computeBounds2 pads it, extends
    * it by markers, overrides it and clamps it, and widenRange widens it before ticks are chosen
    * from it.
    */
   public double dataMin;
   public double dataMax;
   public double[] divisions;
   /**
    * Ends of the drawn scale after rounding to whole steps. NaN means not yet resolved, and
    * resolveRange recomputes the data range only while tickMax is NaN.
    */
   public double tickMax = Double.NaN;
   public double tickMin = Double.NaN;
   /**
    * Pixels per value unit, set by setScale as the available size divided by the span.
    * getCoordinate multiplies by it and valueToScale divides by it.
    */
   public double scaleFactor = Double.NaN;
   /**
    * While true, clampToZero pulls a positive minimum down to 0 and a negative maximum up to 0.
    * setMaxOverride clears it for a negative override.
    */
   public boolean includeZero = true;
   /**
    * Upper bound on the tick count that computeTicks aims for. onLayout resets it to 6 on each
    * full pass, widenRange sets it to 1 for a single value, and bump mode replaces it.
    */
   public int tickCount2 = 6;
   /**
    * Percent of the larger absolute bound that adjustExtent adds above (padPercent) and below
    * (padPercentLow) when autoPad is set.
    */
   public int padPercent = 10;
   public int padPercentLow = 10;
   public boolean autoPad = false;
   /**
    * Formatter tuned by fitTickFormat. formatTick falls back to baseFormat while this is null.
    */
   public FormatOptions numberFormat;
   /**
    * Rectangles of the tick labels placed by addTickLabels. They are used to reject overlapping
    * labels and, in addHighlight, to place the icon between the middle two.
    */
   public ArrayList marks = new ArrayList();
   public String title;
   public boolean fixedScale = false;
   public boolean symmetric = false;
   /**
    * Forces the next onLayout pass to redo the full range work, as pass 0 does. onLayout clears it
    * afterwards.
    */
   public boolean dirty2;
   /** 1: later layout passes recompute the cells; 0 keeps them. */
   public int updateMode = 1;
   /**
    * Holds the highlight icon shapes built by addHighlight. onLayout only builds a new icon while
    * this is null.
    */
   public ClipItem labelGroup;
   /**
    * Title and tick label text built in onPrepare. applyRow switches its drawn flag.
    */
   public ClipItem titleGroup;
   /**
    * Range overrides. NaN means none, which is what hasMinOverride and hasMaxOverride test.
    */
   public double fixedMax = Double.NaN;
   public double fixedMin = Double.NaN;
   /**
    * Tick count set from outside; -1 means none. applyTickCount copies it into tickCount2, and
    * with fixedTicks computeTicks uses it as the division count.
    */
   public int forcedTickCount = -1;
   /**
    * Extra label space measured in paint. It is used to size the bounds and to keep the highlight
    * icon clear of the labels.
    */
   public double labelWidth;
   /**
    * Both flags are set in bump mode: labels show negated values, and the first division gets no
    * label.
    */
   public boolean reversedLabels;
   public boolean skipFirstTick;
   /**
    * True when no usable data range exists. paint, addTickLabels, onPrepare and the tick
    * computation then skip their work.
    */
   public boolean empty = false;
   public boolean lockMin = false;
   public boolean lockMax = false;
   public boolean hasFixedEnd = false;
   public boolean hasFixedStart = false;
   /**
    * Set to true in the constructor, which the copy constructor also runs, so onLayout takes the
    * computeTicks path rather than computeLinearTicks.
    */
   public final boolean hasFixedStep;
   /**
    * With fixedTicks, computeTicks spaces forcedTickCount divisions evenly by the tick range
    * instead of by the nice step.
    */
   public boolean fixedTicks;
   /**
    * Stroke for a grid line at value 0. afterLayout uses it for any division exactly equal to 0.
    */
   public StrokeStyle zeroLineStyle;
   /** The zero line colour an option gave, if any. */
   public Color2 zeroLineColor;
   public FormatOptions baseFormat;
   public boolean dirtyLayout;
   /**
    * ScaleMarker objects added by addMarker. They widen the range in computeBounds2 and are drawn
    * by drawSeriesMarks.
    */
   public ArrayList quantileLines;
   /**
    * When minStyle is null and maxStyle is set, afterLayout colours the zero line with maxStyle.
    * maxStyle also recolours the line style whenever it is set.
    */
   public Color2 minStyle;
   public Color2 maxStyle;

   /**
    * Starts the zero line with the inherited line style's colour and width, or black at width 1
    * when there is no line style. The base format is built from the chart's number formatter when
    * a chart is given.
    */
   public NumericAxis(int side, ChartView2 chart, boolean reversed) {
      super(side, chart, reversed);
      this.hasFixedStep = true;
      // Makes the axis line style visible whenever one exists.
      if (this.lineStyle != null) {
         this.lineStyle.visible = true;
         StrokeStyle lineStyle = this.lineStyle;
         this.zeroLineStyle = new StrokeStyle(lineStyle.color, lineStyle.width);
      } else {
         this.zeroLineStyle = new StrokeStyle(Color2.BLACK, 1.0D);
      }

      this.zeroLineStyle.visible = true;
      if (this.chart != null) {
         this.baseFormat = new FormatOptions(this.chart.numberFormatter);
      } else {
         this.baseFormat = new FormatOptions();
      }

   }

   /**
    * Copies settings but not computed state, so divisions, tick bounds, scale factor and marks
    * start fresh and the copy needs its own onLayout before drawing. baseFormat and label are the
    * source's own objects. The text style is rebuilt through its constructor and the zero line
    * style through copy(). The marker list is a new ArrayList holding the same ScaleMarker
    * objects.
    */
   public NumericAxis(NumericAxis other) {
      this(other.side, other.chart, other.reversed);
      this.includeZero = other.includeZero;
      this.symmetric = other.symmetric;
      this.fixedScale = other.fixedScale;
      this.baseFormat = other.baseFormat;
      this.dirtyLayout = other.dirtyLayout;
      this.label = other.label;
      if (other.scale != null) {
         this.scale = new TextStyle2(other.scale);
      }

      if (other.quantileLines != null) {
         this.quantileLines = new ArrayList(other.quantileLines);
      }

      this.hasFixedEnd = other.hasFixedEnd;
      this.hasFixedStart = other.hasFixedStart;
      this.fixedMin = other.fixedMin;
      this.fixedMax = other.fixedMax;
      this.forcedTickCount = other.forcedTickCount;
      this.dirty = other.dirty;
      this.enabled = other.enabled;
      this.zeroLineStyle = other.zeroLineStyle.copy();
      this.minStyle = other.minStyle;
      this.maxStyle = other.maxStyle;
   }

   /**
    * Picks a path by icon number: 1 to 4 pick the matching path, and any other number picks the
    * circle. The path is scaled with path.scale(0, 0, scale) and then translated by x and y, so
    * the translation itself is not scaled.
    */
   public static Path2 buildIcon(int icon, double x, double y, double scale) {
      Path2 path;
      if (icon == 1) {
         path = Path2.fromPathString(ICON_ARROW_UP_PATH);
      } else if (icon == 2) {
         path = Path2.fromPathString(ICON_ARROW_DOWN_PATH);
      } else if (icon == 3) {
         path = Path2.fromPathString(ICON_SORT_PATH);
      } else if (icon == 4) {
         path = Path2.fromPathString(ICON_FILTER_PATH);
      } else {
         path = Path2.fromPathString(ICON_CIRCLE_PATH);
      }

      if (scale != 1.0D) {
         path.scale(0, 0, scale);
      }

      path.translateBy(x, y);
      return path;
   }

   /**
    * Sizes the axis bounds from the measured labels. For sides 1 and 3 the height becomes one line
    * of text plus labelOffset and labelWidth. For other sides the width only grows, to the widest
    * tick label plus twice labelOffset plus labelWidth; for example, widest 30, labelOffset 4 and
    * labelWidth 12 need 50, so a width of 40 becomes 50 and a width of 60 stays. The marks read
    * here come from addTickLabels in onLayout.
    */
   @Override
   public void paint(CanvasSink canvas) {
      // Reset first, so an empty, hidden or disabled axis reports no label space.
      this.labelWidth = 0.0D;
      if (!this.empty && !this.hidden && !this.disabled) {
         this.labelWidth = this.getLabelWidth(canvas);
         TextSize size = canvas.measureText("A", this.scale);
         if (this.side != 1 && this.side != 3) {
            double maxWidth = this.maxLabelWidth();
            if (this.labelWidth > 0.0D && this.alignment != 1) {
               if ((double)(this.labelOffset * 2) + maxWidth + this.labelWidth > this.bounds.width) {
                  this.bounds.width = maxWidth + (double)(this.labelOffset * 2) + this.labelWidth;
               }
            } else if ((double)(this.labelOffset * 2) + maxWidth + this.labelWidth > this.bounds.width) {
               this.bounds.width = maxWidth + (double)(this.labelOffset * 2) + this.labelWidth;
            }
         } else {
            this.bounds.height = size.height + (double)this.labelOffset + this.labelWidth;
         }

      }
   }

   /**
    * For a non-empty list, applies the event to every element and reports whether any of them
    * handled it. OR-ing instead of stopping at the first match means every element is processed.
    * Any other target, including an empty list, goes to applyRow as it is.
    */
   @Override
   public final boolean onEvent(int type, CanvasSink canvas, Object target) {
      if (target != null && target instanceof List) {
         List list = (List)target;
         if (list.size() > 0) {
            boolean handled = false;
            for (Object item : list) {
               handled |= this.applyRow(type, canvas, item);
            }

            return handled;
         }
      }

      return this.applyRow(type, canvas, target);
   }

   /**
    * Reserves room at the axis ends so the first and last tick labels fit. start becomes half the
    * first label's size plus padding, and extent becomes half the last label's size. When the
    * chart has two scales, each axis then takes the larger start and extent of itself and the
    * other panel, so both scales map values over the same length.
    */
   @Override
   public void afterPaint(CanvasSink canvas) {
      ChartView2 chart = this.chart;
      if (chart.showDivisionLabels && !this.empty) {
         double[] values = this.divisions;
         if (values != null && values.length > 0) {
            // When the flipped axis is selected, the label measured for start is the last division
            // and the one measured for extent is the first, since the values run the other way.
            int startIndex = values.length - 1;
            int endIndex;
            if (chart.isFlippedAxisSelected()) {
               endIndex = 0;
            } else {
               endIndex = startIndex;
               startIndex = 0;
            }

            TextSize size = canvas.measureText(this.formatTick(this.divisions[startIndex]), this.scale);
            if (this.side != 1 && this.side != 3) {
               // For sides other than 1 and 3 only the label height matters, so both ends get half
               // the text height.
               double half = size.height / 2.0D;
               this.start = this.padding + half;
               if (this.chart.hasScaleLabels() && !this.chart.isLoading()) {
                  this.margin += 20.0D;
               }

               this.extent = half;
            } else {
               this.start = size.width / 2.0D + this.padding;
               this.extent = canvas.measureText(this.formatTick(this.divisions[endIndex]), this.scale).width / 2.0D;
               if (this.chart.hasScaleLabels() && !this.chart.isLoading()) {
                  if (this.chart.isFlippedAxisSelected() && this.margin < 32.0D) {
                     this.margin = 32.0D;
                  } else if (!this.chart.isFlippedAxisSelected() && this.gap < 32.0D) {
                     this.gap = 32.0D;
                  }
               }

               // When half the last label fits inside the gap, no extra extent is kept.
               if (this.extent < this.gap) {
                  this.extent = 0.0D;
               }
            }
         } else if (chart.showEmptyLabels) {
            if (this.side != 1 && this.side != 3 && chart.hasScaleLabels() && !this.chart.isLoading()) {
               this.margin += 27.0D;
            }
         }
      }

      // The reversed axis aligns to panel 0 and the other axis to panel 1. Without this, the two
      // scales would put equal fractions of their ranges at different pixels.
      if (this.chart.hasTwoScales()) {
         if (this.reversed) {
            ChartAxis primary = this.chart.getPanel(0);
            if (primary.start > this.start) {
               this.start = primary.start;
            }

            if (primary.extent > this.extent) {
               this.extent = primary.extent;
            }
         } else {
            ChartAxis secondary = this.chart.getPanel(1);
            if (secondary != null) {
               if (secondary.start > this.start) {
                  this.start = secondary.start;
               }

               if (secondary.extent > this.extent) {
                  this.extent = secondary.extent;
               }
            }
         }
      }

   }

   /**
    * Setting tickMax to NaN makes the next resolveRange recompute the data range.
    */
   @Override
   public final void clearBounds() {
      this.bounds = null;
      this.tickMax = Double.NaN;
      this.tickMin = Double.NaN;
   }

   /**
    * Seeds margin and gap from the chart type view: its maximum size for sides other than 1 and 3,
    * its minimum size for those two, or ChartView2.ORIGIN when there is no view. afterPaint may
    * then enlarge them, and getAvailableSize subtracts them.
    */
   @Override
   public void beforePaint(CanvasSink canvas, int pass) {
      TextSize size;
      if (this.side != 1 && this.side != 3) {
         ChartItem item = this.chart.chartTypeView;
         if (item != null) {
            size = item.getMaxSize();
         } else {
            size = ChartView2.ORIGIN;
         }
      } else {
         ChartItem item = this.chart.chartTypeView;
         if (item != null) {
            size = item.getMinSize();
         } else {
            size = ChartView2.ORIGIN;
         }
      }

      this.margin = size.width;
      this.gap = size.height;
   }

   /**
    * Creates the marker list on first use. A null list means no markers, which computeBounds2 and
    * drawSeriesMarks test.
    */
   public final void addMarker(ScaleMarker marker) {
      if (this.quantileLines == null) {
         this.quantileLines = new ArrayList();
      }

      this.quantileLines.add(marker);
   }

   /**
    * When isLabelVisible holds, adds a clear-filled shape over the axis span, less start and
    * extent, keyed as the chart's "Value" item, and re-adds the highlight group while a selection
    * or marker index is active. Otherwise it clears the highlight and resets the selected state.
    */
   public final void addValueLabel() {
      if (this.isLabelVisible()) {
         ClipItem item = new ClipItem();
         BaseRenderer area = new BaseRenderer(this.bounds.left, this.bounds.top + this.start, this.bounds.width, this.bounds.height - (this.start + this.extent));
         // Sides 1 and 3 trim the span along the width; other sides trim it along the height.
         if (this.side == 3 || this.side == 1) {
            area = new BaseRenderer(this.bounds.left + this.start, this.bounds.top, this.bounds.width - (this.start + this.extent), this.bounds.height);
         }

         item.addShapeWithValue(new DrawItem(area, Fill.CLEAR_FILL, null), this.chart.itemKey("Value", this));
         this.ticks.add(item);
         if (this.dirtyLayout || this.chart.markerIndex != 0) {
            if (this.labelGroup != null) {
               this.ticks.add(this.labelGroup);
            }
         }
      } else {
         if (this.labelGroup != null) {
            this.labelGroup.clear2();
         }

         this.labelGroup = null;
         this.dirtyLayout = false;
      }

   }

   /**
    * Turns a single value into a range so the step and scale never work on a zero span, and asks
    * for one tick. Examples: 0 gives 0..1, 50 gives 45..55, and -50 gives -55..-45. fixedScale and
    * symmetric axes keep their maximum and only move the minimum.
    */
   public void widenRange() {
      if (this.dataMin == this.dataMax) {
         this.tickCount2 = 1;
         if (this.dataMin == 0.0D) {
            this.dataMax = 1.0D;
         } else if (this.dataMin > 0.0D) {
            if (!this.fixedScale && !this.symmetric) {
               this.dataMax += this.dataMax * 0.1D;
            }

            this.dataMin -= 0.1D * this.dataMin;
         } else {
            if (!this.fixedScale && !this.symmetric) {
               this.dataMax -= this.dataMax * 0.1D;
            }

            this.dataMin += 0.1D * this.dataMin;
         }
      }

   }

   /**
    * With autoPad on a visible axis, pads both ends by a percentage of the larger absolute bound;
    * for example, -20..80 with 10 percent each way gives -28..88. Otherwise, when tickMin is above
    * 0 and the chart type is not 13, dataMin is replaced by AppHelpers.scaleInverse(dataMax,
    * dataMin, 0.05, dataMin) and raised to 0 if that result is negative.
    */
   public void adjustExtent() {
      double largest = Math.abs(this.dataMax);
      double absMin = Math.abs(this.dataMin);
      if (absMin > largest) {
         largest = absMin;
      }

      if (this.autoPad && !this.hidden) {
         this.dataMax += largest * (double)this.padPercent / 100.0D;
         this.dataMin -= largest * (double)this.padPercentLow / 100.0D;
      } else if (this.tickMin > 0.0D && this.chart.chartType != 13 && (this.dataMin = AppHelpers.scaleInverse(this.dataMax, this.dataMin, 0.05D, this.dataMin)) < 0.0D) {
         this.dataMin = 0.0D;
      }

   }

   // Raises the precision until neighbouring tick values format differently.
   public final void fitTickFormat(double step, double last) {
      // A zero or negative step leaves the format unchanged. alwaysShowDecimals is switched off
      // while the texts are compared and put back at the end, so the comparisons see the texts
      // without forced decimals.
      if (step > 0.0D) {
         if (this.numberFormat == null) {
            this.numberFormat = new FormatOptions(this.baseFormat);
         }

         FormatOptions format = this.numberFormat;
         boolean alwaysShowDecimals = format.alwaysShowDecimals;
         format.setAlwaysShowDecimals(false);
         String stepText = this.numberFormat.formatNumber(step);
         String lastText = this.numberFormat.formatNumber(last);

         int precision;
         // First pass: adds one digit at a time until the extra digit no longer changes how the
         // step and the last value print, then steps back one digit. This gives the shortest
         // precision that shows both in full, capped at 7.
         for(precision = this.numberFormat.precision; precision < 7; ++precision) {
            this.numberFormat.setPrecision(this.numberFormat.precision + 1);
            String nextStepText = this.numberFormat.formatNumber(step);
            String nextLastText = this.numberFormat.formatNumber(last);
            if (stepText.equals(nextStepText) && lastText.equals(nextLastText)) {
               this.numberFormat.setPrecision(this.numberFormat.precision - 1);
               break;
            }

            stepText = nextStepText;
            lastText = nextLastText;
         }

         // Second pass: if the step prints the same as twice the step, or the last value the same
         // as the value one step before it, two ticks would share a label. Digits are added until
         // both texts differ or the cap of 7 is reached.
         while(precision < 7) {
            String doubledText = this.numberFormat.formatNumber(step + step);
            String previousText = this.numberFormat.formatNumber(last - step);
            if (!stepText.equals(doubledText) && !lastText.equals(previousText)) {
               break;
            }

            this.numberFormat.setPrecision(this.numberFormat.precision + 1);
            ++precision;
         }

         this.numberFormat.setAlwaysShowDecimals(alwaysShowDecimals);
      }

   }

   /**
    * Builds the highlight icon between the two middle tick labels: with 5 marks it uses marks 1
    * and 2, and with fewer than 2 marks it builds nothing. Sizes shrink with zoom: zoom 4 gives
    * factor 0.5 and an 18 * 0.5 = 9 pixel icon, while at zoom 1 an unselected icon uses 0.75, so
    * 13.5 pixels. The rectangle is kept clear of the labels by the spacing, then clamped one pixel
    * inside the plot bounds.
    */
   public final void addHighlight(boolean selected) {
      if (this.bounds != null) {
         double zoom = this.chart.host.zoom;
         double factor;
         if (zoom > 1.0D) {
            factor = 1.0D / Math.sqrt(zoom);
         } else {
            factor = 1.0D;
         }

         // spacing works out to 6 * scale when selected and 4 * scale otherwise. inflate widens
         // the selected frame by 4 * scale on every side.
         double scale = factor == 1.0D && !selected ? 0.75D : factor;
         double inflate = selected ? scale * 4.0D : 0.0D;
         double spacing = selected ? scale * 2.0D + (selected ? scale * 4.0D : 0.0D) : scale * 4.0D;
         int upperIndex = (int)((double)this.marks.size() / 2.0D);
         int lowerIndex = upperIndex - 1;
         double size = scale * 18.0D;
         BaseRenderer iconRect;
         if (lowerIndex >= 0) {
            // When the chart is flipped, the icon goes below the labels and is positioned from the
            // two marks' x centres through AppHelpers.scaleForward. Otherwise it goes beside the
            // axis, positioned from their y centres.
            if (this.chart.flipped) {
               double upperX = ((BaseRenderer)this.marks.get(upperIndex)).centerX();
               double lowerX = ((BaseRenderer)this.marks.get(lowerIndex)).centerX();
               double top = this.bounds.top;
               double width = this.labelWidth;
               iconRect = new BaseRenderer(AppHelpers.scaleForward(lowerX, upperX, 2.0D, upperX) - size / 2.0D, top + width, size, size);
               if (this.side == 3) {
                  double minTop = top + width + spacing;
                  if (iconRect.top < minTop) {
                     iconRect.top = minTop;
                  }
               }

               if (this.side == 1 && iconRect.bottom() > this.bounds.bottom() - this.labelWidth - spacing) {
                  iconRect.setBottom(this.bounds.bottom() - this.labelWidth - spacing);
               }
            } else {
               double upperY = ((BaseRenderer)this.marks.get(upperIndex)).centerY();
               double lowerY = ((BaseRenderer)this.marks.get(lowerIndex)).centerY();
               double offset = this.side == 0 ? -size : size;
               iconRect = new BaseRenderer(this.bounds.centerX() + offset, AppHelpers.scaleForward(lowerY, upperY, 2.0D, upperY) - size / 2.0D, size, size);
               if (this.side == 0) {
                  double minLeft = this.bounds.left + this.labelWidth + spacing;
                  if (iconRect.left < minLeft) {
                     iconRect.left = minLeft;
                  }
               }

               if (this.side == 2 && iconRect.right() > this.bounds.right() - this.labelWidth - spacing) {
                  iconRect.setRight(this.bounds.right() - this.labelWidth - spacing);
               }
            }

            // Keep the icon inside the plot area.
            BaseRenderer plotArea = this.chart.plotBounds;
            double border = 1;
            if (iconRect.left < plotArea.left + border) {
               iconRect.left = plotArea.left + border;
            }

            if (iconRect.top < plotArea.top + border) {
               iconRect.top = plotArea.top + border;
            }

            if (iconRect.right() > plotArea.right() - border) {
               iconRect.setRight(plotArea.right() - border);
            }

            if (iconRect.bottom() > plotArea.bottom() - border) {
               iconRect.setBottom(plotArea.bottom() - border);
            }
         } else {
            iconRect = null;
         }

         // Selected form: a background path from the inflated frame, the next icon in white
         // (markerIndex + 1, with 5 wrapping to 0) and a transparent frame carrying the sort
         // filter, all keyed as "Value". Unselected form: the current markerIndex icon in grey.
         if (iconRect != null) {
            this.labelGroup = new ClipItem();
            if (selected) {
               BaseRenderer frame = new BaseRenderer(iconRect);
               frame.inflateAll(inflate);
               Path2 background = new Path2((int)Math.round(4.0D * scale), frame);
               background.fromShape = true;
               DrawItem backgroundItem = new DrawItem(background, defaultStroke, null);
               String key = this.chart.itemKey("Value", this);
               this.labelGroup.addShapeWithValue(backgroundItem, key);
               double offset = 3.0D * scale;
               double top = iconRect.top - offset;
               int nextIcon = this.chart.markerIndex + 1;
               Path2 icon = buildIcon(nextIcon == 5 ? 0 : nextIcon, iconRect.left - offset, top, scale);
               icon.fromShape = true;
               this.labelGroup.addShapeWithValue(new DrawItem(icon, new Fill(Color2.WHITE), null), key);
               DrawItem sortItem = new DrawItem(frame, new Fill(Color2.TRANSPARENT), null);
               sortItem.filter = "{\"internal\": \"sort\"}";
               this.labelGroup.addShapeWithValue(sortItem, key);
            } else {
               double offset = 2.0D * scale;
               double top = iconRect.top - offset;
               Path2 icon = buildIcon(this.chart.markerIndex, iconRect.left - offset, top, scale);
               icon.fromShape = true;
               this.labelGroup.addShapeWithValue(new DrawItem(icon, new Fill(Color2.GREY), null), this.chart.itemKey("Value", this));
            }

            this.ticks.add(this.labelGroup);
         }
      }

   }

   /**
    * Chooses a nice step, rounds the ends outward to whole steps and fills divisions. Trace with
    * 0..250 and tickCount2 6: niceStep gives unit 10 and count 25, and the multiplier search stops
    * at 5 because 25 / 5 = 5 is within 6. The do loop then tries step 50, which gives top 250,
    * bottom 0 and 6 ticks; that fits, so the divisions are 0, 50, ..., 250. An axis that can
    * follow the other panel returns early through matchPanelTicks.
    */
   public void computeTicks() {
      boolean isType27 = this.chart.chartType == 27;
      boolean reversed = this.reversed;
      // For chart type 27 the non-reversed axis follows a panel; for other types the reversed axis
      // does, which matches the panel that matchPanelTicks picks for each case.
      if (isType27 && !reversed && this.matchPanelTicks()) {
         return;
      }

      if (reversed && this.chart.chartType != 27 && this.matchPanelTicks()) {
         return;
      }

      double max = this.tickMax = this.dataMax;
      double min = this.dataMin;
      this.tickMin = min;
      // With bump the tick count comes from the negated minimum: dataMin -5 gives 5 ticks. This
      // only makes sense for a negative minimum.
      if (this.chart.options2.bump) {
         this.tickCount2 = (int)(-1.0D * min);
      }

      int maxTicks = this.tickCount2;
      double span = max - min;
      double absSpan = Math.abs(span);
      double unit = this.niceStep(absSpan);
      // count is the span measured in units, capped at 100.
      double count = Math.ceil(absSpan / unit);
      if (count > 100.0D) {
         count = 100.0D;
      }

      int index = 0;
      double[] steps;
      while (true) {
         steps = NICE_STEPS_FINE;
         int next = index + 1;
         if (!(count / steps[index] > (double)maxTicks) || next >= 7) {
            break;
         }

         index = next;
      }

      // The search ends on the first multiplier that gives at most maxTicks, or on the last one.
      // Because of this decrement and the increment at the top of the do loop, the loop starts on
      // that multiplier and moves to larger ones while too many ticks remain, up to index 6.
      index--;
      double step;
      double top;
      double bottom;
      int tickTotal;
      int divisionCount;
      do {
         index++;
         step = steps[index] * unit;
         // A fractional step is rounded up when every visible value is an integer.
         integral: {
            if (!ParamChecks.approxEquals(step, (double)Math.round(step)) && span >= 1.0D && span <= 20.0D) {
               ChartData data = this.chart.dataModel;
               if (data != null) {
                  for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row)) {
                     for (Cell cell : (Collection<Cell>)row.cells.values()) {
                        if (cell != null) {
                           double value = cell.getBoundValue(true);
                           if (!ParamChecks.approxEquals(value, (double)Math.round(value))) {
                              break integral;
                           }
                        }
                     }
                  }
               }

               // Adding 0.49 before rounding pushes any fraction up: 0.5 becomes 1, 1.5 becomes 2
               // and 0.2 becomes 1. A step such as 0.005 would still round to 0, hence the
               // fallback to 1.
               step = (double)Math.round(step + 0.49D);
               if (step == 0.0D) {
                  step = 1.0D;
               }
            }
         }

         // Rounding the maximum up and the minimum down to multiples of the step keeps every data
         // value within the ticks; for example, 37 with step 10 gives top 40.
         top = Math.ceil(this.tickMax / step) * step;
         bottom = Math.floor(this.tickMin / step) * step;
         tickTotal = (int)(double)Math.round((top - bottom) / step) + 1;
         divisionCount = 2;
      } while (tickTotal > maxTicks && tickTotal > 2 && index < 6);

      // Bump mode discards the nice step. Ticks are 1 apart starting at -tickCount2, their labels
      // are negated, and addTickLabels skips the first one.
      if (this.chart.options2.bump) {
         tickTotal = this.tickCount2;
         bottom = (double)(tickTotal * -1);
         this.reversedLabels = true;
         this.skipFirstTick = true;
         step = 1.0D;
      }

      // An override keeps its exact value; only ends without an override take the rounded bounds.
      if (!this.hasMinOverride()) {
         this.tickMin = bottom;
      }

      if (!this.hasMaxOverride()) {
         this.tickMax = top;
      }

      if (tickTotal >= 2) {
         divisionCount = tickTotal;
      }

      double interval;
      // fixedTicks spreads the forced count evenly: 0..100 with 5 divisions gives an interval of
      // 25. The divisions still start from bottom, not from tickMin.
      if (this.fixedTicks) {
         divisionCount = this.forcedTickCount;
         interval = (this.tickMax - this.tickMin) / (double)(divisionCount - 1);
      } else {
         interval = step;
      }

      // With fixedTicks and a forced count of 0 or less, no divisions are built and the previous
      // array stays.
      if (divisionCount > 0) {
         this.divisions = new double[divisionCount];

         for(int i = 0; i < divisionCount; ++i) {
            this.divisions[i] = (double)i * interval + bottom;
            // The end divisions are pinned to the override values, so their labels show them
            // exactly even when they are not multiples of the step.
            if (i == 0 && this.hasMinOverride()) {
               this.divisions[i] = this.tickMin;
            }

            if (i == divisionCount - 1 && this.hasMaxOverride()) {
               this.divisions[i] = this.tickMax;
            }
         }

         this.fitTickFormat(step, this.divisions[divisionCount - 1]);
      }

   }

   /**
    * Gives this axis as many divisions as the other value scale so their grid lines coincide. When
    * either axis has an override or the partner is a LogAxis, and this axis is not fixedScale, the
    * divisions are mapped over with copyDivisionsFrom. Otherwise a step is searched and the range
    * is grown to the partner's count. Returns false, so the caller computes its own ticks, when
    * the partner is missing, empty or has no divisions.
    */
   public final boolean matchPanelTicks() {
      NumericAxis other = this.chart.getPanel(0);
      if (this.chart.chartType == 27) {
         other = this.chart.getPanel(1);
      }

      if (other != null && !other.empty) {
         double[] otherDivisions = other.divisions;
         if (otherDivisions != null) {
            int length = otherDivisions.length;
            if (!this.fixedScale && (this.hasMinOverride() || this.hasMaxOverride() || other.hasMinOverride() || other.hasMaxOverride() || other instanceof LogAxis)) {
               this.copyDivisionsFrom(other);
               return true;
            }

            double[] steps = NICE_STEPS_FULL;
            if (this.fixedScale) {
               steps = NICE_STEPS_FINE;
            }

            double absSpan = Math.abs((this.tickMax = this.dataMax) - (this.tickMin = this.dataMin));
            double unit = this.niceStep(absSpan);
            double count = Math.ceil(absSpan / unit);
            if (count > 100.0D) {
               count = 100.0D;
            }

            // Trace for 0..37 against a partner with 6 divisions: the unit is 1 and the count 37.
            // 37 divided by each multiplier up to 6 stays above 6, while 8 gives 4.625, so step 8
            // is tried; it yields 0..40 with 6 ticks, equal to the partner's count, so no growth
            // is needed.
            int index = 0;
            while (true) {
               int next = index + 1;
               if (!(count / steps[index] > (double)length) || next >= steps.length) {
                  break;
               }

               index = next;
            }

            index--;
            double step;
            double top;
            double bottom;
            int total;
            do {
               index++;
               step = steps[index] * unit;
               top = Math.ceil(this.tickMax / step) * step;
               bottom = Math.floor(this.tickMin / step) * step;
               total = (int)(double)Math.round((top - bottom) / step) + 1;
            } while (total > length && total > 2 && index < steps.length - 1);

            this.tickMin = bottom;
            this.tickMax = top;
            if (this.hasMinOverride()) {
               this.tickMin = this.fixedMin;
            }

            if (this.hasMaxOverride()) {
               this.tickMax = this.fixedMax;
            }

            if (total < 2) {
               total = 2;
            }

            // Grow the range until this axis has as many divisions as the other one.
            if (this.symmetric && this.tickMin < 0.0D && this.tickMax > 0.0D) {
               // A symmetric range that crosses zero grows one step at both ends, two divisions at
               // a time, so it stays balanced. Otherwise each missing division adds a step above,
               // or below when the maximum is at or below 0.
               for (; other.divisions.length > total; total += 2) {
                  this.tickMax += step;
                  this.tickMin -= step;
               }
            } else {
               for (; other.divisions.length > total; ++total) {
                  double currentMax = this.tickMax;
                  if (currentMax <= 0.0D) {
                     this.tickMin -= step;
                  } else {
                     this.tickMax = currentMax + step;
                  }
               }
            }

            this.divisions = new double[total];

            for(int i = 0; i < total; ++i) {
               this.divisions[i] = (double)i * step + this.tickMin;
               if (i == 0 && this.hasMinOverride()) {
                  this.divisions[i] = this.tickMin;
               }

               if (i == total - 1 && this.hasMaxOverride()) {
                  this.divisions[i] = this.tickMax;
               }
            }

            this.fitTickFormat(step, this.divisions[total - 1]);
            return true;
         }
      }

      return false;
   }

   /**
    * Splits tickMin..tickMax into tickCount2 equal parts, giving tickCount2 + 1 divisions; for
    * example, 0..100 with 5 gives 0, 20, 40, 60, 80, 100. Unlike computeTicks it does not round
    * the ends.
    */
   public void computeLinearTicks() {
      double span = this.tickMax - this.tickMin;
      double step = span / (double)this.tickCount2;
      this.divisions = new double[this.tickCount2 + 1];

      for(int i = 0; i <= this.tickCount2; ++i) {
         this.divisions[i] = (double)i * step + this.tickMin;
      }

      this.fitTickFormat(step, this.divisions[this.tickCount2]);
   }

   /**
    * Rebuilds marks and adds a TextLabel to the cache for each division whose label, widened by 3
    * pixels on each side, touches no label already placed. Earlier divisions win, so later labels
    * are dropped when crowded. The index also counts rejected divisions, so skipFirstTick drops
    * only the first one.
    */
   public void addTickLabels(CanvasSink canvas) {
      if (!this.empty && !this.hidden && !this.disabled) {
         this.marks.clear();
         double[] values = this.divisions;
         if (values != null) {
            int index = 0;

            for (double value : values) {
               if (index > 0 || !this.skipFirstTick) {
                  double pixel = this.valueToPixel(value);
                  // Negating changes only the text, since the pixel was taken from the original
                  // value: a bump tick at -3 is shown as 3.
                  if (this.reversedLabels) {
                     value *= -1.0D;
                  }

                  String text = this.formatTick(value);
                  TextSize size = canvas.measureText(text, this.scale);
                  BaseRenderer labelRect = this.computeLabelRect(pixel, size);
                  if (!new BaseRenderer(labelRect.left - 3.0D, labelRect.top, labelRect.width + 6.0D, labelRect.height).intersectsAny(this.marks)) {
                     this.marks.add(this.computeLabelRect(pixel, size));
                     TextLabel label = this.createLabel(labelRect, canvas, text);
                     this.cache.add(label);
                  }
               }

               ++index;
            }
         }

      }
   }

   /**
    * Folds maxValueOf and minValueOf over the visible rows, stopping after chart.columnLimit rows
    * when that limit is positive. Row results equal to the extreme double sentinels are ignored.
    * With no usable row both ends stay NaN, which onLayout treats as empty.
    */
   public final Range computeDataRange(ChartData data) {
      double max = Double.NaN;
      int count = 1;
      double min = Double.NaN;

      for(DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row)) {
         double rowMax = this.maxValueOf(row);
         double rowMin = this.minValueOf(row, false);
         if (rowMax > -1.7976931348623157E308D && (Double.isNaN(max) || rowMax > max)) {
            max = rowMax;
         }

         if (rowMin < Double.MAX_VALUE && (Double.isNaN(min) || rowMin < min)) {
            min = rowMin;
         }

         int limit = this.chart.columnLimit;
         if (limit > 0 && count == limit) {
            break;
         }

         ++count;
      }

      long rounded;
      // Values of size 1 or more are rounded away from zero at four decimals: 12.34561 becomes
      // 12.3457 and -12.34561 becomes -12.3457. Values between -1 and 1 are left as they are.
      if (max >= 1.0D) {
         rounded = Math.round(max * 10000.0D + 0.4999D);
         max = (double)rounded / 10000.0D;
      } else if (max <= -1.0D) {
         rounded = Math.round(max * 10000.0D - 0.4999D);
         max = (double)rounded / 10000.0D;
      }

      if (min >= 1.0D) {
         rounded = Math.round(min * 10000.0D + 0.4999D);
         min = (double)rounded / 10000.0D;
      } else if (min <= -1.0D) {
         rounded = Math.round(min * 10000.0D - 0.4999D);
         min = (double)rounded / 10000.0D;
      }

      return new Range(min, max);
   }

   /**
    * Clears empty first, since onLayout sets it again if the range turns out unusable. The data
    * range is recomputed only while tickMax is NaN; otherwise the current tick bounds become the
    * data range. The chart type view's hitTest may replace the computed range, and the result is
    * copied into dataMin and dataMax for the later onLayout steps.
    */
   public void resolveRange() {
      this.empty = false;
      if (Double.isNaN(this.tickMax) && this.chart != null && this.chart.dataModel != null) {
         Range range = this.computeDataRange(this.chart.dataModel);
         double min = this.tickMin = range.min;
         double max = this.tickMax = range.max;
         Range adjusted = this.chart.chartTypeView.hitTest(this, min, max);
         if (adjusted != null) {
            this.tickMin = adjusted.min;
            this.tickMax = adjusted.max;
         }

         // hundredPercent makes the range cover at least 0..100, except on a curved line's non-reversed
         // axis.
         if (this.chart.options2.hundredPercent && (!this.chart.isCurvedLine() || this.reversed)) {
            if (this.tickMax < 100.0D) {
               this.tickMax = 100.0D;
            }

            if (this.tickMin < 0.0D) {
               this.tickMin = 0.0D;
            }
         }
      }

      this.dataMin = this.tickMin;
      this.dataMax = this.tickMax;
   }

   /**
    * For spans under 10: the largest power of ten, from 0.1 down, that fits at least 10 times into
    * the span. 3.7 gives 0.1, and 0.05 gives 0.001.
    */
   public double niceStepBelow(double span) {
      double step = 1.0D;

      do {
         step /= 10.0D;
      } while(span / step < 10.0D);

      return step;
   }

   /**
    * For spans of 10 and more: the smallest power of ten, from 0.1 up, that fits at most 100 times
    * into the span. 250 gives 10 (25 units), 10 gives 0.1 (100 units), and 5000 gives 100.
    */
   public double niceStepAbove(double span) {
      double step = 0.01D;

      do {
         step *= 10.0D;
      } while(span / step > 100.0D);

      return step;
   }

   /**
    * Returns 1 for a zero, negative or NaN span, so a collapsed range still gets a unit.
    */
   public double niceStep(double span) {
      return span >= 10.0D ? this.niceStepAbove(span) : (span > 0.0D && span < 10.0D ? this.niceStepBelow(span) : 1.0D);
   }

   public boolean isInverted() {
      return false;
   }

   /**
    * Builds titleGroup from the axis title and the tick labels already cached by addTickLabels,
    * adds it to gridLines, and then adds the value hit area. applyRow later toggles this group's
    * drawn flag.
    */
   @Override
   public void onPrepare(CanvasSink canvas) {
      if (!this.empty && !this.hidden && !this.disabled) {
         this.titleGroup = new ClipItem();
         this.drawLabel(this.titleGroup, canvas);

         for (TextLabel label : (ArrayList<TextLabel>)this.cache) {
            this.titleGroup.addText(label);
         }

         this.gridLines.add(this.titleGroup);
         this.addValueLabel();
      }

   }

   /**
    * Draws one grid line at the value's pixel. At the last division the line is shortened for end
    * labels: with alignment 1, this axis's label width plus 5; for a visible panel 1 with an
    * aligned label, that label's width plus 5. Both are passed to drawGridLine as offsets. The
    * last-division test uses exact equality with the last element.
    */
   public final void drawTick(ClipItem item, BaseRenderer area, double value, StrokeStyle stroke, boolean overlay) {
      double pixel = this.valueToPixel(value);
      double[] values = this.divisions;
      double otherOffset = 0.0D;
      double ownOffset;
      if (values != null && values.length > 0) {
         boolean isLast = value == values[values.length - 1];
         ownOffset = this.alignment == 1 && isLast ? this.chart.canvas.measureText(this.label, this.scale).width + 5.0D : 0.0D;
         ChartAxis other = this.chart.getPanel(1);
         if (isLast && other != null && !other.hidden) {
            String otherLabel = other.label;
            if (otherLabel != null && other.alignment == 1) {
               otherOffset = this.chart.canvas.measureText(otherLabel, other.scale).width + 5.0D;
            }
         }
      } else {
         otherOffset = 0.0D;
         ownOffset = 0.0D;
      }

      this.drawGridLine(item, area, pixel, stroke, ownOffset, otherOffset, overlay);
   }

   /**
    * Handles only a visible title with alignment 1 on side 0 or 2. Its first wrapped line is
    * placed level with the highest tick label: starting at the right edge on side 0, and ending at
    * the left edge on side 2. Other cases go to the inherited drawLabel. Tick labels are built
    * first when the cache is empty, since their y values set the title's y; with no labels the y
    * falls back to 3000.
    */
   @Override
   public final TextSize drawLabel(ClipItem item, CanvasSink canvas) {
      if (this.label != null && !this.hidden && !this.disabled && this.alignment == 1 && (this.side == 0 || this.side == 2)) {
         TextLine lines = ChartStrings.wrapLines(canvas, ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(this.label)), this.scale, this.getAvailableSize(), -1.0D, 1);
         if (this.cache.isEmpty()) {
            this.addTickLabels(canvas);
         }
         int minY = 3000;
         TextLabel titleLabel;
         if (this.side == 0) {
            for (TextLabel label : (ArrayList<TextLabel>)this.cache) {
               int y = label.y;
               if (y < minY) {
                  minY = y;
               }
            }

            titleLabel = new TextLabel(lines.firstText(), this.scale, (int)this.bounds.right(), minY);
         } else if (this.side == 2) {
            for (TextLabel label : (ArrayList<TextLabel>)this.cache) {
               int y = label.y;
               if (y < minY) {
                  minY = y;
               }
            }

            TextSize size = canvas.measureText(lines.firstText(), this.scale);
            titleLabel = new TextLabel(lines.firstText(), this.scale, (int)(this.bounds.left - size.width), minY);
         } else {
            titleLabel = null;
         }

         item.addText(titleLabel);
         if (this.chart != null) {
            ChartController host = this.chart.host;
            // When nothing is selected, a clear hit rectangle labelled SCALE_LEFT or SCALE_RIGHT
            // is placed over the title.
            if (host != null && host.isNoneSelected()) {
               BaseRenderer titleRect = titleLabel.getBounds(canvas);
               DrawItem hitItem = new DrawItem(titleRect, Fill.CLEAR_FILL, null);
               if (this.side == 0) {
                  hitItem.label = "SCALE_LEFT";
               } else if (this.side == 2) {
                  hitItem.label = "SCALE_RIGHT";
               }

               item.addShape(hitItem);
            }
         }

         if (item.extraData == null) {
            item.extraData = new HashMap<>();
         }

         // Marks the group as holding a title in its extraData map.
         item.extraData.put("title", "true");
         return lines.size;
      } else {
         return super.drawLabel(item, canvas);
      }
   }

   /**
    * Draws each ScaleMarker over the neighbouring plot's label rectangle. Kind 0 is a single line
    * with halo, hit strip, edge arrow and optional goal label; kind 1 is a filled band with
    * optional border lines; kind 2 is a set of quantile bands and lines with localized names.
    * Bands are inserted at index 0 of their list, ahead of the items already in it. A marker is
    * skipped when ScaleMarker.shouldShowMarker(chart) is false.
    */
   public final void drawSeriesMarks() {
      if (this.quantileLines != null) {
         BaseRenderer area = this.findNeighbour().getLabelRect();

         for(int index = 0; index < this.quantileLines.size(); ++index) {
            ScaleMarker marker = (ScaleMarker)this.quantileLines.get(index);
            marker.chart = this.chart;
            if (ScaleMarker.shouldShowMarker(this.chart)) {
               BaseRenderer lineArea = area.copy();
               int kind = marker.kind;
               if (kind == 0) {
                  ClipItem item = new ClipItem();
                  // Outside compact mode, the line area is trimmed by 5 pixels on the axis side,
                  // where the arrow is drawn.
                  if (!this.chart.compactMode) {
                     if (this.side == 2) {
                        lineArea.width -= 5.0D;
                     } else if (this.side == 0) {
                        lineArea.left += 5.0D;
                        lineArea.width -= 5.0D;
                     } else if (this.side == 3) {
                        lineArea.top += 5.0D;
                        lineArea.height -= 5.0D;
                     } else {
                        lineArea.height -= 5.0D;
                     }
                  }

                  double pixel = this.valueToPixel(marker.lowerValue);
                  // On a TimeAxis, a marker with a non-zero valueTime is placed by time, offset by
                  // getSize, instead of by its numeric value.
                  if (this instanceof TimeAxis && marker.valueTime != 0L) {
                     double size = this.getSize();
                     pixel = ((TimeAxis)this).timeToX(marker.valueTime) + size;
                  }

                  if (!Double.isNaN(pixel)) {
                     // The halo stroke, 3 pixels wide, is drawn first so the marker line lies on
                     // top of it.
                     StrokeStyle halo = new StrokeStyle(new Color2("#ffffff80"), 3.0D);
                     this.drawGridLine(item, lineArea, pixel, halo, 0.0D, 0.0D, true);
                     StrokeStyle line = new StrokeStyle(marker.lineColor, marker.lineWidth);
                     line.setDashStyle(marker.lineStyle);
                     this.drawGridLine(item, lineArea, pixel, line, 0.0D, 0.0D, true);
                     if (ScaleMarker.shouldShowMarker(this.chart)) {
                        // The hit strip is 4 pixels across the line, 2 on each side of the pixel.
                        BaseRenderer hitRect = new BaseRenderer(area);
                        if (this.side != 1 && this.side != 3) {
                           hitRect.top = pixel - 2.0D;
                           hitRect.height = 4.0D;
                        } else {
                           hitRect.left = pixel - 2.0D;
                           hitRect.width = 4.0D;
                        }

                        item.addShape(new DrawItem(hitRect, Fill.CLEAR_FILL, null));
                        item.value = marker;
                     }

                     if (!this.chart.compactMode && ScaleMarker.shouldShowMarker(this.chart)) {
                        Path2 arrow = null;
                        // Each arrow is a triangle 10 pixels wide at the area's edge for that
                        // side, with its tip 5 pixels into the area.
                        if (this.side == 0) {
                           arrow = new Path2(new Point2[]{new Point2(area.left, pixel - 5.0D), new Point2(area.left, pixel + 5.0D), new Point2(area.left + 5.0D, pixel)}, true);
                        } else if (this.side == 2) {
                           arrow = new Path2(new Point2[]{new Point2(area.right(), pixel - 5.0D), new Point2(area.right(), pixel + 5.0D), new Point2(area.right() - 5.0D, pixel)}, true);
                        } else if (this.side == 3) {
                           arrow = new Path2(new Point2[]{new Point2(pixel - 5.0D, area.top), new Point2(pixel + 5.0D, area.top), new Point2(pixel, area.top + 5.0D)}, true);
                        } else if (this.side == 1) {
                           arrow = new Path2(new Point2[]{new Point2(pixel - 5.0D, area.bottom()), new Point2(pixel + 5.0D, area.bottom()), new Point2(pixel, area.bottom() - 5.0D)}, true);
                        }

                        if (arrow != null) {
                           DrawItem arrowItem = new DrawItem(arrow, new Fill(marker.lineColor), null);
                           arrowItem.markDirty();
                           item.addShape(arrowItem);
                        }
                     }

                     this.ticks.add(item);
                     String markerText = marker.markerText;
                     if (markerText != null && this.side == 0 || this.side == 2) {
                        ChartView2 chart = this.chart;
                        CanvasSink canvas = chart.canvas;
                        if (markerText != null) {
                           marker.drawGoalLabel(chart, area, pixel, canvas, true);
                           marker.drawGoalLabel(chart, area, pixel, canvas, false);
                        }
                     }
                  }

                  // A goal marker without a label gets the localized GOAL text.
                  if (marker.label == null && marker.isGoal) {
                     marker.label = this.chart.localize("GOAL");
                  }
               } else {
                  Color2 fillColor = marker.fillColor;
                  if (kind == 1) {
                     ClipItem fillItem = new ClipItem();
                     ClipItem borderItem = new ClipItem();
                     // The band ends start from the marker's values, or on a TimeAxis from
                     // upperTime and valueTime when those are non-zero.
                     double upper = marker.upperValue;
                     boolean isTime = this instanceof TimeAxis;
                     if (isTime && marker.upperTime != 0L) {
                        upper = (double)marker.upperTime;
                     }

                     double lower = marker.lowerValue;
                     if (isTime && marker.valueTime != 0L) {
                        lower = (double)marker.valueTime;
                     }

                     // Thresholds of type 6 are percentages of the visible time range.
                     if (isTime && (marker.lowerType == 6 || marker.upperType == 6)) {
                        TimeAxis timeAxis = (TimeAxis)this;
                        long viewStart = timeAxis.viewStart;
                        long viewEnd = timeAxis.viewEnd;
                        if (marker.lowerType == 6) {
                           double threshold = marker.lowerThreshold;
                           if (threshold >= 0.0D && threshold <= 100.0D) {
                              // Example: threshold 25 over a view of 1000..2000 gives 1250. A
                              // threshold outside 0..100 leaves that end as it was.
                              lower = (double)(long)(threshold * (double)(viewEnd - viewStart) / 100.0D + (double)viewStart);
                           }
                        }

                        if (marker.upperType == 6) {
                           double threshold = marker.upperThreshold;
                           if (threshold >= 0.0D && threshold <= 100.0D) {
                              upper = (double)(long)(threshold * (double)(viewEnd - viewStart) / 100.0D + (double)viewStart);
                           }
                        }
                     }

                     // With type 0, these flags tie an end to the scale: isMax measures upper from
                     // tickMax (or viewEnd), upperOffsetPositive from tickMin (or viewStart), and
                     // lowerIsMin and lowerOffsetNegative do the same for lower. Example: tickMax
                     // 100 and upperOffset -10 give an upper end of 90.
                     if (marker.isMax && marker.upperType == 0) {
                        if (isTime) {
                           TimeAxis timeAxis = (TimeAxis)this;
                           upper = ScaleMarker.addToTime(timeAxis.chart, timeAxis.viewEnd, marker.upperOffset);
                        } else {
                           upper = this.tickMax + marker.upperOffset;
                        }
                     } else if (marker.upperOffsetPositive && marker.upperType == 0) {
                        if (isTime) {
                           TimeAxis timeAxis = (TimeAxis)this;
                           upper = ScaleMarker.addToTime(timeAxis.chart, timeAxis.viewStart, marker.upperOffset);
                        } else {
                           upper = this.tickMin + marker.upperOffset;
                        }
                     }

                     if (marker.lowerIsMin && marker.lowerType == 0) {
                        if (isTime) {
                           TimeAxis timeAxis = (TimeAxis)this;
                           lower = ScaleMarker.addToTime(timeAxis.chart, timeAxis.viewStart, marker.lowerOffset);
                        } else {
                           lower = this.tickMin + marker.lowerOffset;
                        }
                     } else if (marker.lowerOffsetNegative && marker.lowerType == 0) {
                        if (isTime) {
                           TimeAxis timeAxis = (TimeAxis)this;
                           lower = ScaleMarker.addToTime(timeAxis.chart, timeAxis.viewEnd, marker.lowerOffset);
                        } else {
                           lower = this.tickMax + marker.lowerOffset;
                        }
                     }

                     double lowerPixel = this.valueToPixel(lower);
                     double upperPixel = this.valueToPixel(upper);
                     // On a TimeAxis the pixels come from timeToX plus getSize, replacing the
                     // valueToPixel results.
                     if (isTime) {
                        TimeAxis timeAxis = (TimeAxis)this;
                        double size = this.getSize();
                        lowerPixel = size + timeAxis.timeToX((long)lower);
                        size = this.getSize();
                        upperPixel = timeAxis.timeToX((long)upper) + size;
                     }

                     BaseRenderer band;
                     // For sides other than 1 and 3, larger values sit at smaller pixels, so the
                     // band's top is the upper pixel.
                     if (this.side != 3 && this.side != 1) {
                        band = new BaseRenderer(area.left, upperPixel, area.width, lowerPixel - upperPixel);
                     } else {
                        band = new BaseRenderer(lowerPixel, area.top, upperPixel - lowerPixel, area.height);
                     }

                     Color2 color = fillColor.copy();
                     // A fillAlpha of 255 keeps the colour's own alpha.
                     if (marker.fillAlpha != 255) {
                        color.alpha = marker.fillAlpha;
                     }

                     DrawItem bandItem = new DrawItem(band, new Fill(color), null);
                     // Also registers the band area in gridLines as a SCALE_MARKER item through
                     // ParamChecks.addTextItem.
                     ParamChecks.addTextItem(this.chart, band, "SCALE_MARKER", this.gridLines, null);
                     fillItem.addShape(bandItem);
                     if (marker.borderColor != null) {
                        StrokeStyle border = new StrokeStyle(marker.borderColor, 1.0D);
                        border.setDashStyle(marker.borderDashed);
                        double lowerLine = this.valueToPixel(lower);
                        if (isTime && marker.valueTime != 0L) {
                           double size = this.getSize();
                           lowerLine = ((TimeAxis)this).timeToX(marker.valueTime) + size;
                        }

                        double upperLine = this.valueToPixel(upper);
                        if (isTime && marker.upperTime != 0L) {
                           double size = this.getSize();
                           upperLine = ((TimeAxis)this).timeToX(marker.upperTime) + size;
                        }

                        if (!Double.isNaN(lowerLine)) {
                           this.drawGridLine(borderItem, lineArea, lowerLine, border, 0.0D, 0.0D, true);
                        }

                        if (!Double.isNaN(upperLine)) {
                           this.drawGridLine(borderItem, lineArea, upperLine, border, 0.0D, 0.0D, true);
                        }

                        this.gridLines.add(borderItem);
                     }

                     // Goal ranges go to the front of ticks; other bands go to the front of
                     // labels.
                     if (marker.isGoalRange) {
                        this.ticks.add(0, fillItem);
                     } else {
                        this.labels.add(0, fillItem);
                     }
                  } else if (kind == 2) {
                     marker.primaryItems = new ArrayList<>();
                     marker.secondaryItems = new ArrayList<>();
                     ClipItem fillItem = new ClipItem();
                     ClipItem lineItem = new ClipItem();
                     double[] quantiles = marker.quantileValues;
                     if (quantiles != null && quantiles.length > 0) {
                        int alpha = marker.fillAlpha;
                        int alphaEnd = marker.fillAlphaEnd;
                        int alphaStep;
                        // Alpha moves evenly across the bands: from 50 to 200 over 5 values gives
                        // (200 - 50) / 3 = 50 per band, so 50, 100, 150, 200. With 3 or fewer
                        // values the whole difference is added after the first band, and integer
                        // division drops any remainder.
                        if (alpha != alphaEnd) {
                           int alphaRange = alphaEnd - alpha;
                           alphaStep = quantiles.length > 3 ? alphaRange / (quantiles.length - 2) : alphaRange;
                        } else {
                           alphaStep = 0;
                        }

                        for (int i = 0; i < marker.quantileValues.length - 1; ++i) {
                           double nextPixel = this.valueToPixel(marker.quantileValues[i + 1]);
                           double pixel = this.valueToPixel(marker.quantileValues[i]);
                           BaseRenderer band;
                           if (this.side != 3 && this.side != 1) {
                              band = new BaseRenderer(area.left, pixel, area.width, nextPixel - pixel);
                           } else {
                              band = new BaseRenderer(nextPixel, area.top, pixel - nextPixel, area.height);
                           }

                           if (fillColor != null) {
                              Color2 color = fillColor.copy();
                              if (alpha != 255) {
                                 color.alpha = alpha;
                              }

                              alpha += alphaStep;
                              fillItem.addShape(new DrawItem(band, new Fill(color), null));
                           }
                        }
                     }

                     if (marker.borderColor != null) {
                        CanvasSink canvas = this.chart.canvas;
                        StrokeStyle border = new StrokeStyle(marker.borderColor, 1.0D);
                        border.setDashStyle(marker.borderDashed);
                        TextStyle2 textStyle = new TextStyle2(11.0D, this.chart.getTextColor(), null);
                        textStyle.getAscent(canvas);
                        double lineHeight = textStyle.computeLineHeight(canvas);
                        double[] values = marker.quantileValues;
                        if (values != null && values.length > 0) {
                           // The name list is chosen by quantileCount from 3 to 10. Its keys run
                           // from the highest rank down and end in null, so at least the final
                           // line gets no name.
                           int count = marker.quantileCount;
                           String[] names;
                           if (count == 3) {
                              names = new String[4];
                              names[0] = marker.chart.localize("QUANTILES_3_2");
                              names[1] = marker.chart.localize("QUANTILES_3_1");
                              names[2] = null;
                           } else if (count == 4) {
                              names = new String[]{marker.chart.localize("QUANTILES_4_3"), marker.chart.localize("QUANTILES_4_2"),
                                      marker.chart.localize("QUANTILES_4_1"), null};
                           } else if (count == 5) {
                              names = new String[]{marker.chart.localize("QUANTILES_5_4"), marker.chart.localize("QUANTILES_5_3"),
                                      marker.chart.localize("QUANTILES_5_2"), marker.chart.localize("QUANTILES_5_1"), null};
                           } else if (count == 6) {
                              names = new String[]{marker.chart.localize("QUANTILES_6_5"), marker.chart.localize("QUANTILES_6_4"),
                                      marker.chart.localize("QUANTILES_6_3"), marker.chart.localize("QUANTILES_6_2"),
                                      marker.chart.localize("QUANTILES_6_1"), null};
                           } else if (count == 7) {
                              names = new String[]{marker.chart.localize("QUANTILES_7_6"), marker.chart.localize("QUANTILES_7_5"),
                                      marker.chart.localize("QUANTILES_7_4"), marker.chart.localize("QUANTILES_7_3"),
                                      marker.chart.localize("QUANTILES_7_2"), marker.chart.localize("QUANTILES_7_1"), null};
                           } else if (count == 8) {
                              names = new String[]{marker.chart.localize("QUANTILES_8_7"), marker.chart.localize("QUANTILES_8_6"),
                                      marker.chart.localize("QUANTILES_8_5"), marker.chart.localize("QUANTILES_8_4"),
                                      marker.chart.localize("QUANTILES_8_3"), marker.chart.localize("QUANTILES_8_2"),
                                      marker.chart.localize("QUANTILES_8_1"), null};
                           } else if (count == 9) {
                              names = new String[]{marker.chart.localize("QUANTILES_9_8"), marker.chart.localize("QUANTILES_9_7"),
                                      marker.chart.localize("QUANTILES_9_6"), marker.chart.localize("QUANTILES_9_5"),
                                      marker.chart.localize("QUANTILES_9_4"), marker.chart.localize("QUANTILES_9_3"),
                                      marker.chart.localize("QUANTILES_9_2"), marker.chart.localize("QUANTILES_9_1"), null};
                           } else if (count == 10) {
                              names = new String[]{marker.chart.localize("QUANTILES_10_9"), marker.chart.localize("QUANTILES_10_8"),
                                      marker.chart.localize("QUANTILES_10_7"), marker.chart.localize("QUANTILES_10_6"),
                                      marker.chart.localize("QUANTILES_10_5"), marker.chart.localize("QUANTILES_10_4"),
                                      marker.chart.localize("QUANTILES_10_3"), marker.chart.localize("QUANTILES_10_2"),
                                      marker.chart.localize("QUANTILES_10_1"), null};
                           } else {
                              names = null;
                           }

                           int nameIndex = 0;
                           for (double value : marker.quantileValues) {
                              this.drawTick(lineItem, lineArea, value, border, true);
                              marker.primaryItems.add(lineItem);
                              double pixel = this.valueToPixel(value);
                              // Each line gets a clear 6-pixel hit strip carrying the marker as
                              // its value, spanning x when the chart is flipped and y otherwise.
                              if (this.chart.flipped) {
                                 DrawItem hitItem = new DrawItem(new BaseRenderer(pixel - 3.0D, lineArea.top, 6.0D, lineArea.height), Fill.CLEAR_FILL, null);
                                 ClipItem hitGroup = new ClipItem();
                                 hitGroup.addShapeWithValue(hitItem, marker);
                                 this.gridLines.add(hitGroup);
                              } else {
                                 DrawItem hitItem = new DrawItem(new BaseRenderer(lineArea.left, pixel - 3.0D, lineArea.width, 6.0D), Fill.CLEAR_FILL, null);
                                 ClipItem hitGroup = new ClipItem();
                                 hitGroup.addShapeWithValue(hitItem, marker);
                                 this.gridLines.add(hitGroup);
                              }

                              String name = names[nameIndex];
                              if (name != null && !this.chart.compactMode) {
                                 TextSize size = canvas.measureText(name, textStyle);
                                 ClipItem textItem;
                                 ClipItem backgroundItem;
                                 // On flipped charts the name sits just right of the line, and its
                                 // background uses the text height as width and the text width
                                 // plus 4 as height. Otherwise the background and the wrapped text
                                 // sit just above the line.
                                 if (this.chart.flipped) {
                                    BaseRenderer backgroundRect = new BaseRenderer(pixel + 1.0D, lineArea.top, size.height, size.width + 4.0D);
                                    DrawItem background = new DrawItem(backgroundRect, new Fill("#FFFFFF80"), null);
                                    backgroundItem = new ClipItem();
                                    backgroundItem.addShapeWithValue(background, marker);
                                    TextLabel text = new TextLabel(names[nameIndex], textStyle, (int)(size.height / 2.0D + pixel), (int)lineArea.top + 2, 90);
                                    textItem = new ClipItem(text);
                                 } else {
                                    BaseRenderer backgroundRect = new BaseRenderer(lineArea.left, pixel - (size.height + 1.0D), size.width + 4.0D, size.height);
                                    DrawItem background = new DrawItem(backgroundRect, new Fill("#FFFFFF80"), null);
                                    backgroundItem = new ClipItem(background);
                                    BaseRenderer textRect = new BaseRenderer(lineArea.left + 2.0D, pixel - size.height, size.width + 1.0D, lineHeight);
                                    textItem = ChartStrings.layoutTextWrapped(this.chart.canvas, textRect, names[nameIndex], textStyle, 0, 1, 5.0D, null, null);
                                 }

                                 // When showQuantileLabels is off, both items get drawn = true,
                                 // but they are still added to ticks and to secondaryItems.
                                 if (!marker.showQuantileLabels) {
                                    backgroundItem.drawn = true;
                                 }

                                 this.ticks.add(backgroundItem);
                                 marker.secondaryItems.add(backgroundItem);
                                 if (!marker.showQuantileLabels) {
                                    textItem.drawn = true;
                                 }

                                 this.ticks.add(textItem);
                                 marker.secondaryItems.add(textItem);
                              }

                              ++nameIndex;
                           }
                        }

                        this.gridLines.add(lineItem);
                     }

                     this.labels.add(0, fillItem);
                  }
               }
            }
         }
      }
   }

   /**
    * labels and gridLines are disposed through ParamChecks.disposeAll, while ticks is only
    * emptied.
    */
   @Override
   public final void clearLists() {
      ParamChecks.disposeAll(this.labels);
      ParamChecks.disposeAll(this.gridLines);
      this.ticks.clear();
   }

   /**
    * Turns a value into a screen coordinate from getSize and getCoordinate. For sides other than 1
    * and 3, and for those two when the flipped axis is selected, the coordinate is subtracted from
    * getSize, so larger values get smaller pixels; otherwise it is added. Example: getSize 500,
    * tickMin 0, scaleFactor 1.6 and value 100 give coordinate 160, so pixel 340 when subtracting
    * and 660 when adding.
    */
   public final double valueToPixel(double value) {
      double size;
      double coordinate;
      if (this.side != 1 && this.side != 3) {
         size = this.getSize();
         coordinate = this.getCoordinate(value);
      } else {
         if (!this.chart.isFlippedAxisSelected()) {
            double origin = this.getSize();
            return this.getCoordinate(value) + origin;
         }

         size = this.getSize();
         coordinate = this.getCoordinate(value);
      }

      return size - coordinate;
   }

   /**
    * A hidden axis only draws its markers. Grid lines are drawn by the non-reversed axis, or by
    * the reversed one when panel 0 is empty, so two scales do not draw two grids; they are drawn
    * only while enabled is false and divisions exist. Markers follow, and when nothing is
    * selected, an axis of zero width or height gets a 10-pixel hit strip.
    */
   @Override
   public void afterLayout(CanvasSink canvas) {
      if (this.hidden) {
         this.drawSeriesMarks();
         return;
      }

      if (this.active) {
         this.addGridLine();
      }

      if (this.minStyle == null && this.maxStyle != null) {
         this.zeroLineStyle.color = this.maxStyle;
      }

      if (this.lineStyle != null) {
         if (this.maxStyle != null) {
            this.lineStyle.color = this.maxStyle;
         }

         NumericAxis primary = this.chart.getPanel(0);
         if (!this.reversed || primary != null && primary.empty) {
            ClipItem item = new ClipItem();
            BaseRenderer area = this.findNeighbour().getTickRect().copy();
            if (!this.enabled && this.divisions != null) {
               // With dirty set, only the first division gets a line; otherwise every division
               // does, using the zero line style at exactly 0. NaN divisions are logged and
               // skipped.
               if (this.dirty && this.divisions.length > 0) {
                  StrokeStyle stroke = this.lineStyle;
                  if (!Double.isNaN(this.divisions[0])) {
                     double first = this.divisions[0];
                     this.drawTick(item, area, first, first == 0.0D ? this.zeroLineStyle : stroke, false);
                  } else {
                     canvas.log("dvision is NaN. divisions length : " + this.divisions.length);
                  }
               } else {
                  for (double value : this.divisions) {
                     StrokeStyle stroke = this.lineStyle;
                     if (value == 0.0D) {
                        stroke = this.zeroLineStyle;
                     }

                     if (!Double.isNaN(value)) {
                        this.drawTick(item, area, value, stroke, false);
                     } else {
                        canvas.log("dvision is NaN. divisions length : " + this.divisions.length);
                     }
                  }
               }

               this.gridLines.add(item);
            }
         }
      }

      this.drawSeriesMarks();
      ChartController host = this.chart.host;
      if (host != null && host.isNoneSelected()) {
         BaseRenderer bounds = this.bounds;
         double width = bounds.width;
         if (width == 0.0D || bounds.height == 0.0D) {
            // Side 0 and 2 strips are labelled SCALE_LEFT and SCALE_RIGHT, and side 3 and 1 strips
            // SCALE_TOP and SCALE_BOTTOM. The side 2 strip lies just inside the right edge, and
            // the side 1 strip just above the top.
            if (width == 0.0D && (this.side == 0 || this.side == 2)) {
               BaseRenderer hitRect = new BaseRenderer(bounds);
               hitRect.width = 10.0D;
               if (this.side == 2) {
                  hitRect.left = this.bounds.right() - 10.0D;
               }

               DrawItem hitItem = new DrawItem(hitRect, Fill.CLEAR_FILL, null);
               hitItem.label = "SCALE_LEFT";
               if (this.side == 2) {
                  hitItem.label = "SCALE_RIGHT";
               }

               this.gridLines.add(new ClipItem(hitItem));
               return;
            }

            if (bounds.height == 0.0D && (this.side == 3 || this.side == 1)) {
               BaseRenderer hitRect = new BaseRenderer(bounds);
               hitRect.height = 10.0D;
               if (this.side == 1) {
                  hitRect.top = this.bounds.top - 10.0D;
               }

               DrawItem hitItem = new DrawItem(hitRect, Fill.CLEAR_FILL, null);
               hitItem.label = "SCALE_TOP";
               if (this.side == 1) {
                  hitItem.label = "SCALE_BOTTOM";
               }

               this.gridLines.add(new ClipItem(hitItem));
            }
         }
      }
   }

   /**
    * Starts from the chart's number formatter when none is given. With a fixed start, a fixed end
    * or two scales, a new FormatOptions is built from it: a fixed end or two scales copy all of
    * baseFormat's settings, and a fixed start copies only abbreviation and percentage and sets
    * dirty. Otherwise the given formatter itself is returned.
    */
   public final FormatOptions withFormat(FormatOptions format) {
      if (format == null) {
         format = this.chart.numberFormatter;
      }

      if (this.hasFixedStart || this.hasFixedEnd || this.chart.hasTwoScales()) {
         FormatOptions copy = new FormatOptions(format);
         if (this.hasFixedEnd || this.chart.hasTwoScales()) {
            copy.copySettings(this.baseFormat);
         }

         if (this.hasFixedStart) {
            FormatOptions base = this.baseFormat;
            copy.autoAbbreviate = base.autoAbbreviate;
            copy.currentAbbreviation = base.currentAbbreviation;
            copy.percentage = base.percentage;
            copy.dirty = true;
         }

         format = copy;
      }

      return format;
   }

   /**
    * Uses the precision tuned by fitTickFormat once tick computation has run.
    */
   public final String formatTick(double value) {
      return this.numberFormat != null ? this.numberFormat.formatNumber(value) : this.baseFormat.formatNumber(value);
   }

   public final FormatOptions withAltFormat(FormatOptions format) {
      if (format == null) {
         format = this.chart.secondaryFormatter;
      }

      if (this.lockMax || this.lockMin) {
         FormatOptions copy = new FormatOptions(format);
         if (this.lockMin) {
            copy.copySettings(this.baseFormat);
         }

         if (this.lockMax) {
            FormatOptions base = this.baseFormat;
            copy.autoAbbreviate = base.autoAbbreviate;
            copy.currentAbbreviation = base.currentAbbreviation;
            copy.percentage = base.percentage;
            copy.dirty = true;
         }

         format = copy;
      }

      return format;
   }

   /**
    * flagLowerJ sums positive values separately below and at or above the header-level threshold
    * and returns the larger sum. stacked returns the stacked positive sum, or the plain row max
    * when percent mode and reversed agree.
    */
   public final double maxValueOf(DataColumn row) {
      ChartView2 chart = this.chart;
      FlagSet flags = chart.options2;
      boolean reversed = this.reversed;
      double total = Double.NaN;
      if (flags.flagLowerJ) {
         // threshold is the bar layout's firstBarSeriesCount, or 0 without a bar layout, in which
         // case every positive cell adds to total.
         int threshold = chart.getBarLayout() != null ? chart.getBarLayout().firstBarSeriesCount : 0;
         double below = Double.NaN;

         for (Cell cell : (Collection<Cell>)row.cells.values()) {
            if (cell != null && !cell.hasHeaderFlag() && cell.getMaxValue() > 0.0D && DataColumn.isIncluded(cell, reversed)) {
               if (cell.getHeaderLevel() < threshold) {
                  below = Double.isNaN(below) ? cell.getMaxValue() : cell.getMaxValue() + below;
               } else {
                  total = Double.isNaN(total) ? cell.getMaxValue() : cell.getMaxValue() + total;
               }
            }
         }

         // If only cells below the threshold were positive and the row has at least threshold
         // cells, total becomes 0 so the next step picks the below sum; for example, below 30 with
         // no total gives 30.
         if (Double.isNaN(total) && !Double.isNaN(below) && threshold <= row.cells.size()) {
            total = 0.0D;
         }

         if (!Double.isNaN(below) && !Double.isNaN(total) && below > total) {
            total = below;
         }
      } else if (flags.stacked) {
         ChartItem item = chart.chartTypeView;
         if (item instanceof PercentageLayout) {
            boolean percentMode = ((PercentageLayout)item).percentMode;
            total = reversed && !percentMode || !reversed && percentMode ? row.sumPositive(reversed) : row.getMaxValue(reversed);
         } else {
            total = row.sumPositive(reversed);
         }
      }

      // A row for which no rule produced a sum falls back to its plain maximum.
      return Double.isNaN(total) ? row.getMaxValue(reversed) : total;
   }

   /**
    * Recomputes the scale for one layout pass. Pass 0 or dirty2 does the full range work: reset,
    * year formatting, resolveRange, empty detection, computeBounds2 and widenRange. Later passes
    * only call computeCells, and only when updateMode is 1. Every pass then rebuilds the ticks,
    * scale factor and tick labels, and from pass 2 on adds the highlight when one is needed.
    */
   @Override
   public void onLayout(CanvasSink canvas, int offset, int extra, int pass) {
      if (this.chart.hasBorderColor()) {
         this.lineStyle.color = this.chart.getBorderColor();
      }

      if (this.chart.hasTextColor()) {
         this.scale.color = this.chart.getTextColor();
      }

      // The zero line follows the line colour unless any of the three zero_line_color options is
      // set.
      if (this.lineStyle != null && this.chart.getOption("zero_line_color") == null && this.chart.getOption("zero_line_color_x") == null && this.chart.getOption("zero_line_color_y") == null) {
         this.zeroLineStyle.color = this.lineStyle.color;
      }

      if (pass != 0 && !this.dirty2) {
         if (this.updateMode == 1) {
            this.computeCells(offset, pass);
         }
      } else {
         this.tickMax = Double.NaN;
         this.tickMin = Double.NaN;
         this.tickCount2 = 6;
         this.scaleFactor = Double.NaN;
         ChartData data = this.chart.dataModel;
         if (data != null) {
            String timeUnit = data.timeUnit;
            // For a YEAR time unit whose first visible column has the CALENDAR prefix and the Year
            // style, the base format turns off abbreviation, decimals and the thousands separator.
            if (timeUnit != null && timeUnit.equals("YEAR") && this.chart.dataModel.firstVisibleColumn() != null && this.chart.dataModel.firstVisibleColumn().settings != null) {
               ColumnSettings settings = this.chart.dataModel.firstVisibleColumn().settings;
               String prefix = settings.prefix;
               if (prefix != null && prefix.equals("CALENDAR")) {
                  String style = settings.style;
                  if (style != null && style.equals("Year")) {
                     if (this.baseFormat == null) {
                        this.baseFormat = new FormatOptions();
                     }

                     this.baseFormat.setAutoAbbreviate(false);
                     this.baseFormat.setPrecision(0);
                     this.baseFormat.setUseThousandsSeparator(false);
                  }
               }
            }
         }

         this.resolveRange();
         // Both ends NaN or at their sentinels means there is no data. A fixedScale axis whose
         // partner at convertSide(side) is a reversed NumericAxis that is disabled or hidden takes
         // that partner's bounds; any other axis is marked empty.
         if ((Double.isNaN(this.dataMax) || this.dataMax == -1.7976931348623157E308D) && (Double.isNaN(this.dataMin) || this.dataMin == Double.MAX_VALUE)) {
            if (this.fixedScale) {
               ChartAxis other = this.chart.getItemByType(ChartAxis.convertSide(this.side));
               if (other instanceof NumericAxis && other.reversed && (other.disabled || other.hidden)) {
                  NumericAxis numeric = (NumericAxis)other;
                  this.tickMin = numeric.tickMin;
                  this.tickMax = numeric.tickMax;
                  this.dataMin = numeric.dataMin;
                  this.dataMax = numeric.dataMax;
               } else {
                  this.empty = true;
                  this.computeBounds();
               }
            } else {
               this.empty = true;
               this.computeBounds();
            }
         }

         if (!this.empty) {
            this.computeBounds2();
            this.widenRange();
         }

         if (this.dirty2) {
            this.dirty2 = false;
         }

         this.labelGroup = null;
      }

      // A hidden axis on a single-scale chart, or an empty axis, takes its data range as the tick
      // range without rebuilding divisions.
      if (this.hidden && !this.chart.hasTwoScales() || this.empty) {
         this.tickMax = this.dataMax;
         this.tickMin = this.dataMin;
      } else if (this.hasFixedStep) {
         this.computeTicks();
      } else {
         this.computeLinearTicks();
      }

      if (!this.empty) {
         this.updateScale(this.tickMax - this.tickMin);
         this.addTickLabels(canvas);
         // The highlight is built only when none exists and only from pass 2 on.
         if ((this.dirtyLayout || this.chart.markerIndex != 0) && this.labelGroup == null) {
            if (pass > 1) {
               this.addHighlight(this.dirtyLayout);
            }
         }
      }

   }

   /**
    * Gives the lower bound that a row contributes. positiveOnly returns the smallest positive
    * minimum among displayed, unflagged cells, or Double.MAX_VALUE when there is none. Otherwise,
    * flagLowerJ sums negative computed values in two groups split at firstBarSeriesCount, stacked
    * sums the negative minimums, and anything else uses getMinimumKey.
    */
   public final double minValueOf(DataColumn row, boolean positiveOnly) {
      boolean reversed = this.reversed;
      if (positiveOnly) {
         double min = Double.MAX_VALUE;
         for (Cell cell : (Collection<Cell>)row.cells.values()) {
            if (cell != null && cell.displayInfo != null && !cell.hasHeaderFlag() && !cell.hasFlag() && cell.getMinValue() > 0.0D && cell.getMinValue() < min && DataColumn.isIncluded(cell, reversed)) {
               min = cell.getMinValue();
            }
         }

         return min;
      }

      ChartView2 chart = this.chart;
      FlagSet flags = chart.options2;
      double total = Double.NaN;
      if (flags.flagLowerJ) {
         int threshold = chart.getBarLayout() != null ? chart.getBarLayout().firstBarSeriesCount : 0;
         double above = Double.NaN;

         for (Cell cell : (Collection<Cell>)row.cells.values()) {
            if (cell != null && !cell.hasHeaderFlag() && cell.getComputedValue() < 0.0D && DataColumn.isIncluded(cell, reversed)) {
               if (cell.getHeaderLevel() < threshold) {
                  total = Double.isNaN(total) ? cell.getComputedValue() : cell.getComputedValue() + total;
               } else {
                  above = Double.isNaN(above) ? cell.getComputedValue() : cell.getComputedValue() + above;
               }
            }
         }

         // The below-threshold sum is kept only when both groups exist and it is the lower one. If
         // the above group is empty, total becomes NaN here and the row falls back to
         // getMinimumKey. Example: below -10 and above -4 give -10; below -10 alone gives
         // getMinimumKey.
         if (Double.isNaN(total) || Double.isNaN(above) || !(total < above)) {
            total = above;
         }
      } else if (flags.stacked) {
         for (Cell cell : (Collection<Cell>)row.cells.values()) {
            if (cell != null && !cell.hasHeaderFlag() && cell.getMinValue() < 0.0D && DataColumn.isIncluded(cell, reversed)) {
               total = Double.isNaN(total) ? cell.getMinValue() : cell.getMinValue() + total;
            }
         }
      }

      return Double.isNaN(total) ? row.getMinimumKey(reversed) : total;
   }

   /**
    * After the inherited dispose, drops marks, the highlight group, the marker list and the title
    * group, clearing the non-null ones first.
    */
   @Override
   public void dispose() {
      super.dispose();
      this.marks = null;
      this.labelGroup = null;
      if (this.quantileLines != null) {
         this.quantileLines.clear();
      }

      this.quantileLines = null;
      if (this.titleGroup != null) {
         this.titleGroup.clear2();
      }

      this.titleGroup = null;
   }

   /**
    * Inverse of getCoordinate: coordinate 160 with scaleFactor 1.6 and tickMin 0 gives 100.
    */
   public double valueToScale(double coordinate) {
      return coordinate / this.scaleFactor + this.tickMin;
   }

   /**
    * Width of the widest rectangle in marks, or 0 before any label is placed.
    */
   public double maxLabelWidth() {
      double max = 0.0D;

      for (BaseRenderer mark : (ArrayList<BaseRenderer>)this.marks) {
         double width = mark.width;
         if (width > max) {
            max = width;
         }
      }

      return max;
   }

   /**
    * Example: while includeZero holds, 20..80 becomes 0..80 and -80..-20 becomes -80..0.
    */
   public void clampToZero() {
      if (this.dataMin > 0.0D && this.includeZero) {
         this.dataMin = 0.0D;
      }

      if (this.dataMax < 0.0D && this.includeZero) {
         this.dataMax = 0.0D;
      }

   }

   /**
    * A forced count wins, and any count below 2 is raised to 2.
    */
   public void applyTickCount() {
      if (this.forcedTickCount != -1) {
         this.tickCount2 = this.forcedTickCount;
      }

      if (this.tickCount2 < 2) {
         this.tickCount2 = 2;
      }

   }

   /**
    * Runs after marker and sigma extension in computeBounds2, so overrides win over them, but
    * clampToZero runs after it.
    */
   public void applyFixedBounds() {
      if (this.hasMaxOverride()) {
         this.dataMax = this.fixedMax;
      }

      if (this.hasMinOverride()) {
         this.dataMin = this.fixedMin;
      }

   }

   /**
    * Length left for values after removing the end room set in beforePaint and afterPaint.
    * updateScale divides it by the span.
    */
   @Override
   public double getAvailableSize() {
      return super.getAvailableSize() - (this.margin + this.gap);
   }

   /**
    * NaN ends become 0, so adjustExtent and the marker comparisons work with numbers.
    */
   public void fillNaNBounds() {
      if (Double.isNaN(this.dataMax)) {
         this.dataMax = 0.0D;
      }

      if (Double.isNaN(this.dataMin)) {
         this.dataMin = 0.0D;
      }

   }

   /**
    * Finishes the working range in a fixed order: fill NaN ends, pad, apply marker ends and sigma
    * bounds, apply overrides, set the tick count, clamp to zero, and share the range with the
    * partner for reversed fixedScale or symmetric axes. Later steps can undo earlier ones: an
    * override minimum of 5 is pulled to 0 by clampToZero while includeZero holds.
    */
   public final void computeBounds2() {
      this.fillNaNBounds();
      this.adjustExtent();
      if (this.quantileLines != null) {
         for(int i = 0; i < this.quantileLines.size(); ++i) {
            ScaleMarker marker = (ScaleMarker)this.quantileLines.get(i);
            // For band markers (kind 1), high and low become the larger and smaller of the two
            // computed ends; markers of other kinds contribute one value.
            double high = marker.computeLowerValue(this.chart);
            double low;
            if (marker.kind == 1) {
               low = marker.computeUpperValue(this.chart);
               double larger = low > high ? low : high;
               if (!(low < high)) {
                  low = high;
               }

               high = larger;
            } else {
               low = high;
            }

            // In single-axis mode, markers may only extend the range within 0..100.
            if (high > this.dataMax && (!this.chart.isSingleAxisMode() || this.chart.isSingleAxisMode() && high <= 100.0D)) {
               this.dataMax = high;
            }

            if (low < this.dataMin && (!this.chart.isSingleAxisMode() || this.chart.isSingleAxisMode() && low >= 0.0D)) {
               this.dataMin = low;
            }
         }
      }

      // With flagX, the range also covers the SPC renderer's getSigmaBounds(3) result when both of
      // its ends are numbers.
      if (this.chart.options2.flagX) {
         SpcLineRenderer renderer = (SpcLineRenderer)this.chart.getItemByTypeIndex(3, 0);
         if (renderer != null) {
            ColorRange sigma = renderer.getSigmaBounds(3);
            if (!Double.isNaN(sigma.min) && !Double.isNaN(sigma.max)) {
               if (sigma.max > this.dataMax) {
                  this.dataMax = sigma.max;
               }

               if (sigma.min < this.dataMin) {
                  this.dataMin = sigma.min;
               }
            }
         }
      }

      this.applyFixedBounds();
      this.applyTickCount();
      this.clampToZero();
      // Both axes end with the wider of their two ranges: this axis at 0..80 and the other at
      // -10..50 give -10..80 on both.
      if (this.fixedScale && this.reversed) {
         ChartAxis other = this.chart.getItemByType(ChartAxis.convertSide(this.side));
         if (other != null && other instanceof NumericAxis) {
            NumericAxis numeric = (NumericAxis)other;
            if (numeric.dataMax > this.dataMax) {
               this.dataMax = numeric.dataMax;
            } else {
               numeric.dataMax = this.dataMax;
            }

            if (numeric.dataMin < this.dataMin) {
               this.dataMin = numeric.dataMin;
            } else {
               numeric.dataMin = this.dataMin;
            }
         }
      }

      // When, between the two axes, one has a positive maximum and one a negative minimum, each
      // becomes plus and minus its own largest absolute bound. For example, this axis at -20..80
      // becomes -80..80 and the other at 10..30 becomes -30..30. Both also get includeZero.
      if (this.symmetric && this.reversed) {
         ChartAxis other = this.chart.getItemByType(ChartAxis.convertSide(this.side));
         if (other != null && other instanceof NumericAxis) {
            NumericAxis numeric = (NumericAxis)other;
            this.includeZero = true;
            numeric.includeZero = true;
            if ((this.dataMax > 0.0D || numeric.dataMax > 0.0D) && (this.dataMin < 0.0D || numeric.dataMin < 0.0D)) {
               double bound = Math.abs(this.dataMax);
               double absMin = Math.abs(this.dataMin);
               if (absMin > bound) {
                  bound = absMin;
               }

               this.dataMax = bound;
               this.dataMin = -bound;
               double otherBound = Math.abs(numeric.dataMax);
               double otherAbsMin = Math.abs(numeric.dataMin);
               if (otherAbsMin > otherBound) {
                  otherBound = otherAbsMin;
               }

               numeric.dataMax = otherBound;
               numeric.dataMin = -otherBound;
            }
         }
      }

   }

   /**
    * Pixel where the scale starts. For sides 0 and 2 it is the plot's bottom minus extent and gap.
    * For other sides it is the plot's left plus start and margin, or, with the flipped axis
    * selected, the plot's right minus extent and gap.
    */
   @Override
   public double getSize() {
      if (this.side != 0 && this.side != 2) {
         return this.chart.isFlippedAxisSelected() ? this.chart.plotBounds.right() - this.extent - this.gap : this.chart.plotBounds.left + this.start + this.margin;
      } else {
         return this.chart.plotBounds.bottom() - this.extent - this.gap;
      }
   }

   public final boolean hasMaxOverride() {
      return !Double.isNaN(this.fixedMax);
   }

   public final boolean hasMinOverride() {
      return !Double.isNaN(this.fixedMin);
   }

   /**
    * With a second panel present, the target's column decides the title groups' drawn flags. A
    * column that is not enabled sets panel 0's flag false and panel 1's true, and an enabled
    * column does the reverse. Type -1, no column or a disabled panel 1 sets both false.
    * BarSeriesLayout targets return false; every other path returns true.
    */
   public final boolean applyRow(int type, CanvasSink canvas, Object target) {
      if (target != null) {
         if (target instanceof BarSeriesLayout) {
            return false;
         }

         if (this.chart.getPanel(1) != null) {
            DataColumn column;
            // The column comes from a LegendItem's textStyle, else from a PlotElement cell's
            // displayInfo. With flagLowerF, a ShapeAnnotation without displayInfo takes the data
            // model's last column.
            if (!(target instanceof LegendItem) || (column = ((LegendItem)target).textStyle) == null) {
               if (target instanceof PlotElement) {
                  Cell cell = ((PlotElement)target).value;
                  if (cell != null) {
                     column = cell.displayInfo;
                     if (column == null && this.chart.options2.flagLowerF && target instanceof ShapeAnnotation) {
                        ChartData data = this.chart.dataModel;
                        column = data.getColumn(data.getColumnCount() - 1);
                     }
                  } else {
                     column = null;
                  }
               } else {
                  column = null;
               }
            }

            NumericAxis primary = this.chart.getPanel(0);
            NumericAxis secondary = this.chart.getPanel(1);
            if (type != -1 && column != null && !secondary.disabled) {
               if (!column.enabled) {
                  if (primary != null && primary.titleGroup != null) {
                     primary.titleGroup.drawn = false;
                  }

                  if (secondary.titleGroup != null) {
                     secondary.titleGroup.drawn = true;
                  }
               } else {
                  if (primary != null && primary.titleGroup != null) {
                     primary.titleGroup.drawn = true;
                  }

                  if (secondary.titleGroup != null) {
                     secondary.titleGroup.drawn = false;
                  }
               }
            } else {
               if (primary != null && primary.titleGroup != null) {
                  primary.titleGroup.drawn = false;
               }

               if (secondary != null && secondary.titleGroup != null) {
                  secondary.titleGroup.drawn = false;
               }
            }
         }
      } else if (this.chart.getPanel(1) != null) {
         if (this.chart.getPanel(0) != null && this.chart.getPanel(0).titleGroup != null) {
            this.chart.getPanel(0).titleGroup.drawn = false;
         }

         if (this.chart.getPanel(1).titleGroup != null) {
            this.chart.getPanel(1).titleGroup.drawn = false;
         }
      }

      // A null target ends a selection: the selected icon is removed, and the plain one is rebuilt
      // when markerIndex is non-zero. The axis itself as target, while not yet selected, swaps in
      // the selected icon.
      if (target == null && this.dirtyLayout) {
         this.dirtyLayout = false;
         this.ticks.remove(this.labelGroup);
         this.labelGroup = null;
         if (this.chart.markerIndex != 0) {
            this.addHighlight(false);
         }
      } else if (!this.dirtyLayout && target != null && target == this) {
         this.ticks.remove(this.labelGroup);
         this.labelGroup = null;
         this.addHighlight(true);
         this.dirtyLayout = true;
      }

      return true;
   }

   /**
    * Pixel distance of a value from tickMin. NaN stays NaN, so callers can test and skip it.
    */
   @Override
   public double getCoordinate(double value) {
      return Double.isNaN(value) ? Double.NaN : (value - this.tickMin) * this.scaleFactor;
   }

   /**
    * A negative override clears includeZero; otherwise clampToZero would lift a maximum of -5 back
    * to 0.
    */
   public final void setMaxOverride(double value) {
      this.fixedMax = value;
      if (value < 0.0D) {
         this.includeZero = false;
      }

   }

   /**
    * A zero span is treated as 1 so that scaleFactor stays finite.
    */
   public void updateScale(double span) {
      this.setScale(this.getAvailableSize(), span == 0.0D ? 1.0D : span);
   }

   public void setScale(double size, double span) {
      this.scaleFactor = size / span;
   }

   /**
    * Takes the partner's division positions: each division becomes the partner's pixel offset and
    * is converted back into a value on this axis's own range. Example: partner 0..100 with
    * divisions 0, 25, ..., 100 and this axis at 0..1000 with the same available size give 0, 250,
    * ..., 1000. The scale factor is updated before the mapping because valueToScale divides by it.
    */
   public final void copyDivisionsFrom(NumericAxis other) {
      int length = other.divisions.length;
      this.divisions = new double[length];
      this.tickMax = this.dataMax;
      this.tickMin = this.dataMin;
      if (this.hasMaxOverride() && !this.symmetric) {
         this.tickMax = this.fixedMax;
      }

      if (this.hasMinOverride() && !this.symmetric) {
         this.tickMin = this.fixedMin;
      }

      this.updateScale(this.tickMax - this.tickMin);

      for(int i = 0; i < length; ++i) {
         double coordinate = other.getCoordinate(other.divisions[i]);
         this.divisions[i] = this.valueToScale(coordinate);
      }

   }

   /**
    * Keeps the zero line width in the range (0, 10]: 12 becomes 10, and 0 or -3 becomes 1. The
    * colour is kept.
    */
   public final void setStrokeWidth(double width) {
      if (width > 10.0D) {
         width = 10.0D;
      }

      if (width <= 0.0D) {
         width = 1.0D;
      }

      this.zeroLineStyle = new StrokeStyle(this.zeroLineStyle.color, width);
   }

   /**
    * Returns the pixel of 0 when 0 lies within the tick range. Otherwise returns getSize for an
    * all-positive range, and getSize plus the available size for an all-negative range.
    */
   @Override
   public double getPreferredSize() {
      if (this.tickMin <= 0.0D && 0.0D <= this.tickMax) {
         return this.valueToPixel(0.0D);
      } else if (this.tickMin > 0.0D) {
         return this.getSize();
      } else {
         double size = this.getSize();
         return this.getAvailableSize() + size;
      }
   }

   /**
    * The value hit area needs a stacked chart type view and no second panel, and it is off while
    * the host's picker is visible.
    */
   public final boolean isLabelVisible() {
      ChartView2 chart = this.chart;
      if (chart.host.pickerVisible) {
         return false;
      } else {
         NumericAxis secondary = chart.getPanel(1);
         return this.chart.chartTypeView != null && this.chart.chartTypeView.isStacked() && secondary == null;
      }
   }

   public boolean hasOverride() {
      return !Double.isNaN(this.fixedMax) || !Double.isNaN(this.fixedMin);
   }


   /** Data labels (label*) and hover text (hover*) take this scale's abbreviation and format. */
   public boolean labelAbbrev, labelFormat, hoverAbbrev, hoverFormat;
   /** The two value scales share their range (syncedScale) or their zero line (syncZero). */
   public boolean syncedScale, syncZero;
   public boolean allGridlines, hideGridlines, showFirstLastLabels, showWeekends;
   public Color2 gridColor;
   public Object axisSettings;
   /** Which value scale of the chart this is: 0 the first, 1 the second. */
   public int slot;
   public ArrayList textLabels;
   /** The rows kept when the rows are thinned to the axis length (TimeAxis). */
   public ArrayList sampledPoints;

   /** The value of a row: its total over the series. */
   public static double rowValue(DataColumn row) {
      return row.getTotal();
   }

   /** Keeps about count of the visible rows, every n-th, in sampledPoints; none are dropped when they fit. */
   public void downsample(int count, int mode) {
      // Example: 1000 visible rows and a count of 300 give step ceil(3.33) = 4, keeping rows 0, 4,
      // 8 and so on, 250 rows in all. A missing model or a count of 0 or less clears
      // sampledPoints.
      ChartData data = this.chart.dataModel;
      if (data == null || count <= 0 || data.visibleCount <= count) {
         this.resetSampling();
         return;
      }
      this.sampledPoints = new ArrayList();
      int step = (int) Math.ceil(data.visibleCount / (double) count);
      int i = 0;
      for (DataColumn row = data.firstVisibleRow(); row != null; row = data.nextVisibleRow(row)) {
         if (i++ % step == 0) {
            this.sampledPoints.add(row);
         }
      }
   }

   public void resetSampling() {
      this.sampledPoints = null;
   }

   /**
    * Uses exact equality, the same test widenRange makes before widening.
    */
   public final boolean isSingleValue() {
      return this.dataMin == this.dataMax;
   }

   /** The shared baseline of the table cells' graphs: the axis starts at it. */
   public final void setBaseline(double value) {
      // Acts as a minimum override: hasMinOverride is true afterwards unless value is NaN.
      this.fixedMin = value;
   }
}

/*
 * ScaleMarker describes a reference line, a shaded range, or a set of quantile bands drawn against
 * one of a chart's axes. addMarkersFromSettings turns "sm_*" and "goals_range_*" entries of a
 * settings map into markers and registers each on a column through addListener. When the chart is
 * laid out, computeLowerValue and computeUpperValue resolve each bound from a fixed number or a
 * statistic over the values collected from the chart, and may fill in a default label as they go.
 * createLabel builds the legend entry. drawGoalLabel, removeGoalLabels and setGoalVisibility add,
 * remove and move items in the chart's children list through the chart field, which drawGoalLabel
 * assigns.
 */
package app.chart3;

import app.chart2.GraphView;
import app.chart.ChartJsonParser;
import app.chart2.ChartView2;
import app.chart2.FlagSet;
import app.chart2.LegendItem;
import app.canvas.CanvasSink;
import app.data.ColumnInfo2;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public final class ScaleMarker {
  public String label;
  public Color2 lineColor;
  public int lineStyle;
  public int lineWidth;
  /**
   * Abbreviation mode taken from sm_abbreviation: 0 when absent or unrecognised, 1 for "none", 2
   * for text starting with "3".
   */
  public int abbreviation;
  public boolean isGoal;
  public boolean hideTitle;
  public boolean hideInLegend;
  public boolean onSecondary; // false means primary, true means secondary
  public boolean onCategory; // false means value axis, true means category axis
  /**
   * Raw sm_decimal_places text, kept unparsed. It is null when the key is absent.
   */
  public String decimalPlaces;
  /**
   * Fixed bounds as parsed. A line marker uses only lowerValue. Both are overwritten with the
   * resolved result by computeLowerValue and computeUpperValue, and stay NaN when a bound was
   * given as min, max, a percentage or a date.
   */
  public double upperValue, lowerValue;
  /**
   * Holds one of the *_VALUE codes below, as returned by parseValueType. computeValue reads it to
   * pick the statistic for the upper bound.
   */
  public int upperType;  // see below
  /**
   * Base for FRACTION_VALUE, using parsePercentOf codes: 1 is minimum, 2 average, 3 median, and
   * anything else means maximum.
   */
  public int upperPercentOf;
  /**
   * Its meaning depends on upperType: standard deviations for STD_VALUE, a percent for
   * FRACTION_VALUE, a percentile for QUANTILE_VALUE, and 0 otherwise.
   */
  public double upperThreshold;
  /**
   * Epoch milliseconds parsed from a date when the upper bound text is not a number. It stays 0
   * otherwise.
   */
  public long upperTime;
  public int lowerType; // see below
  public int lowerPercentOf;
  public double lowerThreshold;
  /**
   * Epoch milliseconds for the line value or the lower range bound when that text parsed as a date
   * instead of a number.
   */
  public long valueTime;
  /**
   * lowerIsMin and isMax are set when the bound text names min or max, with or without an offset.
   * isGoalRange is set only on the marker built from goals_range_min and goals_range_max.
   */
  public boolean lowerIsMin, isMax, isGoalRange;
  
  public Color2 fillColor; // for range and quantile markers
  /**
   * Alpha values range from 0 to 255. Both value constructors start them at 255, fully opaque, but
   * the no-argument constructor leaves them at 0.
   */
  public int fillAlpha, fillAlphaEnd, outlierAlpha;
  public Color2 borderColor;
  /**
   * 1 means a dashed border and 0 a solid one, following sm_border_style or sm_quant_border_style.
   */
  public int borderDashed;
  public Color2 outlierFillColor;
  public boolean showQuantileLabels;
  
  /**
   * The number of bands requested. computeQuantiles clamps it into its range before use.
   */
  public int quantileCount;
  /**
   * Cut points ordered from highest to lowest, one fewer than the clamped band count. The field is
   * null when fewer than two values were collected.
   */
  public double[] quantileValues;
  /**
   * Offsets parsed from text after "min" or "max" in range bounds. For "max - 5" the text passed
   * to the parser is "-5", so the sign is kept in the stored number.
   */
  public double lowerOffset;
  public double upperOffset;
  public boolean lowerOffsetNegative;
  public boolean upperOffsetPositive;
  public String markerText;
  /**
   * Bounds of the last left-aligned goal label drawn. overlapsGoalLabel tests against it, and it
   * stays null until such a label exists.
   */
  public BaseRenderer goalBounds;
  /**
   * setGoalVisibility casts both lists to ClipItem lists and does nothing unless both are
   * non-null.
   */
  public ArrayList primaryItems;
  public ArrayList secondaryItems;
  /**
   * addMarkersFromSettings sets this to 2 whenever the title is not hidden. Otherwise it keeps its
   * default of 0.
   */
  public int titlePosition;
  /**
   * Assigned by drawGoalLabel. removeGoalLabels and setGoalVisibility dereference it, so they must
   * run after a chart has been assigned.
   */
  public GraphView chart;
  
  /**
   * goalColor is the fallback line colour in the single-value constructor and the legend colour
   * for goal line markers.
   */
  public static final Color2 goalColor = new Color2("#EEA78D");
  public static final Color2 defaultFillColor = new Color2(195, 195, 195);
  public static final Color2 defaultLineColor = new Color2(75, 75, 75);
  public static final Color2 defaultQuantileBorderColor = new Color2(126, 126, 126);
  
  private static final int VALUE_OR_TIME = 0; // lowerValue or lowerTime is used
  /**
   * Codes 1 to 7 each name a statistic that computeValue works out over the chart's collected
   * values. parseValueType maps setting text onto these codes.
   */
  private static final int MINIMUM_VALUE = 1;
  private static final int MAXIMUM_VALUE = 2;
  private static final int AVERAGE_VALUE = 3;
  private static final int MEDIAN_VALUE = 4;
  private static final int STD_VALUE = 5;
  private static final int FRACTION_VALUE = 6;
  private static final int QUANTILE_VALUE = 7;
  public int kind; // 0 = line marker, 1 = range marker, 2 = quantile marker

  
  /**
   * Builds a line marker with kind left at 0 and no fill colour. A null colour falls back to
   * goalColor, so lineColor is never null after construction.
   */
  public ScaleMarker(double value, Color2 color, String legendLabel) {
    this.fillAlpha = 255;
    this.fillAlphaEnd = 255;
    this.outlierAlpha = 255;
    this.lineStyle = 0;
    this.lineWidth = 1;
    this.abbreviation = 0;
    this.lowerValue = value;
    this.lineColor = color;
    this.label = legendLabel;
    if (this.lineColor == null) this.lineColor = ScaleMarker.goalColor;
  }
  
  
  /**
   * Builds a range marker (kind 1). The fill colour may be null, in which case createLabel falls
   * back to defaultFillColor. Either bound may be NaN when its meaning is carried by flags or
   * times instead.
   */
  public ScaleMarker(double lower, double upper, Color2 color, String legendLabel) {
    this.fillAlpha = 255;
    this.fillAlphaEnd = 255;
    this.outlierAlpha = 255;
    this.lineStyle = 0;
    this.lineWidth = 1;
    this.abbreviation = 0;
    this.lowerValue = lower;
    this.upperValue = upper;
    this.fillColor = color;
    this.label = legendLabel;
    this.kind = 1;
  }
  
  /**
   * Shifts an epoch-millisecond time by delta units of the host's time granularity. DAY and WEEK
   * convert delta to milliseconds and add it, while MONTH, QUARTER and YEAR round delta to whole
   * units and move the calendar fields.
   */
  public static double addToTime(GraphView ctx, double time, double delta) {
    // A zero delta or a null or unlisted granularity returns time unchanged.
    if (delta != 0) {
      String granularity = ctx.host.chartData.timeUnit;
      if (granularity == null) return time;
      if (granularity.equals("DAY")) {
        // For example, delta 2 with DAY gives 2 * 86,400,000 = 172,800,000 ms added to time.
        delta = delta * 1000 * 60 * 60 * 24;
      }
      else if (granularity.equals("WEEK")) {
        delta = delta * 1000 * 60 * 60 * 24 * 7;
      }
      else if (granularity.equals("MONTH")) {
        // Date works in the default time zone and normalises overflowing fields, so month 11 plus
        // 3 rolls into month 2 of the next year. A day past the end of the new month rolls into
        // the month after it.
        Date date = new Date((long)time);
        int months = (int)Math.round(delta);
        date.setMonth(date.getMonth() + months);
        return date.getTime(); 
      }
      else if (granularity.equals("QUARTER")) {
        Date date = new Date((long)time);
        // Each quarter moves three months, so delta 1.6 rounds to 2 and adds six months.
        int quarters = (int)Math.round(delta);
        date.setMonth(date.getMonth() + quarters * 3);
        return date.getTime();
      }
      else if (granularity.equals("YEAR")) {
        Date date = new Date((long)time);
        int years = (int)Math.round(delta);
        date.setYear(date.getYear() + years);
        return date.getTime();
      }
      else return time;
      // Only DAY and WEEK reach this line, after delta was converted to milliseconds.
      return time + delta;
    }
    else return time; 
  }
  
  /**
   * Maps a "percentage of" base name, ignoring case, to the codes computeValue reads: average 2,
   * minimum 1, median 3. Everything else, including "maximum", returns 0, which computeValue
   * treats as maximum. s must not be null.
   */
  public static int parsePercentOf(String s) {
    s = s.toLowerCase();
    if (s.equalsIgnoreCase("average")) return 2;
    else if (s.equalsIgnoreCase("minimum")) return 1;
    else if (s.equalsIgnoreCase("median")) return 3;
    else return 0;
  }
  
  /**
   * Exact names are matched first. After that, prefixes of the lower-cased text decide:
   * "percentage…" gives FRACTION_VALUE, "percentile…" gives QUANTILE_VALUE, and "sta…" gives
   * STD_VALUE. Any other text, such as "value", yields VALUE_OR_TIME. s must not be null.
   */
  public static int parseValueType(String s) {
    s = s.toLowerCase();
    if (s.equalsIgnoreCase("average")) return AVERAGE_VALUE;
    else if (s.equalsIgnoreCase("minimum")) return MINIMUM_VALUE;
    else if (s.equalsIgnoreCase("maximum")) return MAXIMUM_VALUE;
    else if (s.equalsIgnoreCase("median")) return MEDIAN_VALUE;
    else if (s.startsWith("percentage")) return FRACTION_VALUE;
    else if (s.startsWith("percentile")) return QUANTILE_VALUE;
    else if (s.startsWith("sta")) return STD_VALUE;
    else return VALUE_OR_TIME;
  }
  
  public static boolean shouldShowMarker(GraphView c) {
    if ( c != null ) {
      ChartController ctr = c.host;
      int maxRows = ctr.maxRowCount;
      FlagSet opt = c.options2;
      int chartType = c.chartType;
      // Because && binds tighter than ||, six or more rows is enough on its own. Otherwise the
      // chart must be non-compact, show both axes and grid, and not be type 11 or 13. For example,
      // 3 rows with type 11 gives false, while 8 rows with type 11 gives true.
      boolean showMark = maxRows >= 6 || !opt.compactMode && chartType!=11 && !opt.hideAxes && !opt.hideGrid && chartType!=13;
      // Type 27 hides markers whatever the row count.
      if ( chartType == 27 ) showMark = false;
      return showMark;
    }
    return false;
  }

  /**
   * Builds at most one line, range or quantile marker from sm_* keys, plus a separate goal range
   * marker when both goals_range keys exist. The first block runs when sm_type is present and not
   * "default", or when a badge_radar column has sm_value.
   */
  public static void addMarkersFromSettings(ColumnInfo2 column, Map settings) {
    if ( settings != null && settings.containsKey("sm_type")
        && !ChartStrings.valueAsString("sm_type", settings).equalsIgnoreCase("default")
        || column.format != null && column.format.equals("badge_radar") && settings != null && settings.containsKey("sm_value") ) {
      
      // type stays 0 when sm_type is missing, so the badge_radar path always yields a line marker.
      int type = 0; // 0=line, 1=range, 2=quantiles
      long time = 0;
      // These defaults apply when a statistic type is chosen but its parameter key is missing.
      double percent = 90, deviations = 1, percentile = 90;
      int valueType = 0, percentOf = 0;
      String value;
      if ( settings.containsKey("sm_type") ) {
        String s = ChartStrings.valueAsString("sm_type", settings);
        if ( s != null && s.equalsIgnoreCase("range") ) type = 1;
        else if ( s != null && s.equalsIgnoreCase("quantiles") ) type = 2;
      }
      if ( settings.containsKey("sm_val_type")) {
        value = ChartStrings.valueAsString("sm_val_type", settings);
        valueType = parseValueType(value);
      }
      // Only the parameter that matches the chosen statistic is read. Keys for other statistics
      // are ignored.
      if ( valueType == STD_VALUE ) {
        if ( settings.containsKey("sm_std_val"))
          deviations = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_std_val", settings), 1);
      }
      else if ( valueType == FRACTION_VALUE ) {
        if ( settings.containsKey("sm_percentage_val"))
          percent = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_percentage_val", settings), 90);
        if ( settings.containsKey("sm_percentage_of")) {
          percentOf = parsePercentOf(ChartStrings.valueAsString("sm_percentage_of", settings));
        }
      }
      else if ( valueType == QUANTILE_VALUE ) {
        if ( settings.containsKey("sm_percentile_val"))
          percentile = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_percentile_val", settings), 90);
      }
      // These four flags are read without a containsKey check.
      boolean onSecond = ParamChecks.isTrueString(ChartStrings.valueAsString("sm_on_secondary", settings));
      boolean onCat = ParamChecks.isTrueString(ChartStrings.valueAsString("sm_on_category", settings));
      boolean hideLeg = ParamChecks.isTrueString(ChartStrings.valueAsString("sm_hide_in_legend", settings));
      boolean hideTitle = ParamChecks.isTrueString(ChartStrings.valueAsString("sm_hide_title", settings));
      
      int abbrSetting = 0;
      if ( settings.containsKey("sm_abbreviation")) {
        String s = ChartStrings.valueAsString("sm_abbreviation", settings);
        if ( s != null ) {
          if ( s.equalsIgnoreCase("none") ) abbrSetting = 1;
          else if ( s.startsWith("3") ) abbrSetting = 2;
        }
      }
      // The position keyword is interpreted by orientation. On vertical formats "right" sets the
      // secondary axis and "bottom" the category axis. On horizontal formats "bottom" sets
      // secondary and "left" sets category. These only turn the flags on and never clear
      // sm_on_secondary or sm_on_category.
      if ( settings.containsKey("sm_scale_pos")) {
        String s = ChartStrings.valueAsString("sm_scale_pos", settings);
        boolean isHoriz = false;
        String format = column.format != null ? column.format : "";
        if (format.equals("badge_horiz_symbol") || format.equals("badge_horiz_symbolline")
            || format.equals("badge_horiz_bar") || format.equals("badge_horiz_bar_overlay")
            || format.equals("badge_horiz_bar_line") || format.equals("badge_horiz_line_bar")
            || format.equals("badge_horiz_step_area_overlay")
            || format.equals("badge_horiz_facetedbar") || format.equals("badge_horiz_dotplot_overlay")
            || format.equals("badge_horiz_area_overlay") || format.equals("badge_horiz_stackedbar")
            || format.equals("badge_horiz_stacked_dotplot")
            || format.equals("badge_horiz_multi_dotplot") || format.equals("badge_horiz_multibar")
            || format.equals("badge_bullet") || format.equals("badge_horiz_nestedbar")
            || format.equals("badge_horiz_line_multi_dotplot")
            || format.equals("badge_horiz_line_clusterbar")
            || format.equals("badge_horiz_line_stacked_dotplot")
            || format.equals("badge_horiz_curved_area_overlay")
            || format.equals("badge_horiz_nested_linebar")
            || format.equals("badge_horiz_trendline")
            || format.equals("badge_horiz_stackedtrend")
            || format.equals("badge_horiz_rtmultibar")
            || format.equals("badge_horiz_rtbar")
            || format.equals("badge_horiz_rtstackedbar")
            || format.equals("badge_horiz_curvedline")
            || format.equals("badge_horiz_100pct_linebar")
            || format.equals("badge_horiz_line_stackedbar")
            || format.equals("badge_horiz_line_bar")
            || format.equals("badge_horiz_percentbar")
            || format.equals("badge2_horiz_stackedbar_line")
            || format.equals("badge_horiz_stepline")
            || format.equals("badge_horiz_marimekko")
            || format.equals("badge_horiz_curved_symbolline")
            || format.equals("badge_stream_funnel")
            || format.equals("badge_horiz_curved_stacked_area")
            || format.equals("badge_horiz_step_stacked_area")
            || format.equals("badge_horiz_step_100pct_area")
            || format.equals("badge_horiz_curved_100pct_area")
            || format.equals("badge_horiz_multi_dotplot")
            || format.equals("badge_horiz_100pct")
            || format.equals("badge_horiz_100pct_area")
            || format.equals("badge_horiz_highlow")
            || format.equals("badge_horiz_symbol_overlay") || format.equals("badge_horiz_highlow")
            || format.equals("badge_horiz_symbol_bar") || format.equals("badge_horiz_symbol_stackedbar")
            || format.equals("badge_category_scatter")
            || format.equals("badge_horiz_dual_stackedbar")
            || format.equals("badge_horiz_stackedbar")) {
          isHoriz = true;
        }
        if (s != null) {
          if (s.equalsIgnoreCase("right") && !isHoriz || s.equalsIgnoreCase("bottom") && isHoriz) {
            onSecond = true;
          }
          if (s.equalsIgnoreCase("left") && isHoriz || s.equalsIgnoreCase("bottom") && !isHoriz) {
            onCat = true;
          }
        }
      }
      String decPlaces = null;
      if ( settings.containsKey("sm_decimal_places") )
        decPlaces = ChartStrings.valueAsString("sm_decimal_places", settings);
      // sm_text becomes the legend label. goals_marker_text becomes markerText, the text
      // drawGoalLabel measures and draws.
      String markerLabel = ChartStrings.valueAsString("sm_text", settings);
      String label = null;
      if ( ChartStrings.valueAsString("goals_marker_text", settings) != null )
        label = ChartStrings.valueAsString("goals_marker_text", settings);
      // A line marker is created when there is an explicit value or a statistic to compute. Text
      // that does not parse as a number is parsed as a date, leaving lower NaN and time holding
      // the milliseconds.
      if ( type == 0 && (settings.containsKey("sm_value") || valueType!=VALUE_OR_TIME) ) {
        value = ChartStrings.valueAsString("sm_value", settings);
        double lower = ParamChecks.parseDoubleOr(value, Double.NaN);
        if ( Double.isNaN(lower) ) time = ChartJsonParser.parseDate(value, null, null, null);
        // "Thick" maps to 4, "Thin" to 1, and any other text keeps 2.
        int thickness = 2;
        if ( settings.containsKey("sm_line_width") ) {
          String w = ChartStrings.valueAsString("sm_line_width", settings);
          if ( w != null ) {
            if ( w.equalsIgnoreCase("Thick") ) thickness = 4;
            else if ( w.equalsIgnoreCase("Thin") ) thickness = 1;
            else thickness = 2;
          }
        }
        int style = 0;
        if ( settings.containsKey("sm_line_style") ) {
          String s = ChartStrings.valueAsString("sm_line_style", settings);
          if ( s != null && s.toLowerCase().equals("dashed") ) style = 1;
        }
        Color2 color = defaultLineColor;
        if ( settings.containsKey("sm_line_color") ) color = new Color2(ChartStrings.valueAsString("sm_line_color", settings));
        ScaleMarker marker = new ScaleMarker(lower, color, markerLabel);
        // Keeps only the parameter that matches the type. For example, STD_VALUE with sm_std_val
        // "2" stores 2, while AVERAGE_VALUE stores 0.
        marker.lowerType = valueType;
        marker.lowerThreshold = deviations;
        if ( valueType == FRACTION_VALUE ) {
          marker.lowerThreshold = percent;
        }
        else if ( valueType == QUANTILE_VALUE ) { 
          marker.lowerThreshold = percentile;
        }
        else if ( valueType != STD_VALUE ) {
          marker.lowerThreshold = 0;
        }
        marker.lowerPercentOf = percentOf;
        marker.lineStyle = style;
        marker.lineWidth = thickness;
        marker.abbreviation = abbrSetting;
        marker.hideInLegend = hideLeg;
        marker.hideTitle = hideTitle;
        marker.onSecondary = onSecond;
        marker.onCategory = onCat;
        marker.decimalPlaces = decPlaces;
        marker.lowerIsMin = false;
        marker.valueTime = time;
        marker.isMax = false;
        marker.markerText = label;
        if ( !hideTitle ) marker.titlePosition = 2;
        // Registration on the column is the only way this method hands markers out; it returns
        // nothing.
        column.addListener(marker);
      }
      else if ( type == 1 ) {
        // A range reads each bound's statistic type and parameters separately, using the same
        // defaults as the line marker.
        int upperValueType = 0, upperPctOf = 0;
        if ( settings.containsKey("sm_upper_val_type") ) {
          value = ChartStrings.valueAsString("sm_upper_val_type", settings);
          upperValueType = parseValueType(value);
        }
        double upperDeviations = 1, upperPercent = 90, upperPercentile = 90;
        if ( upperValueType == STD_VALUE ) {
          if ( settings.containsKey("sm_upper_std_val"))
            upperDeviations = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_upper_std_val", settings), 1);
        }
        else if ( upperValueType == FRACTION_VALUE ) {
          if ( settings.containsKey("sm_upper_percentage_val"))
            upperPercent = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_upper_percentage_val", settings), 90);
          if ( settings.containsKey("sm_upper_percentage_of")) {
            upperPctOf = parsePercentOf(ChartStrings.valueAsString("sm_upper_percentage_of", settings));
          }
        }
        else if ( upperValueType == QUANTILE_VALUE ) {
          if ( settings.containsKey("sm_upper_percentile_val"))
            upperPercentile = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_upper_percentile_val", settings), 90);
        }
        
        double upper = Double.NaN;
        long upperTime = 0;
        double pad = 0;
        double upperOffset = 0;
        boolean upperOffsetPositive = false;
        boolean isMax = false;
        // Accepted upper texts are "max", "max - n", "min + n", "n%", a number, or a date. For
        // example, "max - 10" sets isMax and stores the number parsed from "-10" in upperOffset.
        if ( settings.containsKey("sm_upper_val") ) {
          value = ChartStrings.valueAsString("sm_upper_val", settings);
          if ( value!=null && value.equalsIgnoreCase("max")  ) {
            isMax = true;
          } 
          else if ( value.toLowerCase().startsWith("max") ) {
            isMax = true;
            String pad_str = value.substring(3).trim();
            if ( pad_str.startsWith("-") ) {
              pad_str = pad_str.replaceAll(" ", "");
              pad_str = pad_str.trim();
              double padVal = ParamChecks.parseDoubleOr(pad_str, 0);
              upperOffset = padVal;
            }
          }
          else if ( value.toLowerCase().startsWith("min") ) {
            // For "min + 5" the "+" stays in the text passed to the parser. upperOffsetPositive
            // marks the offset as counted up from the minimum, and isMax stays false.
            String pad_str = value.substring(3).trim();
            if ( pad_str.startsWith("+") ) {
              pad_str = pad_str.replaceAll(" ", "");
              pad_str = pad_str.trim();
              double padVal = ParamChecks.parseDoubleOr(pad_str, 0);
              upperOffset = padVal;
              upperOffsetPositive = true;
            }
          }
          else if ( value.contains("%") ) {
            int pos = value.indexOf("%");
            String num = value.substring(0, pos).trim();
            // Unparsable text before "%" leaves the percent as NaN.
            double d = ParamChecks.parseDoubleOr(num, Double.NaN);
            upperPercent = d;
            upperValueType = FRACTION_VALUE;
          }
          else {
            upper = ParamChecks.parseDoubleOr(value, Double.NaN);
            if ( Double.isNaN(upper) ) upperTime = ChartJsonParser.parseDate(value, null, null, null);
          }
        }
        int lowerValueType = 0, lowerPctOf = 0;
        if ( settings.containsKey("sm_lower_val_type") ) {
          value = ChartStrings.valueAsString("sm_lower_val_type", settings);
          lowerValueType = parseValueType(value);
        }
        double lowerDeviations = 1, lowerPercent = 90, lowerPercentile = 90;
        if ( lowerValueType == STD_VALUE ) {
          if ( settings.containsKey("sm_lower_std_val"))
            lowerDeviations = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_lower_std_val", settings), 1);
        }
        else if ( lowerValueType == FRACTION_VALUE ) {
          if ( settings.containsKey("sm_lower_percentage_val"))
            lowerPercent = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_lower_percentage_val", settings), 90);
          if ( settings.containsKey("sm_lower_percentage_of")) {
            lowerPctOf = parsePercentOf(ChartStrings.valueAsString("sm_lower_percentage_of", settings));
          }
        }
        else if ( lowerValueType == QUANTILE_VALUE ) {
          if ( settings.containsKey("sm_lower_percentile_val"))
            lowerPercentile = ParamChecks.parseDoubleOr(ChartStrings.valueAsString("sm_lower_percentile_val", settings), 90);
        }
        double lower = Double.NaN;
        long lowerTime = 0;
        boolean isMin = false;
        boolean lowerOffsetNegative = false;
        // The lower bound accepts the same forms with mirrored offsets. For "min + 3" the "+" is
        // stripped before parsing, so pad becomes 3. For "max - 3" pad is parsed from "-3" and
        // lowerOffsetNegative is set.
        if ( settings.containsKey("sm_lower_val") ) {
          value = ChartStrings.valueAsString("sm_lower_val", settings);
          if ( value!=null && value.equalsIgnoreCase("min") ) {
            isMin = true;
          }
          else if ( value.toLowerCase().startsWith("min") ) {
            isMin = true;  
            // Check for +value
            String pad_str = value.substring(3).trim();
            if ( pad_str.startsWith("+") ) {
              pad_str = pad_str.substring(1);
              pad_str = pad_str.replaceAll(" ", "");
              pad_str = pad_str.trim();
              double padVal = ParamChecks.parseDoubleOr(pad_str, 0);
              pad = padVal;
            }
          }
          else if ( value.toLowerCase().startsWith("max") ) {
            String pad_str = value.substring(3).trim();
            if ( pad_str.startsWith("-") ) {
              pad_str = pad_str.replaceAll(" ", "");
              pad_str = pad_str.trim();
              double padVal = ParamChecks.parseDoubleOr(pad_str, 0);
              pad = padVal;
              lowerOffsetNegative = true;
            }
          }
          else if ( value.contains("%") ) {
            int pos = value.indexOf("%");
            String num = value.substring(0, pos).trim();
            double d = ParamChecks.parseDoubleOr(num, Double.NaN);
            lowerPercent = d;
            lowerValueType = FRACTION_VALUE;
          }
          else {
            lower = ParamChecks.parseDoubleOr(value, Double.NaN);
            if ( Double.isNaN(lower) ) lowerTime = ChartJsonParser.parseDate(value, null, null, null);
          }
        }
        
        // sm_fill_outliers only switches on a default outlier colour. sm_outlier_fill_color, read
        // later, replaces it when present.
        Color2 outlier = null;
        if ( settings.containsKey("sm_fill_outliers") ) outlier = new Color2("#FDDDDD");
        Color2 fill = defaultFillColor;
        if ( settings.containsKey("sm_fill_color") )
          fill = new Color2(ChartStrings.valueAsString("sm_fill_color", settings));
        int alpha = 255;
        if ( settings.containsKey("sm_fill_trans_pct") )
          alpha = ParamChecks.transparencyToAlpha(ChartStrings.valueAsString("sm_fill_trans_pct", settings));
        Color2 border = null;
        if ( settings.containsKey("sm_border_line_color") )
          border = new Color2(ChartStrings.valueAsString("sm_border_line_color", settings));
        if ( settings.containsKey("sm_outlier_fill_color") )
          outlier = new Color2(ChartStrings.valueAsString("sm_outlier_fill_color", settings));
        int outlierAlpha = 255;
        if ( settings.containsKey("sm_outlier_fill_trans_pct") )
          outlierAlpha = ParamChecks.transparencyToAlpha(ChartStrings.valueAsString("sm_outlier_fill_trans_pct", settings));
        int dash = 0;
        if ( settings.containsKey("sm_border_style") ) {
          String s = ChartStrings.valueAsString("sm_border_style", settings);
          if ( s != null && s.toLowerCase().equals("dashed") ) dash = 1;
        }
        // lower and upper may still be NaN here, since min, max, percent and date forms carry
        // their meaning in the flags, times and thresholds set below.
        ScaleMarker marker = new ScaleMarker(lower, upper, fill, markerLabel);
        marker.onSecondary = onSecond;
        marker.onCategory = onCat;
        marker.fillAlpha = alpha;
        marker.borderColor = border;
        marker.borderDashed = dash;
        marker.outlierFillColor = outlier;
        marker.outlierAlpha = outlierAlpha;
        marker.abbreviation = abbrSetting;
        marker.decimalPlaces = decPlaces;
        marker.lowerIsMin = isMin;
        marker.isMax = isMax;
        marker.upperThreshold = upperDeviations;
        if ( upperValueType == FRACTION_VALUE ) {
          marker.upperThreshold = upperPercent;
        }
        else if ( upperValueType == QUANTILE_VALUE ) { 
          marker.upperThreshold = upperPercentile;
        }
        else if ( upperValueType != STD_VALUE ) {
          marker.upperThreshold = 0;
        }
        marker.upperPercentOf = upperPctOf;
        marker.upperType = upperValueType;
        marker.lowerType = lowerValueType;
        marker.lowerThreshold = lowerDeviations;
        if ( lowerValueType == FRACTION_VALUE ) {
          marker.lowerThreshold = lowerPercent;
        }
        else if ( lowerValueType == QUANTILE_VALUE ) { 
          marker.lowerThreshold = lowerPercentile;
        }
        else if ( lowerValueType != STD_VALUE ) {
          marker.lowerThreshold = 0;
        }
        marker.upperTime = upperTime;
        marker.valueTime = lowerTime;
        marker.upperOffset = upperOffset;
        // The lower offset, held in the variable named pad, ends up in lowerOffset.
        marker.lowerOffset = pad;
        marker.upperOffsetPositive = upperOffsetPositive;
        marker.lowerOffsetNegative = lowerOffsetNegative;
        marker.lowerPercentOf = lowerPctOf;
        marker.hideTitle = hideTitle;
        marker.hideInLegend = hideLeg;
        if ( !hideTitle ) marker.titlePosition = 2;
        column.addListener(marker);
      }
      else if ( type==2 ) {
        // Defaults apply when keys are absent: 4 bands, fill alphas of 25 at the start and 76 at
        // the end, and the default grey border.
        int quantiles = 4;
        if ( settings.containsKey("sm_num_quantiles") )
          quantiles = ParamChecks.parseIntOr(ChartStrings.valueAsString("sm_num_quantiles", settings), 4);
        Color2 quantColor = null;
        if ( settings.containsKey("sm_quant_fill_color") )
          quantColor = new Color2(ChartStrings.valueAsString("sm_quant_fill_color", settings));
        int quantTrans = 25;
        if ( settings.containsKey("sm_quant_fill_trans_pct") )
          quantTrans = ParamChecks.transparencyToAlpha(ChartStrings.valueAsString("sm_quant_fill_trans_pct", settings));
        int alphaEnd = 76;
        if ( settings.containsKey("sm_quant_fill_trans_pct_end") )
          alphaEnd = ParamChecks.transparencyToAlpha(ChartStrings.valueAsString("sm_quant_fill_trans_pct_end", settings));
        Color2 quantBorder = defaultQuantileBorderColor;
        if ( settings.containsKey("sm_quant_border_line_color") )
          quantBorder = new Color2(ChartStrings.valueAsString("sm_quant_border_line_color", settings));
        int dash = 0;
        if ( settings.containsKey("sm_quant_border_style") ) {
          String s = ChartStrings.valueAsString("sm_quant_border_style", settings);
          if ( s != null && s.toLowerCase().equals("dashed") ) dash = 1;
        }

        boolean showLabels = false;
        if ( settings.containsKey("sm_quant_show_labels") )
          showLabels = ParamChecks.isTrueString(ChartStrings.valueAsString("sm_quant_show_labels", settings));
        
        // Uses the no-argument constructor, so every field not set below keeps its Java default,
        // and fillColor may remain null.
        ScaleMarker marker = new ScaleMarker();
        marker.outlierAlpha = 255;
        marker.lineStyle = 0;
        marker.lineWidth = 1;
        marker.fillColor = quantColor;
        marker.label = markerLabel;
        marker.kind = 2;
        marker.hideInLegend = hideLeg;
        marker.hideTitle = hideTitle;
        marker.onSecondary = onSecond;
        marker.onCategory = onCat;
        marker.quantileCount = quantiles;
        marker.fillAlpha = quantTrans;
        marker.fillAlphaEnd = alphaEnd;
        marker.borderColor = quantBorder;
        marker.borderDashed = dash;
        marker.abbreviation = abbrSetting;
        marker.decimalPlaces = decPlaces;
        marker.showQuantileLabels = showLabels;
        if ( !hideTitle ) marker.titlePosition = 2;
        column.addListener(marker);
      }
    }
    
    // Runs independently of the sm_* block and needs both keys. "min" and "max", in any case, set
    // flags, while other text is parsed as a number and then as a date. The empty label is not
    // null, so computeValue never replaces it.
    if ( settings != null && settings.containsKey("goals_range_min") && settings.containsKey("goals_range_max")) {
      String value = ChartStrings.valueAsString("goals_range_min", settings);
      double lower = Double.NaN;
      long lowerTime = 0;
      boolean isMin = false;
      if  ( value != null && value.equalsIgnoreCase("min") ) isMin = true;
      else {
        lower = ParamChecks.parseDoubleOr(value, Double.NaN);
        if ( Double.isNaN(lower) ) lowerTime = ChartJsonParser.parseDate(value, null, null, null);
      }
      value = ChartStrings.valueAsString("goals_range_max", settings);
      double upper = Double.NaN;
      long upperTime = 0;
      boolean isMax = false;
      if  ( value != null && value.equalsIgnoreCase("max") ) isMax = true;
      else {
        upper = ParamChecks.parseDoubleOr(value, Double.NaN);
        if ( Double.isNaN(upper) ) upperTime = ChartJsonParser.parseDate(value, null, null, null);
      }
      Color2 color = Color2.MID_GREY;
      if ( settings.containsKey("goals_range_color") )
        color = new Color2(ChartStrings.valueAsString("goals_range_color", settings));
      ScaleMarker marker = new ScaleMarker(lower, upper, color, "");
      marker.upperTime = upperTime;
      marker.isMax = isMax;
      marker.valueTime = lowerTime;
      marker.lowerIsMin = isMin;
      marker.isGoalRange = true;
      column.addListener(marker);
    }
  }
  
  /**
   * Draws a goal label box with an icon and wrapped text at height y, aligned to the left or right
   * edge of rect. It appends both items to chart.children.
   */
  public final void drawGoalLabel(ChartView2 c, BaseRenderer rect, double y, CanvasSink can, boolean left) {
    // Remembers the chart so removeGoalLabels can later find the items added here. The box is the
    // measured text plus 10 in width, inflated on all sides, and placed 10 below y. It is flipped
    // above y when its bottom would come within 5 of rect's bottom.
    chart = c;
    ClipItem all = new ClipItem();
    int size = 14;
    TextStyle2 style = new TextStyle2(size, Color2.WHITE, null);
    style.style = 6;
    TextSize ext = can.measureText(markerText, style);
    BaseRenderer ne = new BaseRenderer(0, 0, ext.width+10, ext.height);
    ne.inflateAll(5);
    ne.left = rect.left;
    
    ne.top = y + 10;
    if (ne.bottom() > rect.bottom() - 5) {
      ne.top = y - ne.height;
    }
    // Widens the box by its height minus 5 to leave a square at the left for the icon. The text
    // area below is shifted right by the same amount.
    ne.width += ne.height-5;
    // When aligning right, the box is moved so its right edge meets rect's right edge, and its
    // width is kept.
    if ( !left ) {
      ne.setRight(rect.right());      
    }
    
    
    BaseRenderer textArea = ne.copy();
    BaseRenderer goalArea = ne.copy();
    textArea.left += (ne.height-5);
    textArea.width -= (ne.height-5);
    // Only the background shape grows by 2 in height. The text area and icon area were copied
    // before this step.
    ne.growHeight(2);
    Path2 b = new Path2(6, ne);
    all.addShape(new DrawItem(b, new Fill("#555555"), null));
    ClipItem list = ChartStrings.layoutTextWrapped(can, textArea, markerText, style, 1, 1, 5, null, null);
    // The goal icon's art is not in the code: a plain circle stands in for it.
    Path2 path = new Path2(0, 0, 1);
    // The icon area becomes a square of the box height, shrunk by 5 on each side and nudged right
    // by 3.
    goalArea.width = goalArea.height;
    goalArea.inflateAll(-5);
    goalArea.left += 3;
    path.stretchTo(goalArea);
    DrawItem circle = new DrawItem(path, new Fill("#FFFFFF"), null);
    all.addShape(circle);
    // The "leftgoal" and "rightgoal" tags on both the box and the text items are what
    // removeGoalLabels matches. Only left labels record goalBounds.
    if ( left ) {
      all.value = "leftgoal";
      list.value = all.value;
      goalBounds = ne.copy();
    }
    else {
      all.value = "rightgoal";
      list.value = all.value;
      ne.copy();
    }
    chart.children.add(all);
    chart.children.add(list);
  }
  
  
  /**
   * For quantile markers, upperValue keeps its previous value when computeQuantiles returns null.
   * Other kinds delegate to computeValue with the upper fields, so a VALUE_OR_TIME bound returns
   * upperValue unchanged.
   */
  public final double computeUpperValue(GraphView c) {
    if ( kind == 2 ) {
      quantileValues = computeQuantiles(c);
      // The upper bound of a quantile marker takes the first, highest cut point from a fresh
      // computation; the lower bound takes the last, lowest one.
      if ( quantileValues != null )
        upperValue = quantileValues[0];
      
    } else {
      upperValue = this.computeValue(c, upperType, upperValue, upperThreshold, upperPercentOf);
    }
    return upperValue;
  }
  
  /**
   * Returns null when markers are hidden for this chart or the marker is kept out of the legend. A
   * missing label falls back to the localized GOAL or SCALE_MARKER text. Item type 7 draws a
   * stroke sample and type 8 a fill sample.
   */
  public final LegendItem createLabel(GraphView c) {
    if (! shouldShowMarker(c)) return null;
    if ( !hideInLegend ) {
      String markerLabel = label;
      if ( label == null ) {
        if ( isGoal ) markerLabel = c.localize("GOAL");
        else {
          markerLabel = c.localize("SCALE_MARKER");
        }
      }
      if ( kind == 0 ) {
        Color2 color = isGoal ? ScaleMarker.goalColor : lineColor != null ? lineColor : ScaleMarker.defaultLineColor;
        LegendItem item = new LegendItem(c.legend, markerLabel, null, new StrokeStyle(color, lineWidth));
        item.itemType = 7;
        return item;
      }
      else if ( kind==1 ) {
        // The colour is copied before its alpha is changed, so the shared default and the marker's
        // own fill colour are left untouched.
        Color2 color = fillColor != null ? fillColor.copy() : ScaleMarker.defaultFillColor.copy();
        if ( fillAlpha != 255 ) {
          color.alpha = fillAlpha;
        }
        LegendItem item = new LegendItem(c.legend, markerLabel, new Fill(color), null);
        item.itemType = 8;
        return item;
      }
      else {
        // Quantile markers appear in the legend as a stroke in their border colour and line width.
        Color2 color = borderColor != null ? borderColor.copy() : defaultQuantileBorderColor;
        LegendItem item = new LegendItem(c.legend, markerLabel, null, new StrokeStyle(color, lineWidth));
        item.itemType = 7;
        return item;
      }
    }
    else return null;
  }
  
  /**
   * Sorts the collected values in place, clamps the band count, and takes percentiles at 1 - 1/q,
   * 1 - 2/q, and so on. For example, 4 bands give cut points at 0.75, 0.5 and 0.25, highest first.
   * A count of 0 is clamped to 3, which gives two cut points.
   */
  public final double[] computeQuantiles(GraphView c) {
    if ( c==null || c.dataModel==null ) return null;
    ArrayList children = ParamChecks.collectValues(c);
    // Returns null for an empty or single-value list, and callers then keep their previous bound.
    if ( children.size() <= 1 ) return null;
    int quantiles = quantileCount;
    double[] values = null;
    Collections.sort(children);
    if ( quantiles < 3 ) quantiles = 3; // max #quantiles is 10, min is 3
    if ( quantiles > 10 ) quantiles = 10;
    // per accumulates by repeated addition, so later fractions can differ slightly from exact
    // multiples of 1/q.
    double row = (double)1/quantiles;
    double per = row;
    quantiles--;
    values = new double[quantiles];
    for(int i=0; i<quantiles; i++) {
      values[i] = ParamChecks.percentile(1-per, children);
      per += row;
    }
    return values;
  }

  /**
   * Mirrors computeUpperValue, but takes the last and lowest cut point for quantile markers.
   */
  public final double computeLowerValue(GraphView c) {
    if ( kind == 2 ) {
      quantileValues = computeQuantiles(c);
      if ( quantileValues != null )
        lowerValue = quantileValues[quantileValues.length-1];
      
    } else {
      lowerValue = this.computeValue(c, lowerType, lowerValue, lowerThreshold, lowerPercentOf);
    }
    return lowerValue;
  }
  
  /**
   * Resolves a bound. It returns fixedValue unchanged for VALUE_OR_TIME or when the chart has no
   * data model, and otherwise computes the statistic chosen by type over the collected values. The
   * label is filled only while still null. Because ranges receive SCALE_MARKER first, only line
   * markers get statistic names such as AVERAGE.
   */
  public final double computeValue(GraphView c, int type, double fixedValue, double deviations, int percentOf) {
    FormatOptions locale = new FormatOptions(c.host, c.host.locale);
    // Precision 1 formats deviations and percents in labels. A formatted "1" selects the singular
    // STANDARD_DEVIATION text.
    locale.setPrecision(1);
    double value = fixedValue;
    if ( label == null ) {
      if ( kind == 1 ) label = c.localize("SCALE_MARKER");
    }
    if ( type == ScaleMarker.VALUE_OR_TIME || c.dataModel == null ) return value;
    ArrayList children = ParamChecks.collectValues(c);
    if ( type == ScaleMarker.AVERAGE_VALUE ) {
      value = ParamChecks.mean(children);
      if ( label == null ) label = c.localize("AVERAGE");
    }
    else if ( type == ScaleMarker.MINIMUM_VALUE ) {
      value = ParamChecks.min(children);
      if ( label == null ) label = c.localize("MINIMUM");
    }
    else if ( type == ScaleMarker.MAXIMUM_VALUE ) {
      value = ParamChecks.max(children);
      if ( label == null ) label = c.localize("MAXIMUM");
    }
    else if ( type == ScaleMarker.MEDIAN_VALUE ) {
      value = ParamChecks.median(children);
      if ( label == null ) label = c.localize("MEDIAN");
    }
    else if ( type == ScaleMarker.STD_VALUE ) {
      value = ParamChecks.stdDevBound(deviations, children);
      if ( label == null ) {
        String s = locale.formatNumber(deviations);
        if ( s != null && s.equals("1"))
          label = TextMathUtils.concatThree(s, " ", c.localize("STANDARD_DEVIATION"));
        else
          label = TextMathUtils.concatThree(s, " ", c.localize("STANDARD_DEVIATIONS"));
      }
    }
    else if ( type == ScaleMarker.QUANTILE_VALUE ) {
      // The parameter is a percentile here. For 0.5 it uses the median. Otherwise it takes the
      // element at round(n * per) - 1 in the ascending list: 10 values at 90 give index 8, the
      // ninth smallest. For 3 values at 10, round(0.3) - 1 = -1, which gives NaN.
      double per = deviations/100;
      if ( per == .5 )
        value = ParamChecks.median(children);
      else {
        int packAt = (int)Math.round(children.size()*per);
        Collections.sort(children);
        packAt--; // children is a sequential list starting at zero so zero = 1st item
        if ( packAt >= 0 )
          value = (Double) children.get(packAt);
        else
          value = Double.NaN;
      }
      if ( label == null ) {
        String pct_str = locale.formatNumber(deviations);
        label = TextMathUtils.concatThree(pct_str, " ", c.localize("PERCENTILE"));
      }
    }    
    else if ( type == ScaleMarker.FRACTION_VALUE ) {
      // percentOf: 2 = average, 3 = median, 1 = minimum, otherwise maximum
      String s = c.localize("MAXIMUM");
      double minVal;
      if ( percentOf == 2 ) {
        minVal = ParamChecks.mean(children);
        s = c.localize("AVERAGE");
      }
      else if ( percentOf == 3 ) {
        minVal = ParamChecks.median(children);
        s = c.localize("MEDIAN");
      }
      else if ( percentOf == 1 ) {
        minVal = ParamChecks.min(children);
        s = c.localize("MINIMUM");
      }
      else {
        minVal = ParamChecks.max(children);
      }
      // Scales the chosen base by the percent. For example, percentOf 2 with a mean of 40 and 75
      // gives 30, labelled as 75 followed by PCT_OF and AVERAGE.
      value = minVal * (deviations/100);
      if ( label == null ) {
        String pct_str = locale.formatNumber(deviations);
        label = pct_str + c.localize("PCT_OF") + " " + s;
      }
    }
    return value;
  }
  
  /**
   * Returns false until a left goal label has been drawn and goalBounds recorded.
   */
  public final boolean overlapsGoalLabel(BaseRenderer rect) {
    BaseRenderer bounds = goalBounds;
    return bounds != null && rect.intersects(bounds);
  }
  
  /**
   * Removes both the box and the text items that drawGoalLabel tagged for the given side. It uses
   * the chart field, so drawGoalLabel must have run first.
   */
  public final void removeGoalLabels(boolean left) {
    // Walks backwards so removing an item does not skip the next one. Every entry in chart.children
    // must be a ClipItem.
    if(left) for(int i=chart.children.size()-1; i>=0; i--) {
      ClipItem item = (ClipItem) chart.children.get(i);
      Object value = item.value;
      if ( value != null && value instanceof String && ((String)value).equals("leftgoal") )
        chart.children.remove(item);
    }
    else for(int i=chart.children.size()-1; i>=0; i--) {
      ClipItem item = (ClipItem) chart.children.get(i);
      Object value = item.value;
      if ( value != null && value instanceof String && ((String)value).equals("rightgoal") )
        chart.children.remove(item);
    }
  }
  
  /**
   * Acts only on quantile markers that have both item lists. Showing moves the primary items out
   * of hiddenItems into children. Hiding moves them back. Either way the secondary items are
   * removed and appended again, so they end up after the primary items in children.
   */
  public final void setGoalVisibility(boolean showLabels) {
    if ( primaryItems != null && secondaryItems != null && this.kind == 2 ) {
      if ( showLabels ) {
        for(ClipItem item : (ArrayList<ClipItem>)primaryItems) {
          chart.hiddenItems.remove(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)secondaryItems) {
          chart.children.remove(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)primaryItems) {
          chart.children.add(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)secondaryItems) {
          // When quantile labels are off, the drawn flag is cleared on show and set on hide, so
          // the two branches invert each other.
          if (!showQuantileLabels) item.drawn = false;
          chart.children.add(item);
        }
      }
      else {
        for(ClipItem item : (ArrayList<ClipItem>)primaryItems) {
          chart.children.remove(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)secondaryItems) {
          chart.children.remove(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)primaryItems) {
          chart.hiddenItems.add(item);
        }
        for(ClipItem item : (ArrayList<ClipItem>)secondaryItems) {
          if (!showQuantileLabels) item.drawn = true;
          chart.children.add(item);
        }
      }
    }
  }

  /**
   * Leaves every field at its Java default, including zero alphas and kind 0, so callers must set
   * what they need, as addMarkersFromSettings does for quantile markers.
   */
  public ScaleMarker() {}

  /** Whether the marker is highlighted (hovered or picked). */
  public boolean selected;

  /**
   * Only stores the flag. Nothing in the class reads it.
   */
  public final void setHighlighted(boolean highlighted) {
    this.selected = highlighted;
  }
}

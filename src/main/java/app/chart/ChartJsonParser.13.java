package app.chart;

import app.data.ChartData;
import app.chart2.ChartSettings2;

import dagger.MembersInjector;

/**
 * Holds no state; the badge lookup is a static method that depends only on its arguments.
 */
public abstract class ChartJsonParser implements MembersInjector {

  // Returns the badge resource name for a chart type code and its settings.
  public static String getChartBadge( int type, ChartSettings2 chartSettings, ChartData chartData) {

    // chartSettings is read before any check, so a null settings object throws
    // NullPointerException; chartData may be null and is read only for type 6. With pop set, types
    // other than 0, 2, 4 and 31 fall through to the switch below, so type 36 with pop still
    // reaches its own pop check there.
    if( chartSettings.pop ) {
      // variant only matters together with pop. For types 2, 4 and 31 it wins over every other
      // flag, so type 4 with pop and variant gives badge_pop_line_bar_var instead of
      // badge_pop_line_bar. For type 0 it is ignored.
      if( ( chartSettings.variant ) ) {
        if( type == 2 )
          return "badge_pop_trendline_var";
        else if( type == 4 )
          return "badge_pop_line_bar_var";
        else if( type == 31 )
          return "badge_pop_bar_line_var";

      }
      // For type 0 with pop, stacked, nested and the other bar flags are never consulted. For
      // example, pop plus stacked yields badge_pop_vert_multibar.
      if( type == 0 ) {
        // flex with spark is checked before play, so a chart with all three yields the flex table
        // badge.
        if( chartSettings.flex && chartSettings.spark )
          return "badge_pop_flex_table";
        else if( chartSettings.play )
          return "badge_pop_vert_bar_play";
        // The default for type 0 with pop is the multibar badge, not a single-bar one.
        return "badge_pop_vert_multibar";
      }
      else if( type == 2 ) {
        // bump, slope and varianceLine map to the same names as without pop, and they beat the
        // pop-specific line badges below.
        if( chartSettings.bump )
          return "badge_bump";
        else if( chartSettings.slope )
          return "badge_slope";
        else if( chartSettings.varianceLine )
          return "badge_variance_line";
        else if( chartSettings.flex && chartSettings.spark )
          return "badge_pop_flex_table";
        else if( chartSettings.realTime )
          return "badge_pop_rttrendline";
        else if( chartSettings.play )
          return "badge_pop_trendline_play";
        // stepped, curved and symbolLine are not consulted for type 2 with pop.
        return "badge_pop_trendline";
      }
      else if( type == 4 )
        return "badge_pop_line_bar";
      else if( type == 31 )
        return "badge_pop_bar_line";
    }

    // In every case the first matching flag wins, so reordering the checks changes which badge a
    // chart with several flags gets. An unknown type code returns an empty string.
    switch( type ) {
      case 0:
        // nested, percentBar, symbol, symbolOverlay and overlay take precedence over stacked.
        if( chartSettings.nested )
          return "badge_vert_nestedbar";
        else if( chartSettings.percentBar )
          return "badge_vert_percentbar";
        else if( chartSettings.symbol )
          return "badge_vert_symbol";
        else if( chartSettings.symbolOverlay )
          return "badge_vert_symbol_overlay";
        else if( chartSettings.overlay ) {
          if( chartSettings.dotPlot )
            return "badge_vert_dotplot_overlay";
          return "badge_vert_bar_overlay";
        }
        else if( chartSettings.bullet )
          return "badge_vert_bullet";
        else if( chartSettings.stacked ){
          // Inside stacked, realTime beats dotPlot, which beats hundredPercent.
          if(chartSettings.realTime)
            return "badge_vert_rtstackedbar";
          else if( chartSettings.dotPlot )
            return "badge_vert_stacked_dotplot";
          else if( chartSettings.hundredPercent ) {
            // marimekko yields the marimekko badge both under hundredPercent and as a plain flag
            // further down.
            if( chartSettings.marimekko )
              return "badge_vert_marimekko";
            return "badge_vert_100pct";
          }
          else if( chartSettings.dual )
            return "badge_vert_dual_stackedbar";
          else
            return "badge_vert_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_vert_multi_dotplot";
        else if( chartSettings.flex && chartSettings.spark )
          return "badge_flex_table";
        else if( chartSettings.realTime && chartSettings.multiBar )
          return "badge_vert_rtmultibar";
        else if( chartSettings.faceted )
          return "badge_vert_facetedbar";
        else if( chartSettings.multiBar )
          return "badge_vert_multibar";
        else if( chartSettings.realTime )
          return "badge_vert_rtbar";
        else if( chartSettings.spark )
          return "badge_spark_bar";
        else if( chartSettings.marimekko )
          return "badge_vert_marimekko";
        // Reached only when no flag above matched.
        return "badge_vert_bar";

      case 1:
        // This chain differs from type 0: categoryScatter is checked here, and flex with spark is
        // tested before dotPlot.
        if( chartSettings.nested )
          return "badge_horiz_nestedbar";
        else if( chartSettings.percentBar )
          return "badge_horiz_percentbar";
        else if( chartSettings.categoryScatter )
          return "badge_category_scatter";
        else if( chartSettings.symbol )
          return "badge_horiz_symbol";
        else if( chartSettings.symbolOverlay )
          return "badge_horiz_symbol_overlay";
        else if( chartSettings.overlay ) {
          if( chartSettings.dotPlot )
            return "badge_horiz_dotplot_overlay";
          return "badge_horiz_bar_overlay";
        }
        else if( chartSettings.bullet )
          return "badge_bullet";
        else if( chartSettings.stacked ) {
          if(chartSettings.realTime)
            return "badge_horiz_rtstackedbar";
          else if( chartSettings.dotPlot )
            return "badge_horiz_stacked_dotplot";
          else if( chartSettings.hundredPercent ) {
            if( chartSettings.marimekko )
              return "badge_horiz_marimekko";
            return "badge_horiz_100pct";
          }
          else if( chartSettings.dual )
            return "badge_horiz_dual_stackedbar";
          else
            return "badge_horiz_stackedbar";
        }
        else if( chartSettings.flex && chartSettings.spark )
          return "badge_flex_table";
        else if( chartSettings.dotPlot )
          return "badge_horiz_multi_dotplot";
        else if( chartSettings.realTime && chartSettings.multiBar )
          return "badge_horiz_rtmultibar";
        else if( chartSettings.faceted )
          return "badge_horiz_facetedbar";
        else if( chartSettings.multiBar )
          return "badge_horiz_multibar";
        else if( chartSettings.realTime )
          return "badge_horiz_rtbar";
        return "badge_horiz_bar";

      // Without pop, stepped beats every other line flag, including bump and slope.
      case 2:
        if( chartSettings.stepped )
          return "badge_stepline";
        else if( chartSettings.bump )
          return "badge_bump";
        else if( chartSettings.slope )
          return "badge_slope";
        else if( chartSettings.varianceLine )
          return "badge_variance_line";
        else if( chartSettings.spc )
          return "badge_ds_spc";
        else if( chartSettings.curved ){
          // This inner else pairs with the realTime test. The following else-if pairs with
          // symbolLine.
          if( chartSettings.symbolLine )
            if(chartSettings.realTime)
              return "badge_curved_rt_symbolline";
            else
              return "badge_curved_symbolline";
          else if( chartSettings.realTime )
            return "badge_curved_rttrendline";
          else if( chartSettings.spark && chartSettings.flex )
              return "badge_flex_table";
          else if( chartSettings.spark )
              return "badge_spark_line";
          else
            return "badge_curvedline";
        }
        else if( chartSettings.symbolLine ){
          if(chartSettings.realTime)
            return "badge_rttrendline";
          else
            return "badge_symbolline";
        }
        else if( chartSettings.realTime )
          return "badge_rttrendline";
        else if( chartSettings.spark ) {
          // spark with flex yields the flex table, and spark alone the spark line.
          if( chartSettings.flex)
            return "badge_flex_table";
          else
            return "badge_spark_line";
        }
        return "badge_trendline";

      case 3:
        // The nested if-else binds as for type 2: the inner else pairs with symbolLine, and the
        // next else-if pairs with curved.
        if( chartSettings.stepped )
          return "badge_horiz_stepline";
        else if( chartSettings.curved )
          if( chartSettings.symbolLine )
            return "badge_horiz_curved_symbolline";
          else
            return "badge_horiz_curvedline";
        else if( chartSettings.symbolLine )
          return "badge_horiz_symbolline";
        return "badge_horiz_trendline";

      case 4:
        if( chartSettings.nested )
          return "badge_vert_nested_linebar";
        else if( chartSettings.dual )
          return "badge_line_clusterbar";
        else if( chartSettings.stacked ){
          // hundredPercent beats dotPlot and the symbol pair. The symbol badge needs both
          // symbolLine and symbolBar set.
          if( chartSettings.hundredPercent )
            return "badge_vert_100pct_linebar";
          else if( chartSettings.dotPlot )
            return "badge_vert_line_stacked_dotplot";
          else if( chartSettings.symbolLine && chartSettings.symbolBar )
            return "badge_symbol_stackedbar";
          return "badge_line_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_vert_line_multi_dotplot";
        else if( chartSettings.symbolLine && chartSettings.symbolBar )
          return "badge_symbol_bar";
        return "badge_line_bar";

      case 5:
        if( chartSettings.nested )
          return "badge_horiz_nested_linebar";
        else if( chartSettings.dual )
          return "badge_horiz_line_clusterbar";
        else if( chartSettings.stacked ){
          // Same precedence as the vertical line-bar case, using horizontal badge names.
          if( chartSettings.hundredPercent )
            return "badge_horiz_100pct_linebar";
          else if( chartSettings.dotPlot )
            return "badge_horiz_line_stacked_dotplot";
          else if( chartSettings.symbolLine && chartSettings.symbolBar )
            return "badge_horiz_symbol_stackedbar";
          return "badge_horiz_line_stackedbar";
        }
        else if( chartSettings.dotPlot )
          return "badge_horiz_line_multi_dotplot";
        else if( chartSettings.symbolLine && chartSettings.symbolBar )
          return "badge_horiz_symbol_bar";
        return "badge_horiz_line_bar";

      case 6:
        // A chart with exactly one column is badged as stacked area even without the stacked
        // flags. If chartData is null, this check is skipped.
        boolean i = false;
        if( chartData != null ) {
          if( chartData.getColumnCount() == 1 )
            i = true;
        }
        // For example, one column with only curved set yields badge_vert_curved_stacked_area
        // instead of the curved overlay.
        if( chartSettings.stacked || chartSettings.stackedArea || i ) {
          if( chartSettings.hundredPercent ){
            if( chartSettings.curved )
              return "badge_vert_curved_100pct_area";
            else if( chartSettings.stepped )
              return "badge_vert_step_100pct_area";
            return "badge_vert_100pct_area";
          }
          else if( chartSettings.curved ) {
            // stream has an effect only when curved and stacked are set without hundredPercent.
            if( chartSettings.stream )
              return "badge_stream";
            else
              return "badge_vert_curved_stacked_area";
          }
          else if( chartSettings.stepped )
            return "badge_vert_step_stacked_area";
          return "badge_stackedtrend";
        }
        else if( chartSettings.curved )
          return "badge_vert_curved_area_overlay";
        else if( chartSettings.stepped )
          return "badge_vert_step_area_overlay";
        return "badge_vert_area_overlay";

      case 7:
        // Unlike type 6, only the stacked flag selects stacking here. stackedArea and the column
        // count are not checked.
        if( chartSettings.stacked ){
          if( chartSettings.hundredPercent ) {
            if( chartSettings.curved )
              return "badge_horiz_curved_100pct_area";
            else if( chartSettings.stepped )
              return "badge_horiz_step_100pct_area";
            return "badge_horiz_100pct_area";
          }
          else if( chartSettings.curved ) {
            if( chartSettings.stream )
              return "badge_stream_funnel";
            else
              return "badge_horiz_curved_stacked_area";
          }
          else if( chartSettings.stepped )
            return "badge_horiz_step_stacked_area";
          return "badge_horiz_stackedtrend";
        }
        else if( chartSettings.curved )
          return "badge_horiz_curved_area_overlay";
        else if( chartSettings.stepped )
          return "badge_horiz_step_area_overlay";
        return "badge_horiz_area_overlay";

      case 8:
        if( chartSettings.nautilus )
          return "badge_nautilus";
        else if( chartSettings.nightingaleRose )
          return "badge_nightingale_rose";
        else if( chartSettings.play )
          return "badge_pop_pie_play";
        return "badge_pie";

      case 9:
        if( chartSettings.play )
          return "badge_pop_donut_play";
        else if( chartSettings.nautilus )
          return "badge_nautilus_donut";
        return "badge_donut";

      case 10:
        if( chartSettings.ganttPercent )
          return "badge_gantt_percent";
        else if( chartSettings.ganttDependency )
          return "badge_gantt_dep";
        return "badge_gantt";

      case 11:
        if( chartSettings.highLow )
          return "badge_highlow";
        return "badge_stock_candlestick";

      case 12:
        return "badge_horiz_highlow";

      case 13:
        // Each data-science badge needs xyLine. forecasting beats outliers, which beats the
        // percentile flags.
        if( chartSettings.xyLine && chartSettings.forecasting)
          return "badge_ds_forecasting";
        else if( chartSettings.xyLine && chartSettings.outliers)
          return "badge_ds_outliers";
        else if( chartSettings.xyLine && chartSettings.percentile)
          return "badge_ds_percentile";
        else if( chartSettings.xyLine && chartSettings.percentileDistribution)
          return "badge_ds_percentile_dist";
        else if( chartSettings.xyLine )
          return "badge_xy_line";
        else if( chartSettings.bubble) {
          if( chartSettings.xyBasic )
            return "badge_xybubble";
          return "badge_bubble";
        }
        else if( chartSettings.xyBasic )
          return "badge_xyscatterplot_basic";
        return "badge_xyscatterplot";

      case 14:
        return "badge_funnel";

      case 15:
        // Combined flags come before their single forms, so shapeGauge with pop yields the pop
        // badge, not the plain one.
        if( chartSettings.faceGauge )
          return "badge_facegauge";
        else if( chartSettings.shapeGauge && chartSettings.pop )
          return "badge_pop_shapegauge";
        else if( chartSettings.shapeGauge )
          return "badge_shapegauge";
        else if( chartSettings.imageGauge )
          return "badge_imagegauge";
        else if( chartSettings.singleValue )
          return "badge_singlevalue";
        else if( chartSettings.progressBar && chartSettings.pop )
          return "badge_pop_progressbar";
        else if( chartSettings.progressBar )
          return "badge_progressbar";
        else if( chartSettings.textBox && chartSettings.dynamic )
          return "badge_dynamic_textbox";
        else if( chartSettings.textBox )
          return "badge_textbox";
        else if( chartSettings.multiValueColumns )
          return "badge_multi_value_cols";
        else if( chartSettings.multiValue && chartSettings.pop )
          return "badge_pop_multi_value";
        else if( chartSettings.confusionMatrix )
          return "badge_confusion_matrix";
        else if( chartSettings.multiValue ){
          // mode values other than 1, 2 and 3 fall back to the plain multi-value badge.
          if( chartSettings.mode == 3 )
            return "badge_summary_num_text";
          else if( chartSettings.mode == 1 )
            return "badge_summary_time_comparison";
          else if( chartSettings.mode == 2 )
            return "badge_summary_comparison";
          else
            return "badge_multi_value";
        }
        else if( chartSettings.sankeyCircular )
          return "badge_sankey_circular";
        else if( chartSettings.sankeyPath )
          return "badge_sankey_path";
        else if( chartSettings.sankey )
          return "badge_sankey";
        else if( chartSettings.inRangeGauge )
          return "badge_in_range_gauge";
        return "badge_gauge";

      case 16:
        if( chartSettings.advancedCompFill )
          return "badge_compfillgauge_adv";
        else if( chartSettings.compGauge )
          return "badge_compgauge";
        else if( chartSettings.filledGauge && chartSettings.pop )
          return "badge_pop_filledgauge";
        else if( chartSettings.filledGauge )
          return "badge_filledgauge";
        else if( chartSettings.radialProgress )
          return "badge_radial_progress";
        else if( chartSettings.multiRadialProgress )
          return "badge_multi_radial_progress";
        else if( chartSettings.waffle )
          return "badge_waffle";
        // This is the default for type 16 when no gauge flag is set.
        return "badge_compfillgauge_basic";

      case 17:
        if( chartSettings.riskHeatmap )
          return "badge_risk_heatmap";
        else if( chartSettings.correlationMatrix )
          return "badge_correlation_matrix";
        else if( chartSettings.symbolMatrix )
          return "badge_symbol_matrix";
        return "badge_heatmap";

      case 18:
        return "badge_word_cloud";

      case 19:
        return "badge_vert_boxplot";

      case 20:
        return "badge_vert_histogram";

      case 21:
        return "badge_horiz_boxplot";

      case 22:
        return "badge_horiz_histogram";

      case 23:
        return "badge_treemap";

      case 24:
        return "badge_vert_waterfall";

      case 25:
        return "badge_horiz_waterfall";

      case 26:
        // For type 26, selector picks the date selector. Type 34 reads the same flag with a
        // different meaning.
        if(chartSettings.selector)
          return "badge_date_selector";
        else if(chartSettings.categoryCalendar)
          return "badge_category_calendar";
        else
          return "badge_calendar";

      case 27:
        return "badge_pareto";

      case 28:
        return "badge_funnel_swing";

      case 29:
        return "badge_radar";

      case 30:
        return "badge_funnel_bars";

      case 31:
        // Stacked combinations here use badge2_-prefixed names, while the plain ones keep the
        // badge_ prefix.
        if( chartSettings.stacked )
          return "badge2_stackedbar_line";
        return "badge_vert_bar_line";

      case 32:
        if( chartSettings.stacked )
          return "badge2_horiz_stackedbar_line";
        return "badge_horiz_bar_line";

      case 33:
        return "badge_sunburst";

      case 34:
        if( chartSettings.selector ) {
          // radio is consulted only when selector is set.
          if( chartSettings.radio )
            return "badge_radio_selector";
          else
            return "badge_checkbox_selector";
        }
        else if( chartSettings.buttons )
          return "badge_buttons";
        else if( chartSettings.dropdown )
          return "badge_dropdown_selector";
        else if( chartSettings.textEntry )
          return "badge_text_entry";
        else if( chartSettings.calendarEntry )
          return "badge_calendar_entry";
        else
          return "badge_slicer";

      case 35:
        if( chartSettings.slider )
          return "badge_slider_selector";
        else
          return "badge_range_selector";

      case 36:
        // The pop block above does not handle type 36, so pop is checked here instead.
        if( chartSettings.pop )
          return "badge_pop_table";
        else
          return "badge_basic_table";

      case 37:
        return "badge_pivot_table";

      case 38:
        return "badge_blank";

      case 39:
        return "badge_packed_bubble";

      case 40:
        return "badge_palette";

      // Callers receive an empty string, not null, for unrecognised type codes.
      default:
        return "";
    }
  }
}

package app.chart;

import dagger.MembersInjector;
import app.chart2.FlagSet;

/**
 * Only static lookups are shown here, and because the class is abstract it cannot be instantiated
 * directly.
 */
public abstract class ChartJsonParser implements MembersInjector {
        /**
         * Builds the set of layout flags that belong to the given badge type name.
         */
        public static FlagSet configFor(final String type) {
            // Every flag except multiValueColumns is written on both the matching and the
            // non-matching path. So apart from that one field, the result depends only on type and
            // not on FlagSet's initial values. Each block writes its own fields and reads none, so
            // the blocks can be reordered without changing the result.
            FlagSet cfg = new FlagSet();

            // A null type throws NullPointerException here, because a Java switch on a String
            // calls methods on it. Matching is exact and case-sensitive. An unknown or differently
            // cased name falls into every default branch, so all flags come back false and
            // summaryMode comes back 0.
            switch(type) {
                case "badge_vert_stackedbar":
                case "badge_vert_nestedbar":
                case "badge_vert_dual_stackedbar":
                case "badge_vert_bar":
                case "badge_vert_rtstackedbar":
                case "badge_vert_stacked_dotplot":
                case "badge2_stackedbar_line":
                case "badge_vert_line_stacked_dotplot":
                case "badge_symbol_stackedbar":
                case "badge_line_stackedbar":
                case "badge_horiz_stackedbar":
                case "badge_stream_funnel":
                case "badge_stackedtrend":
                case "badge_vert_nested_linebar":
                case "badge_horiz_nested_linebar":
                case "badge_horiz_rtstackedbar":
                case "badge_horiz_symbol_stackedbar":
                case "badge_horiz_stackedtrend":
                case "badge_stream":
                case "badge_horiz_line_stackedbar":
                case "badge_horiz_stacked_dotplot":
                case "badge_line_clusterbar":
                case "badge_horiz_line_stacked_dotplot":
                case "badge_horiz_dual_stackedbar":
                case "badge_horiz_nestedbar":
                case "badge_horiz_line_clusterbar":
                case "badge_curved_line_stackedbar":
                case "badge2_horiz_stackedbar_line":
                case "badge_vert_100pct":
                case "badge_horiz_bar":
                case "badge_vert_marimekko":
                case "badge_horiz_marimekko":
                case "badge_vert_100pct_linebar":
                case "badge_horiz_100pct_linebar":
                case "badge_horiz_100pct":
                case "badge_vert_100pct_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_100pct_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_horiz_step_100pct_area":
                case "badge_vert_curved_100pct_area":
                case "badge_vert_step_stacked_area":
                case "badge_horiz_step_stacked_area":
                case "badge_horiz_curved_stacked_area":
                case "badge_vert_curved_stacked_area":
                    // One type usually sets several flags, and this list overlaps the later ones.
                    // Every type that later sets hundredPercent, dual or nested is also listed
                    // here, as are the stacked dot-plot types and the real-time stacked bar types.
                    // A new type in one of those families has to be added to each list it belongs
                    // to. For example, "badge_vert_marimekko" yields stacked, marimekko and
                    // hundredPercent all true.
                    cfg.stacked = true;
                    break;
                 default:
                 {
                     cfg.stacked = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_stacked_dotplot":
                case "badge_vert_line_multi_dotplot":
                case "badge_vert_dotplot_overlay":
                case "badge_vert_multi_dotplot":
                case "badge_horiz_dotplot_overlay":
                case "badge_horiz_line_multi_dotplot":
                case "badge_vert_line_stacked_dotplot":
                case "badge_horiz_line_stacked_dotplot":
                case "badge_horiz_stacked_dotplot":
                case "badge_horiz_multi_dotplot":
                    cfg.dotPlot = true;
                    break;
                 default:
                 {
                     cfg.dotPlot = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_rtbar":
                case "badge_pop_rttrendline":
                case "badge_curved_rt_symbolline":
                case "badge_rttrendline":
                case "badge_horiz_rtmultibar":
                case "badge_vert_rtmultibar":
                case "badge_horiz_rtstackedbar":
                case "badge_vert_rtstackedbar":
                case "badge_horiz_rtbar":
                case "badge_curved_rttrendline":
                    // Both real-time stacked bar types also set stacked, and the two real-time
                    // multibar types also set multiBar below.
                    cfg.realTime = true;
                    break;
                 default:
                 {
                     cfg.realTime = false;
                 }
                     break;
            }

            if(type.equals("badge_vert_bullet") || type.equals("badge_bullet")) {
                cfg.bullet = true;
            } else {
                cfg.bullet = false;
            }

            if(type.equals("badge_vert_marimekko") || type.equals("badge_horiz_marimekko")) {
                cfg.marimekko = true;
            } else {
                cfg.marimekko = false;
            }

            if(type.equals("badge_vert_symbol") || type.equals("badge_horiz_symbol")) {
                cfg.symbol = true;
            } else {
                cfg.symbol = false;
            }

            if(type.equals("badge_vert_symbol_overlay") || type.equals("badge_horiz_symbol_overlay")) {
                cfg.symbolOverlay = true;
            } else {
                cfg.symbolOverlay = false;
            }

            switch(type) {
                case "badge_horiz_bar_overlay":
                case "badge_vert_bar_overlay":
                case "badge_horiz_dotplot_overlay":
                case "badge_vert_dotplot_overlay":
                    // The two dot-plot overlay types also set dotPlot above, while the two bar
                    // overlay types set only overlay.
                    cfg.overlay = true;
                    break;
                 default:
                 {
                     cfg.overlay = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_horiz_curved_symbolline":
                case "badge_curved_rttrendline":
                case "badge_stream":
                case "badge_curved_rt_symbolline":
                case "badge_curved_line_stackedbar":
                case "badge_curved_symbolline":
                case "badge_curved_line_bar":
                case "badge_horiz_curved_area_overlay":
                case "badge_vert_curved_area_overlay":
                case "badge_vert_curved_100pct_area":
                case "badge_horiz_curved_stacked_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_vert_curved_stacked_area":
                case "badge_curvedline":
                case "badge_horiz_curvedline":
                case "badge_stream_funnel":
                    // This list mixes stacked and unstacked types. "badge_stream_funnel", for
                    // instance, ends up with stacked, curved and stream all true.
                    cfg.curved = true;
                    break;
                 default:
                 {
                     cfg.curved = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_symbol_bar":
                case "badge_horiz_symbol_stackedbar":
                case "badge_symbol_stackedbar":
                case "badge_horiz_symbol_bar":
                    // Every type listed here also appears in the withSymbols list below. For the
                    // current names, symbolBar true therefore implies withSymbols true.
                    cfg.symbolBar = true;
                    break;
                 default:
                 {
                     cfg.symbolBar = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_symbol_bar":
                case "badge_symbolline":
                case "badge_horiz_symbolline":
                case "badge_curved_symbolline":
                case "badge_horiz_symbol_stackedbar":
                case "badge_horiz_symbol_bar":
                case "badge_symbol_stackedbar":
                case "badge_horiz_curved_symbolline":
                case "badge_curved_rt_symbolline":
                    cfg.withSymbols = true;
                    break;
                 default:
                 {
                     cfg.withSymbols = false;
                 }
                     break;
            }

            if(type.equals("badge_horiz_percentbar") || type.equals("badge_vert_percentbar")) {
                cfg.percentBar = true;
            } else {
                cfg.percentBar = false;
            }

            switch(type) {
                case "badge_vert_marimekko":
                case "badge_horiz_marimekko":
                case "badge_vert_100pct":
                case "badge_horiz_100pct":
                case "badge_vert_100pct_linebar":
                case "badge_vert_100pct_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_100pct_area":
                case "badge_horiz_curved_100pct_area":
                case "badge_horiz_step_100pct_area":
                case "badge_vert_curved_100pct_area":
                case "badge_horiz_100pct_linebar":
                    cfg.hundredPercent = true;
                    break;
                 default:
                 {
                     cfg.hundredPercent = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_dual_stackedbar":
                case "badge_line_clusterbar":
                case "badge_horiz_line_clusterbar":
                case "badge_horiz_dual_stackedbar":
                    cfg.dual = true;
                    break;
                 default:
                 {
                     cfg.dual = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_nested_linebar":
                case "badge_vert_nestedbar":
                case "badge_horiz_nested_linebar":
                case "badge_horiz_nestedbar":
                    cfg.nested = true;
                    break;
                 default:
                 {
                     cfg.nested = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_vert_step_stacked_area":
                case "badge_vert_step_100pct_area":
                case "badge_horiz_stepline":
                case "badge_horiz_step_stacked_area":
                case "badge_horiz_step_100pct_area":
                case "badge_stepline":
                case "badge_vert_step_area_overlay":
                case "badge_horiz_step_area_overlay":
                    // The stepped stacked-area and stepped 100% area types are also stacked and,
                    // for the 100% ones, hundredPercent. The stepline and step-area overlay types
                    // set only stepped.
                    cfg.stepped = true;
                    break;
                 default:
                 {
                     cfg.stepped = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_pop_flex_table":
                case "badge_pop_multi_value":
                case "badge_pop_progressbar":
                case "badge_pop_bar_line_var":
                case "badge_pop_bar_line":
                case "badge_pop_trendline_play":
                case "badge_pop_shapegauge":
                case "badge_pop_trendline":
                case "badge_pop_line_bar_var":
                case "badge_pop_vert_bar_play":
                case "badge_pop_trendline_var":
                case "badge_pop_vert_multibar":
                case "badge_pop_rttrendline":
                case "badge_pop_line_bar":
                case "badge_pop_filledgauge":
                    // The three variance types and two of the play types are listed here, so they
                    // also carry popup. "badge_pop_donut_play" and "badge_pop_pie_play" are not in
                    // this list, so they come back with playable true and popup false.
                    cfg.popup = true;
                    break;
                 default:
                 {
                     cfg.popup = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_flex_table":
                case "badge_pop_flex_table":
                case "badge_spark_bar":
                case "badge_spark_line":
                    // Both flex table types are in this list, so flexTable true implies
                    // sparkOrFlexTable true.
                    cfg.sparkOrFlexTable = true;
                    break;
                 default:
                 {
                     cfg.sparkOrFlexTable = false;
                 }
                     break;
            }

            switch(type) {
                case "badge_horiz_rtmultibar":
                case "badge_vert_multibar":
                case "badge_vert_rtmultibar":
                case "badge_horiz_multibar":
                    cfg.multiBar = true;
                    break;
                 default:
                 {
                     cfg.multiBar = false;
                 }
                     break;
            }

            // The column layout variant only sets the mode, leaving the summary flag as it was.
            switch(type) {
                // summaryMode is 2 for comparison, 1 for time comparison, 3 for numeric text, and
                // 0 both for the multi-value types and for every type that is not a summary at
                // all. Because 0 is shared, summaryMode alone cannot tell a multi-value type from
                // an ordinary chart.
                case "badge_summary_comparison":
                    cfg.summaryMode = 2;
                    cfg.summary = true;
                    break;
                case "badge_summary_time_comparison":
                    cfg.summaryMode = 1;
                    cfg.summary = true;
                    break;
                // "badge_pop_multi_value" also sets popup above, so it comes back with both popup
                // and summary true.
                case "badge_pop_multi_value":
                case "badge_multi_value":
                    cfg.summaryMode = 0;
                    cfg.summary = true;
                    break;
                // multiValueColumns is assigned only on this branch and nowhere in this method is
                // it set to false. For every other type it keeps whatever value a freshly
                // constructed FlagSet starts with, unlike every other flag here.
                case "badge_multi_value_cols":
                    cfg.multiValueColumns = true;
                    cfg.summaryMode = 0;
                    break;
                case "badge_summary_num_text":
                    cfg.summaryMode = 3;
                    cfg.summary = true;
                    break;
                 default:
                 {
                     cfg.summaryMode = 0;
                     cfg.summary = false;
                 }
                     break;
            }

            if(type.equals("badge_horiz_facetedbar") || type.equals("badge_vert_facetedbar")) {
                cfg.faceted = true;
            } else {
                cfg.faceted = false;
            }

            if(type.equals("badge_bump")) {
                cfg.bump = true;
            } else {
                cfg.bump = false;
            }

            if(type.equals("badge_slope")) {
                cfg.slope = true;
            } else {
                cfg.slope = false;
            }

            if(type.equals("badge_variance_line")) {
                cfg.varianceLine = true;
            } else {
                cfg.varianceLine = false;
            }

            if(type.equals("badge_ds_spc")) {
                cfg.spc = true;
            } else {
                cfg.spc = false;
            }

            if(type.equals("badge_flex_table") || type.equals("badge_pop_flex_table")) {
                cfg.flexTable = true;
            } else {
                cfg.flexTable = false;
            }

            if(type.equals("badge_stream") || type.equals("badge_stream_funnel")) {
                cfg.stream = true;
            } else {
                cfg.stream = false;
            }

            if(type.equals("badge_pop_donut_play") || type.equals("badge_pop_trendline_play") || type.equals("badge_pop_pie_play") || type.equals("badge_pop_vert_bar_play")) {
                cfg.playable = true;
            } else {
                cfg.playable = false;
            }

            // Each data-science type listed here also sets its own flag further down. For example,
            // "badge_ds_forecasting" gives xyChart and forecasting true. "badge_ds_spc" is not in
            // this list and sets only spc.
            if(type.equals("badge_xy_line") || type.equals("badge_ds_percentile_dist") || type.equals("badge_ds_forecasting") || type.equals("badge_ds_outliers") || type.equals("badge_ds_percentile")) {
                cfg.xyChart = true;
            } else {
                cfg.xyChart = false;
            }

            if(type.equals("badge_ds_outliers")) {
                cfg.outliers = true;
            } else {
                cfg.outliers = false;
            }

            if(type.equals("badge_ds_forecasting")) {
                cfg.forecasting = true;
            } else {
                cfg.forecasting = false;
            }

            if(type.equals("badge_ds_percentile")) {
                cfg.percentile = true;
            } else {
                cfg.percentile = false;
            }

            if(type.equals("badge_ds_percentile_dist")) {
                cfg.percentileDistribution = true;
            } else {
                cfg.percentileDistribution = false;
            }

            if(type.equals("badge_nautilus") || type.equals("badge_nautilus_donut")) {
                cfg.nautilus = true;
            } else {
                cfg.nautilus = false;
            }

            if(type.equals("badge_nightingale_rose")) {
                cfg.nightingaleRose = true;
            } else {
                cfg.nightingaleRose = false;
            }

            if(type.equals("badge_compfillgauge_adv")) {
                cfg.compFillGaugeAdvanced = true;
            } else {
                cfg.compFillGaugeAdvanced = false;
            }

            if(type.equals("badge_compgauge")) {
                cfg.compGauge = true;
            } else {
                cfg.compGauge = false;
            }

            // Both gauge names here, the popup one and the plain one, set filledGauge. The popup
            // name also sets popup above.
            if(type.equals("badge_pop_filledgauge") || type.equals("badge_filledgauge")) {
                cfg.filledGauge = true;
            } else {
                cfg.filledGauge = false;
            }

            if(type.equals("badge_in_range_gauge")) {
                cfg.inRangeGauge = true;
            } else {
                cfg.inRangeGauge = false;
            }

            if(type.equals("badge_multi_radial_progress")) {
                cfg.multiRadialProgress = true;
            } else {
                cfg.multiRadialProgress = false;
            }

            if(type.equals("badge_radial_progress")) {
                cfg.radialProgress = true;
            } else {
                cfg.radialProgress = false;
            }

            if(type.equals("badge_waffle")) {
                cfg.waffle = true;
            } else {
                cfg.waffle = false;
            }

            if(type.equals("badge_highlow") || type.equals("badge_horiz_highlow")) {
                cfg.highLow = true;
            } else {
                cfg.highLow = false;
            }

            if(type.equals("badge_gantt_percent")) {
                cfg.ganttPercent = true;
            } else {
                cfg.ganttPercent = false;
            }

            if(type.equals("badge_gantt_dep")) {
                cfg.ganttDependencies = true;
            } else {
                cfg.ganttDependencies = false;
            }

            // "badge_xybubble" sets both bubble and xyScatter. "badge_bubble" sets only bubble,
            // and "badge_xyscatterplot_basic" sets only xyScatter.
            if(type.equals("badge_xybubble") || type.equals("badge_bubble")) {
                cfg.bubble = true;
            } else {
                cfg.bubble = false;
            }

            if(type.equals("badge_xybubble") || type.equals("badge_xyscatterplot_basic")) {
                cfg.xyScatter = true;
            } else {
                cfg.xyScatter = false;
            }

            if(type.equals("badge_pop_progressbar") || type.equals("badge_progressbar")) {
                cfg.progressBar = true;
            } else {
                cfg.progressBar = false;
            }

            if(type.equals("badge_singlevalue")) {
                cfg.singleValue = true;
            } else {
                cfg.singleValue = false;
            }

            if(type.equals("badge_facegauge")) {
                cfg.faceGauge = true;
            } else {
                cfg.faceGauge = false;
            }

            if(type.equals("badge_shapegauge") || type.equals("badge_pop_shapegauge")) {
                cfg.shapeGauge = true;
            } else {
                cfg.shapeGauge = false;
            }

            if(type.equals("badge_imagegauge")) {
                cfg.imageGauge = true;
            } else {
                cfg.imageGauge = false;
            }

            if(type.equals("badge_sankey_circular")) {
                cfg.sankeyCircular = true;
            } else {
                cfg.sankeyCircular = false;
            }

            if(type.equals("badge_confusion_matrix")) {
                cfg.confusionMatrix = true;
            } else {
                cfg.confusionMatrix = false;
            }

            if(type.equals("badge_sankey_path")) {
                cfg.sankeyPath = true;
            } else {
                cfg.sankeyPath = false;
            }

            if(type.equals("badge_sankey")) {
                cfg.sankey = true;
            } else {
                cfg.sankey = false;
            }

            // The dynamic textbox sets both textBox and dynamicTextBox, while "badge_textbox" sets
            // only textBox.
            if(type.equals("badge_dynamic_textbox") || type.equals("badge_textbox")) {
                cfg.textBox = true;
            } else {
                cfg.textBox = false;
            }

            if(type.equals("badge_dynamic_textbox")) {
                cfg.dynamicTextBox = true;
            } else {
                cfg.dynamicTextBox = false;
            }

            if(type.equals("badge_gauge")) {
                cfg.gauge = true;
            } else {
                cfg.gauge = false;
            }

            if(type.equals("badge_category_scatter")) {
                cfg.categoryScatter = true;
            } else {
                cfg.categoryScatter = false;
            }

            if(type.equals("badge_category_calendar")) {
                cfg.categoryCalendar = true;
            } else {
                cfg.categoryCalendar = false;
            }

            // The radio selector sets both selector and radioSelector. The dropdown and slider
            // selectors, the buttons type and the text and calendar entry types are not in this
            // list, so each of them sets only its own flag.
            if(type.equals("badge_date_selector") || type.equals("badge_radio_selector") || type.equals("badge_checkbox_selector")) {
                cfg.selector = true;
            } else {
                cfg.selector = false;
            }

            if(type.equals("badge_buttons")) {
                cfg.buttons = true;
            } else {
                cfg.buttons = false;
            }

            if(type.equals("badge_radio_selector")) {
                cfg.radioSelector = true;
            } else {
                cfg.radioSelector = false;
            }

            if(type.equals("badge_dropdown_selector")) {
                cfg.dropdownSelector = true;
            } else {
                cfg.dropdownSelector = false;
            }

            if(type.equals("badge_slider_selector")) {
                cfg.sliderSelector = true;
            } else {
                cfg.sliderSelector = false;
            }

            if(type.equals("badge_text_entry")) {
                cfg.textEntry = true;
            } else {
                cfg.textEntry = false;
            }

            if(type.equals("badge_calendar_entry")) {
                cfg.calendarEntry = true;
            } else {
                cfg.calendarEntry = false;
            }

            if(type.equals("badge_pop_bar_line_var") || type.equals("badge_pop_trendline_var") || type.equals("badge_pop_line_bar_var")) {
                cfg.variance = true;
            } else {
                cfg.variance = false;
            }

            if(type.equals("badge_risk_heatmap")) {
                cfg.riskHeatmap = true;
            } else {
                cfg.riskHeatmap = false;
            }

            if(type.equals("badge_correlation_matrix")) {
                cfg.correlationMatrix = true;
            } else {
                cfg.correlationMatrix = false;
            }

            if(type.equals("badge_symbol_matrix")) {
                cfg.symbolMatrix = true;
            } else {
                cfg.symbolMatrix = false;
            }


            // A new FlagSet is created on every call, so changing the returned flags does not
            // affect other callers.
            return cfg;
        }

        /**
         * Maps a numeric code to its category index, or -1 when the code is unknown.
         */
        public static int categoryOf(final int code) {
            // Categories run from 0 to 14, but their order does not follow the codes: 16 maps to
            // 4, while 13 maps to 5 and 15 maps to 6. Codes 12, 18 to 22 and 34 are unknown, as
            // are all negative codes and all codes above 37, and they yield -1. Callers must check
            // for -1 before using the result as an index.
            switch(code) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 29:
                case 31:
                case 32:
                    return 0;
                case 8:
                case 9:
                case 14:
                case 23:
                case 28:
                case 30:
                    return 1;
                case 10:
                    return 2;
                case 11:
                    return 3;
                case 13:
                    return 5;
                case 15:
                    return 6;
                case 16:
                    return 4;
                case 17:
                    return 7;
                case 24:
                case 25:
                    return 8;
                case 26:
                    return 9;
                case 27:
                    return 10;
                case 33:
                    return 11;
                case 35:
                    return 12;
                case 36:
                    return 13;
                case 37:
                    return 14;
               // This empty default only leaves the switch. Every known code returns inside the
               // switch, so only unknown codes reach the -1 below.
               default:
            }
            return -1;
        }
    }

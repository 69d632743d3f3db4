package app.locale;

import java.util.HashMap;

/**
 * Holds only static tables. Being abstract, it is never instantiated directly. All filling happens
 * once, when the class is initialized.
 */
public abstract class ChartLocalization {
    /**
     * This field is initialized at its declaration, which runs before the static block below, so
     * the block can put into it. final fixes only the reference; the maps stay mutable. HashMap is
     * not synchronized, so entries added after class initialization are not published to other
     * threads by this class.
     */
    public static final HashMap localeBundles = new HashMap();
    /**
     * These are blank finals: each must be assigned exactly once in the static block, or the class
     * does not compile. All of them are left empty here.
     */
    public static final HashMap secondTable;
    public static final HashMap thirdTable;
    public static final HashMap fourthTable;
    public static final HashMap fifthTable;
    public static final HashMap sixthTable;
    public static final HashMap seventhTable;
    public static final HashMap eighthTable;
    public static final HashMap ninthTable;
    public static final HashMap tenthTable;
    public static final HashMap eleventhTable;
    public static final HashMap twelfthTable;
    public static final HashMap thirteenthTable;
    public static final HashMap fourteenthTable;
    public static final HashMap fifteenthTable;
    public static final HashMap sixteenthTable;
    public static final HashMap seventeenthTable;
    public static final HashMap eighteenthTable;
    public static final HashMap nineteenthTable;
    public static final HashMap twentiethTable;
    public static final HashMap twentyFirstTable;
    public static final HashMap twentySecondTable;
    public static final HashMap twentyThirdTable;
    public static final HashMap twentyFourthTable;
    public static final HashMap twentyFifthTable;
    public static final HashMap twentySixthTable;
    public static final HashMap twentySeventhTable;
    public static final HashMap twentyEighthTable;
    public static final HashMap twentyNinthTable;
    public static final HashMap thirtiethTable;

    static {
        // The map is built locally and registered only at the end of the block. Lookups through
        // localeBundles cannot see it until every entry is present.
        HashMap map = new HashMap();
        secondTable = new HashMap();
        thirdTable = new HashMap();
        fourthTable = new HashMap();
        fifthTable = new HashMap();
        sixthTable = new HashMap();
        seventhTable = new HashMap();
        eighthTable = new HashMap();
        ninthTable = new HashMap();
        tenthTable = new HashMap();
        eleventhTable = new HashMap();
        twelfthTable = new HashMap();
        thirteenthTable = new HashMap();
        fourteenthTable = new HashMap();
        fifteenthTable = new HashMap();
        sixteenthTable = new HashMap();
        seventeenthTable = new HashMap();
        eighteenthTable = new HashMap();
        nineteenthTable = new HashMap();
        twentiethTable = new HashMap();
        twentyFirstTable = new HashMap();
        twentySecondTable = new HashMap();
        twentyThirdTable = new HashMap();
        twentyFourthTable = new HashMap();
        twentyFifthTable = new HashMap();
        twentySixthTable = new HashMap();
        twentySeventhTable = new HashMap();
        twentyEighthTable = new HashMap();
        twentyNinthTable = new HashMap();
        thirtiethTable = new HashMap();
        // These are the default English strings. Every key put here is what the "en" and
        // "fallBack" entries return.
        map.put("MORE_ITEMS", "more ...");
        map.put("NOT_ALL_DATA_SHOWN", "Not all the data is shown.");
        map.put("NO_DATA", "No Data");
        map.put("NO_DATA_EXISTS","No data in filtered range");
        map.put("UNMAPPED_DATA", "Unmapped Data");
        map.put("TOTAL", "Total");
        map.put("GRAND_TOTAL", "GRAND TOTAL");
        map.put("COUNT", "Count");
        map.put("MANY", "Many");
        map.put("GOAL", "Goal");
        map.put("TARGET", "Target");
        map.put("OVERALL_CONVERSION", "Overall Conversion");
        map.put("DROPPED", "Dropped");
        map.put("SUMMARY", "Summary");
        map.put("HIGH", "High");
        map.put("LOW", "Low");
        map.put("OPEN", "Open");
        map.put("CLOSE", "Close");
        map.put("MEDIAN", "Median");
        map.put("Q1", "Q1");
        map.put("Q3", "Q3");
        // This holds four labels in one string, joined by '|'. Splitting on the bar yields Q1 at
        // index 0 and Q4 at index 3.
        map.put("QUARTERS", "Q1|Q2|Q3|Q4");
        map.put("NO_INTERACTIVITY", "Interactivity has been disabled because of the number of items.");
        // The text contains a \n, so it shows as two lines wherever line breaks are honored.
        map.put("LEGEND_MORE_INFO", "To view legends for more items, hover\nover items in the chart");
        map.put("MIN", "Min");
        map.put("MAX", "Max");
        map.put("AVG", "Avg"); // abbreviated version of AVERAGE
        map.put("OTHER", "Other");
        map.put("CATEGORIES_IN_OTHER", "Categories in Other");
        map.put("LOWER_RANGE", "Lower Range");
        map.put("UPPER_RANGE", "Upper Range");
        map.put("TODAY", "Today");
        map.put("AM", "AM");
        map.put("PM", "PM");
        map.put("LOWER_AM", "am");
        map.put("LOWER_PM", "pm");
        map.put("GROUP_TOTAL", "Group total");
        map.put("SCALE_MARKER", "Scale marker");
        map.put("WARN_NOT_ALL_DATA", "Warning: Not all the data is shown.");
        map.put("WARN_NOT_ALL_DATA_PIVOT", "This pivot table is only showing part of the data. The visible rows and/or columns are incomplete. Missing subtotals are indicated by red ###.");
        // This warning also holds a \n, splitting it into two lines.
        map.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        map.put("WARN_NEGATIVE_NUMBERS", "Warning: Data contains negative numbers.");
        map.put("WARN_INVALID_FOR_LOG_SCALE", "Warning: Negative or zero values with log scale.");
        map.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Warning: Not all data is represented in the map.");
        map.put("WARN_HIGHTLIGHTING_DISABLED", "Highlighting disabled due to DataSet size");
        // The message ends in a colon and a space, so text appended to it follows directly.
        map.put("WARN_IMAGE_SIZE_EXCEEDED", "Maximum image size in document has been exceeded: ");
        // The limit is literal text in the message and does not follow any limit value set
        // elsewhere.
        map.put("WARN_MAX_CELLS_EXCEEDED", "Warning: Maximum of 5,000,000 cells exported.");
        map.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "Actual start date is undefined.");
        map.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");
		map.put("ACTUAL", "Actual");
	    map.put("PROJECTED", "Projected");
	    map.put("DIFFERENCE", "Difference");
	    map.put("VARIANCE", "Variance");
		map.put("MINIMUM", "Minimum");
		map.put("MAXIMUM", "Maximum");
		map.put("AVERAGE", "Average");
        map.put("STANDARD_DEVIATION", "Standard Deviation");
        map.put("STANDARD_DEVIATIONS", "Standard Deviations");
		map.put("PERCENTILE", "Percentile");
        map.put("PCT_OF", "% of");
        map.put("FIRST_VALUE", "First value");
        map.put("LAST_VALUE", "Last value");
        map.put("NEXTTOLAST_VALUE", "Next to last value");
        map.put("START", "Start");

        // Chart type keys are lower-case and may contain spaces, '%', '-' or underscores. A lookup
        // must match them exactly.
        map.put("bubble", "Bubble");
        map.put("bullet", "H bullet");
        map.put("calendar", "Calendar");
        map.put("category scatter", "Category scatter");
        map.put("gauge advanced", "Gauge advanced");
        map.put("gauge basic", "Gauge basic");
        map.put("gauge", "Gauge");
        map.put("confusion matrix", "Confusion matrix");
        map.put("correlation matrix", "Correlation matrix");
        map.put("curved symbol", "Curved symbol");
        map.put("curved line", "Curved line");
        map.put("donut", "Donut");
        map.put("face", "Face");
        map.put("filled", "Filled");
        map.put("funnel", "Funnel");
        map.put("funnel bars", "Funnel bars");
        map.put("folded funnel", "Folded funnel");
        map.put("gantt", "Gantt");
        map.put("gantt %", "Gantt %");
        map.put("gauge", "Gauge");
        map.put("heatmap", "Heatmap");
        map.put("high low", "High low");
        map.put("h high low", "H high low");
        map.put("h 100%", "H 100%");
        map.put("h bar", "H bar");
        map.put("h boxplot", "H boxplot");
        map.put("h grouped stacked", "H grouped stacked");
        map.put("h histogram", "H histogram");
        map.put("h grouped", "H grouped");
        map.put("h nested", "H nested");
        map.put("h overlay", "H overlay");
        map.put("h % bar", "H % bar");
        map.put("h stacked", "H stacked");
        map.put("h symbol", "H symbol");
        map.put("h symbol overlay", "H symbol overlay");
        map.put("h waterfall", "H waterfall");
        map.put("line bar", "Line bar");
        map.put("line grouped stacked", "Line grouped stacked");
        map.put("line stacked", "Line stacked");
        map.put("pareto", "Pareto");
        map.put("pie", "Pie");
        map.put("bar line", "Bar line");
        map.put("variance bar line", "Variance bar line");
        map.put("line bar", "Line bar");
        map.put("variance line bar", "Variance line bar");
        map.put("line", "Line");
        map.put("variance line", "Variance line");
        map.put("grouped", "Grouped");
        map.put("progress", "Progress");
        map.put("radar", "Radar");
        map.put("running total line", "Running total line");
        map.put("value", "Value");
        map.put("area", "Area");
        map.put("step", "Step");
        map.put("candlestick", "Candlestick");
        map.put("symbol bar", "Symbol bar");
        map.put("symbol stacked", "Symbol stacked");
        map.put("symbol", "Symbol");
        map.put("text", "Text");
        map.put("treemap", "Treemap");
        map.put("line", "Line");
        map.put("multi-line", "Multi-line");
        map.put("100%", "100%");
        map.put("bar", "Bar");
        map.put("boxplot", "Boxplot");
        // Putting a key that is already present replaces its value, so "bullet" ends up as
        // "Bullet" here, not the "H bullet" put earlier. "gauge", "line bar", "line", "grouped"
        // and "symbol" are also put twice, each time with the same text, so for them the second
        // put changes nothing.
        map.put("bullet", "Bullet");
        map.put("grouped stacked", "Grouped stacked");
        map.put("histogram", "Histogram");
        map.put("grouped", "Grouped");
        map.put("nested", "Nested");
        map.put("overlay", "Overlay");
        map.put("% bar", "% Bar");
        map.put("vert_rtbar", "Running total bar");
        map.put("running total grouped", "Running total grouped");
        map.put("running total stacked", "Running total stacked");
        map.put("stacked", "Stacked");
        map.put("symbol", "Symbol");
        map.put("symbol overlay", "Symbol overlay");
        map.put("waterfall", "Waterfall");
        map.put("word cloud", "Word cloud");
        map.put("scatter", "Scatter");
        map.put("packed bubble", "Packed bubble");

        map.put("curved_line_bar", "Curved line bar");
        map.put("curved_line_stackedbar", "Curved line stacked");

        map.put("horiz_100pct_area", "H 100% area");
        map.put("horiz_area_overlay", "H area overlay");
        map.put("horiz_bar_line", "H bar line");
        map.put("horiz_curved_100pct_area", "H curved 100% area");
        map.put("horiz_curved_area_overlay", "H curved area overlay");
        map.put("horiz_curved_stacked_area", "H curved area");
        map.put("horiz_center_area", "H center area");
        map.put("horiz_curved_symbolline", "V curved symbol");
        map.put("horiz_curvedline", "V curved line");
        map.put("horiz_line_bar", "H line bar");
        map.put("horiz_line_clusterbar", "H line grouped stacked");
        map.put("horiz_line_multi_dotplot", "V line grouped lollipop");
        map.put("horiz_line_stacked_dotplot", "V line stacked lollipop");
        map.put("horiz_line_stackedbar", "V line stacked");
        map.put("horiz_marimekko", "H marimekko");
        map.put("horiz_multi_dotplot", "H grouped lollipop");
        map.put("horiz_nested_linebar", "H line nested bar");
        map.put("horiz_rtbar", "H running total");
        map.put("horiz_rtmultibar", "H running total grouped");
        map.put("horiz_rtstackedbar", "H running total");
        map.put("horiz_stacked_dotplot", "H stacked lollipop");
        map.put("horiz_stackedtrend", "H area");
        map.put("horiz_step_100pct_area", "H step 100% area");
        map.put("horiz_step_area_overlay", "H step area overlay");
        map.put("horiz_step_stacked_area", "H step area");
        map.put("horiz_stepline", "V step");
        map.put("horiz_symbol_bar", "H symbol bar");
        map.put("horiz_symbol_stackedbar", "H symbol stacked");
        map.put("horiz_symbolline", "V symbol line");
        map.put("horiz_trendline", "V line");

        map.put("vert_100pct_area", "100% area");
        map.put("vert_area_overlay", "Area overlay");
        map.put("vert_bar_line", "Bar line");
        map.put("vert_curved_100pct_area", "Curved 100% area");
        map.put("vert_curved_area_overlay", "Curved area overlay");
        map.put("vert_curved_stacked_area", "Curved area");
        map.put("vert_center_area", "Center area");
        map.put("vert_line_multi_dotplot", "Line grouped lollipop");
        map.put("vert_line_stacked_dotplot", "Line stacked lollipop");
        map.put("vert_marimekko", "Marimekko");
        map.put("vert_multi_dotplot", "Grouped lollipop");
        map.put("vert_nested_linebar", "Line nested bar");
        map.put("vert_stacked_dotplot", "Stacked lollipop");
        map.put("vert_step_100pct_area", "Step 100% area");
        map.put("vert_step_area_overlay", "Step area overlay");
        map.put("vert_step_stacked_area", "Step area");

        map.put("nautilus", "Nautilus");
        map.put("nautilus_donut", "Nautilus donut");
        map.put("nightingale_rose", "Nightingale rose");

        map.put("xy_line", "XY line");

        map.put("ds_pred_modeling", "Predictive");
        map.put("ds_forecasting", "Forecasting");
        map.put("ds_outliers", "Outliers");
        map.put("stream", "Stream");
        map.put("stream_funnel", "Stream funnel");
        map.put("flex_table", "Flex table");
        map.put("ds_spc", "SPC");
        map.put("shapegauge", "Shape");


        // QUANTILEs
        map.put("QUANTILES_3_2","Upper Tercile");
        // Key QUANTILES_n_k names cut k of n groups, with k running from n-1 down to 1. For
        // example, QUANTILES_4_2 is the second of three quartile cuts, the median. Only n from 3
        // to 10 has entries, so a lookup for 2 groups or more than 10 finds nothing.
        map.put("QUANTILES_3_1","Lower Tercile");
        map.put("QUANTILES_4_3","Upper Quartile");
        map.put("QUANTILES_4_2","Median");
        map.put("QUANTILES_4_1","Lower Quartile");
        map.put("QUANTILES_5_4","Fourth Quintile");
        map.put("QUANTILES_5_3","Third Quintile");
        map.put("QUANTILES_5_2","Second Quintile");
        map.put("QUANTILES_5_1","First Quintile");
        map.put("QUANTILES_6_5","Fifth Sextile");
        map.put("QUANTILES_6_4","Fourth Sextile");
        map.put("QUANTILES_6_3","Third Sextile");
        map.put("QUANTILES_6_2","Second Sextile");
        map.put("QUANTILES_6_1","First Sextile");
        map.put("QUANTILES_7_6","Sixth Septile");
        map.put("QUANTILES_7_5","Fifth Septile");
        map.put("QUANTILES_7_4","Fourth Septile");
        map.put("QUANTILES_7_3","Third Septile");
        map.put("QUANTILES_7_2","Second Septile");
        map.put("QUANTILES_7_1","First Septile");
        map.put("QUANTILES_8_7","Seventh Octile");
        map.put("QUANTILES_8_6","Sixth Octile");
        map.put("QUANTILES_8_5","Fifth Octile");
        map.put("QUANTILES_8_4","Fourth Octile");
        map.put("QUANTILES_8_3","Third Octile");
        map.put("QUANTILES_8_2","Second Octile");
        map.put("QUANTILES_8_1","First Octile");
        map.put("QUANTILES_9_8","8/9 Tile");
        map.put("QUANTILES_9_7","7/9 Tile");
        map.put("QUANTILES_9_6","6/9 Tile");
        map.put("QUANTILES_9_5","5/9 Tile");
        map.put("QUANTILES_9_4","4/9 Tile");
        map.put("QUANTILES_9_3","3/9 Tile");
        map.put("QUANTILES_9_2","2/9 Tile");
        map.put("QUANTILES_9_1","1/9 Tile");
        map.put("QUANTILES_10_9","9 Decile");
        map.put("QUANTILES_10_8","8 Decile");
        map.put("QUANTILES_10_7","7 Decile");
        map.put("QUANTILES_10_6","6 Decile");
        map.put("QUANTILES_10_5","5 Decile");
        map.put("QUANTILES_10_4","4 Decile");
        map.put("QUANTILES_10_3","3 Decile");
        map.put("QUANTILES_10_2","2 Decile");
        map.put("QUANTILES_10_1","1 Decile");

        // Number formatting
        map.put("THOUSANDSSEP",        ",");
        // Separators follow US usage: ',' groups thousands and '.' marks decimals. With both
        // applied, 1234.5 reads 1,234.5.
        map.put("DECIMALCHAR",       ".");
        map.put("CURRENCYSYMBOL",    "$");
        map.put("CURRENCYPOSITION",  "b");
        map.put("CURRENCYJOINCHAR",  "");
        map.put("ISALPHACURRENCYJOINCHAR",  " ");
        map.put("ABBRCURRENCYJOINCHAR",  "");
        map.put("ABBRISALPHACURRENCYJOINCHAR",  " ");
        map.put(null, null);
        map.put("PERCENTJOINCHAR", "");


        // date formatting
        map.put("MONTHLONGNAME_0", "January");
        map.put("MONTHLONGNAME_1", "February");
        map.put("MONTHLONGNAME_2", "March");
        map.put("MONTHLONGNAME_3", "April");
        map.put("MONTHLONGNAME_4", "May");
        map.put("MONTHLONGNAME_5", "June");
        map.put("MONTHLONGNAME_6", "July");
        map.put("MONTHLONGNAME_7", "August");
        map.put("MONTHLONGNAME_8", "September");
        map.put("MONTHLONGNAME_9", "October");
        map.put("MONTHLONGNAME_10", "November");
        map.put("MONTHLONGNAME_11", "December");
        map.put("MONTHSHORTNAME_0", "Jan");
        map.put("MONTHSHORTNAME_1", "Feb");
        map.put("MONTHSHORTNAME_2", "Mar");
        map.put("MONTHSHORTNAME_3", "Apr");
        map.put("MONTHSHORTNAME_4", "May");
        map.put("MONTHSHORTNAME_5", "Jun");
        map.put("MONTHSHORTNAME_6", "Jul");
        map.put("MONTHSHORTNAME_7", "Aug");
        map.put("MONTHSHORTNAME_8", "Sep");
        map.put("MONTHSHORTNAME_9", "Oct");
        map.put("MONTHSHORTNAME_10", "Nov");
        map.put("MONTHSHORTNAME_11", "Dec");

        map.put("MONTHSHORTNAMESTDCAL_0", "Jan");
        map.put("MONTHSHORTNAMESTDCAL_1", "Feb");
        map.put("MONTHSHORTNAMESTDCAL_2", "Mar");
        map.put("MONTHSHORTNAMESTDCAL_3", "Apr");
        map.put("MONTHSHORTNAMESTDCAL_4", "May");
        map.put("MONTHSHORTNAMESTDCAL_5", "Jun");
        map.put("MONTHSHORTNAMESTDCAL_6", "Jul");
        map.put("MONTHSHORTNAMESTDCAL_7", "Aug");
        map.put("MONTHSHORTNAMESTDCAL_8", "Sep");
        map.put("MONTHSHORTNAMESTDCAL_9", "Oct");
        map.put("MONTHSHORTNAMESTDCAL_10", "Nov");
        map.put("MONTHSHORTNAMESTDCAL_11", "Dec");

        map.put("DAYLONGNAME_0", ""); // adjustment for 1 based days
        // Sunday is 1 and Saturday is 7, so a day number of 2 gives Monday and 7 gives Saturday.
        map.put("DAYLONGNAME_1", "Sunday");
        map.put("DAYLONGNAME_2", "Monday");
        map.put("DAYLONGNAME_3", "Tuesday");
        map.put("DAYLONGNAME_4", "Wednesday");
        map.put("DAYLONGNAME_5", "Thursday");
        map.put("DAYLONGNAME_6", "Friday");
        map.put("DAYLONGNAME_7", "Saturday");
        map.put("DAYSHORTNAME_0", ""); // adjustment 1 based days
        map.put("DAYSHORTNAME_1", "Sun");
        map.put("DAYSHORTNAME_2", "Mon");
        map.put("DAYSHORTNAME_3", "Tue");
        map.put("DAYSHORTNAME_4", "Wed");
        map.put("DAYSHORTNAME_5", "Thu");
        map.put("DAYSHORTNAME_6", "Fri");
        map.put("DAYSHORTNAME_7", "Sat");
        map.put("HOUR_DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy hA"); // ex: Jan 01, 2001 10AM
        map.put("DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy"); // ex: Jan 01, 2001
        map.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy"); // ex: Jan 2001
        map.put("YEAR_ONLY_FORMAT", "yyyy");
        map.put("MONTH_ONLY_FORMAT", "MMM");
        map.put("HOUR_ONLY", "hA"); // ex: 10AM
        map.put("HOUR_WITH_MINUTE", "h:mmA"); // ex: 10:05AM

        // Projection error messages
        map.put("EC4001", "Warning: Projection queries must have a time grain.");
        // Projection warnings are keyed by code, EC4001 through EC4007, rather than by name.
        map.put("EC4002", "Warning: The requested projection has grain date but the joined date column is a date not datetime.");
        map.put("EC4003", "Warning: Projection query resulted in no data usable.");
        map.put("EC4004", "Warning: Projection can not project on column.");
        map.put("EC4005", "Warning: Group by not supported.");
        map.put("EC4006", "Warning: The requested projection starts before available data.");
        map.put("EC4007", "Warning: Projection couldn't get period elements.");

        // Annotations
        map.put("ANNOTATION_TITLE", "Annotation on {1}");
        map.put("ANNOTATIONS", "Annotations");
        map.put("RECENTLY_ADDED", "(Recently Added)");

        map.put("VAL_OF_VAL", "{1} of {2}"); // Ex: 100 of 500
        map.put("PCT_OF_TOTAL", "{1} of Total"); // Ex: 30% of total
        map.put("SLICER_ALL_VALUES", "All values ({1})"); // Ex: All values (100)
        map.put("SLICER_SELECTED", "Selected ({1})"); // Ex: Selected (100)
        map.put("SLICER_SHOW_ALL", "Show all");
        map.put("SLICER_SHOW_SELECTED", "Show selected");
        // Placeholders are 1-based. With 1, 50 and 200 this reads "1 - 50 of 200".
        map.put("SLICER_INFO_TEXT", "{1} - {2} of {3}");
	    map.put("SLICER_SELECT_ALL", "Select all ({1})"); // Ex: Select all (100)
	    map.put("SLICER_SELECT_NONE", "Select none ({1})"); // Ex: Select none (100)
		map.put("SLICER_SELECT", "Select");

        // Date selector messages
        map.put("DATE_SEL_CLEAR", "Clear");
        map.put("DATE_SEL_PRESETS", "Presets");
        map.put("DATE_SEL_CALENDAR", "Calendar");
        map.put("DATE_SEL_DAYS", "Days");
        map.put("DATE_SEL_WEEKS", "Weeks");
        map.put("DATE_SEL_MONTHS", "Months");
        map.put("DATE_SEL_YEARS", "Years");
        map.put("DATE_SEL_TODAY", "Today");
        map.put("DATE_SEL_YESTERDAY", "Yesterday");
        map.put("DATE_SEL_LAST_7DAYS", "Last 7 days");
        map.put("DATE_SEL_LAST_30DAYS", "Last 30 days");
        map.put("DATE_SEL_LAST_60DAYS", "Last 60 days");
        map.put("DATE_SEL_LAST_90DAYS", "Last 90 days");
        map.put("DATE_SEL_THIS_WEEK", "This week");
        map.put("DATE_SEL_LAST_WEEK", "Last week");
        map.put("DATE_SEL_LAST_2WEEKS", "Last 2 weeks");
        map.put("DATE_SEL_LAST_3WEEKS", "Last 3 weeks");
        map.put("DATE_SEL_LAST_4WEEKS", "Last 4 weeks");
        map.put("DATE_SEL_LAST_53WEEKS", "Last 53 weeks");
        map.put("DATE_SEL_THIS_MONTH", "This month");
        map.put("DATE_SEL_LAST_MONTH", "Last month");
        map.put("DATE_SEL_LAST_2MONTHS", "Last 2 months");
        map.put("DATE_SEL_LAST_3MONTHS", "Last 3 months");
        map.put("DATE_SEL_LAST_6MONTHS", "Last 6 months");
        map.put("DATE_SEL_LAST_12MONTHS", "Last 12 months");
        map.put("DATE_SEL_LAST_13MONTHS", "Last 13 months");
        map.put("DATE_SEL_THIS_YEAR", "This year");
        map.put("DATE_SEL_LAST_YEAR", "Last year");
        map.put("DATE_SEL_CUSTOM_RANGE", "Custom range");

        // Range Selector messages
        map.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Error: Minimum and maximum values are the same");
        map.put("RANGE_SEL_ERR_DATA_MISMATCH", "Error: The minimum and maximum values are not the same type");
        map.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Error: The minimum or maximum value is not a number or date");
        map.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Error: The maximum value is less than the minimum value");

        map.put("LAST", "Last");
        map.put("FIRST", "First");
        map.put("PENULTIMATE", "Penultimate");
        map.put("CHANGE", "Change");
        map.put("NAME", "Name");
        map.put("CHART", "Chart");
        map.put("PCT_CHG", "Pct Chg");

        // Date grains
        map.put("DATE_GRAIN_MINUTE", "by Minute");
        map.put("DATE_GRAIN_HOUR", "by Hour");
        map.put("DATE_GRAIN_DAY", "by Day");
        map.put("DATE_GRAIN_WEEK", "by Week");
        map.put("DATE_GRAIN_MONTH", "by Month");
        map.put("DATE_GRAIN_QUARTER", "by Quarter");
        map.put("DATE_GRAIN_YEAR", "by Year");

        // Statistical Process Control (SPC)
        map.put("SPC_RULE_BEYOND_LIMITS", "Beyond Limits");
        map.put("SPC_RULE_ZONE_A", "2 of 3 Outside 2 Std Deviations");
        map.put("SPC_RULE_ZONE_B", "4 of 5 Outside 1 Std Deviation");
        map.put("SPC_RULE_ZONE_C", "Run Over/Under Mean");
        map.put("SPC_RULE_TREND", "Trend");
        map.put("SPC_RULE_STRATIFICATION", "15 Within 1 Std Deviation");
        map.put("SPC_RULE_OVER_CONTROL", "14 Alternating");
        map.put("SPC_RULE_MIXTURE", "8 Outside 1 Std Deviation");

        map.put("CIRCULAR_REFERENCE_DETECTED", "Circular reference detected");

        // Keys are case-sensitive. "VALUE" here and "value" among the chart types are separate
        // entries with their own text.
        map.put("VALUE", "Value");
        map.put("FORECAST", "Forecast");
        map.put("RANGE", "Range");
        map.put("FORECAST2", "Forecast2");
        map.put("RANGE2", "Range2");
        map.put("VAL_VS_VAL", "{1} vs. {2}"); // Ex: Jan 1976 vs. Jan 1977
        map.put("INSUFFICIENT_PERIODS", "Insufficient periods in data.");
        map.put("NO_DATA_IN_PERIOD", "No data in specified period.");

        map.put("LT", "h:mm\u00a0A");
        map.put("LTS", "h:mm:ss\u00a0A");
        map.put("L", "MM/dd/yyyy");
        map.put("LL", "MMMM d, yyyy");
        map.put("LLL", "MMMM d, yyyy h:mm A");
        map.put("LLLL", "EEEE, MMMM d, yyyy h:mm A");

        //labels for goals
        map.put("GOAL_CUR_VALUE", "Current value: {1}");
        map.put("GOAL_CUR_DATE", "Date: {1}");

        map.put("POSITIVE", "Positive");
        map.put("NEGATIVE", "Negative");

        map.put("START_DATE", "Start Date");
        map.put("END_DATE", "End Date");
        map.put("PERCENT_COMPLETE", "Percent Complete");
        map.put("PERCENTAGE", "Percentage");

        // This is called only after every entry above is in place, and before the map is stored in
        // localeBundles.
        putLocaleSettings("en-US", null, map);

        // default english locale
        localeBundles.put("en", map);
        localeBundles.put("fallBack", map);
    }

}

/*
 * Serves localized chart labels, messages and number/date formatting settings, looked up by
 * language and by region. A static initializer builds the English bundle and registers it under
 * "en" and "fallBack". The Japanese, French, German, Chinese, Spanish, Dutch and Portuguese
 * bundles are built only when getLocaleStrings first meets that language, and each is then kept in
 * localeBundles. resolveLocaleKey turns a locale name into a region key and, on first use, fills a
 * small override table for that region and records it in formatsByLocale. getFormats and
 * getFormatValue check the region table before the language bundle, getLocalizedValue checks the
 * language bundle before English, and putLocaleSettings writes the abbreviation lists that
 * parseAbbreviations and loadAbbreviations turn into ConfigEntry arrays.
 */
package app.locale;

import java.util.HashMap;
import map.ParamChecks;
import app.chart2.ConfigEntry;

/**
 * Every member is static and the class is abstract, so callers use it only as
 * ChartLocalization.member. The maps it hands out are the shared static HashMap instances, not
 * copies, so anything a caller puts into a returned bundle or region table is seen by every later
 * lookup from any caller.
 */
public abstract class ChartLocalization {
    /**
     * Maps a language code to its bundle. The static block writes "en" and "fallBack", which are
     * the same English map. The loaders write "ja", "fr", "de", "zh", "es", "nl" and "pt" the
     * first time getLocaleStrings is asked for that language. Lookups always use the lower-case
     * code from normalizeLanguage, so a bundle is found only under exactly these keys.
     */
    public static final HashMap localeBundles = new HashMap();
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
        // This local map becomes the English bundle. It is filled in place and registered only at
        // the end of the block, after putLocaleSettings has added the abbreviation, LANGUAGE and
        // REGION entries, so no lookup can see a half-filled English map.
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
        // The upper-case keys with underscores are message identifiers that every language loader
        // below writes again with its own text. Whenever a bundle leaves one of them out,
        // getLocalizedValue falls back to the value stored here.
        map.put("MORE_ITEMS", "more ...");
        map.put("NOT_ALL_DATA_SHOWN", "Not all the data is shown.");
        map.put("NO_DATA", "No Data");
        map.put("NO_DATA_EXISTS","No data in filtered range");
        map.put("UNMAPPED_DATA", "Unmapped Data");
        // TOTAL and GROUP_TOTAL are separate keys with different wording. GRAND_TOTAL is stored in
        // upper case in English and in several other bundles.
        map.put("TOTAL", "Total");
        map.put("GRAND_TOTAL", "GRAND TOTAL");
        map.put("COUNT", "Count");
        map.put("MANY", "Many");
        map.put("GOAL", "Goal");
        map.put("TARGET", "Target");
        map.put("OVERALL_CONVERSION", "Overall Conversion");
        map.put("DROPPED", "Dropped");
        map.put("SUMMARY", "Summary");
        // HIGH, LOW, OPEN and CLOSE form one group, and MEDIAN, Q1 and Q3 another. A translation
        // has to supply each key separately because nothing here derives one value from another.
        map.put("HIGH", "High");
        map.put("LOW", "Low");
        map.put("OPEN", "Open");
        map.put("CLOSE", "Close");
        map.put("MEDIAN", "Median");
        map.put("Q1", "Q1");
        map.put("Q3", "Q3");
        // Holds four labels in one string, joined by the | character. Only Q1 and Q3 also exist as
        // keys of their own; Q2 and Q4 are found only inside this joined value.
        map.put("QUARTERS", "Q1|Q2|Q3|Q4");
        // The message gives no item count. The limit that disables interactivity is not held
        // anywhere in this class.
        map.put("NO_INTERACTIVITY", "Interactivity has been disabled because of the number of items.");
        // The \n escape stores a real line break, so the message spans two lines, and the break
        // falls after the word hover.
        map.put("LEGEND_MORE_INFO", "To view legends for more items, hover\nover items in the chart");
        map.put("MIN", "Min");
        map.put("MAX", "Max");
        map.put("AVG", "Avg"); // abbreviated version of AVERAGE
        map.put("OTHER", "Other");
        map.put("CATEGORIES_IN_OTHER", "Categories in Other");
        // LOWER_RANGE and UPPER_RANGE are a pair of labels, unrelated to the RANGE and RANGE2 keys
        // further down.
        map.put("LOWER_RANGE", "Lower Range");
        map.put("UPPER_RANGE", "Upper Range");
        map.put("TODAY", "Today");
        // AM and PM are upper case while LOWER_AM and LOWER_PM hold the lower-case forms. Most
        // translated bundles copy the two lower-case values unchanged.
        map.put("AM", "AM");
        map.put("PM", "PM");
        map.put("LOWER_AM", "am");
        map.put("LOWER_PM", "pm");
        map.put("GROUP_TOTAL", "Group total");
        map.put("SCALE_MARKER", "Scale marker");
        // WARN_NOT_ALL_DATA repeats NOT_ALL_DATA_SHOWN with a prefix. The two keys are independent
        // entries, so changing one has no effect on the other.
        map.put("WARN_NOT_ALL_DATA", "Warning: Not all the data is shown.");
        // The ### in this text matches the marker described for missing subtotals. Every
        // translated bundle keeps the ### characters unchanged.
        map.put("WARN_NOT_ALL_DATA_PIVOT", "This pivot table is only showing part of the data. The visible rows and/or columns are incomplete. Missing subtotals are indicated by red ###.");
        map.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        map.put("WARN_NEGATIVE_NUMBERS", "Warning: Data contains negative numbers.");
        // Covers both negative and zero values, the two kinds of value the message says cannot be
        // shown on a log scale.
        map.put("WARN_INVALID_FOR_LOG_SCALE", "Warning: Negative or zero values with log scale.");
        map.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Warning: Not all data is represented in the map.");
        map.put("WARN_HIGHTLIGHTING_DISABLED", "Highlighting disabled due to DataSet size");
        // The value ends in a colon followed by a space, so text a caller appends comes out
        // separated from the message. Each translated bundle keeps a trailing space after its own
        // colon as well.
        map.put("WARN_IMAGE_SIZE_EXCEEDED", "Maximum image size in document has been exceeded: ");
        // The cell limit is written into the text itself, not filled from a parameter. Each
        // translation repeats the same count using its own digit grouping, for example 5.000.000
        // in the German and Dutch bundles and 5 000 000 in the French and Spanish ones.
        map.put("WARN_MAX_CELLS_EXCEEDED", "Warning: Maximum of 5,000,000 cells exported.");
        map.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "Actual start date is undefined.");
        map.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");
		map.put("ACTUAL", "Actual");
	    // ACTUAL and PROJECTED are a pair. DIFFERENCE and VARIANCE are two more separate keys that
	    // follow them.
	    map.put("PROJECTED", "Projected");
	    map.put("DIFFERENCE", "Difference");
	    map.put("VARIANCE", "Variance");
		// MINIMUM, MAXIMUM and AVERAGE are the full words. MIN, MAX and AVG above are the short
		// forms and are separate keys, so a translation must supply both sets.
		map.put("MINIMUM", "Minimum");
		map.put("MAXIMUM", "Maximum");
		map.put("AVERAGE", "Average");
        // The singular and plural forms are separate keys, so a translation must supply both.
        // Japanese and Chinese give them the same text.
        map.put("STANDARD_DEVIATION", "Standard Deviation");
        map.put("STANDARD_DEVIATIONS", "Standard Deviations");
		map.put("PERCENTILE", "Percentile");
        map.put("PCT_OF", "% of");
        // FIRST_VALUE, LAST_VALUE and NEXTTOLAST_VALUE are distinct from FIRST, LAST and
        // PENULTIMATE further down.
        map.put("FIRST_VALUE", "First value");
        map.put("LAST_VALUE", "Last value");
        map.put("NEXTTOLAST_VALUE", "Next to last value");
        map.put("START", "Start");

        // Chart-type labels are keyed by lower-case names with spaces, unlike the message keys
        // above. Several of these keys are put twice in this block ("bullet", "gauge", "line bar",
        // "line", "grouped" and "symbol"). Each put with an existing key replaces the earlier
        // value, so the later put decides what is stored.
        map.put("bubble", "Bubble");
        // This "H bullet" value does not last. The put of "bullet" further down, with the value
        // "Bullet", runs later and replaces it, so get("bullet") on the English map returns
        // "Bullet".
        map.put("bullet", "H bullet");
        map.put("calendar", "Calendar");
        map.put("category scatter", "Category scatter");
        map.put("gauge advanced", "Gauge advanced");
        map.put("gauge basic", "Gauge basic");
        map.put("gauge", "Gauge");
        // Both matrix keys are plain names with spaces, and every translated bundle supplies them.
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
        // "gantt" and "gantt %" are separate keys, and most bundles leave both values
        // untranslated.
        map.put("gantt", "Gantt");
        map.put("gantt %", "Gantt %");
        // "gauge" is put a second time with the same text. A HashMap keeps one entry per key, so
        // the entry count and the stored value stay the same.
        map.put("gauge", "Gauge");
        map.put("heatmap", "Heatmap");
        map.put("high low", "High low");
        // The key "h high low" and the value "H high low" are identical, apart from case, in every
        // bundle in this class.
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
        // "line bar" is written here and again a few entries below with the same text. "bar line"
        // is a different key with its own label.
        map.put("line bar", "Line bar");
        map.put("line grouped stacked", "Line grouped stacked");
        map.put("line stacked", "Line stacked");
        map.put("pareto", "Pareto");
        map.put("pie", "Pie");
        map.put("bar line", "Bar line");
        map.put("variance bar line", "Variance bar line");
        // This second put of "line bar" repeats the value already stored, so nothing changes.
        map.put("line bar", "Line bar");
        map.put("variance line bar", "Variance line bar");
        map.put("line", "Line");
        map.put("variance line", "Variance line");
        map.put("grouped", "Grouped");
        map.put("progress", "Progress");
        map.put("radar", "Radar");
        map.put("running total line", "Running total line");
        // The key "value" is a chart type and is unrelated to the upper-case "VALUE" key further
        // down. HashMap keys are case-sensitive, so both entries exist side by side.
        map.put("value", "Value");
        map.put("area", "Area");
        map.put("step", "Step");
        map.put("candlestick", "Candlestick");
        map.put("symbol bar", "Symbol bar");
        map.put("symbol stacked", "Symbol stacked");
        map.put("symbol", "Symbol");
        map.put("text", "Text");
        map.put("treemap", "Treemap");
        // "line" is put again with an identical value, so the map is unchanged by this line.
        map.put("line", "Line");
        map.put("multi-line", "Multi-line");
        // The key is the literal text "100%". Some translations change only the spacing, for
        // example "100 %".
        map.put("100%", "100%");
        map.put("bar", "Bar");
        map.put("boxplot", "Boxplot");
        map.put("bullet", "Bullet");
        map.put("grouped stacked", "Grouped stacked");
        map.put("histogram", "Histogram");
        // "grouped" was already stored with this same text, so this put changes nothing.
        map.put("grouped", "Grouped");
        map.put("nested", "Nested");
        map.put("overlay", "Overlay");
        map.put("% bar", "% Bar");
        // vert_rtbar sits among the spaced names but uses the underscore style of the horiz_ and
        // vert_ keys below. A lookup must use the exact key text, because HashMap matching
        // compares characters exactly.
        map.put("vert_rtbar", "Running total bar");
        map.put("running total grouped", "Running total grouped");
        map.put("running total stacked", "Running total stacked");
        map.put("stacked", "Stacked");
        // "symbol" repeats its earlier value. In the Spanish bundle the two puts of this key
        // differ in capitalization, and there the second one wins.
        map.put("symbol", "Symbol");
        map.put("symbol overlay", "Symbol overlay");
        map.put("waterfall", "Waterfall");
        map.put("word cloud", "Word cloud");
        map.put("scatter", "Scatter");
        // "packed bubble" is the last spaced chart name. The keys that follow use underscores, and
        // matching treats the two styles as entirely different keys.
        map.put("packed bubble", "Packed bubble");

        // The curved_ keys are separate from the spaced "curved line" and "curved symbol" keys
        // above, and each has its own label.
        map.put("curved_line_bar", "Curved line bar");
        map.put("curved_line_stackedbar", "Curved line stacked");

        // The horiz_ keys carry labels that begin with H or V exactly as written, for example
        // horiz_trendline gives "V line". horiz_rtbar and horiz_rtstackedbar share the label "H
        // running total".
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
        // The key name says clusterbar while the label says grouped stacked. Every bundle keys
        // this entry by horiz_line_clusterbar.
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

        // The vert_ keys mostly leave out a direction letter in their labels. vert_center_area
        // pairs with horiz_center_area above, and both exist in this English map.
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

        // The nautilus and nightingale keys are polar chart names. Some bundles keep these labels
        // close to the English text.
        map.put("nautilus", "Nautilus");
        map.put("nautilus_donut", "Nautilus donut");
        map.put("nightingale_rose", "Nightingale rose");

        map.put("xy_line", "XY line");

        // The ds_ keys, stream keys, flex_table and shapegauge close the chart-type names. Every
        // translated bundle writes each of them at least once.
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
        // The key pattern is QUANTILES_n_k, where n is the number of groups (3 to 10) and k runs
        // from n-1 down to 1. That gives n-1 labels for each n and 44 keys in all, since
        // 2+3+4+5+6+7+8+9 = 44.
        map.put("QUANTILES_3_1","Lower Tercile");
        map.put("QUANTILES_4_3","Upper Quartile");
        // For n = 4, the middle boundary k = 2 is labelled Median, the same text as the MEDIAN key
        // above, but stored as its own entry.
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
        // For n = 9 the labels are plain fractions k/9. For n = 10 they are a number followed by
        // Decile, not ordinal words as for the smaller n.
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
        // DECIMALCHAR pairs with THOUSANDSSEP above. English groups digits with a comma and uses a
        // point for decimals. The German, Dutch, Spanish and Portuguese bundles swap the two, and
        // region tables such as de-CH and en-NL override them again.
        map.put("DECIMALCHAR",       ".");
        // This is the English dollar sign. Region tables in resolveLocaleKey replace it for places
        // such as en-GB and en-IN, and getFormatValue reads those tables first.
        map.put("CURRENCYSYMBOL",    "$");
        // In this class CURRENCYPOSITION holds only "b" or "a". English, Japanese, Chinese, Dutch
        // and Portuguese use "b", as do de-CH, es-MX, es-US and es-419. French, German and Spanish
        // use "a", as do fr-CH, fr-CA and pt-PT.
        map.put("CURRENCYPOSITION",  "b");
        // The four join-character keys come in pairs. Here CURRENCYJOINCHAR and
        // ABBRCURRENCYJOINCHAR are empty, while their ISALPHA counterparts hold one space. The
        // French, German, Spanish, Dutch and Portuguese bundles put a space in all four.
        map.put("CURRENCYJOINCHAR",  "");
        map.put("ISALPHACURRENCYJOINCHAR",  " ");
        map.put("ABBRCURRENCYJOINCHAR",  "");
        map.put("ABBRISALPHACURRENCYJOINCHAR",  " ");
        // HashMap allows one null key. This entry maps null to null, so get(null) returns null
        // whether or not it is present, but containsKey(null) becomes true. The Dutch bundle and
        // the de-CH, nl-BE and en-NL tables store a non-null value under this key instead.
        map.put(null, null);
        // PERCENTJOINCHAR is empty in English. French, German, Dutch and Spanish set it to a
        // space, and so do the es-MX and es-US tables.
        map.put("PERCENTJOINCHAR", "");


        // date formatting
        map.put("MONTHLONGNAME_0", "January");
        // MONTHLONGNAME_ indexes run from 0 to 11, so index 0 is the first month. MONTHSHORTNAME_
        // and MONTHSHORTNAMESTDCAL_ use the same zero-based numbering.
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

        // A third set of month names. In English its values equal the short names. French stores
        // this set in lower case, and the Chinese bundle adds a character before each month
        // number.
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
        // Day keys are 1-based, with Sunday as 1 and Saturday as 7, so a day number d reads
        // DAYLONGNAME_d with no subtraction. For example, 2 gives Monday.
        map.put("DAYLONGNAME_1", "Sunday");
        map.put("DAYLONGNAME_2", "Monday");
        map.put("DAYLONGNAME_3", "Tuesday");
        map.put("DAYLONGNAME_4", "Wednesday");
        map.put("DAYLONGNAME_5", "Thursday");
        map.put("DAYLONGNAME_6", "Friday");
        map.put("DAYLONGNAME_7", "Saturday");
        map.put("DAYSHORTNAME_0", ""); // adjustment 1 based days
        // The short day names use the same 1-to-7 numbering as the long ones, with an empty entry
        // at 0.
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
        // YEAR_ONLY_FORMAT and MONTH_ONLY_FORMAT hold single-field patterns. The Japanese, Chinese
        // and German bundles change the hour patterns more than these two.
        map.put("YEAR_ONLY_FORMAT", "yyyy");
        map.put("MONTH_ONLY_FORMAT", "MMM");
        map.put("HOUR_ONLY", "hA"); // ex: 10AM
        map.put("HOUR_WITH_MINUTE", "h:mmA"); // ex: 10:05AM

        // Projection error messages
        map.put("EC4001", "Warning: Projection queries must have a time grain.");
        // errorMessage reads these EC keys and turns the integer codes 4001 to 4007 into these key
        // names. Every bundle in this class defines all seven.
        map.put("EC4002", "Warning: The requested projection has grain date but the joined date column is a date not datetime.");
        map.put("EC4003", "Warning: Projection query resulted in no data usable.");
        map.put("EC4004", "Warning: Projection can not project on column.");
        map.put("EC4005", "Warning: Group by not supported.");
        map.put("EC4006", "Warning: The requested projection starts before available data.");
        map.put("EC4007", "Warning: Projection couldn't get period elements.");

        // Annotations
        map.put("ANNOTATION_TITLE", "Annotation on {1}");
        // ANNOTATION_TITLE and the message templates below use numbered placeholders {1}, {2} and
        // {3}, starting at 1. Translations can reorder them; the Japanese and Chinese VAL_OF_VAL
        // put {2} before {1}.
        map.put("ANNOTATIONS", "Annotations");
        // The value includes its own parentheses, so a caller adds it to a label without adding
        // brackets of its own.
        map.put("RECENTLY_ADDED", "(Recently Added)");

        map.put("VAL_OF_VAL", "{1} of {2}"); // Ex: 100 of 500
        map.put("PCT_OF_TOTAL", "{1} of Total"); // Ex: 30% of total
        map.put("SLICER_ALL_VALUES", "All values ({1})"); // Ex: All values (100)
        map.put("SLICER_SELECTED", "Selected ({1})"); // Ex: Selected (100)
        // SLICER_SHOW_ALL and SLICER_SHOW_SELECTED have no placeholder, unlike SLICER_ALL_VALUES
        // and SLICER_SELECTED just above.
        map.put("SLICER_SHOW_ALL", "Show all");
        map.put("SLICER_SHOW_SELECTED", "Show selected");
        // Three placeholders. From the English wording, {1} and {2} bound the shown span and {3}
        // is the total. The Chinese bundle moves {3} to the front and the Japanese one puts it
        // after a slash.
        map.put("SLICER_INFO_TEXT", "{1} - {2} of {3}");
	    map.put("SLICER_SELECT_ALL", "Select all ({1})"); // Ex: Select all (100)
	    map.put("SLICER_SELECT_NONE", "Select none ({1})"); // Ex: Select none (100)
		// SLICER_SELECT has no count placeholder, unlike SLICER_SELECT_ALL and SLICER_SELECT_NONE.
		map.put("SLICER_SELECT", "Select");

        // Date selector messages
        map.put("DATE_SEL_CLEAR", "Clear");
        // Each preset length is fixed in its key name, for example DATE_SEL_LAST_53WEEKS, so every
        // bundle needs one entry per preset and the number cannot be passed in.
        map.put("DATE_SEL_PRESETS", "Presets");
        map.put("DATE_SEL_CALENDAR", "Calendar");
        // DATE_SEL_DAYS to DATE_SEL_YEARS are unit labels with no count, separate from the preset
        // labels that follow.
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
        // The four range-selector errors cover equal limits, mismatched types, non-numeric limits
        // and a maximum below the minimum, and each has its own key.
        map.put("RANGE_SEL_ERR_DATA_MISMATCH", "Error: The minimum and maximum values are not the same type");
        map.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Error: The minimum or maximum value is not a number or date");
        map.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Error: The maximum value is less than the minimum value");

        // FIRST, LAST and PENULTIMATE are general position labels, separate from FIRST_VALUE and
        // the other value keys above.
        map.put("LAST", "Last");
        map.put("FIRST", "First");
        map.put("PENULTIMATE", "Penultimate");
        map.put("CHANGE", "Change");
        map.put("NAME", "Name");
        map.put("CHART", "Chart");
        // PCT_CHG is a short label. The German and Chinese bundles store full phrases for it.
        map.put("PCT_CHG", "Pct Chg");

        // Date grains
        map.put("DATE_GRAIN_MINUTE", "by Minute");
        // Each grain label begins with its own preposition, so a caller appends it after a measure
        // name without adding a word of its own.
        map.put("DATE_GRAIN_HOUR", "by Hour");
        map.put("DATE_GRAIN_DAY", "by Day");
        map.put("DATE_GRAIN_WEEK", "by Week");
        map.put("DATE_GRAIN_MONTH", "by Month");
        map.put("DATE_GRAIN_QUARTER", "by Quarter");
        map.put("DATE_GRAIN_YEAR", "by Year");

        // Statistical Process Control (SPC)
        map.put("SPC_RULE_BEYOND_LIMITS", "Beyond Limits");
        // These SPC rule labels put the counts (2 of 3, 4 of 5, 15, 14, 8) directly in the text.
        // Every translation repeats the same numbers.
        map.put("SPC_RULE_ZONE_A", "2 of 3 Outside 2 Std Deviations");
        map.put("SPC_RULE_ZONE_B", "4 of 5 Outside 1 Std Deviation");
        map.put("SPC_RULE_ZONE_C", "Run Over/Under Mean");
        map.put("SPC_RULE_TREND", "Trend");
        map.put("SPC_RULE_STRATIFICATION", "15 Within 1 Std Deviation");
        map.put("SPC_RULE_OVER_CONTROL", "14 Alternating");
        map.put("SPC_RULE_MIXTURE", "8 Outside 1 Std Deviation");

        // The only message for a calculation cycle. It takes no placeholder, so it names no column
        // or formula.
        map.put("CIRCULAR_REFERENCE_DETECTED", "Circular reference detected");

        // VALUE and the chart-type key "value" are different entries because keys are
        // case-sensitive. Several bundles give them the same text.
        map.put("VALUE", "Value");
        map.put("FORECAST", "Forecast");
        map.put("RANGE", "Range");
        // FORECAST2 and RANGE2 are second-series labels. The Dutch and Portuguese bundles store
        // them untranslated.
        map.put("FORECAST2", "Forecast2");
        map.put("RANGE2", "Range2");
        map.put("VAL_VS_VAL", "{1} vs. {2}"); // Ex: Jan 1976 vs. Jan 1977
        // INSUFFICIENT_PERIODS and NO_DATA_IN_PERIOD are full sentences ending with a period, with
        // no placeholders.
        map.put("INSUFFICIENT_PERIODS", "Insufficient periods in data.");
        map.put("NO_DATA_IN_PERIOD", "No data in specified period.");

        map.put("LT", "h:mm\u00a0A");
        map.put("LTS", "h:mm:ss\u00a0A");
        map.put("L", "MM/dd/yyyy");
        // LL to LLLL spell the month out with MMMM. L is fully numeric.
        map.put("LL", "MMMM d, yyyy");
        map.put("LLL", "MMMM d, yyyy h:mm A");
        map.put("LLLL", "EEEE, MMMM d, yyyy h:mm A");

        //labels for goals
        map.put("GOAL_CUR_VALUE", "Current value: {1}");
        // GOAL_CUR_VALUE and GOAL_CUR_DATE each take one {1} placeholder after a colon.
        map.put("GOAL_CUR_DATE", "Date: {1}");

        // POSITIVE and NEGATIVE are plain words. The Japanese bundle uses loan words for them.
        map.put("POSITIVE", "Positive");
        map.put("NEGATIVE", "Negative");

        // START_DATE, END_DATE, PERCENT_COMPLETE and PERCENTAGE keep this English text in every
        // translated bundle below, so getLocalizedValue finds them there and does not fall back.
        map.put("START_DATE", "Start Date");
        map.put("END_DATE", "End Date");
        map.put("PERCENT_COMPLETE", "Percent Complete");
        map.put("PERCENTAGE", "Percentage");

        // Passing null uses the default thousands/millions/billions/trillions list for both
        // abbreviation keys, and sets LANGUAGE to "en" and REGION to "US". This runs during class
        // initialization, before formatsByLocale and the region tables declared further down have
        // been assigned, so only a locale whose resolveLocaleKey branch touches none of them, like
        // en-US, can be passed from here.
        putLocaleSettings("en-US", null, map);

        // default english locale
        localeBundles.put("en", map);
        // "fallBack" refers to the same map object as "en". getLocaleStrings returns it for a null
        // locale or an unknown language, so a change made through either key is seen through both.
        localeBundles.put("fallBack", map);
    }


	public static final HashMap japaneseStrings = new HashMap<>();


	/**
	 * Holds the German bundle. loadGermanStrings fills it and registers it in localeBundles as
	 * "de".
	 */
	public static final HashMap defaultNames = new HashMap<>();


	/**
	 * Holds the Chinese bundle. fillChineseMessages writes into it directly and registers it as
	 * "zh".
	 */
	public static final HashMap chineseMessages = new HashMap<>();


	/**
	 * Holds the Spanish bundle. populate() fills it and registers it as "es".
	 */
	public static final HashMap esFormats = new HashMap<>();


	/**
	 * Holds the Portuguese bundle. loadPortugueseBrazilian fills it and registers it as "pt".
	 */
	public static final HashMap abbreviationMaps = new HashMap<>();


	public static final HashMap labelMapI = new HashMap<>();


	/**
	 * Region table for English with region AU, NZ or 001. resolveLocaleKey fills it and registers
	 * it under "EN_WORLD".
	 */
	public static final HashMap enWorldFormats = new HashMap<>();

	/**
	 * Region table for German with region CH. It is registered under "DE_CH" and overrides the
	 * German separators and currency settings.
	 */
	public static final HashMap deChFormats = new HashMap<>();

	/**
	 * Region table for Spanish with region MX. It is registered under "ES_MX" and carries its own
	 * abbreviation list.
	 */
	public static final HashMap esMxFormats = new HashMap<>();

	
	/**
	 * Loads the supported locale settings for language and region <code>xx-YY</code>.
	 * @param key		a locale key.
	 * @param abbreviations	abbreviations to use, or null for the English defaults.
	 * @param settings	hash map to store the required format strings and labels.
	 */
	public static void putLocaleSettings(String key, String abbreviations, HashMap settings){
		
		// lang is the lower-case language part, for example "fr" for "fr-CA" and "en" for a null
		// name or "en-US".
		String lang = normalizeLanguage(key);
		// resolveLocaleKey also fills and registers this region's override table the first time
		// the region is seen. When this method is itself called from resolveLocaleKey while a
		// table is being filled, that table already holds entries, so the inner call just returns
		// the key and does not start the fill again.
		String region = resolveLocaleKey(key, lang);
		if(abbreviations==null) {
			// Default list used when the caller passes none. It has four name,label,exponent
			// entries, so parseAbbreviations turns it into weights of 1e3, 1e6, 1e9 and 1e12.
			abbreviations = "thousands,K,3;millions,M,6;billions,B,9;trillions,T,12";
		}
		//check if Japanese
		if(lang.equalsIgnoreCase("ja")) {
			// Japanese and Chinese ignore the abbreviations argument. ABBREVIATIONS gets a
			// five-entry list with exponents 3, 4, 8, 12 and 16, and NAMED_ABBREVIATIONS gets a
			// separate four-entry list with exponents 3, 4, 8 and 12.
			settings.put("NAMED_ABBREVIATIONS", "thousands,\u5343,3;millions,\u4e07,4;billions,\u5104,8;trillions,\u5146,12;");
			// The second entry has exponent 4, so parseAbbreviations gives it a weight of 10^4 =
			// 10000.0, where the default list's second entry has 10^6. The trailing ';' of the
			// named list above leaves no extra entry, because split drops trailing empty pieces.
			abbreviations = "sen,\u5343,3;man,\u4e07,4;oku,\u5104,8;ch\u014d,\u5146,12;kei,\u4eac,16";
		} else if(lang.equalsIgnoreCase("zh")) {
			// Same shape as the Japanese branch with the same exponents. Only the labels differ.
			settings.put("NAMED_ABBREVIATIONS", "thousands,\u5343,3;millions,\u4e07,4;billions,\u4ebf,8;trillions,\u4e07\u4ebf,12;");
			abbreviations = "qi\u0101n,\u5343,3;w\u00e0n,\u4e07,4;y\u00ec,\u4ebf,8;w\u00e0ny\u00ec,\u4e07\u4ebf,12;j\u012bng,\u4eac,16";
		} else {
			// For every other language both keys hold the same string, either the caller's list or
			// the default.
			settings.put("NAMED_ABBREVIATIONS", abbreviations);
		}
		// loadAbbreviations reads ABBREVIATIONS. It is written after the branch so that the
		// Japanese and Chinese replacements are the values that end up stored.
		settings.put("ABBREVIATIONS", abbreviations);
		
		// LANGUAGE and REGION record the normalized results, for example "es" and "ES_MX" for
		// es-MX. Existing values under these keys are overwritten, so calling this twice on one
		// map keeps the later values.
		settings.put("LANGUAGE", lang);
		settings.put("REGION", region);
	}

	
	/**
	 * Parses an abbreviations string of <code>name,label,exponent</code> entries separated by semicolons.
	 * @param abbreviations	the abbreviations string.
	 * @return array of ConfigEntry elements, or null if the string is null
	 */
	public static ConfigEntry[] parseAbbreviations(final String abbreviations) {
		
		// c stays null when the input is null, which is the null return that the javadoc
		// describes.
		ConfigEntry[] c = null;
		if(abbreviations!=null) {
			// String.split drops trailing empty pieces, so a list ending in ';' gives no empty
			// last part. An empty input still gives one part, the empty string, which then fails
			// the three-field test below.
			String[] parts = abbreviations.split(";");
			
			if(parts!=null) {
				// The array is sized to the number of ';' pieces, but only well-formed pieces are
				// stored, packed from index 0. For example, "a,b;thousands,K,3" gives an array of
				// length 2 with the entry at [0] and null at [1], and "" gives a one-slot array
				// holding null.
				c = new ConfigEntry[parts.length];
			}
			int i = 0;
			for(String part : parts) {
				// Each piece must split into exactly three comma fields. A piece with a missing
				// field or an extra comma is skipped, and the next valid piece takes its slot.
				String[] av = part.split(",");
				if(av.length==3) {
					// The exponent comes from the third field, with 1 passed to
					// ParamChecks.parseIntOr as the alternative value.
					int m = ParamChecks.parseIntOr(av[2], 1);
					// Fields are not trimmed. In "thousands, k,3" the label is " k" with its
					// leading space, and that space is kept in ce.second.
					String t = av[0];
					String f = av[1];
					ConfigEntry ce = new ConfigEntry();
					// weight starts at 1.0 and is replaced a few lines below by a power of ten.
					ce.weight = 1.0;
					ce.first = t;
					// index keeps the raw exponent so a caller can compare entries by exponent as
					// well as by weight.
					ce.index = m;
					ce.second = f;
					// For "millions,M,6" the index is 6 and the weight is 1000000.0. For the
					// Japanese exponent 16 the weight is 1.0E16.
					ce.weight = Math.pow(10.0, m);
					c[i] = ce;
					// i advances only when a piece is accepted, which is what packs the valid
					// entries at the front.
					i++;
				}
			}
		}

		return c;
	}


	/**
	 * Gets the (named) abbreviations for a country code from hash-map of localized values.
	 * @param cc	a country code.
	 * @return array of ConfigEntry elements
	 */
	public static ConfigEntry[] loadAbbreviations(final String cc) {
		
		// getFormats returns the region table when this locale has one registered, and otherwise
		// the language bundle.
		HashMap localeProps = getFormats(cc);
		if(localeProps==null) {
			// If getFormats gave nothing, the language bundle is tried directly, with its English
			// fallback.
			localeProps = getLocaleStrings(cc);
		}
		// Region tables filled without a putLocaleSettings call (en-GB, en-CA, en-IN, zh-HK,
		// de-CH, nl-BE and others) have no ABBREVIATIONS key, so this reads null for them.
		String abbreviations = (String) localeProps.get("ABBREVIATIONS");
		if(abbreviations==null || abbreviations.length()==0) {
			// Worked case "en-GB": enGbFormats lacks the key, so the English bundle's default list
			// is read and four entries come back. For "de-CH" the German list is used and three
			// entries come back. For "fr-CA" the region table has its own list and is used
			// directly.
			abbreviations = (String) getLocaleStrings(cc).get("ABBREVIATIONS");
		}
		// parseAbbreviations turns the chosen string into the ConfigEntry array, with null slots
		// at the end if some pieces were malformed.
		return parseAbbreviations(abbreviations);
	}

	
	/**
	 * @param code		error code
	 * @param locale	a locale key
	 * @return a localized error message, or null for an unknown code
	 */
	public static String errorMessage(int code, String locale) {
		String errorMessage = null;
		// Each case maps the integer n to the key "EC"+n. Codes outside 4001 to 4007 match no
		// case, and the method returns null. For a known code the result is the localized text, or
		// the key name itself if no bundle has it.
		switch(code) {
		case 4001:
			errorMessage = getLocalizedValue("EC4001", locale);
			break;
		case 4002:
			errorMessage = getLocalizedValue("EC4002", locale);
			break;
		case 4003:
			errorMessage = getLocalizedValue("EC4003", locale);
			break;
		case 4004:
			errorMessage = getLocalizedValue("EC4004", locale);
			break;
		case 4005:
			errorMessage = getLocalizedValue("EC4005", locale);
			break;
		case 4006:
			errorMessage = getLocalizedValue("EC4006", locale);
			break;
		case 4007:
			errorMessage = getLocalizedValue("EC4007", locale);
			break;
		}
		// Null here means only that the code is unknown, because getLocalizedValue returns the key
		// rather than null when no text is found.
		return errorMessage;
	}


	/**
	 * Converts a <code>xx_YY</code> or <code>xx-YY</code> string to language.
	 * @param str
	 * @return a lower-case language code like <code>en</code>
	 */
	public static String normalizeLanguage(final String str) {

		// Null, empty and exactly en-US in any letter case return "en" without splitting.
		if(str==null || str.length() == 0 || str.equalsIgnoreCase("en-US")) {
			return "en";
		} else if(str.contains("-")) {
			// The hyphen test runs before the underscore test, so "zh-Hans-HK" gives "zh" and
			// "pt_BR" gives "pt". A name with both, such as "zh_Hant-HK", splits on the hyphen and
			// gives "zh_hant".
			final String[] languageAndLocale = str.split("-");
			return languageAndLocale[0].toLowerCase();
		} else if(str.contains("_")) {
			final String[] languageAndLocale = str.split("_");
			return languageAndLocale[0].toLowerCase();
		} else {
			// A bare code is only lower-cased, so "FR" becomes "fr". Any other single word is
			// returned in lower case, and getLocaleStrings falls back to English if it is not a
			// known language.
			return str.toLowerCase();
		}
	}


  public static final HashMap baseFormats = new HashMap<>();


  public static final HashMap languageFormats = new HashMap<>();


  public static final HashMap fallbackFormats = new HashMap<>();


  public static final HashMap customFormats = new HashMap<>();


  public static final HashMap regionFormats = new HashMap<>();


  /** Format tables registered by locale key. */
  public static final HashMap formatsByLocale = new HashMap<>();


  public static final HashMap enGbFormats = new HashMap<>();


  public static final HashMap enCaFormats = new HashMap<>();


  public static final HashMap enHkFormats = new HashMap<>();


  public static final HashMap enIlFormats = new HashMap<>();


  public static final HashMap enInFormats = new HashMap<>();


  public static final HashMap enMoFormats = new HashMap<>();


  public static final HashMap enIeFormats = new HashMap<>();


  public static final HashMap enSgFormats = new HashMap<>();


  public static final HashMap enNlFormats = new HashMap<>();


  public static final HashMap frCaFormats = new HashMap<>();


  public static final HashMap frChFormats = new HashMap<>();


  public static final HashMap esLatam419Formats = new HashMap<>();


  public static final HashMap esUsFormats = new HashMap<>();


  public static final HashMap zhHkFormats = new HashMap<>();


  public static final HashMap zhMoFormats = new HashMap<>();


  public static final HashMap zhSgFormats = new HashMap<>();


  public static final HashMap nlBeFormats = new HashMap<>();


  public static final HashMap ptPtFormats = new HashMap<>();


  /**
   * Returns the key of the format table for the given locale and language,
   * filling and registering that table on first use.
   */
  public static String resolveLocaleKey(String localeName, String language) {
    // country comes back in upper case. For example "fr-ca" gives "CA", "zh-Hans-HK" gives "HK",
    // and a name with no separator gives "US".
    String country = extractCountry(localeName);

    // The initial value. Every case below assigns result again before returning.
    String result = "US";
    // labelMap is another name for formatsByLocale, the registry that getFormats reads. During
    // class initialization the field is still null at this point. The static block's en-US call
    // does no harm only because its branch never uses labelMap.
    HashMap labelMap = formatsByLocale;
    // A switch on a String compares with equals, so language must already be lower case, which
    // normalizeLanguage provides.
    switch (language) {
      case "fr":
        switch (country) {
          // fr-CH: the table is filled only while it is empty, so later calls skip straight to
          // break and return the cached key with no further puts.
          case "CH":
            result = "FR_CH";
            if (frChFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              frChFormats.put("LT", "HH:mm"); // 22:36
              // French Switzerland uses 24-hour patterns and a dot-separated numeric date in L,
              // where the French bundle uses slashes.
              frChFormats.put("LTS", "HH:mm:ss"); // 14:15:36
              frChFormats.put("L", "dd.MM.yyyy");
              frChFormats.put("LL", "d MMMM yyyy"); // 15 June 2018
              frChFormats.put("LLL", "d MMMM yyyy HH:mm"); // 15 June 2018 22:36
              frChFormats.put("LLLL", "EEEE d MMMM yyyy HH:mm"); // Friday 15 June 2018 22:36
              frChFormats.put("CURRENCYSYMBOL", "CHF");
              // CHF with position "a" and a space in every join character. PERCENTJOINCHAR is
              // empty here, where the French bundle has a space. There is no THOUSANDSSEP or
              // DECIMALCHAR, so those still come from the French bundle through getFormatValue.
              frChFormats.put("CURRENCYPOSITION", "a");
              frChFormats.put("CURRENCYJOINCHAR", " ");
              frChFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              frChFormats.put("ABBRCURRENCYJOINCHAR", " ");
              frChFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              frChFormats.put("PERCENTJOINCHAR", "");
              // Registration comes after all puts, so getFormats finds this table only once it is
              // complete.
              labelMap.put(result, frChFormats);
            }
            break;
          // fr-CA: the time and date patterns match fr-CH, except that L is year-first with
          // hyphens.
          case "CA":
            result = "FR_CA";
            if (frCaFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              frCaFormats.put("LT", "HH:mm"); // 22:36
              frCaFormats.put("LTS", "HH:mm:ss"); // 14:15:36
              frCaFormats.put("L", "yyyy-MM-dd");
              frCaFormats.put("LL", "d MMMM yyyy"); // 17 juin 2018
              frCaFormats.put("LLL", "d MMMM yyyy HH:mm"); // 17 juin 2018 22:36
              frCaFormats.put("LLLL", "EEEE d MMMM yyyy HH:mm");
              // CURRENCY
              frCaFormats.put("CURRENCYSYMBOL", "$");
              // The dollar symbol placed after the amount ("a") with a space join.
              // ABBRCURRENCYJOINCHAR is empty.
              frCaFormats.put("CURRENCYPOSITION", "a");
              frCaFormats.put("CURRENCYJOINCHAR", " ");
              frCaFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              frCaFormats.put("ABBRCURRENCYJOINCHAR", "");
              frCaFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // putLocaleSettings runs after the table already holds entries, so its inner
              // resolveLocaleKey("fr-CA", "fr") sees a non-empty frCaFormats and returns "FR_CA"
              // without filling it again. If this call came before the first put, the inner call
              // would re-enter this branch with an empty table and recurse without end.
              putLocaleSettings("fr-CA", "thousands, k,3;millions, M,6;billions, G,9;trillions, T,12",
                frCaFormats);
              // Registering under "FR_CA" after putLocaleSettings means the table also carries
              // ABBREVIATIONS, LANGUAGE "fr" and REGION "FR_CA" when getFormats first returns it.
              labelMap.put(result, frCaFormats);
            }
            break;
          default:
            // Every other French region, France included, resolves to "FR". No table is registered
            // under that key, so getFormats falls back to the French bundle.
            result = "FR";
        }
        break;
      case "de":
        switch (country) {
          case "CH":
            result = "DE_CH";
            // de-CH sets THOUSANDSSEP to an apostrophe, DECIMALCHAR to a point and
            // CURRENCYPOSITION to "b", where the German bundle has ".", "," and "a".
            if (deChFormats.size() <= 0) {
              deChFormats.put("THOUSANDSSEP", "'");
              deChFormats.put("DECIMALCHAR", ".");
              deChFormats.put("CURRENCYSYMBOL", "CHF");
              deChFormats.put("CURRENCYPOSITION", "b");
              deChFormats.put("CURRENCYJOINCHAR", " ");
              deChFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              deChFormats.put("ABBRCURRENCYJOINCHAR", " ");
              deChFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // Stores "-" under the null key, replacing for this table the null value that the
              // German bundle keeps there.
              deChFormats.put(null, "-");
              // PERCENTJOINCHAR is empty here, where the German bundle uses a space.
              deChFormats.put("PERCENTJOINCHAR", "");
              labelMap.put(result, deChFormats);
            }
            break;
          default:
            // Other German regions give "DE" with no table, so every lookup goes to the German
            // bundle.
            result = "DE";
        }
        break;
      case "es":
        switch (country) {
          case "ES":
            // es-ES and every Spanish region not listed below resolve to "ES" with no table.
            result = "ES";
            break;
          case "MX":
            result = "ES_MX";
            if (esMxFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              esMxFormats.put("LT", "h:mm\u00a0A");
              // Mexico's LTS keeps the 12-hour h and the A field, while LLL and LLLL below use
              // 24-hour H:mm.
              esMxFormats.put("LTS", "h:mm:ss\u00a0A");
              esMxFormats.put("L", "dd/MM/yyyy");
              // The Java literal "\\d\\e" stores one backslash before d and one before e, so the
              // pattern text is d \d\e MMMM \d\e yyyy. The same form appears in the Spanish and
              // Portuguese bundles.
              esMxFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esMxFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy H:mm");
              esMxFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm");
              // NUMBER DELIMITERS
              esMxFormats.put("THOUSANDSSEP", ",");
              // Mexico groups with a comma and uses a point for decimals, the reverse of the
              // Spanish bundle's "." and ",".
              esMxFormats.put("DECIMALCHAR", ".");
              esMxFormats.put("CURRENCYSYMBOL", "$");
              esMxFormats.put("CURRENCYPOSITION", "b");
              esMxFormats.put("CURRENCYJOINCHAR", " ");
              esMxFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              esMxFormats.put("ABBRCURRENCYJOINCHAR", "");
              esMxFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // PERCENTJOINCHAR is a space, as in the Spanish bundle. es-419 below sets it to
              // empty.
              esMxFormats.put("PERCENTJOINCHAR", " ");
              // Same ordering as fr-CA: entries first, then putLocaleSettings, then registration,
              // so the inner resolveLocaleKey finds a non-empty table.
              putLocaleSettings("es-MX", "thousands, k,3;millions, M,6;billions, B,9;trillions, T,12",
                esMxFormats);
              labelMap.put(result, esMxFormats);
            }
            break;
          case "US":
            result = "ES_US";
            if (esUsFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              esUsFormats.put("LT", "H:mm");
              // es-US uses 24-hour H:mm for LT and LTS, but h:mm A inside LLL and LLLL.
              esUsFormats.put("LTS", "H:mm:ss");
              esUsFormats.put("L", "MM/dd/yyyy");
              esUsFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esUsFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy h:mm A");
              esUsFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy h:mm A");
              // NUMBER DELIMITERS
              esUsFormats.put("THOUSANDSSEP", ",");
              esUsFormats.put("DECIMALCHAR", ".");
              esUsFormats.put("CURRENCYSYMBOL", "$");
              esUsFormats.put("CURRENCYPOSITION", "b");
              esUsFormats.put("CURRENCYJOINCHAR", " ");
              esUsFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              // es-US puts a space in all four join characters, unlike es-MX, which leaves
              // ABBRCURRENCYJOINCHAR empty.
              esUsFormats.put("ABBRCURRENCYJOINCHAR", " ");
              esUsFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              esUsFormats.put("PERCENTJOINCHAR", " ");
              putLocaleSettings("es-US", "thousands, K,3;millions, M,6;billions, B,9;trillions, T,12",
                esUsFormats);
              labelMap.put(result, esUsFormats);
            }
            break;
          // A numeric region code, as in "es-419". toUpperCase leaves digits unchanged, so the
          // string matches as written.
          case "419":
            result = "ES_419";
            if (esLatam419Formats.size() <= 0) {
              // LOCALE TIME FORMATS
              esLatam419Formats.put("LT", "H:mm");
              esLatam419Formats.put("LTS", "H:mm:ss");
              esLatam419Formats.put("L", "dd/MM/yyyy");
              esLatam419Formats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esLatam419Formats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy H:mm");
              esLatam419Formats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm");
              // NUMBER DELIMITERS
              esLatam419Formats.put("THOUSANDSSEP", ",");
              esLatam419Formats.put("DECIMALCHAR", ".");
              esLatam419Formats.put("CURRENCYSYMBOL", "$");
              esLatam419Formats.put("CURRENCYPOSITION", "b");
              // es-419 leaves CURRENCYJOINCHAR, ABBRCURRENCYJOINCHAR and PERCENTJOINCHAR empty,
              // the only Spanish region table that does.
              esLatam419Formats.put("CURRENCYJOINCHAR", "");
              esLatam419Formats.put("ISALPHACURRENCYJOINCHAR", " ");
              esLatam419Formats.put("ABBRCURRENCYJOINCHAR", "");
              esLatam419Formats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              esLatam419Formats.put("PERCENTJOINCHAR", "");
              // Same abbreviation list as es-US, with REGION "ES_419".
              putLocaleSettings("es-419", "thousands, K,3;millions, M,6;billions, B,9;trillions, T,12",
                esLatam419Formats);
              labelMap.put(result, esLatam419Formats);
            }
            break;
          default:
            result = "ES";
        }
        break;
      case "zh":
        switch (country) {
          case "SG":
            result = "ZH_SG";
            // The zh-SG and zh-MO tables change only the currency symbol and join characters. Date
            // patterns and separators come from the Chinese bundle through getFormatValue's second
            // lookup.
            if (zhSgFormats.size() <= 0) {
              zhSgFormats.put("CURRENCYSYMBOL", "S$");
              zhSgFormats.put("CURRENCYJOINCHAR", "");
              zhSgFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhSgFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhSgFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhSgFormats);
            }
            break;
          case "MO":
            result = "ZH_MO";
            if (zhMoFormats.size() <= 0) {
              zhMoFormats.put("CURRENCYSYMBOL", "MOP$");
              zhMoFormats.put("CURRENCYJOINCHAR", "");
              zhMoFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhMoFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhMoFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhMoFormats);
            }
            break;
          case "HK":
          // HK and the three HANS codes share one table and the key "ZH_HK". "zh-Hans-HK" arrives
          // here as "HK", because extractCountry takes the third part of a three-part name.
          case "HANSHK":
          case "HANSMO":
          case "HANSSG":
            result = "ZH_HK";
            if (zhHkFormats.size() <= 0) {
              // zh-HK overrides the date patterns, with L day-first and slash-separated, but sets
              // no CURRENCYSYMBOL, so the Chinese bundle's symbol still applies.
              zhHkFormats.put("LT", "Ah:mm");
              zhHkFormats.put("LTS", "Ah:mm:ss");
              zhHkFormats.put("L", "dd/MM/yyyy"); // 17/06/2018
              zhHkFormats.put("LL", "yyyy年M月d日"); // 2018年6月17日
              zhHkFormats.put("LLL", "yyyy年M月d日Ah点mm分");
              zhHkFormats.put("LLLL", "yyyy年M月d日EEEEAh点mm分");
              zhHkFormats.put("CURRENCYJOINCHAR", "");
              zhHkFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhHkFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhHkFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhHkFormats);
            }
            break;
          default:
            // zh-CN and every other Chinese region give "CN" with no table.
            result = "CN";
        }
        break;
      case "nl":
        switch (country) {
          case "BE":
            result = "NL_BE";
            // nl-BE changes only the date patterns and join characters. Separators and currency
            // come from the Dutch bundle.
            if (nlBeFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              nlBeFormats.put("LT", "H:mm");
              nlBeFormats.put("LTS", "HH:mm:ss");
              // Belgian L is d/MM/yyyy with slashes and an unpadded day, where the Dutch bundle
              // uses dd-MM-yyyy.
              nlBeFormats.put("L", "d/MM/yyyy");
              nlBeFormats.put("LL", "d MMMM yyyy");
              nlBeFormats.put("LLL", "d MMMM yyyy HH:mm");
              nlBeFormats.put("LLLL", "E d MMMM yyyy \\o\\m HH:mm");
              nlBeFormats.put("CURRENCYJOINCHAR", " ");
              nlBeFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              nlBeFormats.put("ABBRCURRENCYJOINCHAR", " ");
              nlBeFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // The same " -" that the Dutch bundle already stores under the null key.
              nlBeFormats.put(null, " -");
              labelMap.put(result, nlBeFormats);
            }
            break;
          default:
          // The default label is placed before case "NL" and falls through into it, so every Dutch
          // region other than BE gives "NL".
          case "NL":
            result = "NL";
        }
        break;
      case "pt":
        switch (country) {
          case "PT":
            result = "PT_PT";
            // pt-PT is the one Portuguese region with a table. Every other region, Brazil
            // included, uses only the Portuguese bundle, which is built with pt-BR settings.
            if (ptPtFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              ptPtFormats.put("LT", "H:mm");
              ptPtFormats.put("LTS", "HH:mm:ss");
              ptPtFormats.put("L", "dd/MM/yyyy");
              ptPtFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              ptPtFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy \\à\\s HH:mm");
              ptPtFormats.put("LLLL", "E, d \\d\\e MMMM \\d\\e yyyy \\à\\s HH:mm");
              // NUMBER DELIMITERS
              ptPtFormats.put("THOUSANDSSEP", " ");
              // Portugal uses a comma for decimals and the euro after the amount ("a") with
              // spaces, unlike the Brazilian bundle's "R$" and "b". THOUSANDSSEP just above holds
              // a one-character separator.
              ptPtFormats.put("DECIMALCHAR", ",");
              ptPtFormats.put("CURRENCYSYMBOL", "€");
              ptPtFormats.put("CURRENCYPOSITION", "a");
              ptPtFormats.put("CURRENCYJOINCHAR", " ");
              ptPtFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              ptPtFormats.put("ABBRCURRENCYJOINCHAR", " ");
              ptPtFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // Its own abbreviation list, and REGION becomes "PT_PT".
              putLocaleSettings(
                "pt-PT", "thousands, mil,3;millions, M,6;billions, mM,9;trillions, Bi,12",
                ptPtFormats);
              labelMap.put(result, ptPtFormats);
            }
            break;
          default:
            // pt-BR and every other region give "PT" with no table.
            result = "PT";
        }
        break;
      case "ja":
        // Japanese ignores the region completely and never gets a table, so "ja-JP" and any
        // "ja-XX" both give "JP".
        result = "JP";
        break;
      case "en":
      default:
        // English and every language not matched above share this branch, so the country alone
        // decides the result. For example "it-GB" resolves to "EN_GB" and "ko-KR" to "US".
        switch (country) {
          case "IN":
            result = "EN_IN";
            // The en-IN, en-MO, en-HK, en-IL and en-WORLD tables share 12-hour times with the A
            // field and day-first dates, and differ mainly in currency symbol.
            if (enInFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enInFormats.put("LT", "h:mm\u00a0A");
              enInFormats.put("LTS", "h:mm:ss\u00a0A");
              enInFormats.put("L", "dd/MM/YYYY");
              enInFormats.put("LL", "d MMMM yyyy");
              enInFormats.put("LLL", "d MMMM yyyy h:mm A");
              enInFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enInFormats.put("CURRENCYSYMBOL", "₹");
              enInFormats.put("CURRENCYJOINCHAR", "");
              enInFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enInFormats.put("ABBRCURRENCYJOINCHAR", "");
              enInFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enInFormats);
            }
            break;
          case "MO":
            result = "EN_MO";
            // en-MO uses the same MOP$ symbol as the zh-MO table above, but keeps its own English
            // date patterns.
            if (enMoFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enMoFormats.put("LT", "h:mm\u00a0A");
              enMoFormats.put("LTS", "h:mm:ss\u00a0A");
              enMoFormats.put("L", "dd/MM/YYYY");
              enMoFormats.put("LL", "d MMMM yyyy");
              enMoFormats.put("LLL", "d MMMM yyyy h:mm A");
              enMoFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enMoFormats.put("CURRENCYSYMBOL", "MOP$");
              enMoFormats.put("CURRENCYJOINCHAR", "");
              enMoFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enMoFormats.put("ABBRCURRENCYJOINCHAR", "");
              enMoFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enMoFormats);
            }
            break;
          case "HK":
            result = "EN_HK";
            // en-HK sets HK$, while zh-HK above sets no currency symbol.
            if (enHkFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enHkFormats.put("LT", "h:mm\u00a0A");
              enHkFormats.put("LTS", "h:mm:ss\u00a0A");
              enHkFormats.put("L", "dd/MM/YYYY");
              enHkFormats.put("LL", "d MMMM yyyy");
              enHkFormats.put("LLL", "d MMMM yyyy h:mm A");
              enHkFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enHkFormats.put("CURRENCYSYMBOL", "HK$");
              enHkFormats.put("CURRENCYJOINCHAR", "");
              enHkFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enHkFormats.put("ABBRCURRENCYJOINCHAR", "");
              enHkFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enHkFormats);
            }
            break;
          case "NL":
            result = "EN_NL";
            // en-NL is the only English region table that also changes number separators, to point
            // grouping and comma decimals, and the only one that stores " -" under the null key.
            if (enNlFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enNlFormats.put("LT", "HH:mm");
              enNlFormats.put("LTS", "HH:mm:ss");
              enNlFormats.put("L", "dd/MM/YYYY");
              enNlFormats.put("LL", "d MMMM yyyy");
              enNlFormats.put("LLL", "d MMMM yyyy HH:mm");
              enNlFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // NUMBER DELIMITERS
              enNlFormats.put("THOUSANDSSEP", ".");
              enNlFormats.put("DECIMALCHAR", ",");
              enNlFormats.put("CURRENCYSYMBOL", "€");
              enNlFormats.put("CURRENCYJOINCHAR", " ");
              enNlFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enNlFormats.put("ABBRCURRENCYJOINCHAR", "");
              enNlFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              enNlFormats.put(null, " -");
              labelMap.put(result, enNlFormats);
            }
            break;
          case "GB":
            result = "EN_GB";
            // en-GB switches to 24-hour HH:mm and sets the pound symbol. Separators stay as in the
            // English bundle.
            if (enGbFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enGbFormats.put("LT", "HH:mm");
              enGbFormats.put("LTS", "HH:mm:ss");
              enGbFormats.put("L", "dd/MM/YYYY");
              enGbFormats.put("LL", "d MMMM yyyy");
              enGbFormats.put("LLL", "d MMMM yyyy HH:mm");
              enGbFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enGbFormats.put("CURRENCYSYMBOL", "£");
              enGbFormats.put("CURRENCYJOINCHAR", "");
              enGbFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enGbFormats.put("ABBRCURRENCYJOINCHAR", "");
              enGbFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enGbFormats);
            }
            break;
          case "CA":
            result = "EN_CA";
            // en-CA sets no CURRENCYSYMBOL, so the English dollar applies. ISALPHACURRENCYJOINCHAR
            // is empty here, where every other English region uses a space.
            if (enCaFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enCaFormats.put("LT", "h:mm\u00a0A"); // 4:36 PM
              enCaFormats.put("LTS", "h:mm:ss\u00a0A"); // 4:36:27 PM
              // L is year-first with hyphens, the same as the fr-CA table.
              enCaFormats.put("L", "yyyy-MM-dd"); // 2018-06-17
              enCaFormats.put("LL", "MMMM d, yyyy"); // June 17, 2018
              enCaFormats.put("LLL", "MMMM d, yyyy h:mm A"); // June 17, 2018 4:36 PM
              enCaFormats.put("LLLL", "EEEE, MMMM d, yyyy h:mm A"); // Sunday, June 17, 2018 4:36 PM
              enCaFormats.put("CURRENCYJOINCHAR", "");
              enCaFormats.put("ISALPHACURRENCYJOINCHAR", "");
              enCaFormats.put("ABBRCURRENCYJOINCHAR", "");
              enCaFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enCaFormats);
            }
            break;
          case "IE":
          case "150":
            // IE and the numeric region 150 share one table and the key "EN_IE", with the euro
            // symbol and 24-hour times.
            result = "EN_IE";
            if (enIeFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enIeFormats.put("LT", "HH:mm");
              enIeFormats.put("LTS", "HH:mm:ss");
              enIeFormats.put("L", "dd/MM/YYYY");
              enIeFormats.put("LL", "d MMMM yyyy");
              enIeFormats.put("LLL", "d MMMM yyyy HH:mm");
              enIeFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enIeFormats.put("CURRENCYSYMBOL", "€");
              enIeFormats.put("CURRENCYJOINCHAR", "");
              enIeFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enIeFormats.put("ABBRCURRENCYJOINCHAR", "");
              enIeFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enIeFormats);
            }
            break;
          case "AU":
          case "NZ":
          case "001":
            // AU, NZ and 001 share "EN_WORLD". The table sets no currency symbol, so the English
            // dollar applies.
            result = "EN_WORLD";
            if (enWorldFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enWorldFormats.put("LT", "h:mm\u00a0A");
              enWorldFormats.put("LTS", "h:mm:ss\u00a0A");
              enWorldFormats.put("L", "dd/MM/YYYY");
              enWorldFormats.put("LL", "d MMMM yyyy");
              enWorldFormats.put("LLL", "d MMMM yyyy h:mm A");
              enWorldFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              enWorldFormats.put("CURRENCYJOINCHAR", "");
              enWorldFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enWorldFormats.put("ABBRCURRENCYJOINCHAR", "");
              enWorldFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enWorldFormats);
            }
            break;
          case "IL":
            result = "EN_IL";
            // en-IL keeps 12-hour times and sets its own currency symbol.
            if (enIlFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enIlFormats.put("LT", "h:mm\u00a0A");
              enIlFormats.put("LTS", "h:mm:ss\u00a0A");
              enIlFormats.put("L", "dd/MM/YYYY");
              enIlFormats.put("LL", "d MMMM yyyy");
              enIlFormats.put("LLL", "d MMMM yyyy h:mm A");
              enIlFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enIlFormats.put("CURRENCYSYMBOL", "₪");
              enIlFormats.put("CURRENCYJOINCHAR", "");
              enIlFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enIlFormats.put("ABBRCURRENCYJOINCHAR", "");
              enIlFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enIlFormats);
            }
            break;
          case "SG":
            result = "EN_SG";
            // en-SG uses 24-hour HH:mm, like GB, IE and NL, while IN, MO, HK, IL and EN_WORLD keep
            // h:mm with A.
            if (enSgFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enSgFormats.put("LT", "HH:mm");
              enSgFormats.put("LTS", "HH:mm:ss");
              enSgFormats.put("L", "dd/MM/YYYY");
              enSgFormats.put("LL", "d MMMM yyyy");
              enSgFormats.put("LLL", "d MMMM yyyy HH:mm");
              enSgFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enSgFormats.put("CURRENCYSYMBOL", "S$");
              enSgFormats.put("CURRENCYJOINCHAR", "");
              enSgFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enSgFormats.put("ABBRCURRENCYJOINCHAR", "");
              enSgFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enSgFormats);
            }
            break;
          case "US":
          default:
            // en-US and any other region fall here, and no table is registered for "US".
            result = "US";
        }
        break;
    }
    // The key names either a table registered in formatsByLocale or a plain label such as "FR",
    // "DE", "JP", "CN", "ES", "NL", "PT" or "US", for which nothing is registered.
    return result;
  }


  /** Returns the upper-case country or region part of a locale name, "US" if it has none. */
  public static String extractCountry(String localeName) {
    String result;
    // Same short-circuit as normalizeLanguage: null, empty and en-US in any case give "US".
    if (localeName != null && localeName.length() > 0 && !localeName.equalsIgnoreCase("en-US")) {
      if (localeName.contains("-")) {
        String[] parts = localeName.split("-");
        // Two parts give the second, so "en-GB" gives "GB". Exactly three parts give the third,
        // skipping a script part, so "zh-Hans-HK" gives "HK". Four or more parts give the second
        // again.
        result = parts[1];
        if (parts.length == 3) {
          result = parts[2];
        }
      } else if (localeName.contains("_")) {
        String[] parts = localeName.split("_");
        // Underscore names follow the same rule, so "pt_BR" gives "BR" and "zh_Hant_HK" gives
        // "HK".
        result = parts[1];
        if (parts.length == 3) {
          result = parts[2];
        }
      } else {
        // A bare language code carries no region and is treated as US.
        result = "US";
      }
    } else {
      result = "US";
    }
    // Upper-casing lets "en-gb" match case "GB". Digit codes such as 150 and 419 pass through
    // unchanged.
    return result.toUpperCase();
  }


  /**
   * Returns the region override table when the locale has one, and otherwise the whole language
   * bundle. A region table holds only a few keys, so a key missing from it may still exist in the
   * language bundle; getFormatValue does that second lookup.
   */
  public static HashMap getFormats(String localeName) {
    if (localeName != null) {
      // resolveLocaleKey is called for its side effect as well: it fills and registers the table
      // on first use, so the get on the next line finds it within the same call.
      String localeKey = resolveLocaleKey(localeName, normalizeLanguage(localeName));
      HashMap formats = (HashMap) formatsByLocale.get(localeKey);
      // "FR", "DE", "JP", "CN" and the other keys with no table return null here and fall through
      // to the language bundle.
      if (formats != null) {
        return formats;
      }
    }
    // Also reached for a null name. getLocaleStrings(null) returns the English fallback map.
    return getLocaleStrings(localeName);
  }


  /** Looks up a format value for the locale; returns the key itself when nothing is found. */
  public static String getFormatValue(String key, String localeName) {
    // formats is either a region table or the language bundle itself. In the second case the
    // lookup below simply reads the same map twice.
    HashMap formats = getFormats(localeName);
    if (formats != null) {
      String value = (String) formats.get(key);
      // ("CURRENCYSYMBOL", "en-GB") is found here in enGbFormats. ("THOUSANDSSEP", "en-GB") is
      // not, and falls to the English bundle's ",".
      if (value != null) {
        return value;
      }
      // This second lookup reads the language bundle, not English. A key the language bundle lacks
      // comes back as the key itself, for example "DAYLONGNAME_0" for "es", whereas
      // getLocalizedValue would return the English empty string.
      String defaultValue = (String) getLocaleStrings(localeName).get(key);
      if (defaultValue != null) {
        return defaultValue;
      }
    }
    // The key is echoed back when nothing matches, so an unknown key such as "XYZ" returns "XYZ".
    return key;
  }

    /**
     * The Japanese bundle. getLocaleStrings fills it inline and registers it as "ja".
     */
    public static final HashMap jaBundle = new HashMap<>();

    public static final HashMap enBundle = new HashMap<>();

    public static final HashMap fallBackBundle = new HashMap<>();

    public static final HashMap nlBundle = new HashMap<>();

    public static final HashMap frBundle = new HashMap<>();

    public static final HashMap deBundle = new HashMap<>();

    public static final HashMap ptBundle = new HashMap<>();

    public static final HashMap zhBundle = new HashMap<>();

    public static final HashMap esBundle = new HashMap<>();


    /**
     * The string for key in the locale's bundle; keys the bundle lacks come from the English
     * bundle, and a key found nowhere is returned as it is.
     */
    public static String getLocalizedValue(String key, String locale)
    {
        // Reads only language bundles, never region tables. getLocalizedValue("L", "fr-CH") gives
        // the French bundle's "dd/MM/yyyy", while getFormatValue("L", "fr-CH") gives the
        // frChFormats value "dd.MM.yyyy".
        HashMap strings = getLocaleStrings(locale);
        // getLocaleStrings falls back to the English map, so strings is normally present. The
        // check keeps a null from turning into an exception.
        Object value = strings != null ? strings.get(key) : null;
        // Only a missing key or a stored null triggers the English lookup. A present empty string,
        // such as DAYLONGNAME_0, is returned as it is.
        if (value == null) {
            strings = getLocaleStrings("en");
            value = strings != null ? strings.get(key) : null;
        }
        // For example ("START_DATE", "ja") returns the English text stored in the Japanese bundle
        // itself, and ("NO_SUCH_KEY", "fr") returns "NO_SUCH_KEY".
        return value != null ? (String) value : key;
    }


    /**
     * Returns the bundle for the language part of locale, loading it on the first request. Only
     * the language matters here, and region tables play no part.
     */
    public static HashMap getLocaleStrings(String locale)
    {
        HashMap retMap = null;
        
        // A null locale skips straight to the fallback at the end.
        if (locale != null)
        {
            
            // For example, "pt-BR" and "pt-PT" both read the "pt" bundle, and "en-GB" reads "en".
            String lang = normalizeLanguage(locale);
            retMap = (HashMap)localeBundles.get(lang);

            // if lang not found, look it up once more; if it is still missing,
            // initialize the locale, and then try again
            if (retMap == null) {
                retMap = (HashMap)localeBundles.get(lang);
                if (retMap == null) {
                                        
                    // Japanese is filled inline here rather than by a separate method. The other
                    // six languages call their own loader, and each loader stores its map in
                    // localeBundles itself.
                    if (lang.equals("ja")) {
                    	// load stuff for japanese
    					HashMap jaBundle = ChartLocalization.jaBundle;
    					// The local name hides the field of the same name but refers to the same
    					// shared map.
    					jaBundle.put("MORE_ITEMS","\u8A73\u7D30");//詳細
    					jaBundle.put("NOT_ALL_DATA_SHOWN","\u3044\u304F\u3064\u304B\u306E\u30C7\u30FC\u30BF\u306F\u975E\u8868\u793A\u3067\u3059");//いくつかのデータは非表示です
    					jaBundle.put("NO_DATA","\u30C7\u30FC\u30BF\u306A\u3057");//データなし
    					jaBundle.put("NO_DATA_EXISTS","\u30C7\u30FC\u30BF\u304C\u3042\u308A\u307E\u305B\u3093");//データがありません
    					jaBundle.put("UNMAPPED_DATA","\u30DE\u30C3\u30D7\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF");//マップされていないデータ
    					jaBundle.put("TOTAL","\u5408\u8A08");//合計
    					jaBundle.put("GRAND_TOTAL","\u7DCF\u8A08");//総計
    					jaBundle.put("COUNT","\u30AB\u30A6\u30F3\u30C8");//カウント
    					jaBundle.put("MANY","\u8907\u6570");//複数
    					jaBundle.put("GOAL","\u30B4\u30FC\u30EB");//ゴール
    					jaBundle.put("TARGET","\u30BF\u30FC\u30B2\u30C3\u30C8");//ターゲット
    					jaBundle.put("OVERALL_CONVERSION","\u3053\u308C\u307E\u3067\u306E\u5C65\u6B74");//これまでの履歴
    					jaBundle.put("DROPPED","\u505C\u6B62");//停止
    					jaBundle.put("SUMMARY","\u30B5\u30DE\u30EA\u30FC");//サマリー
    					jaBundle.put("HIGH","\u9AD8");//高
    					jaBundle.put("LOW","\u4F4E");//低
    					jaBundle.put("OPEN","\u958B\u59CB");//開始
    					jaBundle.put("CLOSE","\u7D42\u4E86");//終了
    					jaBundle.put("MEDIAN","\u4E2D\u592E\u5024");//中央値
    					// Q1, Q3 and QUARTERS keep the English text in this bundle.
    					jaBundle.put("Q1","Q1");
    					jaBundle.put("Q3","Q3");
    					jaBundle.put("QUARTERS","Q1|Q2|Q3|Q4");
    					jaBundle.put("NO_INTERACTIVITY","\u30C7\u30FC\u30BF\u306E\u91CF\u304C\u591A\u3044\u305F\u3081\u3001\u30A4\u30F3\u30BF\u30E9\u30AF\u30C6\u30A3\u30D6\u6A5F\u80FD\u304C\u7121\u52B9\u306B\u306A\u308A\u307E\u3057\u305F\u3002");//データの量が多いため、インタラクティブ機能が無効になりました。
    					jaBundle.put("LEGEND_MORE_INFO","\u4ED6\u306E\u30A2\u30A4\u30C6\u30E0\u306E\u51E1\u4F8B\u3092\u898B\u308B\u306B\u306F\u3001\\n\u30C1\u30E3\u30FC\u30C8\u3067\u305D\u306E\u30A2\u30A4\u30C6\u30E0\u306B\u30DE\u30A6\u30B9\u3092\u5408\u308F\u305B\u307E\u3059");//他のアイテムの凡例を見るには、\\nチャートでそのアイテムにマウスを合わせます
    					jaBundle.put("MIN", "\u6700\u4F4E");//最低
    					jaBundle.put("MAX", "\u6700\u9AD8");//最高
    					jaBundle.put("AVG", "\u5E73\u5747");//平均
    					jaBundle.put("OTHER", "\u305D\u306E\u4ED6");//その他
    					jaBundle.put("CATEGORIES_IN_OTHER", "\u305D\u306E\u4ED6\u306B\u3042\u308B\u30AB\u30C6\u30B4\u30EA\u30FC");//その他にあるカテゴリー
    					jaBundle.put("LOWER_RANGE", "\u4E0B\u306E\u7BC4\u56F2");//下の範囲
    					jaBundle.put("UPPER_RANGE", "\u4E0A\u306E\u7BC4\u56F2");//上の範囲
    					jaBundle.put("TODAY", "\u4ECA\u65E5");//今日
    					// AM, PM and their lower-case forms keep the English values.
    					jaBundle.put("AM", "AM");
    					jaBundle.put("PM", "PM");
    					jaBundle.put("LOWER_AM", "am");
    					jaBundle.put("LOWER_PM", "pm");
    					jaBundle.put("GROUP_TOTAL", "\u30B0\u30EB\u30FC\u30D7\u5408\u8A08");//グループ合計

    					jaBundle.put("SCALE_MARKER","\u76EE\u76DB\u308A\u30DE\u30FC\u30AB\u30FC");//目盛りマーカー

    					// load warnings for japanese
    					jaBundle.put("WARN_NOT_ALL_DATA","\u6CE8\uff1A\u8868\u793A\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF\u3082\u3042\u308A\u307E\u3059\u3002");//注：表示されていないデータもあります。
    					jaBundle.put("WARN_NOT_ALL_DATA_PIVOT","\u3053\u306E\u30D4\u30DC\u30C3\u30C8\u30C6\u30FC\u30D6\u30EB\u306F\u30C7\u30FC\u30BF\u306E\u4E00\u90E8\u306E\u307F\u3092\u8868\u793A\u3057\u3066\u3044\u307E\u3059\u3002\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u5217/\u884C\u306F\u672A\u5B8C\u6210\u3067\u3059\u3002\u4E0D\u660E\u306A\u5C0F\u8A08\u306F\u8D64\u3067###\u8868\u793A\u3055\u308C\u3066\u3044\u307E\u3059\u3002");//このピボットテーブルはデータの一部のみを表示しています。表示されている列/行は未完成です。不明な小計は赤で###表示されています。
    					// Stored with the English text. getLocalizedValue returns this text for
    					// Japanese rather than falling back, because the key is present.
    					jaBundle.put("WARN_MULTI_TARGETED_CELLS_PIVOT","Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
    					jaBundle.put("WARN_NEGATIVE_NUMBERS","\u6CE8\uff1A\u30C7\u30FC\u30BF\u306B\u306F\u30DE\u30A4\u30CA\u30B9\u306E\u6570\u5024\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002");//注：データにはマイナスの数値が含まれています。
    					jaBundle.put("WARN_INVALID_FOR_LOG_SCALE","\u6CE8\uff1A\u5BFE\u6570\u76EE\u76DB\u308A\u306B\u306F\u30DE\u30A4\u30CA\u30B9\u6570\u5024\u3068\u30BC\u30ED(0)\u5024\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002");//注：対数目盛りにはマイナス数値とゼロ(0)値が含まれています。
    					jaBundle.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP","\u6CE8\uff1A\u30DE\u30C3\u30D7\u3067\u306F\u5168\u3066\u306E\u30C7\u30FC\u30BF\u304C\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u308F\u3051\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002");//注：マップでは全てのデータが表示されているわけではありません。
    					jaBundle.put("WARN_HIGHTLIGHTING_DISABLED","DataSet\u306E\u30B5\u30A4\u30BA\u304C\u539F\u56E0\u3067\u30CF\u30A4\u30E9\u30A4\u30C8\u304C\u7121\u52B9\u3067\u3059");
    					jaBundle.put("WARN_IMAGE_SIZE_EXCEEDED","\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u5185\u306E\u6700\u5927\u753B\u50CF\u30B5\u30A4\u30BA\u3092\u8D85\u904E\u3057\u307E\u3057\u305F\uff1A "); 	// ドキュメント内の最大画像サイズを超過しました：
    					jaBundle.put("WARN_MAX_CELLS_EXCEEDED", "\u8B66\u544A\uff1A\u6700\u9AD85,000,000\u500B\u306E\u30BB\u30EB\u304C\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3055\u308C\u307E\u3057\u305F\u3002"); 			// 警告：最高5,000,000個のセルがエクスポートされました。
    					jaBundle.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "\u5B9F\u969B\u306E\u958B\u59CB\u65E5\u306F\u4E0D\u660E\u3067\u3059\u3002");	// 実際の開始日は不明です。
    					// Also kept in English, and found directly in this bundle.
    					jaBundle.put("WARN_DATA_TABLE_TOO_LARGE","Warning: Data table too large to display.");

    					jaBundle.put("ACTUAL", "\u5B9F\u969B");	// 実際
    					jaBundle.put("PROJECTED", "\u4E88\u6E2C");	// 予測
    					jaBundle.put("DIFFERENCE", "\u5DEE");	// 差
    					jaBundle.put("VARIANCE", "\u5206\u6563");	// 分散
    					jaBundle.put("MINIMUM", "\u6700\u5C0F");	// 最小
    					jaBundle.put("MAXIMUM", "\u6700\u5927");	// 最大
    					jaBundle.put("AVERAGE", "\u5E73\u5747");	// 平均
    					jaBundle.put("STANDARD_DEVIATION", "\u6A19\u6E96\u504F\u5DEE");	// 標準偏差
    					jaBundle.put("STANDARD_DEVIATIONS", "\u6A19\u6E96\u504F\u5DEE");	// 標準偏差
    					jaBundle.put("PERCENTILE", "\u30D1\u30FC\u30BB\u30F3\u30BF\u30A4\u30EB");	// パーセンタイル
    					jaBundle.put("PCT_OF", "%\u3092\u6B21\u306B\u5BFE\u3057\u3066\uFF1A");	// %を次に対して：
    					jaBundle.put("FIRST_VALUE", "\u6700\u521D\u306E\u5024");// 最初の値
    					jaBundle.put("LAST_VALUE", "\u6700\u5F8C\u306E\u5024");// 最後の値
    					jaBundle.put("NEXTTOLAST_VALUE", "\u6700\u5F8C\u304B\u30892\u756A\u76EE\u306E\u5024");// 最後から2番目の値

    					jaBundle.put("START", "\u30B9\u30BF\u30FC\u30C8"); // スタート


    					// load chart type strings
    					jaBundle.put("bubble", "\u30D0\u30D6\u30EB");  // バブル
    					// "bullet" is put twice in this bundle with the same escapes, unlike the
    					// English map, where the second put changes the value.
    					jaBundle.put("bullet", "\u30D6\u30EC\u30C3\u30C8");
    					jaBundle.put("calendar", "\u30AB\u30EC\u30F3\u30C0\u30FC");
    					jaBundle.put("category scatter", "\u30AB\u30C6\u30B4\u30EA\u6563\u5E03\u56F3");
    					jaBundle.put("gauge advanced", "\u9AD8\u5EA6\u30D1\u30CD\u30EB");	// 高度パネル
    					jaBundle.put("gauge basic", "\u57FA\u672C\u30D1\u30CD\u30EB");
    					jaBundle.put("gauge","\u30D1\u30CD\u30EB"); // パネル
    					jaBundle.put("confusion matrix", "\u30B3\u30F3\u30D5\u30E5\u30FC\u30B8\u30E7\u30F3\u30DE\u30C8\u30EA\u30AF\u30B9"); 
    					jaBundle.put("correlation matrix", "\u76F8\u95A2\u30DE\u30C8\u30EA\u30AF\u30B9"); // 相関マトリクス
    					jaBundle.put("curved symbol", "\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u66F2\u7DDA"); // マーカー付き曲線
    					jaBundle.put("curved line", "\u66F2\u7DDA");
    					jaBundle.put("donut", "\u30C9\u30FC\u30CA\u30C4");
    					jaBundle.put("face", "\u30D5\u30A7\u30A4\u30B9\u30D1\u30CD\u30EB"); // フェイスパネル
    					jaBundle.put("filled","\u30B5\u30FC\u30E2\u30E1\u30FC\u30BF\u30FC"); //サーモメーター
    					jaBundle.put("funnel", "\u7E26\u578B\u30D5\u30A1\u30CD\u30EB");
    					jaBundle.put("funnel bars", "\u7E26\u578B\u30D5\u30A1\u30CD\u30EB\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("folded funnel", "\u6A2A\u578B\u30D5\u30A1\u30CD\u30EB");	// 横型ファネル
    					jaBundle.put("gantt", "\u30AC\u30F3\u30C8");
    					jaBundle.put("gantt %", "\u30AC\u30F3\u30C8%");
    					// "gauge" repeats the escapes stored above, so the entry is unchanged.
    					jaBundle.put("gauge", "\u30D1\u30CD\u30EB"); // パネル
    					jaBundle.put("heatmap", "\u30D2\u30FC\u30C8\u30DE\u30C3\u30D7");
    					jaBundle.put("high low", "\u9AD8\u4F4E\u7DDA\u30B0\u30E9\u30D5");
    					// This value is the English text, as in every bundle.
    					jaBundle.put("h high low", "H high low");
    					jaBundle.put("h 100%", "\u6A2A 100%");	// 横 100%
    					jaBundle.put("h bar", "\u6A2A\u68D2\u30B0\u30E9\u30D5");  // 横棒グラフ
    					jaBundle.put("h boxplot","\u7BB1\u3072\u3052\u56F3(\u6A2A)"); // 箱ひげ図(横)
    					jaBundle.put("h grouped stacked","\u96C6\u5408\u7A4D\u4E0A\u3052\u6A2A\u68D2\u30B0\u30E9\u30D5"); // 集合積上げ横棒グラフ
    					jaBundle.put("h histogram","\u6A2A\u30D2\u30B9\u30C8\u30B0\u30E9\u30E0");	// 横ヒストグラム
    					jaBundle.put("h grouped","\u6A2A\u96C6\u5408");	// 横集合
    					jaBundle.put("h nested","\u6A2A\u30CD\u30B9\u30C8");	// 横ネスト
    					jaBundle.put("h overlay","\u6A2A\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5"); // 横オーバーレイグラフ
    					jaBundle.put("h % bar","100%\u7A4D\u307F\u4E0A\u3052\u6A2A\u68D2");
    					jaBundle.put("h stacked","\u7A4D\u307F\u4E0A\u3052\u6A2A\u68D2");	// 積み上げ横棒
    					jaBundle.put("h symbol","\u6A2A\u8A18\u53F7");	// 横記号
    					jaBundle.put("h symbol overlay","\u6A2A\u8A18\u53F7\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4");	// 横記号オーバーレイ
    					jaBundle.put("h waterfall","\u6A2A\u578B\u30A6\u30A9\u30FC\u30BF\u30FC\u30D5\u30A9\u30FC\u30EB");	// 横型ウォーターフォール
    					jaBundle.put("line bar","\u6298\u308C\u7DDA+\u68D2\u30B0\u30E9\u30D5"); // 折れ線+棒グラフ
    					jaBundle.put("line grouped stacked","\u96C6\u5408\u68D2\u30B0\u30E9\u30D5");	// 集合棒グラフ
    					jaBundle.put("line stacked","\u7A4D\u4E0A\u3052\u68D2+\u7DDA\u30B0\u30E9\u30D5");	// 積上げ棒+線グラフ
    					jaBundle.put("pareto","\u30D1\u30EC\u30FC\u30C8");
    					jaBundle.put("pie", "\u5186\u30B0\u30E9\u30D5"); // circle-graph
    					jaBundle.put("bar line","\u68D2+\u7DDA\u30B0\u30E9\u30D5"); // 棒+線グラフ
    					jaBundle.put("variance bar line","\u5206\u6563\u68D2+\u7DDA\u30B0\u30E9\u30D5");	// 分散棒+線グラフ
    					// The second "line bar" put repeats the first, so nothing changes.
    					jaBundle.put("line bar","\u6298\u308C\u7DDA+\u68D2\u30B0\u30E9\u30D5"); // 折れ線+棒グラフ
    					jaBundle.put("variance line bar","\u5206\u6563\u7DDA+\u68D2\u30B0\u30E9\u30D5");	// 分散線+棒グラフ
    					jaBundle.put("line","\u6298\u308C\u7DDA");
    					jaBundle.put("variance line","\u5206\u6563\u6298\u308C\u7DDA");	// 分散折れ線
    					jaBundle.put("grouped","\u96C6\u5408");
    					jaBundle.put("progress","\u9032\u6357");	// 進捗
    					jaBundle.put("radar","\u30EC\u30FC\u30C0\u30FC");
    					jaBundle.put("running total line","\u6298\u308C\u7DDA(\u7D2F\u8A08)");	// 折れ線(累計)
    					jaBundle.put("value", "\u5024");
    					jaBundle.put("area","\u9762");	// 面
    					jaBundle.put("step","\u968E\u6BB5");
    					jaBundle.put("candlestick","\u30ED\u30FC\u30BD\u30AF\u8DB3");
    					jaBundle.put("symbol bar","\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u68D2\u30B0\u30E9\u30D5"); // マーカー付き棒グラフ
    					jaBundle.put("symbol stacked","\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u7A4D\u4E0A\u3052");  // マーカー付き積上げ
    					jaBundle.put("symbol","\u8A18\u53F7");
    					jaBundle.put("text","\u30C6\u30AD\u30B9\u30C8");
    					jaBundle.put("treemap", "\u30C4\u30EA\u30FC\u30DE\u30C3\u30D7");
    					// The second "line" put stores the same text as the first.
    					jaBundle.put("line", "\u6298\u308C\u7DDA");
    					
    					jaBundle.put("multi-line","\u8907\u6570\u6298\u308C\u7DDA");
    					
    					// "100%" is stored unchanged.
    					jaBundle.put("100%","100%");

    					jaBundle.put("bar", "\u68D2\u30B0\u30E9\u30D5"); // 棒グラフ
    					jaBundle.put("boxplot", "\u7BB1\u3072\u3052\u56F3");
    					jaBundle.put("bullet", "\u30D6\u30EC\u30C3\u30C8");
    					jaBundle.put("grouped stacked", "\u96C6\u5408\u7A4D\u4E0A\u3052");
    					jaBundle.put("histogram", "\u30D2\u30B9\u30C8\u30B0\u30E9\u30E0");
    					// "grouped" repeats its earlier value.
    					jaBundle.put("grouped","\u96C6\u5408"); // 集合
    					jaBundle.put("nested","\u30CD\u30B9\u30C8");
    					jaBundle.put("overlay","\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5"); // オーバーレイグラフ
    					jaBundle.put("% bar","100%\u7A4D\u307F\u4E0A\u3052\u68D2");
    					jaBundle.put("vert_rtbar", "\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("running total grouped","\u96C6\u5408\uFF08\u7D2F\u8A08\uFF09");	// 集合（累計）
    					jaBundle.put("running total stacked","\u7A4D\u4E0A\u3052\uFF08\u7D2F\u8A08\uFF09"); // 積上げ（累計）
    					jaBundle.put("stacked","\u7A4D\u4E0A\u3052"); // 積上げ
    					// "symbol" repeats its earlier value.
    					jaBundle.put("symbol","\u8A18\u53F7");
    					jaBundle.put("symbol overlay","\u8A18\u53F7\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4");
    					jaBundle.put("waterfall","\u7E26\u578B\u30A6\u30A9\u30FC\u30BF\u30FC\u30D5\u30A9\u30FC\u30EB");  // 縦型ウォーターフォール
    					jaBundle.put("word cloud", "\u30EF\u30FC\u30C9\u30AF\u30E9\u30A6\u30C9");
    					jaBundle.put("scatter", "\u6563\u5E03\u56F3");
    					jaBundle.put("packed bubble", "\u30D1\u30C3\u30AF\u30D0\u30D6\u30EB\u30C1\u30E3\u30FC\u30C8");
    					
    					jaBundle.put("curved_line_bar", "\u66F2\u7DDA\uFF0B\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("curved_line_stackedbar", "\u66F2\u7DDA \uFF0B\u00A0\u7A4D\u4E0A\u3052\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_100pct_area", "\u6A2A 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_area_overlay", "\u6A2A\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_bar_line", "\u6A2A\u68D2\u00A0+\u00A0\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_100pct_area", "\u6A2A\u66F2\u7DDA 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_area_overlay", "\u6A2A\u66F2\u7DDA\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_stacked_area", "\u6A2A\u66F2\u7DDA\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_curved_symbolline", "V\u66F2\u7DDA\u30B7\u30F3\u30DC\u30EB");
    					jaBundle.put("horiz_curvedline", "V\u66F2\u7DDA\u30E9\u30A4\u30F3");
    					jaBundle.put("horiz_line_bar", "\u6A2A\u7DDA\u00A0+\u00A0\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_line_clusterbar", "\u6A2A\u7DDA\u00A0+\u00A0\u96C6\u5408\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_line_multi_dotplot", "V\u30E9\u30A4\u30F3\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("horiz_line_stacked_dotplot", "V\u30E9\u30A4\u30F3\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("horiz_line_stackedbar", "V\u30E9\u30A4\u30F3\u7A4D\u307F\u4E0A\u3052");
    					jaBundle.put("horiz_marimekko", "\u6A2A\u30DE\u30EA\u30E1\u30C3\u30B3");
    					jaBundle.put("horiz_multi_dotplot", "\u6A2A\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("horiz_nested_linebar", "\u6A2A\u30CD\u30B9\u30C8\u7DDA\u00A0+\u00A0\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_rtbar", "\u6A2A\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_rtmultibar", "\u6A2A\u96C6\u5408\u7E26\u68D2\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_rtstackedbar", "\u6A2A\u7A4D\u4E0A\u3052\u30B0\u30E9\u30D5\uFF08\u7D2F\u8A08\uFF09");
    					jaBundle.put("horiz_stacked_dotplot", "\u6A2A\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("horiz_stackedtrend", "\u6A2A\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_100pct_area", "\u6A2A\u968E\u6BB5\u00A0100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_area_overlay", "\u6A2A\u968E\u6BB5\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_step_stacked_area", "\u6A2A\u968E\u6BB5\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_stepline", "V\u30B9\u30C6\u30C3\u30D7");
    					jaBundle.put("horiz_symbol_bar", "\u6A2A\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u68D2\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_symbol_stackedbar", "\u6A2A\u30DE\u30FC\u30AB\u30FC\u4ED8\u304D\u7A4D\u4E0A\u3052\u30B0\u30E9\u30D5");
    					jaBundle.put("horiz_symbolline", "V\u30B7\u30F3\u30DC\u30EB\u30E9\u30A4\u30F3");
    					jaBundle.put("horiz_trendline", "V\u30E9\u30A4\u30F3");

    					jaBundle.put("vert_100pct_area", "100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_area_overlay", "\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_bar_line", "\u68D2+\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_100pct_area", "\u66F2\u7DDA 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_area_overlay", "\u66F2\u7DDA\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_curved_stacked_area", "\u66F2\u7DDA\u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_line_multi_dotplot", "\u6298\u308C\u7DDA\u00A0+\u00A0\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("vert_line_stacked_dotplot", "\u6298\u308C\u7DDA\u00A0+\u00A0\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7");
    					jaBundle.put("vert_marimekko", "\u30DE\u30EA\u30E1\u30C3\u30B3");
    					jaBundle.put("vert_multi_dotplot", "\u96C6\u5408\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("vert_nested_linebar", "\u30CD\u30B9\u30C8\u68D2\u00A0+\u00A0\u7DDA\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_stacked_dotplot", "\u7A4D\u307F\u4E0A\u3052\u30ED\u30EA\u30DD\u30C3\u30D7\u30C1\u30E3\u30FC\u30C8");
    					jaBundle.put("vert_step_100pct_area", "\u968E\u6BB5 100% \u9762\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_step_area_overlay", "\u968E\u6BB5\u9762\u30AA\u30FC\u30D0\u30FC\u30EC\u30A4\u30B0\u30E9\u30D5");
    					jaBundle.put("vert_step_stacked_area", "\u968E\u6BB5\u9762\u30B0\u30E9\u30D5");

    					jaBundle.put("nautilus", "\u5BFE\u6570\u87BA\u65CB\u30B0\u30E9\u30D5");
    					jaBundle.put("nautilus_donut", "\u5BFE\u6570\u87BA\u65CB\u30C9\u30FC\u30CA\u30C4\u30B0\u30E9\u30D5");
    					jaBundle.put("nightingale_rose", "\u30CA\u30A4\u30C1\u30F3\u30B2\u30FC\u30EB\u30FB\u30ED\u30FC\u30BA\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0");
    					// The value starts with the letters XY, followed by escaped text.
    					jaBundle.put("xy_line", "XY \u6298\u308C\u7DDA\u30B0\u30E9\u30D5");

    					// Forecast Specific Strings
    					jaBundle.put("ds_pred_modeling", "\u4e88\u6E2C");
    					jaBundle.put("ds_forecasting", "\u4e88\u6e2c");
    					jaBundle.put("ds_outliers", "\u5916\u308c\u5024");
    					
    					jaBundle.put("stream", "\u30B9\u30C8\u30EA\u30FC\u30E0");
    					jaBundle.put("stream_funnel", "\u30B9\u30C8\u30EA\u30FC\u30E0\u30D5\u30A1\u30CD\u30EB");
    					jaBundle.put("flex_table", "Flex\u8868");
    					// "ds_spc" keeps the letters SPC, as in every bundle.
    					jaBundle.put("ds_spc", "SPC");
    					jaBundle.put("shapegauge", "\u5f62\u72b6");

    					// Quantiles
    					jaBundle.put("QUANTILES_3_2", "\u4E0A\u4E09\u5206\u4F4D\u5024");
    					// Quantile keys follow the English pattern: n groups from 3 to 10, with k
    					// from n-1 down to 1.
    					jaBundle.put("QUANTILES_3_1", "\u4E0B\u4E09\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_4_3", "\u4E0A\u56DB\u5206\u4F4D\u5024");
    					// QUANTILES_4_2 uses the same escapes as MEDIAN above.
    					jaBundle.put("QUANTILES_4_2", "\u4E2D\u592E\u5024");
    					jaBundle.put("QUANTILES_4_1", "\u4E0B\u56DB\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_5_4", "\u7B2C4\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_3", "\u7B2C3\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_2", "\u7B2C2\u4E94\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_5_1", "\u7B2C1\u4E94\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_6_5", "\u7B2C5\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_4", "\u7B2C4\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_3", "\u7B2C3\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_2", "\u7B2C2\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_6_1", "\u7B2C1\u516D\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_6", "\u7B2C6\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_5", "\u7B2C5\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_4", "\u7B2C4\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_3", "\u7B2C3\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_2", "\u7B2C2\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_7_1", "\u7B2C1\u4E03\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_7", "\u7B2C7\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_6", "\u7B2C6\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_5", "\u7B2C5\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_4", "\u7B2C4\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_3", "\u7B2C3\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_2", "\u7B2C2\u516B\u5206\u4F4D\u5024");
    					jaBundle.put("QUANTILES_8_1", "\u7B2C1\u516B\u5206\u4F4D\u5024");

    					jaBundle.put("QUANTILES_9_8", "\u7B2C8\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_7", "\u7B2C7\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_6", "\u7B2C6\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_5", "\u7B2C5\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_4", "\u7B2C4\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_3", "\u7B2C3\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_2", "\u7B2C2\u4E5D\u5206\u4F4D\u5024");		
    					jaBundle.put("QUANTILES_9_1", "\u7B2C1\u4E5D\u5206\u4F4D\u5024");	

    					jaBundle.put("QUANTILES_10_9", "\u7B2C9\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_8", "\u7B2C8\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_7", "\u7B2C7\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_6", "\u7B2C6\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_5", "\u7B2C5\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_4", "\u7B2C4\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_3", "\u7B2C3\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_2", "\u7B2C2\u5341\u5206\u4F4D\u5024");	
    					jaBundle.put("QUANTILES_10_1", "\u7B2C1\u5341\u5206\u4F4D\u5024");	
    	
    					// load number formats for japanese
    					jaBundle.put("THOUSANDSSEP", ",");
    					// Japanese keeps the English separators and join characters, and
    					// CURRENCYPOSITION "b". Only the currency symbol escape differs from
    					// English.
    					jaBundle.put("DECIMALCHAR", ".");
    					jaBundle.put("CURRENCYSYMBOL", "\u00A5");
    					jaBundle.put("CURRENCYPOSITION", "b");
    					jaBundle.put("CURRENCYJOINCHAR", "");
    					jaBundle.put("ISALPHACURRENCYJOINCHAR", " ");
    					jaBundle.put("ABBRCURRENCYJOINCHAR", "");
    					jaBundle.put("ABBRISALPHACURRENCYJOINCHAR", " ");
    					// The same null-to-null entry as the English map.
    					jaBundle.put(null, null);
    					jaBundle.put("PERCENTJOINCHAR", "");

    					// Date/Time Format Information for ja
    					jaBundle.put("MONTHLONGNAME_0", "01\u6708");
    					// The long month names are two-digit numbers from 01 to 12 followed by an
    					// escaped suffix, while the short names below use 1 to 12 without padding.
    					// Key index 0 still means the first month.
    					jaBundle.put("MONTHLONGNAME_1", "02\u6708");
    					jaBundle.put("MONTHLONGNAME_2", "03\u6708");
    					jaBundle.put("MONTHLONGNAME_3", "04\u6708");
    					jaBundle.put("MONTHLONGNAME_4", "05\u6708");
    					jaBundle.put("MONTHLONGNAME_5", "06\u6708");
    					jaBundle.put("MONTHLONGNAME_6", "07\u6708");
    					jaBundle.put("MONTHLONGNAME_7", "08\u6708");
    					jaBundle.put("MONTHLONGNAME_8", "09\u6708");
    					jaBundle.put("MONTHLONGNAME_9", "10\u6708");
    					jaBundle.put("MONTHLONGNAME_10", "11\u6708");
    					jaBundle.put("MONTHLONGNAME_11", "12\u6708");

    					jaBundle.put("MONTHSHORTNAME_0", "1\u6708");
    					jaBundle.put("MONTHSHORTNAME_1", "2\u6708");
    					jaBundle.put("MONTHSHORTNAME_2", "3\u6708");
    					jaBundle.put("MONTHSHORTNAME_3", "4\u6708");
    					jaBundle.put("MONTHSHORTNAME_4", "5\u6708");
    					jaBundle.put("MONTHSHORTNAME_5", "6\u6708");
    					jaBundle.put("MONTHSHORTNAME_6", "7\u6708");
    					jaBundle.put("MONTHSHORTNAME_7", "8\u6708");
    					jaBundle.put("MONTHSHORTNAME_8", "9\u6708");
    					jaBundle.put("MONTHSHORTNAME_9", "10\u6708");
    					jaBundle.put("MONTHSHORTNAME_10", "11\u6708");
    					jaBundle.put("MONTHSHORTNAME_11", "12\u6708");

    					// The standard-calendar short names equal the short names above.
    					jaBundle.put("MONTHSHORTNAMESTDCAL_0", "1\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_1", "2\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_2", "3\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_3", "4\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_4", "5\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_5", "6\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_6", "7\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_7", "8\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_8", "9\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_9", "10\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_10", "11\u6708");
    					jaBundle.put("MONTHSHORTNAMESTDCAL_11", "12\u6708");

    					// Day 0 is empty here too, keeping the 1-based day numbering.
    					jaBundle.put("DAYLONGNAME_0", "");
    					jaBundle.put("DAYLONGNAME_1", "\u65E5\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_2", "\u6708\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_3", "\u706B\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_4", "\u6C34\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_5", "\u6728\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_6", "\u91D1\u66DC\u65E5");
    					jaBundle.put("DAYLONGNAME_7", "\u571F\u66DC\u65E5");

    					jaBundle.put("DAYSHORTNAME_0", "");
    					jaBundle.put("DAYSHORTNAME_1", "\u65E5");
    					jaBundle.put("DAYSHORTNAME_2", "\u6708");
    					jaBundle.put("DAYSHORTNAME_3", "\u706B");
    					jaBundle.put("DAYSHORTNAME_4", "\u6C34");
    					jaBundle.put("DAYSHORTNAME_5", "\u6728");
    					jaBundle.put("DAYSHORTNAME_6", "\u91D1");
    					jaBundle.put("DAYSHORTNAME_7", "\u571F");

    					// Other Date Formats
    					jaBundle.put("HOUR_DAY_MONTH_YEAR_FORMAT", "yyyy-MM-dd HH:00");
    					// Japanese date formats are numeric and 24-hour. HOUR_ONLY and
    					// HOUR_DAY_MONTH_YEAR_FORMAT write a literal :00 after HH rather than a
    					// minute field.
    					jaBundle.put("DAY_MONTH_YEAR_FORMAT", "yyyy-MM-dd");
    					// MONTH_WITH_YEAR_FORMAT puts escaped characters between yyyy and M.
    					jaBundle.put("MONTH_WITH_YEAR_FORMAT", "yyyy\u5E74M\u6708");
    					jaBundle.put("YEAR_ONLY_FORMAT", "yyyy");
    					jaBundle.put("MONTH_ONLY_FORMAT", "MMM");
    					jaBundle.put("HOUR_ONLY", "HH:00");
    					jaBundle.put("HOUR_WITH_MINUTE", "HH:mm");

    					// forecasting
                        jaBundle.put("EC4001", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u30AF\u30A8\u30EA\u306B\u306F\u3001\u6642\u9593\u5358\u4F4D\u304C\u5FC5\u8981\u3067\u3059\u3002");  // 警告： 予測クエリには、時間単位が必要です。
                        // All seven projection codes have Japanese text, so errorMessage never
                        // needs the English fallback for this language.
                        jaBundle.put("EC4002", "\u8B66\u544A\uFF1A \u8981\u6C42\u3055\u308C\u305F\u4E88\u6E2C\u306B\u306F\u65E5\u4ED8\u5358\u4F4D\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u7D50\u5408\u3055\u308C\u308B\u65E5\u4ED8\u5217\u306F\u65E5\u4ED8\u3067\u3042\u308A\u65E5\u6642\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002");  // 警告： 要求された予測には日付単位がありますが、結合される日付列は日付であり日時ではありません。
                        jaBundle.put("EC4003", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u30AF\u30A8\u30EA\u306E\u7D50\u679C\u306B\u306F\u3001\u5229\u7528\u3067\u304D\u308B\u30C7\u30FC\u30BF\u304C\u3042\u308A\u307E\u305B\u3093\u3002");  // 警告： 予測クエリの結果には、利用できるデータがありません。
                        jaBundle.put("EC4004", "\u8B66\u544A\uFF1A \u5217\u306B\u5BFE\u3057\u3066\u4E88\u6E2C\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002");  // 警告： 列に対して予測することはできません。
                        jaBundle.put("EC4005", "\u8B66\u544A\uFF1A \u30B0\u30EB\u30FC\u30D7\u5316\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002");  // 警告： グループ化はサポートされていません。
                        jaBundle.put("EC4006", "\u8B66\u544A\uFF1A \u8981\u6C42\u3055\u308C\u305F\u4E88\u6E2C\u306E\u958B\u59CB\u304C\u3001\u5229\u7528\u3067\u304D\u308B\u30C7\u30FC\u30BF\u3088\u308A\u524D\u306B\u306A\u3063\u3066\u3044\u307E\u3059\u3002");  // 警告： 要求された予測の開始が、利用できるデータより前になっています。
                        jaBundle.put("EC4007", "\u8B66\u544A\uFF1A \u4E88\u6E2C\u306F\u671F\u9593\u8981\u7D20\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002");  // 警告： 予測は期間要素を取得できませんでした。

    					// annotations
    					jaBundle.put("ANNOTATION_TITLE", "{1} \u306E\u6CE8\u91C8");  // {1} の注釈
    					// ANNOTATIONS and ANNOTATION_TITLE use their own escaped text. The {1}
    					// placeholder comes first in the title.
    					jaBundle.put("ANNOTATIONS", "\u6CE8\u91C8");  // 注釈
    					jaBundle.put("RECENTLY_ADDED", "\uff08\u6700\u8FD1\u8FFD\u52A0\u3055\u308C\u307E\u3057\u305F\uff09"); // （最近追加されました）
    					// {2} is placed before {1}, which the numbered placeholders allow.
    					jaBundle.put("VAL_OF_VAL", "{2} \u4EF6\u4E2D {1} \u4EF6\u306E\u6CE8\u91C8");  // {2} 件中 {1} 件の注釈
    					jaBundle.put("PCT_OF_TOTAL", "\u5408\u8A08\u306E{1}");  // 合計の{1}

    					// prompt-slicer
    					jaBundle.put("SLICER_ALL_VALUES", "\u3059\u3079\u3066\u306E\u5024\uFF08{1}\uFF09");  // すべての値（{1}）
    					// The slicer labels wrap their {1} count in escaped brackets rather than
    					// ASCII parentheses.
    					jaBundle.put("SLICER_SELECTED", "\u9078\u629E\u6E08\u307F\uFF08{1}\uFF09");  // 選択済み（{1}）
    					jaBundle.put("SLICER_SHOW_ALL", "\u3059\u3079\u3066\u8868\u793A");  // すべて表示
    					jaBundle.put("SLICER_SHOW_SELECTED", "\u9078\u629E\u9805\u76EE\u3092\u8868\u793A");  // 選択項目を表示
    					// {3} follows a slash instead of a word.
    					jaBundle.put("SLICER_INFO_TEXT", "{1} - {2}/{3}");  // {1} - {2}/{3}
    					jaBundle.put("SLICER_SELECT_ALL", "\u5168\u9078\u629E({1})");  // 全選択({1})
    					jaBundle.put("SLICER_SELECT_NONE", "\u7121\u9078\u629E({1})");  // 無選択({1})
    					jaBundle.put("SLICER_SELECT", "\u9078\u629E");  // 選択

    					// date-selector
    					jaBundle.put("DATE_SEL_CLEAR", "\u30AF\u30EA\u30A2");  // クリア
    					// The date-selector labels follow the same key set as English, one entry
    					// per fixed preset.
    					jaBundle.put("DATE_SEL_PRESETS", "\u30D7\u30EA\u30BB\u30C3\u30C8");  // プリセット
    					jaBundle.put("DATE_SEL_CALENDAR", "\u30AB\u30EC\u30F3\u30C0\u30FC");  // カレンダー
    					jaBundle.put("DATE_SEL_DAYS", "\u65E5\u9593");  // 日間
    					jaBundle.put("DATE_SEL_WEEKS", "\u9031");  // 週
    					jaBundle.put("DATE_SEL_MONTHS", "\u304B\u6708\u9593");  // か月間
    					jaBundle.put("DATE_SEL_YEARS", "\u5E74\u9593");  // 年間
    					jaBundle.put("DATE_SEL_TODAY", "\u4ECA\u65E5");  // 今日
    					jaBundle.put("DATE_SEL_YESTERDAY", "\u6628\u65E5");  // 昨日
    					jaBundle.put("DATE_SEL_LAST_7DAYS", "\u904E\u53BB7\u65E5");  // 過去7日
    					jaBundle.put("DATE_SEL_LAST_30DAYS", "\u904E\u53BB30\u65E5");  // 過去30日
    					jaBundle.put("DATE_SEL_LAST_60DAYS", "\u904E\u53BB60\u65E5");  // 過去60日
    					jaBundle.put("DATE_SEL_LAST_90DAYS", "\u904E\u53BB90\u65E5");  // 過去90日
    					jaBundle.put("DATE_SEL_THIS_WEEK", "\u4ECA\u9031");  // 今週
    					jaBundle.put("DATE_SEL_LAST_WEEK", "\u5148\u9031");  // 先週
    					jaBundle.put("DATE_SEL_LAST_2WEEKS", "\u904E\u53BB2\u9031\u9593");  // 過去2週間
    					jaBundle.put("DATE_SEL_LAST_3WEEKS", "\u904E\u53BB3\u9031\u9593");  // 過去3週間
    					jaBundle.put("DATE_SEL_LAST_4WEEKS", "\u904E\u53BB4\u9031\u9593");  // 過去4週間
    					jaBundle.put("DATE_SEL_LAST_53WEEKS", "\u904E\u53BB53\u9031\u9593");  // 過去53週間
    					jaBundle.put("DATE_SEL_THIS_MONTH", "\u4ECA\u6708");  // 今月
    					jaBundle.put("DATE_SEL_LAST_MONTH", "\u5148\u6708");  // 先月
    					jaBundle.put("DATE_SEL_LAST_2MONTHS", "\u904E\u53BB2\u304B\u6708");  // 過去2か月
    					jaBundle.put("DATE_SEL_LAST_3MONTHS", "\u904E\u53BB3\u304B\u6708");  // 過去3か月
    					jaBundle.put("DATE_SEL_LAST_6MONTHS", "\u904E\u53BB6\u304B\u6708");  // 過去6か月
    					jaBundle.put("DATE_SEL_LAST_12MONTHS", "\u904E\u53BB12\u304B\u6708");  // 過去12か月
    					jaBundle.put("DATE_SEL_LAST_13MONTHS", "\u904E\u53BB13\u304B\u6708");  // 過去13か月
    					jaBundle.put("DATE_SEL_THIS_YEAR", "\u4ECA\u5E74");  // 今年
    					jaBundle.put("DATE_SEL_LAST_YEAR", "\u53BB\u5E74");  // 去年

    					jaBundle.put("DATE_SEL_CUSTOM_RANGE", "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3055\u308C\u305F\u7BC4\u56F2");  // カスタマイズされた範囲
    					// The four range errors share one escaped prefix.
    					jaBundle.put("RANGE_SEL_ERR_MIN_MAX_SAME", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u540C\u3058\u3067\u3059");  // エラー：最小値と最大値が同じです
    					jaBundle.put("RANGE_SEL_ERR_DATA_MISMATCH", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u540C\u3058\u30BF\u30A4\u30D7\u3067\u306F\u3042\u308A\u307E\u305B\u3093");  // エラー：最小値と最大値が同じタイプではありません
    					jaBundle.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5C0F\u5024\u3068\u6700\u5927\u5024\u304C\u6570\u5B57\u307E\u305F\u306F\u65E5\u4ED8\u3067\u306F\u3042\u308A\u307E\u305B\u3093");  // エラー：最小値と最大値が数字または日付ではありません
    					jaBundle.put("RANGE_SEL_ERR_MAX_LESS_MIN", "\u30A8\u30E9\u30FC\uFF1A\u6700\u5927\u5024\u304C\u6700\u5C0F\u5024\u3092\u4E0B\u56DE\u3063\u3066\u3044\u307E\u3059");  // エラー：最大値が最小値を下回っています

                        // LAST, FIRST and PENULTIMATE mirror the value keys above and are separate
                        // entries.
                        jaBundle.put("LAST", "\u6700\u5F8C"); // 最後
                        jaBundle.put("FIRST", "\u6700\u521D"); // 最初
                        jaBundle.put("PENULTIMATE", "\u6700\u5F8C\u304B\u30892\u756A\u76EE"); // 最後から2番目
                        jaBundle.put("CHANGE", "\u5909\u66F4"); // 変更
                        jaBundle.put("NAME", "\u540D\u524D"); // 名前
                        jaBundle.put("CHART", "\u30C1\u30E3\u30FC\u30C8"); // チャート
                        jaBundle.put("PCT_CHG", "\u5909\u5316\u7387"); // 変化率

                        // time grains
                        jaBundle.put("DATE_GRAIN_MINUTE", "\u5206\u5358\u4F4D");    // 分単位
                        // The grain labels all end with the same escaped suffix.
                        jaBundle.put("DATE_GRAIN_HOUR", "\u6642\u9593\u5358\u4F4D");  // 時間単位
                        jaBundle.put("DATE_GRAIN_DAY", "\u65E5\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_WEEK", "\u9031\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_MONTH", "\u6708\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_QUARTER", "\u56DB\u534A\u671F\u5358\u4F4D");
                        jaBundle.put("DATE_GRAIN_YEAR", "\u5E74\u5358\u4F4D");	

                        // SPC
                        jaBundle.put("SPC_RULE_BEYOND_LIMITS", "\u9650\u754C\u5024\u3092\u8D85\u904E");
                        // The SPC labels keep the ASCII digits of the English rules.
                        jaBundle.put("SPC_RULE_ZONE_A", "\u5916\u50742/3\u306E2\u3064\u306E\u6A19\u6E96\u504F\u5DEE");
                        jaBundle.put("SPC_RULE_ZONE_B", "\u5916\u50744/5\u306E1\u3064\u306E\u6A19\u6E96\u504F\u5DEE");
                        jaBundle.put("SPC_RULE_ZONE_C", "\u5E73\u5747\u4EE5\u4E0A/\u4EE5\u4E0B\u3092\u5B9F\u884C");
                        jaBundle.put("SPC_RULE_TREND", "\u30C8\u30EC\u30F3\u30C9");
                        jaBundle.put("SPC_RULE_STRATIFICATION", "15 1\u756A\u76EE\u306E\u6A19\u6E96\u504F\u5DEE\u5185");
                        jaBundle.put("SPC_RULE_OVER_CONTROL", "14 \u4EE3\u66FF");
                        jaBundle.put("SPC_RULE_MIXTURE", "8 1\u756A\u76EE\u306E\u6A19\u6E96\u504F\u5DEE\u306E\u5916\u5074");

                        // Error Messages
                        jaBundle.put("CIRCULAR_REFERENCE_DETECTED", "\u5FAA\u74B0\u53C2\u7167\u3092\u691C\u51FA\u3057\u307E\u3057\u305F"); // 循環参照を検出しました

                        // VALUE shares its escape with the lower-case "value" chart key above.
                        jaBundle.put("VALUE", "\u5024"); // 値
                        jaBundle.put("FORECAST", "\u4E88\u6e2c"); // forecast of value ; aka prediction
                        jaBundle.put("RANGE", "\u7bc4\u56f2");  // 範囲
                        jaBundle.put("FORECAST2", "\u4e88\u6e2c2"); // #2 forecast of value ; aka prediction
                        // RANGE2 is RANGE's text with a digit 2 appended.
                        jaBundle.put("RANGE2", "\u7bc4\u56f22");  // #2 範囲

                        // Both placeholders keep their English order.
                        jaBundle.put("VAL_VS_VAL", "{1} \u3068 {2}");
                        jaBundle.put("INSUFFICIENT_PERIODS", "\u30C7\u30FC\u30BF\u306E\u671F\u9593\u304C\u4E0D\u8DB3\u3057\u3066\u3044\u307E\u3059\u3002");
                        jaBundle.put("NO_DATA_IN_PERIOD", "\u6307\u5B9A\u3055\u308C\u305F\u671F\u9593\u306B\u30C7\u30FC\u30BF\u306F\u3042\u308A\u307E\u305B\u3093\u3002");

                        // 24-hour patterns. L is year-first with slashes, and LL to LLLL put
                        // escaped characters between the fields.
                        jaBundle.put("LT", "HH:mm");
                        jaBundle.put("LTS", "HH:mm:ss");
                        jaBundle.put("L", "yyyy/MM/dd");
                        jaBundle.put("LL", "yyyy\u5E74M\u6708d\u65E5");
                        jaBundle.put("LLL", "yyyy\u5E74M\u6708d\u65E5 HH:mm");
                        jaBundle.put("LLLL", "yyyy\u5E74M\u6708d\u65E5 EEEE HH:mm");

                        // The goal labels place {1} after an escaped colon.
                        jaBundle.put("GOAL_CUR_VALUE", "\u73FE\u5728\u306E\u5024\uFF1A{1}");
                        jaBundle.put("GOAL_CUR_DATE", "\u65E5\u4ED8\uFF1A{1}");

                        // POSITIVE and NEGATIVE use their own escaped words.
                        jaBundle.put("POSITIVE", "\u30D7\u30E9\u30B9");
                        jaBundle.put("NEGATIVE", "\u30DE\u30A4\u30CA\u30B9");
                        
                        // Gantt
                        jaBundle.put("START_DATE", "Start Date");
                        // These labels stay in English, as in the other bundles.
                        jaBundle.put("END_DATE", "End Date");
                        jaBundle.put("PERCENT_COMPLETE", "Percent Complete");
                        jaBundle.put("PERCENTAGE", "Percentage");

    					// The language is "ja", so putLocaleSettings replaces the null
    					// abbreviations with the Japanese lists. resolveLocaleKey gives REGION
    					// "JP".
    					putLocaleSettings("ja-JP", null, jaBundle);
                        // Registered under lang, which is "ja" on this branch, and only after all
                        // puts. The re-read at the end of the method then finds the bundle.
                        localeBundles.put(lang, jaBundle);
                    } else if (lang.equals("fr")) {
                        // Each loader below registers its own bundle, so the shared re-read after
                        // this chain picks it up.
                        populateFrench();
                                                        
                    } else if (lang.equals("de")) {
                        // Fills defaultNames and registers it as "de".
                        loadGermanStrings();                                                                                                        
                    } else if (lang.equals("zh")) {
                        // Fills chineseMessages and registers it as "zh".
                        fillChineseMessages();       
                    } else if (lang.equals("es")) {
                        // Fills esFormats and registers it as "es".
                        populate();
                               
                    }
                    else if (lang.equals("nl")) {
                        // Fills dutchStrings and registers it as "nl".
                        initDutchStrings();
                              
                    }
                    else if (lang.equals("pt")) {
                        // Fills abbreviationMaps and registers it as "pt".
                        loadPortugueseBrazilian();
              
                    }
                   
                    // For a language with no loader, such as "it", this is still null and the
                    // fallback below applies. A later call misses the same way, because nothing is
                    // stored for that language.
                    retMap = (HashMap)localeBundles.get(lang);
                }
            }
        }      
        
        // If we can't find this specific locale, use the fallback.
        if (retMap == null) {
            
            // fallBack is the English map from the static block.
            retMap = (HashMap)localeBundles.get("fallBack");
        }
        
        // The returned map is the shared instance, so a caller's puts reach every later lookup for
        // the same language.
        return retMap;
    }

	
	public final static HashMap dutchStrings = new HashMap<>();

	public final static HashMap dutchStrings2 = new HashMap<>();

	
    /**
     * Fills dutchStrings with Dutch text, adds the nl-NL abbreviation and locale settings, and
     * registers the map as "nl". getLocaleStrings calls it on the first request for Dutch; a
     * repeated call rewrites the same values into the same map.
     */
    public static void initDutchStrings() {

    	// bundlemap is a local alias for the shared dutchStrings map.
    	HashMap bundlemap = dutchStrings;
    	
    	bundlemap.put("MORE_ITEMS", "meer ...");
    	bundlemap.put("NOT_ALL_DATA_SHOWN", "Niet alle data worden weergegeven.");
        bundlemap.put("NO_DATA", "Geen data");
        bundlemap.put("NO_DATA_EXISTS", "Geen data in gefilterd bereik");
        bundlemap.put("UNMAPPED_DATA", "Niet-toegewezen data");
        bundlemap.put("TOTAL", "Totaal");
        bundlemap.put("GRAND_TOTAL", "EINDTOTAAL");
        bundlemap.put("COUNT", "Aantal");
        bundlemap.put("MANY", "Veel");
        bundlemap.put("GOAL", "Doel");
        // TARGET keeps the English word.
        bundlemap.put("TARGET", "Target");
        
        bundlemap.put("OVERALL_CONVERSION", "Algemene conversie");
        bundlemap.put("DROPPED", "Verwijderd");
        bundlemap.put("SUMMARY", "Samenvatting");
        
        bundlemap.put("HIGH", "Hoog");
        bundlemap.put("LOW", "Laag");
        bundlemap.put("OPEN", "Open");
        bundlemap.put("CLOSE", "Sluiten");
        bundlemap.put("MEDIAN", "Mediaan");
        bundlemap.put("Q1", "Q1");
        bundlemap.put("Q3", "Q3");
        
        bundlemap.put("QUARTERS", "Q1|Q2|Q3|Q4");
        
        bundlemap.put("NO_INTERACTIVITY", "Interactiviteit is uitgeschakeld vanwege het aantal items.");
        bundlemap.put("LEGEND_MORE_INFO", "Plaats de cursor op items in het diagram om de legenda's van meer items te zien");
        
        bundlemap.put("MIN", "Min");
        bundlemap.put("MAX", "Max");
        // AVG includes a trailing period in the abbreviation.
        bundlemap.put("AVG", "Gem.");
        
        bundlemap.put("OTHER", "Andere");
    	
        // The Dutch text contains a non-ASCII letter written directly rather than as an escape.
        // Either form stores the same character.
        bundlemap.put("CATEGORIES_IN_OTHER", "Categorieën in Andere");
        
        bundlemap.put("LOWER_RANGE", "Ondergrens");
        bundlemap.put("UPPER_RANGE", "Bovengrens");
        
        bundlemap.put("TODAY", "Vandaag");
        
        bundlemap.put("AM", "AM");
        bundlemap.put("PM", "PM");
        bundlemap.put("LOWER_AM", "am");
        bundlemap.put("LOWER_PM", "pm");
        
        bundlemap.put("GROUP_TOTAL", "Groepstotaal");
    	
        bundlemap.put("SCALE_MARKER", "Schaalindicator");
        
        bundlemap.put("WARN_NOT_ALL_DATA", "Let op: Niet alle data worden weergegeven.");
        
        bundlemap.put("WARN_NOT_ALL_DATA_PIVOT", "Deze draaitabel toont slechts een deel van de gegevens. De zichtbare rijen en/of kolommen zijn onvolledig. Ontbrekende subtotalen worden aangegeven met rode ###.");
        
        // Kept in English, as in all translated bundles.
        bundlemap.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        
    	bundlemap.put("WARN_NEGATIVE_NUMBERS", "Let op: Data bevatten negatieve getallen.");
    	
    	bundlemap.put("WARN_INVALID_FOR_LOG_SCALE", "Let op: Negatieve of nulwaarden met logschaal.");
    	
    	bundlemap.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Let op: Niet alle data worden op de kaart weergegeven.");
    	
    	
    	bundlemap.put("WARN_HIGHTLIGHTING_DISABLED", "Markering uitgeschakeld vanwege de grootte van de dataset");
    	
    	bundlemap.put("WARN_IMAGE_SIZE_EXCEEDED", "De maximale afbeeldingsgrootte in het document is overschreden: ");
    	
    	
    	// The cell limit uses point grouping in the text, matching this bundle's THOUSANDSSEP.
    	bundlemap.put("WARN_MAX_CELLS_EXCEEDED", "Waarschuwing: maximum van 5.000.000 cellen geëxporteerd.");
    	
    	bundlemap.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "De daadwerkelijke startdatum is niet gedefinieerd.");
    	
    	// Kept in English.
    	bundlemap.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");
    	
    	
        bundlemap.put("ACTUAL", "Daadwerkelijk");
        bundlemap.put("PROJECTED", "Verwacht");
        bundlemap.put("DIFFERENCE", "Verschil");
        bundlemap.put("VARIANCE", "Variantie");
        bundlemap.put("MINIMUM", "Minimum");
        bundlemap.put("MAXIMUM", "Maximum");
        bundlemap.put("AVERAGE", "Gemiddeld");
        bundlemap.put("STANDARD_DEVIATION", "Standaardafwijking");
        bundlemap.put("STANDARD_DEVIATIONS", "Standaardafwijkingen");
        bundlemap.put("PERCENTILE", "Percentiel");
        bundlemap.put("PCT_OF", "% van");
        bundlemap.put("FIRST_VALUE", "Eerste waarde");
        bundlemap.put("LAST_VALUE", "Laatste waarde");
        bundlemap.put("NEXTTOLAST_VALUE", "Voorlaatste waarde");
        
        bundlemap.put("START", "Starten");
        
        bundlemap.put("bubble", "Ballon");
        // "H punt" is replaced by the later put of "bullet", so lookups return "Punt".
        bundlemap.put("bullet", "H punt");
        bundlemap.put("calendar", "Kalender");
        bundlemap.put("category scatter", "Categorie spreiding");
        bundlemap.put("gauge advanced", "Geavanceerde meter");
        bundlemap.put("gauge basic", "Basismeter");
        bundlemap.put("gauge", "Meter");
        bundlemap.put("confusion matrix", "Verwarringsmatrix");
        bundlemap.put("correlation matrix", "Correlatiematrix");
        bundlemap.put("curved symbol", "Gebogen symbool");
        bundlemap.put("curved line", "Gebogen lijn");
        bundlemap.put("donut", "Donut");
        bundlemap.put("face", "Gezicht");
        bundlemap.put("filled", "Gevuld");
        // "flex_table" is written here and again further down with the same text, so the stored
        // value is the same either way.
        bundlemap.put("flex_table", "Flex-tabel");
        bundlemap.put("funnel", "Trechter");
        bundlemap.put("funnel bars", "Trechterbalken");
        bundlemap.put("folded funnel", "Gevouwen trechter");
        bundlemap.put("gantt", "Gantt");
        bundlemap.put("gantt %", "Gantt %");
        bundlemap.put("gauge", "Meter");
        bundlemap.put("heatmap", "Heatmap");
        bundlemap.put("high low", "Hoog laag");
        bundlemap.put("h high low", "H high low");
        bundlemap.put("h 100%", "H 100%");
        bundlemap.put("h bar", "H balk");
        bundlemap.put("h boxplot", "H boxplot");
        bundlemap.put("h grouped stacked", "H gegroepeerd gestapeld");
        bundlemap.put("h histogram", "H histogram");
        bundlemap.put("h grouped", "H gegroepeerd");
        bundlemap.put("h nested", "H genest");
        bundlemap.put("h overlay", "H overlay");
        bundlemap.put("h % bar", "H % balk");
        bundlemap.put("h stacked", "H gestapeld");
        bundlemap.put("h symbol", "H symbool");
        bundlemap.put("h symbol overlay", "H symbool overlay");
        bundlemap.put("h waterfall", "H waterval");
        bundlemap.put("line bar", "Lijn balk");
        bundlemap.put("line grouped stacked", "Lijn gegroepeerd gestapeld");
        bundlemap.put("line stacked", "Lijn gestapeld");
        bundlemap.put("pareto", "Pareto");
        bundlemap.put("pie", "Cirkel");
        bundlemap.put("bar line", "Balk lijn");
        bundlemap.put("variance bar line", "Variantie balk lijn");
        // The second "line bar" matches the first.
        bundlemap.put("line bar", "Lijn balk");
        bundlemap.put("variance line bar", "Variantie lijn balk");
        bundlemap.put("line", "Lijn");
        bundlemap.put("variance line", "Variantie lijn");
        bundlemap.put("grouped", "Gegroepeerd");
        bundlemap.put("progress", "Voortgang");
        bundlemap.put("radar", "Radar");
        bundlemap.put("running total line", "Lijn lopend totaal");
        // "shapegauge" also appears again below with the same value.
        bundlemap.put("shapegauge", "Vorm");
        bundlemap.put("value", "Waarde");
        bundlemap.put("area", "Gebied");
        bundlemap.put("step", "Stap");
        bundlemap.put("candlestick", "Kaars");
        bundlemap.put("symbol bar", "Symbool balk");
        bundlemap.put("symbol stacked", "Symbool gestapeld");
        bundlemap.put("symbol", "Symbool");
        bundlemap.put("text", "Tekst");
        bundlemap.put("treemap", "Boomkaart");
        bundlemap.put("line", "Lijn");
        bundlemap.put("multi-line", "Multilijn");
        bundlemap.put("100%", "100%");
        bundlemap.put("bar", "Balk");
        bundlemap.put("boxplot", "Boxplot");
        // This later "bullet" put replaces "H punt".
        bundlemap.put("bullet", "Punt");
        bundlemap.put("grouped stacked", "Gegroepeerd gestapeld");
        bundlemap.put("histogram", "Histogram");
        bundlemap.put("grouped", "Gegroepeerd");
        bundlemap.put("nested", "Genest");
        bundlemap.put("overlay", "Overlay");
        bundlemap.put("% bar", "% Balk");
        bundlemap.put("vert_rtbar", "Lopend totaal balk");
        bundlemap.put("running total grouped", "Lopend totaal gegroepeerd");
        bundlemap.put("running total stacked", "Lopend totaal gestapeld");
        bundlemap.put("stacked", "Gestapeld");
        bundlemap.put("symbol", "Symbool");
        bundlemap.put("symbol overlay", "Symbool overlay");
        bundlemap.put("waterfall", "Waterval");
        bundlemap.put("word cloud", "Woordenwolk");
        bundlemap.put("scatter", "Spreiding");
        // "packed bubble" keeps the English label.
        bundlemap.put("packed bubble", "Packed bubble");
        bundlemap.put("curved_line_bar", "Gebogen lijn balk");
        bundlemap.put("curved_line_stackedbar", "Gebogen lijn gestapeld");
        
        // The horiz_ labels keep the H and V letters of the English text.
        bundlemap.put("horiz_100pct_area", "H 100% gebied");
        bundlemap.put("horiz_area_overlay", "H gebied overlay");
        bundlemap.put("horiz_bar_line", "H balk lijn");
        bundlemap.put("horiz_curved_100pct_area", "H gebogen 100% gebied");
        bundlemap.put("horiz_curved_area_overlay", "H gebogen gebied overlay");
        bundlemap.put("horiz_curved_stacked_area", "H gebogen gebied");
        bundlemap.put("horiz_center_area", "H centraal gebied");
        bundlemap.put("horiz_curved_symbolline", "V gebogen symbool");
        bundlemap.put("horiz_curvedline", "V gebogen lijn");
        bundlemap.put("horiz_line_bar", "H lijn balk");
        bundlemap.put("horiz_line_clusterbar", "H lijn gegroepeerd gestapeld");
        bundlemap.put("horiz_line_multi_dotplot", "V lijn gegroepeerd lolly");
        bundlemap.put("horiz_line_stacked_dotplot", "V lijn gestapeld lolly");
        bundlemap.put("horiz_line_stackedbar", "V lijn gestapeld");
        bundlemap.put("horiz_marimekko", "H marimekko");
        bundlemap.put("horiz_multi_dotplot", "H gegroepeerd lolly");
        bundlemap.put("horiz_nested_linebar", "H lijn geneste balk");
        bundlemap.put("horiz_rtbar", "H lopend totaal");
        bundlemap.put("horiz_rtmultibar", "H lopend totaal gegroepeerd");
        bundlemap.put("horiz_rtstackedbar", "H lopend totaal");
        bundlemap.put("horiz_stacked_dotplot", "H gestapeld lolly");
        bundlemap.put("horiz_stackedtrend", "H gebied");
        bundlemap.put("horiz_step_100pct_area", "H stap 100% gebied");
        bundlemap.put("horiz_step_area_overlay", "H stap gebied overlay");
        bundlemap.put("horiz_step_stacked_area", "H stap gebied");
        bundlemap.put("horiz_stepline", "V stap");
        bundlemap.put("horiz_symbol_bar", "H symbool balk");
        bundlemap.put("horiz_symbol_stackedbar", "H symbool gestapeld");
        bundlemap.put("horiz_symbolline", "V symbool lijn");
        bundlemap.put("horiz_trendline", "V lijn");
        
        // vert_center_area is present here, as it is in English.
        bundlemap.put("vert_100pct_area", "100% gebied");
        bundlemap.put("vert_area_overlay", "Gebied overlay");
        bundlemap.put("vert_bar_line", "Balk lijn");
        bundlemap.put("vert_curved_100pct_area", "Gebogen 100% gebied");
        bundlemap.put("vert_curved_area_overlay", "Gebogen gebied overlay");
        bundlemap.put("vert_curved_stacked_area", "Gebogen gebied");
        bundlemap.put("vert_center_area", "Centraal gebied");
        bundlemap.put("vert_line_multi_dotplot", "Lijn gegroepeerd lolly");
        bundlemap.put("vert_line_stacked_dotplot", "Lijn gestapeld lolly");
        bundlemap.put("vert_marimekko", "Marimekko");
        bundlemap.put("vert_multi_dotplot", "Gegroepeerd lolly");
        bundlemap.put("vert_nested_linebar", "Lijn geneste balk");
        bundlemap.put("vert_stacked_dotplot", "Gestapeld lolly");
        bundlemap.put("vert_step_100pct_area", "Stap 100% gebied");
        bundlemap.put("vert_step_area_overlay", "Stap gebied overlay");
        bundlemap.put("vert_step_stacked_area", "Stap gebied");
        bundlemap.put("nautilus", "Nautilus");
        bundlemap.put("nautilus_donut", "Nautilus donut");
        bundlemap.put("nightingale_rose", "Nightingale rose");
        bundlemap.put("xy_line", "XY lijn");
        bundlemap.put("ds_pred_modeling", "Voorspellend");
        bundlemap.put("ds_forecasting", "Voorspelling");
        bundlemap.put("ds_outliers", "Uitschieters");
        bundlemap.put("stream", "Stroom");
        bundlemap.put("stream_funnel", "Stroom trechter");
        bundlemap.put("flex_table", "Flex-tabel");
        bundlemap.put("ds_spc", "SPC");
        bundlemap.put("shapegauge", "Vorm");
        
        
        // terciles
        bundlemap.put("QUANTILES_3_2", "Boven-tertiel");
        // The Dutch quantile keys follow the same n and k pattern as English, 44 keys in all.
        bundlemap.put("QUANTILES_3_1", "Onder-tertiel");
        
        
        // quartiles
        bundlemap.put("QUANTILES_4_3", "Boven-kwartiel");
        // QUANTILES_4_2 equals MEDIAN's text, stored separately.
        bundlemap.put("QUANTILES_4_2", "Mediaan");
        bundlemap.put("QUANTILES_4_1", "Onder-kwartiel");
        
        // quintiles
        bundlemap.put("QUANTILES_5_4", "Vierde kwintiel");
        bundlemap.put("QUANTILES_5_3", "Derde kwintiel");
        bundlemap.put("QUANTILES_5_2", "Tweede kwintiel");
        bundlemap.put("QUANTILES_5_1", "Eerste kwintiel");
        
        // sextiles
        bundlemap.put("QUANTILES_6_5", "Vijfde sextiel");
        bundlemap.put("QUANTILES_6_4", "Vierde sextiel");
        bundlemap.put("QUANTILES_6_3", "Derde sextiel");
        bundlemap.put("QUANTILES_6_2", "Tweede sextiel");
        bundlemap.put("QUANTILES_6_1", "Eerste sextiel");
 
        // septiles
        bundlemap.put("QUANTILES_7_6", "Zesde septiel");
        bundlemap.put("QUANTILES_7_5", "Vijfde septiel");
        bundlemap.put("QUANTILES_7_4", "Vierde septiel");
        bundlemap.put("QUANTILES_7_3", "Derde septiel");
        bundlemap.put("QUANTILES_7_2", "Tweede septiel");
        bundlemap.put("QUANTILES_7_1", "Eerste septiel");
        
        // octiles
        bundlemap.put("QUANTILES_8_7", "Zevende octiel");
        bundlemap.put("QUANTILES_8_6", "Zesde octiel");
        bundlemap.put("QUANTILES_8_5", "Vijfde octiel");
        bundlemap.put("QUANTILES_8_4", "Vierde octiel");
        bundlemap.put("QUANTILES_8_3", "Derde octiel");
        bundlemap.put("QUANTILES_8_2", "Tweede octiel");
        bundlemap.put("QUANTILES_8_1", "Eerste octiel");
        
        // noniles
        bundlemap.put("QUANTILES_9_8", "8/9 Tiel");
        bundlemap.put("QUANTILES_9_7", "7/9 Tiel");
        bundlemap.put("QUANTILES_9_6", "6/9 Tiel");
        bundlemap.put("QUANTILES_9_5", "5/9 Tiel");
        bundlemap.put("QUANTILES_9_4", "4/9 Tiel");
        bundlemap.put("QUANTILES_9_3", "3/9 Tiel");
        bundlemap.put("QUANTILES_9_2", "2/9 Tiel");
        bundlemap.put("QUANTILES_9_1", "1/9 Tiel");
        
        // Deciles
        bundlemap.put("QUANTILES_10_9", "9 Deciel");
        bundlemap.put("QUANTILES_10_8", "8 Deciel");
        bundlemap.put("QUANTILES_10_7", "7 Deciel");
        bundlemap.put("QUANTILES_10_6", "6 Deciel");
        bundlemap.put("QUANTILES_10_5", "5 Deciel");
        bundlemap.put("QUANTILES_10_4", "4 Deciel");
        bundlemap.put("QUANTILES_10_3", "3 Deciel");
        bundlemap.put("QUANTILES_10_2", "2 Deciel");
        bundlemap.put("QUANTILES_10_1", "1 Deciel");
        
        // Dutch groups with a point and uses a comma for decimals. All four join characters and
        // PERCENTJOINCHAR are a space, and the currency goes before the amount ("b").
        bundlemap.put("THOUSANDSSEP", ".");
        bundlemap.put("DECIMALCHAR", ",");
        bundlemap.put("CURRENCYSYMBOL", "€");
        bundlemap.put("CURRENCYPOSITION", "b");
        bundlemap.put("CURRENCYJOINCHAR", " ");
        bundlemap.put("ISALPHACURRENCYJOINCHAR", " ");
        bundlemap.put("ABBRCURRENCYJOINCHAR", " ");
        bundlemap.put("ABBRISALPHACURRENCYJOINCHAR", " ");
        // " -" with a leading space is stored under the null key. The nl-BE and en-NL tables
        // repeat it.
        bundlemap.put(null, " -");
        bundlemap.put("PERCENTJOINCHAR", " ");
        
        // Month indexes run from 0 to 11, as in English.
        bundlemap.put("MONTHLONGNAME_0", "Januari");
        bundlemap.put("MONTHLONGNAME_1", "Februari");
        bundlemap.put("MONTHLONGNAME_2", "Maart");
        bundlemap.put("MONTHLONGNAME_3", "April");
        bundlemap.put("MONTHLONGNAME_4", "Mei");
        bundlemap.put("MONTHLONGNAME_5", "Juni");
        bundlemap.put("MONTHLONGNAME_6", "Juli");
        bundlemap.put("MONTHLONGNAME_7", "Augustus");
        bundlemap.put("MONTHLONGNAME_8", "September");
        bundlemap.put("MONTHLONGNAME_9", "Oktober");
        bundlemap.put("MONTHLONGNAME_10", "November");
        bundlemap.put("MONTHLONGNAME_11", "December");
        
        bundlemap.put("MONTHSHORTNAME_0", "Jan");
        bundlemap.put("MONTHSHORTNAME_1", "Feb");
        bundlemap.put("MONTHSHORTNAME_2", "Mrt");
        bundlemap.put("MONTHSHORTNAME_3", "Apr");
        bundlemap.put("MONTHSHORTNAME_4", "Mei");
        bundlemap.put("MONTHSHORTNAME_5", "Jun");
        bundlemap.put("MONTHSHORTNAME_6", "Jul");
        bundlemap.put("MONTHSHORTNAME_7", "Aug");
        bundlemap.put("MONTHSHORTNAME_8", "Sep");
        bundlemap.put("MONTHSHORTNAME_9", "Okt");
        bundlemap.put("MONTHSHORTNAME_10", "Nov");
        bundlemap.put("MONTHSHORTNAME_11", "Dec");
        
        bundlemap.put("MONTHSHORTNAMESTDCAL_0", "Jan");
        bundlemap.put("MONTHSHORTNAMESTDCAL_1", "Feb");
        bundlemap.put("MONTHSHORTNAMESTDCAL_2", "Mrt");
        bundlemap.put("MONTHSHORTNAMESTDCAL_3", "Apr");
        bundlemap.put("MONTHSHORTNAMESTDCAL_4", "Mei");
        bundlemap.put("MONTHSHORTNAMESTDCAL_5", "Jun");
        bundlemap.put("MONTHSHORTNAMESTDCAL_6", "Jul");
        bundlemap.put("MONTHSHORTNAMESTDCAL_7", "Aug");
        bundlemap.put("MONTHSHORTNAMESTDCAL_8", "Sep");
        bundlemap.put("MONTHSHORTNAMESTDCAL_9", "Okt");
        bundlemap.put("MONTHSHORTNAMESTDCAL_10", "Nov");
        bundlemap.put("MONTHSHORTNAMESTDCAL_11", "Dec");
        
        // Day 0 is empty, keeping the 1-based day numbers.
        bundlemap.put("DAYLONGNAME_0", "");
        bundlemap.put("DAYLONGNAME_1", "Zondag");
        bundlemap.put("DAYLONGNAME_2", "Maandag");
        bundlemap.put("DAYLONGNAME_3", "Dinsdag");
        bundlemap.put("DAYLONGNAME_4", "Woensdag");
        bundlemap.put("DAYLONGNAME_5", "Donderdag");
        bundlemap.put("DAYLONGNAME_6", "Vrijdag");
        bundlemap.put("DAYLONGNAME_7", "Zaterdag");
        
        bundlemap.put("DAYSHORTNAME_0", "");
        bundlemap.put("DAYSHORTNAME_1", "Zon");
        bundlemap.put("DAYSHORTNAME_2", "Maa");
        bundlemap.put("DAYSHORTNAME_3", "Din");
        bundlemap.put("DAYSHORTNAME_4", "Woe");
        bundlemap.put("DAYSHORTNAME_5", "Don");
        bundlemap.put("DAYSHORTNAME_6", "Vrij");
        bundlemap.put("DAYSHORTNAME_7", "Zat");
        
        
        // The hour and day-month-year patterns are the English ones unchanged, while LT to LLLL
        // further down are Dutch 24-hour patterns.
        bundlemap.put("HOUR_DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy hA");	
        bundlemap.put("DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy");
        bundlemap.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        bundlemap.put("YEAR_ONLY_FORMAT", "yyyy");
        bundlemap.put("MONTH_ONLY_FORMAT", "MMM");
        bundlemap.put("HOUR_ONLY", "hA");
        bundlemap.put("HOUR_WITH_MINUTE", "h:mmA");
        
        // All seven projection codes are present.
        bundlemap.put("EC4001", "Waarschuwing: Voorspellingsquery's moeten een tijdsgranulariteit hebben.");
        bundlemap.put("EC4002", "Waarschuwing: De gevraagde voorspelling heeft een datumgranulariteit maar de samengevoegde datumkolom is een datum, geen datumtijd.");
        bundlemap.put("EC4003", "Waarschuwing: Voorspellingsquery produceerde geen bruikbare data.");
        bundlemap.put("EC4004", "Waarschuwing: Voorspelling kan niet worden toegpast op kolom.");
        bundlemap.put("EC4005", "Waarschuwing: 'Groeperen op' niet ondersteund.");
        bundlemap.put("EC4006", "Waarschuwing: De gevraagde voorspelling begint vóór de beschikbare data.");
        bundlemap.put("EC4007", "Waarschuwing: Voorspelling kon geen periode-elementen ophalen.");
        
        // ANNOTATIONS and the annotation title have Dutch text, and {1} follows the preposition.
        bundlemap.put("ANNOTATION_TITLE", "Annotatie op {1}");
        bundlemap.put("ANNOTATIONS", "Annotaties");
        bundlemap.put("RECENTLY_ADDED", "(Recent toegevoegd)");
        bundlemap.put("VAL_OF_VAL", "{1} van {2}");
        
        bundlemap.put("PCT_OF_TOTAL", "{1} van Totaal");
        
        // The slicer labels keep {1} in parentheses, as in English.
        bundlemap.put("SLICER_ALL_VALUES", "Alle waarden ({1})");
        bundlemap.put("SLICER_SELECTED", "Geselecteerd ({1})");
        bundlemap.put("SLICER_SHOW_ALL", "Toon alle");
        bundlemap.put("SLICER_SHOW_SELECTED", "Toon selectie");
        bundlemap.put("SLICER_SELECT_ALL", "Alles selecteren ({1})");
        bundlemap.put("SLICER_SELECT_NONE", "Geen selecteren ({1})");
        bundlemap.put("SLICER_SELECT", "Selecteren");
        bundlemap.put("SLICER_INFO_TEXT", "{1} - {2} van {3}");
        
        // One Dutch label per date-selector preset.
        bundlemap.put("DATE_SEL_CLEAR", "Wissen");
        bundlemap.put("DATE_SEL_PRESETS", "Presets");
        bundlemap.put("DATE_SEL_CALENDAR", "Kalender");
        bundlemap.put("DATE_SEL_DAYS", "Dagen");
        bundlemap.put("DATE_SEL_WEEKS", "Weken");
        bundlemap.put("DATE_SEL_MONTHS", "Maanden");
        bundlemap.put("DATE_SEL_YEARS", "Jaren");
        bundlemap.put("DATE_SEL_TODAY", "Vandaag");
        bundlemap.put("DATE_SEL_YESTERDAY", "Gisteren");
        bundlemap.put("DATE_SEL_LAST_7DAYS", "Afgelopen 7 dagen");
        bundlemap.put("DATE_SEL_LAST_30DAYS", "Afgelopen 30 dagen");
        bundlemap.put("DATE_SEL_LAST_60DAYS", "Afgelopen 60 dagen");
        bundlemap.put("DATE_SEL_LAST_90DAYS", "Afgelopen 90 dagen");
        bundlemap.put("DATE_SEL_THIS_WEEK", "Deze week");
        bundlemap.put("DATE_SEL_LAST_WEEK", "Vorige week");
        bundlemap.put("DATE_SEL_LAST_2WEEKS", "Afgelopen 2 weken");
        bundlemap.put("DATE_SEL_LAST_3WEEKS", "Afgelopen 3 weken");
        bundlemap.put("DATE_SEL_LAST_4WEEKS", "Afgelopen 4 weken");
        bundlemap.put("DATE_SEL_LAST_53WEEKS", "Afgelopen 53 weken");
        bundlemap.put("DATE_SEL_THIS_MONTH", "Deze maand");
        bundlemap.put("DATE_SEL_LAST_MONTH", "Vorige maand");
        bundlemap.put("DATE_SEL_LAST_2MONTHS", "Afgelopen 2 maanden");
        bundlemap.put("DATE_SEL_LAST_3MONTHS", "Afgelopen 3 maanden");
        bundlemap.put("DATE_SEL_LAST_6MONTHS", "Afgelopen 6 maanden");
        bundlemap.put("DATE_SEL_LAST_12MONTHS", "Afgelopen 12 maanden");
        bundlemap.put("DATE_SEL_LAST_13MONTHS", "Afgelopen 13 maanden");
        bundlemap.put("DATE_SEL_THIS_YEAR", "Dit jaar");
        bundlemap.put("DATE_SEL_LAST_YEAR", "Vorig jaar");
        bundlemap.put("DATE_SEL_CUSTOM_RANGE", "Aangepast bereik");
        
        // The range errors start with the Dutch word for error.
        bundlemap.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Fout: Minimum- en maximumwaarden zijn gelijk");
        bundlemap.put("RANGE_SEL_ERR_DATA_MISMATCH", "Fout: De minimum- en maximumwaarden zijn niet van hetzelfde type");
        bundlemap.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Fout: De minimum- of maximumwaarde is geen getal of datum");
        bundlemap.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Fout: De maximumwaarde is lager dan de minimumwaarde");
        
        // LAST, FIRST and PENULTIMATE are translated separately from the value keys.
        bundlemap.put("LAST", "Laatste");
        bundlemap.put("FIRST", "Eerste");
        bundlemap.put("PENULTIMATE", "Voorlaatste");
        bundlemap.put("CHANGE", "Wijzig");
        bundlemap.put("NAME", "Naam");
        bundlemap.put("CHART", "Diagram");
        bundlemap.put("PCT_CHG", "Pct wijz");
        
        // The grain labels are lower-case phrases, as in English.
        bundlemap.put("DATE_GRAIN_MINUTE", "per minuut");
        bundlemap.put("DATE_GRAIN_HOUR", "per uur");
        bundlemap.put("DATE_GRAIN_DAY", "per dag");
        bundlemap.put("DATE_GRAIN_WEEK", "per week");
        bundlemap.put("DATE_GRAIN_MONTH", "per maand");
        bundlemap.put("DATE_GRAIN_QUARTER", "per kwartaal");
        bundlemap.put("DATE_GRAIN_YEAR", "per jaar");
        
        // The SPC labels keep the English counts.
        bundlemap.put("SPC_RULE_BEYOND_LIMITS", "Buiten grenzen");
        bundlemap.put("SPC_RULE_ZONE_A", "2 van 3 buiten 2 std afwijkingen");
        bundlemap.put("SPC_RULE_ZONE_B", "4 van 5 buiten 1 std afwijking");
        bundlemap.put("SPC_RULE_ZONE_C", "Boven/onder gemiddelde");
        bundlemap.put("SPC_RULE_TREND", "Trend");
        bundlemap.put("SPC_RULE_STRATIFICATION", "15 binnen 1 std afwijking");
        bundlemap.put("SPC_RULE_OVER_CONTROL", "14 afwisselend");
        bundlemap.put("SPC_RULE_MIXTURE", "8 buiten 1 std afwijking");
        
        bundlemap.put("CIRCULAR_REFERENCE_DETECTED", "Cirkelreferentie gedetecteerd");
        
        bundlemap.put("VALUE", "Waarde");
        bundlemap.put("FORECAST", "Voorspelling");
        bundlemap.put("RANGE", "Bereik");
        // FORECAST2 and RANGE2 keep the English text, while FORECAST and RANGE are translated.
        bundlemap.put("FORECAST2", "Forecast2");
        bundlemap.put("RANGE2", "Range2");
        bundlemap.put("VAL_VS_VAL", "{1} vs. {2}");
        
        bundlemap.put("INSUFFICIENT_PERIODS", "Onvoldoende periodes in data.");
        bundlemap.put("NO_DATA_IN_PERIOD", "Geen data in opgegeven periode.");
        
        // L uses hyphens (dd-MM-yyyy). The nl-BE table replaces it with d/MM/yyyy.
        bundlemap.put("LT", "H:mm");
        bundlemap.put("LTS", "HH:mm:ss");
        bundlemap.put("L", "dd-MM-yyyy");
        bundlemap.put("LL", "d MMMM yyyy");
        bundlemap.put("LLL", "d MMMM yyyy HH:mm");
        // "\\o\\m" in the source stores a backslash before o and before m. The nl-BE table carries
        // the same LLLL text.
        bundlemap.put("LLLL", "E d MMMM yyyy \\o\\m HH:mm");

        
        // The goal labels keep the single {1}.
        bundlemap.put("GOAL_CUR_VALUE", "Huidige waarde: {1}");
        bundlemap.put("GOAL_CUR_DATE", "Datum: {1}");
        
        
        bundlemap.put("POSITIVE", "Positief");
        bundlemap.put("NEGATIVE", "Negatief");
        
        // The Gantt labels stay in English.
        bundlemap.put("START_DATE", "Start Date");
        bundlemap.put("END_DATE", "End Date");
        
        bundlemap.put("PERCENT_COMPLETE", "Percent Complete");
        
        
        bundlemap.put("PERCENTAGE", "Percentage");
        
        // The first entry has no space before K, while the others have one (" mln", " mld", "
        // bln"), and parseAbbreviations keeps those spaces. REGION becomes "NL".
        putLocaleSettings("nl-NL", "thousands,K,3;millions, mln,6;billions, mld,9;trillions, bln,12", bundlemap);
        
        // Registered last under "nl", so getLocaleStrings finds the finished map.
        localeBundles.put("nl", bundlemap);
    }


	/**
	 * Key-name constants used by populateFrench. Their values are the same literals the other
	 * loaders write directly, so a key written through a constant and one written as a literal
	 * address the same entry.
	 */
	private static final String THOUSANDSSEP="THOUSANDSSEP";

	private static final String DECIMALCHAR="DECIMALCHAR";

	private static final String PERCENTJOINCHAR="PERCENTJOINCHAR";

	private static final String CURRENCYSYMBOL="CURRENCYSYMBOL";

	private static final String CURRENCYJOINCHAR="CURRENCYJOINCHAR";

	private static final String ISALPHACURRENCYJOINCHAR="ISALPHACURRENCYJOINCHAR";

	private static final String ABBRCURRENCYJOINCHAR="ABBRCURRENCYJOINCHAR";

	private static final String ABBRISALPHACURRENCYJOINCHAR="ABBRISALPHACURRENCYJOINCHAR";

	private static final String CURRENCYPOSITION="CURRENCYPOSITION";


	/**
	 * NO_DATA is one of the message keys that populateFrench writes through a constant rather than
	 * a literal.
	 */
	private static final String NO_DATA="NO_DATA";

	
	/**
	 * Key prefixes. populateFrench appends the index, so MON_LONG_NAME + "0" is "MONTHLONGNAME_0"
	 * and MON_LONG_NAME + "11" is "MONTHLONGNAME_11".
	 */
	private static final String MON_LONG_NAME = "MONTHLONGNAME_";

	private static final String MON_SHORT_NAME = "MONTHSHORTNAME_";

	/**
	 * The prefix for the standard-calendar short month names, also indexed from 0.
	 */
	private static final String MON_ST_CAL_SHORT_NAME = "MONTHSHORTNAMESTDCAL_";


	/**
	 * The day prefixes take indexes 0 to 7, with 0 holding the empty entry.
	 */
	private static final String DAY_LONG_NAME = "DAYLONGNAME_";

	private static final String DAY_SHORT_NAME = "DAYSHORTNAME_";


	/**
	 * The format-key constants hold the exact key names used in every bundle.
	 */
	private static final String HOUR_DAY_MONTH_YEAR_FORMAT = "HOUR_DAY_MONTH_YEAR_FORMAT";

	private static final String DAY_MONTH_YEAR_FORMAT = "DAY_MONTH_YEAR_FORMAT";

	private static final String MONTH_WITH_YEAR_FORMAT = "MONTH_WITH_YEAR_FORMAT";


	private static final String YEAR_ONLY_FORMAT = "YEAR_ONLY_FORMAT";

	private static final String MONTH_ONLY_FORMAT = "MONTH_ONLY_FORMAT";


	private static final String HOUR_WITH_MINUTE = "HOUR_WITH_MINUTE";

	private static final String HOUR_ONLY = "HOUR_ONLY";


	/**
	 * The message-key constants below cover only the keys populateFrench writes through a
	 * constant. The other French keys are literals.
	 */
	private static final String TODAY = "TODAY";

	private static final String MORE_ITEMS = "MORE_ITEMS";

	private static final String MAX = "MAX";

	private static final String MIN = "MIN";

	private static final String NOT_ALL_DATA_SHOWN = "NOT_ALL_DATA_SHOWN";

	private static final String NO_DATA_EXISTS = "NO_DATA_EXISTS";

	private static final String UNMAPPED_DATA = "UNMAPPED_DATA";

	private static final String AM = "AM";

	private static final String PM = "PM";

	private static final String LOWER_AM = "LOWER_AM";

	private static final String LOWER_PM = "LOWER_PM";

	private static final String TOTAL = "TOTAL";

	private static final String GRAND_TOTAL = "GRAND_TOTAL";

	private static final String GOAL = "GOAL";

	private static final String TARGET = "TARGET";

	private static final String COUNT = "COUNT";

	private static final String MANY = "MANY";

	private static final String AVERAGE = "AVERAGE";

	private static final String MEDIAN = "MEDIAN";

	private static final String ACTUAL = "ACTUAL";

	private static final String PROJECTED = "PROJECTED";


	private static final String NO_INTERACTIVITY = "NO_INTERACTIVITY";


	private static final String WARN_ACTUAL_STARTDATE_UNDEFINED = "WARN_ACTUAL_STARTDATE_UNDEFINED";


	/**
	 * The French bundle. populateFrench fills it and registers it as "fr".
	 */
	public static final HashMap frenchStrings = new HashMap<>();


	/**
	 * Fills frenchStrings with French text, adds the fr-FR abbreviation and locale settings, and
	 * registers the map as "fr". getLocaleStrings calls it on the first request for French.
	 */
	public static void populateFrench() {
		HashMap frString = ChartLocalization.frenchStrings;
		// totalWord is used only for the TOTAL entry. GRAND_TOTAL below has its own literal.
		String totalWord = "Total";
		frString.put(MORE_ITEMS, "plus encore...");
		frString.put(NOT_ALL_DATA_SHOWN, "L'affichage ne comprend pas toutes les données.");
		frString.put(NO_DATA, "Aucune donnée");
		// NO_DATA and NO_DATA_EXISTS receive the same text here, while English keeps two different
		// messages.
		frString.put(NO_DATA_EXISTS, "Aucune donnée");
		frString.put(UNMAPPED_DATA, "Données non mappées");

		frString.put(TOTAL, totalWord);
		frString.put(GRAND_TOTAL, "GRAND TOTAL");

		frString.put(COUNT, "Compte");
		frString.put(MANY, "Beaucoup");

		frString.put(GOAL, "Objectif");
		frString.put(TARGET, "Cible");

		// OVERALL_CONVERSION is written with a literal key, not a constant.
		frString.put("OVERALL_CONVERSION", "Ensemble de la conversation");
		frString.put("DROPPED", "Abandonné");
		
		frString.put("SUMMARY", "Résumé");
		
		frString.put("HIGH", "Élevé");
		frString.put("LOW", "Bas");
		frString.put("OPEN", "Ouvrir");
		frString.put("CLOSE", "Fermer");
		frString.put(MEDIAN, "Médiane");

		frString.put("Q1", "Q1");
		frString.put("Q3", "Q3");
		
		// quarters keeps the four-label, pipe-separated form of English.
		String quarters = "Q1|Q2|Q3|Q4";
		frString.put("QUARTERS", quarters);

		frString.put(NO_INTERACTIVITY, "L'interactivité a été désactivée à cause du nombre d'éléments.");
		frString.put("LEGEND_MORE_INFO", "Pour afficher les légendes de plus d'éléments, survolez ceux-ci dans le graphique.");
		// MIN and MAX use French short forms written through constants.
		frString.put(MIN, "Mini");
		frString.put(MAX, "Maxi");
		frString.put("AVG", "Moy.");
		frString.put("OTHER", "Autre");
		frString.put("CATEGORIES_IN_OTHER", "Catégories dans Autre");
		frString.put("LOWER_RANGE", "Plage inférieure");
		frString.put("UPPER_RANGE", "Plage supérieure");
		// The value has a leading and a trailing space plus escaped characters around the word.
		// DATE_SEL_TODAY below holds the plain word.
		frString.put(TODAY, " \u00ab\u202fAujourd'hui\u202f\u00bb ");
		// AM and PM carry a leading space inside the value, unlike English. LOWER_AM and LOWER_PM
		// stay as in English.
		frString.put(AM, " du matin");
		frString.put(PM, " de l'après-midi/du soir");
		frString.put(LOWER_AM, "am");
		frString.put(LOWER_PM, "pm");
		// GROUP_TOTAL and SCALE_MARKER also begin with a space that is part of the stored value.
		frString.put("GROUP_TOTAL", " Total du groupe");
		frString.put("SCALE_MARKER", " Marqueur d'échelle");

		// Warnings
		frString.put("WARN_NOT_ALL_DATA", " Avertissement\u202f: l'affichage ne comprend pas toutes les données.");
		// WARN_NOT_ALL_DATA_PIVOT keeps the ### marker from English.
		frString.put("WARN_NOT_ALL_DATA_PIVOT", "Ce tableau croisé dynamique n'affiche qu'une partie des données. Les lignes et/ou colonnes visibles sont incomplètes. Les sous-totaux manquants sont indiqués par des dièses (###) rouges.");
		frString.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
		// Several French warnings begin with a space and contain an escaped character before the
		// colon. Callers get these characters as stored.
		frString.put("WARN_NEGATIVE_NUMBERS", " Avertissement\u202f: les données contiennent des nombres négatifs.");
		frString.put("WARN_INVALID_FOR_LOG_SCALE", " Avertissement\u202f: valeurs négatives ou zéro dans l'échelle logarithmique.");
		frString.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", " Avertissement\u202f: toutes les données ne sont pas représentées sur la carte.");
		frString.put("WARN_HIGHTLIGHTING_DISABLED", "En raison de la taille du DataSet, la mise en évidence est désactivée.");
		frString.put("WARN_IMAGE_SIZE_EXCEEDED", "La taille maximale d'image dans le document est dépassée : ");
		// The cell count uses space grouping in the text.
		frString.put("WARN_MAX_CELLS_EXCEEDED", "Avertissement : 5 000 000 de cellules (nombre maximal) ont été exportées.");
		frString.put(WARN_ACTUAL_STARTDATE_UNDEFINED, "La date de début réelle n'est pas définie.");
		frString.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");

		// ACTUAL, PROJECTED, DIFFERENCE and VARIANCE each start with a space, like the German
		// bundle.
		frString.put(ACTUAL, " Réel");
		frString.put(PROJECTED, " Projeté");
		frString.put("DIFFERENCE", " Différence");
		frString.put("VARIANCE", " Variance");
		frString.put("MINIMUM","Minimum");
		frString.put("MAXIMUM","Maximum");
		frString.put(AVERAGE, "Moyenne");

		frString.put("STANDARD_DEVIATION","Écart type");
		frString.put("STANDARD_DEVIATIONS","Écarts-types");

		frString.put("PERCENTILE","Centiles");

		frString.put("PCT_OF","% de");
		frString.put("FIRST_VALUE","Première valeur");
		frString.put("LAST_VALUE","Dernière valeur");
		frString.put("NEXTTOLAST_VALUE","Avant-dernière valeur");
		// START is the last of the value labels written with literal keys.
		frString.put("START","Démarrer");

		// Chart type names
		String chartType;

		// chartType is a scratch variable reassigned before each put. The map stores the String
		// value, not the variable, so reassigning it leaves earlier entries unchanged.
		chartType="bubble";
		frString.put(chartType,"bulle");
		chartType="bullet";
		frString.put(chartType,"puce");
		chartType="calendar";
		frString.put(chartType,"calendrier");
		chartType="category scatter";
		frString.put(chartType,"répartition de catégorie");
		chartType="gauge advanced";
		frString.put(chartType,"jauge avancée");
		chartType="gauge basic";
		frString.put(chartType,"jauge de base");
		chartType="gauge";
		// "gauge" is put here and again further down with the same value.
		frString.put(chartType,"jauge");

		chartType="confusion matrix";
		frString.put(chartType,"Matrice de confusion");
		chartType="correlation matrix";
		frString.put(chartType,"Matrice de corrélation");
		
		chartType="curved symbol";
		frString.put(chartType,"symbole incurvé");
		chartType="curved line";
		frString.put(chartType,"ligne courbe");
		
		chartType="donut";
		frString.put(chartType,"anneau");
		chartType="face";
		frString.put(chartType,"face");
		chartType="filled";
		frString.put(chartType,"rempli");
		chartType="funnel";
		frString.put(chartType,"entonnoir");
		chartType="funnel bars";
		frString.put(chartType,"barres entonnoir");
		chartType="folded funnel";
		frString.put(chartType,"entonnoir plié");
		chartType="gantt";
		frString.put(chartType,"Gantt");
		chartType="gantt %";
		frString.put(chartType,"Gantt %");
		// This repeat of "gauge" leaves the entry unchanged.
		chartType="gauge";
		frString.put(chartType,"jauge");
		chartType="heatmap";
		frString.put(chartType,"carte thermique");
		chartType="high low";
		frString.put(chartType,"élevé bas");
		chartType="h high low";
		// "h high low" keeps the English label, as in every bundle.
		frString.put(chartType,"H high low");
		chartType="h 100%";
		frString.put(chartType,"h 100%");
		chartType="h bar";
		frString.put(chartType,"barre h");
		chartType="h boxplot";
		frString.put(chartType,"diagramme à surfaces h");
		chartType="h grouped stacked";
		frString.put(chartType,"h groupé et empilé");
		chartType="h histogram";
		frString.put(chartType,"histogramme h");
		chartType="h grouped";
		frString.put(chartType,"h groupé");
		chartType="h nested";
		frString.put(chartType,"h imbriqué");
		chartType="h overlay";
		frString.put(chartType,"Superposition\u00a0H");
		chartType="h % bar";
		frString.put(chartType,"barre h %");
		chartType="h stacked";
		frString.put(chartType,"h empilé");
		chartType="h symbol";
		frString.put(chartType,"symbole h");
		chartType="h symbol overlay";
		frString.put(chartType,"superposition de symboles h");
		chartType="h waterfall";
		frString.put(chartType,"cascade h");
		chartType="line bar";
		frString.put(chartType,"barre de ligne");
		chartType="line grouped stacked";
		frString.put(chartType,"barre de cluster");
		chartType="line stacked";
		frString.put(chartType,"empilé en lignes");
		chartType="pareto";
		frString.put(chartType,"pareto");
		chartType="pie";
		frString.put(chartType,"camembert");
		chartType="bar line";
		frString.put(chartType,"ligne de barre");
		chartType="variance bar line";
		frString.put(chartType,"ligne de barre de variance");
		// The second "line bar" stores the same text.
		chartType="line bar";
		frString.put(chartType,"barre de ligne");
		chartType="variance line bar";
		frString.put(chartType,"barre de ligne de variance");
		chartType="line";
		frString.put(chartType,"ligne");
		chartType="variance line";
		frString.put(chartType,"ligne de variance");
		chartType="grouped";
		frString.put(chartType,"groupé");
		chartType="progress";
		frString.put(chartType,"progression");
		chartType="radar";
		frString.put(chartType,"radar");
		chartType="running total line";
		frString.put(chartType,"ligne du total cumulé");
		chartType="value";
		frString.put(chartType,"valeur");
		chartType="area";
		frString.put(chartType,"zone");
		chartType="step";
		frString.put(chartType,"étape");
		chartType="candlestick";
		frString.put(chartType,"chandelier");
		chartType="symbol bar";
		frString.put(chartType,"barre de symbole");
		chartType="symbol stacked";
		frString.put(chartType,"symbole empilé");
		chartType="symbol";
		frString.put(chartType,"symbole");
		chartType="text";
		frString.put(chartType,"texte");
		chartType="treemap";
		frString.put(chartType,"arborescence de données");
		// "line" is written twice with the same text.
		chartType="line";
		frString.put(chartType,"ligne");
		chartType="multi-line";
		frString.put(chartType,"multiligne");
		// "100%" becomes "100 %", with a space before the sign, matching this bundle's space
		// PERCENTJOINCHAR.
		chartType="100%";
		frString.put(chartType,"100 %");
		chartType="bar";
		frString.put(chartType,"barre");
		chartType="boxplot";
		frString.put(chartType,"diagramme à surfaces"); 	// Box&Whiskers
		// The second "bullet" put repeats "puce", so the value stays the same.
		chartType="bullet";
		frString.put(chartType, "puce"); 		
		chartType="grouped stacked";
		frString.put(chartType,"groupé et empilé");
		chartType="histogram";
		frString.put(chartType,"histogramme");
		chartType="grouped";
		frString.put(chartType,"groupé");
		chartType="nested";
		frString.put(chartType,"imbriqué");
		chartType="overlay";
		frString.put(chartType,"Superposition"); 
		chartType="% bar";
		frString.put(chartType,"barre %");
		chartType="vert_rtbar";
		frString.put(chartType,"Barre de total cumulé");
		chartType="running total grouped";
		frString.put(chartType,"total cumulé groupé");
		chartType="running total stacked";
		frString.put(chartType,"total cumulé imbriqué");
		chartType="stacked";
		frString.put(chartType,"empilé");
		// "symbol" repeats the earlier value.
		chartType="symbol";
		frString.put(chartType,"symbole"); 	
		chartType="symbol overlay";
		frString.put(chartType,"superposition de symboles");
		chartType="waterfall";
		frString.put(chartType,"cascade");	
		chartType="word cloud";
		frString.put(chartType,"nuage de mots");
		chartType="scatter";
		frString.put(chartType,"nuage de points");
		chartType="packed bubble";
		frString.put(chartType, "Graphique à bulles groupées");
		chartType="curved_line_bar";
		frString.put(chartType, "Ligne de barre\u00a0courbe");
		chartType="curved_line_stackedbar";
		frString.put(chartType, "Ligne courbe\u00a0empilée");
		chartType="horiz_100pct_area";
		frString.put(chartType, "Zone H\u00a0100 %");
		chartType="horiz_area_overlay";
		frString.put(chartType, "Superposition de\u00a0zone H");
		chartType="horiz_bar_line";
		frString.put(chartType, "Ligne de barre H");
		chartType="horiz_curved_100pct_area";
		frString.put(chartType, "Zone incurvée 100 % H");
		chartType="horiz_curved_area_overlay";
		frString.put(chartType, "Superposition de zone incurvée H");
		chartType="horiz_curved_stacked_area";
		frString.put(chartType, "Zone incurvée\u00a0H");
		chartType="horiz_curved_symbolline";
		frString.put(chartType, "Symbole de courbe en V");
		chartType="horiz_curvedline";
		frString.put(chartType, "Courbe en V");
		chartType="horiz_line_bar";
		frString.put(chartType, "Barre de ligne H");
		chartType="horiz_line_clusterbar";
		frString.put(chartType, "Barre imbriquée de ligne H");
		chartType="horiz_line_multi_dotplot";
		frString.put(chartType, "Lollipop groupé de ligne en V");
		chartType="horiz_line_stacked_dotplot";
		frString.put(chartType, "Lollipop empilé de ligne en V");
		chartType="horiz_line_stackedbar";
		frString.put(chartType, "Ligne en V empilée");
		chartType="horiz_marimekko";
		frString.put(chartType, "Marimekko H");
		chartType="horiz_multi_dotplot";
		frString.put(chartType, "Lollipop groupé H");
		chartType="horiz_nested_linebar";
		frString.put(chartType, "Barre de ligne\u00a0suivante\u00a0H");
		chartType="horiz_rtbar";
		frString.put(chartType, "Barre de total cumulé H");
		chartType="horiz_rtmultibar";
		frString.put(chartType, "Total cumulé groupé H");
		chartType="horiz_rtstackedbar";
		frString.put(chartType, "Empilé\u00a0de total cumulé H");
		chartType="horiz_stacked_dotplot";
		frString.put(chartType, "Lollipop empilé H");
		chartType="horiz_stackedtrend";
		frString.put(chartType, "Zone H");
		chartType="horiz_step_100pct_area";
		frString.put(chartType, "Zone en escalier 100 % H");
		chartType="horiz_step_area_overlay";
		frString.put(chartType, "Superposition de\u00a0zone en escalier\u00a0H");
		chartType="horiz_step_stacked_area";
		frString.put(chartType, "Zone en escalier H");
		chartType="horiz_stepline";
		frString.put(chartType, "Escalier V");
		chartType="horiz_symbol_bar";
		frString.put(chartType, "Barre de symbole H");
		chartType="horiz_symbol_stackedbar";
		frString.put(chartType, "Symbole empilé H");
		chartType="horiz_symbolline";
		frString.put(chartType, "Ligne de symbole V");
		chartType="horiz_trendline";
		frString.put(chartType, "Ligne V");
		chartType="vert_100pct_area";
		frString.put(chartType, "Zone\u00a0100 %");
		chartType="vert_area_overlay";
		frString.put(chartType, "Superposition de\u00a0zone");
		chartType="vert_bar_line";
		frString.put(chartType, "Ligne de barre");
		chartType="vert_curved_100pct_area";
		frString.put(chartType, "Zone incurvée 100 %");
		chartType="vert_curved_area_overlay";
		frString.put(chartType, "Superposition de zone incurvée");
		chartType="vert_curved_stacked_area";
		frString.put(chartType, "Zone incurvée");		
		chartType="vert_line_multi_dotplot";
		// This label ends with a trailing no-break space after the last word.
		frString.put(chartType, "Lollipop\u00a0de ligne\u00a0groupé\u00a0");
		chartType="vert_line_stacked_dotplot";
		frString.put(chartType, "Lollipop\u00a0de ligne\u00a0empilé");
		chartType="vert_marimekko";
		frString.put(chartType, "Marimekko");
		chartType="vert_multi_dotplot";
		frString.put(chartType, "Lollipop groupé");
		chartType="vert_nested_linebar";
		frString.put(chartType, "Barre\u00a0de ligne\u00a0imbriquée");
		chartType="vert_stacked_dotplot";
		frString.put(chartType, "Lollipop empilé");
		chartType="vert_step_100pct_area";
		frString.put(chartType, "Zone en escalier 100 %");
		chartType="vert_step_area_overlay";
		frString.put(chartType, "Superposition de\u00a0zone en escalier");
		chartType="vert_step_stacked_area";
		frString.put(chartType, "Zone en escalier");

		// The nautilus and rose entries keep the scratch-variable style of the chart types above.
		chartType="nautilus";
		frString.put(chartType, "Nautile");

		chartType="nautilus_donut";
		frString.put(chartType, "Anneau de nautile");

		chartType="nightingale_rose";
		frString.put(chartType, "Diagramme à crête de coq");
		
		chartType="xy_line";
		frString.put(chartType, "Ligne XY");

		chartType="ds_pred_modeling";
		frString.put(chartType, "Prédictif");

		chartType="ds_forecasting";
		frString.put(chartType, "Prévision");

		chartType="ds_outliers";
		frString.put(chartType, "Données aberrantes");

		chartType="stream";
		frString.put(chartType, "Flux");

		chartType="stream_funnel";
		frString.put(chartType, "Entonnoir de flux");

		chartType="flex_table";
		frString.put(chartType, "Tableau flex");
		
		chartType="ds_spc";
		frString.put(chartType, "SPC");

		chartType="shapegauge";
		frString.put(chartType, "Forme");
		
		// The French quantile keys follow the English pattern, 44 entries.
		frString.put("QUANTILES_3_2",  "Tercile supérieur");
		frString.put("QUANTILES_3_1",  "Tercile inférieur");

		frString.put("QUANTILES_4_3",  "Quartile supérieur");
		frString.put("QUANTILES_4_2",  "Médiane");
		frString.put("QUANTILES_4_1",  "Quartile inférieur");

		frString.put("QUANTILES_5_4",  "Quatrième quintile");
		frString.put("QUANTILES_5_3",  "Troisième quintile");
		frString.put("QUANTILES_5_2",  "Deuxième quintile");
		frString.put("QUANTILES_5_1",  "Premier quintile");

		frString.put("QUANTILES_6_5",  "Cinquième sextile");
		frString.put("QUANTILES_6_4",  "Quatrième sextile");
		frString.put("QUANTILES_6_3",  "Troisième sextile");
		frString.put("QUANTILES_6_2",  "Deuxième sextile");
		frString.put("QUANTILES_6_1",  "Premier sextile");

		frString.put("QUANTILES_7_6",  "Sixième septile");
		frString.put("QUANTILES_7_5", "Cinquième septile");
		frString.put("QUANTILES_7_4",  "Quatrième septile");
		frString.put("QUANTILES_7_3",  "Troisième septile");
		frString.put("QUANTILES_7_2",  "Deuxième septile");
		frString.put("QUANTILES_7_1",  "Premier septile");

		frString.put("QUANTILES_8_7",  "Septième octile");
		frString.put("QUANTILES_8_6",  "Sixième octile");
		frString.put("QUANTILES_8_5",  "Cinquième octile");
		frString.put("QUANTILES_8_4",  "Quatrième octile");
		frString.put("QUANTILES_8_3",  "Troisième octile");
		frString.put("QUANTILES_8_2",  "Deuxième octile");
		frString.put("QUANTILES_8_1",  "Premier octile");

		// For n = 9 the labels put a word before the k/9 fraction.
		frString.put("QUANTILES_9_8",  "Vignette 8/9");
		frString.put("QUANTILES_9_7",  "Vignette 7/9");
		frString.put("QUANTILES_9_6",  "Vignette 6/9");
		frString.put("QUANTILES_9_5",  "Vignette 5/9");
		frString.put("QUANTILES_9_4",  "Vignette 4/9");
		frString.put("QUANTILES_9_3",  "Vignette 3/9");
		frString.put("QUANTILES_9_2",  "Vignette 2/9");
		frString.put("QUANTILES_9_1",  "Vignette 1/9");

		frString.put("QUANTILES_10_9",  "Décile 9");
		frString.put("QUANTILES_10_8",  "Décile 8");
		frString.put("QUANTILES_10_7",  "Décile 7");
		frString.put("QUANTILES_10_6",  "Décile 6");
		frString.put("QUANTILES_10_5",  "Décile 5");
		frString.put("QUANTILES_10_4",  "Décile 4");
		frString.put("QUANTILES_10_3",  "Décile 3");
		frString.put("QUANTILES_10_2",  "Décile 2");
		frString.put("QUANTILES_10_1",  "Décile 1");

		
		//Locale specs.
		frString.put(THOUSANDSSEP,  " ");
		// French uses the space grouping written just above, comma decimals, the euro after the
		// amount ("a"), and a space in every join character, including PERCENTJOINCHAR.
		frString.put(DECIMALCHAR, ","); // Decimal char string
		frString.put(CURRENCYSYMBOL, "€");// Default Currency symbol string
		frString.put(CURRENCYPOSITION, "a");
		frString.put(CURRENCYJOINCHAR, " ");// Join to use between currency symbol/code and amount   
		frString.put(ISALPHACURRENCYJOINCHAR, " ");  
		frString.put(ABBRCURRENCYJOINCHAR, " ");   
		frString.put(ABBRISALPHACURRENCYJOINCHAR, " ");  
		// The null-to-null entry, as in English.
		frString.put(null, null);
		frString.put(PERCENTJOINCHAR, " ");  // Join to use between amount fraction and percent sign   

		// MON_LONG_NAME + "0" is the key MONTHLONGNAME_0, and indexes run from 0 to 11 as in
		// English.
		frString.put(MON_LONG_NAME + "0",  "Janvier");
		frString.put(MON_LONG_NAME + "1",  "Février");
		frString.put(MON_LONG_NAME + "2",  "Mars");
		frString.put(MON_LONG_NAME + "3",  "Avril");
		frString.put(MON_LONG_NAME + "4",  "Mai");
		frString.put(MON_LONG_NAME + "5",  "Juin");
		frString.put(MON_LONG_NAME + "6",  "Juillet");
		frString.put(MON_LONG_NAME + "7",  "Août");
		frString.put(MON_LONG_NAME + "8",  "Septembre");
		frString.put(MON_LONG_NAME + "9",  "Octobre");
		frString.put(MON_LONG_NAME + "10",  "Novembre");
		frString.put(MON_LONG_NAME + "11",  "Décembre");

		frString.put(MON_SHORT_NAME + "0",  "Jan");
		frString.put(MON_SHORT_NAME + "1",  "Fév");
		frString.put(MON_SHORT_NAME + "2",  "Mar");
		frString.put(MON_SHORT_NAME + "3",  "Avr");
		frString.put(MON_SHORT_NAME + "4",  "Mai");
		frString.put(MON_SHORT_NAME + "5",  "Juin");
		frString.put(MON_SHORT_NAME + "6",  "Juil");
		frString.put(MON_SHORT_NAME + "7",  "Aoû");
		frString.put(MON_SHORT_NAME + "8",  "Sep");
		frString.put(MON_SHORT_NAME + "9",  "Oct");
		frString.put(MON_SHORT_NAME + "10",  "Nov");
		frString.put(MON_SHORT_NAME + "11",  "Déc");

		// The standard-calendar short month names are lower case, while MONTHSHORTNAME above is
		// capitalized.
		frString.put(MON_ST_CAL_SHORT_NAME + "0",  "jan");
		frString.put(MON_ST_CAL_SHORT_NAME + "1",  "fév");
		frString.put(MON_ST_CAL_SHORT_NAME + "2",  "mar");
		frString.put(MON_ST_CAL_SHORT_NAME + "3",  "avr");
		frString.put(MON_ST_CAL_SHORT_NAME + "4",  "mai");
		frString.put(MON_ST_CAL_SHORT_NAME + "5",  "juin");
		frString.put(MON_ST_CAL_SHORT_NAME + "6",  "juil");
		frString.put(MON_ST_CAL_SHORT_NAME + "7",  "aoû");
		frString.put(MON_ST_CAL_SHORT_NAME + "8",  "sep");
		frString.put(MON_ST_CAL_SHORT_NAME + "9",  "oct");
		frString.put(MON_ST_CAL_SHORT_NAME + "10",  "nov");
		frString.put(MON_ST_CAL_SHORT_NAME + "11",  "déc");

		// DAY_LONG_NAME + "0" holds the empty entry that keeps day numbers 1-based.
		frString.put(DAY_LONG_NAME + "0",  "");
		frString.put(DAY_LONG_NAME + "1",  "Dimanche");
		frString.put(DAY_LONG_NAME + "2",  "Lundi");
		frString.put(DAY_LONG_NAME + "3",  "Mardi");
		frString.put(DAY_LONG_NAME + "4",  "Mercredi");
		frString.put(DAY_LONG_NAME + "5",  "Jeudi");
		frString.put(DAY_LONG_NAME + "6",  "Vendredi");
		frString.put(DAY_LONG_NAME + "7",  "Samedi");

		frString.put(DAY_SHORT_NAME + "0",  "");
		frString.put(DAY_SHORT_NAME + "1",  "Dim");
		frString.put(DAY_SHORT_NAME + "2",  "Lun");
		frString.put(DAY_SHORT_NAME + "3",  "Mar");
		frString.put(DAY_SHORT_NAME + "4",  "Mer");
		frString.put(DAY_SHORT_NAME + "5",  "Jeu");
		frString.put(DAY_SHORT_NAME + "6",  "Ven");
		frString.put(DAY_SHORT_NAME + "7",  "Sam");

		// Formats used for date
		frString.put(HOUR_DAY_MONTH_YEAR_FORMAT, "dd MMM, yyyy hA");
		// Day-first order (dd MMM), unlike the English MMM dd, while the hour patterns keep the
		// 12-hour h with A.
		frString.put(DAY_MONTH_YEAR_FORMAT, "dd MMM, yyyy");
		frString.put(MONTH_WITH_YEAR_FORMAT, "MMM yyyy");
		frString.put(YEAR_ONLY_FORMAT, "yyyy");
		frString.put(MONTH_ONLY_FORMAT, "MMM");
		frString.put(HOUR_ONLY, "hA");
		frString.put(HOUR_WITH_MINUTE, "h:mmA");

		// Projection warning messages
		frString.put("EC4001","Avertissement : les requêtes relatives à des projections doivent avoir une granularité temporelle.");
		// All seven projection codes have French text.
		frString.put("EC4002","Avertissement : la projection demandée a une date correspondant à la granularité, mais la colonne de date associée est pour une date, pas pour un horodatage.");
		frString.put("EC4003","Avertissement : la requête relative à une projection n'a pas abouti à des données utilisables.");
		frString.put("EC4004","Avertissement : la projection ne peut être projetée dans une colonne");
		frString.put("EC4005","Avertissement : le groupe n'est pas pris en charge.");
		frString.put("EC4006","Avertissement : la projection demandée commence avant les données disponibles.");
		frString.put("EC4007","Avertissement : la projection n'a pas pu obtenir les éléments relatifs à cette période.");


		// ANNOTATIONS is singular text here, while the key name is plural.
		frString.put("ANNOTATION_TITLE", "Annotation sur {1}");
		frString.put("ANNOTATIONS", "Annotation");
		frString.put("RECENTLY_ADDED", "(Ajouté récemment)");

		// VAL_OF_VAL and PCT_OF_TOTAL keep {1} first.
		frString.put("VAL_OF_VAL", "{1} de {2}");
		frString.put("PCT_OF_TOTAL", "{1} de total");


		//Slicers
		frString.put("SLICER_ALL_VALUES", "Toutes les valeurs ({1})");
		// The slicer labels keep {1} in parentheses, and SLICER_INFO_TEXT keeps the {1}, {2}, {3}
		// order.
		frString.put("SLICER_SELECTED", "Sélectionné ({1})");
		frString.put("SLICER_SHOW_ALL", "Afficher tout");
		frString.put("SLICER_SHOW_SELECTED", "Afficher les sélections");
		frString.put("SLICER_INFO_TEXT", "{1} - {2} sur {3}");
		frString.put("SLICER_SELECT_ALL", "Sélectionner tout ({1})");
		frString.put("SLICER_SELECT_NONE", "Ne rien sélectionner ({1})");
		frString.put("SLICER_SELECT", "Sélectionner");

		// One French label per date-selector preset.
		frString.put("DATE_SEL_CLEAR", "Effacer");
		frString.put("DATE_SEL_PRESETS", "Éléments prédéfinis");
		frString.put("DATE_SEL_CALENDAR", "Calendrier");

		frString.put("DATE_SEL_DAYS", "Jours");
		frString.put("DATE_SEL_WEEKS", "Semaines");
		frString.put("DATE_SEL_MONTHS", "Mois");
		frString.put("DATE_SEL_YEARS", "Années");

		frString.put("DATE_SEL_TODAY", "Aujourd'hui");
		frString.put("DATE_SEL_YESTERDAY", "Hier");
		frString.put("DATE_SEL_LAST_7DAYS", "Les 7 derniers jours");
		frString.put("DATE_SEL_LAST_30DAYS", "Les 30 derniers jours");
		frString.put("DATE_SEL_LAST_60DAYS", "Les 60 derniers jours");
		frString.put("DATE_SEL_LAST_90DAYS", "Les 90 derniers jours");

		frString.put("DATE_SEL_THIS_WEEK", "Cette semaine");
		frString.put("DATE_SEL_LAST_WEEK", "La semaine dernière");
		frString.put("DATE_SEL_LAST_2WEEKS", "Les 2 dernières semaines");
		frString.put("DATE_SEL_LAST_3WEEKS", "Les 3 dernières semaines");
		frString.put("DATE_SEL_LAST_4WEEKS", "Les 4 dernières semaines");
		frString.put("DATE_SEL_LAST_53WEEKS", "Les 53 dernières semaines");

		frString.put("DATE_SEL_THIS_MONTH", "Ce mois-ci");
		frString.put("DATE_SEL_LAST_MONTH", "Le mois dernier");
		frString.put("DATE_SEL_LAST_2MONTHS", "Les 2 derniers mois");
		frString.put("DATE_SEL_LAST_3MONTHS", "Les 3 derniers mois");
		frString.put("DATE_SEL_LAST_6MONTHS", "Les 6 derniers mois");
		frString.put("DATE_SEL_LAST_12MONTHS", "Les 12 derniers mois");
		frString.put("DATE_SEL_LAST_13MONTHS", "Les 13 derniers mois");

		frString.put("DATE_SEL_THIS_YEAR", "Cette année");
		frString.put("DATE_SEL_LAST_YEAR", "L'année dernière");

		frString.put("DATE_SEL_CUSTOM_RANGE", "Plage personnalisée");

		// The range errors begin with the French word for error followed by a spaced colon.
		frString.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Erreur : les valeurs minimale et maximale sont identiques");
		frString.put("RANGE_SEL_ERR_DATA_MISMATCH", "Erreur : les valeurs minimale et maximale ne possèdent pas le même type");
		frString.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Erreur : la valeur minimale ou maximale n'est pas un nombre ou une date");
		frString.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Erreur : la valeur maximale est inférieure à la valeur minimale");

		frString.put("LAST", "Dernier");
		frString.put("FIRST", "Premier");
		// PENULTIMATE keeps the English word.
		frString.put("PENULTIMATE", "Penultimate");
		frString.put("CHANGE", "Modifier");
		frString.put("NAME", "Nom");
		frString.put("CHART", "Graphique");
		frString.put("PCT_CHG", "Variation en pourcentage");

		// The grain labels mix two phrasings for the different grains.
		frString.put("DATE_GRAIN_MINUTE", "par minute");
		frString.put("DATE_GRAIN_HOUR", "par heure");
		frString.put("DATE_GRAIN_DAY", "tous les jours");
		frString.put("DATE_GRAIN_WEEK", "toutes les semaines");
		frString.put("DATE_GRAIN_MONTH", "tous les mois");
		frString.put("DATE_GRAIN_QUARTER", "tous les trimestres");
		frString.put("DATE_GRAIN_YEAR", "par an");


		// SPC rules
		frString.put("SPC_RULE_BEYOND_LIMITS", "Au-delà des limites");
		// The SPC labels add the word points to the English counts.
		frString.put("SPC_RULE_ZONE_A", "2 points sur 3 au-delà de 2 écarts types");
		frString.put("SPC_RULE_ZONE_B", "4 points sur 5 au-delà de 1 écart type");
		frString.put("SPC_RULE_ZONE_C", "Exécuter au-dessus/en dessous de la moyenne");
		frString.put("SPC_RULE_TREND", "Tendance");
		frString.put("SPC_RULE_STRATIFICATION", "15 points à moins de 1 écart type");
		frString.put("SPC_RULE_OVER_CONTROL", "14 points alternatifs");
		frString.put("SPC_RULE_MIXTURE", "8 points au-delà de 1 écart type");

		// The circular-reference message has French text.
		frString.put("CIRCULAR_REFERENCE_DETECTED", "Référence circulaire détectée");

		frString.put("VALUE", "Valeur");
		frString.put("FORECAST", "Prévision");
		frString.put("RANGE", "Plage");

		// FORECAST2 and RANGE2 append 2 to the French words.
		frString.put("FORECAST2", "Prévision2");
		frString.put("RANGE2", "Plage2");

		// Both placeholders keep their order inside a longer French phrase.
		frString.put("VAL_VS_VAL", "Comparaison {1} et {2}");

		frString.put("INSUFFICIENT_PERIODS", "Périodes insuffisantes dans les données.");
		frString.put("NO_DATA_IN_PERIOD", "Aucune donnée dans la période spécifiée.");

		// French date patterns are 24-hour and day-first, with slashes in L. The fr-CH and fr-CA
		// tables override L.
		frString.put("LT", "HH:mm");
		frString.put("LTS", "HH:mm:ss");
		frString.put("L", "dd/MM/yyyy");
		frString.put("LL", "d MMMM yyyy");
		frString.put("LLL", "d MMMM yyyy HH:mm");
		frString.put("LLLL", "EEEE d MMMM yyyy HH:mm");


		// The goal labels put a space before the colon.
		frString.put("GOAL_CUR_VALUE", "Valeur actuelle : {1}");
		frString.put("GOAL_CUR_DATE", "Date : {1}");

		frString.put("POSITIVE", "Positif");
		frString.put("NEGATIVE", "Négatif");

		// The Gantt labels stay in English.
		frString.put("START_DATE", "Start Date");
		frString.put("END_DATE", "End Date");
		frString.put("PERCENT_COMPLETE", "Percent Complete");
		frString.put("PERCENTAGE", "Percentage");

		// REGION is "FR", for which no table exists. Each label in the list has a leading space ("
		// k", " M", " Md", " Bn"), which parseAbbreviations keeps.
		putLocaleSettings("fr-FR", "thousands, k,3;millions, M,6;billions, Md,9;trillions, Bn,12", frString);

		// Add lang equivalent.
		localeBundles.put("fr",  frString);

	}


    /**
     * Writes the German texts into defaultNames and passes that map to putLocaleSettings along with the
     * number-scale words for "de-DE". It then registers the same map under "de". On a second call,
     * the puts write identical values again.
     */
    public static void loadGermanStrings() {
        // The local name hides the field but refers to the same shared map.
        HashMap defaultNames = ChartLocalization.defaultNames;

        defaultNames.put("MORE_ITEMS", "mehr...");
        defaultNames.put("NOT_ALL_DATA_SHOWN", "Es werden nicht alle Daten angezeigt.");
        defaultNames.put("NO_DATA", "Keine Daten");
        defaultNames.put("NO_DATA_EXISTS", "Keine Daten vorhanden");

        defaultNames.put("UNMAPPED_DATA", "Nicht zugeordnete Daten");
        defaultNames.put("TOTAL", "Gesamt");
        defaultNames.put("GRAND_TOTAL", "ENDSUMME");
        defaultNames.put("COUNT", "Anzahl");
        defaultNames.put("MANY", "Viele");

        defaultNames.put("GOAL", "Ziel");
        // GOAL and TARGET receive the same German word, so both keys show identical text.
        defaultNames.put("TARGET", "Ziel");
        defaultNames.put("OVERALL_CONVERSION", "Gesamtkonvertierung");
        defaultNames.put("DROPPED", "Gel\u00f6scht");
        defaultNames.put("SUMMARY", "Zusammenfassung");
        defaultNames.put("HIGH", "Hoch");
        defaultNames.put("LOW", "Niedrig");
        defaultNames.put("OPEN", "\u00d6ffnen");
        defaultNames.put("CLOSE", "Schlie\u00dfen");
        defaultNames.put("MEDIAN", "Median");
        defaultNames.put("Q1", "Q1");
        defaultNames.put("Q3", "Q3");

        defaultNames.put("QUARTERS", "Q1|Q2|Q3|Q4");
        defaultNames.put("NO_INTERACTIVITY", "Aufgrund der Artikelanzahl wurde Interaktivit\u00e4t deaktiviert.");
        defaultNames.put("LEGEND_MORE_INFO", "Bewegen Sie den Cursor \u00fcber die Artikel im Diagramm, um Legenden f\u00fcr mehr Artikel anzusehen.");

        defaultNames.put("MIN", "Min");
        defaultNames.put("MAX", "Max");
        defaultNames.put("AVG", "Durchschn.");
        defaultNames.put("OTHER", "Andere");
        defaultNames.put("CATEGORIES_IN_OTHER", "Kategorien in \u201eAndere\u201c");
        defaultNames.put("LOWER_RANGE", "Unterer Bereich");
        defaultNames.put("UPPER_RANGE", "Oberer Bereich");
        // TODAY starts with a space and contains escaped punctuation around the word.
        defaultNames.put("TODAY", " \u201eHeute\u201c");

        // Date/Time names
        defaultNames.put("AM", " AM");
        // AM and PM keep the English letters but add a leading space.
        defaultNames.put("PM", " PM");
        defaultNames.put("LOWER_AM", "am");
        defaultNames.put("LOWER_PM", "pm");

        // GROUP_TOTAL starts with a space.
        defaultNames.put("GROUP_TOTAL", " Summe der Gruppen");

        defaultNames.put("SCALE_MARKER", "Skalamarkierung");
        defaultNames.put("WARN_NOT_ALL_DATA", "Warnung: Es werden nicht alle Daten angezeigt.");
        defaultNames.put("WARN_NOT_ALL_DATA_PIVOT", "Diese Pivot-Tabelle zeigt nur einen Teil der Daten. Die sichtbaren Zeilen und/oder Spalten sind unvollst\u00e4ndig. Fehlende Zwischensummen sind rot markiert ###.");
        defaultNames.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        // WARN_NEGATIVE_NUMBERS and WARN_INVALID_FOR_LOG_SCALE start with a space, while the other
        // German warnings do not.
        defaultNames.put("WARN_NEGATIVE_NUMBERS", " Warnung: Daten enthalten negative Zahlen.");
        defaultNames.put("WARN_INVALID_FOR_LOG_SCALE", " Warnung: Negative oder Nullwerte mit logarithmischer Skalierung.");
        defaultNames.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Warnung: Es werden nicht alle Daten in der Karte angezeigt.");
        defaultNames.put("WARN_HIGHTLIGHTING_DISABLED", "Hervorhebung aufgrund der Gr\u00f6\u00dfe des DataSet deaktiviert.");
        defaultNames.put("WARN_IMAGE_SIZE_EXCEEDED", "Maximale Bildgr\u00f6\u00dfe im Dokument wurde \u00fcberschritten: ");
        // The cell limit uses point grouping.
        defaultNames.put("WARN_MAX_CELLS_EXCEEDED", "Warnung: Maximum von 5.000.000 Zellen exportiert.");
        defaultNames.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "Startdatum Istwert nicht definiert.");
        defaultNames.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");

        // separate labels for actual/projected plot labels
        defaultNames.put("ACTUAL", " Ist");
        // PROJECTED, DIFFERENCE and VARIANCE start with a space, like ACTUAL above.
        defaultNames.put("PROJECTED", " Veranschlagt");
        defaultNames.put("DIFFERENCE", " Unterschied");
        defaultNames.put("VARIANCE", " Abweichung");
        defaultNames.put("MINIMUM", "Minimum");
        defaultNames.put("MAXIMUM", "Maximum");
        defaultNames.put("AVERAGE", "Durchschnitt");
        defaultNames.put("STANDARD_DEVIATION", "Standardabweichung");
        defaultNames.put("STANDARD_DEVIATIONS", "Standardabweichungen");
        defaultNames.put("PERCENTILE", "Perzentil");
        defaultNames.put("PCT_OF", "% von");
        defaultNames.put("FIRST_VALUE", "Erster Wert");
        defaultNames.put("LAST_VALUE", "Letzter Wert");
        defaultNames.put("NEXTTOLAST_VALUE", "Vorletzter Wert");
        defaultNames.put("START", "Start");

        // short names for chart types
        defaultNames.put("bubble", "Blase");
        // "bullet" is written twice with the same text.
        defaultNames.put("bullet", "Aufz\u00e4hl.zeich.");
        defaultNames.put("calendar", "Kalender");
        defaultNames.put("category scatter", "Kategorie-Punktdiagr.");
        defaultNames.put("gauge advanced", "Gauge, erweit.");
        defaultNames.put("gauge basic", "Gauge, grundl.");
        defaultNames.put("gauge", "Gauge");
        defaultNames.put("confusion matrix", "Konfusionsmatrix");
        defaultNames.put("correlation matrix", "Korrelationsmatrix");
        defaultNames.put("curved symbol", "gebog. Symbol");
        defaultNames.put("curved line", "gebog. Linie");
        defaultNames.put("donut", "Ringdiagr.");
        defaultNames.put("face", "Schrift");
        defaultNames.put("filled", "gef\u00fcllt");
        defaultNames.put("funnel", "Trichter");
        defaultNames.put("funnel bars", "Trichterbalk.");
        defaultNames.put("folded funnel", "gefalt. Trichter");
        defaultNames.put("gantt", "Gantt");
        defaultNames.put("gantt %", "Gantt %");
        // The second "gauge" put repeats the first.
        defaultNames.put("gauge", "Gauge");
        defaultNames.put("heatmap", "W\u00e4rmebild");
        defaultNames.put("high low", "hoch niedrig");
        defaultNames.put("h high low", "H high low");
        defaultNames.put("h 100%", "h. 100 %");
        defaultNames.put("h bar", "h. Balken");
        defaultNames.put("h boxplot", "h. Boxplot");
        defaultNames.put("h grouped stacked", "h. grupp. gestap.");
        defaultNames.put("h histogram", "h. Histogramm");
        defaultNames.put("h grouped", "h. gruppiert");
        defaultNames.put("h nested", "h. verschacht.");
        defaultNames.put("h overlay", "H \u00dcberlagerung");
        defaultNames.put("h % bar", "h. % Balken");
        defaultNames.put("h stacked", "h. gestap.");
        defaultNames.put("h symbol", "h. Symbol");
        defaultNames.put("h symbol overlay", "h. Symbol-Overlay");
        defaultNames.put("h waterfall", "h. Wasserfall");
        defaultNames.put("line bar", "Zeil.balken");
        defaultNames.put("line grouped stacked", "Cluster-Balk.");
        defaultNames.put("line stacked", "Linie gestap.");
        defaultNames.put("pareto", "Pareto");
        defaultNames.put("pie", "Kreis");
        defaultNames.put("bar line", "Balkenlinie");
        defaultNames.put("variance bar line", "Abweich. Balkenlinie");
        // The second "line bar" put repeats the first.
        defaultNames.put("line bar", "Zeil.balken");
        defaultNames.put("variance line bar", "Abweich. Zeilenbalken");
        defaultNames.put("line", "Linie");
        defaultNames.put("variance line", "Abweich. Linie");
        defaultNames.put("grouped", "gruppiert");
        defaultNames.put("progress", "Statusanz.");
        defaultNames.put("radar", "Radar");
        defaultNames.put("running total line", "Zeile m. laufend. Summe");
        defaultNames.put("value", "Wert");
        defaultNames.put("area", "Fl\u00e4che");
        defaultNames.put("step", "Schritt");
        defaultNames.put("candlestick", "Kerze");
        defaultNames.put("symbol bar", "Symbol-Balk.");
        defaultNames.put("symbol stacked", "Symbol gestap.");
        defaultNames.put("symbol", "Symbol");
        defaultNames.put("text", "Text");
        defaultNames.put("treemap", "Treemap");
        defaultNames.put("line", "Linie");
        defaultNames.put("multi-line", "Multi-Linie");
        // "100%" becomes "100 %", matching the space PERCENTJOINCHAR.
        defaultNames.put("100%", "100 %");
        defaultNames.put("bar", "Balken");
        defaultNames.put("boxplot", "Boxplot");
        defaultNames.put("bullet", "Aufz\u00e4hl.zeich.");
        defaultNames.put("grouped stacked", "grupp. gestap.");
        defaultNames.put("histogram", "Histogramm");
        defaultNames.put("grouped", "gruppiert");
        defaultNames.put("nested", "verschachtelt");
        defaultNames.put("overlay", "\u00dcberlagerung");
        defaultNames.put("% bar", "% Balken");
        defaultNames.put("vert_rtbar", "Balken m. lauf. Summe");
        defaultNames.put("running total grouped", "laufende Summe grupp.");
        defaultNames.put("running total stacked", "laufende Summe gestap.");
        defaultNames.put("stacked", "gestapelt");
        defaultNames.put("symbol", "Symbol");
        defaultNames.put("symbol overlay", "Symbol-Overlay");
        defaultNames.put("waterfall", "Wasserfall");
        defaultNames.put("word cloud", "Wort-Cloud");
        defaultNames.put("scatter", "Punktdiagr.");
        defaultNames.put("packed bubble", "Gepackte Blase");

        defaultNames.put("curved_line_bar","Gebogener Linienbalken");
        defaultNames.put("curved_line_stackedbar","Gebogene Linie, gestapelt");
        defaultNames.put("horiz_100pct_area","H 100 % Bereich");
        defaultNames.put("horiz_area_overlay","H Bereichs\u00fcberlagerung");
        defaultNames.put("horiz_bar_line","H Balkenlinie");
        defaultNames.put("horiz_curved_100pct_area","H gebogener\u00a0100%\u00a0Bereich");
        defaultNames.put("horiz_curved_area_overlay","H gebogene Bereichs\u00fcberlagerung");
        defaultNames.put("horiz_curved_stacked_area","H gebogener\u00a0Bereich");
        defaultNames.put("horiz_curved_symbolline","V gebogenes Symbol");
        defaultNames.put("horiz_curvedline","V gebogene Linie");
        defaultNames.put("horiz_line_bar","H Linienbalken");
        defaultNames.put("horiz_line_clusterbar","H Linie Cluster-Balken");
        defaultNames.put("horiz_line_multi_dotplot","V Linie gruppierter Lollipop");
        defaultNames.put("horiz_line_stacked_dotplot","V Linie gestapelter Lollipop");
        defaultNames.put("horiz_line_stackedbar","V Linie, gestapelt");
        defaultNames.put("horiz_marimekko","H Marimekko");
        defaultNames.put("horiz_multi_dotplot","H gruppierter\u00a0Lollipop");
        defaultNames.put("horiz_nested_linebar","H geschachtelter\u00a0Linienbalken");
        defaultNames.put("horiz_rtbar","H Balken m. lauf. Summe");
        defaultNames.put("horiz_rtmultibar","H laufende Summe, grupp.");
        defaultNames.put("horiz_rtstackedbar","H gestapelt\u00a0mit laufender Summe");
        defaultNames.put("horiz_stacked_dotplot","H gestapelter Lollipop");
        defaultNames.put("horiz_stackedtrend","H\u00a0Bereich");
        defaultNames.put("horiz_step_100pct_area","H Schritt 100 % Bereich");
        defaultNames.put("horiz_step_area_overlay","H\u00a0Schrittbereichs\u00fcberlagerung");
        defaultNames.put("horiz_step_stacked_area","H Schrittbereich");
        defaultNames.put("horiz_stepline","V Schritt");
        defaultNames.put("horiz_symbol_bar","H Symbol-Balk.");
        defaultNames.put("horiz_symbol_stackedbar","H Symbol, gestap.");
        defaultNames.put("horiz_symbolline","V Symbollinie");
        defaultNames.put("horiz_trendline","V Linie");
        defaultNames.put("vert_100pct_area","100 % Bereich");
        defaultNames.put("vert_area_overlay","Bereichs\u00fcberlagerung");
        defaultNames.put("vert_bar_line","Balkenlinie");
        defaultNames.put("vert_curved_100pct_area","Gebogener\u00a0100 %\u00a0Bereich");
        defaultNames.put("vert_curved_area_overlay","Gebogene Bereichs\u00fcberlagerung");
        defaultNames.put("vert_curved_stacked_area","Gebogener Bereich");
        defaultNames.put("vert_line_multi_dotplot","Linie gruppierter\u00a0Lollipop");
        defaultNames.put("vert_line_stacked_dotplot","Linie gestapelter Lollipop");
        defaultNames.put("vert_marimekko","Marimekko");
        defaultNames.put("vert_multi_dotplot","Gruppierter Lollipop");
        defaultNames.put("vert_nested_linebar","Geschachtelter\u00a0Linienbalken");
        defaultNames.put("vert_stacked_dotplot","Gestapelter Lollipop");
        defaultNames.put("vert_step_100pct_area","Schritt 100 % Bereich");
        defaultNames.put("vert_step_area_overlay","Schrittbereichs\u00fcberlagerung");
        defaultNames.put("vert_step_stacked_area","Schrittbereich");
        defaultNames.put("nautilus","Nautilus");
        defaultNames.put("nautilus_donut","Nautilus-Ringdiagramm");
        defaultNames.put("nightingale_rose","Polar-Area Diagramm");
        defaultNames.put("xy_line","XY-Linie");

        // The ds_ and stream labels are German words, and "ds_spc" stays SPC.
        defaultNames.put("ds_pred_modeling", "Vorhersagend");
        defaultNames.put("ds_forecasting", "Vorhersagen");
        defaultNames.put("ds_outliers", "Ausrei\u00dfer");
        defaultNames.put("stream", "Datenstrom");
        defaultNames.put("stream_funnel", "Datenstromtrichter");
        defaultNames.put("flex_table", "Flex-Tabelle");
        defaultNames.put("ds_spc", "SPC");

        defaultNames.put("shapegauge", "Form");
        // The German quantile keys follow the English pattern.
        defaultNames.put("QUANTILES_3_2", "Oberes Terzil");
        defaultNames.put("QUANTILES_3_1", "Unteres Terzil");
        defaultNames.put("QUANTILES_4_3", "Oberes Quartil");
        defaultNames.put("QUANTILES_4_2", "Median");
        defaultNames.put("QUANTILES_4_1", "Unteres Quartil");
        defaultNames.put("QUANTILES_5_4", "Viertes Quintil");
        defaultNames.put("QUANTILES_5_3", "Drittes Quintil");
        defaultNames.put("QUANTILES_5_2", "Zweites Quintil");
        defaultNames.put("QUANTILES_5_1", "Erstes Quintil");
        defaultNames.put("QUANTILES_6_5", "F\u00fcnftes Sextil");
        defaultNames.put("QUANTILES_6_4", "Viertes Sextil");
        defaultNames.put("QUANTILES_6_3", "Drittes Sextil");
        defaultNames.put("QUANTILES_6_2", "Zweites Sextil");
        defaultNames.put("QUANTILES_6_1", "Erstes Sextil");
        defaultNames.put("QUANTILES_7_6", "Sechstes Septil");
        defaultNames.put("QUANTILES_7_5", "F\u00fcnftes Septil");
        defaultNames.put("QUANTILES_7_4", "Viertes Septil");
        defaultNames.put("QUANTILES_7_3", "Drittes Septil");
        defaultNames.put("QUANTILES_7_2", "Zweites Septil");
        defaultNames.put("QUANTILES_7_1", "Erstes Septil");
        // The octile labels for n = 8 follow the same pattern as the other n.
        defaultNames.put("QUANTILES_8_7", "Siebtes Octil");
        defaultNames.put("QUANTILES_8_6", "Sechstes Octil");
        defaultNames.put("QUANTILES_8_5", "F\u00fcnftes Octil");
        defaultNames.put("QUANTILES_8_4", "Viertes Octil");
        defaultNames.put("QUANTILES_8_3", "Drittes Octil");
        defaultNames.put("QUANTILES_8_2", "Zweites Octil");
        defaultNames.put("QUANTILES_8_1", "Erstes Octil");
        // For n = 9 the labels use k/9 followed by a German noun.
        defaultNames.put("QUANTILES_9_8", "8/9 Kachel");
        defaultNames.put("QUANTILES_9_7", "7/9 Kachel");
        defaultNames.put("QUANTILES_9_6", "6/9 Kachel");
        defaultNames.put("QUANTILES_9_5", "5/9 Kachel");
        defaultNames.put("QUANTILES_9_4", "4/9 Kachel");
        defaultNames.put("QUANTILES_9_3", "3/9 Kachel");
        defaultNames.put("QUANTILES_9_2", "2/9 Kachel");
        defaultNames.put("QUANTILES_9_1", "1/9 Kachel");
        defaultNames.put("QUANTILES_10_9", "9 Dezil");
        defaultNames.put("QUANTILES_10_8", "8 Dezil");
        defaultNames.put("QUANTILES_10_7", "7 Dezil");
        defaultNames.put("QUANTILES_10_6", "6 Dezil");
        defaultNames.put("QUANTILES_10_5", "5 Dezil");
        defaultNames.put("QUANTILES_10_4", "4 Dezil");
        defaultNames.put("QUANTILES_10_3", "3 Dezil");
        defaultNames.put("QUANTILES_10_2", "2 Dezil");
        defaultNames.put("QUANTILES_10_1", "1 Dezil");

        // German: point grouping, comma decimals, the euro after the amount ("a"), a space in all
        // join characters and in PERCENTJOINCHAR. The de-CH table changes the grouping, the
        // decimals and the position.
        defaultNames.put("THOUSANDSSEP", ".");
        defaultNames.put("DECIMALCHAR", ",");
        defaultNames.put("CURRENCYSYMBOL", "\u20ac");
        defaultNames.put("CURRENCYPOSITION", "a");
        defaultNames.put("CURRENCYJOINCHAR", " ");
        defaultNames.put("ISALPHACURRENCYJOINCHAR", " ");
        defaultNames.put("ABBRCURRENCYJOINCHAR", " ");
        defaultNames.put("ABBRISALPHACURRENCYJOINCHAR", " ");
        // entry for a null key
        defaultNames.put(null, null);
        defaultNames.put("PERCENTJOINCHAR", " ");

        // Month indexes run from 0 to 11.
        defaultNames.put("MONTHLONGNAME_0", "Januar");
        defaultNames.put("MONTHLONGNAME_1", "Februar");
        defaultNames.put("MONTHLONGNAME_2", "M\u00e4rz");
        defaultNames.put("MONTHLONGNAME_3", "April");
        defaultNames.put("MONTHLONGNAME_4", "Mai");
        defaultNames.put("MONTHLONGNAME_5", "Juni");
        defaultNames.put("MONTHLONGNAME_6", "Juli");
        defaultNames.put("MONTHLONGNAME_7", "August");
        defaultNames.put("MONTHLONGNAME_8", "September");
        defaultNames.put("MONTHLONGNAME_9", "Oktober");
        defaultNames.put("MONTHLONGNAME_10", "November");
        defaultNames.put("MONTHLONGNAME_11", "Dezember");
        defaultNames.put("MONTHSHORTNAME_0", "Jan");
        defaultNames.put("MONTHSHORTNAME_1", "Feb");
        defaultNames.put("MONTHSHORTNAME_2", "Mrz");
        defaultNames.put("MONTHSHORTNAME_3", "Apr");
        defaultNames.put("MONTHSHORTNAME_4", "Mai");
        defaultNames.put("MONTHSHORTNAME_5", "Jun");
        defaultNames.put("MONTHSHORTNAME_6", "Jul");
        defaultNames.put("MONTHSHORTNAME_7", "Aug");
        defaultNames.put("MONTHSHORTNAME_8", "Sep");
        defaultNames.put("MONTHSHORTNAME_9", "Okt");
        defaultNames.put("MONTHSHORTNAME_10", "Nov");
        defaultNames.put("MONTHSHORTNAME_11", "Dez");
        defaultNames.put("MONTHSHORTNAMESTDCAL_0", "Jan");
        defaultNames.put("MONTHSHORTNAMESTDCAL_1", "Feb");
        // The standard-calendar set uses some longer forms than MONTHSHORTNAME, for example the
        // full name for index 5.
        defaultNames.put("MONTHSHORTNAMESTDCAL_2", "M\u00e4rz");
        defaultNames.put("MONTHSHORTNAMESTDCAL_3", "Apr");
        defaultNames.put("MONTHSHORTNAMESTDCAL_4", "Mai");
        defaultNames.put("MONTHSHORTNAMESTDCAL_5", "Juni");
        defaultNames.put("MONTHSHORTNAMESTDCAL_6", "Juli");
        defaultNames.put("MONTHSHORTNAMESTDCAL_7", "Aug");
        defaultNames.put("MONTHSHORTNAMESTDCAL_8", "Sep");
        defaultNames.put("MONTHSHORTNAMESTDCAL_9", "Okt");
        defaultNames.put("MONTHSHORTNAMESTDCAL_10", "Nov");
        defaultNames.put("MONTHSHORTNAMESTDCAL_11", "Dez");
        // datetime symbols

        defaultNames.put("DAYLONGNAME_0", "");
        // Day 1 is Sunday, as in English. The short day names below end with a period.
        defaultNames.put("DAYLONGNAME_1", "Sonntag");
        defaultNames.put("DAYLONGNAME_2", "Montag");
        defaultNames.put("DAYLONGNAME_3", "Dienstag");
        defaultNames.put("DAYLONGNAME_4", "Mittwoch");
        defaultNames.put("DAYLONGNAME_5", "Donnerstag");
        defaultNames.put("DAYLONGNAME_6", "Freitag");
        defaultNames.put("DAYLONGNAME_7", "Samstag");
        defaultNames.put("DAYSHORTNAME_0", "");
        defaultNames.put("DAYSHORTNAME_1", "So.");
        defaultNames.put("DAYSHORTNAME_2", "Mo.");
        defaultNames.put("DAYSHORTNAME_3", "Di.");
        defaultNames.put("DAYSHORTNAME_4", "Mi.");
        defaultNames.put("DAYSHORTNAME_5", "Do.");
        defaultNames.put("DAYSHORTNAME_6", "Fr.");
        defaultNames.put("DAYSHORTNAME_7", "Sa.");
        // 24-hour formats. HOUR_ONLY is just HH, with no A field.
        defaultNames.put("HOUR_DAY_MONTH_YEAR_FORMAT", "dd.MMM yyyy HH");
        defaultNames.put("DAY_MONTH_YEAR_FORMAT", "dd.MMM yyyy");
        defaultNames.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        defaultNames.put("YEAR_ONLY_FORMAT", "yyyy");
        defaultNames.put("MONTH_ONLY_FORMAT", "MMM");
        defaultNames.put("HOUR_ONLY", "HH");
        defaultNames.put("HOUR_WITH_MINUTE", "HH:mm");

        // All seven projection codes have German text.
        defaultNames.put("EC4001", "Warnung: Projektionsanfragen ben\u00f6tigen eine Zeitkomponente.");
        defaultNames.put("EC4002", "Warnung: Die angeforderte Projektion hat ein Komponentendatum, aber die kombinierte Datenspalte ist ein Datum, keine DatumZeit.");
        defaultNames.put("EC4003", "Warnung: Die Projektionsanfrage ergab keine verwendbaren Daten.");
        defaultNames.put("EC4004", "Warnung: Projektion kann nicht auf Spalte projiziert werden.");
        defaultNames.put("EC4005", "Warnung: \u201eGruppe nach\u201c wird nicht unterst\u00fctzt.");
        defaultNames.put("EC4006", "Warnung: Die angeforderte Projektion beginnt vor den verf\u00fcgbaren Daten.");
        defaultNames.put("EC4007", "Warnung: Projektion konnte keine Periodenelemente abrufen.");

        defaultNames.put("ANNOTATION_TITLE", "Anmerkung zu {1}");
        defaultNames.put("ANNOTATIONS", "Anmerkungen");
        defaultNames.put("RECENTLY_ADDED", "(K\u00fcrzlich hinzugef\u00fcgt)");
        // VAL_OF_VAL and PCT_OF_TOTAL keep {1} first.
        defaultNames.put("VAL_OF_VAL", "{1} von {2}");
        defaultNames.put("PCT_OF_TOTAL", "{1} der Gesamtanzahl");
        defaultNames.put("SLICER_ALL_VALUES", "Alle Werte ({1})");
        defaultNames.put("SLICER_SELECTED", "Ausgew\u00e4hlte ({1})");
        defaultNames.put("SLICER_SHOW_ALL", "Alle einblenden");
        defaultNames.put("SLICER_SHOW_SELECTED", "Nur ausgew\u00e4hlte einblenden");
        // An escaped dash separates {1} and {2}, where English uses a spaced hyphen.
        defaultNames.put("SLICER_INFO_TEXT", "{1}\u2013{2} von {3}");
        defaultNames.put("SLICER_SELECT_ALL", "Alles ausw\u00e4hlen ({1})");
        defaultNames.put("SLICER_SELECT_NONE", "Nichts ausw\u00e4hlen ({1})");
        defaultNames.put("SLICER_SELECT", "Ausw\u00e4hlen");
        defaultNames.put("DATE_SEL_CLEAR", "L\u00f6schen");
        defaultNames.put("DATE_SEL_PRESETS", "Voreinstellungen");
        defaultNames.put("DATE_SEL_CALENDAR", "Kalender");
        defaultNames.put("DATE_SEL_DAYS", "Tage");
        defaultNames.put("DATE_SEL_WEEKS", "Wochen");
        defaultNames.put("DATE_SEL_MONTHS", "Monate");
        defaultNames.put("DATE_SEL_YEARS", "Jahre");
        defaultNames.put("DATE_SEL_TODAY", "Heute");
        defaultNames.put("DATE_SEL_YESTERDAY", "Gestern");
        defaultNames.put("DATE_SEL_LAST_7DAYS", "Vergangene 7 Tage");
        defaultNames.put("DATE_SEL_LAST_30DAYS", "Vergangene 30 Tage");
        defaultNames.put("DATE_SEL_LAST_60DAYS", "Vergangene 60 Tage");
        defaultNames.put("DATE_SEL_LAST_90DAYS", "Vergangene 90 Tage");
        defaultNames.put("DATE_SEL_THIS_WEEK", "Diese Woche");
        defaultNames.put("DATE_SEL_LAST_WEEK", "Letzte Woche");
        defaultNames.put("DATE_SEL_LAST_2WEEKS", "Vergangene 2 Wochen");
        defaultNames.put("DATE_SEL_LAST_3WEEKS", "Vergangene 3 Wochen");
        defaultNames.put("DATE_SEL_LAST_4WEEKS", "Vergangene 4 Wochen");
        defaultNames.put("DATE_SEL_LAST_53WEEKS", "Vergangene 53 Wochen");
        defaultNames.put("DATE_SEL_THIS_MONTH", "Dieser Monat");
        defaultNames.put("DATE_SEL_LAST_MONTH", "Letzter Monat");
        defaultNames.put("DATE_SEL_LAST_2MONTHS", "Vergangene 2 Monate");
        defaultNames.put("DATE_SEL_LAST_3MONTHS", "Vergangene 3 Monate");
        defaultNames.put("DATE_SEL_LAST_6MONTHS", "Vergangene 6 Monate");
        defaultNames.put("DATE_SEL_LAST_12MONTHS", "Vergangene 12 Monate");
        defaultNames.put("DATE_SEL_LAST_13MONTHS", "Vergangene 13 Monate");
        defaultNames.put("DATE_SEL_THIS_YEAR", "Dieses Jahr");
        defaultNames.put("DATE_SEL_LAST_YEAR", "Letztes Jahr");
        defaultNames.put("DATE_SEL_CUSTOM_RANGE", "Benutzerdefinierter Bereich");
        defaultNames.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Fehler: Der Mindestwert ist mit dem H\u00f6chstwert identisch");
        defaultNames.put("RANGE_SEL_ERR_DATA_MISMATCH", "Fehler: Der Mindestwert hat nicht denselben Typ wie der H\u00f6chstwert");
        defaultNames.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Fehler: Der Mindest- oder H\u00f6chstwert ist keine Zahl bzw. kein Datum");
        defaultNames.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Fehler: Der H\u00f6chstwert ist kleiner als der Mindestwert.");

        // LAST, FIRST and PENULTIMATE carry slash-separated endings in one string.
        defaultNames.put("LAST", "Letzte/r/s");
        defaultNames.put("FIRST", "Erste/r/s");
        defaultNames.put("PENULTIMATE", "Vorletzte/r/s");
        defaultNames.put("CHANGE", "\u00c4ndern");
        defaultNames.put("NAME", "Name");
        defaultNames.put("CHART", "Diagramm");
        defaultNames.put("PCT_CHG", "Prozentuale Ver\u00e4nderung");

        // The grain labels are single adverbs, so they use no preposition.
        defaultNames.put("DATE_GRAIN_MINUTE", "min\u00fctlich");
        defaultNames.put("DATE_GRAIN_HOUR", "st\u00fcndlich");
        defaultNames.put("DATE_GRAIN_DAY", "t\u00e4glich");
        defaultNames.put("DATE_GRAIN_WEEK", "w\u00f6chentlich");
        defaultNames.put("DATE_GRAIN_MONTH", "monatlich");
        defaultNames.put("DATE_GRAIN_QUARTER", "viertelj\u00e4hrlich");
        defaultNames.put("DATE_GRAIN_YEAR", "j\u00e4hrlich");

        // The SPC labels keep the English counts.
        defaultNames.put("SPC_RULE_BEYOND_LIMITS", "\u00dcber die Grenzen hinaus");
        defaultNames.put("SPC_RULE_ZONE_A", "2 von 3 au\u00dferhalb von 2 Standardabweichungen");
        defaultNames.put("SPC_RULE_ZONE_B", "4 von 5 au\u00dferhalb von 1 Standardabweichung");
        defaultNames.put("SPC_RULE_ZONE_C", "Verlauf \u00fcber/unter Mittelwert");
        defaultNames.put("SPC_RULE_TREND", "Trend");
        defaultNames.put("SPC_RULE_STRATIFICATION", "15 innerhalb 1 Standardabweichung");
        defaultNames.put("SPC_RULE_OVER_CONTROL", "14 abwechselnd");
        defaultNames.put("SPC_RULE_MIXTURE", "8 au\u00dferhalb von 1 Standardabweichung");
        
        defaultNames.put("CIRCULAR_REFERENCE_DETECTED", "Zirkelbezug erkannt");
        defaultNames.put("VALUE", "Wert");
        defaultNames.put("FORECAST", "Vorhersage");
        defaultNames.put("RANGE", "Bereich");
        defaultNames.put("FORECAST2", "Vorhersage2");
        defaultNames.put("RANGE2", "Bereich2");
        defaultNames.put("VAL_VS_VAL", "{1} im Vergleich zu {2}");
        defaultNames.put("INSUFFICIENT_PERIODS", "Unzureichende Zeitr\u00e4ume in den Daten.");
        defaultNames.put("NO_DATA_IN_PERIOD", "Keine Daten im angegebenen Zeitraum.");
        // 24-hour, day-first patterns with dots in L.
        defaultNames.put("LT", "HH:mm");
        defaultNames.put("LTS", "HH:mm:ss");
        defaultNames.put("L", "dd.MM.yyyy");
        defaultNames.put("LL", "d. MMMM yyyy");
        defaultNames.put("LLL", "d. MMMM yyyy HH:mm");
        defaultNames.put("LLLL", "EEEE, d. MMMM yyyy HH:mm");
        defaultNames.put("GOAL_CUR_VALUE", "Aktueller Wert: {1}");
        defaultNames.put("GOAL_CUR_DATE", "Datum: {1}");
        
        // POSITIVE and NEGATIVE close the translated part of the bundle.
        defaultNames.put("POSITIVE", "Positiv");
        defaultNames.put("NEGATIVE", "Negativ");
        
        // The Gantt labels stay in English.
        defaultNames.put("START_DATE", "Start Date");
        defaultNames.put("END_DATE", "End Date");
        defaultNames.put("PERCENT_COMPLETE", "Percent Complete");
        defaultNames.put("PERCENTAGE", "Percentage");

        // There is no thousands entry. The list has three items, with exponents 6, 9 and 12, so
        // parseAbbreviations returns three ConfigEntry objects for German. The concatenation is a
        // compile-time constant, identical to a single literal. REGION becomes "DE".
        putLocaleSettings("de-DE", "millions, Mio,6;" + "billions, Mrd,9;" + "trillions, Bio,12", defaultNames);

        // Registered last under "de".
        localeBundles.put("de", defaultNames);
    }

	public static final HashMap additionalLocaleStrings = new HashMap<>();


	// Brazilian Portuguese (pt-BR)
	public static void loadPortugueseBrazilian()
	{
		// abbreviationMaps receives the Portuguese texts and becomes the "pt" bundle.
		HashMap locale = ChartLocalization.abbreviationMaps;
		locale.put("MORE_ITEMS","mais ...");
		locale.put("NOT_ALL_DATA_SHOWN","Nem todos os dados são exibidos.");
		locale.put("NO_DATA","Sem dados");
		locale.put("NO_DATA_EXISTS","Sem dados no intervalo filtrado");
		locale.put("UNMAPPED_DATA","Dados não mapeados");
		locale.put("TOTAL","Total");
		locale.put("GRAND_TOTAL","TOTAL GERAL");
		locale.put("COUNT","Contagem");
		locale.put("MANY","Muitos");
		locale.put("GOAL","Objetivo");
		locale.put("TARGET","Alvo");
		locale.put("OVERALL_CONVERSION","Conversão geral");
		locale.put("DROPPED","Descartado");
		// The Portuguese texts are written as literal non-ASCII letters.
		locale.put("SUMMARY","Sumário");
		locale.put("HIGH","Alto");
		locale.put("LOW","Baixo");
		locale.put("OPEN","Abrir");
		locale.put("CLOSE","Fechar");
		locale.put("MEDIAN","Mediano");
		locale.put("Q1","Q1");
		locale.put("Q3","Q3");
		locale.put("QUARTERS","Q1|Q2|Q3|Q4");
		locale.put("NO_INTERACTIVITY","A interatividade foi desativada por causa da quantidade de itens.");
		locale.put("LEGEND_MORE_INFO","Para ver legendas de mais itens, passe o mouse sobre os itens no diagrama");
		locale.put("MIN","Min");
		locale.put("MAX","Max");
		locale.put("AVG","Média");
		locale.put("OTHER","Outros");
		locale.put("CATEGORIES_IN_OTHER","Categorias em Outros");
		locale.put("LOWER_RANGE","Faixa inferior");
		locale.put("UPPER_RANGE","Faixa superior");
		locale.put("TODAY","Hoje");
		locale.put("AM","AM");
		locale.put("PM","PM");
		locale.put("LOWER_AM","am");
		locale.put("LOWER_PM","pm");
		locale.put("GROUP_TOTAL","Total do grupo");
		locale.put("SCALE_MARKER","Marcador de escala");
		locale.put("WARN_NOT_ALL_DATA","Aviso: nem todos os dados são exibidos.");
		locale.put("WARN_NOT_ALL_DATA_PIVOT","A tabela de pivot está somente mostrando parte do dados. As linhas e/ou colunas visíveis estão incompletas. Subtotais ausentes são indicadas em ### na cor vermelha.");
		locale.put("WARN_MULTI_TARGETED_CELLS_PIVOT","Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
		locale.put("WARN_NEGATIVE_NUMBERS","Aviso: os dados contêm números negativos.");
		locale.put("WARN_INVALID_FOR_LOG_SCALE","Aviso: valores negativos ou zero com escala logarítmica.");
		locale.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP","Aviso: nem todos os dados estão representados no mapa.");
		locale.put("WARN_HIGHTLIGHTING_DISABLED","Destaque desativado por causa do tamanho do DataSet");
		locale.put("WARN_IMAGE_SIZE_EXCEEDED","O tamanho máximo da imagem no documento foi excedido: ");
		locale.put("WARN_MAX_CELLS_EXCEEDED","Aviso: máximo de 5.000.000 células exportadas.");
		locale.put("WARN_ACTUAL_STARTDATE_UNDEFINED","A data de início real está indefinida.");
		locale.put("WARN_DATA_TABLE_TOO_LARGE","Warning: Data table too large to display.");
		locale.put("ACTUAL","Real");
		locale.put("PROJECTED","Projetado");
		locale.put("DIFFERENCE","Diferença");
		locale.put("VARIANCE","Variância");
		locale.put("MINIMUM","Mínimo");
		locale.put("MAXIMUM","Máximo");
		locale.put("AVERAGE","Média");
		locale.put("STANDARD_DEVIATION","Desvio padrão");
		locale.put("STANDARD_DEVIATIONS","Desvios padrão");
		locale.put("PERCENTILE","Percentil");
		locale.put("PCT_OF","% de");
		locale.put("FIRST_VALUE","Primeiro valor");
		locale.put("LAST_VALUE","Último valor");
		locale.put("NEXTTOLAST_VALUE","Próximo ao último valor");
		locale.put("START","Iniciar");
		locale.put("bubble","Bolha");
		// "Marcador H" is replaced by the later "bullet" put, so lookups return "Marcador".
		locale.put("bullet","Marcador H");
		locale.put("calendar","Calendário");
		locale.put("category scatter","Dispersão de categoria");
		locale.put("gauge advanced","Medidor avançado");
		locale.put("gauge basic","Medidor básico");
		locale.put("gauge","Medidor");
		locale.put("confusion matrix","Matriz de confusão");
		locale.put("correlation matrix","Matriz de correlação");
		locale.put("curved symbol","Símbolo curvado");
		locale.put("curved line","Linha curvada");
		locale.put("donut","Rosca");
		locale.put("face","Rosto");
		locale.put("filled","Preenchido");
		// "flex_table" appears twice with the same value, the second time among the ds_ entries.
		locale.put("flex_table","Tabela flex");
		locale.put("funnel","Funil");
		locale.put("funnel bars","Funil de barras");
		locale.put("folded funnel","Funil dobrado");
		locale.put("gantt","Gantt");
		locale.put("gantt %","Gantt %");
		locale.put("gauge","Medidor");
		locale.put("heatmap","Mapa de calor");
		locale.put("high low","Altos e baixos");
		locale.put("h high low","H high low");
		locale.put("h 100%","100% H");
		locale.put("h bar","Barra H");
		locale.put("h boxplot","Diagrama de caixa H");
		locale.put("h grouped stacked","Empilhado agrupado H");
		locale.put("h histogram","Histograma H");
		locale.put("h grouped","Agrupado H");
		locale.put("h nested","Aninhado H");
		locale.put("h overlay","Sobreposição H");
		locale.put("h % bar","Barra % H");
		locale.put("h stacked","Empilhado H");
		locale.put("h symbol","Símbolo H");
		locale.put("h symbol overlay","Sobreposição de símbolo H");
		locale.put("h waterfall","Cachoeira H");
		locale.put("line bar","Linha e barra");
		locale.put("line grouped stacked","Linha agrupada empilhada");
		locale.put("line stacked","Linha empilhada");
		locale.put("pareto","Pareto");
		locale.put("pie","Pizza");
		locale.put("bar line","Barra e linha");
		locale.put("variance bar line","Barra e linha de variância");
		locale.put("line bar","Linha e barra");
		locale.put("variance line bar","Linha e barra de variância");
		locale.put("line","Linha");
		locale.put("variance line","Linha de variância");
		locale.put("grouped","Agrupado");
		locale.put("progress","Progresso");
		locale.put("radar","Radar");
		locale.put("running total line","Linha de execução total");
		// "shapegauge" also appears twice with the same value.
		locale.put("shapegauge","Forma");
		locale.put("value","Valor");
		locale.put("area","Área");
		locale.put("step","Degrau");
		// "candlestick" keeps the English word.
		locale.put("candlestick","Candlestick");
		locale.put("symbol bar","Barra de símbolos");
		locale.put("symbol stacked","Símbolo empilhado");
		locale.put("symbol","Símbolo");
		locale.put("text","Texto");
		locale.put("treemap","Mapa de árvore");
		locale.put("line","Linha");
		locale.put("multi-line","Multilinhas");
		locale.put("100%","100%");
		locale.put("bar","Barra");
		locale.put("boxplot","Diagrama de caixa");
		// This later "bullet" put decides the stored value.
		locale.put("bullet","Marcador");
		locale.put("grouped stacked","Agrupado empilhado");
		locale.put("histogram","Histograma");
		locale.put("grouped","Agrupado");
		locale.put("nested","Aninhado");
		locale.put("overlay","Sobreposição");
		locale.put("% bar","Barra %");
		locale.put("vert_rtbar","Barra de execução total");
		locale.put("running total grouped","Agrupado de execução total");
		locale.put("running total stacked","Empilhado de execução total");
		locale.put("stacked","Empilhado");
		locale.put("symbol","Símbolo");
		locale.put("symbol overlay","Sobreposição de símbolo");
		locale.put("waterfall","Cachoeira");
		locale.put("word cloud","Nuvem de palavras");
		locale.put("scatter","Dispersão");
		locale.put("packed bubble","Bolha empacotada");
		locale.put("curved_line_bar","Linha curvada e barra");
		locale.put("curved_line_stackedbar","Linha empilhada curvada");
		// The horiz_ labels put H or V after the Portuguese words.
		locale.put("horiz_100pct_area","Área 100% H");
		locale.put("horiz_area_overlay","Sobreposição de área H");
		locale.put("horiz_bar_line","Barra e linha H");
		locale.put("horiz_curved_100pct_area","Área curvada 100% H");
		locale.put("horiz_curved_area_overlay","Sobreposição de área curvada H");
		locale.put("horiz_curved_stacked_area","Área curvada H");
		locale.put("horiz_center_area","Área central H");
		locale.put("horiz_curved_symbolline","Símbolo V curvo");
		locale.put("horiz_curvedline","Linha V curva");
		locale.put("horiz_line_bar","Linha e barra H");
		locale.put("horiz_line_clusterbar","Linha agrupada empilhada H");
		locale.put("horiz_line_multi_dotplot","Linha V agrupada lolipop");
		locale.put("horiz_line_stacked_dotplot","Linha V empilhada lolipop");
		locale.put("horiz_line_stackedbar","Linha V empilhada");
		locale.put("horiz_marimekko","Marimekko H");
		locale.put("horiz_multi_dotplot","Pirulito agrupado H");
		locale.put("horiz_nested_linebar","Linha aninhada e barra H");
		locale.put("horiz_rtbar","Execução total H");
		locale.put("horiz_rtmultibar","Execução total agrupado H");
		locale.put("horiz_rtstackedbar","Execução total H");
		locale.put("horiz_stacked_dotplot","Pirulito empilhado H");
		locale.put("horiz_stackedtrend","Área H");
		locale.put("horiz_step_100pct_area","Área de degrau 100% H");
		locale.put("horiz_step_area_overlay","Sobreposição de área de degrau");
		locale.put("horiz_step_stacked_area","Área de degrau H");
		locale.put("horiz_stepline","Etapa V");
		locale.put("horiz_symbol_bar","Símbolo e barra H");
		locale.put("horiz_symbol_stackedbar","Símbolo empilhado H");
		locale.put("horiz_symbolline","Linha de símbolo V");
		locale.put("horiz_trendline","Linha V");
		locale.put("vert_100pct_area","Área 100%");
		locale.put("vert_area_overlay","Sobreposição de área");
		locale.put("vert_bar_line","Barra e linha");
		locale.put("vert_curved_100pct_area","Área curvada 100%");
		locale.put("vert_curved_area_overlay","Sobreposição de área curvada");
		locale.put("vert_curved_stacked_area","Área curvada");
		locale.put("vert_center_area","Área central");
		locale.put("vert_line_multi_dotplot","Linha agrupada e pirulito");
		locale.put("vert_line_stacked_dotplot","Linha empilhada e pirulito");
		locale.put("vert_marimekko","Marimekko");
		locale.put("vert_multi_dotplot","Pirulito agrupado");
		locale.put("vert_nested_linebar","Linha aninhada e barra");
		locale.put("vert_stacked_dotplot","Pirulito empilhado");
		locale.put("vert_step_100pct_area","Área de degrau 100%");
		locale.put("vert_step_area_overlay","Sobreposição de área de degrau");
		locale.put("vert_step_stacked_area","Área de degrau");
		locale.put("nautilus","Náutilo");
		locale.put("nautilus_donut","Rosca náutilo");
		locale.put("nightingale_rose","Rosa de Nightingale");
		locale.put("xy_line","Linha XY");
		locale.put("ds_pred_modeling","Preditivo");
		locale.put("ds_forecasting","Previsão");
		locale.put("ds_outliers","Valores atípicos");
		locale.put("stream","Fluxo");
		locale.put("stream_funnel","Funil de fluxo");
		locale.put("flex_table","Tabela flex");
		locale.put("ds_spc","SPC");
		locale.put("shapegauge","Forma");
		locale.put("QUANTILES_3_2","Tercil superior");
		locale.put("QUANTILES_3_1","Tercil inferior");
		locale.put("QUANTILES_4_3","Quartil superior");
		locale.put("QUANTILES_4_2","Mediano");
		locale.put("QUANTILES_4_1","Quartil inferior");
		locale.put("QUANTILES_5_4","Quarto quintil");
		locale.put("QUANTILES_5_3","Terceiro quintil");
		locale.put("QUANTILES_5_2","Segundo quintil");
		locale.put("QUANTILES_5_1","Primeiro quintil");
		locale.put("QUANTILES_6_5","Quinto sextil");
		locale.put("QUANTILES_6_4","Quarto sextil");
		locale.put("QUANTILES_6_3","Terceiro sextil");
		locale.put("QUANTILES_6_2","Segundo sextil");
		locale.put("QUANTILES_6_1","Primeiro sextil");
		locale.put("QUANTILES_7_6","Sexto septil");
		locale.put("QUANTILES_7_5","Quinto septil");
		locale.put("QUANTILES_7_4","Quarto setil");
		locale.put("QUANTILES_7_3","Terceiro septil");
		locale.put("QUANTILES_7_2","Segundo septil");
		locale.put("QUANTILES_7_1","Primeiro septil");
		locale.put("QUANTILES_8_7","Sétimo octil");
		locale.put("QUANTILES_8_6","Sexto octil");
		locale.put("QUANTILES_8_5","Quinto octil");
		locale.put("QUANTILES_8_4","Quarto octil");
		locale.put("QUANTILES_8_3","Terceiro octil");
		locale.put("QUANTILES_8_2","Segundo octil");
		locale.put("QUANTILES_8_1","Primeiro octil");
		locale.put("QUANTILES_9_8","8/9 til");
		locale.put("QUANTILES_9_7","7/9 til");
		locale.put("QUANTILES_9_6","6/9 til");
		locale.put("QUANTILES_9_5","5/9 til");
		locale.put("QUANTILES_9_4","4/9 til");
		locale.put("QUANTILES_9_3","3/9 til");
		locale.put("QUANTILES_9_2","2/9 til");
		locale.put("QUANTILES_9_1","1/9 til");
		locale.put("QUANTILES_10_9","9 decil");
		locale.put("QUANTILES_10_8","8 decil");
		locale.put("QUANTILES_10_7","7 decil");
		locale.put("QUANTILES_10_6","6 decil");
		locale.put("QUANTILES_10_5","5 decil");
		locale.put("QUANTILES_10_4","4 decil");
		locale.put("QUANTILES_10_3","3 decil");
		locale.put("QUANTILES_10_2","2 decil");
		locale.put("QUANTILES_10_1","1 decil");
		// Brazilian settings: point grouping, comma decimals, "R$" before the amount ("b"), spaces
		// in the four join characters and an empty PERCENTJOINCHAR. pt-PT overrides these through
		// its region table.
		locale.put("THOUSANDSSEP",".");
		locale.put("DECIMALCHAR",",");
		locale.put("CURRENCYSYMBOL","R$");
		locale.put("CURRENCYPOSITION","b");
		locale.put("CURRENCYJOINCHAR"," ");
		locale.put("ISALPHACURRENCYJOINCHAR"," ");
		locale.put("ABBRCURRENCYJOINCHAR"," ");
		locale.put("ABBRISALPHACURRENCYJOINCHAR"," ");
		// The null-to-null entry, as in English.
		locale.put(null,null);
		locale.put("PERCENTJOINCHAR","");
		// Month indexes run from 0 to 11.
		locale.put("MONTHLONGNAME_0","Janeiro");
		locale.put("MONTHLONGNAME_1","Fevereiro");
		locale.put("MONTHLONGNAME_2","Março");
		locale.put("MONTHLONGNAME_3","Abril");
		locale.put("MONTHLONGNAME_4","Maio");
		locale.put("MONTHLONGNAME_5","Junho");
		locale.put("MONTHLONGNAME_6","Julho");
		locale.put("MONTHLONGNAME_7","Agosto");
		locale.put("MONTHLONGNAME_8","Setembro");
		locale.put("MONTHLONGNAME_9","Outubro");
		locale.put("MONTHLONGNAME_10","Novembro");
		locale.put("MONTHLONGNAME_11","Dezembro");
		locale.put("MONTHSHORTNAME_0","Jan");
		locale.put("MONTHSHORTNAME_1","Fev");
		locale.put("MONTHSHORTNAME_2","Mar");
		locale.put("MONTHSHORTNAME_3","Abr");
		locale.put("MONTHSHORTNAME_4","Mai");
		locale.put("MONTHSHORTNAME_5","Jun");
		locale.put("MONTHSHORTNAME_6","Jul");
		locale.put("MONTHSHORTNAME_7","Ago");
		locale.put("MONTHSHORTNAME_8","Set");
		locale.put("MONTHSHORTNAME_9","Out");
		locale.put("MONTHSHORTNAME_10","Nov");
		locale.put("MONTHSHORTNAME_11","Dez");
		locale.put("MONTHSHORTNAMESTDCAL_0","Jan");
		locale.put("MONTHSHORTNAMESTDCAL_1","Fev");
		locale.put("MONTHSHORTNAMESTDCAL_2","Mar");
		locale.put("MONTHSHORTNAMESTDCAL_3","Abr");
		locale.put("MONTHSHORTNAMESTDCAL_4","Mai");
		locale.put("MONTHSHORTNAMESTDCAL_5","Jun");
		locale.put("MONTHSHORTNAMESTDCAL_6","Jul");
		locale.put("MONTHSHORTNAMESTDCAL_7","Ago");
		locale.put("MONTHSHORTNAMESTDCAL_8","Set");
		locale.put("MONTHSHORTNAMESTDCAL_9","Out");
		locale.put("MONTHSHORTNAMESTDCAL_10","Nov");
		locale.put("MONTHSHORTNAMESTDCAL_11","Dez");
		// Day 0 is empty, and the long day names use hyphenated forms.
		locale.put("DAYLONGNAME_0","");
		locale.put("DAYLONGNAME_1","Domingo");
		locale.put("DAYLONGNAME_2","Segunda-feira");
		locale.put("DAYLONGNAME_3","Terça-feira");
		locale.put("DAYLONGNAME_4","Quarta-feira");
		locale.put("DAYLONGNAME_5","Quinta-feira");
		locale.put("DAYLONGNAME_6","Sexta-feira");
		locale.put("DAYLONGNAME_7","Sábado");
		locale.put("DAYSHORTNAME_0","");
		locale.put("DAYSHORTNAME_1","Dom");
		locale.put("DAYSHORTNAME_2","Seg");
		locale.put("DAYSHORTNAME_3","Ter");
		locale.put("DAYSHORTNAME_4","Qua");
		locale.put("DAYSHORTNAME_5","Qui");
		locale.put("DAYSHORTNAME_6","Sex");
		locale.put("DAYSHORTNAME_7","Sáb");
		// The hour and day-month-year patterns are the English ones, while LT to LLLL below are
		// Portuguese.
		locale.put("HOUR_DAY_MONTH_YEAR_FORMAT","MMM dd, yyyy hA");
		locale.put("DAY_MONTH_YEAR_FORMAT","MMM dd, yyyy");
		locale.put("MONTH_WITH_YEAR_FORMAT","MMM yyyy");
		locale.put("YEAR_ONLY_FORMAT","yyyy");
		locale.put("MONTH_ONLY_FORMAT","MMM");
		locale.put("HOUR_ONLY","hA");
		locale.put("HOUR_WITH_MINUTE","h:mmA");
		// All seven projection codes have Portuguese text.
		locale.put("EC4001","Aviso: as consultas de projeção devem ter uma granulação de tempo.");
		locale.put("EC4002","Aviso: a projeção solicitada tem data granulada, mas a coluna de data combinada é uma data, não datetime.");
		locale.put("EC4003","Aviso: a consulta de projeção resultou em nenhum dado utilizável.");
		locale.put("EC4004","Aviso: a projeção não pode ser projetada na coluna.");
		locale.put("EC4005","Aviso: agrupar por não suportado.");
		locale.put("EC4006","Aviso: a projeção solicitada começa antes dos dados disponíveis.");
		locale.put("EC4007","Aviso: a projeção não conseguiu obter elementos de período.");
		// The annotation entries keep {1} placement as in English.
		locale.put("ANNOTATION_TITLE","Anotação em {1}");
		locale.put("ANNOTATIONS","Anotações");
		locale.put("RECENTLY_ADDED","(Adicionado recentemente)");
		locale.put("VAL_OF_VAL","{1} de {2}");
		locale.put("PCT_OF_TOTAL","{1} do total");
		// The slicer labels keep {1} in parentheses.
		locale.put("SLICER_ALL_VALUES","Todos os valores ({1})");
		locale.put("SLICER_SELECTED","Selecionado ({1})");
		locale.put("SLICER_SHOW_ALL","Exibir todos");
		locale.put("SLICER_SHOW_SELECTED","Exibir selecionados");
		locale.put("SLICER_SELECT_ALL","Selecionar todos ({1})");
		locale.put("SLICER_SELECT_NONE","Selecionar nenhum ({1})");
		locale.put("SLICER_SELECT","Selecionar");
		locale.put("SLICER_INFO_TEXT","{1} - {2} de {3}");
		// One label per date-selector preset.
		locale.put("DATE_SEL_CLEAR","Limpar");
		locale.put("DATE_SEL_PRESETS","Predefinições");
		locale.put("DATE_SEL_CALENDAR","Calendário");
		locale.put("DATE_SEL_DAYS","Dias");
		locale.put("DATE_SEL_WEEKS","Semanas");
		locale.put("DATE_SEL_MONTHS","Meses");
		locale.put("DATE_SEL_YEARS","Anos");
		locale.put("DATE_SEL_TODAY","Hoje");
		locale.put("DATE_SEL_YESTERDAY","Ontem");
		locale.put("DATE_SEL_LAST_7DAYS","Últimos 7 dias");
		locale.put("DATE_SEL_LAST_30DAYS","Últimos 30 dias");
		locale.put("DATE_SEL_LAST_60DAYS","Últimos 60 dias");
		locale.put("DATE_SEL_LAST_90DAYS","Últimos 90 dias");
		locale.put("DATE_SEL_THIS_WEEK","Esta semana");
		locale.put("DATE_SEL_LAST_WEEK","Semana anterior");
		locale.put("DATE_SEL_LAST_2WEEKS","Últimas 2 semanas");
		locale.put("DATE_SEL_LAST_3WEEKS","Últimas 3 semanas");
		locale.put("DATE_SEL_LAST_4WEEKS","Últimas 4 semanas");
		locale.put("DATE_SEL_LAST_53WEEKS","Últimas 53 semanas");
		locale.put("DATE_SEL_THIS_MONTH","Este mês");
		locale.put("DATE_SEL_LAST_MONTH","Mês passado");
		locale.put("DATE_SEL_LAST_2MONTHS","Últimos 2 meses");
		locale.put("DATE_SEL_LAST_3MONTHS","Últimos 3 meses");
		locale.put("DATE_SEL_LAST_6MONTHS","Últimos 6 meses");
		locale.put("DATE_SEL_LAST_12MONTHS","Últimos 12 meses");
		locale.put("DATE_SEL_LAST_13MONTHS","Últimos 13 meses");
		locale.put("DATE_SEL_THIS_YEAR","Este ano");
		locale.put("DATE_SEL_LAST_YEAR","Ano passado");
		locale.put("DATE_SEL_CUSTOM_RANGE","Intervalo personalizado");
		// The range errors start with the Portuguese word for error.
		locale.put("RANGE_SEL_ERR_MIN_MAX_SAME","Erro: os valores mínimo e máximo são iguais");
		locale.put("RANGE_SEL_ERR_DATA_MISMATCH","Erro: os valores mínimo e máximo não são do mesmo tipo");
		locale.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC","Erro: o valor mínimo ou máximo não é um número ou data");
		locale.put("RANGE_SEL_ERR_MAX_LESS_MIN","Erro: o valor máximo é menor que o valor mínimo");
		// LAST, FIRST and PENULTIMATE are translated separately.
		locale.put("LAST","Último");
		locale.put("FIRST","Primeiro");
		locale.put("PENULTIMATE","Penúltimo");
		locale.put("CHANGE","Alterar");
		locale.put("NAME","Nome");
		locale.put("CHART","Diagrama");
		locale.put("PCT_CHG","Alt. pct.");
		// The grain labels use a preposition, as in English.
		locale.put("DATE_GRAIN_MINUTE","por minuto");
		locale.put("DATE_GRAIN_HOUR","por hora");
		locale.put("DATE_GRAIN_DAY","por dia");
		locale.put("DATE_GRAIN_WEEK","por semana");
		locale.put("DATE_GRAIN_MONTH","por mês");
		locale.put("DATE_GRAIN_QUARTER","por trimestre");
		locale.put("DATE_GRAIN_YEAR","por ano");
		// The SPC labels keep the English counts.
		locale.put("SPC_RULE_BEYOND_LIMITS","Além dos limites");
		locale.put("SPC_RULE_ZONE_A","2 de 3 fora de 2 desvios padrão");
		locale.put("SPC_RULE_ZONE_B","4 de 5 fora de 1 desvio padrão");
		locale.put("SPC_RULE_ZONE_C","Executar acima/abaixo da média");
		locale.put("SPC_RULE_TREND","Tendência");
		locale.put("SPC_RULE_STRATIFICATION","15 dentro de 1 desvio padrão");
		locale.put("SPC_RULE_OVER_CONTROL","14 Alternando");
		locale.put("SPC_RULE_MIXTURE","8 Fora de 1 Desvio Padrão");
		locale.put("CIRCULAR_REFERENCE_DETECTED","Referência circular detectada");
		locale.put("VALUE", "Valor");
		locale.put("FORECAST", "Previsão");
		locale.put("RANGE", "Alcance");
		// FORECAST2 and RANGE2 keep the English text.
		locale.put("FORECAST2", "Forecast2");
		locale.put("RANGE2", "Range2");
		locale.put("VAL_VS_VAL","{1} vs. {2}");
		locale.put("INSUFFICIENT_PERIODS", "Períodos insuficientes nos dados.");
		locale.put("NO_DATA_IN_PERIOD", "Sem dados no período especificado.");
		// 24-hour patterns. LL to LLLL use the same backslash-escaped de as the Spanish ones.
		locale.put("LT", "H:mm");
		locale.put("LTS", "HH:mm:ss");
		locale.put("L", "dd/MM/yyyy");
		locale.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
		locale.put("LLL", "d \\d\\e MMMM \\d\\e yyyy HH:mm");
		locale.put("LLLL", "E, d \\d\\e MMMM \\d\\e yyyy HH:mm");
		// The goal labels keep {1} after a colon.
		locale.put("GOAL_CUR_VALUE","Valor atual: {1}");
		locale.put("GOAL_CUR_DATE","Data: {1}");
		locale.put("POSITIVE", "Positivo");
		locale.put("NEGATIVE", "Negativo");
		// The Gantt labels stay in English.
		locale.put("START_DATE","Start Date");
		locale.put("END_DATE","End Date");
		locale.put("PERCENT_COMPLETE","Percent Complete");
		locale.put("PERCENTAGE","Percentage");
		// REGION is "PT", for which no table exists. The list labels " mil", " mi", " bi" and "
		// tri" keep their leading spaces.
		putLocaleSettings("pt-BR", "thousands, mil,3;millions, mi,6;billions, bi,9;trillions, tri,12",locale);
		// pt-PT reads this same bundle. Its region table overrides only the keys it sets, and
		// getFormatValue falls back here for the rest.
		localeBundles.put("pt",locale);
	}

    public static final HashMap chineseStrings = new HashMap<>();


    /*
     * Fills the Chinese chart strings, registers them for "zh-CN" and
     * stores them as the bundle for "zh".
     */
    public static void fillChineseMessages() {
        // Writes straight into the static chineseMessages map, with no local alias as in the other
        // loaders.
        chineseMessages.put("MORE_ITEMS", "更多...");
        chineseMessages.put("NOT_ALL_DATA_SHOWN", "并非所有数据都已显示。");
        chineseMessages.put("NO_DATA", "无数据");
        chineseMessages.put("NO_DATA_EXISTS", "不存在数据");
        chineseMessages.put("UNMAPPED_DATA", "未映射数据");
        chineseMessages.put("TOTAL", "总计");
        chineseMessages.put("GRAND_TOTAL", "总和");
        chineseMessages.put("COUNT", "计数");
        chineseMessages.put("MANY", "许多");
        chineseMessages.put("GOAL", "目标");
        chineseMessages.put("TARGET", "目标");
        chineseMessages.put("OVERALL_CONVERSION", "整体转换");
        chineseMessages.put("DROPPED", "已下降");
        chineseMessages.put("SUMMARY", "摘要");
        chineseMessages.put("HIGH", "高");
        chineseMessages.put("LOW", "低");
        chineseMessages.put("OPEN", "打开");
        chineseMessages.put("CLOSE", "关闭");
        chineseMessages.put("MEDIAN", "中");
        // Q1, Q3 and the four QUARTERS labels are translated here, while the other bundles keep Q1
        // to Q4. QUARTERS still joins four parts with |.
        chineseMessages.put("Q1", "第 1 季度");
        chineseMessages.put("Q3", "第 3 季度");
        chineseMessages.put("QUARTERS", "第 1 季度|第 2 季度|第 3 季度|第 4 季度");
        chineseMessages.put("NO_INTERACTIVITY", "交互性已因项目数而禁用。");
        chineseMessages.put("LEGEND_MORE_INFO", "如需查看更多项目的图例，请悬停在图表中的项目上");
        chineseMessages.put("MIN", "最小");
        chineseMessages.put("MAX", "最大");
        chineseMessages.put("AVG", "平均");
        chineseMessages.put("OTHER", "其他");
        chineseMessages.put("CATEGORIES_IN_OTHER", "“其它”类别");
        chineseMessages.put("LOWER_RANGE", "范围下限");
        chineseMessages.put("UPPER_RANGE", "范围上限");
        chineseMessages.put("TODAY", "今天");
        chineseMessages.put("AM", "上午");
        chineseMessages.put("PM", "下午");
        chineseMessages.put("LOWER_AM", "am");
        chineseMessages.put("LOWER_PM", "pm");
        chineseMessages.put("GROUP_TOTAL", "组总计");
        chineseMessages.put("SCALE_MARKER", "标度");
        // Long values continue on the next source line. Each is still a single string literal.
        chineseMessages.put("WARN_NOT_ALL_DATA",
                "警告：并非所有数据都已显示。");
        chineseMessages.put("WARN_NOT_ALL_DATA_PIVOT",
                "此数据透视表表格仅显示部分数据。可见行和/列不完整。缺失的小计以红色 ### 表示。");
        // Kept in English.
        chineseMessages.put("WARN_MULTI_TARGETED_CELLS_PIVOT",
                "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        chineseMessages.put("WARN_NEGATIVE_NUMBERS", "警告：数据包含负数。");
        chineseMessages.put("WARN_INVALID_FOR_LOG_SCALE",
                "警告：对数标尺中存在负值或零值。");
        chineseMessages.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP",
                "警告：并非所有数据都已在地图中表示。");
        chineseMessages.put("WARN_HIGHTLIGHTING_DISABLED",
                "由于 DataSet 大小的原因，突出显示功能已禁用");
        chineseMessages.put("WARN_IMAGE_SIZE_EXCEEDED",
                "已超出文档中最大图像大小： ");
        chineseMessages.put("WARN_MAX_CELLS_EXCEEDED",
                "警告：已导出最大数量 5,000,000 个单元格。");
        chineseMessages.put("WARN_ACTUAL_STARTDATE_UNDEFINED",
                "未定义实际开始日期。");
        chineseMessages.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");
        chineseMessages.put("ACTUAL", "实际");
        chineseMessages.put("PROJECTED", "预计");
        chineseMessages.put("DIFFERENCE", "不同");
        chineseMessages.put("VARIANCE", "差异");
        chineseMessages.put("MINIMUM", "最小");
        chineseMessages.put("MAXIMUM", "最大");
        chineseMessages.put("AVERAGE", "平均");
        chineseMessages.put("STANDARD_DEVIATION", "标准偏差");
        chineseMessages.put("STANDARD_DEVIATIONS", "标准偏差");
        chineseMessages.put("PERCENTILE", "百分位数");
        chineseMessages.put("PCT_OF", "的 %");
        chineseMessages.put("FIRST_VALUE", "第一个数值");
        chineseMessages.put("LAST_VALUE", "最后一个数值");
        chineseMessages.put("NEXTTOLAST_VALUE", "倒数第二个数值");
        chineseMessages.put("START", "开始");
        chineseMessages.put("bubble", "气泡");
        // Replaced by the later put of "bullet", so lookups return the second Chinese value.
        chineseMessages.put("bullet", "H 项目符号");
        chineseMessages.put("calendar", "日历");
        chineseMessages.put("category scatter", "分类散点");
        chineseMessages.put("gauge advanced", "高级仪表");
        chineseMessages.put("gauge basic", "基本仪表");
        chineseMessages.put("gauge", "仪表");
        chineseMessages.put("confusion matrix", "混淆矩阵");
        chineseMessages.put("correlation matrix", "关联矩阵");
        chineseMessages.put("curved symbol", "弯曲符号");
        chineseMessages.put("curved line", "曲线");
        chineseMessages.put("donut", "圆环");
        chineseMessages.put("face", "面");
        chineseMessages.put("filled", "填充");
        chineseMessages.put("funnel", "漏斗图");
        chineseMessages.put("funnel bars", "漏斗条");
        chineseMessages.put("folded funnel", "折叠漏斗");
        chineseMessages.put("gantt", "甘特图");
        chineseMessages.put("gantt %", "甘特图 %");
        // "gauge" repeats its earlier value.
        chineseMessages.put("gauge", "仪表");
        chineseMessages.put("heatmap", "热度地图");
        chineseMessages.put("high low", "高低");
        chineseMessages.put("h high low", "H high low");
        chineseMessages.put("h 100%", "H 100%");
        chineseMessages.put("h bar", "H 条形图");
        chineseMessages.put("h boxplot", "H 箱线图");
        chineseMessages.put("h grouped stacked", "H 分组堆叠");
        chineseMessages.put("h histogram", "H 直方图");
        chineseMessages.put("h grouped", "H 分组");
        chineseMessages.put("h nested", "H 嵌套");
        chineseMessages.put("h overlay", "H 叠加");
        chineseMessages.put("h % bar", "H % 条形图");
        chineseMessages.put("h stacked", "H 堆叠");
        chineseMessages.put("h symbol", "H 符号");
        chineseMessages.put("h symbol overlay", "H 符号叠加");
        chineseMessages.put("h waterfall", "H 瀑布");
        chineseMessages.put("line bar", "线条");
        chineseMessages.put("line grouped stacked", "直线分组堆叠");
        chineseMessages.put("line stacked", "直线堆叠");
        chineseMessages.put("pareto", "帕累托");
        chineseMessages.put("pie", "饼图");
        chineseMessages.put("bar line", "条线");
        chineseMessages.put("variance bar line", "差异条线");
        // The second "line bar" put repeats the first.
        chineseMessages.put("line bar", "线条");
        chineseMessages.put("variance line bar", "差异线条");
        chineseMessages.put("line", "直线");
        chineseMessages.put("variance line", "差异线");
        chineseMessages.put("grouped", "分组");
        chineseMessages.put("progress", "进度");
        chineseMessages.put("radar", "雷达");
        chineseMessages.put("running total line", "运行总线");
        chineseMessages.put("value", "数值");
        chineseMessages.put("area", "面积图");
        chineseMessages.put("step", "阶梯");
        chineseMessages.put("candlestick", "蜡台");
        chineseMessages.put("symbol bar", "符号栏");
        chineseMessages.put("symbol stacked", "符号堆叠");
        chineseMessages.put("symbol", "符号");
        chineseMessages.put("text", "文本");
        chineseMessages.put("treemap", "矩形树图");
        // "line" repeats its earlier value.
        chineseMessages.put("line", "直线");
        chineseMessages.put("multi-line", "多线");
        chineseMessages.put("100%", "100%");
        chineseMessages.put("bar", "条形图");
        chineseMessages.put("boxplot", "箱线图");
        // This "bullet" value differs from the earlier one and wins because it is written later.
        chineseMessages.put("bullet", "子弹");
        chineseMessages.put("grouped stacked", "分组堆叠");
        chineseMessages.put("histogram", "直方图");
        chineseMessages.put("grouped", "分组");
        chineseMessages.put("nested", "嵌套");
        chineseMessages.put("overlay", "叠加");
        chineseMessages.put("% bar", "% 条形图");
        chineseMessages.put("vert_rtbar", "运行总条");
        chineseMessages.put("running total grouped", "运行总分组");
        chineseMessages.put("running total stacked", "运行总堆叠");
        chineseMessages.put("stacked", "堆叠");
        // "symbol" repeats its earlier value.
        chineseMessages.put("symbol", "符号");
        chineseMessages.put("symbol overlay", "符号叠加");
        chineseMessages.put("waterfall", "瀑布");
        chineseMessages.put("word cloud", "世界云");
        chineseMessages.put("scatter", "散点图");
        chineseMessages.put("packed bubble", "气泡填充图");
        chineseMessages.put("curved_line_bar", "曲线条形图");
        chineseMessages.put("curved_line_stackedbar", "曲线堆叠");
        // The horiz_ labels keep the H and V letters before the Chinese text.
        chineseMessages.put("horiz_100pct_area", "H 100% 面积图");
        chineseMessages.put("horiz_area_overlay", "H 面积图叠加");
        chineseMessages.put("horiz_bar_line", "H 条形图线");
        chineseMessages.put("horiz_curved_100pct_area", "H 弯曲 100% 面积图");
        chineseMessages.put("horiz_curved_area_overlay", "H 弯曲面积图叠加");
        chineseMessages.put("horiz_curved_stacked_area", "H 弯曲面积图");
        chineseMessages.put("horiz_curved_symbolline", "V 型曲线符号");
        chineseMessages.put("horiz_curvedline", "V 曲线");
        chineseMessages.put("horiz_line_bar", "H 线条");
        chineseMessages.put("horiz_line_clusterbar", "H 直线分组堆叠");
        chineseMessages.put("horiz_line_multi_dotplot", "V 线分组棒糖形");
        chineseMessages.put("horiz_line_stacked_dotplot", "V 线堆叠棒糖形");
        chineseMessages.put("horiz_line_stackedbar", "V 直线堆叠");
        chineseMessages.put("horiz_marimekko", "H 玛丽麦高");
        chineseMessages.put("horiz_multi_dotplot", "H 分组棒糖形");
        chineseMessages.put("horiz_nested_linebar", "H 直线嵌套条");
        chineseMessages.put("horiz_rtbar", "H 运行总计");
        chineseMessages.put("horiz_rtmultibar", "H 运行总分组");
        chineseMessages.put("horiz_rtstackedbar", "H 运行总计");
        chineseMessages.put("horiz_stacked_dotplot", "H 堆叠棒糖形");
        chineseMessages.put("horiz_stackedtrend", "H 面积图");
        chineseMessages.put("horiz_step_100pct_area", "H 阶梯 100% 面积图");
        chineseMessages.put("horiz_step_area_overlay", "H 阶梯面积图叠加");
        chineseMessages.put("horiz_step_stacked_area", "H 阶梯面积图");
        chineseMessages.put("horiz_stepline", "V 型折线图");
        chineseMessages.put("horiz_symbol_bar", "H 符号栏");
        chineseMessages.put("horiz_symbol_stackedbar", "H 符号堆叠");
        chineseMessages.put("horiz_symbolline", "H 符号线");
        chineseMessages.put("horiz_trendline", "V 线");
        chineseMessages.put("vert_100pct_area", "100% 面积图");
        chineseMessages.put("vert_area_overlay", "面积图叠加");
        chineseMessages.put("vert_bar_line", "条线");
        chineseMessages.put("vert_curved_100pct_area", "弯曲 100% 面积图");
        chineseMessages.put("vert_curved_area_overlay", "弯曲面积图叠加");
        chineseMessages.put("vert_curved_stacked_area", "弯曲面积图");
        chineseMessages.put("vert_line_multi_dotplot", "直线分组棒糖形");
        chineseMessages.put("vert_line_stacked_dotplot", "直线堆叠棒糖形");
        chineseMessages.put("vert_marimekko", "玛丽麦高");
        chineseMessages.put("vert_multi_dotplot", "分组棒糖形");
        chineseMessages.put("vert_nested_linebar", "直线嵌套条形图");
        chineseMessages.put("vert_stacked_dotplot", "堆叠棒糖形");
        chineseMessages.put("vert_step_100pct_area", "阶梯 100% 面积图");
        chineseMessages.put("vert_step_area_overlay", "阶梯面积图叠加");
        chineseMessages.put("vert_step_stacked_area", "阶梯面积图");
        chineseMessages.put("nautilus", "鹦鹉螺");
        chineseMessages.put("nautilus_donut", "鹦鹉螺甜甜圈");
        chineseMessages.put("nightingale_rose", "夜莺玫瑰");
        chineseMessages.put("xy_line", "XY 线");
        chineseMessages.put("ds_pred_modeling", "预测");
        chineseMessages.put("ds_forecasting", "预测");
        chineseMessages.put("ds_outliers", "异常值");
        chineseMessages.put("stream", "流");
        chineseMessages.put("stream_funnel", "流式漏斗图");
        chineseMessages.put("flex_table", "Flex 表");
        chineseMessages.put("ds_spc", "SPC");
        chineseMessages.put("shapegauge", "形状");
        // The Chinese quantile keys follow the English pattern.
        chineseMessages.put("QUANTILES_3_2", "上三分位数");
        chineseMessages.put("QUANTILES_3_1", "下三分位数");
        chineseMessages.put("QUANTILES_4_3", "上四分位数");
        // QUANTILES_4_2 has the same text as MEDIAN.
        chineseMessages.put("QUANTILES_4_2", "中");
        chineseMessages.put("QUANTILES_4_1", "下四分位数");
        chineseMessages.put("QUANTILES_5_4", "第四个四分位数");
        chineseMessages.put("QUANTILES_5_3", "第三个四分位数");
        chineseMessages.put("QUANTILES_5_2", "第二个四分位数");
        chineseMessages.put("QUANTILES_5_1", "第一个四分位数");
        chineseMessages.put("QUANTILES_6_5", "第五个六分位数");
        chineseMessages.put("QUANTILES_6_4", "第四个六分位数");
        chineseMessages.put("QUANTILES_6_3", "第三个六分位数");
        chineseMessages.put("QUANTILES_6_2", "第二个六分位数");
        chineseMessages.put("QUANTILES_6_1", "第一个六分位数");
        chineseMessages.put("QUANTILES_7_6", "第六个七分位数");
        chineseMessages.put("QUANTILES_7_5", "第五个七分位数");
        chineseMessages.put("QUANTILES_7_4", "第四个七分位数");
        chineseMessages.put("QUANTILES_7_3", "第三个七分位数");
        chineseMessages.put("QUANTILES_7_2", "第二个七分位数");
        chineseMessages.put("QUANTILES_7_1", "第一个七分位数");
        chineseMessages.put("QUANTILES_8_7", "第七个八分位数");
        chineseMessages.put("QUANTILES_8_6", "第六个八分位数");
        chineseMessages.put("QUANTILES_8_5", "第五个八分位数");
        chineseMessages.put("QUANTILES_8_4", "第四个八分位数");
        chineseMessages.put("QUANTILES_8_3", "第三个八分位数");
        chineseMessages.put("QUANTILES_8_2", "第二个八分位数");
        chineseMessages.put("QUANTILES_8_1", "第一个八分位数");
        // For n = 9 the labels keep the k/9 fraction.
        chineseMessages.put("QUANTILES_9_8", "8/9 分位数");
        chineseMessages.put("QUANTILES_9_7", "7/9 分位数");
        chineseMessages.put("QUANTILES_9_6", "6/9 分位数");
        chineseMessages.put("QUANTILES_9_5", "5/9 分位数");
        chineseMessages.put("QUANTILES_9_4", "4/9 分位数");
        chineseMessages.put("QUANTILES_9_3", "3/9 分位数");
        chineseMessages.put("QUANTILES_9_2", "2/9 分位数");
        chineseMessages.put("QUANTILES_9_1", "1/9 分位数");
        chineseMessages.put("QUANTILES_10_9", "第 9 个十分位数");
        chineseMessages.put("QUANTILES_10_8", "第 8 个十分位数");
        chineseMessages.put("QUANTILES_10_7", "第 7 个十分位数");
        chineseMessages.put("QUANTILES_10_6", "第 6 个十分位数");
        chineseMessages.put("QUANTILES_10_5", "第 5 个十分位数");
        chineseMessages.put("QUANTILES_10_4", "第 4 个十分位数");
        chineseMessages.put("QUANTILES_10_3", "第 3 个十分位数");
        chineseMessages.put("QUANTILES_10_2", "第 2 个十分位数");
        chineseMessages.put("QUANTILES_10_1", "第 1 个十分位数");
        // Chinese keeps the English grouping and decimals and "b". ABBRISALPHACURRENCYJOINCHAR is
        // empty here, where English has a space.
        chineseMessages.put("THOUSANDSSEP", ",");
        chineseMessages.put("DECIMALCHAR", ".");
        chineseMessages.put("CURRENCYSYMBOL", "¥");
        chineseMessages.put("CURRENCYPOSITION", "b");
        chineseMessages.put("CURRENCYJOINCHAR", "");
        chineseMessages.put("ISALPHACURRENCYJOINCHAR", " ");
        chineseMessages.put("ABBRCURRENCYJOINCHAR", "");
        chineseMessages.put("ABBRISALPHACURRENCYJOINCHAR", "");
        // The null-to-null entry.
        chineseMessages.put(null, null);
        chineseMessages.put("PERCENTJOINCHAR", "");
        // The long and short month names are identical in this bundle.
        chineseMessages.put("MONTHLONGNAME_0", "一月");
        chineseMessages.put("MONTHLONGNAME_1", "二月");
        chineseMessages.put("MONTHLONGNAME_2", "三月");
        chineseMessages.put("MONTHLONGNAME_3", "四月");
        chineseMessages.put("MONTHLONGNAME_4", "五月");
        chineseMessages.put("MONTHLONGNAME_5", "六月");
        chineseMessages.put("MONTHLONGNAME_6", "七月");
        chineseMessages.put("MONTHLONGNAME_7", "八月");
        chineseMessages.put("MONTHLONGNAME_8", "九月");
        chineseMessages.put("MONTHLONGNAME_9", "十月");
        chineseMessages.put("MONTHLONGNAME_10", "十一月");
        chineseMessages.put("MONTHLONGNAME_11", "十二月");
        chineseMessages.put("MONTHSHORTNAME_0", "一月");
        chineseMessages.put("MONTHSHORTNAME_1", "二月");
        chineseMessages.put("MONTHSHORTNAME_2", "三月");
        chineseMessages.put("MONTHSHORTNAME_3", "四月");
        chineseMessages.put("MONTHSHORTNAME_4", "五月");
        chineseMessages.put("MONTHSHORTNAME_5", "六月");
        chineseMessages.put("MONTHSHORTNAME_6", "七月");
        chineseMessages.put("MONTHSHORTNAME_7", "八月");
        chineseMessages.put("MONTHSHORTNAME_8", "九月");
        chineseMessages.put("MONTHSHORTNAME_9", "十月");
        chineseMessages.put("MONTHSHORTNAME_10", "十一月");
        chineseMessages.put("MONTHSHORTNAME_11", "十二月");
        // The standard-calendar names place one character before each month number, and the
        // indexes still run from 0 to 11.
        chineseMessages.put("MONTHSHORTNAMESTDCAL_0", "年1月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_1", "年2月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_2", "年3月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_3", "年4月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_4", "年5月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_5", "年6月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_6", "年7月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_7", "年8月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_8", "年9月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_9", "年10月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_10", "年11月");
        chineseMessages.put("MONTHSHORTNAMESTDCAL_11", "年12月");
        // The short day names below repeat the long ones.
        chineseMessages.put("DAYLONGNAME_0", "");
        chineseMessages.put("DAYLONGNAME_1", "星期日");
        chineseMessages.put("DAYLONGNAME_2", "星期一");
        chineseMessages.put("DAYLONGNAME_3", "星期二");
        chineseMessages.put("DAYLONGNAME_4", "星期三");
        chineseMessages.put("DAYLONGNAME_5", "星期四");
        chineseMessages.put("DAYLONGNAME_6", "星期五");
        chineseMessages.put("DAYLONGNAME_7", "星期六");
        chineseMessages.put("DAYSHORTNAME_0", "");
        chineseMessages.put("DAYSHORTNAME_1", "星期日");
        chineseMessages.put("DAYSHORTNAME_2", "星期一");
        chineseMessages.put("DAYSHORTNAME_3", "星期二");
        chineseMessages.put("DAYSHORTNAME_4", "星期三");
        chineseMessages.put("DAYSHORTNAME_5", "星期四");
        chineseMessages.put("DAYSHORTNAME_6", "星期五");
        chineseMessages.put("DAYSHORTNAME_7", "星期六");
        // Year-first patterns with literal characters between the fields. The hour patterns stay
        // 12-hour with A.
        chineseMessages.put("HOUR_DAY_MONTH_YEAR_FORMAT", "yyyy年 MMM dd日 hA");
        chineseMessages.put("DAY_MONTH_YEAR_FORMAT", "yyyy年 MMM dd日");
        chineseMessages.put("MONTH_WITH_YEAR_FORMAT", "yyyy年 MMM");
        chineseMessages.put("YEAR_ONLY_FORMAT", "yyyy年");
        chineseMessages.put("MONTH_ONLY_FORMAT", "MMM");
        chineseMessages.put("HOUR_ONLY", "hA");
        chineseMessages.put("HOUR_WITH_MINUTE", "h:mmA");
        
        //Projection query warnings
        chineseMessages.put("EC4001","警告：投影查询必须具备时间粒度。");
        // All seven projection codes have Chinese text.
        chineseMessages.put("EC4002","警告：所请求的投影具备粒度日期，但是所加入的日期列为日期而非日期时间。");
        chineseMessages.put("EC4003","警告：投影查询导致无可用数据。");
        chineseMessages.put("EC4004","警告：投影无法在列上投影。");
        chineseMessages.put("EC4005","警告：不支持分组方式。");
        chineseMessages.put("EC4006","警告：所请求的投影在可用数据前开始。");
        chineseMessages.put("EC4007","警告：投影无法获得时期元素。");
        
        //Annotations
        chineseMessages.put("ANNOTATION_TITLE", "对 {1} 进行的标注");
        // ANNOTATION_TITLE puts {1} between words.
        chineseMessages.put("ANNOTATIONS", "标注");
        chineseMessages.put("RECENTLY_ADDED", "(最近添加)");
        
        //Data Calculations
        chineseMessages.put("VAL_OF_VAL", "{2} 中的 {1}");
        // PCT_OF_TOTAL puts its single {1} at the end, and VAL_OF_VAL above puts {2} first.
        chineseMessages.put("PCT_OF_TOTAL", "总数中的 {1}");
        
        //Slicer
        chineseMessages.put("SLICER_ALL_VALUES", "所有值 ({1})");
        // The slicer counts use ASCII parentheses.
        chineseMessages.put("SLICER_SELECTED", "已选择 ({1})");
        chineseMessages.put("SLICER_SHOW_ALL", "显示全部");
        chineseMessages.put("SLICER_SHOW_SELECTED", "显示已选内容");
        // {3} comes first, followed by {1} - {2}, a reorder the numbered placeholders permit.
        chineseMessages.put("SLICER_INFO_TEXT", "{3} 中的 {1} - {2}");
        chineseMessages.put("SLICER_SELECT_ALL", "全选 ({1})");
        chineseMessages.put("SLICER_SELECT_NONE", "全都不选 ({1})");
        chineseMessages.put("SLICER_SELECT", "选择");
        
        //Date Selector
        chineseMessages.put("DATE_SEL_CLEAR", "清除");
        // One label per date-selector preset.
        chineseMessages.put("DATE_SEL_PRESETS", "预设");
        chineseMessages.put("DATE_SEL_CALENDAR", "日历");
        chineseMessages.put("DATE_SEL_DAYS", "天");
        chineseMessages.put("DATE_SEL_WEEKS", "周");
        chineseMessages.put("DATE_SEL_MONTHS", "个月");
        chineseMessages.put("DATE_SEL_YEARS", "年");
        chineseMessages.put("DATE_SEL_TODAY", "今天");
        chineseMessages.put("DATE_SEL_YESTERDAY", "昨天");
        chineseMessages.put("DATE_SEL_LAST_7DAYS", "过去 7 天");
        chineseMessages.put("DATE_SEL_LAST_30DAYS", "过去 30 天");
        chineseMessages.put("DATE_SEL_LAST_60DAYS", "过去 60 天");
        chineseMessages.put("DATE_SEL_LAST_90DAYS", "过去 90 天");
        chineseMessages.put("DATE_SEL_THIS_WEEK", "本周");
        chineseMessages.put("DATE_SEL_LAST_WEEK", "上周");
        chineseMessages.put("DATE_SEL_LAST_2WEEKS", "过去 2 周");
        chineseMessages.put("DATE_SEL_LAST_3WEEKS", "过去 3 周");
        chineseMessages.put("DATE_SEL_LAST_4WEEKS", "过去 4 周");
        chineseMessages.put("DATE_SEL_LAST_53WEEKS", "过去 53 周");
        chineseMessages.put("DATE_SEL_THIS_MONTH", "本月");
        chineseMessages.put("DATE_SEL_LAST_MONTH", "上个月");
        chineseMessages.put("DATE_SEL_LAST_2MONTHS", "过去 2 个月");
        chineseMessages.put("DATE_SEL_LAST_3MONTHS", "过去 3 个月");
        chineseMessages.put("DATE_SEL_LAST_6MONTHS", "过去 6 个月");
        chineseMessages.put("DATE_SEL_LAST_12MONTHS", "过去 12 个月");
        chineseMessages.put("DATE_SEL_LAST_13MONTHS", "过去 13 个月");
        chineseMessages.put("DATE_SEL_THIS_YEAR", "今年");
        chineseMessages.put("DATE_SEL_LAST_YEAR", "去年");
        chineseMessages.put("DATE_SEL_CUSTOM_RANGE", "自定义范围");
        
        //Range Selector
        chineseMessages.put("RANGE_SEL_ERR_MIN_MAX_SAME", "错误：最小值和最大值相同");
        // The range errors share one prefix.
        chineseMessages.put("RANGE_SEL_ERR_DATA_MISMATCH", "错误：最小值和最大值不是同一类型");
        chineseMessages.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "错误：最小值或最大值不是数字或日期");
        chineseMessages.put("RANGE_SEL_ERR_MAX_LESS_MIN", "错误：最大值小于最小值");
        
        // LAST, FIRST and PENULTIMATE are separate from the value keys.
        chineseMessages.put("LAST","最后一个");
        chineseMessages.put("FIRST","第一个");
        chineseMessages.put("PENULTIMATE","倒数第二个");
        chineseMessages.put("CHANGE","更改");
        chineseMessages.put("NAME","名称");
        chineseMessages.put("CHART","图表");
        
        //Math Labels
        chineseMessages.put("PCT_CHG","百分比变化");
        
        // Date Grain Ordinals
        chineseMessages.put("DATE_GRAIN_MINUTE","按分钟");
        // One label per grain, from minute to year.
        chineseMessages.put("DATE_GRAIN_HOUR","按小时");
        chineseMessages.put("DATE_GRAIN_DAY","按天");
        chineseMessages.put("DATE_GRAIN_WEEK","按周");
        chineseMessages.put("DATE_GRAIN_MONTH","按月计算");
        chineseMessages.put("DATE_GRAIN_QUARTER","按季度");
        chineseMessages.put("DATE_GRAIN_YEAR","按年");

        // Statistical Process Control Rule Base
        chineseMessages.put("SPC_RULE_BEYOND_LIMITS","超出限制");
        // The SPC labels keep the English counts.
        chineseMessages.put("SPC_RULE_ZONE_A","2/3 超出 2 个标准差");
        chineseMessages.put("SPC_RULE_ZONE_B","4/5 超出 1 个标准差");
        chineseMessages.put("SPC_RULE_ZONE_C","均值之下/之下");
        chineseMessages.put("SPC_RULE_TREND","趋势");
        chineseMessages.put("SPC_RULE_STRATIFICATION","15 个在 1 个标准差内");
        chineseMessages.put("SPC_RULE_OVER_CONTROL","14 个交替");
        chineseMessages.put("SPC_RULE_MIXTURE","8 个超出 1 个标准差");

        // Calculation Circular Reference
        chineseMessages.put("CIRCULAR_REFERENCE_DETECTED","检测到循环引用");
        
        // Prediction/Forecasting values
        chineseMessages.put("VALUE","值");
        // VALUE, FORECAST and RANGE have Chinese text, and the 2 variants append a digit.
        chineseMessages.put("FORECAST","预测");
        chineseMessages.put("RANGE","范围");
        chineseMessages.put("FORECAST2","预测2");
        chineseMessages.put("RANGE2","范围2");
        chineseMessages.put("VAL_VS_VAL","{1} 对比 {2}");
        
        // Forecasting info text
        chineseMessages.put("INSUFFICIENT_PERIODS", "数据中期间不足。");
        // The two forecasting info sentences have no placeholders.
        chineseMessages.put("NO_DATA_IN_PERIOD", "指定期间无数据。");
        
        // Time Formats
        chineseMessages.put("LT", "Ah:mm");
        // LT and LTS put the A field first, before the hour. L is year-first with slashes.
        chineseMessages.put("LTS", "Ah:mm:ss");
        chineseMessages.put("L", "yyyy/MM/dd");
        chineseMessages.put("LL", "yyyy年M月d日");
        chineseMessages.put("LLL", "yyyy年M月d日Ah点mm分");
        chineseMessages.put("LLLL", "yyyy年M月d日EEEEAh点mm分");

        // The goal labels put {1} after a colon.
        chineseMessages.put("GOAL_CUR_VALUE","当前值：{1}");
        chineseMessages.put("GOAL_CUR_DATE","日期：{1}");
        
        //Data signs
        chineseMessages.put("POSITIVE","正数");
        // POSITIVE and NEGATIVE close the translated part.
        chineseMessages.put("NEGATIVE","负数");
        
        // The Gantt labels stay in English.
        chineseMessages.put("START_DATE", "Start Date");
        chineseMessages.put("END_DATE", "End Date");
        chineseMessages.put("PERCENT_COMPLETE", "Percent Complete");
        chineseMessages.put("PERCENTAGE", "Percentage");

        // Null abbreviations are passed, and because the language is "zh", putLocaleSettings
        // stores the Chinese lists and REGION "CN".
        putLocaleSettings("zh-CN", null, chineseMessages);
        
        // Registered last under "zh".
        localeBundles.put("zh", chineseMessages);

    }

    public static final HashMap additionalFormats = new HashMap<>();


    /**
     * Fills esFormats with Spanish text, adds the es-ES abbreviation and locale settings, and
     * registers the map as "es". getLocaleStrings calls it on the first request for Spanish.
     */
    public static void populate() {
        esFormats.put("MORE_ITEMS", "más ...");
        esFormats.put("NOT_ALL_DATA_SHOWN", "No se muestran todos los datos.");
        esFormats.put("NO_DATA", "No hay datos");
        esFormats.put("NO_DATA_EXISTS", "No hay datos en el intervalo filtrado");
        esFormats.put("UNMAPPED_DATA", "Datos sin asignar");
        esFormats.put("TOTAL", "Total");
        esFormats.put("GRAND_TOTAL", "TOTAL GENERAL");
        esFormats.put("COUNT", "Conteo");
        esFormats.put("MANY", "Muchos");
        esFormats.put("GOAL", "Objetivo");
        // TARGET and GOAL have different Spanish words.
        esFormats.put("TARGET", "Destino");
        esFormats.put("OVERALL_CONVERSION", "Conversión general");
        esFormats.put("DROPPED", "Baja");
        esFormats.put("SUMMARY", "Resumen");
        esFormats.put("HIGH", "Alto");
        esFormats.put("LOW", "Bajo");
        esFormats.put("OPEN", "Abrir");
        esFormats.put("CLOSE", "Cerrar");
        esFormats.put("MEDIAN", "Mediano");
        esFormats.put("Q1", "Q1");
        esFormats.put("Q3", "Q3");
        esFormats.put("QUARTERS", "Q1|Q2|Q3|Q4");
        esFormats.put("NO_INTERACTIVITY", "Se ha desactivado la interactividad debido al número de ítemes.");
        esFormats.put("LEGEND_MORE_INFO", "Si quieres ver leyendas para más ítemes, pasa el cursor por los ítemes en el cuadro");
        esFormats.put("MIN", "Mín.");       // short for minimum
        esFormats.put("MAX", "Máx.");       // short for maximum
        esFormats.put("AVG", "Prom.");      // short for average
        esFormats.put("OTHER", "Otro");
        esFormats.put("CATEGORIES_IN_OTHER", "Categorías en orden");
        esFormats.put("LOWER_RANGE", "Intervalo más bajo");
        esFormats.put("UPPER_RANGE", "Intervalo más alto");
        esFormats.put("TODAY", "Hoy");
        // AM and PM use dotted lower-case forms with an inner space, while LOWER_AM and LOWER_PM
        // keep the English text.
        esFormats.put("AM", "a. m.");
        esFormats.put("PM", "p. m.");
        esFormats.put("LOWER_AM", "am");
        esFormats.put("LOWER_PM", "pm");
        esFormats.put("GROUP_TOTAL", "Total del grupo");
        esFormats.put("SCALE_MARKER", "Marcador de escala");
        esFormats.put("WARN_NOT_ALL_DATA", "Aviso: No se muestran todos los datos.");
        
        esFormats.put("WARN_NOT_ALL_DATA_PIVOT", "Esta tabla dinámica solo muestra parte de los datos. Las filas y/o columnas visibles están incompletas. Los subtotales que faltan se indican en rojo con ###.");
        // Kept in English.
        esFormats.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        esFormats.put("WARN_NEGATIVE_NUMBERS", "Aviso: Los datos contienen números negativos.");
        esFormats.put("WARN_INVALID_FOR_LOG_SCALE", "Aviso: Existen valores negativos o de cero en escala de registro.");
        esFormats.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Aviso: No todos los datos se representan en el mapa.");
        esFormats.put("WARN_HIGHTLIGHTING_DISABLED", "Resaltado limitado debido al tamaño del DataSet");
        esFormats.put("WARN_IMAGE_SIZE_EXCEEDED", "Se ha superado el tamaño máximo de imagen en el documento: ");
        // The cell limit uses space grouping in the text, although this bundle's THOUSANDSSEP is a
        // point.
        esFormats.put("WARN_MAX_CELLS_EXCEEDED", "Advertencia: Máximo de 5 000 000 celdas exportadas.");
        esFormats.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "La fecha de inicio real no está definida.");
        esFormats.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");

        esFormats.put("ACTUAL", "Real");
        esFormats.put("PROJECTED", "Proyectado");
        esFormats.put("DIFFERENCE", "Diferencia");
        esFormats.put("VARIANCE", "Varianza");
        esFormats.put("MINIMUM", "Mínimo");
        esFormats.put("MAXIMUM", "Máximo");
        esFormats.put("AVERAGE", "Promedio");
        esFormats.put("STANDARD_DEVIATION", "Desviación estándar");
        esFormats.put("STANDARD_DEVIATIONS", "Desviaciones estándar");
        esFormats.put("PERCENTILE", "En porcentaje");
        esFormats.put("PCT_OF", "% de");
        esFormats.put("FIRST_VALUE", "Primer valor");
        esFormats.put("LAST_VALUE", "Último valor");
        esFormats.put("NEXTTOLAST_VALUE", "Siguiente a último valor");
        esFormats.put("START", "Empezar");

        // chart type names
        esFormats.put("bubble", "Burbuja");
        // "Viñeta h." is replaced by the later "bullet" put, so lookups return "Viñeta".
        esFormats.put("bullet", "Viñeta h.");
        esFormats.put("calendar", "Calendario");
        esFormats.put("category scatter", "Dispersión de categoría");
        esFormats.put("gauge advanced", "Medidor avanzado");
        esFormats.put("gauge basic", "Medidor básico");

        esFormats.put("gauge", "Medidor");
        esFormats.put("confusion matrix", "Matriz de confusión");
        esFormats.put("correlation matrix", "Matriz de correlación");
        esFormats.put("curved symbol", "Símbolo con curvas");
        esFormats.put("curved line", "Línea con curvas");
        esFormats.put("donut", "Anillo");
        esFormats.put("face", "Cara");
        esFormats.put("filled", "Rellenado");
        esFormats.put("funnel", "Embudo");
        esFormats.put("funnel bars", "Barras de embudo");
        esFormats.put("folded funnel", "Embudo doblado");
        esFormats.put("gantt", "Gantt");
        esFormats.put("gantt %", "Gantt %");
        // "gauge" repeats its earlier value.
        esFormats.put("gauge", "Medidor");
        esFormats.put("heatmap", "Mapa térmico");
        esFormats.put("high low", "Alto y bajo");
        esFormats.put("h high low", "H high low");
        esFormats.put("h 100%", "100 % h.");
        esFormats.put("h bar", "Barra h.");

        esFormats.put("h boxplot", "Diagrama de caja h.");
        esFormats.put("h grouped stacked", "Apilado agrupado h.");

        esFormats.put("h histogram", "Histograma h.");

        esFormats.put("h grouped", "Agrupado h.");
        esFormats.put("h nested", "Anidado h.");
        esFormats.put("h overlay", "Superpuesto h.");
        esFormats.put("h % bar", "Barra h. %");
        esFormats.put("h stacked", "Apilado h.");
        esFormats.put("h symbol", "Símbolo h.");
        esFormats.put("h symbol overlay", "Superposición de símbolo h.");
        esFormats.put("h waterfall", "Cascada h.");
        esFormats.put("line bar", "Barra de línea");
        esFormats.put("line grouped stacked", "Línea agrupada apilada");
        esFormats.put("line stacked", "Línea apilada");
        esFormats.put("pareto", "Pareto");
        esFormats.put("pie", "Círculo");
        esFormats.put("bar line", "Línea de barra");
        esFormats.put("variance bar line", "Varianza de la línea de barra");

        // The second "line bar" put repeats the first.
        esFormats.put("line bar", "Barra de línea");

        esFormats.put("variance line bar", "Varianza de la barra de línea");     

        esFormats.put("line", "Línea");
        esFormats.put("variance line", "Línea de varianza");
        
        esFormats.put("grouped", "Agrupado");
        esFormats.put("progress", "Progreso");
        esFormats.put("radar", "Radar");
        esFormats.put("running total line", "Línea total de ejecución");
        esFormats.put("value", "Valor");        

        esFormats.put("area", "Área");
        esFormats.put("step", "Etapa");
        esFormats.put("candlestick", "Vela japonesa");
        esFormats.put("symbol bar", "Barra de símbolo");
        esFormats.put("symbol stacked", "Símbolo apilado");
        // This lower-case "símbolo" is replaced by the later put of "symbol" with "Símbolo", so
        // the capitalized form is what gets stored.
        esFormats.put("symbol", "símbolo");
        esFormats.put("text", "Texto");
        esFormats.put("treemap", "Gráfico de rectángulos");

        // "line" repeats its earlier value.
        esFormats.put("line", "Línea");
        esFormats.put("multi-line", "Varias líneas");
        esFormats.put("100%", "100 %");
        esFormats.put("bar", "Barra");
        esFormats.put("boxplot", "Diagrama de caja");
        esFormats.put("bullet", "Viñeta");
        esFormats.put("grouped stacked", "Apilado agrupado");
        esFormats.put("histogram", "Histograma");
        esFormats.put("grouped", "Agrupado");
        esFormats.put("nested", "Anidado");
        esFormats.put("overlay", "Superpuesto");
        esFormats.put("% bar", "% de Barra");
        esFormats.put("vert_rtbar", "Barra total de ejecución");
        esFormats.put("running total grouped", "Total en ejecución agrupado");
        esFormats.put("running total stacked", "Total en ejecución apilado");
        esFormats.put("stacked", "Apilado");
        // This later put decides the stored "symbol" value.
        esFormats.put("symbol", "Símbolo");
        esFormats.put("symbol overlay", "Superposición de símbolo");
        esFormats.put("waterfall", "Cascada");
        esFormats.put("word cloud", "Ilustración con palabras");
        esFormats.put("scatter", "Dispersión");
        esFormats.put("packed bubble", "Burbuja empaquetada");
        esFormats.put("curved_line_bar", "Barra de línea con curvas");
        esFormats.put("curved_line_stackedbar", "Línea en curva apilada");
        // The horiz_ labels end with "h." or contain V, as written.
        esFormats.put("horiz_100pct_area", "Área 100 % h.");     
        esFormats.put("horiz_area_overlay", "Área h. superpuesta");     
        esFormats.put("horiz_bar_line", "Línea de barra h.");     
        esFormats.put("horiz_curved_100pct_area", "Área 100 % h. en curva");     
        esFormats.put("horiz_curved_area_overlay", "Área superpuesta h. en curva");     
        esFormats.put("horiz_curved_stacked_area", "Área h. en curva");     
        esFormats.put("horiz_center_area", "Área h. central");     
        esFormats.put("horiz_curved_symbolline", "Símbolo V en curva");     
        esFormats.put("horiz_curvedline", "Línea V en curva");     
        esFormats.put("horiz_line_bar", "Barra de línea h.");     
        esFormats.put("horiz_line_clusterbar", "Línea h. agrupada apilada");     
        esFormats.put("horiz_line_multi_dotplot", "Línea V agrupada en círculo");     
        esFormats.put("horiz_line_stacked_dotplot", "Línea V apilada en círculo");     
        esFormats.put("horiz_line_stackedbar", "Línea V apilada");     
        esFormats.put("horiz_marimekko", "Marimekko h.");     
        esFormats.put("horiz_multi_dotplot", "Círculo h. agrupado");     
        esFormats.put("horiz_nested_linebar", "Barra anidada de líneas h.");     
        esFormats.put("horiz_rtbar", "Total de ejecución h.");     
        esFormats.put("horiz_rtmultibar", "Total en ejecución agrupado h.");     
        esFormats.put("horiz_rtstackedbar", "Total de ejecución h.");     
        esFormats.put("horiz_stacked_dotplot", "Círculo apilado h.");     
        esFormats.put("horiz_stackedtrend", "Área h.");     
        esFormats.put("horiz_step_100pct_area", "Área 100 % h. de la etapa");     
        esFormats.put("horiz_step_area_overlay", "Área de la etapa h. superpuesta");     
        esFormats.put("horiz_step_stacked_area", "Área de la etapa h.");     
        esFormats.put("horiz_stepline", "Etapa V");     
        esFormats.put("horiz_symbol_bar", "Barra de símbolo h.");     
        esFormats.put("horiz_symbol_stackedbar", "Símbolo apilado h.");     
        esFormats.put("horiz_symbolline", "Línea de símbolo V");     
        esFormats.put("horiz_trendline", "Línea V");     
        // vert_center_area is present, as in English.
        esFormats.put("vert_100pct_area", "Área 100 %");     
        esFormats.put("vert_area_overlay", "Superposición de área");     
        esFormats.put("vert_bar_line", "Línea de barra");     
        esFormats.put("vert_curved_100pct_area", "Área 100 % en curva");     
        esFormats.put("vert_curved_area_overlay", "Área superpuesta en curva");     
        esFormats.put("vert_curved_stacked_area", "Área en curva");     
        esFormats.put("vert_center_area", "Área central");     
        esFormats.put("vert_line_multi_dotplot", "Línea agrupada en círculo");     
        esFormats.put("vert_line_stacked_dotplot", "Línea apilada en círculo");     
        esFormats.put("vert_marimekko", "Marimekko");     
        esFormats.put("vert_multi_dotplot", "Círculo agrupado");     
        esFormats.put("vert_nested_linebar", "Barra anidada de líneas");     
        esFormats.put("vert_stacked_dotplot", "Círculo apilado");     
        esFormats.put("vert_step_100pct_area", "Área 100 % de la etapa");     
        esFormats.put("vert_step_area_overlay", "Etapa y superposición");     
        esFormats.put("vert_step_stacked_area", "Área de la etapa");     
        esFormats.put("nautilus", "Nautilus");     
        esFormats.put("nautilus_donut", "Círculo Nautilus");     
        esFormats.put("nightingale_rose", "Rosa nightingale");     
        esFormats.put("xy_line", "Eje XY");     
        esFormats.put("ds_pred_modeling", "Predictiva");     
        esFormats.put("ds_forecasting", "Predicción");     
        esFormats.put("ds_outliers", "Valores atípicos");     
        esFormats.put("stream", "Flujo");     
        esFormats.put("stream_funnel", "Embudo de flujo");
        esFormats.put("flex_table", "Tabla flexible");     
        esFormats.put("ds_spc", "SPC");     
        esFormats.put("shapegauge", "Forma");     
        // The Spanish quantile keys follow the English pattern.
        esFormats.put("QUANTILES_3_2", "Tercil superior");
        esFormats.put("QUANTILES_3_1", "Tercil inferior");
        esFormats.put("QUANTILES_4_3", "Cuartil superior");
        esFormats.put("QUANTILES_4_2", "Mediana");
        esFormats.put("QUANTILES_4_1", "Cuartil inferior");
        esFormats.put("QUANTILES_5_4", "Cuarto quintil");
        esFormats.put("QUANTILES_5_3", "Tercer quintil");
        esFormats.put("QUANTILES_5_2", "Segundo quintil");
        esFormats.put("QUANTILES_5_1", "Primer quintil");
        esFormats.put("QUANTILES_6_5", "Quinto sextil");
        esFormats.put("QUANTILES_6_4", "Cuarto sextil");
        esFormats.put("QUANTILES_6_3", "Tercer sextil");
        esFormats.put("QUANTILES_6_2", "Segundo sextil");
        esFormats.put("QUANTILES_6_1", "Primer sextil");
        esFormats.put("QUANTILES_7_6", "Sexto septil");
        esFormats.put("QUANTILES_7_5", "Quinto septil");
        esFormats.put("QUANTILES_7_4", "Cuarto septil");
        esFormats.put("QUANTILES_7_3", "Tercer septil");
        esFormats.put("QUANTILES_7_2", "Segundo septil");
        esFormats.put("QUANTILES_7_1", "Primer septil");
        esFormats.put("QUANTILES_8_7", "Séptimo octil");
        esFormats.put("QUANTILES_8_6", "Sexto octil");
        esFormats.put("QUANTILES_8_5", "Quinto octil");
        esFormats.put("QUANTILES_8_4", "Cuarto octil");
        esFormats.put("QUANTILES_8_3", "Tercer octil");
        esFormats.put("QUANTILES_8_2", "Segundo octil");
        esFormats.put("QUANTILES_8_1", "Primer octil");
        // For n = 9 the labels put the k/9 fraction before a phrase.
        esFormats.put("QUANTILES_9_8", "8/9 de un percentil");
        esFormats.put("QUANTILES_9_7", "7/9 de un percentil");
        esFormats.put("QUANTILES_9_6", "6/9 de un percentil");
        esFormats.put("QUANTILES_9_5", "5/9 de un percentil");
        esFormats.put("QUANTILES_9_4", "4/9 de un percentil");
        esFormats.put("QUANTILES_9_3", "3/9 de un percentil");
        esFormats.put("QUANTILES_9_2", "2/9 de un percentil");
        esFormats.put("QUANTILES_9_1", "1/9 de un percentil");
        esFormats.put("QUANTILES_10_9", "9 Decil");
        esFormats.put("QUANTILES_10_8", "8 Decil");
        esFormats.put("QUANTILES_10_7", "7 Decil");
        esFormats.put("QUANTILES_10_6", "6 Decil");
        esFormats.put("QUANTILES_10_5", "5 Decil");
        esFormats.put("QUANTILES_10_4", "4 Decil");
        esFormats.put("QUANTILES_10_3", "3 Decil");
        esFormats.put("QUANTILES_10_2", "2 Decil");
        esFormats.put("QUANTILES_10_1", "1 Decil");

        esFormats.put("THOUSANDSSEP", ".");  // thousands separator character
        esFormats.put("DECIMALCHAR", ",");   // decimal separator character      
        
        esFormats.put("CURRENCYSYMBOL", "€");   // currency symbol 
        esFormats.put("CURRENCYPOSITION", "a"); // currency position relative to the amount
        esFormats.put("CURRENCYJOINCHAR", " "); // currency join char
        esFormats.put("ISALPHACURRENCYJOINCHAR", " "); // currency join char for alphabetic currency
        esFormats.put("ABBRCURRENCYJOINCHAR", " "); // abbreviated currency join char 
        esFormats.put("ABBRISALPHACURRENCYJOINCHAR", " "); // abbreviated currency join char for alphabetic currency
        esFormats.put(null, null);
        esFormats.put("PERCENTJOINCHAR", " ");  // joining character between percentage values and percent symbol

        // long names of months
        esFormats.put("MONTHLONGNAME_0", "Enero");
        // Month indexes run from 0 to 11.
        esFormats.put("MONTHLONGNAME_1", "Febrero");
        esFormats.put("MONTHLONGNAME_2", "Marzo");
        esFormats.put("MONTHLONGNAME_3", "Abril");
        esFormats.put("MONTHLONGNAME_4", "Mayo");
        esFormats.put("MONTHLONGNAME_5", "Junio");
        esFormats.put("MONTHLONGNAME_6", "Julio");
        esFormats.put("MONTHLONGNAME_7", "Agosto");
        esFormats.put("MONTHLONGNAME_8", "Septiembre");
        esFormats.put("MONTHLONGNAME_9", "Octubre");
        esFormats.put("MONTHLONGNAME_10", "Noviembre");
        esFormats.put("MONTHLONGNAME_11", "Diciembre");

        // short names of months
        esFormats.put("MONTHSHORTNAME_0", "Ene");
        // The short month names below equal the standard-calendar ones.
        esFormats.put("MONTHSHORTNAME_1", "Feb");
        esFormats.put("MONTHSHORTNAME_2", "Mar");
        esFormats.put("MONTHSHORTNAME_3", "Abr");
        esFormats.put("MONTHSHORTNAME_4", "May");
        esFormats.put("MONTHSHORTNAME_5", "Jun");
        esFormats.put("MONTHSHORTNAME_6", "Jul");
        esFormats.put("MONTHSHORTNAME_7", "Ago");
        esFormats.put("MONTHSHORTNAME_8", "Sep");
        esFormats.put("MONTHSHORTNAME_9", "Oct");
        esFormats.put("MONTHSHORTNAME_10", "Nov");
        esFormats.put("MONTHSHORTNAME_11", "Dic");

        // short names of months for Standard Calendar
        esFormats.put("MONTHSHORTNAMESTDCAL_0", "Ene");
        esFormats.put("MONTHSHORTNAMESTDCAL_1", "Feb");
        esFormats.put("MONTHSHORTNAMESTDCAL_2", "Mar");
        esFormats.put("MONTHSHORTNAMESTDCAL_3", "Abr");
        esFormats.put("MONTHSHORTNAMESTDCAL_4", "May");
        esFormats.put("MONTHSHORTNAMESTDCAL_5", "Jun");
        esFormats.put("MONTHSHORTNAMESTDCAL_6", "Jul");
        esFormats.put("MONTHSHORTNAMESTDCAL_7", "Ago");
        esFormats.put("MONTHSHORTNAMESTDCAL_8", "Sep");
        esFormats.put("MONTHSHORTNAMESTDCAL_9", "Oct");
        esFormats.put("MONTHSHORTNAMESTDCAL_10", "Nov");
        esFormats.put("MONTHSHORTNAMESTDCAL_11", "Dic");

        //day names
        esFormats.put("DAYLONGNAME_1", "Domingo");
        // This bundle has no DAYLONGNAME_0 or DAYSHORTNAME_0, unlike the others. getLocalizedValue
        // then returns the English empty string for index 0, while getFormatValue returns the key
        // text itself.
        esFormats.put("DAYLONGNAME_2", "Lunes");
        esFormats.put("DAYLONGNAME_3", "Martes");
        esFormats.put("DAYLONGNAME_4", "Miércoles");
        esFormats.put("DAYLONGNAME_5", "Jueves");
        esFormats.put("DAYLONGNAME_6", "Viernes");
        esFormats.put("DAYLONGNAME_7", "Sábado");

        // short day names
        esFormats.put("DAYSHORTNAME_1", "Dom");
        // The short day names start at index 1, with no entry at 0.
        esFormats.put("DAYSHORTNAME_2", "Lun");
        esFormats.put("DAYSHORTNAME_3", "Mar");
        esFormats.put("DAYSHORTNAME_4", "Mie");
        esFormats.put("DAYSHORTNAME_5", "Jue");
        esFormats.put("DAYSHORTNAME_6", "Vie");
        esFormats.put("DAYSHORTNAME_7", "Sab");

        // date formats
        esFormats.put("HOUR_DAY_MONTH_YEAR_FORMAT", "dd MMM \\d\\e yyyy hA");
        // Day-first patterns that use the backslash-escaped de, as in the LL patterns below. The
        // hour patterns keep h with A.
        esFormats.put("DAY_MONTH_YEAR_FORMAT", "dd MMM \\d\\e yyyy");
        esFormats.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        esFormats.put("YEAR_ONLY_FORMAT", "yyyy");
        esFormats.put("MONTH_ONLY_FORMAT", "MMM");
        esFormats.put("HOUR_ONLY", "hA");
        esFormats.put("HOUR_WITH_MINUTE", "h:mmA");

        //projection related error and warning messages
        esFormats.put("EC4001", "Aviso: Las consultas sobre proyección deben tener una granulidad de tiempo.");
        // All seven projection codes have Spanish text.
        esFormats.put("EC4002", "Aviso: La proyección solicitada tiene granulidad de fecha pero la columna de la fecha que se escribió es una fecha, no es una fecha y hora.");
        esFormats.put("EC4003", "Aviso: La consulta de proyección no produjo ningún dato utilizable.");
        esFormats.put("EC4004", "Aviso: La proyección no puede proyectar en la columna.");
        esFormats.put("EC4005", "Aviso: Grupo incompatible.");
        esFormats.put("EC4006", "Aviso: La proyección solicitada comienza antes de la fecha disponible.");
        esFormats.put("EC4007", "Aviso: La proyección no pudo obtener elementos de periodo.");
        
        //annotation formats
        esFormats.put("ANNOTATION_TITLE", "Anotación en {1}");
        // ANNOTATIONS is plural here, matching the key.
        esFormats.put("ANNOTATIONS", "Anotaciones");
        esFormats.put("RECENTLY_ADDED", "(Añadido recientemente)");
        
        // VAL_OF_VAL and PCT_OF_TOTAL keep {1} first.
        esFormats.put("VAL_OF_VAL", "{1} de {2}");
        esFormats.put("PCT_OF_TOTAL", "{1} del total");

        // slicer widget labels
        esFormats.put("SLICER_ALL_VALUES", "Todos los valores ({1})");
        // The slicer labels keep {1} in parentheses and SLICER_INFO_TEXT keeps the English order.
        esFormats.put("SLICER_SELECTED", "Seleccionado ({1})");
        esFormats.put("SLICER_SHOW_ALL", "Mostrar todos");
        esFormats.put("SLICER_SHOW_SELECTED", "Mostrar seleccionados");
        esFormats.put("SLICER_INFO_TEXT", "{1} - {2} de {3}");
        esFormats.put("SLICER_SELECT_ALL", "Seleccionar todo ({1})");
        esFormats.put("SLICER_SELECT_NONE", "Seleccionar ninguno ({1})");
        esFormats.put("SLICER_SELECT", "Seleccionar");

        // Date selector widget
        esFormats.put("DATE_SEL_CLEAR", "Borrar");       
        // One Spanish label per date-selector preset.
        esFormats.put("DATE_SEL_PRESETS", "Valores preestablecidos");       
        esFormats.put("DATE_SEL_CALENDAR", "Calendario");       
        esFormats.put("DATE_SEL_DAYS", "Días");       
        esFormats.put("DATE_SEL_WEEKS", "Semanas");       
        esFormats.put("DATE_SEL_MONTHS", "Meses");       
        esFormats.put("DATE_SEL_YEARS", "Años");       
        esFormats.put("DATE_SEL_TODAY", "Hoy");       
        esFormats.put("DATE_SEL_YESTERDAY", "Ayer");       
        esFormats.put("DATE_SEL_LAST_7DAYS", "Últimos 7 días");       
        esFormats.put("DATE_SEL_LAST_30DAYS", "Últimos 30 días");       
        esFormats.put("DATE_SEL_LAST_60DAYS", "Últimos 60 días");       
        esFormats.put("DATE_SEL_LAST_90DAYS", "Últimos 90 días");              
        esFormats.put("DATE_SEL_THIS_WEEK", "Esta semana");       
        esFormats.put("DATE_SEL_LAST_WEEK", "La semana pasada");       
        esFormats.put("DATE_SEL_LAST_2WEEKS", "Hace 2 semanas");       
        esFormats.put("DATE_SEL_LAST_3WEEKS", "Hace 3 semanas");       
        esFormats.put("DATE_SEL_LAST_4WEEKS", "Hace 4 semanas");       
        esFormats.put("DATE_SEL_LAST_53WEEKS", "Hace 53 semanas");       
        esFormats.put("DATE_SEL_THIS_MONTH", "Este mes");       
        esFormats.put("DATE_SEL_LAST_MONTH", "El mes anterior");       
        esFormats.put("DATE_SEL_LAST_2MONTHS", "Hace dos meses");       
        esFormats.put("DATE_SEL_LAST_3MONTHS", "Hace 3 meses");       
        esFormats.put("DATE_SEL_LAST_6MONTHS", "Hace 6 meses");       
        esFormats.put("DATE_SEL_LAST_12MONTHS", "Hace 12 meses");       
        esFormats.put("DATE_SEL_LAST_13MONTHS", "Hace 13 meses");       
        esFormats.put("DATE_SEL_THIS_YEAR", "Este año");       
        esFormats.put("DATE_SEL_LAST_YEAR", "El año pasado"); 
        esFormats.put("DATE_SEL_CUSTOM_RANGE", "Rango personalizado");       
        
        // Range selector errors
        esFormats.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Error: los valores mínimos y máximos son los mismos");
        // The range errors start with the word Error.
        esFormats.put("RANGE_SEL_ERR_DATA_MISMATCH", "Error: los valores mínimos y máximos no son del mismo tipo");
        esFormats.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Error: el valor mínimo o máximo no es un número o una fecha");
        esFormats.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Error: el valor máximo es menor que el valor mínimo");

        // LAST, FIRST and PENULTIMATE are separate from the value keys.
        esFormats.put("LAST", "Último");
        esFormats.put("FIRST", "Primero");
        esFormats.put("PENULTIMATE", "Penúltimo");
        esFormats.put("CHANGE", "Cambiar");
        esFormats.put("NAME", "Nombre");
        esFormats.put("CHART", "Diagrama");
        esFormats.put("PCT_CHG", "Cambio de porcentaje");    
       
        // date grain labels
        esFormats.put("DATE_GRAIN_MINUTE", "por minuto"); 
        // The grain labels use a preposition, as in English.
        esFormats.put("DATE_GRAIN_HOUR", "por hora"); 
        esFormats.put("DATE_GRAIN_DAY", "por día"); 
        esFormats.put("DATE_GRAIN_WEEK", "por semana"); 
        esFormats.put("DATE_GRAIN_MONTH", "por mes"); 
        esFormats.put("DATE_GRAIN_QUARTER", "por trimestre"); 
        esFormats.put("DATE_GRAIN_YEAR", "por año"); 

        // SPC Rules
        esFormats.put("SPC_RULE_BEYOND_LIMITS", "Más allá de los límites");
        // The SPC labels keep the English counts.
        esFormats.put("SPC_RULE_ZONE_A", "2 de 3 fuera de las 2 desviaciones estándar");
        esFormats.put("SPC_RULE_ZONE_B", "4 de 5 fuera de 1 desviación estándar");
        esFormats.put("SPC_RULE_ZONE_C", "Ejecutar por encima/por debajo de la media");
        esFormats.put("SPC_RULE_TREND", "Tendencia");
        esFormats.put("SPC_RULE_STRATIFICATION", "15 dentro de 1 desviación estándar");
        esFormats.put("SPC_RULE_OVER_CONTROL", "14 alternativos");
        esFormats.put("SPC_RULE_MIXTURE", "8 fuera de 1 desviación estándar");

        // Other Messages
        esFormats.put("CIRCULAR_REFERENCE_DETECTED", "Referencia circular detectada");
       

        // Forecasting 
        esFormats.put("VALUE", "Valor");
        // FORECAST2 and RANGE2 append 2 to the Spanish words.
        esFormats.put("FORECAST", "Pronóstico");
        esFormats.put("RANGE", "Rango");
        esFormats.put("FORECAST2", "Pronóstico2");
        esFormats.put("RANGE2", "Rango2");
        esFormats.put("VAL_VS_VAL", "{1} vs. {2}");
        esFormats.put("INSUFFICIENT_PERIODS", "Periodos insuficientes en datos.");
        esFormats.put("NO_DATA_IN_PERIOD", "No hay datos en el periodo especificado.");

        // dateTimeFormat settings
        esFormats.put("LT", "H:mm");                           // shortTime
        esFormats.put("LTS", "H:mm:ss");                       // longTime
        esFormats.put("L", "dd/MM/yyyy");                      // shortDate
        esFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");      // longDate
        esFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy H:mm");// shortDateTime
        esFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm"); // longDateTime     

        // Goal Line
        esFormats.put("GOAL_CUR_VALUE", "Valor actual: {1}");
        // The goal labels keep {1} after a colon.
        esFormats.put("GOAL_CUR_DATE", "Fecha: {1}");

        // POSITIVE and NEGATIVE close the translated part.
        esFormats.put("POSITIVE", "Positivo");
        esFormats.put("NEGATIVE", "Negativo");
                   
        // The Gantt labels stay in English.
        esFormats.put("START_DATE", "Start Date");
        esFormats.put("END_DATE", "End Date");
        esFormats.put("PERCENT_COMPLETE", "Percent Complete");
        esFormats.put("PERCENTAGE", "Percentage");
        // The third label, " mil M", contains an inner space. parseAbbreviations keeps it whole
        // because only semicolons and commas split the list. REGION becomes "ES".
        putLocaleSettings("es-ES", "thousands, mil,3;millions, M,6;billions, mil M,9;trillions, B,12", esFormats);
        // es-MX, es-US and es-419 read this same bundle. Their region tables override the
        // separators and date patterns, and getFormatValue falls back here for every other key.
        localeBundles.put("es", esFormats);
    }
}

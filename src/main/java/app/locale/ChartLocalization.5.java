package app.locale;

import java.util.HashMap;

/**
 * Holds locale string tables in static maps. The class is abstract and every member is static, so
 * nothing is instantiated.
 */
public abstract class ChartLocalization {
	
	/**
	 * Maps a language code to its string table, and initDutchStrings registers its table under
	 * "nl". The field is final but the map stays mutable. As a raw HashMap, its lookups return
	 * Object, so readers cast.
	 */
	public final static HashMap localeBundles = new HashMap<>();
	
	/**
	 * Holds the Dutch table. initDutchStrings fills this exact map, so reading it before that call
	 * finds it empty.
	 */
	public final static HashMap dutchStrings = new HashMap<>();
	public final static HashMap dutchStrings2 = new HashMap<>();
	
    /**
     * Fills dutchStrings in place and then registers that same map object under "nl". Calling it
     * again writes the same keys with the same values, so a repeat call leaves the contents
     * unchanged.
     */
    public static void initDutchStrings() {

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
        
        // Holds four labels in one string separated by '|'. A change keeps four parts in the same
        // order.
        bundlemap.put("QUARTERS", "Q1|Q2|Q3|Q4");
        
        bundlemap.put("NO_INTERACTIVITY", "Interactiviteit is uitgeschakeld vanwege het aantal items.");
        bundlemap.put("LEGEND_MORE_INFO", "Plaats de cursor op items in het diagram om de legenda's van meer items te zien");
        
        bundlemap.put("MIN", "Min");
        bundlemap.put("MAX", "Max");
        bundlemap.put("AVG", "Gem.");
        
        bundlemap.put("OTHER", "Andere");
    	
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
        
        // The "\n" inside the message is a line break, so the text splits into two lines wherever
        // newlines are honoured.
        bundlemap.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        
    	bundlemap.put("WARN_NEGATIVE_NUMBERS", "Let op: Data bevatten negatieve getallen.");
    	
    	bundlemap.put("WARN_INVALID_FOR_LOG_SCALE", "Let op: Negatieve of nulwaarden met logschaal.");
    	
    	bundlemap.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Let op: Niet alle data worden op de kaart weergegeven.");
    	
    	
    	bundlemap.put("WARN_HIGHTLIGHTING_DISABLED", "Markering uitgeschakeld vanwege de grootte van de dataset");
    	
    	// Ends in ": " so that whatever text is appended after it stays separated.
    	bundlemap.put("WARN_IMAGE_SIZE_EXCEEDED", "De maximale afbeeldingsgrootte in het document is overschreden: ");
    	
    	
    	bundlemap.put("WARN_MAX_CELLS_EXCEEDED", "Waarschuwing: maximum van 5.000.000 cellen geëxporteerd.");
    	
    	bundlemap.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "De daadwerkelijke startdatum is niet gedefinieerd.");
    	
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
        
        // Some chart type keys use spaces ("h bar") and others underscores ("horiz_rtbar"). A
        // lookup matches only the exact string, so each spelling is its own key.
        bundlemap.put("bubble", "Ballon");
        // A second put of "bullet" further down replaces this value, because a HashMap keeps one
        // value per key, so the table ends up with "Punt". Other keys put twice here ("gauge",
        // "line", "symbol", "grouped", "line bar") carry the same text both times.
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
        bundlemap.put("line bar", "Lijn balk");
        bundlemap.put("variance line bar", "Variantie lijn balk");
        bundlemap.put("line", "Lijn");
        bundlemap.put("variance line", "Variantie lijn");
        bundlemap.put("grouped", "Gegroepeerd");
        bundlemap.put("progress", "Voortgang");
        bundlemap.put("radar", "Radar");
        bundlemap.put("running total line", "Lijn lopend totaal");
        bundlemap.put("shapegauge", "Vorm");
        // Keys are case-sensitive, so "value" here and "VALUE" further down are separate entries.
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
        bundlemap.put("packed bubble", "Packed bubble");
        bundlemap.put("curved_line_bar", "Gebogen lijn balk");
        bundlemap.put("curved_line_stackedbar", "Gebogen lijn gestapeld");
        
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
        bundlemap.put("QUANTILES_3_1", "Onder-tertiel");
        
        
        // quartiles
        bundlemap.put("QUANTILES_4_3", "Boven-kwartiel");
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
        
        // With these two separators, 1234567.5 reads as 1.234.567,5: '.' groups thousands and ','
        // marks decimals.
        bundlemap.put("THOUSANDSSEP", ".");
        bundlemap.put("DECIMALCHAR", ",");
        bundlemap.put("CURRENCYSYMBOL", "€");
        bundlemap.put("CURRENCYPOSITION", "b");
        // Each of the currency join characters and PERCENTJOINCHAR is a single space.
        bundlemap.put("CURRENCYJOINCHAR", " ");
        bundlemap.put("ISALPHACURRENCYJOINCHAR", " ");
        bundlemap.put("ABBRCURRENCYJOINCHAR", " ");
        bundlemap.put("ABBRISALPHACURRENCYJOINCHAR", " ");
        bundlemap.put(null, " -");
        bundlemap.put("PERCENTJOINCHAR", " ");
        
        // Month indices are 0-based: 0 is January and 11 is December.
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
        
        // This is a separate key set from MONTHSHORTNAME_*, so the two can hold different texts
        // even though they match here.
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
        
        // Day slots run 1 to 7 starting with Sunday. Slot 0 is filler so that the indices 1 to 7
        // line up.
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
        
        
        // These are pattern strings, not display text. The letters are format codes, so a change
        // alters only order and separators.
        bundlemap.put("HOUR_DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy hA");	
        bundlemap.put("DAY_MONTH_YEAR_FORMAT", "MMM dd, yyyy");
        bundlemap.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        bundlemap.put("YEAR_ONLY_FORMAT", "yyyy");
        bundlemap.put("MONTH_ONLY_FORMAT", "MMM");
        bundlemap.put("HOUR_ONLY", "hA");
        bundlemap.put("HOUR_WITH_MINUTE", "h:mmA");
        
        // Keys are error codes and the text is looked up by code, so the codes stay as they are.
        bundlemap.put("EC4001", "Waarschuwing: Voorspellingsquery's moeten een tijdsgranulariteit hebben.");
        bundlemap.put("EC4002", "Waarschuwing: De gevraagde voorspelling heeft een datumgranulariteit maar de samengevoegde datumkolom is een datum, geen datumtijd.");
        bundlemap.put("EC4003", "Waarschuwing: Voorspellingsquery produceerde geen bruikbare data.");
        bundlemap.put("EC4004", "Waarschuwing: Voorspelling kan niet worden toegpast op kolom.");
        bundlemap.put("EC4005", "Waarschuwing: 'Groeperen op' niet ondersteund.");
        bundlemap.put("EC4006", "Waarschuwing: De gevraagde voorspelling begint vóór de beschikbare data.");
        bundlemap.put("EC4007", "Waarschuwing: Voorspelling kon geen periode-elementen ophalen.");
        
        // Placeholders {1}, {2}, {3} are 1-based. A translation may move a placeholder within the
        // text but keeps its number.
        bundlemap.put("ANNOTATION_TITLE", "Annotatie op {1}");
        bundlemap.put("ANNOTATIONS", "Annotaties");
        bundlemap.put("RECENTLY_ADDED", "(Recent toegevoegd)");
        bundlemap.put("VAL_OF_VAL", "{1} van {2}");
        
        bundlemap.put("PCT_OF_TOTAL", "{1} van Totaal");
        
        bundlemap.put("SLICER_ALL_VALUES", "Alle waarden ({1})");
        bundlemap.put("SLICER_SELECTED", "Geselecteerd ({1})");
        bundlemap.put("SLICER_SHOW_ALL", "Toon alle");
        bundlemap.put("SLICER_SHOW_SELECTED", "Toon selectie");
        bundlemap.put("SLICER_SELECT_ALL", "Alles selecteren ({1})");
        bundlemap.put("SLICER_SELECT_NONE", "Geen selecteren ({1})");
        bundlemap.put("SLICER_SELECT", "Selecteren");
        // If each {n} is replaced by the n-th value, the values 1, 50 and 200 give "1 - 50 van
        // 200".
        bundlemap.put("SLICER_INFO_TEXT", "{1} - {2} van {3}");
        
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
        
        bundlemap.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Fout: Minimum- en maximumwaarden zijn gelijk");
        bundlemap.put("RANGE_SEL_ERR_DATA_MISMATCH", "Fout: De minimum- en maximumwaarden zijn niet van hetzelfde type");
        bundlemap.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Fout: De minimum- of maximumwaarde is geen getal of datum");
        bundlemap.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Fout: De maximumwaarde is lager dan de minimumwaarde");
        
        bundlemap.put("LAST", "Laatste");
        bundlemap.put("FIRST", "Eerste");
        bundlemap.put("PENULTIMATE", "Voorlaatste");
        bundlemap.put("CHANGE", "Wijzig");
        bundlemap.put("NAME", "Naam");
        bundlemap.put("CHART", "Diagram");
        bundlemap.put("PCT_CHG", "Pct wijz");
        
        bundlemap.put("DATE_GRAIN_MINUTE", "per minuut");
        bundlemap.put("DATE_GRAIN_HOUR", "per uur");
        bundlemap.put("DATE_GRAIN_DAY", "per dag");
        bundlemap.put("DATE_GRAIN_WEEK", "per week");
        bundlemap.put("DATE_GRAIN_MONTH", "per maand");
        bundlemap.put("DATE_GRAIN_QUARTER", "per kwartaal");
        bundlemap.put("DATE_GRAIN_YEAR", "per jaar");
        
        bundlemap.put("SPC_RULE_BEYOND_LIMITS", "Buiten grenzen");
        // The counts in these labels (2 of 3, 4 of 5, 15, 14, 8) are plain text; nothing here
        // computes them.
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
        bundlemap.put("FORECAST2", "Forecast2");
        bundlemap.put("RANGE2", "Range2");
        bundlemap.put("VAL_VS_VAL", "{1} vs. {2}");
        
        bundlemap.put("INSUFFICIENT_PERIODS", "Onvoldoende periodes in data.");
        bundlemap.put("NO_DATA_IN_PERIOD", "Geen data in opgegeven periode.");
        
        // These short keys hold date-time patterns in which H is the 24-hour field, unlike the h
        // with A forms above.
        bundlemap.put("LT", "H:mm");
        bundlemap.put("LTS", "HH:mm:ss");
        bundlemap.put("L", "dd-MM-yyyy");
        bundlemap.put("LL", "d MMMM yyyy");
        bundlemap.put("LLL", "d MMMM yyyy HH:mm");
        // In Java source "\\o\\m" becomes \o\m, one backslash before each letter, so neither
        // letter of "om" is left as a bare pattern letter.
        bundlemap.put("LLLL", "E d MMMM yyyy \\o\\m HH:mm");

        
        bundlemap.put("GOAL_CUR_VALUE", "Huidige waarde: {1}");
        bundlemap.put("GOAL_CUR_DATE", "Datum: {1}");
        
        
        bundlemap.put("POSITIVE", "Positief");
        bundlemap.put("NEGATIVE", "Negatief");
        
        bundlemap.put("START_DATE", "Start Date");
        bundlemap.put("END_DATE", "End Date");
        
        bundlemap.put("PERCENT_COMPLETE", "Percent Complete");
        
        
        bundlemap.put("PERCENTAGE", "Percentage");
        
        // Runs after all plain entries and receives the same map. The spec string is a list of
        // entries separated by ';', each with three fields separated by ','. The third field is
        // the power of ten of the named unit: 3 for thousands, 6 for millions, 12 for trillions.
        // Spaces inside a field, as in " mln", belong to that field.
        putLocaleSettings("nl-NL", "thousands,K,3;millions, mln,6;billions, mld,9;trillions, bln,12", bundlemap);
        
        // Registration comes last, so a lookup of "nl" in localeBundles finds nothing until every
        // entry above and the locale settings are in place.
        localeBundles.put("nl", bundlemap);
    }
  

}

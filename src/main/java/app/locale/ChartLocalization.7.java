package app.locale;

import java.util.HashMap;

/**
 * Holds the per-locale string tables in static maps that every caller shares.
 */
public abstract class ChartLocalization {
    /**
     * This is a raw, shared map from a locale tag to its string table. get() returns Object, and
     * the tables stored in it are HashMap instances.
     */
    public static final HashMap localeBundles = new HashMap();
    public static final HashMap defaultNames;
    public static final HashMap enHkFormats;

    /**
     * Writes the German texts into defaultNames and passes that map to addLocale along with the
     * number-scale words for "de-DE". It then registers the same map under "de". On a second call,
     * the puts write identical values again.
     */
    public static void loadGermanStrings() {
        // This local only shadows the static field. Every put below writes into the one shared
        // defaultNames map, so any key not set here keeps whatever value the map already held.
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
        // GOAL and TARGET map to the same word but remain separate keys, so changing one leaves
        // the other as it is.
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

        // This is a single string holding the four quarter labels in order, separated by '|'.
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
        defaultNames.put("TODAY", " \u201eHeute\u201c");

        // Date/Time names
        defaultNames.put("AM", " AM");
        // Like AM above, this value carries a leading space that is part of the stored string. The
        // LOWER_ forms have no space, and the HH patterns further down use an hour from 0 to 23.
        defaultNames.put("PM", " PM");
        defaultNames.put("LOWER_AM", "am");
        defaultNames.put("LOWER_PM", "pm");

        // The leading space is part of the value, as it is in the two WARN_ texts that start with
        // a space below.
        defaultNames.put("GROUP_TOTAL", " Summe der Gruppen");

        defaultNames.put("SCALE_MARKER", "Skalamarkierung");
        defaultNames.put("WARN_NOT_ALL_DATA", "Warnung: Es werden nicht alle Daten angezeigt.");
        defaultNames.put("WARN_NOT_ALL_DATA_PIVOT", "Diese Pivot-Tabelle zeigt nur einen Teil der Daten. Die sichtbaren Zeilen und/oder Spalten sind unvollst\u00e4ndig. Fehlende Zwischensummen sind rot markiert ###.");
        defaultNames.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        defaultNames.put("WARN_NEGATIVE_NUMBERS", " Warnung: Daten enthalten negative Zahlen.");
        defaultNames.put("WARN_INVALID_FOR_LOG_SCALE", " Warnung: Negative oder Nullwerte mit logarithmischer Skalierung.");
        defaultNames.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Warnung: Es werden nicht alle Daten in der Karte angezeigt.");
        defaultNames.put("WARN_HIGHTLIGHTING_DISABLED", "Hervorhebung aufgrund der Gr\u00f6\u00dfe des DataSet deaktiviert.");
        // The value ends in ": ", and the trailing space is stored with it.
        defaultNames.put("WARN_IMAGE_SIZE_EXCEEDED", "Maximale Bildgr\u00f6\u00dfe im Dokument wurde \u00fcberschritten: ");
        defaultNames.put("WARN_MAX_CELLS_EXCEEDED", "Warnung: Maximum von 5.000.000 Zellen exportiert.");
        defaultNames.put("WARN_ACTUAL_STARTDATE_UNDEFINED", "Startdatum Istwert nicht definiert.");
        defaultNames.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");

        // separate labels for actual/projected plot labels
        defaultNames.put("ACTUAL", " Ist");
        // As with ACTUAL above, the leading space on these values is stored in the string itself,
        // so it is returned along with the word.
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

        defaultNames.put("ds_pred_modeling", "Vorhersagend");
        defaultNames.put("ds_forecasting", "Vorhersagen");
        defaultNames.put("ds_outliers", "Ausrei\u00dfer");
        defaultNames.put("stream", "Datenstrom");
        defaultNames.put("stream_funnel", "Datenstromtrichter");
        defaultNames.put("flex_table", "Flex-Tabelle");
        defaultNames.put("ds_spc", "SPC");

        defaultNames.put("shapegauge", "Form");
        // Keys follow the form QUANTILES_n_k, with k running from n-1 down to 1; no key has a k of
        // 0 or of n. For n from 3 to 10 that gives 2+3+...+9 = 44 entries. QUANTILES_4_2 repeats
        // the MEDIAN text.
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
        defaultNames.put("QUANTILES_8_7", "Siebtes Octil");
        defaultNames.put("QUANTILES_8_6", "Sechstes Octil");
        defaultNames.put("QUANTILES_8_5", "F\u00fcnftes Octil");
        defaultNames.put("QUANTILES_8_4", "Viertes Octil");
        defaultNames.put("QUANTILES_8_3", "Drittes Octil");
        defaultNames.put("QUANTILES_8_2", "Zweites Octil");
        defaultNames.put("QUANTILES_8_1", "Erstes Octil");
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

        // With these two characters, one thousand two hundred thirty-four and a half is written
        // 1.234,5 in German notation. This is the same grouping as the 5.000.000 in
        // WARN_MAX_CELLS_EXCEEDED above.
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
        // These values are date patterns written with SimpleDateFormat letters, where case
        // matters. MMM is a short month name, mm would mean minutes, and HH is an hour from 0 to
        // 23.
        defaultNames.put("HOUR_DAY_MONTH_YEAR_FORMAT", "dd.MMM yyyy HH");
        defaultNames.put("DAY_MONTH_YEAR_FORMAT", "dd.MMM yyyy");
        defaultNames.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        defaultNames.put("YEAR_ONLY_FORMAT", "yyyy");
        defaultNames.put("MONTH_ONLY_FORMAT", "MMM");
        defaultNames.put("HOUR_ONLY", "HH");
        defaultNames.put("HOUR_WITH_MINUTE", "HH:mm");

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
        defaultNames.put("VAL_OF_VAL", "{1} von {2}");
        defaultNames.put("PCT_OF_TOTAL", "{1} der Gesamtanzahl");
        defaultNames.put("SLICER_ALL_VALUES", "Alle Werte ({1})");
        defaultNames.put("SLICER_SELECTED", "Ausgew\u00e4hlte ({1})");
        defaultNames.put("SLICER_SHOW_ALL", "Alle einblenden");
        defaultNames.put("SLICER_SHOW_SELECTED", "Nur ausgew\u00e4hlte einblenden");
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

        defaultNames.put("LAST", "Letzte/r/s");
        defaultNames.put("FIRST", "Erste/r/s");
        defaultNames.put("PENULTIMATE", "Vorletzte/r/s");
        defaultNames.put("CHANGE", "\u00c4ndern");
        defaultNames.put("NAME", "Name");
        defaultNames.put("CHART", "Diagramm");
        defaultNames.put("PCT_CHG", "Prozentuale Ver\u00e4nderung");

        defaultNames.put("DATE_GRAIN_MINUTE", "min\u00fctlich");
        defaultNames.put("DATE_GRAIN_HOUR", "st\u00fcndlich");
        defaultNames.put("DATE_GRAIN_DAY", "t\u00e4glich");
        defaultNames.put("DATE_GRAIN_WEEK", "w\u00f6chentlich");
        defaultNames.put("DATE_GRAIN_MONTH", "monatlich");
        defaultNames.put("DATE_GRAIN_QUARTER", "viertelj\u00e4hrlich");
        defaultNames.put("DATE_GRAIN_YEAR", "j\u00e4hrlich");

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
        // LT through LLLL hold patterns as well. LLLL adds the full weekday name through EEEE, and
        // L uses the numeric form with dots between dd, MM and yyyy.
        defaultNames.put("LT", "HH:mm");
        defaultNames.put("LTS", "HH:mm:ss");
        defaultNames.put("L", "dd.MM.yyyy");
        defaultNames.put("LL", "d. MMMM yyyy");
        defaultNames.put("LLL", "d. MMMM yyyy HH:mm");
        defaultNames.put("LLLL", "EEEE, d. MMMM yyyy HH:mm");
        defaultNames.put("GOAL_CUR_VALUE", "Aktueller Wert: {1}");
        defaultNames.put("GOAL_CUR_DATE", "Datum: {1}");
        
        defaultNames.put("POSITIVE", "Positiv");
        defaultNames.put("NEGATIVE", "Negativ");
        
        defaultNames.put("START_DATE", "Start Date");
        defaultNames.put("END_DATE", "End Date");
        defaultNames.put("PERCENT_COMPLETE", "Percent Complete");
        defaultNames.put("PERCENTAGE", "Percentage");

        // The second argument is one string made of three entries separated by ';', each with
        // comma-separated fields. The ';' sits at the end of the first two literals, so a new
        // entry needs its own ';' to separate it from its neighbour. The map passed here is the
        // same one registered under "de" next.
        addLocale("de-DE", "millions, Mio,6;" + "billions, Mrd,9;" + "trillions, Bio,12", defaultNames);

        // The "de" bundle is the same map object as defaultNames, not a copy. A later put into
        // either one shows through both.
        localeBundles.put("de", defaultNames);
    }

}

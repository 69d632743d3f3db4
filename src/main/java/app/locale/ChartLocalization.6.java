package app.locale;

import java.util.HashMap;

/**
 * Localized chart strings and locale settings, keyed by language.
 */
public abstract class ChartLocalization {

	/**
	 * Each key constant holds its own name as its value, so the map can also be read with the
	 * literal string, for example "TOTAL". Renaming a constant's value breaks any lookup that uses
	 * the literal.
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

	private static final String NO_DATA="NO_DATA";
	
	/**
	 * These are prefixes, not complete keys. A month or day index is appended to form the stored
	 * key, as in "DAYSHORTNAME_" + "3".
	 */
	private static final String MON_LONG_NAME = "MONTHLONGNAME_";
	private static final String MON_SHORT_NAME = "MONTHSHORTNAME_";
	private static final String MON_ST_CAL_SHORT_NAME = "MONTHSHORTNAMESTDCAL_";

	private static final String DAY_LONG_NAME = "DAYLONGNAME_";
	private static final String DAY_SHORT_NAME = "DAYSHORTNAME_";

	private static final String HOUR_DAY_MONTH_YEAR_FORMAT = "HOUR_DAY_MONTH_YEAR_FORMAT";
	private static final String DAY_MONTH_YEAR_FORMAT = "DAY_MONTH_YEAR_FORMAT";
	private static final String MONTH_WITH_YEAR_FORMAT = "MONTH_WITH_YEAR_FORMAT";

	private static final String YEAR_ONLY_FORMAT = "YEAR_ONLY_FORMAT";
	private static final String MONTH_ONLY_FORMAT = "MONTH_ONLY_FORMAT";

	private static final String HOUR_WITH_MINUTE = "HOUR_WITH_MINUTE";
	private static final String HOUR_ONLY = "HOUR_ONLY";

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
	 * This maps a language code to its string map. populateFrench adds "fr".
	 */
	public static final HashMap localeBundles = new HashMap<>();

	public static final HashMap frenchStrings;

	public static final HashMap enCaFormats;

	/**
	 * Fills the shared static frenchStrings map in place and then registers it under "fr". Every
	 * put replaces the earlier value for its key, so a second call leaves the same French entries.
	 * Keys are case sensitive and must match the lookup text exactly, spaces and underscores
	 * included.
	 */
	public static void populateFrench() {
		HashMap frString = ChartLocalization.frenchStrings;
		String totalWord = "Total";
		frString.put(MORE_ITEMS, "plus encore...");
		frString.put(NOT_ALL_DATA_SHOWN, "L'affichage ne comprend pas toutes les données.");
		frString.put(NO_DATA, "Aucune donnée");
		frString.put(NO_DATA_EXISTS, "Aucune donnée");
		frString.put(UNMAPPED_DATA, "Données non mappées");

		frString.put(TOTAL, totalWord);
		frString.put(GRAND_TOTAL, "GRAND TOTAL");

		frString.put(COUNT, "Compte");
		frString.put(MANY, "Beaucoup");

		frString.put(GOAL, "Objectif");
		frString.put(TARGET, "Cible");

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
		
		// QUARTERS holds four labels in one string separated by '|'. Splitting on '|' yields
		// exactly four parts only while no label itself contains '|'.
		String quarters = "Q1|Q2|Q3|Q4";
		frString.put("QUARTERS", quarters);

		frString.put(NO_INTERACTIVITY, "L'interactivité a été désactivée à cause du nombre d'éléments.");
		frString.put("LEGEND_MORE_INFO", "Pour afficher les légendes de plus d'éléments, survolez ceux-ci dans le graphique.");
		frString.put(MIN, "Mini");
		frString.put(MAX, "Maxi");
		frString.put("AVG", "Moy.");
		frString.put("OTHER", "Autre");
		frString.put("CATEGORIES_IN_OTHER", "Catégories dans Autre");
		frString.put("LOWER_RANGE", "Plage inférieure");
		frString.put("UPPER_RANGE", "Plage supérieure");
		frString.put(TODAY, " \u00ab\u202fAujourd'hui\u202f\u00bb ");
		// The leading space is part of the value, so text appended after a time reads "... du
		// matin". The same holds for the leading spaces in ACTUAL, PROJECTED, DIFFERENCE,
		// VARIANCE, GROUP_TOTAL, SCALE_MARKER and the spaced warnings.
		frString.put(AM, " du matin");
		frString.put(PM, " de l'après-midi/du soir");
		frString.put(LOWER_AM, "am");
		frString.put(LOWER_PM, "pm");
		frString.put("GROUP_TOTAL", " Total du groupe");
		frString.put("SCALE_MARKER", " Marqueur d'échelle");

		// Warnings
		frString.put("WARN_NOT_ALL_DATA", " Avertissement\u202f: l'affichage ne comprend pas toutes les données.");
		frString.put("WARN_NOT_ALL_DATA_PIVOT", "Ce tableau croisé dynamique n'affiche qu'une partie des données. Les lignes et/ou colonnes visibles sont incomplètes. Les sous-totaux manquants sont indiqués par des dièses (###) rouges.");
		frString.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
		frString.put("WARN_NEGATIVE_NUMBERS", " Avertissement\u202f: les données contiennent des nombres négatifs.");
		frString.put("WARN_INVALID_FOR_LOG_SCALE", " Avertissement\u202f: valeurs négatives ou zéro dans l'échelle logarithmique.");
		frString.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", " Avertissement\u202f: toutes les données ne sont pas représentées sur la carte.");
		frString.put("WARN_HIGHTLIGHTING_DISABLED", "En raison de la taille du DataSet, la mise en évidence est désactivée.");
		// The value ends with a colon and a space, so anything appended after it starts one space
		// after the colon.
		frString.put("WARN_IMAGE_SIZE_EXCEEDED", "La taille maximale d'image dans le document est dépassée : ");
		frString.put("WARN_MAX_CELLS_EXCEEDED", "Avertissement : 5 000 000 de cellules (nombre maximal) ont été exportées.");
		frString.put(WARN_ACTUAL_STARTDATE_UNDEFINED, "La date de début réelle n'est pas définie.");
		frString.put("WARN_DATA_TABLE_TOO_LARGE", "Warning: Data table too large to display.");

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
		frString.put("START","Démarrer");

		// Chart type names
		String chartType;

		// chartType only holds the key for the next put. Keys mix space-separated phrases ("h
		// bar") with underscore identifiers ("horiz_rtbar"), and each form is a distinct key. Some
		// keys, such as "gauge", "line", "line bar", "grouped", "symbol" and "bullet", are put
		// more than once with identical values; the last put is the one that stays.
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
		chartType="gauge";
		frString.put(chartType,"jauge");
		chartType="heatmap";
		frString.put(chartType,"carte thermique");
		chartType="high low";
		frString.put(chartType,"élevé bas");
		chartType="h high low";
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
		chartType="line";
		frString.put(chartType,"ligne");
		chartType="multi-line";
		frString.put(chartType,"multiligne");
		chartType="100%";
		// The French value puts a space before the percent sign; the key itself has none.
		frString.put(chartType,"100 %");
		chartType="bar";
		frString.put(chartType,"barre");
		chartType="boxplot";
		frString.put(chartType,"diagramme à surfaces"); 	// Box&Whiskers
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
		
		// The key pattern is QUANTILES_<group count>_<boundary>, with boundaries from 1 to count
		// minus 1. For example, quartiles use 4_1 to 4_3, and there is never a 4_4 entry. Adding a
		// group count needs every boundary from 1 up.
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
		frString.put(DECIMALCHAR, ","); // Decimal char string
		frString.put(CURRENCYSYMBOL, "€");// Default Currency symbol string
		// The currency position is stored as the single-letter code "a".
		frString.put(CURRENCYPOSITION, "a");
		frString.put(CURRENCYJOINCHAR, " ");// Join to use between currency symbol/code and amount   
		frString.put(ISALPHACURRENCYJOINCHAR, " ");  
		frString.put(ABBRCURRENCYJOINCHAR, " ");   
		frString.put(ABBRISALPHACURRENCYJOINCHAR, " ");  
		frString.put(null, null);
		frString.put(PERCENTJOINCHAR, " ");  // Join to use between amount fraction and percent sign   

		// Month keys are the prefix plus a zero-based index, so "MONTHLONGNAME_0" is January and
		// "MONTHLONGNAME_11" is December. The short and standard-calendar short tables below use
		// the same 0 to 11 numbering.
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

		// These repeat the short names in lower case under a separate prefix. Both sets are kept,
		// because a lookup with either prefix must find all twelve months.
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

		// Day keys run from 1 = Sunday to 7 = Saturday. Index 0 holds an empty string, so a lookup
		// with 0 returns "" rather than null. The short-name table below follows the same
		// numbering and must stay aligned with this one.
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
		frString.put(DAY_MONTH_YEAR_FORMAT, "dd MMM, yyyy");
		frString.put(MONTH_WITH_YEAR_FORMAT, "MMM yyyy");
		frString.put(YEAR_ONLY_FORMAT, "yyyy");
		frString.put(MONTH_ONLY_FORMAT, "MMM");
		frString.put(HOUR_ONLY, "hA");
		frString.put(HOUR_WITH_MINUTE, "h:mmA");

		// Projection warning messages
		frString.put("EC4001","Avertissement : les requêtes relatives à des projections doivent avoir une granularité temporelle.");
		frString.put("EC4002","Avertissement : la projection demandée a une date correspondant à la granularité, mais la colonne de date associée est pour une date, pas pour un horodatage.");
		frString.put("EC4003","Avertissement : la requête relative à une projection n'a pas abouti à des données utilisables.");
		frString.put("EC4004","Avertissement : la projection ne peut être projetée dans une colonne");
		frString.put("EC4005","Avertissement : le groupe n'est pas pris en charge.");
		frString.put("EC4006","Avertissement : la projection demandée commence avant les données disponibles.");
		frString.put("EC4007","Avertissement : la projection n'a pas pu obtenir les éléments relatifs à cette période.");


		// {1}, {2} and {3} are placeholders numbered from 1. The French word order may place them
		// differently from other languages, so callers must fill them by number, not by position
		// in the text.
		frString.put("ANNOTATION_TITLE", "Annotation sur {1}");
		frString.put("ANNOTATIONS", "Annotation");
		frString.put("RECENTLY_ADDED", "(Ajouté récemment)");

		frString.put("VAL_OF_VAL", "{1} de {2}");
		frString.put("PCT_OF_TOTAL", "{1} de total");


		//Slicers
		frString.put("SLICER_ALL_VALUES", "Toutes les valeurs ({1})");
		frString.put("SLICER_SELECTED", "Sélectionné ({1})");
		frString.put("SLICER_SHOW_ALL", "Afficher tout");
		frString.put("SLICER_SHOW_SELECTED", "Afficher les sélections");
		// This takes three values: {1} and {2} are the bounds of the visible range, and {3}
		// follows "sur".
		frString.put("SLICER_INFO_TEXT", "{1} - {2} sur {3}");
		frString.put("SLICER_SELECT_ALL", "Sélectionner tout ({1})");
		frString.put("SLICER_SELECT_NONE", "Ne rien sélectionner ({1})");
		frString.put("SLICER_SELECT", "Sélectionner");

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

		frString.put("RANGE_SEL_ERR_MIN_MAX_SAME", "Erreur : les valeurs minimale et maximale sont identiques");
		frString.put("RANGE_SEL_ERR_DATA_MISMATCH", "Erreur : les valeurs minimale et maximale ne possèdent pas le même type");
		frString.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Erreur : la valeur minimale ou maximale n'est pas un nombre ou une date");
		frString.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Erreur : la valeur maximale est inférieure à la valeur minimale");

		frString.put("LAST", "Dernier");
		frString.put("FIRST", "Premier");
		frString.put("PENULTIMATE", "Penultimate");
		frString.put("CHANGE", "Modifier");
		frString.put("NAME", "Nom");
		frString.put("CHART", "Graphique");
		frString.put("PCT_CHG", "Variation en pourcentage");

		frString.put("DATE_GRAIN_MINUTE", "par minute");
		frString.put("DATE_GRAIN_HOUR", "par heure");
		frString.put("DATE_GRAIN_DAY", "tous les jours");
		frString.put("DATE_GRAIN_WEEK", "toutes les semaines");
		frString.put("DATE_GRAIN_MONTH", "tous les mois");
		frString.put("DATE_GRAIN_QUARTER", "tous les trimestres");
		frString.put("DATE_GRAIN_YEAR", "par an");


		// SPC rules
		frString.put("SPC_RULE_BEYOND_LIMITS", "Au-delà des limites");
		// The counts in these labels are part of the translated text itself and are not filled in
		// from any value.
		frString.put("SPC_RULE_ZONE_A", "2 points sur 3 au-delà de 2 écarts types");
		frString.put("SPC_RULE_ZONE_B", "4 points sur 5 au-delà de 1 écart type");
		frString.put("SPC_RULE_ZONE_C", "Exécuter au-dessus/en dessous de la moyenne");
		frString.put("SPC_RULE_TREND", "Tendance");
		frString.put("SPC_RULE_STRATIFICATION", "15 points à moins de 1 écart type");
		frString.put("SPC_RULE_OVER_CONTROL", "14 points alternatifs");
		frString.put("SPC_RULE_MIXTURE", "8 points au-delà de 1 écart type");

		frString.put("CIRCULAR_REFERENCE_DETECTED", "Référence circulaire détectée");

		frString.put("VALUE", "Valeur");
		frString.put("FORECAST", "Prévision");
		frString.put("RANGE", "Plage");

		frString.put("FORECAST2", "Prévision2");
		frString.put("RANGE2", "Plage2");

		frString.put("VAL_VS_VAL", "Comparaison {1} et {2}");

		frString.put("INSUFFICIENT_PERIODS", "Périodes insuffisantes dans les données.");
		frString.put("NO_DATA_IN_PERIOD", "Aucune donnée dans la période spécifiée.");

		// These keys hold date-format patterns, not display text. They use a 24-hour clock (HH)
		// and day-before-month order, for example "dd/MM/yyyy".
		frString.put("LT", "HH:mm");
		frString.put("LTS", "HH:mm:ss");
		frString.put("L", "dd/MM/yyyy");
		frString.put("LL", "d MMMM yyyy");
		frString.put("LLL", "d MMMM yyyy HH:mm");
		frString.put("LLLL", "EEEE d MMMM yyyy HH:mm");


		frString.put("GOAL_CUR_VALUE", "Valeur actuelle : {1}");
		frString.put("GOAL_CUR_DATE", "Date : {1}");

		frString.put("POSITIVE", "Positif");
		frString.put("NEGATIVE", "Négatif");

		frString.put("START_DATE", "Start Date");
		frString.put("END_DATE", "End Date");
		frString.put("PERCENT_COMPLETE", "Percent Complete");
		frString.put("PERCENTAGE", "Percentage");

		// The last argument is the same map that is registered under "fr" just below, so
		// putLocaleSettings runs on it before that registration. The second argument is a list of
		// entries separated by ';', each split by ',' into a word, a suffix and a number. For
		// example, "millions, M,6" gives "millions", " M" and 6. The suffix keeps its leading
		// space. The numbers rise 3, 6, 9, 12 as the suffixes go k, M, Md, Bn.
		putLocaleSettings("fr-FR", "thousands, k,3;millions, M,6;billions, Md,9;trillions, Bn,12", frString);

		// Add lang equivalent.
		localeBundles.put("fr",  frString);

	}
}

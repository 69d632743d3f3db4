package app.locale;

import java.util.HashMap;

/**
 * Holds locale string tables as static maps. The class is abstract and has only static members, so
 * it is used without an instance. The maps are plain HashMaps with no synchronization, so populate
 * should finish before other threads read them. Keys and values are raw Object types, so readers
 * must cast what they get.
 */
public abstract class ChartLocalization {
    // string tables registered by language code
    public static final HashMap localeBundles = new HashMap<>();

    /*******************************************************************************************************/
    /* Spanish
    /*******************************************************************************************************/
    public static final HashMap esFormats = new HashMap<>();
    public static final HashMap additionalFormats = new HashMap<>();

    /**
     * Fills the Spanish table and then registers it under "es". HashMap keeps no insertion order,
     * so the grouping below only helps readers. Lookups depend on exact, case-sensitive keys
     * alone. Running this again puts the same values, so the final contents do not change.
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
        // Holds all four quarter labels in one value, separated by '|'. The order of the parts
        // gives the quarter order, Q1 to Q4.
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
        esFormats.put("AM", "a. m.");
        esFormats.put("PM", "p. m.");
        esFormats.put("LOWER_AM", "am");
        esFormats.put("LOWER_PM", "pm");
        esFormats.put("GROUP_TOTAL", "Total del grupo");
        esFormats.put("SCALE_MARKER", "Marcador de escala");
        esFormats.put("WARN_NOT_ALL_DATA", "Aviso: No se muestran todos los datos.");
        
        esFormats.put("WARN_NOT_ALL_DATA_PIVOT", "Esta tabla dinámica solo muestra parte de los datos. Las filas y/o columnas visibles están incompletas. Los subtotales que faltan se indican en rojo con ###.");
        // The \n in this value is a real line break, so the message spans two lines. The **** here
        // and the ### in the entry above are literal text inside the messages.
        esFormats.put("WARN_MULTI_TARGETED_CELLS_PIVOT", "Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
        esFormats.put("WARN_NEGATIVE_NUMBERS", "Aviso: Los datos contienen números negativos.");
        esFormats.put("WARN_INVALID_FOR_LOG_SCALE", "Aviso: Existen valores negativos o de cero en escala de registro.");
        esFormats.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP", "Aviso: No todos los datos se representan en el mapa.");
        esFormats.put("WARN_HIGHTLIGHTING_DISABLED", "Resaltado limitado debido al tamaño del DataSet");
        // The value ends with a colon and a space and has no placeholder, so anything shown after
        // it is appended as is.
        esFormats.put("WARN_IMAGE_SIZE_EXCEEDED", "Se ha superado el tamaño máximo de imagen en el documento: ");
        // The number here is fixed text. Its spaces do not come from THOUSANDSSEP, so changing
        // that separator leaves this message unchanged.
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
        esFormats.put("symbol", "símbolo");
        esFormats.put("text", "Texto");
        esFormats.put("treemap", "Gráfico de rectángulos");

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
        // Chart keys mix spaced names and underscore names such as this one. Each is matched
        // exactly as written, so "vert_bar_line" and "bar line" are separate entries.
        esFormats.put("vert_rtbar", "Barra total de ejecución");
        esFormats.put("running total grouped", "Total en ejecución agrupado");
        esFormats.put("running total stacked", "Total en ejecución apilado");
        esFormats.put("stacked", "Apilado");
        esFormats.put("symbol", "Símbolo");
        esFormats.put("symbol overlay", "Superposición de símbolo");
        esFormats.put("waterfall", "Cascada");
        esFormats.put("word cloud", "Ilustración con palabras");
        esFormats.put("scatter", "Dispersión");
        esFormats.put("packed bubble", "Burbuja empaquetada");
        esFormats.put("curved_line_bar", "Barra de línea con curvas");
        esFormats.put("curved_line_stackedbar", "Línea en curva apilada");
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
        // QUANTILES_n_k labels boundary k of an n-way split, with k from 1 to n-1. Quartiles (n=4)
        // have three boundaries, so QUANTILES_4_2 is the middle one, the median. A new n needs n-1
        // entries.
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

        // With these two separators, 1234567.89 reads as 1.234.567,89. The two characters must
        // differ. Otherwise a value like 1.234 could mean either a thousand-range number or a
        // number just above one.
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
        // Month indexes run from 0 (January) to 11, the same numbering as Calendar.MONTH, so _1 is
        // February.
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
        // These values match the MONTHSHORTNAME entries one for one, but they are separate keys,
        // so changing one set leaves the other as it is.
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
        // Day numbering runs from 1 (Sunday, above) to 7 (Saturday), the same as
        // Calendar.DAY_OF_WEEK, so _2 is Monday.
        esFormats.put("DAYLONGNAME_2", "Lunes");
        esFormats.put("DAYLONGNAME_3", "Martes");
        esFormats.put("DAYLONGNAME_4", "Miércoles");
        esFormats.put("DAYLONGNAME_5", "Jueves");
        esFormats.put("DAYLONGNAME_6", "Viernes");
        esFormats.put("DAYLONGNAME_7", "Sábado");

        // short day names
        esFormats.put("DAYSHORTNAME_1", "Dom");
        esFormats.put("DAYSHORTNAME_2", "Lun");
        esFormats.put("DAYSHORTNAME_3", "Mar");
        esFormats.put("DAYSHORTNAME_4", "Mie");
        esFormats.put("DAYSHORTNAME_5", "Jue");
        esFormats.put("DAYSHORTNAME_6", "Vie");
        esFormats.put("DAYSHORTNAME_7", "Sab");

        // date formats
        esFormats.put("HOUR_DAY_MONTH_YEAR_FORMAT", "dd MMM \\d\\e yyyy hA");
        // The Java literal \\d\\e stores \d\e, with a single backslash before each letter. The
        // backslashes mark d and e as literal letters, so the pattern prints the Spanish word "de"
        // and does not read them as pattern letters. LL, LLL and LLLL further down use the same
        // escaping.
        esFormats.put("DAY_MONTH_YEAR_FORMAT", "dd MMM \\d\\e yyyy");
        esFormats.put("MONTH_WITH_YEAR_FORMAT", "MMM yyyy");
        esFormats.put("YEAR_ONLY_FORMAT", "yyyy");
        esFormats.put("MONTH_ONLY_FORMAT", "MMM");
        esFormats.put("HOUR_ONLY", "hA");
        esFormats.put("HOUR_WITH_MINUTE", "h:mmA");

        //projection related error and warning messages
        esFormats.put("EC4001", "Aviso: Las consultas sobre proyección deben tener una granulidad de tiempo.");
        // Projection messages are keyed by their code string, so a lookup with any other spelling
        // of the code finds no text.
        esFormats.put("EC4002", "Aviso: La proyección solicitada tiene granulidad de fecha pero la columna de la fecha que se escribió es una fecha, no es una fecha y hora.");
        esFormats.put("EC4003", "Aviso: La consulta de proyección no produjo ningún dato utilizable.");
        esFormats.put("EC4004", "Aviso: La proyección no puede proyectar en la columna.");
        esFormats.put("EC4005", "Aviso: Grupo incompatible.");
        esFormats.put("EC4006", "Aviso: La proyección solicitada comienza antes de la fecha disponible.");
        esFormats.put("EC4007", "Aviso: La proyección no pudo obtener elementos de periodo.");
        
        //annotation formats
        esFormats.put("ANNOTATION_TITLE", "Anotación en {1}");
        esFormats.put("ANNOTATIONS", "Anotaciones");
        esFormats.put("RECENTLY_ADDED", "(Añadido recientemente)");
        
        esFormats.put("VAL_OF_VAL", "{1} de {2}");
        esFormats.put("PCT_OF_TOTAL", "{1} del total");

        // slicer widget labels
        esFormats.put("SLICER_ALL_VALUES", "Todos los valores ({1})");
        esFormats.put("SLICER_SELECTED", "Seleccionado ({1})");
        esFormats.put("SLICER_SHOW_ALL", "Mostrar todos");
        esFormats.put("SLICER_SHOW_SELECTED", "Mostrar seleccionados");
        // With arguments 1, 20 and 150 this reads "1 - 20 de 150".
        esFormats.put("SLICER_INFO_TEXT", "{1} - {2} de {3}");
        esFormats.put("SLICER_SELECT_ALL", "Seleccionar todo ({1})");
        esFormats.put("SLICER_SELECT_NONE", "Seleccionar ninguno ({1})");
        esFormats.put("SLICER_SELECT", "Seleccionar");

        // Date selector widget
        esFormats.put("DATE_SEL_CLEAR", "Borrar");       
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
        esFormats.put("RANGE_SEL_ERR_DATA_MISMATCH", "Error: los valores mínimos y máximos no son del mismo tipo");
        esFormats.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC", "Error: el valor mínimo o máximo no es un número o una fecha");
        esFormats.put("RANGE_SEL_ERR_MAX_LESS_MIN", "Error: el valor máximo es menor que el valor mínimo");

        esFormats.put("LAST", "Último");
        esFormats.put("FIRST", "Primero");
        esFormats.put("PENULTIMATE", "Penúltimo");
        esFormats.put("CHANGE", "Cambiar");
        esFormats.put("NAME", "Nombre");
        esFormats.put("CHART", "Diagrama");
        esFormats.put("PCT_CHG", "Cambio de porcentaje");    
       
        // date grain labels
        esFormats.put("DATE_GRAIN_MINUTE", "por minuto"); 
        esFormats.put("DATE_GRAIN_HOUR", "por hora"); 
        esFormats.put("DATE_GRAIN_DAY", "por día"); 
        esFormats.put("DATE_GRAIN_WEEK", "por semana"); 
        esFormats.put("DATE_GRAIN_MONTH", "por mes"); 
        esFormats.put("DATE_GRAIN_QUARTER", "por trimestre"); 
        esFormats.put("DATE_GRAIN_YEAR", "por año"); 

        // SPC Rules
        esFormats.put("SPC_RULE_BEYOND_LIMITS", "Más allá de los límites");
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
        // EEEE asks for the full weekday name, in the same field as the DAYLONGNAME entries.
        esFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm"); // longDateTime     

        // Goal Line
        esFormats.put("GOAL_CUR_VALUE", "Valor actual: {1}");
        esFormats.put("GOAL_CUR_DATE", "Fecha: {1}");

        esFormats.put("POSITIVE", "Positivo");
        esFormats.put("NEGATIVE", "Negativo");
                   
        esFormats.put("START_DATE", "Start Date");
        esFormats.put("END_DATE", "End Date");
        esFormats.put("PERCENT_COMPLETE", "Percent Complete");
        esFormats.put("PERCENTAGE", "Percentage");
        // The magnitude string holds four ';'-separated entries, each a name, a suffix and a
        // number that rises by 3 per step (3, 6, 9, 12). Each suffix keeps its leading space.
        // "billions" at 9 carries the Spanish label " mil M", while " B" sits at 12, because a
        // Spanish billón is 10^12. These settings go in under "es-ES", while the next line
        // registers the table under "es".
        putLocaleSettings("es-ES", "thousands, mil,3;millions, M,6;billions, mil M,9;trillions, B,12", esFormats);
        // This stores a reference to esFormats, not a copy, so any later put into esFormats also
        // shows through localeBundles.get("es"). Until this line runs, the "es" key is absent.
        localeBundles.put("es", esFormats);
    }

}

package app.locale;

import java.util.HashMap;

/**
 * Holder for static locale tables only; it is abstract and every member shown is static, so it is
 * never instantiated for its data.
 */
public abstract class ChartLocalization
{
	/**
	 * Maps a language code to its string bundle; the Brazilian Portuguese loader registers its
	 * bundle under the plain code pt, not pt-BR.
	 */
	public static final HashMap localeBundles = new HashMap<>();
	/**
	 * The Brazilian Portuguese loader writes straight into this shared map and then registers this
	 * same instance in localeBundles, so both fields see the same entries.
	 */
	public static final HashMap abbreviationMaps;
	public static final HashMap additionalLocaleStrings;

	// Brazilian Portuguese (pt-BR)
	public static void loadPortugueseBrazilian()
	{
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
		locale.put("SUMMARY","Sumário");
		locale.put("HIGH","Alto");
		locale.put("LOW","Baixo");
		locale.put("OPEN","Abrir");
		locale.put("CLOSE","Fechar");
		locale.put("MEDIAN","Mediano");
		locale.put("Q1","Q1");
		locale.put("Q3","Q3");
		// All four quarter labels live in one string, separated by pipe characters, so they must
		// stay in Q1 to Q4 order.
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
		// The ### in the text refers to markers drawn in the table itself, so it should match
		// those markers if either changes.
		locale.put("WARN_NOT_ALL_DATA_PIVOT","A tabela de pivot está somente mostrando parte do dados. As linhas e/ou colunas visíveis estão incompletas. Subtotais ausentes são indicadas em ### na cor vermelha.");
		locale.put("WARN_MULTI_TARGETED_CELLS_PIVOT","Warning: Multiple results encountered for same location in Pivot Table indicated by ****\nCheck your Beast Mode CASE Statements, and that all Values are aggregated.");
		locale.put("WARN_NEGATIVE_NUMBERS","Aviso: os dados contêm números negativos.");
		locale.put("WARN_INVALID_FOR_LOG_SCALE","Aviso: valores negativos ou zero com escala logarítmica.");
		locale.put("WARN_NOT_ALL_DATA_REPRESENTED_MAP","Aviso: nem todos os dados estão representados no mapa.");
		locale.put("WARN_HIGHTLIGHTING_DISABLED","Destaque desativado por causa do tamanho do DataSet");
		// Ends with a colon and a space, so anything appended to this text follows directly after
		// it.
		locale.put("WARN_IMAGE_SIZE_EXCEEDED","O tamanho máximo da imagem no documento foi excedido: ");
		// The cell count is literal text, written with the pt-BR thousands separator.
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
		// The later bullet entry overwrites this one, so lookups of bullet return Marcador, not
		// Marcador H.
		locale.put("bullet","Marcador H");
		locale.put("calendar","Calendário");
		locale.put("category scatter","Dispersão de categoria");
		locale.put("gauge advanced","Medidor avançado");
		locale.put("gauge basic","Medidor básico");
		// gauge is put again further down with the same text; both copies have to change together,
		// or the later one wins.
		locale.put("gauge","Medidor");
		locale.put("confusion matrix","Matriz de confusão");
		locale.put("correlation matrix","Matriz de correlação");
		locale.put("curved symbol","Símbolo curvado");
		locale.put("curved line","Linha curvada");
		locale.put("donut","Rosca");
		locale.put("face","Rosto");
		locale.put("filled","Preenchido");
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
		// line bar was already put above with the same text; this second put leaves the value
		// unchanged.
		locale.put("line bar","Linha e barra");
		locale.put("variance line bar","Linha e barra de variância");
		locale.put("line","Linha");
		locale.put("variance line","Linha de variância");
		locale.put("grouped","Agrupado");
		locale.put("progress","Progresso");
		locale.put("radar","Radar");
		locale.put("running total line","Linha de execução total");
		locale.put("shapegauge","Forma");
		locale.put("value","Valor");
		locale.put("area","Área");
		locale.put("step","Degrau");
		locale.put("candlestick","Candlestick");
		locale.put("symbol bar","Barra de símbolos");
		locale.put("symbol stacked","Símbolo empilhado");
		locale.put("symbol","Símbolo");
		locale.put("text","Texto");
		locale.put("treemap","Mapa de árvore");
		// line, symbol, grouped, flex_table and shapegauge each appear twice with identical text;
		// only the last copy decides the stored value.
		locale.put("line","Linha");
		locale.put("multi-line","Multilinhas");
		locale.put("100%","100%");
		locale.put("bar","Barra");
		locale.put("boxplot","Diagrama de caixa");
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
		// Key pattern is QUANTILES_n_k: n is the number of groups and k runs from n-1 down to 1,
		// one label per boundary. So a split into 4 groups has three labels, and 4_2 is the
		// median.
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
		// Ninths and deciles use numbered labels instead of ordinal words, unlike the smaller
		// splits above.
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
		// Period groups thousands and comma marks decimals, so one million and a half is written
		// 1.000.000,5 under these two settings.
		locale.put("THOUSANDSSEP",".");
		locale.put("DECIMALCHAR",",");
		locale.put("CURRENCYSYMBOL","R$");
		locale.put("CURRENCYPOSITION","b");
		locale.put("CURRENCYJOINCHAR"," ");
		locale.put("ISALPHACURRENCYJOINCHAR"," ");
		locale.put("ABBRCURRENCYJOINCHAR"," ");
		locale.put("ABBRISALPHACURRENCYJOINCHAR"," ");
		locale.put(null,null);
		locale.put("PERCENTJOINCHAR","");
		// Month keys are zero-based, with 0 for January and 11 for December. This is the same
		// numbering as java.util.Calendar's MONTH field.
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
		// The standard-calendar short names repeat the plain short names exactly; the two sets are
		// kept as separate keys.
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
		// Day keys run from 1 for Sunday to 7 for Saturday, the numbering of java.util.Calendar's
		// DAY_OF_WEEK. Slot 0 is left blank so a one-based day number can be used directly as the
		// suffix.
		locale.put("DAYLONGNAME_0","");
		locale.put("DAYLONGNAME_1","Domingo");
		locale.put("DAYLONGNAME_2","Segunda-feira");
		locale.put("DAYLONGNAME_3","Terça-feira");
		locale.put("DAYLONGNAME_4","Quarta-feira");
		locale.put("DAYLONGNAME_5","Quinta-feira");
		locale.put("DAYLONGNAME_6","Sexta-feira");
		locale.put("DAYLONGNAME_7","Sábado");
		// Short day names follow the same 1 to 7 numbering, again with a blank slot 0.
		locale.put("DAYSHORTNAME_0","");
		locale.put("DAYSHORTNAME_1","Dom");
		locale.put("DAYSHORTNAME_2","Seg");
		locale.put("DAYSHORTNAME_3","Ter");
		locale.put("DAYSHORTNAME_4","Qua");
		locale.put("DAYSHORTNAME_5","Qui");
		locale.put("DAYSHORTNAME_6","Sex");
		locale.put("DAYSHORTNAME_7","Sáb");
		// These patterns keep an English-style month-day-year order, unlike the day-first L
		// pattern further down.
		locale.put("HOUR_DAY_MONTH_YEAR_FORMAT","MMM dd, yyyy hA");
		locale.put("DAY_MONTH_YEAR_FORMAT","MMM dd, yyyy");
		locale.put("MONTH_WITH_YEAR_FORMAT","MMM yyyy");
		locale.put("YEAR_ONLY_FORMAT","yyyy");
		locale.put("MONTH_ONLY_FORMAT","MMM");
		locale.put("HOUR_ONLY","hA");
		locale.put("HOUR_WITH_MINUTE","h: mmA");
		locale.put("EC4001","Aviso: as consultas de projeção devem ter uma granulação de tempo.");
		locale.put("EC4002","Aviso: a projeção solicitada tem data granulada, mas a coluna de data combinada é uma data, não datetime.");
		locale.put("EC4003","Aviso: a consulta de projeção resultou em nenhum dado utilizável.");
		locale.put("EC4004","Aviso: a projeção não pode ser projetada na coluna.");
		locale.put("EC4005","Aviso: agrupar por não suportado.");
		locale.put("EC4006","Aviso: a projeção solicitada começa antes dos dados disponíveis.");
		locale.put("EC4007","Aviso: a projeção não conseguiu obter elementos de período.");
		// Placeholders are numbered from {1}, not {0}, across all these templates.
		locale.put("ANNOTATION_TITLE","Anotação em {1}");
		locale.put("ANNOTATIONS","Anotações");
		locale.put("RECENTLY_ADDED","(Adicionado recentemente)");
		locale.put("VAL_OF_VAL","{1} de {2}");
		locale.put("PCT_OF_TOTAL","{1} do total");
		locale.put("SLICER_ALL_VALUES","Todos os valores ({1})");
		locale.put("SLICER_SELECTED","Selecionado ({1})");
		locale.put("SLICER_SHOW_ALL","Exibir todos");
		locale.put("SLICER_SHOW_SELECTED","Exibir selecionados");
		locale.put("SLICER_SELECT_ALL","Selecionar todos ({1})");
		locale.put("SLICER_SELECT_NONE","Selecionar nenhum ({1})");
		locale.put("SLICER_SELECT","Selecionar");
		// Takes three values, in the order given by {1}, {2} and {3}.
		locale.put("SLICER_INFO_TEXT","{1} - {2} de {3}");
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
		locale.put("RANGE_SEL_ERR_MIN_MAX_SAME","Erro: os valores mínimo e máximo são iguais");
		locale.put("RANGE_SEL_ERR_DATA_MISMATCH","Erro: os valores mínimo e máximo não são do mesmo tipo");
		locale.put("RANGE_SEL_ERR_DATA_NOT_NUMERIC","Erro: o valor mínimo ou máximo não é um número ou data");
		locale.put("RANGE_SEL_ERR_MAX_LESS_MIN","Erro: o valor máximo é menor que o valor mínimo");
		locale.put("LAST","Último");
		locale.put("FIRST","Primeiro");
		locale.put("PENULTIMATE","Penúltimo");
		locale.put("CHANGE","Alterar");
		locale.put("NAME","Nome");
		locale.put("CHART","Diagrama");
		locale.put("PCT_CHG","Alt. pct.");
		locale.put("DATE_GRAIN_MINUTE","por minuto");
		locale.put("DATE_GRAIN_HOUR","por hora");
		locale.put("DATE_GRAIN_DAY","por dia");
		locale.put("DATE_GRAIN_WEEK","por semana");
		locale.put("DATE_GRAIN_MONTH","por mês");
		locale.put("DATE_GRAIN_QUARTER","por trimestre");
		locale.put("DATE_GRAIN_YEAR","por ano");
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
		locale.put("FORECAST2", "Forecast2");
		locale.put("RANGE2", "Range2");
		locale.put("VAL_VS_VAL","{1} vs. {2}");
		locale.put("INSUFFICIENT_PERIODS", "Períodos insuficientes nos dados.");
		locale.put("NO_DATA_IN_PERIOD", "Sem dados no período especificado.");
		// LT and LTS use H and HH for a 24-hour clock, unlike the 12-hour hA patterns above.
		locale.put("LT", "H:mm");
		locale.put("LTS", "HH:mm:ss");
		locale.put("L", "dd/MM/yyyy");
		// The Java escapes leave a single backslash before each letter of de. The backslash marks
		// those letters as literal text, so the d in de is not taken as the day-of-month pattern
		// letter that also appears in this string.
		locale.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
		locale.put("LLL", "d \\d\\e MMMM \\d\\e yyyy HH:mm");
		// E adds the weekday name in front of the LLL layout; the rest must stay in step with LL
		// and LLL.
		locale.put("LLLL", "E, d \\d\\e MMMM \\d\\e yyyy HH:mm");
		locale.put("GOAL_CUR_VALUE","Valor atual: {1}");
		locale.put("GOAL_CUR_DATE","Data: {1}");
		locale.put("POSITIVE", "Positivo");
		locale.put("NEGATIVE", "Negativo");
		locale.put("START_DATE","Start Date");
		locale.put("END_DATE","End Date");
		locale.put("PERCENT_COMPLETE","Percent Complete");
		locale.put("PERCENTAGE","Percentage");
		// Entries are separated by semicolons and fields within an entry by commas. Each suffix
		// keeps its leading space, so it stays apart from the number it follows. The region tag
		// pt-BR is used only here; the bundle itself is registered as pt.
		putLocaleSettings("pt-BR", "thousands, mil,3;millions, mi,6;billions, bi,9;trillions, tri,12",locale);
		// Registration comes last, so the bundle appears under pt only after every entry above has
		// been put.
		localeBundles.put("pt",locale);
	}
}

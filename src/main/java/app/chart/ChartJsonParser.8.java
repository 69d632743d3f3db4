package app.chart;

import app.map.DataUtils;

import com.selsavan.charting.json.JSONException;

import data.Attribute;
import data.CardWebViewListener;
import app.data.Cell;
import app.data.ChartData;
import data.ChartSpec;

import dagger.MembersInjector;

import app.chart2.BarPainter;
import app.chart2.BarSeriesRenderer;
import app.chart2.BoxPlotRenderer;
import app.chart2.BumpChartExtension;
import app.chart2.BumpRankExtension;
import app.chart2.ButtonRowLayout;
import app.chart2.CalendarChart;
import app.chart2.CalendarView2;
import app.chart2.CandlestickChart;
import chart2.CardElements;
import app.chart2.ChartItem;
import app.chart2.ChartView2;
import app.chart2.ChoiceGridLayout;
import app.chart2.ColorScaleSeries;
import app.chart2.ComparisonChart;
import app.chart2.ConfusionMatrixChart;
import app.chart2.DateInputControl;
import app.chart2.DatePickerControl;
import app.chart2.EmptyItem;
import app.chart2.FlagSet;
import app.chart2.FlowLayout2;
import app.chart2.FunnelChartRenderer;
import app.chart2.GanttRenderer;
import app.chart2.GaugeChart;
import app.chart2.GaugeWidget;
import app.chart2.GridTable;
import app.chart2.HeatmapLayer;
import app.chart2.Histogram;
import app.chart2.IndexedConfig;
import app.chart2.LayoutOperation;
import app.chart2.LineChartRenderer;
import app.chart2.LineChartRenderer2;
import app.chart2.LineRenderer;
import app.chart2.LinkedFlowLayout;
import app.chart2.NestedBarRenderer;
import app.chart2.NestedBarRenderer2;
import app.chart2.PercentageLayout;
import app.chart2.PercentileSeriesView;
import app.chart2.PieChart;
import app.chart2.PieChart2;
import app.chart2.PieLayout;
import app.chart2.PieRenderer;
import app.chart2.PolarSeriesRenderer;
import app.chart2.RangeFilterControl;
import app.chart2.RankedSeriesView;
import app.chart2.SankeyChart;
import app.chart2.ScatterPlotter;
import app.chart2.SingleValueCard;
import app.chart2.SlicerControl;
import app.chart2.SlicerDropdown;
import app.chart2.SliderInput;
import app.chart2.SlopeChart;
import app.chart2.SparklineChart;
import app.chart2.TextInputControl;
import app.chart2.WaterfallChart;
import app.chart2.WordCloudLayout;

import app.json.JsonArray2;
import app.json.JsonObject2;

import render.Color2;
import render.TextStyle2;

import app.chart3.BarSeries;
import app.chart3.BarSeriesLayout;
import app.chart3.BarValueLabels;
import app.chart3.ChartAxis;
import app.chart3.NegativeShiftSeries;
import app.chart3.NumericAxis;
import app.chart3.OffsetBarSeries;
import app.chart3.RadarChart;
import app.chart3.SpcLineRenderer;
import app.chart3.TimeAxis;

import app.cache.naming.LocaleStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Static factories for chart models and their axis renderers, plus helpers for chart data.
public abstract class ChartJsonParser implements MembersInjector {
	public static int defaultLimit = 10000;
	public static LocaleStrings helper;

	/**
	 * Unlisted chart types (for example 36, 37 or anything above 40) return null, so callers must
	 * handle a null model. Within each case the flag checks run in order and the first match wins.
	 */
	public static ChartItem createChartModel(int chartType, FlagSet settings) {
		ChartItem mdl = null;
		switch (chartType) {
			case 0:
			case 1:
				// flagR together with flagV is tested before any single flag, so GridTable takes
				// precedence over every other variant of this type. A lone flagR is reached only
				// when none of the earlier flags are set.
				if (settings.flagR  &&  settings.flagV)
					mdl = new GridTable();
				else if (settings.flagLowerZ)
					mdl = new ScatterPlotter(0);
				else if (settings.flagLowerJ)
					mdl = new ScatterPlotter(1);
				else if (settings.flagJ) {
					LayoutOperation layout = new LayoutOperation();
					mdl = layout;
					layout.steps = new ArrayList<>();
				}
				else if (settings.flagLowerB)
					mdl = new NestedBarRenderer();
				else if (settings.flagLowerG)
					mdl = new BumpChartExtension();
				else if (settings.flagR) {
					ComparisonChart comparison = new ComparisonChart();
					mdl = comparison;
					comparison.titleStyle = new TextStyle2(24.0, Color2.LABEL, null);
					comparison.subtitleStyle = new TextStyle2(16.0, Color2.LABEL, null);
				}
				else
					mdl = new NestedBarRenderer2();
				break;
			case 2:
			case 3:
				if (settings.flagL0) {
					BumpRankExtension bump = new BumpRankExtension();
					mdl = bump;
					bump.rowHeight = 20.0;
					bump.showLabels = true;
					bump.fontSize = 18;
					bump.rankLookup = new HashMap<>();
				}
				else if (settings.flagQ0) {
					SlopeChart slope = new SlopeChart();
					mdl = slope;
					slope.rowHeight = 20.0;
					slope.showLabels = true;
					slope.fontSize = 17;
				}
				else if (settings.flagR  &&  settings.flagV)
					mdl = new GridTable();
				else if (settings.flagR) {
					SparklineChart sparkline = new SparklineChart();
					mdl = sparkline;
					sparkline.titleStyle = new TextStyle2(24.0, Color2.LABEL, null);
					sparkline.subtitleStyle = new TextStyle2(16.0, Color2.LABEL, null);
				}
				else
					mdl = new LineChartRenderer();
				break;
			case 4:
			case 5:
			case 27:
			case 31:
			case 32:
				PercentageLayout percentage = new PercentageLayout();
				mdl = percentage;
				percentage.primaryModel = null;
				percentage.lineModel = new LineChartRenderer();
				break;
			case 6:
			case 7:
				mdl = new LineRenderer();
				break;
			case 8:
			case 9:
				// With flagF set, the pie layout is used and chartType 9 gets no donut. The 0.57
				// donut fraction applies only to PieChart2.
				if (settings.flagF)
					mdl = new PieLayout();
				else {
					mdl = new PieChart2();
					if (chartType == 9)
						((PieChart2)mdl).donutFraction = 0.57;
				}
				break;
			case 10:
				GanttRenderer gantt = new GanttRenderer();
				mdl = gantt;
				gantt.rowPadding = 2;
				gantt.showLabels = true;
				gantt.startTime = 0L;
				gantt.endTime = 0L;
				gantt.selectedIndex = -1;
				gantt.barRadius = 8.0;
				gantt.tooltip = null;
				break;
			case 11:
			case 12:
				CandlestickChart candlestick = new CandlestickChart();
				mdl = candlestick;
				candlestick.highlightIndex = 0;
				candlestick.highlightValue = null;
				break;
			case 13:
				if (settings.flagM0) {
					PercentileSeriesView percentiles = new PercentileSeriesView();
					mdl = percentiles;
					percentiles.upperPercentile = 0.9;
					percentiles.middlePercentile = 0.8;
					percentiles.lowerPercentile = 0.7;
				}
				else if (settings.flagN0)
					mdl = new RankedSeriesView();
				else
					mdl = new LineChartRenderer2();
				break;
			case 14:
				mdl = new BarSeriesRenderer();
				break;
			case 15:
			case 40:
				// Either flagY or flagP0 selects the single-value card ahead of every flow, sankey
				// or matrix variant; the gauge is the fallback when no flag is set.
				if (settings.flagY || settings.flagP0) {
					SingleValueCard card = new SingleValueCard();
					mdl = card;
					card.layoutMode = 2;
					card.showTrend = false;
					card.showChange = false;
					card.columns = 1;
					card.scale = 1.0;
					CardElements elements = new CardElements();
					elements.title = null;
					elements.value = null;
					elements.subtitle = null;
					elements.trend = null;
					elements.comparison = null;
					elements.footer = null;
					elements.icon = null;
					card.elements = elements;
					card.precision = 2;
				}
				else if (settings.flagA0) {
					LinkedFlowLayout flow = new LinkedFlowLayout();
					mdl = flow;
					flow.links = new LinkedHashMap<>();
				}
				else if (settings.flagB0)
					mdl = new FlowLayout2();
				else if (settings.flagZ)
					mdl = new SankeyChart();
				else if (settings.flagT0) {
					ConfusionMatrixChart confusion = new ConfusionMatrixChart();
					mdl = confusion;
					confusion.borderWidth = 1.0;
					confusion.borderColor = Color2.LABEL;
				}
				else {
					GaugeWidget gauge = new GaugeWidget();
					mdl = gauge;
					gauge.title = null;
					gauge.subtitle = null;
					// The warning and target values default to 50 and 80 on a 0 to 100 scale. The
					// default* copies keep those values, and the NaN bounds mean no band has been
					// set yet.
					gauge.minValue = 0.0;
					gauge.warningValue = 50.0;
					gauge.defaultWarningValue = 50.0;
					gauge.targetValue = 80.0;
					gauge.defaultTargetValue = 80.0;
					gauge.maxValue = 100.0;
					gauge.valueFormat = null;
					gauge.showValue = true;
					gauge.label = "";
					gauge.labelPrecision = 1;
					gauge.valuePrecision = 1;
					gauge.innerPadding = 0.1;
					gauge.outerPadding = 0.1;
					// NaN marks a range as unset; a NaN comparison is always false, so code that
					// checks these bounds must test for NaN explicitly.
					gauge.rangeMin = Double.NaN;
					gauge.rangeMax = Double.NaN;
					gauge.startAngle = 0;
					gauge.tickCount = 10;
					gauge.minorTickCount = 5;
					gauge.style = 0;
					gauge.selectedIndex = -1;
					gauge.animationStep = 0;
					gauge.hoverIndex = -1;
					gauge.valueMin = Double.NaN;
					gauge.valueMax = Double.NaN;
					gauge.targetMin = Double.NaN;
					gauge.targetMax = Double.NaN;
					gauge.goodMin = Double.NaN;
					gauge.goodMax = Double.NaN;
					gauge.warningMin = Double.NaN;
					gauge.warningMax = Double.NaN;
					gauge.badMin = Double.NaN;
					gauge.badMax = Double.NaN;
					gauge.goodColor = new Color2(35, 140, 138);
					gauge.badColor = new Color2(245, 58, 52);
					gauge.neutralColor = new Color2(213, 213, 213);
					gauge.comparisonMin = Double.NaN;
					gauge.comparisonMax = Double.NaN;
					gauge.highlightIndex = -1;
					gauge.displayMode = 0;
				}
				break;
			case 16:
				GaugeChart gaugeChart = new GaugeChart();
				mdl = gaugeChart;
				gaugeChart.mode = 2;
				gaugeChart.valueColumn = null;
				gaugeChart.minColumn = null;
				gaugeChart.maxColumn = null;
				gaugeChart.targetColumn = null;
				gaugeChart.valueLabel = null;
				gaugeChart.minLabel = null;
				gaugeChart.maxLabel = null;
				gaugeChart.targetLabel = null;
				gaugeChart.valueFormat = null;
				gaugeChart.numberFormat = null;
				gaugeChart.prefix = "";
				gaugeChart.suffix = "";
				gaugeChart.minValue = Double.NaN;
				gaugeChart.maxValue = Double.NaN;
				gaugeChart.targetIndex = -1;
				gaugeChart.targetValue = Double.NaN;
				gaugeChart.comparisonIndex = -1;
				gaugeChart.comparisonValue = Double.NaN;
				gaugeChart.needleStyle = 0;
				gaugeChart.labelMode = 0;
				gaugeChart.arcWidth = 30.0;
				gaugeChart.showTicks = false;
				gaugeChart.needleWidth = 2.0;
				gaugeChart.selectedBand = 0;
				gaugeChart.bandCount = 3;
				gaugeChart.bandOpacity = 0.2;
				break;
			case 17:
				HeatmapLayer heatmap = new HeatmapLayer();
				mdl = heatmap;
				heatmap.logScale = false;
				heatmap.reverseColors = false;
				heatmap.colorSteps = 5;
				heatmap.valueCache = new HashMap<>();
				heatmap.lowColor = new Color2("#00FF00");
				heatmap.midColor = new Color2("#FFFF00");
				heatmap.highColor = new Color2("#FF0000");
				heatmap.customColors = null;
				heatmap.selectedCell = 0;
				heatmap.legend = null;
				break;
			case 18:
				WordCloudLayout wordCloud = new WordCloudLayout();
				mdl = wordCloud;
				wordCloud.color = Color2.SERIES;
				wordCloud.colors = null;
				wordCloud.minFontSize = 8;
				wordCloud.scaleX = 1.0;
				wordCloud.scaleY = 1.0;
				wordCloud.spiralStep = 1;
				wordCloud.maxWords = 600;
				wordCloud.rotate = false;
				wordCloud.words = new ArrayList<>();
				wordCloud.textStyle = new TextStyle2(12.0, wordCloud.color, null);
				wordCloud.paddingX = 5;
				wordCloud.paddingY = 5;
				wordCloud.offsetX = 0;
				wordCloud.offsetY = 0;
				wordCloud.placedCount = 0;
				break;
			case 19:
			case 21:
				BoxPlotRenderer boxPlot = new BoxPlotRenderer();
				mdl = boxPlot;
				boxPlot.whiskerStyle = null;
				boxPlot.outlierStyle = null;
				boxPlot.boxes = new ArrayList<>();
				break;
			case 20:
			case 22:
				Histogram histogram = new Histogram();
				mdl = histogram;
				// A bin count of -1 leaves the bin count unset.
				histogram.binCount = -1;
				break;
			case 23:
				ColorScaleSeries colorScale = new ColorScaleSeries();
				mdl = colorScale;
				colorScale.barHeight = 20.0;
				colorScale.reversed = false;
				colorScale.steps = 5;
				colorScale.colorMap = new HashMap<>();
				colorScale.stops = new ArrayList<>();
				colorScale.labelStyle = new TextStyle2(10.0, new Color2("#000000"), null);
				break;
			case 24:
			case 25:
				WaterfallChart waterfall = new WaterfallChart();
				mdl = waterfall;
				waterfall.totalLabel = null;
				break;
			case 26:
				if (settings.flagT) {
					DatePickerControl datePicker = new DatePickerControl();
					mdl = datePicker;
					datePicker.startDate = null;
					datePicker.endDate = null;
					datePicker.minDate = null;
					datePicker.maxDate = null;
					datePicker.rangeMode = false;
					datePicker.showTime = false;
					datePicker.firstDayOfWeek = 0;
					datePicker.selectedDate = null;
					datePicker.displayMonth = 0;
					datePicker.startYear = -1;
					datePicker.startMonth = -1;
					datePicker.endYear = -1;
					datePicker.endMonth = -1;
					datePicker.linkStyle = new TextStyle2(12.0, new Color2("#4B87B0"), null);
					datePicker.textStyle = new TextStyle2(12.0, new Color2("#000000"), null);
					datePicker.headerStyle = null;
					datePicker.dayCells = new HashMap<>();
					datePicker.monthCells = new HashMap<>();
					datePicker.dayLabels = new ArrayList<>();
					datePicker.monthLabels = new ArrayList<>();
				}
				else if (settings.flagV0) {
					CalendarView2 calendar = new CalendarView2();
					mdl = calendar;
					calendar.cellSize = 16;
					calendar.cellGap = 2;
					// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
					calendar.intervalMillis = 86400000L;
					calendar.labelPadding = 8;
					calendar.dayValues = new LinkedHashMap<>();
				}
				else
					mdl = new CalendarChart();
				break;
			case 28:
				FunnelChartRenderer funnel = new FunnelChartRenderer();
				mdl = funnel;
				funnel.stages = new ArrayList<>();
				break;
			case 29:
				PolarSeriesRenderer polar = new PolarSeriesRenderer();
				mdl = polar;
				polar.startAngle = 90.0;
				break;
			case 30:
				mdl = new BarPainter();
				break;
			case 33:
				PieRenderer pieRenderer = new PieRenderer();
				mdl = pieRenderer;
				pieRenderer.slices = new ArrayList<>();
				pieRenderer.sliceColors = new HashMap<>();
				break;
			case 34:
				if (settings.flagD0)
					mdl = new ButtonRowLayout();
				else if (settings.flagT)
					mdl = new ChoiceGridLayout();
				else if (settings.flagE0) {
					SlicerDropdown dropdown = new SlicerDropdown();
					mdl = dropdown;
					// style refers to the same TextStyle2 object as dropdown.textStyle, so the
					// padding set below applies to the dropdown text.
					TextStyle2 style = dropdown.textStyle = new TextStyle2(14.0, new Color2("#686868"), null);
					dropdown.selectedValue = null;
					dropdown.borderWidth = 1.0;
					dropdown.cornerRadius = 2.0;
					dropdown.maxVisibleItems = 10;
					dropdown.selections = new HashMap<>();
					dropdown.popup = null;
					style.padding = 6;
				}
				else if (settings.flagH0)
					mdl = new TextInputControl();
				else if (settings.flagJ0)
					mdl = new DateInputControl();
				else
					mdl = new SlicerControl();
				break;
			case 35:
				if (settings.flagG0) {
					SliderInput slider = new SliderInput();
					mdl = slider;
					slider.showValue = true;
				}
				else
					mdl = new RangeFilterControl();
				break;
			case 38:
				mdl = new EmptyItem();
				break;
			case 39:
				PieChart pieChart = new PieChart();
				mdl = pieChart;
				pieChart.color = Color2.SERIES;
				pieChart.minFontSize = 8;
				pieChart.scaleX = 1.0;
				pieChart.scaleY = 1.0;
				pieChart.spiralStep = 1;
				pieChart.maxWords = 600;
				pieChart.rotate = false;
				pieChart.words = new ArrayList<>();
				pieChart.highlightColor = pieChart.color;
				pieChart.labelSize = 14.0;
				pieChart.opacity = 1.0;
				pieChart.watermarkStyle = new TextStyle2(120.0, Color2.MUTED, null);
				pieChart.watermark = null;
				pieChart.mode = -2;
				break;
		}
		return mdl;
	}

	public static void setDefaultDateGrouping(ChartData chartData) {
		// Grouping is only filled in when none has been chosen. The first row decides whether the
		// data is date-typed, and an empty or null row list leaves the data unchanged.
		if (chartData != null  &&  chartData.timeUnit == null) {
			List<Attribute> attributes = chartData.rows;
			if (attributes != null  &&  attributes.size() > 0) {
				Attribute a = attributes.get(0);
				if (a.type.contains("DATE")) {
					boolean isTimeSpecified = false;
					// Any row with a non-zero timestamp means times are present, so no day
					// grouping is imposed.
					for (Attribute attribute : attributes) {
						if (attribute.timestamp != 0) {
							isTimeSpecified = true;
							break;
						}
					}
					if (!isTimeSpecified) {
						chartData.timeUnit = "DAY";
						// The data is flagged dirty because its grouping changed.
						chartData.dirty = true;
					}
				}
			}
		}
	}

	/**
	 * Returns null both when the key is absent and when the array is empty, never an empty array.
	 * Each entry is converted with toString().
	 */
	public static String[] getMappings(JsonObject2 model) throws JSONException {
		String[] ret = null;
		if (model.map.containsKey("mappings")) {
			JsonArray2 mappings = model.getJsonArray("mappings");
			if (mappings.length() > 0) {
				ret = new String[mappings.length()];
				for (int i = 0; i < mappings.length(); i++)
					ret[i] = mappings.getValue(i).toString();
			}
		}
		return ret;
	}

	public static void addRenderers(int chartType, FlagSet settings, ChartView2 chartView, ChartSpec spec) {
		// The item list is cleared first so repeated calls replace the renderers instead of
		// stacking them. A chart type with no case below leaves the view with no items.
		chartView.items.clear();
		switch (chartType) {
			case 0:
			case 2:
				if (settings.flagO0)
					chartView.addItem2(new NegativeShiftSeries(0, chartView, false));
				else if (settings.flagQ0) {
					ChartAxis axis = new NumericAxis(0, chartView, false);
					axis.disabled = true;
					chartView.addItem2(axis);
					chartView.addItem2(new BarValueLabels(0, chartView));
				}
				else
					chartView.addItem2(new NumericAxis(0, chartView, false));
				if (settings.flagJ)
					chartView.addItem2(new BarSeries(1, chartView));
				else
					chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				// In these variants the value labels are always added; otherwise they depend on
				// the show_line_labels option.
				if (settings.flagL0 || settings.flagO0 || settings.flagQ0) {
					chartView.addItem2(new BarValueLabels(2, chartView));
					chartView.addItem2(new SpcLineRenderer(2, chartView));
				} else {
					boolean addValueLabelsToLineChart = false;
					// A show_line_labels value in the spec options takes precedence over the
					// view's own option. That value is cast to String, so a non-string value would
					// fail here.
					if (spec != null  &&  spec.options != null  &&  spec.options.get("show_line_labels") != null) 
						addValueLabelsToLineChart = DataUtils.isTrueString((String)spec.options.get("show_line_labels")); 
					else 
						addValueLabelsToLineChart = (chartView.getOption("show_line_labels") != null  &&  DataUtils.isTrueString(chartView.getOption("show_line_labels")));
					if (addValueLabelsToLineChart) 
						chartView.addItem2(new BarValueLabels(2, chartView));
					chartView.addItem2(new SpcLineRenderer(2, chartView));
				}
				break;
			case 1:
			case 3:
				if (settings.flagO0) {
					chartView.addItem2(new NumericAxis(1, chartView, false));
					chartView.addItem2(new BarValueLabels(3, chartView));
				}
				else
					chartView.addItem2(new NumericAxis(3, chartView, false));
				if (settings.flagJ)
					chartView.addItem2(new BarSeries(0, chartView));
				else
					chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				if (!settings.flagO0)
					chartView.addItem2(new SpcLineRenderer(1, chartView));
				break;
			case 4:
			case 27:
			case 31:
				chartView.addItem2(new NumericAxis(0, chartView, false));
				chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				chartView.addItem2(new NumericAxis(2, chartView, true));
				chartView.addItem2(new SpcLineRenderer(2, chartView));
				break;
			case 5:
			case 32:
				chartView.addItem2(new NumericAxis(3, chartView, false));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				chartView.addItem2(new NumericAxis(1, chartView, true));
				break;
			case 6:
			case 11:
			case 19:
			case 20:
			case 24:
				chartView.addItem2(new NumericAxis(0, chartView, false));
				chartView.addItem2(new BarSeriesLayout(1, chartView, false));
				break;
			case 10:
				chartView.addItem2(new TimeAxis(3, chartView));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				break;
			case 7:
			case 12:
			case 21:
			case 22:
			case 25:
				chartView.addItem2(new NumericAxis(3, chartView, false));
				chartView.addItem2(new BarSeriesLayout(0, chartView, false));
				break;
			case 13: {
				chartView.addItem2(new NumericAxis(0, chartView, false));
				// The second axis is limited to one tick.
				ChartAxis axis = new NumericAxis(1, chartView, false);
				axis.tickCount = 1;
				chartView.addItem2(axis);
				chartView.addItem2(new SpcLineRenderer(2, chartView));
				break;
			}
			case 17: {
				// Tick count 0 hides ticks on the row label axis, while the main series spans all
				// columns.
				ChartAxis rowLabelAxis = new BarSeriesLayout(0, chartView, false);
				rowLabelAxis.tickCount = 0;
				chartView.addItem2(rowLabelAxis);
				BarSeriesLayout mainSeries = new BarSeriesLayout(1, chartView, false);
				mainSeries.useAllColumns = true;
				chartView.addItem2(mainSeries);
				break;
			}
			case 29: {
				RadarChart rdr = new RadarChart(0, chartView, false);
				rdr.animationDuration = 300;
				rdr.labels = null;
				rdr.values = null;
				rdr.showGrid = true;
				rdr.showLabels = true;
				rdr.series = new ArrayList<>();
				rdr.hoverIndex = -1;
				rdr.selectedIndex = -1;
				rdr.minRadius = -1.0;
				rdr.maxRadius = -1.0;
				rdr.tickCount = 1;
				// The radar keeps its own numeric axis as its base chart; that axis is not added
				// to the view's item list.
				rdr.baseChart = new NumericAxis(0, chartView, false);
				rdr.scale = 1.0;
				chartView.addItem2(rdr);
				chartView.addItem2(new OffsetBarSeries(3, chartView, false));
				chartView.addItem2(new OffsetBarSeries(1, chartView, false));
				chartView.addItem2(new OffsetBarSeries(2, chartView, false));
				break;
			}
		}
		ChartData chartData = chartView.data;
		if (chartData != null  &&  chartData.isDateSeries()) 
			chartView.updateItems();
		// Every item in the view is cast to ChartAxis here, so each renderer added above must be a
		// ChartAxis subtype or this loop throws ClassCastException. Items added by updateItems()
		// are also covered, because that call runs first.
		if (isSpecialSeries(chartType, settings))
			for (Object a : chartView.items)
				((ChartAxis)a).minExtent = 10.0;
		else
			for (Object a : chartView.items)
				((ChartAxis)a).minExtent = 0.0;
		// flipped is assigned before updateLayoutMode() so the layout update sees the new
		// orientation.
		chartView.flipped = isSupportedChartType(chartType);
		chartView.updateLayoutMode();
		// For these types the data table is switched on only when the previous settings were
		// absent or lacked flagLowerD, and the data has more than one row or is still null. If
		// updateShowDataTable returns false and there is no alternate layout, a total is shown and
		// bounds are cleared.
		if (chartType == 2  ||  chartType == 3  ||  chartType == 6  ||  chartType == 7) {
			FlagSet oldSettings = chartView.lastSettings;
			if (oldSettings == null  ||  !oldSettings.flagLowerD) {
				chartData = chartView.data;
				if (chartData == null  ||  chartData.getRowCount() > 1) {
					ChartAxis item = chartView.getPrimaryItem();
					if (item != null  &&  item instanceof BarSeriesLayout) {
						BarSeriesLayout bsl = (BarSeriesLayout)item;
						boolean b = bsl.updateShowDataTable(true);
						if (!b  &&  !chartView.hasAlternateLayout()) {
							bsl.hasTotal = true;
							bsl.bounds = null;
						}
					}
				}
			}
		} else if ((chartType == 20  ||  chartType == 22)) {
			FlagSet oldSettings = chartView.lastSettings;
			if (oldSettings == null  ||  !oldSettings.flagLowerD) {
				ChartAxis item = chartView.getPrimaryItem();
				if (item != null  &&  item instanceof BarSeriesLayout) {
					BarSeriesLayout bsl = (BarSeriesLayout)item;
					bsl.hasTotal = true;
					bsl.bounds = null;
				}
			}
		}
	}

	/**
	 * A new config is appended when either the id or the options differ from ir, so ir itself must
	 * not be null. Nothing is removed from renderers.
	 */
	public static void addIfChanged(ArrayList renderers, IndexedConfig ir, int id, FlagSet options) {
		if (ir.index != id  ||  !ir.options.sameAs(options))
			renderers.add(new IndexedConfig(id, options));
	}

	/**
	 * This routine returns an array list, the 0th entry of which is a dummy, and then the entries in the extra info fields.
	 */
	public static ArrayList buildExtraInfoList(JsonArray2 targetIds, JsonArray2 targets, ArrayList attributes, ArrayList reportParameters, Cell firstCell) {
		// Index 0 holds a blank Attribute so that list positions match the counts passed to
		// setNumberAt. For example, targetIds ["X", "EXTRAINFO_a", "Y", "EXTRAINFO_b"] gives
		// [blank, a, b], and cell slots 1 and 2 receive targets[1] and targets[3].
		ArrayList ret = new ArrayList();
		ret.add(new Attribute());
		int count = 1;
		// attributes and reportParameters are read at the same index as targetIds, so they must be
		// at least as long. A JSONException ends the scan early, and the entries collected up to
		// that point are still returned.
		try {
			for (int i = 0; i < targetIds.length(); i++) {
				if (targetIds.getString(i) != null  &&  targetIds.getString(i).startsWith("EXTRAINFO")) {
					Attribute a = new Attribute(((CardWebViewListener)attributes.get(i)).key, ((CardWebViewListener)attributes.get(i)).value);
					a.extraInfo = targetIds.getString(i);
					// reportParameters may be null as a whole or at a single index; either way
					// extraParams is left unset.
					if (reportParameters != null  &&  reportParameters.get(i) != null) 
						a.extraParams = (Map)reportParameters.get(i);
					ret.add(a);
					firstCell.setNumberAt(targets.optDouble(i), count);
					count++;
				}
			}
		} catch (JSONException e) {}
		return ret;
	}
}

/*
 * Shared base for chart renderers bound to a ChartView2. On each render it turns the view's option
 * map into axis, label, bar and legend settings, manages which ChartData the view shows, and
 * handles hover, selection and drag regions. render() resets per-render state, computes stacked
 * totals, chooses between time and category scales and sets up dual value scales; it then applies
 * each option key through the setter methods and ends with syncAxisRanges when scales are synced.
 * Data ownership is shared between data (the first model recorded), shadowData (the current
 * subset) and chart.dataModel, and the methods that swap models dispose a replaced one only when
 * none of these still points to it. Hover and taps flow through shouldSkip and highlightItem to
 * selectItem, which notifies every axis item, the onItemSelected hook and linked components; chart
 * must be bound by setHost or layout before most methods run.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.chart3.SpcLineRenderer;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.RadarChart;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.chart3.ScaleMarker;
import app.chart3.TimeAxis;
import app.data.Annotation;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnSettings;
import app.data.Condition2;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.LongRange;
import app.data.RuleEvaluator;
import app.locale.ChartLocalization;
import app.map.SinInOutTween;
import app.map.ChartController;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.ColorMapper;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.DrawItem;
import render.TextSize;
import render.StrokeStyle;
import render.TextStyle2;
import unnamed.TextMathUtils;

/**
 * Subclasses supply behaviour through the empty or default hooks such as onHover, onLayoutReady,
 * onAxisLabelChanged, onAfterDraw, isInsideAxis and supportsCrosshair; the final methods hold the
 * shared option and data handling.
 */
public abstract class ChartViewBase extends ChartItem {
	/**
	 * The view this renderer works on. setHost binds it when the host is a ChartView2, layout
	 * rebinds it from host on every pass, and releaseData sets it to null, so calls made after
	 * release fail on it.
	 */
	public ChartView2 chart;
	public boolean removeHints;
	public boolean allowHintOverlap;
	public boolean tooltipHintStyle;
	public String legendTitle;
	public boolean timeScaleNever;
	/**
	 * Set by computeDateRange once a pass finds no visible row with values; from then on every
	 * visible row counts toward the range.
	 */
	public boolean dateRangeSet;
	/**
	 * Last include_zero_* option value seen during render; applyLogScale carries a true value onto
	 * a newly built log axis.
	 */
	public boolean includeZero;
	/**
	 * Turned on by any call to syncLineAndBarScales, even with false; render then ends with
	 * syncAxisRanges.
	 */
	public boolean syncedScales;
	/**
	 * Number of leading series last passed to setLeftScaleSeriesCount.
	 */
	public int visibleSeriesCount;
	/**
	 * Maps each cell to the conditional-colour legend entry whose rule matched it;
	 * addConditionalEntries replaces the map on each run.
	 */
	public HashMap itemAnnotations;
	/**
	 * Rows that addConditionalEntries found described by rule entries; getSeriesList removes them
	 * from the series list. Created lazily, so it stays null until the first such row.
	 */
	public HashMap hiddenSeries;
	/**
	 * Text item built by addRegressionLabel for an on-chart regression equation.
	 */
	public ClipItem regressionLabel;
	/**
	 * Swaps which axis type getBottomAxis and getTopAxis look for first.
	 */
	public boolean swapAxes;
	/**
	 * Swaps which axis type getLeftAxis and getRightAxis look for first.
	 */
	public boolean reversedAxes;
	public double lastValue;
	/**
	 * Checked by addConditionalEntries, which builds rule entries only while this is false.
	 */
	public boolean initialized = false;
	/** The percent of a category's slot the bars fill, and a percent that replaces it (0 none). */
	public double barFillPercent = 70;
	/**
	 * Only values above 0 count; the bar width options store a percent here, which computeBarWidth
	 * uses in place of barFillPercent.
	 */
	public double maxBarSize = -1;
	/** A bar thickness in pixels that wins over both percents (-1 none). */
	public int fixedBarSize = -1;

	/**
	 * Width is available axis size / count * percent / 100. For example 600 pixels, 10 categories
	 * and the default 70 give 600 / 10 * 70 / 100 = 42; with maxBarSize 50 it is 30, and a
	 * fixedBarSize of 25 returns 25 whatever the size. No primary axis, or a count of 0 or less,
	 * gives 0, which also keeps the division safe from a zero count.
	 */
	public double computeBarWidth(int count) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis == null || count <= 0) {
			return 0.0;
		}
		if (fixedBarSize > 0) {
			return fixedBarSize;
		}
		return axis.getAvailableSize() / count * (maxBarSize > 0 ? maxBarSize : barFillPercent) / 100.0;
	}

	/**
	 * The rectangle of a bar from the zero line (zeroPos) to the value (valuePos), both offsets
	 * from the value axis origin, centred on catPos along the category axis.
	 */
	public BaseRenderer computeBarRect(double catOrigin, double catPos, double valueOrigin, double valuePos, double zeroPos, double width) {
		// The two offsets are ordered so the extent is never negative, whether the value lies
		// above or below zero. Flipped charts grow bars along x from valueOrigin; upright ones
		// grow upward, so the top is valueOrigin - high. For valuePos 80, zeroPos 30 and
		// valueOrigin 400 the bar spans y 320 to 370, 50 high.
		double low = Math.min(valuePos, zeroPos);
		double high = Math.max(valuePos, zeroPos);
		if (chart.flipped) {
			return new BaseRenderer(valueOrigin + low, catOrigin + catPos - width / 2.0, high - low, width);
		}
		return new BaseRenderer(catOrigin + catPos - width / 2.0, valueOrigin - high, width, high - low);
	}

	public void dispatchSelection(int index, Object target) {
		host.selectedPoint = target;
	}

	/**
	 * Adjusts predictedPosition in place. With an anchor and a non-negative value the box is
	 * stretched to meet the anchor: on upright charts its height ends at the anchor's top, on
	 * flipped charts its width reaches the anchor's left or is set from the anchor's right,
	 * depending on the selected flipped axis. With no anchor and a negative value the box gets a
	 * fixed 20-pixel extent at edge. The other two combinations leave it unchanged.
	 */
	public final void positionLabel(BaseRenderer anchor, double edge, double value, BaseRenderer predictedPosition) {
		if (anchor != null && value >= 0.0) {
			if (chart.flipped) {
				if (chart.isFlippedAxisSelected()) {
					predictedPosition.width = anchor.left - predictedPosition.left;
				} else {
					predictedPosition.width = predictedPosition.right() - anchor.right();
				}
			} else {
				predictedPosition.height = anchor.top - predictedPosition.top;
			}
		} else if (value < 0.0 && anchor == null) {
			if (chart.flipped) {
				predictedPosition.width = 20.0;
				if (!chart.isFlippedAxisSelected()) {
					predictedPosition.setRight(edge);
				}
			} else {
				predictedPosition.height = 20.0;
				predictedPosition.top = edge;
			}
		}
	}

	/**
	 * Returns the value of the first item that has one; null for an empty list or when no item
	 * carries a cell. Every element must be a PlotElement.
	 */
	public static Cell firstCell(List items) {
		for (PlotElement item : (List<PlotElement>) items) {
			Cell cell = item.value;
			if (cell != null) {
				return cell;
			}
		}
		return null;
	}

	/**
	 * Names are matched without regard to case, so "Thick" gives 4.0. A null or unknown name gives
	 * 0.0.
	 */
	public static double parseLineWeight(String lineWeight) {
		if (lineWeight != null) {
			String lineLower = lineWeight.toLowerCase();
			if (lineLower.equals("extra thick")) {
				return 6.0;
			}
			if (lineLower.equals("thick")) {
				return 4.0;
			}
			if (lineLower.equals("medium")) {
				return 2.0;
			}
			if (lineLower.equals("thin")) {
				return 1.0;
			}
			if (lineLower.equals("extra thin")) {
				return 0.5;
			}
		}
		return 0.0;
	}

	/**
	 * With useSummary it returns the stroke of the group's summary element. Otherwise it takes the
	 * first item's colour, but if that colour's alpha is 1 or less it walks on to the first item
	 * whose alpha exceeds 1; when none does, the last item's colour is used. The group needs at
	 * least one item, since item 0 is read unconditionally.
	 */
	public static StrokeStyle resolveAnchorPoint(ListHolder group, boolean useSummary) {
		if (useSummary) {
			return group.parent.bounds;
		}
		Color2 color = ((PlotElement) group.items.get(0)).style.color;
		if (color.alpha <= 1) {
			for (int c = 1; c < group.items.size(); c++) {
				color = ((PlotElement) group.items.get(c)).style.color;
				if (color.alpha > 1) {
					break;
				}
			}
		}
		// The second argument is the opacity, as the zero-line code elsewhere in this class shows
		// by passing an old stroke's opacity there.
		return new StrokeStyle(color, 1.0);
	}

	/**
	 * Three routes: an editable chart selects the target outright unless it is a comparison
	 * tooltip; a comparison tooltip selects the item it labels, if any, and also reports the
	 * hover; anything else is only reported as a hover. The result says whether the event was
	 * handled and turns false only in the hover-only route, when the chart reports itself editable
	 * or the canvas supports native hover.
	 */
	@Override
	public final boolean highlightItem(CanvasSink canvas, Object target) {
		boolean editable = chart.isEditable();
		boolean handled = true;
		if (editable && (target == null || !(target instanceof ComparisonTooltip))) {
			selectItem(canvas, target);
		} else if (target != null && target instanceof ComparisonTooltip) {
			PlotElement item = ((ComparisonTooltip) target).label;
			if (item != null) {
				selectItem(canvas, item);
			}
			onHoverObject(target);
		} else {
			onHoverObject(target);
			if (chart.isEditable() || chart.canvas.supportsNativeHover()) {
				handled = false;
			}
		}
		return handled;
	}

	/**
	 * A tap chose an item (or none) at the given level; the default highlights it.
	 */
	public void onItemSelected(int level, CanvasSink canvas, Object item) {
		highlightItem(canvas, item);
	}

	/**
	 * Highlights each of the items, as a hover over it would.
	 */
	public void showHoverList(CanvasSink canvas, ArrayList items) {
		// Each item goes through highlightItem on its own; the individual results are not combined
		// or returned.
		for (Object item : items) {
			highlightItem(canvas, item);
		}
	}

	/**
	 * Default route to the onHover hook, which is empty here; subclasses can override either
	 * method.
	 */
	public void onHoverObject(Object target) {
		onHover(target);
	}

	/**
	 * Returns false as soon as any item of any overlay group has an annotation, which
	 * assignItemBounds fills with a tween; true when no item has one yet or there are no groups.
	 * setup relies on this to assign the animations only once.
	 */
	public final boolean allSeriesEmpty() {
		for (ListHolder group : (ArrayList<ListHolder>) chart.overlays) {
			if (group.items.size() > 0) {
				for (PlotElement item : (List<PlotElement>) group.items) {
					if (item.annotation != null) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Turns a drag from (startX, startY) to (endX, endY) into a band across the plot, or null.
	 * Both points are first clamped into plotBounds when it exists. A band is only built when the
	 * clamped end point lies inside both axis areas: flipped charts get a horizontal band from y1
	 * to y2 across the horizontal axis, upright charts a vertical band from x1 to x2 across the
	 * vertical axis. A drag with no extent along the band's direction returns null.
	 */
	@Override
	public BaseRenderer computeRegion(ChartAxis horizontalAxis, ChartAxis verticalAxis, double startX, double startY, double endX, double endY) {
		BaseRenderer vertical = verticalAxis.bounds;
		BaseRenderer horizontal = horizontalAxis.bounds;
		// In annotation mode, a chart whose first item's row settings carry either of these two
		// titles offers no drag region at all.
		if (chart.host.annotationMode) {
			PlotElement firstItem = findFirstCell();
			if (firstItem != null) {
				Cell cell = firstItem.value;
				if (cell != null) {
					DataColumn row = cell.formatInfo;
					if (row != null) {
						ColumnSettings settings = row.settings;
						if (settings != null && ("UNSUPPORTED".equals(settings.title) || "CARD_FORMULA_ID".equals(firstItem.value.formatInfo.settings.title))) {
							return null;
						}
					}
				}
			}
		}
		BaseRenderer plot = chart.plotBounds;
		double x1;
		double y1;
		double x2;
		double y2;
		if (plot != null) {
			x1 = plot.left;
			// Each coordinate takes the larger of the plot's near edge and the given value, then
			// is capped at the far edge: for a plot from 50 to 450, startX 20 becomes 50 and 500
			// becomes 450.
			if (!(startX < x1)) {
				x1 = startX;
			}
			if (x1 > plot.right()) {
				x1 = plot.right();
			}
			y1 = plot.top;
			if (!(startY < y1)) {
				y1 = startY;
			}
			if (y1 > plot.bottom()) {
				y1 = plot.bottom();
			}
			x2 = plot.left;
			if (!(endX < x2)) {
				x2 = endX;
			}
			if (x2 > plot.right()) {
				x2 = plot.right();
			}
			y2 = plot.top;
			if (!(endY < y2)) {
				y2 = endY;
			}
			if (y2 > plot.bottom()) {
				y2 = plot.bottom();
			}
		} else {
			x1 = startX;
			y1 = startY;
			x2 = endX;
			y2 = endY;
		}
		if (horizontal != null && vertical != null && x2 >= horizontal.left && x2 <= horizontal.right() && y2 >= vertical.top && y2 <= vertical.bottom()) {
			if (chart.flipped) {
				double right = horizontal.right();
				double top = vertical.top;
				if (y2 < top) {
					y2 = top;
				} else if (y2 > vertical.bottom()) {
					y2 = vertical.bottom();
				}
				double left = horizontal.left;
				if (y2 != y1) {
					// The width is left - right and so negative: the rectangle is anchored at the
					// axis's right edge and extends leftward across it, and a downward or upward
					// drag gives the sign of the height.
					return new BaseRenderer(right, y1, left - right, y2 - y1);
				}
			} else {
				double top = vertical.top;
				double left = horizontal.left;
				if (x2 < left) {
					x2 = left;
				} else if (x2 > horizontal.right()) {
					x2 = horizontal.right();
				}
				double bottom = vertical.bottom();
				if (x2 != x1) {
					// Example: clamped x1 120 and x2 300 with the vertical axis from 40 to 400
					// give a band at x 120, width 180 and height 360. A leftward drag gives a
					// negative width.
					return new BaseRenderer(x1, top, x2 - x1, bottom - top);
				}
			}
		}
		return null;
	}

	/**
	 * Returning true here also makes isStacked report false.
	 */
	public boolean supportsCrosshair() {
		return false;
	}

	/**
	 * Rejects shapes that resolve to an item on a forecast row; every other shape, including ones
	 * that resolve to nothing, can be selected.
	 */
	@Override
	public boolean acceptsSelection(DrawItem shape) {
		Object resolved = chart.resolveTarget(shape);
		if (resolved != null && resolved instanceof PlotElement) {
			Cell cell = ((PlotElement) resolved).value;
			if (cell != null) {
				DataColumn row = cell.formatInfo;
				if (row != null && row.forecast) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Limits the shown model to count rows. data keeps the first model recorded so it can be
	 * restored; the previous subset in shadowData and the view's old model are disposed only when
	 * no other reference here still points to them. A source already within the limit is not
	 * copied but still becomes the active series through setActiveSeries. Returns the model now
	 * shown, or null for a null source.
	 */
	public final ChartData applyTopSeries(int count, ChartData source) {
		if (source != null) {
			source.showAllRowsIfFiltered();
			if (source.getRowCount() > count) {
				if (this.data == null) {
					this.data = source;
				}
				ChartData shown = this.shadowData;
				if (shown != null && shown != source && shown != this.data) {
					shown.dispose();
				}
				// Example: 120 rows and count 50 give a 50-row subset with every column kept.
				source = source.subset(count, source.getColumnCount());
				this.shadowData = source;
				ChartData current = chart.dataModel;
				if (current != null && current != this.data && current != source) {
					current.dispose();
				}
				chart.dataModel = source;
				chart.refreshAfterUpdate();
			}
			setActiveSeries(source);
		}
		return source;
	}

	@Override
	public BaseRenderer transformBounds(BaseRenderer region) {
		BaseRenderer result;
		if (chart.flipped) {
			double top = region.top;
			double bottom = region.bottom();
			if (region.height < 0.0) {
				top = region.bottom();
				bottom = region.top;
			}
			BaseRenderer plot;
			result = new BaseRenderer((plot = chart.plotBounds).left, top, plot.width, bottom - top);
		} else {
			double left = region.left;
			double right = region.right();
			if (region.width < 0.0) {
				left = region.right();
				right = region.left;
			}
			BaseRenderer plot;
			result = new BaseRenderer(left, (plot = chart.plotBounds).top, right - left, plot.height);
		}
		return result;
	}

	/**
	 * Same ownership rules as applyTopSeries, but limits the number of series (columns) to count
	 * while keeping every row: 8 series and count 3 keep 3. When the chart's options ask for
	 * reversed series the subset is reversed before it is shown.
	 */
	public final ChartData applyBottomSeries(int count, ChartData source) {
		if (source != null) {
			if (source.getColumnCount() > count) {
				if (this.data == null) {
					this.data = source;
				}
				ChartData shown = this.shadowData;
				if (shown != null && shown != source && shown != this.data) {
					shown.dispose();
				}
				source = source.subset(source.getRowCount(), count);
				this.shadowData = source;
				ChartData current = chart.dataModel;
				if (current != null && current != this.data && current != source) {
					current.dispose();
				}
				if (chart.options2.reverseSeries) {
					source.reverse();
				}
				chart.dataModel = source;
				chart.refreshAfterUpdate();
			}
			setActiveSeries(source);
		}
		return source;
	}

	// Accumulates running totals over the stacked series, restarting whenever the group value changes.
	public final void computeStackedTotals() {
		GraphView owner = chart;
		// Without the running-total option the method only proceeds when at least one column is
		// stacked; the loop returns as soon as it runs out of columns without finding one.
		if (!owner.options2.runningTotal) {
			List columns = owner.dataModel.columns;
			if (columns == null) {
				return;
			}
			Iterator iterator = columns.iterator();
			do {
				if (!iterator.hasNext()) {
					return;
				}
			} while (!((DataColumn) iterator.next()).stacked);
		}
		// num_rt_series can change which series are stacked, so it is applied before the totals
		// are taken.
		applyRtSeriesLimit();
		ChartData dataset = chart.dataModel;
		// Fiscal monthly data kept in sort mode 4 is switched to mode 0 before oldSort is read
		// below, so that change is not undone at the end.
		if (dataset.fiscal && dataset.sortMode == 4 && dataset.timeUnit.equals("MONTH")) {
			dataset.sortRowsAndSetMode(0);
		}
		int seriesCount = dataset.getColumnCount();
		// One running sum per column position; NaN marks a series with no value yet in the current
		// group.
		double[] sums = new double[seriesCount];
		for (int c = 0; c < seriesCount; c++) {
			sums[c] = Double.NaN;
		}
		boolean byGroup;
		// Totals restart per group only when the chart is grouped and the groups are not
		// themselves stacked.
		if (chart.isGrouped() && !chart.isGroupStacked()) {
			byGroup = true;
		} else {
			byGroup = false;
		}
		int oldSort = dataset.sortMode;
		// Sums run in sort mode 4 order when the data can be sorted, and the previous mode is
		// restored at the end. Fiscal data, data already in mode 4 and per-group runs keep their
		// current order.
		if (dataset.sortable && !dataset.fiscal && oldSort != 4 && !byGroup) {
			dataset.sortRowsAndSetMode(4);
		}
		DataColumn row = dataset.firstVisibleRow();
		String previousGroup = "";
		String group = "";
		for (; row != null; row = dataset.nextVisibleRow(row)) {
			int colId = 0;
			boolean firstInRow = true;
			for (DataColumn column : (List<DataColumn>) dataset.columns) {
				if (column.stacked) {
					if (firstInRow) {
						// The group of a row is the first non-null GROUP1 value found across its
						// cells; with none it is the empty string.
						if (byGroup) {
							Iterator iterator = dataset.columns.iterator();
							while (true) {
								if (!iterator.hasNext()) {
									group = "";
									break;
								}
								DataColumn groupColumn = (DataColumn) iterator.next();
								Cell groupCell = (Cell) row.cells.get(groupColumn.columnIndex);
								if (groupCell != null) {
									group = chart.dataModel.getValueByLabel(groupCell, "GROUP1");
									if (group != null) {
										break;
									}
								}
							}
						}
						// A changed group value resets every sum. The first row's group is
						// compared with the empty string, so data without groups never resets.
						if (!group.equals(previousGroup)) {
							for (int c = 0; c < seriesCount; c++) {
								sums[c] = Double.NaN;
							}
							previousGroup = group;
						}
						firstInRow = false;
					}
					Cell cell = (Cell) row.cells.get(column.columnIndex);
					if (cell != null) {
						// A NaN value after the series already has a sum counts as 0, so a gap
						// keeps the previous total; a NaN before any value stays NaN. Example:
						// values 5, NaN, 3 give totals 5, 5, 8.
						double value = cell.getBoundValue(false);
						if (Double.isNaN(value) && !Double.isNaN(sums[colId])) {
							value = 0.0;
						}
						if (Double.isNaN(sums[colId])) {
							sums[colId] = value;
						} else {
							sums[colId] += value;
						}
						cell.computedValue = sums[colId];
					} else if (!Double.isNaN(sums[colId]) && (!(this instanceof LineChartRenderer) || !((LineChartRenderer) this).hideEmptyValues)) {
						Cell filler = new Cell(Double.NaN);
						filler.computedValue = sums[colId];
						filler.formatInfo = row;
						filler.displayInfo = column;
						row.cells.put(column.columnIndex, filler);
						column.cells.put(row.columnIndex, filler);
					}
				}
				// colId advances for every column, stacked or not, so sums is indexed by column
				// position.
				colId++;
			}
		}
		int colId = 0;
		// Each stacked column's total is its running sum at the last visible row, which is the
		// total of the final group when groups reset.
		for (DataColumn column : (List<DataColumn>) dataset.columns) {
			if (column.stacked) {
				column.total = sums[colId];
			}
			colId++;
		}
		if (dataset.sortMode != oldSort) {
			dataset.sortRowsAndSetMode(oldSort);
		}
	}

	/**
	 * Removes every child that is a ClipItem with a value set. Walking from the end keeps the
	 * remaining indexes valid as items are removed. Each child must be a ClipItem or null.
	 */
	public final void clearRemovedFrames() {
		List items = chart.children;
		for (int c = items.size() - 1; c >= 0; c--) {
			ClipItem item = (ClipItem) items.get(c);
			if (item != null && item.value != null) {
				items.remove(c);
			}
		}
	}

	/**
	 * When cachedValue holds an annotation selection, every annotation of the chart is dimmed and
	 * then those in the selection are undimmed, so only the selected ones stay bright; the
	 * annotation list then lays out its entries again.
	 */
	public final void refreshHighlight() {
		if (cachedValue != null && hasAnnotationSelection()) {
			Iterator iterator = chart.annotations.iterator();
			while (iterator.hasNext()) {
				((Annotation) iterator.next()).dimmed = true;
			}
			Iterator selected = ((List) cachedValue).iterator();
			while (selected.hasNext()) {
				((Annotation) selected.next()).dimmed = false;
			}
			AnnotationTrackView trackView = chart.annotationView;
			if (trackView != null) {
				trackView.layoutEntries();
			}
		}
	}

	/**
	 * Reports stacking only for chart types 0, 1, 2, 3, 6 and 7 with none of the listed special
	 * modes and no forecast periods; crosshair support turns it off.
	 */
	@Override
	public boolean isStacked() {
		if (supportsCrosshair()) {
			return false;
		}
		GraphView owner = chart;
		FlagSet flags = owner.options2;
		int type = owner.chartType;
		return (type == 0 || type == 1 || type == 2 || type == 3 || type == 6 || type == 7) && !flags.waterfall && !flags.boxPlot
				&& !flags.bubble && !flags.radar && !flags.periodComparison && !flags.runningTotal && !flags.gantt
				&& !flags.controlChart && chart.getForecastCount() == 0;
	}

	/**
	 * Only a category layout on an upright chart carries a data table; other charts ignore this
	 * and the next two table setters.
	 */
	public final void setDataTableShown(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
			((BarSeriesLayout) axis).showDataTable = ParamChecks.isTrueString(value);
		}
	}

	public final void setDataTableColor(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
			((BarSeriesLayout) axis).dataTableColor = new Color2(value);
		}
	}

	/**
	 * Usually returns the model's own column list, not a copy. For period comparison with variance
	 * shown and non-current series hidden or only variance shown, it builds a selection: without a
	 * SERIES column, or when variance is not shown alone, it takes column 0 (unless only variance
	 * is shown) plus every column after index (size - 1) / 2, so 5 columns give 0, 3 and 4;
	 * otherwise it keeps the columns that are not comparisons of another. Null when the view has
	 * no model.
	 */
	@Override
	public List getLegendEntries() {
		GraphView owner = chart;
		ChartData dataset = owner.dataModel;
		if (dataset != null) {
			FlagSet flags = owner.options2;
			if (flags.periodComparison && flags.showVariance && (owner.hideNonCurrentPop || owner.showOnlyVariance)) {
				ArrayList selection = new ArrayList<>();
				boolean bySeries = chart.dataModel.containsName("SERIES");
				int index = 0;
				if (!bySeries || !chart.showOnlyVariance) {
					int seriesIndex = (chart.dataModel.columns.size() - 1) / 2;
					GraphView current = chart;
					if (!current.showOnlyVariance) {
						selection.add(current.dataModel.getColumn(0));
					}
					while (true) {
						seriesIndex++;
						if (seriesIndex >= chart.dataModel.columns.size()) {
							return selection;
						}
						selection.add(chart.dataModel.getColumn(seriesIndex));
					}
				}
				for (; index < chart.dataModel.columns.size(); index++) {
					if (chart.dataModel.getColumn(index).comparisonOf == null) {
						selection.add(chart.dataModel.getColumn(index));
					}
				}
				return selection;
			}
			return dataset.columns;
		}
		return null;
	}

	/**
	 * Sets hideChartData from the option under the same condition as setDataTableShown.
	 */
	public final void setDataTableVisible(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
			((BarSeriesLayout) axis).hideChartData = ParamChecks.isTrueString(value);
		}
	}

	/**
	 * Creates the annotation list panel once, when the view has annotations, is interactive (not
	 * printing, not static, annotations not hidden, clickable) and the list is not hidden. Its
	 * styles are set from fixed colours first and then partly overwritten from the view's text and
	 * line colours, so the view colours win for text, labels, the title and the bar.
	 */
	public final void createAnnotationList(ChartController context) {
		ChartView2 host = chart;
		if (host.annotationView == null && host.hasAnnotations()) {
			ChartView2 current = chart;
			if (!current.host.printMode && !current.hideAnnotations && !current.staticRender && current.isClickable()) {
				ChartView2 target = chart;
				if (!target.staticRender && !target.hideAnnotationList) {
					AnnotationTrackView trackView = new AnnotationTrackView(context, "annotationListView");
					trackView.showHeaders = true;
					Color2 titleColor;
					trackView.annotationsFill = new TextStyle2(13.0, titleColor = Color2.PRIMARY, null);
					Color2 textColor;
					trackView.textFill = new TextStyle2(9.0, textColor = Color2.SECONDARY, null);
					trackView.recentlyAddedFill = new TextStyle2(9.0, Color2.TERTIARY, null);
					trackView.labelFill = new TextStyle2(9.0, textColor, null);
					trackView.highlightFill = new TextStyle2(9.0, titleColor, null);
					trackView.barFill = new Color2("#ABABAB");
					trackView.selectedFill = new Color2("#F5F5F5");
					trackView.entries = new ArrayList<>();
					trackView.parentView = target;
					trackView.layoutMode = 1;
					trackView.textFill = new TextStyle2(9.0, target.getTextColor(), null);
					trackView.labelFill = new TextStyle2(9.0, target.getTextColor(), null);
					trackView.recentlyAddedFill.style = 6;
					trackView.annotationsFill.color = target.getTextColor();
					trackView.barFill = target.getLineColor();
					target.annotationView = trackView;
					ChartView2 sized = chart;
					BaseRenderer frame = sized.frame;
					double width = frame.width;
					// Wide charts move the list beside the plot: the width must be at least 1.5
					// times the height and exceed 750 pixels, or 550 in a wide layout. For 900 by
					// 500, 600 >= 500 and 900 > 750 qualify. Upright charts then use layout mode 2
					// unless the category scale is asked to sit on the right of an ungrouped
					// chart; otherwise mode 0. Narrower charts keep mode 1.
					if (2.0 * width / 3.0 >= frame.height && (width > 750.0 || context.wideLayout && width > 550.0)) {
						if (!sized.flipped && (chart.isGrouped() || !chart.hasOptions() || chart.getOption("y_cat_scale_pos") == null
								|| !chart.getOption("y_cat_scale_pos").equalsIgnoreCase("right"))) {
							chart.annotationView.layoutMode = 2;
						} else {
							chart.annotationView.layoutMode = 0;
						}
					}
					ChartView2 parent = chart;
					parent.addChild(parent.annotationView);
					// The panel is a new child, so the view has to lay out again.
					chart.needsLayout = true;
					// A saved Closed state starts the list with its headers hidden.
					if (chart.getOption("annotation_view_state") != null
							&& chart.getOption("annotation_view_state").equalsIgnoreCase("Closed")) {
						chart.annotationView.showHeaders = false;
					}
				} else if (target.annotationView != null) {
					target.annotationView = null;
				}
			}
		}
	}

	/**
	 * Unparsable text falls back to 0 and, like any value below 1, leaves the current interval in
	 * place.
	 */
	public final void setLabelInterval(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout) {
			BarSeriesLayout categoryAxis = (BarSeriesLayout) axis;
			int interval = ParamChecks.parseIntOr(value, 0);
			if (interval >= 1) {
				categoryAxis.labelInterval = interval;
			}
		}
	}

	/**
	 * Appends forecast rows after the last row of dataset, filled from the forecast points the
	 * analytics item computes for each series. It runs only when the view has forecast periods,
	 * the data has a time unit and skip is false. Rows added by an earlier call are removed first,
	 * so repeated calls replace the forecast rows instead of stacking them up.
	 */
	public final void insertRunningSeries(ChartData dataset, boolean skip) {
		if (chart.getForecastCount() > 0 && dataset.timeUnit != null && !skip) {
			int oldSort = dataset.sortMode;
			boolean grouped = dataset.grouped;
			boolean restoreSort;
			// Data not in ascending order is put into sort mode 4 for the duration; at the end
			// grouped data gets its old mode back without a re-sort and other data is re-sorted
			// into it.
			if (!chart.dataModel.isAscending() && (oldSort != 4 || grouped)) {
				chart.dataModel.sortRowsAndSetMode(4);
				restoreSort = true;
			} else {
				restoreSort = false;
			}
			SpcLineRenderer analytics = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
			if (analytics != null) {
				analytics.update();
				// Tick mode 0 defaults to 5; any mode other than 5, 6 or 7, or a time unit with no
				// season length, falls back to 3.
				int tickMode = analytics.tickMode;
				if (tickMode == 0) {
					tickMode = 5;
				}
				if (tickMode != 5 && tickMode != 6 && tickMode != 7 || analytics.resolveSeasonLength(dataset.timeUnit) == 0) {
					tickMode = 3;
				}
				int forecastCount = chart.getForecastCount();
				GraphView owner = chart;
				ArrayList newRows = new ArrayList<>();
				if (dataset.addedRows > 0) {
					dataset.removeAddedRows();
				}
				// The last existing row supplies the timestamp check, the date format, the
				// settings and the index the new rows continue from.
				DataColumn lastRow = (DataColumn) TextMathUtils.getFromEnd(dataset.rows, 1);
				SpcLineRenderer ownerAxis;
				boolean stacked;
				if (owner != null && owner instanceof ChartView2 && (ownerAxis = (SpcLineRenderer) ((ChartView2) owner).getItemByTypeIndex(3, 0)) != null && ownerAxis.stacked) {
					stacked = true;
				} else {
					stacked = false;
				}
				// A last row without a timestamp gets no forecast rows.
				if (lastRow.timestamp != 0L) {
					int firstSeries = -1;
					for (int s = 0; s < dataset.getColumnCount(); s++) {
						DataColumn column = (DataColumn) dataset.columns.get(s);
						List points;
						if (tickMode != 3 && tickMode != 5 && tickMode != 6 && tickMode != 7) {
							points = null;
						} else {
							points = (List) ChartJsonParser.computeAxisTicks(s, owner, stacked, forecastCount, tickMode, false).first;
						}
						if (points != null && points.size() != 0) {
							if (firstSeries == -1) {
								firstSeries = s;
							}
							// The final forecastCount points are the forecast; the earlier ones
							// belong to existing rows.
							int p = points.size() - forecastCount;
							int offset = 0;
							for (; p < points.size(); p++) {
								Point2 point = (Point2) points.get(p);
								DataColumn newRow;
								// The first series that returns points creates the rows; every
								// later series fills the same rows by position and gets nothing
								// for positions beyond them.
								if (s == firstSeries) {
									newRow = new DataColumn();
									newRow.timestamp = (long) point.x;
									newRow.dateFormat = lastRow.dateFormat;
									ColumnSettings settings = lastRow.settings;
									if (settings != null) {
										newRow.settings = new ColumnSettings(settings);
									}
									if (newRow.settings == null) {
										newRow.settings = new ColumnSettings();
									}
									newRow.settings.pattern = null;
									String name = lastRow.label;
									if (name == null) {
										name = lastRow.name;
									}
									newRow.label = name;
									newRow.name = lastRow.name;
									newRow.forecast = true;
									// New rows continue the numbering: with lastRow.rowCount 11
									// and three forecast points they get 12, 13 and 14, and the
									// same index keys each cell in the column map.
									newRow.rowCount = newRow.columnIndex = lastRow.rowCount + 1 + offset;
									newRow.label = ChartJsonParser.formatDateLabel(newRow.timestamp, dataset.timeUnit, dataset.fiscal, offset + 1, owner.host.locale, owner, true);
									// Fiscal timestamps below this threshold, when the last real
									// row's is above it, are replaced by the last row's time
									// rounded to the date grain.
									if (dataset.fiscal && newRow.timestamp < 50000L) {
										long lastTime = lastRow.timestamp;
										if (lastTime > 50000L) {
											newRow.timestamp = (long) ChartJsonParser.roundToDateGrain(dataset.timeUnit, null, lastTime);
										}
									}
									newRows.add(newRow);
									dataset.rows.add(newRow);
									dataset.addedRows++;
								} else if (offset < newRows.size()) {
									newRow = (DataColumn) newRows.get(offset);
								} else {
									newRow = null;
								}
								if (newRow != null) {
									Cell cell = new Cell(point.y);
									cell.formatInfo = newRow;
									cell.displayInfo = column;
									cell.forecastValue = cell.number;
									newRow.cells.put(s, cell);
									int key = lastRow.rowCount + 1 + offset;
									column.cells.put(key, cell);
									offset++;
								}
							}
							// For stacked columns on a non-stacked analytics item, the point just
							// before the forecast is stored as the forecast value of the last real
							// row's cell for that series.
							if (column.stacked) {
								int lastIndex = points.size() - (forecastCount + 1);
								if (lastRow.cells.get(s) != null && lastIndex >= 0 && !stacked) {
									Point2 point = (Point2) points.get(lastIndex);
									((Cell) lastRow.cells.get(s)).forecastValue = point.y;
								}
							}
						}
					}
				}
			}
			if (restoreSort) {
				if (grouped) {
					chart.dataModel.setSortMode(oldSort, false);
				} else {
					chart.dataModel.sortRowsAndSetMode(oldSort);
				}
			}
		}
	}

	/**
	 * The same flag goes to both value panels and to the primary item when it is numeric;
	 * setDatalabelScaleFormat, setHoverScaleAbbrev and setHoverScaleFormat follow the same pattern
	 * for their own fields.
	 */
	public final void setDatalabelScaleAbbrev(String value) {
		boolean enabled = ParamChecks.isTrueString(value);
		NumericAxis primary = chart.getPanel(0);
		if (primary != null) {
			primary.labelAbbrev = enabled;
		}
		NumericAxis secondary = chart.getPanel(1);
		if (secondary != null) {
			secondary.labelAbbrev = enabled;
		}
		ChartAxis axis = chart.getPrimaryItem();
		if (axis instanceof NumericAxis) {
			((NumericAxis) axis).labelAbbrev = enabled;
		}
	}

	/**
	 * Prefers data, the first model this renderer recorded before any subsetting, over whatever
	 * the view currently shows.
	 */
	@Override
	public final ChartData getDefaultData() {
		ChartData base = this.data;
		if (base != null) {
			return base;
		}
		return chart.dataModel;
	}

	/**
	 * Adds a selectable outline of the view bounds as a new item and stores its path as the
	 * viewport path. Printing views taller than 16000 pixels are skipped. jagged uses the zig-zag
	 * outline; compact views inset the bounds by 3 pixels, others inset a copy by 5. below puts
	 * the item first in the list, while onTop and the default both append it.
	 */
	public void pushViewportSelection(boolean jagged, boolean onTop, boolean below) {
		ChartComponent host = chart;
		if (host != null && host.getBounds() != null) {
			if (chart.printing && chart.getBounds().height > 16000.0) {
				return;
			}
			BaseRenderer bounds = chart.getBounds().copy();
			Path2 path;
			if (jagged) {
				path = buildLeftArrowPath(bounds);
			} else if (chart.compactMode) {
				bounds.inset(3.0);
				path = new Path2(bounds);
			} else {
				BaseRenderer frame = bounds.copy();
				frame.inset(5.0);
				path = new Path2(frame);
			}
			DrawItem shape = new DrawItem(path, null, null);
			shape.selectable = true;
			ClipItem item = new ClipItem(shape);
			if (onTop) {
				chart.addItem(item);
			} else if (below) {
				chart.addItemFirst(item);
			} else {
				chart.addItem(item);
			}
			chart.viewportPath = path;
		}
	}

	public final void setDatalabelScaleFormat(String value) {
		boolean enabled = ParamChecks.isTrueString(value);
		NumericAxis primary = chart.getPanel(0);
		if (primary != null) {
			primary.labelFormat = enabled;
		}
		NumericAxis secondary = chart.getPanel(1);
		if (secondary != null) {
			secondary.labelFormat = enabled;
		}
		ChartAxis axis = chart.getPrimaryItem();
		if (axis instanceof NumericAxis) {
			((NumericAxis) axis).labelFormat = enabled;
		}
	}

	/**
	 * Decides whether the chart uses a second value scale and assigns series to the left scale.
	 * Dual scales are wanted when dual_y_scales is true, or for a multi-series bar-line combo that
	 * shows variance without showing only variance; otherwise an existing second scale is removed
	 * from bar-line combos and chart types 0 and 1. Even when wanted, a model with one column or
	 * none gets no second scale. Returns whether dual scales are in use.
	 */
	public final boolean applyDualYScales() {
		NumericAxis secondary = chart.getPanel(1);
		ChartView2 host = chart;
		int leftCount = 0;
		ChartAxis otherAxis = host.getItemByTypeIndex(4, 0);
		boolean dual;
		check: {
			if (!ParamChecks.isTrueString(chart.getOption("dual_y_scales"))) {
				GraphView owner = chart;
				GraphView current;
				if (!owner.dataModel.multiSeries || !owner.isBarLineCombo() || !(current = chart).options2.showVariance || current.showOnlyVariance) {
					if (secondary != null) {
						if (!chart.isBarLineCombo()) {
							int type = chart.chartType;
							if (type != 0 && type != 1) {
								dual = false;
								break check;
							}
						}
						chart.items.remove(secondary);
					}
					dual = false;
					break check;
				}
			}
			ChartData dataset = chart.dataModel;
			if (dataset != null && dataset.getColumnCount() > 1) {
				setDatalabelScaleFormat("true");
				setHoverScaleFormat("true");
				// A new second scale goes on the side opposite panel 0; the type-3 item is then
				// moved to the end of the item list, after it, and any type-4 item is dropped.
				if (secondary == null) {
					chart.addItem2(new NumericAxis(ChartAxis.opposite(chart.getPanel(0).side), chart, true));
					ChartAxis xAxis = chart.getItemByTypeIndex(3, 0);
					if (xAxis != null) {
						chart.items.remove(xAxis);
						chart.addItem2(xAxis);
					}
					if (otherAxis != null) {
						chart.items.remove(otherAxis);
					}
				}
				dual = true;
				leftCount = 1;
			} else {
				dual = false;
			}
		}
		// lines_on_left_scale overrides the left count, with 1 for unparsable text, and tells a
		// combo layout that lines sit on the left, which valueAxisFor reads.
		String linesOnLeft = chart.getOption("lines_on_left_scale");
		if (linesOnLeft != null) {
			leftCount = ParamChecks.parseIntOr(linesOnLeft, 1);
		}
		if (chart.chartTypeView instanceof PercentageLayout) {
			((PercentageLayout) chart.chartTypeView).linesOnLeft = linesOnLeft != null;
		}
		// With dual scales the first leftCount series go on the left scale; without them, chart
		// types 0 and 1 and combos count every series. A parsed count of 0 with dual scales
		// changes nothing.
		if (leftCount != 0 && dual) {
			setLeftScaleSeriesCount(leftCount);
		} else if (!dual) {
			GraphView owner = chart;
			int type = owner.chartType;
			if (type == 0 || type == 1 || owner.isBarLineCombo()) {
				setLeftScaleSeriesCount(chart.dataModel.getColumnCount());
			}
		}
		return dual;
	}

	/**
	 * The option value goes to the chosen axis's number format as a currency selection.
	 */
	public final void setDivideValueScale(String scale, String value) {
		NumericAxis axis = valueAxisFor(scale);
		if (axis != null) {
			axis.numberFormat.selectCurrency(value, true);
		}
	}

	/**
	 * Attaches trend items, the regression and a forecast renderer from the analytics item to the
	 * series group, only when data labels are allowed, the chart is upright and it is not a spark
	 * or flex table. Trend and forecast are looked up by the column's rowCount.
	 */
	public void fillLabelData(SpcLineRenderer analytics, ChartAxis axis, DataColumn column, ListHolder group) {
		if (analytics != null) {
			FlagSet flags = chart.options2;
			if (!flags.noDataLabels && !chart.flipped && !flags.sparkOrFlexTable) {
				if (analytics.hasTrend()) {
					ConfigEntry trend = analytics.getTrend(column.rowCount);
					group.extraItems = (List) trend.first;
					group.cache = (LinearRegression) trend.second;
				}
				if (analytics.hasForecast(column, axis)) {
					group.renderer = analytics.forecastFor(column.rowCount, group);
				}
			}
		}
	}

	/**
	 * One size goes to every axis item, the legend and both data-label sets; render calls this
	 * with default first so a size from an earlier pass does not linger.
	 */
	public final void setFontSize(String value) {
		double size = TextStyle2.parseSize(value);
		for (ChartAxis axis : (ArrayList<ChartAxis>) chart.items) {
			axis.applyScale(size);
		}
		if (chart.legend != null) {
			chart.legend.style2.setSize(size);
		}
		DataLabelRenderer labels = chart.dataLabels;
		if (labels != null) {
			labels.textStyle.setSize(size);
		}
		DataLabelRenderer secondaryLabels = chart.secondaryLabels;
		if (secondaryLabels != null) {
			secondaryLabels.textStyle.setSize(size);
		}
	}

	/**
	 * When a template is set and the regression is placed in the legend (position 2), adds one
	 * entry with the regression text per ungrouped column, creating the list if needed. Returns
	 * null rather than an empty list when nothing ends up in it.
	 */
	public final List addRegressionEntries(ArrayList list) {
		GraphView owner = chart;
		if (owner.regressionTemplate != null && owner.regressionPosition == 2) {
			if (list == null) {
				list = new ArrayList<>();
			}
			SpcLineRenderer analytics = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
			if (analytics != null) {
				for (DataColumn column : (List<DataColumn>) chart.dataModel.columns) {
					if (!column.grouped) {
						ConfigEntry trend = analytics.getTrend(column.rowCount);
						StrokeStyle stroke = analytics.strokeFor(chart.getColorForPoint(column.rowCount, column));
						String text = formatRegressionText(chart.regressionTemplate, (LinearRegression) trend.second);
						LegendItem entry = new LegendItem(chart.legend, text, null, stroke);
						entry.regression = true;
						entry.itemType = 1;
						list.add(entry);
					}
				}
			}
		}
		if (list != null && list.size() > 0) {
			return list;
		}
		return null;
	}

	/**
	 * Flipped charts only; unparsable text stores -1. setHorzCatWidth below follows the same rule.
	 */
	public final void setCatScaleFixedMargin(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout && chart.flipped) {
			((BarSeriesLayout) axis).fixedMargin = ParamChecks.parseIntOr(value, -1);
		}
	}

	/**
	 * False whenever labels are set to inside only; otherwise true only for chart type 0 without
	 * bubble or radar.
	 */
	public boolean shouldHideOverlay() {
		GraphView owner = chart;
		DataLabelRenderer labels = owner.dataLabels;
		if (labels != null && labels.insideOnly) {
			return false;
		}
		if (owner.chartType == 0) {
			FlagSet flags = owner.options2;
			if (!flags.bubble && !flags.radar) {
				return true;
			}
		}
		return false;
	}

	public final void setHorzCatWidth(String value) {
		ChartAxis axis = chart.getPrimaryItem();
		if (axis != null && axis instanceof BarSeriesLayout && chart.flipped) {
			((BarSeriesLayout) axis).fixedWidth = ParamChecks.parseIntOr(value, -1);
		}
	}

	/**
	 * Undims every annotation and sets changed when any had been dimmed. When the list highlights
	 * the selection it is laid out again and the result is always true; otherwise the result is
	 * changed, so callers pass in whether they already need a repaint.
	 */
	public final boolean clearAnnotationHighlights(boolean changed) {
		List annotations = chart.annotations;
		boolean repaint = true;
		if (annotations != null && annotations.size() > 0) {
			for (Annotation annotation : (List<Annotation>) chart.annotations) {
				if (annotation.dimmed) {
					changed = true;
				}
				annotation.dimmed = false;
			}
		}
		AnnotationTrackView trackView = chart.annotationView;
		if (trackView != null && trackView.highlightSelected) {
			if (trackView != null) {
				trackView.layoutEntries();
			}
		} else {
			repaint = changed;
		}
		return repaint;
	}

	/**
	 * Order matters: removed frames and the hover go first so no old highlight remains, then every
	 * axis item hears the selection with the series index (-1 when the target is in no group),
	 * then the onItemSelected hook, then linked components.
	 */
	public final void selectItem(CanvasSink canvas, Object target) {
		clearRemovedFrames();
		chart.clearHover();
		int index = indexOfSeries(target);
		for (ChartAxis axis : (ArrayList<ChartAxis>) chart.items) {
			axis.onEvent(index, canvas, target);
		}
		onItemSelected(index, canvas, target);
		ArrayList linked = chart.linkedComponents;
		if (linked != null) {
			for (ChartComponent component : (ArrayList<ChartComponent>) linked) {
				component.linkHover(canvas, target);
			}
		}
	}

	/**
	 * Counterpart of pushViewportSelection: adds an empty selectable shape and clears
	 * viewportPath, with the same print-height limit and ordering flags.
	 */
	public final void clearViewportSelection(boolean onTop, boolean below) {
		ChartComponent host = chart;
		if (host != null && host.getBounds() != null) {
			if (chart.printing && chart.getBounds().height > 16000.0) {
				return;
			}
			DrawItem shape = new DrawItem();
			shape.selectable = true;
			ClipItem item = new ClipItem(shape);
			GraphView current = chart;
			current.viewportPath = null;
			if (onTop) {
				current.addItem(item);
			} else if (below) {
				current.addItemFirst(item);
			} else {
				current.addItem(item);
			}
		}
	}

	public void onHover(Object target) {}

	public void onAxisLabelChanged(ChartView2 host, String chartName, long elapsed, ChartAxis axis) {}

	public final void setHoverScaleAbbrev(String value) {
		boolean enabled = ParamChecks.isTrueString(value);
		NumericAxis primary = chart.getPanel(0);
		if (primary != null) {
			primary.hoverAbbrev = enabled;
		}
		NumericAxis secondary = chart.getPanel(1);
		if (secondary != null) {
			secondary.hoverAbbrev = enabled;
		}
		ChartAxis axis = chart.getPrimaryItem();
		if (axis instanceof NumericAxis) {
			((NumericAxis) axis).hoverAbbrev = enabled;
		}
	}

	/**
	 * Draws the regression equation on the chart unless it is placed in the legend (position 2); a
	 * null regression draws nothing. The text area is the view bounds grown by 10 pixels on each
	 * side. Position 1 right-aligns the label, so with an area right edge of 810 and text width
	 * 120 the label box starts at 690; other positions keep it at the area's top-left. The item is
	 * tagged RegressionLabel in its extraData.
	 */
	public final void addRegressionLabel(LinearRegression regression) {
		if (regression != null) {
			GraphView owner = chart;
			if (owner.regressionPosition != 2) {
				BaseRenderer area = owner.getBounds().copy();
				area.inset(-10.0);
				TextStyle2 font = new TextStyle2(11.0, chart.getTextColor(), null);
				String text = formatRegressionText(chart.regressionTemplate, regression);
				TextSize textSize = chart.canvas.measureText(text, font);
				BaseRenderer labelRect = area.copy();
				GraphView current = chart;
				if (current.regressionPosition == 1) {
					this.regressionLabel = ChartStrings.layoutTextWrapped(current.canvas, area, text, font, 2, 0, 5.0, null, null);
					labelRect.height = textSize.height;
					double right = labelRect.right();
					double width = textSize.width;
					labelRect.left = right - width;
					labelRect.width = width;
				} else {
					this.regressionLabel = ChartStrings.layoutTextWrapped(current.canvas, area, text, font, 0, 0, 5.0, null, null);
					labelRect.height = textSize.height;
					labelRect.width = textSize.width;
				}
				ParamChecks.addTextItem(chart, labelRect, "REGRESSION", null, this.regressionLabel);
				ClipItem label = this.regressionLabel;
				if (label.extraData == null) {
					label.extraData = new HashMap<>();
				}
				label.extraData.put("RegressionLabel", "true");
			}
		}
	}

	public final void setHoverScaleFormat(String value) {
		boolean enabled = ParamChecks.isTrueString(value);
		NumericAxis primary = chart.getPanel(0);
		if (primary != null) {
			primary.hoverFormat = enabled;
		}
		NumericAxis secondary = chart.getPanel(1);
		if (secondary != null) {
			secondary.hoverFormat = enabled;
		}
		ChartAxis axis = chart.getPrimaryItem();
		if (axis instanceof NumericAxis) {
			((NumericAxis) axis).hoverFormat = enabled;
		}
	}

	public void onLayoutReady(ChartView2 host, List categories, ChartAxis categoryAxis, ChartAxis valueAxis, ChartAxis otherAxis) {}

	public final void setNegativeNumbers(String scale, String value) {
		NumericAxis axis = valueAxisFor(scale);
		if (axis != null) {
			axis.numberFormat.setNegativeFormat(value);
		}
	}

	/**
	 * Acts only in annotation mode, where clicks toggle selection, and every path returns -1. Each
	 * handled click sets the redraw flag and clears the shape's tag.
	 */
	@Override
	public int findPosition(DrawItem shape) {
		Object resolved = chart.resolveTarget(shape);
		if (shape != null) {
			ChartController context = chart.host;
			if (context != null && context.annotationMode && resolved != null) {
				if (resolved instanceof List) {
					for (Object element : (List) resolved) {
						if (element instanceof DataColumn) {
							DataColumn column = (DataColumn) element;
							// Expandable columns expand or collapse; others toggle their row
							// selection in shadowData, which must be set here.
							if (column.expandable) {
								chart.toggleExpand(column.rowCount, column);
							} else {
								ChartData shown = this.shadowData;
								ChartController controller = chart.host;
								shown.toggleRowSelection(column);
								// Selecting every row or none is treated as no selection: it is
								// cleared and the column goes to the controller, unless the model
								// has a single row and is filtered, collapsed or waiting for a
								// refresh.
								if (shown.selectedRowCount == shown.getRowCount() || shown.selectedRowCount == 0) {
									shown.clearRowSelection();
									if (controller != null && (shown.rows.size() != 1 || !shown.filtered && !shown.collapsed && !shown.needsRefresh)) {
										controller.select(column);
									}
								}
							}
							chart.setRedraw(true);
							shape.tag = null;
						}
					}
				} else if (resolved instanceof DataColumn) {
					this.shadowData.toggleRow((DataColumn) resolved, chart);
					chart.setRedraw(true);
					shape.tag = null;
				} else if (resolved instanceof PlotElement) {
					ChartData shown = this.shadowData;
					if (shown.multiSeries) {
						shown.toggleRow(((PlotElement) resolved).value.displayInfo, chart);
						chart.setRedraw(true);
						shape.tag = null;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Replaces a time category axis by a plain bar axis, keeps its title and marks the axis as
	 * forced. The time scale is then disabled and, unless a total sort is set, sortable
	 * single-series data is sorted in mode 0. A stored date output format is applied to the
	 * category layout afterwards.
	 */
	public final void applyTotalSort() {
		ChartAxis categoryAxis = chart.getPrimaryItem();
		if (categoryAxis instanceof TimeAxis) {
			chart.replaceWithBar();
			ChartView2 switched = chart;
			switched.categoryAxisForced = true;
			ChartAxis replacement = switched.getPrimaryItem();
			String title = categoryAxis.label;
			if (title != null) {
				replacement.label = title;
			}
		}
		ChartView2 host = chart;
		host.timeScaleDisabled = true;
		ChartData dataset = host.dataModel;
		if (dataset != null && dataset.sortable) {
			ChartView2 current = chart;
			if (current.totalSortMode == 0 && current.getOption("total_sort") == null) {
				ChartData shown = chart.dataModel;
				if (!shown.multiSeries) {
					shown.sortRowsAndSetMode(0);
				}
			}
		}
		ChartView2 target = chart;
		String format = target.dateOutputFormat;
		if (format != null) {
			ChartAxis axis = target.getPrimaryItem();
			if (axis instanceof BarSeriesLayout) {
				((BarSeriesLayout) axis).setDateFormat(format);
			}
		}
	}

	/**
	 * Marks the first count series as stacked without clearing the rest. Unless allSeries is set
	 * it stops at the first enabled series, leaving the ones before it marked. A count of 0 or
	 * less does nothing.
	 */
	public final void markFirstVisibleSeries(int count, boolean allSeries) {
		if (count > 0) {
			int visibleCount = 0;
			for (int c = 0; c < chart.dataModel.getColumnCount(); c++) {
				DataColumn series = chart.dataModel.getColumn(c);
				if (!allSeries && series.enabled) {
					return;
				}
				if (visibleCount < count) {
					series.stacked = true;
					visibleCount++;
				}
			}
			return;
		}
	}

	/**
	 * Three cases by chart type. Types other than 2, 3 and 13 with an average line take its stroke
	 * colour from the first series group. Types 2 and 3 in control-chart mode draw the mean, limit
	 * and sigma lines. Types 2 and 3 otherwise take the average stroke from the first group's
	 * summary element.
	 */
	public final void updateAnnotationPoints() {
		SpcLineRenderer analytics = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
		GraphView owner = chart;
		int type = owner.chartType;
		if (type != 3 && type != 2) {
			if (type != 13 && analytics != null && analytics.hasAverageLine()) {
				ArrayList groups = chart.overlays;
				if (groups != null && groups.size() > 0 && ((ListHolder) chart.overlays.get(0)).items != null
						&& ((ListHolder) chart.overlays.get(0)).items.size() > 0) {
					analytics.setAverageStroke(resolveAnchorPoint((ListHolder) chart.overlays.get(0), false));
				}
			}
		} else if (analytics != null && owner.options2.controlChart) {
			StrokeStyle summaryStroke = ((ListHolder) owner.overlays.get(0)).parent.bounds;
			if (analytics.chart != null) {
				StrokeStyle meanStroke = new StrokeStyle(analytics.meanColor, 1.0);
				meanStroke.width = analytics.meanWidth;
				meanStroke.opacity = 1.0;
				StrokeStyle limitStroke = new StrokeStyle(analytics.limitColor, 1.0);
				limitStroke.width = analytics.limitWidth;
				limitStroke.opacity = 1.0;
				StrokeStyle sigma1Stroke = new StrokeStyle(analytics.sigma1Color, 1.0);
				sigma1Stroke.width = analytics.sigma1Width;
				sigma1Stroke.opacity = 1.0;
				StrokeStyle sigma2Stroke = new StrokeStyle(analytics.sigma2Color, 1.0);
				sigma2Stroke.width = analytics.sigma2Width;
				sigma2Stroke.opacity = 1.0;
				ChartAxis yAxis = analytics.chart.getSecondaryAxis(false);
				ChartAxis xAxis = analytics.chart.getPrimaryAxis(false);
				ChartAxis valueAxis = analytics.chart.getPanel(0);
				// Positions are measured down from the top of the value axis as size - coordinate:
				// with a size of 400 and +3 sigma at coordinate 350, the line sits at 50.
				double origin = valueAxis.getSize();
				ArrayList values = ParamChecks.collectValues(analytics.chart);
				// The plus and minus 3-sigma bounds are always computed; the 1- and 2-sigma pairs
				// only when all sigmas are shown.
				double minus3 = ParamChecks.stdDevBound(-3.0, values);
				double plus3 = ParamChecks.stdDevBound(3.0, values);
				analytics.minus3Sigma = origin - valueAxis.getCoordinate(minus3);
				analytics.plus3Sigma = origin - valueAxis.getCoordinate(plus3);
				if (analytics.showAllSigmas) {
					double minus1 = ParamChecks.stdDevBound(-1.0, values);
					double plus1 = ParamChecks.stdDevBound(1.0, values);
					analytics.minus1Sigma = origin - valueAxis.getCoordinate(minus1);
					analytics.plus1Sigma = origin - valueAxis.getCoordinate(plus1);
					double minus2 = ParamChecks.stdDevBound(-2.0, values);
					double plus2 = ParamChecks.stdDevBound(2.0, values);
					analytics.minus2Sigma = origin - valueAxis.getCoordinate(minus2);
					analytics.plus2Sigma = origin - valueAxis.getCoordinate(plus2);
				}
				double mean = analytics.meanPosition;
				BaseRenderer xArea = xAxis.bounds;
				BaseRenderer yArea = yAxis.bounds;
				if (yArea != null && xArea != null) {
					ClipItem lines = new ClipItem();
					double plus3Position = analytics.plus3Sigma;
					// Each line is added only when its position lies within the vertical axis
					// area, so bounds that fall off the scale are not drawn.
					if (plus3Position >= yArea.top && plus3Position <= yArea.bottom()) {
						lines.addShape(new DrawItem(new Path2(xArea.left, analytics.plus3Sigma, xArea.right(), analytics.plus3Sigma), null, limitStroke));
					}
					double minus3Position = analytics.minus3Sigma;
					if (minus3Position >= yArea.top && minus3Position <= yArea.bottom()) {
						lines.addShape(new DrawItem(new Path2(xArea.left, analytics.minus3Sigma, xArea.right(), analytics.minus3Sigma), null, limitStroke));
					}
					BaseRenderer lineArea;
					if (mean >= yArea.top && mean <= yArea.bottom()) {
						lines.addShape(new DrawItem(new Path2((lineArea = xArea).left, mean, lineArea.right(), mean), null, meanStroke));
					} else {
						lineArea = xArea;
					}
					if (analytics.showAllSigmas) {
						double plus1Position = analytics.plus1Sigma;
						if (plus1Position >= yArea.top && plus1Position <= yArea.bottom()) {
							lines.addShape(new DrawItem(new Path2(lineArea.left, analytics.plus1Sigma, lineArea.right(), analytics.plus1Sigma), null, sigma1Stroke));
						}
					}
					if (analytics.showAllSigmas) {
						double minus1Position = analytics.minus1Sigma;
						if (minus1Position >= yArea.top && minus1Position <= yArea.bottom()) {
							lines.addShape(new DrawItem(new Path2(lineArea.left, analytics.minus1Sigma, lineArea.right(), analytics.minus1Sigma), null, sigma1Stroke));
						}
					}
					if (analytics.showAllSigmas) {
						double plus2Position = analytics.plus2Sigma;
						if (plus2Position >= yArea.top && plus2Position <= yArea.bottom()) {
							lines.addShape(new DrawItem(new Path2(lineArea.left, analytics.plus2Sigma, lineArea.right(), analytics.plus2Sigma), null, sigma2Stroke));
						}
					}
					if (analytics.showAllSigmas) {
						double minus2Position = analytics.minus2Sigma;
						if (minus2Position >= yArea.top && minus2Position <= yArea.bottom()) {
							lines.addShape(new DrawItem(new Path2(lineArea.left, analytics.minus2Sigma, lineArea.right(), analytics.minus2Sigma), null, sigma2Stroke));
						}
					}
					analytics.chart.addItem(lines);
				}
			}
		} else if (analytics != null && analytics.hasAverageLine() && ((ListHolder) chart.overlays.get(0)).parent != null) {
			analytics.setAverageStroke(resolveAnchorPoint((ListHolder) chart.overlays.get(0), true));
		}
	}

	/**
	 * Stacks the first count series and unstacks the rest: count 2 of 4 gives true, true, false,
	 * false. A count of 0 or less leaves every flag as it was.
	 */
	public final void setVisibleSeriesCount(int count) {
		if (count > 0) {
			int visibleCount = 0;
			for (int c = 0; c < chart.dataModel.getColumnCount(); c++) {
				DataColumn series = chart.dataModel.getColumn(c);
				if (visibleCount < count) {
					series.stacked = true;
					visibleCount++;
				} else {
					series.stacked = false;
				}
			}
		}
	}

	/**
	 * Selects the rows covered by the given plot items, then refreshes and redraws. Time data with
	 * a unit finer than a month selects every row whose timestamp lies between the earliest and
	 * latest selected timestamps. Otherwise it selects the contiguous range from the lowest to the
	 * highest row level of the items: levels 3, 7 and 5 select rows 3 to 7.
	 */
	public void selectRange(List selectedItems) {
		if (selectedItems != null && selectedItems.size() > 0) {
			ChartController controller = chart.host;
			if (controller != null) {
				ChartData dataset = controller.chartData;
				if (dataset != null) {
					dataset.clearRowSelection();
					ChartView2 host = chart;
					ChartData current = host.dataModel;
					boolean disabled = host.timeScaleDisabled;
					int index = 0;
					range: {
						if (!disabled && host.chartType != 27) {
							String unit = current.timeUnit;
							if (unit == null || !unit.equals("MONTH") && !current.timeUnit.equals("QUARTER") && !current.timeUnit.equals("YEAR")) {
								// timeMin starts at a large sentinel and timeMax at 0; when no
								// timestamp is collected timeMax stays 0 and the index path below
								// is used.
								long timeMin = 100000000000000L;
								long timeMax = 0L;
								for (PlotElement item : (List<PlotElement>) selectedItems) {
									Cell cell = item.value;
									if (cell == null) {
										continue;
									}
									long timeValue = cell.formatInfo.timestamp;
									// A zero timestamp stops the scan; the range comes from the
									// items before it.
									if (timeValue == 0L) {
										break;
									}
									if (timeValue < timeMin) {
										timeMin = timeValue;
									}
									if (timeValue > timeMax) {
										timeMax = timeValue;
									}
								}
								if (timeMin != 0L && timeMax != 0L && chart.dataModel != null) {
									int total = current.getRowCount();
									List rows = current.rows;
									ArrayList selected = new ArrayList<>();
									for (; index < total; index++) {
										long timeValue = ((DataColumn) rows.get(index)).timestamp;
										if (timeValue >= timeMin && timeValue <= timeMax) {
											selected.add(Integer.valueOf(index));
										}
									}
									// The time path selects on the view's model, while the index
									// path below selects on the controller's data.
									current.selectRows(selected);
									break range;
								}
							}
						}
						for (PlotElement item : (List<PlotElement>) selectedItems) {
							Cell cell = item.value;
							if (cell != null) {
								index = cell.getInfoLevel();
								break;
							}
						}
						Iterator iterator = selectedItems.iterator();
						int last = index;
						while (iterator.hasNext()) {
							Cell cell = ((PlotElement) iterator.next()).value;
							if (cell != null) {
								int rowIndex = cell.getInfoLevel();
								if (rowIndex < index) {
									index = rowIndex;
								}
								if (rowIndex > last) {
									last = rowIndex;
								}
							}
						}
						ArrayList selected = new ArrayList<>();
						for (; index <= last; index++) {
							selected.add(Integer.valueOf(index));
						}
						dataset.selectRows(selected);
					}
					refresh();
					chart.setRedraw(true);
				}
			}
		}
	}

	/**
	 * Only positive values of num_rt_series apply; see setVisibleSeriesCount.
	 */
	public final void applyRtSeriesLimit() {
		if (chart.hasOptions() && chart.hasOption("num_rt_series")) {
			int count = ParamChecks.parseIntOr(chart.getOption("num_rt_series"), 0);
			if (count > 0) {
				setVisibleSeriesCount(count);
			}
		}
	}

	/**
	 * primary picks panel 0, otherwise panel 1; unlike applyPercentageMode this turns percent
	 * precision off.
	 */
	public final void setPercentageLabels(boolean primary) {
		NumericAxis axis = chart.getPanel(0);
		if (!primary) {
			axis = chart.getPanel(1);
		}
		if (axis != null) {
			FormatOptions format = axis.numberFormat;
			if (format != null) {
				format.setStyleFromName("percentage");
				axis.numberFormat.usePercentPrecision = false;
			}
		}
	}

	/**
	 * Makes target both the shown model and the current subset. The first model ever passed
	 * becomes data; the view's previous model is disposed unless it is that first model or the
	 * target itself.
	 */
	public final void setActiveSeries(ChartData target) {
		if (this.data == null) {
			this.data = target;
		}
		ChartData current = chart.dataModel;
		if (current != null && current != this.data && current != target) {
			current.dispose();
		}
		chart.dataModel = target;
		shadowData = target;
	}

	/**
	 * Looks for an item of type 1 first and type 3 as fallback; swapAxes reverses the order.
	 * getTopAxis uses the opposite order, so with both types present they return different items.
	 */
	public final ChartAxis getBottomAxis() {
		boolean swap = this.swapAxes;
		int first = 3;
		int second = 1;
		if (!swap) {
			second = 3;
			first = 1;
		}
		ChartAxis axis = chart.getItemByType(first);
		if (axis != null) {
			return axis;
		}
		ChartAxis fallback = chart.getItemByType(second);
		if (fallback != null) {
			return fallback;
		}
		return null;
	}

	/**
	 * Sets enabled to false for the first count series and true for the rest: count 1 of 3 gives
	 * false, true, true. markFirstVisibleSeries reads these flags.
	 */
	public final void setLeftScaleSeriesCount(int count) {
		visibleSeriesCount = count;
		for (int c = 0; c < chart.dataModel.getColumnCount(); c++) {
			DataColumn series = chart.dataModel.getColumn(c);
			if (c < count) {
				series.enabled = false;
			} else {
				series.enabled = true;
			}
		}
	}

	/**
	 * Returns the cell's number, NaN included. addConditionalEntries reads values through this, so
	 * a subclass can supply another value.
	 */
	public double getSeriesValue(Cell cell) {
		if (!Double.isNaN(cell.number)) {
			return cell.number;
		}
		return Double.NaN;
	}

	/**
	 * default, in any case, clears the format; other text is stored and applied to a category
	 * layout. render calls this with default before reading options, so only an explicit option
	 * leaves a format in place.
	 */
	public final void setDateOutputFormat(String format) {
		ChartView2 host = chart;
		if (format != null) {
			if (format.toLowerCase().equals("default")) {
				format = null;
			}
		}
		host.dateOutputFormat = format;
		ChartView2 current = chart;
		String applied = current.dateOutputFormat;
		if (applied != null) {
			ChartAxis axis = current.getPrimaryItem();
			if (axis instanceof BarSeriesLayout) {
				((BarSeriesLayout) axis).setDateFormat(applied);
			}
		}
	}

	public int getDefaultHintMode() {
		return 2;
	}

	public final void setDecimalPlaces(String scale, String value) {
		NumericAxis axis = valueAxisFor(scale);
		if (axis != null) {
			axis.numberFormat.setPrecisionPattern(value);
		}
	}

	/**
	 * Unparsable text gives 11 divisions and anything above 50 is capped, so "80" gives 50. When
	 * the target is panel 0 the second panel gets the same count.
	 */
	public final void setDivisions(String scale, String value) {
		NumericAxis axis = valueAxisFor(scale);
		int divisions = ParamChecks.parseIntOr(value, 11);
		if (divisions > 50) {
			divisions = 50;
		}
		if (axis != null) {
			axis.tickCount = divisions;
		}
		if (axis == chart.getPanel(0) && chart.getPanel(1) != null) {
			chart.getPanel(1).tickCount = divisions;
		}
	}

	/**
	 * Selects the items inside region, then, when the model is filtered, writes its filter string
	 * to the row_filter option and refreshes the items. A null region skips the selection but
	 * still writes the filter.
	 */
	@Override
	public void applyClip(BaseRenderer region) {
		if (region != null) {
			selectRange(itemsInRect(region));
		}
		ChartView2 host = chart;
		if (host != null) {
			ChartData dataset = host.dataModel;
			if (dataset != null && dataset.filtered) {
				String filter = dataset.buildFilterString((host.getLineItem() != null));
				chart.putOptionValue("row_filter", filter);
				chart.updateItems();
			}
		}
	}

	/**
	 * Returns the first item of the first group, or null when there is no group or it is empty;
	 * unlike firstCell it does not skip items without a value.
	 */
	public final PlotElement findFirstCell() {
		ArrayList groups = chart.overlays;
		if (groups != null && groups.size() > 0) {
			ListHolder group = (ListHolder) chart.overlays.get(0);
			List items = group.items;
			if (items != null && items.size() > 0) {
				return (PlotElement) group.items.get(0);
			}
		}
		return null;
	}

	/**
	 * Ignored in single-axis mode. The parsed maximum is passed on as returned, including null for
	 * unparsable text.
	 */
	public final void setValueScaleMax(String scale, String value) {
		if (chart.isSingleAxisMode()) {
			return;
		}
		NumericAxis axis = valueAxisFor(scale);
		Double maximum = ParamChecks.parseLenientDouble(value);
		if (axis != null) {
			axis.setMaxOverride(maximum);
		}
	}

	/**
	 * Builds the panels around the plot: a legend for every chart type except 24 and 25, the
	 * forecast stepper and the annotation list. An existing legend only takes the view's style.
	 */
	@Override
	public void createPanels(ChartController context) {
		if (chart.getOption("hide_annotation_list") != null) {
			ChartView2 host = chart;
			host.hideAnnotationList = ParamChecks.isTrueString(host.getOption("hide_annotation_list"));
		}
		GraphView owner = chart;
		int type = owner.chartType;
		GraphView target;
		if (type != 25 && type != 24 && (target = chart).legend == null) {
			target.legend = new SlicerDropdownPanel(context, chart.refId + "_legend", chart, 2);
			ChartView2 legendHost = chart;
			legendHost.addChild(legendHost.legend);
			chart.legend.style = chart.style;
		} else {
			FilterTool legend = chart.legend;
			if (legend != null) {
				legend.style = owner.style;
			}
		}
		chart.updateForecastVisibility();
		ChartView2 panelHost = chart;
		ForecastStepper panel = panelHost.forecastStepper;
		// The forecast stepper is created for upright, interactive charts that allow forecasts,
		// and dropped once the chart is static, flipped or has the panel hidden.
		if (panel == null && !panelHost.flipped && !panelHost.staticRender && !panelHost.hideForecastPanel && !panelHost.options2.noForecast) {
			ForecastStepper created = new ForecastStepper(context, "forecastUIPanel");
			created.normalColor = new Color2("#CDCDCD");
			created.selectedColor = new Color2("#EEEEEE");
			created.activeColor = new Color2("#000000");
			created.chartView = panelHost;
			created.target = panelHost;
			panelHost.forecastStepper = created;
			ChartView2 parent = chart;
			parent.addChild(parent.forecastStepper);
			chart.needsLayout = true;
		} else if ((panelHost.staticRender || panelHost.flipped || panelHost.hideForecastPanel) && panel != null) {
			panelHost.forecastStepper = null;
		}
		createAnnotationList(context);
		GraphView current = chart;
		if (current.cachedLegend != null) {
			current.cachedLegend = null;
		}
	}

	/**
	 * Maps a value in -1..1 to 0..2*count: value 0.5 with count 4 gives 1.5 * 4 = 6. The cast
	 * truncates toward zero.
	 */
	public int scaleIndex(double value, int count) {
		return (int) ((value + 1.0) * count);
	}

	/**
	 * Ignored in single-axis mode. A positive minimum also turns off includeZero, which would
	 * otherwise pull the axis down to zero; a minimum of 0 or below leaves the flag as it is.
	 */
	public final void setValueScaleMin(String scale, String value) {
		if (chart.isSingleAxisMode()) {
			return;
		}
		NumericAxis axis = valueAxisFor(scale);
		Double minimum = ParamChecks.parseLenientDouble(value);
		if (axis != null && (axis.fixedMin = minimum) > 0.0) {
			axis.includeZero = false;
		}
	}

	/**
	 * Collects, group by group, every item whose shape intersects region; the list is empty when
	 * none does.
	 */
	public ArrayList itemsInRect(BaseRenderer region) {
		ArrayList list = new ArrayList<>();
		Iterator iterator = chart.overlays.iterator();
		while (iterator.hasNext()) {
			for (PlotElement item : (List<PlotElement>) ((ListHolder) iterator.next()).items) {
				if (item.intersects(region)) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Formats the variance scale: the second panel, or panel 0 when only variance is shown and
	 * there is no second panel. With popVarianceMode 1 it takes panel 0's format object itself, so
	 * later changes to one show on both. Otherwise it switches to a percentage format with percent
	 * precision, and a lone variance scale also drives label and hover formats.
	 */
	public final void applyPercentageMode() {
		NumericAxis primary = chart.getPanel(0);
		NumericAxis secondary = chart.getPanel(1);
		GraphView owner = chart;
		NumericAxis target;
		if (owner.showOnlyVariance && secondary == null) {
			target = primary;
		} else {
			target = secondary;
		}
		if (target != null) {
			FormatOptions format = target.numberFormat;
			if (format != null) {
				if (owner.popVarianceMode == 1) {
					FormatOptions primaryFormat = primary.numberFormat;
					if (primaryFormat != null) {
						target.numberFormat = primaryFormat;
					}
				} else {
					format.setStyleFromName("percentage");
					target.numberFormat.usePercentPrecision = true;
					if (chart.showOnlyVariance && secondary == null) {
						setDatalabelScaleFormat("true");
						setHoverScaleFormat("true");
					}
				}
			}
		}
	}

	/**
	 * An item matches a legend entry when its cell belongs to the entry's series, or when it is a
	 * marker with a set marker type and the entry is of type 6.
	 */
	@Override
	public final boolean canConvert(LegendItem entry, PlotElement item) {
		if (item != null) {
			Cell cell = item.value;
			if (cell != null && cell.displayInfo == entry.textStyle) {
				return true;
			}
			if (item instanceof MarkerItem && ((MarkerItem) item).markerType != -1 && entry.itemType == 6) {
				return true;
			}
		}
		return false;
	}

	// Builds the outline of the viewport with a zig-zag edge on the sides where the data continues.
	public Path2 buildLeftArrowPath(BaseRenderer bounds) {
		// Outside printing, space reserved inside the axis is cut off the top of the bounds first.
		if (!chart.printing) {
			TextSize reserved = getMaxSize();
			if (isInsideAxis(reserved.width)) {
				double top = bounds.top;
				double shift = reserved.width;
				bounds.top = top + shift;
				bounds.height -= shift;
			}
		}
		FlagSet flags = chart.options2;
		// Radar charts inset by 10, rounded styles by 5 and other flipped charts by 2 pixels; the
		// given bounds are changed in place.
		if (flags.radar) {
			bounds.inset(10.0);
		} else if (flags.rounded) {
			bounds.inset(5.0);
		} else if (chart.flipped) {
			bounds.inset(2);
		}
		// Bounds over 4096 pixels in either direction get a plain rectangle instead of the
		// zig-zag.
		if (!(bounds.height > 4096.0) && !(bounds.width > 4096.0)) {
			Path2 scrollShape = new Path2();
			double xPos = bounds.left + 1.5;
			double yPos = bounds.top;
			scrollShape.addSegment(new PathSegment(0, xPos, yPos));
			// Flipped charts zig-zag down the left side: each step moves 3 pixels down and
			// alternately 3 pixels out and back, starting 2.5 left of the start point. Upright
			// charts run a straight edge 10 pixels outside the left.
			if (chart.flipped) {
				double zigX = xPos - 2.5;
				leftEdge: while (true) {
					int outward = 1;
					while (yPos <= bounds.bottom()) {
						if (outward == 0) {
							zigX += 3.0;
							yPos += 3.0;
							scrollShape.addSegment(new PathSegment(1, zigX, yPos));
							continue leftEdge;
						}
						zigX -= 3.0;
						yPos += 3.0;
						scrollShape.addSegment(new PathSegment(1, zigX, yPos));
						outward = 0;
					}
					xPos = zigX + 2.5;
					break;
				}
			} else {
				double edgeX;
				scrollShape.addSegment(new PathSegment(1, edgeX = xPos - 10.0, yPos));
				scrollShape.addSegment(new PathSegment(1, edgeX, bounds.bottom() - 1.5));
				yPos = bounds.bottom();
			}
			scrollShape.addSegment(new PathSegment(1, bounds.left, bounds.bottom() - 1.5));
			if (chart.flipped) {
				scrollShape.addSegment(new PathSegment(1, bounds.left - 10.0, bounds.bottom() + 10.0));
				scrollShape.addSegment(new PathSegment(1, bounds.right() - 1.5, bounds.bottom() + 10.0));
				xPos = bounds.right();
			} else {
				int outward = 1;
				// Upright charts zig-zag along the bottom in 3-pixel steps, alternating 5.5 and
				// 2.5 pixels below the edge; flipped charts run straight 10 pixels below it.
				while (xPos <= bounds.right()) {
					double baseY = yPos + 2.5;
					double nextY;
					if (outward != 0) {
						xPos += 3.0;
						nextY = baseY + 3.0;
						scrollShape.addSegment(new PathSegment(1, xPos, nextY));
						outward = 0;
					} else {
						xPos += 3.0;
						nextY = baseY - 3.0;
						scrollShape.addSegment(new PathSegment(1, xPos, nextY));
						outward = 1;
					}
					yPos = nextY - 2.5;
				}
			}
			scrollShape.addSegment(new PathSegment(1, bounds.right() - 1.5, bounds.bottom()));
			if (chart.flipped) {
				// The right side mirrors the left: a zig-zag upward on flipped charts, a straight
				// edge 10 pixels outside on upright ones.
				rightEdge: while (true) {
					int outward = 1;
					while (yPos >= bounds.top) {
						if (outward == 0) {
							xPos -= 3.0;
							yPos -= 3.0;
							scrollShape.addSegment(new PathSegment(1, xPos, yPos));
							continue rightEdge;
						}
						xPos += 3.0;
						yPos -= 3.0;
						scrollShape.addSegment(new PathSegment(1, xPos, yPos));
						outward = 0;
					}
					break;
				}
			} else {
				scrollShape.addSegment(new PathSegment(1, bounds.right() + 10.0, bounds.bottom()));
				scrollShape.addSegment(new PathSegment(1, bounds.right() + 10.0, bounds.top + 1.5));
				yPos = bounds.top;
			}
			scrollShape.addSegment(new PathSegment(1, bounds.right(), bounds.top + 1.5));
			if (!chart.flipped) {
				topEdge: while (true) {
					int outward = 1;
					while (xPos >= bounds.left) {
						if (outward == 0) {
							xPos -= 3.0;
							yPos += 3.0;
							scrollShape.addSegment(new PathSegment(1, xPos, yPos));
							continue topEdge;
						}
						xPos -= 3.0;
						yPos -= 3.0;
						scrollShape.addSegment(new PathSegment(1, xPos, yPos));
						outward = 0;
					}
					break;
				}
			} else {
				scrollShape.addSegment(new PathSegment(1, bounds.right(), bounds.top - 10.0));
				scrollShape.addSegment(new PathSegment(1, bounds.left, bounds.top - 10.0));
			}
			scrollShape.addSegment(new PathSegment());
			return scrollShape;
		}
		return new Path2(bounds);
	}

	/**
	 * Labels are hidden only for never, in any case; any other value shows them again.
	 */
	public void setValueLabelsShown(String keyName, String keyValue) {
		ChartAxis axis = axisForProperty(keyName);
		boolean hide = "never".equalsIgnoreCase(keyValue);
		if (axis != null) {
			axis.hidden = hide;
		}
	}

	/**
	 * 6 pixels on flipped charts, 4 on upright ones, 0 when disabled.
	 */
	public final int getScaleGap(boolean enabled) {
		return enabled ? chart.flipped ? 6 : 4 : 0;
	}

	public final void setTrellisColor(String value) {
		for (ChartAxis axis : (ArrayList<ChartAxis>) chart.items) {
			if (axis != null && axis instanceof BarSeriesLayout) {
				((BarSeriesLayout) axis).trellisLineColor = new Color2(value);
			}
		}
	}

	public PlotElement findItemFor(Cell cell) {
		return chart.findAnnotation(cell, false);
	}

	/**
	 * Gives every group's summary element and items an easing tween starting at start. For VBar2
	 * the items are staggered: item k of n starts 50k later and runs duration - 50(n - k), so 3
	 * items with duration 1000 run 0 to 850, 50 to 950 and 100 to 1050. Other charts start all
	 * items together with the full duration.
	 */
	public final void assignItemBounds(long start, long duration, String chartName, String easing) {
		ArrayList groups = chart.overlays;
		if (groups != null && groups.size() > 0) {
			for (ListHolder group : (ArrayList<ListHolder>) chart.overlays) {
				if (group.parent != null) {
					SinInOutTween animation = new SinInOutTween(start, duration, easing);
					group.parent.annotation = animation;
				}
				if (chartName.equals("VBar2")) {
					int offset = group.items.size() * 50;
					Iterator iterator = group.items.iterator();
					int delay = 0;
					while (iterator.hasNext()) {
						((PlotElement) iterator.next()).annotation = new SinInOutTween(start + delay, duration - offset, easing);
						delay += 50;
						offset -= 50;
					}
					continue;
				}
				Iterator iterator = group.items.iterator();
				while (iterator.hasNext()) {
					((PlotElement) iterator.next()).annotation = new SinInOutTween(start, duration, easing);
				}
			}
		}
	}

	/**
	 * Looks for type 0 then type 2; reversedAxes swaps the order, and getRightAxis uses the
	 * opposite one.
	 */
	public final ChartAxis getLeftAxis() {
		boolean reversed = reversedAxes;
		int first = 0;
		int second = 2;
		if (reversed) {
			second = 0;
			first = 2;
		}
		ChartAxis axis = chart.getItemByType(first);
		if (axis != null) {
			return axis;
		}
		ChartAxis fallback = chart.getItemByType(second);
		if (fallback != null) {
			return fallback;
		}
		return null;
	}

	/**
	 * buildLeftArrowPath reserves space at the top only when this returns true for the reserved
	 * width.
	 */
	public boolean isInsideAxis(double position) {
		return false;
	}

	/**
	 * Builds one legend entry per conditional-colour rule that matches at least one value and
	 * records which entry each cell got. It runs only when the colour mapper is enabled and
	 * initialized is false, and each run replaces itemAnnotations and the mapper's entry cache.
	 * Rows whose entry text starts with their title, and that are not also among the unmatched
	 * series, end up in hiddenSeries.
	 */
	public final void addConditionalEntries(ArrayList list) {
		HashMap matchedRows = new HashMap<>();
		HashMap unmatchedColumns = new HashMap<>();
		if (chart.colorMapper.enabled && !this.initialized) {
			itemAnnotations = new HashMap<>();
			ColorMapper mapper = chart.colorMapper;
			mapper.entryCache = new HashMap<>();
			ChartAxis categoryAxis = chart.getPrimaryItem();
			List categories;
			if (categoryAxis != null) {
				categories = categoryAxis.cells;
			} else {
				categories = null;
			}
			if (categories != null && categories.size() > 0) {
				HashMap columnIndex = ChartItem.indexColumns(categories);
				DataColumn row = chart.dataModel.firstVisibleRow();
				int rowCount = 0;
				// rowCount caps the scan at 10000 visible rows.
				for (; row != null && rowCount < 10000; row = chart.dataModel.nextVisibleRow(row), rowCount++) {
					List columns = ChartItem.filterAndSortColumns(columnIndex, categories, row);
					FormatOptions format = null;
					for (int c = 0; c < columns.size(); c++) {
						DataColumn column = (DataColumn) columns.get(c);
						if (column != null) {
							Cell cell = chart.dataModel.getCell(column.rowCount, row.rowCount);
							if (cell != null) {
								// The number format of the first cell with a value in a row is
								// used for every rule label built from that row.
								if (format == null) {
									format = chart.getFormatForCell(cell);
								}
								double value = getSeriesValue(cell);
								String label = cell.label;
								ChartData dataset = chart.dataModel;
								// Single-series data labels entries with the value label, or its
								// alias when that is null.
								if (!dataset.multiSeries) {
									label = dataset.valueLabel;
									if (label == null) {
										label = dataset.valueAlias;
									}
								}
								if (!Double.isNaN(value)) {
									matching: {
										// In multi-series views other than legacy, a cell whose
										// series label equals its column's title or display name
										// skips rule matching and is counted among the unmatched
										// series.
										if (chart.dataModel.getColumnCount() > 1 && !"legacy".equals(chart.dataModel.viewType)) {
											String ownLabel = getSeriesLabel(cell);
											DataColumn cellColumn = cell.displayInfo;
											String displayName = cellColumn.getDisplayName();
											if (ownLabel != null && ownLabel.equals(cellColumn.title) || ownLabel != null && ownLabel.equals(displayName)) {
												break matching;
											}
										}
										ColorMapper colors = chart.colorMapper;
										String seriesLabel = getSeriesLabel(cell);
										FilterTool legend = chart.legend;
										List rules = colors.rules;
										LegendItem entry;
										found: {
											if (rules != null && rules.size() > 0) {
												ChartComponent owner = colors.chart;
												if (owner != null) {
													String locale = owner.host.locale;
												}
												FormatOptions ruleFormat = new FormatOptions(format);
												ruleFormat.rebuild();
												ruleFormat.setAutoAbbreviate(false);
												// Rules are tried from last to first, so a later
												// rule wins when several match. Text matching is
												// used unless the mapper's chart compares periods or
												// the cell has no series label, in which case values
												// are matched as numbers.
												for (int r = colors.rules.size() - 1; r >= 0; r--) {
													RuleEvaluator criterion = (RuleEvaluator) colors.rules.get(r);
													Criterion ruleCondition = criterion.filter;
													List values;
													Color2 color;
													if (ruleCondition != null && (values = ruleCondition.values) != null && values.size() > 0) {
														if (seriesLabel != null) {
															ChartComponent mapperChart = colors.chart;
															if (mapperChart == null || !((GraphView) mapperChart).options2.periodComparison) {
																color = criterion.matchText(cell, seriesLabel);
															} else {
																color = criterion.matchNumber(cell, seriesLabel);
															}
														} else {
															color = criterion.matchNumber(cell, seriesLabel);
														}
													} else {
														color = null;
													}
													if (color != null) {
														// Each rule makes at most one legend entry; later
														// cells matching the same rule reuse the cached
														// entry.
														entry = (LegendItem) colors.entryCache.get(criterion);
														if (entry != null) {
															break found;
														}
														if (label == null || label.length() == 0) {
															label = cell.label;
														}
														Criterion condition = criterion.filter;
														if (condition.values.size() != 0) {
															condition.parseDoubles();
															ArrayList numbers = condition.doubles;
															Double low;
															if (numbers != null && numbers.size() > 0) {
																low = (Double) condition.doubles.get(0);
															} else {
																low = null;
															}
															ArrayList upperNumbers = condition.doubles;
															Double high;
															if (upperNumbers != null && upperNumbers.size() > 1) {
																high = (Double) condition.doubles.get(1);
															} else {
																high = null;
															}
															String second = condition.values.size() > 1 ? (String) condition.values.get(1) : "";
															String first;
															if (low != null) {
																first = ruleFormat.formatNumber(low);
															} else {
																first = (String) condition.values.get(0);
															}
															if (high != null) {
																second = ruleFormat.formatNumber(high);
															} else if (condition.values.size() > 1) {
																second = (String) condition.values.get(1);
															}
															String operator = condition.operator.toLowerCase();
															// The label is built to read as the condition: label
															// Sales with greater_than 100 joins Sales, " > " and
															// the bound, formatted through a copy of the cell
															// format without auto abbreviation. between puts the
															// smaller bound first, so bounds 50 and 10 give "10
															// <= Sales <= 50". Unknown operators leave the label
															// as it is.
															switch (operator) {
																case "not_equals":
																	label = TextMathUtils.concat(label, " \u2260 ", first);
																	break;
																case "greater_than":
																	label = TextMathUtils.concat(label, " > ", first);
																	break;
																case "equals":
																	label = TextMathUtils.concat(label, " = ", first);
																	break;
																case "not_in":
																	label = condition.describe(false, label, ruleFormat);
																	break;
																case "between": {
																	String upper;
																	if (low != null && high != null && high < low) {
																		upper = first;
																		first = second;
																	} else {
																		upper = second;
																	}
																	label = first + " <= " + label + " <= " + upper;
																	break;
																}
																case "in":
																	label = condition.describe(true, label, ruleFormat);
																	break;
																case "less_than":
																	label = TextMathUtils.concat(label, " < ", first);
																	break;
																case "less_than_equals_to":
																	label = TextMathUtils.concat(label, " <= ", first);
																	break;
																case "great_than_equals_to":
																	label = TextMathUtils.concat(label, " >= ", first);
																	break;
																default:
																	break;
															}
														}
														Fill fill = new Fill(color);
														entry = new LegendItem(legend, label, fill, null);
														entry.itemType = 13;
														colors.entryCache.put(criterion, entry);
														list.add(entry);
														break found;
													}
												}
											}
											entry = null;
										}
										// A matched cell is recorded against its entry and skips
										// the unmatched bookkeeping; its row counts as matched
										// when the entry text starts with the row's title.
										if (entry != null) {
											if (entry.text.startsWith(row.title)) {
												matchedRows.put(row, row);
											}
											itemAnnotations.put(cell, entry);
											continue;
										}
									}
									DataColumn cellColumn = cell.displayInfo;
									unmatchedColumns.put(cellColumn, cellColumn);
								}
							}
						}
					}
				}
			}
		}
		// Matched rows not also present among the unmatched series are hidden through
		// hiddenSeries, created on first use.
		for (DataColumn row : (Collection<DataColumn>) matchedRows.values()) {
			if (unmatchedColumns.get(row) == null) {
				if (hiddenSeries == null) {
					hiddenSeries = new HashMap<>();
				}
				hiddenSeries.put(row, row);
			}
		}
	}

	/**
	 * Sets syncedScales even when sync is false. With sync true both panels are flagged as synced
	 * and the second panel is rebuilt to match the first panel's scale type, log or linear; the
	 * type-3 item is then moved to the end of the item list.
	 */
	public final void syncLineAndBarScales(boolean sync) {
		syncedScales = true;
		if (sync) {
			NumericAxis secondary = chart.getPanel(1);
			if (secondary != null) {
				secondary.syncedScale = sync;
			}
			NumericAxis primary = chart.getPanel(0);
			if (primary != null) {
				primary.syncedScale = sync;
				boolean primaryLog = primary instanceof LogAxis;
				if (primaryLog && secondary != null && !(secondary instanceof LogAxis)) {
					chart.removeItem(secondary);
					secondary = new LogAxis(secondary, 0);
					secondary.includeZero = false;
					chart.addItem2(secondary);
				}
				if (!primaryLog && secondary != null && secondary instanceof LogAxis) {
					chart.removeItem(secondary);
					NumericAxis linear = new NumericAxis(secondary);
					chart.addItem2(linear);
				}
				ChartAxis xAxis = chart.getItemByTypeIndex(3, 0);
				if (xAxis != null) {
					chart.items.remove(xAxis);
					chart.addItem2(xAxis);
				}
			}
		}
	}

	/**
	 * Gives both value panels the same fixed range. The first panel's own fixed max and min win;
	 * the second panel only fills in what the first leaves NaN. Example: first panel max NaN and
	 * min 0, second panel max 500, give both panels max 500 and min 0. A positive shared minimum
	 * turns off includeZero on both.
	 */
	public final void syncAxisRanges() {
		NumericAxis primary = chart.getPanel(0);
		NumericAxis secondary = chart.getPanel(1);
		double maximum = Double.NaN;
		double minimum;
		if (primary != null) {
			double primaryMaximum = !Double.isNaN(primary.fixedMax) ? primary.fixedMax : Double.NaN;
			if (!Double.isNaN(primary.fixedMin)) {
				// maximum briefly holds the first panel's minimum; after the next two lines
				// minimum is that panel's fixed minimum and maximum its fixed maximum, each NaN
				// when unset.
				maximum = primary.fixedMin;
			}
			minimum = maximum;
			maximum = primaryMaximum;
		} else {
			minimum = Double.NaN;
		}
		if (secondary != null) {
			if (Double.isNaN(maximum) && !Double.isNaN(secondary.fixedMax)) {
				maximum = secondary.fixedMax;
			}
			if (Double.isNaN(minimum) && !Double.isNaN(secondary.fixedMin)) {
				minimum = secondary.fixedMin;
			}
		}
		if (!Double.isNaN(maximum)) {
			if (primary != null) {
				primary.setMaxOverride(maximum);
			}
			if (secondary != null) {
				secondary.setMaxOverride(maximum);
			}
		}
		if (!Double.isNaN(minimum)) {
			if (primary != null) {
				primary.fixedMin = minimum;
				if (minimum > 0.0) {
					primary.includeZero = false;
				}
			}
			if (secondary != null) {
				secondary.fixedMin = minimum;
				if (minimum > 0.0) {
					secondary.includeZero = false;
				}
			}
		}
	}

	public final void setSyncZeroLinesFlag(String value) {
		NumericAxis secondary = chart.getPanel(1);
		if (secondary != null) {
			secondary.syncZero = ParamChecks.isTrueString(value);
		}
		NumericAxis primary = chart.getPanel(0);
		if (primary != null) {
			primary.syncZero = ParamChecks.isTrueString(value);
		}
	}

	/**
	 * Returns the span of the visible rows' timestamps, plus whether any has a time-of-day part
	 * and whether they cross years. Leading rows without values are skipped; if none has values,
	 * dateRangeSet is set and every row counts, now and later. The start is the first counted
	 * row's timestamp and only the end is extended, so a later, earlier timestamp does not lower
	 * it. Once a year different from the first row's appears spansYears stays true. With no
	 * visible rows the range stays as constructed.
	 */
	public LongRange computeDateRange() {
		LongRange range = new LongRange();
		DataColumn row = chart.dataModel.firstVisibleRow();
		DataColumn candidate;
		if (!dateRangeSet) {
			for (candidate = row; candidate != null && !candidate.hasValues(); candidate = chart.dataModel.nextVisibleRow(candidate)) {}
		} else {
			candidate = row;
		}
		if (row != null && candidate == null) {
			dateRangeSet = true;
		} else {
			row = candidate;
		}
		boolean hasTime;
		int year;
		boolean spansYears;
		if (row != null) {
			long time = row.timestamp;
			range.start = time;
			range.end = time;
			hasTime = ParamChecks.hasTimeComponent(time);
			year = ParamChecks.yearOf(range.start);
			spansYears = false;
		} else {
			hasTime = false;
			year = 0;
			spansYears = false;
		}
		for (; row != null; row = chart.dataModel.nextVisibleRow(row)) {
			if (row.hasValues() || dateRangeSet) {
				if (!hasTime) {
					hasTime = ParamChecks.hasTimeComponent(row.timestamp);
				}
				if (!spansYears) {
					if (year != ParamChecks.yearOf(row.timestamp)) {
						spansYears = true;
					} else {
						spansYears = false;
					}
				}
				long time = row.timestamp;
				if (time > range.end) {
					range.end = time;
				}
			}
		}
		range.hasTime = hasTime;
		range.spansYears = spansYears;
		return range;
	}

	/**
	 * Rebuilds the shown model from the current subset, or from data when no subset exists yet,
	 * and makes the result current. The old subset is disposed only when it is neither data, the
	 * rebuilt model nor the view's model.
	 */
	public final void refreshActiveData() {
		if (this.shadowData == null) {
			this.shadowData = this.data;
		}
		ChartData rebuilt = chart.rebuildData(this.shadowData);
		ChartData shown = this.shadowData;
		if (shown != this.data && shown != rebuilt && shown != chart.dataModel) {
			shown.dispose();
		}
		this.shadowData = rebuilt;
		chart.dataModel = rebuilt;
	}

	/**
	 * Applies the whole option map to the view on each pass. It resets per-render flags, computes
	 * stacked totals and chooses between time and category scales; then it hides period-comparison
	 * series, resets bar sizing, picks hint formats, sets up dual scales and places a flipped
	 * chart's axes before walking every option key. It ends by syncing scale ranges and passing on
	 * settings that depend on several options.
	 */
	@Override
	public void render() {
		BarChartRenderer layout = chart.getBarLayout();
		ChartItem style = chart.chartTypeView;
		boolean isLine = style instanceof LineChartRenderer;
		String neverTimeScale = null;
		// Line settings go to the line renderer itself or to the line part of a combo layout;
		// other styles give null and line_width is then ignored.
		LineChartRenderer lineStyle = isLine ? (LineChartRenderer) style : style instanceof PercentageLayout ? ((PercentageLayout) style).lineRenderer : null;
		// Resetting the font size first keeps a size from an earlier pass from staying once the
		// option is gone.
		setFontSize("default");
		ChartView2 panelHost = chart;
		ForecastStepper panel;
		// The forecast panel is hidden or shown to match whether a forecast can show, and its
		// buttons are rebuilt only when the visibility changes.
		if (!ForecastStepper.canShowForecast(panelHost, true) && (panel = panelHost.forecastStepper) != null) {
			if (panel.visible) {
				panel.visible = false;
				panel.createButtons();
			}
		} else {
			ForecastStepper currentPanel = panelHost.forecastStepper;
			if (currentPanel != null && !currentPanel.visible) {
				currentPanel.visible = true;
				currentPanel.createButtons();
			}
		}
		ChartView2 resetHost = chart;
		// Option-driven flags are cleared on every pass, so removing an option takes effect on the
		// next render.
		resetHost.timeScaleDisabled = false;
		timeScaleNever = false;
		includeZero = false;
		resetHost.hideAnnotations = false;
		resetHost.hideAnnotationList = false;
		resetHost.gridBackground = null;
		resetHost.trellisLimit = 0;
		resetHost.hideForecastPanel = !resetHost.host.forecastEnabled;
		resetHost.noFillMissingDates = false;
		// Totals are computed before the time-scale decisions below, which may re-sort the data.
		computeStackedTotals();
		String neverProperty = chart.getOption("never_use_time_scale");
		// never_use_time_scale counts unless it is missing, default or auto.
		if (neverProperty == null || !neverProperty.toLowerCase().equals("default") && !neverProperty.toLowerCase().equals("auto")) {
			neverTimeScale = neverProperty;
		}
		if (neverTimeScale != null) {
			// Any explicit value marks the time scale as never used unless the data is quarterly
			// or yearly; only a true value also applies the total sort, then clears the
			// forced-axis flag that sort may set.
			ChartData dataset = chart.dataModel;
			String unit;
			if (dataset == null || (unit = dataset.timeUnit) == null
					|| !unit.equalsIgnoreCase("QUARTER") && !chart.dataModel.timeUnit.equalsIgnoreCase("YEAR")) {
				timeScaleNever = true;
				if (ParamChecks.isTrueString(neverTimeScale)) {
					applyTotalSort();
					chart.categoryAxisForced = false;
				}
			}
		}
		// Weekly or monthly data that is not a time series, and all quarterly or yearly data, goes
		// on a category axis with total sort; multi-series data is sorted in mode 0 first.
		if (!chart.timeScaleDisabled) {
			String unit = chart.dataModel.timeUnit;
			if (unit != null && !timeScaleNever && (unit.equalsIgnoreCase("WEEK") && !chart.dataModel.timeSeries
					|| chart.dataModel.timeUnit.equalsIgnoreCase("MONTH") && !chart.dataModel.timeSeries || chart.dataModel.timeUnit.equalsIgnoreCase("QUARTER")
					|| chart.dataModel.timeUnit.equalsIgnoreCase("YEAR"))) {
				ChartData dataset = chart.dataModel;
				if (dataset.multiSeries) {
					dataset.sortRowsAndSetMode(0);
				}
				applyTotalSort();
			}
		}
		boolean hideNonCurrent = ParamChecks.isTrueString(chart.getOption("hide_non_current_pop_series"));
		int onlyVariance;
		if (!ParamChecks.isTrueString(chart.getOption("show_only_variance")) && !ParamChecks.isTrueString(chart.getOption("show_only_variance_bars"))) {
			onlyVariance = 0;
		} else {
			onlyVariance = 1;
		}
		if (hideNonCurrent || onlyVariance != 0) {
			FlagSet popFlags = chart.options2;
			if (popFlags.periodComparison && popFlags.showVariance) {
				String varianceLabel = ChartLocalization.getLocalizedValue("VARIANCE", "en-US");
				ChartData popData = chart.dataModel;
				// Columns are hidden by marking them grouped, from column 1 (keeping the current
				// period) or from column 0 when only variance is shown, up to the first column
				// whose label starts with the localized VARIANCE text. With columns current,
				// previous and variance and hide_non_current set, only previous is hidden,
				// visibleCount is 2 and hidden is true.
				for (int c = onlyVariance ^ 1; c < popData.getColumnCount(); c++) {
					DataColumn series = (DataColumn) popData.columns.get(c);
					if (series.label.startsWith(varianceLabel)) {
						break;
					}
					series.grouped = true;
				}
				popData.hidden = false;
				popData.visibleCount = 0;
				for (DataColumn series : (List<DataColumn>) popData.columns) {
					if (!series.grouped) {
						popData.visibleCount++;
					}
				}
				if (popData.visibleCount != popData.columns.size()) {
					popData.hidden = true;
				}
			}
		}
		if (layout != null) {
			int type = chart.chartType;
			// Bar sizing returns to the 70 percent default and no fixed size before options
			// reapply it; chart types 19 and 21 keep their percent.
			if (type != 19 && type != 21) {
				layout.barFillPercent = 70;
			}
			layout.fixedBarSize = -1;
			layout.variableWidth = false;
			// Single-axis mode shows the value scale as percentages and supplies a hint format
			// when none is set.
			if (chart.isSingleAxisMode()) {
				NumericAxis axis = chart.getPanel(0);
				if (axis != null) {
					axis.numberFormat.setStyleFromName("percentage");
				}
				String hint = chart.hintFormat;
				if (hint == null || hint.length() == 0) {
					chart.hintFormat = "%_CATEGORY_NAME %_SERIES_NAME : %_ORIG_VALUE";
				}
			}
		}
		GraphView owner = chart;
		if (owner != null) {
			FlagSet ownerFlags = owner.options2;
			// Period comparison supplies its own default hint only when the hint is still empty,
			// so one set above is kept.
			if (ownerFlags != null && ownerFlags.periodComparison) {
				String hint = owner.hintFormat;
				if (hint == null || hint.length() == 0) {
					chart.hintFormat = "%_SERIES_NAME : %_CATEGORY_NAME : %_ORIG_VALUE";
				}
			}
		}
		applyDualYScales();
		ChartAxis primaryAxis = chart.getPanel(0);
		if (primaryAxis != null) {
			ChartView2 axisOwner = primaryAxis.chart;
			// On flipped charts primary_x_scale_pos becomes a requested side: top is 3, bottom 1,
			// anything else -1.
			if (axisOwner != null && axisOwner.hasOptions() && primaryAxis.chart.getOption("primary_x_scale_pos") != null) {
				ChartView2 axisHost = primaryAxis.chart;
				if (axisHost.flipped) {
					String position = axisHost.getOption("primary_x_scale_pos");
					primaryAxis.requestedPosition = position.equalsIgnoreCase("top") ? 3 : position.equalsIgnoreCase("bottom") ? 1 : -1;
				}
			}
		}
		ChartView2 flippedHost = chart;
		positions: {
			// Flipped charts without a second value panel place panel 0 and the type-3 item on
			// opposite sides; panel 0 must exist here. With no request and a locked scale or a set
			// scale index, sides stay as they are. With no request, panel 0 moves from side 3 to 1
			// unless the chart is type 10, and a type-3 item on side 1 moves to 3. A request puts
			// panel 0 on the requested side and the type-3 item on the other.
			if (flippedHost.flipped && flippedHost.getPanel(1) == null) {
				int requested = primaryAxis.requestedPosition;
				if (requested == -1) {
					ChartController controller = chart.host;
					if (controller.scaleLocked || controller.scaleIndex != -1) {
						break positions;
					}
				}
				if (requested == -1) {
					int preferred = chart.chartType == 10 ? 3 : 1;
					if (primaryAxis.side == 3 && preferred != 3) {
						primaryAxis.side = 1;
					}
					ChartAxis analyticsAxis = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
					if (analyticsAxis != null && analyticsAxis.side == 1) {
						analyticsAxis.side = 3;
					}
				} else if (requested == 3) {
					primaryAxis.side = 3;
					ChartAxis analyticsAxis = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
					if (analyticsAxis != null) {
						analyticsAxis.side = 1;
					}
				} else {
					primaryAxis.side = 1;
					ChartAxis analyticsAxis = (SpcLineRenderer) chart.getItemByTypeIndex(3, 0);
					if (analyticsAxis != null) {
						analyticsAxis.side = 3;
					}
				}
			}
		}
		boolean showFirstLast;
		if (chart.hasOptions()) {
			NumericAxis valueAxis = chart.getPanel(0);
			NumericAxis secondaryAxis = chart.getPanel(1);
			// The date format is reset before the option loop, which may set it again.
			setDateOutputFormat("default");
			ChartAxis xAxis = chart.getPrimaryAxis(false);
			ChartAxis yAxis = chart.getSecondaryAxis(false);
			if (chart.hasOption("font_size")) {
				setFontSize(chart.getOption("font_size"));
			}
			showFirstLast = false;
			// Options are applied one key at a time. valueAxis and secondaryAxis are locals, so a
			// scale replaced by a log option is the one later keys change; cases that depend on
			// another option read it directly instead of relying on key order.
			for (String name : (Set<String>) chart.getOptionKeys()) {
				String value = chart.getOption(name);
				switch (name) {
					case "log_scale_line":
					case "log_scale_y":
						valueAxis = applyLogScale(valueAxis, value);
						break;
					// Flipped charts put this title on the primary axis and others on the
					// secondary axis; chart types 31 and 27 ask for the axis with the opposite
					// flag.
					case "title_bar": {
						ChartView2 target = chart;
						if (target.flipped) {
							ChartAxis axis = target.getPrimaryAxis(true);
							if (chart.chartType == 31) {
								axis = chart.getPrimaryAxis(false);
							}
							if (axis != null) {
								axis.label = value;
							}
							break;
						}
						ChartAxis titleAxis = target.getSecondaryAxis(true);
						if (chart.chartType == 27) {
							titleAxis = chart.getSecondaryAxis(false);
						}
						if (titleAxis != null) {
							titleAxis.label = value;
						}
						break;
					}
					case "value_scale_max_bar":
					case "value_scale_max_x":
					case "value_scale_max_y":
					case "value_scale_max_line":
					case "value_scale_max":
					case "value_scale_max_right":
						setValueScaleMax(name, value);
						break;
					case "vert_nonstacked_interactivity":
					case "nonstacked_interactivity":
						if (layout != null) {
							ParamChecks.isTrueString(value);
						}
						break;
					case "zero_line_width_x":
						if (xAxis != null && xAxis instanceof NumericAxis) {
							((NumericAxis) xAxis).setStrokeWidth(ParamChecks.parseIntOr(value, 1));
						}
						break;
					case "zero_line_width_y":
						if (valueAxis != null) {
							valueAxis.setStrokeWidth(ParamChecks.parseIntOr(value, 1));
						}
						break;
					case "label_format_x":
					case "label_format_y":
					case "label_format_line":
					case "label_format_bar":
					// The style goes to both the axis's number format and its base format; on
					// flipped charts the y option also formats the x value axis.
					case "label_format_y_right": {
						NumericAxis axis = valueAxisFor(name);
						if (axis != null) {
							axis.numberFormat.setStyleFromName(value);
							FormatOptions secondaryFormat = axis.baseFormat;
							if (secondaryFormat != null) {
								secondaryFormat.setStyleFromName(value);
							}
						}
						if (name.equals("label_format_y") && chart.flipped) {
							NumericAxis xValueAxis = valueAxisFor("label_format_x");
							if (xValueAxis != null) {
								xValueAxis.numberFormat.setStyleFromName(value);
								FormatOptions secondaryFormat = xValueAxis.baseFormat;
								if (secondaryFormat != null) {
									secondaryFormat.setStyleFromName(value);
								}
							}
						}
						break;
					}
					case "horz_cat_fixed_width":
						setHorzCatWidth(value);
						break;
					case "title_pos_bottom_scale": {
						ChartAxis axis = getBottomAxis();
						if (axis != null) {
							axis.setAlignment(value);
						}
						break;
					}
					case "value_scale_min_bar":
					case "value_scale_min_right":
					case "value_scale_min_x":
					case "value_scale_min_y":
					case "value_scale_min":
					case "value_scale_min_line":
						setValueScaleMin(name, value);
						break;
					case "datatable_font_color":
						setDataTableColor(value);
						break;
					// Only positive counts apply.
					case "num_rt_series": {
						int count = ParamChecks.parseIntOr(value, 0);
						if (count > 0) {
							setVisibleSeriesCount(count);
						}
						break;
					}
					case "category_sort_method":
						if (layout != null) {
							layout.setCategorySort(value);
						}
						break;
					case "title_line": {
						ChartView2 target = chart;
						if (target.flipped) {
							ChartAxis axis = target.getPrimaryAxis(false);
							if (chart.chartType == 31) {
								axis = chart.getPrimaryAxis(true);
							}
							if (axis != null) {
								axis.label = value;
							}
							break;
						}
						ChartAxis titleAxis = target.getSecondaryAxis(false);
						if (chart.chartType == 27) {
							titleAxis = chart.getSecondaryAxis(true);
						}
						if (titleAxis != null) {
							titleAxis.label = value;
						}
						break;
					}
					case "negative_numbers_x":
					case "negative_numbers_y":
					case "negative_numbers_line":
					case "negative_numbers_bar":
					// The plain negative_numbers option also reaches the view-wide number
					// formatter, after making sure the controller has a format object.
					case "negative_numbers":
					case "negative_numbers_right":
						setNegativeNumbers(name, value);
						if (name.equals("negative_numbers")) {
							ChartController controller = chart.host;
							if (controller.numberFormat == null) {
								controller.numberFormat = new FormatOptions();
							}
							chart.numberFormatter.setNegativeFormat(value);
						}
						break;
					case "val_scale_show_labels_right":
					case "cat_scale_show_labels":
					case "gantt_time_scale_show_labels":
					case "val_scale_show_labels_x":
					case "val_scale_show_labels_y":
					case "val_scale_show_labels_line":
					case "val_scale_show_labels":
					case "val_scale_show_labels_bar":
						setValueLabelsShown(name, value);
						break;
					case "title_pos_right_scale": {
						ChartAxis axis = getRightAxis();
						if (axis != null) {
							axis.setAlignment(value);
						}
						break;
					}
					case "sync_zero_lines":
						setSyncZeroLinesFlag(value);
						break;
					case "show_mouse_position_indicator":
						chart.showMousePosition = ParamChecks.isTrueString(value);
						break;
					case "hide_value_gridlines":
						if (valueAxis != null) {
							valueAxis.hideGridlines = ParamChecks.isTrueString(value);
						}
						break;
					case "multi_proj_btn_visibility":
						chart.updateForecastVisibility();
						break;
					case "right_scale_font_family": {
						ChartAxis axis = getRightAxis();
						if (axis != null) {
							axis.scale.family = value;
						}
						break;
					}
					case "variable_width":
					case "variable_height":
						if (layout != null) {
							layout.variableWidth = ParamChecks.isTrueString(value);
						}
						break;
					case "cat_scale_fixed_margin":
						setCatScaleFixedMargin(value);
						break;
					case "decimal_places_bar":
					case "decimal_places":
					case "decimal_places_x":
					case "decimal_places_y":
					case "decimal_places_right":
					case "decimal_places_line":
						setDecimalPlaces(name, value);
						break;
					case "title_x":
					case "cat_scale_x_title": {
						ChartAxis axis = chart.getPrimaryAxis(false);
						ChartView2 target = chart;
						if (target.flipped) {
							axis = target.getSecondaryAxis(false);
						}
						if (axis != null) {
							axis.label = value;
						}
						break;
					}
					case "title_y":
					case "cat_scale_y_title": {
						ChartAxis axis = chart.getSecondaryAxis(false);
						ChartView2 target = chart;
						if (target.flipped) {
							axis = target.getPrimaryAxis(false);
						}
						if (axis != null) {
							axis.label = value;
						}
						break;
					}
					case "divisions_y_right":
					case "divisions_line":
					case "divisions_x":
					case "divisions_y":
					case "divisions_bar":
						setDivisions(name, value);
						if (name.equals("divisions_y") && chart.flipped) {
							setDivisions("divisions_x", value);
						}
						if (ParamChecks.isTrueString(chart.getOption("use_all_gridlines")) && valueAxisFor(name) != null) {
							valueAxisFor(name).allGridlines = true;
						}
						break;
					case "show_data_table":
						setDataTableShown(value);
						break;
					case "trellis_line_color":
						setTrellisColor(value);
						break;
					case "bottom_scale_font_face": {
						int face = TextStyle2.parseStyle(0, value);
						ChartAxis axis = getBottomAxis();
						if (axis != null) {
							axis.scale.style = face;
						}
						break;
					}
					case "bottom_scale_font_size": {
						double size = TextStyle2.parseSize(value);
						ChartAxis axis = getBottomAxis();
						if (axis != null) {
							axis.scale.setSize(size);
						}
						break;
					}
					// The new zero-line stroke keeps the old stroke's opacity with the new colour.
					case "zero_line_color":
						if (valueAxis != null) {
							Color2 color = valueAxis.zeroLineColor = chart.colorMapper.parseColor(value, false);
							valueAxis.zeroLineStyle = new StrokeStyle(color, valueAxis.zeroLineStyle.opacity);
						}
						break;
					// Picks the mode applyPercentageMode reads: 1 shares panel 0's format, 0 uses
					// percentages.
					case "show_pop_var_as_value":
						if (ParamChecks.isTrueString(value)) {
							chart.popVarianceMode = 1;
							break;
						}
						chart.popVarianceMode = 0;
						break;
					// When zero_line_width_y is present its value wins over this one, whichever of
					// the two keys comes first.
					case "zero_line_width":
						if (valueAxis != null) {
							if (chart.getOption("zero_line_width_y") != null) {
								value = chart.getOption("zero_line_width_y");
							}
							valueAxis.setStrokeWidth(ParamChecks.parseIntOr(value, 1));
						}
						break;
					case "x_cat_scale_pos":
						if (xAxis != null && xAxis instanceof BarSeriesLayout) {
							xAxis.side = ChartAxis.parseSide(value);
						}
						break;
					case "allow_hint_overlap":
						allowHintOverlap = ParamChecks.isTrueString(value);
						break;
					case "datalabel_font_size": {
						double size = TextStyle2.parseSize(value);
						DataLabelRenderer labels = chart.dataLabels;
						if (labels != null) {
							TextStyle2 font = labels.textStyle;
							if (font != null) {
								font.setSize(size);
							}
						}
						break;
					}
					case "top_scale_font_face": {
						int face = TextStyle2.parseStyle(0, value);
						ChartAxis axis = getTopAxis();
						if (axis != null) {
							axis.scale.style = face;
						}
						break;
					}
					case "top_scale_font_size": {
						double size = TextStyle2.parseSize(value);
						ChartAxis axis = getTopAxis();
						if (axis != null) {
							axis.scale.setSize(size);
						}
						break;
					}
					case "left_scale_font_face": {
						int face = TextStyle2.parseStyle(0, value);
						ChartAxis axis = getLeftAxis();
						if (axis != null) {
							axis.scale.style = face;
						}
						break;
					}
					case "left_scale_font_size": {
						double size = TextStyle2.parseSize(value);
						ChartAxis axis = getLeftAxis();
						if (axis != null) {
							axis.scale.setSize(size);
						}
						break;
					}
					case "datalabel_use_scale_abbrev":
						setDatalabelScaleAbbrev(value);
						break;
					// Only stacked chart styles react. none refreshes the items when the category
					// axis was forced; any other value applies the total sort.
					case "total_sort": {
						ChartItem currentStyle = chart.chartTypeView;
						if (currentStyle != null && currentStyle.isStacked()) {
							if (value.equalsIgnoreCase("none")) {
								ChartView2 target = chart;
								if (target.categoryAxisForced) {
									target.updateItems();
								}
								break;
							}
							applyTotalSort();
						}
						break;
					}
					case "remove_forecast_ctrls":
						chart.updateForecastVisibility();
						break;
					case "divide_value_scale_by_x":
					case "divide_value_scale_by_y":
					case "divide_value_scale_by_y_right":
					case "divide_value_scale_by":
					case "divide_value_scale_by_line":
					case "divide_value_scale_by_bar":
						setDivideValueScale(name, value);
						break;
					case "right_scale_font_face": {
						int face = TextStyle2.parseStyle(0, value);
						ChartAxis axis = getRightAxis();
						if (axis != null) {
							axis.scale.style = face;
						}
						break;
					}
					case "right_scale_font_size": {
						double size = TextStyle2.parseSize(value);
						ChartAxis axis = getRightAxis();
						if (axis != null) {
							axis.scale.setSize(size);
						}
						break;
					}
					case "grid_line_color":
						if (valueAxis != null) {
							valueAxis.gridColor = chart.colorMapper.parseColor(value, false);
						}
						break;
					case "datalabel_use_scale_format":
						setDatalabelScaleFormat(value);
						break;
					case "remove_hints":
						this.removeHints = ParamChecks.isTrueString(value);
						break;
					case "cat_scale_date_output_format": {
						ChartData dataset = chart.dataModel;
						// Fiscal quarterly data without an ANNOTATION_DATE column ignores this
						// option.
						if (dataset.fiscal && (dataset.timeUnit.equals("QUARTER") && chart.dataModel.indexOfName("ANNOTATION_DATE") == -1)) {
							break;
						}
						setDateOutputFormat(value);
						break;
					}
					case "label_interval_x":
					case "label_interval_y":
						setLabelInterval(value);
						break;
					case "height_percentage":
					case "percent_width":
					case "width_percentage":
					case "bar_width_percentage":
						// These options store a percent in maxBarSize, which computeBarWidth uses
						// instead of barFillPercent: 50 on a 60-pixel slot gives 30-pixel bars.
						// Zero or unparsable values are ignored.
						if (layout != null && ParamChecks.parseIntOr(value, 0) > 0) {
							layout.maxBarSize = ParamChecks.parseIntOr(value, 0);
						}
						break;
					case "hide_second_scale": {
						ChartAxis axis = chart.getPanel(1);
						if (axis != null) {
							axis.hidden = ParamChecks.isTrueString(value);
						}
						break;
					}
					case "include_zero_x":
					case "include_zero_y":
					case "include_zero_y_right":
					case "include_zero_bar":
					case "include_zero_line": {
						NumericAxis axis = valueAxisFor(name);
						boolean include;
						// true or yes, in any case, includes zero; the field keeps the last value
						// so applyLogScale can carry it onto a new log axis.
						if (!ParamChecks.isTrueString(value) && !"yes".equalsIgnoreCase(value)) {
							include = false;
						} else {
							include = true;
						}
						includeZero = include;
						if (axis != null) {
							axis.includeZero = include;
						}
						break;
					}
					case "sync_line_and_bar_scales":
						if (ParamChecks.isTrueString(value)) {
							syncLineAndBarScales(true);
						}
						break;
					case "first_bar_series_count": {
						// At least one bar series; unparsable text gives 1.
						int count = ParamChecks.parseIntOr(value, 1);
						if (count < 1) {
							count = 1;
						}
						if (layout != null) {
							layout.firstBarSeriesCount = count;
						}
						break;
					}
					case "hover_use_scale_abbrev":
						setHoverScaleAbbrev(value);
						break;
					case "fill_missing_dates":
						chart.noFillMissingDates = !ParamChecks.isTrueString(value);
						break;
					case "hide_chart_data":
						setDataTableVisible(value);
						break;
					case "hover_use_scale_format":
						setHoverScaleFormat(value);
						break;
					case "line_width":
						if (lineStyle != null) {
							// The width is clamped to 1..8, with 2 for unparsable text: 12 gives
							// 8.
							int width = ParamChecks.parseIntOr(value, 2);
							if (width < 1) {
								width = 1;
							}
							if (width > 8) {
								width = 8;
							}
							lineStyle.lineWidth = width;
						}
						break;
					case "title_pos_top_scale": {
						ChartAxis axis = getTopAxis();
						if (axis != null) {
							axis.setAlignment(value);
						}
						break;
					}
					case "log_scale_bar":
					case "log_scale_y_right":
						// A true value rebuilds the second panel as a log scale without zero,
						// resyncs the scales using panel 0's sync flag and removes the type-3
						// item; a false value turns a log second panel back into a linear one the
						// same way. valueAxis must not be null on either path.
						if (ParamChecks.isTrueString(value)) {
							secondaryAxis = chart.getPanel(1);
							if (secondaryAxis != null) {
								chart.removeItem(secondaryAxis);
								NumericAxis logAxis = new LogAxis(secondaryAxis, 0);
								logAxis.includeZero = false;
								chart.addItem2(logAxis);
								syncLineAndBarScales(valueAxis.syncedScale);
								ChartAxis analyticsAxis = chart.getItemByTypeIndex(3, 0);
								if (analyticsAxis != null) {
									chart.removeItem(analyticsAxis);
								}
							}
							break;
						}
						if (secondaryAxis != null && secondaryAxis instanceof LogAxis) {
							chart.removeItem(secondaryAxis);
							NumericAxis linearAxis = new NumericAxis(secondaryAxis);
							chart.addItem2(linearAxis);
							syncLineAndBarScales(valueAxis.syncedScale);
							ChartAxis analyticsAxis = chart.getItemByTypeIndex(3, 0);
							if (analyticsAxis != null) {
								chart.removeItem(analyticsAxis);
							}
						}
						break;
					case "show_only_variance_bars":
					case "show_only_variance":
						chart.showOnlyVariance = ParamChecks.isTrueString(value);
						break;
					case "cat_scale_allow_long_labels": {
						boolean allowLong = ParamChecks.isTrueString(value);
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout) {
							((BarSeriesLayout) axis).allowLongLabels = allowLong;
						}
						break;
					}
					case "y_cat_scale_pos":
						if (!chart.isGrouped()) {
							ChartAxis axis = chart.getSecondaryAxis(false);
							if (axis != null && axis instanceof BarSeriesLayout) {
								axis.side = ChartAxis.parseSide(value);
							}
						}
						break;
					case "cat_scale_justification": {
						ChartAxis axis = axisForProperty(name);
						// Flipped charts only: left is 0, center 1, right 2 and anything else -1.
						if (axis != null && axis instanceof BarSeriesLayout && chart.flipped) {
							String justification = value.toLowerCase();
							if (justification.equals("left")) {
								((BarSeriesLayout) axis).justification = 0;
								break;
							}
							if (justification.equals("right")) {
								((BarSeriesLayout) axis).justification = 2;
								break;
							}
							if (justification.equals("center")) {
								((BarSeriesLayout) axis).justification = 1;
								break;
							}
							((BarSeriesLayout) axis).justification = -1;
						}
						break;
					}
					case "grid_bkg_color":
						chart.gridBackground = chart.colorMapper.parseColor(value, false);
						break;
					case "top_scale_font_family": {
						ChartAxis axis = getTopAxis();
						if (axis != null) {
							axis.scale.family = value;
						}
						break;
					}
					case "grp_legend_text":
						if (layout != null) {
							layout.legendGroupText = ChartStrings.decodeEntities(value);
						}
						break;
					case "hide_annotation_list":
						chart.hideAnnotationList = ParamChecks.isTrueString(value);
						break;
					case "datalabel_position":
						chart.ensureLabelOverlay().setPosition(value.toLowerCase());
						break;
					case "cat_scale_manual_rotate": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
							// Text starting with 90 sets a rotation of -90 and text starting with
							// 30 sets -60; other values leave the rotation unchanged.
							if (value.trim().startsWith("90")) {
								((BarSeriesLayout) axis).labelRotation = -90;
								break;
							}
							if (value.trim().startsWith("30")) {
								((BarSeriesLayout) axis).labelRotation = -60;
							}
						}
						break;
					}
					case "auto_abbrev_table_data": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
							((BarSeriesLayout) axis).abbreviateTableData = ParamChecks.isTrueString(value);
						}
						break;
					}
					case "fixed_bar_height":
					case "fixed_bar_width":
						// A positive fixed size wins over both percents in computeBarWidth.
						if (layout != null && ParamChecks.parseIntOr(value, -1) > 0) {
							layout.fixedBarSize = ParamChecks.parseIntOr(value, -1);
						}
						break;
					case "left_scale_font_family": {
						ChartAxis axis = getLeftAxis();
						if (axis != null) {
							axis.scale.family = value;
						}
						break;
					}
					case "title_pos_left_scale": {
						ChartAxis axis = getLeftAxis();
						if (axis != null) {
							axis.setAlignment(value);
						}
						break;
					}
					case "show_first_last_labels_time_scale":
						showFirstLast = true;
						break;
					case "trellis_display_limit":
						chart.trellisLimit = ParamChecks.parseIntOr(value, 0);
						break;
					case "hint_style":
						tooltipHintStyle = value.equalsIgnoreCase("tooltip");
						break;
					case "hide_grp_in_legend":
						if (layout != null) {
							layout.hideGroupInLegend = ParamChecks.isTrueString(value);
						}
						break;
					case "max_label_length": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null) {
							if (axis instanceof BarSeriesLayout) {
								((BarSeriesLayout) axis).maxLabelLength = ParamChecks.parseIntOr(value, -1);
								break;
							}
							if (axis instanceof RadarChart) {
								((RadarChart) axis).maxLabelLength = ParamChecks.parseIntOr(value, -1);
							}
						}
						break;
					}
					case "bottom_scale_font_family": {
						ChartAxis axis = getBottomAxis();
						if (axis != null) {
							axis.scale.family = value;
						}
						break;
					}
					case "max_rotated_label_length": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout) {
							((BarSeriesLayout) axis).maxRotatedLabelLength = ParamChecks.parseIntOr(value, 30);
						}
						break;
					}
					case "datatable_show_rotated": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
							BarSeriesLayout categoryAxis = (BarSeriesLayout) axis;
							// Rotated tables use orientation 4, others 2.
							if (categoryAxis.dataTableRotated = ParamChecks.isTrueString(value)) {
								categoryAxis.dataTableOrientation = 4;
								break;
							}
							categoryAxis.dataTableOrientation = 2;
						}
						break;
					}
					case "log_scale_x":
						// Only XY charts with a numeric, non-time primary axis switch it between
						// log and linear, putting the replacement back at index 1.
						if (this instanceof XYChartRenderer) {
							ChartAxis axis = chart.getPrimaryItem();
							if (axis instanceof NumericAxis && !(axis instanceof TimeAxis)) {
								if (ParamChecks.isTrueString(value)) {
									chart.removeItem(axis);
									LogAxis logAxis = new LogAxis((NumericAxis) axis);
									logAxis.slot = 1;
									chart.insertItem(1, logAxis);
									break;
								}
								if (axis instanceof LogAxis) {
									chart.removeItem(axis);
									NumericAxis linearAxis = new NumericAxis((NumericAxis) axis);
									linearAxis.slot = 1;
									chart.insertItem(1, linearAxis);
								}
							}
						}
						break;
					case "show_extra_categories": {
						ChartAxis axis = chart.getPrimaryItem();
						if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
							((BarSeriesLayout) axis).extraCategoriesBelow = value.equalsIgnoreCase("Below");
						}
						break;
					}
					case "trellis_mid_word_wrap": {
						boolean wrap = ParamChecks.isTrueString(value);
						for (ChartAxis axis : (ArrayList<ChartAxis>) chart.items) {
							if (axis != null && axis instanceof BarSeriesLayout && !chart.flipped) {
								((BarSeriesLayout) axis).midWordWrap = wrap;
							}
						}
						break;
					}
					case "x_time_scale_show_weekends":
						if (xAxis != null && xAxis instanceof TimeAxis) {
							((TimeAxis) xAxis).showWeekends = ParamChecks.isTrueString(value);
						}
						break;
					case "outline_style":
						chart.outlineStyle = ParamChecks.isTrueString(value);
						break;
					case "zero_line_color_x":
						if (xAxis != null && xAxis instanceof NumericAxis) {
							NumericAxis axis = (NumericAxis) xAxis;
							Color2 color = axis.zeroLineColor = chart.colorMapper.parseColor(value, false);
							axis.zeroLineStyle = new StrokeStyle(color, axis.zeroLineStyle.opacity);
						}
						break;
					case "zero_line_color_y":
						if (yAxis != null && yAxis instanceof NumericAxis) {
							NumericAxis axis = (NumericAxis) yAxis;
							Color2 color = axis.zeroLineColor = chart.colorMapper.parseColor(value, false);
							axis.zeroLineStyle = new StrokeStyle(color, axis.zeroLineStyle.opacity);
						}
						break;
					case "hide_annotations":
						chart.hideAnnotations = ParamChecks.isTrueString(value);
						break;
					case "title_y_right": {
						ChartAxis axis = chart.getSecondaryAxis(true);
						ChartView2 target = chart;
						if (target.flipped) {
							axis = target.getPrimaryAxis(true);
						}
						if (axis != null) {
							axis.label = value;
						}
						break;
					}
					case "hide_non_current_pop_series":
						chart.hideNonCurrentPop = ParamChecks.isTrueString(value);
						break;
					case "x_time_scale_pos":
						if (xAxis != null && xAxis instanceof TimeAxis) {
							xAxis.side = ChartAxis.parseSide(value);
						}
						break;
					default:
						break;
				}
			}
		} else {
			showFirstLast = false;
		}
		GraphView labelOwner = chart;
		// Inside labels on flipped charts default to the centre unless datalabel_position was
		// given.
		if (labelOwner.options2.labelsInside && chart.flipped && labelOwner.dataLabels != null && labelOwner.getOption("datalabel_position") == null) {
			chart.dataLabels.setPosition("center");
		}
		FlagSet flags = chart.options2;
		// Period comparison without variance always syncs and hides the second scale and then
		// syncs ranges; other charts sync ranges only when some option synced the scales.
		if (flags.periodComparison && !flags.showVariance) {
			if (ParamChecks.isTrueString("true")) {
				syncLineAndBarScales(true);
			}
			ChartAxis secondary = chart.getPanel(1);
			if (secondary != null) {
				secondary.hidden = ParamChecks.isTrueString("true");
			}
			syncAxisRanges();
		} else if (syncedScales) {
			syncAxisRanges();
		}
		if ((chart.getLineItem() != null)) {
			chart.getLineItem().showFirstLastLabels = showFirstLast;
		}
	}

	/**
	 * Fills the placeholders %_FORMULA, %_CORRELATION, %_RSQUARED, %_SLOPE and %_INTERCEPT in a
	 * copy of the template. The formula uses a default number format and inserts no + before a
	 * negative intercept, so the sign comes from the formatted intercept. R squared is the
	 * correlation squared, 0.9 giving 0.81. A null template is returned as null.
	 */
	public final String formatRegressionText(String template, LinearRegression regression) {
		if (template != null) {
			FormatOptions format = new FormatOptions();
			double intercept = regression.intercept;
			double slope = regression.slope;
			String formula = intercept < 0.0 ? "y = " + format.formatNumber(slope) + "x" + format.formatNumber(intercept)
					: "y = " + format.formatNumber(slope) + "x+" + format.formatNumber(intercept);
			double correlation = regression.correlation;
			FormatOptions numberFormat = new FormatOptions(chart.numberFormatter);
			numberFormat.rebuild();
			// This works on a copy of the shared view number format, so the 4-decimal limit and
			// missing thousands separator do not stay after this call.
			numberFormat.setPrecision(4);
			numberFormat.setUseThousandsSeparator(false);
			template = ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(new String(template), "%_FORMULA", formula), "%_CORRELATION", numberFormat.formatNumber(correlation)),
					"%_RSQUARED", numberFormat.formatNumber(correlation * correlation)), "%_SLOPE", numberFormat.formatNumber(slope)), "%_INTERCEPT", numberFormat.formatNumber(intercept));
		}
		return template;
	}

	/**
	 * In annotation mode it selects the first row and column of a non-empty model on the
	 * controller; the result is always false.
	 */
	@Override
	public boolean isActive() {
		if (chart.host.annotationMode) {
			ChartData dataset = chart.dataModel;
			if (dataset.getRowCount() > 0 && dataset.getColumnCount() > 0) {
				chart.host.select(dataset.getRow(0));
				chart.host.select(dataset.getColumn(0));
			}
		}
		return false;
	}

	/**
	 * Removes hidden rows from the given list in place and returns that same list.
	 */
	@Override
	public List getSeriesList(ArrayList series) {
		HashMap hidden = this.hiddenSeries;
		if (hidden != null) {
			for (DataColumn hideThis : (Collection<DataColumn>) hidden.values()) {
				series.remove(hideThis);
			}
		}
		return series;
	}

	public final ChartAxis getRightAxis() {
		boolean reversed = reversedAxes;
		int first = 0;
		int second = 2;
		if (!reversed) {
			second = 0;
			first = 2;
		}
		ChartAxis axis = chart.getItemByType(first);
		if (axis != null) {
			return axis;
		}
		ChartAxis fallback = chart.getItemByType(second);
		if (fallback != null) {
			return fallback;
		}
		return null;
	}

	/**
	 * Chooses the axis an option name refers to: names containing cat_ use the category item,
	 * names ending in _y or _x the secondary or primary axis, and anything else goes through
	 * valueAxisFor, so val_scale_show_labels_right ends up on the second value panel.
	 */
	public final ChartAxis axisForProperty(String property) {
		String lower = property.toLowerCase();
		if (lower.indexOf("cat_") != -1) {
			return chart.getPrimaryItem();
		}
		if (lower.endsWith("_y")) {
			return chart.getSecondaryAxis(false);
		}
		if (lower.endsWith("_x")) {
			return chart.getPrimaryAxis(false);
		}
		return valueAxisFor(property);
	}

	/**
	 * Finds the overlay group a target belongs to, or -1. Each group is first tried through its
	 * summary element: the summary itself, a legend entry for its series, or a cell of the same
	 * series. A group without a summary matches a legend entry through its first item's series, or
	 * through a marker item for type-6 entries. Failing all that, the first group whose item list
	 * contains the target wins; a null target gives -1.
	 */
	public int indexOfSeries(Object series) {
		if (series != null) {
			int index = 0;
			for (int c = 0; c < chart.overlays.size(); c++) {
				PlotElement summary = ((ListHolder) chart.overlays.get(c)).parent;
				if (summary != null) {
					if (summary == series) {
						return c;
					}
					if (series instanceof LegendItem) {
						Cell cell = summary.value;
						if (cell != null && cell.displayInfo == ((LegendItem) series).textStyle) {
							return c;
						}
					}
					if (series instanceof Cell) {
						Cell cell = summary.value;
						if (cell != null && cell.displayInfo == ((Cell) series).displayInfo) {
							return c;
						}
					}
				} else if (series instanceof LegendItem) {
					ArrayList groups = chart.overlays;
					if (groups != null && groups.size() > c && chart.overlays.get(c) != null && ((ListHolder) chart.overlays.get(c)).items != null
							&& ((ListHolder) chart.overlays.get(c)).items.size() > 0) {
						PlotElement item = (PlotElement) ((ListHolder) chart.overlays.get(c)).items.get(0);
						if (item != null) {
							Cell cell = item.value;
							if (cell != null && cell.displayInfo == ((LegendItem) series).textStyle) {
								return c;
							}
						}
						if (item != null && item.value == null && ((LegendItem) series).itemType == 6 && item instanceof MarkerItem && ((MarkerItem) item).markerType != -1) {
							return c;
						}
					}
				}
			}
			for (; index < chart.overlays.size(); index++) {
				if (((ListHolder) chart.overlays.get(index)).items.indexOf(series) != -1) {
					return index;
				}
			}
		}
		return -1;
	}

	public final ChartAxis getTopAxis() {
		boolean swap = this.swapAxes;
		int first = 3;
		int second = 1;
		if (swap) {
			second = 3;
			first = 1;
		}
		ChartAxis axis = chart.getItemByType(first);
		if (axis != null) {
			return axis;
		}
		ChartAxis fallback = chart.getItemByType(second);
		if (fallback != null) {
			return fallback;
		}
		return null;
	}

	/**
	 * Rebinds chart from host and, when the model has rows, disposes the previous overlay groups,
	 * clears the cached bounds so updateBounds recomputes them, and calls onLayoutReady with the
	 * category list and axes. Data labels are laid out afterwards and the redraw flag is cleared.
	 * An empty model leaves everything as it was.
	 */
	@Override
	public void layout(CanvasSink canvas) {
		GraphView owner = host;
		chart = (ChartView2) owner;
		ChartData dataset = owner.dataModel;
		if (dataset != null && dataset.getRowCount() != 0) {
			if (chart.overlays.size() > 0) {
				GraphView current = chart;
				current.disposeItems(current.overlays);
				chart.overlays = new ArrayList<>();
			}
			ChartAxis valueAxis = chart.getPanel(0);
			ChartAxis categoryAxis = chart.getPrimaryItem();
			ChartAxis otherAxis = chart.getItemByTypeIndex(0, 1);
			// Bar renderers whose panel 0 is a category layout take categories from it; others
			// from the primary item, or null without one.
			List categories = this instanceof BarChartRenderer && valueAxis instanceof BarSeriesLayout ? valueAxis.cells : categoryAxis != null ? categoryAxis.cells : null;
			ChartView2 host = chart;
			host.cachedBounds = null;
			host.plotBounds = null;
			host.updateBounds();
			onLayoutReady(chart, categories, categoryAxis, valueAxis, otherAxis);
			DataLabelRenderer labels = chart.dataLabels;
			if (labels != null) {
				labels.layout(canvas, shouldHideOverlay());
			}
			chart.setRedraw(false);
		}
	}

	/**
	 * Resets scrolling, refreshes the items, and assigns row and item indexes when there are at
	 * least two columns and the first and last both still have index 0.
	 */
	@Override
	public void prepareData(ChartData dataset) {
		GraphView host = chart;
		if (host.isGrouped()) {
			host.scrollOffset = 0;
		} else {
			host.scrollOffset = 0;
		}
		chart.updateItems();
		List series = dataset.columns;
		if (series != null && series.size() > 1 && ((DataColumn) dataset.columns.get(0)).columnIndex == 0 && ((DataColumn) TextMathUtils.getFromEnd(dataset.columns, 1)).columnIndex == 0) {
			ChartData.assignRowIndexes(dataset.columns);
			ChartData.assignItemIndexes(dataset.columns);
		}
	}

	/**
	 * True when panel 0 is numeric and either value panel has an override or a display_limit
	 * option is set.
	 */
	public final boolean hasDisplayLimit() {
		ChartAxis axis = chart.getPanel(0);
		if (axis instanceof NumericAxis) {
			if (((NumericAxis) axis).hasOverride()) {
				return true;
			}
			NumericAxis secondary = chart.getPanel(1);
			if (secondary != null && secondary.hasOverride()) {
				return true;
			}
			if (chart.getOption("display_limit") != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * chart is nulled after the base release, so the renderer must be bound again before reuse.
	 */
	@Override
	public void releaseData(ChartData dataset) {
		super.releaseData(dataset);
		chart = null;
	}

	/**
	 * Called per animation step. Tweens are assigned once, while no item has one; when elapsed
	 * reaches duration, data labels and annotations are laid out in their final places. Nothing
	 * happens without overlay groups.
	 */
	@Override
	public void setup(String chartName, String easing, long start, long elapsed, long duration, CanvasSink canvas) {
		if (chart.overlays.size() > 0) {
			if (allSeriesEmpty()) {
				assignItemBounds(start, duration, chartName, easing);
			}
			clearRemovedFrames();
			ChartAxis axis = chart.getPanel(0);
			onAxisLabelChanged(chart, chartName, elapsed, axis);
			if (elapsed >= duration) {
				if (chart.hasDataLabels()) {
					chart.dataLabels.layout(canvas, shouldHideOverlay());
				}
				if (chart.hasAnnotations()) {
					chart.layoutLabels(true);
				}
			}
		}
	}

	/**
	 * Maps an option name to a value scale. Names with right go to the second panel; names with
	 * bar do too unless lines sit on the left, and names with line only when they do. Otherwise
	 * names ending in _y or _x use the secondary or primary axis when that one is numeric, and
	 * everything else falls back to panel 0: value_scale_max_bar on a combo without lines on the
	 * left hits panel 1, value_scale_max panel 0. A bar-line combo must use a PercentageLayout
	 * style.
	 */
	public final NumericAxis valueAxisFor(String scaleName) {
		NumericAxis axis = chart.getPanel(0);
		boolean linesOnLeft;
		if (chart.isBarLineCombo() && ((PercentageLayout) chart.chartTypeView).linesOnLeft) {
			linesOnLeft = true;
		} else {
			linesOnLeft = false;
		}
		String scaleLower = scaleName.toLowerCase();
		int rightIndex = scaleLower.indexOf("right");
		ChartAxis other = null;
		if (rightIndex != -1) {
			axis = chart.getPanel(1);
		} else if (scaleLower.indexOf("bar") != -1 && !linesOnLeft) {
			axis = chart.getPanel(1);
		} else if (scaleLower.indexOf("line") != -1 && linesOnLeft) {
			axis = chart.getPanel(1);
		} else if (scaleLower.endsWith("_y")) {
			other = chart.getSecondaryAxis(false);
		} else if (scaleLower.endsWith("_x")) {
			other = chart.getPrimaryAxis(false);
		}
		return other != null && other instanceof NumericAxis ? (NumericAxis) other : axis;
	}

	/**
	 * Returns legend entries for scale markers, those of kind 1 before those of kind 0, or null
	 * when none gives an entry.
	 */
	@Override
	public List getItems() {
		ArrayList listDrawing = new ArrayList<>();
		List markers = chart.markers;
		if (markers != null && markers.size() > 0) {
			int index = 0;
			for (int c = 0; c < chart.markers.size(); c++) {
				ScaleMarker marker = (ScaleMarker) chart.markers.get(c);
				if (marker.kind == 1) {
					LegendItem entry = marker.createLabel(chart);
					if (entry != null) {
						listDrawing.add(entry);
					}
				}
			}
			for (; index < chart.markers.size(); index++) {
				ScaleMarker marker = (ScaleMarker) chart.markers.get(index);
				if (marker.kind == 0) {
					LegendItem entry = marker.createLabel(chart);
					if (entry != null) {
						listDrawing.add(entry);
					}
				}
			}
		}
		if (listDrawing.size() > 0) {
			return listDrawing;
		}
		return null;
	}

	/**
	 * A host that is not a ChartView2 leaves chart as it was.
	 */
	@Override
	public void setHost(GraphView owner) {
		super.setHost(owner);
		if (owner instanceof ChartView2) {
			chart = (ChartView2) owner;
		}
	}

	/**
	 * Measures how far data labels reach above the plot's top baseline. The baseline is the
	 * legend's bottom when the plot top exceeds 10 and the legend is anchored at 3, otherwise the
	 * plot top minus the type-0 item's extent. A label above the baseline counts for at most as
	 * many label heights as its shape has text items: baseline 100, a label top of 70 and 2 items
	 * of height 12 are limited to 76, a gap of 24. Without labels the gap is 0.
	 */
	public final double computeBaselineGap(CanvasSink canvas, ChartView2 host) {
		double baseline = host.plotBounds.top;
		FilterTool legend;
		if (baseline > 10.0 && (legend = host.legend) != null && legend.anchor == 3) {
			baseline = legend.frame.bottom();
		} else {
			ChartAxis axis = host.getItemByType(0);
			if (axis != null) {
				baseline -= axis.extent;
			}
		}
		DataLabelRenderer labels = chart.dataLabels;
		ArrayList labelItems;
		double top;
		if (labels != null && (labelItems = labels.shapes) != null && labelItems.size() > 0) {
			top = baseline;
			for (int c = 0; c < chart.dataLabels.shapes.size(); c++) {
				if (((ClipItem) chart.dataLabels.shapes.get(c)).textItems != null && ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.size() > 0) {
					for (int d = 0; d < ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.size(); d++) {
						((render.TextLabel) ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.get(d)).getBounds(canvas);
						BaseRenderer labelRect = ((render.TextLabel) ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.get(d)).getBounds(canvas);
						double labelTop = labelRect.top;
						if (labelTop < baseline) {
							if (labelTop < baseline - ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.size() * labelRect.height) {
								labelTop = baseline - ((ClipItem) chart.dataLabels.shapes.get(c)).textItems.size() * labelRect.height;
							}
							if (labelTop < top) {
								top = labelTop;
							}
						}
					}
				}
			}
		} else {
			top = baseline;
		}
		return baseline - top;
	}

	/**
	 * Handles a change of hover target and returns whether the view needs repainting. A new target
	 * unhighlights an old scale marker, becomes cachedValue and resets every axis item, then is
	 * routed by type: annotation selections, scale markers, numeric axes, cells, category layouts
	 * and group strings each highlight in their own way. Annotation highlights are then cleared
	 * unless an annotation selection is active or a column is being selected. An unchanged target
	 * only clears them when it is null or no annotation selection is active.
	 */
	@Override
	public boolean shouldSkip(OffsetScaleCanvas canvas, Object target) {
		Object previous = this.cachedValue;
		boolean repaint = false;
		if (previous != target) {
			boolean annotationSelection = hasAnnotationSelection();
			boolean keepHighlights = true;
			// Taken before cachedValue changes, so it reflects the previous annotation selection.
			boolean selectingColumn = annotationSelection && target != null && target instanceof DataColumn;
			Object old = this.cachedValue;
			if (old instanceof ScaleMarker) {
				((ScaleMarker) old).setHighlighted(false);
			}
			this.cachedValue = target;
			for (ChartAxis axis : (ArrayList<ChartAxis>) chart.items) {
				axis.onEvent(-1, canvas, null);
			}
			if (hasAnnotationSelection()) {
				// hasAnnotationSelection being true means cachedValue is a list of annotations;
				// the first one is shown.
				Annotation annotation = (Annotation) ((ArrayList) this.cachedValue).get(0);
				refreshHighlight();
				chart.showAnnotation(canvas, annotation.anchor);
			} else {
				Object current = this.cachedValue;
				if (current != null && current instanceof ScaleMarker) {
					((ScaleMarker) current).setHighlighted(true);
					repaint = true;
				} else {
					boolean hovered;
					boolean axisHovered;
					if (current != null && current instanceof NumericAxis) {
						hovered = highlightItem(canvas, null);
						Object hoverTarget = this.cachedValue;
						axisHovered = ((NumericAxis) hoverTarget).onEvent(-1, canvas, hoverTarget);
						repaint = hovered | axisHovered;
					} else if (current == null || !(current instanceof BarSeriesLayout)) {
						boolean tableHovered;
						if (current != null && current instanceof Cell) {
							repaint = highlightItem(canvas, current);
							ChartAxis axis = chart.getPrimaryItem();
							if (axis != null && axis instanceof BarSeriesLayout) {
								BarSeriesLayout categoryAxis = (BarSeriesLayout) axis;
								if (categoryAxis.isDataTableVisible(false)) {
									tableHovered = categoryAxis.onEvent(-1, canvas, this.cachedValue);
									repaint = tableHovered | repaint;
								}
							}
						} else if (current == null || !(current instanceof String)
								|| !((String) current).equals("GROUP1") && !((String) this.cachedValue).equals("GROUP2")) {
							if (target != null && !(target instanceof BarSeriesLayout) && !(this instanceof BarChartRenderer) && !(this instanceof LineRenderer)) {
								DataLabelRenderer labels = chart.dataLabels;
								if (labels != null) {
									for (ClipItem item : (ArrayList<ClipItem>) labels.shapes) {
										labels.chart.queuedItems.remove(item);
									}
								}
							}
							repaint = highlightItem(canvas, this.cachedValue);
							if (target == null && !(target instanceof BarSeriesLayout) && !(this instanceof BarChartRenderer) && !(this instanceof LineRenderer)) {
								chart.restoreDataLabels();
							}
						} else {
							// GROUP1 and GROUP2 targets are also passed to the category layout's
							// event handler.
							repaint = highlightItem(canvas, this.cachedValue);
							ChartAxis axis = chart.getPrimaryItem();
							if (axis != null && axis instanceof BarSeriesLayout) {
								tableHovered = ((BarSeriesLayout) axis).onEvent(-1, canvas, this.cachedValue);
								repaint = tableHovered | repaint;
							}
						}
					} else {
						hovered = highlightItem(canvas, null);
						Object hoverTarget = this.cachedValue;
						axisHovered = ((BarSeriesLayout) hoverTarget).onEvent(-1, canvas, hoverTarget);
						repaint = hovered | axisHovered;
					}
				}
				keepHighlights = selectingColumn;
			}
			if (!hasAnnotationSelection() && !keepHighlights) {
				repaint = clearAnnotationHighlights(repaint);
			}
		} else if (target == null || !hasAnnotationSelection()) {
			repaint = clearAnnotationHighlights(false);
		}
		return repaint;
	}

	/**
	 * Swaps panel 0 between log and linear, inserting the replacement at index 0 and returning it
	 * so the caller's reference stays current. A true value always builds a new log axis, carrying
	 * includeZero over only when it is true; a false value rebuilds only a log axis as linear and
	 * returns a linear one unchanged. Either rebuild resyncs the scales with the new axis's flag,
	 * which also sets syncedScales.
	 */
	public NumericAxis applyLogScale(NumericAxis axis, String value) {
		NumericAxis replacement;
		if (ParamChecks.isTrueString(value)) {
			chart.removeItem(axis);
			replacement = new LogAxis(axis);
			boolean include = this.includeZero;
			if (include) {
				replacement.includeZero = include;
			}
			chart.insertItem(0, replacement);
			syncLineAndBarScales(replacement.syncedScale);
		} else {
			if (!(axis instanceof LogAxis)) {
				return axis;
			}
			chart.removeItem(axis);
			replacement = new NumericAxis(axis);
			chart.insertItem(0, replacement);
			syncLineAndBarScales(replacement.syncedScale);
		}
		axis = replacement;
		return axis;
	}

	// The hooks of the XY chart types, with the behaviour of a plain chart.

	/** Drawn inside a table cell (GridTable). */
	public boolean embedded;
	public TextStyle2 titleStyle;
	public TextStyle2 subtitleStyle;

	/**
	 * Lays the items out against the axes the view has laid out (see layout).
	 */
	@Override
	public void draw(CanvasSink canvas) {
		// onAfterDraw runs after layout, once the items exist.
		layout(canvas);
		onAfterDraw();
	}

	/**
	 * Input is handled as a hover target.
	 */
	@Override
	public boolean processInput(CanvasSink canvas, Object input) {
		return highlightItem(canvas, input);
	}

	public void onAfterDraw() {
	}

	public void redrawOverlay() {
	}

	/** Draws the label bar (the handle) of a bar item above the items. */
	public void drawLabelBar(ShapeAnnotation label, DrawItem shape) {
		chart.addItem(new ClipItem(shape, label));
	}

	/**
	 * The default ignores dimmed and index; skipLabel suppresses the handle, and a null handle
	 * draws nothing.
	 */
	public void applyBarAction(ShapeAnnotation item, boolean dimmed, int index, boolean skipLabel) {
		DrawItem handle = skipLabel ? null : item.buildHandle();
		if (handle != null) {
			drawLabelBar(item, handle);
		}
	}

	/**
	 * Applies the bar action to each shape annotation in the group; other items are skipped.
	 */
	public void updateSelectedItems(ListHolder group, boolean dimmed, int index, Object target) {
		for (Object item : group.items) {
			if (item instanceof ShapeAnnotation) {
				applyBarAction((ShapeAnnotation) item, dimmed, index, false);
			}
		}
	}

	public boolean drawsPoints() {
		return false;
	}

	/** Where the legend goes: 1 below the chart, 2 right of it. */
	public int getDefaultColumnCount() {
		return 2;
	}

	public NumericAxis axisFor(Cell cell) {
		return chart.getPanelFor(cell);
	}

	public void loadOptions() {
	}

	/**
	 * Builds an IN filter on the row's name.
	 */
	public String buildRowFilter(DataColumn row) {
		return chart.filterString(null, row.name, row, "IN", true);
	}

	public boolean isBulletPlot() {
		return host.options2.bullet;
	}

	/**
	 * Clustered is defined as not stacked, so overriding isStacked changes both.
	 */
	public boolean isClustered() {
		return !isStacked();
	}

	public boolean isDotPlot() {
		return host.options2.dotPlot;
	}

	public boolean isLollipop() {
		return host.options2.symbolBar;
	}

	public boolean usesGradient() {
		return host.gradientMode;
	}

	/**
	 * True only when something is cached and the cached items exist; shouldSkip and
	 * refreshHighlight then treat cachedValue as a list of annotations.
	 */
	public boolean hasAnnotationSelection() {
		return this.cachedValue != null && hasCachedItems();
	}

	/** The pixels the given number of rows needs at the given size each. */
	public int scaleToPixels(double value, int total) {
		// Rounds to the nearest whole pixel: 12.5 times 3 gives 37.5, which rounds to 38.
		return (int) Math.round(value * total);
	}
}

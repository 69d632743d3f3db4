package app.chart2;

import app.map.TextLine;
import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Places data labels and balloon callouts on the chart. Each placed label is kept in shapes and
 * its rectangle in bounds, so later labels can skip overlaps.
 */
public final class DataLabelRenderer extends SeriesLabel
{
	public boolean forceDraw;
	public final ArrayList shapes = new ArrayList();
	public final ArrayList bounds = new ArrayList();
	public final TextStyle2 textStyle;

	public DataLabelRenderer(GraphView parent)
	{
		super(parent);

		// default format "Category Series : n"

		this.parentChart = parent;
		// Each later assignment overrides the earlier one, so a single visible column or a
		// selectable table always drops the series name, even with playback.
		this.text = "%_CATEGORY_NAME %_SERIES_NAME : %_VALUE";
		if (parent.supportsPlayback())
			this.text = "%_SERIES_NAME %_CATEGORY_NAME : %_VALUE";
		ChartData table = parent.dataModel;
		if (table.visibleColumnCount == 1 || table.selectable)
			this.text = "%_CATEGORY_NAME : %_VALUE";

		this.textStyle = new TextStyle2(12d, Color2.WHITE, null);
	}

	public DataLabelRenderer(ChartComponent parent)
	{
		super(parent);
		this.textStyle = new TextStyle2(12d, Color2.WHITE, null);
	}

	/*
	 * Create a balloon style label for a single text item, with an arrow
	 * pointing at the target point. The bounds rectangle is used for layout
	 * and is enlarged to hold the balloon.
	 */
	public static ClipItem buildCallout(CanvasSink context, TextStyle2 style,
			String text, Point2 target, BaseRenderer bounds, int rotation)
	{
		ClipItem dataLabel = new ClipItem();
		double growth = 300d, xShift = -1d;

		TextLine flow = ChartStrings.wrapLines(context, text, style, growth, xShift, -1);

		BaseRenderer rect = bounds;
		TextLabel[] labels = flow.createLines(context, rect, style, 0, 2);

		// give it a little room
		rect.inflateAll(2d);
		rect.growWidth(3);

		Path2 outline;
		// Rotations 0, 10, 11 and 2 share one outline mode; any rotation not listed here falls to
		// mode 4.
		if (rotation == 0 || rotation == 10
			|| rotation == 11 || rotation == 2)
		{
			outline = new Path2(rect, 2, target, 0);
		}
		else if (rotation == 4)
			outline = new Path2(rect, 2, target, 1);
		else if (rotation == 6 || rotation == 12)
			outline = new Path2(rect, 2, target, 3);
		else
			outline = new Path2(rect, 2, target, 4);

		Fill fill = new Fill("#000000CC");
		DrawItem balloon = new DrawItem(outline, fill, null);
		fill.visible = true;

		// Add a dark background
		dataLabel.addShape(balloon);

		// fill out the rectangle with text
		dataLabel.addTexts(labels);
		return dataLabel;
	}

	/*
	 * Place a data label for one shape, using the shape's bounds to find
	 * the point the label is attached to.
	 */
	public final void addPointLabel(CanvasSink context, FormatOptions format, Cell cell, ShapeAnnotation item,
			int direction, boolean chooseEnd, Object owner)
	{
		// convert the rectangle to canvas scale.
		BaseRenderer bounds = item.scaleBounds(item.getBounds());

		// a zero value with a transparent fill collapses the bounds to a line.
		Fill theFill = item.style;
		if (theFill != null && theFill.color != null && theFill.color.alpha == 0
			 && cell != null && cell.getComputedValue() == 0d)
		{
			if (this.chart.supportsSeriesLabels())
				bounds.width = 0d;
			else
				bounds.height = 0d;
		}

		// Each later bounds choice overrides the earlier ones: cached clip, then extraBounds, then
		// start bounds for legend and cell owners.
		if (item.cache != null)
			bounds = item.clipToLimit(item.getBounds());

		BaseRenderer area = item.extraBounds;
		if (area != null)
			bounds = area;

		// legend items and cells use the start bounds instead.
		if (owner != null && owner instanceof LegendItem
			&& ((LegendItem) owner).itemType != 13 && !this.chart.options2.selected
			&& !stackedChart.isLegendVisible())
		{
			bounds = item.scaleBounds(item.getStartBounds());
		}
		else if (owner != null && owner instanceof Cell && !this.chart.options2.selected
			&& !stackedChart.isLegendVisible())
		{
			bounds = item.scaleBounds(item.getStartBounds());
		}

		Point2 placemark = anchorPoint(bounds, direction);

		addLabel(context, format, cell, placemark, direction, chooseEnd, false);
	}

	/*
	 * Convert one data label definition into labels attached to this one data value.
	 */
	public final void addLabel(CanvasSink context, FormatOptions format, Cell cell, Point2 point, int direction, boolean styled, boolean reserved)
	{
		Point2 markPoint = point;
		if (cell == null)
			return;

		DataColumn meta = cell.displayInfo;

		// no label for a pinned column without a number.
		if (meta != null && meta.pinned && Double.isNaN(cell.number))
			return;

		GraphView graph = this.chart;

		final String FORE_TOKEN = "%_FORECAST_VALUE";
		final String RT_TOKEN = "%_RT_LAST_NON_FORECAST_VALUE";
		final String VAL_TOKEN = "%_VALUE";

		String format2;	// "text" is field
		// reserved forces the forecast token. A pinned column with a bound value uses the last
		// non-forecast token. A summary from the chart type view overrides all of these.
		if (reserved)
			format2 = FORE_TOKEN;
		else if (meta == null || !meta.pinned || Double.isNaN(cell.boundValue))
			format2 = VAL_TOKEN;
		else
			format2 = RT_TOKEN;

		String form = this.chart.chartTypeView.getSummary();
		if (form != null)
			format2 = form;

		// use the subtitle as label while formatting
		final boolean misc = false;
		ChartItem top = graph.chartTypeView;
		// The label is reset to null after formatting, not to any value it held before.
		if (top.subtitle != null)
			top.label = top.subtitle;
		String tip = formatLabel(format2, cell, format, graph, misc);
		graph.chartTypeView.label = null;

		ClipItem dataLabel = new ClipItem();

		if (graph.options2.shiftLabels && !graph.supportsSeriesLabels())
		{
			// move the point upwards by 4
			if (direction == 0 || direction == 8)
				markPoint = new Point2(markPoint.x, markPoint.y - 4d);
		}

		boolean breaks = true;
		BaseRenderer r = getBoundsFor(context, this.style, markPoint, tip, direction, styled, breaks);

		if (styled)
		{
			r.inflateAll(2d);
			r.growWidth(3);
		}

		// don't overlap earlier labels, unless forced
		BaseRenderer clientRect = new BaseRenderer(r.left - 3d, r.top, r.width + 6d, r.height);
		// The test area is 3 wider on each side than the label, so a label at left 10, width 40
		// checks 7 to 57 against earlier labels.
		if ((clientRect.intersectsAny(bounds) && !this.forceDraw))
			return;

		// skip points outside the plot bounds
		double safe = 2d;
		if (stackedChart != null)
		{
			BaseRenderer local = stackedChart.plotBounds;
			if (local != null)
			{
				BaseRenderer r2 = local.copy();
				r2.inflateAll(safe);
				if (!r2.containsPoint(markPoint))
					return;
			}
		}

		// get the output rectangles for the labels
		TextLabel[] lab = layoutText(direction, this.style, r, context, tip);

		if (styled)
		{
			// add a shiny balloon
			Path2 outline;

			if (direction == 0 || direction == 10
				|| direction == 11)
			{
				// Each arrow side shifts the balloon edge to leave room for the arrow; the
				// remaining directions use mode 4 unchanged.
				r.top += 2d;
				outline = new Path2(r, 2, markPoint, 0);
			}
			else if (direction == 4)
			{
				r.left -= 4d;
				outline = new Path2(r, 2, markPoint, 1);
			}
			else if (direction == 6)
			{
				r.setRight(r.right() + 4d);
				outline = new Path2(r, 2, markPoint, 3);
			}
			else
				outline = new Path2(r, 2, markPoint, 4);

			Fill fill = new Fill("#FFFFFFBA");
			final StrokeStyle stroke = new StrokeStyle("#B4B8BA", 1d);
			DrawItem balloon = new DrawItem(outline, fill, stroke);
			fill.visible = true;

			dataLabel.addShape(balloon);
		}
		else	// no styling, just a dark shadow so we can read it.
		{
			Color2 tone = textStyle.color;
			// The backing shadow is added only when isDarkColor is true for the font colour;
			// otherwise the text has no background.
			if (ParamChecks.isDarkColor(tone))
			{
				BaseRenderer r2 = r.copy();
				r2.inflateAll(2d);
				final DrawItem balloon = new DrawItem(r2, new Fill("#0000007A"), null);
				balloon.fill.visible = true;
				dataLabel.addShape(balloon);
			}
		}

		dataLabel.addTexts(lab);

		// And save our work in case of overlaps later.
		this.chart.appendItem(dataLabel);
		shapes.add(dataLabel);
		bounds.add(r);
	}

	/*
	 * Add a text label at the given point. Where the canvas supports native
	 * hover, the text becomes the chart's hover text and only the bounds of a
	 * placeholder are recorded.
	 */
	public final void addTextLabel(CanvasSink context, String text, Point2 markPoint, int direction,
		boolean reserved)
	{
		TextStyle2 style = textStyle;
		String tip = text.trim();

		// With native hover, no shape is drawn; only the bounds of a "-" placeholder are kept,
		// which still blocks later overlapping labels.
		if (context.supportsNativeHover())
		{
			this.chart.hoverText = tip;

			BaseRenderer r = getBoundsFor(context, style, markPoint, "-", direction, true, reserved);
			shapes.add(new ClipItem());
			bounds.add(r);
			return;
		}

		// layout rectangle for the text
		BaseRenderer r = getBoundsFor(context, style, markPoint, tip, direction, true, reserved);

		// construct an external balloon label
		ClipItem lab1 = buildCallout(context, style, tip, markPoint, r, direction);
		this.chart.appendItem(lab1);

		shapes.add(lab1);
		bounds.add(r);
	}

	public final String formatLabelText(FormatOptions format, Cell cell, boolean pinPoint)
	{
		String fmt = this.text;
		ChartItem top = chart.chartTypeView;
		fmt = top.decorateName(cell, fmt);

		if (top.subtitle != null)
			top.label = top.subtitle;
		String tip = formatLabel(fmt, cell, format, chart, false);
		chart.chartTypeView.label = null;

		DataColumn meta = (cell != null) ? cell.formatInfo : null;
		// && binds tighter than ||, so pinPoint alone adds the projected suffix, even for a null
		// cell.
		if (cell != null && meta != null && meta.ascending || pinPoint)
		{
			tip += " (" + chart.localize("PROJECTED") + ")";
		}

		return tip;
	}

	/*
	 * Clear out queued labels.
	 */
	public final void clearLabels()
	{
		// Remove the labels from chart.queuedItems, then empty shapes and bounds.
		Iterator it = shapes.iterator();
		while(it.hasNext())
		{
			ClipItem p = (ClipItem) it.next();
			chart.queuedItems.remove(p);
		}
		shapes.clear();
		bounds.clear();
	}

	/** Whether labels are only placed inside their bars (then overlaps are never hidden). */
	public boolean insideOnly;

	/** With hideOverlaps, takes back each label that overlaps one placed before it. */
	public final void layout(CanvasSink context, boolean hideOverlaps)
	{
		if (!hideOverlaps || shapes.size() != bounds.size())
			return;
		for (int i = bounds.size() - 1; i > 0; i--)
		{
			BaseRenderer r = (BaseRenderer) bounds.get(i);
			for (int j = 0; j < i; j++)
			{
				if (r.intersects((BaseRenderer) bounds.get(j)))
				{
					chart.queuedItems.remove(shapes.remove(i));
					bounds.remove(i);
					break;
				}
			}
		}
	}
}

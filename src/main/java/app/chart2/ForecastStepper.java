/*
 * Draws a pair of minus and plus buttons beside a chart's axis and turns clicks on them into
 * changes to the chart's forecast count and projection options. createButtons builds the visible
 * outlines and, outside preview mode, transparent hit items tagged with an internal filter.
 * acceptsItem later receives those hit items, steps the count on the target ChartView2, rebuilds
 * its dataset, and asks the host to refresh and redraw. handleEvent recolors the buttons from
 * another stepper's lastFilter, and canShowForecast is the static test for whether a chart
 * qualifies at all. target must be a ChartView2 for createButtons or acceptsItem to act, and
 * release clears it.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.chart3.ChartAxis;
import app.chart3.SpcLineRenderer;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import map.ParamChecks;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import java.util.ArrayList;
import java.util.List;

public final class ForecastStepper extends ChartComponent
{
    /**
     * Filter text that handleEvent reads from the stepper passed as its event; acceptsItem resets
     * it to null on each plus or minus click.
     */
    public String lastFilter;

	public ChartView2 chartView;
	public ChartComponent target;
	/**
	 * When true, the buttons use selectedColor, get no hit items, and handleEvent never highlights
	 * them.
	 */
	public boolean previewMode;
	
	/**
	 * Highlight flags kept by handleEvent; at most one is set at a time, and either one being set
	 * lets a later event reset both colors.
	 */
	public boolean minusActive;
	public boolean plusActive;
	
	/**
	 * normalColor is the idle stroke color, selectedColor replaces it in preview mode, and
	 * activeColor marks the highlighted button.
	 */
	public Color2 normalColor;
	public Color2 selectedColor;
	public Color2 activeColor;
	
	/**
	 * Outline-and-glyph clips from the last createButtons; handleEvent recolors their strokes
	 * through applyColor.
	 */
	public ClipItem plusButton;
	public ClipItem minusButton;
	
	/**
	 * Returns true only for a non-null chart that meets all of these: its chart-type model is in
	 * sort mode 0 or 4 or ascending; it is not a selectable chart that is still loading; its chart
	 * picker is closed; it carries one of the listed line or bar badges; and, when it has a data
	 * model, that model has no DATETIME row column and reports a date series.
	 */
	public static boolean canShowForecast(ChartView2 chartView, boolean onTarget)
	{
		if (chartView != null)
		{
			String badgeName = ChartJsonParser.buildLabel(chartView);
			
			ChartData dataModel = ((ChartViewBase) chartView.chartTypeView).chart.dataModel;
			int sortMode = dataModel.sortMode;
			if (!(sortMode == 0 || sortMode == 4 || dataModel.isAscending()))
				return false;
			
			if ((chartView.isSelectable() && chartView.isLoading()) || chartView.chartPickerShown)
				return false;
			
			if (
				badgeName.equals("badge_curved_symbolline")|| 
				badgeName.equals("badge_curvedline")|| 
				badgeName.equals("badge_rttrendline")|| 
				badgeName.equals("badge_symbolline")|| 
				badgeName.equals("badge_trendline")|| 
				badgeName.equals("badge_two_trendline")|| 
				badgeName.equals("badge_vert_bar")|| 
				badgeName.equals("badge_vert_stackedbar")|| 
				badgeName.equals("badge_vert_multibar")|| 
				badgeName.equals("badge_vert_rtbar")|| 
				badgeName.equals("badge_vert_rtstackedbar")||
				badgeName.equals("badge_vert_facetedbar")||
				badgeName.equals("badge_vert_rtmultibar")
				)
			{
				if (onTarget)
					chartView.host.getClass();
				
				// A null data model skips the column and date-series checks, so such a chart can
				// still qualify.
				ChartData dm = chartView.dataModel;
				if (dm != null)
				{
					if (dm.rows != null && dm.rows.size() > 0)
					{
						// Any DATETIME column rejects the chart before the date-series test on the
						// same model is reached.
						for (DataColumn column : (List<DataColumn>) dm.rows)
							if (column.dataType.equals("DATETIME"))
								return false;
					}
					
					if (!chartView.dataModel.isDateSeries())
						return false;
				}
				
				if (!chartView.chartPickerShown)
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Rebuilds the children from scratch, disposing the old ones first so repeated calls do not
	 * stack buttons. Nothing is added when target is not a ChartView2, when its type-1 axis or the
	 * axis bounds are missing, or when frame is null; the disposal has already happened in those
	 * cases.
	 */
	public void createButtons()
	{
		ParamChecks.disposeAll(children);
		
		Color2 controlColor;
		
		if (previewMode)
			controlColor = selectedColor;
		else
			controlColor = normalColor;
		
		if (!(target instanceof ChartView2))
			return;
		
		ChartView2 chartView = (ChartView2) target;
		
		ChartAxis axis = chartView.getItemByType(1);
		if (axis == null || axis.bounds == null)
			return;
		
		if (frame == null)
			return;
		
		// The minus button is a 20 by 20 square placed 4 px inside the frame's left edge, with its
		// bottom on the axis top; for an axis top of 100 it spans 80 to 100.
		BaseRenderer buttonRect = new BaseRenderer(frame.left + 4, (axis.bounds.top - 20), 20, 20);
		ArrayList<PathSegment> pathSegments = new ArrayList<PathSegment>();
		Path2.parsePathData(Path2.buildRectPathString(3, buttonRect));
		minusButton = new ClipItem(new DrawItem(buttonRect, null, new StrokeStyle(controlColor, 1)));
		
		Path2 path = new Path2();
		// Glyph inset: each stroke stops 5 px short of the button's edges.
		double s = 5;
		// The minus glyph is one horizontal stroke through the button's vertical center.
		path.addSegment(new PathSegment(0, buttonRect.left + s, buttonRect.centerY()));
		path.addSegment(new PathSegment(1, buttonRect.right() - s, buttonRect.centerY()));
		minusButton.addShape(new DrawItem(path, null, new StrokeStyle(controlColor, 1)));
		children.add(minusButton);
	
		if (!previewMode)
		{
			// itemRect is the same object as buttonRect, so enlarging it here also enlarges the
			// rect passed to addTextItem below. With clicks enabled, the hit area grows to 40 by
			// 40, downward and rightward from the button's top-left corner.
			BaseRenderer itemRect = buttonRect;
			
			if (chartView.host.clickEnabled)
			{
				itemRect.width = 40;
				itemRect.height = 40;
			}
			
			DrawItem item = new DrawItem(itemRect, new Fill(Color2.TRANSPARENT), null);
			// acceptsItem matches this phrase with indexOf greater than zero, which holds because
			// the phrase follows the JSON's opening characters.
			item.filter = "{\"internal\": \"forecast minus\"}";
			children.add(new ClipItem(item, this));
		}
		
		ParamChecks.addTextItem(target, buttonRect, "MULTI_PROJECTION", children, null);
		
		// The plus button sits 24 px higher, its 20 px height plus a 4 px gap; for an axis top of
		// 100 it spans 56 to 76.
		buttonRect = new BaseRenderer(frame.left + 4, (axis.bounds.top - 44), 20, 20);
		pathSegments = new ArrayList<PathSegment>();
		Path2.parsePathData(Path2.buildRectPathString(3, buttonRect));
		plusButton = new ClipItem(new DrawItem(buttonRect, null, new StrokeStyle(controlColor, 1)));
		
		path = new Path2();
		path.addSegment(new PathSegment(0, buttonRect.left + s, buttonRect.centerY()));
		path.addSegment(new PathSegment(1, buttonRect.right() - s, buttonRect.centerY()));
		// Adds the vertical stroke that turns the minus glyph into a plus.
		path.addSegment(new PathSegment(0, buttonRect.centerX(), buttonRect.top + s));
		path.addSegment(new PathSegment(1, buttonRect.centerX(), buttonRect.bottom() - s));
		plusButton.addShape(new DrawItem(path, null, new StrokeStyle(controlColor, 1)));
		children.add(plusButton);
	
		if (!previewMode)
		{
			BaseRenderer itemRect = buttonRect;
			
			if (chartView.host.clickEnabled)
			{
				itemRect.width = 40;
				// The bottom edge is pinned while the top moves up, so the enlarged area grows
				// away from the minus button: a bottom of 76 gives a top of 36. Setting top before
				// height keeps bottom() computed from the old height.
				itemRect.top = itemRect.bottom() - 40;
				itemRect.height = 40;
			}
			
			DrawItem item = new DrawItem(itemRect, new Fill(Color2.TRANSPARENT), null);
			item.filter = "{\"internal\": \"forecast plus\"}";
			children.add(new ClipItem(item, this));
		}
		
		ParamChecks.addTextItem(target, buttonRect, "MULTI_PROJECTION", children, null);
	}
	
	public ForecastStepper(ChartController host, String title)
	{
		super(host, title);
	}
	
	/**
	 * Overwrites the stroke color of every shape in the clip that has a stroke with a color; fills
	 * and shapes without a stroke keep theirs, and a null clip or color is ignored.
	 */
	public static void applyColor(ClipItem clip, Color2 color)
	{
		if (clip == null || color == null)
			return;
			
		for (DrawItem item : (List<DrawItem>) clip.shapes)
		{
			StrokeStyle stroke = item.stroke;
			if (stroke != null && stroke.color != null)
				stroke.color = color;
		}
	}
	
	/**
	 * Handles a click on one of the hit items made by createButtons, identified by its filter; any
	 * other item, a null item, or a target that is not a ChartView2 returns false.
	 */
	@Override
	public boolean acceptsItem(DrawItem item)
	{
		if (item == null)
			return false;
		
		ChartView2 chartView;
		
		if (target != null && target instanceof ChartView2)
			chartView = (ChartView2) target;
		else
			chartView = null;
		
		if (chartView == null)
			return false;
		
		String filter = item.filter;
		
		if (filter != null && filter.indexOf("forecast plus") > 0)
		{
			CanvasSink rootCanvas = this.canvas;
			if (rootCanvas != null)
				rootCanvas.logMetric("chart_forecast_plus", "{}");

			lastFilter = null;
			
			int numForecast = chartView.getForecastCount();
			String oldProjectedMethod = chartView.getOption("project_val_method");
			String oldProjectedMethod2 = chartView.getOption("prev_project_val_method");
			
			boolean needUpdate = true;
			
			// Plus from -1, where minus switched projection off, restores the saved method and
			// sets the count back to 0 without adding a forecast. This is skipped when the first
			// SPC renderer exists with its last point complete.
			if (numForecast == -1 && oldProjectedMethod2 != null)
			{
				SpcLineRenderer spcChartItem = (SpcLineRenderer) chartView.getItemByTypeIndex(3, 0);
	
				if (spcChartItem == null || !spcChartItem.lastPointComplete)
				{
					chartView.setForecastCount(0);
					
					chartView.options.put("project_val_method", oldProjectedMethod2);
					chartView.options.remove("prev_project_val_method");
					needUpdate = false;
				}
			}
			
			// The local numForecast is still -1 after the branch above, so both branches cannot
			// fire on one click. From 0 with no method set, the first plus only sets a projection
			// method, falling back to the named default; a second plus then counts up.
			if (numForecast == 0 && oldProjectedMethod == null)
			{
				SpcLineRenderer spcChartItem = (SpcLineRenderer) chartView.getItemByTypeIndex(3, 0);
	
				if (spcChartItem == null || !spcChartItem.lastPointComplete)
				{
					String d = chartView.getOption("multi_projection_method"); 
					if (d == null)
						d = "Linear Regression Recent Periods";
					
					chartView.options.put("project_val_method", d);
					needUpdate = false;
				}
			}

			// Example: a count of 1 becomes 2, is stored in num_forecast_items as "2", and the
			// dataset is rebuilt.
			if (needUpdate)
			{
				numForecast++;
				chartView.setForecastCount(numForecast);
				chartView.options.put("num_forecast_items", "" + numForecast);
				chartView.setDataset(chartView.dataModel);
			}
			
			// This runs for every plus click, including clicks that only change options, so the
			// plus branch always returns true.
			chartView.onEnabledChanged(true);
			chartView.layoutLegend();
			chartView.onRange(0, 500, "Transition", "linear");
			host.refreshFilter();
			host.redraw();
			return true;
		}
		else if (filter != null && filter.indexOf("forecast minus") > 0)
		{
			CanvasSink rootCanvas = this.canvas;
			if (rootCanvas != null)
				rootCanvas.logMetric("chart_forecast_minus", "{}");

			lastFilter = null;
			
			int numForecast = chartView.getForecastCount();
			String oldProjectedMethod = chartView.getOption("project_val_method");
			boolean needUpdate = false;
			
			// Minus from 0 with a method set switches projection off. Cell colors and cached
			// values are reset, the method is handed to moveOption under prev_project_val_method
			// (the key plus restores from), and the count goes to -1.
			if (numForecast == 0 && oldProjectedMethod != null)
			{
				SpcLineRenderer spcChartItem = (SpcLineRenderer) chartView.getItemByTypeIndex(3, 0);
	
				if (spcChartItem == null || !spcChartItem.lastPointComplete)
				{
					chartView.dataModel.clearCellColors();
					
					chartView.moveOption(oldProjectedMethod, "prev_project_val_method");
					
					chartView.options.remove("project_val_method");
					chartView.dataModel.resetCachedValues();
					
					numForecast--;
					chartView.setForecastCount(numForecast);
					needUpdate = true;
				}
			}
			else if (numForecast > 0)
			{
				// Ordinary step down; at -1 neither branch runs and needUpdate stays false.
				numForecast--;
				chartView.setForecastCount(numForecast);
				needUpdate = true;
			}
			
			// num_forecast_items is written in both branches, and reaching 0 also reapplies
			// grouping; at -1 it is stored as "-1".
			if (numForecast != 0)
				chartView.options.put("num_forecast_items", "" + numForecast);
			else
			{
				chartView.options.put("num_forecast_items", "" + numForecast);
				chartView.dataModel.applyGrouping();
			}
			
			// The dataset is rebuilt even when nothing changed, but the refresh and a true result
			// follow only a real step; for example, minus at -1 returns false.
			chartView.setDataset(chartView.dataModel);
			
			if (needUpdate)
			{
				chartView.onEnabledChanged(true);
				chartView.layoutLegend();
				chartView.onRange(0, 500, "Transition", "linear");
				host.refreshFilter();
				host.redraw();
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Syncs the button highlight with another ForecastStepper passed as the event. If its
	 * lastFilter contains "minus", the minus button is highlighted; if it contains "plus", the
	 * plus button is, checked in that order and skipped in preview mode. Any other event, or a
	 * filter matching neither, clears both highlights if one was set. Returns true whenever it
	 * recolored; clearing always uses normalColor, even in preview mode.
	 */
	@Override
	public boolean handleEvent(OffsetScaleCanvas canvas, Object event)
	{
		Color2 controlColor = normalColor;
		
		if (event != null && event instanceof ForecastStepper)
		{
			String filter = ((ForecastStepper) event).lastFilter;
				
			Color2 activeColor = this.activeColor;
			
			if (filter != null && filter.contains("minus") && !previewMode)
			{
				minusActive = true;
				applyColor(minusButton, activeColor);
				
				plusActive = false;
				applyColor(plusButton, controlColor);
				return true;
			}
			else if (filter != null && filter.contains("plus") && !previewMode)
			{
				minusActive = false;
				applyColor(minusButton, controlColor);
				
				plusActive = true;
				applyColor(plusButton, activeColor);
				return true;
			}
			else if (minusActive || plusActive)
			{
				minusActive = false;
				plusActive = false;
				applyColor(minusButton, controlColor);
				applyColor(plusButton, controlColor);
				return true;
			}
		}
		else if (minusActive || plusActive)
		{
			minusActive = false;
			plusActive = false;
			applyColor(minusButton, controlColor);
			applyColor(plusButton, controlColor);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Drops the target after the base release, so later calls to createButtons and acceptsItem do
	 * nothing.
	 */
	@Override
	public void release(ChartData dataModel)
	{
		super.release(dataModel);
		target = null;
	}

	/** The side it docks at: 2, the right of its chart. */
	public int layoutMode = 2;

	/** A stepper shows only at the right of its chart, and only while allowed. */
	public static boolean isVisiblePosition(int mode, boolean allowed)
	{
		return allowed && mode == 2;
	}
}

/*
 * Play and pause control node for a GraphView that steps through the data model's columns.
 * initShapes builds the frame, a transparent click area, a triangle icon held in stopIcon and a
 * two-bar icon held in playIcon. Each click through acceptsItem swaps which icon is drawn, adjusts
 * selected, calls the owner's onRange with 0, 500, "Play" and "linear", and requests a redraw.
 * highlightSelected shows the selected column: for chart types 8 and 9 it stores the index and
 * shows the column name, otherwise it hides every other column, rewrites child-0 long values and
 * shows the column description.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import app.map.Node2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Rect2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;

final public class PlaybackController extends Node2
 {
	public final GraphView owner;
	public ClipItem playIcon;
	public ClipItem stopIcon;
	public ClipItem tooltip;

	// index of the column selected for play.
	public int selected = 0;
	/**
	 * Set to 1 on every click.
	 */
	public int step;
	/**
	 * Set by a click that finds a column already selected; the next click clears it and resumes.
	 */
	public boolean paused;

	public PlaybackController(ChartController map, GraphView owner)
	 {
		super(map, "PlayCtrl");
		this.owner = owner;
	}

	/**
	 * Returns false when there is no owner data model, otherwise true. When paused, a click shows
	 * the triangle, hides the bars and steps selected back one without going below 0. Otherwise
	 * the bars show; selected 0 jumps to the last column and any other index pauses.
	 */
	@Override
	public final boolean acceptsItem(DrawItem i)
	 {
		ChartComponent o = owner;
		if (o == null || o.dataModel == null) return false;

		if (paused)
		{
			paused = false;
			playIcon.drawn = false;
			stopIcon.drawn = true;
			if (selected > 0) selected--;
			step = 1;
			highlightSelected();
			o.onEnabledChanged(true);
			if (o.findTextElement() != null) o.findTextElement().onEnabledChanged(true);

			owner.onRange(0, 500, "Play", "linear");
			host.requestRedraw();
			return true;
		}

		// show the pause button
		playIcon.drawn = true; 
		stopIcon.drawn = false;
		// jump to the last column, or pause when a column is already selected
		if (selected == 0)
		{
			selected = o.dataModel.getColumnCount() - 1;
		}
		else
		{
			paused = true;
		}
		step = 1;
		
		highlightSelected();
		o.onEnabledChanged(true);
		if (o.findTextElement() != null) o.findTextElement().onEnabledChanged(true);

		owner.onRange(0, 500, "Play", "linear");
		host.requestRedraw();
		return true;
	}

	/**
	 * Replaces any earlier tooltip child with a new size-20 label in the owner's text colour
	 * inside the frame; a null canvas or text leaves it as is.
	 */
	public final void showTooltip(CanvasSink g2, String text)
	 {
		if (g2==null || text==null) return;
		if (tooltip!=null) children.remove(tooltip);
		TextLabel paper = new TextLabel(g2, frame, text, new TextStyle2(20, owner.getTextColor(), null), 1, 1);
		tooltip = new ClipItem(paper);
		children.add(tooltip);
		
	}

	public final void initShapes(int x, int y, int radius)
	 {
		// The click area, icons and tooltip are all placed relative to this frame.
		frame = new BaseRenderer(x, y, radius, 30);
		DrawItem r = new DrawItem(new BaseRenderer(frame), Fill.CLEAR_FILL, null);
		ClipItem steerer = new ClipItem(r);
		steerer.value = this;
		children.add(steerer);
		
		// Runs before the icons exist, which is possible because highlightSelected touches only
		// the owner and the tooltip.
		highlightSelected();

		Path2 g1 = new Path2();
		int mid = 20;
		int margin = 5;
		
		g1.addSegment(new PathSegment(0, frame.left + (double)mid, frame.top + (double)margin));
		g1.addSegment(new PathSegment(1, frame.left + mid,
			frame.bottom() - margin));

		g1.addSegment(new PathSegment(1, frame.left + mid
			+ frame.height - 10,
			frame.centerY()));
		g1.addSegment(new PathSegment(1, frame.left + mid,
			frame.top + margin));
		g1.addSegment(new PathSegment());

		DrawItem hand = new DrawItem(g1, Fill.BLACK_FILL, new StrokeStyle("#CDCDCD", 1.0));
		hand.markDirty();
		stopIcon = new ClipItem(hand);
		stopIcon.value = this;
		children.add(stopIcon);

		Path2 g2 = new Path2();
		int width = 7;
		BaseRenderer rect = new BaseRenderer(frame.left + mid, frame.top + margin, width,
			frame.height - 10);
		g2.addSegment(new Rect2(rect));
		BaseRenderer rect2 = rect.copy();
		// The second bar sits 1.5 widths right of the first, so 7-unit bars leave a 3.5-unit gap.
		rect2.translate(width * 1.5, 0);
		g2.addSegment(new Rect2(rect2));
		DrawItem hand2 = new DrawItem(g2, Fill.BLACK_FILL, new StrokeStyle("#CDCDCD", 1.0));
		hand2.markDirty();
		playIcon = new ClipItem(hand2);
		playIcon.value = this;
		children.add(playIcon);
		playIcon.drawn = true;
	}


	public final void highlightSelected()
	 {
		// Chart types 8 and 9 only record the index in savedCount and show the column name; no
		// columns are hidden.
		if (owner.chartType == 8 || owner.chartType == 9)
		 {
			owner.savedCount = selected;
			DataColumn season = owner.dataModel.getColumn(selected);
			if (season != null && season.getDisplayName() != null) showTooltip(owner.canvas, season.getDisplayName());
		}
		else
		if (selected >= 0 && owner.dataModel!=null && selected<owner.dataModel.getColumnCount())
		 {
			DataColumn season = owner.dataModel.getColumn(selected);
			if (season != null) owner.dataModel.setColumnHidden(season, false);
			owner.dataModel.resetCachedValues();

			// Every column except the selected one is hidden, and cached values are reset after
			// each change.
			for (int i = 0; i < owner.dataModel.getColumnCount(); ++i)
			 {
				if (i!=selected)
				 {
					season = owner.dataModel.getColumn(i);
					if (season != null) owner.dataModel.setColumnHidden(season, true);
					owner.dataModel.resetCachedValues();
				}
			}

			season = owner.dataModel.getColumn(selected);
			DataColumn category = owner.dataModel.getColumn(0);

			// take the date values of the selected column; where a cell is missing,
			// shift the first column's date by the offset between both columns
			long selectedValue = 0;
			long categoryValue = 0;
			// Reads the reference pair from the first row where the selected column has a cell;
			// the break stops the loop after that row.
			for(int i = 0; category.cells != null && i < category.cells.size(); i++)
			 {
				if(season.cells == null || season.cells.get(i) == null) continue;
				selectedValue = ((Cell) season.cells.get(i)).getChild(0) != null ? ((Cell) season.cells
					.get(i)).getChild(0).longValue : 0;
				categoryValue = ((Cell) category.cells.get(i)).getChild(0) != null ? ((Cell) category.cells
					.get(i)).getChild(0).longValue : 0;

				break;
			}
			// Example: selected reference 1500 and first-column reference 1000. A row whose
			// selected cell lacks a child-0 value and whose first-column value is 900 gets 1500 -
			// (1000 - 900) = 1400; a row with its own non-zero value copies it into formatInfo.
			if(season != null && selectedValue != 0 && categoryValue != 0)
			{
				for(int i = 0; i < category.cells.size(); i++)
				{
					Cell seasonValue = season.cells != null ? (Cell) season.cells.get(i) : null;
					Cell categoryParent;
					long categoryMonthValue;
					if(seasonValue != null
							&& (categoryParent = seasonValue.getChild(0)) != null
							&& (categoryMonthValue = categoryParent.longValue) != 0)
					{
						seasonValue.formatInfo.longValue = categoryMonthValue;
					}
					else
					{
						seasonValue = (Cell) category.cells.get(i);
						if (seasonValue == null || seasonValue.getChild(0) == null) continue;
						seasonValue.formatInfo.longValue = selectedValue
							- (categoryValue - seasonValue.getChild(0).longValue);
					}
				}
			}

			// The selected column's description, when present, becomes the tooltip text.
			season = owner.dataModel.getColumn(selected);
			if (season != null && season.description != null) showTooltip(owner.canvas, season.description);
		}
	} // ---- highlightSelected ----

}

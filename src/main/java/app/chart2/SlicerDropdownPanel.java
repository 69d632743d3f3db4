/*
 * Lays out a legend-style panel for the owning GraphView, taking items, legend entries and
 * renderers from the owner's chart type view when there is one and otherwise building a plain
 * entry colored by the owner. When attached it serves as its own sizer. drawItems does a full
 * relayout and draw only when the frame has positive width and height, applying stored item styles
 * and rendering extra and queued items around the parent draw; otherwise it defers to the parent.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import map.ParamChecks;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.TextSize;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SlicerDropdownPanel extends LegendLayout implements RendererFactory {
    /**
     * interactive is set during drawItems and cleared when an item is selectable while attached;
     * laidOut makes the scroll-state update run only once.
     */
    public boolean interactive, laidOut, usesRendererFactory, hasOtherEntry;


	public GraphView owner;

	public SlicerDropdownPanel(ChartController controller, String option, GraphView graphView, int index) {
		super(controller, option, graphView);
		owner = graphView;
		this.index = index;
		// The item gap is the text style size minus 2.
		gap = (int) style2.size - 2;
		if (isAttached()) {
			usesRendererFactory = true;
			sizer = this;
		}
	}

	@Override
	public final boolean isSelectable(DrawItem drawItem) {
		boolean selectable = super.isSelectable(drawItem);
		if (selectable && isAttached()) {
			interactive = false;
		}
		return selectable;
	}

	@Override
	public final void layoutItems(CanvasSink canvasSink) {
		// Once a cached width is set, a missing frame is taken from the bounds.
		if (cachedWidthSet && frame == null) {
			BaseRenderer rect = bounds;
			if (rect != null) {
				frame = rect;
			}
		}
		ChartComponent component = owner;
		if (component != null) {
			Map map = component.options;
			// The owner's options are used only when the panel has none of its own.
			if (map != null && options == null) {
				options = map;
			}
		}
		super.layoutItems(canvasSink);
	}

	@Override
	public final boolean acceptsDrag(double x1, double y1, double x2, double y2, boolean flag) {
		// Borrows the owner's canvas if none is set yet.
		if (canvas == null) {
			canvas = owner.canvas;
		}
		return acceptsArea(x1, y1, x2, y2);
	}

	@Override
	public final List getExtraItems() {
		ChartItem chartItem = owner.chartTypeView;
		if (chartItem != null) {
			return chartItem.getItems();
		}
		return null;
	}

	@Override
	public final List getSourceItems() {
		// Without owner.chartTypeView there are no source items.
		ChartItem chartItem = owner.chartTypeView;
		if (chartItem != null) {
			return chartItem.getLegendEntries();
		}
		return Collections.emptyList();
	}

	@Override
	public final LegendItem createItem(FilterTool tool, DataColumn column) {
		ChartItem chartItem = owner.chartTypeView;
		if (chartItem != null) {
			return chartItem.createRenderer(tool, column);
		}
		if (column != null) {
			// Without a chart type view, the entry's fill is the owner's color for that column's
			// point.
			Fill fill = new Fill(owner.getColorForPoint(column.rowCount, column));
			return new LegendItem(tool, column, fill, null);
		}
		return null;
	}

	@Override
	public final TextSize createRenderer(CanvasSink canvasSink) {
		BaseRenderer rect = frame;
		if (rect != null) {
			// The size is the frame's width by twice its height, or null with no frame.
			return new TextSize(rect.width, rect.height * 2.0D);
		}
		return null;
	}

	@Override
	public final boolean isDraggable() {
		return true;
	}

	@Override
	public final void drawItems(CanvasSink canvasSink) {
		BaseRenderer currentFrame = frame;
		if (currentFrame != null && currentFrame.width > 0.0D && currentFrame.height > 0.0D) {
			children.clear();
			onEnabledChanged(true);
			interactive = true;
			layoutItems(canvasSink);
			onStateChanged();
			if (!laidOut) {
				updateScrollState(layoutSource, frame);
				laidOut = true;
			}
			Object obj = lastEvent;
			if (obj != null) {
				LegendLayout.applyItemStyles(obj, children, false, style2, target);
			}
			ParamChecks.renderAll(canvasSink, extras);
			computeLayout();
			super.drawItems(canvasSink);
			ParamChecks.renderAll(canvasSink, queuedItems);
		} else {
			super.drawItems(canvasSink);
		}
	}

	@Override
	public final void attachCanvas(CanvasSink canvas) {
		// Only the first panel, with no frame and no cached width, gets a default frame of cached
		// width by the owner's frame height.
		if (frame == null && !cachedWidthSet && index == 0) {
			frame = new BaseRenderer(0.0d, 0.0d, cachedWidth, owner.frame.height);
		}
		layoutItems(canvas);
	}

	@Override
	public final void release(ChartData data) {
		super.release(data);
		// Drops the owner reference after the parent's release.
		owner = null;
	}

}

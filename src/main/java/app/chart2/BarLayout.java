package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.TextLine;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.RTreeNode;
import render.TextLabel;
import render.TextStyle2;

/**
 * Places data labels for bar series. Each placed label is kept in items and added to the chart.
 */
public final class BarLayout extends SeriesLabel {
    public boolean labelEachRow;
    /** Which items get labels (0 all, 1 first and last, 2 last) and a position that wins over labelPosition (-1 none). */
    public int labelSelection, positionOverride = -1;


	public final ArrayList items = new ArrayList();

	public BarLayout(GraphView context) {
		super(context);
	}

	/*
	 * Lays out the labels; when they do not fit, retries in the other
	 * orientation and then once more in the horizontal one.
	 */
	public final void computeLayout(CanvasSink canvas, boolean flag) {
		// The queue size before the first attempt lets a retry drop whatever the failed attempt
		// queued.
		int i = this.chart.queuedItems.size();
		boolean flag1 = this.reversed;
		// A retry happens only when the first pass failed, the layout was not already reversed,
		// and the caller allows it.
		if (!this.layoutAll(canvas) && !this.reversed && flag) {
			this.reversed = true;
			List bar2 = this.items;
			bar2.clear();
			// When the queue was empty beforehand its labels are cleared; otherwise the queue is
			// cut back to its earlier size.
			if (i == 0)
				ParamChecks.clearLabels(this.chart.queuedItems);
			else
				this.chart.queuedItems = this.chart.queuedItems.subList(0, i);
			if (!this.layoutAll(canvas)) {
				this.reversed = false;
				bar2.clear();
				if (i == 0)
					ParamChecks.clearLabels(this.chart.queuedItems);
				else
					this.chart.queuedItems = this.chart.queuedItems.subList(0, i);
				// The result of this third attempt is not checked, so labels that still collide
				// stay unplaced.
				this.layoutAll(canvas);
			}
		}
		// The caller's orientation is restored whichever attempt ran last.
		this.reversed = flag1;
	}

	/**
	* Lays out all data labels for the chart.
	*
	* Processes direct labels (one per row), overlay distributed labels,
	* and selected overlay labels. Maintains a shared R-tree for collision detection.
	*
	* @param canvas rendering sink
	* @return true if all labels successfully placed without collisions
	*/
	public final boolean layoutAll(CanvasSink canvas) {
		// Row labels and overlay labels share one tree, so overlay labels also avoid the row
		// labels placed before them.
		RTreeNode dbox = new RTreeNode();
		boolean isValid = true;
		// Having nothing to lay out counts as success.
		if (this.chart == null || this.chart.overlays == null && !this.labelEachRow)
			return true;

		if (this.hidden
				|| this.labelEachRow) {

			/* index every label by its row, then place them row by row */

			int rowCount = this.chart.dataModel.getRowCount();
			// Slots are indexed by cell index, which must lie below rowCount. When two labels
			// share an index, the later one replaces the earlier.
			PlotElement[] labelSlots = new PlotElement[rowCount];

			Iterator groups = this.chart.overlays != null ? this.chart.overlays.iterator() : null;

			while (groups != null && groups.hasNext()) {
				ListHolder bh2 = (ListHolder) groups.next();
				Iterator labels =
					bh2.items.iterator();

				while (labels.hasNext()) {
					PlotElement cn =
						(PlotElement) labels.next();

					Cell item = cn.value;

					if (item != null)
						labelSlots[item.getInfoLevel()] = cn;
				}
			}

			for (int d = 0; d < rowCount; d++) {

				PlotElement node = labelSlots[d];

				if (node == null)
					continue;

				Cell item = node.value;
				double val = (item != null) ? item.getComputedValue() : 0;

				if (val == 0
						&& !this.wrapped
						&& !this.hidden
						&& !this.labelEachRow)
					continue;

				if (!this.chart.chartTypeView.tryDraw(this, canvas, dbox, labelSlots[d], null))
					isValid = false;

			}
		}

		if (!this.hidden
				&& this.chart.overlays != null) {

			// labelEachRow is off while the overlays are laid out and is restored afterwards.
			boolean hit = this.labelEachRow;

			this.labelEachRow = false;

			// Overlays are laid out from last to first.
			for (int rx = this.chart.overlays.size() - 1; rx >= 0; rx--) {

				isValid = this.layoutSeries(canvas, isValid, dbox, (ListHolder) this.chart.overlays.get(rx), null);

			}

			this.labelEachRow = hit;
		}

		return isValid;
	}

	/**
	* Draws data labels for a single overlay series.
	*
	* Iterates through all items in the overlay and attempts to render labels.
	* Respects series selection state (hidden/wrapped modes).
	*
	* @param canvas rendering sink
	* @param allLabelsPlaced accumulates success of label placement
	* @param dbox R-tree for collision detection
	* @param grp data row group containing items to label
	* @param label passed on to the label renderer
	* @return true if all labels in this series were successfully placed
	*/
	public final boolean layoutSeries(CanvasSink canvas, boolean allLabelsPlaced, RTreeNode dbox, ListHolder grp, Object label) {
		if (grp == null)
			return allLabelsPlaced;

		int pt = this.chart.chartType;
		// Chart types 24 and 25 test longValue for data; all other types test width.
		boolean sc = (pt == 24 || pt == 25);

		int count = grp.items.size();
		int li = 0;

		Iterator itemLabels = grp.items.iterator();

		while (itemLabels.hasNext()) {

			PlotElement node = (PlotElement) itemLabels.next();

			/* drawing may change the font color; it is restored after each item */
			Color2 fontColor = this.style.color;

			double val = 0;
			double sum = 0;

			if (node.value != null) {
				val = node.value.getComputedValue();
				sum = node.value.longValue;
			}

			boolean hasData = sc ? (sum != 0) : (val != 0);

			if (hasData
					|| this.wrapped
					|| this.chart.chartType == 13
					|| this.hidden) {

				// labelSelection 0 labels every item, 1 only the first and last, and 2 only the
				// last. With 5 items and selection 1, items 0 and 4 get labels; any other value
				// labels none.
				boolean selectedOnly = this.labelSelection == 0;
				boolean selectFirstLast = this.labelSelection == 1 && (li == 0 || li == count - 1);
				boolean selectLastOnly = this.labelSelection == 2 && li == count - 1;

				if ((selectedOnly || selectFirstLast || selectLastOnly)
						&& !this.chart.chartTypeView.tryDraw(this, canvas, dbox, node, label))
					allLabelsPlaced = false;
			}

			li++;

			// The font colour is restored even when nothing was drawn for the item.
			this.style.color = fontColor;

		}

		return allLabelsPlaced;
	}

	/**
	 * Retrieves formatted label text for a cell.
	 * Applies chart-specific formatting and optional label decorators.
	 */
	public final String getLabelText(Cell item, boolean group) {

		FormatOptions fmt = this.chart.getFormatForCell(item);

		FormatOptions caption =
				this.chart.chartTypeView.overrideFormat;

		// The override format applies only to the formatValue call below. activeFormat is reset to
		// null afterwards, even when no override was set.
		if (caption != null)
			this.chart.chartTypeView.activeFormat = caption;

		String text =
				this.formatLabel(this.chart.chartTypeView.formatValue(this, item, group), item, fmt, this.chart, group);

		this.chart.chartTypeView.activeFormat = null;

		return text;
	}

	/**
	 * Measures the label text and lays it out against the bar bounds.
	 */
	public final BaseRenderer computeBarRect(BaseRenderer br2, CanvasSink canvas, String text) {

		// Text wraps at 300. Single-line inside labels use the measured label size; all others use
		// the wrapped block size.
		TextLine line = ChartStrings.wrapLines(canvas, text, this.style, 300, -1, -1);

		return placeLabel(!this.outside
				&& line.lines.size() == 1 ? ChartStrings.measureLabel(canvas, text, this.style) : line.size, br2);
	}

	/**
	 * Creates a text label with background shape element.
	 *
	 * Measures text, centers it within bounds, adds background fill for
	 * outside labels, and applies text layout. Handles font size adjustment.
	 */
	public final ClipItem createLabelShape(CanvasSink canvas, BaseRenderer bounds, Cell item) {
		TextStyle2 textSet = this.style.copy();

		String labelText = this.getLabelText(item, false);

		/* wrapped layout gives the font size that fits the bounds */
		ClipItem tempText = ChartStrings.layoutTextWrapped(canvas, bounds, labelText, this.style, 1, 1, 5.0, null, null);

		// The fitted size from the first wrapped text item is applied to textSet only.
		if (tempText.textItems != null
				&& tempText.textItems.get(0) != null
				&& ((TextLabel) tempText.textItems.get(0)).font != null)
			textSet.setSize(((TextLabel) tempText.textItems.get(0)).font.size);

		TextLine lines = ChartStrings.wrapLines(canvas, labelText, textSet, bounds.width, bounds.height, -1);

		BaseRenderer labelBounds = new BaseRenderer(0, 0, lines.size.width, lines.size.height);

		labelBounds.setCenterX(bounds.centerX());
		labelBounds.setCenterY(bounds.centerY());

		ClipItem canvasText = new ClipItem();

		if (this.outside) {

			BaseRenderer border = labelBounds.copy();

			border.growWidth(3);

			// The background uses textAlign at alpha 176. An anchor colour below alpha 255 is used
			// as it is; an opaque anchor takes labelAlpha as its alpha.
			Color2 textColor = new Color2(this.textAlign);
			textColor.alpha = 176;

			Fill textFill = new Fill(textColor);

			/* use the configured background color when one is set */
			if (this.anchor != null) {

				if (this.anchor.alpha < 255)
					textFill.color = this.anchor;

				else {
					Color2 pn = this.anchor;

					int title = this.alpha;
					textFill.color = new Color2(pn.red, pn.green, pn.blue, title);
				}
			}

			canvasText.addShapeWithValue(new DrawItem(new Path2(2, border), textFill, null), null);

		}

		if (this.positionOverride != -1)
			ChartStrings.appendLayoutText(this.positionOverride, canvasText, textSet, labelBounds, canvas, labelText);
		else
			ChartStrings.appendLayoutText(this.labelPosition, canvasText, textSet, labelBounds, canvas, labelText);

		return canvasText;
	}

	/**
	* Adds a single bar shape to the layout if placement is valid.
	*
	* Validates bounds, checks for overlaps with existing shapes, creates
	* visual representation (label background, text), and inserts into R-tree.
	*
	* @param canvas rendering sink
	* @param val label text
	* @param bar2 bar bounds for label placement
	* @param ancestor R-tree node containing placed elements
	* @param parent list of existing shape bounds for collision detection
	* @return true if shape was successfully added
	*/
	public final boolean addBarShape(CanvasSink canvas, String val, BaseRenderer bar2, RTreeNode ancestor, ArrayList parent) {

		BaseRenderer b2 = bar2;
		// The collision box is padded 2 on both sides of one axis. For example, left 10 and width
		// 40 become left 8 and width 44, or the same applies to top and height when reversed.
		BaseRenderer collisionBox = new BaseRenderer(bar2);

		if (this.reversed) {

			collisionBox.top -= 2;
			collisionBox.height += 4;

		} else {

			collisionBox.left -= 2;
			collisionBox.width += 4;

		}

		/* check for overlap*/
		if (!this.rotated
				&& collisionBox.intersectsAny(parent))
			return false;

		// Bars with zero, negative or NaN width or height get no label.
		if (!(bar2.width > 0)
				|| !(bar2.height > 0))
			return false;

		if (!this.rotated
				&& ancestor.findLeafContaining(collisionBox) != null)
			return false;

		/* create composite*/
		ClipItem item = new ClipItem();

		/* label*/
		if (this.outside) {

			BaseRenderer nodeLabel = bar2.copy();

			if (this.reversed) {
				b2 = bar2.copy();
				// Reversed outside labels move the text right by one line height; the background
				// stays on the bar.
				b2.translate(this.style.computeLineHeight(canvas), 0.0);
				nodeLabel.growHeight(3);
			} else {
				if (this.outside)
					nodeLabel.top += nodeLabel.height * 0.05;

				nodeLabel.growWidth(3);
			}

			Color2 textColor = new Color2(this.textAlign);
			textColor.alpha = 176;

			Fill textFill = new Fill(textColor);

			/* use the configured background color when one is set */
			if (this.anchor != null) {

				if (this.anchor.alpha < 255)
					textFill.color = this.anchor;

				else {

					Color2 pn = this.anchor;
					textFill.color = new Color2(pn.red, pn.green, pn.blue, this.alpha);

				}

			}

			item.addShapeWithValue(new DrawItem(new Path2(2, nodeLabel), textFill, null), null);

		}

		/* measure*/
		TextStyle2 textSet = this.style.copy();

		item.addTexts(this.layoutText(this.positionOverride != -1 ? this.positionOverride : this.labelPosition, textSet, b2, canvas, val));

		// The grey "DATALABEL" area is added only when the host has no selection.
		if (this.chart.host != null
				&& this.chart.host.isNoneSelected()) {

			/* selection area*/
			DrawItem temp = new DrawItem(new Path2(b2), Fill.GREY_FILL, null);

			temp.label = "DATALABEL";

			item.addShape(temp);
		}

		this.chart.appendItem(item);

		this.items.add(item);

		// Rotated labels skip both overlap checks above and are never put in the tree, so they
		// neither block nor get blocked.
		if (!this.rotated) {
			RTreeNode ancestory = new RTreeNode(collisionBox);

			// If no leaf is chosen, the label is drawn but its box is not recorded.
			RTreeNode parentx = ancestor.chooseLeaf(ancestory);

			if (parentx != null) {
				parentx.addChild(ancestory);

				parentx.updateBounds();
			}
		}

		return true;
	}

}

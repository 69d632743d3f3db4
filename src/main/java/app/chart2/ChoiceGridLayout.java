package app.chart2;

import render.TextSize;
import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.AppHelpers;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.Node2;
import java.util.ArrayList;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

/**
 * A layout class for ChoiceGrid, which takes visible items and
 * lays them out in a grid (table).
 */
public final class ChoiceGridLayout extends SlicerControl {
    public TextStyle2 itemTextStyle;
    public double contentWidth;
    public StrokeStyle stroke;
    public boolean selectable, disabled;


	public boolean checkable, compactRows;

	public int columnCount = 0;
	public int cellPadding = 18;

	public ChoiceGridLayout() {
		rowGap = 0;
	}

	/**
	 * Draw an item in the grid using a cue to indicate selection.
	 */
	@Override
	public final void drawItem(CanvasSink renderer, int i, boolean selected, BaseRenderer itemRect, String label,
			int tallHeader) {

		DataColumn item = (DataColumn) visibleItems.get(i);

		// Set the cue rect
		double cx = itemRect.left;
		double cy = itemRect.top;
		cy = AppHelpers.scaleForward(itemRect.height, cellPadding, 2.0, cy);
		BaseRenderer cueRect = new BaseRenderer(cx, cy, cellPadding, cellPadding);
		alignToHalfPixel(cueRect);

		// Build the cue
		Color2 fc = host.getColorOrDefault("Controls", "#99CCEE");
		if (selectedFillColor != null) {
			fc = host.colorMapper.parseColor(selectedFillColor, false);
		}

		Path2 cuePath;
		DrawItem cue;
		if (checkable) {

			// Draw the circle cue
			cueRect.inflateAll(-1);
			cuePath = new Path2(cueRect.left, cueRect.top, cueRect.width);
			cue = new DrawItem(cuePath, Fill.WHITE_FILL, new StrokeStyle("#C0C0C0", 1));
		} else {
			cuePath = new Path2(3, cueRect);
			cue = new DrawItem(cuePath, Fill.WHITE_FILL, new StrokeStyle("#C0C0C0", 1));
		}
		cue.markDirty();

		DrawItem check;
		if (checkable) {

			// Draw the dot within the circle.
			BaseRenderer dotRect = cueRect.copy();
			// A copy is shrunk, so the circle path built from cueRect is unchanged.
			dotRect.inflateAll(-3);
			Path2 dot = new Path2(dotRect.left, dotRect.top, dotRect.width);
			Fill dotFill = new Fill(fc);
			check = new DrawItem(dot, dotFill, null);
		}

		// Draw the checkmark
		else {
			// The checkmark points are fractions of the cue size. With cellPadding 18 they sit at
			// offsets (4.5, 8.1), (7.2, 11.7) and (13.5, 5.4).
			Point2 p1 = new Point2((cueRect.left + (cellPadding * .25)), (cueRect.top + (cellPadding * .45)));
			Point2 p2 = new Point2((cueRect.left + (cellPadding * .40)), (cueRect.top + (cellPadding * .65)));
			Point2 p3 = new Point2((cueRect.left + (cellPadding * .75)), (cueRect.top + (cellPadding * .30)));
			Path2 checkmark = new Path2(new Point2[] { p1, p2, p3 }, false);
			check = new DrawItem(checkmark, Fill.WHITE_FILL, new StrokeStyle(fc, 3));
		}
		check.markDirty();

		// Render the item - make room for the cue
		BaseRenderer itemTextRect = itemRect.copy();
		// The text starts after the cue and padding. With cellPadding 18 and itemPadding 6, x
		// moves 24 right and the width shrinks by 22.
		itemTextRect.left = itemRect.left + cellPadding + itemPadding;
		itemTextRect.width -= (cellPadding + itemPadding) - 2;

		// Add transparent background to select item
		DrawItem bck = new DrawItem(itemRect, Fill.CLEAR_FILL, null);
		ClipItem wto = null;

		// Item is highlighted
		if (selected) {

			// Circle
			if (checkable) {
				Fill backgroundFill = Fill.WHITE_FILL;
				StrokeStyle borderStroke = new StrokeStyle(fc, 1);
				cue = new DrawItem(cuePath, backgroundFill, borderStroke);
			}

			// Square
			else {
				Fill backgroundFill = Fill.WHITE_FILL;
				StrokeStyle borderStroke = new StrokeStyle(fc, 1);
				cue = new DrawItem(cuePath, backgroundFill, borderStroke);
			}

			cue.markDirty();
			wto = ChartStrings.layoutTextWrapped(renderer, itemTextRect, label, itemTextStyle, 0,
					1, itemTextStyle.size, null, null);
		}

		// Item is already SELECTED
		else if ((selectedItems != null) && selectedItems.contains(item)) {
			// The default color is copied before its alpha is lowered, so the host's color is not
			// changed.
			fc = host.getColorOrDefault("Controls", "#99CCEE").copy();
			if (selectedFillColor != null) {
				fc = host.colorMapper.parseColor(selectedFillColor, false);
			}

			// An alpha of 64 gives a faint fill that marks items selected earlier but not
			// highlighted now.
			fc.alpha = 64;
			Fill backgroundFill = new Fill(fc);
			StrokeStyle borderStroke = new StrokeStyle(fc, 1);
			cue = new DrawItem(cuePath, backgroundFill, borderStroke);
			cue.markDirty();

			// Layout the item text
			wto = ChartStrings.layoutTextWrapped(renderer, itemTextRect, label, itemTextStyle, 0,
					1, itemTextStyle.size, null, null);
		}

		// Item is normal
		else {
			wto = ChartStrings.layoutTextWrapped(renderer, itemTextRect, label, itemTextStyle, 0,
					1, itemTextStyle.size, null, null);
		}

		// Add label
		if (showHoverLabel && (selectedItems != null) && (selectedItems.size() == 1)
				&& selectedItems.contains(item)) {

			// Clear the current label before building a new one
			if (host.secondaryLabels != null) {
				host.secondaryLabels.clearLabels();
			}
			host.ensureLabelOverlay();

			// Anchor the label at the top center of the item
			Point2 labelCenter = new Point2(itemRect.centerX(), itemRect.top);
			// The hover label appears only when this item is the one and only selected item.
			host.selectedPoint = labelCenter;

			// Build label text
			String hoverText = item.getLocalValue(null, item.metadata);
			host.secondaryLabels.addTextLabel(renderer, hoverText, labelCenter, 0, false);

		}

		// Add graphic and text to temporary clip group
		wto.addShape(cue);

		// Add top selection cue
		if (selected) {
			// The check is added only for the highlighted item, on top of the cue and under the
			// background shape.
			wto.addShape(check);
		}

		// The clear shape spans the whole itemRect, so the item area is covered even where there
		// is no text or cue.
		wto.addShape(bck);

		// Add text to drawable bin and add item to page
		wto.value = item;
		host.children.add(wto);

	}

	@Override
	public final int layoutItems(CanvasSink renderer, int selected) {

		// The dual layout uses a single scrolling column, and otherwise the items are paged in a
		// grid.
		if (usesPaging()) {
			return layoutColumns(renderer, selected);
		} else {
			return layoutList(renderer, selected);
		}

	}

	/**
	 * Lays out the visible items in a grid of columns, paging when they do not
	 * all fit.
	 */
	@Override
	public final int layoutList(CanvasSink renderer, int selected) {

		// Create the stroke
		stroke = new StrokeStyle(borderColor, 1);

		// Get the layout area
		boolean drawable = host.host.isDrawable();
		boolean interactive = hasSelectionFilter();
		int firstInteractiveVisible = -1;
		pageEnd = 0; // Last item that can be shown

		// Create a shortcut to the top level bounds (less border, if any)
		BaseRenderer itemBounds = getBounds(renderer);
		BaseRenderer chartBounds = itemBounds.copy();

		// Add Search box
		if (searchVisible && renderer.supportsAddInput() && !readOnly) {
			BaseRenderer sr = computeSearchBox(itemBounds);
			if (sr != null) {
				renderer.addInput(sr, host.buildRenderInfo());
			}
		}

		// The search box is computed from the bounds before the border inset is removed.
		itemBounds.growWidth(-borderInset);

		// Get the items that are to be displayed
		if (visibleItems == null) {
			// The visible items are computed only once. The selection is pushed to the host at
			// that time.
			visibleItems = getVisibleItems();
			pushSelectionToHost();
		}

		// Get the total number of items to show
		int totalVisibleItems = visibleItems.size();

		// Get the total width needed to clip item text against
		double minTextWidth = getBounds(renderer).width - (borderInset * 2);

		// Reset the item bounds to make room for the header
		chartBounds.top += headerHeight;
		chartBounds.height -= headerHeight;

		// Build the header(s)
		ArrayList<DrawItem> headers = null;
		if (!headersHidden) {
			headers = buildHeaderRows(selected, totalVisibleItems, itemBounds, renderer);
		}

		// Reduce layout area on scrollbar
		if (hasOverflow) {
			minTextWidth -= 58.0;
			chartBounds.width -= 58.0;
		}

		// Adjust starting position for border
		double gx = chartBounds.left + borderInset;
		double gy = chartBounds.top + topInset;

		// Get the maximum length we will need to lay out text
		if (cachedMaxWidth == -1) {
			cachedMaxWidth = measureMaxWidth(renderer);

		}

		// Calculate item bounds. Add room for the cue
		double cueInset = cellPadding;
		// The cell must hold the widest label plus the cue. Example: a 100 wide label with
		// itemPadding 6 and cellPadding 18 gives 124.
		double cellWidth = cachedMaxWidth + itemPadding + cueInset;

		// What is the maximum number of columns and rows?
		double availWidth = chartBounds.width - (borderInset * 2);
		// Integer truncation drops partial columns and rows. Example: availWidth 400 with
		// cellWidth 124 and columnGap 10 gives 2 columns, and height 200 with topInset 4 and 24
		// per row gives 8 rows.
		int maxColumns = (int) (availWidth / (cellWidth + columnGap));
		int maxRows = (int) ((chartBounds.height - (topInset * 2.0)) / (rowHeight + rowGap));

		// If a column count is provided, adopt it and adjust the cell width
		if ((columnCount != 0) && !singleRow) {
			maxColumns = columnCount;
			// An explicit column count divides the width evenly. Example: 400 / 3 - 10 gives a
			// cell width of about 123.3.
			cellWidth = availWidth / columnCount - columnGap;

		}

		// Page the items when they do not all fit, leaving room for the pager
		boolean paged = false;
		double pagedRows = 1.0;
		// When paging, a 24 high pager strip plus 2 of spacing is reserved. Example: height 200
		// with topInset 4 and 24 per row gives (200 - 34) / 24 = 6.9, which is 6 rows.
		if (visibleItems.size() > (maxRows * maxColumns)) {
			paged = true;
			pagedRows = (chartBounds.height - ((topInset * 2.0) + 24.0 + 2.0)) / (rowHeight + rowGap);
			maxRows = (int) pagedRows;
		}

		// Balance rows and columns
		int lastColumn = 0;
		// This branch runs only when the items fit on one page and there is at least one item.
		// That means maxRows and maxColumns are both at least 1, so both divisions have a nonzero
		// divisor. Example: 10 items with maxRows 8 gives 2 columns of 5 rows.
		if (!paged && (totalVisibleItems > 0)) {

			// Get the target num of columns and rows
			maxColumns = (int) Math.ceil((double) totalVisibleItems / maxRows);
			if ((columnCount != 0) && !singleRow) {
				maxColumns = columnCount;
			}

			// Set the size of the last column
			maxRows = (int) Math.ceil((double) totalVisibleItems / maxColumns);

			// With 7 items in 3 columns, maxRows is ceil(7/3) = 3 and lastColumn is 7 % 3 = 1.
			// After the first column is filled, maxRows drops to 2, so the columns hold 3, 2 and 2
			// items. When lastColumn is 0, every column holds maxRows.
			lastColumn = totalVisibleItems % maxColumns;
		} else if (pagedRows < 1.0) {

			// Not even one row fits: give the header's space to the items
			if (!headersHidden && (headerHeight > 0)) {
				chartBounds.top -= headerHeight;
				chartBounds.height += headerHeight;
				gy -= headerHeight;
				headers = null;
			}
			maxRows = 1;
		}

		// Add the headers to the document
		if (headers != null) {
			addElements(headers);
		}
		boolean tallHeader = !(compactRows && (singleColumn || equalWidthItems) && !centerItemText);

		// Draw each of the chart items
		int curcol = 1;
		boolean encodePageEnd = true;
		double headerBottom = 0.0;
		double itemExtent = 0.0;
		int selectedRow = 0;

		// Loop through the items
		for (int i = pageStart; (i < totalVisibleItems) && encodePageEnd; i++) {

			// Determine if this item is highlighted or selected
			DataColumn item = (DataColumn) visibleItems.get(i);
			// Despite its name, this marks the item as interactive: the page is drawable, a
			// selection filter or target exists, and the item is not lockedLayout. drawItem
			// receives it as its highlight flag.
			boolean itemSelected = true;
			itemSelected &= drawable;
			itemSelected &= (interactive || (customItems != null));
			itemSelected &= !item.lockedLayout;

			// Check if first item selected
			if (itemSelected && firstInteractiveVisible == -1) {
				firstInteractiveVisible = i;
			}

			// Is the item displayable? If not, do not add
			// it to layout.
			if (!(showSelectedOnly && !itemSelected)) {

				// Build the item text
				String itemText = getItemLabel(item);

				// Item bounds
				BaseRenderer b = new BaseRenderer(gx, gy, cellWidth, rowHeight);

				// Single row
				if (singleRow) {
					if (b.right() > (chartBounds.right() - borderInset)) {
						pageEnd = i;
						encodePageEnd = false;
					} else if (centerVertically) {
						if ((pageStart > 0) || fitsOnOneRow(renderer, chartBounds)) {
							// When paging, 24 plus topInset is left below for the pager before
							// centering.
							double cy = (chartBounds.height - 24.0 - topInset - b.height) / 2;
							b.top = chartBounds.top + cy;

						} else {
							double cy = (chartBounds.height - b.height) / 2;
							b.top = chartBounds.top + cy;
						}
					}
				}

				else {

					// Start the next column
					if (selectedRow == maxRows) {
						if (headerBottom == 0) {
							headerBottom = gy - rowGap;
						}
						gy = chartBounds.top + topInset;
						// Columns are spaced by an even share of the width, not by cellWidth plus
						// columnGap.
						gx += (chartBounds.width - (borderInset * 2.0)) / maxColumns;
						b.left = gx;
						b.top = gy;

						if (lastColumn == curcol) {
							maxRows--;
						}
						curcol++;
						selectedRow = 0;
					}

					// Stop when out of horizontal space
					if ((b.left + cellPadding) >= (chartBounds.right() - borderInset)) {
						pageEnd = i;
						encodePageEnd = false;
					}
				}

				// Draw the item
				if (encodePageEnd) {
					if (b.width > minTextWidth) {
						b.width = minTextWidth;
					}

					// Draw the row
					drawItem(renderer, i, itemSelected, b, itemText, (tallHeader) ? 1 : 0);

					// Increment to next cell
					if (singleRow) {
						gx = b.right() + columnGap;
					} else {
						gy = b.bottom() + rowGap;
					}
					selectedRow++;
				}

				// Record item settings
				if (itemExtent == 0) {
					itemExtent = b.span();
				}
			}

		}

		// Add the pager when not all items fit on the page
		if (!encodePageEnd || (pageStart != 0)) {
			layoutPager(headerBottom, itemExtent, totalVisibleItems, chartBounds, renderer);
		}
		return firstInteractiveVisible;
	}

	/**
	 * Lays out the visible items in a single scrollable column, one item per
	 * row.
	 */
	@Override
	public final int layoutColumns(CanvasSink renderer, int selected) {

		// Create the stroke
		stroke = new StrokeStyle(borderColor, 1);

		// Get the layout area
		boolean drawable = host.host.isDrawable() || host.host.isLocked();
		boolean interactive = hasSelectionFilter();
		int firstInteractiveVisible = -1;
		host.lastOffset = 0;

		pageEnd = 0; // Last item that can be shown

		// Create a shortcut to the top level bounds (less border, if any)
		BaseRenderer itemBounds = getBounds(renderer);
		BaseRenderer chartBounds = itemBounds.copy();

		// Add Search box
		if (searchVisible && renderer.supportsAddInput() && !readOnly && !host.host.isLocked()) {
			BaseRenderer sr = computeSearchBox(itemBounds);
			if (sr != null) {
				renderer.addInput(sr, host.buildRenderInfo());
			}
		}

		itemBounds.growWidth(-borderInset);

		// Get the items that are to be displayed
		if (visibleItems == null) {
			visibleItems = getVisibleItems();
			pushSelectionToHost();
		}

		// Get the total number of items to show
		int totalVisibleItems = visibleItems.size();

		// Get the total width needed to clip item text against
		double minTextWidth = getBounds(renderer).width - (borderInset * 2);

		// Reset the item bounds to make room for the header
		chartBounds.top += headerHeight;
		chartBounds.height -= headerHeight;

		// Build the header(s)
		ArrayList<DrawItem> headers = null;
		if (!headersHidden || (headerText != null)) {
			headers = buildHeaderRows(selected, totalVisibleItems, itemBounds, renderer);
		}

		// Add space for footer
		boolean drawFooter = false;
		// With no items, the height is 0, which avoids a negative gap term. Example: 5 rows of 24
		// with rowGap 2 give 120 + 8 = 128.
		double contentHeight = totalVisibleItems > 0 ? ((rowHeight * totalVisibleItems) + (rowGap * (totalVisibleItems - 1))) : 0.0;
		// Space for the footer is taken from the item area only when the content plus a 24 high
		// footer overflows. Otherwise the footer follows the last item.
		if ((footerText != null) && ((chartBounds.height) < (contentHeight + 24.0))) {
			drawFooter = true;
		}

		// Reduce chart bounds to accommodate footer
		if (drawFooter) {
			chartBounds.height -= 24.0;
			host.lastOffset = 24;
		}

		// Adjust starting position for border and scrolling
		double gx = chartBounds.left + borderInset;
		// Scroll offsets shift the origin: vertical scrolling moves items up and horizontal
		// scrolling moves them right.
		double gy = chartBounds.top + topInset - host.vertOffset;

		gx += host.horzOffset;

		// Determine the number of visible nodes
		int visibleNodeCount = totalVisibleItems;

		// When only selected items are drawn, count the selected ones
		if (showSelectedOnly) {
			ChartData grid = host.dataModel;
			if (grid.allSelected) {
				visibleNodeCount = grid.getSelectedRows().size();
			}
		}

		// Offset of the item area within the host
		int pymax = (int) (chartBounds.top - host.bounds.top);
		host.trackInset = pymax;

		// Size of the scrollable content
		if (singleRow && (contentWidth > 0) && (contentWidth > chartBounds.width)) {
			// contentWidth is written inside the item loop, so the value used here comes from the
			// previous layout pass.
			contentSize = new TextSize(contentWidth, chartBounds.height - 12.0 + headerHeight - 1);
		} else {

			// Add space for the search box
			double sh = 0;
			if (!host.host.isLocked() && (((searchMode == 0) && (pageEnd > 0)) || (searchMode == 2))) {
				// The 8 is doubled, so a non-compact host adds 16. Example: a search box of height
				// 20 gives sh = 36.
				sh = getSearchBoxHeight() + ((host.host.compact) ? 0 : 8) * 2;
			}

			// Calculate the available width and height
			contentSize = new TextSize(chartBounds.width - 12.0, (rowHeight * visibleNodeCount) //
					+ (sh + headerHeight) + (rowGap * (visibleNodeCount - 1)) + topInset);
		}

		// Get the maximum length we will need to lay out text
		if (cachedMaxWidth == -1) {
			cachedMaxWidth = measureMaxWidth(renderer);
		}

		// Calculate item bounds. Add room for the cue
		double cueInset = cellPadding;
		double cellWidth = cachedMaxWidth + itemPadding + cueInset;

		// What is the maximum number of columns and rows?
		double availWidth = chartBounds.width - (borderInset * 2);
		int maxColumns = (int) (availWidth / (cellWidth + columnGap));
		int maxRows = (int) ((chartBounds.height - (topInset * 2.0)) / (rowHeight + rowGap));
		// This overwrites the columnCount field, not just a local value, so the single-column
		// setting stays in place after this call.
		columnCount = 1;

		// Use a single full-width column unless laid out as a row
		if (!singleRow) {
			cellWidth = availWidth / columnCount - columnGap;
			maxColumns = 1;
		}

		// Balance rows and columns
		int lastColumn = 0;
		if (totalVisibleItems > 0) {

			// Get the target num of columns and rows
			maxColumns = (int) Math.ceil((double) totalVisibleItems / maxRows);

			// If single column, force column count
			if ((columnCount != 0) && !singleRow) {
				maxColumns = columnCount;
			}

			// Set the size of the last column
			maxRows = (int) Math.ceil((double) totalVisibleItems / maxColumns);
			lastColumn = totalVisibleItems % maxColumns;
		}

		// Add the headers to the document
		if (headers != null) {
			addElements(headers);
		}

		// Start clipping to the item area
		BaseRenderer db = chartBounds.copy();
		ClipItem cl = Node2.toItem(db);
		host.addClipItem(cl);
		host.addItem(cl);

		boolean tallHeader = !(compactRows && (singleColumn || equalWidthItems) && !centerItemText);

		// Draw each of the chart items
		int curcol = 1;
		boolean encodePageEnd = true;
		double headerBottom = 0.0;
		int selectedRow = 0;

		// Calculate the page start and skip the rows scrolled out of view
		pageStart = (int) (host.vertOffset / (rowHeight + rowGap));
		gy = (rowHeight + rowGap) * pageStart + gy;
		if (showSelectedOnly) {
			pageStart = 0;
		}
		int i = pageStart;

		// Loop through the items
		for (; (i < totalVisibleItems) && encodePageEnd; i++) {

			// Determine if this item is highlighted or selected
			DataColumn item = (DataColumn) visibleItems.get(i);
			boolean itemSelected = true;
			itemSelected &= drawable;
			itemSelected &= (interactive || (customItems != null));
			itemSelected &= !item.lockedLayout;

			// Check if first item selected
			if (itemSelected && firstInteractiveVisible == -1) {
				firstInteractiveVisible = i;
			}

			// Is the item displayable? If not, do not add
			// it to layout.
			if (!(showSelectedOnly && !itemSelected)) {

				// Build the item text
				String itemText = getItemLabel(item);

				// Item bounds
				BaseRenderer b = new BaseRenderer(gx, gy, cellWidth, rowHeight);

				// Single row
				if (singleRow) {
					if ((b.right() > (chartBounds.right() - borderInset)) && !usesPaging()) {
						pageEnd = i;
						encodePageEnd = false;
					} else if (centerVertically) {
						if ((pageStart > 0) || fitsOnOneRow(renderer, chartBounds)) {
							double cy = (chartBounds.height - 24.0 - topInset - b.height) / 2.0;
							b.top = chartBounds.top + cy;
						} else {
							double cy = (chartBounds.height - b.height) / 2.0;
							b.top = chartBounds.top + cy;
						}
					}
				}

				else {

					// Start the next column
					if (selectedRow == maxRows) {
						if (headerBottom == 0.0) {
							headerBottom = gy - rowGap;
						}
						gy = chartBounds.top + topInset;
						gx += (chartBounds.width - (borderInset * 2.0)) / maxColumns;
						b.left = gx;
						b.top = gy;

						if (lastColumn == curcol) {
							maxRows--;
						}
						curcol++;
						selectedRow = 0;
					}

					// Stop when out of horizontal space
					if ((b.left) >= (chartBounds.right() - borderInset)) {
						pageEnd = i;
						encodePageEnd = false;
					}
				}

				// Draw the item
				if (encodePageEnd) {
					if (b.width > minTextWidth) {
						b.width = minTextWidth;
					}

					// Draw the row
					drawItem(renderer, i, itemSelected, b, itemText, (tallHeader) ? 1 : 0);

					// Increment to next cell
					if (singleRow) {
						gx = b.right() + columnGap;
					} else {
						gy = b.bottom() + rowGap;
					}
					selectedRow++;

					// Stop below the visible area
					if (b.bottom() > chartBounds.bottom()) {
						pageEnd = i;
						break;
					}
				}

				// Track the content width of a single row
				if (singleRow) {
					contentWidth = gx - 5;
				}
			}
		}

		// End the clipping
		DrawItem clipEnd = new DrawItem();
		clipEnd.clipped = true;
		ClipItem ce = new ClipItem();
		ce.addShape(clipEnd);
		host.addClipItem(ce);
		host.addItem(ce);

		// Draw footer label
		if (footerText != null) {

			// Calc box
			double fx = chartBounds.left;
			double fy = chartBounds.bottom();
			double fw = chartBounds.width;
			double fh = 24;

			// Calculate position of footer
			BaseRenderer fb = new BaseRenderer(fx, fy, fw, fh);
			// Without reserved space, the footer sits just below the last drawn item, at the next
			// row position.
			if (!drawFooter) {
				fy = gy;
				fb = new BaseRenderer(fx, fy, fw, fh);
			}

			// Draw the footer
			ClipItem fd = ChartStrings.layoutTextWrapped(renderer, fb, footerText, footerFont,
					0, 2, 12, null, null);
			host.addClipItem(fd);
		}

		return firstInteractiveVisible;
	}

	@Override
	public final boolean layoutPass(CanvasSink renderer, int selected) {

		int firstInteractive;

		// Without a search, check whether all items fit
		if ((searchMode == 0) && ((searchText == null) || searchText.isEmpty())) {

			firstInteractive = layoutItems(renderer, selected);

			// Items did not all fit: show the search box and lay out again
			if (pageEnd > 0) {
				searchVisible = true;
				searchMode = 2;
				host.clearSelection();
				firstInteractive = layoutItems(renderer, selected);

				if (hasOverflow) {
					host.clearSelection();
					firstInteractive = layoutItems(renderer, selected);
				}
			} else if (renderer.supportsAddInput() && !readOnly) {
				renderer.addInput(null, null);
			}
		} else {
			firstInteractive = layoutItems(renderer, selected);
		}

		// The result is true when some interactive item is among those drawn. That holds when it
		// comes before pageEnd, or when pageEnd is 0 because everything was drawn. The dual layout
		// always reports true.
		if (!usesPaging()) {
			if ((firstInteractive != -1) && ((firstInteractive < pageEnd) //
					|| (pageEnd == 0))) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Set the font size and row height from a named size. Also, adjust the cue size.
	 */
	@Override
	public final void setFontSize(String size) {

		fontSize = 12;
		rowHeight = 24;
		cellPadding = 18;

		// size must not be null, because equals is called on it. Any other name keeps the
		// defaults.
		if (size.equals("largest")) {
			fontSize = 18;
			rowHeight = 32;
			cellPadding = 24;
		}

		else if (size.equals("larger")) {
			fontSize = 14;
			rowHeight = 26;
			cellPadding = 20;
		}

		else if (size.equals("smaller")) {
			fontSize = 10;
			rowHeight = 20;
			cellPadding = 16;
		}

	}

	/**
	 * Helper function to calculate how long the longest string in this grid is. Used
	 * to pick a consistent column width.
	 * 
	 * @param renderer renderer used to measure the text
	 * @return returns length of the longest string.
	 */
	public final double measureMaxWidth(CanvasSink renderer) {
		double x = 0;
		for (DataColumn item : (List<DataColumn>) visibleItems) {
			String text = item.getLocalValue(null, item.metadata);
			// Blank labels are measured as one space. With no items the result is 0.
			if ((text == null) || (text.trim().length() == 0)) {
				text = " ";
			}
			double width = renderer.measureText(text, itemTextStyle).width;
			if (width > x) {
				x = width;
			}
		}
		return x;
	}

	/**
	 * Evaluate options and interfaces. Modify the layout if conditions are met.
	 */
	@Override
	public final void render() {
		super.render();

		// configure charts for touch interface
		if (host.host.touchScreen) {

			// Set interactive UI elements for tablets
			checkable = selectable = true;

			// On touch devices, a locked host or a true never_deselect option disables the
			// control.
			if (host.host.isLocked() || ((host.getOption("never_deselect") != null)
					&& ParamChecks.isTrueString(host.getOption("never_deselect")))) {
				disabled = true;
			}
		}

		// Decode the options - Tables
		int num_cols = 0;
		// num_cols is read only when the host has groups. Values outside 1 to 10, or ones that
		// fail to parse, leave columnCount as it was.
		if (host.hasGroups() && (host.getOption("num_cols") != null)) {
			num_cols = ParamChecks.parseIntOr(host.getOption("num_cols"), 0);
		}

		// Allow direct specification of the number of columns
		if ((num_cols >= 1) && (num_cols <= 10)) {
			columnCount = num_cols;
		}

		// Set the text style
		itemTextStyle = new TextStyle2(fontSize, new Color2("#484848"), null);
		// The gray text color applies only when the host is not enabled.
		if (host.isEnabled()) {
			itemTextStyle.color = host.getTextColor();
		}

	}

	/*
	 * Callback when data changed
	 */
	@Override
	public final void onDataChanged(ChartData data) {
		super.onDataChanged(data);

		// Give the host a reference to this layout
		if (usesPaging()) {
			host.dualLayout = this;
		}
	}
}

/*
 * Lays out and draws a row or column of clickable buttons, one per entry of getVisibleItems, and
 * turns clicks on them into row selections and filter expressions on the host's data model and
 * controller. render reads the host's string options into the style fields. layout calls render,
 * derives padding from the font's line height, measures labels into itemWidths and sizes
 * rowHeight2 and bounds. prepare clears the host's item lists, runs layout, then places each
 * button through drawButton, which adds a ClipItem to host.children. Hover state lives in
 * hoverItems, written by shouldSkip and processInput and read by drawButton. findPosition handles
 * a click and marks the control dirty so the next prepare redraws.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.HtmlLinkParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

public final class ButtonRowLayout extends SlicerControl
{
    /**
     * Columns currently under the pointer; drawButton uses membership for hover colours and shows
     * the hover label only when this list holds exactly one entry.
     */
    public ArrayList hoverItems = new ArrayList();

    /**
     * paddingX and paddingY are recomputed by layout from paddingLevel, and marginX and marginY
     * are reset to 4 there. buttonStyle is 1 for rectangles, 2 for pills with a radius of half the
     * height, and 0 for rounded corners with a radius of a fifth of the height.
     */
    public int paddingX, paddingY, buttonStyle, verticalGap, marginX, marginY;
    /**
     * Buttons in drawing order, filled by layout from getVisibleItems; drawButton and prepare
     * index it in parallel with itemWidths, and onDataChanged sets it to null.
     */
    public List items;
    public StrokeStyle borderStroke;
    public double horizontalGap, rowSize, maxExtent;
    /**
     * toggled flips on each click when the data model holds a single cell; exclusiveSelection is
     * set to true by every render call.
     */
    public boolean dirty, stacked, keepItems, toggled, uniformWidth, exclusiveSelection, collapsed, selectable, configured;
    public BaseRenderer customBounds;
    /**
     * Last object passed to shouldSkip, compared by reference to detect a hover change.
     */
    public Object currentValue;

	public Color2 fillColor;
	public Color2 borderLineColor;
	public boolean showBorder;
	public double borderWidth;
	/**
	 * 1 stacks the buttons vertically; any other value uses the horizontal path in layout and
	 * prepare.
	 */
	public int orientation;
	/**
	 * 0 leaves gaps between buttons, 1 joins them, and 2 joins them and draws separator lines
	 * between them.
	 */
	public int spaceBetween;
	/**
	 * 0 to 5, chosen by the "padding" option and turned into pixel padding by layout.
	 */
	public int paddingLevel;
	/**
	 * 0 left, 1 centre, 2 right; only the vertical layout in prepare reads it.
	 */
	public int horzAlignment;
	public Color2 fontColor;
	public Color2 hoverFillColor;
	public Color2 hoverFontColor;
	public Color2 hoverBorderLineColor;
	public Color2 selectedFillColor2;
	public Color2 selectedFontColor;
	public Color2 selectedBorderLineColor;
	/**
	 * One-based index of a button that is always drawn selected; 0 means none, and it is parsed
	 * from "selected_index".
	 */
	public int highlightIndex;
	/**
	 * One entry per element of items; measureLabels fills them with text sizes, and layout then
	 * overwrites the widths with button widths.
	 */
	public TextSize[] itemWidths;
	public double rowHeight2;
	/**
	 * Content size reported by createRenderer; layout may grow it when the buttons need more room
	 * than the host offers.
	 */
	public TextSize bounds;
	/**
	 * 1 for the "collapse" spacing option, where buttons keep their own widths; 0 spreads them
	 * over the available space.
	 */
	public int spacingMode;
	
	@Override
	public int findPosition(DrawItem change)
	{
		// Resolves the clicked draw item to the object it stands for; only a DataColumn leads to a
		// selection change below.
		Object source = this.host.resolveItem(change);
		if (change != null)
		{
			// link buttons are not handled as a selection
			String url = change.link;
			// drawButton stores a link button's target as JSON beginning with this prefix, so a
			// click on such a button returns -1 before any selection logic runs.
			if (url != null && url.startsWith("{\"link\""))
			{
				return -1;
			}
		}
		
		// Selection only changes when the controller exists and is interactive and the click
		// resolved to a column.
		if (change != null && this.host.host != null && source != null && source instanceof DataColumn && this.host.host.isInteractive())
		{
			DataColumn selected = (DataColumn)source;
			// Custom items are not backed by data-model selection, so the click only forces a
			// redraw.
			if (customItems != null)
			{
				dirty = true;
				this.host.setDirty(true);
				// Clearing the link keeps the clicked item from carrying a filter that is no
				// longer current.
				change.link = null;
			}
			else
			{
				this.host.dataModel.toggleRowSelection(selected);
				
				List filtered = this.host.dataModel.getSelectedRows();
				// In exclusive mode, once the model reports allSelected with more than one
				// selected row, every column except the clicked one is marked excluded, leaving
				// the clicked button as the only highlighted one.
				if (exclusiveSelection && this.host.dataModel.allSelected && filtered != null && filtered.size() > 1)
				{
					List cols = this.host.dataModel.columns;
					if (cols != null)
					{
						for (Object objColumn : cols)
						{
							DataColumn column = (DataColumn)objColumn;
							if (column != selected)
							{
								column.excluded = true;
							}
						}
					}
				}
				
				// When the toggle leaves nothing selected, the controller's default filter becomes
				// an IN condition on the first column, labelled with its display name or, if that
				// is null, its name.
				if (filtered == null || filtered.size() == 0)
				{
					List cols = this.host.dataModel.columns;
					if (cols != null && cols.size() > 0)
					{
						String columnLabel = ((DataColumn)this.host.dataModel.columns.get(0)).getDisplayName();
						if (columnLabel == null)
						{
							columnLabel = ((DataColumn)this.host.dataModel.columns.get(0)).name;
						}
						if (columnLabel != null)
						{
							Condition2 condition = new Condition2((DataColumn)this.host.dataModel.columns.get(0), columnLabel, "IN");
							condition.dataSourceId = this.host.dataModel.dataKey;
							condition.dataSourceName = this.host.dataModel.source;
							String filterValue = ChartStrings.combineFilters(ChartStrings.filterJson(condition, true), null);
							this.host.host.setDefaultFilter(filterValue);
						}
					}
				}
				
				dirty = true;
				this.host.setDirty(true);
				change.link = null;
				
				// With a single cell, each click flips toggled. Turning it off sets the filter
				// expression to "none" and clears the filter values. Turning it on applies the
				// column name as the only value and stores the matching filter JSON. Only this
				// interactive case returns 1.
				if (this.host.dataModel.getColumnCount() == 1 && this.host.dataModel.getRowCount() == 1)
				{
					toggled = !toggled;
					if (this.host.host.isInteractive())
					{
						if (!toggled)
						{
							this.host.filterExpression = "none";
							this.host.applyFilterValues(null, null, true);
						}
						else
						{
							ArrayList visibleValues = new ArrayList<>();
							visibleValues.add(this.host.dataModel.getColumn(0).name);
							this.host.applyFilterValues(visibleValues, null, true);
							
							String columnLabel = this.host.dataModel.getColumn(0).name;
							Condition2 condition = new Condition2(this.host.dataModel.getColumn(0), columnLabel, "IN");
							condition.values = visibleValues;
							condition.dataSourceId = this.host.dataModel.dataKey;
							condition.dataSourceName = this.host.dataModel.source;
							String filterValue = ChartStrings.filterJson(condition, false);
							this.host.filterExpression = ChartStrings.combineFilters(filterValue, null);
						}
						
						return 1;
					}
				}
				else if (!exclusiveSelection && (filtered == null || filtered.size() == 0))
				{
					String columnLabel = selected.name;
					Condition2 condition = new Condition2(selected, columnLabel, "IN");
					condition.dataSourceId = this.host.dataModel.dataKey;
					condition.dataSourceName = this.host.dataModel.source;
					String filterValue = ChartStrings.filterJson(condition, true);
					filterValue = ChartStrings.combineFilters(filterValue, null);
					change.link = filterValue;
					this.host.filterExpression = filterValue;
					this.host.removeOption("row_filter");
					this.host.removeOption("row_show_as_unfiltered");
					
					ChartController controller = this.host.host;
					if (controller.isInteractive())
					{
						// Falls back to "none" when combineFilters produced no expression.
						if (this.host.filterExpression != null)
						{
							controller.applyFilter(this.host.filterExpression);
						}
						else
						{
							controller.applyFilter("none");
						}
					}
				}
			}
		}
		
		return -1;
	}
	
	@Override
	public boolean hasSelectionFilter()
	{
		// A selection counts when the model is filtered or reports allSelected, or when the
		// single-cell toggle is on.
		if (host.dataModel != null)
		{
			if (host.dataModel.filtered
				|| host.dataModel.allSelected
				|| (host.dataModel.getRowCount() == 1 && host.dataModel.getColumnCount() == 1 && toggled))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public TextSize createRenderer(CanvasSink g2d)
	{
		// Starts from the host's size and lets layout grow it or replace it; returns null when the
		// host or its bounds are missing.
		if (host != null && host.getBounds() != null)
		{
			BaseRenderer b = this.host.getBounds();
			bounds = new TextSize(b.width, b.height);
			this.layout(g2d);
			return bounds;
		}
		return null;
	}
	
	@Override
	public BaseRenderer getBounds(CanvasSink g2d)
	{
		// Returns copies so callers can shrink the result with growWidth and growHeight without
		// changing the stored bounds.
		if (customBounds != null)
		{
			return customBounds.copy();
		}
		return this.host.bounds.copy();
	}
	
	@Override
	public List getVisibleItems()
	{
		// Custom items take precedence. In show-selected-only mode the result is a new list of
		// non-excluded columns, which stays empty unless the controller is interactive and a
		// selection exists. Otherwise the model's own column list is returned, not a copy.
		List visible = this.customItems;
		if (visible == null)
		{
			if (showSelectedOnly)
			{
				ArrayList selectedColumns = new ArrayList();
				visible = selectedColumns;
				boolean interactive = this.host.host.isInteractive();
				boolean hasSelection = hasSelectionFilter();
				if (interactive && hasSelection)
				{
					int count = this.host.dataModel.getColumnCount();
					for (int i = 0; i < count; ++i)
					{
						DataColumn column = this.host.dataModel.getColumn(i);
						if (!column.excluded)
						{
							selectedColumns.add(column);
						}
					}
				}
			}
			else
			{
				visible = this.host.dataModel.columns;
			}
		}
		
		return visible;
	}
	
	@Override
	public void hideHeaders()
	{
		this.headersHidden = true;
		headerHeight = 0;
	}
	
	@Override
	public void setBounds(BaseRenderer b)
	{
		// Passing null makes getBounds fall back to the host's bounds again.
		customBounds = b;
	}
	
	@Override
	public List getCustomItems()
	{
		return this.customItems;
	}
	
	@Override
	public boolean shouldSkip(OffsetScaleCanvas g, Object c)
	{
		// Hover items are cleared only when the hovered object changes; processInput then adds the
		// hovered column back, and that change also forces a skip and a redraw.
		boolean skip = super.shouldSkip(g, c);
		// Reference comparison, so hovering another object that is equal but not identical still
		// counts as a change.
		if (currentValue != c)
		{
			this.hoverItems.clear();
			currentValue = c;
			this.processInput(g, c);
			dirty = true;
			this.host.setDirty(true);
			skip = true;
		}
		
		return skip;
	}
	
	@Override
	public boolean processInput(CanvasSink g, Object change)
	{
		// A column is appended; null clears the hover set and, when hover labels are shown, the
		// labels too; any other object leaves the set unchanged. The result is always true.
		if (change != null && change instanceof DataColumn)
		{
			this.hoverItems.add((DataColumn)change);
		}
		else if (change == null)
		{
			this.hoverItems.clear();
			DataLabelRenderer labelBuilder3;
			if (showHoverLabel && (labelBuilder3 = this.host.dataLabels) != null)
			{
				labelBuilder3.clearLabels();
			}
		}
		
		return true;
	}
	
	@Override
	public void alignToHalfPixel(BaseRenderer bounds)
	{
		// Moves whole-pixel edges onto half pixels, in place. Example: left 10.0 and width 20.5
		// become left 10.5 and width 20.0, so the right edge stays at 30.5. Only the top is
		// shifted vertically; the height is left as it is.
		if (bounds.left % 1.0 == 0.0)
		{
			bounds.left += 0.5;
			if (bounds.width % 1.0 == 0.5)
			{
				bounds.width -= 0.5;
			}
		}
		
		if (bounds.top % 1.0 == 0.0)
		{
			bounds.top += 0.5;
		}
	}
	
	/**
	 * Sets every non-null entry's width to value, or adds value to it when additive is true; null
	 * entries are skipped.
	 */
	public static void applyWidths(TextSize[] widths, double value, boolean additive)
	{
		for (int i = 0; i < widths.length; i++)
		{
			if (widths[i] == null)
			{
				continue;
			}
			
			if (!additive)
			{
				widths[i].width = value;
			}
			else
			{
				widths[i].width += value;
			}
		}
	}
	
	/**
	 * Returns -1.0 when the array is empty or holds only nulls.
	 */
	public static double maxWidth(TextSize[] widths)
	{
		double max = -1.0;
		for (int i = 0; i < widths.length; i++)
		{
			if (widths[i] == null)
			{
				continue;
			}
			
			if (widths[i].width > max)
			{
				max = widths[i].width;
			}
		}
		
		return max;
	}
	
	public void drawButton(CanvasSink g, int btnNum, boolean makeHighlighted, BaseRenderer bounds, String label, boolean isVertical, String linkURL, String linkTarget)
	{
		// btnNum indexes items; btnBounds is the text area: the button rectangle widened by 2 and
		// then reduced by the padding through growWidth and growHeight.
		DataColumn col = (DataColumn)items.get(btnNum);
		BaseRenderer btnBounds = bounds.copy();
		btnBounds.width += 2.0;
		btnBounds.growWidth(-paddingX);
		btnBounds.growHeight(-paddingY);
		int shape = buttonStyle;
		Path2 path = null;
		// without space between the buttons only the first and last one get rounded corners
		if (spaceBetween == 2 || spaceBetween == 1)
		{
			// Uses the data model's visibleCount rather than items.size(), so both must agree for
			// the last button to be recognised.
			if (btnNum == 0 || btnNum == this.host.dataModel.visibleCount - 1)
			{
				if (shape != 1)
				{
					int corner = 0;
					if (isVertical)
					{
						corner = 3;
					}
					if (btnNum == this.host.dataModel.visibleCount - 1)
					{
						corner = isVertical ? 1 : 2;
					}
					if (shape == 2)
					{
						path = new Path2(bounds, (int)(bounds.height * 0.5), corner);
					}
					else if (shape == 0)
					{
						path = new Path2(bounds, (int)(bounds.height * 0.2), corner);
					}
					shape = -1;
				}
			}
			else
			{
				shape = 1;
			}
		}

		if (shape == 1)
		{
			path = new Path2(bounds);
		}
		else if (shape == 2)
		{
			path = new Path2((int)(bounds.height * 0.5), bounds);
		}
		else if (shape == 0)
		{
			path = new Path2((int)(bounds.height * 0.2), bounds);
		}

		DrawItem item;
		ClipItem clip;
		if (!makeHighlighted)
		{
			StrokeStyle stroke = borderStroke.copy();
			Fill fill = this.fillColor != null ? new Fill(this.fillColor) : null;
			// Hover colours replace the normal fill and border only where they are set; with no
			// fill set at all, the default fill is used.
			if (this.hoverItems != null
				&& this.hoverItems.contains(col))
			{
				fill = this.hoverFillColor != null ? new Fill(this.hoverFillColor) : fill;
				Color2 strokeColor = this.hoverBorderLineColor;
				if (strokeColor != null)
				{
					stroke.color = strokeColor;
				}
			}

			if (fill == null)
			{
				fill = new Fill(Color2.DEFAULT_FILL);
			}

			// With joined buttons each outline takes the fill colour and so disappears; the single
			// outline around the group comes from the back rectangle drawn in prepare.
			if (this.spaceBetween != 0)
			{
				stroke.color = fill.color;
			}

			item = new DrawItem(path, fill, showBorder ? stroke : null);
			item.markDirty();
			Color2 textColor = fill.color;
			// Text colour precedence, last one winning: white on a dark, non-transparent fill or
			// black otherwise, then the host's custom text colour, then fontColor, then the hover
			// font colour.
			textColor = textColor.alpha > 0 && ParamChecks.isDarkColor(textColor) ? Color2.WHITE : Color2.BLACK;
			if (this.host.hasCustomTextColor())
			{
				textColor = this.host.getCustomTextColor();
			}
			if (this.fontColor != null)
			{
				textColor = this.fontColor;
			}
			if (this.hoverItems != null
				&& this.hoverItems.contains(col)
				&& this.hoverFontColor != null)
			{
				textColor = this.hoverFontColor;
			}
			// itemFont is shared by all buttons, so its colour is set again for each unselected
			// button before layout.
			itemFont.color = textColor.copy();

			clip = ChartStrings.layoutTextWrapped(g, btnBounds, label, itemFont, 1, 1, itemFont.size, null, null);
		}
		else
		{
			// Selected buttons use selectedFillColor2 or else the accent colour, and
			// selectedFontColor or else a contrast colour computed from that fill; the copy of
			// itemFont keeps the shared font unchanged.
			Color2 buttonFill = accentColor.copy();
			buttonFill = this.selectedFillColor2 != null ? this.selectedFillColor2 : buttonFill;
			Color2 textColor = this.host.colorMapper.contrastFor(buttonFill);
			textColor = this.selectedFontColor != null ? this.selectedFontColor : textColor;

			TextStyle2 highlightStyle = itemFont.copy();
			highlightStyle.color = textColor;
			if (textColor.sameAs(Color2.WHITE))
			{
				highlightStyle.style = 6;
			}

			StrokeStyle stroke = borderStroke.copy();
			Color2 strokeColor = this.selectedBorderLineColor;
			if (strokeColor != null)
			{
				stroke.color = strokeColor;
			}

			if (this.spaceBetween != 0)
			{
				stroke.color = buttonFill;
			}

			item = new DrawItem(path, new Fill(buttonFill), showBorder ? stroke : null);
			item.markDirty();
			clip = ChartStrings.layoutTextWrapped(g, btnBounds, label, highlightStyle, 1, 1, itemFont.size, null, null);
		}
		
		// Shows the hover label only when exactly this column is hovered, anchored at the top
		// centre of the button, after clearing earlier labels and hover state.
		if (showHoverLabel
			&& this.hoverItems != null
			&& this.hoverItems.size() == 1
			&& this.hoverItems.contains(col))
		{
			DataLabelRenderer labelBuilder2 = this.host.dataLabels;
			if (labelBuilder2 != null)
			{
				labelBuilder2.clearLabels();
			}

			this.host.clearHover();
			Point2 linePos = new Point2(bounds.centerX(), bounds.top);
			this.host.labelAnchor = linePos;
			if (labelBuilder2 != null)
			{
				labelBuilder2.addTextLabel(g, col.getDisplayName(), linePos, 0, false);
			}
		}
		
		if (linkURL != null && linkURL.length() > 0)
		{
			// This JSON shape is what findPosition checks for to ignore clicks on link buttons;
			// the URL goes through escapeJson.
			String json = "{\"link\": {\"url\":\"" + ChartStrings.escapeJson(linkURL) + "\"";
			if (linkTarget != null && linkTarget.length() > 0)
			{
				json = json + ",\"target\":\"" + linkTarget + "\"";
			}
			json = json + "}}";
			item.link = json;
		}
		else
		{
			item.link = null;
		}

		clip.addShape(item);
		// The clip carries the column as its value.
		clip.value = col;
		this.host.children.add(clip);
	}

	@Override
	public void render()
	{
		// Only these five fields are reset on every call; any other field keeps its value from an
		// earlier call unless its option is present again.
		this.collapsed = true;
		this.exclusiveSelection = true;
		this.verticalGap = 8;
		this.showBorder = true;
		this.borderWidth = 2.0;
		if (this.host.hasOptions())
		{
			for (String key : (Set<String>)this.host.getOptionKeys())
			{
				String value = this.host.getOption(key);
				switch (key)
				{
					case "space_between":
						// Both no-space modes also set horizontalGap to 0; the default mode leaves
						// horizontalGap unchanged.
						if (value.toLowerCase().equals("no space"))
						{
							this.spaceBetween = 1;
							this.horizontalGap = 0.0;
						}
						else if (value.toLowerCase().equals("no space with line"))
						{
							this.spaceBetween = 2;
							this.horizontalGap = 0.0;
						}
						else
						{
							this.spaceBetween = 0;
						}
						break;
					case "spacing":
						if (value.toLowerCase().startsWith("collapse"))
						{
							this.spacingMode = 1;
						}
						else
						{
							this.spacingMode = 0;
						}
						break;
					case "orientation":
						if (value.toLowerCase().startsWith("vert"))
						{
							this.orientation = 1;
						}
						else
						{
							this.orientation = 0;
						}
						break;
					case "button_style":
						if (value.toLowerCase().startsWith("rectangle"))
						{
							this.buttonStyle = 1;
						}
						else if (value.toLowerCase().startsWith("pill"))
						{
							this.buttonStyle = 2;
						}
						else
						{
							this.buttonStyle = 0;
						}
						break;
					case "padding":
						// Nested checks map compact or small to 1, comfort or medium-small to 2,
						// comfort+ or medium-large to 3, large to 4, x-large to 5, and anything
						// else to 0.
						if (!value.toLowerCase().startsWith("compact") && !value.toLowerCase().startsWith("small"))
						{
							if (!value.toLowerCase().equals("comfort") && !value.toLowerCase().startsWith("medium-small"))
							{
								if (!value.toLowerCase().equals("comfort+") && !value.toLowerCase().startsWith("medium-large"))
								{
									if (value.toLowerCase().equals("large"))
									{
										this.paddingLevel = 4;
									}
									else if (value.toLowerCase().equals("x-large"))
									{
										this.paddingLevel = 5;
									}
									else
									{
										this.paddingLevel = 0;
									}
								}
								else
								{
									this.paddingLevel = 3;
								}
							}
							else
							{
								this.paddingLevel = 2;
							}
						}
						else
						{
							this.paddingLevel = 1;
						}
						break;
					case "btn_horz_alignment":
						if (value.equalsIgnoreCase("center"))
						{
							this.horzAlignment = 1;
						}
						else if (value.equalsIgnoreCase("right"))
						{
							this.horzAlignment = 2;
						}
						else
						{
							this.horzAlignment = 0;
						}
						break;
					case "btn_fill_color":
						this.fillColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_border_line_color":
						this.borderLineColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_hide_border":
						// This option can only turn borders off; the default of true is restored
						// at the start of each call.
						if (ParamChecks.isTrueString(value))
						{
							this.showBorder = false;
						}
						break;
					case "btn_border_width":
						// Widths starting with "thin" give 1, "medium thick" gives 3, "thick"
						// gives 4, and any other value gives 1.5; without the option the width
						// stays at the default of 2.0.
						if (value.toLowerCase().startsWith("thin"))
						{
							this.borderWidth = 1.0;
						}
						else if (value.toLowerCase().equals("medium thick"))
						{
							this.borderWidth = 3.0;
						}
						else if (value.toLowerCase().equals("thick"))
						{
							this.borderWidth = 4.0;
						}
						else
						{
							this.borderWidth = 1.5;
						}
						break;
					case "btn_font_color":
						this.fontColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_hover_fill_color":
						this.hoverFillColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_hover_font_color":
						this.hoverFontColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_hover_border_line_color":
						this.hoverBorderLineColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_selected_fill_color":
						this.selectedFillColor2 = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_selected_font_color":
						this.selectedFontColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "btn_selected_border_line_color":
						this.selectedBorderLineColor = this.host.colorMapper.parseColor(value, false);
						break;
					case "selected_index":
						// A value that does not parse gives 0, which means no forced selection.
						this.highlightIndex = ParamChecks.parseIntOr(value, 0);
				}
			}
		}

		// Spread spacing (mode 0) leaves buttons uncollapsed; collapse mode keeps collapsed true.
		this.collapsed = true;
		if (this.spacingMode == 0)
		{
			this.collapsed = false;
		}

		super.render();
		this.selectable = true;
		this.configured = true;
	}

	public TextSize[] measureLabels(CanvasSink g, List labels)
	{
		// One entry per label, in the same order. A null name is measured as a single space, and a
		// label with a link is measured by its parsed HTML text rather than its raw markup.
		TextSize[] widths = new TextSize[labels.size()];
		for (int i = 0; i < labels.size(); i++)
		{
			DataColumn column = (DataColumn)labels.get(i);
			String label = column.getDisplayName();
			if (label == null)
			{
				label = " ";
			}
			if (label.contains("<"))
			{
				HtmlLinkParser parser = new HtmlLinkParser(label);
				parser.parseLinks();
				if (parser.hasLink)
				{
					label = parser.html;
				}
			}

			widths[i] = g.measureText(label, itemFont);
		}

		return widths;
	}

	/**
	 * Sums the widths, or uses count times the widest one when uniformWidth is set, then adds
	 * padding on both sides of each button, gaps between buttons and both margins. Example: widths
	 * 40 and 60, paddingX 6, gap 4 and margin 4 give 100 + 24 + 4 + 8 = 136.
	 */
	public double totalLength(TextSize[] widths)
	{
		double len = 0.0;
		for (int i = 0; i < widths.length; i++)
		{
			if (widths[i] == null)
			{
				continue;
			}
			len += widths[i].width;
		}

		if (uniformWidth)
		{
			double max = maxWidth(widths);
			len = widths.length * max;
		}

		len += (widths.length * paddingX * 2);
		len += this.horizontalGap * (widths.length - 1);
		return len += marginX * 2;
	}

	@Override
	public void prepare(CanvasSink g)
	{
		// Clears the host's lists first so only this pass's items remain; layout then rebuilds
		// items and itemWidths.
		this.host.queuedItems.clear();
		this.host.children.clear();
		this.host.backgrounds.clear();
		this.layout(g);
		if (this.orientation == 1)
		{
			this.drawBackground(this.host.bounds.copy());

			int numItems = this.items.size();
			BaseRenderer viewBounds = this.getBounds(g).copy();
			boolean hasFilter = this.host.host.isInteractive();
			boolean hasSelection = hasSelectionFilter();
			// The full width, taken before the margins are removed, is used both to clamp buttons
			// and to align them.
			double maxBtnWidth = viewBounds.width;
			viewBounds.growWidth(-marginX);
			viewBounds.growHeight(-marginY);
			double startY = viewBounds.top - this.host.vertOffset;
			double btnX = viewBounds.left;
			double maxBtnWidth2 = maxBtnWidth;
			// Vertical layout gives every item the same width, so the first item's width serves
			// for alignment; with no items nothing is subtracted.
			maxBtnWidth2 -= this.itemWidths.length > 0 ? this.itemWidths[0].width : 0.0;
			// Example: width 200 and button width 120 leave 80, so right alignment shifts the
			// column by 80 and centre alignment by 40.
			if (this.horzAlignment == 2)
			{
				btnX += maxBtnWidth2;
			}
			else if (this.horzAlignment == 1)
			{
				btnX += maxBtnWidth2 / 2.0;
			}

			double btnY = startY;
			ClipItem clip = null;
			BaseRenderer btnBounds = null;
			for (int i = 0; i < numItems; ++i)
			{
				DataColumn col = (DataColumn)this.items.get(i);
				String lbl = col.getDisplayName();
				if (lbl == null
					|| lbl.trim().length() == 0)
				{
					lbl = " ";
				}

				String linkUrl = null;
				String linkTarget = null;
				if (lbl.contains("<"))
				{
					HtmlLinkParser parser = new HtmlLinkParser(lbl);
					parser.parseLinks();
					if (parser.hasLink)
					{
						linkUrl = parser.resolvedHref;
						linkTarget = parser.targetName;
						lbl = parser.html;
					}
				}

				double btnWidth = this.itemWidths[i].width;
				// -1.0 in a width entry means the width is unknown, so the label is measured again
				// here.
				if (btnWidth == -1.0)
				{
					btnWidth = g.measureText(lbl, itemFont).width;
				}

				btnBounds = new BaseRenderer(btnX, btnY, btnWidth, this.rowHeight2);
				boolean hasHilBtn = hasFilter && (hasSelection || customItems != null) && !col.excluded;
				// highlightIndex is one-based: 2 forces the second button (i == 1) to draw
				// selected. Otherwise a button is selected when the controller is interactive, a
				// selection or custom items exist, and its column is not excluded.
				boolean hasHil = this.highlightIndex > 0 && this.highlightIndex == i + 1 ? true : hasHilBtn;
				if (btnBounds.width > maxBtnWidth)
				{
					btnBounds.width = maxBtnWidth;
				}

				this.alignToHalfPixel(btnBounds);
				this.drawButton(g, i, hasHil, btnBounds, lbl, true, linkUrl, linkTarget);
				btnY = btnBounds.bottom();
				// In the no-space modes layout sets verticalGap to 0, so joined buttons touch.
				btnY += this.verticalGap;
			}

			// The back rectangle spans from startY to the final btnY with an invisible fill, so
			// only its border is drawn, as one outline around the joined buttons; its corner
			// radius follows the last button's height.
			if (this.spaceBetween != 0 && numItems > 0)
			{
				BaseRenderer backRectangle = new BaseRenderer(btnX, startY, this.itemWidths[0].width, btnY - startY);
				this.alignToHalfPixel(backRectangle);
				Path2 path = null;
				if (this.buttonStyle == 1)
				{
					path = new Path2(backRectangle);
				}
				else if (this.buttonStyle == 2)
				{
					path = new Path2((int)(btnBounds.height * 0.5), backRectangle);
				}
				else if (this.buttonStyle == 0)
				{
					path = new Path2((int)(btnBounds.height * 0.2), backRectangle);
				}

				Fill fill = new Fill(Color2.DEFAULT_FILL);
				fill.visible = false;
				DrawItem back = new DrawItem(path, fill, this.borderStroke);
				back.markDirty();
				clip = new ClipItem(back);
				this.host.children.add(clip);
			}

			// Separator lines sit one pixel above each button after the first, stepping by
			// rowHeight2, which matches the buttons because verticalGap is 0 here.
			if (this.spaceBetween == 2)
			{
				clip = new ClipItem();
				double lineY = startY - 1.0;
				for (int i = 0; i < numItems; ++i)
				{
					if (i > 0)
					{
						Path2 p = new Path2(btnX, lineY, btnX + this.itemWidths[i].width, lineY);
						DrawItem itemDraw = new DrawItem(p, null, this.borderStroke);
						clip.addShape(itemDraw);
					}

					lineY += this.rowHeight2;
				}
				this.host.children.add(clip);
			}
		}
		else
		{
			this.drawBackground(this.host.bounds.copy());

			int numItems = this.items.size();
			BaseRenderer viewBounds = this.getBounds(g).copy();
			boolean hasFilter = this.host.host.isInteractive();
			boolean hasSelection = hasSelectionFilter();
			double maxBtnWidth = viewBounds.width;
			viewBounds.growWidth(-marginX);
			viewBounds.growHeight(-marginY);
			double btnY = viewBounds.top;
			double startX = viewBounds.left + this.host.horzOffset;
			BaseRenderer btnBounds = null;
			double widthLeft = this.totalLength(this.itemWidths);
			double btnX = startX;
			for (int i = 0; i < numItems; ++i)
			{
				DataColumn col = (DataColumn)this.items.get(i);
				String lbl = col.getDisplayName();
				if (lbl == null
					|| lbl.trim().length() == 0)
				{
					lbl = " ";
				}

				String linkUrl = null;
				String linkTarget = null;
				if (lbl.contains("<"))
				{
					HtmlLinkParser parser = new HtmlLinkParser(lbl);
					parser.parseLinks();
					if (parser.hasLink)
					{
						linkUrl = parser.resolvedHref;
						linkTarget = parser.targetName;
						lbl = parser.html;
					}
				}

				double btnWidth = this.itemWidths[i].width;
				if (btnWidth == -1.0)
				{
					btnWidth = g.measureText(lbl, itemFont).width;
				}

				// Horizontal widths exclude padding, so it is added here; vertical widths already
				// include it from layout.
				btnBounds = new BaseRenderer(btnX, btnY, btnWidth + paddingX * 2, this.rowHeight2);
				boolean hasHilBtn = hasFilter && (hasSelection || customItems != null) && !col.excluded;
				boolean hasHil = this.highlightIndex > 0 && this.highlightIndex == i + 1 ? true : hasHilBtn;
				// In show-selected-only mode unselected buttons are skipped without advancing the
				// position, so no gap is left.
				if (showSelectedOnly && !hasHil)
				{
					continue;
				}

				if (btnBounds.width > maxBtnWidth)
				{
					btnBounds.width = maxBtnWidth;
				}

				this.alignToHalfPixel(btnBounds);
				this.drawButton(g, i, hasHil, btnBounds, lbl, false, linkUrl, linkTarget);
				// Stacked rows move down by the button height plus verticalGap; otherwise buttons
				// move right by their width plus horizontalGap.
				if (stacked)
				{
					btnY = btnBounds.bottom();
					btnY += this.verticalGap;
				}
				else
				{
					btnX = btnBounds.right();
					btnX += this.horizontalGap;
				}
			}

			// Unlike the vertical branch, the outline around joined buttons is drawn only when
			// borders are shown; its width is totalLength, which includes margins and gaps.
			if (this.spaceBetween != 0 && this.showBorder)
			{
				widthLeft = this.totalLength(this.itemWidths);
				BaseRenderer backRectangle = new BaseRenderer(startX, btnY, widthLeft, this.rowHeight2);
				this.alignToHalfPixel(backRectangle);
				Path2 path = null;
				if (this.buttonStyle == 1)
				{
					path = new Path2(backRectangle);
				}
				else if (this.buttonStyle == 2)
				{
					path = new Path2((int)(backRectangle.height * 0.5), backRectangle);
				}
				else if (this.buttonStyle == 0)
				{
					path = new Path2((int)(backRectangle.height * 0.2), backRectangle);
				}

				Fill fill = new Fill(Color2.DEFAULT_FILL);
				fill.visible = false;
				DrawItem back = new DrawItem(path, fill, this.borderStroke);
				back.markDirty();
				ClipItem clip = new ClipItem(back);
				this.host.children.add(clip);
			}

			if (this.spaceBetween == 2)
			{
				ClipItem clip = new ClipItem();
				for (int i = 0; i < numItems; ++i)
				{
					if (i > 0)
					{
						// Draws a vertical line one pixel left of each button after the first.
						// startX advances by width plus padding without any gap, since both
						// no-space modes set horizontalGap to 0; startX is no longer needed after
						// this loop.
						Path2 p = new Path2(startX - 1.0, btnY, startX - 1.0, btnY + this.rowHeight2);
						DrawItem itemDraw = new DrawItem(p, null, this.borderStroke);
						clip.addShape(itemDraw);
					}
					startX = this.itemWidths[i].width + paddingX * 2 + startX;
				}
				this.host.children.add(clip);
			}
		}

		this.host.refreshAfterUpdate();
	}
	
	public void drawBackground(BaseRenderer bounds)
	{
		// An unfilled, unstroked path over the whole host area, flagged as background and
		// registered both as a background and as an item.
		Path2 backPath = new Path2(bounds);
		DrawItem item = new DrawItem(backPath, null, null);
		item.background = true;
		ClipItem back = AppHelpers.newWrapper(item);
		this.host.addBackground(back);
		this.host.addItem(back);
	}
	
	@Override
	public void layout(CanvasSink g)
	{
		this.marginY = 4;
		this.marginX = 4;
		super.layout(g);
		// Padding is derived from the line height and truncated to int. Example: a line height of
		// 20 gives 10 by 5 for level 1, 8 by 8 for level 2, 14 by 12 for level 3, 16 for level 4,
		// 20 for level 5, and 10 by 10 otherwise.
		double textHeight = itemFont.computeLineHeight(g);
		if (this.paddingLevel == 1)
		{
			this.paddingX = (int)(textHeight * 0.5);
			this.paddingY = (int)(textHeight * 0.25);
		}
		else if (this.paddingLevel == 2)
		{
			this.paddingX = (int)(textHeight * 0.4);
			this.paddingY = this.paddingX;
		}
		else if (this.paddingLevel == 3)
		{
			this.paddingX = (int)(textHeight * 0.7);
			this.paddingY = (int)(textHeight * 0.6);
		}
		else if (this.paddingLevel == 4)
		{
			this.paddingX = (int)(textHeight * 0.8);
			this.paddingY = this.paddingX;
		}
		else if (this.paddingLevel == 5)
		{
			this.paddingX = (int)(textHeight * 1.0);
			this.paddingY = this.paddingX;
		}
		else
		{
			this.paddingX = (int)(textHeight * 0.5);
			this.paddingY = this.paddingX;
		}

		maxExtent = -1.0;
		if (this.host.hasCustomTextColor())
		{
			this.headerFont.color = this.host.getCustomTextColor();
			this.footerFont.color = this.host.getCustomTextColor();
		}

		String viewType = this.host.dataModel.viewType;
		if (viewType != null
			&& viewType.equals("ordered-column-list"))
		{
			int columnIndex = this.host.dataModel.indexOfName("ITEM");
			if (columnIndex != -1)
			{
				this.host.dataModel.recountVisibleColumns();
			}
		}

		if (!keepItems)
		{
			this.host.children.clear();
		}

		// render re-reads the options on every layout, so orientation, padding and colours must
		// not be changed between render and this point.
		this.render();
		if (this.orientation == 1)
		{
			// uniformWidth stays true afterwards, which also makes later horizontal layouts and
			// totalLength use equal widths.
			this.uniformWidth = true;
			this.borderStroke = new StrokeStyle(this.borderColor, this.borderWidth);
			if (this.host.hasLineColor())
			{
				this.borderStroke.color = this.host.getLineColor();
			}

			// An explicit border line colour replaces both the default border colour and the
			// host's line colour.
			if (borderLineColor != null)
			{
				this.borderStroke = new StrokeStyle(borderLineColor, this.borderWidth);
			}

			if (this.spaceBetween == 2
				|| this.spaceBetween == 1)
			{
				this.verticalGap = 0;
			}
			else
			{
				this.verticalGap = 8;
			}

			BaseRenderer viewBounds = this.getBounds(g);
			viewBounds.growWidth(-marginX);
			viewBounds.growHeight(-marginY);
			int numItems;
			this.items = this.getVisibleItems();
			numItems = this.items.size();
			this.itemWidths = measureLabels(g, this.items);
			double maxBtnWidth = viewBounds.width;
			this.rowHeight2 = itemFont.computeLineHeight(g) + paddingY * 2;
			double maxLabelSize = maxWidth(this.itemWidths) + paddingX * 2;
			// Every button gets the widest label's width plus padding. If that exceeds the
			// available width, widths are clamped to it and the row height doubles to two text
			// lines. Example: available 150, widest label 130 and padding 12 give 154 > 150, so
			// widths become 150.
			if (maxLabelSize > maxBtnWidth)
			{
				this.rowHeight2 = itemFont.computeLineHeight(g) * 2.0 + paddingY * 2;
				applyWidths(itemWidths, maxBtnWidth, false);
			}
			else
			{
				applyWidths(itemWidths, maxLabelSize, false);
			}

			double btnWidth = 0.0;
			// Spread mode shares the height among the buttons: height 300 with 4 buttons and a gap
			// of 8 gives (300 - 24) / 4 = 69, used only if it exceeds the text-based row height.
			if (this.spacingMode == 0)
			{
				double availableHeight = viewBounds.height - this.verticalGap * (numItems - 1);
				btnWidth = availableHeight / numItems;
			}

			if (btnWidth != 0.0
				&& btnWidth > this.rowHeight2)
			{
				this.rowHeight2 = btnWidth;
			}

			double totalRecHeight = marginY * 2;
			totalRecHeight += numItems * this.rowHeight2;
			totalRecHeight += this.verticalGap * (numItems - 1);
			// When the stacked buttons are taller than the reported bounds, the bounds are grown
			// to fit.
			if (this.bounds != null
				&& totalRecHeight > this.bounds.height)
			{
				this.bounds.height = totalRecHeight;
				this.bounds.width = this.host.bounds.width - 12.0;
			}
		}
		else
		{
			this.borderStroke = new StrokeStyle(this.borderColor, this.borderWidth);
			if (this.host.hasLineColor())
			{
				this.borderStroke.color = this.host.getLineColor();
			}

			if (borderLineColor != null)
			{
				this.borderStroke = new StrokeStyle(borderLineColor, this.borderWidth);
			}

			BaseRenderer viewBounds = this.getBounds(g);
			viewBounds.growWidth(-marginX);
			int numItems;
			this.items = this.getVisibleItems();
			numItems = this.items.size();
			this.itemWidths = measureLabels(g, this.items);
			double maxBtnWidth = viewBounds.width;
			this.rowHeight2 = itemFont.computeLineHeight(g) + paddingY * 2;
			double totalRecWidth = this.totalLength(this.itemWidths);
			// bounds is replaced here, so the size set by createRenderer only matters for the
			// vertical path.
			this.bounds = new TextSize(maxBtnWidth, viewBounds.height);
			double widthLeft = maxBtnWidth;
			// widthLeft becomes the spare width, negative when the buttons overflow; overflowing
			// content widens bounds instead.
			if (totalRecWidth > maxBtnWidth)
			{
				this.bounds.width = totalRecWidth;
				this.bounds.height -= 12.0;
				widthLeft -= totalRecWidth;
			}
			else
			{
				widthLeft -= totalRecWidth;
			}

			if (this.spacingMode == 0)
			{
				if (uniformWidth)
				{
					// Uniform spread gives each button an equal share of the width left after
					// padding, gaps and margins are removed.
					double itemWidth = this.bounds.width;
					double totalPadding = paddingX * 2 * numItems;
					totalPadding = (numItems - 1) * this.horizontalGap + totalPadding + marginX * 2;
					itemWidth -= totalPadding;
					itemWidth /= numItems;
					applyWidths(this.itemWidths, itemWidth, false);
				}
				else if (totalRecWidth < maxBtnWidth)
				{
					// Otherwise spare width is split evenly and added to each button: 300
					// available with 240 used by 3 buttons adds 20 to each.
					widthLeft /= numItems;
					applyWidths(this.itemWidths, widthLeft, true);
				}
			}
			else if (this.spacingMode == 1
				&& uniformWidth)
			{
				double maxLabelSize = maxWidth(this.itemWidths);
				applyWidths(this.itemWidths, maxLabelSize, false);
			}
		}

		// Cleared last, so any dirty flag set while laying out is dropped too.
		dirty = false;
		this.host.setDirty(false);
	}

	@Override
	public void onDataChanged(ChartData newData)
	{
		this.host.activeControl = this;
		String viewType = newData.viewType;
		if (viewType != null
			&& viewType.equals("ordered-column-list"))
		{
			int columnIndex1 = newData.indexOfName("ITEM");
			if (columnIndex1 != -1)
			{
				newData.recountVisibleColumns();
			}
		}
		// Dropping items makes the next layout rebuild it from getVisibleItems.
		this.items = null;
	}

	@Override
	public void releaseData(ChartData oldData)
	{
		super.releaseData(oldData);
	}

	@Override
	public void setup(String parameterNames, String parameterValues, long taskNum, long rowCount, long tableRowCount, CanvasSink g2d)
	{
	}

	@Override
	public void setFontSize(String size)
	{
		// Any size other than the three names keeps 12 and 23; size must not be null, since equals
		// is called on it.
		fontSize = 12.0;
		rowSize = 23.0;
		if (size.equals("largest"))
		{
			fontSize = 18.0;
			rowSize = 32.0;
		}
		else
		{
			if (size.equals("larger"))
			{
				fontSize = 14.0;
				rowSize = 26.0;
				return;
			}
			if (size.equals("smaller"))
			{
				fontSize = 10.0;
				rowSize = 20.0;
			}
		}
	}
	
}

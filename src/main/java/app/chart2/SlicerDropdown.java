/*
 * Builds a dropdown slicer inside the host view: render reads the host's options into layout
 * fields and preselects rows, and draw lays out label, header, selector box and footer from those
 * fields. When the canvas supports a native selector, draw hands it every option label
 * (placeholder first) and the selected labels; otherwise it draws a bordered box with a chevron
 * and a summary of the selection. Values picked in the dropdown come back through matchesAny,
 * which maps them to rows through indexByName, filled during draw. Because draw calls render
 * first, options are reapplied on every draw.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.Condition2;
import app.data.DataColumn;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.CFTheme;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import unnamed.TextMathUtils;

public final class SlicerDropdown extends ChartItem {

	/**
	 * Rows currently chosen in the dropdown; the first entry feeds selection events and the filter
	 * built when the selection is cleared.
	 */
	public ArrayList<DataColumn> selectedItems;
	/**
	 * 1 puts the label left of the dropdown and 0 puts it above; set from dropdown_label_pos.
	 */
	public int labelPos;
	public String labelText;
	public String footerText;
	public String headerText;
	public double inset;
	public double topMargin;
	public TextStyle2 headerFont;
	/**
	 * 10 is top, 11 middle and 12 bottom, set from dropdown_vert_align.
	 */
	public int verticalAlign = 10;
	public BaseRenderer selectorRect;
	public TextStyle2 footerFont;
	/**
	 * Set from allow_multi_select; also the value reported by enabled().
	 */
	public boolean multiSelect;
	public String defaultSelectText;
	/**
	 * Flipped by findPosition on each click in a one-row, one-column model, and forced on when
	 * render or applySelection finds a single selectable row.
	 */
	public boolean singleFilterMode;
	/**
	 * Maps each shown option text to its row, with the text formatted when showPlaceholder is set,
	 * so matchesAny can turn picked strings back into rows.
	 */
	public HashMap<String, DataColumn> indexByName;
	public TextStyle2 labelFont;
	/**
	 * True when the first row's data type is numeric; labels then go through formatValue wherever
	 * they are shown or compared.
	 */
	public boolean showPlaceholder;
	public FormatOptions fmtOptions;

	@Override
	public final boolean enabled() {
		return multiSelect;
	}

	@Override
	public final void setup(String option, String value, long paramLong1, long paramLong2, long paramLong3, CanvasSink sink) {
	}

	@Override
	public final void onAttach() {
		// Registers an empty selector at attach time, only when the canvas can host one.
		CanvasSink sink = host.canvas;
		if (sink != null && sink.supportsAddSelector()) {
			host.canvas.addSelector(null, null, null, false, null);
		}
	}

	@Override
	public final void onDataChanged(ChartData data) {
		String type = data.viewType;
		// Item labels are applied before caches are reset so the reset sees the relabelled rows.
		if (type != null && type.equals("ordered-column-list") && data.indexOfName("ITEM") != -1) {
			data.applyItemLabels();
		}
		data.resetCachedValues();
		// Cleared first so an empty row list leaves numeric formatting off.
		showPlaceholder = false;
		List rows = data.rows;
		if (rows != null && rows.size() > 0) {
			DataColumn row = (DataColumn) data.rows.get(0);
			showPlaceholder = ParamChecks.isNumericType(row.dataType);
		}
	}

	@Override
	public final boolean processInput(CanvasSink paramCanvasSink, Object paramObject) {
		return false;
	}

	@Override
	public final int findPosition(DrawItem paramDrawItem) {
		// Stays -1 unless the filter toggle below runs, in which case 1 is returned.
		int handled = -1;
		// Clicks are only handled when the model is a single row by a single column and the
		// controller uses the native card bus.
		if (host.dataModel.getRowCount() == 1 && host.dataModel.getColumnCount() == 1) {
			Object resolved = host.resolveItem(paramDrawItem);
			if (paramDrawItem != null) {
				ChartController controller = host.host;
				if (controller == null || resolved == null) {
					return -1;
				}
				if (resolved instanceof DataColumn && controller.usesNativeCardBus()) {
					DataColumn column = (DataColumn) resolved;
					host.dataModel.toggleRowSelection(column);
					// In single-select mode, with all rows selected and more than one name, every
					// row except the clicked one is flagged.
					if (!multiSelect) {
						ChartData data = host.dataModel;
						if (data.allSelected) {
							List names = data.copyNames();
							if (names != null && names.size() > 1) {
								List rows = host.dataModel.rows;
								if (rows != null) {
									for (Object rowObj : rows) {
										DataColumn row = (DataColumn) rowObj;
										if (row != column) {
											row.flagged = true;
										}
									}
								}
							}
						}
					}
					host.onEnabledChanged(true);
					paramDrawItem.filter = null;
					if (host.dataModel.getRowCount() == 1 && host.dataModel.getColumnCount() == 1) {
						// XOR with true flips the flag: turning it off clears the filter rows and
						// sets the theme to "none", turning it on filters to row 0's name.
						singleFilterMode ^= true;
						if (host.host.usesNativeCardBus()) {
							if (!singleFilterMode) {
								GraphView owner = host;
								owner.theme = "none";
								owner.applyFilterRows(null, null, true);
							} else {
								ArrayList values = new ArrayList();
								values.add(host.dataModel.getRow(0).name);
								host.applyFilterRows(values, null, true);
								String title = host.dataModel.getRow(0).title;
								// Builds an IN condition on row 0 whose combined filter JSON
								// becomes the host theme.
								Condition2 condition = new Condition2(host.dataModel.getRow(0), title, "IN");
								condition.values = values;
								ChartData data = host.dataModel;
								condition.tag = data.filterGroup;
								condition.flagged = data.timeSeries;
								String filterJson = ChartStrings.filterJson(condition, false);
								String merged = ChartStrings.combineFilters(filterJson, null);
								host.theme = merged;
							}
							handled = 1;
						}
					}
				}
			}
		}
		return handled;
	}

	@Override
	public final boolean matchesAny(String[] values) {
		String defaultLabel = host.localize("SLICER_SELECT");
		// The placeholder is defaultSelectText when set, else the localized SLICER_SELECT string.
		String expected = (defaultSelectText != null) ? defaultSelectText : defaultLabel;
		// A real pick is any non-empty array other than the placeholder alone; for example
		// ["North","South"] selects two rows, while [placeholder] or an empty array takes the
		// clearing branch.
		if (values != null && values.length != 0 && (values.length != 1 || !values[0].equals(expected))) {
			ChartData data = host.dataModel;
			if (data != null && data.getRowCount() > 0) {
				selectedItems = new ArrayList<>();
				for (int i = 0; i < values.length; i++) {
					// Names missing from indexByName add null entries; they stay in the list but
					// are skipped when toggling selection.
					DataColumn match = (DataColumn) indexByName.get(values[i]);
					selectedItems.add(match);
				}
				// Selection is cleared before toggling so only the picked rows end up toggled.
				host.dataModel.clearRowSelection();
				for (DataColumn item : selectedItems) {
					if (item == null) {
						continue;
					}
					host.dataModel.toggleRowSelection(item);
				}
				if (selectedItems.size() > 0) {
					DataColumn first = (DataColumn) selectedItems.get(0);
					DrawItem drawItem = new DrawItem((Path2) null, (Fill) null, (StrokeStyle) null);
					drawItem.item = first;
					drawItem.source = host;
					host.setFillColor(first);
					// The first picked row is reported to the controller as a selection through a
					// draw item with no shape.
					host.host.handleSelection(drawItem);
				}
			}
		} else {
			// Clearing only acts if something was selected; it clears row selection and drops the
			// unfiltered option.
			if (selectedItems != null && selectedItems.size() > 0) {
				host.dataModel.clearRowSelection();
				host.removeOption("row_show_as_unfiltered");
				// The display name is preferred, with the title used when it is null, to label the
				// IN condition on the previously selected first row.
				String itemName = ((DataColumn) selectedItems.get(0)).getDisplayName();
				if (itemName == null) {
					itemName = ((DataColumn) selectedItems.get(0)).title;
				}
				if (itemName != null) {
					Condition2 condition = new Condition2((DataColumn) selectedItems.get(0), itemName, "IN");
					ChartData data = host.dataModel;
					condition.tag = data.filterGroup;
					condition.flagged = data.timeSeries;
					String filterJson = ChartStrings.filterJson(condition, true);
					filterJson = ChartStrings.combineFilters(filterJson, null);
					// The combined filter JSON is passed to the controller as an override.
					host.host.applyFilterOverride(filterJson);
				}
				DrawItem drawItem = new DrawItem((Path2) null, (Fill) null, (StrokeStyle) null);
				drawItem.item = selectedItems.get(0);
				drawItem.source = host;
				host.setFillColor(null);
				host.host.handleSelection(drawItem);
				// Reset so a second clear does nothing until a new selection is made.
				selectedItems = null;
			}
		}
		// True is returned on every path.
		return true;
	}

	@Override
	public final void render() {
		ChartData data;
		// A single row that is all-selected with no filter groups counts as single-filter mode
		// with that row preselected.
		if (host.dataModel.rows.size() == 1 && (data = host.dataModel).allSelected && data.filterGroupCount == 0) {
			singleFilterMode = true;
			selectedItems = new ArrayList<>();
			DataColumn row = host.dataModel.getRow(0);
			selectedItems.add(row);
		} else {
			data = host.dataModel;
			if (data.allSelected) {
				// Otherwise the current selection is taken from the model only when it reports
				// allSelected.
				selectedItems = data.getSelectedRows();
			}
		}
		if (host.hasOptions()) {
			for (String key : (Set<String>) host.getOptionKeys()) {
				String val = host.getOption(key);

				switch (key) {
					case "default_values":
						// Defaults apply only with a drill handler and when nothing is selected
						// yet, so they never override an existing pick.
						if (host.host.hasDrillHandler() && (selectedItems == null || selectedItems.size() == 0)) {
							ArrayList<String> defaults = new ArrayList<>();
							List listVals = host.getListOption(key);
							if (listVals != null) {
								for (Object obj : listVals) {
									String str = (String) obj;
									if (showPlaceholder) {
										str = formatValue(str);
									}
									defaults.add(str);
								}
								applySelection(defaults);
							}
						}
						break;
					case "dropdown_label_pos":
						if (val.equalsIgnoreCase("left")) {
							labelPos = 1;
						} else {
							labelPos = 0;
						}
						break;
					case "dropdown_label_text":
						labelText = val;
						break;
					case "row_filter":
						if (val != null && !val.equals("none")) {
							ArrayList<String> parsed = ChartStrings.parseFilterValues(val);
							String operator = ChartStrings.extractOperand(val);
							if (operator != null) operator = operator.toUpperCase();
							ChartStrings.extractColumnType(val);
							String field = ChartStrings.extractColumn(val);
							// Only an IN filter on the column matching the model's label
							// preselects rows.
							if (operator != null && operator.equals("IN") && field != null && field.equals(host.dataModel.label)) {
								applySelection(parsed);
							}
						}
						break;
					case "allow_multi_select":
						multiSelect = ParamChecks.isTrueString(val);
						break;
					case "default_select_text":
						defaultSelectText = val;
						break;
					case "dropdown_vert_align":
						if (val.equalsIgnoreCase("middle")) {
							verticalAlign = 11;
						} else if (val.equalsIgnoreCase("bottom")) {
							verticalAlign = 12;
						} else {
							verticalAlign = 10;
						}
						break;
					case "footer_text":
						footerText = val;
						break;
					case "header_text":
						headerText = val;
						break;
					case "default_value":
						if (host.host.hasDrillHandler() && (selectedItems == null || selectedItems.size() == 0)) {
							ArrayList<String> selected = new ArrayList<>();
							if (showPlaceholder) {
								val = formatValue(val);
							}
							selected.add(val);
							applySelection(selected);
						}
						break;
				}
			}
		}
		// These two options are removed after one pass so they take effect once; default_values
		// stays.
		host.removeOption("row_filter");
		host.removeOption("default_value");
	}

	/**
	 * Formats a raw label as a number with abbreviation off, using the host's number formatter or
	 * a fresh FormatOptions when the host has none, cached in fmtOptions. Text is parsed with
	 * ParamChecks.parseDoubleOr using 0.0 as the fallback.
	 */
	public final String formatValue(String raw) {
		if (fmtOptions == null) {
			fmtOptions = host.numberFormatter;
		}
		if (fmtOptions == null) {
			fmtOptions = new FormatOptions();
		}
		fmtOptions.setAutoAbbreviate(false);
		double value = ParamChecks.parseDoubleOr(raw, 0.0);
		return fmtOptions.formatNumber(value);
	}

	/**
	 * Compares each row's display label, formatted when showPlaceholder is set, against the given
	 * strings. Matching rows get setRowSelected(row, false) and lose their flag, and others get
	 * true. Only the first match is recorded in selectedItems, and only when it was empty.
	 */
	public final void applySelection(ArrayList<String> values) {
		List rows = host.dataModel.rows;
		for (Object rowObj : rows) {
			DataColumn row = (DataColumn) rowObj;
			String label = row.getDisplayName();
			if (showPlaceholder) {
				label = formatValue(label);
			}
			boolean match = false;
			for (String val : values) {
				if (val.equals(label)) {
					match = true;
					break;
				}
			}
			if (match) {
				host.dataModel.setRowSelected(row, false);
				row.flagged = false;
				if (host.dataModel.getRowCount() == 1 && host.dataModel.getColumnCount() == 1) {
					singleFilterMode = true;
				}
				if (selectedItems == null || selectedItems.size() == 0) {
					selectedItems = new ArrayList<>();
					selectedItems.add(row);
				}
			} else {
				host.dataModel.setRowSelected(row, true);
			}
		}
	}

	@Override
	public final void draw(CanvasSink paramCanvasSink) {
		// The host's text size hint, when present, shifts the area down and shortens it by the
		// hint's height.
		BaseRenderer bounds = host.resolveRef();
		TextSize textSizeHint = host.textSizeHint;
		if (textSizeHint != null) {
			bounds.top += textSizeHint.height;
			bounds.height -= textSizeHint.height;
		}
		// render runs before layout so options and the preselection are current.
		render();
		if (host != null) {
			ChartData dataModel = host.dataModel;
			if (dataModel != null && dataModel.getRowCount() > 0) {
				DataColumn row;
				ArrayList forms = new ArrayList();
				ArrayList selectedForms = new ArrayList();
				row = host.dataModel.firstVisibleRow();
				String text;
				// The placeholder is always the first option, ahead of the row labels.
				if (defaultSelectText != null) {
					forms.add(defaultSelectText);
				} else {
					text = host.localize("SLICER_SELECT");
					forms.add(text);
				}
				while (row != null) {
					// Grouped rows are skipped and get no option or index entry.
					if (row.grouped) {
						row = host.dataModel.nextVisibleRow(row);
					} else {
						text = row.getDisplayName();
						if (showPlaceholder) {
							text = formatValue(text);
						}
						forms.add(text);
						indexByName.put(text, row);
						row = host.dataModel.nextVisibleRow(row);
					}
				}
				ChartData dataModel2 = host.dataModel;
				if (dataModel2.allSelected) {
					ArrayList<DataColumn> rows = (ArrayList<DataColumn>) dataModel2.getSelectedRows();
					for (DataColumn selected : rows) {
						String label = selected.getDisplayName();
						if (showPlaceholder) {
							label = formatValue(label);
						}
						selectedForms.add(label);
					}
				}
				String[] selectedArray = (String[]) selectedForms.toArray(new String[selectedForms.size()]);
				String[] allArray = (String[]) forms.toArray(new String[forms.size()]);
				// With a drill handler, fixed header and footer fonts replace any styling and
				// margins are zeroed.
				if (host.host.hasDrillHandler()) {
					headerFont = new TextStyle2(14.0d, getDefaultColor(), null);
					headerFont.style = 6;
					footerFont = new TextStyle2(12.0d, getDefaultColor(), null);
					topMargin = 0.0d;
					inset = 0.0d;
				}
				// Nothing is laid out unless the area is taller than 20 (click-enabled controller)
				// or 35.
				int minHeight = host.host.clickEnabled ? 20 : 35;

				if (bounds.height > minHeight) {
					String label = labelText;
					TextStyle2 style = labelFont;
					double labelHeight;
					double labelWidth;
					if (label != null) {
						// The label height comes from measuring "A", so it does not vary with the
						// label's content.
						labelHeight = paramCanvasSink.measureText("A", style).height;
						labelWidth = paramCanvasSink.measureText(labelText, style).width;
					} else {
						labelWidth = 0.0;
						labelHeight = 0.0;
					}
					double labelY = bounds.top + topMargin;
					double labelX = bounds.left + inset;
					double locWidth = bounds.width - inset * 2.0D;
					double locX;
					double locY;
					if (host.host.hasDrillHandler()) {
						String paramText = headerText;
						if (paramText != null) {
							BaseRenderer box = new BaseRenderer(bounds.left, bounds.top, bounds.width, 24.0D);
							ClipItem headerItem = ChartStrings.layoutTextWrapped(paramCanvasSink, box, paramText, headerFont, 0, 0, 14.0D, null, null);
							host.addClipItem(headerItem);
							locY = labelY + 24.0D;
						} else {
							locY = labelY;
						}
						locX = labelX;
					} else {
						locY = labelY;
						if (verticalAlign == 10) {
							if (labelPos == 0 && labelText != null) {
								locY = labelY + labelHeight + 5.0D;
							}
						} else if (verticalAlign == 11) {
							if (labelPos != 0 || labelText == null) {
								// Middle alignment centres the 32-high box, or the label, gap and
								// box together: with top 0, height 100 and label height 14, labelY
								// = 50 - 51/2 = 24.5 and the box starts at 43.5.
								labelY = bounds.height / 2.0D + bounds.top - 16.0D;
								locY = labelY;
							} else {
								labelY = bounds.height / 2.0D + bounds.top - (32.0D + labelHeight + 5.0D) / 2.0D;
								locY = labelY + labelHeight + 5.0D;
							}
						} else if (verticalAlign == 12) {
							// Bottom alignment puts the box topMargin plus 32 above the bottom,
							// with an above label 5 units higher still.
							locY = bounds.bottom() - (topMargin + 32.0D);
							if (labelPos == 0 && labelText != null) {
								labelY = locY - (labelHeight + 5.0D);
							} else if (labelText != null) {
								labelY = locY;
							}
						}

						// A label on the left takes room from the dropdown, which keeps a minimum width.
						if (labelPos == 1) {
							// For example, width 200 and label 60 gives a 130-wide box at labelX +
							// 70; a 150 label exceeds 200, so it shrinks to 120 and the box is 70
							// wide at labelX + 130.
							if (labelWidth + 80.0D > locWidth) {
								labelWidth = locWidth - 80.0D;
								locWidth = 70.0D;
							} else {
								locWidth -= labelWidth + 10.0D;
							}
							locX = labelX + labelWidth + 10.0D;
						} else {
							locX = labelX;
						}
					}

					double boxHeight = 32.0D;
					selectorRect = new BaseRenderer(locX, locY, locWidth, boxHeight);
					TextStyle2 textFont = style.copy();
					if (host.hasTextColor()) {
						textFont.color = host.getTextColor();
					}

					// A native selector gets the box rectangle, all options, the selected labels,
					// the multi-select flag and the host's selection style.
					if (paramCanvasSink.supportsAddSelector()) {
						CFTheme highlight = host.getSelectionStyle();
						paramCanvasSink.addSelector(selectorRect, allArray, selectedArray, multiSelect, highlight);
					} else {
						ClipItem boxItem = new ClipItem();
						selectorRect.width -= 1.0D;
						Path2 borderPath = new Path2(3, selectorRect);
						// Light grey border, replaced by the host's default text color when a
						// header style is set.
						Color2 border = new Color2(204, 204, 204);
						StrokeStyle borderStroke = new StrokeStyle(border, 1.0D);
						if (host.hasHeaderStyle()) {
							Color2 defaultText = host.getDefaultTextColor();
							borderStroke.color = defaultText;
						}
						boxItem.addShape(new DrawItem(borderPath, null, borderStroke));
						// The chevron is an open three-point path starting 22 left of the right
						// edge, one above centre, going down and right 4, then up to the base at 7
						// across.
						double iconBase = selectorRect.centerY() - 1.0D;
						double iconLeft = selectorRect.right() - 22.0D;
						ArrayList iconSegs = new ArrayList();
						iconSegs.add(new PathSegment(0, iconLeft, iconBase));
						iconSegs.add(new PathSegment(1, iconLeft + 4.0D, iconBase + 4.0D));
						iconSegs.add(new PathSegment(1, iconLeft + 7.0D, iconBase));
						Path2 iconPath = new Path2();
						iconPath.bounds = null;
						iconPath.segments = iconSegs;
						iconPath.open = true;
						Color2 iconColor = Color2.CHARCOAL;
						StrokeStyle iconStroke = new StrokeStyle(iconColor, 1.0D);
						if (host.hasHeaderStyle()) {
							iconStroke.color = host.getDefaultTextColor();
						}
						boxItem.addShape(new DrawItem(iconPath, null, iconStroke));
						host.children.add(boxItem);
						// The text area starts 10 in from the left and is 30 narrower, leaving
						// room for the chevron.
						BaseRenderer textBox = selectorRect.copy();
						textBox.left += 10.0D;
						textBox.width -= 30.0D;
						ClipItem labelClip;
						if (selectedArray != null && selectedArray.length > 0) {
							String textValue;
							if (!multiSelect) {
								textValue = selectedArray[0];
							} else {
								int length = selectedArray.length;
								// Multi-select starts with a "+" count as the fallback, then grows
								// a comma-joined list with the remaining count appended, keeping
								// each candidate only while it fits the text width.
								textValue = TextMathUtils.concatInt("+", length);
								String combined = selectedArray[0];
								int remaining = length - 1;
								String candidate = remaining > 0 ? AppHelpers.concatWithInt(combined, " +", remaining) : combined;
								int i = 0;
								// Append selected values while the summary still fits the box.
								while (i < selectedArray.length && paramCanvasSink.measureText(candidate, textFont).width < textBox.width) {
									i++;
									textValue = candidate;
									if (i < selectedArray.length) {
										combined = TextMathUtils.concat(combined, ", ", selectedArray[i]);
										if (--remaining > 0) {
											candidate = AppHelpers.concatWithInt(combined, "   +", remaining);
										} else {
											candidate = combined;
										}
									}
								}
							}
							labelClip = ChartStrings.layoutTextWrapped(paramCanvasSink, textBox, textValue, textFont, 0, 1, textFont.size, null, null);
						} else {
							// With nothing selected the box shows defaultSelectText, or the
							// localized placeholder when it is null.
							String placeholder = host.localize("SLICER_SELECT");
							String dropdown = defaultSelectText;
							labelClip = ChartStrings.layoutTextWrapped(paramCanvasSink, textBox, dropdown == null ? placeholder : dropdown, textFont, 0, 1, textFont.size, null, null);
						}
						host.children.add(labelClip);
					}

					if (footerText != null) {
						// The footer sits in a 24-high strip directly below the box, spanning the
						// full width.
						BaseRenderer frame = new BaseRenderer(bounds.left, selectorRect.bottom(), bounds.width, 24.0D);
						ClipItem footerClip = ChartStrings.layoutTextWrapped(paramCanvasSink, frame, footerText, footerFont, 0, 2, 12.0D, null, null);
						host.addClipItem(footerClip);
					}

					String lblText = labelText;
					if (lblText != null) {
						if (labelPos == 0) {
							// An above label is as wide as the box and as tall as the measured
							// label height; a left label is its measured width plus one and as
							// tall as the box.
							BaseRenderer labelBox = new BaseRenderer(labelX, labelY, selectorRect.width, labelHeight);
							ClipItem labelClip = ChartStrings.layoutTextWrapped(paramCanvasSink, labelBox, lblText, textFont, 0, 1, textFont.size, null, null);
							host.children.add(labelClip);
						} else {
							BaseRenderer labelBox = new BaseRenderer(labelX, labelY, labelWidth + 1.0D, 32.0D);
							ClipItem labelClip = ChartStrings.layoutTextWrapped(paramCanvasSink, labelBox, lblText, textFont, 0, 1, textFont.size, null, null);
							host.children.add(labelClip);
						}
					}
				}
			}
		}
		// Runs after every draw, whether or not anything was laid out.
		host.onEnabledChanged(false);
	}

}

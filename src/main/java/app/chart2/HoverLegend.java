/*
 * Draws a hover legend panel. When nothing is hovered it shows a summary: a total, minimum,
 * maximum, average or, for funnel charts, the overall conversion. When an element is hovered it
 * shows that element's label, value and percentages. attachCanvas, called from drawItems while
 * visible is set, works out total and the summary value, stores the summary clip in content and
 * clears visible. onDraw then throws away the previous hover output and keeps content, or drops it
 * for short or centred frames. It appends a new clip for the hovered item. addPercentLine draws
 * each percentage with its sign in the smaller style, and release drops every reference.
 */
package app.chart2;

import app.data.TreeNode;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.TextLine;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HoverLegend extends ChartComponent {

	/**
	 * Read from the "hide_hvr_pct_val" option; when true onDraw draws no percentage lines at all.
	 */
	public boolean hidePercent;
	public String titleText;
	/**
	 * Summary clip built by attachCanvas; onDraw takes it out before disposing children so it
	 * survives, then puts it back.
	 */
	public ClipItem content;
	public List extraOptions;
	public boolean centered;
	public double centerWidth;
	public boolean fontSizeSet;
	/**
	 * Side or size of the hover marker; onDraw raises it to 13 for chart types 23 and 28, and
	 * nothing here sets it back.
	 */
	public int markerSize = 10;
	/**
	 * Denominator for hover percentages; zero turns the percentage line off. It is negative when
	 * every value in the series is negative.
	 */
	public double total = 0.0;
	public int otherRowCount = 12;
	/**
	 * 0 total, 1 none, 2 minimum, 3 maximum, 4 average, taken from "hvr_legend_title_value"; mode
	 * 1 also hides the separator line.
	 */
	public int titleMode = 0;
	public int offsetX = 0;
	public int widthInset = 0;
	public int offsetY = 0;
	/**
	 * Distance below the top where the separator and the hover block start; a title wrapping onto
	 * extra lines pushes it down, and short frames set it to 0.
	 */
	public int valueOffset = 80;
	public GraphView chart;
	public TextStyle2 titleStyle;
	public TextStyle2 valueStyle;
	public TextStyle2 smallStyle;
	public StrokeStyle lineStroke;

	public HoverLegend(ChartController controller, GraphView chart) {
		super(controller, "totalLeg");
		this.chart = chart;
		// Title and value start at 18 and small text at 14; attachCanvas refreshes all three
		// colours from the chart on every rebuild.
		this.titleStyle = new TextStyle2(18.0, chart.getTextColor(), (String) null);
		this.valueStyle = new TextStyle2(18.0, chart.getTextColor(), (String) null);
		this.smallStyle = new TextStyle2(14.0, chart.getTextColor(), (String) null);
		this.lineStroke = new StrokeStyle(Color2.LIGHT_GREY, 1.0);
	}

	/**
	 * Hover hit-testing is left to the chart; after release the chart is null and every event
	 * reports false.
	 */
	@Override
	public final boolean handleEvent(OffsetScaleCanvas canvas, Object item) {
		GraphView context = this.chart;
		if (context != null && item != null) {
			return context.handleEvent(canvas, item);
		}
		return false;
	}

	@Override
	public final void onDraw(CanvasSink canvas, Object item) {
		Object target = item;
		this.children.remove(this.content);
		ParamChecks.disposeAll(this.children);
		// A centred layout narrower than 120 draws nothing and leaves content out too, so the
		// summary vanishes; centerWidth 100 returns, while 0 means unset and carries on.
		if (this.centered) {
			double minWidth = this.centerWidth;
			if (minWidth > 0.0 && minWidth < 120.0) {
				return;
			}
		}

		this.children.add(this.content);
		// A hovered legend entry is unwrapped to its value, so it shows the same panel as hovering
		// the element itself.
		if (item != null && item instanceof LegendItem) {
			target = ((LegendItem) item).value;
		}

		boolean isTree;
		TreeNode node;
		if (target != null && target instanceof TreeNode) {
			node = (TreeNode) target;
			isTree = true;
		} else {
			node = null;
			isTree = false;
		}

		if (target != null && (target instanceof PlotElement || isTree)) {
			// In frames under 200 high, or when centred, the hover block replaces the summary
			// instead of sitting below it.
			if (this.frame.height < 200.0 || this.centered) {
				this.children.remove(this.content);
			}

			BaseRenderer area = this.frame;
			int top = (int) area.top + this.offsetY;
			int x = (int) area.left + this.offsetX;
			double availableWidth = area.width - (this.offsetX + this.widthInset);
			double width;
			// Centred layouts with a positive centerWidth use it; otherwise the frame width minus
			// both insets, e.g. 300 - (10 + 20) = 270.
			if (!this.centered || !((width = this.centerWidth) > 0.0)) {
				width = availableWidth;
			}

			// The field keeps 0 afterwards, so the block starts at the very top of short frames.
			if (area.height < 200.0) {
				this.valueOffset = 0;
			}

			ClipItem clip = new ClipItem();
			if (this.titleMode != 1 && !this.centered) {
				double lineY = this.valueOffset + top;
				clip.addShape(new DrawItem(new Path2((double) x, lineY, x + width, lineY), (Fill) null, this.lineStroke));
			}

			Cell cell;
			PlotElement element;
			if (!isTree) {
				element = (PlotElement) target;
				cell = element.value;
			} else {
				cell = null;
				element = null;
			}

			if (cell != null || isTree) {
				int titleAscent = this.titleStyle.getRoundedAscent(this.chart.canvas);
				int valueAscent = this.valueStyle.getRoundedAscent(this.chart.canvas);
				int labelIndent;
				// Only plot elements in a non-centred layout get a colour marker, and their label
				// is indented 20 px to clear it.
				if (!isTree && !this.centered) {
					int offset = this.valueOffset;
					Fill markerFill = element.style;
					if (this.chart.chartType == 23 || this.chart.chartType == 28) {
						this.markerSize = 13;
					}

					double textHeight = this.valueStyle.computeLineHeight(this.chart.canvas) + 5.0;
					int markerAscent = this.valueStyle.getRoundedAscent(this.chart.canvas);
					double size = this.markerSize;
					// Centres the marker on the value line: ascent/2 + (line height + 5) - size/2,
					// e.g. 14/2 + (21 + 5) - 10/2 = 28.
					int markerY = (int) (markerAscent / 2.0 + textHeight - size / 2.0);
					DrawItem marker;
					// Types 23 and 28 get a filled square of side markerSize, lifted 1 or 2 px
					// depending on font size. Other types use Path2's point-and-size form,
					// outlined and dimmed when the chart draws hollow markers.
					if (this.chart.chartType != 23 && this.chart.chartType != 28) {
						StrokeStyle outline;
						if (this.chart.hollowMarkers) {
							outline = StrokeStyle.fromPaint(markerFill, null);
							markerFill = Fill.withDimmed(markerFill);
						} else {
							outline = null;
						}

						marker = new DrawItem(new Path2((double) x, (double) (offset + top + markerY), this.markerSize), markerFill, outline);
					} else {
						int squareY = this.valueStyle.size >= 16.0 ? markerY - 2 : markerY - 1;
						BaseRenderer square = new BaseRenderer(x, offset + top + squareY, size, size);
						marker = new DrawItem(new Path2(square), markerFill, (StrokeStyle) null);
					}

					clip.addShape(marker);
					labelIndent = 20;
				} else {
					labelIndent = 0;
				}

				String label;
				double value;
				// The raw number is shown by default. Type 33 uses the computed value, and type 23
				// does too for labelled time-based cells when its series limits rows before
				// "other".
				if (cell != null) {
					value = cell.number;
					if (this.chart.chartType == 33) {
						value = cell.computedValue;
					}

					label = cell.label;
					// An empty or missing cell label falls back to the cell's info display text.
					if (label == null || label.length() == 0) {
						label = cell.getInfoDisplay();
					}

					if (this.chart.chartType == 23 && !Double.isNaN(cell.computedValue)
							&& ((ColorScaleSeries) this.chart.chartTypeView).maxBeforeOther > 0 && cell.label != null
							&& cell.displayInfo.timeBased) {
						value = cell.computedValue;
					}

					// The "other" slice is only recognised when rows exceed maxBeforeOther + 1,
					// e.g. maxBeforeOther 5 needs at least 7 rows.
					if ((this.chart.chartType == 8 || this.chart.chartType == 9) && target instanceof SeriesTransition) {
						PlotElement transition = (SeriesTransition) target;
						int maxRows = ((PieChart2) this.chart.chartTypeView).maxBeforeOther;
						if (transition.value.getInfoLevel() == maxRows && this.chart.dataModel.getRowCount() > maxRows + 1) {
							// Everything past the last shown slice is summed up as "other"
							value = this.dataModel.sumFirstRows(maxRows, this.chart.seriesIndex);
							label = this.chart.getText("OTHER");
						}
					}
				} else {
					label = node.title;
					value = node.score;
				}

				String valueText = this.numberFormatter.formatNumber(value);
				int labelTop = this.valueOffset + 5 + top;
				// Centring puts the label so that label and value straddle the frame's middle.
				// When a percentage follows it moves up half a value line more, e.g. 200 - (24/2 +
				// 22) = 166, or 200 - 22 = 178 without one.
				if (this.centered) {
					double centerTop;
					if (this.total != 0.0 && valueText != null && !valueText.endsWith("%") && !this.hidePercent) {
						double middle = this.frame.centerY();
						double titleHeight = this.titleStyle.computeLineHeight(canvas);
						centerTop = middle - (this.valueStyle.computeLineHeight(canvas) / 2.0 + titleHeight);
					} else {
						centerTop = this.frame.centerY() - this.titleStyle.computeLineHeight(canvas);
					}

					labelTop = (int) centerTop;
				}

				double labelY = labelTop;
				// The default label box is 160 high and 20 narrower than the block; centred
				// layouts use two title lines plus 2 and centre alignment.
				BaseRenderer labelArea = new BaseRenderer(labelIndent + x, labelY, width - 20.0, 160.0);
				int align;
				if (this.centered) {
					labelArea = new BaseRenderer(this.frame.centerX() - width / 2.0, labelY, width,
							this.titleStyle.computeLineHeight(canvas) * 2.0 + 2.0);
					labelArea.growWidth(-8);
					align = 1;
				} else {
					align = 0;
				}

				// A one-line sample gives the least height the label block takes
				ArrayList sampleItems = ChartStrings.layoutTextWrapped(canvas, labelArea, "A", this.titleStyle, align, 0, 5.0, null, null).textItems;
				TextLabel sample = (TextLabel) TextMathUtils.getFromEnd(sampleItems, 1);
				double lineHeight = this.titleStyle.computeLineHeight(canvas);
				// Uses the taller of the sample line's own font and the title style so mixed fonts
				// do not overlap the value.
				double sampleHeight = sample.font.computeLineHeight(canvas) > lineHeight ? sample.font.computeLineHeight(canvas) : lineHeight;
				double sampleBottom = sample.y + sampleHeight;
				double ascentShift = titleAscent;
				// The value can never rise above where a one-line label would end, whatever the
				// wrapped label returns.
				int minValueTop = (int) (sampleBottom - ascentShift + 5.0);
				this.children.add(ChartStrings.layoutTextWrapped(canvas, labelArea, label, this.titleStyle, align, 0, 5.0, null, null));
				// Reads back the label layout just appended, which is the last child, to find its
				// final line.
				TextLabel lastLine = (TextLabel) ((ClipItem) TextMathUtils.getFromEnd(this.children, 1)).textItems
						.get(((ClipItem) TextMathUtils.getFromEnd(this.children, 1)).textItems.size() - 1);
				double lastHeight = this.titleStyle.computeLineHeight(canvas);
				if (lastLine.font.computeLineHeight(canvas) > lastHeight) {
					lastHeight = lastLine.font.computeLineHeight(canvas);
				}

				// Sets the value's top 5 px below the last label line, measured from its baseline,
				// then clamps it to the one-line minimum.
				int valueTop = (int) (lastLine.y + lastHeight - ascentShift + 5.0);
				if (valueTop < minValueTop) {
					valueTop = minValueTop;
				}

				TextSize valueSize = canvas.measureText(valueText, this.valueStyle);
				if (this.centered) {
					// Centred layouts recentre x on the value text; the percent line below reuses
					// this x unless it is recentred again.
					x = (int) (this.frame.centerX() - valueSize.width / 2.0);
				}

				TextLabel valueLabel = new TextLabel(valueText, this.valueStyle, x, valueTop + valueAscent);
				clip.addText(valueLabel);
				// The percentage is skipped when there is no total, when the value is already
				// formatted as a percent, or when hidden. It uses the chart text colour if set,
				// else a fixed fallback colour.
				if (this.total != 0.0 && valueText != null && !valueText.endsWith("%") && !this.hidePercent) {
					TextStyle2 percentStyle = this.valueStyle.copy();
					if (this.chart.hasTextColor()) {
						percentStyle.color = this.chart.getTextColor();
					} else {
						percentStyle.color = new Color2("#8A8D8F");
					}

					// Keeps the sign of the value: with value -20 and a negative total of -100 the
					// ratio is +20, so it is flipped to -20.
					double percent = value / this.total * 100.0;
					if (value < 0.0 && percent > 0.0) {
						percent *= -1.0;
					}

					if (this.chart.chartType == 28) {
						// Funnel stages are measured against the first stage or the one before
						double base = this.chart.dataModel.getRow(0).firstCell().getComputedValue();
						// With percent-of-previous on, stage 1 of 1000 then 400 shows 40%; stage 0
						// always compares with itself.
						if (((FunnelChartRenderer) this.chart.chartTypeView).showPercOfPrev) {
							int level = cell.getInfoLevel();
							if (level > 0) {
								base = this.chart.dataModel.getRow(level - 1).firstCell().getComputedValue();
							}
						}

						percent = value / base * 100.0;
					}

					FormatOptions baseFormat = new FormatOptions(this.chart.numberFormatter);
					FormatOptions percentFormat;
					// When the chart formatter has no percent precision of its own, a fresh
					// one-decimal format is used, keeping negative style 1 from the chart.
					if (!baseFormat.usePercentPrecision) {
						percentFormat = new FormatOptions(this.host, this.host.locale);
						percentFormat.precision = 1;
						percentFormat.alwaysShowDecimals = true;
						percentFormat.setAlwaysShowDecimals(false);
						if (baseFormat.negativeStyle == 1) {
							percentFormat.negativeStyle = 1;
							percentFormat.alwaysShowDecimals = true;
						}
					} else {
						percentFormat = baseFormat;
					}

					// valueLabel.y is a baseline, so subtracting the ascent and adding a line plus
					// 5 gives the top of the next line.
					valueTop = (int) (valueLabel.y + lastHeight - ascentShift + 5.0);
					if (this.chart.chartType != 33) {
						if (this.centered) {
							String percentText = percentFormat.formatWithPercent(percent, false);
							// Measured without the trailing % because addPercentLine draws the
							// sign separately in the smaller style.
							TextSize percentSize = canvas.measureText(percentText.endsWith("%")
									? percentText.substring(0, percentText.length() - 1) : percentText, this.valueStyle);
							x = (int) (this.frame.centerX() - percentSize.width / 2.0);
						}

						this.addPercentLine(canvas, valueTop, x, clip, valueAscent, percentStyle, percent, percentFormat, null);
					} else {
						// For type 33 the hovered transition's sequence counts down to 1. Each
						// level with a usable cell adds a "value of label" line, 27 px apart,
						// before the closing percent-of-total line; sequence 2 gives up to three
						// lines.
						SeriesTransition transition = (SeriesTransition) element;
						int depth = transition.sequence;
						Cell current = transition.value;
						double baseValue = current.computedValue;
						int lineTop = valueTop;
						while (depth > 0) {
							int nextDepth = depth - 1;
							current = transition.value.displayInfo.getCell(depth);
							search: {
								if (current == null || Double.isNaN(current.computedValue) || current.label == null) {
									// Look for the nearest earlier row that has a usable value
									for (int row = transition.value.getInfoLevel() - 1; row >= 0; row--) {
										DataColumn column = this.chart.dataModel.getRow(row);
										if (column != null && column.cells.size() > depth) {
											current = column.getCell(depth);
											if (current.label != null && !Double.isNaN(current.computedValue)) {
												break search;
											}
										}
									}

									current = null;
								}
							}

							// A level with no usable cell in any earlier row is skipped without
							// moving lineTop.
							if (current != null) {
								this.addPercentLine(canvas, lineTop, x, clip, valueAscent, percentStyle, baseValue / current.computedValue * 100.0,
										percentFormat, this.chart.formatText("VAL_OF_VAL", "", current.label));
								lineTop += 27;
								depth = nextDepth;
								continue;
							}

							depth = nextDepth;
						}

						this.addPercentLine(canvas, lineTop, x, clip, valueAscent, percentStyle, percent, percentFormat,
								this.chart.getTextOr("PCT_OF_TOTAL", ""));
					}
				}

				// A funnel stage that has a second shape gets a small pointed marker 55 to 75 px
				// below the value. Next to it goes the drop from the previous row, e.g. 1000 then
				// 400 prints 600 and the dropped text.
				if (this.chart.chartType == 28 && element instanceof ShapeElement) {
					ShapeElement funnel = (ShapeElement) element;
					if (funnel.shape2 != null) {
						int arrowTop = valueTop + 55;
						String path = "M " + x + " " + arrowTop;
						int arrowX = x + 8;
						int arrowMiddle = valueTop + 63;
						String path2 = path + " L " + arrowX + " " + arrowMiddle;
						String path3 = path2 + " L " + arrowX + " " + (valueTop + 75);
						valueTop += 67;
						String path4 = path3 + " L " + x + " " + valueTop;
						String path5 = path4 + " L " + x + " " + arrowTop;
						clip.addShape(new DrawItem(new Path2(path5), new Fill(funnel.style4), (StrokeStyle) null));
						int level = funnel.value.getInfoLevel();
						double previous = this.chart.dataModel.getRow(level - 1).firstCell().getComputedValue();
						String droppedText = this.numberFormatter.formatNumber(previous - value);
						TextStyle2 dropStyle = new TextStyle2(12.0, this.chart.getTextColor(), (String) null);
						clip.addText(new TextLabel(TextMathUtils.concat(droppedText, " ", this.chart.getText("DROPPED")), dropStyle, x + 15, arrowMiddle, null));
					}
				}
			}

			// Added after the label layout, so the clip draws on top of it.
			this.children.add(clip);
		}
	}

	/**
	 * Draws the formatted percentage without its % and then the sign in the small style right
	 * after it. Width is always measured in valueStyle, and an optional suffix goes 12 px past the
	 * number; "45.0%" becomes "45.0" followed by "%".
	 */
	public final void addPercentLine(CanvasSink canvas, int top, int x, ClipItem clip, int ascent, TextStyle2 style, double percent,
			FormatOptions format, String suffix) {
		String text = format.formatWithPercent(percent, false);
		if (text.endsWith("%")) {
			text = text.substring(0, text.length() - 1);
		}

		TextSize size = canvas.measureText(text, this.valueStyle);
		int lineY = top + ascent;
		clip.addText(new TextLabel("" + text, style, x, lineY));
		TextStyle2 signStyle = this.smallStyle.copy();
		if (this.chart.hasTextColor()) {
			signStyle.color = this.chart.getTextColor();
		} else {
			signStyle.color = new Color2("#8A8D8F");
		}

		// Text already ending in "%)" keeps its own sign, so no extra % is drawn.
		if (text != null && text.length() > 0 && !text.endsWith("%)")) {
			clip.addText(new TextLabel("%", signStyle, (int) (x + size.width), lineY));
		}

		if (suffix != null) {
			clip.addText(new TextLabel(suffix, style, (int) (x + size.width + 12.0), lineY));
		}
	}

	/**
	 * One parsed style value is shared by all three text styles, so they change together.
	 */
	public final void setFontFamily(String family) {
		int style = TextStyle2.parseStyle(0, family);
		this.titleStyle.style = style;
		this.valueStyle.style = style;
		this.smallStyle.style = style;
	}

	/**
	 * Title and value take the parsed size; small text is 4 smaller but at least 9, so "18" gives
	 * 14 and "12" gives 9.
	 */
	public final void setFontSize(String text) {
		double size = TextStyle2.parseSize(text);
		this.titleStyle.setSize(size);
		this.valueStyle.setSize(size);
		int smaller = (int) size - 4;
		int smallSize = smaller < 9 ? 9 : smaller;
		this.smallStyle.setSize(smallSize);
		// Once set, attachCanvas places the summary value right under the title instead of at the
		// fixed top + 30.
		this.fontSizeSet = true;
	}

	@Override
	public final void drawItems(CanvasSink canvas) {
		if (this.visible) {
			this.attachCanvas(canvas);
		}

		super.drawItems(canvas);
	}

	@Override
	public final void attachCanvas(CanvasSink canvas) {
		// Starting from empty children and a null content means that when the build below is
		// skipped, no summary is kept.
		this.children.clear();
		this.content = null;
		this.titleStyle.color = this.chart.getTextColor();
		this.valueStyle.color = this.chart.getTextColor();
		this.smallStyle.color = this.chart.getTextColor();
		this.lineStroke.color = this.chart.getLineColor();
		ChartComponent owner = this.chart;
		// The summary is only built when a chart is present and the chart itself is not visible;
		// narrow centred layouts skip it as onDraw does.
		if (owner != null && !owner.visible) {
			if (this.centered) {
				double minWidth = this.centerWidth;
				if (minWidth > 0.0 && minWidth < 120.0) {
					return;
				}
			}

			if (owner.getOption("hvr_legend_title_value") != null) {
				String mode = this.chart.getOption("hvr_legend_title_value");
				if (mode != null) {
					// Unrecognised option values leave titleMode as it was.
					if (mode.equalsIgnoreCase("None")) {
						this.titleMode = 1;
					} else if (mode.equalsIgnoreCase("Minimum")) {
						this.titleMode = 2;
					} else if (mode.equalsIgnoreCase("Maximum")) {
						this.titleMode = 3;
					} else if (mode.equalsIgnoreCase("Average")) {
						this.titleMode = 4;
					}
				}
			}

			if (this.chart.getOption("hvr_legend_title_text") != null) {
				this.titleText = this.chart.getOption("hvr_legend_title_text");
			}

			this.hidePercent = ParamChecks.isTrueString(this.chart.getOption("hide_hvr_pct_val"));
			ParamChecks.disposeAll(this.children);
			ClipItem clip = new ClipItem();
			GraphView context = this.chart;
			if (context != null) {
				int type = context.chartType;
				// Types 23, 14 and 28 format with a copy of the chart's alternate formatter, all
				// others with a copy of the main one.
				if (type != 23 && type != 14 && type != 28) {
					this.numberFormatter = new FormatOptions(context.numberFormatter);
				} else {
					this.numberFormatter = new FormatOptions(context.altNumberFormatter);
				}

				ChartData data = this.dataModel = this.chart.dataModel;
				int chartType = this.chart.chartType;
				boolean colorScale = chartType == 23;
				ChartItem renderer;
				double shownValue;
				// Type 33 takes its total from the pie renderer. Otherwise the absolute sum is
				// used, turned negative when every value is negative, e.g. -30 and -70 give 100
				// and -100, so the total becomes -100.
				if (chartType == 33 && (renderer = this.chart.chartTypeView) instanceof PieRenderer) {
					shownValue = ((PieRenderer) renderer).total;
					this.total = shownValue;
				} else {
					this.total = data.getColumn(this.chart.seriesIndex).sumAbsoluteValues(25000, colorScale);
					shownValue = this.dataModel.getColumn(this.chart.seriesIndex).sumValues(false);
					if (shownValue < 0.0 && -1.0 * shownValue == this.total) {
						this.total = shownValue;
					}

					int mode = this.titleMode;
					// Minimum over usable, included cells takes the lower of each cell's number
					// and bound, e.g. number 5 with bound 3 counts as 3.
					if (mode == 2) {
						shownValue = Double.MAX_VALUE;
						for (Cell cell : (Collection<Cell>) this.dataModel.getColumn(this.chart.seriesIndex).cells.values()) {
							if (cell != null && cell.displayInfo != null && !cell.hasHeaderFlag() && !cell.hasFlag()) {
								double low = cell.number;
								if (!Double.isNaN(cell.boundValue)) {
									double lowValue = cell.boundValue;
									if (lowValue < low) {
										low = lowValue;
									}
								}

								if (low < shownValue && DataColumn.isIncluded(cell, false)) {
									double number = cell.number;
									if (!Double.isNaN(cell.boundValue)) {
										shownValue = cell.boundValue;
										if (shownValue < number) {
											continue;
										}
									}

									shownValue = number;
								}
							}
						}
					} else if (mode == 3) {
						shownValue = this.dataModel.getColumn(this.chart.seriesIndex).getMaximum();
					} else if (mode == 4) {
						// Average of the numbers of usable cells, skipping NaN, header-flagged and
						// flagged cells.
						DataColumn column = this.dataModel.getColumn(this.chart.seriesIndex);
						ArrayList list = new ArrayList<>();
						for (Cell cell : (Collection<Cell>) column.cells.values()) {
							if (cell != null && cell.displayInfo != null && !cell.hasHeaderFlag() && !cell.hasFlag() && !Double.isNaN(cell.number)) {
								list.add(Double.valueOf(cell.number));
							}
						}

						shownValue = ParamChecks.mean(list);
					}
				}

				this.extraOptions = this.chart.getExtraOptions();
				BaseRenderer area = this.frame;
				int top = (int) area.top + this.offsetY;
				int left = (int) area.left + this.offsetX;
				double right = area.right() - this.widthInset;
				// The separator sits on the top edge unless the title mode is none or the layout
				// is centred.
				if (this.titleMode != 1 && !this.centered) {
					clip.addShape(new DrawItem(new Path2((double) left, (double) top, right, (double) top), (Fill) null, this.lineStroke));
				}

				// The funnel summary is the last row over the first as a percent, e.g. 150 of 1000
				// shows 15%.
				if (this.chart.chartType == 28) {
					clip.addText(new TextLabel(this.chart.getText("OVERALL_CONVERSION"), this.titleStyle, left, top + 5, null));
					FormatOptions format = this.numberFormatter;
					double first = this.chart.dataModel.getRow(0).firstCell().getComputedValue();
					ChartData funnelData = this.chart.dataModel;
					String conversion = format.formatWithPercent(
							funnelData.getRow(funnelData.getRowCount() - 1).firstCell().getComputedValue() / first * 100.0, false);
					clip.addText(new TextLabel(conversion, this.valueStyle, left, top + 30, null));
				} else if (this.titleMode != 1) {
					double availableWidth = right - left;
					double width;
					if (!this.centered || !((width = this.centerWidth) > 0.0)) {
						width = availableWidth;
					}

					TextLabel[] labels = new TextLabel[3];
					int valueY = top + 30;
					// Evaluated before any default title is filled in, so only an option text or
					// an explicit font size counts here.
					boolean customTitle = this.titleText != null && this.titleText.length() > 0 || this.fontSizeSet;
					// A default title from the mode is stored in titleText, so later rebuilds
					// reuse it.
					if (this.titleText == null || this.titleText.length() == 0) {
						int mode = this.titleMode;
						if (mode == 0) {
							this.titleText = this.chart.getText("TOTAL");
						} else if (mode == 4) {
							this.titleText = this.chart.getText("AVERAGE");
						} else if (mode == 2) {
							this.titleText = this.chart.getText("MINIMUM");
						} else if (mode == 3) {
							this.titleText = this.chart.getText("MAXIMUM");
						}
					}

					if (this.titleText != null && this.titleText.length() > 0) {
						TextLine lines = ChartStrings.wrapLines(canvas, this.titleText, this.titleStyle, width, 300.0, 3);
						// Centred titles are centred on the frame and end 5 px above its middle.
						if (this.centered) {
							left = (int) (this.frame.centerX() - lines.size.width / 2.0);
							top = (int) (this.frame.centerY() - (lines.size.height + 5.0));
						}

						if (lines.lines.size() < 2) {
							labels[0] = new TextLabel(this.titleText, this.titleStyle, left, top + 5, null);
						} else {
							TextSize size = lines.size;
							labels = lines.createLines(canvas, new BaseRenderer(left, top + 5, size.width, size.height), this.titleStyle, 0, 0);
							double extraLines = lines.lines.size() - 1;
							// Every extra title line pushes the hover block down one title line,
							// e.g. three lines of 22 give 2 * 22 + 80 = 124.
							this.valueOffset = (int) (this.titleStyle.computeLineHeight(canvas) * extraLines) + 80;
						}

						if (customTitle || this.centered) {
							// Custom or centred titles put the value directly under the wrapped
							// title instead of at top + 30.
							valueY = (int) (top + lines.size.height + 5.0);
						}
					}

					clip.addTexts(labels);
					String valueText = this.numberFormatter.formatNumber(shownValue);
					if (this.centered) {
						BaseRenderer valueArea = new BaseRenderer(this.frame.centerX() - width / 2.0, valueY, width, 160.0);
						valueArea.growWidth(-8);
						ChartStrings.appendLayoutTextAligned(clip, canvas, valueArea, valueText, this.valueStyle, 1, 0);
					} else {
						clip.addText(new TextLabel(valueText, this.valueStyle, left, valueY, null));
					}
				}
			}

			this.children.add(clip);
			// Stored so onDraw can tell the summary apart from hover output when disposing
			// children.
			this.content = clip;
			this.visible = false;
		}
	}

	@Override
	public final void release(ChartData data) {
		super.release(data);
		this.chart = null;
		this.titleStyle = null;
		this.valueStyle = null;
		this.smallStyle = null;
		this.lineStroke = null;
		ClipItem current = this.content;
		if (current != null) {
			current.clear2();
		}

		this.content = null;
	}
}

/*
 * Builds and draws a word cloud from the chart's data model and keeps it interactive and animated.
 * `draw` switches the model to sort mode 1 and collects up to `itemLimit` visible rows as
 * `TextLabel` words, each weighted by the computed value of its first visible cell. It then colors
 * the words by tier position and shrinks the font sizes until the words fit the canvas. Next it
 * places them on a spiral around the canvas center, using an R-tree to reject overlaps, and stores
 * the placed words as the first entry of `host.overlays`. `processInput`, `queueWordsAt` and
 * `setup` read that entry to emit text and pick shapes into a `ClipItem`, with hover colors or
 * staggered tweens. `render` reads the tier options, and `refresh` or `onDataChanged` reset the
 * sort-mode flag so the next draw sorts again.
 */
package app.chart2;

import unnamed.TextMathUtils;

import app.canvas.OffsetScaleCanvas;
import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.Random;
import java.util.Set;
import render.Color2;
import render.Point2;
import render.BaseRenderer;
import render.RTreeNode;
import render.TextStyle2;

public final class WordCloudLayout extends ChartItem {
    /**
     * Words collected by `draw` in data-model order; `computeWeightScale` takes the first word's
     * weight as the maximum and the last word's as the minimum.
     */
    public ArrayList wordItems;
    public double maxWeight;
    public double minWeight;
    /**
     * Font points added per unit of weight above `minWeight`; `weightRange` is forced to 1.0 when
     * max and min weights are equal, so this division never divides by zero.
     */
    public double scaleFactor;
    public double weightRange;
    // Set while the data model is in the word-cloud sort mode.
    public boolean transitionActive;

    public TextStyle2 baseStyle;
    /**
     * Half the padded height of the first placed word, used as the starting radius of every later
     * word's spiral.
     */
    public int spiralRadius;
    /**
     * Canvas center, offset by the canvas left and top; the first word is centered here and every
     * spiral circles it.
     */
    public double centerX;
    public double centerY;
    // Default font-color fallbacks for tiered word layouts.
    public Color2 firstColor;
    public Color2 defaultFontColor;
    public Color2 tier1FontColor;
    public Color2 tier2FontColor;
    public Color2 tier3FontColor;
    public Color2 tier4FontColor;
    public Color2 tier5FontColor;
    // Number of words allocated to each font-size tier.
    public int tier1ItemCount;
    /**
     * When an option is present but does not parse, tiers 1 and 2 default to 5 items and tiers 3
     * to 5 to 0; negative values are clamped to 0.
     */
    public int tier2ItemCount;
    public int tier3ItemCount;
    public int tier4ItemCount;
    public int tier5ItemCount;
    // Maximum rendered items and text bounds for layout scaling.
    public int itemLimit;
    /**
     * Set to 6 only when `itemLimit` is raised to 25; otherwise it keeps its earlier value.
     */
    public int minFontSize;
    /**
     * Reset to 256 on each draw and cut by 10% after each failed fit pass.
     */
    public int maxFontSize;
    /**
     * Font size for the lowest weight; each word's size starts from this plus its scaled weight.
     */
    public int currentFontSize;
    /**
     * Canvas area; the layout budget is 90% of it.
     */
    public double totalArea;
    // Tracks whether the default font color has been set.
    public boolean hasDefaultFontColor;
    // Spatial index for word collision checks while placing labels.
    public RTreeNode collisionIndex;
    // Seeded RNG keeps word-cloud layout deterministic across redraws.
    public Random random;

    // Redraws the words with hover and highlight colors and shows a tooltip where the canvas has no native hover.
    @Override
    public final boolean processInput(final CanvasSink graphics, final Object sel) {
        // Only an editable host rebuilds the word layer, but the tooltip handling below runs
        // either way and the flag is returned as the redraw result.
        boolean interactive = host.isEditable();
        if (interactive) {
            DataLabelRenderer ref = host.ensureLabelOverlay();
            host.renderedItems.clear();
            boolean canHover = host.chartTypeView.isHighlightEnabled();

            // Highlight mode needs both hover highlighting enabled and every row selected.
            boolean allChecked = host.dataModel != null && host.dataModel.allSelected;

            TextLabel hovered = null;
            if (sel != null && sel instanceof TextLabel) {
                hovered = (TextLabel) sel;
            } else if (sel != null && sel instanceof DataColumn) {
                DataColumn ci = (DataColumn) sel;

                if (host.overlays != null && host.overlays.size() > 0) {
                    for (Object obj : ((ListHolder) host.overlays.get(0)).items) {
                        PlotElement n = (PlotElement) obj;

                        if (n.value != null && n.value.formatInfo == ci) {
                            hovered = (TextLabel) n;
                            break;
                        }
                    }
                }
            }

            // Runs only when the overlay list holds at least one placed word.
            if (host.overlays.size() > 0 && ((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0) {
                ClipItem lyr = new ClipItem();
                for (Object obj : ((ListHolder) host.overlays.get(0)).items) {
                    if (obj instanceof TextLabel) {
                        TextLabel txt = (TextLabel) obj;

                        Color2 itemColor = txt.getColor();
                        // In highlight mode, highlighted words are muted; otherwise any hover
                        // turns all other words silver; with neither, each word keeps its own
                        // color.
                        if (canHover && allChecked) {
                            if (((PlotElement) obj).value.formatInfo.highlighted) {
                                itemColor = txt.getColor().muted();
                            }
                        } else if (hovered != null) {
                            itemColor = Color2.SILVER;
                        }
                        // The hovered word is skipped here and queued after all the others.
                        if (txt != hovered) {
                            queueWord(graphics, ref, lyr, txt, 1.0, itemColor);
                        }
                    }
                }
                if (hovered != null) {
                    Color2 clr = hovered.getColor();
                    // A highlighted hovered word in highlight mode is blended rather than shown in
                    // its plain color.
                    if (canHover && allChecked && hovered.value.formatInfo.highlighted) {
                        clr = hovered.getColor().blend(0.1, 0.5);
                    }

                    queueWord(graphics, ref, lyr, hovered, 1.0, clr);
                    // Stored on the host so the tooltip step below can show it.
                    host.hoverLabel = ref.formatLabelText(host.getFormatForCell(hovered.value), hovered.value, false);
                }
                host.addClipItem(lyr);
            }
        }

        if (sel != null) {
            String currentText = host.hoverLabel;
            boolean ShowLabels = !graphics.supportsNativeHover();
            // A tooltip is drawn only when the canvas lacks native hover, the selection is a word
            // and the hover text is non-empty; earlier disposables are released first.
            if (ShowLabels && sel instanceof TextLabel && currentText != null && currentText.length() > 0) {
                ParamChecks.disposeAll(host.disposables);

                DataLabelRenderer r = host.ensureLabelOverlay();
                BaseRenderer _bounds = ((TextLabel) sel).bounds7;
                Point2 pos = _bounds.center();
                // Horizontally centered on the word, a quarter of its height below its top.
                pos.y = _bounds.top + _bounds.height / 4.0;

                r.addTextLabel(graphics, currentText, pos, 0, false);
            }
        } else {
            ParamChecks.disposeAll(host.disposables);
        }

        return interactive;
    }

    /**
     * Interpolates the font size from `txt.mode` to the word's full size by progress `t`; for
     * example mode 2, size 20 and t 0.5 give 11. With t at 0 or below, nothing is queued.
     */
    public static void queueWord(CanvasSink graphics, DataLabelRenderer ref, ClipItem lyr, TextLabel txt, double t, Color2 fillOverride) {
        Object state = null;
        if (t > 0.0) {
            double size = (txt.font.size - txt.mode) * t + txt.mode;
            // The override color wins; otherwise the word's own font color is used.
            Color2 clr = fillOverride != null ? fillOverride : txt.font.color;
            TextStyle2 tempFont = new TextStyle2(size, clr, txt.font.family);

            state = new render.TextLabel(graphics, txt.bounds7, txt.text2, tempFont, 1, 1);
        }

        if (state != null) {
            // Fully shown words also get a pick target carrying their label text.
            if (t >= 1.0) {
                // A clear-filled shape over the padded bounds, tagged with the word and carrying
                // its formatted label text.
                BaseRenderer r = txt.paddedBounds();

                render.DrawItem o = new render.DrawItem(r, render.Fill.CLEAR_FILL, null);
                o.tag = txt;
                o.text = ref.formatLabelText(txt.owner.host.getFormatForCell(txt.value), txt.value, false);

                lyr.addShape(o);
            }
            // The text is added after its pick shape, if one was made.
            lyr.addText((render.TextLabel) state);
        }
    }

    // Reads the tier item counts and font colors from the options.
    @Override
    public final void render() {
        // With no options, the tier counts and colors keep their previous values.
        if (!host.hasOptions()) {
            return;
        }
        Set<String> options = host.getOptionKeys();
        for (String opt : options) {
            String value = host.getOption(opt);

            // Unrecognized keys are ignored; `default_font_color` also sets `hasDefaultFontColor`,
            // so palette mode in `draw` will not replace it.
            switch (opt) {
                case "tier1_item_count" -> {
                    tier1ItemCount = ParamChecks.parseIntOr(value, 5);
                    if (tier1ItemCount < 0) {
                        tier1ItemCount = 0;
                    }
                }
                case "tier1_font_color" -> tier1FontColor = host.colorMapper.parseColor(value, false);
                case "tier2_item_count" -> {
                    tier2ItemCount = ParamChecks.parseIntOr(value, 5);
                    if (tier2ItemCount < 0) {
                        tier2ItemCount = 0;
                    }
                }
                case "tier2_font_color" -> tier2FontColor = host.colorMapper.parseColor(value, false);
                case "tier3_item_count" -> {
                    tier3ItemCount = ParamChecks.parseIntOr(value, 0);
                    if (tier3ItemCount < 0) {
                        tier3ItemCount = 0;
                    }
                }
                case "tier3_font_color" -> tier3FontColor = host.colorMapper.parseColor(value, false);
                case "tier4_item_count" -> {
                    tier4ItemCount = ParamChecks.parseIntOr(value, 0);
                    if (tier4ItemCount < 0) {
                        tier4ItemCount = 0;
                    }
                }
                case "tier4_font_color" -> tier4FontColor = host.colorMapper.parseColor(value, false);
                case "tier5_item_count" -> {
                    tier5ItemCount = ParamChecks.parseIntOr(value, 0);
                    if (tier5ItemCount < 0) {
                        tier5ItemCount = 0;
                    }
                }
                case "tier5_font_color" -> tier5FontColor = host.colorMapper.parseColor(value, false);
                case "default_font_color" -> {
                    defaultFontColor = host.colorMapper.parseColor(value, false);
                    hasDefaultFontColor = true;
                }
            }
        }
    }

    // Switches the data model back to sort mode 0 when the word cloud changed it.
    @Override
    public final void refresh() {
        if (transitionActive && host.dataModel != null) {
            // Clearing the flag lets the next draw switch to sort mode 1 again.
            host.dataModel.setSortMode(0, false);
            transitionActive = false;
        }
    }

    // Picks the tier colors, fits the font sizes to the canvas and places the words on a spiral around the center.
    @Override
    public final void draw(final CanvasSink graphics) {
        // Reseeded on every draw so the same data gives the same spiral angles and placement.
        random = new Random(123456789L);
        // Palette mode counts one slot per non-empty tier plus one for an unset default color,
        // then hands consecutive palette indices to each unset color. For example, tiers 1 and 2
        // non-empty and no default give colorCount 3 and indices 0, 1 and 2.
        if (host.paletteMode) {
            int color = 0;
            int colorCount = 0;
            if (tier1ItemCount > 0) {
                colorCount++;
            }
            if (tier2ItemCount > 0) {
                colorCount++;
            }
            if (tier3ItemCount > 0) {
                colorCount++;
            }
            if (tier4ItemCount > 0) {
                colorCount++;
            }
            if (tier5ItemCount > 0) {
                colorCount++;
            }
            if (!hasDefaultFontColor) {
                colorCount++;
            }
            if (tier1FontColor == null && tier1ItemCount > 0) {
                tier1FontColor = host.paletteColor(color++, colorCount);
            }
            if (tier2FontColor == null && tier2ItemCount > 0) {
                tier2FontColor = host.paletteColor(color++, colorCount);
            }
            if (tier3FontColor == null && tier3ItemCount > 0) {
                tier3FontColor = host.paletteColor(color++, colorCount);
            }
            if (tier4FontColor == null && tier4ItemCount > 0) {
                tier4FontColor = host.paletteColor(color++, colorCount);
            }
            if (tier5FontColor == null && tier5ItemCount > 0) {
                tier5FontColor = host.paletteColor(color++, colorCount);
            }
            if (!hasDefaultFontColor) {
                defaultFontColor = host.paletteColor(color++, colorCount);
                hasDefaultFontColor = true;
            }
        } else {
            // Only this branch assigns `firstColor`, which later becomes the base style color.
            firstColor = host.getColorOrDefault("WordCloudFirstOrange", "#FEAD59");
            Color2 secondColor = host.getColorOrDefault("WordCloudSecBlue", "#76B1DD");
            // Here the default color is always slate, even when the `default_font_color` option
            // was read.
            defaultFontColor = Color2.SLATE;
            if (tier1FontColor == null) {
                tier1FontColor = firstColor;
            }
            if (tier2FontColor == null) {
                tier2FontColor = secondColor;
            }
            if (tier3FontColor == null) {
                tier3FontColor = new Color2("#80C25DFF");
            }
            if (tier4FontColor == null) {
                tier4FontColor = new Color2("#B391CAFF");
            }
            if (tier5FontColor == null) {
                tier5FontColor = new Color2("#FBB6DDFF");
            }
        }

        host.hoverText = "%_VALUE";
        maxFontSize = 256;
        BaseRenderer canvasBounds = host.canvasBounds;
        double cw = canvasBounds.width;
        double ch = canvasBounds.height;
        // The cast applies to the area before the integer division; an 800 by 600 canvas gives
        // 480000 / 1000 = 480.
        itemLimit = (int) (cw * ch) / 1000;
        if (itemLimit < 25) {
            itemLimit = 25;
            minFontSize = 6;
        }


        centerX = cw / 2.0 + canvasBounds.left;
        centerY = ch / 2.0 + canvasBounds.top;
        host.renderedItems.clear();

        host.createHover();
        // Options are re-read on every draw, after the hover is created.
        render();

        BaseRenderer n = host.canvasBounds;
        totalArea = n.width * n.height;

        // Sort mode 1 is applied once per activation; `refresh` reverts it.
        if (!transitionActive && host.dataModel != null) {
            host.dataModel.sortRowsWithMode(1, false);
            transitionActive = true;
        }

        ChartData ds = host.dataModel;
        if (ds != null && ds.visibleCount != 0) {
            wordItems.clear();

            DataColumn row_obj = ds.firstVisibleRow();
            // `ri` advances only for accepted words, so skipped rows do not use up `itemLimit`.
            for (int ri = 0; ri < itemLimit && row_obj != null; row_obj = ds.nextVisibleRow(row_obj)) {
                Cell qVal = null;
                int numCols = ds.getColumnCount();
                // Picks the first visible cell; if none is visible, `qVal` ends as the last
                // column's cell.
                for (int qi = 0; qi < numCols; ++qi) {
                    qVal = row_obj.getCell(qi);
                    if (qVal != null && qVal.displayInfo.visible) {
                        break;
                    }
                }

                // Rows with empty local text are skipped.
                if (qVal == null || row_obj.getLocalValue(null, row_obj.metadata) == null || row_obj.getLocalValue(null, row_obj.metadata).length() <= 0) {
                    continue;
                }

                String text = row_obj.getLocalValue(null, row_obj.metadata);
                TextLabel ref = new TextLabel(qVal, null, null, null);
                ref.mode = 2;
                ref.owner = this;
                ref.text2 = text;
                // The word's weight is kept in its `rotation` field.
                ref.rotation = qVal.getComputedValue();
                Color2 seriesStyle = null;
                String dataSetLabel = host.dataModel.label;
                // The mapped color is replaced by the cell's fill color when one exists.
                if (host.colorMapper.enabled) {
                    seriesStyle = host.colorMapper.mapColor(qVal, dataSetLabel, host.dataModel.viewType);
                }

                Color2 cellColor = host.getFillColor(qVal);
                if (cellColor != null) {
                    seriesStyle = cellColor;
                }

                ref.fallbackColor = seriesStyle;
                wordItems.add(ref);
                ri++;
            }

        }

        // Sets `currentFontSize` and `scaleFactor` from the collected weights and the current
        // `maxFontSize`.
        computeWeightScale();

        if (currentFontSize > maxFontSize) {
            currentFontSize = maxFontSize;
        }
        TextLabel word;

        // Each pass measures every word from the start. If the running area or a single word
        // overflows the canvas, the sizes shrink by 10% and the pass restarts, until every word
        // fits or `maxFontSize` drops to `minFontSize`.
        layout:
        while (true) {
            double budget = totalArea * 0.9;

            Color2 color = tier1FontColor;
            int itemCount = 0;
            baseStyle.color = firstColor;
            int tsValue = 0;

            // The loop clears each `fallbackColor` set during collection and picks the tier color
            // by position. With counts 5, 5, 0, 0, 0, words 0 to 4 get tier 1 and 5 to 9 get tier
            // 2. At 10 the tier 3 switch fires, but the check below replaces it with the default
            // color.
            for (Object objValue : wordItems) {
                ((TextLabel) objValue).fallbackColor = null;
                if (itemCount == tier1ItemCount) {
                    color = tier2FontColor;
                } else if (itemCount == tier1ItemCount + tier2ItemCount) {
                    color = tier3FontColor;
                } else if (itemCount == tier1ItemCount + tier2ItemCount + tier3ItemCount) {
                    color = tier4FontColor;
                } else if (itemCount == tier1ItemCount + tier2ItemCount + tier3ItemCount + tier4ItemCount) {
                    color = tier5FontColor;
                }

                if (itemCount >= tier1ItemCount + tier2ItemCount + tier3ItemCount + tier4ItemCount + tier5ItemCount) {
                    color = defaultFontColor;
                }

                word = (TextLabel) objValue;
                // For example, weight 12, min 2, `scaleFactor` 3 and `currentFontSize` 8 give 30 +
                // 8 + 1 = 39; the loop decrements before measuring, so the first size tried is 38.
                int fsize = (int) ((word.rotation - minWeight) * scaleFactor + 0.5) + currentFontSize + 1;
                double area = 0;

                Cell fillCell = ((TextLabel) objValue).value;
                Color2 mapped = null;
                // With color mapping on, the word's color comes from column 0's value mapping,
                // then from the point color, and overrides the tier color.
                if (host.colorMapper.enabled && fillCell != null) {
                    String dataLabel = host.dataModel.getColumn(0).name;
                    String colLabel = host.dataModel.getColumn(0).settings == null ? dataLabel : host.dataModel.getColumn(0).settings.pattern;
                    if (!Double.isNaN(fillCell.getComputedValue())) {
                        mapped = host.colorFor(dataLabel, colLabel, fillCell.getComputedValue());
                    }

                    if (mapped == null && fillCell.formatInfo != null) {
                        mapped = host.getColorForPoint(-1, fillCell.formatInfo);
                    }
                }

                Color2 cloudColor = mapped != null ? mapped : color;
                // Shrinks one point at a time until the word fits within the canvas width and
                // height or reaches `currentFontSize`.
                do {
                    fsize--;
                    area = ((TextLabel) objValue).measureArea(graphics, baseStyle, fsize, cloudColor);
                } while (fsize > currentFontSize && (((TextLabel) objValue).bounds7.width > host.canvasBounds.width || ((TextLabel) objValue).bounds7.height > host.canvasBounds.height));

                // At the smallest size, wrap words that are still wider than the canvas.
                if (fsize == minFontSize && ((TextLabel) objValue).bounds7.width > host.canvasBounds.width) {
                    TextStyle2 shortHeader = baseStyle;
                    TextLabel labelObj = (TextLabel) objValue;
                    ((TextLabel) objValue).font = new TextStyle2(fsize, baseStyle.color, shortHeader.family);

                    // The word's text is replaced with the first text returned by wrapping at the
                    // canvas width, then the word is measured again.
                    String wrapped = ChartStrings.wrapLines(graphics, labelObj.text2, labelObj.font, host.canvasBounds.width, -1.0, 1).firstText();

                    ((TextLabel) objValue).text2 = wrapped;
                    area = ((TextLabel) objValue).measureArea(graphics, baseStyle, fsize, cloudColor);
                }

                // The running total of measured areas is truncated to an int at each step.
                tsValue = (int) (tsValue + area);
                // A word within budget that fits the canvas is counted and the pass continues.
                if (!(tsValue > budget) && ((TextLabel) objValue).bounds7.width <= host.canvasBounds.width && ((TextLabel) objValue).bounds7.height <= host.canvasBounds.height) {
                    ++itemCount;
                    continue;
                }

                // The words do not fit: shrink the font sizes and lay out again.
                maxFontSize = (int) (maxFontSize * 0.9);
                // For example, 256 becomes 230, and a current size of 20 becomes 18 before the
                // `minFontSize` clamp.
                currentFontSize = (int) (currentFontSize * 0.9);
                if (currentFontSize < minFontSize)
                    currentFontSize = minFontSize;

                // `computeWeightScale` recomputes `currentFontSize` from the reduced `maxFontSize`
                // before the next pass.
                if (maxFontSize > minFontSize) {
                    computeWeightScale();
                    continue layout;
                }
                // Once no shrinking is left, the sizes already measured are kept and the layout
                // stops.
                maxFontSize = minFontSize;
                break;
            }
            // Reached when a pass fits every word or after giving up.
            break;
        }

        ds = host.dataModel;
        if (ds != null && ds.visibleCount != 0) {
            // A fresh collision index is built for each draw.
            collisionIndex = new RTreeNode();
            ArrayList<PlotElement> drawnWords = new ArrayList<>(wordItems.size());

            boolean isFirstWord = true;


            for (Object objValue : wordItems) {
                word = (TextLabel) objValue;
                // Every later word starts at a random angle and spirals outward from the center.
                if (!isFirstWord) {
                    double angle = random.nextDouble() * 2 * Math.PI;
                    double radius = spiralRadius;

                    while (true) {
                        // The candidate point becomes the word's bottom-center; the bounds are
                        // then clipped to the host frame.
                        double dx = centerX + radius * Math.cos(angle);
                        double dy = centerY + radius * Math.sin(angle);

                        BaseRenderer area = host.getFrame();
                        BaseRenderer wordRect = word.bounds7;

                        if (wordRect == null)
                            break;

                        wordRect.left = dx - (wordRect.width / 2);
                        wordRect.setBottom(dy);
                        word.bounds7.clipTo(area);

                        BaseRenderer tryBounds = word.paddedBounds();
                        // The first spot whose padded bounds are not found in the index is taken,
                        // inserted under the leaf that `chooseLeaf` returns, and the word is kept.
                        if (collisionIndex.findLeafContaining(tryBounds) == null) {
                            RTreeNode bounds = new RTreeNode(tryBounds);
                            RTreeNode curNode = collisionIndex.chooseLeaf(bounds);

                            if (curNode != null) {
                                curNode.addChild(bounds);
                                curNode.updateBounds();
                            }
                            drawnWords.add(word);
                            break;
                        }
                        // Each failed try grows the radius by half a unit and turns the angle by
                        // up to 10 degrees, wrapped below 2π.
                        radius += 0.5;

                        angle += random.nextDouble() * (Math.PI / 180) * 10;
                        if (angle > 2 * Math.PI)
                            angle -= 2 * Math.PI;

                        // Past half the sum of the canvas width and height, the radius is set to
                        // -1 to mark that the spiral ran out.
                        if (radius > (host.canvasBounds.width + host.canvasBounds.height) / 2.0) {
                            radius = -1;
                        }

                        // The spiral left the canvas: restart it with a smaller font, unless already at the minimum.
                        if (radius < 0) {
                            // A word already at `minFontSize` is left out of `drawnWords`, as is a
                            // word with no bounds.
                            if (word.font.size <= minFontSize) {
                                break;
                            }

                            angle = random.nextDouble() * 2 * Math.PI;
                            radius = spiralRadius;

                            TextStyle2 o = word.font;
                            // Shrinks by 10% but always by at least one whole point; for example
                            // 20 becomes 18.
                            int cnt = (int) (o.size * 0.9);
                            if (cnt == (int) o.size) {
                                cnt--;
                            }

                            // Re-measures the word's bounds at the smaller size in its own color
                            // before the spiral restarts.
                            word.measureArea(host.canvas, o, cnt, o.color);
                        }
                    }

                } else {
                    // The first word sits bottom-centered on the canvas center.
                    double x0 = centerX;
                    double y0 = centerY;
                    BaseRenderer canvas = host.canvasBounds;
                    BaseRenderer wordRect = word.bounds7;
                    if (wordRect != null) {
                        wordRect.left = x0 - (wordRect.width / 2);
                        wordRect.setBottom(y0);
                        word.bounds7.clipTo(canvas);
                    }
                    word.bounds7.setBottom(centerY);
                    BaseRenderer firstRect = word.paddedBounds();

                    // If the padded top is above the canvas top, for example by 5, then diff is -5
                    // and the top moves down by 5.
                    double diff = firstRect.top - host.canvasBounds.top;
                    if (diff < 0) {
                        word.bounds7.top -= diff;
                    }

                    firstRect = word.paddedBounds();
                    // Later spirals start at half this word's padded height.
                    spiralRadius = (int) firstRect.height / 2;
                    drawnWords.add(word);

                    RTreeNode bounds = new RTreeNode(firstRect);
                    RTreeNode curNode = collisionIndex.chooseLeaf(bounds);

                    if (curNode != null) {
                        curNode.addChild(bounds);
                        curNode.updateBounds();
                    }
                    isFirstWord = false;
                }
            }

            // The placed words replace all overlays; `processInput`, `queueWordsAt` and `setup`
            // read this first entry.
            ListHolder wc = new ListHolder(drawnWords, null);
            host.overlays.clear();
            host.overlays.add(wc);
        }

        // At frame 0, words without a tween are shown at full progress.
        queueWordsAt(graphics, 0L);
        host.onEnabledChanged(false);
        host.chartTypeView.flush();
    }

    // Resets the host and replays the entry transition.
    @Override
    public final void onDataChanged(ChartData data) {
        // Clearing the flag makes the next draw sort again; the transition runs for 1000 with a
        // `bounceOut` easing.
        host.resetState();
        transitionActive = false;
        host.startTransition(0, 1000, "Transition", "bounceOut");
    }

    /**
     * Does nothing when no words exist. For example, max 100, min 20 and `maxFontSize` 256 give
     * current 256 × 20 / 100 = 51 and scale (256 − 51) / 80 ≈ 2.56. A negative min counts as 0;
     * with max also 0 the 0/0 is NaN, which casts to 0 and is clamped to `minFontSize`. NaN
     * weights return early with `currentFontSize` at `minFontSize`.
     */
    public final void computeWeightScale() {
        if (wordItems.size() > 0) {
            weightRange = 1.0;
            currentFontSize = minFontSize;
            maxWeight = ((TextLabel) wordItems.get(0)).rotation;
            minWeight = ((TextLabel) TextMathUtils.getFromEnd(wordItems, 1)).rotation;
            if (Double.isNaN(maxWeight) || Double.isNaN(minWeight)) {
                return;
            }
            double lowWeight = minWeight < 0 ? 0 : minWeight;
            if ((weightRange = maxWeight - minWeight) == 0) {
                weightRange = 1.0;
            }
            currentFontSize = (int) ((maxFontSize * lowWeight) / maxWeight);
            if (currentFontSize < minFontSize) {
                currentFontSize = minFontSize;
            }
            scaleFactor = (maxFontSize - currentFontSize) / weightRange;
        }
    }

    /**
     * Emits every placed word at its tween progress for `frame`, muting highlighted words in
     * highlight mode. Rendered items are cleared even when there is nothing to add.
     */
    public final void queueWordsAt(CanvasSink graphics, long frame) {
        boolean highlighting = host.chartTypeView.isHighlightEnabled();
        boolean allChecked = this.host.dataModel != null && this.host.dataModel.allSelected;
        DataLabelRenderer ref = this.host.ensureLabelOverlay();
        this.host.renderedItems.clear();
        if (this.host.overlays.size() <= 0 || ((ListHolder) this.host.overlays.get(0)).items == null || ((ListHolder) this.host.overlays.get(0)).items.size() <= 0) {
            return;
        }
        ClipItem lyr = new ClipItem();
        for (Object obj : ((ListHolder) this.host.overlays.get(0)).items) {
            if (obj instanceof TextLabel) {
                PlotElement ref2 = (PlotElement) obj;
                double t = 1.0;
                if (ref2.annotation != null) {
                    t = ref2.annotation.progress(frame);
                }

                Color2 itemColor = null;
                if (highlighting && allChecked && ((PlotElement) obj).value.formatInfo.highlighted) {
                    TextLabel txt = (TextLabel) obj;
                    if (txt.getColor() != null) {
                        itemColor = txt.getColor().muted();
                    }
                }
                queueWord(graphics, ref, lyr, (TextLabel) obj, t, itemColor);
            }
        }
        this.host.addClipItem(lyr);
    }

    @Override
    public final void setup(String lbl, String id, long startTime, long time, long end, CanvasSink graphics) {
        // Tweens are attached only once, when the first placed word has none. The 500 is split by
        // integer division, so 7 words start 71 apart; every tween ends at `end`.
        if (host.overlays.size() > 0) {
            if (((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0 && ((PlotElement) ((ListHolder) host.overlays.get(0)).items.get(0)).annotation == null) {
                // Staggers the start of each word's tween.
                double portionLength = 500 / ((ListHolder) host.overlays.get(0)).items.size();
                double adj = 0;
                for (Object obj : ((ListHolder) host.overlays.get(0)).items) {
                    long start2 = (long) (startTime + adj);
                    ((PlotElement) obj).annotation = new SinInOutTween(start2, end, id);
                    adj += portionLength;
                }
            }
            queueWordsAt(graphics, time);
        }
    }

    @Override
    public final boolean shouldSkip(OffsetScaleCanvas v, Object input) {
        // `processInput` runs only when the input object differs by reference from the cached one;
        // otherwise the result is no redraw.
        boolean redraw = false;
        if (cachedValue != input) {
            cachedValue = input;
            redraw = processInput(v, input);
        }
        return redraw;
    }

    @Override
    public final void releaseData(ChartData ds) {
        // After the superclass release, the per-layout state is dropped, so the next draw fills in
        // again any tier color that the options leave unset.
        super.releaseData(ds);
        firstColor = null;
        tier1FontColor = null;
        tier2FontColor = null;
        tier3FontColor = null;
        tier4FontColor = null;
        tier5FontColor = null;
        defaultFontColor = null;
        collisionIndex = null;
        baseStyle = null;
        random = null;
        wordItems = null;
    }

}

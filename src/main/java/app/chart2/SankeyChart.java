/*
 * Lays out and draws a Sankey diagram. onDataChanged turns each row's CATEGORY1, CATEGORY2 and
 * VALUE into an Edge between LevelNode objects keyed by name, gives each target a depth one past
 * its source, and detects cycles. draw groups nodes into columns by depth, orders the nodes and
 * their links, and sizes every node and band from one shared scale. It then adds node clips,
 * indicator shapes, flow paths (buildLinkPaths) and labels (layoutLabels) to the host. Hover goes
 * through shouldSkip and processInput into resetHighlights, while findPosition toggles a selected
 * node or flow and mutes the rest; a node's inLinks list holds the links leaving it and outLinks
 * the links arriving at it.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FeatureComparator;
import app.map.FormatOptions;
import render.Color2;
import render.CubicCurve;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.QuadCurve;
import render.BaseRenderer;
import render.SplineCurve;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * onDataChanged, draw and the hover methods share field state. draw rebuilds columns, totals and
 * node bounds on every pass, while nodesById and the links built from rows last until
 * onDataChanged or releaseData runs.
 */
public class SankeyChart extends ChartItem {
   /**
    * Per-column label widths, filled only by computeColumnWidths for inside-node labels. When
    * non-null, draw uses them as node widths in place of the computed node width.
    */
   public double[] columnWidths;
   /**
    * Nodes keyed by name in insertion order, so nodes reach their columns in the order rows first
    * named them.
    */
   public LinkedHashMap nodesById;
   /**
    * One list of nodes per depth, rebuilt from nodesById on every draw and then reordered. draw
    * treats null as a sign that onDataChanged has not yet run.
    */
   public ArrayList columns;
   /**
    * Pixels per value unit, set in draw so the fullest column fills the plot height less its gaps.
    * processInput reuses it to size indicator anchors.
    */
   public double scale;
   public TextStyle2 font;
   /**
    * Guards computePercents so node.extent is turned into a percentage only once per draw; draw
    * resets it to false.
    */
   public boolean totalsComputed;
   public boolean noAutoAbbrev;
   public int valueIndex;
   public int category1Index;
   public int category2Index;
   public int labelIndex;
   public boolean hideCircularLinks;
   public boolean hasCircularLinks;
   public String nodeHoverText;
   public String flowHoverText;
   public String entryHoverText;
   public String exitHoverText;
   /**
    * When false, the first circular link found stops parsing and the chart shows a circular
    * reference message. When true, such links are kept and marked circular.
    */
   public boolean keepAllLinks;
   public boolean hasCircularReference;
   public String circularReferenceDetail;
   /**
    * Despite the name, this list receives every non-circular link added by onDataChanged, plus the
    * circular ones when keepAllLinks is set. assignCircularDirections only acts on entries marked
    * circular.
    */
   public ArrayList circularLinks;
   /**
    * Selection toggled by findPosition; selecting a node clears selectedLink, and selecting a flow
    * clears selectedNode.
    */
   public LevelNode selectedNode;
   public Edge selectedLink;
   public double nodeMargin;
   public boolean showFlowBorders;
   public Color2 nodeBorderColor;
   public Color2 nodeFillColor;
   public Color2 flowFillColor;
   public Color2 circularFlowFillColor;
   public boolean hideDatalabels;
   public boolean outlineSort;
   public boolean showEntryIndicator;
   public boolean showExitIndicator;
   /**
    * One past the deepest node depth; it stays zero when a circular reference is reported.
    */
   public int columnCount;
   public double[] columnTotals;
   public int[] nodeCountPerColumn;
   /**
    * Vertical column alignment: 12 aligns to the bottom, 11 goes through AppHelpers.scaleForward
    * (sk_valign middle), and any other value starts at the top.
    */
   public int valign = 11;
   /**
    * Label placement from sk_dl_position: 0 is beside the nodes facing the middle of the chart, 1
    * outside, 2 inside node, 3 centered and 4 above.
    */
   public int labelPosition = 0;
   /**
    * Percent of plot height given to the gaps of the fullest column; render clamps it to the range
    * 0 to 80.
    */
   public int nodeSpacingPct = 16;
   public Color2 entryIndicatorFillColor = new Color2("#D0E6D2");
   public Color2 exitIndicatorFillColor = new Color2("#FCD3D1");
   public int maxNodesInColumn = 0;
   public double maxColumnTotal = 0.0;
   /**
    * Vertical gap between nodes in a column, derived in draw from nodeSpacingPct.
    */
   public double columnGap = 0.0;
   public double labelFontSize = 14.0;
   public double leftOffset = 0.0;
   public double rightOffset = 0.0;
   /**
    * Flow shape: 0 is a band between two curves, 1 a spline band, 2 a straight band and 3 a single
    * stroked cubic. Each Edge copies it into order when the link is built.
    */
   public int flowStyle = 0;

   /**
    * True when any box overlaps the boxes already placed. An empty list never overlaps, so a label
    * with no measured text is always accepted.
    */
   public static boolean intersectsAny(ArrayList boxes, ArrayList placed) {
      if (boxes.size() > 0) {
         for (BaseRenderer box : (ArrayList<BaseRenderer>) boxes) {
            if (box.intersectsAny(placed)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Measures each text item of a laid-out label clip into a box at the item's x and y. A null
    * clip, or one with no text items, yields an empty list.
    */
   public static ArrayList measureNodeLabels(ClipItem clip, CanvasSink canvas) {
      ArrayList boxes = new ArrayList<>();
      if (clip != null) {
         ArrayList textItems = clip.textItems;
         if (textItems != null && textItems.size() > 0) {
            for (TextLabel label : (ArrayList<TextLabel>) clip.textItems) {
               TextSize size = canvas.measureText(label.text, label.font);
               boxes.add(new BaseRenderer(label.x, label.y, size.width, size.height));
            }
         }
      }
      return boxes;
   }

   /**
    * Builds the tab shape for an indicator. For exit (entry false) the path starts at the box's
    * top-left and curves out to the right edge one box width down. It then drops to 9 below the
    * box and closes along the left side. Entry mirrors this upward: it starts 9 above the box,
    * runs down the right side and curves back along the bottom to the left edge one width up. draw
    * sizes the box so its bottom (exit) or top (entry) meets the node edge.
    */
   public static Path2 buildIndicatorPath(BaseRenderer box, boolean entry) {
      Path2 path = new Path2();
      if (!entry) {
         path.addSegment(new PathSegment(0, box.left, box.top));
         path.addSegment(new QuadCurve(box.right(), box.top, box.right(), box.top + box.width));
         path.addSegment(new PathSegment(1, box.right(), box.bottom() + 9.0));
         path.addSegment(new PathSegment(1, box.left, box.bottom() + 9.0));
         path.addSegment(new PathSegment(1, box.left, box.top));
         path.addSegment(new PathSegment());
      } else {
         path.addSegment(new PathSegment(0, box.left, box.top - 9.0));
         path.addSegment(new PathSegment(1, box.right(), box.top - 9.0));
         path.addSegment(new PathSegment(1, box.right(), box.bottom()));
         path.addSegment(new QuadCurve(box.left, box.bottom(), box.left, box.bottom() - box.width));
         path.addSegment(new PathSegment(1, box.left, box.top - 9.0));
         path.addSegment(new PathSegment());
      }
      return path;
   }

   @Override
   public final boolean processInput(CanvasSink canvas, Object target) {
      // Node that ends up highlighted; an indicator key is swapped for its node once that node is
      // found.
      Object highlightTarget = target;
      // Only a flow, a node or an indicator key gets a tooltip. Any other value, including null,
      // restores the resting highlight state in the else branch.
      if (target != null && (target instanceof Edge || target instanceof LevelNode || target instanceof String)) {
         if (this.host.secondaryLabels != null) {
            this.host.secondaryLabels.clearLabels();
         }
         this.host.clearHover();
         // Tooltip numbers use a FormatOptions built from the host's with auto abbreviation off,
         // so hover text shows full values.
         FormatOptions format = new FormatOptions(this.host.formatOptions);
         format.setAutoAbbreviate(false);
         String text;
         Point2 anchor;
         if (target instanceof String) {
            String key = (String) target;
            text = null;
            // Anchors use the same 10-pixel width cap that draw gives indicators, so the anchor
            // falls at the horizontal middle of the drawn tab.
            double indicatorWidth = 10.0;
            LevelNode node;
            // draw builds each key as a prefix plus the node name. substring(14) drops the
            // 14-character exit prefix and substring(15) the 15-character entry prefix, leaving
            // the name to look up.
            if (key.startsWith("ExitIndicator:")) {
               node = (LevelNode) this.nodesById.get(key.substring(14));
               if (node == null) {
                  anchor = null;
               } else {
                  // An exit indicator marks inflow beyond outflow: dimmedExtentA sums arriving
                  // values and dimmedExtentB sums leaving ones. With 80 in, 50 out and scale 2 the
                  // band is 60 pixels tall and its width is capped at 10. The anchor then sits 5
                  // pixels right of the node and 30 above its bottom.
                  double excess = node.dimmedExtentA - node.dimmedExtentB;
                  double excessHeight = this.scale * excess;
                  if (!(excessHeight > 10.0)) {
                     indicatorWidth = excessHeight;
                  }
                  if (this.exitHoverText == null) {
                     text = format.formatNumber(excess);
                  } else {
                     String template = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(this.exitHoverText));
                     // %_PERCENT_OF_TOTAL receives (getMaxExtent - outflow) / getMaxExtent, and
                     // %_VALUE receives the surplus.
                     double share = (node.getMaxExtent() - node.dimmedExtentB) / node.getMaxExtent();
                     text = ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(template, "%_VALUE", format.formatNumber(node.dimmedExtentA - node.dimmedExtentB)), "%_PERCENT_OF_TOTAL", format.formatWithPercent(share, true));
                  }
                  anchor = new Point2(indicatorWidth / 2.0 + node.bounds.right(), node.bounds.bottom() - excessHeight / 2.0);
                  highlightTarget = node;
               }
            } else if (!key.startsWith("EntryIndicator:")) {
               anchor = null;
            } else {
               node = (LevelNode) this.nodesById.get(key.substring(15));
               if (node == null) {
                  anchor = null;
               } else {
                  // Entry mirrors exit for a node that sends out more than it receives. Its anchor
                  // is left of the node, centred on the deficit band at the node's top.
                  double deficit = node.dimmedExtentB - node.dimmedExtentA;
                  double deficitHeight = this.scale * deficit;
                  if (!(deficitHeight > 10.0)) {
                     indicatorWidth = deficitHeight;
                  }
                  if (this.entryHoverText == null) {
                     text = format.formatNumber(deficit);
                  } else {
                     String template = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(this.entryHoverText));
                     double share = (node.getMaxExtent() - node.dimmedExtentA) / node.getMaxExtent();
                     text = ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(template, "%_VALUE", format.formatNumber(node.dimmedExtentB - node.dimmedExtentA)), "%_PERCENT_OF_TOTAL", format.formatWithPercent(share, true));
                  }
                  BaseRenderer bounds = node.bounds;
                  anchor = new Point2(bounds.left - indicatorWidth / 2.0, deficitHeight / 2.0 + bounds.top);
                  highlightTarget = node;
               }
            }
         } else if (target instanceof LevelNode) {
            LevelNode node = (LevelNode) target;
            text = this.nodeTooltip(node, format);
            anchor = new Point2(node.bounds.centerX(), node.bounds.top);
         } else {
            Edge link = (Edge) target;
            text = this.linkTooltip(link, format);
            BaseRenderer shapeBounds = link.labelStyle.getBounds();
            anchor = shapeBounds.center();
            // Circular flows anchor near one edge of their shape's bounds instead of the centre:
            // kind 2 just above the bottom, other kinds just below the top.
            if (link.circular) {
               if (link.kind == 2) {
                  anchor.y = shapeBounds.bottom() - 2.0;
               } else {
                  anchor.y = shapeBounds.top + 2.0;
               }
            }
         }
         // A node name that is not found leaves anchor null, so no label is added, but highlights
         // are still reset.
         if (anchor != null) {
            this.host.secondaryLabels.addTextLabel(canvas, text, anchor, 0, false);
         }
         this.resetHighlights(highlightTarget);
      } else {
         // Nothing to hover: every node highlights all its links and every flow label is dimmed,
         // in both children and extraClipItems. The tag of a clip's first shape identifies the
         // node or flow the clip belongs to.
         for (ClipItem clip : (List<ClipItem>) this.host.children) {
            ArrayList shapes = clip.shapes;
            if (shapes != null && shapes.size() > 0) {
               Object tag = ((DrawItem) clip.shapes.get(0)).tag;
               if (tag instanceof LevelNode) {
                  ((LevelNode) tag).highlightAllLinks();
                  continue;
               }
               if (tag instanceof Edge) {
                  ((Edge) tag).dimLabel();
               }
            }
         }
         for (ClipItem clip : (List<ClipItem>) this.host.extraClipItems) {
            ArrayList shapes = clip.shapes;
            if (shapes != null && shapes.size() > 0) {
               Object tag = ((DrawItem) clip.shapes.get(0)).tag;
               if (tag instanceof Edge) {
                  ((Edge) tag).dimLabel();
               }
            }
         }
         if (this.host.secondaryLabels != null) {
            this.host.secondaryLabels.clearLabels();
         }
      }
      return true;
   }

   /**
    * Places a label for every node, column by column. It keeps only labels that fit their node's
    * height and overlap no label already placed, and retries the rest at the end. labelWidth is
    * the column spacing from draw, replaced per column by columnWidths for inside-node labels.
    */
   public final void layoutLabels(CanvasSink canvas, double labelWidth) {
      double lineHeight = this.font.computeLineHeight(canvas);
      String labelText = this.host.labelText;
      if (labelText != null) {
         // Percent placeholders need node.extent converted to percentages first.
         if (labelText.contains("%_PERCENT_VALUE")) {
            this.computePercents();
         }
         // Multi-line templates need a taller minimum box: a two-line template doubles lineHeight.
         if (this.host.labelText.contains("\n")) {
            lineHeight *= (double) this.host.labelText.split("\\n").length;
         }
      }
      ArrayList placed = new ArrayList<>();
      ArrayList deferred = new ArrayList<>();
      // align records where text sits relative to its node: 2 when the label is to the right, 0 to
      // the left, 1 centred. It carries from one node to the next, so branches that do not set it
      // keep the previous value.
      int align = 1;
      for (int column = 0; column < this.columnCount; column++) {
         int position = this.labelPosition;
         // Default placement splits the chart at its middle. With 3 columns, columns 0 and 1
         // (below 1.5) label to the right of their nodes and column 2 to the left.
         if (position == 0) {
            if (column < this.columnCount / 2.0) {
               align = 2;
            } else {
               align = 0;
            }
         } else if (position == 3 || position == 2 || position == 4) {
            align = 1;
         }
         if (position == 2) {
            labelWidth = this.columnWidths[column];
         }
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            String text = this.nodeLabelText(node);
            BaseRenderer bounds = node.bounds;
            double height = bounds.height;
            // The label box is at least one text block tall, and exactly one for labels above
            // nodes.
            if (!(height > lineHeight) || this.labelPosition == 4) {
               height = lineHeight;
            }
            BaseRenderer label;
            if (this.labelPosition == 0) {
               if (align == 2) {
                  label = new BaseRenderer(this.nodeMargin + 2.0 + bounds.right(), 0.0, labelWidth, height);
               } else {
                  label = new BaseRenderer(bounds.left - (this.nodeMargin + 2.0 + labelWidth), 0.0, labelWidth, height);
               }
            } else if (this.labelPosition != 4) {
               // Outside, centred and inside labels start as a box centred horizontally on the
               // node; each mode then adjusts it.
               label = new BaseRenderer(bounds.left - (this.nodeMargin + 2.0 + labelWidth), 0.0, labelWidth, height);
               label.setCenterX(bounds.centerX());
               if (this.labelPosition == 3) {
                  // keep centered labels inside the plot area
                  double plotLeft = this.host.plotBounds.left;
                  if (label.left < plotLeft) {
                     label.left = plotLeft + 5.0;
                     align = 2;
                  }
                  if (label.right() > this.host.plotBounds.right()) {
                     label.setRight(this.host.plotBounds.right() - 5.0);
                     align = 0;
                  }
               } else if (this.labelPosition == 2) {
                  align = 1;
               } else if (column != 0) {
                  if (column == this.columnCount - 1) {
                     label.left = node.bounds.right() + 5.0;
                     align = 2;
                  } else {
                     align = 1;
                  }
               } else {
                  label.setRight(node.bounds.left - 5.0);
                  align = 0;
               }
            } else {
               // Above-node labels are sized to the measured text and sit 3 pixels over the node's
               // top. They are the one placement not centred vertically on the node below.
               TextSize size = canvas.measureText(text, this.font);
               double centerX = node.bounds.centerX();
               double textWidth = size.width;
               double top = node.bounds.top - (height + 3.0);
               label = new BaseRenderer(centerX - textWidth / 2.0, top, textWidth + 1.0, height);
               align = 1;
            }
            if (this.labelPosition != 4) {
               label.setCenterY(node.bounds.centerY());
            }
            // Text colour starts from the node fill override or the node's own colour.
            // applyFontColor may swap it for a fixed or contrasting colour.
            if (this.nodeFillColor != null) {
               this.applyFontColor(this.font, this.nodeFillColor);
            } else {
               this.applyFontColor(this.font, node.color);
            }
            ClipItem clip;
            // layoutTextWrapped receives 0 for labels right of the node, 2 for labels left of it,
            // and 1 for centred ones.
            if (align == 2) {
               clip = ChartStrings.layoutTextWrapped(canvas, label, text, this.font, 0, 1, this.labelFontSize, null, null);
            } else if (align == 0) {
               clip = ChartStrings.layoutTextWrapped(canvas, label, text, this.font, 2, 1, this.labelFontSize, null, null);
            } else {
               clip = ChartStrings.layoutTextWrapped(canvas, label, text, this.font, 1, 1, this.labelFontSize, null, null);
            }
            clip.drawDataLabels(this.host, canvas);
            // A label taller than its node goes straight to the deferred list, even if it would
            // overlap nothing.
            if (label.height <= node.bounds.height) {
               ArrayList boxes = measureNodeLabels(clip, canvas);
               if (!intersectsAny(boxes, placed)) {
                  this.host.children.add(clip);
                  placed.addAll(boxes);
               } else {
                  deferred.add(clip);
               }
            } else {
               deferred.add(clip);
            }
         }
      }
      // Deferred labels are all shown when the host's data labels are rotated. Otherwise
      // inside-node labels are dropped, and each other deferred label is added in order only if it
      // still overlaps nothing placed.
      if (deferred.size() > 0) {
         if (this.host.dataLabels != null && this.host.dataLabels.rotated) {
            for (int index = 0; index < deferred.size(); index++) {
               this.host.children.add((ClipItem) deferred.get(index));
            }
         } else if (this.labelPosition != 2) {
            for (ClipItem clip : (ArrayList<ClipItem>) deferred) {
               ArrayList boxes = measureNodeLabels(clip, canvas);
               if (!intersectsAny(boxes, placed)) {
                  this.host.children.add(clip);
                  placed.addAll(boxes);
               }
            }
         }
      }
   }

   /**
    * Measures the widest label in the first and last columns so draw can reserve room beside the
    * plot. Above-node labels extend only half their width past the outer node, so half is
    * reserved. Other positions reserve the full width plus a 5-pixel gap.
    */
   public final void computeLabelOffsets(CanvasSink canvas) {
      String labelText = this.host.labelText;
      if (labelText != null && labelText.contains("%_PERCENT_VALUE")) {
         this.computePercents();
      }
      double rightWidth = 0.0;
      double leftWidth = 0.0;
      for (LevelNode node : (List<LevelNode>) this.columns.get(0)) {
         double width = this.nodeLabelWidth(canvas, node);
         if (width > leftWidth) {
            leftWidth = width;
         }
      }
      for (LevelNode node : (List<LevelNode>) this.columns.get(this.columnCount - 1)) {
         double width = this.nodeLabelWidth(canvas, node);
         if (width > rightWidth) {
            rightWidth = width;
         }
      }
      if (this.labelPosition == 4) {
         this.leftOffset = leftWidth / 2.0;
         this.rightOffset = rightWidth / 2.0;
      } else {
         this.leftOffset = leftWidth + 5.0;
         this.rightOffset = rightWidth + 5.0;
      }
   }

   /**
    * Sizes each column to its widest node label plus 10 pixels, then scales all columns together
    * if they pass 40% of the plot width. Widest labels of 90 and 110 give widths of 100 and 120, a
    * total of 220. On a 400-pixel plot the limit is 160, so each width is multiplied by 160/220,
    * giving about 72.7 and 87.3.
    */
   public final void computeColumnWidths(CanvasSink canvas) {
      String labelText = this.host.labelText;
      if (labelText != null && labelText.contains("%_PERCENT_VALUE")) {
         this.computePercents();
      }
      this.columnWidths = new double[this.columnCount];
      double total = 0.0;
      for (int column = 0; column < this.columnCount; column++) {
         double widest = 0.0;
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            double width = this.nodeLabelWidth(canvas, node);
            if (width > widest) {
               widest = width;
            }
         }
         total += this.columnWidths[column] = widest + 10.0;
      }
      // label columns may take at most 40% of the plot width
      double maxTotal = this.host.plotBounds.width * 0.4;
      if (total > maxTotal) {
         double ratio = maxTotal / total;
         for (int column = 0; column < this.columnCount; column++) {
            this.columnWidths[column] *= ratio;
         }
      }
   }

   /**
    * Turns each node's extent into its percentage of its column's total. The first pass stores
    * getMaxExtent in extent while summing, and the second divides, so nodes of 30 and 70 become 30
    * and 70 percent. Several label paths call it, but totalsComputed limits it to one run per
    * draw.
    */
   public final void computePercents() {
      if (this.totalsComputed) {
         return;
      }
      for (int column = 0; column < this.columnCount; column++) {
         List nodes = (List) this.columns.get(column);
         double sum = 0.0;
         for (LevelNode node : (List<LevelNode>) nodes) {
            sum += node.extent = node.getMaxExtent();
         }
         for (LevelNode node : (List<LevelNode>) nodes) {
            node.extent = node.extent / sum * 100.0;
         }
      }
      this.totalsComputed = true;
   }

   /**
    * Builds a shape for each non-circular flow from the fromBox and toBox set in draw. Each flow's
    * clip is inserted at the head of children, ahead of the node clips. Circular links get no
    * shape here.
    */
   public void buildLinkPaths(BaseRenderer plot) {
      FormatOptions format = this.host.formatOptions;
      for (int column = 0; column < this.columnCount; column++) {
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            ArrayList links = node.inLinks;
            if (links != null) {
               for (Edge link : (ArrayList<Edge>) links) {
                  // Circular links are skipped, so they get no shape or clip from this method.
                  if (!link.circular) {
                     CanvasSink canvas = this.host.canvas;
                     if (canvas != null) {
                        canvas.isAborted();
                     }
                     BaseRenderer fromBox = link.fromBox;
                     // link.order holds the flow style copied from flowStyle when the link was
                     // built.
                     int style = link.order;
                     if (fromBox != null && link.toBox != null) {
                        Path2 path = new Path2();
                        BaseRenderer toBox = link.toBox;
                        // Both boxes have zero width and stand at the source's right and the
                        // target's left. So dx is the horizontal run and dy the vertical drop
                        // between the band tops.
                        double dx = toBox.left - fromBox.left;
                        double dy = Math.abs(toBox.top - fromBox.top);
                        // The control-point offset grows for steep flows. With dx 200 the default
                        // is 74; a drop over 600 gives 200, and a drop over 800 gives 300. If the
                        // default survives, the target band is taller than dx / 2.2 (about 91) and
                        // the drop exceeds that height, 170 is used, as for a 100-pixel band
                        // dropping 150.
                        double defaultControl = 0.37 * dx;
                        double control;
                        if (dy > 3.0 * dx) {
                           control = dx;
                        } else {
                           control = defaultControl;
                        }
                        if (dy > 4.0 * dx) {
                           control = 1.5 * dx;
                        }
                        if (control == defaultControl) {
                           double toHeight = link.toBox.height;
                           if (toHeight > dx / 2.2 && dy > toHeight) {
                              control = dx * 0.85;
                           }
                        }
                        // Style 2 is a straight four-sided band joining the two boxes.
                        if (style == 2) {
                           path.addSegment(new PathSegment(0, fromBox.left, fromBox.top));
                           path.addSegment(new PathSegment(1, toBox.left, toBox.top));
                           path.addSegment(new PathSegment(1, toBox.left, toBox.bottom()));
                           path.addSegment(new PathSegment(1, fromBox.left, fromBox.bottom()));
                           path.addSegment(new PathSegment(1, fromBox.left, fromBox.top));
                           path.addSegment(new PathSegment());
                        } else if (style == 3) {
                           path.addSegment(new PathSegment(0, fromBox.height / 2.0 + fromBox.left, fromBox.centerY()));
                           path.addSegment(new CubicCurve(fromBox.left + control, fromBox.centerY(), toBox.left - control, toBox.centerY(), toBox.left - toBox.height / 2.0, toBox.centerY()));
                        } else if (style == 1) {
                           ArrayList points = new ArrayList<>();
                           points.add(new Point2(fromBox.left, fromBox.centerY()));
                           points.add(new Point2(fromBox.left + control, fromBox.centerY()));
                           points.add(new Point2(toBox.left - control, toBox.centerY()));
                           points.add(new Point2(toBox.left, toBox.centerY()));
                           SplineCurve spline = new SplineCurve(points, true);
                           try {
                              double thickness = link.fromBox.height;
                              path = thickness < 1.0 ? spline.toPath(0.5) : spline.toPath(thickness / 2.0);
                           } catch (Exception e) {
                              System.out.println("Failed to create curved path");
                           }
                        }
                        // fall back to a filled band between two cubic curves
                        if (path.segments.size() == 0) {
                           path = new Path2();
                           path.addSegment(new PathSegment(0, fromBox.left, fromBox.top));
                           path.addSegment(new CubicCurve(fromBox.left + defaultControl, fromBox.top, toBox.left - defaultControl, toBox.top, toBox.left, toBox.top));
                           path.addSegment(new PathSegment(1, toBox.left, toBox.bottom()));
                           path.addSegment(new CubicCurve(toBox.left - defaultControl, toBox.bottom(), fromBox.left + defaultControl, fromBox.bottom(), fromBox.left, fromBox.bottom()));
                           path.addSegment(new PathSegment(1, fromBox.left, fromBox.top));
                           path.addSegment(new PathSegment());
                        }
                        link.labelStyle = path;
                     }
                     Color2 fillColor;
                     StrokeStyle border;
                     // Flows are half transparent (alpha 128); a border, when shown, uses the same
                     // colour at full opacity.
                     if (this.flowFillColor != null) {
                        fillColor = this.flowFillColor.copy();
                        fillColor.alpha = 128;
                        if (this.showFlowBorders) {
                           Color2 borderColor = this.flowFillColor.copy();
                           borderColor.alpha = 255;
                           border = new StrokeStyle(borderColor, 1.0);
                        } else {
                           border = null;
                        }
                     } else {
                        fillColor = this.linkColor(link).copy();
                        fillColor.alpha = 128;
                        if (this.showFlowBorders) {
                           border = new StrokeStyle(this.linkColor(link).copy(), 1.0);
                        } else {
                           border = null;
                        }
                     }
                     Fill fill = new Fill(fillColor);
                     DrawItem item;
                     // A style 3 flow has no fill, so setFillColor leaves it untouched when
                     // highlighting; its colour lives only in the stroke.
                     if (style == 3) {
                        item = new DrawItem(link.labelStyle, (Fill) null, new StrokeStyle(fill.color, link.fromBox.height));
                     } else {
                        item = new DrawItem(link.labelStyle, fill, border);
                     }
                     item.markDirty();
                     item.tag = link;
                     item.label = "FLOW";
                     item.text = this.linkTooltip(link, format);
                     String fromName = link.from.name;
                     // The flow's filter combines a CATEGORY1 match on the source name with a
                     // CATEGORY2 match on the target name.
                     String fromFilter = this.host.buildSeriesLabel(this.host.dataModel.getColumn(this.category1Index), null, fromName);
                     String toName = link.to.name;
                     item.filter = ChartStrings.combineFilters(fromFilter, this.host.buildSeriesLabel(this.host.dataModel.getColumn(this.category2Index), null, toName));
                     // The clip is stored on the link so releaseData can clear it, and inserted at
                     // index 0 so flows come ahead of every node clip already in children.
                     ClipItem clip = link.connector = new ClipItem(item);
                     this.host.children.add(0, clip);
                  }
               }
            }
         }
      }
   }

   /**
    * Fills the host's label template for a node; without a template the label is just the node
    * name. %_PERCENT_VALUE uses node.extent, which holds a percentage only after computePercents,
    * formatted to one decimal.
    */
   public final String nodeLabelText(LevelNode node) {
      String text = node.name;
      if (this.host.labelText != null) {
         FormatOptions format = this.host.formatOptions;
         ChartController controller = this.host.host;
         FormatOptions percentFormat = new FormatOptions(controller, controller.locale);
         percentFormat.precision = 1;
         percentFormat.dirty = true;
         text = ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(this.host.labelText, "%_NAME", node.name), "%_PERCENT_VALUE", percentFormat.formatWithPercent(node.extent, false)), "%_VALUE", format.formatNumber(node.getMaxExtent()));
      }
      return text;
   }

   /**
    * For multi-line text the width is that of the longest line, not of the whole string.
    */
   public final double nodeLabelWidth(CanvasSink canvas, LevelNode node) {
      String text = this.nodeLabelText(node);
      if (text.contains("\n")) {
         String[] lines = text.split("\\n");
         double widest = 0.0;
         for (String line : lines) {
            double width = canvas.measureText(line, this.font).width;
            if (width > widest) {
               widest = width;
            }
         }
         return widest;
      }
      return canvas.measureText(text, this.font).width;
   }

   /**
    * Pixel height a column's nodes need at the given scale, gaps included. Nodes of 10, 20 and 30
    * at scale 2 with a 20-pixel gap take 120 + 2 × 20 = 160.
    */
   public final double columnHeight(double unitScale, int column) {
      List nodes = (List) this.columns.get(column);
      double total = 0.0;
      for (LevelNode node : (List<LevelNode>) nodes) {
         total += node.getMaxExtent() * unitScale;
      }
      return (nodes.size() - 1) * this.columnGap + total;
   }

   /**
    * Flow colour: the flow_fill_color override when set, otherwise the source node's colour.
    */
   public Color2 linkColor(Edge link) {
      return this.flowFillColor != null ? this.flowFillColor.copy() : link.from.color.copy();
   }

   /**
    * Node colour: the node_fill_color override when set, otherwise the colour draw gave the node.
    */
   private Color2 nodeColor(LevelNode node) {
      return this.nodeFillColor != null ? this.nodeFillColor.copy() : node.color.copy();
   }

   /**
    * Replaces a flow's fill colour while keeping the alpha it already has. Shapes without a fill,
    * such as style 3 flows, are left alone.
    */
   private static void setFillColor(DrawItem shape, Color2 color) {
      if (shape.fill != null) {
         // A flow keeps the opacity it has (half, as drawn, unless a highlight changed it).
         color.alpha = shape.fill.color.alpha;
         shape.fill.color = color;
      }
   }

   @Override
   public final int findPosition(DrawItem item) {
      // Clicking toggles selection: picking the selected node or flow again clears it, and picking
      // one kind clears the other. Toggling happens only when the controller reports
      // usesNativeCardBus; the recolouring below runs on every call.
      if (item != null && item.tag != null) {
         Object value = ChartController.resolveValue(item, this.host);
         if (this.host.host.usesNativeCardBus()) {
            if (value instanceof LevelNode) {
               LevelNode node = (LevelNode) value;
               if (this.selectedNode == node) {
                  this.selectedNode = null;
               } else {
                  this.selectedNode = node;
                  this.selectedLink = null;
               }
            } else if (value instanceof Edge) {
               Edge link = (Edge) value;
               if (this.selectedLink == link) {
                  this.selectedLink = null;
               } else {
                  this.selectedLink = link;
                  this.selectedNode = null;
               }
            }
         }
      }
      // The first pass restores every node and flow to its unselected colour and link state, so
      // clearing a selection needs nothing more. Only clips with exactly one shape are touched,
      // which leaves out thin nodes with a hit area and nodes carrying indicators.
      List clipItems = this.host.children;
      if (clipItems != null) {
         for (ClipItem clip : (List<ClipItem>) clipItems) {
            ArrayList shapes = clip.shapes;
            if (shapes != null && shapes.size() == 1) {
               DrawItem shape = (DrawItem) clip.shapes.get(0);
               Object tag = shape.tag;
               if (tag instanceof LevelNode) {
                  LevelNode node = (LevelNode) tag;
                  shape.fill.color = this.nodeColor(node);
                  node.highlightAllLinks();
                  continue;
               }
               if (tag instanceof Edge) {
                  Edge link = (Edge) tag;
                  setFillColor(shape, this.linkColor(link));
                  link.dimLabel();
               }
            }
         }
      }
      // The second pass applies the selection. A selected node keeps its colour and highlights its
      // links through resetHighlights, while other nodes are muted with their links dimmed, and
      // flows not touching it are muted. A selected flow keeps its colour and enlarges its label
      // while other flows are muted and shrunk. Its two end nodes stay highlighted and all other
      // nodes are muted.
      if (clipItems != null) {
         for (ClipItem clip : (List<ClipItem>) clipItems) {
            ArrayList shapes = clip.shapes;
            if (shapes != null && shapes.size() == 1) {
               DrawItem shape = (DrawItem) clip.shapes.get(0);
               LevelNode selected = this.selectedNode;
               if (selected != null) {
                  Object tag = shape.tag;
                  if (tag instanceof LevelNode) {
                     LevelNode node = (LevelNode) tag;
                     if (node == selected) {
                        shape.fill.color = this.nodeColor(node);
                        this.resetHighlights(node);
                        continue;
                     }
                     shape.fill.color = this.nodeColor(node).muted();
                     node.dimAllLinks();
                     continue;
                  }
                  if (tag instanceof Edge) {
                     Edge link = (Edge) tag;
                     LevelNode from = link.from;
                     if (from != selected && link.to != selected) {
                        setFillColor(shape, this.linkColor(link).muted());
                        continue;
                     }
                     setFillColor(shape, this.linkColor(link));
                  }
                  continue;
               }
               Edge selectedEdge = this.selectedLink;
               if (selectedEdge != null) {
                  Object tag = shape.tag;
                  if (tag instanceof Edge) {
                     Edge link = (Edge) tag;
                     if (link == selectedEdge) {
                        setFillColor(shape, this.linkColor(link));
                        link.enlargeLabel();
                        continue;
                     }
                     setFillColor(shape, this.linkColor(link).muted());
                     link.shrinkLabel();
                     continue;
                  }
                  if (tag instanceof LevelNode) {
                     LevelNode node = (LevelNode) tag;
                     if (node != selectedEdge.from && node != selectedEdge.to) {
                        shape.fill.color = this.nodeColor(node).muted();
                        node.dimAllLinks();
                        continue;
                     }
                     shape.fill.color = this.nodeColor(node);
                     node.highlightAllLinks();
                  }
               }
            }
         }
      }
      // Always -1; callers get only the highlighting side effects.
      return -1;
   }

   /**
    * Builds flow hover text; without flow_hover_text it is "source -> target : value", with "
    * (Cycle)" appended for circular flows. In a template, %_PERCENT_OF_FROM divides the value by
    * all flow leaving the source and %_PERCENT_OF_TO by all flow entering the target. A flow of 25
    * from a source sending 100 passes 0.25 to formatWithPercent.
    */
   public final String linkTooltip(Edge link, FormatOptions format) {
      String template = this.flowHoverText;
      if (template == null) {
         if (link.circular) {
            return link.from.name + " -> " + link.to.name + " : " + format.formatNumber(link.tension) + " (Cycle)";
         }
         return link.from.name + " -> " + link.to.name + " : " + format.formatNumber(link.tension);
      }
      String text = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(template));
      double value = link.tension;
      LevelNode from = link.from;
      double shareOfFrom = value / from.dimmedExtentB;
      double shareOfTo = value / link.to.dimmedExtentA;
      // The three %_TOOLTIP placeholders come from extraInfoText on the link for indices 1 to 3.
      return ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(text, "%_FROM_NAME", from.name), "%_TO_NAME", link.to.name),
            "%_VALUE", format.formatNumber(link.tension)), "%_PERCENT_OF_FROM", format.formatWithPercent(shareOfFrom, true)), "%_PERCENT_OF_TO", format.formatWithPercent(shareOfTo, true)),
            "%_TOOLTIP1", link.extraInfoText(1, this.host)), "%_TOOLTIP2", link.extraInfoText(2, this.host)), "%_TOOLTIP3", link.extraInfoText(3, this.host));
   }

   /**
    * Builds node hover text: the name and a localized VALUE line by default. In a template, OUT
    * counts and sums the links leaving the node (inLinks, dimmedExtentB), and IN the links
    * arriving at it (outLinks, dimmedExtentA).
    */
   public final String nodeTooltip(LevelNode node, FormatOptions format) {
      String template = this.nodeHoverText;
      if (template == null) {
         return node.name + "\n" + this.host.localize("VALUE") + ": " + format.formatNumber(node.getMaxExtent());
      }
      String text = ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(template));
      ArrayList outgoing = node.inLinks;
      int outCount = outgoing != null ? outgoing.size() : 0;
      ArrayList incoming = node.outLinks;
      int inCount = incoming != null ? incoming.size() : 0;
      return ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(ChartStrings.replaceIfPresent(text, "%_NAME", node.name), "%_MAX_VALUE", format.formatNumber(node.getMaxExtent())), "%_OUT_COUNT",
            "" + outCount), "%_IN_COUNT", "" + inCount), "%_OUT_VALUE", format.formatNumber(node.dimmedExtentB)), "%_IN_VALUE", format.formatNumber(node.dimmedExtentA));
   }

   /**
    * Dims every node's links and shrinks every flow label, then brings out the target. A flow
    * enlarges its own label and highlights both end nodes' links. A node highlights its links and
    * enlarges the label of every flow touching it. Any other target, such as an indicator key
    * whose node was not found, leaves everything dimmed.
    */
   public void resetHighlights(Object target) {
      for (ClipItem clip : (List<ClipItem>) this.host.children) {
         ArrayList shapes = clip.shapes;
         if (shapes != null && shapes.size() > 0) {
            Object tag = ((DrawItem) clip.shapes.get(0)).tag;
            if (tag instanceof LevelNode) {
               ((LevelNode) tag).dimAllLinks();
               continue;
            }
            if (tag instanceof Edge) {
               ((Edge) tag).shrinkLabel();
            }
         }
      }
      for (ClipItem clip : (List<ClipItem>) this.host.extraClipItems) {
         ArrayList shapes = clip.shapes;
         if (shapes != null && shapes.size() > 0) {
            Object tag = ((DrawItem) clip.shapes.get(0)).tag;
            if (tag instanceof Edge) {
               ((Edge) tag).shrinkLabel();
            }
         }
      }
      if (target instanceof Edge) {
         Edge link = (Edge) target;
         link.enlargeLabel();
         link.from.highlightAllLinks();
         link.to.highlightAllLinks();
      } else if (target instanceof LevelNode) {
         LevelNode node = (LevelNode) target;
         node.highlightAllLinks();
         ArrayList outgoing = node.inLinks;
         if (outgoing != null) {
            for (Edge link : (ArrayList<Edge>) outgoing) {
               link.enlargeLabel();
            }
         }
         ArrayList incoming = node.outLinks;
         if (incoming != null) {
            for (Edge link : (ArrayList<Edge>) incoming) {
               link.enlargeLabel();
            }
         }
      }
   }

   /**
    * Reports whether target is upstream of node by walking arriving links (outLinks) back to their
    * sources, ignoring circular ones. onDataChanged uses it to spot a new link from a deeper node
    * back to one of its ancestors, which would close a loop.
    */
   public final boolean isDownstream(LevelNode node, LevelNode target, int depth) {
      if (this.host != null) {
         CanvasSink canvas = this.host.canvas;
         if (canvas != null) {
            canvas.isAborted();
         }
      }
      // Past 100 levels the walk stops and answers true, so the new link is treated as circular.
      if (depth > 100) {
         return true;
      }
      ArrayList incoming = node.outLinks;
      if (incoming != null && incoming.size() > 0) {
         ArrayList targetOutgoing = target.inLinks;
         // A target with no leaving links cannot be the source of any link on the path, so the
         // search is skipped.
         if (targetOutgoing != null && targetOutgoing.size() != 0) {
            for (Edge link : (ArrayList<Edge>) node.outLinks) {
               if (!link.circular) {
                  LevelNode source = link.from;
                  if (source == target) {
                     return true;
                  }
                  if (this.isDownstream(source, target, depth + 1)) {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Gives each circular link a kind of 1 or 2 and stamps it on both end nodes' priority, so later
    * links touching those nodes reuse it. When neither end has a priority yet, the kind used less
    * so far is chosen, ties going to 2: the first such link gets 2 and the next gets 1. Otherwise
    * the source's priority wins, then the target's.
    */
   public final void assignCircularDirections() {
      int firstKindCount = 0;
      int secondKindCount = 0;
      for (Edge link : (ArrayList<Edge>) this.circularLinks) {
         if (link.circular) {
            LevelNode from = link.from;
            int fromPriority = from.priority;
            if (fromPriority == 0 && link.to.priority == 0) {
               if (firstKindCount < secondKindCount) {
                  link.kind = 1;
               } else {
                  link.kind = 2;
               }
            } else if (fromPriority != 0) {
               link.kind = fromPriority;
            } else {
               link.kind = link.to.priority;
            }
            int kind = link.kind;
            if (kind == 1) {
               firstKindCount++;
            } else {
               secondKindCount++;
            }
            from.priority = kind;
            link.to.priority = kind;
         }
      }
   }

   /**
    * Picks label text colour from sk_dl_font_clr by prefix: white, black, gray (NEAR_BLACK), or a
    * contrast colour for the given fill, where a SLATE result becomes NEAR_BLACK. Other option
    * values leave the style unchanged. With no option, the host text colour is used when the host
    * has one.
    */
   public final void applyFontColor(TextStyle2 style, Color2 color) {
      if (this.host.getOption("sk_dl_font_clr") != null) {
         String option = this.host.getOption("sk_dl_font_clr").toLowerCase();
         if (option.startsWith("white")) {
            style.color = Color2.WHITE;
         } else if (option.startsWith("black")) {
            style.color = Color2.BLACK;
         } else if (option.startsWith("gray")) {
            style.color = Color2.NEAR_BLACK;
         } else if (option.startsWith("compliment")) {
            Color2 complement = this.host.colorMapper.contrastFor(color);
            style.color = complement.sameAs(Color2.SLATE) ? Color2.NEAR_BLACK : complement;
         }
      } else if (this.host.hasTextColor()) {
         style.color = this.host.getTextColor();
      }
   }

   /**
    * Nodes in every column but the last filter on CATEGORY1 from their owner row when that row
    * names them as the source; other nodes filter on CATEGORY2.
    */
   public final void setNodeLabelText(int column, LevelNode node, DrawItem item) {
      // owner is the row that created the node, moved to the latest row using it as a source, so
      // this checks whether that row lists the node in CATEGORY1. Last-column nodes always use
      // CATEGORY2.
      if (column < this.columnCount - 1 && node.name.equals(node.owner.getStringAt(this.category1Index))) {
         String value = node.owner.getStringAt(this.category1Index);
         item.filter = ChartStrings.combineFilters(this.host.filterString(null, value, this.host.dataModel.getColumn(this.category1Index), "IN", true), null);
      } else {
         String value = node.owner.getStringAt(this.category2Index);
         item.filter = ChartStrings.combineFilters(this.host.filterString(null, value, this.host.dataModel.getColumn(this.category2Index), "IN", true), null);
      }
   }

   @Override
   public void onReset() {
      // Palette sized to the total node count.
      this.host.colorScale = this.host.colorMapper.createColors(this.nodesById.size(), this.nodesById.size(), this.host, false);
   }

   @Override
   public void render() {
      // Reset before reading options, so abbreviation is switched off only when dl_no_auto_abbrev
      // is present and true.
      this.noAutoAbbrev = false;
      if (this.host.hasOptions()) {
         for (String key : (Set<String>) this.host.getOptionKeys()) {
            String value = this.host.getOption(key);
            // Per-key defaults: valignValue stays 12 for bottom, and positionValue stays 4 for
            // above.
            int valignValue = 12;
            int positionValue = 4;
            double fontSize = 0.0;
            switch (key) {
               case "node_border_line_color":
                  this.nodeBorderColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "show_flow_borders":
                  this.showFlowBorders = ParamChecks.isTrueString(value);
                  break;
               case "outline_sort":
                  this.outlineSort = ParamChecks.isTrueString(value);
                  break;
               case "circular_flow_fill_color":
                  this.circularFlowFillColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "datalabel_font_size":
                  if (value != null) {
                     String size = value.toLowerCase();
                     // Named sizes map to fixed point sizes; an unrecognised name gives 14.
                     fontSize = size.equals("xx-large") ? 32.0
                           : size.equals("x-large") ? 24.0
                           : size.equals("large") ? 18.0
                           : size.equals("medium-large") ? 16.0
                           : size.equals("medium-small") ? 12.0
                           : size.equals("small") ? 10.0 : size.equals("x-small") ? 8.0 : 14.0;
                  }
                  this.labelFontSize = fontSize;
                  break;
               case "sk_hide_datalabels":
                  this.hideDatalabels = ParamChecks.isTrueString(value);
                  break;
               case "pct_space_between_nodes":
                  // Parsed as an int (0 when unparsable) and clamped to the range 0 to 80.
                  if ((this.nodeSpacingPct = ParamChecks.parseIntOr(value, 0)) < 0) {
                     this.nodeSpacingPct = 0;
                  }
                  if (this.nodeSpacingPct > 80) {
                     this.nodeSpacingPct = 80;
                  }
                  break;
               case "show_entry_indicator":
                  this.showEntryIndicator = ParamChecks.isTrueString(value);
                  break;
               case "entry_indicator_fill_color":
                  this.entryIndicatorFillColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "dl_no_auto_abbrev":
                  this.noAutoAbbrev = ParamChecks.isTrueString(value);
                  break;
               case "node_fill_color":
                  this.nodeFillColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "exit_hover_text":
                  this.exitHoverText = value;
                  break;
               case "hide_circular_links":
                  this.hideCircularLinks = ParamChecks.isTrueString(value);
                  break;
               case "node_hover_text":
                  this.nodeHoverText = value;
                  break;
               case "entry_hover_text":
                  this.entryHoverText = value;
                  break;
               // Unrecognised flow_style values keep the current style.
               case "flow_style":
                  if (value.equalsIgnoreCase("straight")) {
                     this.flowStyle = 2;
                  } else if (value.equalsIgnoreCase("curved line")) {
                     this.flowStyle = 1;
                  } else if (value.equalsIgnoreCase("curved path")) {
                     this.flowStyle = 0;
                  } else if (value.equalsIgnoreCase("curved actual line")) {
                     this.flowStyle = 3;
                  }
                  break;
               case "node_margin":
                  // Clamped to the range 0 to 20 pixels; it widens the gap between each node and
                  // its flows.
                  if ((this.nodeMargin = ParamChecks.parseIntOr(value, 0)) < 0.0) {
                     this.nodeMargin = 0.0;
                  }
                  if (this.nodeMargin > 20.0) {
                     this.nodeMargin = 20.0;
                  }
                  break;
               case "exit_indicator_fill_color":
                  this.exitIndicatorFillColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "flow_fill_color":
                  this.flowFillColor = this.host.colorMapper.parseColor(value, false);
                  break;
               case "flow_hover_text":
                  this.flowHoverText = value;
                  break;
               case "sk_dl_position": {
                  // outside → 1, inside node → 2, centered → 3, above → 4, anything else → 0.
                  String position = value.trim().toLowerCase();
                  if (position.equals("outside")) {
                     positionValue = 1;
                  } else if (position.equals("inside node")) {
                     positionValue = 2;
                  } else if (position.equals("centered")) {
                     positionValue = 3;
                  } else if (!position.equals("above")) {
                     positionValue = 0;
                  }
                  this.labelPosition = positionValue;
                  break;
               }
               case "show_exit_indicator":
                  this.showExitIndicator = ParamChecks.isTrueString(value);
                  break;
               case "sk_valign": {
                  // middle → 11, bottom → 12, anything else → 10, which starts columns at the top.
                  String align = value.trim().toLowerCase();
                  if (align.equals("middle")) {
                     valignValue = 11;
                  } else if (!align.equals("bottom")) {
                     valignValue = 10;
                  }
                  this.valign = valignValue;
                  break;
               }
               default:
                  break;
            }
         }
      }
      if (this.noAutoAbbrev) {
         this.host.formatOptions.setAutoAbbreviate(false);
      }
   }

   @Override
   public void draw(CanvasSink canvas) {
      // Per-draw state is reset first. nodesById and the links persist from onDataChanged, which
      // runs here only when columns is null.
      this.leftOffset = 0.0;
      this.rightOffset = 0.0;
      this.maxNodesInColumn = 0;
      this.maxColumnTotal = 0.0;
      this.totalsComputed = false;
      if (this.columns == null) {
         this.onDataChanged(this.host.dataModel);
      }
      // Label font size comes from labelFontSize, which render reads from datalabel_font_size.
      this.font = new TextStyle2(this.labelFontSize, Color2.BLACK, (String) null);
      int count = this.columnCount;
      this.columnTotals = new double[count];
      this.nodeCountPerColumn = new int[count];
      this.columns = new ArrayList<>();
      // With a circular reference, the plot shows only a localized message, with the cycle path in
      // parentheses when known, and draw returns.
      if (this.hasCircularReference) {
         BaseRenderer box = this.host.plotBounds.copy();
         box.inflateAll(-10.0);
         TextStyle2 style = new TextStyle2(18.0, Color2.ORANGE, (String) null);
         if (this.circularReferenceDetail != null) {
            this.host.addItem(ChartStrings.layoutTextWrapped(canvas, box,
                  ChartLocalization.getLocalizedValue("CIRCULAR_REFERENCE_DETECTED", this.host.host.locale) + "\n\n(" + this.circularReferenceDetail + ")",
                  style, 1, 1, 5.0, null, null));
         } else {
            this.host.addItem(ChartStrings.layoutTextWrapped(canvas, box, ChartLocalization.getLocalizedValue("CIRCULAR_REFERENCE_DETECTED", this.host.host.locale), style, 1, 1, 5.0, null, null));
         }
         return;
      }
      for (int column = 0; column < this.columnCount; column++) {
         this.columnTotals[column] = 0.0;
         this.nodeCountPerColumn[column] = 0;
         this.columns.add(new ArrayList());
      }
      // Nodes go into columns by depth in nodesById order, while column totals, the largest node
      // count and the largest column total are gathered for scaling.
      for (LevelNode node : (Collection<LevelNode>) this.nodesById.values()) {
         int depth = node.depth;
         this.columnTotals[depth] = node.getMaxExtent() + this.columnTotals[depth];
         int column = node.depth;
         this.nodeCountPerColumn[column]++;
         ((List) this.columns.get(column)).add(node);
         if (((List) this.columns.get(node.depth)).size() > this.maxNodesInColumn) {
            this.maxNodesInColumn = ((List) this.columns.get(node.depth)).size();
         }
         double total = this.columnTotals[node.depth];
         if (total > this.maxColumnTotal) {
            this.maxColumnTotal = total;
         }
      }
      // Outline sort orders column 0 by FeatureComparator, then regroups each later column under
      // its parents. Parents in the previous column are visited bottom to top, and each one's
      // sorted targets move to the front, so the topmost parent's children end up first. A target
      // with several parents stays under the highest one, and nodes with no parent there keep
      // their order at the end.
      if (this.outlineSort) {
         for (int column = 0; column < this.columnCount; column++) {
            if (column == 0) {
               Collections.sort((List) this.columns.get(column), new FeatureComparator(this, 4));
            } else {
               int previous = column - 1;
               for (int index = ((List) this.columns.get(previous)).size() - 1; index >= 0; index--) {
                  ArrayList targets = new ArrayList<>();
                  ArrayList links = ((LevelNode) ((List) this.columns.get(previous)).get(index)).inLinks;
                  if (links != null) {
                     for (Edge link : (ArrayList<Edge>) links) {
                        targets.add(link.to);
                     }
                     Collections.sort(targets, new FeatureComparator(this, 4));
                     for (int targetIndex = targets.size() - 1; targetIndex >= 0; targetIndex--) {
                        LevelNode target = (LevelNode) targets.get(targetIndex);
                        if (((List) this.columns.get(column)).remove(target)) {
                           ((List) this.columns.get(column)).add(0, target);
                        }
                     }
                  }
               }
            }
         }
      }
      // order each node's outgoing links by the position of their targets in the next column
      for (int column = 0; column < this.columnCount - 1; column++) {
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            List nextColumn = (List) this.columns.get(column + 1);
            if (node.inLinks != null) {
               ArrayList ordered = new ArrayList<>();
               ArrayList circular = new ArrayList<>();
               // Scanning the next column bottom to top while inserting at the front leaves links
               // ordered like their targets, top to bottom.
               for (int index = nextColumn.size() - 1; index >= 0; index--) {
                  LevelNode target = (LevelNode) nextColumn.get(index);
                  for (Edge link : (ArrayList<Edge>) node.inLinks) {
                     if (link.to == target) {
                        ordered.add(0, link);
                     }
                  }
               }
               for (Edge link : (ArrayList<Edge>) node.inLinks) {
                  if (link.circular) {
                     circular.add(link);
                  }
               }
               // Links whose target is not in the next column follow in NodeComparator(1) order.
               Collections.sort(node.inLinks, new NodeComparator(1));
               for (Edge link : (ArrayList<Edge>) node.inLinks) {
                  if (!ordered.contains(link) && !circular.contains(link)) {
                     ordered.add(link);
                  }
               }
               // Circular links go first for visible nodes and last for hidden ones; inserting
               // each at the front reverses their sorted order.
               Collections.sort(circular, new NodeComparator(0));
               if (!node.hidden) {
                  for (Edge link : (ArrayList<Edge>) circular) {
                     ordered.add(0, link);
                  }
               } else {
                  ordered.addAll(circular);
               }
               node.inLinks.clear();
               node.inLinks = ordered;
            }
         }
      }
      // order each node's incoming links by the position of their sources in the previous column
      for (int column = 1; column < this.columnCount; column++) {
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            List previousColumn = (List) this.columns.get(column - 1);
            // Arriving links are ordered the same way, except that circular links from hidden
            // sources always go last.
            if (node.outLinks != null) {
               ArrayList ordered = new ArrayList<>();
               ArrayList circular = new ArrayList<>();
               ArrayList circularFromHidden = new ArrayList<>();
               if (previousColumn != null) {
                  for (int index = previousColumn.size() - 1; index >= 0; index--) {
                     LevelNode source = (LevelNode) previousColumn.get(index);
                     for (Edge link : (ArrayList<Edge>) node.outLinks) {
                        if (link.from == source) {
                           ordered.add(0, link);
                        }
                     }
                  }
               }
               for (Edge link : (ArrayList<Edge>) node.outLinks) {
                  if (link.circular) {
                     if (link.from.hidden) {
                        circularFromHidden.add(link);
                        continue;
                     }
                     circular.add(link);
                  }
               }
               Collections.sort(node.outLinks, new NodeComparator(2));
               for (Edge link : (ArrayList<Edge>) node.outLinks) {
                  if (!ordered.contains(link) && !circular.contains(link) && !circularFromHidden.contains(link)) {
                     ordered.add(link);
                  }
               }
               if (circular.size() > 0) {
                  Collections.sort(circular, new NodeComparator(0));
                  for (Edge link : (ArrayList<Edge>) circular) {
                     ordered.add(0, link);
                  }
               }
               if (circularFromHidden.size() > 0) {
                  Collections.sort(circularFromHidden, new NodeComparator(0));
                  ordered.addAll(circularFromHidden);
               }
               node.outLinks.clear();
               node.outLinks = ordered;
            }
         }
      }
      // Label room is reserved only for outside and above labels (side offsets) and inside-node
      // labels (column widths).
      if (this.host.labelsEnabled) {
         int position = this.labelPosition;
         if (position != 1 && position != 4) {
            if (position == 2) {
               this.computeColumnWidths(canvas);
            }
         } else {
            this.computeLabelOffsets(canvas);
         }
      }
      // The plot loses 2 pixels on every side and half a text line of height. The (int) cast
      // truncates half the line height, so 8.4 removes 8. Above labels take another half line at
      // the top, and entry and exit indicators take 5 pixels at the top and bottom.
      double halfLine = this.font.computeLineHeight(canvas) / 2.0;
      BaseRenderer plot = this.host.plotBounds.copy();
      plot.inflateAll(-2.0);
      plot.growHeight((int) halfLine * -1);
      if (this.labelPosition == 4) {
         plot.top += halfLine;
         plot.height -= halfLine;
      }
      if (this.showEntryIndicator) {
         plot.top += 5.0;
         plot.height -= 5.0;
      }
      if (this.showExitIndicator) {
         plot.height -= 5.0;
      }
      double left = this.leftOffset;
      if (left > 0.0 || this.rightOffset > 0.0) {
         plot.width -= this.rightOffset + left;
         plot.left += left;
      }
      int spacing = this.nodeSpacingPct;
      // Gaps take nodeSpacingPct of the plot height, shared among the gaps of the fullest column:
      // 16% of 500 pixels over 5 nodes gives 80 / 4 = 20 per gap. When no column has more than one
      // node, columnGap keeps its previous value.
      if (spacing > 0) {
         int nodes = this.maxNodesInColumn;
         if (nodes > 1) {
            this.columnGap = spacing / 100.0 * plot.height / (nodes - 1);
         }
      }
      // Continuing that example, the fullest column has 4 gaps, so 420 pixels remain; a largest
      // column total of 210 gives a scale of 2 pixels per unit.
      this.scale = (plot.height - (this.maxNodesInColumn - 1) * this.columnGap) / this.maxColumnTotal;
      double columnCountValue = this.columnCount;
      // Nodes are 12 pixels wide unless the columns together would pass 12.5% of the plot width.
      // On an 800-pixel plot the limit is 100, so 10 columns get 10 pixels each.
      double nodeWidth = 12.0;
      double maxNodeWidth = plot.width * 0.125;
      if (columnCountValue * 12.0 > maxNodeWidth) {
         nodeWidth = maxNodeWidth / columnCountValue;
      }
      double nodesWidth = columnCountValue * nodeWidth;
      // Inside-node labels size each column's node to its label width instead.
      if (this.columnWidths != null) {
         nodesWidth = 0.0;
         for (int column = 0; column < this.columnCount; column++) {
            nodesWidth += this.columnWidths[column];
         }
      }
      // The width left over after the nodes is split evenly among the spaces between columns.
      double columnSpacing = (plot.width - nodesWidth) / (this.columnCount - 1);
      double unitScale = this.scale;
      double x = plot.left;
      for (int column = 0; column < this.columnCount; column++) {
         double[] widths = this.columnWidths;
         if (widths != null) {
            nodeWidth = widths[column];
         }
         int nodeCount = this.nodeCountPerColumn[column];
         // A fresh palette per column, indexed from 0 for that column's nodes when colorFor gives
         // no colour.
         this.host.colorScale = this.host.colorMapper.createColors(nodeCount, nodeCount, this.host, false);
         double y = plot.top;
         // 12 aligns each column to the bottom, 11 positions it through AppHelpers.scaleForward,
         // and anything else starts it at the top.
         int align = this.valign;
         if (align == 12) {
            double height = this.columnHeight(unitScale, column);
            y = plot.bottom() - height;
         } else if (align == 11) {
            double height = this.columnHeight(unitScale, column);
            double top = plot.top;
            y = AppHelpers.scaleForward(plot.height, height, 2.0, top);
         }
         FormatOptions format = this.host.formatOptions;
         int colorIndex = 0;
         for (LevelNode node : (List<LevelNode>) this.columns.get(column)) {
            double nodeHeight = node.getMaxExtent() * unitScale;
            node.bounds = new BaseRenderer(x, y, nodeWidth, nodeHeight);
            // Leaving bands stack downward from the node's top, starting one pixel plus nodeMargin
            // past its right edge. Each band is its value times the scale tall. The boxes have
            // zero width and only mark where buildLinkPaths anchors each band.
            double linkStartX = x + nodeWidth + this.nodeMargin + 1.0;
            ArrayList outgoing = node.inLinks;
            if (outgoing != null) {
               Iterator iterator = outgoing.iterator();
               double linkY = y;
               while (iterator.hasNext()) {
                  Edge link = (Edge) iterator.next();
                  double linkHeight = link.tension * unitScale;
                  link.fromBox = new BaseRenderer(linkStartX, linkY, 0.0, linkHeight);
                  linkY += linkHeight;
               }
            }
            ArrayList incoming = node.outLinks;
            if (incoming != null) {
               double linkY;
               // With entry indicators, a node that sends more than it receives starts its
               // arriving bands below the indicator: 30 in and 50 out at scale 2 start 40 pixels
               // down.
               if (this.showEntryIndicator) {
                  double inValue = node.dimmedExtentA;
                  double outValue = node.dimmedExtentB;
                  if (inValue < outValue) {
                     linkY = (outValue - inValue) * unitScale + y;
                  } else {
                     linkY = y;
                  }
               } else {
                  linkY = y;
               }
               // Arriving bands end nodeMargin to the left of the node.
               double linkEndX = x - this.nodeMargin;
               for (Edge link : (ArrayList<Edge>) incoming) {
                  double linkHeight = link.tension * unitScale;
                  link.toBox = new BaseRenderer(linkEndX, linkY, 0.0, linkHeight);
                  linkY += linkHeight;
               }
            }
            double maxExtent = node.getMaxExtent();
            String name = node.name;
            Color2 color = this.host.colorFor(name, name, maxExtent);
            if (color == null) {
               color = this.host.getColorAt(colorIndex);
            }
            // Nodes other than the selected one start muted.
            LevelNode selected = this.selectedNode;
            if (selected != null && !selected.equals(node)) {
               color = color.muted();
            }
            node.color = color.copy();
            StrokeStyle border;
            if (this.nodeBorderColor != null) {
               border = new StrokeStyle(this.nodeBorderColor.copy(), 1.0);
            } else {
               border = null;
            }
            DrawItem item;
            if (this.nodeFillColor != null) {
               item = new DrawItem(node.bounds, new Fill(this.nodeFillColor.copy()), border);
            } else {
               item = new DrawItem(node.bounds, new Fill(node.color), border);
            }
            item.label = "NODE";
            item.tag = node;
            ClipItem clip;
            if (node.bounds.height < 2.0) {
               // very thin nodes get an enlarged transparent hit area
               item.tag = node;
               item.text = this.nodeTooltip(node, format);
               this.setNodeLabelText(column, node, item);
               clip = new ClipItem(item);
               node.shape = clip;
               // The hit area is one pixel larger on every side and carries the same tag, tooltip
               // and filter, adding a second shape to the clip.
               BaseRenderer hitBox = node.bounds.copy();
               hitBox.inflateAll(1.0);
               DrawItem hitItem = new DrawItem(hitBox, Fill.CLEAR_FILL, (StrokeStyle) null);
               hitItem.tag = node;
               hitItem.text = this.nodeTooltip(node, format);
               hitItem.label = "NODE";
               this.setNodeLabelText(column, node, hitItem);
               clip.addShape(hitItem);
               this.host.children.add(clip);
            } else {
               item.tag = node;
               item.text = this.nodeTooltip(node, format);
               this.setNodeLabelText(column, node, item);
               clip = new ClipItem(item);
               node.shape = clip;
               this.host.children.add(clip);
            }
            // The next node starts one gap below this one.
            y = this.columnGap + nodeHeight + y;
            // Exit indicators go only on nodes with both arriving and leaving links that receive
            // more than they send. The tab hangs off the right edge at the bottom, as tall as the
            // surplus, with its width capped at 10. Its tag is the key processInput parses.
            if (this.showExitIndicator) {
               ArrayList incomingLinks = node.outLinks;
               if (incomingLinks != null && incomingLinks.size() > 0 && node.dimmedExtentA > node.dimmedExtentB) {
                  ArrayList outgoingLinks = node.inLinks;
                  if (outgoingLinks != null && outgoingLinks.size() != 0) {
                     Color2 indicatorColor = this.exitIndicatorFillColor.copy();
                     double excess = (node.dimmedExtentA - node.dimmedExtentB) * unitScale;
                     Fill fill = new Fill(indicatorColor);
                     Color2 outline = Color2.WHITE;
                     fill.type = 1;
                     fill.endColor = outline;
                     fill.gradientStyle = 0;
                     double indicatorWidth = excess < 10.0 ? excess : 10.0;
                     Path2 path = buildIndicatorPath(new BaseRenderer(node.bounds.right() + 1.0, node.bounds.bottom() - excess + 1.0, indicatorWidth, excess - 1.0), false);
                     DrawItem indicator = new DrawItem(path, fill, (StrokeStyle) null);
                     indicator.label = "EXIT_INDICATOR";
                     indicator.tag = TextMathUtils.concatParts("ExitIndicator:", name);
                     clip.addShape(indicator);
                  }
               }
            }
            // Entry indicators are the mirror case, more sent than received, and are drawn left of
            // the node at its top.
            if (this.showEntryIndicator) {
               ArrayList outgoingLinks = node.inLinks;
               if (outgoingLinks != null && outgoingLinks.size() > 0 && node.dimmedExtentA < node.dimmedExtentB) {
                  ArrayList incomingLinks = node.outLinks;
                  if (incomingLinks != null && incomingLinks.size() != 0) {
                     Color2 indicatorColor = this.entryIndicatorFillColor.copy();
                     double deficit = (node.dimmedExtentB - node.dimmedExtentA) * unitScale;
                     Fill fill = new Fill(indicatorColor);
                     Color2 outline = Color2.WHITE;
                     fill.type = 1;
                     fill.endColor = outline;
                     fill.gradientStyle = 1;
                     double indicatorWidth;
                     if (deficit < 10.0) {
                        indicatorWidth = deficit;
                     } else {
                        indicatorWidth = 10.0;
                     }
                     BaseRenderer bounds = node.bounds;
                     Path2 path = buildIndicatorPath(new BaseRenderer(bounds.left - (indicatorWidth + 1.0), bounds.top, indicatorWidth, deficit - 1.0), true);
                     DrawItem indicator = new DrawItem(path, fill, (StrokeStyle) null);
                     indicator.label = "ENTRY_INDICATOR";
                     indicator.tag = TextMathUtils.concatParts("EntryIndicator:", name);
                     clip.addShape(indicator);
                  }
               }
            }
            colorIndex++;
         }
         // The next column starts after this column's node width and the column spacing.
         x = nodeWidth + columnSpacing + x;
      }
      // Flow shapes need every fromBox and toBox, so they are built only after all columns are
      // placed. Labels then use the column spacing as their width.
      this.buildLinkPaths(plot);
      if (!this.hideDatalabels && this.host.labelsEnabled) {
         this.layoutLabels(canvas, columnSpacing);
      }
      this.host.setDirty(false);
   }

   @Override
   public void onDataChanged(ChartData data) {
      // Rebuilds nodes and links from the rows. Large data is sampled: in reduced or preview mode
      // anything over 500 rows is cut to 500, otherwise only data over 10000 rows is cut to 10000.
      ChartData source = data;
      this.columnCount = 0;
      this.hasCircularReference = false;
      this.hasCircularLinks = false;
      this.circularReferenceDetail = null;
      this.columnTotals = null;
      this.nodeCountPerColumn = null;
      this.columnWidths = null;
      if (data != null && data.getRowCount() > 500) {
         if (!this.host.options2.reducedMode && !this.host.options2.previewMode) {
            if (data.getRowCount() > 10000) {
               source = data.subset(10000, 10);
               this.host.clearCaches();
            }
         } else {
            source = data.subset(500, 10);
            this.host.clearCaches();
         }
      }
      // hide_circular_links and link_style are read here because links are built before draw. Here
      // link_style straight gives 2 and curved line gives 3.
      this.hideCircularLinks = ParamChecks.isTrueString(this.host.getOption("hide_circular_links"));
      this.circularLinks = new ArrayList<>();
      String linkStyle = this.host.getOption("link_style");
      if (linkStyle != null && linkStyle.equalsIgnoreCase("straight")) {
         this.flowStyle = 2;
      } else if (linkStyle != null && linkStyle.equalsIgnoreCase("curved line")) {
         this.flowStyle = 3;
      }
      this.nodesById = new LinkedHashMap<>();
      this.valueIndex = source.indexOfName("VALUE");
      this.category1Index = source.indexOfName("CATEGORY1");
      this.category2Index = source.indexOfName("CATEGORY2");
      this.labelIndex = source.indexOfName("LABEL");
      // Empty metadata on either category column is replaced with null.
      if (source.getColumn(this.category1Index).metadata != null && source.getColumn(this.category1Index).metadata.size() == 0) {
         source.getColumn(this.category1Index).metadata = null;
      }
      if (source.getColumn(this.category2Index).metadata != null && source.getColumn(this.category2Index).metadata.size() == 0) {
         source.getColumn(this.category2Index).metadata = null;
      }
      CanvasSink canvas = this.host.canvas;
      Iterator rows = source.rows.iterator();
      int linkIndex = 0;
      int nodeRank = 0;
      int circularIndex = 0;
      boolean hasNegative = false;
      Edge cycleLink;
      while (true) {
         if (!rows.hasNext()) {
            cycleLink = null;
            break;
         }
         DataColumn row = (DataColumn) rows.next();
         String fromName = row.getStringAt(this.category1Index);
         String toName = row.getStringAt(this.category2Index);
         double value = row.getValueAt(this.valueIndex);
         // NaN values count as 0, and negatives count as their absolute value, with a warning
         // shown afterward. Rows with a null name or a zero value add nothing and do not advance
         // linkIndex.
         if (Double.isNaN(value)) {
            value = 0.0;
         }
         String label = this.labelIndex != -1 ? row.getStringAt(this.labelIndex) : null;
         if (value < 0.0) {
            value *= -1.0;
            hasNegative = true;
         }
         if (fromName != null && toName != null && value != 0.0) {
            Edge link = new Edge();
            link.tension = value;
            link.series = row;
            link.order = this.flowStyle;
            link.label = label;
            link.lineIndex = linkIndex++;
            LevelNode from = (LevelNode) this.nodesById.get(fromName);
            LevelNode to = (LevelNode) this.nodesById.get(toName);
            // A self-loop on a name not seen before creates one node at depth 0 that is both ends,
            // so the check below marks the link circular.
            if (from == null && to == null && fromName.equals(toName)) {
               from = new LevelNode(0, row, fromName);
               from.rank = nodeRank;
               this.nodesById.put(fromName, from);
               nodeRank++;
               to = from;
            }
            // Ranks number nodes in the order they first appear as a source; nodes seen only as
            // targets are numbered after the loop.
            if (from != null && from.rank == -1) {
               from.rank = nodeRank;
               nodeRank++;
            }
            // A link is circular when it loops to its own node or runs from a deeper node to one
            // of its ancestors, and with hideCircularLinks it is dropped. Otherwise it is attached
            // and counted on both ends. Unless keepAllLinks is set, the first one ends parsing so
            // the chart reports a circular reference.
            if (from != null && to != null && (from == to || from.depth > to.depth && this.isDownstream(from, to, 0))) {
               if (!this.hideCircularLinks) {
                  this.hasCircularLinks = true;
                  link.circular = true;
                  if (from.inLinks == null) {
                     from.inLinks = new ArrayList<>();
                  }
                  from.inLinks.add(link);
                  from.dimmedExtentB += value;
                  if (to.outLinks == null) {
                     to.outLinks = new ArrayList<>();
                  }
                  to.outLinks.add(link);
                  to.dimmedExtentA += value;
                  link.from = from;
                  link.to = to;
                  link.lineIndex = circularIndex;
                  if (!this.keepAllLinks) {
                     cycleLink = link;
                     break;
                  }
                  this.circularLinks.add(link);
                  circularIndex++;
               }
            } else {
               // New source nodes start at depth 0; a source seen before takes this row as its
               // owner.
               if (from == null) {
                  from = new LevelNode(0, row, fromName);
                  from.rank = nodeRank;
                  from.dimmedExtentB += value;
                  this.nodesById.put(fromName, from);
                  nodeRank++;
               } else {
                  from.dimmedExtentB += value;
                  from.owner = row;
               }
               if (from.inLinks == null) {
                  from.inLinks = new ArrayList<>();
               }
               from.inLinks.add(link);
               // A target sits one column past its source. New targets start there, and existing
               // targets shallower than that are pushed down through updateDepth.
               if (to == null) {
                  to = new LevelNode(from.depth + 1, row, toName);
                  to.dimmedExtentA += value;
                  this.nodesById.put(toName, to);
               } else {
                  to.dimmedExtentA += value;
                  int depth = from.depth + 1;
                  if (to.depth < depth) {
                     to.depth = depth;
                     to.updateDepth(canvas);
                  }
               }
               if (to.outLinks == null) {
                  to.outLinks = new ArrayList<>();
               }
               to.outLinks.add(link);
               link.from = from;
               link.to = to;
               this.circularLinks.add(link);
            }
         }
      }
      // The cycle path shown in the message starts at the circular link's source.
      if (!this.keepAllLinks && cycleLink != null) {
         LevelNode from = cycleLink.from;
         this.circularReferenceDetail = from.buildPath(from.name);
         this.hasCircularReference = true;
      }
      // If parsing found no circular link, each node is still checked with findCycle, and the
      // first cycle found is reported.
      if (!this.hasCircularReference && !this.keepAllLinks) {
         for (LevelNode node : (Collection<LevelNode>) this.nodesById.values()) {
            LevelNode cycleStart = node.findCycle(this.host.canvas);
            if (cycleStart != null) {
               this.circularReferenceDetail = cycleStart.buildPath(cycleStart.name);
               this.hasCircularReference = true;
               break;
            }
         }
      }
      if (!this.hasCircularReference) {
         for (LevelNode node : (Collection<LevelNode>) this.nodesById.values()) {
            // columnCount becomes one past the deepest node.
            int columns = node.depth + 1;
            if (columns > this.columnCount) {
               this.columnCount = columns;
            }
            if (node.rank == -1) {
               node.rank = nodeRank;
               nodeRank++;
            }
         }
      }
      if (this.hasCircularLinks) {
         // nodes without outgoing links move to the last column
         for (LevelNode node : (Collection<LevelNode>) this.nodesById.values()) {
            ArrayList outgoing = node.inLinks;
            if (outgoing != null && outgoing.size() != 0) {
               continue;
            }
            node.depth = this.columnCount - 1;
         }
      }
      // Directions are assigned only after depths are final.
      this.assignCircularDirections();
      if (hasNegative) {
         this.host.setMessage(ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS", this.host.host.locale));
      }
   }

   @Override
   public final void releaseData(ChartData data) {
      // Drops references so nodes, links, paths and clips can be released. Each link is cleared
      // once, through the target whose arriving list holds it. Nodes then lose their link lists,
      // bounds, colour, owner and clip.
      super.releaseData(data);
      this.nodeBorderColor = null;
      this.nodeFillColor = null;
      this.flowFillColor = null;
      LinkedHashMap map = this.nodesById;
      if (map != null) {
         map.clear();
      }
      this.nodesById = null;
      if (this.columns != null) {
         for (int column = this.columnCount - 1; column >= 0; column--) {
            List nodes = (List) this.columns.get(column);
            for (LevelNode node : (List<LevelNode>) nodes) {
               ArrayList incoming = node.outLinks;
               if (incoming != null && incoming.size() > 0) {
                  for (Edge link : (ArrayList<Edge>) node.outLinks) {
                     link.from = null;
                     link.to = null;
                     link.fromBox = null;
                     link.toBox = null;
                     Path2 shape = link.labelStyle;
                     if (shape != null) {
                        shape.reset();
                     }
                     link.series = null;
                     ClipItem clip = link.connector;
                     if (clip != null) {
                        clip.clear2();
                     }
                  }
                  node.outLinks.clear();
                  node.outLinks = null;
               }
               ArrayList outgoing = node.inLinks;
               if (outgoing != null && outgoing.size() > 0) {
                  node.inLinks.clear();
                  node.inLinks = null;
               }
               node.bounds = null;
               node.color = null;
               node.owner = null;
               node.shape.clear2();
            }
            nodes.clear();
         }
         this.columns.clear();
      }
      this.columns = null;
      this.font = null;
   }

   @Override
   public final void setup(String key, String value, long time1, long time2, long time3, CanvasSink canvas) {}

   @Override
   public final boolean shouldSkip(OffsetScaleCanvas canvas, Object value) {
      boolean changed;
      // Runs processInput only when the hovered value differs by reference from the cached one. It
      // returns true in that case and false when the value is unchanged.
      if (this.cachedValue != value) {
         this.cachedValue = value;
         this.processInput(canvas, value);
         changed = true;
      } else {
         changed = false;
      }
      return changed;
   }
}

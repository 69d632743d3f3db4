/*
 * Lays out a flow diagram along one axis, giving each node in each column an interval [scaleX,
 * scaleY] between offsetX and width. Each link gets a centre position at both ends: startAngle on
 * the node whose inLinks hold it, and endAngle on the node whose outLinks hold it. layout drives
 * the run in order: runLayout sizes and relaxes the nodes, with clampColumns removing overlaps
 * after each step. Then assignOffsets and the positionInLinks/positionOutLinks pair stack link
 * ends on the nodes, four passes push nodes clear of links that skip columns, and buildPathData
 * writes SVG outlines for circular links. Every method reads and writes the shared layoutData and
 * inherited geometry fields, so each step relies on the ones before it.
 */
package app.chart2;

import app.canvas.CanvasSink;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import render.BaseRenderer;

/**
 * Apart from rightWeight, all the numeric state used here is inherited and is filled in by layout
 * before the other methods read it.
 */
public final class SankeyLayout extends TreeLayoutEngine {
    /**
     * When positive, runLayout replaces currentSpacing with the smallest per-column share width *
     * rightWeight / (size + 1). layout sets it to 0.5 before running.
     */
    public double rightWeight;

  /**
   * Returns the mean midpoint (scaleX + scaleY) / 2 of the to-node of each link, or of the
   * from-node when leftEndpoint is true. A null or empty list gives NaN, which runLayout checks
   * for instead of catching an exception. Example: to-nodes spanning 0..10 and 20..40 average (5 +
   * 30) / 2 = 17.5.
   */
  public static double averageMidpoint(List links, boolean leftEndpoint) {
    if (links == null || links.size() <= 0) {
      return Double.NaN;
    }
    double sum = 0.0;
    for (Object value : links) {
      Edge link = (Edge) value;
      double left;
      double right;
      if (leftEndpoint) {
        left = link.from.scaleX;
        right = link.from.scaleY;
      } else {
        left = link.to.scaleX;
        right = link.to.scaleY;
      }
      sum += (left + right) / 2.0;
    }
    return sum / links.size();
  }

  /**
   * Compares the link's two end positions: 0 when startAngle is strictly greater than endAngle,
   * otherwise 1, so equal ends count as side 1.
   */
  public static int sideOf(Edge edge) {
    return (edge.startAngle - edge.endAngle > 0.0) ? 0 : 1;
  }

  /**
   * Sorts each node's links and then stacks them on the node. Non-circular links fill down from
   * scaleX and circular ones fill up from scaleY, and each stored value is the centre of the
   * link's band. Sorting comes first because stacking follows list order, so the comparator modes
   * (1 for in-links, 0 for out-links) decide which link lands nearest each edge.
   */
  @Override
  public final void assignOffsets() {
    final SankeyChart diagram = this.layoutData;
    for (final LevelNode node : (Collection<LevelNode>) diagram.nodesById.values()) {
      if (node.inLinks != null) {
        Collections.sort(node.inLinks, new PairComparator(this, 1));
      }
      if (node.outLinks != null) {
        Collections.sort(node.outLinks, new PairComparator(this, 0));
      }
    }
    // Example: node 0..30 with in-links of weight 10 (non-circular) and 5 (circular) gives
    // startAngle 5 for the first and 30 - 2.5 = 27.5 for the second.
    for (LevelNode node : (Collection<LevelNode>) diagram.nodesById.values()) {
      double upperAnchor = node.scaleX;
      double lowerAnchor = node.scaleY;
      // in-links and out-links are each stacked from the node's own top and bottom
      if (node.inLinks != null) {
        // In-links use their own copies of the anchors, so the out-link loop below starts again
        // from the node's untouched edges.
        double inUpperAnchor = upperAnchor;
        double inLowerAnchor = lowerAnchor;
        for (Iterator iterator = node.inLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          if (link.circular) {
            double amountLowerInLinks = link.weight;
            link.startAngle = inLowerAnchor - amountLowerInLinks / 2.0;
            inLowerAnchor -= amountLowerInLinks;
          } else {
            double amountUpperInLinks = link.weight;
            link.startAngle = inUpperAnchor + amountUpperInLinks / 2.0;
            inUpperAnchor += amountUpperInLinks;
          }
        }
      }
      if (node.outLinks != null) {
        for (Iterator iterator = node.outLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          if (link.circular) {
            double amountLowerOutLinks = link.weight;
            link.endAngle = lowerAnchor - amountLowerOutLinks / 2.0;
            lowerAnchor -= amountLowerOutLinks;
          } else {
            double amountUpperOutLinks = link.weight;
            link.endAngle = upperAnchor + amountUpperOutLinks / 2.0;
            upperAnchor += amountUpperOutLinks;
          }
        }
      }
    }
  }

  /**
   * Sets spacing and a value-to-length scale, places every node, then relaxes the nodes toward
   * their linked neighbours for `iterations` rounds. The layout fields set in layout must already
   * hold values before this runs.
   */
  @Override
  public final void runLayout() {
    // 10000 caps the spacing when no column gives a smaller value. Example: width 400, rightWeight
    // 0.5 and a column of 3 give 200 / 4 = 50.
    double openness = 10000.0;
    if (this.rightWeight > 0.0) {
      for (int columnIndex = 0; columnIndex < this.layoutData.columns.size(); ++columnIndex) {
        List column = (List) this.layoutData.columns.get(columnIndex);
        double gap = this.width * this.rightWeight / (column.size() + 1);
        if (gap < openness) {
          openness = gap;
        }
      }
      this.currentSpacing = openness;
    }
    // The scale is the tightest column's free length divided by its columnTotals entry, so the
    // fullest column just fits. A zero total yields an infinite candidate, which the minimum
    // ignores.
    double headroom = 10000.0;
    for (int croppingIndex = 0; croppingIndex < this.layoutData.columns.size(); ++croppingIndex) {
      List column = (List) this.layoutData.columns.get(croppingIndex);
      double available = this.width - this.offsetX - (column.size() - 1) * this.currentSpacing;
      double crop = available / this.layoutData.columnTotals[croppingIndex];
      if (crop < headroom) {
        headroom = crop;
      }
    }
    // damping (0.3 from layout) shrinks the scale so nodes do not fill the whole range.
    headroom *= this.damping;
    double inset = headroom;
    // Circular link weights are set once with the plain scale before adjustBounds is called, then
    // set again with adjustBounds' result multiplied by the scale.
    for (Iterator iterator = this.layoutData.circularLinks.iterator(); iterator.hasNext();) {
      Edge link = (Edge) iterator.next();
      link.weight = link.tension * inset;
    }
    inset = this.adjustBounds() * headroom;
    for (Iterator iterator = this.layoutData.circularLinks.iterator(); iterator.hasNext();) {
      Edge link = (Edge) iterator.next();
      link.weight = link.tension * inset;
    }
    // Initial placement puts each node's length at getMaxExtent() * inset and offsets it by one
    // unit per slot in its column, so that clampColumns has a defined order to separate.
    for (int columnIndex = 0; columnIndex < this.layoutData.columnCount; ++columnIndex) {
      List column = (List) this.layoutData.columns.get(columnIndex);
      int columnSize = column.size();
      int slot = 0;
      for (Iterator iterator = column.iterator(); iterator.hasNext(); ++slot) {
        LevelNode n = (LevelNode) iterator.next();
        // Priority-0 nodes start around the middle of the range, shifted back by half the column
        // size.
        if (n.priority == 0) {
          n.scaleX = (this.width - this.offsetX) / 2.0 - columnSize / 2.0 + slot;
          n.scaleY = n.scaleX + n.getMaxExtent() * inset;
        } else if (n.countExternalRefs() == 0) {
          n.scaleX = this.width / 2.0 + slot;
          n.scaleY = n.scaleX + n.getMaxExtent() * inset;
        } else if (n.priority == 1) {
          n.scaleX = this.offsetX + slot;
          n.scaleY = n.scaleX + n.getMaxExtent() * inset;
        } else {
          n.scaleX = this.width - n.getMaxExtent() * inset - slot;
          n.scaleY = n.scaleX + n.getMaxExtent() * inset;
        }
      }
    }
    // Overlaps from the initial placement are removed before relaxation reads node midpoints.
    this.clampColumns();
    int iterationsLeft = this.iterations;
    double alpha = 1.0;
    // alpha decays by 1% each round (0.99 in the first round, about 0.72 after 32 rounds), so
    // later moves are damped. clampColumns runs after every round to undo any overlaps that the
    // moves create.
    while (iterationsLeft > 0) {
      CanvasSink canvas = this.layoutData.host.canvas;
      if (canvas != null) {
        canvas.isAborted();
      }
      alpha *= 0.99;
      for (int columnIndex = 0; columnIndex < this.layoutData.columnCount; ++columnIndex) {
        CanvasSink columnCanvas = this.layoutData.host.canvas;
        if (columnCanvas != null) {
          columnCanvas.isAborted();
        }
        List column = (List) this.layoutData.columns.get(columnIndex);
        for (Iterator iterator = column.iterator(); iterator.hasNext();) {
          LevelNode n = (LevelNode) iterator.next();
          int columnSize = column.size();
          int columnDepth = ((LevelNode) column.get(0)).depth;
          // Nodes without links are skipped. This check reads both lists directly, so it expects
          // them to be non-null here.
          if (n.outLinks.size() <= 0 && n.inLinks.size() <= 0) {
            continue;
          }
          // Only priority-0 nodes or nodes without external references move, so other nodes keep
          // the positions set by their priority.
          if (n.priority == 0 || n.countExternalRefs() <= 0) {
            boolean centred = false;
            // A lone node in a column whose first node has depth 0, or the last depth, keeps its
            // length and is centred on width / 2.
            if (columnDepth == 0 && columnSize == 1) {
              centred = true;
            } else if (columnDepth == this.layoutData.columnCount - 1 && columnSize == 1) {
              centred = true;
            }
            if (centred) {
              double cheight = n.scaleY - n.scaleX;
              n.scaleX = this.width / 2.0 - cheight / 2.0;
              n.scaleY = this.width / 2.0 + cheight / 2.0;
              continue;
            }
            // The target is the mean of the two averages when both exist, otherwise whichever one
            // exists, and 0 when the node has neither.
            double sumAngle = averageMidpoint(n.inLinks, false);
            double sumSides = averageMidpoint(n.outLinks, true);
            if (!Double.isNaN(sumAngle) && !Double.isNaN(sumSides)) {
              sumAngle = (sumAngle + sumSides) / 2.0;
            } else if (Double.isNaN(sumAngle)) {
              sumAngle = Double.isNaN(sumSides) ? 0.0 : sumSides;
            }
            // Example: node 100..140 (midpoint 120), target 150, alpha 0.99 gives a shift of 30 *
            // 0.99 = 29.7 applied to both edges.
            double meanYDisplacement = sumAngle - (n.scaleX + n.scaleY) / 2.0;
            n.scaleX += meanYDisplacement * alpha;
            n.scaleY += meanYDisplacement * alpha;
          }
        }
      }
      this.clampColumns();
      --iterationsLeft;
    }
  }

  /**
   * Builds loop geometry and an SVG path for each circular link, collecting links through every
   * node's inLinks. It then sets minX/maxX to the outermost loop positions. layoutRight is the far
   * limit that kind-2 loops are pushed past; layout passes width.
   */
  public final void buildPathData(double layoutRight) {
    double minTopEdge = 10000.0;
    ArrayList links = new ArrayList();
    ArrayList router1Links = new ArrayList();
    ArrayList router2Links = new ArrayList();
    // minTopEdge tracks the smallest fromBox.top over all collected links. Kind-1 loops are placed
    // that far out on the near side.
    for (int columnIndex = 0; columnIndex < this.layoutData.columnCount; ++columnIndex) {
      List column = (List) this.layoutData.columns.get(columnIndex);
      for (Iterator iterator = column.iterator(); iterator.hasNext();) {
        LevelNode second = (LevelNode) iterator.next();
        if (second.inLinks != null) {
          for (Iterator linkIterator = second.inLinks.iterator(); linkIterator.hasNext();) {
            Edge link = (Edge) linkIterator.next();
            links.add(link);
            if (link.circular && link.kind == 2) {
              router2Links.add(link);
            } else if (link.circular && link.kind == 1) {
              router1Links.add(link);
            }
            if (link.fromBox.top < minTopEdge) {
              minTopEdge = link.fromBox.top;
            }
          }
        }
      }
    }
    // Gaps must be set for both groups before the loop below, which reads style.gap and fills the
    // rest of the same style objects.
    this.assignLinkOffsets(router1Links);
    this.assignLinkOffsets(router2Links);
    // Sentinels: if no loop of a kind updates them, the node-extent fallback at the end supplies
    // the bound.
    this.minX = 10000.0;
    this.maxX = -10000.0;
    for (Iterator iterator = links.iterator(); iterator.hasNext();) {
      Edge link = (Edge) iterator.next();
      if (link.circular) {
        CanvasSink canvas = this.layoutData.host.canvas;
        if (canvas != null) {
          canvas.isAborted();
        }
        if (link.circular) {
          LabelBounds style = link.style;
          style.padX = 5.0;
          style.padY = 5.0;
          style.fromEdge = link.from.bounds.right();
          style.toEdge = link.to.bounds.left;
          style.startY = link.fromBox.top + link.weight / 2.0;
          style.endY = link.toBox.top + link.weight / 2.0;
          // Any link except a self-loop on a node with exactly one in-link and one out-link is
          // offset by the weights of the same-kind loops that share its end columns.
          if (link.from != link.to || link.from.inLinks.size() != 1 || link.from.outLinks.size() != 1) {
            int fromDepth = link.from.depth;
            int kind = link.kind;
            double distance = 0.0;
            ArrayList inner = new ArrayList();
            // Gathers same-kind circular in-links of every node in the source's column. Sort mode
            // 3 orders them, reversed for kind 2, so the nesting runs the other way on that side.
            for (Iterator nodeIterator = ((List) this.layoutData.columns.get(fromDepth)).iterator(); nodeIterator.hasNext();) {
              LevelNode third = (LevelNode) nodeIterator.next();
              if (third.inLinks != null) {
                for (Iterator linkIterator = third.inLinks.iterator(); linkIterator.hasNext();) {
                  Edge e = (Edge) linkIterator.next();
                  if (e.circular && e.kind == kind) {
                    inner.add(e);
                  }
                }
              }
            }
            if (link.kind == 2) {
              Collections.sort(inner, new EdgeOrderComparator(this, 3));
              Collections.reverse(inner);
            } else {
              Collections.sort(inner, new EdgeOrderComparator(this, 3));
            }
            int index = 0;
            for (Iterator innerIterator = inner.iterator(); innerIterator.hasNext();) {
              Edge e = (Edge) innerIterator.next();
              // For the matching link, the offsets are its half weight plus 10 plus the weights of
              // all loops ordered before it. innerTop also adds 2 per earlier loop. Example:
              // weight 6, two earlier loops of weight 4 and 8 give innerLeft 3 + 10 + 12 = 25 and
              // innerTop 29.
              if (e.lineIndex == link.lineIndex) {
                style.innerLeft = link.weight / 2.0 + 10.0 + distance;
                style.innerTop = link.weight / 2.0 + 10.0 + index * 2 + distance;
              }
              distance += e.weight;
              ++index;
            }
            // Mirrors the source side using the out-links of the target's column and sort mode 4,
            // filling innerRight and innerBottom.
            int toDepth = link.to.depth;
            distance = 0.0;
            inner = new ArrayList();
            for (Iterator nodeIterator = ((List) this.layoutData.columns.get(toDepth)).iterator(); nodeIterator.hasNext();) {
              LevelNode third = (LevelNode) nodeIterator.next();
              if (third.outLinks != null) {
                for (Iterator linkIterator = third.outLinks.iterator(); linkIterator.hasNext();) {
                  Edge e = (Edge) linkIterator.next();
                  if (e.circular && e.kind == kind) {
                    inner.add(e);
                  }
                }
              }
            }
            if (link.kind == 2) {
              Collections.sort(inner, new EdgeOrderComparator(this, 4));
              Collections.reverse(inner);
            } else {
              Collections.sort(inner, new EdgeOrderComparator(this, 4));
            }
            index = 0;
            for (Iterator innerIterator = inner.iterator(); innerIterator.hasNext();) {
              Edge e = (Edge) innerIterator.next();
              if (e.lineIndex == link.lineIndex) {
                style.innerRight = link.weight / 2.0 + 10.0 + distance;
                style.innerBottom = link.weight / 2.0 + 10.0 + index * 2 + distance;
              }
              distance += e.weight;
              ++index;
            }
            // Kind-2 loops sit 25 + gap beyond layoutRight and widen maxX. Other kinds sit 25 +
            // gap before minTopEdge and lower minX. labelLeft and labelRight step back toward the
            // nodes by the corner offsets.
            if (link.kind == 2) {
              style.labelX = layoutRight + 25.0 + style.gap;
              style.labelLeft = style.labelX - style.innerTop;
              style.labelRight = style.labelX - style.innerBottom;
              if (style.labelX > this.maxX) {
                this.maxX = style.labelX;
              }
            } else {
              style.labelX = minTopEdge - 25.0 - style.gap;
              style.labelLeft = style.labelX + style.innerTop;
              style.labelRight = style.labelX + style.innerBottom;
              if (style.labelX < this.minX) {
                this.minX = style.labelX;
              }
            }
          } else {
            // A lone self-loop uses one offset (half weight plus 10) for every corner and is
            // placed relative to its own box. It does not change minX or maxX.
            double distance = link.weight / 2.0 + 10.0;
            style.innerLeft = distance;
            style.innerTop = distance;
            style.innerRight = distance;
            style.innerBottom = distance;
            if (link.kind == 2) {
              double lift = 25.0;
              // The kind-2 lift grows with tall boxes: height 30 gives 30 + 5 > 25, so lift = 45.
              if (link.fromBox.height + 5.0 > 25.0) {
                lift = 15.0 + link.fromBox.height;
              }
              style.labelX = link.fromBox.top + lift + style.gap;
              style.labelLeft = style.labelX - style.innerTop;
              style.labelRight = style.labelX - style.innerBottom;
            } else {
              style.labelX = link.fromBox.top - 25.0 - style.gap;
              style.labelLeft = style.labelX + style.innerTop;
              style.labelRight = style.labelX + style.innerBottom;
            }
          }
          // These derived edges are the straight-run positions between corner arcs. padX and padY
          // (5) keep them off the node edges.
          style.boxLeft = style.fromEdge + style.padX;
          style.boxHeight = style.toEdge - style.padY;
          style.boxRight = style.fromEdge + style.innerTop + style.padX;
          style.boxBottom = style.toEdge - style.innerBottom - style.padY;
        }
        // SVG outline of the looping link, drawn as a band of the link's weight
        String d;
        // epsilon is half the link weight. One side of the outline is traced at +epsilon, then the
        // path returns at -epsilon, giving a closed band as wide as the link.
        double epsilon = link.weight / 2.0;
        // Kind 1 draws the outer edge with sweep-flag 0 arcs and comes back along the inner edge
        // with sweep-flag 1 arcs, whose radii shrink by epsilon.
        if (link.kind == 1) {
          LabelBounds style = link.style;
          d = "M" + style.fromEdge + " " + (style.startY + epsilon);
          d = d + " L" + style.boxLeft + " " + (style.startY + epsilon);
          d = d + " A" + (style.innerTop + epsilon) + " " + (style.innerLeft + epsilon) + " 0 0 0 " + (style.boxRight + epsilon) + " " + (style.startY - style.innerLeft);
          d = d + " L" + (style.boxRight + epsilon) + " " + style.labelLeft;
          d = d + " A" + (style.innerTop + epsilon) + " " + (style.innerTop + epsilon) + " 0 0 0 " + style.boxLeft + " " + (style.labelX - epsilon);
          d = d + " L" + style.boxHeight + " " + (style.labelX - epsilon);
          d = d + " A" + (style.innerBottom + epsilon) + " " + (style.innerBottom + epsilon) + " 0 0 0 " + (style.boxBottom - epsilon) + " " + style.labelRight;
          d = d + " L" + (style.boxBottom - epsilon) + " " + (style.endY - style.innerRight);
          d = d + " A" + (style.innerBottom + epsilon) + " " + (style.innerRight + epsilon) + " 0 0 0 " + style.boxHeight + " " + (style.endY + epsilon);
          d = d + " L" + style.toEdge + " " + (style.endY + epsilon);
          d = d + "L" + style.toEdge + " " + (style.endY - epsilon);
          d = d + "L" + style.boxHeight + " " + (style.endY - epsilon);
          d = d + "A" + (style.innerBottom - epsilon) + " " + (style.innerRight - epsilon) + " 0 0 1 " + (style.boxBottom + epsilon) + " " + (style.endY - style.innerRight);
          d = d + " L" + (style.boxBottom + epsilon) + " " + style.labelRight;
          d = d + " A" + (style.innerBottom - epsilon) + " " + (style.innerBottom - epsilon) + " 0 0 1 " + style.boxHeight + " " + (style.labelX + epsilon);
          d = d + " L" + style.boxLeft + " " + (style.labelX + epsilon);
          d = d + " A" + (style.innerTop - epsilon) + " " + (style.innerTop - epsilon) + " 0 0 1 " + (style.boxRight - epsilon) + " " + style.labelLeft;
          d = d + " L" + (style.boxRight - epsilon) + " " + (style.startY - style.innerLeft);
          d = d + " A" + (style.innerTop - epsilon) + " " + (style.innerLeft - epsilon) + " 0 0 1 " + style.boxLeft + " " + (style.startY - epsilon);
          d = d + " L" + style.fromEdge + " " + (style.startY - epsilon);
          d = d + " Z";
        } else {
          // The other kind mirrors the offsets around startY and endY and swaps the sweep flags,
          // so its loop bends the opposite way.
          LabelBounds style = link.style;
          d = "M" + style.fromEdge + " " + (style.startY + epsilon);
          d = d + " L" + style.boxLeft + " " + (style.startY + epsilon);
          d = d + " A" + (style.innerTop - epsilon) + " " + (style.innerLeft - epsilon) + " 0 0 1 " + (style.boxRight - epsilon) + " " + (style.startY + style.innerLeft);
          d = d + " L" + (style.boxRight - epsilon) + " " + style.labelLeft;
          d = d + " A" + (style.innerTop - epsilon) + " " + (style.innerTop - epsilon) + " 0 0 1 " + style.boxLeft + " " + (style.labelX - epsilon);
          d = d + " L" + style.boxHeight + " " + (style.labelX - epsilon);
          d = d + " A" + (style.innerBottom - epsilon) + " " + (style.innerBottom - epsilon) + " 0 0 1 " + (style.boxBottom + epsilon) + " " + style.labelRight;
          d = d + " L" + (style.boxBottom + epsilon) + " " + (style.endY + style.innerRight);
          d = d + " A" + (style.innerBottom - epsilon) + " " + (style.innerRight - epsilon) + " 0 0 1 " + style.boxHeight + " " + (style.endY + epsilon);
          d = d + " L" + style.toEdge + " " + (style.endY + epsilon);
          d = d + "L" + style.toEdge + " " + (style.endY - epsilon);
          d = d + "L" + style.boxHeight + " " + (style.endY - epsilon);
          d = d + "A" + (style.innerBottom + epsilon) + " " + (style.innerRight + epsilon) + " 0 0 0 " + (style.boxBottom - epsilon) + " " + (style.endY + style.innerRight);
          d = d + " L" + (style.boxBottom - epsilon) + " " + style.labelRight;
          d = d + " A" + (style.innerBottom + epsilon) + " " + (style.innerBottom + epsilon) + " 0 0 0 " + style.boxHeight + " " + (style.labelX + epsilon);
          d = d + " L" + style.boxLeft + " " + (style.labelX + epsilon);
          d = d + " A" + (style.innerTop + epsilon) + " " + (style.innerTop + epsilon) + " 0 0 0 " + (style.boxRight + epsilon) + " " + style.labelLeft;
          d = d + " L" + (style.boxRight + epsilon) + " " + (style.startY + style.innerLeft);
          d = d + " A" + (style.innerTop + epsilon) + " " + (style.innerLeft + epsilon) + " 0 0 0 " + style.boxLeft + " " + (style.startY - epsilon);
          d = d + " L" + style.fromEdge + " " + (style.startY - epsilon);
          d = d + " Z";
        }
        // The finished path string is stored on the link itself.
        link.tag = d;
      }
    }
    // With no kind-1 loop, minX falls back to the smallest node start. With no kind-2 loop, maxX
    // falls back to the largest node end.
    if (this.minX == 10000.0) {
      for (Iterator iterator = this.layoutData.nodesById.values().iterator(); iterator.hasNext();) {
        LevelNode n = (LevelNode) iterator.next();
        if (n.scaleX < this.minX) {
          this.minX = n.scaleX;
        }
      }
    }
    if (this.maxX == -10000.0) {
      for (Iterator iterator = this.layoutData.nodesById.values().iterator(); iterator.hasNext();) {
        LevelNode n = (LevelNode) iterator.next();
        if (n.scaleY > this.maxX) {
          this.maxX = n.scaleY;
        }
      }
    }
  }

  /**
   * Moves a node and the attached ends of its links by delta, but only if the whole node stays
   * within offsetX..width. Otherwise nothing moves; there is no partial move.
   */
  public final void shiftNode(LevelNode node, double delta) {
    if (node.scaleX + delta >= this.offsetX
        && node.scaleY + delta <= this.width) {
      node.scaleX += delta;
      node.scaleY += delta;
      if (node.outLinks != null) {
        for (Iterator iterator = node.outLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          link.endAngle += delta;
        }
      }
      if (node.inLinks != null) {
        for (Iterator iterator = node.inLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          link.startAngle += delta;
        }
      }
    }
  }

  /**
   * Sorts one group of circular links with mode 2 and gives each a fresh LabelBounds. style.gap is
   * the link's half weight plus room for earlier loops whose depth span covers it. Each link's
   * style is created before later links read it, so the list order set by the sort decides the
   * nesting.
   */
  public final void assignLinkOffsets(ArrayList list) {
    Collections.sort(list, new EdgeOrderComparator(this, 2));
    int index = 0;
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      Edge link = (Edge) iterator.next();
      link.style = new LabelBounds();
      double maxGap = 0.0;
      // A lone self-loop gets only its half weight as gap, without considering other loops.
      if (link.from != link.to || link.from.inLinks.size() != 1 || link.from.outLinks.size() != 1) {
        for (int j = 0; j < index; ++j) {
          Edge current = (Edge) list.get(index);
          Edge earlier = (Edge) list.get(j);
          // An earlier link counts when the current link's from-depth is at least the earlier
          // to-depth and its to-depth at most the earlier from-depth.
          if (current.from.depth >= earlier.to.depth && current.to.depth <= earlier.from.depth) {
            double candidate = ((Edge) list.get(j)).style.gap + ((Edge) list.get(j)).weight / 2.0 + 2.0;
            if (candidate > maxGap) {
              maxGap = candidate;
            }
          }
        }
      }
      // Example: one counted earlier link with gap 5 and weight 10 gives maxGap 5 + 5 + 2 = 12. A
      // current weight of 4 then gives gap 2 + 12 = 14.
      link.style.gap = link.weight / 2.0 + maxGap;
      ++index;
    }
  }

  /**
   * Entry point. It maps the bounds onto the layout axis, sets fixed tuning values, and runs every
   * stage in order.
   */
  public final void layout(double nodeSpacing) {
    // -1 means "derive": one eighth of bounds.width split across the columns, e.g. 800 * 0.125 / 4
    // = 25.
    this.nodeSpacing = (nodeSpacing == -1.0) ? (this.bounds.width * 0.125 / this.layoutData.columnCount) : nodeSpacing;
    // The positions run along the top-to-bottom extent: offsetX takes bounds.top and width takes
    // bounds.bottom(), despite their names.
    this.leftWeight = this.bounds.left;
    this.height = this.bounds.right();
    this.offsetX = this.bounds.top;
    this.width = this.bounds.bottom();
    this.maxSpacing = 8.0;
    this.currentSpacing = 0.0;
    this.rightWeight = 0.5;
    this.damping = 0.3;
    this.paddingTop = 25.0;
    this.paddingBottom = 10.0;
    this.iterations = 32;
    this.runLayout();
    this.assignOffsets();
    // Four passes alternate link stacking with pushing nodes off links that pass through their
    // column. Ends are re-stacked after the pushes so later passes see the moved positions.
    for (int pass = 0; pass < 4; ++pass) {
      CanvasSink canvas = this.layoutData.host.canvas;
      if (canvas != null) {
        canvas.isAborted();
      }
      this.positionInLinks();
      this.positionOutLinks();
      for (Iterator iterator = this.layoutData.circularLinks.iterator(); iterator.hasNext();) {
        Edge link = (Edge) iterator.next();
        CanvasSink linkCanvas = this.layoutData.host.canvas;
        if (linkCanvas != null) {
          linkCanvas.isAborted();
        }
        // Only entries in circularLinks whose circular flag is false are routed past intermediate
        // columns.
        if (link.circular) {
          continue;
        }
        int destinationDepth = link.to.depth;
        int originDepth = link.from.depth;
        // Links between adjacent columns cross no intermediate column, so there is nothing to
        // avoid.
        if (destinationDepth - originDepth <= 1) {
          continue;
        }
        // Example: depth 0 to 3 checks columns 1 and 2, depthSpan 2, so ratio is 1/3 and then 2/3.
        int startDepth = originDepth + 1;
        int endDepth = destinationDepth - 1;
        int depthSpan = endDepth - startDepth + 1;
        int depth = startDepth;
        for (int progress = 1; depth <= endDepth; ++progress) {
          for (Iterator nodeIterator = this.layoutData.nodesById.values().iterator(); nodeIterator.hasNext();) {
            LevelNode n = (LevelNode) nodeIterator.next();
            if (n.depth != depth) {
              continue;
            }
            // point of the link's cubic Bezier curve at this intermediate column
            double ratio = progress / (depthSpan + 1.0);
            double u = 1.0 - ratio;
            // Cubic Bezier with control points start, start, end, end, so its value runs from
            // startAngle at ratio 0 to endAngle at ratio 1. At ratio 1/3 it equals 20/27 of
            // startAngle plus 7/27 of endAngle.
            double anchorUpper = Math.pow(ratio, 3.0) * link.endAngle + (Math.pow(ratio, 2.0) * 3.0 * u * link.endAngle + (Math.pow(u, 2.0) * (ratio * 3.0) * link.startAngle + Math.pow(u, 3.0) * link.startAngle));
            double halfHeight = link.weight / 2.0;
            double route1 = anchorUpper - halfHeight;
            double route2 = halfHeight + anchorUpper;
            double nodeStart = n.scaleX;
            double nodeEnd = n.scaleY;
            String id = n.name;
            // The band's top edge is inside the node. The node clears it by 10 past its own far
            // edge, moving forward for priority 2 and backward otherwise.
            if (route1 > nodeStart && route1 < nodeEnd) {
              int side = n.priority == 2 ? 1 : -1;
              double shift = (n.scaleY - route1 + 10.0) * side;
              this.shiftNode(n, shift);
              for (Iterator sub = this.layoutData.nodesById.values().iterator(); sub.hasNext();) {
                LevelNode m = (LevelNode) sub.next();
                // Other nodes in the same column move by the same amount when the moved node's
                // start or end lies strictly inside them, or when it strictly encloses them. Names
                // are compared by reference.
                if (m.name == id || m.depth != n.depth || (n.scaleX <= m.scaleX || n.scaleX >= m.scaleY) && (n.scaleY <= m.scaleX || n.scaleY >= m.scaleY) && (n.scaleX >= m.scaleX || n.scaleY <= m.scaleY)) {
                  continue;
                }
                this.shiftNode(m, shift);
              }
            } else if (route2 > nodeStart && route2 < nodeEnd) {
              double shift = route2 - nodeStart + 10.0;
              this.shiftNode(n, shift);
              for (Iterator sub = this.layoutData.nodesById.values().iterator(); sub.hasNext();) {
                LevelNode m = (LevelNode) sub.next();
                if (m.name == id || m.depth != n.depth || m.scaleX >= n.scaleY || m.scaleY <= n.scaleY) {
                  continue;
                }
                this.shiftNode(m, shift);
              }
            } else if (route1 < nodeStart && route2 > nodeEnd) {
              double shift = route2 - nodeStart + 10.0;
              this.shiftNode(n, shift);
              for (Iterator sub = this.layoutData.nodesById.values().iterator(); sub.hasNext();) {
                LevelNode m = (LevelNode) sub.next();
                if (m.name == id || m.depth != n.depth || m.scaleX >= n.scaleY || m.scaleY <= n.scaleY) {
                  continue;
                }
                this.shiftNode(m, shift);
              }
            }
          }
          ++depth;
        }
      }
      this.positionInLinks();
      this.positionOutLinks();
    }
    // Nodes are created before the paths so buildPathData can read the link boxes; layoutRight
    // receives the bounds' bottom.
    this.createNodes();
    this.buildPathData(this.width);
  }

  /**
   * Sorts each column with comparator mode 2, then sweeps forward so every node starts at least
   * currentSpacing after the previous one ends. If the last node then passes width, a backward
   * sweep pulls nodes back toward offsetX.
   */
  public final void clampColumns() {
    for (int columnIndex = 0; columnIndex < this.layoutData.columnCount; ++columnIndex) {
      CanvasSink canvas = this.layoutData.host.canvas;
      if (canvas != null) {
        canvas.isAborted();
      }
      List column = (List) this.layoutData.columns.get(columnIndex);
      double cursor = this.offsetX;
      Collections.sort(column, new PairComparator(this, 2));
      LevelNode last = null;
      for (int entryIndex = 0; entryIndex < column.size(); ++entryIndex) {
        LevelNode n = (LevelNode) column.get(entryIndex);
        last = n;
        double underhang = cursor - n.scaleX;
        if (underhang > 0.0) {
          n.scaleX += underhang;
          n.scaleY += underhang;
        }
        cursor = n.scaleY + this.currentSpacing;
      }
      // Example: width 100, spacing 5, three nodes of length 40 starting at 0 end up at 0..40,
      // 45..85 and 90..130, an overhang of 30.
      double overhang = cursor - this.currentSpacing - this.width;
      if (overhang > 0.0) {
        if (last != null) {
          last.scaleX -= overhang;
          last.scaleY -= overhang;
          cursor = last.scaleX;
        }
        // Continuing the example: the last node moves to 60..100, the middle node to 15..55 and
        // the first to -30..10. The backward sweep has no lower limit, so a node can end up before
        // offsetX.
        for (int entryIndex = column.size() - 2; entryIndex >= 0; --entryIndex) {
          LevelNode n = (LevelNode) column.get(entryIndex);
          double blockerBottomEdge = n.scaleY + this.currentSpacing - cursor;
          if (blockerBottomEdge > 0.0) {
            n.scaleX -= blockerBottomEdge;
            n.scaleY -= blockerBottomEdge;
          }
          cursor = n.scaleX;
        }
      }
    }
  }

  /**
   * Re-stacks every node's in-link ends from scaleX after a sort with mode 0, then moves kind-2
   * links to stack up from scaleY. Only startAngle values are written.
   */
  public final void positionInLinks() {
    for (final LevelNode node : (Collection<LevelNode>) this.layoutData.nodesById.values()) {
      CanvasSink canvas = this.layoutData.host.canvas;
      if (canvas != null) {
        canvas.isAborted();
      }
      // When the node's length plus its opacity field exceeds width, the field is reduced by the
      // excess.
      double nodeLen = node.scaleY - node.scaleX + node.opacity;
      if (nodeLen > this.width) {
        node.opacity -= nodeLen - this.width;
      }
      double startAngle = node.scaleX;
      int linksCount = node.inLinks != null ? node.inLinks.size() : 0;
      if (linksCount > 1) {
        Collections.sort(node.inLinks, new EdgeOrderComparator(this, 0));
      }
      // Example: node 0..20 with in-link weights 10, 6, 4 gets startAngle 5, 13 and 18.
      if (node.inLinks != null) {
        for (Iterator iterator = node.inLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          double amountX = link.weight;
          link.startAngle = startAngle + amountX / 2.0;
          startAngle += amountX;
        }
        // A kind-2 link is re-placed from scaleY, counting the weights of every later link
        // whatever its kind. In the example a kind-2 middle link gets 20 - 4 - 3 = 13.
        for (int linkIndex = 0; linkIndex < linksCount; ++linkIndex) {
          Edge link = (Edge) node.inLinks.get(linkIndex);
          if (link.kind == 2) {
            double yOffset = 0.0;
            for (int j = linkIndex + 1; j < linksCount; ++j) {
              yOffset += ((Edge) node.inLinks.get(j)).weight;
            }
            link.startAngle = node.scaleY - yOffset - link.weight / 2.0;
          }
        }
      }
    }
  }

  /**
   * Mirrors positionInLinks for out-links: sort mode 1, stacking from scaleX into endAngle, with
   * kind-2 links re-stacked from scaleY.
   */
  public final void positionOutLinks() {
    for (final LevelNode node : (Collection<LevelNode>) this.layoutData.nodesById.values()) {
      CanvasSink canvas = this.layoutData.host.canvas;
      if (canvas != null) {
        canvas.isAborted();
      }
      double startAngle = node.scaleX;
      int linksCount = node.outLinks != null ? node.outLinks.size() : 0;
      if (linksCount > 1) {
        Collections.sort(node.outLinks, new EdgeOrderComparator(this, 1));
      }
      if (node.outLinks != null) {
        for (Iterator iterator = node.outLinks.iterator(); iterator.hasNext();) {
          Edge link = (Edge) iterator.next();
          double amountY = link.weight;
          link.endAngle = startAngle + amountY / 2.0;
          startAngle += amountY;
        }
        for (int linkIndex = 0; linkIndex < linksCount; ++linkIndex) {
          Edge link = (Edge) node.outLinks.get(linkIndex);
          if (link.kind == 2) {
            double yOffset = 0.0;
            for (int j = linkIndex + 1; j < linksCount; ++j) {
              yOffset += ((Edge) node.outLinks.get(j)).weight;
            }
            link.endAngle = node.scaleY - yOffset - link.weight / 2.0;
          }
        }
      }
    }
  }

  /**
   * All geometry comes from the inherited constructor. Nothing is computed until layout is called.
   */
  public SankeyLayout(BaseRenderer bounds, SankeyChart layoutData) {
    super(bounds, layoutData);
  }
}

/*
 * Lays out and post-processes a pivot axis through two lists inherited from Axis: columns, whose
 * first frozenCount entries are searched as headers, and rows, whose first leafCount entries are
 * body levels and the rest trailing levels. sortRows loads the body run of columns into a
 * CategoryNode tree, collapses single-child chains, sorts every level and flattens it back with
 * subtotals before or after their children. updateAndRelayout measures rows and calls relayout,
 * which shrinks, distributes or shifts widths until they fit the visible size. The other overrides
 * apply filters, row percentages, style rules, header formats and hidden marks to the same lists.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Condition2;
import app.data.RuleEvaluator;
import app.data.SortKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import render.Color2;
import unnamed.TextMathUtils;

/**
 * Overrides the Axis hooks for pivot layout; the static tree helpers below are used only by
 * sortRows.
 */
public final class PivotLayout extends Axis
{


  /**
   * Appends every non-null point of the tree to results in depth-first order, so children follow
   * non-total parents. tree must not be null. Null children are skipped.
   */
  public static void collectLeafCells(
      ArrayList results,
      CategoryNode tree,
      boolean pinLastColumn)
  {
    // with pinning, a subtotal cell is added before the cells of its children
    if (pinLastColumn) {
      // A cell counts as a subtotal when hasTotalLevel() is true; the three checks on it are
      // exclusive, so each point is added exactly once.
      if (tree.point!=null) {
        ReportLevel cell = tree.point;

        if (cell.hasTotalLevel() ) {
          results.add(tree.point);
        }
      }
    }

    // regular cells are always added before their children
    if (tree.point!=null) {
      ReportLevel cell = tree.point;

      if (!cell.hasTotalLevel() ) {
        results.add(tree.point);
      }
    } 

    // Recursion reuses the same pinLastColumn, so subtotals sit on the same side of their children
    // at every depth.
    if (tree.children != null) {
      for (CategoryNode child : (List<CategoryNode>) tree.children) {
        if (child != null) collectLeafCells(results, child, pinLastColumn);
      }
    }
    
    // without pinning, a subtotal cell is added after the cells of its children
    if (pinLastColumn==false) {
      // Example: subtotal S over leaves a and b gives a, b, S here, but S, a, b when pinning.
      if (tree.point!=null) {
        ReportLevel cell = tree.point;

        if (cell.hasTotalLevel() ) {
          results.add(tree.point);
        }
      }
    }
  } 

  /**
   * Flattens chains of point-less nodes that have exactly one child, in place. Example: root (no
   * point) to A (no point) to B (point P, children C and D). The recursion on A gives A point P
   * and children C and D. A now has a point, so the collapse case is skipped and the re-run on
   * root swaps P in, leaving root holding P over C and D.
   */
  public static void collapseSingleChildChains(CategoryNode tree) {
    if (tree==null) return;
    // Only a node with no point of its own and a single child is merged; any other node is left as
    // is and only its children are visited.
    if (tree.point==null && tree.children!=null && tree.children.size() == 1) {
      CategoryNode child = (CategoryNode) tree.children.get(0);
      // SWAP POINT CASE
      if (child.point!=null) {
        tree.point = child.point;
        // Clearing the old list drops the reference to child, which the node replaces; the node
        // then shares child's children list, which may be null.
        tree.children.clear();
        tree.children = child.children;
      } 
      // RECURSE CASE
      else {
        collapseSingleChildChains(child);
      }
      // COLLAPSE CASE
      if (child.point==null) {
        if (child.children!=null) {
          tree.label = child.label;
          tree.point = child.point;
          tree.children.clear();
          tree.children = child.children;
        }
      }
      // Re-running on the same node merges the next link of the chain until the node has a point
      // or no longer has exactly one child.
      collapseSingleChildChains(tree);
    }
    if (tree.children!=null) {
      for (CategoryNode child : (List<CategoryNode>) tree.children) {
        collapseSingleChildChains(child);
      }
    }
  } 

  /**
   * Sorts each children list in place with aComp, level by level; node must not be null, and only
   * children that have their own children list are descended into.
   */
  public static void sortTree(
      CategoryNode node,
      SeriesComparator aComp) {
    if (node.children != null) {
      // Collections.sort is stable, so children that compare equal keep their insertion order from
      // addLeafNodes or addPathNodes.
      Collections.sort(node.children, aComp);
      for (CategoryNode child : (List<CategoryNode>) node.children) {
        if (child.children != null) {
          sortTree(child, aComp);
        }
      }
    }
  } 

  /**
   * Passes all three arguments to Axis unchanged.
   */
  public PivotLayout(ArrayList bodyRows, List headerRows, PivotTable table) {
    super(bodyRows, headerRows, table);
  }

  @Override
    public void ensureLaidOut(CanvasSink canvas) {
    // Rows are set up once, until something clears rowsPrepared.
    if (!rowsPrepared) layoutFrozen(canvas);
    // Set after layoutFrozen, so later calls skip it; relayout clears it after a distributed
    // shrink.
    rowsPrepared = true;
  }

  @Override
    public void resetState() {
    // Adds nothing to the inherited reset.
    super.resetState();
  }

  @Override
    public void resetLayout() {
    // Uses the leafCount from the last layout; measureAll covers the entries from leafCount to the
    // end.
    if (rows!=null && rows.size()>0 ) {
      ReportLevel level;
      // Covers the body rows before leafCount; resetTrailingValues covers the rest. leafCount
      // must not exceed rows.size().
      for (int i=0; i<leafCount; i++) {
        level = (ReportLevel) rows.get(i);
        if (level==null) continue;
        level.resetMeasurements();
        // NaN marks the width as not yet measured.
        level.maxWidth = Double.NaN;
      }
    }
    visibleTotal = 0.0;
  }

  @Override
    public void measureAll() {
    if (rows!=null && rows.size()>0 ) {
      ReportLevel level;
      // Trailing rows are cleared before super.measureAll, so the inherited pass starts from
      // cleared widths.
      for (int i=leafCount; i<rows.size(); i++) {
        level = (ReportLevel) rows.get(i);
        if (level==null) continue;
        level.resetMeasurements();
        level.maxWidth = Double.NaN;
      }
    }
    super.measureAll();
  }

  @Override
    public void reset() {
    // Body rows are cleared first, then trailing rows, then the inherited measure runs.
    this.resetLayout();
    this.measureAll();
  }

  @Override
    public void sortRows(
      SortKey sortSettings, 
      boolean pinLastColumn, 
      boolean filterColumnPresent) {
    // Direction 0 skips the tree and only sorts columns with ValueComparator(1).
    if (sortSettings.sortDirection==0 ) {
      if (columns!=null && columns.size()>1 ) {
        Collections.sort(columns, new ValueComparator(1));
      }
    } else {
      // This return skips setIndices and resetRowMaps, so indices stay as they were.
      if (columns==null || columns.size()<2 ) return;

      // BEGIN SORT
      ArrayList reordered = new ArrayList();
      // The root has no point, so collectLeafCells adds nothing for it and only its descendants
      // land in reordered.
      CategoryNode tree = new CategoryNode("body");

      ReportLevel lastPinned = null; 
      for (int i=0; i<columns.size(); i++) {
        ReportLevel item = (ReportLevel) columns.get(i);
        // Header entries are copied in their current order. Total entries met before the first
        // body entry become lastPinned, the last one seen winning.
        if (item.header ) {
          reordered.add(item);
        } else if (!item.isTotal) {
          if (columns!= null && columns.size()>0 ) {
            ReportLevel column;
            // The body run starts at the first non-header, non-total entry and ends at the next
            // total; each entry in it is inserted over levels 0 to leafCount-1.
            for ( int j=i; j<columns.size(); j++) {
              column = (ReportLevel) (columns.get(j));
              if (column.isTotal) break;
              if (pinLastColumn) {
                CategoryNode.addLeafNodes(tree, column, 0, leafCount-1);
              } else {
                CategoryNode.addPathNodes(tree, column, 0, leafCount-1);
              }
            }
          }
          collapseSingleChildChains(tree);
          // A total at the very end of columns replaces any lastPinned found before the body.
          if ( ((ReportLevel) TextMathUtils.getFromEnd(columns, 1)).isTotal) {
            lastPinned = (ReportLevel) TextMathUtils.getFromEnd(columns, 1);
          }
          // Scanning stops after the first body run, so the loop builds a single tree.
          break;
        } else {
          lastPinned = item;
        }
      }

      // With a filter column present, the pinned total goes right after the headers; otherwise it
      // is appended after the sorted body below.
      if (filterColumnPresent && lastPinned!=null ) {
        reordered.add(lastPinned);
      }

      SeriesComparator aComp = new SeriesComparator();
      // NaN values compare as Double.MAX_VALUE, or as -Double.MAX_VALUE when the direction is -1.
      aComp.nanReplacement = Double.MAX_VALUE;
      aComp.settings = sortSettings;
      if (sortSettings.sortDirection == -1 ) {
        aComp.nanReplacement = -Double.MAX_VALUE;
      }

      aComp.hiddenLast = filterColumnPresent;
      sortTree(tree, aComp);

      collectLeafCells(reordered, tree, pinLastColumn);

      // otherwise the trailing row goes last
      if (filterColumnPresent==false && lastPinned!=null ) {
        reordered.add(lastPinned);
      }

      // columns now holds the headers, the pinned total and the flattened tree in the order built
      // above.
      columns = reordered;
      // END SORT
    }

    // Runs after both branches so indices and row maps match the new order.
    Axis.setIndices(columns);

    this.resetRowMaps();
  }


  @Override
    public void relayout(CanvasSink canvas, int cellCount, int colWidth, int colOffset) {
    // visibleH is the frame width less colWidth; baseline0 starts colOffset below the frame
    // bottom, and baseline1 is where cellCount cells end.
    double visibleH = owner.frame.width - colWidth;
    double r;
    resetWeights();
    double baseline0 = owner.frame.bottom() + colOffset;
    double baseline1 = sumWidths(baseline0, cellCount, canvas);
    // Only content that overflows visibleH is shrunk or distributed; content that fits is only
    // shifted.
    if (baseline1 > visibleH ) {
      // r is the share of the visible height given to the split part, at least 0.5. With
      // leafCount 8 and cellCount 10, 8 > 5 gives r = 0.8 - 0.05 = 0.75; with leafCount 5, 5 > 5
      // fails and r = 0.5. cellCount/2 is integer division, so with cellCount 9 a leafCount of 5
      // already counts as more than half.
      r = (leafCount >  cellCount/2 ) ? (leafCount * 1.0/cellCount - 0.05 ) : 0.5;
      if (r > 0.5 ) {
      } else {
        r = 0.5;
      }
      // Without wrapping, content is shrunk once and shifted only if it then fits strictly.
      if (!owner.allowWrap ) {
        shrinkToFit(canvas, visibleH, baseline1, baseline0, r);
        resetWeights();
        baseline1 = sumWidths(baseline0, cellCount, canvas);
        if (baseline1 < visibleH ) {
          shiftPosition(canvas, cellCount, baseline0, visibleH, baseline1);
          return;
        }
      } else {
        // clipZone is the share r of the visible size.
        double clipZone = visibleH * r;
        double dynamicThreshold;

        if (baseline1 > visibleH) {
          // baseline1 is unchanged since the outer test, so every wrapping pass distributes first
          // and then measures again.
          layoutDistributed(visibleH, r, cellCount, colOffset, canvas);
          resetWeights();
          baseline1 = sumWidths(baseline0, cellCount, canvas);
          // Clearing the flag makes the next ensureLaidOut() run layoutFrozen again after the shrink.
          rowsPrepared = false;
          measureRows(canvas, baseline0);
          // layoutFrozen runs here directly, because rowsPrepared was just cleared.
          layoutFrozen(canvas);
        }

        // If the content below visibleTotal is shorter than clipZone, the threshold is the room left
        // above it; otherwise it is clipZone. With visibleH 400 and r 0.5, clipZone is 200; with
        // baseline1 350 and visibleTotal 200 the threshold is 400 - 150 = 250, and visibleTotal 200 does
        // not trigger a stretch.
        dynamicThreshold = (((baseline1 - visibleTotal) < clipZone) ? (visibleH - (baseline1 - visibleTotal)) : ( clipZone));

        if (visibleTotal > dynamicThreshold ) {
          shrinkToFit(canvas, visibleH, baseline1, baseline0, r);
        }

        // If baseline1 equals visibleH exactly, nothing is shifted.
        if (baseline1 < visibleH ) {
          shiftPosition(canvas, cellCount, baseline0, visibleH, baseline1);
          return;
        }
      }

      return;
    }
    // Content that exactly fills visibleH is left as is.
    if (baseline1 < visibleH ) {
      shiftPosition(canvas, cellCount, baseline0, visibleH, baseline1);
    }
    return;
  }

  @Override
    public void applyFilters(
      List calculations, 
      ArrayList columns, 
      ArrayList rows) {
    // An empty or null list leaves both axes untouched.
    if (calculations==null || calculations.size()<=0 )  return;
    // owner must be a PivotTable2 here, or the cast throws.
    PivotTable2 pt = (PivotTable2) owner;
    // The parameters columns and rows hide the fields; this.columns and this.rows are matched
    // against the parameter lists.
    HashMap rowCells = Axis.groupByDepth(calculations);
    if (this.owner.groupingEnabled) {
      matchRowsByDepth(this.columns, columns, rowCells);
    }
    // Rows are matched only when subtotal columns are on and the pivot axes have at least one
    // alias.
    if ( pt.subtotalColumns && pt.pivotAxes!=null ) {
      if ( pt.pivotAxes.aliases!=null && pt.pivotAxes.aliases.size()>0 )
      {
        matchRowsByDepth(this.rows, rows, rowCells);
      }
    }
  }

  @Override
    public void applyCalculations(Map feedback) {
    // The inherited calculations run first; the ROW percentages below are written on top of them.
    super.applyCalculations(feedback);
    if (columns==null || columns.size()<=0 ) return;
    if (rows==null || rows.size()<=0 ) return;
    HashMap rowMaps;
    String calcType;
    // The loop variable named column walks rows, and the inner one named row walks columns. Only
    // levels whose dataCalculation contains ROW are processed.
    for (ReportLevel column : (List<ReportLevel>) rows ) {
      if (column.formatOverrides==null || column.formatOverrides.size()<=0 ) continue; 
      calcType = (String) column.formatOverrides.get("tableColumn_dataCalculation");
      if (calcType==null) continue;
      if (calcType.contains("ROW") ) {
      } else continue;
      for (ReportLevel row : (List<ReportLevel>) columns) {
        if (row==null ) continue;
        if (row.header ) continue;

        PivotTable ptable = this.owner;
        // row.cells must hold at least visibleRowCount() entries, or get(i) throws.
        int colCount = visibleRowCount();

        if (row.cells==null ) continue;

        // rowMaps is rebuilt for each entry of columns, so lookups never cross into another row.
        rowMaps=null;

        for (int i=0; i<colCount; i++) {
          ReportCell rowCell;
          rowCell = (ReportCell) row.cells.get(i);
          if (rowCell==null ) continue;
          if (rowCell.column==null ) continue;
          // Plain cells go in only when their column is a total, keyed by totalKey, the first one
          // kept. Subtotal cells are keyed by columnSubtotalKey, a later cell replacing an earlier
          // one.
          if ( !rowCell.column.hasTotalLevel() && rowCell.column.subtotalLevel<0 ) {
            if (rowCell.column.isTotal) {
              if (rowMaps == null) {
                rowMaps = new HashMap();
              }
              String key = ReportLevel.totalKey(rowCell);
              if (!rowMaps.containsKey(key)) {
                rowMaps.put(key, rowCell);
              }
            }
          } else {
            if (rowMaps == null) {
              rowMaps = new HashMap();
            }
            String key = ReportLevel.columnSubtotalKey(rowCell, ptable.data.frozenCount);
            rowMaps.put(key, rowCell);
          }
        }

        ReportCell cell;

        for (int i=0; i<colCount; i++) {
          ReportCell rowCell;
          rowCell = (ReportCell) row.cells.get(i);
          if (rowCell==null ) continue;
          if (rowCell.column==null ) continue;
          if (rowCell.column.formatOverrides==null ) continue;
          boolean applyToCells = ReportLevel.getBooleanOption(rowCell.column.formatOverrides, "tableColumn_applyCalculationToCells", true);
          boolean applyToSubtotals = ReportLevel.getBooleanOption(rowCell.column.formatOverrides, "tableColumn_applyCalculationToSubtotals", true);
          boolean applyToTotal = ReportLevel.getBooleanOption(rowCell.column.formatOverrides, "tableColumn_applyCalculationToTotal", true);
          // Hiding a total or subtotal also turns its calculation off.
          boolean hideSubtotal = ReportLevel.getBooleanOption(rowCell.column.formatOverrides, "tableColumn_hideSubtotal", false);
          boolean hideTotal = ReportLevel.getBooleanOption(rowCell.column.formatOverrides, "tableColumn_hideTotal", false);

          if (hideTotal==true) applyToTotal=false;
          if (hideSubtotal==true) applyToSubtotals=false;               


          if (rowCell.column.header==false ) {
            calcType = (String) rowCell.column.formatOverrides.get("tableColumn_dataCalculation");

            if ( !rowCell.column.hasTotalLevel() && rowCell.column.subtotalLevel<0 ) {
              if (calcType!=null && calcType.contains("ROW") ) {
              } else continue;
              if ( rowCell.row.isTotal==true && !applyToTotal ) continue;
              if ( rowCell.row.hasTotalLevel() && !applyToSubtotals ) continue;

              // The total column is its own base, so it gets 1.0.
              if (rowCell.column.isTotal) {
                if (applyToTotal) {
                  rowCell.percentValue = 1.0;
                }
              } else if (applyToCells) {
                // The cell is divided by the row total. Example: value 25 over a total of 200
                // gives 0.125. No matching cell leaves percentValue unchanged.
                if ( "PERC_ROW_TOTAL".equals(calcType) ) {
                  cell = ReportLevel.findCell( ReportLevel.totalKey(rowCell), rowMaps);
                  if (cell != null) {
                    rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                  }
                } else if ( "PERC_ROW_SUBTOTAL".equals(calcType) ) {
                  String key;
                  key = ReportLevel.columnSubtotalKey(rowCell, ptable.data.frozenCount);
                  // A null or use_total key falls back to the row total, so this case gives the
                  // same result as PERC_ROW_TOTAL.
                  if ( key==null || "use_total".equals(key) ) {
                    cell = ReportLevel.findCell( ReportLevel.totalKey(rowCell), rowMaps);
                    if (cell != null) {
                      rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                    }
                  } else {
                    cell = ReportLevel.findCell(key, rowMaps);
                    if (cell != null) {
                      rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                    }
                  }
                } else if ( "PERC_PARENT_ROW".equals(calcType) ) {
                  String key;
                  key = ReportLevel.columnSubtotalKey(rowCell, ptable.data.frozenCount);
                  if ( key==null || "use_total".equals(key) ) {
                    cell = ReportLevel.findCell( ReportLevel.totalKey(rowCell), rowMaps);
                    if (cell != null) {
                      rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                    }
                  } else {
                    cell = ReportLevel.findCell(key, rowMaps);
                    if (cell != null) {
                      rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                    }
                  }
                }
              }
            } else {
              // Subtotal cells are computed only when calculations apply to subtotals.
              if (calcType!=null && calcType.contains("ROW") ) {
                if (applyToSubtotals) {
                } else continue;
                if ("PERC_ROW_TOTAL".equals(calcType) ) {
                  cell = ReportLevel.findCell( ReportLevel.totalKey(rowCell), rowMaps);
                  if (cell != null) {
                    rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                  }
                } else if ( "PERC_ROW_SUBTOTAL".equals(calcType) ) {
                  // A subtotal is its own base, so it gets 1.0 once any base cell was collected.
                  if (rowMaps!=null) {
                    rowCell.percentValue = 1.0;
                  }
                } else if ( "PERC_PARENT_ROW".equals(calcType) ) {
                  String key;
                  if (rowMaps!=null) {
                    key = ReportLevel.columnSubtotalKey(rowCell, ptable.data.frozenCount);
                    boolean breakCondition = true;
                    // walk up the parent keys until a matching cell is found
                    while (breakCondition) {
                      ptable.canvas.isAborted();

                      if (breakCondition)
                        key = ReportLevel.stripLastSegment(key);
                      if (key != null) {
                        // use_total ends the walk at the row total; a null key ends it with
                        // percentValue unchanged.
                        if ( "use_total".equals(key) ) {
                          cell = ReportLevel.findCell( ReportLevel.totalKey(rowCell), rowMaps);
                          if (cell != null) {
                            rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                          }
                          breakCondition = false;
                        } else {
                          cell = ReportLevel.findCell(key, rowMaps);
                          if (cell != null) {
                            rowCell.percentValue = rowCell.getNumericValue()/cell.getNumericValue() ;
                            breakCondition = false;
                          }
                        }
                      } else {
                        breakCondition = false;
                      }
                    } // end loop
                  }
                }
              }
            }
          } // end if
        }
      }
      // only the first column with a row calculation is applied
      return;
    }
  }

  @Override
    public void applyStyles(List rules, boolean showLast, boolean trailingResults) {
    // Rules are matched to header columns first, then body rows, then trailing rows.
    if (rules==null || rules.size()==0 )  return;
    if (columns==null || columns.size()<=0 ) return;
    if (rows==null || rows.size()<=0 ) return;
    RuleEvaluator rule;
    Boolean negativeLookup;
    boolean classMatched = false;
// The label lets a body-row match jump straight to the next rule.
in:
    for (int i=0; i<rules.size(); i++) {
      rule = (RuleEvaluator) rules.get(i);
      if (rule.filter.column==null || rule.filter.column.length()<=0 ) continue;

      classMatched = false;
      // The negate flag is passed second for body rows, third for header columns, and not at all
      // for trailing rows.
      negativeLookup = rule.negate;

      // Only the first header column whose key or styleName equals the filter column gets the
      // rule.
      for (int j=0; j<this.frozenCount; j++) {
        ReportLevel column = (ReportLevel) columns.get(j);
        if (rule.filter.column.equals(column.key) ) {
        } else if (rule.filter.column.equals(column.styleName) ) {
        } else {
          continue;
        }
        column.applyRule(rule, false, negativeLookup, showLast, trailingResults);
        classMatched = true;
        break;
      }

      if (classMatched==false ) {
        for (int j=0; j<this.leafCount; j++) {
          ReportLevel row = (ReportLevel) rows.get(j);
          if (rule.filter.column.equals(row.key) ) {
          } else if (rule.filter.column.equals(row.styleName) ) {
          } else {
            continue;
          }
          // At most one body row gets the rule; the trailing rows are then skipped.
          row.applyRule(rule, negativeLookup, false, showLast, trailingResults);
          continue in;
        }
      }

      // Reached only when neither headers nor body rows matched; every matching trailing row then
      // gets the rule.
      if (classMatched==false ) {
        for (int j=this.leafCount; j<rows.size(); j++) {
          ReportLevel row = (ReportLevel) rows.get(j);
          if (rule.filter.column.equals(row.key) ) {
          } else if (rule.filter.column.equals(row.styleName) ) {
          } else {
            continue;
          }
          row.applyRule(rule, false, false, showLast, trailingResults);
        }
      }
    }
  }

  public void shiftPosition(CanvasSink canvas, int colCount, double startY, double visibleHeight, double measuredHeight) {
    // The extra space is spread against one unit less than the visible size, then rows are
    // measured again and lastTotal keeps the new end.
    distributeExtra(colCount, visibleHeight - 1.0);
    measureRows(canvas, startY);
      lastTotal 
      = sumWidths(startY, colCount, canvas);   
  }

  @Override
    public void applyDepth(int depth, boolean trailingTable) {
    // The inherited pass handles the main table; a trailing table aligns only its header rows.
    if (trailingTable==false ) {
      super.applyDepth(depth, trailingTable);
    } else if (trailingTable==true) {
      if (rows==null || rows.size()<=0 ) return;
      for (ReportLevel row : (List<ReportLevel>) rows) {
        if (row.header ) {
          row.setAlignment(depth);
        }
      }
    }
  }

  @Override
    public void applyHeaders(
      Color2 appliedColor, 
      Color2 fallbackColor, 
      boolean trailingTable) {
    // Same split as applyDepth: only header rows of a trailing table are coloured here.
    if (trailingTable==false ) {
      super.applyHeaders(appliedColor, fallbackColor, trailingTable);
    } else if (trailingTable==true) {
      if (rows==null || rows.size()<=0 ) return;
      for (ReportLevel row : (List<ReportLevel>) rows) {
        if (row.header ) {
          row.setColors(appliedColor, fallbackColor);
        }
      }
    }
  }

  @Override
    public void applyColumnFormats(int rowHeight, boolean trailingTable) {
    // Font sizes apply to header columns for the main table and to header rows for a trailing
    // table.
    if (trailingTable==false ) {
      if (columns!=null && columns.size()>0 ) {
        for (ReportLevel column : (List<ReportLevel>) columns) {
          if (column.header ) {
            column.adjustFontSize(rowHeight);
          }
        }
      }
    }
    if (trailingTable==true ) {
      if (rows==null || rows.size()<=0 ) return;
      for (ReportLevel row : (List<ReportLevel>) rows) {
        if (row.header ) {
          row.adjustFontSize(rowHeight);
        }
      }
    }
  }

  @Override
    public void markHidden(ArrayList conditions) {
    // filterByFields judges columns, and the loop below narrows rows.
    List missingRows = filterByFields(columns, conditions);
    ReportLevel col;
    List updatedBody = null;

    // Starts as the rows list itself, so with no effective in condition its size equals
    // rows.size() and nothing is marked.
    updatedBody = rows;

      if (conditions!=null && conditions.size()>0 ) {
        Condition2 condition;
        String columnName;
        String rowMode;
        List values;
        for (Iterator itr = conditions.iterator(); itr.hasNext(); ) {
          condition = (Condition2) itr.next();

          columnName = condition.label;
          rowMode = condition.operator;
          values = condition.values;

          // Operators are compared in lower case, so IN and In also match; a null operator throws
          // here. Every operator other than in is ignored.
          rowMode = rowMode.toLowerCase();
          switch (rowMode) {
          case "in":

            if (columns==null || columns.size()<=0 ) break;

            col=null;

            // Only the first frozenCount-1 header rows are searched for the filter column.
            for (int i=0; i<frozenCount-1; i++) {
              ReportLevel candidate = (ReportLevel) columns.get(i);
              if (candidate == null ) continue;
              if (candidate.key!=null && candidate.key.equals(columnName)) {
                col = candidate;
                break;
              } else if (candidate.styleName!=null && candidate.styleName.equals(columnName)) {
                col = candidate;
                break;
              }
            }

            if (col==null) break;

            ArrayList temp = new ArrayList();      
            Axis.collectMatches(updatedBody, values, temp, col);      
            updatedBody = temp;
            break;
          }
        }
      }

    if (missingRows!=null && missingRows.size()>0 ) {
      if (leafCount>0 ) {
        // Marked only when some columns are left out; a result covering every column marks
        // nothing.
        if ( missingRows.size()<columns.size()) {
          Iterator itr=missingRows.iterator();
          while (itr.hasNext()) {
            ((ReportLevel) itr.next()).dirty = true;
          }
        }
      }
    }
    if (updatedBody!=null && updatedBody.size()>0 ) {
      if (frozenCount-1>0) {

        // Example: 10 rows narrowed to 4 by an in condition mark those 4 dirty; all 10 kept marks
        // none.
        if ( updatedBody.size()<rows.size()) {
          Iterator itr=updatedBody.iterator();
          while (itr.hasNext()) {
            ((ReportLevel) itr.next()).dirty = true;
          }
        }
      }
    }
  }

  @Override
    public List findRowsByName(String joinValue, List results, List multiMatches) {
    if (rows==null || rows.size()<=0 ) return results;
    ReportLevel col=null;
    // The key column is searched only among the body rows before leafCount. With no match,
    // results come back unchanged.
    for (int i=0; i<leafCount; i++) {
      ReportLevel candidate = (ReportLevel) rows.get(i);
      if (candidate == null ) continue;
      if (candidate.key!=null && candidate.key.equals(joinValue)) {
        col = candidate;
        break;
      } else if (candidate.styleName!=null && candidate.styleName.equals(joinValue)) {
        col = candidate;
        break;
      }
    }

    if (col!=null) {
      ArrayList temp = new ArrayList();      
      // results is the source and multiMatches the values; a fresh list is returned and results is
      // not modified.
      Axis.collectMatches(results, multiMatches, temp, col);      
      results = temp;
    }
    return results;
  }

  @Override
    public void updateAndRelayout(int label, int rowHeight, int cellCount, CanvasSink canvas) {

      // lastTotal is cleared before measuring; shiftPosition sets it again when content is
      // shifted.
      lastTotal 
      = 0.0;

    ensureOffsets();

      double previousBaseline 
      = visibleTotal;

      double startY 
      = owner.frame.bottom() + rowHeight;

    // Rows are measured from rowHeight below the frame bottom.
    this.measureRows(canvas, startY); 

    // Refits when layoutAt moved the visibleTotal or when there are cells to fit.
    if (previousBaseline!=visibleTotal||cellCount>0 ) {
      // Arguments map by position: label becomes cellCount, cellCount becomes colWidth, and
      // rowHeight becomes colOffset.
      relayout(canvas, label, cellCount, rowHeight);
    }

      // applyFit is stored before the test, so it always runs, even when needsRelayout is true.
      boolean branchConditionalTest 
      = applyFit(canvas, rowHeight);


    if (needsRelayout(canvas, rowHeight)||branchConditionalTest
      ) {
      // Rows are measured again, so the second relayout sees sizes changed by applyFit.
      this.measureRows(canvas, startY); 
      relayout(canvas, label, cellCount, rowHeight);
    }
  }
}

/*
 * Abstract base for a tool view attached to a chart component. It places its own frame against the
 * target's frame, turns clicks on legend entries and plot elements into row selection or row
 * filter changes on a graph's data model, and forwards events to the target. acceptsItem reads the
 * target type, maps the drawn item through the graph, and then passes it to handleFilterEvent,
 * toggleRow or toggleRowFilter. Each of these changes the ChartData and then repaints the graph
 * through refreshView or onEnabledChanged. Subclasses supply drawRows and attachCanvas, and reset
 * and release set up and drop the shared state.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import app.map.MapChart;
import java.util.ArrayList;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * Base class for tools attached to a chart component.
 */
public abstract class FilterTool extends ScrollableView {
   public List items;
   public List history;
   public List entries;
   public BaseRenderer bounds;
   public boolean enabled;
   public HoverLegend hint;
   public boolean dirty;
   /** The parent {@link ChartComponent} instance. */
   public ChartComponent target;
   public TextLabel theme;
   public TextStyle2 style2;
   public Color2 renderer;
   public TextSize textSize;
   /**
    * Spacing that reset sets to 10, or to configGap when configGap is positive.
    */
   public int gap;
   /**
    * When positive, replaces the default gap of 10 at each reset.
    */
   public int configGap;
   public int size;
   public int margin;
   public String lastKey;
   public double offsetX, offsetY;
   public double extent;
   public boolean ready;
   public int count;
   /**
    * Values 0 to 3 choose the edge branch in layoutAgainst, and isHorizontal treats 0 and 2 alike.
    */
   public int mode;
   /**
    * Set to true whenever handleEvent forwards an event, even if the target returns false, and
    * cleared by reset.
    */
   public boolean handled;
   public boolean attached;
   /**
    * Switches legend clicks between the range or filter path and the single-item path in
    * handleFilterEvent.
    */
   public boolean multiSelect;
   public boolean expanded;
   public boolean compact;
   public String label5;
   public int savedEnabled;

   /**
    * Constructor.
    *
    * @param context The controller.
    * @param name    The component name.
    * @param target  The parent component.
    */
   public FilterTool(ChartController context, String name, ChartComponent target) {
      super(context, name);
      this.attached = true;
      this.target = target;
   }

   public abstract void drawRows(CanvasSink canvas, Object owner);

   /** Drawing the node draws its rows. */
   @Override
   public void onDraw(CanvasSink canvas, Object owner) {
      drawRows(canvas, owner);
   }

   /**
    * Determines whether the mode is 0 or 2.
    *
    * @return {@code true} for mode 0 or 2, otherwise {@code false}.
    */
   public final boolean isHorizontal() {
      // For example, mode 1 or 3 gives false.
      return this.mode == 0 || this.mode == 2;
   }

   /**
    * Sets the {@link TextStyle2} instance defining the text style.
    *
    * @param textStyle2 The {@link TextStyle2} instance.
    */
   public void setStyle(TextStyle2 textStyle2) {
      this.style2 = textStyle2;
   }

   /**
    * Returns the attached flag.
    *
    * @return {@code true} if attached, or {@code false} if not.
    */
   public final boolean isAttached() {
      return this.attached;
   }


   /**
    * Calculates and applies the bounds (dimensions and position) relative to
    * the given caller rectangle.
    */
   public final void layoutAgainst(AnnotationTrackView rr) {
      // At most one of these insets becomes nonzero, chosen by rr.layoutMode, and all stay 0 when
      // rr or its frame is null.
      double top = 0, left = 0, right = 0, bottom = 0;
      if (rr != null && rr.frame != null) {
         if (rr.layoutMode == 1) {
            top = rr.frame.height;
         } else if (rr.layoutMode == 2) {
            right = rr.frame.width;
         } else if (rr.layoutMode == 0) {
            left = rr.frame.width;
         } else if (rr.layoutMode == 3) {
            bottom = rr.frame.height;
         }
      }
      // Reads the target's frame, so this must not run after release has cleared target.
      BaseRenderer bounds = target.frame;


      // Because && binds tighter than ||, this branch runs for any MapChart, or for a GraphView
      // only when needsLayout is set.
      if (target instanceof MapChart || target instanceof GraphView && ((GraphView) target).needsLayout) {
         if (this.frame != null) {
            // The frame is pinned to the target's bottom, raised by its own height plus the top
            // inset. For example, bottom 400, height 30 and top 20 give frame.top 350.
            if (this.mode == 1) {
               double tmp2 = bounds.bottom();
               frame.top = tmp2 - (frame.height + top);
               frame.width = bounds.width - (right + left);
               if (left > 0) {
                  frame.left = bounds.left + left;
               }
            } else if (this.mode == 0) {
               // The frame is aligned to the target's left plus the left inset, and its height
               // loses the top inset.
               frame.left = bounds.left + left;
               frame.height = bounds.height - top;
            } else if (this.mode == 3) {
               // The frame top sits below the target top by the bottom inset, and the width loses
               // both side insets.
               frame.top = bounds.top + bottom;
               frame.width = bounds.width - (right + left);
               if (left > 0) {
                  frame.left = bounds.left + left;
               }
            } else if (this.mode == 2) {
               // The frame is right-aligned. For example, bounds.right() 500, width 80 and right
               // inset 0 give frame.left 420.
               double tmp2 = bounds.right();
               frame.left = tmp2 - (frame.width + right);
               frame.height = bounds.height - top;
            }
         }
      } else {
         // Mode 0 places the frame just outside the target's left edge, and mode 3 places it just
         // above the target. Modes 1 and 2 leave it unchanged.
         if (this.mode == 0) {
            frame.left = bounds.left - frame.width;
         } else if (this.mode == 3) {
            frame.top = bounds.top - this.frame.height;
         }
      }
   }


   @Override
   public abstract void onEnabledChanged(boolean enabled);

   public void onStateChanged() {
   }

   @Override
   public boolean acceptsItem(DrawItem item) {
      // This flag picks the selection path (toggleRow, removeItemAt) over the filter path
      // (toggleRowFilter) in the branches below.
      boolean n = this.host.usesNativeCardBus();

      GraphView graph = null;
      MapChart map = null;
      if (target instanceof GraphView) {
         graph = (GraphView) target;
      } else if (target instanceof MapChart) {
         map = (MapChart) target;
      }

      if (item != null && (graph != null || map != null)) {

         Object targetItem = null;
         // Cleared before dispatch, and refilled from the graph's label by the handlers that
         // finish a click.
         label = null;
         // Given the check above, this continues for a map target or for an editable graph.
         if (map != null || (graph == null || graph.isEditable())) {
            if (graph != null) {
               // Only graphs morph the item, so for a map targetItem stays null and the click ends
               // in super.acceptsItem.
               targetItem = graph.morph(item);
            }
            if (graph != null && targetItem instanceof LegendItem) {
               // A false result does not stop here: it falls through to the final
               // super.acceptsItem.
               if (handleFilterEvent(item, graph, n, (LegendItem) targetItem)) {
                  return true;
               }
            } else {
               if (graph != null && targetItem instanceof PlotElement) {
                  PlotElement ff = (PlotElement) targetItem;
                  // Only selected plot elements toggle their row, and a click on an unselected one
                  // falls through.
                  if (ff.selected) {
                     DataColumn row = ff.value.formatInfo;
                     if (n) {
                        this.toggleRow(row, graph);
                     } else {
                        this.toggleRowFilter(row, graph);
                     }
                     return true;
                  }
               }
               if (graph != null && targetItem instanceof DataColumn) {
                  this.toggleRowFilter((DataColumn) targetItem, graph);
                  return true;
               }
               // The legend's otherRow and lastRow act as page-up and page-down rows.
               if (item.brush instanceof ChartLegend) {
                  ChartLegend legendView = (ChartLegend) item.brush;
                  if (targetItem instanceof ClipItem) {
                     if (targetItem == legendView.otherRow) {

                        // Pages back by visibleRowCount - 2 rows, clamped at 0. For example,
                        // offset 5 with 10 visible rows gives -3, which becomes 0.
                        legendView.scrollOffset -= legendView.visibleRowCount
                                - 2;
                        if (legendView.scrollOffset < 0) {
                           legendView.scrollOffset = 0;
                        }
                        legendView.onEnabledChanged(true);

                        return true;
                     }
                     if (targetItem == legendView.lastRow) {

                        // Pages forward by the same step, with no upper clamp here.
                        legendView.scrollOffset += legendView.visibleRowCount
                                - 2;

                        legendView.onEnabledChanged(true);

                        return true;
                     }

                  }
                  return super.acceptsItem(item);
               }
            }
         }
      }


      return super.acceptsItem(item);
   }


   /**
    * Toggles the selection of all rows from {@code last} onwards when the
    * given row is at that index.
    */
   public static boolean applyRangeSelection(DataColumn layout,
                                             GraphView graph, int last) {
      // layout.rowCount serves as the row index. All rows from last to the end are set to the
      // inverse of row last's lockedLayout. For example, with last 5, 8 rows and row 5 unlocked,
      // rows 5, 6 and 7 become selected.
      if (layout != null && layout.rowCount == last) {
         ChartData gx = graph.dataModel;

         boolean enable = !gx.getRow(last).lockedLayout;
         for (int i = last; i < gx.getRowCount(); i++) {
            gx.setRowSelected(gx.getRow(i), enable);
         }
         // allSelected is recomputed as selectedRowCount > 0.
         gx.allSelected = false;

         if (gx.selectedRowCount > 0) {
            gx.allSelected = true;
         }
         // When no row is selected, the column selection of this row is cleared as well.
         if (!gx.allSelected) {
            graph.clearColumnSelection(layout);
         }
         graph.refreshView(true);
         graph.onEnabledChanged(true);

         return true;
      }
      return false;
   }

   public void toggleRow(DataColumn layout, GraphView graph) {

      // Selection is toggled by writing the inverse of the row's current lockedLayout.
      boolean newVal = !layout.lockedLayout;
      graph.dataModel.setRowSelected(layout, newVal);
      ChartData gx = graph.dataModel;

      if (gx.allSelected
              && gx.selectedRowCount == gx.getRowCount()) {
         // Selecting every row is not allowed, so toggle back.
         graph.dataModel.setRowSelected(layout, !layout.lockedLayout);
      } else if (gx.allSelected && gx.selectedRowCount == 0) {
         // When the last selected row is removed while allSelected holds, the selection and column
         // selection are cleared, the label becomes "none", and the unselected names are reapplied
         // as a filter.
         gx.clearRowSelection();
         graph.clearColumnSelection(layout);
         graph.label = "none";

         graph.applyFilterRows(
                 null, gx.getUnselectedNames(), false);
      } else {
         graph.refreshView(true);
      }

      // Every branch ends here, copying the graph label, showing the tool and repainting the
      // graph.
      this.label = graph.label;
      this.visible = true;
      graph.onEnabledChanged(true);
   }

   /**
    * Handles rows in a filter context.
    */
   public final void toggleRowFilter(DataColumn layout, GraphView graph) {
      // Records the filtered state before the change, so that clearing a filter still reaches
      // logZoom at the end.
      boolean original = graph.dataModel.filtered;

      // rowCount is used as the row index, and the row is hidden when it is not yet grouped.
      int index = layout.rowCount;
      boolean enable = !layout.grouped;
      // Hiding needs more than one visible row, so the last visible row is never hidden. For
      // example, visibleCount 1 with enable true skips the change.
      if (!graph.chartTypeView.isSelectable(index, enable)
              && index >= 0 && index < graph.dataModel.getRowCount()
              && (!enable || graph.dataModel.visibleCount > 1)) {
         graph.dataModel.setRowHiddenAt(index, enable);
         // When no row filter remains, the option is reset to "none".
         if (!graph.dataModel.filtered) {
            graph.putOptionValue("row_filter", "none");
         }
         // In stacked100 mode, percentages are recomputed after the hidden state changes.
         if (graph.options2.stacked100) {
            graph.dataModel.computePercentages(
                    graph.dataModel.columns, false);
         }
         // Stores the current type as previous before the repaint and the 0 to 500 transition
         // call.
         graph.previousType = graph.chartType;

         graph.onEnabledChanged(true);
         graph.onRange(0L, 500L, "Transition", "circleOut");
         graph.host.refreshFilter();
      }

      // While filtered, the row_filter option holds the data model's filter string, built with the
      // graph's playback support flag.
      boolean valid = graph.dataModel.filtered;
      if (valid) {
         String key = graph.dataModel.buildFilterString(graph.supportsPlayback());
         graph.putOptionValue("row_filter", key);
      }
      if (valid || original) {
         this.host.logZoom(true);
      }
   }

   /**
    * Forwards the event to the target component.
    */
   @Override
   public boolean handleEvent(OffsetScaleCanvas bus, Object event) {
      // Forwards only when both target and event are present, and otherwise reports false.
      if (this.target != null && event != null) {
         this.handled = true;
         return this.target.handleEvent(bus, event);
      }
      return false;
   }

   /**
    * Handles a click on a legend item.
    *
    * @param item The clicked item.
    * @param self The graph.
    * @param n    Whether the controller reports the native mode.
    * @param you  The legend item.
    * @return {@code true} if the click was handled.
    */
   public boolean handleFilterEvent(DrawItem item, GraphView self, boolean n, LegendItem you) {

      // In native mode with a legacy or selectable data model, every item type except 14 is
      // declined, so acceptsItem falls back to super.
      if (n && you.itemType != 14
              && (self.dataModel.isLegacy() || self.dataModel.selectable)) {
         return false;
      }
      switch (you.itemType) {
         // Types 5 and 12 page forward while another page start exists. For example, scrollIndex 1
         // with 3 page starts becomes 2, and at 2 the switch breaks and returns false.
         case 5:
         case 12:
            if (this instanceof LegendLayout) {

               if (((LegendLayout) this).scrollIndex + 1 <
                       ((LegendLayout) this).pageStarts.size()) {
                  ((LegendLayout) this).scrollIndex++;
                  this.visible = true;
                  this.target.onEnabledChanged(true);

                  return true;
               }
            }
            break;
         case 14:
            // Type 14 flips one of eight rule flags and stores them all as a comma list. For
            // example, only flag 2 set gives "0,0,1,0,0,0,0,0". It returns true even when the
            // chart is not a LineChartRenderer.
            ChartItem t = self.chartTypeView;
            if (t instanceof LineChartRenderer) {
               LineChartRenderer type = (LineChartRenderer) t;
               Integer source = (Integer) you.value;
               boolean[] test = type.disabledRules;
               // An index outside 0 to 7 leaves the flags unchanged but still rewrites the option.
               if (source >= 0 && source < 8) {
                  test[source] = !test[source];
               }
               String str = "";
               ChartComponent graph = type.chart;
               for (int i = 0; i < 8; i++) {
                  if (test[i]) {
                     str += "1,";
                  } else {
                     str += "0,";
                  }

               }
               // Drops the trailing comma left by the loop.
               str = str.substring(0, str.length() - 1);

               graph.putOptionValue("spc_disabled_rules", str);
               ((LineChartRenderer) t).chart.onEnabledChanged(true);
            }
            return true;
         case 11:
            // Type 11 pages back, and reaching page 0 clears headerItem.
            if (this instanceof LegendLayout) {
               if (((LegendLayout) this).scrollIndex > 0) {
                  ((LegendLayout) this).scrollIndex--;
                  if (((LegendLayout) this).scrollIndex == 0) {
                     ((LegendLayout) this).headerItem = null;
                  }
                  this.visible = true;
                  this.target.onEnabledChanged(true);
                  return true;
               }
            }
            break;
         default:
            // Any other type acts on the entry's row, and a null row ends in false.
            DataColumn row = you.textStyle;
            if (row != null) {
               if (n) {
                  // In a multi-select pie, a time-based row at the maxBeforeOther index selects
                  // that row and every row after it at once.
                  if (this.multiSelect && row.timeBased
                          && self.chartTypeView instanceof PieChart2
                          && row.rowCount == ((PieChart2)
                          self.chartTypeView).maxBeforeOther) {
                     int last = row.rowCount;
                     if (applyRangeSelection(
                             row, self, last)) {
                        label = self.label;
                        item.filter = null;
                        return true;
                     }
                  }
                  // Otherwise the single row is toggled by the inverse of its lockedLayout, and
                  // item.filter is cleared.
                  self.removeItemAt(row.rowCount, !row.lockedLayout,
                          this.multiSelect);
                  label = self.label;
                  item.filter = null;
               } else {
                  // In filter mode, multiSelect uses the filter toggle and a single-select tool
                  // removes the series by the inverse of grouped.
                  if (this.multiSelect) {
                     this.toggleRowFilter(row, self);
                  } else {
                     self.removeSeriesAt(row.rowCount, !row.grouped);
                  }
               }
               return true;
            }
            break;
      }
      return false;
   }

   @Override
   public void reset() {
      super.reset();
      // Default text is size 12 in the default text color.
      this.style2 = new TextStyle2(12, getDefaultTextColor(), null);
      this.history = new ArrayList<>();
      this.lastKey = null;
      this.dirty = false;
      this.ready = false;
      this.mode = 0;
      this.handled = false;
      this.gap = 10;
      if (this.configGap > 0) {
         this.gap = this.configGap;
      }
      // Along with margin 20 and mode 0 below, these are the defaults restored on each reset.
      this.size = 28;


      this.enabled = true;

      this.margin = 20;
      this.offsetX = this.offsetY = 0;
      this.queuedItems = new ArrayList<>();
      this.count = 0;
      this.items = null;
   }

   @Override
   public void drawItems(CanvasSink canvas) {

      // attachCanvas runs only while visible, but super.drawItems runs on every call.
      if (this.visible) {
         this.attachCanvas(canvas);

      }
      super.drawItems(canvas);

   }

   @Override
   public abstract void attachCanvas(CanvasSink canvas);


   @Override
   public void release(ChartData viewerer) {
      // After this call, target and style2 are null, so layoutAgainst and acceptsItem must not be
      // called again.
      super.release(viewerer);
      this.style2 = null;
      this.target = null;
      this.history = null;
      this.queuedItems = null;
      this.lastKey = null;
      this.bounds = null;
   }

   /** The side of the chart it docks at: 0 left, 1 bottom, 2 right, 3 top. */
   public int anchor;

   /** Where the scale it lines up with starts and how far it reaches. */
   public double scaleStart, scaleExtent;
}

/*
 * Lays out and hovers the bars of a bar chart on top of BarChartRenderer. The layout pass,
 * onLayoutReady, walks the visible columns and builds one ShapeAnnotation per cell that has a
 * value. Each bar's width is scaled by its row's share of the grand total. Each column's bars go
 * into a ListHolder appended to chart.overlays. On hover, shouldSkip finds the matching group in
 * those overlays, asks chart.barLayout to lay it out as overlay items, and keeps the items it
 * added in pendingNodes so the next hover event can remove them. Cached totals and percentages on
 * the data model are cleared and recomputed around data and visibility changes.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.chart3.LogAxis;
import app.chart3.SpcLineRenderer;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.Range;
import app.map.ClipItem;
import render.Color2;
import render.Fill;
import render.Point2;
import render.BaseRenderer;
import render.RTreeNode;
import render.StrokeStyle;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LayoutOperation extends BarChartRenderer
{
    /**
     * Only ever set to true here, in onLayoutReady, once the chart has a non-empty label text.
     */
    public boolean hasTitle;

   /**
    * Overlay items that the current hover target added to chart.overlayItems, so the next non-skip
    * event can take them back out; releaseData sets it to null.
    */
   public ArrayList pendingNodes;

   /**
    * Any event except SKIP_TOKEN first removes the previous target's overlay items, then runs the
    * base handling, then adds overlays for the new target; the base result is returned unchanged.
    */
   @Override
   public final boolean shouldSkip( OffsetScaleCanvas canvas, Object eventObject )
   {
      if ( eventObject != SKIP_TOKEN )
      {
         // drop the overlay items added for the previous hover target
         if ( pendingNodes != null && pendingNodes.size() > 0 )
         {
            for ( ClipItem item : (ArrayList<ClipItem>)pendingNodes )
            {
               chart.overlayItems.remove( item );
            }

            pendingNodes.clear();
         }

         // The base class sees the overlay list only after the old hover items have been removed
         // and before the new ones are added.
         boolean result = super.shouldSkip(canvas, eventObject);
         // A null event or an axis event adds nothing and just clears the hover state.
         if ( eventObject != null && !(eventObject instanceof ChartAxis) )
         {
            RTreeNode rig = new RTreeNode();
            // Snapshot of the overlay count; anything at or past this index after layoutSeries
            // counts as added for this target.
            int overlayCount = chart.overlayItems.size();
            if ( eventObject instanceof LegendItem )
            {
               LegendItem legendItem = ((LegendItem)eventObject);
               ListHolder rowGroup;

               // Legend items of type 13 are matched to bars by fill colour; any other legend item
               // is matched by the column held in its text style.
               if ( legendItem.itemType == 13 )
               {
                  rowGroup = findHoverGroup(eventObject);
               }
               else
               {
                  rowGroup = findEdgeGroup(legendItem.textStyle);
               }

               if ( rowGroup != null )
               {
                  BarLayout labels = chart.barLayout;
                  labels.layoutSeries( canvas, true, rig, rowGroup, eventObject );
               }
            }
            else if ( eventObject instanceof ShapeAnnotation )
            {
               ShapeAnnotation shapeAnnotation = ((ShapeAnnotation)eventObject);
               // Annotations are matched by their cell's format column, and layoutSeries gets no
               // event object in this branch.
               ListHolder rowGroup = findEdgeGroup(shapeAnnotation.value.formatInfo);
               BarLayout labels = chart.barLayout;
               labels.layoutSeries( canvas, true, rig, rowGroup, null );
            }

            // remember the overlay items added for this target
            if ( chart.overlayItems.size() > overlayCount )
            {
               if ( pendingNodes == null )
               {
                  pendingNodes = new ArrayList();
               }
               // For example, with a snapshot of 5 and a size of 8, items 5, 6 and 7 are recorded
               // and taken out of barLayout.items, so only overlayItems keeps them.
               for ( int i = overlayCount; i < chart.overlayItems.size(); i++ )
               {
                  ClipItem clipItem = (ClipItem)chart.overlayItems.get(i);
                  pendingNodes.add( clipItem );
                  chart.barLayout.items.remove( clipItem );
               }
            }
         }
         else
         {
            chart.clearHover();
         }
         return result;
      }

      return super.shouldSkip(canvas, eventObject);
   }

   /** The event that goes straight to the base class, leaving the current overlay items in place. */
   public static final Object SKIP_TOKEN = new Object();

   /**
    * The bars a colour rule's legend entry stands for: a group of every bar filled in its colour.
    */
   public final ListHolder findHoverGroup( Object legendEntry )
   {
      Fill fill = ((LegendItem)legendEntry).fill;
      ArrayList matches = new ArrayList();
      for ( ListHolder group : (ArrayList<ListHolder>)chart.overlays )
      {
         for ( PlotElement item : (List<PlotElement>)group.items )
         {
            // Colours are compared with sameAs; a legend entry with no fill matches nothing.
            if ( fill != null && item.style != null && item.style.color.sameAs( fill.color ) )
            {
               matches.add( item );
            }
         }
      }
      // Returns null rather than an empty group when no bar has the colour.
      return matches.size() > 0 ? new ListHolder( matches, null ) : null;
   }

   /**
    * Returns the first overlay group whose first element's value has this exact column object
    * (identity, not equality) as its formatInfo, or null; only each group's first element is
    * checked.
    */
   public final ListHolder findEdgeGroup( DataColumn column )
   {
      ArrayList overlays = chart.overlays;
      if ( overlays != null )
      {
         for ( ListHolder graphSeriesGroup : (ArrayList<ListHolder>)overlays )
         {
            if ( graphSeriesGroup != null && graphSeriesGroup.items != null && graphSeriesGroup.items.size() > 0 )
            {
               if ( ((PlotElement)graphSeriesGroup.items.get(0)).value != null
                  && ((PlotElement)graphSeriesGroup.items.get(0)).value.formatInfo == column )
               {
                  return graphSeriesGroup;
               }
            }
         }
      }

      return null;
   }

   @Override
   public final void onVisibilityChanged( boolean visible )
   {
      // Only becoming visible does anything: cached percentages and totals are dropped, then each
      // row's total and the grand total are computed again so later reads see fresh values.
      if ( visible )
      {
         ChartData data = chart.dataModel;
         if ( data != null )
         {
            data.clearPercentages();
            data.resetTotals();
            for ( DataColumn dataColumn : (List<DataColumn>)data.rows )
            {
               dataColumn.getTotal();
            }
            data.getTotalSum();
         }
      }
   }

   @Override
   public final void releaseData( ChartData chartData )
   {
      super.releaseData( chartData );
      // The list is dropped without removing its items from chart.overlayItems.
      pendingNodes = null;
   }

   @Override
   public final void onLayoutReady(
      ChartView2 chartImage,
      List visibleItems,
      ChartAxis x, ChartAxis y, ChartAxis z )
   {
      // Without visible items no bars are built and no selection is dispatched.
      if ( visibleItems == null )
      {
         return;
      }

      // This flag gates both the muted colour for locked columns and the highlight for selected
      // data below.
      boolean isRtl = chart.host.usesNativeCardBus();
      // 1 when the data model has any or all rows selected, else 0.
      int boolS = chart.dataModel != null && (chart.dataModel.anySelected || chart.dataModel.allSelected ) ? 1 : 0;
      if ( chart.labelText != null && chart.labelText.length() > 0 )
      {
         hasTitle = true;
      }
      // Data labels are forced visible at position 3 for every layout.
      SeriesLabel dlp = chart.dataLabels;
      if ( dlp != null )
      {
         dlp.hidden = false;
         dlp.labelPosition = 3;
      }
      // Divisor for each row's share: a row subtotal of 25 with a grand total of 100 and an
      // available x size of 400 gives a bar 0.25 × 400 = 100 wide.
      double dSum = chart.dataModel.getTotalSum();
      ChartData chartData = chart.dataModel;
      chartData.recalculatePercentages();
      int visCount = chartData.visibleColumnCount;
      int visibleItemsCount = visibleItems.size();
      HashMap colMap = ChartItem.mapColumnsByName( visibleItems );
      HashMap colIndexes = ChartItem.indexColumns( visibleItems );
      SpcLineRenderer anno = (SpcLineRenderer)
         chartImage.getItemByTypeIndex(3,0);
      // With suppressEmpty set, no labels are assigned to groups and no control-line labels are
      // laid out.
      if (chart.options2.suppressEmpty)
      {
         anno = null;
      }
      double v_minVal = x.getSize();
      // Last bar placed in each item slot, kept separately for negative and positive values and
      // passed to adjustBarPosition as its anchor.
      BaseRenderer[] posShapes = new BaseRenderer[visibleItemsCount];
      BaseRenderer[] negShapes = new BaseRenderer[visibleItemsCount];
      double axisMax = x.getAvailableSize();
      int columnGroupIndex = 0;

      for ( DataColumn column = chartData.firstVisibleColumn(); column != null; column = chartData.nextVisibleColumn( column ))
      {
         BaseRenderer[] groupShapes = new BaseRenderer[visibleItemsCount];
         // Enabled columns are plotted against the z axis, the rest against y; a column whose axis
         // is null gets no bars.
         ChartAxis axis = column.enabled ? z : y;
         if ( axis != null )
         {
            List ortho = ChartItem.filterAndSortColumns( colMap, visibleItems, column );
            boolean isLog = (axis instanceof LogAxis);
            double v_maxVal = axis.getSize();
            // A log axis has no coordinate for zero, so its baseline is 0.0.
            double baseline =
               isLog ? 0.0 : axis.getCoordinate( 0.0 );
            ArrayList shapes = new ArrayList();
            Fill monoColor = new Fill(chart.getColorForPoint( column.rowCount,column ));
            PlotElement last = null;

            for ( int k = 0; k < ortho.size(); k++ )
            {
               DataColumn orto = (DataColumn)ortho.get( k );
               if ( orto == null )
               {
                  continue;
               }
               // Every column in ortho must be a key in colIndexes, or unboxing the null fails.
               int index = (Integer)colIndexes.get(orto);

               // A numeric x axis places a bar by its row number; any other axis places it by its
               // index among the visible items.
               int colIndex = (x instanceof NumericAxis)
                  ? orto.rowCount : index;

               // NaN marks a subtotal that has not been computed yet; the sum is cached on the
               // column.
               if ( Double.isNaN( orto.subtotal ))
               {
                  orto.subtotal = orto.computeSum( false, false, false );
               }

               double subtotal = orto.subtotal / dSum;
               Cell cell = chart.dataModel.getCell( orto.rowCount, column.rowCount );
               double val = getSeriesValue( cell);
               // A cell with a NaN value gets no bar and leaves both anchor arrays unchanged.
               if ( Double.isNaN( val ))
               {
               }
               else
               {
                  BaseRenderer[] anchor = val < 0 ? negShapes : posShapes;
                  double barHeight = axis.getCoordinate( val );
                  BaseRenderer bounds = computeBarRect(
                     v_minVal, x.getCoordinate( colIndex ),
                     v_maxVal, barHeight, baseline, axisMax * subtotal );
                  BaseRenderer source = bounds;
                  Point2 offset = null;
                  // With several visible columns side by side, the unshifted rectangle is kept and
                  // the bar is moved into its column slot. When deltas are shown and there is no
                  // group total, offset records the move back from the shifted bar to its original
                  // position.
                  if ( visCount > 1 && !isStacked() )
                  {
                     source = bounds.copy();
                     bounds = adjustBarPosition(
                        bounds, visCount, columnGroupIndex, null, column, anchor[index], val );
                     if ( chart.options2.showDeltas && !hasGroupTotal( ))
                     {
                        offset = new Point2( source.left - bounds.left, source.top - bounds.top );
                     }
                  }

                  anchor[index] = bounds;
                  groupShapes[index] = bounds;
                  // The last annotation found carries over to later cells in this column that have
                  // none of their own.
                  PlotElement findLayer = chart.findAnnotation( cell, false );
                  if ( findLayer != null )
                  {
                     last = findLayer;
                  }

                  PlotElement bind = findLayer != null ? findLayer : last;
                  StrokeStyle shapeStroke = new StrokeStyle(Color2.WHITE, 1.0);
                  Fill shapeFill = chart.getStrokeOverride(
                     cell, labelFor( cell ), monoColor );

                  // Cells in locked columns or rows get a muted fill when the flag above is set,
                  // and are never highlighted.
                  boolean skipSel = isRtl && (column.lockedLayout || orto.lockedLayout);
                  Fill useColor = skipSel ? new Fill(shapeFill.color.muted()) : shapeFill;
                  PlotElement layer = new ShapeAnnotation(
                     this, cell, bounds, offset, useColor, shapeStroke, -1, bind );
                  if ( isRtl && boolS != 0 && !skipSel )
                  {
                     layer.highlighted = true;
                  }
                  shapes.add( layer );
               }
            }

            // Counts every column that has an axis, even one with no bars, so later columns keep
            // their side-by-side slot.
            columnGroupIndex++;
            if ( shapes.size() > 0 )
            {
               // Only columns with at least one bar become an overlay group and get labels.
               ListHolder graphSeriesGroup = new ListHolder( shapes, null );
               assignBarLabels( anno, axis, column, graphSeriesGroup );
               chart.overlays.add( graphSeriesGroup );
            }
         }
      }

      if ( anno != null && anno.shouldDrawControlLines() )
      {
         anno.layoutCalculatedLabels();
      }

      // Runs once, after every column's group has been added.
      dispatchSelection( -1, null );
   }

   @Override
   public final void render()
   {
      super.render();
      SeriesLabel dlp = chart.dataLabels;
      // A label position of 0 left after the base render is put back to 3, the position set during
      // layout.
      if ( dlp != null && dlp.labelPosition == 0 )
      {
         dlp.labelPosition = 3;
      }
   }

   @Override
   public final Range hitTest( ChartAxis axis, double val, double time )
   {
      return new Range( 0.0, 100.0 );
   }

   @Override
   public final boolean isActive()
   {
      // Shows all rows and runs the base check for its effects, but always reports false.
      chart.dataModel.showAllRows();
      super.isActive();
      return false;
   }

   @Override
   public final boolean tryDraw(
      BarLayout s, CanvasSink canvas,
      RTreeNode rindex, PlotElement l, Object i )
   {
      // A chart flagged to skip drawing reports success without drawing anything.
      if ( chart.skipDraw )
      {
         return true;
      }
      // For a label drawn inside a bar, the text style is copied before recolouring so the shared
      // style stays unchanged, and the text gets the colour the colour mapper gives as contrast to
      // the bar's fill.
      if ( l != null && l instanceof ShapeAnnotation && s != null && !s.outside )
      {
         Color2 baseColor = l.style.color;
         Color2 bodyColor = chart.colorMapper.contrastFor(baseColor);
         TextStyle2 copy = s.style.copy();
         copy.color = bodyColor;
         s.style = copy;
      }
      return super.tryDraw( s, canvas, rindex, l, i );
   }

   @Override
   public final void onDataChanged( ChartData input )
   {
      // Totals are recomputed before the base class handles the new data, then reset and
      // percentages cleared afterwards, so the caches start empty after this call.
      onVisibilityChanged( true );
      super.onDataChanged(input);
      ChartData chartData = chart.dataModel;
      chartData.resetTotals();
      chartData.clearPercentages();
   }
}

/*
 * Places the nodes of a column-based flow graph and builds their draw items. runLayout gives each
 * node a start and end along its column (scaleX and scaleY), using one scale and one gap for every
 * column, then relaxes the positions over several passes toward their linked nodes. assignOffsets
 * sets where each link meets a node along that range. adjustBounds makes room for circular links
 * and sets each node's position across the columns (offsetX and offsetY) from its depth.
 * createNodes reads the values all three write, building node rectangles, link end boxes and clip
 * items added to the host's children.
 */
package app.chart2;

import app.map.ClipItem;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TreeLayoutEngine
{
   /**
    * Graph data shared with the host: nodes by id, node lists per column, column totals and
    * circular links.
    */
   public final SankeyChart layoutData;
   /**
    * End of the range along each column; offsetX is its start. adjustBounds rescales both.
    */
   public double width = 400;
   /**
    * End of the range across the columns; leftWeight is its start.
    */
   public double height = 960;
   public double leftWeight = 0;
   public double offsetX = 0;
   /**
    * Thickness of each node across the columns; offsetY is offsetX plus this value.
    */
   public double nodeSpacing = 10;
   /**
    * Upper limit on the gap between neighbouring nodes in a column.
    */
   public double maxSpacing = 8;
   /**
    * Gap between neighbouring nodes, set by runLayout and used by every later step.
    */
   public double currentSpacing = 0;
   public double maxX;
   public double minX;
   public double right = .5d;
   public double damping = .3d;
   /**
    * Added to each non-zero circular-link sum in adjustBounds, together with paddingBottom.
    */
   public double paddingTop = 25;
   public double paddingBottom = 10;
   /**
    * Number of relaxation passes in runLayout.
    */
   public int iterations = 32;
   public final BaseRenderer bounds;

   /**
    * Orders nodes by ascending start position; equal starts compare as 0.
    */
   public static int compareByOffset( LevelNode row1, LevelNode row2 )
   {
      if ( row1.scaleX > row2.scaleX )
      {
         return 1;
      }

      return (
         row1.scaleX == row2.scaleX ? 0 : -1);
   }

   public TreeLayoutEngine( BaseRenderer bounds, SankeyChart layoutData)
   {
      this.layoutData = layoutData;
      this.bounds = bounds;
   }

   /**
    * Each node's in-links are stacked from its start in list order, each marked at the centre of
    * its slice; out-links are stacked the same way. With a start of 10 and weights 4 and 6, the
    * centres are 12 and 17. List order decides the stacking, so the links should already be
    * sorted.
    */
   public void assignOffsets()
   {
      Collection nodes = layoutData.nodesById.values();
      for ( Object node1 : nodes )
      {
         LevelNode node = (LevelNode)node1;
         double offset = node.scaleX;
         Iterator i = node.inLinks.iterator();
         double p = offset;

         while ( i.hasNext() )
         {
            Edge inEdge = (Edge)i.next();
            double weight = inEdge.weight;
            inEdge.startAngle = (weight / 2d + p);
            p += weight;
         }

         i = node.outLinks.iterator();

         while ( i.hasNext() )
         {
            Edge outEdge = (Edge)i.next();
            double weight = outEdge.weight;
            outEdge.endAngle = (weight / 2d + offset);
            offset += weight;
         }
      }
   }

   public void runLayout()
   {
      // The largest number of nodes in any column decides the gap.
      int maxSibCount = 0;

      for ( int col = 0; col < layoutData.columnCount; col++ )
      {
         int i = layoutData.nodeCountPerColumn[col];
         if ( i > maxSibCount )
         {
            maxSibCount = i;
         }
      }

      Iterator columnIter = layoutData.columns.iterator();
      while ( columnIter.hasNext() )
      {
         List column = (List)columnIter.next();
         // Every pass computes the same value. Width 400, offset 0 and at most 5 nodes give 400 /
         // 4 = 100, capped to 8. With one node per column the divisor is 0, the result is
         // infinity, and the cap applies.
         double spacing = (width - offsetX) / (maxSibCount - 1);
         currentSpacing = Math.min( maxSpacing, spacing );
      }

      // smallest scale that lets every column fit the available space
      double scale = 100000;

      for ( int col = 0; col < layoutData.columnCount; col++ )
      {
         // Length left after the gaps, per unit of the column total. Three nodes, gap 8 and width
         // 400 leave 384; with a total of 192 the scale is 2. Starting at 100000 caps it.
         double colScale = (width - offsetX - (layoutData.nodeCountPerColumn[col] - 1) * currentSpacing)
            / layoutData.columnTotals[col];
         if ( colScale < scale )
         {
            scale = colScale;
         }
      }

      columnIter = layoutData.columns.iterator();

      while ( columnIter.hasNext() )
      {
         List level = (List)columnIter.next();
         double position = this.offsetX;
         Iterator nodeIter = level.iterator();

         while ( nodeIter.hasNext() )
         {
            LevelNode node = (LevelNode)nodeIter.next();
            // Nodes are stacked from offsetX in list order. Each node's length is its extent times
            // the scale, and link weights become lengths by the same scale.
            node.scaleX = position;
            node.scaleY = node.getMaxExtent() * scale + position;
            position = (currentSpacing + node.scaleY);

            for ( Edge edge : (ArrayList<Edge>)node.inLinks )
            {
               edge.weight = edge.tension * scale;
            }
         }

         // spread the remaining space evenly between the nodes
         double gap = (width - position + currentSpacing) / (level.size() + 1);

         int k = 0;
         while ( k < level.size() )
         {
            LevelNode node = (LevelNode)level.get( k );
            double start = node.scaleX;
            k++;
            double shift = k * gap;
            node.scaleX = start + shift;
            node.scaleY += shift;
         }

         for ( LevelNode node : (List<LevelNode>)level )
         {
            if ( node.inLinks != null )
            {
               Collections.sort( node.inLinks, new PairComparator( this, 1 ));
            }

            if ( node.outLinks != null )
            {
               Collections.sort( node.outLinks, new PairComparator( this, 0 ));
            }
         }
      }

      int pass = 0;

      while ( pass < iterations )
      {
         // decay is 0.99 to the power of the pass count before increment, so the first pass moves
         // nodes all the way to their target. pass / iterations is integer division: 0 until the
         // last pass, where it is 1. So the balancing factor grows as 1 − decay and is 1 on the
         // final pass.
         double decay = Math.pow( 0.99D, pass );
         ++pass;
         double factor = Math.max( 1 - decay, pass / iterations );

         // move each node towards the weighted position of its targets, right to left
         for ( int i = this.layoutData.columns.size() - 2; i >= 0; i-- )
         {
            List level = (List)this.layoutData.columns.get( i );

            for ( LevelNode node : (List<LevelNode>)level )
            {
               double weightSum = 0;
               double positionSum = 0;

               for ( Edge edge : (ArrayList<Edge>)node.inLinks )
               {
                  LevelNode target = edge.to;
                  // Each link's pull is the target's extent times the depth distance.
                  double edgeWeight = target.getMaxExtent() * (target.depth - node.depth);
                  // Starts from the target's start less half its gaps, then steps over the
                  // target's earlier out-links and this node's earlier in-links. The result is the
                  // start this node would need for the link to line up.
                  double targetPos = target.scaleX - (target.outLinks.size() - 1) * currentSpacing / 2.0;

                  for ( Edge sibling : (ArrayList<Edge>)target.outLinks )
                  {
                     if ( sibling.from == node )
                     {
                        break;
                     }

                     targetPos += sibling.weight + currentSpacing;
                  }

                  for ( Edge own : (ArrayList<Edge>)node.inLinks )
                  {
                     if ( own.to == target )
                     {
                        break;
                     }

                     targetPos -= own.weight;
                  }

                  positionSum = targetPos * edgeWeight + positionSum;
                  weightSum += edgeWeight;
               }

               // A node with no in-links stays where it is.
               if ( weightSum > 0 )
               {
                  double start = node.scaleX;
                  double delta = (positionSum / weightSum - start) * decay;
                  node.scaleX = start + delta;
                  node.scaleY += delta;
                  sortIncident( node );
               }
            }

            // After moving, the column is re-sorted and overlaps are pushed apart before the next
            // column is handled.
            Collections.sort( level, new PairComparator( this, 2 ));
            balanceLevel( factor, level );
         }

         // move each node towards the weighted position of its sources, left to right
         int columnCount = this.layoutData.columns.size();

         for ( int i = 1; i < columnCount; ++i )
         {
            List level = (List)this.layoutData.columns.get( i );

            for ( LevelNode node : (List<LevelNode>)level )
            {
               double weightSum = 0;
               double positionSum = 0;

               for ( Edge edge : (ArrayList<Edge>)node.outLinks )
               {
                  LevelNode source = edge.from;
                  // The left-to-right pass weights each link by its own tension times the depth
                  // distance, not by the source node's extent.
                  double edgeWeight = edge.tension * (node.depth - source.depth);
                  double sourcePos = source.scaleX - (source.inLinks.size() - 1) * currentSpacing / 2.0;

                  for ( Edge sibling : (ArrayList<Edge>)source.inLinks )
                  {
                     if ( sibling.to == node )
                     {
                        break;
                     }

                     sourcePos += sibling.weight + currentSpacing;
                  }

                  for ( Edge own : (ArrayList<Edge>)node.outLinks )
                  {
                     if ( own.from == source )
                     {
                        break;
                     }

                     sourcePos -= own.weight;
                  }

                  positionSum += sourcePos * edgeWeight;
                  weightSum += edgeWeight;
               }

               if ( weightSum > 0 )
               {
                  double start = node.scaleX;
                  double delta = (positionSum / weightSum - start) * decay;
                  node.scaleX = start + delta;
                  node.scaleY += delta;
                  sortIncident( node );
               }
            }

            Collections.sort( level, new PairComparator( this, 2 ));
            balanceLevel( factor, level );
         }
      }
   }

   /**
    * After a node moves, the in-links of the nodes at the far end of its out-links, and the
    * out-links of the nodes at the far end of its in-links, are re-sorted so their stacking order
    * follows the new positions.
    */
   public final void sortIncident( LevelNode node )
   {
      ArrayList inLinks = node.inLinks;

      for ( Edge outEdge : (ArrayList<Edge>)node.outLinks )
      {
         ArrayList sourceLinks = outEdge.from.inLinks;
         if ( sourceLinks != null )
         {
            Collections.sort( sourceLinks, new PairComparator( this, 1 ));
         }
      }

      for ( Edge inEdge : (ArrayList<Edge>)inLinks )
      {
         ArrayList targetLinks = inEdge.to.outLinks;
         if ( targetLinks != null )
         {
            Collections.sort( targetLinks, new PairComparator( this, 0 ));
         }
      }
   }

   /**
    * The list must not be empty. The middle node (index size / 2, so 2 of 5) stays put. Nodes
    * before it are pushed to end a gap above its start, and nodes after it to start a gap below
    * its end. Then the last node is pulled back inside width and the first past offsetX, each push
    * spreading along the column.
    */
   public final void balanceLevel( double factor, List nodes )
   {
      int midpoint = nodes.size() >> 1;
      LevelNode midNode = (LevelNode)nodes.get( midpoint );
      double upTarget = midNode.scaleX - currentSpacing;
      shiftUp( nodes, upTarget, midpoint - 1, factor );
      double downTarget = midNode.scaleY + currentSpacing;

      shiftDown( nodes, downTarget, midpoint + 1, factor );
      shiftUp( nodes, width, nodes.size() - 1, factor );
      shiftDown( nodes, offsetX, 0, factor );
   }

   /**
    * Walks from index down to 0. A node moves back only when its end passes the target by more
    * than 1e-6, and then by factor times that overlap. The next target is this node's start less
    * one gap. An index of −1 does nothing.
    */
   public final void shiftUp( List level, double target, int index, double factor )
   {
      for ( int i = index; i >= 0; i-- )
      {
         LevelNode e = (LevelNode)level.get( i );
         double end = e.scaleY;
         double delta = ( end - target ) * factor;

         if ( delta > .000001D )
         {
            e.scaleX = ( e.scaleX - delta );
            e.scaleY = ( end - delta );
         }

         target = ( e.scaleX - currentSpacing );
      }
   }

   /**
    * Mirror of shiftUp: walks forward, moves a node on only when its start is more than 1e-6
    * before the target, and the next target is its end plus one gap.
    */
   public final void shiftDown( List level, double target, int index, double factor )
   {
      for ( int i = index; i < level.size(); i++ )
      {
         LevelNode e = (LevelNode)level.get( i );
         double start = e.scaleX;
         double delta = ( target - start ) * factor;

         if ( delta > 0.000001 )
         {
            e.scaleX = ( start + delta );
            e.scaleY = ( e.scaleY + delta );
         }

         target = ( e.scaleY + currentSpacing );
      }
   }

   /**
    * Rescales width, height, offsetX and leftWeight in place, so calling it twice shrinks them
    * twice. Since runLayout and balanceLevel read width and offsetX, the nodes are placed in the
    * reduced range only if this runs first. Returns the factor the column range was scaled by.
    */
   public final double adjustBounds()
   {
      int levCount = layoutData.columnCount - 1;
      double leftLoop = 0;
      double rightLoop = 0;
      double leftOuterMost = 0;
      double rightOuterMost = 0;

      // collect the room needed by circular links on each side
      for ( Edge edge : (ArrayList<Edge>)layoutData.circularLinks )
      {
         // Only links flagged circular count. Kind 1 needs room before the column range and kind 2
         // after it. Links ending at depth 0 or starting at the last depth need room before or
         // after the depth range.
         if ( edge.circular )
         {
            if ( edge.kind == 1 )
            {
               leftLoop += edge.weight;
            }
            else if ( edge.kind == 2 )
            {
               rightLoop += edge.weight;
            }

            if ( edge.to.depth == 0 )
            {
               leftOuterMost += edge.weight;
            }

            if ( edge.from.depth == levCount )
            {
               rightOuterMost += edge.weight;
            }
         }
      }

      if ( leftLoop > 0 )
      {
         leftLoop = leftLoop + paddingTop + paddingBottom;
      }

      if ( rightLoop > 0 )
      {
         rightLoop = rightLoop + paddingTop + paddingBottom;
      }

      if ( leftOuterMost > 0 )
      {
         leftOuterMost = leftOuterMost + paddingTop + paddingBottom;
      }

      if ( rightOuterMost > 0 )
      {
         rightOuterMost = rightOuterMost + paddingTop + paddingBottom;
      }

      double depthRatio = height - leftWeight;
      double spanRatio = width - offsetX;
      double depthTotal = depthRatio + leftOuterMost + rightOuterMost;
      double spanTotal = spanRatio + leftLoop + rightLoop;
      // With height 960, leftWeight 0 and 55 of room needed at depth 0: ratio 960 / 1015 ≈ 0.946,
      // height becomes about 908 and leftWeight 55, so the depths fit within that span.
      depthRatio /= depthTotal;
      spanRatio /= spanTotal;
      leftWeight = leftWeight * depthRatio + leftOuterMost;
      height *= depthRatio;
      offsetX = offsetX * spanRatio + leftLoop;
      width *= spanRatio;
      // Distance between columns; a graph with a single column divides by zero here.
      double levelStep = (height - leftWeight - nodeSpacing) / levCount;
      Iterator nodeIter = layoutData.nodesById.values().iterator();

      while ( nodeIter.hasNext() )
      {
         LevelNode node = (LevelNode)nodeIter.next();
         node.offsetX = (node.depth * levelStep + leftWeight);
         node.offsetY = (node.offsetX + nodeSpacing);
      }

      return spanRatio;
   }

   public final void createNodes()
   {
      Iterator levels = layoutData.columns.iterator();
      // i is the column number passed to setNodeLabelText; j counts nodes within the column and
      // picks the fallback palette colour.
      int i = 0;

      while ( levels.hasNext() )
      {
         int j = 0;

         for ( LevelNode level : (List<LevelNode>)levels.next() )
         {
            // Built from the depth position and thickness, and the column range scaleX to scaleY;
            // the last argument, scaleY − scaleX, is the node's length in its column.
            level.bounds = new BaseRenderer( level.offsetX, level.scaleX, level.offsetY - level.offsetX, level.scaleY - level.scaleX );
            if ( level.priority == 2 )
            {
               level.hidden = true;
            }

            if ( level.outLinks != null )
            {
               for ( Edge e : (ArrayList<Edge>)level.outLinks )
               {
                  // Each link end is a zero-width box centred on the point assignOffsets chose:
                  // out-links at offsetX, in-links at offsetY.
                  e.toBox = new BaseRenderer( level.offsetX, e.endAngle -
                     e.weight / 2d, 0.0, e.weight );
               }
            }

            if ( level.inLinks != null )
            {
               for ( Edge e : (ArrayList<Edge>)level.inLinks )
               {
                  e.fromBox = new BaseRenderer( level.offsetY, e.startAngle -
                     e.weight / 2d, 0.0, e.weight );
               }
            }

            FormatOptions formatOptions = layoutData.host.formatOptions;
            SankeyChart nodeData = (SankeyChart)layoutData;
            GraphView view = nodeData.host;
            double extent = level.getMaxExtent();
            String name = level.name;
            // A colour found by node name wins; otherwise the node's index in its column picks a
            // palette colour.
            Color2 nodeColor = view.colorFor( name, name, extent );
            if ( nodeColor == null )
            {
               nodeColor = nodeData.host.getColorAt( j );
            }
            level.color = nodeColor.copy();

            StrokeStyle strokeStyle;
            if ( nodeData.nodeBorderColor != null )
            {
               strokeStyle = new StrokeStyle( nodeData.nodeBorderColor.copy(), 1.0 );
            }
            else
            {
               strokeStyle = null;
            }

            DrawItem shape;
            // A chart-wide fill colour overrides the per-node colour. A border is drawn only when
            // a border colour is set.
            if ( nodeData.nodeFillColor != null )
            {
               shape = new DrawItem( level.bounds, new Fill( nodeData.nodeFillColor.copy() ), strokeStyle );
            }
            else
            {
               shape = new DrawItem( level.bounds, new Fill( level.color ), strokeStyle );
            }

            // A node shorter than 2 gets a second, transparent shape grown by 1 on every side in
            // the same clip item. It carries the same tag, tooltip and label text but not the
            // "NODE" label.
            if ( level.bounds.height < 2.0 )
            {
               shape.tag = level;
               shape.text = nodeData.nodeTooltip( level, formatOptions );
               shape.label = "NODE";
               nodeData.setNodeLabelText( i, level, shape );
               ClipItem clipItem = new ClipItem( shape );
               level.shape = clipItem;
               // thin nodes get an enlarged transparent hit area
               BaseRenderer hitBounds = level.bounds.copy();
               hitBounds.inflateAll( 1.0 );
               DrawItem hitShape = new DrawItem( hitBounds, Fill.CLEAR_FILL, null );
               hitShape.tag = level;
               hitShape.text = nodeData.nodeTooltip( level, formatOptions );
               nodeData.setNodeLabelText( i, level, hitShape );
               clipItem.addShape( hitShape );
               nodeData.host.children.add( clipItem );
            }
            else
            {
               shape.tag = level;
               shape.text = nodeData.nodeTooltip( level, formatOptions );
               shape.label = "NODE";
               nodeData.setNodeLabelText( i, level, shape );
               ClipItem clipItem = level.shape = new ClipItem( shape );
               nodeData.host.children.add( clipItem );
            }

            j++;
         }

         ++i;
      }
   }
}

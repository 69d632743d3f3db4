/*
 * Orders layout objects by the offsets that the ordering engine assigns, in a mode fixed at
 * construction. Mode 0 compares edges by their target nodes, mode 1 compares them by their source
 * nodes, and any other mode compares level nodes directly.
 */
package app.chart2;

import java.util.Comparator;

public final class PairComparator implements Comparator {
   public final TreeLayoutEngine ordering;
   public final int mode;

   public PairComparator(TreeLayoutEngine ordering, int mode) {
      this.mode = mode;
      this.ordering = ordering;
   }

   public final int compareEdges(Edge edge, Edge otherEdge) {
      int result;
      switch(mode){
      case 0:
         LevelNode node = edge.to;
         LevelNode otherNode = otherEdge.to;
         result = ordering.compareByOffset(node, otherNode);
         // Equal offsets fall back to the rank difference. For example, ranks 4 and 2 give 2, so
         // the first edge sorts after the second.
         if (result == 0) {
            result = edge.rank - otherEdge.rank;
         }

         return result;

      default:
         node = edge.from;
         otherNode = otherEdge.from;
         result = ordering.compareByOffset(node, otherNode);
         if (result == 0) {
            result = edge.rank - otherEdge.rank;
         }

         return result;
      }
	}

   public final int compare(Object first, Object second) {
      switch(mode){
      case 0:
      case 1:
	      return compareEdges((Edge)first, (Edge)second);
	      
	  default:
	      LevelNode nodeA = (LevelNode)first;
	      LevelNode nodeB = (LevelNode)second;
	      return ordering.compareByOffset(nodeA, nodeB);
	  }
   }
}

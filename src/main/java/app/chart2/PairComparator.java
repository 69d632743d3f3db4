package app.chart2;

import java.util.Comparator;

public final class PairComparator implements Comparator {
   public final TreeLayoutEngine ordering;
   public final int mode;

   public PairComparator(TreeLayoutEngine ordering, int i) {
      mode = i;
      this.ordering = ordering;
   }

   /**
    * Mode 0 orders edges by their target node and any other mode by their source node. Equal nodes
    * fall back to the rank difference.
    */
   public final int compareEdges(Edge edge, Edge edge1) {
      int i;
      switch(mode){
      case 0:
         LevelNode levelnode = edge.to;
         LevelNode levelnode1 = edge1.to;
         i = ordering.compareByOffset(levelnode, levelnode1);
         if (i == 0) {
            i = edge.rank - edge1.rank;
         }

         return i;

      default:
         levelnode = edge.from;
         levelnode1 = edge1.from;
         i = ordering.compareByOffset(levelnode, levelnode1);
         if (i == 0) {
            i = edge.rank - edge1.rank;
         }

         return i;
      }
	}

   /**
    * Modes 0 and 1 compare Edges. Every other mode compares LevelNodes directly through the
    * engine.
    */
   public final int compare(Object obj, Object obj1) {
      switch(mode){
      case 0:
      case 1:
	      return compareEdges((Edge)obj, (Edge)obj1);
	      
	  default:
	      LevelNode nodeA = (LevelNode)obj;
	      LevelNode nodeB = (LevelNode)obj1;
	      return ordering.compareByOffset(nodeA, nodeB);
	  }
   }
}

/*
 * A bounding-box tree over BaseRenderer rectangles. Inner nodes hold up to ten children and keep
 * their box as the union of those children; entries carry a copied rectangle and no child list.
 * chooseLeaf finds an inner node for a new box, preferring the one whose box grows least. addChild
 * attaches a child, and on a full node split moves children into a new group by Manhattan distance
 * and adds that group to the parent, which can split in turn. updateBounds recomputes a box and
 * climbs to the ancestors only while boxes keep changing.
 */
package render;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A node with null children is an entry. A node with a list is an inner node holding up to
 * MAX_CHILDREN nodes. Bounds come from BaseRenderer.
 */
public final class RTreeNode extends BaseRenderer {

   /**
    * Set by addChild and split; null marks the root, which split handles differently.
    */
   public RTreeNode parent;
   public ArrayList children;
   
   /**
    * Capacity of an inner node; once this many children are held, addChild hands the new child to
    * split instead.
    */
   private static final int MAX_CHILDREN = 10;


   public RTreeNode() {
      children = new ArrayList(MAX_CHILDREN);
   }

   /**
    * Makes an entry: bounds are copied from r and children stays null, which is how the other
    * methods tell entries from inner nodes.
    */
   public RTreeNode(BaseRenderer r) {
      super(r.left, r.top, r.width, r.height);
   }
   
   
   /**
    * Works only on an inner node, since it reads children. The direct add leaves this node's
    * bounds unchanged; a full node passes the child to split, which places it.
    */
   public void addChild(RTreeNode child) {
      if(children.size() < MAX_CHILDREN) {
         children.add(child);
         child.parent = this;
      } else {  // split with new node added
         split(child);
      }
   }
   
   
   /**
    * Called on an entry, it returns that entry's parent. Otherwise the parent of an existing
    * intersecting entry wins. Failing that, it descends into the child with the smallest
    * enlargement cost (ties go to the earlier child) until it reaches a node whose first child is
    * an entry. An empty node returns itself.
    */
   public RTreeNode chooseLeaf(RTreeNode node) {
      if(children == null) return parent;  // this is a leaf (child), so choose parent

      RTreeNode existingNode = findLeafContaining(node);  // check first
      if(existingNode != null) {
         if(existingNode.children == null) return existingNode.parent;  // matched a leaf, so choose its parent
         return existingNode;
      }

      RTreeNode leaf = this;
      if(children.size() > 0) {
         RTreeNode smallest = (RTreeNode) children.get(0);
         if(smallest.children == null) {	// child - choose this parent
            leaf = this;
         } else {
            double lowestCost = smallest.enlargementCost(node);
            for(int i = 1; i < children.size(); i++) {
               RTreeNode child = (RTreeNode) children.get(i);
               double cost = child.enlargementCost(node);
               if(cost < lowestCost) {
                  smallest = child;
                  lowestCost = cost;
               }
            }
            leaf = smallest.chooseLeaf(node);  // keep looking
         }
      }

      return leaf;
   }
   
   
   /**
    * Depth-first search for the first entry whose box intersects r, entering only subtrees whose
    * boxes intersect it; returns null when this node's own box does not.
    */
   public RTreeNode findLeafContaining(BaseRenderer r) {
      RTreeNode leaf = null;
      if(intersects(r)) {
         if(children == null) leaf = this;
         else {
            Iterator i = children.iterator();
            while(i.hasNext()) {
               RTreeNode child = (RTreeNode) i.next();
               if(child.intersects(r)) {
                  leaf = child.findLeafContaining(r);
                  if(leaf != null) break;
               }
            }
         }
      } else leaf = null;
      return leaf;
   }
   
   
   /**
    * Measures between top-left corners only and ignores size: corners at (2, 3) and (7, 1) are 5 +
    * 2 = 7 apart.
    */
   public double manhattanDistance(RTreeNode other) {
      double dist = other.left - left;
      if(dist < 0) dist = -dist;
      double dTop = other.top - top;
      if (dTop < 0) dTop = -dTop;
      dist = dist + dTop;
      return dist;
   }
   
   
   /**
    * The area this box would gain to cover other as well. A 10 by 10 box with left, top 0, 0 and
    * right, bottom 10, 10, plus a 10 by 10 box at 5, 5, gives a 15 by 15 cover, so the cost is 225
    * - 100 = 125; it is 0 when other already fits inside.
    */
   public double enlargementCost(RTreeNode other) {
      double area = width * height;

      double newX = left, newY = top;
      if(other.left < newX) newX = other.left;
      if(other.top < newY) newY = other.top;

      double newW = right() - newX;
      if(other.right() > right()) newW = other.right() - newX;
      double newH = bottom() - newY;
      if(other.bottom() > bottom()) newH = other.bottom() - newY;

      return (newW * newH) - area;
   }
   
   
   public void split(RTreeNode added) {
      // A root has no parent to take a new group, so its children move into a fresh node that
      // becomes its only child; that node, which now has a parent, does the actual split.
      if(parent == null) {  // root split
         RTreeNode newNode = new RTreeNode();
         newNode.parent = this;
         Iterator i = children.iterator();
         while(i.hasNext()) {
            RTreeNode child = (RTreeNode) i.next();
            newNode.children.add(child);
            child.parent = newNode;
         }
         children = new ArrayList(MAX_CHILDREN);  // old children now belong to newNode
         children.add(newNode);
         newNode.split(added);
      } else {
         RTreeNode root = (RTreeNode) children.get(0);  // first child of this node
         // The first child is the reference, and the added node's distance to it is the bar the
         // other children must beat.
         double furthestDistance = root.manhattanDistance(added);
         RTreeNode furthestNode = added;
         boolean chosenNodeIsAdded = false;

         // pick the last child that is farther from the first child than the added node is
         for(int i = 1; i < children.size(); i++) {
            RTreeNode child = (RTreeNode) children.get(i);
            double dist = root.manhattanDistance(child);
            if(dist > furthestDistance) {
               furthestNode = child;
               chosenNodeIsAdded = true;
            }
         }

         RTreeNode newGroup = new RTreeNode();
         // If a child beat the bar, that child seeds the new group and the added node takes its
         // place here; otherwise the added node seeds the new group alone.
         if(chosenNodeIsAdded) {
            newGroup.children.add(furthestNode);
            furthestNode.parent = newGroup;

            children.remove(furthestNode);
            children.add(added);
            added.parent = this;
         } else {
            newGroup.children.add(added);
            added.parent = newGroup;
         }

         // move children closer to the furthest node than to the first child into the new group
         for(int i = 1; i < children.size(); i++) {
            RTreeNode child = (RTreeNode) children.get(i);
            double forwardDist = root.manhattanDistance(child);
            double furthestToChildDist = furthestNode.manhattanDistance(child);
            if(furthestToChildDist < forwardDist) {
               newGroup.children.add(child);
               child.parent = newGroup;
               // Stepping i back after a removal stops the next child, which has shifted down,
               // from being skipped; index 0, the reference, always stays.
               children.remove(i);
               i--;
            }
         }

         // Both groups recompute their boxes before the new group moves up, because the parent's
         // updateBounds reads them.
         newGroup.updateBounds();
         updateBounds();

         // The parent may be full as well, in which case addChild splits it, and splitting can
         // climb all the way to the root.
         parent.addChild(newGroup);
         parent.updateBounds();
      }
   }


   /**
    * The first child seeds the box and each later child widens it. If the box did not change,
    * recursion stops here; otherwise the parent recomputes. An empty child list leaves the box as
    * it was, so nothing propagates.
    */
   public void updateBounds() {
      double oldLeft = left, oldTop = top, oldWidth = width, oldHeight = height;
      if(children.size() > 0) {
         Iterator i = children.iterator();
         while(i.hasNext()) {
            RTreeNode node = (RTreeNode) i.next();
            if(node == children.get(0)) {
               left = node.left;
               top = node.top;
               width = node.width;
               height = node.height;
            } else {
               // Moving left while growing width by the same amount keeps the right edge fixed
               // before the right-edge check below.
               if(node.left < left) {
                  width = left - node.left + width;
                  left = node.left;
               }
               if(node.top < top) {
                  height = top - node.top + height;
                  top = node.top;
               }
               if(node.right() > right()) width = node.right() - left;
               if(node.bottom() > bottom()) height = node.bottom() - top;
            }
         }
      }

      // propagate changed bounds to the ancestors
      boolean sameParentTree = (left == oldLeft && top == oldTop && width == oldWidth && height == oldHeight);
      if(!sameParentTree) {
         if(parent != null) {
            parent.updateBounds();
         }
      }
   }
   
}

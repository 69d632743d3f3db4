package render;

import app.canvas.CanvasSink;
import app.map.ClipItem;
import app.map.Node2;

/**
 * One shape of a chart: a path with its fill and stroke, plus what a tap on it means (the drill
 * filter and the tag of the data it stands for). A shape whose clipped flag is set is not drawn:
 * it starts a clip to its path, or, without a path, ends the clip.
 */
public class DrawItem {

   public Path2 path;
   public Fill fill;
   public StrokeStyle stroke;
   /** Drill filter JSON; "{\"internal\"..." marks chart controls rather than data. */
   public String filter;
   /** The data item (cell, column, node) the shape stands for. */
   public Object tag;
   /** Hover text; ClipItem.draw may replace it for one draw. */
   public String text;
   public String label;
   public String tooltip;
   public String name;
   public String id;
   public String group;
   public String style;
   public int order;
   public boolean clipped;
   public boolean background;
   public boolean selectable;
   public BaseRenderer bounds;
   /** The node that owns the shape; set by applyStyle when a hit test finds it. */
   public Node2 brush;
   /** The value of the clip item the shape was found in; set by applyStyle. */
   public Object ownerData;
   public Object owner;
   public Object data;
   public Object extra;
   public Object item;
   public Object source;
   public Object content;
   public String action;
   public String link;
   /** The image an image item draws into its rectangle. */
   public String imagePath;

   public DrawItem() {
   }

   public DrawItem(Path2 path, Fill fill, StrokeStyle stroke) {
      this.path = path;
      this.fill = fill;
      this.stroke = stroke;
   }

   public DrawItem(BaseRenderer rect, Fill fill, StrokeStyle stroke) {
      this(new Path2(rect), fill, stroke);
   }

   /** An image item: the image at imagePath drawn into rect, named by id. */
   public DrawItem(String imagePath, String id, BaseRenderer rect) {
      this(rect, null, null);
      this.imagePath = imagePath;
      this.id = id;
   }

   /** Another shape of the same component and data item (a redraw makes new shapes for the same item). */
   public boolean representsSameObjectAs(DrawItem other) {
      return other != null && brush == other.brush && tag != null && tag.equals(other.tag);
   }

   public void draw(CanvasSink canvas) {
      if (clipped) {
         canvas.setOrClearClip(path);
      } else if (imagePath != null && path != null) {
         canvas.drawImage(imagePath, id, path.getBounds());
      } else if (path != null) {
         canvas.drawShape(path, fill, stroke, filter, null);
      }
   }

   /**
    * Hit test against the path's filled area; clip markers and empty shapes are never hit.
    */
   public boolean pointInside(int x, int y, CanvasSink canvas) {
      return !clipped && path != null && canvas.pointInPath(x, y, path);
   }

   /**
    * Records which node and which clip item a hit shape belongs to.
    */
   public void applyStyle(Node2 owner, ClipItem item) {
      this.brush = owner;
      this.ownerData = item != null ? item.value : null;
   }

   /**
    * Asks the renderer to anti-alias this shape, as it does for curves.
    */
   public void markDirty() {
      if (path != null) {
         path.fromShape = true;
      }
   }

   public boolean isFilled() {
      return fill != null;
   }

   /**
    * True when the path is one rectangle segment.
    */
   public boolean isRect() {
      return path != null && path.segments.size() == 1 && path.segments.get(0) instanceof Rect2;
   }

   public BaseRenderer getRectangle() {
      return path != null ? path.getBounds() : null;
   }

   public void setFillColor(Color2 color) {
      this.fill = new Fill(color);
   }

   public void setFilter(String filter) {
      this.filter = filter;
   }

   /**
    * Drops the geometry and the references, so the shape holds on to nothing.
    */
   public void reset() {
      if (path != null) {
         path.reset();
      }
      path = null;
      fill = null;
      stroke = null;
      tag = null;
      brush = null;
      ownerData = null;
      owner = null;
      data = null;
      extra = null;
   }

   @Override
   public String toString() {
      return "DrawItem(" + filter + ", " + tag + ")";
   }
}

package render;

import app.canvas.CanvasSink;
import app.chart2.LegendItem;
import app.data.Annotation;
import app.map.ClipItem;
import app.map.MapChart;
import app.map.Node2;

import java.util.List;

/**
 * Graphical attributes for shapes we draw.
 * Includes path, fill and stroke attributes (plus other style elements)
 */
public final class GraphStyle {


	/** Path to draw or clip to. */
	public Path2 path;
	/** Fill style. */
	public Fill fill;
	/** Stroke style outlining shapes. */
	public StrokeStyle stroke;
	/** Formatting filter. */
	public String filter;
	/** Source node driving this item. */
	public Node2 brush;
	/** Anchor point for rotation. */
	public Point2 anchor;
	/** Rotation to apply */
	public double rotation;
	/** Source value to display, or other data. */
	public Object tag;
	/** Optional label or description. */
	public String label;
	/** Optional text to display. */
	public String text;
	/** Other data. */
	public Object extra;
	/** Whether this item sets the clip instead of drawing. */
	public boolean clipped;

	public String imagePath;
	public String imageName;
	public boolean fillImage;

	/** Creates an empty GraphStyle object. */
	public GraphStyle() {
	}

	/**
	 * Constructor creates an object for filling or stroking a shape with a Path (or, rectangle).
	 * @param p path
	 * @param f fill
	 * @param s stroke
	 */
	public GraphStyle(Path2 p, Fill f, StrokeStyle s) {
		path = p; fill = f; stroke = s;
	}

	/**
	 * Constructor creates an object for filling or stroking a shape with a Rect
	 * @param r rectangle
	 * @param f fill
	 * @param s stroke
	 */
	public GraphStyle(BaseRenderer r, Fill f, StrokeStyle s) {
		path = new Path2();
		path.addSegment(new Rect2(r));
		fill = f; stroke = s;
	}

	/**
	 * Constructor creates an object for drawing an image into a Rect
	 */
	public GraphStyle(String imagePath, String imageName, BaseRenderer r) {
		path = new Path2();
		path.addSegment(new Rect2(r));
		this.imagePath = imagePath;
		this.imageName = imageName;
	}

	/**
	 * Checks the style for hit testing.
	 * @return false if the style is a clip or has no path; otherwise true if the
	 * path is not open
	 */
	public final boolean isHidden() {
		// Visible or not, with or without text or a filter, only the path decides.
		// A clip style, or one with no path, gives false, and pointInside then never hits it.
		if (!clipped && path != null) {
			return !path.open;
		}
		return false;
	}

	/**
	 * Is the passed-in region in this path?
	 * @param px mouse x, in canvas coordinates
	 * @param py mouse y, in canvas coordinates
	 * @param pw width
	 * @param ph height
	 * @param canvas canvas
	 * @return true if all four corners of the region are inside the path
	 */
	public final boolean isRectInPath(int px, int py, int pw, int ph, CanvasSink canvas) {
		if (pointInside(px, py, canvas) && pointInside(px + pw, py, canvas)
				&& pointInside(px, py + ph, canvas) && pointInside(px + pw, py + ph, canvas)) {
			return true;
		}
		return false;
	}

	/**
	 * Draws this style to the canvas, or sets the clip if this item is a clip.
	 * @param canvas canvas to draw to
	 */
	public final void draw(CanvasSink canvas) {
		if (canvas == null) {
			return;
		}
		if (clipped) {
			// The clip is applied before any drawing, and even when path is null.
			canvas.setOrClearClip(path);
		} else if ((path != null) && (path.segments.size() > 0)) {
			// An image style draws only the image into its first rectangle segment, and fill and
			// stroke are skipped.
			if ((imagePath != null) && (path != null) && (path.getSegment(0) != null) && (path.getSegment(0) instanceof Rect2)) {
				if (fillImage) {
					canvas.drawImageFill(imagePath, imageName, new BaseRenderer((Rect2) path.getSegment(0)));
				} else {
					canvas.drawImage(imagePath, imageName, new BaseRenderer((Rect2) path.getSegment(0)));
				}
				return;
			}
			// Try to avoid invalid drawing dashed line...
			if (path.open && stroke != null && stroke.dashPattern != null) {
				// Only the first and last segments of an open dashed path are checked. If either
				// lies beyond plus or minus 20000 in x or y, the whole shape is skipped.
				PathSegment first = path.getSegment(0); PathSegment last = path.getSegment(path.segments.size()-1);
				if (first.x > 20000.0 || first.x < -20000.0 || first.y > 20000.0 || first.y < -20000.0) {
					System.out.println("Error: Tried to draw dashed line out of viewable space");
					return;
				}
				if (last.x > 20000.0 || last.x < -20000.0 || last.y > 20000.0 || last.y < -20000.0) {
					System.out.println("Error: Tried to draw dashed line out of viewable space");
					return;
				}
			}
			// This only logs a message; the path is still drawn afterwards.
			if ((path.segments.size() == 0) || ((((PathSegment) path.segments.get(0)).type != 0) && (((PathSegment) path.segments.get(0)).type != 5) && (((PathSegment) path.segments.get(0)).type != 6) && (((PathSegment) path.segments.get(0)).type != 7)))
				System.out.println("ERROR: Bad Path!!");
			// A filter list holding a single null entry is treated the same as no filter.
			String f = filter == null ? null : (filter.equals("{\"filters\":[null]}") ? null : filter);
			// Only a nonzero rotation uses the anchor point.
			if (rotation != 0) {
				canvas.drawShapeRotated(path, fill, stroke, text, f, rotation, anchor);
			} else {
				canvas.drawShape(path, fill, stroke, text, f);
			}
		}
	}

	/** Resets values. */
	public final void reset() {
		fill = null;
		stroke = null;
		if (path != null) {
			path.reset();
		}
		path = null;
		label = null;
		anchor = null;
		filter = null;
		text = null;
		brush = null;
		// The list is emptied in place, which also empties it for any other holder of the same
		// list. Rotation, clipped and fillImage keep their values.
		if (tag != null && tag instanceof List<?>) {
			((List<?>) tag).clear();
		}
		tag = null;
		extra = null;
		imagePath = null;
		imageName = null;
	}

	/**
	 * Gets bounding rectangle
	 * @return bounds in graph coordinates, or null if this is not a rectangle style
	 */
	public final BaseRenderer getRectangle() {
		BaseRenderer r = null;
		if (isRect()) {
			Rect2 mr = (Rect2) path.segments.get(0);
			r = new BaseRenderer(mr.x, mr.y, mr.width, mr.height);
		}
		return r;
	}

	/** Whether the tag holds a non-empty list of annotations. */
	public final boolean hasChildren() {
		boolean children = false;
		// Only the first element is checked to decide whether the list holds annotations.
		if ((this.tag != null) && (this.tag instanceof List<?>) && (((List<?>) tag).size() > 0) && (((List<?>) tag).get(0) instanceof Annotation)) {
			children = true;
		}
		return children;
	}

	/**
	 * @return true if this is a rectangle style
	 */
	public final boolean isRect() {
		boolean isRect = (path != null) && (path.segments != null) && (path.segments.size() == 1) && (path.segments.get(0) instanceof Rect2);
		return isRect;
	}

	/**
	 * Tests whether a point is inside this style's path
	 * @param x canvas coordinates
	 * @param y canvas coordinates
	 * @param c canvas
	 * @return true if the point is inside the path
	 */
	public final boolean pointInside(int x, int y, CanvasSink c) {
		if ((c != null) && isHidden()) {
			return c.pointInPath(x, y, path);
		}
		return false;
	}

	/**
	 * Is the style the same as the source of this item?
	 * @param s Style to compare to
	 * @return true if refer to the same graph item
	 */
	public final boolean isSameSource(GraphStyle s) {
		if (s == null) {
			return false;
		}
		// Two styles with null tags match even when they are different objects.
		if ((s.tag == null) && (this.tag == null)) {
			return true;
		}
		if (s == this) {
			return true;
		}
		if (s.tag instanceof MapChart) {
			// For a MapChart tag, only brush identity decides the result.
			if (((GraphStyle)s).brush == this.brush) {
				return true;
			} else {
				return false;
			}
		}
		if ((s.tag != null) && (s.tag == this.tag)) {
			return true;
		}
		if ((s.tag != null) && (this.tag != null)) {
			if ((s.tag instanceof LegendItem) && (this.tag instanceof LegendItem)) {
				// Legend items match when they share the same text style object.
				if (((LegendItem)s.tag).textStyle == ((LegendItem)this.tag).textStyle) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Marks the path as modified.
	 */
	public final void markDirty() {
		if (path != null) {
			path.dirty = true;
		}
	}

	/**
	 * Sets style to produce the passed-in color
	 * @param c Color2 to set
	 */
	public final void setFillColor(Color2 c) {
		fill = new Fill(c);
	}

	/**
	 * Apply brush and originating item
	 * @param b brush
	 * @param item originating item, whose value becomes the tag if none is set
	 */
	public final void applyStyle(Node2 b, ClipItem item) {
		brush = b;
		if (tag == null && item != null) {
			tag = item.value;
		}
	}

	/** Returns the label, if any. */
	@Override
	public final String toString() {
		return label != null ? label : super.toString();
	}
}

package render;

import app.map.AppHelpers;

import java.util.ArrayList;
import java.util.List;

// A rectangle (position, width and height) in graph coordinates
public class BaseRenderer {

	public double left;
	public double top;
	public double width;
	public double height;

	// Constructor
	public BaseRenderer(double x, double y, double w, double h) {
		left = x; top = y; width = w; height = h;
	}

	// Copy constructor
	public BaseRenderer(BaseRenderer r) {
		left = r.left; top = r.top; width = r.width; height = r.height;
	}

	// Build from a rectangle path segment
	public BaseRenderer(Rect2 r) {
		left = r.x; top = r.y; width = r.width; height = r.height;
	}

	// Empty constructor
	public BaseRenderer() {
	}

	// Interpolate a rectangle by an amount for animated transitions
	public static BaseRenderer interpolate(double amount, BaseRenderer a, BaseRenderer b) {
		BaseRenderer result = new BaseRenderer(
				(b.left - a.left) * amount + a.left,
				AppHelpers.scaleInverse(a.top, b.top, amount, a.top),
				AppHelpers.scaleInverse(a.width, b.width, amount, a.width),
				AppHelpers.scaleInverse(a.height, b.height, amount, a.height));
		return result;
	}


	// Return boundingBox for a set of rectangles
	public static BaseRenderer boundingBox(ArrayList<BaseRenderer>rs) {
		// Initialize to a point
		double l = Double.MAX_VALUE;
		// Starts at -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive
		// double. With an empty list, left and top stay at Double.MAX_VALUE and width and height
		// become negative infinity.
		double r = -Double.MAX_VALUE;
		double t = Double.MAX_VALUE;
		double b = -Double.MAX_VALUE;
		for (BaseRenderer rect:rs) {
			if (rect.left   < l) l = rect.left;
			if (rect.right()  > r) r = rect.right();
			if (rect.top    < t) t = rect.top;
			if (rect.bottom() > b) b = rect.bottom();
		}
		return new BaseRenderer(l, t, r-l, b-t);
	}

	// Returns whether this rectangle contains a point
	public final boolean contains(double x, double y) {
		// Edges are inclusive, so a point on the right or bottom edge counts as inside.
		return (x >= left) && (y >= top) && (x <= right()) && (y <= bottom());
	}

	// Returns whether this rectangle contains a point
	public final boolean containsPoint(Point2 p) {
		double x = p.x;
		return (x >= left) && (p.y >= top)
				&& (x <= right()) && (p.y <= bottom());
	}

	// Returns whether this rectangle wholly contains another
	public final boolean containsRect(BaseRenderer r) {
		return (r.left >= left) && (r.top >= top)
				&& (r.right() <= right()) && (r.bottom() <= bottom());
	}

	// Return a copy
	public final BaseRenderer copy() {
		return(new BaseRenderer(left, top, width, height));
	}

	// Check whether components are the same
	public final boolean sameAs(BaseRenderer r) {
		// This is an exact double comparison, so values that differ by rounding, or any NaN field,
		// are never the same.
		return (left == r.left) && (top == r.top) && (width == r.width) && (height == r.height);
	}

	// Extend for a new point
	public final void extendTo(Point2 p) {
		if (p == null) {
			return;
		}
		// All four edges are read before any field changes, so width and height come from the
		// original right and bottom. Example: (0, 0, 10, 10) extended to (15, -5) becomes (0, -5,
		// 15, 15).
		double l = left;
		double t = top;
		double r = right();
		double b = bottom();
		double x = p.x;
		double y = p.y;
		if (x < l) {
			l = x;
		}
		if (y < t) {
			t = y;
		}
		if (x > r) {
			r = p.x;
		}
		if (y > b) {
			b = p.y;
		}

		left = l;
		top = t;
		width = (r - l);
		height = (b - t);
	}

	// Return the union of two rectangles
	public final BaseRenderer union(BaseRenderer r) {
		if (r == null) {
			// Returns this rather than a new rectangle, so the caller may end up sharing it.
			return this;
		}
		double l = r.left < left ? r.left : left;
		double t = r.top  < top  ? r.top  : top;
		double rt = r.right()  > right()  ? r.right() : right();
		double bm = r.bottom() > bottom() ? r.bottom() : bottom();
		return new BaseRenderer(l, t, rt - l, bm - t);
	}

	// Get bottom
	public final double bottom() {
		return top + height;
	}

	// Get center
	public final Point2 center() {
		return new Point2(centerX(), centerY());
	}

	// Get centerX
	public final double centerX() {
		return left + (width/2);
	}

	// Get centerY
	public final double centerY() {
		return top + (height/2);
	}

	// Expand by an amount
	public final BaseRenderer inflate(int amount) {
		// Example: (10, 10, 20, 20) inflated by 5 gives (5, 5, 30, 30). A negative amount shrinks
		// the rectangle and can make its size negative.
		return new BaseRenderer(
				left - amount,
				top - amount,
				width + (amount * 2),
				height + (amount * 2));
	}

	// Get right
	public final double right() {
		return left + width;
	}

	// Expand all sides by an amount
	public final void inflateAll(double amount) {
		width += (amount * 2);
		height += (amount * 2);
		left -= amount;
		top -= amount;
	}

	// Expand height by an amount
	public final void growHeight(int amount) {
		// Both edges grow equally, so the center stays fixed.
		height += (amount * 2);
		top -= amount;
	}

	// Expand width by an amount
	public final void growWidth(int amount) {
		width += (amount * 2);
		left -= amount;
	}

	// Move all points by an amount
	public final void translate(double x, double y) {
		left = left + x;
		top = top + y;
	}

	// Check if this rectangle intersects another
	public final boolean intersects(BaseRenderer r) {
		if (r == null) {
			return false;
		}
		// The tests are strict, so touching edges count as an intersection.
		return !(r.left   > left + width
				|| r.right()  < left
				|| r.top    > top  + height
				|| r.bottom() < top);
	}

	/**
	 * Check if this rectangle intersects any in a list of rectangles
	 * @param list list of rectangles
	 * @return true if there is at least one intersection
	 */
	public final boolean intersectsAny(List<BaseRenderer> list) {
		if (list == null) {
			return false;
		}
		for (BaseRenderer r : list) {
			if (intersects(r)) {
				return true;
			}
		}
		return false;
	}

	// Display the x, y, w, h, values
	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append(left);
		b.append(", ");
		b.append(top);
		AppHelpers.appendAll(b, ", ", width, ", ");
		return b.append(height).toString();
	}

	/**
	 * Clip to the bounds of another rectangle
	 * @param pr parent rectangle
	 */
	public final void clipTo(BaseRenderer pr) {
		// Bottom and right are enforced by moving the rectangle with its size kept. Top and left
		// are then clamped without changing the size, so those two win when this is taller or
		// wider than pr.
		if (bottom() > pr.bottom()) {
			this.setBottom(pr.bottom());
		}
		if (right() > pr.right()) {
			this.setRight(pr.right());
		}
		if (top < pr.top) {
			top = pr.top;
		}
		if (left < pr.left) {
			left = pr.left;
		}
	}

	/**
	 * Offset the bottom coordinate
	 * @param bottom bottom coordinate
	 */
	public final void setBottom(double bottom) {
		top = bottom - height;
	}

	/**
	 * Offset the centerX coordinate
	 * @param centerX centerX coordinate
	 */
	public final void setCenterX(double centerX) {
		left = centerX - (width / 2);
	}

	/**
	 * Offset the centerY coordinate
	 * @param centerY centerY coordinate
	 */
	public final void setCenterY(double centerY) {
		top = centerY - (height / 2);
	}

	/**
	 * Offset the right coordinate
	 * @param right right coordinate
	 */
	public final void setRight(double right) {
		left = right - width;
	}

	/**
	 * Moves every side inwards by amount; a negative amount grows the rectangle.
	 */
	public final void inset(double amount) {
		inflateAll(-amount);
	}

	public final void setLeft(double value) {
		left = value;
	}

	public final void setTop(double value) {
		top = value;
	}

	public final void setWidth(double value) {
		width = value;
	}

	public final void setHeight(double value) {
		height = value;
	}

	/**
	 * The extent of one item in a list of rows: its height.
	 */
	public final double span() {
		return height;
	}
}

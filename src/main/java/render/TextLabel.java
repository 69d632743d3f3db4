package render;

import app.canvas.CanvasSink;

/**
 * Text to be positioned with an upper-left origin.
 *
 */
public final class TextLabel {

	/**
	 * X position.
	 */
	public int x;
	/**
	 * Y position.
	 */
	public int y;
	/**
	 * Text contents to display.
	 */
	public final String text;
	public TextStyle2 font;
	/**
	 * rotation in degrees: 0 or -90
	 */
	public int rotation;
	/**
	 * Whether to show shadow around text (to improve readability on complex
	 * backgrounds)
	 */
	public boolean shadowed;

	/**
	 * Constructor places text in a rectangle, with specified font and alignment.
	 *
	 * @param c  canvas to measure font properties with
	 * @param r  view rect
	 * @param s  text
	 * @param f  font
	 * @param ha   horizontalAlignment
	 * @param va   vertical alignment
	 */
	public TextLabel(CanvasSink c, BaseRenderer r, String s, TextStyle2 f, int ha, int va) {
		// When c is null, the label keeps the rectangle's upper-left corner.
		double tx = (int) (r.left);
		double ty = r.top;
		x = (int) tx;
		y = (int) ty;
		if (c != null) {
			TextSize tl = c.measureText(s, f);
			// Any other ha keeps the left edge, and any other va keeps the top.
			switch (ha) {
			case 1: // Center
				tx = r.centerX() - (tl.width / 2);
				break;
			case 2: // Right
				tx = r.right() - (tl.width);
				break;
			}
			switch (va) {
			case 1: // Center
				ty = r.centerY() - (tl.height / 2);
				break;
			case 2: // Bottom
				ty = r.bottom() - (tl.height);
			}
			x = (int) tx;
			// Move from the top of the text to its baseline
			y = (int) (ty + (tl.height * .83333));
		}
		text = s; font = f;
	}

	/**
	 * Constructor is for simple drawing of items to axes
	 * @param s text
	 * @param f textStyle
	 * @param x2 upper left x
	 * @param y2 upper left y
	 */
	public TextLabel(String s, TextStyle2 f, int x2, int y2) {
		text = s; font = f; x = x2; y = y2;
	}



	/**
	 * shadowed
	 * @param s text
	 * @param ts textStyle
	 * @param x2 x position
	 * @param y2 y position
	 * @param b marker selecting the shadowed form
	 */

	public TextLabel(String s, TextStyle2 ts, int x2, int y2, Object b) {
		// b is not stored; an Object fifth argument only selects this shadowed form.
		text = s; font = ts; x = x2; y = y2;
		shadowed = true; 
	}

	/**
	 * rotated
	 * @param s text
	 * @param ts textStyle
	 * @param x2 upper left x
	 * @param y2 upper left y
	 * @param rotation0 angle to rotate
	 */
	public TextLabel(String s, TextStyle2 ts, int x2, int y2, int rotation0) {
		text = s; font = ts; x = x2; y = y2;
		rotation = rotation0;
	}
	/** Draw a text label.
	 * @param c canvas to draw */
	public final void draw(CanvasSink c) {
		Point2 pt = new Point2(x, y);
		if (shadowed)
			pt.y += font.getRoundedAscent(c);
		c.drawText(text, font, pt, rotation);
	}

	/**
	 * Rectangle the label occupies when drawn at (x, y)
	 *
	 * @param c canvas
	 * @return bounds
	 */
	public final BaseRenderer getBounds(CanvasSink c) {
		TextSize ts = c.measureText(text, this.font);
		BaseRenderer rect = new BaseRenderer(x, y, ts.width, ts.height);

		// Here y is the baseline, so the box rises by the text height, less the underline
		// thickness. At -90 the width and height swap around the left edge.
		rect.top = (rect.top - ts.height) + this.font.getUnderlineThickness(c);
		if (this.rotation == -90) {
			rect = new BaseRenderer(rect.left - rect.height,
					(rect.top + rect.height) - rect.width, rect.height, rect.width);
		}
		return rect;
	}

	/** Text representation. */
	@Override
	public final String toString() {
		return text;
	}
}

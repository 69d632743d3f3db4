package render;

/**
 * Formatting details for outlining a shape
 */
public final class StrokeStyle extends Style2 {

	/** The device-independent color to apply. */
	public Color2 color;
	/** The width to apply. */
	public double width;
	/** Pieces of Dash Lengths **/
	public float[] dashPattern;
	/** The opacity the line is drawn at, 0 to 1. */
	public double opacity = 1.0;
	/** Set where the colour is fixed: it is not adjusted to the host's colours. */
	public boolean fixedColor;
	/** Default Stroke, width 1 **/
	public static final StrokeStyle DEFAULT_STROKE = new StrokeStyle(Color2.TRANSPARENT, 1);

	static {
		Color2 unused = Color2.DEFAULT;
	}
	
	/**
	 * Constructor defines a color and width entry.
	 * @param c color
	 * @param w line width
	 */
	public StrokeStyle(Color2 c, double w) {
		color = c;
		width = w;
	}

	/**
	 * Constructor defines a color and width entry.
	 * @param s string color
	 * @param w width
	 */
	public StrokeStyle(String s, double w) {
		color = new Color2(s);
		width = w;
	}

	/** Empty constructor. */
	public StrokeStyle() {
	}

	/**
	 * Constructor taking the width first.
	 * @param w width
	 * @param c color
	 */
	public StrokeStyle(double w, Color2 c) {
		color = c;
		width= w;
	}

	/**
	 * Constructor taking the width first.
	 * @param w width
	 * @param s string color
	 */
	public StrokeStyle(double w, String s) {
		color = new Color2(s);
		width= w;
	}

	/**
	 * Build stroke from a paint (essentially, a fill)
	 * @param p paint
	 * @param strokes stroke returned if the paint has no color
	 * @return stroke
	 */
	public static StrokeStyle fromPaint(Fill p, StrokeStyle strokes) {
		if ((p != null) && (p.color != null)) {
			Color2 c = p.color.copy();
			// A colored paint yields a new stroke with alpha 255 and width 1. Otherwise the
			// passed-in stroke is returned unchanged.
			c.alpha = 255;
			strokes = new StrokeStyle(c, 1.0);
		}
		return strokes;
	}

	/**
	 * Get a trivial copy.
	 * @return a copy
	 */
	public final StrokeStyle copy() {
		// Throws NullPointerException when color is null. The dash array is copied, so scale or
		// unscale on one stroke leaves the other's dashes alone.
		StrokeStyle s = new StrokeStyle(this.color.copy(), width);
		s.visible = this.visible;
		s.opacity = this.opacity;
		s.fixedColor = this.fixedColor;
		s.dashPattern = dashPattern != null ? dashPattern.clone() : null;
		return s;
	}

	/**
	 * Multiply width and dash lengths by factor
	 * @param d factor
	 */
	public final void scale(double d) {
		width *= d;
		if (dashPattern != null) {
			for (int i = 0; i < dashPattern.length; i++) {
				// The array is changed in place. Example: width 2 with {6, 5} scaled by 1.5
				// becomes width 3 with {9, 7.5}.
				dashPattern[i] *= d;
			}
		}
	}

	/**
	 * Sets a pattern for dashed line based on index 0 for solid, 1 for dash, 2 for dot, and 3 for dash and dot
	 * @param index 0 for solid, 1 for dash, 2 for dot, and 3 for dash and dot
	 */
	public final void setDashStyle(int index) {
		// Any index outside 0 to 3 leaves a solid line. Each call builds a fresh array.
		dashPattern = null;
		switch (index) {
		case 0:
			break;
		case 1:
			dashPattern = new float[] {6, 5};
			break;
		case 2:
			dashPattern = new float[] {1, 2};
			break;
		case 3:
			dashPattern = new float[] {6, 3, 2, 3};
			break;
		}
	}

	/**
	 * Divide width and dash lengths by factor
	 * @param d factor
	 */
	public final void unscale(double d) {
		// A factor of 0 makes the width and dashes infinite or NaN.
		width /= d;
		if (dashPattern != null) {
			for (int i = 0; i < dashPattern.length; i++) {
				dashPattern[i] /= d;
			}
		}
	}

	/**
	 * @return text representation
	 */
	@Override
	public final String toString() {
		return width + " " + color.toString();
	}
}

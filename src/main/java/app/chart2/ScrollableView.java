/*
 * Keeps scroll offsets, scroll bar sizes and the measured content size for a chart view, and turns
 * pointer gestures into new offsets. updateFromSource or updateScrollState first stores the
 * content extent and decides whether each 12-pixel bar is needed. buildScrollBars then draws
 * track, rounded thumb and a larger transparent thumb hit area from the current offsets. During a
 * gesture, hitTest records the pointer and acceptsArea chooses once between dragging a thumb and
 * panning, until acceptsDrop clears that choice. Horizontal offsets run from a negative maximum up
 * to zero, while vertical offsets run from zero up to a positive maximum.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.map.AppHelpers;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;

/**
 * Base class for chart views whose content can be scrolled and panned, with
 * horizontal and vertical scroll bars.
 */

public abstract class ScrollableView extends ChartComponent
{
	private static final StrokeStyle bgBorder = new StrokeStyle("CDCDCD", 0.3);

	/**
	 * Bar thickness in pixels, set to 12 or 0 by the sizing methods; zero makes buildScrollBars
	 * skip that bar and also enters the track and offset maths.
	 */
	public int horzBarSize = 0;
	public int vertBarSize = 0;
	/**
	 * Static, so the constructor's raise to 30 for a click-enabled host changes the minimum for
	 * every view made afterwards.
	 */
	public static int minThumbSize = 16;


	/**
	 * Only when set can isSelectable report true for content larger than the frame.
	 */
	public boolean scrollable;
	/**
	 * Measures the content in updateFromSource; while null, that method returns without changing
	 * anything.
	 */
	public RendererFactory sizer;
	/**
	 * Null after reset and release; the bar builders, thumb drags and track jumps read it without
	 * a null check, so they need a sizing pass first.
	 */
	public TextSize contentExtent;

	public Fill   trackColor;
	public Fill   thumbColor;
	/**
	 * Kept between maxHorzOffset (zero or negative) and 0 by clampHorzOffset, so scrolling right
	 * makes it more negative.
	 */
	public int horzOffset;
	/**
	 * Kept between 0 and maxVertOffset by clampVertOffset, so scrolling down makes it larger.
	 */
	public int vertOffset;


	public int trackInset; ///points to move track area away from top
	public int rightInset; ///points reserved below the vertical track

	public DrawItem horzThumb; // invisible hit area around the horizontal thumb
	/**
	 * Transparent hit area around the vertical thumb, tested by acceptsArea to start a thumb drag.
	 */
	public DrawItem vertThumb;

	/**
	 * The tracks are compared by identity in acceptsItem to tell a track tap from other items.
	 */
	public DrawItem horzTrack;
	public DrawItem vertTrack;
	
	/**
	 * A click-enabled host raises the minimum thumb size to 30 for easier grabbing.
	 */
	public ScrollableView(ChartController host, String styleClass) {
		super(host, styleClass);
		if (this.host != null)
		{
			if (this.host.clickEnabled) minThumbSize = 30;
		}
	}
	
  	
	/**
	 * Set on the first accepted event of a gesture so the thumb or pan choice stays fixed;
	 * acceptsDrop clears it.
	 */
	public boolean dragging;
	public int horzOffsetAtPress;
	public int vertOffsetAtPress;

	public boolean draggingHorz;
	public boolean draggingVert;
	/**
	 * Written by hitTest and read by the track jump methods, so a hit test must run before
	 * acceptsItem.
	 */
	public int pointerX;
	public int pointerY;
	/**
	 * Offset at the start of a thumb drag; scrollHorzByDelta adds the mapped pointer movement to
	 * it rather than to the current offset.
	 */
	public int horzThumbStart;
	public int vertThumbStart;

	/**
	 * Hit tests the queued shapes, topmost first, before falling back to the default hit test.
	 * @param x
	 * @param y
	 * @return the shape that was hit
	 */
	@Override
	public render.DrawItem hitTest(int x, int y, app.canvas.CanvasSink canvas) {
		boolean hit;
		// Wrappers and their shapes are walked from last to first, so the item appended last, and
		// therefore drawn on top, wins.
		if (queuedItems != null && queuedItems.size() > 0) {
			for (int i = queuedItems.size() - 1; i >= 0; i--) {
				ClipItem wrapper = (ClipItem) queuedItems.get(i);
				if (wrapper.shapes != null && wrapper.shapes.size() > 0) {
					for (int j = wrapper.shapes.size() - 1; j >= 0; j--) {
						DrawItem item = (DrawItem) wrapper.shapes.get(j);
						if (item.pointInside(x, y, canvas)) {
							// A shape in a wrapper without a clip path counts at once; otherwise
							// the point must also fall inside the view's clip.
							hit = (wrapper.clipPath == null || canvas.pointInPath(x, y, this.clip));
							if (hit) {
								item.applyStyle(this, wrapper);
								// Stored so a following track tap can jump the thumb to this
								// point.
								this.pointerX = x;this.pointerY = y;
								return item;
							}
						}
					}
				}
			}
		}
		return super.hitTest(x, y, canvas);
	}
	
	/**
	 * A tap on a scroll bar track jumps the thumb to the tapped position.
	 */
	@Override
	public boolean acceptsItem(DrawItem item) {
		// Any other item is refused; a track tap returns true only when the offset actually moved.
		if (horzTrack == item)
			return dragHorzTrack();
		else if (vertTrack == item)
			return dragVertTrack();
		else
			return false;
	}

	@Override
	public boolean acceptsDrag(double x0, double y0, double x1, double y1, boolean dropping) {
		return acceptsArea(x0, y0, x1, y1);
	}

	@Override
	public boolean acceptsDrop(double x0, double y0, double x1, double y1) {
		// Ends the gesture so the next press picks thumb drag or pan again.
		draggingHorz = false;
		draggingVert = false;
		dragging = false;
		return true;
	}

	@Override
	public boolean acceptsArea(double x0, double y0, double x1, double y1) {
		// A press on a track returns before dragging is set, so each later event of that press is
		// tested again and nothing scrolls.
		if (!dragging) {
			// detect scroll bar thumb on press/first drag event, then it stays exclusive
			if (horzThumb != null && horzThumb.pointInside((int)x0, (int)y0, canvas)) {
				draggingHorz = true;
				horzThumbStart = horzOffset;
			} else if (vertThumb != null && vertThumb.pointInside((int)x0, (int)y0, canvas)) {
				draggingVert = true;
				vertThumbStart = vertOffset;
			} else if (horzTrack != null && horzTrack.pointInside((int)x0, (int)y0, canvas)) {
				// press on horz track area — ignore (jump on confirmed tap only)
				return false;
			} else if (vertTrack != null && vertTrack.pointInside((int)x0, (int)y0, canvas)) {
				// press on vert track area — ignore (jump on confirmed tap only)
				return false;
			}
			// pan: save baseline offsets
			horzOffsetAtPress = horzOffset;
			vertOffsetAtPress = vertOffset;
			// A thumb press also reaches this, so the pan baselines are saved even though only the
			// thumb branch below runs.
			dragging = true;
		}

		if (draggingHorz) return dragHorzThumbBy(x0, x1);
		if (draggingVert) return dragVertThumbBy(y0, y1);

		// pan in both directions
		boolean horizHit = panHorz(x0, x1);
		boolean vertHit = panVert(y0, y1);

		// The non-short-circuit or makes both axes pan on every event.
		return horizHit | vertHit;
	}

	@Override
	public void reset()
	{
		 super.reset();
		// Offsets go back to the top-left and the extent is dropped, so a new sizing pass is
		// needed before bars are built.
		horzOffset = 0;
		vertOffset = 0;
		contentExtent = null;
		if (host != null && host.darkMode)
		{
			trackColor = new Fill("333333");
			thumbColor = new Fill("909090");
		}
		else
		{
			trackColor = new Fill("F0F0F0");
			thumbColor = new Fill("B5B5B5");
		}
	}

	@Override
	public boolean isSelectable() {
		// A true hidden2 flag makes the view selectable whatever its size.
		if (hidden2) 
		    return true;
		if (scrollable)
		{
			if (contentExtent != null && this.frame != null) {
				// This local hides the field of the same name; it only records whether the content
				// exceeds the frame in either direction.
				boolean scrollable = false;
				if (contentExtent.height > this.frame.height)
					scrollable = true;
				if (contentExtent.width > this.frame.width)
					scrollable = true;
				return scrollable;
			}
		}
		return false;
	}
	
	/**
	 * Scrolls the view horizontally by the pixel delta between two x coordinates.
	 *
	 * @param x0 the starting x coordinate
	 * @param x1 the ending x coordinate
	 */
	public void scrollHorzByDelta(double x0, double x1) {
		// Example: frame width 400, vertical bar 12, content 800 gives a track of 382, a thumb of
		// 182.4 and a travel of 199.6; with maximum offset -412 a drag of 10 pixels moves the
		// offset by -20.
		double dx = x1 - x0;
		if (dx == 0) return;
		double leftMargin = 0;
		double topMargin = 6.0;
		double barWidth = frame.width - leftMargin - topMargin;
		double trackWidth = barWidth - this.vertBarSize;
		// Thumb travel in pixels is mapped onto the offset range, so a rightward drag gives a more
		// negative offset.
		double ratio = maxHorzOffset() / (trackWidth - trackWidth * trackWidth / (contentExtent.width - leftMargin)) * dx;
		horzOffset = this.horzThumbStart + (int) ratio;
		clampHorzOffset();
	}

	/**
	 * Scrolls the view vertically by the pixel delta between two y coordinates.
	 *
	 * @param y0 the starting y coordinate
	 * @param y1 the ending y coordinate
	 */
	public void scrollVertByDelta(double y0, double y1) {
		double dy = y1 - y0;
		if (dy == 0) return;
		double leftMargin = this.trackInset;
		double topMargin = 6;
		// Track height after removing the top inset, the reserved bottom space, 6 pixels of
		// padding and any horizontal bar.
		double barHeight = frame.height - (rightInset + leftMargin) - topMargin - this.horzBarSize;
		int bottomPad=0;
		// With zero padding this matches maxVertOffset.
		int scrollMax = (int) (this.contentExtent.height + bottomPad + horzBarSize + rightInset - frame.height);
		vertOffset = vertThumbStart + (int) ((scrollMax / (barHeight - barHeight * barHeight / (contentExtent.height - leftMargin)) * dy));
		clampVertOffset();
	}

	public void buildHorzScrollBar(int hBarSize,int vBarSize)
	{
		// With a 12-pixel bar the corner radius is 4 and the visible thumb is inset by 3 top and
		// bottom.
		double thickness = 1.0 * hBarSize;
		int radius = (int) Math.round(thickness / 3.0);
		double horthickness = thickness / 4.0;
		double leftMargin = 0;
		double thumbLeft;
		double barWidth = (this.frame.width - leftMargin);
		// The bar follows the bottom edge of the scrolled content but is held inside the frame's
		// bottom edge.
		double barTop = frame.top + this.contentExtent.height - this.vertOffset;
		if (barTop > this.frame.bottom()- thickness)
			barTop = this.frame.bottom()- thickness;

		BaseRenderer trackRect = new BaseRenderer(this.frame.left + leftMargin, barTop, barWidth, thickness);
		horzTrack = new DrawItem(trackRect, this.trackColor, null);
		horzTrack.tag = "horzScroll";
		
		ClipItem scrollBar = AppHelpers.newWrapper(horzTrack);

		// Example: frame width 400, vertical bar 12 and content width 800 give 385 usable pixels,
		// a thumb of about 188.1 and 196.9 pixels of travel.
		double trackAvail = barWidth - 3.0 - vBarSize;       // usable pixels for thumb (3px padding each side)
		double trackRange = this.contentExtent.width - leftMargin - vBarSize; // px of scrollable graph content

		double thumbWidth = trackAvail / trackRange * trackAvail;           // share of the visible content
		if (thumbWidth < minThumbSize) thumbWidth = minThumbSize;           // minimum thumb width

		double range = trackAvail - thumbWidth;                                 // usable track minus thumb width
		// Both values are zero or negative, so an offset of -206 against a maximum of -412 gives
		// 0.5.
		double position = this.horzOffset / this.maxHorzOffset();            // scroll progress 0.0 to 1.0
		thumbLeft = this.frame.left + leftMargin + 3.0 + range * position;                       // start edge padding + thumb movement

		double trackTop = barTop;
		
		
		// The hit area is 3 pixels wider on each side than the visible thumb so it is easier to
		// grab.
		BaseRenderer thumbRect = new BaseRenderer(thumbLeft - 3, trackTop, thumbWidth + 6, thickness);

		double thumbVertCorr = 1;
		BaseRenderer horzRect = new BaseRenderer(thumbLeft, trackTop + horthickness, thumbWidth, thickness-horthickness*2+thumbVertCorr);

		Path2 thumbPath = new Path2(radius, horzRect);

		DrawItem thumbDrawHorz = new DrawItem(thumbPath, this.thumbColor, null);
		thumbPath.fromShape = true;
		scrollBar.addShape(thumbDrawHorz);
		
		// Added after the visible thumb, so hitTest finds this transparent area first.
		DrawItem thumb = new DrawItem(thumbRect, Fill.CLEAR_FILL, null);
		scrollBar.addShape(thumb);
		this.horzThumb = thumb;
		
		appendItem(scrollBar);

	}

	public final void buildScrollBars() {
		// The vertical bar's wrapper is appended last, so hitTest checks it before the horizontal
		// one.
		int hBarSize = this.horzBarSize;
		int vBarSize = this.vertBarSize;
		if (hBarSize > 0) buildHorzScrollBar(hBarSize, vBarSize);
		if (vBarSize > 0) buildVertScrollBar(hBarSize, vBarSize);
	}

	public void buildVertScrollBar(int hBarSize,int vBarSize)
	{
		double thickness = 1.0 * vBarSize;
		double thumbTop;
		int radius = (int) Math.round(thickness / 3.0);
		double horthickness = thickness / 4.0;
		double topMargin = trackInset;
		// The track stops below the scrolled content when that ends inside the frame, and never
		// grows past the frame height.
		double barHeight = this.contentExtent.height - this.vertOffset + hBarSize + rightInset;
		if (barHeight > this.frame.height) barHeight = this.frame.height;
		barHeight -= (rightInset + topMargin);
		// The bar follows the right edge of the content but is held inside the frame's right edge.
		double barLeft = this.frame.left + this.contentExtent.width - this.horzOffset;
		if (barLeft > this.frame.right() - thickness)
			barLeft = this.frame.right() - thickness;

		BaseRenderer trackRect = new BaseRenderer(barLeft, this.frame.top + topMargin + 1, thickness, barHeight-1);
		vertTrack = new DrawItem(trackRect, this.trackColor, null);
		vertTrack.tag = "vertScroll";

		ClipItem scrollBar = AppHelpers.newWrapper(vertTrack);

		double trackAvail = barHeight - 3 - hBarSize;  // usable pixels for thumb (3px padding each side)
		double trackRange = this.contentExtent.height - topMargin - hBarSize; // px of scrollable graph content
		double thumbHeight = trackAvail / trackRange * trackAvail;           // share of the visible content
		if (thumbHeight < minThumbSize) thumbHeight = minThumbSize;           // minimum thumb height

		double max = maxVertOffset();
		// With no vertical overflow the thumb stays at the top instead of dividing by zero.
		double position = max > 0 ? 1.0 * this.vertOffset / max : 0;  // scroll progress 0.0 to 1.0, guard zero denominator
		double range = trackAvail - thumbHeight;                                 // usable track minus thumb height
		thumbTop = this.frame.top + topMargin + 3 + range * position;                       // start edge padding + thumb movement

		double vertCorrection = 1;
		BaseRenderer thumbRect = new BaseRenderer(barLeft, thumbTop - 3, thickness, thumbHeight + 6);
		BaseRenderer vertRect = new BaseRenderer(barLeft + horthickness, thumbTop, thickness - horthickness * 2 + vertCorrection, thumbHeight);
		Path2 thumbPath = new Path2(radius, vertRect);
		thumbPath.fromShape = true;
		DrawItem thumbDrawVert = new DrawItem(thumbPath, this.thumbColor, null);
		scrollBar.addShape(thumbDrawVert);

		DrawItem thumb = new DrawItem(thumbRect, Fill.CLEAR_FILL, null);
		scrollBar.addShape(thumb);
		this.vertThumb = thumb;

		appendItem(scrollBar);
	}
	
	public final double maxHorzOffset() {
		if (this.frame == null || this.contentExtent == null) return 0;
		// Example: frame 400 wide, content 800 and a 12-pixel vertical bar give -412; content
		// narrower than the frame gives a positive value.
		return this.frame.width - this.contentExtent.width - vertBarSize;
	}

	public final int maxVertOffset() {
		if (this.frame == null || this.contentExtent == null) return 0;
		// Example: content 500 high, horizontal bar 12, rightInset 0 and frame 300 give 200.
		return (int) (this.contentExtent.height + horzBarSize + rightInset - this.frame.height);
	}

	// Track drag: jump thumb to tapped position
	public boolean dragHorzTrack() {
		// Example: track 382, thumb 182.4 and a pointer 103.2 pixels past the left edge put the
		// thumb centre there; gotoX is 12 and the offset becomes about -24.
		int oldOffset = horzOffset;
		double leftMargin = 0;
		double topMargin = 6.0;
		double trackLen = this.frame.width - leftMargin - topMargin - this.vertBarSize;
		double trackStart = this.frame.left + leftMargin + 3;
		double viewWin = this.contentExtent.width - leftMargin;
		double thumbWidth = trackLen * trackLen / viewWin;
		int mouseX = pointerX;
		int consume = (int) (trackStart) + (int) (thumbWidth / 2);
		int gotoX = mouseX - consume ;
		// The thumb's travel, track minus thumb, is mapped onto the whole offset range.
		horzOffset = (int) ((maxHorzOffset() / (trackLen - thumbWidth)) * gotoX);
		clampHorzOffset();
		return horzOffset != oldOffset;
	}

	public boolean dragVertTrack() {
		// Same centring as the horizontal jump, with the top inset and the reserved bottom space
		// taken from the track and the content.
		int oldOffset = vertOffset;
		double leftMargin = this.trackInset;
		double topMargin = 6.0;
		double barHeight = this.frame.height - (rightInset + leftMargin) - topMargin - this.horzBarSize;
		double trackStart = this.frame.top + leftMargin + 3;
		double viewWin = this.contentExtent.height - (leftMargin + rightInset);
		double thumbHeight = barHeight * barHeight / viewWin;
		int mouseY = pointerY;
		int consume = (int) (trackStart) + (int) (thumbHeight / 2);
		int gotoY = mouseY - consume;
		vertOffset = (int) (maxVertOffset() / (barHeight - thumbHeight) * gotoY);
		clampVertOffset();
		return vertOffset != oldOffset;
	}

	@Override
	public void release(ChartData source) {
		// Drops the bar shapes, sizer and extent so none outlive the released data.
		super.release(source);
		this.vertTrack = null;
		this.horzTrack = null;
		this.vertThumb = null;
		this.horzThumb = null;
		this.sizer = null;
		this.contentExtent = null;
	}

	public boolean dragHorzThumbBy(double x0, double x1) {
		int oldOffset = horzOffset;
		// Returns whether the offset changed, so an unmoving drag reports nothing to redraw.
		scrollHorzByDelta(x0, x1);
		return horzOffset != oldOffset;
	}

	public boolean dragVertThumbBy(double y0, double y1) {
		int oldOffset = vertOffset;
		scrollVertByDelta(y0, y1);
		return vertOffset != oldOffset;
	}

	/**
	 * Pan horizontal scroll via delta-from-press. Assumes caller already saved horzOffsetAtPress.
	 * @return true if offset changed
	 */
	public boolean panHorz(double x0, double x1) {
		int oldOffset = horzOffset;
		// Panning only happens when the content plus the vertical bar is wider than the frame.
		if (this.contentExtent != null && this.contentExtent.width + vertBarSize > this.frame.width) {
			// Moving the pointer left lowers the offset from its value at the press.
			horzOffset = horzOffsetAtPress - (int)(x0 - x1);
			clampHorzOffset();
			if (oldOffset != horzOffset) return true;
		}
		return false;
	}

	/**
	 * Pan vertical scroll via delta-from-press. Assumes caller already saved vertOffsetAtPress.
	 * @return true if offset changed
	 */
	public boolean panVert(double y0, double y1) {
		int oldOffset = vertOffset;
		if (this.contentExtent != null && this.contentExtent.height + horzBarSize > this.frame.height) {
			// Moving the pointer up raises the offset, scrolling the content up with the finger.
			vertOffset = vertOffsetAtPress + (int)(y0 - y1);
			clampVertOffset();
			if (oldOffset != vertOffset) return true;
		}
		return false;
	}

	public void clampHorzOffset() {
		double maxOffset = maxHorzOffset();
		// The negative maximum is checked first and zero last, so content narrower than the frame
		// ends at 0.
		if (horzOffset < maxOffset) horzOffset = (int) maxOffset;
		if (horzOffset > 0) horzOffset = 0;
	}

	public void clampVertOffset() {
		int maxOffset = maxVertOffset();
		// The maximum is checked first and zero last, so content shorter than the frame ends at 0.
		if (vertOffset > maxOffset) vertOffset = maxOffset;
		if (vertOffset < 0) vertOffset = 0;
	}

	public final void updateScrollState(TextSize extent, BaseRenderer viewport) {
		if ((extent != null) && (extent.height != 0) && (extent.width != 0)) {
			// Example: a 400 by 300 viewport with content 410 by 295 and rightInset 0 first needs
			// no vertical bar, then a horizontal one; the recheck gives 295 > 288, so both bars
			// appear.
			int needVert = Math.round(extent.height) > (Math.round(viewport.height) - rightInset) && viewport.width > 100 ? 12 : 0;
			int needHorz = Math.round(extent.width) > (Math.round(viewport.width) - needVert) && viewport.height > 100 ? 12 : 0;
			// The recheck only adds a vertical bar, never removes one, and uses a wider threshold
			// of 175 than the first test.
			if (Math.round(extent.height) > (Math.round(viewport.height) - rightInset - needHorz) && viewport.width > 175)
				needVert = 12;

			this.vertBarSize = needVert;
			this.horzBarSize = needHorz;
		}

		TextSize currentExtent = this.contentExtent;
		// The extent is replaced only when it differs in size, and a null extent leaves the old
		// one.
		if (extent != null && (currentExtent == null || extent.width != currentExtent.width || extent.height != currentExtent.height))
			this.contentExtent = extent;
	}

	public final void updateFromSource(CanvasSink canvas) {
		if (this.sizer == null)
			return;

		RendererFactory sizer = this.sizer;

		// A null measurement returns before the frame or bar sizes change.
		TextSize contentExtent = sizer.createRenderer(canvas);
		if (contentExtent == null)
			return;

		// A graph view keeps its frame once its chart type view is done; otherwise the frame is
		// resolved again.
		if (this instanceof GraphView) {
			BaseRenderer savedFrame = this.frame != null ? this.frame.copy() : null;
			GraphView graphView = (GraphView) this;
			if (graphView.chartTypeView == null || !graphView.chartTypeView.done)
				this.frame = this.resolveRef();

			TextSize grafHeader = graphView.legendView;
			// When the old frame started just below the legend header and a message is set, the
			// re-resolved frame is pushed down and shortened by the header height.
			if ((graphView.chartTypeView == null || !graphView.chartTypeView.done)
					&& this.message != null && grafHeader != null && savedFrame != null
					&& savedFrame.top == grafHeader.height) {
				this.frame.top = grafHeader.height;
				this.frame.height -= grafHeader.height;
			}
		} else {
			this.frame = this.resolveRef();
		}

		if ((contentExtent.height != 0) && (contentExtent.width != 0)) {
			int horzBarSize = 0;
			int vertBarSize = 0;

			long extentHeight = Math.round(contentExtent.height);
			long frameHeight = Math.round(this.frame.height);
			long extentWidth = Math.round(contentExtent.width);
			long frameWidth = Math.round(this.frame.width);

			// The same three-step test as updateScrollState, except that both vertical checks need
			// a frame wider than 175.
			if (extentHeight > frameHeight - rightInset && this.frame.width > 175)
				vertBarSize = 12;
			if (extentWidth > frameWidth - vertBarSize && this.frame.height > 100)
				horzBarSize = 12;
			if (extentHeight > frameHeight - rightInset - horzBarSize && this.frame.width > 175)
				vertBarSize = 12;

			this.horzBarSize = horzBarSize;
			this.vertBarSize = vertBarSize;
		}

		TextSize currentExtent = this.contentExtent;
		// Stored only when the size differs from the current extent.
		if (currentExtent == null || contentExtent.width != currentExtent.width || contentExtent.height != currentExtent.height) {
			this.contentExtent = contentExtent;
		}
	}
}

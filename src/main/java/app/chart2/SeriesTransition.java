package app.chart2;

import app.data.Cell;
import app.map.AppHelpers;
import app.map.ColorMapper;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.StrokeStyle;
import render.TextStyle2;

/**
 Holds the start and end values of a pie slice and builds its shape for each
 step of a transition.  currentValue holds the animated value.
 */
public final class SeriesTransition extends PlotElement
{
    /**
     * Set only by the second constructor; clear() drops it, and the methods that read series must
     * not be called after clear().
     */
    public PieChart2 series;
    public boolean usePrevious;	// ratio uses the sum of the first rows instead of this value
	public int sequence;
	public double startValue;
	public double endValue;
	public boolean isStacked;
	public double currentValue;

	public SeriesTransition(Cell value, Fill style, StrokeStyle bounds, PlotElement previous)
	{
     	super(value, style, bounds, previous);
	}

	public SeriesTransition(PieChart2 series, Cell group,
					 double currentX, double targetX, Fill style, StrokeStyle bounds, PlotElement previous)
    {
    	super(group, style, bounds, previous);
    	this.series = series;
    	this.startValue = currentX;
    	this.endValue = targetX;
    	selected = true;
    	// A stacked slice never takes the chained start offset in stepAnimation.
    	if (series instanceof PieRenderer)
    		isStacked = true;
    }

	/**
	 Snaps values close to -1, 0 or 1 onto those values.
	 */
	public static double snapTrigValue(double value)
	{
		// Near-zero values return 0 and values past ±0.999 snap to ±1. For example, 0.99995
		// becomes 1.0, -0.00005 becomes 0.0, and 0.5 is kept.
		double result = 0.0;
		if (value > 0.0)
		{
			if (value > 0.999)
				value = 1.0;
			if (value < 0.0001)
				return result;
		}
		else
		{
			if (value < -0.999)
				value = -1.0;
			if (value > -0.0001)
				return result;
		}
		result = value;
		return result;
	}

	/**
	 Point at the given distance and angle in degrees from a center; y grows downwards.
	 */
	public static Point2 pointOnCircle(double radius, double degrees, double centerX, double centerY)
	{
		// The factor is degrees to radians. At 90 degrees cosine comes out about -3.7e-6, and the
		// snap turns that into exactly 0, so the point lies straight above the center.
		double radians = degrees * 0.0174533333333;
		double x = snapTrigValue(Math.cos(radians)) * radius / 1.0 + centerX;
		// Sine is subtracted because y grows downwards. For example, 90 degrees with radius 10 and
		// centerY 50 gives y = 40.
		double y = centerY - snapTrigValue(Math.sin(radians)) * radius;
		return new Point2(x, y);
	}

	@Override
	public final void clear()
    {
		super.clear();
    	series = null;
    }

    public final double interpolateValue()
    {
    	return AppHelpers.scaleForward(endValue, startValue, 2, startValue);
    }

    public final TextStyle2 styleFor(TextStyle2 text, DrawItem item)
    {
    	Color2 color = item.fill.color;
    	ColorMapper colorStyler = series.host.colorMapper;

		// map an opaque copy of the item color
    	if (color.alpha != 255)
    	{
    		// Alpha is changed on the result of copy() and not on the item's fill color.
    		color = color.copy();
    		color.alpha = 255;
    	}

    	Color2 ic = colorStyler.contrastFor(color);
   		boolean customOnly = series.host.useCustomColor && (series.host.colorSource!=null);
   		// The host text color is used only when custom colors are on, a color source is set and a
   		// text color exists. Otherwise the mapped item color is used.
   		Color2 tc = customOnly && series.host.getTextColor()!=null? series.host.getTextColor() : ic;

   		// create our own instance and label color
   		TextStyle2 ts = text.copy();
   		ts.color = tc;

    	return ts;
    }

	/**
	 Absolute ratio of the cell value to the series maximum, capped at 1.

	 @return
	 */
	public final double currentRatio()
	{
		// With usePrevious the cell value is replaced by the sum of the first rows. The sign is
		// dropped and the result is capped, so -50 against a maximum of 40 gives 1.0.
		double ratio;
		double value = this.value.getComputedValue();
		if (usePrevious)
			value = series.host.dataModel.sumFirstRows(series.maxBeforeOther, series.host.savedCount);
		ratio = value / series.maxValue;
		if (ratio<0)
			ratio = ratio*-1;
		return ratio > 1.0? 1.0 : ratio;
	}

	public final double scaledProgress(double progress)
	{
		double radius = this.series.radius;
		// The radius grows linearly from ratio*radius at progress 0 to the full radius at progress
		// 1. With radius 100, ratio 0.4 and progress 0.5 it is 50 + 0.4*50 = 70. Progress of 0 or
		// less gives ratio*radius, and a NaN maximum gives the full radius.
		double newRadius;
		if (Double.isNaN(series.maxValue))
			newRadius = radius;
		else if (progress > 0.0)
			newRadius = progress*radius + currentRatio()*(radius-(progress*radius));
		else newRadius = currentRatio()*radius;

		return newRadius;
	}

	public final DrawItem makeDrawable(Path2 path, Fill fill, StrokeStyle bounds)
	{
		DrawItem item;
		if (this.series.host.useCustomColor)
		{
			// The stroke is taken from the fill before the fill is replaced by its dimmed form.
			StrokeStyle paint = StrokeStyle.fromPaint(fill, bounds);
			fill = Fill.withDimmed(fill);
			item = new DrawItem(path, fill, paint);
		}
		else item = new DrawItem(path, fill, bounds);
		return item;
	}

    /**
     Builds the slice shape for one step of the transition.  With a previous slice the
     start and end values are interpolated from that slice's values.

     @param step    sequence of the animation: Pie1, Initial, Transition or Play
     @param factor    progress of the step: 0 - 1.0
     @return DrawItem to be rendered on its own, or null when start and end are equal.
     */
    public final DrawItem stepAnimation(String step, double factor, SeriesTransition lastTransition)
    {
        if (startValue == endValue)
        {
            // currentValue is still set here, because the next unstacked slice chains from
            // lastTransition.currentValue.
            currentValue = endValue;
            return null;
        }
        // A previous element counts only when it is a SeriesTransition.
        SeriesTransition previous = this.previous != null && (this.previous instanceof SeriesTransition)?
                (SeriesTransition) this.previous : null;
        if (step.equals("Pie1"))
        {
            double start = startValue;
            currentValue = (endValue - start) * factor + start;
            return makeDrawable(series.buildPath(this, series.donutFraction, start, currentValue), style, bounds);
        }
        else if ((step.equals("Initial") || step.equals("Transition") || step.equals("Play")) && previous==null)
        {
            // unstacked slices continue from the value reached by the last slice
            double seriesDelta = isStacked || lastTransition==null? 0 : startValue - lastTransition.currentValue;
            // Example: start 30, end 50, last slice reached 20, factor 0.5. The delta is 10, the
            // next value is 20*0.5 + 30 - 10 = 30, and the path runs from 20 to 30.
            double nextValue = (endValue - startValue) * factor + startValue - seriesDelta;
            currentValue = nextValue;
            return makeDrawable(series.buildPath(this, series.donutFraction, startValue - seriesDelta, nextValue), style, bounds);
        }
        else if ((step.equals("Transition")||step.equals("Play")) && previous!=null)
        {
            double currentStart = (startValue - previous.startValue) * factor + previous.startValue;
            currentValue = (endValue - previous.endValue) * factor + previous.endValue;

            if (step.equals("Play"))
            {
            	// In Play the inner fraction is 0.57 for chart type 9 and 0 for every other type;
            	// series.donutFraction is not used.
            	double innerFactor = series.host.chartType != 9? 0.0 : 0.57;
            	return makeDrawable(series.buildPath(this, innerFactor, currentStart, currentValue), style, bounds);
            }
            else if (series.host.getPreviousType()==8 && series.host.chartType==9)
            {
                // the hole grows with the transition
                double innerFactor = 0.57*factor;
                // At factor 0.5 the inner fraction is 0.285.
                return makeDrawable(series.buildPath(this, innerFactor, currentStart, currentValue), style, bounds);
            }
            else if (series.host.getPreviousType()==9 && series.host.chartType==8)
            {
                // the hole shrinks with the transition
                double innerFactor = 0.57 - factor*0.57;
                return makeDrawable(series.buildPath(this, innerFactor, currentStart, currentValue), style, bounds);
            }
            else
            {
                return makeDrawable(series.buildPath(this, series.donutFraction, currentStart, currentValue), style, bounds);
            }
        }
        else  // end state of the slice
            return makeDrawable(series.buildPath(this, series.donutFraction, startValue, endValue), style, bounds);
    }

}

/*
 * Builds a three-line tooltip that compares an actual value with a projected one and shows their
 * difference. Each line is a number from the tile's number formatter followed by a localized
 * label. The constructor fixes both values. layoutText records the anchor and index, replaces the
 * projected value when the series' column is pinned, and writes the finished string into text.
 */
package app.chart2;

import app.data.Cell;
import app.data.DataColumn;
import render.Point2;
import unnamed.TextMathUtils;

final public class ComparisonTooltip {
	public Cell series;
	public Point2 anchor;
	public int index;
	public final double actual, projected;
	public Point2 origin;
	public PlotElement label;
	public String text;

	public ComparisonTooltip(double y1, double y2, Point2 organ, Cell series)
	 {
		actual = y1;
		projected = y2;
		this.origin = organ;
		this.series = series;
	}

	public final void layoutText(Point2 target, int i, ChartView2 tile)
	 {
		anchor = target;
		index = i;
		DataColumn dc;
		double projectedValue = projected;
		// For a pinned column the projected value becomes boundValue - number + computedValue; for
		// example, bound 10, number 4 and computed 3 give 9.
		if (series != null && (dc = series.displayInfo) != null && dc.pinned)
		{
			projectedValue = series.computedValue;
			projectedValue = series.boundValue - series.number + projectedValue;
		}
		double actualValue = actual;
		double diff = actualValue - projectedValue;
		String s0 = null;
		String s1 = null;
		String s2 = null;
		String s0Label = tile.localize("ACTUAL");
		String s1Label = tile.localize("PROJECTED");
		String s2Label = tile.localize("DIFFERENCE");

		s0 = tile.numberFormatter.formatNumber(actualValue);
		s0 = TextMathUtils.concatThree(s0, " ", s0Label);
		s1 = tile.numberFormatter.formatNumber(projectedValue);
		s1 = TextMathUtils.concatThree(s1, " ", s1Label);
		s2 = tile.numberFormatter.formatNumber(diff);
		s2 = TextMathUtils.concatThree(s2, " ", s2Label);
		// Only a positive difference gets a leading plus; zero and negative differences are left
		// as the formatter returns them.
		if (diff > 0)
		{
			s2 = TextMathUtils.concatTwo("+", s2);
		}

		// shift actual and projected values by the difference when the column is pinned
		if (series != null)
		{
			DataColumn year = series.displayInfo;
			if (year != null && year.pinned)
			 {
				s0 = tile.numberFormatter
					.formatNumber(actualValue + diff);
				s0 = TextMathUtils.concatThree(s0, " ", s0Label);

				s1 = tile.numberFormatter
					.formatNumber(projectedValue + diff);
				s1 = TextMathUtils.concatThree(s1, " ", s1Label);
			}
		}
		// Lines run actual, difference, projected. A negative difference means projected is
		// larger, so the order flips, and the larger value is always the top line.
		text = s0 + "\n" + s2 + "\n" + s1;
		if (diff < 0)
		{
			text = s1 + "\n" + s2 + "\n" + s0;
		}
	} // ---- layoutText ----
}

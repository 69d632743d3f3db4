/*
 * Orders category nodes by the report level each one holds: collapsed levels first, then hidden
 * levels to the back or front, then the rest by the cell in the sort column. Cells compare
 * numerically when either side has a number and by natural text order otherwise, and the result is
 * reversed for a negative direction.
 */
package app.chart2;

import app.data.SortKey;
import map.ParamChecks;

import java.util.Comparator;

public final class SeriesComparator implements Comparator
{
	public SortKey settings;
	public Double nanReplacement;
	public boolean hiddenLast;

	@Override
	public final int compare(Object n1, Object n2)
	{
		CategoryNode node1 = (CategoryNode) n1;
		CategoryNode node2 = (CategoryNode) n2;
		int score = 0;
		if (node1 == null || node2 == null)
			return score;	// safety

		ReportLevel a = node1.point;
		ReportLevel b = node2.point;
		// The collapsed and hidden cases return early, so the direction flip at the end never
		// applies to them.
		if (a != null && a.collapsed)
			return (b != null && b.collapsed) ? 0 : -1;
		if (b != null && b.collapsed)
			return 1;
		boolean toBack = hiddenLast;
		// With hiddenLast set, an excluded node sorts after the other node; otherwise it sorts
		// before it.
		if (a != null && a.hidden)
			return (b != null && b.hidden) ? 0 : (toBack ? 1 : -1);
		if (b != null && b.hidden)
			return toBack ? -1 : 1;

		SortKey crit = settings;

		ReportCell cellA = (a != null) ? a.getCell(crit.columnIndex) : null;
		ReportCell cellB = (b != null) ? b.getCell(crit.columnIndex) : null;
		Double v1 = (cellA != null) ? cellA.getBoxedValue() : null;
		Double v2 = (cellB != null) ? cellB.getBoxedValue() : null;

		if (v1 != null || v2 != null)
		{
			// A missing or NaN value takes nanReplacement, so NaN against 3.0 with a replacement
			// of 0.0 compares 0.0 to 3.0 and gives -1.
			Double fill = nanReplacement;
			if (v1 == null || Double.isNaN(v1.doubleValue()))
				v1 = fill;
			if (v2 == null || Double.isNaN(v2.doubleValue()))
				v2 = fill;
			score = v1.compareTo(v2);
		}
		else if (cellA != null || cellB != null)
		{
			String t1 = (cellA != null) ? cellA.getBaseText() : null;
			String t2 = (cellB != null) ? cellB.getBaseText() : null;
			// If the first node has no text, it sorts after a second node that has a cell. If the
			// first node has text and the second has none, the first sorts before it.
			if (t1 != null && t2 != null)
				score = ParamChecks.naturalCompare(t1, t2, true);
			else if (t1 == null)
				score = cellB == null ? 0 : 1;
			else
				score = t2 == null ? -1 : 0;
		}
		
		if (score != 0 && crit.sortDirection < 0)
			score *= -1;

		return score;
	}

}
